package views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for the channel table. Double click on table row will start
 * the call detail dialog.
 * 
 */
final class ChannelTableMouseListener extends MouseAdapter {
	/** Container of this class. */
	final InfoAnalogTrunk owner;

	ChannelTableMouseListener(final InfoAnalogTrunk owner) {
		this.owner = owner;
	}
	
	/**
	 * A single click only selects the row; actionCallDetails does nothing without a selected
	 * channel that has a call.
	 */
	public void mouseClicked(final MouseEvent e) {
		// noticing the doubleclick
		if (e.getClickCount() == 2) {
			owner.actionCallDetails();
		}
	}
}
