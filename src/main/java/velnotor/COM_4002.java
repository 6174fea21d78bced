/*
 * Constructs the COM4002 descriptor with fixed register counts and platform plus the revision,
 * option and reply port from the caller.
 */
package velnotor;

/**
 * Descriptor for the COM4002, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_4002 extends VelnoTor_Module
{

	//# COM4002 Constructor
	public COM_4002 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM4002";
		this.velnoTorDescriptiveName = "950 MHz - 1.45 GHz Modulator";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 2;
		// This reads numberOfRegisters, so it yields 36 for the first of two status registers and
		// must stay after that assignment.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM4002;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
