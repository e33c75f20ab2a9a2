/*
 * Labels the media stream modes 0 to 3 for SSIEnum, with each constant indexing the four-entry
 * table, 0 shown as "Invalid" and best effort shown as "SRTP/RTP".
 */
package data.enums;

import data.basictypes.Cardinal;

public class MediaStreamEnum extends SSIEnum
{
	private static final long				serialVersionUID		= 1L;
	public static final int 				TYPE_INVALID			= 0;
	public static final int 				MEDIASTREAM_RTP			= 1;
	public static final int 				MEDIASTREAM_SRTP		= 2;
	public static final int 				MEDIASTREAM_BEST_EFFORT	= 3;
	
	private static final String stringRepresentation[] =
		{	"Invalid",
			"RTP",
			"SRTP",
			"SRTP/RTP"
		};
	 

	public MediaStreamEnum()
	{
		super();
	}

	public MediaStreamEnum(Cardinal value)
	{
		super(value);
	}

	protected int getLastValue()
	{
		// Best effort (3) is the highest code and matches the table's last index.
		return MEDIASTREAM_BEST_EFFORT;
	}

	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}
}
