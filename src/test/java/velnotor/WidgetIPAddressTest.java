/*
 * Tests the address check of IPAddressTextFieldCollection. A well-formed address passes. An octet
 * over 255, or a non-number, fails, and the check must show a window with an Ok button. A helper
 * thread clicks that button and records that it found one.
 */
package velnotor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The IP address check the Communication Setup dialog and the module dialogs rest on.
 */
public class WidgetIPAddressTest
{
	@Test(timeout = 20000)
	public void acceptsAGoodAddress()
	{
		IPAddressTextFieldCollection field = new IPAddressTextFieldCollection("IP-address", false);
		field.setIPAddress("192.168.0.255");
		assertTrue(field.validateTextField(null));
	}

	@Test(timeout = 20000)
	public void refusesAnOctetOver255AndTellsTheUser() throws Exception
	{
		assertRefused("192.168.256.1");
	}

	@Test(timeout = 20000)
	public void refusesANonNumberAndTellsTheUser() throws Exception
	{
		assertRefused("192.x.1.1");
	}

	// The refusal shows a modal message that blocks until Ok is pressed: a second thread presses it.
	private void assertRefused(String address) throws Exception
	{
		IPAddressTextFieldCollection field = new IPAddressTextFieldCollection("IP-address", false);
		field.setIPAddress(address);
		AtomicBoolean told = new AtomicBoolean(false);
		Thread presser = new Thread(() -> {
			// Polls every 50 ms until a showing window offers Ok or the test interrupts it; any
			// exception, including the interrupt during sleep, ends the thread.
			while (!told.get() && !Thread.currentThread().isInterrupted())
			{	try
				{	SwingUtilities.invokeAndWait(() -> {
						for (Window w : Window.getWindows())
						{	JButton ok = w.isShowing() ? findButton(w, "Ok") : null;
							if (ok != null)
							{	told.set(true);
								ok.doClick();
							}
						}
					});
					Thread.sleep(50);
				}
				catch (Exception e)
				{	return;
				}
			}
		});
		presser.start();
		try
		{	assertFalse(field.validateTextField(null));
		}
		finally
		{	presser.interrupt();
			// The join is bounded, so a presser still inside invokeAndWait cannot hold the test
			// past five seconds here.
			presser.join(5000);
		}
		assertTrue("the user was not told", told.get());
	}

	static JButton findButton(Container c, String text)
	{
		// Depth-first search through nested containers, returning the first JButton whose text
		// matches exactly, or null.
		for (Component child : c.getComponents())
		{	if (child instanceof JButton && text.equals(((JButton) child).getText())) return (JButton) child;
			if (child instanceof Container)
			{	JButton b = findButton((Container) child, text);
				if (b != null) return b;
			}
		}
		return null;
	}
}
