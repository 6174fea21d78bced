package velnotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dialog;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

import javax.swing.AbstractButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs that fetch from the vendor's web site, with the stand-in stubs/VendorSite.java offering
 * COM1801C9 (the JVM finds www.devicevendor.example and trusts the stand-in through the hosts file
 * and trust store pom.xml's argLine names), over TCP/IP with the module stand-in: a COM1801 at
 * revision 9 with a COM1801 at revision 3 on its port 1 and a COM1928 on its port 2.
 */
public class JobVendorSiteTest
{
	private static Process vendorSite, standIn;

	@BeforeClass
	public static void startTheStandIns() throws Exception
	{
		assertTrue("run the tests from the project root", new File("stubs/VendorSite.java").isFile());
		vendorSite = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/VendorSite.java",
				"--dir", "target/vendorsite", "COM1801C9").redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// It is compiled and makes its stores first; the JVM reads the trust store at its first HTTPS use.
		for (int i = 0; ; i++)
		{
			try (Socket s = new Socket("127.0.0.1", 443)) {break;}
			catch (IOException e) {if (i > 600) fail("the vendor site stand-in did not start"); Thread.sleep(100);}
		}
		TestProgram.useTcpIp();
		standIn = TestProgram.startChain("1801:C:9", "1801:C:3:1:1", "1928:A:1:1:2");
	}

	@AfterClass
	public static void stopTheStandIns() throws Exception
	{
		TestProgram.stop(standIn);
		if (vendorSite == null) return;
		vendorSite.destroy();
		vendorSite.waitFor();
	}

	/** Help > Specifications fetches the PDF named for the module selected in the tree into the work directory. */
	@Test(timeout = 90000)
	public void theSpecSheetOfTheSelectedModuleIsFetched() throws Exception
	{
		TestProgram.detect();
		JTree tree = TestProgram.find(MainFrame.mainJFrame, JTree.class, null);
		SwingUtilities.invokeAndWait(() -> tree.setSelectionPath(new TreePath(SetupTree.treeNodeArray[2].getPath())));
		TestProgram.menu("Specifications");

		byte[] served = fetch("COM1928.pdf");
		File specSheet = new File(TestProgram.start().workDir, "COM1928.pdf");
		for (int i = 0; !specSheet.isFile() || Files.size(specSheet.toPath()) < served.length; i++)
		{
			if (i > 400) fail(specSheet + " was not fetched");
			Thread.sleep(50);
		}
		assertArrayEquals(served, Files.readAllBytes(specSheet.toPath()));
		// The program then opens it with the desktop's viewer; where there is none it says so.
		for (int i = 0; i < 100; i++)
		{
			Window message = null;
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog && "Specifications".equals(((Dialog) w).getTitle())) message = w;
			if (message != null)
			{
				AbstractButton ok = TestProgram.find(message, AbstractButton.class, "Ok");
				SwingUtilities.invokeAndWait(ok::doClick);
				break;
			}
			Thread.sleep(50);
		}
	}

	/**
	 * With live update on, Detect offers COM1801C9 for the module at revision 3 alone; answered yes,
	 * its first personality holds the .mcs of the zip, and the module at revision 9 stays erased.
	 */
	@Test(timeout = 120000)
	public void aNewerRevisionIsProgrammedOnceTheUserAgrees() throws Exception
	{
		Environment env = TestProgram.start();
		UserPreferences.setLiveFirmwareUpdateIsEnabled(true);
		try
		{
			// what the program does at start-up with live update on
			MainFrame.latestFirmwareRevInfo = env.webSite.findPotentialMcsFiles(env.webSite.downloadAWebPage(WebSite.VENDOR_SITE + "download.html"));
			TestProgram.menu("Detect ComBlocks");
			assertEquals("Live Firmware Update", TestProgram.answer());
			assertEquals("Flash Programming Done", TestProgram.answer());
			TestProgram.waitIdle();
		}
		finally
		{
			UserPreferences.setLiveFirmwareUpdateIsEnabled(false);
			MainFrame.latestFirmwareRevInfo = null;
		}

		long sum = 0;
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(fetch("COM1801C9.zip"))))
		{
			zip.getNextEntry();
			for (String record : new String(zip.readAllBytes(), StandardCharsets.ISO_8859_1).split("\r\n"))
				for (int i = 9; record.startsWith("00", 7) && i < record.length() - 2; i += 2)
					sum += Integer.parseInt(record.substring(i, i + 2), 16);
		}
		assertEquals(String.format("999MCP%08X", sum), Comms.sendAndReceive("@002MCP00000000100", Comms.CHECKSUM_QUERY));
		assertEquals(String.format("999MCP%08X", 256 * 0xFF), Comms.sendAndReceive("@001MCP00000000100", Comms.CHECKSUM_QUERY));

		// The next start clears the download away, but not a file of the user's that merely names it.
		File notes = new File(env.workDir, "COM1801C9.zip.txt");
		Files.write(notes.toPath(), new byte[] {1});
		env.selfCheck.check0();
		assertFalse(new File(env.workDir, "COM1801C9.zip").exists());
		assertTrue(notes.isFile());
	}

	private static byte[] fetch(String name) throws IOException
	{
		try (InputStream in = new URL(WebSite.VENDOR_SITE + name).openStream()) {return in.readAllBytes();}
	}
}
