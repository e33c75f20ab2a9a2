/*
 * Runs the whole viewer through ViewerFixture on the unchanged sample switch, and shows the Trunk1
 * node as an InfoAnalogTrunk panel before each test. Tests read the channel table as pipe-joined
 * rows, select rows and press buttons found by their localized text, then settle so loads and
 * Swing events finish before asserting. They cover the shown channels, block, unblock and reset, a
 * sorted table across an update, the call details dialog, and tracing of chosen or all channels.
 */
package views;

import static org.junit.Assert.*;

import data.basictypes.AbsoluteTime;
import data.objects.TrunkChannel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Hashtable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import main.MainSplitPane;
import main.SSAViewer;
import main.SSAViewerTest;
import main.ViewerFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prop.MainProp;
import prop.ViewsProp;
import stub.StandInSwitch;

public class InfoAnalogTrunkTest {

	private ViewerFixture fixture;
	private StandInSwitch standIn;
	private SSAViewer viewer;
	private MainSplitPane pane;
	private InfoAnalogTrunk trunk;

	@Before
	public void start() throws Exception {
		fixture = new ViewerFixture(new String[0]);
		standIn = fixture.standIn;
		viewer = fixture.viewer;
		pane = fixture.pane;
		showTrunk();
	}

	@After
	public void stop() {
		fixture.stop();
	}

	private void showTrunk() throws Exception {
		trunk = (InfoAnalogTrunk) fixture.show("Trunk1");
	}

	private void settle() throws Exception {
		fixture.settle();
	}

