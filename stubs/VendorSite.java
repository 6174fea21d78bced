/*
 * Stands in for the vendor's web server (https://www.devicevendor.example), a host these machines
 * cannot reach. It is not the vendor's site: a plain stand-in, own code, so that the program's
 * live firmware update and spec-sheet download can run.
 *
 * An HTTPS server on 127.0.0.1:443 (com.sun.net.httpserver) with a self-signed certificate for
 * www.devicevendor.example, made with the JDK's keytool on the first start:
 *   DIR/server.p12       key store of the server
 *   DIR/truststore.jks   the JDK's own trusted certificates plus this certificate, for the program
 *                        (password changeit), so that Maven keeps working with it too
 * DIR is /tmp/vendorsite unless given with --dir. The stores are kept, so a restart keeps the
 * trust store valid.
 *
 * It serves
 *   /download.html       a page linking COMnnnnOR.zip for each COMnnnnOR on the command line
 *                        (nnnn model, O option letter, R revision character)
 *   /COMnnnnOR.zip       a zip holding COMnnnnOR.mcs: 256 bytes of data in Intel HEX (an 04
 *                        extended linear address record, 00 data records, an 01 end record)
 *   /<name>.pdf          a one-page PDF naming <name>, for any name
 *
 * Start (as root, port 443; JDK only, from the project root):
 *   java stubs/VendorSite.java [--dir DIR] COM1801A9 [COMnnnnOR ...]
 * The program finds it through a hosts file holding "127.0.0.1 www.devicevendor.example" and
 *   JAVA_TOOL_OPTIONS="-Djdk.net.hosts.file=src/test/resources/hosts -Djavax.net.ssl.trustStore=DIR/truststore.jks -Djavax.net.ssl.trustStorePassword=changeit"
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorSite {

	static final String HOST = "www.devicevendor.example";
	static final String PASSWORD = "changeit";

	public static void main(String[] args) throws Exception {
		String dir = "/tmp/vendorsite";
		List<String> firmware = new ArrayList<>();
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--dir") && i + 1 < args.length) {
				dir = args[++i];
			} else if (args[i].matches("COM[0-9]{4}[A-Za-z0-9]{2}")) {
				firmware.add(args[i]);
			} else {
				System.err.println("usage: java stubs/VendorSite.java [--dir DIR] COMnnnnOR ...   (e.g. COM1801A9)");
				System.exit(2);
			}
		}
		File keyStore = new File(dir, "server.p12");
		File trustStore = new File(dir, "truststore.jks");
		if (!keyStore.exists() || !trustStore.exists()) {
			makeStores(new File(dir), keyStore, trustStore);
		}

		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keyStore)) {
			ks.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", exchange -> serve(exchange, firmware));
		server.start();
		System.out.println("Vendor site stand-in on https://" + HOST + "/ (127.0.0.1:443), firmware " + firmware);
		System.out.println("Trust store for the program: " + trustStore.getAbsolutePath() + " (password " + PASSWORD + ")");
	}

	static void serve(HttpExchange exchange, List<String> firmware) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(1);
		byte[] body = null;
		String type = null;
		if (name.equals("download.html")) {
			StringBuilder page = new StringBuilder("<html><head><title>Downloads</title></head><body>\n<h1>Firmware downloads</h1>\n");
			for (String f : firmware) {
				page.append("<a href=\"").append(f).append(".zip\">").append(f.substring(0, 7)).append(" option ")
						.append(f.charAt(7)).append(", revision ").append(f.charAt(8)).append("</a><br>\n");
			}
			body = page.append("</body></html>\n").toString().getBytes(StandardCharsets.ISO_8859_1);
			type = "text/html";
		} else if (name.endsWith(".zip") && firmware.contains(name.substring(0, name.length() - 4))) {
			body = zip(name.substring(0, name.length() - 4));
			type = "application/zip";
		} else if (name.matches("[A-Za-z0-9_.-]+\\.pdf")) {
			body = pdf(name.substring(0, name.length() - 4));
			type = "application/pdf";
		}
		System.out.println(exchange.getRequestMethod() + " /" + name + (body == null ? " 404" : " 200"));
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	/** Makes the server's key pair and certificate, and a trust store holding the JDK's trusted certificates plus it. */
	static void makeStores(File dir, File keyStore, File trustStore) throws Exception {
		dir.mkdirs();
		keyStore.delete();
		trustStore.delete();
		File cert = new File(dir, "vendorsite.crt");
		keytool("-genkeypair", "-alias", "vendorsite", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST + ",ip:127.0.0.1",
				"-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
		keytool("-exportcert", "-rfc", "-alias", "vendorsite", "-file", cert.getPath(),
				"-keystore", keyStore.getPath(), "-storepass", PASSWORD);
		File cacerts = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts").toFile();
		if (cacerts.exists()) {
			Files.copy(cacerts.toPath(), trustStore.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		keytool("-importcert", "-noprompt", "-alias", "vendorsite", "-file", cert.getPath(),
				"-keystore", trustStore.getPath(), "-storepass", PASSWORD);
	}

	static void keytool(String... args) throws Exception {
		List<String> command = new ArrayList<>();
		command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
		for (String a : args) {
			command.add(a);
		}
		Process p = new ProcessBuilder(command).inheritIO().start();
		if (p.waitFor() != 0) {
			throw new IOException("keytool failed: " + command);
		}
	}

	/** A zip holding name.mcs. */
	static byte[] zip(String name) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry(name + ".mcs"));
			zip.write(mcs(name).getBytes(StandardCharsets.ISO_8859_1));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}

	/** 256 bytes of data that depend on the name, in Intel HEX, at address 0. */
	static String mcs(String name) {
		StringBuilder hex = new StringBuilder(record(4, 0, new int[] {0, 0}));
		int seed = name.hashCode();
		for (int address = 0; address < 256; address += 16) {
			int[] data = new int[16];
			for (int i = 0; i < 16; i++) {
				data[i] = (seed + (address + i) * 7) & 0xFF;
			}
			hex.append(record(0, address, data));
		}
		return hex.append(record(1, 0, new int[0])).toString();
	}

	static String record(int type, int address, int[] data) {
		int sum = data.length + (address >> 8) + (address & 0xFF) + type;
		StringBuilder r = new StringBuilder(String.format(":%02X%04X%02X", data.length, address, type));
		for (int b : data) {
			r.append(String.format("%02X", b));
			sum += b;
		}
		return r.append(String.format("%02X\r\n", (-sum) & 0xFF)).toString();
	}

	/** A one-page PDF showing "<name> specifications". */
	static byte[] pdf(String name) {
		String text = "BT /F1 24 Tf 72 720 Td (" + name + " specifications) Tj ET";
		String[] objects = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
				"<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		int[] offsets = new int[objects.length];
		for (int i = 0; i < objects.length; i++) {
			offsets[i] = pdf.length();
			pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
		}
		int xref = pdf.length();
		pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
		for (int offset : offsets) {
			pdf.append(String.format("%010d 00000 n \n", offset));
		}
		pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
	}
}
