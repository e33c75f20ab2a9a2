package data.objects;

import data.BitArray;
import data.DataObject;
import data.DataObjectInterface;
import data.Identifier;
import data.basictypes.AbsoluteTime;
import data.basictypes.Cardinal;
import data.basictypes.SSIString;
import data.enums.SSIMessagesEnum;

import java.util.Vector;

/**
 * The TRACE messages of the switch. Once started, the traces that pass the
 * filter go on to the listeners, each as the source of a DataObjectEvent.
 */
public class TraceEvents extends DataObject {

	private static final long serialVersionUID = 1L;

	private boolean started = false;

	private Vector filter = null;

	/** One TRACE message: its time, the Identifier of its field and its text. */
	public static class TraceEvent {
		private final AbsoluteTime time;
		private final Identifier ident;
		private final SSIString text;

		public TraceEvent(AbsoluteTime time, Identifier ident, SSIString text) {
			this.time = time;
			this.ident = ident;
			this.text = text;
		}

		public AbsoluteTime getTime() {
			return time;
		}

		public Identifier getIdent() {
			return ident;
		}

		public SSIString getText() {
			return text;
		}
	}

	/**
	 * Starts passing on traces: with a filter (Identifiers), only those whose
	 * Identifier starts with one of the filter's; without one, all.
	 */
	public void start(Vector filter) {
		this.filter = filter;
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** Whether the trace is to be passed on to the listeners. */
	public boolean passes(TraceEvent trace) {
		if (!started)
			return false;
		if (filter == null || filter.isEmpty())
			return true;
		int[] ids = trace.getIdent().getIds();
		for (int i = 0; i < filter.size(); i++) {
			int[] f = ((Identifier) filter.get(i)).getIds();
			int n = 0;
			while (n < f.length && n < ids.length && (f[n] == -1 || f[n] == ids[n]))
				n++;
			if (n == f.length)
				return true;
		}
		return false;
	}

	public DataObjectInterface decodeFields(BitArray bits, SSIMessagesEnum message, Cardinal field) {
		return null;
	}
}
