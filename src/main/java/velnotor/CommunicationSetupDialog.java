/*
 * Builds a modal Swing dialog that lets the user choose one of four communication channels: a
 * serial com port, LAN/IP, USB or a simulation. It saves the choice in UserPreferences and shows
 * it in the status panel. showCommunicationSetupDialog builds the widgets on its first call only.
 * Every call then runs refreshDialog, which refills the com port and USB lists from Comms.uART and
 * Comms.uSB and reselects the saved channel; radioButtonChanged then enables only the controls of
 * the selected channel. Auto Detect and IP Port Scan run on SwingWorker threads and report
 * progress through MultiPurposeDialog: one probes each com port for the device, the other times
 * TCP connects to four fixed ports.
 */
package velnotor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The widget references are fields so the listeners, radioButtonChanged, autoDetect and
 * refreshDialog can all reach the same components.
 */
class CommunicationSetupDialog{

    public Environment env;
    
    /**
     * Every widget field stays null until the first showCommunicationSetupDialog call builds it,
     * so the helper methods below must not run before that.
     */
    private JButton okButton, cancelButton, autoDetectButton, IPportScanButton;
    private JComboBox comPortComboBox, uSBComboBox;
    private JTextField commSimTextField;
    private JRadioButton comPortRadioButton, TCPIPRadioButton, USBRadioButton, commSimRadioButton;
    private IPAddressTextFieldCollection IPaddressField;
    /**
     * Created once and then reused; a null value is the only test for whether the widgets still
     * need to be built.
     */
    private JDialog jDialog;
    private JLabel IPAddressLabel;
    /**
     * Captured once in the constructor, so later status text always goes to the panel that existed
     * at that moment.
     */
    private StatusPanel statusPanel;
    
	//----------------------------------------------------------
    public CommunicationSetupDialog(Environment env_in){
        // env.mainFrame and its statusPanel are read here, so the main frame must already be built
        // when this dialog is constructed.
        env = env_in;
        statusPanel = env.mainFrame.statusPanel;
    }
    
