/*
 * Drives a configuration and monitoring GUI for a burst PSK transceiver whose settings live in
 * numbered byte registers on the device. Control registers are read into creg and decoded field by
 * field into Swing controls. On Apply or OK each setter validates its control, packs the value
 * back into creg, and sends only the bytes that differ from cregt, a snapshot of the device's
 * temporary registers taken just before storing. The setters run as a chain that stops at the
 * first failure, so a store can leave earlier registers already written. Status registers in sreg
 * feed a monitoring dialog, the frame counters, clock drift, MAC address and the preamble length
 * used in frame-size checks. When the communication simulator preference is on, local defaults
 * replace the device queries.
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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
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

class COM_1902 extends VelnoTor_Module {

    /**
     * Node address zero-padded to three digits. It is refreshed from the selected tree node each
     * time either dialog is opened, and every Comms call in this class sends to it.
     */
    private String addressString = "";
    /**
     * Working copy of the 142 control register bytes, each 0-255. Getters decode it into the
     * controls and setters pack the controls back into it before writing. Multi-byte numbers are
     * little-endian (lowest register holds the lowest byte), except IP addresses, whose first
     * octet sits in the lowest register.
     */
    private int[] creg = new int[142]; // control registers
    /**
     * Baseline for change detection, refreshed by getAllTemporaryControlRegs at the start of each
     * store. A setter sends register n only when creg[n] differs from cregt[n], so bytes that did
     * not change produce no traffic.
     */
    private int[] cregt = new int[creg.length]; // temporary control registers
    /**
     * Status register bytes; index i holds status register i as returned by a query starting at
     * offset 0.
     */
    private int[] sreg = new int[67]; // status registers
    private JPanel labelsPanel;
    /**
     * One label per status register, index-aligned with sreg.
     */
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
    private JTextField refClockTextfield;
    private JCheckBox extRefClockCheckBox;
    /**
     * Fixed 160 MHz reference that every tx clock calculation divides and multiplies; the
     * synthesizer search below also uses it.
     */
    private double fclk160 = 160.e6;
    /**
     * Upper bound for the tx DAC clock. setTxSymbolRate picks the divider so that symbol rate
     * times 2^ndiv stays at or below this value, and rejects rates at or above half of it.
     */
    private double ftxmax = fclk160;
    /**
     * Current tx DAC clock in Hz, derived from creg[48..52]. getTxClk, getTxSymbolRate and
     * setTxSymbolRate write it, and both tx center-frequency methods scale by it, so it must be
     * current before the center offset is read or stored. It is 0 when the divider registers hold
     * zero.
     */
    private double fclktx = 0;
    private JTextField dacSamplingRateTextfield;
    private JTextField txSymbolRateTextField;
    /**
     * Last tx symbol rate shown or stored. setTxFrameSize uses it to size the minimum gap between
     * frames, so it must be set before the frame size is validated.
     */
    private double txSymbolRate_double;
    private JTextField modCenterFrequencyTextField;
    private JTextField txFrameSizeTextField;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;
    /**
     * Noise amplitude as parsed by setNoiseAmplitude. set_creg71 reads it to decide the
     * noise-enable bit, so the two must run in that order within a store.
     */
    private int noiseAmplitude_int;
    private JTextField txFrameCounterTextField;
    private JCheckBox txSpectrumInversionCheckBox;
    private JCheckBox fecEncodingCheckBox;
    private JComboBox modInputSelectionComboBox;
    private JComboBox modControlComboBox;
    private JComboBox fecEncoderRateComboBox;
    /**
     * Numerator and denominator of the tx code rate, chosen in setTxFrameSize; 1 and 1 mean
     * uncoded.
     */
    private int fecEncoderR1;
    private int fecEncoderR2;
    /**
     * Clock that scales the rx symbol rate and rx center frequency registers. Unlike fclktx,
     * nothing in this class changes it.
     */
    private double fclk_adc = fclk160;
    private JTextField rxSymbolRateTextField;
    private double rxSymbolRate_double;
    private JTextField rxCenterFrequencyTextField;
    private JTextField rxFrameSizeTextField;
    private JCheckBox loopbackCheckBox;
    private JCheckBox rxSpectrumInversionCheckBox;
    private JCheckBox fecDecodingCheckBox;
    private JComboBox demodControlComboBox;
    private JTextField rxFrameCounterTextField;
    private JComboBox fecDecoderRateComboBox;
    private JPanel tcDecoderIterPanel;
    private JTextField tcDecoderIterTextField;
    /**
     * Rx counterparts of fecEncoderR1/R2, set in setRxFrameSize.
     */
    private int fecDecoderR1;
    private int fecDecoderR2;
    private JPanel macAddrPanel;
    private JTextField macAddrTextField;
    private IPAddressTextFieldCollection IPaddress2Field;
    private IPAddressTextFieldCollection subnetMaskField;
    private IPAddressTextFieldCollection gatewayAddrField;
    private IPAddressTextFieldCollection destIPField;
    private JTextField destPortTextField;
    /**
     * Text and title of the most recent error or confirmation dialog. Every validator overwrites
     * both before showing a JOptionPane.
     */
    private String messageToBeDisplayedRaw;
    private String errorDialogTitle;
    /**
     * Formats rates and frequencies with at most one fractional digit. The same object parses
     * those fields back. DecimalFormat.parse stops at the first character that is not part of a
     * number, so "1500000 Hz" reads as 1500000, and only text that does not begin with a number
     * throws.
     */
    private DecimalFormat df = new DecimalFormat("0.#");

 /**
  * Fills the identity and capability fields inherited from the base module. Register counts come
  * from the array lengths, so resizing creg or sreg keeps them consistent. The firmware option
  * passed in becomes fw_option, which later selects between the "A" and "B" paths in the FEC and
  * frame-size code.
  */
 public COM_1902(String revision_in, String option_in, int responseCameFromPort_in) {

        blockID = "COM1902";
        velnoTorDescriptiveName  = "L/S-band burst PSK transceiver";
        numberOfRegisters = creg.length;
        numberOfStatusRegisters = sreg.length;
        canUpdateFirmware = true;
        // Four scope traces of 512 samples each, laid out back to back at offsets 0, 512, 1024 and
        // 1536.
        comScopeTraceAddress = new int[4];
        comScopeTraceAddress[0] = 0;
        comScopeTraceAddress[1] = 512;
        comScopeTraceAddress[2] = 1024;
        comScopeTraceAddress[3] = 1536;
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

    /**
     * Builds the status dialog on the first call and reuses it afterwards, because closing it only
     * hides it. The address is re-read on every call, so a reused dialog queries whichever node is
     * selected now.
     */
    public void createAndShowMonitoringDialog() {
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);
        // Layout and listeners are created once; later calls skip straight to the refresh at the
        // end.
        if (monitoringDialog == null) {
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
            // ImageIcon with a file name loads the picture relative to the working directory. If
            // the file is absent the button shows no image but still works.
            JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            refreshButton.setFocusPainted(false);
            refreshButton.setMargin(new Insets(0, 0, 0, 0));
            refreshButton.setToolTipText("Refresh the status registers values");
            titlePanel.add(refreshButton);
            refreshButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // MainFrame.aButtonIsAlreadyPressed is a global busy flag shared with the
                    // settings dialog buttons; while one action runs, further clicks are ignored.
                    // This refresh runs synchronously on the event thread, so the flag is cleared
                    // as soon as it returns.
                    if (MainFrame.aButtonIsAlreadyPressed == false) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        refreshMonitoringDialog();
                        MainFrame.aButtonIsAlreadyPressed = false;
                    }
                }
            });
            titlePanel.add(new JLabel("All register values in HEX"));
            mainPanel.add(titlePanel, BorderLayout.NORTH);
            JPanel closeButtonPanel = new JPanel();

            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);
            JButton closeButton = new JButton("Close");
            closeButton.setPreferredSize(new Dimension(100, 30));
            closeButtonPanel.add(closeButton);
            closeButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    monitoringDialog.hide();
                }
            });
            int noOfColoumnsWide = 2;
            // Labels are created before any query, so their first text comes from whatever sreg
            // holds at this point.
            statusRegisterArray = new JLabel[sreg.length];
            // Creates one label per status register and places it in a two-column grid, filled
            // column by column.
            for (int i = 0; i < sreg.length; i++) {
                String regNo = "";
                if ((firstStatusRegisterNo + i) < 10) {
                    regNo = " " + (firstStatusRegisterNo + i) + "  ";
                } else {
                    regNo = " " + (firstStatusRegisterNo + i);
                }
                JLabel regLabel;
                regLabel = new JLabel();
                regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                statusRegisterArray[i] = regLabel;
                // Fill the columns from top to bottom, e.g.
                // 00 05
                // 01 06
                // 02 07
                int temp = (int) Math.round(Math.ceil(sreg.length / 2.0));
                c.gridx = i / temp;
                c.gridy = i % temp;
                labelsPanel.add(regLabel, c);
            } // for loop
            // Each label text uses a fixed width, two decimal digits and two hex digits for a
            // byte, so packing now gives the same size as after the refresh.
            for (int i = 0; i < sreg.length; i++) {
                statusRegisterArray[i].setText("Register "
                        + String.format("%02d", i)
                        + ": "
                        + String.format("%02X", sreg[i]));
            }
            // Sized and centered once, when the dialog is built; resizing is disabled so the
            // two-column grid keeps its packed layout.
            monitoringDialog.pack();
            monitoringDialog.setResizable(false);
            // Center the monitoring dialog to the screen
            int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2);
            int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2);
            monitoringDialog.setLocation(x, y);
        } // if dialog is null
        // The dialog is made visible only when the refresh reports a positive status; the query
        // inside it is what fills the labels with current values.
        if (refreshMonitoringDialog() > 0) {
            monitoringDialog.setVisible(true);
        }
    } // createAndShowMonitoringDialog

    /**
     * Re-queries every status register, then rewrites each label and adds a tooltip with the
     * decimal and binary forms. A byte 0x2A shows "Register nn: 2A" with tooltip "dec:42
     * bin:101010"; the binary form has no leading zeros. Registers whose reply could not be parsed
     * keep their previous value.
     */
    private int refreshMonitoringDialog() {
        // query the status regs
        getAllStatusRegs(addressString);
        // write the register values into the labels
        for (int i = 0; i < sreg.length; i++) {
            statusRegisterArray[i].setText("Register "
                    + String.format("%02d", i)
                    + ": "
                    + String.format("%02X", sreg[i]));
            String tooltipString = "dec:" + Integer.toString(sreg[i], 10) + "    bin:" + Integer.toString(sreg[i], 2);
            statusRegisterArray[i].setToolTipText(tooltipString);
        }
        return 1;
    }

    /**
     * Builds the four-tab settings dialog once. On every call it reloads creg from the device (or
     * the simulator defaults) and pushes every decoded value into the controls before showing it,
     * so text typed but never stored is replaced when the dialog is reopened.
     */
    public void basicSettingsDialog() {
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);
        if (basicSettingsDialog == null) {
            basicSettingsDialog = new JDialog(MainFrame.mainJFrame,
                    blockID + " " + velnoTorDescriptiveName + " Basic Settings", false);
            basicSettingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

            // Create the main window panel.
            JPanel mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

            // Create a tabbed pane
            tabbedPane = new JTabbedPane();

            // Create several panels to attach to the tabbed pane
            JPanel rfPanel = new JPanel();
            JPanel modPanel = new JPanel();
            JPanel demodPanel = new JPanel();
            JPanel networkPanel = new JPanel();

            // Add the panels as tabs to the tabbed pane
            tabbedPane.addTab("RF frequencies", null, rfPanel, "RF configuration");
            tabbedPane.addTab("Transmit", null, modPanel, "Modulator configuration");
            tabbedPane.addTab("Receive", null, demodPanel, "Demodulator configuration");
            tabbedPane.addTab("Network", null, networkPanel, "IP configuration");


            mainPanel.add(tabbedPane);


            rfPanel.setLayout(new BoxLayout(rfPanel, BoxLayout.Y_AXIS));

            JPanel txPanel = new JPanel();
            // Two rows of two cells, filled in the order they are added: frequency index, RF
            // frequency, ALC level, transmitter switch.
            txPanel.setLayout(new GridLayout(2, 2));
            txPanel.setBorder(new TitledBorder(new EtchedBorder(), "Transmitter"));
            rfPanel.add(txPanel);
            JPanel txFrequencyIndexPanel = new JPanel();
            txFrequencyIndexPanel.add(new JLabel("Frequency index:"));
            txFreqIndexTextfield = new JTextField(5);
            txFreqIndexTextfield.setHorizontalAlignment(JTextField.RIGHT);
            txFrequencyIndexPanel.add(txFreqIndexTextfield);
            txFrequencyIndexPanel.add(new JLabel("[0-7]"));
            txFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
            txPanel.add(txFrequencyIndexPanel);
            // Leaving the index field re-validates both index fields and redraws the two read-only
            // RF frequency fields from the stored slots, without writing to the device (save_en
            // 0). An invalid entry shows an error and pulls focus back to the offending field.
            txFreqIndexTextfield.addFocusListener(new FocusListener() {

                public void focusGained(FocusEvent e) {
                }

                public void focusLost(FocusEvent e) {
                    set_creg6(0);
                }
            });
            JPanel txFreqPanel = new JPanel();
            txFreqPanel.add(new JLabel("RF frequency:"));
            txPanel.add(txFreqPanel);
            txFreqTextfield = new JTextField(8);
            // Read-only: the tx RF frequency is whichever of the eight frequency slots the index
            // selects, so it is changed by editing that slot, not here.
            txFreqTextfield.setEditable(false);
            txFreqTextfield.setHorizontalAlignment(JTextField.RIGHT);
            txFreqPanel.add(txFreqTextfield);
            txFreqPanel.add(new JLabel("Hz"));
            JPanel txRFgainPanel = new JPanel();
            txRFgainPanel.add(new JLabel("Tx ALC target level:"));
            txPanel.add(txRFgainPanel);
            txALClevelTextfield = new JTextField(5);
            txALClevelTextfield.setHorizontalAlignment(JTextField.RIGHT);
            txRFgainPanel.add(txALClevelTextfield);
            txRFgainPanel.add(new JLabel("0-4095"));
            JPanel txOnPanel = new JPanel();
            txOnCheckBox = new JCheckBox("Transmitter on");
            txOnPanel.add(txOnCheckBox);
            txPanel.add(txOnPanel);
            JPanel rxPanel = new JPanel();
            // Four rows of two cells, filled in order: index, frequency, LNA gain, RF gain, IF
            // gain, RF AGC, IF AGC, LNB supply.
            rxPanel.setLayout(new GridLayout(4, 2));
            rxPanel.setBorder(new TitledBorder(new EtchedBorder(), "Receiver"));
            rfPanel.add(rxPanel);
            JPanel rxFrequencyIndexPanel = new JPanel();
            rxFrequencyIndexPanel.add(new JLabel("Frequency index:"));
            rxFreqIndexTextfield = new JTextField(5);
            rxFreqIndexTextfield.setHorizontalAlignment(JTextField.RIGHT);
            rxFrequencyIndexPanel.add(rxFreqIndexTextfield);
            rxFrequencyIndexPanel.add(new JLabel("[0-7]"));
            rxFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
            rxPanel.add(rxFrequencyIndexPanel);
            // Same handler as the tx index field; set_creg6 always reads both fields, so leaving
            // either one validates the pair.
            rxFreqIndexTextfield.addFocusListener(new FocusListener() {

                public void focusGained(FocusEvent e) {
                }

                public void focusLost(FocusEvent e) {
                    set_creg6(0);
                }
            });
            JPanel rxFreqPanel = new JPanel();
            rxFreqPanel.add(new JLabel("RF frequency:"));
            rxPanel.add(rxFreqPanel);
            rxFreqTextfield = new JTextField(8);
            rxFreqTextfield.setEditable(false);
            rxFreqTextfield.setHorizontalAlignment(JTextField.RIGHT);
            rxFreqPanel.add(rxFreqTextfield);
            rxFreqPanel.add(new JLabel("Hz"));
            JPanel initialLNAgainPanel = new JPanel();
            initialLNAgainPanel.add(new JLabel("Initial LNA gain:"));
            rxPanel.add(initialLNAgainPanel);
            initialLNAgainTextfield = new JTextField(5);
            initialLNAgainTextfield.setHorizontalAlignment(JTextField.RIGHT);
            initialLNAgainPanel.add(initialLNAgainTextfield);
            initialLNAgainPanel.add(new JLabel("0-1023"));
            JPanel initialRFgainPanel = new JPanel();
            initialRFgainPanel.add(new JLabel("Initial RF gain:"));
            rxPanel.add(initialRFgainPanel);
            initialRFgainTextfield = new JTextField(5);
            initialRFgainTextfield.setHorizontalAlignment(JTextField.RIGHT);
            initialRFgainPanel.add(initialRFgainTextfield);
            initialRFgainPanel.add(new JLabel("0-4095"));
            JPanel initialIFgainPanel = new JPanel();
            initialIFgainPanel.add(new JLabel("Initial IF gain:"));
            rxPanel.add(initialIFgainPanel);
            initialIFgainTextfield = new JTextField(5);
            initialIFgainTextfield.setHorizontalAlignment(JTextField.RIGHT);
            initialIFgainPanel.add(initialIFgainTextfield);
            initialIFgainPanel.add(new JLabel("0-4095"));
            JPanel rxRF_AGC_TypePanel = new JPanel();
            rxRF_AGC_TypePanel.add(new JLabel("RF AGC:"));
            rxRF_AGC_ComboBox = new JComboBox();
            rxRF_AGC_TypePanel.add(rxRF_AGC_ComboBox);
            rxPanel.add(rxRF_AGC_TypePanel);
            // Item order is the register encoding: set_creg39 turns index 1 into both RF AGC bits
            // set and index 0 into both clear.
            String[] rxRF_AGC_Options = {"Fixed RF rx gain", "AGC on"};
            for (int i = 0; i < rxRF_AGC_Options.length; i++) {
                rxRF_AGC_ComboBox.addItem(rxRF_AGC_Options[i]);
            }
            JPanel rxIF_AGC_TypePanel = new JPanel();
            rxIF_AGC_TypePanel.add(new JLabel("IF AGC:"));
            rxIF_AGC_ComboBox = new JComboBox();
            rxIF_AGC_TypePanel.add(rxIF_AGC_ComboBox);
            rxPanel.add(rxIF_AGC_TypePanel);
            // The selected index, 0 or 1, goes directly into bits 2-3 of creg[39].
            String[] rxIF_AGC_Options = {"Fixed IF rx gain", "AGC on"};
            for (int i = 0; i < rxIF_AGC_Options.length; i++) {
                rxIF_AGC_ComboBox.addItem(rxIF_AGC_Options[i]);
            }
            JPanel lnbSupplyPanel = new JPanel();
            lnbSupplyPanel.add(new JLabel("LNB supply:"));
            lnbSupplyComboBox = new JComboBox();
            lnbSupplyPanel.add(lnbSupplyComboBox);
            rxPanel.add(lnbSupplyPanel);
            // Indices 0, 1 and 2 map to creg[43] values 0, 1 and 3 in set_creg43.
            String[] lnbSupplyOptions = {"Off", "+13VDC", "+18VDC"};
            for (int i = 0; i < lnbSupplyOptions.length; i++) {
                lnbSupplyComboBox.addItem(lnbSupplyOptions[i]);
            }

            JPanel miscPanel = new JPanel();
            // Five rows of two cells: the eight frequency slots, then the reference-clock cell.
            miscPanel.setLayout(new GridLayout(5, 2));
            miscPanel.setBorder(new TitledBorder(new EtchedBorder(), "General"));
            rfPanel.add(miscPanel);
            JPanel freq0Panel = new JPanel();
            freq0Panel.add(new JLabel("Frequency 0"));
            miscPanel.add(freq0Panel);
            // Frequency slot 0 in Hz, kept in creg[0..3]; slots 1-7 follow at four registers each,
            // starting at creg[7].
            freq0Textfield = new JTextField(10);
            freq0Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq0Panel.add(freq0Textfield);
            JPanel freq1Panel = new JPanel();
            freq1Panel.add(new JLabel("Frequency 1"));
            miscPanel.add(freq1Panel);
            freq1Textfield = new JTextField(10);
            freq1Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq1Panel.add(freq1Textfield);
            JPanel freq2Panel = new JPanel();
            freq2Panel.add(new JLabel("Frequency 2"));
            miscPanel.add(freq2Panel);
            freq2Textfield = new JTextField(10);
            freq2Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq2Panel.add(freq2Textfield);
            JPanel freq3Panel = new JPanel();
            freq3Panel.add(new JLabel("Frequency 3"));
            miscPanel.add(freq3Panel);
            freq3Textfield = new JTextField(10);
            freq3Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq3Panel.add(freq3Textfield);
            JPanel freq4Panel = new JPanel();
            freq4Panel.add(new JLabel("Frequency 4"));
            miscPanel.add(freq4Panel);
            freq4Textfield = new JTextField(10);
            freq4Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq4Panel.add(freq4Textfield);
            JPanel freq5Panel = new JPanel();
            freq5Panel.add(new JLabel("Frequency 5"));
            miscPanel.add(freq5Panel);
            freq5Textfield = new JTextField(10);
            freq5Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq5Panel.add(freq5Textfield);
            JPanel freq6Panel = new JPanel();
            freq6Panel.add(new JLabel("Frequency 6"));
            miscPanel.add(freq6Panel);
            freq6Textfield = new JTextField(10);
            freq6Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq6Panel.add(freq6Textfield);
            JPanel freq7Panel = new JPanel();
            freq7Panel.add(new JLabel("Frequency 7"));
            miscPanel.add(freq7Panel);
            freq7Textfield = new JTextField(10);
            freq7Textfield.setHorizontalAlignment(JTextField.RIGHT);
            freq7Panel.add(freq7Textfield);
            JPanel refClockPanel = new JPanel();
            // The checkbox maps to bit 0 of creg[46]. The drift field next to it is read-only and
            // comes from status registers 63-66.
            extRefClockCheckBox = new JCheckBox("External 10 MHz ref");
            refClockPanel.add(extRefClockCheckBox);
            refClockPanel.add(new JLabel("VCTCXO drift (ppb)"));
            refClockTextfield = new JTextField(10);
            refClockTextfield.setEditable(false);
            refClockTextfield.setHorizontalAlignment(JTextField.RIGHT);
            refClockPanel.add(refClockTextfield);
            miscPanel.add(refClockPanel);

            // GridLayout(0, 2) gives any number of rows of two columns, filled left to right, so
            // the blank JLabels added below act as spacers that keep label and field pairs
            // aligned.
            modPanel.setLayout(new GridLayout(0, 2));
            JPanel txSymbolRatePanel = new JPanel();
            txSymbolRatePanel.add(new JLabel("Symbol rate:"));
            txSymbolRateTextField = new JTextField(10);
            txSymbolRateTextField.setHorizontalAlignment(JTextField.RIGHT);
            txSymbolRatePanel.add(txSymbolRateTextField);
            txSymbolRatePanel.add(new JLabel("Symbols/s"));
            modPanel.add(txSymbolRatePanel);
            // Leaving the symbol-rate field runs the full clock search without writing (saveEn 0),
            // so the DAC rate and the symbol rate that can actually be reached are shown before
            // Apply.
            txSymbolRateTextField.addFocusListener(new FocusListener() {

                public void focusGained(FocusEvent e) {
                }

                public void focusLost(FocusEvent e) {
                    setTxSymbolRate(0);
                }
            });
            JPanel dacSamplingRatePanel = new JPanel();
            dacSamplingRatePanel.add(new JLabel("DAC Sampling Rate (Hz):"));
            dacSamplingRateTextfield = new JTextField(10);
            dacSamplingRateTextfield.setEditable(false);
            dacSamplingRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            dacSamplingRatePanel.add(dacSamplingRateTextfield);
            modPanel.add(dacSamplingRatePanel);
            JPanel modControlPanel = new JPanel();
            modControlPanel.add(new JLabel("Modulation:"));
            modControlComboBox = new JComboBox();
            modControlPanel.add(modControlComboBox);
            modPanel.add(modControlPanel);
            // Index 0 is a placeholder. The register value is the index minus one, so BPSK is 0,
            // QPSK 1 and OQPSK 2. The same list fills the receive-side combo.
            String[] modulationOptions = {"undefined", "BPSK", "QPSK", "OQPSK"};
            for (int i = 0; i < modulationOptions.length; i++) {
                modControlComboBox.addItem(modulationOptions[i]);
            }
            JPanel modCenterFrequencyPanel = new JPanel();
            modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
            modPanel.add(modCenterFrequencyPanel);
            modCenterFrequencyTextField = new JTextField(9);
            modCenterFrequencyTextField.setHorizontalAlignment(JTextField.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextField);
            modCenterFrequencyPanel.add(new JLabel("Hz"));
            JPanel txFrameSizePanel = new JPanel();
            txFrameSizePanel.add(new JLabel("Tx Frame size:"));
            txFrameSizeTextField = new JTextField(9);
            txFrameSizeTextField.setHorizontalAlignment(JTextField.RIGHT);
            txFrameSizePanel.add(txFrameSizeTextField);
            txFrameSizePanel.add(new JLabel("bits"));
            modPanel.add(txFrameSizePanel);
            JPanel modInputSelectionPanel = new JPanel();
            modInputSelectionPanel.add(new JLabel("Input Selection:"));
            modInputSelectionComboBox = new JComboBox();
            modInputSelectionPanel.add(modInputSelectionComboBox);
            modPanel.add(modInputSelectionPanel);

            // The register value is the index minus one, in three bits (0-7). Index 4 is handled
            // separately by set_creg71, which never enables noise for it.
            String[] inputSelectionOptions = {"Undefined", "LAN/UDP port 1024", "Internal PRBS-11 test sequence, burst period 0.1s", "Internal PRBS-11 test sequence, continuous", "Unmodulated carrier", "Internal PRBS-11 test sequence, burst period 1s", "Internal PRBS-11 test sequence, burst period 3s", "Internal PRBS-11 test sequence, burst period 10s", "LAN/TCP server at port 1026"};
            for (int i = 0; i < inputSelectionOptions.length; i++) {
                modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }
            JPanel modOptionsPanel1 = new JPanel();
            txSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            modOptionsPanel1.add(txSpectrumInversionCheckBox);
            modPanel.add(modOptionsPanel1);
            modPanel.add(new JLabel(""));
            JPanel modOptionsPanel2 = new JPanel();
            fecEncodingCheckBox = new JCheckBox("FEC encoding");
            modOptionsPanel2.add(fecEncodingCheckBox);
            modPanel.add(modOptionsPanel2);
            JPanel fecEncoderRatePanel = new JPanel();
            fecEncoderRatePanel.add(new JLabel("FEC encoder rate:"));
            fecEncoderRateComboBox = new JComboBox();
            fecEncoderRatePanel.add(fecEncoderRateComboBox);
            modPanel.add(fecEncoderRatePanel);
            // Index minus one is the rate code, from 0 for 1/3 to 7 for 7/8. It feeds the rate
            // registers and the frame-size calculations on both sides.
            String[] fecRateOptions = {"Undefined", "1/3", "1/2", "2/3", "3/4", "4/5", "5/6", "6/7", "7/8"};
            for (int i = 0; i < fecRateOptions.length; i++) {
                fecEncoderRateComboBox.addItem(fecRateOptions[i]);
            }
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
            // Queries only the three tx counter status registers, not the whole status block.
            txRefreshButton.addActionListener(new java.awt.event.ActionListener() {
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

            demodPanel.setLayout(new GridLayout(0, 2));
            JPanel rxSymbolRatePanel = new JPanel();
            rxSymbolRatePanel.add(new JLabel("Symbol rate:"));
            rxSymbolRateTextField = new JTextField(10);
            rxSymbolRateTextField.setHorizontalAlignment(JTextField.RIGHT);
            rxSymbolRatePanel.add(rxSymbolRateTextField);
            rxSymbolRatePanel.add(new JLabel("Symbols/s"));
            demodPanel.add(rxSymbolRatePanel);
            demodPanel.add(new JLabel(""));
            JPanel demodControlPanel = new JPanel();
            demodControlPanel.add(new JLabel("Modulation:"));
            demodControlComboBox = new JComboBox();
            demodControlPanel.add(demodControlComboBox);
            demodPanel.add(demodControlPanel);
            for (int i = 0; i < modulationOptions.length; i++) {
                demodControlComboBox.addItem(modulationOptions[i]);
            }
            JPanel rxCenterFrequencyPanel = new JPanel();
            rxCenterFrequencyPanel.add(new JLabel("Rx center frequency offset:"));
            demodPanel.add(rxCenterFrequencyPanel);
            rxCenterFrequencyTextField = new JTextField(11);
            rxCenterFrequencyTextField.setHorizontalAlignment(JTextField.RIGHT);
            rxCenterFrequencyPanel.add(rxCenterFrequencyTextField);
            rxCenterFrequencyPanel.add(new JLabel("Hz"));
            JPanel rxFrameSizePanel = new JPanel();
            rxFrameSizePanel.add(new JLabel("Rx frame size:"));
            rxFrameSizeTextField = new JTextField(9);
            rxFrameSizeTextField.setHorizontalAlignment(JTextField.RIGHT);
            rxFrameSizePanel.add(rxFrameSizeTextField);
            rxFrameSizePanel.add(new JLabel("bits"));
            demodPanel.add(rxFrameSizePanel);
            JPanel loopbackPanel = new JPanel();
            loopbackCheckBox = new JCheckBox("Loopback test mode");
            loopbackPanel.add(loopbackCheckBox);
            demodPanel.add(loopbackPanel);
            demodPanel.add(new JLabel(""));
            JPanel demodOptionsPanel1 = new JPanel();
            rxSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            demodOptionsPanel1.add(rxSpectrumInversionCheckBox);
            demodPanel.add(demodOptionsPanel1);
            JPanel demodOptionsPanel2 = new JPanel();
            fecDecodingCheckBox = new JCheckBox("FEC decoding");
            demodOptionsPanel2.add(fecDecodingCheckBox);
            demodPanel.add(demodOptionsPanel2);
            JPanel fecDecoderRatePanel = new JPanel();
            fecDecoderRatePanel.add(new JLabel("FEC decoder rate:"));
            fecDecoderRateComboBox = new JComboBox();
            fecDecoderRatePanel.add(fecDecoderRateComboBox);
            demodPanel.add(fecDecoderRatePanel);
            for (int i = 0; i < fecRateOptions.length; i++) {
                fecDecoderRateComboBox.addItem(fecRateOptions[i]);
            }
            // Kept as a field so get_creg96 can hide the iterations row when the firmware option
            // is "A".
            tcDecoderIterPanel = new JPanel();
            tcDecoderIterPanel.add(new JLabel("Turbo decoder iterations:"));
            tcDecoderIterTextField = new JTextField(5);
            tcDecoderIterTextField.setHorizontalAlignment(JTextField.RIGHT);
            tcDecoderIterPanel.add(tcDecoderIterTextField);
            demodPanel.add(tcDecoderIterPanel);

            demodPanel.add(new JLabel(""));
            JPanel rxStatusRefreshPanel = new JPanel();
            JButton rxRefreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            rxRefreshButton.setPreferredSize(new Dimension(25, 30));
            rxRefreshButton.setToolTipText("Refresh status fields");
            rxStatusRefreshPanel.add(rxRefreshButton);
            demodPanel.add(rxStatusRefreshPanel);
            rxRefreshButton.addActionListener(new java.awt.event.ActionListener() {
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

            networkPanel.setLayout(new GridLayout(0, 2));
            JPanel IPAddress2Panel = new JPanel();
            IPAddress2Panel.add(new JLabel("Static IP address:"));
            networkPanel.add(IPAddress2Panel);
            // Each of these is a four-octet editor; the matching getters make every octet editable
            // after loading it.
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
            // setDestPort accepts only 1024-65535 from this field.
            destPortTextField = new JTextField(5);
            destPortTextField.setHorizontalAlignment(JTextField.RIGHT);
            destPortPanel.add(destPortTextField);
            networkPanel.add(destPortPanel);
            macAddrPanel = new JPanel();
            macAddrPanel.add(new JLabel("MAC address:"));
            macAddrTextField = new JTextField(16);
            // Filled from status registers 55-60 and never written back.
            macAddrTextField.setEditable(false);
            macAddrPanel.add(macAddrTextField);
            macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
            networkPanel.add(macAddrPanel);

            // Create a button panel. The layout is centered,
            // and buttons are separated by 10 pixels.
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);

            // Create the default button.
            JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120, 30));
            buttonPanel.add(defaultButton);
            // Restore Default changes only the local creg and the controls. Nothing reaches the
            // device until Apply or OK runs the store chain, which then sends each default byte
            // that differs from the device's temporary registers.
            defaultButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    if (optionDialogResponse == JOptionPane.YES_OPTION) {
                        resetDefaultConfig();
                        refreshBasicSettingsDialog();
                    }
                }
            });
            int horizButtonSize = 75;
            // Create the Apply button
            JButton applyButton = new JButton("Apply");
            applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(applyButton);
            // Apply and OK run the store on a worker thread so the event thread stays free while
            // registers are written. The shared busy flag blocks a second click until finished()
            // clears it.
            applyButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (MainFrame.aButtonIsAlreadyPressed == false) {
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
            // Create the OK button panel
            JButton okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
            // Same as Apply, except that settingsExecute hides the dialog when the store succeeds.
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (MainFrame.aButtonIsAlreadyPressed == false) {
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
            // Create the Advanced button
            JButton advanceButton = new JButton("Advanced");
            advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(advanceButton);
            // Opens the full settings dialog of the selected tree node, whose slot in
            // treeNodeArray is the node address minus one, then disposes this dialog. The field is
            // set to null there, so the next call to basicSettingsDialog builds a new one.
            advanceButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (MainFrame.aButtonIsAlreadyPressed == false) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        SwingWorker swingWorker = new SwingWorker() {
                            public Object construct() {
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
            // Create the Cancel button
            JButton cancelButton = new JButton("Cancel");
            cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(cancelButton);
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Cancel only hides the dialog. Edits stay in the fields until the next open
                    // reloads them from the device.
                    basicSettingsDialog.setVisible(false);
                }
            });
            // Set a screen-centered size and location for the dialog.
            basicSettingsDialog.pack();
            basicSettingsDialog.setResizable(true);
            // Centers the dialog on the screen: the offset is half the difference between the
            // screen and dialog sizes on each axis.
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
            basicSettingsDialog.setLocation(x, y);

        } // basicSettingsDialog is null
        // Reload the panel fields with value read from the modem
        getAllControlRegs();
        // Order matters: creg must be loaded first, because every getter in the refresh decodes
        // from it.
        refreshBasicSettingsDialog();
        basicSettingsDialog.setVisible(true);
    } // basicSettingsDialog

    /**
     * Callable when the dialog was never built: a null dialog throws NullPointerException, which
     * is swallowed. The field is reset either way, so basicSettingsDialog builds a new dialog next
     * time.
     */
    @Override
    public void closeAndDisposeBasicSettingsDialog() {
        try {
            basicSettingsDialog.setVisible(false);
            basicSettingsDialog.dispose();
        } catch (NullPointerException e) {
        }
        basicSettingsDialog = null;
    }

    /**
     * Runs the store chain. On success OK hides the dialog, while Apply keeps it open and moves
     * focus to the tx index field. On failure the dialog stays open, with focus already placed by
     * the failing setter on the offending control.
     */
    private void settingsExecute(boolean okWasPressed) {
        if (storeSettingInVelnoTor() > 0) {
            if (okWasPressed == true) {
                basicSettingsDialog.setVisible(false);
            } else {
                txFreqIndexTextfield.requestFocus();
            }
        }
    }

    /**
     * Pushes creg and freshly queried status registers into every control. Status registers are
     * queried first because the drift and MAC getters read sreg, and getTxClk runs before
     * getModCenterFrequency so the offset is scaled by the current DAC clock. The FEC rate and
     * iteration getters read fw_option, so that must be set before this runs.
     */
    private int refreshBasicSettingsDialog() {
        getAllStatusRegs(addressString);
        getFreq0();
        getFreq1();
        getFreq2();
        getFreq3();
        getFreq4();
        getFreq5();
        getFreq6();
        getFreq7();
        getClockDrift();
        getTxFrequency();
        getTxALClevel();
        getRxFrequency();
        getInitialLNAgain();
        getInitialRFgain();
        getInitialIFgain();
        get_creg39();
        get_creg43();
        get_creg46();
        // Sets fclktx for the center-frequency conversion a few lines below.
        getTxClk();
        getSignalAmplitude();
        getNoiseAmplitude();
        get_creg70();
        get_creg71();
        getTxSymbolRate();
        getModCenterFrequency();
        getTxFrameSize();
        getTxFrameCounter();
        get_creg94();
        getRxSymbolRate();
        getRxCenterFrequency();
        getRxFrameSize();
        get_creg88();
        get_creg89();
        get_creg47();
        getRxFrameCounter();
        get_creg95();
        get_creg96();
        getIPAddress2();
        getSubnetMask();
        getGatewayAddr();
        getDestIP();
        getDestPort();
        getMacAddr();
        basicSettingsDialog.repaint();
        return 1;
    }

    /**
     * Writes every control back to the device. cregt is refreshed first; then each setter
     * validates its control, updates creg and sends the bytes that differ from cregt. The first
     * setter returning 0 or less stops the chain and its status is returned, while registers
     * written before it stay written. Order carries dependencies: setNoiseAmplitude precedes
     * set_creg71, which reads the parsed noise level, and setTxSymbolRate precedes
     * setModCenterFrequency and setTxFrameSize, which use the new fclktx and tx symbol rate.
     */
    private int storeSettingInVelnoTor() {
        int status = -1;

        // Must precede the setters, because each one compares against cregt to skip unchanged
        // bytes.
        getAllTemporaryControlRegs();

        // save_en 1: here the index byte is actually sent, unlike the focus-lost calls, which only
        // preview.
        if ((status = set_creg6(1)) > 0) {
            if ((status = setFreq0(1)) > 0) {
                if ((status = setFreq1(1)) > 0) {
                    if ((status = setFreq2(1)) > 0) {
                        if ((status = setFreq3(1)) > 0) {
                            if ((status = setFreq4(1)) > 0) {
                                if ((status = setFreq5(1)) > 0) {
                                    if ((status = setFreq6(1)) > 0) {
                                        if ((status = setFreq7(1)) > 0) {
                                            if ((status = setTxALClevel()) > 0) {
                                                if ((status = setInitialLNAgain()) > 0) {
                                                    if ((status = setInitialRFgain()) > 0) {
                                                        if ((status = setInitialIFgain()) > 0) {
                                                            if ((status = set_creg39()) > 0) {
                                                                if ((status = set_creg43()) > 0) {
                                                                    if ((status = set_creg46()) > 0) {
                                                                        if ((status = setSignalAmplitude()) > 0) {
                                                                            if ((status = setNoiseAmplitude()) > 0) {
                                                                                if ((status = set_creg70()) > 0) {
                                                                                    if ((status = set_creg71()) > 0) {
                                                                                        if ((status = setTxSymbolRate(1)) > 0) {
                                                                                            if ((status = setModCenterFrequency()) > 0) {
                                                                                                if ((status = setTxFrameSize()) > 0) {
                                                                                                    if ((status = set_creg94()) > 0) {
                                                                                                        if ((status = setRxSymbolRate()) > 0) {
                                                                                                            if ((status = set_creg88()) > 0) {
                                                                                                                if ((status = set_creg89()) > 0) {
                                                                                                                    if ((status = setRxFrameSize()) > 0) {
                                                                                                                        if ((status = set_creg47()) > 0) {
                                                                                                                            if ((status = setDemodCenterFrequency()) > 0) {
                                                                                                                                if ((status = set_creg95()) > 0) {
                                                                                                                                    if ((status = set_creg96()) > 0) {
                                                                                                                                        if ((status = setIPAddress2()) > 0) {
                                                                                                                                            if ((status = setSubnetMask()) > 0) {
                                                                                                                                                if ((status = setGatewayAddr()) > 0) {
                                                                                                                                                    if ((status = setDestIP()) > 0) {
                                                                                                                                                        if ((status = setDestPort()) > 0) {
                                                                                                                                                            // Reached only when every earlier setter returned a
                                                                                                                                                            // positive status; its status becomes the result of
                                                                                                                                                            // the whole store.
                                                                                                                                                            status = set_last_creg();
                                                                                                                                                            return status;
                                                                                                                                                        }
                                                                                                                                                        return status;
                                                                                                                                                    }
                                                                                                                                                    return status;
                                                                                                                                                }
                                                                                                                                                return status;
                                                                                                                                            }
                                                                                                                                            return status;
                                                                                                                                        }
                                                                                                                                        return status;
                                                                                                                                    }
                                                                                                                                    return status;
                                                                                                                                }
                                                                                                                                return status;
                                                                                                                            }
                                                                                                                            return status;
                                                                                                                        }
                                                                                                                        return status;
                                                                                                                    }
                                                                                                                    return status;
                                                                                                                }
                                                                                                                return status;
                                                                                                            }
                                                                                                            return status;
                                                                                                        }
                                                                                                        return status;
                                                                                                    }
                                                                                                    return status;
                                                                                                }
                                                                                                return status;
                                                                                            }
                                                                                            return status;
                                                                                        }
                                                                                        return status;
                                                                                    }
                                                                                    return status;
                                                                                }
                                                                                return status;
                                                                            }
                                                                            return status;
                                                                        }
                                                                        return status;
                                                                    }
                                                                    return status;
                                                                }
                                                                return status;
                                                            }
                                                            return status;
                                                        }
                                                        return status;
                                                    }
                                                    return status;
                                                }
                                                return status;
                                            }
                                            return status;
                                        }
                                        return status;
                                    }
                                    return status;
                                }
                                return status;
                            }
                            return status;
                        }
                        return status;
                    }
                    return status;
                }
                return status;
            }
            return status;
        }
        return status;
    }

    /**
     * Loads a fixed default image into all 142 creg bytes, locally only. It does not touch
     * fw_option, cregt or the device. Multi-byte fields use the same byte order that the getters
     * decode, so refreshBasicSettingsDialog can display the image directly.
     */
    private void resetDefaultConfig() {
        creg[0] = 64; // freq0
        creg[1] = 97;
        creg[2] = 34;
        creg[3] = 55;
        creg[4] = 244; // Initial RF gain
        creg[5] = 1;
        creg[6] = 68; // 04 tx freq idx, 04 rx freq index
        creg[7] = 192; // freq1
        creg[8] = 221;
        creg[9] = 163;
        creg[10] = 129;
        creg[11] = 0; // freq2
        creg[12] = 202;
        creg[13] = 154;
        creg[14] = 59;
        creg[15] = 0; // freq3
        creg[16] = 140;
        creg[17] = 134;
        creg[18] = 71;
        creg[19] = 0; // freq4
        creg[20] = 47;
        creg[21] = 104;
        creg[22] = 89;
        creg[23] = 0; // freq5
        creg[24] = 210;
        creg[25] = 73;
        creg[26] = 107;
        creg[27] = 0; // freq6
        creg[28] = 148;
        creg[29] = 53;
        creg[30] = 119;
        creg[31] = 0; // freq7
        creg[32] = 0;
        creg[33] = 0;
        creg[34] = 0;
        creg[35] = 208; // Initial IF gain
        creg[36] = 7;
        creg[37] = 255; // tx ALC target level
        creg[38] = 15;
        creg[39] = 71; // bit 6: tx on, bits 2:3: IF AGC, bits 0:1: RF AGC
        creg[40] = 144; // Initial LNA gain lower 8 bits
        creg[41] = 1; // 2 bits, MSB, of initial LNA gain 
        creg[42] = 0;
        creg[43] = 0;
        creg[44] = 128;
        creg[45] = 0;
        creg[46] = 0; // bit 0: external 10 MHz reference
        creg[47] = 91; // bit 0: FEC encoding, bit 1: FEC decoding
        creg[48] = 1; // id
        creg[49] = 32; // imx8
        creg[50] = 0;
        creg[51] = 32;
        creg[52] = 0;
        creg[53] = 3; // 4 bits, ndiv
        creg[54] = 2;
        creg[55] = 154;
        creg[56] = 8;
        creg[57] = 0;
        creg[58] = 0;
        creg[59] = 0;
        creg[60] = 0;
        creg[61] = 0;
        creg[62] = 0;
        creg[63] = 0;
        creg[64] = 0;
        creg[65] = 0;
        creg[66] = 48; // Tx signal amplitude lower 8 bits
        creg[67] = 117; // upper 8 bits -> default imod=0x7530
        creg[68] = 0; // Tx noise amplitude
        creg[69] = 0;
        creg[70] = 1; // bit 0:5 mod selection, 6:spectrum inversion,
        creg[71] = 1; // bit 0:2 input selection
        creg[72] = 64; // lower 8 bits of tx frame size in symbols
        creg[73] = 5;  // upper five bits
        creg[74] = 208; // tx frame size
        creg[75] = 7;
        creg[76] = 0;
        creg[77] = 0;
        creg[78] = 0;
        creg[79] = 0;
        creg[80] = 0; // Rx symbol rate, units of fclk_adc/2^32
        creg[81] = 0;
        creg[82] = 0;
        creg[83] = 32;
        creg[84] = 0; // Rx center frequency lower 8 bits, units of fclk_adc/2^32
        creg[85] = 0;
        creg[86] = 0;
        creg[87] = 0;
        creg[88] = 1; // rx mod selection
        creg[89] = 128; // bit 7: rx loopback
        creg[90] = 64; // Rx frame size in symbols
        creg[91] = 5;
        creg[92] = 208;
        creg[93] = 7;
        creg[94] = 3;
        creg[95] = 3;
        creg[96] = 15;
        creg[97] = 142;
        creg[98] = 0;
        creg[99] = 0;
        creg[100] = 0;
        creg[101] = 0;
        creg[102] = 0;
        creg[103] = 0;
        creg[104] = 0;
        creg[105] = 0;
        creg[106] = 0;
        creg[107] = 0;
        creg[108] = 0;
        creg[109] = 0;
        creg[110] = 0;
        creg[111] = 0;
        creg[112] = 0;
        creg[113] = 0;
        creg[114] = 0;
        creg[115] = 0;
        creg[116] = 0;
        creg[117] = 0;
        creg[118] = 0;
        creg[119] = 0;
        creg[120] = 0;
        creg[121] = 0;
        creg[122] = 0;
        creg[123] = 112;
        creg[124] = 172; // gateway address
        creg[125] = 16;
        creg[126] = 1;
        creg[127] = 3;
        creg[128] = 255; // subnet mask
        creg[129] = 255;
        creg[130] = 255;
        creg[131] = 0;
        creg[132] = 172; // Modem IP address
        creg[133] = 16;
        creg[134] = 1;
        creg[135] = 128;
        creg[136] = 172; // Destination IP address
        creg[137] = 16;
        creg[138] = 1;
        creg[139] = 70;
        creg[140] = 0; // destination port
        creg[141] = 4;
    }

    /**
     * Fills creg from the device, or from defaults in simulator mode. The device is read in two
     * queries, registers 0-127 and then the remaining 14 from 128, and each reply is split into
     * two-hex-digit bytes. A byte that cannot be parsed, or is absent from a short reply, keeps
     * its previous creg value.
     */
    private void getAllControlRegs() {
        String reg_hex;
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // Simulator mode loads defaults only while creg[6] is zero. The default image has a
            // nonzero creg[6], so after the first load the values stored during the session
            // survive reopening the dialog.
            if (creg[6] != 0) {
                return;
            }
            // Option "B" makes the FEC rate combos editable and keeps the turbo iterations row
            // visible.
            fw_option = "B"; //default comm simulator is for the turbo version
            resetDefaultConfig();
        } else {
            // Two hex characters per register: register i is characters 2i and 2i+1 of the reply.
            // A reply starting "1A2B" gives creg[0] = 0x1A = 26 and creg[1] = 0x2B = 43.
            reg_hex = Comms.queryMultipleRegister(addressString, 128, 0);
            // Loops a fixed 128 times. If the reply is shorter, substring throws for each byte
            // past its end and the exception is caught per byte.
            for (int i = 0; i < 128; i++) {
                try {
                    creg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) { /* do nothing */ }
            }
            // The second block starts at register 128 and covers creg.length - 128 = 14 registers;
            // this loop follows the reply length instead of a fixed count.
            reg_hex = Comms.queryMultipleRegister(addressString, (creg.length - 128), 128);
            for (int i = 0; i < reg_hex.length() / 2; i++) {
                try {
                    creg[128 + i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) { /* do nothing */ }
            }
        } // else
    }

    /**
     * Refreshes cregt, the baseline each setter compares against. From the device it reads the
     * temporary registers in the same two blocks as getAllControlRegs, parsing as many bytes as
     * each reply holds. In simulator mode it copies creg instead and sets fw_option to "A".
     */
    private void getAllTemporaryControlRegs() {
        String reg_hex;
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // Once a snapshot with a nonzero cregt[44] exists, simulator mode keeps it and later
            // stores compare against that first copy.
            if (cregt[44] != 0) {
                return;
            }
            fw_option = "A";
            for (int i = 0; i < cregt.length; i++) {
                cregt[i] = creg[i];
            }
        } else {
            // Same two-hex-digit split as the control registers; unparsable bytes keep their
            // previous cregt value.
            reg_hex = Comms.queryMultipleTemporaryRegister(addressString, 128, 0);
            for (int i = 0; i < reg_hex.length() / 2; i++) {
                try {
                    cregt[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) { /* do nothing */ }
            }
            reg_hex = Comms.queryMultipleTemporaryRegister(addressString, (cregt.length - 128), 128);
            for (int i = 0; i < reg_hex.length() / 2; i++) {
                try {
                    cregt[i + 128] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) { /* do nothing */ }
            }
        }  // else
    }

    /**
     * Reads all 67 status registers in one query and splits the reply into bytes; unparsable or
     * absent bytes keep their old value. The parameter shadows the field of the same name, and the
     * callers pass that field.
     */
    private void getAllStatusRegs(String addressString) {
        String reg_hex;
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            // Only registers 34 and 35 are set, the two bytes that setTxFrameSize combines into
            // the preamble-plus-sync length; every other status byte keeps its value.
            sreg[34] = 82;
            sreg[35] = 0;
        } else {
            reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);
            for (int i = 0; i < reg_hex.length() / 2; i++) {
                try {
                    sreg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
                } catch (Exception e) { /* do nothing */ }
            }
        }
    }

    private void getStatusReg(int regno_int) {
        String reg_hex;
        String regno = String.format("%02d", regno_int);
        reg_hex = Comms.queryStatusRegister(addressString, regno);
        if (reg_hex.length() != 0) {
            try {
                sreg[regno_int] = Integer.parseInt(reg_hex, 16);
            } catch (Exception e) { /* do nothing */ }
        }
    }

    /**
     * Shows the tx frequency index from bits 4-6 of creg[6] and the frequency in the slot it
     * selects. Slot 0 is creg[0..3], and slot n (1-7) ends at creg[6 + 4n], so imax is the slot's
     * most significant byte. For example, index 2 gives imax 14 and reads creg[11..14].
     */
    private void getTxFrequency() {
        int imax;
        long f;
        int fi = (creg[6] >> 4) & 0x7;
        txFreqIndexTextfield.setText(new StringBuilder().append(fi).toString());
        if (fi == 0) {
            imax = 3;
        } else if (fi < 8) {
            imax = 6 + 4 * fi;
        } else {
            imax = 3;
        }
        // Assembles four bytes, highest register first. Bytes 0x12, 0x34, 0x56, 0x78 in creg[imax]
        // down to creg[imax - 3] give 0x12345678 = 305419896 Hz; the masks keep each partial
        // result within 32 bits.
        f = creg[imax] & 0xff;
        f = (f << 8) & 0xFF00L | (creg[imax - 1] & 0xff);
        f = (f << 8) & 0xFFFF00L | (creg[imax - 2] & 0xff);
        f = (f << 8) & 0xFFFFFF00L | (creg[imax - 3] & 0xff);
        txFreqTextfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * 12-bit level: the low nibble of creg[38] above all of creg[37]. creg[38] = 0x0A and creg[37]
     * = 0x05 give 0xA05 = 2565.
     */
    private void getTxALClevel() {
        int trg;
        trg = creg[38] & 0x0f;
        trg = (trg << 8) | (creg[37] & 0xff);
        txALClevelTextfield.setText(new StringBuilder().append(trg).toString());
    }

    /**
     * Accepts 0-4095, the 12-bit range that fits creg[37] plus the low nibble of creg[38]. On bad
     * input it shows an error, selects the field and returns 0, which halts the store chain.
     * Otherwise it sends whichever of the two bytes changed and returns 1.
     */
    private int setTxALClevel() {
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
        // Split back into bytes: 2565 gives creg[37] = 0x05 and creg[38] = 0x0A.
        creg[37] = txALClevel_int & 0xff;
        creg[38] = (txALClevel_int >> 8) & 0x0f;

        String reg_hex;
        reg_hex = String.format("%02X", creg[37]);
        if (creg[37] != cregt[37]) {
            Comms.setRegister(addressString, "37", reg_hex);
        }
        reg_hex = String.format("%02X", creg[38]);
        if (creg[38] != cregt[38]) {
            Comms.setRegister(addressString, "38", reg_hex);
        }
        return 1;
    }

    /**
     * Same lookup as getTxFrequency, but the index is bits 0-2 of creg[6]; tx and rx may select
     * the same slot.
     */
    private void getRxFrequency() {
        int imax;
        long f;
        int fi = creg[6] & 0x7;
        rxFreqIndexTextfield.setText(new StringBuilder().append(fi).toString());
        if (fi == 0) {
            imax = 3;
        } else if (fi < 8) {
            imax = 6 + 4 * fi;
        } else {
            imax = 3;
        }
        f = creg[imax] & 0xff;
        f = (f << 8) & 0xFF00L | (creg[imax - 1] & 0xff);
        f = (f << 8) & 0xFFFF00L | (creg[imax - 2] & 0xff);
        f = (f << 8) & 0xFFFFFF00L | (creg[imax - 3] & 0xff);
        rxFreqTextfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Validates both index fields (0-7; text that is not a number counts as -1 and fails) and
     * packs them tx in the high nibble and rx in the low nibble, so tx 3 and rx 5 give 0x35. Tx is
     * checked first, and when it fails the rx field is not examined. The byte is sent only when
     * save_en is nonzero and it differs from cregt[6].
     */
    private int set_creg6(int save_en/*written to the modem if nonzero*/) {
        //Set creg[6] - stores tx and rx frequency indices
        int txfi;
        try {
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
        int rxfi;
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

        creg[6] = (((txfi << 4) & 0xf0) | (rxfi & 0xf));
        // The redraw uses the new creg[6] at once, so the frequencies shown follow the typed
        // indices before anything is stored.
        getTxFrequency();
        getRxFrequency();
        String reg_hex;
        if (save_en != 0) {
            reg_hex = String.format("%02X", creg[6]);
            if (creg[6] != cregt[6]) {
                Comms.setRegister(addressString, "06", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Slot 0 frequency in Hz, from creg[3] (most significant) down to creg[0]. The long keeps
     * values above 2^31 positive: bytes 0xB2, 0xD0, 0x5E, 0x00 give 3000000000.
     */
    private void getFreq0() {
        long f;
        f = creg[3] & 0xff;
        f = (f << 8) & 0xFFFFFF00L | (creg[2] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[1] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[0] & 0xffL);
        freq0Textfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Slot 1 frequency from creg[10] down to creg[7], same byte order as slot 0.
     */
    private void getFreq1() {
        long f;
        f = creg[10] & 0xff;
        f = (f << 8) & 0xFFFFFF00L | (creg[9] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[8] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[7] & 0xffL);
        freq1Textfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Slot 2 frequency from creg[14] down to creg[11].
     */
    private void getFreq2() {
        long f;
        f = creg[14] & 0xff;
        f = (f << 8) & 0xFFFFFF00L | (creg[13] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[12] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[11] & 0xffL);
        freq2Textfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Slot 3 frequency from creg[18] down to creg[15].
     */
    private void getFreq3() {
        long f;
        f = creg[18] & 0xff;
        f = (f << 8) & 0xFFFFFF00L | (creg[17] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[16] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[15] & 0xffL);
        freq3Textfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Slot 4 frequency from creg[22] down to creg[19].
     */
    private void getFreq4() {
        long f;
        f = creg[22] & 0xff;
        f = (f << 8) & 0xFFFFFF00L | (creg[21] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[20] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[19] & 0xffL);
        freq4Textfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Slot 5 frequency from creg[26] down to creg[23].
     */
    private void getFreq5() {
        long f;
        f = creg[26] & 0xff;
        f = (f << 8) & 0xFFFFFF00L | (creg[25] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[24] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[23] & 0xffL);
        freq5Textfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Slot 6 frequency from creg[30] down to creg[27].
     */
    private void getFreq6() {
        long f;
        f = creg[30] & 0xff;
        f = (f << 8) & 0xFFFFFF00L | (creg[29] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[28] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[27] & 0xffL);
        freq6Textfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Slot 7 frequency from creg[34] down to creg[31].
     */
    private void getFreq7() {
        long f;
        f = creg[34] & 0xff;
        f = (f << 8) & 0xFFFFFF00L | (creg[33] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[32] & 0xffL);
        f = (f << 8) & 0xFFFFFF00L | (creg[31] & 0xffL);
        freq7Textfield.setText(new StringBuilder().append(f).toString());
    }

    /**
     * Combines status registers 63-66 (66 most significant) into a 32-bit int and shows ten times
     * its value. Because the int is signed, a top byte of 0xFF gives a negative drift: bytes FF FF
     * FF FE read as -2 and display -20.
     */
    private void getClockDrift() {
        int f;
        f = sreg[66] & 0xff;
        f = (f << 8) & 0xFF00 | (sreg[65] & 0xff);
        f = (f << 8) & 0xFFFF00 | (sreg[64] & 0xff);
        f = (f << 8) & 0xFFFFFF00 | (sreg[63] & 0xff);
        refClockTextfield.setText(new StringBuilder().append(10 * f).toString());
    }

    /**
     * Parses slot 0 in Hz. Zero passes without a range check; any other value outside 400 MHz to 3
     * GHz asks for confirmation, and only an explicit No aborts, so closing the prompt continues.
     * Text that is not a whole number shows a warning and returns 0. The value is stored as four
     * little-endian bytes and, when save_en is nonzero, each byte that differs from cregt is sent.
     */
    private int setFreq0(int save_en) {
        long f;
        String reg_hex;
        try {
            f = Long.parseLong(freq0Textfield.getText());
            if (f != 0) {
                if (f < 400e6 || f > 3000e6) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq0Textfield.grabFocus();
                        freq0Textfield.selectAll();
                        return 0;
                    }
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            freq0Textfield.grabFocus();
            freq0Textfield.selectAll();
            return 0;
        }
        // Only the low 32 bits are kept: 3000000000 (0xB2D05E00) becomes creg[0..3] = 0x00, 0x5E,
        // 0xD0, 0xB2.
        creg[0] = (int) (f & 0xff);
        creg[1] = (int) ((f >> 8) & 0xff);
        creg[2] = (int) ((f >> 16) & 0xff);
        creg[3] = (int) ((f >> 24) & 0xff);
        if (save_en != 0) {
            reg_hex = String.format("%02X", creg[0]);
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
     * Same checks and prompts as setFreq0 for slot 1, stored in creg[7..10] and sent as registers
     * 07-10.
     */
    private int setFreq1(int save_en) {
        long f;
        String reg_hex;
        try {
            f = Long.parseLong(freq1Textfield.getText());
            if (f != 0) {
                if (f < 400e6 || f > 3000e6) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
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
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            freq1Textfield.grabFocus();
            freq1Textfield.selectAll();
            return 0;
        }
        creg[7] = (int) (f & 0xff);
        creg[8] = (int) ((f >> 8) & 0xff);
        creg[9] = (int) ((f >> 16) & 0xff);
        creg[10] = (int) ((f >> 24) & 0xff);
        if (save_en != 0) {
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
            reg_hex = String.format("%02X", creg[10]);
            if (creg[10] != cregt[10]) {
                Comms.setRegister(addressString, "10", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same as setFreq0 for slot 2, stored in creg[11..14].
     */
    private int setFreq2(int save_en) {
        long f;
        String reg_hex;
        try {
            f = Long.parseLong(freq2Textfield.getText());
            if (f != 0) {
                if (f < 400e6 || f > 3000e6) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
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
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            freq2Textfield.grabFocus();
            freq2Textfield.selectAll();
            return 0;
        }
        creg[11] = (int) (f & 0xff);
        creg[12] = (int) ((f >> 8) & 0xff);
        creg[13] = (int) ((f >> 16) & 0xff);
        creg[14] = (int) ((f >> 24) & 0xff);
        if (save_en != 0) {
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
            reg_hex = String.format("%02X", creg[14]);
            if (creg[14] != cregt[14]) {
                Comms.setRegister(addressString, "14", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same as setFreq0 for slot 3, stored in creg[15..18].
     */
    private int setFreq3(int save_en) {
        long f;
        String reg_hex;
        try {
            f = Long.parseLong(freq3Textfield.getText());
            if (f != 0) {
                if (f < 400e6 || f > 3000e6) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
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
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            freq3Textfield.grabFocus();
            freq3Textfield.selectAll();
            return 0;
        }
        creg[15] = (int) (f & 0xff);
        creg[16] = (int) ((f >> 8) & 0xff);
        creg[17] = (int) ((f >> 16) & 0xff);
        creg[18] = (int) ((f >> 24) & 0xff);
        if (save_en != 0) {
            reg_hex = String.format("%02X", creg[15]);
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
     * Same as setFreq0 for slot 4, stored in creg[19..22].
     */
    private int setFreq4(int save_en) {
        long f;
        String reg_hex;
        try {
            f = Long.parseLong(freq4Textfield.getText());
            if (f != 0) {
                if (f < 400e6 || f > 3000e6) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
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
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            freq4Textfield.grabFocus();
            freq4Textfield.selectAll();
            return 0;
        }
        creg[19] = (int) (f & 0xff);
        creg[20] = (int) ((f >> 8) & 0xff);
        creg[21] = (int) ((f >> 16) & 0xff);
        creg[22] = (int) ((f >> 24) & 0xff);
        if (save_en != 0) {
            reg_hex = String.format("%02X", creg[19]);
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
     * Same as setFreq0 for slot 5, stored in creg[23..26].
     */
    private int setFreq5(int save_en) {
        long f;
        String reg_hex;
        try {
            f = Long.parseLong(freq5Textfield.getText());
            if (f != 0) {
                if (f < 400e6 || f > 3000e6) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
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
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            freq5Textfield.grabFocus();
            freq5Textfield.selectAll();
            return 0;
        }
        creg[23] = (int) (f & 0xff);
        creg[24] = (int) ((f >> 8) & 0xff);
        creg[25] = (int) ((f >> 16) & 0xff);
        creg[26] = (int) ((f >> 24) & 0xff);
        if (save_en != 0) {
            reg_hex = String.format("%02X", creg[23]);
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
     * Same as setFreq0 for slot 6, stored in creg[27..30].
     */
    private int setFreq6(int save_en) {
        long f;
        String reg_hex;
        try {
            f = Long.parseLong(freq6Textfield.getText());
            if (f != 0) {
                if (f < 400e6 || f > 3000e6) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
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
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            freq6Textfield.grabFocus();
            freq6Textfield.selectAll();
            return 0;
        }
        creg[27] = (int) (f & 0xff);
        creg[28] = (int) ((f >> 8) & 0xff);
        creg[29] = (int) ((f >> 16) & 0xff);
        creg[30] = (int) ((f >> 24) & 0xff);
        if (save_en != 0) {
            reg_hex = String.format("%02X", creg[27]);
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
     * Same as setFreq0 for slot 7, stored in creg[31..34].
     */
    private int setFreq7(int save_en) {
        long f;
        String reg_hex;
        try {
            f = Long.parseLong(freq7Textfield.getText());
            if (f != 0) {
                if (f < 400e6 || f > 3000e6) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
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
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
            freq7Textfield.grabFocus();
            freq7Textfield.selectAll();
            return 0;
        }
        creg[31] = (int) (f & 0xff);
        creg[32] = (int) ((f >> 8) & 0xff);
        creg[33] = (int) ((f >> 16) & 0xff);
        creg[34] = (int) ((f >> 24) & 0xff);
        if (save_en != 0) {
            reg_hex = String.format("%02X", creg[31]);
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
     * 10-bit gain: the two low bits of creg[41] above creg[40]. creg[41] = 2 and creg[40] = 0x0A
     * give 522.
     */
    private void getInitialLNAgain() {
        int ilg;
        ilg = creg[41] & 0x03;
        ilg = (ilg << 8) | (creg[40] & 0xff);
        initialLNAgainTextfield.setText(new StringBuilder().append(ilg).toString());
    }

    /**
     * 12-bit gain from the low nibble of creg[5] above all of creg[4].
     */
    private void getInitialRFgain() {
        int irg;
        irg = creg[5] & 0x0f;
        irg = (irg << 8) | (creg[4] & 0xff);
        initialRFgainTextfield.setText(new StringBuilder().append(irg).toString());
    }

    /**
     * 12-bit gain from the low nibble of creg[36] above all of creg[35].
     */
    private void getInitialIFgain() {
        int irg;
        irg = creg[36] & 0x0f;
        irg = (irg << 8) | (creg[35] & 0xff);
        initialIFgainTextfield.setText(new StringBuilder().append(irg).toString());
    }

    /**
     * The range 0-1023 matches the 10 bits split into creg[40] and the two low bits of creg[41];
     * 522 stores 0x0A and 0x02. Out-of-range or non-numeric input shows an error, selects the
     * field and returns 0.
     */
    private int setInitialLNAgain() {
        int initialLNAgain_int;
        try {
            initialLNAgain_int = Integer.parseInt(initialLNAgainTextfield.getText());
            if (initialLNAgain_int < 0 || initialLNAgain_int > 1023) {
                messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
                errorDialogTitle = "Initial LNA gain out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                initialLNAgainTextfield.grabFocus();
                initialLNAgainTextfield.selectAll();
                return 0;
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
            errorDialogTitle = "Initial LNA gain invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            initialLNAgainTextfield.grabFocus();
            initialLNAgainTextfield.selectAll();
            return 0;
        }
        creg[40] = initialLNAgain_int & 0xff;
        creg[41] = (initialLNAgain_int >> 8) & 0x03; //lower two bits only

        String reg_hex;
        reg_hex = String.format("%02X", creg[40]);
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
     * Range 0-4095, split into creg[4] and the low nibble of creg[5]; registers 04 and 05 are sent
     * only when they differ from cregt.
     */
    private int setInitialRFgain() {
        int initialRFgain_int;
        try {
            initialRFgain_int = Integer.parseInt(initialRFgainTextfield.getText());
            if (initialRFgain_int < 0 || initialRFgain_int > 4095) {
                messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
                errorDialogTitle = "Initial RF gain out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                initialRFgainTextfield.grabFocus();
                initialRFgainTextfield.selectAll();
                return 0;
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
            errorDialogTitle = "Initial RF gain invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            initialRFgainTextfield.grabFocus();
            initialRFgainTextfield.selectAll();
            return 0;
        }
        creg[4] = initialRFgain_int & 0xff;
        creg[5] = (initialRFgain_int >> 8) & 0x0f; //lower four bits only

        String reg_hex;
        reg_hex = String.format("%02X", creg[4]);
        if (creg[4] != cregt[4]) {
            Comms.setRegister(addressString, "04", reg_hex);
        }
        reg_hex = String.format("%02X", creg[5]);
        if (creg[5] != cregt[5]) {
            Comms.setRegister(addressString, "05", reg_hex);
        }
        return 1;
    }

    /**
     * Range 0-4095, split into creg[35] and the low nibble of creg[36]; registers 35 and 36 are
     * sent only when they differ from cregt.
     */
    private int setInitialIFgain() {
        int initialIFgain_int;
        try {
            initialIFgain_int = Integer.parseInt(initialIFgainTextfield.getText());
            if (initialIFgain_int < 0 || initialIFgain_int > 4095) {
                messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
                errorDialogTitle = "Initial IF gain out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                initialIFgainTextfield.grabFocus();
                initialIFgainTextfield.selectAll();
                return 0;
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
            errorDialogTitle = "Initial IF gain invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            initialIFgainTextfield.grabFocus();
            initialIFgainTextfield.selectAll();
            return 0;
        }
        creg[35] = initialIFgain_int & 0xff;
        creg[36] = (initialIFgain_int >> 8) & 0x0f; //lower four bits only

        String reg_hex;
        reg_hex = String.format("%02X", creg[35]);
        if (creg[35] != cregt[35]) {
            Comms.setRegister(addressString, "35", reg_hex);
        }
        reg_hex = String.format("%02X", creg[36]);
        if (creg[36] != cregt[36]) {
            Comms.setRegister(addressString, "36", reg_hex);
        }
        return 1;
    }

    /**
     * Rebuilds creg[39] from scratch, so bits 4, 5 and 7 always end up clear. RF AGC on sets bits
     * 0-1 (value 3), the IF AGC index goes into bits 2-3, and transmitter on sets bit 6. With RF
     * fixed, IF AGC on and the transmitter on, the byte is 0x04 | 0x40 = 0x44.
     */
    private int set_creg39() {
        creg[39] = 0x00;
        int index = rxRF_AGC_ComboBox.getSelectedIndex();
        if (index == 0) {
            creg[39] = 0;
        } else if (index == 1) {
            creg[39] = 3;
        } else {
            creg[39] = 0;
        }
        index = rxIF_AGC_ComboBox.getSelectedIndex();
        if (index < 3) {
            creg[39] |= (index << 2) & 0x0c;
        }
        if (txOnCheckBox.isSelected()) {
            creg[39] |= 0x40;
        } else {
            creg[39] &= 0xbf;
        }
        String reg_hex;
        reg_hex = String.format("%02X", creg[39]);
        if (creg[39] != cregt[39]) {
            Comms.setRegister(addressString, "39", reg_hex);
        }
        return 1;
    }

    /**
     * Either RF AGC bit set selects "AGC on". The IF field is two bits (0-3) but the combo has two
     * items, so values 2 and 3 show index 0.
     */
    private void get_creg39() {
        if ((creg[39] & 0x03) != 0) {
            rxRF_AGC_ComboBox.setSelectedIndex(1);
        } else {
            rxRF_AGC_ComboBox.setSelectedIndex(0);
        }
        int index = (creg[39] >> 2) & 0x03;
        if (index < rxIF_AGC_ComboBox.getItemCount()) {
            rxIF_AGC_ComboBox.setSelectedIndex(index);
        } else {
            rxIF_AGC_ComboBox.setSelectedIndex(0);
        }
        if ((creg[39] & 0x40) == 0) {
            txOnCheckBox.setSelected(false);
        } else {
            txOnCheckBox.setSelected(true);
        }
    }

    /**
     * Index 0 writes 0, index 1 writes 1 and index 2 writes 3; get_creg43 reads bit 0 as supply on
     * and bit 1 as the +18VDC choice.
     */
    private int set_creg43() {
        creg[43] = 0x00;
        int index = lnbSupplyComboBox.getSelectedIndex();
        if (index == 0) {
            creg[43] = 0;
        } else if (index == 1) {
            creg[43] = 1;
        } else {
            creg[43] = 3;
        }
        String reg_hex;
        reg_hex = String.format("%02X", creg[43]);
        if (creg[43] != cregt[43]) {
            Comms.setRegister(addressString, "43", reg_hex);
        }
        return 1;
    }

    /**
     * Bit 0 clear means Off whatever bit 1 holds, so a stored value of 2 displays as Off.
     */
    private void get_creg43() {
        if ((creg[43] & 0x01) == 0) {
            lnbSupplyComboBox.setSelectedIndex(0);
        } else if ((creg[43] & 0x02) == 0) {
            lnbSupplyComboBox.setSelectedIndex(1);
        } else {
            lnbSupplyComboBox.setSelectedIndex(2);
        }
    }

    /**
     * Changes only bit 0 and sends back the other bits as they were read from the device.
     */
    private int set_creg46() {
        if (extRefClockCheckBox.isSelected()) {
            creg[46] |= 1;
        } else {
            creg[46] &= 0xfe;
        }
        String reg_hex;
        reg_hex = String.format("%02X", creg[46]);
        if (creg[46] != cregt[46]) {
            Comms.setRegister(addressString, "46", reg_hex);
        }
        return 1;
    }

    private void get_creg46() {
        if ((creg[46] & 1) == 0) {
            extRefClockCheckBox.setSelected(false);
        } else {
            extRefClockCheckBox.setSelected(true);
        }
    }

    /**
     * Computes fclktx = 160 MHz / id * imx8 / iox8. id is 7 bits of creg[48], imx8 is 10 bits (two
     * low bits of creg[50] above creg[49]), and iox8 is 11 bits (three low bits of creg[52] above
     * creg[51]). With id 1, imx8 48 and iox8 64 this gives 120 MHz. Because the arithmetic is in
     * double, a zero divisor would give infinity rather than an exception, so that case is thrown
     * explicitly and becomes 0.
     */
    private void getTxClk() {
        int id, imx8, iox8;
        id = creg[48] & 0x7f;
        imx8 = ((creg[50] << 8) & 0x300) | (creg[49] & 0xff);
        iox8 = ((creg[52] << 8) & 0x700) | (creg[51] & 0xff);
        try {
            if (id == 0 || iox8 == 0)
                throw new ArithmeticException();
            fclktx = fclk160 / id * imx8 / iox8;
        } catch (Exception e) {
            fclktx = 0.0;
        }
    }

    /**
     * 16-bit amplitude with creg[67] as the high byte and creg[66] as the low byte; creg[66] is
     * not masked, so the final & 0xffff limits the result to 16 bits.
     */
    private void getSignalAmplitude() {
        int signalAmplitude_int = (creg[67] & 0xff);
        signalAmplitude_int = ((signalAmplitude_int << 8) | (creg[66])) & 0xffff;
        modSignalAmplitudeTextfield.setText(new StringBuilder().append(signalAmplitude_int).toString());
    }

    /**
     * Reads into a local that shadows the field noiseAmplitude_int; only setNoiseAmplitude sets
     * the field that set_creg71 depends on.
     */
    private void getNoiseAmplitude() {
        int noiseAmplitude_int = (creg[69] & 0xff);
        noiseAmplitude_int = ((noiseAmplitude_int << 8) | (creg[68])) & 0xffff;
        noiseAmplitudeTextfield.setText(new StringBuilder().append(noiseAmplitude_int).toString());
    }

    /**
     * The register value plus one is the combo index: 0 shows BPSK, 1 QPSK and 2 OQPSK, while
     * values 3 and up have no item and show "undefined". Bit 6 is tx spectrum inversion.
     */
    private void get_creg70() {
        int modSelection_int = (creg[70] & 0x3f) + 1;
        if (modSelection_int >= 0 && modSelection_int < modControlComboBox.getItemCount()) {
            modControlComboBox.setSelectedIndex(modSelection_int);
        } else {
            modControlComboBox.setSelectedIndex(0);
        }
        if ((creg[70] & 0x40) == 0) {
            txSpectrumInversionCheckBox.setSelected(false);
        } else {
            txSpectrumInversionCheckBox.setSelected(true);
        }
    }

    /**
     * The three-bit input code plus one selects among the eight defined inputs, so every code 0-7
     * has an item. The noise bit 5 is not shown here.
     */
    private void get_creg71() {
        int inputSelection_int = (creg[71] & 0x07) + 1;
        if (inputSelection_int >= 0 && inputSelection_int < modInputSelectionComboBox.getItemCount()) {
            modInputSelectionComboBox.setSelectedIndex(inputSelection_int);
        } else {
            modInputSelectionComboBox.setSelectedIndex(0);
        }
    }

    /**
     * Recomputes fclktx as getTxClk does, shows it as the DAC rate, and divides by 2^ndiv (the low
     * nibble of creg[53]) for the symbol rate; 120 MHz with ndiv 3 shows 15000000. The result also
     * seeds txSymbolRate_double.
     */
    private void getTxSymbolRate() {
        int id, imx8, iox8, ndiv;
        id = creg[48] & 0x7f;
        imx8 = ((creg[50] << 8) & 0x300) | (creg[49] & 0xff);
        iox8 = ((creg[52] << 8) & 0x700) | (creg[51] & 0xff);
        ndiv = (creg[53] & 0xf);
        try {
            if (id == 0 || iox8 == 0)
                throw new ArithmeticException();
            fclktx = fclk160 / id * imx8 / iox8;
        } catch (Exception e) {
            fclktx = 0.0;
        }

        dacSamplingRateTextfield.setText(df.format(fclktx));
        txSymbolRate_double = fclktx / Math.pow(2, ndiv);
        txSymbolRateTextField.setText(df.format(txSymbolRate_double));
    }

    /**
     * Tx center offset: a signed 32-bit word from creg[54..57] scaled by fclktx / 2^32. With
     * fclktx at 120 MHz, 0x01000000 gives 120e6 / 256 = 468750 Hz and 0xFF000000 gives -468750 Hz.
     * It relies on fclktx already being current.
     */
    private void getModCenterFrequency() {
        int cf = (creg[57] & 0xff);
        cf = (cf << 8) | (creg[56] & 0xff);
        cf = (cf << 8) | (creg[55] & 0xff);
        cf = (cf << 8) | (creg[54] & 0xff);
        double centerFrequency_double = cf * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextField.setText(df.format(centerFrequency_double));
    }

    /**
     * 14-bit frame size in bits: the low six bits of creg[75] above creg[74].
     */
    private void getTxFrameSize() {
        int tps = (creg[75] & 0x3f);
        tps = (tps << 8 | (creg[74] & 0xff));
        txFrameSizeTextField.setText(new StringBuilder().append(tps).toString());
    }

    /**
     * Queries status registers 28-30 one at a time and shows them as a 24-bit counter, register 30
     * most significant; 0x01, 0x00, 0x00 in registers 30, 29, 28 give 65536. An empty reply stops
     * the update and leaves the field unchanged, and a reply that does not parse keeps the old
     * sreg byte.
     */
    private void getTxFrameCounter() {
        long txfc;
        String reg_hex;
        String regno;
        txfc = 0;
        reg_hex = Comms.queryStatusRegister(addressString, "16");
        for (int i = 28; i < 31; i++) {
            regno = String.format("%02d", i);
            reg_hex = Comms.queryStatusRegister(addressString, regno);
            if (reg_hex.length() == 0) {
                return;
            }
            try {
                sreg[i] = Integer.parseInt(reg_hex, 16);
            } catch (Exception e) { /* do nothing */ }
        }
        // Assembled from register 30 downwards so that it ends up as the most significant byte.
        for (int i = 30; i > 27; i--) {
            txfc = ((txfc << 8) | (sreg[i] & 0xff));
        }
        txFrameCounterTextField.setText(new StringBuilder().append(txfc).toString());
    }

    /**
     * Firmware option "A" has one fixed encoder rate, so the combo is forced to index 2 ("1/2")
     * and disabled. Option "B" enables it and shows the four-bit code plus one, with codes 8 and
     * up showing "Undefined". Any other option leaves the combo untouched. String.matches requires
     * the whole string to equal the pattern, so "a" or "AB" count as neither.
     */
    private void get_creg94() {
        int selection_int;
        selection_int = (creg[94] & 0x0f) + 1;
        if (fw_option.matches("A")) {
            fecEncoderRateComboBox.setSelectedIndex(2);
            fecEncoderRateComboBox.setEnabled(false);
        } else if (fw_option.matches("B")) {
            fecEncoderRateComboBox.setEnabled(true);
            if (selection_int >= 0 && selection_int < fecEncoderRateComboBox.getItemCount()) {
                fecEncoderRateComboBox.setSelectedIndex(selection_int);
            } else {
                fecEncoderRateComboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Rx symbol rate: creg[80..83] as an unsigned 32-bit word, since & 0xFFFFFFFFL undoes sign
     * extension, times fclk_adc / 2^32. 0x10000000 gives 160e6 / 16 = 10000000.
     */
    private void getRxSymbolRate() {
        int sr = (creg[83] & 0xff);
        sr = (sr << 8) | (creg[82] & 0xff);
        sr = (sr << 8) | (creg[81] & 0xff);
        sr = (sr << 8) | (creg[80] & 0xff);
        rxSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));
        rxSymbolRateTextField.setText(df.format(rxSymbolRate_double));
    }

    /**
     * Signed, unlike the rx symbol rate, so offsets below zero come back negative; the step is the
     * same fclk_adc / 2^32.
     */
    private void getRxCenterFrequency() {
        int cf = (creg[87] & 0xff);
        cf = (cf << 8) | (creg[86] & 0xff);
        cf = (cf << 8) | (creg[85] & 0xff);
        cf = (cf << 8) | (creg[84] & 0xff);
        double centerFrequency_double = cf * (fclk_adc / Math.pow(2, 32));
        rxCenterFrequencyTextField.setText(df.format(centerFrequency_double));
    }

    /**
     * 14-bit rx frame size from the low six bits of creg[93] above creg[92].
     */
    private void getRxFrameSize() {
        int rps = (creg[93] & 0x3f);
        rps = (rps << 8) | (creg[92] & 0xff);
        rxFrameSizeTextField.setText(new StringBuilder().append(rps).toString());
    }

    /**
     * Same decoding as get_creg70 for the demodulator: the six-bit code plus one selects the item,
     * and bit 6 is rx spectrum inversion.
     */
    private void get_creg88() {
        int demodSelection_int = (creg[88] & 0x3f) + 1;
        if (demodSelection_int >= 0 && demodSelection_int < demodControlComboBox.getItemCount()) {
            demodControlComboBox.setSelectedIndex(demodSelection_int);
        } else {
            demodControlComboBox.setSelectedIndex(0);
        }
        if ((creg[88] & 0x40) == 0) {
            rxSpectrumInversionCheckBox.setSelected(false);
        } else {
            rxSpectrumInversionCheckBox.setSelected(true);
        }
    }

    private void get_creg89() {
        if ((creg[89] & 0x80) == 0) {
            loopbackCheckBox.setSelected(false);
        } else {
            loopbackCheckBox.setSelected(true);
        }
    }

    /**
     * Bit 0 shows FEC encoding and bit 1 FEC decoding. The other bits of creg[47] are not
     * displayed, and set_creg47 sends them back unchanged.
     */
    private void get_creg47() {
        if ((creg[47] & 0x01) == 0) {
            fecEncodingCheckBox.setSelected(false);
        } else {
            fecEncodingCheckBox.setSelected(true);
        }
        if ((creg[47] & 0x02) == 0) {
            fecDecodingCheckBox.setSelected(false);
        } else {
            fecDecodingCheckBox.setSelected(true);
        }
    }

    /**
     * Decoder-rate counterpart of get_creg94, reading creg[95] with the same option "A" and "B"
     * handling.
     */
    private void get_creg95() {
        int selection_int;
        selection_int = (creg[95] & 0x0f) + 1;
        if (fw_option.matches("A")) {
            fecDecoderRateComboBox.setSelectedIndex(2);
            fecDecoderRateComboBox.setEnabled(false);
        } else if (fw_option.matches("B")) {
            fecDecoderRateComboBox.setEnabled(true);
            if (selection_int >= 0 && selection_int < fecDecoderRateComboBox.getItemCount()) {
                fecDecoderRateComboBox.setSelectedIndex(selection_int);
            } else {
                fecDecoderRateComboBox.setSelectedIndex(0);
            }
        }
    }

    /**
     * Shows the low four bits as the iteration count. The row is hidden only for option "A", so
     * any other option, including unrecognised ones, shows it.
     */
    private void get_creg96() {
        int niter = (creg[96] & 0x0f);
        tcDecoderIterTextField.setText(new StringBuilder().append(niter).toString());
        //   check if firmware is turbo or convolutional and set visibility of number of iterations panel
        if (fw_option.matches("A")) { //convolutional
            tcDecoderIterPanel.setVisible(false);
        } else {
            tcDecoderIterPanel.setVisible(true);
        }
    }

    /**
     * Rx counterpart of getTxFrameCounter over status registers 31-33, with register 33 most
     * significant.
     */
    private void getRxFrameCounter() {
        long rxfc;
        String reg_hex;
        String regno;
        rxfc = 0;
        reg_hex = Comms.queryStatusRegister(addressString, "16");
        for (int i = 31; i < 34; i++) {
            regno = String.format("%02d", i);
            reg_hex = Comms.queryStatusRegister(addressString, regno);
            if (reg_hex.length() == 0) {
                return;
            }
            try {
                sreg[i] = Integer.parseInt(reg_hex, 16);
            } catch (Exception e) { /* do nothing */ }
        }
        for (int i = 33; i > 30; i--) {
            rxfc = ((rxfc << 8) | (sreg[i] & 0xff));
        }
        rxFrameCounterTextField.setText(new StringBuilder().append(rxfc).toString());
    }

    /**
     * Formats creg[132..135] as a dotted quad, first octet from the lowest register, and makes the
     * four octet fields editable.
     */
    public void getIPAddress2() { //called by the settings dialog
        String ipAddress = new StringBuilder().append(String.format("%d.%d.%d.%d", creg[132], creg[133], creg[134], creg[135])).toString();
        IPaddress2Field.setIPAddress(ipAddress);
        IPaddress2Field.textField1.setEditable(true);
        IPaddress2Field.textField2.setEditable(true);
        IPaddress2Field.textField3.setEditable(true);
        IPaddress2Field.textField4.setEditable(true);
    }

    /**
     * Subnet mask from creg[128..131], in the same octet order as the IP address.
     */
    public void getSubnetMask() { //called by the settings dialog
        String ipAddress = new StringBuilder().append(String.format("%d.%d.%d.%d", creg[128], creg[129], creg[130], creg[131])).toString();
        subnetMaskField.setIPAddress(ipAddress);
        subnetMaskField.textField1.setEditable(true);
        subnetMaskField.textField2.setEditable(true);
        subnetMaskField.textField3.setEditable(true);
        subnetMaskField.textField4.setEditable(true);
    }

    /**
     * Gateway address from creg[124..127], first octet in register 124.
     */
    public void getGatewayAddr() { //called by the settings dialog
        String ipAddress = new StringBuilder().append(String.format("%d.%d.%d.%d", creg[124], creg[125], creg[126], creg[127])).toString();
        gatewayAddrField.setIPAddress(ipAddress);
        gatewayAddrField.textField1.setEditable(true);
        gatewayAddrField.textField2.setEditable(true);
        gatewayAddrField.textField3.setEditable(true);
        gatewayAddrField.textField4.setEditable(true);
    }

    /**
     * Destination address from creg[136..139], first octet in register 136.
     */
    public void getDestIP() { //called by the settings dialog
        String ipAddress = new StringBuilder().append(String.format("%d.%d.%d.%d", creg[136], creg[137], creg[138], creg[139])).toString();
        destIPField.setIPAddress(ipAddress);
        destIPField.textField1.setEditable(true);
        destIPField.textField2.setEditable(true);
        destIPField.textField3.setEditable(true);
        destIPField.textField4.setEditable(true);
    }

    /**
     * The port is little-endian, unlike the addresses: creg[140] is the low byte and creg[141] the
     * high byte, so 0x39 and 0x30 give 0x3039 = 12345.
     */
    public void getDestPort() { //called by the settings dialog
        int destPort;
        destPort = (creg[141] & 0xff);
        destPort = (destPort << 8) | (creg[140] & 0xff);
        destPortTextField.setText(new StringBuilder().append(destPort).toString());
    }

    /**
     * MAC address from status registers 55-60, first byte from register 55, printed as
     * colon-separated two-digit hex.
     */
    public void getMacAddr() {
        macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X", sreg[55], sreg[56], sreg[57], sreg[58], sreg[59], sreg[60]));
    }

    /**
     * Accepts 0-65535 and splits it into creg[66] (low byte) and creg[67] (high byte); 1000 =
     * 0x03E8 stores 0xE8 and 0x03. Bad input shows an error, selects the field and returns 0.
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
            creg[66] = signalAmplitude_int & 0xff;
            creg[67] = (signalAmplitude_int >> 8) & 0xff;
            String reg_hex;
            reg_hex = String.format("%02X", creg[66]);
            if (creg[66] != cregt[66]) {
                Comms.setRegister(addressString, "66", reg_hex);
            }
            reg_hex = String.format("%02X", creg[67]);
            if (creg[67] != cregt[67]) {
                Comms.setRegister(addressString, "67", reg_hex);
            }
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
     * Same range and byte split as the signal amplitude, into creg[68..69]. The parsed value stays
     * in the field noiseAmplitude_int, which set_creg71 reads next to decide whether noise is
     * enabled.
     */
    private int setNoiseAmplitude() {
        try {
            noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
            if (noiseAmplitude_int < 0 || noiseAmplitude_int > 65535) {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
                return 0;
            }
            creg[68] = noiseAmplitude_int & 0xff;
            creg[69] = (noiseAmplitude_int >> 8) & 0xff;
            String reg_hex;
            reg_hex = String.format("%02X", creg[68]);
            if (creg[68] != cregt[68]) {
                Comms.setRegister(addressString, "68", reg_hex);
            }
            reg_hex = String.format("%02X", creg[69]);
            if (creg[69] != cregt[69]) {
                Comms.setRegister(addressString, "69", reg_hex);
            }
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
     * Index 0 is refused by returning 0 with focus on the combo and no message. Otherwise the code
     * is the index minus one in bits 0-5 and bit 6 is spectrum inversion, so QPSK with inversion
     * gives 1 | 0x40 = 0x41. Bit 7 always ends up clear because the byte is rebuilt.
     */
    private int set_creg70() {
        int modSelection_int = modControlComboBox.getSelectedIndex();
        if (modSelection_int == 0) {
            // undefined selected, this is not a valid selection
            modControlComboBox.grabFocus();
            return 0;
        }
        creg[70] = (modSelection_int - 1) & 0x3f;
        if (txSpectrumInversionCheckBox.isSelected()) {
            creg[70] |= 0x40;
        } else {
            creg[70] &= 0xbf;
        }
        String reg_hex;
        reg_hex = String.format("%02X", creg[70]);
        if (creg[70] != cregt[70]) {
            Comms.setRegister(addressString, "70", reg_hex);
        }
        return 1;
    }

    /**
     * Rebuilds creg[71] from the input selection (index minus one, bits 0-2) and bit 5, the noise
     * enable. Noise is enabled only when the noise amplitude is nonzero and the input is not index
     * 4 (unmodulated carrier), so index 2 with noise 100 gives 0x01 | 0x20 = 0x21. Bits 3, 4, 6
     * and 7 always end up clear.
     */
    private int set_creg71() {
        int inputSelection_int = modInputSelectionComboBox.getSelectedIndex();
        if (inputSelection_int == 0) {
            // undefined selected, this is not a valid selection
            modInputSelectionComboBox.grabFocus();
            return 0;
        }
        creg[71] = (inputSelection_int - 1) & 0x07; // Tx input selection
        if (noiseAmplitude_int == 0) { // disable noise
            creg[71] &= 0xdf;
        } else if (inputSelection_int == 4) { // unmodulated carrier selected
            creg[71] &= 0xdf;
        } else {
            creg[71] |= 0x20; // enable noise
        }
        String reg_hex;
        reg_hex = String.format("%02X", creg[71]);
        if (creg[71] != cregt[71]) {
            Comms.setRegister(addressString, "71", reg_hex);
        }
        return 1;
    }

    /**
     * Turns the typed symbol rate into synthesizer and divider settings. It picks a power-of-two
     * divider ndiv (1-15), computes the DAC clock wanted, searches the allowed synthesizer
     * combinations for the closest clock, shows the DAC rate and symbol rate actually reached, and
     * packs id, imx8, iox8 and ndiv into creg[48..53]. Bytes are sent only when saveEn is nonzero,
     * but fclktx and txSymbolRate_double are updated either way for the setters that follow.
     */
    private int setTxSymbolRate(int saveEn /*written to the modem if nonzero*/) /*Set creg[48..53] - transmitter clock and symbol rate*/ {
        int id, imx8, iox8;
        int best_id, best_imx8, best_iox8;
        double ftx0, fvco;
        double best_ftx, ndiv_double;
        ftx0 = 0.0;
        fvco = 0.0;
        best_ftx = 0.0;
        best_id = best_imx8 = best_iox8 = 0;
        try {
            txSymbolRate_double = df.parse(txSymbolRateTextField.getText()).doubleValue();
            // Above 39.5 MSymbols/s only a confirmation is asked; the hard check below rejects
            // negative rates and anything at or above ftxmax / 2, that is 80 MHz.
            if (txSymbolRate_double > 39.5e6) {
                messageToBeDisplayedRaw = "Maximum tx symbol rate is 39.5 MSymbols/s. Continue?";
                errorDialogTitle = "Out-of-range tx symbol rate";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    txSymbolRateTextField.grabFocus();
                    txSymbolRateTextField.selectAll();
                    return 0;
                }
            }
            // hard limit is ftxmax/2
            if (txSymbolRate_double < 0 || txSymbolRate_double >= ftxmax / 2) {
                messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax / 2 + " MChips/s";
                errorDialogTitle = "Symbol rate Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                txSymbolRateTextField.grabFocus();
                txSymbolRateTextField.selectAll();
                return 0;
            }
            // ndiv = floor(log2(ftxmax / rate)), the largest divider with rate * 2^ndiv <= ftxmax.
            // For 15 MSymbols/s, 160 / 15 = 10.67 and log2 of that is 3.42, so ndiv = 3 and the
            // wanted clock is 120 MHz. The clamps keep ndiv inside its four-bit field and at least
            // 1, so the DAC clock is at least twice the symbol rate.
            ndiv_double = Math.floor(Math.log10(ftxmax / txSymbolRate_double) / Math.log10(2.));
            if (ndiv_double < 1) {
                ndiv_double = 1;
            }
            if (ndiv_double > 0xf) {
                ndiv_double = 0xf;
            }
            // Target DAC clock, before rounding to what the synthesizer can produce.
            fclktx = txSymbolRate_double * Math.pow(2, ndiv_double);

            // Fallback settings, kept only if no candidate comes closer to the target than
            // best_ftx = 0.
            best_ftx = 0.;
            best_id = 1;
            best_imx8 = 16;
            best_iox8 = 16;
            // search the synthesizer settings closest to the wanted clock, stop on an exact match
            out:
            for (id = 1; id <= 106; id++) {
                // Brute-force search over id 1-106, imx8 16-512 and iox8 16-1024 in steps of 8.
                // Candidates whose intermediate frequency 160 MHz / id * imx8 / 8 lies outside 600
                // MHz to 1.2 GHz are skipped. Each remaining candidate gives 160 MHz / id * imx8 /
                // iox8, and the one closest to the target wins; on a tie the earlier candidate
                // stays, because the comparison is strict.
                for (imx8 = 16; imx8 <= 512; imx8 += 8) {
                    for (iox8 = 16; iox8 <= 1024; iox8 += 8) {
                        fvco = fclk160 / id * imx8 / 8;
                        if (fvco < 6e8 || fvco > 1.2e9) {
                            continue;
                        }
                        ftx0 = fclk160 / id * imx8 / iox8;
                        if (Math.abs(fclktx - ftx0) < Math.abs(fclktx - best_ftx)) {
                            best_ftx = ftx0;
                            best_id = id;
                            best_imx8 = imx8;
                            best_iox8 = iox8;
                        }
                        // An exact hit leaves all three loops through the label. For 120 MHz the
                        // search stops at id 1, imx8 48, iox8 64: the intermediate frequency is
                        // 960 MHz and 7.68 GHz / 64 = 120 MHz. Without an exact hit the whole
                        // space is scanned.
                        if (fclktx == best_ftx) {
                            break out;
                        }
                    }
                }
            }

            // The stored clock is the one achieved, so the displayed symbol rate is recomputed
            // from it and can differ slightly from the text typed.
            fclktx = best_ftx;
            dacSamplingRateTextfield.setText(df.format(fclktx));
            txSymbolRate_double = fclktx / Math.pow(2, ndiv_double);
            txSymbolRateTextField.setText(df.format(txSymbolRate_double));

            // Packing: id in 7 bits; the imx8 low byte in creg[49] and its bits 8-9 in creg[50];
            // the iox8 low byte in creg[51] and its bits 8-10 in creg[52]; ndiv in creg[53]. For
            // imx8 48 and iox8 64 the four middle bytes are 0x30, 0x00, 0x40, 0x00, while imx8 512
            // would give 0x00 and 0x02.
            creg[48] = best_id & 0x7f;
            creg[49] = best_imx8 & 0xff;
            creg[50] = (best_imx8 >> 8) & 0x03;
            creg[51] = best_iox8 & 0xff;
            creg[52] = (best_iox8 >> 8) & 0x07;
            creg[53] = ((int) ndiv_double) & 0x0f;

            String reg_hex;
            if (saveEn != 0) {
                reg_hex = String.format("%02X", creg[48]);
                if (creg[48] != cregt[48]) {
                    Comms.setRegister(addressString, "48", reg_hex);
                }
                reg_hex = String.format("%02X", creg[49]);
                if (creg[49] != cregt[49]) {
                    Comms.setRegister(addressString, "49", reg_hex);
                }
                reg_hex = String.format("%02X", creg[50]);
                if (creg[50] != cregt[50]) {
                    Comms.setRegister(addressString, "50", reg_hex);
                }
                reg_hex = String.format("%02X", creg[51]);
                if (creg[51] != cregt[51]) {
                    Comms.setRegister(addressString, "51", reg_hex);
                }
                reg_hex = String.format("%02X", creg[52]);
                if (creg[52] != cregt[52]) {
                    Comms.setRegister(addressString, "52", reg_hex);
                }
                reg_hex = String.format("%02X", creg[53]);
                if (creg[53] != cregt[53]) {
                    Comms.setRegister(addressString, "53", reg_hex);
                }
            }
        } catch (Exception e) {
            // Reached when the text does not begin with a number, since DecimalFormat.parse then
            // throws; the register bytes are packed only after parsing and the search, so in that
            // case creg is unchanged.
            messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax / 2 + " MChips/s";
            errorDialogTitle = "symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            txSymbolRateTextField.grabFocus();
            txSymbolRateTextField.selectAll();
            return 0;
        }
        return 1;
    }

    /**
     * Quantizes the typed tx center offset to the DAC clock's step of fclktx / 2^32 Hz and stores
     * it as a signed 32-bit word in creg[54..57]. Offsets beyond plus or minus a tenth of fclktx
     * only ask for confirmation. It uses the fclktx left by setTxSymbolRate earlier in the store
     * chain.
     */
    private int setModCenterFrequency() {
        double modCenterFrequency_double = 0.0;
        try {
            modCenterFrequency_double = df.parse(modCenterFrequencyTextField.getText()).doubleValue();
            if ((modCenterFrequency_double) < -fclktx / 10. || (modCenterFrequency_double) > fclktx / 10.) {
                messageToBeDisplayedRaw = "The recommended output center frequency is +/- (DAC sampling rate / 10). Would you still like to continue?";
                errorDialogTitle = "Center frequency warning";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    modCenterFrequencyTextField.grabFocus();
                    modCenterFrequencyTextField.selectAll();
                    return 0;
                }
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modCenterFrequencyTextField.grabFocus();
            modCenterFrequencyTextField.selectAll();
            return 0;
        }
        long reg_long;
        // Example with fclktx at 120 MHz: 1 MHz gives round(1e6 / 120e6 * 2^32) = 35791394, which
        // maps back to 999999.996 Hz and redisplays as 1000000. A negative offset yields a
        // negative long whose low 32 bits are its two's complement.
        reg_long = Math.round(modCenterFrequency_double / fclktx * Math.pow(2, 32));
        modCenterFrequency_double = reg_long * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextField.setText(df.format(modCenterFrequency_double));
        creg[54] = (int) (reg_long & 0xff);
        creg[55] = (int) ((reg_long >> 8) & 0xff);
        creg[56] = (int) ((reg_long >> 16) & 0xff);
        creg[57] = (int) ((reg_long >> 24) & 0xff);

        String reg_hex;
        reg_hex = String.format("%02X", creg[54]);
        if (creg[54] != cregt[54]) {
            Comms.setRegister(addressString, "54", reg_hex);
        }
        reg_hex = String.format("%02X", creg[55]);
        if (creg[55] != cregt[55]) {
            Comms.setRegister(addressString, "55", reg_hex);
        }
        reg_hex = String.format("%02X", creg[56]);
        if (creg[56] != cregt[56]) {
            Comms.setRegister(addressString, "56", reg_hex);
        }
        reg_hex = String.format("%02X", creg[57]);
        if (creg[57] != cregt[57]) {
            Comms.setRegister(addressString, "57", reg_hex);
        }
        return 1;
    }

    /**
     * Validates the tx frame size in bits and derives the on-air length tps. It fixes the code
     * rate R1/R2 (1/1 uncoded, 1/2 for option "A", the combo choice for option "B"), asks for
     * confirmation on sizes the encoder constrains, and checks the frame against a minimum derived
     * from the symbol rate. tps adds the 16-bit CRC and applies the code rate, halved for QPSK and
     * OQPSK; tps goes to creg[72..73] and the frame size to creg[74..75].
     */
    private int setTxFrameSize() {
        int tfs, tfs_min;
        int tbs_min;
        int tps, tps_min, optionDialogResponse;
        int preamble_plus_sync;
        int tcEncoderRate;
        tcEncoderRate = 0;
        if (fecEncodingCheckBox.isSelected() == false) {
            fecEncoderR1 = 1;
            fecEncoderR2 = 1;
        } else if (fw_option.matches("A")) {
            fecEncoderR1 = 1;
            fecEncoderR2 = 2;
        } else {
            // Combo index minus one is the rate code. Index 0 ("Undefined") gives -1, which falls
            // to the default branch and uses 7/8.
            tcEncoderRate = fecEncoderRateComboBox.getSelectedIndex() - 1;
            switch (tcEncoderRate) {
                case 0:
                    fecEncoderR1 = 1;
                    fecEncoderR2 = 3;
                    break;
                case 1:
                    fecEncoderR1 = 1;
                    fecEncoderR2 = 2;
                    break;
                case 2:
                    fecEncoderR1 = 2;
                    fecEncoderR2 = 3;
                    break;
                case 3:
                    fecEncoderR1 = 3;
                    fecEncoderR2 = 4;
                    break;
                case 4:
                    fecEncoderR1 = 4;
                    fecEncoderR2 = 5;
                    break;
                case 5:
                    fecEncoderR1 = 5;
                    fecEncoderR2 = 6;
                    break;
                case 6:
                    fecEncoderR1 = 6;
                    fecEncoderR2 = 7;
                    break;
                default:
                    fecEncoderR1 = 7;
                    fecEncoderR2 = 8;
                    break;
            }
        }
        try {
            tfs = Integer.parseInt(txFrameSizeTextField.getText());
            // Option "A" with FEC on only warns above 2048 bits; answering Yes keeps the size.
            if (fw_option.matches("A") && fecEncodingCheckBox.isSelected() == true && tfs > 2048) {
                messageToBeDisplayedRaw = "Convolutional code tx frame maximum size is 2048 bits. Continue?";
                errorDialogTitle = "Convolutional code tx frame maximum size warning";
                int optionDialogResponse1 = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse1 == JOptionPane.NO_OPTION) {
                    txFrameSizeTextField.grabFocus();
                    txFrameSizeTextField.selectAll();
                    return 0;
                }
            }
            // Option "B" with FEC must use whole bytes and at most 2024 bits, followed by a
            // rate-specific rule on size plus 16. Each check only asks for confirmation, and
            // answering No returns 0 with the field selected.
            if (fw_option.matches("B") && fecEncodingCheckBox.isSelected() == true) {
                if ((tfs % 8) != 0) {
                    messageToBeDisplayedRaw = "Turbo-code tx frame size must be an integer number of Bytes. Continue?";
                    errorDialogTitle = "Turbo code tx frame size warning";
                    optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        txFrameSizeTextField.grabFocus();
                        txFrameSizeTextField.selectAll();
                        return 0;
                    }
                }
                // 2024 bits is 253 bytes; above that only a confirmation is asked.
                if (tfs > 2024) {
                    messageToBeDisplayedRaw = "Turbo-code tx frame maximum size is 253Bytes (2024 bits). Continue?";
                    errorDialogTitle = "Turbo code tx frame maximum size warning";
                    optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        txFrameSizeTextField.grabFocus();
                        txFrameSizeTextField.selectAll();
                        return 0;
                    }
                }
                // Rate 2/3 (code 2) needs size + 16 divisible by 4: 1000 + 16 = 1016 passes, while
                // 1002 + 16 = 1018 prompts.
                if ((fecEncodingCheckBox.isSelected() == true) && (tcEncoderRate == 2)) {
                    if (((tfs + 16) % 4) != 0) {
                        messageToBeDisplayedRaw = "Frame size + 16 bit crc must be multiple of 4. Continue?";
                        errorDialogTitle = "Turbo code rate 2/3 tx frame warning";
                        optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                        if (optionDialogResponse == JOptionPane.NO_OPTION) {
                            txFrameSizeTextField.grabFocus();
                            txFrameSizeTextField.selectAll();
                            return 0;
                        }
                    }
                }
                // Rate 3/4 needs size + 16 divisible by 12: 992 + 16 = 1008 passes, while 1000 +
                // 16 = 1016 leaves 8 and prompts.
                if ((fecEncodingCheckBox.isSelected() == true) && (tcEncoderRate == 3)) {
                    if (((tfs + 16) % 12) != 0) {
                        messageToBeDisplayedRaw = "Frame size + 16 bit crc must be multiple of 12. Continue?";
                        errorDialogTitle = "Turbo code rate 3/4 tx frame warning";
                        optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                        if (optionDialogResponse == JOptionPane.NO_OPTION) {
                            txFrameSizeTextField.grabFocus();
                            txFrameSizeTextField.selectAll();
                            return 0;
                        }
                    }
                }
                // Rate 4/5 needs size + 16 divisible by 8; any size that passed the whole-byte
                // check also passes here, because 16 is a multiple of 8.
                if ((fecEncodingCheckBox.isSelected() == true) && (tcEncoderRate == 4)) {
                    if (((tfs + 16) % 8) != 0) {
                        messageToBeDisplayedRaw = "Frame size + 16 bit crc must be multiple of 8. Continue?";
                        errorDialogTitle = "Turbo code rate 4/5 tx frame warning";
                        optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                        if (optionDialogResponse == JOptionPane.NO_OPTION) {
                            txFrameSizeTextField.grabFocus();
                            txFrameSizeTextField.selectAll();
                            return 0;
                        }
                    }
                }
                // Rate 5/6 needs size + 16 divisible by 40: 984 + 16 = 1000 passes, while 1000 +
                // 16 = 1016 prompts.
                if ((fecEncodingCheckBox.isSelected() == true) && (tcEncoderRate == 5)) {
                    if (((tfs + 16) % 40) != 0) {
                        messageToBeDisplayedRaw = "Frame size + 16 bit crc must be multiple of 40. Continue?";
                        errorDialogTitle = "Turbo code rate 5/6 tx frame warning";
                        optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                        if (optionDialogResponse == JOptionPane.NO_OPTION) {
                            txFrameSizeTextField.grabFocus();
                            txFrameSizeTextField.selectAll();
                            return 0;
                        }
                    }
                }
                // Rate 6/7 needs size + 16 divisible by 24: 992 + 16 = 1008 = 42 x 24 passes.
                if ((fecEncodingCheckBox.isSelected() == true) && (tcEncoderRate == 6)) {
                    if (((tfs + 16) % 24) != 0) {
                        messageToBeDisplayedRaw = "Frame size + 16 bit crc must be multiple of 24. Continue?";
                        errorDialogTitle = "Turbo code rate 6/7 tx frame warning";
                        optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                        if (optionDialogResponse == JOptionPane.NO_OPTION) {
                            txFrameSizeTextField.grabFocus();
                            txFrameSizeTextField.selectAll();
                            return 0;
                        }
                    }
                }
                // Rate 7/8 needs size + 16 divisible by 56: 992 + 16 = 1008 = 18 x 56 passes.
                if ((fecEncodingCheckBox.isSelected() == true) && (tcEncoderRate == 7)) {
                    if (((tfs + 16) % 56) != 0) {
                        messageToBeDisplayedRaw = "Frame size + 16 bit crc must be multiple of 56. Continue?";
                        errorDialogTitle = "Turbo code rate 7/8 tx frame warning";
                        optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                        if (optionDialogResponse == JOptionPane.NO_OPTION) {
                            txFrameSizeTextField.grabFocus();
                            txFrameSizeTextField.selectAll();
                            return 0;
                        }
                    }
                }
            }
            // Preamble-plus-sync length from status registers 34 (low) and 35 (high), as last read
            // by getAllStatusRegs.
            preamble_plus_sync = ((sreg[35] << 8) & 0xff00) | (sreg[34] & 0xff);
            // tbs_min is the minimum separation between successive frames
            tbs_min = (int) (txSymbolRate_double * 58.6e-6 + 256);
            // With a preamble-plus-sync of 200, tps_min = 314 - 200 = 114 symbols, doubled to 228
            // bits for QPSK or OQPSK.
            tps_min = tbs_min - preamble_plus_sync;
            if (modControlComboBox.getSelectedIndex() == 2 || modControlComboBox.getSelectedIndex() == 3) {
                tps_min *= 2;            // change time to bits for QPSK, OQPSK
            }
            // tfs_min converts that length into frame bits: option "A" removes 16 bits and then
            // applies the rate, while option "B" applies the rate and then removes 16. Continuing
            // the example with option "B" at rate 1/2 gives 228 * 1 / 2 - 16 = 98; integer
            // arithmetic truncates at each division.
            tfs_min = 0;
            if (fecEncodingCheckBox.isSelected()) {
                if (fw_option.matches("A")) {
                    tfs_min = (tps_min - 16) * fecEncoderR1 / fecEncoderR2;
                } else if (fw_option.matches("B")) { //turbo
                    tfs_min = tps_min * fecEncoderR1 / fecEncoderR2 - 16;
                }
            } else {
                tfs_min = tps_min;
            }
            // A frame below the minimum only triggers a confirmation.
            if (tfs < tfs_min) {
                messageToBeDisplayedRaw = "Tx frame size is too short for a reliable single-frame presence detection. Continue?";
                errorDialogTitle = "Tx frame size too short";
                optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    txFrameSizeTextField.grabFocus();
                    txFrameSizeTextField.selectAll();
                    return 0;
                }
            }
            // tps adds the 16 bits and expands by R2/R1: option "A" codes the frame and then adds
            // 16, while option "B" codes frame plus 16. For option "B" at rate 1/2 with tfs 1000,
            // (1000 + 16) * 2 = 2032, halved below to 1016 for QPSK.
            if (fecEncodingCheckBox.isSelected()) {
                if (fw_option.matches("A")) {
                    tps = tfs * fecEncoderR2 / fecEncoderR1;
                    tps += 16;
                } else {
                    tps = (tfs + 16) * fecEncoderR2 / fecEncoderR1;
                }
            } else {
                tps = tfs;
            }
            // Integer halving truncates, so an odd count such as 1017 becomes 508.
            if (modControlComboBox.getSelectedIndex() == 2 || modControlComboBox.getSelectedIndex() == 3) {
                tps /= 2;            // change bits to samples for QPSK
            }

            // The on-air length plus preamble-plus-sync must stay below 8191; 1016 + 200 = 1216
            // passes.
            if (tps + preamble_plus_sync >= 8191) {
                messageToBeDisplayedRaw = "Please select a smaller transmit frame size";
                errorDialogTitle = "Tx frame size error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                txFrameSizeTextField.grabFocus();
                txFrameSizeTextField.selectAll();
                return 0;
            }
            // tps is kept in 13 bits (creg[73] holds five) and the frame size in 14 bits (creg[75]
            // holds six); higher bits are dropped. 1016 = 0x3F8 stores 0xF8, 0x03, and 1000 =
            // 0x3E8 stores 0xE8, 0x03.
            creg[72] = tps & 0xff;
            creg[73] = (tps >> 8) & 0x1f;
            creg[74] = tfs & 0xff;
            creg[75] = (tfs >> 8) & 0x3f;

            String reg_hex;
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
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid transmit frame size.";
            errorDialogTitle = "Tx frame size error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            txFrameSizeTextField.grabFocus();
            txFrameSizeTextField.selectAll();
            return 0;
        }
        return 1;
    }

    /**
     * Only option "B" writes an encoder rate: index 0 returns 0 with focus on the combo and no
     * message, otherwise the code is the index minus one in three bits. Other options return 1
     * without touching creg[94].
     */
    private int set_creg94() {
        int selection_int;
        String reg_hex;
        if (fw_option.matches("B")) {
            selection_int = fecEncoderRateComboBox.getSelectedIndex();
            if (selection_int == 0) {
                // undefined selected, this is not a valid selection
                fecEncoderRateComboBox.grabFocus();
                return 0;
            }
            creg[94] = (selection_int - 1) & 0x07;
            reg_hex = String.format("%02X", creg[94]);
            if (creg[94] != cregt[94]) {
                Comms.setRegister(addressString, "94", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Rebuilds creg[89] with only bit 7, the loopback flag; every other bit is written as zero.
     */
    private int set_creg89() {
        String reg_hex;
        creg[89] = 0;
        if (loopbackCheckBox.isSelected()) {
            creg[89] |= 0x80;
        }
        reg_hex = String.format("%02X", creg[89]);
        if (creg[89] != cregt[89]) {
            Comms.setRegister(addressString, "89", reg_hex);
        }
        return 1;
    }

    /**
     * Quantizes the rx symbol rate to steps of fclk_adc / 2^32 (about 0.037 Hz) and stores it
     * little-endian in creg[80..83]. Negative rates or rates above 39.5 MSymbols/s only ask for
     * confirmation. 10000000 gives round(1e7 * 2^32 / 160e6) = 268435456 = 0x10000000, so creg[83]
     * = 0x10 and the other three bytes are 0.
     */
    private int setRxSymbolRate() {
        try {
            rxSymbolRate_double = df.parse(rxSymbolRateTextField.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            rxSymbolRateTextField.grabFocus();
            rxSymbolRateTextField.selectAll();
            return 0;
        }
        if (rxSymbolRate_double < 0 || rxSymbolRate_double > 39.5e6) {
            messageToBeDisplayedRaw = "Maximum rx symbol rate is 39.5 MSymbols/s. Continue?";
            errorDialogTitle = "Out-of-range rx symbol rate";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) {
                rxSymbolRateTextField.grabFocus();
                rxSymbolRateTextField.selectAll();
                return 0;
            }
        }
        int regs_int;
        // Math.round returns a long. The int cast keeps its low 32 bits, and the & 0xFFFFFFFFL on
        // the next line reads them back as unsigned.
        regs_int = (int) Math.round(rxSymbolRate_double * Math.pow(2, 32) / fclk_adc);
        rxSymbolRate_double = (regs_int & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));
        rxSymbolRateTextField.setText(df.format(rxSymbolRate_double));
        creg[80] = regs_int & 0xff;
        creg[81] = (regs_int >> 8) & 0xff;
        creg[82] = (regs_int >> 16) & 0xff;
        creg[83] = (regs_int >> 24) & 0xff;

        String reg_hex;
        reg_hex = String.format("%02X", creg[80]);
        if (creg[80] != cregt[80]) {
            Comms.setRegister(addressString, "80", reg_hex);
        }
        reg_hex = String.format("%02X", creg[81]);
        if (creg[81] != cregt[81]) {
            Comms.setRegister(addressString, "81", reg_hex);
        }
        reg_hex = String.format("%02X", creg[82]);
        if (creg[82] != cregt[82]) {
            Comms.setRegister(addressString, "82", reg_hex);
        }
        reg_hex = String.format("%02X", creg[83]);
        if (creg[83] != cregt[83]) {
            Comms.setRegister(addressString, "83", reg_hex);
        }
        return 1;
    }

    /**
     * Quantizes the rx center offset to fclk_adc / 2^32 steps, stores the signed 32-bit word in
     * creg[84..87] and redisplays it through getRxCenterFrequency. There is no range prompt, and
     * any text that begins with a number is accepted. For -1 MHz the word is round(-1e6 * 2^32 /
     * 160e6) = -26843546, whose bytes from creg[84] up are 0x66, 0x66, 0x66, 0xFE.
     */
    private int setDemodCenterFrequency() {
        double centerFrequency_double;
        try {
            centerFrequency_double = df.parse(rxCenterFrequencyTextField.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            rxCenterFrequencyTextField.grabFocus();
            rxCenterFrequencyTextField.selectAll();
            return 0;
        }
        int regs_int;
        regs_int = (int) Math.round(centerFrequency_double * Math.pow(2, 32) / fclk_adc);
        centerFrequency_double = regs_int * (fclk_adc / Math.pow(2, 32));
        creg[84] = regs_int & 0xff;
        creg[85] = (regs_int >> 8) & 0xff;
        creg[86] = (regs_int >> 16) & 0xff;
        creg[87] = (regs_int >> 24) & 0xff;
        getRxCenterFrequency();

        String reg_hex;
        reg_hex = String.format("%02X", creg[84]);
        if (creg[84] != cregt[84]) {
            Comms.setRegister(addressString, "84", reg_hex);
        }
        reg_hex = String.format("%02X", creg[85]);
        if (creg[85] != cregt[85]) {
            Comms.setRegister(addressString, "85", reg_hex);
        }
        reg_hex = String.format("%02X", creg[86]);
        if (creg[86] != cregt[86]) {
            Comms.setRegister(addressString, "86", reg_hex);
        }
        reg_hex = String.format("%02X", creg[87]);
        if (creg[87] != cregt[87]) {
            Comms.setRegister(addressString, "87", reg_hex);
        }
        return 1;
    }

    /**
     * The demodulator code is the index minus one, masked to five bits where the tx side keeps
     * six, and bit 6 is rx spectrum inversion. Index 0 returns 0 with focus on the combo.
     */
    private int set_creg88() {
        int demodSelection_int = demodControlComboBox.getSelectedIndex();
        if (demodSelection_int == 0) {
            // undefined selected, this is not a valid selection
            demodControlComboBox.grabFocus();
            return 0;
        }
        creg[88] = (demodSelection_int - 1) & 0x1f;
        if (rxSpectrumInversionCheckBox.isSelected()) {
            creg[88] |= 0x40;
        } else {
            creg[88] &= 0xbf;
        }
        String reg_hex;
        reg_hex = String.format("%02X", creg[88]);
        if (creg[88] != cregt[88]) {
            Comms.setRegister(addressString, "88", reg_hex);
        }
        return 1;
    }

    /**
     * Rx counterpart of setTxFrameSize, without the rate-specific divisibility prompts and without
     * a minimum-size check. It sets the decoder rate, confirms oversized or non-byte sizes, and
     * computes rps the same way, halved for QPSK and OQPSK. It rejects rps of 8191 or more, or a
     * frame size above 16383, the largest value that fits the 14 bits kept in creg[92..93].
     */
    private int setRxFrameSize() {
        int rfs;
        int rps, optionDialogResponse;
        if (fecDecodingCheckBox.isSelected() == false) {
            fecDecoderR1 = 1;
            fecDecoderR2 = 1;
        } else if (fw_option.matches("A")) {
            fecDecoderR1 = 1;
            fecDecoderR2 = 2;
        } else {
            // Index 0 ("Undefined") gives -1 and falls to the 7/8 default.
            int selection_int = fecDecoderRateComboBox.getSelectedIndex() - 1;
            switch (selection_int) {
                case 0:
                    fecDecoderR1 = 1;
                    fecDecoderR2 = 3;
                    break;
                case 1:
                    fecDecoderR1 = 1;
                    fecDecoderR2 = 2;
                    break;
                case 2:
                    fecDecoderR1 = 2;
                    fecDecoderR2 = 3;
                    break;
                case 3:
                    fecDecoderR1 = 3;
                    fecDecoderR2 = 4;
                    break;
                case 4:
                    fecDecoderR1 = 4;
                    fecDecoderR2 = 5;
                    break;
                case 5:
                    fecDecoderR1 = 5;
                    fecDecoderR2 = 6;
                    break;
                case 6:
                    fecDecoderR1 = 6;
                    fecDecoderR2 = 7;
                    break;
                default:
                    fecDecoderR1 = 7;
                    fecDecoderR2 = 8;
                    break;
            }
        }
        try {
            rfs = Integer.parseInt(rxFrameSizeTextField.getText());
            if (fw_option.matches("A") && fecDecodingCheckBox.isSelected() == true && rfs > 2048) {
                messageToBeDisplayedRaw = "Convolutional code rx frame maximum size is 2048 bits. Continue?";
                errorDialogTitle = "Convolutional code rx frame maximum size warning";
                int optionDialogResponse1 = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse1 == JOptionPane.NO_OPTION) {
                    rxFrameSizeTextField.grabFocus();
                    rxFrameSizeTextField.selectAll();
                    return 0;
                }
            }
            if (fw_option.matches("B") && fecDecodingCheckBox.isSelected() == true) {
                if ((rfs % 8) != 0) {
                    messageToBeDisplayedRaw = "Turbo-code rx frame size must be an integer number of Bytes. Continue?";
                    errorDialogTitle = "Turbo code rx frame size warning";
                    optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        rxFrameSizeTextField.grabFocus();
                        rxFrameSizeTextField.selectAll();
                        return 0;
                    }
                }
                if (rfs > 2024) {
                    messageToBeDisplayedRaw = "Turbo-code rx frame maximum size is 253Bytes (2024 bits). Continue?";
                    errorDialogTitle = "Turbo code rx frame maximum size warning";
                    optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        rxFrameSizeTextField.grabFocus();
                        rxFrameSizeTextField.selectAll();
                        return 0;
                    }
                }
            }
            if (fecDecodingCheckBox.isSelected()) {
                if (fw_option.matches("A")) {
                    // Option "A": 1000 bits at rate 1/2 give 2000 + 16 = 2016. Option "B" (the
                    // else branch) gives (1000 + 16) * 2 = 2032.
                    rps = rfs * fecDecoderR2 / fecDecoderR1;
                    rps += 16;
                } else {
                    rps = (rfs + 16) * fecDecoderR2 / fecDecoderR1;
                }
            } else {
                rps = rfs;
            }
            if (demodControlComboBox.getSelectedIndex() == 2 || demodControlComboBox.getSelectedIndex() == 3) {
                rps /= 2;            // change bits to samples for QPSK
            }
            // Both limits are hard errors with no confirmation, unlike the size warnings above.
            if (rps >= 8191 || rfs > 16383) {
                messageToBeDisplayedRaw = "Please select a smaller receive frame size";
                errorDialogTitle = "Rx frame size error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                rxFrameSizeTextField.grabFocus();
                rxFrameSizeTextField.selectAll();
                return 0;
            }
            creg[90] = rps & 0xff;
            creg[91] = (rps >> 8) & 0x1f;
            creg[92] = rfs & 0xff;
            creg[93] = (rfs >> 8) & 0x3f;

            String reg_hex;
            reg_hex = String.format("%02X", creg[90]);
            if (creg[90] != cregt[90]) {
                Comms.setRegister(addressString, "90", reg_hex);
            }
            reg_hex = String.format("%02X", creg[91]);
            if (creg[91] != cregt[91]) {
                Comms.setRegister(addressString, "91", reg_hex);
            }
            reg_hex = String.format("%02X", creg[92]);
            if (creg[92] != cregt[92]) {
                Comms.setRegister(addressString, "92", reg_hex);
            }
            reg_hex = String.format("%02X", creg[93]);
            if (creg[93] != cregt[93]) {
                Comms.setRegister(addressString, "93", reg_hex);
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid receive frame size.";
            errorDialogTitle = "Rx frame size error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            rxFrameSizeTextField.grabFocus();
            rxFrameSizeTextField.selectAll();
            return 0;
        }
        return 1;
    }

    /**
     * Sets or clears bits 0 and 1 only; the other bits of the byte read from the device are sent
     * back unchanged.
     */
    private int set_creg47() {
        String reg_hex;
        if (fecEncodingCheckBox.isSelected()) {
            creg[47] |= 0x01;
        } else {
            creg[47] &= 0xfe;
        }
        if (fecDecodingCheckBox.isSelected()) {
            creg[47] |= 0x02;
        } else {
            creg[47] &= 0xfd;
        }
        reg_hex = String.format("%02X", creg[47]);
        if (creg[47] != cregt[47]) {
            Comms.setRegister(addressString, "47", reg_hex);
        }
        return 1;
    }

    /**
     * Decoder-rate counterpart of set_creg94, writing creg[95] for option "B" only.
     */
    private int set_creg95() {
        int selection_int;
        String reg_hex;
        if (fw_option.matches("B")) {
            selection_int = fecDecoderRateComboBox.getSelectedIndex();
            if (selection_int == 0) {
                // undefined selected, this is not a valid selection
                fecDecoderRateComboBox.grabFocus();
                return 0;
            }
            creg[95] = (selection_int - 1) & 0x07;
            reg_hex = String.format("%02X", creg[95]);
            if (creg[95] != cregt[95]) {
                Comms.setRegister(addressString, "95", reg_hex);
            }
        }
        return 1;
    }

    /**
     * A non-numeric entry keeps the previous creg[96] and only prints the stack trace. The value
     * is then cut to four bits and forced odd, so 6 becomes 7 and 20 becomes 20 & 15 = 4 and then
     * 5; the corrected count is written back to the field. It always returns 1, so this step never
     * stops the store chain.
     */
    private int set_creg96() {
        String reg_hex;
        try {
            creg[96] = Integer.parseInt(tcDecoderIterTextField.getText());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        creg[96] &= 0x0f;
        creg[96] |= 1;

        tcDecoderIterTextField.setText(new StringBuilder().append(creg[96]).toString());
        reg_hex = String.format("%02X", creg[96]);
        if (creg[96] != cregt[96]) {
            Comms.setRegister(addressString, "96", reg_hex);
        }
        return 1;
    }

    /**
     * Sends each octet as soon as it parses. A non-numeric octet shows a message and returns 0,
     * and the octets before it may already be in creg and sent.
     */
    private int setIPAddress2() {
        String reg_hex;
        try {
            // Octets are parsed as decimal without a range check. Register numbers go to Comms as
            // decimal strings, here "132" for the first octet.
            creg[132] = Integer.parseInt(IPaddress2Field.getTextField1());
            reg_hex = String.format("%02X", creg[132]);
            if (creg[132] != cregt[132]) {
                Comms.setRegister(addressString, "132", reg_hex);
            }
            creg[133] = Integer.parseInt(IPaddress2Field.getTextField2());
            reg_hex = String.format("%02X", creg[133]);
            if (creg[133] != cregt[133]) {
                Comms.setRegister(addressString, "133", reg_hex);
            }
            creg[134] = Integer.parseInt(IPaddress2Field.getTextField3());
            reg_hex = String.format("%02X", creg[134]);
            if (creg[134] != cregt[134]) {
                Comms.setRegister(addressString, "134", reg_hex);
            }
            creg[135] = Integer.parseInt(IPaddress2Field.getTextField4());
            reg_hex = String.format("%02X", creg[135]);
            if (creg[135] != cregt[135]) {
                Comms.setRegister(addressString, "135", reg_hex);
            }
            return 1;
        } catch (NumberFormatException ex) {
            return showAddressFormatError("IP address");
        }
    }


    /**
     * Same octet-by-octet parse and send as setIPAddress2, for creg[128..131]. A bad octet returns
     * the result of showAddressFormatError, and the octets sent before it stay written.
     */
    private int setSubnetMask() {
        String reg_hex;
        try {
            creg[128] = Integer.parseInt(subnetMaskField.getTextField1());
            reg_hex = String.format("%02X", creg[128]);
            if (creg[128] != cregt[128]) {
                Comms.setRegister(addressString, "128", reg_hex);
            }
            creg[129] = Integer.parseInt(subnetMaskField.getTextField2());
            reg_hex = String.format("%02X", creg[129]);
            if (creg[129] != cregt[129]) {
                Comms.setRegister(addressString, "129", reg_hex);
            }
            creg[130] = Integer.parseInt(subnetMaskField.getTextField3());
            reg_hex = String.format("%02X", creg[130]);
            if (creg[130] != cregt[130]) {
                Comms.setRegister(addressString, "130", reg_hex);
            }
            creg[131] = Integer.parseInt(subnetMaskField.getTextField4());
            reg_hex = String.format("%02X", creg[131]);
            if (creg[131] != cregt[131]) {
                Comms.setRegister(addressString, "131", reg_hex);
            }
            return 1;
        } catch (NumberFormatException ex) {
            return showAddressFormatError("Subnet mask");
        }
    }

    /**
     * Same as setSubnetMask for the gateway, creg[124..127], first octet in register 124.
     */
    private int setGatewayAddr() {
        String reg_hex;
        try {
            creg[124] = Integer.parseInt(gatewayAddrField.getTextField1());
            reg_hex = String.format("%02X", creg[124]);
            if (creg[124] != cregt[124]) {
                Comms.setRegister(addressString, "124", reg_hex);
            }
            creg[125] = Integer.parseInt(gatewayAddrField.getTextField2());
            reg_hex = String.format("%02X", creg[125]);
            if (creg[125] != cregt[125]) {
                Comms.setRegister(addressString, "125", reg_hex);
            }
            creg[126] = Integer.parseInt(gatewayAddrField.getTextField3());
            reg_hex = String.format("%02X", creg[126]);
            if (creg[126] != cregt[126]) {
                Comms.setRegister(addressString, "126", reg_hex);
            }
            creg[127] = Integer.parseInt(gatewayAddrField.getTextField4());
            reg_hex = String.format("%02X", creg[127]);
            if (creg[127] != cregt[127]) {
                Comms.setRegister(addressString, "127", reg_hex);
            }
            return 1;
        } catch (NumberFormatException ex) {
            return showAddressFormatError("Gateway address");
        }
    }

    /**
     * Same as setSubnetMask for the destination address, creg[136..139], first octet in register
     * 136.
     */
    private int setDestIP() {
        String reg_hex;
        try {
            creg[136] = Integer.parseInt(destIPField.getTextField1());
            reg_hex = String.format("%02X", creg[136]);
            if (creg[136] != cregt[136]) {
                Comms.setRegister(addressString, "136", reg_hex);
            }
            creg[137] = Integer.parseInt(destIPField.getTextField2());
            reg_hex = String.format("%02X", creg[137]);
            if (creg[137] != cregt[137]) {
                Comms.setRegister(addressString, "137", reg_hex);
            }
            creg[138] = Integer.parseInt(destIPField.getTextField3());
            reg_hex = String.format("%02X", creg[138]);
            if (creg[138] != cregt[138]) {
                Comms.setRegister(addressString, "138", reg_hex);
            }
            creg[139] = Integer.parseInt(destIPField.getTextField4());
            reg_hex = String.format("%02X", creg[139]);
            if (creg[139] != cregt[139]) {
                Comms.setRegister(addressString, "139", reg_hex);
            }
            return 1;
        } catch (NumberFormatException ex) {
            return showAddressFormatError("Destination IP address");
        }
    }

    /**
     * Parses the port as decimal and accepts 1024-65535; outside that range or on non-numeric text
     * it shows an error and returns 0. The port is stored little-endian: 12345 = 0x3039 gives
     * creg[140] = 0x39 and creg[141] = 0x30.
     */
    private int setDestPort() {
        int destPort_int;

        try {
            String destPort_string = destPortTextField.getText().toUpperCase();
            destPort_int = Integer.parseInt(destPort_string, 10);
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a destination port in the range 1024 - 65535";
            errorDialogTitle = "Illegal destination port value";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            destPortTextField.grabFocus();
            destPortTextField.selectAll();
            return 0;
        }

        if ((destPort_int < 1024) || (destPort_int > 65535) || (destPort_int < 0)) {
            messageToBeDisplayedRaw = "Please select a destination port in the range 1024 - 65535";
            errorDialogTitle = "Out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            destPortTextField.grabFocus();
            destPortTextField.selectAll();
            return 0;
        } else {

            creg[140] = (int) (destPort_int & 0xff);
            creg[141] = (int) ((destPort_int >> 8) & 0xff);

            String reg_hex;
            reg_hex = String.format("%02X", creg[140]);
            if (creg[140] != cregt[140]) {
                Comms.setRegister(addressString, "140", reg_hex);
            }
            reg_hex = String.format("%02X", creg[141]);
            if (creg[141] != cregt[141]) {
                Comms.setRegister(addressString, "141", reg_hex);
            }
            return 1;

        } // ifelse port number is ok
    } // method setDestPort

    /**
     * Sends register 141 again without comparing against cregt, so every successful store ends
     * with one write even when nothing changed.
     */
    private int set_last_creg() {
        String reg_hex;
        reg_hex = String.format("%02X", creg[141]);
        Comms.setRegister(addressString, "141", reg_hex);
        return 1;
    }
} // class
