package util;

import java.awt.BorderLayout;
import java.awt.Font;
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
import prop.MainProp;

/** The application's title, version and copyright. */
public class AboutDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public AboutDialog(Frame owner, boolean modal) {
		super(owner, MainProp.getString("SSAViewer.About"), modal);
		// Zero rows and one column make the grid add a row per label, so the lines stack in the
		// order they are added.
		JPanel texts = new JPanel(new GridLayout(0, 1, 5, 5));
		texts.setBorder(BorderFactory.createEmptyBorder(15, 20, 10, 20));
		JLabel title = new JLabel(SSAViewer.getApplicationTitle());
		title.setFont(title.getFont().deriveFont(Font.BOLD, 16f));
		texts.add(title);
		texts.add(new JLabel(MainProp.getString("SplashScreen.5")));
		texts.add(new JLabel(MainProp.getString("SplashScreen.6") + " " + SSAViewer.VERSION));
		texts.add(new JLabel(SSAViewer.assertCopyrightYear(MainProp.getString("SplashScreen.9"))));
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
		getContentPane().add(texts, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// pack sizes the dialog to its content; the caller still has to show it.
		pack();
	}
}
