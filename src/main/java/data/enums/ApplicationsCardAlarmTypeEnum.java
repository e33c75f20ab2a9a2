package data.enums;

import data.basictypes.Cardinal;

/**
 * The Enum ApplicationsCardAlarmTypeEnum.
 * Represents types of alarm that can cause the applications card to be shutdown.
 */
public class ApplicationsCardAlarmTypeEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    //  INVALID (00)
    public static final int INVALID = 0;

    //  The card can only be started if a license file has been loaded.  If no valid license file is present the
    //  processor's resources will be restricted to that required for the management interface.
    public static final int NO_LICENCE = 1;

    //  This indicates that the card is running in software mode.  No call control will be available.
    public static final int SOFTWARE_MODE = 2;

    //  The applications processor card is the incorrect type.
    public static final int EXCESS_CARD = 3;

    //  Communication with the applications card has timed out.
    public static final int HEARTBEAT_FAILURE = 4;

    //  The applications card has lost power.
    public static final int POWER_FAILURE = 5;

    //  An implementation specific condition has resulted in the card being shutdown.
    public static final int INTERNAL_ERROR = 6;

    public static final int RTC_FAILURE = 7;

    //  The Motherboard BIOS has detected a error condition.
    public static final int BIOS_ERROR = 8;

    //  One or more fans have failed.
    public static final int FAN_FAILURE = 9;

    //  A Shelf Alarm Unit failure has been raised on the shelf containing the processor.
    public static final int CHARGE_FAILURE = 10;

    //  The onboard file system is full.
    public static final int STORAGE = 11;

    // The string representation of the enumeration.
    private static final String[] stringRepresentation = { "Invalid", "NoLicense", "SoftwareMode", "ExcessCard", "HeartbeatFailure", "PowerFailure", "InternalEror", "RTCFailure", "BIOSError", "FanFailure", "ChargeFailure", "Storage" };

    /**
     * The Constructor.
     */
    public ApplicationsCardAlarmTypeEnum() {
        // All responsibility is handled by superclass.
    }

    /**
     * Instantiates a new applications card alarm type enum.
     *
     * @param type the type
     */
    public ApplicationsCardAlarmTypeEnum(Cardinal type) {
        super(type);
    }

    /**
     * Gets the highest value for this enumeration.
     *
     * @return the highest value
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue() {
        return STORAGE;
    }

    /**
     * Gets the string representation for this enumeration.
     *
     * @return the string representations
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations() {
        return stringRepresentation;
    }
}
