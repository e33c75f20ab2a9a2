package data;

import data.basictypes.MessageFormatException;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The path of a field in the data of the switch: one number per level,
 * starting at the Switch. -1 stands for all entries of a level.
 */
public class Identifier implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int[] ids;

	public Identifier(int[] ids) {
		this.ids = ids;
	}

	public int[] getIds() {
		return ids;
	}

	public static Identifier decode(BitArray bits) throws MessageFormatException {
		int n = bits.readInt();
		if (n < 0)
			throw new MessageFormatException("Invalid identifier length " + n);
		int[] ids = new int[n];
		for (int i = 0; i < n; i++)
			ids[i] = bits.readInt();
		return new Identifier(ids);
	}

	public void encode(BitArray bits) {
		bits.writeInt(ids.length);
		for (int i = 0; i < ids.length; i++)
			bits.writeInt(ids[i]);
	}

	public boolean equals(Object obj) {
		return obj instanceof Identifier && Arrays.equals(ids, ((Identifier) obj).ids);
	}

	public int hashCode() {
		return Arrays.hashCode(ids);
	}

	/** The dotted form, e.g. 14.5.3.0 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ids.length; i++) {
			if (i > 0)
				sb.append('.');
			sb.append(ids[i]);
		}
		return sb.toString();
	}
}
