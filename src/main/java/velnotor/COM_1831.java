/*
 * Builds two Swing dialogs for one modem module and moves its configuration between the on-screen
 * controls and a local image of its registers. creg holds the control-register bytes and sreg the
 * status bytes. getAllControlRegs and getAllStatusRegs fill them from Comms, or from
 * resetDefaultConfig when simulation is the user's default, and the get... methods decode those
 * bytes into fields. On Apply or Ok, storeSettingInVelnoTor runs the set... methods in a fixed
 * order: each parses and checks one group of fields, re-encodes it into creg and sends those bytes
 * one register at a time, and the chain stops at the first failure. The derived transmit clock
 * fclktx is shared state, so it must be computed before any transmit rate or frequency is
 * converted.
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
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Monitoring and basic settings dialogs for the burst mode DSSS modem VelnoTor
 */

class COM_1831 extends VelnoTor_Module {
    /**
     * Set from the selected setup-tree node each time either dialog is opened. Every Comms call in
     * this class targets it, so a dialog acts on whichever node was selected when it was last
     * opened, not the node it was first built for.
     */
    private String addressString;                   //module address, zero-padded to 3 digits
    /**
     * Local image of the control-register bytes, indexed by register number. The get... methods
     * decode it into fields and each set... method rewrites only its own entries before sending
     * them, so bytes no setter owns keep whatever was last read or preset.
     */
    private int[] creg;
    /**
     * Image of the temporary control registers, the same size as creg. getAllTemporaryControlRegs
     * fills it, and in simulation it is copied from creg.
     */
    private int[] cregt;
    /**
     * Status-register bytes. The monitoring dialog shows all of them; the settings dialog uses
     * 10-15 for the MAC address, 23-25 and 26-28 for the frame counters, and 29 as NACQ in the
     * receive spreading-factor check.
     */
    private int[] sreg;

    private JPanel labelsPanel;                     //Panel of status parameter labels
    /**
     * One label per status register, in sreg order. The labels are created once with the
     * monitoring dialog and only their text and tooltip change on each refresh.
     */
    private JLabel[] statusRegisterArray;           //Array of JLabel objects that are used to display status parameters

    private JTabbedPane tabbedPane;

    /**
     * Reference clock of the transmit clock generator. getTxClk and setModChipRate divide it by
     * the id setting and scale it by im/io, and the VCO window test in the search uses it too.
     */
    private double fclkp = 120e6;            // processing clock
    /**
     * Used twice in setModChipRate: chip rates must stay below half of it (80,000,000 chips/s),
     * and the power-of-two divider is chosen so that chip rate * 2^ndiv does not exceed it.
     */
    private double ftxmax = 160e6;            // max Tx clock

    /**
     * Used only in setRxISymbolRate, for the NACQ test on the spreading factor and for the CIC
     * rate.
     */
    private double fclkrx = 160e6;
    /**
     * Derived transmit clock, 0 until getTxClk or setModChipRate sets it. Every transmit
     * symbol-rate and center-frequency word is scaled by fclktx / 2^32, so while it is 0 those
     * fields read back as 0.
     */
    private double fclktx = 0.0;

    private JTextField modiCodeTextField;
    private JTextField modqCodeTextField;
    private JTextField modChipRateTextField;
    /**
     * Achieved transmit chip rate in chips/s, written by getModChipRate and setModChipRate. The
     * transmit symbol-rate setters take their range limits from it, so it must be updated before
     * they run.
     */
    private double modChipRate_double;
    private JTextField txiSymbolRateTextField;
    private JTextField txqSymbolRateTextField;
    private double txiSymbolRate_double;
    private double txqSymbolRate_double;
    private JTextField modCenterFrequencyTextField;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;
    private JTextField txFrameCounterTextField;

    private JCheckBox txSpreadCheckBox;
    private JCheckBox txSpectrumInversionCheckBox;
    private JCheckBox fecEncodingCheckBox;
    private JComboBox modInputSelectionComboBox;
    private JComboBox modControlComboBox;


    /**
     * Scale of every receive word: chip rate, symbol rates and center frequency are value * 2^32 /
     * fclk_adc. getRxCenterFrequency also adds it once when the input type is IF undersampling.
     */
    private double fclk_adc = 160e6;      // ADC clock

    private JTextField demodiCodeTextField;
    private JTextField demodqCodeTextField;
    private JTextField rxChipRateTextField;
    /**
     * Quantized receive chip rate. setRxISymbolRate divides it by the symbol rate to get the
     * spreading factor, and set_creg65 compares it with rxiSymbolRate_double, so both setters must
     * run before that comparison.
     */
    private double rxChipRate_double;
    private JTextField rxiSymbolRateTextField;
    private JTextField rxqSymbolRateTextField;
    private double rxiSymbolRate_double;
    private double rxqSymbolRate_double;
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
    private IPAddressTextFieldCollection IPaddress2Field;
    private IPAddressTextFieldCollection subnetMaskField;
    private IPAddressTextFieldCollection gatewayAddrField;
    private IPAddressTextFieldCollection destIPField;
    private JTextField destPortTextField;
    private String destIPAddress = "";

    /**
     * Scratch text and title for the next JOptionPane; each error or warning path overwrites both
     * just before showing its dialog.
     */
    private String messageToBeDisplayedRaw;
    private String errorDialogTitle;

    /**
     * No grouping and at most three decimals, used both to show rates and frequencies and to parse
     * them back. Parsing reads a leading number and ignores any text after it, so "35000000 Hz"
     * reads as 35000000; text that does not start with a number throws, and each setter reports
     * that as a format error.
     */
    private DecimalFormat df = new DecimalFormat("0.###");

    /**
     * Constructor. Initializes various fields, which are used from the parent class
     */

    public COM_1831(String revision_in, String option_in, int responseCameFromPort_in) {
        addressString = "";
        // The array lengths are the register counts given to the parent below, so resizing creg or
        // sreg also changes numberOfRegisters or numberOfStatusRegisters.
        creg = new int[100];
        cregt = new int[creg.length];
        sreg = new int[67];

        blockID = "COM1831";       // String code which identifies a VelnoTor with a set of capabilities
        velnoTorDescriptiveName = "Burst mode DSSS modem";
        numberOfRegisters = creg.length;
        numberOfStatusRegisters = sreg.length;
        canUpdateFirmware = true;
        // Four capture traces laid out back to back: starts 0, 0x200, 0x400 and 0x600, each 0x200
        // long. Address and length arrays are paired by index.
        comScopeTraceAddress = new int[]{0, 0x200, 0x400, 0x600};
        comScopeTraceLength = new int[]{0x200, 0x200, 0x200, 0x200};
        velnoTorPlatform = ImportantConstants.COM1800;    //There are several kinds of VelnoTor hardware platforms. This value should be one
        // defined in the ImportantConstants class
        hasComPort = false;          // no RS-232 port
        hasLAN = true;
        hasUSB = true;
        hasBasicSettings = true;
        // Revision, firmware option and the port that answered come from the caller and are only
        // stored here.
        revision = revision_in;
        fw_option = option_in;
        responseCameFromPort = responseCameFromPort_in;
    }

    /**
     * Creates the status registers JDialog and shows it.
     */
    public void createAndShowMonitoringDialog() {
        // Reread on every call, so a dialog built for one node later queries whichever node is
        // selected now.
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // Built on the first call only. Close merely hides it, so later calls reuse the same
        // dialog and labels and only rewrite their text.
        if (monitoringDialog == null) {

            // Non-modal, so the main frame stays usable while the status view is open.
            monitoringDialog = new JDialog(MainFrame.mainJFrame, velnoTorDescriptiveName, false);
            monitoringDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            monitoringDialog.getContentPane().setLayout(new BorderLayout());

            JPanel mainPanel = new JPanel();                //This is the main panel
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));          //padding
            mainPanel.setLayout(new BorderLayout());
            monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);


            labelsPanel = new JPanel();
            labelsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Status Registers"));
            mainPanel.add(labelsPanel, BorderLayout.CENTER);            //Place labels panel into main panel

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

            // The icon is loaded from a path relative to the working directory.
            JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            refreshButton.setFocusPainted(false);
            refreshButton.setMargin(new Insets(0, 0, 0, 0));
            refreshButton.setToolTipText("Refresh the status registers values");
            titlePanel.add(refreshButton);
            refreshButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Shared guard in MainFrame: while it is set, the other guarded buttons ignore
                    // clicks. The refresh runs synchronously inside the listener, so the flag is
                    // set before the read and cleared after the labels are rewritten.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        refreshMonitoringDialog();
                        MainFrame.aButtonIsAlreadyPressed = false;
                    }
                }
            });

            titlePanel.add(new JLabel("All register values in HEX"));
            mainPanel.add(titlePanel, BorderLayout.NORTH);


            JPanel closeButtonPanel = new JPanel();
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);            //Place close button panel into main panel
            JButton closeButton = new JButton("Close");
            closeButton.setPreferredSize(new Dimension(100, 30));
            closeButtonPanel.add(closeButton);
            closeButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Only hides the dialog; the object and its labels are reused on the next
                    // open.
                    monitoringDialog.hide();
                }
            });


            int noOfColoumnsWide = 2;

            statusRegisterArray = new JLabel[sreg.length];

            // Builds one label per status register and places it in the two-column grid described
            // below.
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

                // Labels are placed column-major in two columns of height ceil(n/2). With 67
                // registers temp = ceil(67/2) = 34, so registers 0-33 fill column 0, rows 0-33,
                // and registers 34-66 fill column 1, rows 0-32.
                int temp = (int) Math.round(Math.ceil((double) sreg.length / 2));
                c.gridx = i / temp;
                c.gridy = i % temp;
                labelsPanel.add(regLabel, c);
            }

            // Initial text comes from whatever sreg holds now; the refresh at the end of this
            // method replaces it before the dialog is shown.
            for (int i = 0; i < sreg.length; i++) {
                statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            }

            // pack sizes the dialog to its labels first, so the centring below uses the packed
            // size.
            monitoringDialog.pack();
            monitoringDialog.setResizable(false);

            // Centred on the screen: x = (screen width - dialog width) / 2, e.g. (1920 - 600) / 2
            // = 660.
            int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2);
            int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2);
            monitoringDialog.setLocation(x, y);
        }

