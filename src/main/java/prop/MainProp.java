/*
 * Looks up texts in one resource bundle, loaded once when the class is first used, by key.
 */
package prop;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the bundle prop.main.
 */
public class MainProp {
	private static final String BUNDLE_NAME = "prop.main";

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private MainProp() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key does not throw. It yields the key between exclamation marks, e.g.
			// "!X.1!", so an absent text shows up in the screen.
			return '!' + key + '!';
		}
	}
}
