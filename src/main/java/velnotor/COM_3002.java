/*
 * Fills in the COM3002 descriptor in its constructor, using fixed register counts and platform
 * plus the revision, option and reply port the caller passes.
 */
package velnotor;

/**
 * Descriptor for the COM3002, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3002 extends VelnoTor_Module
{

	//# COM3002 Constructor
	public COM_3002 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3002";
		this.velnoTorDescriptiveName = "L-band [900 - 1575 MHz] Receiver";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 0;
		// This copies numberOfRegisters, so it stays below that line. The first status register
		// number comes out as 36 although no status registers are counted.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3002;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
