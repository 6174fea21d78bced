package velnotor;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class COM_1928 extends VelnoTor_Module {

	private String addressString = "";
	/**
	 * Register image indexed by register number. The setters here store only values 0 to 255 in
	 * it.
	 */
	private int[] creg = new int[146];
	/**
	 * Same length as creg. The setters compare against it byte by byte and skip writes where the
	 * two match.
	 */
	private int[] cregt = new int[creg.length];
	
	private JTextField initialLNAgainTextfield, initialRFgainTextfield, initialIFgainTextfield;
	private JTextField freq0Textfield, freq1Textfield, freq2Textfield, freq3Textfield, freq4Textfield, freq5Textfield, freq6Textfield, freq7Textfield;

	/**
	 * Shared by every dialog in this class and overwritten before each use.
	 */
	private String messageToBeDisplayedRaw; 
	private String errorDialogTitle;


	/**
	 * Rebuilds freq5 from creg[23..26], least significant byte first, which reverses setFreq5.
	 * With creg[26..23] = 0x8F, 0x0D, 0x18, 0x00 the field shows 2400000000; the long holds it
	 * without turning negative.
	 */
	private void getFreq5() {
		long f = (long) creg[26];
		// 0xFFFFFF00 is a negative int literal, so it widens to a long with all upper bits set. It
		// clears only the low byte, and the higher bytes already shifted in are kept.
		f = (f<<8)&0xFFFFFF00 | creg[25]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[24]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[23]&0xFF;
		freq5Textfield.setText(""+f);
	}

	
	/**
	 * Same byte order and masking as getFreq5, over creg[27..30].
	 */
	private void getFreq6() {
		long f = (long) creg[30];
		f = (f<<8)&0xFFFFFF00 | creg[29]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[28]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[27]&0xFF;
		freq6Textfield.setText(""+f);
	}


	/**
	 * Same byte order and masking as getFreq5, over creg[31..34].
	 */
	private void getFreq7() {
		long f = (long) creg[34];
		f = (f<<8)&0xFFFFFF00 | creg[33]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[32]&0xFF;
		f = (f<<8)&0xFFFFFF00 | creg[31]&0xFF;
		freq7Textfield.setText(""+f);
	}


	/**
	 * Parses freq0 into creg[0..3] and sends the changed bytes when save_en is nonzero. Returns 1
	 * on success and 0 when the text is rejected. On 0, creg is left unchanged and the field gets
	 * focus with its text selected.
	 */
	private int setFreq0(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq0Textfield.getText());
			// Zero skips the range check and is stored as four zero bytes. Any other value outside
			// 400 MHz to 3 GHz asks for confirmation. Only an explicit No aborts, so closing the
			// dialog goes on as if Yes had been chosen.
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq0Textfield.grabFocus();
					freq0Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq0Textfield.grabFocus();
			freq0Textfield.selectAll();
			return 0;
			
		}
		
		// Stores the low 32 bits little-endian. 2,400,000,000 = 0x8F0D1800 gives creg[0..3] =
		// 0x00, 0x18, 0x0D, 0x8F. A confirmed value above 4,294,967,295 or below zero keeps only
		// its low 32 bits, in two's complement for negatives.
		creg[0] = (int) (f&0xFF);
		creg[1] = (int) ((f>>8)&0xFF);
		creg[2] = (int) ((f>>16)&0xFF);
		creg[3] = (int) ((f>>24)&0xFF);
		
		// Only bytes that differ from cregt are sent, and cregt is not updated here. The register
		// address is the decimal index as a two-character string, and the value is two uppercase
		// hex digits.
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[0]);
			if(creg[0]!=cregt[0])	Comms.setRegister(addressString, "00", reg_hex);
			reg_hex = String.format("%02X", creg[1]);
			if(creg[1]!=cregt[1])	Comms.setRegister(addressString, "01", reg_hex);
			reg_hex = String.format("%02X", creg[2]);
			if(creg[2]!=cregt[2])	Comms.setRegister(addressString, "02", reg_hex);
			reg_hex = String.format("%02X", creg[3]);
			if(creg[3]!=cregt[3])	Comms.setRegister(addressString, "03", reg_hex);
		}
		
		return 1;
		
	}

	
	/**
	 * Same rules as setFreq0, for freq1 and creg[7..10]. creg[4] and creg[5] in between hold the
	 * initial RF gain.
	 */
	private int setFreq1(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq1Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq1Textfield.grabFocus();
					freq1Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq1Textfield.grabFocus();
			freq1Textfield.selectAll();
			return 0;
			
		}
		
		creg[7] = (int) (f&0xFF);
		creg[8] = (int) ((f>>8)&0xFF);
		creg[9] = (int) ((f>>16)&0xFF);
		creg[10] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[7]);
			if(creg[7]!=cregt[7])	Comms.setRegister(addressString, "07", reg_hex);
			reg_hex = String.format("%02X", creg[8]);
			if(creg[8]!=cregt[8])	Comms.setRegister(addressString, "08", reg_hex);
			reg_hex = String.format("%02X", creg[9]);
			if(creg[9]!=cregt[9])	Comms.setRegister(addressString, "09", reg_hex);
			reg_hex = String.format("%02X", creg[10]);
			if(creg[10]!=cregt[10])	Comms.setRegister(addressString, "10", reg_hex);
		}
		
		return 1;
		
	}

	
	/**
	 * Same rules as setFreq0, for freq2 and creg[11..14].
	 */
	private int setFreq2(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq2Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq2Textfield.grabFocus();
					freq2Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq2Textfield.grabFocus();
			freq2Textfield.selectAll();
			return 0;
			
		}
		
		creg[11] = (int) (f&0xFF);
		creg[12] = (int) ((f>>8)&0xFF);
		creg[13] = (int) ((f>>16)&0xFF);
		creg[14] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[11]);
			if(creg[11]!=cregt[11])		Comms.setRegister(addressString, "11", reg_hex);
			reg_hex = String.format("%02X", creg[12]);
			if(creg[12]!=cregt[12])		Comms.setRegister(addressString, "12", reg_hex);
			reg_hex = String.format("%02X", creg[13]);
			if(creg[13]!=cregt[13])		Comms.setRegister(addressString, "13", reg_hex);
			reg_hex = String.format("%02X", creg[14]);
			if(creg[14]!=cregt[14])		Comms.setRegister(addressString, "14", reg_hex);
		}
		
		return 1;
		
	}

	
	/**
	 * Same rules as setFreq0, for freq3 and creg[15..18].
	 */
	private int setFreq3(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq3Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq3Textfield.grabFocus();
					freq3Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq3Textfield.grabFocus();
			freq3Textfield.selectAll();
			return 0;
			
		}
		
		creg[15] = (int) (f&0xFF);
		creg[16] = (int) ((f>>8)&0xFF);
		creg[17] = (int) ((f>>16)&0xFF);
		creg[18] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[15]);
			if(creg[15]!=cregt[15])		Comms.setRegister(addressString, "15", reg_hex);
			reg_hex = String.format("%02X", creg[16]);
			if(creg[16]!=cregt[16])		Comms.setRegister(addressString, "16", reg_hex);
			reg_hex = String.format("%02X", creg[17]);
			if(creg[17]!=cregt[17])		Comms.setRegister(addressString, "17", reg_hex);
			reg_hex = String.format("%02X", creg[18]);
			if(creg[18]!=cregt[18])		Comms.setRegister(addressString, "18", reg_hex);
		}
		
		return 1;
		
	}
	
	
	/**
	 * Same rules as setFreq0, for freq4 and creg[19..22].
	 */
	private int setFreq4(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq4Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq4Textfield.grabFocus();
					freq4Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq4Textfield.grabFocus();
			freq4Textfield.selectAll();
			return 0;
			
		}
		
		creg[19] = (int) (f&0xFF);
		creg[20] = (int) ((f>>8)&0xFF);
		creg[21] = (int) ((f>>16)&0xFF);
		creg[22] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[19]);
			if(creg[19]!=cregt[19])		Comms.setRegister(addressString, "19", reg_hex);
			reg_hex = String.format("%02X", creg[20]);
			if(creg[20]!=cregt[20])		Comms.setRegister(addressString, "20", reg_hex);
			reg_hex = String.format("%02X", creg[21]);
			if(creg[21]!=cregt[21])		Comms.setRegister(addressString, "21", reg_hex);
			reg_hex = String.format("%02X", creg[22]);
			if(creg[22]!=cregt[22])		Comms.setRegister(addressString, "22", reg_hex);
		}
		
		return 1;
		
	}
	

	/**
	 * Same rules as setFreq0, for freq5 and creg[23..26], which getFreq5 reads back.
	 */
	private int setFreq5(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq5Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq5Textfield.grabFocus();
					freq5Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq5Textfield.grabFocus();
			freq5Textfield.selectAll();
			return 0;
			
		}
		
		creg[23] = (int) (f&0xFF);
		creg[24] = (int) ((f>>8)&0xFF);
		creg[25] = (int) ((f>>16)&0xFF);
		creg[26] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[23]);
			if(creg[23]!=cregt[23])		Comms.setRegister(addressString, "23", reg_hex);
			reg_hex = String.format("%02X", creg[24]);
			if(creg[24]!=cregt[24])		Comms.setRegister(addressString, "24", reg_hex);
			reg_hex = String.format("%02X", creg[25]);
			if(creg[25]!=cregt[25])		Comms.setRegister(addressString, "25", reg_hex);
			reg_hex = String.format("%02X", creg[26]);
			if(creg[26]!=cregt[26])		Comms.setRegister(addressString, "26", reg_hex);
		}
		
		return 1;
		
	}	
	
	
	/**
	 * Same rules as setFreq0, for freq6 and creg[27..30], which getFreq6 reads back.
	 */
	private int setFreq6(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq6Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq6Textfield.grabFocus();
					freq6Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq6Textfield.grabFocus();
			freq6Textfield.selectAll();
			return 0;
			
		}
		
		creg[27] = (int) (f&0xFF);
		creg[28] = (int) ((f>>8)&0xFF);
		creg[29] = (int) ((f>>16)&0xFF);
		creg[30] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[27]);
			if(creg[27]!=cregt[27])		Comms.setRegister(addressString, "27", reg_hex);
			reg_hex = String.format("%02X", creg[28]);
			if(creg[28]!=cregt[28])		Comms.setRegister(addressString, "28", reg_hex);
			reg_hex = String.format("%02X", creg[29]);
			if(creg[29]!=cregt[29])		Comms.setRegister(addressString, "29", reg_hex);
			reg_hex = String.format("%02X", creg[30]);
			if(creg[30]!=cregt[30])		Comms.setRegister(addressString, "30", reg_hex);
		}
		
		return 1;
		
	}	
	
	
	/**
	 * Same rules as setFreq0, for freq7 and creg[31..34], which getFreq7 reads back.
	 */
	private int setFreq7(int save_en) {
		
		long f;
		
		try {
			f = Long.parseLong(freq7Textfield.getText());
			if(f!=0 && (f<4e8 || f>3e9)) {
				messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
				errorDialogTitle = "RF synthesizer frequency out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
            			   JOptionPane.YES_NO_OPTION);
				if(optionDialogResponse==JOptionPane.NO_OPTION) {
					freq7Textfield.grabFocus();
					freq7Textfield.selectAll();
					return 0;
				}
			}
		} catch(NumberFormatException e) {
			messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
			errorDialogTitle = "Invalid RF synthesizer frequency";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.WARNING_MESSAGE);
			freq7Textfield.grabFocus();
			freq7Textfield.selectAll();
			return 0;
			
		}
		
		creg[31] = (int) (f&0xFF);
		creg[32] = (int) ((f>>8)&0xFF);
		creg[33] = (int) ((f>>16)&0xFF);
		creg[34] = (int) ((f>>24)&0xFF);
		
		if(save_en!=0) {
			String reg_hex = String.format("%02X", creg[31]);
			if(creg[31]!=cregt[31])		Comms.setRegister(addressString, "31", reg_hex);
			reg_hex = String.format("%02X", creg[32]);
			if(creg[32]!=cregt[32])		Comms.setRegister(addressString, "32", reg_hex);
			reg_hex = String.format("%02X", creg[33]);
			if(creg[33]!=cregt[33])		Comms.setRegister(addressString, "33", reg_hex);
			reg_hex = String.format("%02X", creg[34]);
			if(creg[34]!=cregt[34])		Comms.setRegister(addressString, "34", reg_hex);
		}
		
		return 1;
		
	}	
	
	
	/**
	 * 10-bit value with bits 0-1 of creg[41] above the 8 bits of creg[40], so 0 to 1023. creg[41]
	 * = 0x02 and creg[40] = 0x10 give 0x210 = 528.
	 */
	private void getInitialLNAgain() {
		int ilg = ((int) creg[41]& 0x3);
		ilg = (ilg<<8) | (creg[40] & 0xFF);
		initialLNAgainTextfield.setText(""+ilg);
	}
	
	
	/**
	 * 12-bit value with the low nibble of creg[5] above creg[4], so 0 to 4095. creg[5] = 0x1 and
	 * creg[4] = 0xF4 give 0x1F4 = 500.
	 */
	private void getInitialRFgain() {
		int irg = ((int) creg[5]& 0xF);
		irg = (irg<<8) | (creg[4] & 0xFF);
		initialRFgainTextfield.setText(""+irg);
	}
	
	
	/**
	 * Same 12-bit layout as the RF gain, built from the low nibble of creg[36] and all of
	 * creg[35].
	 */
	private void getInitialIFgain() {
		int irg = ((int) creg[36]& 0xF);
		irg = (irg<<8) | (creg[35] & 0xFF);
		initialIFgainTextfield.setText(""+irg);
	}
	
}
