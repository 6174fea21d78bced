package lan;

/**
 * Thrown when the connection is not made within the timeout (java.net.SocketTimeoutException).
 */
public class TCPIPSocketTimeoutException extends TCPIPException
{
	/**
	 * @param detail text of the java.net failure, or null
	 */
	public TCPIPSocketTimeoutException(String detail)
	{
		super("TCP/IP Connection Timeout",
				"The module did not accept the connection in time. Please make sure the IP address is right and the module is powered up.",
				detail);
	}
}
