/*
 * Routes command strings from the rest of the program to a VelnoTor device over whichever
 * transport the user preferences select: a COM port, TCP/IP, USB, the PritaNo interface or the
 * CommSim simulator. For COM, TCP/IP, USB and CommSim, connect must run first to put the open link
 * into a static field. sendData and sendAndReceive then test the same preference flags to pick the
 * branch that uses that field. The register query and set helpers build "@" + address +
 * three-letter command strings and go through those two methods. Everything is static except env,
 * and sendAndReceive leaves its latest reply in the shared returnString, which restoreConnection
 * also overwrites while probing for a lost link.
 */
package velnotor;

import pritano.PritaNo;
import pritano.PritanoBadParameterException;
import pritano.PritanoGetHandleException;
import pritano.PritanoNoHandleException;
import pritano.UnknownPritanoErrorException;

import javax.swing.JOptionPane;

import lan.LAN;
import lan.TCPIPConnectException;
import lan.TCPIPException;
import lan.TCPIPIOException;
import lan.TCPIPIllegalArgumentException;
import lan.TCPIPNoRouteToHostException;
import lan.TCPIPNotConnectedException;
import lan.TCPIPSecurityException;
import lan.TCPIPSocketTimeoutException;
import lan.TCPIPUnknownHostException;

public class Comms {		
	/**
	 * The only per-instance state; it is set by the constructor and read by none of the methods
	 * here, which are all static.
	 */
	public Environment env;	
	/**
	 * Open link objects, one per transport; a single connect call opens at most one of uART, lAN,
	 * uSB and commSim, and a null field means that transport has no open link.
	 */
	public static UART uART;
	public static LAN lAN;
	public static USB uSB;
	public static PritaNo pritaNo;
	public static CommSim commSim;
	
	/**
	 * Query types passed to sendAndReceive to choose the per-transport reply timeout. They are
	 * non-final ints compared with ==. ERASE_FILE_SECTOR is never tested, so it and any value
	 * other than the first five take the erase-file-sector timeout.
	 */
	public static int SNIFF_QUERY = 10;
	public static int REGISTER_QUERY = 11;
	public static int MEMORY_PROG = 12;
	public static int SERIAL_NUMBER_QUERY = 13;
	public static int CHECKSUM_QUERY = 14;
	public static int ERASE_FILE_SECTOR = 15;	
	/**
	 * Reply of the most recent sendAndReceive or restoreConnection probe, shared by every caller
	 * of this class.
	 */
	public static String returnString = "";
	
	/**
	 * Scratch text for the warning dialogs; each failure path sets both just before showing one.
	 */
	private static String dialogMessage;
	private static String dialogTitle;
	
	public Comms(Environment env_in)
	{
		env = env_in;
	}
		
