/*
 * Names the feature key holder types for SSIEnum, from TYPE_INVALID, 0, up to SMART_CARD, 5, which
 * getLastValue gives as the highest value.
 */
package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for the type of the feature key (licence key holder) of the switch.
 */
public class FKTypeEnum extends SSIEnum
{
	private static final long				serialVersionUID		= 1L;
	public static final int 				TYPE_INVALID 			= 0;
	public static final int 				FEATURE_KEY_SERVER 		= 1;
	public static final int 				PARALLEL_KEY 			= 2;
	public static final int 				USB_KEY 				= 3;
	public static final int 				SERIAL_KEY 				= 4;
	public static final int 				SMART_CARD 				= 5;

	/**
	 * Six names for the six values 0 to 5, in the same order as the constants, so position 3 is
	 * "USB Key".
	 */
	private static final String stringRepresentation[] =
		{	"Invalid",					"Feature Key Server",
			"Parallel Key",				"USB Key",
			"Serial Key",				"Smart Card"
		};

	public FKTypeEnum(Cardinal value)
	{
		super(value);
	}

	protected int getLastValue()
	{
		return SMART_CARD;
	}

	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}
}
