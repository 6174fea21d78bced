/*
 * Sets up the COM3003 descriptor from fixed values and the caller's revision, option and reply
 * port, all in one constructor.
 */
package velnotor;

/**
 * Descriptor for the COM3003, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3003 extends VelnoTor_Module
{

	//# COM3003 Constructor
	public COM_3003 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3003";
		this.velnoTorDescriptiveName = "L-band [1500 - 1740 MHz] Receiver";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 0;
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		// Uses the COM3002 platform constant rather than one named after this block, so it reports
		// the same platform value as the COM3002 descriptor.
		this.velnoTorPlatform        = ImportantConstants.COM3002;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
