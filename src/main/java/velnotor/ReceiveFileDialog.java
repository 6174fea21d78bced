package velnotor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import org.usb4java.LibUsb;

/**
 * @see SetupTree
 */
class ReceiveFileDialog {
	/**
	 * The instance of the <CODE>JDialog</CODE> class that is displayed
	 * to let the user receive a file from the VelnoTor &#0153;.
	 */
	private JDialog receiveFileDialog;

	/**
	 * The instance of the <CODE>JTextField</CODE> class that holds the path
	 * of the file to be received
	 * from the VelnoTor &#0153;.
	 * @see SendFileDialog
	 */
	private JTextField receiveBrowseFileTextfield;
	
	/**
	 * The instance of the <CODE>JTextField</CODE> class that will be used to
	 * enter the number of bytes to be received
	 * from the VelnoTor &#0153;.
	 * @see SendFileDialog
	 */
	private JTextField noOfBytesToReceiveTextfield;
	
	/**
	 * Set to <CODE>true</CODE> while a receive started by the "Receive"
	 * button is in progress.
	 * @see #startReceiveFile
	 */
	private boolean userPressedReceive;
	
	/**
	 * User specified on number of bytes to receive from the VelnoTor &#0153;
	 * @see ReceiveFileDialog
	 */
	private int noOfBytesToReceive = 0;

	/**
	 * The instance of the <CODE>Socket</CODE> class that is used to create a
	 * socket connected to the receive file socket of the VelnoTor &#0153;
	 * to receive files from the VelnoTor &#0153;.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#receiveConnect
	 * @see ReceiveFileDialog#receiveDisconnect
	 */
	private Socket receiveDataStreamSocket;

	/**
	 * The instance of the <CODE>BufferedInputStream</CODE> class that is used
	 * to receive data from the VelnoTor &#0153;.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#startReceiveFile
	 */
	private BufferedInputStream receivedInputStream;

	/**
	 * The instance of the <CODE>ModalProgressMonitor</CODE> class that will be
	 * used to prevent user interation with
	 * the <CODE>ReceiveFileDialog</CODE> while a receive of a file from the VelnoTor &#0153;
	 * is taking place.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#receiveBinaryFile
	 * @see ReceiveFileDialog#cancelReceiveProgress
	 */
	private ModalProgressMonitor receiveProgressMonitor;

	/**
	 * The instance of the <CODE>FileOutputStream</CODE> class that will be
	 * used to write data to the received file.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#receiveBinaryFile
	 * @see ReceiveFileDialog#cancelReceiveProgress
	 */
	private FileOutputStream outputStreamBinary;

	/**
	 * Set to <CODE>true</CODE> if LAN/TCP-IP communications are to be used
	 * when issuing the receive file function.
	 * Set to <CODE>false</CODE> if USB communications are to be used
	 * when issuing the receive file function.
	 * Set to <CODE>false</CODE> by default.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#createAndShowReceiveFileDialog()
	 */
	private boolean lanSelected = false;

	/**
	 * The String representation of the IP address of
	 * the VelnoTor &#0153;
	 * module.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#startReceiveFile
	 */
	private String ipAddress;

	/**
	 * integer value for the TCP port on the remote device
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#startReceiveFile
	 */
	private int rxDataTCPport;
	
	/**
	 * The instance of the <CODE>DecimalFormat</CODE> class used to format
	 * decimal integers when printing progress information when receiving a
	 * file from the VelnoTor &#0153;.
	 * Commas are inserted after every 3 digits for
	 * readability.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#receiveBinaryFile
	 */
	private final DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###,###");

