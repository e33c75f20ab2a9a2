/*
 * Labels RTP connection types 0 to 4 for SSIEnum by index into a five-entry table, and
 * getLastValue reports SRTP_RELAY (4) as the top code.
 */
package data.enums;

import data.basictypes.Cardinal;

public class RTPConnectionTypeEnum extends SSIEnum
{
	private static final long				serialVersionUID	= 1L;
	public static final int 				TYPE_INVALID		= 0;
	public static final int 				DIRECT_MEDIA 		= 1;
	public static final int 				RTP_RELAY 			= 2;
	/**
	 * VCMS (3) is shown as "VCM", because labels come from table position and not from constant
	 * names.
	 */
	public static final int 				VCMS 				= 3;
	public static final int 				SRTP_RELAY 			= 4;

	private static final String stringRepresentation[] =
		{	"Invalid",
			"DirectMedia",
			"RTPRelay",
			"VCM",
			"SRTPRelay"
		};
	
	public RTPConnectionTypeEnum()
	{
		super();
	}

	public RTPConnectionTypeEnum(Cardinal value)
	{
		super(value);
	}

	protected int getLastValue()
	{
		return SRTP_RELAY;
	}

	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}
}
