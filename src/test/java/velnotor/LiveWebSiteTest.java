/*
 * Checks the two rules of live firmware update without a running module.
 * WebSite.findPotentialMcsFiles turns a download page's text into rows of model, option, revision
 * and file name. LiveUpdate.findNewerFirmware then picks from those rows the one that is newer for
 * a module's model, option and revision, or returns null.
 */
package velnotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The live firmware update's rules: which files on the vendor's download page are firmware, and
 * when a listed revision is newer for a module.
 */
public class LiveWebSiteTest {

	@Test
	public void findsEachFirmwareFileLinkedOnThePage() {
		String page = "<html><body><h1>Downloads</h1>\n"
				+ "<a href=\"COM1801A5.zip\">COM1801 option A revision 5</a><br>\n"
				+ "<a href=\"COM1801.pdf\">COM1801 specifications</a><br>\n"
				+ "<a href=\"tools.zip\">Tools</a><br>\n"
				+ "<a href='COM1831BC.zip'>COM1831 option B revision C</a><br>\n"
				+ "COM2204A1.zip is mentioned here but not linked\n"
				+ "<a href=\"COM1801A5.zip\">the same file again</a>\n"
				+ "</body></html>";
		String[][] rows = new WebSite(null).findPotentialMcsFiles(page.toCharArray());
		// Only the two linked firmware zips give rows: the PDF, tools.zip and the unlinked
		// COM2204A1.zip give none, and the repeated COM1801A5.zip gives one row.
		assertEquals(2, rows.length);
		assertArrayEquals(new String[] {"COM1801", "A", "5", "COM1801A5.zip"}, rows[0]);
		assertArrayEquals(new String[] {"COM1831", "B", "C", "COM1831BC.zip"}, rows[1]);
	}

	@Test
	public void aPageWithoutFirmwareGivesNoRows() {
		String page = "<html><body><a href=\"COM1801.pdf\">specifications</a></body></html>";
		assertEquals(0, new WebSite(null).findPotentialMcsFiles(page.toCharArray()).length);
	}

	@Test
	public void onlyAHigherRevisionOfTheSameModelAndOptionIsNewer() {
		String[][] listed = {
				{"COM1801", "A", "5", "COM1801A5.zip"},
				{"COM1801", "B", "9", "COM1801B9.zip"},
				{"COM1831", "A", "9", "COM1831A9.zip"}};
		// Only COM1801 option A at revision 4 gets a newer file; an equal or higher revision,
		// another option or another model gives null.
		assertArrayEquals(listed[0], LiveUpdate.findNewerFirmware(listed, "COM1801", "A", "4"));
		assertNull(LiveUpdate.findNewerFirmware(listed, "COM1801", "A", "5"));
		assertNull(LiveUpdate.findNewerFirmware(listed, "COM1801", "A", "6"));
		assertNull(LiveUpdate.findNewerFirmware(listed, "COM1801", "C", "0"));
		assertNull(LiveUpdate.findNewerFirmware(listed, "COM1804", "A", "0"));
	}

	@Test
	public void theHighestNewerRevisionIsChosenAndLettersFollowDigits() {
		String[][] listed = {
				{"COM1801", "A", "7", "COM1801A7.zip"},
				{"COM1801", "A", "B", "COM1801AB.zip"},
				{"COM1801", "A", "A", "COM1801AA.zip"}};
		// Revision characters order 0-9 before A-Z, so from 6 and from 9 both A and B are newer,
		// and B, the highest, is chosen.
		assertArrayEquals(listed[1], LiveUpdate.findNewerFirmware(listed, "COM1801", "A", "6"));
		assertArrayEquals(listed[1], LiveUpdate.findNewerFirmware(listed, "COM1801", "A", "9"));
	}
}
