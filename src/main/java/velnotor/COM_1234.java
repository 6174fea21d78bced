/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register, sector and trace
 * values on the COM1200 platform, then stores the caller's revision, firmware option and reply
 * port and enables basic settings.
 */
package velnotor;

/**
 * Descriptor for the COM1234, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1234 extends VelnoTor_Module
{

	//# COM1234 Constructor
	public COM_1234 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1234";
		this.velnoTorDescriptiveName = "PSK/QAM/APSK Equalizer Demodulator";
		this.numberOfRegisters       = 39;
		this.numberOfStatusRegisters = 41;
		// Status numbering begins at 0, not after the 39 registers.
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 15;
		// These are consecutive traces of 512 each, each address being the previous one plus 512,
		// covering 0 to 2047.
		this.comScopeTraceAddress    = new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength     = new int[]{512, 512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM1200;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
