/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register and sector values on
 * the COM1400 platform, with no trace arrays, then stores the caller's values and enables basic
 * settings.
 */
package velnotor;

/**
 * Descriptor for the COM1410, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1410 extends VelnoTor_Module
{

	//# COM1410 Constructor
	public COM_1410 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1410";
		this.velnoTorDescriptiveName = "Error Correction Encoder, LDPC + Long BCH code";
		this.numberOfRegisters       = 6;
		this.numberOfStatusRegisters = 4;
		// Status numbering starts at 0 rather than after the six registers.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		this.velnoTorPlatform        = ImportantConstants.COM1400;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
