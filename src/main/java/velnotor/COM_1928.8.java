package velnotor;
import java.text.DecimalFormat;
import java.text.ParseException;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

// Implementation of module COM_1928
// noinspection ALL
class COM_1928 extends VelnoTor_Module
    {
    /**
     * Passed as the first argument of every Comms.setRegister call.
     */
    private String addressString = "";
    /**
     * Register values indexed by register number. The 146 entries cover indexes 0 to 145, and 145
     * is the highest used.
     */
    private int[] creg = new int[146];
    /**
     * Same length as creg. Most setters send a register only when its creg entry differs from the
     * entry here.
     */
    private int[] cregt = new int[creg.length];
    private JComboBox encoderTypeSelComboBox;
    private JCheckBox encoderDifferentialEncodingEnCheckBox;
    private JComboBox TCdecoderComboBox;
    private JComboBox decoderTypeSelComboBox;
    private JCheckBox decoderDifferentialEncodingEnCheckBox;
    private IPAddressTextFieldCollection IP2addressField;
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
     * Used only to parse the DiffServ percentages. The pattern shapes formatting, not the digits
     * parse accepts.
     */
    private DecimalFormat df = new DecimalFormat("0.#");

    /**
     * Always returns 1. The decoder index picks the values of registers 99, 101 and 102 from a
     * fixed table.
     */
    private int setTCdecoder()
    {
        int td = TCdecoderComboBox.getSelectedIndex();
        // getSelectedIndex gives -1 when nothing is chosen. -1 & 0x07 is 7, and no branch below
        // matches, so registers 99, 101 and 102 keep their earlier values.
        creg[100] = td & 0x07;
        if (td == 0)
        {
            creg[99] = 250;
            creg[101] = 112;
            creg[102] = 23;
        }
        else if (td == 1)
        {
            creg[99] = 250;
            creg[101] = 160;
            creg[102] = 15;
        }
        else if (td == 2)
        {
            creg[99] = 250;
            creg[101] = 184;
            creg[102] = 11;
        }
        else if (td == 3)
        {
            creg[99] = 249;
            creg[101] = 96;
            creg[102] = 10;
        }
        else if (td == 4)
        {
            creg[99] = 250;
            creg[101] = 196;
            creg[102] = 9;
        }
        else if (td == 5)
        {
            creg[99] = 250;
            creg[101] = 96;
            creg[102] = 9;
        }
        else if (td == 6)
        {
            creg[99] = 252;
            creg[101] = 48;
            creg[102] = 9;
        }
        else if (td == 7)
        {
            creg[99] = 245;
            creg[101] = 192;
            creg[102] = 8;
        }
        // Register 103 is 7 whichever decoder is chosen.
        creg[103] = 7;

        // These five writes always go out, in order 99 to 103. They skip the cregt comparison that
        // the other setters use.
        String reg_a = "99";
        int reg_v = creg[99];
        String reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "100";
        reg_v = creg[100];
        reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "101";
        reg_v = creg[101];
        reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "102";
        reg_v = creg[102];
        reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "103";
        reg_v = creg[103];
        reg_m = String.format("%02X", reg_v);
        Comms.setRegister(addressString, reg_a, reg_m);

        return 1;
    }

    /**
     * Returns 0 only when the user declines to continue with index 0, otherwise 1.
     */
    private int setConvFECencoder()
    {
        int index = encoderTypeSelComboBox.getSelectedIndex();
        if (index == 0)
        {
            errorDialogTitle = "Undefined convolutional encoder type";
            messageToBeDisplayedRaw = "Would you still like to continue?";
            // showConfirmDialog returns 1 for No, 0 for Yes and -1 when closed. Only No aborts. On
            // Yes or close, bits 1 to 4 of register 44 keep their previous contents.
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == 1)
            {
                encoderTypeSelComboBox.grabFocus();
                return 0;
            }

        }
        else if (index == 1)
        {
            // 0xFFFFFFE1 clears bits 1 to 4 (0x1E), the field the values below occupy; bit 0 and
            // bit 5 upward survive. Index 3 gives 0x06, then index 6 jumps to 0x14, so codes 0x0C
            // to 0x12 are never produced here.
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x02;
        }
        else if (index == 2)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x04;
        }
        else if (index == 3)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x06;
        }
        else if (index == 4)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x08;
        }
        else if (index == 5)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x0A;
        }
        else if (index == 6)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x14;
        }
        else if (index == 7)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x16;
        }
        else if (index == 8)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x18;
        }
        else if (index == 9)
        {
            creg[44] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[44] |= 0x1A;
        }
        else if (index == 10)
        {
            creg[44] &= 0xFFFFFFE1;
            creg[44] |= 0x1C;
        }
        else if (index == 11)
        {
            creg[44] &= 0xFFFFFFE1;
            creg[44] |= 0x1E;
        }

        // Bit 5 (0x20) follows the differential encoding box on every call, including when the
        // type index is 0.
        if (encoderDifferentialEncodingEnCheckBox.isSelected())
            creg[44] |= 0x20;
        else
            creg[44] &= 0xFFFFFFDF;     // clear bit 5

        String reg_a = "44";
        int reg_v = creg[44];
        String reg_m = String.format("%02X", reg_v);
        // The register is sent only when it differs from cregt[44]. The method still returns 1
        // when nothing is sent.
        if (creg[44] != cregt[44])
            Comms.setRegister(addressString, reg_a, reg_m);

        return 1;
    }

    private int setConvFECdecoder()
    {
        int index = decoderTypeSelComboBox.getSelectedIndex();
        if (index == 0)
        {
            errorDialogTitle = "Undefined convolutional decoder type";
            messageToBeDisplayedRaw = "Would you still like to continue?";
            // Same convention as the encoder: only No (1) aborts, while Yes or closing keeps the
            // type bits of register 45.
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == 1)
            {
                decoderTypeSelComboBox.grabFocus();
                return 0;
            }
        }
        else if (index == 1)
        {
            // Same layout as register 44: bits 1 to 4 hold the code type and bit 5 the
            // differential setting.
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x02;
        }
        else if (index == 2)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x04;
        }
        else if (index == 3)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x06;
        }
        else if (index == 4)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x08;
        }
        else if (index == 5)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x0A;
        }
        else if (index == 6)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x14;
        }
        else if (index == 7)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x16;
        }
        else if (index == 8)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x18;
        }
        else if (index == 9)
        {
            creg[45] &= 0xFFFFFFE1;     // clear bits for conv code type
            creg[45] |= 0x1A;
        }
        else if (index == 10)
        {
            creg[45] &= 0xFFFFFFE1;
            creg[45] |= 0x1C;
        }
        else if (index == 11)
        {
            creg[45] &= 0xFFFFFFE1;
            creg[45] |= 0x1E;
        }

        if (decoderDifferentialEncodingEnCheckBox.isSelected())
            creg[45] |= 0x20;
        else
            creg[45] &= 0xFFFFFFDF;     // clear bit 5

        String reg_a = "45";
        int reg_v = creg[45];
        String reg_m = String.format("%02X", reg_v);
        if (creg[45] != cregt[45])
            Comms.setRegister(addressString, reg_a, reg_m);

        return 1;
    }

    /**
     * Returns 1 after sending the changed octets, or 0 when any field fails to parse.
     */
    private int setIP2Address()
    {
        try
        {

            // All four octets are parsed before any register is touched. A blank or non-numeric
            // field therefore leaves 113 to 116 unchanged and returns 0. No 0 to 255 check is
            // made, and %02X would turn 300 into "12C".
            int ip1 = Integer.parseInt(IP2addressField.getTextField1());
            int ip2 = Integer.parseInt(IP2addressField.getTextField2());
            int ip3 = Integer.parseInt(IP2addressField.getTextField3());
            int ip4 = Integer.parseInt(IP2addressField.getTextField4());

            creg[113] = ip1;
            creg[114] = ip2;
            creg[115] = ip3;
            creg[116] = ip4;

            String reg_a = "113";
            int reg_v = creg[113];
            // %02X pads to at least two hex digits, so 10 is sent as "0A".
            String reg_m = String.format("%02X", reg_v);
            if (creg[113] != cregt[113])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "114";
            reg_v = creg[114];
            reg_m = String.format("%02X", reg_v);
            if (creg[114] != cregt[114])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "115";
            reg_v = creg[115];
            reg_m = String.format("%02X", reg_v);
            if (creg[115] != cregt[115])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "116";
            reg_v = creg[116];
            reg_m = String.format("%02X", reg_v);
            if (creg[116] != cregt[116])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;

        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    private int setSubnet2Mask()
    {
        try
        {

            // Same all-or-nothing parsing as the address, for registers 117 to 120.
            int mask1 = Integer.parseInt(subnetMask2Field.getTextField1());
            int mask2 = Integer.parseInt(subnetMask2Field.getTextField2());
            int mask3 = Integer.parseInt(subnetMask2Field.getTextField3());
            int mask4 = Integer.parseInt(subnetMask2Field.getTextField4());

            creg[117] = mask1;
            creg[118] = mask2;
            creg[119] = mask3;
            creg[120] = mask4;

            String reg_a = "117";
            int reg_v = creg[117];
            String reg_m = String.format("%02X", reg_v);
            if (creg[117] != cregt[117])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "118";
            reg_v = creg[118];
            reg_m = String.format("%02X", reg_v);
            if (creg[118] != cregt[118])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "119";
            reg_v = creg[119];
            reg_m = String.format("%02X", reg_v);
            if (creg[119] != cregt[119])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "120";
            reg_v = creg[120];
            reg_m = String.format("%02X", reg_v);
            if (creg[120] != cregt[120])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    private int setDefaultGateway()
    {
        try
        {

            // Same all-or-nothing parsing, for registers 121 to 124.
            int gate1 = Integer.parseInt(defaultGatewayField.getTextField1());
            int gate2 = Integer.parseInt(defaultGatewayField.getTextField2());
            int gate3 = Integer.parseInt(defaultGatewayField.getTextField3());
            int gate4 = Integer.parseInt(defaultGatewayField.getTextField4());

            creg[121] = gate1;
            creg[122] = gate2;
            creg[123] = gate3;
            creg[124] = gate4;

            String reg_a = "121";
            int reg_v = creg[121];
            String reg_m = String.format("%02X", reg_v);
            if (creg[121] != cregt[121])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "122";
            reg_v = creg[122];
            reg_m = String.format("%02X", reg_v);
            if (creg[122] != cregt[122])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "123";
            reg_v = creg[123];
            reg_m = String.format("%02X", reg_v);
            if (creg[123] != cregt[123])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "124";
            reg_v = creg[124];
            reg_m = String.format("%02X", reg_v);
            if (creg[124] != cregt[124])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    public int setIPforwarding()
    {
        // Bits 0, 1 and 2 of register 145 each follow one checkbox. The other bits of the register
        // keep their values.
        if (IPForwardingCheckBox1.isSelected())
            creg[145] |= 1;
        else
            creg[145] &= ~1;

        if (IPForwardingCheckBox2.isSelected())
            creg[145] |= 2;
        else
            creg[145] &= ~2;

        if (IPForwardingCheckBox3.isSelected())
            creg[145] |= 4;
        else creg[145] &= ~4;

        try
        {

            String reg_a = "145";
            int reg_v = creg[145];
            String reg_m = String.format("%02X", reg_v);
            if (creg[145] != cregt[145])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    /**
     * Returns 0 on a parse failure or when the user declines an out-of-range total, otherwise 1.
     */
    private int setDiffServBandwidthQuota()
    {
        // Fields are checked in order ef, af1 to af4. The first one that fails to parse gets focus
        // with its text selected, and the method returns 0 before any register changes.
        float efbw;
        try
        {
            // DecimalFormat.parse reads the leading number and stops, so "25%" yields 25. An empty
            // field throws ParseException. The decimal separator follows the default locale.
            efbw = df.parse(efBandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            efBandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            efBandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float af1bw;
        try
        {
            af1bw = df.parse(af1BandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            af1BandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            af1BandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float af2bw;
        try
        {
            af2bw = df.parse(af2BandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            af2BandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            af2BandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float af3bw;
        try
        {
            af3bw = df.parse(af3BandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            af3BandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            af3BandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float af4bw;
        try
        {
            af4bw = df.parse(af4BandwidthQuotaPctTextField.getText()).floatValue();
        }
        catch (ParseException e)
        {
            // Displays the cursor in the field in case of error
            af4BandwidthQuotaPctTextField.grabFocus();
            // Highlights the problem text for faster editing
            af4BandwidthQuotaPctTextField.selectAll();
            return 0;
        }

        float sum = efbw + af1bw + af2bw + af3bw + af4bw;
        // The prompt appears for a negative total as well as one above 100. Yes (0) or closing the
        // dialog goes on to store and send the values.
        if (sum < 0 || sum > 100.0)
        {
            messageToBeDisplayedRaw = "<html>The total DiffServ capacity exceeds 100%<br>Continue?</html>";
            errorDialogTitle = "Out of range DiffServ capacity";
            int optionDialogResponse = JOptionPane.showConfirmDialog(basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.YES_NO_OPTION);
            if (optionDialogResponse == 1)
            {
                efBandwidthQuotaPctTextField.grabFocus();
                efBandwidthQuotaPctTextField.selectAll();
                return 0;
            }
        }

        // Set creg values from the settings dialog
        creg[140] = (int) Math.round(((efbw * 128.0) / 100.0));
        // Each percentage, including ef in register 140 above, is scaled to 128ths and rounded.
        // 25% gives 32, 12.5% gives 16 and 100% gives 128 (0x80).
        creg[141] = (int) Math.round(((af1bw * 128.0) / 100.0));
        creg[142] = (int) Math.round(((af2bw * 128.0) / 100.0));
        creg[143] = (int) Math.round(((af3bw * 128.0) / 100.0));
        creg[144] = (int) Math.round(((af4bw * 128.0) / 100.0));

        // Of registers 140 to 144, only those whose scaled value differs from cregt are sent.
        String reg_a = "140";
        int reg_v = creg[140];
        String reg_m = String.format("%02X", reg_v);
        if (creg[140] != cregt[140])
            Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "141";
        reg_v = creg[141];
        reg_m = String.format("%02X", reg_v);
        if (creg[141] != cregt[141])
            Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "142";
        reg_v = creg[142];
        reg_m = String.format("%02X", reg_v);
        if (creg[142] != cregt[142])
            Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "143";
        reg_v = creg[143];
        reg_m = String.format("%02X", reg_v);
        if (creg[143] != cregt[143])
            Comms.setRegister(addressString, reg_a, reg_m);

        reg_a = "144";
        reg_v = creg[144];
        reg_m = String.format("%02X", reg_v);
        if (creg[144] != cregt[144])
            Comms.setRegister(addressString, reg_a, reg_m);

        return 1;
    }

    private int set_creg125()
    {
        // Register 125 is 1 with the DHCP server enabled and 0 otherwise, and it is written in
        // either state. The other DHCP setters return 1 without touching their registers when the
        // box is cleared.
        if (!dhcpServerEnableCheckBox.isSelected())
            creg[125] = 0;
        else
            creg[125] = 1;

        try
        {
            String reg_a = "125";
            int reg_v = creg[125];
            String reg_m = String.format("%02X", reg_v);
            if (creg[125] != cregt[125])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    private int setDhcpServerNaddr()
    {
        // With the server disabled this reports success and leaves register 127 as it was.
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {

            // The count is stored as parsed, with no range check.
            creg[127] = Integer.parseInt(dhcpServerNaddrTextField.getText());

            String reg_a = "127";
            int reg_v = creg[127];
            String reg_m = String.format("%02X", reg_v);
            if (creg[127] != cregt[127])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    private int setDhcpServerBaseAddr()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {

            // Only the fourth octet is read and stored in register 126. The first three fields of
            // the base address are not parsed.
            int gate1 = Integer.parseInt(dhcpServerBaseAddrField.getTextField4());

            creg[126] = gate1;

            String reg_a = "126";
            int reg_v = creg[126];
            String reg_m = String.format("%02X", reg_v);
            if (creg[126] != cregt[126])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    private int setDhcpServerLeaseTime()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {

            // Any long is accepted here, including negatives. Only the bits kept by the masks
            // below reach the registers.
            long lt = Long.parseLong(dhcpServerLeaseTimeTextField.getText());

            // The lease time is split least significant byte first across registers 128 to 131.
            creg[128] = (int) (lt & 0xFF);
            creg[129] = (int) ((lt >> 8) & 0xFF);
            // Registers 130 and 131 keep only the low nibble of bits 16 to 23 and of bits 24 to
            // 31, so each ranges 0 to 15. For 86400 (0x15180) registers 128 to 131 get 0x80, 0x51,
            // 0x01 and 0x00.
            creg[130] = (int) ((lt >> 16) & 0x0F);
            creg[131] = (int) ((lt >> 24) & 0x0F);

            String reg_a = "128";
            int reg_v = creg[128];
            String reg_m = String.format("%02X", reg_v);
            if (creg[128] != cregt[128])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "129";
            reg_v = creg[129];
            reg_m = String.format("%02X", reg_v);
            if (creg[129] != cregt[129])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "130";
            reg_v = creg[130];
            reg_m = String.format("%02X", reg_v);
            if (creg[130] != cregt[130])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "131";
            reg_v = creg[131];
            reg_m = String.format("%02X", reg_v);
            if (creg[131] != cregt[131])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;

        }
        catch (NumberFormatException e)
        {
            return 0;
        }
    }

    private int setDhcpServerRouterAddr()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {

            // Router octets go to registers 132 to 135, all parsed before any is stored.
            int ip1 = Integer.parseInt(dhcpServerRouterAddrField.getTextField1());
            int ip2 = Integer.parseInt(dhcpServerRouterAddrField.getTextField2());
            int ip3 = Integer.parseInt(dhcpServerRouterAddrField.getTextField3());
            int ip4 = Integer.parseInt(dhcpServerRouterAddrField.getTextField4());

            creg[132] = ip1;
            creg[133] = ip2;
            creg[134] = ip3;
            creg[135] = ip4;

            String reg_a = "132";
            int reg_v = creg[132];
            String reg_m = String.format("%02X", reg_v);
            if (creg[132] != cregt[132])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "133";
            reg_v = creg[133];
            reg_m = String.format("%02X", reg_v);
            if (creg[133] != cregt[133])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "134";
            reg_v = creg[134];
            reg_m = String.format("%02X", reg_v);
            if (creg[134] != cregt[134])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "135";
            reg_v = creg[135];
            reg_m = String.format("%02X", reg_v);
            if (creg[135] != cregt[135])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }

    private int setDhcpServerDnsAddr()
    {
        if (!dhcpServerEnableCheckBox.isSelected())
        {
            return 1;
        }

        try
        {
            // DNS octets go to registers 136 to 139 under the same all-or-nothing parsing.
            int ip1 = Integer.parseInt(dhcpServerDnsAddrField.getTextField1());
            int ip2 = Integer.parseInt(dhcpServerDnsAddrField.getTextField2());
            int ip3 = Integer.parseInt(dhcpServerDnsAddrField.getTextField3());
            int ip4 = Integer.parseInt(dhcpServerDnsAddrField.getTextField4());

            creg[136] = ip1;
            creg[137] = ip2;
            creg[138] = ip3;
            creg[139] = ip4;

            String reg_a = "136";
            int reg_v = creg[136];
            String reg_m = String.format("%02X", reg_v);
            if (creg[136] != cregt[136])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "137";
            reg_v = creg[137];
            reg_m = String.format("%02X", reg_v);
            if (creg[137] != cregt[137])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "138";
            reg_v = creg[138];
            reg_m = String.format("%02X", reg_v);
            if (creg[138] != cregt[138])
                Comms.setRegister(addressString, reg_a, reg_m);

            reg_a = "139";
            reg_v = creg[139];
            reg_m = String.format("%02X", reg_v);
            if (creg[139] != cregt[139])
                Comms.setRegister(addressString, reg_a, reg_m);

            return 1;
        }
        catch (NumberFormatException ex)
        {
            return 0;
        }
    }
}
