/*
 * Shows the Java system properties as a key/value table, sorted by key and built once in the
 * constructor. The panel needs nothing from the switch, so loading, refreshing and monitoring do
 * nothing.
 */
package views;

import java.awt.BorderLayout;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import prop.ViewsProp;

/** The properties of the Java runtime (Ctrl+I in the tree). */
public class InfoJava extends SSAInfoPanel {

	private static final long serialVersionUID = 1L;

	public InfoJava(Hashtable params) {
		super(params);
		// The TreeMap copy orders the rows by property name; properties set later are not shown.
		TreeMap props = new TreeMap(System.getProperties());
		Object[][] rows = new Object[props.size()][];
		int i = 0;
		// i moves with the iterator, so each entry fills the next row.
		for (Iterator it = props.entrySet().iterator(); it.hasNext(); i++) {
			Map.Entry e = (Map.Entry) it.next();
			rows[i] = new Object[] { e.getKey(), e.getValue() };
		}
		setLayout(new BorderLayout());
		add(new JScrollPane(new JTable(rows, new Object[] { ViewsProp.getString("InfoJava.0"),
				ViewsProp.getString("InfoJava.1") })), BorderLayout.CENTER);
	}

	public String getTitle() {
		return "Java Info";
	}

	public void loadInitialData(boolean reload) {}

	public void refresh() {}

	public void stopMonitoring(String newNodeIdent) {}
}
