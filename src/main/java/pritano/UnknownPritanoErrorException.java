package pritano;

/**
 * Thrown when the PritaNo card reports an unknown error (native status -100).
 * Unchecked: PritaNo's sendData and sendAndReceiveData pass it on but declare only
 * PritanoNoHandleException.
 */
public class UnknownPritanoErrorException extends RuntimeException
{
	/**
	 * Takes the three entries of the native error array; any of them may be null.
	 */
	public UnknownPritanoErrorException(String error1, String error2, String error3)
	{
		super(PritanoNoHandleException.joinErrorTexts("The PritaNo card reported an unknown error.", error1, error2, error3));
	}

	public String getDialogTitle()
	{
		return "PritaNo Unknown Error";
	}

	public String getDialogMessage()
	{
		return getMessage();
	}
}
