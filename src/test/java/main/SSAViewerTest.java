package main;

import static org.junit.Assert.*;

import comm.SSACommException;

import java.awt.Container;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prop.MainProp;
import prop.ViewsProp;
import stub.StandInSwitch;
import util.AboutDialog;
import util.PropertiesDialog;
import views.SSAInfoPanel;

public class SSAViewerTest {

	/** A panel that counts its loads, refreshes and Refresh actions; fails to load as node "Failing" or while fail is set. */
	public static class TinyPanel extends SSAInfoPanel {
		static boolean fail = false;
		int loads = 0, refreshes = 0, actions = 0, pauses = 0;

		public TinyPanel(Hashtable params) {
			super(params);
		}
		public String getTitle() { return "Tiny"; }
		public void loadInitialData(boolean reload) throws SSACommException {
			loads++;
			if (fail || "Failing".equals(params.get("Ident")))
				throw new SSACommException("tiny failed");
		}
		public void refresh() { refreshes++; }
		public void stopMonitoring(String ident) {}
		public boolean canRefresh() { return true; }
		public boolean isRefreshPossible() { return true; }
		public void actionRefresh() {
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
		assertEquals("(c) 2005-" + Calendar.getInstance().get(Calendar.YEAR) + " X",
				SSAViewer.assertCopyrightYear("(c) 2005-2019 X"));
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
		pane.checkDataForNavTreeChilds(); // adds the extensions of the sample switch
		settle();
		assertEquals("201", pane.getTreePathForIdent("0.10.8.1.1").getLastPathComponent().toString());
		TinyPanel tiny = (TinyPanel) showTiny("Tiny");
		assertEquals(1, tiny.loads);
		assertEquals(1, tiny.refreshes);

		showTiny("Failing");
		assertSame(tiny, pane.infoPanel);
		assertEquals("Tiny", ((MainSplitPane.SSATreeNode) pane.jNavTree.getSelectionPath().getLastPathComponent()).getIdent());
		assertTrue(viewer.jStatusText.getText().endsWith("tiny failed"));

		// the tree's refresh keeps the node and reloads its panel
		new MainSplitPaneClosure62(pane).actionPerformed(null);
		settle();
		assertSame(tiny, pane.infoPanel);
		assertEquals(3, tiny.loads); // loaded, reloaded on recovery, reloaded by the tree's refresh
		TinyPanel.fail = true; // ... or shows that its data is gone
		new MainSplitPaneClosure62(pane).actionPerformed(null);
		settle();
		assertTrue(pane.infoPanel instanceof MainSplitPane.InfoNoLongerValid);
	}

	@Test
	public void buttonsFollowThePanel() throws Exception {
		JButton refresh = (JButton) pane.jFooterPanel.buttons.get("Refresh");
		assertFalse(refresh.isVisible());
		TinyPanel tiny = (TinyPanel) showTiny("Tiny");
		JButton pause = (JButton) pane.jFooterPanel.buttons.get("PauseResume");
		assertTrue(refresh.isVisible() && refresh.isEnabled());
		assertTrue(pause.isVisible() && pause.isEnabled());
		assertFalse(((JButton) pane.jFooterPanel.buttons.get("Membership")).isVisible());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				((JButton) pane.jFooterPanel.buttons.get("Refresh")).doClick();
				((JButton) pane.jFooterPanel.buttons.get("PauseResume")).doClick();
			}
		});
		settle();
		assertEquals(1, tiny.actions);
		assertEquals(1, tiny.pauses);
		assertEquals(MainProp.getString("MainSplitPane.Resume"), pause.getText());
	}

	@Test
	public void propertiesShowTheConnection() throws Exception {
		PropertiesDialog dialog = new PropertiesDialog(viewer, false, pane.getSession());
		assertEquals(address, find(dialog, "value1").getText());
		assertEquals(MainProp.getString("PropertiesDialog.3"), find(dialog, "value3").getText());
		assertEquals("14", find(dialog, "value5").getText());
		dialog.dispose();
	}

	@Test
	public void aboutShowsTheVersion() throws Exception {
		AboutDialog dialog = new AboutDialog(viewer, false);
		assertNotNull(find(dialog, MainProp.getString("SplashScreen.6") + " " + SSAViewer.VERSION));
		dialog.dispose();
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
