/*
 * Holds the identity and firmware version of a loadable module, filled either through the
 * constructors and setters or one field at a time from a decoded message. Each decodeFields call
 * gets a BitArray, a message and a field id. Ids 0 to 9 each store one value through the
 * DataObject decode helpers, while unknown ids and decode errors are only logged.
 * getFirmwareVersion builds display text from the version parts, using 0 for any part still null,
 * and toString puts the module type in front when it is set. isSOE tests the module type against a
 * fixed set of types.
 */
package data.objects;

import data.BitArray;
import data.CreateObjectException;
import data.DataObject;
import data.DataObjectInterface;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.ModuleTypeEnum;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

import main.SSAViewer;

import prop.MainProp;

public class LoadableModule extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(LoadableModule.class.getName());
	
	/**
	 * Field ids matched against the field argument of decodeFields, so a new id needs a matching
	 * case there as well.
	 */
	public static final int ID_MODULE_TYPE = 0;
	public static final int ID_MODULE_FIRMWARE_MAJOR_VERSION = 1;
	public static final int ID_MODULE_FIRMWARE_MINOR_VERSION = 2;
	public static final int ID_MODULE_FIRMWARE_BUILD_VERSION = 3;
	public static final int ID_HW_TYPE = 4;
	public static final int ID_FLASH_TYPE = 5;
	public static final int ID_PCB_ID = 6;
	public static final int ID_CHASSIS_ID = 7;
	public static final int ID_FIRMWARE_MAINT_VERSION = 8;
	public static final int ID_FIRMWARE_SPECIALRLS_VERSION = 9;

	/**
	 * Any of these may be null until set or decoded. hwType, flashType, pcbId and chassisId have
	 * no setters here and are filled by decodeFields.
	 */
	protected ModuleTypeEnum moduleType;
	protected Cardinal majorFirmwareVersion;
	protected Cardinal minorFirmwareVersion;
	protected Cardinal maintFirmwareVersion;
	protected Cardinal specialrlsFirmwareVersion;
	protected Cardinal buildFirmwareVersion;
	protected Cardinal hwType;
	protected Cardinal flashType;
	protected SSIString pcbId;
	protected SSIString chassisId;

	public LoadableModule() {
		this.buildFirmwareVersion = null;
		this.minorFirmwareVersion = null;
		this.majorFirmwareVersion = null;
		this.maintFirmwareVersion = null;
		this.specialrlsFirmwareVersion = null;
		this.moduleType = null;
		this.hwType = null;
		this.flashType = null;
		this.pcbId = null;
		this.chassisId = null;
	}

	/**
	 * The arguments run major, minor, maint, special release, build, which is not the order the
	 * fields are declared in; the hardware, flash, PCB and chassis fields stay null.
	 */
	public LoadableModule(Cardinal majorFirmwareVersion, Cardinal minorFirmwareVersion,Cardinal maintFirmwareVersion, Cardinal specialrlsFirmwareVersion, Cardinal buildFirmwareVersion, ModuleTypeEnum type ) {
		this.buildFirmwareVersion = buildFirmwareVersion;
		this.minorFirmwareVersion = minorFirmwareVersion;
		this.majorFirmwareVersion = majorFirmwareVersion;
		this.maintFirmwareVersion = maintFirmwareVersion;
		this.specialrlsFirmwareVersion = specialrlsFirmwareVersion;
		this.moduleType = type;
		this.hwType = null;
		this.flashType = null;
		this.pcbId = null;
		this.chassisId = null;
	}

	public Cardinal getBuildFirmwareVersion() {
		return buildFirmwareVersion;
	}

	public void setBuildFirmwareVersion(Cardinal buildFirmwareVersion) {
		this.buildFirmwareVersion = buildFirmwareVersion;
	}

	public Cardinal getMajorFirmwareVersion() {
		return majorFirmwareVersion;
	}

	public void setMajorFirmwareVersion(Cardinal majorFirmwareVersion) {
		this.majorFirmwareVersion = majorFirmwareVersion;
	}

	public Cardinal getMinorFirmwareVersion() {
		return minorFirmwareVersion;
	}

	public void setMinorFirmwareVersion(Cardinal minorFirmwareVersion) {
		this.minorFirmwareVersion = minorFirmwareVersion;
	}

	public Cardinal getMaintFirmwareVersion(){
		return maintFirmwareVersion;
	}
	
	public void setMaintFirmwareVersion(Cardinal maintFirmwareVersion){
		this.maintFirmwareVersion=maintFirmwareVersion;
	}

	
	public Cardinal getSpecialrlsFirmwareVersion(){
		return specialrlsFirmwareVersion;
	}
	
	public void setSpecialrlsFirmwareVersion(Cardinal specialrlsFirmwareVersion){
		this.specialrlsFirmwareVersion=specialrlsFirmwareVersion;
	}
	
	/**
	 * Logs the built text at fine level on every call before returning it.
	 */
	public String toString(){
		String text;
		if (moduleType!=null)
			text=moduleType.toString()+SSAViewer.localiseConjunction(": ")+ getFirmwareVersion();
		else
			text=""+ getFirmwareVersion();
		logger.fine(text);
		return text;
	}
	
	public String getFirmwareVersion(){
		String version;
		if (majorFirmwareVersion!=null)
			version=""+majorFirmwareVersion;
		else
			version="0";
		
		if (minorFirmwareVersion!=null)
			version+="."+minorFirmwareVersion;
		else
			version+=".0";
		
		// A maint or special release value alone selects the long format, and the missing one is
		// shown as 0.
		if (maintFirmwareVersion!=null || specialrlsFirmwareVersion!=null){
			if (maintFirmwareVersion!=null)
				version+="."+maintFirmwareVersion;
			else
				version+=".0";
			if (specialrlsFirmwareVersion!=null)
				version+="."+specialrlsFirmwareVersion;
			else
				version+=".0";
			
			
			
			// The word placed before the build number comes from the property lookup, with spaces
			// on both sides.
			version +=" "+MainProp.getString("SSAViewer.44")+" ";
			if (buildFirmwareVersion!=null)
				version +=(""+buildFirmwareVersion);
			else
				version +='0';
			
		}
		else{
			if (buildFirmwareVersion!=null)
				version +=" ("+buildFirmwareVersion+")";
			else
				version +=" (0)";
			
		}
		
		return version;
	}

	public ModuleTypeEnum getModuleType(){
		return this.moduleType;
	}
	
	public void setModuleType(ModuleTypeEnum moduleType){
		this.moduleType=moduleType;
	}

	public Cardinal getHwType() {
		return hwType;
	}
	
	public Cardinal getFlashType(){
		return flashType;
	}

	public SSIString getPCBId() {
		return pcbId;
	}
	
	public SSIString getChassisId() {
		return chassisId;
	}
	
	/**
	 * Returns false when the type or its value is null, so a module whose type is not yet decoded
	 * never counts as SOE.
	 */
	public boolean isSOE(){
		if (moduleType==null || moduleType.getValue()==null)
			return false;
		// Only the six listed type constants return true, and any other value falls out of the
		// switch.
		switch(moduleType.getValue().getIntValue()){
		case ModuleTypeEnum.SoE2T4A:
		case ModuleTypeEnum.SoE4T8A:
		case ModuleTypeEnum.SoE4T4A8DT3VCM:
		case ModuleTypeEnum.SoE4T4A8DS3VCM:
		case ModuleTypeEnum.SoE4T4A8DT16VCM:
		case ModuleTypeEnum.SoE4T4A8DS16VCM:
			return true;
		}
		return false;
	}

	/**
	 * Decodes one field per call, so the caller steps through the field ids. The result is always
	 * null, so callers get nothing back from it.
	 */
	public DataObjectInterface decodeFields(BitArray bits,SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		try {
			switch (field.getIntValue()) {
			case ID_MODULE_TYPE:
				// Only the module type marks the object as updated; the other fields are stored
				// without calling setUpdate.
				moduleType = (ModuleTypeEnum) decodeEnumField(bits, message, "data.enums.ModuleTypeEnum");
				setUpdate(true);
				break;
			case ID_MODULE_FIRMWARE_MAJOR_VERSION:
				majorFirmwareVersion = decodeCardinalField(bits, message);
				break;
			case ID_MODULE_FIRMWARE_MINOR_VERSION:	
				minorFirmwareVersion = decodeCardinalField(bits, message);
				break;			
			case ID_MODULE_FIRMWARE_BUILD_VERSION:
				buildFirmwareVersion = decodeCardinalField(bits, message);
				break;

			case ID_HW_TYPE:
				hwType = decodeCardinalField(bits, message);
				break;
			case ID_FLASH_TYPE:
				flashType = decodeCardinalField(bits, message);
				break;
				
			case ID_PCB_ID:
				pcbId = decodeSSIStringField(bits, message);
				break;
				
			case ID_CHASSIS_ID:
				chassisId = decodeSSIStringField(bits, message);
				break;
			case ID_FIRMWARE_MAINT_VERSION:
				maintFirmwareVersion = decodeCardinalField(bits, message);
				break;
			case ID_FIRMWARE_SPECIALRLS_VERSION:
				specialrlsFirmwareVersion = decodeCardinalField(bits, message);
				break;
				
				
			// An unknown id leaves every field unchanged.
			default:
				logger.warning("Unknwon field: " + field);
			}
		} catch (MessageFormatException e) {
			logger.warning("Field: " + field.getIntValue() + " "
					+ e.getMessage());
		} catch (CreateObjectException e) {
			logger.severe("Field: " + field.getIntValue() + " "
					+ e.getMessage());
		}
		return null;
	}
}
