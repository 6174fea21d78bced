package lan;

/**
 * Thrown when the connection is given an invalid port or timeout (IllegalArgumentException).
 */
public class TCPIPIllegalArgumentException extends TCPIPException
{
	/**
	 * @param detail text of the java.net failure, or null
	 */
	public TCPIPIllegalArgumentException(String detail)
	{
		super("TCP/IP Illegal Argument",
				"The IP address, port or timeout given for the TCP/IP connection is not valid.",
				detail);
	}
}
