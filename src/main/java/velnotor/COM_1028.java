/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register, sector and trace
 * values, then stores the caller's revision, firmware option and reply port.
 */
package velnotor;

/**
 * Descriptor for the COM1028, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1028 extends VelnoTor_Module
{

	//# COM1028 Constructor
	public COM_1028 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1028";
		this.velnoTorDescriptiveName = "FSK/GFSK/MSK/GMSK Digital Modulator";
		this.numberOfRegisters       = 12;
		this.numberOfStatusRegisters = 0;
		// With zero status registers, the start simply copies the register count, giving 12.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		// Each trace starts at the previous start plus its length, 0 then 512, so together they
		// cover 0 to 1023.
		this.comScopeTraceAddress    = new int[]{0, 512};
		this.comScopeTraceLength     = new int[]{512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM8000;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
