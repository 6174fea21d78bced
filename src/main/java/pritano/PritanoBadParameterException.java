package pritano;

/**
 * Thrown when the PritaNo card refuses a parameter (native status -1..-4, -12..-16).
 * Unchecked: PritaNo's sendData and sendAndReceiveData pass it on but declare only
 * PritanoNoHandleException.
 */
public class PritanoBadParameterException extends RuntimeException
{
	/**
	 * Takes the three entries of the native error array; any of them may be null.
	 */
	public PritanoBadParameterException(String error1, String error2, String error3)
	{
		super(PritanoNoHandleException.joinErrorTexts("The PritaNo card refused a parameter of the transfer.", error1, error2, error3));
	}

	public String getDialogTitle()
	{
		return "PritaNo Bad Parameter";
	}

	public String getDialogMessage()
	{
		return getMessage();
	}
}
