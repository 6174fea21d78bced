package velnotor;

/**
 * Descriptor for the COM1705, on the COM1700 platform.
 */
class COM_1705 extends VelnoTor_Module
{

	//# COM1705 Constructor
	public COM_1705 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1705";
		this.velnoTorPlatform     = ImportantConstants.COM1700;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
