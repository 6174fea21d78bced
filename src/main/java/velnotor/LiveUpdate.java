package velnotor;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Live firmware update: compares the detected modules with the firmware files listed on the
 * vendor's download page (MainFrame.getLatestFirmwareRevInfo) and, when the user agrees, programs
 * a newer revision into a module.
 */
public class LiveUpdate {

	/**
	 * Set by Environment after MainFrame is built, so it is still null while the main window is
	 * being created.
	 */
	public static Environment env = null;

	private static final String DIALOG_TITLE = "Live Firmware Update";

	/**
	 * Tells the user that the vendor's download page could not be read. It does not use env, so
	 * it may run before env is set.
	 */
	public static void createAndShowDownloadErrorDialog() {
		String messageToBeDisplayedRaw = "The list of firmware revisions could not be read from " + WebSite.VENDOR_SITE
				+ "download.html, so the firmware of the modules will not be checked. Check the network connection, or turn live firmware update off in File > Preferences.";
		MultiPurposeDialog.createMultiPurposeDialog(true, DIALOG_TITLE, MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40),
				true, new String[] {"Ok"}, true, MultiPurposeDialog.ERROR_ICON, false, 0, 0, MainFrame.mainJFrame);
	}

	/**
	 * The rule that decides a listed firmware file is newer for a module: same model, same option
	 * and a higher revision character (revisions are single characters, so "B" is newer than "A"
	 * and "A" newer than "9"). Of several such files, the one with the highest revision is
	 * returned.
	 *
	 * @param latestFirmwareRevInfo rows {module, option, revision, file name} as from WebSite.findPotentialMcsFiles
	 * @return the row of the newest listed file that is newer than the module's revision, or null
	 */
	public static String[] findNewerFirmware(String[][] latestFirmwareRevInfo, String blockID, String option, String revision) {
		String[] newest = null;
		for (int i = 0; i < latestFirmwareRevInfo.length; i++) {
			String[] row = latestFirmwareRevInfo[i];
			if (row[0].equals(blockID) && row[1].equals(option) && row[2].compareTo(revision) > 0
					&& (newest == null || row[2].compareTo(newest[2]) > 0)) {
				newest = row;
			}
		}
		return newest;
	}

	/**
	 * For each detected module that can update its firmware and has a newer revision listed, asks
	 * the user and on yes downloads the zip into the work directory, takes out its .mcs file and
	 * programs it into the module's first personality; ProgramFPGA reports the result. Does
	 * nothing while the list has not been read. Runs on a worker thread (the detection's).
	 */
	public static void investigateSetupAndUpdateFirmware() {
		String[][] latestFirmwareRevInfo = MainFrame.getLatestFirmwareRevInfo();
		if (latestFirmwareRevInfo == null) {
			return;
		}
		for (int address = 1; address <= SetupInformation.getNoOfBlocksInCurrentSetup(); address++) {
			VelnoTor_Module module = (VelnoTor_Module) SetupInformation.vector.get(address - 1);
			if (!module.canUpdateFirmware) {
				continue;
			}
			String[] newer = findNewerFirmware(latestFirmwareRevInfo, module.blockID, module.fw_option, module.revision);
			if (newer == null) {
				continue;
			}
			String moduleName = module.blockID + module.fw_option + " (address " + address + ")";
			if (!askYesNo(moduleName + " has firmware revision " + module.revision + ". Revision " + newer[2]
					+ " is available. Download it and program it into the module's first personality now?")) {
				continue;
			}
			String mcsFile = null;
			String zipFile = env.webSite.downloadAFile(newer[3]);
			if (zipFile != null) {
				mcsFile = takeOutMcsFile(zipFile);
			}
			if (mcsFile == null) {
				String messageToBeDisplayedRaw = "The firmware file " + newer[3] + " for " + moduleName + " could not be downloaded from "
						+ WebSite.VENDOR_SITE + " or holds no .mcs file. The firmware was not updated.";
				MultiPurposeDialog.createMultiPurposeDialog(true, DIALOG_TITLE, MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40),
						true, new String[] {"Ok"}, true, MultiPurposeDialog.ERROR_ICON, false, 0, 0, MainFrame.mainJFrame);
				continue;
			}
			// ProgramFPGA shows the progress and then reports whether it succeeded.
			VelnoTorParameters velnoTorParameters = ImportantConstants.getVelnoTorParameters(module.blockID + module.fw_option);
			env.programFPGA.programMcsFile(MiscUsefulMethods.zeroPadNumber(address, 3), mcsFile, 0,
					velnoTorParameters.noOfSectors, velnoTorParameters.sectorSize);
		}
	}

	/**
	 * Asks a yes/no question on the event thread and waits for the answer.
	 */
	private static boolean askYesNo(final String question) {
		final int[] answer = {JOptionPane.NO_OPTION};
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					answer[0] = JOptionPane.showConfirmDialog(MainFrame.mainJFrame, MiscUsefulMethods.putInLineBreaks(question, 60),
							DIALOG_TITLE, JOptionPane.YES_NO_OPTION);
				}
			});
		} catch (Exception e) {
			return false;
		}
		return answer[0] == JOptionPane.YES_OPTION;
	}

	/**
	 * Writes the first .mcs file of the zip into the work directory and returns its path, or null
	 * when the zip cannot be read or holds none.
	 */
	private static String takeOutMcsFile(String zipFile) {
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				String name = new File(entry.getName()).getName();
				if (!entry.isDirectory() && name.toLowerCase().endsWith(".mcs")) {
					File target = new File(env.workDir, name);
					Files.copy(zip, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
					return target.getPath();
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
