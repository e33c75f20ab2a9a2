package main;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.tree.TreePath;

import views.InfoJava;

	final class NavTreeKeyListener extends KeyAdapter {
		private final MainSplitPane pane;

		NavTreeKeyListener(MainSplitPane pane) {
			this.pane = pane;
		}

		public void keyPressed(KeyEvent e) {
			TreePath selPath = pane.jNavTree.getSelectionPath();
			if (e.getKeyChar() == '+' && pane.jNavTree.isCollapsed(selPath)) {
				pane.jNavTree.expandPath(selPath);
			} else if (e.getKeyChar() == '-' && pane.jNavTree.isExpanded(selPath)) {
				pane.jNavTree.collapsePath(selPath);
			} else if (e.getKeyCode() == KeyEvent.VK_I
					&& (e.getModifiersEx() & KeyEvent.CTRL_DOWN_MASK) > 0) {
				pane.navKeyPressed = false;
				// The root is selected before the new panel is set, and navKeyPressed is cleared
				// first, so the panel switch is not treated as keyboard navigation.
				pane.jNavTree.setSelectionPath(new TreePath(pane.jNavTree.getModel()
						.getRoot()));
				pane.setInfoPanelWithNewNode(
						InfoJava.class.getName(), "Java Info",
						new Hashtable(), "JAVA_INFO");
			} else if (e.isActionKey()) {
				pane.navKeyPressed = true;
			} else
				pane.navKeyPressed = false;
		}
	}