	/**
	 * Closes every open link first, then opens only the first selected transport in the order COM
	 * port, TCP/IP, USB, CommSim. Returns -1 where a dialog was shown or a COM port failed to
	 * open. A failed TCP/IP connect or USB open shows a dialog too.
	 */
	public static synchronized int connect() 
	throws TCPIPConnectException, TCPIPException, TCPIPIllegalArgumentException, TCPIPIOException, TCPIPNoRouteToHostException, TCPIPSecurityException, TCPIPSocketTimeoutException, TCPIPUnknownHostException, PritanoGetHandleException, PritanoBadParameterException, PritanoNoHandleException, UnknownPritanoErrorException
	{		
		// Close already-open connections
		if (uART != null) {uART.closePort(); uART = null;}
		if (lAN != null) {lAN.closeConnections(); lAN = null;} 
		if (uSB != null) {uSB.closeHandle(); uSB = null;}
		// The PritaNo handle is released through a static call; the pritaNo field only records
		// that one was open.
		if (pritaNo != null) {PritaNo.disposeHandle(); pritaNo = null;}
			
		// Connect COM port
		if (UserPreferences.getComPortIsSelectedByDefault())
		{
			// The UART is created before the port list is read, so uART stays set even when a path
			// below returns -1.
			uART = new UART();
			
			String[] portNames = uART.getPortNames();
			
			// No COM ports found on system
			if (portNames.length == 0)
			{				
				dialogMessage = "No COM port found on this PC" + "\r\n";

				dialogTitle = "no COM port";
				JOptionPane.showMessageDialog(MainFrame.mainJFrame, dialogMessage, dialogTitle, JOptionPane.WARNING_MESSAGE);
				return -1;	
			}
			// Only one COM port on system: we assume this is the right one.
			else if (portNames.length == 1)
			{
				// With exactly one port, it opens by index rather than by the saved name. The name
				// is saved only after detectVelnotor returns 1.
				int retval = uART.openPort(0);
				if (retval < 0)
				{
					dialogMessage = "Cannot open " + portNames[0] + "\r\n" +  
							"COM port may be in use by another application.";

					dialogTitle = "COM port unavailable";
					JOptionPane.showMessageDialog(MainFrame.mainJFrame, dialogMessage, dialogTitle, JOptionPane.WARNING_MESSAGE);
					return -1;	
				}
				retval = uART.detectVelnotor();
				if (retval != 1)
				{
					dialogMessage = "Unable to detect any VelnoTor connected to " + portNames[0] + "\r\n" +  
					"Please make sure the serial cable is properly connected and the \"\r\n" +
					"ComBlocks have been powered up for at least 10 seconds.";

					dialogTitle = "No ComBlocks Found";
					JOptionPane.showMessageDialog(MainFrame.mainJFrame, dialogMessage, dialogTitle, JOptionPane.WARNING_MESSAGE);
					return -1;					
				}
				UserPreferences.setComPort(portNames[0]);
			}
			else
			{			
				// With two or more ports the saved port name picks one; a failed open returns -1
				// with no dialog, and the name is saved again only after a device answers.
				String uartName = UserPreferences.getComPort();
				
				int retval = uART.openPort(uartName);
				if (retval < 0) return -1;
				retval = uART.detectVelnotor();
				if (retval != 1)
				{
					dialogMessage = "Unable to detect any VelnoTor connected to " + UserPreferences.getComPort() + "\r\n" +  
					"Please make sure the serial cable is properly connected and the \"\r\n" +
					"ComBlocks have been powered up for at least 10 seconds.";

					dialogTitle = "No ComBlocks Found";
					JOptionPane.showMessageDialog(MainFrame.mainJFrame, dialogMessage, dialogTitle, JOptionPane.WARNING_MESSAGE);
					return -1;										
				}
				UserPreferences.setComPort(uartName);
			}			
			// Pause before ensuing communication. 
			if (ImportantConstants.WAIT_AFTER_COM_PORT_CONNECTS > 0)
			{	
				// An interruption of the pause is swallowed, so connect still goes on to return 0.
				try{Thread.sleep(ImportantConstants.WAIT_AFTER_COM_PORT_CONNECTS);}catch(Exception e){}
			}
		}	
		// Connect TCPIP port
		else if (UserPreferences.getTCPIPIsSelectedByDefault())
		{						
			// lAN was set to null above, so a new LAN is always created here. If the connect call
			// throws, lAN is cleared, the user is told and -1 is returned.
			if (lAN == null) {lAN = new LAN();}
			// Connects to the saved address on fixed TCP port 1028 with the configured connect
			// timeout; any exception, not only the declared TCPIP ones, lands in the catch below.
			try{lAN.connect(UserPreferences.getIPAddress() , 1028, ImportantConstants.TIMEOUT_TCPIP_CONNECT, 1);}
			catch(Exception e)
			{
				lAN = null;
				dialogMessage = "Unable to detect any VelnoTor at IP-address " + UserPreferences.getIPAddress() + "\r\n" +
				"Please make sure the ComBlocks have been powered up for at least 10 seconds.";

				dialogTitle = "No ComBlocks Found";
				JOptionPane.showMessageDialog(MainFrame.mainJFrame, dialogMessage, dialogTitle, JOptionPane.WARNING_MESSAGE);
				return -1;
			}
			
			// Pause before ensuing communication. 
			if (ImportantConstants.WAIT_AFTER_TCPIP_CONNECTS > 0)
			{	
				try{Thread.sleep(ImportantConstants.WAIT_AFTER_TCPIP_CONNECTS);}catch(Exception e){}
			}				
		}		
		// Connect USB
		else if (UserPreferences.getUSBIsSelectedByDefault())
		{
			// uSB was set to null at the top of connect, so this block always runs, and its pause
			// follows every USB open that does not return early.
			if (uSB == null) 
			{
				uSB = new USB();
				
				int usbIndex = 0;
												
				String[] usbNames = uSB.getUsbDevices();
				// A single device is opened by index 0 whatever name was saved, as with a lone COM
				// port.
				if (usbNames.length == 1)
				{
					usbIndex = 0;
					try {
					    // The device name is saved only when openHandle returns 0. Exceptions
					    // clear uSB, tell the user and return -1.
					    if (uSB.openHandle(usbIndex) == 0) UserPreferences.setUSB(usbNames[0]);
					    } catch(Exception e) {uSB = null; return usbUnavailable(usbNames[0]);};
				}
				else
				{
					if (usbNames.length < 1)
					{						
						uSB = null;
						dialogMessage = "Unable to detect any VelnoTor connected to USB. " + " \r\n" +  
								"- Please make sure the USB cable is properly connected and the ComBlocks have been powered up for at least 10 seconds.\r\n" +
								"- Note1: use of USB requires the prior installation of a VelnoTor USB driver\r\n" +
								"         (see https://modules.example/download/USB20_UserManual.pdf)\r\n"+
								"- Note2: If this software is an upgrade (i.e. not a first-time installation), \r\n" +
								"         the latest VelnoTor USB driver must be re-installed over the previous version.";
								
						dialogTitle = "USB connection unavailable";
						JOptionPane.showMessageDialog(MainFrame.mainJFrame, dialogMessage, dialogTitle, JOptionPane.WARNING_MESSAGE);
						return -1;
					}
					// With several devices, the saved name picks the index.
					String usbName = UserPreferences.getUSB();
					int result;
					// Determine Connection Index to send to USB opnHandle function

					// Read usbIndex from saved selection
					try {
					    // The index is the digits from position 13 of the saved name: a
					    // 14-character name gives one digit, any other length two. For a
					    // 15-character name ending in 12 this yields 12. A null or shorter name,
					    // or non-digits, throws into the empty catch and usbIndex stays 0.
					    if (usbName.length() == 14) usbIndex = Integer.parseInt(usbName.substring(13,14));
					    else usbIndex = Integer.parseInt(usbName.substring(13,15));
					} catch (Exception e) {};
					
					// A result of 0 counts as opened; any other value is handled as a failure
					// below.
					result = uSB.openHandle(usbIndex);
					if (result == 0)
					{
						UserPreferences.setUSB(usbName);
					}
					else
					{
						// An open failure is logged, uSB is cleared, the user is told and
						// connect returns -1.
						System.err.println("USB.openHandle error " + result );						
						uSB = null;
						return usbUnavailable(usbName);
					}
				}
				// Pause before ensuing communication. 
				if (ImportantConstants.WAIT_AFTER_USB_CONNECTS > 0)
				{	
					try{Thread.sleep(ImportantConstants.WAIT_AFTER_USB_CONNECTS);}catch(Exception e){}
				}	
			}				
		}
		// Connect simulated device, for testing
		else if (UserPreferences.getCommSimIsSelectedByDefault())
		{
			// commSim is not closed at the top of connect, so an existing simulator is kept and
			// getCommSim is only read when none exists yet.
			if (commSim == null)
			{
				commSim = new CommSim(UserPreferences.getCommSim()); 				
			}
		}

		// Also reached when no transport preference is set, in which case nothing is opened.
		return 0;
	}
	/** Tells the user that the named USB device could not be opened, as for a COM port, and returns -1. */
	private static int usbUnavailable(String usbName)
	{
		// Same message shape as the single-COM-port failure; connect returns this -1 directly.
		dialogMessage = "Cannot open " + usbName + "\r\n" +  
				"USB device may be in use by another application.";

		dialogTitle = "USB connection unavailable";
		JOptionPane.showMessageDialog(MainFrame.mainJFrame, dialogMessage, dialogTitle, JOptionPane.WARNING_MESSAGE);
		return -1;
	}
	/** Send command string */
	public static synchronized int sendData(String commandString) throws TCPIPNotConnectedException, TCPIPException, PritanoGetHandleException, PritanoBadParameterException, PritanoNoHandleException, UnknownPritanoErrorException
	{	
		// The echo runs before the send, so a line is shown even when the send then fails.
		if (UserPreferences.getHyperTerminalOn())
		{
			// equals compares the typed text with commandString literally. Text typed by the user is
			// echoed with "User:" and internal commands with "CCC:".
			if (MainFrame.hyperTerminalTextField.getText().equals(commandString))
			{
				MainFrame.hyperTerminalTextArea.append("User:" + commandString + "\n");
			}
			else
			{
				MainFrame.hyperTerminalTextArea.append("CCC:" + commandString + "\n");
			}
		}
		
		// Returns -1 when the COM or TCP/IP send throws or when USB or CommSim report a negative byte count.
		// PritaNo errors are caught here and still return 0.
		if (UserPreferences.getComPortIsSelectedByDefault())
		{
			// A null uART throws into this catch too, so sending before connect returns -1 rather
			// than propagating; the TCP/IP branch behaves the same.
			try{uART.sendData(commandString);}catch(Exception e){return -1;}
			if (ImportantConstants.WAIT_AFTER_COM_PORTS_SENDS > 0)
			{	
				try{Thread.sleep(ImportantConstants.WAIT_AFTER_COM_PORTS_SENDS);}catch(Exception e){}
			}
		}
		else if (UserPreferences.getTCPIPIsSelectedByDefault())
		{	
			try
			{
				lAN.sendData(commandString);
			}
			catch(Exception e){return -1;}
			if (ImportantConstants.WAIT_AFTER_TCPIP_SENDS > 0)
			{
				try{Thread.sleep(ImportantConstants.WAIT_AFTER_TCPIP_SENDS);}catch(Exception e){}
			}
		}
		else if (UserPreferences.getUSBIsSelectedByDefault())
		{	
			// USB and CommSim check for a missing link first and report failure through the byte
			// count instead of exceptions.
			if (uSB == null) return -1;
			int nBytesSent = uSB.sendData(commandString);																		
			if (nBytesSent < 0) return -1;
			if (ImportantConstants.WAIT_AFTER_USB_SENDS > 0)
			{
				try{Thread.sleep(ImportantConstants.WAIT_AFTER_USB_SENDS);}catch(Exception e){}
			}	
		}
		else if (UserPreferences.getPritaNoIsSelectedByDefault())
		{	
			try
			{
				// Uses the static PritaNo interface directly, so no field set by connect is needed
				// here.
				PritaNo.sendData(commandString);
			}
			catch(Exception e){}
			if (ImportantConstants.WAIT_AFTER_PritaNo_SENDS > 0)
			{
				try{Thread.sleep(ImportantConstants.WAIT_AFTER_PritaNo_SENDS);}catch(Exception e){}
			}
		}

		else if (UserPreferences.getCommSimIsSelectedByDefault())
		{	
			if (commSim == null) return -1;
			int nBytesSent = commSim.sendData(commandString);																		
			if (nBytesSent < 0) return -1;
		}      
		// 0 means the selected branch reported no failure, or that no transport preference was
		// set.
		return 0;
	}

