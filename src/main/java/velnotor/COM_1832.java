package velnotor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Monitoring and basic settings for the COM1832 communications block.
 * The device is a DSSS FH modem.
 */
class COM_1832 extends VelnoTor_Module {
    
    private String addressString = "";
    private boolean simDefaultsLoaded = false;      // simulation only: defaults already loaded into creg
    /**
     * This is the local copy of the device control registers. Every setter updates it before
     * writing the same byte to the device.
     */
    private int[] creg = new int[100];   
    /**
     * This array is filled only by getAllTemporaryControlRegs.
     */
    private int[] cregt = new int[creg.length];     // temporary control registers    
    private int[] sreg = new int[67];             // no of status registers, accessed in parallel
    
    private JPanel labelsPanel;
    private JLabel[] statusRegisterArray;
    private JTabbedPane tabbedPane;
    
    private double fclkp = 120e6;       // processor clock frequency
    /**
     * fclkrx is used only by the NACQ check and the CIC factor in setRxISymbolRate. Receive rates
     * and the center frequency are scaled by fclk_adc.
     */
    private double fclkrx = 160e6;      // receive clock frequency
    /**
     * fclktx scales every transmit rate word; one step is 160e6 / 2^32, about 0.0373 per second.
     */
    private double fclktx = 160e6;      // transmit clock frequency
    
    //------------------------------------------------------- gui definitions for basic settings dialog
    
    private JTextField modiCodeTextField;    
    private JTextField modqCodeTextField;
    private JTextField modChipRateTextField;
    /**
     * This holds the rounded transmit chip rate, and setTxISymbolRate checks its range against it.
     */
    private double modChipRate_double;
    private JTextField txiSymbolRateTextField;
    private double txiSymbolRate_double;
    private JTextField modFHframeLengthTextField;
    /**
     * This is the FH frame length in bits, including the 32-bit sync marker. The FEC frame length
     * conversions divide or multiply by this value minus 32.
     */
    private int modFHframeLength;
    private JTextField txFECFrameLengthTextField;
    private JTextField modSuperframeLengthTextField;
    private JTextField FHperiodTextField;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;
    private JTextField txFrameCounterTextField;
    private JCheckBox txSpreadCheckBox;
    private JCheckBox txSpectrumInversionCheckBox;
    private JCheckBox fecEncodingCheckBox;
    private JCheckBox txFHcheckBox;
    
    private JComboBox modInputSelectionComboBox;
    private JComboBox modControlComboBox;
    

    private double fclk_adc = 160e6;    // adc clock frequency 
    
    private JTextField demodiCodeTextField;    
    private JTextField demodqCodeTextField;
    private JTextField rxChipRateTextField;
    /**
     * This holds the rounded receive chip rate, read by setRxISymbolRate and set_creg65.
     */
    private double rxChipRate_double;
    private JTextField rxiSymbolRateTextField;
    private JTextField rxqSymbolRateTextField;
    /**
     * set_creg65 compares rxiSymbolRate_double with rxChipRate_double for exact equality.
     */
    private double rxiSymbolRate_double;
    private double rxqSymbolRate_double;
    private JTextField rxFHframeLengthTextField;
    private int rxFHframeLength;
    private JTextField rxSuperframeLengthTextField;
    private JTextField rxCenterFrequencyTextField;
    private JCheckBox rxSpreadCheckBox;
    private JCheckBox rxSpectrumInversionCheckBox;
    private JCheckBox fecDecodingCheckBox;
    private JComboBox demodInputTypeComboBox;
    private JComboBox demodControlComboBox;
    private JTextField agcResponseTimeTextfield;
    private JTextField rxFrameCounterTextField;
    private JTextField bertWindowTextfield;
    
    private JPanel macAddrPanel;
    private JTextField macAddrTextField;
    
    private IPAddressTextFieldCollection IPaddress2Field;           // IP address of embedded platform
    private IPAddressTextFieldCollection subnetMaskField;           
    private IPAddressTextFieldCollection gatewayAddrField;
    private IPAddressTextFieldCollection destIPField;
    private String destIPAddress = "";
    private JTextField destPortTextField;
  
      
    /**
     * These fields are shared by every dialog in this class, and each error path overwrites both
     * before showing its dialog.
     */
    private String messageToBeDisplayedRaw;     // for error dialogs
    private String errorDialogTitle;            // for error dialogs
    
    /**
     * The format has no grouping and at most three decimals, and it uses the default locale's
     * decimal separator. It is used both to show and to parse rates and frequencies, so typed
     * values must use the same separator.
     */
    private DecimalFormat df = new DecimalFormat("0.###");
    
    /**
     *  Sets the identification of this communications block:
     *  blockID
     *  velnoTorDescriptiveName
     *  numberOfRegisters
     *  numberOfStatusRegisters
     *  canUpdateFirmware           - whether the  firmware is updatable
     *  comScopeTraceAddress
     *  comScopeTraceLength
     *  velnoTorPlatform
     *  hasComPort, hasLAN, hasUSB
     *  hasBasicSettings
    */
    public COM_1832(String revision_in, String option_in, int responseCameFromPort_in) {       
        // =====   Identifier of this communications block, in the form COM####
        blockID = "COM1832";

        // =====   descriptive name of this communications block
        velnoTorDescriptiveName = "DSSS FH modem";

        // The counts follow the array sizes: 100 control and 67 status registers. The arrays and
        // these fields must change together, and set_last_creg writes index 99.
        numberOfRegisters = creg.length;
        numberOfStatusRegisters = sreg.length;

        // =====   firmware can be updated
        canUpdateFirmware = true;

        // =====   scope trace addresses and lengths
        int[] traceAddress = new int[4]; 
        // Four 512-entry traces lie end to end from address 0. traceAddress[0] stays 0 from array
        // initialisation.
        traceAddress[1] = 512;
        traceAddress[2] = 1024;
        traceAddress[3] = 1536;
        comScopeTraceAddress = traceAddress;
        
        comScopeTraceLength = new int[]{512, 512, 512, 512};
        
        velnoTorPlatform = ImportantConstants.COM1800;

        // ===== ports this device can be communicated with
        hasComPort = false;
        hasLAN = true;
        hasUSB = true;

        // ==== true if a basic settings dialog should be created else false
        hasBasicSettings = true;

        this.revision = revision_in;
        this.fw_option = option_in;
        this.responseCameFromPort = responseCameFromPort_in;

    }    
    
    
    
    /**
     * Method to create and display monitoring dialog.
     */
    public void createAndShowMonitoringDialog() {
        
        // ---- set address to the current tree node address
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);
        // The dialog is built once and kept. Later calls only re-read the selected node's address
        // and refresh the values, so it shows whichever node is selected.
        if (monitoringDialog == null) {
            monitoringDialog = 
                new JDialog(MainFrame.mainJFrame,    // owner
                    velnoTorDescriptiveName,                        // dialog title 
                    false);                                         // if true, no other window can be used while dialog is popped up.
                                                                    // if false, windows can be switched 
            monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            
            monitoringDialog.getContentPane().setLayout(new BorderLayout());
            JPanel mainPanel = new JPanel();
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
            mainPanel.setLayout(new BorderLayout());
            monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);
            
            
            // ---- labels panel in the centre, title with refresh button at the top, close button at the bottom
            labelsPanel = new JPanel();
            labelsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Status Registers"));
            mainPanel.add(labelsPanel, BorderLayout.CENTER);
            
            // use a gridbag layout in this labelsPanel...
            GridBagLayout gridbag = new GridBagLayout();
            labelsPanel.setLayout(gridbag);
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;
            c.gridy = 0;
            c.gridwidth = 1;
            c.gridheight = 1;
            c.insets = new Insets(1, 5, 1, 1);
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.HORIZONTAL;
            
