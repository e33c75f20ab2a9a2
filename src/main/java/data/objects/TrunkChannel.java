package data.objects;

import data.BitArray;
import data.CreateObjectException;
import data.DataObject;
import data.DataObjectInterface;
import data.Identifier;
import data.basictypes.AbsoluteTime;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.enums.AdminStateEnum;
import data.enums.AnalogueSignallingTypeEnum;
import data.enums.IdleChannelStateEnum;
import data.enums.SSIEnum;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/**
 * One channel of an analog trunk; its index is its channel number. Setting
 * the admin state field blocks or unblocks it; the command without value
 * ID_RESET resets it.
 */
public class TrunkChannel extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(TrunkChannel.class.getName());

	public static final int ID_ACTIVE_CALL = 0;
	public static final int ID_ANALOGUE_SIGNALLING_TYPE = 1;
	public static final int ID_ADMIN_STATE = 2;
	public static final int ID_IDLE_CHANNEL_STATE = 3;
	public static final int ID_IDLE_ENTRY_TIME = 4;
	public static final int ID_RESET = 16;

	private Identifier activeCall = null;
	private AnalogueSignallingTypeEnum analogueSignallingType = null;
	private AdminStateEnum adminState = null;
	private IdleChannelStateEnum idleChannelState = null;
	/** Seconds after the start of the switch. */
	private Cardinal idleEntryTime = null;

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		try {
			switch (field.getIntValue()) {
			case ID_ACTIVE_CALL:
				activeCall = decodeIdentifierField(bits, message);
				break;
			case ID_ANALOGUE_SIGNALLING_TYPE:
				analogueSignallingType = (AnalogueSignallingTypeEnum) decodeEnumField(bits, message, "data.enums.AnalogueSignallingTypeEnum");
				break;
			case ID_ADMIN_STATE:
				adminState = (AdminStateEnum) decodeEnumField(bits, message, "data.enums.AdminStateEnum");
				break;
			case ID_IDLE_CHANNEL_STATE:
				idleChannelState = (IdleChannelStateEnum) decodeEnumField(bits, message, "data.enums.IdleChannelStateEnum");
				break;
			case ID_IDLE_ENTRY_TIME:
				idleEntryTime = decodeCardinalField(bits, message);
				break;
			default:
				logger.warning("Unknown field: " + field);
			}
		} catch (MessageFormatException e) {
			logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
		} catch (CreateObjectException e) {
			logger.severe("Field: " + field.getIntValue() + " " + e.getMessage());
		}
		return null;
	}

	/** The Identifier of the call on this channel, null when idle. */
	public Identifier getActiveCall() {
		return activeCall;
	}

	public AnalogueSignallingTypeEnum getAnalogueSignallingType() {
		return analogueSignallingType;
	}

	public AdminStateEnum getAdminState() {
		return adminState;
	}

	public SSIEnum getIdleChannelState() {
		return idleChannelState;
	}

	/** Since when the channel is idle. */
	public AbsoluteTime getIdleEntryTimeComplete(Switch sw) {
		return complete(sw, idleEntryTime);
	}

	/** The time of seconds after the start of the switch. */
	static AbsoluteTime complete(Switch sw, Cardinal seconds) {
		if (seconds == null || sw.getStartTime() == null)
			return null;
		AbsoluteTime time = (AbsoluteTime) sw.getStartTime().clone();
		time.add(seconds);
		return time;
	}
}
