package lan;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * The TCP/IP control link to a module chain. It frames commands and replies as UART and CommSim
 * do: every command goes out with CR LF appended, and a reply is the text after the first '@' up
 * to the next CR or LF. Failures of java.net are thrown as the matching TCPIP* exception.
 */
public class LAN
{
	private Socket socket = null;
	private InputStream inputStream = null;
	private OutputStream outputStream = null;

	/**
	 * Opens the control link, closing any link opened before.
	 * @param ipAddress dotted IP address (or host name) of the module
	 * @param port TCP port of the control link (1028)
	 * @param timeOutValue ms allowed for each connection attempt
	 * @param noOfAttempts connection attempts before giving up (at least one is made); the last
	 * failure is thrown
	 */
	public void connect(String ipAddress, int port, int timeOutValue, int noOfAttempts)
	throws TCPIPConnectException, TCPIPIllegalArgumentException, TCPIPIOException, TCPIPNoRouteToHostException, TCPIPSecurityException, TCPIPSocketTimeoutException, TCPIPUnknownHostException
	{
		closeConnections();
		for (int attempt = 1; ; attempt++)
		{
			try
			{
				connectOnce(ipAddress, port, timeOutValue);
				return;
			}
			catch (TCPIPException e)
			{
				if (attempt >= noOfAttempts) throw e;
			}
		}
	}

	private void connectOnce(String ipAddress, int port, int timeOutValue)
	throws TCPIPConnectException, TCPIPIllegalArgumentException, TCPIPIOException, TCPIPNoRouteToHostException, TCPIPSecurityException, TCPIPSocketTimeoutException, TCPIPUnknownHostException
	{
		Socket newSocket = new Socket();
		try
		{
			InetSocketAddress address = new InetSocketAddress(ipAddress, port);
			if (address.isUnresolved()) throw new UnknownHostException(ipAddress);
			newSocket.connect(address, timeOutValue);
			inputStream = new BufferedInputStream(newSocket.getInputStream());
			outputStream = newSocket.getOutputStream();
			socket = newSocket;
			return;
		}
		// Subclasses are caught before their superclass IOException.
		catch (UnknownHostException e) {closeQuietly(newSocket); throw new TCPIPUnknownHostException(e.getMessage());}
		catch (SocketTimeoutException e) {closeQuietly(newSocket); throw new TCPIPSocketTimeoutException(e.getMessage());}
		catch (NoRouteToHostException e) {closeQuietly(newSocket); throw new TCPIPNoRouteToHostException(e.getMessage());}
		catch (ConnectException e) {closeQuietly(newSocket); throw new TCPIPConnectException(e.getMessage());}
		catch (IOException e) {closeQuietly(newSocket); throw new TCPIPIOException(e.getMessage());}
		catch (IllegalArgumentException e) {closeQuietly(newSocket); throw new TCPIPIllegalArgumentException(e.getMessage());}
		catch (SecurityException e) {closeQuietly(newSocket); throw new TCPIPSecurityException(e.getMessage());}
	}

	/**
	 * Sends the message followed by CR LF, so "@001GMI" goes out as 9 bytes.
	 */
	public void sendData(String messageToBeSent) throws TCPIPNotConnectedException, TCPIPIOException
	{
		if (socket == null) throw new TCPIPNotConnectedException(null);
		try
		{
			outputStream.write((messageToBeSent + "\r\n").getBytes(StandardCharsets.US_ASCII));
			outputStream.flush();
		}
		catch (IOException e)
		{
			throw new TCPIPIOException(e.getMessage());
		}
	}

	/**
	 * Sends the message, then drops bytes until the first '@' and collects bytes until CR or LF.
	 * Returns the text between them, without the '@' and the terminator (e.g. "999RGV3F"), or
	 * the literal "Timeout" when no terminator arrives within timeOutValue ms or the module
	 * closes the link first.
	 */
	public String sendAndReceiveData(String messageToBeSent, int timeOutValue) throws TCPIPNotConnectedException, TCPIPIOException
	{
		sendData(messageToBeSent);

		StringBuilder responseMessage = new StringBuilder();
		boolean atFound = false;
		long deadline = System.currentTimeMillis() + timeOutValue;
		try
		{
			while (true)
			{
				long remaining = deadline - System.currentTimeMillis();
				if (remaining <= 0) return "Timeout";
				socket.setSoTimeout((int)remaining);
				int value = inputStream.read();
				if (value < 0) return "Timeout";		// closed by the module: no reply will come
				if (!atFound)
				{
					if (value == '@') atFound = true;
				}
				else if (value == 0x0D || value == 0x0A)
				{
					return responseMessage.toString();
				}
				else
				{
					responseMessage.append((char)value);
				}
			}
		}
		catch (SocketTimeoutException e)
		{
			return "Timeout";
		}
		catch (IOException e)
		{
			throw new TCPIPIOException(e.getMessage());
		}
	}

	/**
	 * Closes the control link. Safe when nothing is open.
	 */
	public void closeConnections()
	{
		closeQuietly(socket);
		socket = null;
		inputStream = null;
		outputStream = null;
	}

	private static void closeQuietly(Socket s)
	{
		if (s == null) return;
		try {s.close();} catch (IOException e) {}
	}
}
