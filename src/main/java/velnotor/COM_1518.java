package velnotor;

/**
 * Descriptor for the COM1518, on the COM1500 platform.
 */
class COM_1518 extends VelnoTor_Module
{

	//# COM1518 Constructor
	public COM_1518 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1518";
		this.velnoTorPlatform     = ImportantConstants.COM1500;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
