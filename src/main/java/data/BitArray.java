package data;

import data.basictypes.MessageFormatException;

import java.io.ByteArrayOutputStream;

/**
 * The bytes of one message: read from the front when decoding, appended to
 * when encoding. All numbers are 32 bits, big-endian.
 */
public class BitArray {

	private byte[] data;

	private int pos = 0;

	private ByteArrayOutputStream out = null;

	/** A message to decode. */
	public BitArray(byte[] data) {
		this.data = data;
	}

	/** An empty message to encode. */
	public BitArray() {
		out = new ByteArrayOutputStream();
	}

	public int readInt() throws MessageFormatException {
		byte[] b = readBytes(4);
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	public byte[] readBytes(int n) throws MessageFormatException {
		if (n < 0 || data == null || pos + n > data.length)
			throw new MessageFormatException("Message too short: " + n + " bytes missing at " + pos);
		byte[] b = new byte[n];
		System.arraycopy(data, pos, b, 0, n);
		pos += n;
		return b;
	}

	public void writeInt(int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}

	public byte[] toByteArray() {
		return out != null ? out.toByteArray() : data;
	}
}
