package velnotor;
import java.text.DecimalFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** Communication block COM_1928 Digital Modulator/Demodulator */
class COM_1928 extends VelnoTor_Module
{
    private String addressString = "";
    private int[] creg = new int[146];       	//local copy of control registers
    /**
     * Each setter sends a byte only when creg differs from cregt at the same index, so a byte
     * equal to its cregt entry is not written to the board. setTCencoder writes without this
     * check.
     */
    private int[] cregt = new int[creg.length];   	//previous copy of control registers

    private JTextField modCenterFrequencyTextfield;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;
    /**
     * This must hold the processing clock before setModCenterFrequency runs. At 0, every nonzero
     * frequency triggers the range warning and the register ratio divides by zero.
     */
    private double fclktx = 0;
    private double modCenterFrequency_double = 0;

    private JCheckBox txFecEnableCheckBox;
    private JComboBox TCencoderComboBox;

    /**
     * The input sampling rate is fixed. The demod frequency and symbol rate are scaled against it,
     * with a step of 160e6 / 2^32, about 0.037 Hz.
     */
    private double inputSamplingRate_double = 160e6;
    private JCheckBox loopbackCheckBox;
    private JTextField demodCenterFrequencyTextfield;
    private JTextField agcResponseTimeTextfield;
    private JTextField demodSymbolRateTextfield;
    private JCheckBox detectSyncWordCheckBox;
    private JTextField rxModulationIndexTextfield;
    private JComboBox demodulationComboBox;
    private JComboBox demodEncodingComboBox;
    private JCheckBox demodAFCenableCheckBox;
    private JCheckBox demodSpectrumInversionCheckBox;
    private JCheckBox demodBypassCheckbox1;
    private JCheckBox demodBypassCheckbox2;

    private double demodSymbolRate_double = 0;
    private JCheckBox rxFecEnableCheckBox;

    private String messageToBeDisplayedRaw;
    private String errorDialogTitle;
	/**
	 * Parsing reads the leading number and ignores trailing text, so "12kHz" yields 12. Text with
	 * no leading number throws and lands in the caller's catch. The decimal separator follows the
	 * default locale, and formatting rounds to at most one decimal.
	 */
	private DecimalFormat df = new DecimalFormat("0.#");        // at most one decimal place


    /**
     * Like the other setters, this returns 1 after writing registers and 0 when the entry is
     * rejected or the user declines. On 0 the field gets focus and its text is selected.
     */
    private int setModCenterFrequency() {

        //First convert text to a number.
        try {
            modCenterFrequency_double = df.parse(modCenterFrequencyTextfield.getText()).doubleValue();
            //Give a warning if the input is outside the recommended frequency range
            if ((modCenterFrequency_double < -(fclktx/10)) || (modCenterFrequency_double > (fclktx/10)) ) {
                /* Show warning message only if "if statement" is TRUE */
                messageToBeDisplayedRaw = "The recommended output center frequency is +/- (processing clock / 10). " +
                        "Would you still like to continue?";
                errorDialogTitle = "Center frequency warning";
                //  Message dialog is displayed and result saved in an integer variable (option dialog response)
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                // If 'No' is selected, return to the textfield so a new value can be inputed
                if (optionDialogResponse == JOptionPane.NO_OPTION ) {
                    // Only an explicit No aborts. Yes or closing the dialog keeps the out-of-range
                    // value and the registers are still written.
                    modCenterFrequencyTextfield.grabFocus();
                    modCenterFrequencyTextfield.selectAll();
                    return 0;
                }
            }
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the center frequency";
            errorDialogTitle = "Center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modCenterFrequencyTextfield.grabFocus();
            modCenterFrequencyTextfield.selectAll();
            return 0;
        }
        //Round to exact corresponding register value
        long reg_long = Math.round( (modCenterFrequency_double / fclktx) * Math.pow(2, 32) );
        // reg_long is round(f / fclktx * 2^32), a 32-bit phase increment. With fclktx = 160e6,
        // 10e6 Hz gives 268435456, and the step is fclktx / 2^32, about 0.037 Hz. The frequency is
        // recomputed from reg_long so the field shows what the register produces.
        modCenterFrequency_double = reg_long * ( fclktx / Math.pow(2, 32) );
        modCenterFrequencyTextfield.setText(df.format(modCenterFrequency_double));
        // The bytes are little-endian, with the low byte in 75. A negative frequency gives a
        // negative reg_long whose low 32 bits are two's complement. For example, -268435456 writes
        // 00 00 00 F0.
        creg[75] = (int) (reg_long & 0xFF);
        creg[76] = (int) ((reg_long >> 8) & 0xFF);
        creg[77] = (int) ((reg_long >> 16) & 0xFF);
        creg[78] = (int) ((reg_long >> 24) & 0xFF);

        String reg_hex = String.format("%02X", creg[75]);
        if (creg[75] != cregt[75]) { Comms.setRegister(addressString, "75", reg_hex); }
        reg_hex = String.format("%02X", creg[76]);
        if (creg[76] != cregt[76]) { Comms.setRegister(addressString, "76", reg_hex); }
        reg_hex = String.format("%02X", creg[77]);
        if (creg[77] != cregt[77]) { Comms.setRegister(addressString, "77", reg_hex); }
        reg_hex = String.format("%02X", creg[78]);
        if (creg[78] != cregt[78]) { Comms.setRegister(addressString, "78", reg_hex); }
        return 1;   //success
    }