    //-------------------------------------------------------------
    public void showCommunicationSetupDialog() {
        
         // Widgets and listeners are created only on the first call; later calls skip straight to
         // the refresh and show steps, so no listener is ever added twice.
         if(jDialog == null){
            
             // The dialog is modal, so setVisible(true) blocks its caller until the dialog is
             // hidden, which is why the final show below runs on a worker thread.
             jDialog = new JDialog (MainFrame.mainJFrame, "Communication Setup", true);
             // HIDE_ON_CLOSE keeps the built dialog and its fields alive, so closing it with the
             // window button works like Cancel and the instance can be shown again.
             jDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
             
             JPanel mainPanel= new JPanel();
             mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
             mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
             jDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);
             
             // place a refresh button to read the available communication channels
             JButton refreshButton = new JButton( new ImageIcon("pic/refresh.gif"));
             refreshButton.setFocusPainted(false);
             refreshButton.setMargin(new Insets(0, 0, 0, 0));
             refreshButton.setToolTipText("Refresh the available communication channels");
             mainPanel.add( refreshButton );
             
             // refreshDialog also reselects the radio button from the saved preferences, so an
             // unconfirmed channel choice reverts when the user presses refresh.
             refreshButton.addActionListener( new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                refreshDialog();
             }
             } );  
             
             
             
             
             // four of the rows in this panel are special and have their own JPanel
             JPanel comPortOptionPanel = new JPanel();
             comPortOptionPanel.setLayout(new BorderLayout());
             mainPanel.add( comPortOptionPanel);

             JPanel TCPIPOptionPanel = new JPanel();
             TCPIPOptionPanel.setLayout(new BorderLayout());
             mainPanel.add( TCPIPOptionPanel);

             JPanel USBOptionPanel = new JPanel();
             USBOptionPanel.setLayout(new BorderLayout());
             mainPanel.add( USBOptionPanel);
	     
             JPanel commSimOptionPanel = new JPanel();
             commSimOptionPanel.setLayout(new BorderLayout());
             mainPanel.add( commSimOptionPanel);
	     
             JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
             buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
             // mainPanel uses BoxLayout, so this row lands at the bottom only because it is added
             // last; the SOUTH constraint plays no part in the placement.
             mainPanel.add( buttonPanel,BorderLayout.SOUTH);
             
             // com port options
             comPortRadioButton = new JRadioButton();
             comPortOptionPanel.add( comPortRadioButton, BorderLayout.WEST);
             // All four radio listeners call radioButtonChanged, which enables the controls of the
             // chosen channel and may move the selection to TCP/IP.
             comPortRadioButton.addActionListener ( new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                           radioButtonChanged();
                }
             });
             
             // TCP/IP options
             TCPIPRadioButton = new JRadioButton();
             TCPIPOptionPanel.add( TCPIPRadioButton, BorderLayout.WEST);
             TCPIPRadioButton.addActionListener ( new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    radioButtonChanged();
                        }
             });
             
             // USB options
             USBRadioButton = new JRadioButton();
             USBOptionPanel.add( USBRadioButton, BorderLayout.WEST);
             USBRadioButton.addActionListener ( new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    radioButtonChanged();
                }
             });

	     // commSim options
             commSimRadioButton = new JRadioButton();
             commSimOptionPanel.add( commSimRadioButton, BorderLayout.WEST);
             commSimRadioButton.addActionListener ( new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    radioButtonChanged();
                }
             });	     
             // these options are mutually exclusive
             ButtonGroup selectComMedia = new ButtonGroup();
             selectComMedia.add( comPortRadioButton );
             selectComMedia.add( TCPIPRadioButton );
             selectComMedia.add( USBRadioButton );
             selectComMedia.add( commSimRadioButton );

             // etched frames
             JPanel comPortOptionEtchedPanel=new JPanel();
             comPortOptionEtchedPanel.setLayout(new BoxLayout(comPortOptionEtchedPanel, BoxLayout.Y_AXIS));
             comPortOptionEtchedPanel.setBorder(new TitledBorder(new EtchedBorder(), "Com Port"));  
             comPortOptionPanel.add( comPortOptionEtchedPanel, BorderLayout.CENTER );
          
             JPanel TCPIPOptionEtchedPanel=new JPanel();
             TCPIPOptionEtchedPanel.setLayout(new BoxLayout(TCPIPOptionEtchedPanel, BoxLayout.Y_AXIS));
             TCPIPOptionEtchedPanel.setBorder(new TitledBorder(new EtchedBorder(), "LAN/IP"));  
             TCPIPOptionPanel.add( TCPIPOptionEtchedPanel, BorderLayout.CENTER );

             JPanel USBOptionEtchedPanel=new JPanel();
             USBOptionEtchedPanel.setLayout(new BoxLayout(USBOptionEtchedPanel, BoxLayout.Y_AXIS));
             USBOptionEtchedPanel.setBorder(new TitledBorder(new EtchedBorder(), "USB"));  
             USBOptionPanel.add( USBOptionEtchedPanel, BorderLayout.CENTER );

             JPanel CommSimOptionEtchedPanel=new JPanel();
             CommSimOptionEtchedPanel.setLayout(new BoxLayout(CommSimOptionEtchedPanel, BoxLayout.Y_AXIS));
             CommSimOptionEtchedPanel.setBorder(new TitledBorder(new EtchedBorder(), "VelnoTor Simulation"));  
             commSimOptionPanel.add( CommSimOptionEtchedPanel, BorderLayout.CENTER );	     
	     
             // com port combobox
             JPanel comboBoxPanelDummy = new JPanel(new BorderLayout());
             comboBoxPanelDummy.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
             // The combo box starts empty here; refreshDialog fills it every time the dialog is
             // shown or refreshed.
             comPortComboBox = new JComboBox();
             comboBoxPanelDummy.add( comPortComboBox, BorderLayout.WEST);
             comPortOptionEtchedPanel.add( comboBoxPanelDummy);
             
             // usb combobox
             JPanel comboBoxPanelDummy1 = new JPanel(new BorderLayout());
             comboBoxPanelDummy1.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
             uSBComboBox = new JComboBox();
             comboBoxPanelDummy1.add( uSBComboBox, BorderLayout.WEST);
             USBOptionEtchedPanel.add( comboBoxPanelDummy1);
	     
	          // commSim textfield
             commSimTextField = new JTextField();
             CommSimOptionEtchedPanel.add( commSimTextField);	     
	     
             // autodetect button
             JPanel autoDetectButtonPanel = new JPanel(new BorderLayout());
             autoDetectButtonPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
             autoDetectButton = new JButton("Auto Detect");
             autoDetectButtonPanel.add( autoDetectButton, BorderLayout.WEST);
             comPortOptionEtchedPanel.add( autoDetectButtonPanel);
             autoDetectButton.addActionListener(new ActionListener() {
                                                      public void actionPerformed(ActionEvent e) {
                                                          
                       // Only the com port flag is written here, from the current radio state; the
                       // other saved default flags keep their values.
                       UserPreferences.setComPortIsSelectedByDefault( comPortRadioButton.isSelected());
						  // autoDetect runs off the event thread, so the dialog stays responsive
						  // and the Cancel button of the progress dialog can be pressed between
						  // port probes.
						  SwingWorker  worker = new SwingWorker() {
							  public Object construct() {
							  autoDetect();
							  return "";
							  }
						  };
						  worker.start();                                                          
                                          }
                                      });
                        

             // LAN address
             JPanel IPAddressLabelPanel=new JPanel(new BorderLayout());
             IPAddressLabelPanel.setBorder(BorderFactory.createEmptyBorder(5,5,0,5));
             IPAddressLabel = new JLabel("IP-address:", SwingConstants.LEFT);
             IPAddressLabelPanel.add( IPAddressLabel, BorderLayout.WEST);
             TCPIPOptionEtchedPanel.add( IPAddressLabelPanel );

             JPanel IPaddressTextFieldPanel=new JPanel(new BorderLayout());
             IPaddressTextFieldPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
             IPaddressField = new IPAddressTextFieldCollection("IP-address",false);
             IPaddressTextFieldPanel.add( IPaddressField, BorderLayout.WEST);
             TCPIPOptionEtchedPanel.add( IPaddressTextFieldPanel );

             // IP port scan button
             JPanel pingTestButtonPanel = new JPanel(new BorderLayout());
             pingTestButtonPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
             IPportScanButton = new JButton("IP Port Scan");
             pingTestButtonPanel.add( IPportScanButton, BorderLayout.WEST);
             TCPIPOptionEtchedPanel.add( pingTestButtonPanel);
             IPportScanButton.addActionListener(new ActionListener() {
                                                      public void actionPerformed(ActionEvent e) {
						  SwingWorker  worker = new SwingWorker() {
							  public Object construct() {
								  // The address is checked before anything is saved. On success
								  // the address is stored and TCP/IP becomes the sole saved
								  // default, even if the user later presses Cancel in this dialog.
								  if( IPaddressField.validateTextField( jDialog) ){
									UserPreferences.setIPAddress( IPaddressField.getIPAddress() );
									UserPreferences.setComPortIsSelectedByDefault(false);
									UserPreferences.setTCPIPIsSelectedByDefault(true);
									UserPreferences.setUSBIsSelectedByDefault(false);
									UserPreferences.setPritaNoIsSelectedByDefault(false);
									UserPreferences.setCommSimIsSelectedByDefault(false);
									check_LAN_ports_availability( IPaddressField.getIPAddress(), 800, MainFrame.mainJFrame );
								  }
								  return "";
							  }
						  };
						  worker.start();									
					  }
					  });
             
             // ok and cancel buttons
             okButton = new JButton("Ok");
             
             buttonPanel.add( okButton );
             
             // Ok writes exactly one of the five default flags as true, and PritaNo is always
             // written false. The dialog stays open when the IP address fails validation or the
             // simulation prefix is missing.
             okButton.addActionListener(new ActionListener() {
                                                 public void actionPerformed(ActionEvent e) {
                                                     
                          // In the com port branch, when the combo box has no selection
                          // getSelectedItem returns null and String.valueOf stores the text
                          // "null". radioButtonChanged normally prevents this branch from being
                          // reached with an empty list.
                          if( comPortRadioButton.isSelected() ){

                                                         UserPreferences.setComPortIsSelectedByDefault(true);
                              UserPreferences.setTCPIPIsSelectedByDefault(false);
                              UserPreferences.setUSBIsSelectedByDefault(false);
                              UserPreferences.setPritaNoIsSelectedByDefault(false);
                              UserPreferences.setCommSimIsSelectedByDefault(false);
                              UserPreferences.setComPort( String.valueOf( comPortComboBox.getSelectedItem() ) );

                              statusPanel.setTextLabel1( UserPreferences.getComPort() );
                              jDialog.setVisible(false);

                                                         }
                                                         else if( TCPIPRadioButton.isSelected() ){

                              // The flags are written before the address is validated. If
                              // validation fails, the dialog stays open but TCP/IP has already
                              // become the saved default.
                              UserPreferences.setComPortIsSelectedByDefault(false);
                              UserPreferences.setTCPIPIsSelectedByDefault(true);
                              UserPreferences.setUSBIsSelectedByDefault(false);
                              UserPreferences.setPritaNoIsSelectedByDefault(false);
                              UserPreferences.setCommSimIsSelectedByDefault(false);
                              
                              if( IPaddressField.validateTextField( jDialog) ){            	  
                                  UserPreferences.setIPAddress( IPaddressField.getIPAddress() );
                                  
                                  statusPanel.setTextLabel1( UserPreferences.getIPAddress() );
                                  jDialog.setVisible(false);
                              }

                                                         }
                                                         else if( USBRadioButton.isSelected() ){

                              UserPreferences.setComPortIsSelectedByDefault(false);
                              UserPreferences.setTCPIPIsSelectedByDefault(false);
                              UserPreferences.setUSBIsSelectedByDefault(true);
                              UserPreferences.setPritaNoIsSelectedByDefault(false);
                              UserPreferences.setCommSimIsSelectedByDefault(false);

                              UserPreferences.setUSB( String.valueOf( uSBComboBox.getSelectedItem() ) );

                              statusPanel.setTextLabel1( UserPreferences.getUSB() );
                              jDialog.setVisible(false);

			     }else if( commSimRadioButton.isSelected() ){

                              UserPreferences.setComPortIsSelectedByDefault(false);
                              UserPreferences.setTCPIPIsSelectedByDefault(false);
                              UserPreferences.setUSBIsSelectedByDefault(false);
                              UserPreferences.setPritaNoIsSelectedByDefault(false);
                              UserPreferences.setCommSimIsSelectedByDefault(true);

					   // The upper-cased copy is used only for the prefix test; the raw text is
					   // what gets saved, so "com-3" passes and is stored as "com-3".
					   String s = commSimTextField.getText().toUpperCase();
                                           if ( !s.startsWith("COM-") ){
					   // On a bad prefix, the typed text is replaced by the bare prefix and focus
					   // returns to the field, but the default flags above are already saved as
					   // simulation.
					   commSimTextField.setText("COM-");
					   commSimTextField.grabFocus();
					   return;
					   }
                              UserPreferences.setCommSim( commSimTextField.getText() );
					   // Each accepted Ok replaces Comms.commSim with a new CommSim built from the
					   // field text.
					   Comms.commSim = new CommSim(commSimTextField.getText());

                              statusPanel.setTextLabel1( UserPreferences.getCommSim() + " simulation" );
                              jDialog.setVisible(false);
			    }
                                                 }
                                             });   
             
             
             cancelButton = new JButton("Cancel");
		 
             // Ok takes Cancel's preferred size so both buttons come out the same width.
             okButton.setPreferredSize(cancelButton.getPreferredSize());
             buttonPanel.add( cancelButton );
             
             cancelButton.addActionListener(new ActionListener() {
                                                     public void actionPerformed(ActionEvent e) {
                                                         jDialog.setVisible(false);
                                                     }
                                                 });  
         }
         
         // Runs on every show, including the first, so the port lists reflect the devices present
         // right now.
         refreshDialog();

         jDialog.setResizable(true);
         // pack sizes the dialog to the freshly refreshed contents, whose widths depend on the
         // port names just loaded.
         jDialog.pack();
         jDialog.setResizable(false);
         
         okButton.requestFocus();
         
         Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
         // Centers the dialog on the screen; for example, a 1920x1080 screen and a 400x300 dialog
         // give x = 760 and y = 390.
         int x = (int)((screenSize.getWidth() - jDialog.getWidth()) / 2);
         int y = (int)((screenSize.getHeight() - jDialog.getHeight())/ 2);
         jDialog.setLocation( x, y);
		 
		 // Showing the modal dialog on a worker thread lets this method return at once instead of
		 // blocking until the dialog is hidden.
		 SwingWorker  worker = new SwingWorker() {
			 public Object construct() {
			 jDialog.setVisible(true);
			 return "";
			 }
		 };
		 worker.start();            
    }
    
	//----------------------------------------------------
    private void radioButtonChanged(){
    
        // Any channel change, including none selected, enables the hyper terminal view button.
        MainFrame.viewHyperTerminalButton.setEnabled( true );

        // With no com ports found, the selection falls back to TCP/IP. setSelected fires no
        // ActionEvent, so the TCP/IP enable states are set inline here rather than through a
        // second call.
        if( comPortRadioButton.isSelected() ){
             if( comPortComboBox.getItemCount() == 0){
                 TCPIPRadioButton.setSelected(true);
                 
                 comPortComboBox.setEnabled(false);
                 autoDetectButton.setEnabled(false);
                 IPAddressLabel.setEnabled(true);
                 IPportScanButton.setEnabled(true);
                 IPaddressField.makeEnabled(true);
                 uSBComboBox.setEnabled(false);
                 commSimTextField.setEnabled(false);
             }
             else{
                 comPortComboBox.setEnabled(true);
                 autoDetectButton.setEnabled(true);
                 IPAddressLabel.setEnabled(false);
                 IPportScanButton.setEnabled(false);
                 IPaddressField.makeEnabled(false);
                 uSBComboBox.setEnabled(false);
                 commSimTextField.setEnabled(false);
             }
         }
         else if( TCPIPRadioButton.isSelected() ){
             comPortComboBox.setEnabled(false);
             autoDetectButton.setEnabled(false);
             IPAddressLabel.setEnabled(true);
             IPportScanButton.setEnabled(true);
             IPaddressField.makeEnabled(true);
             uSBComboBox.setEnabled(false);
             commSimTextField.setEnabled(false);
         }
         else if( USBRadioButton.isSelected() ){
             // USB follows the same fallback as the com port: an empty device list forces the
             // TCP/IP selection and its enable states.
             if( uSBComboBox.getItemCount() == 0){
                 TCPIPRadioButton.setSelected(true);
                 
                 comPortComboBox.setEnabled(false);
                 autoDetectButton.setEnabled(false);
                 IPAddressLabel.setEnabled(true);
                 IPportScanButton.setEnabled(true);
                 IPaddressField.makeEnabled(true);
                 uSBComboBox.setEnabled(false);
                 commSimTextField.setEnabled(false);
             }
             else{
                 comPortComboBox.setEnabled(false);
                 autoDetectButton.setEnabled(false);
                 IPAddressLabel.setEnabled(false);
                 IPportScanButton.setEnabled(false);
                 IPaddressField.makeEnabled(false);
                 uSBComboBox.setEnabled(true);
                 commSimTextField.setEnabled(false);
             }
         }
	 else if( commSimRadioButton.isSelected() ){
             comPortComboBox.setEnabled(false);
             autoDetectButton.setEnabled(false);
             IPAddressLabel.setEnabled(false);
             IPportScanButton.setEnabled(false);
             IPaddressField.makeEnabled(false);
             uSBComboBox.setEnabled(false);
             commSimTextField.setEnabled(true);
	 }
         
        
    }
