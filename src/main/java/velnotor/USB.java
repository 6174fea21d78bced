package velnotor;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Timer;
import java.util.TimerTask;

import org.usb4java.Device;
import org.usb4java.DeviceDescriptor;
import org.usb4java.DeviceHandle;
import org.usb4java.DeviceList;
import org.usb4java.LibUsb;
import org.usb4java.LibUsbException;

/**
 * 
 * Class containing useful USB transmission method.
 *
 */
public class USB
{
	/**
	 * Only devices matching both IDs are counted and opened.
	 */
	private final short VENDOR_ID = (short) 0x0000;
	private final short PRODUCT_ID = (short) 0x0004;
	/**
	 * Limit for each single bulk transfer; longer waits are built from repeated reads.
	 */
	private final long TIMEOUT = 100;		// ms

	private DeviceList deviceList;
	private DeviceHandle handle;	
	private volatile boolean timeIsUp = false;
	private TimerTask timeoutTimerTask = null;
	private final Timer timeoutTimer = new Timer(true);
	
	/**
	 * The libusb event handling thread.
	 */
	class EventHandlingThread extends Thread
	{
		/**
		 * If thread should abort.
		 */
		private volatile boolean abort;

		/**
		 * Aborts the event handling thread.
		 */
		public void abort()
		{
			this.abort = true;
		}


		@Override
		public void run()
		{
			// The abort flag is volatile, so a call from another thread ends the loop after the
			// current wait.
			while (!this.abort)
			{
				// Let libusb handle pending events. This blocks until events
				// have been handled, a hotplug callback has been deregistered
				// or the specified time out of 500 ms occurred.
				int result = LibUsb.handleEventsTimeout(null, 500000L);
				if (result == LibUsb.SUCCESS)
				{
					continue;
				}

				throw new LibUsbException("Unable to handle events", result);
			}
		}
	}
	
	public int nActiveDevices()
	{
		int nComBlocks = 0;
		// A new list is fetched on each call and freed below with unref set, so no Device from it
		// is kept.
		deviceList = new DeviceList();
		int result = LibUsb.getDeviceList(null, deviceList);
		if (result < 0)
		{
			throw new LibUsbException("Unable to get device list", result);
		}

		try
		{
			// Iterate over all devices and count the ComBlocks
			for (Device device: this.deviceList)
			{			
				DeviceDescriptor descriptor = new DeviceDescriptor();
				result = LibUsb.getDeviceDescriptor(device, descriptor);
				if (result != LibUsb.SUCCESS)
				{
					throw new LibUsbException("Unable to read device descriptor", result);
				}
				if (descriptor.idVendor() == VENDOR_ID && descriptor.idProduct() == PRODUCT_ID)
				{
					// VelnoTor found
					nComBlocks++;
				}
			}
		}
		finally
		{
			// Ensure the allocated device list is freed
			LibUsb.freeDeviceList(deviceList, true);
		}
		return nComBlocks;
	}
	
	// Returns {"velnotor_usb_0", "velnotor_usb_1", ...}
	public String[] getUsbDevices()
	{
		// The names carry only an index. Index i opens the i-th matching device in openHandle,
		// counted in device list order.
		String[] usbNames;
		int nd = nActiveDevices();
		usbNames = new String[nd];
		for(int i=0; i<nd; ++i)
		{
			usbNames[i] = "velnotor_usb_" + i;
		}			
		
		return usbNames;
	}
	
	/**
	 * device_index counts matching devices only. Returns 0 with interface 0 claimed, or -1 when
	 * fewer devices match; libusb failures throw.
	 */
	public int openHandle(int device_index)
	{
		handle = new DeviceHandle();
		int index_cntr = 0;
		
		// get device list
		deviceList = new DeviceList();
		int result = LibUsb.getDeviceList(null, deviceList);
		if (result < 0)
		{
			throw new LibUsbException("Unable to get device list", result);
		}
		
		// iterate over all devices
		try
		{
		for (Device device: deviceList)
		{
			DeviceDescriptor descriptor = new DeviceDescriptor();
			result = LibUsb.getDeviceDescriptor(device, descriptor);
			if (result != LibUsb.SUCCESS)
			{
				throw new LibUsbException("Unable to read device descriptor", result);
			}
			
			if (descriptor.idVendor() == VENDOR_ID && descriptor.idProduct() == PRODUCT_ID)
			{
				// VelnoTor found, open it if it is the requested one
				if (index_cntr == device_index)
				{
					result = LibUsb.open(device, handle);
					if (result != LibUsb.SUCCESS)
					{
						throw new LibUsbException("Unable to open USB device", result);
					}
					result = LibUsb.claimInterface(handle, 0);
					if (result != LibUsb.SUCCESS)
					{
						LibUsb.close(handle);
						throw new LibUsbException("Unable to claim interface 0", result);
					}
					
					return 0;
				}
				else
				{
					index_cntr++;
				}
			}
		}
		}
		finally
		{
			// Ensure the allocated device list is freed
			LibUsb.freeDeviceList(deviceList, true);
		}
		
		handle = null;
		return -1;
	}

	public void closeHandle()
	{
		// Interface 0 is released before the handle is closed.
		if(handle != null)
		{
			// close it
			int result = LibUsb.releaseInterface(handle, 0);
			if (result != LibUsb.SUCCESS)
			{
				throw new LibUsbException("Unable to release interface 0", result);
			}
			LibUsb.close(handle);
			handle = null;
		}
	}

