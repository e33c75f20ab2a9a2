/*
 * Checks Session against a StandInSwitch that serves the sample state file on a port picked at
 * start. Each test gets a freshly started switch and a connected session, and the switch is
 * stopped afterwards. The tests cover a plain retrieval, failing requests, monitored changes that
 * reach data and trace listeners until monitoring stops, and localized enum texts.
 */
package main;

import static org.junit.Assert.*;

import comm.SSACommException;
import data.DataObjectEvent;
import data.DataObjectListener;
import data.Identifier;
import data.basictypes.Cardinal;
import data.enums.AdminStateEnum;
import data.enums.ModuleTypeEnum;
import data.objects.TraceEvents;

import java.io.FileReader;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stub.StandInSwitch;

public class SessionTest {

	private StandInSwitch standIn;
	private Session session;
	/**
	 * Listeners fill this on the Swing thread while the test thread reads it; Vector's methods are
	 * synchronized.
	 */
	private final Vector events = new Vector();

	@Before
	public void connect() throws Exception {
		standIn = new StandInSwitch(new FileReader("stubs/sample-switch.state"));
		session = new Session("127.0.0.1:" + standIn.start(0));
		session.connect();
	}

	@After
	public void stop() {
		standIn.stop();
	}

	private static Identifier[] ids(int[] path) {
		return new Identifier[] { new Identifier(path) };
	}

	/** Waits until the Swing thread has told the listeners. */
	private void settle() throws Exception {
		// The sleep lets the session receive the switch's reply. The empty invokeAndWait then
		// returns only after every event queued before it has run, listener notifications
		// included.
		Thread.sleep(300);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	@Test
	public void retrievesTheControlUnit() throws Exception {
		session.retrieveData(ids(new int[] { 1 }), null, 0);
		assertEquals("Samba: 11.1 (22)", session.getSw().getControlUnit().toString());
		assertTrue(session.isOnline());
		assertEquals(14, session.getConnection().getInterfaceVersion());
	}

	@Test
	public void failedRequestsThrow() throws Exception {
		try {
			// Path 99 is not in the sample state, so the request fails with SSACommException while
			// the session stays online.
			session.retrieveData(ids(new int[] { 99 }), null, 0);
			fail("unknown field retrieved");
		} catch (SSACommException e) {
			assertTrue(session.isOnline());
		}
		standIn.stop();
		try {
			session.retrieveData(ids(new int[] { 1 }), null, 0);
			fail("retrieved from a switch that has gone");
		} catch (SSACommException e) { // still online: not a log file, so requests go on and fail
			assertTrue(session.isOnline());
			assertFalse(session.getConnection().isConnected());
		}
	}

	@Test
	public void monitoredChangesReachListenersUntilStopped() throws Exception {
		session.getSw().addDataObjectListener(new DataObjectListener() {
			public void dataUpdated(DataObjectEvent e) {
				events.add(e.getSource());
			}
		});
		session.getSw().getTraceEvents().addDataObjectListener(new DataObjectListener() {
			public void dataUpdated(DataObjectEvent e) {
				events.add(((TraceEvents.TraceEvent) e.getSource()).getText().getText());
			}
		});
		session.monitorData(ids(new int[] { 4 }), null, 0);
		session.enableTimestamping();
		settle();
		// Drops the events caused by starting monitoring and timestamping, so only the change
		// below is counted.
		events.clear();
		standIn.set("4 = 1");
		settle();
		assertTrue(session.getSw().isOverload());
		// One event comes from the switch object for the overload change, and one is a trace event
		// whose text is the state line as set.
		assertEquals(2, events.size());
		assertSame(session.getSw(), events.get(0));
		assertEquals("4 = 1", events.get(1));

		session.executeCommand(new Identifier(new int[] { 4 }), new data.objects.CardinalCommand(new Cardinal(0)), null, 0);
		settle();
		assertFalse(session.getSw().isOverload());

		session.stopMonitoringData(ids(new int[] { 4 }));
		standIn.set("4 = 1");
		// Monitoring has stopped, so the same change no longer reaches the session and overload
		// stays false.
		settle();
		assertFalse(session.getSw().isOverload());
	}

	@Test
	public void enumsUseTheBundleWhereItHasAText() {
		assertEquals("Out of Service", new AdminStateEnum(new Cardinal(2)).toLocalizedString());
		assertEquals("Samba", new ModuleTypeEnum(new Cardinal(27)).toLocalizedString());
	}
}
