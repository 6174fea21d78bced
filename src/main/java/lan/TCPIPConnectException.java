package lan;

/**
 * Thrown when the connection is refused (java.net.ConnectException).
 */
public class TCPIPConnectException extends TCPIPException
{
	/**
	 * @param detail text of the java.net failure, or null
	 */
	public TCPIPConnectException(String detail)
	{
		super("TCP/IP Connection Refused",
				"The module refused the connection. Please make sure the IP address and the port are right and the module has been powered up for at least 10 seconds.",
				detail);
	}
}
