/*
 * Shows the channels of one port group in a sortable table with trace output below, and offers
 * block, unblock, reset, trace and trace-all on them. loadInitialData monitors the group's channel
 * list and the switch's calls. refresh then fills the table from the port group, and any call or
 * call-end event on the switch repaints every row. Each action hands a task to the pane's load
 * thread, and selection changes make the pane re-read the footer buttons. stopMonitoring ends the
 * trace and the monitorings, and stopDataObjectListeners detaches listeners and empties the table.
 */
package views;

import comm.SSACommException;

import data.DataObjectEvent;
import data.DataObjectInterface;
import data.DataObjectListener;
import data.Identifier;
import data.basictypes.Cardinal;
import data.enums.AdminStateEnum;
import data.enums.SSIEnum;
import data.objects.Call;
import data.objects.CallEnd;
import data.objects.CardinalCommand;
import data.objects.PortGroup;
import data.objects.Switch;
import data.objects.TraceEvents;
import data.objects.TrunkChannel;
import data.objects.TrunkChannelList;

import java.awt.BorderLayout;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import main.Session;

import prop.ViewsProp;

import views.util.SSATable;
import views.util.TableSorter;

/**
 * The channels of one analog trunk port group (param "PortGroup"), their
 * calls, the actions on the selected channel and the trace of channels.
 */
public class InfoAnalogTrunk extends SSAInfoPanel implements DataObjectListener {

	private static final long serialVersionUID = 1L;

	static Logger logger = Logger.getLogger(InfoAnalogTrunk.class.getName());

	final PortGroup pGroup;

	final TrunkChannelTableModel channelTableModel;

	private final SSATable jTable = new SSATable();

	private final JLabel jTraceLabel = new JLabel();

	private final JTextArea jTraceOutput = new JTextArea(8, 60);

	/** The monitored channels of the running trace. */
	Identifier[] identChannelTraces = null;

	/**
	 * While true, isTracePossible and isTraceAllPossible return false. stopMonitoring resets it.
	 */
	boolean traceIsStarted = false;

	/**
	 * Kept so that stopMonitoring releases exactly what loadInitialData asked to monitor. It is
	 * null before the first load.
	 */
	private Identifier[] monitorIds = null;

	/** Writes the traces that pass the filter into the trace output. */
	final DataObjectListener channelTraceListener = new DataObjectListener() {
		public void dataUpdated(DataObjectEvent e) {
			TraceEvents.TraceEvent trace = (TraceEvents.TraceEvent) e.getSource();
			// Each line is the event time, two spaces, then the trace text.
			jTraceOutput.append(trace.getTime().toStringDateTime() + "  " + trace.getText().getText() + "\n");
		}
	};

