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
 * COM_1808 DVB-S2 Transmitter module
 */
class COM_1808 extends VelnoTor_Module {

    private String addressString = "";	// eg: "001"

    // Module specific variables
    private int[] creg = new int[59];
    /**
     * The device's temporary register values, read just before a store. A register is sent only
     * when its creg value differs from this array.
     */
    private int[] cregt = new int[creg.length];

    /**
     * The 28 status registers, read as two hex characters each. Indices 17 to 22 hold the MAC
     * address bytes.
     */
    private int[] sreg = new int[28];


    // Monitoring dialog panels, components and variables
    private JPanel labelsPanel;
    private JLabel[] statusRegisterArray;

    // Basic Settings dialog panels, components and variables
    private JTabbedPane tabbedPane;
    private JTextField txALClevelTextfield;
    /**
     * Reference frequency that the tx clock PLL search divides and multiplies.
     */
    private double f160 = 160E6;
    private double fclkp = 125E6;
    /**
     * Target tx clock for the PLL search. Half of it is the symbol rate limit quoted in the format
     * error message.
     */
    private double ftxmax = 160E6;

    private JComboBox modSRRCComboBox;
    private JTextField modSymbolRateTextfield;
    private JPanel modSymbolRatePanel;
    private JTextField modCenterFrequencyTextfield;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;
    private JCheckBox modSpectrumInversionCheckBox;
    private JCheckBox modOnCheckBox;

    private double fclktx = 0;
    private double modSymbolRate_double = 0;
    private double modCenterFrequency_double = 0;

    private JPanel streams01Panel;
    private JCheckBox stream0EnableCheckBox;
    private JCheckBox stream1EnableCheckBox;
    private JPanel streams23Panel;
    private JCheckBox stream2EnableCheckBox;
    private JCheckBox stream3EnableCheckBox;

    private JPanel modcodPanel;
    private JComboBox modcodComboBox;
    private JCheckBox extFreqRefCheckBox;

    private JPanel IP1AddressPanel;
    private IPAddressTextFieldCollection IP1addressField;

    private JPanel subnetMask1Panel;
    private IPAddressTextFieldCollection subnetMask1Field;

    private JPanel defaultGatewayPanel;
    private IPAddressTextFieldCollection defaultGatewayField;

    private JPanel macAddrPanel;
    private JTextField macAddrTextField;


    private String messageToBeDisplayedRaw;
    private String errorDialogTitle;
    /**
     * Parses the frequency and rate fields and formats them back with at most one decimal digit.
     */
    private DecimalFormat df = new DecimalFormat("0.#");


    public COM_1808(String revision_in, String option_in, int responseCameFromPort_in) {

        blockID = "COM1808";
        velnoTorDescriptiveName = "DVB-S2 Transmitter";
        numberOfRegisters = creg.length;
        numberOfStatusRegisters = sreg.length;
        canUpdateFirmware = true;

        // Oscilloscope details
        comScopeTraceAddress = new int[]{0, 512, 1024, 1536};
        // Four scope traces of 512 entries each, laid out back to back from address 0.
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

        ftxmax = 160E6;

        responseCameFromPort = responseCameFromPort_in;
    }


