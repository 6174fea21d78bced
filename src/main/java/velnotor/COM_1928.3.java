package velnotor;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Keeps three byte-per-entry register images: creg holds control values, cregt the temporary
 * control registers read back before a store, and sreg the status registers.
 */
class COM_1928 extends VelnoTor_Module
{
	private String addressString = "";
	private int[] creg = new int[146];
	private int[] cregt = new int[creg.length];
	private int[] sreg = new int[62];
	private JTextField txFreqIndexTextfield, txFreqTextfield;
	private JTextField txALClevelTextfield, rxFreqIndexTextfield;
	private JTextField rxFreqTextfield,freq0Textfield,freq1Textfield;
	private JTextField freq2Textfield,freq3Textfield,freq4Textfield;
	private String messageToBeDisplayedRaw, errorDialogTitle;


	@Override
	public void closeAndDisposeBasicSettingsDialog()
	{
		// When no dialog exists, the NullPointerException is swallowed and the field is still
		// cleared.
		try {basicSettingsDialog.setVisible(false);}
		catch (NullPointerException e) {}
		basicSettingsDialog = null;
	}


	/**
	 * On success, OK hides the dialog and any other button keeps it open with focus on the tx
	 * index field. On failure, focus stays where the failing setter put it.
	 */
	private void settingsExecute(boolean okWasPressed)
	{
		if (storeSettingInVelnoTor() > 0) {
			if (okWasPressed) {
				basicSettingsDialog.setVisible(false);
			} else {
				txFreqIndexTextfield.requestFocus();
			}
		}
	}


	/**
	 * Status registers are fetched first. Every other getter works on the creg image already
	 * loaded, and the method always returns 1.
	 */
	private int refreshBasicSettingsDialog()
	{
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
		get_creg72();
		getModulationIndex();
		get_creg71();
		getModCenterFrequency();
		getSignalAmplitude();
		getNoiseAmplitude();
		get_creg47();
		getTCencoder();
		getConvFECencoder();
		get_creg42();
		getDemodCenterFrequency();
		get_creg83();
		getDemodSymbolRate();
		getDemodModulationIndex();
		get_creg90();
		get_creg93();
		get_creg94();
		getTCdecoder();
		getConvFECdecoder();
		getIP2Address();
		getSubnet2Mask();
		getDefaultGateway();
		getMacAddr();
		getIPforwarding();
		getDiffServBandwidthQuota();
		get_creg125();
		getDhcpServerNaddr();
		getDhcpServerBaseAddr();
		getDhcpServerLeaseTime();
		getDhcpServerRouterAddr();
		getDhcpServerDnsAddr();
		basicSettingsDialog.repaint();

		return 1;
	}