	/**
	 * @return The number of bytes transferred, or a negative error code.
	 */
	public int Write(int dataStream, int noOfBytesToWrite, byte[] bufferWithValuesToWrite)
	{
		// Returns -10 with no open handle, -13 for a negative count and -16 for a stream other
		// than 1 or 2. A failed transfer throws LibUsbException instead of returning a code.
		if(handle == null)
		{
			return -10;
		}
		
		if(noOfBytesToWrite < 0)
		{
			return -13;
		}
		
		byte endpoint_no;
		// OUT endpoint numbers have the 0x80 bit clear.
		if(dataStream == 1)				// USB1: EP2 OUT
			endpoint_no = 2;
		else if(dataStream == 2)		// USB2: EP4 OUT
			endpoint_no = 4;
		else
		{
			return -16;
		}
			
		
		// convert into java byte buffer
		ByteBuffer buffer = ByteBuffer.allocateDirect(noOfBytesToWrite);
		// The usb4java bulk transfer takes a direct buffer. bufferWithValuesToWrite must hold at
		// least noOfBytesToWrite bytes, or put throws.
		buffer.put(bufferWithValuesToWrite, 0, noOfBytesToWrite);	
		IntBuffer transferred = IntBuffer.allocate(1);
		
		int result = LibUsb.bulkTransfer(handle, endpoint_no, buffer,
		    transferred, TIMEOUT);
		if (result != LibUsb.SUCCESS)
		{
		    throw new LibUsbException("Bulk OUT transfer failed", result);
		}
		
		return transferred.get();		
	}
	
	
	/**
	 * Read data from the USB handle
	 * 
	 * @param dataStream
	 * @param noOfBytesToRead
	 * @param bufferWithValuesToRead
	 * @return The number of bytes received, or a negative error code
	 */
	public int Read(int dataStream, int noOfBytesToRead, byte[] bufferWithValuesToRead)
	{
		// check args
		if(handle == null)
		{
			// Same argument codes as Write. libusb errors, including a transfer timeout after
			// TIMEOUT ms, are returned unchanged.
			return -10;
		}
		
		if(noOfBytesToRead < 0)
		{
			return -13;
		}

		byte endpoint_no;
		if(dataStream == 1)				// USB1: EP2 IN is 0x82 == 0x80 | 2
			endpoint_no = (byte)0x82;
		else if(dataStream == 2)		// USB2: EP4 IN is 0x84 == 0x80 | 4
			endpoint_no = (byte)0x84;
		else
		{
			return -16;
		}
		
		
		// convert into java byte buffer
		ByteBuffer buffer = ByteBuffer.allocateDirect(noOfBytesToRead);
		IntBuffer transferred = IntBuffer.allocate(1);
		
		int result = LibUsb.bulkTransfer(handle, endpoint_no, buffer,
		    transferred, TIMEOUT);
		
		// Process result
		if (result != LibUsb.SUCCESS)
		{
			// On success the whole requested length is copied below even when fewer bytes arrived,
			// so only the returned count of bytes is valid.
			return result;
		}
		
		// convert result to java byte array
		 buffer.get(bufferWithValuesToRead, 0, Math.min(noOfBytesToRead, bufferWithValuesToRead.length));
		
		return transferred.get();
	}
	
	
	
	public int sendData(String messageToBeSent)
	{
		int status = 0;
		byte[] valuesToBeWritten = messageToBeSent.getBytes();
		// Commands go on stream 1, with CR LF appended as on the UART.
		byte[] finalValuesToBeWritten = new byte[messageToBeSent.length() + 2];
		byte[] lineEnding = { 0x0D, 0x0A };
		System.arraycopy(valuesToBeWritten, 0,
				finalValuesToBeWritten, 0, valuesToBeWritten.length);
		System.arraycopy(lineEnding, 0,
				finalValuesToBeWritten, valuesToBeWritten.length, lineEnding.length);
		status = Write(1,
								finalValuesToBeWritten.length,
								finalValuesToBeWritten);
		
		return status;		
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
      // Any count other than the message plus CR LF, including a negative code, becomes a "USB tx
      // error" text.
      if ( status != messageToBeSent.length() + 2 )
      {
      	responseMessage = "USB tx error " + status + " != " + messageToBeSent.length();
      	return responseMessage;
      }
      else
      {
      // Wait for response
      timeIsUp = false;
      startTimer( timeOutValue );
      while( (endOfMessageDetected == false) && (timeIsUp == false) )
      { 
           // Each read waits up to TIMEOUT. A negative result runs no passes of the loop below,
           // and the wait goes on until the timer ends it.
           status = Read(1,
        		   		valuesRead.length,
        		   		valuesRead);
           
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
						if (valuesRead[i] == '@')
							atFound = true;
					}
                }
            }
       }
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
    
    /**
     * empty the receive buffer
     * 
     * @return 0 or greater all well, negative if not.
     */
    public int empty_rxqueue()
    {
		byte[] valuesRead = new byte[256];
		int status = 0;
        // A single read of up to 256 bytes. A timeout counts as empty and returns 0; other negative
        // values are passed on.
        status = Read(1,
 		   		valuesRead.length,
 		   		valuesRead);
      
		if(status == LibUsb.ERROR_TIMEOUT)
		{
			return 0;
		}
		if(status < 0)
		{
			return status;
		}
		
		return status;
    }
	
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
