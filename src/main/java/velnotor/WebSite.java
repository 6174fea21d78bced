package velnotor;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads pages and files from the vendor's web site. Files are fetched into the work directory,
 * where SelfCheck removes leftover .zip and .mcs files at the next start.
 */
public class WebSite {

	/**
	 * The root of the vendor's web site. download.html, the firmware zips and the spec sheets all
	 * sit directly below it.
	 */
	public static final String VENDOR_SITE = "https://www.devicevendor.example/";

	/**
	 * A link to a firmware file: COM, the four-digit model, the option letter, the revision
	 * character and .zip, e.g. href="COM1801A5.zip".
	 */
	private static final Pattern MCS_ZIP_LINK = Pattern.compile("href\\s*=\\s*[\"'](COM([0-9]{4})([A-Za-z0-9])([A-Za-z0-9])\\.zip)[\"']");

	/**
	 * The instance of <CODE>Environment</CODE>; its work directory receives the downloads.
	 */
	private Environment env;

	public WebSite(Environment environment) {
		env = environment;
	}

	/**
	 * Returns the text of the page at url, or null when it cannot be read for any reason.
	 */
	public char[] downloadAWebPage(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).toCharArray();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Lists the firmware files linked on a page, one row {"COMnnnn", option, revision, file name}
	 * per file, in the order they are linked. A file linked twice is listed once. Returns an empty
	 * array when the page links none.
	 */
	public String[][] findPotentialMcsFiles(char[] page) {
		Vector rows = new Vector();
		Vector fileNames = new Vector();
		Matcher matcher = MCS_ZIP_LINK.matcher(new String(page));
		while (matcher.find()) {
			if (!fileNames.contains(matcher.group(1))) {
				fileNames.add(matcher.group(1));
				rows.add(new String[] {"COM" + matcher.group(2), matcher.group(3), matcher.group(4), matcher.group(1)});
			}
		}
		return (String[][]) rows.toArray(new String[0][]);
	}

	/**
	 * Fetches fileName from the root of the vendor site into the work directory, replacing a file
	 * of that name. Returns the path of the file, or null when it could not be fetched (a partial
	 * file is removed).
	 */
	public String downloadAFile(String fileName) {
		File target = new File(env.workDir, fileName);
		try (InputStream in = new URL(VENDOR_SITE + fileName).openStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return target.getPath();
		} catch (Exception e) {
			target.delete();
			return null;
		}
	}
}
