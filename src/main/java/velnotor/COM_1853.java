package velnotor;

/**
 * Descriptor for the COM1853. It has 132 control and 75 status registers, sits on the COM1800
 * platform, and offers USB and LAN but no COM port.
 */
class COM_1853 extends VelnoTor_Module
{
	private String addressString = "";   // the selected address of the VelnoTor
	
	// Control register retrieved from VelnoTor. Not used for this VelnoTor now.
	private int creg[] = new int[132];
	
	// Temporary control register array
	private int cregt[] = new int[creg.length];
	
	// Status register retrieved from VelnoTor.
	private int sreg[] = new int[75];

	
	//# COM1853 Constructor
	public COM_1853 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID 				= "COM1853";
		this.velnoTorDescriptiveName = "Synchronized dual DSSS modems";
		// These counts come from the array lengths, so resizing creg or sreg changes what is
		// reported.
		this.numberOfRegisters		= creg.length;
		this.numberOfStatusRegisters =  sreg.length;
		this.firstStatusRegisterNo 	= 0;
		this.canUpdateFirmware		= true;
		this.comScopeTraceAddress		= new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength		= new int[]{512, 512, 512, 512};
		this.velnoTorPlatform			= ImportantConstants.COM1800;
		this.hasComPort				= false;
		this.hasUSB					= true;
		this.hasLAN					= true;
		this.revision				= revision_in;
		this.fw_option				= option_in;
		this.responseCameFromPort	= responseCameFromPort_in;
		this.hasBasicSettings		=  false;

	}
}
