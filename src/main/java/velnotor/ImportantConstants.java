/*
 * Holds the program's shared static settings and turns VelnoTor id strings into parameter objects.
 * It keeps a fixed set of hardware platform objects, the communication time values, and two
 * lookups: one builds VelnoTorParameters from an id, the other picks a spec sheet file name.
 * defineVelnoTorHardwarePlatforms fills the platform objects. getVelnoTorParameters either sets
 * fields from its own table or copies them from a module object, working out the sector count from
 * that module's platform. loadTheTimeParameters applies DEFAULT_TIME_PARAMETERS first, then a
 * two-column name/value file, through updateTheTimeVariables. Every member is public and static,
 * so all callers read and can change the same values.
 */
package velnotor;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Every member is static and there are no instance members, so callers use the class only by its
 * name. The class is package-private, so only code in the velnotor package can reach it directly.
 * When the class is first used, Java runs the static initializers in the order they are written:
 * the platform objects, then DEFAULT_TIME_PARAMETERS, then the static block that sets SCREEN_SIZE.
 * Until loadTheTimeParameters or updateTheTimeVariables runs, the numeric time fields hold zero
 * and timeParameters holds null.
 */
class ImportantConstants
{
	/**
	 * A static final String with a literal initializer is a compile-time constant, so Java copies
	 * its text into each class that reads it when that class is compiled. After changing the
	 * value, recompile every class that uses it, or those classes keep showing the old text.
	 */
	public static final String REVISION="4.04p";
	/**
	 * This is also a compile-time constant String, so the same recompile rule applies to classes
	 * that read it. It is text, not a number, so any arithmetic on it needs parsing first.
	 */
	public static final String YEAR="2026";
	
	/**
	 * final fixes only the references. The fields are filled in by defineVelnoTorHardwarePlatforms
	 * and then shared by every VelnoTorParameters that refers to them. Several ids share one
	 * platform: COM3003, COM3005 and COM3006 all use COM3002, and COM1009, COM1015 and COM1018 use
	 * COM8000.
	 */
	public static final VelnoTorPlatform COM1000 = new VelnoTorPlatform();
	/**
	 * The table entries COM1100, COM1103, COM1127 and COM1128 all point at this one object. Its
	 * configuration size of 510324 divided by its sector size of 65536 is 7.79. The module-path
	 * formula would truncate that to 7 and add one, giving 8, which is the noOfSectors those
	 * entries set by hand.
	 */
	public static final VelnoTorPlatform COM1100 = new VelnoTorPlatform();
	/**
	 * The table entries COM1201, COM1202, COM1209, COM1229, COM1230, COM1232 and COM1233 all point
	 * at this object. 959128 divided by 65536 is 14.63, which truncates to 14, plus one gives 15.
	 * That matches the 15 sectors those entries set directly.
	 */
	public static final VelnoTorPlatform COM1200 = new VelnoTorPlatform();
	/**
	 * Only the COM1300 table entry names this object. It has the same configuration size as
	 * COM1400, so both give 212392/65536 = 3.24, truncated to 3, plus one, which is 4 sectors. The
	 * two objects are still separate, and changing one leaves the other as it is.
	 */
	public static final VelnoTorPlatform COM1300 = new VelnoTorPlatform();
	/**
	 * Eight table entries point at this object: COM1400, COM1402, COM1410, COM1418, COM1431,
	 * COM1435, COM5003 and COM5004. Any write to a field of this object shows up in the results of
	 * all eight.
	 */
	public static final VelnoTorPlatform COM1400 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM1500 = new VelnoTorPlatform();
	/**
	 * Only the COM1636 table entry names this object, and it sets sectorSize 131072 and 4 sectors
	 * itself. The platform numbers agree: 464180/131072 = 3.54, which truncates to 3, plus one
	 * gives 4.
	 */
	public static final VelnoTorPlatform COM1600 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM1700 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM1800 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM1900 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM2200 = new VelnoTorPlatform();
	/**
	 * The table entries COM7000 and COM7001 point here. defineVelnoTorHardwarePlatforms gives this
	 * object the same values as COM1000, so 166975/65536 = 2.55 truncates to 2, plus one gives the
	 * 3 sectors both entries set.
	 */
	public static final VelnoTorPlatform COM7000 = new VelnoTorPlatform();
	/**
	 * Besides the ids in the note above, the table entries COM1019, COM1027, COM1028, COM1029 and
	 * COM8000 to COM8005 also point here. All of them set 4 sectors of 65536. That matches the
	 * platform: 234456/65536 = 3.58, which truncates to 3, plus one gives 4.
	 */
	public static final VelnoTorPlatform COM8000 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM2001 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM2802 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3001 = new VelnoTorPlatform();
	/**
	 * After defineVelnoTorHardwarePlatforms runs, this object has fpgaBased false and sectorSize
	 * 0. Each table entry that points here sets canUpdateFirmware to false and 0 sectors itself,
	 * so nothing in the lookup divides by this object's sector size.
	 */
	public static final VelnoTorPlatform COM3002 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3004 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3007 = new VelnoTorPlatform();
	/**
	 * Two table entries, COM3008 and COM3009, point at this object. They also carry the same
	 * register counts and descriptive name, so their results differ only in velnoTorIDandOption
	 * and minimumCharsThatMatters.
	 */
	public static final VelnoTorPlatform COM3008 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3010 = new VelnoTorPlatform();
	/**
	 * The COM3011 table entry points here and sets 13 sectors of 32768 itself.
	 * defineVelnoTorHardwarePlatforms gives this object 0x68000 as its size, which is 425984, and
	 * 0x8000 as its sector size, which is 32768. That is exactly 13 sectors, so the table entry's
	 * count equals the whole-sector count without the extra one.
	 */
	public static final VelnoTorPlatform COM3011 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3501 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3502 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3503 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3504 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3505 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM3506 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM4001 = new VelnoTorPlatform();
	/**
	 * Five table entries point at this single object: COM4002, COM4003, COM4005, COM4006 and
	 * COM4008. A change to it through any one of their results is seen by all five.
	 */
	public static final VelnoTorPlatform COM4002 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM4004 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM4007 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM4009 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM4101 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM4103 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM4410 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM6001 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM6100 = new VelnoTorPlatform();
	/**
	 * The COM0001 table entry sets 27 sectors of 65536. That matches this platform: 1710000/65536
	 * = 26.09, which truncates to 26, plus one gives 27.
	 */
	public static final VelnoTorPlatform COM0001 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM0004 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM0005 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM0006 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM0008 = new VelnoTorPlatform();
	/**
	 * The COM0010 table entry points here, but defineVelnoTorHardwarePlatforms assigns nothing to
	 * this object. Its fields therefore keep whatever the VelnoTorPlatform constructor gives them.
	 */
	public static final VelnoTorPlatform COM0010 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM0011 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM0013 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM0014 = new VelnoTorPlatform();
	public static final VelnoTorPlatform COM0015 = new VelnoTorPlatform();
	
