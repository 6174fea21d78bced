package velnotor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

/**
 * Writes an FPGA configuration file (.mcs, Intel HEX) into one personality of a module's flash.
 * Personality k occupies the sectors k*noOfSectors ... (k+1)*noOfSectors-1. Each sector the file
 * needs is erased (EFS), written in chunks of at most 128 bytes (WFS) and then compared with the
 * module's checksum of it (MCP). The whole file is read and checked before anything is erased, so
 * a bad file never touches the flash.
 */
public class ProgramFPGA
{
	/** Largest number of data bytes one WFS command carries. */
	private static final int MAX_BYTES_PER_WRITE = 128;

	private Environment env;

	public ProgramFPGA(Environment env_in)
	{
		env = env_in;
	}

	/**
	 * Programs an .mcs file into a personality of the module at addressString and tells the user
	 * how it went: a progress dialog with Cancel while it runs, then a modal dialog saying that it
	 * succeeded or why it did not. Runs for a while and shows modal dialogs, so call it from a
	 * worker thread, never from the event thread.
	 * @param addressString the module's chain address, three digits ("001")
	 * @param mcsFilePath path of the Intel HEX file
	 * @param personality personality number, 0 for the first
	 * @param noOfSectors flash sectors per personality (getVelnoTorParameters' noOfSectors)
	 * @param sectorSize bytes per sector (getVelnoTorParameters' sectorSize)
	 * @return true when the file is in the flash and every sector's checksum agrees
	 */
	public boolean programMcsFile(String addressString, String mcsFilePath, int personality, int noOfSectors, int sectorSize)
	{
		byte[] image;
		String problem;

		if (noOfSectors <= 0 || sectorSize <= 0)
		{
			showResult(false, "This module has no flash sectors to program.");
			return false;
		}
		try
		{
			image = readIntelHexFile(mcsFilePath, noOfSectors * sectorSize);
		}
		catch (IOException e)
		{
			showResult(false, "Nothing was written. " + e.getMessage());
			return false;
		}
		if (image.length == 0)
		{
			showResult(false, "Nothing was written. The file holds no data.");
			return false;
		}
		try
		{
			problem = programImage(addressString, image, personality * noOfSectors, sectorSize);
		}
		catch (Exception e)
		{
			MultiPurposeDialog.hide();
			MiscUsefulMethods.handleException(e, MainFrame.mainJFrame);
			return false;
		}
		if (problem != null)
		{
			showResult(false, problem);
			return false;
		}
		showResult(true, "Personality " + personality + " of the module at address " + addressString
				+ " now holds " + new File(mcsFilePath).getName() + " (" + image.length + " bytes).");
		return true;
	}

	/**
	 * Reads an Intel HEX file into a flash image: data records (00) at their address, extended
	 * linear address records (04) giving the upper 16 address bits, and the end record (01). Bytes
	 * the file does not give are FF, as in erased flash. The image runs from address 0 to the last
	 * byte the file gives.
	 * @param mcsFilePath path of the file
	 * @param maxSize bytes of flash available; a file reaching past it is refused
	 * @throws IOException when the file can't be read, a record is malformed or has a wrong
	 * checksum, a record type is not one of the three above, there is no end record, or the data
	 * does not fit in maxSize; the message says which
	 */
	public static byte[] readIntelHexFile(String mcsFilePath, int maxSize) throws IOException
	{
		byte[] image = new byte[maxSize];
		Arrays.fill(image, (byte) 0xFF);
		int imageLength = 0;
		int upperAddress = 0;
		boolean endFound = false;
		int lineNo = 0;
		String line;

		try (BufferedReader reader = new BufferedReader(new FileReader(mcsFilePath)))
		{
			while (!endFound && (line = reader.readLine()) != null)
			{
				lineNo++;
				line = line.trim();
				if (line.length() == 0) continue;

				int[] record = parseRecord(line);
				if (record == null)
					throw new IOException("Line " + lineNo + " of the file is not a valid Intel HEX record (format or checksum).");

				int count = record[0];
				int offset = (record[1] << 8) | record[2];
				int type = record[3];
				if (type == 0x00)
				{
					for (int i = 0; i < count; i++)
					{
						long address = (long) upperAddress + offset + i;
						if (address >= maxSize)
							throw new IOException("The file is larger than the " + maxSize + " bytes of the personality's sectors.");
						image[(int) address] = (byte) record[4 + i];
						imageLength = Math.max(imageLength, (int) address + 1);
					}
				}
				else if (type == 0x01)
					endFound = true;
				else if (type == 0x04 && count == 2)
					upperAddress = ((record[4] << 8) | record[5]) << 16;
				else
					throw new IOException("Line " + lineNo + " of the file holds an unsupported Intel HEX record (type " + String.format("%02X", type) + ").");
			}
		}
		if (!endFound)
			throw new IOException("The file has no Intel HEX end record; it may be incomplete.");
		return Arrays.copyOf(image, imageLength);
	}

