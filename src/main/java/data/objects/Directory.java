/*
 * Decodes the directory part of the switch data into lazily created children. decodeFields picks
 * one of four children by field number, creates and adopts it on first use, and hands it back, and
 * that child then takes the next number of the path. Entries and sources are DataObjectLists whose
 * entries hold a DirectoryEntry or DirectorySource under field 0. Peers and dialplan numbers are
 * StringLists that store one SSIString per index. The query methods walk the entry list as it
 * stands and skip whatever has not arrived yet.
 */
package data.objects;

import data.BitArray;
import data.DataObject;
import data.DataObjectInterface;
import data.DataObjectList;
import data.basictypes.AbsoluteTime;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.SSIMessagesEnum;

import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * The directory of the switch (field 15): its entries (15.3.index.0), the
 * discovered SCN peers (15.5.index = address, the switch itself included),
 * the conflicting-dialplan alarm (15.6) and the directory sources (15.7.index.0).
 */
public class Directory extends DataObject {

	private static final long serialVersionUID = 1L;
	public static transient Logger logger = Logger.getLogger(Directory.class.getName());

	public static final int ID_ENTRIES = 3;
	public static final int ID_SCN_PEERS = 5;
	public static final int ID_CONFLICTING_DIALPLAN_ALARM = 6;
	public static final int ID_SOURCES = 7;

	/** Entry types and locations of DirectoryEntry. */
	public static final int TYPE_USER = 1;
	public static final int TYPE_GROUP = 2;
	public static final int LOCATION_LOCAL = 1;

