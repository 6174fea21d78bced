/*
 * Configures and monitors one transceiver and IP router block through the Comms register
 * interface. It keeps three local arrays: creg holds the 146 control registers, cregt holds the
 * block's temporary copy of those registers, and sreg holds the 62 status registers. The basic
 * settings dialog is built once. Each time it opens, all control registers are read into creg, and
 * refreshBasicSettingsDialog decodes creg and sreg into the widgets through the get methods. Apply
 * and Ok run storeSettingInVelnoTor, which first reads cregt and then calls every set method in a
 * fixed order; each setter validates its widget, packs the value into creg and, in most setters,
 * sends only the bytes that differ from cregt. The chain stops at the first setter that returns 0,
 * and a separate monitoring dialog lists every status register in hex.
 */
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
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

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
		
		/**
		 * Panel that holds the status-register labels of the monitoring dialog. It is created
		 * together with that dialog the first time createAndShowMonitoringDialog runs. It uses a
		 * GridBagLayout so that each label can be placed by column and row, and it carries the
		 * titled border that groups the register values.
		 */
		private JPanel labelsPanel;
		/**
		 * One label per status register, so its length matches sreg.length (62), and label i shows
		 * sreg[i]. The array is filled once when the monitoring dialog is built. After that,
		 * refreshMonitoringDialog only rewrites the texts and tooltips of the existing labels, so
		 * the dialog is not rebuilt after a query.
		 */
		private JLabel[] statusRegisterArray;

		// Gui Components

		// panel components
		private JTabbedPane tabbedPane;
	    /**
	     * Transmit frequency index 0 to 7, which set_creg6 packs into the high nibble of creg[6].
	     * Losing focus validates it and redraws the read-only transmit frequency field without
	     * writing anything to the block.
	     */
	    private JTextField txFreqIndexTextfield;
	    /**
	     * Read-only display of the frequency-table entry picked by the transmit index.
	     * getTxFrequency fills it from creg and nothing parses it back.
	     */
	    private JTextField txFreqTextfield;
	    /**
	     * Twelve-bit transmit ALC target, split across creg[37] (low byte) and the low nibble of
	     * creg[38].
	     */
	    private JTextField txALClevelTextfield;
	    /**
	     * Receive frequency index 0 to 7, kept in the low nibble of creg[6] next to the transmit
	     * index.
	     */
	    private JTextField rxFreqIndexTextfield;
	    /**
	     * Read-only; getRxFrequency fills it from the table entry that the receive index selects,
	     * using the same table as the transmit side.
	     */
	    private JTextField rxFreqTextfield;
	    /**
	     * Initial LNA gain, a ten-bit value held in creg[40] and bits 0 to 1 of creg[41]. The RF
	     * and IF gain fields below are twelve-bit values held in creg[4] and creg[5], and in
	     * creg[35] and creg[36].
	     */
	    private JTextField initialLNAgainTextfield;
	    private JTextField initialRFgainTextfield;
	    private JTextField initialIFgainTextfield;
	    /**
	     * The two AGC selectors map to bits 0 to 3 of creg[39] and the LNB selector maps to
	     * creg[43]; set_creg39 and set_creg43 hold the exact codes.
	     */
	    private JComboBox rxRF_AGC_ComboBox;
	    private JComboBox rxIF_AGC_ComboBox;
	    private JComboBox lnbSupplyComboBox; 
	    /**
	     * Eight editable entries of the frequency table. Entry 0 lives in creg[0..3] and entry k
	     * (1 to 7) in creg[3+4k..6+4k], each as a 32-bit little-endian number. The transmit and
	     * receive indexes both choose among these same eight values.
	     */
	    private JTextField freq0Textfield;
	    private JTextField freq1Textfield;
	    private JTextField freq2Textfield;
	    private JTextField freq3Textfield;
	    private JTextField freq4Textfield;
	    private JTextField freq5Textfield;
	    private JTextField freq6Textfield;
	    private JTextField freq7Textfield;
	    /**
	     * Transmitter enable, kept in bit 6 of creg[39] alongside the AGC bits.
	     */
	    private JCheckBox txOnCheckBox;
	    /**
	     * Fixed 160 MHz reference used in the transmit clock formulas: clock = f160 / id * imx8 /
	     * iox8, and VCO = f160 / id * imx8 / 8.
	     */
	    private double f160 = 160000000;
	    /**
	     * Upper bound for the transmit clock. setModSymbolRate accepts symbol rates below half of
	     * it (80 MS/s) and derives the power-of-two divider from ftxmax / rate.
	     */
	    private double ftxmax = 160000000; // 160 MHz
	    /**
	     * Modulator input and data-format selectors; both are packed into creg[72], input in bits
	     * 0 to 2 and format in bits 4 to 6.
	     */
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
	    /**
	     * Transmit processing clock in Hz, shared by several methods. getTxClk computes it from
	     * creg[48..52], and setModSymbolRate replaces it with the best value its search finds.
	     * getSymbolRate, getModCenterFrequency and setModCenterFrequency all scale by it, so it
	     * must be current before any of them runs; getTxClk sets it to 0 when id or iox8 is 0.
	     */
	    private double fclktx = 0;
	    /**
	     * Last transmit symbol rate decoded or entered, in symbols per second; getSymbolRate and
	     * setModSymbolRate rewrite it.
	     */
	    private double modSymbolRate_double = 0;
	    /**
	     * Last transmit centre-frequency offset in Hz, rounded to the register step by the get and
	     * set methods.
	     */
	    private double modCenterFrequency_double = 0;
	    private JCheckBox txFecEnableCheckBox;
	    private JPanel TCencoderPanel;
	    private JComboBox TCencoderComboBox;
	    private JPanel convFECpanel;
	    private JComboBox encoderTypeSelComboBox;
	    private JCheckBox encoderDifferentialEncodingEnCheckBox;
	    /**
	     * Fixed 160 MHz rate used to convert the receive-side 32-bit words: value = word × 160e6 /
	     * 2^32, which is about 0.037 Hz per step. It is also the numerator of the CIC ratio
	     * computed in setDemodSymbolRate.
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
	    /**
	     * Receive symbol rate in symbols per second after the last decode or save.
	     * setDemodSymbolRate also derives the CIC interpolation ratio from it.
	     */
	    private double demodSymbolRate_double = 0;
	    private JCheckBox rxFecEnableCheckBox;
	    private JPanel fecDecoderRatePanel;
	    private JComboBox fecDecoderRateComboBox;
	    private JPanel TCdecoderPanel;
	    private JComboBox TCdecoderComboBox;
	    private JPanel ViterbiDecoderPanel;
	    private JComboBox decoderTypeSelComboBox;
	    private JCheckBox decoderDifferentialEncodingEnCheckBox;
	    
	    /**
	     * The network widgets mirror creg[113..145]: LAN2 address 113–116, subnet mask 117–120,
	     * gateway 121–124, DHCP enable 125, pool last octet 126, pool size 127, lease time
	     * 128–131, router 132–135, DNS 136–139, quotas 140–144 and forwarding flags 145. The MAC
	     * address and WAN byte counters come from status registers instead.
	     */
	    private JPanel macAddrPanel;
	    private JTextField macAddrTextField;
	    
	    private JPanel IP2AddressPanel;
	    /**
	     * The third octet field of this address has a focus listener that rebuilds the DHCP pool
	     * start address, so the pool prefix follows the LAN2 address as the user types it.
	     */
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
	    
	    /**
	     * The two WAN byte counters are read-only and decoded from sreg[46..53]. Only the WAN
	     * refresh button fills them, because refreshBasicSettingsDialog does not call their
	     * getters.
	     */
	    private JPanel txWANnbytesPanel;
	    private JTextField txWANnbytesTextField;
	    
	    private JPanel rxWANnbytesPanel;
	    private JTextField rxWANnbytesTextField;
	    
	    /**
	     * DHCP server enable, bit 0 of creg[125]. While it is unchecked, the four pool setters
	     * return success without touching their registers.
	     */
	    private JCheckBox dhcpServerEnableCheckBox;
	    
	    private JPanel dhcpServerBaseAddrPanel;
	    /**
	     * Only the fourth octet of this field is stored (creg[126]). getDhcpServerBaseAddr copies
	     * the first three octets from the LAN2 address and makes them non-editable.
	     */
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
		/**
		 * Scratch text for the next JOptionPane. Each validator assigns both strings just before
		 * showing its dialog, so their values carry no meaning between calls.
		 */
		private String errorDialogTitle;	
		
		/**
		 * Pattern "0.#" formats with at most one fraction digit and drops a zero fraction; for
		 * example 20.3125 becomes "20.3" and 1000000.0 becomes "1000000". The same object parses
		 * user text for rates, indexes, offsets and quotas, using the default locale's decimal
		 * separator, and parse stops at the first character it cannot read.
		 */
		private DecimalFormat df = new DecimalFormat("0.#");

		
		// constructor

		public COM_1928(String revision_in, String option_in, int responseCameFromPort_in) {
			// Fills the inherited description fields. The register counts are taken from
			// creg.length (146) and sreg.length (62), so resizing those arrays changes the counts
			// reported to the rest of the program.
			blockID = "COM1928";
			velnoTorDescriptiveName = "L/S-band continuous CPM transceiver + IP router";
			numberOfRegisters = creg.length;
			numberOfStatusRegisters = sreg.length;
			canUpdateFirmware = true;
			
			
			// Four scope traces of 512 entries each, starting at 0, 512, 1024 and 1536. Together
			// they cover positions 0 to 2047 with no gaps and no overlap.
			comScopeTraceAddress = new int[]{0, 512, 1024, 1536};
		    comScopeTraceLength = new int[]{512, 512, 512, 512};
			velnoTorPlatform = ImportantConstants.COM1900;
			hasComPort = true;
			hasLAN = true;
			hasUSB = true;
			hasBasicSettings = true;
			// Revision, firmware option and reply port are stored as passed in by the caller.
			revision = revision_in;
			fw_option = option_in;
			responseCameFromPort = responseCameFromPort_in;
		}
		
		
		/**
		 * Reads the selected node's address, builds the status dialog if monitoringDialog is still
		 * null, then queries the block and shows the dialog. When the dialog already exists, only
		 * the query and redraw happen.
		 */
		public void createAndShowMonitoringDialog() {
			//1. get address
			this.addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);;
			//2. create GUI if necesarry
			if (monitoringDialog == null) {
				// The dialog is non-modal, owned by the main frame, and hidden rather than
				// disposed on close. monitoringDialog therefore stays non-null, and the
				// construction block is skipped on later calls.
				monitoringDialog = new JDialog(MainFrame.mainJFrame, velnoTorDescriptiveName, false);															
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
			    // One constraints object is reused for every label, and only gridx and gridy
			    // change per label, so the insets, anchor and fill set here apply to all of them.
			    GridBagConstraints c = new GridBagConstraints();
			    c.gridx = 0;
	            c.gridy = 0;	
	            c.gridwidth = 1;
	            c.gridheight = 1; 
	            c.insets = new Insets(1, 5, 1, 1);
	            c.anchor = GridBagConstraints.CENTER;
	            c.fill = GridBagConstraints.HORIZONTAL;

				JPanel titlePanel = new JPanel();
				titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));
				// The icon is loaded from the relative path "pic/refresh.gif", so it is found only
				// when the program runs from a directory containing that folder.
				JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
				refreshButton.setFocusPainted(false);
				refreshButton.setMargin(new Insets(0, 0, 0, 0));  					
				refreshButton.setToolTipText("Refresh the status registers values");												
				titlePanel.add(refreshButton);
				refreshButton.addActionListener(new ActionListener() { 
					public void actionPerformed(ActionEvent e) {
						// The shared MainFrame flag blocks a second button action while one is
						// running. The refresh runs inline in this listener, so the flag is
						// cleared as soon as the query and label update return.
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
						// hide() keeps the dialog and its labels, and the next call to
						// createAndShowMonitoringDialog reuses them.
						monitoringDialog.hide();
					}            	
				});
			//	Registerpanels
				int noOfColoumnsWide = 2;
				// create array that will contain all the JLabels
				this.statusRegisterArray = new JLabel[this.sreg.length];
				
				// Creates one label per status register and places it in the two-column grid.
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
					
					
					
				    // Rows per column: ceil(62 / 2) = 31, so indexes 0–30 fill column 0 and 31–61
				    // fill column 1. For example, i = 40 gives gridx 40 / 31 = 1 and gridy 40 % 31
				    // = 9.
				    int temp = (int) Math.round(Math.ceil((double) this.sreg.length/ noOfColoumnsWide)); 
					// fill column by column, temp rows per column
					c.gridx = i / temp;
		            c.gridy = i % temp;	
		            labelsPanel.add(regLabel, c);	

				}
								
				// refresh dialog
				for (int i = 0; i < this.sreg.length; i++) {					
				    // Fills the labels from whatever sreg already holds, before this call's query,
				    // in the same "Register NN: XX" form the refresh uses. For example, sreg[5] =
				    // 0x3C gives "Register 05: 3C".
				    statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", (this.sreg[i])));							
				}
				
				// packs dialog																						
				monitoringDialog.pack();	
				// The dialog is packed to fit all labels and then fixed in size.
				monitoringDialog.setResizable(false);					

				// centers dialog on screen
				int x = (int)((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2.0);
				// Centres the dialog using the screen size kept in ImportantConstants and the
				// packed dialog size.
				int y = (int)((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2.0);									
				monitoringDialog.setLocation(x, y);					
			}		

				// Runs on every call, including when the dialog already existed, so each opening
				// shows fresh values. refreshMonitoringDialog returns 1 after updating the labels,
				// which makes the dialog visible.
				if (refreshMonitoringDialog() > 0) {
				monitoringDialog.setVisible(true);
				}	
		}
		
		/**
		 * Queries all status registers of the current address into sreg, then rewrites every label
		 * and tooltip. It relies on addressString and statusRegisterArray set up by
		 * createAndShowMonitoringDialog, so it must not run before that method has built the
		 * dialog.
		 */
		private int refreshMonitoringDialog() {
			

			
			this.getAllStatusRegs(addressString);				
			
			
			for (int i = 0; i < this.sreg.length; i++) {
				
			    this.statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", (this.sreg[i])));
			    // The tooltip gives the same value in decimal and binary; 0x3C becomes "dec:60
			    // bin:111100", and the binary form carries no leading zeros.
			    this.statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(this.sreg[i], 10)
			    		+ "    bin:" + Integer.toString(this.sreg[i], 2));				    	 

			}
			return 1;
		}
		


    /**
     * Entry point for the basic settings dialog. It takes the address of the selected node and
     * builds the four-tab dialog once. On each call it reloads all control registers from the
     * block, copies them into the widgets and shows the dialog. Edits reach the block only through
     * Apply or Ok.
     */
    public void basicSettingsDialog() {
        
      //--- zero-padded address of the selected node
      addressString=MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(),3);
      
      //--- configuration dialog ---        
      if (basicSettingsDialog==null) {
          // The title combines the block id and descriptive name. HIDE_ON_CLOSE keeps the instance
          // for reuse until closeAndDisposeBasicSettingsDialog clears the field.
          basicSettingsDialog=new JDialog(MainFrame.mainJFrame,String.valueOf(blockID)+" "+velnoTorDescriptiveName+" Basic Settings",false);       
          basicSettingsDialog.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
          //-- Create MAIN panel
          JPanel mainPanel = new JPanel();
          mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
          basicSettingsDialog.getContentPane().add(mainPanel);
          //-- Create tabbed pane
          tabbedPane=new JTabbedPane();
          JPanel rfPanel=new JPanel();    //RF frequencies settings panel
          JPanel modPanel=new JPanel();   //Modulation settings panel
          JPanel demodPanel=new JPanel(); //Demodulation settings panel
          JPanel networkPanel=new JPanel();   //Network settings panel
          // Tabs appear in this order: RF, modulation, demodulation, network. After a successful
          // Apply, focus returns to the transmit index field on the first tab.
          tabbedPane.addTab("RF frequencies", null, rfPanel, "RF configuration");
          tabbedPane.addTab("Modulation & FEC encoding", null, modPanel, "Modulator configuration");
          tabbedPane.addTab("Demodulation & FEC decoding", null, demodPanel, "Demodulator configuration");
          tabbedPane.addTab("IP network", null, networkPanel, "IP network configuration");
          mainPanel.add(tabbedPane);          
          //-- Add stuff to RF frequency panel  
          rfPanel.setLayout(new BoxLayout(rfPanel, BoxLayout.Y_AXIS));
            //Transmitter data panel
            JPanel txPanel = new JPanel();
            // Two-by-two grid holding the index entry, the frequency display, the ALC level and
            // the transmitter enable.
            txPanel.setLayout(new GridLayout(2,2));
            txPanel.setBorder(new TitledBorder(new EtchedBorder(),"Transmitter"));
            rfPanel.add(txPanel);
              //Tx frequency index panel
              JPanel txFrequencyIndexPanel = new JPanel();
              txFrequencyIndexPanel.add(new JLabel("Frequency index:"));
              txFreqIndexTextfield = new JTextField(5);             
              txFreqIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              txFrequencyIndexPanel.add(txFreqIndexTextfield);
              txFrequencyIndexPanel.add(new JLabel("[0-7]"));
              txFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
              txPanel.add(txFrequencyIndexPanel);
              // Calls set_creg6 with save_en 0, which validates both indexes and redraws both
              // frequency displays from creg without writing to the block. A bad index shows the
              // range message and pulls focus back to the offending field.
              txFreqIndexTextfield.addFocusListener(new FocusListener() {   
                public void focusGained(FocusEvent e) {
                }
                public void focusLost(FocusEvent e) {
                    set_creg6(0);  //Update frequency read only field
                }
              });                
              //Tx RF frequency panel
              JPanel txFreqPanel=new JPanel();
              txFreqPanel.add(new JLabel("RF frequency:"));
              txPanel.add(txFreqPanel);            
              txFreqTextfield = new JTextField(8);
              // Not editable because the value is derived from the frequency-table entry, not
              // entered here.
              txFreqTextfield.setEditable(false);
              txFreqTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              txFreqPanel.add(txFreqTextfield);
              txFreqPanel.add(new JLabel("Hz"));
              //Tx RF gain panel
              JPanel txRFgainPanel=new JPanel();
              txRFgainPanel.add(new JLabel("Tx ALC target level:"));
              txPanel.add(txRFgainPanel);
              txALClevelTextfield = new JTextField(5);
              txALClevelTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              txRFgainPanel.add(txALClevelTextfield);
              // The 0–4095 label matches the range check in setTxALClevel, which is the largest
              // twelve-bit value.
              txRFgainPanel.add(new JLabel("0-4095"));
              //Tx enable 
              JPanel txOnPanel = new JPanel();
              txOnCheckBox=new JCheckBox("Transmitter on");
              txOnPanel.add(txOnCheckBox);
              txPanel.add(txOnPanel);
            //Receiver data panel
            JPanel rxPanel = new JPanel();
            // Four-by-two grid for the receive index, frequency display, three initial gains, two
            // AGC selectors and the LNB supply.
            rxPanel.setLayout(new GridLayout(4,2));
            rxPanel.setBorder(new TitledBorder(new EtchedBorder(),"Receiver"));
            rfPanel.add(rxPanel);
              //Rx frequency index panel
              JPanel rxFrequencyIndexPanel = new JPanel();
              rxFrequencyIndexPanel.add(new JLabel("Frequency index:"));
              rxFreqIndexTextfield = new JTextField(5);
              rxFreqIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              rxFrequencyIndexPanel.add(rxFreqIndexTextfield);
              rxFrequencyIndexPanel.add(new JLabel("[0-7]"));
              rxFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
              rxPanel.add(rxFrequencyIndexPanel);
              // Same listener as on the transmit side. Because set_creg6 checks both indexes
              // together, leaving either field also revalidates the other.
              rxFreqIndexTextfield.addFocusListener(new FocusListener() {     
                public void focusGained(FocusEvent e) {
                }
                public void focusLost(FocusEvent e) {
                    set_creg6(0);  //Update frequency read only field
                }
              });                
              //Rx frequency panel
              JPanel rxFreqPanel=new JPanel();
              rxFreqPanel.add(new JLabel("RF frequency:"));
              rxPanel.add(rxFreqPanel);            
              rxFreqTextfield = new JTextField(8);
              rxFreqTextfield.setEditable(false);
              rxFreqTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              rxFreqPanel.add(rxFreqTextfield);
              rxFreqPanel.add(new JLabel("Hz"));
              //LNA gain panel
              JPanel initialLNAgainPanel=new JPanel();
              initialLNAgainPanel.add(new JLabel("Initial LNA gain:"));
              rxPanel.add(initialLNAgainPanel);
              initialLNAgainTextfield = new JTextField(5);
              initialLNAgainTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              initialLNAgainPanel.add(initialLNAgainTextfield);
              // The 0–1023 label matches the ten-bit limit checked in setInitialLNAgain.
              initialLNAgainPanel.add(new JLabel("0-1023"));
              //Initial RF gain panel
              JPanel initialRFgainPanel=new JPanel();
              initialRFgainPanel.add(new JLabel("Initial RF gain:"));
              rxPanel.add(initialRFgainPanel);
              initialRFgainTextfield = new JTextField(5);
              initialRFgainTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              initialRFgainPanel.add(initialRFgainTextfield);
              initialRFgainPanel.add(new JLabel("0-4095"));
              //Initial IF gain panel
              JPanel initialIFgainPanel=new JPanel();
              initialIFgainPanel.add(new JLabel("Initial IF gain:"));
              rxPanel.add(initialIFgainPanel);
              initialIFgainTextfield = new JTextField(5);
              initialIFgainTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              initialIFgainPanel.add(initialIFgainTextfield);              
              initialIFgainPanel.add(new JLabel("0-4095"));
                  //Rx RF AGC type selector
                  JPanel rxRF_AGC_TypePanel = new JPanel();
                  rxRF_AGC_TypePanel.add(new JLabel("RF AGC:"));
                  rxRF_AGC_ComboBox = new JComboBox();
                  rxRF_AGC_TypePanel.add(rxRF_AGC_ComboBox);
                  rxPanel.add(rxRF_AGC_TypePanel);
                    // RF AGC items: index 0 stores 0 and index 1 stores 3 in bits 0–1 of creg[39].
                    // On reading back, any nonzero value in those bits selects "AGC on".
                    String rxRF_AGC_Options[]={"Fixed RF rx gain","AGC on"}; 
                    for (int i=0; i<rxRF_AGC_Options.length; i++) {
                      rxRF_AGC_ComboBox.addItem(rxRF_AGC_Options[i]);
                  }
                  //Rx IF AGC type selector
                  JPanel rxIF_AGC_TypePanel = new JPanel();
                  rxIF_AGC_TypePanel.add(new JLabel("IF AGC:"));
                  rxIF_AGC_ComboBox = new JComboBox();
                  rxIF_AGC_TypePanel.add(rxIF_AGC_ComboBox);
                  rxPanel.add(rxIF_AGC_TypePanel);
                    // The IF AGC item index is stored directly in bits 2–3 of creg[39]. Codes 2
                    // and 3 read back as index 0, because only two items exist.
                    String rxIF_AGC_Options[]={"Fixed IF rx gain","AGC on"}; 
                    for (int i=0; i<rxIF_AGC_Options.length; i++) {
                      rxIF_AGC_ComboBox.addItem(rxIF_AGC_Options[i]);
                  }                  
              //LNB voltage panel
              JPanel lnbSupplyPanel=new JPanel();
              lnbSupplyPanel.add(new JLabel("LNB supply:"));
              lnbSupplyComboBox = new JComboBox();
              lnbSupplyPanel.add(lnbSupplyComboBox);
              rxPanel.add(lnbSupplyPanel); 
                // LNB items map to creg[43] codes 0, 1 and 3 in set_creg43. get_creg43 decides the
                // item by testing bit 0 first, then bit 1.
                String lnbSupplyOptions[]={"Off","+13VDC","+18VDC"};    
                for (int i=0; i<lnbSupplyOptions.length; i++) {
                    lnbSupplyComboBox.addItem(lnbSupplyOptions[i]);
                }
            //Miscellaneous frequency panel
            JPanel miscPanel = new JPanel();
            // General panel holding the eight frequency-table entries in a four-by-two grid; the
            // transmit and receive indexes select among them.
            miscPanel.setLayout(new GridLayout(4,2));
            miscPanel.setBorder(new TitledBorder(new EtchedBorder(),"General"));
            rfPanel.add(miscPanel); 
              JPanel freq0Panel=new JPanel();
              freq0Panel.add(new JLabel("Frequency 0"));
              miscPanel.add(freq0Panel);            
              // Ten-character field; setFreq0 parses its plain decimal Hz value as a long, so a
              // decimal point or unit suffix fails the parse.
              freq0Textfield = new JTextField(10);
              freq0Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq0Panel.add(freq0Textfield);
              JPanel freq1Panel=new JPanel();
              freq1Panel.add(new JLabel("Frequency 1"));
              miscPanel.add(freq1Panel);     
              freq1Textfield = new JTextField(10);
              freq1Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq1Panel.add(freq1Textfield);
              JPanel freq2Panel=new JPanel();
              freq2Panel.add(new JLabel("Frequency 2"));
              miscPanel.add(freq2Panel);     
              freq2Textfield = new JTextField(10);
              freq2Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq2Panel.add(freq2Textfield);
              JPanel freq3Panel=new JPanel();
              freq3Panel.add(new JLabel("Frequency 3"));
              miscPanel.add(freq3Panel);     
              freq3Textfield = new JTextField(10);
              freq3Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq3Panel.add(freq3Textfield);
              JPanel freq4Panel=new JPanel();
              freq4Panel.add(new JLabel("Frequency 4"));
              miscPanel.add(freq4Panel);     
              freq4Textfield = new JTextField(10);
              freq4Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq4Panel.add(freq4Textfield);
              JPanel freq5Panel=new JPanel();
              freq5Panel.add(new JLabel("Frequency 5"));
              miscPanel.add(freq5Panel);     
              freq5Textfield = new JTextField(10);
              freq5Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq5Panel.add(freq5Textfield);
              JPanel freq6Panel=new JPanel();
              freq6Panel.add(new JLabel("Frequency 6"));
              miscPanel.add(freq6Panel);     
              freq6Textfield = new JTextField(10);
              freq6Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq6Panel.add(freq6Textfield);
              JPanel freq7Panel=new JPanel();
              freq7Panel.add(new JLabel("Frequency 7"));
              miscPanel.add(freq7Panel);     
              freq7Textfield = new JTextField(10);
              freq7Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq7Panel.add(freq7Textfield);              
          //-- Add stuff to modulation panel
          modPanel.setLayout(new GridLayout(0,2));
          //Input selection
          JPanel modInputSelectionPanel=new JPanel();
          modInputSelectionPanel.add(new JLabel("Input Selection:"));
          modInputSelectionComboBox = new JComboBox();
          modInputSelectionPanel.add(modInputSelectionComboBox);
          modPanel.add(modInputSelectionPanel);
            // Input items map to the low three bits of creg[72]: index 1 → 1, 2 → 3, 3 → 4, 4 → 7.
            // Any other code reads back as "Undefined" (index 0).
            String inputSelectionOptions[]={"Undefined","IP router/gateway","Test mode:internal PRBS-11 test sequence","Test mode:internal zero input","Test mode:unmodulated carrier"}; 
            for (int i=0; i<inputSelectionOptions.length; i++) {
              modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }
          //Encoding type selection
          JPanel modEncodingPanel=new JPanel();
          modEncodingPanel.add(new JLabel("Data Format:"));
          modEncodingComboBox = new JComboBox();
          modEncodingPanel.add(modEncodingComboBox);
          modPanel.add(modEncodingPanel);
            // Data-format items are shared with the demodulator. The item index equals the stored
            // format code plus 1, so NRZ-L is code 0.
            String encodingOptions[]={"Undefined","NRZ-L","NRZ-M","NRZ-S"}; 
            for (int i=0; i<encodingOptions.length; i++) {
              modEncodingComboBox.addItem(encodingOptions[i]);
            }          
          //Symbol rate
          modSymbolRatePanel=new JPanel();
          modSymbolRatePanel.add(new JLabel("Symbol rate:"));
          // Symbol rate entry. setModSymbolRate replaces the typed text with the nearest rate the
          // clock synthesizer can reach, so the displayed value can change after Apply.
          modSymbolRateTextfield = new JTextField(10);
          modSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          modSymbolRatePanel.add(modSymbolRateTextfield);
          modSymbolRatePanel.add(new JLabel("Symbols/s"));
          modPanel.add(modSymbolRatePanel);
          //Insert periodic sync word
          insertSyncWordCheckBox=new JCheckBox("Insert periodic sync word");
          // Bit 5 of creg[71]. get_creg71 shows this checkbox only for the two SOQPSK entries and
          // only when bit 2 of sreg[19] is clear, but its selected state is saved either way.
          insertSyncWordCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          modPanel.add(insertSyncWordCheckBox);
          //premodulation frequency shaping filter
          JPanel modulationPanel=new JPanel();
          modulationPanel.add(new JLabel("Premodulation frequency shaping filter:"));
          modulationComboBox = new JComboBox();
          modulationPanel.add(modulationComboBox);
          modPanel.add(modulationPanel);
            // The item index equals bits 0–3 of creg[71] plus 1, so entry 0 "undefined" has no
            // register code and set_creg71 refuses it.
            String modulationOptions[]={"undefined", "rectangle FSK/MSK", "PCM/FM (premod LPF, 3dB cutoff at BT/2", "Gaussian (GFSK/GMSK) BT=0.7", "Gaussian (GFSK/GMSK) BT=0.5", "Gaussian (GFSK/GMSK) BT=0.3", "SOQPSK-MIL", "SOQPSK-TG", "multi-h ARTM CPM", "Gaussian (GFSK/GMSK) BT=0.25"};
            for (int i=0; i<modulationOptions.length; i++) {
              modulationComboBox.addItem(modulationOptions[i]);
            }
          //Modulation index
          JPanel txModulationIndexPanel=new JPanel();
          txModulationIndexPanel.add(new JLabel("Modulation index:"));
          modPanel.add(txModulationIndexPanel);
          // Transmit modulation index, stored as a 16-bit count of 1/4096 steps in creg[73..74].
          txModulationIndexTextfield = new JTextField(9);
          txModulationIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          txModulationIndexPanel.add(txModulationIndexTextfield);
          txModulationIndexPanel.add(new JLabel("range 0 - 8.0"));
          //Center frequency offset
          JPanel modCenterFrequencyPanel=new JPanel();
          modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
          modPanel.add(modCenterFrequencyPanel);
          // Transmit centre offset in Hz, stored as a 32-bit word scaled by fclktx / 2^32.
          modCenterFrequencyTextfield = new JTextField(9);
          modCenterFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
          modCenterFrequencyPanel.add(new JLabel("Hz"));
          //Spectrum inversion
          modSpectrumInversionCheckBox=new JCheckBox("Tx spectrum inversion");
          // Spectrum inversion is bit 4 of creg[71], packed together with the modulation code.
          modSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          modPanel.add(modSpectrumInversionCheckBox);
          //Tx signal amplitude 
          JPanel signalAmplitudePanel=new JPanel();
          signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
          modPanel.add(signalAmplitudePanel);
          // Sixteen-bit signal amplitude held in creg[67..68].
          modSignalAmplitudeTextfield = new JTextField(9);
          modSignalAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          signalAmplitudePanel.add(modSignalAmplitudeTextfield);
          signalAmplitudePanel.add(new JLabel("range 0-65536"));
          //Noise amplitude 
          JPanel noiseAmplitudePanel=new JPanel();
          noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
          modPanel.add(noiseAmplitudePanel);
          // Sixteen-bit noise amplitude held in creg[69..70].
          noiseAmplitudeTextfield = new JTextField(9);
          noiseAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          noiseAmplitudePanel.add(noiseAmplitudeTextfield);
          noiseAmplitudePanel.add(new JLabel("range 0-65536"));
          //TX FEC enable checkbox
          txFecEnableCheckBox=new JCheckBox("FEC encoding enabled");
          // Transmit FEC enable, bit 0 of creg[47].
          txFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          modPanel.add(txFecEnableCheckBox);
          //TX Turbo code encoder panel
          TCencoderPanel = new JPanel();
            // The turbo encoder panel and convFECpanel below are alternatives: getTCencoder shows
            // one of them depending on bit 2 of sreg[19]. Both selectors are still saved by
            // storeSettingInVelnoTor.
            TCencoderPanel.add(new JLabel("Turbo code encoder:"));
          TCencoderComboBox=new JComboBox();
            TCencoderPanel.add(TCencoderComboBox);
          modPanel.add(TCencoderPanel);
          // The list index is stored in bits 0–2 of creg[96]. The same list also fills the decoder
          // selector, so encoder and decoder indexes line up.
          String TCencoderOptions[]={"rate 1/3", "rate 1/2", "rate 2/3", "rate 3/4", "rate 4/5", "rate 5/6", "rate 6/7", "rate 7/8"};
          for (int i=0; i<TCencoderOptions.length; i++) {
            TCencoderComboBox.addItem(TCencoderOptions[i]);
          }
          //TX convolutional FEC encoder
          convFECpanel = new JPanel();
            JPanel encoderTypeSelPanel = new JPanel();
              encoderTypeSelPanel.add(new JLabel("Convolutional FEC encoder:"));
            encoderTypeSelComboBox=new JComboBox();
              encoderTypeSelPanel.add(encoderTypeSelComboBox);
            convFECpanel.add(encoderTypeSelPanel);
            // Items map to the 4-bit type code in bits 1–4 of creg[44]: indexes 1–5 → codes 1–5
            // and indexes 6–11 → codes 10–15. The Viterbi decoder selector uses the same list and
            // mapping.
            String encoderTypeSelOptions[]={"Undefined", "K = 7, R=1/2, Intelsat", "K = 7, R=2/3, Intelsat", "K = 7, R=3/4, Intelsat", "K = 7, R=5/6, Intelsat", "K = 7, R=7/8, Intelsat", "K = 7, R=1/2, DVB", "K = 7, R=1/2, CCSDS", "K = 7, R=2/3, CCSDS/DVB", "K = 7, R=3/4, CCSDS/DVB", "K = 7, R=5/6, CCSDS/DVB", "K = 7, R=7/8, CCSDS/DVB"};
            for (int i=0; i<encoderTypeSelOptions.length; i++) {
              encoderTypeSelComboBox.addItem(encoderTypeSelOptions[i]);
            }
            // Differential encoding, bit 5 of creg[44], saved together with the encoder type.
            encoderDifferentialEncodingEnCheckBox=new JCheckBox("Differential encoding enabled");
            encoderDifferentialEncodingEnCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
            convFECpanel.add(encoderDifferentialEncodingEnCheckBox);
          modPanel.add(convFECpanel);
          
          //-- Add stuff to demodulation panel
          demodPanel.setLayout(new GridLayout(0,2));
          //tx->rx internal digital loopback
          loopbackCheckBox=new JCheckBox("Internal tx->rx digital loopback");
          // Internal loopback, bit 0 of creg[42]; set_creg42 writes this register with every other
          // bit cleared.
          loopbackCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          demodPanel.add(loopbackCheckBox);
          //AGC response time 
          JPanel agcResponseTimePanel=new JPanel();
          agcResponseTimePanel.add(new JLabel("AGC response time:"));
          agcResponseTimeTextfield = new JTextField(2);
          agcResponseTimeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          // The tooltip range 0–14 matches the check in set_creg83, although get_creg83 reads five
          // bits and can show up to 31.
          agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and symbol rate. Please check for AGC stability");
          agcResponseTimePanel.add(agcResponseTimeTextfield);
          agcResponseTimePanel.add(new JLabel("0 - 14"));
          demodPanel.add(agcResponseTimePanel);
          //Input center frequency offset
          JPanel demodCenterFrequencyPanel=new JPanel();
          demodCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
          // Receive centre frequency in Hz, converted with the fixed 160 MHz rate rather than with
          // fclktx.
          demodCenterFrequencyTextfield = new JTextField(9);
          demodCenterFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
          demodCenterFrequencyPanel.add(new JLabel("Hz"));
          demodPanel.add(demodCenterFrequencyPanel);
          //AFC and spectrum inversion checkboxes
          JPanel demodCheckBoxPanel=new JPanel();     
          // AFC is bit 1 and spectrum inversion is bit 0 of creg[93]; set_creg93 preserves the
          // other bits.
          demodAFCenableCheckBox=new JCheckBox("AFC");
            demodCheckBoxPanel.add(demodAFCenableCheckBox);
          demodSpectrumInversionCheckBox=new JCheckBox("Spectrum inversion");
            demodCheckBoxPanel.add(demodSpectrumInversionCheckBox);
          demodPanel.add(demodCheckBoxPanel);
          //Symbol rate
          JPanel demodSymbolRatePanel=new JPanel();  
          demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
          // Receive symbol rate; setDemodSymbolRate also derives the CIC ratio in creg[88..89]
          // from it.
          demodSymbolRateTextfield = new JTextField(10);
          demodSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          demodSymbolRatePanel.add(demodSymbolRateTextfield);
          demodSymbolRatePanel.add(new JLabel("Symbols/s"));
          demodPanel.add(demodSymbolRatePanel);          
          //Detect periodic sync word
          detectSyncWordCheckBox=new JCheckBox("Detect periodic sync word");
          // Detect sync word, bit 4 of creg[90]. It is shown under the same SOQPSK and framing
          // condition as the transmit checkbox.
          detectSyncWordCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          demodPanel.add(detectSyncWordCheckBox);
          //premodulation frequency shaping filter
          JPanel demodulationPanel=new JPanel();
          demodulationPanel.add(new JLabel("Premodulation frequency shaping filter:"));
          demodulationComboBox = new JComboBox();
          demodulationPanel.add(demodulationComboBox);
          demodPanel.add(demodulationPanel);
            // Same order as the transmit list, except that entry 8 is "-". set_creg90 treats entry
            // 8 and entry 0 as unsupported and asks before saving them.
            String demodulationOptions[]={"undefined", "rectangle FSK/MSK", "PCM/FM (premod LPF, 3dB cutoff at BT/2", "Gaussian (GFSK/GMSK) BT=0.7", "Gaussian (GFSK/GMSK) BT=0.5", "Gaussian (GFSK/GMSK) BT=0.3", "SOQPSK-MIL", "SOQPSK-TG", "-", "Gaussian (GFSK/GMSK) BT=0.25"};
            for (int i=0; i<demodulationOptions.length; i++) {
              demodulationComboBox.addItem(demodulationOptions[i]);
            }
          //Modulation index
          JPanel rxModulationIndexPanel=new JPanel();
          rxModulationIndexPanel.add(new JLabel("Modulation index:"));
          demodPanel.add(rxModulationIndexPanel);
          // Receive modulation index in creg[91..92], with the same 1/4096 scaling as the transmit
          // index.
          rxModulationIndexTextfield = new JTextField(9);
          rxModulationIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          rxModulationIndexPanel.add(rxModulationIndexTextfield);
          rxModulationIndexPanel.add(new JLabel("range 0 - 8.0"));          
          //RX FEC decoding enable checkbox
          rxFecEnableCheckBox=new JCheckBox("FEC decoding enabled");
          // Receive FEC enable, bit 1 of creg[47].
          rxFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          demodPanel.add(rxFecEnableCheckBox);
          //RX Turbo code decoder panel
          TCdecoderPanel = new JPanel();
            // This panel alternates with ViterbiDecoderPanel: getTCdecoder shows one of them
            // depending on bit 2 of sreg[19].
            TCdecoderPanel.add(new JLabel("Turbo code decoder:"));
            TCdecoderComboBox=new JComboBox();
            TCdecoderPanel.add(TCdecoderComboBox);
          demodPanel.add(TCdecoderPanel);
          // Reuses the encoder rate list, so decoder index k stored in creg[100] means the same
          // rate as encoder index k.
          for (int i=0; i<TCencoderOptions.length; i++) {
            TCdecoderComboBox.addItem(TCencoderOptions[i]);
          }
          //RX convolutional FEC decoder
          ViterbiDecoderPanel = new JPanel();
            JPanel decoderTypeSelPanel = new JPanel();
              decoderTypeSelPanel.add(new JLabel("Viterbi decoder:"));
              decoderTypeSelComboBox=new JComboBox();
              decoderTypeSelPanel.add(decoderTypeSelComboBox);
            ViterbiDecoderPanel.add(decoderTypeSelPanel);
            // Reuses the encoder type list, so decoder type codes in creg[45] follow the same
            // mapping as creg[44].
            for (int i=0; i<encoderTypeSelOptions.length; i++) {
              decoderTypeSelComboBox.addItem(encoderTypeSelOptions[i]);
            }        
            decoderDifferentialEncodingEnCheckBox=new JCheckBox("Differential decoding enabled");
            decoderDifferentialEncodingEnCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
            ViterbiDecoderPanel.add(decoderDifferentialEncodingEnCheckBox);
          demodPanel.add(ViterbiDecoderPanel);
          //Demodulated data format selection
          JPanel demodEncodingPanel=new JPanel();
          demodEncodingPanel.add(new JLabel("Data Format:"));
          // Shares the transmit format list; the code goes in bits 5–7 of creg[93].
          demodEncodingComboBox = new JComboBox();
          demodEncodingPanel.add(demodEncodingComboBox);
          demodPanel.add(demodEncodingPanel);
            for (int i=0; i<encodingOptions.length; i++) {
              demodEncodingComboBox.addItem(encodingOptions[i]);
            }            
          //Demodulator bypass checkboxes
          JPanel demodBypassPanel=new JPanel();     
            // Bypass is bit 5 and the flipped header is bit 4 of creg[94].
            demodBypassCheckbox1=new JCheckBox("Bypass demodulator through J4 header"); 
            demodBypassPanel.add(demodBypassCheckbox1);
            demodBypassCheckbox2=new JCheckBox("flipped J4 header"); 
            demodBypassPanel.add(demodBypassCheckbox2);
          demodPanel.add(demodBypassPanel);
          
          //-- Add stuff to network panel
          networkPanel.setLayout(new GridBagLayout());
          // The network tab stacks four boxes in GridBag rows 0 to 3: LAN, WAN status, QoS and
          // DHCP server. All rows fill horizontally.
          GridBagConstraints net_gbc=new GridBagConstraints();
            JPanel lanPanel = new JPanel();
            lanPanel.setLayout(new GridLayout(4,2));
            lanPanel.setBorder(new TitledBorder(new EtchedBorder(),"LAN"));          
            net_gbc.fill=GridBagConstraints.HORIZONTAL;
            net_gbc.gridx=0;
            net_gbc.gridy=0;
            networkPanel.add(lanPanel,net_gbc);
              //IP2 address  
              IP2AddressPanel=new JPanel();
              IP2AddressPanel.add(new JLabel("LAN2 (IP router/gateway) IP address:"));              
              lanPanel.add(IP2AddressPanel);                    
              IP2addressField=new IPAddressTextFieldCollection("IP2 address",false);               
              IP2AddressPanel.add(IP2addressField);
              // getDhcpServerBaseAddr copies the first three LAN2 octets into the pool start
              // address when this field loses focus. It takes the fourth octet from creg[126], so
              // an unsaved edit to that octet is replaced.
              IP2addressField.textField3.addFocusListener(new FocusListener() {     
                  public void focusGained(FocusEvent e) {
                  }
                  public void focusLost(FocusEvent e) {
                       getDhcpServerBaseAddr();
                  }
              });      
      
              //Subnet mask 2
              subnetMask2Panel=new JPanel();
              subnetMask2Panel.add(new JLabel("Subnet2 mask:"));
              lanPanel.add(subnetMask2Panel);
              subnetMask2Field=new IPAddressTextFieldCollection("Subnet2 mask",false);
              subnetMask2Panel.add(subnetMask2Field);
              //MAC address panel
              macAddrPanel=new JPanel();
              macAddrPanel.add(new JLabel("MAC address:"));
              macAddrTextField=new JTextField(16);
              // Read-only. getMacAddr fills it from status registers 40–45, so it shows meaningful
              // values only after a status query.
              macAddrTextField.setEditable(false);
              macAddrPanel.add(macAddrTextField);
              macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
              lanPanel.add(macAddrPanel);
              //Default gateway
              defaultGatewayPanel=new JPanel();
              defaultGatewayPanel.add(new JLabel("Default gateway2:"));
              lanPanel.add(defaultGatewayPanel);
              defaultGatewayField=new IPAddressTextFieldCollection("Default gateway2",false);
              defaultGatewayPanel.add(defaultGatewayField);              
              //Dummy empty panel
              lanPanel.add(new JLabel(""));
              //IP forwarding mask
              JPanel IPForwardingPanel=new JPanel();
              // The three forwarding checkboxes are bits 0, 1 and 2 of creg[145]. The empty label
              // added just before takes one grid cell, so this panel lands in the cell after it.
              IPForwardingCheckBox1=new JCheckBox("IP multicast");
              IPForwardingCheckBox2=new JCheckBox("IP directed broadcast");
              IPForwardingCheckBox3=new JCheckBox("IP broadcast");
              IPForwardingCheckBox1.setToolTipText("Uncheck all for higher security");
              IPForwardingCheckBox2.setToolTipText("Uncheck all for higher security");
              IPForwardingCheckBox3.setToolTipText("Uncheck all for higher security");
              IPForwardingPanel.add(IPForwardingCheckBox1);
              IPForwardingPanel.add(IPForwardingCheckBox2);
              IPForwardingPanel.add(IPForwardingCheckBox3);
              lanPanel.add(IPForwardingPanel);          
            JPanel wanPanel = new JPanel();
            // Three-column row: refresh button, transmit byte count, receive byte count.
            wanPanel.setLayout(new GridLayout(0,3));
            wanPanel.setBorder(new TitledBorder(new EtchedBorder(),"WAN status"));          
            net_gbc.gridy=1;
            networkPanel.add(wanPanel,net_gbc);
              //Refresh button panel
              JPanel statusRefreshPanel = new JPanel();
              JButton refreshButton=new JButton(new ImageIcon("pic/refresh.gif"));
              refreshButton.setPreferredSize(new Dimension(25,30));
              refreshButton.setToolTipText("Refresh status fields");
              statusRefreshPanel.add(refreshButton);
              wanPanel.add(statusRefreshPanel);
              // Queries the status registers and redraws only the two counters; control registers
              // and other widgets are left as they are.
              refreshButton.addActionListener(
                new ActionListener() {
                  public void actionPerformed(ActionEvent e) {                   
                     getAllStatusRegs(addressString);
                     getTxWANnbytes();
                     getRxWANnbytes();
                  }
                });  
              //WAN TX nbytes panel
              txWANnbytesPanel=new JPanel();
              txWANnbytesPanel.add(new JLabel("WAN tx:"));
              // Transmit byte counter, a 32-bit value decoded from sreg[46..49].
              txWANnbytesTextField=new JTextField(10);
              txWANnbytesTextField.setEditable(false);
              txWANnbytesTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              txWANnbytesPanel.add(txWANnbytesTextField);
              txWANnbytesPanel.add(new JLabel(" Bytes"));
              wanPanel.add(txWANnbytesPanel); 
              //WAN RX nbytes panel
              rxWANnbytesPanel=new JPanel();
              rxWANnbytesPanel.add(new JLabel("WAN rx:"));
              // Receive byte counter, a 32-bit value decoded from sreg[50..53].
              rxWANnbytesTextField=new JTextField(10);
              rxWANnbytesTextField.setEditable(false);
              rxWANnbytesTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              rxWANnbytesPanel.add(rxWANnbytesTextField);
              rxWANnbytesPanel.add(new JLabel(" Bytes"));
              wanPanel.add(rxWANnbytesPanel);
            JPanel qosPanel = new JPanel();
            // Two-by-three grid holding the five per-class bandwidth quotas.
            qosPanel.setLayout(new GridLayout(2,3));
            qosPanel.setBorder(new TitledBorder(new EtchedBorder(),"QoS Bandwidth Management"));          
            net_gbc.gridy=2;
            networkPanel.add(qosPanel,net_gbc);
              //EF PHB bandwidth quota    
              efBandwidthQuotaPctPanel=new JPanel();
              efBandwidthQuotaPctPanel.add(new JLabel("EF PHB bandwidth quota:"));
              // Percent field. The register holds round(percent × 128 / 100), so a step of one
              // register unit is 0.78125 percent.
              efBandwidthQuotaPctTextField=new JTextField(3);
              efBandwidthQuotaPctTextField.setEditable(true);
              efBandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              efBandwidthQuotaPctPanel.add(efBandwidthQuotaPctTextField);
              efBandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(efBandwidthQuotaPctPanel);  
              //AF1 PHB bandwidth quota    
              af1BandwidthQuotaPctPanel=new JPanel();
              af1BandwidthQuotaPctPanel.add(new JLabel("AF1 PHB bandwidth quota:"));
              af1BandwidthQuotaPctTextField=new JTextField(3);
              af1BandwidthQuotaPctTextField.setEditable(true);
              af1BandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              af1BandwidthQuotaPctPanel.add(af1BandwidthQuotaPctTextField);
              af1BandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(af1BandwidthQuotaPctPanel);               
              //AF2 PHB bandwidth quota    
              af2BandwidthQuotaPctPanel=new JPanel();
              af2BandwidthQuotaPctPanel.add(new JLabel("AF2 PHB bandwidth quota:"));
              af2BandwidthQuotaPctTextField=new JTextField(3);
              af2BandwidthQuotaPctTextField.setEditable(true);
              af2BandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              af2BandwidthQuotaPctPanel.add(af2BandwidthQuotaPctTextField);
              af2BandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(af2BandwidthQuotaPctPanel);               
              //AF3 PHB bandwidth quota    
              af3BandwidthQuotaPctPanel=new JPanel();
              af3BandwidthQuotaPctPanel.add(new JLabel("AF3 PHB bandwidth quota:"));
              af3BandwidthQuotaPctTextField=new JTextField(3);
              af3BandwidthQuotaPctTextField.setEditable(true);
              af3BandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              af3BandwidthQuotaPctPanel.add(af3BandwidthQuotaPctTextField);
              af3BandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(af3BandwidthQuotaPctPanel);               
              //AF4 PHB bandwidth quota    
              af4BandwidthQuotaPctPanel=new JPanel();
              af4BandwidthQuotaPctPanel.add(new JLabel("AF4 PHB bandwidth quota:"));
              af4BandwidthQuotaPctTextField=new JTextField(3);
              af4BandwidthQuotaPctTextField.setEditable(true);
              af4BandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              af4BandwidthQuotaPctPanel.add(af4BandwidthQuotaPctTextField);
              af4BandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(af4BandwidthQuotaPctPanel);           
            JPanel dhcpServerPanel = new JPanel();
            dhcpServerPanel.setLayout(new GridLayout(3,2));
            dhcpServerPanel.setBorder(new TitledBorder(new EtchedBorder(),"DHCP SERVER"));          
            net_gbc.gridy=3;
            networkPanel.add(dhcpServerPanel,net_gbc);
              dhcpServerEnableCheckBox=new JCheckBox("DHCP server enable ");
              dhcpServerPanel.add(dhcpServerEnableCheckBox);
              // Shows or hides the five pool panels as the box is clicked. The pool setters
              // themselves check the box and skip their registers while it is unchecked.
              dhcpServerEnableCheckBox.addActionListener(
                  new ActionListener() {
                    public void actionPerformed(ActionEvent e) {  
                        if (dhcpServerEnableCheckBox.isSelected()) {
                            dhcpServerBaseAddrPanel.setVisible(true);
                            dhcpServerNaddrPanel.setVisible(true);
                            dhcpServerLeaseTimePanel.setVisible(true);
                            dhcpServerRouterAddrPanel.setVisible(true);
                            dhcpServerDnsAddrPanel.setVisible(true);
                        }
                        else {
                            dhcpServerBaseAddrPanel.setVisible(false);
                            dhcpServerNaddrPanel.setVisible(false);
                            dhcpServerLeaseTimePanel.setVisible(false);
                            dhcpServerRouterAddrPanel.setVisible(false);
                            dhcpServerDnsAddrPanel.setVisible(false);
                        }
                    }
                });                  
              //DHCP server IP pool start address
              dhcpServerBaseAddrPanel=new JPanel();
              dhcpServerBaseAddrPanel.add(new JLabel("IP pool start address:"));
              dhcpServerPanel.add(dhcpServerBaseAddrPanel);
              // Pool start address; only its fourth octet stays editable once
              // getDhcpServerBaseAddr has locked the first three.
              dhcpServerBaseAddrField=new IPAddressTextFieldCollection("Default gateway",false);
              dhcpServerBaseAddrPanel.add(dhcpServerBaseAddrField);              
              //DHCP server IP pool size
              dhcpServerNaddrPanel=new JPanel();
              dhcpServerNaddrPanel.add(new JLabel("IP pool size:"));           
              // Pool size, one byte in creg[127].
              dhcpServerNaddrTextField=new JTextField(3);
              dhcpServerNaddrTextField.setEditable(true);
              dhcpServerNaddrTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              dhcpServerNaddrPanel.add(dhcpServerNaddrTextField);              
              dhcpServerPanel.add(dhcpServerNaddrPanel);
              dhcpServerLeaseTimePanel=new JPanel();
              dhcpServerLeaseTimePanel.add(new JLabel("Lease time (s)"));
              // Lease time in seconds, a 32-bit little-endian value in creg[128..131].
              dhcpServerLeaseTimeTextField=new JTextField(10);
              dhcpServerLeaseTimeTextField.setEditable(true);
              dhcpServerLeaseTimeTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              dhcpServerLeaseTimePanel.add(dhcpServerLeaseTimeTextField);                                          
              dhcpServerPanel.add(dhcpServerLeaseTimePanel);
              //DHCP server router address
              dhcpServerRouterAddrPanel=new JPanel();
              dhcpServerRouterAddrPanel.add(new JLabel("Router address:"));
              dhcpServerPanel.add(dhcpServerRouterAddrPanel);
              // Router address handed out by the server, in creg[132..135]; the DNS field below
              // uses creg[136..139].
              dhcpServerRouterAddrField=new IPAddressTextFieldCollection("router",false);
              dhcpServerRouterAddrPanel.add(dhcpServerRouterAddrField); 
              //DHCP server DNS address
              dhcpServerDnsAddrPanel=new JPanel();
              dhcpServerDnsAddrPanel.add(new JLabel("DNS address:"));
              dhcpServerPanel.add(dhcpServerDnsAddrPanel);
              dhcpServerDnsAddrField=new IPAddressTextFieldCollection("dns",false);
              dhcpServerDnsAddrPanel.add(dhcpServerDnsAddrField);                 
          //-- Add stuff to MAIN panel
          JPanel buttonPanel = new JPanel();
          // Centred button row: Restore Default, Apply, Ok, Advanced and Cancel.
          buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,10,10));
          mainPanel.add(buttonPanel);                 
          //Default button
          JButton defaultButton = new JButton ("Restore Default");
          defaultButton.setPreferredSize(new Dimension(120,30));
          buttonPanel.add(defaultButton);          
          defaultButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                      messageToBeDisplayedRaw="This action will erase the current configuration. Continue?";
                      errorDialogTitle="Confirm resetting to default configuration";
                      // Asks before replacing the displayed configuration; NO or closing the
                      // dialog leaves creg untouched.
                      int optionDialogResponse=JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                             messageToBeDisplayedRaw,errorDialogTitle,
                                                                             JOptionPane.YES_NO_OPTION);
                      if (optionDialogResponse==JOptionPane.YES_OPTION) {                        
                        // resetDefaultConfig only rewrites the local creg. The refreshed widgets
                        // show the defaults, but nothing is sent to the block until Apply or Ok
                        // stores them.
                        resetDefaultConfig();
                        refreshBasicSettingsDialog();  //To display updated resetted values
                      }
                }
              });
          // Shared width for Apply, Ok and Cancel.
          int horizButtonSize=75;           
          //Apply button
          JButton applyButton = new JButton ("Apply");
          applyButton.setPreferredSize(new Dimension(horizButtonSize,30));
          buttonPanel.add(applyButton);
          applyButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {                                                    
                  // The shared flag ignores further presses of Apply, Ok or Advanced until the
                  // worker's finished() clears it.
                  if (MainFrame.aButtonIsAlreadyPressed==false) {
                    MainFrame.aButtonIsAlreadyPressed=true;
                    SwingWorker swingWorker = new SwingWorker() {
                        public Object construct() {
                            // false keeps the dialog open after a successful store.
                            settingsExecute(false);
                            return "";
                        }
                        public void finished() {
                            MainFrame.aButtonIsAlreadyPressed=false;
                        }
                    };
                    swingWorker.start();  
                  }                    
                }
              });            
          //Ok button
          JButton okButton = new JButton ("Ok");
          okButton.setPreferredSize(new Dimension(horizButtonSize,30));
          buttonPanel.add(okButton);
          okButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {                  
                  if (MainFrame.aButtonIsAlreadyPressed==false) {
                    MainFrame.aButtonIsAlreadyPressed=true;
                    SwingWorker swingWorker = new SwingWorker() {
                        public Object construct() {
                            // true hides the dialog after a successful store; on failure it stays
                            // open with the offending field focused.
                            settingsExecute(true);
                            return "";
                        }
                        public void finished() {
                            MainFrame.aButtonIsAlreadyPressed=false;
                        }
                    };
                    swingWorker.start();  
                  }                    
                }
              });
          //Advanced button
          JButton advanceButton = new JButton ("Advanced");
          advanceButton.setPreferredSize(new Dimension(75,30));
          buttonPanel.add(advanceButton);
          advanceButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {                                   
                  if (MainFrame.aButtonIsAlreadyPressed==false) {
                    MainFrame.aButtonIsAlreadyPressed=true;
                    SwingWorker swingWorker = new SwingWorker() {
                        public Object construct() {
                             // Opens the full settings dialog of the selected tree node (array
                             // index is the address minus 1), then disposes this dialog so the
                             // next basicSettingsDialog call rebuilds it.
                             SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode()-1].createAndShowSettingsDialog();
                             closeAndDisposeBasicSettingsDialog();
                            return "";
                        }
                        public void finished() {
                            MainFrame.aButtonIsAlreadyPressed=false;
                        }
                    };
                    swingWorker.start();  
                  }                                 
                }
              });              
          //Cancel button
          JButton cancelButton = new JButton ("Cancel");
          cancelButton.setPreferredSize(new Dimension(horizButtonSize,30));
          buttonPanel.add(cancelButton);
          cancelButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                      // Hides without storing. Any creg change made by the index focus listeners
                      // stays local and is overwritten by getAllControlRegs on the next opening.
                      basicSettingsDialog.setVisible(false);
                }
              });
          //-- resize and center the dialog on the screen  
          basicSettingsDialog.pack();
          // Unlike the monitoring dialog, this one stays resizable after packing.
          basicSettingsDialog.setResizable(true);
          // Centres the dialog using the screen size from the default Toolkit and the packed
          // dialog size.
          Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
          int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
          int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
          basicSettingsDialog.setLocation(x, y);    
      }    
      
      //--- load all configuration register from the block
      getAllControlRegs();      
      
      //--- set visible the dialog
      refreshBasicSettingsDialog();
      // Shown only after getAllControlRegs and refreshBasicSettingsDialog, so the widgets already
      // match the block's registers when the dialog appears.
      basicSettingsDialog.setVisible(true);
    }

	/**
	 * Hides and disposes the dialog. The NullPointerException catch covers the case where it was
	 * never built, and setting the field to null forces the next basicSettingsDialog call to
	 * rebuild all widgets.
	 */
	@Override
	public void closeAndDisposeBasicSettingsDialog()
	{
		try {basicSettingsDialog.setVisible(false); basicSettingsDialog.dispose();}
		catch (NullPointerException e) {}
		basicSettingsDialog = null;
	}


	/**
	 * Stores the settings and, if every setter succeeded, either hides the dialog (Ok) or keeps it
	 * open (Apply). On failure nothing more happens here, because the failing setter has already
	 * focused its field.
	 */
	private void settingsExecute(boolean okWasPressed)
	{
		// A positive result means the whole setter chain ran; 0 or -1 means it stopped early and
		// later registers were not sent.
		if (storeSettingInVelnoTor() > 0) {
			if (okWasPressed) {
				basicSettingsDialog.setVisible(false);
			} else {
				// After Apply, focus returns to the first field of the RF tab.
				txFreqIndexTextfield.requestFocus();
			}
		}
	}


	/**
	 * Decodes creg and sreg into every widget. Status registers are read first because
	 * getTCencoder, getTCdecoder, get_creg71, get_creg90 and getMacAddr depend on sreg. It returns
	 * 1.
	 */
	private int refreshBasicSettingsDialog()
	{
		getAllStatusRegs(addressString);
		getFreq0();
		getFreq1();
		getFreq2();
		getFreq3();
		getFreq4();
		getFreq5();
		getFreq6();
		getFreq7();
		// Both frequency displays read the table directly from creg, so they do not depend on the
		// freq fields just filled above.
		getTxFrequency();
		getTxALClevel();
		getRxFrequency();
		getInitialLNAgain();
		getInitialRFgain();
		getInitialIFgain();
		get_creg39();
		get_creg43();
		// Must run before getSymbolRate and getModCenterFrequency, because both scale by the
		// fclktx value it computes.
		getTxClk();
		getSymbolRate();
		get_creg72();
		getModulationIndex();
		get_creg71();
		getModCenterFrequency();
		getSignalAmplitude();
		getNoiseAmplitude();
		get_creg47();
		getTCencoder();
		getConvFECencoder();
		get_creg42();
		getDemodCenterFrequency();
		get_creg83();
		getDemodSymbolRate();
		getDemodModulationIndex();
		get_creg90();
		get_creg93();
		get_creg94();
		getTCdecoder();
		getConvFECdecoder();
		// The LAN2 address must be shown before getDhcpServerBaseAddr runs, because that method
		// copies the first three octets from this field's text.
		getIP2Address();
		getSubnet2Mask();
		getDefaultGateway();
		getMacAddr();
		getIPforwarding();
		getDiffServBandwidthQuota();
		get_creg125();
		getDhcpServerNaddr();
		// Runs after getIP2Address so the pool prefix comes from the address just decoded; its
		// fourth octet comes from creg[126].
		getDhcpServerBaseAddr();
		getDhcpServerLeaseTime();
		getDhcpServerRouterAddr();
		getDhcpServerDnsAddr();
		// Repaints so that visibility changes made by the TC and sync-word getters take effect.
		basicSettingsDialog.repaint();

		return 1;
	}


	/**
	 * Sends the dialog values to the block. It reads the temporary registers, then runs every
	 * setter in order, each only when the previous one returned a positive status. It ends with an
	 * unconditional write of the last control register and returns the status of the last setter
	 * reached.
	 */
	private int storeSettingInVelnoTor()
	{
		// -1 is returned only if nothing below assigns the status; each setter returns 0 on
		// failure and 1 on success.
		int status = -1;		// -1 means unsuccessful

		// Loads cregt first. Most setters compare each new byte with it and skip unchanged
		// registers, so cregt must reflect the block's current state before any setter runs.
		getAllTemporaryControlRegs();
		// save_en 1 makes set_creg6 write register 6 when the packed indexes differ from cregt[6].
		status = set_creg6(1);
		if (status > 0) {
			// Eight table entries follow in index order; each asks for confirmation outside 400
			// MHz to 3 GHz, and a NO stops the chain.
			status = setFreq0(1);
			if (status > 0) {
				status = setFreq1(1);
				if (status  > 0) {
					status = setFreq2(1);
					if (status >  0) {
						status = setFreq3(1);
						if (status >  0) {
							status = setFreq4(1);
							if (status >  0) {
								status = setFreq5(1);
								if (status >  0) {
									status = setFreq6(1);
									if (status >  0) {
										status = setFreq7(1);
										if (status >  0) {
											// Gain settings follow; each rejects out-of-range or
											// non-numeric input with an error dialog.
											status = setTxALClevel();
											if (status >  0) {
												status = setInitialLNAgain();
												if (status >  0) {
													status = setInitialRFgain();
													if (status >  0) {
														status = setInitialIFgain();
														if (status >  0) {
															// Register 39 packs the AGC modes and transmitter
															// enable; register 43 holds the LNB supply code.
															status = set_creg39();
															if (status >  0) {
																status = set_creg43();
																if (status >  0) {
																	status = set_creg72();
																	if (status >  0) {

																		// The symbol rate must be stored before
																		// setModCenterFrequency, because it sets the fclktx
																		// value that the centre-frequency word is scaled by.
																		status = setModSymbolRate();
																		if (status >  0) {
																			status = setModulationIndex();
																			if (status >  0) {
																				status = set_creg71();
																				if (status >  0) {
																					// Uses the fclktx value just chosen by
																					// setModSymbolRate, so the offset word matches the
																					// new clock.
																					status = setModCenterFrequency();
																					if (status >  0) {
																						status = setSignalAmplitude();
																						if (status >  0) {
																							status = setNoiseAmplitude();
																							if (status >  0) {
																								// Receive-side settings start here with the loopback
																								// register.
																								status = set_creg42();
																								if (status >  0) {
																									status = set_creg83();
																									if (status >  0) {
																										status = setDemodCenterFrequency();
																										if (status >  0) {
																											// The receive modulation index is stored before
																											// set_creg93, which sets bit 4 of creg[93] from the
																											// creg[91..92] bytes written here.
																											status = setDemodModulationIndex();
																											if (status >  0) {
																												status = setDemodSymbolRate();
																												if (status >  0) {
																													// set_creg93 runs after setDemodSymbolRate, but it
																													// depends only on the modulation index bytes and its
																													// own widgets.
																													status = set_creg93();
																													if (status >  0) {
																														status = set_creg90();
																														if (status >  0) {
																															status = set_creg94();
																															if (status >  0) {
																																status = set_creg47();
																																if (status >  0) {
																																	// Both turbo setters write their registers
																																	// unconditionally, even while the convolutional
																																	// panels are the visible ones.
																																	status = setTCencoder();
																																	if (status >  0) {
																																		status = setTCdecoder();
																																		if (status >  0) {
																																			status = setConvFECencoder();
																																			if (status >  0) {
																																				status = setConvFECdecoder();
																																				if (status >  0) {
																																					// Network registers follow; an address field that
																																					// fails to parse returns the result of
																																					// showAddressFormatError.
																																					status = setIP2Address();
																																					if (status >  0) {
																																						status = setSubnet2Mask();
																																						if (status >  0) {
																																							status = setDefaultGateway();
																																							if (status >  0) {
																																								status = setIPforwarding();
																																								if (status >  0) {
																																									// Quota fields that fail to parse return 0 without a
																																									// message, with the field focused and selected.
																																									status = setDiffServBandwidthQuota();
																																									if (status >  0) {
																																										status = set_creg125();
																																										if (status >  0) {
																																											// The four pool setters return 1 at once when the
																																											// DHCP server is disabled, so the chain continues to
																																											// the end.
																																											status = setDhcpServerNaddr();
																																											if (status >  0) {
																																												status = setDhcpServerBaseAddr();
																																												if (status >  0) {
																																													status = setDhcpServerLeaseTime();
																																													if (status >  0) {
																																														status = setDhcpServerRouterAddr();
																																														if (status >  0) {
																																															// The DNS result is placed in status, but the final
																																															// register write below runs whatever it is.
																																															status = setDhcpServerDnsAddr();
																																															// Sends the last control register, creg[145] (the
																																															// forwarding flags), without comparing it with
																																															// cregt.
																																															String reg_hex = String.format("%02X", creg[creg.length - 1]);
																																															String reg_no;
																																															// With 146 registers the index 145 takes the
																																															// three-digit branch, giving "145"; the two-digit
																																															// form applies only when there are at most 100
																																															// registers.
																																															if (creg.length <= 100) {
																																																reg_no = String.format("%02d", creg.length - 1);
																																															} else {
																																																reg_no = String.format("%03d", creg.length - 1);
																																															}
																																															Comms.setRegister(addressString, reg_no, reg_hex);
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// 0 when a setter refused its input, otherwise the status of the DNS setter, which is 1
		// when the pool is disabled.
		return status;
	}

	/**
	 * Loads factory values into the local creg only; nothing is sent to the block. Indexes 54–66,
	 * 105–112 and 145 are not assigned and keep their previous values. creg[6] gets a nonzero
	 * value, which getAllControlRegs uses in simulation mode as the sign that the registers are
	 * initialised.
	 */
	private void resetDefaultConfig()
	{
		// The defaults appear in register order; each row matches the field layout described at
		// the get and set methods for those indexes.
		creg[0] = 0x40; creg[1] = 0x61; creg[2] = 0x22; creg[3] = 0x37; creg[4] = 0; creg[5] = 0;  
		creg[6] = 0x01; creg[7] = 0; creg[8] = 0x8C; creg[9] = 0x86; creg[10] = 0x47; creg[11] = 0;
		creg[12] = 0x4E; creg[13] = 0x72; creg[14] = 0x53; creg[15] = 0; creg[16] = 0x10; creg[17] = 0x5E;
		creg[18] = 0x5F; creg[19] = 0; creg[20] = 0x2F; creg[21] = 0x68; creg[22] = 0x59; creg[23] = 0;
		creg[24] = 0xD2; creg[25] = 0x49; creg[26] = 0x6B; creg[27] = 0; creg[28] = 0x94; creg[29] = 0x35;
		creg[30] = 0x77; creg[31] = 0x80; creg[32] = 0x08; creg[33] = 0x08; creg[34] = 0x92; creg[35] = 0;
		creg[36] = 0; creg[37] = 0xFF; creg[38] = 0x0F; creg[39] = 0x47; creg[40] = 0xFF; creg[41] = 0x03;
		creg[42] = 0; creg[43] = 0; creg[44] = 0x1E; creg[45] = 0x1E; creg[46] = 0; creg[47] = 0x03;
		creg[48] = 0x01; creg[49] = 0x20; creg[50] = 0; creg[51] = 0x20; creg[52] = 0; creg[53] = 0x05; 
		creg[67] = (int)0x98; creg[68] = 0x3A; creg[69] = 0; creg[70] = 0; creg[71] = 0x06;
		creg[72] = 0x01; creg[73] = 0; creg[74] = 0x08; creg[75] = 0; creg[76] = 0; creg[77] = 0;
		creg[78] = 0; creg[79] = 0; creg[80] = 0; creg[81] = 0; creg[82] = 0; creg[83] = 0x0C;
		creg[84] = 0; creg[85] = 0; creg[86] = 0; creg[87] = 0x08; creg[88] = 0x04; creg[89] = 0;
		creg[90] = 0x06; creg[91] = 0x81; creg[92] = 0x08; creg[93] = 0x10; creg[94] = 0; creg[95] = 0xFA;
		creg[96] = 0; creg[97] = 0x70; creg[98] = 0x17; creg[99] = 0xFA; creg[100] = 0; creg[101] = 0x70;
		creg[102] = 0x17; creg[103] = 0x07; creg[104] = 0; creg[113] = 0xAC; creg[114] = 0x10; creg[115] = 0x01;
		creg[116] = 0x81; creg[117] = 0xFF; creg[118] = 0xFF; creg[119] = 0xFF; creg[120] = 0;
		creg[121] = 0xAC; creg[122] = 0x10; creg[123] = 0x01; creg[124] = 0x03; creg[125] = 0x01;
		creg[126] = 0x04; creg[127] = 0x0A; creg[128] = 0x10; creg[129] = 0x0E; creg[130] = 0;
		creg[131] = 0; creg[132] = 0xAC; creg[133] = 0x10; creg[134] = 0x01; creg[135] = 0x03;
		creg[136] = 0x04; creg[137] = 0x04; creg[138] = 0x04; creg[139] = 0x04; creg[140] = 0x17;
		creg[141] = 0x1A; creg[142] = 0x1A; creg[143] = 0x1A; creg[144] = 0x1A;
	}

	/**
	 * Fills creg from the block at addressString, or from the defaults when simulation is
	 * selected. basicSettingsDialog calls it on each opening, after the address is set and before
	 * the widgets are refreshed.
	 */
	public void getAllControlRegs()
	{
		// retrieve all control registers
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// In simulation mode a nonzero creg[6] means the registers were already filled, so
			// values edited in earlier sessions survive until the program restarts.
			if (creg[6] != 0) return;	// assume registers have been initialised
			resetDefaultConfig();
		} else {
			// Reads 128 registers starting at 0 as one hex string, two characters per register.
			// For example, "0A1B" sets creg[0] to 10 and creg[1] to 27.
			String reg_hex = Comms.queryMultipleRegister(addressString, 128, 0);
			// A short reply fills only as many registers as it has character pairs. A pair that
			// fails to parse leaves that register's previous value.
			for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
				try {
					creg[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
				} catch (Exception e) {}
			}
			// Reads the remaining 146 − 128 = 18 registers starting at 128, split the same way.
			reg_hex = Comms.queryMultipleRegister(addressString, creg.length - 128, 128);
			for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
				try {
					creg[128 + i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
				} catch (Exception e) {}
			}
		}
	}


	/**
	 * Fills cregt with the block's temporary register values, which the setters use as the
	 * comparison base. In simulation mode it copies creg into cregt once and sets the firmware
	 * option to "A".
	 */
	private void getAllTemporaryControlRegs()
	{
		// retrieve all temporary control registers
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// A nonzero cregt[44] marks the image as already filled. The defaults put a nonzero
			// value in creg[44], so after one copy later calls return here.
			if (cregt[44] != 0) return;	// assume registers have been initialised
			fw_option = "A";
			for (int i=0; i<cregt.length; ++i) {
				cregt[i] = creg[i];
			}
		} else {
			// Same two-part read as getAllControlRegs (128 registers from 0, then the rest from
			// 128), but from the temporary register set.
			String reg_hex = Comms.queryMultipleTemporaryRegister(addressString, 128, 0);
			for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
				try {
					cregt[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
				} catch (Exception e) {}
			}
			reg_hex = Comms.queryMultipleTemporaryRegister(addressString, cregt.length - 128, 128);
			for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
				try {
					cregt[i + 128] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
				} catch (Exception e) {}
			}
		}
	}


	/**
	 * Fills sreg from the block. In simulation mode it only clears sreg[19], so bit 2 reads 0 and
	 * the convolutional FEC panels are the ones shown; other entries keep their values.
	 */
	private void getAllStatusRegs(String addressString)
	{
		// retrieve all status registers
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			sreg[19] = 0;
			return;
		}
		// All 62 status registers are read in one query, two hex characters each.
		String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);
		for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
			try {
				sreg[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
			} catch (Exception e) {}
		}
	}

	/**
	 * Shows the transmit index and the table entry it selects. The index is bits 4–6 of creg[6]
	 * and imax is the top register of that entry: 3 for index 0, 6 + 4 × index otherwise. Index 2
	 * therefore reads registers 11–14, with creg[14] as the most significant byte.
	 */
	private void getTxFrequency()
	{
		int fi = (creg[6] >> 4) & 7;
		txFreqIndexTextfield.setText("" + fi);

		int imax;
		if (fi == 0) imax = 3;
		else if (fi < 8) imax = 6 + 4 * fi;
		else imax = 3;
		// Each shift moves the bytes up, and the masks keep the result to 32 bits made of the four
		// register bytes. Registers 0x3B, 0x9A, 0xCA, 0x00 (top to bottom) give 1000000000.
		long f = creg[imax];
		f = ((f << 8) & 0xFF00L) | (creg[imax - 1] & 0xFF);
		f = ((f << 8) & 0xFFFF00L) | (creg[imax - 2] & 0xFF);
		f = ((f << 8) & ~0xFFL) | (creg[imax - 3] & 0xFF);
		txFreqTextfield.setText("" + f);
	}

	/**
	 * Twelve-bit value: the low nibble of creg[38] is the high part. creg[38] = 0x0B and creg[37]
	 * = 0xB8 give 0xBB8 = 3000.
	 */
	private void getTxALClevel()
	{
		int trg = creg[38] & 0x0F;
		trg = (trg << 8) | (creg[37] & 0xFF);
		txALClevelTextfield.setText("" + trg);
	}


	/**
	 * Parses and range-checks the ALC target, splits it into creg[37] and the low nibble of
	 * creg[38], and sends both registers without comparing them with cregt. It returns 0 after an
	 * error dialog on bad input.
	 */
	private int setTxALClevel()
	{
		int txALClevel_int;

		try {
			txALClevel_int = Integer.parseInt(txALClevelTextfield.getText());
			if (txALClevel_int < 0 || txALClevel_int > 4095) {
				messageToBeDisplayedRaw = "Tx ALC level must be in the range [0-4095]";
				errorDialogTitle = "Tx ALC level out of range";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
				txALClevelTextfield.grabFocus();
				txALClevelTextfield.selectAll();
				return 0;
			}
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Tx ALC level must be in the range [0-4095]";
			errorDialogTitle = "Tx ALC level invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			txALClevelTextfield.grabFocus();
			txALClevelTextfield.selectAll();
			return 0;
		}
		// 3000 = 0xBB8 gives creg[37] = 0xB8 and creg[38] = 0x0B; the upper nibble of register 38
		// is written as 0.
		creg[37] = txALClevel_int & 0xFF;
		creg[38] = (txALClevel_int >> 8) & 0x0F;
		String reg_hex = String.format("%02X", creg[37]);
		Comms.setRegister(addressString, "37", reg_hex);
		reg_hex = String.format("%02X", creg[38]);
		Comms.setRegister(addressString, "38", reg_hex);
		return 1;
	}


	/**
	 * Same table lookup as getTxFrequency, but the index is bits 0–2 of creg[6]. Index 3 reads
	 * registers 15–18.
	 */
	private void getRxFrequency()
	{
		int fi = creg[6] & 7;
		rxFreqIndexTextfield.setText("" + fi);
		int imax;
		if (fi == 0) imax = 3;
		else if (fi < 8) imax = 6 + 4 * fi;
		else imax = 3;
		long f = creg[imax];
		f = ((f << 8) & 0xFF00L) | (creg[imax - 1] & 0xFF);
		f = ((f << 8) & 0xFFFF00L) | (creg[imax - 2] & 0xFF);
		f = ((f << 8) & ~0xFFL) | (creg[imax - 3] & 0xFF);
		rxFreqTextfield.setText("" + f);
	}


	/**
	 * Validates both frequency indexes, packs them into creg[6] (transmit in the high nibble,
	 * receive in the low), and redraws both frequency displays. It writes register 6 only when
	 * save_en is nonzero and the byte differs from cregt[6]. For example, transmit 2 and receive 5
	 * give 0x25.
	 */
	private int set_creg6(int save_en)
	{
		int txfi, rxfi;

		try {
			// Empty or non-numeric text becomes -1, so it falls into the same range message as an
			// out-of-range number.
			txfi = Integer.parseInt(txFreqIndexTextfield.getText());
		} catch (NumberFormatException e) {
			txfi = -1;
		}
		if (txfi < 0 || txfi > 7) {
			messageToBeDisplayedRaw = "Please select a tx frequency index between 0 and 7";
			errorDialogTitle = "Tx frequency index out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			txFreqIndexTextfield.grabFocus();
			txFreqIndexTextfield.selectAll();
			return 0;
		}

		try {
			rxfi = Integer.parseInt(rxFreqIndexTextfield.getText());
		} catch (NumberFormatException e) {
			rxfi = -1;
		}
		if (rxfi < 0 || rxfi > 7) {
			messageToBeDisplayedRaw = "Please select a rx frequency index between 0 and 7";
			errorDialogTitle = "Rx frequency index out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			rxFreqIndexTextfield.grabFocus();
			rxFreqIndexTextfield.selectAll();
			return 0;
		}

		creg[6] = ((txfi << 4) & 0xF0) | (rxfi & 0x0F);
		// The displays are read from the table in creg, so a value typed in a Frequency field
		// shows up here only after its setFreq method has stored it.
		getTxFrequency();
		getRxFrequency();

		// save_en 0, used by the focus listeners, never writes; only the store chain passes 1.
		if (save_en != 0 && creg[6] != cregt[6]) {
			String reg_hex = String.format("%02X", creg[6]);
			Comms.setRegister(addressString, "06", reg_hex);
		}
		return 1;
	}


	/**
	 * Rebuilds table entry 0 from creg[0..3], least significant byte in creg[0]; for example bytes
	 * 0x00, 0xCA, 0x9A, 0x3B give 1000000000. Each step shifts the bytes up and clears the low
	 * byte before inserting the next register.
	 */
	private void getFreq0()
	{
		long f = creg[3];
		f = ((f << 8) & ~0xFFL) | (creg[2] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[1] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[0] & 0xFFL);
		freq0Textfield.setText("" + f);
	}


	/**
	 * Table entry 1, from creg[7..10], least significant byte in creg[7].
	 */
	private void getFreq1()
	{
		long f = creg[10];
		f = ((f << 8) & ~0xFFL) | (creg[9] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[8] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[7] & 0xFFL);
		freq1Textfield.setText("" + f);
	}


	/**
	 * Table entry 2, from creg[11..14], least significant byte in creg[11].
	 */
	private void getFreq2()
	{
		long f = creg[14];
		f = ((f << 8) & ~0xFFL) | (creg[13] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[12] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[11] & 0xFFL);
		freq2Textfield.setText("" + f);
	}


	/**
	 * Table entry 3, from creg[15..18], least significant byte in creg[15].
	 */
	private void getFreq3()
	{
		long f = creg[18];
		f = ((f << 8) & ~0xFFL) | (creg[17] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[16] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[15] & 0xFFL);
		freq3Textfield.setText("" + f);
	}


	/**
	 * Table entry 4, from creg[19..22], least significant byte in creg[19].
	 */
	private void getFreq4()
	{
		long f = creg[22];
		f = ((f << 8) & ~0xFFL) | (creg[21] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[20] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[19] & 0xFFL);
		freq4Textfield.setText("" + f);
	}


	/**
	 * Table entry 5, from creg[23..26]. The int mask 0xFFFFFF00 is -256, which widens to a long
	 * with all upper bits set, so it acts like ~0xFFL. Because & binds tighter than |, each line
	 * is (shifted & mask) | low byte.
	 */
	private void getFreq5() {
		long f = (long) creg[26];
		f = (f<<8)&0xFFFFFF00 | creg[25]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[24]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[23]&0xFF;
		freq5Textfield.setText(""+f);
	}

	
	/**
	 * Table entry 6, from creg[27..30], with the same widened mask as getFreq5.
	 */
	private void getFreq6() {
		long f = (long) creg[30];
		f = (f<<8)&0xFFFFFF00 | creg[29]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[28]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[27]&0xFF;
		freq6Textfield.setText(""+f);
	}


	/**
	 * Table entry 7, from creg[31..34], with the same widened mask as getFreq5.
	 */
	private void getFreq7() {
		long f = (long) creg[34];
		f = (f<<8)&0xFFFFFF00 | creg[33]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[32]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[31]&0xFF;
		freq7Textfield.setText(""+f);
	}


	/**
	 * Parses table entry 0 as a long and stores it in creg[0..3]. Zero is accepted without a
	 * prompt, and other values outside 400 MHz to 3 GHz ask for confirmation. NO returns 0, while
	 * YES or closing the prompt continues.
	 */
	private int setFreq0(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq0Textfield.getText());
			// 4e8 and 3e9 are doubles, so f is compared as a double; 399999999 triggers the prompt
			// and 400000000 does not.
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq0Textfield.grabFocus();
					freq0Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			// Non-numeric text, including a decimal point or empty text, shows this warning and
			// returns 0.
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq0Textfield.grabFocus();
			freq0Textfield.selectAll();
			return 0;
			
		}
		
		// Only the low 32 bits are stored. 1000000000 = 0x3B9ACA00 gives creg[0..3] = 0x00, 0xCA,
		// 0x9A, 0x3B.
		creg[0] = (int) (f&0xFF);
		creg[1] = (int) ((f>>8)&0xFF);
		creg[2] = (int) ((f>>16)&0xFF);
		creg[3] = (int) ((f>>24)&0xFF);
		
		// With save_en set, each byte that differs from cregt is written on its own, using its
		// decimal register number and two hex digits.
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[0]);
			if(creg[0]!=cregt[0])	Comms.setRegister(addressString, "00", reg_hex);
			reg_hex = String.format("%02X", creg[1]);
			if(creg[1]!=cregt[1])	Comms.setRegister(addressString, "01", reg_hex);
			reg_hex = String.format("%02X", creg[2]);
			if(creg[2]!=cregt[2])	Comms.setRegister(addressString, "02", reg_hex);
			reg_hex = String.format("%02X", creg[3]);
			if(creg[3]!=cregt[3])	Comms.setRegister(addressString, "03", reg_hex);
		}
		
		return 1;
		
	}

	
	/**
	 * Same as setFreq0 for table entry 1, held in creg[7..10] and written as registers "07" to
	 * "10".
	 */
	private int setFreq1(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq1Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq1Textfield.grabFocus();
					freq1Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq1Textfield.grabFocus();
			freq1Textfield.selectAll();
			return 0;
			
		}
		
		// 1000000000 gives creg[7] = 0x00, creg[8] = 0xCA, creg[9] = 0x9A, creg[10] = 0x3B.
		creg[7] = (int) (f&0xFF);
		creg[8] = (int) ((f>>8)&0xFF);
		creg[9] = (int) ((f>>16)&0xFF);
		creg[10] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[7]);
			if(creg[7]!=cregt[7])	Comms.setRegister(addressString, "07", reg_hex);
			reg_hex = String.format("%02X", creg[8]);
			if(creg[8]!=cregt[8])	Comms.setRegister(addressString, "08", reg_hex);
			reg_hex = String.format("%02X", creg[9]);
			if(creg[9]!=cregt[9])	Comms.setRegister(addressString, "09", reg_hex);
			reg_hex = String.format("%02X", creg[10]);
			if(creg[10]!=cregt[10])	Comms.setRegister(addressString, "10", reg_hex);
		}
		
		return 1;
		
	}

	
	/**
	 * Same as setFreq0 for table entry 2 in creg[11..14], written as registers "11" to "14" when
	 * changed.
	 */
	private int setFreq2(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq2Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq2Textfield.grabFocus();
					freq2Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq2Textfield.grabFocus();
			freq2Textfield.selectAll();
			return 0;
			
		}
		
		creg[11] = (int) (f&0xFF);
		creg[12] = (int) ((f>>8)&0xFF);
		creg[13] = (int) ((f>>16)&0xFF);
		creg[14] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[11]);
			if(creg[11]!=cregt[11])		Comms.setRegister(addressString, "11", reg_hex);
			reg_hex = String.format("%02X", creg[12]);
			if(creg[12]!=cregt[12])		Comms.setRegister(addressString, "12", reg_hex);
			reg_hex = String.format("%02X", creg[13]);
			if(creg[13]!=cregt[13])		Comms.setRegister(addressString, "13", reg_hex);
			reg_hex = String.format("%02X", creg[14]);
			if(creg[14]!=cregt[14])		Comms.setRegister(addressString, "14", reg_hex);
		}
		
		return 1;
		
	}

	
	/**
	 * Same as setFreq0 for table entry 3 in creg[15..18], written as registers "15" to "18" when
	 * changed.
	 */
	private int setFreq3(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq3Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq3Textfield.grabFocus();
					freq3Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq3Textfield.grabFocus();
			freq3Textfield.selectAll();
			return 0;
			
		}
		
		creg[15] = (int) (f&0xFF);
		creg[16] = (int) ((f>>8)&0xFF);
		creg[17] = (int) ((f>>16)&0xFF);
		creg[18] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[15]);
			if(creg[15]!=cregt[15])		Comms.setRegister(addressString, "15", reg_hex);
			reg_hex = String.format("%02X", creg[16]);
			if(creg[16]!=cregt[16])		Comms.setRegister(addressString, "16", reg_hex);
			reg_hex = String.format("%02X", creg[17]);
			if(creg[17]!=cregt[17])		Comms.setRegister(addressString, "17", reg_hex);
			reg_hex = String.format("%02X", creg[18]);
			if(creg[18]!=cregt[18])		Comms.setRegister(addressString, "18", reg_hex);
		}
		
		return 1;
		
	}
	
	
	/**
	 * Same as setFreq0 for table entry 4 in creg[19..22], written as registers "19" to "22" when
	 * changed.
	 */
	private int setFreq4(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq4Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq4Textfield.grabFocus();
					freq4Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq4Textfield.grabFocus();
			freq4Textfield.selectAll();
			return 0;
			
		}
		
		creg[19] = (int) (f&0xFF);
		creg[20] = (int) ((f>>8)&0xFF);
		creg[21] = (int) ((f>>16)&0xFF);
		creg[22] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[19]);
			if(creg[19]!=cregt[19])		Comms.setRegister(addressString, "19", reg_hex);
			reg_hex = String.format("%02X", creg[20]);
			if(creg[20]!=cregt[20])		Comms.setRegister(addressString, "20", reg_hex);
			reg_hex = String.format("%02X", creg[21]);
			if(creg[21]!=cregt[21])		Comms.setRegister(addressString, "21", reg_hex);
			reg_hex = String.format("%02X", creg[22]);
			if(creg[22]!=cregt[22])		Comms.setRegister(addressString, "22", reg_hex);
		}
		
		return 1;
		
	}
	

	/**
	 * Same as setFreq0 for table entry 5 in creg[23..26], written as registers "23" to "26" when
	 * changed.
	 */
	private int setFreq5(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq5Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq5Textfield.grabFocus();
					freq5Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq5Textfield.grabFocus();
			freq5Textfield.selectAll();
			return 0;
			
		}
		
		creg[23] = (int) (f&0xFF);
		creg[24] = (int) ((f>>8)&0xFF);
		creg[25] = (int) ((f>>16)&0xFF);
		creg[26] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[23]);
			if(creg[23]!=cregt[23])		Comms.setRegister(addressString, "23", reg_hex);
			reg_hex = String.format("%02X", creg[24]);
			if(creg[24]!=cregt[24])		Comms.setRegister(addressString, "24", reg_hex);
			reg_hex = String.format("%02X", creg[25]);
			if(creg[25]!=cregt[25])		Comms.setRegister(addressString, "25", reg_hex);
			reg_hex = String.format("%02X", creg[26]);
			if(creg[26]!=cregt[26])		Comms.setRegister(addressString, "26", reg_hex);
		}
		
		return 1;
		
	}	
	
	
	/**
	 * Same as setFreq0 for table entry 6 in creg[27..30], written as registers "27" to "30" when
	 * changed.
	 */
	private int setFreq6(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq6Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq6Textfield.grabFocus();
					freq6Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq6Textfield.grabFocus();
			freq6Textfield.selectAll();
			return 0;
			
		}
		
		creg[27] = (int) (f&0xFF);
		creg[28] = (int) ((f>>8)&0xFF);
		creg[29] = (int) ((f>>16)&0xFF);
		creg[30] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[27]);
			if(creg[27]!=cregt[27])		Comms.setRegister(addressString, "27", reg_hex);
			reg_hex = String.format("%02X", creg[28]);
			if(creg[28]!=cregt[28])		Comms.setRegister(addressString, "28", reg_hex);
			reg_hex = String.format("%02X", creg[29]);
			if(creg[29]!=cregt[29])		Comms.setRegister(addressString, "29", reg_hex);
			reg_hex = String.format("%02X", creg[30]);
			if(creg[30]!=cregt[30])		Comms.setRegister(addressString, "30", reg_hex);
		}
		
		return 1;
		
	}	
	
	
	/**
	 * Same as setFreq0 for table entry 7 in creg[31..34], written as registers "31" to "34" when
	 * changed.
	 */
	private int setFreq7(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq7Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq7Textfield.grabFocus();
					freq7Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq7Textfield.grabFocus();
			freq7Textfield.selectAll();
			return 0;
			
		}
		
		creg[31] = (int) (f&0xFF);
		creg[32] = (int) ((f>>8)&0xFF);
		creg[33] = (int) ((f>>16)&0xFF);
		creg[34] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[31]);
			if(creg[31]!=cregt[31])		Comms.setRegister(addressString, "31", reg_hex);
			reg_hex = String.format("%02X", creg[32]);
			if(creg[32]!=cregt[32])		Comms.setRegister(addressString, "32", reg_hex);
			reg_hex = String.format("%02X", creg[33]);
			if(creg[33]!=cregt[33])		Comms.setRegister(addressString, "33", reg_hex);
			reg_hex = String.format("%02X", creg[34]);
			if(creg[34]!=cregt[34])		Comms.setRegister(addressString, "34", reg_hex);
		}
		
		return 1;
		
	}	
	
	
	/**
	 * Ten-bit gain: bits 0–1 of creg[41] form the high part. creg[41] = 0x03 and creg[40] = 0xE8
	 * give 1000.
	 */
	private void getInitialLNAgain() {
		int ilg = ((int) creg[41]& 0x3);
		ilg = (ilg<<8) | (creg[40] & 0xFF);
		initialLNAgainTextfield.setText(""+ilg);
	}
	
	
	/**
	 * Twelve-bit gain with the low nibble of creg[5] as the high part. creg[5] = 0x09 and creg[4]
	 * = 0xC4 give 2500.
	 */
	private void getInitialRFgain() {
		int irg = ((int) creg[5]& 0xF);
		irg = (irg<<8) | (creg[4] & 0xFF);
		initialRFgainTextfield.setText(""+irg);
	}
	
	
	/**
	 * Twelve-bit gain with the low nibble of creg[36] as the high part and creg[35] as the low
	 * byte.
	 */
	private void getInitialIFgain() {
		int irg = ((int) creg[36]& 0xF);
		irg = (irg<<8) | (creg[35] & 0xFF);
		initialIFgainTextfield.setText(""+irg);
	}
	

	// ======================================== SET INITIAL LNA GAIN ========================================
	private int setInitialLNAgain()
	{
		// Validates 0 to 1023, splits the value into creg[40] and creg[41], and writes only the
		// bytes that differ from cregt. For example, 1000 = 0x3E8 gives 0xE8 and 0x03. Any parse
		// failure shows the format message and returns 0.
		String reg_hex;
		
		int initialLNAgain_int;
		
		try {
			initialLNAgain_int = Integer.parseInt( initialLNAgainTextfield.getText() );
			if ( initialLNAgain_int < 0 || initialLNAgain_int > 1023 ) {
				messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
				errorDialogTitle = "Initial LNA gain out of range";
				JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
				initialLNAgainTextfield.grabFocus();
				initialLNAgainTextfield.selectAll();
				return 0;
			}
		} catch ( Exception e ) {
			messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
			errorDialogTitle = "Initial LNA gain invalid format";
			JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
			initialLNAgainTextfield.grabFocus();
			initialLNAgainTextfield.selectAll();
			return 0;
		}

		// update register 40 xxxxxxx8
		creg[ 40 ] = ( initialLNAgain_int ) & 0x000000FF;			
		
		// update register 41 ----00xx
		creg[ 41 ] = ( initialLNAgain_int >> 8 ) & 0x00000003;

		// Register numbers are sent as decimal strings and values as two uppercase hex digits.
		reg_hex = String.format( "%02X", creg[ 40 ] );
		if ( creg[ 40 ] != cregt[ 40 ] ) {
			Comms.setRegister( addressString, "40", reg_hex );
		}
		reg_hex = String.format( "%02X", creg[ 41 ] );
		if ( creg[ 41 ] != cregt[ 41 ] ) {
			Comms.setRegister( addressString, "41", reg_hex );
		}

		return 1;
	}
	

	// ======================================== SET INITIAL RF GAIN ========================================
	private int setInitialRFgain()
	{
		// Validates 0 to 4095 and splits the value into creg[4] and the low nibble of creg[5]. For
		// example, 2500 = 0x9C4 gives creg[4] = 0xC4 and creg[5] = 0x09. Unchanged bytes are not
		// sent.
		String reg_hex;
		
		int initialRFgain_int;
		
		try {
			initialRFgain_int = Integer.parseInt( initialRFgainTextfield.getText() );
			if ( initialRFgain_int < 0 || initialRFgain_int > 4095 ) {
				messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
				errorDialogTitle = "Initial RF gain out of range";
				JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
				initialRFgainTextfield.grabFocus();
				initialRFgainTextfield.selectAll();
				return 0;
			}
		} catch ( Exception e ) {
			messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
			errorDialogTitle = "Initial RF gain invalid format";
			JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
			initialRFgainTextfield.grabFocus();
			initialRFgainTextfield.selectAll();
			return 0;
		}
		
		// update register 4 xxxxxxx8
		creg[ 4 ] = ( initialRFgain_int ) & 0x000000FF;			
		
		// update register 5 ----xxx8
		creg[ 5 ] = ( initialRFgain_int >> 8 ) & 0x0000000F;

		reg_hex = String.format( "%02X", creg[ 4 ] );
		if ( creg[ 4 ] != cregt[ 4 ] ) {
			Comms.setRegister( addressString, "04", reg_hex );
		}
		reg_hex = String.format( "%02X", creg[ 5 ] );
		if ( creg[ 5 ] != cregt[ 5 ] ) {
			Comms.setRegister( addressString, "05", reg_hex );
		}

		return 1;
	}
	

	// ======================================== SET INITIAL IF GAIN ========================================
	private int setInitialIFgain()
	{
		// Same twelve-bit handling as the RF gain, into creg[35] and the low nibble of creg[36],
		// sent as registers "35" and "36" when changed.
		String reg_hex;
		
		int initialIFgain_int;
		
		try {
			initialIFgain_int = Integer.parseInt( initialIFgainTextfield.getText() );
			if ( initialIFgain_int < 0 || initialIFgain_int > 4095 ) {
				messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
				errorDialogTitle = "Initial IF gain out of range";
				JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
				initialIFgainTextfield.grabFocus();
				initialIFgainTextfield.selectAll();
				return 0;
			}
		} catch ( Exception e ) {
			messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
			errorDialogTitle = "Initial IF gain invalid format";
			JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
			initialIFgainTextfield.grabFocus();
			initialIFgainTextfield.selectAll();
			return 0;
		}
		
		// update register 35 xxxxxxx8
		creg[ 35 ] = ( initialIFgain_int ) & 0x000000FF;			
		
		// update register 36 ----xxx8
		creg[ 36 ] = ( initialIFgain_int >> 8 ) & 0x0000000F;

		reg_hex = String.format( "%02X", creg[ 35 ] );
		if ( creg[ 35 ] != cregt[ 35 ] ) {
			Comms.setRegister( addressString, "35", reg_hex );
		}
		reg_hex = String.format( "%02X", creg[ 36 ] );
		if ( creg[ 36 ] != cregt[ 36 ] ) {
			Comms.setRegister( addressString, "36", reg_hex );
		}

		return 1;
	}
	

	// ======================================== SET CREG0 (always same value) ========================================
	private int set_creg0()
	{
		// Sets creg[0] to 5 and sends it as register "00" only if it differs from cregt[0].
		// toHexString followed by padding to two digits gives "05", the same text %02X would
		// produce for values up to 255.
		String reg_hex;
		
		creg[ 0 ] = 5;

		reg_hex = Integer.toHexString( creg[ 0 ] );
		reg_hex = MiscUsefulMethods.zeroPadNumber( reg_hex.toUpperCase(), 2 );

		if ( creg[ 0 ] != cregt[ 0 ] ) {
			Comms.setRegister( addressString, "00", reg_hex );
		}
	
		return 1;
	}
	

	// ======================================== SET CREG39 (rx gain control) ========================================
	private int set_creg39()
	{
		// Rebuilds creg[39] from zero each time, so only bits 0–3 and bit 6 can end up set. For
		// example, RF AGC on, IF AGC index 1 and transmitter on give 3 | 4 | 0x40 = 0x47.
		String reg_hex;

		int index;
		
		// initialize creg[ 39 ]
		creg[ 39 ] = 0;
		
		// set RX RF AGC
		index = rxRF_AGC_ComboBox.getSelectedIndex();
		// RF AGC index 1 stores 3 in bits 0–1; index 0 stores 0.
		if ( index == 0 ) {
			creg[ 39 ] = 0;						
		} else if ( index == 1 ) {
			creg[ 39 ] = 3;						
		} else {
			creg[ 39 ] = 0;						
		}
		
		// set RX IF AGC
		index = rxIF_AGC_ComboBox.getSelectedIndex();
		// With two items the index is 0 or 1, so this stores 0 or 4 in bits 2–3.
		if ( index < 3 ) {
			// update register 39  xxxx--xx
			creg[ 39 ] |= ( index << 2 ) & 0x0000000C;
		}
		
		// set TX ON
		if ( txOnCheckBox.isSelected() ) {
			creg[ 39 ] |= ( 1 << 6 ) & 0x00000040;
		} else {
			creg[ 39 ] &= ~( 1 << 6 );
		}

		// Written as register "39" only when the rebuilt byte differs from cregt[39].
		reg_hex = String.format( "%02X", creg[ 39 ] );
		
		if ( creg[ 39 ] != cregt[ 39 ] ) {
			Comms.setRegister( addressString, "39", reg_hex );
		}
		
		return 1;
	}
	

	// ======================================== GET CREG39 (rx gain control) ========================================
	private void get_creg39()
	{
		// Decodes creg[39] into the two AGC selectors and the transmitter checkbox. Any nonzero
		// value in bits 0–1 selects RF "AGC on".
		int index;
		
		// set RX RF AGC
		if ( ( creg[ 39 ] & 3 ) != 0 ) {
			rxRF_AGC_ComboBox.setSelectedIndex( 1 );
		} else {
			rxRF_AGC_ComboBox.setSelectedIndex( 0 );
		}
		
		// set RX IF AGC
		index = ( creg[ 39 ] >> 2 ) & 3;
		// IF codes 2 and 3 are beyond the two items and fall back to index 0.
		if ( index < rxIF_AGC_ComboBox.getItemCount() ) {
			rxIF_AGC_ComboBox.setSelectedIndex( index );
		} else {
			rxIF_AGC_ComboBox.setSelectedIndex( 0 );
		}

		// set TX ON
		if ( ( creg[ 39 ] & ( 1 << 6 ) ) == 0 ) {			
			txOnCheckBox.setSelected( false );
		} else {
			txOnCheckBox.setSelected( true );
		}
	}
	

	// ======================================== SET CREG43 (lnb supply) ========================================
	private int set_creg43()
	{
		// Maps the LNB item to creg[43]: Off → 0, +13 VDC → 1, +18 VDC → 3. The register is
		// rebuilt from zero and written only when it differs from cregt[43].
		String reg_hex;

		int index;
		
		// initialize creg[ 43 ]
		creg[ 43 ] = 0;
		
		// set LNB supply
		index = lnbSupplyComboBox.getSelectedIndex();
		if ( index == 0 ) {
			creg[ 43 ] = 0;						
		} else if ( index == 1 ) {
			creg[ 43 ] = 1;						
		} else {
			creg[ 43 ] = 3;						
		}
		
		reg_hex = String.format( "%02X", creg[ 43 ] );
		
		if ( creg[ 43 ] != cregt[ 43 ] ) {
			Comms.setRegister( addressString, "43", reg_hex );
		}
		
		return 1;
	}
	

	// ======================================== GET CREG43 (lnb supply) ========================================
	private void get_creg43()
	{
		// set LNB supply
		if ( ( creg[ 43 ] & 1 ) == 0 ) {
			// Bit 0 clear means Off. Bit 0 set with bit 1 clear means +13 VDC, and both bits set
			// means +18 VDC; so code 2 reads back as Off.
			lnbSupplyComboBox.setSelectedIndex( 0 );
		} else if ( ( creg[ 43] & 2 ) == 0 ) {
			lnbSupplyComboBox.setSelectedIndex( 1 );
		} else {
			lnbSupplyComboBox.setSelectedIndex( 2 );
		}
	}
	

	// ======================================== get the tx clock rate ========================================
	private void getTxClk()
	{
		// Computes fclktx from the synthesizer registers, and must run before getSymbolRate and
		// getModCenterFrequency.
		int id, imx8, iox8;
		
		// id is the low 7 bits of creg[48]; imx8 and iox8 are 16-bit little-endian values from
		// creg[49..50] and creg[51..52].
		id = creg[ 48 ] & 127;

		imx8 = ( ( creg[ 50 ] << 8) & 0x0000FF00 ) | ( creg[ 49 ] & 0x000000FF );

		iox8 = ( ( creg[ 52 ] << 8) & 0x0000FF00 ) | ( creg[ 51 ] & 0x000000FF );
		
		try {
			// Evaluated left to right in double arithmetic: 160e6 / id * imx8 / iox8. For example,
			// id 2, imx8 3 and iox8 4 give 60 MHz. A zero id or iox8 is thrown explicitly, so the
			// catch gives 0.
			if (id == 0 || iox8 == 0)
				throw new ArithmeticException();
			fclktx = f160 / id * imx8 / iox8;
		} catch ( Exception e ) {
			fclktx = 0;
		}
	}


	// ======================================== get the modulator symbol rate ========================================
	private void getSymbolRate()
	{
		// Symbol rate = fclktx / 2^ndiv, where ndiv is the low nibble of creg[53]. For example,
		// fclktx 128 MHz with ndiv 7 gives 1000000, shown as "1000000". If fclktx is 0 the result
		// is 0.
		try {
			double ndiv_double = Math.pow( 2, ( creg[ 53 ] & 15 ) );
			modSymbolRate_double = fclktx / ndiv_double;
		} catch ( Exception e ) {
			modSymbolRate_double = 0;
		}
		
		modSymbolRateTextfield.setText( df.format( modSymbolRate_double ) );
	}

	
	// ======================================== get the modulator center frequency ========================================
	private void getModCenterFrequency()
	{
		// Builds the 32-bit word from creg[75..78] in an int, so a word with the top bit set reads
		// as negative and below-zero offsets come back signed.
		int centerFrequency_int = ( creg[ 78 ] & 0x000000FF ); 
		centerFrequency_int = ( ( centerFrequency_int << 8 ) | creg[ 77 ] ) & 0x0000FFFF ;
		centerFrequency_int = ( ( centerFrequency_int << 8 ) | creg[ 76 ] ) & 0x00FFFFFF ;
		centerFrequency_int = ( ( centerFrequency_int << 8 ) | creg[ 75 ] ) & 0xFFFFFFFF ;
			
		// Offset = word × fclktx / 2^32. Word -26843546 with fclktx 160 MHz gives about -1000000
		// Hz, shown as "-1000000".
		modCenterFrequency_double = centerFrequency_int * ( fclktx / Math.pow( 2, 32 ) );
		
		modCenterFrequencyTextfield.setText( df.format( modCenterFrequency_double ) );
	}
	

	// ======================================== get the modulator signal amplitude ========================================
	private void getSignalAmplitude()
	{
		// Sixteen-bit amplitude: creg[68] is the high byte and creg[67] the low byte, shown in
		// decimal.
		int signalAmplitude_int = creg[ 68 ] & 0x000000FF ;
		signalAmplitude_int = ( ( signalAmplitude_int << 8 ) | creg[ 67 ] ) & 0x0000FFFF ;
			
		modSignalAmplitudeTextfield.setText( "" + signalAmplitude_int );
	}
	

	// ======================================== get the modulator noise amplitude ========================================
	private void getNoiseAmplitude()
	{
		// Sixteen-bit noise amplitude with creg[70] high and creg[69] low, shown in decimal.
		int noiseAmplitude_int = creg[ 70 ] & 0x000000FF ;
		noiseAmplitude_int = ( ( noiseAmplitude_int << 8 ) | creg[ 69 ] ) & 0x0000FFFF ;
			
		noiseAmplitudeTextfield.setText( "" + noiseAmplitude_int );
	}
	

	// ======================================== get the modulator setup ========================================
	private void get_creg71()
	{
		// Decodes creg[71]: bits 0–3 modulation code, bit 4 spectrum inversion, bit 5 insert sync
		// word.
		int reg_int = creg[ 71 ];
		
		// The combo index is code + 1; code 5 selects index 6, the first SOQPSK entry. Codes 9 to
		// 15 give indexes 10 to 16, beyond the ten items, and fall back to index 0.
		int modulation_int = ( reg_int & 15 ) + 1;
		int spectrumInversion_int = ( reg_int >> 4 ) & 1;
		int insertSync_int = ( reg_int >> 5 ) & 1;
		
		// populate modulation combo box
		if ( modulation_int >= 0 && modulation_int < modulationComboBox.getItemCount() ) {
			modulationComboBox.setSelectedIndex( modulation_int );
		} else {							
			modulationComboBox.setSelectedIndex( 0 );
		}
		
		// set spectrum inversion checkbox
		if ( spectrumInversion_int == 0 ) {
			modSpectrumInversionCheckBox.setSelected( false );
		} else {
			modSpectrumInversionCheckBox.setSelected( true );
		}

		// set insert sync word checkbox
		if ( modulation_int == 6 || modulation_int == 7 ) {
			
			// Binary framing enabled in STS
			if ( ( sreg[ 19 ] & 4 ) != 0 ) {
				insertSyncWordCheckBox.setVisible( false );
			} else {
				insertSyncWordCheckBox.setVisible( true );
			}
		} else {
			insertSyncWordCheckBox.setVisible( false );
		}

		// The selected state follows bit 5 even while the checkbox is hidden, so set_creg71 writes
		// the same bit back unless the user changes it.
		if ( insertSync_int == 0 ) {
			insertSyncWordCheckBox.setSelected( false );
		} else {
			insertSyncWordCheckBox.setSelected( true );
		}
	}
	

	// ======================================== get the modulation index ========================================
	private void getModulationIndex()
	{
		// Unsigned 16-bit count of 1/4096 steps from creg[73..74]. 0x0800 = 2048 gives 0.5, and
		// the largest word 65535 gives about 16.
		double modIndex_double;
		int modIndex_int = creg[ 74 ] & 0x000000FF ;
		modIndex_int = ( ( modIndex_int << 8 ) | creg[ 73 ] ) & 0x0000FFFF ;

		modIndex_double = modIndex_int / Math.pow( 2, 12 );
		
		txModulationIndexTextfield.setText( df.format( modIndex_double ) );
	}


	// ======================================== get the modulator input selection / encoding ========================================
	private void get_creg72()
	{
		// Decodes creg[72]: bits 0–2 input selection and bits 4–6 data format.
		int reg_int = creg[ 72 ];
		
		// Format codes 0, 1 and 2 map to items 1 to 3, and every other code shows "Undefined".
		int modInputSel_int = reg_int & 7;
		int dataFormatting_int = ( reg_int >> 4 ) & 7;
		
		// modulator input selection
		if ( modInputSel_int == 1 ) {
			modInputSelectionComboBox.setSelectedIndex( 1 );
		} else if ( modInputSel_int == 3 ) {
			modInputSelectionComboBox.setSelectedIndex( 2 );
		} else if ( modInputSel_int == 4 ) {
			modInputSelectionComboBox.setSelectedIndex( 3 );
		} else if ( modInputSel_int == 7 ) {
			modInputSelectionComboBox.setSelectedIndex( 4 );
		} else {							
			modInputSelectionComboBox.setSelectedIndex( 0 );
		}

		// modulator encoding type
		if ( dataFormatting_int == 0 ) {
			modEncodingComboBox.setSelectedIndex( 1 );
		} else if ( dataFormatting_int == 1 ) {
			modEncodingComboBox.setSelectedIndex( 2 );
		} else if ( dataFormatting_int == 2 ) {
			modEncodingComboBox.setSelectedIndex( 3 );
		} else {							
			modEncodingComboBox.setSelectedIndex( 0 );
		}
	}
	
	
	// ======================================== get the rx loopback bit ========================================
	private void get_creg42()
	{
		// Only bit 0 of creg[42] is shown, as the loopback checkbox.
		if ( ( creg[ 42 ] & 1 ) == 0 ) {
			loopbackCheckBox.setSelected( false );
		} else {
			loopbackCheckBox.setSelected( true );
		}
	}

	
	// ======================================== get the demod center frequency ========================================
	private void getDemodCenterFrequency()
	{
		// Builds the receive centre word from creg[79..82] in an int, so it is signed. 0x10000000
		// gives 268435456 × 160e6 / 2^32 = 10000000 Hz.
		int cf = creg[ 82 ] & 0x00000000FF;
		cf = ( cf << 8 ) | ( creg[ 81 ] & 0x00000000FF );
		cf = ( cf << 8 ) | ( creg[ 80 ] & 0x00000000FF );
		cf = ( cf << 8 ) | ( creg[ 79 ] & 0x00000000FF );
			
		double centerFrequency_double = cf * ( inputSamplingRate_double / Math.pow( 2, 32 ) );
				
		demodCenterFrequencyTextfield.setText( df.format( centerFrequency_double ) );
	}
	

	// ======================================== get the AGC response time ========================================
	private void get_creg83()
	{
		// Shows bits 0–4, so values up to 31 can appear even though set_creg83 accepts only 0 to
		// 14.
		int agcResponse = creg[ 83 ] & 31;
		agcResponseTimeTextfield.setText( "" + agcResponse );
	}

	
	// ======================================== get the demod symbol rate ========================================
	private void getDemodSymbolRate()
	{
		// Receive symbol-rate word from creg[84..87] in an int, scaled by 160e6 / 2^32. 0x10000000
		// gives 10000000 symbols per second.
		int sr = ( creg[ 87 ] & 0x000000FF ); 
		sr = ( sr << 8 ) | ( creg[ 86 ] & 0x000000FF );
		sr = ( sr << 8 ) | ( creg[ 85 ] & 0x000000FF );
		sr = ( sr << 8 ) | ( creg[ 84 ] & 0x000000FF );
		demodSymbolRate_double = sr * ( inputSamplingRate_double / Math.pow( 2, 32 ) );
				
		demodSymbolRateTextfield.setText( df.format( demodSymbolRate_double ) );
	}
	

	// ======================================== get the demod modulation index========================================
	private void getDemodModulationIndex()
	{
		// Same 1/4096 scaling as the transmit index, read from creg[91..92].
		double modIndex_double;
		int modIndex_int = creg[ 92 ] & 0x000000FF ;
		modIndex_int = ( ( modIndex_int << 8 ) | creg[ 91 ] ) & 0x0000FFFF ;

		modIndex_double = modIndex_int / Math.pow( 2, 12 );
		
		rxModulationIndexTextfield.setText( df.format( modIndex_double ) );
	}

	
	// ======================================== get the demod modulation/detect sync word ========================================
	private void get_creg90()
	{
		// Decodes creg[90]: bits 0–3 modulation code (combo index = code + 1) and bit 4 detect
		// sync word.
		int reg_int = creg[ 90 ];
		
		// Code 7 gives index 8, the "-" entry. Codes 9 to 15 fall outside the list and select
		// index 0.
		int modulation_int = ( reg_int & 15 ) + 1;
		int detectSync_int = ( reg_int >> 4 ) & 1;
		
		// populate demodulation combo box
		if ( modulation_int >= 0 && modulation_int < demodulationComboBox.getItemCount() ) {
			demodulationComboBox.setSelectedIndex( modulation_int );
		} else {							
			demodulationComboBox.setSelectedIndex( 0 );
		}

		// show detect sync word checkbox
		if ( modulation_int == 6 || modulation_int == 7 ) {
			
			// Binary framing enabled in STS
			if ( ( sreg[ 19 ] & 4 ) != 0 ) {
				detectSyncWordCheckBox.setVisible( false );
			} else {
				detectSyncWordCheckBox.setVisible( true );
			}
		} else {
			detectSyncWordCheckBox.setVisible( false );
		}

		// set detect sync word checkbox
		if ( detectSync_int == 0 ) {
			detectSyncWordCheckBox.setSelected( false );
		} else {
			detectSyncWordCheckBox.setSelected( true );
		}
	}
	

	// ======================================== get the demod setup ========================================
	private void get_creg93()
	{
		// Decodes creg[93]: bit 0 spectrum inversion, bit 1 AFC, bits 5–7 format. Format codes 0–2
		// show as items 1–3 and other codes as "Undefined"; bit 4 is not shown because set_creg93
		// derives it.
		int dataFormatting_int = ( creg[ 93 ] >> 5 ) & 7;
		
		// demodulation spectrum inversion
		if ( ( creg[ 93 ] & 1 ) == 0 ) {
			demodSpectrumInversionCheckBox.setSelected( false );
		} else {
			demodSpectrumInversionCheckBox.setSelected( true );
		}

		// demodulation AFC enable
		if ( ( creg[ 93 ] & 2 ) == 0 ) {
			demodAFCenableCheckBox.setSelected( false );
		} else {
			demodAFCenableCheckBox.setSelected( true );
		}

		// demodulation encoding type
		if ( dataFormatting_int == 0 ) {
			demodEncodingComboBox.setSelectedIndex( 1 );
		} else if ( dataFormatting_int == 1 ) {
			demodEncodingComboBox.setSelectedIndex( 2 );
		} else if ( dataFormatting_int == 2 ) {
			demodEncodingComboBox.setSelectedIndex( 3 );
		} else {							
			demodEncodingComboBox.setSelectedIndex( 0 );
		}
	}
	
	
	// ======================================== get the bypass bits ========================================
	private void get_creg94()
	{
		// Bit 5 of creg[94] drives the bypass checkbox and bit 4 drives the flipped-header
		// checkbox.
		int db1 = ( creg[ 94 ] >> 5 ) & 1;
		int db2 = ( creg[ 94 ] >> 4 ) & 1;
		
		if ( db1 == 0 ) {
			demodBypassCheckbox1.setSelected( false );
		} else {
			demodBypassCheckbox1.setSelected( true );
		}
		
		if ( db2 == 0 ) {
			demodBypassCheckbox2.setSelected( false );
		} else {
			demodBypassCheckbox2.setSelected( true );
		}
	}
	
	
	// ======================================== get tx/rx enable FEC bits========================================
	private void get_creg47()
	{
		int reg_int = creg[ 47 ];
		
		// Bit 0 of creg[47] is transmit FEC and bit 1 is receive FEC.
		if ( ( creg[ 47 ] & 1 ) == 0 ) {
			txFecEnableCheckBox.setSelected( false );
		} else {
			txFecEnableCheckBox.setSelected( true );
		}
		
		if ( ( creg[ 47 ] & 2 ) == 0 ) {
			rxFecEnableCheckBox.setSelected( false );
		} else {
			rxFecEnableCheckBox.setSelected( true );
		}
	}

	
	// ======================================== get the TC encoder type ========================================
	private void getTCencoder()
	{
		// Binary framing disabled
		if ( ( sreg[ 19 ] & 4 ) == 0 ) {
			// convolutional FEC encoder
			convFECpanel.setVisible( true );
			// With sreg[19] bit 2 clear, the convolutional encoder panel is shown and the turbo
			// panel hidden, and the turbo selector keeps its previous index.
			TCencoderPanel.setVisible( false );

		// Binary framing enabled
		} else if ( ( sreg[ 19 ] & 4 ) == 4 ) {
			// TC encoder
			convFECpanel.setVisible( false );
			// With bit 2 set, the turbo panel replaces the convolutional one and its index comes
			// from bits 0–2 of creg[96], which covers all eight rate items.
			TCencoderPanel.setVisible( true );
			TCencoderComboBox.setSelectedIndex( creg[ 96 ] & 7 );
			TCencoderComboBox.setEnabled( true );
		} else {
			// TC encoder
			TCencoderPanel.setVisible( true );
		}
	}
		
	
	// ======================================== get the TC decoder type ========================================
	private void getTCdecoder()
	{
		// Binary framing disabled
		if ( ( sreg[ 19 ] & 4 ) == 0 ) {
			
			// Viterbi decoder panel
			ViterbiDecoderPanel.setVisible( true );
			// Same choice for the receive side: Viterbi panel when bit 2 of sreg[19] is clear,
			// turbo decoder panel when it is set.
			TCdecoderPanel.setVisible( false );

		// Binary framing enabled
		} else if ( ( sreg[ 19 ] & 4 ) == 4 ) {
			// Viterbi decoder panel
			ViterbiDecoderPanel.setVisible( false );

			// TC decoder
			TCdecoderPanel.setVisible( true );
			// The turbo decoder index comes from bits 0–2 of creg[100].
			TCdecoderComboBox.setSelectedIndex( creg[ 100 ] & 7 );
			TCdecoderComboBox.setEnabled( true );
		} else {
			// TC decoder
			TCdecoderPanel.setVisible( true );
		}
	}

	/**
	 * Keeps only bits 1–5 of the local creg[44], then decodes bits 1–4 as the type code and bit 5
	 * as differential encoding. For example, 0x1E gives type 15, which is index 11, with
	 * differential off. Codes 0 and 6 to 9 show "Undefined".
	 */
	private void getConvFECencoder() {
		creg[44] = creg[44] & 0x3E;
		int enc_type = ((creg[44] >> 1) & 0xF);
		int enc_diff = ((creg[44] >> 5) & 0x1);

		if (enc_type == 1) {
			encoderTypeSelComboBox.setSelectedIndex(1);
		} else if (enc_type == 2) {
			encoderTypeSelComboBox.setSelectedIndex(2);
		} else if (enc_type == 3) {
			encoderTypeSelComboBox.setSelectedIndex(3);
		} else if (enc_type == 4) {
			encoderTypeSelComboBox.setSelectedIndex(4);
		} else if (enc_type == 5) {
			encoderTypeSelComboBox.setSelectedIndex(5);
		} else if (enc_type == 10) {
			encoderTypeSelComboBox.setSelectedIndex(6);
		} else if (enc_type == 11) {
			encoderTypeSelComboBox.setSelectedIndex(7);
		} else if (enc_type == 12) {
			encoderTypeSelComboBox.setSelectedIndex(8);
		} else if (enc_type == 13) {
			encoderTypeSelComboBox.setSelectedIndex(9);
		} else if (enc_type == 14) {
			encoderTypeSelComboBox.setSelectedIndex(10);
		} else if (enc_type == 15) {
			encoderTypeSelComboBox.setSelectedIndex(11);
		} else {
			encoderTypeSelComboBox.setSelectedIndex(0);
		}

		if (enc_diff == 0) {
			encoderDifferentialEncodingEnCheckBox.setSelected(false);
		} else {
			encoderDifferentialEncodingEnCheckBox.setSelected(true);
		}
	}

	/**
	 * Same decoding as getConvFECencoder, applied to creg[45] and the Viterbi decoder widgets.
	 */
	private void getConvFECdecoder() {
		creg[45] = creg[45] & 0x3E;
		int dec_type = ((creg[45] >> 1) & 0xF);
		int dec_diff = ((creg[45] >> 5) & 0x1);

		if (dec_type == 1) {
			decoderTypeSelComboBox.setSelectedIndex(1);
		} else if (dec_type == 2) {
			decoderTypeSelComboBox.setSelectedIndex(2);
		} else if (dec_type == 3) {
			decoderTypeSelComboBox.setSelectedIndex(3);
		} else if (dec_type == 4) {
			decoderTypeSelComboBox.setSelectedIndex(4);
		} else if (dec_type == 5) {
			decoderTypeSelComboBox.setSelectedIndex(5);
		} else if (dec_type == 10) {
			decoderTypeSelComboBox.setSelectedIndex(6);
		} else if (dec_type == 11) {
			decoderTypeSelComboBox.setSelectedIndex(7);
		} else if (dec_type == 12) {
			decoderTypeSelComboBox.setSelectedIndex(8);
		} else if (dec_type == 13) {
			decoderTypeSelComboBox.setSelectedIndex(9);
		} else if (dec_type == 14) {
			decoderTypeSelComboBox.setSelectedIndex(10);
		} else if (dec_type == 15) {
			decoderTypeSelComboBox.setSelectedIndex(11);
		} else {
			decoderTypeSelComboBox.setSelectedIndex(0);
		}

		if (dec_diff == 0) {
			decoderDifferentialEncodingEnCheckBox.setSelected(false);
		} else {
			decoderDifferentialEncodingEnCheckBox.setSelected(true);
		}
	}

	/**
	 * Shows creg[113..116] as a dotted decimal address, first register first. format is String's
	 * static method, so the receiver variable does not affect the text.
	 */
	public void getIP2Address() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[113], creg[114], creg[115], creg[116]);
		IP2addressField.setIPAddress(ipAddress);
	}

	/**
	 * Subnet mask from creg[117..120], in the same dotted form.
	 */
	public void getSubnet2Mask() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[117], creg[118], creg[119], creg[120]);
		subnetMask2Field.setIPAddress(ipAddress);
	}

	/**
	 * Gateway from creg[121..124], in the same dotted form.
	 */
	public void getDefaultGateway() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[121], creg[122], creg[123], creg[124]);
		defaultGatewayField.setIPAddress(ipAddress);
	}

	/**
	 * Formats status registers 40 to 45 as six colon-separated hex pairs; it needs a prior status
	 * read to show real values.
	 */
	public void getMacAddr() {
		macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X", sreg[40], sreg[41], sreg[42], sreg[43],
				sreg[44], sreg[45]));
	}

	/**
	 * 32-bit little-endian count from sreg[46..49] held in an int, so counts of 2^31 or more show
	 * as negative numbers.
	 */
	private void getTxWANnbytes() {
		int nbytes = (sreg[49] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[48] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[47] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[46] & 0x000000FF);
		this.txWANnbytesTextField.setText(Integer.toString(nbytes));
	}

	/**
	 * Same decoding for the receive counter in sreg[50..53].
	 */
	private void getRxWANnbytes() {
		int nbytes = (sreg[53] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[52] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[51] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[50] & 0x000000FF);
		this.rxWANnbytesTextField.setText(Integer.toString(nbytes));
	}

	/**
	 * Bits 0, 1 and 2 of creg[145] drive the multicast, directed broadcast and broadcast
	 * checkboxes in that order.
	 */
	public void getIPforwarding() {

		if ((creg[145] & 0x01) == 0x00) {
			IPForwardingCheckBox1.setSelected(false);
		} else {
			IPForwardingCheckBox1.setSelected(true);
		}

		if ((creg[145] & 0x02) == 0x00) {
			IPForwardingCheckBox2.setSelected(false);
		} else {
			IPForwardingCheckBox2.setSelected(true);
		}

		if ((creg[145] & 0x04) == 0x00) {
			IPForwardingCheckBox3.setSelected(false);
		} else {
			IPForwardingCheckBox3.setSelected(true);
		}

	}

	public void getDiffServBandwidthQuota() {

		// Percent = register × 100 / 128; register 26 gives 20.3125, shown as "20.3" by df.
		double bw = creg[140] * 100.0 / 128.0;
		efBandwidthQuotaPctTextField.setText(df.format(bw));
		bw = creg[141] * 100.0 / 128.0;
		af1BandwidthQuotaPctTextField.setText(df.format(bw));
		bw = creg[142] * 100.0 / 128.0;
		af2BandwidthQuotaPctTextField.setText(df.format(bw));
		bw = creg[143] * 100.0 / 128.0;
		af3BandwidthQuotaPctTextField.setText(df.format(bw));
		bw = creg[144] * 100.0 / 128.0;
		af4BandwidthQuotaPctTextField.setText(df.format(bw));

	}

	private void get_creg125() {

		// Only bit 0 of creg[125] is read. setSelected does not fire the checkbox's action
		// listener, so the pool panels keep their current visibility.
		if ((creg[125] & 0x01) == 0x00) {
			dhcpServerEnableCheckBox.setSelected(false);
		} else {
			dhcpServerEnableCheckBox.setSelected(true);
		}

	}

	public void getDhcpServerNaddr() {
		// Pool size shown as the plain decimal value of creg[127].
		dhcpServerNaddrTextField.setText(Integer.toString(creg[127]));
	}

	public void getDhcpServerBaseAddr() {
		String ipAddress = "";
		// Combines the first three octet texts of the LAN2 field with creg[126] as the last octet.
		// For example, LAN2 172.16.1.x and creg[126] = 20 give 172.16.1.20.
		ipAddress = this.IP2addressField.textField1.getText() + "." + this.IP2addressField.textField2.getText() + "."
				+ this.IP2addressField.textField3.getText() + "."
				+ ipAddress.format("%d", creg[126]);
		dhcpServerBaseAddrField.setIPAddress(ipAddress);
		// Locks the three prefix fields so that only the last octet can be edited, matching what
		// setDhcpServerBaseAddr stores.
		dhcpServerBaseAddrField.textField1.setEditable(false);
		dhcpServerBaseAddrField.textField2.setEditable(false);
		dhcpServerBaseAddrField.textField3.setEditable(false);
	}

	private void getDhcpServerLeaseTime() {
		// Lease time is a 32-bit little-endian value from creg[128..131], shown in decimal
		// seconds; values of 2^31 or more appear negative.
		int lt = (creg[131] & 0x000000FF);
		lt = (lt << 8) | (creg[130] & 0x000000FF);
		lt = (lt << 8) | (creg[129] & 0x000000FF);
		lt = (lt << 8) | (creg[128] & 0x000000FF);
		this.dhcpServerLeaseTimeTextField.setText(Integer.toString(lt));

	}

	/**
	 * Router address from creg[132..135], first register first.
	 */
	public void getDhcpServerRouterAddr() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[132], creg[133], creg[134], creg[135]);
		dhcpServerRouterAddrField.setIPAddress(ipAddress);
	}

	/**
	 * DNS address from creg[136..139], first register first.
	 */
	public void getDhcpServerDnsAddr() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[136], creg[137], creg[138], creg[139]);
		dhcpServerDnsAddrField.setIPAddress(ipAddress);
	}

	/**
	 * Rebuilds creg[72] from the two selectors and writes it when it differs from cregt[72]. For
	 * example, IP router input with NRZ-M gives 0x01 | 0x10 = 0x11.
	 */
	private int set_creg72() {

		String reg_hex;
		int val = modInputSelectionComboBox.getSelectedIndex();
		if (val == 1) {
			creg[72] = 0x01;
		} else if (val == 2) {
			creg[72] = 0x03;
		} else if (val == 3) {
			creg[72] = 0x04;
		} else if (val == 4) {
			creg[72] = 0x07;
		} else {
			creg[72] = 0x00;
		}

		// Item index minus one gives the format code. "Undefined" gives -1, which masks to 0x70
		// (code 7) and reads back as "Undefined".
		val = modEncodingComboBox.getSelectedIndex() - 1;
		creg[72] |= (val << 4) & 0x70;

		// send updated value to the slave
		reg_hex = String.format("%02X", creg[72]);

		if (creg[72] != cregt[72]) {
			Comms.setRegister(addressString, "72", reg_hex);
		}

		return (1);
	}

	/**
	 * Turns the requested symbol rate into a power-of-two divider and a synthesizer setting. It
	 * searches id, imx8 and iox8 for the clock closest to rate × 2^ndiv, shows the achieved rate,
	 * and writes registers 48 to 53 where they differ from cregt. It also leaves fclktx set to the
	 * achieved clock for setModCenterFrequency.
	 */
	private int setModSymbolRate() {

		double ndiv_double = 0;
		int id;
		int imx8;
		int iox8;
		double ftx0 = 0;
		double fvco = 0;
		double best_ftx = 0;
		int best_id = 1;
		int best_imx8 = 16;
		int best_iox8 = 16;
		String reg_hex;

		try {
			// Parse failures and any other exception go to the catch at the end, which reports the
			// valid range.
			this.modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();
			// Rates above 40 MS/s are allowed only after confirmation; NO returns 0.
			if (modSymbolRate_double > 40e6) {
				messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
				errorDialogTitle = "Tx symbol rate out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.YES_NO_OPTION);
				if (optionDialogResponse == JOptionPane.NO_OPTION) {
					modSymbolRateTextfield.grabFocus();
					modSymbolRateTextfield.selectAll();
					return (0);
				}
			}

			// The negated form also rejects NaN. Accepted rates satisfy 0 ≤ rate < 80 MS/s (ftxmax
			// / 2).
			if (!(modSymbolRate_double >= 0.0 && modSymbolRate_double < ftxmax / 2.0)) {
				// out of range
				messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax / 2.0 / 1e6 + " MS/s";
				errorDialogTitle = "Symbol rate Error";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
						JOptionPane.ERROR_MESSAGE);
				modSymbolRateTextfield.grabFocus();
				modSymbolRateTextfield.selectAll();
				return (0);
			} else {
				// symbol rate within range
				// compute the ndiv value to approximately set the tx symbol rate
				ndiv_double = Math.floor((Math.log10(ftxmax / modSymbolRate_double)) / (Math.log10(2)));
				// ndiv = floor(log2(160e6 / rate)), clamped to 1..15. For 1 MS/s, log2(160) ≈ 7.32
				// gives ndiv 7; for rate 0 the logarithm is infinite and the clamp gives 15.
				if (ndiv_double < 1) {
					ndiv_double = 1;
				}
				if (ndiv_double > 15) {
					ndiv_double = 15;
				}
				// Target clock = rate × 2^ndiv. For 1 MS/s this is 128 MHz.
				fclktx = modSymbolRate_double * (Math.pow(2.0, ndiv_double));
				best_ftx = 0.0;

				// search for the id, imx8 and iox8 values giving the tx clock closest to fclktx,
				// keeping the VCO frequency between 600 MHz and 1.2 GHz
				for (id = 1; id <= 106; id++) {
					// imx8 and iox8 move in steps of 8 from 16, up to 512 and 1024 respectively.
					for (imx8 = 16; imx8 <= 512; imx8 = imx8 + 8) {
						for (iox8 = 16; iox8 <= 1024; iox8 = iox8 + 8) {
							// Only combinations whose VCO (f160 / id × imx8 / 8) lies in 600 MHz
							// to 1.2 GHz are candidates. For id 1, imx8 must therefore be 32 to
							// 56.
							fvco = (((f160 / id) * imx8) / 8.0);
							if (fvco >= 600.0e6 && fvco <= 1200.0e6) {
								ftx0 = ((f160 / id) * imx8) / iox8;
								// A strict "less than" keeps the earliest of equally close
								// candidates. best_ftx starts at 0, so the first candidate closer
								// than the target's own distance from 0 wins.
								if (Math.abs(fclktx - ftx0) < Math.abs(fclktx - best_ftx)) {
									best_ftx = ftx0;
									best_id = id;
									best_imx8 = imx8;
									best_iox8 = iox8;
									// An exact hit ends the innermost loop, and the checks after
									// each enclosing loop end those too. For 128 MHz the search
									// stops at id 1, imx8 32, iox8 40, because 160e6 × 32 / 40 =
									// 128e6.
									if (fclktx == best_ftx)
										break;
								}
							}
						}
						// For rate 0 the target is 0 and equals the initial best_ftx, so this
						// break fires after the first imx8 pass. The defaults id 1, imx8 16 and
						// iox8 16 are then kept.
						if (fclktx == best_ftx)
							break;
					}
					if (fclktx == best_ftx)
						break;
				}

				// The shown rate becomes achieved clock / 2^ndiv, so the text can differ slightly
				// from what was typed.
				fclktx = best_ftx;
				modSymbolRate_double = fclktx / (Math.pow(2.0, ndiv_double));
				modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
				// Register layout: creg[48] = id; creg[49..50] = imx8 and creg[51..52] = iox8,
				// little-endian; creg[53] = ndiv. The 1 MS/s example stores 1, 0x20, 0, 0x28, 0
				// and 7.
				creg[48] = best_id & 0xFF;
				creg[49] = best_imx8 & 0xFF;
				creg[50] = (best_imx8 >> 8) & 0xFF;
				creg[51] = best_iox8 & 0xFF;
				creg[52] = (best_iox8 >> 8) & 0xFF;
				creg[53] = (int) ndiv_double;

				// send updated values to the slave
				reg_hex = String.format("%02X", creg[48]);
				if (creg[48] != cregt[48])
					Comms.setRegister(addressString, "48", reg_hex);
				reg_hex = String.format("%02X", creg[49]);
				if (creg[49] != cregt[49])
					Comms.setRegister(addressString, "49", reg_hex);
				reg_hex = String.format("%02X", creg[50]);
				if (creg[50] != cregt[50])
					Comms.setRegister(addressString, "50", reg_hex);
				reg_hex = String.format("%02X", creg[51]);
				if (creg[51] != cregt[51])
					Comms.setRegister(addressString, "51", reg_hex);
				reg_hex = String.format("%02X", creg[52]);
				if (creg[52] != cregt[52])
					Comms.setRegister(addressString, "52", reg_hex);
				reg_hex = String.format("%02X", creg[53]);
				if (creg[53] != cregt[53])
					Comms.setRegister(addressString, "53", reg_hex);
			}
			return (1);
		} catch (Exception e) {
			// Reached for text that df cannot parse and for any other exception raised in the try
			// block.
			messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax / 2.0 / 1e6 + " MS/s";
			errorDialogTitle = "Symbol rate invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			modSymbolRateTextfield.grabFocus();
			modSymbolRateTextfield.selectAll();
			return (0);
		}
	}

	/**
	 * Parses the transmit modulation index, rounds it to the nearest 1/4096, shows the rounded
	 * value and stores the 16-bit word in creg[73..74]. Only changed bytes are sent.
	 */
	private int setModulationIndex() {

		double modIndex_double;
		long reg_long;
		String reg_hex;

		try {
			modIndex_double = df.parse(txModulationIndexTextfield.getText()).doubleValue();
			// Values of 8 or more need confirmation; negative values pass the check.
			if (modIndex_double >= 8.0) {
				messageToBeDisplayedRaw = "Maximum modulation index is 7.9. Continue?";
				errorDialogTitle = "Modulation index out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.YES_NO_OPTION);
				if (optionDialogResponse == JOptionPane.NO_OPTION) {
					txModulationIndexTextfield.grabFocus();
					txModulationIndexTextfield.selectAll();
					return (0);
				}
			}
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Error computing the tx modulation index";
			errorDialogTitle = "Tx modulation index invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			txModulationIndexTextfield.grabFocus();
			txModulationIndexTextfield.selectAll();
			return (0);
		}

		// 0.7 × 4096 = 2867.2 rounds to 2867, which reads back as 0.69995 and is shown as "0.7".
		reg_long = Math.round(modIndex_double * Math.pow(2.0, 12.0));
		modIndex_double = reg_long / Math.pow(2.0, 12.0);
		txModulationIndexTextfield.setText(df.format(modIndex_double));

		// 2867 = 0x0B33 gives creg[73] = 0x33 and creg[74] = 0x0B.
		creg[73] = (int) (reg_long & 0xFF);
		creg[74] = (int) ((reg_long >> 8) & 0xFF);

		// send the updated values to the slave
		reg_hex = String.format("%02X", creg[73]);
		if (creg[73] != cregt[73]) {
			Comms.setRegister(addressString, "73", reg_hex);
		}

		reg_hex = String.format("%02X", creg[74]);
		if (creg[74] != cregt[74]) {
			Comms.setRegister(addressString, "74", reg_hex);
		}

		return (1);
	}

	/**
	 * Packs the modulation code (item index − 1), spectrum inversion (bit 4) and sync insertion
	 * (bit 5) into creg[71]. For example, index 7 with inversion gives 0x06 | 0x10 = 0x16. The
	 * byte is sent only when it differs from cregt[71].
	 */
	private int set_creg71() {
		String reg_hex;
		int reg_int;
		int modulation_int;
		// Check which modulation scheme is selected
		modulation_int = modulationComboBox.getSelectedIndex();
		// "undefined" has no register code. The method focuses the selector and returns 0 without
		// a message, which stops the store chain.
		if (modulation_int == 0) { // modulation scheme not valid
			modulationComboBox.grabFocus();
			return (0);
		}

		reg_int = ((modulation_int & 0x0F) - 1);
		if (modSpectrumInversionCheckBox.isSelected()) {
			reg_int |= 0x10;
		} else {
			reg_int &= ~0x10;
		}

		if (insertSyncWordCheckBox.isSelected()) {
			reg_int |= 0x20;
		} else {
			reg_int &= ~0x20;
		}

		// The whole byte is replaced, so bits 6 and 7 end up clear.
		creg[71] = reg_int;

		// send updated values to the slave
		reg_hex = String.format("%02X", creg[71]);
		if (creg[71] != cregt[71]) {
			Comms.setRegister(addressString, "71", reg_hex);
		}

		return (1);
	}


    /**
     * Parses the transmit centre offset, warns outside ±fclktx / 10, rounds it to a 32-bit word of
     * fclktx / 2^32 steps and stores it in creg[75..78]. It depends on fclktx, which
     * setModSymbolRate sets earlier in the store chain.
     */
    private int setModCenterFrequency() {

        //First convert text to a number.
        try {
            modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();
            //Give a warning if the input is outside the recommended frequency range
            if ((modCenterFrequency_double < -(fclktx/10)) || (modCenterFrequency_double > (fclktx/10)) ) {
                /* Show warning message only if "if statement" is TRUE */
                messageToBeDisplayedRaw = "The recommended output center frequency is +/- (processing clock / 10). " +
                        "Would you still like to continue?";
                errorDialogTitle = "Center frequency warning";
                //  Message dialog is displayed and result saved in an integer variable (option dialog response)
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                // If 'No' is selected, return to the textfield so a new value can be inputed
                if (optionDialogResponse == JOptionPane.NO_OPTION ) {
                    modCenterFrequencyTextfield.grabFocus();
                    modCenterFrequencyTextfield.selectAll();
                    return 0;
                }
            }
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modCenterFrequencyTextfield.grabFocus();
            modCenterFrequencyTextfield.selectAll();
            return 0;
        }
        //Round to exact corresponding register value
        long reg_long = Math.round( (modCenterFrequency_double / fclktx) * Math.pow(2, 32) );
        modCenterFrequency_double = reg_long * ( fclktx / Math.pow(2, 32) );
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
        // The shifts on the negative long keep its two's-complement form, so -1 would become four
        // 0xFF bytes; the stored word reads back negative in getModCenterFrequency.
        creg[75] = (int) (reg_long & 0xFF);
        creg[76] = (int) ((reg_long >> 8) & 0xFF);
        creg[77] = (int) ((reg_long >> 16) & 0xFF);
        creg[78] = (int) ((reg_long >> 24) & 0xFF);

        String reg_hex = String.format("%02X", creg[75]);
        if (creg[75] != cregt[75]) { Comms.setRegister(addressString, "75", reg_hex); }
        reg_hex = String.format("%02X", creg[76]);
        if (creg[76] != cregt[76]) { Comms.setRegister(addressString, "76", reg_hex); }
        reg_hex = String.format("%02X", creg[77]);
        if (creg[77] != cregt[77]) { Comms.setRegister(addressString, "77", reg_hex); }
        reg_hex = String.format("%02X", creg[78]);
        if (creg[78] != cregt[78]) { Comms.setRegister(addressString, "78", reg_hex); }
        return 1;   //success
    }

    private int setSignalAmplitude() {
        //Set amplitude of the DDS signal in the appropriate registers
        try {
            // Non-numeric text goes to the catch below; values outside 0 to 65535 get the range
            // message.
            int signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());
            if ((signalAmplitude_int >= 0) && (signalAmplitude_int <= 65535)) {
                // 65535 gives creg[67] = 0xFF and creg[68] = 0xFF; each byte is sent only when it
                // differs from cregt.
                creg[67] = signalAmplitude_int & 0xFF;
                creg[68] = (signalAmplitude_int >> 8) & 0xFF;
                //send changes to the board
                String reg_hex = String.format("%02X", creg[67]);
                if (creg[67] != cregt[67]) { Comms.setRegister(addressString, "67", reg_hex); }
                reg_hex = String.format("%02X", creg[68]);
                if (creg[68] != cregt[68]) { Comms.setRegister(addressString, "68", reg_hex); }
                return 1;
            } else {
                messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }
        }
        catch (Exception e) {
            //on an invalid input give an error message, re-focus textfield and return
            messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus();
            modSignalAmplitudeTextfield.selectAll();
            return 0;
        }
    }

    private int setNoiseAmplitude() {
        //Set amplitude of the Noise generated in the appropriate registers
        try {
            // Same handling as the signal amplitude, into creg[69] (low) and creg[70] (high).
            int noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
            if ((noiseAmplitude_int >= 0) && (noiseAmplitude_int <= 65535)) {
                creg[69] = noiseAmplitude_int & 0xFF;
                creg[70] = (noiseAmplitude_int >> 8) & 0xFF;
                //send changes to the board
                String reg_hex = String.format("%02X", creg[69]);
                if (creg[69] != cregt[69]) { Comms.setRegister(addressString, "69", reg_hex); }
                reg_hex = String.format("%02X", creg[70]);
                if (creg[70] != cregt[70]) { Comms.setRegister(addressString, "70", reg_hex); }
                return 1;
            } else {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
                return 0;
            }
        }
        catch (Exception e) {
            //on an invalid input give an error message, re-focus textfield and return
            messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus();
            noiseAmplitudeTextfield.selectAll();
            return 0;
        }
    }

    private int set_creg42() {
        int val = 0; //Base value
        if (loopbackCheckBox.isSelected() ) {
            val |= (1 << 0);  //SET bit 0
        } else {
            val &= ~(1);   //CLEAR bit 0
        }
        // creg[42] is rebuilt from 0, so every bit except the loopback bit ends up clear.
        creg[42] = val;
        String reg_hex = String.format("%02X", creg[42]);
        if (creg[42] != cregt[42]) { Comms.setRegister(addressString, "42", reg_hex); }
        return 1;   //success
    }

    private int set_creg83() {
        // A non-integer entry is treated as out of range and shows the range dialog.
        int agcResponseTime;
        try {
            agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());    //parse int
        } catch (NumberFormatException e) {
            agcResponseTime = -1;
        }
        // Accepted values fit in five bits; 14 gives 0x0E, sent only when it differs from
        // cregt[83].
        if ((agcResponseTime >= 0) && (agcResponseTime <= 14)) {
            creg[83] = agcResponseTime & 0x1F;
            //send values to the board
            String reg_hex = String.format("%02X", creg[83]);
            if (creg[83] != cregt[83]) { Comms.setRegister(addressString, "83", reg_hex); }
            return 1;   //success
        } else {
            messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
            errorDialogTitle = "AGC response time out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            agcResponseTimeTextfield.grabFocus();
            agcResponseTimeTextfield.selectAll();
            return 0;   //this is a failure mode
        }
    }

    /**
     * Parses the receive centre frequency and rounds it to 160e6 / 2^32 steps (about 0.037 Hz). It
     * stores the word in creg[79..82] without any range warning. For example, 10 MHz gives
     * 0x10000000, so creg[82] = 0x10 and the other three bytes are 0.
     */
    private int setDemodCenterFrequency() {
        //First convert text to a number.
        double centerFrequency_double;
        try {
            centerFrequency_double = df.parse(demodCenterFrequencyTextfield.getText()).doubleValue();
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the demod center frequency";
            errorDialogTitle = "Demod center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodCenterFrequencyTextfield.grabFocus();
            demodCenterFrequencyTextfield.selectAll();
            return 0;
        }
        //Re-write with limited decimal points
        long reg_long = Math.round((centerFrequency_double / inputSamplingRate_double) * Math.pow(2, 32));
        // The shown value is the rounded register value converted back to Hz.
        centerFrequency_double = reg_long * ( inputSamplingRate_double / Math.pow(2, 32) );
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
        creg[79] = (int) (reg_long & 0xFF);
        creg[80] = (int) ((reg_long >> 8) & 0xFF);
        creg[81] = (int) ((reg_long >> 16) & 0xFF);
        creg[82] = (int) ((reg_long >> 24) & 0xFF);

        String reg_hex = String.format("%02X", creg[79]);
        if (creg[79] != cregt[79]) { Comms.setRegister(addressString, "79", reg_hex); }
        reg_hex = String.format("%02X", creg[80]);
        if (creg[80] != cregt[80]) { Comms.setRegister(addressString, "80", reg_hex); }
        reg_hex = String.format("%02X", creg[81]);
        if (creg[81] != cregt[81]) { Comms.setRegister(addressString, "81", reg_hex); }
        reg_hex = String.format("%02X", creg[82]);
        if (creg[82] != cregt[82]) { Comms.setRegister(addressString, "82", reg_hex); }
        return 1;   //success
    }

    private int set_creg93() {
        if (demodSpectrumInversionCheckBox.isSelected() ) {
            creg[93] |= (1 << 0);   //SET bit
        } else {
            creg[93] &= ~(1 << 0);  //CLEAR bit
        }
        if (demodAFCenableCheckBox.isSelected() ) {
            creg[93] |= (1 << 1);   //SET bit
        } else {
            creg[93] &= ~(1 << 1);  //CLEAR bit
        }
        //Set bit 4 when the rx modulation index registers hold exactly 0.5
        if ((creg[91] == 0) && (creg[92] == 8)) {
            // Bit 4 comes from the receive modulation index bytes stored earlier in the chain, not
            // from a widget.
            creg[93] |= (1 << 4);   //SET bit
        } else {
            creg[93] &= ~(1 << 4);  //CLEAR bit
        }
        // The item index minus one goes into bits 5–7; "Undefined" gives -1, which masks to 7.
        // Bits 2 and 3 are kept as they were.
        int val = demodEncodingComboBox.getSelectedIndex() - 1;  //bits 5,6,7
        creg[93] &= ~(7 << 5);     //Clear bits 5,6,7
        creg[93] |= ((val & 7) << 5);   //Set bits 5,6,7 based on choice

        String reg_hex = String.format("%02X", creg[93]);
        if (creg[93] != cregt[93]) { Comms.setRegister(addressString, "93", reg_hex); }
        return 1;
    }

    /**
     * Parses the receive symbol rate, warns above 40 MS/s, stores its 32-bit word in creg[84..87],
     * and derives the CIC ratio in creg[88..89]. Only changed bytes are sent.
     */
    private int setDemodSymbolRate() {
        //First convert text to a number.
        try {
            demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText()).doubleValue();
            //Give a warning if the rate is too fast
            if (demodSymbolRate_double > 40e6) {
                /* Show warning message only if "if statement" is TRUE */
                messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
                errorDialogTitle = "Rx symbol rate out of range";
                //  Message dialog is displayed and result saved in an integer variable (option dialog response)
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                // If 'No' is selected, return to the textfield so a new value can be inputed
                if (optionDialogResponse == JOptionPane.NO_OPTION ) {
                    demodSymbolRateTextfield.grabFocus();
                    demodSymbolRateTextfield.selectAll();
                    return 0;
                }
            }
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodSymbolRateTextfield.grabFocus();
            demodSymbolRateTextfield.selectAll();
            return 0;
        }
        //Re-write with limited decimal points
        int reg_int = (int) Math.round( (demodSymbolRate_double * Math.pow(2, 32)) / inputSamplingRate_double);
        // The word is converted back through its unsigned value, so the display matches the stored
        // bytes. 10 MS/s gives word 0x10000000 and displays exactly 10000000.
        demodSymbolRate_double = (reg_int & 0xFFFFFFFFL) * ( inputSamplingRate_double / Math.pow(2, 32) );
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
        // Little-endian split: for 0x10000000, creg[84..86] = 0 and creg[87] = 0x10.
        creg[84] = reg_int & 0xFF;
        creg[85] = (reg_int >> 8) & 0xFF;
        creg[86] = (reg_int >> 16) & 0xFF;
        creg[87] = (reg_int >> 24) & 0xFF;
        //CIC rate: input sampling rate / (8 * symbol rate)
        long cicInterpR = Math.round(inputSamplingRate_double / (8 * demodSymbolRate_double));
        // Ratio = round(160e6 / (8 × rate)). 10 MS/s gives 2, while 50 MS/s gives round(0.4) = 0,
        // which is raised to 1 here.
        if (cicInterpR == 0) { cicInterpR = 1; }    //minimum for rate is 1
        // The ratio is stored little-endian in creg[88..89]; bits above 15 are dropped by the
        // masks.
        creg[88] = (int) (cicInterpR & 0xFF);
        creg[89] = (int) ((cicInterpR >> 8) & 0xFF);
        //now send to the board
        String reg_hex = String.format("%02X", creg[84]);
        if (creg[84] != cregt[84]) { Comms.setRegister(addressString, "84", reg_hex); }
        reg_hex = String.format("%02X", creg[85]);
        if (creg[85] != cregt[85]) { Comms.setRegister(addressString, "85", reg_hex); }
        reg_hex = String.format("%02X", creg[86]);
        if (creg[86] != cregt[86]) { Comms.setRegister(addressString, "86", reg_hex); }
        reg_hex = String.format("%02X", creg[87]);
        if (creg[87] != cregt[87]) { Comms.setRegister(addressString, "87", reg_hex); }
        reg_hex = String.format("%02X", creg[88]);
        if (creg[88] != cregt[88]) { Comms.setRegister(addressString, "88", reg_hex); }
        reg_hex = String.format("%02X", creg[89]);
        if (creg[89] != cregt[89]) { Comms.setRegister(addressString, "89", reg_hex); }
        return 1;
    }

    /**
     * Same parsing, warning and 1/4096 rounding as setModulationIndex, stored in creg[91..92].
     * set_creg93 later reads those bytes.
     */
    private int setDemodModulationIndex() {
        //First convert text to a number.
        double modIndex_double;
        try {
            modIndex_double = df.parse(rxModulationIndexTextfield.getText()).doubleValue();
            //Give a warning if the index is too high
            if (modIndex_double >= 8) {
                /* Show warning message only if "if statement" is TRUE */
                messageToBeDisplayedRaw = "Maximum modulation index is 7.9. Continue?";
                errorDialogTitle = "Modulation index out of range";
                //  Message dialog is displayed and result saved in an integer variable (option dialog response)
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                // If 'No' is selected, return to the textfield so a new value can be inputed
                if (optionDialogResponse == JOptionPane.NO_OPTION ) {
                    rxModulationIndexTextfield.grabFocus();
                    rxModulationIndexTextfield.selectAll();
                    return 0;
                }
            }
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the rx modulation index";
            errorDialogTitle = "Rx modulation index invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            rxModulationIndexTextfield.grabFocus();
            rxModulationIndexTextfield.selectAll();
            return 0;
        }
        //Re-write with limited decimal points
        long reg_long = Math.round( modIndex_double * Math.pow(2, 12) );
        // For 0.5 the word is 2048, giving creg[91] = 0 and creg[92] = 8, the pattern that sets
        // bit 4 in set_creg93.
        modIndex_double = reg_long / Math.pow(2, 12);
        rxModulationIndexTextfield.setText(df.format(modIndex_double));
        creg[91] = (int) (reg_long & 0xFF);
        creg[92] = (int) ((reg_long >> 8) & 0xFF);
        String reg_hex = String.format("%02X", creg[91]);
        if (creg[91] != cregt[91]) { Comms.setRegister(addressString, "91", reg_hex); }
        reg_hex = String.format("%02X", creg[92]);
        if (creg[92] != cregt[92]) { Comms.setRegister(addressString, "92", reg_hex); }
        return 1;
    }

    private int set_creg90() {
        int modulation_int = demodulationComboBox.getSelectedIndex();
        // Index 0 ("undefined") and index 8 ("-") ask for confirmation. NO returns 0, while YES
        // continues with that index.
        if ((modulation_int == 0)||(modulation_int == 8)||(modulation_int > demodulationComboBox.getItemCount())) { 
            messageToBeDisplayedRaw = "This demodulation type is not currently supported. Continue?";
            errorDialogTitle = "Non-supported demodulation type";
            //  Message dialog is displayed and result saved in an integer variable (option dialog response)
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            // If 'No' is selected, return to the selection box so a new value can be chosen
            if (optionDialogResponse == JOptionPane.NO_OPTION ) {
                demodulationComboBox.grabFocus();
                return 0;
            }
        }
        //now set values accordingly
        int reg_int = modulation_int - 1;   //offset by -1 from the list index
        // Code = index − 1 in bits 0–3, so a confirmed index 0 stores 15 and index 8 stores 7.
        reg_int &= 15;    //Maintain bits 0-3
        if (detectSyncWordCheckBox.isSelected() ) {
            reg_int |= (1 << 4);   //SET bit
        } else {
            reg_int &= ~(1 << 4);  //CLEAR bit
        }
        // Bits 5–7 end up clear because the byte is rebuilt from the index and the sync bit.
        creg[90] = reg_int;
        //Send output values
        String reg_hex = String.format("%02X", creg[90]);
        if (creg[90] != cregt[90]) { Comms.setRegister(addressString, "90", reg_hex); }
        return 1;
    }

    private int set_creg94() {
        // Only bits 5 and 4 change; the other bits of creg[94] are kept as loaded.
        if (demodBypassCheckbox1.isSelected() ) {
            creg[94] |= (1 << 5);   //SET bit
        } else {
            creg[94] &= ~(1 << 5);  //CLEAR bit
        }
        if (demodBypassCheckbox2.isSelected() ) {
            creg[94] |= (1 << 4);   //SET bit
        } else {
            creg[94] &= ~(1 << 4);  //CLEAR bit
        }

        //Send values to the board
        String reg_hex = String.format("%02X", creg[94]);
        if (creg[94] != cregt[94]) { Comms.setRegister(addressString, "94", reg_hex); }
        return 1;
    }

    private int set_creg47() {
        // Only bits 0 and 1 change; the other bits of creg[47] are kept.
        if (txFecEnableCheckBox.isSelected() ) {
            creg[47] |= (1 << 0);   //SET bit
        } else {
            creg[47] &= ~(1 << 0);  //CLEAR bit
        }
        if (rxFecEnableCheckBox.isSelected() ) {
            creg[47] |= (1 << 1);   //SET bit
        } else {
            creg[47] &= ~(1 << 1);  //CLEAR bit
        }

        //Send values to the board
        String reg_hex = String.format("%02X", creg[47]);
        if (creg[47] != cregt[47]) { Comms.setRegister(addressString, "47", reg_hex); }
        return 1;
    }

    /**
     * Stores the turbo encoder item index in creg[96] and three fixed bytes per item in creg[95],
     * creg[97] and creg[98]. It sends all four registers without comparing them with cregt,
     * whichever FEC panel is visible.
     */
    private int setTCencoder() {
        int td = TCencoderComboBox.getSelectedIndex();

        creg[96] = (td & 7);
        // Fixed register values for each encoder selection
        if (td == 0) {
            // Each branch holds the fixed byte triple for one item; indexes 0 to 7 cover every
            // item, so each selection assigns all three bytes.
            creg[95] = 250; creg[97] = 112; creg[98] = 23;
        } else if (td == 1) {
            creg[95] = 250; creg[97] = 160; creg[98] = 15;
        } else if (td == 2) {
            creg[95] = 250; creg[97] = 184; creg[98] = 11;
        } else if (td == 3) {
            creg[95] = 249; creg[97] = 96; creg[98] = 10;
        } else if (td == 4) {
            creg[95] = 250; creg[97] = 196; creg[98] = 9;
        } else if (td == 5) {
            creg[95] = 250; creg[97] = 96; creg[98] = 9;
        } else if (td == 6) {
            creg[95] = 252; creg[97] = 48; creg[98] = 9;
        } else if (td == 7) {
            creg[95] = 245; creg[97] = 192; creg[98] = 8;
        }
        String reg_hex = String.format("%02X", creg[95]);
        Comms.setRegister(addressString, "95", reg_hex);
        reg_hex = String.format("%02X",creg[96]);
        Comms.setRegister(addressString, "96", reg_hex);
        reg_hex = String.format("%02X", creg[97]);
        Comms.setRegister(addressString, "97", reg_hex);
        reg_hex = String.format("%02X", creg[98]);
        Comms.setRegister(addressString, "98", reg_hex);
        return 1;
    }

    /**
     * Same per-item byte table as the encoder, into creg[99], creg[101] and creg[102], with the
     * index in creg[100] and creg[103] fixed at 7. All five registers are sent without comparing
     * them with cregt.
     */
    private int setTCdecoder()
    {
        int td = TCdecoderComboBox.getSelectedIndex();
        creg[100] = td & 0x07;
        if (td == 0)
        {
            creg[99] = 250;
            creg[101] = 112;
            creg[102] = 23;
        }
        else if (td == 1)
        {
            creg[99] = 250;
            creg[101] = 160;
            creg[102] = 15;
        }
        else if (td == 2)
        {
            creg[99] = 250;
            creg[101] = 184;
            creg[102] = 11;
        }
        else if (td == 3)
        {
            creg[99] = 249;
            creg[101] = 96;
            creg[102] = 10;
        }
        else if (td == 4)
        {
            creg[99] = 250;
            creg[101] = 196;
            creg[102] = 9;
        }
        else if (td == 5)
        {
            creg[99] = 250;
            creg[101] = 96;
            creg[102] = 9;
        }
        else if (td == 6)
        {
            creg[99] = 252;
            creg[101] = 48;
            creg[102] = 9;
        }
        else if (td == 7)
        {
            creg[99] = 245;
            creg[101] = 192;
            creg[102] = 8;
        }
        creg[103] = 7;

        // Register numbers above 99 are sent as three-character decimal strings, such as "100".
        String reg_a = "99";
        int reg_v = creg[99];
        String reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "100";
        reg_v = creg[100];
        reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "101";
        reg_v = creg[101];
        reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "102";
        reg_v = creg[102];
        reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "103";
        reg_v = creg[103];
        reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        return 1;
    }

    /**
     * Maps the encoder item to its type code in bits 1–4 of creg[44] and sets bit 5 from the
     * differential checkbox. The byte is sent only when it differs from cregt[44]. For example,
     * index 6 stores 0x14, which is type 10.
     */
    private int setConvFECencoder()
    {
        int index = encoderTypeSelComboBox.getSelectedIndex();
        if (index == 0)
        {
            errorDialogTitle = "Undefined convolutional encoder type";
            messageToBeDisplayedRaw = "Would you still like to continue?";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            // 1 is the value of JOptionPane.NO_OPTION. With YES or a closed prompt, "Undefined"
            // continues and the type bits stay as they were.
            if (optionDialogResponse == 1)
            {
                encoderTypeSelComboBox.grabFocus();
                return 0;
            }

        }
        else if (index == 1)
        {
            // 0xFFFFFFE1 clears bits 1–4 only, so bit 0 and bit 5 survive until the differential
            // step below.
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x02;
        }
        else if (index == 2)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x04;
        }
        else if (index == 3)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x06;
        }
        else if (index == 4)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x08;
        }
        else if (index == 5)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x0A;
        }
        else if (index == 6)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            // From index 6 on, the stored codes jump to 10 to 15 (0x14 to 0x1E), matching the
            // decoding in getConvFECencoder.
            creg[44] |= 0x14;
        }
        else if (index == 7)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x16;
        }
        else if (index == 8)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x18;
        }
        else if (index == 9)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x1A;
        }
        else if (index == 10)
        {
            creg[44] &= 0xFFFFFFE1;
            creg[44] |= 0x1C;
        }
        else if (index == 11)
        {
            creg[44] &= 0xFFFFFFE1;
            creg[44] |= 0x1E;
        }

        // Bit 5 is set or cleared here after the type bits, so it holds for every item, including
        // "Undefined".
        if (encoderDifferentialEncodingEnCheckBox.isSelected())
            creg[44] |= 0x20;
        else
            creg[44] &= 0xFFFFFFDF;     // clear bit 5

        String reg_a = "44";
        int reg_v = creg[44];
        String reg_m = String.format("%02X", reg_v);
        if (creg[44] != cregt[44])
            Comms.setRegister(addressString, reg_a, reg_m);

        return 1;
    }

    /**
     * Same mapping and prompt as setConvFECencoder, applied to creg[45] and the Viterbi decoder
     * widgets.
     */
    private int setConvFECdecoder()
    {
        int index = decoderTypeSelComboBox.getSelectedIndex();
        if (index == 0)
        {
            errorDialogTitle = "Undefined convolutional decoder type";
            messageToBeDisplayedRaw = "Would you still like to continue?";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == 1)
            {
                decoderTypeSelComboBox.grabFocus();
                return 0;
            }
        }
        else if (index == 1)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x02;
        }
        else if (index == 2)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x04;
        }
        else if (index == 3)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x06;
        }
        else if (index == 4)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x08;
        }
        else if (index == 5)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x0A;
        }
        else if (index == 6)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x14;
        }
        else if (index == 7)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x16;
        }
        else if (index == 8)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x18;
        }
        else if (index == 9)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x1A;
        }
        else if (index == 10)
        {
            creg[45] &= 0xFFFFFFE1;
            creg[45] |= 0x1C;
        }
        else if (index == 11)
        {
            creg[45] &= 0xFFFFFFE1;
            creg[45] |= 0x1E;
        }

        if (decoderDifferentialEncodingEnCheckBox.isSelected())
            creg[45] |= 0x20;
        else
            creg[45] &= 0xFFFFFFDF;     // clear bit 5

        String reg_a = "45";
        int reg_v = creg[45];
        String reg_m = String.format("%02X", reg_v);
        if (creg[45] != cregt[45])
            Comms.setRegister(addressString, reg_a, reg_m);

        return 1;
    }

    /**
     * Parses the four LAN2 octets, stores them in creg[113..116], and sends each changed byte. A
     * non-numeric octet returns whatever showAddressFormatError returns for this field.
     */
    private int setIP2Address()
    {
        try
        {

            int ip1 = Integer.parseInt(IP2addressField.getTextField1());
            int ip2 = Integer.parseInt(IP2addressField.getTextField2());
            int ip3 = Integer.parseInt(IP2addressField.getTextField3());
            int ip4 = Integer.parseInt(IP2addressField.getTextField4());

            // The octets are stored as parsed, without a 0–255 check.
            creg[113] = ip1;
            creg[114] = ip2;
            creg[115] = ip3;
            creg[116] = ip4;

            String reg_a = "113";
            int reg_v = creg[113];
            String reg_m = String.format("%02X", reg_v);
            if (creg[113] != cregt[113])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "114";
            reg_v = creg[114];
            reg_m = String.format("%02X", reg_v);
            if (creg[114] != cregt[114])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "115";
            reg_v = creg[115];
            reg_m = String.format("%02X", reg_v);
            if (creg[115] != cregt[115])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "116";
            reg_v = creg[116];
            reg_m = String.format("%02X", reg_v);
            if (creg[116] != cregt[116])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;

        }
        catch (NumberFormatException ex)
        {
            return showAddressFormatError("LAN2 IP address");
        }
    }


    /**
     * Same as setIP2Address for the subnet mask in creg[117..120].
     */
    private int setSubnet2Mask()
    {
        try
        {

            int mask1 = Integer.parseInt(subnetMask2Field.getTextField1());
            int mask2 = Integer.parseInt(subnetMask2Field.getTextField2());
            int mask3 = Integer.parseInt(subnetMask2Field.getTextField3());
            int mask4 = Integer.parseInt(subnetMask2Field.getTextField4());

            creg[117] = mask1;
            creg[118] = mask2;
            creg[119] = mask3;
            creg[120] = mask4;

            String reg_a = "117";
            int reg_v = creg[117];
            String reg_m = String.format("%02X", reg_v);
            if (creg[117] != cregt[117])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "118";
            reg_v = creg[118];
            reg_m = String.format("%02X", reg_v);
            if (creg[118] != cregt[118])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "119";
            reg_v = creg[119];
            reg_m = String.format("%02X", reg_v);
            if (creg[119] != cregt[119])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "120";
            reg_v = creg[120];
            reg_m = String.format("%02X", reg_v);
            if (creg[120] != cregt[120])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return showAddressFormatError("Subnet2 mask");
        }
    }

    /**
     * Same as setIP2Address for the default gateway in creg[121..124].
     */
    private int setDefaultGateway()
    {
        try
        {

            int gate1 = Integer.parseInt(defaultGatewayField.getTextField1());
            int gate2 = Integer.parseInt(defaultGatewayField.getTextField2());
            int gate3 = Integer.parseInt(defaultGatewayField.getTextField3());
            int gate4 = Integer.parseInt(defaultGatewayField.getTextField4());

            creg[121] = gate1;
            creg[122] = gate2;
            creg[123] = gate3;
            creg[124] = gate4;

            String reg_a = "121";
            int reg_v = creg[121];
            String reg_m = String.format("%02X", reg_v);
            if (creg[121] != cregt[121])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "122";
            reg_v = creg[122];
            reg_m = String.format("%02X", reg_v);
            if (creg[122] != cregt[122])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "123";
            reg_v = creg[123];
            reg_m = String.format("%02X", reg_v);
            if (creg[123] != cregt[123])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "124";
            reg_v = creg[124];
            reg_m = String.format("%02X", reg_v);
            if (creg[124] != cregt[124])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return showAddressFormatError("Default gateway");
        }
    }

    /**
     * Sets bits 0, 1 and 2 of creg[145] from the multicast, directed broadcast and broadcast
     * checkboxes, and sends the byte when it changed. Other bits are kept.
     */
    public int setIPforwarding()
    {
        if (IPForwardingCheckBox1.isSelected())
            creg[145] |= 1;
        else
            creg[145] &= ~1;

        if (IPForwardingCheckBox2.isSelected())
            creg[145] |= 2;
        else
            creg[145] &= ~2;

        if (IPForwardingCheckBox3.isSelected())
            creg[145] |= 4;
        else creg[145] &= ~4;

        try
        {

            String reg_a = "145";
            int reg_v = creg[145];
            String reg_m = String.format("%02X", reg_v);
            if (creg[145] != cregt[145])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    /**
     * Parses the five quota percentages with df. A field that cannot be parsed gets focus and
     * selection, and the method returns 0 with no message. Each percentage is stored as round(p ×
     * 128 / 100) in creg[140..144], and changed bytes are sent.
     */
    private int setDiffServBandwidthQuota()
    {
        float efbw;
        try
        {
            efbw = df.parse(efBandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            efBandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            efBandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float af1bw;
        try
        {
            af1bw = df.parse(af1BandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            af1BandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            af1BandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float af2bw;
        try
        {
            af2bw = df.parse(af2BandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            af2BandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            af2BandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float af3bw;
        try
        {
            af3bw = df.parse(af3BandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            af3BandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            af3BandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float af4bw;
        try
        {
            af4bw = df.parse(af4BandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            af4BandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            af4BandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        // The sum is checked against 0 to 100 percent; outside that range the user must confirm,
        // and NO returns 0 with the EF field focused.
        float sum = efbw + af1bw + af2bw + af3bw + af4bw;
        if (sum < 0 || sum > 100.0)
        {
            messageToBeDisplayedRaw = "<html>The total DiffServ capacity exceeds 100%<br>Continue?</html>";
            errorDialogTitle = "Out of range DiffServ capacity";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == 1)
            {
                efBandwidthQuotaPctTextField.grabFocus();
                efBandwidthQuotaPctTextField.selectAll();
                return 0;
            }
        }

        // Set creg values from the settings dialog
        creg[140] = (int) Math.round(((efbw * 128.0) / 100.0));
        // For example, 20.3 percent gives round(25.984) = 26 (0x1A), which
        // getDiffServBandwidthQuota shows again as "20.3".
        creg[141] = (int) Math.round(((af1bw * 128.0) / 100.0));
        creg[142] = (int) Math.round(((af2bw * 128.0) / 100.0));
        creg[143] = (int) Math.round(((af3bw * 128.0) / 100.0));
        creg[144] = (int) Math.round(((af4bw * 128.0) / 100.0));

        String reg_a = "140";
        int reg_v = creg[140];
        String reg_m = String.format("%02X", reg_v);
        if (creg[140] != cregt[140])
            Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "141";
        reg_v = creg[141];
        reg_m = String.format("%02X", reg_v);
        if (creg[141] != cregt[141])
            Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "142";
        reg_v = creg[142];
        reg_m = String.format("%02X", reg_v);
        if (creg[142] != cregt[142])
            Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "143";
        reg_v = creg[143];
        reg_m = String.format("%02X", reg_v);
        if (creg[143] != cregt[143])
            Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "144";
        reg_v = creg[144];
        reg_m = String.format("%02X", reg_v);
        if (creg[144] != cregt[144])
            Comms.setRegister(addressString, reg_a, reg_m);

        return 1;
    }

    /**
     * Writes 1 or 0 to creg[125] from the DHCP checkbox, clearing the other bits, and sends it
     * when changed.
     */
    private int set_creg125()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
            creg[125] = 0;
        else
            creg[125] = 1;

        try
        {
            String reg_a = "125";
            int reg_v = creg[125];
            String reg_m = String.format("%02X", reg_v);
            if (creg[125] != cregt[125])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    /**
     * When the server is disabled it returns 1 and leaves creg[127] alone. Otherwise it stores the
     * parsed pool size, and non-numeric text returns 0 without a message.
     */
    private int setDhcpServerNaddr()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {

            creg[127] = Integer.parseInt(dhcpServerNaddrTextField.getText());

            String reg_a = "127";
            int reg_v = creg[127];
            String reg_m = String.format("%02X", reg_v);
            if (creg[127] != cregt[127])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    /**
     * Only the fourth octet is stored, in creg[126]. The first three octets are shown from the
     * LAN2 address and are not saved by this method.
     */
    private int setDhcpServerBaseAddr()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {

            int gate1 = Integer.parseInt(dhcpServerBaseAddrField.getTextField4());

            creg[126] = gate1;

            String reg_a = "126";
            int reg_v = creg[126];
            String reg_m = String.format("%02X", reg_v);
            if (creg[126] != cregt[126])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return showAddressFormatError("IP pool start address");
        }
    }

    private int setDhcpServerLeaseTime()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {

            // Non-numeric text returns 0 without a message. Bits above 31 are dropped by the byte
            // masks below.
            long lt = Long.parseLong(dhcpServerLeaseTimeTextField.getText());

            creg[128] = (int) (lt & 0xFF);
            creg[129] = (int) ((lt >> 8) & 0xFF);
            // Registers 130 and 131 take bits 16 to 23 and bits 24 to 31. For 86400 (0x15180)
            // registers 128 to 131 get 0x80, 0x51, 0x01 and 0x00.
            creg[130] = (int) ((lt >> 16) & 0xFF);
            creg[131] = (int) ((lt >> 24) & 0xFF);

            String reg_a = "128";
            int reg_v = creg[128];
            String reg_m = String.format("%02X", reg_v);
            if (creg[128] != cregt[128])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "129";
            reg_v = creg[129];
            reg_m = String.format("%02X", reg_v);
            if (creg[129] != cregt[129])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "130";
            reg_v = creg[130];
            reg_m = String.format("%02X", reg_v);
            if (creg[130] != cregt[130])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "131";
            reg_v = creg[131];
            reg_m = String.format("%02X", reg_v);
            if (creg[131] != cregt[131])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;

        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    /**
     * When the server is enabled, parses and stores the router address in creg[132..135], sending
     * changed bytes. A non-numeric octet returns the result of showAddressFormatError.
     */
    private int setDhcpServerRouterAddr()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {

            int ip1 = Integer.parseInt(dhcpServerRouterAddrField.getTextField1());
            int ip2 = Integer.parseInt(dhcpServerRouterAddrField.getTextField2());
            int ip3 = Integer.parseInt(dhcpServerRouterAddrField.getTextField3());
            int ip4 = Integer.parseInt(dhcpServerRouterAddrField.getTextField4());

            creg[132] = ip1;
            creg[133] = ip2;
            creg[134] = ip3;
            creg[135] = ip4;

            String reg_a = "132";
            int reg_v = creg[132];
            String reg_m = String.format("%02X", reg_v);
            if (creg[132] != cregt[132])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "133";
            reg_v = creg[133];
            reg_m = String.format("%02X", reg_v);
            if (creg[133] != cregt[133])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "134";
            reg_v = creg[134];
            reg_m = String.format("%02X", reg_v);
            if (creg[134] != cregt[134])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "135";
            reg_v = creg[135];
            reg_m = String.format("%02X", reg_v);
            if (creg[135] != cregt[135])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return showAddressFormatError("Router address");
        }
    }

    /**
     * When the server is enabled, parses and stores the DNS address in creg[136..139], sending
     * changed bytes. This is the last setter in the store chain.
     */
    private int setDhcpServerDnsAddr()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {
            int ip1 = Integer.parseInt(dhcpServerDnsAddrField.getTextField1());
            int ip2 = Integer.parseInt(dhcpServerDnsAddrField.getTextField2());
            int ip3 = Integer.parseInt(dhcpServerDnsAddrField.getTextField3());
            int ip4 = Integer.parseInt(dhcpServerDnsAddrField.getTextField4());

            creg[136] = ip1;
            creg[137] = ip2;
            creg[138] = ip3;
            creg[139] = ip4;

            String reg_a = "136";
            int reg_v = creg[136];
            String reg_m = String.format("%02X", reg_v);
            if (creg[136] != cregt[136])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "137";
            reg_v = creg[137];
            reg_m = String.format("%02X", reg_v);
            if (creg[137] != cregt[137])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "138";
            reg_v = creg[138];
            reg_m = String.format("%02X", reg_v);
            if (creg[138] != cregt[138])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "139";
            reg_v = creg[139];
            reg_m = String.format("%02X", reg_v);
            if (creg[139] != cregt[139])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return showAddressFormatError("DNS address");
        }
    }
	}
