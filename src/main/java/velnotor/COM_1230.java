package velnotor;

/**
 * Descriptor for the COM1230, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_1230 extends VelnoTor_Module
{

	//# COM1230 Constructor
	public COM_1230 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM1230";
		this.velnoTorDescriptiveName = "Dual demodulators n-FSK/n-PSK/QAM/APSK + USB2.0/TCP-IP";
		this.numberOfRegisters       = 43;
		this.numberOfStatusRegisters = 41;
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 15;
		this.comScopeTraceAddress    = new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength     = new int[]{512, 512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM1200;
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
