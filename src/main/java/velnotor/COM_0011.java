package velnotor;

/**
 * Descriptor for the COM0011, on the COM0011 platform.
 */
class COM_0011 extends VelnoTor_Module
{

	//# COM0011 Constructor
	public COM_0011 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM0011";
		this.velnoTorPlatform     = ImportantConstants.COM0011;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
