/*
 * Defines the licence error codes as consecutive integer constants from 0 to 34, each paired by
 * position with a text label in a static array. The class adds no logic of its own: it extends
 * SSIEnum and hands the superclass the highest code and the label table through two overrides. A
 * value is set either by the no-argument constructor or from a Cardinal passed straight to the
 * superclass.
 */
package data.enums;

import data.basictypes.Cardinal;

/**
 * Enumeration for licence error type.
 */
public class LicenceErrorTypeEnum extends SSIEnum {
    private static final long serialVersionUID = 1L;

    // INVALID (00)
    public static final int TYPE_INVALID = 0;

    /**
     * Codes run without gaps from TYPE_INVALID upward, so each code can double as an index into
     * the label array below.
     */
    public static final int NATIVE_LICENCES_EXCEEDED = 1;

    public static final int SURVIVABLE_LICENCES_EXCEEDED = 2;

    public static final int NATIVE_MAXIMUM_EXCEEDED = 3;

    public static final int SURVIVABLE_MAXIMUM_EXCEEDED = 4;

    public static final int EVM_MAXIMUM_EXCEEDED = 5;

    public static final int VMPRO_MAXIMUM_EXCEEDED = 6;

    public static final int SIP_MAXIMUM_EXCEEDED = 7;

    public static final int NO_SM_LINE = 8;

    public static final int NO_VALID_ABG_LICENCE = 9;

    public static final int NO_LIC_FILE = 10;

    public static final int RESTRICTED_MODE = 11;

    public static final int T1_LICENCES_EXCEEDED = 12;

    public static final int E1_LICENCES_EXCEEDED = 13;

    public static final int GRACE_PERIOD_EXPIRED = 14;

    public static final int GRACE_REMINDER = 15;

    public static final int LINUX_FINGERPRINT_CHANGED = 16;

    public static final int POWERUSER_LICENCES_EXCEEDED = 17;

    public static final int AVAYAIP_LICENCES_EXCEEDED = 18;

    public static final int IPENDP_LICENCES_EXCEEDED = 19;

    public static final int BUSINESS_LICENCES_EXCEEDED = 20;

    public static final int NO_SOFTWARE_LICENCE = 21;

    public static final int SERVER_TIMEOUT = 22;

    public static final int OFFICEWORKERUSER_LICENCES_EXCEEDED = 23;

    public static final int SIP_CHANNEL_LICENCES_EXCEEDED = 24;

    public static final int NO_ESSENTIAL_EDITION = 25;

    public static final int NO_SOFTWARE_UPGRADE = 26;

    public static final int LINUX_FINGERPRINT_GRACE_REMINDER = 27;

    public static final int LINUX_FINGERPRINT_GRACE_EXPIRED = 28;
    
    public static final int FIRST_CALL_ON_SYSTEM = 29;
    
    /**
     * This catch-all code sits alongside the type-specific exceeded codes above, such as
     * NATIVE_LICENCES_EXCEEDED and T1_LICENCES_EXCEEDED.
     */
    public static final int LICENCES_EXCEEDED = 30;
    
    public static final int WEBLM_GRACE_REMINDER = 31;
    
    public static final int NO_WEBLM_MODEL_LICENCE = 32;
    
    public static final int BUSINESS_UPGRADE_LICENCES_EXCEEDED = 33;

    public static final int LICENCE_CONFIGURATION_ERR_MODE = 34;
    
    /**
     * Labels must stay in the same order as the constants, because the label for a code is the
     * entry at that index; for example, code 14 (GRACE_PERIOD_EXPIRED) maps to "GraceExpired". The
     * array holds 35 entries, covering indices 0 to 34.
     */
    private static final String[] stringRepresentation = { "Invalid",
        "NativeLicencesExceeded", "SurvivableLicencesExceeded", "NativeMaximumExceeded",
        "SurvivableMaximumExceeded", "EVMMaximumExceeded", "VMProMaximumExceeded", "SIPMaximumExceeded", "NoSMLine",
        "NoValidABGLicence", "NoLicFile", "RestrictedMode", "T1LicencesExceeded", "E1LicencesExceeded",
        "GraceExpired", "GraceReminder", "LinuxFingerprintChanged", "PowerUserLicencesExceeded", "AvayaIPLicencesExceeded", 
        "IPEndpLicencesExceeded", "BusinessLicencesExceeded", "NoSoftwareLicence", "SoftwareTimeout",
        "OfficeWorkerUserLicencesExceeded", "SIPChannelLicencesExceeded", "NoEssentialEdition", "NoSoftwareUpgrade", 
        "LinuxFingerprintChangedGraceReminder", "LinuxFingerprintChangedGraceExpired", "FirstCallOnSystem", "LicensesExceeded",
        "WebLMGraceReminder", "NoWebLMModelLicence", "BusinessUpgradeLicencesExceeded", "LicenceConfigurationErrorMode"};

    /**
     * Constructor.
     */
    public LicenceErrorTypeEnum() {
        // handled by superclass
    }

    /**
     * Constructor.
     * 
     * @param value
     *            - Value to initialise attributes with
     */
    public LicenceErrorTypeEnum(Cardinal value) {
        // The Cardinal is forwarded unchanged to SSIEnum, and this class performs no range check
        // of its own on it.
        super(value);
    }

    /**
     * @see data.BoundedDiscreteValue#getLastValue()
     */
    protected int getLastValue() {
        // Returns 34, the highest defined code. A new code has to raise this value and append a
        // matching label to the end of the array.
        return LICENCE_CONFIGURATION_ERR_MODE;
    }

    /**
     * @see data.enums.SSIEnum#getStringRepresentations()
     */
    protected String[] getStringRepresentations() {
        // Returns the same static array instance on every call rather than building a new one.
        return stringRepresentation;
    }
}
