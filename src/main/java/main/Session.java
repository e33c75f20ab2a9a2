package main;

import comm.Connection;
import comm.SSACommException;

import data.Identifier;
import data.basictypes.Cardinal;
import data.enums.SSIMessagesEnum;
import data.objects.CardinalCommand;
import data.objects.PortGroup;
import data.objects.Switch;

import java.util.logging.Logger;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The session with one switch: its data (the Switch) and the connection
 * through which it is asked for. Each request blocks until it is answered.
 */
public class Session {

	static Logger logger = Logger.getLogger(Session.class.getName());

	private Switch sw = new Switch();

	private Connection connection = new Connection(sw);

	private final String address;

	private boolean logFile = false;

	/** A session with the switch at host:port, or on the log file of that name. */
	public Session(String address) {
		this.address = address;
	}

	public void connect() throws SSACommException {
		int colon = address.lastIndexOf(':');
		if (colon < 0)
			throw new SSACommException("No port in " + address);
		try {
			connection.connect(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
		} catch (NumberFormatException e) {
			throw new SSACommException("Bad port in " + address);
		}
	}

	public Switch getSw() {
		return sw;
	}

	public Connection getConnection() {
		return connection;
	}

	public String getAddress() {
		return address;
	}

	/** Whether requests go to a switch: not on a log file (a lost connection makes them fail). */
	public boolean isOnline() {
		return !isLogFile();
	}

	public boolean isLogFile() {
		return logFile;
	}

	/** Reads the log file named by the address, in place of a switch. */
	public void openLogFile() throws SSACommException {
		logFile = true;
		connection.readLogFile(address);
	}

	/**
	 * Replays the log file: its frames are applied in order to a new Switch;
	 * once the file is read, that Switch replaces the old one and the shown
	 * node's panel is made anew from it.
	 */
	public void replay(MainSplitPane pane) {
		Switch replayed = new Switch();
		Connection read = new Connection(replayed);
		try {
			read.readLogFile(address);
		} catch (SSACommException e) {
			pane.viewer.setStatusBarText(e.getMessage(), MainSplitPane.exclamation());
			return;
		}
		pane.infoPanel.stopDataObjectListeners(null);
		sw = replayed;
		connection = read;
		sw.addDataObjectListener(pane);
		pane.viewer.updateTitle();
		pane.refreshTree(null, Boolean.FALSE);
	}

	private void request(int type, Identifier[] ids, Cardinal value, final JProgressBar bar, final int percent)
			throws SSACommException {
		if (!logFile) // the data of a log file is the file's
			connection.request(type, ids, value);
		if (bar != null)
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					bar.setValue(bar.getValue() + percent);
				}
			});
	}

	public void retrieveData(Identifier[] ids, JProgressBar bar, int percent) throws SSACommException {
		request(SSIMessagesEnum.RETRIEVE, ids, null, bar, percent);
	}

	public void monitorData(Identifier[] ids, JProgressBar bar, int percent) throws SSACommException {
		request(SSIMessagesEnum.MONITOR, ids, null, bar, percent);
	}

	public void stopMonitoringData(Identifier[] ids) throws SSACommException {
		request(SSIMessagesEnum.STOP_MONITOR, ids, null, null, 0);
	}

	/** Executes the command of the field id, one without a value. */
	public void executeCommand(Identifier id, JProgressBar bar, int percent) throws SSACommException {
		request(SSIMessagesEnum.COMMAND, new Identifier[] { id }, null, bar, percent);
	}

	/** Sets the field id to the command's value. */
	public void executeCommand(Identifier id, CardinalCommand cmd, JProgressBar bar, int percent)
			throws SSACommException {
		request(SSIMessagesEnum.COMMAND, new Identifier[] { id }, cmd.getValue(), bar, percent);
	}

	/** Asks for the switch's traces of the monitored fields. */
	public void enableTimestamping() throws SSACommException {
		request(SSIMessagesEnum.TIMESTAMPING, null, null, null, 0);
	}

	/** Retrieves the types of all port groups: the trunks and extension groups of the tree. */
	public void retrieveTrunkNumbers(JProgressBar bar, int percent) throws SSACommException {
		retrieveData(new Identifier[] { new Identifier(new int[] { Switch.ID_PORT_GROUPS, -1, PortGroup.ID_TYPE }),
				new Identifier(new int[] { Switch.ID_PORT_GROUPS, -1, PortGroup.ID_IP_GROUP_TYPE }) }, bar, percent);
	}
}
