/*
 * Holds the shared parts of every decoded status object: a link to its parent and its key there,
 * an update flag and a listener list. It also provides helpers that subclasses call from
 * decodeFields to read one leaf value from a BitArray. Container fields are attached through
 * adopt, while list entries get their parent from DataObjectList. The static listener helpers are
 * shared with DataObjectList, so both kinds of node notify their listeners the same way.
 */
package data;

import data.basictypes.AbsoluteTime;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.SSIEnum;
import data.enums.SSIMessagesEnum;

import java.io.Serializable;
import java.util.Vector;

/**
 * Base of the status objects of the switch: knows its parent, its index and
 * its listeners, and decodes the values of its leaf fields.
 */
public abstract class DataObject implements DataObjectInterface, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient like the listener list, so neither the parent link nor the listeners are part of
	 * the serialized form.
	 */
	private transient DataObjectInterface parent = null;

	/**
	 * Stays -1 until setParent is called, and adopt also gives -1 to a plain field; a
	 * DataObjectList sets it to the entry's key.
	 */
	private int index = -1;

	private boolean update = false;

	private transient Vector listeners = new Vector();

	public void setUpdate(boolean update) {
		this.update = update;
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

	/** Makes child a plain field of this object and gives it back. */
	protected DataObjectInterface adopt(DataObjectInterface child) {
		child.setParent(this, -1);
		return child;
	}

	public void addDataObjectListener(DataObjectListener l) {
		addListener(listeners, l);
	}

	public void removeDataObjectListener(DataObjectListener l) {
		listeners.remove(l);
	}

	public boolean hasDataObjectListeners() {
		return !listeners.isEmpty();
	}

	public void fireDataUpdated(DataObjectEvent e) {
		fire(listeners, e);
	}

	/**
	 * Null and a listener already present are ignored, so adding the same listener twice still
	 * gives one notification per event.
	 */
	static void addListener(Vector listeners, DataObjectListener l) {
		if (l != null && !listeners.contains(l))
			listeners.add(l);
	}

	static void fire(Vector listeners, DataObjectEvent e) {
		// Works on a copy, so a listener may add or remove listeners from inside dataUpdated
		// without disturbing this loop.
		Object[] ls = listeners.toArray();
		for (int i = 0; i < ls.length; i++)
			((DataObjectListener) ls[i]).dataUpdated(e);
	}

	protected Cardinal decodeCardinalField(BitArray bits, SSIMessagesEnum message) throws MessageFormatException {
		// The flag is set before the read, so it stays set even when the read then fails with
		// MessageFormatException.
		setUpdate(true);
		return Cardinal.decode(bits);
	}

	protected SSIString decodeSSIStringField(BitArray bits, SSIMessagesEnum message) throws MessageFormatException {
		setUpdate(true);
		return SSIString.decode(bits);
	}

	protected Identifier decodeIdentifierField(BitArray bits, SSIMessagesEnum message) throws MessageFormatException {
		setUpdate(true);
		return Identifier.decode(bits);
	}

	protected AbsoluteTime decodeAbsoluteTimeField(BitArray bits, SSIMessagesEnum message) throws MessageFormatException {
		setUpdate(true);
		// The mask reads the 32 bits as unsigned: bytes FF FF FF FF give 4294967295 seconds, not
		// -1.
		return new AbsoluteTime(bits.readInt() & 0xffffffffL);
	}

	/** Decodes a Cardinal and makes it an enum of the named SSIEnum class. */
	protected SSIEnum decodeEnumField(BitArray bits, SSIMessagesEnum message, String className)
			throws MessageFormatException, CreateObjectException {
		// The Cardinal is read before the class is looked up, so the message position moves past
		// the value even when the enum can't be made.
		Cardinal value = decodeCardinalField(bits, message);
		try {
			// Any failure here ends up as CreateObjectException: a missing class, no constructor
			// taking a Cardinal, a constructor that throws, or a class that is no SSIEnum.
			return (SSIEnum) Class.forName(className).getConstructor(new Class[] { Cardinal.class })
					.newInstance(new Object[] { value });
		} catch (Exception e) {
			throw new CreateObjectException("Can't create " + className + ": " + e);
		}
	}
}
