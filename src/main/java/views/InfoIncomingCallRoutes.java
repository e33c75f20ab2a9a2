/*
 * Shows the switch's incoming call routes as a one-column, sortable table inside an info panel.
 * The constructor builds the layout through initialize, which creates the scroll pane and table
 * lazily. It then wraps the model in a TableSorter and installs a centered renderer and a column
 * width. actionRefresh runs on a load thread: when the session is online it asks the session to
 * retrieve the route data, then posts refresh to the Swing event thread. refresh reads the route
 * list from the session's switch and reloads the model, and getColValue turns each entry into its
 * incoming number text.
 */
package views;

import comm.SSACommException;

import data.Identifier;
import data.objects.ICRTable;
import data.objects.Switch;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import main.Session;

import prop.ViewsProp;

import views.util.SSAHeaderRenderer;
import views.util.SSATable;
import views.util.SSATableModel;
import views.util.TableSorter;

public class InfoIncomingCallRoutes extends SSAInfoPanel
{
	private static final long serialVersionUID = 1L;
	static Logger logger = Logger.getLogger(InfoIncomingCallRoutes.class.getName());
	private JLabel jTitleLabel = null;
	private JScrollPane jScrollPane = null;
	private SSATable jTable = null;
	/**
	 * Index of the only column; used both by the switch in getColValue and by the renderer setup
	 * in the constructor.
	 */
	private static final int INCOMING_NUMBER = 0;
	private String[] columnNames = {ViewsProp.getString("InfoIncomingCallRoute.1")};	// $NON-NLS-1$
	private SSATableModel model = new SSATableModel(columnNames, false)
	{
		private static final long serialVersionUID = 1L;
		/**
		 * @see views.util.SSATableModel#getColValue(Object, int)
		 */
		protected Object getColValue(Object obj, int col)
		{
			// Returns null when the row or the session's switch is missing, for any column other
			// than INCOMING_NUMBER, or when the entry has no incoming number. Any exception, such
			// as a row that fails the cast to ICREntry, is logged and also gives null.
			ICRTable.ICREntry stat = null;
			Object res = null;
			// The switch is only checked for presence here; its data is not read.
			Switch sw = mainPane.getSession().getSw();
			if(obj==null || sw==null) return null;
			
			try
			{
				stat = (ICRTable.ICREntry)obj;
				if(stat==null) return null;
				switch(col)
				{
					case INCOMING_NUMBER:
						if (stat.getIncomingNumber() != null)
						{
							res = stat.getIncomingNumber().toString();
						}
						break;
				}
			}
			catch(Exception e)
			{
				logger.throwing(getClass().getName(), "getColValue", e); // $NON-NLS-1$
			}
			return res;
		}
		public boolean updateChilds()
		{
			return true;
		}
	};

