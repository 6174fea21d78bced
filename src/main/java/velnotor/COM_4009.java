package velnotor;

/**
 * Descriptor for the COM4009, on the COM4009 platform.
 */
class COM_4009 extends VelnoTor_Module
{

	//# COM4009 Constructor
	public COM_4009 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM4009";
		this.velnoTorPlatform     = ImportantConstants.COM4009;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