//display the dialog
        if (refreshMonitoringDialog() > 0) {
            monitoringDialog.setVisible(true);
        }
    }

    /**
     * @return if successful
     */
    private int refreshMonitoringDialog() {
        //read all status register data
        getAllStatusRegs(addressString);
        //update labels
        for (int i = 0; i < sreg.length; i++) {
            // Each label shows the index in decimal and the value as two hex digits. The tooltip
            // repeats the value in decimal and in binary without leading zeros, e.g. 0x19 gives
            // "dec:25    bin:11001".
            statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(sreg[i], 10) + "    bin:" + Integer.toString(sreg[i], 2));
        }
        return 1;
    }

    /**
     * Creates the basic settings dialog. Each time it is shown, the control registers are read back and all items
     * in the dialog are refreshed from them.
     */
    public void basicSettingsDialog() {

        // Address taken afresh each time, as in the monitoring dialog.
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // The widgets are built only on the first call. Every call, including the first, ends by
        // rereading the control registers and refreshing all fields from them, so values typed
        // earlier and not applied are replaced.
        if (basicSettingsDialog == null)    //if there is no dialog create it
        {

            //Build basicSettingsDialog only once

            basicSettingsDialog = new JDialog(MainFrame.mainJFrame, blockID + " " + velnoTorDescriptiveName + " Basic Settings", false);
            basicSettingsDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

            JPanel mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

            // Create a tabbed pane
            tabbedPane = new JTabbedPane();


            JPanel modPanel = new JPanel();
            JPanel demodPanel = new JPanel();
            JPanel networkPanel = new JPanel();


            tabbedPane.addTab("Transmit", null, modPanel, "Modulator configuration");
            tabbedPane.addTab("Receive", null, demodPanel, "Demodulator configuration");
            tabbedPane.addTab("Network", null, networkPanel, "IP configuration");
            mainPanel.add(tabbedPane);


            //######################### Modulator tab ##########################


            modPanel.setLayout(new GridLayout(0, 2));


            JPanel modControlPanel = new JPanel();
            modControlPanel.add(new JLabel("Modulation:"));
            modControlComboBox = new JComboBox();
            modControlPanel.add(modControlComboBox);
            // Only one modulation is listed. The Q-channel setters return early while index 0 is
            // selected, and set_creg31 sets bit 4 only for another index.
            String[] modulationOptions = {"BPSK"};
            for (int i = 0; i < modulationOptions.length; i++) {
                modControlComboBox.addItem(modulationOptions[i]);
            }
            modControlComboBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Index 0 makes the Q-channel code and symbol-rate fields read-only and
                    // empties them; index 1 makes them editable again.
                    if (modControlComboBox.getSelectedIndex() == 0) {
                        txqSymbolRateTextField.setEditable(false);
                        txqSymbolRateTextField.setText("");
                        modqCodeTextField.setEditable(false);
                        modqCodeTextField.setText("");
                    } else if (modControlComboBox.getSelectedIndex() == 1) {
                        txqSymbolRateTextField.setEditable(true);
                        modqCodeTextField.setEditable(true);
                    }
                }
            });


            JPanel txChipRatePanel = new JPanel();
            txChipRatePanel.add(new JLabel("Chip rate:"));  //No such register, auxiliary field
            modChipRateTextField = new JTextField(10);
            modChipRateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            txChipRatePanel.add(modChipRateTextField);
            txChipRatePanel.add(new JLabel("Chips/s"));
            modPanel.add(txChipRatePanel);

            JPanel modiCodePanel = new JPanel();
            modiCodePanel.add(new JLabel("I-code:"));
            modiCodeTextField = new JTextField(5);
            modiCodeTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            modiCodeTextField.setToolTipText("I channel PN-code");
            modiCodePanel.add(modiCodeTextField);
            modiCodePanel.add(new JLabel("Octal"));
            modPanel.add(modiCodePanel);

            JPanel modqCodePanel = new JPanel();
            modqCodePanel.add(new JLabel("Q-code:"));
            modqCodeTextField = new JTextField(5);
            modqCodeTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            modqCodeTextField.setToolTipText("Q channel PN-code");
            modqCodePanel.add(modqCodeTextField);
            modqCodePanel.add(new JLabel("Octal"));

            JPanel txiSymbolRatePanel = new JPanel();
            txiSymbolRatePanel.add(new JLabel("I-channel symbol rate:"));
            txiSymbolRateTextField = new JTextField(10);
            txiSymbolRateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            txiSymbolRatePanel.add(txiSymbolRateTextField);
            txiSymbolRatePanel.add(new JLabel("Symbols/s"));
            modPanel.add(txiSymbolRatePanel);

            JPanel txqSymbolRatePanel = new JPanel();
            txqSymbolRatePanel.add(new JLabel("Q-channel symbol rate:"));
            txqSymbolRateTextField = new JTextField(10);
            txqSymbolRateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            txqSymbolRatePanel.add(txqSymbolRateTextField);
            txqSymbolRatePanel.add(new JLabel("Symbols/s"));

            JPanel modCenterFrequencyPanel = new JPanel();
            modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
            modPanel.add(modCenterFrequencyPanel);
            modCenterFrequencyTextField = new JTextField(9);
            modCenterFrequencyTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextField);
            modCenterFrequencyPanel.add(new JLabel("Hz"));


            JPanel modInputSelectionPanel = new JPanel();
            modInputSelectionPanel.add(new JLabel("Input Selection:")); //This panel lets the user select the input to be sent
            modInputSelectionComboBox = new JComboBox();
            modInputSelectionPanel.add(modInputSelectionComboBox);
            modPanel.add(modInputSelectionPanel);
            String[] inputSelectionOptions = {"Undefined", "LAN/UDP port 1024", "Internal PRBS-11 test sequence, 0.1s period", "Internal PRBS-11 test sequence, continuous", "Unmodulated carrier"};   //index - 1 goes into bits 1:0 of register 31
            for (int i = 0; i < inputSelectionOptions.length; i++) {
                modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }

            // Each check box sits in its own panel so that it takes one grid cell.
            JPanel modOptionsPanel0 = new JPanel();
            txSpreadCheckBox = new JCheckBox("Spreading");
            modOptionsPanel0.add(txSpreadCheckBox);
            modPanel.add(modOptionsPanel0);

            JPanel modOptionsPanel1 = new JPanel();
            txSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            modOptionsPanel1.add(txSpectrumInversionCheckBox);
            modPanel.add(modOptionsPanel1);

            JPanel modOptionsPanel2 = new JPanel();
            fecEncodingCheckBox = new JCheckBox("FEC encoding");
            modOptionsPanel2.add(fecEncodingCheckBox);
            modPanel.add(modOptionsPanel2);


            JPanel signalAmplitudePanel = new JPanel();
            signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
            modPanel.add(signalAmplitudePanel);
            modSignalAmplitudeTextfield = new JTextField(9); //length of 9 digits
            modSignalAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            signalAmplitudePanel.add(modSignalAmplitudeTextfield);
            signalAmplitudePanel.add(new JLabel("range 0-65536"));

            JPanel noiseAmplitudePanel = new JPanel();
            noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
            modPanel.add(noiseAmplitudePanel);
            noiseAmplitudeTextfield = new JTextField(9); //length of 9 digits
            noiseAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            noiseAmplitudePanel.add(noiseAmplitudeTextfield);
            noiseAmplitudePanel.add(new JLabel("range 0-65536"));


            // Reads only the three Tx frame-counter status registers, not the whole dialog. It
            // runs in the listener without the shared button guard.
            JPanel txStatusRefreshPanel = new JPanel();
            JButton txRefreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            txRefreshButton.setPreferredSize(new Dimension(25, 30));
            txRefreshButton.setToolTipText("Refresh status fields");
            txStatusRefreshPanel.add(txRefreshButton);
            modPanel.add(txStatusRefreshPanel);
            txRefreshButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    getTxFrameCounter();
                }
            });


            JPanel txFrameCounterPanel = new JPanel();
            txFrameCounterPanel.add(new JLabel("Tx frame counter:"));
            txFrameCounterTextField = new JTextField(15); //length of 15 digits
            txFrameCounterTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            // Display only; the counter is read from status registers and never written.
            txFrameCounterTextField.setEditable(false);
            txFrameCounterPanel.add(txFrameCounterTextField);
            modPanel.add(txFrameCounterPanel);


            //######################### Demodulator tab ##########################

            demodPanel.setLayout(new GridLayout(0, 2));


            JPanel demodControlPanel = new JPanel();
            demodControlPanel.add(new JLabel("Modulation:"));
            demodControlComboBox = new JComboBox();
            demodControlPanel.add(demodControlComboBox);
            for (int i = 0; i < modulationOptions.length; i++) {
                demodControlComboBox.addItem(modulationOptions[i]);
            }
            // Mirrors the transmit modulation listener for the receive Q-channel fields.
            demodControlComboBox.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (demodControlComboBox.getSelectedIndex() == 0) {
                        rxqSymbolRateTextField.setEditable(false);
                        rxqSymbolRateTextField.setText("");
                        demodqCodeTextField.setEditable(false);
                        demodqCodeTextField.setText("");
                    } else if (demodControlComboBox.getSelectedIndex() == 1) {
                        rxqSymbolRateTextField.setEditable(true);
                        demodqCodeTextField.setEditable(true);
                    }
                }
            });


            JPanel rxChipRatePanel = new JPanel();
            rxChipRatePanel.add(new JLabel("Chip rate:"));
            rxChipRateTextField = new JTextField(10);
            rxChipRateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            rxChipRatePanel.add(rxChipRateTextField);
            rxChipRatePanel.add(new JLabel("Chips/s"));
            demodPanel.add(rxChipRatePanel);


            JPanel demodiCodePanel = new JPanel();
            demodiCodePanel.add(new JLabel("I-code:"));
            demodiCodeTextField = new JTextField(5);
            demodiCodeTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            demodiCodeTextField.setToolTipText("I channel PN-code");
            demodiCodePanel.add(demodiCodeTextField);
            demodiCodePanel.add(new JLabel("Octal"));
            demodPanel.add(demodiCodePanel);

            JPanel qCodePanel = new JPanel();
            qCodePanel.add(new JLabel("Q-code:"));
            demodqCodeTextField = new JTextField(5);
            demodqCodeTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            demodqCodeTextField.setToolTipText("Q channel PN-code");
            qCodePanel.add(demodqCodeTextField);
            qCodePanel.add(new JLabel("Octal"));

            JPanel rxiSymbolRatePanel = new JPanel();
            rxiSymbolRatePanel.add(new JLabel("I-channel symbol rate:"));
            rxiSymbolRateTextField = new JTextField(10);
            rxiSymbolRateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            rxiSymbolRatePanel.add(rxiSymbolRateTextField);
            rxiSymbolRatePanel.add(new JLabel("Symbols/s"));
            demodPanel.add(rxiSymbolRatePanel);

            JPanel rxqSymbolRatePanel = new JPanel();
            rxqSymbolRatePanel.add(new JLabel("Q-channel symbol rate:"));
            rxqSymbolRateTextField = new JTextField(10);
            rxqSymbolRateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            rxqSymbolRatePanel.add(rxqSymbolRateTextField);
            rxqSymbolRatePanel.add(new JLabel("Symbols/s"));

            JPanel rxCenterFrequencyPanel = new JPanel();
            rxCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
            demodPanel.add(rxCenterFrequencyPanel);
            rxCenterFrequencyTextField = new JTextField(11);
            rxCenterFrequencyTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            rxCenterFrequencyPanel.add(rxCenterFrequencyTextField);
            rxCenterFrequencyPanel.add(new JLabel("Hz"));


            JPanel agcResponseTimePanel = new JPanel();
            agcResponseTimePanel.add(new JLabel("AGC response time:"));
            // Two characters are enough for the 0-14 range checked in set_creg66.
            agcResponseTimeTextfield = new JTextField(2); //length of 2 digits
            agcResponseTimeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and chip rate. Please check for AGC stability");
            agcResponseTimePanel.add(agcResponseTimeTextfield);
            agcResponseTimePanel.add(new JLabel("0 - 14"));
            demodPanel.add(agcResponseTimePanel);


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
            demodInputTypePanel.add(new JLabel("Input:")); //This panel lets the user select the input
            demodInputTypeComboBox = new JComboBox();
            demodInputTypePanel.add(demodInputTypeComboBox);
            demodPanel.add(demodInputTypePanel);
            String[] demodInputSelectionOptions = {"Analog complex (I,Q) baseband", "Analog real (IF undersampling)", "Modem internal loopback mode", "Undefined"};   //mapped to bits 7:5 of register 66
            for (int i = 0; i < demodInputSelectionOptions.length; i++) {
                demodInputTypeComboBox.addItem(demodInputSelectionOptions[i]);
            }


            JPanel bertWindowPanel = new JPanel();
            bertWindowPanel.add(new JLabel("BER count window size:"));
            bertWindowTextfield = new JTextField(2); //length of 2 digits
            bertWindowTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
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
            // Like the transmit refresh button, it reads only the Rx frame-counter registers.
            rxRefreshButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    getRxFrameCounter();
                }
            });


            JPanel rxFrameCounterPanel = new JPanel();
            rxFrameCounterPanel.add(new JLabel("Rx frame counter:"));
            rxFrameCounterTextField = new JTextField(15); //length of 15 digits
            rxFrameCounterTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            rxFrameCounterTextField.setEditable(false);
            rxFrameCounterPanel.add(rxFrameCounterTextField);
            demodPanel.add(rxFrameCounterPanel);


            //######################### Network tab ##########################

            networkPanel.setLayout(new GridLayout(0, 2));


            // ############# IP tab

