package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for licence source.
 */
public class LicenceSourceEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    // INVALID (00)
    public static final int TYPE_INVALID = 0;
    // ADI (01)
    public static final int ADI = 1;
    // FILE (02)
    public static final int FILE = 2;
    // WEBLM (03)
    public static final int WEBLM = 3;
    // VIRTUAL (04)
    public static final int VIRTUAL = 4;

    private static final String[] stringRepresentation = { "Invalid", "ADI Nodal",
        "PLDS Nodal", "WebLM", "Virtual" }; // to do: I18n

    /**
     * Creates a new instance of LicenceSourceEnum.
     */
    public LicenceSourceEnum() {
        // empty constructor.
    }

    /**
     * Creates a new instance of LicenceSourceEnum.
     * @param value
     */
    public LicenceSourceEnum(Cardinal value) {
        super(value);
    }

    /**
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue() {
        return VIRTUAL;
    }

    /**
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations() {
        return stringRepresentation;
    }
}
