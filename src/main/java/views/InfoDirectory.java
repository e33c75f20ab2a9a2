/*
 * Swing panel showing the directory data of the session's switch: a narrow table of directory
 * sources, count labels for SCN sites, local and remote users and groups and total entries, and a
 * scrolling table of directory entries. The constructor first builds the widgets through
 * initialize and the lazy getters, then wraps each table model in a TableSorter and sets cell
 * renderers and column widths. loadInitialData drops the switch's directory and fetches fresh data
 * through the session, and refresh then reads that directory into the labels and both models.
 * actionRefresh chains the two, loading on a worker thread and refreshing on the event dispatch
 * thread, while the membership and conflicts actions open other panels through mainPane.
 */
package views;

import comm.SSACommException;

import data.Identifier;
import data.objects.Directory;
import data.objects.Switch;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import main.SSAViewer;
import main.Session;

import prop.ViewsProp;

import views.util.SSAHeaderRenderer;
import views.util.SSATable;
import views.util.SSATableModel;
import views.util.TableSorter;

public class InfoDirectory extends SSAInfoPanel {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances; every caught exception in this panel is reported here instead of
	 * being rethrown.
	 */
	static Logger logger = Logger.getLogger(InfoDirectory.class.getName());

	private JLabel jTitleLabel = null;
	private JLabel jNumberOfSCNSitesText = null;
	private JLabel jNumberOfSCNSitesValue = null;
	private JLabel jNumberOfEntriesText = null;
	private JLabel jNumberOfEntriesValue = null;
	private JScrollPane jScrollPane = null;
	private SSATable jTable = null;
	private JLabel jSourcesLabel = null;
	private JLabel jUsersGroupsLabel = null;
	private JPanel jSourcePanel = null;
	private SSATable jSourceTable = null;
	private JLabel jLocalUsersText = null;
	private JLabel jLocalUsersValue = null;
	private JLabel jLocalGroupsText = null;
	private JLabel jLocalGroupsValue = null;
	private JLabel jRemoteUsersText = null;
	private JLabel jRemoteUsersValue = null;
	private JLabel jRemoteGroupsText = null;
	private JLabel jRemoteGroupsValue = null;

	/* Directory Sources */
	private static final int SOURCE_TYPE = 0;
	private static final int RUNNING = 1;
	private static final int MAXIMUM = 2;
	/**
	 * A narrow column with an empty header, which the constructor pins to exactly 2 pixels.
	 */
	private static final int SEPARATOR = 3;
	private static final int LAST_UPDATE = 4;
	private static final int STATUS = 5;
	private static final int IMPORTED = 6;
	private static final int DISCARDED = 7;
	/**
	 * The first header uses the same key as getTitle, so the first source column and the panel
	 * title show the same text.
	 */
	private String sourceColumnNames[] = { ViewsProp
			.getString("InfoDirectory.11"), ViewsProp.getString("InfoDirectory.21"),
			ViewsProp.getString("InfoDirectory.22"), "",
			ViewsProp.getString("InfoDirectory.17"),
			ViewsProp.getString("InfoDirectory.18"),
			ViewsProp.getString("InfoDirectory.19"),
			ViewsProp.getString("InfoDirectory.20") };
	/**
	 * Built during field initialisation, before the constructor body runs, so it already exists
	 * when getJSourceTable first installs it directly; the constructor later replaces it on the
	 * table with a TableSorter around it.
	 */
	private SSATableModel sourceModel = new DirectorySourcesTableModel(this,
			sourceColumnNames, false);
	
	/**
	 * Column indexes of the entries table, matching the order of columnNames and of the width
	 * array in the constructor.
	 */
	private static final int NAME = 0;
	private static final int NUMBER = 1;
	private static final int TYPE = 2;
	private static final int SOURCE = 3;
	private static final int LOCATION = 4;
	private String columnNames[] = { ViewsProp.getString("InfoDirectory.0"),
			ViewsProp.getString("InfoDirectory.1"), ViewsProp.getString("InfoDirectory.2"),
			ViewsProp.getString("InfoDirectory.3"),
			ViewsProp.getString("InfoDirectory.14") };
	/**
	 * Holds the directory entries; refresh refills it, and actionMembership reads the selected row
	 * back out of the table showing it.
	 */
	private SSATableModel model = new DirectoryEntriesTableModel(this, columnNames, false);

