/*
 * Shows a call's details in a table titled with the call id: one row per property, one column each
 * for the I-End and the R-End. Values come from the Call and its two CallEnd objects, read against
 * the Switch, and the dialog is disposed of when closed.
 */
package views;

import data.objects.Call;
import data.objects.CallEnd;
import data.objects.Switch;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import prop.ViewsProp;

/** The details of a call: the party, state and number of its I-End and R-End. */
public class CallDetailsDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public CallDetailsDialog(Window owner, Call call, Switch sw) {
		super(owner, ViewsProp.getString("CallDetailsDialog.0") + " " + call.getCallId());
		CallEnd i = call.getIEnd();
		CallEnd r = call.getREnd();
		String[] columns = { "", ViewsProp.getString("CallDetailsDialog.1"), ViewsProp.getString("CallDetailsDialog.2") };
		// Where an end is null, its state and time cells hold null, which the table shows as
		// blank.
		Object[][] rows = {
				{ ViewsProp.getString("CallDetailsDialog.3"), call.getEndInformations(sw, true), call.getEndInformations(sw, false) },
				{ ViewsProp.getString("CallDetailsDialog.4"), i == null ? null : i.getEndStateText(), r == null ? null : r.getEndStateText() },
				{ ViewsProp.getString("CallDetailsDialog.5"), i == null ? null : i.getModificationTime(sw),
						r == null ? null : r.getModificationTime(sw) },
				{ ViewsProp.getString("CallDetailsDialog.6"), call.getCallerText(), call.getDigitsToCO() } };
		JTable table = new JTable(rows, columns);
		// With no default editor for Object, no cell can be edited.
		table.setDefaultEditor(Object.class, null);
		// 500 pixels wide and exactly as high as all rows, so at first the whole table shows
		// without vertical scrolling.
		table.setPreferredScrollableViewportSize(new Dimension(500, table.getPreferredSize().height));
		getContentPane().add(new JScrollPane(table));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
	}
}
