package velnotor;

import java.text.DecimalFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Holds a register image for the device and the settings-dialog handlers that fill it. Each set
 * method reads one dialog field, validates it, stores register bytes in creg and sends them
 * through Comms.setRegister. It returns 1 on success and 0 when the input is rejected, moving
 * focus back to the offending field. Multi-byte values are stored low byte first, at the lowest
 * register number.
 */
class COM_1905 extends VelnoTor_Module {
    
         //declare basic constants
       private String addressString = "";
    
        //Define class variables   
	//These integer array elements represent the values in each device register
        private int [] creg = new int [173];//register image
        /**
         * A byte is sent only when its creg value differs from the matching entry here. It has the
         * same length, so any creg index is valid in both.
         */
        private int [] cregt = new int [creg.length];//tracking array to keep track of which registers have been written
        
	//Processing clock frequency (used for the Tx/Modulation)
	private double fclkp = 1.2e8;         //processing clock in Hz
        /**
         * Sets both the Tx symbol-rate limit (below ftxmax/2 = 8e7) and the power-of-two divider
         * chosen in setModSymbolRate.
         */
        private double ftxmax = 1.6e8;        //max Tx symbol freq at current processing clock speed
        
        //Dialog box variables
        private JTextField modSymbolRateTextfield;
        private JTextField modCenterFrequencyTextfield;
        private JTextField modSignalAmplitudeTextfield;
        private JTextField noiseAmplitudeTextfield;
        private JCheckBox modSpectrumInversionCheckBox;
        private JComboBox modulationComboBox;
        private JComboBox modInputSelectionComboBox;
	
        //Other variables   
	private double fclktx = 0;            //processing clock in Hz used for the Tx/Modulation
        private double modSymbolRate_double = 0;
	private double modCenterFrequency_double = 0;

        
        private JCheckBox txFecEnableCheckBox;
        private JCheckBox txSyncMarkerCheckBox;
        
	//Demod 
        //Processing clock frequency (used for the Rx/Demodulation)
	private double inputSamplingRate_double = 1.6e8;   //sample clock in Hz
        
        //Dialog box variables
        private JTextField demodCenterFrequencyTextfield;
        private JTextField agcResponseTimeTextfield;
        private JTextField demodSymbolRateTextfield;
        private JCheckBox demodSpectrumInversionCheckBox;
        private JComboBox decodingComboBox;
        private JTextField demodFreqAcqRangeTextfield;
        
        //Other variables
        private double demodSymbolRate_double = 0;
        
        private JCheckBox rxFecEnableCheckBox;
        private JCheckBox rxSyncMarkerCheckBox;
        
        //GUI messaging
        private String messageToBeDisplayedRaw;
        private String errorDialogTitle;
        
        // Display values with at most one decimal place.
        private DecimalFormat df = new DecimalFormat("0.#");
	
