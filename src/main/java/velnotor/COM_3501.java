/*
 * Constructs the COM3501 descriptor from fixed counts and platform plus the revision, option and
 * reply port the caller supplies.
 */
package velnotor;

/**
 * Descriptor for the COM3501, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3501 extends VelnoTor_Module
{

	//# COM3501 Constructor
	public COM_3501 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3501";
		this.velnoTorDescriptiveName = "UHF Transceiver";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 1;
		// This is placed after the 36 registers, so the one status register is numbered 36. It
		// depends on numberOfRegisters being set on the line above first.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3501;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
