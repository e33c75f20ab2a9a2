package main;

import comm.SSACommException;

import data.Identifier;
import data.objects.Switch;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import prop.MainProp;

/**
 * The main window: menu bar, the MainSplitPane and a status bar with a text
 * and a progress bar. Start: SSAViewer host:port.
 */
public class SSAViewer extends JFrame {

	private static final long serialVersionUID = 1L;

	static Logger logger = Logger.getLogger(SSAViewer.class.getName());

	public static final String VERSION = "1.0";

	Session session;

	JSplitPane jMainPane;

	/** Set only when the viewer runs on a log file. */
	Object onlineFake = null;

	final JLabel jStatusText = new JLabel(" ");

	private final JProgressBar jStatusProgressBar = new JProgressBar(0, 100);

	/** The lasting text of the status bar, shown again when a temporary text times out. */
	private String statusText = " ";

	private Icon statusIcon = null;

	private String textAfterWaiting = null;

	private Icon iconAfterWaiting = null;

	private boolean waiting = false;

	/**
	 * One-shot: restores the lasting text and icon five seconds after a temporary one.
	 */
	private final Timer tempTextTimer = new Timer(5000, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			jStatusText.setText(statusText);
			jStatusText.setIcon(statusIcon);
		}
	});

	SSAViewer(Session session) {
		this.session = session;
		updateTitle();
		setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/icon.gif")));
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// Each temporary text ends after one delay; restart() in setStatusBarTempText begins it
		// anew.
		tempTextTimer.setRepeats(false);
		JMenuBar menuBar = new JMenuBar();
		SSAMenu properties = new PropertiesMenu(this);
		properties.setText(MainProp.getString("SSAViewer.Properties"));
		menuBar.add(properties);
		SSAMenu about = new AboutMenu(this);
		about.setText(MainProp.getString("SSAViewer.About"));
		menuBar.add(about);
		setJMenuBar(menuBar);
		JPanel statusBar = new JPanel(new BorderLayout());
		statusBar.add(jStatusText, BorderLayout.CENTER);
		jStatusProgressBar.setPreferredSize(new Dimension(160, 16));
		statusBar.add(jStatusProgressBar, BorderLayout.EAST);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
		getGlassPane().addMouseListener(new MouseAdapter() {}); // blocks the mouse while waiting
		getGlassPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		jMainPane = new MainSplitPane(this, session);
		getContentPane().add(jMainPane, BorderLayout.CENTER);
		setSize(1000, 650);
		setLocationRelativeTo(null);
	}

	/** The title: the application's and the switch's control unit. */
	void updateTitle() {
		Switch sw = session.getSw();
		setTitle(getApplicationTitle() + (sw.getControlUnit() != null ? " - " + sw.getControlUnit() : ""));
	}

	public static void main(String[] args) {
		// Either one argument, host:port, or exactly "-logfile FILE"; anything else exits with
		// status 2.
		boolean logFile = args.length == 2 && "-logfile".equals(args[0]);
		if (args.length != 1 && !logFile) {
			System.err.println("Usage: SSAViewer host:port | -logfile FILE");
			System.exit(2);
		}
		SplashScreen splash = new SplashScreen(VERSION);
		splash.setVisible(true);
		try {
			// Waits for the splash window to open, at most 40 * 50 ms = 2 s.
			for (int i = 0; i < 40 && !splash.isOpened(); i++)
				Thread.sleep(50);
			// The last argument is the address or the log file name in both forms.
			SSAViewer viewer = start(args[args.length - 1], logFile);
			splash.dispose();
			viewer.setVisible(true);
		} catch (Exception e) {
			logger.severe("Start failed: " + e);
			splash.dispose();
			// Shows the message of the cause where the exception wraps one.
			JOptionPane.showMessageDialog(null, MainProp.getString(logFile ? "SSAViewer.NoLogFile" : "SSAViewer.NoConnection") + " "
					+ args[args.length - 1] + ":\n"
					+ (e.getCause() != null ? e.getCause() : e).getMessage(), getApplicationTitle(),
					JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
	}

	/** Connects to the switch at host:port (or reads the log file), reads what the window shows first and builds it. */
	static SSAViewer start(String address, boolean logFile) throws Exception {
		final Session session = new Session(address);
		if (logFile)
			session.openLogFile();
		else
			session.connect();
		// Reads control unit, start time and operating mode before the window is built;
		// updateTitle uses the control unit.
		session.retrieveData(new Identifier[] { new Identifier(new int[] { Switch.ID_CONTROL_UNIT }),
				new Identifier(new int[] { Switch.ID_START_TIME }), new Identifier(new int[] { Switch.ID_OPERATING_MODE }) },
				null, 0);
		// A failure to read the port groups is only logged and does not stop the start.
		try {
			session.retrieveTrunkNumbers(null, 0);
		} catch (SSACommException e) {
			logger.warning("No port groups: " + e.getMessage());
		}
		// The window is built on the event dispatch thread; the array carries it out of the
		// anonymous class.
		final SSAViewer[] viewer = new SSAViewer[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				viewer[0] = new SSAViewer(session);
			}
		});
		if (logFile)
			viewer[0].onlineFake = address;
		return viewer[0];
	}

	public Object getOnlineFake() {
		return onlineFake;
	}

	public static String getApplicationTitle() {
		return MainProp.getString(isBranchVersion() ? "SplashScreen.7" : "SplashScreen.4");
	}

	/** Started as the branch version (-Dssaviewer.branch=true). */
	public static boolean isBranchVersion() {
		return Boolean.getBoolean("ssaviewer.branch");
	}

	/** The text with its last year (4 digits) replaced by the current year. */
	public static String assertCopyrightYear(String text) {
		// The lookahead picks the last run of four digits: "(c) 2001-2005" becomes "(c) 2001-"
		// plus the current year. It does not cross line ends, so in text of several lines the last
		// year of the first line holding one is replaced.
		Matcher m = Pattern.compile("\\d{4}(?!.*\\d{4})").matcher(text);
		if (!m.find())
			return text;
		return text.substring(0, m.start()) + Calendar.getInstance().get(Calendar.YEAR) + text.substring(m.end());
	}

	/** Waiting mode: wait cursor, mouse blocked, progress from 0. */
	public void startWaiting() {
		// Callable from any thread: other threads post the call to the event dispatch thread and
		// return at once.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					startWaiting();
				}
			});
			return;
		}
		waiting = true;
		jStatusProgressBar.setValue(0);
		getGlassPane().setVisible(true);
	}

	public void stopWaiting() {
		// Same threading rule as startWaiting.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					stopWaiting();
				}
			});
			return;
		}
		waiting = false;
		getGlassPane().setVisible(false);
		if (jMainPane != null) // what the panel offers may have changed
			((MainSplitPane) jMainPane).handleButtonStateChanged();
		SwingUtilities.invokeLater(new Runnable() { // after the progress of the requests just done
			public void run() {
				// Skipped if a new waiting mode began in the meantime.
				if (!waiting)
					jStatusProgressBar.setValue(0);
			}
		});
		// A text held back by setStatusBarTempTextAfterWaitingMode is shown now, and only once.
		if (textAfterWaiting != null)
			setStatusBarTempText(textAfterWaiting, iconAfterWaiting);
		textAfterWaiting = null;
	}

	public void setStatusBarText(String text, Icon icon) {
		tempTextTimer.stop();
		statusText = text;
		statusIcon = icon;
		jStatusText.setText(text);
		jStatusText.setIcon(icon);
	}

	/** Shows the text for some seconds, then the lasting text again. */
	public void setStatusBarTempText(String text, Icon icon) {
		// Leaves the lasting text unchanged; a second call starts the five seconds again.
		jStatusText.setText(text);
		jStatusText.setIcon(icon);
		tempTextTimer.restart();
	}

	/** As setStatusBarTempText, but once the waiting mode ends. */
	public void setStatusBarTempTextAfterWaitingMode(String text, Icon icon) {
		// While waiting only the last text given is kept.
		if (!waiting) {
			setStatusBarTempText(text, icon);
		} else {
			textAfterWaiting = text;
			iconAfterWaiting = icon;
		}
	}

	public JProgressBar getJStatusProgressBar() {
		return jStatusProgressBar;
	}

	/** Whether bundle texts are transcoded from ISO-8859-1 to UTF-8 (start option -Dssaviewer.transcode=true). */
	public static boolean transcodeResourceStrings() {
		return Boolean.getBoolean("ssaviewer.transcode");
	}

	/** A conjunction such as ": " as the language of the default locale writes it. */
	public static String localiseConjunction(String conjunction) {
		// French puts a space before the conjunction: ": " becomes " : ".
		if ("fr".equals(Locale.getDefault().getLanguage()))
			return " " + conjunction;
		return conjunction;
	}

	/** A menu of the menu bar that acts when clicked (mouseClicked). */
	class SSAMenu extends JMenu implements MouseListener {
		/**
		 * Listens to its own mouse events, so subclasses only override mouseClicked.
		 */
		private static final long serialVersionUID = 1L;

		SSAMenu() {
			addMouseListener(this);
		}

		public void mouseClicked(MouseEvent e) {}

		public void mousePressed(MouseEvent e) {}

		public void mouseReleased(MouseEvent e) {}

		public void mouseEntered(MouseEvent e) {}

		public void mouseExited(MouseEvent e) {}
	}
}
