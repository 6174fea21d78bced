package velnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.File;
import java.io.FileWriter;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Preferences written at exit are read back at the next start; a missing or damaged file gives
 * the defaults. Environment has no constructor that builds less than the whole program, so the
 * tests use the program TestProgram starts (under Xvfb) with its work directory in a temporary
 * folder.
 */
public class PrefsUserPreferencesTest {

	private static Environment env;

	@BeforeClass
	public static void startTheProgramInATemporaryHome() throws Exception {
		env = TestProgram.start();
	}

	private static File preferencesFile() {
		return new File(env.workDir, "userpreferences.ini");
	}

	@Test
	public void preferencesSavedAtExitAreReadAtTheNextStart() {
		UserPreferences.setComPortIsSelectedByDefault(false);
		UserPreferences.setTCPIPIsSelectedByDefault(true);
		UserPreferences.setIPAddress("127.0.0.1");
		UserPreferences.setMainFrameDimension(new Dimension(1024, 700));
		env.userPreferences.saveUserpreferences();

		// What the running program holds is lost at exit.
		UserPreferences.setComPortIsSelectedByDefault(true);
		UserPreferences.setTCPIPIsSelectedByDefault(false);
		UserPreferences.setIPAddress("127.0.0.2");
		UserPreferences.setMainFrameDimension(new Dimension(640, 480));

		new UserPreferences(env).loadUserpreferences();

		assertTrue(UserPreferences.getTCPIPIsSelectedByDefault());
		assertFalse(UserPreferences.getComPortIsSelectedByDefault());
		assertEquals("127.0.0.1", UserPreferences.getIPAddress());
		assertEquals(new Dimension(1024, 700), UserPreferences.getMainFrameDimension());
	}

	@Test
	public void aMissingFileGivesTheDefaults() {
		UserPreferences.setComPortIsSelectedByDefault(false);
		UserPreferences.setTCPIPIsSelectedByDefault(true);
		UserPreferences.setIPAddress("127.0.0.1");
		preferencesFile().delete();

		new UserPreferences(env).loadUserpreferences();

		assertDefaults();
	}

	@Test
	public void aDamagedFileGivesTheDefaults() throws Exception {
		FileWriter writer = new FileWriter(preferencesFile());
		writer.write("ComPortIsSelectedByDefault\tfalse\r\nTCPIPIsSelectedByDefault\ttrue\r\nIPAddress\t127.0.0.1\r\nMainFrameWidth\twide\r\n");
		writer.close();

		new UserPreferences(env).loadUserpreferences();

		assertDefaults();
	}

	private static void assertDefaults() {
		assertTrue(UserPreferences.getComPortIsSelectedByDefault());
		assertFalse(UserPreferences.getTCPIPIsSelectedByDefault());
		assertEquals("COM1", UserPreferences.getComPort());
		assertEquals("172.16.1.128", UserPreferences.getIPAddress());
		assertNull(UserPreferences.getCommSim());
		assertFalse(UserPreferences.getLiveFirmwareUpdateIsEnabled());
		assertEquals(new Dimension(800, 600), UserPreferences.getMainFrameDimension());
	}
}
