package views;

import comm.SSACommException;

import data.objects.Switch;

import java.util.Vector;

import javax.swing.SwingUtilities;

import main.Session;

/**
 * Thread for the sending of a monitor command for all trunks channels to begin
 * the channel trace.
 */
final class TraceAllTask implements Runnable {
	/** Container of this class. */
	final InfoAnalogTrunk owner;
	
	private final Session session;
	private final Switch sw;
	private final Vector filter;
	TraceAllTask(final InfoAnalogTrunk owner, final Session session, final Switch sw, final Vector filter) {
		this.owner = owner;
		this.session = session;
		this.sw = sw;
		this.filter = filter;
	}
	
	public void run() {
		try {
			// Timestamping is enabled before monitoring starts.
			session.enableTimestamping();
			// The trace listener is added only after monitoring succeeds. The trace itself is
			// started by data from the connection, not here.
			session.monitorData(owner.identChannelTraces,owner.mainPane.getStatusProgressBar(),50);
			/*
			 * get trace event but DO NOT START -> starting is caused by info
			 * elements from data connection
			 */
			sw.getTraceEvents().addDataObjectListener(owner.channelTraceListener);
		} catch (SSACommException e) {
			InfoAnalogTrunk.logger.warning(e.getLocalizedMessage());
			InfoAnalogTrunk.logger.throwing(this.getClass().getName(),
					"actionTraceAll", e); //$NON-NLS-1$
		}
		// The view update is queued on the event thread even when the monitor command failed.
		SwingUtilities.invokeLater(new TraceAllUpdateTask(this,session,sw,filter));
	}
}
