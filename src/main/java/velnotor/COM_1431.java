/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register, sector and trace
 * values on the COM1400 platform, then stores the caller's revision, firmware option and reply
 * port; basic settings stay unset.
 */
package velnotor;

/**
 * Descriptor for the COM1431, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1431 extends VelnoTor_Module
{

	//# COM1431 Constructor
	public COM_1431 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1431";
		this.velnoTorDescriptiveName = "Real Time Spectrum Analyzer";
		this.numberOfRegisters       = 20;
		this.numberOfStatusRegisters = 7;
		// Status numbering starts at 0, not after the 20 registers.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		// Four traces of 512 lie end to end, at 0, 512, 1024 and 1536, reaching 2047.
		this.comScopeTraceAddress    = new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength     = new int[]{512, 512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM1400;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
	}
}
