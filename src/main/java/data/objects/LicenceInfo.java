/*
 * Decodes the switch's licence data into a tree. The top object holds feature key values, WebLM
 * state and four nested objects; one of these is the installed licences list, whose per-type
 * licences each hold a list of licence keys. Each decodeFields call handles one field id. It
 * either stores a plain value and returns null, or returns a nested child that is created on first
 * use and then reused. Decoding errors are logged, not thrown, and leave the field as it was.
 * Counts of available instances are turned into a double, with NaN standing for All.
 */
package data.objects;

import data.BitArray;
import data.CreateObjectException;
import data.DataObject;
import data.DataObjectInterface;
import data.DataObjectList;
import data.basictypes.AbsoluteTime;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.FKTypeEnum;
import data.enums.LicenceErrorTypeEnum;
import data.enums.LicenceSourceEnum;
import data.enums.LicenceStatusEnum;
import data.enums.LicenceTypeEnum;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/**
 * The licences of the switch (Switch field 14): the feature key, the
 * installed licences and the alarms and modes of licensing.
 */
public class LicenceInfo extends DataObject {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared with all nested classes, so their log lines carry this class's name.
	 */
	public static transient Logger logger = Logger.getLogger(LicenceInfo.class.getName());

	/**
	 * The field ids are not contiguous: 4, 6, 7 and 8 have no constant and reach the unknown-field
	 * warning.
	 */
	public static final int ID_FEATURE_KEY_SERVER_TYPE = 0;
	public static final int ID_FEATURE_KEY_SERVER_ADDRESS = 1;
	public static final int ID_FEATURE_KEY_NUMBER = 2;
	public static final int ID_FEATURE_KEY_TEXT = 3;
	public static final int ID_INSTALLED_LICENCES = 5;
	public static final int ID_LICENCE_ERROR = 9;
	public static final int ID_PLDS_FILE_ALARM = 10;
	public static final int ID_WEB_LICENSING = 11;
	public static final int ID_SCN_LICENSING_INFO = 12;

	private FKTypeEnum featureKeyServerType = null;
	private SSIString featureKeyServerAddress = null;
	private Cardinal featureKeyNumber = null;
	private SSIString featureKeyText = null;
	private InstalledLicencesList installedLicences = null;
	private LicenceError licenceError = null;
	private Alarm.PLDSFileAlarm pldsFileAlarm = null;
	private Cardinal webLicensing = null;
	private SCNLicensingInfo scnLicensingInfo = null;

