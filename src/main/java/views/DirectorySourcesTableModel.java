package views;

import data.basictypes.Cardinal;
import data.objects.Directory;

import prop.ViewsProp;

import views.util.SSATableModel;

/** The directory sources table of InfoDirectory: one row per DirectorySourceInfo. */
class DirectorySourcesTableModel extends SSATableModel {

	private static final long serialVersionUID = 1L;

	DirectorySourcesTableModel(InfoDirectory panel, String[] columnNames, boolean sortable) {
		super(columnNames, sortable);
	}

	protected Object getColValue(Object row, int col) {
		Directory.DirectorySource s = ((Directory.DirectorySourceInfo) row).getSourceInfo();
		// Column 3 is the separator and stays empty.
		if (s == null || col == 3)
			return "";
		// Column 4 shows the last update; columns from 5 on read field col - 1, so column 6 reads
		// field 5.
		if (col == 4)
			return SSAInfoPanel.getValue(s.getLastUpdate());
		// the columns after the separator show the fields from 3 on
		Cardinal value = s.getValue(col < 3 ? col : col - 1);
		if (value == null)
			return "";
		// Type (column 0) and status (column 5) are bundle keys: for example, status 1 reads
		// DirectorySourcesTableModel.status1.
		if (col == 0 || col == 5)
			return ViewsProp.getString((col == 0 ? "DirectorySourcesTableModel.type" : "DirectorySourcesTableModel.status") + value);
		return value.toString();
	}
}