    private int setSignalAmplitude() {
        //Set amplitude of the DDS signal in the appropriate registers
        try {
            int signalAmplitude_int = Integer.parseInt(modSignalAmplitudeTextfield.getText());
            // The amplitude is two bytes with the low byte in 67. For example, 1000 = 0x03E8
            // writes E8 then 03. Decimal text such as "10.5" fails parseInt and reaches the catch.
            if ((signalAmplitude_int >= 0) && (signalAmplitude_int <= 65535)) {
                creg[67] = signalAmplitude_int & 0xFF;
                creg[68] = (signalAmplitude_int >> 8) & 0xFF;
                //send changes to the board
                String reg_hex = String.format("%02X", creg[67]);
                if (creg[67] != cregt[67]) { Comms.setRegister(addressString, "67", reg_hex); }
                reg_hex = String.format("%02X", creg[68]);
                if (creg[68] != cregt[68]) { Comms.setRegister(addressString, "68", reg_hex); }
                return 1;
            } else {
                messageToBeDisplayedRaw = "Please select an amplitude in the range 0 to 65535.";
                errorDialogTitle = "Signal Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                modSignalAmplitudeTextfield.grabFocus();
                modSignalAmplitudeTextfield.selectAll();
                return 0;
            }
        }
        catch (Exception e) {
            //on an invalid input give an error message, re-focus textfield and return
            messageToBeDisplayedRaw = "Please select a valid signal amplitude value.";
            errorDialogTitle = "Signal Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            modSignalAmplitudeTextfield.grabFocus();
            modSignalAmplitudeTextfield.selectAll();
            return 0;
        }
    }

    private int setNoiseAmplitude() {
        //Set amplitude of the Noise generated in the appropriate registers
        try {
            int noiseAmplitude_int = Integer.parseInt(noiseAmplitudeTextfield.getText());
            // This uses the same 16-bit layout as the signal amplitude, with the low byte in 69.
            if ((noiseAmplitude_int >= 0) && (noiseAmplitude_int <= 65535)) {
                creg[69] = noiseAmplitude_int & 0xFF;
                creg[70] = (noiseAmplitude_int >> 8) & 0xFF;
                //send changes to the board
                String reg_hex = String.format("%02X", creg[69]);
                if (creg[69] != cregt[69]) { Comms.setRegister(addressString, "69", reg_hex); }
                reg_hex = String.format("%02X", creg[70]);
                if (creg[70] != cregt[70]) { Comms.setRegister(addressString, "70", reg_hex); }
                return 1;
            } else {
                messageToBeDisplayedRaw = "Please select a noise amplitude in the range 0 to 65535.";
                errorDialogTitle = "Noise Amplitude Error";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
                noiseAmplitudeTextfield.grabFocus();
                noiseAmplitudeTextfield.selectAll();
                return 0;
            }
        }
        catch (Exception e) {
            //on an invalid input give an error message, re-focus textfield and return
            messageToBeDisplayedRaw = "Please select a valid noise amplitude value.";
            errorDialogTitle = "Noise Amplitude Error";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            noiseAmplitudeTextfield.grabFocus();
            noiseAmplitudeTextfield.selectAll();
            return 0;
        }
    }

