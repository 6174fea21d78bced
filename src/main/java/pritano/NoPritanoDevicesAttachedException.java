package pritano;

/**
 * Thrown when no PritaNo card is attached.
 */
public class NoPritanoDevicesAttachedException extends Exception
{
	public String getDialogTitle()
	{
		return "No PritaNo Devices";
	}

	public String getDialogMessage()
	{
		return "No PritaNo card is attached to this PC.";
	}
}
