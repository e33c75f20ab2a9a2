package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for Internal Modification.
 *
 */
public class InternalModEnum extends SSIEnum
{
    private static final long serialVersionUID = 1L;

    /**
     * Values start at 1 because index 0 of stringRepresentation holds the "Invalid" entry, so each
     * constant can index its own name directly.
     */
    public static final int EMPTY = 1;
    public static final int ATM4 = 2;
    public static final int ATM4U = 3;
    public static final int T1 = 4;
    public static final int DUAL_T1 = 5;
    public static final int E1 = 6;
    public static final int DUAL_E1 = 7;
    public static final int E1R2 = 8;
    public static final int DUAL_E1R2 = 9;
    public static final int QUAD_BRI = 10;
    public static final int J1 = 11;
    public static final int DUAL_J1 = 12;
    // idea format ... INDeX (not lower case)
    public static final int INDEX = 13;
    public static final int DUAL_BRI = 14;
    public static final int POT_PHONES = 15; 
    public static final int DS_PHONES = 16; 
    // Voice And Fax Daughter Card (VCM)
    public static final int VCM = 17;   
    // anything else
    public static final int MODEM = 18;
    public static final int UNIVERSAL_PRI = 19;
    public static final int DUAL_UNIVERSAL_PRI = 20;
    public static final int FOUR_PORT_EXPANSION = 21;
    public static final int ETR_PHONES = 22;
    public static final int COMBO = 23;
    public static final int SOFT_MEDIA_SERVER = 24;
    public static final int TCM_PHONES = 25;
    public static final int APPS_PROCESSOR = 26;
    public static final int VCM_V2 = 27;
    public static final int ATM4_V2 = 28;
    public static final int ATM4_V2_GS = 29;
    public static final int ONE_X_PORTAL = 30;
    public static final int VOICEMAIL_PRO = 31;
    public static final int CONTACT_RECORDER = 32;

    /**
     * Each name sits at the index equal to its constant's value, so ATM4 = 2 maps to "ATM4" at
     * index 2 and CONTACT_RECORDER = 32 maps to the last entry. A new constant needs its name
     * appended here in the same position.
     */
    private static final String[] stringRepresentation = { "Invalid", "Empty",
        "ATM4", "ATM4U", "T1", "DualT1", "E1", "DualE1", "E1R2", "DualE1R2",
        "QuadBRI", "J1", "DualJ1", "INDeX", "DualBRI", "POTPhones", "DSPhones", 
        "VCM", "Modem", "UniversalPRI", "DualUniversalPRI", 
        "FourPortExpansion", "ETRPhones", "Combo", "SoftMediaServer",
        "TCMPhones", "AppsProcessor", "VCMV2", "ATM4V2", "ATM4V2GS",
        "one-XPortal", "VoicemailPro", "Contact Recorder"};

    /**
     * Creates a new instance of InternalModEnum
     */
    public InternalModEnum()
    {
        // empty constructor.
    }

    /**
     * Instantiates a new internal modification enum.
     * @param value cardinal value
     */
    public InternalModEnum(Cardinal value)
    {
        super(value);
    }


    /**
     * Gets the last value for the internal modification enum.
     * @return int value
     */
    protected int getLastValue()
    {
        // Must return the highest constant. A value added after CONTACT_RECORDER has to be
        // returned here instead.
        return CONTACT_RECORDER;
    }

    /**
     * Gets the string representations of internal modifications.
     * @return string representations.
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations()
    {
        // Hands back the shared static array itself, not a copy.
        return stringRepresentation;
    }
}