    private int set_creg42() {
        // Register 42 is rebuilt from 0, so every bit except bit 0 is always written as 0.
        int val = 0; //Base value
        if (loopbackCheckBox.isSelected() ) {
            val |= (1 << 0);  //SET bit 0
        } else {
            val &= ~(1);   //CLEAR bit 0
        }
        creg[42] = val;
        String reg_hex = String.format("%02X", creg[42]);
        if (creg[42] != cregt[42]) { Comms.setRegister(addressString, "42", reg_hex); }
        return 1;   //success
    }

    private int set_creg83() {
        // Unlike the other text setters, parseInt is not wrapped here. A non-integer entry throws
        // NumberFormatException to the caller instead of showing a dialog.
        int agcResponseTime = Integer.parseInt(agcResponseTimeTextfield.getText());    //parse int
        if ((agcResponseTime >= 0) && (agcResponseTime <= 14)) {
            // Values 0-14 already fit in 5 bits, so the mask leaves them unchanged.
            creg[83] = agcResponseTime & 0x1F;
            //send values to the board
            String reg_hex = String.format("%02X", creg[83]);
            if (creg[83] != cregt[83]) { Comms.setRegister(addressString, "83", reg_hex); }
            return 1;   //success
        } else {
            messageToBeDisplayedRaw = "Please select an AGC response time between 0 and 14";
            errorDialogTitle = "AGC response time out of range";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            agcResponseTimeTextfield.grabFocus();
            agcResponseTimeTextfield.selectAll();
            return 0;   //this is a failure mode
        }
    }

    private int setDemodCenterFrequency() {
        //First convert text to a number.
        double centerFrequency_double;
        try {
            centerFrequency_double = df.parse(demodCenterFrequencyTextfield.getText()).doubleValue();
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the demod center frequency";
            errorDialogTitle = "Demod center frequency invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodCenterFrequencyTextfield.grabFocus();
            demodCenterFrequencyTextfield.selectAll();
            return 0;
        }
        //Re-write with limited decimal points
        long reg_long = Math.round((centerFrequency_double / inputSamplingRate_double) * Math.pow(2, 32));
        // This uses the same 32-bit scaling against the fixed 160e6 input rate. For example, 40e6
        // gives 0.25 * 2^32 = 1073741824 (0x40000000), written to 79-82 as 00 00 00 40. No range
        // warning is given for this field.
        centerFrequency_double = reg_long * ( inputSamplingRate_double / Math.pow(2, 32) );
        demodCenterFrequencyTextfield.setText(df.format(centerFrequency_double));
        creg[79] = (int) (reg_long & 0xFF);
        creg[80] = (int) ((reg_long >> 8) & 0xFF);
        creg[81] = (int) ((reg_long >> 16) & 0xFF);
        creg[82] = (int) ((reg_long >> 24) & 0xFF);

        String reg_hex = String.format("%02X", creg[79]);
        if (creg[79] != cregt[79]) { Comms.setRegister(addressString, "79", reg_hex); }
        reg_hex = String.format("%02X", creg[80]);
        if (creg[80] != cregt[80]) { Comms.setRegister(addressString, "80", reg_hex); }
        reg_hex = String.format("%02X", creg[81]);
        if (creg[81] != cregt[81]) { Comms.setRegister(addressString, "81", reg_hex); }
        reg_hex = String.format("%02X", creg[82]);
        if (creg[82] != cregt[82]) { Comms.setRegister(addressString, "82", reg_hex); }
        return 1;   //success
    }

