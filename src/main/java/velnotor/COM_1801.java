/*
 * Drives one SCPC modem module through two Swing dialogs: a read-only view of its 75 status
 * registers, and a tabbed editor for its 112 control registers. The control values live in creg.
 * getAllControlRegs fills creg from the module, or resetDefaultConfig fills it in simulator mode.
 * refreshBasicSettingsDialog decodes creg and sreg into the widgets, and storeSettingInVelnoTor
 * encodes the widgets back into creg through a fixed chain of setters that stops at the first one
 * returning 0. Before the chain runs, cregt receives the module's current values, and each setter
 * sends a register only when its new creg byte differs from cregt. Several steps rely on state
 * left by earlier ones: fclktx from setTxClk, eups from set_creg36, tc_ddps from set_creg89 and
 * fclkrx from getInputSamplingRate.
 */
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

/**
 * Implementation of the COM1801 SCPC modem module.
 */
@SuppressWarnings("unchecked")
class COM_1801 extends VelnoTor_Module {

    /**
     * Three-digit, zero-padded address of the selected setup tree node. Every Comms call takes it
     * as its first argument. It is recomputed each time either dialog is opened, so all later
     * register reads and writes go to the node that was selected when the dialog was last opened.
     */
    private String addressString = "";

    /**
     * Control registers of the velnotor.
     */
    private int[] creg = new int[112];

    /**
     * Backup copy of control registers. This is used with any write operation
     * to the velnotor, in order to avoid sending values unnecessarily.
     */
    private int[] cregt = new int[creg.length];

    /**
     * Status registers of the velnotor.
     */
    private int[] sreg = new int[75];

    /**
     * Panel containing all status register labels JLabel[].
     */
    private JPanel labelsPanel;

    /**
     * JLabel array displaying status register values. 
     */
    private JLabel[] statusRegisterArray;

    /**
     * Tabbed pane viewed inside the basic settings dialog box.
     */
    private JTabbedPane tabbedPane;

    private JTextField txALClevelTextfield;

    // -------------------------------------------------------------------------
    // Configuration parameters
    private double f160 = 160e6;
    private double fclkp = 125e6;
    /**
     * Upper DAC sampling rate above which setTxClk asks for confirmation. The constructor sets it
     * from the firmware option. Together with f160, the 160 MHz reference, it feeds the PLL
     * divider search that turns a requested rate into register values.
     */
    private double ftxmax = 160e6;

    /**
     * Modulation tab. Its six titled sections, modPanel1 to modPanel6, are stacked vertically in
     * the order General, RS, convolutional, turbo code, LDPC and modulator. displayOptions shows
     * or hides the four FEC sections according to the encoder bits of status register 33.
     */
    private JPanel modPanel;
    private JPanel modPanel1;
    private JPanel modPanel2;
    private JPanel modPanel3;
    private JPanel modPanel4;
    private JPanel modPanel5;
    private JPanel modPanel6;

    /**
     * Stored together with the modulator input selection in control register 0, as bit 7 next to
     * the input index in bits 3:0.
     */
    private JCheckBox extFreqRefCheckBox;

    /**
     * The selected index of each combo box is the value that the matching setter encodes into a
     * register, so the order in which items are added is part of the register encoding and must
     * not be changed casually.
     */
    private JComboBox modInputSelectionComboBox;
    private JComboBox modSRRCComboBox;

    /**
     * Text fields hold plain decimal numbers. The rate and frequency fields are rewritten after a
     * store with the value the hardware actually reaches after rounding.
     */
    private JTextField dacSamplingRateTextfield;
    private JTextField modSymbolRateTextfield;
    private JPanel dacSamplingRatePanel;
    private JPanel modSymbolRatePanel;

    private JPanel modFramePanel;
    /**
     * While this box is unticked the frame length field is read-only. get_creg14 applies the same
     * rule when it loads register 14 bit 7.
     */
    private JCheckBox modFrameCheckBox;
    private JTextField modFrameLengthTextfield;
    private JTextField modCenterFrequencyTextfield;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;

    /**
     * Both boxes are single register bits: spectrum inversion is bit 6 of register 14, and Tx on
     * is bit 7 of register 15.
     */
    private JCheckBox modSpectrumInversionCheckBox;
    private JCheckBox txOnCheckBox;

    private JComboBox modulationComboBox;

    /**
     * fclktx is the DAC sampling rate that every Tx conversion divides by. getTxClk derives it
     * from registers 1-5 on refresh, and setTxClk replaces it with the nearest reachable rate on
     * store, so it must be current before the symbol rate or centre frequency is converted in
     * either direction.
     */
    private double fclktx = 0, dacSamplingRate_double = 0, modSymbolRate_double = 0, modCenterFrequency_double = 0;

    // -------------------------------------------------------------------------
    // Inner FEC encoder
    private JPanel convEncoderPanel;
    /**
     * The convolutional code rate goes into register 26. Whether the convolutional encoder is used
     * at all is held separately in register 31 bits 5:4.
     */
    private JComboBox convEncoderComboBox;
    private JCheckBox convEncoderDiffCheckBox;

    private JCheckBox tcCRCinsertCheckBox;
    private JTextField tcEncUpayloadSizeTextfield;
    /**
     * Turbo encoder payload size in bytes. set_creg36 parses it, and set_tc_enc_framesize, which
     * runs a few steps later in the store chain, reads it to compute the encoded frame size. It
     * keeps the last successfully parsed value between stores.
     */
    private int eups = 0;
    private JComboBox tcEncRateComboBox;

    /**
     * Rate index for the LDPC encoder. Indexes 2-4 are stored as 0-2 in register 24.
     */
    private JComboBox LDPCencRateComboBox;

    // -------------------------------------------------------------------------
    // Outer FEC encoder
    private JPanel outerFECencoderPanel;

    /**
     * RS encoder rows are hidden as a unit by getRSencoder when status register 33 bit 1 is clear.
     */
    private JPanel RSencoderPanel;
    private JPanel RSencoderPanel2;
    private JCheckBox RSencSyncMarkerCheckBox;
    private JCheckBox RSencRandomizerCheckBox;
    private JComboBox RSencoderComboBox;
    private JPanel RSencoderPanel3;
    private JComboBox RSinterleavingComboBox;
    private JPanel RSencoderPanel4;
    private JTextField RSencoderShortTextField;

    // -------------------------------------------------------------------------
    // Demodulation Parameters
    private JPanel demodPanel;
    /**
     * Sections of the demodulation tab, in the order demodulator, convolutional, turbo code, LDPC,
     * RS and general output. displayOptions shows or hides the middle four from the decoder bits
     * of status register 34.
     */
    private JPanel demodPanel1;
    private JPanel demodPanel2;
    private JPanel demodPanel3;
    private JPanel demodPanel4;
    private JPanel demodPanel5;
    private JPanel demodPanel6;

    /**
     * fclkrx is the measured receive sampling rate from status registers 49-52, used to scale the
     * demodulator words. fclkrxout is the sampling clock generated for an external ADC/receiver.
     */
    private double fclkrxout = 0, fclkrx;

    /**
     * Requested frequency of the clock sent to an external ADC or receiver.
     * setExtInputSamplingClkFreq rewrites it with the nearest rate the PLL search finds.
     */
    private JTextField extInputSamplingClkFreqTextField;
    private JCheckBox extInputSamplingClkCheckBox;
    /**
     * Read-only display of the measured rate fclkrx, shown as an integer number of samples per
     * second.
     */
    private JTextField measuredInputSamplingRateTextField;

    private JComboBox demodInputSelectionComboBox;
    private JTextField agcResponseTimeTextfield;
    private JTextField demodCenterFrequencyTextfield;
    private JTextField demodSymbolRateTextfield;
    private JPanel demodFramePanel;
    private JCheckBox demodFrameCheckBox;
    private JTextField demodFrameLengthTextfield;
    private JComboBox demodulationComboBox;
    private JComboBox demodSRRCComboBox;

    private JCheckBox demodSpectrumInversionCheckBox;

    /**
     * Last demodulator symbol rate read from or written to registers 71-74, in symbols per second.
     * setDemodSymbolRate also derives the CIC factor in registers 75-76 from it.
     */
    private double demodSymbolRate_double = 0;

    // -------------------------------------------------------------------------
    // Inner FEC decoder
    private JPanel convDecoderPanel;
    private JComboBox convDecoderComboBox;
    private JCheckBox convDecoderDiffCheckBox;

    private JTextField tcDecDpayloadSizeTextfield;
    /**
     * Turbo decoder payload size in bytes. set_creg89 resets it to 0 before each parse, and
     * set_coded_frame_size reads it later in the same store chain.
     */
    private int tc_ddps = 0;
    private JComboBox tcDecRateComboBox;
    private JCheckBox tcDecCRCcheckCheckBox;
    private JTextField tcIterationsTextfield;

    private JComboBox LDPCdecRateComboBox;

    // -------------------------------------------------------------------------
    // Outer FEC decoder
    private JPanel RSdecoderPanel;
    /**
     * RS decoder rows, hidden as a unit by getRSdecoder when status register 34 bit 1 is clear.
     */
    private JPanel RSdecoderPanel2;
    private JCheckBox RSdecSyncMarkerCheckBox;
    private JCheckBox RSdecRandomizerCheckBox;
    private JComboBox RSdecoderComboBox;
    private JPanel RSdecoderPanel3;
    private JComboBox RSdeinterleavingComboBox;
    private JPanel RSdecoderPanel4;
    private JTextField RSdecoderShortTextField;

    /**
     * The selected index is written unchanged into register 85 bits 6:4. Index 3 also drives
     * register 87 bits 1:0.
     */
    private JComboBox demodOutputSelectionComboBox;

    // -------------------------------------------------------------------------
    // Network Parameters
    private JPanel networkPanel;

    private JPanel IP1AddressPanel;
    /**
     * Four-octet address editors. Each set method parses the four fields with Integer.parseInt,
     * and each get method fills them from a dotted-decimal string built from creg.
     */
    private IPAddressTextFieldCollection IP1addressField;

    private JPanel subnetMask1Panel;
    private IPAddressTextFieldCollection subnetMask1Field;

    private JPanel defaultGatewayPanel;
    private IPAddressTextFieldCollection defaultGatewayField;

    private JPanel udpDestIPPanel;
    private IPAddressTextFieldCollection udpDestIPField;

    /**
     * UDP destination port, stored little-endian in registers 110 and 111.
     */
    private JTextField udpDestPortTextField;

    private JPanel macAddrPanel;
    /**
     * Read-only. getMacAddr fills it from status registers 40-45.
     */
    private JTextField macAddrTextField;

    /**
     * Shared scratch text and title for the next JOptionPane. Each validation step overwrites both
     * just before it shows a message.
     */
    private String messageToBeDisplayedRaw;
    private String errorDialogTitle;

    // An instance for decimal formatting
    private DecimalFormat df = new DecimalFormat("0.#");

    /**
     * Constructs a COM1801 instance.
     *
     * @param revision_in firmware revision
     * @param option_in firmware option
     * @param responseCameFromPort_in port from which the auto-discovery response came from
     */
    public COM_1801(String revision_in, String option_in, int responseCameFromPort_in) {

        // Module General Info:
        blockID = "COM1801";
        // Descriptive name used as the title of the monitoring dialog and as part of the basic
        // settings dialog title.
        velnoTorDescriptiveName = "SCPC modem";
        // The register counts come from the array sizes, so these fields follow creg and sreg if
        // the arrays are resized.
        numberOfRegisters = creg.length;
        numberOfStatusRegisters = sreg.length;

        canUpdateFirmware = true;

        // Four scope traces of 512 entries each, starting 0x200 apart, so together they cover the
        // consecutive range 0x0000-0x07FF without overlap.
        comScopeTraceAddress = new int[]{0x0000, 0x0200, 0x0400, 0x0600};
        comScopeTraceLength = new int[]{512, 512, 512, 512};

        // Platform constant identifying the module family this class belongs to.
        velnoTorPlatform = ImportantConstants.COM1800;

        // Module Interfaces:
        hasComPort = true;
        // Interface flags for the module: COM port, LAN, USB and the basic settings dialog this
        // class builds.
        hasLAN = true;
        hasUSB = true;
        hasBasicSettings = true;

        //Module running firmware revision:
        revision = revision_in;
        fw_option = option_in;

        // TCP ports for Tx and Rx data. They match the "LAN TCP port 1024" input option and the
        // "TCP server port 1025" output option offered in the settings dialog.
        txDataTCPport = 1024;
        rxDataTCPport = 1025;

        // String.matches performs a full regular-expression match, so only an option string of
        // exactly "A" lowers the limit to 125 MHz. Any other option, including "a" or "AB", keeps
        // 160 MHz.
        if (fw_option.matches("A")) {
            ftxmax = 125e6;
        } else {
            ftxmax = 160e6;
        }
        // Port on which the auto-discovery response arrived, kept for the base class fields.
        responseCameFromPort = responseCameFromPort_in;
    }

    /**
     * Creates an instance of a modem status registers' monitoring dialog box.
     */
    public void createAndShowMonitoringDialog() {

        // Setting the address string...this is sent over the network
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // The dialog is built only on the first call and then kept. Later calls skip construction
        // and only refresh the label values before showing it.
        if (monitoringDialog == null) {

            // Creating instance of monitoring dialog window...
            monitoringDialog = new JDialog(MainFrame.mainJFrame, velnoTorDescriptiveName, false);
            // Closing the window only hides the dialog, so the labels and their layout survive for
            // the next call.
            monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

            // Setting panel layout and adding it to the dialog container
            monitoringDialog.getContentPane().setLayout(new BorderLayout());
            JPanel mainPanel = new JPanel();
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            mainPanel.setLayout(new BorderLayout());
            monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

            // ------------------------------------------------------------
            // Status registers
            labelsPanel = new JPanel();
            // Titled panel holding one label per status register, laid out in a grid bag.
            labelsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Status Registers"));
            mainPanel.add(labelsPanel, BorderLayout.CENTER);
            GridBagLayout gridbag = new GridBagLayout();
            labelsPanel.setLayout(gridbag);
            // A single constraints object is reused for every label, and only gridx and gridy
            // change per label. GridBagLayout copies the constraints when each component is added,
            // so later changes do not affect labels already placed.
            GridBagConstraints c = new GridBagConstraints();
            c.gridx = 0;				// start location x
            c.gridy = 0;				// start location y
            c.gridwidth = 1;			// number of grids occupied in x
            c.gridheight = 1;			// number of grids occupied in y
            c.insets = new Insets(1, 5, 1, 1); // padding (top, left, bottom, right)
            c.anchor = GridBagConstraints.CENTER;
            c.fill = GridBagConstraints.HORIZONTAL;

            JPanel titlePanel = new JPanel();
            titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));

            JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            refreshButton.setFocusPainted(false);
            refreshButton.setMargin(new Insets(0, 0, 0, 0));
            refreshButton.setToolTipText("Refresh the status registers values");
            titlePanel.add(refreshButton);
            // Refresh button handler for the monitoring dialog.
            refreshButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // MainFrame.aButtonIsAlreadyPressed is a shared busy flag. Here the refresh
                    // runs synchronously on the event thread, so the flag is set only while the
                    // status registers are queried and the labels updated.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        refreshMonitoringDialog();
                        MainFrame.aButtonIsAlreadyPressed = false;
                    }
                }
            });

            titlePanel.add(new JLabel("All register values in HEX"));
            mainPanel.add(titlePanel, BorderLayout.NORTH);

            // ------------------------------------------------------------
            // Close Button
            JPanel closeButtonPanel = new JPanel();
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);

            JButton closeButton = new JButton("Close");
            closeButton.setPreferredSize(new Dimension(100, 30));
            closeButtonPanel.add(closeButton);

            closeButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {

                    // Hides rather than disposes, so the next createAndShowMonitoringDialog call
                    // reuses the existing labels.
                    monitoringDialog.hide();
                }
            });

            // ------------------------------------------------------------
            // Initializing all Status Registers displays
            int noOfColoumnsWide = 2;	// set this manually
            String regNo = "";
            // One label per status register, indexed like sreg.
            statusRegisterArray = new JLabel[sreg.length];

            for (int i = 0; i < sreg.length; i++) {
                if (firstStatusRegisterNo + i < 10) {
                    regNo = " " + (firstStatusRegisterNo + i) + "  ";
                } else {
                    regNo = " " + (firstStatusRegisterNo + i);
                }

                JLabel regLabel = new JLabel();
                regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                statusRegisterArray[i] = regLabel;

                // Displaying Banks
                int temp = (int) Math.round(Math.ceil((double) sreg.length / 2));
                // temp is the row count of the first column: ceil(75 / 2) = 38. Labels 0-37
                // therefore fill column 0, rows 0-37, and labels 38-74 fill column 1, rows 0-36.
                c.gridx = i / temp;
                c.gridy = i % temp;
                labelsPanel.add(regLabel, c);
            }

            for (int i = 0; i < sreg.length; i++) {
                // The first text uses the current sreg contents, which are zero unless an earlier
                // query filled them. The refresh at the end of this method overwrites them
                // straight away.
                statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i])); // 0 padded 2 digits, HEX

            }

            // pack must run before centring so that the dialog's final width and height are known.
            monitoringDialog.pack();

            // Setting if user is allowed to resize the application
            monitoringDialog.setResizable(false);

            // Centering the dialog box...
            int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2);
            // Centres the dialog on ImportantConstants.SCREEN_SIZE. The basic settings dialog
            // centres the same way but uses the toolkit's screen size.
            int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2);
            monitoringDialog.setLocation(x, y);
        }

        // refreshMonitoringDialog returns 1 in every case, so the dialog becomes visible on every
        // call once the query has run.
        if (refreshMonitoringDialog() > 0) {
            monitoringDialog.setVisible(true);
        }
    }

    /*
	* Updates the status registers numerical values.
	*/
    private int refreshMonitoringDialog() {
        // Queries all 75 status registers, or sets the simulator values, before relabelling. Each
        // label shows its index in decimal and its value as two hex digits, and the tooltip adds
        // decimal and binary forms; for example 0x3F gives dec:63 bin:111111.
        getAllStatusRegs(addressString);

        for (int i = 0; i < sreg.length; i++) {
            statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i])); // 0 padded 2 digits, HEX
            statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(sreg[i], 10) + "    bin:" + Integer.toString(sreg[i], 2));
        }

        // Always 1. The caller treats a positive result as success.
        return 1;
    }

    /**
     * Creates a basic modem configuration dialog box.
     */
    public void basicSettingsDialog() {
        // Setting the address string
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // Creating the instance of the Basic Settings of the modem
        if (basicSettingsDialog == null) {
            // Built only while the field is null. closeAndDisposeBasicSettingsDialog sets it back
            // to null, so after the Advanced button the next call rebuilds every widget from
            // scratch.
            basicSettingsDialog = new JDialog(MainFrame.mainJFrame, blockID + " " + velnoTorDescriptiveName + " Basic Settings", false);
            basicSettingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

            JPanel mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

            // ------------------------------------------------------------
            tabbedPane = new JTabbedPane();
            modPanel = new JPanel();
            demodPanel = new JPanel();
            networkPanel = new JPanel();
            // Three tabs: modulation with FEC encoding, demodulation with FEC decoding, and the IP
            // network settings.
            tabbedPane.addTab("Modulation & FEC encoding", null, modPanel, "Modulator configuration");
            tabbedPane.addTab("Demodulation & FEC decoding", null, demodPanel, "Demodulator configuration");
            tabbedPane.addTab("IP network", null, networkPanel, "IP network configuration");
            mainPanel.add(tabbedPane);

            // ------------------------------------------------------------
            // Modulation Parameters
            BoxLayout modBoxlayout = new BoxLayout(modPanel, BoxLayout.Y_AXIS);
            // The sections are stacked vertically, so hiding one with setVisible(false) lets the
            // ones below move up.
            modPanel.setLayout(modBoxlayout);
            modPanel1 = new JPanel();
            modPanel2 = new JPanel();
            modPanel3 = new JPanel();
            modPanel4 = new JPanel();
            modPanel5 = new JPanel();
            modPanel6 = new JPanel();

            modPanel1.setBorder(BorderFactory.createTitledBorder("General"));
            modPanel2.setBorder(BorderFactory.createTitledBorder("Outer FEC encoder: RS"));
            modPanel3.setBorder(BorderFactory.createTitledBorder("Inner FEC encoder: Convolutional"));
            modPanel4.setBorder(BorderFactory.createTitledBorder("Inner FEC encoder: Turbo Code"));
            modPanel5.setBorder(BorderFactory.createTitledBorder("Inner FEC encoder: LDPC"));
            modPanel6.setBorder(BorderFactory.createTitledBorder("Modulator"));

            // Zero rows with two columns gives each section a two-column grid that grows row by
            // row. Sub-panels fill left then right in the order they are added.
            modPanel1.setLayout(new GridLayout(0, 2));
            modPanel2.setLayout(new GridLayout(0, 2));
            modPanel3.setLayout(new GridLayout(0, 2));
            modPanel4.setLayout(new GridLayout(0, 2));
            modPanel5.setLayout(new GridLayout(0, 2));
            modPanel6.setLayout(new GridLayout(0, 2));

            modPanel.add(modPanel1);
            modPanel.add(modPanel2);
            modPanel.add(modPanel3);
            modPanel.add(modPanel4);
            modPanel.add(modPanel5);
            modPanel.add(modPanel6);

            // ------------------------------------------------------------
            JPanel modInputSelectionPanel = new JPanel();
            modInputSelectionPanel.add(new JLabel("Input Selection:"));
            modInputSelectionComboBox = new JComboBox();
            modInputSelectionPanel.add(modInputSelectionComboBox);
            modPanel1.add(modInputSelectionPanel);

            // set_creg0 writes the selected index straight into register 0 bits 3:0, and get_creg0
            // reads it back, so the entry order is the register encoding. Index 2, the IP router,
            // also sets register 31 bits 1:0 in set_creg31.
            String[] inputSelectionOptions = {
                "Undefined",
                "LAN TCP port 1024",
                "IP router",
                "Test mode:internal PRBS-11 test sequence",
                "Test mode:zero input",
                "Serial data bit + bit clock, left connector",
                "Clock synchronous serial input, left connector",
                "Test mode, unmodulated carrier"
            };
            for (int i = 0; i < inputSelectionOptions.length; i++) {
                modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }

            // ------------------------------------------------------------
            JPanel extFreqRefCheckBoxPanel = new JPanel();
            // External reference flag, register 0 bit 7.
            extFreqRefCheckBox = new JCheckBox("External 10MHz frequency reference");
            extFreqRefCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            extFreqRefCheckBoxPanel.add(extFreqRefCheckBox);
            modPanel1.add(extFreqRefCheckBoxPanel);

            // ------------------------------------------------------------
            RSencoderPanel = new JPanel();
            RSencoderPanel.add(new JLabel("Reed-Solomon encoder:"));
            RSencoderComboBox = new JComboBox();
            // setRSencoder sends indexes 2-8 as 0x80 plus (index - 2) in register 27. Indexes 0
            // and 1 leave bit 7 clear, which reads back as Bypassed. The decoder combo reuses this
            // list for register 83.
            String[] RSencoderOptions = {
                "Undefined",
                "Bypassed",
                "Intelsat (225,205,10)",
                "Intelsat (219,201,9)",
                "Intelsat (194,178,8)",
                "Intelsat (208,192,8)",
                "Intelsat (126,112,7)",
                "CCSDS (255,223,16)",
                "CCSDS (255,239,8)"
            };
            for (int i = 0; i < RSencoderOptions.length; i++) {
                RSencoderComboBox.addItem(RSencoderOptions[i]);
            }
            RSencoderPanel.add(RSencoderComboBox);
            modPanel2.add(RSencoderPanel);

            // ---

            RSencoderPanel2 = new JPanel();
            // Sync marker insertion and randomisation are register 28 bits 0 and 2. set_creg28
            // leaves the other bits of that register untouched.
            RSencSyncMarkerCheckBox = new JCheckBox("Block code sync marker insertion");
            RSencSyncMarkerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            RSencoderPanel2.add(RSencSyncMarkerCheckBox);
            RSencRandomizerCheckBox = new JCheckBox("Randomization");
            RSencRandomizerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            RSencoderPanel2.add(RSencRandomizerCheckBox);
            modPanel2.add(RSencoderPanel2);

            // ---

            RSencoderPanel3 = new JPanel();
            RSencoderPanel3.add(new JLabel("RS encoder interleaving:"));
            RSinterleavingComboBox = new JComboBox();
            // Indexes 1-5 map to depths 1-5 and index 6 to depth 8 in register 29. Undefined is
            // written as 0, which reads back as Undefined.
            String[] RSinterleavingOptions = {

                "Undefined",
                "1 (no interleaving)", "2", "3", "4", "5", "8"};
            for (int i = 0; i < RSinterleavingOptions.length; i++) {
                RSinterleavingComboBox.addItem(RSinterleavingOptions[i]);
            }
            RSencoderPanel3.add(RSinterleavingComboBox);
            modPanel2.add(RSencoderPanel3);

            // ---
            RSencoderPanel4 = new JPanel();
            RSencoderPanel4.add(new JLabel("RS encoder shortened frame:"));
            // Parsed as a decimal integer into register 30 by set_creg30. Text that is not a
            // number stops the store and selects the field, without showing a message.
            RSencoderShortTextField = new JTextField(5);
            RSencoderShortTextField.setHorizontalAlignment(JTextField.RIGHT);
            RSencoderPanel4.add(RSencoderShortTextField);
            modPanel2.add(RSencoderPanel4);

            // ------------------------------------------------------------
            convEncoderPanel = new JPanel();
            convEncoderPanel.add(new JLabel("Convolutional FEC encoder:"));
            convEncoderComboBox = new JComboBox();
            convEncoderPanel.add(convEncoderComboBox);
            modPanel3.add(convEncoderPanel);

            // setConvEncoder maps the Intelsat indexes 2-6 to codes 1-5 and the CCSDS indexes 7-11
            // to codes 0x0B-0x0F in register 26 bits 3:0. Whether the encoder is used at all is
            // register 31 bits 5:4 = 0x10. The decoder combo reuses this list with bit 7 added.
            String[] convEncoderOptions = {
                "Undefined",
                "Bypassed",
                "Intelsat K=7 R=1/2",
                "Intelsat K=7 R=2/3",
                "Intelsat K=7 R=3/4",
                "Intelsat K=7 R=5/6",
                "Intelsat K=7 R=7/8",
                "CCSDS K=7 R=1/2",
                "CCSDS K=7 R=2/3",
                "CCSDS K=7 R=3/4",
                "CCSDS K=7 R=5/6",
                "CCSDS K=7 R=7/8"
            };
            for (int i = 0; i < convEncoderOptions.length; i++) {
                convEncoderComboBox.addItem(convEncoderOptions[i]);
            }
            // Differential encoding is register 26 bit 4, applied for every rate index, including
            // Bypassed.
            convEncoderDiffCheckBox = new JCheckBox("Differential encoding");
            convEncoderDiffCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel3.add(convEncoderDiffCheckBox);

            // ---
            JPanel encUpayloadSizePanel = new JPanel();
            encUpayloadSizePanel.add(new JLabel("Encoder Uncoded payload size:"));

            // Parsed by set_creg36, which rejects values below 14, above 254, or that are
            // multiples of 15, and then stores the accepted size as register 36.
            tcEncUpayloadSizeTextfield = new JTextField(4);
            tcEncUpayloadSizeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            tcEncUpayloadSizeTextfield.setToolTipText("TC Encoder input payload size in Bytes" + "Cannot be a multiple of 15. 254 max");
            encUpayloadSizePanel.add(tcEncUpayloadSizeTextfield);
            encUpayloadSizePanel.add(new JLabel("14-254 Bytes"));
            modPanel4.add(encUpayloadSizePanel);

            // ---
            JPanel tcEncRatePanel = new JPanel();
            tcEncRatePanel.add(new JLabel("Encoding rate:"));
            tcEncRateComboBox = new JComboBox();
            tcEncRatePanel.add(tcEncRateComboBox);
            modPanel4.add(tcEncRatePanel);
            // set_creg37 stores index - 2 in register 37 bits 2:0, so 1/3 becomes 0 and 6/7
            // becomes 6, while Bypassed becomes (1 - 2) & 7 = 7. Whether the turbo encoder is in
            // use is decided by register 31 bits 5:4 = 0x20.
            String[] tcEncRateOptions = {
                "Undefined",
                "Bypassed",
                "1/3",
                "1/2",
                "2/3",
                "3/4",
                "4/5",
                "5/6",
                "6/7"
            };
            for (int i = 0; i < tcEncRateOptions.length; i++) {
                tcEncRateComboBox.addItem(tcEncRateOptions[i]);
            }

            // ---
            JPanel crcInsertCheckBoxPanel = new JPanel();
            // Register 37 bit 7. When ticked, it also adds 16 bits to the encoded frame size
            // computed by set_tc_enc_framesize.
            tcCRCinsertCheckBox = new JCheckBox("Insert CRC");
            crcInsertCheckBoxPanel.add(tcCRCinsertCheckBox);
            modPanel4.add(crcInsertCheckBoxPanel);

            // ------------------------------------------------------------
            JPanel LDPCencRatePanel = new JPanel();
            LDPCencRatePanel.add(new JLabel("Encoding rate:"));
            LDPCencRateComboBox = new JComboBox();
            LDPCencRatePanel.add(LDPCencRateComboBox);
            modPanel5.add(LDPCencRatePanel);
            // Indexes 2-4 are stored as 0-2 in register 24 bits 1:0, and the decoder copy uses
            // register 88. The LDPC encoder is in use when register 31 bits 5:4 read 0x30.
            String[] LDPCrateOptions = {
                "Undefined",
                "Bypassed",
                "1/2",
                "2/3",
                "4/5"
            };
            for (int i = 0; i < LDPCrateOptions.length; i++) {
                LDPCencRateComboBox.addItem(LDPCrateOptions[i]);
            }

            // ------------------------------------------------------------
            dacSamplingRatePanel = new JPanel();
            dacSamplingRatePanel.add(new JLabel("DAC sampling rate:"));
            // Requested DAC sampling rate in Hz. setTxClk replaces this text with the rate the PLL
            // search actually reaches.
            dacSamplingRateTextfield = new JTextField(10);
            dacSamplingRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            dacSamplingRatePanel.add(dacSamplingRateTextfield);
            dacSamplingRatePanel.add(new JLabel("Hz"));
            modPanel6.add(dacSamplingRatePanel);

            // ------------------------------------------------------------
            modSymbolRatePanel = new JPanel();
            modSymbolRatePanel.add(new JLabel("Symbol rate:"));
            // Requested Tx symbol rate. setModSymbolRate rewrites it with the value the 32-bit
            // register word really encodes.
            modSymbolRateTextfield = new JTextField(10);
            modSymbolRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modSymbolRatePanel.add(modSymbolRateTextfield);
            modSymbolRatePanel.add(new JLabel("Symbols/s"));
            modPanel6.add(modSymbolRatePanel);

            // ------------------------------------------------------------
            modFramePanel = new JPanel();
            modFrameCheckBox = new JCheckBox("modulation frame");
            modFramePanel.add(modFrameCheckBox);

            // Tx frame length in symbols, excluding the sync marker, stored in registers 22-23.
            // setModFrameLength sends it even while the field is read-only.
            modFrameLengthTextfield = new JTextField(10);
            modFrameLengthTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modFrameLengthTextfield.setToolTipText("tx frame length, in symbols, EXCLUDING sync marker length");
            modFramePanel.add(modFrameLengthTextfield);
            modFramePanel.add(new JLabel("Symbols, excl. sync marker"));
            modPanel6.add(modFramePanel);
            // Keeps the length field's editability in step with the check box. Register 14 bit 7
            // records the same choice.
            modFrameCheckBox.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (modFrameCheckBox.isSelected()) {
                        modFrameLengthTextfield.setEditable(true);
                    } else {
                        modFrameLengthTextfield.setEditable(false);
                    }
                }
            });

            // ------------------------------------------------------------
            JPanel modulationPanel = new JPanel();
            modulationPanel.add(new JLabel("Modulation type:"));
            modulationComboBox = new JComboBox();
            modulationPanel.add(modulationComboBox);
            modPanel6.add(modulationPanel);
            // set_creg14 and set_creg77 encode these as BPSK 0x00, QPSK 0x01, 8PSK 0x08, 16QAM
            // 0x10, 16APSK 0x18 and 32APSK 0x20 in bits 5:0. The getters map any other bit pattern
            // back to Undefined.
            String[] modulationOptions = {
                "Undefined",
                "BPSK",
                "QPSK",
                "8PSK",
                "16QAM",
                "16APSK",
                "32APSK"
            };
            for (int i = 0; i < modulationOptions.length; i++) {
                modulationComboBox.addItem(modulationOptions[i]);
            }

            // ---
            JPanel modSRRCPanel = new JPanel();
            modSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
            modSRRCComboBox = new JComboBox();
            modSRRCPanel.add(modSRRCComboBox);
            modPanel6.add(modSRRCPanel);
            // Indexes 1-3 become codes 0, 1 and 2 in register bits 4:2, that is 0x00, 0x04 and
            // 0x08. The same mapping is used for register 15 and register 78.
            String[] modSRRCOptions = {
                "Undefined",
                "35%",
                "25%",
                "20%"
            };
            for (int i = 0; i < modSRRCOptions.length; i++) {
                modSRRCComboBox.addItem(modSRRCOptions[i]);
            }

            // ------------------------------------------------------------
            JPanel modCenterFrequencyPanel = new JPanel();
            modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
            modPanel6.add(modCenterFrequencyPanel);
            // Signed Tx centre frequency offset in Hz. setModCenterFrequency only asks for
            // confirmation outside ±fclktx/10.
            modCenterFrequencyTextfield = new JTextField(9);
            modCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
            modCenterFrequencyPanel.add(new JLabel("Hz"));

            // ------------------------------------------------------------
            JPanel modCheckBoxPanel = new JPanel();
            modSpectrumInversionCheckBox = new JCheckBox("Tx spectrum inversion");
            modSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modCheckBoxPanel.add(modSpectrumInversionCheckBox);
            // Register 15 bit 7. set_creg15 clears the bit first and sets it again only when this
            // box is ticked.
            txOnCheckBox = new JCheckBox("Tx ON");
            txOnCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modCheckBoxPanel.add(txOnCheckBox);
            modPanel6.add(modCheckBoxPanel);

            // Empty cell that fills the second column, so the amplitude fields start on a new grid
            // row.
            JPanel dummy1 = new JPanel();
            modPanel6.add(dummy1);

            // ------------------------------------------------------------
            JPanel signalAmplitudePanel = new JPanel();
            signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
            modPanel6.add(signalAmplitudePanel);
            // 16-bit signal amplitude, split little-endian over registers 18 and 19.
            modSignalAmplitudeTextfield = new JTextField(9);
            modSignalAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            signalAmplitudePanel.add(modSignalAmplitudeTextfield);
            signalAmplitudePanel.add(new JLabel("range 0-65536"));

            // ------------------------------------------------------------
            JPanel noiseAmplitudePanel = new JPanel();
            noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
            modPanel6.add(noiseAmplitudePanel);
            // 16-bit noise amplitude, split little-endian over registers 20 and 21.
            noiseAmplitudeTextfield = new JTextField(9);
            noiseAmplitudeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            noiseAmplitudePanel.add(noiseAmplitudeTextfield);
            noiseAmplitudePanel.add(new JLabel("range 0-65536"));

            // ------------------------------------------------------------
            // Demodulation Parameters
            BoxLayout demodBoxlayout = new BoxLayout(demodPanel, BoxLayout.Y_AXIS);
            // Same two-column section layout as the modulation tab.
            demodPanel.setLayout(demodBoxlayout);
            demodPanel1 = new JPanel();
            demodPanel2 = new JPanel();
            demodPanel3 = new JPanel();
            demodPanel4 = new JPanel();
            demodPanel5 = new JPanel();
            demodPanel6 = new JPanel();

            demodPanel1.setBorder(BorderFactory.createTitledBorder("Demodulator"));
            demodPanel2.setBorder(BorderFactory.createTitledBorder("Inner FEC decoder: Convolutional"));
            demodPanel3.setBorder(BorderFactory.createTitledBorder("Inner FEC decoder: Turbo Code"));
            demodPanel4.setBorder(BorderFactory.createTitledBorder("Inner FEC decoder: LDPC"));
            demodPanel5.setBorder(BorderFactory.createTitledBorder("Outer FEC decoder: RS"));
            demodPanel6.setBorder(BorderFactory.createTitledBorder("General"));

            demodPanel1.setLayout(new GridLayout(0, 2));
            demodPanel2.setLayout(new GridLayout(0, 2));
            demodPanel3.setLayout(new GridLayout(0, 2));
            demodPanel4.setLayout(new GridLayout(0, 2));
            demodPanel5.setLayout(new GridLayout(0, 2));
            demodPanel6.setLayout(new GridLayout(0, 2));

            demodPanel.add(demodPanel1);
            demodPanel.add(demodPanel2);
            demodPanel.add(demodPanel3);
            demodPanel.add(demodPanel4);
            demodPanel.add(demodPanel5);
            demodPanel.add(demodPanel6);

            // ------------------------------------------------------------
            JPanel extInputSamplingClkFreqPanel = new JPanel();
            extInputSamplingClkFreqPanel.add(new JLabel("Sampling clock to external ADC/Receiver:"));
            // Register 61 bit 7. The handler below makes the frequency field editable only while
            // the box is ticked.
            extInputSamplingClkCheckBox = new JCheckBox();
            extInputSamplingClkFreqPanel.add(extInputSamplingClkCheckBox);

            extInputSamplingClkFreqTextField = new JTextField(9);
            extInputSamplingClkFreqTextField.setHorizontalAlignment(JTextField.RIGHT);
            extInputSamplingClkFreqTextField.setToolTipText("Optional output sampling clock for an external ADC/receiver");
            extInputSamplingClkFreqPanel.add(extInputSamplingClkFreqTextField);
            extInputSamplingClkFreqPanel.add(new JLabel("Samples/s"));
            demodPanel1.add(extInputSamplingClkFreqPanel);
            extInputSamplingClkCheckBox.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (extInputSamplingClkCheckBox.isSelected()) {
                        extInputSamplingClkFreqTextField.setEditable(true);
                    } else {
                        extInputSamplingClkFreqTextField.setEditable(false);
                    }
                }
            });

            // ------------------------------------------------------------
            JPanel measuredInputSamplingRatePanel = new JPanel();
            measuredInputSamplingRatePanel.add(new JLabel("Measured input sampling rate:"));
            measuredInputSamplingRateTextField = new JTextField(9);
            measuredInputSamplingRateTextField.setHorizontalAlignment(JTextField.RIGHT);
            // Display only. getInputSamplingRate writes the measured rate here each time it runs.
            measuredInputSamplingRateTextField.setEditable(false);
            measuredInputSamplingRatePanel.add(measuredInputSamplingRateTextField);
            measuredInputSamplingRatePanel.add(new JLabel("Samples/s"));
            demodPanel1.add(measuredInputSamplingRatePanel);

            // ------------------------------------------------------------
            JPanel demodInputSelectionPanel = new JPanel();
            demodInputSelectionPanel.add(new JLabel("Input Selection:"));
            demodInputSelectionComboBox = new JComboBox();
            demodInputSelectionPanel.add(demodInputSelectionComboBox);
            demodPanel1.add(demodInputSelectionPanel);

            // Stored by setExtInputSamplingClkFreq in register 65 bits 6:4 as 0 for baseband, 1
            // for IF and 7 for internal loopback. Undefined is also written as 0, so it reads back
            // as baseband input.
            String[] demodInputSelectionOptions = {
                "Undefined",
                "Baseband input (I/Q complex samples)",
                "IF input (undersampling)",
                "Internal loopback"
            };
            for (int i = 0; i < demodInputSelectionOptions.length; i++) {
                demodInputSelectionComboBox.addItem(demodInputSelectionOptions[i]);
            }

            // ------------------------------------------------------------
            JPanel agcResponseTimePanel = new JPanel();
            agcResponseTimePanel.add(new JLabel("AGC response time:"));
            // AGC response time, an integer from 0 to 14, stored in register 66 bits 4:0.
            agcResponseTimeTextfield = new JTextField(2);
            agcResponseTimeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and chip rate. Please check for AGC stability");
            agcResponseTimePanel.add(agcResponseTimeTextfield);
            agcResponseTimePanel.add(new JLabel("0 - 14"));
            demodPanel1.add(agcResponseTimePanel);

            // ------------------------------------------------------------
            JPanel demodCenterFrequencyPanel = new JPanel();
            demodCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
            demodCenterFrequencyTextfield = new JTextField(9);
            demodCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
            demodCenterFrequencyPanel.add(new JLabel("Hz"));
            demodPanel1.add(demodCenterFrequencyPanel);

            // ------------------------------------------------------------
            demodSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            demodSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel1.add(demodSpectrumInversionCheckBox);

            // ------------------------------------------------------------
            JPanel demodSymbolRatePanel = new JPanel();
            demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
            // Requested Rx symbol rate. setDemodSymbolRate checks it against fclkrx and rewrites
            // it with the rounded value.
            demodSymbolRateTextfield = new JTextField(10);
            demodSymbolRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodSymbolRatePanel.add(demodSymbolRateTextfield);
            demodSymbolRatePanel.add(new JLabel("Symbols/s"));
            demodPanel1.add(demodSymbolRatePanel);

            // ------------------------------------------------------------
            demodFramePanel = new JPanel();
            demodFrameCheckBox = new JCheckBox("demod frame");
            demodFramePanel.add(demodFrameCheckBox);

            // Rx frame length in symbols, including the sync marker, stored in registers 79-80.
            // Its editability follows register 77 bit 7.
            demodFrameLengthTextfield = new JTextField(10);
            demodFrameLengthTextfield.setHorizontalAlignment(JTextField.RIGHT);
            demodFrameLengthTextfield.setToolTipText("rx frame length, in symbols, INCLUDING sync marker length");
            demodFramePanel.add(demodFrameLengthTextfield);
            demodFramePanel.add(new JLabel("Symbols, incl. sync marker"));
            demodPanel1.add(demodFramePanel);
            demodFrameCheckBox.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    if (demodFrameCheckBox.isSelected()) {
                        demodFrameLengthTextfield.setEditable(true);
                    } else {
                        demodFrameLengthTextfield.setEditable(false);
                    }
                }
            });

            // ------------------------------------------------------------
            JPanel demodulationPanel = new JPanel();
            demodulationPanel.add(new JLabel("Modulation type:"));
            demodulationComboBox = new JComboBox();
            demodulationPanel.add(demodulationComboBox);
            demodPanel1.add(demodulationPanel);
            // Shares modulationOptions with the modulator, so both combos use the same
            // index-to-code mapping.
            for (int i = 0; i < modulationOptions.length; i++) {
                demodulationComboBox.addItem(modulationOptions[i]);
            }

            // ------------------------------------------------------------
            // Close button panel
            JPanel closeButtonPanel = new JPanel();
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);

            // Rx SRRC rolloff, register 78 bits 4:2, same codes as the Tx filter.
            JPanel demodSRRCPanel = new JPanel();
            demodSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
            demodSRRCComboBox = new JComboBox();
            demodSRRCPanel.add(demodSRRCComboBox);
            demodPanel1.add(demodSRRCPanel);
            String[] demodSRRCOptions = {
                "Undefined",
                "35%",
                "25%",
                "20%"
            };
            for (int i = 0; i < demodSRRCOptions.length; i++) {
                demodSRRCComboBox.addItem(demodSRRCOptions[i]);
            }

            // ------------------------------------------------------------
            convDecoderPanel = new JPanel();
            convDecoderPanel.add(new JLabel("Convolutional FEC decoder:"));
            convDecoderComboBox = new JComboBox();
            convDecoderPanel.add(convDecoderComboBox);
            demodPanel2.add(convDecoderPanel);
            // setConvDecoder writes these as 0x80 plus the same codes as the encoder in register
            // 82. The decoder is in use when register 81 bits 1:0 read 1.
            for (int i = 0; i < convEncoderOptions.length; i++) {
                convDecoderComboBox.addItem(convEncoderOptions[i]);
            }
            // Register 82 bit 4, applied for every rate index.
            convDecoderDiffCheckBox = new JCheckBox("Differential decoding");
            convDecoderDiffCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel2.add(convDecoderDiffCheckBox);

            // ---
            JPanel decDpayloadSizePanel = new JPanel();
            decDpayloadSizePanel.add(new JLabel("Decoder Decoded payload size:"));

            // Parsed by set_creg89 with the same 14-254, not-a-multiple-of-15 rule as the encoder
            // payload, and stored in register 89.
            tcDecDpayloadSizeTextfield = new JTextField(4);
            tcDecDpayloadSizeTextfield.setHorizontalAlignment(JTextField.RIGHT);
            tcDecDpayloadSizeTextfield.setToolTipText("TC decoder ouput payload size in Bytes" + "Cannot be a multiple of 15. 254 max");
            decDpayloadSizePanel.add(tcDecDpayloadSizeTextfield);
            decDpayloadSizePanel.add(new JLabel("14-254 Bytes"));
            demodPanel3.add(decDpayloadSizePanel);

            // ---
            JPanel decRatePanel = new JPanel();
            decRatePanel.add(new JLabel("Decoder rate:"));
            tcDecRateComboBox = new JComboBox();
            decRatePanel.add(tcDecRateComboBox);
            demodPanel3.add(decRatePanel);
            // Same index-to-code rule as the encoder rate, written to register 90 bits 2:0.
            for (int i = 0; i < tcEncRateOptions.length; i++) {
                tcDecRateComboBox.addItem(tcEncRateOptions[i]);
            }

            // ---
            JPanel crcCheckCheckBoxPanel = new JPanel();
            // Register 90 bit 7. When ticked, it adds 16 bits to the coded frame size.
            tcDecCRCcheckCheckBox = new JCheckBox("CRC check");
            crcCheckCheckBoxPanel.add(tcDecCRCcheckCheckBox);
            demodPanel3.add(crcCheckCheckBoxPanel);

            // ---
            JPanel iterationsPanel = new JPanel();
            iterationsPanel.add(new JLabel("Maximum decoding iterations:"));
            // Parsed by set_creg93 and accepted only from 1 to 15. It is stored in register 93,
            // and get_creg93 shows bits 3:0.
            tcIterationsTextfield = new JTextField(4);
            tcIterationsTextfield.setHorizontalAlignment(JTextField.RIGHT);
            tcIterationsTextfield.setToolTipText("Maximum number of decoding iterations. Typical value: 7. Must be odd");
            iterationsPanel.add(tcIterationsTextfield);
            iterationsPanel.add(new JLabel("1-15"));
            demodPanel3.add(iterationsPanel);

            // ------------------------------------------------------------
            JPanel LDPCdecRatePanel = new JPanel();
            LDPCdecRatePanel.add(new JLabel("Encoding rate:"));
            // Decoder LDPC rate, register 88. Whether LDPC decoding is in use is register 81 bits
            // 1:0 = 3.
            LDPCdecRateComboBox = new JComboBox();
            LDPCdecRatePanel.add(LDPCdecRateComboBox);
            demodPanel4.add(LDPCdecRatePanel);
            for (int i = 0; i < LDPCrateOptions.length; i++) {
                LDPCdecRateComboBox.addItem(LDPCrateOptions[i]);
            }

            // ------------------------------------------------------------
            RSdecoderPanel = new JPanel();
            RSdecoderPanel.add(new JLabel("Reed-Solomon decoder:"));
            RSdecoderComboBox = new JComboBox();
            // Same list and encoding as the encoder, written to register 83.
            for (int i = 0; i < RSencoderOptions.length; i++) {
                RSdecoderComboBox.addItem(RSencoderOptions[i]);
            }
            RSdecoderPanel.add(RSdecoderComboBox);
            demodPanel5.add(RSdecoderPanel);

            // ---
            RSdecoderPanel2 = new JPanel();
            // Sync marker detection and randomisation are register 84 bits 0 and 2.
            RSdecSyncMarkerCheckBox = new JCheckBox("Detect sync markers");
            RSdecSyncMarkerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            RSdecoderPanel2.add(RSdecSyncMarkerCheckBox);
            RSdecRandomizerCheckBox = new JCheckBox("Randomization");
            RSdecRandomizerCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            RSdecoderPanel2.add(RSdecRandomizerCheckBox);
            demodPanel5.add(RSdecoderPanel2);

            // ---
            RSdecoderPanel3 = new JPanel();
            RSdecoderPanel3.add(new JLabel("RS decoder deinterleaving:"));
            RSdeinterleavingComboBox = new JComboBox();
            // Indexes 1-5 map to depths 1-5 and index 6 to depth 8 in register 85 bits 3:0, which
            // share that register with the output selection.
            String[] RSdeinterleavingOptions = {

                "Undefined",
                "1 (no interleaving)", "2", "3", "4", "5", "8"};
            for (int i = 0; i < RSdeinterleavingOptions.length; i++) {
                RSdeinterleavingComboBox.addItem(RSdeinterleavingOptions[i]);
            }
            RSdecoderPanel3.add(RSdeinterleavingComboBox);
            demodPanel5.add(RSdecoderPanel3);

            // ---
            RSdecoderPanel4 = new JPanel();
            RSdecoderPanel4.add(new JLabel("RS decoder shortened frame:"));
            // Parsed as a decimal integer into register 86. A parse failure stops the store
            // without a message.
            RSdecoderShortTextField = new JTextField(5);
            RSdecoderShortTextField.setHorizontalAlignment(JTextField.RIGHT);
            RSdecoderPanel4.add(RSdecoderShortTextField);
            demodPanel5.add(RSdecoderPanel4);

            // ------------------------------------------------------------
            JPanel demodOutputSelectionPanel = new JPanel();
            demodOutputSelectionPanel.add(new JLabel("Output Selection:"));
            demodOutputSelectionComboBox = new JComboBox();
            demodOutputSelectionPanel.add(demodOutputSelectionComboBox);
            demodPanel6.add(demodOutputSelectionPanel);

            // set_creg85 stores the index unchanged in register 85 bits 6:4, and index 3, the IP
            // router, also sets register 87 bits 1:0. get_creg85 maps 1-5 back and shows anything
            // else as Undefined.
            String[] outputSelectionOptions = {
                "Undefined",
                "TCP server port 1025",
                "UDP",
                "IP router",
                "Serial data bit + bit clock, J4 left connector",
                "Synchronous clock + serial data bit + data valid, J4 left connector"
            };
            for (int i = 0; i < outputSelectionOptions.length; i++) {
                demodOutputSelectionComboBox.addItem(outputSelectionOptions[i]);
            }

            // ------------------------------------------------------------
            // ------------------------------------------------------------
            // Network Parameters
            networkPanel.setLayout(new GridLayout(0, 1));

            IP1AddressPanel = new JPanel();
            IP1AddressPanel.add(new JLabel("LAN IP address:"));
            networkPanel.add(IP1AddressPanel);
            // LAN address, registers 94-97, with register 94 as the first octet shown.
            IP1addressField = new IPAddressTextFieldCollection("IP address", false);
            IP1AddressPanel.add(IP1addressField);

            // -------------------------------------
            subnetMask1Panel = new JPanel();
            subnetMask1Panel.add(new JLabel("Subnet1 mask:"));
            networkPanel.add(subnetMask1Panel);
            // Subnet mask, registers 98-101 in display order.
            subnetMask1Field = new IPAddressTextFieldCollection("Subnet mask", false);
            subnetMask1Panel.add(subnetMask1Field);

            // -------------------------------------
            defaultGatewayPanel = new JPanel();
            defaultGatewayPanel.add(new JLabel("Default gateway:"));
            networkPanel.add(defaultGatewayPanel);
            // Default gateway, registers 102-105 in display order.
            defaultGatewayField = new IPAddressTextFieldCollection("Default gateway2", false);
            defaultGatewayPanel.add(defaultGatewayField);

            // -------------------------------------
            networkPanel.add(new JLabel(""));

            // -------------------------------------
            udpDestIPPanel = new JPanel();
            udpDestIPPanel.add(new JLabel("UDP destination IP:"));
            networkPanel.add(udpDestIPPanel);
            // UDP destination address, registers 106-109 in display order.
            udpDestIPField = new IPAddressTextFieldCollection("UDP destination IP", false);
            udpDestIPPanel.add(udpDestIPField);

            // -------------------------------------
            JPanel udpDestPortPanel = new JPanel();
            udpDestPortPanel.add(new JLabel("UDP destination port:"));
            networkPanel.add(udpDestPortPanel);
            // Parsed by setUDPDestPort, accepted from 0 to 65535, and split little-endian into
            // registers 110 and 111.
            udpDestPortTextField = new JTextField(6);
            udpDestPortTextField.setHorizontalAlignment(JTextField.RIGHT);
            udpDestPortPanel.add(udpDestPortTextField);
            udpDestPortPanel.add(new JLabel("range 0-65536"));

            // -------------------------------------
            macAddrPanel = new JPanel();
            macAddrPanel.add(new JLabel("MAC address:"));
            // Read-only; the MAC address comes from status registers, not control registers.
            macAddrTextField = new JTextField(16);
            macAddrTextField.setEditable(false);
            macAddrPanel.add(macAddrTextField);
            macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
            networkPanel.add(macAddrPanel);

            // ------------------------------------------------------------
            // ------------------------------------------------------------
            // Buttons
            JPanel buttonPanel = new JPanel();
            // Buttons are centred in a row with 10-pixel gaps.
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);

            JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120, 30));
            buttonPanel.add(defaultButton);
            defaultButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(
                        ActionEvent e) {
                    // The defaults are loaded into creg only and then displayed. Nothing reaches
                    // the module until Apply or Ok stores them, and the cregt comparison then
                    // sends each register whose value differs from the module.
                    messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";

                    // Asking for confirmation...
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.YES_OPTION) {

                        // resetDefaultConfig must run before the refresh, because the refresh
                        // decodes creg into the widgets.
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

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Checking the button is not already being processed
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        // The store runs inside the worker's construct method, and finished clears
                        // the busy flag when it ends. A second click in the meantime finds the
                        // flag set and does nothing.
                        SwingWorker swingWorker = new SwingWorker() {

                            @Override
                            public Object construct() {
                                // false keeps the dialog open after a successful store and returns
                                // focus to the first input.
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

            // ------------------------------------------------------------
            JButton okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
            okButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Checking the button is not already being processed
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;

                        SwingWorker swingWorker = new SwingWorker() {

                            @Override
                            public Object construct() {
                                // true hides the dialog, but only if the whole store chain
                                // succeeds.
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

            // ------------------------------------------------------------
            // Advanced Button
            JButton advanceButton = new JButton("Advanced");
            advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(advanceButton);
            advanceButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Checking the button is not already being processed
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;

                        // Opens the advanced settings and closes this dialog
                        SwingWorker swingWorker = new SwingWorker() {

                            @Override
                            public Object construct() {
                                // Node addresses are 1-based while treeNodeArray is 0-based, hence
                                // the - 1. The basic dialog is disposed afterwards, and its field
                                // is set to null, so it is rebuilt on next use.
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

            // ------------------------------------------------------------
            JButton cancelButton = new JButton("Cancel");
            cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(cancelButton);
            cancelButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Cancel only hides the dialog. Unsaved widget edits are lost because the next
                    // basicSettingsDialog call rereads creg and repopulates every field.
                    basicSettingsDialog.setVisible(false);
                }
            });

            // pack sizes the dialog to its tabs. It must run before centring, and resizing stays
            // allowed.
            basicSettingsDialog.pack();

            // Setting if user is allowed to resize the application
            basicSettingsDialog.setResizable(true);

            // Centering the dialog box...
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            // Centres on the toolkit's screen size after pack.
            int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
            basicSettingsDialog.setLocation(x, y);
        }

        // Retrieving all control registers
        getAllControlRegs(addressString);

        // Filling up fields with data from the module...
        refreshBasicSettingsDialog();

        // creg has been reread from the module and every widget repopulated just before this, so
        // reopening the dialog always shows the module's current configuration.
        basicSettingsDialog.setVisible(true);
    }

    @Override
    public void closeAndDisposeBasicSettingsDialog() {
        // A dialog that was never built makes setVisible throw NullPointerException. The exception
        // is caught so the method can be called in any state, and the field is set to null in both
        // cases.
        try {
            basicSettingsDialog.setVisible(false);
            basicSettingsDialog.dispose();
        } catch (NullPointerException e) {
        }

        basicSettingsDialog = null;
    }

    /*
	* Main method of the settings execution.
	* @param okWasPressed boolean indicating if the ok button was pressed or not
	*/
    private void settingsExecute(boolean okWasPressed) {
        // storeSettingInVelnoTor returns a positive value only when the whole chain succeeded. On
        // 0 or less the dialog stays open, and the failing setter has usually focused its field
        // already.
        if (storeSettingInVelnoTor() > 0) {
            if (okWasPressed) {
                basicSettingsDialog.setVisible(false);
            } else {
                // The following line sets the focus back on the first input
                modInputSelectionComboBox.requestFocus();
            }
        }
    }

    /*
	* Updates the basic settings dialog parameters.
	*/
    private int refreshBasicSettingsDialog() {

        // Status registers come first, because displayOptions and several getters test status
        // registers 33 and 34 to hide panels, and getMacAddr reads bytes 40-45.
        getAllStatusRegs(addressString);
        displayOptions();

        // Shows the modulator input index and the external reference flag from register 0.
        get_creg0();	// Input Selection

        // getRSencoder and the RS getters that follow decode registers 27-30. get_creg37 and
        // get_creg24 below choose between Bypassed and a rate from register 31, so creg must
        // already hold the module's values.
        getRSencoder();
        get_creg28();
        get_creg29();
        get_creg30();

        getConvolutionalEncoder();
        get_creg36();
        get_creg37();
        get_creg24();
        // getTxClk sets fclktx, which getModSymbolRate and getModCenterFrequency divide by, so it
        // must stay ahead of them.
        getTxClk();
        getModSymbolRate();
        get_creg14();
        get_creg15();
        getSignalAmplitude();
        getModCenterFrequency();
        getNoiseAmplitude();
        getModFrameLength();

        // Loads the external ADC clock divider and its enable bit from registers 61-65.
        getExtInputSamplingClkFreq();
        // getInputSamplingRate refreshes fclkrx from status registers 49-52.
        // getDemodCenterFrequency and getDemodSymbolRate scale by it, so it must run before them.
        getInputSamplingRate();
        get_demodInputSel();
        get_creg66();    // agcResponseTime
        getDemodCenterFrequency();
        getDemodSymbolRate();

        // get_creg77 also sets whether the demod frame length field is editable, from register 77
        // bit 7.
        get_creg77();
        getDemodFrameLength();
        get_creg78();

        // The decoder getters decide between Bypassed and a rate from register 81 bits 1:0.
        getConvolutionalDecoder();
        getRSdecoder();
        get_creg84();
        get_creg85();
        get_creg86();

        get_creg88(); // LDPCdecRate
        get_creg89(); // tcDecDpayloadSize
        get_creg90(); // tcDecRate
        get_creg93(); // tcIterations

        // Network fields are rebuilt from registers 94-111, and the MAC address from status
        // registers 40-45.
        getIP1Address();		// IP Address1
        getSubnet1Mask();		// Subnet1 Mask
        getDefaultGateway();	// Default Gateway
        getudpDestIP();			// udp destination IP
        getUDPdestPort();		// udp destination port
        getMacAddr();

        // Repaints once after all the panel visibility and value changes.
        basicSettingsDialog.repaint();
        // Always 1.
        return 1;
    }

    /*
	* Stores user input parameters in the com block, for implementation.
	*/
    private int storeSettingInVelnoTor() {
        // -1 is replaced immediately, since set_creg0 returns 1 in every case.
        int status = -1;
        // Loads the module's current values into cregt first. Every setter compares against cregt
        // and sends only bytes that differ, so leaving this out would compare against stale
        // values.
        getAllTemporaryControlRegs();
        status = set_creg0();	// Input Selection

        // The nested blocks form one chain: each step runs only if the previous one returned a
        // positive value, and the first 0 is returned straight away. Registers sent by earlier
        // steps stay written.
        if (status > 0) {
            status = setRSencoder();
            if (status > 0) {
                status = set_creg28();
                if (status > 0) {
                    status = set_creg29();
                    if (status > 0) {
                        status = set_creg30();
                    } else {
                        return status;
                    }
                } else {
                    return status;
                }
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            // set_creg31 checks that at most one inner encoder is selected before the individual
            // encoder registers are written.
            status = set_creg31();
            if (status > 0) {
                status = setConvEncoder();
                if (status > 0) {
                    status = set_creg36();
                } else {
                    return status;
                }
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = set_creg37();
            if (status > 0) {
                // set_tc_enc_framesize uses eups, which set_creg36 parsed just before. Swapping
                // the two would compute the frame size from an old payload size.
                status = set_tc_enc_framesize();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = set_creg24();
            if (status > 0) {
                // setTxClk runs before setModSymbolRate and setModCenterFrequency because it
                // recomputes fclktx, which both of them convert with.
                status = setTxClk();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = setModSymbolRate();
            if (status > 0) {
                status = set_creg14();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = set_creg15();
            if (status > 0) {
                status = setSignalAmplitude();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = setModCenterFrequency();
            if (status > 0) {
                status = setNoiseAmplitude();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = setModFrameLength();
            if (status > 0) {
                // Besides the clock dividers, this step writes the demodulator input selection
                // into register 65. A bad clock entry therefore also keeps the input selection
                // from being stored.
                status = setExtInputSamplingClkFreq();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = set_creg66();
            if (status > 0) {
                // setDemodCenterFrequency refreshes fclkrx from the module, and setDemodSymbolRate
                // then scales by that same value.
                status = setDemodCenterFrequency();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = setDemodSymbolRate();
            if (status > 0) {
                status = set_creg77();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = setDemodFrameLength();
            if (status > 0) {
                status = set_creg78();
                if (status > 0) {
                    // set_creg81 enforces the single-decoder rule before the decoder registers
                    // themselves are written.
                    status = set_creg81();
                } else {
                    return status;
                }
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = setConvDecoder();
            if (status > 0) {
                status = setRSdecoder();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = set_creg84();
            if (status > 0) {
                status = set_creg85();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = set_creg86();
            if (status > 0) {
                status = set_creg88();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = set_creg89();
            if (status > 0) {
                status = set_creg90();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            // set_coded_frame_size uses tc_ddps, which set_creg89 parsed two steps earlier,
            // together with the rate and CRC choices.
            status = set_coded_frame_size();
            if (status > 0) {
                status = set_creg93();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = setIP1Address();
            if (status > 0) {
                status = setSubnet1Mask();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            status = setDefaultGateway();
            if (status > 0) {
                status = setUDPdestIP();
            } else {
                return status;
            }
        } else {
            return status;
        }

        if (status > 0) {
            // Last validated step of the chain.
            status = setUDPDestPort();

            // The last control register, index 111, is sent here without the cregt comparison.
            // With 112 registers its number is formatted as three digits, "111".
            String reg_hex = String.format("%02X", creg[creg.length - 1]);
            String reg_no;
            if (creg.length <= 100) {
                reg_no = String.format("%02d", creg.length - 1);
            } else {
                reg_no = String.format("%03d", creg.length - 1);
            }

            Comms.setRegister(addressString, reg_no, reg_hex);
        }
        // Positive only when every step passed.
        return status;
    }

    /*
	 * Loads the default configuration into control registers array (creg[]).
	 */
    private void resetDefaultConfig() {

        // Writes creg only. Entries not listed here (25, 40-49 and 56-60) keep whatever values
        // they already hold.
        creg[0] = 0x03;		// Input Selection
        // Default Tx PLL: ID 1, IMX8 0x0020 = 32 and IOX8 0x0020 = 32. That gives a 640 MHz VCO
        // and a 160 MHz DAC rate in getTxClk.
        creg[1] = 0x01;		// DAC PLL ID
        creg[2] = 0x20;		// DAC PLL IMX8L
        creg[3] = 0x00;		// DAC PLL IMX8H
        creg[4] = 0x20;		// DAC PLL IOX8L
        creg[5] = 0x00;		// DAC PLL IOX8H
        // Default symbol rate word 0x10000000 = 2^28, which is fclktx / 16, so 10 MSym/s at 160
        // MHz.
        creg[6] = 0x00;		// tx symbol rate byte0
        creg[7] = 0x00;		// tx symbol rate byte1
        creg[8] = 0x00;		// tx symbol rate byte2
        creg[9] = 0x10;		// tx symbol rate byte3
        creg[10] = 0x00;		// tx center frequency byte0
        creg[11] = 0x00;		// tx center frequency byte1
        creg[12] = 0x00;		// tx center frequency byte2
        creg[13] = 0x00;		// tx center frequency byte3
        // 0x81: bits 5:0 = 1 selects QPSK, bit 6 clear means no inversion, and bit 7 set enables
        // the Tx frame.
        creg[14] = 0x81;		// tx modulation, spectrum inversion, tx frame length enable
        // 0x88: bit 7 turns Tx on, and (0x88 >> 2) & 7 = 2 selects the 20% rolloff.
        creg[15] = 0x88;		// Baseband tx filter, tx on
        creg[16] = 0xFF;		// ALC control byte0
        creg[17] = 0x0F;		// ALC control byte1
        // Signal amplitude 0x7530 = 30000, split little-endian over registers 18 and 19.
        creg[18] = 0x30;		// signal amplitude byte0
        creg[19] = 0x75;		// signal amplitude byte1
        creg[20] = 0x00;		// noise amplitude byte0
        creg[21] = 0x00;		// noise amplitude byte1
        // Tx frame length 0x1000 = 4096 symbols, split little-endian over registers 22 and 23.
        creg[22] = 0x00;		// tx frame length, in symbols, EXCLUDING sync markers, byte0
        creg[23] = 0x10;		// tx frame length, in symbols, EXCLUDING sync markers, byte1

        creg[24] = 0x00;		// LDPC encoder control
        // reg[25] not used

        creg[26] = 0x0B;		// Convolutional encoder control: rate, differential
        // 0x85: bit 7 set with code 5, which getRSencoder shows as CCSDS (255,223,16).
        creg[27] = 0x85;		// RS encoder config byte0
        // 0x05 sets bits 0 and 2, so sync marker insertion and randomisation are both on.
        creg[28] = 0x05;		// RS encoder config byte1, sync marker, randomization bits
        creg[29] = 0x01;		// RS encoder config byte2, interleaving depth
        creg[30] = 0x00;		// RS encoder config, shortened frame length
        // 0x13: bits 5:4 = 0x10 select the convolutional encoder, and with 0x0B in register 26 it
        // shows as CCSDS K=7 R=1/2.
        creg[31] = 0x13;		// Encoder mux

        creg[32] = 0x00;
        creg[33] = 0x00;
        creg[34] = 0x00;
        creg[35] = 0x00;
        // 14 bytes is the smallest payload size that set_creg36 accepts.
        creg[36] = 0x0E;                // LSbyte: TC encoder input payload size, default 14 (0x0E) Bytes 
        // Code 0 is rate 1/3 when the turbo encoder is selected. With register 31 selecting
        // convolutional, the turbo combo shows Bypassed.
        creg[37] = 0x00;                // TC Encoder Rate
        creg[38] = 0x50;                // LSbyte: TC encoded frame size, including optional CRC bits
        creg[39] = 0x00;                // MSbyte: TC encoded frame size, including optional CRC bits
        creg[50] = 0x02;
        creg[51] = 0x03;
        creg[52] = 0x04;
        creg[53] = 0x05;
        creg[54] = 0x06;
        creg[55] = 0x07;

        // 0x81: the external clock output is enabled (bit 7) with divider ID 1.
        creg[61] = 0x81;		// RX_SAMPLING_FREQ
        creg[62] = 0x20;		// fext ADC out IMX8L
        creg[63] = 0x00;		// fext ADC out IMX8H
        creg[64] = 0x20;		// fext ADC out IOX8L
        // 0x70: bits 6:4 = 7 select internal loopback, and bits 1:0 = 0 leave IOX8 at 32, so the
        // external clock also computes to 160 MHz.
        creg[65] = 0x70;		// fext ADC out IOX8H, demod input selection

        // AGC response time 10, inside the accepted 0-14 range.
        creg[66] = 0x0A;		// AGC response time

        creg[67] = 0x00;		// demod center frequency byte0
        creg[68] = 0x00;		// demod center frequency byte1
        creg[69] = 0x00;		// demod center frequency byte2
        creg[70] = 0x00;		// demod center frequency byte3
        // Default demod symbol rate word 2^28, which is fclkrx / 16.
        creg[71] = 0x00;		// demod symbol rate byte0
        creg[72] = 0x00;		// demod symbol rate byte1
        creg[73] = 0x00;		// demod symbol rate byte2
        creg[74] = 0x10;		// demod symbol rate byte3

        // setDemodSymbolRate recomputes this CIC factor from fclkrx and the symbol rate on every
        // store.
        creg[75] = 0x02;		// demod: CIC decimation & interpolation factor
        creg[76] = 0x00;		// demod: CIC decimation & interpolation factor
        // 0x01: QPSK, no spectrum inversion, frames disabled.
        creg[77] = 0x01;		// demod modulation, spectrum inversion, frame enable
        creg[78] = 0x08;		// demod Baseband Rx filter
        // Demod frame length 0x1040 = 4160 symbols, including the sync marker.
        creg[79] = 0x40;		// demod frame length incl. Sync Marker
        creg[80] = 0x10;		// demod frame length incl. Sync Marker
        // 0x01 selects the convolutional decoder in bits 1:0.
        creg[81] = 0x01;		// demod inner decoder selection

        // Low nibble 0x0B is shown as CCSDS K=7 R=1/2 while register 81 selects the convolutional
        // decoder.
        creg[82] = 0x0B;		// Decoder Rate
        creg[83] = 0x85;		// RS Decoder
        creg[84] = 0x05;		// RS Decoder
        // 0x21: deinterleaving depth 1 in bits 3:0 and output selection 2 (UDP) in bits 6:4.
        creg[85] = 0x21;		// RS deinterleaving depth, output selection
        creg[86] = 0x00;		// RS decoder shortened frame length
        creg[87] = 0x03;		// RS Decoder DataScheme mux

        creg[88] = 0x00;	// LDPC decoder configuration
        creg[89] = 0x0E;	// TC decoder output payload size, default 14 (0x0E) Bytes
        creg[90] = 0x01;	// LSbyte: Turbo decoding rate
        creg[91] = 0x50;	// LSbyte: decoded frame size, including optional CRC bits
        creg[92] = 0x01;	// MSbyte: decoded frame size, including optional CRC bits
        // Seven decoding iterations, inside the accepted 1-15 range.
        creg[93] = 0x07;	// Max Iterations: must be ODD

        creg[94] = 0xAC;	// IP1 address byte3
        creg[95] = 0x10;	// IP1 address byte2
        creg[96] = 0x01;	// IP1 address byte1
        creg[97] = 0x80;	// IP1 address byte0
        creg[98] = 0xFF;	// Subnet1 mask byte3
        creg[99] = 0xFF;	// Subnet1 mask byte2
        creg[100] = 0xFF;	// Subnet1 mask byte1
        creg[101] = 0x00;	// Subnet1 mask byte0
        creg[102] = 0xAC;	// Subnet1 Default Gateway byte3
        creg[103] = 0x10;	// Subnet1 Default Gateway byte2
        creg[104] = 0x01;	// Subnet1 Default Gateway byte1
        creg[105] = 0x03;	// Subnet1 Default Gateway byte0
        creg[106] = 0xAC;	// UDP dest. IP byte3
        creg[107] = 0x10;	// UDP dest. IP byte2
        creg[108] = 0x01;	// UDP dest. IP byte1
        creg[109] = 0x41;	// UDP dest. IP byte0
        // Default UDP destination port 0x0604 = 1540, with register 111 as the high byte.
        creg[110] = 0x04;	// destination port number byte0
        creg[111] = 0x06;	// destination port number byte1
    }

    /*
	 * Retrieves all control registers from the respective velnotor.
	 * @param addressString address to send data to
	 */
    public void getAllControlRegs(String addressString) {

        // In simulator mode creg is the only copy of the configuration. It is initialised from the
        // defaults once; afterwards creg[0] is nonzero because the default input selection is 3,
        // so later calls keep the user's simulated edits.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // This lets the comms simulator survive pressing the settings button
            // again to enter the basic settings, and therefore calling this
            // getAllControlRegs method again...
            if (creg[0] != 0) {
                return;
            }

            resetDefaultConfig();
        } else {
            // Asks for 0x80 registers starting at 0, returned as one hex string with two
            // characters per register.
            String reg_hex = Comms.queryMultipleRegister(addressString, 0x80, 0);

            // Each character pair is parsed into creg[i]. A non-hex pair, or a pair beyond creg's
            // 112 entries, throws and is skipped by the catch, and a short reply leaves the
            // remaining entries unchanged.
            for (int i = 0; i < (reg_hex.length()) / 2; i++) {
                try {
                    creg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) {
                    // do nothing
                }
            }

            // With 112 registers creg.length is below 0x80, so no second query is made. The branch
            // reads registers from 0x80 upward only when the array is longer.
            reg_hex = (creg.length > 0x80) ? Comms.queryMultipleRegister(addressString, creg.length - 0x80, 0x80) : "";

            for (int i = 0; i < (reg_hex.length()) / 2; i++) {
                try {
                    creg[0x80 + i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Creating a backup of control registers.
     */
    private void getAllTemporaryControlRegs() {

        // With no module to ask in simulator mode, cregt becomes a copy of creg and fw_option is
        // set to "C". Each setter then finds a difference only where the user changed a field
        // since the last refresh.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // This lets the comms simulator survive calling this method again
            if (cregt[44] != 0) {
                return;
            }
            fw_option = "C";
            for (int i = 0; i < cregt.length; i++) {
                cregt[i] = creg[i];
            }
        } else {
            // Reads as many temporary registers as cregt holds, starting at 0. Parsing works as in
            // getAllControlRegs, so bad or missing pairs leave the old cregt entries in place.
            String reg_hex = Comms.queryMultipleTemporaryRegister(addressString, cregt.length, 0);

            for (int i = 0; i < (reg_hex.length()) / 2; i++) {
                try {
                    cregt[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /*
	 * Retrieves all status registers from the respective velnotor.
	 */
    private void getAllStatusRegs(String addressString) {

        // The simulator values set both FEC capability bytes to 0x3F, so every encoder and decoder
        // panel is shown and every FEC setter acts. They also fill the MAC bytes 40-45 and the
        // rate bytes 49-52. All other status registers keep their values.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            sreg[33] = 0x3F;
            sreg[34] = 0x3F;

            sreg[40] = 0x01;
            sreg[41] = 0x02;
            sreg[42] = 0x03;
            sreg[43] = 0x04;
            sreg[44] = 0x05;
            sreg[45] = 0x06;

            sreg[49] = 0x00;
            sreg[50] = 0x68;
            sreg[51] = 0x89;
            sreg[52] = 0x09;
        } else {

            // Reads all 75 status registers in one query. Parsing failures and short replies leave
            // the affected entries unchanged, as for the control registers.
            String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);

            for (int i = 0; i < (reg_hex.length()) / 2; i++) {
                try {
                    sreg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Shows option-specific user interface.
     */
    private void displayOptions() {
        // OUTER encoder: RS
        if ((sreg[33] & 0x02) == 0x02) {
            // Status register 33 lists the encoder options: bit 1 RS, bit 2 LDPC, bit 3 turbo code
            // and bit 4 convolutional. Status register 34 uses the same bits for the decoders
            // below. The setters test the same bits and return 1 without writing when an option is
            // absent.
            modPanel2.setVisible(true);
        } else {
            modPanel2.setVisible(false);
        }

        // INNER encoder: LDPC
        if ((sreg[33] & 0x04) == 0x04) {
            modPanel5.setVisible(true);
        } else {
            modPanel5.setVisible(false);
        }

        // INNER encoder: Turbo
        if ((sreg[33] & 0x08) == 0x08) {
            modPanel4.setVisible(true);
        } else {
            modPanel4.setVisible(false);
        }

        // INNER encoder: Convolutional
        if ((sreg[33] & 0x10) == 0x10) {
            modPanel3.setVisible(true);
        } else {
            modPanel3.setVisible(false);
        }

        // OUTER decoder: RS
        if ((sreg[34] & 0x02) == 0x02) {
            demodPanel5.setVisible(true);
        } else {
            demodPanel5.setVisible(false);
        }

        // INNER decoder: LDPC
        if ((sreg[34] & 0x04) == 0x04) {
            demodPanel4.setVisible(true);
        } else {
            demodPanel4.setVisible(false);
        }

        // INNER decoder: Turbo
        if ((sreg[34] & 0x08) == 0x08) {
            demodPanel3.setVisible(true);
        } else {
            demodPanel3.setVisible(false);
        }

        // INNER decoder: Convolutional
        if ((sreg[34] & 0x10) == 0x10) {
            demodPanel2.setVisible(true);
        } else {
            demodPanel2.setVisible(false);
        }

    }

    // -------------------------------------------------------------------------
    // Control registers
    // -------------------------------------------------------------------------
    /*
	* Modulator Input Selection
	*/
    private int set_creg0() {
        // Getting paramters
        int val = modInputSelectionComboBox.getSelectedIndex();

        // Only the low nibble holds the input selection, and bits 6:4 are cleared by this
        // assignment. Example: IP router (index 2) with the external reference ticked gives 0x82.
        creg[0] = (val & 0x0F);
        if (extFreqRefCheckBox.isSelected()) {
            creg[0] |= 0x80;
        } else {
            creg[0] &= ~0x80;
        }

        String reg_hex = String.format("%02X", creg[0]);
        // Sent only when the value differs from the backup read at the start of
        // storeSettingInVelnoTor; every register below follows the same pattern.
        if (creg[0] != cregt[0]) {
            Comms.setRegister(addressString, "00", reg_hex);
        }

        return 1;
    }

    /*
	* RS encoder parameters
	*/
    private int setRSencoder() {
        // Without an RS encoder (status register 33 bit 1 clear) the register is left alone and
        // the chain goes on.
        if ((sreg[33] & 0x02) == 0) {
            return 1;
        }

        int sel = RSencoderComboBox.getSelectedIndex();

        // Clears bit 7 and the code in bits 3:0 but keeps bits 6:4. Index 5, Intelsat (208,192,8),
        // then adds 0x83. Bypassed and Undefined leave bit 7 clear.
        creg[27] &= ~0x8F;
        if (sel == 2) {
            creg[27] |= 0x80;
        } else if (sel == 3) {
            creg[27] |= 0x81;
        } else if (sel == 4) {
            creg[27] |= 0x82;
        } else if (sel == 5) {
            creg[27] |= 0x83;
        } else if (sel == 6) {
            creg[27] |= 0x84;
        } else if (sel == 7) {
            creg[27] |= 0x85;
        } else if (sel == 8) {
            creg[27] |= 0x86;
        }

        String reg_hex = String.format("%02X", creg[27]);
        if (creg[27] != cregt[27]) {
            Comms.setRegister(addressString, "27", reg_hex);
        }

        return 1;
    }

    private int set_creg28() {
        if ((sreg[33] & 0x02) == 0) {
            return 1;
        }

        // Only bits 0 and 2 are changed; the other bits of register 28 are kept as read from the
        // module.
        if (RSencSyncMarkerCheckBox.isSelected()) {
            creg[28] |= 0x01;
        } else {
            creg[28] &= ~0x01;
        }

        if (RSencRandomizerCheckBox.isSelected()) {
            creg[28] |= 0x04;
        } else {
            creg[28] &= ~0x04;
        }

        String reg_hex = String.format("%02X", creg[28]);
        if (creg[28] != cregt[28]) {
            Comms.setRegister(addressString, "28", reg_hex);
        }

        return 1;
    }

    private int set_creg29() {
        if ((sreg[33] & 0x02) == 0) {
            return 1;
        }

        int sel = RSinterleavingComboBox.getSelectedIndex();

        // Index 6 is depth 8 rather than 6. Undefined, or no selection, writes 0.
        if (sel == 1) {
            creg[29] = 0x01;
        } else if (sel == 2) {
            creg[29] = 0x02;
        } else if (sel == 3) {
            creg[29] = 0x03;
        } else if (sel == 4) {
            creg[29] = 0x04;
        } else if (sel == 5) {
            creg[29] = 0x05;
        } else if (sel == 6) {
            creg[29] = 0x08;
        } else {
            creg[29] = 0x00;
        }

        String reg_hex = String.format("%02X", creg[29]);
        if (creg[29] != cregt[29]) {
            Comms.setRegister(addressString, "29", reg_hex);
        }

        return 1;
    }

    private int set_creg30() {
        if ((sreg[33] & 0x02) == 0) {
            return 1;
        }

        try {
            // Parsed as decimal and sent as hex. On a parse failure the field is focused and
            // selected without a message, and the chain stops here.
            creg[30] = Integer.parseInt(RSencoderShortTextField.getText());
        } catch (NumberFormatException e) {
            RSencoderShortTextField.grabFocus();
            RSencoderShortTextField.selectAll();
            return 0;
        }

        String reg_hex = String.format("%02X", creg[30]);
        if (creg[30] != cregt[30]) {
            Comms.setRegister(addressString, "30", reg_hex);
        }

        return 1;
    }

    /**
     * Register 31: bits 1:0 are set when the IP router input is selected,
     * bits 5:4 select the inner FEC encoder (0x10 convolutional, 0x20 turbo
     * code, 0x30 LDPC). Only one inner encoder may be enabled.
     */
    private int set_creg31() {
        // Getting automatic parameters
        int val = modInputSelectionComboBox.getSelectedIndex();

        // Index 2 of the input list is the IP router. It sets bits 1:0 together, and any other
        // input clears them, leaving the other bits of register 31 alone.
        if (val == 2) {
            // IP router
            creg[31] |= 0x03;
        } else {
            creg[31] &= ~0x03;
        }

        // Getting paramters
        // Checking if more than one inner encoder is enabled
        creg[31] &= ~0x30;
        int convEncSel = convEncoderComboBox.getSelectedIndex();
        int turboEncSel = tcEncRateComboBox.getSelectedIndex();
        int ldpcEncSel = LDPCencRateComboBox.getSelectedIndex();
        // Priority is convolutional, then turbo, then LDPC. An encoder counts as selected when its
        // index is above 1 (past Undefined and Bypassed) and its status 33 bit shows the hardware
        // has it. Example: convolutional R=3/4 plus turbo 1/2 warns, resets the turbo combo to
        // Bypassed and returns 0 before anything is sent, so the next Apply can pass this check.
        if ((convEncSel > 1) && ((sreg[33] & 0x10) == 0x10)) {
            creg[31] |= 0x10;
            if ((turboEncSel > 1) || (ldpcEncSel > 1)) {
                messageToBeDisplayedRaw = "Select only one inner code encoder type. Others must be set to Bypass";
                errorDialogTitle = "Too many inner code types";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);

                if (turboEncSel > 1) {
                    tcEncRateComboBox.grabFocus();
                    tcEncRateComboBox.setSelectedIndex(1);
                } else {
                    LDPCencRateComboBox.grabFocus();
                    LDPCencRateComboBox.setSelectedIndex(1);
                }
                return 0;
            }
        } else if ((turboEncSel > 1) && ((sreg[33] & 0x08) == 0x08)) {
            // Reached when the convolutional encoder is not selected or not fitted; only an LDPC
            // choice can then still conflict.
            creg[31] |= 0x20;
            if (ldpcEncSel > 1) {
                messageToBeDisplayedRaw = "Select only one inner code encoder type. Others must be set to Bypass";
                errorDialogTitle = "Too many inner code types";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
                LDPCencRateComboBox.grabFocus();
                LDPCencRateComboBox.setSelectedIndex(1);

                return 0;
            }
        } else if ((ldpcEncSel > 1) && ((sreg[33] & 0x04) == 0x04)) {
            // LDPC is checked last, so no other encoder can be selected when this branch runs.
            creg[31] |= 0x30;
        }

        // Register 31 is sent once, after both its input-router bits and its inner-encoder bits
        // are final.
        String reg_hex = String.format("%02X", creg[31]);
        if (creg[31] != cregt[31]) {
            Comms.setRegister(addressString, "31", reg_hex);
        }

        return 1;
    }

    private int setConvEncoder() {
        if ((sreg[33] & 0x10) == 0) {
            return 1;
        }

        int sel = convEncoderComboBox.getSelectedIndex();

        // Index 0 and 1 leave bits 3:0 as they were; only bit 4 changes. Example: CCSDS R=3/4
        // (index 9) gives 0x0D, or 0x1D with differential encoding.
        if (sel == 2) {
            creg[26] = 0x01;
        } else if (sel == 3) {
            creg[26] = 0x02;
        } else if (sel == 4) {
            creg[26] = 0x03;
        } else if (sel == 5) {
            creg[26] = 0x04;
        } else if (sel == 6) {
            creg[26] = 0x05;
        } else if (sel == 7) {
            creg[26] = 0x0B;
        } else if (sel == 8) {
            creg[26] = 0x0C;
        } else if (sel == 9) {
            creg[26] = 0x0D;
        } else if (sel == 10) {
            creg[26] = 0x0E;
        } else if (sel == 11) {
            creg[26] = 0x0F;
        }

        // Bit 4 follows the check box for every index.
        if (convEncoderDiffCheckBox.isSelected()) {
            creg[26] |= 0x10;
        } else {
            creg[26] &= ~0x10;
        }

        String reg_hex = String.format("%02X", creg[26]);
        if (creg[26] != cregt[26]) {
            Comms.setRegister(addressString, "26", reg_hex);
        }

        return 1;
    }	// END private int setConvEncoder()

    private int set_creg36() {
        if ((sreg[33] & 0x08) == 0) {
            return 1;
        }

        try {
            // A non-number shows the same range message as an out-of-range value and stops the
            // chain.
            eups = Integer.parseInt(tcEncUpayloadSizeTextfield.getText());
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select an encoder payload size between 14 and 254 Bytes, not an integer multiple of 15";
            errorDialogTitle = "Encoder payload size out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            tcEncUpayloadSizeTextfield.grabFocus();
            tcEncUpayloadSizeTextfield.selectAll();

            return 0;
        }

        // Checking input size range
        if ((eups > 254) || ((eups % 15) == 0) || (eups < 14)) {
            // Rejected: below 14, above 254, or any multiple of 15 (15, 30 up to 240). Example: 30
            // fails and 31 passes.
            messageToBeDisplayedRaw = "Please select an encoder payload size between 14 and 254 Bytes, not an integer multiple of 15";
            errorDialogTitle = "Encoder payload size out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            tcEncUpayloadSizeTextfield.grabFocus();
            tcEncUpayloadSizeTextfield.selectAll();

            return 0;
        }

        // The validated size always fits in one byte.
        creg[36] = eups;

        String reg_hex = String.format("%02X", creg[36]);
        if (creg[36] != cregt[36]) {
            Comms.setRegister(addressString, "36", reg_hex);
        }

        return 1;
    }

    private int set_creg37() {
        if ((sreg[33] & 0x08) == 0) {
            return 1;
        }

        int encRate_int = tcEncRateComboBox.getSelectedIndex();

        // Undefined stops the chain without a message, with focus on the rate combo.
        if ((encRate_int == 0) || (encRate_int > tcEncRateComboBox.getItemCount())) {
            tcEncRateComboBox.grabFocus();
            return 0;
        }

        // (index - 2) & 7 gives 0 for 1/3 up to 6 for 6/7, and Bypassed (index 1) gives 7. The
        // assignment replaces every bit, so bit 7 is set again only when CRC insertion is ticked.
        creg[37] = ((encRate_int - 2) & 0x07);

        // creg37 bit7: insert CRC or not
        if (tcCRCinsertCheckBox.isSelected()) {
            creg[37] |= 0x80;
        }

        String reg_hex = String.format("%02X", creg[37]);
        if (creg[37] != cregt[37]) {
            Comms.setRegister(addressString, "37", reg_hex);
        }

        return 1;
    }

    private int set_tc_enc_framesize() {
        if ((sreg[33] & 0x08) == 0) {
            return 1;
        }

        int tcEncRate_int = tcEncRateComboBox.getSelectedIndex();

        // Bypassed needs no encoded frame size, so registers 38-39 stay unchanged.
        if (tcEncRate_int == 1) {
            return 1;
        }

        // Frame size in bits: 8 per payload byte, plus 16 CRC bits when insertion is ticked.
        int cfs = 8 * eups;

        // Adding CRC bits, if any
        if (tcCRCinsertCheckBox.isSelected()) {
            cfs += 16;
        }

        // Computing actual puncturing rate
        int R1, R2;
        // Maps the rate index to the rate R1/R2, so an encoded frame is cfs × R2 / R1 bits. Index
        // 0 never reaches this point in the store chain, because set_creg37 runs first and rejects
        // it.
        switch (tcEncRate_int - 2) {
            case 0:
                R1 = 1;
                R2 = 3;
                break;
            case 1:
                R1 = 1;
                R2 = 2;
                break;
            case 2:
                R1 = 2;
                R2 = 3;
                break;
            case 3:
                R1 = 3;
                R2 = 4;
                break;
            case 4:
                R1 = 4;
                R2 = 5;
                break;
            case 5:
                R1 = 5;
                R2 = 6;
                break;
            case 6:
                R1 = 6;
                R2 = 7;
                break;
            default:
                R1 = 7;
                R2 = 8;
                break;
        }

        // Checking if integer product of selected frame size by the puncturing period
        if (((cfs * R2) % R1) != 0) {
            // The encoded size cfs × R2 / R1 must be a whole number of bits. Example at 3/4: 18
            // bytes give 144 bits and 144 × 4 / 3 = 192, which is accepted; 14 bytes with CRC give
            // 128 bits and 512 % 3 = 2, which is rejected.
            messageToBeDisplayedRaw = "Encoded frame size " + cfs + " is not an integer multiple of the puncturing period";
            errorDialogTitle = "Suboptimal TC encoded frame size";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            tcEncUpayloadSizeTextfield.grabFocus();
            tcEncUpayloadSizeTextfield.selectAll();

            return 0;
        }
        // Example at 1/2: 14 bytes without CRC give 112 bits and 224 encoded bits, sent as 0xE0 in
        // register 38 and 0x00 in register 39.
        cfs = (cfs * R2) / R1;

        // Little-endian 16-bit size: low byte in register 38, high byte in register 39.
        creg[38] = cfs & 0xFF;	// Total register size 16 bits
        creg[39] = (cfs >> 8) & 0xFF;

        String reg_hex = String.format("%02X", creg[38]);
        if (creg[38] != cregt[38]) {
            Comms.setRegister(addressString, "38", reg_hex);
        }

        reg_hex = String.format("%02X", creg[39]);
        if (creg[39] != cregt[39]) {
            Comms.setRegister(addressString, "39", reg_hex);
        }

        return 1;
    }

    private int set_creg24() {
        if ((sreg[33] & 0x04) == 0) {
            return 1;
        }

        int encRate_int = LDPCencRateComboBox.getSelectedIndex();

        // Undefined stops the chain silently, with focus on the LDPC combo.
        if ((encRate_int == 0) || (encRate_int > 4)) {
            LDPCencRateComboBox.grabFocus();
            return 0;
        }

        // Bypassed leaves register 24 unchanged; the LDPC on or off choice lives in register 31.
        if (encRate_int > 1) {
            creg[24] = ((encRate_int - 2) & 0x03);
        }

        String reg_hex = String.format("%02X", creg[24]);
        if (creg[24] != cregt[24]) {
            Comms.setRegister(addressString, "24", reg_hex);
        }

        return 1;
    }

    /*
	* Tx clock generator: searches the PLL divider settings (ID, IMX8, IOX8)
	* giving the DAC sampling rate closest to the requested one.
	*/
    private int setTxClk() {
        int id, imx8, iox8, best_id, best_imx8, best_iox8;
        double ftx0 = 0, fvco = 0, best_ftx = 0;

        try {
            // df.parse reads the leading number and stops at the first character it cannot use, so
            // trailing text is ignored. Text that does not start with a number throws and lands in
            // the catch below.
            dacSamplingRate_double = df.parse(dacSamplingRateTextfield.getText()).doubleValue();

            // A rate above ftxmax only asks for confirmation: Yes continues with the search, and
            // No stops the chain with the field selected.
            if (dacSamplingRate_double > ftxmax) {
                messageToBeDisplayedRaw = "Maximum DAC sampling rate is 160MHz. Continue?";
                errorDialogTitle = "DAC sampling rate out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    // Bringing the focus back to the input selection
                    dacSamplingRateTextfield.grabFocus();
                    dacSamplingRateTextfield.selectAll();

                    return 0;
                }
            }

            // fclktx holds the requested rate during the search and is replaced by the rate
            // actually reached afterwards.
            fclktx = dacSamplingRate_double;

            // D/A clock set
            best_ftx = 0;   // Init
            // Starting values for the best candidate, replaced by the first in-range candidate
            // that comes closer to the target.
            best_id = 1;    // Init
            best_imx8 = 16; // Init
            best_iox8 = 16; // Init

            // The search is exhaustive: id 1-106, IMX8 16-512 and IOX8 16-1016, both in steps of
            // 8. Only VCO = 160 MHz / id x IMX8 / 8 between 600 MHz and 1.2 GHz is allowed. The
            // strict < keeps the first of equally close candidates. Example: 100 MHz is met
            // exactly by id 1, IMX8 40 (800 MHz VCO), IOX8 64.
            for (id = 1; id <= 106; id++) {
                for (imx8 = 16; imx8 <= 512; imx8 += 8) {
                    for (iox8 = 16; iox8 < 1024; iox8 += 8) {
                        fvco = f160 / id * imx8 / 8;
                        if ((fvco < 600e6) || (fvco > 1.2e9)) {
                            continue;
                        }
                        // Output = 160 MHz / ID × IMX8 / IOX8. Example for 10 MHz: ID 1 with IMX8
                        // 32 (640 MHz VCO) needs IOX8 512, a multiple of 8, so the match is exact
                        // and the search ends there.
                        ftx0 = f160 / id * imx8 / iox8;

                        if (Math.abs(fclktx - ftx0) < Math.abs(fclktx - best_ftx)) {
                            best_ftx = ftx0;
                            best_id = id;
                            best_imx8 = imx8;
                            best_iox8 = iox8;

                            // An exact hit breaks out of all three loops through the checks below,
                            // so the first exact combination in search order is the one kept.
                            if (fclktx == best_ftx) {
                                break;
                            }
                        }
                    }   // for iox8
                    if (fclktx == best_ftx) {
                        break;
                    }
                }   // for imx8
                if (fclktx == best_ftx) {
                    break;
                }
            }   // for id

            // The field is rewritten with the achieved rate so the user sees any rounding, and
            // fclktx now holds that rate for the symbol rate and frequency conversions that
            // follow.
            fclktx = best_ftx;
            dacSamplingRateTextfield.setText(df.format(fclktx));

            // ID goes in register 1, and IMX8 and IOX8 go little-endian in registers 2-3 and 4-5.
            // Example: IOX8 512 = 0x200 gives 0x00 in register 4 and 0x02 in register 5.
            creg[1] = best_id & 0xFF;
            creg[2] = best_imx8 & 0xFF;
            creg[3] = (best_imx8 >> 8) & 0xFF;
            creg[4] = best_iox8 & 0xFF;
            creg[5] = (best_iox8 >> 8) & 0xFF;

            String reg_hex = String.format("%02X", creg[1]);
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

            reg_hex = String.format("%02X", creg[4]);
            if (creg[4] != cregt[4]) {
                Comms.setRegister(addressString, "04", reg_hex);
            }
            reg_hex = String.format("%02X", creg[5]);
            if (creg[5] != cregt[5]) {
                Comms.setRegister(addressString, "05", reg_hex);
            }
            return 1;
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a DAC sampling rate between 0 and " + ftxmax + " MHz";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            dacSamplingRateTextfield.grabFocus();
            dacSamplingRateTextfield.selectAll();

            return 0;
        }
    }

    /*
	* Modulator Symbol Rate
	*/
    private int setModSymbolRate() {
        int sr;
        double ftx0 = 0, fvco = 0, best_ftx = 0;

        long reg_long;

        try {
            modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();

            // Rates above half the DAC rate only ask for confirmation; Yes keeps the entered rate.
            if (modSymbolRate_double > (fclktx / 2)) {
                messageToBeDisplayedRaw = "Maximum symbol rate is " + (fclktx / 2000000) + " MSymbols/s. Continue?";
                errorDialogTitle = "Tx symbol rate out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    // Bringing the focus back to the symbol rate
                    modSymbolRateTextfield.grabFocus();
                    modSymbolRateTextfield.selectAll();
                    return 0;
                }
            }

            // symbol rate set
            reg_long = Math.round((modSymbolRate_double / fclktx) * Math.pow(2, 32));
            // The rate is stored as a 32-bit fraction of fclktx, round(rate / fclktx × 2^32).
            // Example at 100 MHz and 10 MSym/s: 0.1 × 2^32 = 429496729.6 rounds to 429496730 =
            // 0x1999999A, and reading it back gives 10000000.009, shown as 10000000 by df.
            sr = (int) reg_long;
            // sr & 0xFFFFFFFFL reads the word as unsigned, so a word with its top bit set still
            // converts to a positive rate.
            modSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclktx / Math.pow(2, 32));
            modSymbolRateTextfield.setText(df.format(modSymbolRate_double));

            // birdge to regs
            creg[6] = (int) (reg_long & 0xFFL);
            // Bytes go little-endian into registers 6-9; the example word gives 0x9A, 0x99, 0x99
            // and 0x19.
            creg[7] = (int) ((reg_long >> 8) & 0xFFL);
            creg[8] = (int) ((reg_long >> 16) & 0xFFL);
            creg[9] = (int) ((reg_long >> 24) & 0xFFL);

            String reg_hex = String.format("%02X", creg[6]);
            if (creg[6] != cregt[6]) {
                Comms.setRegister(addressString, "06", reg_hex);
            }

            reg_hex = String.format("%02X", creg[7]);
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

            return 1;
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + (fclktx / 2.0) + " MS/s";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSymbolRateTextfield.grabFocus();
            modSymbolRateTextfield.selectAll();

            return 0;
        }
    }	// END private int setModSymbolRate()

    private int set_creg14() {

        int modulation_int = modulationComboBox.getSelectedIndex();

        // Undefined stops the chain without a message, with focus on the modulation combo.
        if ((modulation_int == 0) || (modulation_int > modulationComboBox.getItemCount())) {
            modulationComboBox.grabFocus();
            return 0;
        }

        int reg_int;
        if (modulation_int == 1) {
            reg_int = 0x00;
        } else if (modulation_int == 2) {
            reg_int = 0x01;
        } else if (modulation_int == 3) {
            reg_int = 0x08;
        } else if (modulation_int == 4) {
            reg_int = 0x10;
        } else if (modulation_int == 5) {
            reg_int = 0x18;
        } else if (modulation_int == 6) {
            reg_int = 0x20;
        } else {
            reg_int = 0x3F;
        }

        // Only bits 5:0 carry the modulation, and bits 6 and 7 are rebuilt from the check boxes
        // below, so register 14 is fully replaced. Example: 8PSK with inversion and frames gives
        // 0x08 | 0x40 | 0x80 = 0xC8.
        creg[14] = reg_int & 0x3F;

        // Bit 6 spectrum inversion
        creg[14] &= ~0x40;	// Clearing bit 6
        if (modSpectrumInversionCheckBox.isSelected()) {
            creg[14] |= 0x40;
        }

        // Bit 7 tx frame length enable
        creg[14] &= ~0x80;	// Clearing bit 7
        if (modFrameCheckBox.isSelected()) {
            creg[14] |= 0x80;
        }

        String reg_hex = String.format("%02X", creg[14]);
        if (creg[14] != cregt[14]) {
            Comms.setRegister(addressString, "14", reg_hex);
        }

        return 1;
    }

    private int set_creg15() {

        // ---------------------------------------------------------------------
        // Bits 4:2 - SRRC filter rolloff
        // Bit 7 - Tx on/off

        // Clearing bits 0 and 1
        creg[15] &= ~0x03;	// Bits 0 and 1

        // Clearing bits 4:2
        creg[15] &= ~0x1C;

        // The index minus 1 gives the rolloff code 0-2. Undefined gives -1, which matches no
        // branch, so bits 4:2 stay cleared and read back as 35%.
        int val = modSRRCComboBox.getSelectedIndex() - 1;

        if (val == 0) {	// r=0.35
            creg[15] |= 0x00;
        } else if (val == 1) {	// r=0.25
            creg[15] |= 0x04;
        } else if (val == 2) {	// r=0.20
            creg[15] |= 0x08;
        }

        // ---------------------------------------------------------------------
        // Tx spectrum inversion is in REG14, bit #6
        // ---------------------------------------------------------------------
        // Tx ON/OFF
        // Clearing bit 7
        creg[15] &= ~0x80;
        // Bits 6:5 of register 15 are kept; bits 1:0, 4:2 and 7 have all been set from the dialog
        // by this point.
        if (txOnCheckBox.isSelected()) {
            creg[15] |= 0x80;
        }

        String reg_hex = String.format("%02X", creg[15]);
        if (creg[15] != cregt[15]) {
            Comms.setRegister(addressString, "15", reg_hex);
        }

        return 1;
    }

    /**
     * Set Signal Amplitude
     *
     */
    private int setSignalAmplitude() {
        try {
            // Parsed as a decimal int and checked against 0-65535 before splitting into register
            // 18 (low byte) and 19 (high byte). Example: 30000 = 0x7530 gives 0x30 and 0x75.
            int signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());

            if ((signalAmplitude_int < 0) || (signalAmplitude_int > 65535)) {
                messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();

                return 0;
            }

            creg[18] = signalAmplitude_int & 0xFF;
            creg[19] = signalAmplitude_int >> 8 & 0xFF;

            String reg_hex = String.format("%02X", creg[18]);
            if (creg[18] != cregt[18]) {
                Comms.setRegister(addressString, "18", reg_hex);
            }

            reg_hex = String.format("%02X", creg[19]);
            if (creg[19] != cregt[19]) {
                Comms.setRegister(addressString, "19", reg_hex);
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus();
            modSignalAmplitudeTextfield.selectAll();

            return 0;
        }

        return 1;
    }	// END private int setSignalAmplitude()

    /**
     * Set Noise Amplitude
     *
     */
    private int setNoiseAmplitude() {
        // Checking input
        try {
            // Same parse, range and byte split as the signal amplitude, into registers 20 and 21.
            int noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());

            if ((noiseAmplitude_int < 0) || (noiseAmplitude_int > 65535)) {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();

                return 0;
            }

            // Bridging to regs
            creg[20] = noiseAmplitude_int & 0xFF;
            creg[21] = noiseAmplitude_int >> 8 & 0xFF;

            String reg_hex = String.format("%02X", creg[20]);
            if (creg[20] != cregt[20]) {
                Comms.setRegister(addressString, "20", reg_hex);
            }

            reg_hex = String.format("%02X", creg[21]);
            if (creg[21] != cregt[21]) {
                Comms.setRegister(addressString, "21", reg_hex);
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus();
            noiseAmplitudeTextfield.selectAll();

            return 0;
        }

        return 1;
    }	// END private int setNoiseAmplitude()

    /**
     * Set Modulation frame length, in symbols, EXCLUDING sync markers.
     *
     */
    private int setModFrameLength() {
        try {
            // Sent even when the frame box is unticked. Example: 4096 = 0x1000 gives 0x00 in
            // register 22 and 0x10 in register 23.
            int mfl = Integer.parseInt(modFrameLengthTextfield.getText());
            if ((mfl < 0) || (mfl > 65535)) {
                messageToBeDisplayedRaw = "Please select a modulation frame length in the range 0 to 65535.";
                errorDialogTitle = "Modulation Frame Length Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modFrameLengthTextfield.grabFocus();
                modFrameLengthTextfield.selectAll();

                return 0;
            }

            // Bridging to regs
            creg[22] = mfl & 0xFF;
            creg[23] = mfl >> 8 & 0xFF;

            String reg_hex = String.format("%02X", creg[22]);
            if (creg[22] != cregt[22]) {
                Comms.setRegister(addressString, "22", reg_hex);
            }

            reg_hex = String.format("%02X", creg[23]);
            if (creg[23] != cregt[23]) {
                Comms.setRegister(addressString, "23", reg_hex);
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid modulation frame length";
            errorDialogTitle = "Modulation Frame Length Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modFrameLengthTextfield.grabFocus();
            modFrameLengthTextfield.selectAll();

            return 0;
        }

        return 1;
    }

    /*
	* Modulator Center Frequency
	* Input parameters: Desired center frequency (Hz) in Hz
	*                           e.g. 5000000 for 5MHz
	* Output parameters: None
	*/
    private int setModCenterFrequency() {
        try {
            // Negative offsets are accepted. Outside ±fclktx/10 the user is only asked for
            // confirmation.
            modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();

            // Recommended center frequency limit is fclktx/10
            if ((modCenterFrequency_double < -(fclktx / 10)) || (modCenterFrequency_double > (fclktx / 10))) {
                messageToBeDisplayedRaw = "The recommended output center frequency is +/- (dac sampling clock / 10). Would you still like to continue?";
                errorDialogTitle = "Center frequency warning";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    // Bringing the focus back to the center frequency selection
                    modCenterFrequencyTextfield.grabFocus();
                    modCenterFrequencyTextfield.selectAll();
                    return 0;
                }
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modCenterFrequencyTextfield.grabFocus();
            modCenterFrequencyTextfield.selectAll();

            return 0;
        }

        // Converted like the symbol rate, round(offset / fclktx × 2^32), but kept signed. At 100
        // MHz, -1 MHz gives -42949673, whose low 32 bits, 0xFD70A3D7, go little-endian into
        // registers 10-13.
        long reg_long = Math.round((modCenterFrequency_double / fclktx) * Math.pow(2, 32));
        // Writes back the offset the register word really encodes, so the field shows the rounded
        // value.
        modCenterFrequency_double = reg_long * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));

        // Bridging to regs
        creg[10] = (int) (reg_long & 0xFFL);
        creg[11] = (int) ((reg_long >> 8) & 0xFFL);
        creg[12] = (int) ((reg_long >> 16) & 0xFFL);
        creg[13] = (int) ((reg_long >> 24) & 0xFFL);

        String reg_hex = String.format("%02X", creg[10]);
        if (creg[10] != cregt[10]) {
            Comms.setRegister(addressString, "10", reg_hex);
        }

        reg_hex = String.format("%02X", creg[11]);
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

        return 1;
    }	// END private int setModCenterFrequency()

    private int setExtInputSamplingClkFreq() {
        int id, imx8, iox8, best_id, best_imx8, best_iox8;
        double ftx0 = 0, fvco = 0, best_ftx = 0;

        try {
            // Parsed with df like the DAC rate. The PLL search below runs against fclkrxout
            // whether or not the clock output is enabled.
            fclkrxout = df.parse(extInputSamplingClkFreqTextField.getText()).doubleValue();

            // This limit is fixed at 160 MHz, independent of the firmware option, and only asks
            // for confirmation.
            if (fclkrxout > 160e6) {
                messageToBeDisplayedRaw = "Maximum input sampling rate is 160 MSamples/s. Continue?";
                errorDialogTitle = "Generated input sampling rate is out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    // Bringing the focus back to the sampling clock
                    extInputSamplingClkFreqTextField.grabFocus();
                    extInputSamplingClkFreqTextField.selectAll();
                    return 0;
                }
            }

            // External sampling clock set
            best_ftx = 0; // Init
            best_id = 1; // Init
            best_imx8 = 16; // Init
            best_iox8 = 16; // Init
            // Same search as setTxClk: ID 1-106, IMX8 16-512 and IOX8 16-1016 in steps of 8, VCO
            // between 600 MHz and 1.2 GHz, and the first exact match wins.
            for (id = 1; id <= 106; id++) {
                for (imx8 = 16; imx8 <= 512; imx8 += 8) {
                    for (iox8 = 16; iox8 < 1024; iox8 += 8) {
                        fvco = f160 / id * imx8 / 8;
                        if ((fvco < 600e6) || (fvco > 1.2e9)) {
                            continue;
                        }

                        ftx0 = f160 / id * imx8 / iox8;

                        if (Math.abs(fclkrxout - ftx0) < Math.abs(fclkrxout - best_ftx)) {
                            best_ftx = ftx0;
                            best_id = id;
                            best_imx8 = imx8;
                            best_iox8 = iox8;

                            if (fclkrxout == best_ftx) {
                                break;
                            }
                        }
                    }	// for iox8
                    if (fclkrxout == best_ftx) {
                        break;
                    }

                }	// for imx8
                if (fclkrxout == best_ftx) {
                    break;
                }

            }	// for id

            fclkrxout = best_ftx;
            extInputSamplingClkFreqTextField.setText(df.format(fclkrxout));

            // The ID gets 7 bits here, leaving bit 7 for the output-enable check box.
            creg[61] = best_id & 0x7F;

            if (extInputSamplingClkCheckBox.isSelected()) {
                creg[61] |= 0x80;
            } else {
                creg[61] &= ~0x80;
            }
            creg[62] = best_imx8 & 0xFF;
            creg[63] = (best_imx8 >> 8) & 0xFF;
            creg[64] = best_iox8 & 0xFF;
            // Register 65 keeps only IOX8 bits 9:8 in its bits 1:0. Bits 6:4 are filled with the
            // demodulator input selection next, and every other bit ends up clear.
            creg[65] = (best_iox8 >> 8) & 0x03;

            // Input Selection Mux
            int inputSel = demodInputSelectionComboBox.getSelectedIndex();
            int dis = 0;
            if (inputSel == 1) {
                // baseband input
                dis = 0x00;
            } else if (inputSel == 2) {
                // IF input
                dis = 0x01;
            } else if (inputSel == 3) {
                // internal loopback
                dis = 0x07;
            } else {
                dis = 0x00;
            }
            // Example: IF input gives 1 << 4 = 0x10, so with IOX8 512 register 65 becomes 0x12.
            dis = (dis << 4) & 0x70;
            creg[65] |= dis;

            String reg_hex = String.format("%02X", creg[61]);
            if (creg[61] != cregt[61]) {
                Comms.setRegister(addressString, "61", reg_hex);
            }

            reg_hex = String.format("%02X", creg[62]);
            if (creg[62] != cregt[62]) {
                Comms.setRegister(addressString, "62", reg_hex);
            }

            reg_hex = String.format("%02X", creg[63]);
            if (creg[63] != cregt[63]) {
                Comms.setRegister(addressString, "63", reg_hex);
            }

            reg_hex = String.format("%02X", creg[64]);
            if (creg[64] != cregt[64]) {
                Comms.setRegister(addressString, "64", reg_hex);
            }

            reg_hex = String.format("%02X", creg[65]);
            if (creg[65] != cregt[65]) {
                Comms.setRegister(addressString, "65", reg_hex);
            }
            return 1;
        } catch (Exception e) {
            // Any parse or search failure stops the chain with the field selected.
            messageToBeDisplayedRaw = "Please select an input sampling rate between 0 and 160 MSamples/s";
            errorDialogTitle = "Generated input sampling rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            extInputSamplingClkFreqTextField.grabFocus();
            extInputSamplingClkFreqTextField.selectAll();

            return 0;
        }
    }

    private int set_creg66() {
        int agcResponseTime;
        try {
            agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());
        } catch (NumberFormatException e) {
            // A non-number becomes -1, so it fails the range check and gets the same message.
            agcResponseTime = -1;
        }

        if ((agcResponseTime < 0) || (agcResponseTime > 14)) {
            messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
            errorDialogTitle = "AGC response time out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            agcResponseTimeTextfield.grabFocus();
            agcResponseTimeTextfield.selectAll();

            return 0;
        }

        // Stored in bits 4:0; the validated 0-14 range fits.
        creg[66] = (agcResponseTime & 0x1F);
        String reg_hex = String.format("%02X", creg[66]);
        if (creg[66] != cregt[66]) {
            Comms.setRegister(addressString, "66", reg_hex);
        }

        return 1;
    }

    /*
	* Demodulator Center Frequency
	*/
    private int setDemodCenterFrequency() {
        // Check if a clock was found
        getInputSamplingRate();
        // fclkrx is refreshed from status registers 49-52 just before this. A zero measured rate
        // triggers the warning only when status register 34 bit 0 is set, and No stops the chain.
        if ((fclkrx == 0) && ((sreg[34] & 0x01) == 1)) {
            messageToBeDisplayedRaw = "Warning: undetected rx sampling clock. Receiver will not be operating properly. Continue?";
            errorDialogTitle = "No Rx clock";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

            if (optionDialogResponse == JOptionPane.NO_OPTION) {
                return 0;
            }
        }

        // Getting center frequency user input
        double centerFrequency_double;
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

        // The offset is stored as a signed 32-bit fraction of fclkrx. Example at 160 MHz: 10 MHz
        // is 1/16 of the rate, so 2^28 = 0x10000000, and registers 67-70 get 0x00, 0x00, 0x00 and
        // 0x10.
        long reg_long = Math.round((centerFrequency_double / fclkrx) * Math.pow(2, 32));
        // The int cast keeps the low 32 bits, so the value shown back is the signed reading that
        // getDemodCenterFrequency also produces.
        int cf = (int) reg_long;
        centerFrequency_double = cf * (fclkrx / Math.pow(2, 32));
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));

        // Bridging to regs
        creg[67] = (int) (reg_long & 0xFFL);
        creg[68] = (int) ((reg_long >> 8) & 0xFFL);
        creg[69] = (int) ((reg_long >> 16) & 0xFFL);
        creg[70] = (int) ((reg_long >> 24) & 0xFFL);

        String reg_hex = String.format("%02X", creg[67]);
        if (creg[67] != cregt[67]) {
            Comms.setRegister(addressString, "67", reg_hex);
        }

        reg_hex = String.format("%02X", creg[68]);
        if (creg[68] != cregt[68]) {
            Comms.setRegister(addressString, "68", reg_hex);
        }

        reg_hex = String.format("%02X", creg[69]);
        if (creg[69] != cregt[69]) {
            Comms.setRegister(addressString, "69", reg_hex);
        }

        reg_hex = String.format("%02X", creg[70]);
        if (creg[70] != cregt[70]) {
            Comms.setRegister(addressString, "70", reg_hex);
        }
        return 1;
    }

    /*
	* Demodulator Symbol Rate
	*/
    private int setDemodSymbolRate() {
        try {
            demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText()).doubleValue();

            // Symbol rate limit is fclkrx/2, with some tolerance
            if (demodSymbolRate_double > (fclkrx / 2 * 0.99)) {
                // The limit is 0.99 × fclkrx / 2, for example 79.2 MSym/s at 160 MHz. Above it,
                // Yes continues with the entered rate.
                messageToBeDisplayedRaw = "Maximum symbol rate is " + (fclkrx / 2000000 * 0.99) + " MSymbols/s. Continue?";
                errorDialogTitle = "Rx symbol rate out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    // Bringing the focus back to the symbol rate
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

        // Symbol rate set
        int reg_int = (int) Math.round(demodSymbolRate_double * Math.pow(2, 32) / fclkrx);
        // round(rate × 2^32 / fclkrx) is cast to int and read back as unsigned. Example at 160
        // MHz: 1 MSym/s gives 26843545.6, which rounds to 26843546.
        demodSymbolRate_double = (reg_int & 0xFFFFFFFFL) * (fclkrx / Math.pow(2, 32));
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));

        // Bridging to regs
        creg[71] = reg_int & 0xFF;
        // Bytes go little-endian into registers 71-74.
        creg[72] = reg_int >> 8 & 0xFF;
        creg[73] = reg_int >> 16 & 0xFF;
        creg[74] = reg_int >> 24 & 0xFF;

        // CIC factor = round(fclkrx / (8 × rate)). At 160 MHz and 1 MSym/s that is 20, sent as
        // 0x14 in register 75 and 0x00 in register 76.
        long cicInterpR = Math.round(fclkrx / (8 * demodSymbolRate_double));

        // Correcting if given symbol rate is too high
        if (cicInterpR == 0) {
            // The factor rounds to 0 when the rate exceeds fclkrx / 4, so 1 is the smallest value
            // sent.
            cicInterpR = 1;
        }

        creg[75] = (int) (cicInterpR & 0xFFL);
        creg[76] = (int) ((cicInterpR >> 8) & 0xFFL);

        String reg_hex = String.format("%02X", creg[71]);
        if (creg[71] != cregt[71]) {
            Comms.setRegister(addressString, "71", reg_hex);
        }

        reg_hex = String.format("%02X", creg[72]);
        if (creg[72] != cregt[72]) {
            Comms.setRegister(addressString, "72", reg_hex);
        }

        reg_hex = String.format("%02X", creg[73]);
        if (creg[73] != cregt[73]) {
            Comms.setRegister(addressString, "73", reg_hex);
        }

        reg_hex = String.format("%02X", creg[74]);
        if (creg[74] != cregt[74]) {
            Comms.setRegister(addressString, "74", reg_hex);
        }

        reg_hex = String.format("%02X", creg[75]);
        if (creg[75] != cregt[75]) {
            Comms.setRegister(addressString, "75", reg_hex);
        }

        reg_hex = String.format("%02X", creg[76]);
        if (creg[76] != cregt[76]) {
            Comms.setRegister(addressString, "76", reg_hex);
        }
        return 1;
    }	// END private int setDemodSymbolRate()

    private int set_creg77() {

        int modulation_int = demodulationComboBox.getSelectedIndex();

        if ((modulation_int == 0) || (modulation_int > demodulationComboBox.getItemCount())) {
            // Unlike the modulator, Undefined may be kept after confirmation. It is then encoded
            // as 0x3F, which get_creg77 shows as Undefined again.
            messageToBeDisplayedRaw = "This demodulation type is not currently supported. Continue?";
            errorDialogTitle = "Non-supported demodulation type";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

            if (optionDialogResponse == JOptionPane.NO_OPTION) {
                demodulationComboBox.grabFocus();
                return 0;
            }
        }

        int reg_int;
        if (modulation_int == 1) {
            reg_int = 0x00;
        } else if (modulation_int == 2) {
            reg_int = 0x01;
        } else if (modulation_int == 3) {
            reg_int = 0x08;
        } else if (modulation_int == 4) {
            reg_int = 0x10;
        } else if (modulation_int == 5) {
            reg_int = 0x18;
        } else if (modulation_int == 6) {
            reg_int = 0x20;
        } else {
            reg_int = 0x3F;
        }

        // Same mapping as register 14; bits 6 and 7 come from the inversion and frame boxes.
        creg[77] = reg_int & 0x3F;

        if (demodSpectrumInversionCheckBox.isSelected()) {
            creg[77] |= 0x40;	// Setting bit 6 to enable spectrum inversion
        } else {
            creg[77] &= ~0x40;  // Clearing bit 6
        }
        if (demodFrameCheckBox.isSelected()) {
            creg[77] |= 0x80;	// Setting bit 7 to declare usage of frames
        } else {
            creg[77] &= ~0x80;
        }

        String reg_hex = String.format("%02X", creg[77]);
        if (creg[77] != cregt[77]) {
            Comms.setRegister(addressString, "77", reg_hex);
        }

        return 1;
    }	// END private int set_creg77()

    private int setDemodFrameLength() {
        try {
            // Frame length including the sync marker. Example: 4160 = 0x1040 gives 0x40 in
            // register 79 and 0x10 in register 80.
            int dfl = Integer.parseInt(demodFrameLengthTextfield.getText());
            if ((dfl < 0) || (dfl > 65535)) {
                messageToBeDisplayedRaw = "Please select a demod frame length in the range 0 to 65535.";
                errorDialogTitle = "Demod Frame Length Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                demodFrameLengthTextfield.grabFocus();
                demodFrameLengthTextfield.selectAll();

                return 0;
            }

            // Bridging to regs
            creg[79] = dfl & 0xFF;
            creg[80] = dfl >> 8 & 0xFF;

            String reg_hex = String.format("%02X", creg[79]);
            if (creg[79] != cregt[79]) {
                Comms.setRegister(addressString, "79", reg_hex);
            }

            reg_hex = String.format("%02X", creg[80]);
            if (creg[80] != cregt[80]) {
                Comms.setRegister(addressString, "80", reg_hex);
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid demod frame length";
            errorDialogTitle = "Demod Frame Length Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodFrameLengthTextfield.grabFocus();
            demodFrameLengthTextfield.selectAll();

            return 0;
        }

        return 1;
    }

    private int set_creg78() {

        // Clearing bits 4:2
        creg[78] &= ~0x1C;

        // Same rolloff coding as set_creg15. The other bits of register 78 are kept.
        int val = demodSRRCComboBox.getSelectedIndex() - 1;

        if (val == 0) {	// r=0.35
            creg[78] |= 0x00;
        } else if (val == 1) {	// r=0.25
            creg[78] |= 0x04;
        } else if (val == 2) {	// r=0.20
            creg[78] |= 0x08;
        }

        String reg_hex = String.format("%02X", creg[78]);
        if (creg[78] != cregt[78]) {
            Comms.setRegister(addressString, "78", reg_hex);
        }

        return 1;
    }

    private int set_creg81() {
        // Checking if more than one inner code decoder is enabled or not
        creg[81] &= ~0x03;
        // Same priority and single-decoder rule as set_creg31, using status register 34 bits 4, 3
        // and 2, and writing the choice as 1, 2 or 3 in register 81 bits 1:0.
        int convDecSel = convDecoderComboBox.getSelectedIndex();
        int turboDecSel = tcDecRateComboBox.getSelectedIndex();
        int ldpcDecSel = LDPCdecRateComboBox.getSelectedIndex();

        if ((convDecSel > 1) && ((sreg[34] & 0x10) == 0x10)) {
            creg[81] |= 0x01;
            if ((turboDecSel > 1) || (ldpcDecSel > 1)) {
                messageToBeDisplayedRaw = "Select only one inner code decoder type. Others must be set to Bypass";
                errorDialogTitle = "Too many inner code types";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
                if (turboDecSel > 1) {
                    tcDecRateComboBox.grabFocus();
                    tcDecRateComboBox.setSelectedIndex(1);
                } else {
                    LDPCdecRateComboBox.grabFocus();
                    LDPCdecRateComboBox.setSelectedIndex(1);
                }

                // Returns before sending, so register 81 stays as the module has it until the
                // conflict is resolved.
                return 0;
            }
        } else if ((turboDecSel > 1) && ((sreg[34] & 0x08) == 0x08)) {
            creg[81] |= 0x02;
            if (ldpcDecSel > 1) {
                messageToBeDisplayedRaw = "Select only one inner code decoder type. Others must be set to Bypass";
                errorDialogTitle = "Too many inner code types";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
                LDPCdecRateComboBox.grabFocus();
                LDPCdecRateComboBox.setSelectedIndex(1);

                return 0;
            }
        } else if ((ldpcDecSel > 1) && ((sreg[34] & 0x04) == 0x04)) {
            creg[81] |= 0x03;
        }

        String reg_hex = String.format("%02X", creg[81]);
        if (creg[81] != cregt[81]) {
            Comms.setRegister(addressString, "81", reg_hex);
        }

        return 1;
    }

    private int setConvDecoder() {
        if ((sreg[34] & 0x10) == 0) {
            return 1;
        }

        int sel = convDecoderComboBox.getSelectedIndex();

        // Bypassed only clears bit 7 and keeps the code in bits 3:0. The other indexes replace the
        // register with 0x80 plus the code; for example CCSDS R=3/4 gives 0x8D. Undefined changes
        // nothing except bit 4.
        if (sel == 1) {
            creg[82] &= ~0x80;
        } else if (sel == 2) {
            creg[82] = 0x81;
        } else if (sel == 3) {
            creg[82] = 0x82;
        } else if (sel == 4) {
            creg[82] = 0x83;
        } else if (sel == 5) {
            creg[82] = 0x84;
        } else if (sel == 6) {
            creg[82] = 0x85;
        } else if (sel == 7) {
            creg[82] = 0x8B;
        } else if (sel == 8) {
            creg[82] = 0x8C;
        } else if (sel == 9) {
            creg[82] = 0x8D;
        } else if (sel == 10) {
            creg[82] = 0x8E;
        } else if (sel == 11) {
            creg[82] = 0x8F;
        }

        // Decoder Diff
        if (convDecoderDiffCheckBox.isSelected()) {
            creg[82] |= 0x10;	// Bit 4 Differential decoding
        } else {
            creg[82] &= ~0x10;
        }

        String reg_hex = String.format("%02X", creg[82]);
        if (creg[82] != cregt[82]) {
            Comms.setRegister(addressString, "82", reg_hex);
        }

        return 1;
    }

    private int setRSdecoder() {
        if ((sreg[34] & 0x02) == 0) {
            return 1;
        }

        int sel = RSdecoderComboBox.getSelectedIndex();

        // Same encoding as the RS encoder: bits 7 and 3:0 are rebuilt and bits 6:4 are kept.
        creg[83] &= ~0x8F;
        if (sel == 2) {
            creg[83] |= 0x80;
        } else if (sel == 3) {
            creg[83] |= 0x81;
        } else if (sel == 4) {
            creg[83] |= 0x82;
        } else if (sel == 5) {
            creg[83] |= 0x83;
        } else if (sel == 6) {
            creg[83] |= 0x84;
        } else if (sel == 7) {
            creg[83] |= 0x85;
        } else if (sel == 8) {
            creg[83] |= 0x86;
        }

        String reg_hex = String.format("%02X", creg[83]);
        if (creg[83] != cregt[83]) {
            Comms.setRegister(addressString, "83", reg_hex);
        }

        return 1;
    }

    private int set_creg84() {
        if ((sreg[34] & 0x02) == 0) {
            return 1;
        }

        // Only bits 0 and 2 change.
        if (RSdecSyncMarkerCheckBox.isSelected()) {
            creg[84] |= 0x01;
        } else {
            creg[84] &= ~0x01;
        }

        if (RSdecRandomizerCheckBox.isSelected()) {
            creg[84] |= 0x04;
        } else {
            creg[84] &= ~0x04;
        }

        String reg_hex = String.format("%02X", creg[84]);
        if (creg[84] != cregt[84]) {
            Comms.setRegister(addressString, "84", reg_hex);
        }

        return 1;
    }

    private int set_creg85() {
        if ((sreg[34] & 0x02) == 0) {
            return 1;
        }

        int sel = RSdeinterleavingComboBox.getSelectedIndex();

        // Depth goes in bits 3:0, with index 6 meaning depth 8. The assignment clears the output
        // selection bits before they are filled below.
        if (sel == 1) {
            creg[85] = 0x01;
        } else if (sel == 2) {
            creg[85] = 0x02;
        } else if (sel == 3) {
            creg[85] = 0x03;
        } else if (sel == 4) {
            creg[85] = 0x04;
        } else if (sel == 5) {
            creg[85] = 0x05;
        } else if (sel == 6) {
            creg[85] = 0x08;
        } else {
            creg[85] = 0x00;
        }

        // Demodulator output selection, bits 6:4
        int val = demodOutputSelectionComboBox.getSelectedIndex();
        // The output index goes unchanged into bits 6:4. Example: depth 8 with UDP (index 2) gives
        // 0x08 | 0x20 = 0x28.
        creg[85] |= (val << 4) & 0x70;

        // Setting demod_dataScheme_mux from selection
        if (val == 3) {
            // IP router
            creg[87] |= 0x03;
        } else {
            // Register 87 bits 1:0 follow the IP router output choice, and its other bits are
            // kept. Registers 85 and 87 are compared and sent independently.
            creg[87] &= ~0x03;
        }

        String reg_hex = String.format("%02X", creg[85]);
        if (creg[85] != cregt[85]) {
            Comms.setRegister(addressString, "85", reg_hex);
        }

        reg_hex = String.format("%02X", creg[87]);
        if (creg[87] != cregt[87]) {
            Comms.setRegister(addressString, "87", reg_hex);
        }

        return 1;
    }

    private int set_creg86() {
        if ((sreg[34] & 0x02) == 0) {
            return 1;
        }

        try {
            // Same parsing as the encoder's shortened frame length; a failure stops the chain
            // without a message.
            creg[86] = Integer.parseInt(RSdecoderShortTextField.getText());
        } catch (NumberFormatException e) {
            RSdecoderShortTextField.grabFocus();
            RSdecoderShortTextField.selectAll();
            return 0;
        }

        String reg_hex = String.format("%02X", creg[86]);
        if (creg[86] != cregt[86]) {
            Comms.setRegister(addressString, "86", reg_hex);
        }

        return 1;
    }

    private int set_creg89() {
        if ((sreg[34] & 0x08) == 0) {
            return 1;
        }

        // Cleared first, so a failed parse leaves 0 rather than the previous size.
        tc_ddps = 0;

        try {
            tc_ddps = Integer.parseInt(tcDecDpayloadSizeTextfield.getText());
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select an decoder payload size between 14 and 254 Bytes, not an integer multiple of 15";
            errorDialogTitle = "Decoder payload size out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            tcDecDpayloadSizeTextfield.grabFocus();
            tcDecDpayloadSizeTextfield.selectAll();

            return 0;
        }

        // Checking input size range
        if ((tc_ddps > 254) || ((tc_ddps % 15) == 0) || (tc_ddps < 14)) {
            // Same rule as the encoder payload: 14-254 bytes and not a multiple of 15.
            messageToBeDisplayedRaw = "Please select an decoder payload size between 14 and 254 Bytes, not an integer multiple of 15";
            errorDialogTitle = "Decoder payload size out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            tcDecDpayloadSizeTextfield.grabFocus();
            tcDecDpayloadSizeTextfield.selectAll();

            return 0;
        }

        creg[89] = tc_ddps;

        String reg_hex = String.format("%02X", creg[89]);
        if (creg[89] != cregt[89]) {
            Comms.setRegister(addressString, "89", reg_hex);
        }

        return 1;
    }	// END private int set_creg89()

    private int set_creg90() {
        if ((sreg[34] & 0x08) == 0) {
            return 1;
        }

        int decRate_int = tcDecRateComboBox.getSelectedIndex();

        if ((decRate_int == 0) || (decRate_int > tcDecRateComboBox.getItemCount())) {
            tcDecRateComboBox.grabFocus();
            return 0;
        }

        // Same rate coding as register 37; bit 7 is set again only when the CRC check is ticked.
        creg[90] = ((decRate_int - 2) & 0x07);

        // creg90 bit7: CRC check
        if (tcDecCRCcheckCheckBox.isSelected()) {
            creg[90] |= 0x80;
        }

        String reg_hex = String.format("%02X", creg[90]);
        if (creg[90] != cregt[90]) {
            Comms.setRegister(addressString, "90", reg_hex);
        }

        return 1;
    }	// END private int set_creg90()

    private int set_coded_frame_size() {
        if ((sreg[34] & 0x08) == 0) {
            return 1;
        }

        int decRate_int = tcDecRateComboBox.getSelectedIndex();

        // Bypassed needs no coded frame size, so registers 91-92 stay unchanged.
        if (decRate_int == 1) {
            return 1;
        }

        // 8 bits per decoded byte, plus 16 when the CRC check is ticked; tc_ddps comes from
        // set_creg89 earlier in the chain.
        int cfs = 8 * tc_ddps;

        // Adding CRC bits, if any
        if (tcDecCRCcheckCheckBox.isSelected()) {
            cfs += 16;
        }

        // Computing actual puncturing rate
        int R1, R2;
        switch (decRate_int - 2) {
            case 0:
                R1 = 1;
                R2 = 3;
                break;
            case 1:
                R1 = 1;
                R2 = 2;
                break;
            case 2:
                R1 = 2;
                R2 = 3;
                break;
            case 3:
                R1 = 3;
                R2 = 4;
                break;
            case 4:
                R1 = 4;
                R2 = 5;
                break;
            case 5:
                R1 = 5;
                R2 = 6;
                break;
            case 6:
                R1 = 6;
                R2 = 7;
                break;
            default:
                R1 = 7;
                R2 = 8;
                break;
        }

        // Checking if integer product of selected frame size by the puncturing period
        if (((cfs * R2) % R1) != 0) {
            // Same whole-number rule as the encoder. Example at 2/3: 14 bytes give 112 bits and
            // 112 × 3 / 2 = 168, which is accepted.
            messageToBeDisplayedRaw = "Coded frame size " + cfs + " is not an integer multiple of the puncturing period";
            errorDialogTitle = "Suboptimal coded frame size";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            tcDecDpayloadSizeTextfield.grabFocus();
            tcDecDpayloadSizeTextfield.selectAll();

            return 0;
        }

        // The coded size is cfs × R2 / R1, which is exact here because the remainder check passed.
        cfs = (cfs * R2) / R1;

        creg[91] = cfs & 0xFF;	// Total register size 16 bits
        // Register 92 keeps 7 bits, so at most 0x7FFF can be stored.
        creg[92] = (cfs >> 8) & 0x7F;

        String reg_hex = String.format("%02X", creg[91]);
        if (creg[91] != cregt[91]) {
            Comms.setRegister(addressString, "91", reg_hex);
        }
        reg_hex = String.format("%02X", creg[92]);
        if (creg[92] != cregt[92]) {
            Comms.setRegister(addressString, "92", reg_hex);
        }

        return 1;
    }

    private int set_creg93() {

        if ((sreg[34] & 0x08) == 0) {
            return 1;
        }

        int niter = 0;

        try {
            // A non-number shows the range message and stops the chain.
            niter = Integer.parseInt(tcIterationsTextfield.getText());
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select an odd number of decoding iterations between 1 and 15";
            errorDialogTitle = "Iterations value out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            tcIterationsTextfield.grabFocus();
            tcIterationsTextfield.selectAll();

            return 0;
        }

        // Checking input size range
        if ((niter < 1) || (niter > 15)) {
            messageToBeDisplayedRaw = "Please select an odd number of decoding iterations between 1 and 15";
            errorDialogTitle = "Iterations value out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            tcIterationsTextfield.grabFocus();
            tcIterationsTextfield.selectAll();

            return 0;
        }

        // The validated 1-15 fits in the low nibble that get_creg93 reads back.
        creg[93] = niter;

        String reg_hex = String.format("%02X", creg[93]);
        if (creg[93] != cregt[93]) {
            Comms.setRegister(addressString, "93", reg_hex);
        }

        return 1;
    }	// END private int set_creg93()

    private int set_creg88() {
        if ((sreg[34] & 0x04) == 0) {
            return 1;
        }

        int decRate_int = LDPCdecRateComboBox.getSelectedIndex();

        // Undefined stops the chain silently.
        if ((decRate_int == 0) || (decRate_int > 4)) {
            LDPCdecRateComboBox.grabFocus();

            return 0;
        }

        // Bypassed leaves register 88 unchanged; LDPC decoding on or off is held in register 81.
        if (decRate_int > 1) {
            creg[88] = ((decRate_int - 2) & 0x03);
        }

        String reg_hex = String.format("%02X", creg[88]);
        if (creg[88] != cregt[88]) {
            Comms.setRegister(addressString, "88", reg_hex);
        }

        return 1;
    }

    /*
	* Gets modulator input selection velnotor setting
	*/
    private void get_creg0() {
        int reg_int = creg[0];

        // Getting parameters (and displaying them)
        int modInputSel_int = reg_int & 0x0F;
        // A nibble beyond the eight entries, for example 0x0C, shows Undefined.
        if ((modInputSel_int >= 0) && (modInputSel_int < modInputSelectionComboBox.getItemCount())) {
            modInputSelectionComboBox.setSelectedIndex(modInputSel_int);
        } else {
            modInputSelectionComboBox.setSelectedIndex(0);
        }

        // Bit 7
        if ((creg[0] & 0x80) == 0x80) {
            extFreqRefCheckBox.setSelected(true);	// External 10MHz frequency reference
        } else {
            extFreqRefCheckBox.setSelected(false);
        }
    }

    private void getRSencoder() {
        // Only the low nibble carries the code. Bit 7 decides between Bypassed and a code.
        int rate_sel = (creg[27] & 0x0F);

        if ((sreg[33] & 0x02) == 0) {
            // No RS encoder
            RSencoderPanel.setVisible(false);
            RSencoderPanel2.setVisible(false);
        } else {
            RSencoderPanel.setVisible(true);
            RSencoderPanel2.setVisible(true);

            // Bit 7 clear means Bypassed whatever the code. With bit 7 set, codes 0-6 select
            // entries 2-8 and codes 7-15 show Undefined; the default 0x85 shows CCSDS
            // (255,223,16).
            if ((creg[27] & 0x80) == 0) {
                RSencoderComboBox.setSelectedIndex(1);	// Bypassed
            } else {
                if (rate_sel == 0) {
                    RSencoderComboBox.setSelectedIndex(2);	// Intelsat (225,205,10)
                } else if (rate_sel == 1) {
                    RSencoderComboBox.setSelectedIndex(3);	// Intelsat (219,201,9)
                } else if (rate_sel == 2) {
                    RSencoderComboBox.setSelectedIndex(4);	// Intelsat (194,178,8)
                } else if (rate_sel == 3) {
                    RSencoderComboBox.setSelectedIndex(5);	// Intelsat (208,192,8)
                } else if (rate_sel == 4) {
                    RSencoderComboBox.setSelectedIndex(6);	// Intelsat (126,112,7)
                } else if (rate_sel == 5) {
                    RSencoderComboBox.setSelectedIndex(7);	// CCSDS (255,223,16)
                } else if (rate_sel == 6) {
                    RSencoderComboBox.setSelectedIndex(8);	// CCSDS (255,239,8)
                } else {
                    RSencoderComboBox.setSelectedIndex(0);	// Undefined
                }
            }
        }
    }	// END private void getRSencoder()

    private void get_creg28() {
        if ((creg[28] & 0x01) == 0) {
            RSencSyncMarkerCheckBox.setSelected(false);
        } else {
            RSencSyncMarkerCheckBox.setSelected(true);
        }

        if ((creg[28] & 0x04) == 0) {
            RSencRandomizerCheckBox.setSelected(false);
        } else {
            RSencRandomizerCheckBox.setSelected(true);
        }
    }

    private void get_creg29() {
        // Depths 1-5 select the matching entry and 8 selects entry 6. Anything else, including 0,
        // shows Undefined.
        if ((creg[29] > 0) && (creg[29] < 6)) {
            RSinterleavingComboBox.setSelectedIndex(creg[29]);
        } else if (creg[29] == 8) {
            RSinterleavingComboBox.setSelectedIndex(6);	// 8
        } else {
            RSinterleavingComboBox.setSelectedIndex(0);
        }
    }

    private void get_creg30() {
        // df prints the integer without a decimal part.
        RSencoderShortTextField.setText(df.format(creg[30]));
    }

    private void getConvolutionalEncoder() {
        // The code in bits 3:0 is read first, but it matters only if register 31 selects the
        // convolutional encoder.
        int rate_sel = (creg[26] & 0x0F);

        if ((sreg[33] & 0x10) == 0) {
            // No FEC
            modPanel3.setVisible(false);
        } else {
            // Intelsat K=7 R =1/2... 7/8
            convEncoderPanel.setVisible(true);
            // Use comes from register 31, not register 26. Unless bits 5:4 read 0x10, the combo
            // shows Bypassed even when register 26 holds a valid code.
            if ((creg[31] & 0x30) != 0x10) {
                convEncoderComboBox.setSelectedIndex(1);	// Bypassed
            } else {
                // Reverse of setConvEncoder: codes 1-5 are the Intelsat entries 2-6, and codes
                // 11-15 are the CCSDS entries 7-11.
                if (rate_sel == 1) {
                    convEncoderComboBox.setSelectedIndex(2);	// Intelsat (7,1/2)
                } else if (rate_sel == 2) {
                    convEncoderComboBox.setSelectedIndex(3);	// Intelsat (7,2/3)
                } else if (rate_sel == 3) {
                    convEncoderComboBox.setSelectedIndex(4);	// Intelsat (7,3/4)
                } else if (rate_sel == 4) {
                    convEncoderComboBox.setSelectedIndex(5);	// Intelsat (7,5/6)
                } else if (rate_sel == 5) {
                    convEncoderComboBox.setSelectedIndex(6);	// Intelsat (7,7/8)
                } else if (rate_sel == 11) {
                    convEncoderComboBox.setSelectedIndex(7);	// CCSDS K=7 (7,1/2)
                } else if (rate_sel == 12) {
                    convEncoderComboBox.setSelectedIndex(8);	// CCSDS K=7 (7,2/3)
                } else if (rate_sel == 13) {
                    convEncoderComboBox.setSelectedIndex(9);	// CCSDS K=7 (7,3/4)
                } else if (rate_sel == 14) {
                    convEncoderComboBox.setSelectedIndex(10);	// CCSDS K=7 (7,5/6)
                } else if (rate_sel == 15) {
                    convEncoderComboBox.setSelectedIndex(11);	// CCSDS K=7 (7,7/8)
                } else {
                    convEncoderComboBox.setSelectedIndex(0);	// Undefined
                }
            }
        }

        // The differential box follows bit 4 even when the encoder is bypassed.
        if ((creg[26] & 0x10) == 0x10) {
            convEncoderDiffCheckBox.setSelected(true);	// Bit 4 Differential encoding
        } else {
            convEncoderDiffCheckBox.setSelected(false);
        }
    }	//END private void getConvolutionalEncoder()

    private void get_creg36() {
        // Register 36 is shown as an unsigned byte.
        int eps = creg[36] & 0xFF;

        tcEncUpayloadSizeTextfield.setText(eps + "");
    }	// END private void get_creg36()

    private void get_creg37() {
        // The rate index is code + 2. Code 7, which Bypassed stores, gives 9, past the entries
        // 0-8, so it shows Undefined if turbo is selected in register 31.
        int encRate_int = (creg[37] & 0x07) + 2;

        // Getting parameters (and displaying them)
        if ((creg[31] & 0x30) != 0x20) {
            tcEncRateComboBox.setSelectedIndex(1);	// Bypassed
        } else if ((encRate_int >= 0) && (encRate_int < tcEncRateComboBox.getItemCount())) {
            tcEncRateComboBox.setSelectedIndex(encRate_int);
        } else {
            tcEncRateComboBox.setSelectedIndex(0);
        }

        // creg37 bit7: insert CRC or not
        if ((creg[37] & 0x80) == 0) {
            tcCRCinsertCheckBox.setSelected(false);
        } else {
            tcCRCinsertCheckBox.setSelected(true);
        }
    }

    private void get_creg24() {
        // Code 3 gives index 5, past the five entries, and shows Undefined.
        int encRate_int = (creg[24] & 0x03) + 2;

        // Getting parameters (and displaying them)
        if ((creg[31] & 0x30) != 0x30) {
            LDPCencRateComboBox.setSelectedIndex(1);	// Bypassed
        } else if ((encRate_int >= 0) && (encRate_int < LDPCencRateComboBox.getItemCount())) {
            LDPCencRateComboBox.setSelectedIndex(encRate_int);
        } else {
            LDPCencRateComboBox.setSelectedIndex(0);
        }
    }

    private void getTxClk() {
        // Getting parameters (and displaying them)
        int id, imx8, iox8;
        // The ID uses 7 bits and IOX8 10 bits, with bits 9:8 taken from register 5. The PLL search
        // never produces larger values.
        id = creg[1] & 0x7F;
        imx8 = ((creg[3] << 8) & 0xFF00) | (creg[2] & 0xFF);
        iox8 = ((creg[5] << 8) & 0x0300) | (creg[4] & 0xFF);
        try {
            // Double division by zero would give Infinity rather than throw, so the explicit throw
            // sends zero dividers to the catch, and fclktx becomes 0.
            if (id == 0 || iox8 == 0)
                throw new ArithmeticException();
            // The defaults, ID 1, IMX8 32 and IOX8 32, give 160 MHz.
            fclktx = f160 / id * imx8 / iox8;
        } catch (Exception e) {
            fclktx = 0;
        }

        dacSamplingRateTextfield.setText(df.format(fclktx));
    }

    private void getModSymbolRate() {
        // Getting symbol rate (and displaying it)
        long sr = creg[9] & 0xFF;
        // Assembled in a long, so the 32-bit word stays unsigned. The conversion uses fclktx from
        // getTxClk, which must run first.
        sr = (sr << 8) | (creg[8] & 0xFF);
        sr = (sr << 8) | (creg[7] & 0xFF);
        sr = (sr << 8) | (creg[6] & 0xFF);

        // Example: word 0x10000000 at 160 MHz gives 10 MSym/s.
        modSymbolRate_double = sr * (fclktx / Math.pow(2, 32));
        modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
    }

    private void get_creg14() {
        // Bits 5:0 hold the modulation. Any pattern other than the six codes shows Undefined.
        int reg_int = (creg[14] & 0x3F);
        int modulationIndx;

        if (reg_int == 0x00) {
            modulationIndx = 1;
        } else if (reg_int == 0x01) {
            modulationIndx = 2;
        } else if (reg_int == 0x08) {
            modulationIndx = 3;
        } else if (reg_int == 0x10) {
            modulationIndx = 4;
        } else if (reg_int == 0x18) {
            modulationIndx = 5;
        } else if (reg_int == 0x20) {
            modulationIndx = 6;
        } else {
            modulationIndx = 0;
        }

        if ((modulationIndx >= 0) && (modulationIndx < modulationComboBox.getItemCount())) {
            modulationComboBox.setSelectedIndex(modulationIndx);
        } else {
            modulationComboBox.setSelectedIndex(0);
        }

        // Bit 6 spectrum inversion
        if ((creg[14] & 0x40) == 0) {
            modSpectrumInversionCheckBox.setSelected(false);
        } else {
            modSpectrumInversionCheckBox.setSelected(true);
        }

        // Bit 7 tx frame length enable
        if ((creg[14] & 0x80) == 0) {
            // The frame length field is editable only while register 14 bit 7 is set.
            modFrameCheckBox.setSelected(false);
            modFrameLengthTextfield.setEditable(false);
        } else {
            modFrameCheckBox.setSelected(true);
            modFrameLengthTextfield.setEditable(true);
        }
    }

    private void get_creg15() {
        int val;

        // SRRC Filter Coefficients
        val = (creg[15] >> 2) & 0x07;

        // Rolloff codes 0-2 select 35%, 25% and 20%. Codes 3-7 show Undefined.
        if (val == 0) {
            modSRRCComboBox.setSelectedIndex(1);
        } else if (val == 1) {
            modSRRCComboBox.setSelectedIndex(2);
        } else if (val == 2) {
            modSRRCComboBox.setSelectedIndex(3);
        } else {
            modSRRCComboBox.setSelectedIndex(0);
        }

        // Bit 7 Tx on/off
        if ((creg[15] & 0x80) == 0) {
            txOnCheckBox.setSelected(false);
        } else {
            txOnCheckBox.setSelected(true);
        }
    }	// END private void get_creg15()

    /**
     * Get Signal Amplitude
     *
     */
    private void getSignalAmplitude() {
        // getting signal amplitude(and displaying it)
        int signalAmplitude_int = creg[19] & 0xFF;
        // Register 19 is the high byte. The default 0x75, 0x30 gives 30000.
        signalAmplitude_int = ((signalAmplitude_int << 8) | creg[18]) & 0xFFFF;
        modSignalAmplitudeTextfield.setText(signalAmplitude_int + "");
    }	// END private void getSignalAmplitude()

    /*
	* Get Tx Center Frequency
	*/
    private void getModCenterFrequency() {
        // getting frequency (and displaying it)
        int centerFrequency_int = creg[13] & 0xFF;
        // Built as an int, so a word with bit 31 set reads as a negative offset, the same signed
        // form setModCenterFrequency writes.
        centerFrequency_int = ((centerFrequency_int << 8) | creg[12]) & 0xFFFF;
        centerFrequency_int = ((centerFrequency_int << 8) | creg[11]) & 0xFFFFFF;
        centerFrequency_int = ((centerFrequency_int << 8) | creg[10]) & 0xFFFFFFFF;

        // Example: 0xFD70A3D7 at 100 MHz gives -1000000.0002, shown as -1000000.
        modCenterFrequency_double = centerFrequency_int * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
    }	// END private void getModCenterFrequency()

    /**
     * Get Noise Amplitude
     *
     */
    private void getNoiseAmplitude() {
        // Getting noise amplitude (and displaying it)
        int noiseAmplitude_int = creg[21] & 0xFF;
        // Register 21 is the high byte.
        noiseAmplitude_int = ((noiseAmplitude_int << 8) | creg[20]) & 0xFFFF;
        noiseAmplitudeTextfield.setText(noiseAmplitude_int + "");
    }	// END private void getNoiseAmplitude()

    /**
     * Get Modulation frame length, in symbols, EXCLUDING sync markers.
     *
     */
    private void getModFrameLength() {
        // Getting frame length (and displaying it)
        int modFrameLength_int = creg[23] & 0xFF;
        // Register 23 is the high byte. The default 0x10, 0x00 gives 4096 symbols.
        modFrameLength_int = ((modFrameLength_int << 8) | creg[22]) & 0xFFFF;
        modFrameLengthTextfield.setText(modFrameLength_int + "");
    }

    private void getExtInputSamplingClkFreq() {
        // Getting parameters (and displaying them)
        int id, imx8, iox8;
        // Same layout as the Tx PLL registers, with bit 7 of register 61 kept apart for the enable
        // flag.
        id = creg[61] & 0x7F; // bits6:0 for the output clock divider
        imx8 = ((creg[63] << 8) & 0xFF00) | (creg[62] & 0xFF);
        // IOX8 bits 9:8 come from register 65 bits 1:0, so the demod input selection in bits 6:4
        // does not affect the frequency.
        iox8 = ((creg[65] << 8) & 0x0300) | (creg[64] & 0xFF);
        try {
            if (id == 0 || iox8 == 0)
                throw new ArithmeticException();
            // Zero dividers give 0, as in getTxClk. The defaults give 160 MHz.
            fclkrxout = f160 / id * imx8 / iox8;
        } catch (Exception e) {
            fclkrxout = 0;
        }

        extInputSamplingClkFreqTextField.setText(df.format(fclkrxout));

        // Bit 7: sampling clock output to external ADC/receiver enabled
        if ((creg[61] & 0x80) == 0) {
            // The frequency field is editable only while the output is enabled.
            extInputSamplingClkCheckBox.setSelected(false);
            extInputSamplingClkFreqTextField.setEditable(false);
        } else {
            extInputSamplingClkCheckBox.setSelected(true);
            extInputSamplingClkFreqTextField.setEditable(true);
        }
    }

    /*
	* Retrieve the measured input sampling rate
	*/
    private void getInputSamplingRate() {
        int isr;
        // In simulator mode the status bytes are not used, and the rate is fixed below.
        if (!UserPreferences.getCommSimIsSelectedByDefault()) {
            String reg_hex = Comms.queryStatusRegister(addressString, "07");

            // Four bytes from status register 49 onward. A reply shorter than eight hex characters
            // makes substring throw, leaving the old bytes in place.
            reg_hex = Comms.queryMultipleStatusRegister(addressString, 4, 49);

            for (int i = 0; i < 4; i++) {
                try {
                    sreg[49 + i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) {
                    // do nothing
                }
            }

            // Little-endian, with register 52 as the top byte. Example: 0x00, 0x5A, 0x62, 0x02
            // gives 0x02625A00 = 40000000.
            isr = sreg[49 + 3] & 0xFF;
            isr = (isr << 8) | (sreg[49 + 2] & 0xFF);
            isr = (isr << 8) | (sreg[49 + 1] & 0xFF);
            isr = (isr << 8) | (sreg[49 + 0] & 0xFF);
        } else {
            // Simulator rate of 160 MHz, used by the demodulator conversions.
            isr = 160000000;
        }
        // Displaying calculated value
        fclkrx = isr;
        // fclkrx is assigned only here, so each demod frequency or rate conversion depends on this
        // method having run first.
        measuredInputSamplingRateTextField.setText(isr + "");
        measuredInputSamplingRateTextField.setEditable(false);
    }	// END private void getInputSamplingRate()

    private void get_demodInputSel() {
        // Bits 6:4 of register 65. Codes 0, 1 and 7 select baseband, IF and loopback, and any
        // other code shows Undefined.
        int reg_int = (creg[65] >> 4) & 0x07;

        if (reg_int == 0x00) {
            demodInputSelectionComboBox.setSelectedIndex(1);
        } else if (reg_int == 0x01) {
            demodInputSelectionComboBox.setSelectedIndex(2);
        } else if (reg_int == 0x07) {
            demodInputSelectionComboBox.setSelectedIndex(3);
        } else {
            demodInputSelectionComboBox.setSelectedIndex(0);
        }
    }

    private void get_creg66() {
        // Bits 4:0, so up to 31 can be shown even though only 0-14 is accepted on store.
        int agcResponse = creg[66] & 0x1F;	// bits4:0
        agcResponseTimeTextfield.setText(agcResponse + "");
    }

    /**
     * Get Demod Center Frequency
     *
     */
    private void getDemodCenterFrequency() {
        // Getting frequency (and displaying it)
        int cf = creg[70] & 0xFF;
        // Built as a signed int, so offsets below zero come back negative.
        cf = (cf << 8) | (creg[69] & 0xFF);
        cf = (cf << 8) | (creg[68] & 0xFF);
        cf = (cf << 8) | (creg[67] & 0xFF);

        // Depends on fclkrx from getInputSamplingRate; a zero rate shows 0 Hz.
        double centerFrequency_double = cf * (fclkrx / Math.pow(2, 32));
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
    }	// END private void getDemodCenterFrequency()

    /**
     * Get Demod Symbol Rate
     *
     */
    private void getDemodSymbolRate() {
        // Getting symbol rate (and displaying it)
        long sr = creg[74] & 0xFF;
        // Assembled in a long, so the word is read unsigned.
        sr = (sr << 8) | (creg[73] & 0xFF);
        sr = (sr << 8) | (creg[72] & 0xFF);
        sr = (sr << 8) | (creg[71] & 0xFF);

        demodSymbolRate_double = sr * (fclkrx / Math.pow(2, 32));
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));

    }	// END private void getDemodSymbolRate()

    private void get_creg77() {
        // Same decoding as register 14, with bits 6 and 7 mapped to the inversion and frame boxes.
        int reg_int = (creg[77] & 0x3F);
        int modulationIndx;

        if (reg_int == 0x00) {
            modulationIndx = 1;
        } else if (reg_int == 0x01) {
            modulationIndx = 2;
        } else if (reg_int == 0x08) {
            modulationIndx = 3;
        } else if (reg_int == 0x10) {
            modulationIndx = 4;
        } else if (reg_int == 0x18) {
            modulationIndx = 5;
        } else if (reg_int == 0x20) {
            modulationIndx = 6;
        } else {
            modulationIndx = 0;
        }

        if ((modulationIndx >= 0) && (modulationIndx < demodulationComboBox.getItemCount())) {
            demodulationComboBox.setSelectedIndex(modulationIndx);
        } else {
            demodulationComboBox.setSelectedIndex(0);
        }

        // Bit 6 spectrum inversion
        if ((creg[77] & 0x40) == 0) {
            demodSpectrumInversionCheckBox.setSelected(false);
        } else {
            demodSpectrumInversionCheckBox.setSelected(true);
        }

        // Bit 7 rx frame length enable
        if ((creg[77] & 0x80) == 0) {
            // The frame length field is editable only while register 77 bit 7 is set.
            demodFrameCheckBox.setSelected(false);
            demodFrameLengthTextfield.setEditable(false);
        } else {
            demodFrameCheckBox.setSelected(true);
            demodFrameLengthTextfield.setEditable(true);
        }
    }	// END private void get_creg77()

    /**
     * Get Demodulation frame length, in symbols, INCLUDING sync markers.
     *
     */
    private void getDemodFrameLength() {
        // Getting frame length (and displaying it)
        int demodFrameLength_int = creg[80] & 0xFF;
        // Register 80 is the high byte. The default 0x10, 0x40 gives 4160 symbols.
        demodFrameLength_int = ((demodFrameLength_int << 8) | creg[79]) & 0xFFFF;
        demodFrameLengthTextfield.setText(demodFrameLength_int + "");
    }

    private void get_creg78() {
        int val;

        // Getting SRRC Filter Coefficients (and displaying the selection)
        val = (creg[78] >> 2) & 0x07;

        // Same rolloff decoding as get_creg15.
        if (val == 0) {
            demodSRRCComboBox.setSelectedIndex(1);
        } else if (val == 1) {
            demodSRRCComboBox.setSelectedIndex(2);
        } else if (val == 2) {
            demodSRRCComboBox.setSelectedIndex(3);
        } else {
            demodSRRCComboBox.setSelectedIndex(0);
        }
    }

    private void getConvolutionalDecoder() {
        // Bits 3:0 of register 82 are decoded only when register 81 selects the convolutional
        // decoder.
        int rate_sel = (creg[82] & 0x0F);

        if ((sreg[34] & 0x10) == 0) {
            // No FEC
            convDecoderPanel.setVisible(false);
        } else {
            // Intelsat K=7 R =1/2... 7/8
            convDecoderPanel.setVisible(true);
            // Use comes from register 81 bits 1:0 = 1. Bit 7 of register 82 is not read.
            if ((creg[81] & 0x03) != 0x01) {
                convDecoderComboBox.setSelectedIndex(1);	// Bypassed
            } else {
                if (rate_sel == 1) {
                    convDecoderComboBox.setSelectedIndex(2);	// Intelsat (7,1/2)
                } else if (rate_sel == 2) {
                    convDecoderComboBox.setSelectedIndex(3);	// Intelsat (7,2/3)
                } else if (rate_sel == 3) {
                    convDecoderComboBox.setSelectedIndex(4);	// Intelsat (7,3/4)
                } else if (rate_sel == 4) {
                    convDecoderComboBox.setSelectedIndex(5);	// Intelsat (7,5/6)
                } else if (rate_sel == 5) {
                    convDecoderComboBox.setSelectedIndex(6);	// Intelsat (7,7/8)
                } else if (rate_sel == 11) {
                    convDecoderComboBox.setSelectedIndex(7);	// CCSDS K=7 (7,1/2)
                } else if (rate_sel == 12) {
                    convDecoderComboBox.setSelectedIndex(8);	// CCSDS K=7 (7,2/3)
                } else if (rate_sel == 13) {
                    convDecoderComboBox.setSelectedIndex(9);	// CCSDS K=7 (7,3/4)
                } else if (rate_sel == 14) {
                    convDecoderComboBox.setSelectedIndex(10);	// CCSDS K=7 (7,5/6)
                } else if (rate_sel == 15) {
                    convDecoderComboBox.setSelectedIndex(11);	// CCSDS K=7 (7,7/8)
                } else {
                    convDecoderComboBox.setSelectedIndex(0);	// Undefined
                }
            }	// END inner if ((creg[81] & 0x03) != 0x01)
        }	//END outer if ((sreg[34] & 0x10) == 0)

        // Diff decoder
        if ((creg[82] & 0x10) == 0x10) {
            convDecoderDiffCheckBox.setSelected(true);	// Bit 4 Differential decoding
        } else {
            convDecoderDiffCheckBox.setSelected(false);
        }
    }	//END private void getConvolutionalDecoder()

    private void getRSdecoder() {
        // Same decoding as getRSencoder, applied to register 83.
        int rate_sel = (creg[83] & 0x0F);

        if ((sreg[34] & 0x02) == 0) {
            // No RS Decoder
            RSdecoderPanel.setVisible(false);
            RSdecoderPanel2.setVisible(false);
        } else {
            RSdecoderPanel.setVisible(true);
            RSdecoderPanel2.setVisible(true);

            // Bit 7 clear shows Bypassed whatever the code.
            if ((creg[83] & 0x80) == 0) {
                RSdecoderComboBox.setSelectedIndex(1);	// Bypassed
            } else {
                if (rate_sel == 0) {
                    RSdecoderComboBox.setSelectedIndex(2);	// Intelsat (225,205,10)
                } else if (rate_sel == 1) {
                    RSdecoderComboBox.setSelectedIndex(3);	// Intelsat (219,201,9)
                } else if (rate_sel == 2) {
                    RSdecoderComboBox.setSelectedIndex(4);	// Intelsat (194,178,8)
                } else if (rate_sel == 3) {
                    RSdecoderComboBox.setSelectedIndex(5);	// Intelsat (208,192,8)
                } else if (rate_sel == 4) {
                    RSdecoderComboBox.setSelectedIndex(6);	// Intelsat (126,112,7)
                } else if (rate_sel == 5) {
                    RSdecoderComboBox.setSelectedIndex(7);	// CCSDS (255,223,16)
                } else if (rate_sel == 6) {
                    RSdecoderComboBox.setSelectedIndex(8);	// CCSDS (255,239,8)
                } else {
                    RSdecoderComboBox.setSelectedIndex(0);	// Undefined
                }
            }
        }
    }	// END private void getRSdecoder()

    private void get_creg84() {
        // Getting sync marker & randomization (and displaying the selection)
        if ((creg[84] & 0x01) == 0) {
            // Bits 0 and 2 of register 84.
            RSdecSyncMarkerCheckBox.setSelected(false);
        } else {
            RSdecSyncMarkerCheckBox.setSelected(true);
        }

        if ((creg[84] & 0x04) == 0) {
            RSdecRandomizerCheckBox.setSelected(false);
        } else {
            RSdecRandomizerCheckBox.setSelected(true);
        }
    }

    private void get_creg85() {
        // Getting deinterleaving depth (and displaying the selection)
        int di = creg[85] & 0x0F;
        // The low nibble is the depth: 1-5 select the same entry, and 8 selects entry 6.
        if ((di > 0) && (di < 6)) {
            RSdeinterleavingComboBox.setSelectedIndex(di);
        } else if (di == 8) {
            RSdeinterleavingComboBox.setSelectedIndex(6);	// 8
        } else {
            RSdeinterleavingComboBox.setSelectedIndex(0);
        }

        // Getting demodulator output selection, bits 6:4 (and displaying the selection)
        int dos = (creg[85] >> 4) & 0x07;

        // Output codes 1-5 select the same entry. Codes 0, 6 and 7 show Undefined.
        if (dos == 1) {
            demodOutputSelectionComboBox.setSelectedIndex(1);
        } else if (dos == 2) {
            demodOutputSelectionComboBox.setSelectedIndex(2);
        } else if (dos == 3) {
            demodOutputSelectionComboBox.setSelectedIndex(3);
        } else if (dos == 4) {
            demodOutputSelectionComboBox.setSelectedIndex(4);
        } else if (dos == 5) {
            demodOutputSelectionComboBox.setSelectedIndex(5);
        } else {
            demodOutputSelectionComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Prints register 86 in decimal without a decimal part.
     */
    private void get_creg86() {
        // Getting decoder shortened frame length (and displaying it)
        RSdecoderShortTextField.setText(df.format(creg[86]));
    }

    private void get_creg89() {
        // Register 89 is shown as an unsigned byte.
        int dps = creg[89] & 0xFF;
        tcDecDpayloadSizeTextfield.setText(dps + "");
    }	// END private void get_creg89()

    private void get_creg90() {
        int decRate_int;

        // Getting parameters (and displaying them)
        if ((creg[81] & 0x03) != 0x02) {
            // Turbo decoding is in use only when register 81 bits 1:0 read 2; otherwise the combo
            // shows Bypassed. The CRC box follows bit 7 in both cases.
            tcDecRateComboBox.setSelectedIndex(1);	// Bypassed
        } else {
            decRate_int = (creg[90] & 0x07) + 2;

            if ((decRate_int >= 0) && (decRate_int < tcDecRateComboBox.getItemCount())) {
                tcDecRateComboBox.setSelectedIndex(decRate_int);
            } else {
                tcDecRateComboBox.setSelectedIndex(0);
            }
        }

        // creg90 bit7: CRC check
        if ((creg[90] & 0x80) == 0) {
            tcDecCRCcheckCheckBox.setSelected(false);
        } else {
            tcDecCRCcheckCheckBox.setSelected(true);
        }
    }	// END private void get_creg90()

    private void get_creg93() {
        // Only bits 3:0 are shown, so at most 15.
        int nIterations = creg[93] & 0x0F;
        tcIterationsTextfield.setText(nIterations + "");
    }	// END private void get_creg93()

    private void get_creg88() {
        // Code 3 gives index 5, past the five entries, and shows Undefined.
        int decRate_int = (creg[88] & 0x03) + 2;

        // Getting parameters (and displaying them)
        if ((creg[81] & 0x03) != 0x03) {
            // LDPC decoding is in use only when register 81 bits 1:0 read 3.
            LDPCdecRateComboBox.setSelectedIndex(1);	// Bypassed
        } else if ((decRate_int >= 0) && (decRate_int < LDPCdecRateComboBox.getItemCount())) {
            LDPCdecRateComboBox.setSelectedIndex(decRate_int);
        } else {
            LDPCdecRateComboBox.setSelectedIndex(0);
        }
    }

    /*
	* Gets ip address 1 velnotor setting
	*/
    public void getIP1Address() {
        // The registers are printed in index order as four dotted-decimal octets, with register 94
        // first.
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[94], creg[95], creg[96], creg[97]);

        IP1addressField.setIPAddress(ipAddress);
    }

    // Returns the IP address 1 stored in the control registers
    public String getIPAddress1_string() {
        // Same text as getIP1Address but returned instead of displayed. It reflects creg, not
        // unsaved field edits.
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[94], creg[95], creg[96], creg[97]);

        return ipAddress;
    }

    /*
	* Gets subnet 1 mask velnotor setting
	*/
    public void getSubnet1Mask() {
        // Registers 98-101 in index order.
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[98], creg[99], creg[100], creg[101]);

        subnetMask1Field.setIPAddress(ipAddress);
    }

    /*
	* Gets default gateway velnotor setting
	*/
    public void getDefaultGateway() {
        // Registers 102-105 in index order.
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[102], creg[103], creg[104], creg[105]);

        defaultGatewayField.setIPAddress(ipAddress);
    }

    /*
	* Gets udp destination IP velnotor setting
	*/
    public void getudpDestIP() {
        // Registers 106-109 in index order.
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[106], creg[107], creg[108], creg[109]);

        udpDestIPField.setIPAddress(ipAddress);
    }

    /*
	* Gets udp destination port velnotor setting.
	*/
    private void getUDPdestPort() {
        // Register 111 is the high byte. The default 0x06, 0x04 gives 0x0604 = 1540.
        int val = creg[111] & 0xFF;
        val = (val << 8) | (creg[110] & 0xFF);
        udpDestPortTextField.setText(val + "");
    }

    /*
	* Gets MAC address from the status registers.
	*/
    public void getMacAddr() {
        // Status bytes 40-45 in order, as colon-separated two-digit hex pairs.
        macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X", sreg[40], sreg[41], sreg[42], sreg[43], sreg[44], sreg[45]));
    }

    // User input parameters
    /*
	* Network: IP Address 1
	*/
    private int setIP1Address() {
        // A non-numeric octet shows a message and returns 0, which stops the store chain at this
        // point.
        try {
            // Setting the parameters
            creg[94] = Integer.parseInt(IP1addressField.getTextField1());
            // Each octet goes to its own register and is compared and sent separately, so changing
            // one octet sends one byte.
            creg[95] = Integer.parseInt(IP1addressField.getTextField2());
            creg[96] = Integer.parseInt(IP1addressField.getTextField3());
            creg[97] = Integer.parseInt(IP1addressField.getTextField4());

            String reg_hex = String.format("%02X", creg[94]);
            if (creg[94] != cregt[94]) {
                Comms.setRegister(addressString, "94", reg_hex);
            }

            reg_hex = String.format("%02X", creg[95]);
            if (creg[95] != cregt[95]) {
                Comms.setRegister(addressString, "95", reg_hex);
            }

            reg_hex = String.format("%02X", creg[96]);
            if (creg[96] != cregt[96]) {
                Comms.setRegister(addressString, "96", reg_hex);
            }

            reg_hex = String.format("%02X", creg[97]);
            if (creg[97] != cregt[97]) {
                Comms.setRegister(addressString, "97", reg_hex);
            }

        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid LAN IP address.";
            errorDialogTitle = "LAN IP address error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }

        return 1;
    }

    /*
	* Network: Subnet 1 Mask
	*/
    private int setSubnet1Mask() {
        // A non-numeric octet shows a message and returns 0, which stops the store chain at this
        // point.
        try {
            // Setting the parameters
            creg[98] = Integer.parseInt(subnetMask1Field.getTextField1());
            creg[99] = Integer.parseInt(subnetMask1Field.getTextField2());
            creg[100] = Integer.parseInt(subnetMask1Field.getTextField3());
            creg[101] = Integer.parseInt(subnetMask1Field.getTextField4());

            String reg_hex = String.format("%02X", creg[98]);
            if (creg[98] != cregt[98]) {
                Comms.setRegister(addressString, "98", reg_hex);
            }

            reg_hex = String.format("%02X", creg[99]);
            if (creg[99] != cregt[99]) {
                Comms.setRegister(addressString, "99", reg_hex);
            }

            reg_hex = String.format("%02X", creg[100]);
            if (creg[100] != cregt[100]) {
                // Register numbers from 100 upward are passed as three-digit strings, while those
                // below 100 use two digits.
                Comms.setRegister(addressString, "100", reg_hex);
            }

            reg_hex = String.format("%02X", creg[101]);
            if (creg[101] != cregt[101]) {
                Comms.setRegister(addressString, "101", reg_hex);
            }
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid subnet1 mask.";
            errorDialogTitle = "Subnet1 mask error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }

        return 1;
    }

    /*
	* Network: Default Gateway
	*/
    private int setDefaultGateway() {
        // Same parse-and-compare pattern as the LAN address, for registers 102-105.
        try {
            // Setting the parameters
            creg[102] = Integer.parseInt(defaultGatewayField.getTextField1());
            creg[103] = Integer.parseInt(defaultGatewayField.getTextField2());
            creg[104] = Integer.parseInt(defaultGatewayField.getTextField3());
            creg[105] = Integer.parseInt(defaultGatewayField.getTextField4());

            String reg_hex = String.format("%02X", creg[102]);
            if (creg[102] != cregt[102]) {
                // Sent only when it differs from the module's value.
                Comms.setRegister(addressString, "102", reg_hex);
            }

            reg_hex = String.format("%02X", creg[103]);
            if (creg[103] != cregt[103]) {
                Comms.setRegister(addressString, "103", reg_hex);
            }

            reg_hex = String.format("%02X", creg[104]);
            if (creg[104] != cregt[104]) {
                Comms.setRegister(addressString, "104", reg_hex);
            }

            reg_hex = String.format("%02X", creg[105]);
            if (creg[105] != cregt[105]) {
                Comms.setRegister(addressString, "105", reg_hex);
            }

        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid default gateway.";
            errorDialogTitle = "Default gateway error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }

        return 1;
    }

    /*
	* Network: UDP destination IP
	*/
    private int setUDPdestIP() {
        // Same pattern for registers 106-109. A parse failure stops the chain before the port
        // step.
        try {
            // Setting the parameters
            creg[106] = Integer.parseInt(udpDestIPField.getTextField1());
            creg[107] = Integer.parseInt(udpDestIPField.getTextField2());
            creg[108] = Integer.parseInt(udpDestIPField.getTextField3());
            creg[109] = Integer.parseInt(udpDestIPField.getTextField4());

            String reg_hex = String.format("%02X", creg[106]);
            if (creg[106] != cregt[106]) {
                Comms.setRegister(addressString, "106", reg_hex);
            }

            reg_hex = String.format("%02X", creg[107]);
            if (creg[107] != cregt[107]) {
                Comms.setRegister(addressString, "107", reg_hex);
            }

            reg_hex = String.format("%02X", creg[108]);
            if (creg[108] != cregt[108]) {
                Comms.setRegister(addressString, "108", reg_hex);
            }

            reg_hex = String.format("%02X", creg[109]);
            if (creg[109] != cregt[109]) {
                Comms.setRegister(addressString, "109", reg_hex);
            }
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid UDP destination IP.";
            errorDialogTitle = "UDP destination IP error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }

        return 1;
    }

    /*
	* Network: UDP destination port
	*/
    private int setUDPDestPort() {
        try {
            // Parsed as decimal. A non-number falls into the catch below, with the field selected.
            int val = Integer.parseInt(udpDestPortTextField.getText());

            if ((val < 0) || (val > 65535)) {
                messageToBeDisplayedRaw = "Please select a UDP destination port in the range 0 to 65535.";
                errorDialogTitle = "UDP destination port error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                udpDestPortTextField.grabFocus();
                udpDestPortTextField.selectAll();

                return 0;
            }

            // Bridging to regs
            creg[110] = val & 0xFF;
            // Split little-endian. Example: 5000 = 0x1388 gives 0x88 in register 110 and 0x13 in
            // register 111.
            creg[111] = (val >> 8) & 0xFF;

            String reg_hex = String.format("%02X", creg[110]);
            if (creg[110] != cregt[110]) {
                Comms.setRegister(addressString, "110", reg_hex);
            }

            reg_hex = String.format("%02X", creg[111]);
            if (creg[111] != cregt[111]) {
                Comms.setRegister(addressString, "111", reg_hex);
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid UDP destination port number.";
            errorDialogTitle = "UDP destination port error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            udpDestPortTextField.grabFocus();
            udpDestPortTextField.selectAll();

            return 0;
        }

        return 1;
    }	// END private int setUDPDestPort()
}
