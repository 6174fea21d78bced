package velnotor;

/**
 * Descriptor for the COM4103, on the COM4103 platform.
 */
class COM_4103 extends VelnoTor_Module
{

	//# COM4103 Constructor
	public COM_4103 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM4103";
		this.velnoTorPlatform     = ImportantConstants.COM4103;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
