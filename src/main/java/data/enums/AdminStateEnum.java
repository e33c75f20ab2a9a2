package data.enums;

import data.basictypes.Cardinal;

/**
 * Used for ECC server table, Admin State.
 */
public class AdminStateEnum extends SSIEnum
{
    private static final long serialVersionUID = 1L;
    public static final int INVALID = 0;
    public static final int INSERVICE = 1;
    public static final int OOSERVICE = 2;
    public static final int MAINTENANCE = 3;

    private static final String[] stringRepresentation = { "Invalid", "INSERVICE",
        "OOSERVICE", "MAINTENANCE" };

    //except INVALID
    private static final String[] valid_stringRepresentation = { "INSERVICE", "OOSERVICE",
            "MAINTENANCE" };

    /**
     * Constructor.
     */
    public AdminStateEnum()
    {
        // handled by superclass
    }

    /**
     * Constructor.
     * 
     * @param value - Value to initialise attributes with
     */
    public AdminStateEnum(Cardinal value)
    {
        super(value);
    }

    /**
     * Constructor
     * 
     * @param value - guarantees argument is an int
     */
    public AdminStateEnum(int value)
    {
        setValue(value);
    }

    /**
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue()
    {
        return MAINTENANCE;
    }

    /**
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    public String[] getStringRepresentations()
    {
        return stringRepresentation;
    }

    /**
     * Gets the string representations of the valid admin states.
     * 
     * @return the string representations, without INVALID
     */
    public static String[] getsStringRepresentations()
    {
        return valid_stringRepresentation;
    }
}
