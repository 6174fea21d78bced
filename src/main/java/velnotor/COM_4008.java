/*
 * Fills in a VelnoTor_Module for the COM4008 block on the COM4002 platform, with its register
 * counts fixed and the revision, option and port from the caller.
 */
package velnotor;

/**
 * Descriptor for the COM4008, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_4008 extends VelnoTor_Module
{

	//# COM4008 Constructor
	public COM_4008 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM4008";
		this.velnoTorDescriptiveName = "850 MHz - 1.6 GHz Modulator";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 2;
		// Status numbering continues after the register count, so the two status registers are 36
		// and 37.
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
