package velnotor;
import java.text.DecimalFormat;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

class COM_1928 extends VelnoTor_Module
{
	private String addressString = "";

	/**
	 * creg holds control register values indexed by register number. A register is sent only when
	 * its creg entry differs from the same entry in cregt, so both arrays must keep the same
	 * length.
	 */
	private int creg[] = new int[ 146 ];
	private int cregt[] = new int[ creg.length ];
	
	private int sreg[] = new int[ 62 ];

	private JTextField initialLNAgainTextfield;
	private JTextField initialRFgainTextfield;
	private JTextField initialIFgainTextfield;
	private JComboBox rxRF_AGC_ComboBox;
	private JComboBox rxIF_AGC_ComboBox;
	
	private JComboBox lnbSupplyComboBox;
	private JCheckBox txOnCheckBox;
	
	//-------------------- tx modulation panel --------------------
	
	// Tx clock generation
	private double f160 = 160000000.0;	// 160 MHz

	// Tx symbol rate
	private JComboBox modInputSelectionComboBox;
	private JComboBox modEncodingComboBox;

	private JTextField modSymbolRateTextfield;
	private JTextField modCenterFrequencyTextfield;
	private JTextField modSignalAmplitudeTextfield;
	private JTextField noiseAmplitudeTextfield;

	private JCheckBox modSpectrumInversionCheckBox;

	private JComboBox modulationComboBox;
	private JCheckBox insertSyncWordCheckBox;
	private JTextField txModulationIndexTextfield;
	
	private double fclktx = 0;
	private double modSymbolRate_double = 0;
	private double modCenterFrequency_double = 0;

	
	//-------------------- tx coding --------------------
	
	private JCheckBox txFecEnableCheckBox;

	private JPanel TCencoderPanel;
	private JComboBox TCencoderComboBox;
	
	private JPanel convFECpanel;

	
	//-------------------- rx demodulation panel --------------------
	private double inputSamplingRate_double = 160000000.0;	// 160MHz
	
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

	//-------------------- rx coding --------------------

	private JCheckBox rxFecEnableCheckBox;
	
	private JPanel TCdecoderPanel;
	private JComboBox TCdecoderComboBox;
	
	private JPanel ViterbiDecoderPanel;

	private String messageToBeDisplayedRaw, errorDialogTitle;

	/**
	 * Shows whole numbers without a decimal point, and otherwise at most one rounded decimal
	 * digit.
	 */
	private DecimalFormat df = new DecimalFormat( "0.#" );

	
	// ======================================== SET INITIAL LNA GAIN ========================================
	private int setInitialLNAgain()
	{
		String reg_hex;
		
		int initialLNAgain_int;
		
		try {
			initialLNAgain_int = Integer.parseInt( initialLNAgainTextfield.getText() );
			if ( initialLNAgain_int < 0 || initialLNAgain_int > 1023 ) {
				messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
				errorDialogTitle = "Initial LNA gain out of range";
				JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
				initialLNAgainTextfield.grabFocus();
				initialLNAgainTextfield.selectAll();
				return 0;
			}
		} catch ( Exception e ) {
			messageToBeDisplayedRaw = "Initial LNA gain must be in the range [0-1023]";
			errorDialogTitle = "Initial LNA gain invalid format";
			JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
			initialLNAgainTextfield.grabFocus();
			initialLNAgainTextfield.selectAll();
			return 0;
		}

		// update register 40 xxxxxxx8
		creg[ 40 ] = ( initialLNAgain_int ) & 0x000000FF;			
		
		// update register 41 ----00xx
		creg[ 41 ] = ( initialLNAgain_int >> 8 ) & 0x00000003;

		reg_hex = String.format( "%02X", creg[ 40 ] );
		if ( creg[ 40 ] != cregt[ 40 ] ) {
			Comms.setRegister( addressString, "40", reg_hex );
		}
		reg_hex = String.format( "%02X", creg[ 41 ] );
		if ( creg[ 41 ] != cregt[ 41 ] ) {
			Comms.setRegister( addressString, "41", reg_hex );
		}

		return 1;
	}
	

