/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register, sector and trace
 * values, then stores the caller's revision, firmware option and reply port; basic settings are
 * left unset.
 */
package velnotor;

/**
 * Descriptor for the COM1229, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1229 extends VelnoTor_Module
{

	//# COM1229 Constructor
	public COM_1229 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1229";
		this.velnoTorDescriptiveName = "Dual demodulators n-FSK/n-PSK/QAM/APSK + USB2.0";
		this.numberOfRegisters       = 43;
		this.numberOfStatusRegisters = 41;
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 15;
		// Four traces of 512 sit end to end: 0, 512, 1024, 1536, each the previous start plus 512,
		// ending at 2047.
		this.comScopeTraceAddress    = new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength     = new int[]{512, 512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM1200;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
	}
}
