package data.enums;

import data.basictypes.Cardinal;

/**
 * The Enum ApplicationsCardStatusEnum. 
 * Represents status of the CSJTAPCRD's processor.
 */
public class ApplicationsCardStatusEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    // INVALID (00)
    public static final int INVALID = 0;

    // It is powered off.
    public static final int SHUTDOWN = 1;

    //  It is in the process of being powered up or restarted following a reset.
    public static final int STARTING = 2;

    //  This is the standard running state.
    public static final int RUNNING = 3;

    //  It is in the process of being powered down.
    public static final int SHUTTING_DOWN = 4;

    //  It is in the process of being started but has not yet established communications with the backplane.
    public static final int BOOTING = 5;

    //  Either the resources on the applications card are insufficient to allow software to load, or there is a hardware failure.
    public static final int BOOT_FAILED = 6;

    //  Following a restart there has been no communication from the applications processor.
    public static final int HEARTBEAT_LOST = 7;

    // The string representation of the enumeration.
    private static final String[] stringRepresentation = { "Invalid", "Shutdown", "Starting", "Running", "ShuttingDown" ,"Booting", "BootFailed", "HeartbeatLost" };

    /**
     * The Constructor.
     */
    public ApplicationsCardStatusEnum() {
        // All responsibility is handled by superclass.
    }

    /**
     * Instantiates a new applications card status enum.
     *
     * @param type the type
     */
    public ApplicationsCardStatusEnum(Cardinal type) {
        super(type);
    }

    /**
     * Gets the highest value for this enumeration.
     *
     * @return the highest value
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue() {
        return HEARTBEAT_LOST;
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
