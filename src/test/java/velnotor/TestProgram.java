package velnotor;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * The program as the tests run it: started once per JVM exactly as Environment.main starts it,
 * with user.home (and so its work directory) in a temporary folder; the module stand-in
 * stubs/ModuleChain.java on the program's fixed ports of 127.0.0.1; and a user who clicks menu
 * items and answers the program's dialogs.
 */
class TestProgram
{
	/** Comms.connect always uses 1028; Send and Receive File use 1024 (and 1025). */
	static final int CONTROL_PORT = 1028, DATA_PORT = 1024;

	private static Environment env;

	/** Starts the program the first time it is called; later calls return the same one. */
	static synchronized Environment start() throws IOException
	{
		if (env == null)
		{
			String home = System.getProperty("user.home");
			System.setProperty("user.home", Files.createTempDirectory("velnotor-home").toString());
			try
			{
				env = new Environment();
			}
			finally
			{
				System.setProperty("user.home", home);
			}
		}
		return env;
	}

	/** TCP/IP at 127.0.0.1 (never the code's factory address), terminal off. */
	static void useTcpIp() throws Exception
	{
		select();
		UserPreferences.setTCPIPIsSelectedByDefault(true);
		UserPreferences.setIPAddress("127.0.0.1");
	}

	/** The built-in simulator of the given model, as Communication Setup's Ok sets it; terminal off. */
	static void useSimulator(String model) throws Exception
	{
		select();
		UserPreferences.setCommSimIsSelectedByDefault(true);
		UserPreferences.setCommSim(model);
		Comms.commSim = new CommSim(model);
	}

	/** No medium selected, terminal hidden. */
	private static void select() throws Exception
	{
		start();
		UserPreferences.setComPortIsSelectedByDefault(false);
		UserPreferences.setTCPIPIsSelectedByDefault(false);
		UserPreferences.setUSBIsSelectedByDefault(false);
		UserPreferences.setCommSimIsSelectedByDefault(false);
		SwingUtilities.invokeAndWait(() -> MainFrame.setTerminalWindowEnabled(false));
	}

	/** Starts the module stand-in with the given modules on the program's ports. */
	static Process startChain(String... modules) throws Exception
	{
		for (int port : new int[] {CONTROL_PORT, DATA_PORT, DATA_PORT + 1})
		{
			try (ServerSocket s = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {}
			catch (IOException e) {fail("port " + port + " of 127.0.0.1 is in use; the program's ports are fixed");}
		}
		assertTrue("run the tests from the project root", new File("stubs/ModuleChain.java").isFile());
		String[] command = new String[6 + modules.length];
		String[] head = {System.getProperty("java.home") + "/bin/java", "stubs/ModuleChain.java",
				"--port", "" + CONTROL_PORT, "--data-port", "" + DATA_PORT};
		System.arraycopy(head, 0, command, 0, head.length);
		System.arraycopy(modules, 0, command, head.length, modules.length);
		Process standIn = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// The source launcher compiles it first: wait until it listens.
		for (int i = 0; i < 300; i++)
		{
			try (Socket s = new Socket("127.0.0.1", CONTROL_PORT)) {return standIn;}
			catch (IOException e) {Thread.sleep(100);}
		}
		standIn.destroy();
		fail("the module stand-in did not start");
		return null;
	}

	static void stop(Process standIn) throws InterruptedException
	{
		if (standIn == null) return;
		Comms.closeConnections2();
		standIn.destroy();
		standIn.waitFor();
	}

	/** Clicks a menu item of the main window (it must be enabled) and returns once its handler ran. */
	static void menu(String text) throws Exception
	{
		assertTrue(text + " is disabled", item(text).isEnabled());
		SwingUtilities.invokeAndWait(item(text)::doClick);
	}

	/** The menu item of the main window with that text. */
	static JMenuItem item(String text)
	{
		JMenuBar bar = MainFrame.mainJFrame.getJMenuBar();
		for (int m = 0; m < bar.getMenuCount(); m++)
		{
			JMenu menu = bar.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++)
			{
				JMenuItem item = menu.getItem(i);
				if (item != null && text.equals(item.getText())) return item;
			}
		}
		fail("no menu item " + text);
		return null;
	}

	/** Waits until the menu action started last has ended; a message it shows fails the test. */
	static void waitIdle() throws Exception
	{
		for (int i = 0; MainFrame.aButtonIsAlreadyPressed; i++)
		{
			String message = closeMessage();
			if (message != null) fail("the program said: " + message);
			if (i > 1200) fail("the program did not finish");
			Thread.sleep(50);
		}
	}

	/** Detect ComBlocks, as the menu does it. */
	static void detect() throws Exception
	{
		menu("Detect ComBlocks");
		waitIdle();
	}

	/** The text of the message answer() closed last, its line breaks made spaces. */
	static volatile String lastMessage;

	/** Waits for a message (option pane, or a dialog with an Ok button), presses Ok, returns its title. */
	static String answer() throws Exception
	{
		for (int i = 0; i < 600; i++)
		{
			String title = closeMessage();
			if (title != null) return title;
			Thread.sleep(50);
		}
		fail("no message was shown");
		return null;
	}

	private static String closeMessage() throws Exception
	{
		AtomicReference<String> title = new AtomicReference<String>();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
			{
				if (!(w instanceof Dialog) || !w.isShowing() || !((Dialog) w).isModal() || title.get() != null) continue;
				JOptionPane pane = find(w, JOptionPane.class, null);
				AbstractButton ok = find(w, AbstractButton.class, "Ok");
				JTextArea text = find(w, JTextArea.class, null);
				if (pane != null) lastMessage = String.valueOf(pane.getMessage());
				else if (ok != null) lastMessage = text == null ? "" : text.getText().replace('\n', ' ');
				else continue;
				if (pane != null) pane.setValue(JOptionPane.OK_OPTION);
				else ok.doClick();
				title.set(((Dialog) w).getTitle());
			}
		});
		return title.get();
	}

	/** Waits for a file chooser and picks the file in it, as the user does. */
	static void choose(File file) throws Exception
	{
		for (int i = 0; i < 600; i++)
		{
			AtomicReference<JFileChooser> chooser = new AtomicReference<JFileChooser>();
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && chooser.get() == null) chooser.set(find(w, JFileChooser.class, null));
				if (chooser.get() != null)
				{
					chooser.get().setSelectedFile(file);
					chooser.get().approveSelection();
				}
			});
			if (chooser.get() != null) return;
			Thread.sleep(50);
		}
		fail("no file chooser was shown");
	}

	/** The first component of the type (a button: with that text) inside the container. */
	static <T extends Component> T find(Container container, Class<T> type, String text)
	{
		for (T found : all(container, type))
			if (text == null || text.equals(((AbstractButton) found).getText())) return found;
		return null;
	}

	/** Every component of the type inside the container, in the order they were added. */
	static <T extends Component> List<T> all(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents())
		{
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** The showing window with that title. */
	static Window window(String title) throws Exception
	{
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog && title.equals(((Dialog) w).getTitle())) return w;
			Thread.sleep(50);
		}
		List<String> titles = new ArrayList<String>();
		for (Window w : Window.getWindows())
			if (w.isShowing() && w instanceof Dialog) titles.add(((Dialog) w).getTitle());
		fail("no window " + title + " among " + titles);
		return null;
	}

	/** The COM port of that name, as Communication Setup's Ok sets it; terminal off. */
	static void useComPort(String name) throws Exception
	{
		select();
		UserPreferences.setComPortIsSelectedByDefault(true);
		UserPreferences.setComPort(name);
	}
}