	/**
	 * Reloads cregt first, because set_creg6 writes register 06 only when the new value differs
	 * from cregt[6].
	 */
	private int storeSettingInVelnoTor()
	{
		int status = -1;		// -1 means unsuccessful

		getAllTemporaryControlRegs();
		status = set_creg6(1);
		if (status > 0) {
			status = setFreq0(1);
			if (status > 0) {
				status = setFreq1(1);
				if (status  > 0) {
					status = setFreq2(1);
					if (status >  0) {
						status = setFreq3(1);
						if (status >  0) {
							status = setFreq4(1);
							if (status >  0) {
								status = setFreq5(1);
								if (status >  0) {
									status = setFreq6(1);
									if (status >  0) {
										status = setFreq7(1);
										if (status >  0) {
											status = setTxALClevel();
											if (status >  0) {
												status = setInitialLNAgain();
												if (status >  0) {
													status = setInitialRFgain();
													if (status >  0) {
														status = setInitialIFgain();
														if (status >  0) {
															status = set_creg39();
															if (status >  0) {
																status = set_creg43();
																if (status >  0) {
																	status = set_creg72();
																	if (status >  0) {

																		status = setModSymbolRate();
																		if (status >  0) {
																			status = setModulationIndex();
																			if (status >  0) {
																				status = set_creg71();
																				if (status >  0) {
																					status = setModCenterFrequency();
																					if (status >  0) {
																						status = setSignalAmplitude();
																						if (status >  0) {
																							status = setNoiseAmplitude();
																							if (status >  0) {
																								status = set_creg42();
																								if (status >  0) {
																									status = set_creg83();
																									if (status >  0) {
																										status = setDemodCenterFrequency();
																										if (status >  0) {
																											status = set_creg93();
																											if (status >  0) {
																												status = setDemodSymbolRate();
																												if (status >  0) {
																													status = setDemodModulationIndex();
																													if (status >  0) {
																														status = set_creg90();
																														if (status >  0) {
																															status = set_creg94();
																															if (status >  0) {
																																status = set_creg47();
																																if (status >  0) {
																																	status = setTCencoder();
																																	if (status >  0) {
																																		status = setTCdecoder();
																																		if (status >  0) {
																																			status = setConvFECencoder();
																																			if (status >  0) {
																																				status = setConvFECdecoder();
																																				if (status >  0) {
																																					status = setIP2Address();
																																					if (status >  0) {
																																						status = setSubnet2Mask();
																																						if (status >  0) {
																																							status = setDefaultGateway();
																																							if (status >  0) {
																																								status = setIPforwarding();
																																								if (status >  0) {
																																									status = setDiffServBandwidthQuota();
																																									if (status >  0) {
																																										status = set_creg125();
																																										if (status >  0) {
																																											status = setDhcpServerNaddr();
																																											if (status >  0) {
																																												status = setDhcpServerBaseAddr();
																																												if (status >  0) {
																																													status = setDhcpServerLeaseTime();
																																													if (status >  0) {
																																														status = setDhcpServerRouterAddr();
																																														if (status >  0) {
																																															status = setDhcpServerDnsAddr();
																																															// This runs after setDhcpServerDnsAddr whatever that
																																															// call returned. It writes the last control
																																															// register, which no setter above writes.
																																															String reg_hex = String.format("%02X", creg[creg.length - 1]);
																																															String reg_no;
																																															// Register numbers are zero-padded decimal, for
																																															// example "06" or "37". With 146 registers this
																																															// branch gives "145".
																																															if (creg.length <= 100) {
																																																reg_no = String.format("%02d", creg.length - 1);
																																															} else {
																																																reg_no = String.format("%03d", creg.length - 1);
																																															}
																																															Comms.setRegister(addressString, reg_no, reg_hex);
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return status;
	}

	/**
	 * Only the listed indices are assigned. Entries 54–66, 105–112 and 145 keep whatever they
	 * held.
	 */
	private void resetDefaultConfig()
	{
		creg[0] = 0x40; creg[1] = 0x61; creg[2] = 0x22; creg[3] = 0x37; creg[4] = 0; creg[5] = 0;  
		creg[6] = 0x01; creg[7] = 0; creg[8] = 0x8C; creg[9] = 0x86; creg[10] = 0x47; creg[11] = 0;
		creg[12] = 0x4E; creg[13] = 0x72; creg[14] = 0x53; creg[15] = 0; creg[16] = 0x10; creg[17] = 0x5E;
		creg[18] = 0x5F; creg[19] = 0; creg[20] = 0x2F; creg[21] = 0x68; creg[22] = 0x59; creg[23] = 0;
		creg[24] = 0xD2; creg[25] = 0x49; creg[26] = 0x6B; creg[27] = 0; creg[28] = 0x94; creg[29] = 0x35;
		creg[30] = 0x77; creg[31] = 0x80; creg[32] = 0x08; creg[33] = 0x08; creg[34] = 0x92; creg[35] = 0;
		creg[36] = 0; creg[37] = 0xFF; creg[38] = 0x0F; creg[39] = 0x47; creg[40] = 0xFF; creg[41] = 0x03;
		creg[42] = 0; creg[43] = 0; creg[44] = 0x1E; creg[45] = 0x1E; creg[46] = 0; creg[47] = 0x03;
		creg[48] = 0x01; creg[49] = 0x20; creg[50] = 0; creg[51] = 0x20; creg[52] = 0; creg[53] = 0x05; 
		creg[67] = (int)0x98; creg[68] = 0x3A; creg[69] = 0; creg[70] = 0; creg[71] = 0x06;
		creg[72] = 0x01; creg[73] = 0; creg[74] = 0x08; creg[75] = 0; creg[76] = 0; creg[77] = 0;
		creg[78] = 0; creg[79] = 0; creg[80] = 0; creg[81] = 0; creg[82] = 0; creg[83] = 0x0C;
		creg[84] = 0; creg[85] = 0; creg[86] = 0; creg[87] = 0x08; creg[88] = 0x04; creg[89] = 0;
		creg[90] = 0x06; creg[91] = 0x81; creg[92] = 0x08; creg[93] = 0x10; creg[94] = 0; creg[95] = 0xFA;
		creg[96] = 0; creg[97] = 0x70; creg[98] = 0x17; creg[99] = 0xFA; creg[100] = 0; creg[101] = 0x70;
		creg[102] = 0x17; creg[103] = 0x07; creg[104] = 0; creg[113] = 0xAC; creg[114] = 0x10; creg[115] = 0x01;
		creg[116] = 0x81; creg[117] = 0xFF; creg[118] = 0xFF; creg[119] = 0xFF; creg[120] = 0;
		creg[121] = 0xAC; creg[122] = 0x10; creg[123] = 0x01; creg[124] = 0x03; creg[125] = 0x01;
		creg[126] = 0x04; creg[127] = 0x0A; creg[128] = 0x10; creg[129] = 0x0E; creg[130] = 0;
		creg[131] = 0; creg[132] = 0xAC; creg[133] = 0x10; creg[134] = 0x01; creg[135] = 0x03;
		creg[136] = 0x04; creg[137] = 0x04; creg[138] = 0x04; creg[139] = 0x04; creg[140] = 0x17;
		creg[141] = 0x1A; creg[142] = 0x1A; creg[143] = 0x1A; creg[144] = 0x1A;
	}

	/**
	 * Each register arrives as two hex characters. A trailing odd character is ignored, and a pair
	 * that fails to parse leaves that entry unchanged.
	 */
	public void getAllControlRegs()
	{
		// retrieve all control registers
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// resetDefaultConfig sets creg[6] to a nonzero value, so later calls keep simulated
			// edits instead of resetting them.
			if (creg[6] != 0) return;	// assume registers have been initialised
			resetDefaultConfig();
		} else {
			// The read is split into 128 registers from index 0, then the remaining creg.length -
			// 128 (18) from index 128.
			String reg_hex = Comms.queryMultipleRegister(addressString, 128, 0);
			for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
				try {
					creg[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
				} catch (Exception e) {}
			}
			reg_hex = Comms.queryMultipleRegister(addressString, creg.length - 128, 128);
			for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
				try {
					creg[128 + i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
				} catch (Exception e) {}
			}
		}
	}


	private void getAllTemporaryControlRegs()
	{
		// retrieve all temporary control registers
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// A nonzero cregt[44] marks the copy as done. From then on cregt keeps its first
			// snapshot of creg.
			if (cregt[44] != 0) return;	// assume registers have been initialised
			fw_option = "A";
			for (int i=0; i<cregt.length; ++i) {
				cregt[i] = creg[i];
			}
		} else {
			// Same two-part read and parsing rules as getAllControlRegs.
			String reg_hex = Comms.queryMultipleTemporaryRegister(addressString, 128, 0);
			for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
				try {
					cregt[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
				} catch (Exception e) {}
			}
			reg_hex = Comms.queryMultipleTemporaryRegister(addressString, cregt.length - 128, 128);
			for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
				try {
					cregt[i + 128] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
				} catch (Exception e) {}
			}
		}
	}


	/**
	 * The parameter shadows the field of the same name.
	 */
	private void getAllStatusRegs(String addressString)
	{
		// retrieve all status registers
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// In simulation only sreg[19] is cleared. Every other status entry keeps its value.
			sreg[19] = 0;
			return;
		}
		String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);
		for(int i=0; i<reg_hex.length()/2; ++i) {	// convert reg_hex to integers
			try {
				sreg[i] = Integer.parseInt(reg_hex.substring(2*i, 2*(i+1)), 16);
			} catch (Exception e) {}
		}
	}

	private void getTxFrequency()
	{
		// The tx index is bits 4–6 of creg[6], so fi is 0–7.
		int fi = (creg[6] >> 4) & 7;
		txFreqIndexTextfield.setText("" + fi);

		// Index 0 uses bytes 0–3. Index n (1–7) uses bytes 4n+3 to 4n+6, so 1 uses 7–10 and 7 uses
		// 31–34.
		int imax;
		if (fi == 0) imax = 3;
		else if (fi < 8) imax = 6 + 4 * fi;
		else imax = 3;
		long f = creg[imax];
		// The four bytes are little-endian, with creg[imax] most significant. For example,
		// creg[imax] = 0x01 and the other three 0 gives 16777216.
		f = ((f << 8) & 0xFF00L) | (creg[imax - 1] & 0xFF);
		f = ((f << 8) & 0xFFFF00L) | (creg[imax - 2] & 0xFF);
		f = ((f << 8) & ~0xFFL) | (creg[imax - 3] & 0xFF);
		txFreqTextfield.setText("" + f);
	}

	private void getTxALClevel()
	{
		// The level is 12 bits: the low nibble of creg[38] is the high part and creg[37] the low
		// byte. For example, 0x0A and 0x05 give 0xA05 = 2565.
		int trg = creg[38] & 0x0F;
		trg = (trg << 8) | (creg[37] & 0xFF);
		txALClevelTextfield.setText("" + trg);
	}


	/**
	 * Returns 0 on a bad or out-of-range entry and leaves creg unchanged. On success it writes
	 * both bytes, with no comparison against cregt.
	 */
	private int setTxALClevel()
	{
		int txALClevel_int;

		try {
			txALClevel_int = Integer.parseInt(txALClevelTextfield.getText());
			if (txALClevel_int < 0 || txALClevel_int > 4095) {
				messageToBeDisplayedRaw = "Tx ALC level must be in the range [0-4095]";
				errorDialogTitle = "Tx ALC level out of range";
				JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
				txALClevelTextfield.grabFocus();
				txALClevelTextfield.selectAll();
				return 0;
			}
		} catch (Exception e) {
			messageToBeDisplayedRaw = "Tx ALC level must be in the range [0-4095]";
			errorDialogTitle = "Tx ALC level invalid format";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			txALClevelTextfield.grabFocus();
			txALClevelTextfield.selectAll();
			return 0;
		}
		// Inverse of getTxALClevel. For example, 2565 gives creg[37] = 0x05 and creg[38] = 0x0A.
		creg[37] = txALClevel_int & 0xFF;
		creg[38] = (txALClevel_int >> 8) & 0x0F;
		String reg_hex = String.format("%02X", creg[37]);
		Comms.setRegister(addressString, "37", reg_hex);
		reg_hex = String.format("%02X", creg[38]);
		Comms.setRegister(addressString, "38", reg_hex);
		return 1;
	}


	private void getRxFrequency()
	{
		// The rx index is bits 0–2 of creg[6]. The byte layout is the same as in getTxFrequency.
		int fi = creg[6] & 7;
		rxFreqIndexTextfield.setText("" + fi);
		int imax;
		if (fi == 0) imax = 3;
		else if (fi < 8) imax = 6 + 4 * fi;
		else imax = 3;
		long f = creg[imax];
		f = ((f << 8) & 0xFF00L) | (creg[imax - 1] & 0xFF);
		f = ((f << 8) & 0xFFFF00L) | (creg[imax - 2] & 0xFF);
		f = ((f << 8) & ~0xFFL) | (creg[imax - 3] & 0xFF);
		rxFreqTextfield.setText("" + f);
	}


	/**
	 * save_en = 0 updates creg and the shown frequencies without writing to the device.
	 */
	private int set_creg6(int save_en)
	{
		int txfi, rxfi;

		txfi = Integer.parseInt(txFreqIndexTextfield.getText());
		if (txfi < 0 || txfi > 7) {
			messageToBeDisplayedRaw = "Please select a tx frequency index between 0 and 7";
			errorDialogTitle = "Tx frequency index out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			txFreqIndexTextfield.grabFocus();
			txFreqIndexTextfield.selectAll();
			return 0;
		}

		rxfi = Integer.parseInt(rxFreqIndexTextfield.getText());
		if (rxfi < 0 || rxfi > 7) {
			messageToBeDisplayedRaw = "Please select a rx frequency index between 0 and 7";
			errorDialogTitle = "Rx frequency index out of range";
			JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
			rxFreqIndexTextfield.grabFocus();
			rxFreqIndexTextfield.selectAll();
			return 0;
		}

		// The tx index goes in the high nibble and the rx index in the low. For example, tx 2 and
		// rx 5 give 0x25.
		creg[6] = ((txfi << 4) & 0xF0) | (rxfi & 0x0F);
		// Refreshes the frequency fields so they show the slots the new indices select.
		getTxFrequency();
		getRxFrequency();

		if (save_en != 0 && creg[6] != cregt[6]) {
			String reg_hex = String.format("%02X", creg[6]);
			Comms.setRegister(addressString, "06", reg_hex);
		}
		return 1;
	}


	/**
	 * Bytes 0–3 are little-endian with creg[3] most significant. getFreq1–getFreq4 use the next
	 * four-byte groups starting at 7, 11, 15 and 19.
	 */
	private void getFreq0()
	{
		long f = creg[3];
		f = ((f << 8) & ~0xFFL) | (creg[2] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[1] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[0] & 0xFFL);
		freq0Textfield.setText("" + f);
	}


	private void getFreq1()
	{
		long f = creg[10];
		f = ((f << 8) & ~0xFFL) | (creg[9] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[8] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[7] & 0xFFL);
		freq1Textfield.setText("" + f);
	}


	private void getFreq2()
	{
		long f = creg[14];
		f = ((f << 8) & ~0xFFL) | (creg[13] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[12] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[11] & 0xFFL);
		freq2Textfield.setText("" + f);
	}


	private void getFreq3()
	{
		long f = creg[18];
		f = ((f << 8) & ~0xFFL) | (creg[17] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[16] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[15] & 0xFFL);
		freq3Textfield.setText("" + f);
	}


	private void getFreq4()
	{
		long f = creg[22];
		f = ((f << 8) & ~0xFFL) | (creg[21] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[20] & 0xFFL);
		f = ((f << 8) & ~0xFFL) | (creg[19] & 0xFFL);
		freq4Textfield.setText("" + f);
	}

}
