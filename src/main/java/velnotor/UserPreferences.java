/*
 * Holds the program's preferences in static fields that any class reads and writes through the
 * static getters and setters, while an instance, built with the Environment, only supplies the
 * work directory used by load and save. Loading resets every value and then overwrites those whose
 * names match rows of the file; saving writes them all back under the same names. The frame size
 * and position are spread over four rows and are stored, returned and accepted as copies.
 */
package velnotor;

import java.awt.Dimension;
import java.awt.Point;
import java.io.File;

/**
 * The user's preferences, kept across runs in "userpreferences.ini" in the work directory. The
 * values are static so every class reads them without a reference; the instance only knows where
 * the work directory is. The file is tab delimited, one name/value row per line, like
 * timeparameters.ini. Loading starts from the defaults and then applies the file's rows by name, so
 * a missing row keeps its default. A missing or damaged file leaves every value at its default.
 */
public class UserPreferences
{
	/**
	 * The name holds neither ".zip" nor ".mcs", since SelfCheck deletes such files at every start.
	 */
	private static final String FILE_NAME = "userpreferences.ini";

	/**
	 * Set only by the constructor and read by getFileName, so loading and saving need an instance
	 * built with a non-null Environment.
	 */
	private Environment env;

	// Exactly one of the five is true. The UI never selects PritaNo.
	private static boolean comPortIsSelectedByDefault;
	private static boolean tCPIPIsSelectedByDefault;
	private static boolean uSBIsSelectedByDefault;
	private static boolean pritaNoIsSelectedByDefault;
	private static boolean commSimIsSelectedByDefault;

	private static String comPort;
	private static String iPAddress;
	private static String uSB;
	/**
	 * Set here rather than in setDefaults, with no setter and no row in load or save, so this
	 * value holds for the whole run.
	 */
	private static String pritaNo = "velnotor_pritano_0";
	// null, or a model such as "COM-1801" (CommunicationSetupDialog reads its first four characters)
	private static String commSim;

	private static boolean hyperTerminalOn;
	private static int hyperTerminalDividerLocation;
	private static boolean frameIsMaximized;
	/**
	 * Replaced as a whole, never changed in place; the setters store a copy and the getters hand
	 * out one, so a caller's Dimension or Point never aliases these.
	 */
	private static Dimension mainFrameDimension;
	private static Point mainFrameLocation;
	private static boolean liveFirmwareUpdateIsEnabled;

	private static String exportFileChooserDefaultDir;
	private static String importFileChooserDefaultDir;
	private static String pGdefaultUploadFileDir;
	private static String lAdefaultDownloadFileDir;

	/**
	 * Runs once when the class loads, so the static getters give the defaults even before any
	 * instance has loaded the file.
	 */
	static
	{
		setDefaults();
	}

	public UserPreferences(Environment env_in)
	{
		env = env_in;
	}

	/**
	 * The values of a first start. The IP address is the module's factory default.
	 */
	private static void setDefaults()
	{
		// Read once per call; all four file chooser directories start from this same folder.
		String home = System.getProperty("user.home");

		comPortIsSelectedByDefault = true;
		tCPIPIsSelectedByDefault = false;
		uSBIsSelectedByDefault = false;
		pritaNoIsSelectedByDefault = false;
		commSimIsSelectedByDefault = false;
		comPort = "COM1";
		iPAddress = "172.16.1.128";
		uSB = "velnotor_usb_0";
		commSim = null;
		hyperTerminalOn = false;
		hyperTerminalDividerLocation = 300;
		frameIsMaximized = false;
		mainFrameDimension = new Dimension(800, 600);
		mainFrameLocation = new Point(50, 50);
		liveFirmwareUpdateIsEnabled = false;
		exportFileChooserDefaultDir = home;
		importFileChooserDefaultDir = home;
		pGdefaultUploadFileDir = home;
		lAdefaultDownloadFileDir = home;
	}

	private String getFileName()
	{
		return env.workDir + File.separator + FILE_NAME;
	}

