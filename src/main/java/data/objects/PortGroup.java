package data.objects;

import data.BitArray;
import data.CreateObjectException;
import data.DataObject;
import data.DataObjectInterface;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.enums.IpGroupTypeEnum;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/**
 * A port group of the switch: an analog trunk, or a group of VoIP or DECT
 * extensions.
 */
public class PortGroup extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(PortGroup.class.getName());

	public static final int ID_TYPE = 0;
	public static final int ID_IP_GROUP_TYPE = 1;
	public static final int ID_TRUNK_CHANNELS = 2;
	public static final int ID_EXTENSIONS = 8;

	/** Values of the type field. */
	public static final int TYPE_ANALOG_TRUNK = 1;
	public static final int TYPE_IP_GROUP = 2;

	private Cardinal type = null;
	private IpGroupTypeEnum ipGroupType = null;
	private ExtensionGroup extensionsGroup = null;
	private TrunkChannelList trunkChannels = null;

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		try {
			switch (field.getIntValue()) {
			case ID_TYPE:
				type = decodeCardinalField(bits, message);
				break;
			case ID_IP_GROUP_TYPE:
				ipGroupType = (IpGroupTypeEnum) decodeEnumField(bits, message, "data.enums.IpGroupTypeEnum");
				break;
			case ID_TRUNK_CHANNELS:
				if (trunkChannels == null)
					trunkChannels = (TrunkChannelList) adopt(new TrunkChannelList());
				return trunkChannels;
			case ID_EXTENSIONS:
				if (extensionsGroup == null)
					extensionsGroup = (ExtensionGroup) adopt(new ExtensionGroup());
				return extensionsGroup;
			default:
				logger.warning("Unknown field: " + field);
			}
		} catch (MessageFormatException e) {
			logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
		} catch (CreateObjectException e) {
			logger.severe("Field: " + field.getIntValue() + " " + e.getMessage());
		}
		return null;
	}

	public boolean isAnalogTrunk() {
		return type != null && type.getIntValue() == TYPE_ANALOG_TRUNK;
	}

	public boolean isIpGroup() {
		return type != null && type.getIntValue() == TYPE_IP_GROUP;
	}

	/** The channels of an analog trunk, keyed by channel number. */
	public TrunkChannelList getTrunkChannels() {
		return trunkChannels;
	}

	/** The name of the line of the channel number, or null. */
	public String getLineName(int channel) {
		TrunkChannelList.TrunkChannelEntry entry = trunkChannels == null ? null
				: (TrunkChannelList.TrunkChannelEntry) trunkChannels.get(new Integer(channel));
		return entry == null || entry.lineName == null ? null : entry.lineName.getText();
	}

	public ExtensionGroup getExtensionsGroup() {
		return extensionsGroup;
	}

	/** The IP group type of a group of VoIP or DECT extensions, else null. */
	public IpGroupTypeEnum getIpGroupType() {
		return ipGroupType;
	}
}
