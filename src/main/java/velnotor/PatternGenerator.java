package velnotor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Functions > Pattern Generator: a small non-modal dialog for a COM8001 arbitrary waveform
 * generator reached through a COM500x network interface. MainFrame calls createDialogWindow,
 * then refreshWindow, and shows the dialog only when the refresh returned 0 or more. The dialog
 * is built once and destroyed after every detection that finds a generator.
 * The package-private helpers below are shared with LogicAnalyzer.
 */
class PatternGenerator {

	private static JDialog dialog;
	private static JLabel infoLabel;
	private static JLabel registersLabel;
	private static String instrumentAddress;	// "ppp", the COM8001's chain address
	private static String idAndOption;			// "COM8001" followed by its option

	/**
	 * Builds the dialog if needed and takes the addresses from SetupInformation.findPatternGenerator:
	 * "iii" (interface) + "ppp" (COM8001) + the COM8001's option.
	 */
	public static void createDialogWindow(String addresses) {
		instrumentAddress = addresses.substring(3, 6);
		idAndOption = "COM8001" + addresses.substring(6);
		if (dialog == null) {
			infoLabel = new JLabel();
			registersLabel = new JLabel();
			dialog = buildDialog("Pattern Generator", infoLabel, registersLabel, "Upload pattern file...",
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						showSettings(instrumentAddress);
					}
				},
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (!MainFrame.aButtonIsAlreadyPressed) {
							MainFrame.aButtonIsAlreadyPressed = true;
							// Same Send File dialog as the Functions menu; it starts in the upload folder.
							if (MainFrame.sendFileDialog == null) {
								MainFrame.sendFileDialog = new SendFileDialog();
							}
							MainFrame.sendFileDialog.createAndShowSendFileDialog();
							MainFrame.aButtonIsAlreadyPressed = false;
						}
					}
				});
		}
		int interfaceAddress = Integer.parseInt(addresses.substring(0, 3));
		// The setup is gone after a failed detection; the dialog then names the address only.
		String interfaceID = SetupInformation.getNoOfBlocksInCurrentSetup() >= interfaceAddress
			? SetupInformation.getBlockID(interfaceAddress) : "the network interface";
		infoLabel.setText(describe(idAndOption, instrumentAddress, interfaceID, addresses.substring(0, 3)));
		dialog.pack();
	}

	/**
	 * Reads the generator's control registers into the dialog.
	 * @return 0, or -1 after an error dialog when the generator did not answer
	 */
	public static int refreshWindow(JFrame parentFrame) {
		return refreshRegisters(dialog, registersLabel, instrumentAddress, idAndOption, "Pattern Generator Error", parentFrame);
	}

	public static void showDialog() {
		dialog.setVisible(true);
	}

	/**
	 * Drops the dialog so the next createDialogWindow builds it for the new setup. Safe when none
	 * was built; may be called off the event thread (MainFrame calls it from its detection worker).
	 */
	public static void destroyDialogWindow() {
		final JDialog oldDialog = dialog;
		dialog = null;
		if (oldDialog != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					oldDialog.dispose();
				}
			});
		}
	}

	// ---- Shared with LogicAnalyzer ----

	/**
	 * Builds an instrument dialog: the description label, the register values and the buttons
	 * Settings, fileButtonText and Close, centred on the screen.
	 */
	static JDialog buildDialog(String title, JLabel infoLabel, JLabel registersLabel, String fileButtonText,
			ActionListener settingsAction, ActionListener fileAction) {
		final JDialog newDialog = new JDialog(MainFrame.mainJFrame, title, false);
		newDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

		JPanel mainPanel = new JPanel(new BorderLayout(0, 10));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		newDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);
		mainPanel.add(infoLabel, BorderLayout.NORTH);

		JPanel registersPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		registersPanel.setBorder(new TitledBorder(new EtchedBorder(), "Control Registers (HEX)"));
		registersPanel.add(registersLabel);
		mainPanel.add(registersPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 0));
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		JButton settingsButton = new JButton("Settings");
		settingsButton.addActionListener(settingsAction);
		buttonPanel.add(settingsButton);
		JButton fileButton = new JButton(fileButtonText);
		fileButton.addActionListener(fileAction);
		buttonPanel.add(fileButton);
		JButton closeButton = new JButton("Close");
		closeButton.setPreferredSize(new Dimension(100, 30));
		settingsButton.setPreferredSize(closeButton.getPreferredSize());
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				newDialog.setVisible(false);
			}
		});
		buttonPanel.add(closeButton);

		newDialog.pack();
		newDialog.setResizable(false);
		int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - newDialog.getWidth()) / 2);
		int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - newDialog.getHeight()) / 2);
		newDialog.setLocation(x, y);
		return newDialog;
	}

	/**
	 * The description shown at the top of an instrument dialog, e.g. "COM8001 Arbitrary Waveform
	 * Generator at address 002" over "reached through COM5003 at address 001".
	 */
	static String describe(String idAndOption, String address, String interfaceID, String interfaceAddress) {
		VelnoTorParameters parameters = ImportantConstants.getVelnoTorParameters(idAndOption);
		return "<html>" + parameters.velnoTorIDandOption + " " + parameters.velnoTorDescriptiveName + " at address " + address
			+ "<br>reached through " + interfaceID + " at address " + interfaceAddress + "</html>";
	}

	/**
	 * Opens the register dialog of the instrument's node in the setup tree.
	 */
	static void showSettings(String address) {
		if (!MainFrame.aButtonIsAlreadyPressed && SetupTree.treeNodeArray != null) {
			MainFrame.aButtonIsAlreadyPressed = true;
			SetupTree.treeNodeArray[Integer.parseInt(address) - 1].createAndShowSettingsDialog();
			MainFrame.aButtonIsAlreadyPressed = false;
		}
	}

	/**
	 * Reads all control registers of the instrument (as many as getVelnoTorParameters gives, in
	 * chunks of at most 128) and shows them in registersLabel. A timeout or a reply that is not two
	 * hex digits a register brings up an error dialog.
	 * @return 0, or -1 when the instrument did not answer
	 */
	static int refreshRegisters(JDialog dialog, JLabel registersLabel, String address, String idAndOption,
			String errorTitle, JFrame parentFrame) {
		int noOfRegisters = ImportantConstants.getVelnoTorParameters(idAndOption).numberOfRegisters;
		StringBuilder values = new StringBuilder();
		for (int start = 0; start < noOfRegisters; start += 128) {
			int count = Math.min(128, noOfRegisters - start);
			// "" on a timeout or a failed send
			String reply = Comms.queryMultipleRegister(address, count, start);
			if (!reply.matches("[0-9A-Fa-f]{" + (2 * count) + "}")) {
				String message = "The " + idAndOption.substring(0, 7) + " at address " + address
					+ " did not answer. Check the connection and detect the setup again.";
				MultiPurposeDialog.createMultiPurposeDialog(true, errorTitle, MiscUsefulMethods.putInLineBreaks(message, 40),
					true, new String[]{"Ok"}, true, MultiPurposeDialog.ERROR_ICON, false, 0, 0, parentFrame);
				return -1;
			}
			for (int i = 0; i < count; i++) {
				values.append(reply.substring(2 * i, 2 * i + 2).toUpperCase()).append(' ');
			}
		}
		registersLabel.setText(values.toString().trim());
		dialog.pack();
		return 0;
	}
}
