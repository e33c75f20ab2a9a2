/*
 * Displays a switch's licence information as a column of labelled status rows above a sortable
 * table of installed licences. The constructor builds the labels first and then configures the
 * table, dropping columns that the connection's interface version or branch operation does not
 * use. loadInitialData clears the switch's old licence object and starts monitoring a fixed set of
 * identifiers. startDataObjectListeners then registers this panel on the licence object, so each
 * dataUpdated call runs refresh unless the panel is paused. refresh derives every label's
 * visibility and text from the LicenceInfo and pushes the installed licence list into the table
 * model; stopMonitoring and stopDataObjectListeners undo the monitoring and the listener
 * registration.
 */
package views;

import comm.SSACommException;

import data.DataObjectEvent;
import data.DataObjectListener;
import data.Identifier;
import data.enums.FKTypeEnum;
import data.enums.LicenceSourceEnum;
import data.enums.LicenceStatusEnum;
import data.enums.SSIEnum;
import data.objects.LicenceInfo;
import data.objects.Switch;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import main.SSAViewer;
import main.Session;

import prop.ViewsProp;

import util.SSAColor;

import views.util.MultiLineCellRenderer;
import views.util.SSAHeaderRenderer;
import views.util.SSATable;
import views.util.SSATableModel;
import views.util.TableSorter;

/**
 * This panel shows the licence information of the connected switch.
 */

public class InfoLicenses extends SSAInfoPanel implements DataObjectListener {

	private static final long serialVersionUID = 1L;

	static Logger logger = Logger.getLogger(InfoLicenses.class.getName());

	private javax.swing.JLabel jTitleLabel = null;

	private javax.swing.JScrollPane jScrollPane = null;

	private javax.swing.JLabel jFeatureKeyDetectedText = null;

	private javax.swing.JLabel jFeatureKeyDetectedValue = null;

	private javax.swing.JLabel jPLDSFileStatusText = null;

	private javax.swing.JLabel jPLDSFileStatusValue = null;

	private javax.swing.JLabel jBranchLicenceModeText = null;

	private javax.swing.JLabel jBranchLicenceModeValue = null;

	private javax.swing.JLabel jMaxSoftwareUpgradeText = null;

	private javax.swing.JLabel jMaxSoftwareUpgradeValue = null;

	private javax.swing.JLabel jLinuxGracePeriod = null;

	private SSATable jTable = null;

	/**
	 * Static, so each new panel's constructor replaces this formatter for all instances; it is
	 * only assigned in this class.
	 */
	static NumberFormat availableInstancesFormat = null;

	// table column IDs
	private static final int DEPENDENT = 0;
	/**
	 * These are model column indices in the order of columnNames. getColumn on the column model
	 * takes view indices, so these numbers match only while no column has been removed or moved.
	 */
	private static final int LICENSE_NAME = 1;
	private static final int AVAILABLE_INSTANCES = 2;
	private static final int LICENSES_IN_USE = 3;
	private static final int CONGESTION_COUNT = 4;
	private static final int CONGESTION_DATE_TIME = 5;
	private static final int LICENSE_KEY = 6;
	private static final int STATUS = 7;
	private static final int INSTANCES = 8;
	private static final int EXPIRATION_DATE = 9;
	private static final int SOURCE = 10;

	/**
	 * Renders the DEPENDENT column as a centred exclamation icon on dark blue. The icon is shown
	 * for any non-null cell value and hidden for null.
	 */
	public static class LicenceListTableCellRendererIcon extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 4815623819406988544L;

		private Icon selMarker;

		final InfoLicenses infoLicenses; // owner

