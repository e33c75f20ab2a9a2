package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for server table Failure Type.
 */
public class FailureTypeEnum extends SSIEnum
{
    private static final long serialVersionUID = 1L;
    
    // INVALID (00)
    public static final int TYPE_INVALID = 0;
    // Username not in the database (01)
    public static final int NO_SUCH_USER = 1;
    // Username is in the database, but attempt to Register / Update with invalid password (02)
    public static final int PASSWORD_WRONG = 2;
    // Attempt to Initialise all entries on the table failed as there is no feature 
    // license in extennum1" and no default already existing in the Server Table (03)
    public static final int FIRMWARE_UNLICENSED = 3;

    private static final String[] stringRepresentation = { "Invalid", "NoSuchUser",
        "PasswordWrong", "FIRMWARE_UNLICENSED" };  // to do: I18n
    
    /**
     * Constructor.
     */
    public FailureTypeEnum()
    {
        // handled by superclass
    }
    
    /**
     * Constructor.
     * @param value - Value to initialise attributes with
     */
    public FailureTypeEnum(Cardinal value)
    {
        super(value);
    }

    /**
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue()
    {
        return FIRMWARE_UNLICENSED;
    }
    
    /**
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations()
    {
        return stringRepresentation;
    }
}
