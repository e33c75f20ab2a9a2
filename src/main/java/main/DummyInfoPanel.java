/*
 * Placeholder info panel titled "Dummy" whose load, stop-monitoring and refresh hooks do nothing.
 * It only hands its init data to the base panel and keeps the split pane.
 */
package main;

import java.util.Hashtable;

import views.SSAInfoPanel;

	final class DummyInfoPanel extends SSAInfoPanel {
		private final MainSplitPane pane;

		public String getTitle() {
			return "Dummy";
		}

		DummyInfoPanel(MainSplitPane pane, Hashtable initData) {
			super(initData);
			this.pane = pane;
		}

		public void loadInitialData(boolean reload) {}

		public void stopMonitoring(String newTreeNodeIdent) {}

		public void refresh() {}

		private static final long serialVersionUID = -4961340979407278841L;
	}