		public LicenceListTableCellRendererIcon(InfoLicenses licenses) {

			infoLicenses = licenses;

			// The icon is loaded once per renderer from the classpath through SSAViewer's class
			// loader, not on every paint.
			selMarker = new ImageIcon(
					 SSAViewer. class
							.getResource("/images/exclamation.gif"));
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int col) {
			// One renderer instance paints every cell, so alignment, border and icon are set on
			// each call; otherwise a cell would inherit the previous cell's icon or border.
			setHorizontalAlignment(SwingConstants.CENTER);
			setBackground(SSAColor.DARK_BLUE);
			// Only the first row gets a one-pixel white top border, separating the icon column
			// from the header.
			if (row == 0) {
				setBorder(BorderFactory.createMatteBorder(1, 0, 0, 0,
						SSAColor.WHITE));
			} else {
				setBorder(BorderFactory.createEmptyBorder());
			}
			if (value != null) {
				setIcon(selMarker);
			} else {
				setIcon(null);
			}
			logger.finest(new StringBuffer("Row: ").append(row).append(
					", Col: ").append(col).toString());
			return this;
		}
	}

	/**
	 * The first header is empty because the DEPENDENT column carries only an icon; the remaining
	 * ten keys line up with LICENSE_NAME through SOURCE.
	 */
	private String[] columnNames = { "", ViewsProp.getString("InfoLicenses.0"),
			ViewsProp.getString("InfoLicenses.1"),
			ViewsProp.getString("InfoLicenses.2"),
			ViewsProp.getString("InfoLicenses.3"),
			ViewsProp.getString("InfoLicenses.4"),
			ViewsProp.getString("InfoLicenses.5"),
			ViewsProp.getString("InfoLicenses.6"),
			ViewsProp.getString("InfoLicenses.7"),
			ViewsProp.getString("InfoLicenses.8"),
			ViewsProp.getString("InfoLicenses.31") };

	/** The table model */
	private SSATableModel model = new LicensesTableModel(this, columnNames, true);

	/**
	 * Set by loadInitialData; stopMonitoring checks for null so it does nothing before any
	 * loading.
	 */
	private Identifier[] monitorIds = null;

	/**
	 * While true, dataUpdated skips refresh; actionResume clears it and refreshes once to catch
	 * up.
	 */
	private boolean pauseMode = false;

	/**
	 * Constructor with the panel parameters.
	 */

	public InfoLicenses(Hashtable params) {

		super(params); 

		// Pattern "#0" prints whole numbers without grouping and with at least one digit, and NaN
		// prints as the InfoLicenses.15 text, the same text getReleaseFromInt returns for 255.
		DecimalFormatSymbols symbols = new DecimalFormatSymbols();
		symbols.setNaN(ViewsProp.getString("InfoLicenses.15"));
		availableInstancesFormat = new DecimalFormat("#0", symbols);

		// initialize must run before initTable: it creates jTable through getJScrollPane, and
		// initTable uses the jTable field directly.
		initialize();
		initTable();
		CSH.setHelpIDString(this, "Licenses");

	}

	// initializes table
	private void initTable() {
		try {

			// The table displays the sorter, which wraps the model; the sorter is given the header
			// and the model keeps a reference to the table it is shown in.
			TableSorter sorter = new TableSorter(model);
			jTable.setModel(sorter);
			sorter.setTableHeader(jTable.getTableHeader());
			model.setShowingTable(jTable);

			// Icon
			getJTable().getColumnModel().getColumn(DEPENDENT)
					.setCellRenderer(new LicenceListTableCellRendererIcon(this));
			// The icon column is fixed at no more than 20 pixels and cannot be resized by the
			// user.
			getJTable().getColumnModel().getColumn(DEPENDENT).setResizable(
					false);
			getJTable().getColumnModel().getColumn(DEPENDENT).setMaxWidth(20);

			// Center cell renderer
			int[] cols = { LICENSE_NAME, AVAILABLE_INSTANCES, LICENSES_IN_USE,
					CONGESTION_COUNT, CONGESTION_DATE_TIME };
			// Each listed column gets its own centred renderer instance.
			for (int i = 0; i < cols.length; i++) {
				DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
				renderer.setHorizontalAlignment(SwingConstants.CENTER);
				jTable.getColumnModel().getColumn(cols[i]).setCellRenderer(
						renderer);
			}

			// multi-line renderers
			jTable.getColumnModel().getColumn(LICENSE_KEY).setCellRenderer(
					new MultiLineCellRenderer());
			jTable.getColumnModel().getColumn(STATUS).setCellRenderer(
					new MultiLineCellRenderer());
			jTable.getColumnModel().getColumn(INSTANCES).setCellRenderer(
					new MultiLineCellRenderer());
			jTable.getColumnModel().getColumn(EXPIRATION_DATE)
					.setCellRenderer(new MultiLineCellRenderer());
			jTable.getColumnModel().getColumn(SOURCE).setCellRenderer(
					new MultiLineCellRenderer());

			// initially set the columns width
			int[] utilColumnWidth = { 20, 150, 70, 70, 70, 100, 200, 50, 50, 70 };
			// The width array has ten entries for eleven columns, so SOURCE (index 10) keeps its
			// default width; widths are set before any removal, so indices still match model
			// indices here.
			for (int i = 0; i < utilColumnWidth.length; i++) {
				jTable.getColumnModel().getColumn(i).setPreferredWidth(
						utilColumnWidth[i]);
			}
			// Columns are removed from the view's column model only; the model still supplies all
			// eleven. SOURCE is removed before DEPENDENT so index 10 is still valid; with
			// interface version 5 both go, leaving nine visible columns.
			if (mainPane.getSession() != null) {

				if (mainPane.getSession().getConnection() != null) {

					if (mainPane.getSession().getConnection()
							.getInterfaceVersion() < 14) {
						// remove source column

						jTable.getColumnModel().removeColumn(
								jTable.getColumnModel().getColumn(SOURCE));
					}

					if (mainPane.getSession().getConnection()
							.getInterfaceVersion() < 6) {
						// remove dependent column

						jTable.getColumnModel().removeColumn(
								jTable.getColumnModel().getColumn(DEPENDENT));
					}
				}

				if (mainPane.getSession().getSw() != null) {

					// SOURCE and DEPENDENT may already be gone, so LICENSE_KEY's model index is
					// converted to its current view index; with DEPENDENT removed, model column 6
					// is view column 5.
					if (mainPane.getSession().getSw().isBranchOperation()) {
						// remove license key column

						jTable.getColumnModel().removeColumn(
								jTable.getColumnModel().getColumn(jTable.convertColumnIndexToView(LICENSE_KEY)));

					}

				}
			}

		} catch (Exception e) {
			// Any failure is logged and the table keeps whatever renderers, widths and removals
			// were applied before it.
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "InfoLicenses", e);
		}
	}

	/**
	 * This Method is creating the panel initialies it and adds the Swing
	 * element.
	 */

	private void initialize() {
		// Builds a two-column grid: label text at gridx 0 and values at gridx 1 in rows 1 to 4
		// under the title in row 0. The table's scroll pane spans both columns in row 5 and takes
		// all extra space through weights of 1.
		try {

			java.awt.GridBagConstraints constraintsjMaxSoftwareUpgradeValue = new java.awt.GridBagConstraints();
			constraintsjMaxSoftwareUpgradeValue.gridx = 1;
			constraintsjMaxSoftwareUpgradeValue.ipadx = 10;
			constraintsjMaxSoftwareUpgradeValue.ipady = 5;
			constraintsjMaxSoftwareUpgradeValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsjMaxSoftwareUpgradeValue.insets = new java.awt.Insets(0,
					10, 0, 0);
			constraintsjMaxSoftwareUpgradeValue.gridy = 4;
			constraintsjMaxSoftwareUpgradeValue.fill = GridBagConstraints.BOTH;
			jMaxSoftwareUpgradeValue = new javax.swing.JLabel();
			jMaxSoftwareUpgradeValue.setName("jMaxSoftwareUpgradeValue");

			java.awt.GridBagConstraints constraintsjMaxSoftwareUpgradeText = new java.awt.GridBagConstraints();
			constraintsjMaxSoftwareUpgradeText.gridx = 0;
			constraintsjMaxSoftwareUpgradeText.ipadx = 20;
			constraintsjMaxSoftwareUpgradeText.ipady = 5;
			constraintsjMaxSoftwareUpgradeText.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsjMaxSoftwareUpgradeText.gridy = 4;
			constraintsjMaxSoftwareUpgradeText.insets = new java.awt.Insets(0,
					10, 0, 0);
			jMaxSoftwareUpgradeText = new javax.swing.JLabel();
			jMaxSoftwareUpgradeText.setName("jMaxSoftwareUpgradeText");
			jMaxSoftwareUpgradeText.setText(ViewsProp
					.getString("InfoLicenses.34"));

			// jLinuxGracePeriod uses cell (0,3), the same grid cell as jPLDSFileStatusText;
			// refresh sets the visibility of both.
			java.awt.GridBagConstraints constraintsLinuxGracePeriod = new java.awt.GridBagConstraints();
			constraintsLinuxGracePeriod.gridx = 0;
			constraintsLinuxGracePeriod.ipadx = 20;
			constraintsLinuxGracePeriod.ipady = 5;
			constraintsLinuxGracePeriod.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsLinuxGracePeriod.insets = new java.awt.Insets(0, 10, 0,
					0);
			constraintsLinuxGracePeriod.gridy = 3;
			constraintsLinuxGracePeriod.fill = GridBagConstraints.BOTH;

			// Only the scroll pane and the title have a horizontal weight, so the label rows stay
			// at their preferred widths.
			java.awt.GridBagConstraints constraintsJScrollPane = new java.awt.GridBagConstraints();
			constraintsJScrollPane.fill = java.awt.GridBagConstraints.BOTH;
			constraintsJScrollPane.gridy = 5;
			constraintsJScrollPane.weightx = 1.0;
			constraintsJScrollPane.weighty = 1.0;
			constraintsJScrollPane.gridwidth = 2;
			constraintsJScrollPane.gridx = 0;
			constraintsJScrollPane.insets = new java.awt.Insets(10, 0, 0, 0);

			java.awt.GridBagConstraints constraintsKeyManagementValue = new java.awt.GridBagConstraints();
			constraintsKeyManagementValue.gridx = 1;
			constraintsKeyManagementValue.ipadx = 10;
			constraintsKeyManagementValue.ipady = 5;
			constraintsKeyManagementValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsKeyManagementValue.insets = new java.awt.Insets(0, 10,
					0, 0);
			constraintsKeyManagementValue.gridy = 3;
			constraintsKeyManagementValue.fill = GridBagConstraints.BOTH;
			jPLDSFileStatusValue = new javax.swing.JLabel();
			jPLDSFileStatusValue.setName("jPLDSFileStatusValue");

			java.awt.GridBagConstraints constraintsKeyManagementText = new java.awt.GridBagConstraints();
			constraintsKeyManagementText.gridx = 0;
			constraintsKeyManagementText.ipadx = 20;
			constraintsKeyManagementText.ipady = 5;
			constraintsKeyManagementText.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsKeyManagementText.gridy = 3;
			constraintsKeyManagementText.insets = new java.awt.Insets(0, 10, 0,
					0);
			jPLDSFileStatusText = new javax.swing.JLabel();
			jPLDSFileStatusText.setName("jPLDSFileStatusText");
			jPLDSFileStatusText.setText(ViewsProp
					.getString("InfoLicenses.21"));

			java.awt.GridBagConstraints constraintsjBranchLicenceModeValue = new java.awt.GridBagConstraints();
			constraintsjBranchLicenceModeValue.gridx = 1;
			constraintsjBranchLicenceModeValue.ipadx = 10;
			constraintsjBranchLicenceModeValue.ipady = 5;
			constraintsjBranchLicenceModeValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsjBranchLicenceModeValue.insets = new java.awt.Insets(0,
					10, 0, 0);
			constraintsjBranchLicenceModeValue.gridy = 2;
			constraintsjBranchLicenceModeValue.fill = GridBagConstraints.BOTH;
			jBranchLicenceModeValue = new javax.swing.JLabel();
			jBranchLicenceModeValue.setName("jBranchLicenceModeValue");

			java.awt.GridBagConstraints constraintsjBranchLicenceModeText = new java.awt.GridBagConstraints();
			constraintsjBranchLicenceModeText.gridx = 0;
			constraintsjBranchLicenceModeText.ipadx = 20;
			constraintsjBranchLicenceModeText.ipady = 5;
			constraintsjBranchLicenceModeText.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsjBranchLicenceModeText.gridy = 2;
			constraintsjBranchLicenceModeText.insets = new java.awt.Insets(0,
					10, 0, 0);
			jBranchLicenceModeText = new javax.swing.JLabel();
			jBranchLicenceModeText.setName("jBranchLicenceModeText");
			jBranchLicenceModeText.setText(ViewsProp
					.getString("InfoLicenses.22"));

			// This initial text is replaced by refresh whenever a licence error with grace days is
			// present.
			jLinuxGracePeriod = new javax.swing.JLabel(ViewsProp
					.getString("InfoLicenses.27"));
			jLinuxGracePeriod.setName("jLinuxGracePeriod");

			java.awt.GridBagConstraints constraintsFeatureKeyDetectedValue = new java.awt.GridBagConstraints();
			constraintsFeatureKeyDetectedValue.gridx = 1;
			constraintsFeatureKeyDetectedValue.ipadx = 10;
			constraintsFeatureKeyDetectedValue.ipady = 5;
			constraintsFeatureKeyDetectedValue.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsFeatureKeyDetectedValue.insets = new java.awt.Insets(0,
					10, 0, 0);
			constraintsFeatureKeyDetectedValue.gridy = 1;
			constraintsFeatureKeyDetectedValue.fill = GridBagConstraints.BOTH;
			jFeatureKeyDetectedValue = new javax.swing.JLabel();
			jFeatureKeyDetectedValue.setName("jFeatureKeyDetectedValue");

			java.awt.GridBagConstraints constraintsFeatureKeyDetectedText = new java.awt.GridBagConstraints();
			constraintsFeatureKeyDetectedText.gridx = 0;
			constraintsFeatureKeyDetectedText.ipadx = 20;
			constraintsFeatureKeyDetectedText.ipady = 5;
			constraintsFeatureKeyDetectedText.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsFeatureKeyDetectedText.gridy = 1;
			constraintsFeatureKeyDetectedText.insets = new java.awt.Insets(0,
					10, 0, 0);
			jFeatureKeyDetectedText = new javax.swing.JLabel();
			jFeatureKeyDetectedText.setName("jFeatureKeyDetectedText");
			jFeatureKeyDetectedText.setText(ViewsProp
					.getString("InfoLicenses.17"));

			java.awt.GridBagConstraints constraintsTitleLabel = new java.awt.GridBagConstraints();
			constraintsTitleLabel.gridx = 0;
			constraintsTitleLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsTitleLabel.weightx = 1.0;
			constraintsTitleLabel.ipadx = 10;
			constraintsTitleLabel.ipady = 10;
			constraintsTitleLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
			constraintsTitleLabel.gridwidth = 2;
			constraintsTitleLabel.gridy = 0;

			jTitleLabel = new javax.swing.JLabel();
			jTitleLabel.setName("jTitleLabel");
			jTitleLabel.setText(getTitle());
			jTitleLabel.setHorizontalAlignment(JLabel.CENTER);
			jTitleLabel.setHorizontalTextPosition(JLabel.CENTER);
			jTitleLabel
					.setFont(new java.awt.Font("MS Sans Serif", 1, 12));

			// The layout is set before any add call, so every component is placed with its GridBag
			// constraints.
			this.setLayout(new java.awt.GridBagLayout());
			this.setPreferredSize(new java.awt.Dimension(452, 200));
			this.setName("InfoLicenses");
			this.add(jTitleLabel, constraintsTitleLabel);
			this.add(jFeatureKeyDetectedText,
					constraintsFeatureKeyDetectedText);
			this
					.add(jFeatureKeyDetectedValue,
							constraintsFeatureKeyDetectedValue);
			this.add(jBranchLicenceModeText, constraintsjBranchLicenceModeText);
			this.add(jBranchLicenceModeValue,
					constraintsjBranchLicenceModeValue);
			this.add(jPLDSFileStatusText, constraintsKeyManagementText);
			this.add(jPLDSFileStatusValue, constraintsKeyManagementValue);
			this.add(jLinuxGracePeriod, constraintsLinuxGracePeriod);
			this.add(jMaxSoftwareUpgradeText,
					constraintsjMaxSoftwareUpgradeText);
			this.add(jMaxSoftwareUpgradeValue,
					constraintsjMaxSoftwareUpgradeValue);
			// getJScrollPane also creates jTable lazily, which is the table initTable later
			// configures.
			this.add(getJScrollPane(), constraintsJScrollPane);

		} catch (java.lang.Throwable e) {
			// Throwable is caught so a failure leaves a partly built panel instead of failing the
			// constructor.
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "initializes", e);
		}
	}

	// Implementation of methods from 'SSAInfoPanel'
	public String getTitle() {

		return ViewsProp.getString("InfoLicenses.18");
	}

	public void loadInitialData(boolean reload) throws SSACommException {

		logger.entering(getClass().getName(), "loadInitialData");

		Session session = mainPane.getSession();
		Switch sw = session.getSw();

		// delete the old licence object
		try {
			// Clearing the cached licence object makes the next monitoring pass rebuild it; a
			// failure is logged at fine level only and loading continues.
			sw.setLicences(null);
		} catch (Exception e) {
			logger.fine(new StringBuffer(
					"Error while deleting old objects: ").append(
					e.toString()).toString());
		}

		// Six identifier paths, all starting with 14, are stored so stopMonitoring can later stop
		// exactly the same set.
		monitorIds = new Identifier[] {
				new Identifier(new int[] { 14 }),
				new Identifier(new int[] { 14, 9 }),
				new Identifier(new int[] { 14, 9, 0 }),
				new Identifier(new int[] { 14, 5, -1, 3 }),
				new Identifier(new int[] { 14, 10 }),
				new Identifier(new int[] { 14, 12 }) };
		
		 
		try {
			// Monitoring reports progress on the main pane's status bar and is passed the value
			// 100.
			session.monitorData(monitorIds, mainPane
					.getStatusProgressBar(), 100);
		} catch (SSACommException ssae) {
			// The same ids are stopped before rethrowing; if stopMonitoringData itself throws,
			// that exception replaces the original one.
			session.stopMonitoringData(monitorIds); 
			throw ssae;
		}
		logger.exiting(getClass().getName(), "loadInitialData");
	}

	/**
	 * Requires a session and switch; if the switch has no licence object yet, nothing is
	 * registered.
	 */
	public void startDataObjectListeners() {

		logger.entering(getClass().getName(), "startDataObjectListeners");

		Session session = mainPane.getSession();
		Switch sw = session.getSw();

		// Only the LicenceInfo and its licence error object are registered here; the PLDS file
		// alarm and its generic info are registered by refresh.
		if (sw.getLicences() != null) {
			sw.getLicences().addDataObjectListener(this);
			logger.finest("Listener for the LicenceInfo object added.");

			if (sw.getLicences().getLicenceError() != null) {
				sw.getLicences().getLicenceError().addDataObjectListener(
						this);
			}
		}
		logger.exiting(getClass().getName(), "startDataObjectListeners");
	}

	public void refresh() {

		logger.entering(getClass().getName(), "refresh");

		try {
			// All steps below assume the licence object, connection and switch are non-null; any
			// exception, including a NullPointerException, is caught at the end and only logged,
			// leaving labels partly updated.
			LicenceInfo lic = mainPane.getSession().getSw().getLicences();
			logger.finest(new StringBuffer("LicenceInfo: ").append(lic)
					.toString());

			// Hybrid means interface version 14 or later. It is cleared when getSCNLicensingInfo
			// is present or the hardware is SAMBA V1, so version 14 with SCN licensing info gives
			// hybrid false.
			boolean hybrid = mainPane.getSession().getConnection()
					.getInterfaceVersion() >= 14;

			// no hybrid mode with SCN licensing info or SAMBA V1 hardware
			if ((hybrid)
					&& (lic.getSCNLicensingInfo() != null || mainPane
							.getSession().getSw().isSAMBAV1Hardware())) {
				hybrid = false;
			}

			// Version with branch
			boolean branch = mainPane.getSession().getSw().isBranchOperation();

			// Both the file status row and the branch licence mode row are visible when branch or
			// hybrid is true.
			boolean weblm = branch || hybrid;
			jPLDSFileStatusText.setVisible(weblm);
			jPLDSFileStatusValue.setVisible(weblm);

			// With web licensing present, only the file status label text changes and its
			// visibility stays as weblm set it. Otherwise, in hybrid mode, the row is narrowed
			// further to show only when there is a file alarm or an instance sourced from FILE.
			if (lic.getWebLicensing() != null) {

				jPLDSFileStatusText.setText(ViewsProp
						.getString("InfoLicenses.29"));

			} else {

				// check if we are running a mixed setup
				if (hybrid) {

					boolean showFileStatus = lic.getPLDSFileAlarm() != null;
					if (!showFileStatus) {

						// check if some of the InstalledLicences has an instance with source 2
						LicenceInfo.InstalledLicencesList list = lic
								.getInstalledLicences();
						// Scans every installed licence's instances for a source of
						// LicenceSourceEnum.FILE; null licences, instance maps, instances and
						// sources are skipped.
						Iterator iter = list.values().iterator();

						while (iter.hasNext()) {
							LicenceInfo.InstalledLicence ilic = (LicenceInfo.InstalledLicence) iter.next();

							if (ilic != null) {
								if (ilic.getInstances() != null) {
									LicenceInfo.Instance[] instances = (LicenceInfo.Instance[]) ilic
											.getInstances().values().toArray(
													new LicenceInfo.Instance[0]);

									for (int i = 0; i < instances.length; i++) {
										if (instances[i] != null)
											if (instances[i].getSource() != null) {

												if (instances[i].getSource()
														.getValue()
														.getIntValue() == LicenceSourceEnum.FILE) {
													showFileStatus = true;
													// Leaves the inner loop over instances; the check
													// below then leaves the outer loop over licences.
													break;
												}
											}
									}

								}
							}

							if (showFileStatus) {
								break;
							}
						}

					}

					jPLDSFileStatusText.setVisible(showFileStatus);
					jPLDSFileStatusValue.setVisible(showFileStatus);
				}
			}

			jBranchLicenceModeText.setVisible(weblm);
			jBranchLicenceModeValue.setVisible(weblm);

			// In hybrid mode the branch licence mode row uses the InfoLicenses.33 text instead of
			// InfoLicenses.22.
			if (hybrid) {
				jBranchLicenceModeText.setText(ViewsProp
						.getString("InfoLicenses.33"));
			}

			// The grace period label is shown only on ISA hardware outside branch operation, and
			// only when a licence error with grace days exists; ISA hardware with no licence error
			// hides it.
			boolean linuxSME = mainPane.getSession().getSw().isISAHardware()
					&& !branch;

			if (lic.getLicenceError() != null) { 
				linuxSME = linuxSME && lic.getLicenceError().getGraceDays() != null;
			} else {
				linuxSME = false;
			}
			jLinuxGracePeriod.setVisible(linuxSME);

			// The alarm and its generic info are registered here on each refresh, not in
			// startDataObjectListeners.
			if (lic.getPLDSFileAlarm() != null) { 
				lic.getPLDSFileAlarm().addDataObjectListener(this);
				if (lic.getPLDSFileAlarm().getGenericInfo() != null) {
					lic.getPLDSFileAlarm().getGenericInfo()
							.addDataObjectListener(this);
				}
			}

			// The text is built as "type [address], InfoLicenses.19 key", with a second key part
			// in hybrid mode; the text form of the key is used over its number when both exist.
			StringBuffer sb = new StringBuffer();

			if (lic.getWebLicensing() != null) {
				jFeatureKeyDetectedText.setVisible(false);
				jFeatureKeyDetectedValue.setVisible(false);

			} else {
				jFeatureKeyDetectedText.setVisible(true);
				jFeatureKeyDetectedValue.setVisible(true);

				FKTypeEnum fkType = lic.getFeatureKeyServerType();

				if (fkType != null) {

					sb.append(lic.getFeatureKeyServerType()
							.toLocalizedString());

					if (fkType.equals(FKTypeEnum.FEATURE_KEY_SERVER)
							&& lic.getFeatureKeyServerAddress() != null) {
						// The address is appended only for the FEATURE_KEY_SERVER type.
						sb.append(' ').append(lic.getFeatureKeyServerAddress());
					}

					if (lic.getFeatureKeyNumber() != null
							|| lic.getFeatureKeyText() != null) {

						sb.append(", ").append(
								ViewsProp.getString("InfoLicenses.19")).append(
								' ');

						if (lic.getFeatureKeyText() != null) {
							sb.append(lic.getFeatureKeyText());
							if (hybrid) {
								// The hybrid part appends " 11" directly before the key, so key
								// text 1234 yields "InfoLicenses.32 111234" after the comma.
								sb
										.append(", ")
										.append(
												ViewsProp
														.getString("InfoLicenses.32"))
										.append(" 11")
										.append(lic.getFeatureKeyText());
							}

						} else {
							sb.append(lic.getFeatureKeyNumber());
							if (hybrid) {
								sb
										.append(", ")
										.append(
												ViewsProp
														.getString("InfoLicenses.32"))
										.append(" 11")
										.append(lic.getFeatureKeyNumber());
							}
						}
					}
				} else { // empty feature key server type
					// With no feature key server type, the label shows only the InfoLicenses.20
					// text and no key.
					sb.append(ViewsProp.getString("InfoLicenses.20"));
				}

				jFeatureKeyDetectedValue.setText(sb.toString());
			}

			// Black is reset on every refresh so the red set for a current alarm does not persist
			// after the alarm is no longer current.
			jPLDSFileStatusValue.setForeground(SSAColor.BLACK);

			if (lic.getWebLicensing() != null) {
				jPLDSFileStatusValue.setText(ViewsProp
						.getString("InfoLicenses.30"));
			} else {
				// Without web licensing, the default status is the localized text of
				// LicenceStatusEnum value 1.
				LicenceStatusEnum lse = new LicenceStatusEnum();
				lse.setValue(1);
				jPLDSFileStatusValue.setText(lse.toLocalizedString());
			}

			if (lic.getPLDSFileAlarm() != null
					&& lic.getPLDSFileAlarm().getGenericInfo() != null) {
				// A current file alarm overrides the default status with the alarm's type text in
				// red.
				if (lic.getPLDSFileAlarm().getGenericInfo().isCurrent()) {
					jPLDSFileStatusValue.setForeground(SSAColor.RED);
					jPLDSFileStatusValue.setText(lic.getPLDSFileAlarm()
							.getTypeText());
				}
			}

			// With no licence error, both the branch mode and grace period labels keep the text
			// from an earlier refresh.
			if (lic.getLicenceError() != null) {

				if (lic.getLicenceError().getGraceDays() != null) {
					// Zero grace days gives fixed texts. Otherwise the branch mode label reads
					// "prefix - N InfoLicenses.26" and the grace period label reads "prefix N
					// InfoLicenses.26"; with 30 days on a branch this is "InfoLicenses.24 - 30
					// InfoLicenses.26".
					if (lic.getLicenceError().getGraceDays().getIntValue() == 0) {
						jBranchLicenceModeValue.setText(ViewsProp
								.getString("InfoLicenses.25"));
						jLinuxGracePeriod.setText(ViewsProp
								.getString("InfoLicenses.28"));

					} else {

						sb = new StringBuffer();

						// The prefix is the fixed text in branch operation or when there is no web
						// LM status; otherwise it is the localized web LM status.
						if (branch
								|| lic.getLicenceError().getWebLMStatus() == null) {
							sb.append(ViewsProp
									.getString("InfoLicenses.24"));
						} else {
							sb.append(SSIEnum.toLocalizedString(lic
									.getLicenceError().getWebLMStatus()));
						}

						sb.append(" - ").append(
								lic.getLicenceError().getGraceDays()
										.getIntValue()).append(" ").append(
								ViewsProp.getString("InfoLicenses.26"));
						jBranchLicenceModeValue.setText(sb.toString());

						// The buffer is emptied and reused for the grace period label text.
						sb.delete(0, sb.length());

						if (branch
								|| (lic.getLicenceError().getWebLMStatus() == null)) {
							sb.append(ViewsProp
									.getString("InfoLicenses.27"));
						} else {
							sb.append(SSIEnum.toLocalizedString(lic
									.getLicenceError().getWebLMStatus()));
						}
						sb.append(" ").append(
								lic.getLicenceError().getGraceDays()
										.getIntValue()).append(" ").append(
								ViewsProp.getString("InfoLicenses.26"));
						jLinuxGracePeriod.setText(sb.toString());
					}

				} else {

					// Without grace days, the branch mode label shows the localized web LM status,
					// or InfoLicenses.23 when there is none.
					if (lic.getLicenceError().getWebLMStatus() != null) {
						jBranchLicenceModeValue.setText(SSIEnum.toLocalizedString(lic
										.getLicenceError().getWebLMStatus()));
					} else {
						jBranchLicenceModeValue.setText(ViewsProp.getString("InfoLicenses.23"));
					}
				}
			}
			
			// Hidden by default and shown only when the SCN maximum upgrade maps to a non-empty
			// release, for example value 5 shows "R8.0".
			jMaxSoftwareUpgradeText.setVisible(false);
			jMaxSoftwareUpgradeValue.setVisible(false);

			if (lic.getSCNLicensingInfo() != null) {
				
				if (lic.getSCNLicensingInfo().getMaxSoftwareUpgrade() != null) { 
					String release = getReleaseFromInt(lic.getSCNLicensingInfo()
							.getMaxSoftwareUpgrade().getIntValue(), true);
					if (release != "") {
						jMaxSoftwareUpgradeText.setVisible(true);
						jMaxSoftwareUpgradeValue.setVisible(true);
												
						jMaxSoftwareUpgradeValue.setText(release);
					}
				}
				
			}

			// The model is invalidated before new data is passed in.
			model.invalidateAll();

			LicenceInfo.InstalledLicencesList list = lic.getInstalledLicences();

			// if we have a branch in online mode
			if (mainPane.getSession().isOnline()) { 
				Switch sw = mainPane.getSession().getSw();
				if (sw != null)
					if (sw.isBranchOperation()) { 
						Iterator iter = list.values().iterator();
						while (iter.hasNext()) {
							LicenceInfo.InstalledLicence l = (LicenceInfo.InstalledLicence) iter.next();

							if (l != null) { 
								if (l.getType() == null
										|| l.getType().getValue()
												.getIntValue() == 89) {
									list.remove(l.getIndex());
								}
							}
						}
					}

			} 
			 
			model.updateData(list);

		} catch (Exception e) {
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "refresh", e);
		}
		logger.exiting(getClass().getName(), "refresh");
	}

	/**
	 * newNodeIdent is not used; a failure to stop is logged and not rethrown.
	 */
	public void stopMonitoring(String newNodeIdent) {
		logger.entering(getClass().getName(), "stopMonitoring");
		try {
			if (monitorIds != null) {
				mainPane.getSession().stopMonitoringData(monitorIds);
			}
		} catch (SSACommException e) {
			logger.warning(e.getLocalizedMessage());
			logger.throwing(getClass().getName(), "stopMonitoring", e);
		}
		logger.exiting(getClass().getName(), "stopMonitoring");
	}

	/**
	 * Mirrors startDataObjectListeners and requires a non-null switch; the alarm listeners added
	 * by refresh are not removed here.
	 */
	public void stopDataObjectListeners(String newNodeIdent) {
		logger.entering(getClass().getName(), "stopDataObjectListeners");
		Switch sw = mainPane.getSession().getSw();
		if (sw.getLicences() != null) {
			sw.getLicences().removeDataObjectListener(this);
			if (sw.getLicences().getLicenceError() != null) {
				sw.getLicences().getLicenceError().removeDataObjectListener(
						this);
			}

		}
		logger.exiting(getClass().getName(), "stopDataObjectListeners");
	}

	/**
	 * Called when the <code>DataObject</code> has changed the values belonging
	 * to one or more <code>Identifiers</code>.
	 * 
	 * @param e
	 *            the DataObjectEvent containing details about the change
	 */

	public void dataUpdated(DataObjectEvent e) {
		logger.entering(getClass().getName(), "dataUpdated");
		// While paused, updates are skipped and not queued; actionResume performs a single refresh
		// instead.
		if (!pauseMode) {
			refresh();
		}
		logger.exiting(getClass().getName(), "dataUpdated");
	}

	/**
	 * Always false.
	 */
	public boolean updateChilds() {
		return false;
	}

	private javax.swing.JScrollPane getJScrollPane() {
		// Created once on first call; later calls return the same pane, or null if creation
		// failed.
		if (jScrollPane == null) {
			try {

				jScrollPane = new javax.swing.JScrollPane();
				jScrollPane.setName("jScrollPane");
				jScrollPane.setPreferredSize(new java.awt.Dimension(300, 100));

				jScrollPane.setViewportView(getJTable());

			} catch (java.lang.Throwable e) {
				logger.severe(e.toString());
				logger.throwing(getClass().getName(), "getJScrollPane", e);
			}
		}
		return jScrollPane;
	}

	private JTable getJTable() {
		if (jTable == null) {
			try {

				jTable = new SSATable();
				jTable.setName("jTable");
				// The header uses SSAHeaderRenderer with arguments 3 and true, and rows cannot be
				// selected.
				jTable.getTableHeader().setDefaultRenderer(
						new SSAHeaderRenderer(3, true));

				jTable.getTableHeader().setOpaque(false);
				jTable.setRowSelectionAllowed(false);

			} catch (java.lang.Throwable e) {
				logger.severe(e.toString());
				logger.throwing(getClass().getName(), "getJTable", e);
			}

		}
		return jTable;
	}

	/**
	 * Maps an integer to a release label; verbose adds ".0" to whole releases, while 3 and 6
	 * always give "R6.1" and "R8.1". 255 gives the InfoLicenses.15 text. Any other value above 7
	 * becomes R9 plus an offset, so 9 gives "R9.0 + 2" and 21 gives "R9.0 + 14". 0, 1 and
	 * negatives give "".
	 */
	public static String getReleaseFromInt(int value, boolean verbose) {
		String release = "";
		
		switch (value) {		
		case 2:
			release = verbose ? "R6.0" : "R6";
			break;
		case 3:
			release = "R6.1";
			break;
		case 4:
			release = verbose ? "R7.0" : "R7";
			break;
		case 5:
			release = verbose ? "R8.0" : "R8";
			break;
		case 6:
			release = "R8.1";
			break;
		case 7: 
			release = verbose ? "R9.0" : "R9";
			break;
		case 20: 
			release = verbose ? "R10.0" : "R10";
			break;		
		case 255: 
			release = ViewsProp.getString("InfoLicenses.15"); 
			break;
		default:
			// 20 and 255 never reach here because their cases come first.
			if (value > 7) {
					release = verbose ? "R9.0" : "R9";
					release += " + " + Integer.toString(value - 7);
				}
		}

		return release;
	}

	/**
	 * Wraps a known release in parentheses with a leading space, so 4 gives " (R7.0)"; an unmapped
	 * value gives "".
	 */
	public static String getReleaseSuffixFromInt(int value) {
		String release = getReleaseFromInt(value, true);
		if (release != "") {
			release = " (" + release + ")";
		}

		return release;
	}


	
	/**
	 * Freezes the panel (if it is possible).
	 */
	public void actionPause() {
		pauseMode = true;
		// The model is paused along with the panel so table data also stops changing.
		model.setPauseMode(true);
	}

	/**
	 * Frees the panel from 'freezed' state (if it is necessary).
	 */
	public void actionResume() {
		pauseMode = false;
		model.setPauseMode(false);
		// Refreshes at once so updates skipped during the pause are reflected.
		refresh();
	}

	/**
	 * Is freeze operation viable?
	 */
	public boolean canPauseResume() {
		// Always true: the panel can always be paused.
		return true;
	}

	/**
	 * Is freeze operation currently possible?
	 */
	public boolean isPauseResumePossible() {
		// Always true, independent of the current pause state.
		return true;
	}

}
