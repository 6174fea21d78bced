/*
 * Fills the inherited VelnoTor_Module fields with this type's fixed register, sector and trace
 * values, then stores the caller's revision, firmware option and reply port.
 */
package velnotor;

/**
 * Descriptor for the COM1027, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1027 extends VelnoTor_Module
{

	//# COM1027 Constructor
	public COM_1027 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1027";
		this.velnoTorDescriptiveName = "FSK/MSK/GFSK/GMSK Digital Demodulator";
		this.numberOfRegisters       = 10;
		this.numberOfStatusRegisters = 5;
		// This start is fixed at 12 and is not derived from the register count of 10.
		this.firstStatusRegisterNo   = 12;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		// There are two traces of 512 each; the second starts where the first ends, 0 + 512 = 512.
		this.comScopeTraceAddress    = new int[]{0, 512};
		this.comScopeTraceLength     = new int[]{512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM8000;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
