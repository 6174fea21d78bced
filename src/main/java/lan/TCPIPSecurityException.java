package lan;

/**
 * Thrown when a security manager refuses the connection (SecurityException).
 */
public class TCPIPSecurityException extends TCPIPException
{
	/**
	 * @param detail text of the java.net failure, or null
	 */
	public TCPIPSecurityException(String detail)
	{
		super("TCP/IP Security Error",
				"The security settings of this PC do not allow the TCP/IP connection.",
				detail);
	}
}
