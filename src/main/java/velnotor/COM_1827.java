/*
 * Drives two Swing dialogs for one device block. The first is a read-only view of the 54 status
 * registers. The second is a three-tab settings editor that maps form fields to and from the 78
 * control registers. Each open of the settings dialog loads creg, and the get methods decode creg,
 * together with a few status bytes in sreg and the measured input rate, into the widgets. On Apply
 * or Ok, storeSettingInVelnoTor snapshots the device values into cregt and then runs the set
 * methods in a fixed chain; each one re-encodes a group of fields into creg, sends only the bytes
 * that differ from cregt, and returns 1 to continue or 0 to stop the chain. The fields fclktx and
 * fclkrx carry derived clock rates between steps, so the DAC clock step must run before the tx
 * rate and offset steps, and the measured input rate must be read before the rx rate and offset
 * steps.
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
 * Monitoring and basic settings dialogs for the COM-1827 CPM modem.
 */
class COM_1827 extends VelnoTor_Module {

    /**
     * Zero-padded address of the tree node that was selected when a dialog was last opened. Every
     * Comms call in both dialogs uses it, so they keep acting on that node until a dialog is
     * opened again.
     */
    private String addressString = "";
    /**
     * Working copy of the control registers, one byte per entry. It is loaded from the device or
     * from resetDefaultConfig, decoded into the form by the get methods, and re-encoded from the
     * form by the set methods.
     */
    private int[] creg = new int[78]; // fixed. create space for all the control registers
    /**
     * Baseline for change detection: each setter compares creg[i] with cregt[i] and skips the
     * write when they are equal, so cregt must be loaded before the setters run.
     */
    private int[] cregt = new int[creg.length]; // fixed. temporary values for control registers
    /**
     * Filled by getAllStatusRegs. The settings dialog reads bits of sreg[48], the MAC address from
     * sreg[40..45] and the measured input rate from sreg[49..52].
     */
    private int[] sreg = new int[54]; // fixed. create space for all the status register values
    private JPanel labelsPanel;
    /**
     * One label per sreg entry, created when the monitoring dialog is first built and rewritten on
     * each refresh; it stays null until then.
     */
    private JLabel[] statusRegisterArray;
    private JTabbedPane tabbedPane;
    private JTextField txALClevelTextfield;
    /**
     * Reference for both PLL searches: output = f160 / id * imx8 / iox8, with f160 / id * imx8 / 8
     * required to lie between 600 and 1200 MHz.
     */
    private double f160 = 160000000; // master ADC clock
    private double fclkp = 125000000;
    /**
     * Target rate of the search in setTxClk; the form has no field for it, and the constructor
     * sets it from the firmware option.
     */
    private double ftxmax = 160000000; // default tx DAC clock, depends on chip option
    private JComboBox modInputSelectionComboBox;
    private JComboBox modEncodingComboBox;
    private JTextField modSymbolRateTextfield;
    private JPanel modSymbolRatePanel;
    private JTextField modCenterFrequencyTextfield;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField txModulationIndexTextfield;
    private JTextField noiseAmplitudeTextfield;
    private JCheckBox modSpectrumInversionCheckBox;
    private JCheckBox modOnCheckBox;
    private JComboBox modulationComboBox;
    /**
     * Set by getTxClk from creg[1..5] and by setTxClk from its search result. It is the divisor in
     * the tx symbol rate and tx center frequency encodings, so both depend on it being current.
     */
    private double fclktx = 0; // fpga dac clock in Hz (Fclk)
    private double modSymbolRate_double = 0; // tx symbol rate in Hz
    private double modCenterFrequency_double = 0; // tx center frequency offset in Hz
    private JCheckBox txFecEnableCheckBox;
    private JPanel TCencoderPanel;
    private JComboBox TCencoderComboBox;
    private JCheckBox extFreqRefCheckBox;
    /**
     * Requested rate of the sampling clock output and then the rate the chosen PLL settings
     * achieve, in samples/s. setExtInputSamplingClkFreq and getExtInputSamplingClkFreq both write
     * it.
     */
    private double fclkrxout = 0;
    /**
     * Assigned only in getInputSamplingRate. It scales the rx center frequency, the rx symbol rate
     * and CICinterpR, and a value of 0 means no rate was measured.
     */
    private double fclkrx; // measured input sampling rate
    private JTextField extInputSamplingClkFreqTextField;
    private JCheckBox extInputSamplingClkCheckBox;
    private JTextField measuredInputSamplingRateTextField;
    private JComboBox demodInputSelectionComboBox;
    private JTextField agcResponseTimeTextfield;
    private JTextField demodCenterFrequencyTextfield;
    private JTextField demodSymbolRateTextfield;
    private JTextField rxModulationIndexTextfield;
    private JComboBox demodulationComboBox;
    private JComboBox demodOutputSelectionComboBox;
    private JComboBox demodEncodingComboBox;
    private JCheckBox demodAFCenableCheckBox;
    private JCheckBox demodSpectrumInversionCheckBox;
    private double demodSymbolRate_double = 0; // rx symbol rate in Hz
    private JCheckBox rxFecEnableCheckBox;
    private JPanel TCdecoderPanel;
    private JComboBox TCdecoderComboBox;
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
    private String messageToBeDisplayedRaw; // string to display in a dialog message
    private String errorDialogTitle; // error message when there is an exception in basic settings parameters
    /**
     * Pattern "0.#" prints at most one decimal digit, so 1000000.015 shows as 1000000. Its
     * parse(String) reads a leading number, ignores trailing text, and throws ParseException only
     * when the text does not start with a number.
     */
    private DecimalFormat df = new DecimalFormat("0.#");

    /**
     * Fills the VelnoTor_Module descriptors. The register counts are taken from the array lengths,
     * so they stay in step with creg and sreg if those sizes change.
     */
    public COM_1827(String revision_in, String option_in, int responseCameFromPort_in) {
        blockID = "COM1827"; // fixed.
        velnoTorDescriptiveName = "CPM modem"; // fixed. decide the product name
        numberOfRegisters = creg.length;
        numberOfStatusRegisters = sreg.length;
        canUpdateFirmware = true;
        comScopeTraceAddress = new int[]{0, 512, 1024, 1536}; // fixed. decide the memory address for the scope traces
        // Four 512-entry traces placed back to back: each start address is the previous one plus
        // its length.
        comScopeTraceLength = new int[]{512, 512, 512, 512}; // fixed. decide the size of a single trace
        velnoTorPlatform = ImportantConstants.COM1800; // fixed. this is a COM1800 series product
        hasComPort = true; // fixed. serial interface present
        hasLAN = true; // fixed. ethernet interface present
        hasUSB = true; // fixed. usb interface present
        hasBasicSettings = true; // fixed. my block has a basic settings window available
        revision = revision_in; // fixed. revision of the product
        fw_option = option_in;
        // These port numbers match the combo labels 'LAN TCP port 1024' for the modulator input
        // and 'LAN TCP server port 1025' for the demodulator output.
        txDataTCPport = 1024;
        rxDataTCPport = 1025;

        // String.matches needs the whole option to equal "A", so "A1" or "a" take the 160 MHz
        // branch. The chosen value is what setTxClk later searches PLL settings for.
        if (fw_option.matches("A")) {
            ftxmax = 125000000;
        } else {
            ftxmax = 160000000;
        }

        responseCameFromPort = responseCameFromPort_in;
    }

