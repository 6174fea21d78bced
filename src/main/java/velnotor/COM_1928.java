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

// COM1928 class
// communication module class

class COM_1928 extends VelnoTor_Module{

	// communication module variables
	
		private String addressString = "";
		
	 	//A convinient place to store registers, read from the COM block.

		// Control Registers
		private int[] creg = new int[146];

		// Control Register Images
		private int[] cregt = new int[this.creg.length];


		// Status registers

		private int[] sreg = new int[62];	
		
		private JPanel labelsPanel;
		private JLabel[] statusRegisterArray;

		// Gui Components

		// panel components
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
	    /**
	     * 160 MHz, written in Hz.
	     */
	    private double f160 = 160000000;
	    private double ftxmax = 160000000; // 160 MHz
	    private JComboBox modInputSelectionComboBox;
	    private JComboBox modEncodingComboBox;
	    private JTextField modSymbolRateTextfield;
	    private JPanel  modSymbolRatePanel;
	    private JTextField modCenterFrequencyTextfield;
	    private JTextField modSignalAmplitudeTextfield;
	    private JTextField noiseAmplitudeTextfield;
	    private JCheckBox modSpectrumInversionCheckBox;
	    private JComboBox modulationComboBox;
	    private JCheckBox insertSyncWordCheckBox;
	    private JTextField txModulationIndexTextfield;
	    private double fclktx = 0;
	    private double modSymbolRate_double = 0;
	    private double modCenterFrequency_double = 0;
	    private JCheckBox txFecEnableCheckBox;
	    private JPanel TCencoderPanel;
	    private JComboBox TCencoderComboBox;
	    private JPanel convFECpanel;
	    private JComboBox encoderTypeSelComboBox;
	    private JCheckBox encoderDifferentialEncodingEnCheckBox;
	    /**
	     * Also 160 MHz in Hz.
	     */
	    private double inputSamplingRate_double = 160000000;
	    private JCheckBox loopbackCheckBox;
	    private JTextField demodCenterFrequencyTextfield;
	    private JTextField agcResponseTimeTextfield;
	    private JTextField demodSymbolRateTextfield;
	    private JCheckBox detectSyncWordCheckBox;
	    private JTextField rxModulationIndexTextfield;
	    private JComboBox demodulationComboBox;
	    private JComboBox demodEncodingComboBox;
	    private JCheckBox demodAFCenableCheckBox;
	    private JCheckBox demodSpectrumInversionCheckBox;
	    private JCheckBox demodBypassCheckbox1;
	    private JCheckBox demodBypassCheckbox2;
	    private double demodSymbolRate_double = 0;
	    private JCheckBox rxFecEnableCheckBox;
	    private JPanel fecDecoderRatePanel;
	    private JComboBox fecDecoderRateComboBox;
	    private JPanel TCdecoderPanel;
	    private JComboBox TCdecoderComboBox;
	    private JPanel ViterbiDecoderPanel;
	    private JComboBox decoderTypeSelComboBox;
	    private JCheckBox decoderDifferentialEncodingEnCheckBox;
	    
	    private JPanel macAddrPanel;
	    private JTextField macAddrTextField;
	    
	    private JPanel IP2AddressPanel;
	    private IPAddressTextFieldCollection IP2addressField;
	    
	    private JPanel subnetMask2Panel;
	    private IPAddressTextFieldCollection subnetMask2Field;
	    
	    private JPanel defaultGatewayPanel;
	    private IPAddressTextFieldCollection defaultGatewayField;
	    
	    private JCheckBox IPForwardingCheckBox1;
	    private JCheckBox IPForwardingCheckBox2;
	    private JCheckBox IPForwardingCheckBox3;
	    
	    private JPanel efBandwidthQuotaPctPanel;
	    private JTextField efBandwidthQuotaPctTextField;
	    
	    private JPanel af1BandwidthQuotaPctPanel;
	    private JTextField af1BandwidthQuotaPctTextField;
	    
	    private JPanel af2BandwidthQuotaPctPanel;
	    private JTextField af2BandwidthQuotaPctTextField;
	    
	    private JPanel af3BandwidthQuotaPctPanel;
	    private JTextField af3BandwidthQuotaPctTextField;
	    
	    private JPanel af4BandwidthQuotaPctPanel;
	    private JTextField af4BandwidthQuotaPctTextField;
	    
	    private JPanel txWANnbytesPanel;
	    private JTextField txWANnbytesTextField;
	    
	    private JPanel rxWANnbytesPanel;
	    private JTextField rxWANnbytesTextField;
	    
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

	
		// GENERAL VARIABLES
		private String messageToBeDisplayedRaw;
		private String errorDialogTitle;	
		
		/**
		 * Formats with at most one decimal and drops a trailing zero, e.g. 2.0 gives "2" and 2.34
		 * gives "2.3".
		 */
		private DecimalFormat df = new DecimalFormat("0.#");

		
		// constructor

