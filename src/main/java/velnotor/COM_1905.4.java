package velnotor;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Settings module that keeps one byte per register index in creg and sends only changed bytes
 * through Comms.setRegister. Every setter returns 1 on success. It returns 0 when input is
 * rejected, leaving keyboard focus on the offending field with its text selected.
 */
class COM_1905 extends VelnoTor_Module {

    private String addressString = "";
    
    /**
     * creg holds one value from 0 to 255 per register index. The index is also the register
     * number, sent as a two-digit decimal string.
     */
    private int[] creg = new int[173];
    /**
     * cregt has the same length as creg. A register is written only when its creg byte differs
     * from cregt at the same index, so whatever cregt holds decides which writes are skipped.
     */
    private int[] cregt = new int[creg.length];

    private JTextField initialLNAgainTextfield;
    private JTextField initialRFgainTextfield;
    private JTextField initialIFgainTextfield;
    private JTextField freq0Textfield;
    private JTextField freq1Textfield;
    private JTextField freq2Textfield;
    private JTextField freq3Textfield;
    private JTextField freq4Textfield;
    private JTextField freq5Textfield;
    private JTextField freq6Textfield;
    private JTextField freq7Textfield;

    /**
     * Shared by every validation dialog. Each check overwrites both fields before showing its
     * message.
     */
    private String messageToBeDisplayedRaw;
    private String errorDialogTitle;

    /**
     * Parses freq0 as a whole number of hertz and stores its low 32 bits little-endian in
     * registers 0 to 3. When save_en is nonzero the changed bytes are sent. With save_en zero,
     * creg is still updated but nothing is sent.
     */
    private int setFreq0(int save_en) {

        long f;

        try {
            // Long.parseLong rejects empty text, surrounding spaces, and decimal or exponent forms
            // such as "9.15e8". All of these land in the catch below.
            f = Long.parseLong(freq0Textfield.getText());
            // Zero skips the range prompt and is stored as four zero bytes.
            if (f != 0) {
                // f is promoted to double for these comparisons. Both limits are inclusive, so
                // 400000000 and 3000000000 pass without a prompt.
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    // Only an explicit No rejects the value. Yes, or closing the dialog
                    // (CLOSED_OPTION), keeps the out-of-range value and goes on to store it.
                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq0Textfield.grabFocus();
                        freq0Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq0Textfield.grabFocus();
            freq0Textfield.selectAll();
            return 0;
        }

        // The low byte goes to the lowest register. Example: 1000000000 = 0x3B9ACA00 gives
        // creg[0..3] = 00, CA, 9A, 3B. 3e9 still fits in 32 bits. A confirmed negative value keeps
        // its two's-complement low 32 bits, and a value above 0xFFFFFFFF loses its upper bits.
        creg[0] = (int) (f & 0xff);
        creg[1] = (int) ((f >> 8) & 0xff);
        creg[2] = (int) ((f >> 16) & 0xff);
        creg[3] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            // The register number is the decimal index; the value is two uppercase hex digits.
            String reg_hex = String.format("%02X", creg[0]);
            if (creg[0] != cregt[0]) {
                Comms.setRegister(addressString, "00", reg_hex);
            }
            reg_hex = String.format("%02X", creg[1]);
            if (creg[1] != cregt[1]) {
                Comms.setRegister(addressString, "01", reg_hex);
            }
            reg_hex = String.format("%02X", creg[2]);
            if (creg[2] != cregt[2]) {
                Comms.setRegister(addressString, "02", reg_hex);
            }
            reg_hex = String.format("%02X", creg[3]);
            if (creg[3] != cregt[3]) {
                Comms.setRegister(addressString, "03", reg_hex);
            }
        }
        
        return 1;
    }

    /**
     * Same rules as setFreq0 for freq1, using registers 7 to 10. Registers 4 and 5 hold the
     * initial RF gain.
     */
    private int setFreq1(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq1Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq1Textfield.grabFocus();
                        freq1Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq1Textfield.grabFocus();
            freq1Textfield.selectAll();
            return 0;
        }

