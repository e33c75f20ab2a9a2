/*
 * Turns each directory entry row into display values: name, number, localized type, source and,
 * for column 4 or any higher column, localized location. Missing values show as empty text.
 */
package views;

import data.objects.Directory;

import prop.ViewsProp;

import views.util.SSATableModel;

/** The entries table of InfoDirectory: one row per DirectoryEntryInfo. */
class DirectoryEntriesTableModel extends SSATableModel {

	private static final long serialVersionUID = 1L;

	DirectoryEntriesTableModel(InfoDirectory panel, String[] columnNames, boolean sortable) {
		super(columnNames, sortable);
	}

	protected Object getColValue(Object row, int col) {
		Directory.DirectoryEntry de = ((Directory.DirectoryEntryInfo) row).getEntryInfo();
		// A row whose entry info is null shows empty text in every column.
		if (de == null)
			return "";
		switch (col) {
		case 0:
			return SSAInfoPanel.getValue(de.getName());
		case 1:
			return SSAInfoPanel.getValue(de.getNumber());
		case 2:
			// Type and location are localized by appending their value to a key prefix. For
			// example, type 2 reads the key DirectoryEntriesTableModel.type2.
			return de.getEntryType() == null ? "" : ViewsProp.getString("DirectoryEntriesTableModel.type" + de.getEntryType());
		case 3:
			return SSAInfoPanel.getValue(de.getSource());
		default:
			return de.getLocation() == null ? "" : ViewsProp.getString("DirectoryEntriesTableModel.location" + de.getLocation());
		}
	}
}
