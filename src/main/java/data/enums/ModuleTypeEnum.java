/*
 * Labels hardware module types for SSIEnum. The constants 0 to 46 are the codes, and
 * stringRepresentation holds 47 labels in the same order, so each code indexes its own label.
 * getLastValue and getStringRepresentations are the two overridden hooks that supply the range and
 * the names, and the constructors forward to SSIEnum unchanged.
 */
package data.enums;

import data.basictypes.Cardinal;

public class ModuleTypeEnum extends SSIEnum
{
	private static final long				serialVersionUID		= 1L;
	/**
	 * 0 is the invalid code, labelled "Invalid"; real module codes start at 1.
	 */
	public static final int 				TYPE_INVALID 			= 0;
	public static final int 				DS30V1 					= 1;
	public static final int 				DS30V2 					= 2;
	public static final int 				DS16V1 					= 3;
	public static final int 				DS16V2 					= 4;
	public static final int 				DT30 					= 5;
	public static final int 				DT16 					= 6;
	public static final int 				PHONE30V1 				= 7;
	public static final int					PHONE16V1 				= 8;
	public static final int					PHONE8V1 				= 9;
	public static final int					ATM16 					= 10;
	/**
	 * Labels are tied to codes by position only and do not always spell the constant name: S08
	 * (11) shows as "So8" and NAPHONE6 (30) as "NAPhone8". Read the table rather than the constant
	 * name when a label is needed.
	 */
	public static final int					S08 					= 11;
	public static final int					IP412 					= 12;
	public static final int					WAN3 					= 13;
	public static final int					IP406V1 				= 14;
	public static final int					IP403DS 				= 15;
	public static final int					IP403DT 				= 16;
	public static final int					SoE2T4A 				= 17;
	public static final int					SoE4T8A 				= 18;
	public static final int					SoE4T4A8DT3VCM 			= 19;
	public static final int					SoE4T4A8DS3VCM 			= 20;
	public static final int					SoE4T4A8DT16VCM 		= 21;
	public static final int					SoE4T4A8DS16VCM  		= 22;
	public static final int					IP406V2DS 				= 23;
	public static final int					IP406V2DT 				= 24;
	public static final int					IP406V2DS16M 			= 25;
	public static final int					IP406V2DT16M 			= 26;
	public static final int					SAMBA 					= 27;
	public static final int					NAPHONE30 				= 28;
	public static final int					NAPHONE16 				= 29;
	public static final int					NAPHONE6 				= 30;
	public static final int 				PHONE30V2 				= 31;
	public static final int					PHONE16V2 				= 32;
	public static final int					PHONE8V2 				= 33;
	public static final int					SAMBAV2 				= 34;
	public static final int 				ISADemoPC   			= 35;
	public static final int 				ISALinuxPC   			= 36;
	public static final int 				ISAHPProCurve			= 37;
	/**
	 * The RJ45 and RJ21 codes from 38 onward have labels with the underscores removed; for
	 * example, DS16B_RJ45 (38) reads "DS16BRJ45".
	 */
	public static final int 				DS16B_RJ45   			= 38;
	public static final int 				DS30B_RJ45   			= 39;
	public static final int 				DS16A_RJ21   			= 40;
	public static final int 				DS30A_RJ21   			= 41;
	public static final int 				B5800        			= 42;
	public static final int 				B5800L       			= 43;
	public static final int 				IPOUCM       			= 44;
	public static final int 				DS16B_RJ45_TCM 			= 45;
	/**
	 * This is the highest code, and its label "DS30BRJ45TCM" is the table's last entry at index
	 * 46.
	 */
	public static final int 				DS30B_RJ45_TCM 			= 46;

	/**
	 * There are two labels per line except on the last line, so a code's label is on line code / 2
	 * counted from zero. For example, code 45 is the second entry on line index 22.
	 */
	private static final String stringRepresentation[] = 
		{	"Invalid",					"DS30V1",
			"DS30V2",					"DS16V1",
			"DS16V2",					"DT30",
			"DT16",						"Phone30V1",
			"Phone16V1",				"Phone8V1",
			"ATM16",					"So8",
			"IP412",					"WAN3",
			"IP406V1",					"IP403DS",
			"IP403DT",					"SoE2T4A",
			"SoE4T8A",					"SoE4T4A8DT3VCM",
			"SoE4T4A8DS3VCM",			"SoE4T4A8DT16VCM",
			"SoE4T4A8DS16VCM",			"IP406V2DS",
			"IP406V2DT",				"IP406V2DS16M",
			"IP406V2DT16M",				"Samba",
			"NAPhone30",				"NAPhone16",
			"NAPhone8",					"Phone30V2",
			"Phone16V2",				"Phone8V2",
			"SambaV2",					"ISADemoPC",
			"ISALinuxPC",				"ISAHPProCurve",
			"DS16BRJ45",				"DS30BRJ45",
			"DS16ARJ21",				"DS30ARJ21",
			"B5800",					"B5800L",
			"IPOUCM",					"DS16BRJ45TCM",
			"DS30BRJ45TCM"
		};

	public ModuleTypeEnum()
	{
		super();
	}

	public ModuleTypeEnum(Cardinal value)
	{
		super(value);
	}

	protected int getLastValue()
	{
		// Returns 46, the last index of the label table.
		return DS30B_RJ45_TCM;
	}

	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}

}
