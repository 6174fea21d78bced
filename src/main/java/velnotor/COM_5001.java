package velnotor;

/**
 * Descriptor for the COM5001, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_5001 extends VelnoTor_Module
{

	//# COM5001 Constructor
	public COM_5001 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM5001";
		this.velnoTorDescriptiveName = "LAN/IP 10-baseT Interface";
		this.numberOfRegisters       = 23;
		this.numberOfStatusRegisters = 9;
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