	// ======================================== SET INITIAL RF GAIN ========================================
	private int setInitialRFgain()
	{
		String reg_hex;
		
		int initialRFgain_int;
		
		try {
			initialRFgain_int = Integer.parseInt( initialRFgainTextfield.getText() );
			if ( initialRFgain_int < 0 || initialRFgain_int > 4095 ) {
				messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
				errorDialogTitle = "Initial RF gain out of range";
				JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
				initialRFgainTextfield.grabFocus();
				initialRFgainTextfield.selectAll();
				return 0;
			}
		} catch ( Exception e ) {
			messageToBeDisplayedRaw = "Initial RF gain must be in the range [0-4095]";
			errorDialogTitle = "Initial RF gain invalid format";
			JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
			initialRFgainTextfield.grabFocus();
			initialRFgainTextfield.selectAll();
			return 0;
		}
		
		// update register 4 xxxxxxx8
		creg[ 4 ] = ( initialRFgain_int ) & 0x000000FF;			
		
		// update register 5 ----xxx8
		creg[ 5 ] = ( initialRFgain_int >> 8 ) & 0x0000000F;

		reg_hex = String.format( "%02X", creg[ 4 ] );
		if ( creg[ 4 ] != cregt[ 4 ] ) {
			Comms.setRegister( addressString, "04", reg_hex );
		}
		reg_hex = String.format( "%02X", creg[ 5 ] );
		if ( creg[ 5 ] != cregt[ 5 ] ) {
			Comms.setRegister( addressString, "05", reg_hex );
		}

		return 1;
	}
	

	// ======================================== SET INITIAL IF GAIN ========================================
	private int setInitialIFgain()
	{
		String reg_hex;
		
		int initialIFgain_int;
		
		try {
			initialIFgain_int = Integer.parseInt( initialIFgainTextfield.getText() );
			if ( initialIFgain_int < 0 || initialIFgain_int > 4095 ) {
				messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
				errorDialogTitle = "Initial IF gain out of range";
				JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
				initialIFgainTextfield.grabFocus();
				initialIFgainTextfield.selectAll();
				return 0;
			}
		} catch ( Exception e ) {
			messageToBeDisplayedRaw = "Initial IF gain must be in the range [0-4095]";
			errorDialogTitle = "Initial IF gain invalid format";
			JOptionPane.showMessageDialog( basicSettingsDialog, messageToBeDisplayedRaw, errorDialogTitle, JOptionPane.ERROR_MESSAGE );
			initialIFgainTextfield.grabFocus();
			initialIFgainTextfield.selectAll();
			return 0;
		}
		
		// update register 35 xxxxxxx8
		creg[ 35 ] = ( initialIFgain_int ) & 0x000000FF;			
		
		// update register 36 ----xxx8
		creg[ 36 ] = ( initialIFgain_int >> 8 ) & 0x0000000F;

		reg_hex = String.format( "%02X", creg[ 35 ] );
		if ( creg[ 35 ] != cregt[ 35 ] ) {
			Comms.setRegister( addressString, "35", reg_hex );
		}
		reg_hex = String.format( "%02X", creg[ 36 ] );
		if ( creg[ 36 ] != cregt[ 36 ] ) {
			Comms.setRegister( addressString, "36", reg_hex );
		}

		return 1;
	}
	

	// ======================================== SET CREG0 (always same value) ========================================
	private int set_creg0()
	{
		String reg_hex;
		
		// Register 0 is always written as 5 ("05"), but only when cregt[0] holds something else.
		creg[ 0 ] = 5;

		reg_hex = Integer.toHexString( creg[ 0 ] );
		reg_hex = MiscUsefulMethods.zeroPadNumber( reg_hex.toUpperCase(), 2 );

		if ( creg[ 0 ] != cregt[ 0 ] ) {
			Comms.setRegister( addressString, "00", reg_hex );
		}
	
		return 1;
	}
	

