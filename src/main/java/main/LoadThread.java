/*
 * Background thread that prepares the pane's new info panel. It loads initial data only while the
 * session is online, then starts the panel's data object listeners, and finally shows the panel.
 * On a communication failure the old panel is restored, with the exception passed along.
 */
package main;

import comm.SSACommException;

import javax.swing.SwingUtilities;

	final class LoadThread extends Thread {
		private final MainSplitPane pane;

		LoadThread(MainSplitPane pane, String name) {
			super(name);
			this.pane = pane;
		}

		public void run() {
			MainSplitPane.logger.fine("enter load thread");
			try {
				if (pane.getSession().isOnline()) {
					pane.newInfoPanel.loadInitialData(false);
				}
				pane.newInfoPanel.startDataObjectListeners();
				// Showing and recovering touch Swing components, so both are queued on the event
				// dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								pane.showNewInfoPanel();
							}
						});
			} catch (final SSACommException e) {
				MainSplitPane.logger.info(e.getLocalizedMessage());
				MainSplitPane.logger.throwing("loadThread", "run", e);
				SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								pane.recoverOldInfoPanel(e);
							}
						});
			}

			MainSplitPane.logger.fine("leave load thread");
		}
	}