	/**
	 * Determines the IP address and TCP port of the selected VelnoTor &#0153;
	 * when LAN is the selected communication medium, checks that the module
	 * supports the selected communication medium, then creates (if needed)
	 * and shows the <CODE>receiveFileDialog</CODE> with the receive file and
	 * byte count fields and the "Receive" and "Cancel" buttons.
	 * If the module does not support the selected medium, or has neither LAN
	 * nor USB, an error message is displayed and the function quits.
	 * @see ReceiveFileDialog
	 * @see SendFileDialog
	 * @see ReceiveFileDialog#closeAndDisposeReceiveFileDialog
	 * @see ReceiveFileDialog#showReceiveFileDialog
	 * @see ReceiveFileDialog#refreshReceiveFileDialog
	 */
	public void createAndShowReceiveFileDialog() {
		/**
		 * The message string that will be displayed in the message dialog.
		 */
		String messageToBeDisplayedRaw = "";

		/**
		 * The title to be used of the message dialog.
		 */
		String errorDialogTitle = "";
		
		/**
		 * The address of block 1, whose module, IP address and port are used.
		 */
		String receiveAddress = "001";

		VelnoTor_Module velnoTor_Module = (VelnoTor_Module) SetupInformation.vector.get(0);

		// This port stays in use for every module whose branch below does not read rxDataTCPport,
		// including COM1927.
		rxDataTCPport = 1024; // default value
		
		// Only the branches that set lanSelected switch receives to the socket. COM5003 and
		// COM0001 without hasLAN leave it as it was.
		if(UserPreferences.getTCPIPIsSelectedByDefault() == true) {
			// user selected LAN connection
			if(velnoTor_Module.blockID == "COM5003") {
				COM_5003 com_5003 = (COM_5003) velnoTor_Module;
				if(com_5003.hasLAN == true) {
					ipAddress = com_5003.getIPAddress(receiveAddress);
					lanSelected = true;
				}
			}
			else if(velnoTor_Module.blockID == "COM5002") {
				COM_5002 com_5002 = (COM_5002) velnoTor_Module;
				ipAddress = com_5002.getIPAddress(receiveAddress);
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM5001") {
				COM_5001 com_5001 = (COM_5001) velnoTor_Module;
				ipAddress = com_5001.getIPAddress(receiveAddress);
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1801") {
				COM_1801 com_1801 = (COM_1801) velnoTor_Module;
				com_1801.getAllControlRegs(receiveAddress);
				ipAddress = com_1801.getIPAddress1_string();
				rxDataTCPport = com_1801.rxDataTCPport;
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1804") {
				COM_1804 com_1804 = (COM_1804) velnoTor_Module;
				com_1804.getAllControlRegs(receiveAddress);
				ipAddress = com_1804.getIPAddress1_string();
				rxDataTCPport = com_1804.rxDataTCPport;
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1805") {
				COM_1805 com_1805 = (COM_1805) velnoTor_Module;
				com_1805.getAllControlRegs(receiveAddress);
				ipAddress = com_1805.getIPAddress1_string();
				rxDataTCPport = com_1805.rxDataTCPport;
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1806") {
				COM_1806 com_1806 = (COM_1806) velnoTor_Module;
				com_1806.getAllControlRegs(receiveAddress);
				ipAddress = com_1806.getIPAddress_string();
				rxDataTCPport = com_1806.rxDataTCPport;
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1808") {
				COM_1808 com_1808 = (COM_1808) velnoTor_Module;
				com_1808.getAllControlRegs(receiveAddress);
				ipAddress = com_1808.getIPAddress1_string();
				rxDataTCPport = com_1808.rxDataTCPport;
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1827") {
				COM_1827 com_1827 = (COM_1827) velnoTor_Module;
				com_1827.getAllControlRegs(receiveAddress);
				ipAddress = com_1827.getIPAddress1_string();
				rxDataTCPport = com_1827.rxDataTCPport;
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1927") {
				COM_1927 com_1927 = (COM_1927) velnoTor_Module;
				com_1927.getAllControlRegs();
				ipAddress = com_1927.getIPAddress2_string();
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM2204") {
				COM_2204 com_2204 = (COM_2204) velnoTor_Module;
				com_2204.getAllControlRegs(receiveAddress);
				ipAddress = com_2204.getIPAddress1_string();
				rxDataTCPport = com_2204.rxDataTCPport;
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1230") {
				COM_1230 com_1230 = (COM_1230) velnoTor_Module;
				ipAddress = com_1230.getIPAddress(receiveAddress);
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM1203") {
				COM_1203 com_1203 = (COM_1203) velnoTor_Module;
				ipAddress = com_1203.getIPAddress(receiveAddress);
				lanSelected = true;
			}
			else if(velnoTor_Module.blockID == "COM0001") {
				COM_0001 com_0001 = (COM_0001) velnoTor_Module;
				if(com_0001.hasLAN == true) {
					ipAddress = com_0001.getIPAddress(receiveAddress);
					lanSelected = true;
				}
			}
			else {
				lanSelected = false;
			}
		}
		else {
			lanSelected = false;
		}
		// The following statements check to see whether the modules support the user selected 
		// communication medium. If not, an error message dialog is displayed and the function quits.
		if( (UserPreferences.getTCPIPIsSelectedByDefault() == true) && (velnoTor_Module.hasLAN == false) ) {
			// These checks run after the module branches above, so lanSelected and ipAddress may
			// already be set when this error returns.
			messageToBeDisplayedRaw = "This module does not support LAN. Please select another communication medium in communication setup.";
			errorDialogTitle = "Communication setting mismatch error";
			// On a first call receiveFileDialog is still null. JOptionPane then centers the
			// message on a default frame.
			JOptionPane.showMessageDialog(receiveFileDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);

			return;
		}
		else if( (UserPreferences.getUSBIsSelectedByDefault() == true) && (velnoTor_Module.hasUSB == false) ) {
			messageToBeDisplayedRaw = "This module does not support USB. Please select another communication medium in communication setup.";
			errorDialogTitle = "Communication setting mismatch error";
			JOptionPane.showMessageDialog(receiveFileDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);

			return;
		}
		// The following statement checks to see whether the selected VelnoTor has either LAN or USB capability.
		// If it has neither, an error message dialog is displayed and the function quits.
		if( (velnoTor_Module.hasLAN == false) && (velnoTor_Module.hasUSB == false) ) {
			messageToBeDisplayedRaw = "The selected VelnoTor has no High-Speed LAN or USB connection.";
			errorDialogTitle = "Receive File Error";
			JOptionPane.showMessageDialog(receiveFileDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);

			return;
		}
		// The following checks if the Receive File Dialog has been created.
		// If it has not, the dialog is instantiated.
		if(receiveFileDialog == null) {
			// The dialog is non-modal and only hidden on close. Later calls reuse it with its
			// field contents intact until closeAndDisposeReceiveFileDialog sets it to null.
			receiveFileDialog = new JDialog(MainFrame.mainJFrame, "Receive File Function", false);
			receiveFileDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

			JPanel receiveMainPanel = new JPanel();//create it
			receiveMainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
			receiveMainPanel.setLayout(new BoxLayout(receiveMainPanel, BoxLayout.Y_AXIS));
			receiveFileDialog.getContentPane().add(receiveMainPanel);

			JPanel receivePanel = new JPanel();
			receivePanel.setBorder(new TitledBorder(new EtchedBorder()));
			// Grid cells fill row by row in add order: file label, file panel, byte-count label,
			// byte-count field.
			receivePanel.setLayout(new GridLayout(4, 2));
			receiveMainPanel.add(receivePanel);

			JPanel receiveButtonPanel = new JPanel();
			receiveButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 10));
			// BoxLayout ignores the SOUTH constraint. The buttons sit below the grid only because
			// they are added after it.
			receiveMainPanel.add(receiveButtonPanel, BorderLayout.SOUTH);

