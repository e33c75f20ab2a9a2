/*
 * Clears the pane's navKeyPressed flag on every mouse press in the navigation tree. A mouse
 * selection is therefore never counted as keyboard navigation.
 */
package main;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

	final class NavTreeMouseListener extends MouseAdapter {
		private final MainSplitPane pane;

		NavTreeMouseListener(MainSplitPane pane) {
			this.pane = pane;
		}

		public void mousePressed(MouseEvent e) {
			pane.navKeyPressed = false;

			if (e.getPoint().getX() < 5 && e.getPoint().getY() < 5) {
				e.getModifiers();
			}
		}
	}
