package velnotor;

/**
 * Descriptor for the COM5003, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_5003 extends VelnoTor_Module
{

	//# COM5003 Constructor
	public COM_5003 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM5003";
		this.velnoTorDescriptiveName = "TCP-IP / USB GATEWAY";
		this.numberOfRegisters       = 23;
		this.numberOfStatusRegisters = 15;
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 4;
		this.velnoTorPlatform        = ImportantConstants.COM1400;
		this.hasLAN                  = true;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
		this.hasBasicSettings        = true;
	}

	/**
	 * Send/Receive File ask this only of block 001 over TCP/IP, which is the module the control
	 * center reaches at the configured IP address; no file gives another data address.
	 */
	public String getIPAddress(String addressString) {
		return UserPreferences.getIPAddress();
	}
}
