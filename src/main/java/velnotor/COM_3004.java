/*
 * Constructs the COM3004 descriptor, storing fixed counts and the platform alongside the revision,
 * option and reply port given by the caller.
 */
package velnotor;

/**
 * Descriptor for the COM3004, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3004 extends VelnoTor_Module
{

	//# COM3004 Constructor
	public COM_3004 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3004";
		this.velnoTorDescriptiveName = "IF receiver [20 - 90 MHz]";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 0;
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		// Firmware update is turned off here, and the sector count below is set to zero alongside
		// it.
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3004;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