			/**
			 * The label and text field for the file to be received are created and added to the
			 * <CODE>receiveFileDialog</CODE>.
			 */
			JLabel receiveFileLabel = new JLabel("File to be received from VelnoTor");
			receiveFileLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			receivePanel.add(receiveFileLabel);
			
			JPanel receiveBrowseFilePanel = new JPanel();
			receiveBrowseFilePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			receiveBrowseFilePanel.setLayout(new BorderLayout());
			receivePanel.add(receiveBrowseFilePanel);

			receiveBrowseFileTextfield = new JTextField(20);
			receiveBrowseFileTextfield.setHorizontalAlignment(JTextField.RIGHT);
			receiveBrowseFilePanel.add(receiveBrowseFileTextfield, BorderLayout.WEST);
			// The field starts with a directory path. Receiving without choosing or typing a file
			// name makes FileOutputStream fail, and a File Access Error is shown.
			receiveBrowseFileTextfield.setText(UserPreferences.getLAdefaultDownloadFileDir());

			JButton receiveBrowseFileButton = new JButton("  ...  ");
			receiveBrowseFileButton.setFont(new Font("arial", Font.BOLD, 12));
			receiveBrowseFileButton.setToolTipText("Browse");
			receiveBrowseFileButton.setFocusPainted(false);
			receiveBrowseFileButton.setMargin(new Insets(0, 0, 0, 0));
			receiveBrowseFilePanel.add(receiveBrowseFileButton, BorderLayout.EAST);

			receiveBrowseFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					String[] filterExtensions = new String[3];
					String[] filterDescriptions = new String[3];
					
					filterExtensions[0] = "prn";
					filterExtensions[1] = "txt";
					filterExtensions[2] = "bin";
					
					filterDescriptions[0] = "Decimal number files";
					filterDescriptions[1] = "Text files";
					filterDescriptions[2] = "Binary files";
					
