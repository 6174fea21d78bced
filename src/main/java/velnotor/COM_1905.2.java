package velnotor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Builds the basic settings dialog for this module: four tabs (RF, modulation and encoding,
 * demodulation and decoding, IP network) above a row of buttons. The dialog is built once and
 * refreshed on each opening.
 */
class COM_1905 extends VelnoTor_Module {

    /**
     * Empty until the dialog is first opened; after that it holds the selected node's address as
     * returned by zeroPadNumber with width 3.
     */
    private String addressString = "";
    
    // Variables associated with basicSettingsDialog:
    private JTabbedPane tabbedPane;
    /**
     * All dialog components are instance fields so they outlive the build and are reused by later
     * calls. They are assigned only in the first-call branch.
     */
    private JTextField txFreqIndexTextfield,
    txFreqTextfield,
    txALClevelTextfield,
    
    rxFreqIndexTextfield,
    rxFreqTextfield,
    initialLNAgainTextfield,
    initialRFgainTextfield,
    initialIFgainTextfield;
    private JComboBox rxRF_AGC_ComboBox, rxIF_AGC_ComboBox, lnbSupplyComboBox;
    private JTextField freq0Textfield, freq1Textfield, freq2Textfield, freq3Textfield;
    private JTextField freq4Textfield, freq5Textfield, freq6Textfield, freq7Textfield;
    private JCheckBox txOnCheckBox;
    private JTextField modSymbolRateTextfield;
    private JPanel modSymbolRatePanel;
    private JTextField modCenterFrequencyTextfield;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;    
    private JCheckBox modSpectrumInversionCheckBox;
    private JComboBox modulationComboBox, modInputSelectionComboBox;
    private JCheckBox txFecEnableCheckBox;
    private JPanel TCencoderPanel;
    private JComboBox TCencoderComboBox;
    private JPanel convEncoderPanel;
    private JComboBox convEncoderComboBox;
    private JCheckBox diffConvEncCheckBox;
    private JCheckBox txSyncMarkerCheckBox;   
    private JTextField demodCenterFrequencyTextfield, agcResponseTimeTextfield;
    private JTextField demodSymbolRateTextfield;
    private JCheckBox demodSpectrumInversionCheckBox;
    private JComboBox decodingComboBox;
    private JTextField demodFreqAcqRangeTextfield;
    private JCheckBox rxFecEnableCheckBox;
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
     * Shared text for the confirm dialog, overwritten each time Restore Default is pressed.
     */
    private String messageToBeDisplayedRaw, errorDialogTitle;
      
    // End of variables associated with basicSettingsDialog
    
