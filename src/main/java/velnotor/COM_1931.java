package velnotor;

/**
 * Descriptor for the COM1931, on the COM1900 platform.
 */
class COM_1931 extends VelnoTor_Module
{

	//# COM1931 Constructor
	public COM_1931 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1931";
		this.velnoTorPlatform     = ImportantConstants.COM1900;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
