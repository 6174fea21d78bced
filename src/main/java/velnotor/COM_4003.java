/*
 * Sets up the COM4003 descriptor in a single constructor, using fixed values and the caller's
 * revision, option and reply port.
 */
package velnotor;

/**
 * Descriptor for the COM4003, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_4003 extends VelnoTor_Module
{

	//# COM4003 Constructor
	public COM_4003 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM4003";
		this.velnoTorDescriptiveName = "1500 - 1740 MHz Modulator";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 2;
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		// Shares the COM4002 platform constant with the COM4002 descriptor rather than using one
		// named after this block.
		this.velnoTorPlatform        = ImportantConstants.COM4002;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
