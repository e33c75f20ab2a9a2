/*
 * Lists each number named in the directory's conflicting-dialplan alarm, next to the names and
 * sources of the directory entries that share it. loadInitialData only retrieves the alarm once
 * and monitors nothing. refresh then takes the switch's current directory and rebuilds the rows
 * from the alarm's numbers, and the table model reads that directory again whenever it paints the
 * second column.
 */
package views;

import comm.SSACommException;

import data.Identifier;
import data.basictypes.SSIString;
import data.objects.Directory;
import data.objects.Switch;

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

/** The numbers that the conflicting-dialplan alarm names, each with the entries that have it. */
public class InfoDirectoryConflicts extends SSAInfoPanel {

	private static final long serialVersionUID = 1L;

	/** The directory shown: the switch's may be replaced by a reload meanwhile. */
	private Directory dir = null;
	private final SSATable jTable = new SSATable();
	/**
	 * The table is sortable, and column 0 shows the number itself.
	 */
	private final SSATableModel model = new SSATableModel(new String[] { ViewsProp.getString("InfoDirectory.1"),
			ViewsProp.getString("InfoDirectoryConflicts.0") }, true) {
		protected Object getColValue(Object row, int col) {
			if (col == 0)
				return row.toString();
			// Entries are looked up in dir each time a cell is painted, so refresh must set dir
			// before rows exist. For example, entries A from source 1 and B from source 2 give "A
			// (1), B (2)".
			Vector entries = dir.getEntries((SSIString) row);
			String text = "";
			for (int i = 0; i < entries.size(); i++) {
				Directory.DirectoryEntry de = (Directory.DirectoryEntry) entries.get(i);
				text += (i > 0 ? ", " : "") + getValue(de.getName()) + " (" + getValue(de.getSource()) + ")";
			}
			return text;
		}
	};

	public InfoDirectoryConflicts(Hashtable params) {
		super(params);
		setLayout(new BorderLayout());
		JLabel jTitleLabel = new JLabel(getTitle(), SwingConstants.CENTER);
		jTitleLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
		add(jTitleLabel, BorderLayout.NORTH);
		jTable.setName("jTable");
		TableSorter sorter = new TableSorter(model);
		jTable.setModel(sorter);
		sorter.setTableHeader(jTable.getTableHeader());
		jTable.getTableHeader().setDefaultRenderer(new SSAHeaderRenderer(1, true));
		jTable.getColumnModel().getColumn(1).setPreferredWidth(400);
		model.setShowingTable(jTable);
		add(new JScrollPane(jTable), BorderLayout.CENTER);
	}

	public String getTitle() {
		return ViewsProp.getString("InfoDirectory.16");
	}

	public void loadInitialData(boolean reload) throws SSACommException {
		mainPane.getSession().retrieveData(
				new Identifier[] { new Identifier(new int[] { Switch.ID_DIRECTORY, Directory.ID_CONFLICTING_DIALPLAN_ALARM }) },
				mainPane.getStatusProgressBar(), 100);
	}

	public void refresh() {
		dir = mainPane.getSession().getSw().getDirectory();
		Directory.ConflictingDialplanAlarm alarm = dir.getConflictingDialplanAlarm();
		// Rows are cleared first, so when the alarm is gone the table is left empty rather than
		// showing old numbers.
		model.invalidateAll();
		if (alarm != null)
			model.updateData(alarm.getNumbers());
	}

	/**
	 * Nothing to release, since loadInitialData only retrieves.
	 */
	public void stopMonitoring(String newNodeIdent) {
		/* no monitoring */
	}
}