    /**
     * This updates register 93 in place. Bits 0, 1, 4 and 5-7 are recomputed, and bits 2 and 3
     * keep whatever creg[93] already holds.
     */
    private int set_creg93() {
        if (demodSpectrumInversionCheckBox.isSelected() ) {
            creg[93] |= (1 << 0);   //SET bit
        } else {
            creg[93] &= ~(1 << 0);  //CLEAR bit
        }
        if (demodAFCenableCheckBox.isSelected() ) {
            creg[93] |= (1 << 1);   //SET bit
        } else {
            creg[93] &= ~(1 << 1);  //CLEAR bit
        }
        //Set bit 4 when the rx modulation index registers hold exactly 0.5
        if ((creg[91] == 0) && (creg[92] == 8)) {
            // Registers 91 and 92 holding 00 and 08 mean 0x0800 = 2048 = 0.5 * 4096, so bit 4
            // follows the modulation index. setDemodModulationIndex must run before this method,
            // or bit 4 reflects the previous index.
            creg[93] |= (1 << 4);   //SET bit
        } else {
            creg[93] &= ~(1 << 4);  //CLEAR bit
        }
        // The list index minus 1 goes in bits 5-7. Index 0 gives -1, and -1 & 7 = 7, so the first
        // entry sets all three bits.
        int val = demodEncodingComboBox.getSelectedIndex() - 1;  //bits 5,6,7
        creg[93] &= ~(7 << 5);     //Clear bits 5,6,7
        creg[93] |= ((val & 7) << 5);   //Set bits 5,6,7 based on choice

        String reg_hex = String.format("%02X", creg[93]);
        if (creg[93] != cregt[93]) { Comms.setRegister(addressString, "93", reg_hex); }
        return 1;
    }

    private int setDemodSymbolRate() {
        //First convert text to a number.
        try {
            demodSymbolRate_double = df.parse(demodSymbolRateTextfield.getText()).doubleValue();
            //Give a warning if the rate is too fast
            if (demodSymbolRate_double > 40e6) {
                /* Show warning message only if "if statement" is TRUE */
                messageToBeDisplayedRaw = "Maximum symbol rate is 40 MSymbols/s. Continue?";
                errorDialogTitle = "Rx symbol rate out of range";
                //  Message dialog is displayed and result saved in an integer variable (option dialog response)
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                // If 'No' is selected, return to the textfield so a new value can be inputed
                if (optionDialogResponse == JOptionPane.NO_OPTION ) {
                    demodSymbolRateTextfield.grabFocus();
                    demodSymbolRateTextfield.selectAll();
                    return 0;
                }
            }
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the symbol rate";
            errorDialogTitle = "Symbol rate invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            demodSymbolRateTextfield.grabFocus();
            demodSymbolRateTextfield.selectAll();
            return 0;
        }
        //Re-write with limited decimal points
        int reg_int = (int) Math.round( (demodSymbolRate_double * Math.pow(2, 32)) / inputSamplingRate_double);
        demodSymbolRate_double = reg_int * ( inputSamplingRate_double / Math.pow(2, 32) );
        demodSymbolRateTextfield.setText(df.format(demodSymbolRate_double));
        creg[84] = reg_int & 0xFF;
        creg[85] = (reg_int >> 8) & 0xFF;
        creg[86] = (reg_int >> 16) & 0xFF;
        creg[87] = (reg_int >> 24) & 0xFF;
        //CIC rate: input sampling rate / (8 * symbol rate)
        long cicInterpR = Math.round(inputSamplingRate_double / (8 * demodSymbolRate_double));
        // The CIC ratio uses the already snapped rate: 10e6 gives 160e6 / 80e6 = 2, and 1e6 gives
        // 20. Rates above 40e6 round to 0, hence the floor of 1. A rate of 0 makes the ratio
        // infinite, Math.round returns Long.MAX_VALUE, and both bytes become FF. Only the low 16
        // bits reach registers 88-89.
        if (cicInterpR == 0) { cicInterpR = 1; }    //minimum for rate is 1
        creg[88] = (int) (cicInterpR & 0xFF);
        creg[89] = (int) ((cicInterpR >> 8) & 0xFF);
        //now send to the board
        String reg_hex = String.format("%02X", creg[84]);
        if (creg[84] != cregt[84]) { Comms.setRegister(addressString, "84", reg_hex); }
        reg_hex = String.format("%02X", creg[85]);
        if (creg[85] != cregt[85]) { Comms.setRegister(addressString, "85", reg_hex); }
        reg_hex = String.format("%02X", creg[86]);
        if (creg[86] != cregt[86]) { Comms.setRegister(addressString, "86", reg_hex); }
        reg_hex = String.format("%02X", creg[87]);
        if (creg[87] != cregt[87]) { Comms.setRegister(addressString, "87", reg_hex); }
        reg_hex = String.format("%02X", creg[88]);
        if (creg[88] != cregt[88]) { Comms.setRegister(addressString, "88", reg_hex); }
        reg_hex = String.format("%02X", creg[89]);
        if (creg[89] != cregt[89]) { Comms.setRegister(addressString, "89", reg_hex); }
        return 1;
    }