	/**
	 * Sets the defaults, then applies the rows of the file. Unknown names are skipped. A file that
	 * can't be read, or a bad value, leaves all defaults.
	 */
	public void loadUserpreferences()
	{
		// Resetting first means a value changed during the run but missing from the file goes back
		// to its default, instead of carrying over into the loaded state.
		setDefaults();
		try
		{
			// Each row is taken as a name/value pair; the two "#" rows written by save match no
			// name below and so are skipped like any unknown name.
			String[][] rows = MiscUsefulMethods.splitUpIntoColumns(MiscUsefulMethods.loadFileIntoCharArray(getFileName()), 2);
			// Collected in locals so the four frame rows may come in any order and any may be
			// missing, e.g. only "MainFrameWidth 1024" gives a 1024 x 600 frame at 50, 50.
			int width = mainFrameDimension.width;
			int height = mainFrameDimension.height;
			int x = mainFrameLocation.x;
			int y = mainFrameLocation.y;
			for (int i = 0; i < rows.length; i++)
			{
				String name = rows[i][0];
				String value = rows[i][1];
				// When a name appears twice, the later row wins. Boolean.parseBoolean never throws
				// and gives false for anything but "true" in any case, but an Integer.parseInt
				// failure jumps to the catch, which resets every value, not just that one. A
				// CommSim value under four characters, such as the empty string save writes for
				// null, loads as null.
				if (name.equals("ComPortIsSelectedByDefault"))        comPortIsSelectedByDefault = Boolean.parseBoolean(value);
				else if (name.equals("TCPIPIsSelectedByDefault"))     tCPIPIsSelectedByDefault = Boolean.parseBoolean(value);
				else if (name.equals("USBIsSelectedByDefault"))       uSBIsSelectedByDefault = Boolean.parseBoolean(value);
				else if (name.equals("PritaNoIsSelectedByDefault"))   pritaNoIsSelectedByDefault = Boolean.parseBoolean(value);
				else if (name.equals("CommSimIsSelectedByDefault"))   commSimIsSelectedByDefault = Boolean.parseBoolean(value);
				else if (name.equals("ComPort"))                      comPort = value;
				else if (name.equals("IPAddress"))                    iPAddress = value;
				else if (name.equals("USB"))                          uSB = value;
				else if (name.equals("CommSim"))                      commSim = (value.length() < 4) ? null : value;
				else if (name.equals("HyperTerminalOn"))              hyperTerminalOn = Boolean.parseBoolean(value);
				else if (name.equals("HyperTerminalDividerLocation")) hyperTerminalDividerLocation = Integer.parseInt(value);
				else if (name.equals("FrameIsMaximized"))             frameIsMaximized = Boolean.parseBoolean(value);
				else if (name.equals("MainFrameWidth"))               width = Integer.parseInt(value);
				else if (name.equals("MainFrameHeight"))              height = Integer.parseInt(value);
				else if (name.equals("MainFrameX"))                   x = Integer.parseInt(value);
				else if (name.equals("MainFrameY"))                   y = Integer.parseInt(value);
				else if (name.equals("LiveFirmwareUpdateIsEnabled"))  liveFirmwareUpdateIsEnabled = Boolean.parseBoolean(value);
				else if (name.equals("ExportFileChooserDefaultDir"))  exportFileChooserDefaultDir = value;
				else if (name.equals("ImportFileChooserDefaultDir"))  importFileChooserDefaultDir = value;
				else if (name.equals("PGdefaultUploadFileDir"))       pGdefaultUploadFileDir = value;
				else if (name.equals("LAdefaultDownloadFileDir"))     lAdefaultDownloadFileDir = value;
			}
			// Built only after the loop, so a failure inside it never leaves a half-applied frame
			// size; the catch then resets both anyway.
			mainFrameDimension = new Dimension(width, height);
			mainFrameLocation = new Point(x, y);
		}
		catch (Exception e)
		{
			// No file yet (first start) or a damaged one: keep the defaults.
			setDefaults();
		}
	}

	/**
	 * Writes every preference to the file. A failure is only printed: the program exits right after.
	 */
	public void saveUserpreferences()
	{
		try
		{
			// The order of these rows is the file's order; load goes by name, so reordering or
			// adding rows stays compatible as long as load knows the name.
			MiscUsefulMethods.saveTabDelimited(getFileName(), new String[][] {
				{"# Only edit this file when the VelnoTor Control Center is NOT running!", ""},
				{"# To restore default values, delete this file.", ""},
				{"ComPortIsSelectedByDefault", Boolean.toString(comPortIsSelectedByDefault)},
				{"TCPIPIsSelectedByDefault", Boolean.toString(tCPIPIsSelectedByDefault)},
				{"USBIsSelectedByDefault", Boolean.toString(uSBIsSelectedByDefault)},
				{"PritaNoIsSelectedByDefault", Boolean.toString(pritaNoIsSelectedByDefault)},
				{"CommSimIsSelectedByDefault", Boolean.toString(commSimIsSelectedByDefault)},
				{"ComPort", comPort},
				{"IPAddress", iPAddress},
				{"USB", uSB},
				{"CommSim", (commSim == null) ? "" : commSim},
				{"HyperTerminalOn", Boolean.toString(hyperTerminalOn)},
				{"HyperTerminalDividerLocation", Integer.toString(hyperTerminalDividerLocation)},
				{"FrameIsMaximized", Boolean.toString(frameIsMaximized)},
				{"MainFrameWidth", Integer.toString(mainFrameDimension.width)},
				{"MainFrameHeight", Integer.toString(mainFrameDimension.height)},
				{"MainFrameX", Integer.toString(mainFrameLocation.x)},
				{"MainFrameY", Integer.toString(mainFrameLocation.y)},
				{"LiveFirmwareUpdateIsEnabled", Boolean.toString(liveFirmwareUpdateIsEnabled)},
				{"ExportFileChooserDefaultDir", exportFileChooserDefaultDir},
				{"ImportFileChooserDefaultDir", importFileChooserDefaultDir},
				{"PGdefaultUploadFileDir", pGdefaultUploadFileDir},
				{"LAdefaultDownloadFileDir", lAdefaultDownloadFileDir}});
		}
		catch (Exception e)
		{
			System.err.println("Could not save " + getFileName() + ": " + e);
		}
	}

//--------------------------------------------------------------------------------------------------
// Getters and setters
//--------------------------------------------------------------------------------------------------
	public static boolean getComPortIsSelectedByDefault() {return comPortIsSelectedByDefault;}
	/**
	 * Setting one of the five selection flags does not clear the others, so a caller changing the
	 * medium must set all five to keep exactly one true.
	 */
	public static void setComPortIsSelectedByDefault(boolean newValue) {comPortIsSelectedByDefault = newValue;}