	/**
	 * There are 41 name/value rows. The COM port group has 11 rows, because it adds
	 * TIMEOUT_AUTO_DETECT_COM_PORT, and the TCPIP, USB and PritaNo groups have 10 each. Each name
	 * matches exactly one branch of updateTheTimeVariables. The values are decimal text that is
	 * parsed when applied. final fixes only the array reference, so the rows themselves can still
	 * be changed. After a failed load, timeParameters refers to this very array.
	 */
	public static final String [][] DEFAULT_TIME_PARAMETERS = {
		{"TIMEOUT_COM_PORT_CONNECT",           "400"},
		{"TIMEOUT_AUTO_DETECT_COM_PORT",       "400"},
		{"TIMEOUT_COM_PORT_SNIFF",             "200"},
		{"TIMEOUT_COM_PORT_QUERY_REGS",        "200"},
		{"TIMEOUT_COM_PORT_MEMORY_PROG",      "2000"},
		{"TIMEOUT_COM_PORT_ERASE_FILE_SECTOR","5000"},
		{"TIMEOUT_COM_PORT_CHECKSUM_QUERY",   "7000"},
		{"TIMEOUT_COM_PORT_SERIAL_NUMBER_QUERY",    "200"},
		{"WAIT_AFTER_COM_PORT_CONNECTS",       "400"},
		{"WAIT_AFTER_COM_PORTS_SENDS",          "50"},
		{"WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES", "50"},
		
		{"TIMEOUT_TCPIP_CONNECT",              "800"},
		{"TIMEOUT_TCPIP_SNIFF",                "200"},
		{"TIMEOUT_TCPIP_QUERY_REGS",           "200"},
		{"TIMEOUT_TCPIP_MEMORY_PROG",         "5000"},
		{"TIMEOUT_TCPIP_ERASE_FILE_SECTOR",   "5000"},
		{"TIMEOUT_TCPIP_CHECKSUM_QUERY",     "10000"},
		{"TIMEOUT_TCPIP_SERIAL_NUMBER_QUERY",       "200"},
		{"WAIT_AFTER_TCPIP_CONNECTS",          "200"},
		{"WAIT_AFTER_TCPIP_SENDS",              "50"},
		{"WAIT_AFTER_TCPIP_SEND_AND_RECEIVES",  "50"},
		
		{"TIMEOUT_USB_CONNECT",                "800"},
		{"TIMEOUT_USB_SNIFF",                  "200"},
		{"TIMEOUT_USB_QUERY_REGS",             "200"},
		{"TIMEOUT_USB_MEMORY_PROG",           "5000"},
		{"TIMEOUT_USB_ERASE_FILE_SECTOR",     "5000"},
		{"TIMEOUT_USB_CHECKSUM_QUERY",        "5000"},
		{"TIMEOUT_USB_SERIAL_NUMBER_QUERY",         "200"},
		{"WAIT_AFTER_USB_CONNECTS",            "200"},
		{"WAIT_AFTER_USB_SENDS",                "10"},
		{"WAIT_AFTER_USB_SEND_AND_RECEIVES",    "50"},
		
		{"TIMEOUT_PritaNo_CONNECT",                "800"},
		{"TIMEOUT_PritaNo_SNIFF",                  "200"},
		{"TIMEOUT_PritaNo_QUERY_REGS",             "200"},
		{"TIMEOUT_PritaNo_MEMORY_PROG",           "5000"},
		{"TIMEOUT_PritaNo_ERASE_FILE_SECTOR",     "5000"},
		{"TIMEOUT_PritaNo_CHECKSUM_QUERY",        "5000"},
		{"TIMEOUT_PritaNo_SERIAL_NUMBER_QUERY",         "200"},
		{"WAIT_AFTER_PritaNo_CONNECTS",            "200"},
		{"WAIT_AFTER_PritaNo_SENDS",                "50"},
		{"WAIT_AFTER_PritaNo_SEND_AND_RECEIVES",    "50"}
	};
	/**
	 * Holds null until loadTheTimeParameters runs. After a successful load it holds exactly the
	 * rows parsed from the file. After a failed load it holds DEFAULT_TIME_PARAMETERS itself. A
	 * name the file leaves out therefore has its default value in its variable, but no row for it
	 * appears here.
	 */
	public static String [][] timeParameters;
	/**
	 * This field is a long, so updateTheTimeVariables parses it with Long.parseLong. A value
	 * beyond the int range, such as 3000000000, is accepted here. The default row gives 400.
	 */
	public static long TIMEOUT_COM_PORT_CONNECT;
	public static long TIMEOUT_AUTO_DETECT_COM_PORT;
	/**
	 * This field is an int parsed with Integer.parseInt, so text above 2147483647 throws
	 * NumberFormatException. In loadTheTimeParameters that exception sends every time field back
	 * to its default, not only this one.
	 */
	public static int  TIMEOUT_COM_PORT_SNIFF;
	public static int  TIMEOUT_COM_PORT_QUERY_REGS;
	public static int  TIMEOUT_COM_PORT_MEMORY_PROG;
	public static int  TIMEOUT_COM_PORT_ERASE_FILE_SECTOR;
	public static int  TIMEOUT_COM_PORT_CHECKSUM_QUERY;
	public static int  TIMEOUT_COM_PORT_SERIAL_NUMBER_QUERY;
	/**
	 * In all four groups the three WAIT_AFTER fields are long and are parsed with Long.parseLong,
	 * while the other timeouts are int, apart from the first two COM port fields.
	 */
	public static long WAIT_AFTER_COM_PORT_CONNECTS;
	public static long WAIT_AFTER_COM_PORTS_SENDS;
	public static long WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES;
	
	/**
	 * This field is an int, while TIMEOUT_COM_PORT_CONNECT is a long. The same text, 3000000000,
	 * is valid for the COM port field but makes this field's parse throw.
	 */
	public static int  TIMEOUT_TCPIP_CONNECT;
	public static int  TIMEOUT_TCPIP_SNIFF;
	public static int  TIMEOUT_TCPIP_QUERY_REGS;
	public static int  TIMEOUT_TCPIP_MEMORY_PROG;
	public static int  TIMEOUT_TCPIP_ERASE_FILE_SECTOR;
	public static int  TIMEOUT_TCPIP_CHECKSUM_QUERY;
	public static int  TIMEOUT_TCPIP_SERIAL_NUMBER_QUERY;
	public static long WAIT_AFTER_TCPIP_CONNECTS;
	public static long WAIT_AFTER_TCPIP_SENDS;
	public static long WAIT_AFTER_TCPIP_SEND_AND_RECEIVES;
	
	/**
	 * The USB group uses the same defaults as the TCPIP group, except for WAIT_AFTER_USB_SENDS,
	 * which defaults to 10 instead of 50, and TIMEOUT_USB_CHECKSUM_QUERY, which defaults to 5000
	 * instead of 10000.
	 */
	public static int  TIMEOUT_USB_CONNECT;
	public static int  TIMEOUT_USB_SNIFF;
	public static int  TIMEOUT_USB_QUERY_REGS;
	public static int  TIMEOUT_USB_MEMORY_PROG;
	public static int  TIMEOUT_USB_ERASE_FILE_SECTOR;
	public static int  TIMEOUT_USB_CHECKSUM_QUERY;
	public static int  TIMEOUT_USB_SERIAL_NUMBER_QUERY;
	public static long WAIT_AFTER_USB_CONNECTS;
	public static long WAIT_AFTER_USB_SENDS;
	public static long WAIT_AFTER_USB_SEND_AND_RECEIVES;
	
	/**
	 * A file row must use this exact spelling. A row named TIMEOUT_PRITANO_CONNECT matches no
	 * branch, so this field keeps its default without any error.
	 */
	public static int  TIMEOUT_PritaNo_CONNECT;
	public static int  TIMEOUT_PritaNo_SNIFF;
	public static int  TIMEOUT_PritaNo_QUERY_REGS;
	public static int  TIMEOUT_PritaNo_MEMORY_PROG;
	public static int  TIMEOUT_PritaNo_ERASE_FILE_SECTOR;
	public static int  TIMEOUT_PritaNo_CHECKSUM_QUERY;
	public static int  TIMEOUT_PritaNo_SERIAL_NUMBER_QUERY;
	public static long WAIT_AFTER_PritaNo_CONNECTS;
	public static long WAIT_AFTER_PritaNo_SENDS;
	public static long WAIT_AFTER_PritaNo_SEND_AND_RECEIVES;

	/**
	 * This is read once, when the class is initialized, and is never updated later. If the display
	 * changes while the program runs, this value still holds the old size. final blocks only a new
	 * assignment. The Dimension object's public width and height fields can still be changed, and
	 * that change would be seen by every reader.
	 */
	public static final Dimension SCREEN_SIZE;
	/**
	 * Java runs this block once, after the field initializers above it, as part of class
	 * initialization. Any first use of the class, including a call to loadTheTimeParameters, runs
	 * it first.
	 */
	static
	{
		// Toolkit.getScreenSize reports the primary display on a system with several screens. In a
		// headless JVM it throws HeadlessException. Class initialization then fails with
		// ExceptionInInitializerError, and any later use of the class fails with
		// NoClassDefFoundError.
		SCREEN_SIZE=Toolkit.getDefaultToolkit().getScreenSize();
	}
//--------------------------------------------------------------------------------------------------
// Methods to set and get the time constants
//--------------------------------------------------------------------------------------------------
	public static void loadTheTimeParameters(String fileNameInclPath)
	{
		// we start up as if the default values were saved
		// this is done in case the additional time parameters still have to be added
		updateTheTimeVariables(DEFAULT_TIME_PARAMETERS);

		char [] fileContent;
		// One try covers reading, splitting and applying, so a failure in any of the three lands
		// in the catch below. A malformed number stops updateTheTimeVariables partway, so the
		// catch applies the defaults again and every variable matches timeParameters.
		try {
			// Any exception from reading the file, including a missing file, goes to the catch
			// below. catch (Exception) does not catch an Error such as OutOfMemoryError. An Error
			// passes to the caller, and the time fields then hold the defaults that the first
			// updateTheTimeVariables call applied.
			fileContent = MiscUsefulMethods.loadFileIntoCharArray(fileNameInclPath);
			// timeParameters is replaced before the rows are applied. If applying then fails
			// partway, the catch still replaces it with the defaults. updateTheTimeVariables
			// expects each row to hold the name at index 0 and the value at index 1.
			timeParameters=MiscUsefulMethods.splitUpIntoColumns(fileContent,2);
			// The rows are applied in file order on top of the defaults. A name the file leaves
			// out keeps its default, and a name that appears twice takes its last value. For
			// example, a file with the single row TIMEOUT_USB_SNIFF 300 sets that field to 300,
			// leaves every other field at its default, and leaves timeParameters with one row.
			updateTheTimeVariables(timeParameters);
		} catch (Exception e) {
			// the file wasn't possible to load into memory. Keep the default values.
			timeParameters=DEFAULT_TIME_PARAMETERS;
			// From here on, timeParameters and DEFAULT_TIME_PARAMETERS are the same array. A row
			// written through timeParameters therefore also changes the defaults that a later
			// loadTheTimeParameters call applies first.
			updateTheTimeVariables(DEFAULT_TIME_PARAMETERS);
		}
	}

