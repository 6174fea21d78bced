package velnotor;

/**
 * What ImportantConstants.getVelnoTorParameters knows about a module model and option.
 */
public class VelnoTorParameters
{
	public String velnoTorIDandOption = "";		// e.g. "COM1801C"
	public String minimumCharsThatMatters = "";	// leading characters of the id that select the entry
	public String velnoTorDescriptiveName = "";
	public int numberOfRegisters;				// control registers
	public int numberOfStatusRegisters;
	public int firstStatusRegisterNo;			// register number shown for the first status register
	public boolean canUpdateFirmware;
	public int noOfSectors;						// flash sectors of one personality
	public int sectorSize;						// bytes in one flash sector
	public int[] comScopeTraceAddress;			// start address of each ComScope trace, or null
	public int[] comScopeTraceLength;			// bytes in each ComScope trace, or null
	public VelnoTorPlatform velnoTorPlatform;	// shared platform object, or null
}
