package velnotor;

import java.awt.Component;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * A file chooser with one filter per extension (the first one selected) and its own text on the
 * approve button, kept for both the open and the save dialog.
 */
public class FileChooser extends JFileChooser
{
	private final String approveButtonText;

	/**
	 * @param extensions file extensions without the dot, e.g. "stn".
	 * @param descriptions the description of each extension, paired by index.
	 * @param approveButtonText the text of the approve button, e.g. "Save" or "Select".
	 */
	public FileChooser(String[] extensions, String[] descriptions, String approveButtonText)
	{
		this.approveButtonText = approveButtonText;
		for (int i = 0; i < extensions.length; i++)
		{	FileNameExtensionFilter filter = new FileNameExtensionFilter(descriptions[i] + " (*." + extensions[i] + ")", extensions[i]);
			addChoosableFileFilter(filter);
			if (i == 0) setFileFilter(filter);
		}
	}

	// JFileChooser's own forms reset the approve text; these keep it.
	@Override
	public int showOpenDialog(Component parent)
	{
		setDialogType(OPEN_DIALOG);
		setApproveButtonText(approveButtonText);
		return showDialog(parent, null);
	}

	@Override
	public int showSaveDialog(Component parent)
	{
		setDialogType(SAVE_DIALOG);
		setApproveButtonText(approveButtonText);
		return showDialog(parent, null);
	}
}
