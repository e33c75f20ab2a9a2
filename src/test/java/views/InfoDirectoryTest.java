/*
 * Starts the viewer on the sample switch with a "version = n" state line, so each test picks the
 * interface version, and shows the Directory node as an InfoDirectory panel. Tests read values
 * beside captions and in named tables. They check version-dependent hiding, refresh of new
 * entries, group membership, and a Conflicts button that follows an alarm state. Each test calls
 * open itself: there is no @Before, and stop expects the fixture to be set.
 */
package views;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import main.MainSplitPane;
import main.ViewerFixture;

import org.junit.After;
import org.junit.Test;

import prop.MainProp;
import prop.ViewsProp;
import stub.StandInSwitch;

public class InfoDirectoryTest {

	private ViewerFixture fixture;
	private StandInSwitch standIn;
	private MainSplitPane pane;

	/** Starts the viewer on the sample switch at that interface version and selects Directory. */
	private InfoDirectory open(int version) throws Exception {
		fixture = new ViewerFixture(new String[] { "version = " + version });
		standIn = fixture.standIn;
		pane = fixture.pane;
		return (InfoDirectory) fixture.show("Directory");
	}

	@After
	public void stop() {
		fixture.stop();
	}

	private SSAInfoPanel run(Runnable r) throws Exception {
		return fixture.run(r);
	}

	/** The component named name, the button showing name, or the one after the label showing it. */
	private static Component find(Container c, String name) {
		// A name match, or a button with that text, returns the component itself. A label with
		// that text returns its next sibling, the value placed after a caption. A matching label
		// with nothing after it yields nothing.
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			if (name.equals(cs[i].getName()) || cs[i] instanceof JButton && name.equals(((JButton) cs[i]).getText()))
				return cs[i];
			if (cs[i] instanceof JLabel && name.equals(((JLabel) cs[i]).getText()) && i + 1 < cs.length)
				return cs[i + 1];
			Component f = cs[i] instanceof Container ? find((Container) cs[i], name) : null;
			if (f != null)
				return f;
		}
		return null;
	}

	private static String text(Container c, String key) {
		// Looks up the caption from the bundle key and returns the text of the label placed after
		// it.
		return ((JLabel) find(c, ViewsProp.getString(key))).getText();
	}

	@Test
	public void showsCountsAndTables() throws Exception {
		InfoDirectory dir = open(14);
		assertEquals("2", text(dir, "InfoDirectory.10")); // three peers, this switch among them
		assertEquals("3", text(dir, "InfoDirectory.25"));
		assertEquals("1", text(dir, "InfoDirectory.26"));
		assertEquals("2", text(dir, "InfoDirectory.27"));
		assertEquals("1", text(dir, "InfoDirectory.28"));
		assertEquals("8", text(dir, "InfoDirectory.12"));
		// Both tables are found by component name, not by caption.
		JTable sources = (JTable) find(dir, "jSourceTable"), entries = (JTable) find(dir, "jTable");
		assertEquals(2, sources.getRowCount());
		assertEquals("HTTP", sources.getValueAt(1, 0));
		assertEquals("Failed", sources.getValueAt(1, 5));
		assertEquals(8, entries.getRowCount());
		assertEquals("Sales", entries.getValueAt(3, 0));
		assertEquals("Group", entries.getValueAt(3, 2));
		assertEquals("Remote", entries.getValueAt(4, 4));
	}

	@Test
	public void belowVersion5HidesSourcesAndUsers() throws Exception {
		InfoDirectory dir = open(4);
		assertFalse(find(dir, "jSourcePanel").isVisible());
		// find on a caption returns the value after it, so it is that value which must be hidden
		// here.
		assertFalse(find(dir, ViewsProp.getString("InfoDirectory.25")).isVisible());
		assertEquals("8", text(dir, "InfoDirectory.9"));
	}

	@Test
	public void refreshShowsANewEntry() throws Exception {
		final InfoDirectory dir = open(14);
		// Fields 0 and 1 of a new entry 8 are added after the panel has loaded, so only the
		// refresh can bring them in. The count goes from 8 to 9, and the entry lands in row 8.
		standIn.set("15.3.8.0.0 = \"Fay Fox\"");
		standIn.set("15.3.8.0.1 = \"204\"");
		// The refresh keeps the same panel in place rather than showing a new one.
		assertSame(dir, run(new Runnable() {
			public void run() {
				dir.actionRefresh();
			}
		}));
		assertEquals("9", text(dir, "InfoDirectory.12"));
		assertEquals("Fay Fox", ((JTable) find(dir, "jTable")).getValueAt(8, 0));
	}

	@Test
	public void membershipOnlyForGroups() throws Exception {
		InfoDirectory dir = open(14);
		final JTable entries = (JTable) find(dir, "jTable");
		// Selection is set straight from the test thread; row 3 holds the group Sales.
		entries.setRowSelectionInterval(0, 0);
		assertFalse(dir.isMembershipPossible());
		entries.setRowSelectionInterval(3, 3);
		assertTrue(dir.isMembershipPossible());
		SSAInfoPanel members = run(new Runnable() {
			public void run() { // a double click on the group row
				// run returns the panel shown after the double click, which here lists the group's
				// members.
				entries.dispatchEvent(new MouseEvent(entries, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
			}
		});
		JTable table = (JTable) find(members, "jTable");
		assertEquals(2, table.getRowCount());
		assertEquals("203", table.getValueAt(1, 0));
		assertEquals("Carol Clark", table.getValueAt(1, 1));
	}

	@Test
	public void conflictsOnlyWhileTheAlarmIsRaised() throws Exception {
		final InfoDirectory dir = open(14);
		// The button is found on the whole pane by its MainProp label, and the same object is
		// checked across both Directory panels.
		JButton button = (JButton) find(pane, MainProp.getString("MainSplitPane.Conflicts"));
		assertTrue(button.isEnabled());
		JTable conflicts = (JTable) find(run(new Runnable() {
			public void run() {
				dir.actionConflicts();
			}
		}), "jTable");
		assertEquals("300", conflicts.getValueAt(1, 0));
		assertEquals("Sales (Configuration), Support (SCN 192.168.42.3)", conflicts.getValueAt(1, 1));
		standIn.set("15.6.0.0 = 0"); // the alarm is cleared ...
		// Showing Directory again reloads it, and the cleared alarm disables the button.
		final InfoDirectory again = (InfoDirectory) fixture.show("Directory");
		assertFalse(button.isEnabled());
		standIn.set("15.6.0.0 = 1"); // ... and raised again
		run(new Runnable() {
			public void run() {
				again.actionRefresh();
			}
		});
		assertTrue(button.isEnabled());
	}
}
