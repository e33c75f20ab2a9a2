/*
 * Starts the viewer on the sample switch with extra state lines and a chosen interface version,
 * then walks the extension lists. Tests check the columns each kind of list shows per version,
 * moving from a row to its extension, and the reset and unsubscribe commands. Commands are read
 * from what StandInSwitch recorded, and the record is cleared before each action so only that
 * action's commands are compared.
 */
package views;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import main.MainSplitPane;
import main.ViewerFixture;

import org.junit.After;
import org.junit.Test;

import stub.StandInSwitch;

public class InfoExtensionListTest {

	private ViewerFixture fixture;
	private StandInSwitch standIn;
	private MainSplitPane pane;

	/** Starts the viewer on the sample switch at that interface version, with these state lines. */
	private void open(int version, String... lines) throws Exception {
		// A test may open several times, so the earlier viewer and switch are stopped first. stop
		// skips the first call, when no fixture exists yet.
		stop();
		// copyOf pads the copy with one null slot, which takes the version line, so the version is
		// set after all given lines.
		String[] state = Arrays.copyOf(lines, lines.length + 1);
		state[lines.length] = "version = " + version;
		fixture = new ViewerFixture(state);
		standIn = fixture.standIn;
		pane = fixture.pane;
	}

	@After
	public void stop() {
		if (fixture != null)
			fixture.stop();
	}

	private SSAInfoPanel run(Runnable r) throws Exception {
		return fixture.run(r);
	}

	private InfoExtensionList show(final String ident) throws Exception {
		return (InfoExtensionList) run(new Runnable() {
			public void run() {
				pane.navigateTo(ident);
			}
		});
	}

	/** The column names and the values of one row, as shown. */
	private static String row(JTable t, int row) {
		String s = "";
		for (int col = 0; col < t.getColumnCount(); col++)
			s += (col == 0 ? "" : "|") + t.getColumnName(col) + "=" + t.getValueAt(row, col);
		return s;
	}

	/** Selects the rows (all when null) and runs the action. */
	private void act(final InfoExtensionList list, final int[] rows, final boolean reset) throws Exception {
		standIn.getCommands().clear();
		run(new Runnable() {
			public void run() {
				list.getJTable().clearSelection();
				// When rows is null the loop ends at once and all rows are selected instead.
				for (int i = 0; rows != null && i < rows.length; i++)
					list.getJTable().addRowSelectionInterval(rows[i], rows[i]);
				if (rows == null)
					list.getJTable().selectAll();
				if (reset)
					list.actionResetExtension();
				else
					list.actionUnsubscribeExtension();
			}
		});
	}

	/** The text of the label after the label showing text. */
	private static String field(Container c, String text) {
		Component[] cs = c.getComponents();
		// Only direct children of c are searched, and the component after the matching label must
		// itself be a label.
		for (int i = 0; i + 1 < cs.length; i++)
			if (cs[i] instanceof JLabel && text.equals(((JLabel) cs[i]).getText()))
				return ((JLabel) cs[i + 1]).getText();
		return null;
	}

	@Test
	public void listsShowTheColumnsOfTheirKindAndVersion() throws Exception {
		open(14);
		final InfoExtensionList avaya = show("Avaya IP Phones");
		String first = "Extension=201|IP Address=192.168.42.21|MAC Address=00:04:0d:12:34:01|Phone Type=9608"
				+ "|Firmware Version=6.8.5|Secondary Gatekeeper=No";
		assertEquals(first, row(avaya.getJTable(), 0));
		assertEquals(3, avaya.getJTable().getRowCount());
		assertSame(avaya, run(new Runnable() { // a second refresh (the tree's) keeps the columns
			public void run() {
				avaya.refresh();
			}
		}));
		assertEquals(first, row(avaya.getJTable(), 0));
		assertEquals("Extension=302|IP Address=192.168.42.32|MAC Address=00:1a:2b:3c:4d:32",
				row(show("Open H.323 Phones").getJTable(), 1));
		assertEquals("Extension=403|Phone Type=3720|Subscription State=Not Subscribed",
				row(show("DECT Extensions12").getJTable(), 2));
		// As the expected rows show, version 4 drops the Secondary Gatekeeper column and version 2
		// drops the Firmware Version column.
		open(4);
		assertEquals("Extension=202|IP Address=192.168.42.22|MAC Address=00:04:0d:12:34:02|Phone Type=9611G"
				+ "|Firmware Version=6.8.5", row(show("Avaya IP Phones").getJTable(), 1));
		open(2);
		assertEquals("Extension=203|IP Address=192.168.42.23|MAC Address=00:04:0d:12:34:03|Phone Type=1616"
				+ "|Secondary Gatekeeper=No",
				row(show("Avaya IP Phones").getJTable(), 2));
	}

