/*
 * Base for panels that show a list in a table below a bold title, laid out with GridBag so the
 * table takes the extra space. getJTable creates the table lazily and wires selection changes to
 * fireButtonStateChanged and double clicks to handleMouseClicked. The Select footer button is
 * always offered and calls that same method. layoutListTable sizes each column to its content.
 */
package views;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import views.util.SSAHeaderRenderer;
import views.util.SSATable;

/**
 * A panel showing a list of objects in a table under its title. A double
 * click on a row, or the Select button, calls handleMouseClicked.
 */
public abstract class InfoList extends SSAInfoPanel {

	private static final long serialVersionUID = 1L;

	private SSATable jTable = null;

	public InfoList(Hashtable params) {
		super(params);
		setLayout(new GridBagLayout());
		setPreferredSize(new Dimension(500 - 48, 200));
		// Called from this constructor, so a subclass's getTitle cannot rely on that subclass's
		// own fields, which are not set yet.
		JLabel jTitleLabel = new JLabel(getTitle(), SwingConstants.CENTER);
		jTitleLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 12));
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.ipady = 10;
		add(jTitleLabel, c);
		// The same constraints are reused: the table goes in row 1, fills both ways and takes all
		// the vertical weight.
		c.gridy = 1;
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0;
		c.insets = new Insets(10, 0, 0, 0);
		JScrollPane jScrollPane = new JScrollPane(getJTable());
		jScrollPane.setPreferredSize(new Dimension(300, 100));
		add(jScrollPane, c);
	}

	/** Goes to the object of the selected row. */
	protected abstract void handleMouseClicked();

	protected SSATable getJTable() {
		// Created on the first call, so the constructor's call and every later one share one
		// table.
		if (jTable == null) {
			jTable = new SSATable();
			jTable.getTableHeader().setDefaultRenderer(new SSAHeaderRenderer(2, true));
			jTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Only the final event of a selection change updates the buttons.
					if (!e.getValueIsAdjusting())
						fireButtonStateChanged();
				}
			});
			jTable.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// A double click on empty space below the rows gives row -1 and is ignored.
					if (e.getClickCount() == 2 && jTable.rowAtPoint(e.getPoint()) >= 0)
						handleMouseClicked();
				}
			});
		}
		return jTable;
	}

	/** Makes each shown column as wide as its header and its widest cell. */
	protected void layoutListTable() {
		for (int col = 0; col < jTable.getColumnCount(); col++) {
			TableColumn column = jTable.getColumnModel().getColumn(col);
			// The header is measured with the header's renderer at row -1, the row index used for
			// header cells.
			Component header = jTable.getTableHeader().getDefaultRenderer()
					.getTableCellRendererComponent(jTable, column.getHeaderValue(), false, false, -1, col);
			int width = header.getPreferredSize().width;
			for (int row = 0; row < jTable.getRowCount(); row++)
				width = Math.max(width, jTable.prepareRenderer(jTable.getCellRenderer(row, col), row, col)
						.getPreferredSize().width);
			// Adds a 10-pixel margin; for example, a header of 40 and a widest cell of 85 give 95.
			column.setPreferredWidth(width + 10);
		}
	}

	public boolean canSelect() {
		return true;
	}

	public void actionSelect() {
		handleMouseClicked();
	}
}
