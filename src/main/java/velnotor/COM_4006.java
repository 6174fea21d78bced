/*
 * Fills in a VelnoTor_Module with fixed values for the COM4006 block; only the revision, firmware
 * option and answering port come from the caller.
 */
package velnotor;

/**
 * Descriptor for the COM4006, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_4006 extends VelnoTor_Module
{

	//# COM4006 Constructor
	public COM_4006 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM4006";
		this.velnoTorDescriptiveName = "PCS Frequency Band [1850 - 2050] Quadrature Modulation & Frequency Synthesizer";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 2;
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		// With this false, LiveUpdate.investigateSetupAndUpdateFirmware skips the module, so the
		// sector count can stay 0.
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM4002;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
