/*
 * Lets the user pick a file and stream it to the first configured module, either over a TCP socket
 * or over USB. createAndShowSendFileDialog reads the module and the preferred medium, and stores
 * the target address, port and lanSelected flag in fields. It then builds the dialog once and
 * shows it. The Send button calls startSendFile, which connects and opens the file, then hands off
 * to a worker running sendBinaryFile. That method pushes the file in 256-byte chunks, drives a
 * progress monitor, reports the result, and finishes through cancelSendProgress. All of these
 * methods share the socket, the output stream, the input stream and the flags held in fields.
 */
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
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

//
// This class implements the Send File functionality
//
class SendFileDialog {

  /**
   * Built on the first call of createAndShowSendFileDialog and reused afterwards;
   * closeAndDisposeSendFileDialog nulls it so the next call rebuilds it.
   */
  private JDialog sendFileDialog;
  /**
   * Holds the path of the file to send; startSendFile reads it when Send is pressed.
   */
  private JTextField sendBrowseFileTextfield;
  /**
   * Guard against starting a second send: set when Send is clicked, cleared on an early error in
   * startSendFile or at the end of sendBinaryFile, so clicks in between are ignored.
   */
  private boolean userPressedSend;

  /**
   * Socket and buffered stream are opened by sendConnect, written by sendDataLan, and closed and
   * nulled by sendDisconnect.
   */
  private Socket sendDataStreamSocket;
  private BufferedOutputStream sentOutputStream;

  /**
   * A new monitor is created for each send in sendBinaryFile; closeAndDisposeSendFileDialog checks
   * it to stop a send that is still running.
   */
  private ModalProgressMonitor sendProgressMonitor;

  /**
   * File length measured when the file is opened; the transfer loop stops after exactly this many
   * bytes, even if the file has grown since.
   */
  private int noOfBytesToSend = 0;
  /**
   * Opened in startSendFile on the event thread, read on the worker thread, closed and nulled in
   * cancelSendProgress.
   */
  private FileInputStream inputStreamBinary;
  /**
   * Chooses the LAN or the USB path in startSendFile, sendBinaryFile and sendDisconnect.
   */
  private boolean lanSelected = false;

  private String ipAddress;
  private int txDataTCPport;