	/**
	 * Holds the DirectoryEntryInfo values made by the anonymous subclass below, which is why
	 * getFilteredEntryCount and getEntries can cast to that type.
	 */
	private DataObjectList directoryEntries = null;
	private StringList discoveredSCNPeers = null;
	private ConflictingDialplanAlarm conflictingDialplanAlarm = null;
	private DataObjectList directorySources = null;

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
		switch (field.getIntValue()) {
		case ID_ENTRIES:
			if (directoryEntries == null)
				directoryEntries = (DataObjectList) adopt(new DataObjectList() {
					protected DataObjectInterface createEntry(int index) {
						return new DirectoryEntryInfo();
					}
				});
			return directoryEntries;
		case ID_SCN_PEERS:
			if (discoveredSCNPeers == null)
				discoveredSCNPeers = (StringList) adopt(new StringList());
			return discoveredSCNPeers;
		case ID_CONFLICTING_DIALPLAN_ALARM:
			if (conflictingDialplanAlarm == null)
				conflictingDialplanAlarm = (ConflictingDialplanAlarm) adopt(new ConflictingDialplanAlarm());
			return conflictingDialplanAlarm;
		case ID_SOURCES:
			if (directorySources == null)
				directorySources = (DataObjectList) adopt(new DataObjectList() {
					protected DataObjectInterface createEntry(int index) {
						return new DirectorySourceInfo();
					}
				});
			return directorySources;
		default:
			logger.warning("Unknown field: " + field);
		}
		return null;
	}

	/** The number of local (or remote) users (or groups). */
	public int getFilteredEntryCount(boolean local, boolean user) {
		int count = 0;
		if (directoryEntries != null)
			for (Iterator it = directoryEntries.values().iterator(); it.hasNext();) {
				DirectoryEntry de = ((DirectoryEntryInfo) it.next()).getEntryInfo();
				// Entries whose DirectoryEntry, location or type has not arrived are skipped.
				// Local means location 1, and any other value counts as remote. Type must be 1 for
				// users or 2 for groups, so type 3 entries are never counted. Example: entries
				// (location 1, type 1), (2, 1) and (1, 2) give 1 for (true, true), 1 for (false,
				// true) and 1 for (true, false).
				if (de != null && de.location != null && de.entryType != null
						&& (de.location.getIntValue() == LOCATION_LOCAL) == local
						&& de.entryType.intValue() == (user ? TYPE_USER : TYPE_GROUP))
					count++;
			}
		return count;
	}

	/** The entries with that number, in arrival order. */
	public Vector getEntries(SSIString number) {
		Vector found = new Vector();
		if (directoryEntries != null)
			for (Iterator it = directoryEntries.values().iterator(); it.hasNext();) {
				DirectoryEntry de = ((DirectoryEntryInfo) it.next()).getEntryInfo();
				// number must not be null, since equals is called on it; an entry whose number has
				// not arrived never matches.
				if (de != null && number.equals(de.number))
					found.add(de);
			}
		return found;
	}

	public DataObjectList getDirectoryEntries() {
		return directoryEntries;
	}

	public StringList getDiscoveredSCNPeers() {
		return discoveredSCNPeers;
	}

	/** The conflicting-dialplan alarm while it is raised, else null. */
	public ConflictingDialplanAlarm getConflictingDialplanAlarm() {
		ConflictingDialplanAlarm alarm = conflictingDialplanAlarm;
		// Gives null while the alarm, its generic info or a non-zero current value is missing, so
		// the caller sees the alarm only while it is raised.
		return alarm != null && alarm.getGenericInfo() != null && alarm.getGenericInfo().isCurrent() ? alarm : null;
	}

	public DataObjectList getDirectorySources() {
		return directorySources;
	}

	/** A list whose values are SSIStrings keyed by index. */
	public static class StringList extends DataObjectList {
		private static final long serialVersionUID = 1L;

		/**
		 * Never reached, since decodeFields below stores the values itself instead of creating
		 * entries.
		 */
		protected DataObjectInterface createEntry(int index) {
			return null;
		}

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) {
			try {
				// The field number is the key and the string is read right here, so this list ends
				// every path and gives null. For example, 15.5.2 reads one SSIString stored under
				// key 2, and a repeated index replaces the earlier string.
				put(new Integer(field.getIntValue()), SSIString.decode(bits));
			} catch (MessageFormatException e) {
				// A string that doesn't fit leaves that key unchanged, or absent if it was never
				// set.
				logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}
	}

	/** The alarm that numbers of the dialplan conflict: field 1 lists them. */
	public static class ConflictingDialplanAlarm extends Alarm {
		private static final long serialVersionUID = 1L;
		public static final int ID_NUMBERS = 1;

		private StringList numbers = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) throws InterruptedException {
			// Field 0 goes to Alarm's GenericInfo, which decides whether
			// getConflictingDialplanAlarm shows this alarm.
			if (field.getIntValue() != ID_NUMBERS)
				return super.decodeFields(bits, message, field);
			if (numbers == null)
				numbers = (StringList) adopt(new StringList());
			return numbers;
		}

		public StringList getNumbers() {
			return numbers;
		}
	}

	/** An entry of the directory list: field 0 holds the entry. */
	public static class DirectoryEntryInfo extends DataObject {
		private static final long serialVersionUID = 1L;

		private DirectoryEntry entryInfo = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) {
			if (field.getIntValue() != 0) {
				logger.warning("Unknown field: " + field);
				return null;
			}
			// Created on the first field 0 and kept, so every later message for this index fills
			// the same DirectoryEntry.
			if (entryInfo == null)
				entryInfo = (DirectoryEntry) adopt(new DirectoryEntry());
			return entryInfo;
		}

		public DirectoryEntry getEntryInfo() {
			return entryInfo;
		}
	}

	/** A user, group or imported entry; a group lists its members' numbers. */
	public static class DirectoryEntry extends DataObject {
		private static final long serialVersionUID = 1L;

		public static final int ID_NAME = 0;
		public static final int ID_NUMBER = 1;
		public static final int ID_TYPE = 2;
		public static final int ID_SOURCE = 3;
		public static final int ID_LOCATION = 4;
		public static final int ID_MEMBERS = 5;

		private SSIString name = null;
		private SSIString number = null;
		private Integer entryType = null;
		private SSIString source = null;
		private Cardinal location = null;
		private StringList members = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) {
			try {
				switch (field.getIntValue()) {
				case ID_NAME:
					name = decodeSSIStringField(bits, message);
					break;
				case ID_NUMBER:
					number = decodeSSIStringField(bits, message);
					break;
				case ID_TYPE:
					// Only the int value of the type is kept, as an Integer that
					// getFilteredEntryCount compares with TYPE_USER and TYPE_GROUP.
					entryType = new Integer(decodeCardinalField(bits, message).getIntValue());
					break;
				case ID_SOURCE:
					source = decodeSSIStringField(bits, message);
					break;
				case ID_LOCATION:
					location = decodeCardinalField(bits, message);
					break;
				case ID_MEMBERS:
					// The members form a StringList: the next number of the path is the member's
					// index, and its number string is read there.
					if (members == null)
						members = (StringList) adopt(new StringList());
					return members;
				default:
					logger.warning("Unknown field: " + field);
				}
			} catch (MessageFormatException e) {
				logger.warning("Field: " + field.getIntValue() + " " + e.getMessage());
			}
			return null;
		}

		public SSIString getName() {
			return name;
		}

		public SSIString getNumber() {
			return number;
		}

		/** 1 user, 2 group, 3 imported entry. */
		public Integer getEntryType() {
			return entryType;
		}

		public SSIString getSource() {
			return source;
		}

		/** 1 local, 2 remote (learnt from an SCN peer). */
		public Cardinal getLocation() {
			return location;
		}

		public StringList getMembers() {
			return members;
		}
	}

	/** An entry of the sources list: field 0 holds the source. */
	public static class DirectorySourceInfo extends DataObject {
		private static final long serialVersionUID = 1L;

		private DirectorySource sourceInfo = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) {
			if (field.getIntValue() != 0) {
				logger.warning("Unknown field: " + field);
				return null;
			}
			if (sourceInfo == null)
				sourceInfo = (DirectorySource) adopt(new DirectorySource());
			return sourceInfo;
		}

		public DirectorySource getSourceInfo() {
			return sourceInfo;
		}
	}

	/** A source the directory imports from (LDAP, HTTP) and its last import. */
	public static class DirectorySource extends DataObject {
		private static final long serialVersionUID = 1L;

		public static final int ID_LAST_UPDATE = 3;

		/**
		 * One slot per field number from 0 to 6; slot 3 stays null because ID_LAST_UPDATE goes to
		 * lastUpdate instead.
		 */
		private Cardinal[] values = new Cardinal[7];
		private AbsoluteTime lastUpdate = null;

		public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) {
			int id = field.getIntValue();
			try {
				// Field 3 is read as unsigned seconds since 1970, and all other numbers from 0 to
				// 6 as Cardinals; numbers outside that range are logged and nothing is read.
				if (id == ID_LAST_UPDATE)
					lastUpdate = decodeAbsoluteTimeField(bits, message);
				else if (id >= 0 && id < values.length)
					values[id] = decodeCardinalField(bits, message);
				else
					logger.warning("Unknown field: " + field);
			} catch (MessageFormatException e) {
				logger.warning("Field: " + id + " " + e.getMessage());
			}
			return null;
		}

		/** The Cardinal field with that number (all but ID_LAST_UPDATE), or null. */
		public Cardinal getValue(int id) {
			// id must be 0 to 6, or the array access throws; getValue(3) always gives null.
			return values[id];
		}

		public AbsoluteTime getLastUpdate() {
			return lastUpdate;
		}
	}
}
