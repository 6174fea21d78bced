package velnotor;

/**
 * The hardware platform a module is built on. ImportantConstants holds one shared object per
 * platform and fills it in defineVelnoTorHardwarePlatforms; a module's flash sector count is
 * fpgaConfigFileSize / sectorSize + 1 (see ImportantConstants.getVelnoTorParameters).
 */
public class VelnoTorPlatform
{
	public String velnoTorHardwareModule;	// platform model, e.g. "COM1800"
	public boolean fpgaBased;				// true if the platform loads an FPGA configuration
	public int noOfPersonalities;			// number of FPGA configurations the flash holds
	public int fpgaConfigFileSize;			// bytes in one FPGA configuration file
	public int sectorSize;					// bytes in one flash sector (0 when there is no flash)
	public int fpgaConfigDelay;				// ms the FPGA needs to load a configuration
}
