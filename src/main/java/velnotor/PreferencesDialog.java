package velnotor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * File > Preferences: the preferences no other dialog sets, i.e. live firmware update at start-up
 * and the default folders of the pattern generator's upload and the logic analyzer's download.
 * Ok stores them in UserPreferences, Cancel drops the changes.
 */
class PreferencesDialog
{
	private static JDialog jDialog;
	private static JCheckBox liveFirmwareUpdateCheckBox;
	private static JTextField pGUploadDirTextField, lADownloadDirTextField;

	/**
	 * Builds the modal dialog on the first call, fills it from the preferences and shows it. Returns
	 * when the dialog is closed.
	 */
	public static void createAndShowDialog()
	{
		if (jDialog == null)
		{
			jDialog = new JDialog(MainFrame.mainJFrame, "Preferences", true);
			// Hiding instead of disposing keeps the built widgets for the next call.
			jDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

			JPanel mainPanel = new JPanel();
			mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
			mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
			jDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

			// live firmware update
			JPanel liveUpdatePanel = new JPanel(new BorderLayout());
			liveUpdatePanel.setBorder(new TitledBorder(new EtchedBorder(), "Live Firmware Update"));
			liveFirmwareUpdateCheckBox = new JCheckBox("Look for new firmware on the web site at start-up");
			liveUpdatePanel.add(liveFirmwareUpdateCheckBox, BorderLayout.WEST);
			mainPanel.add(liveUpdatePanel);

			// folders
			pGUploadDirTextField = new JTextField(30);
			mainPanel.add(createFolderPanel("Pattern Generator Upload Folder", pGUploadDirTextField));
			lADownloadDirTextField = new JTextField(30);
			mainPanel.add(createFolderPanel("Logic Analyzer Download Folder", lADownloadDirTextField));

			// ok and cancel buttons
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
			mainPanel.add(buttonPanel);
			JButton okButton = new JButton("Ok");
			JButton cancelButton = new JButton("Cancel");
			// The Ok button takes Cancel's preferred size so the two buttons match.
			okButton.setPreferredSize(cancelButton.getPreferredSize());
			buttonPanel.add(okButton);
			buttonPanel.add(cancelButton);

			okButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					UserPreferences.setLiveFirmwareUpdateIsEnabled(liveFirmwareUpdateCheckBox.isSelected());
					UserPreferences.setPGdefaultUploadFileDir(pGUploadDirTextField.getText().trim());
					UserPreferences.setLAdefaultDownloadFileDir(lADownloadDirTextField.getText().trim());
					jDialog.setVisible(false);
				}
			});
			cancelButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					jDialog.setVisible(false);
				}
			});
			jDialog.getRootPane().setDefaultButton(okButton);
		}

		// Unsaved edits are discarded, because the fields are refilled from preferences on every show.
		liveFirmwareUpdateCheckBox.setSelected(UserPreferences.getLiveFirmwareUpdateIsEnabled());
		pGUploadDirTextField.setText(UserPreferences.getPGdefaultUploadFileDir());
		lADownloadDirTextField.setText(UserPreferences.getLAdefaultDownloadFileDir());

		jDialog.pack();
		jDialog.setResizable(false);

		// Centres the dialog on the screen.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int x = (int)((screenSize.getWidth() - jDialog.getWidth()) / 2);
		int y = (int)((screenSize.getHeight() - jDialog.getHeight()) / 2);
		jDialog.setLocation(x, y);

		// Modal: does not return until the dialog is hidden.
		jDialog.setVisible(true);
	}

	/**
	 * A titled row holding the folder's text field and a Browse button that picks a folder into it.
	 */
	private static JPanel createFolderPanel(final String title, final JTextField textField)
	{
		JPanel folderPanel = new JPanel(new BorderLayout(5, 0));
		folderPanel.setBorder(BorderFactory.createCompoundBorder(new TitledBorder(new EtchedBorder(), title),
				BorderFactory.createEmptyBorder(5,5,5,5)));
		folderPanel.add(textField, BorderLayout.CENTER);

		JButton browseButton = new JButton("Browse...");
		folderPanel.add(browseButton, BorderLayout.EAST);
		browseButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				JFileChooser folderChooser = new JFileChooser();
				folderChooser.setDialogTitle(title);
				folderChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				// A folder that doesn't exist makes the chooser start in its default folder.
				folderChooser.setCurrentDirectory(new File(textField.getText().trim()));
				if (folderChooser.showDialog(jDialog, "Select") == JFileChooser.APPROVE_OPTION)
				{
					textField.setText(folderChooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
		return folderPanel;
	}
}