	/**
	 * Applies each name/value row to the matching static variable. Names are compared
	 * case-sensitively and must match exactly, including the plural in WAIT_AFTER_COM_PORTS_SENDS
	 * and the mixed case of PritaNo. An unrecognized name is skipped without notice. This method
	 * never changes timeParameters.
	 */
	public static void updateTheTimeVariables(String [][] newValue)
	{
		// An empty array changes nothing. A null array throws NullPointerException at its length.
		// That exception is not caught here, but loadTheTimeParameters catches it and falls back
		// to the defaults.
		for(int i=0;i<newValue.length;i++)
		{
			// Every row's index 0 is read, so a row with no elements throws
			// ArrayIndexOutOfBoundsException, and a null name throws NullPointerException. Index 1
			// is read only after a name matches. A one-element row with an unknown name is
			// therefore skipped, while a one-element row with a known name throws. Because equals
			// compares whole strings, a name with a trailing space matches nothing. parseInt and
			// parseLong do not trim, so a value such as " 200" throws NumberFormatException.
			// Negative numbers parse without complaint.
			if(newValue[i][0].equals("TIMEOUT_COM_PORT_CONNECT"))                    TIMEOUT_COM_PORT_CONNECT                = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_AUTO_DETECT_COM_PORT"))           TIMEOUT_AUTO_DETECT_COM_PORT            = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_COM_PORT_SNIFF"))                 TIMEOUT_COM_PORT_SNIFF                  = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_COM_PORT_QUERY_REGS"))            TIMEOUT_COM_PORT_QUERY_REGS             = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_COM_PORT_MEMORY_PROG"))           TIMEOUT_COM_PORT_MEMORY_PROG            = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_COM_PORT_ERASE_FILE_SECTOR"))     TIMEOUT_COM_PORT_ERASE_FILE_SECTOR      = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_COM_PORT_CHECKSUM_QUERY"))        TIMEOUT_COM_PORT_CHECKSUM_QUERY         = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_COM_PORT_SERIAL_NUMBER_QUERY"))   TIMEOUT_COM_PORT_SERIAL_NUMBER_QUERY    = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_COM_PORT_CONNECTS"))           WAIT_AFTER_COM_PORT_CONNECTS            = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_COM_PORTS_SENDS"))             WAIT_AFTER_COM_PORTS_SENDS              = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES")) WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES  = Long.parseLong(newValue[i][1]);
			
			else if(newValue[i][0].equals("TIMEOUT_TCPIP_CONNECT"))                  TIMEOUT_TCPIP_CONNECT                   = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_TCPIP_SNIFF"))                    TIMEOUT_TCPIP_SNIFF                     = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_TCPIP_QUERY_REGS"))               TIMEOUT_TCPIP_QUERY_REGS                = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_TCPIP_MEMORY_PROG"))              TIMEOUT_TCPIP_MEMORY_PROG               = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_TCPIP_ERASE_FILE_SECTOR"))        TIMEOUT_TCPIP_ERASE_FILE_SECTOR         = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_TCPIP_CHECKSUM_QUERY"))           TIMEOUT_TCPIP_CHECKSUM_QUERY            = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_TCPIP_SERIAL_NUMBER_QUERY"))      TIMEOUT_TCPIP_SERIAL_NUMBER_QUERY       = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_TCPIP_CONNECTS"))              WAIT_AFTER_TCPIP_CONNECTS               = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_TCPIP_SENDS"))                 WAIT_AFTER_TCPIP_SENDS                  = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_TCPIP_SEND_AND_RECEIVES"))     WAIT_AFTER_TCPIP_SEND_AND_RECEIVES      = Long.parseLong(newValue[i][1]);
			
			else if(newValue[i][0].equals("TIMEOUT_USB_CONNECT"))                    TIMEOUT_USB_CONNECT                     = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_USB_SNIFF"))                      TIMEOUT_USB_SNIFF                       = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_USB_QUERY_REGS"))                 TIMEOUT_USB_QUERY_REGS                  = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_USB_MEMORY_PROG"))                TIMEOUT_USB_MEMORY_PROG                 = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_USB_ERASE_FILE_SECTOR"))          TIMEOUT_USB_ERASE_FILE_SECTOR           = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_USB_CHECKSUM_QUERY"))             TIMEOUT_USB_CHECKSUM_QUERY              = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_USB_SERIAL_NUMBER_QUERY"))        TIMEOUT_USB_SERIAL_NUMBER_QUERY         = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_USB_CONNECTS"))                WAIT_AFTER_USB_CONNECTS                 = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_USB_SENDS"))                   WAIT_AFTER_USB_SENDS                    = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_USB_SEND_AND_RECEIVES"))       WAIT_AFTER_USB_SEND_AND_RECEIVES        = Long.parseLong(newValue[i][1]);
			
			else if(newValue[i][0].equals("TIMEOUT_PritaNo_CONNECT"))                    TIMEOUT_PritaNo_CONNECT                     = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_PritaNo_SNIFF"))                      TIMEOUT_PritaNo_SNIFF                       = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_PritaNo_QUERY_REGS"))                 TIMEOUT_PritaNo_QUERY_REGS                  = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_PritaNo_MEMORY_PROG"))                TIMEOUT_PritaNo_MEMORY_PROG                 = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_PritaNo_ERASE_FILE_SECTOR"))          TIMEOUT_PritaNo_ERASE_FILE_SECTOR           = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_PritaNo_CHECKSUM_QUERY"))             TIMEOUT_PritaNo_CHECKSUM_QUERY              = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("TIMEOUT_PritaNo_SERIAL_NUMBER_QUERY"))        TIMEOUT_PritaNo_SERIAL_NUMBER_QUERY         = Integer.parseInt(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_PritaNo_CONNECTS"))                WAIT_AFTER_PritaNo_CONNECTS                 = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_PritaNo_SENDS"))                   WAIT_AFTER_PritaNo_SENDS                    = Long.parseLong(newValue[i][1]);
			else if(newValue[i][0].equals("WAIT_AFTER_PritaNo_SEND_AND_RECEIVES"))       WAIT_AFTER_PritaNo_SEND_AND_RECEIVES        = Long.parseLong(newValue[i][1]);
		}
	}
	
