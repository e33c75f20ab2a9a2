package data.enums;

import data.basictypes.Cardinal;

/**
 * The Enum ApplicationsCardVariantEnum. 
 * Represents variant of the applications card.
 */
public class ApplicationsCardVariantEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    // INVALID (00)
    public static final int INVALID = 0;

    // generic version of the CSJTAPCRD.
    public static final int GENERIC = 1;

    //  Version of the CSJTAPCRD with RAM of the preferred size.
    public static final int PREFERRED_EDITION = 2;

    //  The card type has not been communicated to this SAU.
    public static final int UNKNOWN = 3;

    //  There are too many applications cards reported by this SAU.
    public static final int EXCESS = 4;

    //  The card is the incorrect type (it is not a CSJTAPCRD).
    public static final int ERRORED = 5;

    // The string representation of the enumeration.
    private static final String[] stringRepresentation = { "Invalid", "Generic", "PreferredEdition", "Unknown", "Excess" ,"Errored" };

    /**
     * The Constructor.
     */
    public ApplicationsCardVariantEnum() {
        // All responsibility is handled by superclass.
    }

    /**
     * Instantiates a new applications card variant enum.
     *
     * @param type the type
     */
    public ApplicationsCardVariantEnum(Cardinal type) {
        super(type);
    }

    /**
     * Gets the highest value for this enumeration.
     *
     * @return the highest value
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue() {
        return ERRORED;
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
