package velnotor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class COM_1905 extends VelnoTor_Module{
	
	private String addressString = "";
	private int[] creg = new int[173];
	/**
	 * cregt always has the same length as creg.
	 */
	private int[] cregt = new int[creg.length];
	private int[] sreg = new int[54];
	private JPanel labelsPanel;
	private JLabel[] statusRegisterArray;
	private JTabbedPane tabbedPane;
	private JTextField txFreqIndexTextfield;
	private JTextField txFreqTextfield;
	private JTextField txALClevelTextfield;
	private JTextField rxFreqIndexTextfield;
	private JTextField rxFreqTextfield;
	private JTextField initialLNAgainTextfield;
	private JTextField initialRFgainTextfield;
	private JTextField initialIFgainTextfield;
	private JComboBox rxRF_AGC_ComboBox;
	private JComboBox rxIF_AGC_ComboBox;
	private JComboBox lnbSupplyComboBox;
	private JTextField freq0Textfield;
	private JTextField freq1Textfield;
	private JTextField freq2Textfield;
	private JTextField freq3Textfield;
	private JTextField freq4Textfield;
	private JTextField freq5Textfield;
	private JTextField freq6Textfield;
	private JTextField freq7Textfield;
	private JCheckBox txOnCheckBox;
	private double fclkp = 1.2E08;
	private double ftxmax = 1.6E08;
	private JTextField modSymbolRateTextfield;
	private JPanel modSymbolRatePanel;
	private JTextField modCenterFrequencyTextfield;
	private JTextField modSignalAmplitudeTextfield;
	private JTextField noiseAmplitudeTextfield;
	private JCheckBox modSpectrumInversionCheckBox;
	private JComboBox modulationComboBox;
	private JComboBox modInputSelectionComboBox;
	private double fclktx = 0.0;
	private double modSymbolRate_double = 0.0;
	private double modCenterFrequency_double = 0.0;
	private JCheckBox txFecEnableCheckBox;
	private JPanel TCencoderPanel;
	private JComboBox TCencoderComboBox;
	private JPanel convEncoderPanel;
	private JComboBox convEncoderComboBox;
	private JCheckBox diffConvEncCheckBox;
	private JCheckBox txSyncMarkerCheckBox;
	private double inputSamplingRate_double = 1.6E08;
	private JTextField demodCenterFrequencyTextfield;
	private JTextField agcResponseTimeTextfield;
	private JTextField demodSymbolRateTextfield;
	private JCheckBox demodSpectrumInversionCheckBox;
	private JComboBox decodingComboBox;
	private JTextField demodFreqAcqRangeTextfield;
	private double demodSymbolRate_double = 0.0;
	private JCheckBox rxFecEnableCheckBox;
	private JPanel fecDecoderRatePanel;
	private JComboBox fecDecoderRateComboBox;
	private JPanel TCdecoderPanel;
	private JComboBox TCdecoderComboBox;
	private JPanel convDecoderPanel;
	private JComboBox convDecoderComboBox;
	private JCheckBox diffConvDecCheckBox;
	private JCheckBox rxSyncMarkerCheckBox;
	private JPanel IP1AddressPanel;
	private IPAddressTextFieldCollection IP1addressField;
	private JPanel IP2AddressPanel;
	private IPAddressTextFieldCollection IP2addressField;
	private JPanel subnetMask1Panel;
	private IPAddressTextFieldCollection subnetMask1Field;
	private JPanel subnetMask2Panel;
	private IPAddressTextFieldCollection subnetMask2Field;
	private JPanel defaultGatewayPanel;
	private IPAddressTextFieldCollection defaultGatewayField;
	private JCheckBox IPForwardingCheckBox1;
	private JCheckBox IPForwardingCheckBox2;
	private JCheckBox IPForwardingCheckBox3;
	private JPanel efBandwidthQuotaPctPanel;
	private JTextField efBandwidthQuotaPctTextField;
	private JPanel efBandwidthQuotaBpsPanel;
	private JTextField efBandwidthQuotaBpsTextField;
	private JPanel af1BandwidthQuotaPctPanel;
	private JTextField af1BandwidthQuotaPctTextField;
	private JPanel af1BandwidthQuotaBpsPanel;
	private JTextField af1BandwidthQuotaBpsTextField;
	private JPanel af2BandwidthQuotaPctPanel;
	private JTextField af2BandwidthQuotaPctTextField;
	private JPanel af2BandwidthQuotaBpsPanel;
	private JTextField af2BandwidthQuotaBpsTextField;
	private JPanel af3BandwidthQuotaPctPanel;
	private JTextField af3BandwidthQuotaPctTextField;
	private JPanel af3BandwidthQuotaBpsPanel;
	private JTextField af3BandwidthQuotaBpsTextField;
	private JPanel af4BandwidthQuotaPctPanel;
	private JTextField af4BandwidthQuotaPctTextField;
	private JPanel af4BandwidthQuotaBpsPanel;
	private JTextField af4BandwidthQuotaBpsTextField;
	private JCheckBox wanTxScramblingCheckBox;
	private JCheckBox wanRxDescramblingCheckBox;
	private JCheckBox dhcpServerEnableCheckBox;
	private JPanel dhcpServerBaseAddrPanel;
	private IPAddressTextFieldCollection dhcpServerBaseAddrField;
	private JPanel dhcpServerNaddrPanel;
	private JTextField dhcpServerNaddrTextField;
	private JPanel dhcpServerLeaseTimePanel;
	private JTextField dhcpServerLeaseTimeTextField;
	private JPanel dhcpServerRouterAddrPanel;
	private IPAddressTextFieldCollection dhcpServerRouterAddrField;
	private JPanel dhcpServerDnsAddrPanel;
	private IPAddressTextFieldCollection dhcpServerDnsAddrField;
	private String messageToBeDisplayedRaw;
	private String errorDialogTitle;
	
	/**
	 * This shows at most one decimal and drops a trailing zero, so 2.0 is shown as "2" and 2.25 as
	 * "2.2", since the default rounding is half-even.
	 */
	private DecimalFormat df = new DecimalFormat("0.#"); //decimal format for displaying numbers
	
	public COM_1905(String revision_in, String option_in, int responseCameFromPort_in){
		blockID = "COM1905";
		velnoTorDescriptiveName = "L/S-band continuous PSK transceiver"; //this name is displayed in the dialogs titles
		// The register counts come from the array lengths, so resizing creg or sreg changes what
		// the base class reports.
		numberOfRegisters = creg.length; 
		numberOfStatusRegisters = sreg.length;
		canUpdateFirmware = true; 
		// There are four trace windows of 512 entries each. Each one starts where the previous one
		// ends: 0, 512, 1024 and 1536.
		comScopeTraceAddress = new int[]{0, 512,  1024, 1536};  //in the case there is a comscope
		// Each length must match its start offset in comScopeTraceAddress, so the windows do not
		// overlap.
		comScopeTraceLength = new int[]{512, 512,  512, 512};  //in the case there is a comscope
		velnoTorPlatform = ImportantConstants.COM1900;
		hasComPort = true;
		hasLAN = true;
		hasUSB = true;
		hasBasicSettings = true;
		revision = revision_in;
		fw_option = option_in;
		responseCameFromPort = responseCameFromPort_in;
	}
	
		
	/**
	 * Creates and displays the monitoring dialog
	 */
	@Override
	public void createAndShowMonitoringDialog(){
		
		// The address is recomputed on every call, even when the dialog already exists, so a
		// refresh always reads whichever node is selected now.
		addressString = MiscUsefulMethods.zeroPadNumber( SetupTree.getAddressOfSelectedNode(), 3 );
		
		// The dialog is built only once and then reused. Closing it only hides it, so the labels
		// and listeners are kept for the next open.
		if(monitoringDialog == null){
			
			// The dialog is non-modal, so the main frame stays usable while it is open.
			monitoringDialog = new JDialog(MainFrame.mainJFrame ,velnoTorDescriptiveName, false);
			monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			
			//Content pane
			monitoringDialog.getContentPane().setLayout(new BorderLayout());
			
			//Panel
			JPanel mainPanel = new JPanel();
			mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
			mainPanel.setLayout(new BorderLayout());
			monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);
			
			//Panel for displaying the register values
			labelsPanel = new JPanel(); //main panel
			labelsPanel.setBorder(new TitledBorder(new EtchedBorder(),"Status Registers"));		
			mainPanel.add(labelsPanel,BorderLayout.CENTER);

			//Set the layout manager as GridBagLayout	
			GridBagLayout gridbag = new GridBagLayout(); 
			labelsPanel.setLayout(gridbag);
			GridBagConstraints c = new GridBagConstraints();
			c.gridx  = 0;
			c.gridy  = 0;
			c.gridwidth = 1;    // This is the number of columns spanned by the component in the GUI
			c.gridheight = 1;   // This is the number of rows spanned by the component in the GUI
			c.insets = new Insets(1,5,1,1); // (top, left, bottom, right)
			c.anchor = GridBagConstraints.CENTER; // where to place the object inside its display area (if it is larger than the display area)
			c.fill = GridBagConstraints.HORIZONTAL;  // possible values: NONE, BOTH, HORIZONTAL, VERTICAL



			JPanel titlePanel = new JPanel();
			titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));

			JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
			refreshButton.setFocusPainted(false);
			refreshButton.setMargin(new Insets(0, 0, 0, 0));   //Refresh button
			refreshButton.setToolTipText("Refresh the status registers values");

			titlePanel.add(refreshButton);
			refreshButton.addActionListener(new ActionListener(){
				@Override
                public void actionPerformed(ActionEvent e) {
					// The shared flag blocks a second button action from starting while this
					// refresh is still reading registers. The flag is cleared only after the read
					// returns.
					if(MainFrame.aButtonIsAlreadyPressed == false){
						MainFrame.aButtonIsAlreadyPressed = true;
						refreshMonitoringDialog();
						MainFrame.aButtonIsAlreadyPressed = false;
					}
				}
			});

			titlePanel.add(new JLabel("All register values in HEX"));

			mainPanel.add(titlePanel,BorderLayout.NORTH);

			//Bottom panel
			JPanel closeButtonPanel = new JPanel();
			mainPanel.add(closeButtonPanel,BorderLayout.SOUTH);
			//Close button
			JButton closeButton = new JButton("Close");
			closeButton.setPreferredSize(new Dimension(100,30));
			closeButtonPanel.add(closeButton);
			closeButton.addActionListener(new ActionListener(){
				@Override
                public void actionPerformed(ActionEvent e) {
					// Hiding the dialog keeps it, so it is not rebuilt when it is opened again.
					monitoringDialog.hide();
				}
			});

			//Set the number of coloums
			int noOfColoumnsWide = 2; 

			statusRegisterArray = new JLabel[sreg.length]; //Array to hold the JLabels

			for (int i = 0; i < sreg.length; i++) {
				String regNo = "";

				if( (firstStatusRegisterNo + i) < 10 )
					regNo = " " + (firstStatusRegisterNo + i) + "  ";
				else
					regNo = " " + (firstStatusRegisterNo + i);

				JLabel regLabel = new JLabel();
				regLabel.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
				statusRegisterArray[i] = regLabel;

				//finds how many components to place initially in the left colomn, so that the left column is at least as big as the right column										
				int temp =  (int) Math.round( Math.ceil(sreg.length/2.0) ); 	

				//add to the grid
				c.gridx  = (int)(i/temp); //gives either 0 or 1
				c.gridy  = i%temp;
				labelsPanel.add(regLabel,c); 
			}

			// Labels are filled before pack() so the dialog is sized to the register text. They
			// are numbered by array index from 00, and each value is shown as at least two hex
			// digits.
			for(int i=0; i < sreg.length; i++) statusRegisterArray[i].setText("Register " + String.format("%02d", i)+": "+ String.format("%02X",sreg[i]) );
			monitoringDialog.pack();
			monitoringDialog.setResizable( false );

			//place the dialog at the center of the screen
			int x = (int)((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth())/2);
			int y = (int)((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight())/2);
			monitoringDialog.setLocation( x, y );
		}
		
		// refreshMonitoringDialog always returns 1, so the dialog is always shown, and only after
		// a fresh register read.
		if( refreshMonitoringDialog() > 0 )
			monitoringDialog.setVisible(true);
	}
	
	/**
	 * Refresh the monitoring dialog.
	 * @return always 1
	 */
	private int refreshMonitoringDialog(){
		
		//at the beginning we read all the registers from the selected COM block
		getAllStatusRegs( addressString );
				
		
		//display the values on the monitoring dialog
		for(int i=0; i < sreg.length; i++) { 
			statusRegisterArray[i].setText("Register " + String.format("%02d",i)+": "+ String.format("%02X",sreg[i])) ;
			// Tooltips are set only here, so labels have none until the first refresh. The decimal
			// and binary strings have no leading-zero padding.
			statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(sreg[i],10) + "    bin:" + Integer.toString(sreg[i],2) ); //decimal and binary representation
		}
		
		return 1;
	}


	
}
