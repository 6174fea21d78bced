package velnotor;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A register the module holds is shown in the module's own settings dialog as the entry it
 * stands for. Over TCP/IP with the module stand-in: a COM1801 with a
 * COM1928 on its port 1 and a COM1808 on its port 2; the register is written, then Operations >
 * Settings is opened for the module selected in the tree.
 */
public class RuleSettingsReadBackTest
{
	private static Process standIn;

	@BeforeClass
	public static void detectTheModules() throws Exception
	{
		TestProgram.useTcpIp();
		standIn = TestProgram.startChain("1801:C:3", "1928:A:1:1:1", "1808:A:1:1:2");
		TestProgram.detect();
	}

	@AfterClass
	public static void stopTheStandIn() throws Exception
	{
		SwingUtilities.invokeAndWait(SetupTree::closeAndDisposeSettingsDialog);
		TestProgram.stop(standIn);
	}

	/** Register 85 bits 6:4 hold the list index of the demodulator output, as set_creg85 writes it. */
	@Test(timeout = 60000)
	public void register85OutputCodesFourAndFiveShowTheirOwnEntries() throws Exception
	{
		assertEquals(4, shownEntry(1, "85", "40", "demodOutputSelectionComboBox"));
		assertEquals(5, shownEntry(1, "85", "50", "demodOutputSelectionComboBox"));
	}

	/** Register 71: bits 3:0 the modulation code (entry code + 1), bit 4 the spectrum inversion. */
	@Test(timeout = 60000)
	public void register71ModulationWithSpectrumInversionOn() throws Exception
	{
		assertEquals(2, shownEntry(2, "71", "11", "modulationComboBox"));
	}

	/** COM1808 registers 24-27: the symbol rate as an unsigned fraction of the tx clock (1-5: 160 MHz). */
	@Test(timeout = 60000)
	public void com1808SymbolRateOfHalfTheTxClock() throws Exception
	{
		String[] registers = {"01", "01", "02", "20", "04", "20", "24", "00", "25", "00", "26", "00", "27", "80"};
		for (int i = 0; i < registers.length; i += 2)
			Comms.setRegister("003", registers[i], registers[i + 1]);
		assertEquals("80000000", ((JTextField) shownField(3, "modSymbolRateTextfield")).getText());
	}

	/** Writes the register, opens the settings of the module at that address, returns the entry shown. */
	private static int shownEntry(int address, String register, String value, String comboBox) throws Exception
	{
		Comms.setRegister(String.format("%03d", address), register, value);
		return ((JComboBox) shownField(address, comboBox)).getSelectedIndex();
	}

	/** Opens the settings of the module at that address and returns the field of that name. */
	private static Object shownField(int address, String name) throws Exception
	{
		JTree tree = TestProgram.find(MainFrame.mainJFrame, JTree.class, null);
		SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(address - 1));
		TestProgram.menu("Settings");
		TestProgram.waitIdle();
		Object module = SetupInformation.vector.get(address - 1);
		Field field = module.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(module);
	}
}
