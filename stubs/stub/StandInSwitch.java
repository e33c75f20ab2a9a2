// Stand-in for the Avaya IP Office switch (for tests and demos), not the device itself.
package stub;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.util.*;

/** Serves a state file of "path = value" lines over the SSA wire format. */
public class StandInSwitch {
	private final Map<String, Object> state = new LinkedHashMap<String, Object>(); // dotted path -> Integer, String or int[]
	private final List<Client> clients = new ArrayList<Client>(); // guarded by state, as is every change
	private final List<String> commands = Collections.synchronizedList(new ArrayList<String>());
	private volatile int version = 1;
	private ServerSocket server;

	public StandInSwitch(Reader state) throws IOException {
		BufferedReader in = new BufferedReader(state);
		int no = 0;
		for (String line; (line = in.readLine()) != null;) {
			no++;
			try {
				set(line);
			} catch (IllegalArgumentException e) {
				throw new IOException("state line " + no + ": " + e.getMessage());
			}
		}
	}

	public int start(int port) throws IOException {
		final ServerSocket ss = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		server = ss;
		daemon(new Runnable() {
			public void run() {
				try {
					while (true) {
						Client c = new Client(ss.accept());
						synchronized (state) {
							clients.add(c);
							c.send(frame(1, version));
						}
						daemon(c, "stand-in switch client");
					}
				} catch (IOException e) {
					// server socket closed: stop accepting
				}
			}
		}, "stand-in switch accept");
		return ss.getLocalPort();
	}

	/** Applies one "path = value" line (or "version = N"); blank lines and # comments do nothing. */
	public void set(String line) {
		String t = line.trim();
		if (t.length() == 0 || t.startsWith("#"))
			return;
		int eq = t.indexOf('=');
		if (eq < 0)
			throw new IllegalArgumentException("no '=' in: " + line);
		String key = t.substring(0, eq).trim();
		Object value = value(t.substring(eq + 1).trim());
		if (key.equals("version") && value instanceof Integer)
			version = (Integer) value;
		else
			store(ident(key), value);
	}

	public List<String> getCommands() {
		return commands;
	}

	public void stop() {
		close(server);
		synchronized (state) {
			for (Client c : clients)
				close(c.socket);
			clients.clear();
		}
	}

	private void store(int[] path, Object value) {
		String key = dotted(path);
		synchronized (state) {
			state.put(key, value); // an existing path keeps its place
			byte[] data = frame(7, path, value);
			byte[] trace = frame(8, (int) (System.currentTimeMillis() / 1000), path, key + " = " + show(value));
			for (Client c : clients)
				for (String m : c.monitors)
					if (matches(m, key)) { // a switch traces only what the client monitors
						c.send(data);
						if (c.timestamping)
							c.send(trace);
						break;
					}
		}
	}

	private void handle(Client c, DataInputStream in) throws IOException {
		int type = in.readInt(), req = in.readInt();
		synchronized (state) {
			if (type >= 2 && type <= 4) { // RETRIEVE, MONITOR, STOP_MONITOR
				List<String> ids = new ArrayList<String>();
				for (int n = in.readInt(); n > 0; n--)
					ids.add(dotted(readIdent(in)));
				List<byte[]> out = new ArrayList<byte[]>();
				for (String id : ids)
					for (Map.Entry<String, Object> e : state.entrySet())
						if (type != 4 && matches(id, e.getKey()))
							out.add(frame(7, ident(e.getKey()), e.getValue()));
				if (type != 4 && out.isEmpty()) {
					c.send(frame(10, req, -4)); // NoSuchField
					return;
				}
				for (String id : ids)
					if (type == 3)
						c.monitors.add(id);
					else if (type == 4)
						c.monitors.remove(id);
				for (byte[] f : out)
					c.send(f);
			} else if (type == 5) { // COMMAND
				int[] id = readIdent(in);
				int value = in.readInt();
				if (value == -2) { // End: no value, a device action
					commands.add(dotted(id));
					System.out.println("Command: " + dotted(id));
				} else
					store(id, value);
			} else if (type == 6) // TIMESTAMPING
				c.timestamping = true;
			c.send(frame(9, req));
		}
	}

	private class Client implements Runnable {
		final Socket socket;
		final OutputStream out;
		final List<String> monitors = new ArrayList<String>();
		boolean timestamping;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			out = new BufferedOutputStream(socket.getOutputStream());
		}

