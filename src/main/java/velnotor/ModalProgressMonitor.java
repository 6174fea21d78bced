package velnotor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A modal progress dialog with a message, a progress bar and a Cancel button, kept in front of
 * the dialog that started a transfer. It is built on the transfer's worker thread and shows
 * itself on the event thread without blocking that worker (which waits for isShowing()). The
 * caller adds its own listener to cancelButton, sets cancelWasPressed and disposes the dialog.
 */
public class ModalProgressMonitor extends JDialog
{
	public JButton cancelButton;
	/** Set by the caller when the transfer is cancelled or over; read by isCanceled(). */
	public volatile boolean cancelWasPressed = false;

	/** Set on the event thread once the dialog is open; read by isShowing() from the worker. */
	private volatile boolean opened = false;

	private JLabel messageLabel;
	private JProgressBar progressBar;

	/**
	 * @param unused1 every caller passes false; it changes nothing.
	 * @param owner the dialog blocked while the monitor is up.
	 * @param title the window title.
	 * @param message the first text shown (its length sets the dialog's width).
	 * @param unused2 every caller passes false; it changes nothing.
	 * @param min the progress bar's lowest value.
	 * @param max the progress bar's highest value.
	 */
	public ModalProgressMonitor(boolean unused1, JDialog owner, String title, String message, boolean unused2, int min, int max)
	{
		super(owner, title, true);

		JPanel contentPanel = new JPanel(new BorderLayout(10, 10));
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		messageLabel = new JLabel(message);
		contentPanel.add(messageLabel, BorderLayout.NORTH);
		progressBar = new JProgressBar(min, max);
		contentPanel.add(progressBar, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		cancelButton = new JButton("Cancel");
		buttonPanel.add(cancelButton);
		contentPanel.add(buttonPanel, BorderLayout.SOUTH);

		getContentPane().add(contentPanel);
		pack();
		setLocationRelativeTo(owner);

		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(java.awt.event.WindowEvent e) {
				opened = true;
			}
		});

		// Shown later on the event thread: a modal setVisible(true) blocks until the dialog closes.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setVisible(true);
			}
		});
	}

	/**
	 * True once the dialog is open. Callers spin on this from a worker thread, so it reads a
	 * volatile field, not Component's plain one.
	 */
	@Override
	public boolean isShowing()
	{
		return opened && super.isShowing();
	}

	/**
	 * @return cancelWasPressed.
	 */
	public boolean isCanceled()
	{
		return cancelWasPressed;
	}

	/**
	 * Moves the progress bar to value, clamped to the range given at construction.
	 */
	public void setProgress(final int value)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setValue(Math.max(progressBar.getMinimum(), Math.min(progressBar.getMaximum(), value)));
			}
		});
	}

	/**
	 * Replaces the message text.
	 */
	public void setMessage(final String message)
	{
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				messageLabel.setText(message);
			}
		});
	}
}
