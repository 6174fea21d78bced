/*
 * Builds the COM3011 descriptor with firmware update enabled, a sector count and scope trace
 * buffers, alongside the caller's revision, option and reply port.
 */
package velnotor;

/**
 * Descriptor for the COM3011, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3011 extends VelnoTor_Module
{

	//# COM3011 Constructor
	public COM_3011 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3011";
		this.velnoTorDescriptiveName = "[20MHz - 3GHz] receiver / SDR platform";
		this.numberOfRegisters       = 72;
		this.numberOfStatusRegisters = 11;
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 13;
		// Three traces are laid end to end, each starting at the previous address plus its 512
		// length: 0, 512 and 1024, ending at 1536. The two arrays pair by index.
		this.comScopeTraceAddress    = new int[]{0, 512, 1024};
		this.comScopeTraceLength     = new int[]{512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM3011;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
