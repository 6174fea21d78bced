/*
 * Drives a telemetry modem module through two Swing dialogs: one lists the status registers in
 * hex, the other edits the control registers on three tabs. The creg array is the in-memory
 * register image. Getters decode its bit fields into widgets, and setters encode the widgets back
 * into it and send bytes through Comms. Opening the settings dialog reads all control registers,
 * or loads defaults in simulation, and then refreshes every widget. Saving first fills cregt from
 * the module's temporary registers, then runs the setters in a fixed order and stops at the first
 * one that returns 0.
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
 * Class handling the CCSDS telemetry modem module COM-2204
 */
class COM_2204 extends VelnoTor_Module {

    /**
     * Set from the selected tree node each time either dialog opens. Every later register read and
     * write of this instance, including the saves started by Apply and Ok, goes to whichever
     * address was stored last.
     */
    private String   addressString = "";
    /**
     * Indexed by register number, 0 to 78, with one byte value 0..255 per entry. The getters only
     * decode this array, so it must be filled by getAllControlRegs or resetDefaultConfig before
     * refreshBasicSettingsDialog runs.
     */
    private int[]    creg          = new int[79];  // control registers
    /**
     * Refilled at the start of every save. The setters compare against it, so a stale copy decides
     * which registers actually go out.
     */
    private int[]    cregt         = new int[creg.length]; // temporary control registers read from the module
    /**
     * sreg[2] decides which FEC panels the settings tab shows, through bits 0x02, 0x04 and 0x40.
     * sreg[40..45] hold the six MAC address bytes.
     */
    private int[]    sreg          = new int[53];  // status registers
    
    private JPanel     labelsPanel;               // this holds all the labels in the monitoring dialog
    private JLabel[]   statusRegisterArray;       // the labels showing the contents of all status registers
    
    private JTabbedPane tabbedPane;
    
    /**
     * Reference clock for every 32-bit frequency and rate word: word = value / clock * 2^32,
     * rounded. One step of the word is therefore 61.44E6 / 2^32, about 0.0143 Hz. Neither clock is
     * reassigned anywhere in this class.
     */
    private double fclkrx              = 61.44E6; // demodulation sampling frequency in Hz
    private double fclktx              = 61.44E6; // modulation sampling frequency in Hz
    private JComboBox<String>      modInputSelectionComboBox;
    @SuppressWarnings("rawtypes")
	private JComboBox      modulationComboBox;
    @SuppressWarnings("rawtypes")
	private JComboBox      demodulationComboBox;
    private JComboBox<String>      modSRRCComboBox;
    private JTextField modSymbolRateTextfield;
    private JPanel     modSymbolRatePanel;
    private JTextField modCenterFrequencyTextfield;
                             // text field for the transmitter RF upconversion frequency
    private JTextField txRFFrequencyTextfield;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;
    private JCheckBox       modSpectrumInversionCheckBox;
    private JCheckBox       txOnCheckBox;
    
    /**
     * Hold the value last shown or saved after it has been quantized to the nearest register step,
     * so they can differ slightly from the text the user typed.
     */
    private double  modSymbolRate_double                = 0;                  //in symbols/sec
    private double  modCenterFrequency_double           = 0;                  //in Hz
    private double  txRFFrequency_double                = 0;
    private JTextField txRFattenuationTextfield;
    
    private JPanel     RSencoderPanel;
    private JPanel     RSencoderPanel2;
    private JCheckBox       RSencSyncMarkerCheckBox;
    private JCheckBox       RSencRandomizerCheckBox;
    private JComboBox<String>       RSencoderComboBox;
    private JPanel     RSencoderPanel3;
    private JComboBox<String>       RSinterleavingComboBox;
    private JPanel     RSencoderPanel4;
    private JTextField RSencoderShortTextField;
    private JPanel     convEncoderPanel;
    private JComboBox<String>       convEncoderComboBox;
    private JCheckBox       convEncoderDiffCheckBox;
    
    private double  rxRFFrequency_double = 0;    //in Hz
    private JTextField rxRFFrequencyTextfield;  
                             // this is the text field where the RF downconversion frequency (in Hz) is displayed
    private JTextField measuredInputSamplingRateTextField;
    private JComboBox<String>       demodInputSelectionComboBox;
    private JTextField agcResponseTimeTextfield;
    private JTextField demodCenterFrequencyTextfield;
    private JTextField demodSymbolRateTextfield;
    private JComboBox<String>       demodSRRCComboBox;
    private JCheckBox       demodSpectrumInversionCheckBox;
    
    private double  demodSymbolRate_double               = 0;

    private JPanel     convDecoderPanel;
    private JComboBox       convDecoderComboBox;
    private JCheckBox       convDecoderDiffCheckBox;
    private JPanel     RSdecoderPanel;
    private JPanel     RSdecoderPanel2;
    private JCheckBox       RSdecSyncMarkerCheckBox;
    private JCheckBox       RSdecRandomizerCheckBox;
    private JComboBox       RSdecoderComboBox;
    private JPanel     RSdecoderPanel3;
    private JComboBox       RSdeinterleavingComboBox;
    private JPanel     RSdecoderPanel4;
    private JTextField RSdecoderShortTextField;
    private JComboBox       demodOutputSelectionComboBox;
    private IPAddressTextFieldCollection IP1addressField;
    private IPAddressTextFieldCollection subnetMask1Field;
    
    private IPAddressTextFieldCollection defaultGatewayField;

    private IPAddressTextFieldCollection udpDestIPField;
    private JTextField udpDestPortTextField;
    
    private JTextField macAddrTextField;
    /**
     * Scratch message and title shared by every message box in the class. Each handler sets both
     * just before it shows its own dialog.
     */
    private String     messageToBeDisplayedRaw;
    private String     errorDialogTitle;

    /**
     * The pattern 0.# prints at most one fractional digit, so 1000000.005 shows as 1000000. The
     * same object also parses the numeric text fields, and parse throws a ParseException only when
     * no number starts the text.
     */
    private DecimalFormat df 		       = new DecimalFormat("0.#");

    /** Constructs the module
     * @param revision_in (String) Module hardware revision
     * @param option_in (String) Module firmware option
     * @param responseCameFromPort_in (int) port the response came from
     */
    public COM_2204 (String revision_in, String option_in, int responseCameFromPort_in) {
        // numberOfRegisters and numberOfStatusRegisters are copied from the array lengths, 79 and
        // 53, so resizing creg or sreg also changes the counts the inherited code sees.
        blockID                  = "COM2204";
        velnoTorDescriptiveName  = "CCSDS telemetry modem";
        numberOfRegisters        = creg.length;
        numberOfStatusRegisters  = sreg.length;
        canUpdateFirmware        = true;
        // Four traces of 512 each, starting at 0, 512, 1024 and 1536, so they lie end to end over
        // 2048 positions.
        comScopeTraceAddress     = new int[]{0, 512, 1024, 1536};
        comScopeTraceLength      = new int[]{512, 512, 512, 512};
        velnoTorPlatform         = ImportantConstants.COM1800;
        hasComPort               = true;
        hasLAN                   = true;
        hasUSB                   = true;
        hasBasicSettings         = true;
        revision                 = revision_in;
        fw_option                = option_in;
        txDataTCPport            = 1024;  // TCP port number of the TCP input stream
        rxDataTCPport            = 1025;  // TCP port number of the TCP output stream
        responseCameFromPort     = responseCameFromPort_in;
    }


