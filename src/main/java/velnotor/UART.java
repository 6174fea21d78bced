/*
 * Drives one serial port through jSerialComm: a port is chosen by index or system name and opened
 * at 115200 baud, commands go out as text ending in CR LF, and replies are read by polling until a
 * line terminator follows an '@' or a timer fires. The timer runs on one daemon Timer per instance
 * and signals the polling loop through the volatile timeIsUp flag. connected becomes true after a
 * read call returns or a detect succeeds, and false after a failed open or a close.
 */
package velnotor;

import com.fazecast.jSerialComm.SerialPort;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * Class containing useful UART transmission method.
 *
 */
public class UART
{
	public SerialPort selectedSerialPort;
	private boolean connected;
	private volatile boolean timeIsUp = false;
	private TimerTask timeoutTimerTask = null;
	private final Timer timeoutTimer = new Timer(true);
	
	/**
	 * Returns a String Array with the system names of the COM ports.
	 */
	public String[] getPortNames()
	{
		SerialPort[] ports = SerialPort.getCommPorts();
		String[] result = new String[ports.length];
	
		for(int i=0; i<ports.length; i++)
		{
			result[i] = ports[i].getSystemPortName();
		}
	
		return result;
	}
	
	/**
	 * Opens the COM port with the given index.
	 */
	public int openPort( int index )
	{
		SerialPort[] ports;
		
			ports = SerialPort.getCommPorts();
		
		// -1 means no port at that index; -2 below means the port exists but could not be opened.
		if(index >= ports.length || index < 0)
		{
			this.selectedSerialPort = null;
			this.connected = false;
			return -1;
		}
		try
		{			
			selectedSerialPort = ports[index];
			if(!selectedSerialPort.openPort())
			{
				this.selectedSerialPort = null;
				this.connected = false;
				return -2;
			}
			// 8 data bits, 1 stop bit, no parity; connected is not changed here.
			selectedSerialPort.setComPortParameters(115200, 8, 1, 0);
		}
		catch(Exception e)
		{
			this.selectedSerialPort = null;
			this.connected = false;
			return -2;
		}
		return 0;
	}
	

	/**
	 * Opens the COM port specified by comPort.
	 */
	public int openPort(String comPort)
	{
		String[] portNames = getPortNames();
		for(int i = 0; i < portNames.length; ++i)
		{
			// The system port name is used as a regular expression that must match the whole of
			// comPort; the first match is opened, and -1 means none matched.
			if(comPort.matches(portNames[i]))
			{
				try
				{
					return openPort(i);
				} catch(Exception e)
				{
					return -2;
				}
			}
		}
		return -1;
	}
	
	public void closePort()
	{
		// Any exception from closing, including when no port is selected, is ignored so the fields
		// are still reset.
		try{selectedSerialPort.closePort();}catch(Exception e){};
		
		selectedSerialPort = null;
		this.connected = false;
	}
	
	public int Read(int noOfBytesToRead, byte[] bufferWithValuesToRead)
	{
		try
		{
			int nBytesRead = selectedSerialPort.readBytes(bufferWithValuesToRead, noOfBytesToRead);
			this.connected = true;
			return nBytesRead;
		} catch(Exception e)
		{
			return -1;
		}
	}

	public int sendData(String messageToBeSent)
	{
		byte[] valuesToBeWritten = messageToBeSent.getBytes();
		// Two bytes are added for the CR LF ending, e.g. "@001GMI" goes out as 9 bytes.
		byte[] finalValuesToBeWritten = new byte[messageToBeSent.length() + 2];
		byte[] lineEnding = { 0x0D, 0x0A };
		System.arraycopy(valuesToBeWritten, 0,
				finalValuesToBeWritten, 0, valuesToBeWritten.length);
		System.arraycopy(lineEnding, 0,
				finalValuesToBeWritten, valuesToBeWritten.length, lineEnding.length);
		long nBytesIn = finalValuesToBeWritten.length;
		try
		{
			long nBytesOut = selectedSerialPort.writeBytes(
						finalValuesToBeWritten,
						nBytesIn);
			return (int)nBytesOut;
		} catch (Exception e)
		{
			return -1;
		}
	}

    public String sendAndReceiveData( String messageToBeSent, int timeOutValue )
    {       
      boolean PRINT_OUT_DEBUG_MESSAGES = false;
      int status = 0;
      String responseMessage = "";
      byte[] valuesRead = new byte[256];
      boolean atFound = false;
      boolean endOfMessageDetected = false;
      
      status = sendData( messageToBeSent );
      // A failed write returns an empty string; a short write returns an error text without
      // waiting for a reply.
      if ( status <= 0 )
       {
       	return "";
       }
      else if ( status != messageToBeSent.length() + 2 )
          {
          	responseMessage = "UART tx error " + status + " != " + messageToBeSent.length();
          	return responseMessage;
          }
      else
      {
      // Wait for response
      timeIsUp = false;
      startTimer( timeOutValue );
      // Bytes before the first '@' are dropped; the characters after it up to the first CR or LF
      // form the reply, e.g. "x@001ABC\r" gives "001ABC".
      while( (endOfMessageDetected == false) && (timeIsUp == false) )
      {
           status = Read( valuesRead.length, valuesRead );
           
           // Analyze data
           for( int i = 0 ; i<status  ; i++ )
           {
               if ( status > 0 )
                {
					if (atFound == true) {
						if ((valuesRead[i] == 0x0D) || (valuesRead[i] == 0x0A)) {
							endOfMessageDetected = true;
							timeoutTimerTask.cancel();
							break;
						} else {
							responseMessage = responseMessage
									+ (char) valuesRead[i];
						}
					} else {
						if (valuesRead[i] == '@') {
							atFound = true;
							this.connected = true;
						}
					}
                }
            }
       }
       // Text gathered without a terminator before the timer fires is discarded.
       if ( (endOfMessageDetected == false) && (timeIsUp == true) )
       {
    	   // Time out occurred
    	   responseMessage = "Timeout";
    	   return responseMessage;
       }
       else    
       {
          return responseMessage;
        }
      }
   }
	
	public int detectVelnotor()
	{
		String response = this.sendAndReceiveData("@111GMI", 500);
		// matches needs the whole reply to equal "Timeout"; no reply gives 0, a reply containing
		// "999MID" gives 1, any other reply gives -1.
		if(response.length() == 0 || response.matches("Timeout"))
			return 0;
		if(response.contains("999MID"))
		{
			this.connected = true;
			return 1;
		}
		return -1;
	}
	
	public boolean isConnected()
	{
		return this.connected;
	}
	
	/**
	 * Each request schedules a fresh one-shot task, which only sets timeIsUp when it runs.
	 */
	private void startTimer(long waitForResponseTime)
	{
    	// Start timer
		timeoutTimerTask = new TimerTask()
		{
			@Override
			public void run()
			{
				timeIsUp = true;
			}
		};
		timeoutTimer.schedule(timeoutTimerTask, waitForResponseTime);
	}
}
