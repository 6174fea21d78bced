package velnotor;
import java.text.DecimalFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class COM_1905 extends VelnoTor_Module
{
	private String addressString = "";
	/**
	 * This holds every index used here, and the highest is 0x94 (148).
	 */
	private int[] creg = new int[173];
	/**
	 * Because cregt starts at zero, every nonzero creg value counts as changed on the first
	 * compare and gets sent.
	 */
	private int[] cregt = new int[creg.length]; // default contents will be 0...
	private int[] sreg = new int[54];
	private JTextField initialIFgainTextfield;
	private JComboBox rxRF_AGC_ComboBox;
	private JComboBox rxIF_AGC_ComboBox;
	private JComboBox lnbSupplyComboBox;
	private JCheckBox txOnCheckBox;
	private double fclkp = 120.0e6;
	private JTextField modSymbolRateTextfield;
	private JTextField modCenterFrequencyTextfield;
	private JTextField modSignalAmplitudeTextfield;
	private JTextField noiseAmplitudeTextfield;
	private JCheckBox modSpectrumInversionCheckBox;
	private JComboBox modulationComboBox;
	private JComboBox modInputSelectionComboBox;
	private double fclktx = 000.0e0;
	private double modSymbolRate_double = 000.0e0;
	private double modCenterFrequency_double = 000.0e0;
	private JCheckBox txFecEnableCheckBox;
	private JPanel TCencoderPanel;
	private JComboBox TCencoderComboBox;
	private JPanel convEncoderPanel;
	private JComboBox convEncoderComboBox;
	private JCheckBox diffConvEncCheckBox;
	private JCheckBox txSyncMarkerCheckBox;
	private double inputSamplingRate_double = 160.0e6;
	private JTextField demodCenterFrequencyTextfield;
	private JTextField agcResponseTimeTextfield;
	private JTextField demodSymbolRateTextfield;
	private JCheckBox demodSpectrumInversionCheckBox;
	private JComboBox decodingComboBox;
	private JTextField demodFreqAcqRangeTextfield;
	private double demodSymbolRate_double = 000.0e0;
	private JCheckBox rxFecEnableCheckBox;
	private JPanel TCdecoderPanel;
	private JComboBox TCdecoderComboBox;
	private JPanel convDecoderPanel;
	private JComboBox convDecoderComboBox;
	private JCheckBox diffConvDecCheckBox;
	private JCheckBox rxSyncMarkerCheckBox;
	private IPAddressTextFieldCollection IP1addressField;
	private IPAddressTextFieldCollection IP2addressField;
	private IPAddressTextFieldCollection subnetMask1Field;
	private IPAddressTextFieldCollection subnetMask2Field;
	private IPAddressTextFieldCollection defaultGatewayField;
	private JCheckBox IPForwardingCheckBox1;
	private JCheckBox IPForwardingCheckBox2;
	private JCheckBox IPForwardingCheckBox3;
	private JTextField efBandwidthQuotaPctTextField;
	private JTextField af1BandwidthQuotaPctTextField;
	private JTextField af2BandwidthQuotaPctTextField;
	private JTextField af3BandwidthQuotaPctTextField;
	private JTextField af4BandwidthQuotaPctTextField;
	private JCheckBox dhcpServerEnableCheckBox;
	private IPAddressTextFieldCollection dhcpServerBaseAddrField;
	private JTextField dhcpServerNaddrTextField;
	private JTextField dhcpServerLeaseTimeTextField;
	private IPAddressTextFieldCollection dhcpServerRouterAddrField;
	private IPAddressTextFieldCollection dhcpServerDnsAddrField;
	private String messageToBeDisplayedRaw;
	private String errorDialogTitle;

	/**
	 * Shows at most one decimal digit and no trailing zero, so 15000000.0 prints as 15000000.
	 */
	private DecimalFormat df = new DecimalFormat("0.#");

// *******************************************************************************************************
	private int setInitialIFgain()
	{
		int initialIFgain_int = 0;

		try
		{
			initialIFgain_int = Integer.parseInt(initialIFgainTextfield.getText());
			// Any bad or out-of-range entry shows an error, refocuses the field and returns 0
			// before any register is touched.
			if(initialIFgain_int < 0 || initialIFgain_int > 0xFFF)
			{
				messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
				errorDialogTitle = "Initial IF gain out of range";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
				initialIFgainTextfield.grabFocus();
				initialIFgainTextfield.selectAll();
				return 0;
			}
		} // end of try  
			
		catch(Exception e)
		{
			messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
			errorDialogTitle = "Initial IF gain invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			initialIFgainTextfield.grabFocus();
			initialIFgainTextfield.selectAll();
			return 0;
		} // end of catch

		// The 12-bit gain is split low byte first, so 0xABC puts 0xBC in register 35 and 0x0A in
		// register 36.
		creg[35] = initialIFgain_int & 0xFF;
		creg[36] = (initialIFgain_int >> 8) & 0x0F;
		
		String reg_hex = String.format("%02X", creg[35]);

		// A register is sent only when its new value differs from the cregt copy.
		if(creg[35] != cregt[35]) 		 
			Comms.setRegister(addressString, "35", reg_hex);
	
		reg_hex = String.format("%02X",creg[36]);

		if(creg[36] != cregt[36]) 
			Comms.setRegister(addressString, "36", reg_hex);

		return 1;
	}
// ********************************************************************************************
private int set_creg0() // Only the initial value
	{
		// Writes the fixed value 0x05. It is sent only when cregt[0] holds something else.
		creg[0] = 0x05;

		String reg_hex = Integer.toHexString(creg[0]);
		reg_hex = MiscUsefulMethods.zeroPadNumber(reg_hex.toUpperCase(), 2);
		if(creg[0] != cregt[0]) 
			Comms.setRegister(addressString, "00", reg_hex);


		return 1;	

	}

// *************************************************************************************************
// ***************************  rx/tx conctrol ***************************************************
private int set_creg39()
	{
		creg[39] = 0;
		
		int index = rxRF_AGC_ComboBox.getSelectedIndex();

		// Bits 1-0 are the RF AGC, where item 1 sets both bits and any other item clears them.
		if(index == 0)
			creg[39] = 0;
		else if(index == 1)
			creg[39] = 3;
		else
			creg[39] = 0;

		index = rxIF_AGC_ComboBox.getSelectedIndex();

		// Bits 3-2 carry IF AGC items 0-2, and item 3 or higher leaves them clear.
		if(index < 3)
			creg[39] |= (index << 2) & 0xC;

		if(txOnCheckBox.isSelected() == true)
			creg[39] |= 0x40;
		else
			creg[39] &= 0xBF;


		String reg_hex = String.format("%02X",creg[39]);

		if(creg[39] != cregt[39]) 
			Comms.setRegister(addressString, "39", reg_hex);

		return 1;	

	}
// *************************************************************************************
	private void get_creg39()
	{
	
		// Any set bit in 1-0 reads back as item 1, matching set_creg39, which writes only 0 or 3.
		if((creg[39] & 3) != 0)
			rxRF_AGC_ComboBox.setSelectedIndex(1);
		else
			rxRF_AGC_ComboBox.setSelectedIndex(0);

		int index = ((creg[39] >> 2) & 3);
		if(index < rxIF_AGC_ComboBox.getItemCount())
			rxIF_AGC_ComboBox.setSelectedIndex(index);
		else
			rxIF_AGC_ComboBox.setSelectedIndex(0);

		if((creg[39] & 0x40) == 0)
			txOnCheckBox.setSelected(false);
		else
			txOnCheckBox.setSelected(true);
		}

// *************************************************************************************************
	private int set_creg43()
	{
		creg[43] = 0;
		
		int index = lnbSupplyComboBox.getSelectedIndex();

		// Item 0 writes 0, item 1 writes 1, and item 2 or higher writes 3.
		if(index == 0)
			creg[43] = 0;
		else if(index == 1)
			creg[43] = 1;
		else
			creg[43] = 3;

		String reg_hex = String.format("%02X", creg[43]);

		if(creg[43] != cregt[43]) 
			Comms.setRegister(addressString, "43", reg_hex);

		return 1;	
	
	}
// *************************************************************************************
	private void get_creg43()
	{
		// Bit 0 clear means item 0 whatever bit 1 holds. Only the value 3 reads back as item 2.
		if((creg[43] & 1) == 0)
			lnbSupplyComboBox.setSelectedIndex(0);

		else if((creg[43] & 2) == 0)
			lnbSupplyComboBox.setSelectedIndex(1);

		else
			lnbSupplyComboBox.setSelectedIndex(2);
	}
// *************************************************************************************
// *************************************************************************************
	private void getTxClk()
	{
		int id = creg[48] & 0X007F;
		int imx8 = ((creg[50] << 8) & 0xFF00) | (creg[49] & 0xFF);
		int iox8 = ((creg[52] << 8) & 0xFF00) | (creg[51] & 0xFF);
		try
		{
			// Reads fclktx = fclkp / id * imx8 / iox8, where id is the low 7 bits of creg[48] and
			// imx8, iox8 are 16-bit values low byte first. For example id 1, imx8 0x0100 and iox8
			// 0x0200 give 60e6. The math is in double, so a zero id or iox8 gives Infinity or NaN
			// instead of reaching the catch.
			fclktx = (fclkp / (double)id) * (double)imx8 / (double)iox8;
		}
		catch(Exception e)
		{
			fclktx = 0.0e0;
		}
	}
// ************************************************************************************************
// ************************************************************************************************
	private void getSymbolRate()
	{
		try
		{
			double ndiv_double = Math.pow(2, creg[53] & 0x0F);
			// Divides fclktx by 2 to the power of the low nibble of creg[53], from 1 to 32768. For
			// example fclktx 60e6 and a nibble of 2 give 15e6. getTxClk must run first or the
			// stale fclktx is used.
			modSymbolRate_double = fclktx / ndiv_double;		
		}
		catch(Exception e)
		{
			modSymbolRate_double = 0.0e0;
		}
		modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
	}

// *********************************************************************************************
// ***************************  Modulation Center Frequency ************************************
// *********************************************************************************************
	private void getModCenterFrequency()
	{	
		int centerFrequency_int = creg[76] & 0xFF;			
		centerFrequency_int = ((centerFrequency_int << 8) | creg[75]) & 0xFFFF;
		centerFrequency_int = ((centerFrequency_int << 8) | creg[74]) & 0xFFFFFF;
		centerFrequency_int = ((centerFrequency_int << 8) | creg[73]) & 0xFFFFFFFF;
	
		// Bytes 76 down to 73 form a 32-bit value, most significant first, scaled by fclktx /
		// 2^32. For example 0x40000000 with fclktx at 60e6 gives 15e6. A value with bit 31 set is
		// negative as an int, so the displayed frequency is negative, and the 0xFFFFFFFF mask does
		// not change that.
		modCenterFrequency_double = centerFrequency_int * (fclktx / Math.pow(2, 32));
		modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
 	}
// ************************************************************************************************
// ***************************  Signal Amplitude ****************************************************
// ************************************************************************************************
	private void getSignalAmplitude()
	{
		int signalAmplitude_int = creg[68] & 0xFF;			
		signalAmplitude_int = ((signalAmplitude_int << 8) | creg[67]) & 0xFFFF;
	
		modSignalAmplitudeTextfield.setText(signalAmplitude_int + "");
	}
// ************************************************************************************************
// ***************************  Noise Amplitude ********************************************************
// ************************************************************************************************
	private void getNoiseAmplitude()
	{
		int noiseAmplitude_int = creg[70] & 0xFF;			
		noiseAmplitude_int = ((noiseAmplitude_int << 8) | creg[69]) & 0xFFFF;
		noiseAmplitudeTextfield.setText(noiseAmplitude_int + "");	
	}
// ************************************************************************************************
// ***************************  Modulation ***********************************************************
// ************************************************************************************************
	private void get_creg71()
	{
		int reg_int = creg[71];
		// The combo index is the low 5 bits plus one, so item 0 is chosen only when the result is
		// past the last item. Bit 6 is spectrum inversion.
		int modulation_int = (reg_int & 0x1F) + 1;
		int spectrumInversion_int = (reg_int >> 6) & 0x01;
		
		if(modulation_int >= 0 && modulation_int < modulationComboBox.getItemCount())
			modulationComboBox.setSelectedIndex(modulation_int);
		else 
			modulationComboBox.setSelectedIndex(0);

		if(spectrumInversion_int == 0)
			modSpectrumInversionCheckBox.setSelected(false);
		else
			modSpectrumInversionCheckBox.setSelected(true);
	
	}
// ****************************************************************************
// ***********************  Input Selection ************************************
// ****************************************************************************
	private void get_creg72()
	{

		int reg_int = creg[72];
		// The combo index is the low 3 bits plus one, and item 0 is used only as the out-of-range
		// fallback.
		int inputSelection_int = (reg_int & 7) + 1;

		if(inputSelection_int >= 0 && inputSelection_int < modInputSelectionComboBox.getItemCount())
			modInputSelectionComboBox.setSelectedIndex(inputSelection_int);
		else
			modInputSelectionComboBox.setSelectedIndex(0);

	}
// *************************************************************************************************
// ****************************** Demodulation *****************************************************
// *************************************************************************************************
	private void get_creg89()
	{		

		if((creg[89] & 0x20) == 0)
			demodSpectrumInversionCheckBox.setSelected(false);
		else
			demodSpectrumInversionCheckBox.setSelected(true);

		// Bits 7-6 give the decoding item. The value 11 matches no branch and leaves the combo as
		// it was.
		if((creg[89] & 0xC0) == 0)
			decodingComboBox.setSelectedIndex(0);
		else if((creg[89] & 0xC0) == 0x40)
			decodingComboBox.setSelectedIndex(1);
		else if((creg[89] & 0xC0) == 0x80)
			decodingComboBox.setSelectedIndex(2);

		// The low 5 bits are shown as a raw count, 0-31.
		int agcResponse = creg[89] & 0x1F;
	
		agcResponseTimeTextfield.setText(agcResponse + "");

	}
// *************************************************************************************************
	private void getDemodCenterFrequency()
	{
		int cf = creg[88] & 0xFF;
		cf = (cf << 8) | (creg[87] & 0xFF);
		cf = (cf << 8) | (creg[86] & 0xFF);
		cf = (cf << 8) | (creg[85] & 0xFF);

		// The 32-bit value from bytes 88..85 is scaled by the 160e6 input sampling rate / 2^32, so
		// 0x10000000 gives 10e6. With bit 31 set the int is negative and so is the result.
		double centerFrequency_double = (double)cf * (inputSamplingRate_double / Math.pow(2, 32));

		demodCenterFrequencyTextfield.setText(""+df.format(centerFrequency_double));
	}
// ********************************************************************************************
	private void getDemodSymbolRate()
	{
		int sr = creg[93] & 0xFF;
		sr = (sr << 8) | (creg[92] & 0xFF);
		sr = (sr << 8) | (creg[91] & 0xFF);
		sr = (sr << 8) | (creg[90] & 0xFF);
	
		// Same scaling as the demod center frequency. The value is kept in demodSymbolRate_double
		// because the acquisition range reads it.
		demodSymbolRate_double = (double)sr * (inputSamplingRate_double / Math.pow(2, 32));
	
		demodSymbolRateTextfield.setText(""+df.format(demodSymbolRate_double));
	}
// ************************************************************************************************
// ************************************************************************************************
	private void getDemodFreqAcqRange()
	{
		// Gives (2 * creg[94] + 1) * symbol rate / 8. For example creg[94] = 3 at 8e6 gives 7e6.
		// It uses demodSymbolRate_double, so getDemodSymbolRate must run before this.
		double freqAcqRange_double = (double)(2 * creg[94] + 1)*(demodSymbolRate_double / 8.0);
		demodFreqAcqRangeTextfield.setText(""+ df.format(freqAcqRange_double));
	}
// ************************************************************************************************
// ************************************************************************************************
	private void get_creg47()
	{
		
		int reg_int = creg[47];

		if((creg[47] & 0x01) == 0)
			txFecEnableCheckBox.setSelected(false);
		else
			txFecEnableCheckBox.setSelected(true);

		if((creg[47] & 0x02) == 0)
			rxFecEnableCheckBox.setSelected(false);
		else
			rxFecEnableCheckBox.setSelected(true);

		// When bits 5-4 of sreg[19] equal 10, both sync marker boxes are checked whatever bits 4
		// and 5 of creg[47] hold.
		if((sreg[19] & 0x30) == 0X20)
			{
				txSyncMarkerCheckBox.setSelected(true);
			}
		else
		if((creg[47] & 0X10) == 0)
				txSyncMarkerCheckBox.setSelected(false);
			else
				txSyncMarkerCheckBox.setSelected(true);

		if((sreg[19] & 0x30) == 0X20)
			{
				rxSyncMarkerCheckBox.setSelected(true);
			}
		else
		if((creg[47] & 0X20) == 0)
				rxSyncMarkerCheckBox.setSelected(false);
			else
				rxSyncMarkerCheckBox.setSelected(true);


	}
// ***************************************************************************************************
// ***************************************************************************************************

	private void getFECencoder()
	{
		int fecSel = 0;

		// Bits 5-4 of sreg[19] pick the panel shown: 00 shows the conv encoder, 10 shows the TC
		// encoder, and 01 or 11 hide both.
		if((sreg[19] & 0x30) == 0x00)
		{ 
			convEncoderPanel.setVisible(true);
			fecSel = (creg[54] & 0X1E) >> 1;
			// Codes 0-8 map straight to combo items, and codes 9-15 shift down by one, so code 9
			// has no item of its own.
			if(fecSel <= 8)
				convEncoderComboBox.setSelectedIndex(fecSel);
			else
				convEncoderComboBox.setSelectedIndex(fecSel - 1);
			if( (creg[54] & 0X20) == 0)
				diffConvEncCheckBox.setSelected(false);
			else
				diffConvEncCheckBox.setSelected(true);
			
			TCencoderPanel.setVisible(false);

		}
		else
		if((sreg[19] & 0x30) == 0x20)
		{
			convEncoderPanel.setVisible(false); // conv enc panel
			TCencoderPanel.setVisible(true); 
			
			TCencoderComboBox.setSelectedIndex(creg[96] & 0X7);
		}
		else
		{
			convEncoderPanel.setVisible(false); // conv enc panel
			TCencoderPanel.setVisible(false);
		}
	}
// ***************************************************************************************************
// ***************************************************************************************************

	private void getFECdecoder()
	{
		int fecSel = 0;

		if((sreg[19] & 0x30) == 0x00)
		{ 
			convDecoderPanel.setVisible(true);
			TCdecoderPanel.setVisible(false);
			fecSel = (creg[55] & 0X1E) >> 1;
			// Codes 1-5 map to items 0-4 and codes 10-15 to items 5-10. Codes 0 and 6-9 leave the
			// combo selection unchanged.
			if(fecSel >= 1 && fecSel <= 5)
				convDecoderComboBox.setSelectedIndex(fecSel - 1);
			else if(fecSel >= 0x0A && fecSel <= 0x0F)
				convDecoderComboBox.setSelectedIndex(fecSel - 5);

			if( (creg[55] & 0X20) == 0)
				diffConvDecCheckBox.setSelected(false);
			else
				diffConvDecCheckBox.setSelected(true);
			
			
		}
		else
		if((sreg[19] & 0x30) == 0x20)
		{ 
			TCdecoderPanel.setVisible(true);
			convDecoderPanel.setVisible(false);

			TCdecoderComboBox.setSelectedIndex(creg[100] & 0X7);
			TCdecoderComboBox.setEnabled(true);

		}
		else
		{
			convDecoderPanel.setVisible(false);
			TCdecoderPanel.setVisible(false);
		}


	}
// ***********************************************************************************************
// ***********************************************************************************************

	public void getIP1Address()
	{
		// Each octet is printed as the plain decimal of one creg entry, and this assumes entries
		// stay in 0-255.
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x84], creg[0x85], creg[0x86], creg[0x87]);
		IP1addressField.setIPAddress(ipAddress);
	}
