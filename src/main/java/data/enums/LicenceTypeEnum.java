/*
 * Maps each licence type's integer code to a display label for SSIEnum. The public int constants
 * are the codes 0 through 111, and the private label table holds one string per code in the same
 * order, so a code's label is the array element at that index. The class fits into SSIEnum by
 * overriding two hooks: getLastValue reports the highest code and getStringRepresentations hands
 * back the label table. Both constructors forward to SSIEnum unchanged, one with no value and one
 * with a Cardinal.
 */
package data.enums;

import data.basictypes.Cardinal;

public class LicenceTypeEnum extends SSIEnum
{
	/**
	 * Fixed serialization id. Java compares this number when reading an object back, so changing
	 * it makes instances serialized earlier fail to deserialize.
	 */
	private static final long				serialVersionUID		= 1L;

	/**
	 * Code 0 is reserved as the invalid marker and pairs with the "Invalid" label at index 0 of
	 * the table.
	 */
	public static final int 				TYPE_INVALID 			= 0;
	/**
	 * Codes run contiguously from here with no gaps, and each constant's value is also its index
	 * into stringRepresentation, so TAPI (1) reads "Unused (1)". Inserting a code in the middle
	 * would shift every later label, so new codes belong at the end.
	 */
	public static final int 				TAPI 					= 1;
	public static final int 				TAPICC 		 			= 2;
	public static final int 				WAV 		 			= 3;
	public static final int 				IMS 		 			= 4;
	public static final int 				VMPRO 		 			= 5;
	public static final int 				ICOSM 		 			= 6;
	public static final int 				CTI_SUITE				= 7;
	public static final int 				CTI_DECT				= 8;
	public static final int 				PHONEMGR_PRO 			= 9;
	public static final int 				PHONEMGR_IP 			= 10;
	public static final int 				CCC_LITE 				= 11;
	public static final int 				CCC_SVR 				= 12;
	public static final int 				CCC_AGENT 				= 13;
	public static final int 				CCC_SAC 				= 14;
	public static final int 				CCC_ISA 				= 15;
	public static final int 				CCC_WOC 				= 16;
	public static final int 				CCC_BLF 				= 17;
	public static final int 				VM_PORTS 				= 18;
	public static final int 				CCC_EXTRA1				= 19;
	public static final int 				CCC_EXTRA2				= 20;
	public static final int 				IP_ENDPOINTS			= 21;
	public static final int 				PHONEMGR_PRO_PER_SEAT	= 22;
	public static final int 				CCC_EMAIL				= 23;
	public static final int 				CCC_CHAT				= 24;
	public static final int 				AUDIX_VMAIL				= 25;
	public static final int 				VM_VPIM					= 26;
	public static final int 				VM_SQL					= 27;
	public static final int 				VM_VBS					= 28;
	public static final int 				VM_RECORDINGS_ADMIN		= 29;
	public static final int 				VM_OUTLOOK				= 30;
	/**
	 * Only position links a code to its label, and the wording need not match the constant name;
	 * from about here the labels at 41 and 42 describe different things than VERSION4_SOFTWARE and
	 * EZOFFICE_OVERRIDE suggest.
	 */
	public static final int 				TTS_SCANSOFT			= 31;
	public static final int 				TTS_GENERIC				= 32;
	public static final int 				POWER_CONFERENCE		= 33;
	public static final int 				SMALLOFFICE_VCM			= 34;
	public static final int 				SMALLOFFICE_WIFI		= 35;	
	public static final int 				IPSEC					= 36;
	public static final int 				PROACTIVE_REPORT		= 37;
	public static final int 				REPORT_VIEWER			= 38;
	public static final int 				MOBILE_TWINNING			= 39;
	public static final int 				SCN						= 40;
	public static final int 				VERSION4_SOFTWARE		= 41;
	public static final int 				EZOFFICE_OVERRIDE		= 42;	
	public static final int 				H323_NETWORKING			= 43;
	public static final int 				IP500_VCM_CHANNELS		= 44;
	public static final int 				SIPTRUNK_CHANNELS		= 45;
	public static final int 				VPN_EXTENSIONS			= 46;
	public static final int 				UPRI_CHANNELS			= 47;
	public static final int 				RAS_LRQ					= 48;
	public static final int 				LARK_DEALER_STANDARD	= 49;
	public static final int 				LARK_DEALER_PROF		= 50;
	public static final int 				LARK_DISTRIBUTOR_STANDARD = 51;
	public static final int 				LARK_DISTRIBUTOR_PROF	= 52;
	public static final int 				UMS_WEB_SERVICES		= 53;
	public static final int 				SBCC_MANAGER			= 54;
	public static final int 				SBCC_AGENT				= 55;
	public static final int 				SBCC_DESIGNER			= 56;
	public static final int 				SBCC_CCC_UPGRADE		= 57;
	public static final int 				SAGE_TERMINALS			= 58;
	public static final int 				THIRD_PARTY_API			= 59;
	public static final int 				SOFTWARE_UPGRADE		= 60;
	public static final int 				ONEX_PORTAL				= 61;
	public static final int 				AVAYA_IP_ENDPOINTS		= 62;
	public static final int 				EMBEDDED_VM_CHANNELS	= 63;
	public static final int 				THIRD_PARTY_IP_ENDPOINTS= 64;
	public static final int 				SOFTPHONE_IP_ENDPOINTS	= 65;
	public static final int 				VCM_CHANNEL_MIGRATION	= 66;
	public static final int 				PREFERRED_EDITION		= 67;
	public static final int 				PREFERRED_EDITION_ADDITIONAL_PORTS	= 68;
	public static final int 				RECEPTIONIST			= 69;
	public static final int 				CSA_PROFILE				= 70;
	public static final int 				ADVANCED_EDITION		= 71;
	public static final int 				SUPERVISOR_USER			= 72;
	public static final int 				TELEWORKER_USER			= 73;
	public static final int 				MOBILE_USER				= 74;
	public static final int 				POWER_USER				= 75;
	public static final int 				OFFICE_WORKER			= 76;
	public static final int 				SMALL_SITE_SOFTWARE_UPGRADE	= 77;
	public static final int 				BRANCH_EDITION			= 78;
	public static final int 				BRANCH_MGRT1			= 79;
	public static final int 				BRANCH_MGRT2			= 80;
	public static final int 				RTU						= 81;
	public static final int 				RTU_MGRT3				= 82;
	public static final int 				PLDS_BRANCH				= 83;
	public static final int 				PLDS_RTU_DISTR			= 84;
	public static final int 				PLDS_RTU_CENTR			= 85;
	public static final int 				PLDS_EMBEDDED_VM_CHANNELS	= 86;
	public static final int 				PLDS_VMPRO_PORTS		= 87;
	public static final int 				PLDS_SIPTRUNK_CHANNELS	= 88;
	public static final int 				PLDS_VERSION_TYPE		= 89;
	public static final int 				PLDS_ADDITIONAL_T1_CHANNELS	= 90;
	public static final int 				PLDS_ADDITIONAL_E1_CHANNELS	= 91;
	public static final int 				ESSENTIAL_EDITION		= 92;	
	public static final int 				USR_MOBILE_UPG			= 93;
	public static final int 				USR_TELEWORKER_UPG		= 94;
	public static final int 				IPO_BRANDING			= 95;
	public static final int 				TTS_PRO     			= 96;
	public static final int 				IPTRUNK_CHANNELS_LINUX  = 97;
	public static final int 				H323_NETWORKING_LINUX   = 98;
	public static final int 				PREFERRED_EDITION_R8    = 99;
	public static final int 				SUPPORT_ESSENTIAL       = 100;
	/**
	 * This is the highest code. Adding a licence type after it means updating getLastValue,
	 * LAST_LIC and the label table together.
	 */
	public static final int 				BUSINESS_EDITION_SERVER = 101;
	public static final int 				BUSINESS_EDITION_UPGRADE= 102;
	public static final int 				BUSINESS_EDITION_R9     = 103;
	public static final int 				FLARE_LITE              = 104;
	public static final int 				ALLOW_VIRTUALIZATION 	= 105;
	public static final int 				RUSSIAN_BUSINESS_EDITION_R9	= 106;
	public static final int 				RUSSIAN_SOFTWARE_UPGRADE = 107;
	public static final int 				CENTRALIZED_ENDPOINTS	= 108;
	public static final int 				WEBLM					= 109;
	public static final int 				SCN_TAPICC				= 110;
	public static final int 				OUTBOUND_CONTACT_EXPRESS= 111;	
	/**
	 * LAST_LIC is one past the last code (112), which equals the number of entries in
	 * stringRepresentation; getLastValue returns 111, not this.
	 */
	public static final int		LAST_LIC            = 112;
	
