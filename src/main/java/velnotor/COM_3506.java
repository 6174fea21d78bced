package velnotor;

/**
 * Descriptor for the COM3506, on the COM3506 platform.
 */
class COM_3506 extends VelnoTor_Module
{

	//# COM3506 Constructor
	public COM_3506 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM3506";
		this.velnoTorPlatform     = ImportantConstants.COM3506;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
