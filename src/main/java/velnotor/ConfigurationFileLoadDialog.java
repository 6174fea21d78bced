package velnotor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The flash programming dialog: the user chooses an .mcs configuration file and the personality
 * it goes into, and Program writes it with env.programFPGA on a worker thread. There is one
 * dialog, built once and filled in for the module on every open.
 */
class ConfigurationFileLoadDialog
{
	/** Set by Environment; gives programFPGA. */
	public static Environment env;

	private static JDialog dialog;
	private static JLabel moduleLabel;
	private static JComboBox<String> personalityComboBox;
	private static JTextField fileTextField;
	private static FileChooser fileChooser;

	// The module the dialog was last opened for
	private static String addressString;
	private static int noOfSectors;
	private static int sectorSize;

	/**
	 * Shows the dialog for one module.
	 * @param addressString_in the module's chain address, three digits
	 * @param moduleText the module's name, shown in the dialog
	 * @param noOfPersonalities how many personalities the module's flash holds (at least one)
	 * @param personality the personality selected on open, 0 for the first
	 * @param noOfSectors_in sectors per personality
	 * @param sectorSize_in bytes per sector
	 */
	public static void createAndShowDialog(String addressString_in, String moduleText, int noOfPersonalities, int personality,
			int noOfSectors_in, int sectorSize_in)
	{
		addressString = addressString_in;
		noOfSectors = noOfSectors_in;
		sectorSize = sectorSize_in;

		if (dialog == null)
		{
			dialog = new JDialog(MainFrame.mainJFrame, "Flash Programming", false);
			dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

			JPanel mainPanel = new JPanel(new BorderLayout());
			mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			dialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

			moduleLabel = new JLabel();
			mainPanel.add(moduleLabel, BorderLayout.NORTH);

			JPanel fieldsPanel = new JPanel(new GridBagLayout());
			fieldsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Configuration file"));
			mainPanel.add(fieldsPanel, BorderLayout.CENTER);
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(2, 5, 2, 5);
			c.anchor = GridBagConstraints.WEST;
			c.fill = GridBagConstraints.HORIZONTAL;

			c.gridx = 0; c.gridy = 0;
			fieldsPanel.add(new JLabel("Personality"), c);
			personalityComboBox = new JComboBox<String>();
			c.gridx = 1;
			fieldsPanel.add(personalityComboBox, c);

			c.gridx = 0; c.gridy = 1;
			fieldsPanel.add(new JLabel("File (.mcs)"), c);
			fileTextField = new JTextField(30);
			c.gridx = 1;
			fieldsPanel.add(fileTextField, c);
			JButton browseButton = new JButton("Browse...");
			c.gridx = 2;
			fieldsPanel.add(browseButton, c);
			browseButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Kept between openings, so the chooser starts where the last file was found.
					if (fileChooser == null)
						fileChooser = new FileChooser(new String[] {"mcs"}, new String[] {"Configuration files"}, "Select");
					if (fileChooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION)
						fileTextField.setText(fileChooser.getSelectedFile().getAbsolutePath());
				}
			});

			JPanel buttonPanel = new JPanel();
			mainPanel.add(buttonPanel, BorderLayout.SOUTH);
			JButton programButton = new JButton("Program");
			programButton.setPreferredSize(new Dimension(100, 30));
			buttonPanel.add(programButton);
			JButton closeButton = new JButton("Close");
			closeButton.setPreferredSize(new Dimension(100, 30));
			buttonPanel.add(closeButton);

			programButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (!MainFrame.aButtonIsAlreadyPressed) {
						final String file = fileTextField.getText().trim();
						if (!new File(file).isFile()) {
							MultiPurposeDialog.createMultiPurposeDialog(true, "No File Chosen",
									MiscUsefulMethods.putInLineBreaks("Choose the .mcs configuration file to program first.", 40),
									true, new String[] {"Ok"}, true, MultiPurposeDialog.ERROR_ICON, false, 0, 0, dialog);
							return;
						}
						MainFrame.aButtonIsAlreadyPressed = true;
						// Taken now, so a later open for another module can't change them midway.
						final String address = addressString;
						final int personality = personalityComboBox.getSelectedIndex();
						final int sectors = noOfSectors;
						final int size = sectorSize;
						SwingWorker swingWorker = new SwingWorker() {
							@Override
							public Object construct() {
								return env.programFPGA.programMcsFile(address, file, personality, sectors, size);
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

			closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					dialog.setVisible(false);
				}
			});
		}

		moduleLabel.setText(moduleText + " at address " + addressString);
		personalityComboBox.removeAllItems();
		for (int k = 0; k < noOfPersonalities; k++)
			personalityComboBox.addItem("Personality " + k + " (sectors " + (k * noOfSectors) + " - " + ((k + 1) * noOfSectors - 1) + ")");
		personalityComboBox.setSelectedIndex(Math.min(Math.max(personality, 0), noOfPersonalities - 1));

		dialog.pack();
		dialog.setLocationRelativeTo(MainFrame.mainJFrame);
		dialog.setVisible(true);
	}

	/**
	 * Hides the dialog, which may belong to a module of an earlier detection. Safe when never built.
	 */
	public static void closeDialog()
	{
		if (dialog != null)
			dialog.setVisible(false);
	}
}
