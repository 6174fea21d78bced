package lan;

/**
 * Thrown when no route leads to the module (java.net.NoRouteToHostException).
 */
public class TCPIPNoRouteToHostException extends TCPIPException
{
	/**
	 * @param detail text of the java.net failure, or null
	 */
	public TCPIPNoRouteToHostException(String detail)
	{
		super("TCP/IP No Route To Host",
				"The module cannot be reached from this PC. Please check the network cable and the IP address.",
				detail);
	}
}
