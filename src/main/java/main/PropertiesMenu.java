/*
 * Menu entry that opens a modal properties dialog for the viewer's session, centred on the root
 * window. A reference to the dialog is kept in propdlg. Any exception while building or showing
 * the dialog is logged as a warning.
 */
package main;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import util.PropertiesDialog;

	final class PropertiesMenu extends SSAViewer.SSAMenu {
		private static final long	serialVersionUID	= 1L;

		private final SSAViewer		viewer;

		PropertiesMenu(SSAViewer viewer) {
			// Inner-class construction of SSAMenu requires an enclosing SSAViewer instance.
			viewer.super();
			this.viewer = viewer;
		}

		public void mouseClicked(MouseEvent mE) {
			try {
				Component comp = SwingUtilities.getRoot(this);

				// A new dialog is built on each click, replacing the earlier reference; it blocks
				// until closed because it is modal.
				propdlg = new PropertiesDialog(JOptionPane
						.getFrameForComponent(this), true, viewer.session);
				propdlg.setName("propertiesDialog");
				propdlg.setLocationRelativeTo(comp);
				propdlg.show();
			} catch (Exception e) {
				SSAViewer.logger.warning("Can't show properties dialog (Error: " + e.getLocalizedMessage() + ")");
			}

		}

		PropertiesDialog	propdlg	= null;
	}
