package lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Test;

/**
 * The TCP/IP control link's rules, against a socket on 127.0.0.1 that the test opens itself.
 */
public class LANTest {

	private final ExecutorService peer = Executors.newSingleThreadExecutor();
	private final LAN lan = new LAN();

	@After
	public void tearDown() throws Exception {
		lan.closeConnections();
		peer.shutdownNow();
	}

	/** Reads one command line from the peer's side, up to and including LF. */
	private static String readLine(InputStream in) throws Exception {
		StringBuilder line = new StringBuilder();
		int b;
		while ((b = in.read()) >= 0) {
			line.append((char) b);
			if (b == '\n') break;
		}
		return line.toString();
	}

	@Test(timeout = 10000)
	public void replyIsTheTextBetweenAtAndTheTerminator() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			Future<String> received = peer.submit(() -> {
				try (Socket s = server.accept()) {
					String command = readLine(s.getInputStream());
					OutputStream out = s.getOutputStream();
					// The reply has LF and NUL noise before the @ and extra bytes after CR LF, yet
					// the expected result is just 999RGV3F, so only the text between @ and the
					// terminator counts.
					out.write("\n\0noise@999RGV3F\r\nleftover".getBytes("US-ASCII"));
					out.flush();
					// readLine returns at end of stream, so the peer keeps its socket open until
					// the client closes it.
					readLine(s.getInputStream()); // hold the link open until the client closes
					return command;
				}
			});
			lan.connect("127.0.0.1", server.getLocalPort(), 2000, 1);
			assertEquals("999RGV3F", lan.sendAndReceiveData("@001GRG03", 2000));
			// Closing first lets the peer's second readLine reach end of stream, so received.get()
			// can return.
			lan.closeConnections();
			// The command goes out with CR LF appended.
			assertEquals("@001GRG03\r\n", received.get());
		}
	}

	@Test(timeout = 10000)
	public void silentPeerGivesTheTimeoutLiteral() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			peer.submit(() -> {
				try (Socket s = server.accept()) {
					readLine(s.getInputStream());
					// With no terminator the client must wait out the whole 300 ms.
					s.getOutputStream().write("@999RGV".getBytes("US-ASCII")); // never terminated
					readLine(s.getInputStream());
				}
				return null;
			});
			lan.connect("127.0.0.1", server.getLocalPort(), 2000, 1);
			// Comms compares the reply with "Timeout" by reference.
			assertSame("Timeout", lan.sendAndReceiveData("@001GMI", 300));
		}
	}

	@Test(expected = TCPIPNotConnectedException.class)
	public void sendWithoutConnectionIsNotConnected() throws Exception {
		lan.sendData("@001SRG0305");
	}

	@Test(expected = TCPIPConnectException.class, timeout = 10000)
	public void refusedConnectIsAConnectException() throws Exception {
		// Binding and then closing a server yields a port where nothing listens, so connect is
		// refused.
		int port;
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = server.getLocalPort();
		}
		lan.connect("127.0.0.1", port, 2000, 1);
	}
}