    /**
     * Builds the status dialog once per instance and keeps it, because closing only hides it. On
     * every call the labels are refreshed from the device before the dialog is shown.
     */
    public void createAndShowMonitoringDialog() {
        // Recomputed on each call, so reopening after selecting another tree node queries the new
        // node's registers.
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        if (monitoringDialog == null) {
            //create dialog
            monitoringDialog = new JDialog(MainFrame.mainJFrame, velnoTorDescriptiveName, false);
            // Closing hides rather than disposes, so monitoringDialog stays non-null and later
            // calls skip the construction block.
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
            // All labels share these insets, anchor and fill; only gridx and gridy change per
            // label in the loop below.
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
            // Runs synchronously on the event thread, so the shared MainFrame flag is set and
            // cleared within one click. While Apply, Ok or Advanced holds the flag, refresh clicks
            // are ignored.
            refreshButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) { // to avoid multiple actions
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

            int noOfColoumnsWide = 2; // two-column by default
            statusRegisterArray = new JLabel[sreg.length];
            for (int i = 0; i < sreg.length; i++) {
                String regNo = "";
                if (firstStatusRegisterNo + i < 10) { // leading space needed for regNo less than single digit
                    regNo = " " + (firstStatusRegisterNo + i) + "  ";
                } else {
                    regNo = " " + (firstStatusRegisterNo + i);
                }

                JLabel regLabel = new JLabel();
                regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                statusRegisterArray[i] = regLabel;
                // Rows per column is ceil(54 / 2) = 27, so label i goes to column i / 27 and row i
                // % 27. For example, register 30 lands in column 1, row 3, and registers 0 to 26
                // fill the first column.
                int temp = (int) Math.round(Math.ceil((double) sreg.length / (double) noOfColoumnsWide));
                c.gridx = i / temp;
                c.gridy = i % temp;
                labelsPanel.add(regLabel, c);
            }

            // initial status register texts
            for (int i = 0; i < sreg.length; i++) {
                // The label shows the array index i (not firstStatusRegisterNo + i) as two decimal
                // digits and the value as at least two upper-case hex digits. For example, index 5
                // holding 171 reads 'Register 05: AB'.
                statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            }

            // pack sizes the dialog to its labels first, so the centering below works from the
            // real width and height.
            monitoringDialog.pack();
            monitoringDialog.setResizable(false);
            // Centers on ImportantConstants.SCREEN_SIZE: (screen width - dialog width) / 2,
            // truncated to int, and likewise for the height.
            int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2.0);
            int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2.0);
            monitoringDialog.setLocation(x, y);
        }

        // refreshMonitoringDialog returns 1 on its only path, so the dialog is always shown after
        // the refresh.
        if (refreshMonitoringDialog() > 0) {
            monitoringDialog.setVisible(true);
        }


    }

    /**
     * Queries all status registers into sreg, then rewrites each label and adds a tooltip with the
     * decimal and binary forms. For example, 0xAB gives 'dec:171    bin:10101011'. Entries missing
     * from a short reply keep their previous values.
     */
    private int refreshMonitoringDialog() {
        getAllStatusRegs(addressString);
        for (int i = 0; i < sreg.length; i++) {
            statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(sreg[i], 10) + "    bin:" + Integer.toString(sreg[i], 2));
        }
        return 1;
    }

    /**
     * Builds the settings dialog on first use, or again after closeAndDisposeBasicSettingsDialog
     * has cleared it. On every call it then reloads the control registers and fills every field
     * from them before showing it, so edits left behind by Cancel are overwritten at the next
     * open.
     */
    public void basicSettingsDialog() {
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        if (basicSettingsDialog == null) {
            //create dialog
            basicSettingsDialog = new JDialog(MainFrame.mainJFrame, blockID + " " + velnoTorDescriptiveName + " Basic Settings", false);
            basicSettingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

            JPanel mainPanel = new JPanel();
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

            //add tabs
            tabbedPane = new JTabbedPane();
            JPanel modPanel = new JPanel();
            JPanel demodPanel = new JPanel();
            JPanel networkPanel = new JPanel();
            tabbedPane.addTab("Modulation & FEC encoding", null, modPanel, "Modulator configuration");
            tabbedPane.addTab("Demodulation & FEC decoding", null, demodPanel, "Demodulator configuration");
            tabbedPane.addTab("IP network", null, networkPanel, "IP network configuration");
            mainPanel.add(tabbedPane);


            //create modulation sub-panel
            modPanel.setLayout(new GridLayout(0, 2));// 0 means infinite row, 2 double columns

            JPanel modInputSelectionPanel = new JPanel();
            modInputSelectionPanel.add(new JLabel("Input Selection:"));
            modInputSelectionComboBox = new JComboBox();
            modInputSelectionPanel.add(modInputSelectionComboBox);
            modPanel.add(modInputSelectionPanel);
            // The item index is the value that set_creg0 writes into the low nibble of creg[0] and
            // that get_creg0 selects again, so the order of these strings is part of the register
            // encoding. 'n/a' occupies index 2.
            final String[] inputSelectionOptions = {"Undefined",
                "LAN TCP port 1024", "n/a", "Test mode:internal PRBS-11 test sequence",
                "Test mode:zero input", "Serial data bit + bit clock, left connector",
                "Clock synchronous serial input, left connector", "Test mode, unmodulated carrier"
            };
            for (int i = 0; i < inputSelectionOptions.length; i++) {
                modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }

            JPanel modEncodingPanel = new JPanel();
            modEncodingPanel.add(new JLabel("Data Format:"));
            modEncodingComboBox = new JComboBox();
            modEncodingPanel.add(modEncodingComboBox);
            modPanel.add(modEncodingPanel);
            // The index minus one goes into bits 4-6 of creg[0] for tx and of creg[44] for rx:
            // NRZ-L is 0, NRZ-M 1 and NRZ-S 2. 'Undefined' at index 0 produces the code 7 after
            // masking.
            final String[] encodingOptions = {"Undefined", "NRZ-L", "NRZ-M", "NRZ-S"};
            for (int i = 0; i < encodingOptions.length; i++) {
                modEncodingComboBox.addItem(encodingOptions[i]);
            }

            modSymbolRatePanel = new JPanel();
            modSymbolRatePanel.add(new JLabel("Symbol rate:"));
            modSymbolRateTextfield = new JTextField(10);
            modSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            modSymbolRatePanel.add(modSymbolRateTextfield);
            modSymbolRatePanel.add(new JLabel("Symbols/s"));
            modPanel.add(modSymbolRatePanel);

            JPanel txModulationIndexPanel = new JPanel();
            txModulationIndexPanel.add(new JLabel("Modulation index:"));
            modPanel.add(txModulationIndexPanel);
            txModulationIndexTextfield = new JTextField(9);
            txModulationIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            txModulationIndexPanel.add(txModulationIndexTextfield);
            txModulationIndexPanel.add(new JLabel("range 0 - 8.0")); // extended range

            JPanel modulationPanel = new JPanel();
            modulationPanel.add(new JLabel("Premodulation frequency shaping filter:"));
            modulationComboBox = new JComboBox();
            modulationPanel.add(modulationComboBox);
            modPanel.add(modulationPanel);
            // The order fixes the register code, index minus one in the high nibble of creg[6].
            // Item 8 here is 'multi-h ARTM CPM', where the demodulator list has a '-' placeholder.
            String[] modulationOptions = {"undefined", "rectangle FSK/MSK",
                "PCM/FM (premod LPF, 3dB cutoff at BT/2",
                "Gaussian (GFSK/GMSK) BT=0.7", "Gaussian (GFSK/GMSK) BT=0.5",
                "Gaussian (GFSK/GMSK) BT=0.3", "SOQPSK-MIL",
                "SOQPSK-TG", "multi-h ARTM CPM", "Gaussian (GFSK/GMSK) BT=0.25"};
            for (int i = 0; i < modulationOptions.length; i++) {
                modulationComboBox.addItem(modulationOptions[i]);
            }

            // Empty grid cell, so the filter combo sits alone on its row and the center frequency
            // and checkbox panels pair up on the next row.
            JPanel dummy1 = new JPanel();
            modPanel.add(dummy1);

            JPanel modCenterFrequencyPanel = new JPanel();
            modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
            modPanel.add(modCenterFrequencyPanel);
            modCenterFrequencyTextfield = new JTextField(9);
            modCenterFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
            modCenterFrequencyPanel.add(new JLabel("Hz"));

            JPanel modCheckBoxPanel = new JPanel();
            modSpectrumInversionCheckBox = new JCheckBox("Tx spectrum inversion");
            modSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modCheckBoxPanel.add(modSpectrumInversionCheckBox);
            modOnCheckBox = new JCheckBox("Modulator ON");
            modOnCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modCheckBoxPanel.add(modOnCheckBox);
            modPanel.add(modCheckBoxPanel);

            JPanel signalAmplitudePanel = new JPanel();
            signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
            modPanel.add(signalAmplitudePanel);
            modSignalAmplitudeTextfield = new JTextField(9);
            modSignalAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            signalAmplitudePanel.add(modSignalAmplitudeTextfield);
            signalAmplitudePanel.add(new JLabel("range 0-65536"));

            JPanel noiseAmplitudePanel = new JPanel();
            noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
            modPanel.add(noiseAmplitudePanel);
            noiseAmplitudeTextfield = new JTextField(9);
            noiseAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            noiseAmplitudePanel.add(noiseAmplitudeTextfield);
            noiseAmplitudePanel.add(new JLabel("range 0-65536"));

            txFecEnableCheckBox = new JCheckBox("FEC encoding enabled");
            txFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            modPanel.add(txFecEnableCheckBox);

            TCencoderPanel = new JPanel();
            TCencoderPanel.add(new JLabel("Turbo code encoder:"));
            TCencoderComboBox = new JComboBox();
            TCencoderPanel.add(TCencoderComboBox);
            modPanel.add(TCencoderPanel);
            // Shared by the encoder and decoder combos. The index 0..7 is stored in creg[66] or
            // creg[70] and also picks the row of fixed values in setTCencoder and setTCdecoder.
            final String[] TCencoderOptions = {"rate 1/3",
                "rate 1/2", "rate 2/3", "rate 3/4", "rate 4/5", "rate 5/6", "rate 6/7", "rate 7/8"
            };
            for (int i = 0; i < TCencoderOptions.length; i++) {
                TCencoderComboBox.addItem(TCencoderOptions[i]);
            }

            JPanel extFreqRefCheckBoxPanel = new JPanel();
            extFreqRefCheckBox = new JCheckBox("External 10MHz frequency reference");
            extFreqRefCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            extFreqRefCheckBoxPanel.add(extFreqRefCheckBox);
            modPanel.add(extFreqRefCheckBoxPanel);

            //create demodulation sub-panel
            demodPanel.setLayout(new GridLayout(0, 2)); // 0 means infinite row, 2 double columns

            JPanel extInputSamplingClkFreqPanel = new JPanel();
            extInputSamplingClkFreqPanel.add(new JLabel("Sampling clock to external ADC/Receiver:"));
            extInputSamplingClkCheckBox = new JCheckBox();
            extInputSamplingClkFreqPanel.add(extInputSamplingClkCheckBox);
            extInputSamplingClkFreqTextField = new JTextField(9);
            extInputSamplingClkFreqTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            extInputSamplingClkFreqTextField.setToolTipText("Optional output sampling clock for an external ADC/receiver");
            extInputSamplingClkFreqPanel.add(extInputSamplingClkFreqTextField);
            extInputSamplingClkFreqPanel.add(new JLabel("Samples/s"));
            demodPanel.add(extInputSamplingClkFreqPanel);
            // Only toggles whether the field is editable. The checkbox reaches the device as bit 7
            // of creg[24] in setExtInputSamplingClkFreq, which parses the field whether or not it
            // is editable.
            extInputSamplingClkCheckBox.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    if (extInputSamplingClkCheckBox.isSelected()) {
                        extInputSamplingClkFreqTextField.setEditable(true);
                    } else {
                        extInputSamplingClkFreqTextField.setEditable(false);
                    }
                }
            });

            JPanel measuredInputSamplingRatePanel = new JPanel();
            measuredInputSamplingRatePanel.add(new JLabel("Measured input sampling rate:"));
            measuredInputSamplingRateTextField = new JTextField(9);
            measuredInputSamplingRateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            // Display only: getInputSamplingRate writes fclkrx here each time the dialog is
            // refreshed or the rx center frequency is stored.
            measuredInputSamplingRateTextField.setEditable(false);
            measuredInputSamplingRatePanel.add(measuredInputSamplingRateTextField);
            measuredInputSamplingRatePanel.add(new JLabel("Samples/s"));
            demodPanel.add(measuredInputSamplingRatePanel);

            JPanel demodInputSelectionPanel = new JPanel();
            demodInputSelectionPanel.add(new JLabel("Input Selection:"));
            demodInputSelectionComboBox = new JComboBox();
            demodInputSelectionPanel.add(demodInputSelectionComboBox);
            demodPanel.add(demodInputSelectionPanel);
            // Not stored as the index. setExtInputSamplingClkFreq maps indices 1, 2 and 3 to the
            // codes 0, 1 and 7 in bits 4-6 of creg[28], and get_demodInputSel maps them back.
            final String[] demodInputSelectionOptions = {"Undefined", "baseband input (I/Q complex samples)",
                "IF input (undersampling)", "Internal loopback"};
            for (int i = 0; i < demodInputSelectionOptions.length; i++) {
                demodInputSelectionComboBox.addItem(demodInputSelectionOptions[i]);
            }

            JPanel agcResponseTimePanel = new JPanel();
            agcResponseTimePanel.add(new JLabel("AGC response time:"));
            agcResponseTimeTextfield = new JTextField(2);
            agcResponseTimeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and chip rate. Please check for AGC stability");
            agcResponseTimePanel.add(agcResponseTimeTextfield);
            agcResponseTimePanel.add(new JLabel("0 - 14"));

            demodPanel.add(agcResponseTimePanel);

            JPanel demodCenterFrequencyPanel = new JPanel();
            demodCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
            demodCenterFrequencyTextfield = new JTextField(9);
            demodCenterFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
            demodCenterFrequencyPanel.add(new JLabel("Hz"));
            demodPanel.add(demodCenterFrequencyPanel);

            JPanel demodCheckBoxPanel = new JPanel();
            demodAFCenableCheckBox = new JCheckBox("AFC");
            demodCheckBoxPanel.add(demodAFCenableCheckBox);
            demodSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
            demodCheckBoxPanel.add(demodSpectrumInversionCheckBox);
            demodPanel.add(demodCheckBoxPanel);

            JPanel demodSymbolRatePanel = new JPanel();
            demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
            demodSymbolRateTextfield = new JTextField(10);
            demodSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            demodSymbolRatePanel.add(demodSymbolRateTextfield);
            demodSymbolRatePanel.add(new JLabel("Symbols/s"));
            demodPanel.add(demodSymbolRatePanel);

            JPanel rxModulationIndexPanel = new JPanel();
            rxModulationIndexPanel.add(new JLabel("Modulation index:"));
            demodPanel.add(rxModulationIndexPanel);
            rxModulationIndexTextfield = new JTextField(9);
            rxModulationIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
            rxModulationIndexPanel.add(rxModulationIndexTextfield);
            rxModulationIndexPanel.add(new JLabel("range 0 - 8.0")); // extended range

            JPanel demodulationPanel = new JPanel();
            demodulationPanel.add(new JLabel("Premodulation frequency shaping filter:"));
            demodulationComboBox = new JComboBox();
            demodulationPanel.add(demodulationComboBox);
            demodPanel.add(demodulationPanel);
            // Same codes as the modulator list, except that index 8 is the '-' placeholder.
            // set_creg40 treats it like index 0 and asks before continuing.
            String[] demodulationOptions = {"undefined", "rectangle FSK/MSK", "PCM/FM (premod LPF, 3dB cutoff at BT/2",
                "Gaussian (GFSK/GMSK) BT=0.7", "Gaussian (GFSK/GMSK) BT=0.5", "Gaussian (GFSK/GMSK) BT=0.3",
                "SOQPSK-MIL", "SOQPSK-TG", "-", "Gaussian (GFSK/GMSK) BT=0.25"};
            for (int i = 0; i < demodulationOptions.length; i++) {
                demodulationComboBox.addItem(demodulationOptions[i]);
            }

            JPanel demodEncodingPanel = new JPanel();
            demodEncodingPanel.add(new JLabel("Data Format:"));
            demodEncodingComboBox = new JComboBox();
            demodEncodingPanel.add(demodEncodingComboBox);
            demodPanel.add(demodEncodingPanel);
            // Reuses the tx encoding strings, so both data format combos share one index-to-code
            // mapping.
            for (int i = 0; i < encodingOptions.length; i++) {
                demodEncodingComboBox.addItem(encodingOptions[i]);
            }

            rxFecEnableCheckBox = new JCheckBox("FEC decoding enabled");
            rxFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
            demodPanel.add(rxFecEnableCheckBox);

            TCdecoderPanel = new JPanel();
            TCdecoderPanel.add(new JLabel("Turbo code decoder:"));
            TCdecoderComboBox = new JComboBox();
            TCdecoderPanel.add(TCdecoderComboBox);
            demodPanel.add(TCdecoderPanel);
            for (int i = 0; i < TCencoderOptions.length; i++) {
                TCdecoderComboBox.addItem(TCencoderOptions[i]);
            }

            JPanel demodOutputSelectionPanel = new JPanel();
            demodOutputSelectionPanel.add(new JLabel("Output Selection:"));
            demodOutputSelectionComboBox = new JComboBox();
            demodOutputSelectionPanel.add(demodOutputSelectionComboBox);
            demodPanel.add(demodOutputSelectionPanel);
            // The index goes directly into bits 4-6 of creg[45] through set_creg45. get_creg45
            // recognises only codes 1 to 3 and shows any other code as 'Undefined'.
            final String[] outputSelectionOptions = {"Undefined", "LAN TCP server port 1025", "UDP",
                "Serial data bit + bit clock, J4 left connector"
            };
            for (int i = 0; i < outputSelectionOptions.length; i++) {
                demodOutputSelectionComboBox.addItem(outputSelectionOptions[i]);
            }

            // create IP network panel
            networkPanel.setLayout(new GridLayout(0, 1)); // 0 means infinite row, 1 means single column

            IP1AddressPanel = new JPanel();
            IP1AddressPanel.add(new JLabel("LAN IP address:"));
            networkPanel.add(IP1AddressPanel);
            // Each IPAddressTextFieldCollection exposes its four octets separately. The matching
            // set method parses all four, and any non-integer octet stops the store with an error
            // box.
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

            // Blank row that separates the interface settings from the UDP destination settings in
            // the one-column grid.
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
            udpDestPortTextField.setHorizontalAlignment(SwingConstants.RIGHT);
            udpDestPortPanel.add(udpDestPortTextField);
            udpDestPortPanel.add(new JLabel("range 0-65536"));

            macAddrPanel = new JPanel();
            macAddrPanel.add(new JLabel("MAC address:"));
            macAddrTextField = new JTextField(16);
            // Read-only: getMacAddr fills it from status registers, and no setter sends it back.
            macAddrTextField.setEditable(false);
            macAddrPanel.add(macAddrTextField);
            macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
            networkPanel.add(macAddrPanel);

            // create button panel
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);
            JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120, 30));
            buttonPanel.add(defaultButton);
            // Only YES_OPTION proceeds, so closing the confirmation box cancels the reset.
            // resetDefaultConfig changes only the in-memory creg, and the refresh shows those
            // values; nothing is written until Apply or Ok stores them against the device
            // snapshot.
            defaultButton.addActionListener(new ActionListener() { // Restore Default button

                public void actionPerformed(ActionEvent e) {
                    messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    if (optionDialogResponse == JOptionPane.YES_OPTION) { // yes
                        resetDefaultConfig();
                        refreshBasicSettingsDialog(); // refresh dialog
                    }
                }
            });
            int horizButtonSize = 75;
            JButton applyButton = new JButton("Apply");
            applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(applyButton);
            applyButton.addActionListener(new ActionListener() { // Apply button

                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) { // prevent double commands
                        MainFrame.aButtonIsAlreadyPressed = true; // lock, prevent more button presses until complete
                        // construct runs the store and finished releases the shared flag. The
                        // store's result is not checked here, because settingsExecute handles
                        // success and failure itself.
                        SwingWorker swingWorker = new SwingWorker() {

                            public Object construct() {
                                settingsExecute(false);
                                return "";
                            }

                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false; // unlock
                            }
                        };
                        swingWorker.start();
                    }
                }
            });
            JButton okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
            // Same locking and store as Apply, except that settingsExecute(true) hides the dialog
            // once the whole chain succeeds.
            okButton.addActionListener(new ActionListener() { // Ok button

                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) { // prevent double commands
                        MainFrame.aButtonIsAlreadyPressed = true; // lock, prevent more button presses until complete
                        SwingWorker swingWorker = new SwingWorker() {

                            public Object construct() {
                                settingsExecute(true);
                                return "";
                            }

                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false; // unlock
                            }
                        };
                        swingWorker.start();
                    }
                }
            });
            JButton advanceButton = new JButton("Advanced");
            advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(advanceButton);
            // Opens the full settings dialog of the selected node, where treeNodeArray is indexed
            // by node address minus one. It then disposes this dialog, so unsaved edits are
            // dropped and the next basicSettingsDialog call rebuilds it.
            advanceButton.addActionListener(new ActionListener() { // Advanced button

                public void actionPerformed(ActionEvent e) {
                    if (!MainFrame.aButtonIsAlreadyPressed) { // prevent double commands
                        MainFrame.aButtonIsAlreadyPressed = true; // lock, prevent more button presses until complete
                        SwingWorker swingWorker = new SwingWorker() {

                            public Object construct() {
                                SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode() - 1].createAndShowSettingsDialog();
                                closeAndDisposeBasicSettingsDialog(); // close this window
                                return "";
                            }

                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false; // unlock
                            }
                        };
                        swingWorker.start();
                    }
                }
            });
            JButton cancelButton = new JButton("Cancel");
            cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(cancelButton);
            cancelButton.addActionListener(new ActionListener() { // cancel button

                public void actionPerformed(ActionEvent e) {
                    // Hides without storing; the next open reloads every field from the registers.
                    basicSettingsDialog.setVisible(false);
                }
            });

            //Show
            basicSettingsDialog.pack();
            basicSettingsDialog.setResizable(true);
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
            basicSettingsDialog.setLocation(x, y);

        }

        // Reloading on every open makes the form show the device values (or, in simulation mode,
        // creg as kept in memory) rather than earlier unsaved edits.
        getAllControlRegs(addressString);
        refreshBasicSettingsDialog(); // refresh dialog
        basicSettingsDialog.setVisible(true);
    }

    /**
     * Clearing the field makes basicSettingsDialog build a fresh dialog next time. If the dialog
     * is already null, the NullPointerException is caught and the field is still set to null.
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
     * After a full store, Ok hides the dialog and Apply moves focus back to the first modulator
     * control. If any step returned 0, the dialog stays open as that step left it, usually with
     * its field selected.
     */
    private void settingsExecute(boolean okWasPressed) {
        if (storeSettingInVelnoTor() > 0) {
            if (okWasPressed) {
                basicSettingsDialog.setVisible(false); // close this dialog
            } else {
                modInputSelectionComboBox.requestFocus(); // continue
            }
        }
    }

    /**
     * Decodes creg and sreg into every widget, and the order matters. getAllStatusRegs comes first
     * so the MAC address and the TC panel bit are current. getTxClk precedes getSymbolRate and
     * getModCenterFrequency, which scale by fclktx. getInputSamplingRate precedes the rx rate and
     * offset getters, which scale by fclkrx.
     */
    private int refreshBasicSettingsDialog() {

        getAllStatusRegs(addressString);
        get_creg0();
        getTxClk();
        getSymbolRate();
        get_creg6();
        get_creg7();
        getModulationIndex();
        getSignalAmplitude();
        getModCenterFrequency();
        getNoiseAmplitude();

        getExtInputSamplingClkFreq();
        getInputSamplingRate(); // Need to get the rx sampling rate for next calculation
        get_demodInputSel();
        getDemodCenterFrequency();
        getDemodSymbolRate();
        getDemodModulationIndex();
        get_creg40();
        get_creg43();
        get_creg44();
        get_creg29();
        get_creg45();
        getTCencoder();
        getTCdecoder();

        getIP1Address();
        getSubnet1Mask();
        getDefaultGateway();
        getudpDestIP();
        getUDPdestPort();
        getMacAddr();

        basicSettingsDialog.repaint();
        return 1;
    }

    /**
     * Runs the setters in a fixed order and stops at the first one that returns 0; bytes already
     * sent by earlier steps stay on the device. Dependencies: setTxClk sets fclktx for the tx rate
     * and offset steps, setDemodCenterFrequency refreshes fclkrx before setDemodSymbolRate, and
     * setDemodModulationIndex fills creg[41..42] before set_creg43 tests them.
     */
    private int storeSettingInVelnoTor() {
        int status = -1;

        // Must come before any setter: each write is skipped when creg[i] equals cregt[i], so this
        // snapshot decides which bytes are sent.
        getAllTemporaryControlRegs(); // load first all regs to registers

        status = set_creg0();
        if (status > 0) {
            status = setTxClk();
            if (status > 0) {
                status = setModSymbolRate();
                if (status > 0) {
                    status = set_creg6();
                    if (status > 0) {
                        status = set_creg7();
                        if (status > 0) {
                            status = setModulationIndex();
                            if (status > 0) {
                                status = setSignalAmplitude();
                                if (status > 0) {
                                    status = setModCenterFrequency();
                                    if (status > 0) {
                                        status = setNoiseAmplitude();
                                        if (status > 0) {
                                            status = setExtInputSamplingClkFreq();
                                            if (status > 0) {
                                                status = set_creg29();
                                                if (status > 0) {
                                                    status = setDemodCenterFrequency();
                                                    if (status > 0) {
                                                        status = setDemodSymbolRate();
                                                        if (status > 0) {
                                                            status = setDemodModulationIndex();
                                                            if (status > 0) {
                                                                status = set_creg40();
                                                                if (status > 0) {
                                                                    status = set_creg43();
                                                                    if (status > 0) {
                                                                        status = set_creg44();
                                                                        if (status > 0) {
                                                                            status = set_creg45();
                                                                            if (status > 0) {
                                                                                status = setTCencoder();
                                                                                if (status > 0) {
                                                                                    status = setTCdecoder();
                                                                                    if (status > 0) {
                                                                                        status = setIP1Address();
                                                                                        if (status > 0) {
                                                                                            status = setSubnet1Mask();
                                                                                            if (status > 0) {
                                                                                                status = setUDPdestIP();
                                                                                                if (status > 0) {
                                                                                                    status = setUDPDestPort();
                                                                                                    if (status > 0) {
                                                                                                        // The rewrite below runs whether setDefaultGateway
                                                                                                        // returned 1 or 0, and that result becomes the
                                                                                                        // method's return value.
                                                                                                        status = setDefaultGateway();

                                                                                                        // rewrite the last control register
                                                                                                        String reg_hex = String.format("%02X", creg[creg.length - 1]);
                                                                                                        String reg_no;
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
        return status;
    }

    /**
     * Loads fixed values into creg only; entries 59..62 and 65..73 keep whatever they held. Read
     * through the getters, creg[0] 0x03 selects the PRBS-11 test input with NRZ-L, and creg[1..5]
     * give id 1, imx8 32 and iox8 32, which getTxClk reads as 160 MHz because it keeps only two
     * bits of creg[5].
     */
    private void resetDefaultConfig() {
        creg[0]=0x003;
        creg[1]=0x001; 
        creg[2]=0x020;
        creg[3]=0x000;
        creg[4]=0x020;
        creg[5]=0x070;
        creg[6]=0x000;
        creg[7]=0x080;
        creg[8]=0x000;
        creg[9]=0x008;
        creg[10]=0x020;
        creg[11]=0x04E;
        creg[12]=0x000;
        creg[13]=0x000;
        creg[14]=0x000;
        creg[15]=0x000;
        creg[16]=0x000;
        creg[17]=0x000;
        creg[18]=0x000;
        creg[19]=0x000;
        creg[20]=0x000;
        creg[21]=0x000;
        creg[22]=0x0ff;
        creg[23]=0x00f;
        // creg[24] 0x81 enables the sampling clock output with id 1, and creg[25] 0x20 with
        // creg[27] 0x20 gives imx8 32 and iox8 32, so the field shows 160000000. creg[28] 0
        // selects the baseband input.
        creg[24]=0x081;
        creg[25]=0x020;
        creg[26]=0x000;
        creg[27]=0x020;
        creg[28]=0x000;
        // AGC response time 12, inside the 0..14 range that set_creg29 accepts.
        creg[29]=0x00c;
        creg[30]=0x000;
        creg[31]=0x000;
        creg[32]=0x000;
        creg[33]=0x000;
        creg[34]=0x000;
        creg[35]=0x000;
        creg[36]=0x000;
        // creg[34..37] form the word 0x20000000, one eighth of fclkrx, which is 12500000 symbols/s
        // at the simulated 100 MHz.
        creg[37]=0x020;
        creg[38]=0x00f;
        creg[39]=0x047;
        creg[40]=0x000;
        creg[41]=0x000;
        creg[42]=0x008;
        creg[43]=0x000;
        // FEC decoding on with NRZ-L. Being non-zero, this value also limits the simulation copy
        // in getAllTemporaryControlRegs to the first store.
        creg[44]=0x001;
        creg[45]=0x001;
        creg[46]=0x000;
        creg[47]=0x0ac;
        creg[48]=0x010;
        creg[49]=0x001;
        creg[50]=0x080;
        creg[51]=0x0ff;
        creg[52]=0x0ff;
        creg[53]=0x0ff;
        creg[54]=0x000;
        creg[55]=0x0ac;
        creg[56]=0x010;
        creg[57]=0x001;
        creg[58]=0x003;
        creg[63]=0x000;
        // UDP destination port: creg[63] 0x00 low and creg[64] 0x05 high, which reads as 1280.
        creg[64]=0x005;
        creg[74]=0x000;
        creg[75]=0x000;
        creg[76]=0x000;
        // creg[74..77] form the word 0x20000000, so the tx symbol rate reads as fclktx / 8, or
        // 20000000 symbols/s at 160 MHz.
        creg[77]=0x020;
    }

    /**
     * Reads up to 128 registers in one query, two hex characters per register. A short reply
     * leaves the remaining entries unchanged, and an unparsable pair keeps that entry's old value.
     * In simulation mode the defaults are loaded only while creg[0] is 0, so values set earlier in
     * the session survive reopening.
     */
    public void getAllControlRegs(String addressString) {
        // collect all control registers hex data from Blocks
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            if (creg[0] != 0) { // skip loading defaults
                return;
            }
            resetDefaultConfig();
            return;
        }

        String reg_hex = Comms.queryMultipleRegister(addressString, Math.min(creg.length, 128), 0);
        // The loop bound reg_hex.length() / 2 drops an odd trailing character. For example,
        // "03010A" sets creg[0..2] to 3, 1 and 10.
        for (int i = 0; i < (reg_hex.length() / 2); i++) {
            try {
                creg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16); // 2 char to int
            } catch (Exception e) {
            }
        }

        // With 78 registers this block is not reached; for longer arrays it would fetch indices
        // 128 onward with a second query.
        if (creg.length > 128) {
            reg_hex = Comms.queryMultipleRegister(addressString, creg.length - 128, 128);
            for (int i = 0; i < (reg_hex.length() / 2); i++) {
                try {
                    creg[128 + i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16); // 2 char to int
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Snapshots the current device values into cregt as the baseline for change detection. In
     * simulation mode it sets fw_option to "A" and copies creg, but only while cregt[44] is 0.
     * With the default creg[44] of 1, that copy happens on the first store only, and later stores
     * compare against that first copy.
     */
    private void getAllTemporaryControlRegs() {
        // collect all control registers hex data from Blocks
        if (UserPreferences.getCommSimIsSelectedByDefault()) {
            if (cregt[44] != 0) { // skip loading defaults
                return;
            }
            fw_option = "A";
            for (int i = 0; i < cregt.length; i++) {
                cregt[i] = creg[i];
            }
            return;
        }

        String reg_hex = Comms.queryMultipleTemporaryRegister(addressString, cregt.length, 0);
        for (int i = 0; i < (reg_hex.length() / 2); i++) {
            try {
                cregt[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16); // 2 char to int
            } catch (Exception e) {
            }
        }
    }

    /**
     * Same two-characters-per-register parsing as getAllControlRegs, but it always goes through
     * Comms, with no simulation branch.
     */
    private void getAllStatusRegs(String addressString) {
        // collect all status registers hex data from Blocks
        String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);
        for (int i = 0; i < (reg_hex.length() / 2); i++) {
            try {
                sreg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16); // 2 char to int
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds creg[0] from scratch: input index in bits 0-3, encoding index minus one in bits
     * 4-6, and external reference in bit 7. For example, LAN TCP input (1), NRZ-M (2) and the
     * reference ticked give 0x01 | 0x10 | 0x80 = 0x91. Encoding 'Undefined' gives -1, masked to
     * 0x70, which get_creg0 shows as 'Undefined' again.
     */
    private int set_creg0() {
       
        int val = this.modInputSelectionComboBox.getSelectedIndex();
        creg[0] = (val & 0x00F);
        val = this.modEncodingComboBox.getSelectedIndex()-1;
        creg[0] |=(val<<4) & 0x0070;
        if(extFreqRefCheckBox.isSelected() ){
          creg[0] |=0x080;  
        }  
      
        String reg_hex = String.format("%02X", creg[0]); 
        if (creg[0]!=cregt[0]) {
        Comms.setRegister(addressString, "00", reg_hex);} // write only when changed
        return 1;
    }

    /**
     * Exhaustive search for the PLL settings whose f160 / id * imx8 / iox8 comes closest to
     * ftxmax, keeping only settings whose f160 / id * imx8 / 8 lies between 600 and 1200 MHz. The
     * winning id, imx8 and iox8 go to creg[1..5], and fclktx becomes the achieved rate.
     */
    private int setTxClk() {
        // configure DAC clock
double ftx0=0;
double fvco=0;
double best_ftx=0;
try{
    // fclktx holds the target during the search and is replaced by the achieved rate after the
    // loops, so the later tx steps use the real clock.
    fclktx=ftxmax;
best_ftx=0;
int best_id=1;
int best_imx8=16;
int best_iox8=16;
// Trace for 160 MHz: id 1 with imx8 16 or 24 gives a VCO below 600 MHz. With imx8 32 the VCO is
// 640 MHz; iox8 16 gives 320 MHz, which is not strictly closer than the starting best of 0, iox8
// 24 gives 213.3 MHz and is taken, and iox8 32 gives exactly 160 MHz, which ends all three loops.
for (int id = 1; id <= 106; id++) {
// search for the optimal PLL params
for( int imx8 = 16; imx8 <= 512; imx8 = imx8 + 8) {
for( int iox8 = 16; iox8 <= 1024; iox8 = iox8 + 8) {
fvco=(f160/id)*imx8/8;
if (fvco>=600000000 && fvco<=1200000000){
   ftx0=(f160/id)*imx8/iox8;

   // Strictly closer only, so among equally close candidates the first in loop order (smallest id,
   // then imx8, then iox8) wins.
   if(Math.abs(fclktx-ftx0) < Math.abs(fclktx-best_ftx)) {
      best_ftx=ftx0;
      best_id=id;
      best_imx8=imx8;
      best_iox8=iox8;
      // An exact match breaks this loop, and the two checks after it break the imx8 and id loops.
      // Without an exact match, all 106 x 63 x 127 combinations are visited.
      if (fclktx==best_ftx) break;
   }
   } }
   if (fclktx==best_ftx) break;
} 
 if (fclktx==best_ftx) break;
}

 // For the 125 MHz option, ids 1 to 3 have no exact candidate. The first exact hit is id 4, imx8
 // 200, iox8 64 with a 1000 MHz VCO, stored as creg[1] 0x04, creg[2] 0xC8, creg[3] 0x00, creg[4]
 // 0x40, creg[5] 0x00.
 fclktx=best_ftx;
  // creg[1] stores id with 8 bits, but getTxClk reads back only the low 7. creg[5] stores iox8 >>
  // 8, and getTxClk keeps two bits of it.
  creg[1] = (best_id & 0x0FF);
  creg[2] = (best_imx8 & 0xFF);
  creg[3] = ((best_imx8>>8) & 0xFF);
  creg[4] = (best_iox8 & 0xFF);
  creg[5] = ((best_iox8>>8) & 0xFF);
  
    // As in every setter below, a byte is sent only when it differs from the snapshot in cregt.
    String reg_hex = String.format("%02X", creg[1]);
    if (creg[1]!=cregt[1]){
        Comms.setRegister(addressString, "01", reg_hex);
    }
    reg_hex = String.format("%02X", creg[2]);
        if (creg[2]!=cregt[2]){
        Comms.setRegister(addressString, "02", reg_hex);
    }
    reg_hex = String.format("%02X", creg[3]);
            if (creg[3]!=cregt[3]){
        Comms.setRegister(addressString, "03", reg_hex);
    }
     reg_hex = String.format("%02X", creg[4]);
             if (creg[4]!=cregt[4]){
        Comms.setRegister(addressString, "04", reg_hex);
    }
    reg_hex = String.format("%02X", creg[5]);
    if (creg[5]!=cregt[5]) {
        Comms.setRegister(addressString, "05", reg_hex);
    }
    return 1;
}
catch(Exception e){
            // Any exception thrown during the search or the writes lands here; it shows the DAC
            // clock error and returns 0, which stops the store chain.
            messageToBeDisplayedRaw = "Error configuring PLL for DAC sampling clock generation";
            errorDialogTitle = "DAC clock error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }


    /**
     * Parses the rate, asks before accepting more than 39.5 Msymbols/s, and stores round(rate *
     * 2^32 / fclktx) as a little-endian 32-bit word in creg[74..77]. The quantized rate is written
     * back to the field so it shows what the register really holds.
     */
    private int setModSymbolRate() {
        // Transmitter symbol rate
  try {
            modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the tx symbol rate";
            errorDialogTitle = "Tx symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSymbolRateTextfield.grabFocus(); // select the textfield
            modSymbolRateTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }    
     try {
        // Only NO_OPTION stops the store; Yes, or closing the box, keeps the value.
        if (modSymbolRate_double > 39500000) {
            messageToBeDisplayedRaw = "Maximum modulator symbol rate is 39.5 MSymbols/s. Continue?";
            errorDialogTitle = "Tx symbol rate out of range";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) { // no
                modSymbolRateTextfield.grabFocus(); // select the textfield
                modSymbolRateTextfield.selectAll();  // select all the text for easy modification
                return 0; // stop saving settings
            }
        }}catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the tx symbol rate";
            errorDialogTitle = "Tx symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSymbolRateTextfield.grabFocus(); // select the textfield
            modSymbolRateTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
       
        // For example, 1000000 symbols/s at fclktx 160 MHz gives 1e6 * 2^32 / 160e6 = 26843545.6,
        // rounded to 26843546 = 0x0199999A, so creg[74..77] = 0x9A, 0x99, 0x99, 0x01.
        int reg_int=(int) Math.round(modSymbolRate_double * Math.pow(2, 32) / fclktx);
        // Masking with 0xFFFFFFFFL reads the word as unsigned. 26843546 * 160e6 / 2^32 is about
        // 1000000.015, which the format shows as 1000000.
        modSymbolRate_double = (reg_int & 0xFFFFFFFFL)*(fclktx / Math.pow(2, 32));    // symbol rate quantized to the register resolution
        modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
        creg[74] = (reg_int & 0xFF);
        creg[75] = ((reg_int>>8) & 0xFF);
        creg[76] = ((reg_int>>16) & 0xFF);
        creg[77] = ((reg_int>>24) & 0xFF);
        String reg_hex = String.format("%02X", creg[74]);
        if (creg[74]!=cregt[74]){
        Comms.setRegister(addressString, "74", reg_hex);
       }
        reg_hex = String.format("%02X", creg[75]);
        if (creg[75]!=cregt[75]){
            Comms.setRegister(addressString, "75", reg_hex);
            }
            reg_hex = String.format("%02X", creg[76]);
            if (creg[76]!=cregt[76]){
            Comms.setRegister(addressString, "76", reg_hex);
            }
            reg_hex = String.format("%02X", creg[77]);
            if (creg[77]!=cregt[77]){
            Comms.setRegister(addressString, "77", reg_hex);
        }
        return 1;
    }

    /**
     * Stores the filter index minus one in the high nibble of creg[6] and clears the low nibble.
     * Index 0, 'undefined', returns 0 after focusing the combo and shows no message, so the store
     * simply stops.
     */
    private int set_creg6() {
        // tx modulation type
        int modulation_int = modulationComboBox.getSelectedIndex();
        if (modulation_int == 0 || modulation_int > modulationComboBox.getItemCount()) {
        modulationComboBox.grabFocus(); // select
        return 0;
    }
        // For example, 'SOQPSK-TG' at index 7 stores 6 << 4 = 0x60, which get_creg6 turns back
        // into index 7.
        int reg_int = modulation_int - 1;
        creg[6] = ((reg_int << 4) & 0xF0);
                   
        String reg_hex = String.format("%02X", creg[6]);
         if (creg[6]!=cregt[6]){
        Comms.setRegister(addressString, "06", reg_hex);
         }
        return 1;
    }

    /**
     * Rewrites only bit 6 (spectrum inversion) and bit 7 (modulator on) of creg[7]; bits 0-5 keep
     * the loaded value. For example, the default 0x80 with inversion ticked and the modulator off
     * becomes 0x40.
     */
    private int set_creg7() {
        // Tx spectrum and enable 
        creg[7] = creg[7] & 0xBF; // reset bit
        if (modSpectrumInversionCheckBox.isSelected()) {
            creg[7] = creg[7] | 0x40; // enable spectrum inversion
        }
        creg[7] = creg[7] & 0x7F; // reset bit
        if (modOnCheckBox.isSelected()) {
            creg[7] = creg[7] | 0x80; // bit 7 modulator "on"
        }
        String reg_hex = String.format("%02X", creg[7]);
            if (creg[7]!=cregt[7]){
        Comms.setRegister(addressString, "07", reg_hex);
    }
        return 1;
    }

    /**
     * Stores round(h * 4096) as a 16-bit value, low byte in creg[8] and high byte in creg[9], so
     * the resolution is 1/4096.
     */
    private int setModulationIndex() {
        // Tx Modulation Index
        double modIndex_double;
        try {
            modIndex_double = df.parse(txModulationIndexTextfield.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the tx modulation index";
            errorDialogTitle = "Tx modulation index invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            txModulationIndexTextfield.grabFocus(); // select the textfield
            txModulationIndexTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
        
        try {
         // Values of 8.0 and above need confirmation; 8.0 itself would encode as 32768 = 0x8000.
         if (modIndex_double >= 8.0) { // extended range
            messageToBeDisplayedRaw = "Maximum modulation index is 7.9. Continue?";
            errorDialogTitle = "Modulation index out of range";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) { // no
                txModulationIndexTextfield.grabFocus(); // select the textfield
                txModulationIndexTextfield.selectAll();  // select all the text for easy modification
                return 0; // stop saving settings
            }
        }} catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the tx modulation index";
            errorDialogTitle = "Tx modulation index invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            txModulationIndexTextfield.grabFocus(); // select the textfield
            txModulationIndexTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
        // For example, h = 0.5 gives 2048 = 0x0800, so creg[8] is 0x00 and creg[9] is 0x08. h =
        // 0.7 gives 2867, which reads back as 0.69995 and is shown as 0.7.
        long reg_long = Math.round(modIndex_double * Math.pow(2, 12));
        modIndex_double = reg_long / Math.pow(2, 12);
        txModulationIndexTextfield.setText(df.format(modIndex_double));
        creg[8] = (int) (reg_long & 0xFF);
        creg[9] = (int) ((reg_long >> 8) & 0xFF);
        
        String reg_hex = String.format("%02X", creg[8]);
        if (creg[8]!=cregt[8]){
        Comms.setRegister(addressString, "08", reg_hex);
        }
        reg_hex = String.format("%02X", creg[9]);
        if (creg[9]!=cregt[9]){
        Comms.setRegister(addressString, "09", reg_hex);
        }
        return 1;
    }

    /**
     * Accepts integers 0..65535 and stores them little-endian in creg[10..11]. For example, 20000
     * = 0x4E20 gives creg[10] 0x20 and creg[11] 0x4E. Text such as 1.5 makes parseInt throw, and
     * the catch shows the invalid-value message and returns 0.
     */
    private int setSignalAmplitude() {
        int signalAmplitude_int;
        try {
            signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());

            if (!(signalAmplitude_int>=0 && signalAmplitude_int <=65535)) {
            messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus(); // select the textfield
            modSignalAmplitudeTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
           
        creg[10] = (signalAmplitude_int & 0xFF);
        creg[11] = ((signalAmplitude_int >>8) & 0xFF);          
        String reg_hex = String.format("%02X", creg[10]);
        if (creg[10]!=cregt[10]){
        Comms.setRegister(addressString, "10", reg_hex);
        }
        reg_hex = String.format("%02X", creg[11]);
        if (creg[11]!=cregt[11]){
        Comms.setRegister(addressString, "11", reg_hex);
        }
        return 1;
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus(); // select the textfield
            modSignalAmplitudeTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
    }

    /**
     * Stores round(f / fclktx * 2^32) in creg[14..17] as a little-endian two's complement word, so
     * negative offsets are allowed. For example, -1 MHz at 160 MHz gives -26843546, whose low 32
     * bits are 0xFE666666, so creg[14..17] = 0x66, 0x66, 0x66, 0xFE.
     */
    private int setModCenterFrequency() {
        try {
            modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modCenterFrequencyTextfield.grabFocus(); // select the textfield
            modCenterFrequencyTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
        try{
        // The warning band is plus or minus fclktx / 10, which is plus or minus 16 MHz with a 160
        // MHz DAC clock; only No stops the store.
        if ((modCenterFrequency_double < -(fclktx/10.0)) || (modCenterFrequency_double > (fclktx/10.0))) {
            messageToBeDisplayedRaw = "The recommended output center frequency is +/- (dac sampling clock / 10). Would you still like to continue?";
            errorDialogTitle = "Center frequency warning";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) { // no
                modCenterFrequencyTextfield.grabFocus(); // select the textfield
                modCenterFrequencyTextfield.selectAll();  // select all the text for easy modification
                return 0; // stop saving settings
            }}}
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modCenterFrequencyTextfield.grabFocus(); // select the textfield
            modCenterFrequencyTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }    
        // Uses the fclktx that setTxClk just set, so the offset is scaled by the achieved DAC
        // clock, not by ftxmax.
        long reg_long = Math.round((modCenterFrequency_double / fclktx) * Math.pow(2, 32));
        modCenterFrequency_double = reg_long * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
        creg[14] = (int) (reg_long & 0xFF);
        creg[15] = (int) ((reg_long >> 8) & 0xFF);
        creg[16] = (int) ((reg_long >> 16) & 0xFF);
        creg[17] = (int) ((reg_long >> 24) & 0xFF);
        String reg_hex = String.format("%02X", creg[14]);
        if (creg[14]!=cregt[14]){
        Comms.setRegister(addressString, "14", reg_hex);
        }
        reg_hex = String.format("%02X", creg[15]);
        if (creg[15]!=cregt[15]) {
            Comms.setRegister(addressString, "15", reg_hex);
            }
            reg_hex = String.format("%02X", creg[16]);
            if (creg[16]!=cregt[16]) {
            Comms.setRegister(addressString, "16", reg_hex);
            }
            reg_hex = String.format("%02X", creg[17]);
            if (creg[17]!=cregt[17]) {
            Comms.setRegister(addressString, "17", reg_hex);
        }
        return 1;
    }

    /**
     * Same range check, encoding and error handling as setSignalAmplitude, using creg[12] for the
     * low byte and creg[13] for the high byte.
     */
    private int setNoiseAmplitude() {
        int noiseAmplitude_int;
        try {
            noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());

            if (!(noiseAmplitude_int>=0 && noiseAmplitude_int <=65535)) {
            messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus(); // select the textfield
            noiseAmplitudeTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
        creg[12] = (noiseAmplitude_int & 0xFF);
        creg[13] = ((noiseAmplitude_int >>8) & 0xFF);                    
        String reg_hex = String.format("%02X", creg[12]);
        if (creg[12]!=cregt[12]){
        Comms.setRegister(addressString, "12", reg_hex);
        }
        reg_hex = String.format("%02X", creg[13]);
        if (creg[13]!=cregt[13]){
        Comms.setRegister(addressString, "13", reg_hex);
        }
        return 1;
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus(); // select the textfield
            noiseAmplitudeTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
    }

    /**
     * Runs the same PLL search as setTxClk, with iox8 kept below 1024 so that it fits in the 10
     * bits of creg[27] and creg[28], this time aiming at the requested rate for the
     * external ADC/receiver clock. The field is parsed and searched even when the output checkbox
     * is clear, so an unparsable value here stops the store. This step also writes the demodulator
     * input selection, because it shares creg[28] with the high bits of iox8.
     */
    private int setExtInputSamplingClkFreq() {
        // configure ADC clock output
        double ftx0=0;
double fvco=0;
double best_ftx=0;
        try {
            // The 160 MSamples/s limit is only a warning; Yes, or closing the box, continues the
            // search for the requested value.
            fclkrxout = df.parse(extInputSamplingClkFreqTextField.getText()).doubleValue();
           if(fclkrxout>160000000) {
        messageToBeDisplayedRaw = "Maximum input sampling rate is " + 160 + " MSamples/s. Continue?";
        errorDialogTitle = "Generated input sampling rate is out of range";
        int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                JOptionPane.YES_NO_OPTION);
        if (optionDialogResponse == JOptionPane.NO_OPTION) { // no
             extInputSamplingClkFreqTextField.grabFocus(); // select the textfield
            extInputSamplingClkFreqTextField.selectAll();  // select all the text for easy modification
            return 0; // stop saving settings
        }
    }
       
best_ftx=0;
int best_id=1;
int best_imx8=16;
int best_iox8=16;
for (int id = 1; id <= 106; id++) {
// search for the optimal PLL params
for( int imx8 = 16; imx8 <= 512; imx8 = imx8 + 8) {
// Unlike setTxClk, iox8 stops at 1016, the largest multiple of 8 below 1024.
for( int iox8 = 16; iox8 < 1024; iox8 = iox8 + 8) {
fvco=(f160/id)*imx8/8;
if (fvco>=600000000 && fvco<=1200000000){
   ftx0=(f160/id)*imx8/iox8;

   if(Math.abs(fclkrxout-ftx0) < Math.abs(fclkrxout-best_ftx)) {
      best_ftx=ftx0;
      best_id=id;
      best_imx8=imx8;
      best_iox8=iox8;
      if (fclkrxout==best_ftx) break;
   }
   }}
         if (fclkrxout==best_ftx) break;
}  if (fclkrxout==best_ftx) break;
} 
        
        // The field shows the rate the PLL settings produce, as getExtInputSamplingClkFreq
        // later computes it from the registers.
        fclkrxout=best_ftx;
        extInputSamplingClkFreqTextField.setText(df.format(fclkrxout));
        // Bits 0-6 of creg[24] take id (at most 106, so it fits in 7 bits), and bit 7 takes the
        // output checkbox. For example, id 1 with the box ticked gives 0x81.
        creg[24] = (best_id & 0x07F);
        if (extInputSamplingClkCheckBox.isSelected()) {
           creg[24] |= 0x080;
         }
  creg[25] = (best_imx8 & 0xFF);
  creg[26] = ((best_imx8>>8) & 0xFF);
  creg[27] = (best_iox8 & 0xFF);
  // Only two bits of iox8 >> 8 go into creg[28]. Bits 4-6 are filled next from the input
  // selection, so creg[28] is rebuilt completely here.
  creg[28] = ((best_iox8>>8) & 0x003);
  
  // Index to code: baseband (1) gives 0, IF (2) gives 1, loopback (3) gives 7, and anything else
  // gives 0. For example, IF input with iox8 32 makes creg[28] 0x10.
  int selectedInput=this.demodInputSelectionComboBox.getSelectedIndex();
  int dis=0;       
  if (selectedInput==1) dis=0;
  else if (selectedInput==2) dis=1;
  else if (selectedInput==3) dis=7;    
  else dis=0;
  dis=(dis<<4) & 0x070;
  creg[28] |=dis;
  
  String reg_hex = String.format("%02X", creg[24]);
  if (creg[24]!=cregt[24]){
      Comms.setRegister(addressString, "24", reg_hex);
  }
      reg_hex = String.format("%02X", creg[25]);
      if (creg[25]!=cregt[25]){
      Comms.setRegister(addressString, "25", reg_hex);
      }
      reg_hex = String.format("%02X", creg[26]);
      if (creg[26]!=cregt[26]){
      Comms.setRegister(addressString, "26", reg_hex);
      }
      reg_hex = String.format("%02X", creg[27]);
      if (creg[27]!=cregt[27]){
      Comms.setRegister(addressString, "27", reg_hex);
      }
      reg_hex = String.format("%02X", creg[28]);
      if (creg[28]!=cregt[28]){
      Comms.setRegister(addressString, "28", reg_hex);
      }
     
       return 1;
} catch (Exception e) {
            // Reached on a parse failure or on any exception from the search or the writes; it
            // shows the range message and returns 0.
            messageToBeDisplayedRaw = "Please select an input sampling rate between 0 and 160 MSamples/s";
            errorDialogTitle = "Generated input sampling rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            extInputSamplingClkFreqTextField.grabFocus(); // select the textfield
            extInputSamplingClkFreqTextField.selectAll();  // select all the text for easy modification
            return 0;
        }

    }
    /**
     * Accepts integers 0..14 and replaces all of creg[29] with the value; for example, 12 gives
     * 0x0C.
     */
    private int set_creg29() {
        int agcResponseTime;
        try {
            agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());
        } catch (NumberFormatException e) {
            agcResponseTime = -1; // reported as out of range below
        }
        if(agcResponseTime < 0 || agcResponseTime > 14) {
        messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
        errorDialogTitle = "AGC response time out of range";
        JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
        agcResponseTimeTextfield.grabFocus(); // select the textfield
        agcResponseTimeTextfield.selectAll();  // select all the text for easy modification
        return 0;
        }
        // The 0x1F mask leaves 0..14 unchanged, so the register holds exactly the entered number,
        // and any other bits it held are cleared.
        creg[29] = (agcResponseTime & 0x01F);
       
       String reg_hex = String.format("%02X", creg[29]);
       if (creg[29]!=cregt[29]){
       Comms.setRegister(addressString, "29", reg_hex);
       }
       return 1;
    }

    /**
     * Re-reads the measured input rate first, so this conversion and setDemodSymbolRate, which
     * runs next, both use the current fclkrx.
     */
    private int setDemodCenterFrequency() {
        double centerFrequency_double;
       // Rx NCO
       // Receiver input sampling rate detect  
       getInputSamplingRate();
        // sreg[48] is whatever the last full status read left, since getInputSamplingRate updates
        // only sreg[49..52]. The question appears only when bit 1 is set and no rate was measured.
        if(fclkrx == 0 && (sreg[48] & 0x002) == 2) {
        messageToBeDisplayedRaw = "Error: undetected rx sampling clock. Receiver will not be operating properly. Continue?";
        errorDialogTitle = "No Rx clock";
        int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                JOptionPane.YES_NO_OPTION);
        if (optionDialogResponse == JOptionPane.NO_OPTION) { // no
            return 0; // stop saving settings
        }
        }
    
        try {
            centerFrequency_double = df.parse(demodCenterFrequencyTextfield.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the demod center frequency";
            errorDialogTitle = "Demod center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodCenterFrequencyTextfield.grabFocus(); // select the textfield
            demodCenterFrequencyTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }

        // Same scaling as the tx offset but against fclkrx. For example, 10.7 MHz at the simulated
        // 100 MHz gives round(0.107 * 2^32) = 459561501 = 0x1B645A1D, stored as 0x1D, 0x5A, 0x64,
        // 0x1B.
        long reg_long = Math.round((centerFrequency_double / fclkrx) * Math.pow(2, 32));
        // Cast to int before scaling back, so the displayed value treats the low 32 bits as
        // signed, as getDemodCenterFrequency does.
        int cf=(int) reg_long;

        centerFrequency_double = cf*(fclkrx/ Math.pow(2, 32));
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
        creg[30] = (int) (reg_long & 0xFF);
        creg[31] = (int) ((reg_long >> 8) & 0xFF);
        creg[32] = (int) ((reg_long >> 16) & 0xFF);
        creg[33] = (int) ((reg_long >> 24) & 0xFF);
       
        String reg_hex = String.format("%02X", creg[30]);
       if (creg[30]!=cregt[30]) {
      Comms.setRegister(addressString, "30", reg_hex);
      }
       reg_hex = String.format("%02X", creg[31]);
       if (creg[31]!=cregt[31]){    
      Comms.setRegister(addressString, "31", reg_hex);
      }
       reg_hex = String.format("%02X", creg[32]);
      if (creg[32]!=cregt[32]){
      Comms.setRegister(addressString, "32", reg_hex);
      }
      reg_hex = String.format("%02X", creg[33]);

      if(creg[33]!=cregt[33]){
      Comms.setRegister(addressString, "33", reg_hex);
      }
        return 1;
    }

    /**
     * Encodes the rx rate like the tx rate but against fclkrx into creg[34..37]. It then derives
     * CICinterpR = round(fclkrx / (8 * rate)) from the quantized rate and stores it in creg[38]
     * (low byte) and creg[39] (high byte).
     */
    private int setDemodSymbolRate() {
       try {
            demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodSymbolRateTextfield.grabFocus(); // select the textfield
            demodSymbolRateTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }        
        
     try {
        if (demodSymbolRate_double >39500000) {
            messageToBeDisplayedRaw = "Maximum symbol rate is 39.5 MSymbols/s. Continue?";
            errorDialogTitle = "Rx symbol rate out of range";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) { // no
                demodSymbolRateTextfield.grabFocus(); // select
                demodSymbolRateTextfield.selectAll();  // select all the text for easy modification
                return 0; // stop saving settings
            }
        }
     }catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodSymbolRateTextfield.grabFocus(); // select the textfield
            demodSymbolRateTextfield.selectAll();  // select all the text for easy modification
            return 0;}        
        
        // For example, 500000 symbols/s at 100 MHz gives 500000 * 2^32 / 1e8 = 21474836.48,
        // rounded to 21474836 = 0x0147AE14. That makes creg[34..37] = 0x14, 0xAE, 0x47, 0x01, and
        // the field shows 500000.
        int reg_int=(int) Math.round(demodSymbolRate_double * Math.pow(2, 32) / fclkrx);

        demodSymbolRate_double = (reg_int & 0xFFFFFFFFL)*(fclkrx / Math.pow(2, 32));    // symbol rate quantized to the register resolution
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
        creg[34] = (reg_int & 0xFF);
        creg[35] = ((reg_int>>8) & 0xFF);
        creg[36] = ((reg_int>>16) & 0xFF);
        creg[37] = ((reg_int>>24) & 0xFF);
       
       // Uses the quantized rate: 1e8 / (8 * 499999.99) is just over 25, so creg[38] is 0x19 and
       // creg[39] is 0. The result is 0 when fclkrx is 0 or the rate exceeds fclkrx / 4, and the
       // next line raises it to 1.
       long CICinterpR=Math.round(fclkrx/(8*demodSymbolRate_double));
       if(CICinterpR==0) CICinterpR =1;
       creg[38] = (int) (CICinterpR & 0xFF);
       creg[39] = (int) ((CICinterpR >> 8) & 0xFF);
       String reg_hex = String.format("%02X", creg[34]);
     if (creg[34]!=cregt[34]){  
      Comms.setRegister(addressString, "34", reg_hex);
     }
       reg_hex = String.format("%02X", creg[35]);
    if (creg[35]!=cregt[35]){     
      Comms.setRegister(addressString, "35", reg_hex);
    }
       reg_hex = String.format("%02X", creg[36]);
      if (creg[36]!=cregt[36]){
      Comms.setRegister(addressString, "36", reg_hex);
      }
        reg_hex = String.format("%02X", creg[37]);
        if(creg[37]!=cregt[37]){
      Comms.setRegister(addressString, "37", reg_hex);
        }
        reg_hex = String.format("%02X", creg[38]);
        if(creg[38]!=cregt[38]){
      Comms.setRegister(addressString, "38", reg_hex);
        }
         reg_hex = String.format("%02X", creg[39]);
         if(creg[39]!=cregt[39]){
      Comms.setRegister(addressString, "39", reg_hex);
         }
             
        return 1;
    }

    /**
     * Same 1/4096 encoding and checks as the tx index, into creg[41] (low byte) and creg[42] (high
     * byte). set_creg43 runs later and tests the result for 0x0800.
     */
    private int setDemodModulationIndex() {
        // Rx Modulation Index
        double modIndex_double;
        try {
            modIndex_double = df.parse(rxModulationIndexTextfield.getText()).doubleValue();
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the rx modulation index";
            errorDialogTitle = "Rx modulation index invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            rxModulationIndexTextfield.grabFocus(); // select the textfield
            rxModulationIndexTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
        
        try {
        if (modIndex_double >= 8.0) { // extended range

            messageToBeDisplayedRaw = "Maximum modulation index is 7.9. Continue?"; 
            errorDialogTitle = "Modulation index out of range"; 
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) { // no
                rxModulationIndexTextfield.grabFocus(); // select the textfield
                rxModulationIndexTextfield.selectAll();  // select all the text for easy modification
                return 0; // stop saving settings
            }
        }}catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the rx modulation index";
            errorDialogTitle = "Rx modulation index invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            rxModulationIndexTextfield.grabFocus(); // select the textfield
            rxModulationIndexTextfield.selectAll();  // select all the text for easy modification
            return 0;
        }
        long reg_long = Math.round(modIndex_double * Math.pow(2, 12));
        modIndex_double = reg_long / Math.pow(2, 12);
        rxModulationIndexTextfield.setText(df.format(modIndex_double));
        creg[41] = (int) (reg_long & 0xFF);
        creg[42] = (int) ((reg_long >> 8) & 0xFF);                      
        String reg_hex = String.format("%02X", creg[41]);
        if (creg[41]!=cregt[41]){
        Comms.setRegister(addressString, "41", reg_hex);
        }
        reg_hex = String.format("%02X", creg[42]);
        if(creg[42]!=cregt[42]){
        Comms.setRegister(addressString, "42", reg_hex);
        }
        return 1;
    }

    /**
     * Index 0 and the '-' entry at index 8 ask before continuing. If the user continues with index
     * 0, reg_int is -1 and the mask leaves 0xF0, which get_creg40 shows as 'undefined' again.
     * Continuing with index 8 stores 0x70, which reads back as '-'.
     */
    private int set_creg40() {
        // rx demodulation type
        int modulation_int = demodulationComboBox.getSelectedIndex();
        if (modulation_int == 0 || modulation_int == 8 || modulation_int > demodulationComboBox.getItemCount()) {
           messageToBeDisplayedRaw = "This demodulation type is not currently supported. Continue?"; 
            errorDialogTitle = "Non-supported demodulation type"; 
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == JOptionPane.NO_OPTION) { // no
             
        demodulationComboBox.grabFocus(); // select
        return 0;}
             }
        // As in set_creg6, the code sits in the high nibble and the low nibble is cleared.
        int reg_int = modulation_int - 1; 
        creg[40] = ((reg_int << 4) & 0xF0); 

        String reg_hex = String.format("%02X", creg[40]);
        if (creg[40]!=cregt[40]) {
        Comms.setRegister(addressString, "40", reg_hex);}
        return 1;
    }

    /**
     * Rewrites bits 0, 1 and 4 of creg[43] and keeps the rest. Bit 4 has no control of its own; it
     * follows the rx modulation index just stored.
     */
    private int set_creg43() {
        // Rx spectrum inversion, AFC and bit 4
        creg[43] = creg[43] & 0xFE; // reset bit
        if (demodSpectrumInversionCheckBox.isSelected()) {
            creg[43] = creg[43] | 0x001; // enable spectrum inversion
        }
        creg[43] = creg[43] & 0xFD; // reset bit
        if (demodAFCenableCheckBox.isSelected()) {
            creg[43] = creg[43] | 0x002; // AFC mode
        }
        creg[43] = creg[43] & 0xEF; // reset bit
        // Bit 4 is set only when the stored index word is exactly 0x0800, i.e. 0.5. An entry of
        // 0.51 encodes as 2089 and leaves the bit clear.
        if (creg[41] == 0x000 && creg[42] == 0x008) {// rx modulation index 0.5
            creg[43] = creg[43] | 0x010;
        }

        String reg_hex = String.format("%02X", creg[43]);
    if (creg[43]!=cregt[43]) {
    Comms.setRegister(addressString, "43", reg_hex);} 
        return 1;
    }

    /**
     * Clears bits 4-6, writes the encoding index minus one there, and then sets bit 0 from the FEC
     * checkbox. The 0xFE mask also drops any bits above 7, so only bits 1-3 and 7 survive from the
     * loaded value.
     */
    private int set_creg44() {
        // Rx data format, NRZ-L, NRZ-M, or NRZ-S enable FEC 
        creg[44] = creg[44] & 0xFF8F; // reset bit
        // For example, NRZ-S with FEC on gives (2 << 4) | 1 = 0x21, assuming the surviving bits
        // are clear.
        int val = demodEncodingComboBox.getSelectedIndex() -1;
        creg[44] |= ((val<<4) & 0x0070);
        // FEC enable
        creg[44] = creg[44] & 0xFE; // reset bit
        if (rxFecEnableCheckBox.isSelected()) {
            creg[44] = creg[44] | 0x001; // enable FEC decoding
        } else {
            creg[44] = creg[44] & 0xFE; //disable
        }
        String reg_hex = String.format("%02X", creg[44]);
        if (creg[44]!=cregt[44]){
        Comms.setRegister(addressString, "44", reg_hex);}
        return 1;
    }

    /**
     * Bit 0 follows the tx FEC checkbox, and bits 4-6 receive the output selection index
     * unchanged: Undefined 0, TCP 1, UDP 2, serial 3.
     */
    private int set_creg45() {
        // tx FEC enable, rx output selection
        creg[45] = creg[45] & 0xFE; // reset bit
        if (txFecEnableCheckBox.isSelected()) {
            creg[45] = creg[45] | 0x001; // enable txfec encoder
        }
        // output selection
        creg[45] = creg[45] & 0xF8F; // reset bit
        // Only bits 4-6 were cleared above, so the other bits keep their loaded values. For
        // example, UDP with tx FEC on and nothing else set gives 0x21.
        int dos = demodOutputSelectionComboBox.getSelectedIndex();
       creg[45] |= (dos<<4)&0x0070;
        String reg_hex = String.format("%02X", creg[45]);
      if (creg[45]!=cregt[45]){
     Comms.setRegister(addressString, "45", reg_hex);}
        return 1;
    }
    
    /**
     * Stores the rate index in creg[66] and takes creg[65], creg[67] and creg[68] from a fixed row
     * for each index 0..7. With an index outside that range, those three keep their current
     * values. setTCdecoder uses the same rows.
     */
    private int setTCencoder() {
    // Program encoder parameters
        int td=TCencoderComboBox.getSelectedIndex();
               
        int koutis3=creg[65];
        int koutis12=creg[67];
        int koutMISCis0=creg[68];
         creg[66]=td&0x007;
        if (td==0){
           koutis3= 250;
           koutis12=112;
           koutMISCis0=23;
        } else if (td==1){
           koutis3= 250+0;
           koutis12=160;
           koutMISCis0=15;
        } else if (td==2){
           koutis3= 250+0;
           koutis12=184;
           koutMISCis0=11;
        } else if (td==3){
           koutis3= 249+0;
           koutis12=96;
           koutMISCis0=10;
        } else if (td==4){
           koutis3= 250+0;
           koutis12=196;
           koutMISCis0=9;
        } else if (td==5){
           koutis3= 250+0;
           koutis12=96;
           koutMISCis0=9;
        } else if (td==6){
           koutis3= 252+0;
           koutis12=48;
           koutMISCis0=9;
        } else if (td==7){
           koutis3= 245+0;
           koutis12=192;
           koutMISCis0=8;
        } 

        creg[65] = (koutis3 & 0x00FF);
        creg[67] = (koutis12 & 0x00FF);
        creg[68] = (koutMISCis0 & 0x00FF);
      
             
        String reg_hex = String.format("%02X", creg[65]);
        if(creg[65]!=cregt[65]){
        Comms.setRegister(addressString, "65", reg_hex);}
         reg_hex = String.format("%02X", creg[66]);
        if(creg[66]!=cregt[66]){
        Comms.setRegister(addressString, "66", reg_hex);}
         reg_hex = String.format("%02X", creg[67]);
        if(creg[67]!=cregt[67]){
        Comms.setRegister(addressString, "67", reg_hex);}
         reg_hex = String.format("%02X", creg[68]);
         if(creg[68]!=cregt[68]){
        Comms.setRegister(addressString, "68", reg_hex);}
        return 1;
    }
    
    /**
     * Same rows as setTCencoder, but into creg[69], creg[71] and creg[72], with creg[70] holding
     * the index; creg[73] is set to 7 on every store.
     */
    private int setTCdecoder() {
    // Program decoder parameters
        int td=TCdecoderComboBox.getSelectedIndex();
               
        int koutis3=creg[69];
        int koutis12=creg[71];
        int koutMISCis0=creg[72];
        creg[70]=td&0x007;
        if (td==0){
           koutis3= 250;
           koutis12=112;
           koutMISCis0=23;
        } else if (td==1){
           koutis3= 250+0;
           koutis12=160;
           koutMISCis0=15;
        } else if (td==2){
           koutis3= 250+0;
           koutis12=184;
           koutMISCis0=11;
        } else if (td==3){
           koutis3= 249+0;
           koutis12=96;
           koutMISCis0=10;
        } else if (td==4){
           koutis3= 250+0;
           koutis12=196;
           koutMISCis0=9;
        } else if (td==5){
           koutis3= 250+0;
           koutis12=96;
           koutMISCis0=9;
        } else if (td==6){
           koutis3= 252+0;
           koutis12=48;
           koutMISCis0=9;
        } else if (td==7){
           koutis3= 245+0;
           koutis12=192;
           koutMISCis0=8;
        } 

        creg[69] = (koutis3 & 0x00FF);
        creg[71] = (koutis12 & 0x00FF);
        creg[72]=(koutMISCis0&0x0FF);
        creg[73]=7; 

        String reg_hex = String.format("%02X", creg[69]);
        if(creg[69]!=cregt[69]){
        Comms.setRegister(addressString, "69", reg_hex);}
         reg_hex = String.format("%02X", creg[70]);
        if(creg[70]!=cregt[70]){
        Comms.setRegister(addressString, "70", reg_hex);}
         reg_hex = String.format("%02X", creg[71]);
        if(creg[71]!=cregt[71]){
        Comms.setRegister(addressString, "71", reg_hex);}
         reg_hex = String.format("%02X", creg[72]);
         if(creg[72]!=cregt[72]){
        Comms.setRegister(addressString, "72", reg_hex);}
          reg_hex = String.format("%02X", creg[73]);
         if(creg[73]!=cregt[73]){
        Comms.setRegister(addressString, "73", reg_hex);}
        return 1;
    }

    /**
     * Decodes creg[0] into three controls. An input nibble of 8..15 is past the eight listed
     * options and shows 'Undefined', as do encoding codes 3..7. The default 0x03 selects the
     * PRBS-11 test input and NRZ-L.
     */
    private void get_creg0() {
        int reg_int = creg[0];
        int modInputSel_int = reg_int & 0x00F;
        int dataFormatting_int = (reg_int >> 4) & 0x007;

        if (modInputSel_int >= 0 && modInputSel_int < modInputSelectionComboBox.getItemCount()) {
            modInputSelectionComboBox.setSelectedIndex(modInputSel_int);
        } else {
            modInputSelectionComboBox.setSelectedIndex(0);
        }

        if(dataFormatting_int == 0) {
            modEncodingComboBox.setSelectedIndex(1);
        } else if (dataFormatting_int == 1) {
             modEncodingComboBox.setSelectedIndex(2);
        } else if (dataFormatting_int == 2) {
              modEncodingComboBox.setSelectedIndex(3);
        } else {
              modEncodingComboBox.setSelectedIndex(0);
        }
        
         if ((creg[0] & 0x080) == 128) { // extFreqRef_int
                 extFreqRefCheckBox.setSelected(true);
             } else {
                 extFreqRefCheckBox.setSelected(false);
             }
    }
    /**
     * Recomputes fclktx from creg[1..5] with the search's formula, reading id as 7 bits, imx8 as
     * 16 bits and iox8 as 10 bits. A zero id or iox8 yields fclktx 0 rather than an infinite rate.
     */
    private void getTxClk() {
  int id = (creg[1] & 0x07F);
  int imx8 = (creg[3]<<8 & 0xFF00) | (creg[2] & 0x00FF);
  int iox8 = (creg[5]<<8 & 0x0300) | (creg[4] & 0x00FF);
        try {
           if (id == 0 || iox8 == 0)
               throw new ArithmeticException();
           fclktx =(double)(f160/id*imx8)/iox8;
        } catch (Exception e) {
            fclktx = 0;
        }
}
    /**
     * Assembles creg[77..74], most significant byte first, into a word, reads it unsigned and
     * scales it by fclktx / 2^32; this must run after getTxClk. The default 0x20000000 at 160 MHz
     * shows 20000000.
     */
    private void getSymbolRate() {
       int modSymbolRate_int = creg[77] & 0xFF;
        modSymbolRate_int = (modSymbolRate_int << 8 | (creg[76] & 0xFF)) & 0xFFFF;
        modSymbolRate_int = (modSymbolRate_int << 8 | (creg[75] & 0xFF)) & 0xFFFFFF;
        modSymbolRate_int = (modSymbolRate_int << 8 | (creg[74] & 0xFF)) & 0xFFFFFFFF;
        modSymbolRate_double = (modSymbolRate_int & 0xFFFFFFFFL) * (fclktx /Math.pow(2, 32));
        modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
    }
    /**
     * The combo index is the high nibble plus one. Nibbles 9..15 give 10..16, beyond the ten
     * items, and show 'undefined'.
     */
    private void get_creg6() {
        int reg_int = creg[6];
        int modulation_int = ((reg_int >> 4) & 0x00F)+1;
      if (modulation_int >= 0 && modulation_int < modulationComboBox.getItemCount()) {
            modulationComboBox.setSelectedIndex(modulation_int);
        } else {
            modulationComboBox.setSelectedIndex(0);
        }
    }
    
     /**
      * Bit 6 maps to the inversion box and bit 7 to the modulator box; the low six bits have no
      * control but are kept by set_creg7.
      */
     private void get_creg7() {
        if ((creg[7] & 0x040) == 0) {
            modSpectrumInversionCheckBox.setSelected(false);
        } else {
            modSpectrumInversionCheckBox.setSelected(true);
        }
        if ((creg[7] & 0x080) == 0) { 
            modOnCheckBox.setSelected(false);
        } else {
            modOnCheckBox.setSelected(true);
        }
        
    }

    /**
     * Inverse of setModulationIndex: the 16-bit value divided by 4096, shown to one decimal, so
     * 2867 appears as 0.7.
     */
    private void getModulationIndex() {
        int modIndex_int = creg[9] & 0xFF;
        modIndex_int = (modIndex_int << 8 | (creg[8] & 0xFF)) & 0xFFFF;
        double modIndex_double = modIndex_int / Math.pow(2, 12);
        txModulationIndexTextfield.setText(df.format(modIndex_double));
    }

    /**
     * Little-endian 16-bit value from creg[10..11], shown as a plain integer.
     */
    private void getSignalAmplitude() {

        int signalAmplitude_int = creg[11] & 0xFF;
        signalAmplitude_int = (signalAmplitude_int << 8 | (creg[10] & 0xFF)) & 0xFFFF;
        modSignalAmplitudeTextfield.setText("" + signalAmplitude_int);
    }

    /**
     * Builds the word in a signed int, so values with bit 31 set come out negative; the final
     * 0xFFFFFFFF mask leaves an int unchanged. That is how negative offsets come back: 0xFE666666
     * at 160 MHz shows -1000000.
     */
    private void getModCenterFrequency() {
        int centerFrequency_int = creg[17] & 0xFF;
        centerFrequency_int = (centerFrequency_int << 8 | (creg[16] & 0xFF)) & 0xFFFF;
        centerFrequency_int = (centerFrequency_int << 8 | (creg[15] & 0xFF)) & 0xFFFFFF;
        centerFrequency_int = (centerFrequency_int << 8 | (creg[14] & 0xFF)) & 0xFFFFFFFF;
        modCenterFrequency_double = centerFrequency_int * (fclktx / Math.pow(2, 32));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
    }

    /**
     * Same as getSignalAmplitude but from creg[12..13].
     */
    private void getNoiseAmplitude() {
        int noiseAmplitude_int = creg[13] & 0xFF;
        noiseAmplitude_int = (noiseAmplitude_int << 8 | (creg[12] & 0xFF)) & 0xFFFF;
        noiseAmplitudeTextfield.setText("" + noiseAmplitude_int);
    }
    
    /**
     * Reverses the search result of setExtInputSamplingClkFreq: id from bits 0-6 of creg[24], imx8
     * from creg[25..26], and iox8 from creg[27] plus two bits of creg[28]. A zero id or iox8 shows
     * 0. Bit 7 of creg[24] sets both the checkbox and whether the field is editable.
     */
    private void getExtInputSamplingClkFreq() {
          int id = (creg[24] & 0x07F);
  int imx8 = (creg[26]<<8 & 0xFF00) | (creg[25] & 0xFF);
  int iox8 = (creg[28]<<8 & 0x0300) | (creg[27] & 0xFF);
        try {
           if (id == 0 || iox8 == 0)
               throw new ArithmeticException();
           fclkrxout =(double)(f160/id*imx8)/iox8;
        } catch (Exception e) {
            fclkrxout = 0;
        }
        extInputSamplingClkFreqTextField.setText(df.format(fclkrxout));
         if ((creg[24] & 0x080)==0){
        extInputSamplingClkCheckBox.setSelected(false);
        extInputSamplingClkFreqTextField.setEditable(false);} 
        else {extInputSamplingClkCheckBox.setSelected(true);
        extInputSamplingClkFreqTextField.setEditable(true);}
    }
    
    /**
     * Reads sreg[49..52] and combines them little-endian into the measured rate, which becomes
     * fclkrx and the read-only display. In simulation mode the rate is fixed at 100000000. Bytes
     * missing from a short reply keep their earlier sreg values.
     */
    private void getInputSamplingRate() { 
        int isr;
            if (!UserPreferences.getCommSimIsSelectedByDefault()) {
            String reg_hex = Comms.queryStatusRegister(addressString, "07");
            reg_hex = Comms.queryMultipleStatusRegister(addressString, 4, 49);
            
            for (int i = 0; i < 4; i++) {
                try {
                    sreg[49+i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16); // 2 char to int
                } catch (Exception e) {
                }
            }
             // Input sampling rate
        isr = sreg[52] & 0xFF;
        isr = isr << 8 | (sreg[51] & 0xFF);
        isr = isr << 8 | (sreg[50] & 0xFF);
        isr = isr << 8 | (sreg[49] & 0xFF);
        } else {
            isr=100000000;
        }
        fclkrx=isr;
        measuredInputSamplingRateTextField.setText(""+isr);
        measuredInputSamplingRateTextField.setEditable(false);
    }
    
    /**
     * Maps bits 4-6 of creg[28] back to the combo: 0 is baseband, 1 is IF, 7 is loopback, and any
     * other code shows 'Undefined'.
     */
    private void get_demodInputSel() {
    int reg_int = (creg[28]>>4)&0x007;
        if (reg_int ==0) {
            demodInputSelectionComboBox.setSelectedIndex(1);
        } else if (reg_int ==1) {
             demodInputSelectionComboBox.setSelectedIndex(2);
        } else if (reg_int ==7) {
             demodInputSelectionComboBox.setSelectedIndex(3);
        } else {
            demodInputSelectionComboBox.setSelectedIndex(0);
        }
    
    }
    
    /**
     * Shows the low five bits of creg[29], so any value from 0 to 31 can appear.
     */
    private void get_creg29() {
    int agcResponse=creg[29]&0x01F;
    agcResponseTimeTextfield.setText(""+agcResponse);
    }
    
    /**
     * A signed 32-bit word scaled by fclkrx / 2^32, so it depends on getInputSamplingRate having
     * run first. For example, 0x1B645A1D at 100 MHz shows 10700000.
     */
    private void getDemodCenterFrequency() {
        int  cf = creg[33] & 0xFF;
        cf = (cf << 8) | (creg[32] & 0xFF);
        cf = (cf << 8) | (creg[31] & 0xFF);
        cf = (cf << 8) | (creg[30] & 0xFF);
        double centerFrequency_double = cf * (fclkrx / Math.pow(2, 32));
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
    }
    
     /**
      * Read unsigned like the tx rate. The default word 0x20000000 at the simulated 100 MHz shows
      * 12500000.
      */
     private void getDemodSymbolRate() {
        int  sr = creg[37] & 0xFF;
        sr = (sr << 8) | (creg[36] & 0xFF);
        sr = (sr << 8) | (creg[35] & 0xFF);
        sr = (sr << 8) | (creg[34] & 0xFF);
        demodSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclkrx / Math.pow(2, 32));
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
    }
     
     private void getDemodModulationIndex() {
        int modIndex_int = creg[42] & 0xFF;
        modIndex_int = (modIndex_int << 8 | (creg[41] & 0xFF)) & 0xFFFF;
        double modIndex_double = modIndex_int / Math.pow(2, 12);
        rxModulationIndexTextfield.setText(df.format(modIndex_double));
    }
     
     /**
      * Same mapping as get_creg6 but against the rx list, where index 8 is '-'.
      */
     private void get_creg40() {
    int reg_int = creg[40];
    int modulation_int = ((reg_int >> 4) & 0x00F)+1;
    if (modulation_int >= 0 && modulation_int < demodulationComboBox.getItemCount()) {
            demodulationComboBox.setSelectedIndex(modulation_int);
        } else {
            demodulationComboBox.setSelectedIndex(0);
        }
    }
     
    /**
     * Only bits 0 and 1 have controls; bit 4 is derived again by set_creg43 on each store.
     */
    private void get_creg43() {
        if ((creg[43] & 0x001) == 0) {
            demodSpectrumInversionCheckBox.setSelected(false);
        } else {
            demodSpectrumInversionCheckBox.setSelected(true);
        }
        if ((creg[43] & 0x002) == 0) { 
            demodAFCenableCheckBox.setSelected(false);
        } else {
            demodAFCenableCheckBox.setSelected(true);
        }
    
} 
     /**
      * Bit 0 maps to the FEC box. Bits 4-6 codes 0, 1 and 2 select NRZ-L, NRZ-M and NRZ-S, and any
      * other code shows 'Undefined'.
      */
     private void get_creg44() {
    int dis = (creg[44]>>4) & 0x007; 
    if ((creg[44] & 0x001)==1){
    rxFecEnableCheckBox.setSelected(true);    
    } else rxFecEnableCheckBox.setSelected(false);
    if (dis==0) {
             demodEncodingComboBox.setSelectedIndex(1);
        }
        else if (dis==1) {
            demodEncodingComboBox.setSelectedIndex(2);
        }           
        else if (dis==2) {
           demodEncodingComboBox.setSelectedIndex(3);
        }          
        else {
           demodEncodingComboBox.setSelectedIndex(0);
        }
     }
     
     /**
      * Bit 0 maps to the tx FEC box. Output codes 1 to 3 select the matching item, and 0 or 4 to 7
      * show 'Undefined'.
      */
     private void get_creg45() {
   if ((creg[45] &0x001)==1){
    txFecEnableCheckBox.setSelected(true);    
    } else txFecEnableCheckBox.setSelected(false);
       int dos = (creg[45]>>4) & 0x007;
    if (dos==1) {
                demodOutputSelectionComboBox.setSelectedIndex(1);
        } 
        else if (dos==2) {
            demodOutputSelectionComboBox.setSelectedIndex(2);
        } 
        else if (dos==3) {
            demodOutputSelectionComboBox.setSelectedIndex(3);
        } 
        else {
           demodOutputSelectionComboBox.setSelectedIndex(0);
        }          
    }  
     /**
      * Shows the stored rate index, and hides the whole encoder row unless bit 3 of sreg[48] is
      * set. The hidden combo still feeds setTCencoder on every store.
      */
     private void getTCencoder(){
       TCencoderComboBox.setSelectedIndex((creg[66]&0x007));
       if((sreg[48]&0x008)==0){
           TCencoderPanel.setVisible(false);
       } else TCencoderPanel.setVisible(true);
     }
     /**
      * Same as getTCencoder for the decoder, using creg[70] and the same status bit.
      */
     private void getTCdecoder(){
    TCdecoderComboBox.setSelectedIndex((creg[70]&0x007));
       if((sreg[48]&0x008)==0){
           TCdecoderPanel.setVisible(false);
       } else TCdecoderPanel.setVisible(true);
     }

    /**
     * Dotted decimal built from creg[47..50], with creg[47] as the first octet.
     */
    public void getIP1Address() {
       String ipAddress = String.format("%d.%d.%d.%d", creg[47], creg[48], creg[49],
                creg[50]);
        IP1addressField.setIPAddress(ipAddress);
    }

     /**
      * Builds the same text as getIP1Address and returns it without touching the field.
      */
     public String getIPAddress1_string() {
       String ipAddress = String.format("%d.%d.%d.%d", creg[47], creg[48], creg[49],
                creg[50]);
       return ipAddress;
    }
    /**
     * Dotted decimal from creg[51..54], with creg[51] first.
     */
    public void getSubnet1Mask() {
     String ipAddress = String.format("%d.%d.%d.%d", creg[51], creg[52], creg[53],
                creg[54]);
        subnetMask1Field.setIPAddress(ipAddress);
    }
/**
 * Dotted decimal from creg[55..58], with creg[55] first.
 */
public void getDefaultGateway() {
        String ipAddress = String.format("%d.%d.%d.%d", creg[55], creg[56], creg[57],
                creg[58]);
        defaultGatewayField.setIPAddress(ipAddress);
    }
/**
 * Dotted decimal from creg[59..62]; resetDefaultConfig leaves these entries unchanged.
 */
public void getudpDestIP() {
        String ipAddress = String.format("%d.%d.%d.%d", creg[59], creg[60], creg[61],
                creg[62]);
        udpDestIPField.setIPAddress(ipAddress);
    }
/**
 * The port is little-endian in creg[63..64], so the defaults 0x00 and 0x05 read as 1280.
 */
private void getUDPdestPort() {
        int val = (int) (creg[64] & 0xFF);
        val = (val << 8 | ((creg[63]& 0xFF)));
       udpDestPortTextField.setText(val + "");
    }
/**
 * Six status bytes shown as colon-separated hex pairs; the text reflects the most recent
 * getAllStatusRegs.
 */
public void getMacAddr() {
        macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                sreg[40], sreg[41], sreg[42], sreg[43], sreg[44], sreg[45]));
    }
 /**
  * A field that does not parse shows an error message and returns 0, which stops the store chain. A value
  * above 255 is not rejected, and %02X then gives three hex digits, so 300 becomes "12C".
  */
 private int setIP1Address() {
      
        try {
            // All four octets are parsed before any write, so a bad fourth octet sends nothing for
            // this address, although creg[47..49] have already changed in memory.
            creg[47] = Integer.parseInt(IP1addressField.getTextField1());
            creg[48] = Integer.parseInt(IP1addressField.getTextField2());
            creg[49] = Integer.parseInt(IP1addressField.getTextField3());
            creg[50] = Integer.parseInt(IP1addressField.getTextField4());
            String reg_hex = String.format("%02X", creg[47]);
            if (creg[47]!=cregt[47]){
            Comms.setRegister(addressString, "47", reg_hex);
            }
             reg_hex = String.format("%02X", creg[48]);
            if (creg[48]!=cregt[48]){
            Comms.setRegister(addressString, "48", reg_hex);
            }
             reg_hex = String.format("%02X", creg[49]);
            if (creg[49]!=cregt[49]){
            Comms.setRegister(addressString, "49", reg_hex);
            }
             reg_hex = String.format("%02X", creg[50]);
            if (creg[50]!=cregt[50]){
            Comms.setRegister(addressString, "50", reg_hex);
        }
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please enter a valid LAN IP address.";
            errorDialogTitle = "LAN IP address error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }
 
 /**
  * Same pattern as setIP1Address for creg[51..54]: all four octets are parsed before any write,
  * and a NumberFormatException shows the subnet message and returns 0.
  */
 private int setSubnet1Mask() {
            try {
            creg[51] = Integer.parseInt(subnetMask1Field.getTextField1());
            creg[52] = Integer.parseInt(subnetMask1Field.getTextField2());
            creg[53] = Integer.parseInt(subnetMask1Field.getTextField3());
            creg[54] = Integer.parseInt(subnetMask1Field.getTextField4());
            String reg_hex = String.format("%02X", creg[51]);
           if (creg[51]!=cregt[51]){
            Comms.setRegister(addressString, "51", reg_hex);
             }
             reg_hex = String.format("%02X", creg[52]);
            if (creg[52]!=cregt[52]){
            Comms.setRegister(addressString, "52", reg_hex);
             }
             reg_hex = String.format("%02X", creg[53]);
            if (creg[53]!=cregt[53]){
             Comms.setRegister(addressString, "53", reg_hex);
             }
             reg_hex = String.format("%02X", creg[54]);
            if (creg[54]!=cregt[54]){
            Comms.setRegister(addressString, "54", reg_hex);
             }
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please enter a valid subnet1 mask.";
            errorDialogTitle = "Subnet1 mask error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }
 
 /**
  * Same pattern for creg[55..58]. It runs last in the store chain, and its result is returned
  * after the final creg[77] rewrite.
  */
 private int setDefaultGateway() {
      
        try {
             creg[55] = Integer.parseInt(defaultGatewayField.getTextField1());
            creg[56] = Integer.parseInt(defaultGatewayField.getTextField2());
            creg[57] = Integer.parseInt(defaultGatewayField.getTextField3());
            creg[58] = Integer.parseInt(defaultGatewayField.getTextField4());
            String reg_hex = String.format("%02X", creg[55]);
            if (creg[55]!=cregt[55]){
            Comms.setRegister(addressString, "55", reg_hex);
            }
             reg_hex = String.format("%02X", creg[56]);
            if (creg[56]!=cregt[56]){
            Comms.setRegister(addressString, "56", reg_hex);
            }
             reg_hex = String.format("%02X", creg[57]);
            if (creg[57]!=cregt[57]) {
            Comms.setRegister(addressString, "57", reg_hex);
            }
             reg_hex = String.format("%02X", creg[58]);
            if (creg[58]!=cregt[58]){
            Comms.setRegister(addressString, "58", reg_hex);
        }
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please enter a valid default gateway.";
            errorDialogTitle = "Default gateway error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }
 
/**
 * Same pattern as setIP1Address for creg[59..62], with the UDP destination message on a bad octet.
 */
private int setUDPdestIP() {
try {
             creg[59] = Integer.parseInt(udpDestIPField.getTextField1());
            creg[60] = Integer.parseInt(udpDestIPField.getTextField2());
            creg[61] = Integer.parseInt(udpDestIPField.getTextField3());
            creg[62] = Integer.parseInt(udpDestIPField.getTextField4());
            String reg_hex = String.format("%02X", creg[59]);
            if (creg[59]!=cregt[59]){
            Comms.setRegister(addressString, "59", reg_hex);
            }
             reg_hex = String.format("%02X", creg[60]);
            if (creg[60]!=cregt[60]){
            Comms.setRegister(addressString, "60", reg_hex);
            }
             reg_hex = String.format("%02X", creg[61]);
            if (creg[61]!=cregt[61]){
            Comms.setRegister(addressString, "61", reg_hex);
            }
             reg_hex = String.format("%02X", creg[62]);
            if (creg[62]!=cregt[62]) {
            Comms.setRegister(addressString, "62", reg_hex);
        }
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please enter a valid UDP destination IP.";
            errorDialogTitle = "UDP destination IP error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }
/**
 * Accepts 0..65535 and stores it little-endian in creg[63] (low byte) and creg[64] (high byte);
 * for example, 5000 = 0x1388 gives 0x88 and 0x13. Parse failures and any other exception show the
 * invalid-port message and return 0.
 */
private int setUDPDestPort() {
 int val;
        try {
            val = Integer.parseInt(udpDestPortTextField.getText());

            if (!(val >= 0 && val <= 65535)) {
            messageToBeDisplayedRaw = "Please select a UDP destination port in the range 0 to 65535.";
            errorDialogTitle = "UDP destination port error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            udpDestPortTextField.grabFocus(); // select the textfield
            udpDestPortTextField.selectAll();  // select all the text for easy modification
            return 0;
        }
        creg[63] = (val & 0xFF);
        creg[64] = ((val >>8) & 0xFF);                    
        String reg_hex = String.format("%02X", creg[63]);
        if (creg[63]!=cregt[63]){
        Comms.setRegister(addressString, "63", reg_hex);
        }
        reg_hex = String.format("%02X", creg[64]);
        if (creg[64]!=cregt[64]){
        Comms.setRegister(addressString, "64", reg_hex);
        }
        return 1;
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Please select a valid UDP destination port number.";
            errorDialogTitle = "UDP destination port error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            udpDestPortTextField.grabFocus(); // select the textfield
            udpDestPortTextField.selectAll();  // select all the text for easy modification
            return 0;
        }
   
}
}
