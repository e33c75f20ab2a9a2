/*
 * Action that refreshes the navigation tree. It first enters waiting mode and sets a temporary
 * status text. A background thread then reads trunk numbers, but only while online, reporting on
 * the status progress bar. Afterwards, on the event thread, it rebuilds the tree and sets the
 * final status text. On a communication error it stops waiting and shows an error status with an
 * exclamation icon.
 */
package main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import comm.SSACommException;

import prop.MainProp;

	final class RefreshTreeListener implements ActionListener {
		private final MainSplitPane pane;

		RefreshTreeListener(MainSplitPane pane) {
			this.pane = pane;
		}

		public void actionPerformed(ActionEvent e) {
			pane.viewer.startWaiting();
			pane.viewer.setStatusBarTempText(MainProp
					.getString("MainSplitPane.150"), null);
			// The thread is stored in pane.loadThread, overwriting any earlier reference; a
			// previous refresh thread is neither stopped nor awaited.
			pane.loadThread = new Thread("RefreshTreeLoadThread") {
				public void run() {
					MainSplitPane.logger.finer("Start refresh tree loadThread");

					try {
						if (pane.getSession().isOnline()) {
							pane.getSession().retrieveTrunkNumbers(
									pane.viewer.getJStatusProgressBar(), 30);
						}
						// Tree rebuilding and status updates touch Swing, so they are queued on
						// the event dispatch thread. When offline, this step runs straight away
						// without reading trunk numbers.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								pane.refreshTree(null, null);
								pane.viewer.setStatusBarTempTextAfterWaitingMode(
										MainProp.getString("MainSplitPane.166"), null);
							}
						});
					} catch (SSACommException sscEx) {
						MainSplitPane.logger.warning("Read trunk numbers failed");
						MainSplitPane.logger.throwing(getClass().getName(), "refreshTree", sscEx);
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								// Only the error path calls stopWaiting directly; the success path
								// ends with setStatusBarTempTextAfterWaitingMode instead.
								pane.viewer.stopWaiting();
								pane.viewer.setStatusBarText(MainProp
										.getString("MainSplitPane.155"), new ImageIcon(
										SSAViewer.class
												.getResource("/images/exclamation.gif")));
							}
						});
					}

					MainSplitPane.logger.finer("End refresh tree loadThread");
				}
			};
			pane.loadThread.start();
		}
	}
