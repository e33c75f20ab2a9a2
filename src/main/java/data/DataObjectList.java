/*
 * Keeps the entries of one list level in a LinkedHashMap keyed by Integer index, so iteration
 * follows the order in which each index first arrived. decodeFields reads nothing from the
 * message. It only finds or creates the entry for the field number and hands it back for the next
 * number of the path.
 */
package data;

import data.basictypes.Cardinal;
import data.enums.SSIMessagesEnum;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * A keyed list of status objects: the key is the entry's index (an Integer).
 */
public abstract class DataObjectList extends LinkedHashMap implements DataObjectInterface {

	private static final long serialVersionUID = 1L;

	private transient DataObjectInterface parent = null;

	private int index = -1;

	private transient Vector listeners = new Vector();

	/** Creates the entry for a new index. */
	protected abstract DataObjectInterface createEntry(int index);

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field)
			throws InterruptedException {
		Integer key = new Integer(field.getIntValue());
		DataObjectInterface entry = (DataObjectInterface) get(key);
		if (entry == null) {
			// A new entry is made by the subclass, given its key as index and stored, so a later
			// message with the same index reaches the same object.
			entry = createEntry(key.intValue());
			entry.setParent(this, key.intValue());
			put(key, entry);
		}
		return entry;
	}

	public DataObjectInterface getParent() {
		return parent;
	}

	public int getIndex() {
		return index;
	}

	public void setParent(DataObjectInterface parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	public void addDataObjectListener(DataObjectListener l) {
		DataObject.addListener(listeners, l);
	}

	public void removeDataObjectListener(DataObjectListener l) {
		listeners.remove(l);
	}

	public boolean hasDataObjectListeners() {
		return !listeners.isEmpty();
	}

	public void fireDataUpdated(DataObjectEvent e) {
		DataObject.fire(listeners, e);
	}

	/**
	 * Identity equality and hash replace the map's content-based ones, so the hash of a list stays
	 * the same while entries are added.
	 */
	public boolean equals(Object o) {
		return this == o;
	}

	public int hashCode() {
		return System.identityHashCode(this);
	}
}