	/**
	 * Ids 5, 9, 10 and 12 return their child object; the other known ids decode a value, store it
	 * and return null. An enum lookup failure (CreateObjectException) is logged as severe and a
	 * malformed value as a warning. Either way the method still returns null and the field keeps
	 * its old value.
	 */
	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		try {
			switch (field.getIntValue()) {
			case ID_FEATURE_KEY_SERVER_TYPE:
				// Enum class names are passed as strings, so the compiler does not check them;
				// renaming an enum class needs this text changed too.
				featureKeyServerType = (FKTypeEnum) decodeEnumField(bits, message, "data.enums.FKTypeEnum");
				break;
			case ID_FEATURE_KEY_SERVER_ADDRESS:
				featureKeyServerAddress = decodeSSIStringField(bits, message);
				break;
			case ID_FEATURE_KEY_NUMBER:
				// Cardinal values are kept as the decoded object rather than an int, so callers
				// can tell a missing field (null) from zero.
				featureKeyNumber = decodeCardinalField(bits, message);
				break;
			case ID_FEATURE_KEY_TEXT:
				featureKeyText = decodeSSIStringField(bits, message);
				break;
			case ID_INSTALLED_LICENCES:
				if (installedLicences == null)
					installedLicences = (InstalledLicencesList) adopt(new InstalledLicencesList());
				// Returning here rather than breaking skips the shared null return, so the caller
				// gets the list.
				return installedLicences;
			case ID_LICENCE_ERROR:
				if (licenceError == null)
					licenceError = (LicenceError) adopt(new LicenceError());
				return licenceError;
			case ID_PLDS_FILE_ALARM:
				if (pldsFileAlarm == null)
					pldsFileAlarm = (Alarm.PLDSFileAlarm) adopt(new Alarm.PLDSFileAlarm());
				return pldsFileAlarm;
			case ID_WEB_LICENSING:
				webLicensing = decodeCardinalField(bits, message);
				break;
			case ID_SCN_LICENSING_INFO:
				if (scnLicensingInfo == null)
					scnLicensingInfo = (SCNLicensingInfo) adopt(new SCNLicensingInfo());
				return scnLicensingInfo;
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

	public FKTypeEnum getFeatureKeyServerType() {
		return featureKeyServerType;
	}

	public SSIString getFeatureKeyServerAddress() {
		return featureKeyServerAddress;
	}

	public Cardinal getFeatureKeyNumber() {
		return featureKeyNumber;
	}

	public SSIString getFeatureKeyText() {
		return featureKeyText;
	}

	public InstalledLicencesList getInstalledLicences() {
		return installedLicences;
	}

	public LicenceError getLicenceError() {
		return licenceError;
	}

	public Alarm.PLDSFileAlarm getPLDSFileAlarm() {
		return pldsFileAlarm;
	}

	/** Non-null when the switch is licensed by a WebLM server. */
	public Cardinal getWebLicensing() {
		return webLicensing;
	}

	public SCNLicensingInfo getSCNLicensingInfo() {
		return scnLicensingInfo;
	}

	/** The installed licences, keyed by index; a Server Edition Upgrade carries its release in the upper 16 bits. */
	public static class InstalledLicencesList extends DataObjectList {

		private static final long serialVersionUID = 1L;

		/**
		 * Every index gets a new, empty licence; its type and counts come from later fields.
		 */
		protected DataObjectInterface createEntry(int index) {
			return new InstalledLicence();
		}
	}

	/** The instances (licence keys) of one installed licence, keyed by index. */
	public static class InstanceList extends DataObjectList {

		private static final long serialVersionUID = 1L;

		/**
		 * Each index becomes an Instance, which fills in its licence string, status, count, expiry
		 * and source from later fields.
		 */
		protected DataObjectInterface createEntry(int index) {
			return new Instance();
		}
	}

	/** One licence type with its instances and its use. */
	public static class InstalledLicence extends DataObject {

		private static final long serialVersionUID = 1L;

		public static final int ID_TYPE = 0;
		public static final int ID_AVAILABLE_INSTANCES = 1;
		public static final int ID_INSTANCES_IN_USE = 2;
		public static final int ID_INSTANCES = 3;
		public static final int ID_LICENCE_OVERSUBSCRIBED = 4;
		public static final int ID_INSTANCES_RESERVED = 5;
		public static final int ID_RESERVED_IN_USE = 6;

		/** Licence types that are obsolete from interface version 6 on (Phone Manager Pro, replaced by user profiles). */
		private static final int[] OBSOLETE_TYPES = { LicenceTypeEnum.PHONEMGR_PRO, LicenceTypeEnum.PHONEMGR_IP,
				LicenceTypeEnum.PHONEMGR_PRO_PER_SEAT };

		private LicenceTypeEnum type = null;
		private Cardinal availableInstances = null;
		private Cardinal instancesInUse = null;
		private InstanceList instances = null;
		/**
		 * An alarm object, not a flag: it arrives as the nested child of field 4.
		 */
		private Alarm.ValidLicenceAlarm licenceOversubscribed = null;
		private Cardinal instancesReserved = null;
		private Cardinal reservedInUse = null;

		/**
		 * Ids 3 and 4 return the instance list and the oversubscription alarm, each made once; ids
		 * 0, 1, 2, 5 and 6 store a value. A value that fails to decode keeps its earlier state,
		 * and the error is logged.
		 */
		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				switch (field.getIntValue()) {
				case ID_TYPE:
					type = (LicenceTypeEnum) decodeEnumField(bits, message, "data.enums.LicenceTypeEnum");
					break;
				case ID_AVAILABLE_INSTANCES:
					availableInstances = decodeCardinalField(bits, message);
					break;
				case ID_INSTANCES_IN_USE:
					instancesInUse = decodeCardinalField(bits, message);
					break;
				case ID_INSTANCES:
					if (instances == null)
						instances = (InstanceList) adopt(new InstanceList());
					return instances;
				case ID_LICENCE_OVERSUBSCRIBED:
					if (licenceOversubscribed == null)
						licenceOversubscribed = (Alarm.ValidLicenceAlarm) adopt(new Alarm.ValidLicenceAlarm());
					return licenceOversubscribed;
				case ID_INSTANCES_RESERVED:
					instancesReserved = decodeCardinalField(bits, message);
					break;
				case ID_RESERVED_IN_USE:
					reservedInUse = decodeCardinalField(bits, message);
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

		public LicenceTypeEnum getType() {
			return type;
		}

		/** The available instances; NaN (unlimited) when the switch sends All. */
		public double getAvailableInstancesCount() {
			// There are three outcomes: 0.0 when the field has not arrived, NaN when the Cardinal
			// is All, and otherwise its int value, so a Cardinal of 25 gives 25.0. Test with
			// Double.isNaN, since NaN never equals itself.
			if (availableInstances == null)
				return 0;
			return availableInstances.isAll() ? Double.NaN : availableInstances.getIntValue();
		}

		public Cardinal getInstancesInUse() {
			return instancesInUse;
		}

		public InstanceList getInstances() {
			return instances;
		}

		public Alarm.ValidLicenceAlarm getLicenceOversubscribed() {
			return licenceOversubscribed;
		}

		public Cardinal getInstancesReserved() {
			return instancesReserved;
		}

		public Cardinal getReservedInUse() {
			return reservedInUse;
		}

		/**
		 * Versions below 6 give false whatever the type, and so does a type not yet decoded. From
		 * 6 on, the type is compared with each of the three entries of OBSOLETE_TYPES, and the
		 * first match gives true. For example, version 5 returns false at once, and version 6 with
		 * no match returns false after three comparisons.
		 */
		public boolean IsObsolete(int interfaceVersion) {
			if (interfaceVersion < 6 || type == null)
				return false;
			for (int i = 0; i < OBSOLETE_TYPES.length; i++)
				if (type.equals(OBSOLETE_TYPES[i]))
					return true;
			return false;
		}
	}

	/** One licence key of an installed licence. */
	public static class Instance extends DataObject {

		private static final long serialVersionUID = 1L;

		public static final int ID_LICENCE_STRING = 0;
		public static final int ID_STATUS = 1;
		public static final int ID_INSTANCES_LICENSED = 2;
		public static final int ID_EXPIRY = 3;
		public static final int ID_SOURCE = 4;

		private SSIString licenceString = null;
		private LicenceStatusEnum status = null;
		private Cardinal instancesLicensed = null;
		private AbsoluteTime expiry = null;
		private LicenceSourceEnum source = null;

		/**
		 * Ids 0 to 4 each store one value and return null, since an instance has no nested
		 * objects. The expiry goes through decodeAbsoluteTimeField, and the status and source
		 * through enum lookups by class name.
		 */
		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				switch (field.getIntValue()) {
				case ID_LICENCE_STRING:
					licenceString = decodeSSIStringField(bits, message);
					break;
				case ID_STATUS:
					status = (LicenceStatusEnum) decodeEnumField(bits, message, "data.enums.LicenceStatusEnum");
					break;
				case ID_INSTANCES_LICENSED:
					instancesLicensed = decodeCardinalField(bits, message);
					break;
				case ID_EXPIRY:
					expiry = decodeAbsoluteTimeField(bits, message);
					break;
				case ID_SOURCE:
					source = (LicenceSourceEnum) decodeEnumField(bits, message, "data.enums.LicenceSourceEnum");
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

		public SSIString getLicenceString() {
			return licenceString;
		}

		public LicenceStatusEnum getStatus() {
			return status;
		}

		public Cardinal getInstancesLicensed() {
			return instancesLicensed;
		}

		public AbsoluteTime getExpiry() {
			return expiry;
		}

		public LicenceSourceEnum getSource() {
			return source;
		}
	}

	/** The licence error alarm: grace period days left and the WebLM status. */
	public static class LicenceError extends Alarm {

		private static final long serialVersionUID = 1L;

		/**
		 * These ids are checked before the Alarm base class sees the field, so an Alarm field with
		 * the same number would be hidden by them.
		 */
		public static final int ID_GRACE_DAYS = 1;
		public static final int ID_WEBLM_STATUS = 2;

		private Cardinal graceDays = null;
		private LicenceErrorTypeEnum webLMStatus = null;

		/**
		 * Only ids 1 and 2 are decoded here. Every other id is handed to Alarm.decodeFields and
		 * its result is returned unchanged. That call sits inside the try, so if it throws either
		 * caught exception, the exception is logged here like the others.
		 */
		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				switch (field.getIntValue()) {
				case ID_GRACE_DAYS:
					graceDays = decodeCardinalField(bits, message);
					break;
				case ID_WEBLM_STATUS:
					webLMStatus = (LicenceErrorTypeEnum) decodeEnumField(bits, message, "data.enums.LicenceErrorTypeEnum");
					break;
				default:
					return super.decodeFields(bits, message, field);
				}
			} catch (MessageFormatException e) {
				logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			} catch (CreateObjectException e) {
				logger.severe("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}

		public Cardinal getGraceDays() {
			return graceDays;
		}

		public LicenceErrorTypeEnum getWebLMStatus() {
			return webLMStatus;
		}
	}

	/** Licensing in a small community network. */
	public static class SCNLicensingInfo extends DataObject {

		private static final long serialVersionUID = 1L;

		public static final int ID_MAX_SOFTWARE_UPGRADE = 0;

		private Cardinal maxSoftwareUpgrade = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				// Only field 0 is known; a malformed value is logged and leaves the previous
				// upgrade limit in place.
				if (field.getIntValue() == ID_MAX_SOFTWARE_UPGRADE)
					maxSoftwareUpgrade = decodeCardinalField(bits, message);
				else
					logger.warning("Unknown field: " + field);
			} catch (MessageFormatException e) {
				logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}

		/** A release number as InfoLicenses.getReleaseFromInt reads it. */
		public Cardinal getMaxSoftwareUpgrade() {
			return maxSoftwareUpgrade;
		}
	}
}
