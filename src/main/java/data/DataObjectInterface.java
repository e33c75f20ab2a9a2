package data;

import data.basictypes.Cardinal;
import data.enums.SSIMessagesEnum;

/**
 * A status object of the switch, or a keyed list of them.
 */
public interface DataObjectInterface {

	/**
	 * Decodes one field: a leaf field reads its value from bits and gives
	 * null; a field holding an object or list gives that child (created when
	 * absent) and reads nothing; a list gives the entry with the index field.
	 */
	DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException;

	void addDataObjectListener(DataObjectListener l);

	void removeDataObjectListener(DataObjectListener l);

	boolean hasDataObjectListeners();

	void fireDataUpdated(DataObjectEvent e);

	DataObjectInterface getParent();

	/** The key in the parent list, -1 for a plain field of the parent. */
	int getIndex();

	void setParent(DataObjectInterface parent, int index);
}
