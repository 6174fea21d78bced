package velnotor;

/**
 * Descriptor for the COM1200, on the COM1200 platform.
 */
class COM_1200 extends VelnoTor_Module
{

	//# COM1200 Constructor
	public COM_1200 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1200";
		this.velnoTorPlatform     = ImportantConstants.COM1200;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
	}
}
