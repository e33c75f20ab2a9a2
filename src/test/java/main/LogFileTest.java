package main;

import static org.junit.Assert.*;

import comm.SSACommException;
import data.objects.Switch;

import java.io.File;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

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

	@Test
	public void showsAndReplaysALogFileWrittenByTheStandIn() throws Exception {
		File log = File.createTempFile("switch", ".log");
		log.deleteOnExit();
		StandInSwitch.main(new String[] { "--log", log.getPath(), "stubs/sample-switch.state" });
		fixture = new ViewerFixture(log.getPath());
		final SSAViewer viewer = fixture.viewer;
		assertNotNull(viewer.getOnlineFake());
		assertFalse(viewer.session.isOnline());
		assertEquals("SSA Viewer - Samba: 11.1 (22)", viewer.getTitle());
		SSAInfoPanel routes = fixture.show("IncomingCallRoutes");
		JTable table = (JTable) ViewerFixture.find(routes, "jTable");
		assertEquals(3, table.getRowCount());

		final Switch before = viewer.session.getSw();
		fixture.run(new Runnable() {
			public void run() {
				new SSAViewerClosure17(viewer).mouseClicked(null);
			}
		});
		assertNotSame(before, viewer.session.getSw());
		assertEquals(3, viewer.session.getSw().getIncomingCallRoutes().getICRList().size());
		assertEquals(3, table.getRowCount());

		final InfoAnalogTrunk trunk = (InfoAnalogTrunk) fixture.show("Trunk1");
		fixture.run(new Runnable() {
			public void run() {
				trunk.actionTraceAll();
			}
		});
		assertTrue(viewer.session.getSw().getTraceEvents().isStarted());
	}

	@Test
	public void anUnreadableLogFileGivesAnError() throws Exception {
		try {
			SSAViewer.start("stubs/sample-switch.state", true);
			fail("read a state file as a log file");
		} catch (SSACommException e) {
			assertTrue(e.getMessage().indexOf("sample-switch.state") >= 0);
		}
	}
}
