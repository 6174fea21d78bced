/*
 * Fills the COM3005 descriptor with fixed values plus the caller's revision, option and reply
 * port, all assigned in the constructor.
 */
package velnotor;

/**
 * Descriptor for the COM3005, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3005 extends VelnoTor_Module
{

	//# COM3005 Constructor
	public COM_3005 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3005";
		this.velnoTorDescriptiveName = "Cellular band [800 - 1000 MHz] receiver";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 0;
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		// Shares the COM3002 platform constant, as COM3003 and COM3006 do, instead of using a
		// constant named after this block.
		this.velnoTorPlatform        = ImportantConstants.COM3002;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