//---------------------------------------------------------------------------------------------------
// Method that returns information about an VelnoTor that otherwise has to be entered at several different
// places in the program. This method is used to reduced redundant coding and instead simply get information
// about the ComBlocks from this method. The option is that there may be several options for each VelnoTor,
// which are handled by this method. The VelnoTor id's are compared by only checking the list entry to same
// number of characters that the id_tag has. (Meaning that including and excluding additional character after
// the id, such as 4000 is possible to include, will not affect the relation. COM4000 will still be evaluated
// to be a 4000.)
//---------------------------------------------------------------------------------------------------
	public static VelnoTorParameters getVelnoTorParameters(String nameAndOption)
	{
		// In case the last character in the VelnoTor id_tag is a space (when the model number is only
		// seven characters, such as in 4000), we will otherwise risk to get a String out of bounds exception
		// when using the stringmethod. So even if we have to loose the space when creating the VelnoTor,
		// let's add a space here at first, to avoid destruction of the method.
		if(nameAndOption.length()<8) nameAndOption=nameAndOption+" ";

		// Stays null for every id the table itself describes. Only the module branches assign it,
		// passing "0", the eighth character of the padded id, and 48 to the module constructor.
		// After the chain, a non-null value switches the method to copying fields from the module.
		// The padding adds only one character, so an id shorter than seven characters, such as
		// COM10 padded to six, still throws StringIndexOutOfBoundsException at the first
		// substring(0,7). A null id throws NullPointerException at length().
		VelnoTor_Module CBModule= null;
		// Each call gets a fresh object, so a caller may change the result without affecting later
		// lookups. The branches below compare the first seven characters, ignoring case, and the
		// first match wins. That is why COM1016A and COM1016B are tested on eight characters
		// before the plain COM1016 entry, which would otherwise catch both. Some branches set
		// firstStatusRegisterNo from velnoTorParameters.numberOfRegisters, so in those blocks
		// numberOfRegisters must be assigned first. comScopeTraceAddress and comScopeTraceLength
		// are set in pairs of equal length. With four traces of 512, trace k starts at k*512,
		// which gives 0, 512, 1024 and 1536.
		VelnoTorParameters velnoTorParameters= new VelnoTorParameters();;

		// If this VelnoTor is an x000, i.e. that it doesn't have any custom options, and therefore isn't
		// built as a general VelnoTor_x000 class, you add the VelnoTor parameters here instead.
		
		if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1000"))      {velnoTorParameters.velnoTorIDandOption="COM1000";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="FPGA Development Module Spartan-II 200"; 						    velnoTorParameters.numberOfRegisters=16; velnoTorParameters.numberOfStatusRegisters=8; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512};velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1001")) {velnoTorParameters.velnoTorIDandOption="COM1001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="BPSK/QPSK Demodulator"; 							            velnoTorParameters.numberOfRegisters=9; velnoTorParameters.numberOfStatusRegisters=8; velnoTorParameters.firstStatusRegisterNo=8; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1002")) {velnoTorParameters.velnoTorIDandOption="COM1002";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="BPSK/QPSK/OQPSK Digital Modulator";				    		velnoTorParameters.numberOfRegisters=11;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1005")) {velnoTorParameters.velnoTorIDandOption="COM1005";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Bit Error Rate Measurement"; 						    velnoTorParameters.numberOfRegisters= 5; velnoTorParameters.numberOfStatusRegisters=13; velnoTorParameters.firstStatusRegisterNo=1; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512};velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1006")) {velnoTorParameters.velnoTorIDandOption="COM1006";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Reed-Solomon Encoder";																velnoTorParameters.numberOfRegisters=2;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1007")) {velnoTorParameters.velnoTorIDandOption="COM1007";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Reed-Solomon Decoder";																velnoTorParameters.numberOfRegisters=16;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1008")) {velnoTorParameters.velnoTorIDandOption="COM1008";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Variable Decimation";								    					    velnoTorParameters.numberOfRegisters=10;velnoTorParameters.numberOfStatusRegisters= 4; velnoTorParameters.firstStatusRegisterNo=7;	 	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null;velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1009")) {velnoTorParameters.velnoTorIDandOption="COM1009";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Convolutional Decoder, K=7";													velnoTorParameters.numberOfRegisters=2;velnoTorParameters.numberOfStatusRegisters=4;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1010")) {velnoTorParameters.velnoTorIDandOption="COM1010";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Convolutional Encoder";								    						velnoTorParameters.numberOfRegisters=5;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512};velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1011")) {velnoTorParameters.velnoTorIDandOption="COM1011";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Direct Sequence Spread-Spectrum Receiver";									velnoTorParameters.numberOfRegisters=18;velnoTorParameters.numberOfStatusRegisters=6;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1012")) {velnoTorParameters.velnoTorIDandOption="COM1012";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Direct Sequence Spread-Spectrum Modulator";									velnoTorParameters.numberOfRegisters=20;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1014")) {velnoTorParameters.velnoTorIDandOption="COM1014";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Triple DES Encryption/Decryption";															velnoTorParameters.numberOfRegisters=25;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1015")) {velnoTorParameters.velnoTorIDandOption="COM1015";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Convolutional Decoder, K=9";													velnoTorParameters.numberOfRegisters=2;velnoTorParameters.numberOfStatusRegisters=3;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,8).equalsIgnoreCase("COM1016A")) {velnoTorParameters.velnoTorIDandOption="COM1016A";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,8); velnoTorParameters.velnoTorDescriptiveName="Bit Interleaver";															velnoTorParameters.numberOfRegisters=3;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,8).equalsIgnoreCase("COM1016B")) {velnoTorParameters.velnoTorIDandOption="COM1016B";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,8); velnoTorParameters.velnoTorDescriptiveName="Bit Deinterleaver";															velnoTorParameters.numberOfRegisters=3;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1016"))  {velnoTorParameters.velnoTorIDandOption="COM1016";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Bit Interleaver/Deinterleaver";												velnoTorParameters.numberOfRegisters=3;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1018")) {velnoTorParameters.velnoTorIDandOption="COM1018";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Direct Sequence Spread-Spectrum Demodulator";									velnoTorParameters.numberOfRegisters=19;velnoTorParameters.numberOfStatusRegisters=6;velnoTorParameters.firstStatusRegisterNo=18;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512};velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1019")) {velnoTorParameters.velnoTorIDandOption="COM1019";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Direct Sequence Spread-Spectrum Modulator";									velnoTorParameters.numberOfRegisters=21;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1023")) {velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7);velnoTorParameters.velnoTorIDandOption="COM1023";velnoTorParameters.velnoTorDescriptiveName="Bit Error Rate Generator";														velnoTorParameters.numberOfRegisters=9;velnoTorParameters.numberOfStatusRegisters=11;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1024")) {velnoTorParameters.velnoTorIDandOption="COM1024";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Multipath Simulator";																velnoTorParameters.numberOfRegisters=27;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1025")) {velnoTorParameters.velnoTorIDandOption="COM1025";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="8-Ch PRBS11 + Time Diversity";																velnoTorParameters.numberOfRegisters=12;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1026")) {velnoTorParameters.velnoTorIDandOption="COM1026";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="8-Channel Synchronization Detection";														velnoTorParameters.numberOfRegisters=5;velnoTorParameters.numberOfStatusRegisters=5;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null;velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1027")) {velnoTorParameters.velnoTorIDandOption="COM1027";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="FSK/MSK/GFSK/GMSK Digital Demodulator";												velnoTorParameters.numberOfRegisters=10;velnoTorParameters.numberOfStatusRegisters= 5;velnoTorParameters.firstStatusRegisterNo=12;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512};velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1028")) {velnoTorParameters.velnoTorIDandOption="COM1028";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="FSK/GFSK/MSK/GMSK Digital Modulator";													velnoTorParameters.numberOfRegisters=12;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512};velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1029")) {velnoTorParameters.velnoTorIDandOption="COM1029";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Dual BPSK/QPSK/OQPSK Modulators";		 								velnoTorParameters.numberOfRegisters=14;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1100")) {velnoTorParameters.velnoTorIDandOption="COM1100";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="FPGA Development Platform, Virtex-2 1000";							velnoTorParameters.numberOfRegisters=15;velnoTorParameters.numberOfStatusRegisters=24;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 8; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512};velnoTorParameters.velnoTorPlatform=COM1100;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1103")) {velnoTorParameters.velnoTorIDandOption="COM1103";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="FSK/MSK/GFSK/GMSK Digital Modem";											velnoTorParameters.numberOfRegisters=21;velnoTorParameters.numberOfStatusRegisters=6;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 8; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512};velnoTorParameters.velnoTorPlatform=COM1100;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1127")) {velnoTorParameters.velnoTorIDandOption="COM1127";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="FSK/MSK/GFSK/GMSK Digital Demodulator";											velnoTorParameters.numberOfRegisters=12;velnoTorParameters.numberOfStatusRegisters= 5;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 8; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512};velnoTorParameters.velnoTorPlatform=COM1100;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1128")) {velnoTorParameters.velnoTorIDandOption="COM1128";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="FSK/GFSK/MSK/GMSK Modulator";													velnoTorParameters.numberOfRegisters=11;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 8; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512};velnoTorParameters.velnoTorPlatform=COM1100;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1200")) {CBModule= new COM_1200("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1201")) {velnoTorParameters.velnoTorIDandOption="COM1201";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Burst Modem BPSK/QPSK";															velnoTorParameters.numberOfRegisters=30;velnoTorParameters.numberOfStatusRegisters=5;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 8; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1200;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1202")) {velnoTorParameters.velnoTorIDandOption="COM1202";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="PSK/QAM/APSK Modem & USB 2.0";										velnoTorParameters.numberOfRegisters=39;velnoTorParameters.numberOfStatusRegisters=41;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=15; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1200;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1203")) {CBModule= new COM_1203("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1209")) {velnoTorParameters.velnoTorIDandOption="COM1209";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Error Correction Decoder, LDPC + Long BCH code";								velnoTorParameters.numberOfRegisters= 4;velnoTorParameters.numberOfStatusRegisters= 8;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=15; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1200;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1229")) {velnoTorParameters.velnoTorIDandOption="COM1229";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Dual demodulators n-FSK/n-PSK/QAM/APSK + USB2.0";velnoTorParameters.numberOfRegisters=43;velnoTorParameters.numberOfStatusRegisters=41;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=15; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1200;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1230")) {velnoTorParameters.velnoTorIDandOption="COM1230";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Dual demodulators n-FSK/n-PSK/QAM/APSK + USB2.0/TCP-IP";velnoTorParameters.numberOfRegisters=43;velnoTorParameters.numberOfStatusRegisters=41;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=15; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1200;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1232")) {velnoTorParameters.velnoTorIDandOption="COM1232";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Channel Emulator";															velnoTorParameters.numberOfRegisters= 4;velnoTorParameters.numberOfStatusRegisters= 0;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=15; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512}; velnoTorParameters.velnoTorPlatform=COM1200;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1233")) {velnoTorParameters.velnoTorIDandOption="COM1233";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="AWGN Fading Simulator";															velnoTorParameters.numberOfRegisters=20;velnoTorParameters.numberOfStatusRegisters= 6;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=15; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512}; velnoTorParameters.velnoTorPlatform=COM1200;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1234")) {velnoTorParameters.velnoTorIDandOption="COM1234";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="PSK/QAM/APSK Equalizer Demodulator";									velnoTorParameters.numberOfRegisters=39;velnoTorParameters.numberOfStatusRegisters=41;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=15; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1200;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1300")) {velnoTorParameters.velnoTorIDandOption="COM1300";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="PritaNo FPGA Development Platform";									velnoTorParameters.numberOfRegisters=15;velnoTorParameters.numberOfStatusRegisters= 6;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1300;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1400")) {velnoTorParameters.velnoTorIDandOption="COM1400";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="FPGA Development Platform Spartan-3 400";					velnoTorParameters.numberOfRegisters=15;velnoTorParameters.numberOfStatusRegisters= 8;velnoTorParameters.firstStatusRegisterNo=0;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1400;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1402")) {velnoTorParameters.velnoTorIDandOption="COM1402";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="PSK / QAM / APSK Digital Modulator";								velnoTorParameters.numberOfRegisters=14;velnoTorParameters.numberOfStatusRegisters= 4;velnoTorParameters.firstStatusRegisterNo=0;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1400;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1410")) {velnoTorParameters.velnoTorIDandOption="COM1410";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Error Correction Encoder, LDPC + Long BCH code";							velnoTorParameters.numberOfRegisters= 6;velnoTorParameters.numberOfStatusRegisters= 4;velnoTorParameters.firstStatusRegisterNo=0;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1400;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1418")) {velnoTorParameters.velnoTorIDandOption="COM1418";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Direct Sequence Spread-Spectrum Demodulator 22 Mchip/s";		velnoTorParameters.numberOfRegisters=21;velnoTorParameters.numberOfStatusRegisters=12;velnoTorParameters.firstStatusRegisterNo=0;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1400;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1431")) {velnoTorParameters.velnoTorIDandOption="COM1431";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Real Time Spectrum Analyzer";												velnoTorParameters.numberOfRegisters=20;velnoTorParameters.numberOfStatusRegisters= 7;velnoTorParameters.firstStatusRegisterNo=0;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1400;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1435")) {velnoTorParameters.velnoTorIDandOption="COM1435";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Bit Synchronizer";															velnoTorParameters.numberOfRegisters=19;velnoTorParameters.numberOfStatusRegisters=10;velnoTorParameters.firstStatusRegisterNo=0;	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1400;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1500")) {CBModule= new COM_1500("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1502")) {CBModule= new COM_1502("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1503")) {CBModule= new COM_1503("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1504")) {CBModule= new COM_1504("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1505")) {CBModule= new COM_1505("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1509")) {CBModule= new COM_1509("0", nameAndOption.substring(7,8), 48);}			
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1518")) {CBModule= new COM_1518("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1519")) {CBModule= new COM_1519("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1524")) {CBModule= new COM_1524("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1525")) {CBModule= new COM_1525("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1526")) {CBModule= new COM_1526("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1600")) {CBModule= new COM_1600("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1604")) {CBModule= new COM_1604("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1636")) {velnoTorParameters.velnoTorIDandOption="COM1636";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="MSK Burst Modem";	 														velnoTorParameters.numberOfRegisters=31;velnoTorParameters.numberOfStatusRegisters=17;velnoTorParameters.firstStatusRegisterNo=0;  	 velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=131072; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM1600;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1700")) {CBModule= new COM_1700("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1704")) {CBModule= new COM_1704("0", nameAndOption.substring(7,8), 48);}                else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1705")) {CBModule= new COM_1705("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1800")) {CBModule= new COM_1800("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1801")) {CBModule= new COM_1801("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1802")) {CBModule= new COM_1802("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1804")) {CBModule= new COM_1804("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1805")) {CBModule= new COM_1805("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1806")) {CBModule= new COM_1806("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1808")) {CBModule= new COM_1808("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1824")) {CBModule= new COM_1824("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1826")) {CBModule= new COM_1826("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1827")) {CBModule= new COM_1827("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1831")) {CBModule= new COM_1831("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1832")) {CBModule= new COM_1832("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1833")) {CBModule= new COM_1833("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1843")) {CBModule= new COM_1843("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1844")) {CBModule= new COM_1844("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1845")) {CBModule= new COM_1845("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1846")) {CBModule= new COM_1846("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1849")) {CBModule= new COM_1849("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1852")) {CBModule= new COM_1852("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1853")) {CBModule= new COM_1853("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1900")) {CBModule= new COM_1900("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1902")) {CBModule= new COM_1902("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1905")) {CBModule= new COM_1905("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1918")) {CBModule= new COM_1918("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1927")) {CBModule= new COM_1927("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1928")) {CBModule= new COM_1928("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM1931")) {CBModule= new COM_1931("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM2200")) {CBModule= new COM_2200("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM2204")) {CBModule= new COM_2204("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM2001")) {velnoTorParameters.velnoTorIDandOption="COM2001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Digital-to-Analog Converter";		   				velnoTorParameters.numberOfRegisters=0; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM2001;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM2802")) {CBModule= new COM_2802("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3001")) {velnoTorParameters.velnoTorIDandOption="COM3001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Dual Band 915 MHz/2.4 GHz Receiver";			   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3001;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3002")) {velnoTorParameters.velnoTorIDandOption="COM3002";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="L-band [900 - 1575 MHz] Receiver";			   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3003")) {velnoTorParameters.velnoTorIDandOption="COM3003";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="L-band [1500 - 1740 MHz] Receiver";		   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3004")) {velnoTorParameters.velnoTorIDandOption="COM3004";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="IF receiver [20 - 90 MHz]";			   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3004;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3005")) {velnoTorParameters.velnoTorIDandOption="COM3005";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Cellular band [800 - 1000 MHz] receiver";		   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3006")) {velnoTorParameters.velnoTorIDandOption="COM3006";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="PCS frequency band [1850 - 2050 MHz] receiver";	   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3007")) {velnoTorParameters.velnoTorIDandOption="COM3007";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="[2.3 - 2.8 GHz] Receiver";	   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=1; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3007;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3008")) {velnoTorParameters.velnoTorIDandOption="COM3008";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Dual Analog to Digital Converter";	 						   				velnoTorParameters.numberOfRegisters= 5; velnoTorParameters.numberOfStatusRegisters=1; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3008;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3009")) {velnoTorParameters.velnoTorIDandOption="COM3009";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Dual Analog to Digital Converter";	 						   				velnoTorParameters.numberOfRegisters= 5; velnoTorParameters.numberOfStatusRegisters=1; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3008;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3010")) {velnoTorParameters.velnoTorIDandOption="COM3010";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="[925 \u2013 2175 MHz] Receiver";						   				velnoTorParameters.numberOfRegisters=15; velnoTorParameters.numberOfStatusRegisters=8; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3010;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3011")) {velnoTorParameters.velnoTorIDandOption="COM3011";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="[20MHz - 3GHz] receiver / SDR platform";						velnoTorParameters.numberOfRegisters=72;velnoTorParameters.numberOfStatusRegisters=11;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true;  velnoTorParameters.noOfSectors=13; velnoTorParameters.sectorSize=32768; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512}; velnoTorParameters.velnoTorPlatform=COM3011;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3501")) {velnoTorParameters.velnoTorIDandOption="COM3501";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="UHF Transceiver";						   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=1; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3501;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3502")) {velnoTorParameters.velnoTorIDandOption="COM3502";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="2.4GHz Transceiver";						   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3502;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3503")) {velnoTorParameters.velnoTorIDandOption="COM3503";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="[0.8-2.7 GHz] Transceiver";								velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=1; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3503;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3504")) {velnoTorParameters.velnoTorIDandOption="COM3504";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Dual Analog <-> Digital Conversions";										velnoTorParameters.numberOfRegisters=19; velnoTorParameters.numberOfStatusRegisters=1; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM3504;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3505")) {CBModule= new COM_3505("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM3506")) {CBModule= new COM_3506("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4001")) {velnoTorParameters.velnoTorIDandOption="COM4001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Dual-band 915 MHz / 2.4 GHz RF quadrature modulator & frequency synthesizer";					velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=2; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4001;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4002")) {velnoTorParameters.velnoTorIDandOption="COM4002";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="950 MHz - 1.45 GHz Modulator";												   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=2; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4003")) {velnoTorParameters.velnoTorIDandOption="COM4003";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="1500 - 1740 MHz Modulator";													   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=2; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4004")) {velnoTorParameters.velnoTorIDandOption="COM4004";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="70 MHz IF Modulator";														   				velnoTorParameters.numberOfRegisters= 7; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4004;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4005")) {velnoTorParameters.velnoTorIDandOption="COM4005";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Cellular Band [800 -1000 MHz] Quadrature RF Modulator";								velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=2; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4006")) {velnoTorParameters.velnoTorIDandOption="COM4006";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="PCS Frequency Band [1850 - 2050] Quadrature Modulation & Frequency Synthesizer";				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=2; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4007")) {velnoTorParameters.velnoTorIDandOption="COM4007";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="[2.3 - 2.8 GHz] Quadrature RF Modulator";										velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=5; velnoTorParameters.firstStatusRegisterNo= 0;  velnoTorParameters.canUpdateFirmware=false;  velnoTorParameters.noOfSectors= 0;  velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4007;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4008")) {velnoTorParameters.velnoTorIDandOption="COM4008";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="850 MHz - 1.6 GHz Modulator";														   				velnoTorParameters.numberOfRegisters=36; velnoTorParameters.numberOfStatusRegisters=2; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4002;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4009")) {CBModule= new COM_4009("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4101")) {velnoTorParameters.velnoTorIDandOption="COM4101";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="RF Transmit Redundancy Module";								velnoTorParameters.numberOfRegisters= 1; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM4101;}	
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4103")) {CBModule= new COM_4103("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM4410")) {CBModule= new COM_4410("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM5001")) {velnoTorParameters.velnoTorIDandOption="COM5001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="LAN/IP 10-baseT Interface";														velnoTorParameters.numberOfRegisters=23; velnoTorParameters.numberOfStatusRegisters=9; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true;  velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM5002")) {velnoTorParameters.velnoTorIDandOption="COM5002";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="LAN/IP Network Interface";														velnoTorParameters.numberOfRegisters=23; velnoTorParameters.numberOfStatusRegisters=15; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM5003")) {velnoTorParameters.velnoTorIDandOption="COM5003";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="TCP-IP / USB GATEWAY";														velnoTorParameters.numberOfRegisters=23; velnoTorParameters.numberOfStatusRegisters=15; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1400;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM5004")) {velnoTorParameters.velnoTorIDandOption="COM5004";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="IP ROUTER";																velnoTorParameters.numberOfRegisters=23; velnoTorParameters.numberOfStatusRegisters=19; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM1400;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM5404")) {CBModule= new COM_5404("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM6001")) {velnoTorParameters.velnoTorIDandOption="COM6001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Front-Panel Display";		   				velnoTorParameters.numberOfRegisters= 3; velnoTorParameters.numberOfStatusRegisters=0; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=false;  velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=0; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM6001;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM7000")) {velnoTorParameters.velnoTorIDandOption="COM7000";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="TPC + FPGA platform ";                                        			  velnoTorParameters.numberOfRegisters=16; velnoTorParameters.numberOfStatusRegisters=8; velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM7000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM7001")) {velnoTorParameters.velnoTorIDandOption="COM7001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Turbo Product Code";                                  		        velnoTorParameters.numberOfRegisters=13; velnoTorParameters.numberOfStatusRegisters=4; velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM7000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM7002")) {CBModule= new COM_7002("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM7003")) {CBModule= new COM_7003("0", nameAndOption.substring(7,8), 48);}		
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM8000")) {velnoTorParameters.velnoTorIDandOption="COM8000";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="VHDL Development Module, Spartan2e-300";                          velnoTorParameters.numberOfRegisters=10;velnoTorParameters.numberOfStatusRegisters=10;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM8001")) {velnoTorParameters.velnoTorIDandOption="COM8001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Arbitrary Waveform Generator";                            			velnoTorParameters.numberOfRegisters=22;velnoTorParameters.numberOfStatusRegisters=13;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512}; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM8002")) {velnoTorParameters.velnoTorIDandOption="COM8002";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="High-Speed Data Acquisition";                            			velnoTorParameters.numberOfRegisters=22;velnoTorParameters.numberOfStatusRegisters=9;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512}; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM8003")) {velnoTorParameters.velnoTorIDandOption="COM8003";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Signal Diversity Combiner";                            			velnoTorParameters.numberOfRegisters=13;velnoTorParameters.numberOfStatusRegisters=9;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512}; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM8004")) {velnoTorParameters.velnoTorIDandOption="COM8004";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Signal Diversity Splitter";                            			velnoTorParameters.numberOfRegisters=17;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM8005")) {velnoTorParameters.velnoTorIDandOption="COM8005";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Signal Delay/Satellite Simulator";                            			velnoTorParameters.numberOfRegisters=12;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=velnoTorParameters.numberOfRegisters; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 4; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512}; velnoTorParameters.comScopeTraceLength=new int[]{512,512}; velnoTorParameters.velnoTorPlatform=COM8000;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM6100")) {velnoTorParameters.velnoTorIDandOption="COM6100";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="i.MX31 Development Platform";                            			velnoTorParameters.numberOfRegisters=0;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=COM6100;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0001")) {velnoTorParameters.velnoTorIDandOption="COM0001";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Acme ASP";                            			velnoTorParameters.numberOfRegisters=66;velnoTorParameters.numberOfStatusRegisters=24;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=27; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM0001;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0004")) {velnoTorParameters.velnoTorIDandOption="COM0004";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Globex DSSS modulator";                            			velnoTorParameters.numberOfRegisters=28;velnoTorParameters.numberOfStatusRegisters=13;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=27; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM0004;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0005")) {velnoTorParameters.velnoTorIDandOption="COM0005";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Globex DSSS demodulator";                            			velnoTorParameters.numberOfRegisters=31;velnoTorParameters.numberOfStatusRegisters=32;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=27; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM0005;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0006")) {velnoTorParameters.velnoTorIDandOption="COM0006";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Initech V5 board";                            			velnoTorParameters.numberOfRegisters=10;velnoTorParameters.numberOfStatusRegisters=12;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=27; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM0006;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0007")) {CBModule= new COM_0007("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0008")) {velnoTorParameters.velnoTorIDandOption="COM0008";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Umbrella digital receiver";                            			velnoTorParameters.numberOfRegisters=28;velnoTorParameters.numberOfStatusRegisters=13;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=27; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.velnoTorPlatform=COM0008;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0010")) {velnoTorParameters.velnoTorIDandOption="COM0010";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Umbrella Dual RF receiver";                            			velnoTorParameters.numberOfRegisters=21;velnoTorParameters.numberOfStatusRegisters=16;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=false; velnoTorParameters.noOfSectors= 0; velnoTorParameters.velnoTorPlatform=COM0010;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0011")) {CBModule= new COM_0011("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0012")) {velnoTorParameters.velnoTorIDandOption="COM0012";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.velnoTorDescriptiveName="Hooli dual channel delays";                            			velnoTorParameters.numberOfRegisters=13;velnoTorParameters.numberOfStatusRegisters=10;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.comScopeTraceAddress=new int[]{0,512,1024,1536}; velnoTorParameters.comScopeTraceLength=new int[]{512,512,512,512}; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors=15; velnoTorParameters.velnoTorPlatform=COM1500;}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0013")) {CBModule= new COM_0013("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0014")) {CBModule= new COM_0014("0", nameAndOption.substring(7,8), 48);}
		else if(nameAndOption.substring(0,7).equalsIgnoreCase("COM0015")) {CBModule= new COM_0015("0", nameAndOption.substring(7,8), 48);}
		else {velnoTorParameters.velnoTorDescriptiveName="Unidentifiable VelnoTor";velnoTorParameters.minimumCharsThatMatters=nameAndOption.substring(0,7); velnoTorParameters.numberOfRegisters=0;velnoTorParameters.numberOfStatusRegisters=0;velnoTorParameters.firstStatusRegisterNo=0; velnoTorParameters.canUpdateFirmware=true; velnoTorParameters.noOfSectors= 3; velnoTorParameters.sectorSize=65536; velnoTorParameters.comScopeTraceAddress=null; velnoTorParameters.comScopeTraceLength=null; velnoTorParameters.velnoTorPlatform=null;}
		
