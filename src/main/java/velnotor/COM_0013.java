package velnotor;

/**
 * Descriptor for the COM0013, on the COM0013 platform.
 */
class COM_0013 extends VelnoTor_Module
{

	//# COM0013 Constructor
	public COM_0013 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM0013";
		this.velnoTorPlatform     = ImportantConstants.COM0013;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