//-----------------------------------------------------------------------------------
 
    private void autoDetect(){
		
		boolean PRINT_OUT_DEBUG_MESSAGES=false;
		
		// The count is read once, and the loop probes combo indices 0 to count minus 1 in list
		// order.
		int noOfAvailableComPorts = comPortComboBox.getItemCount();
		
		int i=0;
	
		// The progress dialog's Cancel is checked only between ports, so a cancel takes effect
		// after the current probe finishes.
		MultiPurposeDialog.createMultiPurposeDialog(
		false,
		"Auto Detect in Progress" ,
		"Now trying to connect \nto com port                ",
		true,
		new String[]{"Cancel"},
		true,
		MultiPurposeDialog.HOURGLASS_ICON,
		false,
		0,
		0,
		jDialog);

		while(i < noOfAvailableComPorts && MultiPurposeDialog.isCanceled() == false)
	{
	
			 // The port left open by the previous iteration, or by an earlier session, is closed
			 // before the next one is opened.
			 Comms.uART.closePort();
		
        try {
            // try to detect a VelnoTor on this port
				
	        MultiPurposeDialog.setMessage(
                    "Now trying to connect \nto com port " +comPortComboBox.getItemAt(i));
												
            // The port is opened by index, which matches the combo entry only because
            // refreshDialog fills the combo from getPortNames in the same order.
            Comms.uART.openPort( i );
            // Only a status of 1 counts as a detection. Any other value, or any exception thrown
            // while opening or detecting, moves on to the next port.
            int status = Comms.uART.detectVelnotor();
			if(status == 1){
				
                comPortComboBox.setSelectedIndex(i);
                UserPreferences.setComPort( comPortComboBox.getItemAt(i).toString() );
                // break leaves i below the port count and leaves the detected port open, which the
                // success branch below relies on.
                break;
            }
        }
        catch(Exception e) {
        }
        i++;
    }
				
		// Cancel is tested first. Otherwise i equal to the count means every port failed; for
		// example, 3 ports with no detection end with i = 3.
		if(MultiPurposeDialog.isCanceled()){
		
			Comms.uART.closePort();
			String dialogTitle="Auto Detect Cancelled";
			String messageToBeDisplayedRaw = "Auto detect cancelled by user.";
			
			MultiPurposeDialog.createMultiPurposeDialog(
				true,
				dialogTitle,
				MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40) ,
				true,
				new String[]{"Ok"},
				true,
				MultiPurposeDialog.INFORMATION_ICON,
				false,
				0,
				0,
				jDialog);
		}else
		if(i == noOfAvailableComPorts){
		
			// On failure, the port opened for the last probe is closed before the error is shown.
			Comms.uART.closePort();
			String dialogTitle="Auto Detect Failure";
			String messageToBeDisplayedRaw = "Auto detect failed. Please make sure the device has been powered up for at least ten seconds and that the serial cable is properly connected to the device. Also make sure there is a com port not currently owned by other applications available on your computer." ;
			
			MultiPurposeDialog.createMultiPurposeDialog(
				true,
				dialogTitle,
				MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40) ,
				true,
				new String[]{"Ok"},
				true,
				MultiPurposeDialog.ERROR_ICON,
				false,
				0,
				0,
				jDialog);
		}
		else{
			// On success the detected port is still open, so Connect is disabled and Disconnect
			// enabled.
			MainFrame.hyperTerminalConnectButton.setEnabled(false);
			MainFrame.hyperTerminalDisconnectButton.setEnabled(true);
		
			String dialogTitle="Auto Detect Successful";
			String messageToBeDisplayedRaw = "Auto detect successfully completed. The correct com port is "+comPortComboBox.getSelectedItem()+"." ;
			
			MultiPurposeDialog.createMultiPurposeDialog(
				true,
				dialogTitle,
				MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40) ,
				true,
				new String[]{"Ok"},
				true,
				MultiPurposeDialog.INFORMATION_ICON,
				false,
				0,
				0,
				jDialog);
		}
    }