            // ---- Make title panel with refresh button
            JPanel titlePanel = new JPanel();
            titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));
            JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            refreshButton.setFocusPainted(false);
            refreshButton.setMargin(new Insets(0, 0, 0, 0));
            refreshButton.setToolTipText("Refresh the status registers values");
            titlePanel.add(refreshButton);
            refreshButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {                    
                    // The flag is shared across dialogs, so a click is dropped while any guarded
                    // action is running. The refresh here is synchronous, so the flag is cleared
                    // before the handler returns.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        refreshMonitoringDialog();     
                        MainFrame.aButtonIsAlreadyPressed = false;
                    }
                }
            });
            
                        
            titlePanel.add(new JLabel("All register values in HEX"));            
            mainPanel.add(titlePanel, BorderLayout.NORTH);
            
            // ---- make close button panel (in BorderLayout.SOUTH) with close button
            JPanel closeButtonPanel = new JPanel();            
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);
            JButton closeButton = new JButton("Close");
            closeButton.setPreferredSize(new Dimension(100, 30));
            closeButtonPanel.add(closeButton);
            closeButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    monitoringDialog.hide();
                }
            });           
                        
            int noOfColoumnsWide = 2;
            statusRegisterArray = new JLabel[sreg.length];
            for (int i = 0; i < sreg.length; i++) {
                String regNo = "";
                if ((firstStatusRegisterNo + i) < 10) {
                    regNo = " " + (firstStatusRegisterNo + i) + "  ";
                }
                else {
                    regNo = " " + (firstStatusRegisterNo + i);
                }
                JLabel regLabel = new JLabel();
                regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                statusRegisterArray[i] = regLabel;

                // ---- set the coloumn(gridx) and row(gridy), limited to two coloumns wide
                int temp = (int) Math.round(Math.ceil(sreg.length / 2d));
                // Registers are laid out in two columns. With 67 registers temp = ceil(67 / 2) =
                // 34, so entries 0 to 33 fill column 0 and entries 34 to 66 fill rows 0 to 32 of
                // column 1.
                c.gridx = i / temp;
                c.gridy = i % temp;
                labelsPanel.add(regLabel, c);
            }
            
            for (int i = 0; i  < sreg.length; i++) {
                // This sets the initial text from whatever sreg holds; the refresh at the end of
                // this method replaces it.
                statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            }
                       
            monitoringDialog.pack();            
            monitoringDialog.setResizable(false);
            
            // ---- locate the dialog in the centre of the screen and show
            int x = (int)((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2);
            int y = (int)((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2);
            monitoringDialog.setLocation(x, y);
        }

        // -- only show the monitoring dialog if it could be refreshed
        int ans = refreshMonitoringDialog();
        // refreshMonitoringDialog always returns 1, so the dialog is always shown.
        if (ans > 0) {
            monitoringDialog.setVisible(true);
        }
    }
    
    
    
    
    /**
     * Method to refresh monitoring dialog.
     * This method is called to update all values on the monitoring dialog.
     *
     * @return  1 if dialog is refreshed with success (regardless of new content)
     *          0 if dialog could not be updated
     */
    private int refreshMonitoringDialog() {
        // A short or empty reply leaves the unread sreg entries at their previous values, and
        // those are displayed as before.
        getAllStatusRegs(addressString);
        for (int i = 0; i < sreg.length; i++) {
            statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            // The tooltip gives the same value in decimal and binary, next to the hex shown in the
            // label.
            statusRegisterArray[i].setToolTipText(new StringBuilder().append("dec:")
                                                                     .append(Integer.toString(sreg[i],10))
                                                                     .append("    bin:") 
                                                                     .append(Integer.toString(sreg[i],2))
                                                                     .toString()
                                                 );
        }
        return 1;
    }
    
    
    
    
    /**
     * Method to create and display settings dialog.
     */
    public void basicSettingsDialog() {
        
        // ---- set address to the current tree node address
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);
        // The dialog is built once. Each call re-reads the selected node's address and all control
        // registers, then refreshes every field, so edits never applied are discarded when it
        // reopens.
        if (basicSettingsDialog == null) {
            basicSettingsDialog = 
                new JDialog(MainFrame.mainJFrame,                             // owner
                        blockID + " " + velnoTorDescriptiveName + " Basic Settings",    // dialog title 
                        false);                                                         // if true, no other window can be used while dialog is popped up.
                                                                                        // if false, windows can be switched                                                                                    
            basicSettingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);            
            
            JPanel mainPanel = new JPanel();

            //-------------------------------------------------------setup mainPanel properties
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));             // MUST set the layout
            
            basicSettingsDialog.getContentPane().add(mainPanel);
            
            //-------------------------------------------------------main panel of basic settings dialog
            
                // tabbedPane is the container of the modulator, demodulator and network panels
                tabbedPane = new JTabbedPane();

                // modPanel 
                JPanel modPanel = new JPanel();
                // demodPanel
                JPanel demodPanel = new JPanel();    
                // networkPanel
                JPanel networkPanel = new JPanel();    
                
                tabbedPane.addTab("Transmit", null, modPanel, "Modulator configuration");           
                tabbedPane.addTab("Receive", null, demodPanel, "Demodulator configuration");
                tabbedPane.addTab("Network", null, networkPanel, "IP configuration");
                
                
                mainPanel.add(tabbedPane);

                //-------------------------------------------------------modulator panel of basic settings dialog
     
                modPanel.setLayout(new GridLayout(0,2));
                
                JPanel modControlPanel = new JPanel();
                modControlPanel.add(new JLabel("Modulation:"));
                    modControlComboBox = new JComboBox();
                    modControlPanel.add(modControlComboBox);
                    String[] modulationOptions = {                                        
                                        "unbalanced SQPN" };
                    for (int i = 0; i < modulationOptions.length; i++) {
                        modControlComboBox.addItem(modulationOptions[i]);
                    }
                    // This listener is registered after the list is filled, so adding the items
                    // does not fire it. Only a user selection empties and locks the Q-code field.
                    modControlComboBox.addActionListener (new ActionListener () {
                        public void actionPerformed(ActionEvent e) {
                            modqCodeTextField.setEditable(false);                           // ensure they cannot type
                            modqCodeTextField.setText("");                                  // ensure they cannot view previous value
                        }
                    });
                
                JPanel txChipRatePanel = new JPanel();
                txChipRatePanel.add(new JLabel("Chip rate:"));
                    modChipRateTextField = new JTextField(10);
                    modChipRateTextField.setHorizontalAlignment(JTextField.RIGHT);
                    txChipRatePanel.add(modChipRateTextField);
                    txChipRatePanel.add(new JLabel("Chips/s"));
                modPanel.add(txChipRatePanel);                

                JPanel txiSymbolRatePanel = new JPanel();
                txiSymbolRatePanel.add(new JLabel("I-channel symbol rate:"));
                    txiSymbolRateTextField = new JTextField(10);
                    txiSymbolRateTextField.setHorizontalAlignment(JTextField.RIGHT);
                    txiSymbolRatePanel.add(txiSymbolRateTextField);
                    txiSymbolRatePanel.add(new JLabel("Symbols/s"));
                modPanel.add(txiSymbolRatePanel);

                JPanel modiCodePanel = new JPanel();
                modiCodePanel.add(new JLabel("I-code:"));
                    modiCodeTextField = new JTextField(5);
                    modiCodeTextField.setHorizontalAlignment(JTextField.RIGHT);
                    modiCodeTextField.setToolTipText("I channel PN-code");
                    modiCodePanel.add(modiCodeTextField);
                    modiCodePanel.add(new JLabel("Octal"));
                modPanel.add(modiCodePanel);
         
                JPanel modqCodePanel = new JPanel();
                modqCodePanel.add(new JLabel("Q-code:"));
                    modqCodeTextField = new JTextField(5);
                    modqCodeTextField.setHorizontalAlignment(JTextField.RIGHT);
                    modqCodeTextField.setToolTipText("Q channel PN-code");
                    modqCodePanel.add(modqCodeTextField);
                    modqCodePanel.add(new JLabel("Octal"));
                modPanel.add(modqCodePanel);
                
                JPanel modFHframeLengthPanel = new JPanel();
                modFHframeLengthPanel.add(new JLabel("FH frame length:"));
                    modFHframeLengthTextField = new JTextField(5);
                    modFHframeLengthTextField.setHorizontalAlignment(JTextField.RIGHT);
                    modFHframeLengthTextField.setToolTipText("Frequency Hopping frame length (in bits), including the 32-bit sync marker");
                    modFHframeLengthPanel.add(modFHframeLengthTextField);
                    modFHframeLengthPanel.add(new JLabel("bits"));
                modPanel.add(modFHframeLengthPanel);

                JPanel txFECFrameLengthPanel = new JPanel();
                txFECFrameLengthPanel.add(new JLabel("FEC encoder output frame length:"));
                    txFECFrameLengthTextField = new JTextField(5);
                    txFECFrameLengthTextField.setHorizontalAlignment(JTextField.RIGHT);
                    txFECFrameLengthTextField.setToolTipText("must be an integer number of FH frames");
                    txFECFrameLengthPanel.add(txFECFrameLengthTextField);
                    txFECFrameLengthPanel.add(new JLabel("FH frames"));
                modPanel.add(txFECFrameLengthPanel);
                
                JPanel modSuperframeLengthPanel = new JPanel();
                modSuperframeLengthPanel.add(new JLabel("Superframe frame length:"));
                    modSuperframeLengthTextField = new JTextField(5);
                    modSuperframeLengthTextField.setHorizontalAlignment(JTextField.RIGHT);
                    modSuperframeLengthTextField.setToolTipText("FH superframe length (number of FH frames)");
                    modSuperframeLengthPanel.add(modSuperframeLengthTextField);
                    modSuperframeLengthPanel.add(new JLabel("FH frames"));
                modPanel.add(modSuperframeLengthPanel);
                
                JPanel FHperiodPanel = new JPanel();
                FHperiodPanel.add(new JLabel("FH period:"));
                    FHperiodTextField = new JTextField(5);
                    FHperiodTextField.setHorizontalAlignment(JTextField.RIGHT);
                    FHperiodTextField.setToolTipText("FH period. Applies to both mod & demod");
                    FHperiodPanel.add(FHperiodTextField);                    
                    FHperiodPanel.add(new JLabel("FH frames"));
                modPanel.add(FHperiodPanel);
                
                JPanel modInputSelectionPanel = new JPanel();
                modInputSelectionPanel.add(new JLabel("Input Selection:"));
                    modInputSelectionComboBox = new JComboBox();
                    modInputSelectionPanel.add(modInputSelectionComboBox);
                modPanel.add(modInputSelectionPanel);
                    String[] inputSelectionOptions = {                                        
                                        "Undefined",
                                        "LAN/UDP port 1024",
                                        "Internal PRBS-11 test sequence, 0.1s period",
                                        "Internal PRBS-11 test sequence, continuous",
                                        "Unmodulated carrier" };
                    for (int i = 0; i < inputSelectionOptions.length; i++) {
                        modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
                    }
                                    
                    modPanel.add(new JLabel(" "));
                JPanel modOptionsPanel0 = new JPanel();
                    txSpreadCheckBox = new JCheckBox("DSSS");
                    txSpreadCheckBox.setToolTipText("Enable/Disable Direct-Sequence Spread-Spectrum");
                    modOptionsPanel0.add(txSpreadCheckBox);
                modPanel.add(modOptionsPanel0);
                
                JPanel modOptionsPanel1 = new JPanel();
                    txFHcheckBox = new JCheckBox("FH");
                    txFHcheckBox.setToolTipText("Enable/Disable Frequency Hopping");
                    modOptionsPanel1.add(txFHcheckBox);
                modPanel.add(modOptionsPanel1);
                
                JPanel modOptionsPanel2 = new JPanel();
                    txSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
                    modOptionsPanel2.add(txSpectrumInversionCheckBox);
                modPanel.add(modOptionsPanel2);
                
                JPanel modOptionsPanel3 = new JPanel();
                    fecEncodingCheckBox = new JCheckBox("FEC encoding");
                    modOptionsPanel3.add(fecEncodingCheckBox);
                modPanel.add(modOptionsPanel3);
                
                JPanel signalAmplitudePanel = new JPanel();
                signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
                modPanel.add(signalAmplitudePanel);         

                    modSignalAmplitudeTextfield = new JTextField(9);
                    modSignalAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
                    signalAmplitudePanel.add(modSignalAmplitudeTextfield);
                    signalAmplitudePanel.add(new JLabel("range 0-65536"));
                    
                JPanel noiseAmplitudePanel = new JPanel();
                noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
                modPanel.add(noiseAmplitudePanel);         

                    noiseAmplitudeTextfield = new JTextField(9);
                    noiseAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
                    noiseAmplitudePanel.add(noiseAmplitudeTextfield);
                    noiseAmplitudePanel.add(new JLabel("range 0-65536"));

                JPanel txStatusRefreshPanel = new JPanel();
                    JButton txRefreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
                    txRefreshButton.setPreferredSize(new Dimension(25, 30));
                    txRefreshButton.setToolTipText("Refresh status fields");
                    txStatusRefreshPanel.add(txRefreshButton);
                modPanel.add(txStatusRefreshPanel);
                    txRefreshButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            getTxFrameCounter();                            
                        }
                    });
                JPanel txFrameCounterPanel = new JPanel();                    
                txFrameCounterPanel.add(new JLabel("Tx frame counter:"));
                    txFrameCounterTextField = new JTextField(15);
                    txFrameCounterTextField.setHorizontalAlignment(JTextField.RIGHT);
                    txFrameCounterTextField.setEditable(false);
                    txFrameCounterPanel.add(txFrameCounterTextField);
                modPanel.add(txFrameCounterPanel);         
                

                //-------------------------------------------------------demodulator panel of basic settings dialog
     
                demodPanel.setLayout(new GridLayout(0,2));
                
                JPanel demodControlPanel = new JPanel();
                demodControlPanel.add(new JLabel("Modulation:"));
                    demodControlComboBox = new JComboBox();
                    demodControlPanel.add(demodControlComboBox);
                    for (int i = 0; i < modulationOptions.length; i++) {
                        demodControlComboBox.addItem(modulationOptions[i]);
                    }
                    demodControlComboBox.addActionListener (new ActionListener () {
                        public void actionPerformed(ActionEvent e) {
                            rxqSymbolRateTextField.setEditable(false);                      // ensure they cannot type
                            rxqSymbolRateTextField.setText("");                             // ensure they cannot view previous value
                        }
                    });
                
                JPanel rxChipRatePanel = new JPanel();
                rxChipRatePanel.add(new JLabel("Chip rate:"));
                    rxChipRateTextField = new JTextField(10);
                    rxChipRateTextField.setHorizontalAlignment(JTextField.RIGHT);
                    rxChipRatePanel.add(rxChipRateTextField);
                    rxChipRatePanel.add(new JLabel("Chips/s"));
                demodPanel.add(rxChipRatePanel);                

                JPanel rxiSymbolRatePanel = new JPanel();
                rxiSymbolRatePanel.add(new JLabel("I-channel symbol rate:"));
                    rxiSymbolRateTextField = new JTextField(10);
                    rxiSymbolRateTextField.setHorizontalAlignment(JTextField.RIGHT);
                    rxiSymbolRatePanel.add(rxiSymbolRateTextField);
                    rxiSymbolRatePanel.add(new JLabel("Symbols/s"));
                demodPanel.add(rxiSymbolRatePanel);

                JPanel demodiCodePanel = new JPanel();
                demodiCodePanel.add(new JLabel("I-code:"));
                    demodiCodeTextField = new JTextField(5);
                    demodiCodeTextField.setHorizontalAlignment(JTextField.RIGHT);
                    demodiCodeTextField.setToolTipText("I channel PN-code");
                    demodiCodePanel.add(demodiCodeTextField);
                    demodiCodePanel.add(new JLabel("Octal"));
                demodPanel.add(demodiCodePanel);
         
                JPanel qCodePanel = new JPanel();
                qCodePanel.add(new JLabel("Q-code:"));
                    demodqCodeTextField = new JTextField(5);
                    demodqCodeTextField.setHorizontalAlignment(JTextField.RIGHT);
                    demodqCodeTextField.setToolTipText("Q channel PN-code");
                    qCodePanel.add(demodqCodeTextField);
                    qCodePanel.add(new JLabel("Octal"));
                demodPanel.add(qCodePanel);
                
                JPanel rxFHframeLengthPanel = new JPanel();
                rxFHframeLengthPanel.add(new JLabel("FH frame length:"));
                    rxFHframeLengthTextField = new JTextField(5);
                    rxFHframeLengthTextField.setHorizontalAlignment(JTextField.RIGHT);
                    rxFHframeLengthTextField.setToolTipText("Frequency Hopping frame length (in bits), including the 32-bit sync marker");
                    rxFHframeLengthPanel.add(rxFHframeLengthTextField);
                    rxFHframeLengthPanel.add(new JLabel("bits"));
                demodPanel.add(rxFHframeLengthPanel);

                JPanel rxSuperframeLengthPanel = new JPanel();
                rxSuperframeLengthPanel.add(new JLabel("Superframe frame length:"));
                    rxSuperframeLengthTextField = new JTextField(5);
                    rxSuperframeLengthTextField.setHorizontalAlignment(JTextField.RIGHT);
                    rxSuperframeLengthTextField.setToolTipText("FH superframe length (number of FH frames)");
                    rxSuperframeLengthPanel.add(rxSuperframeLengthTextField);
                    rxSuperframeLengthPanel.add(new JLabel("FH frames"));
                demodPanel.add(rxSuperframeLengthPanel);

                // the Q-channel symbol rate panel is built but not shown
                JPanel rxqSymbolRatePanel = new JPanel();
                rxqSymbolRatePanel.add(new JLabel("Q-channel symbol rate:"));
                    rxqSymbolRateTextField = new JTextField(10);
                    rxqSymbolRateTextField.setHorizontalAlignment(JTextField.RIGHT);
                    rxqSymbolRatePanel.add(rxqSymbolRateTextField);
                    rxqSymbolRatePanel.add(new JLabel("Symbols/s"));                    

                JPanel rxCenterFrequencyPanel = new JPanel();
                rxCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
                demodPanel.add(rxCenterFrequencyPanel);    
                    rxCenterFrequencyTextField = new JTextField(11);
                    rxCenterFrequencyTextField.setHorizontalAlignment(JTextField.RIGHT);
                    rxCenterFrequencyPanel.add(rxCenterFrequencyTextField);
                    rxCenterFrequencyPanel.add(new JLabel("Hz"));
                    
                    
                JPanel agcResponseTimePanel = new JPanel();
                agcResponseTimePanel.add(new JLabel("AGC response time:"));
                demodPanel.add(agcResponseTimePanel);    
                    agcResponseTimeTextfield = new JTextField(2);
                    agcResponseTimeTextfield.setHorizontalAlignment(JTextField.RIGHT);
                    agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and chip rate. Please check for AGC stability");
                    agcResponseTimePanel.add(agcResponseTimeTextfield);
                    agcResponseTimePanel.add(new JLabel("0 - 14"));
                    
                JPanel demodOptionsPanel0 = new JPanel();
                    rxSpreadCheckBox = new JCheckBox("Spread input");
                    demodOptionsPanel0.add(rxSpreadCheckBox);
                demodPanel.add(demodOptionsPanel0);
                      
                JPanel demodOptionsPanel1 = new JPanel();
                    rxSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
                    demodOptionsPanel1.add(rxSpectrumInversionCheckBox);
                demodPanel.add(demodOptionsPanel1);
                
                JPanel demodOptionsPanel2 = new JPanel();
                    fecDecodingCheckBox = new JCheckBox("FEC decoding");
                    demodOptionsPanel2.add(fecDecodingCheckBox);
                demodPanel.add(demodOptionsPanel2);
                    
                JPanel demodInputTypePanel = new JPanel();
                demodInputTypePanel.add(new JLabel("Input:"));
                    demodInputTypeComboBox = new JComboBox();
                demodInputTypePanel.add(demodInputTypeComboBox);
                demodPanel.add(demodInputTypePanel);        
                    String[] demodInputSelectionOptions = {                                        
                             "Analog complex (I,Q) baseband" , 
                             "Analog real (IF undersampling)", 
                             "Modem internal loopback mode",
                             "Undefined"};
                    for (int i = 0; i < demodInputSelectionOptions.length; i++) {
                        demodInputTypeComboBox.addItem(demodInputSelectionOptions[i]);
                    }                
                    
              JPanel bertWindowPanel = new JPanel();
              bertWindowPanel.add(new JLabel("BER count window size:"));
                    bertWindowTextfield = new JTextField(2);
                    bertWindowTextfield.setHorizontalAlignment(JTextField.RIGHT);
                    bertWindowTextfield.setToolTipText("BERT counts bit errors over window size 10**(n+3) Bytes");
                    bertWindowPanel.add(bertWindowTextfield);
                    bertWindowPanel.add(new JLabel("0 - 6"));
              demodPanel.add(bertWindowPanel);
                    
                JPanel rxStatusRefreshPanel = new JPanel();
                    JButton rxRefreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
                    rxRefreshButton.setPreferredSize(new Dimension(25, 30));
                    rxRefreshButton.setToolTipText("Refresh status fields");
                    rxStatusRefreshPanel.add(rxRefreshButton);
                demodPanel.add(rxStatusRefreshPanel);
                    rxRefreshButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            getRxFrameCounter();                            
                        }
                    });
                JPanel rxFrameCounterPanel = new JPanel();                    
                rxFrameCounterPanel.add(new JLabel("Rx frame counter:"));
                    rxFrameCounterTextField = new JTextField(15);
                    rxFrameCounterTextField.setHorizontalAlignment(JTextField.RIGHT);
                    rxFrameCounterTextField.setEditable(false);
                    rxFrameCounterPanel.add(rxFrameCounterTextField);
                demodPanel.add(rxFrameCounterPanel);         
                
                    
                //-------------------------------------------------------network panel of basic settings dialog
                networkPanel.setLayout(new GridLayout(0,2));
                
                JPanel IPAddress2Panel = new JPanel();
                IPAddress2Panel.add(new JLabel("Static IP address:"));
                networkPanel.add(IPAddress2Panel);
                    IPaddress2Field = new IPAddressTextFieldCollection("IP address", false);
                    IPAddress2Panel.add(IPaddress2Field);
                    
                JPanel subnetMaskPanel = new JPanel();
                subnetMaskPanel.add(new JLabel("Subnet mask:"));
                networkPanel.add(subnetMaskPanel);
                    subnetMaskField = new IPAddressTextFieldCollection("IP address", false);
                    subnetMaskPanel.add(subnetMaskField);
                    
                JPanel gatewayAddrPanel = new JPanel();
                gatewayAddrPanel.add(new JLabel("Gateway address:"));
                networkPanel.add(gatewayAddrPanel);
                    gatewayAddrField = new IPAddressTextFieldCollection("IP address", false);
                    gatewayAddrPanel.add(gatewayAddrField);
                    
                    networkPanel.add(new JLabel(" "));
                JPanel destIPPanel = new JPanel();
                destIPPanel.add(new JLabel("Destination IP address:"));
                networkPanel.add(destIPPanel);
                    destIPField = new IPAddressTextFieldCollection("IP address", false);
                    destIPPanel.add(destIPField);
                    
                JPanel destPortPanel = new JPanel();
                destPortPanel.add(new JLabel("destination port:"));
                    destPortTextField = new JTextField(5);
                    destPortTextField.setHorizontalAlignment(JTextField.RIGHT);
                    destPortPanel.add(destPortTextField);  
                networkPanel.add(destPortPanel);

                macAddrPanel = new JPanel();
                    macAddrPanel.add(new JLabel("MAC address:"));
                    macAddrTextField = new JTextField(16);
                    macAddrTextField.setEditable(false);
                    macAddrPanel.add(macAddrTextField);
                    macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
                networkPanel.add(macAddrPanel);
                    
                //-------------------------------------------------------general panel of basic settings dialog
                JPanel generalPanel = new JPanel();
                generalPanel.setLayout(new GridLayout(0,2));
                generalPanel.setBorder(new TitledBorder(new EtchedBorder(), "General"));
                
            //-------------------------------------------------------lower button panel of basic settings dialog
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);
            
                JButton defaultButton = new JButton("Restore Default");
                defaultButton.setPreferredSize(new Dimension(120, 30));
                buttonPanel.add(defaultButton);
                defaultButton.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {                        
                        messageToBeDisplayedRaw = "This action will erase the current"
                                                  + " configuration. Continue?"; 
                        errorDialogTitle = "Confirm resetting to default configuration";
                        
                        // Create the dialog, and show them.
                        int optionDialogResponse = JOptionPane.showConfirmDialog
                                (basicSettingsDialog, 
                                messageToBeDisplayedRaw, 
                                errorDialogTitle, 
                                JOptionPane.YES_NO_OPTION);
                        // YES_OPTION and OK_OPTION both have the value 0, so this matches Yes.
                        // Only creg and the fields change; the device is written on Apply or Ok.
                        if (optionDialogResponse == JOptionPane.OK_OPTION) {       
                            resetDefaultConfig();
                            refreshBasicSettingsDialog();
                        }                        
                    }
                });
                
                int horizButtonSize = 75;
                JButton applyButton = new JButton("Apply");
                applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
                buttonPanel.add(applyButton);
                applyButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        // The flag is set here and cleared only in finished(). Clicks on any
                        // guarded button are ignored until the settings have been written.
                        if (!MainFrame.aButtonIsAlreadyPressed) {
                            MainFrame.aButtonIsAlreadyPressed = true;
                    
                            SwingWorker swingWorker = new SwingWorker() {
                                public Object construct() {                                    
                                    settingsExecute(false);                                                                        
                                    return "";
                                }
                                public void finished() {
                                    MainFrame.aButtonIsAlreadyPressed = false;
                                }
                            };
                            swingWorker.start();    
                        }
                    }
                });

                JButton okButton = new JButton("Ok");
                okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
                buttonPanel.add(okButton);
                okButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        if (!MainFrame.aButtonIsAlreadyPressed) {
                            MainFrame.aButtonIsAlreadyPressed = true;

                            SwingWorker swingWorker = new SwingWorker() {
                                public Object construct() {                                    
                                    settingsExecute(true);
                                    return "";
                                }
                                public void finished() {
                                    MainFrame.aButtonIsAlreadyPressed = false;
                                }
                            };
                            swingWorker.start();    
                        }
                    }
                });
                
                JButton advanceButton = new JButton("Advanced");
                advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
                buttonPanel.add(advanceButton);
                advanceButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        if (!MainFrame.aButtonIsAlreadyPressed) {
                            MainFrame.aButtonIsAlreadyPressed = true;
                    
                            SwingWorker swingWorker = new SwingWorker() {
                                public Object construct() {
                                    // treeNodeArray is indexed from 0, while node addresses start
                                    // at 1.
                                    SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode() - 1].createAndShowSettingsDialog();
                                    closeAndDisposeBasicSettingsDialog();
                                    return "";
                                }
                                public void finished() {
                                    MainFrame.aButtonIsAlreadyPressed = false;
                                }
                            };
                            swingWorker.start();                                
                        }
                    }
                });
                            
                JButton cancelButton = new JButton("Cancel");
                cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
                buttonPanel.add(cancelButton);
                cancelButton.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(java.awt.event.ActionEvent e) {
                        // The dialog is hidden without writing anything. Typed values stay until
                        // the next open re-reads the registers.
                        basicSettingsDialog.setVisible(false);
                    }
                });

           
            basicSettingsDialog.pack();
            basicSettingsDialog.setResizable(true); 
 
            // ---- locate the dialog in the centre of the screen and show it 
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (int)((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            int y = (int)((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
            basicSettingsDialog.setLocation(x, y);

        }
        
        // Control registers must be in creg before refreshBasicSettingsDialog decodes them into
        // the fields.
        getAllControlRegs(addressString);                  // refresh all registers in this communications block
        refreshBasicSettingsDialog();        
        basicSettingsDialog.setVisible(true);
        
    }    
    

    
    /**
     * Stores the settings; hides the dialog if Ok was pressed and all settings were stored.
     */
    private void settingsExecute(boolean okWasPressed) {         
        // The dialog stays open after any failure, with focus on the field that failed. After
        // Apply, focus returns to the receive chip rate field.
        if (storeSettingInVelnoTor() > 0) {
            if (okWasPressed) {
                basicSettingsDialog.setVisible(false);
            }
            else {
                rxChipRateTextField.requestFocus();     
            }
        }       
    }
    
    
    
    
    /**
     * Method to refresh the basic settings dialog.
     * This method is called to get all the values on the basic settings dialog
     * whenever the dialog is opened.
     */
    private int refreshBasicSettingsDialog() {
        
        // ===== Get all relevant registers
        getAllStatusRegs(addressString);
        getModChipRate();
        getModICode();
        getModQCode();
        getTxISymbolRate();        
        // This must run before getTxFECFrameLength, which divides by modFHframeLength - 32.
        getModFHframeLength();
        getTxFECFrameLength();        
        getModSuperframeLength();
        getFHperiod();
        getSignalAmplitude();
        getNoiseAmplitude();
        get_creg31();
        getTxFrameCounter();

        getDemodICode();
        getDemodQCode();
        getRxChipRate();
        getRxISymbolRate();        
        getRxFHframeLength();
        getRxSuperframeLength();        
        getRxCenterFrequency();
        get_creg64();
        get_creg65();
        get_creg66();   // AGC response time and demodulator input type
        get_creg67(); // BERT window size
        getRxFrameCounter();
        
        getIPAddress2();        // IP address
        getSubnetMask();
        getGatewayAddr();
        getDestIP();
        getDestPort();
        // This relies on sreg[10..15] being filled by the status read at the top of this method.
        getMacAddr();
        
        basicSettingsDialog.repaint();
        return 1;       
    }
    
    
    
    /**
     * Method to store setting in communications block.
     * Each setting is only stored if all previous ones succeeded.
     */
    private int storeSettingInVelnoTor() {

        // The order of these calls matters. setModChipRate must run before setTxISymbolRate, which
        // checks its range against modChipRate_double. setModFHframeLength must run before
        // setTxFECFrameLength, which multiplies by modFHframeLength - 32. setRxChipRate must run
        // before setRxISymbolRate and set_creg65, which both read rxChipRate_double. set_creg66
        // must run before setDemodCenterFrequency, whose display refresh reads the input type from
        // creg[66]. Each setter writes its registers to the device as soon as its own checks pass.
        // A failure part way through therefore leaves every earlier register already programmed
        // and every later one untouched.
        int status = 1;
        if (status > 0) {
            status = setModChipRate();
            if (status > 0) {
                status = setModICode();
                if (status > 0) {
                    status = setModQCode();
                    if (status > 0) {
                        status = setSignalAmplitude();
                        if (status > 0) {
                            status = setNoiseAmplitude();
                            if (status > 0) {
                                status = set_creg31();
                                if (status > 0) {
                                    status = setTxISymbolRate();
                                    if (status > 0) {
                                        status = setModFHframeLength();
                                        if (status > 0) {
                                            status = setTxFECFrameLength();
                                            if (status > 0) {
                                                status = setModSuperframeLength();
                                                if (status > 0) {
                                                    status = setFHperiod();
                                                    if (status > 0) {
                                                        status = setDemodICode();
                                                        if (status > 0) {
                                                            status = setDemodQCode();
                                                            if (status > 0) {
                                                                status = setRxChipRate();
                                                                if (status > 0) {
                                                                    status = setRxISymbolRate();
                                                                    if (status > 0) {
                                                                        status = setRxFHframeLength();
                                                                        if (status > 0) {
                                                                            status = setRxSuperframeLength();
                                                                            if (status > 0) {
                                                                                status = set_creg64();
                                                                                if (status > 0) {
                                                                                    status = set_creg65();
                                                                                    if (status > 0) {
                                                                                        status = set_creg66();
                                                                                        if (status > 0) {
                                                                                            status = setDemodCenterFrequency();
                                                                                            if (status > 0) {
                                                                                                status = set_creg67();
                                                                                                if (status > 0) {
                                                                                                    status = setIPAddress2();
                                                                                                    if (status > 0) {
                                                                                                        status = setSubnetMask();
                                                                                                        if (status > 0) {
                                                                                                            status = setDestIP();
                                                                                                            if (status > 0) {
                                                                                                            status = setDestPort();
                                                                                                            if (status > 0) {
                                                                                                                status = setGatewayAddr();
                                                                                                                if (status > 0) {
                                                                                                            // This register is written after every other one.
                                                                                                            // The value sent is whatever the last bulk read in
                                                                                                            // getAllControlRegs left in creg[99]; nothing else
                                                                                                            // in this class assigns it.
                                                                                                            status = set_last_creg();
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
        return status;
    }
    
    
    
    
    /**
     * Method to reset default configuration.
     * This method is called to reset user input back to default configuration
     */
    private void resetDefaultConfig() {        	

        // Nothing here is sent to the device. Only creg and sreg[29] change until Apply or Ok
        // stores the settings. sreg[29] is the NACQ value that setRxISymbolRate checks.
        sreg[29] = 25;       		// NACQ
        
		creg[0] = 0;
		creg[1] = 0;				// mod chip rate = creg[4..1] . fclktx / 2^32
		creg[2] = 0;
		creg[3] = 0;
		creg[4] = 0x20;				// 20 Mchip/s 
		creg[5] = 0;
		creg[6] = 0;
		creg[7] = 0x95; 			// mod I-channel PN code (11 bits)
		creg[8] = 0x04;
		creg[9] = 0xDF;         	// mod Q-channel PN code (11 bits)
		creg[10] = 0x02;
		creg[11] = 0x9A; 			// mod I-channel symbol rate = creg[14..11] . fclktx / 2^32
		creg[12] = 0x99;
		creg[13] = 0x99;            // 1 Msym/s
		creg[14] = 0x01;
		// 16-bit values are stored least significant byte first, like the 32-bit words.
		creg[15] = 0x30; 			// FH frame length in bits, including the 32 bit sync marker
		creg[16] = 0x01;            //   0x130 = 304
		creg[17] = 0x06; 			// superframe length in number of FH frames
		creg[18] = 0x00;            //   0x6 = 6
		creg[19] = 0x00;
		creg[20] = 0x00;			
		creg[21] = 0x06; 			// FH period in number of FH frames
		creg[22] = 0x00;            //   0x6 = 6
		creg[23] = 0x30; 			// FEC encoder output frame length in bits
		creg[24] = 0x03;            //   0x330 = 816 = 3 * (304 - 32)
		creg[25] = 0x00;
		creg[26] = 0x00;
		creg[27] = 0x20; 			// signal amplitude
		creg[28] = 0x4E;            //   0x4E20 = 20000
		creg[29] = 0x00;            // noise amplitude
		creg[30] = 0x00;            //   0x000 = 0
		// 0x76 selects input 2 (list index 3) with FEC, transmit enable, spreading and FH on, and
		// inversion off.
		creg[31] = 0x76;            // bits 1:0 input selection
									// bit 2 FEC encoding
									// bit 3 spectrum inversion
									// bit 4 transmit enable
									// bit 5 use spreading
									// bit 6 use FH
		creg[32] = 0x00;
		creg[33] = 0x00;            // bit 4 noise generator enable
		creg[34] = 0x00;		

		creg[35] = 0x00;			// demod chip rate = creg[38..35] . fclk_adc / 2^32
		creg[36] = 0x00;
		creg[37] = 0x00;
		creg[38] = 0x20;            // 20 Mchip/s
		
		creg[39] = 0x95;			// demod I-channel PN code
		creg[40] = 0x04;
		creg[41] = 0xDF;            // demod Q-channel PN code
		creg[42] = 0x02;
		// setRxISymbolRate recomputes this as max(1, fclkrx / (4 * chip rate)) on every store.
		creg[43] = 0x01;			// rxCIC decimation factor
		creg[44] = 0x00;			
		creg[45] = 0x30; 			// demod FH frame length
		creg[46] = 0x01; 			//   0x130 = 304
		creg[47] = 0x06;            // demod superframe length
		creg[48] = 0x00;            //   0x6 = 6        
		creg[49] = 0x9A; 			// demod I-channel symbol rate
		creg[50] = 0x99;
		creg[51] = 0x99;            // 1 Msym/s
		creg[52] = 0x01;
		creg[53] = 0x00;
		creg[54] = 0x00;			
		// 20 is 20e6 chips/s divided by 1e6 symbols/s, the same ratio setRxISymbolRate computes.
		creg[55] = 0x14;            // spreading factor = 20
		creg[56] = 0x00;
		creg[57] = 0x00;
		creg[58] = 0x05;
		// 0xE0000000 read as a signed int is -20e6 Hz. With input type 001 from creg[66] the
		// display adds fclk_adc, giving 140e6 Hz.
		creg[59] = 0x00;			// demod center frequency = creg[62..59] . fclk_adc / 2^32
		creg[60] = 0x00;
		creg[61] = 0x00;
		creg[62] = 0xE0;
		
		creg[63] = 0x00;
		creg[64] = 0x0A; 			// bit 0 spectrum inversion, bit 1 AGC
		creg[65] = 0x0A;            // bit 3 spread input, bit 1 FEC decoding
		// 0x26 puts response time 6 in bits 4:0 and input type 001 (real IF undersampling) in bits
		// 7:5.
		creg[66] = 0x26;            // AGC response time, bits 7:5 demod input type
		// n = 1 means a window of 10^(1+3) = 10,000 bytes.
		creg[67] = 0x01;      		// BERT window size

		creg[68] = 0x5A;
		creg[69] = 0x00;
		creg[70] = 0x5A;

		creg[71] = 0xAC;  			// IP address
		creg[72] = 0x10;
		creg[73] = 0x01;
		creg[74] = 0x80;
		creg[75] = 0xFF;            // subnet mask
		creg[76] = 0xFF;
		creg[77] = 0xFF;
		creg[78] = 0x00;
		creg[79] = 0xAC;            // gateway address
		creg[80] = 0x10;
		creg[81] = 0x01;
		creg[82] = 0x03;
		creg[83] = 0xAC;            // destination IP
		creg[84] = 0x10;
		creg[85] = 0x01;
		creg[86] = 0x44;
		// 0x0400 = 1024, the lowest port setDestPort accepts.
		creg[87] = 0x00;			// destination port
		creg[88] = 0x04; 			//   1024
        
    }
    
      
    /**
     * Method to get all the control registers for current communication block
     * This method gets all the control registers all at once as a string
     * and sets the corresponding values into the creg[] array.
     */
    public void getAllControlRegs(String addressString) {
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // In simulation nothing is read from the device. Once the defaults have been loaded
            // the values already held are kept; otherwise the defaults are loaded.
            if (simDefaultsLoaded) {
                return;
            }    
            resetDefaultConfig();
            simDefaultsLoaded = true;
        }
        else {
            String reg_hex = Comms.queryMultipleRegister(addressString, creg.length, 0);            
            // Each register is two hex characters of the reply. An empty reply changes nothing and
            // an odd trailing character is ignored. A pair that fails to parse leaves the previous
            // value in place.
            for (int i = 0; i < reg_hex.length()/2; i++) {
                try {
                    creg[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
                }
                catch (Exception ex) {
                }
            }
        }
    }

  
//==============================================================================================
// Temporary registers
//==============================================================================================    

    /**
     * Method to get all the temporary control registers for current communication block
     * This method gets all the control registers all at once as a string
     * and sets the corresponding values into the cregt[] array.
     */
    private void getAllTemporaryControlRegs() {
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // In simulation a nonzero cregt[44] keeps the held values. Otherwise fw_option is set
            // to "A" and cregt becomes a copy of creg.
            if (cregt[44] != 0) {
                return;
            }

            fw_option = "A"; 
            // in simulation, copy the control registers
            for (int i = 0; i < cregt.length; i++) {
                cregt[i] = creg[i];
            }
        }
        else {
            String reg_hex = Comms.queryMultipleTemporaryRegister(addressString, cregt.length, 0);            
            for (int i = 0; i < reg_hex.length()/2; i++) {
                try {
                cregt[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
                }
                catch (Exception ex) {
                }
            }
        }
    }    
    
    /**
     * Method to get all the status registers for current communications block
     * This method gets all the status registers all at once as a single string 
     * and storing its hexadecimal reading into each position in sreg[]
     * @param addressString the current device address
     */
    private void getAllStatusRegs(String addressString) {
        String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);            
        // This follows the same two-characters-per-register rule as the control read. Entries
        // beyond the end of a short reply keep their previous values.
        for (int i = 0; i < reg_hex.length()/2; i++) {
            try {
                sreg[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
            }
            catch (Exception ex) {
            }
        }
    }    


//==============================================================================================
// Tx Chip Rate
//==============================================================================================    

    /**
     * Method to get Tx chip rate for current communication block
     * This method takes in 32bit creg[] values, converts them into chip rate 
     * and sets them into the user interface.
     */
    private void getModChipRate() {
        // creg[4..1] is assembled into one 32-bit word with creg[4] as the top byte, taken as
        // unsigned.
        int cr = creg[4] & 0xff;        
        cr = (cr << 8) | (creg[3] & 0xff);
        cr = (cr << 8) | (creg[2] & 0xff);
        cr = (cr << 8) | (creg[1] & 0xff);
        // Default 0x20000000 = 536870912 gives 536870912 * 160e6 / 2^32 = 20,000,000 chips/s.
        modChipRate_double = (cr & 0xFFFFFFFFL) * (fclktx / Math.pow(2, 32));
        modChipRateTextField.setText(df.format(modChipRate_double));
    }    
  
    
//==============================================================================================
// Tx I-Code
//==============================================================================================    

    /**
     * Method to get Tx I-Code for current communication block
     * This method takes in 8 bit creg[] values, converts them into Tx I-Code 
     * and sets them into the user interface.
     */
    private void getModICode() {  
        int iCode = (creg[8] & 0b111);          // 11-bit code
        iCode = (iCode << 8) | (creg[7] & 0xff);
        String iCode_oct = Integer.toOctalString(iCode);        
        iCode_oct = MiscUsefulMethods.zeroPadNumber(iCode_oct, 3); 
        modiCodeTextField.setText(iCode_oct);
    }    
  
  
//==============================================================================================
// Tx Q-Code
//==============================================================================================    

    /**
     * Method to get Tx Q-Code for current communication block
     * This method takes in 8 bit creg[] values, converts them into Tx Q-Code 
     * and sets them into the user interface.
     */
    private void getModQCode() {  
        // Default creg[10..9] = 0x2DF = 735 is shown as 1337 octal.
        int qCode = (creg[10] & 0b111);          // 11-bit code
        qCode = (qCode << 8) | (creg[9] & 0xff);
        String qCode_oct = Integer.toOctalString(qCode);
        qCode_oct = MiscUsefulMethods.zeroPadNumber(qCode_oct, 3);  
        modqCodeTextField.setText(qCode_oct);
    }    
     

//==============================================================================================
// Tx I-Symbol Rate
//==============================================================================================    

    /**
     * Method to get Tx I-Symbol rate for current communication block
     * This method takes in 32bit creg[] values, converts them into symbol rate 
     * and sets them into the user interface.
     */
    private void getTxISymbolRate() {
        int sr = creg[14] & 0xff;        
        sr = (sr << 8) | (creg[13] & 0xff);
        sr = (sr << 8) | (creg[12] & 0xff);
        sr = (sr << 8) | (creg[11] & 0xff);
        // Default 0x0199999A = 26843546 gives about 1,000,000.015 symbols/s, shown as 1000000.015
        // by df.
        txiSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclktx / Math.pow(2, 32));    
        txiSymbolRateTextField.setText(df.format(txiSymbolRate_double));
    }    
    
    
//==============================================================================================
// Tx FH frame length
//==============================================================================================    

    /**
     * Method to get Tx FH frame length for current communication block
     * This method takes in 16bit creg[] values, converts them into the FH frame length 
     * and sets them into the user interface.
     */
    private void getModFHframeLength() {
        int fl = creg[16] & 0xff;        
        fl = (fl << 8) | (creg[15] & 0xff);
        modFHframeLength = fl;
        modFHframeLengthTextField.setText(df.format(fl));
    }    


//==============================================================================================
// Tx FEC encoder output frame length
//==============================================================================================    

    /**
     * Method to get Tx FEC encoder output frame length for the current communication block
     * This method takes in 16bit creg[] values, converts them into the number of FH frames 
     * and sets them into the user interface.
     */
    private void getTxFECFrameLength() {
        int FECofl = creg[24] & 0xff;        
        FECofl = (FECofl << 8) | (creg[23] & 0xff);
        // This is the inverse of setTxFECFrameLength, e.g. 816 bits / (304 - 32) = 3 frames.
        // modFHframeLength must already be loaded by getModFHframeLength and must not be 32, or
        // the integer division by zero throws ArithmeticException.
        FECofl = FECofl / (modFHframeLength - 32);
        txFECFrameLengthTextField.setText(df.format(FECofl));
    }   
    

//==============================================================================================
// Tx superframe length
//==============================================================================================    

    /**
     * Method to get Tx superframe length for the current communication block
     * This method takes in 16bit creg[] values, converts them into the superframe length 
     * and sets them into the user interface.
     */
    private void getModSuperframeLength() {
        int sl = creg[18] & 0xff;        
        sl = (sl << 8) | (creg[17] & 0xff);
        modSuperframeLengthTextField.setText(df.format(sl));
    }    
    
    
//==============================================================================================
// FH period
//==============================================================================================    

    /**
     * Method to get FH period for the current communication block
     * This method takes in 16bit creg[] values, converts them into the FH period 
     * and sets them into the user interface.
     */
    private void getFHperiod() {
        int fp = creg[22] & 0xff;        
        fp = (fp << 8) | (creg[21] & 0xff);
        FHperiodTextField.setText(df.format(fp));
    }    
        
            
//==============================================================================================
// Tx signal amplitude
//==============================================================================================    

    /**
     * Method to get Tx signal amplitude for the current communication block
     * This method takes in 16bit creg[] values, converts them into the signal amplitude 
     * and sets them into the user interface.
     */
    private void getSignalAmplitude() {
        int signalAmplitude_int = creg[28] & 0xff;        
        // The default creg[28..27] = 0x4E20 gives 20000.
        signalAmplitude_int = (signalAmplitude_int << 8 | creg[27]) & 0xffff;             
        modSignalAmplitudeTextfield.setText(signalAmplitude_int + "");
    }    
    

//==============================================================================================
// Tx noise amplitude
//==============================================================================================    

    /**
     * Method to get Tx noise amplitude for the current communication block
     * This method takes in 16bit creg[] values, converts them into the noise amplitude 
     * and sets them into the user interface.
     */
    private void getNoiseAmplitude() {
        int noiseAmplitude_int = creg[30] & 0xff;        
        noiseAmplitude_int = (noiseAmplitude_int << 8 | creg[29]) & 0xffff;             
        noiseAmplitudeTextfield.setText(noiseAmplitude_int + "");
    }    


//==============================================================================================
// Tx control register 
//==============================================================================================  
    
    /**
     * Method to get register control register 31 for the current communication block
     * This method takes in 8bit creg[] values, converts them into the control register 
     * and sets them into the user interface.
     */
    private void get_creg31() {
        
        // Default 0x76 = 0111 0110 decodes as input bits 10 (list index 3, PRBS-11 continuous),
        // FEC bit 2 on, inversion bit 3 off, bit 4 on, spreading bit 5 on and FH bit 6 on.
        int reg_int = creg[31];
        
        // input selection control
        int inputSelection_int = (reg_int & 0b11) + 1;  
        // The list index is bits 1:0 plus 1, because index 0 is the Undefined entry. The sum is
        // always 1 to 4, so Undefined is never selected from here.
        if (inputSelection_int >= 0 && inputSelection_int < modInputSelectionComboBox.getItemCount()) {
            modInputSelectionComboBox.setSelectedIndex(inputSelection_int);   
        }
        else { 
            modInputSelectionComboBox.setSelectedIndex(0);     // Undefined if unrecognised
        }    

        // --- SPREAD
        if ((creg[31] & (0x20)) == 0) {   // use spreading
             txSpreadCheckBox.setSelected(false);
        }
        else {
             txSpreadCheckBox.setSelected(true);        
        }
        // --- FH
        if ((creg[31] & (0x40)) == 0) {   // use FH
             txFHcheckBox.setSelected(false);
        }
        else {
             txFHcheckBox.setSelected(true);        
        }
        // --- FEC
        if ((creg[31] & (0x4)) == 0) {   // use FEC
             fecEncodingCheckBox.setSelected(false);
        }
        else {
             fecEncodingCheckBox.setSelected(true);        
        }
        // --- inversion
        if ((creg[31] & (0x8)) == 0) {   // spectrum inversion
             txSpectrumInversionCheckBox.setSelected(false);
        }
        else {
             txSpectrumInversionCheckBox.setSelected(true);        
        }
    }
    
    
//==============================================================================================
// Tx frame counter 
//==============================================================================================  
    
    /**
     * Method to get Tx frame counter for the current communication block
     * This method is to refresh the transmit frame counter and is used independently
     */
    private void getTxFrameCounter() {
         //read all of the following status registers: 23,24,25
         long txfc = 0;
         String reg_hex = Comms.queryStatusRegister(addressString, "07");  
         // Status registers 23 to 25 are read one at a time, with numbers sent as two decimal
         // digits. An empty reply stops the update and leaves the field as it was, but entries
         // already read stay in sreg.
         for (int i = 23; i < 26; i++){
            String regno = String.format("%02d", i);    
            reg_hex = Comms.queryStatusRegister(addressString, regno);        
            if (reg_hex.length() == 0) {
                return;  
            }
            else {
                try {
                    sreg[i] = Integer.parseInt(reg_hex, 16);
                }
                catch (Exception ex) {
                }
            }
         }
         // next assemble in descending order
         for (int i = 25; i > 22; i--) {           
            // This builds a 24-bit counter with sreg[25] as the most significant byte. For
            // example, 0x01, 0x00 and 0x02 in registers 25, 24 and 23 give 0x010002 = 65538.
            txfc  = (txfc << 8) | (sreg[i] & 0xff);
         }
         txFrameCounterTextField.setText(txfc + "");
    }    
    
        
//==============================================================================================
// Rx I-Code
//==============================================================================================    

    /**
     * Method to get Rx I-Code for current communication block
     * This method takes in 8 bit creg[] values, converts them into Rx I-Code 
     * and sets them into the user interface.
     */
    private void getDemodICode() {
        int iCode = (creg[40] & 0b111);     // 11-bit code
        iCode = (iCode << 8) | (creg[39] & 0xff);
        String iCode_oct = Integer.toOctalString(iCode);        
        iCode_oct = MiscUsefulMethods.zeroPadNumber(iCode_oct, 3); 
        demodiCodeTextField.setText(iCode_oct);
    }    
    
//==============================================================================================
// Rx Q-Code
//==============================================================================================    

    /**
     * Method to get Rx Q-Code for current communication block
     * This method takes in 8 bit creg[] values, converts them into Rx Q-Code 
     * and sets them into the user interface.
     */
    private void getDemodQCode() {
        
        int qCode = (creg[42] & 0b111);     // 11-bit code
        qCode = (qCode << 8) | (creg[41] & 0xff);
        String qCode_oct = Integer.toOctalString(qCode);
        qCode_oct = MiscUsefulMethods.zeroPadNumber(qCode_oct, 3);  
        demodqCodeTextField.setText(qCode_oct);
    }    
  
//==============================================================================================
// Rx chip Rate
//==============================================================================================    

    /**
     * Method to get Rx chip rate for current communication block
     * This method takes in 32bit creg[] values, converts them into chip rate 
     * and sets them into the user interface.
     */
    private void getRxChipRate() {
        int cr = creg[38] & 0xff;        
        cr = (cr << 8) | (creg[37] & 0xff);
        cr = (cr << 8) | (creg[36] & 0xff);
        cr = (cr << 8) | (creg[35] & 0xff);
        rxChipRate_double = (cr & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));
        rxChipRateTextField.setText(df.format(rxChipRate_double));
    }    

    
//==============================================================================================
// Rx I-Symbol Rate
//==============================================================================================    

    /**
     * Method to get Rx I-Symbol rate for current communication block
     * This method takes in 32bit creg[] values, converts them into symbol rate 
     * and sets them into the user interface.
     */
    private void getRxISymbolRate() {
        int sr = creg[52] & 0xff;        
        sr = (sr << 8) | (creg[51] & 0xff);
        sr = (sr << 8) | (creg[50] & 0xff);
        sr = (sr << 8) | (creg[49] & 0xff);
        rxiSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));    
        rxiSymbolRateTextField.setText(df.format(rxiSymbolRate_double));
    }    
    
    
//==============================================================================================
// Rx FH frame length
//==============================================================================================    

    /**
     * Method to get Rx FH frame length for current communication block
     * This method takes in 16bit creg[] values, converts them into the FH frame length 
     * and sets them into the user interface.
     */
    private void getRxFHframeLength() {
        int fl = creg[46] & 0xff;        
        fl = (fl << 8) | (creg[45] & 0xff);
        rxFHframeLength = fl;
        rxFHframeLengthTextField.setText(df.format(fl));
    }    


//==============================================================================================
// Rx superframe length
//==============================================================================================    

    /**
     * Method to get Rx superframe length for the current communication block
     * This method takes in 16bit creg[] values, converts them into the superframe length 
     * and sets them into the user interface.
     */
    private void getRxSuperframeLength() {
        int sl = creg[48] & 0xff;        
        sl = (sl << 8) | (creg[47] & 0xff);
        rxSuperframeLengthTextField.setText(df.format(sl));
    }    


//==============================================================================================
// Rx center frequency
//==============================================================================================    

    /**
     * Method to get Rx center frequency for the current communication block
     * This method takes in 32bit creg[] values, converts them into the center frequency 
     * and sets them into the user interface.
     */
    private void getRxCenterFrequency() {
        int cf = creg[62] & 0xff;        
        cf = (cf << 8) | (creg[61] & 0xff);
        cf = (cf << 8) | (creg[60] & 0xff);
        cf = (cf << 8) | (creg[59] & 0xff);
        // cf is a signed int, so words of 0x80000000 and above read as negative. The default
        // 0xE0000000 reads as -536870912, and -536870912 * 160e6 / 2^32 = -20e6 Hz.
        double centerFrequency_double = cf * (fclk_adc / Math.pow(2, 32));         
        int di = (creg[66] >> 5) & 7;              // demodulator input type        
        // Input type 001 (real IF undersampling) adds fclk_adc, so the default -20e6 is shown as
        // 140e6 Hz. With any other input type the same word is shown as -20e6.
        if (di == 0b001) {
            centerFrequency_double += fclk_adc;     // IF undersampling
        }
        rxCenterFrequencyTextField.setText(df.format(centerFrequency_double));
    }    


//==============================================================================================
// creg 64 spectrum inversion
//==============================================================================================    
    
    
    /**
     * Method to get Rx control register 64 for the current communication block
     * This method takes in 8bit creg[] values, converts them into the control register 
     * and sets them into the user interface.
     */
    private void get_creg64() {        
        if ((creg[64] & 1) == 0) {                      // spectrum inversion
             rxSpectrumInversionCheckBox.setSelected(false);
        }
        else {
             rxSpectrumInversionCheckBox.setSelected(true);        
        }
    }
    
    
//==============================================================================================
// creg 65 input spreading and FEC decoding
//==============================================================================================    
    
    
    /**
     * Method to get Rx control register 65 for the current communication block
     * This method takes in 8bit creg[] values, converts them into the control register 
     * and sets them into the user interface.
     */
    private void get_creg65() {        
        if ((creg[65] & 0x8) == 0) {                    // input spreading
             rxSpreadCheckBox.setSelected(false);
        }
        else {
             rxSpreadCheckBox.setSelected(true);        
        }
        if ((creg[65] & 0x2) == 0) {                    // fec decoding enabled
             fecDecodingCheckBox.setSelected(false);
        }
        else {
             fecDecodingCheckBox.setSelected(true);        
        }
    }


//==============================================================================================
// creg 66 agc response time
//==============================================================================================    
    
    
    /**
     * Method to get Rx control register 66 for the current communication block
     * This method takes in 8bit creg[] values, converts them into the control register 
     * and sets them into the user interface.
     */
    private void get_creg66() {
        // Bits 4:0 hold the AGC response time and bits 7:5 the demodulator input type. The default
        // 0x26 gives time 6 and type 001.
        int agcResponse = (creg[66] & 0b11111);        
        agcResponseTimeTextfield.setText(agcResponse + "");
        int di = (creg[66] >> 5) & 7;              // demodulator input type        
        // Input type code to list index: 000 is complex baseband, 001 is real IF undersampling and
        // 111 is internal loopback. Any other code selects Undefined. set_creg66 writes the
        // reverse mapping.
        if (di == 0) {
            demodInputTypeComboBox.setSelectedIndex(0);        
        }
        else if (di == 1) {
            demodInputTypeComboBox.setSelectedIndex(1);                
        }
        else if (di == 7) {
            demodInputTypeComboBox.setSelectedIndex(2);                
        }
        else {
            demodInputTypeComboBox.setSelectedIndex(3);                
        }
    }
 

//==============================================================================================
// creg 67 BERT averaging window size
//==============================================================================================    
    
    
    /**
     * Method to get Rx control register 67 for the current communication block
     * This method takes in 8bit creg[] values, converts them into the control register 
     * and sets them into the user interface.
     */
    private void get_creg67() {
        int bertWindowSize = (creg[67]);        
        bertWindowTextfield.setText(bertWindowSize + "");
    }
 

//==============================================================================================
// Rx frame counter 
//==============================================================================================  
    
    /**
     * Method to get Rx frame counter for the current communication block
     * This method is to refresh the receive frame counter and is used independently
     */
    private void getRxFrameCounter() {
         //read all of the following status registers: 26,27,28
         long rxfc = 0;
         String reg_hex = Comms.queryStatusRegister(addressString, "07");  
         // Status registers 26 to 28 are read one at a time. An empty reply stops the update and
         // leaves the field unchanged.
         for (int i = 26; i < 29; i++){
            String regno = String.format("%02d", i);    
            reg_hex = Comms.queryStatusRegister(addressString, regno);        
            if (reg_hex.length() == 0) {
                return;  
            }
            else {
                try {
                    sreg[i] = Integer.parseInt(reg_hex, 16);
                }
                catch (Exception ex) {
                }
            }
         }
         // next assemble in descending order
         for (int i = 28; i > 25; i--) {           
            // This builds a 24-bit counter with sreg[28] as the most significant byte.
            rxfc  = (rxfc << 8) | (sreg[i] & 0xff);
         }
         rxFrameCounterTextField.setText(rxfc + "");
    }    
   
    
//==============================================================================================
// Network settings
//==============================================================================================  
  
    
    /**
     * Method to get IP address of current platform
     * This method prepares the IP address 2 string for displaying on user interface
     *
     * @return  IP address;
     */
    public String getIPAddress2_string() {
        // creg[71..74] is formatted as dotted decimal, with creg[71] as the first octet.
        String ipAddress = String.format("%d.%d.%d.%d", 
            creg[71], creg[72], 
            creg[73], creg[74]
        );
        return ipAddress;
    }


    /**
     * Method to get IP address of current platform
     * This method prepares the IPaddress2 field as a string and displays it in the 
     * appropriate textfields on the basic settings dialog.
     */
    public void getIPAddress2() {
        String ipAddress = String.format("%d.%d.%d.%d", 
            creg[71], creg[72], 
            creg[73], creg[74]
        );
        IPaddress2Field.setIPAddress(ipAddress);        
        IPaddress2Field.textField1.setEditable(true);
        IPaddress2Field.textField2.setEditable(true);
        IPaddress2Field.textField3.setEditable(true);
        IPaddress2Field.textField4.setEditable(true);
    }
        
    
    /**
     * Method to get subnet mask of current platform
     * This method prepares the subnet mask as a string and displays it in the 
     * appropriate textfields on the basic settings dialog.
     */
    public void getSubnetMask() {
        String ipAddress = String.format("%d.%d.%d.%d", 
            creg[75], creg[76], 
            creg[77], creg[78]
        );
        subnetMaskField.setIPAddress(ipAddress);        
        subnetMaskField.textField1.setEditable(true);
        subnetMaskField.textField2.setEditable(true);
        subnetMaskField.textField3.setEditable(true);
        subnetMaskField.textField4.setEditable(true);
    }
        
    
    /**
     * Method to get gateway address of current platform
     * This method prepares the gateway address as a string and displays it in the 
     * appropriate textfields on the basic settings dialog.
     */
    public void getGatewayAddr() {
        String ipAddress = String.format("%d.%d.%d.%d", 
            creg[79], creg[80], 
            creg[81], creg[82]
        );
        gatewayAddrField.setIPAddress(ipAddress);        
        gatewayAddrField.textField1.setEditable(true);
        gatewayAddrField.textField2.setEditable(true);
        gatewayAddrField.textField3.setEditable(true);
        gatewayAddrField.textField4.setEditable(true);
    }
    
    
    /**
     * Method to get destination IP address
     * This method prepares the destination IP address as a string and displays it in the 
     * appropriate textfields on the basic settings dialog.
     */
    public void getDestIP() {
        String ipAddress = String.format("%d.%d.%d.%d", 
            creg[83], creg[84], 
            creg[85], creg[86]
        );
        destIPField.setIPAddress(ipAddress);        
        destIPField.textField1.setEditable(true);
        destIPField.textField2.setEditable(true);
        destIPField.textField3.setEditable(true);
        destIPField.textField4.setEditable(true);
    }
    
    
    /**
     * Method to get destination Port
     * This method gets the destination port, prepares it and displays it in the 
     * appropriate textfields on the basic settings dialog.
     */
    public void getDestPort() { 
        // The port is creg[88] as high byte and creg[87] as low byte. The default 0x0400 gives
        // 1024.
        int destPort = (creg[88] & 0xff);        
        destPort = (destPort << 8) | (creg[87] & 0xff);        
        destPortTextField.setText(destPort + "");
    }
    
    
    /**
     * Method to get MAC address
     * This method prepares the MAC address as a string and displays it in the 
     * appropriate textfields on the basic settings dialog.
     */
    public void getMacAddr() {
        // The MAC address comes from status registers 10 to 15, not from control registers, so
        // this dialog only displays it.
        macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X", 
            sreg[10], sreg[11], sreg[12], sreg[13], sreg[14], sreg[15]
        ));
    }
    
    
//==============================================================================================
// Store settings into communication block
//==============================================================================================  
   
       
    /**
     * Method to store new Tx chip rate.
     * This method is called whenever the user tries to program a new chip rate.
     *
     * @return  1 if modulation parameters are correctly entered
     *          0 if modulation parameters are wrong
     */
    private int setModChipRate() {
        // ===== Part 1: Read user input            
        try {
            modChipRate_double = df.parse(modChipRateTextField.getText()).doubleValue();
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the modulator chip rate";
            errorDialogTitle = "Modulator chip rate invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            modChipRateTextField.grabFocus();
            modChipRateTextField.selectAll();
            return 0;
        }
        // Accepted chip rates run from 0 to 80e6 chips/s, half of fclktx.
        if (modChipRate_double < 0 || modChipRate_double > 80e6) {
            messageToBeDisplayedRaw = "Please select a modulator chip rate between 0 and 80 MChips/s";
            errorDialogTitle = "Modulator chip rate Error";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            modChipRateTextField.grabFocus();
            modChipRateTextField.selectAll();
            return 0;
        }  
        
        // Part 2: Calculate the 4 registers to be written
        int regs_int = (int) Math.round(modChipRate_double * Math.pow(2, 32)/fclktx) ;
        // The register holds rate * 2^32 / fclktx. For example, 20e6 * 2^32 / 160e6 = 536870912 =
        // 0x20000000, the default in creg[4..1]. The rate is then recomputed from the rounded word
        // so the field shows what is actually programmed, not what was typed.
        modChipRate_double = (regs_int & 0xFFFFFFFFL)*(fclktx/Math.pow(2, 32)); // to update display
        modChipRateTextField.setText(df.format(modChipRate_double)); // to update display
    
        // The word is split least significant byte first: creg[1] is bits 7:0 and creg[4] is bits
        // 31:24.
        creg[1] = regs_int & 0xFF;
        creg[2] = (regs_int >> 8)  & 0xFF;
        creg[3] = (regs_int >> 16) & 0xFF;
        creg[4] = (regs_int >> 24) & 0xFF;     

        // Part 3: Program the hardware 
        String reg_hex = String.format("%02X", creg[1]); 
        // Register numbers are sent as two decimal digits ("01" to "99"), and values as two
        // uppercase hex digits.
        Comms.setRegister(addressString, "01", reg_hex);
        
        reg_hex = String.format("%02X", creg[2]); 
        Comms.setRegister(addressString, "02", reg_hex);
        
        reg_hex = String.format("%02X", creg[3]); 
        Comms.setRegister(addressString, "03", reg_hex);
        
        reg_hex = String.format("%02X", creg[4]); 
        Comms.setRegister(addressString, "04", reg_hex);        
        
        return 1;
    }    
    

    /**
     * Method to store new Tx I-Code.
     * This method is called whenever the user tries to program a new I-code.
     *
     * @return  1 if I-Code registers are correctly entered
     *          0 if I-Code registers are wrong
     */
    private int setModICode() {
         int iCode_int;  
         //1. Read user input        
         try {
             // The text is read as octal, so digits 8 and 9 throw and bring up the format dialog.
             iCode_int = Integer.parseInt(modiCodeTextField.getText().toUpperCase(), 8);
         }
         catch (NumberFormatException e) {
             messageToBeDisplayedRaw = "Please select a code in octal between 0 and 7777.";
             errorDialogTitle = "Illegal octal value";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             modiCodeTextField.grabFocus();
             modiCodeTextField.selectAll();
             return 0;
         }
         // Codes are 11 bits: 0 to 2047 decimal, or 0 to 3777 octal. The default creg[8..7] =
         // 0x495 = 1173 is shown as 2225 octal.
         if ( iCode_int > 2047 || iCode_int < 0) {
             messageToBeDisplayedRaw = "Please select a value less than o3777";
             errorDialogTitle = "Out of range";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             modiCodeTextField.grabFocus();
             modiCodeTextField.selectAll();
             return 0;
         }

         //Part 2: Calculate the registers to be written
         creg[7] = iCode_int  & 0xFF;
         // Bits 10:8 of the code go into creg[8], masked to 3 bits.
         creg[8] = (iCode_int >> 8) & 0b111;

         // Part 3: Program the hardware
         String reg_hex = String.format("%02X", creg[7]); 
         Comms.setRegister(addressString, "07", reg_hex);    
         reg_hex = String.format("%02X", creg[8]); 
         Comms.setRegister(addressString, "08", reg_hex);
          
         return 1;
    }  


    /**
     * Method to store new Tx Q-Code.
     * This method is called whenever the user tries to program a new Q-code.
     *
     * @return  1 if Q-Code registers are correctly entered
     *          0 if Q-Code registers are wrong
     */
    private int setModQCode() {
        // The modulation list has a single entry, so index 0 is always selected. The Q-code is
        // then neither parsed nor written, and creg[9..10] keep their current values.
        if (modControlComboBox.getSelectedIndex() == 0) {   // not dual channel
            return 1;
        }
        int qCode_int;
        //Part 1: Read user input        
         try {
             qCode_int = Integer.parseInt(modqCodeTextField.getText().toUpperCase(), 8);
         }
         catch (NumberFormatException e) {
             messageToBeDisplayedRaw = "Please select a code in octal between 0 and 7777.";
             errorDialogTitle = "Illegal octal value";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             modqCodeTextField.grabFocus();
             modqCodeTextField.selectAll();
             return 0;
         }
         if ( qCode_int > 2047 || qCode_int < 0) {
             messageToBeDisplayedRaw = "Please select a value less than o3777";
             errorDialogTitle = "Out of range";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             modqCodeTextField.grabFocus();
             modqCodeTextField.selectAll();
             return 0;
         }
         
         // Part 2: Calculate the registers to be written
         creg[9] = qCode_int  & 0xFF;
         creg[10] = (qCode_int >> 8) & 0b111;

         // Part 3: Program the hardware
         String reg_hex = String.format("%02X", creg[9]); 
         Comms.setRegister(addressString, "09", reg_hex);    
         reg_hex = String.format("%02X", creg[10]); 
         Comms.setRegister(addressString, "10", reg_hex);
                         
         return 1;
    }
    

    /**
     * Method to store new Tx I-Symbol rate.
     * This method is called whenever the user tries to program a new Tx symbol rate.
     *
     * @return  1 if symbol rate parameters are correctly entered
     *          0 if symbol rate parameters are wrong
     */
    private int setTxISymbolRate() { 
        //1. read user input from texfields
        try {
            txiSymbolRate_double = df.parse(txiSymbolRateTextField.getText()).doubleValue();     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            txiSymbolRateTextField.grabFocus();
            txiSymbolRateTextField.selectAll();
            return 0;
        }        
        if (txSpreadCheckBox.isSelected()) {   // are we using spreading at all?
            // This check applies only when spreading is on. The nominal window runs from chip rate
            // / 2047 to chip rate / 16. At the default 20e6 chips/s that is about 9770 to
            // 1,250,000 symbols/s. It reads modChipRate_double, so setModChipRate must already
            // have run.
            if (txiSymbolRate_double < modChipRate_double/(2047) || txiSymbolRate_double > modChipRate_double/(16)) {
                messageToBeDisplayedRaw = "Symbol rate is out of the nominal range (chip rate / 16 to 2047). Continue?";
                errorDialogTitle = "Out of range symbol rate";
                // Create the dialog, and show them.
                int optionDialogResponse = JOptionPane.showConfirmDialog
                    (basicSettingsDialog, 
                    messageToBeDisplayedRaw, 
                    errorDialogTitle, 
                    JOptionPane.YES_NO_OPTION);
                // Only an explicit No aborts. Yes, or closing the question dialog, keeps the
                // out-of-range rate.
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    txiSymbolRateTextField.grabFocus();
                    txiSymbolRateTextField.selectAll();
                    return 0;
                }
            }
        }
        //2. Calculate the registers to be written
        int regs_int = (int) Math.round(txiSymbolRate_double * Math.pow(2, 32)/fclktx) ;
        txiSymbolRate_double = (regs_int & 0xFFFFFFFFL)*(fclktx/Math.pow(2, 32)); // to update display
        txiSymbolRateTextField.setText(df.format(txiSymbolRate_double)); // to update display
    
        creg[11] = regs_int & 0xFF;
        creg[12] = (regs_int >> 8) & 0xFF;
        creg[13] = (regs_int >> 16) & 0xFF;
        creg[14] = (regs_int >> 24) & 0xFF;
                
        // Part 3: Program the hardware 
        String reg_hex = String.format("%02X", creg[11]); 
        Comms.setRegister(addressString, "11", reg_hex);    
        reg_hex = String.format("%02X", creg[12]); 
        Comms.setRegister(addressString, "12", reg_hex);
        
        reg_hex = String.format("%02X", creg[13]); 
        Comms.setRegister(addressString, "13", reg_hex);
        
        reg_hex = String.format("%02X", creg[14]); 
        Comms.setRegister(addressString, "14", reg_hex);        
        
        return 1;     
    }    
    
    
    /**
     * Method to store new Tx FH framelength.
     * This method is called whenever the user tries to program a new Tx FH frame length.
     *
     * @return  1 if FH frame length parameters are correctly entered
     *          0 if FH frame length parameters are wrong
     */
    private int setModFHframeLength() { 
        //1. read user input from texfields
        try {
            modFHframeLength = Integer.parseInt(modFHframeLengthTextField.getText());     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the modulator FH frame length";
            errorDialogTitle = "Modulator FH frame length invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            modFHframeLengthTextField.grabFocus();
            modFHframeLengthTextField.selectAll();
            return 0;
        }
        // Only the multiple-of-8 rule is checked. The default 304 = 0x130 passes, and the value is
        // stored in 16 bits across creg[15] and creg[16].
        if (modFHframeLength % 8 != 0) {        // NOT integer multiple of 8
            messageToBeDisplayedRaw = "FH frame length must be an integer multiple of 8";
            errorDialogTitle = "Modulator FH frame length illegal value";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            modFHframeLengthTextField.grabFocus();
            modFHframeLengthTextField.selectAll();
            return 0;
        }

        //Store resultant frame length in registers
        creg[15] = modFHframeLength & 0xFF;
        creg[16] = (modFHframeLength >> 8) & 0xFF;             
                
        // Part 3: Program the hardware 
        String reg_hex = String.format("%02X", creg[15]); 
        Comms.setRegister(addressString, "15", reg_hex);    
        reg_hex = String.format("%02X", creg[16]); 
        Comms.setRegister(addressString, "16", reg_hex);
                
        return 1;     
    }    
    

   /**
     * Method to store new Tx FEC encoder output framelength.
     * This method is called whenever the user tries to program a new FEC enoder output frame length.
     *
     * @return  1 if FEC frame length parameters are correctly entered
     *          0 if FEC frame length parameters are wrong
     */
    private int setTxFECFrameLength() { 
        int txFECFrameLength;
        //1. read user input from texfields
        try {
            // The field holds a count of FH frames. The registers hold bits: frames *
            // (modFHframeLength - 32), with the 32-bit sync marker excluded. The default is 3 *
            // (304 - 32) = 816 = 0x330. modFHframeLength comes from setModFHframeLength, which
            // runs just before this in the store chain.
            txFECFrameLength = Integer.parseInt(txFECFrameLengthTextField.getText());     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the FEC encoder output frame length";
            errorDialogTitle = "FEC encoder frame length invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            txFECFrameLengthTextField.grabFocus();
            txFECFrameLengthTextField.selectAll();
            return 0;
        }

        //Calculate the registers to be written
        txFECFrameLength=txFECFrameLength*(modFHframeLength-32); // user number of frames * net length bits
        creg[23] = txFECFrameLength & 0xFF;
        creg[24] = (txFECFrameLength >> 8) & 0xFF;             
                
        // Part 3: Program the hardware 
        String reg_hex = String.format("%02X", creg[23]); 
        Comms.setRegister(addressString, "23", reg_hex);    
        reg_hex = String.format("%02X", creg[24]); 
        Comms.setRegister(addressString, "24", reg_hex);
                
        return 1;     
    }    
    

   /**
     * Method to store new Tx superframe length.
     * This method is called whenever the user tries to program a new Tx superframe length.
     *
     * @return  1 if superframe length parameters are correctly entered
     *          0 if superframe length parameters are wrong
     */
    private int setModSuperframeLength() { 
        int sl;
        //1. read user input from texfields
        try {
            sl = Integer.parseInt(modSuperframeLengthTextField.getText());     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the modulator superframe length";
            errorDialogTitle = "Modulator superframe length invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            modSuperframeLengthTextField.grabFocus();
            modSuperframeLengthTextField.selectAll();
            return 0;
        }

        // Part 3: Program the hardware 
        creg[17] = sl & 0xFF;
        creg[18] = (sl >> 8) & 0xFF;             
                
        String reg_hex = String.format("%02X", creg[17]); 
        Comms.setRegister(addressString, "17", reg_hex);    
        reg_hex = String.format("%02X", creg[18]); 
        Comms.setRegister(addressString, "18", reg_hex);
                
        return 1;     
    }    
    

   /**
     * Method to store new FH period.
     * This method is called whenever the user tries to program a new FH period.
     *
     * @return  1 if FH period parameters are correctly entered
     *          0 if FH period parameters are wrong
     */
    private int setFHperiod() { 
        int fp;
        //1. read user input from texfields
        try {
            fp = Integer.parseInt(FHperiodTextField.getText());     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the frequency hopping period";
            errorDialogTitle = "FH period invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            FHperiodTextField.grabFocus();
            FHperiodTextField.selectAll();
            return 0;
        }

        // Part 3: Program the hardware 
        creg[21] = fp & 0xFF;
        creg[22] = (fp >> 8) & 0xFF;             
                
        String reg_hex = String.format("%02X", creg[21]); 
        Comms.setRegister(addressString, "21", reg_hex);    
        reg_hex = String.format("%02X", creg[22]); 
        Comms.setRegister(addressString, "22", reg_hex);
                
        return 1;     
    }    
    

   /**
     * Method to store new signal amplitude.
     * This method is called whenever the user tries to program a new signal amplitude.
     *
     * @return  1 if signal amplitude parameters are correctly entered
     *          0 if signal amplitude parameters are wrong
     */
    private int setSignalAmplitude() {
        try {
            int signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());
            // Accepted amplitudes run from 0 to 65535, the full 16-bit range of creg[27..28].
            if (signalAmplitude_int >= 0  && signalAmplitude_int <= 65535) {
                creg[27] = signalAmplitude_int & 0xFF;
                creg[28] = (signalAmplitude_int >> 8) & 0xFF;
                String reg_hex = String.format("%02X", creg[27]); 
                Comms.setRegister(addressString, "27", reg_hex);    
                reg_hex = String.format("%02X", creg[28]); 
                Comms.setRegister(addressString, "28", reg_hex);
                return 1;
            }
            else {
                messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog
                    (basicSettingsDialog, 
                    messageToBeDisplayedRaw, 
                    errorDialogTitle, 
                    JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus();
            modSignalAmplitudeTextfield.selectAll();                       
            return 0;      
        }
    }
    

   /**
     * Method to store new noise amplitude.
     * This method is called whenever the user tries to program a new noise amplitude.
     *
     * @return  1 if noise amplitude parameters are correctly entered
     *          0 if noise amplitude parameters are wrong
     */
    private int setNoiseAmplitude() {
        try {
            int noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
            if (noiseAmplitude_int >= 0  && noiseAmplitude_int <= 65535) {
                creg[29] = noiseAmplitude_int & 0xFF;
                creg[30] = (noiseAmplitude_int >> 8) & 0xFF;

                // if zero then disable the post modulator noise generator
                if (noiseAmplitude_int == 0) {
                    // Bit 4 of creg[33] enables the noise generator and follows whether the
                    // amplitude is zero. The other bits of creg[33] are kept.
                    creg[33] &= 0xEF;           // disable
                }
                else {
                    creg[33] |= 0x10;           // enable
                }    
                String reg_hex = String.format("%02X", creg[29]); 
                Comms.setRegister(addressString, "29", reg_hex);    
                reg_hex = String.format("%02X", creg[30]); 
                Comms.setRegister(addressString, "30", reg_hex);

                // creg[33] is written together with the amplitude bytes, so the device enable bit
                // always matches the amplitude just sent.
                reg_hex = String.format("%02X", creg[33]); 
                Comms.setRegister(addressString, "33", reg_hex);
                return 1;
            }
            else {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog
                    (basicSettingsDialog, 
                    messageToBeDisplayedRaw, 
                    errorDialogTitle, 
                    JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
                return 0;
            }
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus();
            noiseAmplitudeTextfield.selectAll();                       
            return 0;      
        }
    }
    

   /**
     * Method to write control register 31.
     * This method is called whenever the user programs the command register
     * with input selection control and other operation modes.
     *
     * @return  1 if signal parameters are correctly entered
     *          0 if signal parameters are wrong
     */
    private int set_creg31() {        

            // ===== Part 1: Read user input form comboBoxes
            // ===== Part 2: calculate and check data val
                // input selection control
                int inputSelection_int = modInputSelectionComboBox.getSelectedIndex();  
                // Undefined has no register encoding. Returning 0 stops the store chain without an
                // error dialog, leaving focus on the list.
                if (inputSelection_int == 0) {                          // Undefined
                    modInputSelectionComboBox.grabFocus();
                    return 0;
                }
                // This is a plain assignment, so every other bit of creg[31], including bit 7,
                // starts from zero. The checks below then set or clear only their own bit.
                creg[31] = ((inputSelection_int - 1) & 0b11);   
                // ===== Part 3: Program values into regs creg[31]

                if (txSpreadCheckBox.isSelected()) {
                    creg[31] |= 0x20;
                }
                else {
                    creg[31] &= 0xDF; 
                }                    
                if (txFHcheckBox.isSelected()) {
                    creg[31] |= 0x40;
                }
                else {
                    creg[31] &= 0xBF; 
                }                    
                if (fecEncodingCheckBox.isSelected()){
                    creg[31] |= 0x4;
                }
                else {
                 creg[31] &= 0xFB; 
                }                    
                if (txSpectrumInversionCheckBox.isSelected()){
                    creg[31] |= 0x8;
                }
                else {
                 creg[31] &= 0xF7; 
                }    
                
                // bit 4 is always set
                 creg[31] &= 0xEF;
                 // Bit 4 is transmit enable in the layout listed in resetDefaultConfig, so every
                 // store leaves the transmitter enabled whatever the dialog shows.
                 creg[31] |= 0x10;
                 
                String reg_hex = String.format("%02X", creg[31]); 
                Comms.setRegister(addressString, "31", reg_hex);  
               
            return 1;
    }
    
        
   /**
     * Method to store new Rx I-Code.
     * This method is called whenever the user tries to program a new I-code.
     *
     * @return  1 if I-Code registers are correctly entered
     *          0 if I-Code registers are wrong
     */
    private int setDemodICode() {
         int iCode_int;         
         //1. Read user input        
         try {
             iCode_int = Integer.parseInt(demodiCodeTextField.getText().toUpperCase(), 8);
         }
         catch (NumberFormatException e) {
             messageToBeDisplayedRaw = "Please select a code in octal between 0 and 7777.";
             errorDialogTitle = "Illegal octal value";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             demodiCodeTextField.grabFocus();
             demodiCodeTextField.selectAll();
             return 0;
         }
         if ( iCode_int > 2047 || iCode_int < 0 ) {
             messageToBeDisplayedRaw = "Please select a value less than o3777";
             errorDialogTitle = "Out of range";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             demodiCodeTextField.grabFocus();
             demodiCodeTextField.selectAll();
             return 0;
         }
         //Part 2: Calculate the registers to be written
         creg[39] = iCode_int  & 0xFF;
         creg[40] = (iCode_int >> 8) & 0b111;
      
         // Part 3: Program the hardware
         String reg_hex = String.format("%02X", creg[39]); 
         Comms.setRegister(addressString, "39", reg_hex);    
         reg_hex = String.format("%02X", creg[40]); 
         Comms.setRegister(addressString, "40", reg_hex);
          
         return 1;
    }

    
    /**
     * Method to store new Rx Q-Code.
     * This method is called whenever the user tries to program a new Q-code.
     *
     * @return  1 if Q-Code registers are correctly entered
     *          0 if Q-Code registers are wrong
     */
    private int setDemodQCode() {
        // With the single modulation entry, index 0 is always selected. The receive Q-code is
        // skipped and creg[41..42] keep their current values.
        if (demodControlComboBox.getSelectedIndex() == 0) {     // not dual channel
            return 1;
        }        
        int qCode_int;
        //Part 1: Read user input        
         try {
             qCode_int = Integer.parseInt(demodqCodeTextField.getText().toUpperCase(), 8);
         }
         catch (NumberFormatException e) {
             messageToBeDisplayedRaw = "Please select a code in octal between 0 and 7777.";
             errorDialogTitle = "Illegal octal value";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             demodqCodeTextField.grabFocus();
             demodqCodeTextField.selectAll();
             return 0;
         }

         if ( qCode_int > 2047 || qCode_int < 0) {
             messageToBeDisplayedRaw = "Please select a value less than o3777";
             errorDialogTitle = "Out of range";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             demodqCodeTextField.grabFocus();
             demodqCodeTextField.selectAll();
             return 0;
         }
         
         // Part 2: Calculate the registers to be written
         creg[41] = qCode_int  & 0xFF;
         creg[42] = (qCode_int >> 8) & 0b111;

         // Part 3: Program the hardware
         String reg_hex = String.format("%02X", creg[41]); 
         Comms.setRegister(addressString, "41", reg_hex);    
         reg_hex = String.format("%02X", creg[42]); 
         Comms.setRegister(addressString, "42", reg_hex);
                 
         return 1;
    }

    
    /**
     * Method to store new Rx chip rate.
     * This method is called whenever the user tries to program a new chip rate.
     *
     * @return  1 if chip rate parameters are correctly entered
     *          0 if chip rate parameters are wrong
     */
    private int setRxChipRate() {
        // ===== Part 1: Read user input            
        try {
            rxChipRate_double = df.parse(rxChipRateTextField.getText()).doubleValue();
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the chip rate";
            errorDialogTitle = "Chip rate invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            rxChipRateTextField.grabFocus();
            rxChipRateTextField.selectAll();
            return 0;
        }
        if (rxChipRate_double < 0 || rxChipRate_double > 80e6) {
            messageToBeDisplayedRaw = "Please select a chip rate between 0 and 80 MChips/s";
            errorDialogTitle = "Chip rate Error";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            rxChipRateTextField.grabFocus();
            rxChipRateTextField.selectAll();
            return 0;
        }  
        
        //Calculate the 4 registers to be written
        int regs_int = (int) Math.round(rxChipRate_double * Math.pow(2, 32)/fclk_adc) ;
        // The chip rate is rounded onto the fclk_adc / 2^32 grid, a step of about 0.0373 chips/s.
        // The exact comparison in set_creg65 relies on both rates going through this same
        // rounding.
        rxChipRate_double = (regs_int & 0xFFFFFFFFL)*(fclk_adc/Math.pow(2, 32)); // to update display
        rxChipRateTextField.setText(df.format(rxChipRate_double)); // to update display
    
        creg[35] = regs_int & 0xFF;
        creg[36] = (regs_int >> 8) & 0xFF;
        creg[37] = (regs_int >> 16) & 0xFF;
        creg[38] = (regs_int >> 24) & 0xFF;     
        
        // Part 3: Program the hardware 
        String reg_hex = String.format("%02X", creg[35]); 
        Comms.setRegister(addressString, "35", reg_hex);
        
        reg_hex = String.format("%02X", creg[36]); 
        Comms.setRegister(addressString, "36", reg_hex);
        
        reg_hex = String.format("%02X", creg[37]); 
        Comms.setRegister(addressString, "37", reg_hex);
        
        reg_hex = String.format("%02X", creg[38]); 
        Comms.setRegister(addressString, "38", reg_hex);        
        
        return 1;
    }    
    

    /**
     * Method to store new Rx I-Symbol rate.
     * This method is called whenever the user tries to program a new Rx I symbol rate.
     * It also programs the spreading factor and the CIC decimation factor.
     *
     * @return  1 if symbol rate parameters are correctly entered
     *          0 if symbol rate parameters are wrong
     */
    private int setRxISymbolRate() {
        //1. read user input from texfields
        try {
            rxiSymbolRate_double = df.parse(rxiSymbolRateTextField.getText()).doubleValue();     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            rxiSymbolRateTextField.grabFocus();
            rxiSymbolRateTextField.selectAll();
            return 0;
        }        

        // On receive only the lower bound, chip rate / 2047, is checked. rxChipRate_double here is
        // the value already rounded by setRxChipRate.
        if (rxiSymbolRate_double < rxChipRate_double / 2047) {
            messageToBeDisplayedRaw = "Symbol rate is out of the nominal range (chip rate / up to 2047). Continue?";
            errorDialogTitle = "Out of range symbol rate";

            // Create the dialog, and show them.
            int optionDialogResponse = JOptionPane.showConfirmDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.YES_NO_OPTION);

            // Only an explicit No aborts. Yes, or closing the question dialog, goes on with the
            // entered rate.
            if (optionDialogResponse == JOptionPane.NO_OPTION) {
                // ---- select the symbol rate textfield
                rxiSymbolRateTextField.grabFocus();
                rxiSymbolRateTextField.selectAll();
                return 0;
            }
        }

        //Part 2: Calculate the registers to be written
        int regs_int = (int) Math.round(rxiSymbolRate_double * Math.pow(2, 32)/fclk_adc) ;
        // This rate is rounded onto the same grid as the chip rate. The spreading factor and the
        // exact comparison in set_creg65 both use these rounded values.
        rxiSymbolRate_double = (regs_int & 0xFFFFFFFFL)*(fclk_adc/Math.pow(2, 32)); // to update display
        rxiSymbolRateTextField.setText(df.format(rxiSymbolRate_double)); // to update display
    
        creg[49] = regs_int & 0xFF;
        creg[50] = (regs_int >> 8) & 0xFF;
        creg[51] = (regs_int >> 16) & 0xFF;
        creg[52] = (regs_int >> 24) & 0xFF;
                
        // Part 3: Program the hardware 
        String reg_hex = String.format("%02X", creg[49]); 
        Comms.setRegister(addressString, "49", reg_hex);    
        reg_hex = String.format("%02X", creg[50]); 
        Comms.setRegister(addressString, "50", reg_hex);
        
        reg_hex = String.format("%02X", creg[51]); 
        Comms.setRegister(addressString, "51", reg_hex);
        
        reg_hex = String.format("%02X", creg[52]); 
        Comms.setRegister(addressString, "52", reg_hex);        
        
        int spreadingFactor;
        try {
            // The spreading factor is the truncated ratio of the two rounded rates. The defaults
            // give 20e6 / 1e6 = 20 = 0x14, the value in creg[55].
            spreadingFactor = (int)(rxChipRate_double/rxiSymbolRate_double);
        }
        catch (Exception e) {
            spreadingFactor = 0;
        }
        // NACQ is status register 29. resetDefaultConfig seeds 25, and any status read that covers
        // register 29 replaces it.
        int nacq = sreg[29];
        // Acquisition needs NACQ + 5 to be no more than SF * fclkrx / (2 * chip rate). With the
        // defaults this is 20 * 160e6 / 40e6 = 80, above 25 + 5 = 30, so it passes. At 20e6
        // chips/s a factor of 7 gives 28 and is rejected, while 8 gives 32 and passes. The check
        // applies only with spread input. When it fails, registers 49-52 have already been written
        // and registers 55, 56, 43 and 44 have not.
        if ((nacq+5) > spreadingFactor*(fclkrx/(2*rxChipRate_double)) && rxSpreadCheckBox.isSelected() ) {    // spread input
            messageToBeDisplayedRaw = "Rx spreading factor too small (NACQ = " + nacq + ")";
            errorDialogTitle = "Out of range";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            rxiSymbolRateTextField.grabFocus();
            rxiSymbolRateTextField.selectAll();
            return 0;
        }
        // The spreading factor occupies 13 bits: 8 in creg[55] and 5 in creg[56].
        creg[55] = spreadingFactor & 0xFF;
        creg[56] = (spreadingFactor >> 8) & 0b11111;            
        reg_hex = String.format("%02X", creg[55]); 
        Comms.setRegister(addressString, "55", reg_hex);    
        reg_hex = String.format("%02X", creg[56]); 
        Comms.setRegister(addressString, "56", reg_hex);
        
        // CIC decimation factor, at least 1
        int cic_r = (int)Math.max(1,fclkrx / (4*rxChipRate_double));
        // The CIC decimation factor is fclkrx / (4 * chip rate), truncated and never below 1. At
        // 20e6 chips/s it is 160e6 / 80e6 = 2. At 15e6 it is 2.67, truncated to 2. At 40e6 and
        // above it is 1.
        creg[43] = cic_r & 0xFF;
        // The CIC factor occupies 14 bits: 8 in creg[43] and 6 in creg[44].
        creg[44] = (cic_r >> 8) & 0b111111;         
        reg_hex = String.format("%02X", creg[43]); 
        Comms.setRegister(addressString, "43", reg_hex);    
        reg_hex = String.format("%02X", creg[44]); 
        Comms.setRegister(addressString, "44", reg_hex);
                
        return 1;     
    }    
    
    
    /**
     * Method to store new Rx FH framelength.
     * This method is called whenever the user tries to program a new Rx FH frame length.
     *
     * @return  1 if FH frame length parameters are correctly entered
     *          0 if FH frame length parameters are wrong
     */
    private int setRxFHframeLength() { 
        //1. read user input from texfields
        try {
            rxFHframeLength = Integer.parseInt(rxFHframeLengthTextField.getText());     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the demodulator FH frame length";
            errorDialogTitle = "Demodulator FH frame length invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            rxFHframeLengthTextField.grabFocus();
            rxFHframeLengthTextField.selectAll();
            return 0;
        }        
        if (rxFHframeLength % 8 != 0) {        // NOT integer multiple of 8
            messageToBeDisplayedRaw = "FH frame length must be an integer multiple of 8";
            errorDialogTitle = "Demodulator FH frame length illegal value";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            rxFHframeLengthTextField.grabFocus();
            rxFHframeLengthTextField.selectAll();
            return 0;
        }

        //Store resultant frame length in registers
        creg[45] = rxFHframeLength & 0xFF;
        creg[46] = (rxFHframeLength >> 8) & 0xFF;             
                     
        // Program the hardware 
        String reg_hex = String.format("%02X", creg[45]); 
        Comms.setRegister(addressString, "45", reg_hex);    
        reg_hex = String.format("%02X", creg[46]); 
        Comms.setRegister(addressString, "46", reg_hex);

        return 1;     
    }    
    

   /**
     * Method to store new Rx superframe length.
     * This method is called whenever the user tries to program a new Rx superframe length.
     *
     * @return  1 if superframe length parameters are correctly entered
     *          0 if superframe length parameters are wrong
     */
    private int setRxSuperframeLength() { 
        int sl;
        //1. read user input from texfields
        try {
            sl = Integer.parseInt(rxSuperframeLengthTextField.getText());     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the demodulator superframe length";
            errorDialogTitle = "Demodulator superframe length invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            rxSuperframeLengthTextField.grabFocus();
            rxSuperframeLengthTextField.selectAll();
            return 0;
        }

        // Part 3: Program the hardware 
        creg[47] = sl & 0xFF;
        creg[48] = (sl >> 8) & 0xFF;             
                
        String reg_hex = String.format("%02X", creg[47]); 
        Comms.setRegister(addressString, "47", reg_hex);    
        reg_hex = String.format("%02X", creg[48]); 
        Comms.setRegister(addressString, "48", reg_hex);
                
        return 1;     
    }    
    

    /**
     * Method to store demodulator center frequency
     * This method is called whenever the user tries to program a new center frequency.
     *
     * @return  1 if center frequency parameters are correctly entered
     *          0 if center frequency parameters are wrong
     */
    private int setDemodCenterFrequency() {
        double centerFrequency_double;
        //1. read user input from texfields
        try {
            centerFrequency_double = df.parse(rxCenterFrequencyTextField.getText()).doubleValue();     
        }
        catch (Exception e) {
            // -- Create the error dialog.
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog
                (basicSettingsDialog, 
                messageToBeDisplayedRaw, 
                errorDialogTitle, 
                JOptionPane.ERROR_MESSAGE);
            rxCenterFrequencyTextField.grabFocus();
            rxCenterFrequencyTextField.selectAll();
            return 0;
        }

        //Part 2: Calculate the registers to be written
        int regs_int = (int) Math.round(centerFrequency_double * Math.pow(2, 32)/fclk_adc) ;
        centerFrequency_double = regs_int*(fclk_adc /Math.pow(2, 32));
    
        // The display refresh that follows decodes this word with getRxCenterFrequency, which
        // takes the input type from creg[66]. Because set_creg66 has already run in the store
        // chain, the type just chosen is the one applied.
        creg[59] = regs_int & 0xFF;
        creg[60] = (regs_int >> 8) & 0xFF;
        creg[61] = (regs_int >> 16) & 0xFF;
        creg[62] = (regs_int >> 24) & 0xFF;     

        // update the display
        getRxCenterFrequency();
        
        // Part 3: Program the hardware 
        String reg_hex = String.format("%02X", creg[59]); 
        Comms.setRegister(addressString, "59", reg_hex);
        
        reg_hex = String.format("%02X", creg[60]); 
        Comms.setRegister(addressString, "60", reg_hex);
        
        reg_hex = String.format("%02X", creg[61]); 
        Comms.setRegister(addressString, "61", reg_hex);
        
        reg_hex = String.format("%02X", creg[62]); 
        Comms.setRegister(addressString, "62", reg_hex);        
        
        return 1;
    }   
    
    
    /**
     * Method to write control register 64 (spectrum inversion, AGC)
     * 
     * @return  1
     */
    private int set_creg64() {
                                
            // ===== Part 3: Program values into creg[64]    
               
                // spectrum inversion == bit 0

                if (rxSpectrumInversionCheckBox.isSelected()) {
                    // Only bit 0 follows the check box. The other bits of creg[64] are kept, apart
                    // from bit 1, which is forced on below. The default is 0x0A.
                    creg[64] |= 0b0000_0001;
                }
                else {
                 creg[64] &= 0b1111_1110; 
                }            
                // AGC bit 1 is always set
                creg[64] &= 0b1111_1101;
                creg[64] |= 0b0000_0010;    
               
                // ===== Part 3: Program the hardware
                String reg_hex = String.format("%02X", creg[64]); 
                Comms.setRegister(addressString, "64", reg_hex); 
                
            return 1;
    }

    
    /**
     * Method to write control register 65 (input spreading, FEC decoding)
     * 
     * @return  1 if the settings are consistent and saved, 0 if not
     */
    private int set_creg65() {
                                
            // ===== Part 3: Program values into creg[65]       

                if (rxSpreadCheckBox.isSelected()) {
                    // Only bit 3 (spread input) and bit 1 (FEC decoding) of creg[65] are touched;
                    // the other bits are kept. The default 0x0A has both set.
                    creg[65] |= 0x8;
                }
                else {
                    // An exact double comparison works here because setRxChipRate and
                    // setRxISymbolRate, both run earlier, round the two rates onto the same
                    // fclk_adc / 2^32 grid. Equal typed values give equal register words and so
                    // equal doubles.
                    if (rxiSymbolRate_double != rxChipRate_double) {        
                        messageToBeDisplayedRaw = "When unspread received signal, chip rate must match symbol rate";
                        errorDialogTitle = "Inconsistent chip rate";
                        JOptionPane.showMessageDialog
                            (basicSettingsDialog, 
                            messageToBeDisplayedRaw, 
                            errorDialogTitle, 
                            JOptionPane.ERROR_MESSAGE);
                        rxChipRateTextField.grabFocus();
                        rxChipRateTextField.selectAll();
                        return 0;
                    } 
                    // Bit 3 is cleared only after the rate check passes, so a rejected setting
                    // leaves creg[65] unchanged.
                    creg[65] &= 0xF7;
                }    
                if (fecDecodingCheckBox.isSelected()) {         // enable FEC
                    creg[65] |= 0x2;
                }
                else {
                    creg[65] &= 0xFD; 
                }                    
               
                // ===== Part 3: Program the hardware
                String reg_hex = String.format("%02X", creg[65]); 
                Comms.setRegister(addressString, "65", reg_hex); 
                
            return 1;
    }

    
    /**
     * Method to store new AGC response time and demodulator input type
     * This method is called whenever the user tries to program a new AGC response time.
     *
     * @return  1 if AGC response time parameters are correctly entered
     *          0 if AGC response time parameters are wrong
     */
    private int set_creg66() {        
            // Text that is not a decimal integer is treated as out of range and shows the dialog.
            int agcResponseTime;
            try {
                agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());
            }
            catch (NumberFormatException e) {
                agcResponseTime = -1;
            }
            if (agcResponseTime >= 0  && agcResponseTime <= 14) {
                // Only bits 4:0 are kept; the 0 to 14 range checked above fits in them.
                creg[66] = agcResponseTime & 0b11111;
                int dit = demodInputTypeComboBox.getSelectedIndex();
                // List index to bits 7:5: index 1 gives 001 and index 2 gives 111. Index 0 and the
                // Undefined entry both give 000.
                if (dit == 1) {
                    creg[66] = (creg[66] & 0b11111) | 0b100000;      // real IF undersampling
                }
                else if (dit == 2) {
                    creg[66] = (creg[66] & 0b11111) | 0b11100000;    // internal loopback mode
                }
                else {        
                    creg[66] = (creg[66] & 0b11111) ;
                }                
                // ===== Part 3: Program the hardware
                String reg_hex = String.format("%02X", creg[66]); 
                Comms.setRegister(addressString, "66", reg_hex);                
                return 1;
            }
            else {
                messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
                errorDialogTitle = "AGC response time out of range";
                JOptionPane.showMessageDialog
                    (basicSettingsDialog, 
                    messageToBeDisplayedRaw, 
                    errorDialogTitle, 
                    JOptionPane.ERROR_MESSAGE);
                agcResponseTimeTextfield.grabFocus();
                agcResponseTimeTextfield.selectAll();
                return 0;
            }
    }

 
    /**
     * Method to store new BERT window size
     * This method is called whenever the user tries to program a new BERT window size.
     *
     * @return  1 if BERT window size parameters are correctly entered
     *          0 if BERT window size parameters are wrong
     */
    private int set_creg67() {        
            // Text that is not a decimal integer is treated as out of range and shows the dialog.
            int bertWindowSize;
            try {
                bertWindowSize = Integer.parseInt(bertWindowTextfield.getText());
            }
            catch (NumberFormatException e) {
                bertWindowSize = -1;
            }
            // n runs from 0 to 6, giving windows of 10^(n+3) bytes, from 1,000 up to
            // 1,000,000,000.
            if (bertWindowSize >= 0  && bertWindowSize <= 6) {
                creg[67] = bertWindowSize;
                // ===== Part 3: Program the hardware
                String reg_hex = String.format("%02X", creg[67]); 
                Comms.setRegister(addressString, "67", reg_hex);                
                return 1;
            }
            else {
                messageToBeDisplayedRaw = "BERT window size must be in the range 0 (10^3 Bytes) to 6 (10^9 Bytes))";
                errorDialogTitle = "BERT window size out of range";
                JOptionPane.showMessageDialog
                    (basicSettingsDialog, 
                    messageToBeDisplayedRaw, 
                    errorDialogTitle, 
                    JOptionPane.ERROR_MESSAGE);
                bertWindowTextfield.grabFocus();
                bertWindowTextfield.selectAll();
                return 0;
            }
    }

    
    /**
     * Method to store IP address 2.
     * This method is called whenever the user tries to program a new IP address 2.
     *
     * @return  1 if IP address 2 is correctly entered
     *          0 if IP address 2 is wrong
     */
    private int setIPAddress2() {
        try {
            // Octets are parsed as decimal, and each one is written as soon as it parses. A bad
            // later octet shows a dialog and returns 0 with the earlier ones already on the
            // device.
            creg[71] = Integer.parseInt(IPaddress2Field.getTextField1());
            String reg_hex = String.format("%02X", creg[71]); 
            Comms.setRegister(addressString, "71", reg_hex);                
            creg[72] = Integer.parseInt(IPaddress2Field.getTextField2());
            reg_hex = String.format("%02X", creg[72]); 
            Comms.setRegister(addressString, "72", reg_hex);
            creg[73] = Integer.parseInt(IPaddress2Field.getTextField3());
            reg_hex = String.format("%02X", creg[73]); 
            Comms.setRegister(addressString, "73", reg_hex);
            creg[74] = Integer.parseInt(IPaddress2Field.getTextField4());
            reg_hex = String.format("%02X", creg[74]); 
            Comms.setRegister(addressString, "74", reg_hex);   
            return 1;
        }
        catch(NumberFormatException ex) {
            return showAddressFormatError("IP address");
        }
    }


    
    /**
     * Method to store subnet mask.
     * This method is called whenever the user tries to program a new subnet mask
     *
     * @return  1 if subnet mask is correctly entered
     *          0 if subnet mask is wrong
     */
    private int setSubnetMask() {
        try {
            // This follows the same rule as the IP address: each octet is written as soon as it
            // parses, and a bad field shows a dialog and returns 0.
            creg[75] = Integer.parseInt(subnetMaskField.getTextField1());
            String reg_hex = String.format("%02X", creg[75]); 
            Comms.setRegister(addressString, "75", reg_hex);                
            creg[76] = Integer.parseInt(subnetMaskField.getTextField2());
            reg_hex = String.format("%02X", creg[76]); 
            Comms.setRegister(addressString, "76", reg_hex);
            creg[77] = Integer.parseInt(subnetMaskField.getTextField3());      
            reg_hex = String.format("%02X", creg[77]); 
            Comms.setRegister(addressString, "77", reg_hex);
            creg[78] = Integer.parseInt(subnetMaskField.getTextField4());
            reg_hex = String.format("%02X", creg[78]); 
            Comms.setRegister(addressString, "78", reg_hex);
            return 1;
        }
        catch(NumberFormatException ex) {
            return showAddressFormatError("Subnet mask");
        }
    }   
    
        
    /**
     * Method to store gateway address
     * This method is called whenever the user tries to program a new gateway address
     *
     * @return  1 if gateway address is correctly entered
     *          0 if gateway address is wrong
     */
    private int setGatewayAddr() {
        try {
            creg[79] = Integer.parseInt(gatewayAddrField.getTextField1());
            String reg_hex = String.format("%02X", creg[79]); 
            Comms.setRegister(addressString, "79", reg_hex);
            creg[80] = Integer.parseInt(gatewayAddrField.getTextField2());
            reg_hex = String.format("%02X", creg[80]); 
            Comms.setRegister(addressString, "80", reg_hex);            
            creg[81] = Integer.parseInt(gatewayAddrField.getTextField3());
            reg_hex = String.format("%02X", creg[81]); 
            Comms.setRegister(addressString, "81", reg_hex);
            creg[82] = Integer.parseInt(gatewayAddrField.getTextField4());
            reg_hex = String.format("%02X", creg[82]); 
            Comms.setRegister(addressString, "82", reg_hex);            
            return 1;
        }
        catch(NumberFormatException ex) {
            return showAddressFormatError("Gateway address");
        }
    }    
    
    /**
     * Method to store destination IP address
     * This method is called whenever the user tries to program a new destination IP address
     *
     * @return  1 if destination IP address is correctly entered
     *          0 if destination IP address is wrong
     */
    private int setDestIP() {
        try {
            creg[83] = Integer.parseInt(destIPField.getTextField1());
            String reg_hex = String.format("%02X", creg[83]); 
            Comms.setRegister(addressString, "83", reg_hex);
            creg[84] = Integer.parseInt(destIPField.getTextField2());
            reg_hex = String.format("%02X", creg[84]); 
            Comms.setRegister(addressString, "84", reg_hex);            
            creg[85] = Integer.parseInt(destIPField.getTextField3());
            reg_hex = String.format("%02X", creg[85]); 
            Comms.setRegister(addressString, "85", reg_hex);
            creg[86] = Integer.parseInt(destIPField.getTextField4());
            reg_hex = String.format("%02X", creg[86]); 
            Comms.setRegister(addressString, "86", reg_hex);            
            return 1;
        }
        catch(NumberFormatException ex) {
            return showAddressFormatError("Destination IP address");
        }
    }    
    
        
    /**
     * Method to store destination port number.
     * This method is called whenever the user tries to program a new destination port number.
     *
     * @return  1 if destination port number is correctly entered if in the range 1024 - 65535
     *          0 if destination port number is wrong
     */
    private int setDestPort() {
         int destPort_int;  
         //1. Read user input        
         try {
             destPort_int = Integer.parseInt(destPortTextField.getText().toUpperCase(), 10);
         }
         catch (NumberFormatException e) {
             messageToBeDisplayedRaw = "Please select a destination port in the range 1024 - 65535";
             errorDialogTitle = "Illegal destination port value";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             destPortTextField.grabFocus();
             destPortTextField.selectAll();
             return 0;
         }        
         // Accepted ports run from 1024 to 65535. The port is stored least significant byte first
         // in creg[87..88].
         if ( destPort_int < 1024 || destPort_int > 65535 || destPort_int < 0 ) {
             messageToBeDisplayedRaw = "Please select a destination port in the range 1024 - 65535";
             errorDialogTitle = "Out of range";
             JOptionPane.showMessageDialog
                 (basicSettingsDialog, 
                 messageToBeDisplayedRaw, 
                 errorDialogTitle, 
                 JOptionPane.ERROR_MESSAGE);
             destPortTextField.grabFocus();
             destPortTextField.selectAll();
             return 0;
         }
         //Part 2: Calculate the registers to be written
         creg[87] = destPort_int  & 0xFF;
         creg[88] = (destPort_int >> 8) & 0xFF;  
                
         // Part 3: Program the hardware
         String reg_hex = String.format("%02X", creg[87]); 
         Comms.setRegister(addressString, "87", reg_hex);    
         reg_hex = String.format("%02X", creg[88]); 
         Comms.setRegister(addressString, "88", reg_hex);
         
         return 1;
    }    
 
 
    /**
     * Method to store the last creg into platform.
     */
    private int set_last_creg() {
        String reg_hex = String.format("%02X", creg[99]);
        Comms.setRegister(addressString, "99", reg_hex); 
        return 1;
    }
    


}
