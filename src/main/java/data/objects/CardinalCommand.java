package data.objects;

import data.basictypes.Cardinal;

/** A command that sets a field of the switch to a Cardinal value. */
public class CardinalCommand {

	private final Cardinal value;

	public CardinalCommand(Cardinal value) {
		this.value = value;
	}

	public Cardinal getValue() {
		return value;
	}
}
