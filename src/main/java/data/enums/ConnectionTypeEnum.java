package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for server table Connection Type.
 */
public class ConnectionTypeEnum extends SSIEnum
{
    private static final long serialVersionUID = 1L;
    
    // INVALID (00)
    public static final int TYPE_INVALID = 0;
    // PBX BUSY (01) -- PBX is Manager
    public static final int MANAGER = 1;
    // MONITOR (02)
	public static final int MONITOR = 2;
    // SSA (03)
    public static final int SSA = 3;
    // RAS (04) -- PBX is RAS
    public static final int RAS = 4;   
    // Remote VoiceMail Box (05) -- mapped to SSA
    public static final int VOICEMAILBOX = 5;
    // Remote VoIP Extension (06) -- mapped to VoIP Phone
    public static final int VO_IP_EXTENSION = 6;
    // SNMP (07)
    public static final int SNMP = 7;
    // User (08)
    public static final int USER = 8;
    
    // DELTA SERVER (09)
    public static final int DELTA_SERVER = 9;
    
    // VOICEMAIL SYSTEM (10) -- AVP
    public static final int VOICEMAIL_SYSTEM = 10;

    // PCPARTNER (11) -- PC That has AVP
    public static final int PC_PARTNER = 11;

    // SWUPGRADE (12)
    public static final int SOFTWARE_UPGRADE = 12;

    private static final String[] stringRepresentation = { "Invalid", "Manager", "Monitor", "SSA", 
            "RAS", "Voicemailbox", "VoIPExtension", "SNMP", "User", "DeltaServer", "VoicemailSystem", "PCPartner", "Software Upgrade" };
    
    /**
     * Constructor.
     */
    public ConnectionTypeEnum()
    {
        // handled by superclass
    }
    
    /**
     * Constructor.
     * @param value - Value to initialise attributes with
     */
    public ConnectionTypeEnum(Cardinal value)
    {
        super(value);
    }

    /**
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue()
    {
        return SOFTWARE_UPGRADE;
    }
    
    /**
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations()
    {
        return stringRepresentation;
    }
}
