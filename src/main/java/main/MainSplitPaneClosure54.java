package main;

	final class MainSplitPaneClosure54 implements Runnable {
		private final MainSplitPane.OverloadProtectionTask task;

		MainSplitPaneClosure54(MainSplitPane.OverloadProtectionTask task) {
			this.task = task;
		}

		public void run() {
			if (task.pane.infoPanel != null)
				task.pane.infoPanel.setOverload(task.overload);
		}
	}