	public static boolean getTCPIPIsSelectedByDefault() {return tCPIPIsSelectedByDefault;}
	public static void setTCPIPIsSelectedByDefault(boolean newValue) {tCPIPIsSelectedByDefault = newValue;}

	public static boolean getUSBIsSelectedByDefault() {return uSBIsSelectedByDefault;}
	public static void setUSBIsSelectedByDefault(boolean newValue) {uSBIsSelectedByDefault = newValue;}

	public static boolean getPritaNoIsSelectedByDefault() {return pritaNoIsSelectedByDefault;}
	public static void setPritaNoIsSelectedByDefault(boolean newValue) {pritaNoIsSelectedByDefault = newValue;}

	public static boolean getCommSimIsSelectedByDefault() {return commSimIsSelectedByDefault;}
	public static void setCommSimIsSelectedByDefault(boolean newValue) {commSimIsSelectedByDefault = newValue;}

	public static String getComPort() {return comPort;}
	public static void setComPort(String newValue) {comPort = newValue;}

	/**
	 * Returns the text from the file or the setter unchecked; ResetTCPIPconnectionDialog puts it
	 * into its messages as it is.
	 */
	public static String getIPAddress() {return iPAddress;}
	public static void setIPAddress(String newValue) {iPAddress = newValue;}

	public static String getUSB() {return uSB;}
	public static void setUSB(String newValue) {uSB = newValue;}

	/**
	 * No setter and no file row: always the value given where the field is declared.
	 */
	public static String getPritaNo() {return pritaNo;}

	public static String getCommSim() {return commSim;}
	/**
	 * Any string is kept for this run, but one shorter than four characters is saved as it is and
	 * comes back as null on the next load.
	 */
	public static void setCommSim(String newValue) {commSim = newValue;}

	public static boolean getHyperTerminalOn() {return hyperTerminalOn;}
	public static void setHyperTerminalOn(boolean newValue) {hyperTerminalOn = newValue;}

	public static int getHyperTerminalDividerLocation() {return hyperTerminalDividerLocation;}
	public static void setHyperTerminalDividerLocation(int newValue) {hyperTerminalDividerLocation = newValue;}

	public static boolean getFrameIsMaximized() {return frameIsMaximized;}
	public static void setFrameIsMaximized(boolean newValue) {frameIsMaximized = newValue;}

	/**
	 * A fresh copy each call, so resizing the returned Dimension does not change the stored size
	 * until setMainFrameDimension is called.
	 */
	public static Dimension getMainFrameDimension() {return new Dimension(mainFrameDimension);}
	public static void setMainFrameDimension(Dimension newValue) {mainFrameDimension = new Dimension(newValue);}

	/**
	 * A fresh copy each call, like the size getter.
	 */
	public static Point getMainFrameLocation() {return new Point(mainFrameLocation);}
	public static void setMainFrameLocation(Point newValue) {mainFrameLocation = new Point(newValue);}

	public static boolean getLiveFirmwareUpdateIsEnabled() {return liveFirmwareUpdateIsEnabled;}
	public static void setLiveFirmwareUpdateIsEnabled(boolean newValue) {liveFirmwareUpdateIsEnabled = newValue;}

	/**
	 * These four directories start at the user's home folder and are saved and restored as plain
	 * strings; nothing here checks that the folder still exists.
	 */
	public static String getExportFileChooserDefaultDir() {return exportFileChooserDefaultDir;}
	public static void setExportFileChooserDefaultDir(String newValue) {exportFileChooserDefaultDir = newValue;}

	public static String getImportFileChooserDefaultDir() {return importFileChooserDefaultDir;}
	public static void setImportFileChooserDefaultDir(String newValue) {importFileChooserDefaultDir = newValue;}

	public static String getPGdefaultUploadFileDir() {return pGdefaultUploadFileDir;}
	public static void setPGdefaultUploadFileDir(String newValue) {pGdefaultUploadFileDir = newValue;}

	public static String getLAdefaultDownloadFileDir() {return lAdefaultDownloadFileDir;}
	public static void setLAdefaultDownloadFileDir(String newValue) {lAdefaultDownloadFileDir = newValue;}
}
