/*
 * Configures and monitors a PSK modem board through byte-wide control and status registers. A
 * local control image (creg) is decoded by the get methods into a three-tab settings dialog and
 * rebuilt from it by the set methods; a separate dialog lists the status registers. Opening the
 * settings dialog loads creg from the board. Apply or Ok run storeSettingInVelnoTor, which reads
 * the board's temporary copy into cregt, sends only differing bytes, stops at the first failing
 * step and then rewrites the last register. Frequencies convert through a 160 MHz reference,
 * fclktx and fclkrx, so the steps must keep their order.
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
 Class dealing with VelnoTor COM1805
 */
class COM_1805 extends VelnoTor_Module {

	// Some fields for holding internal information.
	private String addressString = "";
	/**
	 * Local image of the 74 control registers, indexes 0 to 73, one byte value each; the get
	 * methods decode it into the widgets and the set methods rebuild it from them before sending.
	 */
	private int[] creg = new int[74];
	/**
	 * Board-side copy filled by getAllTemporaryControlRegs at the start of every store; each set
	 * method compares creg with it and sends a register only when the two differ.
	 */
	private int[] cregt = new int[creg.length];
	/**
	 * Status values from getAllStatusRegs: bits of sreg[48] gate the turbo code panels and the
	 * receive clock warning, sreg[40..45] give the MAC address and sreg[49..52] the measured
	 * sampling rate.
	 */
	private int[] sreg = new int[54];

	/** Panel allocating space for VelnoTor-specific settings */
	private JPanel labelsPanel;

	/** Array of status register displays */
	private JLabel[] statusRegisterArray;

	// Components of the basic settings dialog
	private JTabbedPane tabbedPane;

	private JTextField txALClevelTextfield;

	/**
	 * Synthesizer reference in Hz; both clock searches, getTxClk and getExtInputSamplingClkFreq
	 * compute f160 / id * imx8 / iox8 from it.
	 */
	private double f160 = 160000000.0;
	private double fclkp = 125000000.0;
	/**
	 * Highest transmit clock a symbol rate may be scaled up to; the constructor sets 125 MHz for
	 * firmware option A and 160 MHz otherwise, and setModSymbolRate rejects rates at or above half
	 * of it.
	 */
	private double ftxmax = 160000000.0;

	private JComboBox modInputSelectionComboBox;
	private JComboBox modSRRCComboBox;
	private JCheckBox scramblingCheckBox;
	private JComboBox modEncodingComboBox;

	private JTextField modSymbolRateTextfield;
	private JPanel modSymbolRatePanel;
	private JTextField modCenterFrequencyTextfield;
	private JTextField modSignalAmplitudeTextfield;
	private JTextField noiseAmplitudeTextfield;
	private JCheckBox modSpectrumInversionCheckBox;
	private JCheckBox modOnCheckBox;
	private JComboBox modulationComboBox;

	/**
	 * Transmit clock in Hz behind the symbol rate; set by getTxClk from registers 1 to 5 or by
	 * setModSymbolRate, then used to scale the 32-bit transmit center frequency word.
	 */
	private double fclktx = 0.0;
	private double modSymbolRate_double = 0.0;
	private double modCenterFrequency_double = 0.0;

	private JCheckBox txFecEnableCheckBox;
	private JPanel TCencoderPanel;
	private JComboBox TCencoderComboBox;
	private JCheckBox extFreqRefCheckBox;

	/**
	 * Clock offered to an external ADC in Hz, rebuilt from registers 24 to 28 or chosen by the
	 * search in setExtInputSamplingClkFreq.
	 */
	private double fclkrxout = 0.0;
	/**
	 * Measured receive sampling rate in Hz, set only by getInputSamplingRate; the demodulator
	 * center frequency and symbol rate words are fractions of it over 2^32.
	 */
	private double fclkrx;

	private JTextField extInputSamplingClkFreqTextField;
	private JCheckBox extInputSamplingClkCheckBox;
	private JTextField measuredInputSamplingRateTextField;
	private JComboBox demodInputSelectionComboBox;
	private JTextField agcResponseTimeTextfield;
	private JTextField demodCenterFrequencyTextfield;
	private JTextField demodSymbolRateTextfield;
	private JComboBox demodulationComboBox;
	private JComboBox demodSRRCComboBox;
	private JTextField demodFreqAcqRangeTextfield;
	private JComboBox demodOutputSelectionComboBox;
	private JComboBox demodEncodingComboBox;
	private JCheckBox demodSpectrumInversionCheckBox;

	/**
	 * Receive symbol rate after quantization; setDemodFreqAcqRange and getDemodFreqAcqRange scale
	 * register 41 by it, so it must be current before either runs.
	 */
	private double demodSymbolRate_double = 0.0;

	private JCheckBox rxFecEnableCheckBox;
	private JPanel TCdecoderPanel;
	private JComboBox TCdecoderComboBox;
	private JCheckBox descramblingCheckBox;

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

	/**
	 * Scratch text shared with errorDialogTitle by every message and confirm dialog below; each
	 * use sets both just before showing the dialog.
	 */
	private String messageToBeDisplayedRaw;

	private String errorDialogTitle;

	/**
	 * Formats with at most one decimal and no grouping, and parse reads only the leading number,
	 * so 12kHz is taken as 12; it follows the default locale, so the decimal separator may be a
	 * comma.
	 */
	private DecimalFormat df = new DecimalFormat("0.#");

	/** Class constructor */
	public COM_1805(String revision_in, String option_in,
			int responseCameFromPort_in) {
		// Fixes the module identity and capability flags; the register counts come from the array
		// sizes, 74 control and 54 status, so resizing creg or sreg changes what is advertised.
		blockID = "COM1805";
		velnoTorDescriptiveName = "PSK modem";

		numberOfRegisters = creg.length;
		numberOfStatusRegisters = sreg.length;

		canUpdateFirmware = true;
		comScopeTraceAddress = new int[4];
		// Index 0 keeps the default 0, giving four 512-long scope traces starting at 0, 512, 1024
		// and 1536.
		comScopeTraceAddress[1] = 512;
		comScopeTraceAddress[2] = 1024;
		comScopeTraceAddress[3] = 1536;
		comScopeTraceLength = new int[] { 512, 512, 512, 512 };

		velnoTorPlatform = ImportantConstants.COM1800;
		hasComPort = true;
		hasLAN = true;
		hasUSB = true;
		hasBasicSettings = true;

		revision = revision_in;
		fw_option = option_in;

		txDataTCPport = 1024;
		rxDataTCPport = 1025;

		// String.matches needs the whole option to be exactly A; A1 or a lowercase a take the 160
		// MHz branch. Either way the field initializer value is replaced here.
		if (fw_option.matches("A")) {
			ftxmax = 125e6;
		} else {
			ftxmax = 160e6;
		}

		responseCameFromPort = responseCameFromPort_in;
	}

	/**
	 * Method to open the monitoring dialog. This allows the user to read out
	 * the status register values.
	 */
	public void createAndShowMonitoringDialog() {
		// Taken from the currently selected tree node on every call, so the one reused window
		// queries whichever board is selected now.
		addressString = MiscUsefulMethods
				.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

		// Create the dialog window
		if (monitoringDialog == null) {
			// Built only on the first call and hidden rather than disposed on close, so later
			// calls reuse the same labels; non-modal, so the main window stays usable.
			monitoringDialog = new JDialog(MainFrame.mainJFrame,
					velnoTorDescriptiveName, false);
			monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

			monitoringDialog.getContentPane().setLayout(new BorderLayout());

			// Create the panel and include it in the dialog
			JPanel mainPanel = new JPanel();
			mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			mainPanel.setLayout(new BorderLayout());
			monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

			// Allocate space for the status registers
			labelsPanel = new JPanel();
			labelsPanel.setBorder(new TitledBorder(new EtchedBorder(),
					"Status Registers"));
			mainPanel.add(labelsPanel, BorderLayout.CENTER);

			// Define the layout to be used and the related constraints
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

			// Create the refresh panel to be displayed at the top
			JPanel titlePanel = new JPanel();
			titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));
			JButton refreshButton = new JButton(new ImageIcon(
					"pic/refresh.gif"));
			refreshButton.setFocusPainted(false);
			refreshButton.setMargin(new Insets(0, 0, 0, 0));
			refreshButton
					.setToolTipText("Refresh the status registers values");
			titlePanel.add(refreshButton);
			refreshButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The shared MainFrame flag keeps a second guarded handler from starting while
					// this one runs; the refresh here is synchronous, so the flag is cleared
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

			// Define the "close" button to be displayed on the bottom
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

			int noOfColoumnsWide = 2;

			// Add the register entries to the GUI one by one
			statusRegisterArray = new JLabel[sreg.length];
			for (int i = 0; i < sreg.length; i++) {
				// Create individual elements to be included in the single register entry
				String regNo = "";
				if (firstStatusRegisterNo + i < 10) {
					regNo = " " + (firstStatusRegisterNo + i) + "  ";
				} else {
					regNo = " " + (firstStatusRegisterNo + i);
				}
				JLabel regLabel = new JLabel();
				regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
				// Add the element to arrays holding the related elements as a whole
				statusRegisterArray[i] = regLabel;

				// temp is the row count of a two-column grid: ceil(54 / 2.0) = 27, so index 30
				// lands in column 30 / 27 = 1, row 30 % 27 = 3, and index 26 in column 0, row 26.
				int temp = (int) Math.round(Math.ceil(sreg.length / 2.0));

				// Use the gridbag layout constraints to position the elements in the GUI
				c.gridx = i / temp;
				c.gridy = i % temp;
				labelsPanel.add(regLabel, c);
			}

			// Fill in the textfields of the GUI with actual data
			for (int i = 0; i < sreg.length; i++) {
				// Gives each label its full text before pack(), so pack() sizes the grid from
				// labels of real width rather than empty ones.
				statusRegisterArray[i].setText("Register "
						+ String.format("%02d", i) + ": "
						+ String.format("%02X", sreg[i]));
			}

			monitoringDialog.pack();
			monitoringDialog.setResizable(false);