					// The extension and description arrays are parallel, so index i describes
					// extension i.
					FileChooser receiveFileChooser = new FileChooser(filterExtensions, filterDescriptions, "Save");

					// Start browsing in the default download directory
					receiveFileChooser.setCurrentDirectory(new File(UserPreferences.getLAdefaultDownloadFileDir()));

					int receiveFileChooserReturnValue = receiveFileChooser.showSaveDialog(receiveFileDialog);
					// The path changes only on approval. Cancelling the chooser keeps the previous
					// text.
					if(receiveFileChooserReturnValue == JFileChooser.APPROVE_OPTION) {
						receiveBrowseFileTextfield.setText(receiveFileChooser.getSelectedFile().getAbsolutePath());
					}
				}
			});
			
			JLabel noOfBytesToReceiveLabel = new JLabel("Number of bytes to receive");
			noOfBytesToReceiveLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			receivePanel.add(noOfBytesToReceiveLabel);
			
			noOfBytesToReceiveTextfield = new JTextField(5);
			noOfBytesToReceiveTextfield.setHorizontalAlignment(JTextField.RIGHT);
			// GridLayout ignores the WEST constraint. The field's cell comes from add order alone.
			receivePanel.add(noOfBytesToReceiveTextfield, BorderLayout.WEST);

			/**
			 * The window buttons for the <CODE>receiveFileDialog</CODE> are created.
			 */
			int horizButtonSize = 73;			
			JButton receiveFileButton = new JButton("Receive");
			receiveFileButton.setPreferredSize(new Dimension(horizButtonSize, 30));
			receiveButtonPanel.add(receiveFileButton);

			receiveFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
				    // This flag blocks a second receive while one is running. It is cleared on a
				    // parse error, on a connect or file-open failure, and at the end of
				    // receiveBinaryFile.
				    if(userPressedReceive == false) {
			            userPressedReceive = true;
						try {
							// Zero parses successfully. The loop then runs no passes and success
							// is reported with 0 bytes. Text with commas or above
							// Integer.MAX_VALUE goes to the catch below.
							noOfBytesToReceive = Integer.parseInt(noOfBytesToReceiveTextfield.getText());
							if(noOfBytesToReceive < 0) {
								throw new NumberFormatException();
							}
						}
						catch(NumberFormatException ex) {
							String messageToBeDisplayedRaw = "Please enter a valid decimal number for the number of bytes to receive.";
							String errorDialogTitle = "Number format error";
							JOptionPane.showMessageDialog(receiveFileDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);

							userPressedReceive = false;

							return;
						}
					    startReceiveFile();//call this function
				    }
				}
			});
								
			JButton cancelReceiveFileButton = new JButton("Cancel");
			cancelReceiveFileButton.setPreferredSize(new Dimension(horizButtonSize, 30));
			receiveButtonPanel.add(cancelReceiveFileButton);

			cancelReceiveFileButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// This only hides the dialog. A running receive is stopped from the progress
					// monitor's cancel instead.
					receiveFileDialog.setVisible(false);
				}
			});

			/**
			 * The <CODE>receiveFileDialog</CODE> is sized to fit and centered on the
			 * screen.
			 */
			receiveFileDialog.pack();
			receiveFileDialog.setResizable(false);

			Dimension d = Toolkit.getDefaultToolkit().getScreenSize ();
			// Example: on a 1920-pixel-wide screen, a 400-pixel dialog gives x = 760.
			int x = (int)( (d.getWidth() - receiveFileDialog.getWidth())/2.0 );
			int y = (int)( (d.getHeight() - receiveFileDialog.getHeight())/2.0 );
			receiveFileDialog.setLocation(x, y);
		}

		// refresh the GUI before displaying it on the screen.
		if(refreshReceiveFileDialog(receiveFileDialog) >= 0) {
			// displays dialog
			showReceiveFileDialog();
		}
	}
	//endofcreateandshowreceivefiledialog

	/**
	 * If the <CODE>Receive File</CODE> dialog has been instantiated,
	 * any receive in progress is cancelled, the dialog is hidden
	 * and its reference released.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#createAndShowReceiveFileDialog()
	 */
	public void closeAndDisposeReceiveFileDialog() {
		if(receiveFileDialog != null) {
			// After any finished receive the monitor already reads as cancelled, because
			// receiveBinaryFile's own cleanup set the flag. Cleanup is repeated here only while a
			// receive is still running.
			if(receiveProgressMonitor != null) {
				if(receiveProgressMonitor.isCanceled() == false) {
					// clean up
					cancelReceiveProgress();
				}
			}
			receiveFileDialog.setVisible(false);
			// Dropping the reference makes the next createAndShowReceiveFileDialog build a new
			// dialog with fresh fields.
			receiveFileDialog = null;
		}
	}

	/**
	 * If the <CODE>Receive File</CODE> dialog has been instantiated,
	 * it is shown by setting <CODE>visible</CODE> to true.
	 * The dialog is launched in it's own SwingWorker thread.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#createAndShowReceiveFileDialog()
	 */
	public void showReceiveFileDialog() {
		SwingWorker swingWorker;

		swingWorker = new SwingWorker() {
			public Object construct() {
				receiveFileDialog.setVisible(true);
				return("");
			}
		};
		swingWorker.start();
	}

	/**
	 * If the <CODE>Receive File</CODE> dialog has been instantiated,
	 * it is repainted.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#createAndShowReceiveFileDialog()
	 *
	 * @return <BR> An integer indicating whether the refresh was successful.
	 * <BR>      <B>&nbsp</B>>= 0 if the refresh was successful.
	 * <BR>      <B>&nbsp</B>< 0 if failed.
	 */
	public int refreshReceiveFileDialog(Window parentWindow) {
		// This method always returns 0, so the caller always shows the dialog.
		int returnValue = 0;

		receiveFileDialog.repaint();

		return(returnValue);
	}

	/**
	 * To start the process of receiving a file from the VelnoTor &#0153;
	 * module:<OL>
	 * <LI> Connects to the file receive data socket of the VelnoTor &#0153;
	 * module if the user chose to receive the file using LAN.
	 * <LI> Sets up the specified output file.
	 * <LI> If this is successful,
	 * a <CODE>SwingWorker</CODE> thread is created to execute the receive
	 * of data from the VelnoTor &#0153;
	 * module
	 * in the background.
	 * </OL>
	 * If any of the required resources can not be acquired, then the
	 * receive is terminated and an error message is displayed.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#receiveBinaryFile
	 */
	private void startReceiveFile() {
		int returnValue = 0;

		/**
		 * The message string that will be displayed in the message dialog.
		 */
		String messageToBeDisplayedRaw = "";

		/**
		 * The title to be used of the message dialog.
		 */
		String errorDialogTitle = "";
		/**
		 * The File to be used to receive data to.
		 */
		File receiveFile;

		if(lanSelected == true) {
			// Receive File is LAN communication
			// Connect to the receive data socket
			if(receiveConnect(ipAddress, rxDataTCPport, receiveFileDialog) == false) {
				returnValue = -1;
				messageToBeDisplayedRaw = new StringBuilder().append("Unable to connect to host: ").append(ipAddress).append(" port ").append(rxDataTCPport).append(". Please check your connection").toString();
				errorDialogTitle = "LAN/IP Connect Failure";
			}
		}

		// The output file is opened only after a LAN connection succeeds. A connect failure is -1
		// and a file failure is -2.
		if(returnValue >= 0) {
			receiveFile = new File(receiveBrowseFileTextfield.getText());
			try {
				// An existing file at this path is truncated, and a missing one is created.
				outputStreamBinary = new FileOutputStream(receiveFile); 
			}
			catch (FileNotFoundException e) {
				System.err.println(e);
				returnValue = -2;
				messageToBeDisplayedRaw = "An error occurred while trying to open the specified file. Please make sure the chosen file has a valid name and is not currently owned by another application.";
				errorDialogTitle = "File Access Error";
			}
			catch (Exception e) {
				System.err.println(e);
				returnValue = -2;
				messageToBeDisplayedRaw = "An error occurred while trying to open the specified file. Please make sure the chosen file has a valid name and is not currently owned by another application.";
				errorDialogTitle = "File Access Error";
			}
		}

		if(returnValue < 0) {
			// an error occurred while connecting or trying to open the specified file.
			// Tell the user and return to the main dialog.
			JOptionPane.showMessageDialog(receiveFileDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			// Only socket resources are closed here. The output file stays untouched.
			receiveDisconnect();//only closes the LAN resources

			userPressedReceive = false;
		}

		if(returnValue >= 0) {
			// Kick-off the background SwingWorker thread to execute the receive.
			SwingWorker receiveWorker = new SwingWorker() {
				/**
				 * @return <CODE>Object</CODE> containing the result code
				 * of the receive from the VelnoTor &#0153;
				 * module.
				 */
				public Object construct() {
					return(receiveBinaryFile(noOfBytesToReceive, receiveFileDialog));
				}

				/**
				 * Sets the <CODE>receiveFileDialog</CODE>
				 * to not visible once the receive has been completed.
				 */
				public void finished() {
					// The null check is needed because closeAndDisposeReceiveFileDialog may clear
					// the field while the receive runs.
					if(receiveFileDialog != null) {
						receiveFileDialog.setVisible(false);
					}
				}
			};
			receiveWorker.start();
		}
	}
	//endofstartreceivefile

	/**
	 * Receives the specified number of bytes and saves them in the receive file.</BR>
	 * A <CODE>ModalProgressMonitor</CODE> is attached to the calling function's
	 * dialog to prevent user interaction with the calling window while
	 * the receive is taking place.
	 * @see ModalProgressMonitor
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#cancelReceiveProgress
	 * @see ReceiveFileDialog#createAndShowReceiveFileDialog
	 *
	 * @param noOfBytesToReceive the number of bytes to receive from the VelnoTor.
	 * @param parentDialog the <CODE>JDialog</CODE> that is requesting the
	 * receive to be done.
	 * @return <BR>The string containing an integer indicating whether the Receive was
	 * successful or not.
	 * <BR>	<B>&nbsp</B>>= 0 if the operation was successful.
	 * <BR>    <B>&nbsp</B>< 0 if the operation failed. 
	 */
	private Object receiveBinaryFile(int noOfBytesToReceive, JDialog parentDialog) {
		int returnValue = 0;

		/**
		 * The message string that will be displayed in the message dialog.
		 */
		String messageToBeDisplayedRaw = "";

		/**
		 * The title to be used of the message dialog.
		 */
		String errorDialogTitle = "";

		/**
		 * The number of bytes that will be read in one go.
		 * The receive file buffer size is the minimum of 4096 (4K) bytes or
		 * the number of bytes to receive. 
		 */
		int bufferSize = Math.min(4096, noOfBytesToReceive);

		/**
		 * The number of bytes received from the VelnoTor &#0153;
		 * module and saved to
		 * the output file so far.
		 */
		int noOfBytesSaved = 0;

		/**
		 * The number of bytes that were read from the data stream on the
		 * receive file socket in the current iteration.
		 */
		int noOfBytesReadCurrentIteration = 0;

		/**
		 * A flag indicating whether the buffer to the file output stream
		 * should be flushed to the file in the current iteration.
		 */
		boolean flushBuffer = false;

		/**
		 * The input buffer that contains the output of the receive file
		 * socket input stream.
		 */
		byte readByte[] = new byte[bufferSize];

		/**
		 * A <CODE>ModalProgressMonitor</CODE> is attached to the calling
		 * function's dialog to prevent user
		 * interaction with the calling window while the receive
		 * is taking place.
		 * <BR> The progress is shown as a percentage of the bytes to receive.
		 */
		receiveProgressMonitor = new ModalProgressMonitor(false, parentDialog, "Progress...", "Received and saved 0 bytes                    ", false, 0, 100);

		receiveProgressMonitor.cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelReceiveProgress();
			}
		});

		receiveProgressMonitor.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				cancelReceiveProgress();
			}
		});

		while(receiveProgressMonitor.isShowing() == false) {
			// wait until receiveProgressMonitor is displayed otherwise if
			// the receive is very quick, the receiveProgressMonitor will
			// not stop being displayed.
		}

		// The following loop is executed for as long as the number of bytes read
		// is less than the number of bytes specified and no error
		// has been encountered and the user has not cancelled the receive.
		while(noOfBytesSaved < noOfBytesToReceive && returnValue >= 0) {
			// Each pass reads at most the bytes still missing. Example: for 10,000 bytes the reads
			// ask for 4096, 4096 and then 1808. If a read returns fewer bytes, the remainder is
			// recomputed from noOfBytesSaved on the next pass.
			if( (noOfBytesToReceive - noOfBytesSaved) < bufferSize) {
				// we have less than bufferSize bytes to read
				// read that amount instead of a full buffer
				bufferSize = (noOfBytesToReceive - noOfBytesSaved);
				// read remainder of the file
				if(lanSelected == true) {
					try {
						noOfBytesReadCurrentIteration = receivedInputStream.read(readByte, 0, bufferSize);
					}
					catch (IOException e) {
						System.err.println(e);
						returnValue = -2;
						messageToBeDisplayedRaw = "An error occurred while trying to read from the socket.";
						errorDialogTitle = "Socket Read Failure";

						break;
					}
				}
				else if(lanSelected == false) {
					// A read that times out counts as zero bytes and the loop simply reads again.
					// Any other negative result aborts the receive.
					noOfBytesReadCurrentIteration = Comms.uSB.Read(2, bufferSize, readByte);
					if(noOfBytesReadCurrentIteration == LibUsb.ERROR_TIMEOUT) {
						// no data available
						noOfBytesReadCurrentIteration = 0;
					}
					else if(noOfBytesReadCurrentIteration < 0) {
						returnValue = -2;
						messageToBeDisplayedRaw = "Unable to receive data over USB";
						errorDialogTitle = "USB data transfer Error";

						break;
					}
				}
			}
			else {
				// use full buffer
				if(lanSelected == true) {
					try {
						noOfBytesReadCurrentIteration = receivedInputStream.read(readByte, 0, bufferSize);
					}
					catch (IOException e) {
						System.err.println(e);
						returnValue = -2;
						messageToBeDisplayedRaw = "An error occurred while trying to read from the socket.";
						errorDialogTitle = "Socket Read Failure";

						break;
					}
				}
				else if(lanSelected == false) {
					noOfBytesReadCurrentIteration = Comms.uSB.Read(2, bufferSize, readByte);
					if(noOfBytesReadCurrentIteration == LibUsb.ERROR_TIMEOUT) {
						// no data available
						noOfBytesReadCurrentIteration = 0;
					}
					else if(noOfBytesReadCurrentIteration < 0) {
						returnValue = -2;
						messageToBeDisplayedRaw = "Unable to receive data over USB";
						errorDialogTitle = "USB data transfer Error";

						break;
					}
				}
			}

			if(noOfBytesReadCurrentIteration < 0) {
				returnValue = -2;
				messageToBeDisplayedRaw = "The connection was closed before all bytes were received.";
				errorDialogTitle = "Socket Read Failure";

				break;
			}

			if(returnValue < 0) {
				continue;
			}

			// no error has occurred, update counters
			// (even if we got fewer bytes than requested)
			noOfBytesSaved += noOfBytesReadCurrentIteration;

			// The 100f promotes the product to float so it cannot overflow int. With int
			// arithmetic, 100 * 30,000,000 already exceeds Integer.MAX_VALUE. Example: 2,048 of
			// 4,096 bytes gives round(50.0) = 50 on the 0 to 100 scale.
			receiveProgressMonitor.setProgress(Math.round(100f * noOfBytesSaved / noOfBytesToReceive));
			receiveProgressMonitor.setMessage(new StringBuilder().append("Received and saved ").append(decimalFormat.format(noOfBytesSaved)).append(" bytes").toString());

			// The stream is flushed once, after the final chunk. Earlier chunks are written
			// without a flush.
			if(noOfBytesSaved == noOfBytesToReceive) {
				// This buffer is the last buffer to be written, so flush buffer.
				flushBuffer = true;
			}
			else {
				flushBuffer = false;
			}

			// write the number of bytes received in the current iteration
			// to the output file and flush the buffer if necessary
			try {
				// Only the bytes actually returned by this read are written, which may be fewer
				// than bufferSize.
				outputStreamBinary.write(readByte, 0, noOfBytesReadCurrentIteration);
				if(flushBuffer == true) {
					outputStreamBinary.flush();
				}
			}
			catch (IOException e) {
				System.err.println(e);
				returnValue = -2;
				messageToBeDisplayedRaw = "An error occurred while trying to write to the specified receive file.";
				errorDialogTitle = "File Write Error";

				break;
			}

			// Cancel is checked only after the chunk just read has been written, so bytes already
			// received are kept in the file.
			if( (returnValue >= 0) && (receiveProgressMonitor.isCanceled() == true) ) {
				break;
			}
		}
		// endofwhile(noOfBytesSaved < noOfBytesToReceive && returnValue >= 0)

		if(receiveProgressMonitor.isCanceled() == true) {
			returnValue = -3;
			errorDialogTitle = "Operation Cancelled";
			messageToBeDisplayedRaw = "Receive cancelled by user.";
		}

		// clean up
		cancelReceiveProgress();

		if(returnValue == -3) {
			// user cancelled the operation.
			// Tell the user.
			JOptionPane.showMessageDialog(parentDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.INFORMATION_MESSAGE);
		}
		if(returnValue == -2) {
			// Read and write errors are folded into -1. The result strings are therefore "0" for
			// success, "-1" for an error and "-3" for a user cancel.
			returnValue = -1;
			// an error occurred while receiving or writing to the file.
			// Tell the user.
			JOptionPane.showMessageDialog(parentDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
		}

		if(returnValue >= 0) {
			// Tell the user the receive was successful.
			messageToBeDisplayedRaw = new StringBuilder().append(decimalFormat.format(noOfBytesSaved)).append(" bytes were successfully received and saved.").toString();
			errorDialogTitle = "Receive completed.";
			JOptionPane.showMessageDialog(parentDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.INFORMATION_MESSAGE);
		}

		userPressedReceive = false;

		return(new StringBuilder().append(returnValue).toString());
	}
	//endofreceivebinaryfile

	/**
	 * Connects to the specified host using the specified TCP port number.
	 * @param hostAddress the address of the host to connect to.
	 * @param port the port on the host to connect to.
	 * @return a boolean indicating whether a connection to the host
	 * at the specified port succeeded.
	 * <BR> true : Connection succeeded.
	 * <BR> false : Connection was unsuccessful.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#receiveDisconnect
	 */
	private boolean receiveConnect(String hostAddress, int port, JDialog parentDialog) {
		/**
		 * Set to false as soon as any step fails.
		 */
		boolean everythingIsFineSoFar = true;

		try {
			// An unresolvable host does not throw here. The failure shows up when connect is
			// called.
			InetSocketAddress socketAddress = new InetSocketAddress(hostAddress, port);
			// Create an unconnected Socket
			receiveDataStreamSocket = new Socket();
			// Connect the socket receive port of the VelnoTor
			receiveDataStreamSocket.connect(socketAddress, ImportantConstants.TIMEOUT_TCPIP_CONNECT); // with connect timeout in milliseconds
			receivedInputStream = new BufferedInputStream(receiveDataStreamSocket.getInputStream());
		}
		catch(UnknownHostException e) {
			System.err.println(e);
			everythingIsFineSoFar = false;
		}
		catch(IOException e) {
			System.err.println(e);
			everythingIsFineSoFar = false;
		}

		if(everythingIsFineSoFar == true) {
			try {
				// This is a 300,000 ms (5 minute) read timeout. A read that blocks longer throws
				// SocketTimeoutException, an IOException, and the receive ends with "Socket Read
				// Failure".
				receiveDataStreamSocket.setSoTimeout(300000);
			}
			catch (SocketException e) {
				System.err.println(e);
				everythingIsFineSoFar = false;
			}
		}

		return(everythingIsFineSoFar);
	}

	/**
	 * To close the receive data stream and socket when LAN is used.
	 */
	private void receiveDisconnect() {
		// For USB nothing is closed. The fields keep their references after close.
		if(lanSelected == true) {
			try {
				if(receivedInputStream != null) {
					receivedInputStream.close();
				}
				if(receiveDataStreamSocket != null) {
					receiveDataStreamSocket.close();
				}
			}
			catch(IOException e) {
				System.err.println(e);
			}
		}
	}

	/**
	 * Cancels the receive process.
	 * This function can be called if the user presses the cancel button
	 * on the <CODE>ModalProgressMonitor</CODE> during the receive.
	 * The receive file output stream and any TCP/IP resources that are in use
	 * are closed.
	 * The <CODE>ModalProgressMonitor</CODE> is also disposed, returning the
	 * user to the originating window.
	 * @see ReceiveFileDialog
	 * @see ReceiveFileDialog#createAndShowReceiveFileDialog
	 * @see ReceiveFileDialog#startReceiveFile
	 * @see ReceiveFileDialog#receiveBinaryFile
	 */
	private void cancelReceiveProgress() {
		/**
		 * Set this variable in the <CODE>ModalProgressMonitor</CODE>
		 * so that a subsequent call to <CODE>isCanceled()</CODE>
		 * will return the true.
		 */
		receiveProgressMonitor.cancelWasPressed = true;

		receiveProgressMonitor.dispose();

		try {
			if(outputStreamBinary != null) {
				outputStreamBinary.close();
			}
		}
		catch (IOException e) {
			System.err.println(e);
		}

		// The buffered stream is closed before the socket it wraps.
		if(lanSelected == true) {
			try {
				if(receivedInputStream != null) {
					receivedInputStream.close();
				}
				if(receiveDataStreamSocket != null) {
					receiveDataStreamSocket.close();
				}
			}
			catch (IOException e) {
				System.err.println(e);
			}
		}
	}
}