	// ======================================== SET CREG39 (rx gain control) ========================================
	private int set_creg39()
	{
		String reg_hex;

		int index;
		
		// initialize creg[ 39 ]
		creg[ 39 ] = 0;
		
		// set RX RF AGC
		index = rxRF_AGC_ComboBox.getSelectedIndex();
		// RF AGC on sets both bits 0 and 1. Any entry other than index 1 leaves them clear.
		if ( index == 0 ) {
			creg[ 39 ] = 0;						
		} else if ( index == 1 ) {
			creg[ 39 ] = 3;						
		} else {
			creg[ 39 ] = 0;						
		}
		
		// set RX IF AGC
		index = rxIF_AGC_ComboBox.getSelectedIndex();
		// IF AGC indexes 0 to 2 go into bits 2 and 3. Index 3 or higher leaves them clear, so it
		// reads back as index 0.
		if ( index < 3 ) {
			// update register 39  xxxx--xx
			creg[ 39 ] |= ( index << 2 ) & 0x0000000C;
		}
		
		// set TX ON
		if ( txOnCheckBox.isSelected() ) {
			creg[ 39 ] |= ( 1 << 6 ) & 0x00000040;
		} else {
			creg[ 39 ] &= ~( 1 << 6 );
		}

		// For example, RF AGC on, IF index 2 and TX on give 3 | 8 | 64 = 0x4B.
		reg_hex = String.format( "%02X", creg[ 39 ] );
		
		if ( creg[ 39 ] != cregt[ 39 ] ) {
			Comms.setRegister( addressString, "39", reg_hex );
		}
		
		return 1;
	}
	

	// ======================================== GET CREG39 (rx gain control) ========================================
	private void get_creg39()
	{
		int index;
		
		// set RX RF AGC
		if ( ( creg[ 39 ] & 3 ) != 0 ) {
			rxRF_AGC_ComboBox.setSelectedIndex( 1 );
		} else {
			rxRF_AGC_ComboBox.setSelectedIndex( 0 );
		}
		
		// set RX IF AGC
		index = ( creg[ 39 ] >> 2 ) & 3;
		if ( index < rxIF_AGC_ComboBox.getItemCount() ) {
			rxIF_AGC_ComboBox.setSelectedIndex( index );
		} else {
			rxIF_AGC_ComboBox.setSelectedIndex( 0 );
		}

		// set TX ON
		if ( ( creg[ 39 ] & ( 1 << 6 ) ) == 0 ) {			
			txOnCheckBox.setSelected( false );
		} else {
			txOnCheckBox.setSelected( true );
		}
	}
	

	// ======================================== SET CREG43 (lnb supply) ========================================
	private int set_creg43()
	{
		String reg_hex;

		int index;
		
		// initialize creg[ 43 ]
		creg[ 43 ] = 0;
		
		// set LNB supply
		index = lnbSupplyComboBox.getSelectedIndex();
		// Index 0 writes 0, index 1 writes 1, and every later index writes 3.
		if ( index == 0 ) {
			creg[ 43 ] = 0;						
		} else if ( index == 1 ) {
			creg[ 43 ] = 1;						
		} else {
			creg[ 43 ] = 3;						
		}
		
		reg_hex = String.format( "%02X", creg[ 43 ] );
		
		if ( creg[ 43 ] != cregt[ 43 ] ) {
			Comms.setRegister( addressString, "43", reg_hex );
		}
		
		return 1;
	}
	

	// ======================================== GET CREG43 (lnb supply) ========================================
	private void get_creg43()
	{
		// set LNB supply
		if ( ( creg[ 43 ] & 1 ) == 0 ) {
			lnbSupplyComboBox.setSelectedIndex( 0 );
		} else if ( ( creg[ 43] & 2 ) == 0 ) {
			lnbSupplyComboBox.setSelectedIndex( 1 );
		} else {
			lnbSupplyComboBox.setSelectedIndex( 2 );
		}
	}
	

