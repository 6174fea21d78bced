package velnotor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The cancel flag detection, export, import and the port scans poll, then read again after hide().
 */
public class WidgetMultiPurposeDialogTest
{
	@Test(timeout = 20000)
	public void cancelSetsTheFlagAndHideKeepsIt() throws Exception
	{
		MultiPurposeDialog.createMultiPurposeDialog(false, "Exporting Settings", "Exporting settings...",
				true, new String[]{"Cancel"}, true, MultiPurposeDialog.INFORMATION_ICON, true, 0, 10);
		assertFalse(MultiPurposeDialog.isCanceled());

		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
			{	JButton cancel = w.isShowing() ? WidgetIPAddressTest.findButton(w, "Cancel") : null;
				if (cancel != null) cancel.doClick();
			}
		});
		assertTrue(MultiPurposeDialog.isCanceled());

		MultiPurposeDialog.hide();
		assertTrue(MultiPurposeDialog.isCanceled());
	}
}
