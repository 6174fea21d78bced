/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed identity, register and sector
 * values, then stores the revision, firmware option and reply port the caller supplies.
 */
package velnotor;

/**
 * Descriptor for the COM1019, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1019 extends VelnoTor_Module
{

	//# COM1019 Constructor
	public COM_1019 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1019";
		this.velnoTorDescriptiveName = "Direct Sequence Spread-Spectrum Modulator";
		this.numberOfRegisters       = 21;
		this.numberOfStatusRegisters = 0;
		// There are no status registers, so the start is just the register count: 21 here.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		this.velnoTorPlatform        = ImportantConstants.COM8000;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
