/*
 * Fills in a VelnoTor_Module with fixed values for the COM4005 block, taking only the revision,
 * firmware option and answering port from the caller.
 */
package velnotor;

/**
 * Descriptor for the COM4005, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_4005 extends VelnoTor_Module
{

	//# COM4005 Constructor
	public COM_4005 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM4005";
		this.velnoTorDescriptiveName = "Cellular Band [800 -1000 MHz] Quadrature RF Modulator";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 2;
		// Status registers are numbered on from the 36 registers, so the two status registers are
		// 36 and 37.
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
