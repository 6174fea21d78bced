package velnotor;

/**
 * Descriptor for the COM1927, on the COM1900 platform.
 */
class COM_1927 extends VelnoTor_Module
{
	//# COM1927 Constructor
	public COM_1927 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID              = "COM1927";
		this.velnoTorPlatform     = ImportantConstants.COM1900;
		this.hasLAN               = true;
		this.revision             = revision_in;
		this.fw_option            = option_in;
		this.responseCameFromPort = responseCameFromPort_in;
		this.hasBasicSettings     = true;
	}

	/**
	 * Reads all control registers of the node selected in the setup tree.
	 */
	public void getAllControlRegs() {
		getAllControlRegs(MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3));
	}

	/**
	 * Send/Receive File ask this only of block 001 over TCP/IP, which is the module the control
	 * center reaches at the configured IP address; no file gives another data address.
	 */
	public String getIPAddress2_string() {
		return UserPreferences.getIPAddress();
	}
}
