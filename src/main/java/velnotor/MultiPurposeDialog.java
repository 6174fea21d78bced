package velnotor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The one message / progress dialog the whole program shares. It is a plain class holding a
 * single static dialog, so a new create replaces the dialog still open. Callers run on worker
 * threads as well as on the event thread: all Swing work is done on the event thread, and a
 * modal dialog blocks its caller until one of its buttons is pressed.
 */
public class MultiPurposeDialog
{
	/** Icon choices for createMultiPurposeDialog: Swing's option-pane icons (the hourglass shows the information icon). */
	public static final int ERROR_ICON = 1;
	public static final int INFORMATION_ICON = 2;
	public static final int HOURGLASS_ICON = 3;

	private static JDialog dialog = null;				//the dialog now open, null when none (event thread only)
	private static JTextArea messageArea;
	private static JProgressBar progressBar;
	private static volatile boolean canceled = false;	//set by a Cancel button or by closing the window

	/**
	 * Same as the other form, with no owner window.
	 */
	public static void createMultiPurposeDialog(boolean modal, String title, String message, boolean redText,
			String[] buttonLabels, boolean isErrorDialog, int icon, boolean showProgressBar, int min, int max)
	{
		createMultiPurposeDialog(modal, title, message, redText, buttonLabels, isErrorDialog, icon,
				showProgressBar, min, max, null);
	}

	/**
	 * Closes the dialog still open, if any, clears the cancel flag and shows a new dialog.
	 * Any of its buttons closes it; a button labelled "Cancel", or closing the window, sets the
	 * cancel flag. A modal dialog returns only once it is closed; a non-modal one returns once it
	 * is shown.
	 * @param modal true: block the caller until a button is pressed.
	 * @param title the window title.
	 * @param message the text, lines separated by '\n'.
	 * @param redText true: the text is red.
	 * @param buttonLabels one button per label, in this order.
	 * @param isErrorDialog true for an error, false for information; the look is given by icon and redText.
	 * @param icon ERROR_ICON, INFORMATION_ICON or HOURGLASS_ICON.
	 * @param showProgressBar true: a progress bar from min to max under the text (see setProgress).
	 * @param min the progress bar's lowest value.
	 * @param max the progress bar's highest value.
	 * @param owner the window the dialog belongs to, or null.
	 */
	public static void createMultiPurposeDialog(final boolean modal, final String title, final String message,
			final boolean redText, final String[] buttonLabels, boolean isErrorDialog, final int icon,
			final boolean showProgressBar, final int min, final int max, final Window owner)
	{
		runOnEventThread(new Runnable() {
			public void run() {
				disposeDialog();
				canceled = false;

				final JDialog newDialog = new JDialog(owner, title,
						modal ? JDialog.ModalityType.APPLICATION_MODAL : JDialog.ModalityType.MODELESS);
				newDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
				// A non-modal one stays usable while a modal dialog (e.g. Communication Setup) blocks its owner.
				if (!modal) newDialog.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
				newDialog.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						canceled = true;
						if (dialog == newDialog) dialog = null;
					}
				});

				JPanel contentPanel = new JPanel(new BorderLayout(10, 10));
				contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

				Icon iconImage = UIManager.getIcon(icon == ERROR_ICON ? "OptionPane.errorIcon" : "OptionPane.informationIcon");
				contentPanel.add(new JLabel(iconImage), BorderLayout.WEST);

				messageArea = new JTextArea(message);
				messageArea.setEditable(false);
				messageArea.setOpaque(false);
				messageArea.setFocusable(false);
				messageArea.setFont(UIManager.getFont("Label.font"));
				if (redText) messageArea.setForeground(Color.RED);
				contentPanel.add(messageArea, BorderLayout.CENTER);

				progressBar = null;
				if (showProgressBar)
				{	progressBar = new JProgressBar(min, max);
					progressBar.setValue(min);
					contentPanel.add(progressBar, BorderLayout.SOUTH);
				}

				JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
				for (final String label : buttonLabels)
				{	JButton button = new JButton(label);
					button.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							if (label.equals("Cancel")) canceled = true;
							newDialog.dispose();
							if (dialog == newDialog) dialog = null;
						}
					});
					buttonPanel.add(button);
				}

				newDialog.getContentPane().add(contentPanel, BorderLayout.CENTER);
				newDialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
				newDialog.pack();
				newDialog.setLocationRelativeTo(owner);
				dialog = newDialog;
				// For a modal dialog this returns only when the dialog is closed.
				newDialog.setVisible(true);
			}
		});
	}

	/**
	 * Closes the dialog, if one is open. The cancel flag is kept.
	 */
	public static void hide()
	{
		runOnEventThread(new Runnable() {
			public void run() {
				disposeDialog();
			}
		});
	}

	/**
	 * @return true when the last dialog created was closed with a Cancel button or its window's
	 * close button.
	 */
	public static boolean isCanceled()
	{
		return canceled;
	}

	/**
	 * Replaces the text of the open dialog (lines separated by '\n'); the dialog grows if needed.
	 * Does nothing when no dialog is open.
	 */
	public static void setMessage(final String message)
	{
		runOnEventThread(new Runnable() {
			public void run() {
				if (dialog == null) return;
				messageArea.setText(message);
				Dimension preferred = dialog.getPreferredSize(), size = dialog.getSize();
				if (preferred.width > size.width || preferred.height > size.height) dialog.pack();
			}
		});
	}

	/**
	 * Moves the progress bar of the open dialog to value, clamped to the range given at create.
	 * Does nothing when no dialog with a progress bar is open.
	 */
	public static void setProgress(final int value)
	{
		runOnEventThread(new Runnable() {
			public void run() {
				if (dialog == null || progressBar == null) return;
				progressBar.setValue(Math.max(progressBar.getMinimum(), Math.min(progressBar.getMaximum(), value)));
			}
		});
	}

	// Event thread only.
	private static void disposeDialog()
	{
		if (dialog != null)
		{	JDialog oldDialog = dialog;
			dialog = null;
			oldDialog.dispose();
		}
	}

	// Runs r on the event thread and waits for it to finish.
	static void runOnEventThread(Runnable r)
	{
		if (SwingUtilities.isEventDispatchThread())
		{	r.run();
			return;
		}
		try
		{	SwingUtilities.invokeAndWait(r);
		}
		catch (InterruptedException e)
		{	Thread.currentThread().interrupt();
		}
		catch (InvocationTargetException e)
		{	throw new RuntimeException(e.getCause());
		}
	}
}