	/**
	 * There is one label per code, indexed by code: 112 entries for codes 0 to 111. Lines hold one
	 * or two entries each, so count entries rather than lines when matching a code to its label.
	 * Some labels repeat, such as "Centralized Endpoints" at both index 81 and index 108, so a
	 * label does not identify a single code.
	 */
	private static final String stringRepresentation[] =
		{	"Invalid",								"Unused (1)",					
			"CTI Link Pro",							"Wave User",					
			"Integrated Messaging",					"Voicemail Pro (4 Ports)",		
			"Microsoft CRM Integration (users)",	"CCC Spectrum Wallboards",		
			"DECT Integration (ports)",				"Phone Manager Pro",			
			"Phone Manager Pro IP Audio Enabled (users)",								
			"Compact Business Center",				"CCC Server",					
			"CCC Agents",							"CCC PC Wallboards",
			"CCC Supervisors",						"SoftConsole (users)",
			"eBLF",									"Additional Voicemail Pro (ports)",
			"CCC Designer (users)",					"CCC Agent Rostering",
			"IP Endpoints",							"Phone Manager Pro (per seat)", 
			"CCC EMail",							"CCC Chat",
			"AUDIX Voicemail",						"VMPro Networked Messaging",
			"VMPro Database Interface",				"VMPro VB Script",
			"VMPro Recordings Administrators",		"VMPro Outlook Interface",
			"VMPro TTS (Scansoft)",					"VMPro TTS (Generic)",
			"Conferencing Center",					"Small Office Edition VCM (channels)",				
			"Small Office Edition WiFi",			"IPSec Tunnelling",
			"Proactive Reporting",					"Report Viewer",
			"Mobility Features",					"Advanced Small Community Networking",
			"IP500 Voice Networking Channels",		"IP500 Upgrade Standard to Professional",
			"IP500 Voice Networking (Base 4 channels)",	"IP500 VCM Channels",		
			"SIP Trunk Channels",					"VPN IP Extensions",
			"IP500 Universal PRI (Additional Channels)",	"RAS LRQ Support(Rapid Response)",
			"IP Office Dealer Support - Standard Edition",	
			"IP Office Dealer Support - Professional Edition",	
			"IP Office Distributor Support - Standard Edition",	
			"IP Office Distributor Support - Professional Edition",	
			"UMS Web Services",						"CCR SUP",
			"CCR Agent",							"CCR Designer",
			"CCR CCC UPG",							"1600 Series Phones",
			"Third Party API",						"Software Upgrade",
			"one-X Portal for IP Office",			"Avaya IP Endpoints",
			"Essential Edition Additional Voicemail Ports",				"3rd Party IP Endpoints",
			"SoftPhone IP Endpoints",				"VCM Channel Migration",
			"Preferred Edition (Voicemail Pro)",	"Preferred Edition Additional Voicemail Ports",
			"Receptionist",							"Customer Service Agent",
			"Advanced Edition",						"Customer Service Supervisor",
			"Teleworker",							"Mobile Worker",
			"Power User",							"Office Worker",
			"Small Site Software Upgrade",			"Branch Edition",
			"Essential to Branch Edition Migration","Preferred/Advanced to Branch Edition Migration",
			"Centralized Endpoints",				"IP Endpoint to Enterprise Branch User Migration",
			"Avaya Branch Gateway System Software",	"Maximum Native Stations",
			"Maximum Survivable Stations",			"Maximum Embedded Messaging Ports",
			"Maximum VMPro Messaging Ports",		"Maximum SIP Trunk Sessions",
			"PLDS Version Type",					"Additional T1 Channels",
			"Additional E1 Channels",				"Essential Edition",
			"Mobile User Upgrade",					"Office User Upgrade",
			"IP Office Branding",					"VMPro TTS Professional",
			"Linux Voice Networking Channels", 	"Linux Voice Networking (Base 4 channels)",
			"R8+ Preferred Edition (VM Pro)",   "Support Essential",
			"Server Edition",					"Server Edition Upgrade",
			"Server Edition R9",				"Avaya Softphone",
			"Allow Virtualization",				"Russian Server Edition",
			"Russian Software Upgrade",			"Centralized Endpoints",
			"WebLM Model",						"SCN for CTI Link Pro",
			"Outbound Contact Express"		
		};

	/**
	 * Forwards to SSIEnum's no-arg constructor, so the initial value is whatever SSIEnum sets
	 * there.
	 */
	public LicenceTypeEnum()
	{
		super();
	}

	/**
	 * Passes the Cardinal straight to SSIEnum; this class does no checking of its own on the
	 * value.
	 */
	public LicenceTypeEnum(Cardinal value)
	{
		super(value);
	}

	/**
	 * Returns 111 (OUTBOUND_CONTACT_EXPRESS), the highest code that has a label. This must move to
	 * the newest constant whenever one is appended, or SSIEnum is given a last value short of what
	 * the table covers.
	 */
	protected int getLastValue()
	{
		return OUTBOUND_CONTACT_EXPRESS;
	}

	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into it changes
	 * the labels seen by every instance.
	 */
	protected String[] getStringRepresentations()
	{
		return stringRepresentation;
	}

}
