package data.objects;

import data.BitArray;
import data.CreateObjectException;
import data.DataObject;
import data.DataObjectInterface;
import data.Identifier;
import data.basictypes.AbsoluteTime;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.CallEndStateEnum;
import data.enums.CallPartyTypeEnum;
import data.enums.SSIEnum;
import data.enums.SSIMessagesEnum;

/**
 * One end of a call: the type of its party, the party (a reference to its
 * data object, e.g. a trunk channel) and its name, its state and since when.
 */
public class CallEnd extends DataObject {

	private static final long serialVersionUID = 1L;

	public static final int ID_PARTY_TYPE = 0;
	public static final int ID_PARTY = 1;
	public static final int ID_PARTY_NAME = 2;
	public static final int ID_STATE = 3;
	public static final int ID_MODIFICATION_TIME = 4;

	CallPartyTypeEnum partyType = null;
	Identifier party = null;
	SSIString partyName = null;
	private CallEndStateEnum state = null;
	/** Seconds after the start of the switch. */
	private Cardinal modificationTime = null;

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		try {
			switch (field.getIntValue()) {
			case ID_PARTY_TYPE:
				partyType = (CallPartyTypeEnum) decodeEnumField(bits, message, "data.enums.CallPartyTypeEnum");
				break;
			case ID_PARTY:
				party = decodeIdentifierField(bits, message);
				break;
			case ID_PARTY_NAME:
				partyName = decodeSSIStringField(bits, message);
				break;
			case ID_STATE:
				state = (CallEndStateEnum) decodeEnumField(bits, message, "data.enums.CallEndStateEnum");
				break;
			case ID_MODIFICATION_TIME:
				modificationTime = decodeCardinalField(bits, message);
				break;
			default:
				Call.logger.warning("Unknown field: " + field);
			}
		} catch (MessageFormatException e) {
			Call.logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
		} catch (CreateObjectException e) {
			Call.logger.severe("Field: " + field.getIntValue() + " " + e.getMessage());
		}
		return null;
	}

	public String getEndStateText() {
		return SSIEnum.toLocalizedString(state);
	}

	/** Since when the end is in its state. */
	public AbsoluteTime getModificationTime(Switch sw) {
		return TrunkChannel.complete(sw, modificationTime);
	}
}
