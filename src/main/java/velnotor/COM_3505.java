package velnotor;

/**
 * Descriptor for the COM3505, on the COM3505 platform.
 */
class COM_3505 extends VelnoTor_Module
{

	//# COM3505 Constructor
	public COM_3505 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM3505";
		this.velnoTorPlatform     = ImportantConstants.COM3505;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