	/** Send command string.  Wait for response to start, or for timeout, before returning response. */
	public static synchronized String sendAndReceive(String commandString, int queryType) throws TCPIPNotConnectedException, TCPIPException, TCPIPIOException, PritanoGetHandleException, PritanoBadParameterException, PritanoNoHandleException, UnknownPritanoErrorException
	{
		if (UserPreferences.getHyperTerminalOn())
		{
			if (MainFrame.hyperTerminalTextField.getText().equals(commandString))
			{
				MainFrame.hyperTerminalTextArea.append("User:" + commandString + "\n");
			}
			else
			{
				MainFrame.hyperTerminalTextArea.append("CCC:" + commandString + "\n");
			}
		}
		
		// COM port
		if (UserPreferences.getComPortIsSelectedByDefault()) 
		{
			// The query type selects one of six per-transport timeouts; the same chain repeats in
			// every branch below, with erase-file-sector as the fallthrough.
			if (queryType == SNIFF_QUERY) returnString = uART.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_COM_PORT_SNIFF);
			else if (queryType == REGISTER_QUERY) returnString = uART.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_COM_PORT_QUERY_REGS);
			else if (queryType == MEMORY_PROG) returnString = uART.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_COM_PORT_MEMORY_PROG);
			else if (queryType == SERIAL_NUMBER_QUERY) returnString = uART.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_COM_PORT_SERIAL_NUMBER_QUERY);
			else if (queryType == CHECKSUM_QUERY) returnString = uART.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_COM_PORT_CHECKSUM_QUERY);		
			else returnString = uART.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_COM_PORT_ERASE_FILE_SECTOR); // erase file sector, default

			// Memory programming returns without the post-reply pause; every other query type
			// waits the configured time when it is positive.
			if (queryType != MEMORY_PROG)
			{
				if (ImportantConstants.WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES > 0)
				{
					try
					{
						Thread.sleep(ImportantConstants.WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES);
					} catch(Exception e){}
				}
			}
		}
		// TCPIP port
		else if (UserPreferences.getTCPIPIsSelectedByDefault()) 
		{				
			try
			{
				// Unlike the COM and USB branches, TCP/IP and PritaNo turn any exception into a
				// "Timeout" reply, which can then lead to the restore step below.
				if (queryType == SNIFF_QUERY) returnString = lAN.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_TCPIP_SNIFF);
				else if (queryType == REGISTER_QUERY) returnString = lAN.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_TCPIP_QUERY_REGS);
				else if (queryType == MEMORY_PROG) returnString = lAN.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_TCPIP_MEMORY_PROG);
				else if (queryType == SERIAL_NUMBER_QUERY) returnString = lAN.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_TCPIP_SERIAL_NUMBER_QUERY);
				else if (queryType == CHECKSUM_QUERY) returnString = lAN.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_TCPIP_CHECKSUM_QUERY);		
				else returnString = lAN.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_TCPIP_ERASE_FILE_SECTOR); // erase file sector, default
			}
			catch(Exception e){returnString = "Timeout";}	// no link: no reply, not the last one

			if (queryType != MEMORY_PROG)
			{
				if (ImportantConstants.WAIT_AFTER_TCPIP_SEND_AND_RECEIVES > 0)
				{
					try{Thread.sleep(ImportantConstants.WAIT_AFTER_TCPIP_SEND_AND_RECEIVES);}catch(Exception e){}
				}
			}

		}
		// USB port
		else if (UserPreferences.getUSBIsSelectedByDefault())
		{
			// A null uSB throws a NullPointerException out of sendAndReceive here, as a null uART
			// does in the COM branch.
			if (queryType == SNIFF_QUERY) returnString = uSB.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_SNIFF);
			else if (queryType == REGISTER_QUERY) returnString = uSB.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_QUERY_REGS);
			else if (queryType == MEMORY_PROG) returnString = uSB.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_MEMORY_PROG);
			else if (queryType == SERIAL_NUMBER_QUERY) returnString = uSB.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_SERIAL_NUMBER_QUERY);
			else if (queryType == CHECKSUM_QUERY) returnString = uSB.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_CHECKSUM_QUERY);		
			else returnString = uSB.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_ERASE_FILE_SECTOR); // erase file sector, default

			if (queryType != MEMORY_PROG)
			{
				if (ImportantConstants.WAIT_AFTER_USB_SEND_AND_RECEIVES > 0)
				{
					try
					{
						Thread.sleep(ImportantConstants.WAIT_AFTER_USB_SEND_AND_RECEIVES);
					} catch(Exception e){}
				}
			}
		}
		// PritaNo
		else if (UserPreferences.getPritaNoIsSelectedByDefault())
		{				
			try
			{
				if (queryType == SNIFF_QUERY) returnString = PritaNo.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_PritaNo_SNIFF);
				else if (queryType == REGISTER_QUERY) returnString = PritaNo.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_PritaNo_QUERY_REGS);
				else if (queryType == MEMORY_PROG) returnString = PritaNo.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_PritaNo_MEMORY_PROG);
				else if (queryType == SERIAL_NUMBER_QUERY) returnString = PritaNo.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_PritaNo_SERIAL_NUMBER_QUERY);
				else if (queryType == CHECKSUM_QUERY) returnString = PritaNo.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_PritaNo_CHECKSUM_QUERY);		
				else returnString = PritaNo.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_PritaNo_ERASE_FILE_SECTOR); // erase file sector, default
			}
			catch(Exception e){returnString = "Timeout";}

			if (queryType != MEMORY_PROG)
			{
				if (ImportantConstants.WAIT_AFTER_PritaNo_SEND_AND_RECEIVES > 0)
				{
					try
					{
						Thread.sleep(ImportantConstants.WAIT_AFTER_PritaNo_SEND_AND_RECEIVES);
					} catch(Exception e){}
				}
			}

		}
		
		// CommSim port
		else if (UserPreferences.getCommSimIsSelectedByDefault()) 
		{
			// The simulator reuses the USB timeouts and the USB post-reply pause.
			if (queryType == SNIFF_QUERY) returnString = commSim.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_SNIFF);
			else if (queryType == REGISTER_QUERY) returnString = commSim.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_QUERY_REGS);
			else if (queryType == MEMORY_PROG) returnString = commSim.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_MEMORY_PROG);
			else if (queryType == SERIAL_NUMBER_QUERY) returnString = commSim.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_SERIAL_NUMBER_QUERY);
			else if (queryType == CHECKSUM_QUERY) returnString = commSim.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_CHECKSUM_QUERY);		
			else returnString = commSim.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_ERASE_FILE_SECTOR); // erase file sector, default

			if (queryType != MEMORY_PROG)
			{
				if (ImportantConstants.WAIT_AFTER_USB_SEND_AND_RECEIVES > 0)
				{
					try
					{
						Thread.sleep(ImportantConstants.WAIT_AFTER_USB_SEND_AND_RECEIVES);
					} catch(Exception e){}
				}
			}
		}
		
		// Echoes the raw reply before the "999" check below, so the terminal shows replies that
		// this method then turns into "Timeout".
		if (UserPreferences.getHyperTerminalOn())
		{
			if (returnString != "Timeout")
			{
				MainFrame.hyperTerminalTextArea.append("@" + returnString + "\n");
			}
			else
			{
				MainFrame.hyperTerminalTextArea.append("<Timeout>" + "\n");
			}
		}
		// On USB transmit error, reconnect
		if (returnString.startsWith("USB tx error"))
		{
			// connect closes every link and reopens the selected one, possibly showing a dialog;
			// its result is ignored, and the reply still starts with "USB tx error", so it becomes
			// "Timeout" below.
			try {connect(); } catch (Exception e){ e.printStackTrace();}
			
		}
		
		// success
		if (returnString.startsWith("999")) return returnString;
		else returnString = "Timeout";
			
		// on timeout, unless sniffing, in hyperterminal mode or programming memory, try to restore the connection
		if (
				returnString.matches("Timeout") &&
				!Sniff.sniffInProgress && !UserPreferences.getHyperTerminalOn() &&
				(queryType != Comms.MEMORY_PROG)
		)
		{
			// Recovery is skipped during a sniff, with the terminal on, or for memory programming;
			// in every case the caller still receives "Timeout".
			restoreConnection();
		}
		
		return returnString;
	}

	/**
	 * Closes the same links as the start of connect, leaving commSim in place. It then resets the
	 * terminal buttons so Connect is enabled and Disconnect disabled, which needs those MainFrame
	 * fields to exist.
	 */
	public static synchronized  void closeConnections2() {
		if (uART != null) {
			uART.closePort();
			uART = null;
		}
		if (lAN != null) {
			lAN.closeConnections();
			lAN = null;
		}
		if (uSB != null) {
			uSB.closeHandle();
			uSB = null;
		}
		if (pritaNo != null) {
			PritaNo.disposeHandle();
			pritaNo = null;
		}
		
		MainFrame.hyperTerminalConnectButton.setEnabled(true);
		MainFrame.hyperTerminalDisconnectButton.setEnabled(false);
	}
	
	/**
	 * Only the COM port is asked about its state. A non-null LAN, USB or PritaNo field counts as
	 * connected without any check, and commSim is not looked at, so a simulator link alone reads
	 * as false.
	 */
	public static boolean isConnected()
	{
		if (uART != null)
		{
			return uART.isConnected();
		}
		else if (lAN != null)
		{
			return true;
		}
		else if (uSB != null)
		{
			return true;
		}
		else if (pritaNo != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public static String queryStatusRegister(String addressString, String regString)
	{
		// Example: address "001" and register "005" give "@001GSR005". The value is the two
		// characters at index 6 and 7 of the reply, so "999001A5" yields "A5".
		String commandString = "@" + addressString + "GSR" + regString;
	
		String responseFromBlock;
		String regValueHex = "";
		
		try {
			responseFromBlock = sendAndReceive(commandString, Comms.REGISTER_QUERY);
			// A timeout, a reply shorter than eight characters or any exception from
			// sendAndReceive all give an empty string, so callers cannot tell them apart.
			if (responseFromBlock.equalsIgnoreCase("Timeout")) return "";
			regValueHex = responseFromBlock.substring(6,8);
		} catch(Exception e){}
		return regValueHex;
	}
	
	public static String queryRegister(String addressString, String regString)
	{
		// Same exchange as queryStatusRegister, with GRG in place of GSR.
		String commandString = "@" + addressString + "GRG" + regString;
		
		String responseFromBlock;
		String regValueHex = "";
		
		try {
			responseFromBlock = sendAndReceive(commandString, Comms.REGISTER_QUERY);
			if (responseFromBlock.equalsIgnoreCase("Timeout")) return "";
			regValueHex = responseFromBlock.substring(6,8);
		} 
		catch(Exception e){}
		return regValueHex;
	}
	public static String queryTemporaryRegister(String addressString, String regString)
	{
		// Same exchange as queryStatusRegister, with GRT in place of GSR.
		String commandString = "@" + addressString + "GRT" + regString;
		
		String responseFromBlock;
		String regValueHex = "";
		
		try {
			responseFromBlock = sendAndReceive(commandString, Comms.REGISTER_QUERY);
			if (responseFromBlock.equalsIgnoreCase("Timeout")) return "";
			regValueHex = responseFromBlock.substring(6,8);
		} catch(Exception e){}
		return regValueHex;
	}
	public static String queryMultipleRegister(String addressString, int nreg, int start_regno)
	{
		// More than 128 registers returns "" without sending anything.
		if (nreg > 128) return "";
		
		String commandString;
		// %03d zero-pads both numbers to three digits, so address "001", nreg 4 and start_regno 16
		// give "@001GMR004016" followed by CR LF.
		commandString = String.format("@%sGMR%03d%03d\r\n", addressString, nreg, start_regno);
		
		String responseFromBlock;
		String regValueHex = "";
		
		try {
			responseFromBlock = sendAndReceive(commandString, Comms.REGISTER_QUERY);
			if (responseFromBlock.equalsIgnoreCase("Timeout")) return "";
			// Everything from index 6 on is returned; a six-character reply yields "", and a
			// shorter one throws into the empty catch, also giving "".
			regValueHex = responseFromBlock.substring(6);
		} catch(Exception e){}
		return regValueHex;
	}
	public static String queryMultipleTemporaryRegister(String addressString, int nreg, int start_regno)
	{
		if (nreg > 128) return "";
		
		String commandString;
		// Same as queryMultipleRegister, with the GMT command.
		commandString = String.format("@%sGMT%03d%03d\r\n", addressString, nreg, start_regno);
		
		String responseFromBlock;
		String regValueHex = "";
		
		try {
			responseFromBlock = sendAndReceive(commandString, Comms.REGISTER_QUERY);
			if (responseFromBlock.equalsIgnoreCase("Timeout")) return "";
			regValueHex = responseFromBlock.substring(6);
		} catch(Exception e){}
		return regValueHex;
	}
	public static String queryMultipleStatusRegister(String addressString, int nreg, int start_regno)
	{
		if (nreg > 128) return "";
		
		String commandString;
		// Same as queryMultipleRegister, with the GMS command.
		commandString = String.format("@%sGMS%03d%03d\r\n", addressString, nreg, start_regno);
		
		String responseFromBlock;
		String regValueHex = "";
		
		try {
			responseFromBlock = sendAndReceive(commandString, Comms.REGISTER_QUERY);
			if (responseFromBlock.equalsIgnoreCase("Timeout")) return "";
			regValueHex = responseFromBlock.substring(6);
		} catch(Exception e){}
		return regValueHex;
	}

	public static void setRegister(String addressString, String regString, String valueString)		
	{
		// Fire and forget: neither a -1 from sendData nor any exception reaches the caller, and no
		// reply is read.
		String commandString = "@" + addressString + "SRG" + regString + valueString;
				
		try {sendData(commandString);} catch(Exception e){}
	}	
	public static void setRegisterTemporary(String addressString, String regString, String valueString)		
	{
		// Same as setRegister, with the SRT command.
		String commandString = "@" + addressString + "SRT" + regString + valueString;								
		try {sendData(commandString);} catch(Exception e){}
	}

	/** Try to get a response, first from a VelnoTor at address 0:
	 * if we get a response, the connection is valid, we then do a sniff
	 * if not, try from 1:
	 *  if we get a response, return
	 *  if not, close all connections and call the sniff
	 */
	public static void restoreConnection(){
		// send a GetModuleInformation to address 000 to try to recover
		String commandString = "@"+"000"+"GMI";
		// Probes with the sniff timeout of the selected transport, and CommSim has no branch here.
		// An exception leaves returnString unchanged, which is "Timeout" when called from
		// sendAndReceive.
		try{
			if (UserPreferences.getComPortIsSelectedByDefault())
			{
				returnString = uART.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_COM_PORT_SNIFF);
			}
			else if (UserPreferences.getTCPIPIsSelectedByDefault())
			{				
				returnString = lAN.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_TCPIP_SNIFF);
			}
			else if (UserPreferences.getUSBIsSelectedByDefault())
			{
				returnString = uSB.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_SNIFF);
			}
			else if (UserPreferences.getPritaNoIsSelectedByDefault())
			{
				returnString = PritaNo.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_PritaNo_SNIFF);
			}
		}
		catch(Exception e){}
		// No "999" check is made here; a reply stored by the probe leads straight to a rescan
		// through MainFrame.sniff.
		if(returnString != "Timeout"){
			MainFrame.sniff();
			return;
		}
		else {
			// try address 1 if 0 did not respond
			commandString = "@"+"001"+"GMI";
			// Reset so a failed second probe counts as no reply.
			returnString = "Timeout";
			try{
				if (UserPreferences.getComPortIsSelectedByDefault())
				{
					returnString = uART.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_COM_PORT_SNIFF);
				}
				else if (UserPreferences.getTCPIPIsSelectedByDefault())
				{				
					returnString = lAN.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_TCPIP_SNIFF);
				}
				else if (UserPreferences.getUSBIsSelectedByDefault())
				{
					returnString = uSB.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_USB_SNIFF);
				}
				else if (UserPreferences.getPritaNoIsSelectedByDefault())
				{
					returnString = PritaNo.sendAndReceiveData(commandString, ImportantConstants.TIMEOUT_PritaNo_SNIFF);
				}	
			}
			catch(Exception e){}
			
			// got a response at 1
			if (returnString != "Timeout")
			{
				// give up, return to UI
				return;
			}
			else{
				// did not respond to either 0 nor 1
				// reinit, give up
				closeConnections2();
				// With no answer at either address, closeConnections2 has just cleared every link
				// field except commSim before this rescan; any exception from it is swallowed.
				try{
					MainFrame.sniff();
				}
				catch(Exception e){}
				return;
			}
				
		}
	}
	/** Returns list of names for each PritaNo connected to a module. */
	public static String[] getPritaNoDevices()
	{
		// Scans indices 0 to 99. Each index whose handle opens is named velnotor_pritano_<i>, and
		// its handle is released at once.
		String[] pritanoNames100 = new String[100];
		int j = 0;	
		
		int i=0;
		for (i=0; i<100; i++)	
		{
			if (PritaNo.getHandle(i))
			{
				pritanoNames100[j] = ("velnotor_pritano_" + i);
				j++;
				
				PritaNo.disposeHandle();
			}
		}
		// Trims the array to the number found: handles at 0 and 3 give two names, and none gives
		// an empty array rather than null.
		String[] pritanoNames = new String[j];
		if (j > 0){System.arraycopy(pritanoNames100, 0, pritanoNames, 0, j);}
		
		return pritanoNames;
	}
}
