package velnotor;

/**
 * Thrown when the COM port cannot be opened.
 */
public class SerialPortConnectException extends Exception
{
	public String getDialogTitle()
	{
		return "COM Port Error";
	}

	public String getDialogMessage()
	{
		return "The COM port could not be opened. Please make sure it exists and no other program uses it.";
	}
}
