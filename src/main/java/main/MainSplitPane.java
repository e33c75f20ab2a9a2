/*
 * Shows the switch's data as a navigation tree on the left and, on the right, the panel of the
 * selected node with a row of action buttons under it. Selecting a node creates that node's panel
 * by reflection from the node's class name. A load thread then fills the new panel while the old
 * one stays visible, and the new panel is swapped in only once it has loaded. If the load fails,
 * the old panel is reselected and reloaded. The quiet flag, loadTimer and the single loadThread
 * field together keep rebuilds and fast key navigation from starting overlapping loads. Button
 * visibility and state come from calling methods on the shown panel by name.
 */
package main;

import comm.SSACommException;

import data.DataObjectEvent;
import data.DataObjectListener;
import data.Identifier;
import data.enums.IpGroupTypeEnum;
import data.objects.ExtensionGroup;
import data.objects.PortGroup;
import data.objects.Switch;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import prop.MainProp;

import views.SSAInfoPanel;

/**
 * The navigation tree (left) and the panel of the selected node with the
 * buttons of its actions (right).
 */
public class MainSplitPane extends JSplitPane implements DataObjectListener, TreeSelectionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by all instances, used to log failed monitoring, retrieval, panel creation and
	 * reflective calls.
	 */
	static Logger logger = Logger.getLogger(MainSplitPane.class.getName());

	/** The actions X of the buttons: the panel's canX, isXPossible, actionX. */
	static final String[] ACTIONS = { "Refresh", "PauseResume", "Select", "Membership", "Conflicts",
			"ResetExtension", "UnsubscribeExtension", "Block", "Unblock", "ResetChannel", "Trace", "TraceAll" };

	/**
	 * Public so that the load threads and the Session can update the status bar and the waiting
	 * mode through it.
	 */
	public final SSAViewer viewer;

	private final Session session;

	/**
	 * Holds the one running load, reload or task thread; loadSelectedNode defers a new load while
	 * this thread is alive.
	 */
	Thread loadThread = null;

	/**
	 * The panel in the right-hand CENTER slot; never null, because the constructor starts it as a
	 * DummyInfoPanel.
	 */
	SSAInfoPanel infoPanel;

	/**
	 * Set just before a LoadThread starts, and cleared by showNewInfoPanel or recoverOldInfoPanel,
	 * so a second show of the same load does nothing.
	 */
	SSAInfoPanel newInfoPanel = null;

	/** The nodes of infoPanel and newInfoPanel. */
	private SSATreeNode shownNode = null, newNode = null;

	private final SSATreeNode root = new SSATreeNode(MainProp.getString("MainSplitPane.Root"), "Root", null, null);

	private final DefaultTreeModel treeModel = new DefaultTreeModel(root);

	JTree jNavTree = new JTree(treeModel);

	FooterPanel jFooterPanel = new FooterPanel();

	private final JPanel jRightPanel = new JPanel(new BorderLayout());

	/**
	 * True while the tree is being navigated by keys; valueChanged then delays the load through
	 * loadTimer instead of loading at once.
	 */
	boolean navKeyPressed = false;

	/** Selection changes that load nothing (rebuilding the tree, giving the old panel back). */
	private boolean quiet = false;

	/** Loads the selected node later: after navigating by keys, or when a load is running. */
	private final Timer loadTimer = new Timer(400, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			loadSelectedNode();
		}
	});

	/**
	 * The last overload state seen, so dataUpdated reacts only when that state changes.
	 */
	private boolean overload = false;

	public MainSplitPane(SSAViewer viewer, Session session) {
		super(HORIZONTAL_SPLIT);
		this.viewer = viewer;
		this.session = session;
		// A single shot, so each restart moves the load 400 ms after the last selection change and
		// only the final node is loaded.
		loadTimer.setRepeats(false);
		jNavTree.addTreeSelectionListener(this);
		jNavTree.addKeyListener(new NavTreeKeyListener(this));
		jNavTree.addMouseListener(new NavTreeMouseListener(this));
		JButton refreshTree = new JButton(MainProp.getString("MainSplitPane.RefreshTree"));
		refreshTree.addActionListener(new RefreshTreeListener(this));
		JPanel left = new JPanel(new BorderLayout());
		left.add(new JScrollPane(jNavTree), BorderLayout.CENTER);
		left.add(refreshTree, BorderLayout.SOUTH);
		Hashtable params = new Hashtable();
		params.put("MainPane", this);
		infoPanel = new DummyInfoPanel(this, params);
		jRightPanel.add(infoPanel, BorderLayout.CENTER);
		jRightPanel.add(jFooterPanel, BorderLayout.SOUTH);
		setLeftComponent(left);
		setRightComponent(jRightPanel);
		setDividerLocation(230);
		// Registered before the first refreshTree, so overload changes arriving from now on reach
		// dataUpdated.
		session.getSw().addDataObjectListener(this);
		if (session.isOnline()) {
			try {
				// Only a live switch is monitored; with a log file the failure would only be
				// logged here and the tree still built.
				session.monitorData(new Identifier[] { new Identifier(new int[] { Switch.ID_OVERLOAD }) }, null, 0);
			} catch (SSACommException e) {
				logger.warning("Can't monitor the overload state: " + e.getMessage());
			}
		}
		// With no node shown yet, path stays null, nothing is loaded and the waiting mode is
		// ended.
		refreshTree(null, null);
	}

	public Session getSession() {
		return session;
	}

	public JProgressBar getStatusProgressBar() {
		return viewer.getJStatusProgressBar();
	}

	/** A change of the switch: tells the shown panel when the overload state changed. */
	public void dataUpdated(DataObjectEvent e) {
		// Called for any change of the switch, so the state is compared with the last one seen.
		// The notice is posted to the event thread because this callback may arrive on a
		// communication thread.
		boolean now = session.getSw().isOverload();
		if (now != overload) {
			overload = now;
			SwingUtilities.invokeLater(new OverloadProtectionRunner(new OverloadProtectionTask(this, now)));
		}
	}

	/**
	 * Builds the tree again from the switch and selects the shown node: its
	 * panel is reloaded or, with reload false, made anew (a new Switch).
	 * identToSelect is not read: every caller gives null.
	 */
	void refreshTree(String identToSelect, Boolean reload) {
		// Set first so that clearing the root and reloading the model fire no loads through
		// valueChanged.
		quiet = true;
		root.removeAllChildren();
		SSATreeNode trunks = new SSATreeNode(MainProp.getString("MainSplitPane.Trunks"), "Trunks", null, null);
		SSATreeNode exts = new SSATreeNode(MainProp.getString("MainSplitPane.Extensions"), "Extensions", null, null);
		if (session.getSw().getPortGroups() != null) {
			for (Iterator it = session.getSw().getPortGroups().values().iterator(); it.hasNext();) {
				PortGroup pg = (PortGroup) it.next();
				// Computed before the if, so analog trunks and other groups without a list ident
				// are sorted correctly; for these the result is null.
				String ident = extensionListIdent(pg);
				Hashtable params = new Hashtable();
				params.put("PortGroup", pg);
				if (pg.isAnalogTrunk())
					trunks.add(new SSATreeNode(MainProp.getString("MainSplitPane.AnalogTrunk") + " " + pg.getIndex(),
							"Trunk" + pg.getIndex(), "views.InfoAnalogTrunk", params));
				else if (ident != null && find(exts, ident) == null)
					exts.add(new SSATreeNode(MainProp.getString("MainSplitPane.ExtGroup"
							+ pg.getIpGroupType().getValue().getIntValue()), ident, "views.InfoExtensionList", params));
			}
		}
		// Group nodes have no class name, so selecting them loads nothing, and empty groups are
		// left out of the tree.
		if (trunks.getChildCount() > 0)
			root.add(trunks);
		if (exts.getChildCount() > 0)
			root.add(exts);
		root.add(new SSATreeNode(MainProp.getString("MainSplitPane.Licenses"), "Licenses", "views.InfoLicenses", null));
		root.add(new SSATreeNode(MainProp.getString("MainSplitPane.Directory"), "Directory", "views.InfoDirectory", null));
		root.add(new SSATreeNode(MainProp.getString("MainSplitPane.ICR"), "IncomingCallRoutes",
				"views.InfoIncomingCallRoutes", null));
		// The children were added with add, which fires no model events, so the whole model is
		// reloaded before insertNodeInto is used below.
		treeModel.reload();
		addExtensionNodes();
		for (int i = 0; i < root.getChildCount(); i++)
			jNavTree.expandPath(new TreePath(((SSATreeNode) root.getChildAt(i)).getPath()));

		TreePath path = shownNode == null ? null : getTreePathForIdent(shownNode.ident);
		// The node keeps its ident and class, so the reload below decides through its own panel
		// whether its data is still there.
		if (path == null && shownNode != null) { // the shown node is not in the new tree: keep it, its load tells whether it is valid
			shownNode.removeAllChildren();
			treeModel.insertNodeInto(shownNode, root, root.getChildCount());
			path = new TreePath(shownNode.getPath());
		}
		// A null or TRUE reload reloads the existing panel quietly; FALSE lets the selection below
		// create a new panel through valueChanged.
		boolean reloadShown = shownNode != null && !Boolean.FALSE.equals(reload);
		quiet = reloadShown;
		jNavTree.setSelectionPath(path); // unless quiet, this loads the node's panel anew
		quiet = false;
		if (reloadShown) {
			// The node at the path may be a fresh node with the shown node's ident, so shownNode
			// is pointed at the node that is now in the tree.
			shownNode = (SSATreeNode) path.getLastPathComponent();
			viewer.startWaiting();
			loadThread = new ReloadThread(this, "ReloadThread", true, shownNode);
			loadThread.start();
		} else if (path == null)
			viewer.stopWaiting();
	}

	/** The ident of the extension list node of a port group of extensions, else null. */
	private static String extensionListIdent(PortGroup pg) {
		// A group without an IP group type counts as type 0 here. Every Avaya or Open H.323 group
		// maps to one shared ident, so all such groups share one list node. Each DECT group gets
		// its own ident: for example, indexes 3 and 5 give "DECT Extensions3" and "DECT
		// Extensions5".
		int type = pg.getIpGroupType() == null ? 0 : pg.getIpGroupType().getValue().getIntValue();
		return type == IpGroupTypeEnum.AVAYA_PHONES ? "Avaya IP Phones"
				: type == IpGroupTypeEnum.OPEN_H323_PHONES ? "Open H.323 Phones"
				: type == IpGroupTypeEnum.DECT_PHONES ? "DECT Extensions" + pg.getIndex() : null;
	}

	/** Adds a node for each known extension that has none yet below its extension list node. */
	private void addExtensionNodes() {
		// Safe to call many times: entries that already have a node, or have no default number,
		// are skipped, so repeated calls only add new extensions.
		if (session.getSw().getPortGroups() == null)
			return;
		for (Iterator it = session.getSw().getPortGroups().values().iterator(); it.hasNext();) {
			PortGroup pg = (PortGroup) it.next();
			// Groups whose list node is missing from the tree, or that have no extensions
			// retrieved yet, are skipped.
			TreePath list = extensionListIdent(pg) == null ? null : getTreePathForIdent(extensionListIdent(pg));
			if (list == null || pg.getExtensionsGroup() == null || pg.getExtensionsGroup().getExtensions() == null)
				continue;
			SSATreeNode listNode = (SSATreeNode) list.getLastPathComponent();
			for (Iterator e = pg.getExtensionsGroup().getExtensions().values().iterator(); e.hasNext();) {
				ExtensionGroup.ExtensionEntry entry = (ExtensionGroup.ExtensionEntry) e.next();
				String ident = new Identifier(new int[] { Switch.ID_PORT_GROUPS, pg.getIndex(), PortGroup.ID_EXTENSIONS,
						ExtensionGroup.ID_EXTENSIONS, entry.getIndex() }).toString();
				if (entry.getDefaultNumber() == null || find(listNode, ident) != null)
					continue;
				// Inserted through the model, so the visible tree updates without a full reload
				// and keeps its expansion and selection.
				treeModel.insertNodeInto(new SSATreeNode(entry.getDefaultNumber().getText(), ident, "views.InfoExtension",
						null), listNode, listNode.getChildCount());
			}
		}
	}

	/** Retrieves the extensions of all extension groups and adds their nodes to the tree. */
	public void checkDataForNavTreeChilds() {
		// Meant for a worker thread, since retrieveData blocks until the switch answers.
		Vector ids = new Vector();
		if (session.getSw().getPortGroups() != null)
			for (Iterator it = session.getSw().getPortGroups().values().iterator(); it.hasNext();) {
				PortGroup pg = (PortGroup) it.next();
				if (extensionListIdent(pg) != null)
					ids.add(new Identifier(new int[] { Switch.ID_PORT_GROUPS, pg.getIndex(), PortGroup.ID_EXTENSIONS,
							ExtensionGroup.ID_EXTENSIONS, -1, ExtensionGroup.ExtensionEntry.ID_DEFAULT_NUMBER }));
			}
		try {
			if (!ids.isEmpty())
				session.retrieveData((Identifier[]) ids.toArray(new Identifier[0]), null, 0);
		} catch (SSACommException e) {
			logger.warning("Can't read the extensions: " + e.getMessage());
		}
		// Runs even when the retrieval failed, and adds whatever extensions the switch already
		// holds. The tree is changed only on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				addExtensionNodes();
			}
		});
	}

	private static SSATreeNode find(SSATreeNode parent, String ident) {
		// The enumeration visits the parent itself last, so a parent whose ident matches is also
		// found. The search is linear in the size of the subtree.
		for (Enumeration e = parent.depthFirstEnumeration(); e.hasMoreElements();) {
			SSATreeNode node = (SSATreeNode) e.nextElement();
			if (ident.equals(node.ident))
				return node;
		}
		return null;
	}

	public TreePath getTreePathForIdent(String ident) {
		SSATreeNode node = find(root, ident);
		return node == null ? null : new TreePath(node.getPath());
	}

	public void expand(String ident) {
		jNavTree.expandPath(getTreePathForIdent(ident));
	}

	/** Selects the node with that ident, which loads its panel. */
	public void navigateTo(String ident) {
		// An unknown ident is ignored, leaving the selection and the shown panel as they are.
		TreePath path = getTreePathForIdent(ident);
		if (path != null) {
			// Cleared so that valueChanged loads at once instead of waiting for loadTimer.
			navKeyPressed = false;
			jNavTree.setSelectionPath(path);
			jNavTree.scrollPathToVisible(path);
		}
	}

	/** Adds a node under the selected one (or selects the one with that ident there) and loads its panel. */
	public void setInfoPanelWithNewNode(String className, String title, Hashtable params, String ident) {
		TreePath sel = jNavTree.getSelectionPath();
		SSATreeNode parent = sel == null ? root : (SSATreeNode) sel.getLastPathComponent();
		// Searches only under the selected node, including that node itself, so the same ident
		// elsewhere in the tree gets a second node here.
		SSATreeNode node = find(parent, ident);
		if (node == null) {
			node = new SSATreeNode(title, ident, className, params);
			treeModel.insertNodeInto(node, parent, parent.getChildCount());
		}
		navKeyPressed = false;
		jNavTree.setSelectionPath(new TreePath(node.getPath()));
		jNavTree.scrollPathToVisible(new TreePath(node.getPath()));
	}

	public void valueChanged(TreeSelectionEvent e) {
		if (quiet)
			return;
		// Off the event thread the load is deferred to loadTimer, whose callback runs
		// loadSelectedNode on the event thread.
		if (navKeyPressed || !SwingUtilities.isEventDispatchThread())
			loadTimer.restart();
		else
			loadSelectedNode();
	}

	/** Creates the panel of the selected node and loads it in LoadThread. */
	void loadSelectedNode() {
		TreePath path = jNavTree.getSelectionPath();
		// Nodes without a class name, such as the root and the group nodes, load nothing and leave
		// the shown panel in place.
		if (path == null || ((SSATreeNode) path.getLastPathComponent()).className == null)
			return;
		if (loadThread != null && loadThread.isAlive()) {
			// Retried 400 ms later, and again until the running thread ends, so at most one load
			// runs at a time.
			loadTimer.restart();
			return;
		}
		SSATreeNode node = (SSATreeNode) path.getLastPathComponent();
		// A copy, so the Ident and MainPane entries do not end up in the node's own params.
		Hashtable params = new Hashtable(node.params);
		params.put("Ident", node.ident);
		params.put("MainPane", this);
		try {
			// The class needs a public constructor that takes a Hashtable. Reflection wraps an
			// exception from inside that constructor, so its cause is reported below.
			newInfoPanel = (SSAInfoPanel) Class.forName(node.className).getConstructor(new Class[] { Hashtable.class })
					.newInstance(new Object[] { params });
		} catch (Throwable t) {
			if (t.getCause() != null)
				t = t.getCause();
			logger.warning("Can't create the panel " + node.className + ": " + t);
			viewer.setStatusBarText(MainProp.getString("MainSplitPane.LoadFailed") + " " + node + ": " + t, exclamation());
			// Puts the selection back on the node of the panel still shown, without starting a
			// load.
			selectQuietly(shownNode);
			return;
		}
		newNode = node;
		// The old panel stops its monitoring and listeners before the new one loads.
		// recoverOldInfoPanel starts the listeners again if the load fails.
		infoPanel.stopMonitoring(node.ident);
		infoPanel.stopDataObjectListeners(node.ident);
		viewer.startWaiting();
		loadThread = new LoadThread(this, "LoadThread");
		loadThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			// Without this handler a failing load thread would leave the waiting mode on and the
			// new panel pending.
			public void uncaughtException(Thread t, final Throwable e) {
				logger.warning("Load failed: " + e);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						recoverOldInfoPanel(new SSACommException(e.toString()));
					}
				});
			}
		});
		loadThread.start();
	}

	private void selectQuietly(SSATreeNode node) {
		// Set around the change so valueChanged ignores it; a null node clears the selection.
		quiet = true;
		if (node == null)
			jNavTree.clearSelection();
		else
			jNavTree.setSelectionPath(new TreePath(node.getPath()));
		quiet = false;
	}

	static ImageIcon exclamation() {
		// A new icon is built on each call from the image on the class path.
		return new ImageIcon(SSAViewer.class.getResource("/images/exclamation.gif"));
	}

	/** Shows the loaded new panel in place of the old one. */
	void showNewInfoPanel() {
		// Nothing is pending after a failed load, or when the same load is shown twice.
		if (newInfoPanel == null)
			return;
		jRightPanel.remove(infoPanel);
		infoPanel = newInfoPanel;
		shownNode = newNode;
		newInfoPanel = null;
		jRightPanel.add(infoPanel, BorderLayout.CENTER);
		jRightPanel.revalidate();
		jRightPanel.repaint();
		// A new panel starts unpaused, so the button reads Pause.
		jFooterPanel.pauseMode = false;
		viewer.setStatusBarText(infoPanel.getTitle(), null);
		// The new panel missed any earlier overload notice, so it is told the current state here.
		if (overload)
			infoPanel.setOverload(true);
		infoPanel.refresh();
		handleButtonStateChanged();
		viewer.stopWaiting();
	}

	/** The new panel failed to load: the old one stays, with its node selected and its data reloaded. */
	void recoverOldInfoPanel(SSACommException e) {
		newInfoPanel = null;
		viewer.stopWaiting();
		viewer.setStatusBarText(MainProp.getString("MainSplitPane.LoadFailed") + " " + newNode + ": " + e.getMessage(),
				exclamation());
		// The failed node is deselected quietly. shownNode is unchanged, so the old panel's node
		// is selected again.
		selectQuietly(shownNode);
		if (shownNode != null) {
			infoPanel.startDataObjectListeners();
			viewer.startWaiting();
			// Reloads the old panel's data with false, unlike the true passed by refreshTree.
			loadThread = new ReloadThread(this, "ReloadThread", false, shownNode);
			loadThread.start();
		}
	}

	/** Runs task in a thread of its own in the waiting mode. */
	public void startInLoadThread(Runnable task) {
		viewer.startWaiting();
		// Replaces loadThread, so selections made while the task runs are deferred by
		// loadSelectedNode.
		loadThread = new TaskLoadThread(this, "LoadThread", task);
		loadThread.start();
	}

	private Object call(String method) {
		try {
			// Only public methods without parameters are found. Any failure, including a method
			// the panel lacks, is logged and gives null, which the callers treat as false.
			return infoPanel.getClass().getMethod(method, new Class[0]).invoke(infoPanel, new Object[0]);
		} catch (Exception e) {
			logger.warning(method + " failed: " + (e.getCause() != null ? e.getCause() : e));
			return null;
		}
	}

	/** Shows the buttons of the actions the panel offers, enabled where possible. */
	public void handleButtonStateChanged() {
		// Reposted to the event thread because load threads and stopWaiting call this.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					handleButtonStateChanged();
				}
			});
			return;
		}
		for (int i = 0; i < ACTIONS.length; i++) {
			JButton b = (JButton) jFooterPanel.buttons.get(ACTIONS[i]);
			// For example, "Block" shows its button only if canBlock returns TRUE, and enables it
			// only if isBlockPossible returns TRUE.
			b.setVisible(Boolean.TRUE.equals(call("can" + ACTIONS[i])));
			b.setEnabled(Boolean.TRUE.equals(call("is" + ACTIONS[i] + "Possible")));
		}
		((JButton) jFooterPanel.buttons.get("PauseResume")).setText(MainProp
				.getString(jFooterPanel.pauseMode ? "MainSplitPane.Resume" : "MainSplitPane.Pause"));
	}

	public void setResetButtonText(String text) {
		((JButton) jFooterPanel.buttons.get("ResetExtension")).setText(text);
	}

	/** The buttons under the panel. */
	class FooterPanel extends JPanel implements ActionListener {
		private static final long serialVersionUID = 1L;

		/**
		 * Flipped by the PauseResume button and reset by showNewInfoPanel; it selects the button's
		 * text.
		 */
		boolean pauseMode = false;

		/**
		 * Maps each action name to its button, which is also the button's action command.
		 */
		final Hashtable buttons = new Hashtable();

		FooterPanel() {
			for (int i = 0; i < ACTIONS.length; i++) {
				JButton b = new JButton(MainProp.getString("MainSplitPane." + ACTIONS[i]));
				b.setActionCommand(ACTIONS[i]);
				b.addActionListener(this);
				// Hidden until handleButtonStateChanged asks the shown panel which actions it
				// offers.
				b.setVisible(false);
				buttons.put(ACTIONS[i], b);
				add(b);
			}
		}

		public void actionPerformed(ActionEvent e) {
			String action = e.getActionCommand();
			// One button with two actions: the first click calls actionPause, the next one
			// actionResume.
			if ("PauseResume".equals(action)) {
				pauseMode = !pauseMode;
				action = pauseMode ? "Pause" : "Resume";
			}
			call("action" + action);
			handleButtonStateChanged();
		}
	}

	/** A node of the tree: its title, ident and panel (class name and params). */
	public static class SSATreeNode extends DefaultMutableTreeNode {
		private static final long serialVersionUID = 1L;

		/**
		 * Identifies the node across tree rebuilds, which compare nodes by this string, not by the
		 * node object.
		 */
		final String ident;

		/**
		 * Not final, so a node's panel class can be replaced later; null makes the node load
		 * nothing.
		 */
		String className;

		final Hashtable params;

		SSATreeNode(String title, String ident, String className, Hashtable params) {
			// The title is the user object, so the tree shows it and it also appears in the status
			// bar messages built from the node.
			super(title);
			this.ident = ident;
			this.className = className;
			// Never null, because loadSelectedNode copies these params.
			this.params = params == null ? new Hashtable() : params;
		}

		public String getIdent() {
			return ident;
		}

		public void setInfoPanelClassName(String className) {
			this.className = className;
		}
	}

	/** The overload state of the switch, for the shown panel (OverloadProtectionRunner). */
	static class OverloadProtectionTask {
		/**
		 * Carries the pane and the state from dataUpdated to the OverloadProtectionRunner on the
		 * event thread.
		 */
		final MainSplitPane pane;

		final boolean overload;

		OverloadProtectionTask(MainSplitPane pane, boolean overload) {
			this.pane = pane;
			this.overload = overload;
		}
	}

	/** The panel of a node whose data is no longer there. */
	public static class InfoNoLongerValid extends SSAInfoPanel {
		private static final long serialVersionUID = 1L;

		/**
		 * Shows only its title text; the overrides below load, refresh and stop nothing.
		 */
		public InfoNoLongerValid(Hashtable params) {
			super(params);
			add(new JLabel(getTitle()));
		}

		public String getTitle() {
			return MainProp.getString("MainSplitPane.NoLongerValid");
		}

		public void loadInitialData(boolean reload) {}

		public void refresh() {}

		public void stopMonitoring(String newNodeIdent) {}
	}
}
