/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register, sector and trace
 * values on the COM1200 platform, stores the caller's revision, firmware option and reply port,
 * and turns basic settings on.
 */
package velnotor;

/**
 * Descriptor for the COM1202, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1202 extends VelnoTor_Module
{

	//# COM1202 Constructor
	public COM_1202 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1202";
		this.velnoTorDescriptiveName = "PSK/QAM/APSK Modem & USB 2.0";
		this.numberOfRegisters       = 39;
		this.numberOfStatusRegisters = 41;
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 15;
		// There are four back-to-back traces of 512; each start adds the previous length, 0, 512,
		// 1024, 1536, so they span 0 to 2047.
		this.comScopeTraceAddress    = new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength     = new int[]{512, 512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM1200;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
