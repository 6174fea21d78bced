package velnotor;

/**
 * Descriptor for the COM1700, on the COM1700 platform.
 */
class COM_1700 extends VelnoTor_Module
{

	//# COM1700 Constructor
	public COM_1700 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1700";
		this.velnoTorPlatform     = ImportantConstants.COM1700;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
	}
}
