package velnotor;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Simulates a COM block over a virtual link. The module is picked once from the block ID, and only
 * data stream 1 ever reaches it.
 */
public class CommSim {

	public Environment env;
	
	private volatile boolean timeIsUp = false;
	private TimerTask timeoutTimerTask = null;
	private final Timer timeoutTimer = new Timer(true);

	private VelnoTor_Module CBmodule;

	//--------------------------------------------------------------------------
	//--   constructor CommSim                                                --
	//--------------------------------------------------------------------------
	public CommSim(String blockID) {
		//create COM module simulator instance for the block number contained in blockID (characters 4..7)
		if (blockID.substring(4, 8).matches("0011"))
		{
			// blockID must have at least 8 characters, or substring(4, 8) throws. Each pattern is
			// plain digits, so matches() accepts only those exact four characters.
			CBmodule = new COM_0011("0", "A",48);
		}
		else if(blockID.substring(4,8).matches("0013"))
		{
			CBmodule = new COM_0013("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1202"))
		{
			CBmodule = new COM_1202("0", "A",48);									
		}	
		else if(blockID.substring(4,8).matches("1505"))
		{
			CBmodule = new COM_1505("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1509"))
		{
			CBmodule = new COM_1509("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1518"))
		{
			CBmodule = new COM_1518("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1519"))
		{
			CBmodule = new COM_1519("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1524"))
		{
			CBmodule = new COM_1524("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1526"))
		{
			CBmodule = new COM_1526("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1704"))
		{
			CBmodule = new COM_1704("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1705"))
		{
			CBmodule = new COM_1705("0", "B",48);									
		}
		else if(blockID.substring(4,8).matches("1801"))
		{
			CBmodule = new COM_1801("0", "C",48);									
		}
		else if(blockID.substring(4,8).matches("1802"))
		{
			CBmodule = new COM_1802("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1804"))
		{
			CBmodule = new COM_1804("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1805"))
		{
			CBmodule = new COM_1805("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1806"))
		{
			CBmodule = new COM_1806("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1808"))
		{
			CBmodule = new COM_1808("0", "D",48);									
		}
		else if(blockID.substring(4,8).matches("1824"))
		{
			CBmodule = new COM_1824("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1826"))
		{
			CBmodule = new COM_1826("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1827"))
		{
			CBmodule = new COM_1827("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1831"))
		{
			CBmodule = new COM_1831("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1832"))
		{
			CBmodule = new COM_1832("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1833"))
		{
			CBmodule = new COM_1833("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1843"))
		{
			CBmodule = new COM_1843("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1844"))
		{
			CBmodule = new COM_1844("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1845"))
		{
			CBmodule = new COM_1845("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1846"))
		{
			CBmodule = new COM_1846("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1849"))
		{
			CBmodule = new COM_1849("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1852")) 
		{
			CBmodule = new COM_1852("0", "A",48);
		}
		else if(blockID.substring(4,8).matches("1853"))
		{
			CBmodule = new COM_1853("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1902")) 
		{
			CBmodule = new COM_1902("0", "A",48);
		}
		else if(blockID.substring(4,8).matches("1905")) 
		{
			CBmodule = new COM_1905("0", "A",48);
		}
		else if(blockID.substring(4,8).matches("1918"))
		{
			CBmodule = new COM_1918("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1927"))
		{
			CBmodule = new COM_1927("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1928"))
		{
			CBmodule = new COM_1928("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("1931"))
		{
			CBmodule = new COM_1931("0", "A",48);									
		}		
		else if(blockID.substring(4,8).matches("2204"))
		{
			CBmodule = new COM_2204("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("3506"))
		{
			CBmodule = new COM_3506("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("4009"))
		{
			CBmodule = new COM_4009("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("4103"))
		{
			CBmodule = new COM_4103("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("5404"))
		{
			CBmodule = new COM_5404("0", "A",48);									
		}
		else if(blockID.substring(4,8).matches("7002"))
		{
			CBmodule = new COM_7002("0", " ",48);									
		}
		else if(blockID.substring(4,8).matches("7003"))
		{
			CBmodule = new COM_7003("0", " ",48);									
		}						 
		else
		{
			// Any block number not listed above falls back to the COM_1500 simulator, and no error
			// is raised.
			CBmodule = new COM_1500("0", "A",48);
		}
	}
	
	
	
	/**
	 * Streams other than 1 are ignored. The return value is always noOfBytesToWrite, whatever the
	 * module took, so a short write cannot be seen from here.
	 */
	public int write(int dataStream, int noOfBytesToWrite, byte[] bufferWithValuesToWrite) {

		if (dataStream == 1) { CBmodule.write(noOfBytesToWrite, bufferWithValuesToWrite); }

		return noOfBytesToWrite;
	}

	
	
	/**
	 * Returns 0 for any stream other than 1. For stream 1 the module's count is passed through
	 * unchanged and may be negative (see empty_rxqueue).
	 */
	public int read(int dataStream, int noOfBytesToRead, byte[] bufferWithValuesToRead) {
		int noOfBytesRead = 0;

		if (dataStream == 1) { noOfBytesRead = CBmodule.read(noOfBytesToRead, bufferWithValuesToRead); }

		return noOfBytesRead;
	}
	
	
	
	/**
	 * Sends the message followed by <cr><lf>, so "ABC" goes out as 5 bytes. The return value is
	 * the count reported by write.
	 */
	public int sendData(String messageToBeSent)
	{
		int status = 0;
		
		byte[]	valuesToBeWritten;
		byte[] 	finalValuesToBeWritten;
		byte[]	lineEndBytes = {13, 10};
		
		//build a byte array out of the given String
		valuesToBeWritten = messageToBeSent.getBytes();
		
		//extend bytearray to also contain the <cr><lf>
		finalValuesToBeWritten = new byte[valuesToBeWritten.length + 2];
		
		//copy valuesToBeWritten to the start of finalValuesToBeWritten
		System.arraycopy(valuesToBeWritten, 0, finalValuesToBeWritten, 0, valuesToBeWritten.length);
		
		//add lineEndBytes (<cr> and <lf>) behind the message to send
		System.arraycopy(lineEndBytes, 0, finalValuesToBeWritten, valuesToBeWritten.length, lineEndBytes.length);
		

		//send the whole message
		status = write(1, finalValuesToBeWritten.length, finalValuesToBeWritten);
		
		return status;
	}
	
	
	
	/**
	 * Returns the characters after the first '@' up to, but not including, the next <cr> or <lf>.
	 * Bytes before the '@' are dropped. If no end mark arrives within timeOutValue milliseconds,
	 * "Timeout" is returned instead.
	 */
	public String sendAndReceiveData(String messageToBeSent, int timeOutValue)
	{
		boolean 	PRINT_OUT_DEBUG_MESSAGES = false;
		final byte   	RESPONSE_START_SIGN = 0x40; //= "@"
		
		int 			status = 0;
		String			responseMessage = "";
		
		byte[]			valuesRead = new byte[256];
		
		boolean 		atFound = false;
		boolean			endOfMessageDetected = false;

		
		////////////////////////////////////////////////////
		//send COM block package
		////////////////////////////////////////////////////
		status = sendData(messageToBeSent);
		
		//check if the bytes which should be send where actually written
		if (status != messageToBeSent.length() + 2)
		{
			//an error occurred, show it to the user
			responseMessage = "virtual tx error " + status + " != " + messageToBeSent.length();
            return responseMessage;
		}
		else
		{
			// The flag is reset before the timer starts, so an expiry left over from an earlier
			// call cannot end this wait at once.
			timeIsUp = false;
			startTimer(timeOutValue);
			
			
			////////////////////////////////////////////////////
			//wait until we have received a response
			////////////////////////////////////////////////////
			while (!endOfMessageDetected && !timeIsUp)
			{
				//read the next buffer with values
				status = read(1, valuesRead.length, valuesRead);
				
				// Reads are polled with no pause until the end mark or the timeout. A zero or
				// negative count from read skips this loop body.
				for (int i=0; i<status; i++)
				{
					if (status > 0)
					{
						if (atFound)
						{
							if ((valuesRead[i] == 13) || (valuesRead[i] == 10))
							{
								//we have found a charater which defines the end of the package
								endOfMessageDetected = true;
								// Cancelling the pending task keeps it from marking the time as up
								// after the response is complete.
								timeoutTimerTask.cancel();		//stop timeout timer
								break;
							}
							else
							{
								//simply add the character to our response message
								responseMessage = responseMessage + (char)valuesRead[i];
							}
						}
						else if (valuesRead[i] == RESPONSE_START_SIGN)
						{
							//we have found a charater which defines the start of the response message
							atFound = true;
						}
						else
						{
							//we are waiting for the response message start character, drop the read character
						}
					}
					
				} //for
			
			} //while
			
			//check if the while loop was left due to a timeout
			if (!endOfMessageDetected && timeIsUp)
			{
				//no response message on error
				responseMessage = "Timeout";
				return responseMessage;
			}

			
		}
		

		return responseMessage;
	}
	
	
	
	/**
	 * Does one read of up to 256 bytes and discards them, so anything beyond that stays queued.
	 * Returns the number of bytes dropped, 0 when the module reports -19, or any other negative
	 * status as is.
	 */
	public int empty_rxqueue()
	{
		byte[]      valuesRead = new byte[256];
		
		int status = 0;
		
		status = read(1, valuesRead.length, valuesRead);
		if (status == -19)
		{
			//virtual queue empty
			return 0;
		}
		else if (status < 0)
		{
			return status;
		}
		else
		{
			return status;
		}
	}
	
	
	
	/**
	 * The delay is in milliseconds, as Timer.schedule expects, so a timeOutValue of 500 gives half
	 * a second. The task sets timeIsUp from the timer thread, and the polling loop in
	 * sendAndReceiveData checks it.
	 */
	private void startTimer(long waitForResponseTime)
	{
		//start the timeout timer, measure the time since the feature request message has been sent
		timeoutTimerTask = new TimerTask() {
							   @Override
							   public void run() { //this code will be executed if waitForResponseTime has passed
							                       //without the response message having been received
							                       timeIsUp = true;
							                     }
		                   };
            
        timeoutTimer.schedule(timeoutTimerTask, waitForResponseTime);
	}
}
