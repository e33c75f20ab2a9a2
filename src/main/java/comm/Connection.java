/*
 * Opens a TCP link to one switch, reads its HELLO frame for the interface version, and then starts
 * a daemon reader thread that applies each incoming frame to the Switch tree until the stream
 * fails. Each frame is a 4-byte big-endian length followed by its body. DATA frames walk the
 * Switch by Identifier and notify listeners on the Swing thread, TRACE frames go to TraceEvents,
 * and DONE or FAILED frames fill the answers map. request numbers a message, sends it and blocks
 * in waitFor until the reader posts the answer, the timeout runs out or close sets closed.
 * readLogFile replays the same frames from a file without a socket.
 */
package comm;

import data.BitArray;
import data.DataObjectEvent;
import data.DataObjectInterface;
import data.Identifier;
import data.basictypes.AbsoluteTime;
import data.basictypes.Cardinal;
import data.basictypes.MessageFormatException;
import data.basictypes.SSIString;
import data.enums.SSIMessagesEnum;
import data.objects.Switch;
import data.objects.TraceEvents;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * The connection to one switch: the socket, the reader thread that applies
 * what the switch sends to the Switch, the request numbers and the
 * interface version that the switch announced.
 */
public class Connection {

	static Logger logger = Logger.getLogger(Connection.class.getName());

	/** How long a request waits for its answer, in ms. */
	public static int answerTimeout = 30000;

	/**
	 * Sentinel compared by identity in waitFor, so a FAILED reason, which is a Cardinal, is never
	 * taken for it.
	 */
	private static final Object DONE = "DONE";

	private final Switch sw;

	private Socket socket = null;

	private DataOutputStream out = null;

	/**
	 * Stays 0 until readHello takes the second int of the HELLO.
	 */
	private int interfaceVersion = 0;

	private String address = null;

	/**
	 * Guarded by this; the first request gets number 1.
	 */
	private int lastRequest = 0;

	/**
	 * True until connect has read the HELLO, so send refuses before then; close sets it back and
	 * wakes waiters.
	 */
	private boolean closed = true;

	/** Answers by request number: DONE, or the reason Cardinal of FAILED. */
	private final HashMap answers = new HashMap();

	public Connection(Switch sw) {
		this.sw = sw;
	}