//---------------------------------------------------------------------------------------------------
// This is where ComBlocks and VelnoTor options are supposed to end up. If the modules is completely
// standard, i.e. that there are no options to the x000 module, then the method was finalized already.
// However, if the VelnoTor_x000 class had to be created, the parameters are copied from that module below.
//---------------------------------------------------------------------------------------------------
		if(CBModule!=null)
		{
			// Module branches keep the option. For example, COM1505B passes B to the constructor,
			// and the id stored here is built from the module's own blockID and fw_option, not
			// from the caller's text. For an id that has no option, the constructor receives the
			// space added by the padding.
			velnoTorParameters.velnoTorIDandOption			= CBModule.blockID+CBModule.fw_option;
			// On the table path, minimumCharsThatMatters is the caller's own first seven
			// characters with their case kept. So com1001x gives com1001, while
			// velnoTorIDandOption is the constant COM1001 and the x is dropped. Here the value
			// comes from the module's blockID instead, so its case is whatever the module holds.
			velnoTorParameters.minimumCharsThatMatters      = CBModule.blockID;
			// The module branches do not touch velnoTorParameters, so each field copied in this
			// block replaces the value the VelnoTorParameters constructor gave it. A field this
			// block does not copy keeps that constructor value.
			velnoTorParameters.velnoTorDescriptiveName		= CBModule.velnoTorDescriptiveName;
			// The three register fields are taken from the module as they are. Unlike some table
			// entries, nothing here derives firstStatusRegisterNo from numberOfRegisters, so the
			// module alone must keep the three values consistent.
			velnoTorParameters.numberOfRegisters			= CBModule.numberOfRegisters;
			velnoTorParameters.numberOfStatusRegisters		= CBModule.numberOfStatusRegisters;
			velnoTorParameters.firstStatusRegisterNo		= CBModule.firstStatusRegisterNo;
			// This flag is copied separately from the sector count worked out next. A module can
			// therefore report that firmware updates are possible while the formula gives 0
			// sectors, for example when its platform's sector size is zero.
			velnoTorParameters.canUpdateFirmware			= CBModule.canUpdateFirmware;
			// Only the sector count is guarded. The copies before it and the sector size read
			// after it run outside this try. Another worked value: the COM1800 platform gives
			// 9827958/131072 = 74.98, which truncates to 74, plus one gives 75. For COM2200 both
			// numbers are zero, and the result is 0 either way: integral fields throw and the
			// catch stores 0, and floating fields give NaN, which the int cast turns into 0.
			try
			{
				// The cast drops the fraction, so this is the number of whole sectors in the
				// configuration file plus one. For example, the COM1500 platform gives
				// 4325000/131072 = 32.997, which truncates to 32, and plus one makes 33 sectors. A
				// size that is an exact multiple still gets the extra sector: 262144/131072 = 2
				// gives 3. The platform fields read here hold meaningful values only after
				// defineVelnoTorHardwarePlatforms has run.
				velnoTorParameters.noOfSectors				= (int)(CBModule.velnoTorPlatform.fpgaConfigFileSize/CBModule.velnoTorPlatform.sectorSize+1);
			}catch(Exception e)
			{
				// will enter this in case velnoTorPlatform is null or sectorSize is 0
				velnoTorParameters.noOfSectors				= 0;
			}
			// The sector size comes from the platform, not the module, so every VelnoTor on one
			// platform reports the same size.
			velnoTorParameters.sectorSize					= CBModule.velnoTorPlatform.sectorSize;
			// This assigns the module's array reference, not a copy, so the result and the module
			// share the same array. Writing an element through the result also changes the
			// module's array.
			velnoTorParameters.comScopeTraceAddress			= CBModule.comScopeTraceAddress;
			// The length array comes from the same module as the address array, so the pairing of
			// addresses and lengths is whatever that module built.
			velnoTorParameters.comScopeTraceLength			= CBModule.comScopeTraceLength;
			// Every VelnoTorParameters on the same platform points at the one static
			// VelnoTorPlatform object. Writing to a field of it through any result therefore
			// changes it for every later lookup as well.
			velnoTorParameters.velnoTorPlatform				= CBModule.velnoTorPlatform;
		}
		// The result is never null. An id that matches no entry still returns parameters: the name
		// Unidentifiable VelnoTor, no registers, firmware updates allowed on 3 sectors of 65536,
		// no trace arrays and a null platform. Its velnoTorIDandOption is left as the
		// VelnoTorParameters constructor sets it.
		return velnoTorParameters;
	}