  // This function creates and shows the send file dialog
  public void createAndShowSendFileDialog() {

    String messageToBeDisplayedRaw = "";
    String errorDialogTitle = "";
    // Passed unchanged to each module's address and register getters below.
    String sendAddress = "001";
    
    // The target is always element 0 of SetupInformation.vector, cast to the common module type so
    // its blockID and hasLAN/hasUSB flags can be read.
    VelnoTor_Module velnoTor_Module = (VelnoTor_Module) SetupInformation.vector.get(0);
    // Default port; only the branches that copy txDataTCPport from the module replace it (COM1801,
    // COM1804, COM1805, COM1806, COM1808, COM1827, COM2204).
    txDataTCPport = 1024;
    
    // Address lookup only happens when TCP/IP is the preferred medium; otherwise lanSelected is
    // cleared and the USB path is used.
    if (UserPreferences.getTCPIPIsSelectedByDefault()) {     

    	if(velnoTor_Module.blockID == "COM5003") {
    		COM_5003 com_5003 = (COM_5003)velnoTor_Module;
    		// For this module the address is taken only when it reports LAN; otherwise ipAddress
    		// and lanSelected are left as they were.
    		if(com_5003.hasLAN) {
    			ipAddress = com_5003.getIPAddress(sendAddress);
    			lanSelected = true;
    		}
        
    	} else if (velnoTor_Module.blockID == "COM5002") {
    		COM_5002 com_5002 = (COM_5002)velnoTor_Module;
    		ipAddress = com_5002.getIPAddress(sendAddress);
    		lanSelected = true;
        
      
    	} else if (velnoTor_Module.blockID == "COM5001") {
    		COM_5001 com_5001 = (COM_5001)velnoTor_Module;
    		ipAddress = com_5001.getIPAddress(sendAddress);
    		lanSelected = true;
        
    	} else if (velnoTor_Module.blockID == "COM1704") {
    		COM_1704 com_1704 = (COM_1704)velnoTor_Module;
    		// From here on, most branches call getAllControlRegs before reading the address
    		// string, so the getter runs after the registers have been read.
    		com_1704.getAllControlRegs(sendAddress);
    		ipAddress = com_1704.getIPAddress_string();
    		lanSelected = true;
           
    	} else if (velnoTor_Module.blockID == "COM1801") {
    		COM_1801 com_1801 = (COM_1801)velnoTor_Module;	
    		com_1801.getAllControlRegs(sendAddress);
    		ipAddress = com_1801.getIPAddress1_string();
    		// This module also supplies its own data port, replacing the default of 1024.
    		txDataTCPport = com_1801.txDataTCPport;
    		lanSelected = true;
           
    	} else if (velnoTor_Module.blockID == "COM1802") {
    		COM_1802 com_1802 = (COM_1802)velnoTor_Module;
    		com_1802.getAllControlRegs(sendAddress);
    		ipAddress = com_1802.getIPAddress2_string();	
    		lanSelected = true;
           
    	} else if (velnoTor_Module.blockID == "COM1804") {
    		COM_1804 com_1804 = (COM_1804)velnoTor_Module;
    		com_1804.getAllControlRegs(sendAddress);
    		ipAddress = com_1804.getIPAddress1_string();
    		txDataTCPport = com_1804.txDataTCPport;	
    		lanSelected = true;
           
    	} else if (velnoTor_Module.blockID == "COM1805") {
    		COM_1805 com_1805 = (COM_1805)velnoTor_Module;
    		com_1805.getAllControlRegs(sendAddress);
    		ipAddress = com_1805.getIPAddress1_string();	
    		txDataTCPport = com_1805.txDataTCPport;	
    		lanSelected = true;
           
    	} else if (velnoTor_Module.blockID == "COM1806") {
    		COM_1806 com_1806 = (COM_1806)velnoTor_Module;
    		com_1806.getAllControlRegs(sendAddress);
    		ipAddress = com_1806.getIPAddress_string();
    		txDataTCPport = com_1806.txDataTCPport;	
    		lanSelected = true;
           
    	} else if (velnoTor_Module.blockID == "COM1808") {
    		COM_1808 com_1808 = (COM_1808)velnoTor_Module;
    		com_1808.getAllControlRegs(sendAddress);	
    		ipAddress = com_1808.getIPAddress1_string();	
    		txDataTCPport = com_1808.txDataTCPport;	
    		lanSelected = true;
         
    	} else if (velnoTor_Module.blockID == "COM1826") {
    		COM_1826 com_1826 = (COM_1826)velnoTor_Module;
    		com_1826.getAllControlRegs(sendAddress);
    		ipAddress = com_1826.getIPAddress2_string();	
    		lanSelected = true;
        
    	} else if (velnoTor_Module.blockID == "COM1827") {
    		COM_1827 com_1827 = (COM_1827)velnoTor_Module;
    		com_1827.getAllControlRegs(sendAddress);	
    		ipAddress = com_1827.getIPAddress1_string();	
    		txDataTCPport = com_1827.txDataTCPport;	
    		lanSelected = true;
        

    	} else if(velnoTor_Module.blockID == "COM1831"){
       
    		COM_1831 com_1831 = (COM_1831)velnoTor_Module;
    		com_1831.getAllControlRegs(sendAddress);
    		ipAddress = com_1831.getIPAddress2_string();	
    		lanSelected = true;
        
    	} else if(velnoTor_Module.blockID == "COM1832"){

    		COM_1832 com_1832 = (COM_1832)velnoTor_Module;
    		com_1832.getAllControlRegs(sendAddress);
    		ipAddress = com_1832.getIPAddress2_string();	
    		lanSelected = true;
        

    	} else if(velnoTor_Module.blockID == "COM1833"){

    		COM_1833 com_1833 = (COM_1833)velnoTor_Module;
    		com_1833.getAllControlRegs(sendAddress);
    		ipAddress = com_1833.getIPAddress2_string();	
    		lanSelected = true;
    		
       } else if(velnoTor_Module.blockID == "COM1843") {
       
    	   COM_1843 com_1843 = (COM_1843)velnoTor_Module;
    	   com_1843.getAllControlRegs(sendAddress);
    	   ipAddress = com_1843.getIPAddress_string();
    	   lanSelected = true;
           
       } else if(velnoTor_Module.blockID == "COM1844") {

    	   COM_1844 com_1844 = (COM_1844)velnoTor_Module;
    	   com_1844.getAllControlRegs(sendAddress);
    	   ipAddress = com_1844.getIPAddress2_string();	
    	   lanSelected = true;
            
       } else if(velnoTor_Module.blockID == "COM1927") {

		   COM_1927 com_1927 = (COM_1927)velnoTor_Module;
		   // Unlike the other branches, this module's register read takes no address argument.
		   com_1927.getAllControlRegs();	
		   ipAddress = com_1927.getIPAddress2_string();	
		   lanSelected = true;
       
       } else if(velnoTor_Module.blockID == "COM2204") {
    	   
		   COM_2204 com_2204 = (COM_2204)velnoTor_Module;
		   com_2204.getAllControlRegs(sendAddress);	
		   ipAddress = com_2204.getIPAddress1_string();	
		   txDataTCPport = com_2204.txDataTCPport;	
		   lanSelected = true;
          
       } else if (velnoTor_Module.blockID == "COM1230") {
    	   
    	   COM_1230 com_1230 = (COM_1230)velnoTor_Module;
           ipAddress = com_1230.getIPAddress(sendAddress);
           lanSelected = true;
           
       } else if (velnoTor_Module.blockID == "COM1203") {
    	   
    	   COM_1203 com_1203 = (COM_1203)velnoTor_Module;
           ipAddress = com_1203.getIPAddress(sendAddress);
           lanSelected = true;
           
       } else if (velnoTor_Module.blockID == "COM0001") {
    	   
    	   COM_0001 com_0001 = (COM_0001)velnoTor_Module;
    	   // Same rule as COM5003: the address and lanSelected are set only when the module
    	   // reports LAN.
    	   if(com_0001.hasLAN){
    		   ipAddress = com_0001.getIPAddress(sendAddress);
    		   lanSelected = true;
    	   }
       } 

      else {
        // An unknown blockID under a TCP/IP preference falls back to the USB path. The hasLAN
        // check below can still stop the call.
        lanSelected = false;
      }
    }
    
    else {
    	lanSelected = false;
    }
    
   // Medium checks run in this order, and the first two return before any dialog is built. The
   // preferred medium must exist on the module.
   if ( UserPreferences.getTCPIPIsSelectedByDefault() && !velnoTor_Module.hasLAN) {
      messageToBeDisplayedRaw = "This module does not support LAN. Please select another communication medium in communication setup.";
      errorDialogTitle = "Communication setting mismatch error";
      // On the first call sendFileDialog is still null, so the message is shown with Swing's
      // default parent frame.
      JOptionPane.showMessageDialog(sendFileDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
      return;
    }

    if ( UserPreferences.getUSBIsSelectedByDefault() && !velnoTor_Module.hasUSB) {
      messageToBeDisplayedRaw = "This module does not support USB. Please select another communication medium in communication setup.";
      errorDialogTitle = "Communication setting mismatch error";
      JOptionPane.showMessageDialog(sendFileDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
      return;
    }

   // If the module has neither link, only the error is shown; the dialog is built and shown only
   // in the else branch.
   if ( !velnoTor_Module.hasLAN && !velnoTor_Module.hasUSB) {
      messageToBeDisplayedRaw = "The selected VelnoTor has no High-Speed LAN or USB connection.";
      errorDialogTitle = "Send File Error";
      JOptionPane.showMessageDialog(sendFileDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
    } else {
      // Create the Send File Dialog
      int horizButtonSize;
      // The widgets are created once; on later calls the existing dialog, including any path
      // already typed, is simply shown again.
      if (sendFileDialog == null) {
        // Shared preferred width in pixels for the Send and Cancel buttons.
        horizButtonSize = 73;
        // Non-modal, so the main frame stays usable while the dialog is open.
        sendFileDialog = new JDialog(MainFrame.mainJFrame, "Send File Function", false);
        // Closing only hides the dialog, keeping the instance for reuse.
        sendFileDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        JPanel sendMainPanel = new JPanel();
        sendMainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        // Axis value 1 is BoxLayout.Y_AXIS, so the file panel and the button panel stack
        // vertically.
        sendMainPanel.setLayout(new BoxLayout(sendMainPanel, 1));
        sendFileDialog.getContentPane().add(sendMainPanel);

        /* Inner panel where user can choose the file to be uploaded. The user
         * can enter the filename or choose the file by clicking on the browse
         * button.
         */
        JPanel sendPanel = new JPanel();
        sendPanel.setBorder(new TitledBorder(new EtchedBorder()));
        sendPanel.setLayout(new GridLayout(2, 2));
        sendMainPanel.add(sendPanel);

        // This panel holds the Send and Cancel buttons.
        JPanel sendButtonPanel = new JPanel();
        sendButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 10));
        sendMainPanel.add(sendButtonPanel, BorderLayout.SOUTH);

        JLabel sendFileLabel = new JLabel("File to be sent to VelnoTor");
        sendFileLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sendPanel.add(sendFileLabel);

        // create panel for folder/browse
        JPanel sendBrowseFilePanel = new JPanel();
        sendBrowseFilePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        sendBrowseFilePanel.setLayout(new java.awt.BorderLayout());
        sendPanel.add(sendBrowseFilePanel);

        sendBrowseFileTextfield = new JTextField(20);
		sendBrowseFileTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
        sendBrowseFilePanel.add(sendBrowseFileTextfield, BorderLayout.WEST);
        // Pre-filled with the default upload directory; pressing Send without choosing a file
        // fails the isFile check in startSendFile.
        sendBrowseFileTextfield.setText(UserPreferences.getPGdefaultUploadFileDir());

        JButton sendBrowseFileButton = new JButton("  ...  ");
        // Style 1 is Font.BOLD.
        sendBrowseFileButton.setFont(new java.awt.Font("arial", 1, 12));
        sendBrowseFileButton.setToolTipText("Browse");
        sendBrowseFileButton.setFocusPainted(false);
        sendBrowseFileButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        sendBrowseFilePanel.add(sendBrowseFileButton, BorderLayout.EAST);

        sendBrowseFileButton.addActionListener(new java.awt.event.ActionListener() {

          public void actionPerformed(java.awt.event.ActionEvent e) {
            // Extensions and descriptions are paired by index and passed together to FileChooser.
            String extensions[] = new String[3];
            String descriptions[] = new String[3];
            extensions[0] = "prn";
            extensions[1] = "txt";
            extensions[2] = "bin";
            descriptions[0] = "Decimal number files";
            descriptions[1] = "Text files";
            descriptions[2] = "Binary files";

            FileChooser sendFileChooser = new FileChooser(extensions, descriptions, "Select");
            // The chooser always starts in the default upload directory, not in the folder of the
            // path currently in the text field.
            sendFileChooser.setCurrentDirectory(new java.io.File(UserPreferences.getPGdefaultUploadFileDir()));
            int sendFileChooserReturnValue = sendFileChooser.showOpenDialog(sendFileDialog);
            // Only an approved choice replaces the path; cancelling the chooser leaves the text
            // field unchanged.
            if (sendFileChooserReturnValue == JFileChooser.APPROVE_OPTION) {
              sendBrowseFileTextfield.setText(sendFileChooser.getSelectedFile().getAbsolutePath());
            }
          }
        });

        /* Send and Cancel buttons of the dialog. When the user clicks
         * "Send", the file is sent.
         */
        JButton sendFileButton = new JButton("Send");
        sendFileButton.setPreferredSize(new Dimension(horizButtonSize, 30));
        sendButtonPanel.add(sendFileButton);
        sendFileButton.addActionListener(new java.awt.event.ActionListener() {

          public void actionPerformed(java.awt.event.ActionEvent e) {
            // Ignores repeat clicks while a send started from this dialog is still running.
            if (userPressedSend == false) {
              userPressedSend = true;
              startSendFile();
            }
          }
        });

        JButton cancelSendFileButton = new JButton("Cancel");
        cancelSendFileButton.setPreferredSize(new Dimension(horizButtonSize, 30));
        sendButtonPanel.add(cancelSendFileButton);
        cancelSendFileButton.addActionListener(new ActionListener() {

          public void actionPerformed(ActionEvent e) {
            // Only hides the dialog; a running send continues, and its worker hides the dialog
            // again when it ends.
            sendFileDialog.setVisible(false);
          }
        });

        // resize the dialog, and place in the center of the screen
        sendFileDialog.pack();
        // fix the size once the dialog has reached an acceptable dimension
        sendFileDialog.setResizable(false);
        // Determine the new location of the window
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog on screen: for a 1920x1080 screen and a 400x150 dialog, x =
        // (1920-400)/2 = 760 and y = (1080-150)/2 = 465.
        int x = (int) ((d.getWidth() - sendFileDialog.getWidth()) / 2);
        int y = (int) ((d.getHeight() - sendFileDialog.getHeight()) / 2);
        // Move the window
        sendFileDialog.setLocation(x, y);
      }
      // if the refresh was successful, display the dialog box
      if (refreshSendFileDialog(MainFrame.mainJFrame) >= 0) {
        // refreshSendFileDialog always returns 0, so this branch is always taken.
        showSendFileDialog();
      }
    }
  }

  // This function closes and disposes the send file dialog
  public void closeAndDisposeSendFileDialog() {
    if (sendFileDialog != null) {
      // send progress monitor is open
      if ((sendProgressMonitor != null) && (!sendProgressMonitor.isCanceled())) {
        sendProgressMonitor.cancelWasPressed = true;
        sendProgressMonitor.dispose();
      }
      sendFileDialog.setVisible(false);
      // Dropping the reference makes the next createAndShowSendFileDialog call build a new dialog.
      sendFileDialog = null;
    }
  }

  // This function refreshes the send file dialog
  public int refreshSendFileDialog(Window parentWindow) {
    // No check is done here; the result is always 0 after a repaint.
    int returnValue = 0;
    sendFileDialog.repaint();
    return returnValue;
  }

  // This function show the send file dialog
  public void showSendFileDialog() {
    // Visibility is set inside construct, which runs once start() is called below.
    SwingWorker swingWorker = new SwingWorker() {

      public Object construct() {
        sendFileDialog.setVisible(true);
        return "";
      }
    };
    swingWorker.start();
  }

  // This function starts the actual sending of the file using
  // a separate thread
  private void startSendFile() {
    // Error codes used here: -1 for a failed connection, -2 for a file that cannot be found or
    // opened.
    int returnValue = 0;
    String messageToBeDisplayedRaw = "";
    String errorDialogTitle = "";

    // check the LAN for connectivity first
    if (lanSelected) {
      // The connection is tried before the file is opened; if it fails, the file is not touched.
      if (sendConnect(ipAddress, txDataTCPport, sendFileDialog) == false) {
        returnValue = -1;
        messageToBeDisplayedRaw = "Unable to connect to host: " + ipAddress +
          " port " + txDataTCPport + ". Please check your connection";
        errorDialogTitle = "LAN/IP Connect Failure";
      }
    }

    // if there was no connection error, start to prepare the file to be sent
    if (returnValue >= 0) {

      // make sure that it is possible to retrieve the file
      File sendFile = new File(sendBrowseFileTextfield.getText());

      // This check sets -2 but does not skip the open below; if the open also fails, its title and
      // message replace these.
      if (sendFile.isFile() == false) { // not an existing file
        returnValue = -2;
        errorDialogTitle = "File Load Error";
        messageToBeDisplayedRaw = "Unable to load the input file. Please make sure the file path and name are correct.";
      }
      try {
        inputStreamBinary = new FileInputStream(sendFile);
      } catch (FileNotFoundException e) {
        System.err.println(e);
        returnValue = -2;
        errorDialogTitle = "File Not Found";
        messageToBeDisplayedRaw = "Unable to find the specified file. Please make sure the path and file names are spelled correctly.";
      } catch (Exception e) {
        System.err.println(e);
        returnValue = -2;
        messageToBeDisplayedRaw = "An error occurred while trying to open the specified file. Please make sure the chosen file has a valid name and is not currently owned by another application.";
        errorDialogTitle = "File Access Error";
      }
      // File.length() returns a long; casting it to int means lengths above Integer.MAX_VALUE wrap
      // around.
      noOfBytesToSend = (int) sendFile.length();
    }

    // if there was an error, the disconnector will be called
    if (returnValue < 0) {
      // On any error the message is shown, any LAN connection is closed, and the guard is cleared
      // so Send can be pressed again.
      JOptionPane.showMessageDialog(sendFileDialog, messageToBeDisplayedRaw,
        errorDialogTitle, JOptionPane.ERROR_MESSAGE);
      sendDisconnect();
      userPressedSend = false;
    }

    if (returnValue >= 0) {
      // start the send function on a separate thread
      SwingWorker sendWorker = new SwingWorker() {

        public Object construct() {
          return sendBinaryFile(noOfBytesToSend, sendFileDialog);
        }

        public void finished() {
          // The dialog may have been nulled by closeAndDisposeSendFileDialog while the transfer
          // ran.
          if (sendFileDialog != null) {
            sendFileDialog.setVisible(false);
          }
        }
      };
      sendWorker.start();
    }
  }

  // This function actually sends the binary file
  private Object sendBinaryFile(int noOfBytesToSend, JDialog parentDialog) {
    int returnValue = 0;
    String errorDialogTitle = "";
    String messageToBeDisplayedRaw = "";
    // send buffer array
    int bufferSize = 256;
    // Chunk buffer: a 600-byte file is read as 256, 256 and 88 bytes.
    byte binaryData[] = new byte[bufferSize];
    int nBytesRead = 0;	// number of bytes actually read from the file
    int nBytesReadTotal = 0;
	
    // The progress range is 0 to 100, so setProgress below is given a percentage rather than a
    // byte count.
    sendProgressMonitor = new ModalProgressMonitor(false, parentDialog, "Sending file...",
            "Bytes sent:                          ", false, 0, 100);

    // The cancel button and closing the window both set the same flag; the loop reads it through
    // isCanceled after each chunk.
    sendProgressMonitor.cancelButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        sendProgressMonitor.cancelWasPressed = true;
        sendProgressMonitor.dispose();
      }
    });
    sendProgressMonitor.addWindowListener(new WindowAdapter() {

      public void windowClosing(WindowEvent e) {
        sendProgressMonitor.cancelWasPressed = true;
        sendProgressMonitor.dispose();
      }
    });
		
    // wait for progress monitor to show up (needed for cancel button)
    while (sendProgressMonitor.isShowing() == false) {
      // do nothing
    }
		
    // main data transfer loop
    boolean eof = false;
    try {
      while (eof == false) {
        // With a non-empty buffer, read returns at least 1 byte, or -1 at end of file; -1 takes
        // the else branch and ends the loop.
        nBytesRead = inputStreamBinary.read(binaryData);
        if (nBytesRead > 0) {
          nBytesReadTotal += nBytesRead;
          // Trims the last chunk to the measured length. For 600 bytes: totals 256, 512, then 600,
          // and nBytesRead += 0 keeps 88. If the file grew and the third read returns 188, the
          // total is 700 and 188 + (600-700) gives 88.
          if (nBytesReadTotal >= noOfBytesToSend) {  // may have extra bytes, discard them
            nBytesRead += noOfBytesToSend - nBytesReadTotal;	// cut the excess off
            nBytesReadTotal = noOfBytesToSend;	// and jump out of the loop
            eof = true;
		
            // Only the final chunk is sent with flush = true, which pushes out everything still
            // held in the buffered stream.
            if (lanSelected) {
              if (sendDataLan(binaryData, nBytesRead, true) == false) {
                returnValue = -2;
                messageToBeDisplayedRaw = "Unable to send data over the current socket";
                errorDialogTitle = "TCP/IP Socket Error";
				  						
                break;
              }
            } else {
              if (sendDataUsb(binaryData, nBytesRead) == false) {
                returnValue = -2;
                messageToBeDisplayedRaw = "Unable to send data over USB";
                errorDialogTitle = "USB data transfer Error";
				  						
                break;
              }
            }
            // Leaves the loop right after the final chunk, so the progress update and the cancel
            // check below are skipped for it.
            break;
          } else {
	  					
            // Intermediate chunks go into the BufferedOutputStream without a flush; it writes them
            // to the socket whenever its internal buffer fills.
            if (lanSelected) {
              if (sendDataLan(binaryData, nBytesRead, false) == false) {
                returnValue = -2;
                messageToBeDisplayedRaw = "Unable to send data over the current socket";
                errorDialogTitle = "TCP/IP Socket Error";
				  						
                break;
              }
            } else {
              if (sendDataUsb(binaryData, nBytesRead) == false) {
                returnValue = -2;
                messageToBeDisplayedRaw = "Unable to send data over USB";
                errorDialogTitle = "USB data transfer Error";
				  						
                break;
              }
            }
          }
          // Percentage after each intermediate chunk: 512 of 600 bytes gives round(85.33) = 85. An
          // empty file ends at the first read, so this line is never reached with noOfBytesToSend
          // of 0.
          sendProgressMonitor.setProgress(Math.round((100.0f * nBytesReadTotal) / noOfBytesToSend));
          sendProgressMonitor.setMessage("Bytes sent: " + nBytesReadTotal);
		
          // Cancel is checked only between chunks; code -3 leads to an information dialog rather
          // than an error dialog.
          if (sendProgressMonitor.isCanceled()) {
            returnValue = -3;
            errorDialogTitle = "Operation Cancelled";
            messageToBeDisplayedRaw = "Send cancelled by user.";
            break;
          }
        } else {
          // No more data to read
          eof = true;
        }
      }
    } catch (IOException e) {
      // Only read errors get here; write failures are caught inside sendDataLan and sendDataUsb
      // and reported through their return value.
      returnValue = -2;
      errorDialogTitle = "File Read Error";
      messageToBeDisplayedRaw = "Unable to read from the specified file. Please make sure the path and file names are spelled correctly and the file is not corrupted.";
    }
    if (returnValue >= 0) {
      // successful completion
      returnValue = nBytesReadTotal;
      // If the file yielded fewer bytes than measured, the counts differ and the title and message
      // stay empty.
      if (noOfBytesToSend == nBytesReadTotal) {
        messageToBeDisplayedRaw = noOfBytesToSend +
          " bytes were found in the selected file. All of these " + nBytesReadTotal +
          " bytes were successfully sent.";
        errorDialogTitle = "File sent successfully";
      }
    }
    // if the send was successful or if the operation was cancelled by the user,
    // display an information panel.
    if (returnValue >= 0 || returnValue == -3) {
      JOptionPane.showMessageDialog(parentDialog, messageToBeDisplayedRaw,
        errorDialogTitle, JOptionPane.INFORMATION_MESSAGE);
    }
    // otherwise, an error occurred, display a dialog
    if (returnValue == -2) {
      JOptionPane.showMessageDialog(parentDialog, messageToBeDisplayedRaw,
        errorDialogTitle, JOptionPane.ERROR_MESSAGE);
    }
    // Always runs, whatever the outcome: it disposes the monitor, closes the file, and
    // disconnects.
    cancelSendProgress();
    userPressedSend = false;
    // The result is returned as text, such as "600" or "-3".
    return returnValue + "";
  }

  // This function connects to the VelnoTor over LAN
  private boolean sendConnect(String IPAddress, int port, JDialog parentDialog) {
    try {
      // A host name given here is resolved when the address is built; an unresolved host makes
      // connect throw, and the catch returns false.
      InetSocketAddress socketAddress = new InetSocketAddress(IPAddress, port);
      sendDataStreamSocket = new Socket();
      // Any failure, such as refusal, timeout or an unresolved host, returns false; the socket
      // object stays in its field and is closed by sendDisconnect.
      sendDataStreamSocket.connect(socketAddress, ImportantConstants.TIMEOUT_TCPIP_CONNECT);
      sentOutputStream = new BufferedOutputStream(sendDataStreamSocket.getOutputStream());
    } catch (Exception ex) {
      return false;
    }

    return true;
  }

  // This function disconnects from the VelnoTor that is connected over LAN
  private void sendDisconnect() {
    // Does nothing for USB transfers.
    if (lanSelected) {
      try {
        if (sentOutputStream != null) {
          // The buffered stream is closed first, before the socket itself.
          sentOutputStream.close();
        }
        if (sendDataStreamSocket != null) {
          sendDataStreamSocket.close();
        }
        // Fields are nulled only if both closes succeed; if one throws, the references are kept.
        sendDataStreamSocket = null;
        sentOutputStream = null;
      } catch (IOException ex) {
        System.err.println(ex);
      }
    }
  }

  // This function sends the actual binary data to the VelnoTor over LAN
  private boolean sendDataLan(byte messageToBeSent[], int length, boolean flushBuffer) {
    try {
      // Writes only the first length bytes, so the trimmed final chunk sends no stale buffer
      // contents.
      sentOutputStream.write(messageToBeSent, 0, length);
      if (flushBuffer) {
        sentOutputStream.flush();
      }
    } catch (IOException ex) {
      System.err.println(ex);
      return false;
    }
    return true;
  }

  // This function sends the actual binary data to the VelnoTor over USB
  private boolean sendDataUsb(byte[] messageToBeSent, int length) {
    int nBytesSent;
    // Any negative count is treated as failure; zero or a partial count is reported as success.
    nBytesSent = Comms.uSB.Write(2, length, messageToBeSent);
    if (nBytesSent < 0) {
      return false;
    }
    return true;
  }

  // This function cancels the sending of the file
  private void cancelSendProgress() {
    // cancel the send
    sendProgressMonitor.cancelWasPressed = true;
    // dispose the progress monitor
    sendProgressMonitor.dispose();

    // close the binary input stream
    try {
      // It runs at the end of sendBinaryFile on the worker thread; the stream is nulled after
      // closing, so a later call skips it.
      if (inputStreamBinary != null) {
        inputStreamBinary.close();
        inputStreamBinary = null;
      }
    } catch (IOException ex) {
      System.err.println(ex);
    }
    // and disconnect from the VelnoTor if connected
    sendDisconnect();
  }
}
