/*
 * Names the licence states for SSIEnum, values 0 to EXPIRED, 7; unlike the other enums here it
 * also has a constructor that takes no value.
 */
package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for the status of an installed licence instance.
 */
public class LicenceStatusEnum extends SSIEnum
{
	private static final long				serialVersionUID		= 1L;
	public static final int 				TYPE_INVALID 			= 0;
	public static final int 				VALID 					= 1;
	public static final int 				INVALID 				= 2;
	public static final int 				DORMANT 				= 3;
	public static final int 				DUPLICATE 				= 4;
	public static final int 				UNKNOWN 				= 5;
	public static final int 				OBSOLETE 				= 6;
	public static final int 				EXPIRED 				= 7;

	/**
	 * Position 0 (TYPE_INVALID) and position 2 (INVALID) both read "Invalid", so these two values
	 * show the same text; positions 3 to 7 follow the constants from DORMANT to EXPIRED.
	 */
	private static final String stringRepresentation[] =
		{	"Invalid",					"Valid",
			"Invalid",					"Dormant",
			"Duplicate",				"Unknown",
			"Obsolete",					"Expired"
		};

	public LicenceStatusEnum()
	{
		super();
	}

	public LicenceStatusEnum(Cardinal value)
	{
		super(value);
	}

	protected int getLastValue()
	{
		return EXPIRED;
	}

	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}
}
