/*
 * Opens the IncomingCallRoutes view through ViewerFixture and checks three things: that its table
 * lists the routes, that header clicks leave the row order unchanged, and that a later switch
 * change appears only after Refresh is pressed, not after the fixture settles.
 */
package views;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import main.ViewerFixture;

import org.junit.After;
import org.junit.Test;

public class InfoIncomingCallRoutesTest {

	private ViewerFixture fixture;

	@After
	public void stop() {
		fixture.stop();
	}

	@Test
	public void listsTheRoutesAndRefreshReadsThemAgain() throws Exception {
		fixture = new ViewerFixture(new String[0]);
		SSAInfoPanel panel = fixture.show("IncomingCallRoutes");
		assertTrue(panel instanceof InfoIncomingCallRoutes);
		JTable table = (JTable) ViewerFixture.find(panel, "jTable");
		assertEquals(3, table.getRowCount());
		assertEquals("01865 555100", table.getValueAt(0, 0));
		final JTableHeader header = table.getTableHeader();
		fixture.run(new Runnable() { // two clicks on the header: a sortable table would be descending
			public void run() {
				for (int i = 0; i < 2; i++)
					header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
			}
		});
		// Row 0 is unchanged after both clicks, so the test expects this table not to sort on
		// header clicks.
		assertEquals("01865 555100", table.getValueAt(0, 0));

		fixture.standIn.set("22.0.4.0 = \"01865 555400\"");
		fixture.settle();
		// Still three rows after settle: the view is expected not to follow this change on its
		// own, only when Refresh rereads the routes.
		assertEquals(3, table.getRowCount());
		assertTrue(fixture.button("Refresh").isEnabled());
		fixture.click("Refresh");
		assertEquals(4, table.getRowCount());
		assertEquals("01865 555400", table.getValueAt(3, 0));
	}
}
