/*
 * Constructs the COM3008 descriptor with five registers, one status register and no firmware
 * update, together with the revision, option and reply port from the caller.
 */
package velnotor;

/**
 * Descriptor for the COM3008, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3008 extends VelnoTor_Module
{

	//# COM3008 Constructor
	public COM_3008 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3008";
		this.velnoTorDescriptiveName = "Dual Analog to Digital Converter";
		this.numberOfRegisters       = 5;
		this.numberOfStatusRegisters = 1;
		// The single status register is numbered 0 here, not 5, which it would be if this were
		// taken from numberOfRegisters.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3008;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
