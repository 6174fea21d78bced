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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

class COM_1804 extends VelnoTor_Module {

    private String addressString = "";
    /**
     * creg mirrors the module's control registers and is updated by the setters before they send.
     * cregt is the module state read at the start of each save and is only compared against.
     */
    private int[] creg = new int[79]; // latest status of the control registers
    private int[] cregt = new int[creg.length]; // latest status of the temporary control registers
    /**
     * sreg[48] is an option bitmap that decides which FEC panels are shown. 40 to 45 hold the MAC
     * address, and 49 to 52 the measured input sampling rate.
     */
    private int[] sreg = new int[53]; // latest status of the status registers

    // monitoring dialog
    private JPanel labelsPanel;
    private JLabel[] statusRegisterArray;

    // basic settings dialog
    private JTabbedPane tabbedPane;
    private JTextField txALClevelTextfield;
    /**
     * PLL reference in every frequency formula: output = f160 / id * imx8 / iox8.
     */
    private double f160 = 160e6;
    private double fclkp = 125e6; // 125 MHz
    private double ftxmax = f160; // or fclkp for serie A
    private JCheckBox extFreqRefCheckBox;
    private JComboBox modInputSelectionComboBox;
    private JComboBox modSRRCComboBox;
    private JTextField modSymbolRateTextfield;
    private JPanel modSymbolRatePanel;
    private JTextField modCenterFrequencyTextfield;
    private JTextField modSignalAmplitudeTextfield, noiseAmplitudeTextfield;
    private JCheckBox modSpectrumInversionCheckBox, txOnCheckBox;
    private JComboBox modulationComboBox;
    /**
     * Set by getTxClk or setModSymbolRate; the modulator center frequency conversion divides by
     * it.
     */
    private double fclktx = 0.0f;
    private double modSymbolRate_double = 0.0f;
    private double modCenterFrequency_double = 0.0f;
    private JPanel RSencoderPanel, RSencoderPanel2, RSencoderPanel3, RSencoderPanel4, convEncoderPanel;
    private JCheckBox RSencSyncMarkerCheckBox, RSencRandomizerCheckBox, convEncoderDiffCheckBox;
    private JComboBox RSencoderComboBox, RSinterleavingComboBox, convEncoderComboBox;
    private JTextField RSencoderShortTextField;

    private double fclkrxout = 0.0f; // frequency that is generated at the output of the IP core
    /**
     * Taken from status registers 49 to 52 by getInputSamplingRate; the demod center frequency and
     * symbol rate conversions divide by it.
     */
    private double fclkrx; // real rx output clock frequency, calculated
    private JTextField extInputSamplingClkFreqTextField;
    private JCheckBox extInputSamplingClkCheckBox;
    private JTextField measuredInputSamplingRateTextField;
    private JComboBox demodInputSelectionComboBox;
    private JTextField agcResponseTimeTextfield;
    private JTextField demodCenterFrequencyTextfield;
    private JTextField demodSymbolRateTextfield;
    private JComboBox demodulationComboBox;
    private JComboBox demodSRRCComboBox;
    private JCheckBox demodSpectrumInversionCheckBox;
    private double demodSymbolRate_double = 0.0f;
    private JPanel convDecoderPanel, RSdecoderPanel, RSdecoderPanel2, RSdecoderPanel3, RSdecoderPanel4;
    private JComboBox convDecoderComboBox, RSdecoderComboBox, RSdeinterleavingComboBox, demodOutputSelectionComboBox;
    private JCheckBox convDecoderDiffCheckBox, RSdecSyncMarkerCheckBox, RSdecRandomizerCheckBox;
    private JTextField RSdecoderShortTextField;

    private JPanel IP1AddressPanel;
    private IPAddressTextFieldCollection IP1addressField;
    private JPanel subnetMask1Panel;
    private IPAddressTextFieldCollection subnetMask1Field;

    private JPanel defaultGatewayPanel;
    private IPAddressTextFieldCollection defaultGatewayField;

    private JPanel udpDestIPPanel;
    private IPAddressTextFieldCollection udpDestIPField;
    private JTextField udpDestPortTextField;
    private JPanel macAddrPanel;
    private JTextField macAddrTextField;

    private String messageToBeDisplayedRaw;
    private String errorDialogTitle;

    /**
     * Parsing and echoing go through this format. The echoed text is rounded to one decimal, while
     * the register value is computed before that rounding.
     */
    private DecimalFormat df = new DecimalFormat("0.#"); // to format a number to a maximum of 1 decimal place

    /**
     * Constructor for the COM_1804 class
     * @param revision_in
     * @param option_in
     * @param responseCameFromPort_in
     */
    public COM_1804(String revision_in, String option_in, int responseCameFromPort_in) {
        blockID = "COM1804";
        velnoTorDescriptiveName = "CCSDS telemetry modem";
        // The counts follow the array lengths: 79 control and 53 status registers.
        numberOfRegisters = creg.length;
        numberOfStatusRegisters = sreg.length;
        canUpdateFirmware = true;
        // Four traces of 512 samples at consecutive addresses.
        comScopeTraceAddress = new int[]{0, 512, 1024, 1536};
        comScopeTraceLength = new int[]{512, 512, 512, 512};
        velnoTorPlatform = ImportantConstants.COM1800;
        hasComPort = true;
        hasLAN = true;
        hasUSB = true;
        hasBasicSettings = true;
        revision = revision_in;
        fw_option = option_in;
        txDataTCPport = 1024;
        rxDataTCPport = 1025;

        // matches requires the whole option string to be "A". ftxmax caps the tx symbol rate at
        // ftxmax / 2: 62.5 MS/s with option A, 80 MS/s otherwise.
        if (fw_option.matches("A")) {
            ftxmax = fclkp; // limit transmit rate to 125 MSPS
        } else {
            ftxmax = f160; // limit transmit rate to 160 MSPS
        }
        responseCameFromPort = responseCameFromPort_in;
    }

