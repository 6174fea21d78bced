/*
 * Swing front end for one transceiver block that keeps the block's control registers in a local
 * byte array, shows them as editable fields on four tabs, and sends back only the bytes that
 * changed. Opening the settings dialog loads creg from the device, or from built-in defaults in
 * simulation mode. It then reads the status registers, because bits 4-5 of status register 19
 * choose which FEC controls appear, and the get methods decode register bytes into the fields.
 * Apply and OK snapshot the device's temporary registers into cregt, then run the set methods in a
 * fixed chain: each validates its field, packs the value into creg and sends only bytes that
 * differ from cregt, and the chain stops at the first failure. The Tx clock fclktx links the
 * modulator symbol rate to its center frequency, and the demodulator symbol rate feeds the
 * acquisition range, so those pairs must run in that order; a separate monitoring dialog lists the
 * status registers in hex.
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
import javax.swing.WindowConstants;

/**
 * Descriptor and dialogs for one block. Fields used but not declared here, such as
 * monitoringDialog, basicSettingsDialog, blockID and revision, come from VelnoTor_Module; the
 * constructor fills the descriptor values and the dialogs are built lazily on first use.
 */
class COM_1905 extends VelnoTor_Module{
	
	/**
	 * Three-digit, zero-padded address of the block selected in the setup tree. It is recomputed
	 * whenever either dialog opens and is passed to every Comms call, so reads and writes go to
	 * the block that was selected when a dialog was last opened, not necessarily the one it was
	 * first built for.
	 */
	private String addressString = "";
	/**
	 * Working copy of the 173 control registers, indexed by register number, each entry holding
	 * one byte value 0-255. Get methods decode fields from it; set methods encode into it and then
	 * send the bytes that differ from cregt.
	 */
	private int[] creg = new int[173];
	/**
	 * Same-size snapshot of the device's temporary registers, refreshed at the start of every
	 * store. Each set method compares its new creg bytes against this array and sends only those
	 * that differ, so a register already holding the wanted value causes no traffic.
	 */
	private int[] cregt = new int[creg.length];
	/**
	 * The 54 status registers. Entry 19 matters beyond the monitoring dialog: its bits 4-5 decide
	 * which FEC encoder and decoder controls are shown and written (00 convolutional, binary 10
	 * turbo code, 01 and 11 neither).
	 */
	private int[] sreg = new int[54];
	private JPanel labelsPanel;
	/**
	 * One label per status register, kept so refreshMonitoringDialog can update each by index
	 * without rebuilding the dialog.
	 */
	private JLabel[] statusRegisterArray;
	private JTabbedPane tabbedPane;
	/**
	 * Holds 0-7 and picks which of the eight stored synthesizer frequencies the transmitter uses;
	 * packed with the Rx index into creg[6].
	 */
	private JTextField txFreqIndexTextfield;
	private JTextField txFreqTextfield;
	private JTextField txALClevelTextfield;
	/**
	 * Rx counterpart of the Tx index field, stored in the low nibble of creg[6].
	 */
	private JTextField rxFreqIndexTextfield;
	private JTextField rxFreqTextfield;
	private JTextField initialLNAgainTextfield;
	private JTextField initialRFgainTextfield;
	private JTextField initialIFgainTextfield;
	/**
	 * Two entries mapped to bits 0-1 of creg[39]: index 0 clears both, index 1 sets both.
	 */
	private JComboBox rxRF_AGC_ComboBox;
	/**
	 * Index goes directly into bits 2-3 of creg[39].
	 */
	private JComboBox rxIF_AGC_ComboBox;
	/**
	 * Three entries mapped to creg[43] values 0, 1 and 3.
	 */
	private JComboBox lnbSupplyComboBox;
	/**
	 * Eight editable fields, one per stored frequency slot; slot 0 lives in registers 0-3 and slot
	 * n (1-7) in registers 4n+3 to 4n+6, each low byte first.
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
	 * Bit 6 of creg[39].
	 */
	private JCheckBox txOnCheckBox;
	/**
	 * Reference clock of 120 MHz from which the Tx clock is synthesized as fclkp / id * imx8 /
	 * iox8.
	 */
	private double fclkp = 1.2E08;
	/**
	 * Upper Tx clock bound of 160 MHz; it sets the power-of-two divider chosen for a symbol rate
	 * and caps the accepted symbol rate at half its value, 80 MS/s.
	 */
	private double ftxmax = 1.6E08;
	/**
	 * Shows the modulator symbol rate derived from fclktx and the divider in creg[53]; a stored
	 * value is redisplayed after the clock search, so it can differ slightly from what was typed.
	 */
	private JTextField modSymbolRateTextfield;
	private JPanel modSymbolRatePanel;
	private JTextField modCenterFrequencyTextfield;
	private JTextField modSignalAmplitudeTextfield;
	private JTextField noiseAmplitudeTextfield;
	private JCheckBox modSpectrumInversionCheckBox;
	private JComboBox modulationComboBox;
	private JComboBox modInputSelectionComboBox;
	/**
	 * Tx clock, either decoded from registers 48-52 by getTxClk or chosen by the search in
	 * setModSymbolRate. getSymbolRate, getModCenterFrequency and setModCenterFrequency all scale
	 * by it, so it must be current before they run.
	 */
	private double fclktx = 0.0;
	/**
	 * Last parsed or decoded modulator symbol rate; overwritten with the achievable rate once the
	 * clock search has finished.
	 */
	private double modSymbolRate_double = 0.0;
	/**
	 * Last parsed or decoded Tx center frequency offset, replaced by the value the rounded 32-bit
	 * register actually gives.
	 */
	private double modCenterFrequency_double = 0.0;
	private JCheckBox txFecEnableCheckBox;
	private JPanel TCencoderPanel;
	private JComboBox TCencoderComboBox;
	private JPanel convEncoderPanel;
	private JComboBox convEncoderComboBox;
	private JCheckBox diffConvEncCheckBox;
	private JCheckBox txSyncMarkerCheckBox;
	/**
	 * Fixed demodulator input sampling rate of 160 MHz; registers 85-88 and 90-93 hold 32-bit
	 * fractions of it.
	 */
	private double inputSamplingRate_double = 1.6E08;
	private JTextField demodCenterFrequencyTextfield;
	private JTextField agcResponseTimeTextfield;
	private JTextField demodSymbolRateTextfield;
	private JCheckBox demodSpectrumInversionCheckBox;
	private JComboBox decodingComboBox;
	private JTextField demodFreqAcqRangeTextfield;
	/**
	 * Demodulator symbol rate shared by getDemodSymbolRate, setDemodSymbolRate and the acquisition
	 * range conversion, which multiplies or divides by it.
	 */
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
	/**
	 * Scratch message text and title for the error and confirmation dialogs; each validation
	 * failure overwrites both before showing a dialog.
	 */
	private String messageToBeDisplayedRaw;
	private String errorDialogTitle;
	
	/**
	 * The same formatter parses the rate, frequency and quota fields, so entered and displayed
	 * values use one set of locale symbols; parse returns a Number that the callers convert to
	 * double or float.
	 */
	private DecimalFormat df = new DecimalFormat("0.#"); //decimal format for displaying numbers
	
	/**
	 * Fills the inherited descriptor fields. The three arguments are stored unchanged, and the
	 * register counts come from the array lengths, 173 control and 54 status, so resizing creg or
	 * sreg changes what the framework reports.
	 */
	public COM_1905(String revision_in, String option_in, int responseCameFromPort_in){
		blockID = "COM1905";
		velnoTorDescriptiveName = "L/S-band continuous PSK transceiver"; //this name is displayed in the dialogs titles
		numberOfRegisters = creg.length; 
		numberOfStatusRegisters = sreg.length;
		canUpdateFirmware = true; 
		// Four capture windows of 512 entries each, starting at 0, 512, 1024 and 1536, so they sit
		// back to back without overlap.
		comScopeTraceAddress = new int[]{0, 512,  1024, 1536};  //in the case there is a comscope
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
		
		// Recomputed before the null check so that a dialog built for one block reads the block
		// selected now.
		addressString = MiscUsefulMethods.zeroPadNumber( SetupTree.getAddressOfSelectedNode(), 3 );
		
		// Widgets are built once and kept; HIDE_ON_CLOSE and the Close button only hide the
		// dialog, so later calls skip straight to the refresh and show.
		if(monitoringDialog == null){
			
			monitoringDialog = new JDialog(MainFrame.mainJFrame ,velnoTorDescriptiveName, false);
			// Hiding rather than disposing keeps statusRegisterArray valid for
			// refreshMonitoringDialog.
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
			// The register labels sit in a GridBagLayout inside this titled panel, with the
			// refresh button above and Close below.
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

			// ImageIcon with a String reads the image from a file path, here relative to the
			// working directory.
			JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
			refreshButton.setFocusPainted(false);
			refreshButton.setMargin(new Insets(0, 0, 0, 0));   //Refresh button
			refreshButton.setToolTipText("Refresh the status registers values");

			titlePanel.add(refreshButton);
			// Guarded by the shared MainFrame flag so a click while another guarded action is
			// running is ignored; the flag is set, the refresh runs synchronously, and the flag is
			// cleared again.
			refreshButton.addActionListener(new ActionListener(){
				@Override
                public void actionPerformed(ActionEvent e) {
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
					// Hides without disposing, so reopening reuses the same labels.
					monitoringDialog.hide();
				}
			});

			//Set the number of coloums
			int noOfColoumnsWide = 2; 

			// Sized from sreg so each status register has one label at the same index.
			statusRegisterArray = new JLabel[sreg.length]; //Array to hold the JLabels

			for (int i = 0; i < sreg.length; i++) {
				String regNo = "";

				if( (firstStatusRegisterNo + i) < 10 )
					regNo = " " + (firstStatusRegisterNo + i) + "  ";
				else
					regNo = " " + (firstStatusRegisterNo + i);

				// Empty until the texts are set below; the side borders keep neighbouring columns
				// apart.
				JLabel regLabel = new JLabel();
				regLabel.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));
				statusRegisterArray[i] = regLabel;

				//finds how many components to place initially in the left colomn, so that the left column is at least as big as the right column										
				int temp =  (int) Math.round( Math.ceil(sreg.length/2.0) ); 	

				//add to the grid
				c.gridx  = (int)(i/temp); //gives either 0 or 1
				// Labels fill column 0 first, then column 1. With 54 registers temp is 27, so
				// register 30 lands in column 30/27 = 1, row 30%27 = 3, and the left column is
				// never shorter than the right.
				c.gridy  = i%temp;
				labelsPanel.add(regLabel,c); 
			}

			// First pass uses whatever sreg holds at build time; refreshMonitoringDialog below
			// replaces the texts with freshly read values before the dialog appears.
			for(int i=0; i < sreg.length; i++) statusRegisterArray[i].setText("Register " + String.format("%02d", i)+": "+ String.format("%02X",sreg[i]) );
			// Packed before the size is read, so getWidth and getHeight used for centering reflect
			// the final layout.
			monitoringDialog.pack();
			monitoringDialog.setResizable( false );

