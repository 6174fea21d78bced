package velnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Detection over the built-in simulator, as the user runs it: Communication Setup set to
 * simulation "COM-1801", then Operations > Detect ComBlocks.
 */
public class JobSimulatorTest
{
	@Test(timeout = 60000)
	public void detectsTheSimulatedModule() throws Exception
	{
		TestProgram.useSimulator("COM-1801");

		TestProgram.detect();

		assertEquals(1, SetupInformation.getNoOfBlocksInCurrentSetup());
		assertTrue(SetupInformation.vector.get(0) instanceof COM_1801);
		assertEquals("C", SetupInformation.getOption(1));
		assertTrue(SetupTree.treeNodeArray[0].toString(), SetupTree.treeNodeArray[0].toString().startsWith("COM1801"));
	}
}
