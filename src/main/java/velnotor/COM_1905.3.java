package velnotor;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class COM_1905 extends VelnoTor_Module {
	
	private String addressString = "";
	
	/**
	 * Indexes 0-127 come from the first block query and 128-172 from the second.
	 */
	private int[] creg = new int[173];			// contains control register values
	/**
	 * Compared against creg before each write so unchanged registers are not sent.
	 */
	private int[] cregt = new int[creg.length];	// contains control register values as known at device
	private int[] sreg = new int[54];			// contains status register values
	

    
	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//	//		
	// settings Panel
	
	// parameters/variables
	private JTextField txFreqIndexTextfield;
	private JTextField txFreqTextfield;
	private JTextField txALClevelTextfield;
	private JTextField rxFreqIndexTextfield;
	private JTextField rxFreqTextfield;
	private JTextField freq0Textfield;
	private JTextField freq1Textfield;
	private JTextField freq2Textfield;
	private JTextField freq3Textfield;
	private JTextField freq4Textfield;
	private JTextField freq5Textfield;
	private JTextField freq6Textfield;
	private JTextField freq7Textfield;
	
	// temps
	private String messageToBeDisplayedRaw;
	private String errorDialogTitle;

	/**
	 * Performs all the required functions to close and dispose the basicSettingsDialog
	 */
	@Override
	public void closeAndDisposeBasicSettingsDialog() {
		// The dialog is null if it was never opened, and that case is ignored.
		try {
			basicSettingsDialog.setVisible(false);
		} catch (NullPointerException e) {
			;
		}

		basicSettingsDialog = null;			// set it to null so that a new instance will be created next time
	}
	
	/**
	 * Triggered when the event source is OK or the Apply button
	 * @param okWasPressed = true if ok was pressed; false if apply was pressed
	 */
	private void settingsExecute(final boolean okWasPressed) {
		final int execStatus = storeSettingInVelnoTor();
		
		// A result of 0 or less leaves the dialog open. The failing setter has already focused the
		// bad field.
		if (execStatus > 0) {						// successful
			if (okWasPressed) {
				basicSettingsDialog.setVisible(false);
			} else {
				// Apply keeps the dialog open and returns focus to the first field.
				txFreqIndexTextfield.requestFocus();
			}
		}
	}
	
	/**
	 * Refreshes (reads the setting again in the VelnoTor and refresh the Gui) the settings dialog
	 */
	private int refreshBasicSettingsDialog() {

		// Status registers are read first. Every getter after this one reads only the cached creg
		// values.
		getAllStatusRegs(addressString);
		getFreq0();
		getFreq1();
		getFreq2();
		getFreq3();
		getFreq4();
		getFreq5();
		getFreq6();
		getFreq7();
		getTxFrequency();
		getTxALClevel();
		getRxFrequency();
		getInitialLNAgain();
		getInitialRFgain();
		getInitialIFgain();
		get_creg39();
		get_creg43();
		getTxClk();
		getSymbolRate();
		getSignalAmplitude();
		getNoiseAmplitude();
		get_creg71();
		get_creg72();
		getModCenterFrequency();
		get_creg47();
		getFECencoder();
		getDemodCenterFrequency();
		get_creg89();
		getDemodSymbolRate();
		getDemodFreqAcqRange();
		getFECdecoder();
		getIP1Address();
		getIP2Address();
		getSubnet1Mask();
		getSubnet2Mask();
		getDefaultGateway();
		getIPforwarding();
		getDiffServBandwidthQuota();
		get_creg112();
		getDhcpServerNaddr();
		getDhcpServerBaseAddr();
		getDhcpServerLeaseTime();
		getDhcpServerRouterAddr();
		getDhcpServerDnsAddr();
		basicSettingsDialog.repaint();

		// Always returns 1.
		return (1);
	}
	
	/**
	 * Sets all settings in the VelnoTor
     */
	private int storeSettingInVelnoTor() {

		int status = -1;

		// Refreshes cregt first so that each setter writes only the registers whose new value
		// differs from what the device already holds.
		getAllTemporaryControlRegs();

		// save in creg
		status = set_creg6(1);
		// Each setter returns 0 after showing its own error dialog. The chain stops at the first
		// failure, so the registers after it are not written.
		if(status > 0)  status = setFreq0(1);
		else return status;
		if(status > 0)  status = setFreq1(1);
		else return status;
		if(status > 0)  status = setFreq2(1);
		else return status;
		if(status > 0)  status = setFreq3(1);
		else return status;
		if(status > 0)  status = setFreq4(1);
		else return status;
		if(status > 0)  status = setFreq5(1);
		else return status;
		if(status > 0)  status = setFreq6(1);
		else return status;
		if(status > 0)  status = setFreq7(1);
		else return status;
		if(status > 0)  status = setTxALClevel();
		else return status;
		if(status > 0)  status = setInitialLNAgain();
		else return status;
		if(status > 0)  status = setInitialRFgain();
		else return status;
		if(status > 0)  status = setInitialIFgain();
		else return status;
		if(status > 0)  status = set_creg39();
		else return status;
		if(status > 0)  status = set_creg43();
		else return status;
		if(status > 0)  status = setModSymbolRate();
		else return status;
		if(status > 0)  status = setModCenterFrequency();
		else return status;
		if(status > 0)  status = setDemodCenterFrequency();
		else return status;
		if(status > 0)  status = setSignalAmplitude();
		else return status;
		if(status > 0)  status = setNoiseAmplitude();
		else return status;
		if(status > 0)  status = set_creg71();
		else return status;
		if(status > 0)  status = set_creg72();
		else return status;
		if(status > 0)  status = set_creg89();
		else return status;
		if(status > 0)  status = setDemodSymbolRate();
		else return status;
		if(status > 0)  status = setDemodFreqAcqRange();
		else return status;
		if(status > 0)  status = set_creg47();
		else return status;
		if(status > 0)  status = setFECencoder();
		else return status;
		if(status > 0)  status = setTCdecoder();
		else return status;
		if(status > 0)  status = setIP1Address();
		else return status;
		if(status > 0)  status = setIP2Address();
		else return status;
		if(status > 0)  status = setSubnet1Mask();
		else return status;
		if(status > 0)  status = setSubnet2Mask();
		else return status;
		if(status > 0)  status = setDefaultGateway();
		else return status;
		if(status > 0)  status = setIPforwarding();
		else return status;
		if(status > 0)  status = setDiffServBandwidthQuota();
		else return status;
		if(status > 0)  status = set_creg112();
		else return status;
		if(status > 0)  status = setDhcpServerNaddr();
		else return status;
		if(status > 0)  status = setDhcpServerBaseAddr();
		else return status;
		if(status > 0)  status = setDhcpServerLeaseTime();
		else return status;
		if(status > 0)  status = setDhcpServerRouterAddr();
		else return status;
		if(status > 0)  status = setDhcpServerDnsAddr();
		else return status;
		// write register 148
		String reg_no = "148";
		String reg_hex = String.format("%02X", creg[148]);
		Comms.setRegister(addressString, reg_no, reg_hex);

		return status;
	}

	/**
	 * Indexes 158-161 and 169-172 are not assigned here and keep whatever value they already hold.
	 */
	private void resetDefaultConfig() {
		creg[0] = 64;
		creg[1] = 97;
		creg[2] = 34;
		creg[3] = 55;
		creg[4] = 0;
		creg[5] = 0;
		creg[6] = 1;
		creg[7] = 0;
		creg[8] = 140;
		creg[9] = 134;
		creg[10] = 71;
		creg[11] = 0;
		creg[12] = 78;
		creg[13] = 114;
		creg[14] = 83;
		creg[15] = 0;
		creg[16] = 16;
		creg[17] = 94;
		creg[18] = 95;
		creg[19] = 0;
		creg[20] = 47;
		creg[21] = 104;
		creg[22] = 89;
		creg[23] = 0;
		creg[24] = 210;
		creg[25] = 73;
		creg[26] = 107;
		creg[27] = 0;
		creg[28] = 148;
		creg[29] = 53;
		creg[30] = 119;
		creg[31] = 0;
		creg[32] = 0;
		creg[33] = 0;
		creg[34] = 0;
		creg[35] = 0;
		creg[36] = 0;
		creg[37] = 255;
		creg[38] = 15;
		creg[39] = 71;
		creg[40] = 255;
		creg[41] = 3;
		creg[42] = 128;
		creg[43] = 0;
		creg[44] = 0;
		creg[45] = 0;
		creg[46] = 0;
		creg[47] = 51;
		creg[48] = 1;
		creg[49] = 48;
		creg[50] = 0;
		creg[51] = 72;
		creg[52] = 0;
		creg[53] = 4;
		creg[54] = 22;
		creg[55] = 22;
		creg[56] = 0;
		creg[57] = 0;
		creg[58] = 0;
		creg[59] = 0;
		creg[60] = 0;
		creg[61] = 0;
		creg[62] = 0;
		creg[63] = 0;
		creg[64] = 0;
		creg[65] = 0;
		creg[66] = 0;
		creg[67] = 32;
		creg[68] = 78;
		creg[69] = 0;
		creg[70] = 0;
		creg[71] = 0;
		creg[72] = 1;
		creg[73] = 0;
		creg[74] = 0;
		creg[75] = 0;
		creg[76] = 0;
		creg[77] = 0;
		creg[78] = 0;
		creg[79] = 0;
		creg[80] = 0;
		creg[81] = 0;
		creg[82] = 0;
		creg[83] = 0;
		creg[84] = 0;
		creg[85] = 0;
		creg[86] = 0;
		creg[87] = 0;
		creg[88] = 0;
		creg[89] = 38;
		creg[90] = 0;
		creg[91] = 0;
		creg[92] = 0;
		creg[93] = 8;
		creg[94] = 0;
		creg[95] = 0;
		creg[96] = 0;
		creg[97] = 0;
		creg[98] = 0;
		creg[99] = 0;
		creg[100] = 0;
		creg[101] = 0;
		creg[102] = 0;
		creg[103] = 0;
		creg[104] = 0;
		creg[105] = 0;
		creg[106] = 0;
		creg[107] = 13;
		creg[108] = 172;
		creg[109] = 16;
		creg[110] = 1;
		creg[111] = 3;
		creg[112] = 1;
		creg[113] = 170;
		creg[114] = 6;
		creg[115] = 16;
		creg[116] = 14;
		creg[117] = 0;
		creg[118] = 0;
		creg[119] = 172;
		creg[120] = 16;
		creg[121] = 1;
		creg[122] = 129;
		creg[123] = 8;
		creg[124] = 8;
		creg[125] = 8;
		creg[126] = 8;
		creg[127] = 23;
		creg[128] = 26;
		creg[129] = 26;
		creg[130] = 26;
		creg[131] = 26;
		creg[132] = 172;
		creg[133] = 16;
		creg[134] = 1;
		creg[135] = 128;
		creg[136] = 255;
		creg[137] = 255;
		creg[138] = 255;
		creg[139] = 0;
		creg[140] = 172;
		creg[141] = 16;
		creg[142] = 1;
		creg[143] = 129;
		creg[144] = 255;
		creg[145] = 255;
		creg[146] = 255;
		creg[147] = 0;
		creg[148] = 0;
		creg[149] = 51;
		creg[150] = 0;
		creg[151] = 0;
		creg[152] = 0;
		creg[153] = 0;
		creg[154] = 0;
		creg[155] = 0;
		creg[156] = 0;
		creg[157] = 0;
		creg[162] = 102;
		creg[163] = 16;
		creg[164] = 203;
		creg[165] = 102;
		creg[166] = 0;
		creg[167] = 0;
		creg[168] = 6;
	}
	
	/**
	 * Reads all control registers from VelnoTor and stores it in creg[]
	 */
	private void getAllControlRegs() {

		// get control regs
		String reg_hex;
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// load the default configuration once
			if (creg[6] != 0) {			
				return;
			} else {
				resetDefaultConfig();
			}
			
		} else {
			// get registers 0-127
			reg_hex = Comms.queryMultipleRegister(addressString, 0x80, 0);
			int i;
			// Each register arrives as two hex characters. A short reply fills only the leading
			// entries, and an unparsable pair is skipped. Either way, the remaining entries keep
			// their previous values.
			for (i=0; i<reg_hex.length()/2; i++) {
				try {
					creg[i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				} catch (Exception e) {
				}
			}

			// get registers 128-...
			reg_hex = Comms.queryMultipleRegister(addressString, creg.length-0x80, 0x80);
			for (i=0; i<reg_hex.length()/2; i++) {
				try {
					creg[0x80+i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				} catch (Exception e) {
				}
			}
			
		}
	}
	
	/**
	 * Reads all temporary control registers from VelnoTor and stores it in cregt[]
	 */
	private void getAllTemporaryControlRegs() {

		// get control regs
		String reg_hex;
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// copy creg once
			if (cregt[0x30] != 0) {			
				return;
			} else {
				fw_option = "A";
				for (int i=0; i<cregt.length; i++) cregt[i]=creg[i];
			}
		} else {

			// get registers 0-127
			reg_hex = Comms.queryMultipleTemporaryRegister(addressString, 0x80, 0);
			int i;
			// Always walks 128 entries. If the reply is shorter, substring throws, the exception
			// is caught, and those entries keep their previous values.
			for (i=0; i<128; i++) {
				try {
					cregt[i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				} catch (Exception e) {
				}
			}

			// get registers 128-...
			reg_hex = Comms.queryMultipleTemporaryRegister(addressString, creg.length-0x80, 0x80);
			for (i=0; i<reg_hex.length()/2; i++) {
				try {
					cregt[0x80+i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				} catch (Exception e) {
				}
			}
		}
	}
	
	/**
	 * Reads all status registers from VelnoTor and stores it in sreg[]
	 */
	private void getAllStatusRegs(final String addressString) {
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// In simulation, only this status entry is set. The rest of sreg is left as it was.
			sreg[0x13]=0;
		} else {


		final String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);
		int i;
		for (i=0; i < (reg_hex.length()/2); i++) {
			try {
				sreg[i]=Integer.parseInt(reg_hex.substring(2*i,2*(i+1)), 16);
				
			} catch (Exception e) {

			}
		}
		}
	}
	
	/**
	 * Queries the VelnoTor for the tx frequency and display it in the settings dialog
	 */
	private void getTxFrequency() {
		int imax;
		// The tx index is the upper nibble of register 6.
		final int fi = (creg[0x6] >> 4) & 0x0f;
		txFreqIndexTextfield.setText("" + fi);

		// Index 0 uses bytes 0..3. Index 1..7 uses imax = 6 + 4*fi, e.g. fi=1 gives bytes 7..10
		// and fi=7 gives bytes 31..34. The nibble can hold 8..15, and those values fall back to
		// the index 0 bytes.
		if (fi == 0) {
			imax = 3;
		} else if (fi < 8) {
			imax = 6 + 4 * fi;
		} else {
			imax = 3;
		}
		long f = creg[imax];
		// Builds the frequency from four bytes with creg[imax] as the most significant byte. The
		// masks keep only the bytes already shifted in. The int literal 0xFFFFFF00 is negative and
		// sign-extends to a long, so it clears only the low byte.
		f = (f << 8)  &  0xFF00  | (creg[imax - 1])  &  0x00FF;
		f = (f << 8)  &  0xFFFF00  | (creg[imax - 2])  &  0x0000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[imax - 3])  &  0x000000FF;
		txFreqTextfield.setText("" + f);
	}
	
	/**
	 * Queries the VelnoTor for the tx ALC level and display it in the concerned text field
	 */
	private void getTxALClevel() {
		// The level is 12 bits: the low nibble of register 38 above all of register 37.
		int trg = (creg[38] & 0x0f);
		trg = (trg << 8) | (creg[37] & 0xFF);
		txALClevelTextfield.setText("" + trg);
	}

	/**
	 * Sets the tx ALC level in the commBlock
	 */
	private int setTxALClevel() {
		int txALClevel_int;
		
		// check tx ALC level consistency
		try {
			txALClevel_int = Integer.parseInt(txALClevelTextfield.getText());
			// The range limit matches the 12 bits the two registers can hold.
			if ((txALClevel_int < 0) || (txALClevel_int > 4095)) {
				messageToBeDisplayedRaw = "Tx ALC level must be in the range [0-4095]";
				errorDialogTitle = "Tx ALC level out of range";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
				txALClevelTextfield.grabFocus();
				txALClevelTextfield.selectAll();
				return (0);
			}
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Tx ALC level must be in the range [0-4095]";
			errorDialogTitle = "Tx ALC level invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			txALClevelTextfield.grabFocus();
			txALClevelTextfield.selectAll();
			return (0);
		}

		// save value in VelnoTor
		creg[37]=txALClevel_int & 0xff;
		creg[38]=(txALClevel_int >> 8) & 0x0f;
		String reg_hex = String.format("%02X", creg[37]);
		// Writes only when the value differs from the device copy in cregt.
		if (creg[37] != cregt[37]) Comms.setRegister(addressString, "37", reg_hex);
		reg_hex = String.format("%02X", creg[38]);
		if (creg[38] != cregt[38]) Comms.setRegister(addressString, "38", reg_hex);

		return (1);
	}
	
	/**
	 * Queries the VelnoTor for the rx frequency and display it in the settings dialog
	 */
	private void getRxFrequency() {
		int imax;
		// The rx index is the lower nibble of register 6.
		int fi = (creg[0x6] & 0x0f);
		rxFreqIndexTextfield.setText("" + fi);

		if (fi == 0) {
			imax = 3;
		} else if (fi < 8) {
			imax = 6 + 4 * fi;
		} else {
			imax = 3;
		}
		long f = creg[imax];
		f = (f << 8)  &  0xFF00  | (creg[imax - 1])  &  0x00FF;
		f = (f << 8)  &  0xFFFF00  | (creg[imax - 2])  &  0x0000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[imax - 3])  &  0x000000FF;
		rxFreqTextfield.setText("" + f);
	}

	/**
	 * Sets the tx and rx frequency indexes (tx index in Bit7-4, rx index Bit3-0)
	 *    in the commBlock
	 * @param save_en = 0: do not save values in VelnoTor, 1: save values in VelnoTor
	 */
	private int set_creg6(final int save_en) {
		// check tx frequency index consistency
		int txfi = Integer.parseInt(txFreqIndexTextfield.getText());
		if (txfi < 0 || txfi > 7) {
			messageToBeDisplayedRaw = "Please select a tx frequency index between 0 and 7";
			errorDialogTitle = "Tx frequency index out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			txFreqIndexTextfield.grabFocus();
			txFreqIndexTextfield.selectAll();
			return (0);
		}

		// check rx frequency index consistency
		int rxfi = Integer.parseInt(rxFreqIndexTextfield.getText());
		if (rxfi < 0 || rxfi > 7) {
			messageToBeDisplayedRaw = "Please select a rx frequency index between 0 and 7";
			errorDialogTitle = "Rx frequency index out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			rxFreqIndexTextfield.grabFocus();
			rxFreqIndexTextfield.selectAll();
			return (0);
		}
		
		// save value in VelnoTor
		creg[6]=(txfi<<4) & 0xf0 | rxfi & 0x0f;
		// Redisplays both frequencies right away so they follow the new indexes, even when save_en
		// is 0.
		getTxFrequency();
		getRxFrequency();
		
		// With save_en 0, only creg and the display change. Nothing is sent to the device.
		if (save_en != 0) {
			String reg_hex = String.format("%02X", creg[6]);
			if (creg[6] != cregt[6]) Comms.setRegister(addressString, "06", reg_hex);
		}
		
		return (1);
	}
	
	/**
	 * Queries the VelnoTor for the predefined frequency 0 and display it in the settings dialog
	 */
	private void getFreq0() {
		// With the default bytes 64, 97, 34, 55 in creg[0..3], this gives 0x37226140 = 925000000.
		long f = creg[3];
		f = (f << 8)  &  0xFFFFFF00  | (creg[2]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[1]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[0]) & 0x000000FF;
		freq0Textfield.setText("" + f);
	}
	
	/**
	 * Queries the VelnoTor for the predefined frequency 1 and display it in the settings dialog
	 */
	private void getFreq1() {
		long f = creg[10];
		f = (f << 8)  &  0xFFFFFF00  | (creg[9]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[8]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[7]) & 0x000000FF;
		freq1Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 2 and display it in the settings dialog
	 */
	private void getFreq2() {
		long f = creg[14];
		f = (f << 8)  &  0xFFFFFF00  | (creg[13]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[12]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[11]) & 0x000000FF;
		freq2Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 3 and display it in the settings dialog
	 */
	private void getFreq3() {
		long f = creg[18];
		f = (f << 8)  &  0xFFFFFF00  | (creg[17]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[16]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[15]) & 0x000000FF;
		freq3Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 4 and display it in the settings dialog
	 */
	private void getFreq4() {
		long f = creg[22];
		f = (f << 8)  &  0xFFFFFF00  | (creg[21]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[20]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[19]) & 0x000000FF;
		freq4Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 5 and display it in the settings dialog
	 */
	private void getFreq5() {
		long f = creg[26];
		f = (f << 8)  &  0xFFFFFF00  | (creg[25]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[24]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[23]) & 0x000000FF;
		freq5Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 6 and display it in the settings dialog
	 */
	private void getFreq6() {
		long f = creg[30];
		f = (f << 8)  &  0xFFFFFF00  | (creg[29]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[28]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[27]) & 0x000000FF;
		freq6Textfield.setText("" + f);
	}

	/**
	 * Queries the VelnoTor for the predefined frequency 7 and display it in the settings dialog
	 */
	private void getFreq7() {
		long f = creg[34];
		f = (f << 8)  &  0xFFFFFF00  | (creg[33]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[32]) & 0x000000FF;
		f = (f << 8)  &  0xFFFFFF00  | (creg[31]) & 0x000000FF;
		freq7Textfield.setText("" + f);
	}


}
