package velnotor;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Base descriptor for every module. Through write/read it also answers text commands from its own
 * registers. The dialogs are transient and are not serialized.
 */
class VelnoTor_Module implements Serializable {
	// This class contains information about the different ComBlocks
	
	// Some quick info available
	public String blockID;									// COM2200
	public String revision;									// firmware revision
	public String fw_option;								// firmware option
	public String hw_option;								// hardware option
	public String velnoTorDescriptiveName;					// Artix Ultrascale+ FPGA development platform
	public int numberOfRegisters;							// no of registers
	public int numberOfStatusRegisters;				 		// no of status registers
	public int firstStatusRegisterNo;			      		// status register number to be displayed as first one in dialog
	public boolean canUpdateFirmware;						// boolean flag set if update is possible
	public String minimumCharsThatMatters;					// minimum characters that matters in the COMBLOCKID string
	public int noOfSectors;									// no of sectors linked to module
	public int[] comScopeTraceAddress;						// address of trace stored in VelnoTor(one per channel)
	public int[] comScopeTraceLength;						// length of traces stored (one per channel)
	public VelnoTorPlatform velnoTorPlatform;				// Platform the VelnoTor are stacked in
	public int responseCameFromPort;						// port the response came from
	public int portNumber1;									// TCP/IP port number
	public int portNumber2;									// TCP/IP port number
	public int portNumber3;									// TCP/IP port number
	public int portNumber4;									// TCP/IP port number
	public int parentBlockAddress;							// Address of the VelnoTor that is behind the clone
	public String path;										// To enable history in clone actions
	
	public boolean hasBasicSettings;						// If the VelnoTor has a basic settings dialog
	public boolean hasComPort = true;						// If the VelnoTor has a com port interface
	public boolean hasLAN = false;							// If the VelnoTor has a LAN port interface
	public boolean hasUSB = false;							// If the VelnoTor has a USB port interface
	public boolean hasPritaNo;

	/**
	 * These are separate from subclass fields with the same name. Only write/read use these
	 * arrays.
	 */
	private int[] creg = null;								// general control register
	private int[] sreg = null;								// general status register
	private int[] controlRegs = null;						// control registers read by getAllControlRegs
	private int id = 0;										// assigned VelnoTor id
	/**
	 * Holds a single pending reply. A later command overwrites it before it is read.
	 */
	private String response = "";							// queued up response
	public transient JDialog basicSettingsDialog;			// basic setting dialog if required for block
	public transient JDialog monitoringDialog;				// If the VelnoTor has a monitoringDialog
	public int txDataTCPport = 1024;						// default tcp port - tx data
	public int rxDataTCPport = 1024;						// default tcp port - rx data
	

	//# COM VelnoTor_Module Constructor
	public VelnoTor_Module () {
		// Sets all fields to their default values
		this.blockID 				= "";
		this.revision 				= "";  // usefull if correct blockID, but revision is unknown 
		this.fw_option 				= "";  // usefull if correct blockID, but option is unknown 
		this.hw_option 				= "";  // usefull if correct blockID, but option is unknown
		this.velnoTorDescriptiveName 	= "";
		this.numberOfRegisters	 		= 10;
		this.numberOfStatusRegisters 	= 10;
		this.firstStatusRegisterNo	 	= 0;
		this.canUpdateFirmware	= false;
		this.minimumCharsThatMatters	= "";
		this.noOfSectors 				= 0;
		this.comScopeTraceAddress 		= null;
		this.comScopeTraceLength 		= null;
		this.velnoTorPlatform 			= new VelnoTorPlatform();
		this.parentBlockAddress 		= -1;
		this.path 						= "";
		this.responseCameFromPort = -1;
		this.portNumber1 = -1;
		this.portNumber2 = -1;
		this.portNumber3 = -1;
		this.portNumber4 = -1;
		this.hasBasicSettings			= false;
		this.hasComPort					= true;
	}
	
