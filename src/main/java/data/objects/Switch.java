/*
 * Holds the root of one switch's status tree and maps field numbers to children or leaf values.
 * decodeFields is called once per Identifier element. Container fields are created on first use,
 * adopted and returned so the walk continues, while leaf fields read from bits and return null,
 * which ends the walk. getReferencedObject repeats that walk without data to resolve Identifiers
 * held elsewhere in the tree, and the mode and hardware queries read decoded values back.
 * TraceEvents sits outside the numbered fields and is fed by Connection.
 */
package data.objects;

import data.BitArray;
import data.CreateObjectException;
import data.DataObject;
import data.DataObjectInterface;
import data.Identifier;
import data.basictypes.AbsoluteTime;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.enums.ModuleTypeEnum;
import data.enums.OperatingModeEnum;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/**
 * The root of the status data of one switch. A DATA message is applied by
 * calling decodeFields with each element of its Identifier in turn.
 */
public class Switch extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(Switch.class.getName());

	/**
	 * Field numbers as they appear in Identifiers; numbers not listed fall to the default warning.
	 */
	public static final int ID_PORT_GROUPS = 0;
	public static final int ID_CONTROL_UNIT = 1;
	public static final int ID_START_TIME = 2;
	public static final int ID_OPERATING_MODE = 3;
	public static final int ID_OVERLOAD = 4;
	public static final int ID_CALLS = 5;
	public static final int ID_LICENCES = 14;
	public static final int ID_DIRECTORY = 15;
	public static final int ID_INCOMING_CALL_ROUTES = 22;

	private PortGroupList portGroups = null;
	private LoadableModule controlUnit = null;
	private AbsoluteTime startTime = null;
	private OperatingModeEnum operatingMode = null;
	private Cardinal overload = null;
	private Call.CallList calls = null;
	private LicenceInfo licences = null;
	private Directory directory = null;
	private ICRTable incomingCallRoutes = null;
	/**
	 * Not reached through decodeFields; Connection starts it on the first TRACE and fires events
	 * on it.
	 */
	private transient TraceEvents traceEvents = new TraceEvents();

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		try {
			switch (field.getIntValue()) {
			case ID_PORT_GROUPS:
				// Created once and kept, so later messages update the same object and its
				// listeners.
				if (portGroups == null)
					portGroups = (PortGroupList) adopt(new PortGroupList());
				return portGroups;
			case ID_CONTROL_UNIT:
				if (controlUnit == null)
					controlUnit = (LoadableModule) adopt(new LoadableModule());
				return controlUnit;
			case ID_START_TIME:
				// A leaf field reads its value and breaks out, so null is returned and the walk
				// ends.
				startTime = decodeAbsoluteTimeField(bits, message);
				break;
			case ID_OPERATING_MODE:
				operatingMode = (OperatingModeEnum) decodeEnumField(bits, message, "data.enums.OperatingModeEnum");
				break;
			case ID_OVERLOAD:
				overload = decodeCardinalField(bits, message);
				break;
			case ID_CALLS:
				if (calls == null)
					calls = (Call.CallList) adopt(new Call.CallList());
				return calls;
			case ID_LICENCES:
				if (licences == null)
					licences = (LicenceInfo) adopt(new LicenceInfo());
				return licences;
			case ID_DIRECTORY:
				if (directory == null)
					directory = (Directory) adopt(new Directory());
				return directory;
			case ID_INCOMING_CALL_ROUTES:
				if (incomingCallRoutes == null)
					incomingCallRoutes = (ICRTable) adopt(new ICRTable());
				return incomingCallRoutes;
			default:
				// An unknown field ends the walk; the rest of the frame is left unread.
				logger.warning("Unknown field: " + field);
			}
		} catch (MessageFormatException e) {
			// Decode errors are logged rather than thrown, so the frame still counts as applied.
			logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
		} catch (CreateObjectException e) {
			logger.severe("Field: " + field.getIntValue() + " " + e.getMessage());
		}
		return null;
	}

	/**
	 * The object at the path of id, found as a DATA message finds it but
	 * without decoding anything; null when the path ends in a leaf field.
	 */
	public DataObjectInterface getReferencedObject(Identifier id) {
		// Container fields read nothing from bits, so an empty array is enough to walk; a path
		// through an absent container creates it empty.
		BitArray none = new BitArray(new byte[0]);
		SSIMessagesEnum message = new SSIMessagesEnum(SSIMessagesEnum.DATA);
		DataObjectInterface obj = this;
		int[] ids = id.getIds();
		try {
			for (int i = 0; i < ids.length && obj != null; i++)
				obj = obj.decodeFields(none, message, new Cardinal(ids[i]));
		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller and reports no object.
			Thread.currentThread().interrupt();
			return null;
		}
		return obj;
	}

	public PortGroupList getPortGroups() {
		return portGroups;
	}

	public LoadableModule getControlUnit() {
		return controlUnit;
	}

	public AbsoluteTime getStartTime() {
		return startTime;
	}

	public boolean isBranchOperation() {
		return operatingMode != null && operatingMode.equals(OperatingModeEnum.IP_OFFICE_BRANCH);
	}

	public boolean isOverload() {
		// Any nonzero value counts as overload.
		return overload != null && overload.getIntValue() != 0;
	}

	private int getModuleType() {
		// TYPE_INVALID is returned when the control unit or its module type has not been received
		// yet.
		if (controlUnit == null || controlUnit.getModuleType() == null)
			return ModuleTypeEnum.TYPE_INVALID;
		return controlUnit.getModuleType().getValue().getIntValue();
	}

	public boolean isSAMBAV1Hardware() {
		return getModuleType() == ModuleTypeEnum.SAMBA;
	}

	public boolean isISAHardware() {
		int type = getModuleType();
		return type == ModuleTypeEnum.ISADemoPC || type == ModuleTypeEnum.ISALinuxPC
				|| type == ModuleTypeEnum.ISAHPProCurve;
	}

	public LicenceInfo getLicences() {
		return licences;
	}

	/**
	 * Replaces the field directly, without the adopt call that decodeFields uses.
	 */
	public void setLicences(LicenceInfo licences) {
		this.licences = licences;
	}

	public Directory getDirectory() {
		return directory;
	}

	public void setDirectory(Directory directory) {
		this.directory = directory;
	}

	public ICRTable getIncomingCallRoutes() {
		return incomingCallRoutes;
	}

	public TraceEvents getTraceEvents() {
		return traceEvents;
	}
}
