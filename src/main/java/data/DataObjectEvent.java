package data;

import java.util.EventObject;

/** Tells that a data object has changed; the source is the changed object. */
public class DataObjectEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public DataObjectEvent(Object source) {
		super(source);
	}
}
