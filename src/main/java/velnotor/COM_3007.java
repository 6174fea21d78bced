/*
 * Builds the COM3007 descriptor in its constructor from fixed register data and the revision,
 * option and reply port handed in.
 */
package velnotor;

/**
 * Descriptor for the COM3007, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3007 extends VelnoTor_Module
{

	//# COM3007 Constructor
	public COM_3007 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3007";
		this.velnoTorDescriptiveName = "[2.3 - 2.8 GHz] Receiver";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 1;
		// The 36-register receivers above start status numbering at the register count, but this
		// block numbers its one status register from 0.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3007;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
