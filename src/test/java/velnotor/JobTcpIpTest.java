package velnotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.TextField;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs over TCP/IP, as a user runs them from the program's menus and terminal, with the
 * module stand-in as a three-level chain: a COM5003 network interface with a COM8001 on port 1
 * and a COM8002 on port 2, and a COM1849 on port 1 of the COM8002. The chain is detected once.
 */
public class JobTcpIpTest
{
	private static Process standIn;

	/** The components that detection repainted from a thread other than the event thread. */
	private static final List<String> offEventThread = Collections.synchronizedList(new ArrayList<String>());

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void detectTheChain() throws Exception
	{
		TestProgram.useTcpIp();
		// Each entry gives a model, option and revision, and for a module below the root the
		// parent's address and the port; "1849:A:1:3:1" therefore sits on port 1 of address 3, the
		// COM8002.
		standIn = TestProgram.startChain("5003:A:1", "8001:A:1:1:1", "8002:A:1:1:2", "1849:A:1:3:1");
		// Swaps in a RepaintManager that records every component marked dirty off the event
		// dispatch thread, so detectionShowsEachModuleInItsPlace can check where detection changed
		// the UI.
		RepaintManager manager = RepaintManager.currentManager(MainFrame.mainJFrame);
		RepaintManager.setCurrentManager(new RepaintManager() {
			@Override
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h)
			{
				// Only the simple class name is kept; the call still goes on to super so painting
				// is unaffected.
				if (!SwingUtilities.isEventDispatchThread()) offEventThread.add(c.getClass().getSimpleName());
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		try
		{
			TestProgram.detect();
		}
		finally
		{
			// The previous manager is restored even when detection throws, so later tests repaint
			// through the usual manager.
			RepaintManager.setCurrentManager(manager);
		}
	}

	@AfterClass
	public static void stopTheStandIn() throws Exception
	{
		TestProgram.stop(standIn);
	}

	@Test
	public void detectionShowsEachModuleInItsPlace()
	{
		String[] ids = {"COM5003", "COM8001", "COM8002", "COM1849"};
		// Each entry is the parent's address, with 0 for the root; for address 4, parents[3] is 3,
		// so its parent node is treeNodeArray[2], the COM8002.
		int[] parents = {0, 1, 1, 3};
		assertEquals(ids.length, SetupInformation.getNoOfBlocks());
		for (int address = 1; address <= ids.length; address++)
		{
			VelnoTorModuleAndDialogs node = SetupTree.treeNodeArray[address - 1];
			assertEquals(ids[address - 1], SetupInformation.getBlockID(address));
			assertEquals(address, node.getAddress());
			assertTrue(node.toString(), node.toString().startsWith(ids[address - 1]));
			// The root at address 1 has no parent in treeNodeArray, so the parent check starts at
			// address 2.
			if (address > 1) assertSame(SetupTree.treeNodeArray[parents[address - 1] - 1], node.getParent());
		}
		// An empty list prints as "[]", so any component named here was repainted off the event
		// thread.
		assertEquals("[]", offEventThread.toString());		// the tree, menus and buttons change on the event thread
	}

	/** The route Sniff and the dialogs take to a module, and the instruments the Functions menu offers. */
	@Test
	public void pathsAndInstrumentAddressesFollowTheChain()
	{
		// The root needs no route; each further hop is a parent's address, "MFW" and the port,
		// ended by ';'. Address 4 goes through port 2 of 001, then port 1 of 003.
		assertEquals("", SetupInformation.getPath(1));
		assertEquals("001MFW1;", SetupInformation.getPath(2));
		assertEquals("001MFW2;003MFW1;", SetupInformation.getPath(4));
		// Both instrument addresses begin with the interface's 001; the COM8001 at 002 answers as
		// the pattern generator and the COM8002 at 003 as the logic analyzer.
		assertEquals("001002A", SetupInformation.findPatternGenerator());
		assertEquals("001003", SetupInformation.findLogicAnalyzer());
		assertEquals("COM5003", LogicAnalyzer.NetworkInterfaceType);
	}

	@Test(timeout = 90000)
	public void importRestoresWhatWasExported() throws Exception
	{
		// The file is given without an extension inside a folder whose name has a dot, so Export
		// appends ".stn" to "chain" itself; Import then opens chain.stn.
		File file = new File(folder.newFolder("settings.d"), "chain");		// typed with no extension
		Comms.setRegister("002", "07", "5A");

		TestProgram.menu("Export");
		TestProgram.choose(file);
		TestProgram.waitIdle();
		// Clearing the register after the export means that reading 5A back can only come from the
		// import.
		Comms.setRegister("002", "07", "00");
		TestProgram.menu("Import");
		TestProgram.choose(new File(file.getPath() + ".stn"));
		TestProgram.waitIdle();

		assertEquals("5A", Comms.queryRegister("002", "07"));
	}

	@Test(timeout = 60000)
	public void aFileSentIsReceivedBack() throws Exception
	{
		// A fixed seed gives the same 1000 bytes on every run.
		byte[] bytes = new byte[1000];
		new Random(11).nextBytes(bytes);
		File sent = folder.newFile("sent.bin");
		File received = new File(folder.getRoot(), "received.bin");
		Files.write(sent.toPath(), bytes);

		TestProgram.menu("Send File");
		Window send = TestProgram.window("Send File Function");
		SwingUtilities.invokeAndWait(() -> {
			TestProgram.find(send, JTextField.class, null).setText(sent.getPath());
			TestProgram.find(send, JButton.class, "Send").doClick();
		});
		assertEquals("File sent successfully", TestProgram.answer());
		while (send.isShowing()) Thread.sleep(50);		// the link is closed once the dialog goes

		TestProgram.menu("Receive File");
		Window receive = TestProgram.window("Receive File Function");
		SwingUtilities.invokeAndWait(() -> {
			// The Receive dialog's field that is 5 columns wide takes the byte count, "1000"; any
			// other text field takes the destination path.
			for (JTextField field : TestProgram.all(receive, JTextField.class))
				field.setText(field.getColumns() == 5 ? "" + bytes.length : received.getPath());
			TestProgram.find(receive, JButton.class, "Receive").doClick();
		});
		assertEquals("Receive completed.", TestProgram.answer());

		assertArrayEquals(bytes, Files.readAllBytes(received.toPath()));
	}

	@Test(timeout = 30000)
	public void theTerminalShowsTheReplyToAQueryAndNoneToACommand() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> MainFrame.setTerminalWindowEnabled(true));
		try
		{
			// Only text appended after this offset is checked, so earlier terminal output cannot
			// match.
			int start = MainFrame.hyperTerminalTextArea.getText().length();
			type("@001GRG03");
			type("@001SRG0305");
			type("@001GRG03");
			String shown = MainFrame.hyperTerminalTextArea.getText().substring(start);
			// The first read may return any two hex digits, since register 03 has not been set
			// yet; the write shows no reply line; the second read must return the 05 just written.
			assertTrue(shown, shown.matches("User:@001GRG03\n@999RGV[0-9A-F]{2}\nUser:@001SRG0305\nUser:@001GRG03\n@999RGV05\n"));
		}
		finally
		{
			// Hides the terminal again even on failure, the state select() leaves for the other
			// tests.
			SwingUtilities.invokeAndWait(() -> MainFrame.setTerminalWindowEnabled(false));
		}
	}