// ******************************************************************************************************
	public void getIP2Address()
	{
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x8C], creg[0x8D], creg[0x8E], creg[0x8F]);
		IP2addressField.setIPAddress(ipAddress);
	}


// ******************************************************************************************************
	public void getSubnet1Mask()
	{
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x88], creg[0x89], creg[0x8A], creg[0x8B]);
		subnetMask1Field.setIPAddress(ipAddress);
	}
	
// ******************************************************************************************************
	public void getSubnet2Mask()
	{
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x90], creg[0x91], creg[0x92], creg[0x93]);
		subnetMask2Field.setIPAddress(ipAddress);
	}


// ******************************************************************************************************
	public void getDefaultGateway()
	{
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x6C], creg[0x6D], creg[0x6E], creg[0x6F]);
		defaultGatewayField.setIPAddress(ipAddress);
	}
// ****************************************************************************************************
	public void getIPforwarding()
	{
		if((creg[0x94] & 0x01) == 0)
			IPForwardingCheckBox1.setSelected(false);
		else
			IPForwardingCheckBox1.setSelected(true);

		if((creg[0x94] & 0x02) == 0)
			IPForwardingCheckBox2.setSelected(false);
		else
			IPForwardingCheckBox2.setSelected(true);

		if((creg[0x94] & 0x04) == 0)
			IPForwardingCheckBox3.setSelected(false);
		else
			IPForwardingCheckBox3.setSelected(true);
	}
