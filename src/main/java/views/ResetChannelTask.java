package views;

import comm.SSACommException;

import data.Identifier;

/**
 * Thread for the sending of a 'ResetCommand' for the ID trunk channel.
 */
final class ResetChannelTask implements Runnable {
	/** Container of this class. */
	final InfoAnalogTrunk owner;
	private final Identifier id;

	ResetChannelTask(final InfoAnalogTrunk owner, final Identifier id) {
		this.owner = owner;
		this.id = id;
	}
	
	/**
	 * Runs off the event thread. A failed command is only logged, with no retry and no message in
	 * the view.
	 */
	public void run() {
		try {
			// TODO language text for progress bar
			owner.mainPane.getSession().executeCommand(id,owner.mainPane.getStatusProgressBar(), 40);
		} catch (SSACommException e) {
			// TODO correct logging and error handling
			InfoAnalogTrunk.logger.warning(new StringBuffer("Can't execute reset command: ").append(e.getMessage()).toString());
		}
	}
}
