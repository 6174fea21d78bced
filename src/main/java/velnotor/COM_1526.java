package velnotor;

/**
 * Descriptor for the COM1526, on the COM1500 platform.
 */
class COM_1526 extends VelnoTor_Module
{

	//# COM1526 Constructor
	public COM_1526 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1526";
		this.velnoTorPlatform     = ImportantConstants.COM1500;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
