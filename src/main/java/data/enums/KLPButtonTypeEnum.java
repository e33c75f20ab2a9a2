package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for KLP button Type.
 */
public class KLPButtonTypeEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    // INVALID (00)
    public static final int TYPE_INVALID = 0;
    // CA (01)
    public static final int CA = 1;
    // LA (02)
    public static final int LA = 2;
    // BA (03)
    public static final int BA = 3;
    // CC (04)
    public static final int CC = 4;

    private static final String[] stringRepresentation = { "Invalid", "CA", "LA",
        "BA", "CC" }; // to do: I18n

    /**
     * Creates a new instance of KLPButtonTypeEnum.
     */
    public KLPButtonTypeEnum() {
        // empty constructor.
    }

    /**
     * Creates a new instance of KLPButtonTypeEnum.
     * @param value
     */
    public KLPButtonTypeEnum(Cardinal value) {
        super(value);
    }

    /**
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue() {
        return CC;
    }

    /**
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations() {
        return stringRepresentation;
    }
}
