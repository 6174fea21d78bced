package velnotor;

/**
 * Descriptor for the COM1519, on the COM1500 platform.
 */
class COM_1519 extends VelnoTor_Module
{

	//# COM1519 Constructor
	public COM_1519 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1519";
		this.velnoTorPlatform     = ImportantConstants.COM1500;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
