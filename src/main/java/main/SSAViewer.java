package main;

import java.util.Locale;

/** SKELETON of the main window: only the statics of the data core yet. */
public class SSAViewer {

	/** Whether bundle texts are transcoded from ISO-8859-1 to UTF-8 (start option -Dssaviewer.transcode=true). */
	public static boolean transcodeResourceStrings() {
		return Boolean.getBoolean("ssaviewer.transcode");
	}

	/** A conjunction such as ": " as the language of the default locale writes it. */
	public static String localiseConjunction(String conjunction) {
		if ("fr".equals(Locale.getDefault().getLanguage()))
			return " " + conjunction;
		return conjunction;
	}
}
