package views;

import data.DataObject;
import data.DataObjectEvent;
import data.DataObjectInterface;
import data.enums.SSIEnum;
import data.objects.Call;
import data.objects.CallEnd;
import data.objects.Switch;
import data.objects.TrunkChannel;
import data.objects.TrunkChannelList;

import prop.ViewsProp;

import views.util.SSATableModel;

/**
 * Table model for the trunk channel table. Methods are used for retrieving and
 * building the table rows.
 * 
 */
final class TrunkChannelTableModel extends SSATableModel {

	/** Serial UID for this class. */
	private static final long serialVersionUID = -7648299315873699628L;
	
	/** Container of this class. */
	final InfoAnalogTrunk owner;

	TrunkChannelTableModel(InfoAnalogTrunk owner, final String[] columnNames, final boolean sortable) {
		super(columnNames,sortable);
		this.owner = owner;
	}

	/**
	 * This method get the value for the table column specified by the parameter
	 * 'columnIndex' for the trunk channel of the given row.
	 * 
	 * @param rowData
	 *            the data object which is the row
	 * @param columnIndex
	 *            the index of the column
	 * @return a storage object for the stored date
	 */
	protected Object getColValue(final Object rowData, final int columnIndex) {
		Object value = null; // final return value
		Call activeCall = null; // current call obj
		CallEnd callEndWithTrunk = null; // if trunk is I-End or R-End
		boolean trunkIsIEnd = false; // internal use for evt. I-End

		// setup
		final Switch sw = owner.mainPane.getSession().getSw();
		// A row without a trunk channel gives null for every column.
		final TrunkChannel tc = ((TrunkChannelList.TrunkChannelEntry) rowData).getTrunkChannel();

		if (tc != null) {
			if (tc.getActiveCall() != null) {
				// set values for active calls
				try {
					// get (correct) instance of current call
					activeCall = (Call) sw.getReferencedObject(tc.getActiveCall());
					// search for the (correct) semantic information
					callEndWithTrunk = activeCall.isPartOfIEnd(tc,sw);
					// Semantics come from the I-End when the channel belongs to it, and from the
					// R-End otherwise.
					if (callEndWithTrunk == null) {
						callEndWithTrunk = activeCall.getREnd();
					} else {
						// reference is from I-End
						trunkIsIEnd = true;
					}
				} catch (RuntimeException e) {
					// TODO correct RTE handling
					InfoAnalogTrunk.logger.warning(new StringBuffer("No (correct) reference to call object: ").append(e.getLocalizedMessage()).toString());
				}
			}
			// get returned value
			switch (columnIndex) {
				case 0:
					value = new StringBuffer().append(tc.getIndex()).toString();
					break;
				case 1:
					if (owner.pGroup != null) {
						value = owner.pGroup.getLineName(tc.getIndex());
					}
					break;
					
				case 2:
					value = InfoAnalogTrunk.getValueLocalized(tc.getAnalogueSignallingType());
					break;
				case 3:
					if (tc.getAdminState() != null) {
						value = tc.getAdminState().toLocalizedString();
					}
					break;
				case 4:
					if (activeCall != null) {
						value = activeCall.getCallId();
					}
					// Every read of this column also updates the owner's button states.
					owner.fireButtonStateChanged();
					break;
				case 5:
					// Without a matching call end, the cell falls back to the channel's idle state
					// and time.
					if (callEndWithTrunk != null) {
						value = callEndWithTrunk.getEndStateText();
					} else {
						value = SSIEnum.toLocalizedString(tc.getIdleChannelState());
					}
					break;
				case 6:
					if (callEndWithTrunk != null) {
						value = callEndWithTrunk.getModificationTime(sw);
					} else {
						value = tc.getIdleEntryTimeComplete(sw);
					}
					break;
				case 7:
					if (activeCall != null) {
						// For the I-End the caller is shown, with InfoAnalogTrunk.19 when the
						// caller text is empty. Otherwise the digits sent to the CO are shown.
						if (trunkIsIEnd) {
							String caller = activeCall.getCallerText();
							if (caller.length() > 0) {
								value = caller;
							} else {
								value = ViewsProp.getString("InfoAnalogTrunk.19"); //$NON-NLS-1$
							}
						} else {
							if (activeCall.getDigitsToCO() != null) {
								value = activeCall.getDigitsToCO();
							}
						}
					}
					break;
				case 8:
					if (activeCall != null) {
						// The flag passed here is the opposite of the trunk's side.
						value = activeCall.getEndInformations(sw,!trunkIsIEnd);
					}
					break;
				case 9:
					if (activeCall != null) {
						if (trunkIsIEnd) {
							value = ViewsProp.getString("InfoAnalogTrunk.20"); //$NON-NLS-1$
						} else {
							value = ViewsProp.getString("InfoAnalogTrunk.21"); //$NON-NLS-1$
						}
					}
					break;
			}
		}
		return value;
	}

	/**
	 * The table column data are managed by the parent object.
	 * 
	 * @see views.util.SSATableModel#updateChilds()
	 */
	public boolean updateChilds() {
		return false;
	}

	/**
	 * After a row changes, the owner receives the trunk channel itself as a new event.
	 */
	protected void afterUpdateRow(final DataObject rowData) {
		final TrunkChannelList.TrunkChannelEntry entry = (TrunkChannelList.TrunkChannelEntry) rowData;
		final TrunkChannel tc = entry.getTrunkChannel();
		if (tc != null) {
			owner.setTrunkChannelData(new DataObjectEvent(tc));
		}
	}

	protected boolean updateChildsForAdditionalListener() {
		return false;
	}
	
	/**
	 * Besides the entry, the model also listens on the entry's trunk channel.
	 */
	protected DataObjectInterface getAdditionalObjectToListen(final DataObject rowData) {
		final TrunkChannelList.TrunkChannelEntry entry = (TrunkChannelList.TrunkChannelEntry) rowData;
		return entry.getTrunkChannel();
	}
}
