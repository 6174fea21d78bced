package lan;

/**
 * Base of the TCP/IP link's exceptions. Each one carries the title and the message of the error
 * dialog MiscUsefulMethods.handleException shows for it; neither is ever null.
 */
public class TCPIPException extends Exception
{
	private final String dialogTitle;
	private final String dialogMessage;

	/**
	 * @param dialogTitle title of the error dialog
	 * @param dialogMessage text of the error dialog
	 * @param detail text of the java.net failure, appended to the message when not null
	 */
	public TCPIPException(String dialogTitle, String dialogMessage, String detail)
	{
		super(detail);
		this.dialogTitle = (dialogTitle == null) ? "TCP/IP Error" : dialogTitle;
		String message = (dialogMessage == null) ? "" : dialogMessage;
		if (detail != null) message = message + " (" + detail + ")";
		this.dialogMessage = message;
	}

	public String getDialogTitle()
	{
		return dialogTitle;
	}

	public String getDialogMessage()
	{
		return dialogMessage;
	}
}
