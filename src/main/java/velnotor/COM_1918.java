package velnotor;

/**
 * Descriptor for the COM1918, on the COM1900 platform.
 */
class COM_1918 extends VelnoTor_Module
{

	//# COM1918 Constructor
	public COM_1918 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1918";
		this.velnoTorPlatform     = ImportantConstants.COM1900;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