//	Static fixed IP address typed
            JPanel IPAddress2Panel = new JPanel();
            IPAddress2Panel.add(new JLabel("Static IP address:"));
            networkPanel.add(IPAddress2Panel);
            // Four address panels are built the same way; each one is filled from creg by its
            // get... method and read back by its set... method.
            IPaddress2Field = new IPAddressTextFieldCollection("IP address", false);
            IPAddress2Panel.add(IPaddress2Field);


//	Static fixed Subnet mask typed
            JPanel subnetMaskPanel = new JPanel();
            subnetMaskPanel.add(new JLabel("Subnet mask:"));
            networkPanel.add(subnetMaskPanel);
            subnetMaskField = new IPAddressTextFieldCollection("IP address", false);
            subnetMaskPanel.add(subnetMaskField);

//	Static fixed Gateway address typed
            JPanel gatewayAddrPanel = new JPanel();
            gatewayAddrPanel.add(new JLabel("Gateway address:"));
            networkPanel.add(gatewayAddrPanel);
            gatewayAddrField = new IPAddressTextFieldCollection("IP address", false);
            gatewayAddrPanel.add(gatewayAddrField);


            // Blank cell after the gateway address, so the destination address and port start a
            // new row of the two-column grid.
            networkPanel.add(new JLabel(" "));

//	Destination IP address

            JPanel destIPPanel = new JPanel();
            destIPPanel.add(new JLabel("Destination IP address:"));
            networkPanel.add(destIPPanel);
            destIPField = new IPAddressTextFieldCollection("IP address", false);
            destIPPanel.add(destIPField);

//	Destination port
            JPanel destPortPanel = new JPanel();
            destPortPanel.add(new JLabel("destination port:"));
            destPortTextField = new JTextField(5);
            destPortTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            destPortPanel.add(destPortTextField);
            networkPanel.add(destPortPanel);


            // ############# Mac Address Panel
            macAddrPanel = new JPanel();
            macAddrPanel.add(new JLabel("MAC address:"));
            macAddrTextField = new JTextField(16);
            macAddrTextField.setEditable(false);
            macAddrPanel.add(macAddrTextField);
            macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
            networkPanel.add(macAddrPanel);


            // ##############  General Panel
            JPanel generalPanel = new JPanel();  //not added to the dialog
            generalPanel.setLayout(new GridLayout(0, 2));
            generalPanel.setBorder(new TitledBorder(new EtchedBorder(), "General"));

// ############################## BUTTON Panel START

// Creation of basicSettingsDialog bottom buttons panel
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            // The button row sits under the tabs because mainPanel stacks its children vertically.
            mainPanel.add(buttonPanel);

            //Default button
            JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120, 30));
            buttonPanel.add(defaultButton);
            // Only the local image changes: resetDefaultConfig rewrites creg and the fields are
            // refreshed from it, but nothing is sent to the modem until Apply or Ok. The refresh
            // also rereads all status registers. showConfirmDialog returns 0 for Yes.
            defaultButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == 0) {
                        resetDefaultConfig();
                        refreshBasicSettingsDialog();
                    }
                }
            });

            int horizButtonSize = 75;

            //Apply button
            JButton applyButton = new JButton("Apply");
            applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(applyButton);
            applyButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // The shared flag is set before the worker starts and cleared only in its
                    // finished step, so further Apply or Ok clicks are ignored while the settings
                    // are being written.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;

                        SwingWorker swingWorker
                                = new SwingWorker() {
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

            //Ok button
            JButton okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
            okButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Same flow as Apply, but settingsExecute receives true, so a fully successful
                    // store also hides the dialog.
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


            //Advanced Settings button
            JButton advanceButton = new JButton("Advanced");
            advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(advanceButton);
            advanceButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        SwingWorker swingWorker = new SwingWorker() {
                            public Object construct() {
                                // The selected node's address minus one is its index in
                                // treeNodeArray. The advanced dialog for that node is opened
                                // first, then this dialog is closed and disposed.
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

            //Cancel button
            JButton cancelButton = new JButton("Cancel");
            cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(cancelButton);
            cancelButton.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Hides without writing anything. The typed values do not survive, because the
                    // next open rereads the registers and refreshes every field.
                    basicSettingsDialog.setVisible(false);
                }
            });