// ****************************************************************************************************
	public void getDiffServBandwidthQuota()
	{
		// A register value of 128 is 100 percent, so 64 shows as 50 and 1 as 0.8.
		double bw = ((double)creg[0x7F] * 100.0)/128.0;
		efBandwidthQuotaPctTextField.setText(""+df.format(bw));
		bw = ((double)creg[0x80]* 100.0)/128.0;
		af1BandwidthQuotaPctTextField.setText(""+df.format(bw));
		bw = ((double)creg[0x81]* 100.0)/128.0;
		af2BandwidthQuotaPctTextField.setText(""+df.format(bw));
		bw = ((double)creg[0x82]* 100.0)/128.0;
		af3BandwidthQuotaPctTextField.setText(""+df.format(bw));
		bw = ((double)creg[0x83]* 100.0)/128.0;
		af4BandwidthQuotaPctTextField.setText(""+df.format(bw));
	}
// ========================================================================================================
	private void get_creg112()
	{
		if((creg[0x70] & 0x01) == 0)
			dhcpServerEnableCheckBox.setSelected(false);
		else
			dhcpServerEnableCheckBox.setSelected(true);
	}
	
// ****************************************************************************************************
	public void getDhcpServerNaddr()
	{
		dhcpServerNaddrTextField.setText(creg[0x72]+"");
	}
	