	/**
	 * Create a new object instance of this class with the given parameters.
	 * 
	 * @param params
	 *            <code>Hashtable</code> with the necessary input parameters no
	 *            parameters are needed here.
	 */
	public InfoDirectory(Hashtable params) {
		// initialize must run before the try block below, because that block dereferences
		// jSourceTable and jTable, which only the lazy getters called from initialize create; if
		// building them failed, the resulting exception is caught and logged below.
		super(params);
		initialize();
		try {
			// Sorting is turned off for the sources table, while the entries table further down
			// gets a sorter without that call.
			TableSorter sorter = new TableSorter(sourceModel);
			sorter.setSortingAllowed(false);
			jSourceTable.setModel(sorter);
			sorter.setTableHeader(jSourceTable.getTableHeader());
			// The raw model is told which table displays it, even though that table's model is now
			// the sorter.
			sourceModel.setShowingTable(jSourceTable);
			
			// Spalten der Quellentabelle mittig anzeigen
			int[] sourceCols = new int[] { SOURCE_TYPE, RUNNING, MAXIMUM, SEPARATOR, LAST_UPDATE, STATUS, IMPORTED, DISCARDED, SEPARATOR };
			for (int i=0; i < sourceCols.length; i++) {
				DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
				renderer.setHorizontalAlignment(SwingConstants.CENTER);
				jSourceTable.getColumnModel().getColumn(sourceCols[i]).setCellRenderer(renderer);
			}
			// Nun die Spaltenbreiten setzen
			int[] sourceUtilColumnWidth = new int[] { 200, 200, 200, 2, 200, 200, 200, 200 };
			for (int i=0; i < sourceUtilColumnWidth.length; i++) {
				// Setting both minimum and maximum to 2 stops the separator column from being
				// stretched or shrunk when the table is resized; the preferred width of 2 then
				// matches.
				if (i==SEPARATOR) {
					jSourceTable.getColumnModel().getColumn(i).setMinWidth(2);
					jSourceTable.getColumnModel().getColumn(i).setMaxWidth(2);
				}
				// For the other columns only the preferred width is set, so for example the seven
				// columns of 200 share any extra space the layout gives the table.
				jSourceTable.getColumnModel().getColumn(i).setPreferredWidth(sourceUtilColumnWidth[i]);
			}
			sorter = new TableSorter(model);
			jTable.setModel(sorter);
			sorter.setTableHeader(jTable.getTableHeader());
			model.setShowingTable(jTable);
			// All five entry columns are centred; the widths that follow give the SOURCE column
			// three times the room of the others (300 against 100).
			int[] cols = new int[] { NAME, NUMBER, TYPE, SOURCE, LOCATION };
			for (int i=0; i < cols.length; i++) {
				DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
				renderer.setHorizontalAlignment(SwingConstants.CENTER);
				jTable.getColumnModel().getColumn(cols[i]).setCellRenderer(renderer);
			}
			int[] utilColumnWidth = new int[] { 100, 100, 100, 300, 100 };
			for (int i=0; i < utilColumnWidth.length; i++) {
				jTable.getColumnModel().getColumn(i).setPreferredWidth(utilColumnWidth[i]);
			}
		} catch (Exception e) {
			// Any setup failure is logged and construction continues, leaving a panel whose tables
			// may lack sorters, renderers or widths.
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "InfoDirectory", e);
		}
		// Registers the panel with JavaHelp context-sensitive help under the id "Directory".
		CSH.setHelpIDString(InfoDirectory.this, "Directory");
	}

	/**
	 * Initializes this class. Creates all necessary GUI-Elements and sets up the
	 * layout.
	 */
	private void initialize() {
		// Lays out one GridBagLayout: text labels in grid column 1, their values in column 2, and
		// rows top to bottom: title 0, sources heading 4, source panel 7, SCN sites 8, local users
		// 9, local groups 10, remote users 11, remote groups 12, entries 13, users/groups heading
		// 15, entries table 16. Unused row numbers hold no component, so they take no height.
		try {
			GridBagConstraints remoteGroupsValueConstraints2 = new GridBagConstraints();
			remoteGroupsValueConstraints2.gridx = 2;
			remoteGroupsValueConstraints2.insets = new Insets(0, 10, 0, 0);
			remoteGroupsValueConstraints2.fill = GridBagConstraints.BOTH;
			remoteGroupsValueConstraints2.ipadx = 10;
			remoteGroupsValueConstraints2.ipady = 5;
			remoteGroupsValueConstraints2.anchor = GridBagConstraints.NORTHWEST;
			remoteGroupsValueConstraints2.gridy = 12;
			// The four value labels start empty and are only filled by refresh when the interface
			// version allows it.
			jRemoteGroupsValue = new JLabel();
			jRemoteGroupsValue.setText("");
			GridBagConstraints remoteGroupsTextConstraints1 = new GridBagConstraints();
			remoteGroupsTextConstraints1.gridx = 1;
			remoteGroupsTextConstraints1.anchor = GridBagConstraints.NORTHWEST;
			remoteGroupsTextConstraints1.insets = new Insets(0, 10, 0, 0);
			remoteGroupsTextConstraints1.ipadx = 20;
			remoteGroupsTextConstraints1.ipady = 5;
			remoteGroupsTextConstraints1.gridy = 12;
			jRemoteGroupsText = new JLabel();
			jRemoteGroupsText.setText(ViewsProp.getString("InfoDirectory.28"));
			GridBagConstraints remoteUsersValueConstraints = new GridBagConstraints();
			remoteUsersValueConstraints.gridx = 2;
			remoteUsersValueConstraints.anchor = GridBagConstraints.NORTHWEST;
			remoteUsersValueConstraints.fill = GridBagConstraints.BOTH;
			remoteUsersValueConstraints.insets = new Insets(0, 10, 0, 0);
			remoteUsersValueConstraints.ipadx = 10;
			remoteUsersValueConstraints.gridy = 11;
			jRemoteUsersValue = new JLabel();
			jRemoteUsersValue.setText("");
			GridBagConstraints remoteUsersTextConstraints = new GridBagConstraints();
			remoteUsersTextConstraints.gridx = 1;
			remoteUsersTextConstraints.ipadx = 20;
			remoteUsersTextConstraints.ipady = 5;
			remoteUsersTextConstraints.insets = new Insets(0, 10, 0, 0);
			remoteUsersTextConstraints.anchor = GridBagConstraints.NORTHWEST;
			remoteUsersTextConstraints.gridy = 11;
			jRemoteUsersText = new JLabel();
			jRemoteUsersText.setText(ViewsProp.getString("InfoDirectory.27"));
			GridBagConstraints localGroupsValueConstraints = new GridBagConstraints();
			localGroupsValueConstraints.gridx = 2;
			localGroupsValueConstraints.ipadx = 10;
			localGroupsValueConstraints.ipady = 5;
			localGroupsValueConstraints.insets = new Insets(0, 10, 0, 0);
			localGroupsValueConstraints.fill = GridBagConstraints.BOTH;
			localGroupsValueConstraints.anchor = GridBagConstraints.NORTHWEST;
			localGroupsValueConstraints.gridy = 10;
			jLocalGroupsValue = new JLabel();
			jLocalGroupsValue.setText("");
			GridBagConstraints localGroupsTextConstraints = new GridBagConstraints();
			localGroupsTextConstraints.gridx = 1;
			localGroupsTextConstraints.anchor = GridBagConstraints.NORTHWEST;
			localGroupsTextConstraints.insets = new Insets(0, 10, 0, 0);
			localGroupsTextConstraints.ipadx = 20;
			localGroupsTextConstraints.ipady = 5;
			localGroupsTextConstraints.gridy = 10;
			jLocalGroupsText = new JLabel();
			jLocalGroupsText.setText(ViewsProp.getString("InfoDirectory.26"));
			GridBagConstraints localUsersValueConstraints3 = new GridBagConstraints();
			localUsersValueConstraints3.gridx = 2;
			localUsersValueConstraints3.anchor = GridBagConstraints.NORTHWEST;
			localUsersValueConstraints3.insets = new Insets(0, 10, 0, 0);
			localUsersValueConstraints3.ipadx = 10;
			localUsersValueConstraints3.ipady = 5;
			localUsersValueConstraints3.fill = GridBagConstraints.BOTH;
			localUsersValueConstraints3.gridy = 9;
			jLocalUsersValue = new JLabel();
			jLocalUsersValue.setText("");
			GridBagConstraints localUsersTextConstraints2 = new GridBagConstraints();
			localUsersTextConstraints2.gridx = 1;
			localUsersTextConstraints2.anchor = GridBagConstraints.NORTHWEST;
			localUsersTextConstraints2.insets = new Insets(0, 10, 0, 0);
			localUsersTextConstraints2.ipadx = 20;
			localUsersTextConstraints2.ipady = 5;
			localUsersTextConstraints2.gridy = 9;
			jLocalUsersText = new JLabel();
			jLocalUsersText.setText(ViewsProp.getString("InfoDirectory.25"));
			GridBagConstraints usersGroupsLabelConstraints = new GridBagConstraints();
			usersGroupsLabelConstraints.gridx = 1;
			usersGroupsLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			usersGroupsLabelConstraints.insets = new Insets(0, 0, 0, 0);
			usersGroupsLabelConstraints.ipadx = 0;
			usersGroupsLabelConstraints.ipady = 0;
			usersGroupsLabelConstraints.gridy = 15;
			// This heading sits at row 15, directly above the entries table, not above the user
			// and group counts in rows 9 to 12.
			jUsersGroupsLabel = new JLabel();
			jUsersGroupsLabel.setText(ViewsProp.getString("InfoDirectory.24"));
			GridBagConstraints sourcesLabelConstraints = new GridBagConstraints();
			sourcesLabelConstraints.gridx = 1;
			sourcesLabelConstraints.insets = new Insets(0, 0, 0, 0);
			sourcesLabelConstraints.ipadx = 0;
			sourcesLabelConstraints.ipady = 0;
			sourcesLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
			sourcesLabelConstraints.gridy = 4;
			jSourcesLabel = new JLabel();
			jSourcesLabel.setText(ViewsProp.getString("InfoDirectory.23"));
			GridBagConstraints sourcePanelConstraints = new GridBagConstraints();
			// weighty 0 keeps the sources table at its own height; only the entries table below
			// takes extra vertical space.
			sourcePanelConstraints.fill = GridBagConstraints.HORIZONTAL;
			sourcePanelConstraints.gridy = 7;
			sourcePanelConstraints.weightx = 1.0;
			sourcePanelConstraints.weighty = 0.0;
			sourcePanelConstraints.gridheight = 1;
			sourcePanelConstraints.gridwidth = 2;
			sourcePanelConstraints.insets = new Insets(0, 0, 0, 0);
			sourcePanelConstraints.anchor = GridBagConstraints.NORTHWEST;
			sourcePanelConstraints.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			// The only constraint with weighty 1.0, so when the panel grows, all extra height goes
			// to the entries scroll pane, which also spans both grid columns.
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.gridy = 16;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.weighty = 1.0;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridx = 1;
			gridBagConstraints.anchor = GridBagConstraints.CENTER;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			GridBagConstraints numberOfEntriesValueConstraints = new GridBagConstraints();
			numberOfEntriesValueConstraints.gridx = 2;
			numberOfEntriesValueConstraints.ipadx = 10;
			numberOfEntriesValueConstraints.ipady = 5;
			numberOfEntriesValueConstraints.anchor = GridBagConstraints.NORTHWEST;
			numberOfEntriesValueConstraints.insets = new Insets(0, 10, 10, 0);
			numberOfEntriesValueConstraints.gridy = 13;
			numberOfEntriesValueConstraints.fill = GridBagConstraints.BOTH;
			// No text is set here; refresh writes the entry count, and also replaces the caption
			// text when the interface version is 5 or more.
			jNumberOfEntriesValue = new JLabel();
			jNumberOfEntriesValue.setName("jNumberOfEntriesValue");
			GridBagConstraints numberOfEntriesTextConstraints = new GridBagConstraints();
			numberOfEntriesTextConstraints.gridx = 1;
			numberOfEntriesTextConstraints.ipadx = 20;
			numberOfEntriesTextConstraints.ipady = 5;
			numberOfEntriesTextConstraints.anchor = GridBagConstraints.NORTHWEST;
			numberOfEntriesTextConstraints.gridy = 13;
			numberOfEntriesTextConstraints.insets = new Insets(0, 10, 10, 0);
			jNumberOfEntriesText = new JLabel();
			jNumberOfEntriesText.setName("jNumberOfEntriesText");
			jNumberOfEntriesText.setText(ViewsProp.getString("InfoDirectory.9"));
			GridBagConstraints numberOfSCNSitesValueConstraints = new GridBagConstraints();
			numberOfSCNSitesValueConstraints.gridx = 2;
			numberOfSCNSitesValueConstraints.ipadx = 10;
			numberOfSCNSitesValueConstraints.ipady = 5;
			numberOfSCNSitesValueConstraints.anchor = GridBagConstraints.NORTHWEST;
			// The top inset of 10 on the SCN sites row, and the bottom inset of 10 on the entries
			// row, set those two rows apart from the rows around them.
			numberOfSCNSitesValueConstraints.insets = new Insets(10, 10, 0, 0);
			numberOfSCNSitesValueConstraints.gridy = 8;
			numberOfSCNSitesValueConstraints.fill = GridBagConstraints.BOTH;
			jNumberOfSCNSitesValue = new JLabel();
			jNumberOfSCNSitesValue.setName("jNumberOfSCNSitesValue");
			GridBagConstraints numberOfSCNSitesTextConstraints = new GridBagConstraints();
			numberOfSCNSitesTextConstraints.gridx = 1;
			numberOfSCNSitesTextConstraints.ipadx = 20;
			numberOfSCNSitesTextConstraints.ipady = 5;
			numberOfSCNSitesTextConstraints.anchor = GridBagConstraints.NORTHWEST;
			numberOfSCNSitesTextConstraints.gridy = 8;
			numberOfSCNSitesTextConstraints.insets = new Insets(10, 10, 0, 0);
			jNumberOfSCNSitesText = new JLabel();
			jNumberOfSCNSitesText.setName("jNumberOfSCNSitesText");
			jNumberOfSCNSitesText.setText(ViewsProp.getString("InfoDirectory.10"));
			GridBagConstraints titleConstraints = new GridBagConstraints();
			titleConstraints.gridx = 1;
			titleConstraints.fill = GridBagConstraints.HORIZONTAL;
			titleConstraints.weightx = 1.0;
			titleConstraints.ipadx = 10;
			titleConstraints.ipady = 10;
			titleConstraints.anchor = GridBagConstraints.NORTHWEST;
			titleConstraints.gridwidth = 2;
			titleConstraints.gridy = 0;
			jTitleLabel = new JLabel();
			jTitleLabel.setName("jTitleLabel");
			// Taken from getTitle, so the heading shows the same localized text as the first
			// source column header.
			jTitleLabel.setText(getTitle());
			jTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			jTitleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			jTitleLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
			this.setLayout(new GridBagLayout());
			this.setName("InfoDirectory");
			this.setSize(new Dimension(510, 456));
			this.setPreferredSize(new Dimension(510, 456));
			this.add(jTitleLabel, titleConstraints);
			this.add(jSourcesLabel, sourcesLabelConstraints);
			// getJSourcePanel and getJScrollPane create the source table and the entries table as
			// a side effect, which the constructor depends on afterwards.
			this.add(getJSourcePanel(), sourcePanelConstraints);
			this.add(jNumberOfSCNSitesText, numberOfSCNSitesTextConstraints);
			this.add(jNumberOfSCNSitesValue,
					numberOfSCNSitesValueConstraints);
			this.add(jLocalUsersText, localUsersTextConstraints2);
			this.add(jLocalUsersValue, localUsersValueConstraints3);
			this.add(jLocalGroupsText, localGroupsTextConstraints);
			this.add(jLocalGroupsValue, localGroupsValueConstraints);
			this.add(jRemoteUsersText, remoteUsersTextConstraints);
			this.add(jRemoteUsersValue, remoteUsersValueConstraints);
			this.add(jRemoteGroupsText, remoteGroupsTextConstraints1);
			this.add(jRemoteGroupsValue, remoteGroupsValueConstraints2);
			this.add(jNumberOfEntriesText, numberOfEntriesTextConstraints);
			this.add(jNumberOfEntriesValue, numberOfEntriesValueConstraints);
			this.add(jUsersGroupsLabel, usersGroupsLabelConstraints);
			this.add(getJScrollPane(), gridBagConstraints);
		} catch (Throwable e) {
			// Catches Throwable, so even an Error while building the layout only gets logged and
			// leaves a partly built panel.
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "initializes", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see views.SSAInfoPanel#getTitle()
	 */
	public String getTitle() {
		// Uses the same key as the first header in sourceColumnNames.
		return ViewsProp.getString("InfoDirectory.11");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see views.SSAInfoPanel#loadInitialData(boolean)
	 */
	public void loadInitialData(boolean reload) throws SSACommException {
		logger.entering(getClass().getName(), "loadInitialData");
		Session session = mainPane.getSession();
		// The Switch object is shared through the session; refresh and isConflictsPossible read
		// the directory that this method makes the session fetch again.
		Switch sw = session.getSw();

		// Reset the directory object before the data is retrieved again.
		try {
			// Clearing the directory first means data from an earlier load is not kept once the
			// new data arrives; while it is null, isConflictsPossible returns false.
			sw.setDirectory(null);
		} catch (Exception e) {
			// It can be ignored!
			logger.fine("Error while deleting old objects: " + e.toString());
		}

		// Three identifiers are fetched in one call with the main status progress bar; the group
		// membership action later builds an identifier with the same first two values as the
		// second one here, but with a row index where this one has -1.
		Identifier ids[] = { new Identifier(new int[] { 15 }),
				new Identifier(new int[] { 15, 3, -1, 0 }),
				new Identifier(new int[] { 15, 7, -1, 0 }) };
		session.retrieveData(ids, mainPane.getStatusProgressBar(), 100);
		logger.exiting(getClass().getName(), "loadInitialData");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see views.SSAInfoPanel#refresh()
	 */
	public void refresh() {
		logger.entering(getClass().getName(), "refresh");
		try {
			// If the directory is null, the first dereference below throws, and the catch at the
			// end logs it, so the widgets keep whatever they showed before.
			Directory dir = mainPane.getSession().getSw().getDirectory();
			logger.finest("Directory: " + dir);
			// Connections with an interface version below 5 get no sources table and no user and
			// group counts; this branch only hides those widgets and never shows them again.
			if (mainPane.getSession().getConnection().getInterfaceVersion() < 5) {
				jSourcesLabel.setVisible(false);
				jSourcePanel.setVisible(false);
				jLocalUsersText.setVisible(false);
				jLocalUsersValue.setVisible(false);
				jLocalGroupsText.setVisible(false);
				jLocalGroupsValue.setVisible(false);
				jRemoteUsersText.setVisible(false);
				jRemoteUsersValue.setVisible(false);
				jRemoteGroupsText.setVisible(false);
				jRemoteGroupsValue.setVisible(false);
				jUsersGroupsLabel.setVisible(false);
			} else {
				jNumberOfEntriesText.setText(ViewsProp
						.getString("InfoDirectory.12"));
				// The two flags of getFilteredEntryCount are paired with the labels as follows:
				// (true, true) fills local users, (true, false) local groups, (false, true) remote
				// users and (false, false) remote groups.
				jLocalUsersValue.setText(Integer.toString(dir
						.getFilteredEntryCount(true, true)));
				jLocalGroupsValue.setText(Integer.toString(dir
						.getFilteredEntryCount(true, false)));
				jRemoteUsersValue.setText(Integer.toString(dir
						.getFilteredEntryCount(false, true)));
				jRemoteGroupsValue.setText(Integer.toString(dir
						.getFilteredEntryCount(false, false)));
			}
			// A null peer list counts as zero peers.
			int count = 0;
			if (dir.getDiscoveredSCNPeers() != null)
				count = dir.getDiscoveredSCNPeers().size();
			// The SCN site line only appears when neither the viewer nor the switch runs as a
			// branch; otherwise both of its labels are blanked.
			if (!SSAViewer.isBranchVersion()
					&& !mainPane.getSession().getSw().isBranchOperation()) {
				jNumberOfSCNSitesText.setText(ViewsProp
						.getString("InfoDirectory.10"));
				// One less than the number of discovered peers is shown, so 3 peers show "2" and 1
				// peer shows "0"; with no peers the localized text for InfoDirectory.13 is shown
				// instead of a number.
				jNumberOfSCNSitesValue
						.setText(count > 0 ? (count - 1) + "" : ViewsProp
								.getString("InfoDirectory.13"));
			} else {
				jNumberOfSCNSitesText.setText("");
				jNumberOfSCNSitesValue.setText("");
			}
			// A null entry list is shown as "0" entries.
			count = 0;
			if (dir.getDirectoryEntries() != null)
				count = dir.getDirectoryEntries().size();
			jNumberOfEntriesValue.setText(count + "");

			// Each model is invalidated before receiving its new list; the sources list is taken
			// straight from the directory, without a null check.
			sourceModel.invalidateAll();
			sourceModel.updateData(dir.getDirectorySources());

			model.invalidateAll();
			model.updateData(dir.getDirectoryEntries());
		} catch (Exception e) {
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "refresh", e);
		}
		logger.exiting(getClass().getName(), "refresh");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see views.SSAInfoPanel#stopMonitoring(String)
	 */
	public void stopMonitoring(String newNodeIdent) {
		/* Nothing to do - no monitoring needed */
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		// Created once and returned on every later call; if construction fails, the error is
		// logged and the field may still be null or only partly set up.
		if (jScrollPane == null) {
			try {
				jScrollPane = new JScrollPane();
				jScrollPane.setName("jScrollPane");
				jScrollPane.setPreferredSize(new Dimension(300, 100));
				// Building the scroll pane is also what creates jTable, through getJTable.
				jScrollPane.setViewportView(getJTable());
			} catch (Throwable e) {
				logger.severe(e.toString());
				logger.throwing(getClass().getName(), "getJScrollPane", e);
			}
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getJTable() {
		if (jTable == null) {
			try {
				jTable = new SSATable();
				jTable.setName("jTable");
				// Both tables use the same SSAHeaderRenderer setup, with arguments 2 and true.
				jTable.getTableHeader().setDefaultRenderer(new SSAHeaderRenderer(2, true));
				jTable.getTableHeader().setOpaque(false);
				jTable.setRowSelectionAllowed(true);
				// Only one row can be selected, which is what actionMembership and
				// isMembershipPossible expect when they read getSelectedRow.
				jTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				jTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						logger.finest("ListSelectionEvent");
						// Each selection change calls fireButtonStateChanged; isMembershipPossible
						// depends on the selected row, so its result can change with every event.
						InfoDirectory.this.fireButtonStateChanged();
					}
				});
				// Mouse handling for the entries table is done by DirectoryEntriesMouseListener,
				// which is given this panel.
				jTable.addMouseListener(new DirectoryEntriesMouseListener(this));
			} catch (Throwable e) {
				logger.severe(e.toString());
				logger.throwing(getClass().getName(), "getJTable", e);
			}
		}
		return jTable;
	}

	public void actionRefresh() {
		// Loading runs in mainPane's load thread, not on the calling thread.
		mainPane.startInLoadThread(new Runnable() {
			public void run() {
				try {
					Session session = mainPane.getSession();
					// Offline sessions skip loading, and refresh then redraws from whatever
					// directory the switch already holds.
					if (session.isOnline())
						loadInitialData(true);
					// refresh touches Swing components, so it is queued to the event dispatch
					// thread instead of running on the load thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							refresh();
						}
					});
				} catch (SSACommException e) {
					logger.warning(e.toString());
					logger.throwing(getClass().getName(), "actionRefresh", e);
				}
			}
		});
	}

	/**
	 * Tests whether refresh is possible in this moment.
	 * 
	 * @return true if refresh is allowed
	 */
	public boolean canRefresh() {
		return true;
	}

	public boolean isRefreshPossible() {
		return true;
	}

	/**
	 * If a directory entry is selected and this is a group, show its
	 * membership.
	 */
	public void actionMembership() {
		logger.entering(getClass().getName(), "actionMembership");
		try {
			// With single selection, -1 means nothing is selected and the action does nothing.
			int row = jTable.getSelectedRow();
			if (row != -1) {
				// Column -1 of the table is read and cast to DirectoryEntryInfo; a failed cast
				// goes to the catch below and is only logged.
				Directory.DirectoryEntryInfo entryInfo = (Directory.DirectoryEntryInfo) jTable
						.getValueAt(row, -1);
				if (entryInfo != null) {
					Directory.DirectoryEntry de = entryInfo.getEntryInfo();
					// Only entries whose type equals Directory.TYPE_GROUP open a membership panel;
					// all other entry types are ignored.
					if (de != null && de.getEntryType() != null
							&& de.getEntryType().equals(Directory.TYPE_GROUP)) {
						// The index of the entry goes into the third slot of the identifier, so
						// each group gets its own identifier, which is also passed as the string
						// id of the new node.
						Identifier id = new Identifier(new int[] { 15, 3,
								entryInfo.getIndex(), 0 });
						Hashtable params = new Hashtable();
						params.put("Identifier", id);
						// The node title is the localized text for InfoDirectory.15, then " = ",
						// then the entry's number.
						mainPane.setInfoPanelWithNewNode(InfoGroupMembership.class.getName(),
								ViewsProp.getString("InfoDirectory.15") + " = "
										+ de.getNumber(), params, id.toString());
					}
				}
			}
		} catch (Exception e) {
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "actionMembership", e);
		}
		logger.exiting(getClass().getName(), "actionMembership");
	}

	public boolean canMembership() {
		return true;
	}

	public boolean isMembershipPossible() {
		try {
			// Must apply the same checks as actionMembership, so that the action only counts as
			// possible when it would actually open a panel.
			int row = jTable.getSelectedRow();
			if (row == -1)
				return false;
			Directory.DirectoryEntryInfo entryInfo = (Directory.DirectoryEntryInfo) jTable
					.getValueAt(row, -1);
			if (entryInfo == null)
				return false;
			Directory.DirectoryEntry de = entryInfo.getEntryInfo();
			if (de != null && de.getEntryType() != null
					&& de.getEntryType().equals(Directory.TYPE_GROUP))
				return true;
		} catch (Exception e) {
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "isMembershipPossible", e);
		}
		// Also reached after an exception, so any error counts as not possible.
		return false;
	}

	/**
	 * Shows conflicting numbers inside the directory.
	 */
	public void actionConflicts() {
		logger.entering(getClass().getName(), "actionConflicts");
		try {
			// No parameters are passed; the conflicts panel gets an empty Hashtable and the fixed
			// node id "DirectoryConflicts".
			Hashtable params = new Hashtable();
			mainPane.setInfoPanelWithNewNode(
					InfoDirectoryConflicts.class.getName(),
					ViewsProp.getString("InfoDirectory.16"), params,
					"DirectoryConflicts");
		} catch (Exception e) {
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "actionConflicts", e);
		}
		logger.exiting(getClass().getName(), "actionConflicts");
	}

	/**
	 * Tests whether Conflicts is possible in this moment.
	 * 
	 * @return true if Conflicts is allowed
	 */
	public boolean canConflicts() {
		return true;
	}

	/**
	 * Tests whether Conflicts is possible in this moment.
	 * 
	 * @return true if Conflicts is allowed
	 */
	public boolean isConflictsPossible() {
		Switch sw = mainPane.getSession().getSw();
		// Possible only when a directory is loaded and it holds a conflicting dial plan alarm;
		// between the reset in loadInitialData and the end of loading this returns false.
		if (sw.getDirectory() != null
				&& sw.getDirectory().getConflictingDialplanAlarm() != null)
			return true;
		return false;
	}

	private JPanel getJSourcePanel() {
		if (jSourcePanel == null) {
			try {
				jSourcePanel = new JPanel();
				jSourcePanel.setLayout(new BorderLayout());
				jSourcePanel.setName("jSourcePanel");
				// The source table is not inside a JScrollPane, so its header is added as a
				// separate component at NORTH; otherwise no header would appear.
				jSourcePanel.add(getJSourceTable(), BorderLayout.CENTER);
				// getJSourceTable is lazy, so this second call returns the same table that was
				// just added.
				jSourcePanel.add(getJSourceTable().getTableHeader(),
						BorderLayout.NORTH);
			} catch (Throwable e) {
				logger.severe(e.toString());
				logger.throwing(getClass().getName(), "jSourcePanel", e);
			}
		}
		return jSourcePanel;
	}

	/**
	 * Unlike the other lazy getters this one has no try block, so an exception here reaches the
	 * catch in getJSourcePanel.
	 */
	private JTable getJSourceTable() {
		if (jSourceTable == null) {
			jSourceTable = new SSATable();
			jSourceTable.setName("jSourceTable");
			// Installs the raw model first; the constructor later replaces it with a sorter around
			// the same model.
			jSourceTable.setModel(sourceModel);
			jSourceTable.getTableHeader().setDefaultRenderer(
					new SSAHeaderRenderer(2, true));
			jSourceTable.getTableHeader().setOpaque(false);
			// Row selection is turned off because the sources table is only for display.
			jSourceTable.setRowSelectionAllowed(false);
			// A 1-pixel left border in the grid colour, with no border on the other three sides.
			jSourceTable.setBorder(BorderFactory.createMatteBorder(0, 1, 0, 0,
					jSourceTable.getGridColor()));
		}
		return jSourceTable;
	}

}
