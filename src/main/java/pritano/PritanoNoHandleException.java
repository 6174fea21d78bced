package pritano;

/**
 * Thrown when the PritaNo card has no open handle (native status -10).
 */
public class PritanoNoHandleException extends Exception
{
	/**
	 * Takes the three entries of the native error array; any of them may be null.
	 */
	public PritanoNoHandleException(String error1, String error2, String error3)
	{
		super(joinErrorTexts("The PritaNo card could not be reached: no handle is open. Please reconnect.", error1, error2, error3));
	}

	public String getDialogTitle()
	{
		return "PritaNo No Handle";
	}

	public String getDialogMessage()
	{
		return getMessage();
	}

	/**
	 * Returns the text followed by those of the native error texts that are not null.
	 */
	static String joinErrorTexts(String text, String error1, String error2, String error3)
	{
		for (String error : new String[] {error1, error2, error3})
		{
			if (error != null) text = text + " " + error;
		}
		return text;
	}
}
