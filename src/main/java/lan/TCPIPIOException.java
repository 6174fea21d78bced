package lan;

/**
 * Thrown when reading from or writing to the link fails (java.io.IOException).
 */
public class TCPIPIOException extends TCPIPException
{
	/**
	 * @param detail text of the java.net failure, or null
	 */
	public TCPIPIOException(String detail)
	{
		super("TCP/IP Communication Error",
				"The TCP/IP link to the module failed. Please reset the TCP/IP connection and try again.",
				detail);
	}
}