	//# COM VelnoTor_Module Constructor
	public VelnoTor_Module (String revision_in, String option_in, int responseCameFromPort_in) {
		// Sets all fields to their default values, except for revision, fw_option and the
		// port the response came from
		this.blockID 				= "";
		this.revision 				= revision_in;  // usefull if correct blockID, but revision is unknown
		this.fw_option 				= option_in;  // usefull if correct blockID, but option is unknown
		this.hw_option 				= "";  // usefull if correct blockID, but option is unknown
		this.velnoTorDescriptiveName 	= "";
		this.numberOfRegisters	 		= 10;
		this.numberOfStatusRegisters 	= 10;
		this.firstStatusRegisterNo	 	= 0;
		this.canUpdateFirmware	= false;
		this.minimumCharsThatMatters	= "";
		this.noOfSectors 				= 0;
		this.comScopeTraceAddress 		= null;
		this.comScopeTraceLength 		= null;
		this.velnoTorPlatform 			= new VelnoTorPlatform();
		this.parentBlockAddress 		= -1;
		this.path 						= "";
		this.responseCameFromPort = responseCameFromPort_in;
		this.portNumber1 = -1;
		this.portNumber2 = -1;
		this.portNumber3 = -1;
		this.portNumber4 = -1;
		this.hasBasicSettings			= false;
		this.hasComPort					= true;
	}
	

	/** 
	 * Hides the basic settings dialog and drops the reference to it.
	 * A NullPointerException from a dialog that was never created is ignored.
	 */
	public void closeAndDisposeBasicSettingsDialog(){
		// A dialog that was never created throws here, and that is ignored.
		try{
			this.basicSettingsDialog.setVisible(false);
			this.basicSettingsDialog.dispose();
		}catch (NullPointerException ex) {}
				
		basicSettingsDialog = null;
	}

	/**
	 * Shows, over the basic settings dialog, the error for an address field that is not a decimal
	 * number, and returns 0 so the store stops there.
	 */
	protected int showAddressFormatError(String addressName){
		JOptionPane.showMessageDialog(basicSettingsDialog, "Please enter each " + addressName + " field as a decimal number",
				addressName + " invalid format", JOptionPane.ERROR_MESSAGE);
		return 0;
	}

