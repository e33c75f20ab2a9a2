/*
 * Names the analog signalling types for SSIEnum: getLastValue gives the highest value, 3, and the
 * name array has one entry per value from 0, so position 2 is "LoopStartICLID" for
 * LOOP_START_ICLID.
 */
package data.enums;

import data.basictypes.Cardinal;

/**
 * The signalling of an analog trunk channel.
 */
public class AnalogueSignallingTypeEnum extends SSIEnum {
	private static final long serialVersionUID = 1L;

	public static final int LOOP_START = 1;
	public static final int LOOP_START_ICLID = 2;
	public static final int GROUND_START = 3;

	private static final String[] stringRepresentation = { "Invalid", "LoopStart", "LoopStartICLID", "GroundStart" };

	public AnalogueSignallingTypeEnum(Cardinal value) {
		super(value);
	}

	protected int getLastValue() {
		return GROUND_START;
	}

	protected String[] getStringRepresentations() {
		return stringRepresentation;
	}
}
