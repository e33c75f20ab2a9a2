package data.enums;

import data.basictypes.Cardinal;

import java.util.logging.Logger;

/**
 * An enumeration of IG types
 * 
 */
public class IpGroupTypeEnum extends SSIEnum
{
    private static final long serialVersionUID = 1L;

    /**
     * Logger for the IpGroupTypeEnum class
     */
    public static transient Logger logger = Logger.getLogger(IpGroupTypeEnum.class.getName());

    
    /**
     * Unknown Group Type
     */
    public static final int UNKNWON_TYPE = 	0;

    /**
     * AVAYA_PHONES (01)
     */
    public static final int AVAYA_PHONES = 		1;
    
    /**
     * OPEN_323_PHONES (02)
     */
    public static final int OPEN_H323_PHONES = 	2;

    /**
     * Dect Phones (03)
     */
    public static final int DECT_PHONES = 		3;
    
    /**
     * H323 trunk (04)
     */
    public static final int H323_TRUNK = 		4;

    /**
     * SIP Trunk (05)
     */
    public static final int SIP_TRUNK = 		5;

    /**
     * SES Trunk (06)
     */
    public static final int SES_TRUNK = 		6;

    /**
     * STD_SIP_PHONES (07)
     */
    public static final int STD_SIP_PHONES = 	7;
    
    /**
     * AVAYA_SIP_PHONES (08)
     */
    public static final int AVAYA_SIP_PHONES = 	8;
    
    /**
     * SM_TRUNK (09)
     */
    public static final int SM_TRUNK = 	9;
    
    /**
     * SIP_DECT_PHONES (10)
     */
    public static final int SIP_DECT_PHONES = 	10;

    private String[] stringRepresentation =
          {"Invalid", "Avaya Phones", "Open H.323 Phones", "DECT Phones", "H.323 Trunk", "SIP Trunk", "SES Trunk", "Standard SIP Phones", "Avaya SIP Phones", "SM Trunk", "SIP DECT Phones" };

    /**
     * Creates a new instance of IpGroupTypeEnum
     * 
     */
    public IpGroupTypeEnum()
    {
        // empty constructor.
    }
    
    /**
     * Instantiates a new IG Type Enum
     * 
     * @param type the cardinal
     */
    public IpGroupTypeEnum(Cardinal type)
    {
        super(type);
    }

    /**
     * Gets the last value.
     * 
     * @return the max value
     * 
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue()
	{
        return SIP_DECT_PHONES;
    }

    /**
     * Gets the string representations.
     * 
     * @return the string representation.
     * 
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}
}