// ****************************************************************************************************
	public void getDhcpServerBaseAddr()
	{
		// first three octets are taken from the IP2 address, the fourth from the register
		String ipAddress = IP2addressField.textField1.getText() + "." + IP2addressField.textField2.getText() 
			+ "." + IP2addressField.textField3.getText() + "." + String.format("%d", creg[0x71]);
		dhcpServerBaseAddrField.setIPAddress(ipAddress);

		// the first three octets are read-only
		dhcpServerBaseAddrField.textField1.setEditable(false);
		dhcpServerBaseAddrField.textField2.setEditable(false);
		dhcpServerBaseAddrField.textField3.setEditable(false);
	}
// ******************************************************************************************************
	private void getDhcpServerLeaseTime()
	{
		int lt = (creg[0x76]) & 0xFF;
		lt = (lt << 8) | (creg[0x75] & 0xFF);
		lt = (lt << 8) | (creg[0x74] & 0xFF);
		// Bytes 0x76..0x73 are assembled most significant first. Above 0x7FFFFFFF the int turns
		// negative and prints with a minus sign.
		lt = (lt << 8) | (creg[0x73] & 0xFF);

		dhcpServerLeaseTimeTextField.setText(lt + "");
	}
// ****************************************************************************************************
	public void getDhcpServerRouterAddr()
	{
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x77], creg[0x78], creg[0x79], creg[0x7A]);
		dhcpServerRouterAddrField.setIPAddress(ipAddress);
	}
// ****************************************************************************************************
	public void getDhcpServerDnsAddr()
	{
		String ipAddress = "" + String.format("%d.%d.%d.%d", creg[0x7B], creg[0x7C], creg[0x7D], creg[0x7E]);
		dhcpServerDnsAddrField.setIPAddress(ipAddress);
	}
// **************************** end of DHCP

}
