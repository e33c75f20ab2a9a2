/*
 * Wraps a count of seconds since 1970 that can be moved by a Cardinal, is ordered by that count,
 * and is shown as a short date with a medium time in the default locale.
 */
package data.basictypes;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/** A point in time: seconds since 1970-01-01 UTC. */
public class AbsoluteTime implements Serializable, Cloneable, Comparable {

	private static final long serialVersionUID = 1L;

	private long seconds;

	public AbsoluteTime(long seconds) {
		this.seconds = seconds;
	}

	/** Adds a relative time, a Cardinal of seconds. */
	public void add(Cardinal relative) {
		// The Cardinal is taken as signed, so a Cardinal of -60 moves the time back one minute.
		seconds += relative.getIntValue();
	}

	public Object clone() {
		return new AbsoluteTime(seconds);
	}

	public String toStringDateTime() {
		// Date expects milliseconds, so 90 seconds become 90000.
		return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date(seconds * 1000L));
	}

	public int compareTo(Object o) {
		long other = ((AbsoluteTime) o).seconds;
		return seconds < other ? -1 : (seconds == other ? 0 : 1);
	}

	public String toString() {
		return toStringDateTime();
	}
}
