package velnotor;

import java.awt.Desktop;
import java.io.File;

/**
 * Shows the specification sheet (a PDF from the vendor's web site) of the module selected in the
 * setup tree.
 */
public class SpecSheetConvenience {

	private static final String DIALOG_TITLE = "Specifications";

	/**
	 * Takes the spec sheet's file name from ImportantConstants.getSpecSheetParameters for the
	 * selected module, fetches the file into the work directory when it is not there yet, and
	 * opens it with the desktop's viewer. The fetch runs off the event thread. Tells the user when
	 * the file cannot be fetched or opened. Uses LiveUpdate.env, which Environment sets.
	 */
	public static void showSpecSheet() {
		final Environment env = LiveUpdate.env;
		VelnoTor_Module module = (VelnoTor_Module) SetupInformation.vector.get(SetupTree.getAddressOfSelectedNode() - 1);
		final String fileName = ImportantConstants.getSpecSheetParameters(module.blockID + module.fw_option + module.revision).specSheetFileName;
		final File specSheet = new File(env.workDir, fileName);
		SwingWorker swingWorker = new SwingWorker() {
			public Object construct() {
				if (specSheet.exists() || env.webSite.downloadAFile(fileName) != null) {
					return specSheet;
				}
				return null;
			}

			public void finished() {
				if (get() == null) {
					showError("The specifications " + fileName + " could not be fetched from " + WebSite.VENDOR_SITE + ".");
					return;
				}
				try {
					Desktop.getDesktop().open(specSheet);
				} catch (Exception e) {
					showError("The specifications " + specSheet.getPath() + " could not be opened: no viewer for PDF files was found.");
				}
			}
		};
		swingWorker.start();
	}

	private static void showError(String messageToBeDisplayedRaw) {
		MultiPurposeDialog.createMultiPurposeDialog(true, DIALOG_TITLE, MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40),
				true, new String[] {"Ok"}, true, MultiPurposeDialog.ERROR_ICON, false, 0, 0, MainFrame.mainJFrame);
	}
}
