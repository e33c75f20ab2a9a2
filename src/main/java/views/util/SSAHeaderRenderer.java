/*
 * Renders each header cell as centred HTML text in the header's font, bold if chosen, with a
 * preferred height of a fixed number of text lines so headers of several lines fit.
 */
package views.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/** A table header cell: the text centred and wrapped, lines text lines high, bold if asked. */
public class SSAHeaderRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	private final int lines;

	private final boolean bold;

	public SSAHeaderRenderer(int lines, boolean bold) {
		this.lines = lines;
		this.bold = bold;
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.TOP);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		Font f = table.getTableHeader().getFont();
		setFont(bold ? f.deriveFont(Font.BOLD) : f);
		// The HTML wrapper lets Swing wrap long header text onto further lines.
		setText("<html><center>" + (value == null ? "" : value) + "</center></html>");
		// For example, 2 lines at a font height of 15 give 34 pixels, the 4 being room for the
		// border.
		setPreferredSize(new Dimension(10, lines * getFontMetrics(getFont()).getHeight() + 4));
		return this;
	}
}
