package views;

import data.objects.Switch;

import java.util.Vector;

/**
 * Method for setup and start the user interface elements for the reaction on
 * incoming trace events.
 */
final class TraceStartUpdateTask implements Runnable {
	/** Parent class. */
	final TraceStartTask parent;
	/** Parameter. */
	private final Switch sw;
	/** Parameter. */
	private final Vector filter;
	
	TraceStartUpdateTask(final TraceStartTask parent, final Switch sw, final Vector filter) {
		this.parent = parent;
		this.sw = sw;
		this.filter = filter;
	}
	
	public void run() {
		parent.owner.setTraceLabelText(false, true);

		// get trace event and start filter
		sw.getTraceEvents().addDataObjectListener(parent.owner.channelTraceListener);
		// Unlike the all-trace task, start is always called, after the channel listener is
		// registered so it is attached from the start.
		sw.getTraceEvents().start(filter);
		// set state and refresh table
		parent.owner.traceIsStarted = true;
		parent.owner.channelTableModel.refreshColumn(4);
		parent.owner.fireButtonStateChanged();
	}
}
