package velnotor;

/**
 * Descriptor for the COM0015, on the COM0015 platform.
 */
class COM_0015 extends VelnoTor_Module
{

	//# COM0015 Constructor
	public COM_0015 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM0015";
		this.velnoTorPlatform     = ImportantConstants.COM0015;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
	}
}
