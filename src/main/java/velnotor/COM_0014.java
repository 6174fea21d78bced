package velnotor;

/**
 * Descriptor for the COM0014, on the COM0014 platform.
 */
class COM_0014 extends VelnoTor_Module
{

	//# COM0014 Constructor
	public COM_0014 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM0014";
		this.velnoTorPlatform     = ImportantConstants.COM0014;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
	}
}
