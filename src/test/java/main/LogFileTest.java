package main;

import static org.junit.Assert.*;

import comm.SSACommException;
import data.objects.Switch;

import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import stub.StandInSwitch;
import views.InfoAnalogTrunk;
import views.SSAInfoPanel;

public class LogFileTest {

	private SSAViewer viewer;

	@After
	public void stop() {
		if (viewer != null)
			viewer.dispose();
	}

	/** Waits until the loads and the Swing thread are done; gives the shown panel. */
	private SSAInfoPanel settle(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		Thread.sleep(700);
		MainSplitPane pane = (MainSplitPane) viewer.jMainPane;
		while (pane.loadThread != null && pane.loadThread.isAlive())
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		return pane.infoPanel;
	}

	private SSAInfoPanel show(final String ident) throws Exception {
		return settle(new Runnable() {
			public void run() {
				((MainSplitPane) viewer.jMainPane).navigateTo(ident);
			}
		});
	}

	@Test
	public void showsAndReplaysALogFileWrittenByTheStandIn() throws Exception {
		File log = File.createTempFile("switch", ".log");
		log.deleteOnExit();
		StandInSwitch.main(new String[] { "--log", log.getPath(), "stubs/sample-switch.state" });
		viewer = SSAViewer.start(log.getPath(), true);
		assertNotNull(viewer.getOnlineFake());
		assertFalse(viewer.session.isOnline());
		assertEquals("SSA Viewer - Samba: 11.1 (22)", viewer.getTitle());
		SSAInfoPanel routes = show("IncomingCallRoutes");
		JTable table = (JTable) ViewerFixture.find(routes, "jTable");
		assertEquals(3, table.getRowCount());

		final Switch before = viewer.session.getSw();
		settle(new Runnable() {
			public void run() {
				new SSAViewerClosure17(viewer).mouseClicked(null);
			}
		});
		assertNotSame(before, viewer.session.getSw());
		assertEquals(3, viewer.session.getSw().getIncomingCallRoutes().getICRList().size());
		assertEquals(3, table.getRowCount());

		final InfoAnalogTrunk trunk = (InfoAnalogTrunk) show("Trunk1");
		settle(new Runnable() {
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
