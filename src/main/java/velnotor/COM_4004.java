/*
 * Builds the COM4004 descriptor with seven registers, no status registers and no firmware update,
 * plus the revision, option and reply port the caller passes.
 */
package velnotor;

/**
 * Descriptor for the COM4004, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_4004 extends VelnoTor_Module
{

	//# COM4004 Constructor
	public COM_4004 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM4004";
		this.velnoTorDescriptiveName = "70 MHz IF Modulator";
		this.numberOfRegisters       = 7;
		this.numberOfStatusRegisters = 0;
		// This is taken from numberOfRegisters, so it comes to 7, not the 36 of most blocks here.
		// Keep it below that line.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM4004;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
