package pritano;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Static wrapper around the native library "cardbuscpp". All state is static, so there is one
 * handle and one pending timeout for the whole process.
 */
public class PritaNo 
{	
	/**
	 * Set by the timer thread and polled by the receive loop in sendAndReceiveData.
	 */
	private static volatile boolean timeIsUp = false;
	/**
	 * Kept so that the receive loop can cancel the task once a full response has arrived.
	 */
	private static TimerTask timeoutTimerTask = null;
	/**
	 * One daemon Timer, shared by all calls, that runs the timeout tasks.
	 */
	private static final Timer timeoutTimer = new Timer(true);
	
	// Verweis auf Bibliothek
	static 
	{
		// Runs on first use of the class. If the library cannot be found, class initialisation
		// fails and no method here can be called.
		System.loadLibrary("cardbuscpp");
	}
	
	/**
	 * Holt sich einen PritaNo-Handle und prüft ob das geklappt hat.
	 * 
	 * @returns Erfolg oder Misserfolg des Vorgangs
	 * 
	 */
	public static boolean getHandle(int device_number){
		boolean value;
		// Only a positive value from openHandle counts as success. Zero or a negative value means
		// the handle was not obtained.
		if (openHandle(device_number) > 0){ //alles gut
			value = true;
		} else {
			value = false;
		}
		return value;
	}
	
	public static void disposeHandle(){
		closeHandle();

	}
	
	// Methoden um mit der C Lib zu kommunizieren
	private native static int openHandle(int deviceNumber);
	private native static void closeHandle();
	/**
	 * Each native call returns a byte count, or a negative status. After a failing status the
	 * wrappers read three entries from the passed array.
	 */
	private native static int readMemory32bitFixAddr(int address, int noOfBytesToRead, byte bufferForReadValues[], String[] errorMessageStringArray );
	private native static int readIo8bitFixAddr(int address, int noOfBytesToRead, byte bufferForReadValues[], String[] errorMessageStringArray );
	private native static int writeMem32bitFixAddr(int address, int noOfBytesToWrite,
			byte bufferWithValuesToWrite[], String[] errorMessageStringArray);
	private native static int writeIo8bitFixAddr(int address, int noOfBytesToWrite, byte bufferWithValuesToWrite[], String[] errorMessageStringArray );
	
