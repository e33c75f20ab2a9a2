/*
 * Decodes the switch's incoming call routes. The table's field 0 yields a list that makes one
 * entry per index, and each entry's field 0 holds its incoming number. Any other id, at either
 * level, is logged as unknown and ignored.
 */
package data.objects;

import data.BitArray;
import data.DataObject;
import data.DataObjectInterface;
import data.DataObjectList;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/** The incoming call routes of the switch. */
public class ICRTable extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(ICRTable.class.getName());

	public static final int ID_ICR_LIST = 0;

	private ICRList icrList = null;

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		if (field.getIntValue() == ID_ICR_LIST) {
			// Created on first use and kept, so later messages for field 0 reach the same list
			// instead of a new one.
			if (icrList == null)
				icrList = (ICRList) adopt(new ICRList());
			return icrList;
		}
		logger.warning("Unknown field: " + field);
		return null;
	}

	public ICRList getICRList() {
		return icrList;
	}

	/** The incoming call routes, keyed by their index. */
	public static class ICRList extends DataObjectList {
		private static final long serialVersionUID = 1L;

		/**
		 * Entries start empty; the index is not stored in them.
		 */
		protected DataObjectInterface createEntry(int index) {
			return new ICREntry();
		}
	}

	/** One incoming call route. */
	public static class ICREntry extends DataObject {
		private static final long serialVersionUID = 1L;

		public static final int ID_INCOMING_NUMBER = 0;

		private SSIString incomingNumber = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				// A MessageFormatException is logged as a warning and leaves the previous number,
				// or null, in place.
				if (field.getIntValue() == ID_INCOMING_NUMBER)
					incomingNumber = decodeSSIStringField(bits, message);
				else
					logger.warning("Unknown field: " + field);
			} catch (MessageFormatException e) {
				logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}

		public SSIString getIncomingNumber() {
			return incomingNumber;
		}
	}
}
