/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register and sector values,
 * without trace arrays, then stores the caller's revision, firmware option and reply port and
 * turns basic settings on.
 */
package velnotor;

/**
 * Descriptor for the COM1209, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1209 extends VelnoTor_Module
{

	//# COM1209 Constructor
	public COM_1209 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1209";
		this.velnoTorDescriptiveName = "Error Correction Decoder, LDPC + Long BCH code";
		this.numberOfRegisters       = 4;
		this.numberOfStatusRegisters = 8;
		// Status numbering starts at 0 rather than after the four registers.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 15;
		this.velnoTorPlatform        = ImportantConstants.COM1200;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
