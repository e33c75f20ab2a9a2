package main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import prop.MainProp;
import util.SSAColor;

public class SplashScreen extends JFrame {

	private static final long	serialVersionUID	= 1L;

	/**
	 * Built lazily by getJContentPane and reused on later calls.
	 */
	private JPanel				jContentPane		= null;

	JLabel						jLabel				= null;

	/**
	 * Chosen in getJContentPane and drawn at the origin on each paint.
	 */
	ImageIcon					img					= null;

	/**
	 * Not changed by this class's own code; isOpened returns it.
	 */
	boolean						isOpened			= false;

	/**
	 * Appended after the "SplashScreen.6" text in the third line of the splash.
	 */
	String						version				= null;

	public SplashScreen(String pVersion) {
		super();
		version = pVersion;
		initialize();
	}

	private void initialize() {
		// 540 by 400 pixels; the text positions and clip rectangles in paintComponent are absolute
		// coordinates within this size.
		this.setSize(new Dimension(540, 400));
		this.setUndecorated(true);
		this.setResizable(false);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				this.getClass().getResource("/images/icon.gif")));
		// A disabled frame ignores user input, so the splash cannot be interacted with.
		this.setEnabled(false); // disable splash
		this.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
		this.setBackground(SSAColor.WHITE);
		this.setContentPane(getJContentPane());
		this.setTitle(SSAViewer.getApplicationTitle());
		// A null argument centres the window on the screen.
		this.setLocationRelativeTo(null);

		this.addWindowListener(new SplashScreenListener(this));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// Branch versions use a separate background image and title key, with a wider text
			// clip.
			if (SSAViewer.isBranchVersion()) {
				img = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
						this.getClass().getResource(
								"/images/medium_1pixel_abg.gif")));
			} else {
				img = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
						this.getClass().getResource(
								"/images/medium_1pixel.gif")));
			}

			jLabel = new JLabel() {
				private static final long serialVersionUID = -2105878963018108679L;

				protected void paintComponent(Graphics g) {

					// The image is drawn without an observer, so a not-yet-loaded image is not
					// repainted by this call.
					g.drawImage(img .getImage(), 0, 0, null);

					if (SSAViewer.isBranchVersion()) {
						// Limits the three text lines to a box starting at 47,164; branch builds
						// get 320 pixels of width instead of 260. Baselines at 185, 215 and 245
						// fall inside its 90-pixel height.
						g.setClip(47, 164, 320, 90);
					} else {
						g.setClip(47, 164, 260, 90);
					}

					Font f = null;
					// For the Chinese language the label's own font is made bold at 20 points;
					// other locales request Gotham bold 20.
					if (Locale.getDefault().getLanguage() == "zh") {
						f = jLabel.getFont().deriveFont(Font.BOLD);
						f = f.deriveFont(20.0F);
					} else {
						f = new Font("Gotham", Font.BOLD, 20);
					}

					g.setFont(f);
					if (SSAViewer.isBranchVersion())
						g.drawString(MainProp.getString("SplashScreen.7"), 50,
								185);
					else
						g.drawString(MainProp.getString("SplashScreen.4"), 50,
								185);
					// The second and third lines reuse the same size, only in plain style.
					g.setFont(f.deriveFont(Font.PLAIN));
					g.drawString(MainProp.getString("SplashScreen.5"), 50, 215);
					g.drawString(MainProp.getString("SplashScreen.6") + " "
							+ version, 50, 245);

					g.setClip(20, 350, 500, 49);

					if (Locale.getDefault().getLanguage() == "zh") {
						f = f.deriveFont(Font.PLAIN);
						f = f.deriveFont(11.0F);
					} else {
						// Outside Chinese, the footer uses an 11-point Verdana font.
						f = new Font("Verdana", Font.PLAIN, 11);
					}

					g.setFont(f);
					g.setColor(Color.WHITE);
					g.drawString(SSAViewer
							.assertCopyrightYear(MainProp
									.getString("SplashScreen.9")), 135, 390);

				}
			};
			jLabel.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));

			// Opaque lets Swing skip painting what lies behind the label, since paintComponent
			// draws the full background image itself.
			jLabel.setOpaque(true);

			jLabel.setName("jLabel");
			jContentPane = new JPanel();
			jContentPane.setName("jContentPane");
			jContentPane.setLayout(new BorderLayout());
			jContentPane.setCursor(new Cursor(java.awt.Cursor.WAIT_CURSOR));
			jContentPane.add(jLabel, BorderLayout.CENTER);
		}
		return jContentPane;
	}

	public boolean isOpened() {
		return isOpened;
	}

}