//-----------------------------------------------------------------------------------

    private void check_LAN_ports_availability( String IPAddress, int timeOutValue, JFrame owner ){
        
        Socket sock = null;
        SocketAddress sockaddr=null;
        
        int i=0, iResult=0;
        
        // Four fixed ports are tried in the order 1028, 1024, 1026, 1029, each with a new Socket.
        int port[] = new int[4];
        
        port[0] = 1028;
        port[1] = 1024;
        port[2] = 1026;
        port[3] = 1029;

        MultiPurposeDialog.createMultiPurposeDialog(
        false, 
        IPAddress + " IP port scanner" ,
        "Test in progress...                                    \n\n\n\n\n ",
        true,   
        new String[]{"Cancel"},
        true,  
        MultiPurposeDialog.HOURGLASS_ICON, 
        false,
        0,
        0,
        owner );
			
		// The message grows by one line per port and is pushed to the progress dialog after each
		// attempt.
		String dialogMessage="Test in progress...\n";

        for( i=0; i<port.length; i++){
	      
        sock = new Socket();
        sockaddr = new InetSocketAddress( IPAddress , port[i]);

        // The response time is measured around connect; a start of 1000 ms and an end of 1012 ms
        // report 12 ms.
        long response_time = System.currentTimeMillis( );

        try{
            
            // Each connect waits at most 800 ms before an IOException ends that attempt.
            sock.connect(sockaddr, 800);
            response_time = System.currentTimeMillis( )-response_time;
            
            dialogMessage +=  "Port "+port[i]+" response time: " + response_time + " ms.\n";
            iResult = 1;
        }
        catch( UnknownHostException e ) {
            iResult = -1;
        }
        catch( IOException e){
            iResult = -2;
            dialogMessage +=  "Port "+port[i]+" timed out.\n" ;
        }
        

        // Only sockets that connected are closed here.
        if(sock.isConnected()){ 

            try{
                sock.close();
            }
            catch( IOException e){
            }
        }
        
        MultiPurposeDialog.setMessage( dialogMessage );
        
        // The cancel test follows each port, so after Cancel at most one more connect attempt
        // runs.
        if( MultiPurposeDialog.isCanceled() ){           
                break;      
        }
        }
        
        // if not already closed close the dialog
        MultiPurposeDialog.hide();

        if( MultiPurposeDialog.isCanceled() ){

            dialogMessage +=  "IP port scan canceled by user.\n";
        }
        else{
            dialogMessage +=  "IP port scan completed.\n" ;
        } 
        
       
        MultiPurposeDialog.createMultiPurposeDialog(
        false, 
        IPAddress + " IP port scanner" ,
        dialogMessage,
        true,   
        new String[]{"Ok"},
        false,  
        MultiPurposeDialog.INFORMATION_ICON,
        false,
        0,
        0,
        owner );

        }

    //---------------------------------------------------------------------
    private int refreshDialog(){
        
        String s=null;
        // Clearing first keeps repeated refreshes from stacking duplicate entries.
        comPortComboBox.removeAllItems();
        if( Comms.uART == null){
            Comms.uART = new UART();
        }
        String comPortOptions[]=null;
        try {
            comPortOptions = Comms.uART.getPortNames();
        }
        catch( Exception e) {
            // Any failure while listing ports is treated as no ports at all.
            comPortOptions = new String[0];
        }

        if( comPortOptions.length != 0){
            for( int i=0; i<comPortOptions.length; i++ ){
                comPortComboBox.addItem( comPortOptions[i] );
            }
            // For this non-editable combo box, a saved name that is not in the list leaves the
            // first entry selected.
            comPortComboBox.setSelectedItem( UserPreferences.getComPort() );
        }
        else{
            
            // With no ports found, Comms.uART is dropped, so the next refresh builds a fresh UART.
            Comms.uART = null;
        }

        uSBComboBox.removeAllItems();
        if(Comms.uSB == null){
            Comms.uSB = new USB();
        }
        // USB devices follow the same pattern: an empty list clears Comms.uSB so the next refresh
        // creates a new USB.
        String usbNames[] = Comms.uSB.getUsbDevices();
        if(usbNames.length != 0){
            for(int i=0; i<usbNames.length; i++ ){
                uSBComboBox.addItem( usbNames[i] );
            }
            uSBComboBox.setSelectedItem( UserPreferences.getUSB() );
        }
        else{
            Comms.uSB = null;
        }
	    s = UserPreferences.getCommSim();
	    if( s==null ){
		    commSimTextField.setText( "COM-" );
	    }
	    else if ( (s.substring(0,4).toUpperCase()).matches("COM-") ){
		    commSimTextField.setText( UserPreferences.getCommSim() );
	    }
	    else{
		    commSimTextField.setText( "COM-" );
	   }

        // The first true flag wins, checked in the order com port, TCP/IP, USB, simulation. If
        // none is true, the group keeps its current selection, or none on the first show.
        if( UserPreferences.getComPortIsSelectedByDefault() ){

            comPortRadioButton.setSelected(true);
        }
        else if( UserPreferences.getTCPIPIsSelectedByDefault() ){

            TCPIPRadioButton.setSelected(true);
        }
        else if( UserPreferences.getUSBIsSelectedByDefault() ){

            USBRadioButton.setSelected(true);
        }
        else if( UserPreferences.getCommSimIsSelectedByDefault() ){

            commSimRadioButton.setSelected(true);
        }          
         
        // Run after the selection so the enable states match it, and so an empty com or USB list
        // can force the TCP/IP fallback.
        radioButtonChanged();
        
        IPaddressField.setIPAddress( UserPreferences.getIPAddress() );
        
        // Always returns 0; the callers here ignore the value.
        return 0;

        }
}