	/**
	 * Returns the read values in the byte array named "bufferForReadValues", and the number of successfully read bytes as return value.
	 * Throws exception upon error. 
	 * 
	 */
	public static int readMemoryFixAddr32bit(int address, int noOfBytesToRead, byte bufferForReadValues[]) throws PritanoNoHandleException, PritanoBadParameterException, UnknownPritanoErrorException
	{
		String[] errorMessageStringArray = new String[3];
		// Status mapping: -1..-4 and -16..-12 are bad parameter, -10 is no handle, -100 is
		// unknown. Any other value, including other negatives, is returned unchanged.
		int status = PritaNo.readMemory32bitFixAddr(address, noOfBytesToRead, bufferForReadValues, errorMessageStringArray );
		//throw exception if the pritano throws exception
		if ((-4<=status&&status<0)|(-16<=status&&status<-11))
		{
			throw new PritanoBadParameterException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		else if (status==-10)
		{
			throw new PritanoNoHandleException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		else if (status==-100)
		{
			throw new UnknownPritanoErrorException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		//else if success, return verbose info
		else
		{
			return status;
		}
	}
	
	
	public static int readIoFixAddr8bit(int address, int noOfBytesToRead, byte[] bufferForReadValues) throws PritanoNoHandleException, PritanoBadParameterException, UnknownPritanoErrorException
	{
		String[] errorMessageStringArray = new String[3];
		
		int status = PritaNo.readIo8bitFixAddr(address, noOfBytesToRead, bufferForReadValues, errorMessageStringArray );
		
		//throw exception if the pritano throws exception
		if ((-4<=status&&status<0)|(-16<=status&&status<-11))
		{
			throw new PritanoBadParameterException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		else if (status==-10)
		{
			throw new PritanoNoHandleException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		else if (status==-100)
		{
			throw new UnknownPritanoErrorException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		//else if success, return verbose info
		else
		{
			return status;
		}

		
	}
	
	public static int writeMemFixAddr32bit(int address, int noOfBytesToWrite, byte[] bufferWithValuesToWrite) throws PritanoNoHandleException, PritanoBadParameterException, UnknownPritanoErrorException
	{
		String[] errorMessageStringArray = new String[3];
		int status = PritaNo.writeMem32bitFixAddr(address, noOfBytesToWrite, bufferWithValuesToWrite, errorMessageStringArray);
		
		//throw exception if the pritano throws exception
		if ((-4<=status&&status<0)|(-16<=status&&status<-11))
		{
			throw new PritanoBadParameterException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		else if (status==-10)
		{
			throw new PritanoNoHandleException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		else if (status==-100)
		{
			throw new UnknownPritanoErrorException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		//else if success, return verbose info
		else
		{
			return status;
		}
	}
	
	public static int writeIoFixAddr8bit(int address, int noOfBytesToWrite, byte[] bufferWithValuesToWrite) throws PritanoNoHandleException, PritanoBadParameterException, UnknownPritanoErrorException
	{
		String[] errorMessageStringArray = new String[3];
		
		int status = PritaNo.writeIo8bitFixAddr(address, noOfBytesToWrite, bufferWithValuesToWrite, errorMessageStringArray );
		//throw exception if the pritano throws exception
		if ((-4<=status&&status<0)|(-16<=status&&status<-11))
		{
			throw new PritanoBadParameterException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		else if (status==-10)
		{
			throw new PritanoNoHandleException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		else if (status==-100)
		{
			throw new UnknownPritanoErrorException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		//else if success, return verbose info
		else
		{
			return status;
		}
		
	}
	
	/**
	 * Nachricht versenden (nur 8bit bei Adr 0)
	 * 
	 * @param messageToBeSent
	 * @throws PritanoNoHandleException
	 */
	public static void sendData(String messageToBeSent) throws PritanoNoHandleException
	{
		String[] errorMessageStringArray = new String[3];
		int status = 0;
		int address = 0;
		int len = 0;
		
		// getBytes() uses the platform default charset, so the bytes sent depend on the JVM's
		// locale settings.
		byte[] valuesToBeWritten = messageToBeSent.getBytes();
		// Two extra bytes make room for the CR LF terminator.
		byte[] finalValuesToBeWritten = new byte[valuesToBeWritten.length+2];
		
		byte[] valuesToBeWritten1 = {(byte)0x0D, (byte)0x0A};  // CR + LF appended to every message

		System.arraycopy(valuesToBeWritten, 0, finalValuesToBeWritten, 0, valuesToBeWritten.length);
		System.arraycopy(valuesToBeWritten1, 0, finalValuesToBeWritten, valuesToBeWritten.length, valuesToBeWritten1.length);
		
		len = finalValuesToBeWritten.length;
		
		// A write may accept only part of the buffer. The unsent tail is moved to the front and
		// written again. Example: with len 12 and status 5, bytes 5..11 move to 0..6 and len
		// becomes 7. A status of 0 simply retries.
		do{
			status = PritaNo.writeIoFixAddr8bit(address, len, finalValuesToBeWritten);
			if (status<0)
			{
				break;
			}
			System.arraycopy(finalValuesToBeWritten, status, finalValuesToBeWritten, 0, (len-status));
			len -= status;
		} while (len > 0);
		if (status<0)
		{
			throw new PritanoNoHandleException(errorMessageStringArray[0], errorMessageStringArray[1], errorMessageStringArray[2]);
		}
		
	}
	
	/**
	 * Nachricht senden und Antwort holen mit einem Timeout für den Fall, es kommt nichts zurück
	 * 
	 * @param messageToBeSent
	 * @returns Antwort des ComBlocks, oder "Timeout"
	 * @throws PritanoNoHandleException 
	 */
	public static String sendAndReceiveData(String messageToBeSent, int timeOutValue) throws PritanoNoHandleException
	{
		int status = 0;
		int address = 0;
		String responseMessage = "";
		// Each poll asks for up to 256 bytes from I/O address 0, the same address used for
		// sending.
		byte[] valuesRead = new byte[256];
		
		boolean atFound = false;		// start-of-response identifier has been found
		boolean endOfMessageDetected = false;		// detected end-of-message-string (CR or LF) of the response
		
		sendData(messageToBeSent);
		
		// Cleared before the timer starts, so an expiry left over from an earlier call cannot end
		// this wait.
		if (timeoutTimerTask != null)
		{
			timeoutTimerTask.cancel();
		}
		timeIsUp = false;

		// Starts the timer thread that sets timeIsUp to true when the timer has expired, used to detect missing response from velnotor addressed. 		
		startTimer(timeOutValue);		
		
		// loop until the receiving a full response (detecting the start identifier to start and end of message string as end, or timeout as end)
		while ( !endOfMessageDetected && !timeIsUp ) 
		{
			try {
				// This loop is a busy poll with no pause between reads. A missing handle is
				// swallowed, so polling continues until a terminator arrives or the timeout fires.
				status = readIoFixAddr8bit(address, valuesRead.length, valuesRead);		// try to read with pritano handler
			
				for(int i=0; i<status; i++)
				{
					// when there is new data, check for start identifier, end-of-message-string, or add to responseMessage
					if (status>0)
					{
						if (atFound)
						{
							// if a CR or LF is detected, end the search and reading
							if ( (valuesRead[i] == 13) || (valuesRead[i] == 10) )
							{					
								endOfMessageDetected = true;
								// Without this cancel, the task would still set timeIsUp later.
								// The next call resets the flag anyway.
								timeoutTimerTask.cancel();		// removes the timer task, so it doesn't set the timeIsUp flag to true
								break;
							} 
							// if no CR and not LF detected, add the read byte to the response string 
							else 
							{
								// Each byte becomes one char, so only ASCII bytes keep their
								// character. The '@' itself is never added to the response.
								responseMessage = responseMessage + (char) valuesRead[i];
							}
						} 
						else 
						{								
							// if start identifier detected (this must be: @), set atFound as true and in the next loop start reading
							if (valuesRead[i] == 64)		// 64 is ASCII for @
							{
								// Bytes before the first '@' are discarded. Later bytes in the
								// same read are already handled as response data.
								atFound = true;
							}
						}					
					}
				}
			} catch ( PritanoNoHandleException e ) { }
		}
		// Any partial response collected before the timeout is replaced by the literal "Timeout".
		if ( !endOfMessageDetected && timeIsUp )
		{
			responseMessage = "Timeout";
		}
		return responseMessage;
	}


	/**
	 * Sets the static flag "timeIsUp" to true when this TimerTask is run.
	 * Thus, the timeout for receiving responses can be detected in the whileloop in sendAndReceiveData.
	 */
	// Constructs a TimerObject and a TimerTask this way so that the TimerTask will be runned in the TimerThread ,
	// not in the MainThread, so the rest of the programs behavior pretty much is not disturbed by it.
	private static void startTimer(long waitForResponseTime) {
		
		// A fresh task is created on every call and stored in the static field, replacing the
		// previous one.
		timeoutTimerTask = new TimerTask() {
			public void run() {
				timeIsUp = true;
			}
		};
		
		// All calls share one daemon Timer and its thread. schedule takes the delay in
		// milliseconds and runs the task once.
	    timeoutTimer.schedule(timeoutTimerTask, waitForResponseTime);   //starts the TimerTask with the given time delay
	    
	}


}