    /**
     * Create a dialog to monitor the status registers
     */
    public void createAndShowMonitoringDialog() {
        // Refreshed on every call even though the dialog is built only once, so reopening after
        // another tree node is selected reads that node's registers.
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);
        // The dialog is built on the first call only. Later calls skip this block and just refresh
        // the values before showing it again.
        if (monitoringDialog == null) {
            // Create the dialog
            monitoringDialog = new JDialog(MainFrame.mainJFrame, velnoTorDescriptiveName, false);
            // Hiding instead of disposing keeps monitoringDialog non-null, so the build block
            // above is skipped on the next call.
            monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
            monitoringDialog.getContentPane().setLayout(new BorderLayout());

            final JPanel mainPanel = new JPanel();
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            mainPanel.setLayout(new BorderLayout());
            monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

            labelsPanel = new JPanel();
            labelsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Status Registers"));
            mainPanel.add(labelsPanel, BorderLayout.CENTER);
            final GridBagLayout gridbag = new GridBagLayout();
            labelsPanel.setLayout(gridbag);
            final GridBagConstraints c = new GridBagConstraints();
            c.gridx         = 0;
            c.gridy         = 0;
            c.gridwidth     = 1;
            c.gridheight    = 1;
            c.insets        = new Insets(1, 5, 1, 1);
            c.anchor        = GridBagConstraints.CENTER;
            c.fill          = GridBagConstraints.HORIZONTAL;
            final JPanel titlePanel = new JPanel();
            titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));
            final JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            refreshButton.setFocusPainted(false);
            refreshButton.setMargin(new Insets(0, 0, 0, 0));
            refreshButton.setToolTipText("Refresh the status registers values");
            titlePanel.add(refreshButton);
            refreshButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent  e) {
                    // aButtonIsAlreadyPressed is a flag shared through MainFrame. Setting it
                    // around the refresh makes any other guarded button press do nothing until the
                    // refresh returns.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        refreshMonitoringDialog();
                        MainFrame.aButtonIsAlreadyPressed = false;
                    }
                }
            });
            titlePanel.add(new JLabel("All register values in HEX"));
            mainPanel.add(titlePanel, BorderLayout.NORTH);

            final JPanel closeButtonPanel = new JPanel();
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);
            final JButton closeButton = new JButton("Close");
            closeButton.setPreferredSize(new Dimension(100, 30));
            closeButtonPanel.add(closeButton);
            closeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent  e) {
                    // Hides only. The labels and their last values are kept for the next time the
                    // dialog is shown.
                    monitoringDialog.hide();
                }
            });

            int noOfColoumnsWide = 2;
            statusRegisterArray = new JLabel[sreg.length];
            // Create the labels inside the monitoring dialog, one for each status register
            for (int i = 0; i < sreg.length; i++) {
                String regNo = "";
                if (firstStatusRegisterNo + i < 10) {
                    regNo = " " + (firstStatusRegisterNo + i) + "  ";
                } else {
                    regNo = " " + (firstStatusRegisterNo + i);
                }
                JLabel regLabel = new JLabel();
                regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                statusRegisterArray[i] = regLabel;
                // temp is the number of rows per column, ceil(53 / 2) = 27. Labels fill column 0
                // top to bottom for i = 0..26, then column 1 for i = 27..52. For example, i = 30
                // lands at gridx 1, gridy 3.
                int temp = (int)Math.round(Math.ceil((double)(sreg.length) / (double)noOfColoumnsWide));
                c.gridx = i / (temp);
                c.gridy = i % (temp);
                labelsPanel.add(regLabel, c);
            }
            
            // This first text uses whatever sreg holds before any refresh, which is zeros on the
            // first build unless simulation or an earlier read has filled it.
            for (int i = 0; i < sreg.length; i++) {
                statusRegisterArray[i].setText("Register " + String.format("%02d", i) +
                                               ": " + String.format("%02X", sreg[i]));
            }
            
            monitoringDialog.pack();
            monitoringDialog.setResizable(false);
            // pack must run first so that getWidth and getHeight return the real size. The dialog
            // is then centered on the screen-size constant.
            int x = (int)((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2d);
            int y = (int)((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2d);
            monitoringDialog.setLocation(x, y);
        }
        
        // Only show the dialog if the refresh succeeded
        if (refreshMonitoringDialog() > 0) {
            monitoringDialog.setVisible(true);
        }
    }


    /**
     * Refresh the contents of the monitoring dialog by reading the status registers
     */
    private int refreshMonitoringDialog() {        
        // Fills sreg from the module, or in simulation only sets sreg[2], before the labels are
        // rewritten.
        getAllStatusRegs(addressString);
        for (int i = 0; i < sreg.length; i++) {
            // Labels are numbered from 0 by array index, and each value is shown as two upper-case
            // hex digits. For example, 127 shows as 7F.
            statusRegisterArray[i].setText("Register " + String.format("%02d", i) +
                                           ": " + String.format("%02X", sreg[i]));
            // The tooltip repeats the value in decimal and in binary without leading zeros. For
            // example, 127 gives dec:127 and bin:1111111.
            statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(sreg[i], 10)
                                       + "    bin:" + Integer.toString(sreg[i], 2));
        }
        // The caller shows the dialog only on a positive result, and every path through this
        // method returns 1.
        return 1;
    }


    /**
     * Create the basic settings dialog
     */
    public void basicSettingsDialog() {
        // Taken on every open, like in the monitoring dialog, so Apply and Ok write to the node
        // that was selected when this dialog was last opened.
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);
        
        // Built once and reused. closeAndDisposeBasicSettingsDialog sets the field back to null,
        // which forces a full rebuild on the next call.
        if (basicSettingsDialog == null) {
            basicSettingsDialog = new JDialog(MainFrame.mainJFrame,
                                              blockID + " " + velnoTorDescriptiveName + " Basic Settings", false);
            basicSettingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

            final JPanel mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

            tabbedPane = new JTabbedPane();
            
            final JPanel modPanel = new JPanel();
            final JPanel demodPanel = new JPanel();
            final JPanel networkPanel = new JPanel();
            tabbedPane.addTab("Modulation & FEC encoding", null, modPanel, "Modulator configuration");
            tabbedPane.addTab("Demodulation & FEC decoding", null, demodPanel, "Demodulator configuration");
            tabbedPane.addTab("IP network", null, networkPanel, "IP network configuration");
            
            mainPanel.add(tabbedPane);
            // Two columns with as many rows as needed. Components fill the grid row by row in the
            // order they are added, so each add call below fixes a cell, and reordering the calls
            // moves fields between columns.
            modPanel.setLayout(new GridLayout(0, 2));
            
            final JPanel modInputSelectionPanel = new JPanel();
            modInputSelectionPanel.add(new JLabel("Input Selection:"));
            modInputSelectionComboBox = new JComboBox<String>();
            modInputSelectionPanel.add(modInputSelectionComboBox);
            modPanel.add(modInputSelectionPanel);
            // The combo index is the register value itself. set_creg0 writes index & 0x0F into
            // creg[0] and get_creg0 selects creg[0] & 0x0F back, so the entries must keep this
            // order, including the n/a placeholders.
            final String[] inputSelectionOptions = {"Undefined",
                                                    "LAN TCP port 1024",
                                                    "n/a",
                                                    "Test mode:internal PRBS-11 test sequence",
                                                    "Test mode:zero input",
                                                    "n/a",
                                                    "n/a",
                                                    "Test mode, unmodulated carrier"};
            for (int i = 0; i < inputSelectionOptions.length; i++) {
                modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }

            RSencoderPanel = new JPanel();
            RSencoderPanel.add(new JLabel("Reed-Solomon encoder:"));
            RSencoderComboBox = new JComboBox<String>();
            // The index order is part of the encoding in setRSencoder: 0 leaves creg[23] as it is,
            // 1 clears enable bit 0x80, and 2 and 3 write 0x85 and 0x86. getRSencoder maps codes 5
            // and 6 back to indices 2 and 3.
            final String[] RSencoderOptions = {"undefined",
                                         "bypassed",
                                         "CCSDS (255,223,16)",
                                         "CCSDS (255,239,8)"};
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
            RSinterleavingComboBox = new JComboBox<String>();
            // Index 1 to 5 store depth 1 to 5 in creg[25], index 6 stores 8, and anything else
            // stores 0. get_creg25 applies the reverse mapping.
            final String[] RSinterleavingOptions = {"undefined",
                                                           "1 (no interleaving)",
                                                           "2",
                                                           "3",
                                                           "4",
                                                           "5",
                                                           "8"};
            for (int i = 0; i < RSinterleavingOptions.length; i++) {
            	RSinterleavingComboBox.addItem(RSinterleavingOptions[i]);
            }
            RSencoderPanel3.add(RSinterleavingComboBox);
            modPanel.add(RSencoderPanel3);
            
            RSencoderPanel4 = new JPanel();
            RSencoderPanel4.add(new JLabel("RS encoder shortened frame:"));
            // Shortened frame size, which set_creg26 accepts only in the range 0..255.
            RSencoderShortTextField = new JTextField(5);
            RSencoderShortTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            RSencoderPanel4.add(RSencoderShortTextField);
            modPanel.add(RSencoderPanel4);
            
            convEncoderPanel = new JPanel();
            convEncoderPanel.add(new JLabel("Convolutional FEC encoder:"));
            convEncoderComboBox = new JComboBox<String>();
            convEncoderPanel.add(convEncoderComboBox);
            modPanel.add(convEncoderPanel);
            // Entries 2..6 become creg[22] values 0x8B..0x8F, that is enable bit 0x80 plus rate
            // code 11..15. Entry 1 clears only the enable bit, and entry 0 leaves the register
            // unchanged.
            final String[] convEncoderOptions = {"undefined", "bypassed", "rate 1/2", "rate 2/3", "rate 3/4", "rate 5/6", "rate 7/8"};
            for (int i = 0; i < convEncoderOptions.length; i++) {
            	convEncoderComboBox.addItem(convEncoderOptions[i]);
            }
            
            convEncoderDiffCheckBox = new JCheckBox("Differential encoding");
            convEncoderDiffCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(convEncoderDiffCheckBox);
            
            
            modSymbolRatePanel = new JPanel();
            modSymbolRatePanel.add(new JLabel("Symbol rate:"));
            modSymbolRateTextfield = new JTextField(10);
            modSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            modSymbolRatePanel.add(modSymbolRateTextfield);
            modSymbolRatePanel.add(new JLabel("Symbols/s"));
            modPanel.add(modSymbolRatePanel);
            
            final JPanel modulationPanel = new JPanel();
            modulationPanel.add(new JLabel("Modulation type:"));
            modulationComboBox = new JComboBox();
            modulationPanel.add(modulationComboBox);
            modPanel.add(modulationPanel);
            // set_creg6 stores index - 1, so BPSK, QPSK and OQPSK are written as 0, 1 and 2. Index
            // 0 makes the save stop.
            final String[] modulationOptions = {"undefined", "BPSK",             "QPSK", "OQPSK"};
            for (int i = 0; i < modulationOptions.length; i++) {
            	modulationComboBox.addItem(modulationOptions[i]);
            }
            
            final JPanel modSRRCPanel = new JPanel();
            modSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
            modSRRCComboBox = new JComboBox<String>();
            modSRRCPanel.add(modSRRCComboBox);
            modPanel.add(modSRRCPanel);
            // Index 1..3 store rolloff codes 0..2 in the low three bits of creg[7]. Index 0 stores
            // code 7, which reads back as Undefined.
            final String[] modSRRCOptions = {"Undefined", "35%", "25%", "20%"};
            for (int i = 0; i < modSRRCOptions.length; i++) {
            	modSRRCComboBox.addItem(modSRRCOptions[i]);
            }
            
            final JPanel signalAmplitudePanel = new JPanel();
            signalAmplitudePanel.add(new JLabel("BB signal amplitude:"));
            modPanel.add(signalAmplitudePanel);

            // The amplitude is split over creg[10] for the low byte and creg[11] for the high
            // byte.
            modSignalAmplitudeTextfield = new JTextField(9);
            modSignalAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            signalAmplitudePanel.add(modSignalAmplitudeTextfield);
            signalAmplitudePanel.add(new JLabel("range 0-65536"));
            final JPanel noiseAmplitudePanel = new JPanel();
            noiseAmplitudePanel.add(new JLabel("BB noise amplitude:"));
            modPanel.add(noiseAmplitudePanel);

            noiseAmplitudeTextfield = new JTextField(9);
            noiseAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            noiseAmplitudePanel.add(noiseAmplitudeTextfield);
            noiseAmplitudePanel.add(new JLabel("range 0-65536"));
            final JPanel txRFattenuationPanel = new JPanel();
            txRFattenuationPanel.add(new JLabel("Tx RF attenuation:"));
            // Attenuation is stored as one byte in creg[8]. set_creg8 rejects anything outside
            // 0..255.
            txRFattenuationTextfield = new JTextField(5);
            txRFattenuationTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            txRFattenuationPanel.add(txRFattenuationTextfield);
            txRFattenuationPanel.add(new JLabel("range 0-255"));
            modPanel.add(txRFattenuationPanel);
            final JPanel modCheckBoxPanel = new JPanel();
            modSpectrumInversionCheckBox = new JCheckBox("Tx spectrum inversion");
            modSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modCheckBoxPanel.add(modSpectrumInversionCheckBox);
            // Maps to bit 0x80 of creg[7], which shares the register with the rolloff code in the
            // low three bits.
            txOnCheckBox = new JCheckBox("Tx ON");
            txOnCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modCheckBoxPanel.add(txOnCheckBox);
            modPanel.add(modCheckBoxPanel);
            
            final JPanel modCenterFrequencyPanel = new JPanel();
            modCenterFrequencyPanel.add(new JLabel("Tx BB center freq:"));
            modPanel.add(modCenterFrequencyPanel);
            // Signed offset from zero. setModCenterFrequency asks for confirmation outside +/-
            // fclktx / 10, which is +/- 6.144 MHz.
            modCenterFrequencyTextfield = new JTextField(9);
            modCenterFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
            modCenterFrequencyPanel.add(new JLabel("Hz"));
                                    
            final JPanel txRFFrequencyPanel = new JPanel();
            txRFFrequencyPanel.add(new JLabel("Tx RF upconversion freq:"));
            // setTXRFFrequency turns this into a divider exponent in creg[9] and a VCO word in
            // creg[18..21], then rewrites the field with the frequency the word really gives.
            txRFFrequencyTextfield = new JTextField(11);
            txRFFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            txRFFrequencyPanel.add(txRFFrequencyTextfield);
            txRFFrequencyPanel.add(new JLabel("Hz"));
            modPanel.add(txRFFrequencyPanel);
            
            final JPanel dummy1 = new JPanel();
            modPanel.add(dummy1);

            demodPanel.setLayout(new GridLayout(0, 2));
            
            final JPanel rxRFFrequencyPanel = new JPanel();
            rxRFFrequencyPanel.add(new JLabel("Rx RF downconversion freq:"));
            rxRFFrequencyTextfield = new JTextField(11);
            rxRFFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            rxRFFrequencyPanel.add(rxRFFrequencyTextfield);
            rxRFFrequencyPanel.add(new JLabel("Hz"));
            demodPanel.add(rxRFFrequencyPanel);
            
            final JPanel demodInputSelectionPanel = new JPanel();
            demodInputSelectionPanel.add(new JLabel("Input Selection:"));
            demodInputSelectionComboBox = new JComboBox<String>();
            demodInputSelectionPanel.add(demodInputSelectionComboBox);
            demodPanel.add(demodInputSelectionPanel);
            // These indices map to bits 4..6 of creg[35]: baseband is 0x00, IF is 0x10 and
            // loopback is 0x70. Undefined is written as 0x20 and also reads back as Undefined.
            final String[] demodInputSelectionOptions = {"Undefined",
                                                         "baseband input (I/Q complex samples)",
                                                         "IF input (undersampling)",
                                                         "Internal loopback",};
            for (int i = 0; i < demodInputSelectionOptions.length; i++) {
                demodInputSelectionComboBox.addItem(demodInputSelectionOptions[i]);
            }
            
            final JPanel agcResponseTimePanel = new JPanel();
            agcResponseTimePanel.add(new JLabel("AGC response time:"));
            // Accepted range 0..14, checked in set_creg36. The value is stored in the low five
            // bits of creg[36].
            agcResponseTimeTextfield = new JTextField(2);
            agcResponseTimeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and chip rate. Please check for AGC stability");
            agcResponseTimePanel.add(agcResponseTimeTextfield);
            agcResponseTimePanel.add(new JLabel("0 - 14"));
            demodPanel.add(agcResponseTimePanel);
            
            final JPanel demodCenterFrequencyPanel = new JPanel();
            demodCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
            // Converted with fclkrx into a signed 32-bit word in creg[37..40]. Negative offsets
            // keep their sign through the round trip.
            demodCenterFrequencyTextfield = new JTextField(9);
            demodCenterFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
            demodCenterFrequencyPanel.add(new JLabel("Hz"));
            demodPanel.add(demodCenterFrequencyPanel);
            
            demodSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            demodSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(demodSpectrumInversionCheckBox);
            
            final JPanel demodSymbolRatePanel = new JPanel();
            demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
            // Besides the rate word in creg[41..44], setDemodSymbolRate derives the ratio stored
            // in creg[45..46] from this value.
            demodSymbolRateTextfield = new JTextField(10);
            demodSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            demodSymbolRatePanel.add(demodSymbolRateTextfield);
            demodSymbolRatePanel.add(new JLabel("Symbols/s"));
            demodPanel.add(demodSymbolRatePanel);
            
            final JPanel demodulationPanel = new JPanel();
            demodulationPanel.add(new JLabel("Modulation type:"));
            demodulationComboBox = new JComboBox();
            demodulationPanel.add(demodulationComboBox);
            demodPanel.add(demodulationPanel);
            final String[] demodulationOptions = {"undefined", "BPSK",             "QPSK", "OQPSK"};
            for (int i = 0; i < demodulationOptions.length; i++) {
            	demodulationComboBox.addItem(demodulationOptions[i]);
            }
            
            convDecoderPanel = new JPanel();
            convDecoderPanel.add(new JLabel("Convolutional FEC decoder:"));
            convDecoderComboBox = new JComboBox();
            convDecoderPanel.add(convDecoderComboBox);
            demodPanel.add(convDecoderPanel);
            // Same index-to-value mapping as the encoder, applied to creg[52]. The panel is shown
            // only when sreg[2] bit 0x40 is set.
            final String[] convDecoderOptions = {"undefined", "bypassed", "rate 1/2", "rate 2/3", "rate 3/4", "rate 5/6", "rate 7/8"};
            for (int i = 0; i < convDecoderOptions.length; i++) {
            	convDecoderComboBox.addItem(convDecoderOptions[i]);
            }
            convDecoderDiffCheckBox = new JCheckBox("Differential decoding");
            convDecoderDiffCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(convDecoderDiffCheckBox);
            
            RSdecoderPanel = new JPanel();
            RSdecoderPanel.add(new JLabel("Reed-Solomon decoder:"));
            RSdecoderComboBox = new JComboBox();
            // Same mapping as the encoder list, applied to creg[53]: 0x85 or 0x86 when enabled,
            // and only bit 0x80 cleared when bypassed.
            final String[] RSdecoderOptions = {"undefined",
                                         "bypassed",
                                         "CCSDS (255,223,16)",
                                         "CCSDS (255,239,8)"};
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
            // Written to the low nibble of creg[55], with index 6 meaning depth 8. The output
            // selection later shares the same register.
            final String[] RSdeinterleavingOptions = {"undefined",
                                                              "1 (no interleaving)",
                                                              "2",
                                                              "3",
                                                              "4",
                                                              "5",
                                                              "8"};
            for (int i = 0; i < RSdeinterleavingOptions.length; i++) {
                RSdeinterleavingComboBox.addItem(RSdeinterleavingOptions[i]);
            }
            RSdecoderPanel3.add(RSdeinterleavingComboBox);
            demodPanel.add(RSdecoderPanel3);
            
            RSdecoderPanel4 = new JPanel();
            RSdecoderPanel4.add(new JLabel("RS decoder shortened frame:"));
            RSdecoderShortTextField = new JTextField(5);
            RSdecoderShortTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            RSdecoderPanel4.add(RSdecoderShortTextField);
            demodPanel.add(RSdecoderPanel4);
            
            
            
            final JPanel closeButtonPanel = new JPanel();
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);
            
            final JPanel demodSRRCPanel = new JPanel();
            demodSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
            demodSRRCComboBox = new JComboBox<String>();
            demodSRRCPanel.add(demodSRRCComboBox);
            demodPanel.add(demodSRRCPanel);
            final String[] demodSRRCOptions = {"Undefined", "35%", "25%", "20%"};
            for (int i = 0; i < demodSRRCOptions.length; i++) {
            	demodSRRCComboBox.addItem(demodSRRCOptions[i]);
            }
            
            final JPanel demodOutputSelectionPanel = new JPanel();
            demodOutputSelectionPanel.add(new JLabel("Output Selection:"));
            demodOutputSelectionComboBox = new JComboBox<String>();
            demodOutputSelectionPanel.add(demodOutputSelectionComboBox);
            demodPanel.add(demodOutputSelectionPanel);
            // The index goes into bits 4..5 of creg[55]: 1 gives 0x10 and 2 gives 0x20. It is
            // applied after the deinterleaving depth, which replaces the whole register.
            final String[] outputSelectionOptions = {"Undefined",
                                                     "LAN TCP server port 1025",
                                                     "UDP"};
            for (int i = 0; i < outputSelectionOptions.length; i++) {
                demodOutputSelectionComboBox.addItem(outputSelectionOptions[i]);
            }
                        
            
            networkPanel.setLayout(new GridLayout(0, 1));
            
            final JPanel IP1AddressPanel = new JPanel();
            IP1AddressPanel.add(new JLabel("LAN IP address:"));
            networkPanel.add(IP1AddressPanel);
            // Each IPAddressTextFieldCollection supplies four octet strings, which the setters
            // parse into four consecutive registers, here creg[61..64].
            IP1addressField = new IPAddressTextFieldCollection("IP address", false);
            IP1AddressPanel.add(IP1addressField);
            
            final JPanel subnetMask1Panel = new JPanel();
            subnetMask1Panel.add(new JLabel("Subnet1 mask:"));
            networkPanel.add(subnetMask1Panel);
            // The mask octets map to creg[65..68], in the same order as they are shown.
            subnetMask1Field = new IPAddressTextFieldCollection("Subnet mask", false);
            subnetMask1Panel.add(subnetMask1Field);

            final JPanel defaultGatewayPanel = new JPanel();
            defaultGatewayPanel.add(new JLabel("Default gateway:"));
            networkPanel.add(defaultGatewayPanel);
            // The gateway octets map to creg[69..72].
            defaultGatewayField = new IPAddressTextFieldCollection("Default gateway2", false);
            defaultGatewayPanel.add(defaultGatewayField);
            
            networkPanel.add(new JLabel(""));
            
            final JPanel udpDestIPPanel = new JPanel();
            udpDestIPPanel.add(new JLabel("UDP destination IP:"));
            networkPanel.add(udpDestIPPanel);
            // The UDP destination octets map to creg[73..76].
            udpDestIPField = new IPAddressTextFieldCollection("UDP destination IP", false);
            udpDestIPPanel.add(udpDestIPField);

            final JPanel udpDestPortPanel = new JPanel();
            udpDestPortPanel.add(new JLabel("UDP destination port:"));
            networkPanel.add(udpDestPortPanel);
            // The port is split into creg[77] for the low byte and creg[78] for the high byte.
            udpDestPortTextField = new JTextField(6);
            udpDestPortTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            udpDestPortPanel.add(udpDestPortTextField);
            udpDestPortPanel.add(new JLabel("range 0-65536"));

            final JPanel macAddrPanel = new JPanel();
            macAddrPanel.add(new JLabel("MAC address:"));
            macAddrTextField = new JTextField(16);
            // Read-only. getMacAddr fills it from status registers 40..45, and no setter writes it
            // back.
            macAddrTextField.setEditable(false);
            macAddrPanel.add(macAddrTextField);
            macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
            networkPanel.add(macAddrPanel);
			
            final JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);
            final JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120,30));
            buttonPanel.add(defaultButton);
            // Restore Default rewrites only creg in memory and the widgets. Nothing reaches the
            // module until Apply or Ok runs a save.
            defaultButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                             messageToBeDisplayedRaw,
                                                                             errorDialogTitle,
                                                                             JOptionPane.YES_NO_OPTION);
                    if (optionDialogResponse == JOptionPane.YES_OPTION) {
                        resetDefaultConfig();
                        refreshBasicSettingsDialog();
                    }
                }
            });
            final int horizButtonSize = 75;
            final JButton applyButton = new JButton("Apply");
            applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(applyButton);
            applyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        // The save runs in construct() and the shared button flag is cleared only
                        // in finished(), so other guarded buttons do nothing until finished() has
                        // run.
                        final SwingWorker  swingWorker = new SwingWorker() {
                            public Object construct() {
                                // false keeps the dialog open after a successful save and puts the
                                // focus on the first field.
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
            
            JButton  okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        final SwingWorker  swingWorker = new SwingWorker() {
                            public Object construct() {
                                // true hides the dialog once every setter has succeeded. On a
                                // failure it stays open so the input can be corrected.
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
            
            final JButton advanceButton = new JButton("Advanced");
            advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(advanceButton);
            advanceButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        final SwingWorker  swingWorker = new SwingWorker() {
                            public Object construct() {
                                // treeNodeArray is indexed from 0 while node addresses start at 1,
                                // hence the - 1. The basic dialog is disposed afterwards, so the
                                // next call builds a fresh one.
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
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent  e) {
                    // Hides without saving. Edits left in the widgets are overwritten on the next
                    // open, which rereads the registers and refreshes.
                    basicSettingsDialog.setVisible(false);
                }
            });
            
            basicSettingsDialog.pack();
            basicSettingsDialog.setResizable(true);            
            // Centers on the toolkit screen size, after pack has fixed the dialog dimensions.
            final Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (int)((d.getWidth() - basicSettingsDialog.getWidth()) / 2d);
            int y = (int)((d.getHeight() - basicSettingsDialog.getHeight()) / 2d);
            basicSettingsDialog.setLocation(x, y);
        }
        // Runs on every open, not only the first, so the widgets always reflect the registers as
        // read now. The refresh must follow the read because the getters decode creg.
        getAllControlRegs(addressString);
        refreshBasicSettingsDialog();
                           
        basicSettingsDialog.setVisible(true);
    }
    
    /**
     * Close and destroy the basic settings dialog
     */
    @Override
    public void closeAndDisposeBasicSettingsDialog() {
        // The catch covers a dialog that was never built. Nulling the field afterwards makes
        // basicSettingsDialog() rebuild everything on its next call.
        try {
            basicSettingsDialog.setVisible(false);            
            basicSettingsDialog.dispose();
        } catch (NullPointerException e) {}
        basicSettingsDialog = null;
    }
    
    /**
     * Save the values from the basic settings dialog and possibly close it
     * @param okWasPressed (boolean) if true, then close the dialog; if false, leave it open
     */
    private void settingsExecute(boolean okWasPressed) {
        int status = -1;
        // A failing setter has already shown its message and moved the focus before returning 0,
        // so nothing more is done here and the dialog stays open.
        status = storeSettingInVelnoTor();
        if (status > 0) {
            if (okWasPressed) {
                basicSettingsDialog.setVisible(false);
            } else {
            	modInputSelectionComboBox.requestFocus();
            }
        }
    }
    
    /**
     * Updates the basic settings dialog with the control register values.
     */
    private int refreshBasicSettingsDialog() {
    	// Status register 2 is read first because getRSencoder, getConvolutionalEncoder,
    	// getConvolutionalDecoder and getRSdecoder show or hide panels from its bits.
    	getStatusReg(2);
    	// The calls below decode creg into the widgets without contacting the module. getMacAddr
    	// is the exception: outside simulation it queries status registers 40..45 itself.
    	get_creg0();
    	getRSencoder();
    	get_creg24();
    	get_creg25();
    	get_creg26();
    	getConvolutionalEncoder();
    	getSymbolRate();
    	get_creg6();
    	get_creg7();
    	get_creg8();
    	getSignalAmplitude();
    	getNoiseAmplitude();
    	getModCenterFrequency();
    	getTXRFFrequency();
    	getRXRFFrequency();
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

        basicSettingsDialog.repaint();

        return 1;
    }


    /*
     * Reads the temporary registers, then writes the dialog values to the control registers and to the hardware module
     */
    private int storeSettingInVelnoTor() {
        int status = -1;
        // cregt must be filled before the first setter runs, since every change check in the
        // setters compares against it.
        getAllTemporaryControlRegs();
        // Each setter returns 1 on success, and 0 after an error message or a No answer. The first
        // 0 skips all later setters, so their registers keep the module's old values while writes
        // already made by earlier setters stay in place.
        status = set_creg0();
        if (status > 0) status = setRSencoder();
        if (status > 0) status = set_creg24();
        if (status > 0) status = set_creg25();
        if (status > 0) status = set_creg26();
        if (status > 0) status = setConvEncoder();
        if (status > 0) status = setModSymbolRate();
        if (status > 0) status = set_creg6();
        if (status > 0) status = set_creg7();
        if (status > 0) status = set_creg8();
        if (status > 0) status = setSignalAmplitude();
        if (status > 0) status = setNoiseAmplitude();
        if (status > 0) status = setModCenterFrequency();
        if (status > 0) status = setTXRFFrequency();
        if (status > 0) status = setRXRFFrequency();
        if (status > 0) status = set_demodInputSel();
        if (status > 0) status = set_creg36();
        if (status > 0) status = setDemodCenterFrequency();
        if (status > 0) status = setDemodSymbolRate();
        if (status > 0) status = set_creg47();
        if (status > 0) status = set_creg48();
        if (status > 0) status = setConvDecoder();
        if (status > 0) status = setRSdecoder();
        if (status > 0) status = set_creg54();
        if (status > 0) status = set_creg55();
        if (status > 0) status = set_creg56();
        if (status > 0) status = setIP1Address();
        if (status > 0) status = setSubnet1Mask();
        if (status > 0) status = setDefaultGateway();
        if (status > 0) status = setUDPdestIP();
        if (status > 0) {
            // The resend of the last register below follows this call whatever setUDPDestPort
            // returns.
            status = setUDPDestPort();
        
            // Resends creg[78], changed or not. With 79 registers, creg.length - 1 is 78 and the
            // length is not above 100, so the number is formatted with two digits as 78. Three
            // digits are used only when the array holds more than 100 registers.
            String reg_hex = String.format("%02X", creg[creg.length - 1]);
            String reg_no;
            if (creg.length <= 100) {
            	reg_no = String.format("%02d", creg.length - 1);
            } else {
            	reg_no = String.format("%03d", creg.length - 1);
            }
            Comms.setRegister(addressString, reg_no, reg_hex);
        }
        
        return status;
    }
    
    /**
     * Reset the control registers to the default values.
     */
    private void resetDefaultConfig() {
        // Writes creg only and leaves creg[57..60] as they were. For example, creg[1..4] = AB AA
        // 2A 04 in hex is word 69905067, which getSymbolRate shows as 1000000 symbols/s.
        // creg[10..11] = 32, 78 is amplitude 78 * 256 + 32 = 20000.
        creg[ 0] =   3;
        creg[ 1] = 171;
        creg[ 2] = 170;
        creg[ 3] =  42;
        creg[ 4] =   4;
        creg[ 5] =   0;
        creg[ 6] =   1; //modulation type = QPSK
        creg[ 7] = 130; //Tx ON, SRRC rolloff = 20%
        creg[ 8] =   0;
        // With creg[9] = 2 and the word in creg[18..21] equal to 0x70800000, getTXRFFrequency
        // shows 1887436800 * 8E7 / 2^26 = 2.25E9 Hz. creg[30..34] hold the same pair for the
        // receive side.
        creg[ 9] =   2; //RF frequency divider
        creg[10] =  32;
        creg[11] =  78;
        creg[12] =   0; //noise off
        creg[13] =   0;
        creg[14] =   0; //center frequency = 0
        creg[15] =   0;
        creg[16] =   0;
        creg[17] =   0;
        creg[18] =   0; //RF Fvco frequency word
        creg[19] =   0; 
        creg[20] = 128; 
        creg[21] = 112;
        // 139 is 0x8B: enable bit 0x80 with rate code 11, which getConvolutionalEncoder shows as
        // rate 1/2. 133 is 0x85: bit 0x80 with code 5, shown as CCSDS (255,223,16).
        creg[22] = 139; //selects rate 1/2 convolutional encoder
        creg[23] = 133; //selects CCSDS(255,223,16)
        creg[24] =   5; //enable sync markers, enable randomisation
        creg[25] =   1; //select interleaving depth = 1 message only
        creg[26] =   0;
        creg[27] =   0;
        creg[28] =   0;
        creg[29] =   0;
        
        creg[30] =   2;
        creg[31] =   0;
        creg[32] =   0;
        creg[33] = 128; 
        creg[34] = 112; 
        creg[35] = 112; //select internal loopback
        creg[36] =   8; //agc response time
        creg[37] =   0; //center frequency = 0x00000000
        creg[38] =   0; 
        creg[39] =   0; 
        creg[40] =   0;
        
        creg[41] = 171; //initialise symbol rate
        creg[42] = 170; 
        creg[43] =  42; 
        creg[44] =   4;
        
        // creg[41..44] hold the same word as the modulator rate, 1000000 symbols/s. The value 7
        // here equals floor(61.44E6 / (8 * 1E6)), which is what setDemodSymbolRate computes for
        // that rate.
        creg[45] =   7;
        creg[46] =   0; 
        
        creg[47] =   1; //demodulation mode QPSK
        creg[48] =   2; //initialise SRRC rolloff = 20%
        creg[49] =   0;
        creg[50] =   0;
        creg[51] =   0;
        creg[52] = 139; //convolution decoder
        creg[53] = 133; //Reed-Solomon decoder
        creg[54] =   5; //detect sync markers, enable randomization
        // 17 is 0x11: depth 1 in the low nibble and output code 1 in bits 4..5, which get_creg55
        // shows as the TCP server entry.
        creg[55] =  17; //LAN selected for TM output, no deinterleaving
        creg[56] =   0; //shortened frame size
        
        creg[61] = 172; //initialise LAN IP address
        creg[62] =  16;
        creg[63] =   1;
        creg[64] = 128;
        
        creg[65] = 255; //initialise LAN subnet mask to 255.255.255.0
        creg[66] = 255;
        creg[67] = 255;
        creg[68] =   0;
        
        creg[69] = 172; //set default gateway
        creg[70] =  16;
        creg[71] =   1;
        creg[72] =   3;
        
        creg[73] = 172; //set UDP destination IP
        creg[74] =  16;
        creg[75] =   1;
        creg[76] =  65;
        
        // getUDPdestPort assembles creg[78] * 256 + creg[77], which is 6 * 256 + 4.
        creg[77] =   4; //set udp destination port to 1540
        creg[78] =   6;
    }
    
    /**
     * Read all the control registers and store them into the creg variable
     * @param addressString accepts a String address padded with zeros to match 3 figures
     */
    public void getAllControlRegs(String addressString) {
        String regno;
        String reg_hex;
        // In simulation, defaults are loaded only while creg[0] is still 0. A non-zero creg[0]
        // means the array already holds values, and they are kept.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
        	if (creg[0] != 0) {
        		return;
        	}
            resetDefaultConfig();
        } else {
            for (int i = 0; i < creg.length; i++) {
                regno = String.format("%02d", i);
                
                // Registers are addressed by two-digit decimal numbers, 00 to 78, and each reply
                // is parsed as hex.
                reg_hex = Comms.queryRegister(addressString, regno);
                // An empty reply stops the read, and the registers not yet reached keep their
                // previous values.
                if (reg_hex.length() == 0) return;
                
                try {
                    // An unparsable reply leaves only that register unchanged, and the loop goes
                    // on to the next one.
                    creg[i] = Integer.parseInt(reg_hex, 16);
                } catch (Exception e) {};
            }
        } 
    }
    
    /**
     * Read all the temporary control registers and store them into the cregt variable
     */
    private void getAllTemporaryControlRegs() {
    	String regno;
        String reg_hex;
        // In simulation, cregt becomes a copy of creg, and the copy is made on each save until
        // cregt[44] holds a non-zero value. From then on cregt is left as it is.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
        	if (cregt[44] != 0) {
        		return;
        	}
            fw_option = "A";
            for (int i = 0; i < cregt.length; i++) {
            	cregt[i] = creg[i];
            }
        } else {
            for (int i = 0; i < cregt.length; i++) {
                regno = String.format("%02d", i);
                
                // Reads the module's temporary register set rather than the normal one. An empty
                // reply stops early, and an unparsable one leaves that entry unchanged.
                reg_hex = Comms.queryTemporaryRegister(addressString, regno);
                if (reg_hex.length() == 0) return;
                
                try {
                    cregt[i] = Integer.parseInt(reg_hex, 16);
                } catch (Exception e) {};
            }
        }
    }

    /**
     * Read all the status registers and store them into the sreg variable
     * @param addressString accepts a String address padded with zeros to match 3 figures
     */
    private void getAllStatusRegs(String addressString) {
        String regno;
        String reg_hex;
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
        	// Only sreg[2] is set in simulation. 127 has bits 0x02, 0x04 and 0x40 set, so all FEC
        	// panels are shown.
        	sreg[2] = 127;
        } else {
        	for (int i = 0; i < sreg.length; i++) {
        		regno = String.format("%02d", i);
        		reg_hex = Comms.queryStatusRegister(addressString, regno);
        		if (reg_hex.length() == 0) return;

        		try {
        			sreg[i] = Integer.parseInt(reg_hex, 16);
        		} catch (Exception e) {};
        	}
        }
    }
    
    /**
     * Read one status register and store it into the sreg variable
     * @param iregno register number
     */
    private void getStatusReg(int iregno) {
    	// Used here only for register 2. An empty or unparsable reply keeps the previous sreg[2],
    	// which then decides panel visibility.
    	String regno = String.format("%02d", iregno);
		String reg_hex = Comms.queryStatusRegister(addressString, regno);
		if (reg_hex.length() == 0) return;
		try {
			sreg[iregno] = Integer.parseInt(reg_hex, 16);
		} catch (Exception e) {};
    }
    
    /**
     * Write CCSDS modulator input selection to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg0() {
        // The index and the register value are the same, so index 3 writes 03.
        int val = modInputSelectionComboBox.getSelectedIndex();
        creg[0] = val & 0x0F;
        
        String reg_hex = String.format("%02X", creg[0]);
        // This is the pattern for every setter: a register is written only when its new value
        // differs from cregt, the module's copy read at the start of storeSettingInVelnoTor.
        if (creg[0] != cregt[0]) Comms.setRegister(addressString, "00", reg_hex);
        return 1;
    }

    /**
     * Write RS encoder block configuration options to the hardware module
     * @return (int) to inform of errors
     */
    private int setRSencoder() {
        int sel = RSencoderComboBox.getSelectedIndex();
        // Bypass clears only bit 0x80 and keeps the rate code in the low nibble. Index 2 and 3
        // overwrite the whole register with 0x85 and 0x86, and index 0 leaves creg[23] as it was.
        if (sel == 1) {
        	creg[23] &= ~0x80;
        } else if (sel == 2) {
        	creg[23] = 133;
        } else if (sel == 3) {
        	creg[23] = 134;
        }
        
        String reg_hex = String.format("%02X", creg[23]);
        if (creg[23] != cregt[23]) Comms.setRegister(addressString, "23", reg_hex);
        return 1;
    }
    

    /**
     * Write RS encoder additional configuration bits to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg24() {
    	// Built from zero, so every bit other than 0x01 (sync markers) and 0x04 (randomizer) is
    	// written as 0. set_creg54 instead keeps the other bits of creg[54].
    	creg[24] = 0;
    	
    	if(RSencSyncMarkerCheckBox.isSelected()) {
    		creg[24] |= 0x01;
    	} else {
    		creg[24] &= ~0x01;
    	}
    	
    	if(RSencRandomizerCheckBox.isSelected()) {
    		creg[24] |= 0x04;
    	} else {
    		creg[24] &= ~0x04;
    	}    	
    	
        String reg_hex = String.format("%02X", creg[24]);
        if (creg[24] != cregt[24]) Comms.setRegister(addressString, "24", reg_hex);
        return 1;
    }
    
    /**
     * Write RS interleaving depth to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg25() {
        // Index 6 writes depth 8 rather than 6, and undefined writes 0.
        int sel = RSinterleavingComboBox.getSelectedIndex();
        if (sel == 1) {
        	creg[25] = 1;
        } else if (sel == 2) {
        	creg[25] = 2;
        } else if (sel == 3) {
        	creg[25] = 3;
        } else if (sel == 4) {
        	creg[25] = 4;
        } else if (sel == 5) {
        	creg[25] = 5;
        } else if (sel == 6) {
        	creg[25] = 8;
        } else {
        	creg[25] = 0;
        }
        String reg_hex = String.format("%02X", creg[25]);
        if (creg[25] != cregt[25]) Comms.setRegister(addressString, "25", reg_hex);
        return 1;
    }
    
    /**
     * Write RS encoder shortened frame size to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg26() {
    	int val;
    	try {
    		// Non-numeric text becomes -1, so it gets the same range message as values above 255.
    		val = Integer.parseInt(RSencoderShortTextField.getText());
    	} catch (NumberFormatException e) {
    		val = -1;
    	}
    	if (val < 0 || val > 255) {
            messageToBeDisplayedRaw = "Please select an RS encoder shortened frame size between 0 and 255";
            errorDialogTitle = "RS encoder shortened frame error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            RSencoderShortTextField.grabFocus();
            RSencoderShortTextField.selectAll();
            return 0;
    	}
    	creg[26] = val;

        String reg_hex = String.format("%02X", creg[26]);
        if (creg[26] != cregt[26]) Comms.setRegister(addressString, "26", reg_hex);
    	return 1;
    }
    
    /**
     * Write convolutional encoder configuration bits to the hardware module 
     * @return (int) to inform of errors
     */
    private int setConvEncoder() {
        int sel = convEncoderComboBox.getSelectedIndex();
        // Index 2..6 write 0x8B..0x8F, which is rate code 11..15 with enable bit 0x80. Index 1
        // clears only the enable bit, and index 0 keeps the previous value.
        if (sel == 1) {
        	creg[22] &= ~0x80;
        } else if (sel == 2) {
        	creg[22] = 139;
        } else if (sel == 3) {
        	creg[22] = 140;
        } else if (sel == 4) {
        	creg[22] = 141;
        } else if (sel == 5) {
        	creg[22] = 142;
        } else if (sel == 6) {
            creg[22] = 143;
		} 
                
        // The differential bit 0x10 is applied after the rate value because those whole-register
        // assignments would otherwise wipe it. 0x8B..0x8F all have bit 0x10 clear.
        if(convEncoderDiffCheckBox.isSelected()) {
    		creg[22] |= 0x10;
    	} else {
    		creg[22] &= ~0x10;
    	}

        String reg_hex = String.format("%02X", creg[22]);
        if (creg[22] != cregt[22]) Comms.setRegister(addressString, "22", reg_hex);
        return 1;
    }

	
    /**
     * Write CCSDS modulator symbol rate to the hardware module
     * @return (int) to inform of errors
     */
    private int setModSymbolRate() {
        try {
            modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();
            // Rates above 30.7E6 only ask for confirmation. A No answer aborts the save, and Yes
            // keeps the rate.
            if (modSymbolRate_double > 30.7E6) {
                messageToBeDisplayedRaw = "Maximum symbol rate is 30.7 MSymbols/s. Continue?";
                errorDialogTitle = "Tx symbol rate out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                         messageToBeDisplayedRaw,
                                                                         errorDialogTitle,
                                                                         JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    modSymbolRateTextfield.grabFocus();
                    modSymbolRateTextfield.selectAll();
                    return 0;
                }
            }
        
            // For 1000000: 1E6 / 61.44E6 * 2^32 = 69905066.67, which rounds to 69905067 =
            // 0x042AAAAB. The bytes AB AA 2A 04 go into creg[1..4], lowest first.
            long modSymbolRate_long = Math.round(modSymbolRate_double / fclktx * Math.pow(2, 32));
            // The word gives 69905067 * 61.44E6 / 2^32, about 1000000.005. Writing that back into
            // the field shows the user the achievable rate, here 1000000.
            modSymbolRate_double = modSymbolRate_long * (fclktx / Math.pow(2, 32));  // update the actual symbol rate
            modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
        
            creg[1] =  (int)(modSymbolRate_long &  0xFF);
            creg[2] =  (int)(modSymbolRate_long >>  8 & 0xFF);
            creg[3] =  (int)(modSymbolRate_long >> 16 & 0xFF);
            creg[4] =  (int)(modSymbolRate_long >> 24 & 0xFF);

            String reg_hex = String.format("%02X", creg[1]);
            if (creg[1] != cregt[1]) Comms.setRegister(addressString, "01", reg_hex);
            reg_hex = String.format("%02X", creg[2]);
            if (creg[2] != cregt[2]) Comms.setRegister(addressString, "02", reg_hex);
            reg_hex = String.format("%02X", creg[3]);
            if (creg[3] != cregt[3]) Comms.setRegister(addressString, "03", reg_hex);
            reg_hex = String.format("%02X", creg[4]);
            if (creg[4] != cregt[4]) Comms.setRegister(addressString, "04", reg_hex);
            // Register 05 is sent on every save with creg[5] as read or defaulted. No widget in
            // this dialog sets it.
            reg_hex = String.format("%02X", creg[5]);
            Comms.setRegister(addressString, "05", reg_hex);
        
            return 1; //ok
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + (fclktx / 2) + " MS/s";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSymbolRateTextfield.grabFocus();
            modSymbolRateTextfield.selectAll();
            return 0;
        }
    }

    /**
     * Write CCSDS modulator modulation type to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg6() {
        int modulation_int = modulationComboBox.getSelectedIndex();
        // Index 0 (undefined) returns 0 without a message, which stops the save and puts the focus
        // on the combo.
        if (modulation_int == 0 || modulation_int > modulationComboBox.getItemCount()) {
            modulationComboBox.grabFocus();
            return 0;
        }
        
        // index - 1 gives BPSK 0, QPSK 1 and OQPSK 2.
        int reg_int = modulation_int - 1;
        creg[6] = reg_int & 0x3F;						 // bit 6 is not used for modulation type selection
        
        // The inversion bit is cleared first, so unticking the box really removes it.
        creg[6] &= ~0x40;
        if (modSpectrumInversionCheckBox.isSelected()) { // update the inversion bit from the GUI
            creg[6] |= 0x40;							 // 0x40 = 0100 0000, mask for the 6th (spectrum inversion) bit
        }
        
        String reg_hex = String.format("%02X", creg[6]);
        if (creg[6] != cregt[6]) Comms.setRegister(addressString, "06", reg_hex);
        return 1;
    }
    
    /**
     * Write CCSDS transmitter parameters to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg7() {
        creg[7] &= ~0x07;				//clears the SRRC rolloff value bit field					    
        // Index - 1 gives 0..2 for the three rolloffs, and they are written as codes 0..2. Index 0
        // gives -1, falls through to the else branch and stores code 7, which get_creg7 shows as
        // Undefined.
        int val = modSRRCComboBox.getSelectedIndex() - 1;
        if (val == 0) {
    		creg[7] |= 0;
    	} else if (val == 1) {
    		creg[7] |= 1;
    	} else if (val == 2) {
    		creg[7] |= 2;
    	} else {
    		creg[7] |= 7;
    	}
		creg[7] &= ~0x80;            //clears the tx_on bit    
		if(txOnCheckBox.isSelected()) {
			creg[7] |= 0x80;
		}
        
        String reg_hex = String.format("%02X", creg[7]);
        if (creg[7] != cregt[7]) Comms.setRegister(addressString, "07", reg_hex);
        return 1;
    }

    /**
     * Write CCSDS transmit RF attenuation
     * @return (int) to inform of errors
     */
    private int set_creg8() {
        int val = 0;
    	try {
	        // Non-numeric text and out-of-range values get separate messages, and both return 0.
	        val = Integer.parseInt(txRFattenuationTextfield.getText());
		} catch (Exception e) {
		    messageToBeDisplayedRaw = "Please select a valid attenuation value";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            txRFattenuationTextfield.grabFocus();
            txRFattenuationTextfield.selectAll();
            return 0;
		}
		if (val < 0 || val > 255) {
		    messageToBeDisplayedRaw = "Please select an attenuation value between 0 and 255";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            txRFattenuationTextfield.grabFocus();
            txRFattenuationTextfield.selectAll();
            return 0;
		}
		creg[8] = val & 0xFF;
		
		String reg_hex = String.format("%02X", creg[8]);
        if (creg[8] != cregt[8]) Comms.setRegister(addressString, "08", reg_hex);
		return 1;
    }
    /**
     * Write CCSDS modulator signal amplitude to the hardware module
     * @return (int) to inform of errors
     */
    private int setSignalAmplitude() {
        try {
            int signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());
            if (signalAmplitude_int < 0 || signalAmplitude_int > 65535) {
                messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }
            
            // Example: 20000 = 0x4E20 gives creg[10] = 0x20 (32) and creg[11] = 0x4E (78).
            creg[10] = signalAmplitude_int & 0xFF;
            creg[11] = signalAmplitude_int >> 8 & 0xFF;
            
            String reg_hex = String.format("%02X", creg[10]);
            if (creg[10] != cregt[10]) Comms.setRegister(addressString, "10", reg_hex);
            reg_hex = String.format("%02X", creg[11]);
            // The high byte goes out on every save, changed or not, while the low byte is sent
            // only when it differs from cregt.
            Comms.setRegister(addressString, "11", reg_hex);
            return 1;
            
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus();
            modSignalAmplitudeTextfield.selectAll();
            return 0;
        }
    }
    /**
     * Write CCSDS modulator noise amplitude to the hardware module
     * @return (int) to inform of errors
     */
    private int setNoiseAmplitude() {
        try {
            int noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
            if (noiseAmplitude_int < 0 || noiseAmplitude_int > 65535) {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
                return 0;
            }  
            // Same split as the signal amplitude: the low byte goes to creg[12] and the high byte
            // to creg[13]. Register 13 is always sent.
            creg[12] = noiseAmplitude_int & 0xFF;
            creg[13] = noiseAmplitude_int >> 8 & 0xFF;
            
            String reg_hex = String.format("%02X", creg[12]);
            if (creg[12] != cregt[12]) Comms.setRegister(addressString, "12", reg_hex);
            reg_hex = String.format("%02X", creg[13]);
            Comms.setRegister(addressString, "13", reg_hex);
            return 1;
            
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus();
            noiseAmplitudeTextfield.selectAll();
            return 0;
        }
    }
    
    /**
     * Write CCSDS modulator center frequency to the hardware module. Units are Hz.
     * @return (int) to inform of errors
     */
    private int setModCenterFrequency() {
        try {
            modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();
            // The warning window is +/- 61.44E6 / 10 = +/- 6.144 MHz. A Yes answer keeps the
            // value.
            if (modCenterFrequency_double < -fclktx / 10 || modCenterFrequency_double > fclktx / 10) {
                messageToBeDisplayedRaw = "The recommended output center frequency is +/- (dac sampling clock / 10). Would you still like to continue?";
                errorDialogTitle = "Center frequency warning";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                         messageToBeDisplayedRaw,
                                                                         errorDialogTitle,
                                                                         JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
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
        // A negative frequency gives a negative word, and masking each shift with 0xFF stores its
        // two's-complement bytes. For example, -1E6 rounds to -69905067 and is stored as 55 55 D5
        // FB in creg[14..17].
        long reg_long = Math.round(modCenterFrequency_double / fclktx * Math.pow(2, 32));
        modCenterFrequency_double = reg_long * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
        
        creg[14] = (int)(reg_long &       0xFF);
        creg[15] = (int)(reg_long >>   8 & 0xFF);
        creg[16] = (int)(reg_long >>  16 & 0xFF);
        creg[17] = (int)(reg_long >>  24 & 0xFF);
        
        String reg_hex = String.format("%02X", creg[14]);
        if (creg[14] != cregt[14]) Comms.setRegister(addressString, "14", reg_hex);
        reg_hex = String.format("%02X", creg[15]);
        if (creg[15] != cregt[15]) Comms.setRegister(addressString, "15", reg_hex);
        reg_hex = String.format("%02X", creg[16]);
        if (creg[16] != cregt[16]) Comms.setRegister(addressString, "16", reg_hex);
        reg_hex = String.format("%02X", creg[17]);
        // Register 17 is sent on every save, changed or not.
        Comms.setRegister(addressString, "17", reg_hex);
        
        return 1;
    }
    
    /**
     * This method writes the modulator upconversion frequency into the hardware module
     * @return (int) to inform of errors
     */
    private int setTXRFFrequency() {
    	int ndiv = 0;
    	double txRFVCOFrequency_double = 0;

    	try {
            txRFFrequency_double = df.parse(txRFFrequencyTextfield.getText()).doubleValue();
            int ipower;
            // Scans from 15 down and keeps the first exponent with 1.2E10 / 2^ipower >= frequency,
            // which is the largest n with frequency * 2^n <= 1.2E10. For 2.4E9, n = 2 and the VCO
            // is 9.6E9. Frequencies up to about 366 kHz get n = 15.
            for (ipower = 15; ipower > 0; ipower--) {
            	if((1.2E10 / (Math.pow(2, ipower))) >= txRFFrequency_double) {
            		ndiv = ipower;
            		break;
            	}
            }
                        
            // ipower reaches 0 only when the frequency is above 1.2E10 / 2 = 6E9 Hz. Continuing
            // keeps ndiv = 0, so the VCO equals the requested frequency.
            if (0 == ipower) {
                messageToBeDisplayedRaw = "Would you still like to continue?";
                errorDialogTitle = "TXRF frequency out of range.";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                         messageToBeDisplayedRaw,
                                                                         errorDialogTitle,
                                                                         JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    txRFFrequencyTextfield.grabFocus();
                    txRFFrequencyTextfield.selectAll();
                    return 0;
                }
            }
		} catch (Exception e) {
	            messageToBeDisplayedRaw = "Error computing the TXRF frequency";
	            errorDialogTitle = "TXRF frequency invalid format";
	            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
	            txRFFrequencyTextfield.grabFocus();
	            txRFFrequencyTextfield.selectAll();
	            return 0;
		}			
    	txRFVCOFrequency_double= txRFFrequency_double * Math.pow(2, ndiv);
		// VCO word = round(VCO / 8E7 * 2^24). For 2.4E9 with ndiv 2: 9.6E9 / 8E7 = 120, and 120 *
		// 2^24 = 2013265920 = 0x78000000. So creg[18..21] = 00 00 00 78 and creg[9] = 2.
		long reg_long = Math.round(txRFVCOFrequency_double / 8E7 * Math.pow(2, 24));
		// Dividing by 2^(24 + ndiv) undoes the word scaling and the divider in one step. For the
		// example, 2013265920 * 8E7 / 2^26 = 2.4E9.
		txRFFrequency_double = reg_long * (8E7 / Math.pow(2, 24+ndiv));
		txRFFrequencyTextfield.setText(df.format(txRFFrequency_double));	        
        
        creg[9] = ndiv;
        creg[18] = (int)(reg_long &       0xFF);
        creg[19] = (int)(reg_long >>   8 & 0xFF);
        creg[20] = (int)(reg_long >>  16 & 0xFF);
        creg[21] = (int)(reg_long >>  24 & 0xFF);
        
        String reg_hex = String.format("%02X", creg[9]);
        if (creg[9] != cregt[9]) Comms.setRegister(addressString, "09", reg_hex);
        reg_hex = String.format("%02X", creg[18]);
        if (creg[18] != cregt[18]) Comms.setRegister(addressString, "18", reg_hex);
        reg_hex = String.format("%02X", creg[19]);
        if (creg[19] != cregt[19]) Comms.setRegister(addressString, "19", reg_hex);
        reg_hex = String.format("%02X", creg[20]);
        if (creg[20] != cregt[20]) Comms.setRegister(addressString, "20", reg_hex);
        reg_hex = String.format("%02X", creg[21]);
        // Register 21 is sent on every save, changed or not.
        Comms.setRegister(addressString, "21", reg_hex);
        
        return 1;
    }
    
    /**
     * Write RXRF downconversion frequency to the hardware module
     * @return (int) to inform of errors
     */
    private int setRXRFFrequency() {
    	int ndiv = 0;
    	double rxRFVCOFrequency_double = 0;

    	try {
            rxRFFrequency_double = df.parse(rxRFFrequencyTextfield.getText()).doubleValue();
            int ipower;
            // Same divider search and VCO word as setTXRFFrequency. The exponent goes to creg[30]
            // and the word to creg[31..34], and register 34 is always sent.
            for (ipower = 15; ipower > 0; ipower--) {
            	if((1.2E10 / (Math.pow(2, ipower))) >= rxRFFrequency_double) {
            		ndiv = ipower;
            		break;
            	}
            }
                        
            if (0 == ipower) {
                messageToBeDisplayedRaw = "Would you still like to continue?";
                errorDialogTitle = "RXRF downconversion frequency out of range.";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                         messageToBeDisplayedRaw,
                                                                         errorDialogTitle,
                                                                         JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    rxRFFrequencyTextfield.grabFocus();
                    rxRFFrequencyTextfield.selectAll();
                    return 0;
                }
            }
		} catch (Exception e) {
	            messageToBeDisplayedRaw = "Error computing the RXRF frequency";
	            errorDialogTitle = "RXRF downconversion frequency invalid format";
	            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
	            rxRFFrequencyTextfield.grabFocus();
	            rxRFFrequencyTextfield.selectAll();
	            return 0;
		}			
    	rxRFVCOFrequency_double= rxRFFrequency_double * Math.pow(2, ndiv);
		long reg_long = Math.round(rxRFVCOFrequency_double / 8E7 * Math.pow(2, 24));
		rxRFFrequency_double = reg_long * (8E7 / Math.pow(2, 24+ndiv));
		rxRFFrequencyTextfield.setText(df.format(rxRFFrequency_double));	        
        
        creg[30] = ndiv;
        creg[31] = (int)(reg_long &       0xFF);
        creg[32] = (int)(reg_long >>   8 & 0xFF);
        creg[33] = (int)(reg_long >>  16 & 0xFF);
        creg[34] = (int)(reg_long >>  24 & 0xFF);
        
        String reg_hex = String.format("%02X", creg[30]);
        if (creg[30] != cregt[30]) Comms.setRegister(addressString, "30", reg_hex);
        reg_hex = String.format("%02X", creg[31]);
        if (creg[31] != cregt[31]) Comms.setRegister(addressString, "31", reg_hex);
        reg_hex = String.format("%02X", creg[32]);
        if (creg[32] != cregt[32]) Comms.setRegister(addressString, "32", reg_hex);
        reg_hex = String.format("%02X", creg[33]);
        if (creg[33] != cregt[33]) Comms.setRegister(addressString, "33", reg_hex);
        reg_hex = String.format("%02X", creg[34]);
        Comms.setRegister(addressString, "34", reg_hex);
        
        return 1;
    }
    
    /**
     * Write CCSDS demodulator input selection to the hardware module
     * @return (int) to inform of errors
     */
    private int set_demodInputSel() {
        // Index - 1 selects the code: 0 (baseband) writes 0x00, 1 (IF) writes 0x10 and 2
        // (loopback) writes 0x70. Undefined gives -1 and writes 0x20. The whole register is
        // replaced, so other bits of creg[35] are cleared.
        int val = demodInputSelectionComboBox.getSelectedIndex() - 1;
        if(val == 0){
        	creg[35] = 0x00;
        } else if(val == 1){
        	creg[35] = 16; // 0x10
        } else if(val == 2){
        	creg[35] = 112; // 0x70
        } else {
        	creg[35] = 32; // 0x20
        }
        
        String reg_hex = String.format("%02X", creg[35]);
        if (creg[35] != cregt[35]) Comms.setRegister(addressString, "35", reg_hex);
        return 1;
    }
    
    /**
     * Write the agc response time to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg36() {
    	int agcResponseTime;
    	try {
    		agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());
    	} catch (NumberFormatException e) {
    		agcResponseTime = -1;
    	}
    	if (agcResponseTime < 0 || agcResponseTime > 14) {
            messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
            errorDialogTitle = "AGC response time out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            agcResponseTimeTextfield.grabFocus();
            agcResponseTimeTextfield.selectAll();
            return 0;
    	} 
    	// With the 0..14 check above, the 0x1F mask never changes the value.
    	creg[36] = agcResponseTime & 0x1F;

        String reg_hex = String.format("%02X", creg[36]);
        if (creg[36] != cregt[36]) Comms.setRegister(addressString, "36", reg_hex);
		return 1;
    }
    
    /**
     * Write the demodulator center frequency to the hardware module
     * @return (int) to inform of errors
     */
    private int setDemodCenterFrequency() {
        if (fclkrx == 0 && (sreg[2] & 16) == 16) {
            messageToBeDisplayedRaw = "Warning: undetected rx sampling clock. Receiver will not be operating properly. Continue?";
            errorDialogTitle = "No Rx clock";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                     messageToBeDisplayedRaw,
                                                                     errorDialogTitle,
                                                                     JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) return 0;
        }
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
    	// Same scaling as the modulator: word = round(f / fclkrx * 2^32). The shown value comes
    	// from the word cast to int, so a negative word reads back as a negative frequency.
    	long reg_long = Math.round(centerFrequency_double / fclkrx * Math.pow(2.0, 32.0));
        int cf = (int) reg_long;
        centerFrequency_double = cf * (fclkrx / Math.pow(2.0, 32.0));
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
                        
        creg[37] = (int)(reg_long &       0xFF);
        creg[38] = (int)(reg_long >>   8 & 0xFF);
        creg[39] = (int)(reg_long >>  16 & 0xFF);
        creg[40] = (int)(reg_long >>  24 & 0xFF);
        
        String reg_hex = String.format("%02X", creg[37]);
        if (creg[37] != cregt[37]) Comms.setRegister(addressString, "37", reg_hex);
        reg_hex = String.format("%02X", creg[38]);
        if (creg[38] != cregt[38]) Comms.setRegister(addressString, "38", reg_hex);
        reg_hex = String.format("%02X", creg[39]);
        if (creg[39] != cregt[39]) Comms.setRegister(addressString, "39", reg_hex);
        reg_hex = String.format("%02X", creg[40]);
        // Register 40 is sent on every save, changed or not.
        Comms.setRegister(addressString, "40", reg_hex);
              
        return 1;
    }
    
    /**
     * Write CCSDS demodulator symbol rate to the hardware module
     * @return (int) to inform of errors
     */
    private int setDemodSymbolRate() {
    	
    	try {
            demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText()).doubleValue();
            
            // The limit here is 39.5E6, not the transmit side's 30.7E6. Only a No answer aborts.
            if (demodSymbolRate_double > 39.5E6) {
                messageToBeDisplayedRaw = "Maximum symbol rate is 39.5 MSymbols/s. Continue?";
                errorDialogTitle = "Rx symbol rate out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                         messageToBeDisplayedRaw,
                                                                         errorDialogTitle,
                                                                         JOptionPane.YES_NO_OPTION);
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
    	// Same word as the modulator rate, computed as rate * 2^32 / fclkrx.
    	long reg_long = Math.round(demodSymbolRate_double * Math.pow(2, 32) / fclkrx);
        demodSymbolRate_double = reg_long * (fclkrx / Math.pow(2, 32));
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));	        
        
        creg[41] = (int)( reg_long & 0xff);
        creg[42] = (int)((reg_long >> 8) & 0xff);
        creg[43] = (int)((reg_long >> 16) & 0xff);
        creg[44] = (int)((reg_long >> 24) & 0xff);
        
        // creg[45..46] get floor(fclkrx / (8 * rate)), but at least 1. For 1E6, 61.44E6 / 8E6 =
        // 7.68 is stored as 7. Any rate above 7.68E6 gives 0, which is raised to 1.
        long cicInterpR = (long)(Math.floor((fclkrx / (8.0 * demodSymbolRate_double))));
        if (0 == cicInterpR) cicInterpR = 1;
        creg[45] = (int)(cicInterpR & 0xff);
        creg[46] = (int)((cicInterpR >> 8) & 0xff);
        
        String reg_hex = String.format("%02X", creg[41]);
        if (creg[41] != cregt[41]) Comms.setRegister(addressString, "41", reg_hex);
        reg_hex = String.format("%02X", creg[42]);
        if (creg[42] != cregt[42]) Comms.setRegister(addressString, "42", reg_hex);
        reg_hex = String.format("%02X", creg[43]);
        if (creg[43] != cregt[43]) Comms.setRegister(addressString, "43", reg_hex);
        reg_hex = String.format("%02X", creg[44]);
        // Registers 44 and 46 are sent on every save, while 41..43 and 45 are sent only when
        // changed.
        Comms.setRegister(addressString, "44", reg_hex);
        reg_hex = String.format("%02X", creg[45]);
        if (creg[45] != cregt[45]) Comms.setRegister(addressString, "45", reg_hex);
        reg_hex = String.format("%02X", creg[46]);
        Comms.setRegister(addressString, "46", reg_hex);
                
        return 1; //ok
    }
    
    /**
     * Write CCSDS demodulator modulation type to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg47() {
    	int modulation_int = demodulationComboBox.getSelectedIndex();
        // Unlike the modulator, index 0 only asks. A Yes answer writes -1 & 0x1F = 31, which
        // get_creg47 reads as index 32, past the item count, so the combo shows undefined again.
        if (modulation_int == 0 || modulation_int > demodulationComboBox.getItemCount()) {
            messageToBeDisplayedRaw = "This demodulation type is not currently supported. Continue?";
            errorDialogTitle = "Non-supported demodulation type";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                     messageToBeDisplayedRaw,
                                                                     errorDialogTitle,
                                                                     JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) {
                demodulationComboBox.grabFocus();
                return 0;
            }
        }
        
        int reg_int = modulation_int - 1;
        creg[47] = reg_int & 0x1F;						 // bit 6 is not used for modulation type selection
        
        if (demodSpectrumInversionCheckBox.isSelected()) { // update the inversion bit from the GUI
            creg[47] |= 0x40;							 // 0x40 = 0100 0000, mask for the 6th (spectrum inversion) bit
        } else {
        	creg[47] &= ~0x40;
        }
        
        String reg_hex = String.format("%02X", creg[47]);
        if (creg[47] != cregt[47]) Comms.setRegister(addressString, "47", reg_hex);
        return 1;
    }

    /**
     * Write CCSDS receiver parameters to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg48() {
        // Keeps the bits above the low three as they were read. The mapping is as in set_creg7,
        // with Undefined stored as 7.
        creg[48] &= ~0x07;  //clears the SRRC rolloff value bit field					    
        int val = demodSRRCComboBox.getSelectedIndex() - 1;
        if (val == 0) {
    		creg[48] |= 0;
    	} else if (val == 1) {
    		creg[48] |= 1;
    	} else if (val == 2) {
    		creg[48] |= 2;
    	} else {
    		creg[48] |= 7;
    	}
		
        String reg_hex = String.format("%02X", creg[48]);
        if (creg[48] != cregt[48]) Comms.setRegister(addressString, "48", reg_hex);
        return 1;
    }
    
    
    /**
     * Write Convolutional Decoder configuration options to the hardware module
     * @return (int) to inform of errors
     */
    private int setConvDecoder() {
        // Mirror of setConvEncoder on creg[52]: indices 2..6 write 0x8B..0x8F, bypass clears bit
        // 0x80, and the 0x10 differential bit is applied last.
        int sel = convDecoderComboBox.getSelectedIndex();
        if (sel == 1) {
        	creg[52] &= ~0x80;
        } else if (sel == 2) {
        	creg[52] = 139;
        } else if (sel == 3) {
        	creg[52] = 140;
        } else if (sel == 4) {
        	creg[52] = 141;
        } else if (sel == 5) {
        	creg[52] = 142;
        } else if (sel == 6) {
            creg[52] = 143;
		} 

        if(convDecoderDiffCheckBox.isSelected()) {
    		creg[52] |= 0x10;
    	} else {
    		creg[52] &= ~0x10;
    	}
        
        String reg_hex = String.format("%02X", creg[52]);
        if (creg[52] != cregt[52]) Comms.setRegister(addressString, "52", reg_hex);
        return 1;
    }  
    
    /**
     * Write Reed-Solomon decoder block configuration options to the hardware module
     * @return (int) to inform of errors
     */
    private int setRSdecoder() {
        // Mirror of setRSencoder on creg[53]. Index 0 leaves the register as it was.
        int sel = RSdecoderComboBox.getSelectedIndex();
        if (sel == 1) {
        	creg[53] &= ~0x80;
        } else if (sel == 2) {
        	creg[53] = 133;
        } else if (sel == 3) {
        	creg[53] = 134;
        }
        
        String reg_hex = String.format("%02X", creg[53]);
        if (creg[53] != cregt[53]) Comms.setRegister(addressString, "53", reg_hex);
        return 1;
    }
    
    /**
     * Write RS decoder configuration options to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg54() {
    	
    	// Only bits 0x01 and 0x04 change here. The rest of creg[54] is kept as read.
    	if(RSdecSyncMarkerCheckBox.isSelected()) {
    		creg[54] |= 0x01;
    	} else {
    		creg[54] &= ~0x01;
    	}
    	
    	if(RSdecRandomizerCheckBox.isSelected()) {
    		creg[54] |= 0x04;
    	} else {
    		creg[54] &= ~0x04;
    	}    	
    	
        String reg_hex = String.format("%02X", creg[54]);
        if (creg[54] != cregt[54]) Comms.setRegister(addressString, "54", reg_hex);
        return 1;
    } 
    
    /**
     * Write RS decoder deinterleaving depth and output selection to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg55() {
        // The depth is assigned first and replaces the whole register. The output selection is
        // then ORed into bits 4..5.
        int sel = RSdeinterleavingComboBox.getSelectedIndex();
        if (sel == 1) {
        	creg[55] = 1;
        } else if (sel == 2) {
        	creg[55] = 2;
        } else if (sel == 3) {
        	creg[55] = 3;
        } else if (sel == 4) {
        	creg[55] = 4;
        } else if (sel == 5) {
        	creg[55] = 5;
        } else if (sel == 6) {
        	creg[55] = 8;
        } else {
        	creg[55] = 0;
        }
        
        int val = demodOutputSelectionComboBox.getSelectedIndex();
        // Example: depth index 1 with output index 1 gives 0x01 | 0x10 = 0x11, which is 17.
        creg[55] |= (val << 4) & 0x30;
        
        String reg_hex = String.format("%02X", creg[55]);
        if (creg[55] != cregt[55]) Comms.setRegister(addressString, "55", reg_hex);
        return 1;
    }  
    
    /**
     * Write RS decoder shortened frame size to the hardware module
     * @return (int) to inform of errors
     */
    private int set_creg56() {
    	// Text that is not an integer shows a message and returns 0, which stops the save before
    	// the network setters run.
    	try {
    		creg[56] = Integer.parseInt(RSdecoderShortTextField.getText());
    	} catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a valid RS decoder shortened frame size";
            errorDialogTitle = "RS decoder shortened frame error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            RSdecoderShortTextField.grabFocus();
            RSdecoderShortTextField.selectAll();
            return 0;
    	}

        String reg_hex = String.format("%02X", creg[56]);
        if (creg[56] != cregt[56]) Comms.setRegister(addressString, "56", reg_hex);
    	return 1;
    }
    
    /**
     * Displays parameters in the basic settings dialog
     */
    private void get_creg0() {
        int reg_int = creg[0];
        // A value past the last entry, 8..15, selects Undefined.
        int modInputSel_int = reg_int & 0x0F;
        if (modInputSel_int < 0 || modInputSel_int >= modInputSelectionComboBox.getItemCount()) {
            modInputSelectionComboBox.setSelectedIndex(0);
        } else {
            modInputSelectionComboBox.setSelectedIndex(modInputSel_int);
        }

    }
    
    /**
     * Reads Reed-Solomon encoding block configuration option, check if bypass bit is on
     * and sets comboBox to the right selection
     */
    private void getRSencoder() {
    	// The low nibble holds the code: 5 selects (255,223,16), 6 selects (255,239,8) and
    	// anything else selects undefined. With bit 0x80 clear the combo shows bypassed, whatever
    	// the code.
    	int rate_sel = creg[23] & 0xF;
    	// Both RS panels are hidden when sreg[2] bit 0x02 is clear, and the combo then keeps its
    	// previous selection.
    	if((sreg[2] & 0x02) == 0) {
    		RSencoderPanel.setVisible(false);
    		RSencoderPanel2.setVisible(false);
    	} else {
    		RSencoderPanel.setVisible(true);
    		RSencoderPanel2.setVisible(true);
	    	if ((creg[23] & 0x80) == 0) {
	    		RSencoderComboBox.setSelectedIndex(1);
	    	} else {
	    		if (rate_sel == 5) {
	        		RSencoderComboBox.setSelectedIndex(2);
	        	} else if (rate_sel == 6) {
	        		RSencoderComboBox.setSelectedIndex(3);
	        	} else {
	        		RSencoderComboBox.setSelectedIndex(0);
	        	}
	    	}
    	}
    }
    
    /**
     * Reads additional configuration bits for RS encoder and sets corresponding parameters
     */
    private void get_creg24() {
    	if ((creg[24] & 0x01) == 0) {
    		RSencSyncMarkerCheckBox.setSelected(false);
    	} else {
    		RSencSyncMarkerCheckBox.setSelected(true);
    	}
    	if ((creg[24] & 0x04) == 0) {
    		RSencRandomizerCheckBox.setSelected(false);
    	} else {
    		RSencRandomizerCheckBox.setSelected(true);
    	}
    }
    
    /**
     * Reads RS interleaving depth and sets corresponding parameter
     */
    private void get_creg25() {
    	
    	// Depths 1..5 map to the same index, 8 maps to index 6, and anything else maps to
    	// undefined.
    	if (creg[25] > 0 && creg[25] < 6) {
    		RSinterleavingComboBox.setSelectedIndex(creg[25]);
    	} else if (creg[25] == 8) {
    		RSinterleavingComboBox.setSelectedIndex(6);
    	} else {
    		RSinterleavingComboBox.setSelectedIndex(0);
    	}
    }
    
    /**
     * Reads size of shortened frame of RS encoder and sets corresponding parameter
     */
    private void get_creg26() {
    	// Formatted through df, so the integer shows without a decimal part.
    	RSencoderShortTextField.setText(df.format(creg[26]));
    }
    
    /**
     * Reads Convolutional Encoder configuration option, check if bypass bit is on
     * and sets corresponding parameter
     */
    private void getConvolutionalEncoder() {
    	// Codes 11..15 in the low nibble select rate 1/2 through 7/8, at indices 2..6. The panel
    	// visibility follows sreg[2] bit 0x04.
    	int rate_sel = creg[22] & 0xF;
    	if((sreg[2] & 0x04) == 0) {
    		convEncoderPanel.setVisible(false);
    	} else {
    		convEncoderPanel.setVisible(true);
	    	if ((creg[22] & 0x80) == 0) {
	    		convEncoderComboBox.setSelectedIndex(1);
	    	} else {
	    		if (rate_sel == 11) {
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
    	}
    	// The differential checkbox sits outside convEncoderPanel, so it is updated and stays
    	// visible even when the panel is hidden.
    	if ((creg[22] & 0x10) == 0x10) {
    		convEncoderDiffCheckBox.setSelected(true);
    	} else {
    		convEncoderDiffCheckBox.setSelected(false);
    	}
    }
    
    /**
     * Read the set symbol rate and calculate the actual rate.
     */
    private void getSymbolRate() {
        int modSymbolRate_int;
        
        // The bytes are reassembled most significant first and taken as unsigned, so words of 2^31
        // and above (rates of fclktx/2 and above) come out positive.
        modSymbolRate_int  = (creg[4] &      0xFF);  // 0xFF keeps the low byte
        modSymbolRate_int  = (modSymbolRate_int << 8  | creg[3]) & 0xFFFF;
        modSymbolRate_int  = (modSymbolRate_int << 8  | creg[2]) & 0xFFFFFF;
        // No mask on the last step, so creg[1] must already be in 0..255 or its high bits would
        // leak into the result.
        modSymbolRate_int  = (modSymbolRate_int << 8  | creg[1]);
        
        modSymbolRate_double = (modSymbolRate_int & 0xFFFFFFFFL) * (fclktx / Math.pow(2, 32));
        modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
    }
    
    /**
     * Reads parameters from control register 6 and displays them in the basic settings dialog
     */
    private void get_creg6() {
    	int reg_int = creg[6];
    	// The low six bits + 1 give the index, so codes 0..2 show BPSK..OQPSK and 3 or more show
    	// undefined.
    	int modulation_int = (reg_int & 0x3F) + 1;
        if (modulation_int < 0 || modulation_int >= modulationComboBox.getItemCount()) {
            modulationComboBox.setSelectedIndex(0);
        } else {
            modulationComboBox.setSelectedIndex(modulation_int);
        }
        if ((creg[6] & 0x40) == 0) {
        	modSpectrumInversionCheckBox.setSelected(false);
        } else {
            modSpectrumInversionCheckBox.setSelected(true);
        }
    }
    
    /**
     * Reads transmitter parameters from control register 7 and displays them in the basic settings dialog
     */
    private void get_creg7() {
    	// Codes 0..2 select index 1..3. Code 7 and every other value select Undefined.
    	int val = creg[7] & 0x7;
    	if (val == 0) {
    		modSRRCComboBox.setSelectedIndex(1);
    	} else if (val == 1) {
    		modSRRCComboBox.setSelectedIndex(2);
    	} else if (val == 2) {
    		modSRRCComboBox.setSelectedIndex(3);
    	} else {
    		modSRRCComboBox.setSelectedIndex(0);
    	} 
        if ((creg[7] & 0x80) == 0) {
        	txOnCheckBox.setSelected(false);
        } else {
            txOnCheckBox.setSelected(true);
        }
    }
    
    /**
     * Reads transmit RF attenuation from control register 8 and displays them in the basic settings dialog
     */
    private void get_creg8() {
    	int val = creg[8] & 0xFF;
    	txRFattenuationTextfield.setText("" + val);
    }
    
    /**
     * Read the transmitter signal amplitude and display it in the basic settings dialog.
     */
    private void getSignalAmplitude() {
        int signalAmplitude_int;
        
        signalAmplitude_int = creg[11] & 0xFF;
        // Combines creg[11] as the high byte and creg[10] as the low byte, so 78 and 32 give
        // 20000.
        signalAmplitude_int = (signalAmplitude_int << 8 | creg[10]) & 0xFFFF;
        modSignalAmplitudeTextfield.setText("" + signalAmplitude_int);
    }
    
    /**
     * Read the modulator center frequency and calculate the actual frequency.
     */
    private void getModCenterFrequency() {
        int centerFrequency_int;
        
        centerFrequency_int  = (creg[17] & 0xFF);
        centerFrequency_int  = (centerFrequency_int << 8  | creg[16]) & 0xFFFF;
        centerFrequency_int  = (centerFrequency_int << 8  | creg[15]) & 0xFFFFFF;
        // The last shift moves creg[17] into the sign bit, so words of 2^31 and above come out
        // negative, matching what setModCenterFrequency writes. For example, 55 55 D5 FB reads as
        // -69905067, about -1E6 Hz.
        centerFrequency_int  = (centerFrequency_int << 8  | creg[14]);
        
        modCenterFrequency_double = centerFrequency_int * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
    }
    
    /**
     * Read the upconversion frequency and calculate the actual frequency.
     */
    private void getTXRFFrequency() {
        long txRFVCOfreq_long;
        
        txRFVCOfreq_long  = (creg[21] & 0xFF);
        txRFVCOfreq_long  = (txRFVCOfreq_long << 8  | creg[20]) & 0xFFFFL;
        txRFVCOfreq_long  = (txRFVCOfreq_long << 8  | creg[19]) & 0xFFFFFFL;
        // Assembled in a long, so a word with the top bit set stays positive. creg[9] is the
        // divider exponent.
        txRFVCOfreq_long  = (txRFVCOfreq_long << 8  | creg[18]);
        int ndiv = creg[9];
        
        // Default example: 0x70800000 = 1887436800 with ndiv 2 gives 1887436800 * 8E7 / 2^26 =
        // 2.25E9 Hz.
        txRFFrequency_double = txRFVCOfreq_long * (8E7 / Math.pow(2, 24+ndiv));
        txRFFrequencyTextfield.setText(df.format(txRFFrequency_double));
    }
    
    /**
     * Read the transmitter noise amplitude and display it in the basic settings dialog.
     */
    private void getNoiseAmplitude() {
        int noiseAmplitude_int;
        
        noiseAmplitude_int = creg[13] & 0xFF;
        noiseAmplitude_int = (noiseAmplitude_int << 8 | creg[12]) & 0xFFFF;
        noiseAmplitudeTextfield.setText("" + noiseAmplitude_int);        
    }
    
    /**
     * Read the downconversion frequency and calculate the actual frequency.
     */
    private void getRXRFFrequency() {
        long rxRFVCOfreq_long;
        
        rxRFVCOfreq_long  = (creg[34] & 0xFF);
        rxRFVCOfreq_long  = (rxRFVCOfreq_long << 8  | creg[33]) & 0xFFFFL;
        rxRFVCOfreq_long  = (rxRFVCOfreq_long << 8  | creg[32]) & 0xFFFFFFL;
        // Same assembly as the transmit side, using creg[31..34] for the word and creg[30] for the
        // exponent.
        rxRFVCOfreq_long  = (rxRFVCOfreq_long << 8  | creg[31]);
        int ndiv = creg[30];
        
        rxRFFrequency_double = rxRFVCOfreq_long * (8E7 / Math.pow(2, 24+ndiv));
        rxRFFrequencyTextfield.setText(df.format(rxRFFrequency_double));
    }
    
    /**
     * Read input selection configuration option and check corresponding option
     */
    private void get_demodInputSel() {
    	// Bits 4..6 hold the input code. 0, 1 and 7 are the three known inputs, and any other code
    	// shows Undefined.
    	int reg_int = (creg[35] >> 4) & 0x7;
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
     * Read the agc response parameter and display it in the basic settings dialog.
     */
    private void get_creg36() {
    	int agcResponse = creg[36] & 0x1f;
    	agcResponseTimeTextfield.setText("" + agcResponse);
    }
    
    /**
     * Read the demodulator input center frequency and calculate the actual frequency.
     */
    private void getDemodCenterFrequency() {
    	double centerFrequency_double; 
    	// Each byte is masked before the shift and the result is a signed int, so negative offsets
    	// survive the round trip.
    	int cf = creg[40] & 0xff;
    	cf = cf << 8 | creg[39] & 0xff;
    	cf = cf << 8 | creg[38] & 0xff;
    	cf = cf << 8 | creg[37] & 0xff;
    	centerFrequency_double = cf * (fclkrx / Math.pow(2.0, 32.0));
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
    }
    
    /**
     * Read the symbol rate and calculate the actual rate.
     */
    private void getDemodSymbolRate() {
        int sr = creg[44] & 0xff; 
        sr = sr << 8 | creg[43] & 0xff;
        sr = sr << 8 | creg[42] & 0xff;
        sr = sr << 8 | creg[41] & 0xff;
        // The 0xFFFFFFFFL mask reads the word as unsigned, unlike the center frequency, so rates
        // never come out negative.
        demodSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclkrx / Math.pow(2, 32));
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
    }
    
    /**
     * Reads parameters from control register 47 and displays them in the basic settings dialog
     */
    private void get_creg47() {
        int reg_int = creg[47];
        // The low five bits + 1 index the combo. The value 31 from an undefined save gives 32,
        // which shows undefined.
        int modulation_int = (reg_int & 0x1F) + 1;
        if (modulation_int < 0 || modulation_int >= demodulationComboBox.getItemCount()) {
            demodulationComboBox.setSelectedIndex(0);
        } else {
            demodulationComboBox.setSelectedIndex(modulation_int);
        }
        if ((creg[47] & 0x40) == 0) {
            demodSpectrumInversionCheckBox.setSelected(false);
        } else {
            demodSpectrumInversionCheckBox.setSelected(true);
        }
    }
    
    /**
     * Reads receiver parameters from control register 48 and displays them in the basic settings dialog
     */
    private void get_creg48() {
    	// Same decoding as get_creg7: codes 0..2 select index 1..3, and any other code selects
    	// Undefined.
    	int val = creg[48] & 0x7;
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
    
    /**
     * Reads Convolutional Decoder configuration option, check if bypass bit is on
     * and sets corresponding parameter
     */
    private void getConvolutionalDecoder() {
    	int rate_sel = creg[52] & 0xF;
    	// The decoder panel follows sreg[2] bit 0x40. Codes decode as for the encoder, and the
    	// differential checkbox is updated outside the panel check.
    	if((sreg[2] & 0x40) == 0) {
    		convDecoderPanel.setVisible(false);
    	} else {
    		convDecoderPanel.setVisible(true);
	    	if ((creg[52] & 0x80) == 0) {
	    		convDecoderComboBox.setSelectedIndex(1);
	    	} else {
	    		if (rate_sel == 11) {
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
    	}
    	if ((creg[52] & 0x10) == 0x10) {
    		convDecoderDiffCheckBox.setSelected(true);
    	} else {
    		convDecoderDiffCheckBox.setSelected(false);
    	}
    }
    
    /**
     * Reads Reed-Solomon decoding block configuration option, check if bypass bit is on
     * and sets comboBox to the right selection
     */
    private void getRSdecoder() {
    	int rate_sel = creg[53] & 0xF;
    	// Uses the same sreg[2] bit 0x02 as the encoder, so both RS panels appear or disappear
    	// together.
    	if((sreg[2] & 0x02) == 0) {
    		RSdecoderPanel.setVisible(false);
    		RSdecoderPanel2.setVisible(false);
    	} else {
    		RSdecoderPanel.setVisible(true);
    		RSdecoderPanel2.setVisible(true);
	    	if ((creg[53] & 0x80) == 0) {
	    		RSdecoderComboBox.setSelectedIndex(1);
	    	} else {
	    		if (rate_sel == 5) {
	        		RSdecoderComboBox.setSelectedIndex(2);
	        	} else if (rate_sel == 6) {
	        		RSdecoderComboBox.setSelectedIndex(3);
	        	} else {
	        		RSdecoderComboBox.setSelectedIndex(0);
	        	}
	    	}
    	}
    }
    
    /**
     * Reads RS decoder block configuration options and displays them in the basic settings dialog
     */
    private void get_creg54() {
    	if ((creg[54] & 0x01) == 0) {
    		RSdecSyncMarkerCheckBox.setSelected(false);
    	} else {
    		RSdecSyncMarkerCheckBox.setSelected(true);
    	}
    	if ((creg[54] & 0x04) == 0) {
    		RSdecRandomizerCheckBox.setSelected(false);
    	} else {
    		RSdecRandomizerCheckBox.setSelected(true);
    	}    	
    }
    
    /**
     * Reads RS decoder deinterleaving depth and output selection and displays them in the basic settings dialog
     */
    private void get_creg55() {
    	// The low nibble is the depth, with 8 mapping to index 6.
    	int di = creg[55] & 0xF;
    	if (di > 0 && di < 6) {
    		RSdeinterleavingComboBox.setSelectedIndex(di);
    	} else if (di == 8) {
    		RSdeinterleavingComboBox.setSelectedIndex(6);
    	} else {
    		RSdeinterleavingComboBox.setSelectedIndex(0);
    	}
    	
    	// Bits 4..5 give the output code: 1 is the TCP server and 2 is UDP, and code 0 or 3 shows
    	// Undefined.
    	int dos = (creg[55] >> 4) & 0x3;
    	if (dos == 1) {
    		demodOutputSelectionComboBox.setSelectedIndex(1);
    	} else if (dos == 2) {
    		demodOutputSelectionComboBox.setSelectedIndex(2);
    	} else {
    		demodOutputSelectionComboBox.setSelectedIndex(0);
    	}
    }
    
    /**
     * Reads size of shortened frame of RS decoder and sets corresponding parameter
     */
    private void get_creg56() {
    	RSdecoderShortTextField.setText(df.format(creg[56]));
    }

    /**
     * Read the LAN IP address and display it.
     */
    public void getIP1Address() {
        // Octets come from creg[61..64] in order, each formatted in decimal.
        String ipAddress = String.format("%d.%d.%d.%d", creg[61], creg[62], creg[63], creg[64]);
        IP1addressField.setIPAddress(ipAddress);
	}
	
    /**
     * Read the LAN IP address and return it as a string.
     * @return LAN IP address
     */
    public String getIPAddress1_string() {
        // Same octets as getIP1Address, but returned instead of shown. The result reflects creg as
        // last read, defaulted or saved.
        String ipAddress = String.format("%d.%d.%d.%d", creg[61], creg[62], creg[63], creg[64]);
        return ipAddress;
	}
    
    /**
     * Read the LAN subnet mask and display it.
     */
    public void getSubnet1Mask() {
        String ipAddress = String.format("%d.%d.%d.%d", creg[65], creg[66], creg[67], creg[68]);
        subnetMask1Field.setIPAddress(ipAddress);
	}
    
    /**
     * Read the LAN default gateway address and display it.
     */
    public void getDefaultGateway() {
        String ipAddress = String.format("%d.%d.%d.%d", creg[69], creg[70], creg[71], creg[72]);
        defaultGatewayField.setIPAddress(ipAddress);
	}
    
    /**
     * Read the UDP destination IP address and display it.
     */
    public void getudpDestIP() {
        String ipAddress = String.format("%d.%d.%d.%d", creg[73], creg[74], creg[75], creg[76]);
        udpDestIPField.setIPAddress(ipAddress);
	}
    
    /**
     * Read the UDP destination port and display it.
     */
    private void getUDPdestPort() {
    	int val = creg[78] & 0xFF;
		// creg[78] is the high byte, so 6 and 4 give 1540.
		val = (val << 8) | creg[77] & 0xFF;
		udpDestPortTextField.setText("" + val);
	}
    
    /**
     * Read the MAC address and display it.
     */
    public void getMacAddr() {
    	String regno;
        String reg_hex;
        // In simulation, sreg[40..45] get six fixed bytes and the method returns straight away.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            sreg[40] = 2;
            sreg[41] = 3;
            sreg[42] = 4;
            sreg[43] = 5;
            sreg[44] = 6;
            sreg[45] = 7;
            return;
        } else {
            // Status registers 40..45 are the six MAC bytes in display order. An empty reply
            // returns before the field is updated.
            for (int i = 40; i < 46; i++){
                regno = String.format("%02d", i);
                reg_hex = Comms.queryStatusRegister(addressString, regno);
                if (reg_hex.length() == 0) return;

                try{ 
                  sreg[i] = Integer.parseInt(reg_hex, 16);
                } catch(Exception e) {};
            } 
		}        

		// Each byte is shown as two upper-case hex digits, and the six are joined by colons.
		macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X", sreg[40], sreg[41], sreg[42], sreg[43] ,sreg[44] ,sreg[45]));
	}
	
	/**
	 * Write LAN IP address into the module.
	 * @return status (int)
	 */	
	private int setIP1Address() {
        // A non-numeric octet shows a message, returns 0 and stops the save. Octets parsed before
        // the failure are already stored in creg but have not been sent.
        try {
	        creg[61] = Integer.parseInt(IP1addressField.getTextField1());
	        creg[62] = Integer.parseInt(IP1addressField.getTextField2());
	        creg[63] = Integer.parseInt(IP1addressField.getTextField3());
	        creg[64] = Integer.parseInt(IP1addressField.getTextField4());
            
            String reg_hex = String.format("%02X", creg[61]);
            if (creg[61] != cregt[61]) Comms.setRegister(addressString, "61", reg_hex);
            reg_hex = String.format("%02X", creg[62]);
            if (creg[62] != cregt[62]) Comms.setRegister(addressString, "62", reg_hex);
            reg_hex = String.format("%02X", creg[63]);
            if (creg[63] != cregt[63]) Comms.setRegister(addressString, "63", reg_hex);
            reg_hex = String.format("%02X", creg[64]);
            if (creg[64] != cregt[64]) Comms.setRegister(addressString, "64", reg_hex);
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid LAN IP address.";
            errorDialogTitle = "LAN IP address error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
	}
	
	/**
     * Write LAN subnet1 mask into the module.
     * @return status (int)
     */
	private int setSubnet1Mask() {
        try {
	        // Same scheme as setIP1Address on registers 65..68. A non-numeric octet shows a
	        // message and stops the save without moving the focus.
	        creg[65] = Integer.parseInt(subnetMask1Field.getTextField1());
	        creg[66] = Integer.parseInt(subnetMask1Field.getTextField2());
	        creg[67] = Integer.parseInt(subnetMask1Field.getTextField3());
	        creg[68] = Integer.parseInt(subnetMask1Field.getTextField4());
            String reg_hex;
            
            reg_hex = String.format("%02X", creg[65]);
            if (creg[65] != cregt[65]) Comms.setRegister(addressString, "65", reg_hex);
            reg_hex = String.format("%02X", creg[66]);
            if (creg[66] != cregt[66]) Comms.setRegister(addressString, "66", reg_hex);
            reg_hex = String.format("%02X", creg[67]);
            if (creg[67] != cregt[67]) Comms.setRegister(addressString, "67", reg_hex);
            reg_hex = String.format("%02X", creg[68]);
            if (creg[68] != cregt[68]) Comms.setRegister(addressString, "68", reg_hex);
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid subnet1 mask.";
            errorDialogTitle = "Subnet1 mask error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
	}
	
    /**
     * Write LAN default gateway address into the module.
     * @return status (int)
     */
	private int setDefaultGateway() {
        try {
	        // Same scheme on registers 69..72.
	        creg[69] = Integer.parseInt(defaultGatewayField.getTextField1());
	        creg[70] = Integer.parseInt(defaultGatewayField.getTextField2());
	        creg[71] = Integer.parseInt(defaultGatewayField.getTextField3());
	        creg[72] = Integer.parseInt(defaultGatewayField.getTextField4());
            
            String reg_hex = String.format("%02X", creg[69]);
            if (creg[69] != cregt[69]) Comms.setRegister(addressString, "69", reg_hex);
            reg_hex = String.format("%02X", creg[70]);
            if (creg[70] != cregt[70]) Comms.setRegister(addressString, "70", reg_hex);
            reg_hex = String.format("%02X", creg[71]);
            if (creg[71] != cregt[71]) Comms.setRegister(addressString, "71", reg_hex);
            reg_hex = String.format("%02X", creg[72]);
            if (creg[72] != cregt[72]) Comms.setRegister(addressString, "72", reg_hex);
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid default gateway.";
            errorDialogTitle = "Default gateway error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
	}
	
    /**
     * Write the UDP destination IP address into the module.
     * @return status (int)
     */
	private int setUDPdestIP() {
        try {
	        // Same scheme on registers 73..76, the destination for UDP output selected in
	        // creg[55].
	        creg[73] = Integer.parseInt(udpDestIPField.getTextField1());
	        creg[74] = Integer.parseInt(udpDestIPField.getTextField2());
	        creg[75] = Integer.parseInt(udpDestIPField.getTextField3());
	        creg[76] = Integer.parseInt(udpDestIPField.getTextField4());
            String reg_hex = String.format("%02X", creg[73]);
            if (creg[73] != cregt[73]) Comms.setRegister(addressString, "73", reg_hex);
            reg_hex = String.format("%02X", creg[74]);
            if (creg[74] != cregt[74]) Comms.setRegister(addressString, "74", reg_hex);
            reg_hex = String.format("%02X", creg[75]);
            if (creg[75] != cregt[75]) Comms.setRegister(addressString, "75", reg_hex);
            reg_hex = String.format("%02X", creg[76]);
            if (creg[76] != cregt[76]) Comms.setRegister(addressString, "76", reg_hex);
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid UDP destination IP.";
            errorDialogTitle = "UDP destination IP error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
	}
	
	 /**
     * Write the UDP destination port into the module.
     * @return status (int)
     */
    private int setUDPDestPort() {
        try {
        	int val = Integer.parseInt(udpDestPortTextField.getText());
            // The range 0..65535 fits two bytes. For example, 1540 = 0x0604 gives creg[77] = 0x04
            // and creg[78] = 0x06.
            if (val < 0 || val > 65535) {
                messageToBeDisplayedRaw = "Please select a UDP destination port in the range 0 to 65535.";
                errorDialogTitle = "UDP destination port error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                udpDestPortTextField.grabFocus();
                udpDestPortTextField.selectAll();
                return 0;
            }
            
            creg[77] = val & 0xFF;
            creg[78] = (val >> 8) & 0xFF;	            	        
    
            String reg_hex = String.format("%02X", creg[77]);
            // Both bytes are compared with cregt here. Register 78 is then sent again anyway by
            // storeSettingInVelnoTor right after this returns.
            if (creg[77] != cregt[77]) Comms.setRegister(addressString, "77", reg_hex);
            reg_hex = String.format("%02X", creg[78]);
            if (creg[78] != cregt[78]) Comms.setRegister(addressString, "78", reg_hex);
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
