package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for hardware type.
 */
public class HardwareTypeEnum extends SSIEnum
{
    private static final long serialVersionUID = 1L;

    public static final int INVALID_CARD = 0;
    
    public static final int ETR_CARD = 1;

    public static final int COMBO_CARD = 2;

    public static final int CARRIER = 3;

    // BASIC CARRIERS
    public static final int DS_PHONES = 4;

    public static final int POT_PHONES = 5;

    // Voice And Fax Daughter Card (VCM)
    public static final int VCM = 6;   

    // anything else
    public static final int FOUR_PORT_EXP = 7;

    public static final int QUAD_BRI = 8;

    public static final int DUAL_BRI = 9;

    public static final int ATM4 = 10;

    public static final int UPRI = 11;

    public static final int DUAL_UPRI = 12;

    // APPLICATIONS CARD
    public static final int APPS_PROC = 13;

    private static final String[] stringRepresentation =
            { "Invalid", "ETRCard", "ComboCard", "Carrier",
                    "DSPhones", "POTPhones", "VCM", "FourPortExpansion",
                    "QuadBRI", "DualBRI", "ATM4", "UniPRI", "DualUniPRI", "AppsProc" };

    /**
     * Constructor.
     */
    public HardwareTypeEnum()
    {
        // handled by superclass
    }

    /**
     * Constructor.
     * @param value - Value to initialise attributes with
     */
    public HardwareTypeEnum(Cardinal value)
    {
        super(value);
    }

    /**
     * Constructor
     * @param value - guarantees argument is an int
     */
    public HardwareTypeEnum(int value)
    {
        super(value);
    }

    /**
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue()
    {
        return APPS_PROC;

    }

    /**
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations()
    {
        return stringRepresentation;
    }
}
