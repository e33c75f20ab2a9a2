package views.util;

import data.DataObject;
import data.DataObjectEvent;
import data.DataObjectInterface;
import data.DataObjectListener;

import java.util.HashSet;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * A table whose rows are data objects (the values of a map). It listens to
 * each row object (and to an additional object per row) and refreshes that
 * row when it changes, unless paused. getValueAt(row, -1) is the row object.
 */
public abstract class SSATableModel extends AbstractTableModel implements DataObjectListener {

	private static final long serialVersionUID = 1L;

	private final String[] columnNames;

	private Vector rows = new Vector();

	/** The additional objects listened to, parallel to rows (null where none). */
	private Vector additional = new Vector();

	private JTable showingTable = null;

	private boolean pauseMode = false;

	/** The values shown at Pause, while paused. */
	private Object[][] paused = null;

	/** Whether its TableSorter sorts it. */
	final boolean sortable;

	public SSATableModel(String[] columnNames, boolean sortable) {
		this.columnNames = columnNames;
		this.sortable = sortable;
	}

	/** The value of column col for the row object row. */
	protected abstract Object getColValue(Object row, int col);

	/** Whether a change below a row object (not of the object itself) refreshes its row. */
	public boolean updateChilds() {
		return true;
	}

	/** As updateChilds, for the additional object of a row. */
	protected boolean updateChildsForAdditionalListener() {
		return true;
	}

	/** Another object whose changes refresh the row of data, or null. */
	protected DataObjectInterface getAdditionalObjectToListen(DataObject data) {
		return null;
	}

	/** Called after the row of data was refreshed because it changed. */
	protected void afterUpdateRow(DataObject data) {}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		if (row < 0 || row >= rows.size())
			return null;
		if (paused != null && col >= 0 && row < paused.length)
			return paused[row][col];
		return col == -1 ? rows.get(row) : getColValue(rows.get(row), col);
	}

	/** The table showing this model: its selection of row objects outlives updateData. */
	public void setShowingTable(JTable table) {
		showingTable = table;
	}

	/** Paused, the table shows the values it had at Pause. */
	public void setPauseMode(boolean pause) {
		pauseMode = pause;
		paused = null;
		if (pause) {
			Object[][] values = new Object[rows.size()][getColumnCount()];
			for (int row = 0; row < values.length; row++)
				for (int col = 0; col < values[row].length; col++)
					values[row][col] = getValueAt(row, col);
			paused = values;
		} else if (rows.size() > 0)
			fire(new TableModelEvent(this, 0, rows.size() - 1), selectedRows());
	}

	public void refreshColumn(int col) {
		if (rows.size() > 0)
			fire(new TableModelEvent(this, 0, rows.size() - 1, col), selectedRows());
	}

	/** The row objects selected in the showing table. */
	private HashSet selectedRows() {
		HashSet selected = new HashSet();
		if (showingTable != null) {
			int[] sel = showingTable.getSelectedRows();
			for (int i = 0; i < sel.length; i++)
				selected.add(showingTable.getValueAt(sel[i], -1));
		}
		return selected;
	}

	/** Fires e; the showing table then selects the row objects selected before (a sorted one has lost them). */
	private void fire(TableModelEvent e, HashSet selected) {
		fireTableChanged(e);
		if (showingTable != null)
			for (int i = 0; i < showingTable.getRowCount(); i++)
				if (selected.contains(showingTable.getValueAt(i, -1)))
					showingTable.addRowSelectionInterval(i, i);
	}

	/** Makes the map's values the rows. */
	public void updateData(Map data) {
		HashSet selected = selectedRows();
		removeListeners();
		if (data != null)
			rows = new Vector(data.values());
		for (int i = 0; i < rows.size(); i++) {
			Object row = rows.get(i);
			if (row instanceof DataObjectInterface)
				((DataObjectInterface) row).addDataObjectListener(this);
			DataObjectInterface add = row instanceof DataObject ? getAdditionalObjectToListen((DataObject) row) : null;
			if (add != null)
				add.addDataObjectListener(this);
			additional.add(add);
		}
		fire(new TableModelEvent(this), selected);
	}

	/** Drops all rows and stops listening to them. */
	public void invalidateAll() {
		removeListeners();
		fireTableDataChanged();
	}

	private void removeListeners() {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i) instanceof DataObjectInterface)
				((DataObjectInterface) rows.get(i)).removeDataObjectListener(this);
			if (additional.get(i) != null)
				((DataObjectInterface) additional.get(i)).removeDataObjectListener(this);
		}
		rows = new Vector();
		additional = new Vector();
	}

	/** Refreshes the row whose object (or additional object) is the changed object or, if wished, one of its ancestors. */
	public void dataUpdated(DataObjectEvent e) {
		if (pauseMode)
			return;
		Object obj = e.getSource();
		boolean child = false;
		while (obj instanceof DataObjectInterface) {
			int row = indexOf(rows, obj);
			if (row >= 0 && (!child || updateChilds()) || (row = indexOf(additional, obj)) >= 0
					&& (!child || updateChildsForAdditionalListener())) {
				fire(new TableModelEvent(this, row, row), selectedRows());
				if (rows.get(row) instanceof DataObject)
					afterUpdateRow((DataObject) rows.get(row));
				return;
			}
			obj = ((DataObjectInterface) obj).getParent();
			child = true;
		}
	}

	private static int indexOf(Vector v, Object o) {
		for (int i = 0; i < v.size(); i++)
			if (v.get(i) == o)
				return i;
		return -1;
	}
}
