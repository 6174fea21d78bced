package velnotor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Functions > Data Acquisition / Logic Analyzer: a small non-modal dialog for a COM8002 data
 * acquisition module reached through a COM500x network interface, built like PatternGenerator's
 * (whose helpers it uses). The dialog is built once and kept across detections, so every
 * createDialogWindow takes the addresses anew. Touching the class does no GUI work.
 */
class LogicAnalyzer {

	/**
	 * Block ID of the interface the analyzer is reached through (e.g. "COM5003"), set by
	 * SetupInformation.findLogicAnalyzer; "None" when there is none.
	 */
	public static String NetworkInterfaceType = "None";

	private static JDialog dialog;
	private static JLabel infoLabel;
	private static JLabel registersLabel;
	private static String instrumentAddress;	// "ppp", the COM8002's chain address

	/**
	 * Builds the dialog if needed and takes the addresses from SetupInformation.findLogicAnalyzer:
	 * "iii" (interface) + "ppp" (COM8002).
	 */
	public static void createDialogWindow(String addresses) {
		instrumentAddress = addresses.substring(3, 6);
		if (dialog == null) {
			infoLabel = new JLabel();
			registersLabel = new JLabel();
			dialog = PatternGenerator.buildDialog("Data Acquisition / Logic Analyzer", infoLabel, registersLabel, "Download capture...",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						PatternGenerator.showSettings(instrumentAddress);
					}
				},
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!MainFrame.aButtonIsAlreadyPressed) {
							MainFrame.aButtonIsAlreadyPressed = true;
							// Same Receive File dialog as the Functions menu; it starts in the download folder.
							if (MainFrame.receiveFileDialog == null) {
								MainFrame.receiveFileDialog = new ReceiveFileDialog();
							}
							MainFrame.receiveFileDialog.createAndShowReceiveFileDialog();
							MainFrame.aButtonIsAlreadyPressed = false;
						}
					}
				});
		}
		infoLabel.setText(PatternGenerator.describe("COM8002", instrumentAddress, NetworkInterfaceType, addresses.substring(0, 3)));
		dialog.pack();
	}

	/**
	 * Reads the analyzer's control registers into the dialog.
	 * @return 0, or -1 after an error dialog when the analyzer did not answer
	 */
	public static int refreshWindow(JFrame parentFrame) {
		return PatternGenerator.refreshRegisters(dialog, registersLabel, instrumentAddress, "COM8002", "Logic Analyzer Error", parentFrame);
	}

	public static void showDialog() {
		dialog.setVisible(true);
	}
}
