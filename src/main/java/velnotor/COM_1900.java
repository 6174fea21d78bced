package velnotor;

/**
 * Descriptor for the COM1900, on the COM1900 platform.
 */
class COM_1900 extends VelnoTor_Module
{

	//# COM1900 Constructor
	public COM_1900 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1900";
		this.velnoTorPlatform     = ImportantConstants.COM1900;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
	}
}