        // Address "10" below is decimal index 10, matching creg[10], not hex 0x10.
        creg[7] = (int) (f & 0xff);
        creg[8] = (int) ((f >> 8) & 0xff);
        creg[9] = (int) ((f >> 16) & 0xff);
        creg[10] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[7]);
            if (creg[7] != cregt[7]) {
                Comms.setRegister(addressString, "07", reg_hex);
            }
            reg_hex = String.format("%02X", creg[8]);
            if (creg[8] != cregt[8]) {
                Comms.setRegister(addressString, "08", reg_hex);
            }
            reg_hex = String.format("%02X", creg[9]);
            if (creg[9] != cregt[9]) {
                Comms.setRegister(addressString, "09", reg_hex);
            }
            reg_hex = String.format("%02X", creg[10]);
            if (creg[10] != cregt[10]) {
                Comms.setRegister(addressString, "10", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same rules as setFreq0 for freq2, using registers 11 to 14.
     */
    private int setFreq2(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq2Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq2Textfield.grabFocus();
                        freq2Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq2Textfield.grabFocus();
            freq2Textfield.selectAll();
            return 0;
        }

        creg[11] = (int) (f & 0xff);
        creg[12] = (int) ((f >> 8) & 0xff);
        creg[13] = (int) ((f >> 16) & 0xff);
        creg[14] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[11]);
            if (creg[11] != cregt[11]) {
                Comms.setRegister(addressString, "11", reg_hex);
            }
            reg_hex = String.format("%02X", creg[12]);
            if (creg[12] != cregt[12]) {
                Comms.setRegister(addressString, "12", reg_hex);
            }
            reg_hex = String.format("%02X", creg[13]);
            if (creg[13] != cregt[13]) {
                Comms.setRegister(addressString, "13", reg_hex);
            }
            reg_hex = String.format("%02X", creg[14]);
            if (creg[14] != cregt[14]) {
                Comms.setRegister(addressString, "14", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same rules as setFreq0 for freq3, using registers 15 to 18.
     */
    private int setFreq3(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq3Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq3Textfield.grabFocus();
                        freq3Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq3Textfield.grabFocus();
            freq3Textfield.selectAll();
            return 0;
        }

        creg[15] = (int) (f & 0xff);
        creg[16] = (int) ((f >> 8) & 0xff);
        creg[17] = (int) ((f >> 16) & 0xff);
        creg[18] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[15]);
            if (creg[15] != cregt[15]) {
                Comms.setRegister(addressString, "15", reg_hex);
            }
            reg_hex = String.format("%02X", creg[16]);
            if (creg[16] != cregt[16]) {
                Comms.setRegister(addressString, "16", reg_hex);
            }
            reg_hex = String.format("%02X", creg[17]);
            if (creg[17] != cregt[17]) {
                Comms.setRegister(addressString, "17", reg_hex);
            }
            reg_hex = String.format("%02X", creg[18]);
            if (creg[18] != cregt[18]) {
                Comms.setRegister(addressString, "18", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same rules as setFreq0 for freq4, using registers 19 to 22.
     */
    private int setFreq4(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq4Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq4Textfield.grabFocus();
                        freq4Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq4Textfield.grabFocus();
            freq4Textfield.selectAll();
            return 0;
        }

        creg[19] = (int) (f & 0xff);
        creg[20] = (int) ((f >> 8) & 0xff);
        creg[21] = (int) ((f >> 16) & 0xff);
        creg[22] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[19]);
            if (creg[19] != cregt[19]) {
                Comms.setRegister(addressString, "19", reg_hex);
            }
            reg_hex = String.format("%02X", creg[20]);
            if (creg[20] != cregt[20]) {
                Comms.setRegister(addressString, "20", reg_hex);
            }
            reg_hex = String.format("%02X", creg[21]);
            if (creg[21] != cregt[21]) {
                Comms.setRegister(addressString, "21", reg_hex);
            }
            reg_hex = String.format("%02X", creg[22]);
            if (creg[22] != cregt[22]) {
                Comms.setRegister(addressString, "22", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same rules as setFreq0 for freq5, using registers 23 to 26.
     */
    private int setFreq5(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq5Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq5Textfield.grabFocus();
                        freq5Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq5Textfield.grabFocus();
            freq5Textfield.selectAll();
            return 0;
        }

        creg[23] = (int) (f & 0xff);
        creg[24] = (int) ((f >> 8) & 0xff);
        creg[25] = (int) ((f >> 16) & 0xff);
        creg[26] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[23]);
            if (creg[23] != cregt[23]) {
                Comms.setRegister(addressString, "23", reg_hex);
            }
            reg_hex = String.format("%02X", creg[24]);
            if (creg[24] != cregt[24]) {
                Comms.setRegister(addressString, "24", reg_hex);
            }
            reg_hex = String.format("%02X", creg[25]);
            if (creg[25] != cregt[25]) {
                Comms.setRegister(addressString, "25", reg_hex);
            }
            reg_hex = String.format("%02X", creg[26]);
            if (creg[26] != cregt[26]) {
                Comms.setRegister(addressString, "26", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same rules as setFreq0 for freq6, using registers 27 to 30.
     */
    private int setFreq6(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq6Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq6Textfield.grabFocus();
                        freq6Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq6Textfield.grabFocus();
            freq6Textfield.selectAll();
            return 0;
        }

        creg[27] = (int) (f & 0xff);
        creg[28] = (int) ((f >> 8) & 0xff);
        creg[29] = (int) ((f >> 16) & 0xff);
        creg[30] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[27]);
            if (creg[27] != cregt[27]) {
                Comms.setRegister(addressString, "27", reg_hex);
            }
            reg_hex = String.format("%02X", creg[28]);
            if (creg[28] != cregt[28]) {
                Comms.setRegister(addressString, "28", reg_hex);
            }
            reg_hex = String.format("%02X", creg[29]);
            if (creg[29] != cregt[29]) {
                Comms.setRegister(addressString, "29", reg_hex);
            }
            reg_hex = String.format("%02X", creg[30]);
            if (creg[30] != cregt[30]) {
                Comms.setRegister(addressString, "30", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Same rules as setFreq0 for freq7, using registers 31 to 34.
     */
    private int setFreq7(int save_en) {

        long f;

        try {
            f = Long.parseLong(freq7Textfield.getText());
            if (f != 0) {
                if ((f < 400e6) || (f > 3e9)) {
                    messageToBeDisplayedRaw = "RF synthesizer frequency is expected to be between 400 MHz and 3 GHz. Continue?";
                    errorDialogTitle = "RF synthesizer frequency out of range";
                    int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog,
                            messageToBeDisplayedRaw,
                            errorDialogTitle,
                            JOptionPane.YES_NO_OPTION);

                    if (optionDialogResponse == JOptionPane.NO_OPTION) {
                        freq7Textfield.grabFocus();
                        freq7Textfield.selectAll();
                        return 0;
                    } 
                }
            }
        } catch (NumberFormatException e) {
            messageToBeDisplayedRaw = "Please select a RF synthesizer frequency between 400 MHz and 3 GHz.";
            errorDialogTitle = "Invalid RF synthesizer frequency";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.WARNING_MESSAGE);
            freq7Textfield.grabFocus();
            freq7Textfield.selectAll();
            return 0;
        }

        creg[31] = (int) (f & 0xff);
        creg[32] = (int) ((f >> 8) & 0xff);
        creg[33] = (int) ((f >> 16) & 0xff);
        creg[34] = (int) ((f >> 24) & 0xff);

        if (save_en != 0) {
            String reg_hex = String.format("%02X", creg[31]);
            if (creg[31] != cregt[31]) {
                Comms.setRegister(addressString, "31", reg_hex);
            }
            reg_hex = String.format("%02X", creg[32]);
            if (creg[32] != cregt[32]) {
                Comms.setRegister(addressString, "32", reg_hex);
            }
            reg_hex = String.format("%02X", creg[33]);
            if (creg[33] != cregt[33]) {
                Comms.setRegister(addressString, "33", reg_hex);
            }
            reg_hex = String.format("%02X", creg[34]);
            if (creg[34] != cregt[34]) {
                Comms.setRegister(addressString, "34", reg_hex);
            }
        }
        return 1;
    }

    /**
     * Rebuilds the 10-bit LNA gain from bits 1..0 of creg[41] (high) and creg[40] (low). Example:
     * creg[41] = 0x03 and creg[40] = 0xFF give 1023. Any other bits of creg[41] are ignored.
     */
    private void getInitialLNAgain() {
         int ilg = creg[41] & 3;
         ilg = (ilg << 8) | (creg[40] & 0xff);
         initialLNAgainTextfield.setText(Integer.toString(ilg));   
    }

    /**
     * Rebuilds the 12-bit RF gain from the low nibble of creg[5] and all of creg[4]. Example: 0x0F
     * and 0xFF give 4095.
     */
    private void getInitialRFgain() {
         int irg = creg[5] & 0xf;
         irg = (irg << 8) | (creg[4] & 0xff);
         initialRFgainTextfield.setText(Integer.toString(irg));   
    }

    /**
     * IF gain uses the same 12-bit layout, with the high nibble in register 36 and the low byte in
     * register 35.
     */
    private void getInitialIFgain() {
         int irg = creg[36] & 0xf;
         irg = (irg << 8) | (creg[35] & 0xff);
         initialIFgainTextfield.setText(Integer.toString(irg));   
    }

    /**
     * Accepts an LNA gain from 0 to 1023 and writes it at once. Unlike the frequency setters there
     * is no save_en switch. Returns 0 with focus on the field if the text is rejected.
     */
    private int setInitialLNAgain() {
        int initialLNAgain_int;

        try {
            initialLNAgain_int = Integer.parseInt(initialLNAgainTextfield.getText());
            if ((initialLNAgain_int < 0) || (initialLNAgain_int > 1023)) {
                messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
                errorDialogTitle = "Initial LNA gain out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                initialLNAgainTextfield.grabFocus();
                initialLNAgainTextfield.selectAll();
                return 0;
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
            errorDialogTitle = "Initial LNA gain invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            initialLNAgainTextfield.grabFocus();
            initialLNAgainTextfield.selectAll();
            return 0;
        } 

        // Splits the value into 8 + 2 bits, matching getInitialLNAgain. Example: 700 = 0x2BC gives
        // creg[40] = BC and creg[41] = 02. After the range check the mask changes nothing, but it
        // keeps register 41 between 0 and 3.
        creg[40] = initialLNAgain_int & 0xff;
        creg[41] = (initialLNAgain_int >> 8) & 3;
        String reg_hex = String.format("%02X", creg[40]);
        // The low byte is sent before the high byte. Each is sent only if it differs from cregt.
        if (creg[40] != cregt[40]) {
            Comms.setRegister(addressString, "40", reg_hex);
        }
        reg_hex = String.format("%02X", creg[41]);
        if (creg[41] != cregt[41]) {
            Comms.setRegister(addressString, "41", reg_hex);
        }
        return 1;
    }

    /**
     * Accepts an initial RF gain from 0 to 4095 and writes it at once to registers 4 and 5. There
     * is no save_en switch. Returns 0 with focus on the field if the text is rejected.
     */
    private int setInitialRFgain() {
        int initialRFgain_int;

        try {
            initialRFgain_int = Integer.parseInt(initialRFgainTextfield.getText());
            if ((initialRFgain_int < 0) || (initialRFgain_int > 4095)) {
                messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
                errorDialogTitle = "Initial RF gain out of range";
                JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                        JOptionPane.ERROR_MESSAGE);
                initialRFgainTextfield.grabFocus();
                initialRFgainTextfield.selectAll();
                return 0;
            }
        } catch (Exception e) {
            messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
            errorDialogTitle = "Initial RF gain invalid format";
            JOptionPane.showMessageDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle,
                    JOptionPane.ERROR_MESSAGE);
            initialRFgainTextfield.grabFocus();
            initialRFgainTextfield.selectAll();
            return 0;
        } 

        // Splits the value into 8 + 4 bits, matching getInitialRFgain. Example: 2748 = 0xABC gives
        // creg[4] = BC and creg[5] = 0A.
        creg[4] = initialRFgain_int & 0xff;
        creg[5] = (initialRFgain_int >> 8) & 0xf;
        String reg_hex = String.format("%02X", creg[4]);
        // The low byte is sent before the high byte. Each is sent only if it differs from cregt.
        if (creg[4] != cregt[4]) {
            Comms.setRegister(addressString, "04", reg_hex);
        }
        reg_hex = String.format("%02X", creg[5]);
        if (creg[5] != cregt[5]) {
            Comms.setRegister(addressString, "05", reg_hex);
        }
        return 1;
    }

}
