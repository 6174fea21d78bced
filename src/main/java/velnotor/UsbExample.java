package velnotor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.usb4java.LibUsb;

/**
 * Example of receiving a binary file over USB.
 */
public class UsbExample
{
	public USB uSB = new USB();
	
   	public void receiveBinaryFile ( int noOfBytesToReceive, FileOutputStream outputStreamBinary )
   	{
   		int returnValue = 0;							// negative on error
   		// Reads at most 4096 bytes per call. For 0 bytes the loop is not entered.
   		int bufferSize = Math.min(4096, noOfBytesToReceive);
   		int noOfBytesSaved = 0;
   		int noOfBytesReadCurrentIteration = 0;
   		boolean flushBuffer = false;
       byte[] readByte = new byte[bufferSize];									// tmp byte array
       
       // Receive data
       while( noOfBytesSaved < noOfBytesToReceive && returnValue >= 0)
       {
          // The last request shrinks to the remainder, so no more than noOfBytesToReceive is read:
          // 10000 bytes go as 4096, 4096 and 1808 when each read is full.
          if((noOfBytesToReceive - noOfBytesSaved) < bufferSize)
           {
            bufferSize = noOfBytesToReceive - noOfBytesSaved;
            noOfBytesReadCurrentIteration = uSB.Read(2, bufferSize, readByte);
			// A timeout counts as no data and the read is repeated; any other negative value ends
			// the transfer.
			if(noOfBytesReadCurrentIteration == LibUsb.ERROR_TIMEOUT)
			{
				noOfBytesReadCurrentIteration = 0; 
		    }
			else if(noOfBytesReadCurrentIteration < 0)
				{
				 returnValue = -2;
				 return;
				}
		   }
          else
		   {
			noOfBytesReadCurrentIteration = uSB.Read( 2, bufferSize, readByte );
			if(noOfBytesReadCurrentIteration == LibUsb.ERROR_TIMEOUT)
			{
				noOfBytesReadCurrentIteration = 0; 
			}
			else if(noOfBytesReadCurrentIteration < 0)
			{
				returnValue = -2;
				return;
			}
		   }
          
          if(returnValue >= 0)
           {
			// The stream is flushed only once, after the last byte.
			noOfBytesSaved = noOfBytesSaved + noOfBytesReadCurrentIteration;
			// Check if buffer should be written to the file and flushed.
			if(noOfBytesSaved == noOfBytesToReceive)
			{
				flushBuffer = true;
			}
			else
			{
				flushBuffer = false;
			}
			// Write data to the file and flush if needed.
			try
			{
				outputStreamBinary.write(readByte, 0, noOfBytesReadCurrentIteration);
				if(flushBuffer)outputStreamBinary.flush();
			}
			catch (IOException e)
			{
				// A write failure stops the receive and is thrown to the caller; the bytes already
				// written stay in the file.
				System.err.println(e);
				throw new UncheckedIOException(e);
			}
		   }
       }
   	}
}