    private int setDemodModulationIndex() {
        //First convert text to a number.
        double modIndex_double;
        try {
            modIndex_double = df.parse(rxModulationIndexTextfield.getText()).doubleValue();
            //Give a warning if the index is too high
            if (modIndex_double >= 8) {
                /* Show warning message only if "if statement" is TRUE */
                messageToBeDisplayedRaw = "Maximum modulation index is 7.9. Continue?";
                errorDialogTitle = "Modulation index out of range";
                //  Message dialog is displayed and result saved in an integer variable (option dialog response)
                int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
                // If 'No' is selected, return to the textfield so a new value can be inputed
                if (optionDialogResponse == JOptionPane.NO_OPTION ) {
                    rxModulationIndexTextfield.grabFocus();
                    rxModulationIndexTextfield.selectAll();
                    return 0;
                }
            }
        }
        catch (Exception e) {
            messageToBeDisplayedRaw = "Error computing the rx modulation index";
            errorDialogTitle = "Rx modulation index invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE);
            rxModulationIndexTextfield.grabFocus();
            rxModulationIndexTextfield.selectAll();
            return 0;
        }
        //Re-write with limited decimal points
        long reg_long = Math.round( modIndex_double * Math.pow(2, 12) );
        // The index is stored with 12 fractional bits. For example, 0.5 gives 2048 (0x0800), so
        // register 91 = 00 and 92 = 08. The 16-bit pair holds up to 65535/4096, about 15.99, and
        // values of 16 or more lose their high bits.
        modIndex_double = reg_long / Math.pow(2, 12);
        // The field shows the snapped value rounded to one decimal, so the text can differ from
        // the register. For example, 0.35 becomes 1434/4096 = 0.35010 and displays as 0.4.
        rxModulationIndexTextfield.setText(df.format(modIndex_double));
        creg[91] = (int) (reg_long & 0xFF);
        creg[92] = (int) ((reg_long >> 8) & 0xFF);
        String reg_hex = String.format("%02X", creg[91]);
        if (creg[91] != cregt[91]) { Comms.setRegister(addressString, "91", reg_hex); }
        reg_hex = String.format("%02X", creg[92]);
        if (creg[92] != cregt[92]) { Comms.setRegister(addressString, "92", reg_hex); }
        return 1;
    }

