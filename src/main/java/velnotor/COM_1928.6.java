package velnotor;
import java.text.DecimalFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class COM_1928 extends VelnoTor_Module {

	// address of the selected COM_1928
	private String addressString = "";

	// Array of configuration Registers
	private int[] creg = new int[146]; // configuration registers 0 to 145

	// copy of configuration Registers.
	// This is used to store the previous values
	// so that we can decide which value has changed
	// and send it to the slave
	private int[] cregt = new int[creg.length]; // copy of configuration Registers

	// Array of status Registers
	private int[] sreg = new int[62]; // status registers 0 to 61

	// Reference frequency definition
	private double f160 = 160e6; // internal reference frequency (160 MHz)
	private double ftxmax = 160e6; // the Tx symbol rate must stay below half of this value

	private JComboBox modInputSelectionComboBox;
	private JComboBox modEncodingComboBox;
	private JTextField modSymbolRateTextfield;
	private JCheckBox modSpectrumInversionCheckBox;
	private JComboBox modulationComboBox;
	private JCheckBox insertSyncWordCheckBox;
	private JTextField txModulationIndexTextfield;

	// Double values of various parameters
	private double fclktx = 0.0;
	private double modSymbolRate_double = 0.0;

	private JComboBox encoderTypeSelComboBox;
	private JCheckBox encoderDifferentialEncodingEnCheckBox;
	private JComboBox decoderTypeSelComboBox;
	private JCheckBox decoderDifferentialEncodingEnCheckBox;
	private JTextField macAddrTextField;
	private IPAddressTextFieldCollection IP2addressField;
	private IPAddressTextFieldCollection subnetMask2Field;
	private IPAddressTextFieldCollection defaultGatewayField;
	private JCheckBox IPForwardingCheckBox1, IPForwardingCheckBox2, IPForwardingCheckBox3;
	private JTextField efBandwidthQuotaPctTextField;
	private JTextField af1BandwidthQuotaPctTextField;
	private JTextField af2BandwidthQuotaPctTextField;
	private JTextField af3BandwidthQuotaPctTextField;
	private JTextField af4BandwidthQuotaPctTextField;
	private JTextField txWANnbytesTextField;
	private JTextField rxWANnbytesTextField;
	private JCheckBox dhcpServerEnableCheckBox;
	private IPAddressTextFieldCollection dhcpServerBaseAddrField;
	private JTextField dhcpServerNaddrTextField;
	private JTextField dhcpServerLeaseTimeTextField;
	private IPAddressTextFieldCollection dhcpServerRouterAddrField;
	private IPAddressTextFieldCollection dhcpServerDnsAddrField;

	private String messageToBeDisplayedRaw;
	private String errorDialogTitle;

	// DecimalFormat definition
	private DecimalFormat df = new DecimalFormat("0.#");

	private void getConvFECencoder() {
		// This masks the stored register itself, not just a local copy, so bit 0 and bits 6 to 7
		// are cleared in creg[44].
		creg[44] = creg[44] & 0x3E;
		int enc_type = ((creg[44] >> 1) & 0xF);
		int enc_diff = ((creg[44] >> 5) & 0x1);

		// Type codes 1 to 5 map to the same index and codes 10 to 15 map to indices 6 to 11. Codes
		// 0 and 6 to 9 show index 0.
		if (enc_type == 1) {
			encoderTypeSelComboBox.setSelectedIndex(1);
		} else if (enc_type == 2) {
			encoderTypeSelComboBox.setSelectedIndex(2);
		} else if (enc_type == 3) {
			encoderTypeSelComboBox.setSelectedIndex(3);
		} else if (enc_type == 4) {
			encoderTypeSelComboBox.setSelectedIndex(4);
		} else if (enc_type == 5) {
			encoderTypeSelComboBox.setSelectedIndex(5);
		} else if (enc_type == 10) {
			encoderTypeSelComboBox.setSelectedIndex(6);
		} else if (enc_type == 11) {
			encoderTypeSelComboBox.setSelectedIndex(7);
		} else if (enc_type == 12) {
			encoderTypeSelComboBox.setSelectedIndex(8);
		} else if (enc_type == 13) {
			encoderTypeSelComboBox.setSelectedIndex(9);
		} else if (enc_type == 14) {
			encoderTypeSelComboBox.setSelectedIndex(10);
		} else if (enc_type == 15) {
			encoderTypeSelComboBox.setSelectedIndex(11);
		} else {
			encoderTypeSelComboBox.setSelectedIndex(0);
		}

		if (enc_diff == 0) {
			encoderDifferentialEncodingEnCheckBox.setSelected(false);
		} else {
			encoderDifferentialEncodingEnCheckBox.setSelected(true);
		}
	}

	private void getConvFECdecoder() {
		// This masks the stored register itself, not just a local copy, so bit 0 and bits 6 to 7
		// are cleared in creg[45].
		creg[45] = creg[45] & 0x3E;
		int dec_type = ((creg[45] >> 1) & 0xF);
		int dec_diff = ((creg[45] >> 5) & 0x1);

		// Type codes 1 to 5 map to the same index and codes 10 to 15 map to indices 6 to 11. Codes
		// 0 and 6 to 9 show index 0.
		if (dec_type == 1) {
			decoderTypeSelComboBox.setSelectedIndex(1);
		} else if (dec_type == 2) {
			decoderTypeSelComboBox.setSelectedIndex(2);
		} else if (dec_type == 3) {
			decoderTypeSelComboBox.setSelectedIndex(3);
		} else if (dec_type == 4) {
			decoderTypeSelComboBox.setSelectedIndex(4);
		} else if (dec_type == 5) {
			decoderTypeSelComboBox.setSelectedIndex(5);
		} else if (dec_type == 10) {
			decoderTypeSelComboBox.setSelectedIndex(6);
		} else if (dec_type == 11) {
			decoderTypeSelComboBox.setSelectedIndex(7);
		} else if (dec_type == 12) {
			decoderTypeSelComboBox.setSelectedIndex(8);
		} else if (dec_type == 13) {
			decoderTypeSelComboBox.setSelectedIndex(9);
		} else if (dec_type == 14) {
			decoderTypeSelComboBox.setSelectedIndex(10);
		} else if (dec_type == 15) {
			decoderTypeSelComboBox.setSelectedIndex(11);
		} else {
			decoderTypeSelComboBox.setSelectedIndex(0);
		}

		if (dec_diff == 0) {
			decoderDifferentialEncodingEnCheckBox.setSelected(false);
		} else {
			decoderDifferentialEncodingEnCheckBox.setSelected(true);
		}
	}

	public void getIP2Address() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[113], creg[114], creg[115], creg[116]);
		IP2addressField.setIPAddress(ipAddress);
	}

	public void getSubnet2Mask() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[117], creg[118], creg[119], creg[120]);
		subnetMask2Field.setIPAddress(ipAddress);
	}

	public void getDefaultGateway() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[121], creg[122], creg[123], creg[124]);
		defaultGatewayField.setIPAddress(ipAddress);
	}

	/**
	 * The MAC address comes from status registers 40 to 45, shown as two-digit hex.
	 */
	public void getMacAddr() {
		macAddrTextField.setText(String.format("%02X:%02X:%02X:%02X:%02X:%02X", sreg[40], sreg[41], sreg[42], sreg[43],
				sreg[44], sreg[45]));
	}

	/**
	 * The count is four status bytes, least significant first (46 to 49), read into a signed int.
	 * A top byte of 0x80 or more displays as negative.
	 */
	private void getTxWANnbytes() {
		int nbytes = (sreg[49] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[48] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[47] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[46] & 0x000000FF);
		this.txWANnbytesTextField.setText(Integer.toString(nbytes));
	}

	/**
	 * The count is four status bytes, least significant first (50 to 53), read into a signed int.
	 * A top byte of 0x80 or more displays as negative.
	 */
	private void getRxWANnbytes() {
		int nbytes = (sreg[53] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[52] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[51] & 0x000000FF);
		nbytes = (nbytes << 8) | (sreg[50] & 0x000000FF);
		this.rxWANnbytesTextField.setText(Integer.toString(nbytes));
	}

	/**
	 * Bits 0, 1 and 2 of creg[145] drive the three check boxes.
	 */
	public void getIPforwarding() {

		if ((creg[145] & 0x01) == 0x00) {
			IPForwardingCheckBox1.setSelected(false);
		} else {
			IPForwardingCheckBox1.setSelected(true);
		}

		if ((creg[145] & 0x02) == 0x00) {
			IPForwardingCheckBox2.setSelected(false);
		} else {
			IPForwardingCheckBox2.setSelected(true);
		}

		if ((creg[145] & 0x04) == 0x00) {
			IPForwardingCheckBox3.setSelected(false);
		} else {
			IPForwardingCheckBox3.setSelected(true);
		}

	}

	/**
	 * Quotas are stored in units of 1/128. Example: 64 shows as 50, and 1 shows as 0.8 because the
	 * format keeps one decimal.
	 */
	public void getDiffServBandwidthQuota() {

		double bw = creg[140] * 100.0 / 128.0;
		efBandwidthQuotaPctTextField.setText(df.format(bw));
		bw = creg[141] * 100.0 / 128.0;
		af1BandwidthQuotaPctTextField.setText(df.format(bw));
		bw = creg[142] * 100.0 / 128.0;
		af2BandwidthQuotaPctTextField.setText(df.format(bw));
		bw = creg[143] * 100.0 / 128.0;
		af3BandwidthQuotaPctTextField.setText(df.format(bw));
		bw = creg[144] * 100.0 / 128.0;
		af4BandwidthQuotaPctTextField.setText(df.format(bw));

	}

	private void get_creg125() {

		if ((creg[125] & 0x01) == 0x00) {
			dhcpServerEnableCheckBox.setSelected(false);
		} else {
			dhcpServerEnableCheckBox.setSelected(true);
		}

	}

	public void getDhcpServerNaddr() {
		dhcpServerNaddrTextField.setText(Integer.toString(creg[127]));
	}

	/**
	 * The first three octets are copied from the IP2 field text as it stands at call time and
	 * locked from editing. Only the last octet comes from creg[126].
	 */
	public void getDhcpServerBaseAddr() {
		String ipAddress = "";
		ipAddress = this.IP2addressField.textField1.getText() + "." + this.IP2addressField.textField2.getText() + "."
				+ this.IP2addressField.textField3.getText() + "."
				+ ipAddress.format("%d", creg[126]);
		dhcpServerBaseAddrField.setIPAddress(ipAddress);
		dhcpServerBaseAddrField.textField1.setEditable(false);
		dhcpServerBaseAddrField.textField2.setEditable(false);
		dhcpServerBaseAddrField.textField3.setEditable(false);
	}

	/**
	 * The lease time is four bytes, least significant first (128 to 131), read into a signed int.
	 */
	private void getDhcpServerLeaseTime() {
		int lt = (creg[131] & 0x000000FF);
		lt = (lt << 8) | (creg[130] & 0x000000FF);
		lt = (lt << 8) | (creg[129] & 0x000000FF);
		lt = (lt << 8) | (creg[128] & 0x000000FF);
		this.dhcpServerLeaseTimeTextField.setText(Integer.toString(lt));

	}

	public void getDhcpServerRouterAddr() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[132], creg[133], creg[134], creg[135]);
		dhcpServerRouterAddrField.setIPAddress(ipAddress);
	}

	public void getDhcpServerDnsAddr() {
		String ipAddress = "";
		ipAddress = ipAddress.format("%d.%d.%d.%d", creg[136], creg[137], creg[138], creg[139]);
		dhcpServerDnsAddrField.setIPAddress(ipAddress);
	}

	private int set_creg72() {

		String reg_hex;
		int val = modInputSelectionComboBox.getSelectedIndex();
		// Input selection indices 1 to 4 map to non-contiguous codes; any other index gives 0.
		if (val == 1) {
			creg[72] = 0x01;
		} else if (val == 2) {
			creg[72] = 0x03;
		} else if (val == 3) {
			creg[72] = 0x04;
		} else if (val == 4) {
			creg[72] = 0x07;
		} else {
			creg[72] = 0x00;
		}

		val = modEncodingComboBox.getSelectedIndex() - 1;
		// Encoding index minus one fills bits 4 to 6. Index 0 gives -1, which is masked to 0x70.
		creg[72] |= (val << 4) & 0x70;

		// send updated value to the slave
		reg_hex = String.format("%02X", creg[72]);

		if (creg[72] != cregt[72]) {
			Comms.setRegister(addressString, "72", reg_hex);
		}

		return (1);
	}

	/**
	 * Picks a power-of-two divider ndiv, then searches for the id, imx8 and iox8 triple whose
	 * clock (f160 / id) * imx8 / iox8 is closest to rate * 2^ndiv. The rate is then recomputed
	 * from that clock and shown. Example: 10e6 gives ndiv = 4 and target 160e6, which is met
	 * exactly by id 1, imx8 32, iox8 32, so the rate shown stays 10. Returns 1 on success and 0
	 * when the input is rejected, with focus back on the field.
	 */
	private int setModSymbolRate() {

		double ndiv_double = 0;
		int id;
		int imx8;
		int iox8;
		double ftx0 = 0;
		double fvco = 0;
		double best_ftx = 0;
		int best_id = 1;
		int best_imx8 = 16;
		int best_iox8 = 16;
		String reg_hex;

		try {
			this.modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();
			if (modSymbolRate_double > 40e6) {
				messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
				errorDialogTitle = "Tx symbol rate out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.YES_NO_OPTION);
				if (optionDialogResponse == JOptionPane.NO_OPTION) {
					modSymbolRateTextfield.grabFocus();
					modSymbolRateTextfield.selectAll();
					return (0);
				}
			}

			// The 40 MS/s warning above can be overridden, but this limit of ftxmax / 2 cannot.
			// The negated form also rejects negatives.
			if (!(modSymbolRate_double >= 0.0 && modSymbolRate_double < ftxmax / 2.0)) {
				// out of range
				messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax / 2.0 / 1e6 + " MS/s";
				errorDialogTitle = "Symbol rate Error";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
						JOptionPane.ERROR_MESSAGE);
				modSymbolRateTextfield.grabFocus();
				modSymbolRateTextfield.selectAll();
				return (0);
			} else {
				// symbol rate within range
				// compute the ndiv value to approximately set the tx symbol rate
				ndiv_double = Math.floor((Math.log10(ftxmax / modSymbolRate_double)) / (Math.log10(2)));
				if (ndiv_double < 1) {
					ndiv_double = 1;
				}
				if (ndiv_double > 15) {
					ndiv_double = 15;
				}
				fclktx = modSymbolRate_double * (Math.pow(2.0, ndiv_double));
				best_ftx = 0.0;

				// search for the id, imx8 and iox8 values giving the tx clock closest to fclktx,
				// keeping the VCO frequency between 600 MHz and 1.2 GHz
				for (id = 1; id <= 106; id++) {
					for (imx8 = 16; imx8 <= 512; imx8 = imx8 + 8) {
						for (iox8 = 16; iox8 <= 1024; iox8 = iox8 + 8) {
							fvco = (((f160 / id) * imx8) / 8.0);
							if (fvco >= 600.0e6 && fvco <= 1200.0e6) {
								ftx0 = ((f160 / id) * imx8) / iox8;
								if (Math.abs(fclktx - ftx0) < Math.abs(fclktx - best_ftx)) {
									best_ftx = ftx0;
									best_id = id;
									best_imx8 = imx8;
									best_iox8 = iox8;
									// This break leaves only the iox8 loop; the checks after the
									// imx8 and id loops carry it out, so the first exact match
									// found wins.
									if (fclktx == best_ftx)
										break;
								}
							}
						}
						// With a target of 0 this is true at once, leaving the defaults id 1, imx8
						// 16, iox8 16.
						if (fclktx == best_ftx)
							break;
					}
					if (fclktx == best_ftx)
						break;
				}

				fclktx = best_ftx;
				modSymbolRate_double = fclktx / (Math.pow(2.0, ndiv_double));
				modSymbolRateTextfield.setText(df.format(modSymbolRate_double));
				creg[48] = best_id & 0xFF;
				creg[49] = best_imx8 & 0xFF;
				// imx8 can reach 512 and iox8 can reach 1024, so each needs two bytes, low byte
				// first. For example, 512 is sent as 0x00 then 0x02.
				creg[50] = (best_imx8 >> 8) & 0xFF;
				creg[51] = best_iox8 & 0xFF;
				creg[52] = (best_iox8 >> 8) & 0xFF;
				creg[53] = (int) ndiv_double;

				// send updated values to the slave
				reg_hex = String.format("%02X", creg[48]);
				// Only registers that differ from cregt are written. Nothing here refreshes cregt.
				if (creg[48] != cregt[48])
					Comms.setRegister(addressString, "48", reg_hex);
				reg_hex = String.format("%02X", creg[49]);
				if (creg[49] != cregt[49])
					Comms.setRegister(addressString, "49", reg_hex);
				reg_hex = String.format("%02X", creg[50]);
				if (creg[50] != cregt[50])
					Comms.setRegister(addressString, "50", reg_hex);
				reg_hex = String.format("%02X", creg[51]);
				if (creg[51] != cregt[51])
					Comms.setRegister(addressString, "51", reg_hex);
				reg_hex = String.format("%02X", creg[52]);
				if (creg[52] != cregt[52])
					Comms.setRegister(addressString, "52", reg_hex);
				reg_hex = String.format("%02X", creg[53]);
				if (creg[53] != cregt[53])
					Comms.setRegister(addressString, "53", reg_hex);
			}
			return (1);
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax / 2.0 / 1e6 + " MS/s";
			errorDialogTitle = "Symbol rate invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			modSymbolRateTextfield.grabFocus();
			modSymbolRateTextfield.selectAll();
			return (0);
		}
	}

	private int setModulationIndex() {

		double modIndex_double;
		long reg_long;
		String reg_hex;

		try {
			modIndex_double = df.parse(txModulationIndexTextfield.getText()).doubleValue();
			// Values of 8 or more pass if the user confirms.
			if (modIndex_double >= 8.0) {
				messageToBeDisplayedRaw = "Maximum modulation index is 7.9. Continue?";
				errorDialogTitle = "Modulation index out of range";
				int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw,
						errorDialogTitle, JOptionPane.YES_NO_OPTION);
				if (optionDialogResponse == JOptionPane.NO_OPTION) {
					txModulationIndexTextfield.grabFocus();
					txModulationIndexTextfield.selectAll();
					return (0);
				}
			}
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Error computing the tx modulation index";
			errorDialogTitle = "Tx modulation index invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
					JOptionPane.ERROR_MESSAGE);
			txModulationIndexTextfield.grabFocus();
			txModulationIndexTextfield.selectAll();
			return (0);
		}

		// The index is stored as unsigned fixed point with 12 fraction bits. Example: 0.7 gives
		// round(2867.2) = 2867 = 0x0B33, so creg[73] = 0x33 and creg[74] = 0x0B. The display shows
		// 2867 / 4096 ≈ 0.69995, formatted as "0.7". Values of 16 or more lose bits above bit 15.
		reg_long = Math.round(modIndex_double * Math.pow(2.0, 12.0));
		modIndex_double = reg_long / Math.pow(2.0, 12.0);
		txModulationIndexTextfield.setText(df.format(modIndex_double));

		creg[73] = (int) (reg_long & 0xFF);
		creg[74] = (int) ((reg_long >> 8) & 0xFF);

		// send the updated values to the slave
		reg_hex = String.format("%02X", creg[73]);
		if (creg[73] != cregt[73]) {
			Comms.setRegister(addressString, "73", reg_hex);
		}

		reg_hex = String.format("%02X", creg[74]);
		if (creg[74] != cregt[74]) {
			Comms.setRegister(addressString, "74", reg_hex);
		}

		return (1);
	}

	private int set_creg71() {
		String reg_hex;
		int reg_int;
		int modulation_int;
		// Check which modulation scheme is selected
		modulation_int = modulationComboBox.getSelectedIndex();
		if (modulation_int == 0) { // modulation scheme not valid
			modulationComboBox.grabFocus();
			return (0);
		}

		// Index 0 is rejected above. Only indices 1 to 15 map to codes 0 to 14. Bit 4 holds
		// spectrum inversion and bit 5 holds the sync word.
		reg_int = ((modulation_int & 0x0F) - 1);
		if (modSpectrumInversionCheckBox.isSelected()) {
			reg_int |= 0x10;
		} else {
			reg_int &= ~0x10;
		}

		if (insertSyncWordCheckBox.isSelected()) {
			reg_int |= 0x20;
		} else {
			reg_int &= ~0x20;
		}

		creg[71] = reg_int;

		// send updated values to the slave
		reg_hex = String.format("%02X", creg[71]);
		if (creg[71] != cregt[71]) {
			Comms.setRegister(addressString, "71", reg_hex);
		}

		return (1);
	}

}
