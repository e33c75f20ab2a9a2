package main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Marks the splash screen opened once its window is shown. */
final class SplashScreenListener extends WindowAdapter {

	private final SplashScreen splash;

	SplashScreenListener(SplashScreen splash) {
		this.splash = splash;
	}

	/**
	 * SSAViewer.main polls this flag for up to 2 s before it connects.
	 */
	public void windowOpened(WindowEvent e) {
		splash.isOpened = true;
	}
}