//---------------------------------------------------------------------------------------------------
// Most of the VelnoTor's don't contain any additional parameters, except for ComBlocks containing suboptions.
// Therefore, the present method returns specialized parameters for the ComBlocks that needs them. In addition
// it is possible to enter a VelnoTor_IDandOption/revision, which will give only the necessary parameters.
// In the best case, only a new entry has to be added to the below list.
//---------------------------------------------------------------------------------------------------
	public static SpecSheetParameters getSpecSheetParameters(String moduleIDandOptionAndRev)
	{
		// Each call returns a new object, so callers may change it freely. Every branch below
		// replaces the empty default name with one ending in .pdf, so the returned file name is
		// never empty.
		SpecSheetParameters specSheetParameters = new SpecSheetParameters();

		// add default parameters
		specSheetParameters.specSheetFileName="";
		// Seven is the length of a COM id without its option. Only the eight-character COM4003
		// option branches below raise it to eight.
		specSheetParameters.noOfCharsToCompare =7;
		
		// Unlike getVelnoTorParameters, this method does not pad, so the id must be at least eight
		// characters long or this first substring throws StringIndexOutOfBoundsException; null
		// throws NullPointerException. The eight-character COM4003 tests, including the one with a
		// space in the option position, must come before the seven-character test. That last test
		// catches any other eighth character, such as COM4003E, and maps it to COM4003AB.pdf with
		// seven characters to compare.
		if(moduleIDandOptionAndRev.substring(0,8).equalsIgnoreCase("COM4003 "))       {specSheetParameters.specSheetFileName="COM4003AB.pdf"; 	specSheetParameters.noOfCharsToCompare=8;}
		else if(moduleIDandOptionAndRev.substring(0,8).equalsIgnoreCase("COM4003A")){specSheetParameters.specSheetFileName="COM4003AB.pdf"; 	specSheetParameters.noOfCharsToCompare=8;}
		else if(moduleIDandOptionAndRev.substring(0,8).equalsIgnoreCase("COM4003B")){specSheetParameters.specSheetFileName="COM4003AB.pdf"; 	specSheetParameters.noOfCharsToCompare=8;}
		else if(moduleIDandOptionAndRev.substring(0,8).equalsIgnoreCase("COM4003C")){specSheetParameters.specSheetFileName="COM4003CD.pdf";	specSheetParameters.noOfCharsToCompare=8;}
		else if(moduleIDandOptionAndRev.substring(0,8).equalsIgnoreCase("COM4003D")){specSheetParameters.specSheetFileName="COM4003CD.pdf";	specSheetParameters.noOfCharsToCompare=8;}
		else if(moduleIDandOptionAndRev.substring(0,7).equalsIgnoreCase("COM4003"))   {specSheetParameters.specSheetFileName="COM4003AB.pdf";    specSheetParameters.noOfCharsToCompare=7;}
		else	{
			// The case and everything after the first seven characters are kept or dropped exactly
			// as written. For example, com1505A rev2 gives com1505.pdf and COM4004Z gives
			// COM4004.pdf, so every option of an id shares one file.
			specSheetParameters.specSheetFileName=moduleIDandOptionAndRev.substring(0,7)+".pdf"; 
			// Seven matches the file name built above, which ignores the option character. Ids
			// that differ only in their eighth character are therefore treated as the same sheet.
			specSheetParameters.noOfCharsToCompare=7;
		}
		// The result is never null. When an id is too short the method throws before this point
		// rather than returning a partial object.
		return specSheetParameters;
	}
	
	/**
	 * Fills the shared platform objects with fixed values. It has to run before
	 * getVelnoTorParameters builds a module-based entry, because the sector count there divides
	 * fpgaConfigFileSize by sectorSize; until this call those fields hold whatever the
	 * VelnoTorPlatform constructor leaves. It only assigns constants, so calling it again writes
	 * the same values.
	 */
	public static void defineVelnoTorHardwarePlatforms()
	{
		// All six fields are set here. 166975 over 65536 is 2.55, so the module-path formula would
		// give 2 plus one, 3 sectors. That is the count the table entries on this platform set by
		// hand. COM7000 gets identical values, but the two objects stay separate.
		COM1000.velnoTorHardwareModule	= "COM1000";COM1000.fpgaBased=true; COM1000.noOfPersonalities=2;COM1000.fpgaConfigFileSize=166975; COM1000.sectorSize=65536; COM1000.fpgaConfigDelay=6000;
		COM1100.velnoTorHardwareModule	= "COM1100";COM1100.fpgaBased=true; COM1100.noOfPersonalities=1;COM1100.fpgaConfigFileSize=510324; COM1100.sectorSize=65536; COM1100.fpgaConfigDelay=7000;
		// 959128/65536 = 14.63, which truncates to 14, plus one gives 15 sectors. That is the same
		// count the COM1200-platform table entries set. This platform has 4 personalities and an
		// fpgaConfigDelay of 3000.
		COM1200.velnoTorHardwareModule	= "COM1200";COM1200.fpgaBased=true; COM1200.noOfPersonalities=4;COM1200.fpgaConfigFileSize=959128; COM1200.sectorSize=65536; COM1200.fpgaConfigDelay=3000;
		// COM1300 and COM1400 share the configuration size 212392 and sector size 65536, so both
		// give 4 sectors. They differ in noOfPersonalities, 15 against 7, and in fpgaConfigDelay,
		// 1000 against 3000.
		COM1300.velnoTorHardwareModule	= "COM1300";COM1300.fpgaBased=true; COM1300.noOfPersonalities=15;COM1300.fpgaConfigFileSize=212392; COM1300.sectorSize=65536; COM1300.fpgaConfigDelay=1000;
		COM1400.velnoTorHardwareModule	= "COM1400";COM1400.fpgaBased=true; COM1400.noOfPersonalities=7;COM1400.fpgaConfigFileSize=212392; COM1400.sectorSize=65536; COM1400.fpgaConfigDelay=3000;
		COM1500.velnoTorHardwareModule	= "COM1500";COM1500.fpgaBased=true; COM1500.noOfPersonalities=8;COM1500.fpgaConfigFileSize=4325000; COM1500.sectorSize=131072; COM1500.fpgaConfigDelay=3000;
		// 464180/131072 = 3.54, which truncates to 3, plus one gives 4. That matches the 4 sectors
		// of 131072 set by the COM1636 table entry.
		COM1600.velnoTorHardwareModule	= "COM1600";COM1600.fpgaBased=true; COM1600.noOfPersonalities=8;COM1600.fpgaConfigFileSize=464180; COM1600.sectorSize=131072; COM1600.fpgaConfigDelay=2000;
		// 1500000/131072 = 11.44, so a module on this platform would get 11 plus one, 12 sectors,
		// each of 131072.
		COM1700.velnoTorHardwareModule	= "COM1700";COM1700.fpgaBased=true; COM1700.noOfPersonalities=8;COM1700.fpgaConfigFileSize=1500000; COM1700.sectorSize=131072; COM1700.fpgaConfigDelay=2000;
		// 9827958/131072 = 74.98, which gives 75 sectors. COM1900 below has the same size and
		// sector size but a much shorter fpgaConfigDelay: 2500 instead of 18500.
		COM1800.velnoTorHardwareModule	= "COM1800";COM1800.fpgaBased=true; COM1800.noOfPersonalities=4;COM1800.fpgaConfigFileSize=9827958; COM1800.sectorSize=131072; COM1800.fpgaConfigDelay=18500;
		COM1900.velnoTorHardwareModule	= "COM1900";COM1900.fpgaBased=true; COM1900.noOfPersonalities=4;COM1900.fpgaConfigFileSize=9827958; COM1900.sectorSize=131072; COM1900.fpgaConfigDelay=2500;
		// Both sizes are zero. A module on this platform gets 0 sectors whether the division
		// throws or yields NaN, and a sector size of 0. Its fpgaConfigDelay is the same 18500 as
		// COM1800.
		COM2200.velnoTorHardwareModule	= "COM2200";COM2200.fpgaBased=true; COM2200.noOfPersonalities=1;COM2200.fpgaConfigFileSize=0; COM2200.sectorSize=0; COM2200.fpgaConfigDelay=18500;
		COM1900.velnoTorHardwareModule	= "COM1900";COM1900.fpgaBased=true; COM1900.noOfPersonalities=4;COM1900.fpgaConfigFileSize=9827958; COM1900.sectorSize=131072;
		// Hex literals: 0x68000 is 425984 and 0x8000 is 32768. Because 425984 is exactly 13
		// sectors, the module-path formula would give 14, since it always adds one.
		COM3011.velnoTorHardwareModule	= "COM3011";COM3011.fpgaBased=true; COM3011.noOfPersonalities=1;COM3011.fpgaConfigFileSize=0x68000; COM3011.sectorSize=0x8000; COM3011.fpgaConfigDelay=3000;
		COM7000.velnoTorHardwareModule	= "COM7000";COM7000.fpgaBased=true; COM7000.noOfPersonalities=2;COM7000.fpgaConfigFileSize=166975; COM7000.sectorSize=65536; COM7000.fpgaConfigDelay=6000;
		// 234456/65536 = 3.58, so the formula gives 3 plus one, 4 sectors. This is the value every
		// COM8000-platform table entry sets itself.
		COM8000.velnoTorHardwareModule	= "COM8000";COM8000.fpgaBased=true; COM8000.noOfPersonalities=2;COM8000.fpgaConfigFileSize=234456; COM8000.sectorSize=65536; COM8000.fpgaConfigDelay=8000;
		COM0001.velnoTorHardwareModule	= "COM0001";COM0001.fpgaBased=true; COM0001.noOfPersonalities=4;COM0001.fpgaConfigFileSize=1710000; COM0001.sectorSize=65536; COM0001.fpgaConfigDelay=10000;
		// 4238708/131072 = 32.34, which truncates to 32, plus one gives 33. COM0005 and COM0008
		// below receive the same four numbers but remain separate objects.
		COM0004.velnoTorHardwareModule	= "COM0004";COM0004.fpgaBased=true; COM0004.noOfPersonalities=4;COM0004.fpgaConfigFileSize=4238708; COM0004.sectorSize=131072; COM0004.fpgaConfigDelay=3000;
		COM0005.velnoTorHardwareModule	= "COM0005";COM0005.fpgaBased=true; COM0005.noOfPersonalities=4;COM0005.fpgaConfigFileSize=4238708; COM0005.sectorSize=131072; COM0005.fpgaConfigDelay=3000;
		// 6154463/131072 = 46.95, which truncates to 46, plus one gives 47 sectors of 131072 for a
		// module on this platform.
		COM0006.velnoTorHardwareModule	= "COM0006";COM0006.fpgaBased=true; COM0006.noOfPersonalities=4;COM0006.fpgaConfigFileSize=6154463; COM0006.sectorSize=131072; COM0006.fpgaConfigDelay=5000;
		COM0008.velnoTorHardwareModule	= "COM0008";COM0008.fpgaBased=true; COM0008.noOfPersonalities=4;COM0008.fpgaConfigFileSize=4238708; COM0008.sectorSize=131072; COM0008.fpgaConfigDelay=3000;
		// 10217185/131072 = 77.95, which truncates to 77, plus one gives 78 sectors for a module
		// on this platform.
		COM0013.velnoTorHardwareModule	= "COM0013";COM0013.fpgaBased=true; COM0013.noOfPersonalities=4;COM0013.fpgaConfigFileSize=10217185; COM0013.sectorSize=131072; COM0013.fpgaConfigDelay=10000;
		// 2301612/131072 = 17.56, which truncates to 17, plus one gives 18 sectors.
		COM0014.velnoTorHardwareModule	= "COM0014";COM0014.fpgaBased=true; COM0014.noOfPersonalities=4;COM0014.fpgaConfigFileSize=2301612; COM0014.sectorSize=131072; COM0014.fpgaConfigDelay=2500;
		// 24366157/131072 = 185.90, which truncates to 185, plus one gives 186 sectors. 19800 is
		// the largest fpgaConfigDelay set in this method.
		COM0015.velnoTorHardwareModule	= "COM0015";COM0015.fpgaBased=true; COM0015.noOfPersonalities=4;COM0015.fpgaConfigFileSize=24366157; COM0015.sectorSize=131072; COM0015.fpgaConfigDelay=19800;
		// Non-FPGA platforms set only four fields. fpgaConfigFileSize and fpgaConfigDelay keep the
		// constructor's values, and sectorSize is 0. The module-path formula therefore divides by
		// zero for such a platform, and with integral fields that throws and the catch records 0
		// sectors.
		COM2001.velnoTorHardwareModule	= "COM2001";COM2001.fpgaBased=false; COM2001.noOfPersonalities=0; COM2001.sectorSize=0;
		COM3001.velnoTorHardwareModule	= "COM3001";COM3001.fpgaBased=false; COM3001.noOfPersonalities=0; COM3001.sectorSize=0;
		// One object serves four table entries: COM3002, COM3003, COM3005 and COM3006. Values
		// written here reach the results of all four.
		COM3002.velnoTorHardwareModule	= "COM3002";COM3002.fpgaBased=false; COM3002.noOfPersonalities=0; COM3002.sectorSize=0;
		COM3004.velnoTorHardwareModule	= "COM3004";COM3004.fpgaBased=false; COM3004.noOfPersonalities=0; COM3004.sectorSize=0;
		COM3007.velnoTorHardwareModule	= "COM3007";COM3007.fpgaBased=false; COM3007.noOfPersonalities=0; COM3007.sectorSize=0;
		COM3008.velnoTorHardwareModule	= "COM3008";COM3008.fpgaBased=false; COM3008.noOfPersonalities=0; COM3008.sectorSize=0;
		COM3010.velnoTorHardwareModule	= "COM3010";COM3010.fpgaBased=false; COM3010.noOfPersonalities=0; COM3010.sectorSize=0;
		COM3501.velnoTorHardwareModule	= "COM3501";COM3501.fpgaBased=false; COM3501.noOfPersonalities=0; COM3501.sectorSize=0;
		COM3502.velnoTorHardwareModule	= "COM3502";COM3502.fpgaBased=false; COM3502.noOfPersonalities=0; COM3502.sectorSize=0;
		COM3503.velnoTorHardwareModule	= "COM3503";COM3503.fpgaBased=false; COM3503.noOfPersonalities=0; COM3503.sectorSize=0;
		COM3504.velnoTorHardwareModule	= "COM3504";COM3504.fpgaBased=false; COM3504.noOfPersonalities=0; COM3504.sectorSize=0;
		// No branch of getVelnoTorParameters names this object directly. The COM3505 id is
		// resolved through a module object, and the result takes its platform reference from that
		// module.
		COM3505.velnoTorHardwareModule	= "COM3505";COM3505.fpgaBased=false; COM3505.noOfPersonalities=0; COM3505.sectorSize=0;
		COM3506.velnoTorHardwareModule	= "COM3506";COM3506.fpgaBased=false; COM3506.noOfPersonalities=0; COM3506.sectorSize=0;
		COM4001.velnoTorHardwareModule	= "COM4001";COM4001.fpgaBased=false; COM4001.noOfPersonalities=0; COM4001.sectorSize=0;
		// One object serves five table entries: COM4002, COM4003, COM4005, COM4006 and COM4008.
		COM4002.velnoTorHardwareModule	= "COM4002";COM4002.fpgaBased=false; COM4002.noOfPersonalities=0; COM4002.sectorSize=0;
		COM4004.velnoTorHardwareModule	= "COM4004";COM4004.fpgaBased=false; COM4004.noOfPersonalities=0; COM4004.sectorSize=0;
		COM4007.velnoTorHardwareModule	= "COM4007";COM4007.fpgaBased=false; COM4007.noOfPersonalities=0; COM4007.sectorSize=0;
		COM4101.velnoTorHardwareModule	= "COM4101";COM4101.fpgaBased=false; COM4101.noOfPersonalities=0; COM4101.sectorSize=0;
		COM4103.velnoTorHardwareModule	= "COM4103";COM4103.fpgaBased=false; COM4103.noOfPersonalities=0; COM4103.sectorSize=0;
		COM4410.velnoTorHardwareModule	= "COM4410";COM4410.fpgaBased=false; COM4410.noOfPersonalities=0; COM4410.sectorSize=0;
		COM6001.velnoTorHardwareModule	= "COM6001";COM6001.fpgaBased=false; COM6001.noOfPersonalities=0; COM6001.sectorSize=0;
		// Unlike the other non-FPGA platforms, this one keeps a sector size of 65536. That is the
		// value the COM6100 table entry sets alongside 0 sectors and canUpdateFirmware false.
		COM6100.velnoTorHardwareModule	= "COM6100";COM6100.fpgaBased=false; COM6100.noOfPersonalities=0; COM6100.sectorSize=65536;
	}
}
