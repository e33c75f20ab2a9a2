/*
 * Supplies the cell values for a table of installed licences, one row per
 * LicenceInfo.InstalledLicence and one column per index from 0 to 10. Each call reads the switch
 * and session through the InfoLicenses pane held at construction, then builds the cell from the
 * licence and its instances. Multi-instance columns join one line per non-null instance with
 * newlines. Text comes from localized ViewsProp keys and SSIEnum names.
 */
package views;

import data.basictypes.AbsoluteTime;
import data.enums.LicenceTypeEnum;
import data.enums.SSIEnum;
import data.objects.Alarm;
import data.objects.LicenceInfo;
import data.objects.Switch;

import prop.ViewsProp;

import views.util.FormattedValue;
import views.util.SSATableModel;

/**
 * Table model used by InfoLicenses. Its session gives access to the switch and connection, and its
 * static helpers do the value and release formatting.
 */
final class LicensesTableModel
	extends SSATableModel
{
	private static final long serialVersionUID = -6780950242268409120L;
	/**
	 * Owning pane. It gives access to the session, switch and connection, and its refresh() is
	 * called from the branch-mode type column.
	 */
	final InfoLicenses licenses;

	/**
	 * Column names and sortability go to SSATableModel; this class only adds the per-cell lookup.
	 */
	LicensesTableModel(InfoLicenses licenses, String[] columnNames, boolean sortable)
	{
		super(columnNames, sortable);
		this.licenses = licenses;
	}

	/**
	 * @see SSATableModel#getColValue(Object, int)
	 */
	protected Object getColValue(Object obj, int col)
	{
		// Returns null for a null row or when the session has no switch. Any exception is logged
		// and the method returns res as it stood at that point, which is often null.
		LicenceInfo.InstalledLicence ilic = null;
		Object res = null;
		Switch sw = licenses.mainPane.getSession().getSw();
		if (obj == null || sw == null)
		{
			return null;
		}

		// Branch operation changes only column 1: it shows the feature text instead of the
		// localized licence type.
		boolean isBranch = sw.isBranchOperation();

		try
		{
			// A row object that is not an InstalledLicence fails this cast, so the cell comes back
			// null.
			ilic = (LicenceInfo.InstalledLicence) obj;
			switch (col)
			{
				// Marker column: it gets the InfoLicenses.10 text if any instance has status value
				// 7, otherwise null.
				case 0:
					boolean expired = false;
					if (ilic.getInstances() != null)
					{
						LicenceInfo.Instance[] arrlic = (LicenceInfo.Instance[]) ilic.getInstances().values().toArray( new LicenceInfo.Instance[0] );
						for( int i=0; i<arrlic.length; i++ )
						{
							if( arrlic[i] != null && arrlic[i].getStatus().getValue().getIntValue() == 7 )
							{
								expired = true;
								break;
							}
						}
					}
					if( expired )
					{
						res = ViewsProp.getString("InfoLicenses.10");
					}
					else
					{
						res = null;
					}
					break;
				case 1:		// Licence Type
					if (!isBranch)
					{
						res = SSIEnum.toLocalizedString(ilic.getType());
						// Example: an index of 196608 is above 65535, and 196608 >> 16 gives 3.
						// The release text for 3 is appended, or "3" itself when getReleaseFromInt
						// gives nothing.
						if (ilic.getType().getValue().getIntValue() == LicenceTypeEnum.BUSINESS_EDITION_UPGRADE
								&& ilic.getIndex() > 65535)
						{
							// release is encoded in the upper 16 bits of the index
							String strVersion = InfoLicenses.getReleaseFromInt(ilic.getIndex() >> 16, false);
							if (strVersion != "")
							{
								res = SSIEnum.toLocalizedString(ilic.getType()) + " " + strVersion;
							}
							else
							{
								res = SSIEnum.toLocalizedString(ilic.getType()) + " "
										+ Integer.toString((ilic.getIndex() >> 16));
							}
						}
					}
					else
					{
						// branch operation
						// licence without type or of virtual type: reload the table
						if (this.licenses.mainPane.getSession().isOnline()
								&& (ilic.getType() == null || ilic.getType().getValue().getIntValue() == 89))
						{
							if (this.licenses.mainPane.getSession().isOnline())
							{
								this.licenses.refresh();
							}
						}
						else
						{
							// Only the first element of the instances map's values() is read.
							LicenceInfo.Instance[] arrFeature = (LicenceInfo.Instance[]) ilic.getInstances().values().toArray( new LicenceInfo.Instance[0] );
							// use the first instance
							if( arrFeature[0] != null )
							{
								// extract the feature
								String strLicence = arrFeature[0].getLicenceString().getText();
								if( strLicence.startsWith("Virtual") )
								{
									// Drops the seven letters of "Virtual" plus the next
									// character, so "Virtual Foo" becomes "Foo".
									strLicence = strLicence.substring(8);
								}
								res = strLicence;
							}
						}
					}
					break;
				case 2:		// Licensed
					if (ilic.getInstances() != null)
					{
						// The available count is formatted with availableInstancesFormat first,
						// then converted to text so that suffixes can be appended.
						res = new FormattedValue(new Double(ilic.getAvailableInstancesCount()),
								InfoLicenses.availableInstancesFormat);
						String strTmp = res.toString();
						if (ilic.getType() != null && (ilic.getType().equals(LicenceTypeEnum.SOFTWARE_UPGRADE)
								|| ilic.getType().equals(LicenceTypeEnum.SMALL_SITE_SOFTWARE_UPGRADE)
								|| ilic.getType().equals(LicenceTypeEnum.RUSSIAN_SOFTWARE_UPGRADE)))
						{
							// The three software-upgrade types append a release suffix derived
							// from the available count, cast to int.
							strTmp += InfoLicenses.getReleaseSuffixFromInt((int) ilic.getAvailableInstancesCount());
						}
						// Reserved instances are shown in brackets, e.g. "5 (2
						// <InfoLicenses.11>)".
						if (ilic.getInstancesReserved() != null)
						{
							strTmp += " (";
							strTmp += ilic.getInstancesReserved().toString();
							strTmp += " ";
							strTmp += ViewsProp.getString("InfoLicenses.11");
							strTmp += ")";
						}
						res = strTmp;
					}
					else
					{
						res = ViewsProp.getString("InfoLicenses.12");
					}
					break;
				case 3:		// Used
					// Uses the same bracketed form as column 2, with reserved-in-use in place of
					// reserved.
					res = InfoLicenses.getValue(ilic.getInstancesInUse());
					if (ilic.getReservedInUse() != null)
					{
						String strTmp = res.toString();
						strTmp += " (";
						strTmp += ilic.getReservedInUse().toString();
						strTmp += " ";
						strTmp += ViewsProp.getString("InfoLicenses.11");
						strTmp += ")";
						res = strTmp;
					}
					break;
				case 4:		// Oversubscribed
					if (ilic.getLicenceOversubscribed() != null)
					{
						// Column 4 gives the alarm's occurrence count, and column 5 gives the time
						// of its last occurrence. Both stay null when there is no oversubscribed
						// alarm.
						res = InfoLicenses.getValue(ilic.getLicenceOversubscribed().getGenericInfo().getOccurrenceCount());
					}
					break;
				case 5:		// Last Occurred at
					if (ilic.getLicenceOversubscribed() != null)
					{
						Alarm.ValidLicenceAlarm licOvers = ilic.getLicenceOversubscribed();
						if (sw.getStartTime() != null && licOvers.getGenericInfo() != null
								&& licOvers.getGenericInfo().getLastOccurrence() != null)
						{
							// The last occurrence is an offset from switch start. Cloning keeps
							// add() from moving the switch's own start time.
							AbsoluteTime absTime = (AbsoluteTime) sw.getStartTime().clone();
							absTime.add(licOvers.getGenericInfo().getLastOccurrence());
							res = absTime;
						}
					}
					break;
				case 6:		// Licence string
					if (ilic.getInstances() != null)
					{
						// Columns 6 to 10 share one pattern: one line per non-null instance, in
						// values() order, with a newline before every line except the first.
						StringBuffer strTmp = new StringBuffer();
						LicenceInfo.Instance[] arrFeature = (LicenceInfo.Instance[]) ilic.getInstances().values().toArray( new LicenceInfo.Instance[0] );
						for( int i=0; i<arrFeature.length; i++ )
						{
							if( arrFeature[i] != null )
							{
								if( strTmp.length() > 0 )
								{
									strTmp.append("\n");
								}
								strTmp.append(InfoLicenses.getValue(arrFeature[i].getLicenceString()));
							}
						}
						res = strTmp.toString();
					}
					break;
				case 7:		// Status
					if (ilic.getInstances() != null)
					{
						StringBuffer strTmp = new StringBuffer();
						LicenceInfo.Instance[] arrFeature = (LicenceInfo.Instance[]) ilic.getInstances().values().toArray( new LicenceInfo.Instance[0] );
						for( int i=0; i<arrFeature.length; i++ )
						{
							if( arrFeature[i] != null )
							{
								if( strTmp.length() > 0 )
								{
									strTmp.append("\n");
								}
								// check if feature is obsolete
								boolean isObsolete = false;
								boolean isVirtual = false;
								// Only instances with status value 1 are checked for obsolescence
								// against the connection's interface version. Only those instances
								// can be marked virtual.
								if( arrFeature[i].getStatus().getValue().getIntValue() == 1 )
								{
									isObsolete = ilic.IsObsolete( this.licenses.mainPane.getSession().getConnection().getInterfaceVersion() );
									if( arrFeature[i].getLicenceString() != null && arrFeature[i].getLicenceString().getText().startsWith("Virtual") )
									{
										isVirtual = true;
									}
								}
								// Obsolete wins over virtual: an obsolete instance shows
								// InfoLicenses.9 whatever its licence string.
								if( !isObsolete )
								{
									if( !isVirtual )
									{
									strTmp.append(SSIEnum.toLocalizedString(arrFeature[i].getStatus()));
									}
									else
									{
										strTmp.append(ViewsProp.getString("InfoLicenses.13"));
									}
								}
								else
									strTmp.append(ViewsProp.getString("InfoLicenses.9"));
							}
						}
						res = strTmp.toString();
					}
					break;
				case 8:		// Licensed Instances
					if (ilic.getInstances() != null)
					{
						StringBuffer strTmp = new StringBuffer();
						LicenceInfo.Instance[] arrFeature = (LicenceInfo.Instance[]) ilic.getInstances().values().toArray( new LicenceInfo.Instance[0] );
						for( int i=0; i<arrFeature.length; i++ )
						{
							if( arrFeature[i] != null )
							{
								if( strTmp.length() > 0 )
								{
									strTmp.append("\n");
								}
								// For software-upgrade types the licensed count gets a release
								// suffix computed from that same count.
								if (ilic.getType() != null && (ilic.getType().equals(LicenceTypeEnum.SOFTWARE_UPGRADE)
										|| ilic.getType().equals(LicenceTypeEnum.SMALL_SITE_SOFTWARE_UPGRADE)
										|| ilic.getType().equals(LicenceTypeEnum.RUSSIAN_SOFTWARE_UPGRADE)))
								{
									if( arrFeature[i].getInstancesLicensed() != null )
									{
										strTmp.append(arrFeature[i].getInstancesLicensed());
										strTmp.append(InfoLicenses.getReleaseSuffixFromInt( arrFeature[i].getInstancesLicensed().getIntValue() ));
									}
									else
									{
										strTmp.append(ViewsProp.getString("InfoLicenses.12"));
									}
								}
								else
								{
									if( arrFeature[i].getInstancesLicensed() != null )
									{
										strTmp.append(arrFeature[i].getInstancesLicensed());
									}
									else
									{
										strTmp.append(ViewsProp.getString("InfoLicenses.12"));
									}
								}
							}
						}
						res = strTmp.toString();
					}
					break;
				case 9:		// Expires
					if (ilic.getInstances() != null)
					{
						StringBuffer strTmp = new StringBuffer();
						LicenceInfo.Instance[] arrFeature = (LicenceInfo.Instance[]) ilic.getInstances().values().toArray( new LicenceInfo.Instance[0] );
						for( int i=0; i<arrFeature.length; i++ )
						{
							if( arrFeature[i] != null )
							{
								if( strTmp.length() > 0 )
								{
									strTmp.append("\n");
								}
								// An instance without an expiry shows the InfoLicenses.14 text
								// instead of a date.
								if( arrFeature[i].getExpiry() != null )
								{
									strTmp.append(arrFeature[i].getExpiry().toStringDateTime());
								}
								else
								{
									strTmp.append(ViewsProp.getString("InfoLicenses.14"));
								}
							}
						}
						res = strTmp.toString();
					}
					break;
				case 10:	// Source
					if (ilic.getInstances() != null)
					{
						StringBuffer strTmp = new StringBuffer();
						LicenceInfo.Instance[] arrFeature = (LicenceInfo.Instance[]) ilic.getInstances().values().toArray( new LicenceInfo.Instance[0] );
						for( int i=0; i<arrFeature.length; i++ )
						{
							if( arrFeature[i] != null )
							{
								if( strTmp.length() > 0 )
								{
									strTmp.append("\n");
								}
								strTmp.append(SSIEnum.toLocalizedString(arrFeature[i].getSource()));
							}
						}
						res = strTmp.toString();
					}
					break;
			}
		}
		catch (Exception e)
		{
			InfoLicenses.logger.throwing(getClass().getName(), "getColValue", e);
		}
		return res;
	}

	/**
	 * Always reports true.
	 */
	public boolean updateChilds()
	{
		return true;
	}
}
