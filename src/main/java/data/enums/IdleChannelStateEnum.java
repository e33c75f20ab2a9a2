/*
 * Names the idle trunk channel states for SSIEnum: 1 is "Idle" and 2, the highest value
 * getLastValue gives, is "OutOfService", while position 0 holds "Invalid".
 */
package data.enums;

import data.basictypes.Cardinal;

/**
 * The state of a trunk channel without a call.
 */
public class IdleChannelStateEnum extends SSIEnum {
	private static final long serialVersionUID = 1L;

	public static final int IDLE = 1;
	public static final int OUT_OF_SERVICE = 2;

	private static final String[] stringRepresentation = { "Invalid", "Idle", "OutOfService" };

	public IdleChannelStateEnum(Cardinal value) {
		super(value);
	}

	protected int getLastValue() {
		return OUT_OF_SERVICE;
	}

	protected String[] getStringRepresentations() {
		return stringRepresentation;
	}
}
