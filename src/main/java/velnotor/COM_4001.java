/*
 * Builds the COM4001 descriptor in its constructor, mixing fixed counts and platform with the
 * revision, option and reply port passed in.
 */
package velnotor;

/**
 * Descriptor for the COM4001, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_4001 extends VelnoTor_Module
{

	//# COM4001 Constructor
	public COM_4001 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM4001";
		this.velnoTorDescriptiveName = "Dual-band 915 MHz / 2.4 GHz RF quadrature modulator & frequency synthesizer";
		this.numberOfRegisters       = 36;
		this.numberOfStatusRegisters = 2;
		// With 36 registers this gives 36, the number of the first of the two status registers. It
		// must follow the numberOfRegisters line.
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = false;
		this.noOfSectors             = 0;
		this.velnoTorPlatform        = ImportantConstants.COM4001;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}
}
