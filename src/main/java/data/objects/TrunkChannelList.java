/*
 * Decodes the entries of a list of trunk channels: createEntry returns a new TrunkChannelEntry
 * whatever the index, and each entry decodes its fields by field number. Field 0 yields a child
 * TrunkChannel that this method returns to its caller. Field 1 is read here as a string.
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

/** The channels of an analog trunk, keyed by their channel number. */
public class TrunkChannelList extends DataObjectList {

	private static final long serialVersionUID = 1L;

	protected DataObjectInterface createEntry(int index) {
		return new TrunkChannelEntry();
	}

	/** One channel number: its channel and its line name. */
	public static class TrunkChannelEntry extends DataObject {
		private static final long serialVersionUID = 1L;

		public static final int ID_TRUNK_CHANNEL = 0;
		public static final int ID_LINE_NAME = 1;

		private TrunkChannel trunkChannel = null;
		SSIString lineName = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				switch (field.getIntValue()) {
				case ID_TRUNK_CHANNEL:
					// Made only on the first field 0, so a repeated field 0 for the same entry
					// returns the same TrunkChannel rather than a new one.
					if (trunkChannel == null) {
						trunkChannel = new TrunkChannel();
						// the channel has the channel number of its entry
						trunkChannel.setParent(this, getIndex());
					}
					// Only this case returns an object; every other path, including unknown fields
					// and format errors, ends at return null.
					return trunkChannel;
				case ID_LINE_NAME:
					lineName = decodeSSIStringField(bits, message);
					break;
				default:
					TrunkChannel.logger.warning("Unknown field: " + field);
				}
			} catch (MessageFormatException e) {
				// A malformed field is logged and yields null, so the exception never reaches the
				// caller.
				TrunkChannel.logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}

		public TrunkChannel getTrunkChannel() {
			return trunkChannel;
		}
	}
}
