package velnotor;

import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * This class is used to 
 * do some startup checking in the main <CODE>MainFrame</CODE> class.
 *
 * @see MainFrame
 */
class SelfCheck {
	/**
	 * The instance of <CODE>Environment</CODE> which contains global data
	 * about the environment in which the program (<I>VelnoTor&#0153;</I>) is running.
	 * @see SelfCheck
	 */
	private Environment env;

	/**
	 * A <CODE>String</CODE> holding a dialog message.
	 */
	private String dialogMessage;

	/**
	 * A <CODE>String</CODE> holding a dialog title.
	 */
	private String dialogTitle;
	
	/**
	 * An instance of <CODE>JDialog</CODE> for basic settings.
	 */
	public transient JDialog basicSettingsDialog;

	/**
	 * a constructor which receives an instance of Environment and then stores a reference for it.
	 */
	public SelfCheck(Environment environment) {
		env = environment;
	}
	
	/**
	 * Creates the work directory if it does not exist and
	 * removes any .zip and .mcs files left in it.
	 * @see SelfCheck
	 */
	public void check0() {
		File workDirectory = new File(env.workDir);
		if(workDirectory.exists() == false) {
			// mkdirs creates any missing parent folders as well.
			workDirectory.mkdirs();
		}
		String[] fileNames = workDirectory.list();
		if(fileNames == null) {
			return;
		}
		for(int i = 0; i < fileNames.length; i++) {
			// endsWith matches ".zip" only at the end of the name, so "a.zip.bak" is kept. The
			// match is case-sensitive, so "A.ZIP" is kept.
			if(fileNames[i].endsWith(".zip")) { // file of type .zip
				File target = new File(new StringBuilder().append(env.workDir).append(File.separator).append(fileNames[i]).toString());
				// The result of delete is ignored, so a file that cannot be removed stays in place
				// without notice.
				target.delete();
			}
			else if(fileNames[i].endsWith(".mcs")) { // file of type .mcs
				File target = new File(new StringBuilder().append(env.workDir).append(File.separator).append(fileNames[i]).toString());
				target.delete();
			}
		}
	}

	/**
	 * Performs no checks.
	 * @param mainFrame an instance of <CODE>JFrame</CODE>.
	 * @see SelfCheck
	 */
	public void check1(JFrame mainFrame) {
	}
}
