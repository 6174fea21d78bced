package velnotor;

/**
 * Descriptor for the COM1824, on the COM1800 platform.
 */
class COM_1824 extends VelnoTor_Module
{

	//# COM1824 Constructor
	public COM_1824 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1824";
		this.velnoTorPlatform     = ImportantConstants.COM1800;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
