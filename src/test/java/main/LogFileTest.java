package main;

import static org.junit.Assert.*;

import comm.SSACommException;
import data.objects.Switch;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import prop.ViewsProp;
import stub.StandInSwitch;
import views.InfoAnalogTrunk;
import views.SSAInfoPanel;

public class LogFileTest {

	private ViewerFixture fixture;

	@After
	public void stop() {
		if (fixture != null)
			fixture.stop();
	}

	/** Writes the log of the sample switch changed by the lines, as the stand-in does. */
	private static void writeLog(File log, String lines) throws Exception {
		File state = File.createTempFile("switch", ".state");
		state.deleteOnExit();
		String sample = new String(Files.readAllBytes(new File("stubs/sample-switch.state").toPath()), "UTF-8");
		Files.write(state.toPath(), (sample + lines).getBytes("UTF-8"));
		StandInSwitch.main(new String[] { "--log", log.getPath(), state.getPath() });
	}

	private void replay() throws Exception {
		fixture.run(new Runnable() {
			public void run() {
				// The replay is set off through the About menu's click handler, run by the
				// fixture.
				new AboutMenu(fixture.viewer).mouseClicked(null);
			}
		});
	}

	private static JTable table(SSAInfoPanel panel) {
		// Relies on the panel's second child being the scroll pane around its table, as
		// InfoAnalogTrunk adds its title first.
		return (JTable) ((JScrollPane) panel.getComponent(1)).getViewport().getView();
	}

	@Test
	public void showsAndReplaysALogFileWrittenByTheStandIn() throws Exception {
		File log = File.createTempFile("switch", ".log");
		log.deleteOnExit();
		writeLog(log, "");
		fixture = new ViewerFixture(log.getPath());
		final SSAViewer viewer = fixture.viewer;
		assertNotNull(viewer.getOnlineFake());
		assertFalse(viewer.session.isOnline());
		assertEquals("SSA Viewer - Samba: 11.1 (22)", viewer.getTitle());
		JTable routes = (JTable) ViewerFixture.find(fixture.show("IncomingCallRoutes"), "jTable");
		assertEquals(3, routes.getRowCount());

		// a replay of the changed file shows its values in a trunk panel made anew
		SSAInfoPanel before = fixture.show("Trunk1");
		Switch sw = viewer.session.getSw();
		// Rewrites the same log path with two changed values before replaying it.
		writeLog(log, "1.0 = 34\n0.1.2.3.0.1 = 2\n");
		replay();
		// A successful replay replaces the Switch object, the window title and the panel of the
		// selected node.
		assertNotSame(sw, viewer.session.getSw());
		assertEquals("SSA Viewer - SambaV2: 11.1 (22)", viewer.getTitle());
		final InfoAnalogTrunk trunk = (InfoAnalogTrunk) fixture.pane.infoPanel;
		assertNotSame(before, trunk);
		JTable channels = table(trunk);
		assertEquals("01865 555123", channels.getValueAt(0, 7));
		assertEquals(ViewsProp.getString("InfoAnalogTrunk.20"), channels.getValueAt(0, 9));
		assertEquals("Loop Start ICLID", channels.getValueAt(2, 2));

		fixture.run(new Runnable() {
			public void run() {
				trunk.actionTraceAll();
			}
		});
		// The new panel is live: Trace all starts the trace events of the replayed switch.
		assertTrue(viewer.session.getSw().getTraceEvents().isStarted());

		// a file that can no longer be read: said, and what was shown stays
		sw = viewer.session.getSw();
		// With the file deleted, the next replay cannot read it.
		log.delete();
		replay();
		// After the failed replay, the switch, panel and tree node are unchanged, and the status
		// text contains the log path.
		assertSame(sw, viewer.session.getSw());
		assertSame(trunk, fixture.pane.infoPanel);
		assertTrue(viewer.jStatusText.getText().indexOf(log.getPath()) >= 0);
		assertNotNull(fixture.pane.getTreePathForIdent("Trunk1"));
	}

	@Test
	public void anUnreadableLogFileGivesAnError() throws Exception {
		try {
			// The second argument makes start read the path as a log file. A state file is refused
			// with an SSACommException whose message names the file.
			SSAViewer.start("stubs/sample-switch.state", true);
			fail("read a state file as a log file");
		} catch (SSACommException e) {
			assertTrue(e.getMessage().indexOf("sample-switch.state") >= 0);
		}
	}
}
