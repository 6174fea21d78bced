package velnotor;

/**
 * Descriptor for the COM1509, on the COM1500 platform.
 */
class COM_1509 extends VelnoTor_Module
{

	//# COM1509 Constructor
	public COM_1509 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1509";
		this.velnoTorPlatform     = ImportantConstants.COM1500;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}
}
