package velnotor;

/**
 * Descriptor for the COM1846, on the COM1800 platform.
 */
class COM_1846 extends VelnoTor_Module
{

	//# COM1846 Constructor
	public COM_1846 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1846";
		this.velnoTorPlatform     = ImportantConstants.COM1800;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
