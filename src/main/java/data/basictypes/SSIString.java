/*
 * Wraps the text read from a message and compares, hashes and prints by that text.
 */
package data.basictypes;

import data.BitArray;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/** A text of the switch: a byte count and that many UTF-8 bytes. */
public class SSIString implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	private final String text;

	public SSIString(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public static SSIString decode(BitArray bits) throws MessageFormatException {
		try {
			// The length is read first and must fit in what is left of the message; a negative or
			// too large count makes readBytes throw MessageFormatException, and the position is
			// then past the length only.
			return new SSIString(new String(bits.readBytes(bits.readInt()), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new MessageFormatException(e.getMessage());
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof SSIString && text.equals(((SSIString) obj).text);
	}

	public int hashCode() {
		return text.hashCode();
	}

	public int compareTo(Object o) {
		return text.compareTo(((SSIString) o).text);
	}

	public String toString() {
		return text;
	}
}
