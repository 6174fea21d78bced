/*
 * Sets up the COM3009 descriptor with the same counts as COM3008 and the revision, option and
 * reply port passed by the caller.
 */
package velnotor;

/**
 * Descriptor for the COM3009, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_3009 extends VelnoTor_Module
{

	//# COM3009 Constructor
	public COM_3009 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM3009";
		this.velnoTorDescriptiveName = "Dual Analog to Digital Converter";
		this.numberOfRegisters       = 5;
		this.numberOfStatusRegisters = 1;
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		// Uses the COM3008 platform constant, so this block reports the same platform value as the
		// COM3008 descriptor.
		this.velnoTorPlatform        = ImportantConstants.COM3008;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
