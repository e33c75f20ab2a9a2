package data.objects;

import data.DataObjectInterface;
import data.DataObjectList;
import data.enums.IpGroupTypeEnum;

import java.util.Iterator;
import java.util.Vector;

/** The port groups of the switch, keyed by their index. */
public class PortGroupList extends DataObjectList {

	private static final long serialVersionUID = 1L;

	protected DataObjectInterface createEntry(int index) {
		return new PortGroup();
	}

	/** The IP groups (VoIP or DECT extensions) of the given type, in arrival order. */
	public PortGroup[] getVoipExtGroups(IpGroupTypeEnum ipGroupType) {
		Vector groups = new Vector();
		for (Iterator it = values().iterator(); it.hasNext();) {
			PortGroup pg = (PortGroup) it.next();
			if (pg.isIpGroup() && ipGroupType.equals(pg.getIpGroupType()))
				groups.add(pg);
		}
		return (PortGroup[]) groups.toArray(new PortGroup[groups.size()]);
	}
}