    /**
     * Creates the Monitoring dialog for this module. The dialog is created
     * once and only made visible and refreshed thereafter. The
     * refreshMonitoringDialog() method is called each time before the
     * monitoring dialog is shown.
     */
    public void createAndShowMonitoringDialog() {
        // Find the current serial address selected in the setup tree
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // Create the dialog if it has not bee created before
        if (monitoringDialog == null) {
            //create the monitoringDialog
            monitoringDialog = new JDialog(MainFrame.mainJFrame, velnoTorDescriptiveName, false);
            // Hiding instead of disposing keeps the dialog and its position for the next time it
            // is opened.
            monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

            //create a layout manager for the dialog
            monitoringDialog.getContentPane().setLayout(new BorderLayout());
            JPanel mainPanel = new JPanel();
            mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            mainPanel.setLayout(new BorderLayout());
            monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

            //panel with status register information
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
            // Add a refresh button.
            JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
            refreshButton.setFocusPainted(false);
            refreshButton.setMargin(new Insets(0, 0, 0, 0));
            refreshButton.setToolTipText("Refresh the status registers values");
            titlePanel.add(refreshButton);
            refreshButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The shared flag stops this refresh from running while another button's work
                    // is still in progress. Here the refresh runs directly on the event thread.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;
                        refreshMonitoringDialog();
                        MainFrame.aButtonIsAlreadyPressed = false;
                    }
                }
            });
            titlePanel.add(new JLabel("All register values in HEX"));
            mainPanel.add(titlePanel, BorderLayout.NORTH);

            //close button panel
            JPanel closeButtonPanel = new JPanel();
            mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);

            //close button
            JButton closeButton = new JButton("Close");
            closeButton.setPreferredSize(new Dimension(100, 30));
            closeButtonPanel.add(closeButton);
            closeButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    monitoringDialog.hide();
                }
            });

            //make array of our status/value labels
            int noOfColoumnsWide = 2;
            statusRegisterArray = new JLabel[sreg.length];
            for (int i = 0; i < sreg.length; i++) {
                String regNo = "";
                if ((firstStatusRegisterNo + i) < 10) {
                    regNo = " " + (firstStatusRegisterNo + i) + "  ";
                } else {
                    regNo = " " + (firstStatusRegisterNo + i);
                }
                JLabel regLabel = new JLabel();
                regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
                statusRegisterArray[i] = regLabel;
                // The labels are laid out column by column in two columns of ceil(28/2) = 14 rows.
                // For example, register 15 goes in column 1, row 1.
                int temp = (int) Math.round(Math.ceil(sreg.length / (double) noOfColoumnsWide));
                c.gridx = i / temp;
                c.gridy = i % temp;
                labelsPanel.add(regLabel, c);
            }

            // Set the text on all labels
            for (int i = 0; i < sreg.length; i++) {
                statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            }

            monitoringDialog.pack();
            monitoringDialog.setResizable(false);
            //now center the dialog on the screen
            int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2);
            int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2);
            monitoringDialog.setLocation(x, y);
        }

        //freshen up the data in the labels
        if (refreshMonitoringDialog() > 0) {
            //show the dialog
            monitoringDialog.setVisible(true);
        }

    }

    /**
     * Reads the status registers and refreshes the data in the
     * Monitoring Dialog.
     *
     * @return If an error has occurred return 0 otherwise return 1 or more
     */
    private int refreshMonitoringDialog() {

        getAllStatusRegs(addressString);

        // Fill in the label contents, text and colour
        for (int i = 0; i < sreg.length; i++) {
            // Retrieve the relevant indexed value, and convert to string
            statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format("%02X", sreg[i]));
            statusRegisterArray[i].setToolTipText("dec:" + Integer.toString(sreg[i], 10) + "    bin:" + Integer.toString(sreg[i], 2));
        }

        return 1;
    }

    /**
     * Creates the Basic Settings dialog for this model, allowing the user
     * to view and modify the block status and settings. The basic dialog
     * will be created only once and kept persistent while the application
     * is running. When the dialog is OK or Cancel buttons are pressed,
     * the dialog is not destroyed but instead just made invisible until
     * the next time the user needs it. This way this non-modal dialog will
     * keep its position on the desktop if user moves it.
     */
    public void basicSettingsDialog() {
        // Find the current serial address selected in the setup tree
        addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

        // If dialog is not created, then create it
        if (basicSettingsDialog == null) {

            //create the dialog box title
            String dialogBoxTitle = blockID + " " + velnoTorDescriptiveName + " Basic Settings";
            //create basicSettingsDialog
            basicSettingsDialog = new JDialog(MainFrame.mainJFrame, dialogBoxTitle, false);
            basicSettingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

            // Create panels to add to this dialog
            JPanel mainPanel = new JPanel();

            //layout manager for basicSettingsDialog
            mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
            basicSettingsDialog.getContentPane().add(mainPanel);

            //create the tabbed pane and add tabs
            tabbedPane = new JTabbedPane();
            JPanel modPanel = new JPanel();
            JPanel networkPanel = new JPanel();

            tabbedPane.addTab("Modulation & FEC encoding", null, modPanel, "Modulator configuration");
            tabbedPane.addTab("IP network", null, networkPanel, "IP network configuration");

            mainPanel.add(tabbedPane);


            //first tab - modulator
            modPanel.setLayout(new GridLayout(0, 2));

            streams01Panel = new JPanel();
            stream0EnableCheckBox = new JCheckBox("Stream0 (TCP port 1024)");
            stream0EnableCheckBox.setHorizontalAlignment(JCheckBox.CENTER);
            streams01Panel.add(stream0EnableCheckBox);
            stream1EnableCheckBox = new JCheckBox("Stream1 (UDP port 1025)");
            stream1EnableCheckBox.setHorizontalAlignment(JCheckBox.CENTER);
            streams01Panel.add(stream1EnableCheckBox);
            modPanel.add(streams01Panel);

            streams23Panel = new JPanel();
            stream2EnableCheckBox = new JCheckBox("Stream2 (PRBS-11 test sequence)");
            stream2EnableCheckBox.setHorizontalAlignment(JCheckBox.CENTER);
            streams23Panel.add(stream2EnableCheckBox);
            stream3EnableCheckBox = new JCheckBox("Stream3 (Byte counter test sequence)");
            stream3EnableCheckBox.setHorizontalAlignment(JCheckBox.CENTER);
            streams23Panel.add(stream3EnableCheckBox);
            modPanel.add(streams23Panel);

            modcodPanel = new JPanel();
            modcodPanel.add(new JLabel("MODCOD (See Table 12):"));
            modcodComboBox = new JComboBox();
            modcodPanel.add(modcodComboBox);
            modPanel.add(modcodPanel);
            String[] modcodOptions = {"unmodulated", "1 = QPSK rate 1/4", "2 = QPSK rate 1/3", "3 = QPSK rate 2/5", "4 = QPSK rate 1/2", "5 = QPSK rate 3/5", "6 = QPSK rate 2/3", "7 = QPSK rate 3/4", "8 = QPSK rate 4/5", "9 = QPSK rate 5/6", "10 = QPSK rate 8/9", "11 = QPSK rate 9/10", "12 = 8PSK rate 3/5", "13 = 8PSK rate 2/3", "14 = 8PSK rate 3/4", "15 = 8PSK rate 5/6", "16 = 8PSK rate 8/9", "17 = 8PSK rate 9/10", "18 = 16APSK rate 2/3", "19 = 16APSK rate 3/4", "20 = 16APSK rate 4/5", "21 = 16APSK rate 5/6", "22 = 16APSK rate 8/9", "23 = 16APSK rate 9/10", "24 = 32APSK rate 3/4", "25 = 32APSK rate 4/5", "26 = 32APSK rate 5/6", "27 = 32APSK rate 8/9", "28 = 32APSK rate 9/10", "29 = reserved", "30 = reserved", "31 = reserved", "0 = dummy PL frame"};
            for (int i = 0; i < modcodOptions.length; i++) {
                modcodComboBox.addItem(modcodOptions[i]);
            }

            modSymbolRatePanel = new JPanel();
            modSymbolRatePanel.add(new JLabel("Symbol rate:"));
            modSymbolRateTextfield = new JTextField(10);
            modSymbolRateTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modSymbolRatePanel.add(modSymbolRateTextfield);
            modSymbolRatePanel.add(new JLabel("Symbols/s"));
            modPanel.add(modSymbolRatePanel);

            JPanel modSRRCPanel = new JPanel();
            modSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
            modSRRCComboBox = new JComboBox();
            modSRRCPanel.add(modSRRCComboBox);
            modPanel.add(modSRRCPanel);
            String[] modSRRCOptions = {"Undefined", "35%", "25%", "20%"};
            for (int i = 0; i < modSRRCOptions.length; i++) {
                modSRRCComboBox.addItem(modSRRCOptions[i]);
            }

            JPanel modCenterFrequencyPanel = new JPanel();
            modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
            modPanel.add(modCenterFrequencyPanel);
            modCenterFrequencyTextfield = new JTextField(9);
            modCenterFrequencyTextfield.setHorizontalAlignment(JTextField.RIGHT);
            modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
            modCenterFrequencyPanel.add(new JLabel("Hz"));

            JPanel modCheckBoxPanel = new JPanel();
            modSpectrumInversionCheckBox = new JCheckBox("Tx spectrum inversion");
            modSpectrumInversionCheckBox.setHorizontalAlignment(JCheckBox.CENTER);
            modCheckBoxPanel.add(modSpectrumInversionCheckBox);
            modOnCheckBox = new JCheckBox("Modulator ON");
            modOnCheckBox.setHorizontalAlignment(JCheckBox.CENTER);
            modCheckBoxPanel.add(modOnCheckBox);
            modPanel.add(modCheckBoxPanel);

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

            JPanel extFreqRefCheckBoxPanel = new JPanel();
            extFreqRefCheckBox = new JCheckBox("External 10MHz frequency reference");
            extFreqRefCheckBox.setHorizontalAlignment(JCheckBox.CENTER);
            extFreqRefCheckBoxPanel.add(extFreqRefCheckBox);
            modPanel.add(extFreqRefCheckBoxPanel);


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
            macAddrPanel = new JPanel();
            macAddrPanel.add(new JLabel("MAC address:"));
            macAddrTextField = new JTextField(16);
            macAddrTextField.setEditable(false);
            macAddrPanel.add(macAddrTextField);
            macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
            networkPanel.add(macAddrPanel);


            //buttons at the bottom of tabbed pane
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
            mainPanel.add(buttonPanel);

            JButton defaultButton = new JButton("Restore Default");
            defaultButton.setPreferredSize(new Dimension(120, 30));
            buttonPanel.add(defaultButton);
            defaultButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Show a dialog to ask the user if (s)he really wants to restore defaults
                    messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
                    errorDialogTitle = "Confirm resetting to default configuration";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.YES_OPTION) {
                        // The defaults are only loaded into creg and shown in the dialog. Nothing
                        // is written to the device until Apply or Ok is pressed.
                        resetDefaultConfig();
                        refreshBasicSettingsDialog();
                    }
                }
            });

            int horizButtonSize = 75;
            JButton applyButton = new JButton("Apply");
            applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(applyButton);
            applyButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The register writes run on a worker thread so the dialog stays responsive.
                    // The shared flag is cleared only in finished(), which runs on the event
                    // thread.
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        MainFrame.aButtonIsAlreadyPressed = true;

                        // Create a new thread.
                        SwingWorker swingWorker = new SwingWorker() {

                            // This method is called from within the constructor to
                            // initialize the Object.
                            @Override
                            public Object construct() {
                                settingsExecute(false);
                                return "";
                            }

                            // Called on the event dispatching thread (not on the worker thread)
                            // after the construct method has returned.
                            @Override
                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false;
                            }
                        }; // End of: new SwingWorker() {
                        // Start the new thread
                        swingWorker.start();
                    }

                }
            });

            JButton okButton = new JButton("Ok");
            okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(okButton);
            okButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Exit immediately if another button is being processed
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        // Flag to indicate we are starting the processing of a
                        // button. The flag will be reset once the button
                        // event is processed in the finished() method.
                        MainFrame.aButtonIsAlreadyPressed = true;

                        // Create a new thread.
                        SwingWorker swingWorker = new SwingWorker() {

                            // This method is called from within the constructor to
                            // initialize the Object.
                            @Override
                            public Object construct() {
                                // Passing true makes settingsExecute hide the dialog, but only if
                                // every step of the store succeeded.
                                settingsExecute(true);
                                return "";
                            }

                            // Called on the event dispatching thread (not on the worker thread)
                            // after the construct method has returned.
                            @Override
                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false;
                            }
                        }; // End of: new SwingWorker() {
                        // Start the new thread
                        swingWorker.start();
                    }
                }
            });

            JButton advanceButton = new JButton("Advanced");
            advanceButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(advanceButton);
            advanceButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Exit immediately if another button is being processed
                    if (!MainFrame.aButtonIsAlreadyPressed) {
                        // Flag to indicate we are starting the processing of a
                        // button. The flag will be reset once the button
                        // event is processed in the finished() method.
                        MainFrame.aButtonIsAlreadyPressed = true;

                        // Create a new thread.
                        SwingWorker swingWorker = new SwingWorker() {

                            // This method is called from within the constructor to
                            // initialize the Object.
                            @Override
                            public Object construct() {
                                // Show the advanced configuration dialog
                                SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode() - 1].createAndShowSettingsDialog();
                                // Close and dispose the current basic settings dialog
                                closeAndDisposeBasicSettingsDialog();
                                return "";
                            }

                            // Called on the event dispatching thread (not on the worker thread)
                            // after the construct method has returned.
                            @Override
                            public void finished() {
                                MainFrame.aButtonIsAlreadyPressed = false;
                            }
                        }; // End of: new SwingWorker() {
                        // Start the new thread
                        swingWorker.start();
                    }
                }
            });

            JButton cancelButton = new JButton("Cancel");
            cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
            buttonPanel.add(cancelButton);
            cancelButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Close the dialog
                    basicSettingsDialog.setVisible(false);
                }
            });

            //now some more size and positioning stuff
            basicSettingsDialog.pack();
            basicSettingsDialog.setResizable(true);
            // Now center the dialog on the screen.
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
            int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
            basicSettingsDialog.setLocation(x, y);
        } // End of: if (basicSettingsDialog == null) {
		// else, dialog already exists.

        /*
         * Either the dialog has just been created or the dialog already
         * exists and has just being made visible again.
         */
        // Set the graphical components in the basic settings dialog
        getAllControlRegs(addressString);

        // Fill in the alpha numeric gui components from the current
        // persistently stored data.
        refreshBasicSettingsDialog();

        basicSettingsDialog.setVisible(true);

    }

    /**
     * Called just before the basicSettings dialog is going to be closed
     * and disposed.
     */
    @Override
    public void closeAndDisposeBasicSettingsDialog() {
        // Need to set visible to false, because it was not done before.
        try {
            // The dialog may already be null, and the resulting NullPointerException is ignored.
            // Setting it to null below forces basicSettingsDialog() to rebuild it.
            basicSettingsDialog.setVisible(false);
            basicSettingsDialog.dispose();
        } catch (NullPointerException e) {
        }
        // Set the dialog to null so it can get re-created next time.
        basicSettingsDialog = null;
    }

    /**
     * Handles the response when a button in the basic setting dialog is
     * pressed.
     */
    private void settingsExecute(boolean okWasPressed) {
        // First store the settings values in the velnoTor
        if (storeSettingInVelnoTor() > 0) {
            // Did not fail. Close the dialog if ok pressed.
            if (okWasPressed) {
                // Close down the settings dialog
                basicSettingsDialog.setVisible(false);
            } else {
                // Set focus on the first component of the dialog
                stream0EnableCheckBox.requestFocus();
            }
        }

    }

    /*
     * Method to refresh the data in the Basic Settings (Main tab) Dialog
     * when the current velnoTor data arrays are pushed to the dialog.
     * @return If an error has occurred return 0 otherwise return 1.
     */
    private int refreshBasicSettingsDialog() {

        // Refresh the gui components from the velnoTor data arrays.
        getAllStatusRegs(addressString);

        // getTxClk must run before getSymbolRate and getModCenterFrequency, because both convert
        // their register values using fclktx.
        get_creg0();
        getTxClk();
        getSymbolRate();
        get_MODCOD();
        get_creg7();
        getSignalAmplitude();
        getModCenterFrequency();
        getNoiseAmplitude();

        getIP1Address();
        getSubnet1Mask();
        getDefaultGateway();
        // The MAC address comes from status registers 17 to 22, which getAllStatusRegs refreshed
        // at the top of this method.
        getMacAddr();

        //repaint the dialog
        basicSettingsDialog.repaint();

        return 1;
    }

    /**
     * This method is called when the user has pressed either
     * the OK or Apply button in the Basic Setup Dialog.
     * It takes the velnoTor data arrays detail and transfers them to the
     * remote velnoTor.
     *
     * @return Return 1 if successful, otherwise return 0
     */
    private int storeSettingInVelnoTor() {
        // NOTE: The order in which the settings updates occur and the
        // way they occur and report values is important and dependant.
        // Therefore if anything is changed here, a lot of things can 
        // go wrong!
        int status = -1;

        // cregt is filled first so that every setter can skip writing a register whose value
        // already matches.
        getAllTemporaryControlRegs();

        // Each step runs only if the previous one returned a value above 0, so the first failure
        // stops the remaining writes. setTxClk must come before the symbol rate and center
        // frequency steps because they divide by the fclktx it computes.
        status = set_creg0();
        if (status > 0) {
            status = setTxClk();
            if (status > 0) {
                status = setModSymbolRate();
                if (status > 0) {
                    status = set_MODCOD();
                    if (status > 0) {
                        status = set_creg7();
                        if (status > 0) {
                            status = setSignalAmplitude();
                            if (status > 0) {
                                status = setModCenterFrequency();
                                if (status > 0) {
                                    status = setNoiseAmplitude();
                                    if (status > 0) {
                                        status = setIP1Address();
                                        if (status > 0) {
                                            status = setSubnet1Mask();
                                            if (status > 0) {
                                                status = setDefaultGateway();
                                                // The highest control register is written here even
                                                // if it did not change, and whether or not
                                                // setDefaultGateway succeeded. This is the only
                                                // write not filtered against cregt. With 59
                                                // registers the address is formatted with two
                                                // digits, giving "58".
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
        // Returns the status of the last step that ran. set_creg0 always returns 1, so the initial
        // -1 is never returned.
        return status;
    }

    /**
     * Sets the control registers to their factory default values.
     */
    private void resetDefaultConfig() {
        // Factory defaults. Only these indices are assigned, so registers 33 to 43, 45 and 46 keep
        // whatever value they had.
        creg[0] = 8;
        creg[1] = 1;
        creg[2] = 48;
        creg[3] = 0;
        creg[4] = 48;
        creg[5] = 0;
        creg[6] = 1;
        creg[7] = 128;
        creg[8] = 3;
        creg[9] = 1;
        creg[10] = 48;
        creg[11] = 117;
        creg[12] = 0;
        creg[13] = 0;
        creg[14] = 0;
        creg[15] = 0;
        creg[16] = 0;
        creg[17] = 0;
        creg[18] = 3;
        creg[19] = 224;
        creg[20] = 5;
        creg[21] = 0;
        creg[22] = 0;
        creg[23] = 0;
        creg[24] = 0;
        creg[25] = 0;
        creg[26] = 0;
        creg[27] = 0x20;
        creg[28] = 0;
        creg[29] = 0;
        creg[30] = 0;
        creg[31] = 0;
        creg[32] = 0;
        creg[44] = 0;
        creg[47] = 172;
        creg[48] = 16;
        creg[49] = 1;
        creg[50] = 128;
        creg[51] = 255;
        creg[52] = 255;
        creg[53] = 255;
        creg[54] = 0;
        creg[55] = 172;
        creg[56] = 16;
        creg[57] = 1;
        creg[58] = 3;
    }

    /**
     * This method gets all the control regs from the device.
     */
    public void getAllControlRegs(String addressString) {

        // In simulation mode, nothing is read from the device. The current creg values are kept
        // unless creg[0] is 0, in which case the defaults are loaded. This means that after all
        // streams and the external reference are cleared, the next open reloads the defaults.
        if (UserPreferences.getCommSimIsSelectedByDefault()){
            if (creg[0] != 0){
                return;
            }
            resetDefaultConfig();
            return;
        }

        //creg - INDEXED REGISTERS - control registers 0 - 58 (59)

        //read the first 128 regs
        String reg_hex = Comms.queryMultipleRegister(addressString, 128, 0);
        // Each register arrives as two hex characters. For example, "0820" gives creg[0]=8 and
        // creg[1]=32. Only as many pairs as the reply holds are parsed, and a pair that fails is
        // skipped, leaving the old value in place.
        for (int i = 0; i < (reg_hex.length() / 2); i++) {
            try {
                creg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
            } catch (Exception e) {
            }
        }
        //read the remaining regs
        reg_hex = (creg.length > 128) ? Comms.queryMultipleRegister(addressString, creg.length - 128, 128) : "";
        for (int i = 0; i < (reg_hex.length() / 2); i++) {
            try {
                creg[128 + i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
            } catch (Exception e) {
            }
        }
    }

    private void getAllTemporaryControlRegs() {

        // In simulation mode, cregt is copied from creg while cregt[44] is 0. The setters then
        // compare the new values against the values the dialog was filled from.
        if (UserPreferences.getCommSimIsSelectedByDefault()){
            if (cregt[44] != 0){
                return;
            }
            // cregt to be used, so set basic params.
            fw_option = "A";
            for (int i=0; i<cregt.length; i++){
                cregt[i] = creg[i];
            }
            return;
        }

        //read temp control regs
        String reg_hex = Comms.queryMultipleTemporaryRegister(addressString, cregt.length, 0);
        // Same two-hex-characters-per-register parsing as the control registers. A short reply
        // leaves the rest of cregt unchanged.
        for (int i = 0; i < (reg_hex.length() / 2); i++) {
            try {
                cregt[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
            } catch (Exception e) {
            }
        }
    }

    /**
     * This method gets all the status regs from the device.
     */
    private void getAllStatusRegs(String addressString) {
        //sreg - INDEXED REGISTERS - status registers 0 - 27 (28)
        //read all 28 status regs
        String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);
        // Two hex characters per status register. Entries the reply does not cover keep their
        // previous values.
        for (int i = 0; i < (reg_hex.length() / 2); i++) {
            try {
                sreg[i] = Integer.parseInt(reg_hex.substring(2 * i, 2 * (i + 1)), 16);
            } catch (Exception e) {
            }
        }
    }


    /********************************************************************/

    //address 000: creg0
    //creg0[7..0] - ENABLES AND STREAM STATUS REGISTER
    //bit0 (STREAM0_ENABLE) - If set, stream0 is enabled
    //bit1 (STREAM1_ENABLE) - If set, stream1 is enabled
    //bit2 (STREAM2_ENABLE) - If set, stream2 is enabled
    //bit3 (STREAM3_ENABLE) - If set, stream3 is enabled
    //bit7 (EXTCLKREF_ENABLE) - If set, external 10MHz frequency reference
    // return 1 if sucessful. Else return 0.
    private int set_creg0() {
        // creg[0] is rebuilt from the check boxes, so bits 4 to 6 are always written as 0. Bit 7
        // carries the external reference setting.
        creg[0] = 0;
        if (stream0EnableCheckBox.isSelected()) {
            creg[0] = 1;
        }
        if (stream1EnableCheckBox.isSelected()) {
            creg[0] |= 1 << 1;
        }
        if (stream2EnableCheckBox.isSelected()) {
            creg[0] |= 1 << 2;
        }
        if (stream3EnableCheckBox.isSelected()) {
            creg[0] |= 1 << 3;
        }
        if (extFreqRefCheckBox.isSelected()) {
            creg[0] |= 1 << 7;
        } else {
            creg[0] &= ~(1 << 7);
        }
        String reg_hex = String.format("%02X", creg[0]);
        // Like every setter, this writes only when the value differs from the temporary register
        // read at the start of the store.
        if (creg[0] != cregt[0]) {
            Comms.setRegister(addressString, "00", reg_hex);
        }
        return 1;
    }

    //address 001: creg1
    //adress 002: creg2
    //adress 003: creg3
    //adress 004: creg4
    //adress 005: creg5
    //creg[1..5] - ftxclk = f160*imx8/(8*iox8)/id
    //id=[1..106], imx8/8 = [2..64], iox8/8 = [2..128]
    //fvco=[600MHz, 1200MHz] -> pll component operating range
    //return 1 if sucessful. Else return 0.
    private int setTxClk() {
        // Searches the PLL settings for the tx clock closest to ftxmax. The user's input never
        // affects the result, because fclktx is reset to ftxmax before the search. A candidate is
        // used only if fvco = f160/id*imx8/8 lies between 600 and 1200 MHz. The clock is then
        // f160/id*imx8/iox8. For example, id=1 and imx8=16 or 24 give fvco of 320 or 480 MHz and
        // are skipped. imx8=32 gives 640 MHz, and iox8=32 then gives exactly 160 MHz, which ends
        // all three loops.
        double ftx0 = 0;
        double fvco = 0;
        double best_ftx = 0;
        fclktx = ftxmax;
        best_ftx = 0;
        int best_id = 1;
        int best_imx8 = 16;
        int best_iox8 = 16;

        // Loop 1: id
        for (int id = 1; id <= 106; id++) {
            // Loop 2: imx8
            for (int imx8 = 16; imx8 <= 512; imx8 += 8) {
                // Loop 3: iox8
                for (int iox8 = 16; iox8 <= 1024; iox8 += 8) {
                    fvco = ((double) (f160) / (double) id) * (imx8) / (double) 8;
                    if ((fvco >= 600E6) && (fvco <= 1200E6)) {
                        ftx0 = ((double) (f160) / (double) id) * (imx8) / (double) (iox8);
                        // The strict less-than keeps the earliest candidate when two are equally
                        // close. Changing the loop order or bounds can therefore change which
                        // register values are written even when the frequency is the same.
                        if (Math.abs(fclktx - ftx0) < Math.abs(fclktx - best_ftx)) {
                            best_ftx = ftx0;
                            best_id = id;
                            best_imx8 = imx8;
                            best_iox8 = iox8;

                            // An exact match breaks out of the innermost loop. The same test after
                            // loops 2 and 3 breaks out of the outer ones, so the first exact
                            // solution found is kept.
                            if (fclktx == best_ftx) {break;}
                        }
                    }
                } // End of: Loop 3: iox8
                // Check if loop has ended early as found the ideal clock frequency
                if (fclktx == best_ftx) {break;}
            } // End of: Loop 2: imx8
            // Check if loop has ended early as found the ideal clock frequency
            if (fclktx == best_ftx) {break;}
        } // End of: Loop 1: id
        // fclktx now holds the clock actually achieved. setModSymbolRate and setModCenterFrequency
        // scale by it, so this method must run before them.
        fclktx = best_ftx;
        // imx8 and iox8 are split into low and high bytes. For example, imx8=32 gives creg[2]=0x20
        // and creg[3]=0.
        creg[1] = (best_id & 0xff);
        creg[2] = best_imx8 & 0xff;
        creg[3] = (best_imx8 >> 8) & 0xff;
        creg[4] = (best_iox8) & 0xff;
        creg[5] = (best_iox8 >> 8) & 0xff;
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
    }

    //register 24-27: MODULATOR symbol rate
    //creg[24..27]: mod_symrate - RW; 32-bit symbol rate relative to the tx clock

    private int setModSymbolRate() {
        try {
            modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();
            // Only an explicit No stops the store. Yes, or closing the prompt, continues with the
            // value entered.
            if (modSymbolRate_double > 80E6) {
                messageToBeDisplayedRaw = "Maximum symbol rate is 80 MSymbols/s. Continue?";
                errorDialogTitle = "Tx symbol rate out of range";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                if (optionDialogResponse == JOptionPane.NO_OPTION) {
                    modSymbolRateTextfield.grabFocus();
                    modSymbolRateTextfield.selectAll();
                    return 0;
                }

            }
            // The register holds the symbol rate as a fraction of fclktx scaled by 2^32. For
            // example, 10 MS/s at fclktx = 160 MHz gives 0.0625 * 2^32 = 268435456 = 0x10000000,
            // so creg[27]=0x10 and creg[24..26]=0.
            long reg_long = Math.round((modSymbolRate_double / fclktx) * Math.pow(2, 32));
            // The text field is rewritten with the rate that the rounded register value actually
            // produces, so the user sees the quantised value.
            modSymbolRate_double = (reg_long) * (fclktx / (Math.pow(2, 32)));
            modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
            creg[24] = (int) (reg_long & 0xFF);
            creg[25] = (int) ((reg_long >> 8) & 0xFF);
            creg[26] = (int) ((reg_long >> 16) & 0xFF);
            creg[27] = (int) ((reg_long >> 24) & 0xFF);
            String reg_hex = String.format("%02X", creg[24]);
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
            reg_hex = String.format("%02X", creg[27]);
            if (creg[27] != cregt[27]) {
                Comms.setRegister(addressString, "27", reg_hex);
            }
        } catch (Exception e) {
            // This also catches text that DecimalFormat cannot parse as a number.
            messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + (ftxmax / 2.0) + " MS/s";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSymbolRateTextfield.grabFocus();
            modSymbolRateTextfield.selectAll();
            return 0;
        }
        return 1;
    }

    //register 06 and 18: MODULATOR settings part2
    //creg[6]: mod_select - RW; Selects the modulation
    //creg[18]: mod_coding - RW; Indicates the coding rate
    private int set_MODCOD() {
        // find modulation and coding part from the dropdown selection
        int MODCOD=modcodComboBox.getSelectedIndex();
        // For entries 1 to 28, the combo index equals the MODCOD number. The index 0 "unmodulated"
        // entry, the reserved entries and "0 = dummy PL frame" all write modulation 0 and coding
        // 0.
        int modulation;

        // NOTE: Refer to Table 12
        //QPSK
        if ((MODCOD>=1)&&(MODCOD<=11)){modulation=1;}
        //8PSK
        else if ((MODCOD>=12)&&(MODCOD<=17)){modulation=2;}
        //16APSK
        else if ((MODCOD>=18)&&(MODCOD<=23)){modulation=3;}
        //32APSK
        else if ((MODCOD>=24)&&(MODCOD<=28)){modulation=4;}
        else {modulation=0;}
        creg[6] = modulation & 0x1f;

        // The coding value is the position of the rate in the shared list 1/4, 1/3, 2/5, 1/2, 3/5,
        // 2/3, 3/4, 4/5, 5/6, 8/9, 9/10. For example, 8PSK 3/5 and QPSK 3/5 both use 4.
        int coding=0;
        if (MODCOD==1){coding=0;}
        else if (MODCOD==2){coding=1;}
        else if (MODCOD==3){coding=2;}
        else if (MODCOD==4){coding=3;}
        else if ((MODCOD==5)||(MODCOD==12)){coding=4;}
        else if ((MODCOD==6)||(MODCOD==13)||(MODCOD==18)){coding=5;}
        else if ((MODCOD==7)||(MODCOD==14)||(MODCOD==19)||(MODCOD==24)){coding=6;}
        else if ((MODCOD==8)||(MODCOD==20)||(MODCOD==25)){coding=7;}
        else if ((MODCOD==9)||(MODCOD==15)||(MODCOD==21)||(MODCOD==26)){coding=8;}
        else if ((MODCOD==10)||(MODCOD==16)||(MODCOD==22)||(MODCOD==27)){coding=9;}
        else if ((MODCOD==11)||(MODCOD==17)||(MODCOD==23)||(MODCOD==28)){coding=10;}
        creg[18] = coding & 0x1f;

        String reg_hex = String.format("%02X", creg[6]);
        if (creg[6] != cregt[6]) {
            Comms.setRegister(addressString, "06", reg_hex);
        }
        reg_hex = String.format("%02X", creg[18]);
        if (creg[18] != cregt[18]) {
            Comms.setRegister(addressString, "18", reg_hex);
        }
        return 1;
    }

    //register 07: MODULATOR settings part3
    //creg[7] bits 2..0: mod_srrc - RW; Controls the modulator SRRC filter roll-off
    //creg[7] bit 6: mod_inv - RW; Tx spectrum inversion
    //creg[7] bit 7: mod_on - RW; Turns the modulator on and off
    private int set_creg7() {
        creg[7] &= ~0x07;
        // The combo index minus one gives the roll-off code: 35% gives 0, 25% gives 1 and 20%
        // gives 2. "Undefined" gives -1 and leaves the field at 0. Bits 3 to 5 of creg[7] are kept
        // as read.
        int val = modSRRCComboBox.getSelectedIndex() - 1;
        if (val == 0) {
            creg[7] |= 0;
        } else if (val == 1) {
            creg[7] |= 1;
        } else if (val == 2) {
            creg[7] |= 2;
        }
        creg[7] &= ~0x40;
        if (modSpectrumInversionCheckBox.isSelected()) {
            creg[7] |= 0x40;

        }
        creg[7] &= ~0x80;
        if (modOnCheckBox.isSelected()) {
            creg[7] |= 0x80;

        }

        String reg_hex = String.format("%02X", creg[7]);
        if (creg[7] != cregt[7]) {
            Comms.setRegister(addressString, "07", reg_hex);
        }

        return 1;
    }

    //register 10-11: MODULATOR settings part4
    //creg[10..11]: mod_amplitude - RW;  16-bit signal amplitude value
    //return 1 if sucessful. Else return 0.
    private int setSignalAmplitude() {
        try {
            // Values outside 0 to 65535 are rejected because the amplitude is stored as two bytes.
            // For example, 40000 = 0x9C40 gives creg[10]=0x40 and creg[11]=0x9C.
            int signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());
            if (signalAmplitude_int < 0 || signalAmplitude_int > 65535) {
                messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }
            creg[10] = (signalAmplitude_int & 0xFF);
            creg[11] = (signalAmplitude_int >> 8) & 0xFF;
            String reg_hex = String.format("%02X", creg[10]);
            if (creg[10] != cregt[10]) {
                Comms.setRegister(addressString, "10", reg_hex);
            }
            reg_hex = String.format("%02X", creg[11]);
            if (creg[11] != cregt[11]) {
                Comms.setRegister(addressString, "11", reg_hex);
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
    }

    //register 14-17: MODULATOR settings part5
    //creg[14..17]: mod_centerfreq - RW; 32-bit center frequency offset
    //return 1 if sucessful. Else return 0.
    private int setModCenterFrequency() {
        try {
            modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();
            // The warning limit is plus or minus fclktx/10, which is 16 MHz at a 160 MHz tx clock.
            // Only an explicit No aborts the store.
            if (modCenterFrequency_double < -(fclktx / 10.0) || modCenterFrequency_double > fclktx / 10.0) {
                messageToBeDisplayedRaw = "The recommended output center frequency is +/- (dac sampling clock / 10). Would you still like to continue?";
                errorDialogTitle = "Center frequency warning";
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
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
        // Negative offsets round to a negative long, and the byte masks below store its two's
        // complement form. For example, -1 MHz at 160 MHz gives round(-0.00625 * 2^32) =
        // -26843546.
        long reg_long = Math.round((modCenterFrequency_double / fclktx) * Math.pow(2, 32));
        modCenterFrequency_double = (reg_long) * (fclktx / (Math.pow(2, 32)));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
        creg[14] = (int) (reg_long & 0xFF);
        creg[15] = (int) ((reg_long >> 8) & 0xFF);
        creg[16] = (int) ((reg_long >> 16) & 0xFF);
        creg[17] = (int) ((reg_long >> 24) & 0xFF);
        String reg_hex = String.format("%02X", creg[14]);
        if (creg[14] != cregt[14]) {
            Comms.setRegister(addressString, "14", reg_hex);
        }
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
        return 1;
    }

    //register 12-13: MODULATOR settings part6
    //creg[12..13]: mod_noiseamplitude - RW;  16-bit noise amplitude value
    //return 1 if sucessful. Else return 0.
    private int setNoiseAmplitude() {
        try {
            // Same 16-bit split as the signal amplitude, with the low byte in creg[12] and the
            // high byte in creg[13].
            int noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
            if (noiseAmplitude_int < 0 || noiseAmplitude_int > 65535) {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
                return 0;
            }
            creg[12] = (noiseAmplitude_int & 0xFF);
            creg[13] = (noiseAmplitude_int >> 8) & 0xFF;
            String reg_hex = String.format("%02X", creg[12]);
            if (creg[12] != cregt[12]) {
                Comms.setRegister(addressString, "12", reg_hex);
            }
            reg_hex = String.format("%02X", creg[13]);
            if (creg[13] != cregt[13]) {
                Comms.setRegister(addressString, "13", reg_hex);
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
    }


    /**********************************************************************/

    //obtaining data to be put in the gui from regs

    //address 000: creg0
    //creg0[7..0] - ENABLES AND STREAM STATUS REGISTER
    //bit0 (STREAM0_ENABLE) - If set, stream0 is enabled
    //bit1 (STREAM1_ENABLE) - If set, stream1 is enabled
    //bit2 (STREAM2_ENABLE) - If set, stream2 is enabled
    //bit3 (STREAM3_ENABLE) - If set, stream3 is enabled
    //bit7 (EXTCLKREF_ENABLE) - If set, external 10MHz frequency reference
    private void get_creg0() {
        if ((creg[0] & 0x1) == 0) {
            stream0EnableCheckBox.setSelected(false);
        } else {
            stream0EnableCheckBox.setSelected(true);
        }
        if ((creg[0] & 0x2) == 0) {
            stream1EnableCheckBox.setSelected(false);
        } else {
            stream1EnableCheckBox.setSelected(true);
        }
        if ((creg[0] & 0x4) == 0) {
            stream2EnableCheckBox.setSelected(false);
        } else {
            stream2EnableCheckBox.setSelected(true);
        }
        if ((creg[0] & 0x8) == 0) {
            stream3EnableCheckBox.setSelected(false);
        } else {
            stream3EnableCheckBox.setSelected(true);
        }
        if ((creg[0] & 0x80) == (0x80)) {
            extFreqRefCheckBox.setSelected(true);
        } else {
            extFreqRefCheckBox.setSelected(false);
        }
    }

    //address 001: creg1
    //adress 002: creg2
    //adress 003: creg3
    //adress 004: creg4
    //adress 005: creg5
    //creg[1..5] - ftxclk = f160*imx8/(8*iox8)/id
    //id=[1..106], imx8/8 = [2..64], iox8/8 = [2..128]
    //fvco=[600MHz, 1200MHz] -> pll component operating range
    private void getTxClk() {
        // The PLL fields are read back with id as 7 bits, imx8 as 16 bits and iox8 as 10 bits. For
        // example, registers 1, 0x20, 0, 0x20, 0 give 160E6/1*32/32 = 160 MHz.
        int id = creg[1] & 0x7f;
        int imx8 = ((creg[3] << 8) & 0xff00) | (creg[2] & 0xff);
        int iox8 = ((creg[5] << 8) & 0x300) | (creg[4] & 0xff);
        try {
            if (id == 0 || iox8 == 0)
                throw new ArithmeticException();
            fclktx = ((double) (f160) / (double) id) * (imx8) / (double) (iox8);
        } catch (Exception e) {
            fclktx = 0;
        }
    }

    //register 24-27: MODULATOR symbol rate
    //creg[24..27]: mod_symrate - RW; 32-bit symbol rate relative to the tx clock
    private void getSymbolRate() {
        int modSymbolRate_int = 0x00000000;
        // The four bytes are assembled little-endian, with creg[24] as the least significant byte.
        // The result is converted back to Symbols/s using the fclktx computed in getTxClk.
        modSymbolRate_int = creg[27] & 0xFF;
        modSymbolRate_int = ((modSymbolRate_int << 8) | creg[26]) & 0xFFFF;
        modSymbolRate_int = ((modSymbolRate_int << 8) | creg[25]) & 0xFFFFFF;
        modSymbolRate_int = ((modSymbolRate_int << 8) | creg[24]) & 0xFFFFFFFF;
        modSymbolRate_double = (modSymbolRate_int & 0xFFFFFFFFL) * (fclktx / (Math.pow(2, 32)));
        modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
    }

    //register 06 and 18: MODULATOR settings part2
    //creg[6]: mod_select - RW; Selects the modulation
    //creg[18]: mod_coding - RW; Indicates the coding rate
    private void get_MODCOD() {
        int modulation, coding;

        int reg_int = creg[6];
        modulation = reg_int & 0x1F;

        reg_int = creg[18];
        coding = reg_int & 0x1F;

        // This is the reverse of set_MODCOD. Any modulation and coding pair not listed, including
        // 0/0, selects index 0, "unmodulated".
        if ((modulation==1)&&(coding==0)){modcodComboBox.setSelectedIndex(0+1);}//1 = QPSK rate 1/4
        else if ((modulation==1)&&(coding==1)){modcodComboBox.setSelectedIndex(1+1);}//2 = QPSK rate 1/3
        else if ((modulation==1)&&(coding==2)){modcodComboBox.setSelectedIndex(2+1);}//3 = QPSK rate 2/5
        else if ((modulation==1)&&(coding==3)){modcodComboBox.setSelectedIndex(3+1);}//4 = QPSK rate 1/2
        else if ((modulation==1)&&(coding==4)){modcodComboBox.setSelectedIndex(4+1);}//5 = QPSK rate 3/5
        else if ((modulation==1)&&(coding==5)){modcodComboBox.setSelectedIndex(5+1);}//6 = QPSK rate 2/3
        else if ((modulation==1)&&(coding==6)){modcodComboBox.setSelectedIndex(6+1);}//7 = QPSK rate 3/4
        else if ((modulation==1)&&(coding==7)){modcodComboBox.setSelectedIndex(7+1);}//8 = QPSK rate 4/5
        else if ((modulation==1)&&(coding==8)){modcodComboBox.setSelectedIndex(8+1);}//9 = QPSK rate 5/6
        else if ((modulation==1)&&(coding==9)){modcodComboBox.setSelectedIndex(9+1);}//10 = QPSK rate 8/9
        else if ((modulation==1)&&(coding==10)){modcodComboBox.setSelectedIndex(10+1);}//11 = QPSK rate 9/10
        else if ((modulation==2)&&(coding==4)){modcodComboBox.setSelectedIndex(11+1);}//12 = 8PSK rate 3/5
        else if ((modulation==2)&&(coding==5)){modcodComboBox.setSelectedIndex(12+1);}//13 = 8PSK rate 2/3
        else if ((modulation==2)&&(coding==6)){modcodComboBox.setSelectedIndex(13+1);}//14 = 8PSK rate 3/4
        else if ((modulation==2)&&(coding==8)){modcodComboBox.setSelectedIndex(14+1);}//15 = 8PSK rate 5/6
        else if ((modulation==2)&&(coding==9)){modcodComboBox.setSelectedIndex(15+1);}//16 = 8PSK rate 8/9
        else if ((modulation==2)&&(coding==10)){modcodComboBox.setSelectedIndex(16+1);}//17 = 8PSK rate 9/10
        else if ((modulation==3)&&(coding==5)){modcodComboBox.setSelectedIndex(17+1);}//18 = 16APSK rate 2/3
        else if ((modulation==3)&&(coding==6)){modcodComboBox.setSelectedIndex(18+1);}//19 = 16APSK rate 3/4
        else if ((modulation==3)&&(coding==7)){modcodComboBox.setSelectedIndex(19+1);}//20 = 16APSK rate 4/5
        else if ((modulation==3)&&(coding==8)){modcodComboBox.setSelectedIndex(20+1);}//21 = 16APSK rate 5/6
        else if ((modulation==3)&&(coding==9)){modcodComboBox.setSelectedIndex(21+1);}//22 = 16APSK rate 8/9
        else if ((modulation==3)&&(coding==10)){modcodComboBox.setSelectedIndex(22+1);}//23 = 16APSK rate 9/10
        else if ((modulation==4)&&(coding==6)){modcodComboBox.setSelectedIndex(23+1);}//24 = 32APSK rate 3/4
        else if ((modulation==4)&&(coding==7)){modcodComboBox.setSelectedIndex(24+1);}//25 = 32APSK rate 4/5
        else if ((modulation==4)&&(coding==8)){modcodComboBox.setSelectedIndex(25+1);}//26 = 32APSK rate 5/6
        else if ((modulation==4)&&(coding==9)){modcodComboBox.setSelectedIndex(26+1);}//27 = 32APSK rate 8/9
        else if ((modulation==4)&&(coding==10)){modcodComboBox.setSelectedIndex(27+1);}//28 = 32APSK rate 9/10
        else {modcodComboBox.setSelectedIndex(0);}//unmodulated
    }

    //register 07: MODULATOR settings part3
    //creg[7] bits 2..0: mod_srrc - RW; Controls the modulator SRRC filter roll-off
    //creg[7] bit 6: mod_inv - RW; Tx spectrum inversion
    //creg[7] bit 7: mod_on - RW; Turns the modulator on and off
    private void get_creg7() {
        int val;
        // Codes 0 to 2 map back to the 35%, 25% and 20% entries. Any other code shows "Undefined".
        val = creg[7] & 0x07;
        if (val == 0) {
            modSRRCComboBox.setSelectedIndex(1);
        } else if (val == 1) {
            modSRRCComboBox.setSelectedIndex(2);
        } else if (val == 2) {
            modSRRCComboBox.setSelectedIndex(3);
        } else {
            modSRRCComboBox.setSelectedIndex(0);
        }
        if ((creg[7] & 0x40) == 0x00) {
            modSpectrumInversionCheckBox.setSelected(false);
        } else {
            modSpectrumInversionCheckBox.setSelected(true);
        }

        if ((creg[7] & 0x80) == 0x00) {
            modOnCheckBox.setSelected(false);
        } else {
            modOnCheckBox.setSelected(true);

        }
    }

    //register 10-11: MODULATOR settings part 4
    //creg[10..11]: mod_amplitude - RW;  16-bit signal amplitude value
    private void getSignalAmplitude() {
        int signalAmplitude_int = 0x00000000;

        signalAmplitude_int = creg[11] & 0xFF;
        signalAmplitude_int = ((signalAmplitude_int << 8) | creg[10]) & 0xFFFF;

        modSignalAmplitudeTextfield.setText(signalAmplitude_int + "");
    }

    //register 14-17: MODULATOR settings part5
    //creg[14..17]: mod_centerfreq - RW; 32-bit center frequency offset
    private void getModCenterFrequency() {
        int centerFrequency_int = 0x00000000;
        // The bytes are assembled into a signed int, so a stored negative offset reads back as a
        // negative frequency.
        centerFrequency_int = creg[17] & 0xFF;
        centerFrequency_int = ((centerFrequency_int << 8) | creg[16]) & 0xFFFF;
        centerFrequency_int = ((centerFrequency_int << 8) | creg[15]) & 0xFFFFFF;
        centerFrequency_int = ((centerFrequency_int << 8) | creg[14]) & 0xFFFFFFFF;
        modCenterFrequency_double = centerFrequency_int * (fclktx / (Math.pow(2, 32)));
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
    }

    //register 12-13: MODULATOR settings part6
    //creg[12..13]: mod_noiseamplitude - RW;  16-bit noise amplitude value
    private void getNoiseAmplitude() {
        int noiseAmplitude_int = 0x00000000;

        noiseAmplitude_int = creg[13] & 0xFF;
        noiseAmplitude_int = ((noiseAmplitude_int << 8) | creg[12]) & 0xFFFF;

        noiseAmplitudeTextfield.setText(noiseAmplitude_int + "");
    }


    /**********************************************************************/


    public void getIP1Address() {
        // IP address octets are kept one per register, most significant octet first, in registers
        // 47 to 50.
        String ipAddress = String.format("%d.%d.%d.%d", creg[47], creg[48], creg[49], creg[50]);
        IP1addressField.setIPAddress(ipAddress);
    }

    public String getIPAddress1_string() {
        String ipAddress = String.format("%d.%d.%d.%d", creg[47], creg[48], creg[49], creg[50]);
        return ipAddress;
    }

    public void getSubnet1Mask() {
        // Subnet mask octets occupy registers 51 to 54 in the same order.
        String ipAddress = String.format("%d.%d.%d.%d", creg[51], creg[52], creg[53], creg[54]);
        subnetMask1Field.setIPAddress(ipAddress);
    }

    public void getDefaultGateway() {
        // Default gateway octets occupy registers 55 to 58, the last of which is the register
        // written unconditionally at the end of a store.
        String ipAddress = String.format("%d.%d.%d.%d", creg[55], creg[56], creg[57], creg[58]);
        defaultGatewayField.setIPAddress(ipAddress);
    }

    public void getMacAddr() {
        // The MAC address is read-only and is shown from the status registers, not from creg.
        macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X", sreg[17], sreg[18], sreg[19], sreg[20], sreg[21], sreg[22]));
    }


    private int setIP1Address() {

        try {
            // All four octets are parsed before anything is written. A field that does not parse
            // shows a message and makes this return 0, which stops the rest of the store. Octets
            // parsed before the failure are already stored in creg.
            creg[47] = Integer.parseInt(IP1addressField.getTextField1());
            creg[48] = Integer.parseInt(IP1addressField.getTextField2());
            creg[49] = Integer.parseInt(IP1addressField.getTextField3());
            creg[50] = Integer.parseInt(IP1addressField.getTextField4());
            String reg_hex = String.format("%02X", creg[47]);
            if (creg[47] != cregt[47]) {
                Comms.setRegister(addressString, "47", reg_hex);
            }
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
            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid LAN IP address.";
            errorDialogTitle = "LAN IP Address Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }


    private int setSubnet1Mask() {
        try {
            // A subnet octet that does not parse shows a message and returns 0, and the chain in
            // storeSettingInVelnoTor stops here.
            creg[51] = Integer.parseInt(subnetMask1Field.getTextField1());
            creg[52] = Integer.parseInt(subnetMask1Field.getTextField2());
            creg[53] = Integer.parseInt(subnetMask1Field.getTextField3());
            creg[54] = Integer.parseInt(subnetMask1Field.getTextField4());
            String reg_hex = String.format("%02X", creg[51]);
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
            reg_hex = String.format("%02X", creg[54]);
            if (creg[54] != cregt[54]) {
                Comms.setRegister(addressString, "54", reg_hex);
            }

            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid subnet1 mask.";
            errorDialogTitle = "Subnet1 Mask Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }


    private int setDefaultGateway() {
        try {
            // A gateway octet that does not parse returns 0. The caller still writes the highest
            // register afterwards.
            creg[55] = Integer.parseInt(defaultGatewayField.getTextField1());
            creg[56] = Integer.parseInt(defaultGatewayField.getTextField2());
            creg[57] = Integer.parseInt(defaultGatewayField.getTextField3());
            creg[58] = Integer.parseInt(defaultGatewayField.getTextField4());

            String reg_hex = String.format("%02X", creg[55]);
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
            reg_hex = String.format("%02X", creg[58]);
            if (creg[58] != cregt[58]) {
                Comms.setRegister(addressString, "58", reg_hex);
            }

            return 1;
        } catch (NumberFormatException ex) {
            messageToBeDisplayedRaw = "Please select a valid default gateway.";
            errorDialogTitle = "Default Gateway Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            return 0;
        }
    }
}