	/**
	 * Turns one record ":LLAAAATT<data>CC" into its bytes, or null when the line is not a record,
	 * its length does not match LL, or its bytes do not sum to 0 modulo 256.
	 */
	private static int[] parseRecord(String line)
	{
		if (line.charAt(0) != ':' || line.length() < 11 || line.length() % 2 == 0) return null;
		int[] bytes = new int[(line.length() - 1) / 2];
		int sum = 0;
		try
		{
			for (int i = 0; i < bytes.length; i++)
			{
				bytes[i] = Integer.parseInt(line.substring(1 + 2 * i, 3 + 2 * i), 16);
				sum += bytes[i];
			}
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		if (bytes[0] + 5 != bytes.length || (sum & 0xFF) != 0) return null;
		return bytes;
	}

	/**
	 * Erases, writes and checks the sectors that image needs, starting at sector firstSector,
	 * showing progress with Cancel. Runs off the event thread.
	 * @return null when every sector's checksum agrees with the image, else why it stopped
	 * @throws Exception what Comms.sendAndReceive throws
	 */
	public String programImage(String addressString, byte[] image, int firstSector, int sectorSize) throws Exception
	{
		int noOfSectorsUsed = (image.length + sectorSize - 1) / sectorSize;
		String reply;

		MultiPurposeDialog.createMultiPurposeDialog(false, "Flash Programming", "Programming the module at address " + addressString + "...",
				false, new String[] {"Cancel"}, false, MultiPurposeDialog.HOURGLASS_ICON, true, 0, image.length, MainFrame.mainJFrame);

		for (int s = 0; s < noOfSectorsUsed; s++)
		{
			int sector = firstSector + s;
			int sectorStart = s * sectorSize;
			int bytesInSector = Math.min(sectorSize, image.length - sectorStart);

			MultiPurposeDialog.setMessage("Programming the module at address " + addressString + "...\nSector " + (s + 1) + " of " + noOfSectorsUsed);

			reply = Comms.sendAndReceive(String.format("@%sEFS%03d", addressString, sector), Comms.ERASE_FILE_SECTOR);
			if (!reply.startsWith("999EFS"))
				return stop("Sector " + sector + " could not be erased (no answer). The personality is incomplete.");

			for (int offset = 0; offset < bytesInSector; offset += MAX_BYTES_PER_WRITE)
			{
				if (MultiPurposeDialog.isCanceled())
					return stop("Programming cancelled. The personality is incomplete and should be programmed again.");

				int n = Math.min(MAX_BYTES_PER_WRITE, bytesInSector - offset);
				StringBuilder command = new StringBuilder(String.format("@%sWFS%03d%08X", addressString, sector, offset));
				for (int i = 0; i < n; i++)
					command.append(String.format("%02X", image[sectorStart + offset + i] & 0xFF));

				reply = Comms.sendAndReceive(command.toString(), Comms.MEMORY_PROG);
				if (!reply.startsWith("999WFS"))
					return stop("Sector " + sector + " was not written (no answer at offset " + offset + "). The personality is incomplete.");
				MultiPurposeDialog.setProgress(sectorStart + offset + n);
			}

			long expected = 0;
			for (int i = 0; i < bytesInSector; i++)
				expected += image[sectorStart + i] & 0xFF;
			expected &= 0xFFFFFFFFL;

			reply = Comms.sendAndReceive(String.format("@%sMCP%03d%08X", addressString, sector, bytesInSector), Comms.CHECKSUM_QUERY);
			long actual = -1;
			if (reply.startsWith("999MCP") && reply.length() >= 14)
			{
				try {actual = Long.parseLong(reply.substring(6, 14), 16);} catch (NumberFormatException e) {}
			}
			if (actual != expected)
				return stop("Checksum mismatch in sector " + sector + ": the module has " + (actual < 0 ? "none" : String.format("%08X", actual))
						+ ", the file " + String.format("%08X", expected) + ". The personality is not valid.");
		}
		MultiPurposeDialog.hide();
		return null;
	}

	/** Closes the progress dialog and hands back the reason. */
	private static String stop(String reason)
	{
		MultiPurposeDialog.hide();
		return reason;
	}

	/** Says, in a modal dialog, that programming succeeded or why it failed. */
	private static void showResult(boolean succeeded, String message)
	{
		MultiPurposeDialog.createMultiPurposeDialog(true, succeeded ? "Flash Programming Done" : "Flash Programming Failed",
				MiscUsefulMethods.putInLineBreaks(message, 40), !succeeded, new String[] {"Ok"}, !succeeded,
				succeeded ? MultiPurposeDialog.INFORMATION_ICON : MultiPurposeDialog.ERROR_ICON, false, 0, 0, MainFrame.mainJFrame);
	}
}
