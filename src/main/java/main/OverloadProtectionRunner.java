/*
 * Runnable that pushes a task's overload value to the pane's current info panel. It does nothing
 * while no panel is set.
 */
package main;

	final class OverloadProtectionRunner implements Runnable {
		private final MainSplitPane.OverloadProtectionTask task;

		OverloadProtectionRunner(MainSplitPane.OverloadProtectionTask task) {
			this.task = task;
		}

		public void run() {
			if (task.pane.infoPanel != null)
				task.pane.infoPanel.setOverload(task.overload);
		}
	}