	// ======================================== get the tx clock rate ========================================
	private void getTxClk()
	{
		int id, imx8, iox8;
		
		id = creg[ 48 ] & 127;

		imx8 = ( ( creg[ 50 ] << 8) & 0x0000FF00 ) | ( creg[ 49 ] & 0x000000FF );

		iox8 = ( ( creg[ 52 ] << 8) & 0x0000FF00 ) | ( creg[ 51 ] & 0x000000FF );
		
		try {
			// Evaluated left to right in double arithmetic: 160e6 / id * imx8 / iox8. For example,
			// id 2, imx8 3 and iox8 4 give 60 MHz. A zero id or iox8 gives Infinity or NaN rather
			// than an exception, and that value passes on to the symbol rate and center frequency.
			fclktx = f160 / id * imx8 / iox8;
		} catch ( Exception e ) {
			fclktx = 0;
		}
	}


	// ======================================== get the modulator symbol rate ========================================
	private void getSymbolRate()
	{
		try {
			// The low nibble of register 53 is a power-of-two divider from 1 to 32768. For
			// example, fclktx of 60 MHz with nibble 4 gives 3.75 MHz.
			double ndiv_double = Math.pow( 2, ( creg[ 53 ] & 15 ) );
			modSymbolRate_double = fclktx / ndiv_double;
		} catch ( Exception e ) {
			modSymbolRate_double = 0;
		}
		
		modSymbolRateTextfield.setText( df.format( modSymbolRate_double ) );
	}

	
	// ======================================== get the modulator center frequency ========================================
	private void getModCenterFrequency()
	{
		int centerFrequency_int = ( creg[ 78 ] & 0x000000FF ); 
		centerFrequency_int = ( ( centerFrequency_int << 8 ) | creg[ 77 ] ) & 0x0000FFFF ;
		centerFrequency_int = ( ( centerFrequency_int << 8 ) | creg[ 76 ] ) & 0x00FFFFFF ;
		// Registers 75 to 78 form a 32-bit little-endian word. Held in an int, a word with bit 31
		// set comes out negative, which makes the displayed frequency negative.
		centerFrequency_int = ( ( centerFrequency_int << 8 ) | creg[ 75 ] ) & 0xFFFFFFFF ;
			
		// The frequency is word * fclktx / 2^32. For example, 0x40000000 with fclktx at 60 MHz
		// gives 15 MHz. The result depends on getTxClk having run first.
		modCenterFrequency_double = centerFrequency_int * ( fclktx / Math.pow( 2, 32 ) );
		
		modCenterFrequencyTextfield.setText( df.format( modCenterFrequency_double ) );
	}
	

	// ======================================== get the modulator signal amplitude ========================================
	private void getSignalAmplitude()
	{
		int signalAmplitude_int = creg[ 68 ] & 0x000000FF ;
		signalAmplitude_int = ( ( signalAmplitude_int << 8 ) | creg[ 67 ] ) & 0x0000FFFF ;
			
		modSignalAmplitudeTextfield.setText( "" + signalAmplitude_int );
	}
	

	// ======================================== get the modulator noise amplitude ========================================
	private void getNoiseAmplitude()
	{
		int noiseAmplitude_int = creg[ 70 ] & 0x000000FF ;
		noiseAmplitude_int = ( ( noiseAmplitude_int << 8 ) | creg[ 69 ] ) & 0x0000FFFF ;
			
		noiseAmplitudeTextfield.setText( "" + noiseAmplitude_int );
	}
	

