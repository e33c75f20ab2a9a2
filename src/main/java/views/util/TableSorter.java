/*
 * Presents another table model's rows in a sorted order while passing its column values through
 * unchanged. A header click chooses the model column and reverses direction on a repeat click,
 * then sortBy drops the cached row mapping and tells listeners all data changed. The mapping is
 * rebuilt lazily on the next getValueAt by sorting the model's row numbers with compareValues.
 * Events from the wrapped model are forwarded as they are while unsorted, and otherwise discard
 * the mapping.
 */
package views.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Shows a table model sorted by the column whose header was clicked (again:
 * the other way round). Column -1 is passed through: the row object.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

	private static final long serialVersionUID = 1L;

	private final TableModel model;

	private boolean sortingAllowed = true;

	private int sortColumn = -1;

	private boolean ascending = true;

	/** View row to model row; null while unsorted. */
	private Integer[] index = null;

	public TableSorter(TableModel model) {
		this.model = model;
		// Sorting starts off only for an SSATableModel whose sortable flag is false; any other
		// model may be sorted.
		sortingAllowed = !(model instanceof SSATableModel) || ((SSATableModel) model).sortable;
		model.addTableModelListener(this);
	}

	public void setSortingAllowed(boolean allowed) {
		sortingAllowed = allowed;
		if (!allowed)
			sortBy(-1);
	}

	/** Sorts when the header is clicked. */
	public void setTableHeader(final JTableHeader header) {
		header.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int col = header.columnAtPoint(e.getPoint());
				if (sortingAllowed && col >= 0) {
					col = header.getColumnModel().getColumn(col).getModelIndex();
					// Example: while sorted ascending by column 2, clicking column 2 again gives
					// descending, and clicking column 3 starts ascending.
					ascending = col != sortColumn || !ascending;
					sortBy(col);
				}
			}
		});
	}

	private void sortBy(int col) {
		sortColumn = col;
		index = null;
		fireTableDataChanged();
	}

	private int modelRow(int row) {
		if (sortColumn < 0)
			return row;
		if (index == null) {
			index = new Integer[model.getRowCount()];
			for (int i = 0; i < index.length; i++)
				index[i] = new Integer(i);
			Arrays.sort(index, new Comparator() {
				public int compare(Object a, Object b) {
					int c = compareValues(model.getValueAt(((Integer) a).intValue(), sortColumn),
							model.getValueAt(((Integer) b).intValue(), sortColumn));
					return ascending ? c : -c;
				}
			});
		}
		// A row past the cached length, such as one added without an event, maps to itself.
		return row < index.length ? index[row].intValue() : row;
	}

	static int compareValues(Object a, Object b) {
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		// Values of different classes or non-Comparable values are compared by their text, so 10
		// sorts before 9.
		return a.toString().compareTo(b.toString());
	}

	public void tableChanged(TableModelEvent e) {
		if (sortColumn < 0) {
			// While unsorted, view rows equal model rows, so the event's row range still holds and
			// is re-sent with this model as its source.
			fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
		} else {
			index = null;
			fireTableDataChanged();
		}
	}

	public int getRowCount() {
		return model.getRowCount();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int col) {
		return model.getColumnName(col);
	}

	public Object getValueAt(int row, int col) {
		return model.getValueAt(modelRow(row), col);
	}
}
