package velnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Detection over the COM port: socat links the pseudo-terminal /dev/ttyUSB0, which the program
 * opens as ttyUSB0, with a second one the module stand-in serves, a COM1801 with a COM1849 on
 * port 2 and a COM3001 on port 3 of the COM1849.
 */
public class JobComPortTest
{
	private static final Path TTY = Paths.get("/dev/ttyUSB0");
	private static Process socat, standIn;
	private static String comPort;
	private static boolean comPortSelected;

	@BeforeClass
	public static void linkThePort() throws Exception
	{
		TestProgram.start();
		comPort = UserPreferences.getComPort();
		comPortSelected = UserPreferences.getComPortIsSelectedByDefault();
		// Failing here means the test never takes over a device or link that already exists.
		assertFalse(TTY + " is in use", Files.exists(TTY));
		// The process id keeps the link name distinct for each JVM.
		Path pty = Paths.get(System.getProperty("java.io.tmpdir"), "velnotor-pty-" + ProcessHandle.current().pid());
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + TTY, "pty,raw,echo=0,link=" + pty)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// Polls every 50 ms for about five seconds, and fails at once if socat exits.
		for (int i = 0; !Files.exists(TTY) || !Files.exists(pty); i++)
		{
			if (i > 100 || !socat.isAlive()) fail("socat did not link " + TTY);
			Thread.sleep(50);
		}
		standIn = TestProgram.startChain("--pty", pty.toString(), "1801:C:3", "1849:A:1:1:2", "3001:A:1:2:3");
	}

	@AfterClass
	public static void unlinkThePort() throws Exception
	{
		TestProgram.stop(standIn);
		if (socat != null)
		{
			socat.destroy();
			socat.waitFor();
		}
		// Puts back the preferences read in linkThePort.
		UserPreferences.setComPort(comPort);
		UserPreferences.setComPortIsSelectedByDefault(comPortSelected);
	}

	@Test(timeout = 60000)
	public void detectionShowsTheChain() throws Exception
	{
		TestProgram.useComPort("ttyUSB0");

		TestProgram.detect();

		String[] ids = {"COM1801", "COM1849", "COM3001"};
		assertEquals(ids.length, SetupInformation.getNoOfBlocks());
		for (int address = 1; address <= ids.length; address++)
			assertEquals(ids[address - 1], SetupInformation.getBlockID(address));
		// Each node is the parent of the next, so the three modules form a chain rather than
		// siblings.
		assertSame(SetupTree.treeNodeArray[0], SetupTree.treeNodeArray[1].getParent());
		assertSame(SetupTree.treeNodeArray[1], SetupTree.treeNodeArray[2].getParent());
	}
}
