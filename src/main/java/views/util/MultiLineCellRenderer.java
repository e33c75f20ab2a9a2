/*
 * Renders a cell value in a JTextArea with the table's font and selection colours, and makes the
 * row tall enough for the text's line count.
 */
package views.util;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/** A cell showing text of several lines ("\n"); the row grows to show them all. */
public class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		setFont(table.getFont());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setText(value == null ? "" : value.toString());
		// For example, three lines at a font height of 16 need 50 pixels; an empty value still
		// counts as one line.
		int height = Math.max(getLineCount(), 1) * getFontMetrics(getFont()).getHeight() + 2;
		// A row only grows here and never shrinks, so its tallest cell so far sets its height.
		if (table.getRowHeight(row) < height)
			table.setRowHeight(row, height);
		return this;
	}
}
