package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for hardware failure.
 */
public class HardwareFailureTypeEnum extends SSIEnum
{
    private static final long serialVersionUID = 1L;
    public static final int INVALID_PLATFORM = 1;  // wrong variant, such as RAID
    public static final int LIMIT_EXCEEDED = 2;  // 2 or more hard disks, 2 or more hot swap fans etc.
    public static final int INVALID_DAUGHTER_CARD = 3;

    private static final String[] stringRepresentation = { "Invalid",
        "InvalidPlatform", "LimitExceeded", "InvalidDaughterCard" };
    
    /**
     * Constructor.
     */
    public HardwareFailureTypeEnum()
    {
        // handled by superclass
    }
    
    /**
     * Constructor.
     * @param value - Value to initialise attributes with
     */
    public HardwareFailureTypeEnum(Cardinal value)
    {
        super(value);
    }

    /**
     * Constructor
     * @param value - guarantees argument is an int
     */
    public HardwareFailureTypeEnum(int value)
    {
        super(value);
    }

    /**
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue()
    {
        return INVALID_DAUGHTER_CARD;
    }
    
    /**
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations()
    {
        return stringRepresentation;
    }
}
