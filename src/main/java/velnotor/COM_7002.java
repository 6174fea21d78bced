package velnotor;

/**
 * Descriptor for the COM7002, on the COM7000 platform.
 */
class COM_7002 extends VelnoTor_Module
{

	//# COM7002 Constructor
	public COM_7002 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM7002";
		this.velnoTorPlatform     = ImportantConstants.COM7000;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
