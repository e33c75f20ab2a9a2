package views;

import comm.SSACommException;

import data.Identifier;
import data.objects.CardinalCommand;

/**
 * Thread for the sending of a specified CardinalCommand ('block' or 'unblock')
 * for the currently selected trunk channel.
 */
final class ChannelCommandTask implements Runnable {
	/** Container of this class. */
	final InfoAnalogTrunk owner;
	private final Identifier id;
	private final CardinalCommand cmd;

	ChannelCommandTask(final InfoAnalogTrunk owner, final Identifier id, final CardinalCommand cmd) {
		this.owner = owner;
		this.id = id;
		this.cmd = cmd;
	}
	
	/**
	 * Runs through startInLoadThread, off the event dispatch thread; a failure is logged and not
	 * rethrown, so the load thread ends normally.
	 */
	public void run() {
		try {
			// TODO language text for progress bar
			owner.mainPane.getSession().executeCommand(id, cmd, owner.mainPane.getStatusProgressBar(), 50);
		} catch (SSACommException e) {
			// TODO correct logging and error handling
			InfoAnalogTrunk.logger.warning(new StringBuffer("Can't execute AdminStateChangeRequest: ").append(e.getMessage()).toString());
		}
	}
}
