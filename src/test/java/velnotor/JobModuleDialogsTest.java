package velnotor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import java.awt.Window;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Operations menu's module dialogs over TCP/IP, as a user opens them for the module selected
 * in the tree, with the module stand-in as a COM1801 (address 1), a COM1849 on its port 2
 * (address 2) and a COM3001 on port 3 of the COM1849 (address 3). The chain is detected once.
 */
public class JobModuleDialogsTest
{
	private static Process standIn;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void detectTheChain() throws Exception
	{
		TestProgram.useTcpIp();
		standIn = TestProgram.startChain("1801:C:3", "1849:A:1:1:2", "3001:A:1:2:3");
		TestProgram.detect();
	}

	@After
	public void closeTheDialogs() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			SetupTree.closeAndDisposeSettingsDialog();
			SetupTree.closeAndDisposeMonitoringDialog();
			SetupTree.closeAndDisposePersonalitiesDialog();
			SetupTree.closeAndDisposeComScopeDialog();
		});
	}

	@AfterClass
	public static void stopTheStandIn() throws Exception
	{
		TestProgram.stop(standIn);
	}

	/** COM1801's own dialog: the noise amplitude (registers 20, 21) set, applied, then set back to 0. */
	@Test(timeout = 60000)
	public void ownSettingsDialogWritesAChangedFieldAndAChangeBackToZero() throws Exception
	{
		Window dialog = open(1, "Settings", "COM1801 SCPC modem Basic Settings");
		JTextField noise = (JTextField) field(SetupInformation.vector.get(0), "noiseAmplitudeTextfield");

		apply(dialog, noise, "4660");
		assertEquals("34", Comms.queryRegister("001", "20"));
		assertEquals("12", Comms.queryRegister("001", "21"));

		apply(dialog, noise, "0");
		assertEquals("00", Comms.queryRegister("001", "20"));
		assertEquals("00", Comms.queryRegister("001", "21"));

		JTextField agc = (JTextField) field(SetupInformation.vector.get(0), "agcResponseTimeTextfield");
		SwingUtilities.invokeAndWait(() -> {
			agc.setText("");
			TestProgram.find(dialog, JButton.class, "Apply").doClick();
		});
		assertEquals("AGC response time out of range", TestProgram.answer());
		TestProgram.waitIdle();
	}

	/** COM3001 has no dialog of its own: the register grid. A bad hex entry writes nothing at all. */
	@Test(timeout = 60000)
	public void genericSettingsDialogWritesATypedRegisterAndRefusesBadHex() throws Exception
	{
		Window dialog = open(3, "Settings", SetupTree.treeNodeArray[2].getVelnoTorDescriptiveName() + " Settings");
		List<JTextField> registers = TestProgram.all(dialog, JTextField.class);

		SwingUtilities.invokeAndWait(() -> {
			registers.get(4).setText("9C");
			registers.get(5).setText("G1");
			TestProgram.find(dialog, JButton.class, "Apply").doClick();
		});
		assertEquals("Invalid Register Value", TestProgram.answer());
		TestProgram.waitIdle();
		assertEquals("00", Comms.queryRegister("003", "04"));

		apply(dialog, registers.get(5), "1");
		assertEquals("9C", Comms.queryRegister("003", "04"));
		assertEquals("01", Comms.queryRegister("003", "05"));
	}

	/** COM1849's own status dialog shows the module's status registers (from 4 on, copies of its registers). */
	@Test(timeout = 60000)
	public void statusDialogOfTheCom1849ShowsTheModulesStatus() throws Exception
	{
		Comms.setRegister("002", "09", "C3");
		Window dialog = open(2, "Status Registers", "TCP to 64bit digital output");
		List<String> shown = new ArrayList<String>();
		for (JLabel label : TestProgram.all(dialog, JLabel.class))
			shown.add(label.getText());
		assertTrue(shown.toString(), shown.contains("Register 09: C3"));
	}

	/** An .mcs of 300 bytes into personality 1 of the COM1801: its first sector holds them, personality 0 none. */
	@Test(timeout = 120000)
	public void personalityProgramWritesTheFileIntoTheFlash() throws Exception
	{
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
		File mcs = folder.newFile("personality.mcs");
		Files.write(mcs.toPath(), lines);
		long sum = 0;
		for (byte b : data)
			sum += b & 0xFF;

		Window personalities = open(1, "Personalities", "COM1801C SCPC modem Personalities");
		SwingUtilities.invokeAndWait(() -> TestProgram.find(personalities, JButton.class, "Program...").doClick());
		Window programming = TestProgram.window("Flash Programming");
		SwingUtilities.invokeAndWait(() -> {
			TestProgram.find(programming, JComboBox.class, null).setSelectedIndex(1);
			TestProgram.find(programming, JTextField.class, null).setText(mcs.getPath());
			TestProgram.find(programming, JButton.class, "Program").doClick();
		});
		assertEquals("Flash Programming Done", TestProgram.answer());
		TestProgram.waitIdle();

		String first = String.format("%03d", SetupTree.treeNodeArray[0].getNoOfSectors());
		assertEquals(String.format("999MCP%08X", sum), Comms.sendAndReceive("@001MCP" + first + "0000012C", Comms.CHECKSUM_QUERY));
		assertEquals(String.format("999MCP%08X", 300 * 0xFF), Comms.sendAndReceive("@001MCP0000000012C", Comms.CHECKSUM_QUERY));
	}

	/** The COM1801's ComScope reads its four traces; the third is the stand-in's square wave. */
	@Test(timeout = 60000)
	public void comScopeShowsTheModulesTraces() throws Exception
	{
		select(1);
		SwingUtilities.invokeAndWait(() -> {
			for (JButton button : TestProgram.all(MainFrame.mainJFrame, JButton.class))
				if ("Show ComScope window for the selected VelnoTor".equals(button.getToolTipText())) button.doClick();
		});
		TestProgram.waitIdle();
		TestProgram.window("COM1801C SCPC modem ComScope");
		int[][] traces = (int[][]) field(SetupTree.treeNodeArray[0], "traces");
		assertEquals(4, traces.length);
		int[] square = new int[128];
		for (int i = 0; i < 128; i++)
			square[i] = i < 64 ? 208 : 48;
		int[] shown = new int[128];
		System.arraycopy(traces[2], 0, shown, 0, 128);
		assertArrayEquals(square, shown);
	}

	/** TCP/IP Reset connects again and finds the module answering. */
	@Test(timeout = 60000)
	public void tcpIpResetSaysTheModuleAnswers() throws Exception
	{
		SwingUtilities.invokeLater(TestProgram.item("TCP/IP Reset")::doClick);
		assertEquals("TCP/IP Reset", TestProgram.answer());
		assertTrue(TestProgram.lastMessage, TestProgram.lastMessage.endsWith("The module at 127.0.0.1 answers."));
	}

	/** Selects the module at that address in the tree, clicks the menu item and returns the dialog it opens. */
	private static Window open(int address, String menuItem, String title) throws Exception
	{
		select(address);
		TestProgram.menu(menuItem);
		TestProgram.waitIdle();
		return TestProgram.window(title);
	}

	private static void select(int address) throws Exception
	{
		JTree tree = TestProgram.find(MainFrame.mainJFrame, JTree.class, null);
		SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(address - 1));
	}

	/** Types the value into the field and presses the dialog's Apply; returns once it was stored. */
	private static void apply(Window dialog, JTextField field, String value) throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			field.setText(value);
			TestProgram.find(dialog, JButton.class, "Apply").doClick();
		});
		TestProgram.waitIdle();
	}

	private static Object field(Object object, String name) throws Exception
	{
		Class<?> type = object.getClass();
		while (true)
		{
			try
			{
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				Object value = field.get(object);
				assertNotNull(name, value);
				return value;
			}
			catch (NoSuchFieldException e)
			{
				type = type.getSuperclass();
			}
		}
	}
}
