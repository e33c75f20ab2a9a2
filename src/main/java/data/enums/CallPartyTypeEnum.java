package data.enums;

import data.basictypes.Cardinal;

/**
 * CallPartyTypeEnum
 * 
 */
public class CallPartyTypeEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    // INVALID (00)
    public static final int TYPE_INVALID = 0;
    // TRUNK (01)
    public static final int TRUNK = 1;
    // USER (02)
    public static final int USER = 2;
    // DATA (03)
    public static final int DATA = 3;
    // VOICE_MAIL_CALL_FLOW (04)
    public static final int VOICE_MAIL_CALL_FLOW = 4;
    // VOICE_MAIL_BOX (05)
    public static final int VOICE_MAIL_BOX = 5;
    // PARK_SLOT (06)
    public static final int PARK_SLOT = 6;
    // CONFERENCE (07)
    public static final int CONFERENCE = 7;
    // TARGET_LIST (08)
    public static final int TARGET_LIST = 8;
    // PAGING (09)
    public static final int PAGING = 9;
    // AUTO_ATTENDANT (10)
    public static final int AUTO_ATTENDANT = 10;
    // QUEUE (11)
    public static final int QUEUE = 11;
    // CALL (12)
    public static final int CALL = 12;
    // MULTICAST (13)
    public static final int MULTICAST = 13;
    // ANNOUNCEMENT (14)
    public static final int ANNOUNCEMENT = 14;
    // TELECOMMUTER_HELPER (15)
    public static final int TELECOMMUTER_HELPER = 15;
    // MOBILE_TWIN_HELPER (16)
    public static final int MOBILE_TWIN_HELPER = 16;
    //ARS_FORM (17)
    public static final int ARS_FORM = 17;

    private static final String[] stringRepresentation = { "Invalid", "Trunk",
        "User", "Data", "VoiceMailCallFlow", "VoiceMailBox", "ParkSlot", "Conference", 
        "TargetList", "Paging", "AutoAttendant", "Queue", "Call", "Multicast", "Announcement",
        "TelecommuterHelper", "MobileTwinHelper", "ARS" };

    /**
     * Creates a new instance of CallPartyTypeEnum
     */
    public CallPartyTypeEnum() {
        // empty constructor.
    }

    /**
     * Instantiates a new call party type enum.
     * 
     * @param value
     *            cardinal value
     */
    public CallPartyTypeEnum(Cardinal value) {
        super(value);
    }

    /**
     * Gets the last value for the call party type enum.
     * 
     * @return int value
     */
    protected int getLastValue() {
        return ARS_FORM;
    }

    /**
     * Gets the string representations of call party type.
     * 
     * @return call party string representations.
     */
    protected String[] getStringRepresentations() {
        return stringRepresentation;
    }
}
