package data.enums;

import data.basictypes.Cardinal;

/**
 * EmergencyCallerIdTypeEnum
 * 
 */
public class EmergencyCallerIdTypeEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    // CALLER_TYPE_INVALID (00)
    public static final int CALLER_TYPE_INVALID = 0;
    // CALLER_TYPE_TDM (01)
    public static final int CALLER_TYPE_TDM = 1;
    // CALLER_TYPE_IP (02)
    public static final int CALLER_TYPE_IP = 2;
    // CALLER_TYPE_GHOST (03)
    public static final int CALLER_TYPE_GHOST = 3;
    // CALLER_TYPE_TRUNK (04)
    public static final int CALLER_TYPE_TRUNK = 4;
    // CALLER_TYPE_UNKNOWN(05)
    public static final int CALLER_TYPE_UNKNOWN = 5;

    private static final String[] stringRepresentation = { "Invalid", "TDM/POT Phone",
        "IP Phone", "Telecommuter/Mobility", "SCN/Trunk", "Unknown" };

    /**
     * Creates a new instance of EmergencyCallerIdTypeEnum
     */
    public EmergencyCallerIdTypeEnum() {
        // empty constructor.
    }

    /**
     * Instantiates a new emergency caller id enum.
     * 
     * @param value
     */
    public EmergencyCallerIdTypeEnum(Cardinal value) {
        super(value);
    }

    /**
     * Gets the last value for the emergency caller id enum.
     * 
     * @return int value
     */
    protected int getLastValue() {
        return CALLER_TYPE_UNKNOWN;
    }

    /**
     * Gets the string representations of emergency caller id types.
     * 
     * @return emergency caller id type string representations.
     */
    protected String[] getStringRepresentations() {
        return stringRepresentation;
    }
}
