/*
 * Menu entry in the viewer whose click either replays a log-file session into the main pane or
 * opens a modal about dialog. The replay happens only when the viewer's online fake is set and the
 * session is a log file; a dialog failure is logged as a warning.
 */
package main;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import util.AboutDialog;

	final class AboutMenu extends SSAViewer.SSAMenu {
		private static final long	serialVersionUID	= 1L;

		private AboutDialog			about				= null;

		private final SSAViewer		viewer;

		AboutMenu(SSAViewer viewer) {
			// SSAMenu is an inner class of SSAViewer, so it must be created through an enclosing
			// viewer instance.
			viewer.super();
			this.viewer = viewer;
		}

		public void mouseClicked(MouseEvent mE) {
			if (viewer.getOnlineFake() != null && viewer.session.isLogFile()) {
				viewer.session.replay((MainSplitPane) viewer.jMainPane);
			} else {
				try {
					Component comp = SwingUtilities.getRoot(this);

					// The dialog is modal and owned by the frame holding this menu, so show()
					// blocks until the dialog is closed.
					about = new AboutDialog(JOptionPane
							.getFrameForComponent(this), true);
					about.setName("aboutDialog");
					about.setLocationRelativeTo(comp);
					about.show();
				} catch (Exception e) {
					SSAViewer.logger
							.warning("Can't show about dialog (Error: "
									+ e.getLocalizedMessage() + ")");
				}

			}
		}
	}