		public COM_1928(String revision_in, String option_in, int responseCameFromPort_in) {
			blockID = "COM1928";
			velnoTorDescriptiveName = "L/S-band continuous CPM transceiver + IP router";
			// Register counts come from the array lengths, so resizing creg or sreg changes what
			// the base module reports.
			numberOfRegisters = creg.length;
			numberOfStatusRegisters = sreg.length;
			canUpdateFirmware = true;
			
			
			// Four trace buffers of 512 entries each, placed back to back. Each start address is
			// the previous one plus 512.
			comScopeTraceAddress = new int[]{0, 512, 1024, 1536};
		    comScopeTraceLength = new int[]{512, 512, 512, 512};
			velnoTorPlatform = ImportantConstants.COM1900;
			hasComPort = true;
			hasLAN = true;
			hasUSB = true;
			hasBasicSettings = true;
			revision = revision_in;
			fw_option = option_in;
			responseCameFromPort = responseCameFromPort_in;
		}
		
		
		public void createAndShowMonitoringDialog() {
			//1. get address
			this.addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);;
			//2. create GUI if necesarry
			if (monitoringDialog == null) {
				// Non-modal, so the main window stays usable while the dialog is open.
				monitoringDialog = new JDialog(MainFrame.mainJFrame, velnoTorDescriptiveName, false);															
				// Closing only hides the dialog, so later calls reuse it. The build block runs
				// only while monitoringDialog is null.
				monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
				monitoringDialog.getContentPane().setLayout(new BorderLayout());		
				JPanel mainPanel = new JPanel();		
				mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
				mainPanel.setLayout(new BorderLayout());
				monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

				labelsPanel = new JPanel();
				labelsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Status Registers"));
				mainPanel.add(labelsPanel, BorderLayout.CENTER);					
				GridBagLayout gridbag = new GridBagLayout();     
				labelsPanel.setLayout(gridbag);    
			    GridBagConstraints c = new GridBagConstraints();
			    c.gridx = 0;
	            c.gridy = 0;	
	            c.gridwidth = 1;
	            c.gridheight = 1; 
	            // Five pixels on the left separate the columns, and one pixel on the other sides
	            // keeps the rows tight.
	            c.insets = new Insets(1, 5, 1, 1);
	            c.anchor = GridBagConstraints.CENTER;
	            c.fill = GridBagConstraints.HORIZONTAL;

				JPanel titlePanel = new JPanel();
				titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));
				JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
				refreshButton.setFocusPainted(false);
				refreshButton.setMargin(new Insets(0, 0, 0, 0));  					
				refreshButton.setToolTipText("Refresh the status registers values");												
				titlePanel.add(refreshButton);
				refreshButton.addActionListener(new ActionListener() { 
					public void actionPerformed(ActionEvent e) {
						// A shared flag in MainFrame blocks a second button action while this
						// refresh runs. The flag is cleared again once the refresh returns.
						if (MainFrame.aButtonIsAlreadyPressed == false) {
							MainFrame.aButtonIsAlreadyPressed = true;									
							refreshMonitoringDialog();					
							MainFrame.aButtonIsAlreadyPressed = false;
						} 
					}            	
				});			

				titlePanel.add(new JLabel("All register values in HEX"));						
				mainPanel.add(titlePanel, BorderLayout.NORTH);

												
				// closebutton
				JPanel closeButtonPanel = new JPanel(); 
				mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);					
				JButton closeButton = new JButton("Close");					
				closeButton.setPreferredSize(new Dimension(100, 30));
				closeButtonPanel.add(closeButton);					
				closeButton.addActionListener(new ActionListener() { 
					public void actionPerformed(ActionEvent e) {	
						// Hides rather than disposes, keeping the instance for the next call.
						monitoringDialog.hide();
					}            	
				});
			//	Registerpanels
				int noOfColoumnsWide = 2;
				// create array that will contain all the JLabels
				this.statusRegisterArray = new JLabel[this.sreg.length];
				
				for (int i = 0; i < this.sreg.length; i++) {
					
					String regNo = "";
					if (firstStatusRegisterNo + i < 10) {
						regNo = " " + (firstStatusRegisterNo + i) + "  ";
					} else {
						regNo = " " + (firstStatusRegisterNo + i);
					}
					JLabel regLabel = new JLabel();
					regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
					this.statusRegisterArray[i] = regLabel;	
					
					
					
				    // Rows per column, rounded up so every register gets a cell. With 62 registers
				    // and 2 columns this is 31, so i = 31 starts column 1 at row 0.
				    int temp = (int) Math.round(Math.ceil((double) this.sreg.length/ noOfColoumnsWide)); 
					// fill column by column, temp rows per column
					c.gridx = i / temp;
		            c.gridy = i % temp;	
		            labelsPanel.add(regLabel, c);	

				}
								
				// refresh dialog
				for (int i = 0; i < this.sreg.length; i++) {					
				    // Fills the labels from whatever sreg holds before any read, which is all
				    // zeros on a fresh object. The index prints as two decimal digits and the
				    // value as at least two hex digits, e.g. 10 gives "0A" and 4096 gives "1000".
				    statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", (this.sreg[i])));							
				}
				
				// packs dialog																						
				monitoringDialog.pack();	
				// Fixed size keeps the packed grid of register labels as laid out.
				monitoringDialog.setResizable(false);					

				// centers dialog on screen
				int x = (int)((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2.0);
				int y = (int)((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2.0);									
				monitoringDialog.setLocation(x, y);					
			}		

				// The dialog is shown whenever the refresh returns a positive value. The refresh
				// shown here always returns 1, so the dialog always appears once its registers
				// have been read.
				if (refreshMonitoringDialog() > 0) {
				monitoringDialog.setVisible(true);
				}	
		}
		
		private int refreshMonitoringDialog() {
			

			
			// Reads every status register into sreg. This must come before the label loop, or the
			// labels would show the previous values.
			this.getAllStatusRegs(addressString);				
			
			
			// Assumes statusRegisterArray has already been built. This method is only reached
			// after the dialog creation block has run, either from the refresh button or at the
			// end of createAndShowMonitoringDialog.
			for (int i = 0; i < this.sreg.length; i++) {
				
			    this.statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", (this.sreg[i])));
			    // The tooltip gives the same value in decimal and binary, e.g. 10 shows "dec:10
			    // bin:1010".
			    this.statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(this.sreg[i], 10)
			    		+ "    bin:" + Integer.toString(this.sreg[i], 2));				    	 

			}
			return 1;
		}
		

	}
