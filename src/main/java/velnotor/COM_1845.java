package velnotor;

/**
 * Descriptor for the COM1845, on the COM1800 platform.
 */
class COM_1845 extends VelnoTor_Module
{

	//# COM1845 Constructor
	public COM_1845 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1845";
		this.velnoTorPlatform     = ImportantConstants.COM1800;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