// ############################## BUTTON Panel END

            //Do the resizing and place the dialog in the center of the screen
            basicSettingsDialog.pack();
            basicSettingsDialog.setResizable(true);

            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);

            basicSettingsDialog.setLocation(x, y);

        } // if(basicSettingsDialog == null)



        //update all registers values
        getAllControlRegs(addressString);

        refreshBasicSettingsDialog();

        basicSettingsDialog.setVisible(true);

    }

    /**
     * On success Ok hides the dialog, while Apply keeps it open and moves focus to the Rx
     * chip-rate field. On failure nothing more happens here, because the setter that failed has
     * already shown its message and focused its own field.
     */
    private void settingsExecute(boolean okWasPressed) {
        if (storeSettingInVelnoTor() > 0) {
            if (okWasPressed) {
                basicSettingsDialog.setVisible(false);
            } else {
                rxChipRateTextField.requestFocus();
            }

        }

    }

    /**
     * Status registers are read first because getMacAddr reads sreg. getTxClk must come before
     * every other transmit getter, since they all scale by fclktx. Returns 1 on every path.
     */
    private int refreshBasicSettingsDialog() {
        //read all status register data
        getAllStatusRegs(addressString);

        // transmitter
        getTxClk();
        getModChipRate();
        getModICode();
        getSignalAmplitude();
        getNoiseAmplitude();
        get_creg31();
        getTxISymbolRate();
        getModCenterFrequency();
        // The frame-counter getters query their status registers again one by one, so the counters
        // are newer than the rest of sreg.
        getTxFrameCounter();
        // receiver
        getDemodICode();
        getRxChipRate();
        getRxISymbolRate();
        getRxCenterFrequency();
        get_creg64();
        get_creg65();
        get_creg66();
        get_creg67();
        getRxFrameCounter();

        // The network getters decode creg bytes straight into the four address fields and the port
        // field.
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
     * Each setter returns 1 on success and 0 on failure, and the nesting stops at the first 0.
     * Registers written by earlier setters have already been sent and are not rolled back. Order
     * matters: setModChipRate sets fclktx and modChipRate_double for the transmit symbol-rate and
     * frequency setters, setRxChipRate precedes setRxISymbolRate, and both precede set_creg65,
     * which compares their quantized results.
     */
    private int storeSettingInVelnoTor() {
        int status = 1;

        if (status > 0) {
            status = setModChipRate();       //clock generator and chip rate divider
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
                                        status = setTxQSymbolRate();
                                        if (status > 0) {
                                            status = setModCenterFrequency();
                                            if (status > 0) {
                                                status = setDemodICode();
                                                if (status > 0) {
                                                    status = setDemodQCode();
                                                    if (status > 0) {
                                                        status = setRxChipRate();
                                                        if (status > 0) {
                                                            status = setRxISymbolRate();
                                                            if (status > 0) {
                                                                status = setRxQSymbolRate();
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
                                                                                                            // Runs only after every other register has been
                                                                                                            // sent, and sends creg[99] with whatever value it
                                                                                                            // holds.
                                                                                                            status = set_last_creg();  //write to this register!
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
    }  //storeSettingInVelnoTor


    /**
     * Rewrites the local images only; no Comms call is made, and registers not listed keep their
     * previous values. With fclkp = 120 MHz the clock bytes give id 1, im 0x38 = 56 and io 0x30 =
     * 48, so fclktx = 120e6 * 56 / 48 = 140 MHz, and divider 2 gives 140e6 / 2^2 = 35,000,000
     * chips/s.
     */
    private void resetDefaultConfig() {

        // A status byte is preset as well, because setRxISymbolRate reads sreg[29] as NACQ.
        sreg[29] = 0x19;    //NACQ

        creg[0] = 0x00;

        creg[1] = 0x01;    //clock generator id

        creg[2] = 0x38;    //clock generator im, LSB
        creg[3] = 0x00;    //clock generator im, MSB
        creg[4] = 0x30;    //clock generator io, LSB
        creg[5] = 0x00;    //clock generator io, MSB

        creg[6] = 0x02;    //modulator clock (mclk) divider
        creg[7] = 0x12;    //I channel spreading code, LSB
        // 0x0512 = 1298, which getModICode shows in octal as 2422.
        creg[8] = 0x05;    //I channel spreading code, MSB
        creg[9] = 0x9B;    //Q channel spreading code, LSB
        creg[10] = 0x07;   //Q channel spreading code, MSB
        creg[15] = 0x42;   //I channel symbol rate, LSB
        creg[16] = 0x1D;   //I channel symbol rate
        creg[17] = 0xD4;   //I channel symbol rate
        creg[18] = 0x01;   //I channel symbol rate, MSB
        creg[19] = 0x00;   //Q channel symbol rate, LSB
        creg[20] = 0x00;   //Q channel symbol rate
        creg[21] = 0x00;   //Q channel symbol rate
        creg[22] = 0x00;   //Q channel symbol rate, MSB
        creg[23] = 0x00;   //modulator center frequency, LSB
        creg[24] = 0x00;   //modulator center frequency
        creg[25] = 0x00;   //modulator center frequency
        creg[26] = 0x00;   //modulator center frequency, MSB
        creg[27] = 0x30;   //amplitude, LSB
        // 0x7530 = 30000, the amplitude shown in the signal amplitude field.
        creg[28] = 0x75;   //amplitude, MSB
        creg[29] = 0x00;   //noise amplitude, LSB
        creg[30] = 0x00;   //noise amplitude, MSB
        // In get_creg31, 0x24 decodes as input index (0x24 & 3) + 1 = 1, the LAN/UDP entry, with
        // spreading (0x20) and FEC encoding (0x04) set and spectrum inversion (0x08) clear.
        creg[31] = 0x24;   //modulator input multiplexer
        creg[35] = 0xD7;   //rx chip rate, LSB
        creg[36] = 0xA3;   //rx chip rate
        creg[37] = 0x70;   //rx chip rate
        // 0x3D70A3D7 = 1,030,792,151, and 1,030,792,151 * 160e6 / 2^32 = 38,400,000 chips/s.
        creg[38] = 0x3D;   //rx chip rate, MSB
        creg[39] = 0x12;   //rx I channel spreading code, LSB
        creg[40] = 0x05;   //rx I channel spreading code, MSB
        creg[41] = 0x9B;   //rx Q channel spreading code, LSB
        creg[42] = 0x07;   //rx Q channel spreading code, MSB
        creg[43] = 0x09;   //CIC Rate, LSB
        creg[44] = 0x00;   //CIC RATE, MSB
        creg[47] = 0x9A;   //rx I-channel symbol rate, LSB
        creg[48] = 0x99;   //rx I-channel symbol rate
        creg[49] = 0x99;   //rx I-channel symbol rate
        // 0x0199999A = 26,843,546, and 26,843,546 * 160e6 / 2^32 is about 1,000,000 symbols/s.
        creg[50] = 0x01;   //rx I-channel symbol rate, MSB
        creg[51] = 0x00;   //rx Q-channel symbol rate, LSB
        creg[52] = 0x00;   //rx Q-channel symbol rate
        creg[53] = 0x00;   //rx Q-channel symbol rate
        creg[54] = 0x00;   //rx Q-channel symbol rate, MSB
        creg[55] = 0x25;   //I-channel spreading factor (chip rate / symbol rate), LSB
        creg[56] = 0x00;   //I-channel spreading factor, MSB
        creg[57] = 0x00;   //Q-channel spreading factor, LSB
        creg[58] = 0x00;   //Q-channel spreading factor, MSB
        creg[59] = 0x00;   //rx center frequency, LSB
        creg[60] = 0x00;   //rx center frequency
        creg[61] = 0x00;   //rx center frequency
        creg[62] = 0x00;   //rx center frequency, MSB
        creg[64] = 0x00;   //receiver spectrum inversion control
        // 0x0A sets bit 3 (spread input) and bit 1 (FEC decoding); get_creg65 ticks both boxes.
        creg[65] = 0x0A;   //receiver spreading and FEC control
        // 0xE6 gives AGC response 0xE6 & 0x1F = 6 and bits 7:5 = 7, which get_creg66 shows as the
        // internal loopback entry.
        creg[66] = 0xE6;   //receiver AGC response time and input type

        // Each address takes four registers, first octet in the lowest register: getIPAddress2
        // prints creg[71] first.
        creg[71] = 0xAC;   //static IP address
        creg[72] = 0x10;
        creg[73] = 0x01;
        creg[74] = 0x80;
        creg[75] = 0xFF;  //subnet mask
        creg[76] = 0xFF;
        creg[77] = 0xFF;
        creg[78] = 0x00;
        creg[79] = 0xAC;    //Gateway address
        creg[80] = 0x10;
        creg[81] = 0x01;
        creg[82] = 0x03;
        creg[83] = 0xAC;  //destination IP address
        creg[84] = 0x10;
        creg[85] = 0x01;
        creg[86] = 0x44;
        creg[87] = 0x00;    //destination port 1024
        creg[88] = 0x04;

    }


    //Reads all control registers. In simulation mode the default configuration is loaded instead.
    public void getAllControlRegs(String addressString)
    {
        // Defaults are loaded once per simulated session: creg[37] holds 0x70 after
        // resetDefaultConfig and 0 before it, so later calls keep any edits made to the image.
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            //guarantees that all default values are loaded once at the beginning
            if (creg[37] != 0) {
                return;
            }
            resetDefaultConfig();
            return;
        }
        String reg_hex = "";

        // The reply is hex text, two characters per register, starting at register 0.
        reg_hex = Comms.queryMultipleRegister(addressString, creg.length, 0); //index 0 is where the first control register is stored

        // Only as many registers as the reply covers are updated, and an odd trailing character is
        // dropped by the integer division. An unparsable pair, or a reply longer than creg (index
        // out of range), is swallowed and leaves the old byte in place.
        for (int i = 0; i < reg_hex.length() / 2; i++) {
            try {
                creg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
            } catch (Exception ignored) {
            }
        }

    }  //getAllControlRegs


    //Reads all temporary control registers. In simulation mode they are copied from the control registers.
    private void getAllTemporaryControlRegs() {
        // cregt[44] serves as the loaded flag in simulation, and the copy also sets fw_option to
        // "A".
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            //guarantees that all default values are loaded once at the beginning
            if (cregt[44] != 0) {
                return;
            }
            fw_option = "A";
            for (int i = 0; i < cregt.length; i++) {
                cregt[i] = creg[i];
            }
            return;
        }
        String reg_hex = "";
        // Parsed the same way as the control read: two hex characters per register, failures
        // ignored.
        reg_hex = Comms.queryMultipleTemporaryRegister(addressString, cregt.length, 0); //index 0 is where the first control register is stored

        for (int i = 0; i < reg_hex.length() / 2; i++) {
            try {
                cregt[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
            } catch (Exception ignored) {
            }
        }

    }  //getAllTemporaryControlRegs

    /**
     * Same parsing as the control read, but with no simulation shortcut; the Comms reply is used
     * in every mode.
     */
    private void getAllStatusRegs(String addressString) {
        String reg_hex = "";

        reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);

        for (int i = 0; i < reg_hex.length() / 2; i++) {
            try {
                sreg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The masks match the widths setModChipRate writes: a 7-bit id, a 10-bit im (creg[3] bits 1:0
     * above creg[2]) and an 11-bit io (creg[5] bits 2:0 above creg[4]). The defaults id 1, im 56
     * and io 48 give 140 MHz.
     */
    private void getTxClk() {   //calculated clock

        int id = creg[1] & 0x7F;
        int imx8 = (creg[3] << 8) & 0x300 | creg[2] & 0xFF;
        int iox8 = (creg[5] << 8) & 0x700 | creg[4] & 0xFF;

        try {
            // Double division by zero gives infinity rather than an exception, so a zero id or io
            // is turned into an exception here to reach the 0.0 fallback.
            if (id == 0 || iox8 == 0)
                throw new ArithmeticException();
            fclktx = (fclkp / id) * (imx8) / (iox8);
        } catch (Exception e) {
            fclktx = 0.0;
        }

    }


    /**
     * Chip rate = fclktx / 2^(low nibble of creg[6]); 140 MHz with divider 2 gives 35,000,000. It
     * depends on getTxClk having run first.
     */
    private void getModChipRate() {
        double ndiv_double;
        try {
            ndiv_double = Math.pow(2.0, (double) (creg[6] & 0x0F));
            modChipRate_double = fclktx / ndiv_double;
        } catch (Exception e) {
            modChipRate_double = 0.0;
        }

        //write the chip rate to its text field
        modChipRateTextField.setText(df.format(modChipRate_double));
    }


    /**
     * The code has 11 bits: 3 from creg[8] above the 8 bits of creg[7], shown in octal.
     */
    private void getModICode() {
        int iCode = creg[8] & 0x07;
        iCode = iCode << 8;
        iCode = iCode | (creg[7] & 0xFF);
        String iCode_oct = Integer.toOctalString(iCode);
        iCode_oct = MiscUsefulMethods.zeroPadNumber(iCode_oct, 3);  //String must have a length of 3
        modiCodeTextField.setText(iCode_oct);
    }

    private void getModQCode() {
        int qCode = creg[10] & 0x07;
        qCode = qCode << 8;
        qCode = qCode | (creg[9] & 0xFF);
        String qCode_oct = Integer.toOctalString(qCode);
        qCode_oct = MiscUsefulMethods.zeroPadNumber(qCode_oct, 3);
        modqCodeTextField.setText(qCode_oct);
    }

    /**
     * 16-bit value with creg[28] as the high byte, shown in decimal.
     */
    private void getSignalAmplitude() {
        int signalAmplitude_int = creg[28] & 0x00FF;    // MSB side
        signalAmplitude_int = (signalAmplitude_int << 8 | creg[27]) & 0x0000FFFF;
        modSignalAmplitudeTextfield.setText("" + signalAmplitude_int);
    }

    /**
     * Same layout as the signal amplitude, using registers 29 (low byte) and 30 (high byte).
     */
    private void getNoiseAmplitude() {
        int noiseAmplitude_int = creg[30] & 0x00FF;    // MSB side
        noiseAmplitude_int = (noiseAmplitude_int << 8 | creg[29]) & 0x0000FFFF;
        noiseAmplitudeTextfield.setText("" + noiseAmplitude_int);
    }


    private void get_creg31() {       //modulator input multiplexer

        // modInputSelectionComboBox
        // modulator input is configured by register 31 bits 1:0
        int reg_int = creg[31];
        // Bits 1:0 give 0..3 and the +1 skips the "Undefined" entry at index 0, so the value lands
        // on index 1..4.
        int inputSelection_int = (reg_int & 0x03) + 1;
        if (inputSelection_int >= 0 && inputSelection_int < modInputSelectionComboBox.getItemCount()) {
            modInputSelectionComboBox.setSelectedIndex(inputSelection_int);
        } else {
            modInputSelectionComboBox.setSelectedIndex(0);
        }

        // txSpreadCheckBox
        if ((creg[31] & 0x20) == 0)
            txSpreadCheckBox.setSelected(false);
        else
            txSpreadCheckBox.setSelected(true);

        // fecEncodingCheckBox
        if ((creg[31] & 0x04) == 0)
            fecEncodingCheckBox.setSelected(false);
        else
            fecEncodingCheckBox.setSelected(true);

        // txSpectrumInversionCheckBox
        if ((creg[31] & 0x08) == 0)
            txSpectrumInversionCheckBox.setSelected(false);
        else
            txSpectrumInversionCheckBox.setSelected(true);


    }

    private void getTxISymbolRate() {

        int sr;
        // Registers 15 to 18 form one 32-bit word, with creg[18] as the most significant byte.
        sr = creg[18] & 0xFF;
        sr = (sr << 8) | (creg[17] & 0xFF);
        sr = (sr << 8) | (creg[16] & 0xFF);
        sr = (sr << 8) | (creg[15] & 0xFF);

        // The 32-bit rate word is scaled by fclktx / 2^32. The default word 0x01D41D42 =
        // 30,678,338 at 140 MHz gives about 1,000,000 symbols/s, a spreading factor of 35 at the
        // default chip rate. The word is taken as unsigned, so one with bit 31 set reads back
        // positive.
        txiSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclktx / Math.pow(2, 32));

        txiSymbolRateTextField.setText(df.format(txiSymbolRate_double));

    }

    private void getTxQSymbolRate() {

        int sr;
        sr = (int) (0xFF & creg[22]);
        sr = (sr << 8) | (int) (0xFF & creg[21]);
        sr = (sr << 8) | (int) (0xFF & creg[20]);
        sr = (sr << 8) | (int) (0xFF & creg[19]);

        txqSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclktx / Math.pow(2, 32));

        txqSymbolRateTextField.setText(df.format(txqSymbolRate_double));

    }


    /**
     * The word is kept as a signed int, so an offset with bit 31 set reads as negative: 0xFFFFFFFF
     * gives -1 * 140e6 / 2^32, about -0.033 Hz at 140 MHz. setModCenterFrequency stores negative
     * offsets in this two's-complement form.
     */
    private void getModCenterFrequency() {
        int cf;  //frequency register value
        cf = creg[26] & 0xFF;
        cf = (cf << 8) | (creg[25] & 0xFF);
        cf = (cf << 8) | (creg[24] & 0xFF);
        cf = (cf << 8) | (creg[23] & 0xFF);

        double centerFrequency_double = cf * (fclktx / Math.pow(2, 32));

        modCenterFrequencyTextField.setText(df.format(centerFrequency_double));
    }


    /**
     * Reads status registers 23-25 one at a time, parses each reply as one hex number into sreg,
     * then joins them with register 25 as the high byte. For example, 01, 00 and 02 in registers
     * 25, 24 and 23 give 0x010002 = 65538.
     */
    private void getTxFrameCounter() {

        long txfc;

        txfc = 0;
        //status byte
        String reg_hex = Comms.queryStatusRegister(addressString, "07");

        for (int i = 23; i < 26; i++) {
            String regno = String.format("%02d", i);
            reg_hex = Comms.queryStatusRegister(addressString, regno);
            // An empty reply returns before the field is updated, so the previous count stays on
            // screen.
            if (reg_hex.length() == 0) {
                return;
            }
            try {
                sreg[i] = Integer.parseInt(reg_hex, 16);
            } catch (Exception ignored) {
            }
        }

        // Walks from the most significant byte down, shifting left 8 bits per step; the long
        // avoids any sign issue.
        for (int i = 25; i > 22; i--)
            txfc = (txfc << 8) | (sreg[i] & 0xFF);

        txFrameCounterTextField.setText("" + txfc);

    }

    /**
     * Same 11-bit octal decoding as the transmit code, from registers 39 and 40.
     */
    private void getDemodICode() {
        int iCode = creg[40] & 0x07;
        iCode = iCode << 8;
        iCode = iCode | (creg[39] & 0xFF);
        String iCode_oct = Integer.toOctalString(iCode);
        iCode_oct = MiscUsefulMethods.zeroPadNumber(iCode_oct, 3);
        demodiCodeTextField.setText(iCode_oct);
    }

    private void getDemodQCode() {
        int qCode = creg[42] & 0x07;
        qCode = qCode << 8;
        qCode = qCode | (creg[41] & 0xFF);
        String qCode_oct = Integer.toOctalString(qCode);
        qCode_oct = MiscUsefulMethods.zeroPadNumber(qCode_oct, 3);
        demodqCodeTextField.setText(qCode_oct);
    }

    /**
     * Unsigned 32-bit word from registers 35-38, scaled by fclk_adc / 2^32.
     */
    private void getRxChipRate() {
        int cr;
        cr = creg[38] & 0xFF;
        cr = (cr << 8) | (creg[37] & 0xFF);
        cr = (cr << 8) | (creg[36] & 0xFF);
        cr = (cr << 8) | (creg[35] & 0xFF);

        rxChipRate_double = (cr & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));

        rxChipRateTextField.setText(df.format(rxChipRate_double));

    }

    /**
     * Same unsigned scaling as the chip rate, from registers 47-50.
     */
    private void getRxISymbolRate() {

        int sr;
        sr = creg[50] & 0xFF;
        sr = (sr << 8) | (creg[49] & 0xFF);
        sr = (sr << 8) | (creg[48] & 0xFF);
        sr = (sr << 8) | (creg[47] & 0xFF);

        rxiSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));

        rxiSymbolRateTextField.setText(df.format(rxiSymbolRate_double));

    }

    private void getRxQSymbolRate() {

        int sr;
        sr = creg[54] & 0xFF;
        sr = (sr << 8) | (creg[53] & 0xFF);
        sr = (sr << 8) | (creg[52] & 0xFF);
        sr = (sr << 8) | (creg[51] & 0xFF);

        rxqSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));

        rxqSymbolRateTextField.setText(df.format(rxqSymbolRate_double));

    }


    /**
     * Signed word from registers 59-62, as for the transmit offset. With input type 1 (IF
     * undersampling) fclk_adc is added, so a word worth 10 MHz shows as 170 MHz.
     */
    private void getRxCenterFrequency() {

        int cf;  //frequency register value
        cf = creg[62] & 0xFF;
        cf = (cf << 8) | (creg[61] & 0xFF);
        cf = (cf << 8) | (creg[60] & 0xFF);
        cf = (cf << 8) | (creg[59] & 0xFF);

        double centerFrequency_double = cf * (fclk_adc / Math.pow(2, 32));

        int di = creg[66] >> 5 & 0x7;
        if (di == 1)
            centerFrequency_double = centerFrequency_double + fclk_adc;

        rxCenterFrequencyTextField.setText(df.format(centerFrequency_double));
    }


    /**
     * Bit 0 of register 64 drives the receive spectrum-inversion box.
     */
    private void get_creg64() {

        if ((creg[64] & 0x01) == 0)
            rxSpectrumInversionCheckBox.setSelected(false);
        else
            rxSpectrumInversionCheckBox.setSelected(true);
    }

    /**
     * Bit 3 drives the spread-input box and bit 1 the FEC-decoding box.
     */
    private void get_creg65() {

        if ((creg[65] & 0x08) == 0)
            rxSpreadCheckBox.setSelected(false);
        else
            rxSpreadCheckBox.setSelected(true);

        if ((creg[65] & 0x02) == 0)
            fecDecodingCheckBox.setSelected(false);
        else
            fecDecodingCheckBox.setSelected(true);
    }

    /**
     * Low five bits are the AGC response time. Bits 7:5 map 0 to index 0, 1 to index 1, 7 to index
     * 2, and any other code to index 3, "Undefined"; set_creg66 writes the reverse mapping.
     */
    private void get_creg66() {

        int agcResponse = creg[66] & 0x1F;
        agcResponseTimeTextfield.setText("" + agcResponse);

        int di = creg[66] >> 5 & 0x7;
        if (di == 0)
            demodInputTypeComboBox.setSelectedIndex(0);
        else if (di == 1)
            demodInputTypeComboBox.setSelectedIndex(1);
        else if (di == 7)
            demodInputTypeComboBox.setSelectedIndex(2);
        else
            demodInputTypeComboBox.setSelectedIndex(3);
    }


    /**
     * The whole byte is shown as the window exponent n.
     */
    private void get_creg67() {

        int bertWindowSize = creg[67];
        bertWindowTextfield.setText("" + bertWindowSize);
    }

    /**
     * Same scheme as the Tx counter, using status registers 26-28 with 28 as the most significant
     * byte.
     */
    private void getRxFrameCounter() {
        long rxfc;

        rxfc = 0;

        String reg_hex = Comms.queryStatusRegister(addressString, "07");
        for (int i = 26; i < 29; i++) {
            String regno = String.format("%02d", i);
            reg_hex = Comms.queryStatusRegister(addressString, regno);
            if (reg_hex.length() == 0) {
                return;
            }
            try {
                sreg[i] = Integer.parseInt(reg_hex, 16);
            } catch (Exception ignored) {
            }
        }
        for (int i = 28; i > 25; i--)
            rxfc = (rxfc << 8) | (sreg[i] & 0xFF);


        rxFrameCounterTextField.setText("" + rxfc);
    }

    /**
     * Formats the static address straight from creg without touching the dialog, so it does not
     * need the settings dialog to exist.
     */
    public String getIPAddress2_string() {
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[71], creg[72], creg[73], creg[74]);
        return ipAddress;
    }

    /**
     * Fills the four octet fields from registers 71-74 and makes them editable on each refresh.
     */
    public void getIPAddress2() {
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[71], creg[72], creg[73], creg[74]);
        IPaddress2Field.setIPAddress(ipAddress);
        IPaddress2Field.textField1.setEditable(true);
        IPaddress2Field.textField2.setEditable(true);
        IPaddress2Field.textField3.setEditable(true);
        IPaddress2Field.textField4.setEditable(true);
    }


    /**
     * Same as the static address, using registers 75-78.
     */
    public void getSubnetMask() {
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[75], creg[76], creg[77], creg[78]);
        subnetMaskField.setIPAddress(ipAddress);
        subnetMaskField.textField1.setEditable(true);
        subnetMaskField.textField2.setEditable(true);
        subnetMaskField.textField3.setEditable(true);
        subnetMaskField.textField4.setEditable(true);
    }

    /**
     * Same as the static address, using registers 79-82.
     */
    public void getGatewayAddr() {
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[79], creg[80], creg[81], creg[82]);
        gatewayAddrField.setIPAddress(ipAddress);
        gatewayAddrField.textField1.setEditable(true);
        gatewayAddrField.textField2.setEditable(true);
        gatewayAddrField.textField3.setEditable(true);
        gatewayAddrField.textField4.setEditable(true);
    }


    /**
     * Same as the static address, using registers 83-86.
     */
    public void getDestIP() {
        String ipAddress = "" + String.format("%d.%d.%d.%d", creg[83], creg[84], creg[85], creg[86]);
        destIPField.setIPAddress(ipAddress);
        destIPField.textField1.setEditable(true);
        destIPField.textField2.setEditable(true);
        destIPField.textField3.setEditable(true);
        destIPField.textField4.setEditable(true);
    }

    /**
     * creg[88] is the high byte and creg[87] the low one; the defaults 0x04 and 0x00 give 1024.
     */
    public void getDestPort() {
        int destPort = (creg[88] & 0xFF);
        destPort = (destPort << 8) | (creg[87] & 0xFF);
        destPortTextField.setText("" + destPort);
    }


    /**
     * Taken from status bytes 10-15, so sreg must have been read first, as
     * refreshBasicSettingsDialog does.
     */
    public void getMacAddr() {
        String macAddress = String.format("%02X:%02X:%02X:%02X:%02X:%02X", sreg[10], sreg[11], sreg[12], sreg[13], sreg[14], sreg[15]);
        macAddrTextField.setText(macAddress);
    }


    /*
     *  Tx clock = fclkp * IM8 / (IO8 * ID)
     *  Chip rate = Tx clock / 2^ndiv
     */

    //find the best divider registers for the frequency requested
    private int setModChipRate() {


        double ftx0 = 0.0;        // actual achieved frequency
        double fvco = 0.0;        // vco frequency of the clock generator
        double best_ftx = 0.0;
        int best_id, best_imx8, best_iox8;


        // If TxSpread is disabled we enforce chip rate = symbol rate

        if (!txSpreadCheckBox.isSelected()) {
            //copy same value of chip rate
            modChipRateTextField.setText(txiSymbolRateTextField.getText());
        }

        try {
            modChipRate_double = df.parse(modChipRateTextField.getText()).doubleValue();
            // The test is negated so that a NaN also fails. The limit ftxmax / 2 = 80,000,000
            // chips/s is exclusive.
            if (!(modChipRate_double >= 0 && modChipRate_double < (ftxmax / 2))) {
                messageToBeDisplayedRaw = "Please select a chip rate between 0 and " + ftxmax / 2 + " MChips/s";
                errorDialogTitle = "Chip rate Error";
                JOptionPane.showMessageDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw,
                        errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                modChipRateTextField.grabFocus();
                modChipRateTextField.selectAll();
                return 0;
            }

            // ndiv: power of 2 between the max Tx clock and the requested chip rate, limited to 1..15

            double ndiv_double = Math.floor(Math.log10(ftxmax / modChipRate_double) / Math.log10(2.0));
            // ndiv = floor(log2(ftxmax / chip rate)), clamped to 1..15. For 35 MChips/s: 160 / 35
            // is about 4.57, log2 is about 2.19, so ndiv is 2. A chip rate of 0 gives an infinite
            // ratio and ndiv 15.
            if (ndiv_double < 1)
                ndiv_double = 1;
            if (ndiv_double > 15)
                ndiv_double = 15;

            // Target clock = chip rate * 2^ndiv. When ndiv is not clamped it lies above ftxmax / 2
            // and at most ftxmax, e.g. 35e6 * 4 = 140 MHz.
            fclktx = modChipRate_double * Math.pow(2, ndiv_double);

            // The search starts from 0 Hz with the smallest settings. For a 0 Hz target the first
            // exit test already finds a match, so the loops stop at once and id 1, im 16 and io 16
            // are written.
            best_ftx = 0.0;
            best_id = 1;
            best_imx8 = 16;
            best_iox8 = 16;

            // search the clock generator settings closest to the requested Tx clock, stop on an exact match

            int imx8;
            int iox8;

            // The search visits id 1..106, im 16..512 and io 16..1024 in steps of 8. It keeps only
            // settings with the VCO (fclkp / id * im / 8) within 600..1200 MHz, and among equal
            // errors the first one found wins. For id 1 that allows im 40..80; a 140 MHz target
            // stops at id 1, im 56, io 48, an exact match.
            for (int id = 1; id <= 106; id++) {
                for (imx8 = 16; imx8 <= 512; imx8 += 8) {
                    for (iox8 = 16; iox8 <= 1024; iox8 += 8) {

                        fvco = ((fclkp / id) * (imx8)) / 8.0;

                        if (fvco >= 600e6 && fvco <= 1200e6) {
                            ftx0 = (fclkp / id) * (imx8) / iox8;

                            if (Math.abs(fclktx - ftx0) < Math.abs(fclktx - best_ftx)) {
                                best_ftx = ftx0;
                                best_id = id;
                                best_imx8 = imx8;
                                best_iox8 = iox8;
                            }
                        }

                        // Exact double equality ends all three loops; without an exact match the
                        // whole range is searched.
                        if (fclktx == best_ftx)
                            break;
                    }
                    if (fclktx == best_ftx)
                        break;
                }
                if (fclktx == best_ftx)
                    break;
            }

            // fclktx becomes the achieved clock, which the later transmit symbol-rate and
            // frequency setters use.
            fclktx = best_ftx;
            // achieved chip rate
            modChipRate_double = fclktx / Math.pow(2.0, ndiv_double);

            // The field shows the achieved chip rate, so its text may change after Apply.
            modChipRateTextField.setText(df.format(modChipRate_double));


            // load the registers with the new parameters

            creg[1] = best_id & 0xFF;
            // The high parts get 2 and 3 bits, enough for im up to 512 and io up to 1024, matching
            // the masks in getTxClk.
            creg[2] = best_imx8 & 0xFF;
            creg[3] = (best_imx8 >> 8) & 0x03;
            creg[4] = best_iox8 & 0xFF;
            creg[5] = (best_iox8 >> 8) & 0x07;
            creg[6] = (int) ndiv_double & 0x0F;

            // The six registers are sent one by one. The result depends only on the parse and
            // range check, not on the replies.
            String reg_hex = String.format("%02X", creg[1]);
            Comms.setRegister(addressString, "01", reg_hex);
            reg_hex = String.format("%02X", creg[2]);
            Comms.setRegister(addressString, "02", reg_hex);

            reg_hex = String.format("%02X", creg[3]);
            Comms.setRegister(addressString, "03", reg_hex);

            reg_hex = String.format("%02X", creg[4]);
            Comms.setRegister(addressString, "04", reg_hex);

            reg_hex = String.format("%02X", creg[5]);
            Comms.setRegister(addressString, "05", reg_hex);

            reg_hex = String.format("%02X", creg[6]);
            Comms.setRegister(addressString, "06", reg_hex);

            return 1;

        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a chip rate between 0 and " + (ftxmax / 2) + " MChips/s";
            errorDialogTitle = "Chip rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            modChipRateTextField.grabFocus();
            modChipRateTextField.selectAll();
            return 0;
        }

    }

    private int setModICode() {
        int iCode_int;
        String reg_hex;

        try {
            // Parsed as octal. Accepted values are 0..2047 (11 bits, octal 0..3777); for example
            // "2422" gives 1298, stored as creg[7] = 0x12 and creg[8] = 0x05.
            iCode_int = Integer.parseInt(modiCodeTextField.getText().toUpperCase(), 8);
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a code in octal between 0 and 7777.";
            errorDialogTitle = "Illegal octal value";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);

            modiCodeTextField.grabFocus();
            modiCodeTextField.selectAll();
            return 0;
        }
        if (iCode_int <= 2047 && iCode_int >= 0) {
            creg[7] = iCode_int & 0xFF;
            creg[8] = (iCode_int >> 8) & 0x07;

            reg_hex = String.format("%02X", creg[7]);
            Comms.setRegister(addressString, "07", reg_hex);
            reg_hex = String.format("%02X", creg[8]);
            Comms.setRegister(addressString, "08", reg_hex);
            return 1;
        }

        messageToBeDisplayedRaw = "Please select a value less than o3777";
        errorDialogTitle = "Out of range";
        JOptionPane.showMessageDialog(basicSettingsDialog,
                messageToBeDisplayedRaw,
                errorDialogTitle,
                JOptionPane.ERROR_MESSAGE);

        modiCodeTextField.grabFocus();
        modiCodeTextField.selectAll();
        return 0;

    }                                   //end of setModICode()

    private int setModQCode() {
        int qCode_int;
        String reg_hex;

        // Skipped with success while BPSK is selected, so the Q-code registers keep their
        // last-read values.
        if (modControlComboBox.getSelectedIndex() == 0)
            return 1;

        try {
            qCode_int = Integer.parseInt(modqCodeTextField.getText().toUpperCase(), 8);
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a code in octal between 0 and 7777.";
            errorDialogTitle = "Illegal octal value";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);

            modqCodeTextField.grabFocus();
            modqCodeTextField.selectAll();
            return 0;
        }

        if (qCode_int <= 2047 && qCode_int >= 0) {
            creg[9] = qCode_int & 0xFF;
            creg[10] = (qCode_int >> 8) & 0x07;

            reg_hex = String.format("%02X", creg[9]);
            Comms.setRegister(addressString, "09", reg_hex);
            reg_hex = String.format("%02X", creg[10]);
            Comms.setRegister(addressString, "10", reg_hex);
            return 1;
        }

        messageToBeDisplayedRaw = "Please select a value less than o3777";
        errorDialogTitle = "Out of range";
        JOptionPane.showMessageDialog(basicSettingsDialog,
                messageToBeDisplayedRaw,
                errorDialogTitle,
                JOptionPane.ERROR_MESSAGE);

        modqCodeTextField.grabFocus();
        modqCodeTextField.selectAll();
        return 0;

    }


    private int setSignalAmplitude() {

        String reg_hex;

        try {
            // Decimal 0..65535, split into a low byte in register 27 and a high byte in register
            // 28; for example 30000 gives 0x30 and 0x75.
            int signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());

            if (signalAmplitude_int < 0 || signalAmplitude_int > 65535)
            {
                messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw,
                        errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }

            creg[27] = signalAmplitude_int & 0xFF;
            creg[28] = (signalAmplitude_int >> 8) & 0xFF;
            reg_hex = String.format("%02X", creg[27]);
            Comms.setRegister(addressString, "27", reg_hex);
            reg_hex = String.format("%02X", creg[28]);
            Comms.setRegister(addressString, "28", reg_hex);

            return 1;
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus();
            modSignalAmplitudeTextfield.selectAll();
            return 0;
        }
    }  //setSignalAmplitude()


    private int setNoiseAmplitude() {

        String reg_hex;

        try {
            int noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());

            if (noiseAmplitude_int < 0 || noiseAmplitude_int > 65535)
            {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw,
                        errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
                return 0;
            }

            // The noise amplitude also switches bit 4 of creg[33]: clear for 0 and set otherwise.
            // The other bits of that byte keep their last-read values, and three registers are
            // sent.
            creg[29] = noiseAmplitude_int & 0xFF;
            creg[30] = (noiseAmplitude_int >> 8) & 0xFF;

            // manage bit 4 of C(33)
            if (noiseAmplitude_int == 0)
                creg[33] = creg[33] & (~0x10);
            else
                creg[33] = creg[33] | (0x10);

            // send the requests
            reg_hex = String.format("%02X", creg[29]);
            Comms.setRegister(addressString, "29", reg_hex);
            reg_hex = String.format("%02X", creg[30]);
            Comms.setRegister(addressString, "30", reg_hex);

            reg_hex = String.format("%02X", creg[33]);
            Comms.setRegister(addressString, "33", reg_hex);

            return 1;
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus();
            noiseAmplitudeTextfield.selectAll();
            return 0;
        }
    }  //setNoiseAmplitude()


    private int set_creg31() {
        String reg_hex = "00";

        // modInputSelectionComboBox
        // combo box index is the register value + 1
        int inputSelection_int = modInputSelectionComboBox.getSelectedIndex();
        // Index 0 ("Undefined") fails the store with no message and only moves focus to the combo
        // box. Any other index replaces the whole byte with index - 1 in bits 1:0, which clears
        // every other bit before the flags below are applied.
        if (inputSelection_int == 0) {
            modInputSelectionComboBox.grabFocus();
            return 0;
        } else
            creg[31] = (inputSelection_int - 1) & 0x03;

        // txSpreadCheckBox
        if (txSpreadCheckBox.isSelected())
            creg[31] = creg[31] | 0x20;
        else
            creg[31] = creg[31] & (~0x20);

        // fecEncodingCheckBox
        if (fecEncodingCheckBox.isSelected())
            creg[31] = creg[31] | 0x04;
        else
            creg[31] = creg[31] & (~0x04);

        // txSpectrumInversionCheckBox
        if (txSpectrumInversionCheckBox.isSelected())
            creg[31] = creg[31] | 0x08;
        else
            creg[31] = creg[31] & (~0x08);


        // bit 4 is set for any modulation other than BPSK

        creg[31] = creg[31] & (~0x10);
        // With only BPSK listed, index 0 is the one selectable entry, so bit 4 stays clear.
        if (modControlComboBox.getSelectedIndex() != 0) // index 0 is BPSK
            creg[31] |= 0x10;

        // send the command
        reg_hex = String.format("%02X", creg[31]);
        Comms.setRegister(addressString, "31", reg_hex);

        return 1;


    }  //set_creg31()

    //as a function of chip rate
    private int setTxISymbolRate() {
        int regs_int;  //frequency register value
        String reg_hex;

        // The text is parsed with df, so trailing non-numeric text is ignored.
        try {
            txiSymbolRate_double = df.parse(txiSymbolRateTextField.getText()).doubleValue();
        } catch (Exception ex) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            txiSymbolRateTextField.grabFocus();
            txiSymbolRateTextField.selectAll();
            return 0;
        }

        // The range warning applies only with spreading on. The rate must lie between chip rate /
        // 2047 and chip rate / 16, e.g. about 17,098 to 2,187,500 symbols/s at 35 MChips/s.
        // Answering No (1) stops the store; Yes, or closing the prompt, continues.
        if (txSpreadCheckBox.isSelected())
            if (txiSymbolRate_double < (modChipRate_double / 2047) || txiSymbolRate_double > (modChipRate_double / 16)) {
                messageToBeDisplayedRaw = "Symbol rate is out of the nominal range (chip rate / 16 to 2047). Continue?";
                errorDialogTitle = "Out of range symbol rate";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw,
                        errorDialogTitle,
                        JOptionPane.YES_NO_OPTION);

                if (optionDialogResponse == 1) {
                    txiSymbolRateTextField.grabFocus();
                    txiSymbolRateTextField.selectAll();
                    return 0;
                }
            }

        // Word = round(rate * 2^32 / fclktx). The rate is then recomputed from the word and shown,
        // so the field holds the value the hardware will use.
        regs_int = (int) Math.round((txiSymbolRate_double * Math.pow(2, 32)) / fclktx);
        txiSymbolRate_double = (regs_int & 0xFFFFFFFFL) * (fclktx / Math.pow(2, 32));
        txiSymbolRateTextField.setText(df.format(txiSymbolRate_double));
        // Stored least significant byte first in registers 15-18, the layout getTxISymbolRate
        // reads.
        creg[15] = regs_int & 0xFF;
        creg[16] = (regs_int >> 8) & 0xFF;
        creg[17] = (regs_int >> 16) & 0xFF;
        creg[18] = (regs_int >> 24) & 0xFF;

        reg_hex = String.format("%02X", creg[15]);
        Comms.setRegister(addressString, "15", reg_hex);
        reg_hex = String.format("%02X", creg[16]);
        Comms.setRegister(addressString, "16", reg_hex);
        reg_hex = String.format("%02X", creg[17]);
        Comms.setRegister(addressString, "17", reg_hex);
        reg_hex = String.format("%02X", creg[18]);
        Comms.setRegister(addressString, "18", reg_hex);

        return 1;

    }


    private int setTxQSymbolRate() {
        int regs_int;  //frequency register value
        String reg_hex;

        // only if q channel is activated
        if (modControlComboBox.getSelectedIndex() == 0)
            return 1;

        try {
            txqSymbolRate_double = df.parse(txqSymbolRateTextField.getText()).doubleValue();
        } catch (Exception ex) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            txqSymbolRateTextField.grabFocus();
            txqSymbolRateTextField.selectAll();
            return 0;
        }

        if (txqSymbolRate_double < (modChipRate_double / 2047) || txqSymbolRate_double > (modChipRate_double / 16)) {
            messageToBeDisplayedRaw = "Symbol rate is out of the nominal range (chip rate / 16 to 2047). Continue?";
            errorDialogTitle = "Out of range symbol rate";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.YES_NO_OPTION);

            if (optionDialogResponse == 1) {
                txqSymbolRateTextField.grabFocus();
                txqSymbolRateTextField.selectAll();
                return 0;
            }
        }

        regs_int = (int) Math.round((txqSymbolRate_double * Math.pow(2, 32)) / fclktx);
        txqSymbolRate_double = (regs_int & 0xFFFFFFFFL) * (fclktx / Math.pow(2, 32));
        txqSymbolRateTextField.setText(df.format(txqSymbolRate_double));
        creg[19] = regs_int & 0xFF;
        creg[20] = (regs_int >> 8) & 0xFF;
        creg[21] = (regs_int >> 16) & 0xFF;
        creg[22] = (regs_int >> 24) & 0xFF;

        reg_hex = String.format("%02X", creg[19]);
        Comms.setRegister(addressString, "19", reg_hex);
        reg_hex = String.format("%02X", creg[20]);
        Comms.setRegister(addressString, "20", reg_hex);
        reg_hex = String.format("%02X", creg[21]);
        Comms.setRegister(addressString, "21", reg_hex);
        reg_hex = String.format("%02X", creg[22]);
        Comms.setRegister(addressString, "22", reg_hex);

        return 1;

    }

    private int setModCenterFrequency() {
        double modCenterFrequency_double = 0.0;
        long reg_long;
        String reg_hex;

        try {
            modCenterFrequency_double = df.parse(modCenterFrequencyTextField.getText()).doubleValue();
            // The warning band is plus or minus fclktx / 10, e.g. 14 MHz either side at 140 MHz.
            // Answering No stops the store.
            if (modCenterFrequency_double < -(fclktx / 10) || modCenterFrequency_double > (fclktx / 10)) {
                messageToBeDisplayedRaw = "The recommended output center frequency is +/- (processing clock / 10). Would you still like to continue?";
                errorDialogTitle = "Center frequency warning";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw,
                        errorDialogTitle,
                        JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == 1) {
                    modCenterFrequencyTextField.grabFocus();
                    modCenterFrequencyTextField.selectAll();
                    return 0;
                }
            }
        } catch (Exception ex) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            modCenterFrequencyTextField.grabFocus();
            modCenterFrequencyTextField.selectAll();
            return 0;
        }

        // Math.round returns a long, so negative offsets keep their sign, and masking each byte
        // stores the two's-complement form. For example, -1 Hz at 140 MHz gives round(-30.68) =
        // -31, stored as creg[23] = 0xE1 and 0xFF in registers 24-26.
        reg_long = Math.round((modCenterFrequency_double / fclktx) * Math.pow(2, 32));
        modCenterFrequency_double = reg_long * (fclktx / Math.pow(2, 32));


        // The field is rewritten with the offset the rounded word actually gives.
        modCenterFrequencyTextField.setText(df.format(modCenterFrequency_double));


        creg[23] = (int) ((reg_long & 0xFF));
        creg[24] = (int) ((reg_long >> 8) & 0xFF);
        creg[25] = (int) ((reg_long >> 16) & 0xFF);
        creg[26] = (int) ((reg_long >> 24) & 0xFF);

        reg_hex = String.format("%02X", creg[23]);
        Comms.setRegister(addressString, "23", reg_hex);
        reg_hex = String.format("%02X", creg[24]);
        Comms.setRegister(addressString, "24", reg_hex);
        reg_hex = String.format("%02X", creg[25]);
        Comms.setRegister(addressString, "25", reg_hex);
        reg_hex = String.format("%02X", creg[26]);
        Comms.setRegister(addressString, "26", reg_hex);

        return 1;

    }          //setModCenterFrequency()


    private int setDemodICode() {
        int iCode_int;
        String reg_hex;

        try {
            iCode_int = Integer.parseInt(demodiCodeTextField.getText().toUpperCase(), 8);
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a code in octal between 0 and 7777.";
            errorDialogTitle = "Illegal octal value";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);

            demodiCodeTextField.grabFocus();
            demodiCodeTextField.selectAll();
            return 0;
        }
        if (iCode_int <= 2047 && iCode_int >= 0) {
            creg[39] = iCode_int & 0xFF;
            creg[40] = (iCode_int >> 8) & 0x07;

            reg_hex = String.format("%02X", creg[39]);
            Comms.setRegister(addressString, "39", reg_hex);
            reg_hex = String.format("%02X", creg[40]);
            Comms.setRegister(addressString, "40", reg_hex);
            return 1;
        }

        messageToBeDisplayedRaw = "Please select a value less than o3777";
        errorDialogTitle = "Out of range";
        JOptionPane.showMessageDialog(basicSettingsDialog,
                messageToBeDisplayedRaw,
                errorDialogTitle,
                JOptionPane.ERROR_MESSAGE);

        demodiCodeTextField.grabFocus();
        demodiCodeTextField.selectAll();
        return 0;

    }                                   //end of setDemodICode()

    private int setDemodQCode() {
        int qCode_int;
        String reg_hex;

        // Skipped with success while BPSK is selected, as on the transmit side.
        if (demodControlComboBox.getSelectedIndex() == 0)
            return 1;

        try {
            qCode_int = Integer.parseInt(demodqCodeTextField.getText().toUpperCase(), 8);
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a code in octal between 0 and 7777.";
            errorDialogTitle = "Illegal octal value";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);

            demodqCodeTextField.grabFocus();
            demodqCodeTextField.selectAll();
            return 0;
        }

        if (qCode_int <= 2047 && qCode_int >= 0) {
            creg[41] = qCode_int & 0xFF;
            creg[42] = (qCode_int >> 8) & 0x07;

            reg_hex = String.format("%02X", creg[41]);
            Comms.setRegister(addressString, "41", reg_hex);
            reg_hex = String.format("%02X", creg[42]);
            Comms.setRegister(addressString, "42", reg_hex);
            return 1;
        }

        messageToBeDisplayedRaw = "Please select a value less than o3777";
        errorDialogTitle = "Out of range";
        JOptionPane.showMessageDialog(basicSettingsDialog,
                messageToBeDisplayedRaw,
                errorDialogTitle,
                JOptionPane.ERROR_MESSAGE);

        demodqCodeTextField.grabFocus();
        demodqCodeTextField.selectAll();
        return 0;

    }


    private int setRxChipRate() {
        int regs_int;  //frequency register value
        String reg_hex;

        // Parsed with df; trailing text is ignored and a missing number is reported as a format
        // error.
        try {
            rxChipRate_double = df.parse(rxChipRateTextField.getText()).doubleValue();
        } catch (Exception ex) {
            messageToBeDisplayedRaw = "Error computing the chip rate";
            errorDialogTitle = "Chip rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            rxChipRateTextField.grabFocus();
            rxChipRateTextField.selectAll();
            return 0;
        }

        // Accepted range is 0..80,000,000 chips/s inclusive, checked after parsing.
        if (rxChipRate_double < 0 || rxChipRate_double > (80e6))
        {
            messageToBeDisplayedRaw = "Please select a chip rate between 0 and 80 MChips/s";
            errorDialogTitle = "Chip rate Error";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            rxChipRateTextField.grabFocus();
            rxChipRateTextField.selectAll();
            return 0;
        }

        // For example, 38.4e6 * 2^32 / 160e6 = 1,030,792,151.04, which rounds to 0x3D70A3D7 and
        // reads back as exactly 38,400,000.
        regs_int = (int) Math.round((rxChipRate_double * Math.pow(2, 32)) / fclk_adc);
        rxChipRate_double = (regs_int & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));
        rxChipRateTextField.setText(df.format(rxChipRate_double));
        creg[35] = regs_int & 0xFF;
        creg[36] = (regs_int >> 8) & 0xFF;
        creg[37] = (regs_int >> 16) & 0xFF;
        creg[38] = (regs_int >> 24) & 0xFF;

        reg_hex = String.format("%02X", creg[35]);
        Comms.setRegister(addressString, "35", reg_hex);
        reg_hex = String.format("%02X", creg[36]);
        Comms.setRegister(addressString, "36", reg_hex);
        reg_hex = String.format("%02X", creg[37]);
        Comms.setRegister(addressString, "37", reg_hex);
        reg_hex = String.format("%02X", creg[38]);
        Comms.setRegister(addressString, "38", reg_hex);

        return 1;

    }


    private int setRxISymbolRate() {
        int regs_int;  //frequency register value
        int spreadingFactor;
        int cic_r;  // CIC rate
        String reg_hex;

        try {
            rxiSymbolRate_double = df.parse(rxiSymbolRateTextField.getText()).doubleValue();
        } catch (Exception ex) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            rxiSymbolRateTextField.grabFocus();
            rxiSymbolRateTextField.selectAll();
            return 0;
        }

        // Only a lower bound, chip rate / 2047, is checked here. It uses rxChipRate_double as just
        // set by setRxChipRate.
        if (rxiSymbolRate_double < rxChipRate_double / 2047) {
            messageToBeDisplayedRaw = "Symbol rate is out of the nominal range (chip rate / up to 2047). Continue?";
            errorDialogTitle = "Out of range symbol rate";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.YES_NO_OPTION);

            if (optionDialogResponse == 1) {
                rxiSymbolRateTextField.grabFocus();
                rxiSymbolRateTextField.selectAll();
                return 0;
            }
        }

        // Same rounding and read-back as the receive chip rate, stored in registers 47-50.
        regs_int = (int) Math.round(rxiSymbolRate_double * Math.pow(2, 32) / fclk_adc);
        rxiSymbolRate_double = (regs_int & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));
        rxiSymbolRateTextField.setText(df.format(rxiSymbolRate_double));
        creg[47] = regs_int & 0xFF;
        creg[48] = (regs_int >> 8) & 0xFF;
        creg[49] = (regs_int >> 16) & 0xFF;
        creg[50] = (regs_int >> 24) & 0xFF;

        // These four bytes are sent before the spreading-factor check below, so a failure there
        // leaves them already changed in the modem.
        reg_hex = String.format("%02X", creg[47]);
        Comms.setRegister(addressString, "47", reg_hex);
        reg_hex = String.format("%02X", creg[48]);
        Comms.setRegister(addressString, "48", reg_hex);
        reg_hex = String.format("%02X", creg[49]);
        Comms.setRegister(addressString, "49", reg_hex);
        reg_hex = String.format("%02X", creg[50]);
        Comms.setRegister(addressString, "50", reg_hex);


        try {
            // The spreading factor is the truncated ratio: 38.4 MChips/s over 1,000,000 symbols/s
            // gives 38.
            spreadingFactor = (int) (rxChipRate_double / rxiSymbolRate_double);
        } catch (Exception ex) {
            spreadingFactor = 0;
        }

        int nacq = sreg[29];            // NACQ, read from status register 29

        // NACQ test, applied only with spread input: it fails when NACQ + 5 exceeds SF * fclkrx /
        // (2 * chip rate). With SF 38 at 38.4 MChips/s the bound is 38 * 160e6 / 76.8e6, about
        // 79.2, so NACQ 25 passes because 30 is below it.
        if (nacq + 5 > spreadingFactor * fclkrx / (2.0 * rxChipRate_double) && rxSpreadCheckBox.isSelected()) {
            messageToBeDisplayedRaw = "Rx spreading factor too small (NACQ = " + nacq + ")";
            errorDialogTitle = "Out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);

            rxiSymbolRateTextField.grabFocus();
            rxiSymbolRateTextField.selectAll();
            return 0;
        }
        creg[55] = spreadingFactor & 0xFF;
        // The spreading factor is kept to 13 bits: 8 in register 55 and 5 in register 56.
        creg[56] = (spreadingFactor >> 8) & 0x1F;

        reg_hex = String.format("%02X", creg[55]);
        Comms.setRegister(addressString, "55", reg_hex);
        reg_hex = String.format("%02X", creg[56]);
        Comms.setRegister(addressString, "56", reg_hex);


        // CIC rate = fclkrx / (4 * chip rate), truncated and at least 1: 38.4 MChips/s gives 1.04,
        // so 1, and 1 MChips/s gives 40. It is stored in 14 bits across registers 43 and 44.
        cic_r = (int) Math.max(1, (fclkrx / (4 * rxChipRate_double)));


        // CIC rate goes into registers 43 and 44
        creg[43] = cic_r & 0xFF;
        creg[44] = (cic_r >> 8) & 0x3F;

        reg_hex = String.format("%02X", creg[43]);
        Comms.setRegister(addressString, "43", reg_hex);
        reg_hex = String.format("%02X", creg[44]);
        Comms.setRegister(addressString, "44", reg_hex);

        return 1;

    }


    private int setRxQSymbolRate() {
        int regs_int;  //frequency register value
        int spreadingFactor;
        String reg_hex;

        // only if q channel is activated
        if (demodControlComboBox.getSelectedIndex() == 0)
            return 1;

        try {
            rxqSymbolRate_double = df.parse(rxqSymbolRateTextField.getText()).doubleValue();
        } catch (Exception ex) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            rxqSymbolRateTextField.grabFocus();
            rxqSymbolRateTextField.selectAll();
            return 0;
        }

        if (rxqSymbolRate_double < rxChipRate_double / 2047 || rxqSymbolRate_double > rxChipRate_double / 16) {
            messageToBeDisplayedRaw = "Symbol rate is out of the nominal range (chip rate / 16 to 2047). Continue?";
            errorDialogTitle = "Out of range symbol rate";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.YES_NO_OPTION);

            if (optionDialogResponse == 1) {
                rxqSymbolRateTextField.grabFocus();
                rxqSymbolRateTextField.selectAll();
                return 0;
            }
        }

        regs_int = (int) Math.round(rxqSymbolRate_double * Math.pow(2, 32) / fclk_adc);
        rxqSymbolRate_double = (regs_int & 0xFFFFFFFFL) * (fclk_adc / Math.pow(2, 32));
        rxqSymbolRateTextField.setText(df.format(rxqSymbolRate_double));
        creg[51] = regs_int & 0xFF;
        creg[52] = (regs_int >> 8) & 0xFF;
        creg[53] = (regs_int >> 16) & 0xFF;
        creg[54] = (regs_int >> 24) & 0xFF;

        reg_hex = String.format("%02X", creg[51]);
        Comms.setRegister(addressString, "51", reg_hex);
        reg_hex = String.format("%02X", creg[52]);
        Comms.setRegister(addressString, "52", reg_hex);
        reg_hex = String.format("%02X", creg[53]);
        Comms.setRegister(addressString, "53", reg_hex);
        reg_hex = String.format("%02X", creg[54]);
        Comms.setRegister(addressString, "54", reg_hex);


        try {
            spreadingFactor = (int) (rxChipRate_double / rxqSymbolRate_double);
        } catch (Exception ex) {
            spreadingFactor = 0;
        }


        // The Q-channel spreading factor is written with the same 13-bit split, but with no NACQ
        // check and no CIC update.
        creg[57] = spreadingFactor & 0xFF;
        creg[58] = (spreadingFactor >> 8) & 0x1F;

        reg_hex = String.format("%02X", creg[57]);
        Comms.setRegister(addressString, "57", reg_hex);
        reg_hex = String.format("%02X", creg[58]);
        Comms.setRegister(addressString, "58", reg_hex);

        return 1;

    }


    private int setDemodCenterFrequency() {
        double centerFrequency_double;
        String reg_hex;

        try {
            centerFrequency_double = df.parse(rxCenterFrequencyTextField.getText()).doubleValue();
        } catch (Exception ex) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            rxCenterFrequencyTextField.grabFocus();
            rxCenterFrequencyTextField.selectAll();
            return 0;
        }

        // Casting the rounded long to int keeps its low 32 bits, so frequencies at or above
        // fclk_adc / 2 wrap. With IF undersampling this gives the alias: 170 MHz gives
        // 4,563,402,752, whose low 32 bits are 268,435,456 (10 MHz), which getRxCenterFrequency
        // shows as 10 + 160 = 170 MHz.
        int regs_int = (int) Math.round(centerFrequency_double * Math.pow(2, 32) / fclk_adc);
        centerFrequency_double = regs_int * (fclk_adc / Math.pow(2, 32));

        creg[59] = regs_int & 0xFF;
        creg[60] = (regs_int >> 8) & 0xFF;
        creg[61] = (regs_int >> 16) & 0xFF;
        creg[62] = (regs_int >> 24) & 0xFF;

        // Redisplays from the new register bytes before they are sent. set_creg66 runs earlier in
        // storeSettingInVelnoTor, so the fclk_adc shift follows the input type just chosen.
        getRxCenterFrequency();

        reg_hex = String.format("%02X", creg[59]);
        Comms.setRegister(addressString, "59", reg_hex);
        reg_hex = String.format("%02X", creg[60]);
        Comms.setRegister(addressString, "60", reg_hex);

        reg_hex = String.format("%02X", creg[61]);
        Comms.setRegister(addressString, "61", reg_hex);
        reg_hex = String.format("%02X", creg[62]);
        Comms.setRegister(addressString, "62", reg_hex);

        return 1;

    } //setDemodCenterFrequency


    /**
     * Bit 0 follows the inversion box and bit 1 is forced clear; bits 2-7 keep the value last
     * read.
     */
    private int set_creg64() {

        // rxSpectrumInversionCheckBox
        if (rxSpectrumInversionCheckBox.isSelected())
            creg[64] = creg[64] | 0x01;
        else
            creg[64] = creg[64] & (~0x01);

        // bit 1 is always cleared
        creg[64] = creg[64] & (~0x02);

        // send the command
        String reg_hex = String.format("%02X", creg[64]);
        Comms.setRegister(addressString, "64", reg_hex);

        return 1;

    }  //set_creg64()


    private int set_creg65() {

        // rxSpreadCheckBox
        if (rxSpreadCheckBox.isSelected())
            creg[65] = creg[65] | 0x08;
        else {
            // Exact double comparison of the two quantized rates. They are equal when both fields
            // hold the same number, because both setters round with the same fclk_adc scale.
            if (rxiSymbolRate_double != rxChipRate_double) {
                // here I check that symbol rate = chip rate
                messageToBeDisplayedRaw = "When unspread received signal, chip rate must match symbol rate";
                errorDialogTitle = "Inconsistent chip rate";
                JOptionPane.showMessageDialog(basicSettingsDialog,
                        messageToBeDisplayedRaw,
                        errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                rxChipRateTextField.grabFocus();
                rxChipRateTextField.selectAll();
                // Failing here leaves register 65 unsent, but the receive chip and symbol rates
                // were already sent earlier in the chain.
                return 0;
            } else {
                creg[65] = creg[65] & (~0x08);
            }
        }

        // fecDecodingCheckBox
        if (fecDecodingCheckBox.isSelected())
            creg[65] = creg[65] | 0x02;
        else
            creg[65] = creg[65] & (~0x02);

        String reg_hex = String.format("%02X", creg[65]);
        Comms.setRegister(addressString, "65", reg_hex);

        return 1;

    }  //set_creg65()


    private int set_creg66() {

        // AGC response time textfield
        int agcResponseTime;
        try {
            // A non-numeric entry becomes -1 so that it fails the same range test as an
            // out-of-range number.
            agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());
        } catch (NumberFormatException e) {
            agcResponseTime = -1;
        }

        if (agcResponseTime < 0 || agcResponseTime > 14) {
            messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
            errorDialogTitle = "AGC response time out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            agcResponseTimeTextfield.grabFocus();
            agcResponseTimeTextfield.selectAll();
            return 0;
        }
        // The AGC time goes in bits 4:0; 0..14 is accepted although five bits could hold 31. This
        // assignment also clears bits 7:5 before the input type is set.
        creg[66] = agcResponseTime & 0x1F;


        // demodInputTypeComboBox, stored in bits 7:5
        int dit = demodInputTypeComboBox.getSelectedIndex();
        // Index 1 writes code 1 (0x20) and index 2 writes code 7 (0xE0). Indexes 0 and 3 both
        // write 0, so "Undefined" reads back as the complex baseband entry.
        if (dit == 1) {
            creg[66] = (creg[66] & 0x1F) | 0x20;
        } else if (dit == 2) {
            creg[66] = (creg[66] & 0x1F) | 0xE0;
        } else
            creg[66] = creg[66] & 0x1F;

        // send the command
        String reg_hex = String.format("%02X", creg[66]);
        Comms.setRegister(addressString, "66", reg_hex);

        return 1;


    }  //set_creg66()


    private int set_creg67() {

        // BER count window size textfield
        int bertWindowSize;
        try {
            // As for the AGC time, a non-numeric entry becomes -1 and fails the range test.
            bertWindowSize = Integer.parseInt(bertWindowTextfield.getText());
        } catch (NumberFormatException e) {
            bertWindowSize = -1;
        }

        if (bertWindowSize < 0 || bertWindowSize > 6) {
            messageToBeDisplayedRaw = "BERT window size must be in the range 0 (10^3 Bytes) to 6 (10^9 Bytes))";
            errorDialogTitle = "BERT window size out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            bertWindowTextfield.grabFocus();
            bertWindowTextfield.selectAll();
            return 0;
        }
        // Stored as the plain exponent n in the whole byte; 0 selects the smallest window and 6
        // the largest.
        creg[67] = bertWindowSize;

        // send the command
        String reg_hex = String.format("%02X", creg[67]);
        Comms.setRegister(addressString, "67", reg_hex);

        return 1;


    }  //set_creg67()

    //Writes the static IP address registers
    private int setIPAddress2() {
        // A non-numeric octet shows a message and returns 0, which stops the store. Octets before
        // it have already been sent.
        String reg_hex;

        try {
            // Each octet is parsed in decimal and sent at once, first octet into register 71, the
            // same order getIPAddress2 reads.
            creg[71] = Integer.parseInt(IPaddress2Field.getTextField1());
            reg_hex = String.format("%02X", creg[71]);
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
        } catch (NumberFormatException ex) {
            return showAddressFormatError("IP address");
        }
    }


    private int setSubnetMask() {
        String reg_hex;

        try {
            // Same per-octet parse and send as the static address, into registers 75-78.
            creg[75] = Integer.parseInt(subnetMaskField.getTextField1());
            reg_hex = String.format("%02X", creg[75]);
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
        } catch (NumberFormatException ex) {
            return showAddressFormatError("Subnet mask");
        }
    }

    private int setGatewayAddr() {
        String reg_hex;

        try {
            // Last of the address setters in storeSettingInVelnoTor, run after the destination
            // port; octets go into registers 79-82.
            creg[79] = Integer.parseInt(gatewayAddrField.getTextField1());
            reg_hex = String.format("%02X", creg[79]);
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
        } catch (NumberFormatException ex) {
            return showAddressFormatError("Gateway address");
        }
    }


    private int setDestIP() {
        String reg_hex;

        try {
            // Same per-octet parse and send, into registers 83-86.
            creg[83] = Integer.parseInt(destIPField.getTextField1());
            reg_hex = String.format("%02X", creg[83]);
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
        } catch (NumberFormatException ex) {
            return showAddressFormatError("Destination IP address");
        }
    }


    private int setDestPort() {
        int destPort_int;
        String reg_hex;

        try {
            // Parsed in decimal. Only 1024..65535 is accepted, stored low byte first: 5000
            // (0x1388) gives creg[87] = 0x88 and creg[88] = 0x13.
            destPort_int = Integer.parseInt(destPortTextField.getText().toUpperCase(), 10);
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a destination port in the range 1024 - 65535";
            errorDialogTitle = "Illegal destination port value";
            JOptionPane.showMessageDialog(basicSettingsDialog,
                    messageToBeDisplayedRaw,
                    errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);

            destPortTextField.grabFocus();
            destPortTextField.selectAll();
            return 0;
        }

        if (destPort_int >= 1024 && destPort_int <= 65535 && destPort_int >= 0) {
            creg[87] = destPort_int & 0xFF;
            creg[88] = (destPort_int >> 8) & 0xFF;

            reg_hex = String.format("%02X", creg[87]);
            Comms.setRegister(addressString, "87", reg_hex);
            reg_hex = String.format("%02X", creg[88]);
            Comms.setRegister(addressString, "88", reg_hex);
            return 1;
        }

        messageToBeDisplayedRaw = "Please select a destination port in the range 1024 - 65535";
        errorDialogTitle = "Out of range";
        JOptionPane.showMessageDialog(basicSettingsDialog,
                messageToBeDisplayedRaw,
                errorDialogTitle,
                JOptionPane.ERROR_MESSAGE);

        destPortTextField.grabFocus();
        destPortTextField.selectAll();
        return 0;
    }


    /**
     * Sends creg[99] as last read or preset; none of the setters in this class change it.
     */
    private int set_last_creg() {

        String reg_hex;

        reg_hex = String.format("%02X", creg[99]);
        Comms.setRegister(addressString, "99", reg_hex);

        return 1;

    }


}
