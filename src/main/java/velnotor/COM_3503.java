/*
 * Fills the COM3503 descriptor in one constructor with fixed values and the caller's revision,
 * option and reply port.
 */
package velnotor;

/**
 * Descriptor for the COM3503, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3503 extends VelnoTor_Module
{

	//# COM3503 Constructor
	public COM_3503 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3503";
		this.velnoTorDescriptiveName = "[0.8-2.7 GHz] Transceiver";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 1;
		// This is derived from numberOfRegisters and gives 36 for the single status register. Keep
		// it below that assignment, or it reads the field's earlier value.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3503;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
