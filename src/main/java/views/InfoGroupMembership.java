/*
 * Lists the members of one directory group in a sortable two-column table: each member's number
 * and the name of the directory entry found for it. loadInitialData only retrieves the group's
 * identifier, without monitoring. refresh looks up the group and the directory in the current
 * Switch, updates the title with the group's name and number, and rebuilds the model from the
 * group's members.
 */
package views;

import comm.SSACommException;

import data.Identifier;
import data.basictypes.SSIString;
import data.objects.Directory;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import prop.ViewsProp;

import views.util.SSAHeaderRenderer;
import views.util.SSATable;
import views.util.SSATableModel;
import views.util.TableSorter;

/** The members of a directory group; params "Identifier" = 15.3.index.0, the group's entry. */
public class InfoGroupMembership extends SSAInfoPanel {

	private static final long serialVersionUID = 1L;

	private final Identifier id;
	/**
	 * Initialised before the constructor body runs; getTitle uses only a resource string, so that
	 * is possible here.
	 */
	private final JLabel jTitleLabel = new JLabel(getTitle(), SwingConstants.CENTER);
	/** The directory shown: the switch's may be replaced by a reload meanwhile. */
	private Directory dir = null;
	private final SSATable jTable = new SSATable();
	/**
	 * true marks the model as sorted by its TableSorter.
	 */
	private final SSATableModel model = new SSATableModel(new String[] { ViewsProp.getString("InfoDirectory.1"),
			ViewsProp.getString("InfoDirectory.0") }, true) {
		protected Object getColValue(Object row, int col) {
			if (col == 0)
				return row.toString();
			// The name lookup goes through dir, which refresh sets before it fills any rows.
			Vector entries = dir.getEntries((SSIString) row);
			// With no entry for the number the cell is empty; with several, the first one's name
			// is shown.
			return entries.isEmpty() ? "" : getValue(((Directory.DirectoryEntry) entries.get(0)).getName());
		}
	};

	public InfoGroupMembership(Hashtable params) {
		super(params);
		id = (Identifier) params.get("Identifier");
		setLayout(new BorderLayout());
		jTitleLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
		add(jTitleLabel, BorderLayout.NORTH);
		jTable.setName("jTable");
		// The table shows the sorter, which wraps the model; its header renderer draws one bold
		// line.
		TableSorter sorter = new TableSorter(model);
		jTable.setModel(sorter);
		sorter.setTableHeader(jTable.getTableHeader());
		jTable.getTableHeader().setDefaultRenderer(new SSAHeaderRenderer(1, true));
		// Lets the model restore the selected row objects after each update.
		model.setShowingTable(jTable);
		add(new JScrollPane(jTable), BorderLayout.CENTER);
	}

	public String getTitle() {
		return ViewsProp.getString("InfoGroupMembership.0");
	}

	public void loadInitialData(boolean reload) throws SSACommException {
		mainPane.getSession().retrieveData(new Identifier[] { id }, mainPane.getStatusProgressBar(), 100);
	}

	public void refresh() {
		Directory.DirectoryEntry group = (Directory.DirectoryEntry) mainPane.getSession().getSw().getReferencedObject(id);
		dir = mainPane.getSession().getSw().getDirectory();
		jTitleLabel.setText(getTitle() + ": " + getValue(group.getName()) + " (" + getValue(group.getNumber()) + ")");
		// Clearing first also removes the listeners on the old rows before the members become the
		// new rows.
		model.invalidateAll();
		model.updateData(group.getMembers());
	}

	public void stopMonitoring(String newNodeIdent) {
		/* no monitoring */
	}
}