    public void basicSettingsDialog() {

        // Recomputed on every call, even when the already-built dialog is reused, so it always
        // follows the node selected at the moment the dialog is opened.
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // The dialog and every component below are built on the first call only; later calls skip
        // straight to fetching registers and refreshing. Until this branch has run once, all
        // component fields are null.
        if (basicSettingsDialog == null) {
            basicSettingsDialog = new JDialog(MainFrame.mainJFrame, new StringBuilder(String.valueOf(blockID)).append(" ")
                    .append(velnoTorDescriptiveName).append(" Basic Settings")
                    .toString(), false); // "false" means non-modal
            // Closing the window only hides it, so the built components survive for the next call,
            // which refreshes them before showing.
            basicSettingsDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

            // mainPanel is the principal JPanel in basicSettingsDialog.
            final JPanel mainPanel = new JPanel();
            // Vertical box: the tabs come first and the button row, added last, sits below them.
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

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
            // Cells fill row by row in add order: frequency index and RF frequency on the first
            // row, ALC level and the transmitter switch on the second.
            txPanel.setLayout(new GridLayout(2, 2));
            txPanel.setBorder(new TitledBorder(new EtchedBorder(), "Transmitter"));
            rfPanel.add(txPanel);

            final JPanel txFrequencyIndexPanel = new JPanel();
            txFrequencyIndexPanel.add(new JLabel("Frequency index:"));
            txFreqIndexTextfield = new JTextField(5);
            txFreqIndexTextfield.setHorizontalAlignment(JTextField.RIGHT);
            txFrequencyIndexPanel.add(txFreqIndexTextfield);
            txFrequencyIndexPanel.add(new JLabel("[0-7]"));
            txFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
            txPanel.add(txFrequencyIndexPanel);
            
            // When the TX frequency index field loses focus, CTL_CREG6 is written with save_en disabled:
            txFreqIndexTextfield.addFocusListener(new FocusListener() {

                // Left empty because FocusListener requires both methods; only losing focus
                // matters here.
                @Override
                public void focusGained(FocusEvent e) {
                    
                }

                @Override
                public void focusLost(FocusEvent e) {
                    set_creg6(0); // save_en = disabled
                } 
                
            });

            final JPanel txFreqPanel = new JPanel();
            txFreqPanel.add(new JLabel("RF frequency:"));
            txPanel.add(txFreqPanel);
            txFreqTextfield = new JTextField(8);
            // Read-only; the RF frequency is displayed here, not entered. The editable inputs are
            // the frequency index and the eight frequency fields.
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
            txOnCheckBox = new JCheckBox("Transmitter on");
            txOnPanel.add(txOnCheckBox);
            txPanel.add(txOnPanel);

            // Create panel for receiver settings:
            final JPanel rxPanel = new JPanel();
            // Eight cells, filled row by row: frequency index, RF frequency, LNA gain, RF gain, IF
            // gain, RF AGC, IF AGC, LNB supply.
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
                    set_creg6(0); // save_en = disabled
                }   
                    
            });

            final JPanel rxFreqPanel = new JPanel();
            rxFreqPanel.add(new JLabel("RF frequency:"));
            rxPanel.add(rxFreqPanel);
            rxFreqTextfield = new JTextField(8);
            rxFreqTextfield.setEditable(false);
            rxFreqTextfield.setHorizontalAlignment(JTextField.RIGHT);
            rxFreqPanel.add(rxFreqTextfield);
            rxFreqPanel.add(new JLabel("Hz"));

            final JPanel initialLNAgainPanel = new JPanel();
            initialLNAgainPanel.add(new JLabel("Initial LNA gain:"));
            rxPanel.add(initialLNAgainPanel);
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
            
            // Index 0 is fixed gain and index 1 is AGC on; these positions are what
            // getSelectedIndex reports.
            final String[] rxRF_AGC_Options = {"Fixed RF rx gain", "AGC on"};
            
            for (int i = 0; i < rxRF_AGC_Options.length; i++) {
            	rxRF_AGC_ComboBox.addItem(rxRF_AGC_Options[i]);
            }            
            
            final JPanel rxIF_AGC_TypePanel = new JPanel();
            rxIF_AGC_TypePanel.add(new JLabel("IF AGC:"));
            rxIF_AGC_ComboBox = new JComboBox();
            rxIF_AGC_TypePanel.add(rxIF_AGC_ComboBox);
            rxPanel.add(rxIF_AGC_TypePanel);
            
            final String[] rxIF_AGC_Options = {"Fixed IF rx gain", "AGC on"};
            
            for (int i = 0; i < rxIF_AGC_Options.length; i++) {
            	rxIF_AGC_ComboBox.addItem(rxIF_AGC_Options[i]);
            }             
            
            final JPanel lnbSupplyPanel = new JPanel();
            lnbSupplyPanel.add(new JLabel("LNB supply:"));
            lnbSupplyComboBox = new JComboBox();
            lnbSupplyPanel.add(lnbSupplyComboBox);
            rxPanel.add(lnbSupplyPanel);
            
            // Index 0 is Off, 1 is +13VDC and 2 is +18VDC; reordering changes which index each
            // supply setting gets.
            final String[] lnbSupplyOptions = {"Off", "+13VDC", "+18VDC"};
            
            for (int i = 0; i < lnbSupplyOptions.length; i++) {
                lnbSupplyComboBox.addItem(lnbSupplyOptions[i]);
            }
            
            final JPanel miscPanel = new JPanel();
            // Eight fields, matching the 0-7 range of the frequency index fields. They fill row by
            // row, so frequencies 0 and 1 share the first row and 6 and 7 the last.
            miscPanel.setLayout(new GridLayout(4, 2));
            miscPanel.setBorder(new TitledBorder(new EtchedBorder(), "General"));
            rfPanel.add(miscPanel);

            final JPanel freq0Panel = new JPanel();
            freq0Panel.add(new JLabel("Frequency 0"));
            miscPanel.add(freq0Panel);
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

            // modPanel has two columns and as many rows as needed, so each component takes the
            // next cell in add order. Moving an add() call moves that control to another cell.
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
            modCenterFrequencyTextfield = new JTextField(9);
            modCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
            modCenterFrequencyPanel.add(new JLabel("Hz"));

            final JPanel modulationPanel = new JPanel();
            modulationPanel.add(new JLabel("Modulation:"));
            modulationComboBox = new JComboBox();
            modulationPanel.add(modulationComboBox);
            modPanel.add(modulationPanel);
            // Index 0 is a placeholder, so BPSK, QPSK and OQPSK sit at 1, 2 and 3. The symbol
            // decoding box holds the same three names at 0, 1 and 2.
            final String[] modulationOptions = {"undefined", "BPSK", "QPSK", "OQPSK"};
            for (int i = 0; i < modulationOptions.length; i++) {
                modulationComboBox.addItem(modulationOptions[i]);
            }
           
            txSyncMarkerCheckBox = new JCheckBox("Insert sync marker");
            txSyncMarkerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(txSyncMarkerCheckBox);     
            
            final JPanel signalAmplitudePanel = new JPanel();
            signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
            modPanel.add(signalAmplitudePanel);
            modSignalAmplitudeTextfield = new JTextField(9);
            modSignalAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            signalAmplitudePanel.add(modSignalAmplitudeTextfield);
            signalAmplitudePanel.add(new JLabel("range 0-65536"));

            final JPanel noiseAmplitudePanel = new JPanel();
            noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
            modPanel.add(noiseAmplitudePanel);
            noiseAmplitudeTextfield = new JTextField(9);
            noiseAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            noiseAmplitudePanel.add(noiseAmplitudeTextfield);
            noiseAmplitudePanel.add(new JLabel("range 0-65536"));
            
            final JPanel modInputSelectionPanel = new JPanel();
            modInputSelectionPanel.add(new JLabel("Input Selection:"));
            modInputSelectionComboBox = new JComboBox();
            modInputSelectionPanel.add(modInputSelectionComboBox);
            modPanel.add(modInputSelectionPanel);
            // Five entries with a placeholder at index 0; the order fixes the index each input
            // source gets.
            final String[] inputSelectionOptions = {"Undefined", "IP router WAN interface", "Test mode:internal PRBS-11 test sequence", "Test mode:unmodulated carrier", "TCP server at port 1024"};
            for (int i = 0; i < inputSelectionOptions.length; i++) {
            	modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }            
               
            modSpectrumInversionCheckBox = new JCheckBox("Tx spectrum inversion");
            modSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(modSpectrumInversionCheckBox);

            txFecEnableCheckBox = new JCheckBox("FEC encoding enabled");
            txFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(txFecEnableCheckBox); 

            convEncoderPanel = new JPanel();
            convEncoderPanel.add(new JLabel("Convolutional FEC encoder:"));
            convEncoderComboBox = new JComboBox();
            convEncoderPanel.add(convEncoderComboBox);
            modPanel.add(convEncoderPanel);
            // Each entry's position is the index getSelectedIndex returns, so inserting or
            // reordering entries shifts every later index. The decoder list below is not a copy of
            // this one; see the offsets noted there.
            final String[] convEncoderOptions = {
                "K=5 rate 1/7", "K=7 rate 1/2 Intelsat", "K=7 rate 2/3 Intelsat", "K=7 rate 3/4 Intelsat",
                "K=7 rate 5/6 Intelsat", "K=7 rate 7/8 Intelsat", "K=9 rate 1/3", "K=9 rate 1/2",
                "K=9 rate 2/3", "K=7 rate 1/2 DVB", "K=7 rate 1/2 CCSDS", "K=7 rate 2/3 CCSDS/DVB",
                "K=7 rate 3/4 CCSDS/DVB", "K=7 rate 5/6 CCSDS/DVB", "K=7 rate 7/8 CCSDS/DVB"};
            for (int i = 0; i < convEncoderOptions.length; i++) {
                convEncoderComboBox.addItem(convEncoderOptions[i]);
            }
            diffConvEncCheckBox = new JCheckBox("Differential encoding");
            convEncoderPanel.add(diffConvEncCheckBox);
            
            TCencoderPanel = new JPanel();
            TCencoderPanel.add(new JLabel("Turbo code encoder:"));
            TCencoderComboBox = new JComboBox();
            TCencoderPanel.add(TCencoderComboBox);
            modPanel.add(TCencoderPanel);
            // Eight rates at indices 0 to 7, also used to fill the turbo decoder box.
            final String[] TCencoderOptions = {
                "rate 1/3", "rate 1/2", "rate 2/3", "rate 3/4", "rate 4/5", "rate 5/6", "rate 6/7", "rate 7/8"};
            for (int i = 0; i < TCencoderOptions.length; i++) {
                TCencoderComboBox.addItem(TCencoderOptions[i]);
            }            
            // End of modulation and encoding panel
            
            // Create panel for demodulation settings:
            demodPanel.setLayout(new GridLayout(0, 2));

            final JPanel demodCenterFrequencyPanel = new JPanel();
            demodCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
            demodCenterFrequencyTextfield = new JTextField(9);
            demodCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
            demodCenterFrequencyPanel.add(new JLabel("Hz"));
            demodPanel.add(demodCenterFrequencyPanel);
            
            final JPanel agcResponseTimePanel = new JPanel();
            agcResponseTimePanel.add(new JLabel("AGC response time:"));
            // Two columns wide, enough for the 0 to 14 range.
            agcResponseTimeTextfield = new JTextField(2);
            agcResponseTimeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and symbol rate. Please check for AGC stability");
            agcResponseTimePanel.add(agcResponseTimeTextfield);
            agcResponseTimePanel.add(new JLabel("0 - 14"));
            demodPanel.add(agcResponseTimePanel);            

            final JPanel demodSymbolRatePanel = new JPanel();
            demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
            demodSymbolRateTextfield = new JTextField(10);
            demodSymbolRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodSymbolRatePanel.add(demodSymbolRateTextfield);
            demodSymbolRatePanel.add(new JLabel("Symbols/s"));
            demodPanel.add(demodSymbolRatePanel);
            
            final JPanel demodSpectrumInversionCheckBoxPanel = new JPanel();
            demodSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            demodSpectrumInversionCheckBoxPanel.add(demodSpectrumInversionCheckBox);
            demodPanel.add(demodSpectrumInversionCheckBoxPanel);
            
            final JPanel decodingPanel = new JPanel();
            decodingPanel.add(new JLabel("Symbol decoding:"));
            decodingComboBox = new JComboBox();
            decodingPanel.add(decodingComboBox);
            demodPanel.add(decodingPanel);
            // There is no "undefined" entry here, unlike the modulation list. BPSK is index 0 in
            // this box but index 1 in modulationComboBox, so the two selected indices cannot be
            // compared directly.
            final String[] decodingOptions = {"BPSK", "QPSK", "OQPSK"};
            for (int i = 0; i < decodingOptions.length; i++) {
                decodingComboBox.addItem(decodingOptions[i]);
            }

            final JPanel freqAcqRangePanel = new JPanel();
            freqAcqRangePanel.add(new JLabel("Frequency acquisition range:"));
            demodFreqAcqRangeTextfield = new JTextField(10);
            demodFreqAcqRangeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            freqAcqRangePanel.add(demodFreqAcqRangeTextfield);
            freqAcqRangePanel.add(new JLabel("Hz"));
            demodPanel.add(freqAcqRangePanel);
            
            rxSyncMarkerCheckBox = new JCheckBox("Detect/Remove sync marker");
            rxSyncMarkerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(rxSyncMarkerCheckBox);            
            
            rxFecEnableCheckBox = new JCheckBox("FEC decoding enabled");
            rxFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(rxFecEnableCheckBox);
            
            convDecoderPanel = new JPanel();
            convDecoderPanel.add(new JLabel("Convolutional FEC decoder:"));
            convDecoderComboBox = new JComboBox();
            convDecoderPanel.add(convDecoderComboBox);
            demodPanel.add(convDecoderPanel);
            // Shorter than the encoder list because it has no K=5 or K=9 entries, so the same
            // index does not name the same code. Encoder indices 1 to 5 match decoder 0 to 4, and
            // encoder 9 to 14 match decoder 5 to 10. Encoder 0, 6, 7 and 8 have no decoder
            // counterpart.
            final String[] convDecoderOptions = {
                "K=7 rate 1/2 Intelsat", "K=7 rate 2/3 Intelsat", "K=7 rate 3/4 Intelsat",
                "K=7 rate 5/6 Intelsat", "K=7 rate 7/8 Intelsat", "K=7 rate 1/2 DVB", "K=7 rate 1/2 CCSDS",
                "K=7 rate 2/3 CCSDS/DVB", "K=7 rate 3/4 CCSDS/DVB", "K=7 rate 5/6 CCSDS/DVB", "K=7 rate 7/8 CCSDS/DVB"};
            for (int i = 0; i < convDecoderOptions.length; i++) {
                convDecoderComboBox.addItem(convDecoderOptions[i]);
            }
            diffConvDecCheckBox = new JCheckBox("Differential decoding");
            convDecoderPanel.add(diffConvDecCheckBox);
            
            TCdecoderPanel = new JPanel();
            TCdecoderPanel.add(new JLabel("Turbo code decoder:"));
            TCdecoderComboBox = new JComboBox();
            TCdecoderPanel.add(TCdecoderComboBox);
            demodPanel.add(TCdecoderPanel);
            // Filled from TCencoderOptions, so both turbo code boxes always hold the same eight
            // rates at the same indices 0 to 7. Editing that array changes both boxes.
            for (int i = 0; i < TCencoderOptions.length; i++) {
                TCdecoderComboBox.addItem(TCencoderOptions[i]);
            }             
            // End of demodulator and decoding panel

            // Create panel for network settings:
            networkPanel.setLayout(new GridLayout(0, 1));

            final JPanel lanPanel = new JPanel();
            // Exactly eight components are added here, including two blank labels, to fill the 4 x
            // 2 grid.
            lanPanel.setLayout(new GridLayout(4, 2));
            lanPanel.setBorder(new TitledBorder(new EtchedBorder(), "LAN"));
            networkPanel.add(lanPanel);

            IP1AddressPanel = new JPanel();
            IP1AddressPanel.add(new JLabel("LAN1 IP address:"));
            lanPanel.add(IP1AddressPanel);
            IP1addressField = new IPAddressTextFieldCollection("IP1 address", false);
            IP1AddressPanel.add(IP1addressField);
            
            IP2AddressPanel = new JPanel();
            IP2AddressPanel.add(new JLabel("LAN2 IP address:"));
            lanPanel.add(IP2AddressPanel);
            IP2addressField = new IPAddressTextFieldCollection("IP2 address", false);
            IP2AddressPanel.add(IP2addressField); 
            
            // Only textField3 of the LAN2 address has this listener, so getDhcpServerBaseAddr runs
            // only when that one box loses focus. Editing the other boxes of the address alone
            // does not call it. It fires on every focus loss, whether or not anything changed.
            IP2addressField.textField3.addFocusListener(new FocusListener() {

                @Override
                public void focusGained(FocusEvent e) {
                    
                }

                @Override
                public void focusLost(FocusEvent e) {
                    getDhcpServerBaseAddr();
                }   
                    
            });

            subnetMask1Panel = new JPanel();
            subnetMask1Panel.add(new JLabel("Subnet1 mask:"));
            lanPanel.add(subnetMask1Panel);
            subnetMask1Field = new IPAddressTextFieldCollection("Subnet1 mask", false);
            subnetMask1Panel.add(subnetMask1Field);
            
            subnetMask2Panel = new JPanel();
            subnetMask2Panel.add(new JLabel("Subnet2 mask:"));
            lanPanel.add(subnetMask2Panel);
            subnetMask2Field = new IPAddressTextFieldCollection("Subnet2 mask", false);
            subnetMask2Panel.add(subnetMask2Field);
            
            // Blank cell that pushes gateway2 into the right column. GridLayout(4, 2) fills row by
            // row, so the left column holds IP1 address, mask 1 and two blanks, and the right
            // column holds IP2 address, mask 2, gateway2 and the forwarding options. Dropping a
            // blank shifts every later cell.
            lanPanel.add(new JLabel(""));

            defaultGatewayPanel = new JPanel();
            defaultGatewayPanel.add(new JLabel("Default gateway2:"));
            lanPanel.add(defaultGatewayPanel);
            defaultGatewayField = new IPAddressTextFieldCollection("Default gateway2", false);
            defaultGatewayPanel.add(defaultGatewayField);
            
            // Second spacer; it keeps the IP forwarding options in the right column under
            // gateway2.
            lanPanel.add(new JLabel(""));
            
            final JPanel IPForwardingPanel = new JPanel();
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
            // Five rows of two: each PHB class gets its editable percentage on the left and its
            // read-only bits/s value on the right, in the order EF, AF1, AF2, AF3, AF4.
            qosPanel.setLayout(new GridLayout(5, 2));
            qosPanel.setBorder(new TitledBorder(new EtchedBorder(), "QoS Bandwidth Management"));
            networkPanel.add(qosPanel);

            efBandwidthQuotaPctPanel = new JPanel();
            efBandwidthQuotaPctPanel.add(new JLabel("EF PHB bandwidth quota:"));
            efBandwidthQuotaPctTextField = new JTextField(3);
            efBandwidthQuotaPctTextField.setEditable(true);
            efBandwidthQuotaPctTextField.setHorizontalAlignment(JTextField.RIGHT);
            efBandwidthQuotaPctPanel.add(efBandwidthQuotaPctTextField);
            efBandwidthQuotaPctPanel.add(new JLabel(" %"));
            qosPanel.add(efBandwidthQuotaPctPanel);

            efBandwidthQuotaBpsPanel = new JPanel();
            efBandwidthQuotaBpsTextField = new JTextField(10);
            // Read-only; only code fills the bits/s value, while the user edits the percentage
            // beside it.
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
            // Six cells: the enable check box first, then the five panels it shows or hides.
            dhcpServerPanel.setLayout(new GridLayout(3, 2));
            dhcpServerPanel.setBorder(new TitledBorder(new EtchedBorder(), "DHCP SERVER")); 
            networkPanel.add(dhcpServerPanel);	
            
            dhcpServerEnableCheckBox = new JCheckBox("DHCP server enable ");
            dhcpServerPanel.add(dhcpServerEnableCheckBox);
            // This listener reacts only to ActionEvents, which a user click fires but
            // setSelected() does not. Setting the check box from code therefore leaves the five
            // DHCP panels as visible or hidden as they were. The panels it touches are created
            // further down, which works because a click can only come after the whole dialog is
            // built.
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
            dhcpServerBaseAddrField = new IPAddressTextFieldCollection("Default gateway", false);
            dhcpServerBaseAddrPanel.add(dhcpServerBaseAddrField);
            
            dhcpServerNaddrPanel = new JPanel();
            dhcpServerNaddrPanel.add(new JLabel("IP pool size:"));
            dhcpServerNaddrTextField = new JTextField(3);
            dhcpServerNaddrTextField.setEditable(true);
            dhcpServerNaddrTextField.setHorizontalAlignment(JTextField.RIGHT);
            dhcpServerNaddrPanel.add(dhcpServerNaddrTextField);
            dhcpServerPanel.add(dhcpServerNaddrPanel);   
            
            dhcpServerLeaseTimePanel = new JPanel();
            dhcpServerLeaseTimePanel.add(new JLabel("Lease time (s)"));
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
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);

            final JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120, 30));
            buttonPanel.add(defaultButton);
            defaultButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                	messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";
                    // Only YES triggers the reset. NO, or closing the confirm window
                    // (CLOSED_OPTION), leaves the configuration untouched.
                    final int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.YES_OPTION) {
                        resetDefaultConfig();
                        // The refresh follows the reset so the fields show the restored values
                        // rather than what was on screen before.
                        refreshBasicSettingsDialog();
                    } // end of optionDialogResponse == JOptionPane.YES_OPTION                

                }

            });
            
            // Shared width for Apply, Ok, Advanced and Cancel; Restore Default uses 120 for its
            // longer label.
            final int horizButtonSize = 75;
            
            final JButton applyButton = new JButton("Apply");
            applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(applyButton);
            applyButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                    // The flag is static on MainFrame and shared by Apply, Ok and Advanced, so
                    // while one worker runs, any click on these buttons is ignored rather than
                    // queued. The test and the set both run on the event thread, so two quick
                    // clicks cannot both get through. Only finished() clears the flag again.
                    if (!MainFrame.aButtonIsAlreadyPressed) { // button has been pressed first time after being enabled:
                        MainFrame.aButtonIsAlreadyPressed = true;
                        final SwingWorker swingWorker = new SwingWorker() {

                            public Object construct() { // title of construct() is not associated with a normal constructor of a class                                
                                // Apply passes false and Ok passes true; the two handlers are
                                // otherwise identical.
                                settingsExecute(false);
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
            final JButton okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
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
            advanceButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    if (!MainFrame.aButtonIsAlreadyPressed) { // button has been pressed first time after being enabled:
                        MainFrame.aButtonIsAlreadyPressed = true;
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
            cancelButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent ae) {
                    // Cancel hides the dialog without sending anything. Edits left in the fields
                    // are not applied, and the next opening refreshes the dialog before it
                    // appears.
                    basicSettingsDialog.setVisible(false);
                }

            });
            basicSettingsDialog.pack();

            basicSettingsDialog.setResizable(true);
            final Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // Centers the dialog using the screen size reported by the default toolkit. This must
            // come after pack(), which sets the dialog size. For example, a 1920x1080 screen and
            // an 800x600 dialog give x = 560 and y = 240. A dialog larger than the screen gets a
            // negative coordinate.
            final int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            final int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
            basicSettingsDialog.setLocation(x, y);
        }

        // Runs on every call, not just the first. The order is: fetch the registers, refresh the
        // fields, then show the dialog, so the refresh is finished before the user sees any value.
        getAllControlRegs();
        refreshBasicSettingsDialog();
        // The dialog is non-modal, so this returns at once and the main window stays usable while
        // the dialog is open.
        basicSettingsDialog.setVisible(true);
    }

 
}
