/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register, sector and trace
 * values on the COM1400 platform, then stores the caller's revision, firmware option and reply
 * port and enables basic settings.
 */
package velnotor;

/**
 * Descriptor for the COM1418, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1418 extends VelnoTor_Module
{

	//# COM1418 Constructor
	public COM_1418 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1418";
		this.velnoTorDescriptiveName = "Direct Sequence Spread-Spectrum Demodulator 22 Mchip/s";
		this.numberOfRegisters       = 21;
		this.numberOfStatusRegisters = 12;
		// Its twelve status registers are numbered from 0, not after the 21 registers.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		// These are four adjacent traces of 512; each start is the previous start plus 512, so
		// they run from 0 through 2047.
		this.comScopeTraceAddress    = new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength     = new int[]{512, 512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM1400;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
