package velnotor;

/**
 * Operations > TCP/IP Reset: closes the links and connects again to the configured IP address,
 * then tells the user whether a module there answers. Does nothing but say so when TCP/IP is not
 * the selected medium.
 */
class ResetTCPIPconnectionDialog
{
	/**
	 * Runs the reset and shows its result in a modal dialog.
	 */
	public static void createAndShowDialog()
	{
		String dialogTitle = "TCP/IP Reset";
		String iPAddress = UserPreferences.getIPAddress();

		if (!UserPreferences.getTCPIPIsSelectedByDefault())
		{
			showDialog(dialogTitle, "TCP/IP is not the selected communication medium. Select LAN/IP in Operations > Communication Setup first.", false);
			return;
		}

		Comms.closeConnections2();
		boolean moduleAnswers = false;
		try
		{
			// The terminal's buttons are set as its Connect button does.
			int retval = Comms.connect();
			if (retval < 0)
			{
				MainFrame.hyperTerminalConnectButton.setEnabled(true);
				MainFrame.hyperTerminalDisconnectButton.setEnabled(false);
			}
			else
			{
				MainFrame.hyperTerminalConnectButton.setEnabled(false);
				MainFrame.hyperTerminalDisconnectButton.setEnabled(true);
				moduleAnswers = probeModule();
			}
		}
		catch (Exception e)
		{
			MainFrame.hyperTerminalConnectButton.setEnabled(true);
			MainFrame.hyperTerminalDisconnectButton.setEnabled(false);
		}

		if (moduleAnswers)
		{
			showDialog(dialogTitle, "The TCP/IP connection to " + iPAddress + " was reset. The module at " + iPAddress + " answers.", false);
		}
		else
		{
			showDialog(dialogTitle, "The TCP/IP connection to " + iPAddress + " was reset, but no module answers at " + iPAddress + ". Please make sure the module is powered up and connected, and that the IP address in Operations > Communication Setup is right.", true);
		}
	}

	/**
	 * Asks for the module information of the first module, at address 001 after a detection or 000
	 * before one. The LAN link is asked directly: Comms.sendAndReceive would run a new detection on
	 * a timeout.
	 */
	private static boolean probeModule()
	{
		// Held like Comms' own methods, so the probe doesn't cut into another exchange.
		synchronized (Comms.class)
		{
			if (Comms.lAN == null) return false;
			String[] addresses = {"001", "000"};
			for (int i = 0; i < addresses.length; i++)
			{
				try
				{
					String reply = Comms.lAN.sendAndReceiveData("@" + addresses[i] + "GMI", ImportantConstants.TIMEOUT_TCPIP_SNIFF);
					if (reply != null && reply.startsWith("999")) return true;
				}
				catch (Exception e)
				{
					// Not connected or the link failed: no module answers.
					return false;
				}
			}
			return false;
		}
	}

	private static void showDialog(String title, String message, boolean isError)
	{
		MultiPurposeDialog.createMultiPurposeDialog(true,
				title,
				MiscUsefulMethods.putInLineBreaks(message, 40),
				isError,
				new String[]{"Ok"},
				isError,
				isError ? MultiPurposeDialog.ERROR_ICON : MultiPurposeDialog.INFORMATION_ICON,
				false,
				0,
				0,
				MainFrame.mainJFrame);
	}
}
