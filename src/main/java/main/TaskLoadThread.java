/*
 * Runs a given task on a named background thread, logging any exception instead of letting it end
 * the thread. The viewer's waiting mode is stopped after the task whether it succeeded or failed.
 */
package main;

	final class TaskLoadThread extends Thread {
		TaskLoadThread(MainSplitPane pane, String name, Runnable task) {
			super(name);
			this.pane = pane;
			this.task = task;
		}

		public void run() {
			MainSplitPane.logger.fine("enter load thread");
			try {
				task.run();
			} catch (Exception ex) {
				MainSplitPane.logger.warning("Stop loading");
				MainSplitPane.logger.throwing(getClass().getName(),
						"loadThread started by startInLoadThread", ex);
			}

			// Reached after both normal and failed runs, so the waiting state never stays on after
			// an exception.
			pane.viewer.stopWaiting();
			MainSplitPane.logger.fine("leave load thread");
		}

		private final MainSplitPane pane;

		private final Runnable task;
	}
