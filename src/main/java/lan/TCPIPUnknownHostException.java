package lan;

/**
 * Thrown when the IP address cannot be resolved (java.net.UnknownHostException).
 */
public class TCPIPUnknownHostException extends TCPIPException
{
	/**
	 * @param detail text of the java.net failure, or null
	 */
	public TCPIPUnknownHostException(String detail)
	{
		super("TCP/IP Unknown Host",
				"The IP address of the module could not be resolved. Please check the IP address.",
				detail);
	}
}