    // **** MONITORING METHODS (status register monitoring) ****
    public void createAndShowMonitoringDialog() {
        // The address is taken from the selected tree node on every call, so one dialog serves
        // whichever node is selected. It is padded to width 3.
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // Built once and only hidden on close; later calls reuse the labels and just refresh their
        // values.
        if (monitoringDialog == null) {
            monitoringDialog = new JDialog(MainFrame.mainJFrame, velnoTorDescriptiveName, false);
            monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            monitoringDialog.getContentPane().setLayout(new BorderLayout());
            JPanel mainPanel = new JPanel();
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            mainPanel.setLayout(new BorderLayout());
            monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);
            // dialog panel for place labels on:
            labelsPanel = new JPanel();
            labelsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Status Registers"));
            mainPanel.add(labelsPanel, BorderLayout.CENTER);
            // labels panel layout:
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

            JPanel titlePanel = new JPanel();
            titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));
            JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            refreshButton.setFocusPainted(false);
            refreshButton.setMargin(new Insets(0, 0, 0, 0));
            refreshButton.setToolTipText("Refresh the status registers values");
            titlePanel.add(refreshButton);
            refreshButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // aButtonIsAlreadyPressed is one flag shared across the application. The
                    // refresh runs synchronously on the event thread and clears the flag when
                    // done, so a click during another action is ignored.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        refreshMonitoringDialog();
                        MainFrame.aButtonIsAlreadyPressed = false;
                    }
                }
            });
            titlePanel.add(new JLabel("All register values in HEX"));
            mainPanel.add(titlePanel, BorderLayout.NORTH);
            // close button
            JPanel closeButtonPanel = new JPanel();
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);
            JButton closeButton = new JButton("Close");
            closeButton.setPreferredSize(new Dimension(100, 30));
            closeButtonPanel.add(closeButton);
            closeButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    monitoringDialog.hide();
                }
            });
            //create array for holding one label per parameter:
            int noOfColoumnsWide = 2; // how many coloumns wide 
            statusRegisterArray = new JLabel[sreg.length];
            for (int i = 0; i < sreg.length; i++) {
                String regNo = "";
                if (firstStatusRegisterNo + i < 10) { // add an extra space
                    regNo = " " + (firstStatusRegisterNo + i) + "  ";
                } else {
                    regNo = " " + (firstStatusRegisterNo + i);
                }
                JLabel regLabel = new JLabel();
                regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                statusRegisterArray[i] = regLabel;
                // position the label:
                int temp = (int) Math.round(Math.ceil(sreg.length / 2.0));
                // Column-major layout in two columns of ceil(53 / 2) = 27 rows: registers 0 to 26
                // on the left, 27 to 52 on the right.
                c.gridx = i / temp;
                c.gridy = i % temp;
                labelsPanel.add(regLabel, c);
            }
            // label each register
            for (int i = 0; i < sreg.length; i++) {
                statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            }
            monitoringDialog.pack();
            monitoringDialog.setResizable(false);
            // calculate the place to position it on the screen:
            int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2);
            int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2);
            monitoringDialog.setLocation(x, y);
        }

        // query all status registers:
        if (refreshMonitoringDialog() > 0) {
            // refreshMonitoringDialog always returns 1, so the dialog is always shown after the
            // query.
            monitoringDialog.setVisible(true);
        }
    }

    /**
     * Refreshes the monitoring dialog
     * @return 1 if successful, 0 if it stopped at any point
     */
    private int refreshMonitoringDialog() {
        // query all status registers:
        getAllStatusRegs(addressString);
        // refresh registers values:
        for (int i = 0; i < sreg.length; i++) {
            // Two hex digits assume byte values; the tooltip repeats the value in decimal and
            // binary.
            statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(sreg[i], 10) + "    bin:" + Integer.toString(sreg[i], 2));
        }
        return 1;
    }

    // **** BASIC SETTINGS METHODS ****
    /**
     * Creates and displays the basic settings dialog
     */
    public void basicSettingsDialog() {
        //create the dialog and place on the screen
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // Built only when null. closeAndDisposeBasicSettingsDialog sets it back to null so the
        // next call rebuilds every widget.
        if (basicSettingsDialog == null) {
            basicSettingsDialog = new JDialog(MainFrame.mainJFrame, blockID + " " + velnoTorDescriptiveName + " Basic Settings", false);
            basicSettingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            // all panels:
            JPanel mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

            // TAB 1: MODULATION
            // tabs
            tabbedPane = new JTabbedPane();
            JPanel modPanel = new JPanel();
            JPanel demodPanel = new JPanel();
            JPanel networkPanel = new JPanel();
            tabbedPane.addTab("Modulation & FEC encoding", null, modPanel, "Modulator configuration");
            tabbedPane.addTab("Demodulation & FEC decoding", null, demodPanel, "Demodulator configuration");
            tabbedPane.addTab("IP network", null, networkPanel, "IP network configuration");
            mainPanel.add(tabbedPane);

            // tab 1 layout
            modPanel.setLayout(new GridLayout(0, 2));

            // 1 tx input selection
            JPanel modInputSelectionPanel = new JPanel();
            modInputSelectionPanel.add(new JLabel("Input Selection:"));
            modInputSelectionComboBox = new JComboBox();
            modInputSelectionPanel.add(modInputSelectionComboBox);
            modPanel.add(modInputSelectionPanel);
            // The position in this list is the value written to bits 0 to 3 of register 0, so
            // entries must keep their order.
            String[] inputSelectionOptions = {"Undefined", "LAN TCP port 1024", "n/a",
                "Test mode:internal PRBS-11 test sequence",
                "Test mode:zero input", "Serial data bit + bit clock, left connector",
                "Clock synchronous serial input, left connector", "Test mode, unmodulated carrier"};
            for (int i = 0; i < inputSelectionOptions.length; i++) {
                modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }
            // 2 reference
            JPanel extFreqRefCheckBoxPanel = new JPanel();
            extFreqRefCheckBox = new JCheckBox("External 10MHz frequency reference");
            extFreqRefCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            extFreqRefCheckBoxPanel.add(extFreqRefCheckBox);
            modPanel.add(extFreqRefCheckBoxPanel);
            // 3 RS encoding
            RSencoderPanel = new JPanel();
            RSencoderPanel.add(new JLabel("Reed-Solomon encoder:"));
            RSencoderComboBox = new JComboBox();
            // Indexes are fixed by setRSencoder and getRSencoder: 1 bypass, 2 and 3 the two codes.
            String[] RSencoderOptions = {"undefined", "bypassed", "CCSDS (255,223,16)", "CCSDS (255,239,8)"};
            for (int i = 0; i < RSencoderOptions.length; i++) {
                RSencoderComboBox.addItem(RSencoderOptions[i]);
            }
            RSencoderPanel.add(RSencoderComboBox);
            modPanel.add(RSencoderPanel);
            RSencoderPanel2 = new JPanel();
            RSencSyncMarkerCheckBox = new JCheckBox("Insert sync markers");
            RSencSyncMarkerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            RSencoderPanel2.add(RSencSyncMarkerCheckBox);
            RSencRandomizerCheckBox = new JCheckBox("Randomization");
            RSencRandomizerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            RSencoderPanel2.add(RSencRandomizerCheckBox);
            modPanel.add(RSencoderPanel2);
            RSencoderPanel3 = new JPanel();
            RSencoderPanel3.add(new JLabel("RS encoder interleaving:"));
            RSinterleavingComboBox = new JComboBox();
            // Indexes 1 to 5 equal the depth and index 6 means 8, as set_creg25 and get_creg25
            // assume.
            String[] RSinterleavingOptions = {"undefined", "1 (no interleaving)", "2", "3", "4", "5", "8"};
            for (int i = 0; i < RSinterleavingOptions.length; i++) {
                RSinterleavingComboBox.addItem(RSinterleavingOptions[i]);
            }
            RSencoderPanel3.add(RSinterleavingComboBox);
            modPanel.add(RSencoderPanel3);
            RSencoderPanel4 = new JPanel();
            RSencoderPanel4.add(new JLabel("RS encoder shortened frame:"));
            RSencoderShortTextField = new JTextField(5);
            RSencoderShortTextField.setHorizontalAlignment(JTextField.RIGHT);
            RSencoderPanel4.add(RSencoderShortTextField);
            modPanel.add(RSencoderPanel4);
            // 4 convolutional encoding
            convEncoderPanel = new JPanel();
            convEncoderPanel.add(new JLabel("Convolutional FEC encoder:"));
            convEncoderComboBox = new JComboBox();
            convEncoderPanel.add(convEncoderComboBox);
            modPanel.add(convEncoderPanel);
            // Index 2 to 6 maps to rate code 11 to 15 in register 22, so the order must match
            // setConvEncoder.
            String[] convEncoderOptions = {"undefined", "bypassed", "rate 1/2",
                "rate 2/3", "rate 3/4", "rate 5/6", "rate 7/8"};
            for (int i = 0; i < convEncoderOptions.length; i++) {
                convEncoderComboBox.addItem(convEncoderOptions[i]);
            }
            convEncoderDiffCheckBox = new JCheckBox("Differential encoding");
            convEncoderDiffCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(convEncoderDiffCheckBox);
            // 5 symbol rate
            modSymbolRatePanel = new JPanel();
            modSymbolRatePanel.add(new JLabel("Symbol rate:"));
            modSymbolRateTextfield = new JTextField(10); // 10 coloums wide
            modSymbolRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modSymbolRatePanel.add(modSymbolRateTextfield);
            modSymbolRatePanel.add(new JLabel("Symbols/s"));
            modPanel.add(modSymbolRatePanel);
            // 6 modulation
            JPanel modulationPanel = new JPanel();
            modulationPanel.add(new JLabel("Modulation type:"));
            modulationComboBox = new JComboBox();
            modulationPanel.add(modulationComboBox);
            modPanel.add(modulationPanel);
            // Register 6 holds this index minus one, so the order must match the module's coding.
            String[] modulationOptions = {"undefined", "BPSK", "QPSK", "OQPSK"};
            for (int i = 0; i < modulationOptions.length; i++) {
                modulationComboBox.addItem(modulationOptions[i]);
            }

            // 7 square root raised cosine filter rolloff
            JPanel modSRRCPanel = new JPanel();
            modSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
            modSRRCComboBox = new JComboBox();
            modSRRCPanel.add(modSRRCComboBox);
            modPanel.add(modSRRCPanel);
            // Indexes 1 to 3 map to rolloff codes 1, 4 and 7 in set_creg7.
            String[] modSRRCOptions = {"Undefined", "20%", "35%", "50%"};
            for (int i = 0; i < modSRRCOptions.length; i++) {
                modSRRCComboBox.addItem(modSRRCOptions[i]);
            }

            // 8 center frequency
            JPanel modCenterFrequencyPanel = new JPanel();
            modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
            modPanel.add(modCenterFrequencyPanel);
            modCenterFrequencyTextfield = new JTextField(9);
            modCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
            modCenterFrequencyPanel.add(new JLabel("Hz"));

            // 9 checkboxes
            JPanel modCheckBoxPanel = new JPanel();
            modSpectrumInversionCheckBox = new JCheckBox("Tx spectrum inversion");
            modSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modCheckBoxPanel.add(modSpectrumInversionCheckBox);
            txOnCheckBox = new JCheckBox("Tx ON");
            txOnCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modCheckBoxPanel.add(txOnCheckBox);
            modPanel.add(modCheckBoxPanel);

            // 10 empty panel
            JPanel dummy1 = new JPanel();
            modPanel.add(dummy1);

            // 11 signal amplitude
            JPanel signalAmplitudePanel = new JPanel();
            signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
            modPanel.add(signalAmplitudePanel);
            modSignalAmplitudeTextfield = new JTextField(9);
            modSignalAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            signalAmplitudePanel.add(modSignalAmplitudeTextfield);
            signalAmplitudePanel.add(new JLabel("range 0-65536"));

            // 12 noise amplitude
            JPanel noiseAmplitudePanel = new JPanel();
            noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
            modPanel.add(noiseAmplitudePanel);
            noiseAmplitudeTextfield = new JTextField(9);
            noiseAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            noiseAmplitudePanel.add(noiseAmplitudeTextfield);
            noiseAmplitudePanel.add(new JLabel("range 0-65536"));

//===============================================================================================
// TAB  2: DEMODULATION
//===============================================================================================
            demodPanel.setLayout(new GridLayout(0, 2));

            // 1 External receiver clock
            JPanel extInputSamplingClkFreqPanel = new JPanel();
            extInputSamplingClkFreqPanel.add(new JLabel("Sampling clock to external ADC/Receiver:"));
            extInputSamplingClkCheckBox = new JCheckBox();
            extInputSamplingClkFreqPanel.add(extInputSamplingClkCheckBox);
            extInputSamplingClkFreqTextField = new JTextField(9);
            extInputSamplingClkFreqTextField.setHorizontalAlignment(JTextField.RIGHT);
            extInputSamplingClkFreqTextField.setToolTipText("Optional output sampling clock for an external ADC/receiver");
            extInputSamplingClkFreqPanel.add(extInputSamplingClkFreqTextField);
            extInputSamplingClkFreqPanel.add(new JLabel("Samples/s"));
            demodPanel.add(extInputSamplingClkFreqPanel);
            // Only clicks change editability here; loading from registers sets it in
            // getExtInputSamplingClkFreq.
            extInputSamplingClkCheckBox.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (extInputSamplingClkCheckBox.isSelected()) {
                        extInputSamplingClkFreqTextField.setEditable(true);
                    } else {
                        extInputSamplingClkFreqTextField.setEditable(false);
                    }
                }
            });

            // 2 measured RX clock frequency
            JPanel measuredInputSamplingRatePanel = new JPanel();
            measuredInputSamplingRatePanel.add(new JLabel("Measured input sampling rate:"));
            measuredInputSamplingRateTextField = new JTextField(9);
            measuredInputSamplingRateTextField.setHorizontalAlignment(JTextField.RIGHT);
            measuredInputSamplingRateTextField.setEditable(false);
            measuredInputSamplingRatePanel.add(measuredInputSamplingRateTextField);
            measuredInputSamplingRatePanel.add(new JLabel("Samples/s"));
            demodPanel.add(measuredInputSamplingRatePanel);

            // 3 demod input selection
            JPanel demodInputSelectionPanel = new JPanel();
            demodInputSelectionPanel.add(new JLabel("Input Selection:"));
            demodInputSelectionComboBox = new JComboBox();
            demodInputSelectionPanel.add(demodInputSelectionComboBox);
            demodPanel.add(demodInputSelectionPanel);
            // Indexes 1 to 3 map to field values 0, 1 and 7 in register 35.
            String[] demodInputSelectionOptions = {"Undefined",
                "baseband input (I/Q complex samples)", "IF input (undersampling)",
                "Internal loopback"};
            for (int i = 0; i < demodInputSelectionOptions.length; i++) {
                demodInputSelectionComboBox.addItem(demodInputSelectionOptions[i]);
            }

            // 4 AGC response time:
            JPanel agcResponseTimePanel = new JPanel();
            agcResponseTimePanel.add(new JLabel("AGC response time:"));
            agcResponseTimeTextfield = new JTextField(2);
            agcResponseTimeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware" +
                    " and chip rate. Please check for AGC stability");
            agcResponseTimePanel.add(agcResponseTimeTextfield);
            agcResponseTimePanel.add(new JLabel("0 - 14"));
            demodPanel.add(agcResponseTimePanel);

            // 4 center frequency:
            JPanel demodCenterFrequencyPanel = new JPanel();
            demodCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
            demodCenterFrequencyTextfield = new JTextField(9);
            demodCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
            demodCenterFrequencyPanel.add(new JLabel("Hz"));
            demodPanel.add(demodCenterFrequencyPanel);

            // 5 spectrum inversion:
            demodSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            demodSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(demodSpectrumInversionCheckBox);

            // 6 demodulator symbol rate:
            JPanel demodSymbolRatePanel = new JPanel();
            demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
            demodSymbolRateTextfield = new JTextField(10); // 10 coloums wide
            demodSymbolRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodSymbolRatePanel.add(demodSymbolRateTextfield);
            demodSymbolRatePanel.add(new JLabel("Symbols/s"));
            demodPanel.add(demodSymbolRatePanel);

            // 7 demodulation type
            JPanel demodulationPanel = new JPanel();
            demodulationPanel.add(new JLabel("Modulation type:"));
            demodulationComboBox = new JComboBox();
            demodulationPanel.add(demodulationComboBox);
            demodPanel.add(demodulationPanel);
            // Register 47 holds this index minus one.
            String[] demodulationOptions = {"undefined", "BPSK", "QPSK", "OQPSK"};
            for (int i = 0; i < demodulationOptions.length; i++) {
                demodulationComboBox.addItem(demodulationOptions[i]);
            }

            // 8 convolutional decoding
            convDecoderPanel = new JPanel();
            convDecoderPanel.add(new JLabel("Convolutional FEC decoder:"));
            convDecoderComboBox = new JComboBox();
            convDecoderPanel.add(convDecoderComboBox);
            demodPanel.add(convDecoderPanel);
            String[] convDecoderOptions = {"undefined", "bypassed", "rate 1/2",
                "rate 2/3", "rate 3/4", "rate 5/6", "rate 7/8"};
            for (int i = 0; i < convDecoderOptions.length; i++) {
                convDecoderComboBox.addItem(convDecoderOptions[i]);
            }
            convDecoderDiffCheckBox = new JCheckBox("Differential decoding");
            convDecoderDiffCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(convDecoderDiffCheckBox);

            // 9 RS decoding
            RSdecoderPanel = new JPanel();
            RSdecoderPanel.add(new JLabel("Reed-Solomon decoder:"));
            RSdecoderComboBox = new JComboBox();
            String[] RSdecoderOptions = {"undefined", "bypassed", "CCSDS (255,223,16)", "CCSDS (255,239,8)"};
            for (int i = 0; i < RSdecoderOptions.length; i++) {
                RSdecoderComboBox.addItem(RSdecoderOptions[i]);
            }
            RSdecoderPanel.add(RSdecoderComboBox);
            demodPanel.add(RSdecoderPanel);
            RSdecoderPanel2 = new JPanel();
            RSdecSyncMarkerCheckBox = new JCheckBox("Detect sync markers");
            RSdecSyncMarkerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            RSdecoderPanel2.add(RSdecSyncMarkerCheckBox);
            RSdecRandomizerCheckBox = new JCheckBox("Randomization");
            RSdecRandomizerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            RSdecoderPanel2.add(RSdecRandomizerCheckBox);
            demodPanel.add(RSdecoderPanel2);
            RSdecoderPanel3 = new JPanel();
            RSdecoderPanel3.add(new JLabel("RS decoder deinterleaving:"));
            RSdeinterleavingComboBox = new JComboBox();
            String[] RSdeinterleavingOptions = {"undefined", "1 (no interleaving)", "2", "3", "4", "5", "8"};
            for (int i = 0; i < RSdeinterleavingOptions.length; i++) {
                RSdeinterleavingComboBox.addItem(RSdeinterleavingOptions[i]);
            }
            RSdecoderPanel3.add(RSdeinterleavingComboBox);
            demodPanel.add(RSdecoderPanel3);
            RSdecoderPanel4 = new JPanel();
            RSdecoderPanel4.add(new JLabel("RS decoder shortened frame:"));
            RSdecoderShortTextField = new JTextField(5);
            RSdecoderShortTextField.setHorizontalAlignment(JTextField.RIGHT);
            RSdecoderPanel4.add(RSdecoderShortTextField);
            demodPanel.add(RSdecoderPanel4);

            // close button panel
            JPanel closeButtonPanel = new JPanel();
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);
            // 10 SRRC filter rolloff
            JPanel demodSRRCPanel = new JPanel();
            demodSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
            demodSRRCComboBox = new JComboBox();
            demodSRRCPanel.add(demodSRRCComboBox);
            demodPanel.add(demodSRRCPanel);
            String[] demodSRRCOptions = {"Undefined", "20%", "35%", "50%"};
            for (int i = 0; i < demodSRRCOptions.length; i++) {
                demodSRRCComboBox.addItem(demodSRRCOptions[i]);
            }

            // 11 demod output selection
            JPanel demodOutputSelectionPanel = new JPanel();
            demodOutputSelectionPanel.add(new JLabel("Output Selection:"));
            demodOutputSelectionComboBox = new JComboBox();
            demodOutputSelectionPanel.add(demodOutputSelectionComboBox);
            demodPanel.add(demodOutputSelectionPanel);
            // The index is written directly to bits 4 to 6 of register 55, so the order must match
            // the module's coding.
            String[] outputSelectionOptions = {"Undefined", "LAN TCP server port 1025",
                "UDP", "Serial data bit + bit clock, J4 left connector",
                "Synchronous clock + serial data bit + data valid, J4 left connector"};
            for (int i = 0; i < outputSelectionOptions.length; i++) {
                demodOutputSelectionComboBox.addItem(outputSelectionOptions[i]);
            }

