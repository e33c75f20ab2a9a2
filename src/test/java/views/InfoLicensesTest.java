/*
 * Drives the Licenses view through ViewerFixture on a sample switch changed by state lines. The
 * tests check the feature-key labels, the licence table cells, the column headers for each kind of
 * switch, live updates with pause and resume, and the release names from
 * InfoLicenses.getReleaseFromInt. Each test builds its fixture through open, and stop runs after
 * every test to tear it down. The column test also stops each fixture itself before opening the
 * next one.
 */
package views;

import static org.junit.Assert.*;

import data.basictypes.AbsoluteTime;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableModel;


import main.ViewerFixture;

import org.junit.After;
import org.junit.Test;

import util.SSAColor;

public class InfoLicensesTest {

	private ViewerFixture fixture;

	/** Starts the viewer on the sample switch changed by the lines and selects Licenses. */
	private InfoLicenses open(String[] lines) throws Exception {
		// Kept in the field so the @After method can stop it; the cast expects the Licenses entry
		// to show an InfoLicenses panel.
		fixture = new ViewerFixture(lines);
		return (InfoLicenses) fixture.show("Licenses");
	}

	@After
	public void stop() {
		fixture.stop();
	}

	private static Component find(Container c, String name) {
		return ViewerFixture.find(c, name);
	}

	private static JLabel label(Container c, String name) {
		return (JLabel) find(c, name);
	}

	@Test
	public void showsFeatureKeyAlarmsAndTable() throws Exception {
		InfoLicenses lic = open(new String[] { "1.0 = 34" }); // IP500 V2 at version 14: PLDS file status applies
		assertEquals("Smart Card, Serial Number: 12345678, Host ID: 1112345678",
				label(lic, "jFeatureKeyDetectedValue").getText());
		JLabel plds = label(lic, "jPLDSFileStatusValue");
		assertTrue(plds.isVisible());
		assertEquals("Invalid host ID", plds.getText());
		assertEquals(SSAColor.RED, plds.getForeground());
		assertEquals("Grace Period - 25 days", label(lic, "jBranchLicenceModeValue").getText());
		assertFalse(label(lic, "jLinuxGracePeriod").isVisible());

		// Columns run from an unlabelled one at 0 through Licence Type, Licensed, In Use,
		// Oversubscribed, Last Occurred at, Licence Key, Status, Instances and Expires to Source
		// at 10. Row 0 is expected to hold multi-line cells, with one value per line joined by
		// newlines.
		TableModel t = ((JTable) find(lic, "jTable")).getModel();
		assertEquals(5, t.getRowCount());
		assertEquals("Avaya IP Endpoints", t.getValueAt(0, 1));
		assertEquals("Kq7dV9mZp2XbH4sLwT1eRcYn\nFh3jW8tBx6NqM0gPzA5uEkLs", t.getValueAt(0, 6));
		assertEquals("10\n5", t.getValueAt(0, 8));
		assertTrue(((String) t.getValueAt(0, 9)).startsWith("Never\n"));
		assertEquals("ADI Nodal\nPLDS Nodal", t.getValueAt(0, 10));
		assertNull(t.getValueAt(0, 0));
		// The unlabelled first column is empty for row 0 and reads Expired for row 1, matching row
		// 1's Status column.
		assertEquals("Expired", t.getValueAt(1, 0));
		assertEquals("Expired", t.getValueAt(1, 7));
		// Licensed and In Use both show the reserved count in brackets after the total.
		assertEquals("10 (4 reserved)", t.getValueAt(2, 2));
		assertEquals("6 (2 reserved)", t.getValueAt(2, 3));
		assertEquals("3", t.getValueAt(3, 4));
		// Compared through toString, so this check depends on how AbsoluteTime formats rather than
		// on object equality.
		assertEquals(new AbsoluteTime(1765003600).toString(), t.getValueAt(3, 5).toString());
		assertEquals("Server Edition Upgrade R10", t.getValueAt(4, 1));
	}

	@Test
	public void followsChangesUntilPaused() throws Exception {
		InfoLicenses lic = open(new String[] { "1.0 = 36", "14.12.0 = 20" }); // Linux server in a network
		// On this switch the PLDS status label is hidden and the Linux grace-period label shows
		// instead, and the feature key text has no Host ID.
		assertFalse(label(lic, "jPLDSFileStatusValue").isVisible());
		assertEquals("Smart Card, Serial Number: 12345678", label(lic, "jFeatureKeyDetectedValue").getText());
		assertEquals("Grace Period: 25 days", label(lic, "jLinuxGracePeriod").getText());
		assertEquals("R10.0", label(lic, "jMaxSoftwareUpgradeValue").getText());
		JTable table = (JTable) find(lic, "jTable");
		fixture.standIn.set("14.5.1.2 = 13");
		fixture.standIn.set("14.9.1 = 24");
		// After settle the test expects both changes shown: column 3 is In Use and the grace
		// period drops by one day.
		fixture.settle();
		assertEquals("13", table.getModel().getValueAt(0, 3));
		assertEquals("Grace Period: 24 days", label(lic, "jLinuxGracePeriod").getText());

		// Pausing is expected to freeze both the label and the table model, so the two changes
		// that follow stay hidden until resume.
		fixture.click("PauseResume");
		fixture.standIn.set("14.9.1 = 23");
		fixture.standIn.set("14.5.1.2 = 20");
		fixture.settle();
		assertEquals("Grace Period: 24 days", label(lic, "jLinuxGracePeriod").getText());
		assertEquals("13", table.getModel().getValueAt(0, 3)); // what a repaint shows
		fixture.click("PauseResume"); // Resume
		// Both latest values are expected right after resume, with no further settle call.
		assertEquals("Grace Period: 23 days", label(lic, "jLinuxGracePeriod").getText());
		assertEquals("20", table.getModel().getValueAt(0, 3));
	}

	@Test
	public void columnsFollowVersionAndBranchAndReleasesAreNamed() throws Exception {
		// Each line gives a different switch and so a different header row, pairing lines[i] with
		// headers[i]. The second case has no unlabelled first column, and the third drops Licence
		// Key and adds Source.
		String[] lines = { "version = 13", "version = 5", "3 = 5" };
		String[] headers = { "|Licence Type|Licensed|In Use|Oversubscribed|Last Occurred at|Licence Key|Status|Instances|Expires",
				"Licence Type|Licensed|In Use|Oversubscribed|Last Occurred at|Licence Key|Status|Instances|Expires",
				"|Licence Type|Licensed|In Use|Oversubscribed|Last Occurred at|Status|Instances|Expires|Source" };
		for (int i = 0; i < lines.length; i++) {
			JTable table = (JTable) find(open(new String[] { lines[i] }), "jTable");
			StringBuffer shown = new StringBuffer();
			for (int c = 0; c < table.getColumnCount(); c++)
				shown.append(c > 0 ? "|" : "").append(table.getColumnName(c));
			assertEquals(headers[i], shown.toString());
			// Stops this fixture before the next open replaces the field, since @After sees only
			// the last one.
			stop();
		}
		// getReleaseFromInt is static and needs no fixture; the first two checks show that the
		// second argument adds the .0 suffix.
		assertEquals("R6", InfoLicenses.getReleaseFromInt(2, false));
		assertEquals("R6.0", InfoLicenses.getReleaseFromInt(2, true));
		assertEquals("R9.0 + 2", InfoLicenses.getReleaseFromInt(9, true));
		assertEquals("Unlimited", InfoLicenses.getReleaseFromInt(255, false));
		assertEquals("", InfoLicenses.getReleaseFromInt(1, true));
	}
}
