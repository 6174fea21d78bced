/*
 * Detects the ComBlocks reachable over the current connection and records each block and its links
 * in SetupInformation, updating a progress dialog with the running count. After connecting, every
 * block is set to address 000 with its ports powered down, and the first block gets address 001.
 * Blocks are then visited in address order: each one's stored path is replayed, its other ports
 * are opened one at a time, and whatever answers at 000 gets the next free address. The result is
 * 1 on success, -1 on failure, -3 on cancel and 0 after an exception.
 */
package velnotor;

/**
 * 
 * Class containing useful sniff detect method.
 *
 */
class Sniff
{
	private static final boolean PRINT_OUT_DEBUG_MESSAGES = false;
	/**
	 * True while a detection runs; startSniff sets it first and resets it before each return,
	 * including the early connect-failure return.
	 */
	public static boolean sniffInProgress = false;
	
	/**
	* Sniffs all VelnoTor devices connected to this computer.
	*/
	public static int startSniff()
	{
		sniffInProgress = true;
		int status = 1;
		boolean PRINT_OUT_DEBUG_MESSAGES = false;
		String messageToBeDisplayedRaw = "";
		String errorDialogTitle = "";
		String commandString = "";
		String responseFromBlock = "";
		// Next free address; after the first block it is one past the last address handed out.
		int nextAddressToBeAssigned = 0;
		int currentAddress = 0;
		boolean moreBlockExist = true;
		int retval = 0;
			
		MultiPurposeDialog.createMultiPurposeDialog(false,
				"VelnoTor Setup Detection",
				"Detecting ComBlocks...\nFound 0 ComBlocks so far.",
				true,
				new String[]{"Cancel"},
				true,
				MultiPurposeDialog.HOURGLASS_ICON,
				false,
				0,
				0,
				MainFrame.mainJFrame);
		
		SetupInformation.clearSetup();
		SetupTree.clearTreeNodes();
		
		try
		{
			// A connect result of -1 ends detection without an error dialog; the progress dialog
			// is hidden and -1 returned.
			retval = Comms.connect();
			if(retval == -1)
			{
				MultiPurposeDialog.hide();
				sniffInProgress = false;
				return -1;
			}
			
			// Send SAC000 to address 111
			commandString = "@111SAC000";
			// The ports are closed before the @000 command is sent, so that command can reach the
			// first VelnoTor only.
			Comms.sendData(commandString);
			// Power down all ports on all ComBlocks
			commandString = "@111MFW0";
			Comms.sendData(commandString);
			// Give the VelnoTor at address 000 the address 001
			commandString = "@000SAC001";
			Comms.sendData(commandString);
			// Ask the VelnoTor at address 001 for its identification
			commandString = "@001GMI";
			// The reply is either the text "Timeout" or an identification; a reply outside 13 to
			// 15 characters counts as an identification failure.
			responseFromBlock = Comms.sendAndReceive(commandString, Comms.SNIFF_QUERY);
			if(responseFromBlock.equalsIgnoreCase("Timeout"))
			{
				status = -1;
				Comms.closeConnections2();
				errorDialogTitle = "No ComBlocks Found";
				// The message names the first connection kind whose preference is set, checked in
				// the order COM, TCP/IP, USB, PritaNo, simulator; if none is set it stays empty.
				if(UserPreferences.getComPortIsSelectedByDefault() == true)
				{
					messageToBeDisplayedRaw = "Unable to detect any VelnoTor connected to COM port " 
					+ UserPreferences.getComPort()
					+ ". Please make " +
							"sure the serial cable is properly connected and the ComBlocks " +
							"have been powered up for at least 10 seconds.";
				}
				else
					if(UserPreferences.getTCPIPIsSelectedByDefault() == true)
					{
						messageToBeDisplayedRaw = "Unable to detect any VelnoTor at IP-address " 
						+ UserPreferences.getIPAddress() 
						+ ". Please " +
								"make sure the ComBlocks have been powered up for at least 10 seconds.";
					}
					else
						if(UserPreferences.getUSBIsSelectedByDefault() == true)
						{
							messageToBeDisplayedRaw = "Unable to detect any VelnoTor USB Device ."
									+ " Please make sure the ComBlocks have been powered up for at least 10 seconds.";
						}
						else
							if(UserPreferences.getPritaNoIsSelectedByDefault() == true)
							{
								messageToBeDisplayedRaw = "Unable to detect any VelnoTor PritaNo Device ."
										+ " Please make sure the ComBlocks have been powered up for at least 10 seconds.";
							}
							else
								if(UserPreferences.getCommSimIsSelectedByDefault() == true)
								{
									messageToBeDisplayedRaw = "Unable to detect any virtual VelnoTor Device ."
											+ " CCC software error.";
								}
						
			}
			else if( (responseFromBlock.length() >= 13)
					&& (responseFromBlock.length() <= 15) )
			{// Valid identification responses are 13 to 15 characters long
				MultiPurposeDialog.setMessage("Detecting ComBlocks...\nFound 1 ComBlocks so far.");
				currentAddress = 1;
				nextAddressToBeAssigned = 1;
				SetupInformation.addBlock(responseFromBlock);
				nextAddressToBeAssigned ++ ;
			}
			else
			{
				status = -1;
				errorDialogTitle = "VelnoTor Identification Failure";
				messageToBeDisplayedRaw = "The first VelnoTor connected to your computer is not responding" +
						" with proper identification information. Please re-program the model " +
						"identification, option, and revision before proceeding.";
			}
			
			// Each found block raises getNoOfBlocks, so the walk continues until every found block
			// has had its ports probed, or until an error or cancel drops status below 1.
			while( (status > 0) && moreBlockExist)
			{
				// Replays the path to the current block: each 8-character slice is sent with a
				// leading '@' and its last character dropped, e.g. for i = 2 characters 8 to 14
				// are sent.
				for(int i = 1; (i <= (SetupInformation.getPath(currentAddress).length() / 8)) && (status > 0); i++)
				{
					commandString = "@" + SetupInformation.getPath(currentAddress).substring(
							i * 8 - 8, i * 8 - 1);
					Comms.sendData(commandString);
				}
				
				for(int portIndex = 1;
						portIndex <= 4 && status > 0; portIndex++)
				{
					if(SetupInformation.getResponseCameFromPort(currentAddress) != portIndex)
					{
						// Open port 1 .. 4 of the current VelnoTor
						commandString = "@" + MiscUsefulMethods.zeroPadNumber(currentAddress, 3)
						+ "MFW" + portIndex;
						Comms.sendData(commandString);
						// Give the VelnoTor at the default address 000 the next free address
						commandString = "@000SAC" +
						MiscUsefulMethods.zeroPadNumber(nextAddressToBeAssigned, 3);
						Comms.sendData(commandString);
						// Send the get module identification command (on the address that we just set it to)
						commandString = "@" + MiscUsefulMethods.zeroPadNumber(nextAddressToBeAssigned, 3) + 
						"GMI";
						responseFromBlock = Comms.sendAndReceive(commandString, Comms.SNIFF_QUERY);
						
						// A timeout leaves nextAddressToBeAssigned unchanged, so the same address
						// is offered on the next port; e.g. if port 1 is empty and port 2 has a
						// block, that block gets the address port 1 was offered.
						if(responseFromBlock.equalsIgnoreCase("Timeout"))
						{// No additional VelnoTor found at this port
						}
						else if( (responseFromBlock.length() >= 13)
								&& (responseFromBlock.length() <= 15) )
						{// Valid identification responses are 13 to 15 characters long
							MultiPurposeDialog.setMessage("Detecting ComBlocks...\nFound " + 
									nextAddressToBeAssigned + " ComBlocks so far.");
							SetupInformation.addBlock(responseFromBlock);
							SetupInformation.setNeighbor(currentAddress, nextAddressToBeAssigned,
									portIndex);
							nextAddressToBeAssigned ++ ;
						}
						else
						{
							status = -1;
							errorDialogTitle = "VelnoTor Identification Failure";
							messageToBeDisplayedRaw = "One of the ComBlocks is not responding" +
									" with proper identification information. Please re-program the model " +
									"identification, option, and revision before proceeding. Error code: "
									+ responseFromBlock;
						}
					}
				
				
					// Check if the "stop button" has been clicked.
					if(MultiPurposeDialog.isCanceled())
					{
						status = -3;
					}
				}
				currentAddress ++;
				moreBlockExist = currentAddress <= SetupInformation.getNoOfBlocks();
				// Check if the "stop button" has been clicked.
				if(MultiPurposeDialog.isCanceled())
				{
					status = -3;
				}
			}
			
			// Power down all systems
			if( status > 0 )
			{
				commandString = "@111MFW9";
				for(int i = 0; i < SetupInformation.getNoOfBlocks(); i++)
				{
					Comms.sendData(commandString);
				}
			}
		}
		catch (Exception e)
		{
			// Status 0 shows no result dialog; the exception goes to handleException and the
			// progress dialog is hidden below.
			status = 0;
			MiscUsefulMethods.handleException(e, MainFrame.mainJFrame);
		}
		
		// -1 shows the title and message gathered above, wrapped at 40 characters; -3 shows a
		// cancel notice; 1 and 0 only hide the progress dialog.
		if (status == -1)
		{
			MultiPurposeDialog.createMultiPurposeDialog(true,
					errorDialogTitle,
					MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40),
					true,
					new String[]{"Ok"},
					true,
					MultiPurposeDialog.ERROR_ICON,
					false,
					0,
					0,
					MainFrame.mainJFrame);
		}
		else
			if (status == -3)
		{
			errorDialogTitle = "Operation Cancelled";
			messageToBeDisplayedRaw = "VelnoTor setup detection cancelled by user.";
			MultiPurposeDialog.createMultiPurposeDialog(true,
					errorDialogTitle,
					MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40),
					true,
					new String[]{"Ok"},
					true,
					MultiPurposeDialog.INFORMATION_ICON,
					false,
					0,
					0,
					MainFrame.mainJFrame);
		}
		else
		{
			MultiPurposeDialog.hide();
		}
		
		// Only a cancelled run (-3) discards the partial setup; a failed run keeps the blocks
		// found before the failure.
		if(status < -2)SetupInformation.clearSetup();
		
		sniffInProgress = false;
		return status;
	}
}
