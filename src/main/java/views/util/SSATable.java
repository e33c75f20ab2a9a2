package views.util;

import javax.swing.JTable;

/** The tables of the panels: getValueAt(row, -1) gives the row object of an SSATableModel (also through a TableSorter). */
public class SSATable extends JTable {

	private static final long serialVersionUID = 1L;

	public SSATable() {
		getTableHeader().setReorderingAllowed(false);
	}
}
