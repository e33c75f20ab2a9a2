/*
 * Decodes the alarms of the switch as a small tree: field 0 of an alarm leads to a GenericInfo,
 * created on first use and kept, which then reads the current flag, the occurrence count and the
 * last occurrence as Cardinals. PLDSFileAlarm adds field 1 and passes every other number to
 * Alarm.decodeFields, while ValidLicenceAlarm adds nothing, so field 0 works the same for each
 * kind. Value errors are logged and caught, and null is returned.
 */
package data.objects;

import data.BitArray;
import data.CreateObjectException;
import data.DataObject;
import data.DataObjectInterface;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.enums.PLDSFileAlarmTypeEnum;
import data.enums.SSIEnum;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/**
 * An alarm of the switch: its generic info (field 0) and, in the subclasses,
 * the fields of its kind.
 */
public class Alarm extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(Alarm.class.getName());

	public static final int ID_GENERIC_INFO = 0;

	/**
	 * Null until field 0 first arrives, so getGenericInfo gives null before that.
	 */
	private GenericInfo genericInfo = null;

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		if (field.getIntValue() == ID_GENERIC_INFO) {
			if (genericInfo == null)
				genericInfo = (GenericInfo) adopt(new GenericInfo());
			return genericInfo;
		}
		logger.warning("Unknown field: " + field);
		// Nothing is read from bits for an unknown field, and null ends the path here.
		return null;
	}

	public GenericInfo getGenericInfo() {
		return genericInfo;
	}

	/** What every alarm tells: whether it is raised now, how often and when it was raised last. */
	public static class GenericInfo extends DataObject {

		private static final long serialVersionUID = 1L;

		public static final int ID_CURRENT = 0;
		public static final int ID_OCCURRENCE_COUNT = 1;
		public static final int ID_LAST_OCCURRENCE = 2;

		private Cardinal current = null;
		private Cardinal occurrenceCount = null;
		private Cardinal lastOccurrence = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				switch (field.getIntValue()) {
				case ID_CURRENT:
					current = decodeCardinalField(bits, message);
					break;
				case ID_OCCURRENCE_COUNT:
					occurrenceCount = decodeCardinalField(bits, message);
					break;
				case ID_LAST_OCCURRENCE:
					lastOccurrence = decodeCardinalField(bits, message);
					break;
				default:
					logger.warning("Unknown field: " + field);
				}
			} catch (MessageFormatException e) {
				// A short or broken value leaves the field at its earlier value, since the
				// assignment above never happens.
				logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}

		public boolean isCurrent() {
			// False both before field 0 arrives and when its value is 0; any other value, negative
			// ones too, counts as raised.
			return current != null && current.getIntValue() != 0;
		}

		public Cardinal getOccurrenceCount() {
			return occurrenceCount;
		}

		/** Seconds after the start of the switch. */
		public Cardinal getLastOccurrence() {
			return lastOccurrence;
		}
	}

	/** An alarm about a valid licence, e.g. that it is oversubscribed. */
	public static class ValidLicenceAlarm extends Alarm {

		private static final long serialVersionUID = 1L;
	}

	/** An alarm about the PLDS licence file. */
	public static class PLDSFileAlarm extends Alarm {

		private static final long serialVersionUID = 1L;

		public static final int ID_TYPE = 1;

		private PLDSFileAlarmTypeEnum type = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			// Every field but 1, field 0 included, goes to Alarm, so this alarm gets its
			// GenericInfo the same way as the others.
			if (field.getIntValue() != ID_TYPE)
				return super.decodeFields(bits, message, field);
			try {
				type = (PLDSFileAlarmTypeEnum) decodeEnumField(bits, message, "data.enums.PLDSFileAlarmTypeEnum");
			} catch (MessageFormatException e) {
				logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			} catch (CreateObjectException e) {
				// A failure to create the enum is logged as severe, while a short message is
				// logged only as a warning.
				logger.severe("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}

		public String getTypeText() {
			return SSIEnum.toLocalizedString(type);
		}
	}
}
