package data.objects;

import data.BitArray;
import data.DataObject;
import data.DataObjectInterface;
import data.DataObjectList;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.CallPartyTypeEnum;
import data.enums.SSIEnum;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/**
 * A call of the switch, keyed by its call id in the calls list: its
 * initiating end (I-End), its receiving end (R-End), the caller id the
 * trunk got and the digits it dialled.
 */
public class Call extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(Call.class.getName());

	public static final int ID_I_END = 0;
	public static final int ID_R_END = 1;
	public static final int ID_CALLER_TEXT = 2;
	public static final int ID_DIGITS_TO_CO = 3;

	private CallEnd iEnd = null;
	private CallEnd rEnd = null;
	private SSIString callerText = null;
	private SSIString digitsToCO = null;

	/** The calls of the switch, keyed by their call id. */
	public static class CallList extends DataObjectList {
		private static final long serialVersionUID = 1L;

		protected DataObjectInterface createEntry(int index) {
			return new Call();
		}
	}

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		try {
			switch (field.getIntValue()) {
			case ID_I_END:
				if (iEnd == null)
					iEnd = (CallEnd) adopt(new CallEnd());
				return iEnd;
			case ID_R_END:
				if (rEnd == null)
					rEnd = (CallEnd) adopt(new CallEnd());
				return rEnd;
			case ID_CALLER_TEXT:
				callerText = decodeSSIStringField(bits, message);
				break;
			case ID_DIGITS_TO_CO:
				digitsToCO = decodeSSIStringField(bits, message);
				break;
			default:
				logger.warning("Unknown field: " + field);
			}
		} catch (MessageFormatException e) {
			logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
		}
		return null;
	}

	public Integer getCallId() {
		return new Integer(getIndex());
	}

	public CallEnd getIEnd() {
		return iEnd;
	}

	public CallEnd getREnd() {
		return rEnd;
	}

	/** The I-End when it is the trunk channel tc, else null. */
	public CallEnd isPartOfIEnd(TrunkChannel tc, Switch sw) {
		if (iEnd != null && iEnd.party != null && iEnd.partyType != null && iEnd.partyType.equals(CallPartyTypeEnum.TRUNK)
				&& sw.getReferencedObject(iEnd.party) == tc)
			return iEnd;
		return null;
	}

	/** The caller id, empty when withheld. */
	public String getCallerText() {
		return callerText == null ? "" : callerText.getText();
	}

	public SSIString getDigitsToCO() {
		return digitsToCO;
	}

	/** The party of the I-End (ofIEnd) or of the R-End: its type and name. */
	public String getEndInformations(Switch sw, boolean ofIEnd) {
		CallEnd end = ofIEnd ? iEnd : rEnd;
		if (end == null)
			return null;
		return SSIEnum.toLocalizedString(end.partyType) + (end.partyName == null ? "" : " " + end.partyName.getText());
	}
}