        /**
         * Picks a power-of-two divider and the closest clock-generator settings for the requested
         * Tx symbol rate. Writes registers 48 to 53 and shows the rate actually achieved.
         */
        private int setModSymbolRate(){
            double ftx0=0, fvco=0;
            double best_ftx=0;
            
            double ndiv_double;
            int best_id, best_imx8, best_iox8;
            int imx8, iox8, id;
            
            try {
                modSymbolRate_double = df.parse(modSymbolRateTextfield.getText()).doubleValue();
                
                if(modSymbolRate_double>4e7){
                    messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
                    errorDialogTitle = "Tx symbol rate out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    
                    // Only NO (value 1) aborts. Closing the dialog returns -1 and carries on like
                    // YES.
                    if(optionDialogResponse == 1){  //User clicked "NO" option
                        modSymbolRateTextfield.grabFocus();
                        modSymbolRateTextfield.selectAll();
                        return 0;
                    }
                }
                
                // Negative rates and rates of 8e7 or more stop here.
                if(!(modSymbolRate_double>=0 && modSymbolRate_double<ftxmax/2.0)){
                    messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax/2.0 + " MS/s";
                    errorDialogTitle = "Symbol rate Error";
                    JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                    modSymbolRateTextfield.grabFocus();
                    modSymbolRateTextfield.selectAll();
                    return 0;
                }
            
            // ndiv = floor(log2(ftxmax/rate)). Example: 1e6 gives log2(160) = 7.32, so ndiv is 7
            // and the target Tx clock is 1.28e8. A zero rate gives an infinite ratio, is clamped
            // to 15, and the target becomes 0.
            ndiv_double=Math.floor(Math.log10(ftxmax/modSymbolRate_double)/Math.log10(2.0));
            // Keeps ndiv in 1 to 15, the range written to register 53.
            if(ndiv_double<1.0){ndiv_double=1.0;}
            if(ndiv_double>15.0){ndiv_double=15.0;}
            
            // While ndiv is not clamped, this target lies above ftxmax/2 and at most ftxmax.
            fclktx = modSymbolRate_double*Math.pow(2.0,ndiv_double);
            best_ftx = 0;
            // These defaults are written only when no candidate beats best_ftx = 0, which happens
            // for a zero target.
            best_id = 1; best_imx8 = 16; best_iox8 = 16;

            // Search the divider/multiplier settings for the closest achievable Tx clock
            for(id=1; id<=106; id++){
                for(imx8=16; imx8<=0x200; imx8+=8){
                    for(iox8=16; iox8<=0x400; iox8+=8){
                        // The VCO must stay within 600 to 1200 MHz. The output is then ftx0 = fvco
                        // * 8 / iox8.
                        fvco = fclkp/id*imx8/8.0;
                        if(fvco<6.0e8 || fvco>12.0e8){ continue; }
                        ftx0 = fclkp/id*imx8/iox8;
                        if(Math.abs(fclktx-ftx0)<Math.abs(fclktx-best_ftx)){
                            //We have a better fit!
                            best_ftx = ftx0;
                            best_id = id;
                            best_imx8 = imx8;
                            best_iox8 = iox8;
                            // Example for 1 MS/s: the first exact hit is id=3, imx8=128, iox8=40,
                            // giving fvco 640 MHz and ftx0 = 1.28e8.
                            if(fclktx==best_ftx){ break; }
                        }
                    }
                    // The same test repeats at each loop level so an exact hit leaves all three
                    // loops.
                    if(fclktx==best_ftx){ break; }
                }
                if(fclktx==best_ftx){ break; }
            }
            
            fclktx = best_ftx;
            // Derived from the achieved clock so the field shows the real rate. Example: 1.28e8 /
            // 2^7 = 1e6.
            modSymbolRate_double = fclktx/Math.pow(2.0,ndiv_double);
            
            modSymbolRateTextfield.setText(df.format(modSymbolRate_double));

            // Do the writes to the registers
            creg[48]=best_id & 0xff;
            creg[49]=best_imx8 & 0xff;
            creg[50]=(best_imx8>>8) & 0xff;
            creg[51]=best_iox8 & 0xff;
            creg[52]=(best_iox8>>8) & 0xff;
            creg[53]=(int)ndiv_double;

            {
                String reg_hex = String.format("%02X", creg[48]);
                if(creg[48] != cregt[48]){
                    Comms.setRegister(addressString, "48", reg_hex);
                }
            }
            
            {
                String reg_hex = String.format("%02X", creg[49]);
                if(creg[49] != cregt[49]){
                    Comms.setRegister(addressString, "49", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[50]);
                if(creg[50] != cregt[50]){
                    Comms.setRegister(addressString, "50", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[51]);
                if(creg[51] != cregt[51]){
                    Comms.setRegister(addressString, "51", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[52]);
                if(creg[52] != cregt[52]){
                    Comms.setRegister(addressString, "52", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[53]);
                if(creg[53] != cregt[53]){
                    Comms.setRegister(addressString, "53", reg_hex);
                }
            }  
            return 1;

            }catch(Exception exception1){
                messageToBeDisplayedRaw = "Please select a symbol rate between 0 and " + ftxmax/2.0 + " MS/s";
                errorDialogTitle = "Symbol rate invalid format";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSymbolRateTextfield.grabFocus();
                modSymbolRateTextfield.selectAll();
                return 0;
            }
        }
        
	/**
	 * Encodes the Tx center frequency as a 32-bit fraction of fclktx into registers 73 to 76 and
	 * shows the value actually achieved.
	 */
	private int setModCenterFrequency(){
            
		// Do error checking, read in data from text field
		try {
                    // The warning band is +/- fclktx/10, for example +/- 12.8 MHz at a 1.28e8 Tx
                    // clock. YES, or closing the dialog, proceeds.
                    modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();

                    //Ask user to confirm their value if it's outside of the recommended range
                    if((modCenterFrequency_double < -(fclktx/10.0)) || (modCenterFrequency_double > (fclktx/10.0))){
                        messageToBeDisplayedRaw = 
                            "The recommended output center frequency is +/- (processing clock / 10). " +
                                "Would you still like to continue?";
                        errorDialogTitle = "Center frequency warning";
                        int optionDialogResponse = JOptionPane.showConfirmDialog(
                                basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                        
                        //Provide cancel option by resetting text and returning
                        if(optionDialogResponse == 1){
                            modCenterFrequencyTextfield.grabFocus();
                            modCenterFrequencyTextfield.selectAll();
                            return 0;
                        }
                    }

                // Adjust errors
                } catch (Exception exception1) {
                    messageToBeDisplayedRaw = "Error computing the center frequency";
                    errorDialogTitle = "Center frequency invalid format";
                    JOptionPane.showMessageDialog(
                        basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                    modCenterFrequencyTextfield.grabFocus();
                    modCenterFrequencyTextfield.selectAll();
                    return 0;
                }


                // Scale the carrier frequency to a 32-bit fraction of the Tx clock and round
                long reg_long=Math.round(modCenterFrequency_double/fclktx * Math.pow(2.0, 32.0));

                // Show the frequency actually achievable with the rounded register value
                modCenterFrequency_double = reg_long * (fclktx / Math.pow(2.0, 32.0));
                
                modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
                
                // Do the writes to the registers
                {
                    // Example: 1 MHz at 1.28e8 gives 2^32/128 = 0x02000000, so 73 to 75 hold 00
                    // and 76 holds 02. A negative frequency keeps its two's-complement low 32
                    // bits, for example -1 MHz gives FE000000. Only the low 32 bits are written.
                    creg[73] = (int)(reg_long & (long)0xff);
                    creg[74] = (int)((reg_long >> 8) & (long)0xff);
                    creg[75] = (int)((reg_long >> 16) & (long)0xff);
                    creg[76] = (int)((reg_long >> 24) & (long)0xff);

                    {
                        String reg_hex = String.format("%02X", creg[73]);
                        if(creg[73] != cregt[73]){
                            Comms.setRegister(addressString, "73", reg_hex);
                        }
                    }

                    {
                        String reg_hex = String.format("%02X", creg[74]);
                        if(creg[74] != cregt[74]){
                            Comms.setRegister(addressString, "74", reg_hex);
                        }
                    }
                    
                    {
                        String reg_hex = String.format("%02X", creg[75]);
                        if(creg[75] != cregt[75]){
                            Comms.setRegister(addressString, "75", reg_hex);
                        }
                    }
                    
                    {
                        String reg_hex = String.format("%02X", creg[76]);
                        if(creg[76] != cregt[76]){
                            Comms.setRegister(addressString, "76", reg_hex);
                        }
                    }
                }
            return 1;
	}

	/**
	 * Encodes the demod center frequency as a 32-bit fraction of inputSamplingRate_double into
	 * registers 85 to 88. No range check or confirmation is applied.
	 */
	private int setDemodCenterFrequency(){
            // Do error checking, read in data from text field
            double centerFrequency_double;
            try {
                centerFrequency_double = df.parse(demodCenterFrequencyTextfield.getText()).doubleValue();
                // Adjust errors
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Error computing the demod center frequency";
                errorDialogTitle = "Demod center frequency invalid format";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                demodCenterFrequencyTextfield.grabFocus();
                demodCenterFrequencyTextfield.selectAll();
                return 0;
            }

            // Scale the carrier frequency to a 32-bit fraction of the sampling rate and round
            long reg_long=Math.round(centerFrequency_double/inputSamplingRate_double * Math.pow(2.0, 32.0));
            // Show the frequency actually achievable with the rounded register value
            centerFrequency_double = reg_long * (inputSamplingRate_double / Math.pow(2.0, 32.0));
            
            demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
            
            // Do the writes to the registers
            {
                // Example: 1e7 / 1.6e8 * 2^32 = 0x10000000, so 88 holds 10 and 85 to 87 hold 00.
                creg[85] = (int)(reg_long & (long)0xff);
                creg[86] = (int)((reg_long >> 8) & (long)0xff);
                creg[87] = (int)((reg_long >> 16) & (long)0xff);
                creg[88] = (int)((reg_long >> 24) & (long)0xff);
                
                {
                    String reg_hex = String.format("%02X", creg[85]);
                    if(creg[85] != cregt[85]){
                        Comms.setRegister(addressString, "85", reg_hex);
                    }
                }
                {
                    String reg_hex = String.format("%02X", creg[86]);
                    if(creg[86] != cregt[86]){
                        Comms.setRegister(addressString, "86", reg_hex);
                    }
                }
                {
                    String reg_hex = String.format("%02X", creg[87]);
                    if(creg[87] != cregt[87]){
                        Comms.setRegister(addressString, "87", reg_hex);
                    }
                }
                {
                    String reg_hex = String.format("%02X", creg[88]);
                    if(creg[88] != cregt[88]){
                        Comms.setRegister(addressString, "88", reg_hex);
                    }
                }  
            }
            return 1;
        }

    //creg 67 and 68: NCO Amplitude
	private int setSignalAmplitude(){
            // Integer.parseInt accepts only a plain integer. Decimals and surrounding spaces go to
            // the catch block.
            int signalAmplitude_int;
            
            try {
                // Read in the user entered value
                // Accept only values between 0 -> 2^16 - 1
                signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());
                // The 0 to 65535 range fits the two bytes. Example: 1000 = 0x03E8, so 67 holds E8
                // and 68 holds 03.
                if(signalAmplitude_int < 0 || signalAmplitude_int > 65535){
                    messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                    errorDialogTitle = "Signal Amplitude Error";
                    JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                    modSignalAmplitudeTextfield.grabFocus();
                    modSignalAmplitudeTextfield.selectAll();
                    return 0;
                }

            // Do the writes to the registers

            creg[67]=signalAmplitude_int & 0xff;     
            creg[68]=(signalAmplitude_int>>8) & 0xff;  
            
            {
                String reg_hex = String.format("%02X", creg[67]);
                if(creg[67] != cregt[67]){
                    Comms.setRegister(addressString, "67", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[68]);
                if(creg[68] != cregt[68]){
                    Comms.setRegister(addressString, "68", reg_hex);
                }
            }
            
            return 1;
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }
            
	}
	
	// creg 69 and 70 are the noise amplitude registers
	private int setNoiseAmplitude(){
            // Same rules as setSignalAmplitude, for registers 69 and 70. A parse failure falls
            // through to the final return 0.
            int noiseAmplitude_int;
            // Read in the user entered value
            // Accept only values between 0 -> 2^16 - 1
            try {
                noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
                if(noiseAmplitude_int < 0 || noiseAmplitude_int > 65535){
                    messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                    errorDialogTitle = "Noise Amplitude Error";
                    JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                    noiseAmplitudeTextfield.grabFocus();
                    noiseAmplitudeTextfield.selectAll();
                    return 0;
                }
                
                // Do the writes to the registers

                creg[69]=noiseAmplitude_int & 0xff;    
                creg[70]=(noiseAmplitude_int>>8) & 0xff;
                
                {
                    String reg_hex = String.format("%02X", creg[69]);
                    if(creg[69] != cregt[69]){
                        Comms.setRegister(addressString, "69", reg_hex);
                    }
                }
                {
                    String reg_hex = String.format("%02X", creg[70]);
                    if(creg[70] != cregt[70]){
                        Comms.setRegister(addressString, "70", reg_hex);
                    }
                }
                
                return 1;
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
            }
            
            return 0;
	}
	
	
	// creg 71 is the Modulation_Setup Register (MODREG) 
	private int set_creg71(){
            // Combo index 0 is rejected with no dialog. Index n is written as n-1 in the low bits,
            // and bit 6 carries Tx spectrum inversion.
            int modulation_int, reg_int;
            
            //Validate selection
            modulation_int = modulationComboBox.getSelectedIndex();
            if(modulation_int == 0){
                modulationComboBox.grabFocus();
                return 0;
            }
            
            reg_int = (modulation_int & 31) - 1;
            if(modSpectrumInversionCheckBox.isSelected()){
                reg_int |= (1 << 6);
            }else{
                reg_int &= (~(1 << 6)) & 255;
            }

            creg[71] = reg_int;
            
            {
                String reg_hex = String.format("%02X", creg[71]);
                if(creg[71] != cregt[71]){
                    Comms.setRegister(addressString, "71", reg_hex);
                }
            }
            return 1;
	}
	
	// creg 72 is the Mode Control Register (MODCTRL)
	private int set_creg72(){
            // Rebuilt from 0 on each call, so bits above 2 are always written as 0. Combo index n
            // becomes n-1 in bits 0 to 2, and index 0 is rejected.
            int reg_int = 0;
            int inputSelection_int;
            
            inputSelection_int = modInputSelectionComboBox.getSelectedIndex();
            if(inputSelection_int == 0){
                modInputSelectionComboBox.grabFocus();
                return 0;
            }
            
            reg_int |= ((inputSelection_int-1) & 7);    // selects the Tx data source

            creg[72] = reg_int;

            {
                String reg_hex = String.format("%02X", creg[72]);
                if(creg[72] != cregt[72]){
                    Comms.setRegister(addressString, "72", reg_hex);
                }
            }
            
            return 1;
	}

	// creg 89 holds the AGC response time (0 to 14), the demod spectrum inversion bit and the decoding selection
	private int set_creg89(){
            // parseInt is outside any try. Non-integer text throws NumberFormatException out of
            // this method, with no dialog and nothing written.
            int agcResponseTime;
            
            //Validate agc response time input
            agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());
            if((agcResponseTime < 0) || (agcResponseTime > 14)){
                messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
                errorDialogTitle = "AGC response time out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                agcResponseTimeTextfield.grabFocus();
                agcResponseTimeTextfield.selectAll();
                return 0;
            }
            
            //Compute the values to be written to each bit
            creg[89] = agcResponseTime & 0x1f;
            
            //Set the spectrum inversion bit
            if(demodSpectrumInversionCheckBox.isSelected() == true){
                // The AGC value fills bits 0 to 3 at most (14 = 0xE), so bit 5 is free for
                // inversion.
                creg[89] |= (1 << 5);
            }else{
                creg[89] &= ~(1<<5);
            }
            
            //Decoding selection in bits 6 and 7
            //Set both bits low to start
            creg[89] &= ~((1<<6) | (1<<7));
            // Any index other than 0, 1 or 2 leaves bits 6 and 7 clear, the same as index 0.
            if(decodingComboBox.getSelectedIndex() == 0){
                //Bits are already 0
            }else if(decodingComboBox.getSelectedIndex() == 1){
                creg[89] |= 1 << 6;
            }else if(decodingComboBox.getSelectedIndex() == 2){
                creg[89] |= 1 << 7;
            }
            
            //Write the computed register value if it has changed
            {
                String reg_hex = String.format("%02X", creg[89]);
                if(creg[89] != cregt[89]){
                    Comms.setRegister(addressString, "89", reg_hex);
                }
            }
            return 1;
	}

	
	// creg 90/91/92/93 is the Rx symbol rate
	private int setDemodSymbolRate(){

            // Encodes the Rx symbol rate as a 32-bit fraction of inputSamplingRate_double into
            // registers 90 to 93. There is no lower bound, and rates above 4e7 need confirmation.
            try {
                demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText()).doubleValue();
                
                if(demodSymbolRate_double>4e7){
                    messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
                    errorDialogTitle = "Rx symbol rate out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                    
                    if(optionDialogResponse == 1){  //User clicked "NO" option
                        demodSymbolRateTextfield.grabFocus();
                        demodSymbolRateTextfield.selectAll();
                        return 0;
                    }
                }
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Error computing the symbol rate";
                errorDialogTitle = "Symbol rate invalid format";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                demodSymbolRateTextfield.grabFocus();
                demodSymbolRateTextfield.selectAll();
                return 0;
            }

            // Symbol rate as a 32-bit fraction of the input sampling rate
            int reg_int=(int) Math.round(demodSymbolRate_double*Math.pow(2.0,32)/inputSamplingRate_double);
            // Example: 1e6 * 2^32 / 1.6e8 = 26,843,545.6, which rounds to 26,843,546 (0x0199999A)
            // and reads back as 1,000,000.0149, displayed as "1000000". The bytes are 90=9A,
            // 91=99, 92=99, 93=01. The int cast keeps only the low 32 bits of the rounded long.
            demodSymbolRate_double = reg_int*(inputSamplingRate_double/Math.pow(2.0,32));
            
            demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
            
            creg[90] = reg_int & 0xff;
            creg[91] = (reg_int >> 8) & 0xff;
            creg[92] = (reg_int >> 16) & 0xff;
            creg[93] = (reg_int >> 24) & 0xff;

            {
                String reg_hex = String.format("%02X", creg[90]);
                if(creg[90] != cregt[90]){
                    Comms.setRegister(addressString, "90", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[91]);
                if(creg[91] != cregt[91]){
                    Comms.setRegister(addressString, "91", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[92]);
                if(creg[92] != cregt[92]){
                    Comms.setRegister(addressString, "92", reg_hex);
                }
            }
            {
                String reg_hex = String.format("%02X", creg[93]);
                if(creg[93] != cregt[93]){
                    Comms.setRegister(addressString, "93", reg_hex);
                }
            }
            return 1;
	}
        
        /**
         * Converts the frequency acquisition range into register 94 relative to the Rx symbol
         * rate, so setDemodSymbolRate must have stored a nonzero rate first.
         */
        private int setDemodFreqAcqRange(){
            int creg94_int;
            double demodFreqAcqRange_double = 0;
            
            //Validate field data
            try {
                demodFreqAcqRange_double = df.parse(demodFreqAcqRangeTextfield.getText()).doubleValue();
            } catch (Exception exception1) {
                messageToBeDisplayedRaw = "Error computing the frequency acquisition range";
                errorDialogTitle = "Frequency acquisition range invalid format";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                demodFreqAcqRangeTextfield.grabFocus();
                demodFreqAcqRangeTextfield.selectAll();
                return 0;
            }
            
            //Make sure value is positive
            if(demodFreqAcqRange_double < 0){
                // The sign is dropped, so -5e5 and 5e5 give the same register value.
                demodFreqAcqRange_double = -demodFreqAcqRange_double;
            }
            
            //Make sure symbol rate has been set
            if(demodSymbolRate_double == 0.0){
                // With no symbol rate set, focus moves to that field and no dialog is shown.
                demodSymbolRateTextfield.grabFocus();
                demodSymbolRateTextfield.selectAll();
                return 0;
            }

            //Compute min acquisition range
            creg94_int = (int) Math.ceil(demodFreqAcqRange_double*8.0/demodSymbolRate_double);
            // Example: 5e5 at 1e6 symbols/s gives ceil(4) = 4, stored as 1. 1e5 gives ceil(0.8) =
            // 1, stored as 0. A range of 0 also stores 0, because Java's int division truncates
            // (0-1)/2 to 0.
            creg[94] = (creg94_int-1)/2;
            
            getDemodFreqAcqRange();

            // Write value if changed
            {
                String reg_hex = String.format("%02X", creg[94]);
                if(creg[94] != cregt[94]){
                    Comms.setRegister(addressString, "94", reg_hex);
                }
            }
            return 1;
        }

        //Identify whether FEC and /SM are required and adjust register 47 accordingly
        private int set_creg47(){
            
            //Set / unset FEC bits
            if(txFecEnableCheckBox.isSelected() == true) creg[47] |=  (1<<0);
            else                                       creg[47] &= ~(1<<0);

            // Bits 0/1 are Tx/Rx FEC and bits 4/5 are Tx/Rx sync marker. The other bits of
            // creg[47] keep their current values, so this is a read-modify-write that always
            // returns 1.
            if(rxFecEnableCheckBox.isSelected() == true) creg[47] |=  (1<<1);
            else                                       creg[47] &= ~(1<<1);

            //Set / unset /SM bits in the same register
            if(txSyncMarkerCheckBox.isSelected() == true) creg[47] |=  (1<<4);
            else                                        creg[47] &= ~(1<<4);

            if(rxSyncMarkerCheckBox.isSelected() == true) creg[47] |=  (1<<5);
            else                                        creg[47] &= ~(1<<5);
            
            {
                String reg_hex = String.format("%02X", creg[47]);
                if(creg[47] != cregt[47]){
                    Comms.setRegister(addressString, "47", reg_hex);
                }
            }
            
            return 1;
        }
        
}