			// Center the dialog
			int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog
					.getWidth()) / 2);
			int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog
					.getHeight()) / 2);
			monitoringDialog.setLocation(x, y);
		}
		// The dialog opens only on a positive result; refreshMonitoringDialog returns 1 whenever
		// it completes, so it opens on every call that gets this far.
		if (refreshMonitoringDialog() > 0) {
			monitoringDialog.setVisible(true);
		}
	}

	/**
	 * Method for refreshing all register values in the status register display
	 * window; resulting from a simple button press or the opening event of the
	 * window itself.
	 * 
	 * @return int - status
	 */
	private int refreshMonitoringDialog() {
		// Reads all 54 status registers in one query and rewrites each label as a two-digit index
		// and two-digit hex value; the tooltip repeats it in decimal and binary, so 0x2A shows
		// dec:42 bin:101010. A register missing from the reply keeps its previous value.
		int status = 1;

		// By creating a loop all the register entries are filled one by one
		// First obtain the actual register values from the hardware
		getAllStatusRegs(addressString);

		// Then fill in the textfields of the GUI with this data
		for (int i = 0; i < sreg.length; i++) {
			statusRegisterArray[i].setText("Register "
					+ String.format("%02d", i) + ": "
					+ String.format("%02X", sreg[i]));
			statusRegisterArray[i].setToolTipText("dec:"
					+ Integer.toString(sreg[i], 10) + "    bin:"
					+ Integer.toString(sreg[i], 2));
		}

		return status;
	}

	/** Method to open basic settings dialog */
	public void basicSettingsDialog() {
		// Taken from the selected node on every call; every set and get method below sends to or
		// reads from this address.
		addressString = MiscUsefulMethods
				.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3);

		// Create the dialog window
		if (basicSettingsDialog == null) {
			// The widgets are built only while the field is null;
			// closeAndDisposeBasicSettingsDialog nulls it, so the next call builds the whole
			// dialog again.
			basicSettingsDialog = new JDialog(MainFrame.mainJFrame, blockID
					+ " " + velnoTorDescriptiveName + " Basic Settings", false);
			basicSettingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

			// Create the panel and include it in the dialog
			JPanel mainPanel = new JPanel();
			mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
			basicSettingsDialog.getContentPane().add(mainPanel);

			// Create a tabbed pane to be included in the basic settings dialog
			tabbedPane = new JTabbedPane();
			JPanel modPanel = new JPanel(); // panel with modulation settings
			JPanel demodPanel = new JPanel();
			JPanel networkPanel = new JPanel();
			tabbedPane.addTab("Modulation & FEC encoding", null, modPanel,
					"Modulator configuration");
			tabbedPane.addTab("Demodulation & FEC decoding", null, demodPanel,
					"Demodulator configuration");
			tabbedPane.addTab("IP network", null, networkPanel,
					"IP network configuration");

			mainPanel.add(tabbedPane);

			// -----------------------------------------
			// Add components and related items to modulation settings panel
			modPanel.setLayout(new GridLayout(0, 2));

			// create modulator input selection box with options and settings
			JPanel modInputSelectionPanel = new JPanel();
			modInputSelectionPanel.add(new JLabel("Input Selection:"));
			modInputSelectionComboBox = new JComboBox();
			modInputSelectionPanel.add(modInputSelectionComboBox);
			modPanel.add(modInputSelectionPanel);
			// The list position is the value set_creg0 stores in the low nibble of register 0 and
			// get_creg0 selects back, so entries must not be reordered; n/a still occupies index
			// 2.
			String[] inputSelectionOptions = { "Undefined", "LAN TCP port 1024",
					"n/a", "Test mode:internal PRBS-11 test sequence",
					"Test mode:zero input",
					"Serial data bit + bit clock, left connector",
					"Clock synchronous serial input, left connector",
					"Test mode, unmodulated carrier" };
			for (int i = 0; i < inputSelectionOptions.length; i++) {
				modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
			}

			// create data formatting selection box with options and settings
			JPanel modEncodingPanel = new JPanel();
			modEncodingPanel.add(new JLabel("Data Format:"));
			modEncodingComboBox = new JComboBox();
			modEncodingPanel.add(modEncodingComboBox);
			modPanel.add(modEncodingPanel);
			// Index minus one goes into bits 4 to 6 of register 0, and of register 44 for receive:
			// NRZ-L 0, NRZ-M 1, NRZ-S 2. Undefined yields -1, whose masked bits 0x70 read back as
			// 7 and select Undefined again.
			String[] encodingOptions = { "Undefined", "NRZ-L", "NRZ-M", "NRZ-S" };
			for (int i = 0; i < encodingOptions.length; i++) {
				modEncodingComboBox.addItem(encodingOptions[i]);
			}

			// create V.34 scrambling checkbox
			scramblingCheckBox = new JCheckBox("V.34 scrambling enabled");
			scramblingCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			modPanel.add(scramblingCheckBox);

			// create FEC encoder checkbox
			txFecEnableCheckBox = new JCheckBox("FEC encoding enabled");
			txFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			modPanel.add(txFecEnableCheckBox);

			// create turbo code encoder selection box
			TCencoderPanel = new JPanel();
			TCencoderPanel.add(new JLabel("Turbo code encoder:"));
			TCencoderComboBox = new JComboBox();
			TCencoderPanel.add(TCencoderComboBox);
			modPanel.add(TCencoderPanel);
			// The index 0 to 7 is stored directly in the low three bits of register 66 for
			// transmit and 70 for receive and picks the fixed byte set written with it; the
			// decoder box reuses this list, so both stay aligned.
			String[] TCencoderOptions = { "rate 1/3", "rate 1/2", "rate 2/3",
					"rate 3/4", "rate 4/5", "rate 5/6", "rate 6/7", "rate 7/8" };
			for (int i = 0; i < TCencoderOptions.length; i++) {
				TCencoderComboBox.addItem(TCencoderOptions[i]);
			}

			// create transmit symbol rate selection box
			modSymbolRatePanel = new JPanel();
			modSymbolRatePanel.add(new JLabel("Symbol rate:"));
			modSymbolRateTextfield = new JTextField(10);
			modSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
			modSymbolRatePanel.add(modSymbolRateTextfield);
			modSymbolRatePanel.add(new JLabel("Symbols/s"));
			modPanel.add(modSymbolRatePanel);

			// create modulation type selection box
			JPanel modulationPanel = new JPanel();
			modulationPanel.add(new JLabel("Modulation type:"));
			modulationComboBox = new JComboBox();
			modulationPanel.add(modulationComboBox);
			modPanel.add(modulationPanel);
			// Index minus one is the value in the low five bits of registers 6 and 40; the get
			// methods add one back, so BPSK is 0, QPSK 1 and OQPSK 2.
			String[] modulationOptions = { "undefined", "BPSK", "QPSK", "OQPSK" };
			for (int i = 0; i < modulationOptions.length; i++) {
				modulationComboBox.addItem(modulationOptions[i]);
			}

			// create SRRC filter rolloff selection box
			JPanel modSRRCPanel = new JPanel();
			modSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
			modSRRCComboBox = new JComboBox();
			modSRRCPanel.add(modSRRCComboBox);
			modPanel.add(modSRRCPanel);
			// The index maps to a code in the low three bits of registers 7 and 42: 20% to 1, 35%
			// to 4, 50% to 7, Undefined to 0; any other code reads back as Undefined.
			String[] modSRRCOptions = { "Undefined", "20%", "35%", "50%" };
			for (int i = 0; i < modSRRCOptions.length; i++) {
				modSRRCComboBox.addItem(modSRRCOptions[i]);
			}

			// create transmit center frequency selection box
			JPanel modCenterFrequencyPanel = new JPanel();
			modCenterFrequencyPanel
					.add(new JLabel("Tx center frequency offset:"));
			modPanel.add(modCenterFrequencyPanel);
			modCenterFrequencyTextfield = new JTextField(9);
			modCenterFrequencyTextfield
					.setHorizontalAlignment(SwingConstants.RIGHT);
			modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
			modCenterFrequencyPanel.add(new JLabel("Hz"));

			// create Tx spectrum inversion checkbox - same line as Tx center frequency
			JPanel modCheckBoxPanel = new JPanel();
			modSpectrumInversionCheckBox = new JCheckBox("Tx spectrum inversion");
			modSpectrumInversionCheckBox
					.setHorizontalAlignment(SwingConstants.CENTER);
			modCheckBoxPanel.add(modSpectrumInversionCheckBox);

			// create modulator ON checkbox
			modOnCheckBox = new JCheckBox("Modulator ON");
			modOnCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			modCheckBoxPanel.add(modOnCheckBox);
			modPanel.add(modCheckBoxPanel);

			// create signal amplitude selection box
			JPanel signalAmplitudePanel = new JPanel();
			signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
			modPanel.add(signalAmplitudePanel);
			modSignalAmplitudeTextfield = new JTextField(9);
			modSignalAmplitudeTextfield
					.setHorizontalAlignment(SwingConstants.RIGHT);
			signalAmplitudePanel.add(modSignalAmplitudeTextfield);
			signalAmplitudePanel.add(new JLabel("range 0-65536"));

			// create noise amplitude selection box
			JPanel noiseAmplitudePanel = new JPanel();
			noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
			modPanel.add(noiseAmplitudePanel);
			noiseAmplitudeTextfield = new JTextField(9);
			noiseAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
			noiseAmplitudePanel.add(noiseAmplitudeTextfield);
			noiseAmplitudePanel.add(new JLabel("range 0-65536"));

			// create external reference checkbox
			JPanel extFreqRefCheckBoxPanel = new JPanel();
			extFreqRefCheckBox = new JCheckBox(
					"External 10MHz frequency reference");
			extFreqRefCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			extFreqRefCheckBoxPanel.add(extFreqRefCheckBox);
			modPanel.add(extFreqRefCheckBoxPanel);

			// -----------------------------------------
			// Add components and related items to demodulation settings panel
			demodPanel.setLayout(new GridLayout(0, 2));

			// create external input sampling clock panel
			JPanel extInputSamplingClkFreqPanel = new JPanel();
			extInputSamplingClkFreqPanel.add(new JLabel(
					"Sampling clock to external ADC/Receiver:"));
			extInputSamplingClkCheckBox = new JCheckBox();
			extInputSamplingClkFreqPanel.add(extInputSamplingClkCheckBox);
			extInputSamplingClkFreqTextField = new JTextField(9);
			extInputSamplingClkFreqTextField
					.setHorizontalAlignment(SwingConstants.RIGHT);
			extInputSamplingClkFreqTextField
					.setToolTipText("Optional output sampling clock for an external ADC/receiver");
			extInputSamplingClkFreqPanel.add(extInputSamplingClkFreqTextField);
			extInputSamplingClkFreqPanel.add(new JLabel("Samples/s"));
			demodPanel.add(extInputSamplingClkFreqPanel);

			// enable external input sampling clock checkbox listener
			extInputSamplingClkCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// The field is editable only while the box is ticked;
					// getExtInputSamplingClkFreq sets both from bit 7 of register 24 when the
					// dialog is refreshed.
					if (extInputSamplingClkCheckBox.isSelected()) {
						extInputSamplingClkFreqTextField.setEditable(true);
					} else {
						extInputSamplingClkFreqTextField.setEditable(false);
					}
				}
			});

			// create measured input sampling rate field
			JPanel measuredInputSamplingRatePanel = new JPanel();
			measuredInputSamplingRatePanel.add(new JLabel(
					"Measured input sampling rate:"));
			measuredInputSamplingRateTextField = new JTextField(9);
			measuredInputSamplingRateTextField
					.setHorizontalAlignment(SwingConstants.RIGHT);
			// Read-only; getInputSamplingRate fills it from status registers 49 to 52.
			measuredInputSamplingRateTextField.setEditable(false);
			measuredInputSamplingRatePanel
					.add(measuredInputSamplingRateTextField);
			measuredInputSamplingRatePanel.add(new JLabel("Samples/s"));
			demodPanel.add(measuredInputSamplingRatePanel);

			// create demodulator input selection panel
			JPanel demodInputSelectionPanel = new JPanel();
			demodInputSelectionPanel.add(new JLabel("Input Selection:"));
			demodInputSelectionComboBox = new JComboBox();
			demodInputSelectionPanel.add(demodInputSelectionComboBox);
			demodPanel.add(demodInputSelectionPanel);
			// On store, index 1 maps to code 0, 2 to 1, 3 to 7 and anything else to 0 in bits 4 to
			// 6 of register 28; that write is made inside setExtInputSamplingClkFreq, not by a
			// setter of its own.
			String[] demodInputSelectionOptions = { "Undefined",
					"baseband input (I/Q complex samples)",
					"IF input (undersampling)", "Internal loopback" };
			for (int i = 0; i < demodInputSelectionOptions.length; i++) {
				demodInputSelectionComboBox
						.addItem(demodInputSelectionOptions[i]);
			}

			// create AGC response time panel
			JPanel agcResponseTimePanel = new JPanel();
			agcResponseTimePanel.add(new JLabel("AGC response time:"));
			agcResponseTimeTextfield = new JTextField(2);
			agcResponseTimeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
			agcResponseTimeTextfield
					.setToolTipText("range 0 - 14. Depends on RF front-end hardware and chip rate. Please check for AGC stability");
			agcResponseTimePanel.add(agcResponseTimeTextfield);
			agcResponseTimePanel.add(new JLabel("0 - 14"));
			demodPanel.add(agcResponseTimePanel);

			// create demodulator center frequency panel
			JPanel demodCenterFrequencyPanel = new JPanel();
			demodCenterFrequencyPanel
					.add(new JLabel("Input center frequency:"));
			demodCenterFrequencyTextfield = new JTextField(9);
			demodCenterFrequencyTextfield
					.setHorizontalAlignment(SwingConstants.RIGHT);
			demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
			demodCenterFrequencyPanel.add(new JLabel("Hz"));
			demodPanel.add(demodCenterFrequencyPanel);

			// create demodulator spectrum inversion checkbox
			demodSpectrumInversionCheckBox = new JCheckBox("Spectrum inversion");
			demodSpectrumInversionCheckBox
					.setHorizontalAlignment(SwingConstants.CENTER);
			demodPanel.add(demodSpectrumInversionCheckBox);

			// create frequency acquisition range panel
			JPanel freqAcqRangePanel = new JPanel();
			freqAcqRangePanel.add(new JLabel("Frequency acquisition range:"));
			demodFreqAcqRangeTextfield = new JTextField(10);
			demodFreqAcqRangeTextfield
					.setHorizontalAlignment(SwingConstants.RIGHT);
			freqAcqRangePanel.add(demodFreqAcqRangeTextfield);
			freqAcqRangePanel.add(new JLabel("Hz"));
			demodPanel.add(freqAcqRangePanel);

			// create demodulator symbol rate selection panel
			JPanel demodSymbolRatePanel = new JPanel();
			demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
			demodSymbolRateTextfield = new JTextField(10);
			demodSymbolRateTextfield
					.setHorizontalAlignment(SwingConstants.RIGHT);
			demodSymbolRatePanel.add(demodSymbolRateTextfield);
			demodSymbolRatePanel.add(new JLabel("Symbols/s"));
			demodPanel.add(demodSymbolRatePanel);

			// create demodulation type selection panel
			JPanel demodulationPanel = new JPanel();
			demodulationPanel.add(new JLabel("Modulation type:"));
			demodulationComboBox = new JComboBox();
			demodulationPanel.add(demodulationComboBox);
			demodPanel.add(demodulationPanel);
			String[] demodulationOptions = { "undefined", "BPSK", "QPSK", "OQPSK" };
			for (int i = 0; i < demodulationOptions.length; i++) {
				demodulationComboBox.addItem(demodulationOptions[i]);
			}

			// create SRRC filter rolloff selection panel
			JPanel demodSRRCPanel = new JPanel();
			demodSRRCPanel.add(new JLabel("SRRC filter rolloff:"));
			demodSRRCComboBox = new JComboBox();
			demodSRRCPanel.add(demodSRRCComboBox);
			demodPanel.add(demodSRRCPanel);
			String[] demodSRRCOptions = { "Undefined", "20%", "35%", "50%" };
			for (int i = 0; i < demodSRRCOptions.length; i++) {
				demodSRRCComboBox.addItem(demodSRRCOptions[i]);
			}

			// create V.34 descrambling checkbox
			descramblingCheckBox = new JCheckBox("V.34 descrambling enabled");
			descramblingCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			demodPanel.add(descramblingCheckBox);

			// create FEC decoder checkbox
			rxFecEnableCheckBox = new JCheckBox("FEC decoding enabled");
			rxFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
			demodPanel.add(rxFecEnableCheckBox);

			// create turbo code decoder selection box
			TCdecoderPanel = new JPanel();
			TCdecoderPanel.add(new JLabel("Turbo code decoder:"));
			TCdecoderComboBox = new JComboBox();
			TCdecoderPanel.add(TCdecoderComboBox);
			demodPanel.add(TCdecoderPanel);
			for (int i = 0; i < TCencoderOptions.length; i++) {
				TCdecoderComboBox.addItem(TCencoderOptions[i]);
			}

			// create data formatting selection panel
			JPanel demodEncodingPanel = new JPanel();
			demodEncodingPanel.add(new JLabel("Data Format:"));
			demodEncodingComboBox = new JComboBox();
			demodEncodingPanel.add(demodEncodingComboBox);
			demodPanel.add(demodEncodingPanel);
			for (int i = 0; i < encodingOptions.length; i++) {
				demodEncodingComboBox.addItem(encodingOptions[i]);
			}

			// create demodulator output selection panel
			JPanel demodOutputSelectionPanel = new JPanel();
			demodOutputSelectionPanel.add(new JLabel("Output Selection:"));
			demodOutputSelectionComboBox = new JComboBox();
			demodOutputSelectionPanel.add(demodOutputSelectionComboBox);
			demodPanel.add(demodOutputSelectionPanel);
			// The index goes unchanged into bits 4 to 6 of register 45, so UDP is 2 and the
			// synchronous J4 output is 4; get_creg45 accepts codes 1 to 4 and shows Undefined for
			// the rest.
			String[] outputSelectionOptions = { "Undefined", "LAN TCP server port 1025",
					"UDP", "Serial data bit + bit clock, J4 left connector",
					"Synchronous clock + serial data bit + data valid, J4 left connector" };
			for (int i = 0; i < outputSelectionOptions.length; i++) {
				demodOutputSelectionComboBox.addItem(outputSelectionOptions[i]);
			}

			// -----------------------------------------
			// Add components and related items to network settings panel
			networkPanel.setLayout(new GridLayout(0, 1));

			// create first IP address panel
			IP1AddressPanel = new JPanel();
			IP1AddressPanel.add(new JLabel("LAN IP address:"));
			networkPanel.add(IP1AddressPanel);
			IP1addressField = new IPAddressTextFieldCollection("IP address", false);
			IP1AddressPanel.add(IP1addressField);

			// create first subnet mask panel
			subnetMask1Panel = new JPanel();
			subnetMask1Panel.add(new JLabel("Subnet1 mask:"));
			networkPanel.add(subnetMask1Panel);
			subnetMask1Field = new IPAddressTextFieldCollection("Subnet mask", false);
			subnetMask1Panel.add(subnetMask1Field);

			// create first default gateway panel
			defaultGatewayPanel = new JPanel();
			defaultGatewayPanel.add(new JLabel("Default gateway:"));
			networkPanel.add(defaultGatewayPanel);
			defaultGatewayField = new IPAddressTextFieldCollection(
					"Default gateway2", false);
			defaultGatewayPanel.add(defaultGatewayField);

			networkPanel.add(new JLabel(""));

			// create destination IP address panel
			udpDestIPPanel = new JPanel();
			udpDestIPPanel.add(new JLabel("UDP destination IP:"));
			networkPanel.add(udpDestIPPanel);
			udpDestIPField = new IPAddressTextFieldCollection(
					"UDP destination IP", false);
			udpDestIPPanel.add(udpDestIPField);

			// create destination IP port panel
			JPanel udpDestPortPanel = new JPanel();
			udpDestPortPanel.add(new JLabel("UDP destination port:"));
			networkPanel.add(udpDestPortPanel);
			udpDestPortTextField = new JTextField(6);
			udpDestPortTextField.setHorizontalAlignment(SwingConstants.RIGHT);
			udpDestPortPanel.add(udpDestPortTextField);
			udpDestPortPanel.add(new JLabel("range 0-65536"));

			// create MAC address panel
			macAddrPanel = new JPanel();
			macAddrPanel.add(new JLabel("MAC address:"));
			macAddrTextField = new JTextField(16);
			// Read-only; getMacAddr fills it from status registers 40 to 45 and no set method
			// writes it.
			macAddrTextField.setEditable(false);
			macAddrPanel.add(macAddrTextField);
			macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
			networkPanel.add(macAddrPanel);

			// -----------------------------------------
			// Include buttons on basic settings panel
			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
			mainPanel.add(buttonPanel);

			// create "Restore default" button
			JButton defaultButton = new JButton("Restore Default");
			defaultButton.setPreferredSize(new Dimension(120, 30));
			buttonPanel.add(defaultButton);
			defaultButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Confirming only resets the local creg image and redraws the widgets from it;
					// nothing reaches the board until Apply or Ok stores the settings.
					messageToBeDisplayedRaw = "This action will erase the current configuration. Continue?";
					errorDialogTitle = "Confirm resetting to default configuration";
					int optionDialogResponse = JOptionPane.showConfirmDialog(
							basicSettingsDialog, messageToBeDisplayedRaw,
							errorDialogTitle, JOptionPane.YES_NO_OPTION);
					if (optionDialogResponse == JOptionPane.YES_OPTION) {
						// Perform all return activity if confirmed
						resetDefaultConfig();
						refreshBasicSettingsDialog();
					}
				}
			});

			int horizButtonSize = 75;

			// create "Apply" button
			JButton applyButton = new JButton("Apply");
			applyButton.setPreferredSize(new Dimension(horizButtonSize, 30));
			buttonPanel.add(applyButton);
			applyButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The shared flag is set here and cleared only in finished(), so clicks on
					// Apply, Ok or Advanced while a store is still running are ignored.
					if (!MainFrame.aButtonIsAlreadyPressed) {
						MainFrame.aButtonIsAlreadyPressed = true;
						final SwingWorker swingWorker = new SwingWorker() {
							@Override
							public Object construct() {
								// false keeps the dialog open after a successful store and puts
								// focus back on the first control.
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

			// create "OK" button
			JButton okButton = new JButton("Ok");
			okButton.setPreferredSize(new Dimension(horizButtonSize, 30));
			buttonPanel.add(okButton);
			okButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (!MainFrame.aButtonIsAlreadyPressed) {
						MainFrame.aButtonIsAlreadyPressed = true;
						final SwingWorker swingWorker = new SwingWorker() {
							@Override
							public Object construct() {
								// true hides the dialog only if the store succeeds; on failure it
								// stays open with focus on the rejected field.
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

			// create "Advanced" button
			JButton advanceButton = new JButton("Advanced");
			advanceButton
					.setPreferredSize(new Dimension(horizButtonSize, 30));
			buttonPanel.add(advanceButton);
			advanceButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					if (!MainFrame.aButtonIsAlreadyPressed) {
						MainFrame.aButtonIsAlreadyPressed = true;
						final SwingWorker swingWorker = new SwingWorker() {
							@Override
							public Object construct() {
								// Tree nodes are indexed at the selected address minus one; that
								// node's advanced dialog is opened and this one is then disposed,
								// so the next basic open rebuilds it.
								SetupTree.treeNodeArray[SetupTree
										.getAddressOfSelectedNode() - 1]
										.createAndShowSettingsDialog();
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

			// create "Cancel" button
			JButton cancelButton = new JButton("Cancel");
			cancelButton.setPreferredSize(new Dimension(horizButtonSize, 30));
			buttonPanel.add(cancelButton);
			cancelButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Hides without storing; the widget edits remain, but the next open reloads
					// the board registers and overwrites them.
					basicSettingsDialog.setVisible(false);
				}
			});

			// add representation of this object to dialog window and center it
			basicSettingsDialog.pack();
			basicSettingsDialog.setResizable(true);
			// Centered on the full screen size, not on the main window.
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
			int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
			basicSettingsDialog.setLocation(x, y);
		}

		// Refresh the entries themselves

		getAllControlRegs(addressString);

		// The control registers are loaded just before this because refreshBasicSettingsDialog
		// decodes creg but rereads only the status registers; without the load the widgets would
		// show whatever creg last held.
		refreshBasicSettingsDialog();

		basicSettingsDialog.setVisible(true);
	}

	/** Method for closing and disposing the basic settings dialog window */
	@Override
	public void closeAndDisposeBasicSettingsDialog() {
		// The catch covers a call made before the dialog was ever built; nulling the field
		// afterwards makes the next basicSettingsDialog call build fresh widgets.
		try {
			basicSettingsDialog.setVisible(false);
			basicSettingsDialog.dispose();
		} catch (NullPointerException e) {
		}
		basicSettingsDialog = null;
	}

	/** Execute method for basic settings dialog */
	private void settingsExecute(boolean okWasPressed) {
		// storeSettingInVelnoTor returns above 0 only when every step passed; otherwise the
		// failing step has already shown its message and moved focus, so nothing more happens
		// here.
		if (storeSettingInVelnoTor() > 0) {
			if (okWasPressed) {
				basicSettingsDialog.setVisible(false);
			} else {
				modInputSelectionComboBox.requestFocus();
			}
		}
	}

	/** Update the data in the basic settings panel */
	private int refreshBasicSettingsDialog() {
		int status = 1;

		// Status registers come first because getTCencoder and getTCdecoder test bit 3 of sreg[48]
		// and getMacAddr reads sreg[40..45].
		getAllStatusRegs(addressString);

		get_creg0();

		// getTxClk must run before getSymbolRate and getModCenterFrequency, which both scale by
		// the fclktx it derives.
		getTxClk();

		getSymbolRate();

		get_creg6();

		get_creg7();

		getSignalAmplitude();

		getModCenterFrequency();

		getNoiseAmplitude();

		getExtInputSamplingClkFreq();

		// getInputSamplingRate sets fclkrx before the demodulator center frequency and symbol rate
		// are decoded with it.
		getInputSamplingRate();

		get_demodInputSel();

		getDemodCenterFrequency();

		// getDemodSymbolRate must run before getDemodFreqAcqRange, which multiplies register 41 by
		// the rate it leaves in demodSymbolRate_double.
		getDemodSymbolRate();

		getDemodFreqAcqRange();

		get_creg40();

		get_creg42();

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

		// Repaint the panel to make all the changes visible
		basicSettingsDialog.repaint();

		// Returns 1 whenever it completes; a failed read shows up only as unchanged register
		// values.
		return status;
	}

	/** Store all the data to the VelnoTor */
	private int storeSettingInVelnoTor() {
		// Steps run in a fixed order and stop at the first result of 0 or less, returning it, so
		// later registers stay unsent. Order matters: setModSymbolRate sets fclktx before
		// setModCenterFrequency uses it, setDemodCenterFrequency refreshes fclkrx before
		// setDemodSymbolRate, and setDemodSymbolRate leaves the rate setDemodFreqAcqRange divides
		// by.
		int status = -1;

		// Read the temporary control register values into cregt[]
		getAllTemporaryControlRegs();

		// Store contents of GUI on Control reg
		status = set_creg0();
		if (!(status > 0)) {
			return status;
		}

		// Sends registers 1 to 5 and leaves the new transmit clock in fclktx for the center
		// frequency step below.
		status = setModSymbolRate();
		if (!(status > 0)) {
			return status;
		}

		status = set_creg6();
		if (!(status > 0)) {
			return status;
		}

		status = set_creg7();
		if (!(status > 0)) {
			return status;
		}

		status = setSignalAmplitude();
		if (!(status > 0)) {
			return status;
		}

		status = setModCenterFrequency();
		if (!(status > 0)) {
			return status;
		}

		status = setNoiseAmplitude();
		if (!(status > 0)) {
			return status;
		}

		// Also sends the demodulator input selection, which shares register 28 with the divider
		// bits.
		status = setExtInputSamplingClkFreq();
		if (!(status > 0)) {
			return status;
		}

		status = set_creg29();
		if (!(status > 0)) {
			return status;
		}

		status = setDemodCenterFrequency();
		if (!(status > 0)) {
			return status;
		}

		status = setDemodSymbolRate();
		if (!(status > 0)) {
			return status;
		}

		status = set_creg40();
		if (!(status > 0)) {
			return status;
		}

		status = setDemodFreqAcqRange();
		if (!(status > 0)) {
			return status;
		}

		status = set_creg42();
		if (!(status > 0)) {
			return status;
		}

		status = set_creg44();
		if (!(status > 0)) {
			return status;
		}

		status = set_creg45();
		if (!(status > 0)) {
			return status;
		}
		
		status = setTCencoder();
		if (!(status > 0)) {
			return status;
		}
		
		status = setTCdecoder();
		if (!(status > 0)) {
			return status;
		}

		status = setIP1Address();
		if (!(status > 0)) {
			return status;
		}

		status = setSubnet1Mask();
		if (!(status > 0)) {
			return status;
		}

		status = setDefaultGateway();
		if (!(status > 0)) {
			return status;
		}

		status = setUDPdestIP();
		if (!(status > 0)) {
			return status;
		}

		// The result of this last setter is returned, but the closing register write below happens
		// whether it passed or not.
		status = setUDPDestPort();

		// Write the last register in order to make previous changes effective
		String reg_hex = String.format("%02X", creg[creg.length - 1]);
		String reg_no;
		// With 74 registers the last index is 73, so reg_no is 73 and the value sent is creg[73],
		// which setTCdecoder sets to 7; unlike the setters, this write is not checked against
		// cregt.
		if (creg.length <= 100) {
			// two digits needed
			reg_no = String.format("%02d", creg.length - 1);
		} else {
			// for numbers over 100 three digits needed
			reg_no = String.format("%03d", creg.length - 1);
		}
		Comms.setRegister(addressString, reg_no, reg_hex);

		return status;
	}

	/** Method to reset the VelnoTor setting values to default */
	private void resetDefaultConfig() {
		// Fills only registers 0 to 64 of the local image; 65 to 73 keep what they held, and
		// nothing is sent until a store. Used by the Restore Default button and by simulation mode
		// while register 0 is still 0.
		creg[0] = 0x03;
		creg[1] = 0x01;
		creg[2] = 0x20;
		creg[3] = 0x00;
		creg[4] = 0x28;
		creg[5] = 0x70;
		creg[6] = 0x81;
		creg[7] = 0x81;
		creg[8] = 0x00;
		creg[9] = 0x08;
		creg[10] = 0x20;
		creg[11] = 0x4E;
		creg[12] = 0x00;
		creg[13] = 0x00;
		creg[14] = 0x00;
		creg[15] = 0x00;
		creg[16] = 0x00;
		creg[17] = 0x00;
		creg[18] = 0x00;
		creg[19] = 0x00;
		creg[20] = 0x00;
		creg[21] = 0x00;
		creg[22] = 0xFF;
		creg[23] = 0x0F;
		creg[24] = 0x01;
		creg[25] = 0x20;
		creg[26] = 0x00;
		creg[27] = 0x20;
		creg[28] = 0x00;
		creg[29] = 0x0C;
		creg[30] = 0x00;
		creg[31] = 0x00;
		creg[32] = 0x00;
		creg[33] = 0x00;
		creg[34] = 0x99;
		creg[35] = 0x99;
		creg[36] = 0x99;
		creg[37] = 0x01;
		creg[38] = 0x01;
		creg[39] = 0x00;
		creg[40] = 0x81;
		creg[41] = 0x00;
		creg[42] = 0x01;
		creg[43] = 0x00;
		creg[44] = 0x03;
		creg[45] = 0x13;
		creg[46] = 0x00;
		creg[47] = 0xAC;
		creg[48] = 0x10;
		creg[49] = 0x01;
		creg[50] = 0x80;
		creg[51] = 0xFF;
		creg[52] = 0xFF;
		creg[53] = 0xFF;
		creg[54] = 0x00;
		creg[55] = 0xAC;
		creg[56] = 0x10;
		creg[57] = 0x01;
		creg[58] = 0x03;
		creg[59] = 0xAC;
		creg[60] = 0x10;
		creg[61] = 0x01;
		creg[62] = 0x0A;
		creg[63] = 0x00;
		creg[64] = 0x05;
	}

	/**
	 * Method for getting all control register values stored in the hardware into the register array
	 */
	public void getAllControlRegs(String addressString) {

		// In simulation mode no query is made: a nonzero register 0 keeps the current image as it
		// is, otherwise the defaults are loaded.
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			if (creg[0] != 0)
				return;

			resetDefaultConfig();
			return;
		}

		// read correct number of register values from the hardware
		// each query reads 128 registers; execute as many queries as needed to read them all
		int i;
		String reg_hex;

		// The reply is read as consecutive two-character hex pairs, pair i giving register i.
		// Unparsable pairs and pairs past index 73 end in the catch and are skipped, and a short
		// reply leaves the tail of creg unchanged.
		reg_hex = Comms.queryMultipleRegister(addressString, 128, 0);
		for (i = 0; i < reg_hex.length() / 2; i++) {
			try {
				creg[i] = Integer.parseInt(
						reg_hex.substring(2 * i, 2 * (i + 1)), 16);
			} catch (Exception e) {
			}
		}

		// A second query from register 128 is made only for arrays longer than 128; with 74
		// registers reg_hex is empty and this loop does nothing.
		reg_hex = (creg.length > 128) ? Comms.queryMultipleRegister(addressString,
				creg.length - 128, 128) : "";
		for (i = 0; i < reg_hex.length() / 2; i++) {
			try {
				creg[128 + i] = Integer.parseInt(
						reg_hex.substring(2 * i, 2 * (i + 1)), 16);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Method for getting all temporary control register values stored in the hardware into the register array
	 */
	private void getAllTemporaryControlRegs() {
		// In simulation mode cregt is copied from creg only while cregt[44] is 0; since this runs
		// before the setters change creg, later comparisons are made against that copy. fw_option
		// is set to A here, but ftxmax was fixed in the constructor and is not recomputed.
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			if (cregt[44] != 0)
				return;

			fw_option = "A";
			for (int i = 0; i < cregt.length; i++) {
				cregt[i] = creg[i];
			}
			return;
		}

		// read correct number of register values from the hardware
		String reg_hex = Comms.queryMultipleTemporaryRegister(addressString,
				cregt.length, 0);
		// Same hex-pair parsing as getAllControlRegs, applied to the board's temporary registers;
		// a pair that fails to parse keeps the old cregt value.
		for (int i = 0; i < reg_hex.length() / 2; i++) {
			try {
				cregt[i] = Integer.parseInt(
						reg_hex.substring(2 * i, 2 * (i + 1)), 16);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Method for getting all status register values stored in the hardware
	 * into the register array
	 */
	private void getAllStatusRegs(String addressString) {
		// read status register values from the hardware in one go
		String reg_hex = Comms.queryMultipleStatusRegister(addressString,
				sreg.length, 0);
		// Same hex-pair parsing into sreg; all 54 status registers are requested in a single
		// query.
		for (int i = 0; i < reg_hex.length() / 2; i++) {
			try {
				sreg[i] = Integer.parseInt(
						reg_hex.substring(2 * i, 2 * (i + 1)), 16);
			} catch (Exception e) {
			}
		}
	}

	/** Assign GUI values for control register 0 */
	private int set_creg0() {
		int status = 1;
		int val = 0;

		// set assign the proper modulator input selection
		val = modInputSelectionComboBox.getSelectedIndex();
		// Register 0 is rebuilt from scratch: input index in bits 0 to 3, data format index minus
		// one in bits 4 to 6, external reference in bit 7. Input 1 with NRZ-M and the reference
		// ticked gives 0x01 | 0x10 | 0x80 = 0x91.
		creg[0] = val & 0x0F;

		// set modulator data formatting
		val = modEncodingComboBox.getSelectedIndex() - 1; // subtract 1 to skip the undefined
		creg[0] |= (val << 4) & 0x70;

		// set external frequency reference flag
		if (extFreqRefCheckBox.isSelected()) {
			creg[0] |= 0x80;
		} else {
			creg[0] &= ~0x80;
		}

		// Write register to VelnoTor
		String reg_hex = String.format("%02X", creg[0]);
		// Sent only when it differs from the board's temporary copy, so an unchanged field costs
		// no write.
		if (creg[0] != cregt[0]) {
			Comms.setRegister(addressString, "00", reg_hex);
		}

		return status;
	}

	/** Assign GUI values for control registers 1,2,3,4,5 */
	private int setModSymbolRate() {
		int status = 1;

		double ftx0 = 0.0;
		double fvco = 0.0;
		double best_ftx = 0.0;

		// Obtain the value of the GUI symbol rate textfield
		try {
			// Parsed leniently by df, so text after the number is ignored; empty or non-numeric
			// text throws and lands in the catch at the end.
			modSymbolRate_double = df.parse(modSymbolRateTextfield.getText())
					.doubleValue();

			// Above 40 MS/s only a warning is given; answering yes goes on to the hard limit check
			// below.
			if (modSymbolRate_double > 40E6) {

				messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
				errorDialogTitle = "Tx symbol rate out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(
						basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.YES_NO_OPTION);
				if (optionDialogResponse == JOptionPane.NO_OPTION) {
					status = 0;
					modSymbolRateTextfield.grabFocus();
					modSymbolRateTextfield.selectAll();
					return status;
				}
			}

			// The hard limit is half of ftxmax: under 80 MS/s with 160 MHz, under 62.5 MS/s with
			// 125 MHz. A rate of exactly 0 passes.
			if (modSymbolRate_double < 0 || modSymbolRate_double >= ftxmax / 2) {
				messageToBeDisplayedRaw = "Please select a symbol rate between 0 and "
					+ ftxmax / 2 + " MS/s";
				errorDialogTitle = "Symbol rate Error";
				JOptionPane.showMessageDialog(basicSettingsDialog,
						messageToBeDisplayedRaw, errorDialogTitle,
						JOptionPane.ERROR_MESSAGE);
				status = 0;
				modSymbolRateTextfield.grabFocus();
				modSymbolRateTextfield.selectAll();
				return status;
			}

			// Set transmit symbol rate
			// first compute maximum feasible value of ndiv
			double ndiv_double = Math.floor(Math.log10(ftxmax / modSymbolRate_double)
					/ Math.log10(2));
			// ndiv is the largest power of two that keeps rate * 2^ndiv at or under ftxmax,
			// clamped to 1..15. At 1 MS/s and 160 MHz, floor(log2 160) = 7 gives a 128 MHz target;
			// 1 kS/s gives 17, clamped to 15, for 32.768 MHz. A rate of 0 gives an infinite
			// quotient, clamped to 15, and a target of 0.
			if (ndiv_double < 1) {
				ndiv_double = 1;
			}
			if (ndiv_double > 15) {
				ndiv_double = 15;
			}
			fclktx = modSymbolRate_double * Math.pow(2, ndiv_double);

			// The loop below estimates the closest possible clock generation solution
			best_ftx = 0.0;
			// With best_ftx starting at 0, a candidate wins only if it is nearer the target than 0
			// Hz. The smallest output is 600 MHz * 8 / 1016, about 4.72 MHz, so a target below
			// about 2.36 MHz finds nothing; the triple stays 1, 16, 16 and fclktx ends at 0. For
			// target 0 the first break check fires at once.
			int best_id = 1;
			int best_imx8 = 16;
			int best_iox8 = 16;

			// Exhaustive search for the synthesizer triple. The output is f160 / id * imx8 / iox8,
			// and a triple counts only when the intermediate f160 / id * imx8 / 8 lies between 600
			// and 1200 MHz. The search covers 106 x 63 x 126 = 841,428 candidates and stops early
			// only on an exact floating-point hit. Worked example for fclktx 128 MHz: id 1 with
			// imx8 16 or 24 gives 320 or 480 MHz and is rejected. imx8 32 gives 640 MHz, and iox8
			// 40 then gives 160 * 32 / 40 = 128 MHz exactly, so the search ends there. Apply and
			// Ok run this method on a SwingWorker, so the search does not block the event thread.
			for (int id = 1; id <= 106; id++) {
				for (int imx8 = 16; imx8 <= 512; imx8 += 8) {
					for (int iox8 = 16; iox8 < 1024; iox8 += 8) {
						fvco = f160 / id * imx8 / 8;
						if (fvco >= 600e6 && fvco <= 1200e6) {
							ftx0 = f160 / id * imx8 / iox8;
							if (Math.abs(fclktx - ftx0) < Math
									.abs(fclktx - best_ftx)) {
								best_ftx = ftx0;
								best_id = id;
								best_imx8 = imx8;
								best_iox8 = iox8;
								if (fclktx == best_ftx)
									break;
							}
						}
					}
					if (fclktx == best_ftx)
						break;
				}
				if (fclktx == best_ftx)
					break;
			}
			// The symbol rate is recomputed from the clock actually reached and written back to
			// the field, so the user sees the quantized rate; the 128 MHz hit gives 128e6 / 2^7 =
			// 1000000.
			fclktx = best_ftx;
			modSymbolRate_double = fclktx / Math.pow(2, ndiv_double);
			modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
			// Layout: id in register 1, imx8 low and high bytes in 2 and 3, iox8 low byte in 4,
			// iox8 bits 8 and 9 in the low bits of 5, ndiv in bits 4 to 7 of 5. For 128 MHz: 01,
			// 20, 00, 28, and 7 << 4 = 0x70 in register 5; getTxClk reverses this.
			creg[1] = best_id & 0xFF;
			creg[2] = best_imx8 & 0xFF;
			creg[3] = (best_imx8 >> 8) & 0xFF;
			creg[4] = best_iox8 & 0xFF;
			creg[5] = (best_iox8 >> 8) & 0xFF;
			creg[5] |= (((int) ndiv_double << 4) & 0xF0);

			// Write registers to VelnoTor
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

		} catch (Exception e) {
			// Any exception in the try block lands here, a parse failure included; registers
			// already sent before it are not undone.
			messageToBeDisplayedRaw = "Please select a symbol rate between 0 and "
					+ ftxmax / 2 + " MS/s";
			errorDialogTitle = "Symbol rate invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			modSymbolRateTextfield.grabFocus();
			modSymbolRateTextfield.selectAll();
			return status;
		}

		return status;
	}

	/** Assign GUI values for control register 6 */
	private int set_creg6() {
		int status = 1;
		int reg_int = 0;
		// Index 0 (undefined) returns 0 with no message, only moving focus, which stops the store
		// at this step. Otherwise the low five bits take index minus one and bit 7 is set, so QPSK
		// gives 0x81.
		int modulation_int = modulationComboBox.getSelectedIndex();
		// The if structure below rejects the undefined entry (index 0)
		if (modulation_int == 0
				|| modulation_int > modulationComboBox.getItemCount()) {
			modulationComboBox.grabFocus();
			status = 0;
		} else {
			reg_int = modulation_int - 1;
			// The register is rebuilt from the selection alone, so bits 5 and 6 end up cleared.
			creg[6] = reg_int & 0x1F;
			creg[6] |= 0x80;

			// Write register value on VelnoTor
			String reg_hex = String.format("%02X", creg[6]);
			if (creg[6] != cregt[6]) {
				Comms.setRegister(addressString, "06", reg_hex);
			}
		}
		return status;
	}

	/** Assign GUI values for control register 7 */
	private int set_creg7() {
		int status = 1;
		int val = 0;

		// Unlike registers 0 and 6, register 7 is edited in place: only bits 0 to 2, 6 and 7 are
		// cleared and set, and bits 3 to 5 keep the loaded value. 35% with inversion off and
		// modulator on turns 0x01 into 0x84.
		creg[7] &= ~0x07;
		// Undefined gives -1, which matches no branch, so the filter bits stay 0.
		val = modSRRCComboBox.getSelectedIndex() - 1;
		if (val == 0) {
			creg[7] |= 1;
		} else if (val == 1) {
			creg[7] |= 4;
		} else if (val == 2) {
			creg[7] |= 7;
		}

		creg[7] &= ~0x40;
		if (modSpectrumInversionCheckBox.isSelected()) {
			creg[7] |= 0x40;
		}

		creg[7] &= ~0x80;
		if (modOnCheckBox.isSelected()) {
			creg[7] |= 0x80;
		}

		// Write register value on VelnoTor
		String reg_hex = String.format("%02X", creg[7]);
		if (creg[7] != cregt[7]) {
			Comms.setRegister(addressString, "07", reg_hex);
		}

		return status;
	}

	/** Assign GUI values for control registers 10 and 11 */
	private int setSignalAmplitude() {
		int status = 1;
		int signalAmplitude_int = 0;
		try {
			// Integer.parseInt takes the whole text, unlike df, so spaces or decimals fail into
			// the catch. The value is stored little endian: 1000 = 0x03E8 gives register 10 = E8
			// and 11 = 03.
			signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield
					.getText());
			if (signalAmplitude_int < 0 || signalAmplitude_int > 65535) {
				messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
				errorDialogTitle = "Signal Amplitude Error";
				JOptionPane.showMessageDialog(basicSettingsDialog,
						messageToBeDisplayedRaw, errorDialogTitle,
						JOptionPane.ERROR_MESSAGE);
				status = 0;
				modSignalAmplitudeTextfield.grabFocus();
				modSignalAmplitudeTextfield.selectAll();
				return status;
			}

			creg[10] = signalAmplitude_int & 0xFF;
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
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			modSignalAmplitudeTextfield.grabFocus();
			modSignalAmplitudeTextfield.selectAll();
			return status;
		}
		return status;
	}

	/** Assign GUI values for control registers 14,15,16,17 */
	private int setModCenterFrequency() {
		int status = 1;
		try {
			modCenterFrequency_double = df.parse(
					modCenterFrequencyTextfield.getText()).doubleValue();
			// The window is plus or minus a tenth of fclktx, 12.8 MHz for a 128 MHz clock; outside
			// it the user may still continue. fclktx comes from setModSymbolRate earlier in the
			// same store.
			if (modCenterFrequency_double < -fclktx / 10
					|| modCenterFrequency_double > fclktx / 10) {
				messageToBeDisplayedRaw = "The recommended output center frequency is +/- (dac sampling clock / 10). "
						+ "Would you still like to continue?";
				errorDialogTitle = "Center frequency warning";
				int optionDialogResponse = JOptionPane.showConfirmDialog(
						basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.YES_NO_OPTION);
				if (optionDialogResponse == JOptionPane.NO_OPTION) {
					status = 0;
					modCenterFrequencyTextfield.grabFocus();
					modCenterFrequencyTextfield.selectAll();
					return status;
				}
			}
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Error computing the center frequency";
			errorDialogTitle = "Center frequency invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			modCenterFrequencyTextfield.grabFocus();
			modCenterFrequencyTextfield.selectAll();
			return status;
		}

		// The offset becomes a signed 32-bit fraction of fclktx. At 128 MHz, 1 MHz gives 1e6 /
		// 128e6 * 2^32 = 33554432 = 0x02000000, so register 17 is 02 and 14 to 16 are 00; -1 MHz
		// gives the two's complement bytes 00 00 00 FE. The field is rewritten with the value the
		// word produces.
		long reg_long = Math.round(modCenterFrequency_double / fclktx * Math.pow(2.0, 32.0));
		modCenterFrequency_double = reg_long * (fclktx / Math.pow(2.0, 32.0));
		modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
		creg[14] = (int)(reg_long & 0xFF);
		creg[15] = (int)((reg_long >> 8) & 0xFF);
		creg[16] = (int)((reg_long >> 16) & 0xFF);
		creg[17] = (int)((reg_long >> 24) & 0xFF);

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

		return status;
	}

	/** Assign GUI values for control registers 12,13 */
	private int setNoiseAmplitude() {
		int status = 1;
		int noiseAmplitude_int = 0;
		try {
			// Same range check and byte split as the signal amplitude, into registers 12 (low
			// byte) and 13 (high byte).
			noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
			if (noiseAmplitude_int < 0 || noiseAmplitude_int > 65535) {
				messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
				errorDialogTitle = "Noise Amplitude Error";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.ERROR_MESSAGE);
				status = 0;
				noiseAmplitudeTextfield.grabFocus();
				noiseAmplitudeTextfield.selectAll();
				return status;
			}
			creg[12] = noiseAmplitude_int & 0xFF;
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
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			noiseAmplitudeTextfield.grabFocus();
			noiseAmplitudeTextfield.selectAll();
			return status;
		}
		return status;
	}

	/** Assign GUI values for control registers 24,25,26,27,28 */
	private int setExtInputSamplingClkFreq() {
		int status = 1;
		String reg_hex;

		double ftx0 = 0.0;
		double fvco = 0.0;
		double best_ftx = 0.0;

		try {
			// Parsed even when the external clock box is unticked, so the field must hold a number
			// for the store to pass; the box only sets bit 7 of register 24.
			fclkrxout = df.parse(extInputSamplingClkFreqTextField.getText())
					.doubleValue();

			// Above 160 MS/s only a confirmation is asked; no lower bound is checked.
			if (fclkrxout > 160E6) {
				messageToBeDisplayedRaw = "Maximum input sampling rate is 160 MSamples/s."
						+ " Continue?";
				errorDialogTitle = "Generated input sampling rate is out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(
						basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.YES_NO_OPTION);
				if (optionDialogResponse == JOptionPane.NO_OPTION) {
					status = 0;
					extInputSamplingClkFreqTextField.grabFocus();
					extInputSamplingClkFreqTextField.selectAll();
					return status;
				}
			}

			// ----------------------------
			// Perform clock calculations and update VelnoTor
			best_ftx = 0.0;
			// Same search as setModSymbolRate, with fclkrxout as target and no power-of-two
			// divider. For 100 MHz it first keeps 106.67 MHz from id 1, imx8 32, iox8 48, then
			// finds 160 * 40 / 64 = 100 MHz exactly with imx8 40 and stops. Targets below about
			// 2.36 MHz, 0 or negative keep 1, 16, 16 and give 0.
			int best_id = 1;
			int best_imx8 = 16;
			int best_iox8 = 16;
			for (int id = 1; id <= 106; id++) {
				for (int imx8 = 16; imx8 <= 512; imx8 += 8) {
					for (int iox8 = 16; iox8 < 1024; iox8 += 8) {
						fvco = f160 / id * imx8 / 8;
						if (fvco >= 600e6 && fvco <= 1200e6) {
							ftx0 = f160 / id * imx8 / iox8;
							if (Math.abs(fclkrxout - ftx0) < Math
									.abs(fclkrxout - best_ftx)) {
								best_ftx = ftx0;
								best_id = id;
								best_imx8 = imx8;
								best_iox8 = iox8;
								if (fclkrxout == best_ftx)
									break;
							}
						}
					}
					if (fclkrxout == best_ftx)
						break;
				}
				if (fclkrxout == best_ftx)
					break;
			}
			fclkrxout = best_ftx;
			extInputSamplingClkFreqTextField.setText(df.format(fclkrxout));
			// Register 24 takes the 7-bit id with bit 7 as the clock enable, and register 28 takes
			// iox8 bits 8 and 9 in bits 0 and 1. For 100 MHz with the box ticked: 24 = 0x81, 25 =
			// 0x28, 26 = 0x00, 27 = 0x40.
			creg[24] = best_id & 0x7F;
			if (extInputSamplingClkCheckBox.isSelected()) {
				creg[24] |= 1 << 7;
			} else {
				creg[24] &= ~(1 << 7);
			}
			creg[25] = best_imx8 & 0xFF;
			creg[26] = (best_imx8 >> 8) & 0xFF;
			creg[27] = best_iox8 & 0xFF;
			creg[28] = (best_iox8 >> 8) & 0x03;

			// ----------------------------
			// Write demodulator input selection data in clock registers
			int inputSelection = demodInputSelectionComboBox.getSelectedIndex();
			// The mapping must mirror get_demodInputSel; IF input (index 2) gives code 1, which
			// becomes 0x10 in bits 4 to 6 on top of the divider bits.
			int dis = 0;
			if (inputSelection == 1) {
				dis = 0;
			} else if (inputSelection == 2) {
				dis = 1;
			} else if (inputSelection == 3) {
				dis = 7;
			} else {
				dis = 0;
			}
			dis = (dis << 4) & 0x70;
			creg[28] |= dis;

			// Write the registers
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
			reg_hex = String.format("%02X", creg[27]);
			if (creg[27] != cregt[27]) {
				Comms.setRegister(addressString, "27", reg_hex);
			}
			reg_hex = String.format("%02X", creg[28]);
			if (creg[28] != cregt[28]) {
				Comms.setRegister(addressString, "28", reg_hex);
			}
			// ----------------------------
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Please select an input sampling rate between 0 and 160 MSamples/s";
			errorDialogTitle = "Generated input sampling rate invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			extInputSamplingClkFreqTextField.grabFocus();
			extInputSamplingClkFreqTextField.selectAll();
			return status;
		}
		return status;
	}

	/** Assign GUI values for control register 29 */
	private int set_creg29() {
		int status = 1;
		int agcResponseTime;
		try {
			agcResponseTime = Integer.parseInt(agcResponseTimeTextfield
					.getText());
		} catch (NumberFormatException e) {
			// an unparsable entry is reported as out of range
			agcResponseTime = -1;
		}
		// 0 to 14 fits the five-bit field read by get_creg29; the mask stores nothing above it, so
		// bits 5 to 7 of register 29 are cleared on store.
		if (agcResponseTime < 0 || agcResponseTime > 14) {
			messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
			errorDialogTitle = "AGC response time out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			agcResponseTimeTextfield.grabFocus();
			agcResponseTimeTextfield.selectAll();
			return status;
		}
		creg[29] = agcResponseTime & 0x1F;
		String reg_hex = String.format("%02X", creg[29]);
		if (creg[29] != cregt[29]) {
			Comms.setRegister(addressString, "29", reg_hex);
		}
		return status;
	}

	/** Assign GUI values for control registers 30,31,32,33 */
	private int setDemodCenterFrequency() {
		int status = 1;
		String reg_hex;

		// check for valid Rx sampling clock
		getInputSamplingRate();
		// The sampling rate is reread just above because the frequency word is a fraction of it.
		// The warning needs that rate to be 0 and bit 1 of sreg[48] set; sreg[48] is not reread
		// here and comes from the last full status read.
		if (fclkrx == 0 && ((sreg[48] & 0x02) == 2)) {
			messageToBeDisplayedRaw = "Warning: undetected rx sampling clock." +
					" Receiver will not be operating properly. Continue?";
			errorDialogTitle = "No Rx clock";
			int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
			if (optionDialogResponse == JOptionPane.NO_OPTION) {
				status = 0;
				return status;
			}
		}

		// now perform the demodulator frequency setting
		double centerFrequency_double = 0;
		try {
			centerFrequency_double = df.parse(demodCenterFrequencyTextfield.getText())
					.doubleValue();
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Error computing the demod center frequency";
			errorDialogTitle = "Demod center frequency invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw,
					errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			status = 0;
			demodCenterFrequencyTextfield.grabFocus();
			demodCenterFrequencyTextfield.selectAll();
			return status;
		}

		// Word = f / fclkrx * 2^32. At 100 MHz sampling, 25 MHz gives 2^30 = 0x40000000, so
		// register 33 is 40. The read-back goes through an int, so a word at or above 2^31 shows
		// negative: 75 MHz becomes 0xC0000000 and shows as -25 MHz, as getDemodCenterFrequency
		// also does.
		long reg_long = Math.round(centerFrequency_double / fclkrx * Math.pow(2.0, 32.0));
		int cf = (int) reg_long;
		centerFrequency_double = cf * (fclkrx / Math.pow(2.0, 32.0));
		demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
		creg[30] = (int)(reg_long & 0xFF);
		creg[31] = (int)((reg_long >> 8) & 0xFF);
		creg[32] = (int)((reg_long >> 16) & 0xFF);
		creg[33] = (int)((reg_long >> 24) & 0xFF);
		reg_hex = String.format("%02X", creg[30]);
		if (creg[30] != cregt[30]) {
			Comms.setRegister(addressString, "30", reg_hex);
		}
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

		return status;
	}

	/** Assign GUI values for control registers 34,35,36,37,38,39 */
	private int setDemodSymbolRate() {
		int status = 1;
		int reg_int;
		String reg_hex;

		// Obtain the value of the GUI symbol rate textbox
		try {
			demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText())
					.doubleValue();

			// Above 39.5 MS/s only a warning is given; no lower bound is checked here, unlike the
			// transmit rate.
			if (demodSymbolRate_double > 39.5E6) {
				messageToBeDisplayedRaw = "Maximum symbol rate is 39.5 MSymbols/s."
						+ " Continue?";
				errorDialogTitle = "Rx symbol rate out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(
						basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.YES_NO_OPTION);
				if (optionDialogResponse == JOptionPane.NO_OPTION) {
					status = 0;
					demodSymbolRateTextfield.grabFocus();
					demodSymbolRateTextfield.selectAll();
					return status;
				}
			}

		} catch (Exception e) {
			messageToBeDisplayedRaw = "Error computing the symbol rate";
			errorDialogTitle = "Symbol rate invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			demodSymbolRateTextfield.grabFocus();
			demodSymbolRateTextfield.selectAll();
			return status;
		}

		// ----------------------------
		// Write symbol rate to VelnoTor
		reg_int = (int) Math.round(demodSymbolRate_double * Math.pow(2.0, 32.0) / fclkrx);
		// The word just above is rate * 2^32 / fclkrx, rounded and narrowed to int. At 100 MHz
		// sampling, 2.5 MS/s gives 107374182.4, rounded to 107374182 = 0x06666666, so registers 34
		// to 37 are 66 66 66 06; the read-back 2499999.99 is shown as 2500000.
		demodSymbolRate_double = (reg_int & 0xFFFFFFFFL) * (fclkrx / Math.pow(2.0, 32.0));
		demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
		creg[34] = reg_int & 0xFF;
		creg[35] = (reg_int >> 8) & 0xFF;
		creg[36] = (reg_int >> 16) & 0xFF;
		creg[37] = (reg_int >> 24) & 0xFF;

		// Write resampling data to VelnoTor
		long cicInterpR = Math.round(fclkrx / (8 * demodSymbolRate_double));
		if( cicInterpR == 0L ) {
			cicInterpR = 1L;  // cannot be 0
		}
		// The ratio is computed from the quantized rate: 100e6 / (8 * 2499999.99) rounds to 5,
		// stored little endian in registers 38 and 39. Rates above a quarter of fclkrx would round
		// to 0, which is why it is lifted.
		creg[38] = (int)(cicInterpR & 0xFF);
		creg[39] = (int)((cicInterpR >> 8) & 0xFF);

		// Write registers to VelnoTor
		reg_hex = String.format("%02X", creg[34]);
		if (creg[34] != cregt[34]) {
			Comms.setRegister(addressString, "34", reg_hex);
		}
		reg_hex = String.format("%02X", creg[35]);
		if (creg[35] != cregt[35]) {
			Comms.setRegister(addressString, "35", reg_hex);
		}
		reg_hex = String.format("%02X", creg[36]);
		if (creg[36] != cregt[36]) {
			Comms.setRegister(addressString, "36", reg_hex);
		}
		reg_hex = String.format("%02X", creg[37]);
		if (creg[37] != cregt[37]) {
			Comms.setRegister(addressString, "37", reg_hex);
		}
		reg_hex = String.format("%02X", creg[38]);
		if (creg[38] != cregt[38]) {
			Comms.setRegister(addressString, "38", reg_hex);
		}
		reg_hex = String.format("%02X", creg[39]);
		if (creg[39] != cregt[39]) {
			Comms.setRegister(addressString, "39", reg_hex);
		}
		// ----------------------------

		return status;
	}

	/** Assign GUI values for control register 40 */
	private int set_creg40() {
		int status = 1;
		int reg_int = 0;
		String reg_hex;

		// Assign demodulator type based on GUI selection
		int modulation_int = demodulationComboBox.getSelectedIndex();
		// The if structure below flags the undefined entry (index 0)
		if (modulation_int == 0
				|| modulation_int > demodulationComboBox.getItemCount()) {
			// Unlike set_creg6, the undefined entry only asks; continuing stores index minus one =
			// -1, masked to 0x1F, which get_creg40 reads back as undefined.
			messageToBeDisplayedRaw = "This demodulation type is not currently supported. Continue?";
			errorDialogTitle = "Non-supported demodulation type";
			int optionDialogResponse = JOptionPane.showConfirmDialog(
					basicSettingsDialog, messageToBeDisplayedRaw,
					errorDialogTitle, JOptionPane.YES_NO_OPTION);
			if (optionDialogResponse == JOptionPane.NO_OPTION) {
				demodulationComboBox.grabFocus();
				status = 0;
				return status;
			}
		}
		// ----------------------------
		// Write demodulation type to VelnoTor
		reg_int = modulation_int - 1;
		// Register 40 is rebuilt: type in bits 0 to 4, inversion in bit 6, bit 7 set and bit 5
		// cleared; QPSK with inversion gives 0x01 | 0x40 | 0x80 = 0xC1.
		creg[40] = reg_int & 0x1F;
		if (demodSpectrumInversionCheckBox.isSelected()) {
			creg[40] |= 0x40;
		} else {
			creg[40] &= ~0x40;
		}
		creg[40] |= 0x80; // always high...
		
		// Write register 40 to VelnoTor
		reg_hex = String.format("%02X", creg[40]);
		if (creg[40] != cregt[40]) {
			Comms.setRegister(addressString, "40", reg_hex);
		}
		// ----------------------------

		return status;
	}

	/** Assign GUI values for control register 41 */
	private int setDemodFreqAcqRange() {
		int status = 1;
		double demodFreqAcqRange_double = 0;
		try {
			demodFreqAcqRange_double = df.parse(
					demodFreqAcqRangeTextfield.getText()).doubleValue();
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Error computing the frequency acquisition range";
			errorDialogTitle = "Frequency acquisition range invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			demodFreqAcqRangeTextfield.grabFocus();
			demodFreqAcqRangeTextfield.selectAll();
			return status;
		}

		// The sign is dropped, so -200000 is treated as 200000.
		if (demodFreqAcqRange_double < 0) {
			demodFreqAcqRange_double = -demodFreqAcqRange_double;
		}
		// With a symbol rate of 0 the step passes without changing or sending register 41.
		if (demodSymbolRate_double == 0) {
			demodSymbolRateTextfield.grabFocus();
			demodSymbolRateTextfield.selectAll();
			return status;
		}

		// Register 41 = (ceil(range * 8 / rate) - 1) / 2 by integer division, shown back as (2 *
		// reg + 1) * rate / 8. At 1 MS/s, 500 kHz gives ceil(4.0) = 4, (4 - 1) / 2 = 1, shown as
		// 375000; a range of 0 gives (0 - 1) / 2 = 0 in Java, shown as 125000.
		int creg41_int = (int) (Math.ceil(demodFreqAcqRange_double * 8.0 / demodSymbolRate_double));
		creg[41] = (creg41_int - 1) / 2;

		// Write the new setting on VelnoTor
		getDemodFreqAcqRange();
		String reg_hex = String.format("%02X", creg[41]);
		if (creg[41] != cregt[41]) {
			Comms.setRegister(addressString, "41", reg_hex);
		}

		return status;
	}

	/** Set creg42 according to GUI values */
	private int set_creg42() {
		int status = 1;
		int val;
		// Only bits 0 to 2 change, with the same codes as register 7; every other bit keeps the
		// loaded value.
		creg[42] &= ~0x07;
		val = demodSRRCComboBox.getSelectedIndex() - 1;
		if (val == 0) {
			creg[42] |= 1;
		} else if (val == 1) {
			creg[42] |= 4;
		} else if (val == 2) {
			creg[42] |= 7;
		}
		String reg_hex = String.format("%02X", creg[42]);
		if (creg[42] != cregt[42]) {
			Comms.setRegister(addressString, "42", reg_hex);
		}
		return status;
	}

	/** Set creg44 according to GUI values */
	private int set_creg44() {
		int status = 1;
		int val;
		val = demodEncodingComboBox.getSelectedIndex() - 1;
		// Register 44 is rebuilt from the widgets alone: format in bits 4 to 6, FEC decoding in
		// bit 0, descrambling in bit 1, every other bit cleared. NRZ-S with both boxes ticked
		// gives 0x20 | 1 | 2 = 0x23.
		creg[44] = ((val << 4) & 0x70);
		if( rxFecEnableCheckBox.isSelected() ) {
			creg[44] |= 1;
		} else {
			creg[44] &= ~1;
		}
		if( descramblingCheckBox.isSelected() ) {
			creg[44] |= 2;
		} else {
			creg[44] &= ~2;
		}
		String reg_hex = String.format("%02X", creg[44]);
		if (creg[44] != cregt[44]) {
			Comms.setRegister(addressString, "44", reg_hex);
		}
		return status;
	}

	/** Set creg45 according to GUI values */
	private int set_creg45() {
		int status = 1;
		int val;
		// Edited in place: bit 0 is transmit FEC, bit 1 scrambling, bits 4 to 6 the output index,
		// while bits 2, 3 and 7 keep the loaded value. UDP output with both boxes off turns 0x83
		// into 0xA0.
		creg[45] &= ~1;
		if( txFecEnableCheckBox.isSelected() ) {
			creg[45] |= 1;
		}
		creg[45] &= ~2;
		if( scramblingCheckBox.isSelected() ) {
			creg[45] |= 2;
		}
		val = demodOutputSelectionComboBox.getSelectedIndex();
		creg[45] &= ~0x70;
		creg[45] |= (val << 4) & 0x70;
		String reg_hex = String.format("%02X", creg[45]);
		if (creg[45] != cregt[45]) {
			Comms.setRegister(addressString, "45", reg_hex);
		}
		return status;
	}

	/** Set turbo code encoder */
	private int setTCencoder() {
		int status = 1;

		// The index goes straight into the low three bits of register 66, and each index brings
		// its own fixed values for registers 65, 67 and 68; getTCencoder reads only register 66
		// back.
		int td = TCencoderComboBox.getSelectedIndex();

		creg[66] = td & 0x07;
		if( td == 0 ) { // rate 1/3
			creg[65] = 0xFA;
			creg[67] = 0x70;
			creg[68] = 0x17;
		} else if( td == 1 ) {
			creg[65] = 0xFA;
			creg[67] = 0xA0;
			creg[68] = 0x0F;
		} else if( td == 2 ) {
			creg[65] = 0xFA;
			creg[67] = 0xB8;
			creg[68] = 0x0B;
		} else if( td == 3 ) {
			creg[65] = 0xF9;
			creg[67] = 0x60;
			creg[68] = 0x0A;
		} else if( td == 4 ) {
			creg[65] = 0xFA;
			creg[67] = 0xC4;
			creg[68] = 0x09;
		} else if( td == 5 ) {
			creg[65] = 0xFA;
			creg[67] = 0x60;
			creg[68] = 0x09;
		} else if( td == 6 ) {
			creg[65] = 0xFC;
			creg[67] = 0x30;
			creg[68] = 0x09;
		} else if( td == 7 ) {
			creg[65] = 0xF5;
			creg[67] = 0xC0;
			creg[68] = 0x08;
		}

		// Each of the four is compared with cregt on its own, so changing the rate may send only
		// some of them.
		String reg_hex = String.format("%02X", creg[65]);
		if (creg[65] != cregt[65]) {
			Comms.setRegister(addressString, "65", reg_hex);
		}

		reg_hex = String.format("%02X", creg[66]);
		if (creg[66] != cregt[66]) {
			Comms.setRegister(addressString, "66", reg_hex);
		}

		reg_hex = String.format("%02X", creg[67]);
		if (creg[67] != cregt[67]) {
			Comms.setRegister(addressString, "67", reg_hex);
		}

		reg_hex = String.format("%02X", creg[68]);
		if (creg[68] != cregt[68]) {
			Comms.setRegister(addressString, "68", reg_hex);
		}

		return status;
	}

	/** Set turbo code decoder */
	private int setTCdecoder() {
		int status = 1;

		// Mirror of setTCencoder for receive, using registers 69 to 72 with the same value table
		// keyed by the decoder index.
		int td = TCdecoderComboBox.getSelectedIndex();

		creg[70] = td & 0x07;
		if( td == 0 ) { // rate 1/3
			creg[69] = 0xFA;
			creg[71] = 0x70;
			creg[72] = 0x17;
		} else if( td == 1 ) {
			creg[69] = 0xFA;
			creg[71] = 0xA0;
			creg[72] = 0x0F;
		} else if( td == 2 ) {
			creg[69] = 0xFA;
			creg[71] = 0xB8;
			creg[72] = 0x0B;
		} else if( td == 3 ) {
			creg[69] = 0xF9;
			creg[71] = 0x60;
			creg[72] = 0x0A;
		} else if( td == 4 ) {
			creg[69] = 0xFA;
			creg[71] = 0xC4;
			creg[72] = 0x09;
		} else if( td == 5 ) {
			creg[69] = 0xFA;
			creg[71] = 0x60;
			creg[72] = 0x09;
		} else if( td == 6 ) {
			creg[69] = 0xFC;
			creg[71] = 0x30;
			creg[72] = 0x09;
		} else if( td == 7 ) {
			creg[69] = 0xF5;
			creg[71] = 0xC0;
			creg[72] = 0x08;
		}
		// Register 73 is fixed at 7. It is also the register rewritten at the end of
		// storeSettingInVelnoTor.
		creg[73] = 7;

		String reg_hex = String.format("%02X", creg[69]);
		if (creg[69] != cregt[69]) {
			Comms.setRegister(addressString, "69", reg_hex);
		}

		reg_hex = String.format("%02X", creg[70]);
		if (creg[70] != cregt[70]) {
			Comms.setRegister(addressString, "70", reg_hex);
		}

		reg_hex = String.format("%02X", creg[71]);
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

		return status;
	}

	/** Update GUI modulation type selection boxes according to values saved in creg0 */
	private void get_creg0() {
		int reg_int = creg[0];
		// The low nibble is the input index; 8 or more, beyond the eight entries, selects
		// Undefined. Format codes 0, 1, 2 select NRZ-L, NRZ-M, NRZ-S, and codes 3 to 7 select
		// Undefined.
		int modInputSel_int = reg_int & 0x0F;
		int dataFormatting_int = (reg_int >> 4) & 0x07;
		if (modInputSel_int < 0
				|| modInputSel_int >= modInputSelectionComboBox.getItemCount())
			modInputSelectionComboBox.setSelectedIndex(0);
		else
			modInputSelectionComboBox.setSelectedIndex(modInputSel_int);
		if (dataFormatting_int == 0) {
			modEncodingComboBox.setSelectedIndex(1);
		} else if (dataFormatting_int == 1) {
			modEncodingComboBox.setSelectedIndex(2);
		} else if (dataFormatting_int == 2) {
			modEncodingComboBox.setSelectedIndex(3);
		} else
			modEncodingComboBox.setSelectedIndex(0);

		// External reference check box is configured below
		if ((creg[0] & 0x80) == 0x80) {
			extFreqRefCheckBox.setSelected(true);
		} else {
			extFreqRefCheckBox.setSelected(false);
		}
	}

	/** Calculate the Tx clock from registers 1 to 5 */
	private void getTxClk() {
		// Reverses the packing of setModSymbolRate, masking the ndiv nibble out of register 5:
		// bytes 01 20 00 28 70 give id 1, imx8 32, iox8 40 and 160e6 / 1 * 32 / 40 = 128 MHz. A
		// zero id or iox8 gives 0 instead of dividing by zero.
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
	 * Take bits 7:4 of register 5 as exponent of 2 and construct the transmit
	 * symbol rate by dividing the fclktx clock by the resulting division
	 */
	private void getSymbolRate() {
		try {
			// With register 5 = 0x70 the divider is 2^7 = 128, so a 128 MHz clock shows as 1000000
			// symbols/s.
			double ndiv_double = Math.pow(2, (creg[5] >> 4) & 0x0F);
			modSymbolRate_double = fclktx / ndiv_double;
		} catch (Exception e) {
			modSymbolRate_double = 0;
		}
		modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
	}

	/** Update GUI modulation type selection boxes according to values saved in creg6 */
	private void get_creg6() {
		int reg_int = creg[6];
		// The low five bits plus one give the list index; codes 3 and above fall outside the four
		// entries and show undefined.
		int modulation_int = (reg_int & 0x1F) + 1;
		if (modulation_int < 0
				|| modulation_int >= modulationComboBox.getItemCount())
			modulationComboBox.setSelectedIndex(0);
		else
			modulationComboBox.setSelectedIndex(modulation_int);
	}

	/** Update GUI modulation SRRC selection box according to values saved in creg7 */
	private void get_creg7() {
		// Only codes 1, 4 and 7 map to a rolloff; any other code shows Undefined, and a store
		// would then leave the filter bits at 0.
		int val = creg[7] & 0x07;
		if (val == 1) {
			modSRRCComboBox.setSelectedIndex(1);
		} else if (val == 4) {
			modSRRCComboBox.setSelectedIndex(2);
		} else if (val == 7) {
			modSRRCComboBox.setSelectedIndex(3);
		} else {
			modSRRCComboBox.setSelectedIndex(0);
		}

		if ( (creg[7] & 0x40) == 0 ) {
			modSpectrumInversionCheckBox.setSelected(false);
		} else {
			modSpectrumInversionCheckBox.setSelected(true);
		}

		if ( (creg[7] & 0x80) == 0 ) {
			modOnCheckBox.setSelected(false);
		} else {
			modOnCheckBox.setSelected(true);
		}
	}

	/**
	 * Update GUI signal amplitude text field according to values saved in
	 * registers 10 and 11
	 */
	private void getSignalAmplitude() {
		// Register 11 is the high byte and 10 the low byte, giving 0 to 65535.
		int signalAmplitude_int = creg[11] & 0xFF;
		signalAmplitude_int = ((signalAmplitude_int << 8) | creg[10]) & 0xFFFF;
		modSignalAmplitudeTextfield.setText("" + signalAmplitude_int);
	}

	/** Update GUI modulator center frequency offset textfield */
	private void getModCenterFrequency() {
		// The four bytes are rebuilt into a signed int, so 00 00 00 FE reads as -33554432, which
		// is -1 MHz at 128 MHz; the result depends on the fclktx left by getTxClk.
		int centerFrequency_int = creg[17] & 0xFF;
		centerFrequency_int = ((centerFrequency_int << 8) | creg[16]) & 0xFFFF;
		centerFrequency_int = ((centerFrequency_int << 8) | creg[15]) & 0xFFFFFF;
		centerFrequency_int = ((centerFrequency_int << 8) | creg[14]) & 0xFFFFFFFF;
		modCenterFrequency_double = centerFrequency_int * (fclktx / Math.pow(2.0, 32.0));
		modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
	}

	/**
	 * Update GUI signal noise amplitude text field according to values saved in
	 * registers 12 and 13
	 */
	private void getNoiseAmplitude() {
		int noiseAmplitude_int = creg[13] & 0xFF;
		noiseAmplitude_int = ((noiseAmplitude_int << 8) | creg[12]) & 0xFFFF;
		noiseAmplitudeTextfield.setText("" + noiseAmplitude_int);
	}

	/**
	 * Calculate Rx clock (for external ADC/receiver) from registers 24 to 28
	 */
	private void getExtInputSamplingClkFreq() {
		// Same decoding as getTxClk on registers 24 to 28; bit 7 of 24 and bits 4 to 6 of 28 are
		// masked out of id and iox8, and bit 7 of 24 also drives the checkbox and whether the
		// field is editable.
		int id = creg[24] & 0x7F;
		int imx8 = ((creg[26] << 8) & 0xFF00) | (creg[25] & 0xFF);
		int iox8 = ((creg[28] << 8) & 0x0300) | (creg[27] & 0xFF);
		try {
			if (id == 0 || iox8 == 0)
				throw new ArithmeticException();
			fclkrxout = f160 / id * imx8 / iox8;
		} catch (Exception e) {
			fclkrxout = 0;
		}
		extInputSamplingClkFreqTextField.setText(df.format(fclkrxout));
		if( (creg[24] & 0x80) == 0 ) {
			extInputSamplingClkCheckBox.setSelected(false);
			extInputSamplingClkFreqTextField.setEditable(false);
		} else {
			extInputSamplingClkCheckBox.setSelected(true);
			extInputSamplingClkFreqTextField.setEditable(true);
		}
	}

	/**
	 * Read and print the input sampling rate from the corresponding
	 * status registers
	 */
	private void getInputSamplingRate() {
		// Simulation mode uses a fixed 100 MHz; otherwise four status registers from 49 are read
		// and joined little endian, so 00 E1 F5 05 give 0x05F5E100 = 100000000. The result becomes
		// fclkrx for the demodulator conversions.
		int isr = 100000000;
		if (!UserPreferences.getCommSimIsSelectedByDefault()) {
			String reg_hex = Comms.queryStatusRegister(addressString, "07");
			reg_hex = Comms.queryMultipleStatusRegister(addressString, 4, 49);
			for (int i = 0; i < 4; i++) {
				try {
					sreg[49 + i] = Integer.parseInt(reg_hex.substring(
							2 * i, 2 * (i + 1)), 16);
				} catch (Exception e) {
				}
			}
			isr = (sreg[52] & 0xFF);
			isr = ((isr << 8) | (sreg[51] & 0xFF));
			isr = ((isr << 8) | (sreg[50] & 0xFF));
			isr = ((isr << 8) | (sreg[49] & 0xFF));
		}
		fclkrx = isr;
		measuredInputSamplingRateTextField.setText("" + isr);
		measuredInputSamplingRateTextField.setEditable( false );
	}

	/** Update GUI demodulator input selection according to corresponding registers */
	private void get_demodInputSel() {
		// Codes 0, 1 and 7 in bits 4 to 6 of register 28 select the three inputs; codes 2 to 6
		// show Undefined.
		int reg_int = (creg[28] >> 4) & 0x07;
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

	/** Update AGC response time text field according to register configuration */
	private void get_creg29() {
		// The five-bit field is shown as a plain number, so a board value of 15 to 31 appears as
		// it is, while a store accepts only 0 to 14.
		int agcResponse = creg[29] & 0x1F;
		agcResponseTimeTextfield.setText("" + agcResponse);
	}

	/** Update the demodulator frequency text field */
	private void getDemodCenterFrequency() {
		// Same signed reassembly as getModCenterFrequency, but scaled by fclkrx instead of fclktx.
		int cf = creg[33] & 0xFF;
		cf = ((cf << 8) & 0xFFFF) | (creg[32] & 0xFF);
		cf = ((cf << 8) & 0xFFFFFF) | (creg[31] & 0xFF);
		cf = ((cf << 8) & 0xFFFFFFFF) | (creg[30] & 0xFF);
		double centerFrequency_double = cf * (fclkrx / Math.pow(2.0, 32.0));
		demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
	}

	/**
	 * Compute the receive symbol rate from registers 34 to 37 and the
	 * input sampling clock fclkrx
	 */
	private void getDemodSymbolRate() {
		// Unlike the center frequency, the word is widened with 0xFFFFFFFFL and so read unsigned:
		// 0x80000000 at 100 MHz is 50 MS/s, not a negative rate.
		int sr = creg[37] & 0xFF;
		sr = ((sr << 8) & 0xFFFF) | (creg[36] & 0xFF);
		sr = ((sr << 8) & 0xFFFFFF) | (creg[35] & 0xFF);
		sr = ((sr << 8) & 0xFFFFFFFF) | (creg[34] & 0xFF);
		demodSymbolRate_double = (sr & 0xFFFFFFFFL) * (fclkrx / Math.pow(2.0, 32.0));
		demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
	}

	/** Get demodulator configuration from creg40 */
	private void get_creg40() {
		int reg_int = creg[40];
		// Same decoding as get_creg6; bit 6 drives the inversion box, and bit 7 is not shown.
		int modulation_int = (reg_int & 0x1F) + 1;
		if (modulation_int < 0
				|| modulation_int >= demodulationComboBox.getItemCount())
			demodulationComboBox.setSelectedIndex(0);
		else
			demodulationComboBox.setSelectedIndex(modulation_int);
		if( (creg[40] & 0x40) == 0 ) {
			demodSpectrumInversionCheckBox.setSelected(false);
		} else {
			demodSpectrumInversionCheckBox.setSelected(true);
		}
	}

	/** Update demodulator freq acq range field */
	private void getDemodFreqAcqRange() {
		// Register 41 = 2 at 1 MS/s gives (2 * 2 + 1) * 125000 = 625000 Hz.
		double freqAcqRange_double = (2 * creg[41] + 1)
		* (demodSymbolRate_double / 8.0);
		demodFreqAcqRangeTextfield.setText(df.format(freqAcqRange_double));
	}

	/** Set SRRC selection box according to creg42 */
	private void get_creg42() {
		int val = creg[42] & 0x07;
		if (val == 1) {
			demodSRRCComboBox.setSelectedIndex(1);
		} else if (val == 4) {
			demodSRRCComboBox.setSelectedIndex(2);
		} else if (val == 7) {
			demodSRRCComboBox.setSelectedIndex(3);
		} else {
			demodSRRCComboBox.setSelectedIndex(0);
		}
	}

	/** Get demodulator configuration from creg44 */
	private void get_creg44() {
		int reg_int = creg[44];
		// Format codes 0 to 2 select NRZ-L, NRZ-M, NRZ-S; codes 3 to 7, including the 7 that an
		// Undefined store leaves, show Undefined.
		int dataFormatting_int = (reg_int >> 4) & 0x07;
		if( (creg[44] & 0x01) == 0x01 ) {
			rxFecEnableCheckBox.setSelected( true );
		} else {
			rxFecEnableCheckBox.setSelected( false );
		}
		if( (creg[44] & 0x02) == 0x02 ) {
			descramblingCheckBox.setSelected( true );
		} else {
			descramblingCheckBox.setSelected( false );
		}
		if (dataFormatting_int == 0) {
			demodEncodingComboBox.setSelectedIndex(1);
		} else if (dataFormatting_int == 1) {
			demodEncodingComboBox.setSelectedIndex(2);
		} else if (dataFormatting_int == 2) {
			demodEncodingComboBox.setSelectedIndex(3);
		} else
			demodEncodingComboBox.setSelectedIndex(0);
	}

	/** Get demodulator output selection from creg45 */
	private void get_creg45() {
		// Output codes 1 to 4 select the matching entry; 0 and 5 to 7 show Undefined.
		if( (creg[45] & 0x01) == 0x01 ) {
			txFecEnableCheckBox.setSelected( true );
		} else {
			txFecEnableCheckBox.setSelected( false );
		}
		if( (creg[45] & 0x02) == 0x02 ) {
			scramblingCheckBox.setSelected( true );
		} else {
			scramblingCheckBox.setSelected( false );
		}
		int dos = (creg[45] >> 4) & 0x07;
		if (dos == 1) {
			demodOutputSelectionComboBox.setSelectedIndex(1);
		} else if (dos == 2) {
			demodOutputSelectionComboBox.setSelectedIndex(2);
		} else if (dos == 3) {
			demodOutputSelectionComboBox.setSelectedIndex(3);
		} else if (dos == 4) {
			demodOutputSelectionComboBox.setSelectedIndex(4);
		} else
			demodOutputSelectionComboBox.setSelectedIndex(0);
	}

	/** Get turbo code encoder selection */
	private void getTCencoder() {
		TCencoderComboBox.setSelectedIndex( creg[66] & 0x07 );
		// Bit 3 of sreg[48] decides whether the encoder choice is shown at all; setTCencoder still
		// sends the index left in the hidden box.
		if( (sreg[48] & 0x08) == 0x00 ) {
			TCencoderPanel.setVisible(false);
		} else {
			TCencoderPanel.setVisible(true);
		}
	}

	/** Get turbo code decoder selection */
	private void getTCdecoder() {
		TCdecoderComboBox.setSelectedIndex( creg[70] & 0x07 );
		// Same bit of sreg[48] controls the decoder panel, so the encoder and decoder choices
		// appear or hide together.
		if( (sreg[48] & 0x08) == 0x00 ) {
			TCdecoderPanel.setVisible(false);
		} else {
			TCdecoderPanel.setVisible(true);
		}
	}

	/** Get and assign value for IP Address 1 from register values */
	public void getIP1Address() {
		// Octets come from registers 47 to 50 in display order, 47 first, each printed in decimal.
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[47], creg[48],
				creg[49], creg[50]);
		IP1addressField.setIPAddress(ipAddress);
	}

	/**
	 * Assign IP address 1 according to the register configuration and return it in string format
	 */
	public String getIPAddress1_string() {
		// Same text as getIP1Address without touching the widgets, so it reflects creg as last
		// loaded or stored.
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[47], creg[48],
				creg[49], creg[50]);
		return ipAddress;
	}

	/** Get and assign value for Subnet1 Mask from register values */
	public void getSubnet1Mask() {
		// Registers 51 to 54, in the same order as the address octets.
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[51], creg[52],
				creg[53], creg[54]);
		subnetMask1Field.setIPAddress(ipAddress);
	}

	/** Get and assign value for Default Gateway from register values */
	public void getDefaultGateway() {
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[55], creg[56],
				creg[57], creg[58]);
		defaultGatewayField.setIPAddress(ipAddress);
	}

	/** Get and assign value for UDP destination IP from register values */
	public void getudpDestIP() {
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[59], creg[60],
				creg[61], creg[62]);
		udpDestIPField.setIPAddress(ipAddress);
	}

	/** Get and assign value for UDP destination Port from register values */
	private void getUDPdestPort() {
		// Register 64 is the high byte and 63 the low: 88 in 63 and 13 in 64 read as 0x1388 =
		// 5000.
		int val = creg[64] & 0xFF;
		val = ((val << 8) & 0xFFFF) | (creg[63] & 0xFF);
		udpDestPortTextField.setText("" + val);
	}

	/** Display the MAC address held in status registers 40 to 45 */
	public void getMacAddr() {
		// Each status byte prints as two uppercase hex digits, colon separated.
		macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X",
				sreg[40], sreg[41], sreg[42], sreg[43], sreg[44], sreg[45]));
	}

	/** Update IP address 1 in registers */
	private int setIP1Address() {
		int status = 1;
		try {
			// The octets are not range-checked here. A field that is not a number shows a message
			// and returns 0, which stops the store. Octets parsed before it stay changed in creg but
			// are not sent.
			creg[47] = Integer.parseInt(IP1addressField.getTextField1());
			creg[48] = Integer.parseInt(IP1addressField.getTextField2());
			creg[49] = Integer.parseInt(IP1addressField.getTextField3());
			creg[50] = Integer.parseInt(IP1addressField.getTextField4());
			// Each octet is compared and sent on its own, so only changed octets go to the board.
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
		} catch (NumberFormatException ex) {
			messageToBeDisplayedRaw = "Please select a valid LAN IP address.";
			errorDialogTitle = "LAN IP address error";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
		}
		return status;
	}

	/** Assign Subnet mask 1 to registers */
	private int setSubnet1Mask() {
		int status = 1;
		try {
			// Registers 51 to 54 in field order; a non-numeric octet shows a message and returns
			// 0, stopping the store, and focus is not moved.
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
		} catch (NumberFormatException ex) {
			messageToBeDisplayedRaw = "Please select a valid subnet1 mask.";
			errorDialogTitle = "Subnet1 mask error";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
		}
		return status;
	}

	/** Assign default gateway to registers */
	private int setDefaultGateway() {
		int status = 1;
		try {
			// Registers 55 to 58 in field order, handled as the subnet mask is.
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
		} catch (NumberFormatException ex) {
			messageToBeDisplayedRaw = "Please select a valid default gateway.";
			errorDialogTitle = "Default gateway error";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
		}
		return status;
	}

	/** Assign UDP destination IP to registers */
	private int setUDPdestIP() {
		int status = 1;
		try {
			// Registers 59 to 62 in field order, handled as the subnet mask is.
			creg[59] = Integer.parseInt(udpDestIPField.getTextField1());
			creg[60] = Integer.parseInt(udpDestIPField.getTextField2());
			creg[61] = Integer.parseInt(udpDestIPField.getTextField3());
			creg[62] = Integer.parseInt(udpDestIPField.getTextField4());
			String reg_hex = String.format("%02X", creg[59]);
			if (creg[59] != cregt[59]) {
				Comms.setRegister(addressString, "59", reg_hex);
			}
			reg_hex = String.format("%02X", creg[60]);
			if (creg[60] != cregt[60]) {
				Comms.setRegister(addressString, "60", reg_hex);
			}
			reg_hex = String.format("%02X", creg[61]);
			if (creg[61] != cregt[61]) {
				Comms.setRegister(addressString, "61", reg_hex);
			}
			reg_hex = String.format("%02X", creg[62]);
			if (creg[62] != cregt[62]) {
				Comms.setRegister(addressString, "62", reg_hex);
			}
		} catch (NumberFormatException ex) {
			messageToBeDisplayedRaw = "Please select a valid UDP destination IP.";
			errorDialogTitle = "UDP destination IP error";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
		}
		return status;
	}

	/** Assign UDP destination port to registers */
	private int setUDPDestPort() {
		int status = 1;
		try {
			// Port 5000 = 0x1388 is stored as 88 in register 63 and 13 in register 64; this step's
			// result is what storeSettingInVelnoTor returns.
			int val = Integer.parseInt(udpDestPortTextField.getText());
			if (val < 0 || val > 65535) {
				messageToBeDisplayedRaw = "Please select a UDP destination port in the range 0 to 65535.";
				errorDialogTitle = "UDP destination port error";
				JOptionPane.showMessageDialog(basicSettingsDialog,
						messageToBeDisplayedRaw, errorDialogTitle,
						JOptionPane.ERROR_MESSAGE);
				status = 0;
				udpDestPortTextField.grabFocus();
				udpDestPortTextField.selectAll();
				return status;
			}

			creg[63] = val & 0xFF;
			creg[64] = (val >> 8) & 0xFF;

			String reg_hex = String.format("%02X", creg[63]);
			if (creg[63] != cregt[63]) {
				Comms.setRegister(addressString, "63", reg_hex);
			}
			reg_hex = String.format("%02X", creg[64]);
			if (creg[64] != cregt[64]) {
				Comms.setRegister(addressString, "64", reg_hex);
			}

		} catch (Exception e) {
			messageToBeDisplayedRaw = "Please select a valid UDP destination port number.";
			errorDialogTitle = "UDP destination port error";
			JOptionPane.showMessageDialog(basicSettingsDialog,
					messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			status = 0;
			udpDestPortTextField.grabFocus();
			udpDestPortTextField.selectAll();
			return status;
		}
		return status;
	}
}
