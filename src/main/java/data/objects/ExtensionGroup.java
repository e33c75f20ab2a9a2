package data.objects;

import data.BitArray;
import data.DataObject;
import data.DataObjectInterface;
import data.DataObjectList;
import data.basictypes.Cardinal;
import data.basictypes.SSIString;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/** SKELETON (extensions developer completes it): the extensions of a port group. */
public class ExtensionGroup extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(ExtensionGroup.class.getName());

	public static final int ID_EXTENSIONS = 1;

	private ExtensionList extensions = null;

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

		protected DataObjectInterface createEntry(int index) {
			return new ExtensionEntry();
		}
	}

	/** One extension. */
	public static class ExtensionEntry extends DataObject {
		private static final long serialVersionUID = 1L;

		private SSIString defaultNumber = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			logger.warning("Unknown field: " + field);
			return null;
		}

		public SSIString getDefaultNumber() {
			return defaultNumber;
		}
	}
}
