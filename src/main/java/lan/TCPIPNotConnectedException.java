package lan;

/**
 * Thrown when data is sent while no connection is open.
 */
public class TCPIPNotConnectedException extends TCPIPException
{
	/**
	 * @param detail text of the java.net failure, or null
	 */
	public TCPIPNotConnectedException(String detail)
	{
		super("TCP/IP Not Connected",
				"There is no TCP/IP connection to the module. Please connect first.",
				detail);
	}
}
