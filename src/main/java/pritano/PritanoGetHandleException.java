package pritano;

/**
 * Thrown when no handle to the PritaNo card can be obtained.
 */
public class PritanoGetHandleException extends Exception
{
	public String getDialogTitle()
	{
		return "PritaNo Handle Error";
	}

	public String getDialogMessage()
	{
		return "No handle to the PritaNo card could be obtained. Please make sure the card and its driver are installed.";
	}
}
