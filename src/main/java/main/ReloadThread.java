/*
 * Background thread that reloads the currently shown info panel. While online it loads the panel's
 * initial data with the reload flag, then refreshes the panel on the event thread unless the
 * footer is in pause mode. If anything throws, the node is switched to the InfoNoLongerValid panel
 * class and reselected so that panel is displayed. Waiting mode is stopped in both cases.
 */
package main;

import javax.swing.SwingUtilities;

	final class ReloadThread extends Thread {
		private final MainSplitPane pane;

		private final boolean reload;

		private final MainSplitPane.SSATreeNode ssaNode;

		ReloadThread(MainSplitPane pane, String name, boolean doReload,
				MainSplitPane.SSATreeNode nodeToSelect) {
			super(name);
			this.pane = pane;
			this.reload = doReload;
			this.ssaNode = nodeToSelect;
		}

		public void run() {
			MainSplitPane.logger.fine("enter reload thread");
			try {
				if (pane.getSession().isOnline()) {
					pane.infoPanel.loadInitialData(reload);
				}
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// With pauseMode set, the data is still loaded but the visible panel is
						// not refreshed.
						if (!pane.jFooterPanel.pauseMode)
							pane.infoPanel.refresh();
					}
				});
			} catch (Exception ex) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						ssaNode.setInfoPanelClassName(MainSplitPane.InfoNoLongerValid.class.getName());
						// Clearing first makes the following setSelectionPath a real selection
						// change, even when the node was already selected, so the new panel class
						// takes effect.
						pane.jNavTree.clearSelection();
						pane.jNavTree
								.setSelectionPath(pane
										.getTreePathForIdent(ssaNode.getIdent()));
					}
				});
			}

			// This runs on the worker thread and may run before the queued event-thread tasks
			// above.
			pane.viewer.stopWaiting();
			MainSplitPane.logger.fine("leave reload thread");
		}
	}
