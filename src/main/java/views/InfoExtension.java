/*
 * Shows one extension's fields in a GridBag panel that is rebuilt on every refresh. The
 * constructor turns the dot-separated "Ident" into a path and looks up the ExtensionEntry in the
 * session's Switch. loadInitialData retrieves and then monitors the entry plus one derived
 * identifier, and stopMonitoring stops the same two. While listeners are on, each change the entry
 * reports calls refresh. Which rows appear depends on the port group's IP group type and on the
 * connection's interface version.
 */
package views;

import comm.SSACommException;

import data.DataObjectEvent;
import data.DataObjectListener;
import data.Identifier;
import data.enums.IpGroupTypeEnum;
import data.objects.ExtensionGroup.ExtensionEntry;
import data.objects.PortGroup;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import prop.ViewsProp;

/**
 * One extension (params "Ident" = its Identifier 0.<pg>.8.1.<entry>): the
 * fields that the extension list shows for its kind and interface version.
 */
public class InfoExtension extends SSAInfoPanel implements DataObjectListener {

	private static final long serialVersionUID = 1L;
	static Logger logger = Logger.getLogger(InfoExtension.class.getName());

	private final int[] path;
	private final ExtensionEntry entry;
	private final JLabel jTitleLabel = new JLabel("", SwingConstants.CENTER);

	public InfoExtension(Hashtable params) {
		super(params);
		// A path such as "0.3.8.1.5" gives {0, 3, 8, 1, 5}; a non-numeric token makes parseInt
		// throw from the constructor.
		StringTokenizer st = new StringTokenizer((String) params.get("Ident"), ".");
		path = new int[st.countTokens()];
		for (int i = 0; i < path.length; i++)
			path[i] = Integer.parseInt(st.nextToken());
		// The cast needs the path to name an ExtensionEntry; the entry stays fixed for the panel's
		// life.
		entry = (ExtensionEntry) mainPane.getSession().getSw().getReferencedObject(new Identifier(path));
		setLayout(new GridBagLayout());
		jTitleLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
		CSH.setHelpIDString(this, "Extension_Selection");
	}

	public String getTitle() {
		return ViewsProp.getString("InfoExtensionList.0") + " "
				+ getValue(entry.getDefaultNumber());
	}

	private Identifier[] getIds() {
		// A new int array starts as zeros, so {0, 3, 8, 1, 5} also yields {0, 3, 8, 1, 5, 0}.
		int[] info = new int[path.length + 1];
		System.arraycopy(path, 0, info, 0, path.length);
		return new Identifier[] { new Identifier(path), new Identifier(info) };
	}

	public void loadInitialData(boolean reload) throws SSACommException {
		// Retrieval advances the progress bar by 80 and monitoring by 20, 100 in all.
		mainPane.getSession().retrieveData(getIds(), mainPane.getStatusProgressBar(), 80);
		mainPane.getSession().monitorData(getIds(), mainPane.getStatusProgressBar(), 20);
	}

	public void refresh() {
		// The port group is three parents above the entry.
		PortGroup pg = (PortGroup) entry.getParent().getParent().getParent();
		// A port group without an IP group type gives kind 0, which is then compared like any
		// other value.
		int kind = pg.getIpGroupType() == null ? 0 : pg.getIpGroupType().getValue().getIntValue();
		int version = mainPane.getSession().getConnection().getInterfaceVersion();
		// Every component is removed and added again, so a change of kind or version yields a
		// fresh set of rows.
		removeAll();
		jTitleLabel.setText(getTitle());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.ipady = 10;
		add(jTitleLabel, c);
		addRow("0", entry.getDefaultNumber());
		if (kind != IpGroupTypeEnum.DECT_PHONES) {
			addRow("1", entry.getPhoneIPAddress());
			addRow("2", entry.getMacAddress());
		}
		// && binds tighter than ||, so this row is for Avaya phones at any version and for DECT
		// phones only from version 10.
		if (kind == IpGroupTypeEnum.AVAYA_PHONES || kind == IpGroupTypeEnum.DECT_PHONES && version >= 10)
			addRow("5", entry.getSetType());
		// For example, Avaya phones at version 4 get the set type and firmware rows but no
		// gatekeeper row, because 4 is neither below 3 nor at least 5.
		if (kind == IpGroupTypeEnum.AVAYA_PHONES && version >= 3)
			addRow("4", entry.getFirmwareVersion());
		if (kind == IpGroupTypeEnum.AVAYA_PHONES && (version < 3 || version >= 5))
			addRow("7", ViewsProp.getString(entry.getSecondaryGatekeeper() ? "InfoExtensionList.9" : "InfoExtensionList.8"));
		if (kind == IpGroupTypeEnum.DECT_PHONES && entry.getSubscriptionState() != null)
			addRow("10", entry.getSubscriptionState().toLocalizedString());
		// An empty label in row 99 takes all the vertical weight, which keeps the rows at the top.
		c.gridy = 99;
		c.weighty = 1.0;
		add(new JLabel(), c);
		revalidate();
		repaint();
	}

	/** Adds the label InfoExtensionList.key and the value in a row of their own. */
	private void addRow(String key, Object value) {
		GridBagConstraints c = new GridBagConstraints();
		// The component count serves as a new row index: after the title it is 1 and after one row
		// it is 3, so each row lands below the last.
		c.gridy = getComponentCount();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 10, 2, 10);
		add(new JLabel(ViewsProp.getString("InfoExtensionList." + key) + ":"), c);
		c.gridx = 1;
		c.weightx = 1.0;
		add(new JLabel(getValue(value)), c);
	}

	public void stopMonitoring(String newNodeIdent) {
		try {
			// A failure here is only logged, so switching nodes goes on.
			mainPane.getSession().stopMonitoringData(getIds());
		} catch (SSACommException e) {
			logger.warning("Can't stop monitoring: " + e.getMessage());
		}
	}

	public void startDataObjectListeners() {
		// Only the entry is listened to; its changes reach dataUpdated.
		entry.addDataObjectListener(this);
	}

	public void stopDataObjectListeners(String newNodeIdent) {
		entry.removeDataObjectListener(this);
	}

	/** A change of the extension or its phone: show it. */
	public void dataUpdated(DataObjectEvent e) {
		refresh();
	}
}
