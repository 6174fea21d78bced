/*
 * Fills in a VelnoTor_Module for the COM8005 block on the COM8000 platform, with firmware update
 * over four sectors and no status registers.
 */
package velnotor;

/**
 * Descriptor for the COM8005, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_8005 extends VelnoTor_Module
{

	//# COM8005 Constructor
	public COM_8005 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM8005";
		this.velnoTorDescriptiveName = "Signal Delay/Satellite Simulator";
		this.numberOfRegisters       = 12;
		this.numberOfStatusRegisters = 0;
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		// Two traces of 512 each: the first starts at 0 and the second at 512, so they sit end to
		// end without overlap.
		this.comScopeTraceAddress    = new int[]{0, 512};
		this.comScopeTraceLength     = new int[]{512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM8000;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