	// ======================================== get the modulator setup ========================================
	private void get_creg71()
	{
		int reg_int = creg[ 71 ];
		
		// Combo index is the register code plus one, so index 0 is left for codes that fall
		// outside the list.
		int modulation_int = ( reg_int & 31 ) + 1;
		int spectrumInversion_int = ( reg_int >> 4 ) & 1;
		int insertSync_int = ( reg_int >> 5 ) & 1;
		
		// populate modulation combo box
		if ( modulation_int >= 0 && modulation_int < modulationComboBox.getItemCount() ) {
			modulationComboBox.setSelectedIndex( modulation_int );
		} else {							
			modulationComboBox.setSelectedIndex( 0 );
		}
		
		// set spectrum inversion checkbox
		if ( spectrumInversion_int == 0 ) {
			modSpectrumInversionCheckBox.setSelected( false );
		} else {
			modSpectrumInversionCheckBox.setSelected( true );
		}

		// set insert sync word checkbox
		if ( modulation_int == 6 || modulation_int == 7 ) {
			
			// Binary framing enabled in STS
			if ( ( sreg[ 19 ] & 4 ) != 0 ) {
				insertSyncWordCheckBox.setVisible( false );
			} else {
				insertSyncWordCheckBox.setVisible( true );
			}
		} else {
			insertSyncWordCheckBox.setVisible( false );
		}

		if ( insertSync_int == 0 ) {
			insertSyncWordCheckBox.setSelected( false );
		} else {
			insertSyncWordCheckBox.setSelected( true );
		}
	}
	

	// ======================================== get the modulation index ========================================
	private void getModulationIndex()
	{
		double modIndex_double;
		int modIndex_int = creg[ 74 ] & 0x000000FF ;
		modIndex_int = ( ( modIndex_int << 8 ) | creg[ 73 ] ) & 0x0000FFFF ;

		// The 16-bit value has 12 fraction bits. For example, 0x1000 reads as 1 and 0x0800 as 0.5.
		// The "0.#" format then shows at most one decimal digit.
		modIndex_double = modIndex_int / Math.pow( 2, 12 );
		
		txModulationIndexTextfield.setText( df.format( modIndex_double ) );
	}


	// ======================================== get the modulator input selection / encoding ========================================
	private void get_creg72()
	{
		int reg_int = creg[ 72 ];
		
		int modInputSel_int = reg_int & 7;
		int dataFormatting_int = ( reg_int >> 4 ) & 7;
		
		// modulator input selection
		if ( modInputSel_int == 1 ) {
			modInputSelectionComboBox.setSelectedIndex( 1 );
		} else if ( modInputSel_int == 3 ) {
			modInputSelectionComboBox.setSelectedIndex( 2 );
		} else if ( modInputSel_int == 4 ) {
			modInputSelectionComboBox.setSelectedIndex( 3 );
		} else if ( modInputSel_int == 7 ) {
			modInputSelectionComboBox.setSelectedIndex( 4 );
		} else {							
			modInputSelectionComboBox.setSelectedIndex( 0 );
		}

		// modulator encoding type
		if ( dataFormatting_int == 0 ) {
			modEncodingComboBox.setSelectedIndex( 1 );
		} else if ( dataFormatting_int == 1 ) {
			modEncodingComboBox.setSelectedIndex( 2 );
		} else if ( dataFormatting_int == 2 ) {
			modEncodingComboBox.setSelectedIndex( 3 );
		} else {							
			modEncodingComboBox.setSelectedIndex( 0 );
		}
	}
	
	
	// ======================================== get the rx loopback bit ========================================
	private void get_creg42()
	{
		if ( ( creg[ 42 ] & 1 ) == 0 ) {
			loopbackCheckBox.setSelected( false );
		} else {
			loopbackCheckBox.setSelected( true );
		}
	}

	
	// ======================================== get the demod center frequency ========================================
	private void getDemodCenterFrequency()
	{
		// Each byte is masked before shifting, so the four registers build the word without sign
		// spill from any one entry.
		int cf = creg[ 82 ] & 0x00000000FF;
		cf = ( cf << 8 ) | ( creg[ 81 ] & 0x00000000FF );
		cf = ( cf << 8 ) | ( creg[ 80 ] & 0x00000000FF );
		cf = ( cf << 8 ) | ( creg[ 79 ] & 0x00000000FF );
			
		// The word is scaled against the fixed 160 MHz sampling rate, not fclktx. For example,
		// 0x10000000 gives 160e6 / 16 = 10 MHz.
		double centerFrequency_double = cf * ( inputSamplingRate_double / Math.pow( 2, 32 ) );
				
		demodCenterFrequencyTextfield.setText( df.format( centerFrequency_double ) );
	}
	