	public InfoAnalogTrunk(Hashtable params) {
		super(params);
		pGroup = (PortGroup) params.get("PortGroup");
		// Column headers use keys InfoAnalogTrunk.0 to InfoAnalogTrunk.9. Keys 10 to 13 are the
		// title and the trace-label texts.
		String[] columnNames = new String[10];
		for (int i = 0; i < columnNames.length; i++)
			columnNames[i] = ViewsProp.getString("InfoAnalogTrunk." + i);
		channelTableModel = new TrunkChannelTableModel(this, columnNames, true);
		// The sorter sits between table and model, so view rows may differ from model rows.
		// getValueAt(row, -1) on the table still gives the row object.
		TableSorter sorter = new TableSorter(channelTableModel);
		jTable.setModel(sorter);
		sorter.setTableHeader(jTable.getTableHeader());
		// Lets the model reselect the same channel objects after an update or re-sort.
		channelTableModel.setShowingTable(jTable);
		// One preferred width per column. A longer array than the ten columns would make getColumn
		// throw.
		int[] widths = { 50, 60, 110, 90, 60, 90, 150, 160, 110, 90 };
		for (int i = 0; i < widths.length; i++)
			jTable.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
		jTable.addMouseListener(new ChannelTableMouseListener(this));
		// The enable checks of the actions depend on the selected row, so each selection change
		// makes the pane re-read them.
		jTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				fireButtonStateChanged();
			}
		});
		jTraceOutput.setEditable(false);
		setTraceLabelText(false, false);
		JLabel title = new JLabel(getTitle(), JLabel.CENTER);
		title.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
		JPanel trace = new JPanel(new BorderLayout());
		trace.add(jTraceLabel, BorderLayout.NORTH);
		trace.add(new JScrollPane(jTraceOutput), BorderLayout.CENTER);
		setLayout(new BorderLayout());
		add(title, BorderLayout.NORTH);
		add(new JScrollPane(jTable), BorderLayout.CENTER);
		add(trace, BorderLayout.SOUTH);
	}

	/** The localized text of an enum value, "" for none. */
	static String getValueLocalized(SSIEnum value) {
		return SSIEnum.toLocalizedString(value);
	}

	public String getTitle() {
		return ViewsProp.getString("InfoAnalogTrunk.10") + " " + pGroup.getIndex();
	}

	/** The Identifier of the trunk channel list of the port group, extended by path. */
	private Identifier ident(int[] path) {
		// The path is port groups, then this group's index, then trunk channels, followed by path.
		// An empty path names the whole channel list; for example, {4} gives {ID_PORT_GROUPS,
		// index, ID_TRUNK_CHANNELS, 4}.
		int[] ids = new int[3 + path.length];
		ids[0] = Switch.ID_PORT_GROUPS;
		ids[1] = pGroup.getIndex();
		ids[2] = PortGroup.ID_TRUNK_CHANNELS;
		System.arraycopy(path, 0, ids, 3, path.length);
		return new Identifier(ids);
	}

	/** The Identifier of a field of the channel tc. */
	private Identifier channelField(TrunkChannel tc, int field) {
		// Goes down to one field of a channel: the channel index, its channel element, then the
		// field. tc must not be null.
		return ident(new int[] { tc.getIndex(), TrunkChannelList.TrunkChannelEntry.ID_TRUNK_CHANNEL, field });
	}

	public void loadInitialData(boolean reload) throws SSACommException {
		Session session = mainPane.getSession();
		// The calls are monitored as well because dataUpdated repaints the table when they change.
		monitorIds = new Identifier[] { ident(new int[0]), new Identifier(new int[] { Switch.ID_CALLS }) };
		try {
			session.monitorData(monitorIds, mainPane.getStatusProgressBar(), 100);
		} catch (SSACommException e) {
			// If monitoring fails, both identifiers are released before the error is rethrown, so
			// a failed load leaves nothing monitored.
			session.stopMonitoringData(monitorIds);
			throw e;
		}
	}

	public void startDataObjectListeners() {
		// The listener is on the whole switch, not the port group, so that call events reach
		// dataUpdated.
		mainPane.getSession().getSw().addDataObjectListener(this);
	}

	/** A change of a call refreshes the channels. */
	public void dataUpdated(DataObjectEvent e) {
		// Calls are not rows of the model, so it would not repaint on its own. Column -1
		// (TableModelEvent.ALL_COLUMNS) updates every column of every row.
		if (e.getSource() instanceof Call || e.getSource() instanceof CallEnd)
			channelTableModel.refreshColumn(-1);
	}

	/** A channel has changed: its actions may have changed. */
	void setTrunkChannelData(DataObjectEvent e) {
		// The event itself is not used. Only the button states are recomputed.
		fireButtonStateChanged();
	}

	public void refresh() {
		channelTableModel.updateData(pGroup.getTrunkChannels());
		fireButtonStateChanged();
	}

	/** Leaving the panel ends its monitoring and the trace. */
	public void stopMonitoring(String newNodeIdent) {
		Session session = mainPane.getSession();
		// The trace is stopped and the label reset before releasing monitorings, so they hold even
		// if a release below throws.
		session.getSw().getTraceEvents().stop();
		traceIsStarted = false;
		setTraceLabelText(false, false);
		try {
			if (identChannelTraces != null)
				session.stopMonitoringData(identChannelTraces);
			if (monitorIds != null)
				session.stopMonitoringData(monitorIds);
		} catch (SSACommException e) {
			// A failure to release is only logged, so leaving the panel goes on.
			logger.warning(e.getLocalizedMessage());
		}
	}

	public void stopDataObjectListeners(String newNodeIdent) {
		Switch sw = mainPane.getSession().getSw();
		sw.removeDataObjectListener(this);
		sw.getTraceEvents().removeDataObjectListener(channelTraceListener);
		// Empties the rows and detaches the model from each channel object, so old channels no
		// longer repaint this table.
		channelTableModel.invalidateAll();
	}

	/** The channel of the table's first selected row, or null. */
	private TrunkChannel getSelectedChannel() {
		int row = jTable.getSelectedRow();
		// Column -1 returns the row object through the sorter, so the channel matches the visible
		// row even when the table is sorted.
		return row < 0 ? null : ((TrunkChannelList.TrunkChannelEntry) jTable.getValueAt(row, -1)).getTrunkChannel();
	}

	private boolean isAdminState(int state) {
		TrunkChannel tc = getSelectedChannel();
		// True only online, with a selected channel whose admin state equals state.
		return tc != null && mainPane.getSession().isOnline() && tc.getAdminState() != null
				&& tc.getAdminState().equals(state);
	}

	/** Sets the admin state of the selected channel. */
	private void setAdminState(int state) {
		// Writes state as a Cardinal to the channel's admin-state field in the load thread. This
		// relies on the enable check having found a selected channel, because channelField needs
		// one.
		mainPane.startInLoadThread(new ChannelCommandTask(this, channelField(getSelectedChannel(),
				TrunkChannel.ID_ADMIN_STATE), new CardinalCommand(new Cardinal(state))));
	}

	public boolean canBlock() {
		return true;
	}

	public boolean isBlockPossible() {
		// Block is offered for in-service channels and unblock for out-of-service ones. Each
		// action moves the channel to the other state.
		return isAdminState(AdminStateEnum.INSERVICE);
	}

	public void actionBlock() {
		setAdminState(AdminStateEnum.OOSERVICE);
	}

	public boolean canUnblock() {
		return true;
	}

	public boolean isUnblockPossible() {
		return isAdminState(AdminStateEnum.OOSERVICE);
	}

	public void actionUnblock() {
		setAdminState(AdminStateEnum.INSERVICE);
	}

	public boolean canResetChannel() {
		return true;
	}

	public boolean isResetChannelPossible() {
		// Reset needs only a selection and an online session, whatever the admin state.
		return getSelectedChannel() != null && mainPane.getSession().isOnline();
	}

	public void actionResetChannel() {
		mainPane.startInLoadThread(new ResetChannelTask(this, channelField(getSelectedChannel(),
				TrunkChannel.ID_RESET)));
	}

	public boolean canTrace() {
		return true;
	}

	public boolean isTracePossible() {
		// Needs at least one selected row and no running trace.
		return !traceIsStarted && jTable.getSelectedRowCount() > 0;
	}

	/** Traces the selected channels. */
	public void actionTrace() {
		// Builds one identifier per selected row from the entry's own index, not the view row. For
		// example, a channel with index 4 gives the channel-list path ending in 4.
		Vector ids = new Vector();
		int[] rows = jTable.getSelectedRows();
		for (int i = 0; i < rows.length; i++)
			ids.add(ident(new int[] { ((TrunkChannelList.TrunkChannelEntry) jTable.getValueAt(rows[i], -1)).getIndex() }));
		Session session = mainPane.getSession();
		mainPane.startInLoadThread(new TraceStartTask(this, session, ids, session.getSw(), ids));
	}

	public boolean canTraceAll() {
		return true;
	}

	public boolean isTraceAllPossible() {
		// Unlike Trace, this needs no selection.
		return !traceIsStarted;
	}

	/** Traces all channels of the port group. */
	public void actionTraceAll() {
		// The single traced identifier is the whole channel list. It is stored so that
		// stopMonitoring releases it.
		identChannelTraces = new Identifier[] { ident(new int[0]) };
		Vector filter = new Vector();
		filter.add(identChannelTraces[0]);
		Session session = mainPane.getSession();
		mainPane.startInLoadThread(new TraceAllTask(this, session, session.getSw(), filter));
	}

	/** Says which trace runs: of all channels, of the traced ones, or none. */
	void setTraceLabelText(boolean all, boolean started) {
		// Uses key 11 with no trace, 12 for a trace of all channels, and 13 for a trace of chosen
		// channels.
		StringBuffer text = new StringBuffer(ViewsProp.getString(!started ? "InfoAnalogTrunk.11"
				: all ? "InfoAnalogTrunk.12" : "InfoAnalogTrunk.13"));
		// For chosen channels, the fourth id (the channel index) of each traced identifier is
		// appended. For example, channels 2 and 5 give text 13 followed by " 2, 5". The loop never
		// reads identChannelTraces unless such a trace is started.
		for (int i = 0; started && !all && i < identChannelTraces.length; i++)
			text.append(i == 0 ? " " : ", ").append(identChannelTraces[i].getIds()[3]);
		jTraceLabel.setText(text.toString());
	}

	/** Shows the call of the selected channel in a dialog. */
	void actionCallDetails() {
		TrunkChannel tc = getSelectedChannel();
		Switch sw = mainPane.getSession().getSw();
		// Resolves the active call reference through the switch. No dialog opens without a
		// selection, without an active call, or when the referenced object is not a Call.
		DataObjectInterface call = tc == null || tc.getActiveCall() == null ? null : sw.getReferencedObject(tc
				.getActiveCall());
		if (call instanceof Call)
			new CallDetailsDialog(SwingUtilities.getWindowAncestor(this), (Call) call, sw).setVisible(true);
	}
}
