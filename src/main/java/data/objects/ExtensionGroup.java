/*
 * Decodes the extensions of a port group from switch messages into a three-level tree: the group
 * holds one list, the list makes an entry per index, and each entry holds a default number and a
 * nested phone record. Each decodeFields call handles one field id. For a nested field it returns
 * the child object, which is created once and reused; for a plain value it stores the value and
 * returns null. Entry getters read through to the phone record and give null or false until that
 * record has been decoded.
 */
package data.objects;

import data.BitArray;
import data.CreateObjectException;
import data.DataObject;
import data.DataObjectInterface;
import data.DataObjectList;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.SSIMessagesEnum;
import data.enums.SubscriptionStateEnum;

import java.util.logging.Logger;

/**
 * The extensions of a port group. Commands without value: 3 resets all its
 * extensions, 4 unsubscribes all.
 */
public class ExtensionGroup extends DataObject {

	private static final long serialVersionUID = 1L;
	/**
	 * The nested classes use this logger too, so their warnings are logged under this class's
	 * name.
	 */
	public static transient Logger logger = Logger.getLogger(ExtensionGroup.class.getName());

	public static final int ID_EXTENSIONS = 1;

	private ExtensionList extensions = null;

	/**
	 * Field 1 yields the extension list, and the same instance on every call once it exists; any
	 * other id is logged and gets null, changing nothing.
	 */
	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		switch (field.getIntValue()) {
		case ID_EXTENSIONS:
			if (extensions == null)
				extensions = (ExtensionList) adopt(new ExtensionList());
			return extensions;
		default:
			logger.warning("Unknown field: " + field);
		}
		return null;
	}

	public ExtensionList getExtensions() {
		return extensions;
	}

	/** The extensions, keyed by their index. */
	public static class ExtensionList extends DataObjectList {
		private static final long serialVersionUID = 1L;

		/**
		 * Every index gets a fresh, empty entry; the index itself is not stored in it.
		 */
		protected DataObjectInterface createEntry(int index) {
			return new ExtensionEntry();
		}
	}

	/** One extension: its number and the state of its phone. */
	public static class ExtensionEntry extends DataObject {
		private static final long serialVersionUID = 1L;

		public static final int ID_EXTENSION_INFO = 0;
		public static final int ID_DEFAULT_NUMBER = 1;

		private ExtensionInfo extensionInfo = null;
		private SSIString defaultNumber = null;

		/**
		 * Field 0 returns the phone record; field 1 decodes the default number and returns null. A
		 * MessageFormatException is logged and leaves the earlier number in place, as the
		 * assignment never runs.
		 */
		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				switch (field.getIntValue()) {
				case ID_EXTENSION_INFO:
					if (extensionInfo == null)
						extensionInfo = (ExtensionInfo) adopt(new ExtensionInfo());
					return extensionInfo;
				case ID_DEFAULT_NUMBER:
					defaultNumber = decodeSSIStringField(bits, message);
					break;
				default:
					logger.warning("Unknown field: " + field);
				}
			} catch (MessageFormatException e) {
				logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}

		public ExtensionInfo getExtensionInfo() {
			return extensionInfo;
		}

		public SSIString getDefaultNumber() {
			return defaultNumber;
		}

		/**
		 * Null until field 0 has been seen, and also while the record lacks this value; the next
		 * three getters work the same way.
		 */
		public SSIString getPhoneIPAddress() {
			return extensionInfo == null ? null : extensionInfo.phoneIPAddress;
		}

		public SSIString getMacAddress() {
			return extensionInfo == null ? null : extensionInfo.macAddress;
		}

		public SSIString getSetType() {
			return extensionInfo == null ? null : extensionInfo.setType;
		}

		public SSIString getFirmwareVersion() {
			return extensionInfo == null ? null : extensionInfo.firmwareVersion;
		}

		/**
		 * False when the record or the value is missing. Any nonzero value counts as true, so 1 or
		 * 2 give true and only 0 gives false.
		 */
		public boolean getSecondaryGatekeeper() {
			return extensionInfo != null && extensionInfo.secondaryGatekeeper != null
					&& extensionInfo.secondaryGatekeeper.getIntValue() != 0;
		}

		/** Null where subscription states do not apply (all but DECT, interface version below 10). */
		public SubscriptionStateEnum getSubscriptionState() {
			return extensionInfo == null ? null : extensionInfo.subscriptionState;
		}
	}

	/**
	 * The phone of an extension. Commands without value: 24 resets it, 32
	 * unsubscribes it.
	 */
	public static class ExtensionInfo extends DataObject {
		private static final long serialVersionUID = 1L;

		public static final int ID_PHONE_IP_ADDRESS = 0;
		public static final int ID_MAC_ADDRESS = 1;
		public static final int ID_SET_TYPE = 2;
		public static final int ID_FIRMWARE_VERSION = 3;
		public static final int ID_SECONDARY_GATEKEEPER = 4;
		public static final int ID_SUBSCRIPTION_STATE = 5;

		private SSIString phoneIPAddress = null;
		private SSIString macAddress = null;
		private SSIString setType = null;
		private SSIString firmwareVersion = null;
		private Cardinal secondaryGatekeeper = null;
		private SubscriptionStateEnum subscriptionState = null;

		/**
		 * Each id from 0 to 5 sets one value and returns null. A malformed value is logged as a
		 * warning and a CreateObjectException as severe; either way the value keeps its previous
		 * state.
		 */
		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			try {
				switch (field.getIntValue()) {
				case ID_PHONE_IP_ADDRESS:
					phoneIPAddress = decodeSSIStringField(bits, message);
					break;
				case ID_MAC_ADDRESS:
					macAddress = decodeSSIStringField(bits, message);
					break;
				case ID_SET_TYPE:
					setType = decodeSSIStringField(bits, message);
					break;
				case ID_FIRMWARE_VERSION:
					firmwareVersion = decodeSSIStringField(bits, message);
					break;
				case ID_SECONDARY_GATEKEEPER:
					secondaryGatekeeper = decodeCardinalField(bits, message);
					break;
				case ID_SUBSCRIPTION_STATE:
					// The class name is passed as text, so the compiler does not check it;
					// renaming the enum class needs this string changed too.
					subscriptionState = (SubscriptionStateEnum) decodeEnumField(bits, message, "data.enums.SubscriptionStateEnum");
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
	}
}
