/*
 * Constructs the COM3010 descriptor with fifteen registers and eight status registers, together
 * with the caller's revision, option and reply port.
 */
package velnotor;

/**
 * Descriptor for the COM3010, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3010 extends VelnoTor_Module
{

	//# COM3010 Constructor
	public COM_3010 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3010";
		this.velnoTorDescriptiveName = "[925 \u2013 2175 MHz] Receiver";
		this.numberOfRegisters       = 15;
		this.numberOfStatusRegisters = 8;
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM3010;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
