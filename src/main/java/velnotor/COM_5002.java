package velnotor;

/**
 * Descriptor for the COM5002, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_5002 extends VelnoTor_Module
{

	//# COM5002 Constructor
	public COM_5002 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM5002";
		this.velnoTorDescriptiveName = "LAN/IP Network Interface";
		this.numberOfRegisters       = 23;
		this.numberOfStatusRegisters = 15;
		this.firstStatusRegisterNo   = this.numberOfRegisters;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 3;
		this.velnoTorPlatform        = ImportantConstants.COM1000;
		this.hasLAN                  = true;
		this.revision                = revision_in;
		this.fw_option               = option_in;
		this.responseCameFromPort    = responseCameFromPort_in;
	}

	/**
	 * Send/Receive File ask this only of block 001 over TCP/IP, which is the module the control
	 * center reaches at the configured IP address; no file gives another data address.
	 */
	public String getIPAddress(String addressString) {
		return UserPreferences.getIPAddress();
	}
}
