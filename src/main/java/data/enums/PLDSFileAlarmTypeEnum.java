/*
 * Labels the PLDS file alarm codes 0 to 9 for SSIEnum, with each code indexing one entry of a
 * ten-entry table and 0 as "Invalid".
 */
package data.enums;

import data.basictypes.Cardinal;

public class PLDSFileAlarmTypeEnum extends SSIEnum
{
	private static final long				serialVersionUID			= 1L;
	public static final int 				TYPE_INVALID 						= 0;
	public static final int 				NOT_FOUND 							= 1;
	public static final int 				NO_TAGS 							= 2;
	public static final int 				INVALID_SIGNATURE 					= 3;
	public static final int 				INVALID_NAME 						= 4;
	public static final int 				INVALID_VERSION 					= 5;
	public static final int 				INVALID_HOST_ID 					= 6;
	public static final int 				SERVER_NOT_RESPONDING 				= 7;
	public static final int 				SERVER_NO_PRODUCT_LICENCE 			= 8;
	public static final int 				SERVER_INVALID_PRODUCT_VERSION 		= 9;


	/**
	 * There is one label per line in code order, so a code's label sits that many lines below
	 * "Invalid"; for example, SERVER_NOT_RESPONDING (7) gives "ServerNotResponding".
	 */
	private static final String stringRepresentation[] =
		{	"Invalid",
			"NotFound",
			"NoTags",
			"InvalidSignature",
			"InvalidName",
			"InvalidVersion",
			"InvalidHosID",
			"ServerNotResponding",
			"ServerNoProductLicence",
			"ServerInvalidProductVersion"
		};
	

	public PLDSFileAlarmTypeEnum()
	{
		super();
	}

	public PLDSFileAlarmTypeEnum(Cardinal value)
	{
		super(value);
	}

	protected int getLastValue()
	{
		// Returns 9, the last index of the label table.
		return SERVER_INVALID_PRODUCT_VERSION;
	}

	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}

}
