package views;

import data.objects.Switch;

import java.util.Vector;

import main.Session;

/**
 * Method for setup and start the user interface elements for the reaction on
 * incoming trace events. The trace events are started directly if the session
 * reads from a log file.
 */
final class TraceAllUpdateTask implements Runnable {

	/** Parent class. */
	final TraceAllTask parent;
	/** Parameter of this class. */
	private final Session session;
	/** Parameter of this class. */
	private final Switch sw;
	/** Parameter of this class. */
	private final Vector filter;
	
	TraceAllUpdateTask(final TraceAllTask parent, final Session session, final Switch sw, final Vector filter) {
		this.parent = parent;
		this.session = session;
		this.sw = sw;
		this.filter = filter;
	}
	
	public void run() {
		parent.owner.setTraceLabelText(true, true);

		// Only a log-file session starts the trace events here; for any other session the flag,
		// table and buttons are still updated without calling start.
		if (session.isLogFile()) {
			sw.getTraceEvents().start(filter);
		}
		// The flag is set before the column refresh and button update so both see the started
		// state.
		parent.owner.traceIsStarted = true;
		parent.owner.channelTableModel.refreshColumn(4);
		parent.owner.fireButtonStateChanged();
	}
}