	/** Connects to host:port and waits for the switch's HELLO. */
	public void connect(String host, int port) throws SSACommException {
		address = host + ":" + port;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), answerTimeout);
			socket.setSoTimeout(answerTimeout);
			final DataInputStream in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			readHello(in);
			socket.setSoTimeout(0);
			closed = false;
			Thread reader = new Thread("ConnectionReader") {
				public void run() {
					try {
						// Ends only by an exception: end of stream, a bad length, a
						// MessageFormatException from apply, or an interrupt.
						while (true)
							apply(readFrame(in));
					} catch (Exception e) {
						logger.info("Connection to " + address + " closed: " + e);
					}
					// Wakes any request blocked in waitFor, so it fails with a lost connection
					// instead of waiting out its timeout.
					close();
				}
			};
			// A daemon thread does not keep the JVM alive after the rest of the program ends.
			reader.setDaemon(true);
			reader.start();
		} catch (IOException e) {
			// Releases the socket; closed stays true, so later sends fail at once.
			close();
			throw new SSACommException("Can't connect to " + address + ": " + e.getMessage());
		} catch (MessageFormatException e) {
			close();
			throw new SSACommException("Bad HELLO from " + address + ": " + e.getMessage());
		} catch (SSACommException e) {
			close();
			throw e;
		}
	}

	/** Reads a log file, the frames a viewer received, and applies them in order. */
	public void readLogFile(String file) throws SSACommException {
		address = file;
		try {
			DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			try {
				readHello(in);
				// A truncated last frame makes readFully throw EOFException, which is reported as
				// unreadable.
				while (in.available() > 0)
					apply(readFrame(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new SSACommException("Can't read " + file + ": " + e);
		} catch (MessageFormatException e) {
			throw new SSACommException("Bad frame in " + file + ": " + e.getMessage());
		} catch (InterruptedException e) {
			throw new SSACommException("Reading " + file + " interrupted");
		}
	}

	/** Reads the first frame, the HELLO, and takes the interface version from it. */
	private void readHello(DataInputStream in) throws IOException, MessageFormatException, SSACommException {
		// The HELLO body is the HELLO type int followed by the version int, so 8 bytes at least.
		BitArray hello = new BitArray(readFrame(in));
		if (hello.readInt() != SSIMessagesEnum.HELLO)
			throw new SSACommException("No HELLO from " + address);
		interfaceVersion = hello.readInt();
	}

	static byte[] readFrame(DataInputStream in) throws IOException {
		int n = in.readInt();
		// Lengths below 4 leave no room for the type int, and lengths above 1 << 24 (16777216) are
		// refused before any buffer is allocated.
		if (n < 4 || n > 1 << 24)
			throw new IOException("Bad frame length " + n);
		byte[] frame = new byte[n];
		in.readFully(frame);
		return frame;
	}

	/** Applies one frame that the switch sent. */
	void apply(byte[] frame) throws MessageFormatException, InterruptedException {
		BitArray bits = new BitArray(frame);
		int type = bits.readInt();
		switch (type) {
		case SSIMessagesEnum.DATA:
			applyData(bits, new SSIMessagesEnum(type));
			break;
		case SSIMessagesEnum.TRACE:
			// The mask reads the int as unsigned, so -1 becomes 4294967295 seconds.
			AbsoluteTime time = new AbsoluteTime(bits.readInt() & 0xffffffffL);
			Identifier id = Identifier.decode(bits);
			final TraceEvents.TraceEvent trace = new TraceEvents.TraceEvent(time, id, SSIString.decode(bits));
			final TraceEvents events = sw.getTraceEvents();
			// traces that arrive start the trace events
			if (!events.isStarted())
				events.start(null);
			// The event is fired on the Swing thread, as with DATA.
			if (events.passes(trace))
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						events.fireDataUpdated(new DataObjectEvent(trace));
					}
				});
			break;
		case SSIMessagesEnum.DONE:
		case SSIMessagesEnum.FAILED:
			// The body holds the request number, then for FAILED a reason Cardinal; notifyAll
			// wakes every waiter, and each one checks for its own number.
			Integer req = new Integer(bits.readInt());
			synchronized (answers) {
				answers.put(req, type == SSIMessagesEnum.DONE ? DONE : Cardinal.decode(bits));
				answers.notifyAll();
			}
			break;
		default:
			// Unknown types are logged and skipped, so the reader keeps running.
			logger.warning("Unknown message type " + type);
		}
	}

	private void applyData(BitArray bits, SSIMessagesEnum message) throws MessageFormatException, InterruptedException {
		int[] ids = Identifier.decode(bits).getIds();
		final Vector path = new Vector();
		DataObjectInterface obj = sw;
		// Other code that synchronizes on sw never sees a half-applied message.
		synchronized (sw) {
			for (int i = 0; i < ids.length && obj != null; i++) {
				path.add(obj);
				obj = obj.decodeFields(bits, message, new Cardinal(ids[i]));
			}
		}
		// The source is the deepest object the walk reached.
		final DataObjectEvent event = new DataObjectEvent(path.lastElement());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Every object on the path that has listeners is told, from the root down, so
				// views of its parents update too.
				for (int i = 0; i < path.size(); i++) {
					DataObjectInterface o = (DataObjectInterface) path.get(i);
					if (o.hasDataObjectListeners())
						o.fireDataUpdated(event);
				}
			}
		});
	}

	/** Sends a request and waits until the switch has answered it in full. */
	public void request(int type, Identifier[] ids, Cardinal value) throws SSACommException {
		int req;
		BitArray bits = new BitArray();
		synchronized (this) {
			// The number is taken under this lock, so concurrent requests get distinct numbers.
			req = ++lastRequest;
		}
		bits.writeInt(type);
		bits.writeInt(req);
		// COMMAND sends only ids[0] and the value, or Cardinal.END without one; other types send a
		// count and every identifier, and a null ids sends only type and number.
		if (type == SSIMessagesEnum.COMMAND) {
			ids[0].encode(bits);
			bits.writeInt(value != null ? value.getIntValue() : Cardinal.END);
		} else if (ids != null) {
			bits.writeInt(ids.length);
			for (int i = 0; i < ids.length; i++)
				ids[i].encode(bits);
		}
		send(bits.toByteArray());
		// An answer that arrives before waitFor starts stays in answers until removed, so it is
		// not lost.
		waitFor(new Integer(req));
	}

	/**
	 * Synchronized so the length and body of two requests cannot interleave on the stream.
	 */
	private synchronized void send(byte[] body) throws SSACommException {
		if (closed)
			throw new SSACommException("Not connected to the switch");
		try {
			out.writeInt(body.length);
			out.write(body);
			out.flush();
		} catch (IOException e) {
			close();
			throw new SSACommException("Connection lost: " + e.getMessage());
		}
	}

	private void waitFor(Integer req) throws SSACommException {
		// The deadline is fixed once, so repeated wakeups do not extend the total wait.
		long end = System.currentTimeMillis() + answerTimeout;
		Object answer;
		synchronized (answers) {
			// remove keeps answered requests out of the map; an answer already present is taken
			// even when closed is set.
			while ((answer = answers.remove(req)) == null && !closed) {
				long rest = end - System.currentTimeMillis();
				if (rest <= 0)
					throw new SSACommException("No answer from the switch");
				try {
					answers.wait(rest);
				} catch (InterruptedException e) {
					throw new SSACommException("Request interrupted");
				}
			}
		}
		// Null here means the connection closed before this request was answered.
		if (answer == null)
			throw new SSACommException("Connection to the switch lost");
		if (answer != DONE)
			throw new SSACommException("Request failed: " + ((Cardinal) answer).getIntValue());
	}

	public void close() {
		// closed is set under the answers lock, so a waiter cannot miss the notify between its
		// check and its wait.
		synchronized (answers) {
			closed = true;
			answers.notifyAll();
		}
		try {
			// socket is null after readLogFile; closing it makes the reader's blocking read fail,
			// which ends that thread.
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			logger.fine(e.toString());
		}
	}

	public boolean isConnected() {
		return !closed;
	}

	public int getInterfaceVersion() {
		return interfaceVersion;
	}
}
