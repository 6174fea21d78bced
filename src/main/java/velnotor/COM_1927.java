package velnotor;

/**
 * Descriptor for the COM1927, on the COM1900 platform.
 */
class COM_1927 extends VelnoTor_Module
{
	// Control registers read by getAllControlRegs, as many as numberOfRegisters.
	private int creg[] = new int[numberOfRegisters];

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
	 * Reads all control registers into creg, at most 128 per query, two hex digits each. A pair
	 * that does not parse, or is missing from a short reply, keeps the previous value.
	 * The address is the one of the node selected in the setup tree.
	 */
	public void getAllControlRegs() {
		String addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);
		for (int start = 0; start < creg.length; start += 128) {
			String reg_hex = Comms.queryMultipleRegister(addressString, Math.min(128, creg.length - start), start);
			for (int i = 0; i < reg_hex.length() / 2 && start + i < creg.length; i++) {
				try {
					creg[start + i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
				} catch (NumberFormatException e) {
					// do nothing
				}
			}
		}
	}

	/**
	 * Send/Receive File ask this only of block 001 over TCP/IP, which is the module the control
	 * center reaches at the configured IP address; no file gives another data address.
	 */
	public String getIPAddress2_string() {
		return UserPreferences.getIPAddress();
	}
}
