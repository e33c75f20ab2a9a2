package main;

import java.awt.Component;
import java.awt.Container;
import java.io.FileReader;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import stub.StandInSwitch;
import views.SSAInfoPanel;

/** The viewer as a user starts it, on the stand-in with the sample switch and the given state lines. */
public class ViewerFixture {

	public final StandInSwitch standIn;
	public final String address;
	public final SSAViewer viewer;
	public final MainSplitPane pane;

	public ViewerFixture(String[] lines) throws Exception {
		this(new StandInSwitch(new FileReader("stubs/sample-switch.state")), lines, null);
	}

	/** The viewer on a log file, as -logfile starts it. */
	public ViewerFixture(String logFile) throws Exception {
		this(null, null, logFile);
	}

	private ViewerFixture(StandInSwitch standIn, String[] lines, String logFile) throws Exception {
		this.standIn = standIn;
		for (int i = 0; standIn != null && i < lines.length; i++)
			standIn.set(lines[i]);
		address = standIn != null ? "127.0.0.1:" + standIn.start(0) : logFile;
		viewer = SSAViewer.start(address, standIn == null);
		pane = (MainSplitPane) viewer.jMainPane;
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				viewer.setVisible(true);
			}
		});
	}

	public void stop() {
		viewer.dispose();
		if (standIn != null)
			standIn.stop();
	}

	/** Runs r on the Swing thread, waits for the loads it starts and gives the panel shown then. */
	public SSAInfoPanel run(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		// The sleep lets the work started by r begin before the loop checks for it. The loop then
		// waits while a load thread runs or the glass pane is up.
		Thread.sleep(700);
		while (pane.loadThread != null && pane.loadThread.isAlive() || viewer.getGlassPane().isVisible())
			Thread.sleep(50);
		// Two empty rounds: events posted by the load run in the first, and events those post in
		// turn run in the second.
		for (int i = 0; i < 2; i++)
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
		return pane.infoPanel;
	}

	/** Waits until the loads and the Swing thread are done. */
	public void settle() throws Exception {
		run(new Runnable() {
			public void run() {
			}
		});
	}

	/** Selects the node with that ident and gives its panel once loaded. */
	public SSAInfoPanel show(final String ident) throws Exception {
		return run(new Runnable() {
			public void run() {
				pane.navigateTo(ident);
			}
		});
	}

	/** Clicks the footer button of the action (e.g. "Refresh") and waits for what it starts. */
	public SSAInfoPanel click(final String action) throws Exception {
		return run(new Runnable() {
			public void run() {
				button(action).doClick();
			}
		});
	}

	public JButton button(String action) {
		return (JButton) pane.jFooterPanel.buttons.get(action);
	}

	/** The component named name, or the button or label showing that text. */
	public static Component find(Container c, String name) {
		// Depth first, and the first match wins. A name match counts as much as a button or label
		// showing that text.
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (name.equals(cs[i].getName()) || cs[i] instanceof AbstractButton && name.equals(((AbstractButton) cs[i]).getText())
					|| cs[i] instanceof javax.swing.JLabel && name.equals(((javax.swing.JLabel) cs[i]).getText()))
				return cs[i];
			// Only when nothing matched at this level is the child searched.
			Component f = cs[i] instanceof Container ? find((Container) cs[i], name) : null;
			if (f != null)
				return f;
		}
		return null;
	}
}
