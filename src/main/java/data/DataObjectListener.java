package data;

import java.util.EventListener;

/** Listens to the changes of a data object. */
public interface DataObjectListener extends EventListener {

	void dataUpdated(DataObjectEvent e);
}
