/*
 * Shows a session's connection properties as label/value pairs in a two-column grid, above an OK
 * button that disposes of the dialog. Every value is read once, at construction, from the Session
 * and its Connection, so the dialog does not follow later changes.
 */
package util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import main.SSAViewer;
import main.Session;
import prop.MainProp;

/** The session's connection: the switch's address, online or not, the interface version. */
public class PropertiesDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public PropertiesDialog(Frame owner, boolean modal, Session session) {
		super(owner, SSAViewer.getApplicationTitle() + " - " + MainProp.getString("PropertiesDialog.0"), modal);
		JPanel values = new JPanel(new GridLayout(0, 2, 10, 5));
		values.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Three pairs, filled row by row: the address, whose label depends on whether a log file
		// is open; the connected state; and the interface version as a number.
		String[] texts = { MainProp.getString(session.isLogFile() ? "PropertiesDialog.7" : "PropertiesDialog.1"), session.getAddress(),
				MainProp.getString("PropertiesDialog.2"),
				MainProp.getString(session.getConnection().isConnected() ? "PropertiesDialog.3" : "PropertiesDialog.4"),
				MainProp.getString("PropertiesDialog.5"), String.valueOf(session.getConnection().getInterfaceVersion()) };
		for (int i = 0; i < texts.length; i++) {
			JLabel label = new JLabel(texts[i]);
			// Labels and values alike get the name value plus their index, value0 to value5.
			label.setName("value" + i);
			values.add(label);
		}
		JButton ok = new JButton(MainProp.getString("PropertiesDialog.6"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(ok);
		// As the default button, OK also answers the Enter key.
		getRootPane().setDefaultButton(ok);
		getContentPane().add(values, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}
}
