/*
 * Writes small Intel HEX files into a temporary folder and reads them with
 * ProgramFPGA.readIntelHexFile. The tests cover extended linear addresses, bytes that no record
 * writes, the end record, checksum errors and the size limit.
 */
package velnotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ProgramFPGA: reading Intel HEX (.mcs) files. Programming one into a personality is a job of
 * JobModuleDialogsTest.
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

		// The image ends just past the highest byte written, 0x10001 + 1, and not at the 0x20000
		// limit.
		assertEquals(0x10002, image.length);
		assertEquals(1, image[0]);
		assertEquals(4, image[3]);
		// A byte that no record writes reads as 0xFF.
		assertEquals((byte) 0xFF, image[4]);
		assertEquals((byte) 0xAA, image[0x10000]);
		assertEquals((byte) 0xBB, image[0x10001]);
	}

	@Test
	public void refusesARecordWithABadChecksum() throws Exception
	{
		// The record's bytes add up to 0x0E, so its checksum is 0x100 - 0x0E = 0xF2; F3 is one
		// off.
		String path = writeFile(":0400000001020304F3", ":00000001FF");
		try
		{
			ProgramFPGA.readIntelHexFile(path, 0x20000);
			fail("a record with a bad checksum was accepted");
		}
		catch (IOException e)
		{
			// The message names the failing line, counted from 1.
			assertTrue(e.getMessage(), e.getMessage().contains("Line 1"));
		}
	}

	@Test(expected = IOException.class)
	public void refusesAFileLargerThanThePersonality() throws Exception
	{
		// The data reaches 0x10001, which is past a limit of 0x10000.
		String path = writeFile(":0400000001020304F2", ":020000040001F9", ":02000000AABB99", ":00000001FF");
		ProgramFPGA.readIntelHexFile(path, 0x10000);
	}
}
