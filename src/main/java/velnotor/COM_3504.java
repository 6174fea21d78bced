/*
 * Sets up the COM3504 descriptor with nineteen registers, one status register and no firmware
 * update, plus the caller's revision, option and reply port.
 */
package velnotor;

/**
 * Descriptor for the COM3504, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3504 extends VelnoTor_Module
{

	//# COM3504 Constructor
	public COM_3504 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3504";
		this.velnoTorDescriptiveName = "Dual Analog <-> Digital Conversions";
		this.numberOfRegisters       = 19;
		this.numberOfStatusRegisters = 1;
		// Its status register is numbered 0 rather than 19, which it would be if this were taken
		// from the register count above.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3504;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