	/**
	 * Opens the generic register dialog of the selected node, as the Advanced buttons do. Modules
	 * with a dialog of their own override this.
	 */
	public void basicSettingsDialog() {
		SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode() - 1].createAndShowSettingsDialog();
	}

	/**
	 * Opens the generic status register dialog of the selected node. Modules with a dialog of
	 * their own override this.
	 */
	public void createAndShowMonitoringDialog() {
		SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode() - 1].createAndShowMonitoringDialog();
	}

	/**
	 * Reads all control registers into controlRegs (as many as numberOfRegisters when first read),
	 * at most 128 per query, two hex digits each. A pair that does not parse, or is missing from a
	 * short reply, keeps the previous value. Modules with a settings dialog of their own override
	 * this.
	 */
	public void getAllControlRegs(String addressString) {
		if (controlRegs == null) {
			controlRegs = new int[numberOfRegisters];
		}
		for (int start = 0; start < controlRegs.length; start += 128) {
			String reg_hex = Comms.queryMultipleRegister(addressString, Math.min(128, controlRegs.length - start), start);
			for (int i = 0; i < reg_hex.length() / 2 && start + i < controlRegs.length; i++) {
				try {
					controlRegs[start + i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
				} catch (NumberFormatException e) {
					// do nothing
				}
			}
		}
	}


	
	
	/**
	 * 
	 * @param noOfBytesToWrite
	 * @param bufferWithValuesToWrite
	 * @return No of bytes written
	 */
	public int write(int noOfBytesToWrite, byte[] bufferWithValuesToWrite) {

		int noOfBytesWritten = 0;
		// Lazy instantiate register arrays
		if (creg == null) {
			// The arrays are sized once, from the counts in effect at the first write. Later
			// changes to the counts do not resize them.
			creg = new int[this.numberOfRegisters];
		}
		if (sreg == null) {
			sreg = new int[this.numberOfStatusRegisters];
		}
		
		// convert byte array to string
		String cmd;
		try {
			cmd = new String(bufferWithValuesToWrite,"UTF-8");
			// The returned count is in chars, which equals the byte count only for ASCII input.
			noOfBytesWritten = cmd.length();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return noOfBytesWritten;
		}
		
		// Layout: char 0 is skipped, chars 1..3 hold the decimal target id, chars 4..6 the
		// command, and the arguments follow. Short or non-numeric fields throw.
		int target_id = Integer.parseInt(cmd.substring(1, 4));
		// Target 111 is accepted whatever id is set. Any other mismatch is ignored silently.
		if (target_id != id && target_id != 111)
			return noOfBytesWritten;
		
		// Check if set id is command
		if (cmd.substring(4, 7).matches("SAC")) {
			// Set the id sent
			id = Integer.parseInt(cmd.substring(7, 10));

		} else if (cmd.substring(4, 7).matches("SRG")) {
			// Check if a set register command
			int regno = Integer.parseInt(cmd.substring(7, 9));
			if (regno < this.numberOfRegisters) {
				// The register number is decimal but the value is hex. Example: "@005SRG103F" sets
				// register 10 to 63.
				int regval = Integer.parseInt(cmd.substring(9, 11),16);
				creg[regno] = regval;
			}

		} else if (cmd.substring(4, 7).matches("GRG")) {
			// Check if a get register command
			int regno = Integer.parseInt(cmd.substring(7, 9));
			if (regno < this.numberOfRegisters) {
				// Reply form: "@999RGV" plus two hex digits plus CR LF. Example: value 63 gives
				// "@999RGV3F\r\n".
				this.response = "@999RGV" + String.format("%02X", creg[regno]) + "\r\n";
			}

			// Check if a get multiple register command
		} else if (cmd.substring(4, 7).matches("GMR")) {
			int nregs = Integer.parseInt(cmd.substring(7, 10));
			int reg_start_no = Integer.parseInt(cmd.substring(10, 13));
			// The range is answered only when start + count does not exceed numberOfRegisters. With
			// 10 registers, start 3 and count 7 is answered, but start 4 and count 7 is not.
			if (reg_start_no + nregs <= this.numberOfRegisters){
				this.response = "@999RGV";
				for (int i=0; i<nregs; i++) {
					this.response += String.format("%02X", creg[reg_start_no+i]);					
				}
				this.response += "\r\n";
				return noOfBytesWritten;			}

			// Check if a get single status register command
		} else if (cmd.substring(4, 7).matches("GSR")) {
			int regno = Integer.parseInt(cmd.substring(7, 9));
			if (regno < this.numberOfStatusRegisters) {
				this.response = "@999RGV" + String.format("%02X", sreg[regno]) + "\r\n";
			}

			// Check if a get multiple status register command
		} else if (cmd.substring(4, 7).matches("GMS")) {
			int nregs = Integer.parseInt(cmd.substring(7, 10));
			int reg_start_no = Integer.parseInt(cmd.substring(10, 13));
			// The same rule as for GMR, checked against numberOfStatusRegisters.
			if (reg_start_no + nregs <= this.numberOfStatusRegisters){
				this.response = "@999RGV";
				for (int i=0; i<nregs; i++) {
					this.response += String.format("%02X", sreg[reg_start_no+i]);					
				}
				this.response += "\r\n";
				return noOfBytesWritten;			}

			// Check if a get module id
		} else if (cmd.substring(4, 7).matches("GMI")) {
			// Uses chars 3..6 of blockID, so "COM2200" gives "2200". A blockID shorter than 7
			// chars throws.
			this.response = "@999MID" + this.blockID.substring(3,7) + this.fw_option + this.revision + "1"+ "\r\n";
		}

		return noOfBytesWritten;
	}
	
	/**
	 * Copies the queued up response into the buffer and clears it.
	 * 
	 * @param noOfBytesToRead
	 * @param bufferWithValuesToRead
	 * @return No of bytes read
	 */
	public int read(int noOfBytesToRead, byte[] bufferWithValuesToRead) {
		// noOfBytesToRead is not consulted, and the whole reply is copied. The buffer must hold
		// it.
		int length = response.length();
		byte[] responseBytes =response.getBytes();
        System.arraycopy(responseBytes, 0, bufferWithValuesToRead, 0, length);
        // Cleared so that each reply is returned once. Later reads return 0 until a new command
        // queues a reply.
        response = "";
		return length;
	}}
