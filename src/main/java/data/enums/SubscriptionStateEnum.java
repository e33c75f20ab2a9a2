/*
 * Names the DECT subscription states for SSIEnum: 1 is "Subscribed" and 2, the highest value
 * getLastValue gives, is "Not Subscribed", while position 0 holds "Invalid".
 */
package data.enums;

import data.basictypes.Cardinal;

/** The subscription state of a DECT extension. */
public class SubscriptionStateEnum extends SSIEnum {

	private static final long serialVersionUID = 1L;

	public static final int SUBSCRIBED = 1;
	public static final int NOT_SUBSCRIBED = 2;

	private static final String[] stringRepresentation = { "Invalid", "Subscribed", "Not Subscribed" };

	public SubscriptionStateEnum(Cardinal value) {
		super(value);
	}

	protected int getLastValue() {
		return NOT_SUBSCRIBED;
	}

	protected String[] getStringRepresentations() {
		return stringRepresentation;
	}
}