	// ======================================== get the AGC response time ========================================
	private void get_creg83()
	{
		int agcResponse = creg[ 83 ] & 31;
		agcResponseTimeTextfield.setText( "" + agcResponse );
	}

	
	// ======================================== get the demod symbol rate ========================================
	private void getDemodSymbolRate()
	{
		int sr = ( creg[ 87 ] & 0x000000FF ); 
		sr = ( sr << 8 ) | ( creg[ 86 ] & 0x000000FF );
		sr = ( sr << 8 ) | ( creg[ 85 ] & 0x000000FF );
		sr = ( sr << 8 ) | ( creg[ 84 ] & 0x000000FF );
		// Same scaling as the center frequency. For example, 0x01000000 gives 160e6 / 256 = 625000
		// symbols per second.
		demodSymbolRate_double = sr * ( inputSamplingRate_double / Math.pow( 2, 32 ) );
				
		demodSymbolRateTextfield.setText( df.format( demodSymbolRate_double ) );
	}
	

	// ======================================== get the demod modulation index========================================
	private void getDemodModulationIndex()
	{
		double modIndex_double;
		int modIndex_int = creg[ 92 ] & 0x000000FF ;
		modIndex_int = ( ( modIndex_int << 8 ) | creg[ 91 ] ) & 0x0000FFFF ;

		modIndex_double = modIndex_int / Math.pow( 2, 12 );
		
		rxModulationIndexTextfield.setText( df.format( modIndex_double ) );
	}

	
	// ======================================== get the demod modulation/detect sync word ========================================
	private void get_creg90()
	{
		int reg_int = creg[ 90 ];
		
		// Same plus-one mapping as the modulator, but only the low 4 bits are used here.
		int modulation_int = ( reg_int & 15 ) + 1;
		int detectSync_int = ( reg_int >> 4 ) & 1;
		
		// populate demodulation combo box
		if ( modulation_int >= 0 && modulation_int < demodulationComboBox.getItemCount() ) {
			demodulationComboBox.setSelectedIndex( modulation_int );
		} else {							
			demodulationComboBox.setSelectedIndex( 0 );
		}

		// show detect sync word checkbox
		if ( modulation_int == 6 || modulation_int == 7 ) {
			
			// Binary framing enabled in STS
			if ( ( sreg[ 19 ] & 4 ) != 0 ) {
				detectSyncWordCheckBox.setVisible( false );
			} else {
				detectSyncWordCheckBox.setVisible( true );
			}
		} else {
			detectSyncWordCheckBox.setVisible( false );
		}

		// set detect sync word checkbox
		if ( detectSync_int == 0 ) {
			detectSyncWordCheckBox.setSelected( false );
		} else {
			detectSyncWordCheckBox.setSelected( true );
		}
	}
	