			//place the dialog at the center of the screen
			int x = (int)((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth())/2);
			// Centered using the screen size held in ImportantConstants.
			int y = (int)((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight())/2);
			monitoringDialog.setLocation( x, y );
		}
		
		// Every call rereads the status registers from the block and then shows the dialog.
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
			// Register numbers print as two decimal digits and values as two upper-case hex
			// digits; register 5 holding 171 shows as "Register 05: AB".
			statusRegisterArray[i].setText("Register " + String.format("%02d",i)+": "+ String.format("%02X",sreg[i])) ;
			// Tooltip gives the same byte unpadded in decimal and binary, so 5 shows as dec:5 and
			// bin:101.
			statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(sreg[i],10) + "    bin:" + Integer.toString(sreg[i],2) ); //decimal and binary representation
		}
		
		// Callers treat a positive result as success.
		return 1;
	}


	

    /**
     * Opens the basic settings dialog for the block selected in the setup tree. The dialog is
     * built once and reused; each call loads creg, reads the status registers and redraws every
     * field from creg, so text typed in a session that was cancelled does not survive into the
     * next opening.
     */
    public void basicSettingsDialog() {

        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // Null on first use and again after closeAndDisposeBasicSettingsDialog, which forces a
        // complete rebuild.
        if (basicSettingsDialog == null) {
            basicSettingsDialog = new JDialog(MainFrame.mainJFrame, new StringBuilder(String.valueOf(blockID)).append(" ")
                    .append(velnoTorDescriptiveName).append(" Basic Settings")
                    .toString(), false); // "false" means non-modal
            // Hiding keeps all field references valid for the next refresh.
            basicSettingsDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

            // mainPanel is the principal JPanel in basicSettingsDialog.
            final JPanel mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

            // Four tabs: RF frequencies, modulation with FEC encoding, demodulation with FEC
            // decoding, and the IP network.
            tabbedPane = new JTabbedPane();
            final JPanel rfPanel = new JPanel();
            final JPanel modPanel = new JPanel();
            final JPanel demodPanel = new JPanel();
            final JPanel networkPanel = new JPanel();
            tabbedPane.addTab("RF frequencies", null, rfPanel, "RF configuration");
            tabbedPane.addTab("Modulation & FEC encoding", null, modPanel, "Modulator configuration");
            tabbedPane.addTab("Demodulation & FEC decoding", null, demodPanel, "Demodulator configuration");
            tabbedPane.addTab("IP network", null, networkPanel, "IP network configuration");
            mainPanel.add(tabbedPane);

            // Create panel for radio frequency settings:
            rfPanel.setLayout(new BoxLayout(rfPanel, BoxLayout.Y_AXIS));

            // Create panel for transmitter settings:
            final JPanel txPanel = new JPanel();
            // Two-by-two grid holding the index, the read-only frequency, the ALC level and the
            // transmitter switch.
            txPanel.setLayout(new GridLayout(2, 2));
            txPanel.setBorder(new TitledBorder(new EtchedBorder(), "Transmitter"));
            rfPanel.add(txPanel);

            final JPanel txFrequencyIndexPanel = new JPanel();
            txFrequencyIndexPanel.add(new JLabel("Frequency index:"));
            // Five columns is enough for a single-digit index 0-7.
            txFreqIndexTextfield = new JTextField(5);
            txFreqIndexTextfield.setHorizontalAlignment(JTextField.RIGHT);
            txFrequencyIndexPanel.add(txFreqIndexTextfield);
            txFrequencyIndexPanel.add(new JLabel("[0-7]"));
            txFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
            txPanel.add(txFrequencyIndexPanel);
            
            // When the TX frequency index field loses focus, CTL_CREG6 is written with save_en disabled:
            txFreqIndexTextfield.addFocusListener(new FocusListener() {

                @Override
                public void focusGained(FocusEvent e) {
                    
                }

                @Override
                public void focusLost(FocusEvent e) {
                    // Zero keeps the change local to creg; only the store passes 1.
                    set_creg6(0); // save_en = disabled
                } 
                
            });

            final JPanel txFreqPanel = new JPanel();
            txFreqPanel.add(new JLabel("RF frequency:"));
            txPanel.add(txFreqPanel);
            txFreqTextfield = new JTextField(8);
            // Read-only: filled from the frequency slot the index points at and never parsed back.
            txFreqTextfield.setEditable(false);
            txFreqTextfield.setHorizontalAlignment(JTextField.RIGHT);
            txFreqPanel.add(txFreqTextfield);
            txFreqPanel.add(new JLabel("Hz"));

            final JPanel txRFgainPanel = new JPanel();
            txRFgainPanel.add(new JLabel("Tx ALC target level:"));
            txPanel.add(txRFgainPanel);
            txALClevelTextfield = new JTextField(5);
            txALClevelTextfield.setHorizontalAlignment(JTextField.RIGHT);
            txRFgainPanel.add(txALClevelTextfield);
            txRFgainPanel.add(new JLabel("0-4095"));

            final JPanel txOnPanel = new JPanel();
            // Stored in bit 6 of creg[39] by set_creg39 and read back by get_creg39.
            txOnCheckBox = new JCheckBox("Transmitter on");
            txOnPanel.add(txOnCheckBox);
            txPanel.add(txOnPanel);

            // Create panel for receiver settings:
            final JPanel rxPanel = new JPanel();
            // Four-by-two grid: index, frequency, LNA, RF and IF gains, the two AGC boxes and the
            // LNB supply.
            rxPanel.setLayout(new GridLayout(4, 2));
            rxPanel.setBorder(new TitledBorder(new EtchedBorder(), "Receiver"));
            rfPanel.add(rxPanel);

            final JPanel rxFrequencyIndexPanel = new JPanel();
            rxFrequencyIndexPanel.add(new JLabel("Frequency index:"));
            rxFreqIndexTextfield = new JTextField(5);
            rxFreqIndexTextfield.setHorizontalAlignment(JTextField.RIGHT);
            rxFrequencyIndexPanel.add(rxFreqIndexTextfield);
            rxFrequencyIndexPanel.add(new JLabel("[0-7]"));
            rxFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
            rxPanel.add(rxFrequencyIndexPanel);
            
            // When the RX frequency index field loses focus, CTL_CREG6 is written with save_en disabled:
            rxFreqIndexTextfield.addFocusListener(new FocusListener() {

                @Override
                public void focusGained(FocusEvent e) {
                    
                }

                @Override
                public void focusLost(FocusEvent e) {
                    // Updates creg[6] and the Rx frequency display only.
                    set_creg6(0); // save_en = disabled
                }   
                    
            });

            final JPanel rxFreqPanel = new JPanel();
            rxFreqPanel.add(new JLabel("RF frequency:"));
            rxPanel.add(rxFreqPanel);
            rxFreqTextfield = new JTextField(8);
            // Shows the Rx slot frequency chosen by the low nibble of creg[6].
            rxFreqTextfield.setEditable(false);
            rxFreqTextfield.setHorizontalAlignment(JTextField.RIGHT);
            rxFreqPanel.add(rxFreqTextfield);
            rxFreqPanel.add(new JLabel("Hz"));

            final JPanel initialLNAgainPanel = new JPanel();
            initialLNAgainPanel.add(new JLabel("Initial LNA gain:"));
            rxPanel.add(initialLNAgainPanel);
            // 10-bit value stored across creg[40] and the low two bits of creg[41].
            initialLNAgainTextfield = new JTextField(5);
            initialLNAgainTextfield.setHorizontalAlignment(JTextField.RIGHT);
            initialLNAgainPanel.add(initialLNAgainTextfield);
            initialLNAgainPanel.add(new JLabel("0-1023"));    

            final JPanel initialRFgainPanel = new JPanel();
            initialRFgainPanel.add(new JLabel("Initial RF gain:"));
            rxPanel.add(initialRFgainPanel);
            initialRFgainTextfield = new JTextField(5);
            initialRFgainTextfield.setHorizontalAlignment(JTextField.RIGHT);
            initialRFgainPanel.add(initialRFgainTextfield);
            initialRFgainPanel.add(new JLabel("0-4095"));           
           
            final JPanel initialIFgainPanel = new JPanel();
            initialIFgainPanel.add(new JLabel("Initial IF gain:"));
            rxPanel.add(initialIFgainPanel);
            initialIFgainTextfield = new JTextField(5);
            initialIFgainTextfield.setHorizontalAlignment(JTextField.RIGHT);
            initialIFgainPanel.add(initialIFgainTextfield);
            initialIFgainPanel.add(new JLabel("0-4095")); 

            final JPanel rxRF_AGC_TypePanel = new JPanel();
            rxRF_AGC_TypePanel.add(new JLabel("RF AGC:"));
            rxRF_AGC_ComboBox = new JComboBox();
            rxRF_AGC_TypePanel.add(rxRF_AGC_ComboBox);
            rxPanel.add(rxRF_AGC_TypePanel);
            
            // Index 0 maps to 0 and index 1 to 3 in bits 0-1 of creg[39]; get_creg39 treats any
            // nonzero value there as index 1.
            final String[] rxRF_AGC_Options = {"Fixed RF rx gain", "AGC on"};
            
            for (int i = 0; i < rxRF_AGC_Options.length; i++) {
            	rxRF_AGC_ComboBox.addItem(rxRF_AGC_Options[i]);
            }            
            
            final JPanel rxIF_AGC_TypePanel = new JPanel();
            rxIF_AGC_TypePanel.add(new JLabel("IF AGC:"));
            rxIF_AGC_ComboBox = new JComboBox();
            rxIF_AGC_TypePanel.add(rxIF_AGC_ComboBox);
            rxPanel.add(rxIF_AGC_TypePanel);
            
            // Index 0 or 1 goes straight into bits 2-3 of creg[39].
            final String[] rxIF_AGC_Options = {"Fixed IF rx gain", "AGC on"};
            
            for (int i = 0; i < rxIF_AGC_Options.length; i++) {
            	rxIF_AGC_ComboBox.addItem(rxIF_AGC_Options[i]);
            }             
            
            final JPanel lnbSupplyPanel = new JPanel();
            lnbSupplyPanel.add(new JLabel("LNB supply:"));
            // Selection is encoded in creg[43] by set_creg43 and decoded by get_creg43.
            lnbSupplyComboBox = new JComboBox();
            lnbSupplyPanel.add(lnbSupplyComboBox);
            rxPanel.add(lnbSupplyPanel);
            
            // Off, +13VDC and +18VDC are stored as 0, 1 and 3: bit 0 set for either voltage, bit 1
            // added for the higher one.
            final String[] lnbSupplyOptions = {"Off", "+13VDC", "+18VDC"};
            
            for (int i = 0; i < lnbSupplyOptions.length; i++) {
                lnbSupplyComboBox.addItem(lnbSupplyOptions[i]);
            }
            
            final JPanel miscPanel = new JPanel();
            miscPanel.setLayout(new GridLayout(4, 2));
            miscPanel.setBorder(new TitledBorder(new EtchedBorder(), "General"));
            rfPanel.add(miscPanel);

            // Slot 0 of eight; slot n (1-7) is stored in registers 4n+3 to 4n+6, leaving registers
            // 4-6 for the RF gain and the index byte.
            final JPanel freq0Panel = new JPanel();
            freq0Panel.add(new JLabel("Frequency 0"));
            miscPanel.add(freq0Panel);
            // Ten columns fit frequencies in hertz up to ten digits.
            freq0Textfield = new JTextField(10);
            freq0Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq0Panel.add(freq0Textfield);

            final JPanel freq1Panel = new JPanel();
            freq1Panel.add(new JLabel("Frequency 1"));
            miscPanel.add(freq1Panel);
            freq1Textfield = new JTextField(10);
            freq1Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq1Panel.add(freq1Textfield);

            final JPanel freq2Panel = new JPanel();
            freq2Panel.add(new JLabel("Frequency 2"));
            miscPanel.add(freq2Panel);
            freq2Textfield = new JTextField(10);
            freq2Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq2Panel.add(freq2Textfield);

            final JPanel freq3Panel = new JPanel();
            freq3Panel.add(new JLabel("Frequency 3"));
            miscPanel.add(freq3Panel);
            freq3Textfield = new JTextField(10);
            freq3Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq3Panel.add(freq3Textfield);

            final JPanel freq4Panel = new JPanel();
            freq4Panel.add(new JLabel("Frequency 4"));
            miscPanel.add(freq4Panel);
            freq4Textfield = new JTextField(10);
            freq4Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq4Panel.add(freq4Textfield);

            final JPanel freq5Panel = new JPanel();
            freq5Panel.add(new JLabel("Frequency 5"));
            miscPanel.add(freq5Panel);
            freq5Textfield = new JTextField(10);
            freq5Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq5Panel.add(freq5Textfield);

            final JPanel freq6Panel = new JPanel();
            freq6Panel.add(new JLabel("Frequency 6"));
            miscPanel.add(freq6Panel);
            freq6Textfield = new JTextField(10);
            freq6Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq6Panel.add(freq6Textfield);

            final JPanel freq7Panel = new JPanel();
            freq7Panel.add(new JLabel("Frequency 7"));
            miscPanel.add(freq7Panel);
            freq7Textfield = new JTextField(10);
            freq7Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq7Panel.add(freq7Textfield);
            // End of radio frequency settings panel

            // Create panel for modulation settings:
            modPanel.setLayout(new GridLayout(0, 2));

            // Kept as a field alongside the text field it contains.
            modSymbolRatePanel = new JPanel();
            modSymbolRatePanel.add(new JLabel("Symbol rate:"));
            modSymbolRateTextfield = new JTextField(10);
            modSymbolRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modSymbolRatePanel.add(modSymbolRateTextfield);
            modSymbolRatePanel.add(new JLabel("Symbols/s"));
            modPanel.add(modSymbolRatePanel);

            final JPanel modCenterFrequencyPanel = new JPanel();
            modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
            modPanel.add(modCenterFrequencyPanel);
            // Offset in hertz relative to the Tx clock; setModCenterFrequency converts it to a
            // 32-bit phase increment in registers 73-76.
            modCenterFrequencyTextfield = new JTextField(9);
            modCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
            modCenterFrequencyPanel.add(new JLabel("Hz"));

            final JPanel modulationPanel = new JPanel();
            modulationPanel.add(new JLabel("Modulation:"));
            modulationComboBox = new JComboBox();
            modulationPanel.add(modulationComboBox);
            modPanel.add(modulationPanel);
            // Index 0 "undefined" is a placeholder: get_creg71 selects it for codes without an
            // entry, and set_creg71 refuses to store it. Indexes 1-3 are stored as codes 0-2 in
            // bits 0-4 of creg[71].
            final String[] modulationOptions = {"undefined", "BPSK", "QPSK", "OQPSK"};
            for (int i = 0; i < modulationOptions.length; i++) {
                modulationComboBox.addItem(modulationOptions[i]);
            }
           
            // Bit 4 of creg[47]; shown checked whenever the turbo code path is reported in
            // sreg[19].
            txSyncMarkerCheckBox = new JCheckBox("Insert sync marker");
            txSyncMarkerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(txSyncMarkerCheckBox);     
            
            final JPanel signalAmplitudePanel = new JPanel();
            signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
            modPanel.add(signalAmplitudePanel);
            // 16-bit value stored in creg[67] and creg[68].
            modSignalAmplitudeTextfield = new JTextField(9);
            modSignalAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            signalAmplitudePanel.add(modSignalAmplitudeTextfield);
            signalAmplitudePanel.add(new JLabel("range 0-65536"));

            final JPanel noiseAmplitudePanel = new JPanel();
            noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
            modPanel.add(noiseAmplitudePanel);
            // 16-bit value stored in creg[69] and creg[70].
            noiseAmplitudeTextfield = new JTextField(9);
            noiseAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            noiseAmplitudePanel.add(noiseAmplitudeTextfield);
            noiseAmplitudePanel.add(new JLabel("range 0-65536"));
            
            final JPanel modInputSelectionPanel = new JPanel();
            modInputSelectionPanel.add(new JLabel("Input Selection:"));
            modInputSelectionComboBox = new JComboBox();
            modInputSelectionPanel.add(modInputSelectionComboBox);
            modPanel.add(modInputSelectionPanel);
            // Index n (1-4) is stored as n-1 in bits 0-2 of creg[72]; index 0 is a placeholder
            // that set_creg72 rejects.
            final String[] inputSelectionOptions = {"Undefined", "IP router WAN interface", "Test mode:internal PRBS-11 test sequence", "Test mode:unmodulated carrier", "TCP server at port 1024"};
            for (int i = 0; i < inputSelectionOptions.length; i++) {
            	modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }            
               
            // Bit 6 of creg[71].
            modSpectrumInversionCheckBox = new JCheckBox("Tx spectrum inversion");
            modSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(modSpectrumInversionCheckBox);

            // Bit 0 of creg[47]; the Rx counterpart is bit 1.
            txFecEnableCheckBox = new JCheckBox("FEC encoding enabled");
            txFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(txFecEnableCheckBox); 

            convEncoderPanel = new JPanel();
            convEncoderPanel.add(new JLabel("Convolutional FEC encoder:"));
            convEncoderComboBox = new JComboBox();
            convEncoderPanel.add(convEncoderComboBox);
            modPanel.add(convEncoderPanel);
            // Fifteen entries mapped to the 4-bit code in bits 1-4 of creg[54]: indexes 0-8 use
            // codes 0-8 and indexes 9-14 use codes 10-15, so code 9 has no entry.
            final String[] convEncoderOptions = {
                "K=5 rate 1/7", "K=7 rate 1/2 Intelsat", "K=7 rate 2/3 Intelsat", "K=7 rate 3/4 Intelsat",
                "K=7 rate 5/6 Intelsat", "K=7 rate 7/8 Intelsat", "K=9 rate 1/3", "K=9 rate 1/2",
                "K=9 rate 2/3", "K=7 rate 1/2 DVB", "K=7 rate 1/2 CCSDS", "K=7 rate 2/3 CCSDS/DVB",
                "K=7 rate 3/4 CCSDS/DVB", "K=7 rate 5/6 CCSDS/DVB", "K=7 rate 7/8 CCSDS/DVB"};
            for (int i = 0; i < convEncoderOptions.length; i++) {
                convEncoderComboBox.addItem(convEncoderOptions[i]);
            }
            // Bit 5 of creg[54], placed inside the convolutional panel so it hides with it.
            diffConvEncCheckBox = new JCheckBox("Differential encoding");
            convEncoderPanel.add(diffConvEncCheckBox);
            
            TCencoderPanel = new JPanel();
            TCencoderPanel.add(new JLabel("Turbo code encoder:"));
            TCencoderComboBox = new JComboBox();
            TCencoderPanel.add(TCencoderComboBox);
            modPanel.add(TCencoderPanel);
            // Eight turbo code rates. The index is written to creg[96] and selects a fixed value
            // set for registers 95, 97 and 98; the decoder box reuses this list.
            final String[] TCencoderOptions = {
                "rate 1/3", "rate 1/2", "rate 2/3", "rate 3/4", "rate 4/5", "rate 5/6", "rate 6/7", "rate 7/8"};
            for (int i = 0; i < TCencoderOptions.length; i++) {
                TCencoderComboBox.addItem(TCencoderOptions[i]);
            }            
            // End of modulation and encoding panel
            
            // Create panel for demodulation settings:
            demodPanel.setLayout(new GridLayout(0, 2));

            // Center frequency in hertz as a signed fraction of the 160 MHz sampling rate, stored
            // in registers 85-88.
            final JPanel demodCenterFrequencyPanel = new JPanel();
            demodCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
            demodCenterFrequencyTextfield = new JTextField(9);
            demodCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
            demodCenterFrequencyPanel.add(new JLabel("Hz"));
            demodPanel.add(demodCenterFrequencyPanel);
            
            final JPanel agcResponseTimePanel = new JPanel();
            agcResponseTimePanel.add(new JLabel("AGC response time:"));
            // AGC response time, 0-14, kept in bits 0-4 of creg[89].
            agcResponseTimeTextfield = new JTextField(2);
            agcResponseTimeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and symbol rate. Please check for AGC stability");
            agcResponseTimePanel.add(agcResponseTimeTextfield);
            agcResponseTimePanel.add(new JLabel("0 - 14"));
            demodPanel.add(agcResponseTimePanel);            

            final JPanel demodSymbolRatePanel = new JPanel();
            demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
            // Rx symbol rate in symbols/s, stored in registers 90-93 as a fraction of the sampling
            // rate.
            demodSymbolRateTextfield = new JTextField(10);
            demodSymbolRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodSymbolRatePanel.add(demodSymbolRateTextfield);
            demodSymbolRatePanel.add(new JLabel("Symbols/s"));
            demodPanel.add(demodSymbolRatePanel);
            
            final JPanel demodSpectrumInversionCheckBoxPanel = new JPanel();
            // Bit 5 of creg[89].
            demodSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            demodSpectrumInversionCheckBoxPanel.add(demodSpectrumInversionCheckBox);
            demodPanel.add(demodSpectrumInversionCheckBoxPanel);
            
            final JPanel decodingPanel = new JPanel();
            decodingPanel.add(new JLabel("Symbol decoding:"));
            decodingComboBox = new JComboBox();
            decodingPanel.add(decodingComboBox);
            demodPanel.add(decodingPanel);
            // Indexes 0-2 map to bits 6-7 of creg[89] as 00, 01 and 10.
            final String[] decodingOptions = {"BPSK", "QPSK", "OQPSK"};
            for (int i = 0; i < decodingOptions.length; i++) {
                decodingComboBox.addItem(decodingOptions[i]);
            }

            final JPanel freqAcqRangePanel = new JPanel();
            freqAcqRangePanel.add(new JLabel("Frequency acquisition range:"));
            // The range is quantized: it is shown as (2·creg[94]+1)·symbol rate/8, so only odd
            // multiples of one eighth of the symbol rate can be stored.
            demodFreqAcqRangeTextfield = new JTextField(10);
            demodFreqAcqRangeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            freqAcqRangePanel.add(demodFreqAcqRangeTextfield);
            freqAcqRangePanel.add(new JLabel("Hz"));
            demodPanel.add(freqAcqRangePanel);
            
            // Bit 5 of creg[47].
            rxSyncMarkerCheckBox = new JCheckBox("Detect/Remove sync marker");
            rxSyncMarkerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(rxSyncMarkerCheckBox);            
            
            // Bit 1 of creg[47].
            rxFecEnableCheckBox = new JCheckBox("FEC decoding enabled");
            rxFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(rxFecEnableCheckBox);
            
            convDecoderPanel = new JPanel();
            convDecoderPanel.add(new JLabel("Convolutional FEC decoder:"));
            convDecoderComboBox = new JComboBox();
            convDecoderPanel.add(convDecoderComboBox);
            demodPanel.add(convDecoderPanel);
            // Eleven entries: indexes 0-4 use decoder codes 1-5 and indexes 5-10 use codes 10-15,
            // in bits 1-4 of creg[55].
            final String[] convDecoderOptions = {
                "K=7 rate 1/2 Intelsat", "K=7 rate 2/3 Intelsat", "K=7 rate 3/4 Intelsat",
                "K=7 rate 5/6 Intelsat", "K=7 rate 7/8 Intelsat", "K=7 rate 1/2 DVB", "K=7 rate 1/2 CCSDS",
                "K=7 rate 2/3 CCSDS/DVB", "K=7 rate 3/4 CCSDS/DVB", "K=7 rate 5/6 CCSDS/DVB", "K=7 rate 7/8 CCSDS/DVB"};
            for (int i = 0; i < convDecoderOptions.length; i++) {
                convDecoderComboBox.addItem(convDecoderOptions[i]);
            }
            // Bit 5 of creg[55].
            diffConvDecCheckBox = new JCheckBox("Differential decoding");
            convDecoderPanel.add(diffConvDecCheckBox);
            
            TCdecoderPanel = new JPanel();
            TCdecoderPanel.add(new JLabel("Turbo code decoder:"));
            TCdecoderComboBox = new JComboBox();
            TCdecoderPanel.add(TCdecoderComboBox);
            demodPanel.add(TCdecoderPanel);
            // Reuses the encoder rate list so both sides index the same eight rates.
            for (int i = 0; i < TCencoderOptions.length; i++) {
                TCdecoderComboBox.addItem(TCencoderOptions[i]);
            }             
            // End of demodulator and decoding panel

            // Create panel for network settings:
            networkPanel.setLayout(new GridLayout(0, 1));

            // Four-by-two grid; two blank labels below keep the gateway and forwarding panels in
            // the right-hand column.
            final JPanel lanPanel = new JPanel();
            lanPanel.setLayout(new GridLayout(4, 2));
            lanPanel.setBorder(new TitledBorder(new EtchedBorder(), "LAN"));
            networkPanel.add(lanPanel);

            IP1AddressPanel = new JPanel();
            IP1AddressPanel.add(new JLabel("LAN1 IP address:"));
            lanPanel.add(IP1AddressPanel);
            // Each address widget holds four octet fields; the setters parse each octet into its
            // own register.
            IP1addressField = new IPAddressTextFieldCollection("IP1 address", false);
            IP1AddressPanel.add(IP1addressField);
            
            IP2AddressPanel = new JPanel();
            IP2AddressPanel.add(new JLabel("LAN2 IP address:"));
            lanPanel.add(IP2AddressPanel);
            IP2addressField = new IPAddressTextFieldCollection("IP2 address", false);
            IP2AddressPanel.add(IP2addressField); 
            
            // Leaving the third octet of the LAN2 address redraws the DHCP pool start address,
            // whose first three octets are copied from LAN2.
            IP2addressField.textField3.addFocusListener(new FocusListener() {

                @Override
                public void focusGained(FocusEvent e) {
                    
                }

                @Override
                public void focusLost(FocusEvent e) {
                    // Reads the IP2 fields as currently typed, not the registers.
                    getDhcpServerBaseAddr();
                }   
                    
            });

            subnetMask1Panel = new JPanel();
            subnetMask1Panel.add(new JLabel("Subnet1 mask:"));
            lanPanel.add(subnetMask1Panel);
            // Stored in registers 136-139.
            subnetMask1Field = new IPAddressTextFieldCollection("Subnet1 mask", false);
            subnetMask1Panel.add(subnetMask1Field);
            
            subnetMask2Panel = new JPanel();
            subnetMask2Panel.add(new JLabel("Subnet2 mask:"));
            lanPanel.add(subnetMask2Panel);
            subnetMask2Field = new IPAddressTextFieldCollection("Subnet2 mask", false);
            subnetMask2Panel.add(subnetMask2Field);
            
            // Blank cell so the gateway panel sits in the right column below the subnet 2 mask.
            lanPanel.add(new JLabel(""));

            defaultGatewayPanel = new JPanel();
            defaultGatewayPanel.add(new JLabel("Default gateway2:"));
            lanPanel.add(defaultGatewayPanel);
            // Stored in registers 108-111.
            defaultGatewayField = new IPAddressTextFieldCollection("Default gateway2", false);
            defaultGatewayPanel.add(defaultGatewayField);
            
            // Blank cell before the forwarding checkboxes, again keeping them in the right column.
            lanPanel.add(new JLabel(""));
            
            final JPanel IPForwardingPanel = new JPanel();
            // The three boxes drive bits 0, 1 and 2 of creg[148] respectively.
            IPForwardingCheckBox1 = new JCheckBox("IP multicast");
            IPForwardingCheckBox2 = new JCheckBox("IP directed broadcast");
            IPForwardingCheckBox3 = new JCheckBox("IP broadcast");
            IPForwardingCheckBox1.setToolTipText("Uncheck all for higher security");
            IPForwardingCheckBox2.setToolTipText("Uncheck all for higher security");
            IPForwardingCheckBox3.setToolTipText("Uncheck all for higher security"); 
            IPForwardingPanel.add(IPForwardingCheckBox1); 
            IPForwardingPanel.add(IPForwardingCheckBox2); 
            IPForwardingPanel.add(IPForwardingCheckBox3); 
            lanPanel.add(IPForwardingPanel);
            
            final JPanel qosPanel = new JPanel();
            // Five rows of percent field plus read-only bits/s field, one row per class: EF and
            // AF1-AF4.
            qosPanel.setLayout(new GridLayout(5, 2));
            qosPanel.setBorder(new TitledBorder(new EtchedBorder(), "QoS Bandwidth Management"));
            networkPanel.add(qosPanel);

            // Each percent is converted to 128ths of the link and stored in registers 127-131, so
            // entries are quantized in steps of 100/128 percent.
            efBandwidthQuotaPctPanel = new JPanel();
            efBandwidthQuotaPctPanel.add(new JLabel("EF PHB bandwidth quota:"));
            efBandwidthQuotaPctTextField = new JTextField(3);
            efBandwidthQuotaPctTextField.setEditable(true);
            efBandwidthQuotaPctTextField.setHorizontalAlignment(JTextField.RIGHT);
            efBandwidthQuotaPctPanel.add(efBandwidthQuotaPctTextField);
            efBandwidthQuotaPctPanel.add(new JLabel(" %"));
            qosPanel.add(efBandwidthQuotaPctPanel);

            efBandwidthQuotaBpsPanel = new JPanel();
            // Read-only companion to the percent field.
            efBandwidthQuotaBpsTextField = new JTextField(10);
            efBandwidthQuotaBpsTextField.setEditable(false);
            efBandwidthQuotaBpsTextField.setHorizontalAlignment(JTextField.RIGHT);
            efBandwidthQuotaBpsPanel.add(efBandwidthQuotaBpsTextField);
            efBandwidthQuotaBpsPanel.add(new JLabel(" bits/s"));
            qosPanel.add(efBandwidthQuotaBpsPanel);

            af1BandwidthQuotaPctPanel = new JPanel();
            af1BandwidthQuotaPctPanel.add(new JLabel("AF1 PHB bandwidth quota:"));
            af1BandwidthQuotaPctTextField = new JTextField(3);
            af1BandwidthQuotaPctTextField.setEditable(true);
            af1BandwidthQuotaPctTextField.setHorizontalAlignment(JTextField.RIGHT);
            af1BandwidthQuotaPctPanel.add(af1BandwidthQuotaPctTextField);
            af1BandwidthQuotaPctPanel.add(new JLabel(" %"));
            qosPanel.add(af1BandwidthQuotaPctPanel);

            af1BandwidthQuotaBpsPanel = new JPanel();
            af1BandwidthQuotaBpsTextField = new JTextField(10);
            af1BandwidthQuotaBpsTextField.setEditable(false);
            af1BandwidthQuotaBpsTextField.setHorizontalAlignment(JTextField.RIGHT);
            af1BandwidthQuotaBpsPanel.add(af1BandwidthQuotaBpsTextField);
            af1BandwidthQuotaBpsPanel.add(new JLabel(" bits/s"));
            qosPanel.add(af1BandwidthQuotaBpsPanel);             
            
            af2BandwidthQuotaPctPanel = new JPanel();
            af2BandwidthQuotaPctPanel.add(new JLabel("AF2 PHB bandwidth quota:"));
            af2BandwidthQuotaPctTextField = new JTextField(3);
            af2BandwidthQuotaPctTextField.setEditable(true);
            af2BandwidthQuotaPctTextField.setHorizontalAlignment(JTextField.RIGHT);
            af2BandwidthQuotaPctPanel.add(af2BandwidthQuotaPctTextField);
            af2BandwidthQuotaPctPanel.add(new JLabel(" %"));
            qosPanel.add(af2BandwidthQuotaPctPanel);

            af2BandwidthQuotaBpsPanel = new JPanel();
            af2BandwidthQuotaBpsTextField = new JTextField(10);
            af2BandwidthQuotaBpsTextField.setEditable(false);
            af2BandwidthQuotaBpsTextField.setHorizontalAlignment(JTextField.RIGHT);
            af2BandwidthQuotaBpsPanel.add(af2BandwidthQuotaBpsTextField);
            af2BandwidthQuotaBpsPanel.add(new JLabel(" bits/s"));
            qosPanel.add(af2BandwidthQuotaBpsPanel);             

            af3BandwidthQuotaPctPanel = new JPanel();
            af3BandwidthQuotaPctPanel.add(new JLabel("AF3 PHB bandwidth quota:"));
            af3BandwidthQuotaPctTextField = new JTextField(3);
            af3BandwidthQuotaPctTextField.setEditable(true);
            af3BandwidthQuotaPctTextField.setHorizontalAlignment(JTextField.RIGHT);
            af3BandwidthQuotaPctPanel.add(af3BandwidthQuotaPctTextField);
            af3BandwidthQuotaPctPanel.add(new JLabel(" %"));
            qosPanel.add(af3BandwidthQuotaPctPanel);

            af3BandwidthQuotaBpsPanel = new JPanel();
            af3BandwidthQuotaBpsTextField = new JTextField(10);
            af3BandwidthQuotaBpsTextField.setEditable(false);
            af3BandwidthQuotaBpsTextField.setHorizontalAlignment(JTextField.RIGHT);
            af3BandwidthQuotaBpsPanel.add(af3BandwidthQuotaBpsTextField);
            af3BandwidthQuotaBpsPanel.add(new JLabel(" bits/s"));
            qosPanel.add(af3BandwidthQuotaBpsPanel);             
            
            af4BandwidthQuotaPctPanel = new JPanel();
            af4BandwidthQuotaPctPanel.add(new JLabel("AF4 PHB bandwidth quota:"));
            af4BandwidthQuotaPctTextField = new JTextField(3);
            af4BandwidthQuotaPctTextField.setEditable(true);
            af4BandwidthQuotaPctTextField.setHorizontalAlignment(JTextField.RIGHT);
            af4BandwidthQuotaPctPanel.add(af4BandwidthQuotaPctTextField);
            af4BandwidthQuotaPctPanel.add(new JLabel(" %"));
            qosPanel.add(af4BandwidthQuotaPctPanel);

            af4BandwidthQuotaBpsPanel = new JPanel();
            af4BandwidthQuotaBpsTextField = new JTextField(10);
            af4BandwidthQuotaBpsTextField.setEditable(false);
            af4BandwidthQuotaBpsTextField.setHorizontalAlignment(JTextField.RIGHT);
            af4BandwidthQuotaBpsPanel.add(af4BandwidthQuotaBpsTextField);
            af4BandwidthQuotaBpsPanel.add(new JLabel(" bits/s"));
            qosPanel.add(af4BandwidthQuotaBpsPanel);  
            
            final JPanel dhcpServerPanel = new JPanel();
            // Three-by-two grid: enable box, pool start, pool size, lease time, router and DNS.
            dhcpServerPanel.setLayout(new GridLayout(3, 2));
            dhcpServerPanel.setBorder(new TitledBorder(new EtchedBorder(), "DHCP SERVER")); 
            networkPanel.add(dhcpServerPanel);	
            
            // Bit 0 of creg[112]. When cleared, the DHCP detail setters return success without
            // touching their registers.
            dhcpServerEnableCheckBox = new JCheckBox("DHCP server enable ");
            dhcpServerPanel.add(dhcpServerEnableCheckBox);
            // Shows the five detail panels when the user checks the box and hides them when it is
            // cleared; the panels are visible when built.
            dhcpServerEnableCheckBox.addActionListener(new java.awt.event.ActionListener() {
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
            
            dhcpServerBaseAddrPanel = new JPanel();
            dhcpServerBaseAddrPanel.add(new JLabel("IP pool start address:"));
            dhcpServerPanel.add(dhcpServerBaseAddrPanel);
            // Only the fourth octet is stored, in creg[113]; getDhcpServerBaseAddr fills the first
            // three from LAN2 and makes them read-only.
            dhcpServerBaseAddrField = new IPAddressTextFieldCollection("Default gateway", false);
            dhcpServerBaseAddrPanel.add(dhcpServerBaseAddrField);
            
            dhcpServerNaddrPanel = new JPanel();
            dhcpServerNaddrPanel.add(new JLabel("IP pool size:"));
            // Pool size goes into creg[114] as a plain integer.
            dhcpServerNaddrTextField = new JTextField(3);
            dhcpServerNaddrTextField.setEditable(true);
            dhcpServerNaddrTextField.setHorizontalAlignment(JTextField.RIGHT);
            dhcpServerNaddrPanel.add(dhcpServerNaddrTextField);
            dhcpServerPanel.add(dhcpServerNaddrPanel);   
            
            dhcpServerLeaseTimePanel = new JPanel();
            dhcpServerLeaseTimePanel.add(new JLabel("Lease time (s)"));
            // Lease time in seconds, split low byte first into registers 115-118.
            dhcpServerLeaseTimeTextField = new JTextField(10);
            dhcpServerLeaseTimeTextField.setEditable(true);
            dhcpServerLeaseTimeTextField.setHorizontalAlignment(JTextField.RIGHT);
            dhcpServerLeaseTimePanel.add(dhcpServerLeaseTimeTextField);
            dhcpServerPanel.add(dhcpServerLeaseTimePanel);  
            
            dhcpServerRouterAddrPanel = new JPanel();
            dhcpServerRouterAddrPanel.add(new JLabel("Router address:"));
            dhcpServerPanel.add(dhcpServerRouterAddrPanel);
            dhcpServerRouterAddrField = new IPAddressTextFieldCollection("router", false);
            dhcpServerRouterAddrPanel.add(dhcpServerRouterAddrField);
            
            dhcpServerDnsAddrPanel = new JPanel();
            dhcpServerDnsAddrPanel.add(new JLabel("DNS address:"));
            dhcpServerPanel.add(dhcpServerDnsAddrPanel);
            dhcpServerDnsAddrField = new IPAddressTextFieldCollection("dns", false);
            dhcpServerDnsAddrPanel.add(dhcpServerDnsAddrField);            

                        
            // End of network panel
            
            // Lowest button row for entire basicSettingsDialog:
            final JPanel buttonPanel = new JPanel();
            // Centered row with 10-pixel gaps holding Restore Default, Apply, Ok, Advanced and
            // Cancel.
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);

            final JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120, 30));
            buttonPanel.add(defaultButton);
            // Asks for confirmation, then replaces creg with the built-in defaults and redraws the
            // fields; nothing reaches the device until Apply or Ok runs the store.
            defaultButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                	messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";
                    final int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                    // Any answer other than Yes, including closing the dialog, leaves creg
                    // unchanged.
                    if (optionDialogResponse == JOptionPane.YES_OPTION) {
                        resetDefaultConfig();
                        refreshBasicSettingsDialog();
                    } // end of optionDialogResponse == JOptionPane.YES_OPTION                

                }

            });
            
            // Shared width for the four smaller buttons.
            final int horizButtonSize = 75;
            
            final JButton applyButton = new JButton("Apply");
            applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(applyButton);
            // Runs settingsExecute(false) inside the worker's construct. The shared MainFrame flag
            // stays set until finished clears it, so guarded buttons in this and other dialogs
            // ignore clicks in the meantime.
            applyButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                    if (!MainFrame.aButtonIsAlreadyPressed) { // button has been pressed first time after being enabled:
                        MainFrame.aButtonIsAlreadyPressed = true;
                        // construct holds the work; finished releases the shared flag.
                        final SwingWorker swingWorker = new SwingWorker() {

                            public Object construct() { // title of construct() is not associated with a normal constructor of a class                                
                                settingsExecute(false);
                                return ""; // return value is required
                            } // end of construct()

                            // Runs on AWT event-dispatching thread.
                            public void finished() {
                                // Cleared only here, after construct has returned.
                                MainFrame.aButtonIsAlreadyPressed = false; // release button
                            } // end of finished()
                        };

                        swingWorker.start(); // thread execution starts here                       
                    }

                } // end of actionPerformed()            

            });
            final JButton okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
            // Same as Apply but passes true, so a successful store also hides the dialog.
            okButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                    if (!MainFrame.aButtonIsAlreadyPressed) { // button has been pressed first time after being enabled:
                        MainFrame.aButtonIsAlreadyPressed = true;
                        final SwingWorker swingWorker = new SwingWorker() {

                            public Object construct() { // title of construct() is not associated with a normal constructor of a class                                 
                                settingsExecute(true);
                                return ""; // return value is required
                            } // end of construct()

                            // Runs on AWT event-dispatching thread.
                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false; // release button
                            } // end of finished()
                        };

                        swingWorker.start(); // thread execution starts here                       
                    }

                } // end of actionPerformed()            

            });
            final JButton advanceButton = new JButton("Advanced");
            advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(advanceButton);
            // Opens the full settings dialog of the selected tree node, whose array index is the
            // node address minus 1, then disposes this dialog so the next basic-settings call
            // rebuilds it.
            advanceButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!MainFrame.aButtonIsAlreadyPressed) { // button has been pressed first time after being enabled:
                        MainFrame.aButtonIsAlreadyPressed = true;
                        // Guarded by the same shared flag as Apply and Ok.
                        final SwingWorker swingWorker = new SwingWorker() {
                            public Object construct() { // title of construct() is not associated with a normal constructor of a class

                                // Open advanced settings dialog
                            	SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode()-1].createAndShowSettingsDialog();
                            	
                            	// Close and dispose of the current basicSettingsDialog
                            	closeAndDisposeBasicSettingsDialog();

                                return ""; // return value is required
                            }

                            // Runs on AWT event-dispatching thread.
                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false; // release button
                            } // end of finished()
                        };
                        swingWorker.start(); // thread execution starts here                       
                    }
                }
            });
            final JButton cancelButton = new JButton("Cancel");
            cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(cancelButton);
            // Only hides; the next opening reloads creg and redraws every field from it.
            cancelButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                    basicSettingsDialog.setVisible(false);
                }

            });
            // Packed once, so the initial size fits all four tabs; the dialog stays resizable.
            basicSettingsDialog.pack();

            basicSettingsDialog.setResizable(true);
            // Centered on the default screen from this toolkit size.
            final Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            final int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            final int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
            basicSettingsDialog.setLocation(x, y);
        }

        // Registers must be loaded before they are decoded.
        getAllControlRegs();
        // Also reads the status registers, which choose the FEC panels shown.
        refreshBasicSettingsDialog();
        // Non-modal, so the main frame remains usable while it is open.
        basicSettingsDialog.setVisible(true);
    }

 

	/**
	 * Performs all the required functions to close and dispose the basicSettingsDialog
	 */
	@Override
	public void closeAndDisposeBasicSettingsDialog() {
		// The NullPointerException catch covers a call made before the dialog was ever built; the
		// field is cleared either way.
		try {
			basicSettingsDialog.setVisible(false);
			basicSettingsDialog.dispose();
		} catch (NullPointerException e) {
			;
		}

		// A null dialog makes basicSettingsDialog rebuild every widget on its next call.
		basicSettingsDialog = null;			// set it to null so that a new instance will be created next time
	}
	
	/**
	 * Triggered when the event source is OK or the Apply button
	 * @param okWasPressed = true if ok was pressed; false if apply was pressed
	 */
	private void settingsExecute(final boolean okWasPressed) {
		// The chain returns a positive value only if every setter succeeded.
		final int execStatus = storeSettingInVelnoTor();
		
		// On a failure nothing more happens here: the dialog stays open with whatever message or
		// focus the failing setter set.
		if (execStatus > 0) {						// successful
			// Ok hides the dialog after a successful store.
			if (okWasPressed) {
				basicSettingsDialog.setVisible(false);
			} else {
				// Apply keeps the dialog open and returns focus to the first field.
				txFreqIndexTextfield.requestFocus();
			}
		}
	}
	
	/**
	 * Refreshes (reads the setting again in the VelnoTor and refresh the Gui) the settings dialog
	 */
	private int refreshBasicSettingsDialog() {

		// Status registers first, because get_creg47, getFECencoder and getFECdecoder read bits
		// 4-5 of sreg[19].
		getAllStatusRegs(addressString);
		getFreq0();
		getFreq1();
		getFreq2();
		getFreq3();
		getFreq4();
		getFreq5();
		getFreq6();
		getFreq7();
		// Decodes creg[6] and the chosen slot, filling both the index field and the read-only
		// frequency field.
		getTxFrequency();
		getTxALClevel();
		getRxFrequency();
		getInitialLNAgain();
		getInitialRFgain();
		getInitialIFgain();
		get_creg39();
		get_creg43();
		// Sets fclktx, which getSymbolRate and getModCenterFrequency below use, so it must come
		// first.
		getTxClk();
		// Divides fclktx by the power of two in creg[53].
		getSymbolRate();
		getSignalAmplitude();
		getNoiseAmplitude();
		get_creg71();
		get_creg72();
		// Scales registers 73-76 by the fclktx set above.
		getModCenterFrequency();
		get_creg47();
		getFECencoder();
		getDemodCenterFrequency();
		// AGC time, spectrum inversion and decoding type from creg[89].
		get_creg89();
		// Updates demodSymbolRate_double before getDemodFreqAcqRange multiplies by it.
		getDemodSymbolRate();
		// Depends on the demodulator symbol rate decoded just above.
		getDemodFreqAcqRange();
		getFECdecoder();
		// Network fields are filled from registers 108-111 and 127-148.
		getIP1Address();
		// IP2 fields must be filled before getDhcpServerBaseAddr copies their first three octets.
		getIP2Address();
		getSubnet1Mask();
		getSubnet2Mask();
		getDefaultGateway();
		getIPforwarding();
		getDiffServBandwidthQuota();
		get_creg112();
		getDhcpServerNaddr();
		// Reads the IP2 fields just set, then the fourth octet from creg[113].
		getDhcpServerBaseAddr();
		getDhcpServerLeaseTime();
		getDhcpServerRouterAddr();
		getDhcpServerDnsAddr();
		// One repaint after all field changes.
		basicSettingsDialog.repaint();

		// Callers only test for a positive result.
		return (1);
	}
	
	/**
	 * Sets all settings in the VelnoTor
     */
	private int storeSettingInVelnoTor() {

		// Starts as a failure value and is replaced by the first setter's result.
		int status = -1;

		// cregt is refreshed before any setter runs, so every comparison below is against the
		// device's current temporary registers. creg keeps the new values of earlier setters even
		// if a later one fails.
		getAllTemporaryControlRegs();

		// save in creg
		status = set_creg6(1);
		// Each setter returns 1 on success and 0 after a rejected or cancelled field; the first
		// non-positive result is returned at once, leaving earlier writes in place on the device.
		if(status > 0)  status = setFreq0(1);
		else return status;
		if(status > 0)  status = setFreq1(1);
		else return status;
		if(status > 0)  status = setFreq2(1);
		else return status;
		if(status > 0)  status = setFreq3(1);
		else return status;
		if(status > 0)  status = setFreq4(1);
		else return status;
		if(status > 0)  status = setFreq5(1);
		else return status;
		if(status > 0)  status = setFreq6(1);
		else return status;
		if(status > 0)  status = setFreq7(1);
		else return status;
		if(status > 0)  status = setTxALClevel();
		else return status;
		if(status > 0)  status = setInitialLNAgain();
		else return status;
		if(status > 0)  status = setInitialRFgain();
		else return status;
		if(status > 0)  status = setInitialIFgain();
		else return status;
		if(status > 0)  status = set_creg39();
		else return status;
		if(status > 0)  status = set_creg43();
		else return status;
		// Must precede setModCenterFrequency, which scales by the fclktx this call selects.
		if(status > 0)  status = setModSymbolRate();
		else return status;
		// Uses the fclktx chosen by setModSymbolRate just before.
		if(status > 0)  status = setModCenterFrequency();
		else return status;
		if(status > 0)  status = setDemodCenterFrequency();
		else return status;
		if(status > 0)  status = setSignalAmplitude();
		else return status;
		if(status > 0)  status = setNoiseAmplitude();
		else return status;
		if(status > 0)  status = set_creg71();
		else return status;
		if(status > 0)  status = set_creg72();
		else return status;
		if(status > 0)  status = set_creg89();
		else return status;
		// Must precede setDemodFreqAcqRange, which divides by the symbol rate this call stores.
		if(status > 0)  status = setDemodSymbolRate();
		else return status;
		// Reads demodSymbolRate_double as set by the previous step.
		if(status > 0)  status = setDemodFreqAcqRange();
		else return status;
		if(status > 0)  status = set_creg47();
		else return status;
		// Writes the encoder family selected by sreg[19], using status read at the last refresh.
		if(status > 0)  status = setFECencoder();
		else return status;
		// Writes the convolutional or turbo decoder settings, whichever sreg[19] selects.
		if(status > 0)  status = setTCdecoder();
		else return status;
		if(status > 0)  status = setIP1Address();
		else return status;
		if(status > 0)  status = setIP2Address();
		else return status;
		if(status > 0)  status = setSubnet1Mask();
		else return status;
		if(status > 0)  status = setSubnet2Mask();
		else return status;
		if(status > 0)  status = setDefaultGateway();
		else return status;
		if(status > 0)  status = setIPforwarding();
		else return status;
		if(status > 0)  status = setDiffServBandwidthQuota();
		else return status;
		if(status > 0)  status = set_creg112();
		else return status;
		if(status > 0)  status = setDhcpServerNaddr();
		else return status;
		if(status > 0)  status = setDhcpServerBaseAddr();
		else return status;
		if(status > 0)  status = setDhcpServerLeaseTime();
		else return status;
		if(status > 0)  status = setDhcpServerRouterAddr();
		else return status;
		// Last setter in the chain.
		if(status > 0)  status = setDhcpServerDnsAddr();
		else return status;
		// write register 148
		String reg_no = "148";
		// Register 148 is formatted from creg and sent without comparing against cregt; this runs
		// once the chain reaches the end, whatever the last setter returned.
		String reg_hex = String.format("%02X", creg[148]);
		Comms.setRegister(addressString, reg_no, reg_hex);

		// Result of the last setter.
		return status;
	}

	/**
	 * Overwrites creg with a fixed default image, register by register; registers not listed keep
	 * their current value. Only creg changes, so the defaults reach the device on the next store.
	 */
	private void resetDefaultConfig() {
		creg[0] = 64;
		creg[1] = 97;
		creg[2] = 34;
		creg[3] = 55;
		creg[4] = 0;
		creg[5] = 0;
		// Nonzero, which getAllControlRegs in simulation mode treats as already loaded.
		creg[6] = 1;
		creg[7] = 0;
		creg[8] = 140;
		creg[9] = 134;
		creg[10] = 71;
		creg[11] = 0;
		creg[12] = 78;
		creg[13] = 114;
		creg[14] = 83;
		creg[15] = 0;
		creg[16] = 16;
		creg[17] = 94;
		creg[18] = 95;
		creg[19] = 0;
		creg[20] = 47;
		creg[21] = 104;
		creg[22] = 89;
		creg[23] = 0;
		creg[24] = 210;
		creg[25] = 73;
		creg[26] = 107;
		creg[27] = 0;
		creg[28] = 148;
		creg[29] = 53;
		creg[30] = 119;
		creg[31] = 0;
		creg[32] = 0;
		creg[33] = 0;
		creg[34] = 0;
		creg[35] = 0;
		creg[36] = 0;
		creg[37] = 255;
		creg[38] = 15;
		creg[39] = 71;
		creg[40] = 255;
		creg[41] = 3;
		creg[42] = 128;
		creg[43] = 0;
		creg[44] = 0;
		creg[45] = 0;
		creg[46] = 0;
		creg[47] = 51;
		creg[48] = 1;
		creg[49] = 48;
		creg[50] = 0;
		creg[51] = 72;
		creg[52] = 0;
		creg[53] = 4;
		creg[54] = 22;
		creg[55] = 22;
		creg[56] = 0;
		creg[57] = 0;
		creg[58] = 0;
		creg[59] = 0;
		creg[60] = 0;
		creg[61] = 0;
		creg[62] = 0;
		creg[63] = 0;
		creg[64] = 0;
		creg[65] = 0;
		creg[66] = 0;
		creg[67] = 32;
		creg[68] = 78;
		creg[69] = 0;
		creg[70] = 0;
		creg[71] = 0;
		creg[72] = 1;
		creg[73] = 0;
		creg[74] = 0;
		creg[75] = 0;
		creg[76] = 0;
		creg[77] = 0;
		creg[78] = 0;
		creg[79] = 0;
		creg[80] = 0;
		creg[81] = 0;
		creg[82] = 0;
		creg[83] = 0;
		creg[84] = 0;
		creg[85] = 0;
		creg[86] = 0;
		creg[87] = 0;
		creg[88] = 0;
		creg[89] = 38;
		creg[90] = 0;
		creg[91] = 0;
		creg[92] = 0;
		creg[93] = 8;
		creg[94] = 0;
		creg[95] = 0;
		creg[96] = 0;
		creg[97] = 0;
		creg[98] = 0;
		creg[99] = 0;
		creg[100] = 0;
		creg[101] = 0;
		creg[102] = 0;
		creg[103] = 0;
		creg[104] = 0;
		creg[105] = 0;
		creg[106] = 0;
		creg[107] = 13;
		creg[108] = 172;
		creg[109] = 16;
		creg[110] = 1;
		creg[111] = 3;
		creg[112] = 1;
		creg[113] = 170;
		creg[114] = 6;
		creg[115] = 16;
		creg[116] = 14;
		creg[117] = 0;
		creg[118] = 0;
		creg[119] = 172;
		creg[120] = 16;
		creg[121] = 1;
		creg[122] = 129;
		creg[123] = 8;
		creg[124] = 8;
		creg[125] = 8;
		creg[126] = 8;
		creg[127] = 23;
		creg[128] = 26;
		creg[129] = 26;
		creg[130] = 26;
		creg[131] = 26;
		creg[132] = 172;
		creg[133] = 16;
		creg[134] = 1;
		creg[135] = 128;
		creg[136] = 255;
		creg[137] = 255;
		creg[138] = 255;
		creg[139] = 0;
		creg[140] = 172;
		creg[141] = 16;
		creg[142] = 1;
		creg[143] = 129;
		creg[144] = 255;
		creg[145] = 255;
		creg[146] = 255;
		creg[147] = 0;
		creg[148] = 0;
		creg[149] = 51;
		creg[150] = 0;
		creg[151] = 0;
		creg[152] = 0;
		creg[153] = 0;
		creg[154] = 0;
		creg[155] = 0;
		creg[156] = 0;
		creg[157] = 0;
		creg[162] = 102;
		creg[163] = 16;
		creg[164] = 203;
		creg[165] = 102;
		creg[166] = 0;
		creg[167] = 0;
		creg[168] = 6;
	}
	
	/**
	 * Reads all control registers from VelnoTor and stores it in creg[]
	 */
	private void getAllControlRegs() {

		// get control regs
		String reg_hex;
		// In simulation mode no device is queried. Defaults are loaded only while creg[6] is 0, so
		// the first call loads them and later calls keep the working values; setting both
		// frequency indexes to 0 makes the next call load the defaults again.
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// load the default configuration once
			if (creg[6] != 0) {			
				return;
			} else {
				// Fills creg without sending anything.
				resetDefaultConfig();
			}
			
		} else {
			// get registers 0-127
			reg_hex = Comms.queryMultipleRegister(addressString, 0x80, 0);
			int i;
			// The reply is hex text, two characters per register. The loop stops at the reply's
			// length, so a short reply leaves later creg entries as they were, and a pair that
			// fails to parse is skipped.
			for (i=0; i<reg_hex.length()/2; i++) {
				try {
					creg[i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				} catch (Exception e) {
				}
			}

			// get registers 128-...
			reg_hex = Comms.queryMultipleRegister(addressString, creg.length-0x80, 0x80);
			for (i=0; i<reg_hex.length()/2; i++) {
				try {
					// Offset by 0x80 so the first byte of this reply lands in register 128.
					creg[0x80+i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				} catch (Exception e) {
				}
			}
			
		}
	}
	
	/**
	 * Reads all temporary control registers from VelnoTor and stores it in cregt[]
	 */
	private void getAllTemporaryControlRegs() {

		// get control regs
		String reg_hex;
		// In simulation mode cregt is copied from creg only while cregt[0x30] is 0; after that
		// first copy, later stores compare against the same snapshot.
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// copy creg once
			if (cregt[0x30] != 0) {			
				return;
			} else {
				// Simulation mode replaces the option passed to the constructor.
				fw_option = "A";
				// Element-wise copy, so later edits to creg do not alter the snapshot.
				for (int i=0; i<cregt.length; i++) cregt[i]=creg[i];
			}
		} else {

			// get registers 0-127
			reg_hex = Comms.queryMultipleTemporaryRegister(addressString, 0x80, 0);
			int i;
			// This loop runs a fixed 128 times; pairs past the end of a short reply throw inside
			// the try and are skipped, leaving those cregt entries unchanged.
			for (i=0; i<128; i++) {
				try {
					cregt[i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				} catch (Exception e) {
				}
			}

			// get registers 128-...
			reg_hex = Comms.queryMultipleTemporaryRegister(addressString, creg.length-0x80, 0x80);
			for (i=0; i<reg_hex.length()/2; i++) {
				try {
					cregt[0x80+i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Reads all status registers from VelnoTor and stores it in sreg[]
	 */
	private void getAllStatusRegs(final String addressString) {
		// Simulation mode only clears sreg[0x13], which zeroes bits 4-5 of status register 19 and
		// so selects the convolutional FEC controls.
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// The other status entries keep their previous values.
			sreg[0x13]=0;
		} else {


		// All 54 status registers in one query starting at 0.
		final String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);
		int i;
		// Two hex characters per register; unparsable pairs leave the old value.
		for (i=0; i < (reg_hex.length()/2); i++) {
			try {
				sreg[i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				
			} catch (Exception e) {

			}
		}
		}
	}
	
	/**
	 * Queries the VelnoTor for the tx frequency and display it in the settings dialog
	 */
	private void getTxFrequency() {
		int imax;
		// The Tx index is the high nibble of creg[6]; getRxFrequency uses the low nibble.
		final int fi = (creg[0x6] >> 4) & 0x0f;
		txFreqIndexTextfield.setText("" + fi);

		// imax is the highest byte of the chosen slot: slot 0 sits in registers 0-3 and slot n in
		// 4n+3 to 4n+6, so index 2 gives imax 14 and bytes 11-14. The nibble can reach 15, and
		// indexes 8-15 fall back to slot 0.
		if (fi == 0) {
			imax = 3;
		} else if (fi < 8) {
			imax = 6 + 4 * fi;
		} else {
			imax = 3;
		}
		// Bytes are assembled high to low: registers 11-14 holding 0x00, 0x18, 0x0D and 0x8F give
		// 0x8F0D1800 = 2,400,000,000 Hz. The long keeps the result positive even with bit 31 set.
		long f = creg[imax];
		f = (f << 8)  &  0xFF00  | (creg[imax - 1])  &  0x00FF;
		f = (f << 8)  &  0xFFFF00  | (creg[imax - 2])  &  0x0000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[imax - 3])  &  0x000000FF;
		// Plain decimal text in hertz.
		txFreqTextfield.setText("" + f);
	}
	
	/**
	 * Queries the VelnoTor for the tx ALC level and display it in the concerned text field
	 */
	private void getTxALClevel() {
		// 12-bit level from the low nibble of creg[38] and all of creg[37]; 0x0F and 0xFF give
		// 4095.
		int trg = (creg[38] & 0x0f);
		// Masking keeps the result within 0-4095 whatever the upper bits of creg[38] hold.
		trg = (trg << 8) | (creg[37] & 0xFF);
		txALClevelTextfield.setText("" + trg);
	}

	/**
	 * Sets the tx ALC level in the commBlock
	 */
	private int setTxALClevel() {
		// Sends directly when bytes change; there is no save flag here.
		int txALClevel_int;
		
		// check tx ALC level consistency
		try {
			// Parse or range failure shows a dialog, selects the field text and returns 0,
			// stopping the store chain here.
			txALClevel_int = Integer.parseInt(txALClevelTextfield.getText());
			// 4095 is the largest 12-bit value.
			if ((txALClevel_int < 0) || (txALClevel_int > 4095)) {
				messageToBeDisplayedRaw = "Tx ALC level must be in the range [0-4095]";
				errorDialogTitle = "Tx ALC level out of range";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
				txALClevelTextfield.grabFocus();
				txALClevelTextfield.selectAll();
				return (0);
			}
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Tx ALC level must be in the range [0-4095]";
			errorDialogTitle = "Tx ALC level invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			txALClevelTextfield.grabFocus();
			txALClevelTextfield.selectAll();
			return (0);
		}

		// save value in VelnoTor
		creg[37]=txALClevel_int & 0xff;
		// Split back into two registers: 1000 = 0x3E8 gives creg[37] = 0xE8 and creg[38] = 0x03.
		creg[38]=(txALClevel_int >> 8) & 0x0f;
		String reg_hex = String.format("%02X", creg[37]);
		// Each byte is sent only when it differs from the cregt snapshot.
		if (creg[37] != cregt[37]) Comms.setRegister(addressString, "37", reg_hex);
		reg_hex = String.format("%02X", creg[38]);
		if (creg[38] != cregt[38]) Comms.setRegister(addressString, "38", reg_hex);

		return (1);
	}
	
	/**
	 * Queries the VelnoTor for the rx frequency and display it in the settings dialog
	 */
	private void getRxFrequency() {
		int imax;
		// Same slot lookup as getTxFrequency, with the low nibble of creg[6] as the index.
		int fi = (creg[0x6] & 0x0f);
		rxFreqIndexTextfield.setText("" + fi);

		// Index 0 and any index of 8 or more read slot 0 in registers 0-3.
		if (fi == 0) {
			imax = 3;
		} else if (fi < 8) {
			imax = 6 + 4 * fi;
		} else {
			imax = 3;
		}
		long f = creg[imax];
		f = (f << 8)  &  0xFF00  | (creg[imax - 1])  &  0x00FF;
		f = (f << 8)  &  0xFFFF00  | (creg[imax - 2])  &  0x0000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[imax - 3])  &  0x000000FF;
		rxFreqTextfield.setText("" + f);
	}

	/**
	 * Sets the tx and rx frequency indexes (tx index in Bit7-4, rx index Bit3-0)
	 *    in the commBlock
	 * @param save_en = 0: do not save values in VelnoTor, 1: save values in VelnoTor
	 */
	private int set_creg6(final int save_en) {
		// check tx frequency index consistency
		int txfi;
		// Non-numeric text becomes -1 so it falls into the range error below.
		try {
			txfi = Integer.parseInt(txFreqIndexTextfield.getText());
		} catch (NumberFormatException e) {
			txfi = -1;
		}
		// Tx is checked before Rx; the first bad field gets the dialog and the focus, and creg[6]
		// stays unchanged.
		if (txfi < 0 || txfi > 7) {
			messageToBeDisplayedRaw = "Please select a tx frequency index between 0 and 7";
			errorDialogTitle = "Tx frequency index out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			txFreqIndexTextfield.grabFocus();
			txFreqIndexTextfield.selectAll();
			return (0);
		}

		// check rx frequency index consistency
		int rxfi;
		// Same fallback to -1 for Rx.
		try {
			rxfi = Integer.parseInt(rxFreqIndexTextfield.getText());
		} catch (NumberFormatException e) {
			rxfi = -1;
		}
		// Reached only when the Tx index is already valid.
		if (rxfi < 0 || rxfi > 7) {
			messageToBeDisplayedRaw = "Please select a rx frequency index between 0 and 7";
			errorDialogTitle = "Rx frequency index out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			rxFreqIndexTextfield.grabFocus();
			rxFreqIndexTextfield.selectAll();
			return (0);
		}
		
		// save value in VelnoTor
		creg[6]=(txfi<<4) & 0xf0 | rxfi & 0x0f;
		// Redraws both read-only frequency fields from the new indexes even when nothing is sent.
		getTxFrequency();
		getRxFrequency();
		
		// Sent only when saving (the store passes 1) and the byte differs from cregt; the focus
		// listeners pass 0 and only update creg.
		if (save_en != 0) {
			String reg_hex = String.format("%02X", creg[6]);
			if (creg[6] != cregt[6]) Comms.setRegister(addressString, "06", reg_hex);
		}
		
		return (1);
	}
	
	/**
	 * Queries the VelnoTor for the predefined frequency 0 and display it in the settings dialog
	 */
	private void getFreq0() {
		// Slot 0 occupies registers 0-3, low byte first, and is assembled the same way as in
		// getTxFrequency.
		long f = creg[3];
		f = (f << 8)  &  0xFFFFFF00  | (creg[2]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[1]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[0]) & 0x000000FF;
		freq0Textfield.setText("" + f);
	}
	
	/**
	 * Queries the VelnoTor for the predefined frequency 1 and display it in the settings dialog
	 */
	private void getFreq1() {
		// Slot 1 uses registers 7-10, past the gain and index bytes in 4-6.
		long f = creg[10];
		f = (f << 8)  &  0xFFFFFF00  | (creg[9]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[8]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[7]) & 0x000000FF;
		freq1Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 2 and display it in the settings dialog
	 */
	private void getFreq2() {
		// Slot 2 uses registers 11-14.
		long f = creg[14];
		f = (f << 8)  &  0xFFFFFF00  | (creg[13]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[12]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[11]) & 0x000000FF;
		freq2Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 3 and display it in the settings dialog
	 */
	private void getFreq3() {
		// Slot 3 uses registers 15-18.
		long f = creg[18];
		f = (f << 8)  &  0xFFFFFF00  | (creg[17]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[16]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[15]) & 0x000000FF;
		freq3Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 4 and display it in the settings dialog
	 */
	private void getFreq4() {
		// Slot 4 uses registers 19-22.
		long f = creg[22];
		f = (f << 8)  &  0xFFFFFF00  | (creg[21]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[20]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[19]) & 0x000000FF;
		freq4Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 5 and display it in the settings dialog
	 */
	private void getFreq5() {
		// Slot 5 uses registers 23-26.
		long f = creg[26];
		f = (f << 8)  &  0xFFFFFF00  | (creg[25]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[24]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[23]) & 0x000000FF;
		freq5Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 6 and display it in the settings dialog
	 */
	private void getFreq6() {
		// Slot 6 uses registers 27-30.
		long f = creg[30];
		f = (f << 8)  &  0xFFFFFF00  | (creg[29]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[28]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[27]) & 0x000000FF;
		freq6Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 7 and display it in the settings dialog
	 */
	private void getFreq7() {
		// Slot 7 uses registers 31-34, the last slot.
		long f = creg[34];
		f = (f << 8)  &  0xFFFFFF00  | (creg[33]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[32]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[31]) & 0x000000FF;
		freq7Textfield.setText("" + f);
	}



    /**
     * Validates the slot 0 field and packs it into registers 0-3. Zero is accepted without any
     * prompt; any other value outside 400 MHz to 3 GHz asks for confirmation, and only No aborts,
     * so closing the prompt continues. Non-numeric text shows a warning and returns 0.
     */
    private int setFreq0(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq0Textfield.getText());
            // Zero skips the range prompt entirely.
            if (f != 0) {
                // The long is compared against double bounds, so 400000000 itself passes without a
                // prompt.
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    // Returning 0 stops the store chain and leaves registers 0-3 unchanged in
                    // creg.
                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq0Textfield.grabFocus();
                        freq0Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            // Reached for text that Long.parseLong rejects, including an empty field.
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq0Textfield.grabFocus();
            freq0Textfield.selectAll();
            return 0;
        }

        // Only the low 32 bits are stored, low byte first: 2,400,000,000 = 0x8F0D1800 gives 0x00,
        // 0x18, 0x0D and 0x8F.
        creg[0] = (int) (f & 0xff);
        creg[1] = (int) ((f >> 8) & 0xff);
        creg[2] = (int) ((f >> 16) & 0xff);
        creg[3] = (int) ((f >> 24) & 0xff);

        // The store passes 1; each byte is then sent only if it differs from cregt.
        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[0]);
            if (creg[0] != cregt[0]) {
                Comms.setRegister(addressString, "00", reg_hex);
            }
            reg_hex = String.format("%02X", creg[1]);
            if (creg[1] != cregt[1]) {
                Comms.setRegister(addressString, "01", reg_hex);
            }
            reg_hex = String.format("%02X", creg[2]);
            if (creg[2] != cregt[2]) {
                Comms.setRegister(addressString, "02", reg_hex);
            }
            reg_hex = String.format("%02X", creg[3]);
            if (creg[3] != cregt[3]) {
                Comms.setRegister(addressString, "03", reg_hex);
            }
        }
        
        return 1;
    }

    /**
     * Same checks as setFreq0 for slot 1, writing registers 7-10.
     */
    private int setFreq1(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq1Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq1Textfield.grabFocus();
                        freq1Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq1Textfield.grabFocus();
            freq1Textfield.selectAll();
            return 0;
        }

        // Low byte in register 7, high byte in register 10.
        creg[7] = (int) (f & 0xff);
        creg[8] = (int) ((f >> 8) & 0xff);
        creg[9] = (int) ((f >> 16) & 0xff);
        creg[10] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[7]);
            if (creg[7] != cregt[7]) {
                Comms.setRegister(addressString, "07", reg_hex);
            }
            reg_hex = String.format("%02X", creg[8]);
            if (creg[8] != cregt[8]) {
                Comms.setRegister(addressString, "08", reg_hex);
            }
            reg_hex = String.format("%02X", creg[9]);
            if (creg[9] != cregt[9]) {
                Comms.setRegister(addressString, "09", reg_hex);
            }
            reg_hex = String.format("%02X", creg[10]);
            if (creg[10] != cregt[10]) {
                Comms.setRegister(addressString, "10", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same checks as setFreq0 for slot 2, writing registers 11-14.
     */
    private int setFreq2(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq2Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq2Textfield.grabFocus();
                        freq2Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq2Textfield.grabFocus();
            freq2Textfield.selectAll();
            return 0;
        }

        // Low byte in register 11, high byte in register 14.
        creg[11] = (int) (f & 0xff);
        creg[12] = (int) ((f >> 8) & 0xff);
        creg[13] = (int) ((f >> 16) & 0xff);
        creg[14] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[11]);
            if (creg[11] != cregt[11]) {
                Comms.setRegister(addressString, "11", reg_hex);
            }
            reg_hex = String.format("%02X", creg[12]);
            if (creg[12] != cregt[12]) {
                Comms.setRegister(addressString, "12", reg_hex);
            }
            reg_hex = String.format("%02X", creg[13]);
            if (creg[13] != cregt[13]) {
                Comms.setRegister(addressString, "13", reg_hex);
            }
            reg_hex = String.format("%02X", creg[14]);
            if (creg[14] != cregt[14]) {
                Comms.setRegister(addressString, "14", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same checks as setFreq0 for slot 3, writing registers 15-18.
     */
    private int setFreq3(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq3Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq3Textfield.grabFocus();
                        freq3Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq3Textfield.grabFocus();
            freq3Textfield.selectAll();
            return 0;
        }

        // Low byte in register 15, high byte in register 18.
        creg[15] = (int) (f & 0xff);
        creg[16] = (int) ((f >> 8) & 0xff);
        creg[17] = (int) ((f >> 16) & 0xff);
        creg[18] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[15]);
            if (creg[15] != cregt[15]) {
                Comms.setRegister(addressString, "15", reg_hex);
            }
            reg_hex = String.format("%02X", creg[16]);
            if (creg[16] != cregt[16]) {
                Comms.setRegister(addressString, "16", reg_hex);
            }
            reg_hex = String.format("%02X", creg[17]);
            if (creg[17] != cregt[17]) {
                Comms.setRegister(addressString, "17", reg_hex);
            }
            reg_hex = String.format("%02X", creg[18]);
            if (creg[18] != cregt[18]) {
                Comms.setRegister(addressString, "18", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same checks as setFreq0 for slot 4, writing registers 19-22.
     */
    private int setFreq4(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq4Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq4Textfield.grabFocus();
                        freq4Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq4Textfield.grabFocus();
            freq4Textfield.selectAll();
            return 0;
        }

        // Low byte in register 19, high byte in register 22.
        creg[19] = (int) (f & 0xff);
        creg[20] = (int) ((f >> 8) & 0xff);
        creg[21] = (int) ((f >> 16) & 0xff);
        creg[22] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[19]);
            if (creg[19] != cregt[19]) {
                Comms.setRegister(addressString, "19", reg_hex);
            }
            reg_hex = String.format("%02X", creg[20]);
            if (creg[20] != cregt[20]) {
                Comms.setRegister(addressString, "20", reg_hex);
            }
            reg_hex = String.format("%02X", creg[21]);
            if (creg[21] != cregt[21]) {
                Comms.setRegister(addressString, "21", reg_hex);
            }
            reg_hex = String.format("%02X", creg[22]);
            if (creg[22] != cregt[22]) {
                Comms.setRegister(addressString, "22", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same checks as setFreq0 for slot 5, writing registers 23-26.
     */
    private int setFreq5(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq5Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq5Textfield.grabFocus();
                        freq5Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq5Textfield.grabFocus();
            freq5Textfield.selectAll();
            return 0;
        }

        // Low byte in register 23, high byte in register 26.
        creg[23] = (int) (f & 0xff);
        creg[24] = (int) ((f >> 8) & 0xff);
        creg[25] = (int) ((f >> 16) & 0xff);
        creg[26] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[23]);
            if (creg[23] != cregt[23]) {
                Comms.setRegister(addressString, "23", reg_hex);
            }
            reg_hex = String.format("%02X", creg[24]);
            if (creg[24] != cregt[24]) {
                Comms.setRegister(addressString, "24", reg_hex);
            }
            reg_hex = String.format("%02X", creg[25]);
            if (creg[25] != cregt[25]) {
                Comms.setRegister(addressString, "25", reg_hex);
            }
            reg_hex = String.format("%02X", creg[26]);
            if (creg[26] != cregt[26]) {
                Comms.setRegister(addressString, "26", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same checks as setFreq0 for slot 6, writing registers 27-30.
     */
    private int setFreq6(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq6Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq6Textfield.grabFocus();
                        freq6Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq6Textfield.grabFocus();
            freq6Textfield.selectAll();
            return 0;
        }

        // Low byte in register 27, high byte in register 30.
        creg[27] = (int) (f & 0xff);
        creg[28] = (int) ((f >> 8) & 0xff);
        creg[29] = (int) ((f >> 16) & 0xff);
        creg[30] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[27]);
            if (creg[27] != cregt[27]) {
                Comms.setRegister(addressString, "27", reg_hex);
            }
            reg_hex = String.format("%02X", creg[28]);
            if (creg[28] != cregt[28]) {
                Comms.setRegister(addressString, "28", reg_hex);
            }
            reg_hex = String.format("%02X", creg[29]);
            if (creg[29] != cregt[29]) {
                Comms.setRegister(addressString, "29", reg_hex);
            }
            reg_hex = String.format("%02X", creg[30]);
            if (creg[30] != cregt[30]) {
                Comms.setRegister(addressString, "30", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same checks as setFreq0 for slot 7, writing registers 31-34.
     */
    private int setFreq7(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq7Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq7Textfield.grabFocus();
                        freq7Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq7Textfield.grabFocus();
            freq7Textfield.selectAll();
            return 0;
        }

        // Low byte in register 31, high byte in register 34.
        creg[31] = (int) (f & 0xff);
        creg[32] = (int) ((f >> 8) & 0xff);
        creg[33] = (int) ((f >> 16) & 0xff);
        creg[34] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[31]);
            if (creg[31] != cregt[31]) {
                Comms.setRegister(addressString, "31", reg_hex);
            }
            reg_hex = String.format("%02X", creg[32]);
            if (creg[32] != cregt[32]) {
                Comms.setRegister(addressString, "32", reg_hex);
            }
            reg_hex = String.format("%02X", creg[33]);
            if (creg[33] != cregt[33]) {
                Comms.setRegister(addressString, "33", reg_hex);
            }
            reg_hex = String.format("%02X", creg[34]);
            if (creg[34] != cregt[34]) {
                Comms.setRegister(addressString, "34", reg_hex);
            }
        }
        return 1;
    }

    /**
     * 10-bit LNA gain: low byte from creg[40], bits 8-9 from the low two bits of creg[41].
     */
    private void getInitialLNAgain() {
         // Only the two low bits of creg[41] count; 0x03 and 0xE8 give 1000.
         int ilg = creg[41] & 3;
         ilg = (ilg << 8) | (creg[40] & 0xff);
         initialLNAgainTextfield.setText(Integer.toString(ilg));   
    }

    /**
     * 12-bit RF gain from the low nibble of creg[5] and all of creg[4].
     */
    private void getInitialRFgain() {
         int irg = creg[5] & 0xf;
         irg = (irg << 8) | (creg[4] & 0xff);
         initialRFgainTextfield.setText(Integer.toString(irg));   
    }

    /**
     * 12-bit IF gain from the low nibble of creg[36] and all of creg[35].
     */
    private void getInitialIFgain() {
         int irg = creg[36] & 0xf;
         irg = (irg << 8) | (creg[35] & 0xff);
         initialIFgainTextfield.setText(Integer.toString(irg));   
    }

    /**
     * Accepts 0-1023 and splits the value over two registers; a bad value shows a dialog, selects
     * the text and returns 0.
     */
    private int setInitialLNAgain() {
        int initialLNAgain_int;

        try {
            // Any parse exception lands in the catch below with the invalid-format title.
            initialLNAgain_int = Integer.parseInt(initialLNAgainTextfield.getText());
            if ((initialLNAgain_int < 0) || (initialLNAgain_int > 1023)) {
                messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
                errorDialogTitle = "Initial LNA gain out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                initialLNAgainTextfield.grabFocus();
                initialLNAgainTextfield.selectAll();
                return 0;
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
            errorDialogTitle = "Initial LNA gain invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            initialLNAgainTextfield.grabFocus();
            initialLNAgainTextfield.selectAll();
            return 0;
        } 

        // 1000 = 0x3E8 becomes creg[40] = 0xE8 and creg[41] = 0x03, each sent only when changed.
        creg[40] = initialLNAgain_int & 0xff;
        creg[41] = (initialLNAgain_int >> 8) & 3;
        String reg_hex = String.format("%02X", creg[40]);
        if (creg[40] != cregt[40]) {
            Comms.setRegister(addressString, "40", reg_hex);
        }
        reg_hex = String.format("%02X", creg[41]);
        if (creg[41] != cregt[41]) {
            Comms.setRegister(addressString, "41", reg_hex);
        }
        return 1;
    }

    /**
     * Accepts 0-4095 and splits it into creg[4] and the low nibble of creg[5]; 4095 gives 0xFF and
     * 0x0F.
     */
    private int setInitialRFgain() {
        int initialRFgain_int;

        try {
            initialRFgain_int = Integer.parseInt(initialRFgainTextfield.getText());
            if ((initialRFgain_int < 0) || (initialRFgain_int > 4095)) {
                messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
                errorDialogTitle = "Initial RF gain out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                initialRFgainTextfield.grabFocus();
                initialRFgainTextfield.selectAll();
                return 0;
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
            errorDialogTitle = "Initial RF gain invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            initialRFgainTextfield.grabFocus();
            initialRFgainTextfield.selectAll();
            return 0;
        } 

        // Bits 8-11 go to creg[5]; registers 4 and 5 sit between slot 0 and the index byte.
        creg[4] = initialRFgain_int & 0xff;
        creg[5] = (initialRFgain_int >> 8) & 0xf;
        String reg_hex = String.format("%02X", creg[4]);
        if (creg[4] != cregt[4]) {
            Comms.setRegister(addressString, "04", reg_hex);
        }
        reg_hex = String.format("%02X", creg[5]);
        if (creg[5] != cregt[5]) {
            Comms.setRegister(addressString, "05", reg_hex);
        }
        return 1;
    }


// *******************************************************************************************************
	private int setInitialIFgain()
	{
		// Initialized so the compiler accepts its use after the try.
		int initialIFgain_int = 0;

		try
		{
			initialIFgain_int = Integer.parseInt(initialIFgainTextfield.getText());
			// 0xFFF is the same 4095 bound as the RF gain.
			if(initialIFgain_int < 0 || initialIFgain_int > 0xFFF)
			{
				messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
				errorDialogTitle = "Initial IF gain out of range";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
				initialIFgainTextfield.grabFocus();
				initialIFgainTextfield.selectAll();
				return 0;
			}
		} // end of try  
			
		catch(Exception e)
		{
			messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
			errorDialogTitle = "Initial IF gain invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			initialIFgainTextfield.grabFocus();
			initialIFgainTextfield.selectAll();
			return 0;
		} // end of catch

		// Low byte to creg[35], bits 8-11 to the low nibble of creg[36]; 300 = 0x12C gives 0x2C
		// and 0x01.
		creg[35] = initialIFgain_int & 0xFF;
		creg[36] = (initialIFgain_int >> 8) & 0x0F;
		
		String reg_hex = String.format("%02X", creg[35]);

		if(creg[35] != cregt[35]) 		 
			Comms.setRegister(addressString, "35", reg_hex);
	
		reg_hex = String.format("%02X",creg[36]);

		if(creg[36] != cregt[36]) 
			Comms.setRegister(addressString, "36", reg_hex);

		return 1;
	}
// ********************************************************************************************
private int set_creg0() // Only the initial value
	{
		// Forces register 0, the low byte of frequency slot 0, to 0x05 regardless of the dialog.
		creg[0] = 0x05;

		// toHexString plus two-character padding gives the same text as the %02X format used
		// elsewhere.
		String reg_hex = Integer.toHexString(creg[0]);
		reg_hex = MiscUsefulMethods.zeroPadNumber(reg_hex.toUpperCase(), 2);
		if(creg[0] != cregt[0]) 
			Comms.setRegister(addressString, "00", reg_hex);


		return 1;	

	}

// *************************************************************************************************
// ***************************  rx/tx conctrol ***************************************************
private int set_creg39()
	{
		// Rebuilt from zero each time, so only the bits set below survive: bits 0-1 RF AGC, bits
		// 2-3 IF AGC index, bit 6 transmitter on.
		creg[39] = 0;
		
		int index = rxRF_AGC_ComboBox.getSelectedIndex();

		// RF AGC on sets both bits 0 and 1 (value 3); any other index leaves them clear.
		if(index == 0)
			creg[39] = 0;
		else if(index == 1)
			creg[39] = 3;
		else
			creg[39] = 0;

		// IF AGC index is read after the RF bits are in place and ORed on top.
		index = rxIF_AGC_ComboBox.getSelectedIndex();

		// With RF AGC on, IF index 1 and the transmitter on, the result is 3 | 4 | 0x40 = 0x47.
		if(index < 3)
			creg[39] |= (index << 2) & 0xC;

		// Clearing uses 0xBF, which removes bit 6 and keeps the rest.
		if(txOnCheckBox.isSelected() == true)
			creg[39] |= 0x40;
		else
			creg[39] &= 0xBF;


		// Sent only when it differs from the snapshot.
		String reg_hex = String.format("%02X",creg[39]);

		if(creg[39] != cregt[39]) 
			Comms.setRegister(addressString, "39", reg_hex);

		return 1;	

	}
// *************************************************************************************
	private void get_creg39()
	{
	
		// Any nonzero value in bits 0-1 counts as RF AGC on.
		if((creg[39] & 3) != 0)
			rxRF_AGC_ComboBox.setSelectedIndex(1);
		else
			rxRF_AGC_ComboBox.setSelectedIndex(0);

		// Bits 2-3 give 0-3; values without a combo entry select index 0.
		int index = ((creg[39] >> 2) & 3);
		if(index < rxIF_AGC_ComboBox.getItemCount())
			rxIF_AGC_ComboBox.setSelectedIndex(index);
		else
			rxIF_AGC_ComboBox.setSelectedIndex(0);

		// Bit 6 drives the transmitter checkbox.
		if((creg[39] & 0x40) == 0)
			txOnCheckBox.setSelected(false);
		else
			txOnCheckBox.setSelected(true);
		}

// *************************************************************************************************
	private int set_creg43()
	{
		// Rebuilt from zero, so the register holds only the supply selection.
		creg[43] = 0;
		
		// Off, +13VDC and +18VDC are stored as 0, 1 and 3.
		int index = lnbSupplyComboBox.getSelectedIndex();

		// Index 2 (and any other value) stores 3.
		if(index == 0)
			creg[43] = 0;
		else if(index == 1)
			creg[43] = 1;
		else
			creg[43] = 3;

		String reg_hex = String.format("%02X", creg[43]);

		if(creg[43] != cregt[43]) 
			Comms.setRegister(addressString, "43", reg_hex);

		return 1;	
	
	}
// *************************************************************************************
	private void get_creg43()
	{
		// Bit 0 clear reads as Off; bit 0 set with bit 1 clear as +13VDC; both set as +18VDC.
		if((creg[43] & 1) == 0)
			lnbSupplyComboBox.setSelectedIndex(0);

		else if((creg[43] & 2) == 0)
			lnbSupplyComboBox.setSelectedIndex(1);

		else
			lnbSupplyComboBox.setSelectedIndex(2);
	}
// *************************************************************************************
// *************************************************************************************
	private void getTxClk()
	{
		// Reads back the divider and multiplier settings that setModSymbolRate stores, so fclktx
		// matches the clock that search chose.
		int id = creg[48] & 0X007F;
		int imx8 = ((creg[50] << 8) & 0xFF00) | (creg[49] & 0xFF);
		int iox8 = ((creg[52] << 8) & 0xFF00) | (creg[51] & 0xFF);
		try
		{
			// Reads fclktx = fclkp / id * imx8 / iox8, where id is the low 7 bits of creg[48] and
			// imx8, iox8 are 16-bit values low byte first. For example id 1, imx8 0x0100 and iox8
			// 0x0200 give 60e6. The math is in double, so a zero id or iox8 is thrown explicitly
			// to reach the catch.
			if (id == 0 || iox8 == 0)
				throw new ArithmeticException();
			fclktx = (fclkp / (double)id) * (double)imx8 / (double)iox8;
		}
		catch(Exception e)
		{
			fclktx = 0.0e0;
		}
	}
// ************************************************************************************************
// ************************************************************************************************
	private void getSymbolRate()
	{
		try
		{
			// Divider exponent from the low nibble of creg[53]: fclktx 128 MHz with exponent 7
			// gives 1,000,000 symbols/s.
			double ndiv_double = Math.pow(2, creg[53] & 0x0F);
			// A zero fclktx yields a rate of 0.
			modSymbolRate_double = fclktx / ndiv_double;		
		}
		catch(Exception e)
		{
			modSymbolRate_double = 0.0e0;
		}
		// At most one decimal is shown, so 999999.96 appears as 1000000.
		modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
	}

// *********************************************************************************************
// ***************************  Modulation Center Frequency ************************************
// *********************************************************************************************
	private void getModCenterFrequency()
	{	
		// Registers 73-76 are assembled low byte first into an int, so a set bit 31 reads as
		// negative: 0xFE000000 is -33,554,432, which at fclktx 128 MHz gives -1,000,000 Hz.
		int centerFrequency_int = creg[76] & 0xFF;			
		centerFrequency_int = ((centerFrequency_int << 8) | creg[75]) & 0xFFFF;
		centerFrequency_int = ((centerFrequency_int << 8) | creg[74]) & 0xFFFFFF;
		centerFrequency_int = ((centerFrequency_int << 8) | creg[73]) & 0xFFFFFFFF;
	
		// Offset is a fraction of the Tx clock, so getTxClk must have run first.
		modCenterFrequency_double = centerFrequency_int * (fclktx / Math.pow(2, 32));
		modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
 	}
// ************************************************************************************************
// ***************************  Signal Amplitude ****************************************************
// ************************************************************************************************
	private void getSignalAmplitude()
	{
		// 16-bit amplitude, creg[67] low and creg[68] high; 0x40 and 0x9C give 40000.
		int signalAmplitude_int = creg[68] & 0xFF;			
		signalAmplitude_int = ((signalAmplitude_int << 8) | creg[67]) & 0xFFFF;
	
		modSignalAmplitudeTextfield.setText(signalAmplitude_int + "");
	}
// ************************************************************************************************
// ***************************  Noise Amplitude ********************************************************
// ************************************************************************************************
	private void getNoiseAmplitude()
	{
		// 16-bit noise amplitude, creg[69] low and creg[70] high.
		int noiseAmplitude_int = creg[70] & 0xFF;			
		noiseAmplitude_int = ((noiseAmplitude_int << 8) | creg[69]) & 0xFFFF;
		noiseAmplitudeTextfield.setText(noiseAmplitude_int + "");	
	}
// ************************************************************************************************
// ***************************  Modulation ***********************************************************
// ************************************************************************************************
	private void get_creg71()
	{
		int reg_int = creg[71];
		// Bits 0-4 hold the modulation code; the combo index is code + 1 because index 0 is
		// "undefined", so code 1 selects QPSK.
		int modulation_int = (reg_int & 0x1F) + 1;
		// Bit 6 is Tx spectrum inversion.
		int spectrumInversion_int = (reg_int >> 6) & 0x01;
		
		// Codes 3-31 give indexes beyond the four entries and fall back to "undefined".
		if(modulation_int >= 0 && modulation_int < modulationComboBox.getItemCount())
			modulationComboBox.setSelectedIndex(modulation_int);
		else 
			modulationComboBox.setSelectedIndex(0);

		if(spectrumInversion_int == 0)
			modSpectrumInversionCheckBox.setSelected(false);
		else
			modSpectrumInversionCheckBox.setSelected(true);
	
	}
// ****************************************************************************
// ***********************  Input Selection ************************************
// ****************************************************************************
	private void get_creg72()
	{

		int reg_int = creg[72];
		// Bits 0-2 hold the Tx data source code; the combo index is code + 1.
		int inputSelection_int = (reg_int & 7) + 1;

		// Codes 4-7 have no entry and fall back to "Undefined".
		if(inputSelection_int >= 0 && inputSelection_int < modInputSelectionComboBox.getItemCount())
			modInputSelectionComboBox.setSelectedIndex(inputSelection_int);
		else
			modInputSelectionComboBox.setSelectedIndex(0);

	}
// *************************************************************************************************
// ****************************** Demodulation *****************************************************
// *************************************************************************************************
	private void get_creg89()
	{		

		// Bit 5 is demod spectrum inversion.
		if((creg[89] & 0x20) == 0)
			demodSpectrumInversionCheckBox.setSelected(false);
		else
			demodSpectrumInversionCheckBox.setSelected(true);

		// Bits 6-7: 00 BPSK, 01 QPSK, 10 OQPSK; 11 leaves the current selection unchanged.
		if((creg[89] & 0xC0) == 0)
			decodingComboBox.setSelectedIndex(0);
		else if((creg[89] & 0xC0) == 0x40)
			decodingComboBox.setSelectedIndex(1);
		else if((creg[89] & 0xC0) == 0x80)
			decodingComboBox.setSelectedIndex(2);

		// Bits 0-4 can show 0-31 even though set_creg89 accepts only 0-14.
		int agcResponse = creg[89] & 0x1F;
	
		agcResponseTimeTextfield.setText(agcResponse + "");

	}
// *************************************************************************************************
	private void getDemodCenterFrequency()
	{
		// Registers 85-88 low byte first, read as a signed 32-bit fraction of the 160 MHz sampling
		// rate: 0x10000000 gives 10 MHz and 0xF0000000 gives -10 MHz.
		int cf = creg[88] & 0xFF;
		cf = (cf << 8) | (creg[87] & 0xFF);
		cf = (cf << 8) | (creg[86] & 0xFF);
		cf = (cf << 8) | (creg[85] & 0xFF);

		// Each step is 160e6 / 2^32, about 0.037 Hz.
		double centerFrequency_double = (double)cf * (inputSamplingRate_double / Math.pow(2, 32));

		demodCenterFrequencyTextfield.setText(""+df.format(centerFrequency_double));
	}
// ********************************************************************************************
	private void getDemodSymbolRate()
	{
		// Registers 90-93 low byte first, assembled into an int.
		int sr = creg[93] & 0xFF;
		sr = (sr << 8) | (creg[92] & 0xFF);
		sr = (sr << 8) | (creg[91] & 0xFF);
		sr = (sr << 8) | (creg[90] & 0xFF);
	
		// The 0xFFFFFFFFL mask reads the value as unsigned, so 0x80000000 gives 80 MHz rather than
		// a negative rate.
		demodSymbolRate_double = (sr & 0xFFFFFFFFL) * (inputSamplingRate_double / Math.pow(2, 32));
	
		demodSymbolRateTextfield.setText(""+df.format(demodSymbolRate_double));
	}
// ************************************************************************************************
// ************************************************************************************************
	private void getDemodFreqAcqRange()
	{
		// Range = (2·creg[94]+1)·symbol rate/8; at 1 MS/s with creg[94] = 1 that is 375,000 Hz.
		// Uses the symbol rate decoded just before.
		double freqAcqRange_double = (double)(2 * creg[94] + 1)*(demodSymbolRate_double / 8.0);
		demodFreqAcqRangeTextfield.setText(""+ df.format(freqAcqRange_double));
	}
// ************************************************************************************************
// ************************************************************************************************
	private void get_creg47()
	{
		
		// Bit 0 Tx FEC, bit 1 Rx FEC, bit 4 Tx sync marker, bit 5 Rx sync marker.
		int reg_int = creg[47];

		if((creg[47] & 0x01) == 0)
			txFecEnableCheckBox.setSelected(false);
		else
			txFecEnableCheckBox.setSelected(true);

		if((creg[47] & 0x02) == 0)
			rxFecEnableCheckBox.setSelected(false);
		else
			rxFecEnableCheckBox.setSelected(true);

		// When sreg[19] bits 4-5 read binary 10 (turbo code controls shown), the Tx sync box is
		// checked whatever creg[47] holds, and set_creg47 will then write bit 4 as set unless the
		// user clears it.
		if((sreg[19] & 0x30) == 0X20)
			{
				txSyncMarkerCheckBox.setSelected(true);
			}
		else
		if((creg[47] & 0X10) == 0)
				txSyncMarkerCheckBox.setSelected(false);
			else
				txSyncMarkerCheckBox.setSelected(true);

		// Same override for the Rx sync box and bit 5.
		if((sreg[19] & 0x30) == 0X20)
			{
				rxSyncMarkerCheckBox.setSelected(true);
			}
		else
		if((creg[47] & 0X20) == 0)
				rxSyncMarkerCheckBox.setSelected(false);
			else
				rxSyncMarkerCheckBox.setSelected(true);


	}
// ***************************************************************************************************
// ***************************************************************************************************

	private void getFECencoder()
	{
		int fecSel = 0;

		// sreg[19] bits 4-5 choose the panel: 00 shows the convolutional encoder, 10 the turbo
		// encoder, 01 and 11 hide both.
		if((sreg[19] & 0x30) == 0x00)
		{ 
			convEncoderPanel.setVisible(true);
			// Bits 1-4 of creg[54] hold the code; codes 0-8 map to the same index and larger codes
			// to code - 1, so 0x14 gives code 10 and index 9, K=7 rate 1/2 DVB.
			fecSel = (creg[54] & 0X1E) >> 1;
			if(fecSel <= 8)
				convEncoderComboBox.setSelectedIndex(fecSel);
			else
				convEncoderComboBox.setSelectedIndex(fecSel - 1);
			// Bit 5 is differential encoding.
			if( (creg[54] & 0X20) == 0)
				diffConvEncCheckBox.setSelected(false);
			else
				diffConvEncCheckBox.setSelected(true);
			
			TCencoderPanel.setVisible(false);

		}
		else
		if((sreg[19] & 0x30) == 0x20)
		{
			// Only one encoder panel is visible at a time.
			convEncoderPanel.setVisible(false); // conv enc panel
			TCencoderPanel.setVisible(true); 
			
			// The low three bits of creg[96] are the turbo rate index 0-7.
			TCencoderComboBox.setSelectedIndex(creg[96] & 0X7);
		}
		else
		{
			// Neither family is shown, and setFECencoder writes nothing in this case.
			convEncoderPanel.setVisible(false); // conv enc panel
			TCencoderPanel.setVisible(false);
		}
	}
// ***************************************************************************************************
// ***************************************************************************************************

	private void getFECdecoder()
	{
		int fecSel = 0;

		// Same panel choice as the encoder side, from the same status bits.
		if((sreg[19] & 0x30) == 0x00)
		{ 
			convDecoderPanel.setVisible(true);
			TCdecoderPanel.setVisible(false);
			// Codes 1-5 select indexes 0-4 and codes 10-15 indexes 5-10; codes 0 and 6-9 leave the
			// previous selection.
			fecSel = (creg[55] & 0X1E) >> 1;
			if(fecSel >= 1 && fecSel <= 5)
				convDecoderComboBox.setSelectedIndex(fecSel - 1);
			else if(fecSel >= 0x0A && fecSel <= 0x0F)
				convDecoderComboBox.setSelectedIndex(fecSel - 5);

			// Bit 5 of creg[55] is differential decoding.
			if( (creg[55] & 0X20) == 0)
				diffConvDecCheckBox.setSelected(false);
			else
				diffConvDecCheckBox.setSelected(true);
			
			
		}
		else
		if((sreg[19] & 0x30) == 0x20)
		{ 
			// Turbo decoder panel replaces the convolutional one.
			TCdecoderPanel.setVisible(true);
			convDecoderPanel.setVisible(false);

			// The low three bits of creg[100] pick the turbo decoder rate.
			TCdecoderComboBox.setSelectedIndex(creg[100] & 0X7);
			TCdecoderComboBox.setEnabled(true);

		}
		else
		{
			// Both hidden; setTCdecoder writes nothing in this case.
			convDecoderPanel.setVisible(false);
			TCdecoderPanel.setVisible(false);
		}


	}
// ***********************************************************************************************
// ***********************************************************************************************

	public void getIP1Address()
	{
		// LAN1 address from registers 0x84-0x87 (132-135), first octet in the lowest register.
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x84], creg[0x85], creg[0x86], creg[0x87]);
		IP1addressField.setIPAddress(ipAddress);
	}
// ******************************************************************************************************
	public void getIP2Address()
	{
		// LAN2 address from 0x8C-0x8F (140-143).
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x8C], creg[0x8D], creg[0x8E], creg[0x8F]);
		IP2addressField.setIPAddress(ipAddress);
	}


// ******************************************************************************************************
	public void getSubnet1Mask()
	{
		// Subnet 1 mask from 0x88-0x8B (136-139).
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x88], creg[0x89], creg[0x8A], creg[0x8B]);
		subnetMask1Field.setIPAddress(ipAddress);
	}
	
// ******************************************************************************************************
	public void getSubnet2Mask()
	{
		// Subnet 2 mask from 0x90-0x93 (144-147).
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x90], creg[0x91], creg[0x92], creg[0x93]);
		subnetMask2Field.setIPAddress(ipAddress);
	}


// ******************************************************************************************************
	public void getDefaultGateway()
	{
		// Gateway from 0x6C-0x6F (108-111).
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x6C], creg[0x6D], creg[0x6E], creg[0x6F]);
		defaultGatewayField.setIPAddress(ipAddress);
	}
// ****************************************************************************************************
	public void getIPforwarding()
	{
		// Bits 0-2 of creg[0x94] (148) drive the multicast, directed broadcast and broadcast
		// boxes.
		if((creg[0x94] & 0x01) == 0)
			IPForwardingCheckBox1.setSelected(false);
		else
			IPForwardingCheckBox1.setSelected(true);

		if((creg[0x94] & 0x02) == 0)
			IPForwardingCheckBox2.setSelected(false);
		else
			IPForwardingCheckBox2.setSelected(true);

		if((creg[0x94] & 0x04) == 0)
			IPForwardingCheckBox3.setSelected(false);
		else
			IPForwardingCheckBox3.setSelected(true);
	}
// ****************************************************************************************************
	public void getDiffServBandwidthQuota()
	{
		// Each quota register counts 128ths of the link, EF in 0x7F then AF1-AF4 in 0x80-0x83: 32
		// shows 25 and 13 shows 10.2 (10.15625 to one decimal).
		double bw = ((double)creg[0x7F] * 100.0)/128.0;
		efBandwidthQuotaPctTextField.setText(""+df.format(bw));
		bw = ((double)creg[0x80]* 100.0)/128.0;
		af1BandwidthQuotaPctTextField.setText(""+df.format(bw));
		bw = ((double)creg[0x81]* 100.0)/128.0;
		af2BandwidthQuotaPctTextField.setText(""+df.format(bw));
		bw = ((double)creg[0x82]* 100.0)/128.0;
		af3BandwidthQuotaPctTextField.setText(""+df.format(bw));
		bw = ((double)creg[0x83]* 100.0)/128.0;
		af4BandwidthQuotaPctTextField.setText(""+df.format(bw));
	}
// ========================================================================================================
	private void get_creg112()
	{
		// Bit 0 of creg[0x70] (112) is the DHCP server enable.
		if((creg[0x70] & 0x01) == 0)
			dhcpServerEnableCheckBox.setSelected(false);
		else
			dhcpServerEnableCheckBox.setSelected(true);
	}
	
// ****************************************************************************************************
	public void getDhcpServerNaddr()
	{
		// Pool size is the plain byte in creg[0x72] (114).
		dhcpServerNaddrTextField.setText(creg[0x72]+"");
	}
	
// ****************************************************************************************************
	public void getDhcpServerBaseAddr()
	{
		// first three octets are taken from the IP2 address, the fourth from the register
		String ipAddress = IP2addressField.textField1.getText() + "." + IP2addressField.textField2.getText() 
			+ "." + IP2addressField.textField3.getText() + "." + String.format("%d", creg[0x71]);
		// Called by the refresh and by the LAN2 third-octet focus listener, so the prefix follows
		// whatever LAN2 currently shows.
		dhcpServerBaseAddrField.setIPAddress(ipAddress);

		// the first three octets are read-only
		dhcpServerBaseAddrField.textField1.setEditable(false);
		dhcpServerBaseAddrField.textField2.setEditable(false);
		dhcpServerBaseAddrField.textField3.setEditable(false);
	}
// ******************************************************************************************************
	private void getDhcpServerLeaseTime()
	{
		// Lease seconds in registers 0x73-0x76 (115-118), low byte first, assembled into an int.
		int lt = (creg[0x76]) & 0xFF;
		lt = (lt << 8) | (creg[0x75] & 0xFF);
		lt = (lt << 8) | (creg[0x74] & 0xFF);
		lt = (lt << 8) | (creg[0x73] & 0xFF);

		dhcpServerLeaseTimeTextField.setText(lt + "");
	}
// ****************************************************************************************************
	public void getDhcpServerRouterAddr()
	{
		// Router address from registers 0x77-0x7A (119-122).
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x77], creg[0x78], creg[0x79], creg[0x7A]);
		dhcpServerRouterAddrField.setIPAddress(ipAddress);
	}