	/** The enabled component of that type, with that text if not null. */
	private static Component find(Container c, Class type, String text) {
		// Searches depth first, checking a component before its children and skipping disabled
		// ones, so null also results when the wanted button exists but is disabled.
		Component[] cs = c.getComponents();
		for (int i = 0; i < cs.length; i++) {
			String t = cs[i] instanceof JLabel ? ((JLabel) cs[i]).getText()
					: cs[i] instanceof AbstractButton ? ((AbstractButton) cs[i]).getText() : null;
			if (type.isInstance(cs[i]) && cs[i].isEnabled() && (text == null || text.equals(t)))
				return cs[i];
			Component found = cs[i] instanceof Container ? find((Container) cs[i], type, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private JTable table() {
		return (JTable) find(trunk, JTable.class, null);
	}

	/**
	 * Channel n is read from view row n - 1, which holds only while the table is unsorted. Columns
	 * 0 to 9 are joined by "|", and empty cells print as "null".
	 */
	private String row(int channel) {
		StringBuffer sb = new StringBuffer();
		for (int col = 0; col < 10; col++)
			sb.append(col > 0 ? "|" : "").append(table().getValueAt(channel - 1, col));
		return sb.toString();
	}

	/** Selects the rows of the channels and clicks the enabled button of the action. */
	private void click(final String action, final int[] channels) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table().clearSelection();
				for (int i = 0; i < channels.length; i++)
					table().addRowSelectionInterval(channels[i] - 1, channels[i] - 1);
			}
		});
		settle();
		// find skips disabled buttons, so null here means the action is not enabled for this
		// selection.
		final AbstractButton b = (AbstractButton) find(viewer, AbstractButton.class, MainProp.getString("MainSplitPane." + action));
		assertNotNull(action + " is not enabled", b);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
		settle();
	}

	private static String time(long seconds) {
		return new AbsoluteTime(seconds).toString();
	}

	@Test
	public void showsTheChannelsIdleAndInIncomingAndOutgoingCalls() throws Exception {
		assertEquals("1|Line 1|Loop Start ICLID|In Service|7|Connected|" + time(1765009000) + "|01865 555123|User 201|"
				+ ViewsProp.getString("InfoAnalogTrunk.20"), row(1));
		assertEquals("2|Line 2|Loop Start ICLID|In Service|8|Ringing|" + time(1765009505) + "|01234 567890|User 202|"
				+ ViewsProp.getString("InfoAnalogTrunk.21"), row(2));
		assertEquals("3|Line 3|Loop Start|In Service|null|Idle|" + time(1765003600) + "|null|null|null", row(3));
	}

	@Test
	public void blocksUnblocksAndResetsTheSelectedChannel() throws Exception {
		click("Block", new int[] { 3 });
		assertEquals("Out of Service", table().getValueAt(2, 3));
		// With channel 3 blocked, no enabled Block button is left.
		assertNull(find(viewer, AbstractButton.class, MainProp.getString("MainSplitPane.Block")));
		click("Unblock", new int[] { 3 });
		assertEquals("In Service", table().getValueAt(2, 3));
		click("ResetChannel", new int[] { 4 });
		// The reset is checked by the command path StandInSwitch recorded, which is channel 4's
		// path followed by TrunkChannel.ID_RESET.
		assertTrue(standIn.getCommands().contains("0.1.2.4.0." + TrunkChannel.ID_RESET));
	}

	@Test
	public void aSortedTableKeepsItsSelectionOverAnUpdate() throws Exception {
		final JTableHeader header = table().getTableHeader();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Two clicks on the header at x 5 hit the first column, sorting it ascending and
				// then descending. View row 1 then shows channel 3, so the four channels run 4, 3,
				// 2, 1.
				for (int i = 0; i < 2; i++) // by channel, descending
					header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
				table().setRowSelectionInterval(1, 1);
			}
		});
		assertEquals("3", table().getValueAt(1, 0));
		standIn.set("0.1.2.1.0.2 = 2"); // a change of channel 1
		settle();
		// Channel 1 is now in view row 3, and its admin state column shows the new value 2 as "Out
		// of Service".
		assertEquals("Out of Service", table().getValueAt(3, 3));
		assertArrayEquals(new int[] { 1 }, table().getSelectedRows());
		assertNotNull(find(viewer, AbstractButton.class, MainProp.getString("MainSplitPane.Block")));
	}

	@Test
	public void doubleClickShowsTheCallDetails() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				table().setRowSelectionInterval(1, 1);
				// This is a double click at y 20 with row 1 selected. The dialog title ends in 8,
				// the value in column 4 of channel 2's row.
				table().dispatchEvent(new MouseEvent(table(), MouseEvent.MOUSE_CLICKED, 0, 0, 5, 20, 2, false));
			}
		});
		settle();
		Window[] windows = Window.getWindows();
		CallDetailsDialog dialog = null;
		for (int i = 0; i < windows.length; i++)
			if (windows[i] instanceof CallDetailsDialog && windows[i].isShowing())
				dialog = (CallDetailsDialog) windows[i];
		assertEquals(ViewsProp.getString("CallDetailsDialog.0") + " 8", dialog.getTitle());
		JTable details = (JTable) find(dialog, JTable.class, null);
		String[] ends = { "User 202", "Trunk Line 2", "Connected", "Ringing", time(1765009500), time(1765009505), "",
				"01234 567890" };
		// ends is read in pairs: entry i sits in row i / 2 and column 1 + i % 2. So entry 5 is row
		// 2, column 2, and the empty entry 6 is row 3, column 1.
		for (int i = 0; i < ends.length; i++)
			assertEquals(ends[i], String.valueOf(details.getValueAt(i / 2, 1 + i % 2)));
		dialog.dispose();
	}

	@Test
	public void tracesTheSelectedChannelsOrAllAndStopsOnLeaving() throws Exception {
		click("Trace", new int[] { 3 });
		assertNotNull(find(trunk, JLabel.class, ViewsProp.getString("InfoAnalogTrunk.13") + " 3"));
		// Both channel 3 and channel 4 change, but only the traced channel 3 may produce a line.
		standIn.set("0.1.2.3.0.3 = 2");
		standIn.set("0.1.2.4.0.3 = 2");
		settle();
		String[] lines = ((JTextArea) find(trunk, JTextArea.class, null)).getText().split("\n");
		assertEquals(1, lines.length);
		assertTrue(lines[0].endsWith("  0.1.2.3.0.3 = 2"));
		// parse reads a date and time from the start of the line and throws ParseException if
		// there is none; any text after it is ignored.
		DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).parse(lines[0]); // starts with its time
		assertEquals("Out of Service", table().getValueAt(2, 5));

		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Leaving the trunk for another panel must stop the trace, which is checked below.
				pane.setInfoPanelWithNewNode(SSAViewerTest.TinyPanel.class.getName(), "Tiny", new Hashtable(), "Tiny");
			}
		});
		settle();
		assertFalse(pane.getSession().getSw().getTraceEvents().isStarted());
		standIn.set("0.1.2.4.0.2 = 2"); // no longer monitored
		settle();
		// Channel 4 still shows "In Service" in the session's model, since the change came after
		// monitoring ended.
		assertEquals("In Service", ((TrunkChannel) pane.getSession().getSw().getReferencedObject(
				new data.Identifier(new int[] { 0, 1, 2, 4, 0 }))).getAdminState().toLocalizedString());

		showTrunk();
		click("TraceAll", new int[0]);
		assertNotNull(find(trunk, JLabel.class, ViewsProp.getString("InfoAnalogTrunk.12")));
		standIn.set("0.1.2.1.0.2 = 2");
		standIn.set("0.1.2.4.0.3 = 1");
		standIn.set("14.5.1.2 = 11"); // a licence and a route: not the trunk's
		standIn.set("22.0.1.0 = \"01865 555199\"");
		settle();
		String all = ((JTextArea) find(trunk, JTextArea.class, null)).getText();
		// indexOf must be above 0 because each trace line starts with its time, so a state line
		// never sits at position 0.
		assertTrue(all, all.indexOf("  0.1.2.1.0.2 = 2\n") > 0 && all.indexOf("  0.1.2.4.0.3 = 1\n") > 0);
		// Changes outside the trunk are not traced, even when all channels are.
		assertTrue(all, all.indexOf("14.5.1.2") < 0 && all.indexOf("22.0.1.0") < 0);
	}
}
