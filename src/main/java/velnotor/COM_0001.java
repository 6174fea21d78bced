package velnotor;

/**
 * Descriptor for the COM0001, with the values of its entry in ImportantConstants.getVelnoTorParameters.
 */
class COM_0001 extends VelnoTor_Module
{

	//# COM0001 Constructor
	public COM_0001 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID                 = "COM0001";
		this.velnoTorDescriptiveName = "Acme ASP";
		this.numberOfRegisters       = 66;
		this.numberOfStatusRegisters = 24;
		this.firstStatusRegisterNo   = 0;
		this.canUpdateFirmware       = true;
		this.noOfSectors             = 27;
		this.comScopeTraceAddress    = new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength     = new int[]{512, 512, 512, 512};
		this.velnoTorPlatform        = ImportantConstants.COM0001;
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
