package velnotor;

/**
 * Descriptor for the COM2802, on the COM2802 platform.
 */
class COM_2802 extends VelnoTor_Module
{

	//# COM2802 Constructor
	public COM_2802 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM2802";
		this.velnoTorPlatform     = ImportantConstants.COM2802;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