    private int set_creg90() {
        int modulation_int = demodulationComboBox.getSelectedIndex();
        // Index 0, index 8 and anything beyond the list are flagged, but answering Yes still
        // writes them. No selection (-1) is not flagged and ends up as 14 in bits 0-3, since -2 &
        // 15 = 14.
        if ((modulation_int == 0)||(modulation_int == 8)||(modulation_int > demodulationComboBox.getItemCount())) { 
            messageToBeDisplayedRaw = "This demodulation type is not currently supported. Continue?";
            errorDialogTitle = "Non-supported demodulation type";
            //  Message dialog is displayed and result saved in an integer variable (option dialog response)
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            // If 'No' is selected, return to the selection box so a new value can be chosen
            if (optionDialogResponse == JOptionPane.NO_OPTION ) {
                demodulationComboBox.grabFocus();
                return 0;
            }
        }
        //now set values accordingly
        int reg_int = modulation_int - 1;   //offset by -1 from the list index
        // Bits 0-3 carry the index minus 1, so index 0 wraps to 15. The register is rebuilt here,
        // so bits 5-7 are always 0.
        reg_int &= 15;    //Maintain bits 0-3
        if (detectSyncWordCheckBox.isSelected() ) {
            reg_int |= (1 << 4);   //SET bit
        } else {
            reg_int &= ~(1 << 4);  //CLEAR bit
        }
        creg[90] = reg_int;
        //Send output values
        String reg_hex = String.format("%02X", creg[90]);
        if (creg[90] != cregt[90]) { Comms.setRegister(addressString, "90", reg_hex); }
        return 1;
    }

    /**
     * Only bits 4 and 5 change; the other bits of register 94 keep creg's current value.
     */
    private int set_creg94() {
        if (demodBypassCheckbox1.isSelected() ) {
            creg[94] |= (1 << 5);   //SET bit
        } else {
            creg[94] &= ~(1 << 5);  //CLEAR bit
        }
        if (demodBypassCheckbox2.isSelected() ) {
            creg[94] |= (1 << 4);   //SET bit
        } else {
            creg[94] &= ~(1 << 4);  //CLEAR bit
        }

        //Send values to the board
        String reg_hex = String.format("%02X", creg[94]);
        if (creg[94] != cregt[94]) { Comms.setRegister(addressString, "94", reg_hex); }
        return 1;
    }

    /**
     * Only bits 0 and 1 change; the other bits of register 47 keep creg's current value.
     */
    private int set_creg47() {
        if (txFecEnableCheckBox.isSelected() ) {
            creg[47] |= (1 << 0);   //SET bit
        } else {
            creg[47] &= ~(1 << 0);  //CLEAR bit
        }
        if (rxFecEnableCheckBox.isSelected() ) {
            creg[47] |= (1 << 1);   //SET bit
        } else {
            creg[47] &= ~(1 << 1);  //CLEAR bit
        }

        //Send values to the board
        String reg_hex = String.format("%02X", creg[47]);
        if (creg[47] != cregt[47]) { Comms.setRegister(addressString, "47", reg_hex); }
        return 1;
    }

    private int setTCencoder() {
        int td = TCencoderComboBox.getSelectedIndex();

        // Only the low 3 bits of the index are stored. With no selection (-1), register 96 becomes
        // 7 while 95, 97 and 98 keep their previous values.
        creg[96] = (td & 7);
        // Fixed register values for each encoder selection
        if (td == 0) {
            creg[95] = 250; creg[97] = 112; creg[98] = 23;
        } else if (td == 1) {
            creg[95] = 250; creg[97] = 160; creg[98] = 15;
        } else if (td == 2) {
            creg[95] = 250; creg[97] = 184; creg[98] = 11;
        } else if (td == 3) {
            creg[95] = 249; creg[97] = 96; creg[98] = 10;
        } else if (td == 4) {
            creg[95] = 250; creg[97] = 196; creg[98] = 9;
        } else if (td == 5) {
            creg[95] = 250; creg[97] = 96; creg[98] = 9;
        } else if (td == 6) {
            creg[95] = 252; creg[97] = 48; creg[98] = 9;
        } else if (td == 7) {
            creg[95] = 245; creg[97] = 192; creg[98] = 8;
        }
        // All four registers are sent on every call, regardless of cregt.
        String reg_hex = String.format("%02X", creg[95]);
        Comms.setRegister(addressString, "95", reg_hex);
        reg_hex = String.format("%02X",creg[96]);
        Comms.setRegister(addressString, "96", reg_hex);
        reg_hex = String.format("%02X", creg[97]);
        Comms.setRegister(addressString, "97", reg_hex);
        reg_hex = String.format("%02X", creg[98]);
        Comms.setRegister(addressString, "98", reg_hex);
        return 1;
    }
}
