/*
 * Names the states of a call end for SSIEnum: values run from 0 to DISCONNECTED, 5, and each
 * position of the name array belongs to the value equal to it, e.g. 4 is "OnHold".
 */
package data.enums;

import data.basictypes.Cardinal;

/**
 * The state of one end of a call.
 */
public class CallEndStateEnum extends SSIEnum {
	private static final long serialVersionUID = 1L;

	public static final int DIALLING = 1;
	public static final int RINGING = 2;
	public static final int CONNECTED = 3;
	public static final int ON_HOLD = 4;
	public static final int DISCONNECTED = 5;

	private static final String[] stringRepresentation = { "Invalid", "Dialling", "Ringing", "Connected", "OnHold", "Disconnected" };

	public CallEndStateEnum(Cardinal value) {
		super(value);
	}

	protected int getLastValue() {
		return DISCONNECTED;
	}

	protected String[] getStringRepresentations() {
		return stringRepresentation;
	}
}