// ****************************************************************************************************
	public void getDhcpServerDnsAddr()
	{
		// DNS address from registers 0x7B-0x7E (123-126).
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x7B], creg[0x7C], creg[0x7D], creg[0x7E]);
		dhcpServerDnsAddrField.setIPAddress(ipAddress);
	}
// **************************** end of DHCP


        private int setModSymbolRate(){
            // Finds Tx clock settings for the requested symbol rate: pick the power-of-two divider
            // ndiv, aim the clock at rate·2^ndiv, search id, imx8 and iox8 for the nearest
            // achievable clock, then redisplay the rate that clock really gives and write
            // registers 48-53.
            double ftx0=0, fvco=0;
            double best_ftx=0;
            
            double ndiv_double;
            int best_id, best_imx8, best_iox8;
            int imx8, iox8, id;
            
            try {
                // Parsed with df, so the field accepts the same formatting it displays.
                modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();
                
                // Above 40 MS/s only asks for confirmation.
                if(modSymbolRate_double>4e7){
                    messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
                    errorDialogTitle = "Tx symbol rate out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    
                    // Answer 1 is NO_OPTION; closing the prompt continues.
                    if(optionDialogResponse == 1){  //User clicked "NO" option
                        modSymbolRateTextfield.grabFocus();
                        modSymbolRateTextfield.selectAll();
                        return 0;
                    }
                }
                
                // Hard limit: at least 0 and below ftxmax/2 = 80 MS/s.
                if(!(modSymbolRate_double>=0 && modSymbolRate_double<ftxmax/2.0)){
                    messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax/2.0 + " MS/s";
                    errorDialogTitle = "Symbol rate Error";
                    JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                    modSymbolRateTextfield.grabFocus();
                    modSymbolRateTextfield.selectAll();
                    return 0;
                }
            
            // ndiv = floor(log2(ftxmax / rate)), clamped to 1-15: for 1 MS/s, log2(160) is about
            // 7.32, so ndiv is 7 and the target clock is 128 MHz. A rate of 0 makes the ratio
            // infinite, so ndiv clamps to 15 and the target becomes 0.
            ndiv_double=Math.floor(Math.log10(ftxmax/modSymbolRate_double)/Math.log10(2.0));
            if(ndiv_double<1.0){ndiv_double=1.0;}
            if(ndiv_double>15.0){ndiv_double=15.0;}
            
            // The target never exceeds ftxmax when ndiv comes from the floor, and is at least
            // rate·2.
            fclktx = modSymbolRate_double*Math.pow(2.0,ndiv_double);
            best_ftx = 0;
            // Starting values; with a target of 0 no candidate beats best_ftx = 0, so these
            // defaults are what gets written.
            best_id = 1; best_imx8 = 16; best_iox8 = 16;

            // Search the divider/multiplier settings for the closest achievable Tx clock
            for(id=1; id<=106; id++){
                // imx8 runs 16-512 and iox8 16-1024, both in steps of 8.
                for(imx8=16; imx8<=0x200; imx8+=8){
                    for(iox8=16; iox8<=0x400; iox8+=8){
                        // Candidates whose fclkp/id·imx8/8 falls outside 600-1200 MHz are skipped;
                        // with id 1 only imx8 40-80 pass.
                        fvco = fclkp/id*imx8/8.0;
                        if(fvco<6.0e8 || fvco>12.0e8){ continue; }
                        // For the 128 MHz target the first exact hit is id 3, imx8 128, iox8 40:
                        // 40 MHz·128/8 = 640 MHz passes the range check and 40 MHz·128/40 = 128
                        // MHz.
                        ftx0 = fclkp/id*imx8/iox8;
                        if(Math.abs(fclktx-ftx0)<Math.abs(fclktx-best_ftx)){
                            //We have a better fit!
                            best_ftx = ftx0;
                            best_id = id;
                            best_imx8 = imx8;
                            best_iox8 = iox8;
                            // An exact match ends all three loops; otherwise the full search runs
                            // and keeps the first candidate with the smallest error.
                            if(fclktx==best_ftx){ break; }
                        }
                    }
                    // Repeated on each loop level because break only leaves the innermost loop.
                    if(fclktx==best_ftx){ break; }
                }
                if(fclktx==best_ftx){ break; }
            }
            
            // The stored clock is the one actually achievable.
            fclktx = best_ftx;
            // The shown rate is recomputed from that clock, so the field may change slightly after
            // Apply.
            modSymbolRate_double = fclktx/Math.pow(2.0,ndiv_double);
            
            // Writing the rounded rate back lets the next store reuse it without drift.
            modSymbolRateTextfield.setText(df.format(modSymbolRate_double));

            // Do the writes to the registers
            creg[48]=best_id & 0xff;
            // Factors are stored low byte first; in the 1 MS/s example creg[48] to creg[53] become
            // 3, 0x80, 0x00, 0x28, 0x00 and 7.
            creg[49]=best_imx8 & 0xff;
            creg[50]=(best_imx8>>8) & 0xff;
            creg[51]=best_iox8 & 0xff;
            creg[52]=(best_iox8>>8) & 0xff;
            // ndiv fits the low nibble that getSymbolRate reads.
            creg[53]=(int)ndiv_double;

            {
                // Each of the six registers is sent only when it differs from cregt.
                String reg_hex = String.format("%02X", creg[48]);
                if(creg[48] != cregt[48]){
                    Comms.setRegister(addressString, "48", reg_hex);
                }
            }
            
            {
                String reg_hex = String.format("%02X", creg[49]);
                if(creg[49] != cregt[49]){
                    Comms.setRegister(addressString, "49", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[50]);
                if(creg[50] != cregt[50]){
                    Comms.setRegister(addressString, "50", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[51]);
                if(creg[51] != cregt[51]){
                    Comms.setRegister(addressString, "51", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[52]);
                if(creg[52] != cregt[52]){
                    Comms.setRegister(addressString, "52", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[53]);
                if(creg[53] != cregt[53]){
                    Comms.setRegister(addressString, "53", reg_hex);
                }
            }  
            // Success after all writes.
            return 1;

            }catch(Exception exception1){
                // Any exception in the block, including a ParseException from the field, ends here
                // with an error dialog, focus on the field and a 0 result.
                messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax/2.0 + " MS/s";
                errorDialogTitle = "Symbol rate invalid format";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSymbolRateTextfield.grabFocus();
                modSymbolRateTextfield.selectAll();
                return 0;
            }
        }
        
	/**
	 * Converts the Tx offset field to a 32-bit phase increment of fclktx in registers 73-76, using
	 * the clock chosen by setModSymbolRate earlier in the same store.
	 */
	private int setModCenterFrequency(){
            
		// Do error checking, read in data from text field
		try {
                    // Parsed with df like the symbol rate.
                    modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();

                    //Ask user to confirm their value if it's outside of the recommended range
                    if((modCenterFrequency_double < -(fclktx/10.0)) || (modCenterFrequency_double > (fclktx/10.0))){
                        // Outside ±fclktx/10, ±12.8 MHz at 128 MHz, the value is only questioned,
                        // not rejected.
                        messageToBeDisplayedRaw = 
                            "The recommended output center frequency is +/- (processing clock / 10). " +
                                "Would you still like to continue?";
                        errorDialogTitle = "Center frequency warning";
                        int optionDialogResponse = JOptionPane.showConfirmDialog(
                                basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                        
                        //Provide cancel option by resetting text and returning
                        if(optionDialogResponse == 1){
                            modCenterFrequencyTextfield.grabFocus();
                            modCenterFrequencyTextfield.selectAll();
                            return 0;
                        }
                    }

                // Adjust errors
                } catch (Exception exception1) {
                    messageToBeDisplayedRaw = "Error computing the center frequency";
                    errorDialogTitle = "Center frequency invalid format";
                    JOptionPane.showMessageDialog(
                        basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                    modCenterFrequencyTextfield.grabFocus();
                    modCenterFrequencyTextfield.selectAll();
                    return 0;
                }


                // Scale the carrier frequency to a 32-bit fraction of the Tx clock and round
                long reg_long=Math.round(modCenterFrequency_double/fclktx * Math.pow(2.0, 32.0));

                // Show the frequency actually achievable with the rounded register value
                modCenterFrequency_double = reg_long * (fclktx / Math.pow(2.0, 32.0));
                
                modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
                
                // Do the writes to the registers
                {
                    // 1 MHz at fclktx 128 MHz gives 2^32/128 = 33,554,432 = 0x02000000, stored as
                    // 0x00, 0x00, 0x00, 0x02; -1 MHz gives 0xFE000000 in two's complement.
                    creg[73] = (int)(reg_long & (long)0xff);
                    creg[74] = (int)((reg_long >> 8) & (long)0xff);
                    creg[75] = (int)((reg_long >> 16) & (long)0xff);
                    creg[76] = (int)((reg_long >> 24) & (long)0xff);

                    {
                        String reg_hex = String.format("%02X", creg[73]);
                        if(creg[73] != cregt[73]){
                            Comms.setRegister(addressString, "73", reg_hex);
                        }
                    }

                    {
                        String reg_hex = String.format("%02X", creg[74]);
                        if(creg[74] != cregt[74]){
                            Comms.setRegister(addressString, "74", reg_hex);
                        }
                    }
                    
                    {
                        String reg_hex = String.format("%02X", creg[75]);
                        if(creg[75] != cregt[75]){
                            Comms.setRegister(addressString, "75", reg_hex);
                        }
                    }
                    
                    {
                        String reg_hex = String.format("%02X", creg[76]);
                        if(creg[76] != cregt[76]){
                            Comms.setRegister(addressString, "76", reg_hex);
                        }
                    }
                }
            // Success once the four registers have been handled.
            return 1;
	}

	/**
	 * Converts the demodulator center frequency to a signed 32-bit fraction of the 160 MHz
	 * sampling rate in registers 85-88; any value df can parse is accepted.
	 */
	private int setDemodCenterFrequency(){
            // Do error checking, read in data from text field
            double centerFrequency_double;
            try {
                // Unparsable text shows a dialog and stops the chain.
                centerFrequency_double = df.parse(demodCenterFrequencyTextfield.getText()).doubleValue();
                // Adjust errors
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Error computing the demod center frequency";
                errorDialogTitle = "Demod center frequency invalid format";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                demodCenterFrequencyTextfield.grabFocus();
                demodCenterFrequencyTextfield.selectAll();
                return 0;
            }

            // Scale the carrier frequency to a 32-bit fraction of the sampling rate and round
            long reg_long=Math.round(centerFrequency_double/inputSamplingRate_double * Math.pow(2.0, 32.0));
            // Show the frequency actually achievable with the rounded register value
            centerFrequency_double = reg_long * (inputSamplingRate_double / Math.pow(2.0, 32.0));
            
            demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
            
            // Do the writes to the registers
            {
                // 10 MHz gives 0x10000000, stored as 0x00, 0x00, 0x00, 0x10; -10 MHz gives
                // 0xF0000000 and reads back negative in getDemodCenterFrequency.
                creg[85] = (int)(reg_long & (long)0xff);
                creg[86] = (int)((reg_long >> 8) & (long)0xff);
                creg[87] = (int)((reg_long >> 16) & (long)0xff);
                creg[88] = (int)((reg_long >> 24) & (long)0xff);
                
                {
                    String reg_hex = String.format("%02X", creg[85]);
                    if(creg[85] != cregt[85]){
                        Comms.setRegister(addressString, "85", reg_hex);
                    }
                }
                {
                    String reg_hex = String.format("%02X", creg[86]);
                    if(creg[86] != cregt[86]){
                        Comms.setRegister(addressString, "86", reg_hex);
                    }
                }
                {
                    String reg_hex = String.format("%02X", creg[87]);
                    if(creg[87] != cregt[87]){
                        Comms.setRegister(addressString, "87", reg_hex);
                    }
                }
                {
                    String reg_hex = String.format("%02X", creg[88]);
                    if(creg[88] != cregt[88]){
                        Comms.setRegister(addressString, "88", reg_hex);
                    }
                }  
            }
            // Each byte was sent only when it differed from cregt.
            return 1;
        }

    //creg 67 and 68: NCO Amplitude
	private int setSignalAmplitude(){
            // Accepts 0-65535: 40000 = 0x9C40 is stored as creg[67] = 0x40 and creg[68] = 0x9C.
            int signalAmplitude_int;
            
            try {
                // Read in the user entered value
                // Accept only values between 0 -> 2^16 - 1
                signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());
                // 65535 is the largest 16-bit value.
                if(signalAmplitude_int < 0 || signalAmplitude_int > 65535){
                    messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                    errorDialogTitle = "Signal Amplitude Error";
                    JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                    modSignalAmplitudeTextfield.grabFocus();
                    modSignalAmplitudeTextfield.selectAll();
                    return 0;
                }

            // Do the writes to the registers

            creg[67]=signalAmplitude_int & 0xff;     
            // High byte into register 68.
            creg[68]=(signalAmplitude_int>>8) & 0xff;  
            
            {
                String reg_hex = String.format("%02X", creg[67]);
                if(creg[67] != cregt[67]){
                    Comms.setRegister(addressString, "67", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[68]);
                if(creg[68] != cregt[68]){
                    Comms.setRegister(addressString, "68", reg_hex);
                }
            }
            
            return 1;
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }
            
	}
	
	// creg 69 and 70 are the noise amplitude registers
	private int setNoiseAmplitude(){
            // Same layout as the signal amplitude, in registers 69-70.
            int noiseAmplitude_int;
            // Read in the user entered value
            // Accept only values between 0 -> 2^16 - 1
            try {
                noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
                // Out-of-range values show a dialog and return 0.
                if(noiseAmplitude_int < 0 || noiseAmplitude_int > 65535){
                    messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                    errorDialogTitle = "Noise Amplitude Error";
                    JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                    noiseAmplitudeTextfield.grabFocus();
                    noiseAmplitudeTextfield.selectAll();
                    return 0;
                }
                
                // Do the writes to the registers

                creg[69]=noiseAmplitude_int & 0xff;    
                // High byte into register 70.
                creg[70]=(noiseAmplitude_int>>8) & 0xff;
                
                {
                    String reg_hex = String.format("%02X", creg[69]);
                    if(creg[69] != cregt[69]){
                        Comms.setRegister(addressString, "69", reg_hex);
                    }
                }
                {
                    String reg_hex = String.format("%02X", creg[70]);
                    if(creg[70] != cregt[70]){
                        Comms.setRegister(addressString, "70", reg_hex);
                    }
                }
                
                // Success path returns from inside the try.
                return 1;
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
            }
            
            // Reached only after the catch has shown its dialog.
            return 0;
	}
	
	
	// creg 71 is the Modulation_Setup Register (MODREG) 
	private int set_creg71(){
            // Builds register 71 from the modulation box and the inversion checkbox.
            int modulation_int, reg_int;
            
            //Validate selection
            modulation_int = modulationComboBox.getSelectedIndex();
            // Index 0 "undefined" cannot be stored: focus moves to the box and the chain stops
            // without a dialog.
            if(modulation_int == 0){
                modulationComboBox.grabFocus();
                return 0;
            }
            
            // Code is index - 1: QPSK (index 2) gives 1, and with inversion bit 6 set the register
            // becomes 0x41.
            reg_int = (modulation_int & 31) - 1;
            if(modSpectrumInversionCheckBox.isSelected()){
                reg_int |= (1 << 6);
            }else{
                reg_int &= (~(1 << 6)) & 255;
            }

            // The whole register is replaced, so bits other than 0-4 and 6 are cleared.
            creg[71] = reg_int;
            
            {
                String reg_hex = String.format("%02X", creg[71]);
                if(creg[71] != cregt[71]){
                    Comms.setRegister(addressString, "71", reg_hex);
                }
            }
            return 1;
	}
	
	// creg 72 is the Mode Control Register (MODCTRL)
	private int set_creg72(){
            // Starts from 0, so bits other than 0-2 are cleared.
            int reg_int = 0;
            int inputSelection_int;
            
            inputSelection_int = modInputSelectionComboBox.getSelectedIndex();
            // Index 0 is rejected the same way, without a dialog.
            if(inputSelection_int == 0){
                modInputSelectionComboBox.grabFocus();
                return 0;
            }
            
            // "TCP server at port 1024" (index 4) stores 3.
            reg_int |= ((inputSelection_int-1) & 7);    // selects the Tx data source

            creg[72] = reg_int;

            {
                String reg_hex = String.format("%02X", creg[72]);
                if(creg[72] != cregt[72]){
                    Comms.setRegister(addressString, "72", reg_hex);
                }
            }
            
            return 1;
	}

	// creg 89 holds the AGC response time (0 to 14), the demod spectrum inversion bit and the decoding selection
	private int set_creg89(){
            // Non-integer text is treated as out of range, so it gets the same dialog and nothing
            // is written.
            int agcResponseTime;
            
            //Validate agc response time input
            try {
                // Non-integer text becomes -1 and gets the range dialog below.
                agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());
            } catch (NumberFormatException e) {
                agcResponseTime = -1;
            }
            // 0-14 fits in bits 0-4; nothing is written on failure.
            if((agcResponseTime < 0) || (agcResponseTime > 14)){
                messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
                errorDialogTitle = "AGC response time out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                agcResponseTimeTextfield.grabFocus();
                agcResponseTimeTextfield.selectAll();
                return 0;
            }
            
            //Compute the values to be written to each bit
            creg[89] = agcResponseTime & 0x1f;
            
            //Set the spectrum inversion bit
            if(demodSpectrumInversionCheckBox.isSelected() == true){
                // Bit 5 set for demod spectrum inversion.
                creg[89] |= (1 << 5);
            }else{
                // The register was just rebuilt from the AGC value, so this clear keeps bit 5 at
                // zero.
                creg[89] &= ~(1<<5);
            }
            
            //Decoding selection in bits 6 and 7
            //Set both bits low to start
            creg[89] &= ~((1<<6) | (1<<7));
            // Bits 6-7 from the decoding box: AGC 6 with inversion and QPSK gives 6 | 0x20 | 0x40
            // = 0x66.
            if(decodingComboBox.getSelectedIndex() == 0){
                //Bits are already 0
            }else if(decodingComboBox.getSelectedIndex() == 1){
                creg[89] |= 1 << 6;
            }else if(decodingComboBox.getSelectedIndex() == 2){
                creg[89] |= 1 << 7;
            }
            
            //Write the computed register value if it has changed
            {
                // Sent only when changed.
                String reg_hex = String.format("%02X", creg[89]);
                if(creg[89] != cregt[89]){
                    Comms.setRegister(addressString, "89", reg_hex);
                }
            }
            return 1;
	}

	
	// creg 90/91/92/93 is the Rx symbol rate
	private int setDemodSymbolRate(){

            // Rounds the requested Rx rate to the nearest step of 160 MHz / 2^32, about 0.037 Hz,
            // and stores it in registers 90-93.
            try {
                demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText()).doubleValue();
                
                // Only a confirmation above 40 MS/s; there is no lower bound check.
                if(demodSymbolRate_double>4e7){
                    messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
                    errorDialogTitle = "Rx symbol rate out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    
                    if(optionDialogResponse == 1){  //User clicked "NO" option
                        demodSymbolRateTextfield.grabFocus();
                        demodSymbolRateTextfield.selectAll();
                        return 0;
                    }
                }
            } catch (Exception exception1) {
                // Unparsable text shows a dialog and stops the chain.
                messageToBeDisplayedRaw = "Error computing the symbol rate";
                errorDialogTitle = "Symbol rate invalid format";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                demodSymbolRateTextfield.grabFocus();
                demodSymbolRateTextfield.selectAll();
                return 0;
            }

            // Symbol rate as a 32-bit fraction of the input sampling rate
            int reg_int=(int) Math.round(demodSymbolRate_double*Math.pow(2.0,32)/inputSamplingRate_double);
            // 1 MS/s stores 26,843,546 and reads back as about 1,000,000.015, shown as 1000000;
            // the unsigned mask keeps register values at 80 MHz and above, whose int is negative,
            // positive.
            demodSymbolRate_double = (reg_int & 0xFFFFFFFFL)*(inputSamplingRate_double/Math.pow(2.0,32));
            
            demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
            
            // Low byte first into registers 90-93.
            creg[90] = reg_int & 0xff;
            creg[91] = (reg_int >> 8) & 0xff;
            creg[92] = (reg_int >> 16) & 0xff;
            creg[93] = (reg_int >> 24) & 0xff;

            {
                String reg_hex = String.format("%02X", creg[90]);
                if(creg[90] != cregt[90]){
                    Comms.setRegister(addressString, "90", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[91]);
                if(creg[91] != cregt[91]){
                    Comms.setRegister(addressString, "91", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[92]);
                if(creg[92] != cregt[92]){
                    Comms.setRegister(addressString, "92", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[93]);
                if(creg[93] != cregt[93]){
                    Comms.setRegister(addressString, "93", reg_hex);
                }
            }
            return 1;
	}
        
        /**
         * Converts the requested range to creg[94] through n = ceil(range·8/symbol rate) and
         * creg[94] = (n-1)/2, then redisplays the range that value gives.
         */
        private int setDemodFreqAcqRange(){
            int creg94_int;
            double demodFreqAcqRange_double = 0;
            
            //Validate field data
            try {
                // Unparsable text shows a dialog and returns 0.
                demodFreqAcqRange_double = df.parse(demodFreqAcqRangeTextfield.getText()).doubleValue();
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Error computing the frequency acquisition range";
                errorDialogTitle = "Frequency acquisition range invalid format";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                demodFreqAcqRangeTextfield.grabFocus();
                demodFreqAcqRangeTextfield.selectAll();
                return 0;
            }
            
            //Make sure value is positive
            if(demodFreqAcqRange_double < 0){
                // The sign is dropped, so -300000 acts like 300000.
                demodFreqAcqRange_double = -demodFreqAcqRange_double;
            }
            
            //Make sure symbol rate has been set
            if(demodSymbolRate_double == 0.0){
                // The conversion divides by the symbol rate, so a zero rate stops here with focus
                // on the symbol rate field and no dialog.
                demodSymbolRateTextfield.grabFocus();
                demodSymbolRateTextfield.selectAll();
                return 0;
            }

            //Compute min acquisition range
            creg94_int = (int) Math.ceil(demodFreqAcqRange_double*8.0/demodSymbolRate_double);
            // A range of 0 gives n = 0, and integer division makes (0-1)/2 equal 0.
            creg[94] = (creg94_int-1)/2;
            
            // Redisplays from the demodSymbolRate_double just stored by setDemodSymbolRate.
            getDemodFreqAcqRange();

            // Write value if changed
            {
                String reg_hex = String.format("%02X", creg[94]);
                if(creg[94] != cregt[94]){
                    Comms.setRegister(addressString, "94", reg_hex);
                }
            }
            return 1;
        }

        //Identify whether FEC and /SM are required and adjust register 47 accordingly
        private int set_creg47(){
            
            //Set / unset FEC bits
            if(txFecEnableCheckBox.isSelected() == true) creg[47] |=  (1<<0);
            else                                       creg[47] &= ~(1<<0);

            // Only bits 0, 1, 4 and 5 change; the other bits of creg[47] keep the value loaded
            // from the device or defaults.
            if(rxFecEnableCheckBox.isSelected() == true) creg[47] |=  (1<<1);
            else                                       creg[47] &= ~(1<<1);

            //Set / unset /SM bits in the same register
            if(txSyncMarkerCheckBox.isSelected() == true) creg[47] |=  (1<<4);
            else                                        creg[47] &= ~(1<<4);

            // Bit 5 is the Rx sync marker.
            if(rxSyncMarkerCheckBox.isSelected() == true) creg[47] |=  (1<<5);
            else                                        creg[47] &= ~(1<<5);
            
            {
                // Sent only when changed.
                String reg_hex = String.format("%02X", creg[47]);
                if(creg[47] != cregt[47]){
                    Comms.setRegister(addressString, "47", reg_hex);
                }
            }
            
            return 1;
        }
        

	/**
	 * Writes the encoder settings for whichever family sreg[19] selects, using the status read at
	 * the last refresh; for other values of bits 4-5 nothing is written.
	 */
	private int setFECencoder() {
		
		// Bits 4-5 equal to 00 select the convolutional encoder.
		if ( (sreg[19] & 0x30) ==  0) { // convolution encoder
			int fecSel = convEncoderComboBox.getSelectedIndex();
			// Shift binds tighter than &, so this is (index << 1) & 0x1E. Indexes 9-14 skip code
			// 9, so index 9 becomes code 10 and creg[54] = 0x14 before the differential bit.
			if (fecSel <= 8) {creg[54] = fecSel << 1 & 0x1E;} //0x1E 0001 1110 mask
			else creg[54] = (fecSel + 1) << 1 & 0x1E;
			// differential encoding
			if (diffConvEncCheckBox.isSelected()) creg[54] |= 0x20;
			else creg[54] &= 0xDF;      
			
			String reg_hex = String.format("%02X", creg[54]);
			if (creg[54] != cregt[54]) Comms.setRegister(addressString, "54", reg_hex);
            
		} else if ((sreg[19] & 0x30) == 0x20) { // TC encoder
            // Turbo rate index 0-7.
            int td = TCencoderComboBox.getSelectedIndex();
			
			// The rate index goes into creg[96]; registers 95, 97 and 98 take the fixed value set
			// listed for that rate.
			creg[96] = (td & 0x07);
			// Each index has its own value set; an index outside 0-7 would leave registers 95, 97
			// and 98 unchanged.
			if (td == 0) {creg[95] = 250; creg[97] = 112; creg[98] = 23;}

			else if (td == 1) {creg[95] = 250; creg[97] = 160; creg[98] = 15;}

			else if (td == 2) {creg[95] = 250; creg[97] = 184; creg[98] = 11;}

			else if (td == 3) {creg[95] = 249; creg[97] = 96; creg[98] = 10;}

			else if (td == 4) {creg[95] = 250; creg[97] = 196; creg[98] = 9;}

			else if (td == 5) {creg[95] = 250; creg[97] = 96; creg[98] = 9;}

			else if (td == 6) {creg[95] = 252; creg[97] = 48; creg[98] = 9;}

			else if (td == 7) {creg[95] = 245; creg[97] = 192; creg[98] = 8;}
			
			// Each of the four registers is sent only when it differs from cregt.
			String reg_hex = String.format("%02X", creg[95]);
			if (creg[95] != cregt[95]) Comms.setRegister(addressString, "95", reg_hex);
			reg_hex = String.format("%02X", creg[96]);
		    if (creg[96] != cregt[96]) Comms.setRegister(addressString, "96", reg_hex);
			reg_hex = String.format("%02X", creg[97]);
			if (creg[97] != cregt[97]) Comms.setRegister(addressString, "97", reg_hex);
			reg_hex = String.format("%02X", creg[98]);
			if (creg[98] != cregt[98]) Comms.setRegister(addressString, "98", reg_hex);
			
		} 
        return 1;
    }

    /**
     * Writes the convolutional decoder settings when sreg[19] bits 4-5 are 00 and the turbo
     * decoder settings when they are binary 10; otherwise nothing.
     */
    private int setTCdecoder() {
		
		// Same status test as the encoder side.
		if ( (sreg[19] & 0x30) ==  0) { // convolution decoder
			int fecSel = convDecoderComboBox.getSelectedIndex();
			// Indexes 0-4 become codes 1-5 and indexes 5-10 codes 10-15; index 5 gives code 10 and
			// creg[55] = 0x14.
			if (fecSel <= 4) {creg[55] = (fecSel + 1) << 1 & 0x1E;} //0x1E 0001 1110 mask
			else creg[55] = (fecSel + 5) << 1 & 0x1E;
			// differential encoding
			if (diffConvDecCheckBox.isSelected()) creg[55] |= 0x20;
			else creg[55] &= 0xDF;      
			
			String reg_hex = String.format("%02X", creg[55]);
			if (creg[55] != cregt[55]) Comms.setRegister(addressString, "55", reg_hex);
            
		} else if ((sreg[19] & 0x30) == 0x20) { // TC decoder
            // Turbo decoder rate index 0-7.
            int td = TCdecoderComboBox.getSelectedIndex();
			
			// Same per-rate value sets as the encoder, in registers 99, 101 and 102.
			creg[100] = (td & 0x07);
			if (td == 0) {creg[99] = 250; creg[101] = 112; creg[102] = 23;}

			else if (td == 1) {creg[99] = 250; creg[101] = 160; creg[102] = 15;}

			else if (td == 2) {creg[99] = 250; creg[101] = 184; creg[102] = 11;}

			else if (td == 3) {creg[99] = 249; creg[101] = 96; creg[102] = 10;}

			else if (td == 4) {creg[99] = 250; creg[101] = 196; creg[102] = 9;}

			else if (td == 5) {creg[99] = 250; creg[101] = 96; creg[102] = 9;}

			else if (td == 6) {creg[99] = 252; creg[101] = 48; creg[102] = 9;}

			else if (td == 7) {creg[99] = 245; creg[101] = 192; creg[102] = 8;}

			// creg[103] is set to 7 for every turbo rate.
			creg[103] = 7;
			
			String reg_hex = String.format("%02X", creg[99]);
			if (creg[99] != cregt[99]) Comms.setRegister(addressString, "99", reg_hex);
			reg_hex = String.format("%02X", creg[100]);
		    if (creg[100] != cregt[100]) Comms.setRegister(addressString, "100", reg_hex);
			reg_hex = String.format("%02X", creg[101]);
			if (creg[101] != cregt[101]) Comms.setRegister(addressString, "101", reg_hex);
			reg_hex = String.format("%02X", creg[102]);
			if (creg[102] != cregt[102]) Comms.setRegister(addressString, "102", reg_hex);
			reg_hex = String.format("%02X", creg[103]);
			if (creg[103] != cregt[103]) Comms.setRegister(addressString, "103", reg_hex);
			
		} 
        return 1;
    }

    /**
     * Each octet field is parsed into one register, 132-135 for LAN1. A non-numeric octet goes to
     * showAddressFormatError, whose result becomes this method's status; octets parsed before it
     * stay changed in creg.
     */
    private int setIP1Address() {
		try {
			// First octet into the lowest register.
			creg[132] = Integer.parseInt(IP1addressField.getTextField1());
			creg[133] = Integer.parseInt(IP1addressField.getTextField2());
			creg[134] = Integer.parseInt(IP1addressField.getTextField3());
			creg[135] = Integer.parseInt(IP1addressField.getTextField4());
			
			String reg_hex = String.format("%02X", creg[132]);
			if (creg[132] != cregt[132]) Comms.setRegister(addressString, "132", reg_hex);
			reg_hex = String.format("%02X", creg[133]);
		    if (creg[133] != cregt[133]) Comms.setRegister(addressString, "133", reg_hex);
			reg_hex = String.format("%02X", creg[134]);
			if (creg[134] != cregt[134]) Comms.setRegister(addressString, "134", reg_hex);
			reg_hex = String.format("%02X", creg[135]);
			if (creg[135] != cregt[135]) Comms.setRegister(addressString, "135", reg_hex);
			
			// Success after the four registers have been handled.
			return 1;
		}
		catch (NumberFormatException ex) {
			// Label names the field in the error message.
			return showAddressFormatError("LAN1 IP address");
		} 
    }


    /**
     * Same parsing for LAN2, registers 140-143.
     */
    private int setIP2Address() {
		try {
			creg[140] = Integer.parseInt(IP2addressField.getTextField1());
			creg[141] = Integer.parseInt(IP2addressField.getTextField2());
			creg[142] = Integer.parseInt(IP2addressField.getTextField3());
			creg[143] = Integer.parseInt(IP2addressField.getTextField4());

			String reg_hex = String.format("%02X", creg[140]);
			if (creg[140] != cregt[140]) Comms.setRegister(addressString, "140", reg_hex);
			reg_hex = String.format("%02X", creg[141]);
		    if (creg[141] != cregt[141]) Comms.setRegister(addressString, "141", reg_hex);
			reg_hex = String.format("%02X", creg[142]);
			if (creg[142] != cregt[142]) Comms.setRegister(addressString, "142", reg_hex);
			reg_hex = String.format("%02X", creg[143]);
			if (creg[143] != cregt[143]) Comms.setRegister(addressString, "143", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return showAddressFormatError("LAN2 IP address");
		} 
    }

    /**
     * Same parsing for subnet 1, registers 136-139.
     */
    private int setSubnet1Mask() {
		try {
			creg[136] = Integer.parseInt(subnetMask1Field.getTextField1());
			creg[137] = Integer.parseInt(subnetMask1Field.getTextField2());
			creg[138] = Integer.parseInt(subnetMask1Field.getTextField3());
			creg[139] = Integer.parseInt(subnetMask1Field.getTextField4());
			
			String reg_hex = String.format("%02X", creg[136]);
			if (creg[136] != cregt[136]) Comms.setRegister(addressString, "136", reg_hex);
			reg_hex = String.format("%02X", creg[137]);
		    if (creg[137] != cregt[137]) Comms.setRegister(addressString, "137", reg_hex);
			reg_hex = String.format("%02X", creg[138]);
			if (creg[138] != cregt[138]) Comms.setRegister(addressString, "138", reg_hex);
			reg_hex = String.format("%02X", creg[139]);
			if (creg[139] != cregt[139]) Comms.setRegister(addressString, "139", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return showAddressFormatError("Subnet1 mask");
		} 
    }

    /**
     * Same parsing for subnet 2, registers 144-147.
     */
    private int setSubnet2Mask() {
		try {
			creg[144] = Integer.parseInt(subnetMask2Field.getTextField1());
			creg[145] = Integer.parseInt(subnetMask2Field.getTextField2());
			creg[146] = Integer.parseInt(subnetMask2Field.getTextField3());
			creg[147] = Integer.parseInt(subnetMask2Field.getTextField4());
			
			String reg_hex = String.format("%02X", creg[144]);
			if (creg[144] != cregt[144]) Comms.setRegister(addressString, "144", reg_hex);
			reg_hex = String.format("%02X", creg[145]);
		    if (creg[145] != cregt[145]) Comms.setRegister(addressString, "145", reg_hex);
			reg_hex = String.format("%02X", creg[146]);
			if (creg[146] != cregt[146]) Comms.setRegister(addressString, "146", reg_hex);
			reg_hex = String.format("%02X", creg[147]);
			if (creg[147] != cregt[147]) Comms.setRegister(addressString, "147", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return showAddressFormatError("Subnet2 mask");
		} 
    }
	
   /**
    * Same parsing for the gateway, registers 108-111.
    */
   private int setDefaultGateway() {
		try {
			creg[108] = Integer.parseInt(defaultGatewayField.getTextField1());
			creg[109] = Integer.parseInt(defaultGatewayField.getTextField2());
			creg[110] = Integer.parseInt(defaultGatewayField.getTextField3());
			creg[111] = Integer.parseInt(defaultGatewayField.getTextField4());

			String reg_hex = String.format("%02X", creg[108]);
			if (creg[108] != cregt[108]) Comms.setRegister(addressString, "108", reg_hex);
			reg_hex = String.format("%02X", creg[109]);
		    if (creg[109] != cregt[109]) Comms.setRegister(addressString, "109", reg_hex);
			reg_hex = String.format("%02X", creg[110]);
			if (creg[110] != cregt[110]) Comms.setRegister(addressString, "110", reg_hex);
			reg_hex = String.format("%02X", creg[111]);
			if (creg[111] != cregt[111]) Comms.setRegister(addressString, "111", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return showAddressFormatError("Default gateway");
		} 
    }
    
	
	/**
	 * Updates bits 0-2 of creg[148] and leaves its other bits; storeSettingInVelnoTor sends
	 * register 148 once more at the end regardless of cregt.
	 */
	public int setIPforwarding() {
		// 1-st bit
		if(IPForwardingCheckBox1.isSelected()) creg[148] |= 0x01;
		else creg[148] &= ~0x01;
		// 2-nd bit
		if(IPForwardingCheckBox2.isSelected()) creg[148] |= 0x02;
		else creg[148] &= ~0x02;
		// 3-rd bit
		if(IPForwardingCheckBox3.isSelected()) creg[148] |= 0x04;
		else creg[148] &= ~0x04;
		// send to module
		try {
			// Sent here only when changed.
			String reg_hex = String.format("%02X", creg[148]);
			if (creg[148] != cregt[148]) Comms.setRegister(addressString, "148", reg_hex);
		}
		catch (NumberFormatException ex) {
				return 0;
		} return 1;
	}
	
   /**
    * Parses all five percentages before checking their sum; a field that fails to parse gets focus
    * and the method returns 0 without a dialog.
    */
   private int setDiffServBandwidthQuota() {
		// check the correctness of the EF BW value
		float efbw;
		try {
			// Parsed with df, so values are read the way they are displayed.
			efbw = df.parse(efBandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			efBandwidthQuotaPctTextField.grabFocus();
			efBandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the AF1 BW value
		float af1bw;
		try {
			af1bw = df.parse(af1BandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			af1BandwidthQuotaPctTextField.grabFocus();
			af1BandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the AF2 BW value
		float af2bw;
		try {
			af2bw = df.parse(af2BandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			af2BandwidthQuotaPctTextField.grabFocus();
			af2BandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the AF3 BW value
		float af3bw;
		try {
			af3bw = df.parse(af3BandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			af3BandwidthQuotaPctTextField.grabFocus();
			af3BandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the AF4 BW value
		float af4bw;
		try {
			af4bw = df.parse(af4BandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			af4BandwidthQuotaPctTextField.grabFocus();
			af4BandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the total BW value
		float sum = efbw + af1bw + af2bw + af3bw + af4bw;
		// A total outside 0-100 only asks for confirmation.
		if( ( sum < 0) || (sum > 100) ) {
			messageToBeDisplayedRaw = "<html>The total DiffServ capacity exceeds 100%<br>"
										+ "Continue?</html>";
			errorDialogTitle = "Out of range DiffServ capacity"; 
			int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, 
					messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
			// With No, focus returns to the EF field and nothing is stored.
			if(optionDialogResponse == JOptionPane.NO_OPTION) {
				efBandwidthQuotaPctTextField.grabFocus();
				efBandwidthQuotaPctTextField.selectAll();
				return 0;
			} // end if NO
		} // end if out of range -- total
		// save the values and program the module
		creg[127] = (int)Math.round(efbw * 128.0 / 100.0);
		// Each percent becomes 128ths, rounded: 25 gives 32 and 10 gives 13 (12.8 rounded), which
		// getDiffServBandwidthQuota shows as 25 and 10.2.
		creg[128] = (int)Math.round(af1bw * 128.0 / 100.0);
		creg[129] = (int)Math.round(af2bw * 128.0 / 100.0);
		creg[130] = (int)Math.round(af3bw * 128.0 / 100.0);
		creg[131] = (int)Math.round(af4bw * 128.0 / 100.0);

		// Registers 127-131, each sent only when changed.
		String reg_hex = String.format("%02X", creg[127]);
		if (creg[127] != cregt[127]) Comms.setRegister(addressString, "127", reg_hex);
		reg_hex = String.format("%02X", creg[128]);
		if (creg[128] != cregt[128]) Comms.setRegister(addressString, "128", reg_hex);
		reg_hex = String.format("%02X", creg[129]);
		if (creg[129] != cregt[129]) Comms.setRegister(addressString, "129", reg_hex);
		reg_hex = String.format("%02X", creg[130]);
		if (creg[130] != cregt[130]) Comms.setRegister(addressString, "130", reg_hex);
		reg_hex = String.format("%02X", creg[131]);
		if (creg[131] != cregt[131]) Comms.setRegister(addressString, "131", reg_hex);
		
		return 1;
   }
   

	/**
	 * Writes the whole of register 112 from the checkbox: 1 when DHCP is enabled, 0 otherwise.
	 */
	private int set_creg112() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			creg[112] = 0x00;
		} else creg[112] = 0x01;

       // program the modules
       try {
			// Sent only when changed.
			String reg_hex = String.format("%02X", creg[112]);
			 if (creg[112] != cregt[112]) Comms.setRegister(addressString, "112", reg_hex);
		}
	   catch (NumberFormatException ex) {
			return 0;
		}return 1;
    }

	/**
	 * Returns success without touching creg[114] when DHCP is disabled; a non-numeric pool size
	 * returns 0 with no dialog or focus change.
	 */
	private int setDhcpServerNaddr() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}

       // check the correctness of the value
		try {
			// The parsed integer is stored as is.
			creg[114] = Integer.parseInt(dhcpServerNaddrTextField.getText());
		}
	   catch (NumberFormatException ex) {
		   return 0;
		}
       // send the value to the module
       try {
			String reg_hex = String.format("%02X", creg[114]);
			 if (creg[114] != cregt[114]) Comms.setRegister(addressString, "114", reg_hex);
		return 1;
       }
	   catch (NumberFormatException ex) {
			return 0;
		}
    }

	/**
	 * Stores only the fourth octet, in creg[113]; the first three are the LAN2 octets shown
	 * read-only.
	 */
	private int setDhcpServerBaseAddr() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}
		
       // check the correctness of the value
		try {
			// Non-numeric text goes to showAddressFormatError.
			creg[113] = Integer.parseInt(dhcpServerBaseAddrField.getTextField4());
		}
	   catch (NumberFormatException ex) {
			return showAddressFormatError("IP pool start address");
		}
       // send the value to the module
       try {
			String reg_hex = String.format("%02X", creg[113]);
			 if (creg[113] != cregt[113]) Comms.setRegister(addressString, "113", reg_hex);
		return 1;
       }
	   catch (NumberFormatException ex) {
			return 0;
		}
    }

	/**
	 * Splits the lease time into registers 115-118 low byte first, keeping only the low 32 bits of
	 * the parsed long; skipped with success when DHCP is disabled.
	 */
	private int setDhcpServerLeaseTime() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}

		// check the correctness of the value
		try {
			// A non-numeric value returns 0 without a dialog.
			long lt = Long.parseLong(dhcpServerLeaseTimeTextField.getText());
			creg[115] = (int)(lt & (long)0xFF);
			creg[116] = (int)(lt>>8 & (long)0xFF);
			// Bytes 3 and 4 are masked with 0xFF like the others.
			// Example: 86400 = 0x15180 gives creg[115]=0x80, creg[116]=0x51, creg[117]=0x1 and
			// creg[118]=0x0.
			creg[117] = (int)(lt>>16 & (long)0xFF);
			// Highest byte into register 118.
			creg[118] = (int)(lt>>24 & (long)0xFF);
		}
	   catch (NumberFormatException ex) {
		   return 0;
		}
        // send the value to the module
       try {
			String reg_hex = String.format("%02X", creg[115]);
			 if (creg[115] != cregt[115]) Comms.setRegister(addressString, "115", reg_hex);
			reg_hex = String.format("%02X", creg[116]);
			 if (creg[116] != cregt[116]) Comms.setRegister(addressString, "116", reg_hex);
			reg_hex = String.format("%02X", creg[117]);
			if (creg[117] != cregt[117]) Comms.setRegister(addressString, "117", reg_hex);
			reg_hex = String.format("%02X", creg[118]);
			if (creg[118] != cregt[118]) Comms.setRegister(addressString, "118", reg_hex);
		return 1;
       }
	   catch (NumberFormatException ex) {
			return 0;
		}
    }

   /**
    * Router address into registers 119-122; skipped with success when DHCP is disabled.
    */
   private int setDhcpServerRouterAddr() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}

		try {
			// Same octet parsing as the LAN address setters.
			creg[119] = Integer.parseInt(dhcpServerRouterAddrField.getTextField1());
			creg[120] = Integer.parseInt(dhcpServerRouterAddrField.getTextField2());
			creg[121] = Integer.parseInt(dhcpServerRouterAddrField.getTextField3());
			creg[122] = Integer.parseInt(dhcpServerRouterAddrField.getTextField4());

			String reg_hex = String.format("%02X", creg[119]);
			if (creg[119] != cregt[119]) Comms.setRegister(addressString, "119", reg_hex);
			reg_hex = String.format("%02X", creg[120]);
		    if (creg[120] != cregt[120]) Comms.setRegister(addressString, "120", reg_hex);
			reg_hex = String.format("%02X", creg[121]);
			if (creg[121] != cregt[121]) Comms.setRegister(addressString, "121", reg_hex);
			reg_hex = String.format("%02X", creg[122]);
			if (creg[122] != cregt[122]) Comms.setRegister(addressString, "122", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return showAddressFormatError("Router address");
		} 
    }


   /**
    * DNS address into registers 123-126; skipped with success when DHCP is disabled.
    */
   private int setDhcpServerDnsAddr() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}

		try {
			// Same octet parsing as the router address.
			creg[123] = Integer.parseInt(dhcpServerDnsAddrField.getTextField1());
			creg[124] = Integer.parseInt(dhcpServerDnsAddrField.getTextField2());
			creg[125] = Integer.parseInt(dhcpServerDnsAddrField.getTextField3());
			creg[126] = Integer.parseInt(dhcpServerDnsAddrField.getTextField4());

			String reg_hex = String.format("%02X", creg[123]);
			if (creg[123] != cregt[123]) Comms.setRegister(addressString, "123", reg_hex);
			reg_hex = String.format("%02X", creg[124]);
		    if (creg[124] != cregt[124]) Comms.setRegister(addressString, "124", reg_hex);
			reg_hex = String.format("%02X", creg[125]);
			if (creg[125] != cregt[125]) Comms.setRegister(addressString, "125", reg_hex);
			reg_hex = String.format("%02X", creg[126]);
			if (creg[126] != cregt[126]) Comms.setRegister(addressString, "126", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return showAddressFormatError("DNS address");
		} 
    } 

}
