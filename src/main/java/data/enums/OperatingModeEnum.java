/*
 * Labels the system operating modes for SSIEnum, with codes 0 to 12 indexing a thirteen-entry
 * table in order. getLastValue reports 12, getStringRepresentations returns the table, and the
 * constructors forward to SSIEnum.
 */
package data.enums;

import data.basictypes.Cardinal;

public class OperatingModeEnum extends SSIEnum
{
	private static final long					serialVersionUID			= 1L;
	public static final int 					TYPE_INVALID				= 0;
	public static final int 					IP_OFFICE_LITE				= 1;
	public static final int 					IP_OFFICE_FULL				= 2;
	public static final int						IP_OFFICE_BASIC_PARTNER		= 3;
	public static final int						IP_OFFICE					= 4;
	public static final int						IP_OFFICE_BRANCH			= 5;
	public static final int						IP_OFFICE_BASIC_NORSTAR		= 6;
	public static final int						IP_OFFICE_BASIC				= 7;
	public static final int						BUSINESS_PRIMARY_SERVER		= 8;
	public static final int						BUSINESS_SECONDARY_SERVER	= 9;
	public static final int						BUSINESS_EXPANSION			= 10;
	public static final int						APPLICATION_SERVER_PC		= 11;
	public static final int						APPLICATION_SERVER_UCM		= 12;

	/**
	 * Labels sit two per line, so code n is on line n / 2 at position n % 2. For example,
	 * BUSINESS_EXPANSION (10) is the first entry of the sixth line, "Business (Expansion)".
	 */
	private static final String stringRepresentation[] =
		{	"Invalid",					"IPOfficeLite",
			"IPOfficeFull",				"Basic(Partner)",
			"IPOffice",					"BranchEdition",
			"Basic(Norstar)",			"Basic",
			"Business (Primary)",		"Business (Secondary)",
			"Business (Expansion)",		"Application Server(PC)",
			"Application Server(UCM)"
		};
	

	protected int getLastValue()
	{
		// Returns 12, the table's last index; raise it when a mode is appended.
		return APPLICATION_SERVER_UCM;
	}

	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}

	public OperatingModeEnum()
	{
		super();
	}

	public OperatingModeEnum(Cardinal value)
	{
		super(value);
	}

}
