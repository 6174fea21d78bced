/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register, sector and trace
 * values on the COM1400 platform, then stores the caller's revision, firmware option and reply
 * port and enables basic settings.
 */
package velnotor;

/**
 * Descriptor for the COM1402, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1402 extends VelnoTor_Module
{

	//# COM1402 Constructor
	public COM_1402 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1402";
		this.velnoTorDescriptiveName = "PSK / QAM / APSK Digital Modulator";
		this.numberOfRegisters       = 14;
		this.numberOfStatusRegisters = 4;
		// The four status registers are numbered from 0, not after the 14 registers.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		// The start addresses grow by the 512 length of the trace before, so the four traces run
		// from 0 to 2047.
		this.comScopeTraceAddress    = new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength     = new int[]{512, 512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM1400;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