		synchronized void send(byte[] frame) {
			try {
				out.write(frame);
				out.flush();
			} catch (IOException e) {
				close(socket); // its reader thread then drops this client
			}
		}

		public void run() {
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				while (true) {
					byte[] body = new byte[in.readInt()];
					in.readFully(body);
					handle(this, new DataInputStream(new ByteArrayInputStream(body)));
				}
			} catch (IOException e) {
				// connection closed
			} finally {
				synchronized (state) {
					clients.remove(this);
				}
				close(socket);
			}
		}
	}

	private static void close(Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private static void daemon(Runnable r, String name) {
		Thread t = new Thread(r, name);
		t.setDaemon(true);
		t.start();
	}

	/** Whether an Identifier is a prefix of a path, -1 matching any element. */
	private static boolean matches(String id, String path) {
		int[] i = ident(id), p = ident(path);
		for (int n = 0; n < i.length; n++)
			if (n >= p.length || i[n] != -1 && i[n] != p[n])
				return false;
		return true;
	}

	/** A value: -12, "text" (with \" and \\) or @1.2. */
	private static Object value(String v) {
		if (v.startsWith("@"))
			return ident(v.substring(1).trim());
		if (!v.startsWith("\""))
			return (int) Long.parseLong(v); // also takes 0..2^32-1 as a Cardinal
		StringBuilder b = new StringBuilder();
		int i = 1;
		for (; i < v.length() - 1; i++)
			b.append(v.charAt(i) == '\\' ? v.charAt(++i) : v.charAt(i));
		if (i != v.length() - 1 || !v.endsWith("\""))
			throw new IllegalArgumentException("unterminated string: " + v);
		return b.toString();
	}

	private static int[] ident(String dotted) {
		if (dotted.length() == 0)
			return new int[0];
		String[] parts = dotted.split("\\.", -1);
		int[] id = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			id[i] = Integer.parseInt(parts[i].trim());
		return id;
	}

	private static String dotted(int[] id) {
		return Arrays.toString(id).replaceAll("[\\[\\] ]", "").replace(',', '.');
	}

	private static String show(Object value) {
		if (value instanceof String)
			return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
		return value instanceof int[] ? "@" + dotted((int[]) value) : value.toString();
	}

	private static int[] readIdent(DataInputStream in) throws IOException {
		int[] id = new int[in.readInt()];
		for (int i = 0; i < id.length; i++)
			id[i] = in.readInt();
		return id;
	}

	/** One frame: length, then each part as Cardinal (Integer), SSIString (String) or Identifier (int[]). */
	private static byte[] frame(Object... parts) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream o = new DataOutputStream(bytes);
		try {
			for (Object p : parts)
				if (p instanceof Integer)
					o.writeInt((Integer) p);
				else if (p instanceof String) {
					byte[] s = ((String) p).getBytes("UTF-8");
					o.writeInt(s.length);
					o.write(s);
				} else {
					int[] id = (int[]) p;
					o.writeInt(id.length);
					for (int n : id)
						o.writeInt(n);
				}
		} catch (IOException e) {
			throw new IllegalStateException(e); // not for a byte array
		}
		byte[] body = bytes.toByteArray();
		return ByteBuffer.allocate(4 + body.length).putInt(body.length).put(body).array();
	}

	public static void main(String[] args) throws Exception {
		boolean log = args.length == 3 && args[0].equals("--log");
		if (!log && (args.length < 1 || args.length > 2)) {
			System.err.println("usage: StandInSwitch STATEFILE [PORT]  |  StandInSwitch --log FILE STATEFILE");
			System.exit(2);
		}
		Reader r = new InputStreamReader(new FileInputStream(args[log ? 2 : 0]), "UTF-8");
		StandInSwitch sw = new StandInSwitch(r);
		r.close();
		if (log) {
			OutputStream o = new BufferedOutputStream(new FileOutputStream(args[1]));
			o.write(frame(1, sw.version));
			for (Map.Entry<String, Object> e : sw.state.entrySet())
				o.write(frame(7, ident(e.getKey()), e.getValue()));
			o.close();
			return;
		}
		int port = sw.start(args.length > 1 ? Integer.parseInt(args[1]) : 50000);
		System.out.println("Stand-in switch listening on 127.0.0.1:" + port);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;)
			try {
				sw.set(line);
			} catch (IllegalArgumentException e) {
				System.err.println("Ignored: " + e.getMessage());
			}
		Thread.sleep(Long.MAX_VALUE); // stdin closed: keep serving
	}
}
