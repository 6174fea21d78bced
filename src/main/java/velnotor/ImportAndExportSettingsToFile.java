package velnotor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFileChooser;

/**<p>
 * This class deals with importing and exporting settings for the whole network of ComBlocks to a chosen file on the user's computer.
 * 
 * <b>Note:</b> settings files have file extension .stn
 * 
 */
class ImportAndExportSettingsToFile
{	//Member variables: main
	/**
	 * Created on first use and reused by later calls. The start directory is reset from the
	 * preferences on each call.
	 */
	private static FileChooser fileChooserExport,fileChooserImport;    //FileChooser object for selecting a path and file name for exporting/importing VelnoTor settings. 
	
	//Member variables: other members
	private static final String newLine = System.getProperty("line.separator");
	
	/**<p>
	 * This method opens an instance of the Java file chooser to allow the user to select a file and location on his or her
	 * hard drive where the current VelnoTor settings will be saved.
	 */
	public static void exportSettingsToFile() 
	{	boolean PRINT_OUT_DEBUG_MESSAGES = false;
		// Status codes: positive means still fine and negatives name the failure. Every later step
		// runs only while status > 0, so one failure or a cancel skips all remaining work.
		final int OPERATION_SUCCESSFUL = 1,COULD_NOT_OPEN_FILE = -1, NO_FILE_CHOSEN = -2,OPERATION_CANCELLED = -3;
		int status = OPERATION_SUCCESSFUL,fileChooserReturnValue;
		String messageToBeDisplayedRaw = "",errorDialogTitle = "";
		
		//Variables
		String commandString = "",responseFromBlock = "",fileNameIncludingFullPath = "";
		FileWriter fileWriter = null; File file; //output file
		int velnoTorCounter = 0,noOfComBlocksInChain = 0,noOfRegsInVelnoTor = 0,registerCounter = 0,noOfRegsReadInTotal = 0;

		//Choose a file to be exported to
		if (fileChooserExport == null) fileChooserExport = new FileChooser(new String[]{"stn"},new String[]{"Settings files"},"Save");

		fileChooserExport.setCurrentDirectory(new File(UserPreferences.getExportFileChooserDefaultDir())); //set initial current directory
		fileChooserReturnValue = fileChooserExport.showSaveDialog(MainFrame.mainJFrame);
		
		//Check whether an actual file is chosen, and if it is, whether it is valid
		if (fileChooserReturnValue == JFileChooser.APPROVE_OPTION) 
		{	fileNameIncludingFullPath = fileChooserExport.getSelectedFile().getAbsolutePath();
		
			//Append an extension to the file name if none specified before
			if (!MiscUsefulMethods.findDotsInString(fileChooserExport.getSelectedFile().getName()) && !new File(fileNameIncludingFullPath).isFile()) fileNameIncludingFullPath += ".stn";
		}
		else if (fileChooserReturnValue == JFileChooser.CANCEL_OPTION) status = NO_FILE_CHOSEN; //user clicked on cancel
		
		
		if (status > 0) //if we made it so far without an error
		{
			//Open the file for writing
			file = new File(fileNameIncludingFullPath);
			
			// FileWriter creates the file, or truncates it if it already exists, before any block
			// is queried.
			try {fileWriter = new FileWriter(file);} //Open the file for writing
			catch (FileNotFoundException exc) //could not open the file for writing
			{	status = COULD_NOT_OPEN_FILE; 
				messageToBeDisplayedRaw = "An error occurred while trying to open the specified file. Please make sure the chosen file has a valid name and is not currently owned by another application.";
				errorDialogTitle = "File Access Error";
			}
			catch (IOException exc) //could not open the file for writing
			{	status = COULD_NOT_OPEN_FILE; 
				messageToBeDisplayedRaw = "An error occurred while trying to open the specified file. Please make sure the chosen file has a valid name and is not currently owned by another application.";
				errorDialogTitle = "File Access Error";
			}
		}

		if (status > 0) 
		{	//Create a multi-purpose dialog
			// The progress range is 0 to the total register count of the chain. Progress advances
			// once per register read.
			MultiPurposeDialog.createMultiPurposeDialog(false,"Exporting Settings","Exporting settings...",
				true,new String[]{"Cancel"},true,MultiPurposeDialog.INFORMATION_ICON,true,0,SetupTree.getNoOfRegsInTotalInEntireChain(),MainFrame.mainJFrame);

			MultiPurposeDialog.setProgress(1);
			
			//Remember this directory for future exports
			UserPreferences.setExportFileChooserDefaultDir(fileNameIncludingFullPath);

			try 
			{	//write header into file
				// The header must be the first line that is not blank or '#'. Import rejects a
				// file unless that line starts with "VelnoTor", case-insensitively.
				if (UserPreferences.getComPortIsSelectedByDefault()) fileWriter.write("VelnoTor Control Center, Revision 4.04p, Com Port" + newLine);
				else if (UserPreferences.getTCPIPIsSelectedByDefault()) fileWriter.write("VelnoTor Control Center, Revision 4.04p, TCP/IP" + newLine);
				else if (UserPreferences.getUSBIsSelectedByDefault()) fileWriter.write("VelnoTor Control Center, Revision 4.04p, USB" + newLine);
				else if (UserPreferences.getPritaNoIsSelectedByDefault()) fileWriter.write("VelnoTor Control Center, Revision 4.04p, PritaNo" + newLine);
				
				// The date line starts with '#' so the importer skips it as a comment.
				fileWriter.write("# "+new Date(System.currentTimeMillis()).toString()+newLine);
				
				noOfComBlocksInChain = SetupInformation.getNoOfBlocks();

				//Write VelnoTor IDs, options, revisions
				for(velnoTorCounter = 1;velnoTorCounter <= noOfComBlocksInChain && status > 0;)
				{	fileWriter.write(SetupInformation.getBlockID(velnoTorCounter)+SetupInformation.getOption(velnoTorCounter)+SetupInformation.getRevison(velnoTorCounter)+SetupInformation.getResponseCameFromPort(velnoTorCounter)+", ");
					// Block addresses are 1-based and padded to three digits, so block 7 gives
					// "@007GSN".
					commandString = String.format("@%03dGSN",velnoTorCounter);
				
					if (status > 0)
					{
						responseFromBlock = Comms.sendAndReceive(commandString,Comms.SERIAL_NUMBER_QUERY);
						if (responseFromBlock.equals("Timeout")) //a register query resulted in a timeout
						{	status = COULD_NOT_OPEN_FILE;
							errorDialogTitle = "Export Failed";
							messageToBeDisplayedRaw = "A register query resulted in a timeout. Export failed.";
						}
					}
					if (status > 0) 
					{	int responseLength = responseFromBlock.length();
						// Drops the first six characters of the reply, so the reply must be at
						// least six characters long.
						fileWriter.write(responseFromBlock.substring(6,responseLength)+", ");
					}
					
					// Each ID row must be at least 25 characters after trimming and start with
					// "COM". The importer treats the first shorter row as the start of the
					// neighbor section and keeps only the first 10 characters as the ID.
					fileWriter.write(SetupTree.getVelnoTorDescriptiveName(velnoTorCounter)+newLine);
					
					velnoTorCounter++;
					
					if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
				}//end writing VelnoTor IDs, options, revisions
				
				//Write neighbor information
				for(velnoTorCounter = 1;velnoTorCounter <= noOfComBlocksInChain && status > 0;)
				{	fileWriter.write("# "+SetupInformation.getBlockID(velnoTorCounter)+": "+newLine);
				
					int neighborBlockAddress = 0;

					// Exactly four lines per block, one for each of ports 1 to 4. The importer
					// expects 4 × number of blocks neighbor lines and stores them at index
					// (block-1)*4 + (port-1).
					for(int port = 1;port <= 4;port++)
					{
						neighborBlockAddress = SetupInformation.getNeighbor(velnoTorCounter,port);
					
						// The port that leads back to the parent gets the parent's ID. This is
						// taken from getParentBlockAddress, not from getNeighbor.
						if (velnoTorCounter != 1 && SetupInformation.getResponseCameFromPort(velnoTorCounter) == port) //this port leads to the parent VelnoTor
						{	fileWriter.write(SetupInformation.getBlockID(SetupInformation.getParentBlockAddress(velnoTorCounter))+newLine); //the ID of the parent
						}
						else if (velnoTorCounter == 1 && SetupInformation.getResponseCameFromPort(velnoTorCounter) == port)
						{
							// This literal is 23 characters, under the 25-character limit, so the
							// importer reads it as neighbor info and not as an ID row.
							fileWriter.write("VelnoTor Control Center"+newLine); //this port of block 1 is connected to the computer, we'll treat this like a neighbor
						}
						else if (neighborBlockAddress == -1) //invalid address means no VelnoTor connected to this port
						{	fileWriter.write("None"+newLine);
						}
						else //the neighbor VelnoTor is not the parent of the currently processed VelnoTor, so take the ID of the neighbor VelnoTor
						{	fileWriter.write(SetupInformation.getBlockID(neighborBlockAddress)+newLine);
						}
					}
					
					velnoTorCounter++;
					
					if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
				}//end writing neighbor information
				
			
				for(velnoTorCounter = 1;velnoTorCounter <= noOfComBlocksInChain && status > 0;)
				{	noOfRegsInVelnoTor = SetupTree.getNoOfRegsInVelnoTor(velnoTorCounter);
				
					//Loop through all the registers of the current VelnoTor
					for(registerCounter = 0;registerCounter < noOfRegsInVelnoTor && status > 0;)
					{
						// Registers below 100 use two digits and higher ones use three. For
						// example, block 2 register 5 gives "@002GRG05" and register 123 gives
						// "@002GRG123".
						if (registerCounter < 100) commandString = String.format("@%03dGRG%02d",velnoTorCounter,registerCounter);
						else commandString = String.format("@%03dGRG%03d",velnoTorCounter,registerCounter);
						
						responseFromBlock = Comms.sendAndReceive(commandString,Comms.REGISTER_QUERY);
						if (responseFromBlock.equals("Timeout")) //a register query resulted in a timeout
						{	status = COULD_NOT_OPEN_FILE;
							errorDialogTitle = "Export Failed";
							messageToBeDisplayedRaw = "A register query resulted in a timeout. Export failed.";
						}
					
						// Row format is ID, tab, 3-digit address, tab, register number, tab,
						// two-character value. The importer splits on tabs into these four fields
						// and uses the address and register text as given to build commands.
						fileWriter.write(SetupInformation.getBlockID(velnoTorCounter)+ "\t"+MiscUsefulMethods.zeroPadNumber(velnoTorCounter,3)+ "\t"+MiscUsefulMethods.zeroPadNumber(registerCounter,2)+"\t"+responseFromBlock.substring(6,8).toUpperCase()+newLine);
						
						registerCounter++;
						// This counter drives the progress bar and counts across all blocks, so it
						// matches the dialog maximum.
						noOfRegsReadInTotal++;
						
						//update multi-purpose dialog
						MultiPurposeDialog.setProgress(noOfRegsReadInTotal);
												
					}//end of VelnoTor register read loop	

					velnoTorCounter++;
					
					if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
					
				}//end of VelnoTor read loop	

				fileWriter.flush();
			}//end of try
			catch (IOException exc) 
			{	try {status = COULD_NOT_OPEN_FILE;
					messageToBeDisplayedRaw = "An error occurred while trying to write to the specified file.";
					errorDialogTitle = "File Write Error";
					// The finally block closes the writer again. Exceptions from close are
					// ignored, so a second close has no visible effect.
					fileWriter.close(); //close the file
				}
				catch (Exception exc2) {} //do nothing
			}
			catch (Exception exc)
			{	// A query that timed out already holds its own message.
				if (status > 0)
				{	status = COULD_NOT_OPEN_FILE;
					messageToBeDisplayedRaw = "An error occurred while trying to write to the specified file.";
					errorDialogTitle = "File Write Error";
				}
				try {fileWriter.close();} catch (Exception exc2) {}
			}
			finally 
			{	try {fileWriter.close();} catch (Exception exc2) {}
			}
		}//end if status >0

		//If we're still OK, hide the progress dialog, and if not, notify the user of the error
		if (status == COULD_NOT_OPEN_FILE)
		{	MultiPurposeDialog.createMultiPurposeDialog(true,errorDialogTitle,MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw,40),
				true,new String[]{"Ok"},true,MultiPurposeDialog.ERROR_ICON,false,0,0,MainFrame.mainJFrame);
		}
		else if (status == OPERATION_CANCELLED) 
		{	errorDialogTitle = "Operation Cancelled";
			// Cancelling does not delete the output, so the rows written so far stay in the file.
			messageToBeDisplayedRaw = "Export cancelled by user. The export file now contains incomplete information and should be deleted.";
			
			MultiPurposeDialog.createMultiPurposeDialog(true,errorDialogTitle,MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw,40),
				true,new String[]{"Ok"},true,MultiPurposeDialog.INFORMATION_ICON,false,0,0,MainFrame.mainJFrame);
		}
		else if (status > 0) MultiPurposeDialog.hide();
	}//end of exportSettingsToFile()
	
	
	/**<p>
	 * This method opens an instance of the Java file chooser to allow the user to select a file and location on his or her
	 * hard drive from where VelnoTor settings will be imported. The settings will be written to the network of ComBlocks.
	 */
	public static void importSettingsFromFile() 
	{	boolean PRINT_OUT_DEBUG_MESSAGES = false;
	
		final int OPERATION_SUCCESSFUL = 1,COULD_NOT_IMPORT_FILE = -1, NO_FILE_CHOSEN = -2,OPERATION_CANCELLED = -3;
		int status = OPERATION_SUCCESSFUL,fileChooserReturnValue;
		String messageToBeDisplayedRaw = "",errorDialogTitle = "";
		
		//Variables
		String fileNameIncludingFullPath;
		BufferedReader inputStream = null;
		
		//Choose a file to be imported from
		if (fileChooserImport == null) fileChooserImport = new FileChooser(new String[]{"stn"},new String[]{"Settings files"},"Select");
		
		fileChooserImport.setCurrentDirectory(new File(UserPreferences.getImportFileChooserDefaultDir())); //set initial current directory
		fileChooserReturnValue = fileChooserImport.showOpenDialog(MainFrame.mainJFrame);
		
		//Check whether an actual file is chosen, and if it is, whether it is valid
		if (fileChooserReturnValue == JFileChooser.APPROVE_OPTION) 
		{	fileNameIncludingFullPath = fileChooserImport.getSelectedFile().getAbsolutePath();
		}
		else if (fileChooserReturnValue == JFileChooser.CANCEL_OPTION) //user clicked on cancel
		{
			status = NO_FILE_CHOSEN; 
			fileNameIncludingFullPath = "";
		}
		else fileNameIncludingFullPath = "";
		
		//Check if file is valid
		if (status > 0)
		{
			// An empty path counts as no choice, not as an error.
			if (fileNameIncludingFullPath.equals("")) status = NO_FILE_CHOSEN; 
			else if (new File(fileNameIncludingFullPath).isFile() == false)
			{	status = COULD_NOT_IMPORT_FILE;
				errorDialogTitle = "File Load Error";
				messageToBeDisplayedRaw = "Unable to load the specified file. Please make sure the file path and name are correct.";
			}
			else //save the new file name as default
			{	UserPreferences.setImportFileChooserDefaultDir(fileNameIncludingFullPath);
			}
		}

		//Open the chosen file
		if (status > 0)
		{	try {inputStream = new BufferedReader(new FileReader(new File(fileNameIncludingFullPath)));}
			catch (FileNotFoundException exc) 
			{	status = COULD_NOT_IMPORT_FILE;
				errorDialogTitle = "File Not Found";
				messageToBeDisplayedRaw = "Unable to find the specified file. Please make sure the path and file names are spelled correctly.";
			}
		}

		//Create a multi-purpose dialog
		if (status > 0) 
		{	MultiPurposeDialog.createMultiPurposeDialog(false,"Importing Settings","Importing settings...",
				true,new String[]{"Cancel"},true,MultiPurposeDialog.INFORMATION_ICON,true,0,50,MainFrame.mainJFrame);
			MultiPurposeDialog.setProgress(1);
		}
		
		// Starts non-null so the loop runs. readLine returning null at end of file stops it.
		String readRow="";
		
		//We start off processing the header
		boolean processingFirstRow = true,processingVelnoTorIDs = false, processingNeighborInfo = false;
		
		int rowCounter = 0;
		int noOfComBlocksInSetup = 0,noOfRegsInTotal = 0;
		
		// Holds IDs in file order, so index i belongs to address i+1. The write loop depends on
		// this through get(velnoTorID-1).
		Vector iDsOfComBlocksInImportFile = new Vector(0,1);
		
		//Create an array to store IDs, VelnoTor addresses, registers and values for the registers
		String[][] IDAndRegisterAndValue = null;
		
		//for storing neighbor information
		String[] neighborInfo = null;
		
		//read in all the rows in the file
		int rowsRead = 0;
		while (status > 0 && readRow != null)
		{
			try {readRow = inputStream.readLine();} //read in the row
			catch (IOException exc) 
			{	status = COULD_NOT_IMPORT_FILE;
				errorDialogTitle = "File Read Error";
				messageToBeDisplayedRaw = "Unable to read from the specified file. Please make sure the path and file names are spelled correctly and the file is not corrupted.";
			}

			if (readRow != null && status > 0)
			{
				// Blank and '#' rows are skipped in every section, including the per-block "# ID:"
				// lines in the neighbor section.
				if (readRow.trim().length() > 0 && readRow.trim().charAt(0) != '#') //not an empty or comment line in the file
				{
					if (processingFirstRow)
					{
						processingFirstRow = false;
						processingVelnoTorIDs = true;
					
						// A first row shorter than 8 characters is rejected as not belonging to VelnoTor.
						if (!readRow.regionMatches(true,0,"VelnoTor",0,8)) //this file does not belong to VelnoTor
						{	status = COULD_NOT_IMPORT_FILE;
							errorDialogTitle = "Invalid Import File";
							messageToBeDisplayedRaw = "The specified file is not a valid import file. Import failed.";
						}
					}
					else if (processingVelnoTorIDs) //extracting a VelnoTor ID
					{	if (readRow.trim().length() < 25) //we finished with VelnoTor IDs, now we're onto the neighbor info
						{	processingVelnoTorIDs = false;
							processingNeighborInfo = true;

							// Four entries per block. This relies on every ID row having been
							// counted before the first neighbor row.
							neighborInfo = new String[noOfComBlocksInSetup*4];
							// The row that ends the ID section is already the first neighbor entry
							// (block 1, port 1), so counting continues from 1.
							neighborInfo[0] = readRow.trim();
							rowCounter = 1;
						}
						else if (readRow.substring(0,3).equalsIgnoreCase("COM") == false) //the row does not start with a VelnoTor ID
						{		status = COULD_NOT_IMPORT_FILE;
								errorDialogTitle = "Corrupted Import File";
								messageToBeDisplayedRaw = "The specified file is corrupted. Import failed.";
						}
						else 
						{	noOfComBlocksInSetup++;
							iDsOfComBlocksInImportFile.add(readRow.trim().substring(0,10));
						}
					}//end of extracting a VelnoTor ID
					else if (processingNeighborInfo)
					{	neighborInfo[rowCounter] = readRow.trim();
					
						rowCounter++;
						
						// When all 4 × blocks neighbor rows are in, rowCounter is reused as the
						// index into the register rows.
						if (rowCounter == noOfComBlocksInSetup*4) //ready to process rest of file
						{	processingNeighborInfo = false;
							rowCounter = 0; //set back to 0 for further processing
					
							//allocate an array to store VelnoTor IDs, register numbers in the chosen VelnoTor, and values to be written to registers
							for(int i=0;i < iDsOfComBlocksInImportFile.size();i++)
							{	noOfRegsInTotal += ImportantConstants.getVelnoTorParameters((String)iDsOfComBlocksInImportFile.get(i)).numberOfRegisters;
								// Sized from the register counts of the listed IDs, not from the
								// number of rows in the file. The register section must not hold
								// more rows than this sum.
								IDAndRegisterAndValue = new String[noOfRegsInTotal][4]; //VelnoTor ID + VelnoTor address + register no + register value (use "\t" to split)
							}
						}
					}//end of extracting neighbor info
					else  //file read loop has reached the registers
					{	IDAndRegisterAndValue[rowCounter] = readRow.trim().split("\t",4);
						rowCounter++;
					}
				}//end of if rowRead does not start with '#'
			
				//see if user clicked on the Cancel button on the multi-purpose dialog
				if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
			}//end of if readRow != null
		
			//see if user clicked on the Cancel button on the multi-purpose dialog
			if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
		}//end of file read loop
		
		//set first 2 multi-purpose dialog bars off as complete
		if (status > 0) 
		{
			//see if user clicked on the Cancel button on the multi-purpose dialog
			if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
			else MultiPurposeDialog.setProgress(2);
		}

		//Close the file
		try {inputStream.close();} catch (Exception e) {}
		
		String[] currentNeighborInformation = null;

		//Check if the tree structure of the current VelnoTor setup matches the tree structure of the import file. If so, we can import.
		if (status > 0)
		{
			//Get neighbor information for current VelnoTor setup
			currentNeighborInformation = SetupInformation.getNeighborInformation();

			// Equal lengths mean the same number of blocks, since each contributes four entries.
			if (neighborInfo == null || neighborInfo.length != currentNeighborInformation.length)
			{	status = COULD_NOT_IMPORT_FILE;
				errorDialogTitle = "Tree Structure Mismatch";
				messageToBeDisplayedRaw = "The tree structure of the current VelnoTor setup and the tree structure of the chosen import file do not match.";
			}
		}
		
		//Check if any neighbors switched ports or are situated in different locations in the tree structure
		if (status > 0)
		{
			// Entries 0 and 2 are ports 1 and 3 of block 1. They are left out of the loop below
			// and compared only here, where the two entries may also match in swapped order.
			if (!((currentNeighborInformation[0].equalsIgnoreCase(neighborInfo[0]) && currentNeighborInformation[2].equalsIgnoreCase(neighborInfo[2])) ||
					(currentNeighborInformation[0].equalsIgnoreCase(neighborInfo[2]) && currentNeighborInformation[2].equalsIgnoreCase(neighborInfo[0])))
				)
			{	status = COULD_NOT_IMPORT_FILE;
				errorDialogTitle = "Tree Structure Mismatch";
				messageToBeDisplayedRaw = "The tree structure of the current VelnoTor setup and the tree structure of the chosen import file do not match.";
			}
			
			// Every other port must list the same neighbor ID as the current setup,
			// case-insensitively.
			for(int i=0;i<currentNeighborInformation.length && status > 0;i++)
			{	if ((i != 0) && i != 2) //don't consider PC connection or parent ports when looking for mismatches
				{	if ((currentNeighborInformation[i].equalsIgnoreCase(neighborInfo[i])) == false) //are the neighbors on different ports?
					{	status = COULD_NOT_IMPORT_FILE;
						errorDialogTitle = "Tree Structure Mismatch";
						messageToBeDisplayedRaw = "The tree structure of the current VelnoTor setup and the tree structure of the chosen import file do not match.";
					}
				}
				
				//see if user clicked on the Cancel button on the multi-purpose dialog, or if X button on top right was pressed
				if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
			}
		}
					
		//Now write the settings to the ComBlocks
		if (status > 0)
		{
			try
			{
				int regNoInVelnoTor = 0,velnoTorID = 0;
				// With an empty ID list, get(0) throws, and the catch below reports it.
				int noOfRegsInCurrentVelnoTor = ImportantConstants.getVelnoTorParameters((String)iDsOfComBlocksInImportFile.get(0)).numberOfRegisters;
					
				//Loop through all the registers we read from the import file
				for(int regCounter = 0;regCounter < IDAndRegisterAndValue.length && status > 0;regCounter++)
				{	//Check if we are dealing with a new VelnoTor now
					// The address field is parsed from text, so "002" gives 2, and used as a
					// 1-based index into the ID list.
					velnoTorID = Integer.parseInt(IDAndRegisterAndValue[regCounter][1]);
				
					// regNoInVelnoTor counts registers within one block and resets after its last
					// register. Rows must therefore be grouped by block in file order.
					if (regNoInVelnoTor == 0) //first register of a VelnoTor
					{	noOfRegsInCurrentVelnoTor = ImportantConstants.getVelnoTorParameters((String)iDsOfComBlocksInImportFile.get(velnoTorID-1)).numberOfRegisters;
					}

					//Write the current register
					String commandString = "";
					// For example, fields "002", "05", "a3" give "@002SRG05A3".
					commandString = "@" + IDAndRegisterAndValue[regCounter][1] + "SRG" + IDAndRegisterAndValue[regCounter][2]+ IDAndRegisterAndValue[regCounter][3].toUpperCase();
					
					// sendData waits for no reply. The readback below is the only check that the
					// write took effect.
					Comms.sendData(commandString);
		
					//pause after the last register of a VelnoTor has been written
					if (regNoInVelnoTor+1 == noOfRegsInCurrentVelnoTor && status > 0)
					{	try{Thread.sleep(500);}catch(Exception e){e.printStackTrace();}
					}
		
					if (status > 0)
					{
						//see if user clicked on the Cancel button on the multi-purpose dialog, or if X button on top right was pressed
						if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
						
						//Perform verification by reading the register back
						String responseFromBlock = "";
						
						// Reads the same register back, for example "@002GRG05".
						commandString = "@" + IDAndRegisterAndValue[regCounter][1] + "GRG" + IDAndRegisterAndValue[regCounter][2];
						responseFromBlock = Comms.sendAndReceive(commandString,Comms.REGISTER_QUERY);

						//check for any timeouts
						if (responseFromBlock.equals("Timeout"))
						{	status = COULD_NOT_IMPORT_FILE;
							errorDialogTitle = "Import Failed";
							messageToBeDisplayedRaw = "A register query resulted in a timeout. Import failed.";
						}
						
						// Compares the two characters after the six-character prefix with the file
						// value, ignoring case.
						if (status > 0 && !responseFromBlock.substring(6,8).equalsIgnoreCase(IDAndRegisterAndValue[regCounter][3])) //register does not contain expected value
						{	status = COULD_NOT_IMPORT_FILE;
							errorDialogTitle = "Import Failed";
							messageToBeDisplayedRaw = "An error occurred while trying to write to a register. Import failed.";
						}
					}
					
					//increment register number
					if (regNoInVelnoTor+1 == noOfRegsInCurrentVelnoTor && status > 0) regNoInVelnoTor = 0;
					else if (status > 0) regNoInVelnoTor++;
					
					//update multi-purpose dialog
					if (MultiPurposeDialog.isCanceled()) status = OPERATION_CANCELLED;
					else MultiPurposeDialog.setProgress(Math.round(2.0F + 48.0F*regCounter/IDAndRegisterAndValue.length));	
				}//end of register write loop
			}
			catch (Exception e) 
			{	status = 0; //the user is notified by the exception handler
				// Status 0 matches none of the branches below, so this method neither shows an
				// error dialog nor hides the progress dialog. The exception handler is left to
				// report.
				MiscUsefulMethods.handleException(e,MainFrame.mainJFrame);
			}
		}//end if (status > 0)

		//If we're still OK, hide the progress dialog, and if not, notify the user of the error
		if (status == COULD_NOT_IMPORT_FILE)
		{	MultiPurposeDialog.createMultiPurposeDialog(true,errorDialogTitle,MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw,40),
				true,new String[]{"Ok"},true,MultiPurposeDialog.ERROR_ICON,false,0,0,MainFrame.mainJFrame);
		}
		else if (status == OPERATION_CANCELLED) 
		{	errorDialogTitle = "Operation Cancelled";
			// Registers already written are not rolled back on cancel.
			messageToBeDisplayedRaw = "Import cancelled by user. Some of the registers values in one or more ComBlocks have changed.";
			
			MultiPurposeDialog.createMultiPurposeDialog(true,errorDialogTitle,MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw,40),
				true,new String[]{"Ok"},true,MultiPurposeDialog.INFORMATION_ICON,false,0,0,MainFrame.mainJFrame);
		}
		else if (status > 0) MultiPurposeDialog.hide();
	}//end of importSettingsFromFile()

} //end of class ImportAndExportSettingsToFile
