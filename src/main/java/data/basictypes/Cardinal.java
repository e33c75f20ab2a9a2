/*
 * Wraps one 32-bit signed value read from a message, with tests for the five reserved negative
 * values -1 to -5 and with value-based equality, hashing and signed ordering.
 */
package data.basictypes;

import data.BitArray;

import java.io.Serializable;

/**
 * A 32 bit number of the switch; some negative values have a special meaning.
 */
public class Cardinal implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	public static final int ALL = -1;
	public static final int END = -2;
	public static final int ESCAPE = -3;
	public static final int NO_SUCH_FIELD = -4;
	public static final int INVALID_HMAC = -5;

	private final int value;

	public Cardinal(long value) {
		// The long is cut to its low 32 bits: 4294967295 becomes -1, which isAll then reports, and
		// 4294967301 becomes 5.
		this.value = (int) value;
	}

	public int getIntValue() {
		return value;
	}

	public boolean isAll() {
		return value == ALL;
	}

	public boolean isEnd() {
		return value == END;
	}

	public boolean isEscape() {
		return value == ESCAPE;
	}

	public boolean isNoSuchField() {
		return value == NO_SUCH_FIELD;
	}

	public boolean isInvalidHMAC() {
		return value == INVALID_HMAC;
	}

	public static Cardinal decode(BitArray bits) throws MessageFormatException {
		return new Cardinal(bits.readInt());
	}

	public boolean equals(Object obj) {
		return obj instanceof Cardinal && ((Cardinal) obj).value == value;
	}

	public int hashCode() {
		return value;
	}

	/**
	 * The order is signed, so ALL (-1) and the other reserved values sort before 0.
	 */
	public int compareTo(Object o) {
		int other = ((Cardinal) o).value;
		return value < other ? -1 : (value == other ? 0 : 1);
	}

	public String toString() {
		return Integer.toString(value);
	}
}
