/*
 * Holds shared colour constants: white and black from Color, plus a red and a dark blue given as
 * RGB values.
 */
package util;

import java.awt.Color;

/** The colours of the viewer. */
public class SSAColor {

	public static final Color WHITE = Color.WHITE;

	public static final Color BLACK = Color.BLACK;

	public static final Color RED = new Color(204, 0, 0);

	public static final Color DARK_BLUE = new Color(0, 51, 102);
}
