package main;

import static org.junit.Assert.*;

import comm.SSACommException;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prop.MainProp;
import prop.ViewsProp;
import stub.StandInSwitch;
import util.AboutDialog;
import util.PropertiesDialog;
import views.InfoJava;
import views.SSAInfoPanel;

public class SSAViewerTest {

	/** A panel that counts its loads, refreshes and Refresh actions; fails to load as node "Failing" or while fail is set. */
	public static class TinyPanel extends SSAInfoPanel {
		/**
		 * Static, so one test can make every later load fail. It outlives each test, hence start()
		 * resets it.
		 */
		static boolean fail = false;
		int loads = 0, refreshes = 0, actions = 0, pauses = 0;

		public TinyPanel(Hashtable params) {
			super(params);
		}
		public String getTitle() { return "Tiny"; }
		public void loadInitialData(boolean reload) throws SSACommException {
			loads++;
			// Fails either by the flag or by the node ident. This lets one test show a failing
			// node while the earlier panel stays in place.
			if (fail || "Failing".equals(params.get("Ident")))
				throw new SSACommException("tiny failed");
		}
		public void refresh() { refreshes++; }
		public void stopMonitoring(String ident) {}
		public boolean canRefresh() { return true; }
		public boolean isRefreshPossible() { return true; }
		public void actionRefresh() {
			// Counts in the load thread, so tests must settle before reading actions.
			mainPane.startInLoadThread(new Runnable() {
				public void run() { actions++; }
			});
		}
		public boolean canPauseResume() { return true; }
		public boolean isPauseResumePossible() { return true; }
		public void actionPause() { pauses++; }
	}

	private ViewerFixture fixture;
	private StandInSwitch standIn;
	private String address;
	private SSAViewer viewer;
	private MainSplitPane pane;

	@Before
	public void start() throws Exception {
		TinyPanel.fail = false;
		// an analog trunk and a DECT group
		fixture = new ViewerFixture(new String[] { "0.3.0 = 1", "0.4.0 = 2", "0.4.1 = 3" });
		standIn = fixture.standIn;
		address = fixture.address;
		viewer = fixture.viewer;
		pane = fixture.pane;
	}

	@After
	public void stop() {
		fixture.stop();
	}

	private void settle() throws Exception {
		fixture.settle();
	}

