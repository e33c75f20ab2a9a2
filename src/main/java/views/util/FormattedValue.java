/*
 * Pairs a number with an optional NumberFormat: toString formats it, or uses String.valueOf when
 * there is no format, while compareTo orders by the double value, so sorting follows the number,
 * not its text.
 */
package views.util;

import java.text.NumberFormat;

/** A number shown in a format; sorts by the number. */
public class FormattedValue implements Comparable {

	private final Number value;

	private final NumberFormat format;

	public FormattedValue(Number value, NumberFormat format) {
		this.value = value;
		this.format = format;
	}

	public String toString() {
		return format == null ? String.valueOf(value) : format.format(value);
	}

	public int compareTo(Object o) {
		// Comparing with anything but a FormattedValue throws ClassCastException.
		return Double.compare(value.doubleValue(), ((FormattedValue) o).value.doubleValue());
	}
}