	/**
	 * This class renders the table cell.
	 */
	private static class ICRTableCellRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 1L;
		final InfoIncomingCallRoutes owner;
		/**
		 * ICRTableCellRenderer constructor.
		 * @param owner our owner
		 */
		ICRTableCellRenderer(InfoIncomingCallRoutes owner)
		{
			this.owner = owner;
		}
		/**
		 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// If anything in the try block throws, the same super call is made once more, and an
			// exception from that second call reaches the caller.
			Component comp = null;

			try
			{
				// The foreground is reset to the table's before each cell is rendered.
				setForeground(table.getForeground());
				comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
			catch (Exception e)
			{
				comp=super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			}
			return comp;
		}
	}

	/**
	 * This is the constructor.
	 *
	 * @param params The panel parameters.
	 */
	public InfoIncomingCallRoutes(Hashtable params)
	{
		// initialize must run first because it creates jTable through getJScrollPane, and the rest
		// of the constructor dereferences jTable.
		super(params);
		initialize();
		try
		{
			// The table displays the sorter rather than the model directly, and the model is then
			// told which table shows it.
			TableSorter tmpTableSorter = new TableSorter(this.model);
			this.jTable.setModel(tmpTableSorter);
			tmpTableSorter.setTableHeader(this.jTable.getTableHeader());
			model.setShowingTable(jTable);
			// Each listed column gets its own centered renderer instance; with only
			// INCOMING_NUMBER listed, one renderer is installed on column 0.
			int cellRendererColumns[] =
				{INCOMING_NUMBER};

			for (int i = 0; i < cellRendererColumns.length; i++)
			{
				DefaultTableCellRenderer r = new ICRTableCellRenderer(this);
				r.setHorizontalAlignment(SwingConstants.CENTER);
				this.jTable.getColumnModel().getColumn(cellRendererColumns[i]).setCellRenderer(r);
			}
			// Width i is applied to column i, so this array must not be longer than the column
			// count, or getColumn throws and the catch below only logs it.
			int utilColumnWidth[] = {100};	// width of 1st column
			for (int i = 0; i < utilColumnWidth.length; i++)
				this.jTable.getColumnModel().getColumn(i).setPreferredWidth(utilColumnWidth[i]);
		}
		catch(Exception e)
		{
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "InfoIncomingCallRoutes", e);	// $NON-NLS-1$
		}
		// Help id used by JavaHelp for context-sensitive help on this panel.
		CSH.setHelpIDString(this, "Incoming_Call_Route");
	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize()
	{
		try
		{
			// The scroll pane sits at row 3, fills both directions and takes all extra space; the
			// 10-pixel top inset separates it from the title at row 0.
			java.awt.GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 3;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.weighty = 1.0D;
			gridBagConstraints5.gridwidth = 2;
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new java.awt.Insets(10, 0, 0, 0);
			GridBagConstraints gridBagConstraints = new GridBagConstraints();

			// The title spans both grid columns at row 0, stretches only horizontally and is
			// padded by 10 pixels each way.
			gridBagConstraints.gridx = 0;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weightx = 1.0;
			gridBagConstraints.ipadx = 10;
			gridBagConstraints.ipady = 10;
			gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridy = 0;

			jTitleLabel = new JLabel();
			jTitleLabel.setName("jTitleLabel");	// $NON-NLS-1$
			jTitleLabel.setText(getTitle());
			jTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
			jTitleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			jTitleLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 12));	// $NON-NLS-1$
			this.setLayout(new GridBagLayout());
			this.setName("InfoIncomingCallRoutes"); // $NON-NLS-1$
			// Preferred size works out to 452 by 200 pixels.
			this.setPreferredSize(new Dimension(500 - 48, 200));
			this.add(jTitleLabel, gridBagConstraints);
			this.add(getJScrollPane(), gridBagConstraints5);
		}
		catch (java.lang.Throwable e)
		{
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "initializes", e);	// $NON-NLS-1$
		}
	}

	public String getTitle()
	{
		return ViewsProp.getString("InfoIncomingCallRoute.2"); // $NON-NLS-1$
	}

	/**
	 * Retrieves the incoming call routes from the switch.
	 *
	 * @param addRequest Not evaluated
	 *
	 * @throws SSACommException Retrieval failed
	 */
	public void loadInitialData(boolean addRequest) throws SSACommException
	{
		// addRequest is ignored. The retrieved data is left in the session, and refresh reads it
		// afterwards from the session's switch.
		logger.entering(getClass().getName(), "loadInitialData"); // $NON-NLS-1$
		Session session = mainPane.getSession();

		Identifier id[] = new Identifier[1];
		// A single identifier is requested, built from the one value the code labels as incoming
		// call routes.
		id[0] = new Identifier(new int[]{0x16}); // incoming call routes
		session.retrieveData(id, mainPane.getStatusProgressBar(), 100);
		logger.exiting(getClass().getName(), "loadInitialData"); // $NON-NLS-1$
	}

	/**
	 * Refresh the table.
	 */
	public void refresh()
	{
		// If the session has no switch or the switch has no route table, the resulting exception
		// is caught and logged, and the model is not updated.
		ICRTable.ICRList icrList = null;
		logger.entering(getClass().getName(), "refresh"); // $NON-NLS-1$
		try
		{
			Session session = mainPane.getSession();
			ICRTable icrTable = session.getSw().getIncomingCallRoutes();
			icrList = icrTable.getICRList();
			logger.finest("IncomingCallRoutes: " + icrList);	// $NON-NLS-1$
			this.model.invalidateAll();
			this.model.updateData(icrList);
		}
		catch(Exception e)
		{
			logger.warning(e.toString());
			logger.throwing(getClass().getName(), "refresh", e); // $NON-NLS-1$
		}
		logger.exiting(getClass().getName(), "refresh"); // $NON-NLS-1$
	}

	/**
	 * Nothing is monitored by this panel, so there is nothing to stop.
	 */
	public void stopMonitoring(String key)
	{
	}

	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		// Built only on the first call; later calls return the same pane. If construction throws,
		// the error is logged and a null or partly set-up pane is returned.
		if (jScrollPane == null)
		{
			try
			{
				jScrollPane = new JScrollPane();
				jScrollPane.setName("jScrollPane");	// $NON-NLS-1$
				jScrollPane.setPreferredSize(new Dimension(300, 100));
				jScrollPane.setViewportView(getJTable());
			}

			catch (java.lang.Throwable e)
			{
				logger.severe(e.toString());
				logger.throwing(getClass().getName(), "getJScrollPane", e);	// $NON-NLS-1$
			}
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jTable
	 *
	 * @return javax.swing.JTable
	 */
	private JTable getJTable()
	{
		// Created once and reused. Row selection is turned off, and the header uses a left-aligned
		// SSAHeaderRenderer.
		if (jTable == null)
		{
			try
			{
				jTable = new SSATable();
				jTable.setName("jTable");	// $NON-NLS-1$
				jTable.getTableHeader().setDefaultRenderer(new SSAHeaderRenderer(SwingConstants.LEFT, true));
				jTable.getTableHeader().setOpaque(false);
				jTable.setRowSelectionAllowed(false);
			}
			catch (java.lang.Throwable e)
			{
				logger.severe(e.toString());
				logger.throwing(getClass().getName(), "getJTable", e);	// $NON-NLS-1$
			}
		}
		return jTable;
	}

	/**
	 * Handles the refresh of the incoming call routes on the screen.
	 */
	public void actionRefresh()
	{
		// Retrieval runs on the load thread, and refresh is posted back with invokeLater because
		// it changes the model behind a Swing table. When the session is offline, nothing is
		// retrieved and refresh shows whatever data the session already holds. On
		// SSACommException, refresh is skipped.
		mainPane.startInLoadThread(new Runnable()
		{
			public void run()
			{
				try
				{
					Session session = mainPane.getSession();
					if(session.isOnline())
					{
						loadInitialData(true);
					}
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							refresh();
						}
					});
				}
				catch(SSACommException e)
				{
					logger.warning(e.toString()); // $NON-NLS-1$
					logger.throwing(getClass().getName(), "actionRefresh", e); // $NON-NLS-1$
				}
			}
		});
	}

	/**
	 * @see views.SSAInfoPanel#canRefresh()
	 */
	public boolean canRefresh()
	{
		// Always true: this panel can be refreshed at any time.
		return true;
	}
	/**
	 * @see views.SSAInfoPanel#isRefreshPossible()
	 */
	public boolean isRefreshPossible()
	{
		return true;
	}
}