//===============================================================================================
// TAB  3: NETWORK
//===============================================================================================
            networkPanel.setLayout(new GridLayout(0, 1));
            IP1AddressPanel = new JPanel();
            IP1AddressPanel.add(new JLabel("LAN IP address:"));
            networkPanel.add(IP1AddressPanel);
            IP1addressField = new IPAddressTextFieldCollection("IP address", false);
            IP1AddressPanel.add(IP1addressField);

            subnetMask1Panel = new JPanel();
            subnetMask1Panel.add(new JLabel("Subnet1 mask:"));
            networkPanel.add(subnetMask1Panel);
            subnetMask1Field = new IPAddressTextFieldCollection("Subnet mask", false);
            subnetMask1Panel.add(subnetMask1Field);

            defaultGatewayPanel = new JPanel();
            defaultGatewayPanel.add(new JLabel("Default gateway:"));
            networkPanel.add(defaultGatewayPanel);
            defaultGatewayField = new IPAddressTextFieldCollection("Default gateway2", false);
            defaultGatewayPanel.add(defaultGatewayField);

            networkPanel.add(new JLabel(""));

            udpDestIPPanel = new JPanel();
            udpDestIPPanel.add(new JLabel("UDP destination IP:"));
            networkPanel.add(udpDestIPPanel);
            udpDestIPField = new IPAddressTextFieldCollection("UDP destination IP", false);
            udpDestIPPanel.add(udpDestIPField);

            JPanel udpDestPortPanel = new JPanel();
            udpDestPortPanel.add(new JLabel("UDP destination port:"));
            networkPanel.add(udpDestPortPanel);
            udpDestPortTextField = new JTextField(6);
            udpDestPortTextField.setHorizontalAlignment(JTextField.RIGHT);
            udpDestPortPanel.add(udpDestPortTextField);
            udpDestPortPanel.add(new JLabel("range 0-65536"));

            macAddrPanel = new JPanel();
            macAddrPanel.add(new JLabel("MAC address:"));
            macAddrTextField = new JTextField(16);
            macAddrTextField.setEditable(false);
            macAddrPanel.add(macAddrTextField);
            macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
            networkPanel.add(macAddrPanel);

            // buttons
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);
            // 1 default settings
            final JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120, 30));
            buttonPanel.add(defaultButton);
            defaultButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    messageToBeDisplayedRaw = "This action will erase the current configuration."
                            + " Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    // With YES_NO_OPTION, OK_OPTION and YES_OPTION are both 0, so this is the Yes
                    // answer.
                    if (optionDialogResponse == JOptionPane.OK_OPTION) {
                        // Defaults go only into creg and the fields; the module keeps its settings
                        // until Apply or Ok.
                        resetDefaultConfig();
                        refreshBasicSettingsDialog();
                    }
                }
            });
            // 2 Apply button
            int horizButtonSize = 75;
            JButton applyButton = new JButton("Apply");
            applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(applyButton);
            applyButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The save runs in the worker thread, so the dialog stays responsive during
                    // the PLL searches and register writes. The shared flag is cleared in
                    // finished(), which blocks other buttons until the save ends.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        SwingWorker swingWorker = new SwingWorker() {

                            @Override
                            public Object construct() {
                                settingsExecute(false);
                                return "";
                            }

                            @Override
                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false;
                            }
                        };
                        swingWorker.start();
                    }
                }
            });
            // 3 Ok button
            JButton okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
            okButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        SwingWorker swingWorker = new SwingWorker() {

                            @Override
                            public Object construct() {
                                settingsExecute(true);
                                return "";
                            }

                            @Override
                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false;
                            }
                        };
                        swingWorker.start();
                    }
                }
            });
            // 4 advanced button
            JButton advanceButton = new JButton("Advanced");
            advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(advanceButton);
            advanceButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        SwingWorker swingWorker = new SwingWorker() {

                            @Override
                            public Object construct() {
                                // The node with address n is at index n - 1 in treeNodeArray. The
                                // basic dialog is then disposed, so it is rebuilt the next time it
                                // opens.
                                SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode() - 1].createAndShowSettingsDialog();
                                closeAndDisposeBasicSettingsDialog();
                                return "";
                            }

                            @Override
                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false;
                            }
                        };
                        swingWorker.start();
                    }
                }
            });
            // 5 cancel button
            JButton cancelButton = new JButton("Cancel");
            cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(cancelButton);
            cancelButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Cancel only hides the dialog. Every open reloads creg from the module, so
                    // unsaved edits are dropped.
                    basicSettingsDialog.setVisible(false);
                }
            });

            // when all done: resize the dialog so it is as small as it can be and still display everything:
            basicSettingsDialog.pack();
            basicSettingsDialog.setResizable(true);
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
            basicSettingsDialog.setLocation(x, y);
        }
        // get all control registers from the module, and show their value by displaying
        // them in the dialog:
        getAllControlRegs(addressString);   // gets all control registers of the module
        // Runs on every open, after the fresh control register read, so the fields always reflect
        // the module.
        refreshBasicSettingsDialog();
        //and finally show the dialog:
        basicSettingsDialog.setVisible(true);
    }

    @Override
    public void closeAndDisposeBasicSettingsDialog() {
        // Hiding a dialog that was never built is ignored; the reference is cleared either way.
        try {
            basicSettingsDialog.setVisible(false);
            basicSettingsDialog.dispose();
        } catch (NullPointerException e) {
        }
        basicSettingsDialog = null; // so that all objects are recreated and updated when next opening the dialog
    }

    /**
     * Save data from the basic settings dialog to the module
     * @param okWasPressed
     */
    private void settingsExecute(boolean okWasPressed) {
        //calls function to send data to module and write it into the registers:
        if (storeSettingInVelnoTor() > 0) {
//check to see if user clicked okay, and if so, make dialog invisible:
            if (okWasPressed) {
                // Ok hides the dialog only after the whole chain returned > 0. After a failure the
                // dialog stays open with focus on the field the failing setter selected. Apply
                // keeps the dialog open either way.
                basicSettingsDialog.setVisible(false);
            } else {
                modInputSelectionComboBox.requestFocus();
            }
        }
    }

    /**
     * Refresh data fields in basicSettingsDialog from saved values in the
     * module, both control registers and status registers
     * @return 1 if successful, 0 if not
     */
    private int refreshBasicSettingsDialog() {
        // query first all status registers:
        // only status registers need to be refreshed again since control ones are
        // supposed to change only through settingsExecute()
        getAllStatusRegs(addressString);
//get register values from array creg and make numbers in dialogue display them:
        get_creg0();
        // Order matters here. Status registers come first because the option checks read sreg[48]
        // and getMacAddr reads sreg[40] to sreg[45]. getTxClk must precede getSymbolRate and
        // getModCenterFrequency, which use fclktx. getInputSamplingRate must precede
        // getDemodCenterFrequency and getDemodSymbolRate, which scale by fclkrx.
        getRSencoder();
        get_creg24();
        get_creg25();
        get_creg26();
        getConvolutionalEncoder();
        getTxClk();
        getSymbolRate();
        get_creg6();
        get_creg7();
        getSignalAmplitude();
        getModCenterFrequency();
        getNoiseAmplitude();
        getExtInputSamplingClkFreq();
        // Outside simulation this queries status registers 49 to 52 on the module again.
        getInputSamplingRate();
        get_demodInputSel();
        get_creg36();
        getDemodCenterFrequency();
        getDemodSymbolRate();
        get_creg47();
        get_creg48();
        getConvolutionalDecoder();
        getRSdecoder();
        get_creg54();
        get_creg55();
        get_creg56();
        getIP1Address();
        getSubnet1Mask();
        getDefaultGateway();
        getudpDestIP();
        getUDPdestPort();
        getMacAddr();

        //and redraw the dialog
        basicSettingsDialog.repaint();
        // Always returns 1.
        return 1;
    }

    /**
     * Save data from the basic settings dialog fields to the module
     * @return 1 if successful, 0 if not
     */
    private int storeSettingInVelnoTor() {
        // The temporary registers are read right after this so that every setter compares against
        // what the module holds now. status stays -1 only if no setter runs. set_creg0 always
        // returns 1, so the result is that of the last setter called.
        int status = -1;
        //read the current content of the temporary control registers:
        getAllTemporaryControlRegs();

//===============================================================================================
// Save data from basic settings tabs 1 and 2: MODULATION and DEMODULATION
//===============================================================================================
        if ((status = set_creg0()) > 0) // modulator input selection and reference
        {
            // Setters run in a fixed order, and the first one that returns 0 stops the rest.
            // Registers sent by earlier setters stay written on the module. The order matters in
            // two places. setModSymbolRate sets fclktx before setModCenterFrequency scales by it.
            // setDemodCenterFrequency refreshes fclkrx before setDemodSymbolRate divides by it.
            if ((status = setRSencoder()) > 0) { // RS encoder
                if ((status = set_creg24()) > 0) { // RS encoder sync markers and randomization
                    if ((status = set_creg25()) > 0) { // RS encoder interleaving
                        if ((status = set_creg26()) > 0) { // RS encoder shortened frame

                            if ((status = setConvEncoder()) > 0) { // convolutional encoder
                                if ((status = setModSymbolRate()) > 0) { // modulator symbol rate
                                    if ((status = set_creg6()) > 0) { // modulation and spectrum inversion
                                        if ((status = set_creg7()) > 0) { // modulator rolloff and tx on/off
                                            if ((status = setSignalAmplitude()) > 0) { // signal amplitude
                                                if ((status = setModCenterFrequency()) > 0) { // modulator center frequency
                                                    if ((status = setNoiseAmplitude()) > 0) { // noise amplitude
                                                        // This call also writes the rx input selection,
                                                        // which shares register 35 with the clock divider.
                                                        if ((status = setExtInputSamplingClkFreq()) > 0) { // external rx sampling clock and rx input
                                                            if ((status = set_creg36()) > 0) { // AGC response time
                                                                if ((status = setDemodCenterFrequency()) > 0) { // demodulator center frequency
                                                                    if ((status = setDemodSymbolRate()) > 0) { // demodulator symbol rate
                                                                        if ((status = set_creg47()) > 0) { // demodulation and spectrum inversion
                                                                            if ((status = set_creg48()) > 0) { // demodulator rolloff
                                                                                if ((status = setConvDecoder()) > 0) { // convolutional decoder
                                                                                    if ((status = setRSdecoder()) > 0) { // RS decoder
                                                                                        if ((status = set_creg54()) > 0) { // RS decoder sync markers and randomization
                                                                                            if ((status = set_creg55()) > 0) { // deinterleaver and output selection
                                                                                                if ((status = set_creg56()) > 0) { // RS decoder shortened frame

//===============================================================================================
// Save data from basic settings tab 3: Network settings
//===============================================================================================
//LAN IP address
                                                                                                    if ((status = setIP1Address()) > 0) {
//netmask
                                                                                                        if ((status = setSubnet1Mask()) > 0) {
//default gateway      
                                                                                                            if ((status = setDefaultGateway()) > 0) {
//UDP destination address  
                                                                                                                if ((status = setUDPdestIP()) > 0) {
//UDP destination port        
                                                                                                                    status = setUDPDestPort();
                                                                                                                    // execute: the last control register is always written
                                                                                                                    //build string for transmitting over to set this register
                                                                                                                    String reg_hex = String.format("%02X", creg[creg.length - 1]);
                                                                                                                    // The last register is 78, the high byte of the UDP
                                                                                                                    // port. It is sent here whether or not it changed.
                                                                                                                    // With 79 registers its number is formatted with two
                                                                                                                    // digits, "78".
                                                                                                                    String reg_no;
                                                                                                                    if (creg.length <= 100) {
                                                                                                                        reg_no = String.format("%02d", creg.length - 1);
                                                                                                                    } else {
                                                                                                                        reg_no = String.format("%03d", creg.length - 1);
                                                                                                                    }
                                                                                                                    //sends to set register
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
        return status;
    }

    /**
     * Loads registers from default values
     */
    private void resetDefaultConfig() {
        // Fills only creg; nothing reaches the module until Apply or Ok compares creg against the
        // temporary registers. Registers 57 to 60 are not touched.
        creg[0] = 3;	// PRBS-11 test input, internal reference
        creg[1] = 1;	// Tx PLL divider
        creg[2] = 32;   // Tx PLL multiplier
        creg[3] = 0;    // " "
        creg[4] = 40;	// Tx PLL output divider
        // With id 1, imx8 32 and iox8 40 the tx clock is 128 MHz. 64 = 0x40 puts divider 4 in the
        // upper nibble, so the symbol rate is 8 MS/s.
        creg[5] = 64;   // " " and symbol rate divider
        creg[6] = 1;    // modulation
        creg[7] = 129;	// SRRC rolloff 20%, tx ON
        creg[8] = 255;
        creg[9] = 15;
        // 10000 = 39 * 256 + 16.
        creg[10] = 16;	// signal amplitude 10000
        creg[11] = 39;	// " "
        creg[12] = 0;	// noise amplitude 0
        creg[13] = 0;   // " "
        creg[14] = 0;   // center frequency 0
        creg[15] = 0;	// " "
        creg[16] = 0;	// " "
        creg[17] = 0;   // " "
        creg[18] = 0;
        creg[19] = 0;
        creg[20] = 0;
        creg[21] = 0;
        creg[22] = 139;	// convolutional encoder rate 1/2
        creg[23] = 133;	// RS encoder CCSDS (255,223,16)
        creg[24] = 5;   // RS encoder sync markers and randomization
        creg[25] = 1;	// RS encoder interleaving 1
        creg[26] = 0;	// RS encoder shortened frame
        creg[27] = 0;
        creg[28] = 0;
        creg[29] = 0;
        creg[30] = 0;
        // 129 = 0x81: output enabled, PLL divider 1. With 32 and 40 below the sampling clock is
        // 128 MS/s.
        creg[31] = 129;   // external sampling clock enabled, PLL divider
        creg[32] = 32;  // external sampling clock PLL multiplier
        creg[33] = 0;   // " "
        creg[34] = 40;	// external sampling clock PLL output divider
        // 112 = 0x70: iox8 high bits 0, input selection 7, which is internal loopback.
        creg[35] = 112;	// " " and demod input selection
        creg[36] = 10;   // AGC response time
        creg[37] = 0;	// demod center frequency
        creg[38] = 0;   // " "
        creg[39] = 0;   // " "
        creg[40] = 0;	// " "
        creg[41] = 219; // demod symbol rate
        creg[42] = 104;	// " "
        creg[43] = 0;	// " "
        creg[44] = 16;	// " "
        creg[45] = 2;   // CIC interpolation factor
        creg[46] = 0;	// " "
        creg[47] = 1;	// demodulation
        creg[48] = 1;	// demod SRRC rolloff 20%
        creg[49] = 0;
        creg[50] = 0;
        creg[51] = 0;
        creg[52] = 139;	// convolutional decoder rate 1/2
        creg[53] = 133;	// RS decoder CCSDS (255,223,16)
        creg[54] = 5;   // RS decoder sync markers and randomization
        // 33 = 0x21: deinterleaving 1, output selection 2.
        creg[55] = 33;	// RS deinterleaving 1, UDP output
        creg[56] = 0;	// RS decoder shortened frame

        //IP settings:
        creg[61] = 172; // LAN IP address
        creg[62] = 16;
        creg[63] = 1;
        creg[64] = 128;
        creg[65] = 255;	// subnet mask
        creg[66] = 255;
        creg[67] = 255;
        creg[68] = 0;
        creg[69] = 172; // default gateway
        creg[70] = 16;
        creg[71] = 1;
        creg[72] = 3;
        creg[73] = 172; // UDP destination IP
        creg[74] = 16;
        creg[75] = 1;
        creg[76] = 65;
        // Port 1540 = 6 * 256 + 4, low byte first.
        creg[77] = 4; // UDP destination port
        creg[78] = 6;
    }

    /**
     * Gets the data from all registers from the machine and saves them in the
     * creg[] array
     */
    public void getAllControlRegs(String addressString) {
        // In simulation mode creg is filled with defaults only the first time. A non-zero creg[0]
        // (the default is 3) keeps the settings made since.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // check that registers have not yet been initialized before reinitializing (and obliterating previous settings)
            if (creg[0] != 0) {
                return;
            }
            resetDefaultConfig();
            return;
        }
        //retrieve all non-temporary registers from the machine in one shot
        String reg_hex = Comms.queryMultipleRegister(addressString, 128, 0); // max no of queryable reg is 128 at a time
        //put each pair of hex characters in the returned string into the array creg:
        int i;
        // Each pair of hex characters is one register, in order from register 0. A pair that does
        // not parse keeps the previous value, and a short reply leaves the remaining registers
        // unchanged.
        for (i = 0; i < (int) (reg_hex.length() / 2); i++) {
            try {
                creg[i] = Integer.parseInt(reg_hex.substring(i * 2, (i + 1) * 2), 16);
            } catch (Exception e) {
            }
        }
        reg_hex = (creg.length > 128) ? Comms.queryMultipleRegister(addressString, creg.length - 128, 128) : ""; // max no of queryable reg is 128 at a time
        //put each pair of hex characters in the returned string into the array creg:

        for (i = 0; i < (int) (reg_hex.length() / 2); i++) {
            try {
                creg[128 + i] = Integer.parseInt(reg_hex.substring(i * 2, (i + 1) * 2), 16);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Gets the data from all temporary registers from the machine and saves them in the
     * cregt[] array
     */
    private void getAllTemporaryControlRegs() {
        // In simulation mode cregt becomes a copy of creg once. A non-zero cregt[44] marks the
        // copy as done; the default register 44 is 16.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // check that registers have not yet been initialized before reinitializing (and obliterating previous settings)
            if (cregt[44] != 0) {
                return;
            }
            fw_option = "A";
            for (int i = 0; i < cregt.length; i++) {
                cregt[i] = creg[i];
            }
            return;
        }
        int i;
        //retrieve all temporary registers from the machine:
        String reg_hex = Comms.queryMultipleTemporaryRegister(addressString, cregt.length, 0);
        //put each pair of hex characters in the returned string into the temp array cregt:
        for (i = 0; i < (int) (reg_hex.length() / 2); i++) {
            try {
                cregt[i] = Integer.parseInt(reg_hex.substring(i * 2, (i + 1) * 2), 16);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Read data from and store it in the sreg[] array
     * @param addressString
     */
    private void getAllStatusRegs(String addressString) {
        // Simulation mode sets status register 48 to 0x7F, so every optional panel is shown, and
        // registers 49 to 52 to a measured rate of 100 MS/s. The other status registers keep their
        // values.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            sreg[48] = 0x7f;   // available options
            // measured input sampling rate: 100MHz
            sreg[49] = 0x00;
            sreg[50] = 0xe1;
            sreg[51] = 0xf5;
            sreg[52] = 0x05;
            return;
        }
        // retrieve the contents of all status registers from the machine:
        String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0); // max no of queryable reg is 128
        // put each pair of hex characters in the returned string into the array sreg:
        for (int i = 0; i < (int) (reg_hex.length() / 2); i++) {
            // Same parsing rule as getAllControlRegs: a failed pair keeps the old value.
            try {
                sreg[i] = Integer.parseInt(reg_hex.substring(i * 2, (i + 1) * 2), 16);
            } catch (Exception e) {
            }
        }
    }

//===============================================================================================
// MODULATION set parameters
//===============================================================================================
    private int set_creg0() {
        // The combo index is the register value itself, so 3 selects the PRBS-11 test input. Only
        // bits 0 to 3 are kept. Bit 7 selects the external 10 MHz reference.
        int val = modInputSelectionComboBox.getSelectedIndex();
        creg[0] = val & 0x0F; // bits 0 to 3
        if (extFreqRefCheckBox.isSelected()) {
            creg[0] |= 0x80; // set bit 7
        } else {
            creg[0] &= ~0x80; // clear bit 7
        }

        String reg_hex = String.format("%02X", creg[0]);
        // cregt holds what the module reported just before this save. A register is sent only when
        // it differs from cregt, so unchanged settings cause no traffic. The same rule applies to
        // every setter below.
        if (creg[0] != cregt[0]) // update this modified register
        {
            Comms.setRegister(addressString, "00", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setRSencoder() {
        // Index 0 (undefined) leaves register 23 as read. Index 1 clears only the enable bit, so
        // the code selection in bits 0 to 3 survives a bypass. Codes 5 and 6 select (255,223) and
        // (255,239); the default 133 = 0x85 is the first of these, enabled.
        int sel = RSencoderComboBox.getSelectedIndex();
        if (sel == 1) {
            creg[23] &= ~0x80; // disable encoder
        } else if (sel == 2) {
            creg[23] = 0x85; // rs coder enabled, CCSDS (255,223,16)
        } else if (sel == 3) {
            creg[23] = 0x86; // rs coder enabled, CCSDS (255,239,8)
        }

        String reg_hex = String.format("%02X", creg[23]);
        if (creg[23] != cregt[23]) // update this modified register
        {
            Comms.setRegister(addressString, "23", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg24() {
        // Bit 0 is sync markers and bit 2 is randomization; the other bits of register 24 stay as
        // read. The default 5 sets both.
        if (RSencSyncMarkerCheckBox.isSelected()) {
            creg[24] |= 0x01; // set bit 0
        } else {
            creg[24] &= ~0x01; // clear bit 0
        }

        if (RSencRandomizerCheckBox.isSelected()) {
            creg[24] |= 0x04; // set bit 2
        } else {
            creg[24] &= ~0x04; // clear bit 2
        }

        String reg_hex = String.format("%02X", creg[24]);
        if (creg[24] != cregt[24]) // update this modified register
        {
            Comms.setRegister(addressString, "24", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg25() {
        // The register holds the interleaving depth itself, not the combo index. Index 6 maps to
        // 8, and undefined writes 0. get_creg25 reverses this.
        int sel = RSinterleavingComboBox.getSelectedIndex();
        if (sel == 1) // i=1
        {
            creg[25] = 1; // set interleaver index
        } else if (sel == 2) {
            creg[25] = 2;
        } else if (sel == 3) {
            creg[25] = 3;
        } else if (sel == 4) {
            creg[25] = 4;
        } else if (sel == 5) // i=5
        {
            creg[25] = 5;
        } else if (sel == 6) {
            creg[25] = 8;
        } else {
            creg[25] = 0;
        }

        String reg_hex = String.format("%02X", creg[25]);
        if (creg[25] != cregt[25]) // update this modified register
        {
            Comms.setRegister(addressString, "25", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg26() {

        // The field text is parsed as a decimal number and stored as the register value.
        int val;
        try {
            val = Integer.parseInt(RSencoderShortTextField.getText());
        } catch (NumberFormatException e) {
            val = -1;
        }
        if ((val < 0) || (val > 255)) {
            messageToBeDisplayedRaw = "Please select an RS encoder shortened frame value in the range 0 to 255.";
            errorDialogTitle = "RS encoder shortened frame error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw,
                    errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            RSencoderShortTextField.grabFocus();
            RSencoderShortTextField.selectAll();
            return 0;
        }
        creg[26] = val;

        //create hex string containing register value:
        String reg_hex = String.format("%02X", creg[26]);
        if (creg[26] != cregt[26]) // update this modified register
        {
            Comms.setRegister(addressString, "26", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setConvEncoder() {
        // Layout of register 22: bit 7 enable, bit 4 differential, bits 0 to 3 rate code 11 to 15
        // for rates 1/2 to 7/8. Index 0 leaves the register as read, and index 1 clears only bit
        // 7. The default 139 = 0x8B is rate 1/2, enabled.
        int sel = convEncoderComboBox.getSelectedIndex();
        if (sel == 1) {
            creg[22] &= ~0x80; // disable encoder
        } else if (sel == 2) {
            creg[22] = 0x8B; // eable encoder, rate 1/2, differential disabled
        } else if (sel == 3) // 2/3
        {
            creg[22] = 0x8C; // eable encoder, rate 2/3, differential disabled
        } else if (sel == 4) {
            creg[22] = 0x8D; // eable encoder, rate 3/4, differential disabled
        } else if (sel == 5) {
            creg[22] = 0x8E; // eable encoder, rate 5/6, differential disabled
        } else if (sel == 6) {
            creg[22] = 0x8F; // eable encoder, rate 7/8, differential disabled
        }
        // Differential is set or cleared on the value chosen above. The fresh values for indexes 2 to 6
        // start with bit 4 clear.
        if (convEncoderDiffCheckBox.isSelected()) {
            creg[22] |= 0x10;
        } else {
            creg[22] &= ~0x10;
        }

        // write encoder reg
        String reg_hex = String.format("%02X", creg[22]);
        if (creg[22] != cregt[22]) // update this modified register
        {
            Comms.setRegister(addressString, "22", reg_hex);
        }

        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setModSymbolRate() {
        // Turns the typed tx symbol rate into a clock that is a power-of-two multiple of it, then
        // picks the nearest PLL setting. It writes registers 1 to 5 and puts the achievable rate
        // back in the field. fclktx set here is what setModCenterFrequency scales by next in the
        // same save. On a declined warning or a rejected entry it returns 0 before any register is
        // touched.
        double ftx0 = 0.0f, fvco = 0.0f, best_ftx = 0; //intermediate frequencies
        int id = 0, imx8 = 0, iox8 = 0, best_id = 1, best_imx8 = 16, best_iox8 = 16;

        try {
            modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();
/////check for out of range:
            if (modSymbolRate_double > 40e6) {
                messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
                errorDialogTitle = "Tx symbol rate out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    modSymbolRateTextfield.grabFocus();
                    modSymbolRateTextfield.selectAll();
                    return 0;
                }
            }

            // The accepted range is 0 up to but not including ftxmax / 2: below 62.5 MS/s with
            // option A, below 80 MS/s otherwise. A rate above 40 MS/s that the user chose to keep
            // must still pass this check.
            if (!((modSymbolRate_double >= 0.0f) && (modSymbolRate_double < ftxmax / 2.0f))) {
                messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax / 2 / 1e6 + " MS/s";
                errorDialogTitle = "Symbol rate Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSymbolRateTextfield.grabFocus();
                modSymbolRateTextfield.selectAll();
                return 0;
            }
            // 1 calculate tx clock
            double ndiv_double = Math.floor(Math.log10(ftxmax / modSymbolRate_double) / Math.log10(2.0f));
            // ndiv is the largest power of two for which symbol rate times 2^ndiv stays at or
            // below ftxmax. Example: 1 MS/s with ftxmax 160 MHz gives log2(160) = 7.32, so ndiv is
            // 7 and the tx clock target is 128 MHz. A rate of 0 gives an infinite ratio, which the
            // upper clamp turns into 15.
            if (ndiv_double < 1.0f) {
                ndiv_double = 1.0f;
            }
            // The clamp keeps ndiv within 1 to 15 so it fits the 4-bit field in bits 4 to 7 of
            // register 5.
            if (ndiv_double > 15.0f) {
                ndiv_double = 15.0f;
            }
            fclktx = modSymbolRate_double * Math.pow(2.0f, ndiv_double);

            // 2 calculate the closest frequency that is allowed by PLL:
            loopId:
            for (id = 1; id <= 106; id++) {
                // Exhaustive search over the PLL divider id, multiplier imx8 and output divider
                // iox8, the last two in steps of 8. Each candidate output is f160 / id * imx8 /
                // iox8. For a 128 MHz target the first hit is id 1, imx8 32, iox8 40 (VCO 640
                // MHz). That hit is exact and ends the search.
                for (imx8 = 16; imx8 <= 512; imx8 += 8) {
                    for (iox8 = 16; iox8 < 1024; iox8 += 8) {
                        // check that the VCO frequency is within its allowed range:
                        fvco = f160 / id * imx8 / 8;
                        // The VCO frequency, f160 / id * imx8 / 8, must lie in 600 to 1200 MHz. It
                        // does not depend on iox8, so an out-of-range (id, imx8) pair skips every
                        // iox8 for that pair.
                        if ((fvco < 600e6) || (fvco > 1200e6)) {
                            continue;
                        }
                        ftx0 = f160 / id * imx8 / iox8;
                        // The strict comparison keeps the first of several equally close
                        // candidates. best_ftx starts at 0, so for any target above 0 the first
                        // in-range candidate always wins. For a target of 0 nothing wins, and the
                        // starting values id 1, imx8 16, iox8 16 are written.
                        if (Math.abs(fclktx - ftx0) < Math.abs(fclktx - best_ftx)) {
                            best_ftx = ftx0;
                            best_id = id;
                            best_imx8 = imx8;
                            best_iox8 = iox8;
                            // The search exits early only on an exact double match. Otherwise it
                            // scans the whole range, up to about 841 thousand combinations, which
                            // is why the save runs in a worker thread.
                            if (fclktx == best_ftx) {
                                break loopId;
                            }
                        }
                    }
                }
            }
            // From here on fclktx is the clock the PLL really produces. The symbol rate is
            // recomputed from it with the same ndiv, so the field shows the rate the modulator
            // will actually run at.
            fclktx = best_ftx;
            // 3 calculate the closeste symbol rate that can be obtained with
            // the same clock ratio:
            modSymbolRate_double = fclktx / Math.pow(2.0f, ndiv_double);

            modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
            // 4 write PLL values to registers
            creg[1] = best_id & 0xFF;
            // Register layout: 1 holds id, 2 and 3 hold the low and high byte of imx8, and 4 and 5
            // hold the low and high byte of iox8. For 1 MS/s this gives registers 1 to 5 = 1, 32,
            // 0, 40 and 0x70.
            creg[2] = best_imx8 & 0xFF;
            creg[3] = (best_imx8 >> 8) & 0xFF;
            creg[4] = best_iox8 & 0xFF;
            creg[5] = (best_iox8 >> 8) & 0xFF;
            // ndiv shares register 5 with the high bits of iox8 and sits in bits 4 to 7. getTxClk
            // reads back only bits 0 and 1 of register 5 as iox8 bits 8 and 9.
            creg[5] |= ((int) ndiv_double << 4) & 0xF0;

            // write registers
            String reg_hex = String.format("%02X", creg[1]);
            if (creg[1] != cregt[1]) // update this modified register
            {
                Comms.setRegister(addressString, "01", reg_hex);
            }
            reg_hex = String.format("%02X", creg[2]);
            if (creg[2] != cregt[2]) // update this modified register
            {
                Comms.setRegister(addressString, "02", reg_hex);
            }
            reg_hex = String.format("%02X", creg[3]);
            if (creg[3] != cregt[3]) // update this modified register
            {
                Comms.setRegister(addressString, "03", reg_hex);
            }
            reg_hex = String.format("%02X", creg[4]);
            if (creg[4] != cregt[4]) // update this modified register
            {
                Comms.setRegister(addressString, "04", reg_hex);
            }
            reg_hex = String.format("%02X", creg[5]);
            if (creg[5] != cregt[5]) // update this modified register
            {
                Comms.setRegister(addressString, "05", reg_hex);
            }
            return 1;

        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax / 2 / 1e6 + " MS/s";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSymbolRateTextfield.grabFocus();
            modSymbolRateTextfield.selectAll();
            return 0;
        }
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg6() {
        // The register value is the combo index minus one (0 BPSK, 1 QPSK, 2 OQPSK) in bits 0 to
        // 5; bit 6 is spectrum inversion. Returning 0 stops storeSettingInVelnoTor without a
        // dialog, so no later setting is saved.
        int modulation_int = modulationComboBox.getSelectedIndex();
        if ((modulation_int == 0) || (modulation_int > modulationComboBox.getItemCount())) {
            // undefined modulation: register is not written
            modulationComboBox.grabFocus();
            return 0;
        }
        int reg_int = modulation_int - 1;
        creg[6] = reg_int & 0x3F; // bits 0 to 5
        creg[6] &= ~0x40; // clear bit 6
        if (modSpectrumInversionCheckBox.isSelected()) {
            creg[6] |= 0x40; // set bit 6
        }

        //create hex string containing register value:
        String reg_hex = String.format("%02X", creg[6]);
        if (creg[6] != cregt[6]) // update this modified register
        {
            Comms.setRegister(addressString, "06", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg7() {
        // Rolloff codes in bits 0 to 2 are 1, 4 and 7 for 20, 35 and 50 percent. The undefined
        // entry gives -1 and leaves these bits at 0. Bits 3 to 6 stay as read. The default 129 =
        // 0x81 is 20 percent with tx on.
        creg[7] &= ~0x07; // clear rc selection bits
        int val = modSRRCComboBox.getSelectedIndex() - 1;
        if (val == 0) {
            creg[7] |= 1;
        } // set 20% rc
        else if (val == 1) {
            creg[7] |= 4;
        } // set 35% rc
        else if (val == 2) {
            creg[7] |= 7;
        } // set 50% rc

        creg[7] &= ~0x80; // clear bit 7
        if (txOnCheckBox.isSelected()) {
            creg[7] |= 0x80; // if bit is set, tx is ON
        }

        String reg_hex = String.format("%02X", creg[7]);
        if (creg[7] != cregt[7]) // update this modified register
        {
            Comms.setRegister(addressString, "07", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setSignalAmplitude() {
        try {
            int signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());
            if ((signalAmplitude_int < 0) || (signalAmplitude_int > 65535)) {
                messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw, errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }

            // Little-endian 16-bit split. Example: the default 10000 is 16 in register 10 and 39
            // in register 11 (39 * 256 + 16).
            creg[10] = signalAmplitude_int & 0xFF;
            creg[11] = (signalAmplitude_int >> 8) & 0xFF;

            String reg_hex = String.format("%02X", creg[10]);
            if (creg[10] != cregt[10]) { // update this modified register
                Comms.setRegister(addressString, "10", reg_hex);
            }

            reg_hex = String.format("%02X", creg[11]);
            if (creg[11] != cregt[11]) { // update this modified register
                Comms.setRegister(addressString, "11", reg_hex);
            }

            return 1;
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus();
            modSignalAmplitudeTextfield.selectAll();
            return 0;
        }
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setNoiseAmplitude() {
        try {
            int noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
            if ((noiseAmplitude_int < 0) || (noiseAmplitude_int > 65535)) {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw,
                        errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
                return 0;
            }

            // Same 16-bit split as the signal amplitude, with the low byte in register 12.
            creg[12] = noiseAmplitude_int & 0xFF;
            creg[13] = (noiseAmplitude_int >> 8) & 0xFF;

            String reg_hex = String.format("%02X", creg[12]);
            if (creg[12] != cregt[12]) // update this modified register
            {
                Comms.setRegister(addressString, "12", reg_hex);
            }

            reg_hex = String.format("%02X", creg[13]);
            if (creg[13] != cregt[13]) // update this modified register
            {
                Comms.setRegister(addressString, "13", reg_hex);
            }
            return 1;

        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw,
                    errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus();
            noiseAmplitudeTextfield.selectAll();
            return 0;
        }
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setModCenterFrequency() {
        try {
            // Scaled against fclktx, which setModSymbolRate set earlier in the same save, so the
            // offset matches the clock that is about to be programmed.
            modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();

            // This is only a warning. Values beyond plus or minus fclktx / 10 (12.8 MHz at a 128
            // MHz clock) are kept if the user answers yes.
            if ((modCenterFrequency_double < -fclktx / 10.0f) || (modCenterFrequency_double > fclktx / 10.0f)) {
                messageToBeDisplayedRaw = "The recommended output center frequency is +/- "
                        + "(dac sampling clock / 10). Would you still like to continue?";
                errorDialogTitle = "Center frequency warning";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    modCenterFrequencyTextfield.grabFocus();
                    modCenterFrequencyTextfield.selectAll();
                    return 0;
                }
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw,
                    errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modCenterFrequencyTextfield.grabFocus();
            modCenterFrequencyTextfield.selectAll();
            return 0;
        }

        //convert to 32 bit unsigned:
        long reg_long = Math.round(modCenterFrequency_double / fclktx * Math.pow(2, 32));

        //convert absolute value back to frequency in Hz:
        modCenterFrequency_double = reg_long * (fclktx / Math.pow(2, 32)); //convert absolute value back to frequency in Hz
        //put frequency value in textfield, rounded to 1 decimal place:
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));

        //extract the 4 single bytes from reg_long:
        creg[14] = (int) (reg_long & 0xFF);
        // The offset is a 32-bit phase increment, f / fclktx * 2^32, stored low byte first from
        // register 14. Example: 1 MHz at a 128 MHz tx clock gives 33554432 = 0x02000000. A
        // negative offset gives a negative long whose low 32 bits are its two's complement, so -1
        // MHz is stored as 0xFE000000.
        creg[15] = (int) ((reg_long >> 8) & 0xFF);
        creg[16] = (int) ((reg_long >> 16) & 0xFF);
        creg[17] = (int) ((reg_long >> 24) & 0xFF);

        String reg_hex = String.format("%02X", creg[14]);
        if (creg[14] != cregt[14]) { // update this modified register
            Comms.setRegister(addressString, "14", reg_hex);
        }

        reg_hex = String.format("%02X", creg[15]);
        if (creg[15] != cregt[15]) { // update this modified register
            Comms.setRegister(addressString, "15", reg_hex);
        }

        reg_hex = String.format("%02X", creg[16]);
        if (creg[16] != cregt[16]) { // update this modified register
            Comms.setRegister(addressString, "16", reg_hex);
        }

        reg_hex = String.format("%02X", creg[17]);
        if (creg[17] != cregt[17]) { // update this modified register
            Comms.setRegister(addressString, "17", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setExtInputSamplingClkFreq() {
        // Programs the sampling clock output for an external ADC or receiver with the same PLL
        // search as the tx clock, without a power-of-two divider. It then packs the output enable
        // and the rx input selection into registers 31 and 35. The field is parsed and written on
        // every save, even when the checkbox leaves it read-only.
        double ftx0 = 0.0f, fvco = 0, best_ftx = 0;
        int id = 0, imx8 = 0, iox8 = 0, best_id = 1, best_imx8 = 16, best_iox8 = 16;
        try {
            fclkrxout = df.parse(extInputSamplingClkFreqTextField.getText()).doubleValue();
            // Above 160 MS/s this is only a warning; answering yes keeps the value.
            if (fclkrxout > f160) {
                messageToBeDisplayedRaw = "Maximum input sampling rate is 160 MSamples/s. Continue?";
                errorDialogTitle = "Generated input sampling rate is out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    extInputSamplingClkFreqTextField.grabFocus();
                    extInputSamplingClkFreqTextField.selectAll();
                    return 0;
                }
            }

            // Starts from 0 so the first in-range candidate is taken. Example: 100 MS/s is reached
            // exactly with id 1, imx8 40, iox8 64 (VCO 800 MHz).
            best_ftx = 0;
            // calculate the closest frequency that is allowed by PLL:
            loopId:
            for (id = 1; id <= 106; id++) {
                for (imx8 = 16; imx8 <= 512; imx8 += 8) {
                    for (iox8 = 16; iox8 < 1024; iox8 += 8) {
                        // check that the VCO frequency is within its allowed range:
                        fvco = f160 / id * imx8 / 8;
                        if ((fvco < 600e6) || (fvco > 1200e6)) {
                            continue;
                        }

                        ftx0 = f160 / id * imx8 / iox8;
                        if (Math.abs(fclkrxout - ftx0) < Math.abs(fclkrxout - best_ftx)) {
                            best_ftx = ftx0;
                            best_id = id;
                            best_imx8 = imx8;
                            best_iox8 = iox8;
                            if (fclkrxout == best_ftx) {
                                break loopId;
                            }
                        }

                    }
                }
            }

            fclkrxout = best_ftx;
            extInputSamplingClkFreqTextField.setText(df.format(fclkrxout));

            // 4 write PLL values to registers
            creg[31] = best_id & 0x7F;
            // Register 31 keeps id in bits 0 to 6 and the output enable in bit 7. The default 129
            // = 0x81 is id 1 with the output enabled.
            if (extInputSamplingClkCheckBox.isSelected()) {
                creg[31] |= 0x80;
            } else {
                creg[31] &= ~0x80;
            }
            creg[32] = best_imx8 & 0xFF;
            creg[33] = (best_imx8 >> 8) & 0xFF;
            creg[34] = best_iox8 & 0xFF;
            // Only two high bits of iox8 fit in register 35, as bits 0 and 1. Bits 4 to 6 are
            // filled with the rx input selection below.
            creg[35] = (best_iox8 >> 8) & 0x03;
            // rx input selection
            int demodInputSelectedIndex = demodInputSelectionComboBox.getSelectedIndex();
            // Index to field value: baseband gives 0, IF undersampling gives 1, internal loopback
            // gives 7. Undefined also writes 0, which reads back as baseband. The default register
            // 35 = 112 = 0x70 means loopback.
            int dis = 0;
            if (demodInputSelectedIndex == 1) // I/Q
            {
                dis = 0;
            } else if (demodInputSelectedIndex == 2) // IF undersampling:
            {
                dis = 1;
            } else if (demodInputSelectedIndex == 3) // internal loopback:
            {
                dis = 7;
            } else {
                dis = 0;
            }

            // Example: (7 << 4) & 0x70 = 0x70. The mask keeps the selection out of bit 7 and out
            // of the iox8 bits.
            dis = (dis << 4) & 0x70;
            creg[35] |= dis;

            // write registers
            String reg_hex = String.format("%02X", creg[31]);
            if (creg[31] != cregt[31]) // update this modified register
            {
                Comms.setRegister(addressString, "31", reg_hex);
            }
            reg_hex = String.format("%02X", creg[32]);
            if (creg[32] != cregt[32]) // update this modified register
            {
                Comms.setRegister(addressString, "32", reg_hex);
            }
            reg_hex = String.format("%02X", creg[33]);
            if (creg[33] != cregt[33]) // update this modified register
            {
                Comms.setRegister(addressString, "33", reg_hex);
            }
            reg_hex = String.format("%02X", creg[34]);
            if (creg[34] != cregt[34]) // update this modified register
            {
                Comms.setRegister(addressString, "34", reg_hex);
            }
            reg_hex = String.format("%02X", creg[35]);
            if (creg[35] != cregt[35]) // update this modified register
            {
                Comms.setRegister(addressString, "35", reg_hex);
            }
            return 1;

        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select an input sampling rate between 0 and 160 MSamples/s";
            errorDialogTitle = "Generated input sampling rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            extInputSamplingClkFreqTextField.grabFocus();
            extInputSamplingClkFreqTextField.selectAll();
            return 0;
        }
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg36() {
        // read AGC response time:
        int agcResponseTime;
        try {
            agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());
        } catch (NumberFormatException e) {
            agcResponseTime = -1;
        }

        // Accepts 0 to 14 inclusive, so the 0x1F mask below never drops an accepted value.
        if ((agcResponseTime < 0) || (agcResponseTime > 14)) {
            messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
            errorDialogTitle = "AGC response time out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw,
                    errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            agcResponseTimeTextfield.grabFocus();
            agcResponseTimeTextfield.selectAll();
            return 0;
        }

        creg[36] = agcResponseTime & 0x1F;

        String reg_hex = String.format("%02X", creg[36]);
        if (creg[36] != cregt[36]) // update this modified register
        {
            Comms.setRegister(addressString, "36", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setDemodCenterFrequency() {
        double centerFrequency_double;
        int cf;

        // Queries status registers 49 to 52 again first. The conversion then uses the rate
        // measured now, not the one read when the dialog opened. setDemodSymbolRate, next in the
        // save, relies on the fclkrx set here.
        getInputSamplingRate(); // gets fclkrx needed to compute center frequency
        // The warning is shown only when fclkrx is 0 and bit 4 of option status register 48 is
        // set.
        if ((fclkrx == 0) && ((sreg[48] & 0x10) == 0x10)) {
            messageToBeDisplayedRaw = "Warning: undetected rx sampling clock."
                    + " Receiver will not be operating properly. Continue?";
            errorDialogTitle = "No Rx clock";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) {
                return 0;
            }
        }

        try {
            centerFrequency_double = df.parse(demodCenterFrequencyTextfield.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the demod center frequency";
            errorDialogTitle = "Demod center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodCenterFrequencyTextfield.grabFocus();
            demodCenterFrequencyTextfield.selectAll();
            return 0;
        }
        //convert to 32 bit unsigned:
        long reg_long = Math.round(centerFrequency_double / fclkrx * Math.pow(2, 32));
        // The cast keeps the low 32 bits, so a negative offset echoes back negative. At 100 MS/s,
        // -1 MHz gives -42949673, stored as D7, A3, 70, FD in registers 37 to 40. +1 MHz gives
        // 42949673 = 0x028F5C29 and echoes as 1000000.
        cf = (int) reg_long; //convert back to integer

        //convert absolute value back to frequency in Hz
        centerFrequency_double = cf * (fclkrx / Math.pow(2, 32));
        //put frequency value in textfield, rounded to 1 decimal place:
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));

        //extract the 4 single bytes from reg_long:
        creg[37] = (int) (reg_long & 0xFF);
        // Low byte first: register 37 holds bits 0 to 7 and register 40 holds bits 24 to 31.
        creg[38] = (int) ((reg_long >> 8) & 0xFF);
        creg[39] = (int) ((reg_long >> 16) & 0xFF);
        creg[40] = (int) ((reg_long >> 24) & 0xFF);

        String reg_hex = String.format("%02X", creg[37]);
        if (creg[37] != cregt[37]) // update this modified register
        {
            Comms.setRegister(addressString, "37", reg_hex);
        }

        reg_hex = String.format("%02X", creg[38]);
        if (creg[38] != cregt[38]) // update this modified register
        {
            Comms.setRegister(addressString, "38", reg_hex);
        }

        reg_hex = String.format("%02X", creg[39]);
        if (creg[39] != cregt[39]) // update this modified register
        {
            Comms.setRegister(addressString, "39", reg_hex);
        }

        reg_hex = String.format("%02X", creg[40]);
        if (creg[40] != cregt[40]) // update this modified register
        {
            Comms.setRegister(addressString, "40", reg_hex);
        }

        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setDemodSymbolRate() {
        // Writes the rate as a 32-bit fraction of the measured input rate fclkrx into registers 41
        // to 44. A CIC factor derived from it goes into registers 45 and 46.
        long cicInterpR;
        int reg_int;
        try {
            demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText()).doubleValue();
            // 39.5 MS/s is only a warning limit; answering yes keeps the value.
            if (demodSymbolRate_double > 39.5e6) {
                messageToBeDisplayedRaw = "Maximum symbol rate is 39.5 MSymbols/s. Continue?";
                errorDialogTitle = "Rx symbol rate out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    demodSymbolRateTextfield.grabFocus();
                    demodSymbolRateTextfield.selectAll();
                    return 0;
                }
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodSymbolRateTextfield.grabFocus();
            demodSymbolRateTextfield.selectAll();
            return 0;
        }

        //convert to 32 bit unsigned:
        reg_int = (int) Math.round((demodSymbolRate_double) * Math.pow(2, 32) / fclkrx);
        //convert absolute value back to frequency in Hz:
        demodSymbolRate_double = (reg_int & 0xFFFFFFFFL) * (fclkrx / Math.pow(2, 32));
        //put symbol rate value in textfield, rounded to 1 decimal place:
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));

        //extract the 4 single bytes from reg_int:
        creg[41] = reg_int & 0xFF;
        // Example: 1 MS/s at 100 MS/s is round(0.01 * 2^32) = 42949673 = 0x028F5C29. Registers 41
        // to 44 get 29, 5C, 8F and 02, and the field shows 1000000.
        creg[42] = (reg_int >> 8) & 0xFF;
        creg[43] = (reg_int >> 16) & 0xFF;
        creg[44] = (reg_int >> 24) & 0xFF;

        // cic interp
        cicInterpR = Math.round(fclkrx / (8.0f * demodSymbolRate_double));
        // The factor is fclkrx / (8 * rate), rounded, using the quantized rate. Example: 100 MS/s
        // and 1 MS/s give 12.5, which rounds to 13. A rate above fclkrx / 4 would round to 0, so
        // the factor is forced to at least 1.
        if (cicInterpR == 0) {
            cicInterpR = 1;
        }
        // 16-bit factor, low byte in register 45.
        creg[45] = (int) (cicInterpR & 0xFF);
        creg[46] = (int) ((cicInterpR >> 8) & 0xFF);

// **********  WRITE to registers
        // write symbol rate registers
        String reg_hex = String.format("%02X", creg[41]);
        if (creg[41] != cregt[41]) { // update this modified register
            Comms.setRegister(addressString, "41", reg_hex);
        }

        reg_hex = String.format("%02X", creg[42]);
        if (creg[42] != cregt[42]) { // update this modified register
            Comms.setRegister(addressString, "42", reg_hex);
        }

        reg_hex = String.format("%02X", creg[43]);
        if (creg[43] != cregt[43]) { // update this modified register
            Comms.setRegister(addressString, "43", reg_hex);
        }

        reg_hex = String.format("%02X", creg[44]);
        if (creg[44] != cregt[44]) { // update this modified register
            Comms.setRegister(addressString, "44", reg_hex);
        }

        reg_hex = String.format("%02X", creg[45]);
        if (creg[45] != cregt[45]) { // update this modified register
            Comms.setRegister(addressString, "45", reg_hex);
        }

        reg_hex = String.format("%02X", creg[46]);
        if (creg[46] != cregt[46]) { // update this modified register
            Comms.setRegister(addressString, "46", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg47() {
        int modulation_int = demodulationComboBox.getSelectedIndex();

        // Unlike the modulator, the user may continue with an undefined type. Index 0 then gives
        // -1, which is masked to 31 in bits 0 to 4. get_creg47 shows 31 as undefined.
        if ((modulation_int == 0) || (modulation_int > demodulationComboBox.getItemCount())) {
            messageToBeDisplayedRaw = "This demodulation type is not currently supported. Continue?";
            errorDialogTitle = "Non-supported demodulation type";
            int optionDialogResponse = JOptionPane.showConfirmDialog(
                    basicSettingsDialog, messageToBeDisplayedRaw,
                    errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) {
                demodulationComboBox.grabFocus();
                return 0;
            }
        }
        int reg_int = modulation_int - 1;

        // The assignment keeps only bits 0 to 4, so bits 5 and 7 are cleared; bit 6 is spectrum
        // inversion.
        creg[47] = reg_int & 0x1F; // bits 0 to 4
        if (demodSpectrumInversionCheckBox.isSelected()) {
            creg[47] |= 0x40; // set bit 6
        } else {
            creg[47] &= ~0x40; // clear bit 6
        }

        //create hex string containing register value:
        String reg_hex = String.format("%02X", creg[47]);

        if (creg[47] != cregt[47]) // update this modified register
        {
            Comms.setRegister(addressString, "47", reg_hex);
        }

        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg48() {
        // Same rolloff codes as register 7; the other bits of register 48 are kept.
        creg[48] &= ~0x07; // clear rc selection bits
        int val = demodSRRCComboBox.getSelectedIndex() - 1;
        if (val == 0) {
            creg[48] |= 1;
        } // set 20% rc
        else if (val == 1) {
            creg[48] |= 4;
        } // set 35% rc
        else if (val == 2) {
            creg[48] |= 7;
        } // set 50% rc

        String reg_hex = String.format("%02X", creg[48]);
        if (creg[48] != cregt[48]) // update this modified register
        {
            Comms.setRegister(addressString, "48", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setConvDecoder() {
        // Same layout as register 22: bit 7 enable, bit 4 differential, codes 11 to 15. Index 0
        // leaves the register as read.
        int sel = convDecoderComboBox.getSelectedIndex();
        if (sel == 1) {
            creg[52] &= ~0x80; // disable decoder
        } else if (sel == 2) {
            creg[52] = 0x8B; // enable decoder, rate 1/2
        } else if (sel == 3) // 2/3
        {
            creg[52] = 0x8C; // enable decoder, rate 2/3
        } else if (sel == 4) {
            creg[52] = 0x8D; // enable decoder, rate 3/4
        } else if (sel == 5) {
            creg[52] = 0x8E; // enable decoder, rate 5/6
        } else if (sel == 6) {
            creg[52] = 0x8F; // enable decoder, rate 7/8
        }
        if (convDecoderDiffCheckBox.isSelected()) {
            creg[52] |= 0x10;
        } else {
            creg[52] &= ~0x10;
        }

        // write decoder reg
        String reg_hex = String.format("%02X", creg[52]);
        if (creg[52] != cregt[52]) // update this modified register
        {
            Comms.setRegister(addressString, "52", reg_hex);
        }

        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int setRSdecoder() {
        // Same layout as register 23: bit 7 enable, codes 5 and 6. Index 0 leaves the register as
        // read, and index 1 clears only bit 7.
        int sel = RSdecoderComboBox.getSelectedIndex();
        if (sel == 1) {
            creg[53] &= ~0x80; // disable decoder
        } else if (sel == 2) {
            creg[53] = 0x85; // enable decoder, CCSDS (255,223,16)
        } else if (sel == 3) {
            creg[53] = 0x86; // enable decoder, CCSDS (255,239,8)
        }
        // write decoder reg
        String reg_hex = String.format("%02X", creg[53]);
        if (creg[53] != cregt[53]) // update this modified register
        {
            Comms.setRegister(addressString, "53", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg54() {
        // Same bits as register 24: bit 0 sync markers, bit 2 randomization.
        if (RSdecSyncMarkerCheckBox.isSelected()) {
            creg[54] |= 0x01; // set bit 0
        } else {
            creg[54] &= ~0x01; // clear bit 0
        }

        if (RSdecRandomizerCheckBox.isSelected()) {
            creg[54] |= 0x04; // set bit 2
        } else {
            creg[54] &= ~0x04; // clear bit 2
        }

        String reg_hex = String.format("%02X", creg[54]);
        if (creg[54] != cregt[54]) // update this modified register
        {
            Comms.setRegister(addressString, "54", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg55() {
        // The low nibble is the deinterleaving depth (index 6 means 8, undefined means 0). Bits 4
        // to 6 hold the output selection combo index directly. The default 33 = 0x21 is depth 1
        // with output 2, UDP.
        int sel = RSdeinterleavingComboBox.getSelectedIndex();
        if (sel == 1) // i=1
        {
            creg[55] = 1;
        } else if (sel == 2) {
            creg[55] = 2;
        } else if (sel == 3) {
            creg[55] = 3;
        } else if (sel == 4) {
            creg[55] = 4;
        } else if (sel == 5) // i=5
        {
            creg[55] = 5;
        } else if (sel == 6) {
            creg[55] = 8;
        } else {
            creg[55] = 0;
        }

        int val = demodOutputSelectionComboBox.getSelectedIndex();
        // The mask keeps the index in bits 4 to 6. The list has five entries, so every index fits.
        creg[55] |= (val << 4) & 0x70;

        // write decoder reg
        String reg_hex = String.format("%02X", creg[55]);
        if (creg[55] != cregt[55]) // update this modified register
        {
            Comms.setRegister(addressString, "55", reg_hex);
        }
        return 1;
    }

    /**
     * Save register to hardware after changing it
     * @return 1 if successful, 0 if not
     */
    private int set_creg56() {

        int val;
        try {
            val = Integer.parseInt(RSdecoderShortTextField.getText());
        } catch (NumberFormatException e) {
            val = -1;
        }
        if ((val < 0) || (val > 255)) {
            messageToBeDisplayedRaw = "Please select an RS decoder shortened frame value in the range 0 to 255.";
            errorDialogTitle = "RS decoder shortened frame error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw,
                    errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            RSdecoderShortTextField.grabFocus();
            RSdecoderShortTextField.selectAll();
            return 0;
        }
        creg[56] = val;

        //create hex string containing register value:
        String reg_hex = String.format("%02X", creg[56]);
        if (creg[56] != cregt[56]) // update this modified register
        {
            Comms.setRegister(addressString, "56", reg_hex);
        }
        return 1;
    }

//===============================================================================================
// MODULATION get parameters
//===============================================================================================
    private void get_creg0() {
        int reg_int = creg[0];
        int modInputSel_int = reg_int & 0x0F;

        // Codes outside the list show as Undefined instead of passing an invalid index to
        // setSelectedIndex.
        if ((modInputSel_int >= 0) && (modInputSel_int < modInputSelectionComboBox.getItemCount())) {
            modInputSelectionComboBox.setSelectedIndex(modInputSel_int);
        } else {
            modInputSelectionComboBox.setSelectedIndex(0);
        }

        if ((creg[0] & 0x80) == 0x80) {
            extFreqRefCheckBox.setSelected(true);
        } else {
            extFreqRefCheckBox.setSelected(false);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void getRSencoder() {
        int rate_sel = creg[23] & 0x0F;
        // Bit 1 of status register 48 marks the RS option for both encoder and decoder. Hiding the
        // panel does not stop setRSencoder, which still runs on save with whatever index the combo
        // holds.
        if ((sreg[48] & 0x02) == 0) // encoder not available in this implementation: hide this option
        {
            RSencoderPanel.setVisible(false);
            RSencoderPanel2.setVisible(false);
        } else {
            RSencoderPanel.setVisible(true);
            RSencoderPanel2.setVisible(true);
            // Bit 7 clear means bypassed, whatever the code. An enabled code other than 5 or 6
            // shows as undefined.
            if ((creg[23] & 0x80) == 0) {
                RSencoderComboBox.setSelectedIndex(1);
            } else if (rate_sel == 5) {
                RSencoderComboBox.setSelectedIndex(2);
            } else if (rate_sel == 6) {
                RSencoderComboBox.setSelectedIndex(3);
            } else {
                RSencoderComboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg24() {
        if ((creg[24] & 0x01) == 0x00) {
            RSencSyncMarkerCheckBox.setSelected(false);
        } else {
            RSencSyncMarkerCheckBox.setSelected(true);
        }
        if ((creg[24] & 0x04) == 0x00) {
            RSencRandomizerCheckBox.setSelected(false);
        } else {
            RSencRandomizerCheckBox.setSelected(true);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg25() {
        // Values 1 to 5 equal their combo index and 8 maps to index 6. Anything else, including 0,
        // shows as undefined.
        if ((creg[25] > 0) && (creg[25] < 6)) {
            RSinterleavingComboBox.setSelectedIndex(creg[25]);
        } else if ((creg[25] == 8)) {
            RSinterleavingComboBox.setSelectedIndex(6);
        } else {
            RSinterleavingComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg26() {
        RSencoderShortTextField.setText(df.format(creg[26]));
    }

    /**
     * Changes GUI to display values of register
     */
    private void getConvolutionalEncoder() {
        int rate_sel = creg[22] & 0x0F;
        // Bit 2 of status register 48 marks the convolutional encoder.
        if ((sreg[48] & 0x04) == 0) // encoder not available in this implementation: hide this option
        {
            convEncoderPanel.setVisible(false);
        } else {
            convEncoderPanel.setVisible(true);
            if ((creg[22] & 0x80) == 0) {
                convEncoderComboBox.setSelectedIndex(1);
            } else if (rate_sel == 11) {
                convEncoderComboBox.setSelectedIndex(2);
            } else if (rate_sel == 12) {
                convEncoderComboBox.setSelectedIndex(3);
            } else if (rate_sel == 13) {
                convEncoderComboBox.setSelectedIndex(4);
            } else if (rate_sel == 14) {
                convEncoderComboBox.setSelectedIndex(5);
            } else if (rate_sel == 15) {
                convEncoderComboBox.setSelectedIndex(6);
            } else {
                convEncoderComboBox.setSelectedIndex(0);
            }
        }

        // The differential box lives outside the hidden panel, so it is set from bit 4 in either
        // case.
        if ((creg[22] & 0x10) == 0x10) {
            convEncoderDiffCheckBox.setSelected(true);
        } else {
            convEncoderDiffCheckBox.setSelected(false);
        }
    }

    /**
     * Computes the tx clock frequency from the PLL registers
     */
    private void getTxClk() {
        // Inverse of step 4 of setModSymbolRate: fclktx = f160 / id * imx8 / iox8. The defaults 1,
        // 32, 0, 40, 0x40 in registers 1 to 5 give 160 MHz * 32 / 40 = 128 MHz. Only bits 0 and 1
        // of register 5 belong to iox8; its upper nibble is the symbol rate divider.
        int id = creg[1] & 0x7F;
        int imx8 = ((creg[3] << 8) & 0xFF00) | (creg[2] & 0xFF);
        int iox8 = ((creg[5] << 8) & 0x0300) | (creg[4] & 0xFF);

        try {
            if (id == 0 || iox8 == 0)
                throw new ArithmeticException();
            fclktx = f160 / id * imx8 / iox8;
        } catch (Exception e) {
            fclktx = 0;
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void getSymbolRate() {
        try {
            // Bits 4 to 7 of register 5 are the power-of-two divider. Example: the default 0x40
            // gives 2^4 = 16, so 128 MHz / 16 = 8 MS/s.
            double ndiv_double = Math.pow(2.0f, (creg[5] >> 4) & 0x0F);
            modSymbolRate_double = fclktx / ndiv_double;
        } catch (Exception e) {
            modSymbolRate_double = 0;
        }
        modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg6() {
        int reg_int = creg[6];
        // The register value plus one is the combo index; values above 2 fall back to undefined.
        int modulation_int = (reg_int
                & 0x3F) + 1;
        if ((modulation_int >= 0) && (modulation_int < modulationComboBox.getItemCount())) {
            modulationComboBox.setSelectedIndex(modulation_int);
        } else {
            modulationComboBox.setSelectedIndex(0);
        }
        if ((creg[6] & 0x40) == 0) {
            modSpectrumInversionCheckBox.setSelected(false);
        } else {
            modSpectrumInversionCheckBox.setSelected(true);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg7() {
        // Only the exact codes 1, 4 and 7 map to a rolloff; any other pattern in bits 0 to 2 shows
        // as undefined.
        int val = creg[7] & 0x07;
        if (val == 0x01) {
            modSRRCComboBox.setSelectedIndex(1); //20% rolloff
        } else if (val == 0x04) {
            modSRRCComboBox.setSelectedIndex(2); //35% rolloff
        } else if (val == 0x07) {
            modSRRCComboBox.setSelectedIndex(3); //50% rolloff
        } else {
            modSRRCComboBox.setSelectedIndex(0); // invalid rolloff
        }

        if ((creg[7] & 0x80) == 0) {
            txOnCheckBox.setSelected(false);
        } else {
            txOnCheckBox.setSelected(true);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void getSignalAmplitude() {
        // the 16bit signal amplitude vector is made up of registers 10 and 11:
        int signalAmplitude_int = creg[11] & 0xFF;
        // creg entries hold single bytes, so register 10 is ORed without a mask. Example: 39 and
        // 16 read back as 10000.
        signalAmplitude_int = ((signalAmplitude_int << 8) | creg[10]) & 0xFFFF;

        modSignalAmplitudeTextfield.setText(
                "" + signalAmplitude_int);
    }

    /**
     * Changes GUI to display values of register
     */
    private void getModCenterFrequency() {
        // the 32bit center frequency vector is made up of 4 registers:
        int centerFrequency_int = creg[17] & 0xFF;
        // Assembled in a signed int, so register 17 at 0x80 or above gives a negative offset.
        // Example: 0xFE000000 reads as -33554432, which is -1 MHz at a 128 MHz tx clock. The final
        // & 0xFFFFFFFF is all ones for an int and changes nothing. fclktx must already come from
        // getTxClk.
        centerFrequency_int = ((centerFrequency_int << 8) | creg[16]) & 0xFFFF;
        centerFrequency_int = ((centerFrequency_int << 8) | creg[15]) & 0xFFFFFF;
        centerFrequency_int = ((centerFrequency_int << 8) | creg[14]) & 0xFFFFFFFF;

        // convert to frequency in Hz:
        modCenterFrequency_double = centerFrequency_int * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
    }

    /**
     * Changes GUI to display values of register
     */
    private void getNoiseAmplitude() {
        // the 16bit noise amplitude vector is made up of registers 12 and 13:
        int noiseAmplitude_int = creg[13] & 0xFF;
        noiseAmplitude_int = ((noiseAmplitude_int << 8) | creg[12]) & 0xFFFF;
        noiseAmplitudeTextfield.setText(
                "" + noiseAmplitude_int);

    }

    /**
     * Changes GUI to display values of register
     */
    private void getExtInputSamplingClkFreq() {
        // Same PLL formula as getTxClk, over registers 31 to 35. Bit 7 of register 31 and bits 4
        // to 6 of register 35 are masked off because they hold the output enable and the input
        // selection.
        int id = creg[31] & 0x7F;
        int imx8 = ((creg[33] << 8) & 0xFF00) | (creg[32] & 0xFF);
        int iox8 = ((creg[35] << 8) & 0x0300) | (creg[34] & 0xFF);

        //create extInputSamplingClkFreq_double from the bytes
        try {
            if (id == 0 || iox8 == 0)
                throw new ArithmeticException();
            // extInputSamplingClkFreq is the frequency out of the IP core
            fclkrxout = f160 / id * imx8 / iox8;
        } catch (Exception e) {
            fclkrxout = 0;
        }
        //write frequency in the textfield:
        extInputSamplingClkFreqTextField.setText(df.format(fclkrxout));

        // Editability follows the enable bit here as well as in the checkbox listener, because
        // setSelected fires no action event.
        if ((creg[31] & 0x80) == 0) {
            extInputSamplingClkCheckBox.setSelected(false);
            extInputSamplingClkFreqTextField.setEditable(false);
        } else {
            extInputSamplingClkCheckBox.setSelected(true);
            extInputSamplingClkFreqTextField.setEditable(true);
        }
    }

    /**
     * Reads the measured input sampling rate from status registers 49 to 52
     */
    private void getInputSamplingRate() {
        // Sets fclkrx, which both demod conversions use. In simulation mode fclkrx is fixed at 100
        // MS/s and the status registers are left as they are.
        int isr;
        // the 32bit vector is made up of 4 registers:
        if (!UserPreferences.getCommSimIsSelectedByDefault()) {
            String reg_hex = Comms.queryStatusRegister(addressString, "07");
            // get registers 49-52:
            reg_hex = Comms.queryMultipleStatusRegister(addressString, 4, 49); // start from byte 49
            //put each pair of hex characters in the returned string into the array:
            for (int i = 0; i < (4); i++) {
                try {
                    sreg[49 + i] = Integer.parseInt(reg_hex.substring(i * 2, (i + 1) * 2), 16);
                } catch (Exception e) {
                }
            }
            // Status registers 49 to 52 form a little-endian 32-bit count. Example: 00, E1, F5, 05
            // gives 0x05F5E100 = 100000000. A pair that fails to parse keeps the previous value.
            isr = sreg[52] & 0xFF;
            isr = ((isr << 8) | (sreg[51] & 0xFF));
            isr = ((isr << 8) | (sreg[50] & 0xFF));
            isr = ((isr << 8) | (sreg[49] & 0xFF));
        } else {
            isr = 100000000;
        }

        fclkrx = isr;
        //write frequency in the textfield:
        measuredInputSamplingRateTextField.setText(
                "" + isr);
        measuredInputSamplingRateTextField.setEditable(false);

    }

    /**
     * Changes GUI to display values of register
     */
    private void get_demodInputSel() {
        // Reverse of the mapping in setExtInputSamplingClkFreq: field 0 shows baseband, 1 shows IF
        // and 7 shows loopback. The remaining codes show as undefined.
        int reg_int = (creg[35] >> 4) & 0x07;
        if (reg_int == 0) {
            demodInputSelectionComboBox.setSelectedIndex(1);
        } else if (reg_int == 1) {
            demodInputSelectionComboBox.setSelectedIndex(2);
        } else if (reg_int == 7) {
            demodInputSelectionComboBox.setSelectedIndex(3);
        } else {
            demodInputSelectionComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg36() {
        int agcResponse = creg[36] & 0x1F;

        //writes value to textfield
        agcResponseTimeTextfield.setText(
                "" + agcResponse);
    }

    /**
     * Changes GUI to display values of register
     */
    private void getDemodCenterFrequency() {
        int cf; //only for displaying registers as doubles

        // the 32bit center frequency vector is made up of 4 registers:
        cf = creg[40] & 0xFF;
        // Signed like the modulator offset. Example: D7 A3 70 FD reads as -42949673, which is -1
        // MHz at 100 MS/s.
        cf = (cf << 8) | (creg[39] & 0xFF);
        cf = (cf << 8) | (creg[38] & 0xFF);
        cf = (cf << 8) | (creg[37] & 0xFF);

        // convert to frequency in Hz:
        double centerFrequency_double = cf * (fclkrx / Math.pow(2, 32));

        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
    }

    /**
     * Changes GUI to display values of register
     */
    private void getDemodSymbolRate() {
        int sr; //only for the displaying of symbol rate in double precision
        // the 32bit symbol rate is made up of 4 registers:
        sr = creg[44] & 0xFF;
        // Example: 29 5C 8F 02 reads as 42949673, which is 1 MS/s at 100 MS/s. This must run after
        // getInputSamplingRate.
        sr = (sr << 8) | (creg[43] & 0xFF);
        sr = (sr << 8) | (creg[42] & 0xFF);
        sr = (sr << 8) | (creg[41] & 0xFF);

        // convert symbol rate to Symbols/s:
        demodSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclkrx / Math.pow(2, 32));

        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg47() {
        int reg_int = creg[47];
        // Bits 0 to 4 plus one is the combo index. The 31 from an undefined save gives 32 and
        // falls back to undefined.
        int modulation_int = (reg_int & 0x1F) + 1;
        if ((modulation_int >= 0) && (modulation_int
                < demodulationComboBox.getItemCount())) {
            demodulationComboBox.setSelectedIndex(modulation_int);
        } else {
            demodulationComboBox.setSelectedIndex(0);
        }
        if ((creg[47] & 0x40) == 0) {
            demodSpectrumInversionCheckBox.setSelected(false);
        } else {
            demodSpectrumInversionCheckBox.setSelected(true);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg48() {
        int val = creg[48] & 0x07;
        if (val == 0x01) {
            demodSRRCComboBox.setSelectedIndex(1); //20% rolloff
        } else if (val == 0x04) {
            demodSRRCComboBox.setSelectedIndex(2); //35% rolloff
        } else if (val == 0x07) {
            demodSRRCComboBox.setSelectedIndex(3); //50% rolloff
        } else {
            demodSRRCComboBox.setSelectedIndex(0); //undefined rolloff
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void getConvolutionalDecoder() {
        int rate_sel = creg[52] & 0x0F;
        // The decoder option is bit 6 of status register 48, not the encoder's bit 2.
        if ((sreg[48] & 0x40) == 0) // convolutional decoder not available in this implementation: hide this option
        {
            convDecoderPanel.setVisible(false);
        } else {
            convDecoderPanel.setVisible(true);
            if ((creg[52] & 0x80) == 0) {
                convDecoderComboBox.setSelectedIndex(1);
            } else if (rate_sel == 11) {
                convDecoderComboBox.setSelectedIndex(2);
            } else if (rate_sel == 12) {
                convDecoderComboBox.setSelectedIndex(3);
            } else if (rate_sel == 13) {
                convDecoderComboBox.setSelectedIndex(4);
            } else if (rate_sel == 14) {
                convDecoderComboBox.setSelectedIndex(5);
            } else if (rate_sel == 15) {
                convDecoderComboBox.setSelectedIndex(6);
            } else {
                convDecoderComboBox.setSelectedIndex(0);
            }
        }
        if ((creg[52] & 0x10) == 0x10) {
            convDecoderDiffCheckBox.setSelected(true);
        } else {
            convDecoderDiffCheckBox.setSelected(false);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void getRSdecoder() {
        int rate_sel = creg[53] & 0x0F;
        // Shares bit 1 of status register 48 with the RS encoder.
        if ((sreg[48] & 0x02) == 0) // RS decoder not available in this implementation: hide this option
        {
            RSdecoderPanel.setVisible(false);
            RSdecoderPanel2.setVisible(false);
        } else {
            RSdecoderPanel.setVisible(true);
            RSdecoderPanel2.setVisible(true);
            if ((creg[53] & 0x80) == 0) {
                RSdecoderComboBox.setSelectedIndex(1);
            } else if (rate_sel == 5) {
                RSdecoderComboBox.setSelectedIndex(2);
            } else if (rate_sel == 6) {
                RSdecoderComboBox.setSelectedIndex(3);
            } else {
                RSdecoderComboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg54() {
        if ((creg[54] & 0x01) == 0x00) {
            RSdecSyncMarkerCheckBox.setSelected(false);
        } else {
            RSdecSyncMarkerCheckBox.setSelected(true);
        }
        if ((creg[54] & 0x04) == 0x00) {
            RSdecRandomizerCheckBox.setSelected(false);
        } else {
            RSdecRandomizerCheckBox.setSelected(true);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg55() {
        int di = creg[55] & 0x0F;
        // RS deinterleaver index:
        if ((di > 0) && (di < 6)) {
            RSdeinterleavingComboBox.setSelectedIndex(di);
        } else if (di == 8) {
            RSdeinterleavingComboBox.setSelectedIndex(6);
        } else {
            RSdeinterleavingComboBox.setSelectedIndex(0);
        }

        // Output codes 1 to 4 map to the same combo index; 0 and 5 to 7 show as undefined.
        int dos = (creg[55] >> 4) & 0x07;
        if (dos == 1) {
            demodOutputSelectionComboBox.setSelectedIndex(1);
        } else if (dos == 2) {
            demodOutputSelectionComboBox.setSelectedIndex(2);
        } else if (dos == 3) {
            demodOutputSelectionComboBox.setSelectedIndex(3);
        } else if (dos == 4) {
            demodOutputSelectionComboBox.setSelectedIndex(4);
        } else {
            demodOutputSelectionComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Changes GUI to display values of register
     */
    private void get_creg56() {
        RSdecoderShortTextField.setText(df.format(creg[56]));
    }

    /**
     * Get LAN IP address from control registers and write into the field
     */
    public void getIP1Address() {
        // Four control registers in dotted order, first octet in the lowest register. The same
        // layout holds for the mask (65 to 68), the gateway (69 to 72) and the UDP destination (73
        // to 76).
        String ipAddress = String.format("%d.%d.%d.%d", creg[61], creg[62], creg[63], creg[64]);
        IP1addressField.setIPAddress(ipAddress);
    }

    /**
     * Reads IP address 1 from register array and returns it as a string
     * @return a String containing the IP address 1
     */
    public String getIPAddress1_string() {
        // Reads only the cached creg values, without querying the module.
        String ipAddress = String.format("%d.%d.%d.%d", creg[61], creg[62], creg[63], creg[64]);
        return ipAddress;
    }

    /**
     * Get subnet mask from control registers and write into the field
     */
    public void getSubnet1Mask() {
        String ipAddress = String.format("%d.%d.%d.%d", creg[65], creg[66], creg[67], creg[68]);
        subnetMask1Field.setIPAddress(ipAddress);
    }

    /**
     * Get default gateway from control registers and write into the field
     */
    public void getDefaultGateway() {
        String ipAddress = String.format("%d.%d.%d.%d", creg[69], creg[70], creg[71], creg[72]);
        defaultGatewayField.setIPAddress(ipAddress);
    }

    /**
     * get UDP destination IP address from control register and write into textfield
     */
    public void getudpDestIP() {
        String ipAddress = String.format(
                "%d.%d.%d.%d", creg[73], creg[74], creg[75], creg[76]);
        udpDestIPField.setIPAddress(ipAddress);
    }

    /**
     * Get UDP destination port and write into textfield
     */
    private void getUDPdestPort() {
        int val = creg[78] & 0xFF;
        // Register 78 is the high byte. Example: the defaults 4 and 6 give 6 * 256 + 4 = 1540.
        val = (val << 8) | (creg[77] & 0xFF);

        udpDestPortTextField.setText(
                "" + val);
    }

    /**
     * Reads MAC address from the status registers and writes it into the corresponding field
     */
    public void getMacAddr() {
        // Read from status registers 40 to 45, first octet in 40, so the value is only as current
        // as the last getAllStatusRegs.
        macAddrTextField.setText(String.format("%02X", sreg[40]) + ":" + String.format("%02X", sreg[41]) + ":" + String.format("%02X", sreg[42])
                + ":" + String.format("%02X", sreg[43]) + ":" + String.format("%02X", sreg[44]) + ":" + String.format("%02X", sreg[45]));
    }

    /**
     * Read LAN IP address from the field and write it into the control registers
     */
    private int setIP1Address() {
        try {
            // A field that is not a number throws here, so no register of this address is sent and
            // the save stops with 0 after an error dialog. Octets parsed before the failing one are
            // already in creg.
            creg[61] = Integer.parseInt(IP1addressField.getTextField1());
            creg[62] = Integer.parseInt(IP1addressField.getTextField2());
            creg[63] = Integer.parseInt(IP1addressField.getTextField3());
            creg[64] = Integer.parseInt(IP1addressField.getTextField4());

            String reg_hex = String.format("%02X", creg[61]);
            if (creg[61] != cregt[61]) { // update this modified register
                Comms.setRegister(addressString, "61", reg_hex);
            }

            reg_hex = String.format("%02X", creg[62]);
            if (creg[62] != cregt[62]) { // update this modified register
                Comms.setRegister(addressString, "62", reg_hex);
            }

            reg_hex = String.format("%02X", creg[63]);
            if (creg[63] != cregt[63]) { // update this modified register
                Comms.setRegister(addressString, "63", reg_hex);
            }

            reg_hex = String.format("%02X", creg[64]);
            if (creg[64] != cregt[64]) { // update this modified register
                Comms.setRegister(addressString, "64", reg_hex);
            }
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid LAN IP address.";
            errorDialogTitle = "LAN IP address error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;//was failure
        }
    }

    /**
     * Read subnet mask from the field and write it into the control registers
     */
    private int setSubnet1Mask() {
        try {
            creg[65] = Integer.parseInt(subnetMask1Field.getTextField1());
            creg[66] = Integer.parseInt(subnetMask1Field.getTextField2());
            creg[67] = Integer.parseInt(subnetMask1Field.getTextField3());
            creg[68] = Integer.parseInt(subnetMask1Field.getTextField4());

            String reg_hex = String.format("%02X", creg[65]);
            if (creg[65] != cregt[65]) { // update this modified register
                Comms.setRegister(addressString, "65", reg_hex);
            }

            reg_hex = String.format("%02X", creg[66]);
            if (creg[66] != cregt[66]) { // update this modified register
                Comms.setRegister(addressString, "66", reg_hex);
            }

            reg_hex = String.format("%02X", creg[67]);
            if (creg[67] != cregt[67]) { // update this modified register
                Comms.setRegister(addressString, "67", reg_hex);
            }

            reg_hex = String.format("%02X", creg[68]);
            if (creg[68] != cregt[68]) { // update this modified register
                Comms.setRegister(addressString, "68", reg_hex);
            }

            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid subnet1 mask.";
            errorDialogTitle = "Subnet1 mask error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;//failure
        }
    }

    /**
     * Read default gateway from the field and write it into the control registers
     */
    private int setDefaultGateway() {
        try {
            creg[69] = Integer.parseInt(defaultGatewayField.getTextField1());
            creg[70] = Integer.parseInt(defaultGatewayField.getTextField2());
            creg[71] = Integer.parseInt(defaultGatewayField.getTextField3());
            creg[72] = Integer.parseInt(defaultGatewayField.getTextField4());

            String reg_hex = String.format("%02X", creg[69]);
            if (creg[69] != cregt[69]) { // update this modified register
                Comms.setRegister(addressString, "69", reg_hex);
            }

            reg_hex = String.format("%02X", creg[70]);
            if (creg[70] != cregt[70]) { // update this modified register
                Comms.setRegister(addressString, "70", reg_hex);
            }

            reg_hex = String.format("%02X", creg[71]);
            if (creg[71] != cregt[71]) { // update this modified register
                Comms.setRegister(addressString, "71", reg_hex);
            }

            reg_hex = String.format("%02X", creg[72]);
            if (creg[72] != cregt[72]) { // update this modified register
                Comms.setRegister(addressString, "72", reg_hex);
            }

            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid default gateway.";
            errorDialogTitle = "Default gateway error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }

    /**
     * read UDP destination IP address from the field and write it into the control registers
     */
    private int setUDPdestIP() {
        try {
            creg[73] = Integer.parseInt(udpDestIPField.getTextField1());
            creg[74] = Integer.parseInt(udpDestIPField.getTextField2());
            creg[75] = Integer.parseInt(udpDestIPField.getTextField3());
            creg[76] = Integer.parseInt(udpDestIPField.getTextField4());

            String reg_hex = String.format("%02X", creg[73]);
            if (creg[73] != cregt[73]) { // update this modified register
                Comms.setRegister(addressString, "73", reg_hex);
            }

            reg_hex = String.format("%02X", creg[74]);
            if (creg[74] != cregt[74]) { // update this modified register
                Comms.setRegister(addressString, "74", reg_hex);
            }

            reg_hex = String.format("%02X", creg[75]);
            if (creg[75] != cregt[75]) { // update this modified register
                Comms.setRegister(addressString, "75", reg_hex);
            }

            reg_hex = String.format("%02X", creg[76]);
            if (creg[76] != cregt[76]) { // update this modified register
                Comms.setRegister(addressString, "76", reg_hex);
            }

            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid UDP destination IP.";
            errorDialogTitle = "UDP destination IP error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }

    /**
     * Read UDP destination port from textfield, convert to bytes and write to the right location in the array
     */
    private int setUDPDestPort() {
        try {
            int val = Integer.parseInt(udpDestPortTextField.getText());
            if ((val < 0) || (val > 65535)) {
                messageToBeDisplayedRaw = "Please select a UDP destination port in the range 0 to 65535.";
                errorDialogTitle = "UDP destination port error";
                JOptionPane.showMessageDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                udpDestPortTextField.grabFocus();
                udpDestPortTextField.selectAll();
                return 0;
            }

            // Low byte in register 77 and high byte in register 78, the reverse of getUDPdestPort.
            creg[77] = val & 0xFF;
            creg[78] = (val >> 8) & 0xFF;

            //create hex string containing register values:
            String reg_hex = String.format("%02X", creg[77]);
            if (creg[77] != cregt[77]) { // update this modified register
                Comms.setRegister(addressString, "77", reg_hex);
            }

            reg_hex = String.format("%02X", creg[78]);
            if (creg[78] != cregt[78]) { // update this modified register
                Comms.setRegister(addressString, "78", reg_hex);
            }
            return 1;

        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid UDP destination port number.";
            errorDialogTitle = "UDP destination port error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            udpDestPortTextField.grabFocus();
            udpDestPortTextField.selectAll();
            return 0;
        }
    }
}
