package data.objects;

import data.BitArray;
import data.DataObject;
import data.DataObjectInterface;
import data.basictypes.Cardinal;
import data.enums.SSIMessagesEnum;

import java.util.logging.Logger;

/** SKELETON: to be completed. */
public class LicenceInfo extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(LicenceInfo.class.getName());

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		logger.warning("Unknown field: " + field);
		return null;
	}
}
