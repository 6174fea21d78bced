package velnotor;

/**
 * Descriptor for the COM1600, on the COM1600 platform.
 */
class COM_1600 extends VelnoTor_Module
{

	//# COM1600 Constructor
	public COM_1600 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1600";
		this.velnoTorPlatform     = ImportantConstants.COM1600;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
	}
}
