package velnotor;

/**
 * Descriptor for the COM1833, on the COM1800 platform.
 */
class COM_1833 extends VelnoTor_Module
{
	//# COM1833 Constructor
	public COM_1833 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1833";
		this.velnoTorPlatform     = ImportantConstants.COM1800;
		this.hasLAN               = true;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}

	/**
	 * Send/Receive File ask this only of block 001 over TCP/IP, which is the module the control
	 * center reaches at the configured IP address; no file gives another data address.
	 */
	public String getIPAddress2_string() {
		return UserPreferences.getIPAddress();
	}
}
