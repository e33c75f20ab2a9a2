/*
 * Names the eleven message types, 0 to FAILED, 10, for SSIEnum; it can be built from a Cardinal
 * read from a message or directly from one of the int constants.
 */
package data.enums;

import data.basictypes.Cardinal;

/** The types of the messages between viewer and switch. */
public class SSIMessagesEnum extends SSIEnum
{
	private static final long	serialVersionUID	= 1L;
	public static final int		HELLO				= 1;
	public static final int		RETRIEVE			= 2;
	public static final int		MONITOR				= 3;
	public static final int		STOP_MONITOR		= 4;
	public static final int		COMMAND				= 5;
	public static final int		TIMESTAMPING		= 6;
	public static final int		DATA				= 7;
	public static final int		TRACE				= 8;
	public static final int		DONE				= 9;
	public static final int		FAILED				= 10;

	/**
	 * Eleven names in constant order, so position 7 is "Data" for DATA and position 10 is
	 * "Failed".
	 */
	private static final String stringRepresentation[] =
		{	"Invalid",		"Hello",		"Retrieve",
			"Monitor",		"StopMonitor",	"Command",
			"Timestamping",	"Data",			"Trace",
			"Done",			"Failed"
		};

	protected int getLastValue()
	{
		return FAILED;
	}

	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}

	public SSIMessagesEnum(Cardinal value)
	{
		super(value);
	}

	public SSIMessagesEnum(int value)
	{
		super(value);
	}
}
