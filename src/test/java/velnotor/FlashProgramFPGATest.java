package velnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import lan.LAN;

/**
 * ProgramFPGA: reading Intel HEX (.mcs) files, and programming one into a personality of a module
 * over TCP/IP, with the module stand-in (stubs/ModuleChain.java) as the device.
 */
public class FlashProgramFPGATest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String writeFile(List<String> lines) throws IOException
	{
		File file = folder.newFile("test.mcs");
		Files.write(file.toPath(), lines);
		return file.getAbsolutePath();
	}

	private String writeFile(String... lines) throws IOException
	{
		return writeFile(Arrays.asList(lines));
	}

	@Test
	public void readsDataAtExtendedLinearAddressesUpToTheEndRecord() throws Exception
	{
		// 01 02 03 04 at 0; upper address 0001, so AA BB at 0x10000; nothing after the end record.
		String path = writeFile(":0400000001020304F2", ":020000040001F9", ":02000000AABB99", ":00000001FF", ":0400000001020304F2junk");

		byte[] image = ProgramFPGA.readIntelHexFile(path, 0x20000);

		assertEquals(0x10002, image.length);
		assertEquals(1, image[0]);
		assertEquals(4, image[3]);
		assertEquals((byte) 0xFF, image[4]);
		assertEquals((byte) 0xAA, image[0x10000]);
		assertEquals((byte) 0xBB, image[0x10001]);
	}

	@Test
	public void refusesARecordWithABadChecksum() throws Exception
	{
		String path = writeFile(":0400000001020304F3", ":00000001FF");
		try
		{
			ProgramFPGA.readIntelHexFile(path, 0x20000);
			fail("a record with a bad checksum was accepted");
		}
		catch (IOException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("Line 1"));
		}
	}

	@Test(expected = IOException.class)
	public void refusesAFileLargerThanThePersonality() throws Exception
	{
		String path = writeFile(":0400000001020304F2", ":020000040001F9", ":02000000AABB99", ":00000001FF");
		ProgramFPGA.readIntelHexFile(path, 0x10000);
	}

	/**
	 * 300 bytes into personality 1 of a module with 4 sectors of 256 bytes a personality: sectors 4
	 * and 5 are written in chunks, personality 0 stays erased, and the module's checksums agree.
	 */
	@Test(timeout = 120000)
	public void programsAFileIntoAPersonalityOverTcpIp() throws Exception
	{
		int sectorSize = 256;
		byte[] data = new byte[300];
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 7 + 3);
		for (int address = 0; address < data.length; address += 16)
		{
			int n = Math.min(16, data.length - address);
			int sum = n + (address >> 8) + (address & 0xFF);
			StringBuilder record = new StringBuilder(String.format(":%02X%04X00", n, address));
			for (int i = 0; i < n; i++)
			{
				record.append(String.format("%02X", data[address + i] & 0xFF));
				sum += data[address + i] & 0xFF;
			}
			lines.add(record.append(String.format("%02X", -sum & 0xFF)).toString());
		}
		lines.add(":00000001FF");
		byte[] image = ProgramFPGA.readIntelHexFile(writeFile(lines), 4 * sectorSize);

		int port;
		try (ServerSocket s = new ServerSocket(0)) {port = s.getLocalPort();}
		assertTrue("run the tests from the project root", new File("stubs/ModuleChain.java").isFile());
		Process standIn = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ModuleChain.java",
				"--port", "" + port, "--data-port", "0", "--sector-size", "" + sectorSize, "1801:C:3").inheritIO().start();

		boolean comPort = UserPreferences.getComPortIsSelectedByDefault(), tcpip = UserPreferences.getTCPIPIsSelectedByDefault(),
				usb = UserPreferences.getUSBIsSelectedByDefault(), commSim = UserPreferences.getCommSimIsSelectedByDefault(),
				terminal = UserPreferences.getHyperTerminalOn();
		String ip = UserPreferences.getIPAddress();
		try
		{
			waitForPort(port);
			UserPreferences.setComPortIsSelectedByDefault(false);
			UserPreferences.setUSBIsSelectedByDefault(false);
			UserPreferences.setCommSimIsSelectedByDefault(false);
			UserPreferences.setTCPIPIsSelectedByDefault(true);
			UserPreferences.setHyperTerminalOn(false);
			UserPreferences.setIPAddress("127.0.0.1");
			ImportantConstants.updateTheTimeVariables(ImportantConstants.DEFAULT_TIME_PARAMETERS);
			Comms.lAN = new LAN();
			Comms.lAN.connect("127.0.0.1", port, 2000, 1);
			Comms.sendData("@000SAC001");

			assertNull(new ProgramFPGA(null).programImage("001", image, 1 * 4, sectorSize));

			assertEquals(String.format("999MCP%08X", sum(image, 0, 256)), Comms.sendAndReceive("@001MCP00400000100", Comms.CHECKSUM_QUERY));
			assertEquals(String.format("999MCP%08X", sum(image, 256, 44)), Comms.sendAndReceive("@001MCP0050000002C", Comms.CHECKSUM_QUERY));
			assertEquals(String.format("999MCP%08X", 256 * 0xFF), Comms.sendAndReceive("@001MCP00000000100", Comms.CHECKSUM_QUERY));
		}
		finally
		{
			if (Comms.lAN != null) Comms.lAN.closeConnections();
			Comms.lAN = null;
			standIn.destroy();
			standIn.waitFor();
			UserPreferences.setComPortIsSelectedByDefault(comPort);
			UserPreferences.setTCPIPIsSelectedByDefault(tcpip);
			UserPreferences.setUSBIsSelectedByDefault(usb);
			UserPreferences.setCommSimIsSelectedByDefault(commSim);
			UserPreferences.setHyperTerminalOn(terminal);
			UserPreferences.setIPAddress(ip);
		}
	}

	private static long sum(byte[] bytes, int start, int n)
	{
		long sum = 0;
		for (int i = start; i < start + n; i++)
			sum += bytes[i] & 0xFF;
		return sum;
	}

	/** The stand-in is compiled by the source launcher first; wait until it listens. */
	private static void waitForPort(int port) throws Exception
	{
		for (int i = 0; i < 300; i++)
		{
			try (Socket s = new Socket("127.0.0.1", port)) {return;}
			catch (IOException e) {Thread.sleep(100);}
		}
		fail("the module stand-in did not start on port " + port);
	}
}
