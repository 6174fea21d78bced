package velnotor;

/**
 * Descriptor for the COM4410, on the COM4410 platform.
 */
class COM_4410 extends VelnoTor_Module
{

	//# COM4410 Constructor
	public COM_4410 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM4410";
		this.velnoTorPlatform     = ImportantConstants.COM4410;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