	@Test
	public void selectGoesToTheExtension() throws Exception {
		open(14);
		final InfoExtensionList avaya = show("Avaya IP Phones");
		SSAInfoPanel ext = run(new Runnable() {
			public void run() {
				avaya.getJTable().setRowSelectionInterval(1, 1);
				assertTrue(avaya.isSelectPossible());
				avaya.actionSelect();
			}
		});
		// The tree is the view of the scroll pane that is the first child of the left panel.
		JTree tree = (JTree) ((JScrollPane) ((JPanel) pane.getLeftComponent()).getComponent(0)).getViewport().getView();
		// Row 1 is extension 202, so the tree's selection moves to its node and its panel shows
		// 202's address.
		assertEquals("0.10.8.1.2", ((MainSplitPane.SSATreeNode) tree.getSelectionPath().getLastPathComponent()).getIdent());
		assertEquals("192.168.42.22", field(ext, "IP Address:"));
		assertEquals("Yes", field(ext, "Secondary Gatekeeper:"));
		final JTable dect = show("DECT Extensions12").getJTable();
		for (int clicks = 1; clicks <= 2; clicks++) {
			final int count = clicks;
			ext = run(new Runnable() { // a click on a row selects it, a double click goes to its extension
				public void run() {
					Rectangle r = dect.getCellRect(2, 0, true);
					dect.setRowSelectionInterval(2, 2);
					dect.dispatchEvent(new MouseEvent(dect, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, count, false));
				}
			});
			// Only the double click leaves the list for an InfoExtension panel, so after the loop
			// ext is the extension of row 2, 403.
			assertEquals(count == 2, ext instanceof InfoExtension);
		}
		assertEquals("Not Subscribed", field(ext, "Subscription State:"));
		// A DECT extension panel has no IP Address caption, so field gives null.
		assertNull(field(ext, "IP Address:"));
	}

	@Test
	public void resetAndUnsubscribeReachTheSwitch() throws Exception {
		open(14);
		InfoExtensionList avaya = show("Avaya IP Phones");
		// Avaya phones can be reset but not unsubscribed; DECT extensions are the other way round.
		assertTrue(avaya.canResetExtension());
		assertFalse(avaya.canUnsubscribeExtension());
		act(avaya, new int[] { 0, 2 }, true);
		// Selected rows give one command per extension, in row order.
		assertEquals(Arrays.asList(new String[] { "0.10.8.1.1.0.24", "0.10.8.1.3.0.24" }), standIn.getCommands());
		act(avaya, null, true);
		// With every row of the single group selected, one group command replaces the
		// per-extension ones.
		assertEquals(Arrays.asList(new String[] { "0.10.8.3" }), standIn.getCommands());

		InfoExtensionList dect = show("DECT Extensions12");
		assertFalse(dect.canResetExtension());
		assertTrue(dect.canUnsubscribeExtension());
		dect.getJTable().setRowSelectionInterval(2, 2); // 403 is not subscribed
		// With only that row selected, unsubscribing is not possible.
		assertFalse(dect.isUnsubscribeExtensionPossible());
		act(dect, new int[] { 0, 1 }, false);
		assertEquals(Arrays.asList(new String[] { "0.12.8.1.1.0.32", "0.12.8.1.2.0.32" }), standIn.getCommands());
		act(dect, null, false);
		assertEquals(Arrays.asList(new String[] { "0.12.8.4" }), standIn.getCommands());

		// Extension 501 goes under 0.13, and extensions 601 and 602 go under 0.14, so each list
		// now spans two groups.
		open(14, "0.13.0 = 2", "0.13.1 = 1", "0.13.8.1.1.1 = \"501\"", "0.14.0 = 2", "0.14.1 = 3", // second groups
				"0.14.8.1.1.1 = \"601\"", "0.14.8.1.1.0.5 = 1", "0.14.8.1.2.1 = \"602\"", "0.14.8.1.2.0.5 = 1");
		avaya = show("Avaya IP Phones");
		// Row 3 follows the three rows of the first group.
		act(avaya, new int[] { 3 }, true); // 501, of the second group
		assertEquals(Arrays.asList(new String[] { "0.13.8.1.1.0.24" }), standIn.getCommands());
		act(avaya, null, true); // all of both groups
		// Selecting all rows across two groups gives one command per extension rather than group
		// commands.
		assertEquals(Arrays.asList(new String[] { "0.10.8.1.1.0.24", "0.10.8.1.2.0.24", "0.10.8.1.3.0.24",
				"0.13.8.1.1.0.24" }), standIn.getCommands());
		dect = show("DECT Extensions14"); // the second DECT group
		act(dect, new int[] { 1 }, false);
		assertEquals(Arrays.asList(new String[] { "0.14.8.1.2.0.32" }), standIn.getCommands());
		act(dect, null, false);
		// Shown alone in its list, the second DECT group gets a single group command when all its
		// rows are selected.
		assertEquals(Arrays.asList(new String[] { "0.14.8.4" }), standIn.getCommands());
	}
}
