/*
 * Fills in a VelnoTor_Module for the COM5004 block on the COM1400 platform, one whose firmware can
 * be updated.
 */
package velnotor;

/**
 * Descriptor for the COM5004, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_5004 extends VelnoTor_Module
{

	//# COM5004 Constructor
	public COM_5004 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM5004";
		this.velnoTorDescriptiveName = "IP ROUTER";
		this.numberOfRegisters       = 23;
		this.numberOfStatusRegisters = 19;
		this.firstStatusRegisterNo   = 0;
		// LiveUpdate checks only modules with this set, comparing the revision and fw_option set
		// below against the listed firmware files.
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		this.velnoTorPlatform        = ImportantConstants.COM1400;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
