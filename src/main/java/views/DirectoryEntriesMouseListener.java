package views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** The mouse listener of the entries table of InfoDirectory: a double click shows the membership of a group. */
class DirectoryEntriesMouseListener extends MouseAdapter {

	private final InfoDirectory panel;

	DirectoryEntriesMouseListener(InfoDirectory panel) {
		this.panel = panel;
	}

	/**
	 * Only a click count of exactly 2 acts; a single click just selects the row.
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2)
			panel.actionMembership();
	}
}
