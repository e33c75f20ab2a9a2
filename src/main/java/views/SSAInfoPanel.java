package views;

import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import main.MainSplitPane;
import comm.SSACommException;
import prop.ViewsProp;

/**
 * A panel shown right of the tree. Its params hold the node's "Ident" and the
 * pane ("MainPane"). Per action X of the footer buttons: canX() shows the
 * button, isXPossible() enables it, actionX() runs it; by default no action is
 * offered.
 */
public abstract class SSAInfoPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	protected Hashtable params;

	protected MainSplitPane mainPane;

	public SSAInfoPanel(Hashtable params) {
		this.params = params;
		mainPane = (MainSplitPane) params.get("MainPane");
	}

	public abstract String getTitle();

	/** Asks the switch for the panel's data (not on the Swing thread). */
	public abstract void loadInitialData(boolean reload) throws SSACommException;

	/** Shows the data that is there. */
	public abstract void refresh();

	public abstract void stopMonitoring(String newNodeIdent);

	public void startDataObjectListeners() {}

	public void stopDataObjectListeners(String newNodeIdent) {}

	/** Says in the status bar that the switch is (no longer) in overload protection. */
	public void setOverload(boolean overload) {
		mainPane.viewer.setStatusBarText(ViewsProp.getString(overload ? "SSAInfoPanel.0" : "SSAInfoPanel.1"),
				overload ? new ImageIcon(SSAInfoPanel.class.getResource("/images/exclamation.gif")) : null);
	}

	/** Makes the pane read the buttons again. */
	public void fireButtonStateChanged() {
		if (mainPane != null)
			mainPane.handleButtonStateChanged();
	}

	public static String getValue(Object o) {
		return o == null ? "" : o.toString();
	}

	public boolean canRefresh() { return false; }
	public boolean isRefreshPossible() { return false; }
	public void actionRefresh() {}
	public boolean canPauseResume() { return false; }
	public boolean isPauseResumePossible() { return false; }
	public void actionPause() {}
	public void actionResume() {}
	public boolean canSelect() { return false; }
	public boolean isSelectPossible() { return false; }
	public void actionSelect() {}
	public boolean canMembership() { return false; }
	public boolean isMembershipPossible() { return false; }
	public void actionMembership() {}
	public boolean canConflicts() { return false; }
	public boolean isConflictsPossible() { return false; }
	public void actionConflicts() {}
	public boolean canResetExtension() { return false; }
	public boolean isResetExtensionPossible() { return false; }
	public void actionResetExtension() {}
	public boolean canUnsubscribeExtension() { return false; }
	public boolean isUnsubscribeExtensionPossible() { return false; }
	public void actionUnsubscribeExtension() {}
	public boolean canBlock() { return false; }
	public boolean isBlockPossible() { return false; }
	public void actionBlock() {}
	public boolean canUnblock() { return false; }
	public boolean isUnblockPossible() { return false; }
	public void actionUnblock() {}
	public boolean canResetChannel() { return false; }
	public boolean isResetChannelPossible() { return false; }
	public void actionResetChannel() {}
	public boolean canTrace() { return false; }
	public boolean isTracePossible() { return false; }
	public void actionTrace() {}
	public boolean canTraceAll() { return false; }
	public boolean isTraceAllPossible() { return false; }
	public void actionTraceAll() {}
}
