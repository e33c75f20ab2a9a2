package views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** The mouse listener of the entries table of InfoDirectory: a double click shows the membership of a group. */
class InfoDirectoryClosure4 extends MouseAdapter {

	private final InfoDirectory panel;

	InfoDirectoryClosure4(InfoDirectory panel) {
		this.panel = panel;
	}

	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2)
			panel.actionMembership();
	}
}
