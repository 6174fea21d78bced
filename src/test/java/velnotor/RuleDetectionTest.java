package velnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * Detection's error paths over TCP/IP: no module answering, and a module that answers its
 * identification query with a reply of the wrong length.
 */
public class RuleDetectionTest
{
	@Before
	public void useTcpIp() throws Exception
	{
		TestProgram.useTcpIp();
	}

	/** The module that was detected is gone: the user is told none was found, and the tree is empty. */
	@Test(timeout = 60000)
	public void aDetectionThatFindsNothingSaysSo() throws Exception
	{
		Process standIn = TestProgram.startChain("5003:A:1");
		try
		{
			TestProgram.detect();
			assertEquals("00", Comms.queryRegister("001", "03"));		// this reply must not answer for it once it is gone
		}
		finally
		{
			TestProgram.stop(standIn);
		}

		TestProgram.menu("Detect ComBlocks");
		assertEquals("No ComBlocks Found", TestProgram.answer());
		TestProgram.waitIdle();

		assertEquals(0, SetupInformation.getNoOfBlocksInCurrentSetup());
		assertFalse(TestProgram.item("Send File").isEnabled());		// the COM5003's instruments are gone with it

		// The terminal's Connect finds no module either, and stays offered.
		SwingUtilities.invokeLater(MainFrame.hyperTerminalConnectButton::doClick);
		assertEquals("No ComBlocks Found", TestProgram.answer());
		assertTrue(MainFrame.hyperTerminalConnectButton.isEnabled());
		assertFalse(Comms.isConnected());
	}

	/** The root identifies itself; the module on its port 1 answers "MID80": detection stops there. */
	@Test(timeout = 60000)
	public void aMalformedIdentificationStopsDetection() throws Exception
	{
		List<String> received = Collections.synchronizedList(new ArrayList<String>());
		try (ServerSocket server = new ServerSocket(TestProgram.CONTROL_PORT, 1, InetAddress.getByName("127.0.0.1")))
		{
			Thread module = new Thread(() -> {
				try (Socket link = server.accept())
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), "US-ASCII"));
					OutputStream out = link.getOutputStream();
					for (String line; (line = in.readLine()) != null; )
					{
						received.add(line);
						if (line.equals("@001GMI")) out.write("@999MID5003A13\r\n".getBytes("US-ASCII"));
						if (line.equals("@002GMI")) out.write("@999MID80\r\n".getBytes("US-ASCII"));
					}
				}
				catch (IOException e)
				{
					// the program closed the link
				}
			});
			module.start();

			TestProgram.menu("Detect ComBlocks");
			assertEquals("VelnoTor Identification Failure", TestProgram.answer());
			TestProgram.waitIdle();
			Comms.closeConnections2();
			module.join(5000);
		}
		assertEquals("@002GMI", received.get(received.size() - 1));
	}
}
