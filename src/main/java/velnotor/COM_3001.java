/*
 * Builds the COM3001 descriptor in one constructor, combining fixed register counts and platform
 * with the revision, option and reply port the caller passes in.
 */
package velnotor;

/**
 * Descriptor for the COM3001, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3001 extends VelnoTor_Module
{

	//# COM3001 Constructor
	public COM_3001 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3001";
		this.velnoTorDescriptiveName = "Dual Band 915 MHz/2.4 GHz Receiver";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 0;
		// This reads numberOfRegisters, so it must follow that line. Here it comes to 36, while
		// the status register count is zero.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3001;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
