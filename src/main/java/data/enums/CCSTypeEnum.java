package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for CCS Access Type
 */
public class CCSTypeEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    public static final int ETSI = 1;

    public static final int AUS_T013 = 2;
    
    //QSIGA -----------
    public static final int QSIG_A = 3;

    //QSIGB -----------
    public static final int QSIG_B = 4;

    public static final int ETSI_CHI = 5;

    public static final int S_BUS = 6;

    private static final String[] stringRepresentation = { "Invalid", "ETSI", "AusT013", "QsigA", "QSigB", "ETSI CHI", "S-Bus" };

    /**
     * Creates a new instance of CCSTypeEnum
     */
    public CCSTypeEnum() {
        // empty constructor.
    }

    /**
     * Instantiates a new CCS Type enum.
     * 
     * @param value cardinal value
     */
    public CCSTypeEnum(Cardinal value) {
        super(value);
    }

    /**
     * Gets the last value for the CCS Type enum.
     * 
     * @return int value
     */
    protected int getLastValue() {
        return S_BUS;
    }

    /**
     * Gets the string representations of CCS Type.
     * 
     * @return CCS Type string representations.
     */
    protected String[] getStringRepresentations() {
        return stringRepresentation;
    }
}
