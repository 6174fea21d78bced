package velnotor;
import java.text.DecimalFormat;
import java.text.ParseException;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class COM_1905 extends VelnoTor_Module {
    
    private String addressString = "";
    private int [] creg   = new int[173];
    private int [] cregt  = new int[creg.length];
    private int [] sreg   = new int[54];
    
    private JComboBox TCencoderComboBox;
    private JComboBox convEncoderComboBox;
	private JCheckBox diffConvEncCheckBox;
    
    private JComboBox TCdecoderComboBox;
    private JComboBox convDecoderComboBox;
	private JCheckBox diffConvDecCheckBox;
    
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
    
    private DecimalFormat df = new DecimalFormat("0.#");
    
/*############################  set creg methods  ################################*/

	private int setFECencoder() {
		
		// Bits 4-5 of sreg[19] select the FEC type. 0 means convolutional and 0x20 means TC. For
		// any other value nothing is written and the method still returns 1.
		if ( (sreg[19] & 0x30) ==  0) { // convolution encoder
			int fecSel = convEncoderComboBox.getSelectedIndex();
			// Indices 0..8 map straight to codes 0..8, and index 9 and up skip code 9. Example:
			// index 9 gives (10 << 1) = 0x14. The 0x1E mask keeps the code in bits 1-4.
			if (fecSel <= 8) {creg[54] = fecSel << 1 & 0x1E;} //0x1E 0001 1110 mask
			else creg[54] = (fecSel + 1) << 1 & 0x1E;
			// differential encoding
			if (diffConvEncCheckBox.isSelected()) creg[54] |= 0x20;
			else creg[54] &= 0xDF;      
			
			String reg_hex = String.format("%02X", creg[54]);
			// Registers are sent only when they differ from the copy in cregt, so unchanged values
			// cause no traffic.
			if (creg[54] != cregt[54]) Comms.setRegister(addressString, "54", reg_hex);
            
		} else if ((sreg[19] & 0x30) == 0x20) { // TC encoder
            int td = TCencoderComboBox.getSelectedIndex();
			
			// Only indices 0..7 have table entries. creg[96] keeps the low three bits of the
			// index.
			creg[96] = (td & 0x07);
			if (td == 0) {creg[95] = 250; creg[97] = 112; creg[98] = 23;}

			else if (td == 1) {creg[95] = 250; creg[97] = 160; creg[98] = 15;}

			else if (td == 2) {creg[95] = 250; creg[97] = 184; creg[98] = 11;}

			else if (td == 3) {creg[95] = 249; creg[97] = 96; creg[98] = 10;}

			else if (td == 4) {creg[95] = 250; creg[97] = 196; creg[98] = 9;}

			else if (td == 5) {creg[95] = 250; creg[97] = 96; creg[98] = 9;}

			else if (td == 6) {creg[95] = 252; creg[97] = 48; creg[98] = 9;}

			else if (td == 7) {creg[95] = 245; creg[97] = 192; creg[98] = 8;}
			
			// All four TC registers are compared and sent separately, each one only if it changed.
			String reg_hex = String.format("%02X", creg[95]);
			if (creg[95] != cregt[95]) Comms.setRegister(addressString, "95", reg_hex);
			reg_hex = String.format("%02X", creg[96]);
		    if (creg[96] != cregt[96]) Comms.setRegister(addressString, "96", reg_hex);
			reg_hex = String.format("%02X", creg[97]);
			if (creg[97] != cregt[97]) Comms.setRegister(addressString, "97", reg_hex);
			reg_hex = String.format("%02X", creg[98]);
			if (creg[98] != cregt[98]) Comms.setRegister(addressString, "98", reg_hex);
			
		} 
        return 1;
    }

    /**
     * Decoder counterpart of setFECencoder. It writes creg[55] in convolutional mode or
     * creg[99..103] in TC mode.
     */
    private int setTCdecoder() {
		
		if ( (sreg[19] & 0x30) ==  0) { // convolution decoder
			int fecSel = convDecoderComboBox.getSelectedIndex();
			// The decoder list starts at code 1 and jumps to code 10 after index 4. Example: index
			// 0 gives 0x02 and index 5 gives (10 << 1) = 0x14. The 0x1E mask keeps bits 1-4 only.
			if (fecSel <= 4) {creg[55] = (fecSel + 1) << 1 & 0x1E;} //0x1E 0001 1110 mask
			else creg[55] = (fecSel + 5) << 1 & 0x1E;
			// differential encoding
			if (diffConvDecCheckBox.isSelected()) creg[55] |= 0x20;
			else creg[55] &= 0xDF;      
			
			String reg_hex = String.format("%02X", creg[55]);
			if (creg[55] != cregt[55]) Comms.setRegister(addressString, "55", reg_hex);
            
		} else if ((sreg[19] & 0x30) == 0x20) { // TC decoder
            int td = TCdecoderComboBox.getSelectedIndex();
			
			creg[100] = (td & 0x07);
			if (td == 0) {creg[99] = 250; creg[101] = 112; creg[102] = 23;}

			else if (td == 1) {creg[99] = 250; creg[101] = 160; creg[102] = 15;}

			else if (td == 2) {creg[99] = 250; creg[101] = 184; creg[102] = 11;}

			else if (td == 3) {creg[99] = 249; creg[101] = 96; creg[102] = 10;}

			else if (td == 4) {creg[99] = 250; creg[101] = 196; creg[102] = 9;}

			else if (td == 5) {creg[99] = 250; creg[101] = 96; creg[102] = 9;}

			else if (td == 6) {creg[99] = 252; creg[101] = 48; creg[102] = 9;}

			else if (td == 7) {creg[99] = 245; creg[101] = 192; creg[102] = 8;}

			// In TC decoder mode creg[103] is always forced to 7.
			creg[103] = 7;
			
			String reg_hex = String.format("%02X", creg[99]);
			if (creg[99] != cregt[99]) Comms.setRegister(addressString, "99", reg_hex);
			reg_hex = String.format("%02X", creg[100]);
		    if (creg[100] != cregt[100]) Comms.setRegister(addressString, "100", reg_hex);
			reg_hex = String.format("%02X", creg[101]);
			if (creg[101] != cregt[101]) Comms.setRegister(addressString, "101", reg_hex);
			reg_hex = String.format("%02X", creg[102]);
			if (creg[102] != cregt[102]) Comms.setRegister(addressString, "102", reg_hex);
			reg_hex = String.format("%02X", creg[103]);
			if (creg[103] != cregt[103]) Comms.setRegister(addressString, "103", reg_hex);
			
		} 
        return 1;
    }

    /**
     * Returns 1 once all four octets parse, and 0 on the first field that does not.
     */
    private int setIP1Address() {
		try {
			// A later field that fails to parse leaves the earlier octets already stored in creg
			// but sends nothing, and the method returns 0. Octets are expected in 0..255. %02X
			// pads to two digits but does not truncate.
			creg[132] = Integer.parseInt(IP1addressField.getTextField1());
			creg[133] = Integer.parseInt(IP1addressField.getTextField2());
			creg[134] = Integer.parseInt(IP1addressField.getTextField3());
			creg[135] = Integer.parseInt(IP1addressField.getTextField4());
			
			String reg_hex = String.format("%02X", creg[132]);
			if (creg[132] != cregt[132]) Comms.setRegister(addressString, "132", reg_hex);
			reg_hex = String.format("%02X", creg[133]);
		    if (creg[133] != cregt[133]) Comms.setRegister(addressString, "133", reg_hex);
			reg_hex = String.format("%02X", creg[134]);
			if (creg[134] != cregt[134]) Comms.setRegister(addressString, "134", reg_hex);
			reg_hex = String.format("%02X", creg[135]);
			if (creg[135] != cregt[135]) Comms.setRegister(addressString, "135", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return 0;
		} 
    }

    private int setIP2Address() {
		try {
			creg[140] = Integer.parseInt(IP2addressField.getTextField1());
			creg[141] = Integer.parseInt(IP2addressField.getTextField2());
			creg[142] = Integer.parseInt(IP2addressField.getTextField3());
			creg[143] = Integer.parseInt(IP2addressField.getTextField4());

			String reg_hex = String.format("%02X", creg[140]);
			if (creg[140] != cregt[140]) Comms.setRegister(addressString, "140", reg_hex);
			reg_hex = String.format("%02X", creg[141]);
		    if (creg[141] != cregt[141]) Comms.setRegister(addressString, "141", reg_hex);
			reg_hex = String.format("%02X", creg[142]);
			if (creg[142] != cregt[142]) Comms.setRegister(addressString, "142", reg_hex);
			reg_hex = String.format("%02X", creg[143]);
			if (creg[143] != cregt[143]) Comms.setRegister(addressString, "143", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return 0;
		} 
    }

    private int setSubnet1Mask() {
		try {
			creg[136] = Integer.parseInt(subnetMask1Field.getTextField1());
			creg[137] = Integer.parseInt(subnetMask1Field.getTextField2());
			creg[138] = Integer.parseInt(subnetMask1Field.getTextField3());
			creg[139] = Integer.parseInt(subnetMask1Field.getTextField4());
			
			String reg_hex = String.format("%02X", creg[136]);
			if (creg[136] != cregt[136]) Comms.setRegister(addressString, "136", reg_hex);
			reg_hex = String.format("%02X", creg[137]);
		    if (creg[137] != cregt[137]) Comms.setRegister(addressString, "137", reg_hex);
			reg_hex = String.format("%02X", creg[138]);
			if (creg[138] != cregt[138]) Comms.setRegister(addressString, "138", reg_hex);
			reg_hex = String.format("%02X", creg[139]);
			if (creg[139] != cregt[139]) Comms.setRegister(addressString, "139", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return 0;
		} 
    }

    private int setSubnet2Mask() {
		try {
			creg[144] = Integer.parseInt(subnetMask2Field.getTextField1());
			creg[145] = Integer.parseInt(subnetMask2Field.getTextField2());
			creg[146] = Integer.parseInt(subnetMask2Field.getTextField3());
			creg[147] = Integer.parseInt(subnetMask2Field.getTextField4());
			
			String reg_hex = String.format("%02X", creg[144]);
			if (creg[144] != cregt[144]) Comms.setRegister(addressString, "144", reg_hex);
			reg_hex = String.format("%02X", creg[145]);
		    if (creg[145] != cregt[145]) Comms.setRegister(addressString, "145", reg_hex);
			reg_hex = String.format("%02X", creg[146]);
			if (creg[146] != cregt[146]) Comms.setRegister(addressString, "146", reg_hex);
			reg_hex = String.format("%02X", creg[147]);
			if (creg[147] != cregt[147]) Comms.setRegister(addressString, "147", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return 0;
		} 
    }
	
   private int setDefaultGateway() {
		try {
			creg[108] = Integer.parseInt(defaultGatewayField.getTextField1());
			creg[109] = Integer.parseInt(defaultGatewayField.getTextField2());
			creg[110] = Integer.parseInt(defaultGatewayField.getTextField3());
			creg[111] = Integer.parseInt(defaultGatewayField.getTextField4());

			String reg_hex = String.format("%02X", creg[108]);
			if (creg[108] != cregt[108]) Comms.setRegister(addressString, "108", reg_hex);
			reg_hex = String.format("%02X", creg[109]);
		    if (creg[109] != cregt[109]) Comms.setRegister(addressString, "109", reg_hex);
			reg_hex = String.format("%02X", creg[110]);
			if (creg[110] != cregt[110]) Comms.setRegister(addressString, "110", reg_hex);
			reg_hex = String.format("%02X", creg[111]);
			if (creg[111] != cregt[111]) Comms.setRegister(addressString, "111", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return 0;
		} 
    }
    
	
	/**
	 * Each checkbox owns one bit (0x01, 0x02, 0x04) of creg[148]. The other bits of creg[148] are
	 * kept as they are.
	 */
	public int setIPforwarding() {
		// 1-st bit
		if(IPForwardingCheckBox1.isSelected()) creg[148] |= 0x01;
		else creg[148] &= ~0x01;
		// 2-nd bit
		if(IPForwardingCheckBox2.isSelected()) creg[148] |= 0x02;
		else creg[148] &= ~0x02;
		// 3-rd bit
		if(IPForwardingCheckBox3.isSelected()) creg[148] |= 0x04;
		else creg[148] &= ~0x04;
		// send to module
		try {
			String reg_hex = String.format("%02X", creg[148]);
			if (creg[148] != cregt[148]) Comms.setRegister(addressString, "148", reg_hex);
		}
		catch (NumberFormatException ex) {
				return 0;
		} return 1;
	}
	
   /**
    * Returns 0 when a field does not parse or the user declines an over-range total. Otherwise it
    * writes creg[127..131].
    */
   private int setDiffServBandwidthQuota() {
		// check the correctness of the EF BW value
		float efbw;
		try {
			// DecimalFormat.parse reads only a leading number and ignores trailing text, so
			// "12abc" gives 12. Empty or non-numeric text throws ParseException, which puts the
			// focus back on the offending field.
			efbw = df.parse(efBandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			efBandwidthQuotaPctTextField.grabFocus();
			efBandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the AF1 BW value
		float af1bw;
		try {
			af1bw = df.parse(af1BandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			af1BandwidthQuotaPctTextField.grabFocus();
			af1BandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the AF2 BW value
		float af2bw;
		try {
			af2bw = df.parse(af2BandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			af2BandwidthQuotaPctTextField.grabFocus();
			af2BandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the AF3 BW value
		float af3bw;
		try {
			af3bw = df.parse(af3BandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			af3BandwidthQuotaPctTextField.grabFocus();
			af3BandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the AF4 BW value
		float af4bw;
		try {
			af4bw = df.parse(af4BandwidthQuotaPctTextField.getText()).floatValue();
		} catch (ParseException npe){
			af4BandwidthQuotaPctTextField.grabFocus();
			af4BandwidthQuotaPctTextField.selectAll();
			return 0;
		}
		// check the correctness of the total BW value
		float sum = efbw + af1bw + af2bw + af3bw + af4bw;
		// The five quotas are checked only as a total in 0..100, and each one is still used as
		// entered.
		if( ( sum < 0) || (sum > 100) ) {
			messageToBeDisplayedRaw = "<html>The total DiffServ capacity exceeds 100%<br>"
										+ "Continue?</html>";
			errorDialogTitle = "Out of range DiffServ capacity"; 
			int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, 
					messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
			// Only an explicit NO aborts. Closing the dialog returns CLOSED_OPTION, and
			// programming then carries on as if YES had been chosen.
			if(optionDialogResponse == JOptionPane.NO_OPTION) {
				efBandwidthQuotaPctTextField.grabFocus();
				efBandwidthQuotaPctTextField.selectAll();
				return 0;
			} // end if NO
		} // end if out of range -- total
		// save the values and program the module
		creg[127] = (int)Math.round(efbw * 128.0 / 100.0);
		creg[128] = (int)Math.round(af1bw * 128.0 / 100.0);
		creg[129] = (int)Math.round(af2bw * 128.0 / 100.0);
		creg[130] = (int)Math.round(af3bw * 128.0 / 100.0);
		creg[131] = (int)Math.round(af4bw * 128.0 / 100.0);

		String reg_hex = String.format("%02X", creg[127]);
		if (creg[127] != cregt[127]) Comms.setRegister(addressString, "127", reg_hex);
		reg_hex = String.format("%02X", creg[128]);
		if (creg[128] != cregt[128]) Comms.setRegister(addressString, "128", reg_hex);
		reg_hex = String.format("%02X", creg[129]);
		if (creg[129] != cregt[129]) Comms.setRegister(addressString, "129", reg_hex);
		reg_hex = String.format("%02X", creg[130]);
		if (creg[130] != cregt[130]) Comms.setRegister(addressString, "130", reg_hex);
		reg_hex = String.format("%02X", creg[131]);
		if (creg[131] != cregt[131]) Comms.setRegister(addressString, "131", reg_hex);
		
		return 1;
   }
   

	private int set_creg112() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			creg[112] = 0x00;
		} else creg[112] = 0x01;

       // program the modules
       try {
			String reg_hex = String.format("%02X", creg[112]);
			 if (creg[112] != cregt[112]) Comms.setRegister(addressString, "112", reg_hex);
		}
	   catch (NumberFormatException ex) {
			return 0;
		}return 1;
    }

	private int setDhcpServerNaddr() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}

       // check the correctness of the value
		try {
			creg[114] = Integer.parseInt(dhcpServerNaddrTextField.getText());
		}
	   catch (NumberFormatException ex) {
		   return 0;
		}
       // send the value to the module
       try {
			String reg_hex = String.format("%02X", creg[114]);
			 if (creg[114] != cregt[114]) Comms.setRegister(addressString, "114", reg_hex);
		return 1;
       }
	   catch (NumberFormatException ex) {
			return 0;
		}
    }

	private int setDhcpServerBaseAddr() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}
		
       // check the correctness of the value
		try {
			// Only the fourth octet of the base address is stored and sent. The first three fields
			// are not read here.
			creg[113] = Integer.parseInt(dhcpServerBaseAddrField.getTextField4());
		}
	   catch (NumberFormatException ex) {
			return 0;
		}
       // send the value to the module
       try {
			String reg_hex = String.format("%02X", creg[113]);
			 if (creg[113] != cregt[113]) Comms.setRegister(addressString, "113", reg_hex);
		return 1;
       }
	   catch (NumberFormatException ex) {
			return 0;
		}
    }

	/**
	 * The lease time is split little-endian over creg[115..118], low byte first.
	 */
	private int setDhcpServerLeaseTime() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}

		// check the correctness of the value
		try {
			long lt = Long.parseLong(dhcpServerLeaseTimeTextField.getText());
			creg[115] = (int)(lt & (long)0xFF);
			creg[116] = (int)(lt>>8 & (long)0xFF);
			// Bytes 3 and 4 are masked with 0xF, not 0xFF, so each carries at most four bits.
			// Example: 86400 = 0x15180 gives creg[115]=0x80, creg[116]=0x51, creg[117]=0x1 and
			// creg[118]=0x0.
			creg[117] = (int)(lt>>16 & (long)0xF);
			creg[118] = (int)(lt>>24 & (long)0xF);
		}
	   catch (NumberFormatException ex) {
		   return 0;
		}
        // send the value to the module
       try {
			String reg_hex = String.format("%02X", creg[115]);
			 if (creg[115] != cregt[115]) Comms.setRegister(addressString, "115", reg_hex);
			reg_hex = String.format("%02X", creg[116]);
			 if (creg[116] != cregt[116]) Comms.setRegister(addressString, "116", reg_hex);
			reg_hex = String.format("%02X", creg[117]);
			if (creg[117] != cregt[117]) Comms.setRegister(addressString, "117", reg_hex);
			reg_hex = String.format("%02X", creg[118]);
			if (creg[118] != cregt[118]) Comms.setRegister(addressString, "118", reg_hex);
		return 1;
       }
	   catch (NumberFormatException ex) {
			return 0;
		}
    }

   /**
    * Like the other address setters, this returns 0 on the first unparsable octet. In that case
    * earlier octets are already stored in creg.
    */
   private int setDhcpServerRouterAddr() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}

		try {
			creg[119] = Integer.parseInt(dhcpServerRouterAddrField.getTextField1());
			creg[120] = Integer.parseInt(dhcpServerRouterAddrField.getTextField2());
			creg[121] = Integer.parseInt(dhcpServerRouterAddrField.getTextField3());
			creg[122] = Integer.parseInt(dhcpServerRouterAddrField.getTextField4());

			String reg_hex = String.format("%02X", creg[119]);
			if (creg[119] != cregt[119]) Comms.setRegister(addressString, "119", reg_hex);
			reg_hex = String.format("%02X", creg[120]);
		    if (creg[120] != cregt[120]) Comms.setRegister(addressString, "120", reg_hex);
			reg_hex = String.format("%02X", creg[121]);
			if (creg[121] != cregt[121]) Comms.setRegister(addressString, "121", reg_hex);
			reg_hex = String.format("%02X", creg[122]);
			if (creg[122] != cregt[122]) Comms.setRegister(addressString, "122", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return 0;
		} 
    }


   private int setDhcpServerDnsAddr() {
		// check dhcpServerEnableCheckBox
		if(!dhcpServerEnableCheckBox.isSelected()) {
			return 1;
		}

		try {
			creg[123] = Integer.parseInt(dhcpServerDnsAddrField.getTextField1());
			creg[124] = Integer.parseInt(dhcpServerDnsAddrField.getTextField2());
			creg[125] = Integer.parseInt(dhcpServerDnsAddrField.getTextField3());
			creg[126] = Integer.parseInt(dhcpServerDnsAddrField.getTextField4());

			String reg_hex = String.format("%02X", creg[123]);
			if (creg[123] != cregt[123]) Comms.setRegister(addressString, "123", reg_hex);
			reg_hex = String.format("%02X", creg[124]);
		    if (creg[124] != cregt[124]) Comms.setRegister(addressString, "124", reg_hex);
			reg_hex = String.format("%02X", creg[125]);
			if (creg[125] != cregt[125]) Comms.setRegister(addressString, "125", reg_hex);
			reg_hex = String.format("%02X", creg[126]);
			if (creg[126] != cregt[126]) Comms.setRegister(addressString, "126", reg_hex);
			
			return 1;
		}
		catch (NumberFormatException ex) {
			return 0;
		} 
    } 

}
