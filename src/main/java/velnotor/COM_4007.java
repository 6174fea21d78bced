/*
 * Fills in a VelnoTor_Module for the COM4007 block, which runs on its own COM4007 platform; the
 * caller supplies revision, option and port.
 */
package velnotor;

/**
 * Descriptor for the COM4007, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_4007 extends VelnoTor_Module
{

	//# COM4007 Constructor
	public COM_4007 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM4007";
		this.velnoTorDescriptiveName = "[2.3 - 2.8 GHz] Quadrature RF Modulator";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 5;
		// Status registers are numbered from 0 here rather than after the 36 registers, so the
		// five are 0 to 4.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM4007;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
