package velnotor;

/**
 * Descriptor for the COM1604, on the COM1600 platform.
 */
class COM_1604 extends VelnoTor_Module
{

	//# COM1604 Constructor
	public COM_1604 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1604";
		this.velnoTorPlatform     = ImportantConstants.COM1600;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
	}
}
