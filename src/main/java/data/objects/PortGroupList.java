package data.objects;

import data.DataObjectInterface;
import data.DataObjectList;

/** The port groups of the switch, keyed by their index. */
public class PortGroupList extends DataObjectList {

	private static final long serialVersionUID = 1L;

	protected DataObjectInterface createEntry(int index) {
		return new PortGroup();
	}
}
