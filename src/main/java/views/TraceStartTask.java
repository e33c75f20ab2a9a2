package views;

import comm.SSACommException;

import data.Identifier;
import data.objects.Switch;

import java.util.Vector;

import javax.swing.SwingUtilities;

import main.Session;

/**
 * Thread for the sending of a monitor command for the currently selected trunk
 * channel as preperation of a trunks channel trace.
 */
final class TraceStartTask implements Runnable {
	/** Container of this class. */
	final InfoAnalogTrunk owner;
	private final Session session;
	/** Vector contains the index (identifier) of the selected channels. */
	private final Vector ids;
	private final Switch sw;
	private final Vector filter;
	
	TraceStartTask(final InfoAnalogTrunk owner, final Session session, final Vector ids, final Switch sw, final Vector filter) {
		this.owner = owner;
		this.session = session;
		this.ids = ids;
		this.sw = sw;
		this.filter = filter;
	}
	
	public void run() {
		try {
			session.enableTimestamping();
			// The selection is stored on the owner before the command, so it stays there even if
			// monitoring fails. Any element that is not an Identifier throws ArrayStoreException,
			// which is not caught here.
			owner.identChannelTraces = (Identifier[]) ids
					.toArray(new Identifier[0]);
			session.monitorData(owner.identChannelTraces,owner.mainPane
					.getStatusProgressBar(),50);
		} catch (SSACommException e) {
			InfoAnalogTrunk.logger.warning(e.getLocalizedMessage());
			InfoAnalogTrunk.logger.throwing(getClass().getName(),
					"actionTrace", e); //$NON-NLS-1$
		}
		
		// The view update is queued on the event thread whether or not monitoring succeeded.
		SwingUtilities.invokeLater(new TraceStartUpdateTask(this,sw, filter));
	}
}
