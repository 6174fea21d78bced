/*
 * Describes the COM2200 module by filling the inherited VelnoTor_Module fields with its identity,
 * register counts, trace layout and interfaces, keeping the caller's revision, option and response
 * port.
 */
package velnotor;

class COM_2200 extends VelnoTor_Module
{
	
	//# COM2200 Constructor
	public COM_2200 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID 					= "COM2200";
		this.velnoTorDescriptiveName 	= "Artix Ultrascale+ FPGA development platform";
		// The inherited write and read size their register arrays from these counts on first use.
		this.numberOfRegisters			= 40;
		this.numberOfStatusRegisters 	=  40;
		this.firstStatusRegisterNo 		= 0;
		this.canUpdateFirmware			= true;
		// Four back-to-back traces: each address is the previous one plus its 512 length.
		this.comScopeTraceAddress		= new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength 		= new int[]{512, 512, 512, 512};
		this.velnoTorPlatform			= ImportantConstants.COM2200;
		this.hasComPort					= true;
		this.hasUSB						= true;
		this.hasLAN						= true;
		this.revision					= revision_in;
		this.fw_option					= option_in;
		this.responseCameFromPort		= responseCameFromPort_in;
		this.hasBasicSettings			=  false;
	}
}