	/** A new Pattern Generator upload folder, set in File > Preferences, is where Send File starts. */
	@Test(timeout = 30000)
	public void sendFileStartsInTheUploadFolderOfThePreferences() throws Exception
	{
		String folderBefore = UserPreferences.getPGdefaultUploadFileDir();
		String uploads = folder.newFolder("uploads").getPath();
		// Closing an open Send File dialog makes the dialog checked below one opened after the
		// preference changed.
		if (MainFrame.sendFileDialog != null) MainFrame.sendFileDialog.closeAndDisposeSendFileDialog();
		try
		{
			// The click is queued without waiting for its handler, so the test thread can find and
			// fill the Preferences window while it shows.
			SwingUtilities.invokeLater(TestProgram.item("Preferences")::doClick);
			Window preferences = TestProgram.window("Preferences");
			SwingUtilities.invokeAndWait(() -> {
				TestProgram.find(preferences, JTextField.class, null).setText(uploads);
				TestProgram.find(preferences, JButton.class, "Ok").doClick();
			});
			TestProgram.waitIdle();

			TestProgram.menu("Send File");
			Window send = TestProgram.window("Send File Function");
			assertEquals(uploads, TestProgram.find(send, JTextField.class, null).getText());
			SwingUtilities.invokeAndWait(() -> TestProgram.find(send, JButton.class, "Cancel").doClick());
		}
		finally
		{
			// Restores the folder so later Send File tests start where they did before.
			UserPreferences.setPGdefaultUploadFileDir(folderBefore);
		}
	}

	/** Each instrument's dialog shows the instrument's registers, and its Settings writes one. */
	@Test(timeout = 60000)
	public void instrumentDialogsShowAndWriteTheirRegisters() throws Exception
	{
		instrument("Pattern Generator", 2);
		instrument("Data Acquisition / Logic Analyzer", 3);
	}

	private static void instrument(String menuItem, int address) throws Exception
	{
		// Three-digit address for Comms; 2 becomes "002".
		String addressString = String.format("%03d", address);
		Comms.setRegister(addressString, "01", "C5");
		TestProgram.menu(menuItem);
		Window dialog = TestProgram.window(menuItem);
		List<String> shown = new ArrayList<String>();
		for (JLabel label : TestProgram.all(dialog, JLabel.class))
			shown.add(label.getText());
		// Passes when some label starts with "00 C5 00 ", showing the C5 just written to register
		// 01 in that row.
		assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("00 C5 00 ")));

		SwingUtilities.invokeAndWait(() -> TestProgram.find(dialog, JButton.class, "Settings").doClick());
		// The settings window's title is the module's descriptive name followed by " Settings".
		Window settings = TestProgram.window(SetupTree.treeNodeArray[address - 1].getVelnoTorDescriptiveName() + " Settings");
		SwingUtilities.invokeAndWait(() -> {
			// The third text field holds register 02, which the assertion below reads back after
			// Apply.
			TestProgram.all(settings, JTextField.class).get(2).setText("7E");
			TestProgram.find(settings, JButton.class, "Apply").doClick();
		});
		TestProgram.waitIdle();
		assertEquals("7E", Comms.queryRegister(addressString, "02"));
		// Closing both windows leaves no dialog open for the next instrument or test.
		SwingUtilities.invokeAndWait(() -> {
			SetupTree.closeAndDisposeSettingsDialog();
			TestProgram.find(dialog, JButton.class, "Close").doClick();
		});
	}

	/** Types the line into the terminal and presses Enter; the field is cleared once it was sent. */
	private static void type(String line) throws Exception
	{
		TextField field = MainFrame.hyperTerminalTextField;
		SwingUtilities.invokeAndWait(() -> field.setText(line));
		// Enter is queued as a key press on the AWT field; the program's handler sends the line
		// and then clears the field.
		SwingUtilities.invokeLater(() -> field.dispatchEvent(
				new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
		// Polls every 25 ms and fails after about 200 polls, roughly five seconds.
		for (int i = 0; !field.getText().isEmpty(); i++)
		{
			if (i > 200) fail("the terminal did not send " + line);
			Thread.sleep(25);
		}
	}
}