	private SSAInfoPanel showTiny(String ident) throws Exception {
		// The tree selection is cleared on the Swing thread before the pane is asked to show a
		// TinyPanel for ident. The tests take what fixture.run returns as the panel then shown.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() { pane.jNavTree.clearSelection(); }
		});
		final String id = ident;
		return fixture.run(new Runnable() {
			public void run() { pane.setInfoPanelWithNewNode(TinyPanel.class.getName(), id, new Hashtable(), id); }
		});
	}

	@Test
	public void startShowsTitleWithControlUnitAndFailsWithoutSwitch() throws Exception {
		assertEquals("SSA Viewer - Samba: 11.1 (22)", viewer.getTitle());
		// The end year is replaced by the current one; for example, "(c) 2005-2019 X" becomes "(c)
		// 2005-" plus this year plus " X".
		assertEquals("(c) 2005-" + Calendar.getInstance().get(Calendar.YEAR) + " X",
				SSAViewer.assertCopyrightYear("(c) 2005-2019 X"));
		// Binding port 0 picks a free port, and closing it at once gives an address where nothing
		// listens, so start must fail to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		try {
			SSAViewer.start("127.0.0.1:" + closed.getLocalPort(), false);
			fail("connected to a stopped switch");
		} catch (SSACommException e) {
		}
	}

	@Test
	public void treeLoadsPanelsRecoversFailuresAndRefreshes() throws Exception {
		assertNotNull(pane.getTreePathForIdent("Trunk3"));
		assertNotNull(pane.getTreePathForIdent("DECT Extensions4"));
		assertNotNull(pane.getTreePathForIdent("Licenses"));
		assertNotNull(pane.getTreePathForIdent("Directory"));
		assertNotNull(pane.getTreePathForIdent("IncomingCallRoutes"));
		// Extension nodes are added only by this call once loading settles. The node with that
		// ident is then labelled 201.
		pane.checkDataForNavTreeChilds(); // adds the extensions of the sample switch
		settle();
		assertEquals("201", pane.getTreePathForIdent("0.10.8.1.1").getLastPathComponent().toString());
		TinyPanel tiny = (TinyPanel) showTiny("Tiny");
		// Showing a panel loads it once and refreshes it once.
		assertEquals(1, tiny.loads);
		assertEquals(1, tiny.refreshes);

		// A failed load keeps the previous panel and its tree selection, and the exception message
		// ends the status text.
		showTiny("Failing");
		assertSame(tiny, pane.infoPanel);
		assertEquals("Tiny", ((MainSplitPane.SSATreeNode) pane.jNavTree.getSelectionPath().getLastPathComponent()).getIdent());
		assertTrue(viewer.jStatusText.getText().endsWith("tiny failed"));

		// the tree's refresh keeps the node and reloads its panel
		new RefreshTreeListener(pane).actionPerformed(null);
		settle();
		assertSame(tiny, pane.infoPanel);
		assertEquals(3, tiny.loads); // loaded, reloaded on recovery, reloaded by the tree's refresh
		TinyPanel.fail = true; // ... or shows that its data is gone
		new RefreshTreeListener(pane).actionPerformed(null);
		settle();
		// A failed reload on a tree refresh swaps the panel for InfoNoLongerValid. This differs
		// from the failed switch to a new node above, which kept the old panel.
		assertTrue(pane.infoPanel instanceof MainSplitPane.InfoNoLongerValid);
	}

	@Test
	public void buttonsFollowThePanel() throws Exception {
		JButton refresh = (JButton) pane.jFooterPanel.buttons.get("Refresh");
		// Buttons are looked up by action name. Refresh stays hidden until a panel offers it.
		assertFalse(refresh.isVisible());
		TinyPanel tiny = (TinyPanel) showTiny("Tiny");
		JButton pause = (JButton) pane.jFooterPanel.buttons.get("PauseResume");
		assertTrue(refresh.isVisible() && refresh.isEnabled());
		assertTrue(pause.isVisible() && pause.isEnabled());
		// TinyPanel does not override Membership, so the default canMembership keeps that button
		// hidden.
		assertFalse(((JButton) pane.jFooterPanel.buttons.get("Membership")).isVisible());
		SwingUtilities.invokeAndWait(new Runnable() {
			// Both clicks run on the Swing thread. Refresh counts in the load thread, hence the
			// settle before the checks.
			public void run() {
				((JButton) pane.jFooterPanel.buttons.get("Refresh")).doClick();
				((JButton) pane.jFooterPanel.buttons.get("PauseResume")).doClick();
			}
		});
		settle();
		assertEquals(1, tiny.actions);
		assertEquals(1, tiny.pauses);
		// After Pause, the same button is relabelled Resume.
		assertEquals(MainProp.getString("MainSplitPane.Resume"), pause.getText());
	}

	/** Clicks the menu as a user does and gives the dialog it opens (modal: it is shown until disposed). */
	private JDialog openFromMenu(int menu) throws Exception {
		// A modal dialog blocks the thread that opens it, so the click is posted with invokeLater.
		// The loop then polls the owned windows up to 100 times, 50 ms apart, which is about five
		// seconds, for a showing dialog.
		final JMenu m = viewer.getJMenuBar().getMenu(menu);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				m.dispatchEvent(new MouseEvent(m, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			}
		});
		for (int i = 0; i < 100; i++, Thread.sleep(50)) {
			Window[] owned = viewer.getOwnedWindows();
			for (int w = 0; w < owned.length; w++)
				if (owned[w] instanceof JDialog && owned[w].isShowing())
					return (JDialog) owned[w];
		}
		throw new AssertionError("no dialog");
	}

	private static void close(final JDialog dialog) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// Disposing on the Swing thread ends the dialog's modal loop, so the posted click
				// returns.
				dialog.dispose();
			}
		});
	}

	@Test
	public void propertiesShowTheConnectionAndALostOneIsTold() throws Exception {
		// Menu 0 opens the properties. value1 must show the address connected to, and value3 the
		// text for a live connection.
		JDialog dialog = openFromMenu(0);
		assertTrue(dialog instanceof PropertiesDialog);
		assertEquals(address, find(dialog, "value1").getText());
		assertEquals(MainProp.getString("PropertiesDialog.3"), find(dialog, "value3").getText());
		assertEquals("14", find(dialog, "value5").getText());
		close(dialog);

		standIn.stop();
		new RefreshTreeListener(pane).actionPerformed(null); // Refresh tree
		settle();
		assertEquals(MainProp.getString("MainSplitPane.155"), viewer.jStatusText.getText());
		dialog = openFromMenu(0);
		assertEquals(MainProp.getString("PropertiesDialog.4"), find(dialog, "value3").getText());
		close(dialog);
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		JDialog dialog = openFromMenu(1);
		assertTrue(dialog instanceof AboutDialog);
		assertNotNull(find(dialog, MainProp.getString("SplashScreen.6") + " " + SSAViewer.VERSION));
		close(dialog);
	}

	@Test
	public void treeKeysExpandCollapseAndShowTheJavaInfo() throws Exception {
		final TreePath trunks = pane.getTreePathForIdent("Trunks");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane.jNavTree.setSelectionPath(trunks);
				// The minus and plus keys collapse and expand the selected node. The events are
				// dispatched on the Swing thread inside invokeAndWait, so the checks after it need
				// no settle.
				pane.jNavTree.dispatchEvent(new KeyEvent(pane.jNavTree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_MINUS, '-'));
			}
		});
		assertTrue(pane.jNavTree.isCollapsed(trunks));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane.jNavTree.dispatchEvent(new KeyEvent(pane.jNavTree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_PLUS, '+'));
			}
		});
		assertTrue(pane.jNavTree.isExpanded(trunks));
		SSAInfoPanel java = fixture.run(new Runnable() {
			public void run() {
				pane.jNavTree.dispatchEvent(new KeyEvent(pane.jNavTree, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK,
						KeyEvent.VK_I, KeyEvent.CHAR_UNDEFINED));
			}
		});
		assertTrue(java instanceof InfoJava);
	}

	@Test
	public void overloadReachesThePanel() throws Exception {
		showTiny("Tiny");
		standIn.set("4 = 1");
		settle();
		assertEquals(ViewsProp.getString("SSAInfoPanel.0"), viewer.jStatusText.getText());
		standIn.set("4 = 0");
		settle();
		assertEquals(ViewsProp.getString("SSAInfoPanel.1"), viewer.jStatusText.getText());
	}

	/** The label named so or showing that text. */
	private static JLabel find(Container c, String text) {
		return (JLabel) ViewerFixture.find(c, text);
	}
}
