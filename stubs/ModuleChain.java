/*
 * ModuleChain: a plain stand-in for the VelnoTor module hardware (a chain of modules we cannot have
 * on these machines). It is not the hardware rebuilt; it answers the module command protocol of
 * shared/PROTOCOL.md so that the program's own code (detection, registers, flash, ComScope, terminal,
 * Send/Receive File) can run. Own code, JDK only, no build step.
 *
 * Start (from the project root):
 *   java stubs/ModuleChain.java [--port 1028] [--data-port 1024] [--pty PATH] [--sector-size N] [-v] MODULE...
 *
 *   MODULE  = MODEL:OPTION:REVISION[:PARENT:PORT[:REGS:SREGS]]
 *     MODEL     4 digits, "COM" prefix allowed (1801 or COM1801)
 *     OPTION    one character, REVISION one character (as GMI reports them)
 *     PARENT    1-based index of an earlier MODULE on the line, PORT 1..4 its downstream port;
 *               the first MODULE is the root (PARENT:PORT left out or 0:0)
 *     REGS      control (and working) registers, default 256; SREGS status registers, default 128.
 *               The defaults are above every model's count in the program (COM1905: 173 control,
 *               COM1801: 75 status), so no read of the program's is cut short; give e.g. 112:75 for
 *               the exact count. Registers from 100 on use 3-digit numbers.
 *   --port       TCP control link on 127.0.0.1 (default 1028; the program's LAN link uses 1028)
 *   --data-port  data port D on 127.0.0.1 (default 1024) and D+1; 0 = none
 *   --pty        also serve the control link on this pseudo-terminal path (the COM port, see below)
 *   --sector-size flash sector size for every module. Default per model, as ImportantConstants'
 *               platforms give it: 131072 for COM15xx..COM19xx and COM0013..COM0015 (platforms
 *               COM1500..COM1900), 32768 for COM3011, else 65536. Flash is addressed as
 *               sector * size + offset, so a range that runs past a sector end goes on in the next.
 *   -v           log every command and reply on standard output
 *
 * Examples:
 *   java stubs/ModuleChain.java 5003:A:1 8001:A:1:1:1 8002:A:1:1:2          (COM5003, 8001 on port 1, 8002 on port 2)
 *   java stubs/ModuleChain.java 1801:C:3 1849:A:1:1:2 3001:A:1:2:3          (three-level chain)
 * COM port: socat links two pseudo-terminals; the program opens /dev/ttyUSB0, this stand-in the other:
 *   socat pty,raw,echo=0,link=/dev/ttyUSB0 pty,raw,echo=0,link=/tmp/velnotor-pty &
 *   java stubs/ModuleChain.java --pty /tmp/velnotor-pty 1801:C:3 1849:A:1:1:2 3001:A:1:2:3
 *
 * Behaviour: at power-up every module has address 000 and all downstream ports closed. A command
 * reaches the root, and a child only while its parent's port to it is open; address 111 reaches every
 * reachable module, and at most the first of them (root first) answers. MFW d opens port d only
 * (0 closes all, 9 opens all). GMI reports the module's upstream port: the lowest of its ports no
 * child sits on (the root's port facing the PC), as Sniff skips that port when it probes. GRT/GMT
 * read the working copy of the control registers: SRG sets a register and its copy, SRT the copy
 * alone; at power-up and after RST the copy equals the registers. Status registers: 0/1 uptime in
 * seconds (low/high byte), 2/3 commands this module took (low/high byte), from 4 on a copy of the
 * control register of that number. Flash is FF when erased, sectors are allocated on the first
 * write. RMD returns trace samples computed from the address (512 samples a
 * trace: sine, triangle, square, sawtooth, one unsigned byte each). Data ports: D keeps what a client
 * sends; D+1 streams back what was last kept (a 0..255 ramp when nothing was), repeating, until the
 * client closes. A client of D that sends nothing for 3 s is streamed to like one of D+1, since
 * Receive File reads from 1024 for modules that set no rxDataTCPport (e.g. COM5003). Nothing is sent
 * unsolicited; every line (CR or LF ended) is one command; replies go out in one piece with CR LF.
 */

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class ModuleChain
{
	/** One module of the chain. */
	static final class Module
	{
		final int index;
		final String model;
		final char option, revision;
		final Module[] child = new Module[5];		// child[p] sits on downstream port p (1..4)
		final boolean[] open = new boolean[5];
		final int[] creg, treg;
		final int sregCount;
		final long sectorSize;
		final Map<Long, byte[]> flash = new HashMap<>();
		int upPort;
		int address = 0;
		long commands = 0;

		Module(int index, String model, char option, char revision, int regs, int sregs, long sectorSize)
		{
			this.index = index;
			this.model = model;
			this.option = option;
			this.revision = revision;
			this.creg = new int[regs];
			this.treg = new int[regs];
			this.sregCount = sregs;
			this.sectorSize = sectorSize;
		}

		/** Status register i, computed from uptime, commands seen or the control registers. */
		int status(int i)
		{
			long up = (System.currentTimeMillis() - START) / 1000;
			switch (i)
			{
				case 0: return (int) (up & 0xFF);
				case 1: return (int) ((up >> 8) & 0xFF);
				case 2: return (int) (commands & 0xFF);
				case 3: return (int) ((commands >> 8) & 0xFF);
				default: return i < creg.length ? creg[i] : 0;
			}
		}

		int flashByte(long a)
		{
			byte[] s = flash.get(a / sectorSize);
			return s == null ? 0xFF : s[(int) (a % sectorSize)] & 0xFF;
		}

		void setFlashByte(long a, int v)
		{
			byte[] s = flash.computeIfAbsent(a / sectorSize, k -> {
				byte[] b = new byte[(int) sectorSize];
				Arrays.fill(b, (byte) 0xFF);
				return b;
			});
			s[(int) (a % sectorSize)] = (byte) v;
		}

		/** Sum of count flash bytes from address a, mod 2^32 (erased sectors counted without a loop). */
		long checksum(long a, long count)
		{
			long sum = 0, end = a + count;
			while (a < end)
			{
				int off = (int) (a % sectorSize);
				int n = (int) Math.min(sectorSize - off, end - a);
				byte[] s = flash.get(a / sectorSize);
				if (s == null)
					sum += 0xFFL * n;
				else
					for (int i = 0; i < n; i++) sum += s[off + i] & 0xFF;
				a += n;
			}
			return sum & 0xFFFFFFFFL;
		}

		/**
		 * Runs one command addressed to this module. Returns the reply without '@' and line end, or
		 * null for none. Malformed arguments throw and get no reply.
		 */
		String execute(String op, String arg)
		{
			commands++;
			switch (op)
			{
				case "SAC":
					address = Integer.parseInt(arg.substring(0, 3));
					return null;
				case "MFW":
				{
					int d = arg.charAt(0) - '0';
					if (d == 0 || d == 9) Arrays.fill(open, d == 9);
					else if (d >= 1 && d <= 4) { Arrays.fill(open, false); open[d] = true; }
					return null;
				}
				case "GMI":
					return "999MID" + model + option + revision + upPort;
				case "GRG":
				case "GRT":
				case "GSR":
				{
					int r = Integer.parseInt(arg.trim());
					if (op.equals("GSR"))
						return r >= 0 && r < sregCount ? "999RGV" + hex2(status(r)) : null;
					int[] regs = op.equals("GRG") ? creg : treg;
					return r >= 0 && r < regs.length ? "999RGV" + hex2(regs[r]) : null;
				}
				case "GMR":
				case "GMT":
				case "GMS":
				{
					// count (3 characters, may be negative) then start (3 digits); clipped to the registers
					String a = arg.trim();
					int start = Integer.parseInt(a.substring(a.length() - 3));
					int count = Integer.parseInt(a.substring(0, a.length() - 3));
					int n = op.equals("GMS") ? sregCount : creg.length;
					StringBuilder sb = new StringBuilder("999RGV");
					for (int r = Math.max(start, 0); r < n && r < start + count; r++)
						sb.append(hex2(op.equals("GMS") ? status(r) : op.equals("GMR") ? creg[r] : treg[r]));
					return sb.toString();
				}
				case "SRG":
				case "SRT":
				{
					String a = arg.trim();
					int r = Integer.parseInt(a.substring(0, a.length() - 2));
					int v = Integer.parseInt(a.substring(a.length() - 2), 16);
					if (r < 0 || r >= creg.length) return null;
					if (op.equals("SRG")) creg[r] = v;
					treg[r] = v;
					return null;
				}
				case "GSN":
					return "999SNV" + model + String.format("%04d", index);
				case "PNG":
					return "999PNG";
				case "RST":
					// back to the power-up state of the link; the settings stay and are worked with again
					address = 0;
					Arrays.fill(open, false);
					System.arraycopy(creg, 0, treg, 0, creg.length);
					return null;
				case "EFS":
					flash.remove((long) Integer.parseInt(arg.substring(0, 3)));
					return "999EFS";
				case "WFS":
				{
					long sector = Integer.parseInt(arg.substring(0, 3));
					long offset = Long.parseLong(arg.substring(3, 11), 16);
					String data = arg.substring(11).trim();
					if (data.isEmpty() || data.length() % 2 != 0 || data.length() > 256) return null;
					byte[] bytes = new byte[data.length() / 2];
					for (int i = 0; i < bytes.length; i++)
						bytes[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
					for (int i = 0; i < bytes.length; i++)
						setFlashByte(sector * sectorSize + offset + i, bytes[i] & 0xFF);
					return "999WFS";
				}
				case "MCP":
				{
					long sector = Integer.parseInt(arg.substring(0, 3));
					long count = Long.parseLong(arg.substring(3, 11), 16);
					return String.format("999MCP%08X", checksum(sector * sectorSize, count));
				}
				case "RMD":
				{
					long a = Long.parseLong(arg.substring(0, 8), 16);
					int count = Integer.parseInt(arg.substring(8, 11));
					if (count < 1 || count > 128) return null;
					StringBuilder sb = new StringBuilder("999RMD");
					for (int i = 0; i < count; i++) sb.append(hex2(sample(a + i)));
					return sb.toString();
				}
				default:
					return null;
			}
		}
	}

	static final long START = System.currentTimeMillis();
	static final List<Module> modules = new ArrayList<>();
	static boolean verbose = false;
	/** What data port D was last sent (null until then). */
	static volatile byte[] kept = null;

	static String hex2(int v)
	{
		return String.format("%02X", v & 0xFF);
	}

	/** Trace memory: 512 samples a trace, trace (address / 512) % 4, one unsigned byte a sample. */
	static int sample(long address)
	{
		int i = (int) (address % 512);
		int phase = i % 128;
		switch ((int) ((address / 512) % 4))
		{
			case 0: return (int) Math.round(128 + 100 * Math.sin(2 * Math.PI * i / 128));
			case 1: return phase < 64 ? 28 + phase * 200 / 64 : 228 - (phase - 64) * 200 / 64;
			case 2: return phase < 64 ? 208 : 48;
			default: return 28 + phase * 200 / 128;
		}
	}

	/** The modules a command reaches now: the root, and children behind open ports (root first). */
	static List<Module> reachable()
	{
		List<Module> list = new ArrayList<>();
		list.add(modules.get(0));
		for (int k = 0; k < list.size(); k++)
		{
			Module m = list.get(k);
			for (int p = 1; p <= 4; p++)
				if (m.open[p] && m.child[p] != null) list.add(m.child[p]);
		}
		return list;
	}

	/** Handles one command line; returns the reply line (with '@' and CR LF) or null. */
	static synchronized String handle(String line)
	{
		int at = line.indexOf('@');
		if (at < 0) return null;
		String c = line.substring(at + 1).trim();
		String reply = null;
		if (c.length() >= 6)
		{
			try
			{
				int address = Integer.parseInt(c.substring(0, 3));
				String op = c.substring(3, 6).toUpperCase();
				String arg = c.substring(6);
				for (Module m : reachable())
				{
					if (address != 111 && m.address != address) continue;
					String r;
					try
					{
						r = m.execute(op, arg);
					}
					catch (RuntimeException e)
					{
						r = null;
					}
					if (reply == null && r != null) reply = "@" + r + "\r\n";
				}
			}
			catch (NumberFormatException e)
			{
				// not an address: no module takes it
			}
		}
		if (verbose) System.out.println("-> " + line + (reply == null ? "" : "   <- " + reply.trim()));
		return reply;
	}

	/** Serves the control link on one stream pair until end of stream. */
	static void serve(InputStream in, OutputStream out) throws IOException
	{
		InputStream bin = new BufferedInputStream(in);
		StringBuilder line = new StringBuilder();
		int b;
		while ((b = bin.read()) >= 0)
		{
			if (b == '\r' || b == '\n')
			{
				if (line.length() == 0) continue;
				String reply = handle(line.toString());
				line.setLength(0);
				if (reply != null)
				{
					out.write(reply.getBytes(StandardCharsets.US_ASCII));
					out.flush();
				}
			}
			else if (line.length() < 4096)
			{
				line.append((char) b);
			}
		}
	}

	/** Control link on a pseudo-terminal path; opened again whenever it goes away (socat restarted). */
	static void servePty(String path)
	{
		while (true)
		{
			if (Files.exists(Paths.get(path)))
			{
				try (RandomAccessFile f = new RandomAccessFile(path, "rw"))
				{
					// a module that was off answers nothing sent before it was on
					FileInputStream in = new FileInputStream(f.getFD());
					for (int n; (n = in.available()) > 0; ) in.read(new byte[n]);
					serve(in, new FileOutputStream(f.getFD()));
				}
				catch (IOException e)
				{
					// the other end went away: try again below
				}
			}
			sleep(500);
		}
	}

	/**
	 * One client of a data port. Whatever it sends is kept; a client that has sent nothing after
	 * streamAfterMs gets the kept data streamed, repeating, until it closes or starts sending.
	 */
	static void dataClient(Socket s, long streamAfterMs)
	{
		ByteArrayOutputStream got = new ByteArrayOutputStream();
		Thread reader = new Thread(() -> {
			try
			{
				InputStream in = s.getInputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) got.write(buf, 0, n);
			}
			catch (IOException e)
			{
				// closed or reset by the client: keep what came
			}
			if (got.size() > 0) kept = got.toByteArray();
		});
		reader.start();
		try
		{
			if (streamAfterMs > 0) reader.join(streamAfterMs);
			if (reader.isAlive() && got.size() == 0)
			{
				byte[] data = kept;
				if (data == null)
				{
					data = new byte[256];
					for (int i = 0; i < 256; i++) data[i] = (byte) i;
				}
				OutputStream out = s.getOutputStream();
				while (reader.isAlive() && got.size() == 0) out.write(data);
			}
			reader.join();
		}
		catch (IOException | InterruptedException e)
		{
			// the client closed
		}
		finally
		{
			try { s.close(); } catch (IOException e) {}
		}
	}

	/** Accepts clients on 127.0.0.1:port, each on its own thread. */
	static void listen(int port, String what, java.util.function.Consumer<Socket> client)
	{
		ServerSocket server;
		try
		{
			server = new ServerSocket();
			server.setReuseAddress(true);
			server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		}
		catch (IOException e)
		{
			System.err.println("ModuleChain: cannot listen on 127.0.0.1:" + port + " (" + what + "): " + e.getMessage());
			if (what.equals("control link")) System.exit(1);
			return;
		}
		Thread t = new Thread(() -> {
			while (true)
			{
				try
				{
					Socket s = server.accept();
					new Thread(() -> client.accept(s)).start();
				}
				catch (IOException e)
				{
					sleep(100);
				}
			}
		}, what);
		t.start();
	}

	static void sleep(long ms)
	{
		try { Thread.sleep(ms); } catch (InterruptedException e) {}
	}

	static long defaultSectorSize(String model)
	{
		int m = Integer.parseInt(model);
		if (m == 3011) return 32768;
		if ((m >= 1500 && m < 2000) || (m >= 13 && m <= 15)) return 131072;
		return 65536;
	}

	static void usage(String problem)
	{
		System.err.println("ModuleChain: " + problem);
		System.err.println("usage: java stubs/ModuleChain.java [--port 1028] [--data-port 1024] [--pty PATH]"
				+ " [--sector-size N] [-v] MODEL:OPTION:REVISION[:PARENT:PORT[:REGS:SREGS]]...");
		System.exit(2);
	}

	/** Builds one module from its MODULE argument and hooks it to its parent. */
	static void addModule(String spec, long sectorSizeOption)
	{
		String[] f = spec.split(":", -1);
		if (f.length != 3 && f.length != 5 && f.length != 7) usage("bad MODULE " + spec);
		String model = f[0].toUpperCase().startsWith("COM") ? f[0].substring(3) : f[0];
		if (!model.matches("\\d{4}") || f[1].length() != 1 || f[2].length() != 1) usage("bad MODULE " + spec);
		int parent = 0, port = 0, regs = 256, sregs = 128;
		try
		{
			if (f.length >= 5) { parent = Integer.parseInt(f[3]); port = Integer.parseInt(f[4]); }
			if (f.length == 7) { regs = Integer.parseInt(f[5]); sregs = Integer.parseInt(f[6]); }
		}
		catch (NumberFormatException e)
		{
			usage("bad number in MODULE " + spec);
		}
		int index = modules.size() + 1;
		if (regs < 0 || regs > 999 || sregs < 0 || sregs > 999) usage("register counts 0..999 in " + spec);
		Module m = new Module(index, model, f[1].charAt(0), f[2].charAt(0), regs, sregs,
				sectorSizeOption > 0 ? sectorSizeOption : defaultSectorSize(model));
		if (index == 1)
		{
			if (parent != 0) usage("the first MODULE is the root: no parent");
		}
		else
		{
			if (parent < 1 || parent >= index) usage("PARENT must name an earlier MODULE in " + spec);
			if (port < 1 || port > 4) usage("PORT must be 1..4 in " + spec);
			Module p = modules.get(parent - 1);
			if (p.child[port] != null) usage("port " + port + " of module " + parent + " is taken");
			p.child[port] = m;
		}
		modules.add(m);
	}

	public static void main(String[] args)
	{
		int port = 1028, dataPort = 1024;
		long sectorSize = 0;
		String pty = null;
		List<String> specs = new ArrayList<>();
		try
		{
			for (int i = 0; i < args.length; i++)
			{
				switch (args[i])
				{
					case "--port": port = Integer.parseInt(args[++i]); break;
					case "--data-port": dataPort = Integer.parseInt(args[++i]); break;
					case "--pty": pty = args[++i]; break;
					case "--sector-size": sectorSize = Long.parseLong(args[++i]); break;
					case "-v": verbose = true; break;
					default:
						if (args[i].startsWith("-")) usage("unknown option " + args[i]);
						specs.add(args[i]);
				}
			}
		}
		catch (RuntimeException e)
		{
			usage("bad option value");
		}
		if (specs.isEmpty()) usage("no MODULE given");
		for (String s : specs) addModule(s, sectorSize);
		// Upstream port: the lowest port no child sits on (Sniff never probes it).
		for (Module m : modules)
		{
			for (int p = 4; p >= 1; p--)
				if (m.child[p] == null) m.upPort = p;
			if (m.upPort == 0) usage("module " + m.index + " has children on all four ports; one port leads upstream");
		}

		listen(port, "control link", s -> {
			try (s)
			{
				serve(s.getInputStream(), s.getOutputStream());
			}
			catch (IOException e)
			{
				// client gone
			}
		});
		if (dataPort > 0)
		{
			listen(dataPort, "data port", s -> dataClient(s, 3000));
			listen(dataPort + 1, "data port", s -> dataClient(s, 0));
		}
		if (pty != null)
		{
			String path = pty;
			new Thread(() -> servePty(path), "pty").start();
		}
		StringBuilder sb = new StringBuilder();
		for (Module m : modules)
			sb.append(" COM").append(m.model).append(m.option).append(m.revision);
		System.out.println("ModuleChain: control link 127.0.0.1:" + port
				+ (dataPort > 0 ? ", data ports " + dataPort + "/" + (dataPort + 1) : "")
				+ (pty != null ? ", pty " + pty : "") + ";" + sb);
		System.out.flush();
	}
}