	// ======================================== get the demod setup ========================================
	private void get_creg93()
	{
		// Bit 0 is spectrum inversion, bit 1 is AFC enable, and bits 5 to 7 are the encoding code,
		// mapped as in the modulator.
		int dataFormatting_int = ( creg[ 93 ] >> 5 ) & 7;
		
		// demodulation spectrum inversion
		if ( ( creg[ 93 ] & 1 ) == 0 ) {
			demodSpectrumInversionCheckBox.setSelected( false );
		} else {
			demodSpectrumInversionCheckBox.setSelected( true );
		}

		// demodulation AFC enable
		if ( ( creg[ 93 ] & 2 ) == 0 ) {
			demodAFCenableCheckBox.setSelected( false );
		} else {
			demodAFCenableCheckBox.setSelected( true );
		}

		// demodulation encoding type
		if ( dataFormatting_int == 0 ) {
			demodEncodingComboBox.setSelectedIndex( 1 );
		} else if ( dataFormatting_int == 1 ) {
			demodEncodingComboBox.setSelectedIndex( 2 );
		} else if ( dataFormatting_int == 2 ) {
			demodEncodingComboBox.setSelectedIndex( 3 );
		} else {							
			demodEncodingComboBox.setSelectedIndex( 0 );
		}
	}
	
	
	// ======================================== get the bypass bits ========================================
	private void get_creg94()
	{
		// Bit 5 drives the first bypass box and bit 4 the second.
		int db1 = ( creg[ 94 ] >> 5 ) & 1;
		int db2 = ( creg[ 94 ] >> 4 ) & 1;
		
		if ( db1 == 0 ) {
			demodBypassCheckbox1.setSelected( false );
		} else {
			demodBypassCheckbox1.setSelected( true );
		}
		
		if ( db2 == 0 ) {
			demodBypassCheckbox2.setSelected( false );
		} else {
			demodBypassCheckbox2.setSelected( true );
		}
	}
	
	
	// ======================================== get tx/rx enable FEC bits========================================
	private void get_creg47()
	{
		int reg_int = creg[ 47 ];
		
		// Bit 0 enables tx FEC and bit 1 enables rx FEC.
		if ( ( creg[ 47 ] & 1 ) == 0 ) {
			txFecEnableCheckBox.setSelected( false );
		} else {
			txFecEnableCheckBox.setSelected( true );
		}
		
		if ( ( creg[ 47 ] & 2 ) == 0 ) {
			rxFecEnableCheckBox.setSelected( false );
		} else {
			rxFecEnableCheckBox.setSelected( true );
		}
	}

	
	// ======================================== get the TC encoder type ========================================
	private void getTCencoder()
	{
		// Binary framing disabled
		if ( ( sreg[ 19 ] & 4 ) == 0 ) {
			// convolutional FEC encoder
			convFECpanel.setVisible( true );
			TCencoderPanel.setVisible( false );

		// Binary framing enabled
		} else if ( ( sreg[ 19 ] & 4 ) == 4 ) {
			// TC encoder
			convFECpanel.setVisible( false );
			TCencoderPanel.setVisible( true );
			// The low 3 bits of register 96 are used directly as the index, so the combo needs
			// entries 0 to 7. JComboBox throws IllegalArgumentException for a missing index.
			TCencoderComboBox.setSelectedIndex( creg[ 96 ] & 7 );
			TCencoderComboBox.setEnabled( true );
		} else {
			// TC encoder
			TCencoderPanel.setVisible( true );
		}
	}
		
	
	// ======================================== get the TC decoder type ========================================
	private void getTCdecoder()
	{
		// Binary framing disabled
		if ( ( sreg[ 19 ] & 4 ) == 0 ) {
			
			// Viterbi decoder panel
			ViterbiDecoderPanel.setVisible( true );
			TCdecoderPanel.setVisible( false );

		// Binary framing enabled
		} else if ( ( sreg[ 19 ] & 4 ) == 4 ) {
			// Viterbi decoder panel
			ViterbiDecoderPanel.setVisible( false );

			// TC decoder
			TCdecoderPanel.setVisible( true );
			// The low 3 bits of register 100 index the decoder combo directly, so it needs entries
			// 0 to 7.
			TCdecoderComboBox.setSelectedIndex( creg[ 100 ] & 7 );
			TCdecoderComboBox.setEnabled( true );
		} else {
			// TC decoder
			TCdecoderPanel.setVisible( true );
		}
	}
}
