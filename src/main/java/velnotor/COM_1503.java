package velnotor;

/**
 * Descriptor for the COM1503, on the COM1500 platform.
 */
class COM_1503 extends VelnoTor_Module
{

	//# COM1503 Constructor
	public COM_1503 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1503";
		this.velnoTorPlatform     = ImportantConstants.COM1500;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
