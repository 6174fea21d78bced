package velnotor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Communication Block 1928
 */

class COM_1928 extends VelnoTor_Module {
  
//----------------------------------------------------- 
// Data section
//-----------------------------------------------------
    
  	//--- basic setting dialog objects ---
  	private String addressString="";
  	private JTabbedPane tabbedPane;
  	private JTextField txFreqIndexTextfield;
  	private JTextField txFreqTextfield;
    private JTextField txALClevelTextfield;
    private JTextField rxFreqIndexTextfield;
    private JTextField rxFreqTextfield;
    private JTextField initialLNAgainTextfield;
    private JTextField initialRFgainTextfield;
    private JTextField initialIFgainTextfield;
    private JComboBox rxRF_AGC_ComboBox;
    private JComboBox rxIF_AGC_ComboBox;
    private JComboBox lnbSupplyComboBox;
    private JTextField freq0Textfield;
    private JTextField freq1Textfield;
    private JTextField freq2Textfield;
    private JTextField freq3Textfield;
    private JTextField freq4Textfield;
    private JTextField freq5Textfield;
    private JTextField freq6Textfield;
    private JTextField freq7Textfield;
    private JCheckBox txOnCheckBox;
    private JComboBox modInputSelectionComboBox;
    private JComboBox modEncodingComboBox;
    private JTextField modSymbolRateTextfield;
    /**
     * Panels kept as fields, unlike the local ones, remain reachable after construction.
     */
    private JPanel modSymbolRatePanel;
    private JTextField modCenterFrequencyTextfield;
    private JTextField modSignalAmplitudeTextfield;
    private JTextField noiseAmplitudeTextfield;
    private JCheckBox modSpectrumInversionCheckBox;
    private JComboBox modulationComboBox;
    private JCheckBox insertSyncWordCheckBox;
    private JTextField txModulationIndexTextfield;
    private JCheckBox txFecEnableCheckBox;
    private JPanel TCencoderPanel;
    private JComboBox TCencoderComboBox;
    private JPanel convFECpanel;
    private JComboBox encoderTypeSelComboBox;
    private JCheckBox encoderDifferentialEncodingEnCheckBox;
    private JCheckBox loopbackCheckBox;
    private JTextField demodCenterFrequencyTextfield;
    private JTextField agcResponseTimeTextfield;
    private JTextField demodSymbolRateTextfield;
    private JCheckBox detectSyncWordCheckBox;
    private JTextField  rxModulationIndexTextfield;
    private JComboBox demodulationComboBox;
    private JComboBox demodEncodingComboBox;
    private JCheckBox demodAFCenableCheckBox;
    private JCheckBox demodSpectrumInversionCheckBox;
    private JCheckBox demodBypassCheckbox1;
    private JCheckBox demodBypassCheckbox2;
    private JCheckBox rxFecEnableCheckBox;
    private JPanel TCdecoderPanel;
    private JComboBox TCdecoderComboBox;
    private JPanel ViterbiDecoderPanel;
    private JComboBox decoderTypeSelComboBox;
    private JCheckBox decoderDifferentialEncodingEnCheckBox;
    private JPanel macAddrPanel;
    private JTextField macAddrTextField;
    private JPanel IP2AddressPanel;
    private IPAddressTextFieldCollection IP2addressField;
    private JPanel subnetMask2Panel;
    private IPAddressTextFieldCollection subnetMask2Field;
    private JPanel defaultGatewayPanel;
    private IPAddressTextFieldCollection defaultGatewayField;
    private JCheckBox IPForwardingCheckBox1;
    private JCheckBox IPForwardingCheckBox2;
    private JCheckBox IPForwardingCheckBox3;
    private JPanel efBandwidthQuotaPctPanel;
    private JTextField efBandwidthQuotaPctTextField;
    private JPanel af1BandwidthQuotaPctPanel;
    private JTextField af1BandwidthQuotaPctTextField;
    private JPanel af2BandwidthQuotaPctPanel;
    private JTextField af2BandwidthQuotaPctTextField;
    private JPanel af3BandwidthQuotaPctPanel;
    private JTextField af3BandwidthQuotaPctTextField;
    private JPanel af4BandwidthQuotaPctPanel;
    private JTextField af4BandwidthQuotaPctTextField;
    private JPanel txWANnbytesPanel;
    private JTextField txWANnbytesTextField;
    private JPanel rxWANnbytesPanel;
    private JTextField rxWANnbytesTextField;
    private JCheckBox dhcpServerEnableCheckBox;
    private JPanel dhcpServerBaseAddrPanel;
    private IPAddressTextFieldCollection dhcpServerBaseAddrField;
    private JPanel dhcpServerNaddrPanel;
    private JTextField dhcpServerNaddrTextField;
    private JPanel dhcpServerLeaseTimePanel;
    private JTextField dhcpServerLeaseTimeTextField;
    private JPanel dhcpServerRouterAddrPanel;
    private IPAddressTextFieldCollection dhcpServerRouterAddrField;
    private JPanel dhcpServerDnsAddrPanel;
    private IPAddressTextFieldCollection dhcpServerDnsAddrField;

    /**
     * Prompt text and title for the Restore Default confirmation; reassigned on every click.
     */
    private String messageToBeDisplayedRaw;
    private String errorDialogTitle;    
  
//----------------------------------------------------- 
// Methods section
//-----------------------------------------------------


    public void basicSettingsDialog() {
        
      //--- zero-padded address of the selected node
      addressString=MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(),3);
      
      //--- configuration dialog ---        
      if (basicSettingsDialog==null) {
          // The dialog is built only on the first call and then reused. Later calls skip all
          // construction and only reload registers and refresh the widgets, so any new field or
          // listener must be created inside this block. The dialog is non-modal, so the main frame
          // stays usable while it is open.
          basicSettingsDialog=new JDialog(MainFrame.mainJFrame,String.valueOf(blockID)+" "+velnoTorDescriptiveName+" Basic Settings",false);       
          // Closing only hides the window, so basicSettingsDialog stays non-null and the next call
          // reuses the same widgets. Disposing here would not reset the reference, and the null
          // check would still skip the rebuild.
          basicSettingsDialog.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
          //-- Create MAIN panel
          JPanel mainPanel = new JPanel();
          // The vertical box places the tabbed pane above the button row added at the end.
          mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
          basicSettingsDialog.getContentPane().add(mainPanel);
          //-- Create tabbed pane
          tabbedPane=new JTabbedPane();
          JPanel rfPanel=new JPanel();    //RF frequencies settings panel
          JPanel modPanel=new JPanel();   //Modulation settings panel
          JPanel demodPanel=new JPanel(); //Demodulation settings panel
          JPanel networkPanel=new JPanel();   //Network settings panel
          // Tabs appear in this order: RF, modulation, demodulation, then network.
          tabbedPane.addTab("RF frequencies", null, rfPanel, "RF configuration");
          tabbedPane.addTab("Modulation & FEC encoding", null, modPanel, "Modulator configuration");
          tabbedPane.addTab("Demodulation & FEC decoding", null, demodPanel, "Demodulator configuration");
          tabbedPane.addTab("IP network", null, networkPanel, "IP network configuration");
          mainPanel.add(tabbedPane);          
          //-- Add stuff to RF frequency panel  
          rfPanel.setLayout(new BoxLayout(rfPanel, BoxLayout.Y_AXIS));
            //Transmitter data panel
            JPanel txPanel = new JPanel();
            // A 2x2 grid holding exactly four panels: frequency index, RF frequency, ALC level and
            // the transmitter-on box.
            txPanel.setLayout(new GridLayout(2,2));
            txPanel.setBorder(new TitledBorder(new EtchedBorder(),"Transmitter"));
            rfPanel.add(txPanel);
              //Tx frequency index panel
              JPanel txFrequencyIndexPanel = new JPanel();
              txFrequencyIndexPanel.add(new JLabel("Frequency index:"));
              txFreqIndexTextfield = new JTextField(5);             
              txFreqIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              txFrequencyIndexPanel.add(txFreqIndexTextfield);
              // The [0-7] label and tooltip only display the range; nothing in this method checks
              // the typed value.
              txFrequencyIndexPanel.add(new JLabel("[0-7]"));
              txFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
              txPanel.add(txFrequencyIndexPanel);
              // Both frequency-index fields call the same set_creg6(0) on focus loss, so leaving
              // either one refreshes the read-only frequency display. focusLost also fires on
              // temporary loss, such as switching to another window.
              txFreqIndexTextfield.addFocusListener(new FocusListener() {   
                public void focusGained(FocusEvent e) {
                }
                public void focusLost(FocusEvent e) {
                    set_creg6(0);  //Update frequency read only field
                }
              });                
              //Tx RF frequency panel
              JPanel txFreqPanel=new JPanel();
              txFreqPanel.add(new JLabel("RF frequency:"));
              txPanel.add(txFreqPanel);            
              txFreqTextfield = new JTextField(8);
              // Read-only; filled through set_creg6(0) when an index field loses focus.
              txFreqTextfield.setEditable(false);
              txFreqTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              txFreqPanel.add(txFreqTextfield);
              txFreqPanel.add(new JLabel("Hz"));
              //Tx RF gain panel
              JPanel txRFgainPanel=new JPanel();
              txRFgainPanel.add(new JLabel("Tx ALC target level:"));
              txPanel.add(txRFgainPanel);
              txALClevelTextfield = new JTextField(5);
              txALClevelTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              txRFgainPanel.add(txALClevelTextfield);
              // The 0-4095 label is display only, like the other range labels in this dialog.
              txRFgainPanel.add(new JLabel("0-4095"));
              //Tx enable 
              JPanel txOnPanel = new JPanel();
              txOnCheckBox=new JCheckBox("Transmitter on");
              txOnPanel.add(txOnCheckBox);
              txPanel.add(txOnPanel);
            //Receiver data panel
            JPanel rxPanel = new JPanel();
            // A 4x2 grid holding exactly eight panels, from frequency index through LNB supply. A
            // ninth component would make GridLayout add a third column.
            rxPanel.setLayout(new GridLayout(4,2));
            rxPanel.setBorder(new TitledBorder(new EtchedBorder(),"Receiver"));
            rfPanel.add(rxPanel);
              //Rx frequency index panel
              JPanel rxFrequencyIndexPanel = new JPanel();
              rxFrequencyIndexPanel.add(new JLabel("Frequency index:"));
              rxFreqIndexTextfield = new JTextField(5);
              rxFreqIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              rxFrequencyIndexPanel.add(rxFreqIndexTextfield);
              rxFrequencyIndexPanel.add(new JLabel("[0-7]"));
              rxFreqIndexTextfield.setToolTipText("Select a frequency index between 0 and 7");
              rxPanel.add(rxFrequencyIndexPanel);
              rxFreqIndexTextfield.addFocusListener(new FocusListener() {     
                public void focusGained(FocusEvent e) {
                }
                public void focusLost(FocusEvent e) {
                    set_creg6(0);  //Update frequency read only field
                }
              });                
              //Rx frequency panel
              JPanel rxFreqPanel=new JPanel();
              rxFreqPanel.add(new JLabel("RF frequency:"));
              rxPanel.add(rxFreqPanel);            
              rxFreqTextfield = new JTextField(8);
              // Read-only; filled by the same set_creg6(0) path as the transmitter frequency.
              rxFreqTextfield.setEditable(false);
              rxFreqTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              rxFreqPanel.add(rxFreqTextfield);
              rxFreqPanel.add(new JLabel("Hz"));
              //LNA gain panel
              JPanel initialLNAgainPanel=new JPanel();
              initialLNAgainPanel.add(new JLabel("Initial LNA gain:"));
              rxPanel.add(initialLNAgainPanel);
              initialLNAgainTextfield = new JTextField(5);
              initialLNAgainTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              initialLNAgainPanel.add(initialLNAgainTextfield);
              initialLNAgainPanel.add(new JLabel("0-1023"));
              //Initial RF gain panel
              JPanel initialRFgainPanel=new JPanel();
              initialRFgainPanel.add(new JLabel("Initial RF gain:"));
              rxPanel.add(initialRFgainPanel);
              initialRFgainTextfield = new JTextField(5);
              initialRFgainTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              initialRFgainPanel.add(initialRFgainTextfield);
              initialRFgainPanel.add(new JLabel("0-4095"));
              //Initial IF gain panel
              JPanel initialIFgainPanel=new JPanel();
              initialIFgainPanel.add(new JLabel("Initial IF gain:"));
              rxPanel.add(initialIFgainPanel);
              initialIFgainTextfield = new JTextField(5);
              initialIFgainTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
              initialIFgainPanel.add(initialIFgainTextfield);              
              initialIFgainPanel.add(new JLabel("0-4095"));
                  //Rx RF AGC type selector
                  JPanel rxRF_AGC_TypePanel = new JPanel();
                  rxRF_AGC_TypePanel.add(new JLabel("RF AGC:"));
                  rxRF_AGC_ComboBox = new JComboBox();
                  rxRF_AGC_TypePanel.add(rxRF_AGC_ComboBox);
                  rxPanel.add(rxRF_AGC_TypePanel);
                    String rxRF_AGC_Options[]={"Fixed RF rx gain","AGC on"}; 
                    for (int i=0; i<rxRF_AGC_Options.length; i++) {
                      rxRF_AGC_ComboBox.addItem(rxRF_AGC_Options[i]);
                  }
                  //Rx IF AGC type selector
                  JPanel rxIF_AGC_TypePanel = new JPanel();
                  rxIF_AGC_TypePanel.add(new JLabel("IF AGC:"));
                  rxIF_AGC_ComboBox = new JComboBox();
                  rxIF_AGC_TypePanel.add(rxIF_AGC_ComboBox);
                  rxPanel.add(rxIF_AGC_TypePanel);
                    String rxIF_AGC_Options[]={"Fixed IF rx gain","AGC on"}; 
                    for (int i=0; i<rxIF_AGC_Options.length; i++) {
                      rxIF_AGC_ComboBox.addItem(rxIF_AGC_Options[i]);
                  }                  
              //LNB voltage panel
              JPanel lnbSupplyPanel=new JPanel();
              lnbSupplyPanel.add(new JLabel("LNB supply:"));
              lnbSupplyComboBox = new JComboBox();
              lnbSupplyPanel.add(lnbSupplyComboBox);
              rxPanel.add(lnbSupplyPanel); 
                String lnbSupplyOptions[]={"Off","+13VDC","+18VDC"};    
                for (int i=0; i<lnbSupplyOptions.length; i++) {
                    lnbSupplyComboBox.addItem(lnbSupplyOptions[i]);
                }
            //Miscellaneous frequency panel
            JPanel miscPanel = new JPanel();
            // A 4x2 grid for the eight Frequency 0 to 7 fields, matching the [0-7] range shown on
            // the index fields.
            miscPanel.setLayout(new GridLayout(4,2));
            miscPanel.setBorder(new TitledBorder(new EtchedBorder(),"General"));
            rfPanel.add(miscPanel); 
              JPanel freq0Panel=new JPanel();
              freq0Panel.add(new JLabel("Frequency 0"));
              miscPanel.add(freq0Panel);            
              freq0Textfield = new JTextField(10);
              freq0Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq0Panel.add(freq0Textfield);
              JPanel freq1Panel=new JPanel();
              freq1Panel.add(new JLabel("Frequency 1"));
              miscPanel.add(freq1Panel);     
              freq1Textfield = new JTextField(10);
              freq1Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq1Panel.add(freq1Textfield);
              JPanel freq2Panel=new JPanel();
              freq2Panel.add(new JLabel("Frequency 2"));
              miscPanel.add(freq2Panel);     
              freq2Textfield = new JTextField(10);
              freq2Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq2Panel.add(freq2Textfield);
              JPanel freq3Panel=new JPanel();
              freq3Panel.add(new JLabel("Frequency 3"));
              miscPanel.add(freq3Panel);     
              freq3Textfield = new JTextField(10);
              freq3Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq3Panel.add(freq3Textfield);
              JPanel freq4Panel=new JPanel();
              freq4Panel.add(new JLabel("Frequency 4"));
              miscPanel.add(freq4Panel);     
              freq4Textfield = new JTextField(10);
              freq4Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq4Panel.add(freq4Textfield);
              JPanel freq5Panel=new JPanel();
              freq5Panel.add(new JLabel("Frequency 5"));
              miscPanel.add(freq5Panel);     
              freq5Textfield = new JTextField(10);
              freq5Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq5Panel.add(freq5Textfield);
              JPanel freq6Panel=new JPanel();
              freq6Panel.add(new JLabel("Frequency 6"));
              miscPanel.add(freq6Panel);     
              freq6Textfield = new JTextField(10);
              freq6Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq6Panel.add(freq6Textfield);
              JPanel freq7Panel=new JPanel();
              freq7Panel.add(new JLabel("Frequency 7"));
              miscPanel.add(freq7Panel);     
              freq7Textfield = new JTextField(10);
              freq7Textfield.setHorizontalAlignment(SwingConstants.RIGHT);
              freq7Panel.add(freq7Textfield);              
          //-- Add stuff to modulation panel
          modPanel.setLayout(new GridLayout(0,2));
          //Input selection
          JPanel modInputSelectionPanel=new JPanel();
          modInputSelectionPanel.add(new JLabel("Input Selection:"));
          modInputSelectionComboBox = new JComboBox();
          modInputSelectionPanel.add(modInputSelectionComboBox);
          modPanel.add(modInputSelectionPanel);
            // Item order sets the selected index, so inserting or reordering an entry shifts the
            // index of every entry after it.
            String inputSelectionOptions[]={"Undefined","IP router/gateway","Test mode:internal PRBS-11 test sequence","Test mode:internal zero input","Test mode:unmodulated carrier"}; 
            for (int i=0; i<inputSelectionOptions.length; i++) {
              modInputSelectionComboBox.addItem(inputSelectionOptions[i]);
            }
          //Encoding type selection
          JPanel modEncodingPanel=new JPanel();
          modEncodingPanel.add(new JLabel("Data Format:"));
          modEncodingComboBox = new JComboBox();
          modEncodingPanel.add(modEncodingComboBox);
          modPanel.add(modEncodingPanel);
            // This array also fills the demodulated data-format combo, so both combos keep the
            // same index order.
            String encodingOptions[]={"Undefined","NRZ-L","NRZ-M","NRZ-S"}; 
            for (int i=0; i<encodingOptions.length; i++) {
              modEncodingComboBox.addItem(encodingOptions[i]);
            }          
          //Symbol rate
          modSymbolRatePanel=new JPanel();
          modSymbolRatePanel.add(new JLabel("Symbol rate:"));
          modSymbolRateTextfield = new JTextField(10);
          modSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          modSymbolRatePanel.add(modSymbolRateTextfield);
          modSymbolRatePanel.add(new JLabel("Symbols/s"));
          modPanel.add(modSymbolRatePanel);
          //Insert periodic sync word
          insertSyncWordCheckBox=new JCheckBox("Insert periodic sync word");
          insertSyncWordCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          modPanel.add(insertSyncWordCheckBox);
          //premodulation frequency shaping filter
          JPanel modulationPanel=new JPanel();
          modulationPanel.add(new JLabel("Premodulation frequency shaping filter:"));
          modulationComboBox = new JComboBox();
          modulationPanel.add(modulationComboBox);
          modPanel.add(modulationPanel);
            String modulationOptions[]={"undefined", "rectangle FSK/MSK", "PCM/FM (premod LPF, 3dB cutoff at BT/2", "Gaussian (GFSK/GMSK) BT=0.7", "Gaussian (GFSK/GMSK) BT=0.5", "Gaussian (GFSK/GMSK) BT=0.3", "SOQPSK-MIL", "SOQPSK-TG", "multi-h ARTM CPM", "Gaussian (GFSK/GMSK) BT=0.25"};
            for (int i=0; i<modulationOptions.length; i++) {
              modulationComboBox.addItem(modulationOptions[i]);
            }
          //Modulation index
          JPanel txModulationIndexPanel=new JPanel();
          txModulationIndexPanel.add(new JLabel("Modulation index:"));
          modPanel.add(txModulationIndexPanel);
          txModulationIndexTextfield = new JTextField(9);
          txModulationIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          txModulationIndexPanel.add(txModulationIndexTextfield);
          txModulationIndexPanel.add(new JLabel("range 0 - 8.0"));
          //Center frequency offset
          JPanel modCenterFrequencyPanel=new JPanel();
          modCenterFrequencyPanel.add(new JLabel("Tx center frequency offset:"));
          modPanel.add(modCenterFrequencyPanel);
          modCenterFrequencyTextfield = new JTextField(9);
          modCenterFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          modCenterFrequencyPanel.add(modCenterFrequencyTextfield);
          modCenterFrequencyPanel.add(new JLabel("Hz"));
          //Spectrum inversion
          modSpectrumInversionCheckBox=new JCheckBox("Tx spectrum inversion");
          modSpectrumInversionCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          modPanel.add(modSpectrumInversionCheckBox);
          //Tx signal amplitude 
          JPanel signalAmplitudePanel=new JPanel();
          signalAmplitudePanel.add(new JLabel("Signal amplitude:"));
          modPanel.add(signalAmplitudePanel);
          modSignalAmplitudeTextfield = new JTextField(9);
          modSignalAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          signalAmplitudePanel.add(modSignalAmplitudeTextfield);
          signalAmplitudePanel.add(new JLabel("range 0-65536"));
          //Noise amplitude 
          JPanel noiseAmplitudePanel=new JPanel();
          noiseAmplitudePanel.add(new JLabel("Noise amplitude:"));
          modPanel.add(noiseAmplitudePanel);
          noiseAmplitudeTextfield = new JTextField(9);
          noiseAmplitudeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          noiseAmplitudePanel.add(noiseAmplitudeTextfield);
          noiseAmplitudePanel.add(new JLabel("range 0-65536"));
          //TX FEC enable checkbox
          txFecEnableCheckBox=new JCheckBox("FEC encoding enabled");
          txFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          modPanel.add(txFecEnableCheckBox);
          //TX Turbo code encoder panel
          TCencoderPanel = new JPanel();
            TCencoderPanel.add(new JLabel("Turbo code encoder:"));
          TCencoderComboBox=new JComboBox();
            TCencoderPanel.add(TCencoderComboBox);
          modPanel.add(TCencoderPanel);
          // This array also fills the decoder combo below, so both sides always list the same
          // rates in the same order.
          String TCencoderOptions[]={"rate 1/3", "rate 1/2", "rate 2/3", "rate 3/4", "rate 4/5", "rate 5/6", "rate 6/7", "rate 7/8"};
          for (int i=0; i<TCencoderOptions.length; i++) {
            TCencoderComboBox.addItem(TCencoderOptions[i]);
          }
          //TX convolutional FEC encoder
          convFECpanel = new JPanel();
            JPanel encoderTypeSelPanel = new JPanel();
              encoderTypeSelPanel.add(new JLabel("Convolutional FEC encoder:"));
            encoderTypeSelComboBox=new JComboBox();
              encoderTypeSelPanel.add(encoderTypeSelComboBox);
            convFECpanel.add(encoderTypeSelPanel);
            // This array also fills the Viterbi decoder combo, so editing it changes both encoder
            // and decoder choices.
            String encoderTypeSelOptions[]={"Undefined", "K = 7, R=1/2, Intelsat", "K = 7, R=2/3, Intelsat", "K = 7, R=3/4, Intelsat", "K = 7, R=5/6, Intelsat", "K = 7, R=7/8, Intelsat", "K = 7, R=1/2, DVB", "K = 7, R=1/2, CCSDS", "K = 7, R=2/3, CCSDS/DVB", "K = 7, R=3/4, CCSDS/DVB", "K = 7, R=5/6, CCSDS/DVB", "K = 7, R=7/8, CCSDS/DVB"};
            for (int i=0; i<encoderTypeSelOptions.length; i++) {
              encoderTypeSelComboBox.addItem(encoderTypeSelOptions[i]);
            }
            encoderDifferentialEncodingEnCheckBox=new JCheckBox("Differential encoding enabled");
            encoderDifferentialEncodingEnCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
            convFECpanel.add(encoderDifferentialEncodingEnCheckBox);
          modPanel.add(convFECpanel);
          
          //-- Add stuff to demodulation panel
          demodPanel.setLayout(new GridLayout(0,2));
          //tx->rx internal digital loopback
          loopbackCheckBox=new JCheckBox("Internal tx->rx digital loopback");
          loopbackCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          demodPanel.add(loopbackCheckBox);
          //AGC response time 
          JPanel agcResponseTimePanel=new JPanel();
          agcResponseTimePanel.add(new JLabel("AGC response time:"));
          agcResponseTimeTextfield = new JTextField(2);
          agcResponseTimeTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          // The tooltip repeats the 0-14 range that the label beside the field shows.
          agcResponseTimeTextfield.setToolTipText("range 0 - 14. Depends on RF front-end hardware and symbol rate. Please check for AGC stability");
          agcResponseTimePanel.add(agcResponseTimeTextfield);
          agcResponseTimePanel.add(new JLabel("0 - 14"));
          demodPanel.add(agcResponseTimePanel);
          //Input center frequency offset
          JPanel demodCenterFrequencyPanel=new JPanel();
          demodCenterFrequencyPanel.add(new JLabel("Input center frequency:"));
          demodCenterFrequencyTextfield = new JTextField(9);
          demodCenterFrequencyTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          demodCenterFrequencyPanel.add(demodCenterFrequencyTextfield);
          demodCenterFrequencyPanel.add(new JLabel("Hz"));
          demodPanel.add(demodCenterFrequencyPanel);
          //AFC and spectrum inversion checkboxes
          JPanel demodCheckBoxPanel=new JPanel();     
          demodAFCenableCheckBox=new JCheckBox("AFC");
            demodCheckBoxPanel.add(demodAFCenableCheckBox);
          demodSpectrumInversionCheckBox=new JCheckBox("Spectrum inversion");
            demodCheckBoxPanel.add(demodSpectrumInversionCheckBox);
          demodPanel.add(demodCheckBoxPanel);
          //Symbol rate
          JPanel demodSymbolRatePanel=new JPanel();  
          demodSymbolRatePanel.add(new JLabel("Symbol rate:"));
          demodSymbolRateTextfield = new JTextField(10);
          demodSymbolRateTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          demodSymbolRatePanel.add(demodSymbolRateTextfield);
          demodSymbolRatePanel.add(new JLabel("Symbols/s"));
          demodPanel.add(demodSymbolRatePanel);          
          //Detect periodic sync word
          detectSyncWordCheckBox=new JCheckBox("Detect periodic sync word");
          detectSyncWordCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          demodPanel.add(detectSyncWordCheckBox);
          //premodulation frequency shaping filter
          JPanel demodulationPanel=new JPanel();
          demodulationPanel.add(new JLabel("Premodulation frequency shaping filter:"));
          demodulationComboBox = new JComboBox();
          demodulationPanel.add(demodulationComboBox);
          demodPanel.add(demodulationPanel);
            // Entry 8 is a "-" placeholder where the modulator list has the multi-h entry. Both
            // lists keep ten items, so the BT=0.25 entry sits at index 9 in each.
            String demodulationOptions[]={"undefined", "rectangle FSK/MSK", "PCM/FM (premod LPF, 3dB cutoff at BT/2", "Gaussian (GFSK/GMSK) BT=0.7", "Gaussian (GFSK/GMSK) BT=0.5", "Gaussian (GFSK/GMSK) BT=0.3", "SOQPSK-MIL", "SOQPSK-TG", "-", "Gaussian (GFSK/GMSK) BT=0.25"};
            for (int i=0; i<demodulationOptions.length; i++) {
              demodulationComboBox.addItem(demodulationOptions[i]);
            }
          //Modulation index
          JPanel rxModulationIndexPanel=new JPanel();
          rxModulationIndexPanel.add(new JLabel("Modulation index:"));
          demodPanel.add(rxModulationIndexPanel);
          rxModulationIndexTextfield = new JTextField(9);
          rxModulationIndexTextfield.setHorizontalAlignment(SwingConstants.RIGHT);
          rxModulationIndexPanel.add(rxModulationIndexTextfield);
          rxModulationIndexPanel.add(new JLabel("range 0 - 8.0"));          
          //RX FEC decoding enable checkbox
          rxFecEnableCheckBox=new JCheckBox("FEC decoding enabled");
          rxFecEnableCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
          demodPanel.add(rxFecEnableCheckBox);
          //RX Turbo code decoder panel
          TCdecoderPanel = new JPanel();
            TCdecoderPanel.add(new JLabel("Turbo code decoder:"));
            TCdecoderComboBox=new JComboBox();
            TCdecoderPanel.add(TCdecoderComboBox);
          demodPanel.add(TCdecoderPanel);
          // Reuses the encoder rate list so decoder and encoder indices line up.
          for (int i=0; i<TCencoderOptions.length; i++) {
            TCdecoderComboBox.addItem(TCencoderOptions[i]);
          }
          //RX convolutional FEC decoder
          ViterbiDecoderPanel = new JPanel();
            JPanel decoderTypeSelPanel = new JPanel();
              decoderTypeSelPanel.add(new JLabel("Viterbi decoder:"));
              decoderTypeSelComboBox=new JComboBox();
              decoderTypeSelPanel.add(decoderTypeSelComboBox);
            ViterbiDecoderPanel.add(decoderTypeSelPanel);
            // Reuses the convolutional encoder list so decoder and encoder indices line up.
            for (int i=0; i<encoderTypeSelOptions.length; i++) {
              decoderTypeSelComboBox.addItem(encoderTypeSelOptions[i]);
            }        
            decoderDifferentialEncodingEnCheckBox=new JCheckBox("Differential decoding enabled");
            decoderDifferentialEncodingEnCheckBox.setHorizontalAlignment(SwingConstants.LEFT);
            ViterbiDecoderPanel.add(decoderDifferentialEncodingEnCheckBox);
          demodPanel.add(ViterbiDecoderPanel);
          //Demodulated data format selection
          JPanel demodEncodingPanel=new JPanel();
          demodEncodingPanel.add(new JLabel("Data Format:"));
          demodEncodingComboBox = new JComboBox();
          demodEncodingPanel.add(demodEncodingComboBox);
          demodPanel.add(demodEncodingPanel);
            // Reuses the modulator data-format list so both combos share one index order.
            for (int i=0; i<encodingOptions.length; i++) {
              demodEncodingComboBox.addItem(encodingOptions[i]);
            }            
          //Demodulator bypass checkboxes
          JPanel demodBypassPanel=new JPanel();     
            demodBypassCheckbox1=new JCheckBox("Bypass demodulator through J4 header"); 
            demodBypassPanel.add(demodBypassCheckbox1);
            demodBypassCheckbox2=new JCheckBox("flipped J4 header"); 
            demodBypassPanel.add(demodBypassCheckbox2);
          demodPanel.add(demodBypassPanel);
          
          //-- Add stuff to network panel
          networkPanel.setLayout(new GridBagLayout());
          // One GridBagConstraints object is reused for all four network sections. fill=HORIZONTAL
          // is set once and carries over, and only gridy changes (0 to 3) to stack the sections
          // vertically.
          GridBagConstraints net_gbc=new GridBagConstraints();
            JPanel lanPanel = new JPanel();
            lanPanel.setLayout(new GridLayout(4,2));
            lanPanel.setBorder(new TitledBorder(new EtchedBorder(),"LAN"));          
            net_gbc.fill=GridBagConstraints.HORIZONTAL;
            net_gbc.gridx=0;
            net_gbc.gridy=0;
            networkPanel.add(lanPanel,net_gbc);
              //IP2 address  
              IP2AddressPanel=new JPanel();
              IP2AddressPanel.add(new JLabel("LAN2 (IP router/gateway) IP address:"));              
              lanPanel.add(IP2AddressPanel);                    
              IP2addressField=new IPAddressTextFieldCollection("IP2 address",false);               
              IP2AddressPanel.add(IP2addressField);
              // Only textField3 of the collection has this listener. Leaving the other parts of
              // the address does not call getDhcpServerBaseAddr().
              IP2addressField.textField3.addFocusListener(new FocusListener() {     
                  public void focusGained(FocusEvent e) {
                  }
                  public void focusLost(FocusEvent e) {
                       getDhcpServerBaseAddr();
                  }
              });      
      
              //Subnet mask 2
              subnetMask2Panel=new JPanel();
              subnetMask2Panel.add(new JLabel("Subnet2 mask:"));
              lanPanel.add(subnetMask2Panel);
              subnetMask2Field=new IPAddressTextFieldCollection("Subnet2 mask",false);
              subnetMask2Panel.add(subnetMask2Field);
              //MAC address panel
              macAddrPanel=new JPanel();
              macAddrPanel.add(new JLabel("MAC address:"));
              macAddrTextField=new JTextField(16);
              // Read-only: the MAC address is displayed, never edited.
              macAddrTextField.setEditable(false);
              macAddrPanel.add(macAddrTextField);
              macAddrPanel.setToolTipText("Unique MAC address (fixed in hardware)");
              lanPanel.add(macAddrPanel);
              //Default gateway
              defaultGatewayPanel=new JPanel();
              defaultGatewayPanel.add(new JLabel("Default gateway2:"));
              lanPanel.add(defaultGatewayPanel);
              defaultGatewayField=new IPAddressTextFieldCollection("Default gateway2",false);
              defaultGatewayPanel.add(defaultGatewayField);              
              //Dummy empty panel
              lanPanel.add(new JLabel(""));
              //IP forwarding mask
              JPanel IPForwardingPanel=new JPanel();
              IPForwardingCheckBox1=new JCheckBox("IP multicast");
              IPForwardingCheckBox2=new JCheckBox("IP directed broadcast");
              IPForwardingCheckBox3=new JCheckBox("IP broadcast");
              IPForwardingCheckBox1.setToolTipText("Uncheck all for higher security");
              IPForwardingCheckBox2.setToolTipText("Uncheck all for higher security");
              IPForwardingCheckBox3.setToolTipText("Uncheck all for higher security");
              IPForwardingPanel.add(IPForwardingCheckBox1);
              IPForwardingPanel.add(IPForwardingCheckBox2);
              IPForwardingPanel.add(IPForwardingCheckBox3);
              lanPanel.add(IPForwardingPanel);          
            JPanel wanPanel = new JPanel();
            // Zero rows with three columns: the refresh button and the two byte counters sit on
            // one row.
            wanPanel.setLayout(new GridLayout(0,3));
            wanPanel.setBorder(new TitledBorder(new EtchedBorder(),"WAN status"));          
            net_gbc.gridy=1;
            networkPanel.add(wanPanel,net_gbc);
              //Refresh button panel
              JPanel statusRefreshPanel = new JPanel();
              // The icon path is relative, so it resolves against the process working directory. A
              // missing file gives a blank button, not an exception.
              JButton refreshButton=new JButton(new ImageIcon("pic/refresh.gif"));
              refreshButton.setPreferredSize(new Dimension(25,30));
              refreshButton.setToolTipText("Refresh status fields");
              statusRefreshPanel.add(refreshButton);
              wanPanel.add(statusRefreshPanel);
              // addressString is reassigned on every call to basicSettingsDialog, and this
              // listener reads the field at click time. Refresh therefore queries the node that
              // was selected when the dialog was last opened, not the one selected when it was
              // built.
              refreshButton.addActionListener(
                new ActionListener() {
                  public void actionPerformed(ActionEvent e) {                   
                     // Status registers are read first, then the tx and rx WAN byte counters.
                     getAllStatusRegs(addressString);
                     getTxWANnbytes();
                     getRxWANnbytes();
                  }
                });  
              //WAN TX nbytes panel
              txWANnbytesPanel=new JPanel();
              txWANnbytesPanel.add(new JLabel("WAN tx:"));
              txWANnbytesTextField=new JTextField(10);
              // Read-only counter, updated only by the refresh button.
              txWANnbytesTextField.setEditable(false);
              txWANnbytesTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              txWANnbytesPanel.add(txWANnbytesTextField);
              txWANnbytesPanel.add(new JLabel(" Bytes"));
              wanPanel.add(txWANnbytesPanel); 
              //WAN RX nbytes panel
              rxWANnbytesPanel=new JPanel();
              rxWANnbytesPanel.add(new JLabel("WAN rx:"));
              rxWANnbytesTextField=new JTextField(10);
              // Read-only counter, updated only by the refresh button.
              rxWANnbytesTextField.setEditable(false);
              rxWANnbytesTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              rxWANnbytesPanel.add(rxWANnbytesTextField);
              rxWANnbytesPanel.add(new JLabel(" Bytes"));
              wanPanel.add(rxWANnbytesPanel);
            JPanel qosPanel = new JPanel();
            // A 2x3 grid with five quota panels; the sixth cell stays empty.
            qosPanel.setLayout(new GridLayout(2,3));
            qosPanel.setBorder(new TitledBorder(new EtchedBorder(),"QoS Bandwidth Management"));          
            net_gbc.gridy=2;
            networkPanel.add(qosPanel,net_gbc);
              //EF PHB bandwidth quota    
              efBandwidthQuotaPctPanel=new JPanel();
              efBandwidthQuotaPctPanel.add(new JLabel("EF PHB bandwidth quota:"));
              efBandwidthQuotaPctTextField=new JTextField(3);
              efBandwidthQuotaPctTextField.setEditable(true);
              efBandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              efBandwidthQuotaPctPanel.add(efBandwidthQuotaPctTextField);
              efBandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(efBandwidthQuotaPctPanel);  
              //AF1 PHB bandwidth quota    
              af1BandwidthQuotaPctPanel=new JPanel();
              af1BandwidthQuotaPctPanel.add(new JLabel("AF1 PHB bandwidth quota:"));
              af1BandwidthQuotaPctTextField=new JTextField(3);
              af1BandwidthQuotaPctTextField.setEditable(true);
              af1BandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              af1BandwidthQuotaPctPanel.add(af1BandwidthQuotaPctTextField);
              af1BandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(af1BandwidthQuotaPctPanel);               
              //AF2 PHB bandwidth quota    
              af2BandwidthQuotaPctPanel=new JPanel();
              af2BandwidthQuotaPctPanel.add(new JLabel("AF2 PHB bandwidth quota:"));
              af2BandwidthQuotaPctTextField=new JTextField(3);
              af2BandwidthQuotaPctTextField.setEditable(true);
              af2BandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              af2BandwidthQuotaPctPanel.add(af2BandwidthQuotaPctTextField);
              af2BandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(af2BandwidthQuotaPctPanel);               
              //AF3 PHB bandwidth quota    
              af3BandwidthQuotaPctPanel=new JPanel();
              af3BandwidthQuotaPctPanel.add(new JLabel("AF3 PHB bandwidth quota:"));
              af3BandwidthQuotaPctTextField=new JTextField(3);
              af3BandwidthQuotaPctTextField.setEditable(true);
              af3BandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              af3BandwidthQuotaPctPanel.add(af3BandwidthQuotaPctTextField);
              af3BandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(af3BandwidthQuotaPctPanel);               
              //AF4 PHB bandwidth quota    
              af4BandwidthQuotaPctPanel=new JPanel();
              af4BandwidthQuotaPctPanel.add(new JLabel("AF4 PHB bandwidth quota:"));
              af4BandwidthQuotaPctTextField=new JTextField(3);
              af4BandwidthQuotaPctTextField.setEditable(true);
              af4BandwidthQuotaPctTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              af4BandwidthQuotaPctPanel.add(af4BandwidthQuotaPctTextField);
              af4BandwidthQuotaPctPanel.add(new JLabel(" %"));
              qosPanel.add(af4BandwidthQuotaPctPanel);           
            JPanel dhcpServerPanel = new JPanel();
            // A 3x2 grid: the enable box plus the five DHCP panels fill all six cells.
            dhcpServerPanel.setLayout(new GridLayout(3,2));
            dhcpServerPanel.setBorder(new TitledBorder(new EtchedBorder(),"DHCP SERVER"));          
            net_gbc.gridy=3;
            networkPanel.add(dhcpServerPanel,net_gbc);
              dhcpServerEnableCheckBox=new JCheckBox("DHCP server enable ");
              dhcpServerPanel.add(dhcpServerEnableCheckBox);
              // Panel visibility follows user clicks only. setSelected() fires no ActionEvent, so
              // code that sets this box must set the five panels' visibility itself, or they keep
              // their previous state. The listener refers to panels created further down; this
              // works because it can only run after the whole block has finished.
              dhcpServerEnableCheckBox.addActionListener(
                  new ActionListener() {
                    public void actionPerformed(ActionEvent e) {  
                        if (dhcpServerEnableCheckBox.isSelected()) {
                            dhcpServerBaseAddrPanel.setVisible(true);
                            dhcpServerNaddrPanel.setVisible(true);
                            dhcpServerLeaseTimePanel.setVisible(true);
                            dhcpServerRouterAddrPanel.setVisible(true);
                            dhcpServerDnsAddrPanel.setVisible(true);
                        }
                        else {
                            dhcpServerBaseAddrPanel.setVisible(false);
                            dhcpServerNaddrPanel.setVisible(false);
                            dhcpServerLeaseTimePanel.setVisible(false);
                            dhcpServerRouterAddrPanel.setVisible(false);
                            dhcpServerDnsAddrPanel.setVisible(false);
                        }
                    }
                });                  
              //DHCP server IP pool start address
              dhcpServerBaseAddrPanel=new JPanel();
              dhcpServerBaseAddrPanel.add(new JLabel("IP pool start address:"));
              dhcpServerPanel.add(dhcpServerBaseAddrPanel);
              dhcpServerBaseAddrField=new IPAddressTextFieldCollection("Default gateway",false);
              dhcpServerBaseAddrPanel.add(dhcpServerBaseAddrField);              
              //DHCP server IP pool size
              dhcpServerNaddrPanel=new JPanel();
              dhcpServerNaddrPanel.add(new JLabel("IP pool size:"));           
              dhcpServerNaddrTextField=new JTextField(3);
              dhcpServerNaddrTextField.setEditable(true);
              dhcpServerNaddrTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              dhcpServerNaddrPanel.add(dhcpServerNaddrTextField);              
              dhcpServerPanel.add(dhcpServerNaddrPanel);
              dhcpServerLeaseTimePanel=new JPanel();
              dhcpServerLeaseTimePanel.add(new JLabel("Lease time (s)"));
              dhcpServerLeaseTimeTextField=new JTextField(10);
              dhcpServerLeaseTimeTextField.setEditable(true);
              dhcpServerLeaseTimeTextField.setHorizontalAlignment(SwingConstants.RIGHT);
              dhcpServerLeaseTimePanel.add(dhcpServerLeaseTimeTextField);                                          
              dhcpServerPanel.add(dhcpServerLeaseTimePanel);
              //DHCP server router address
              dhcpServerRouterAddrPanel=new JPanel();
              dhcpServerRouterAddrPanel.add(new JLabel("Router address:"));
              dhcpServerPanel.add(dhcpServerRouterAddrPanel);
              dhcpServerRouterAddrField=new IPAddressTextFieldCollection("router",false);
              dhcpServerRouterAddrPanel.add(dhcpServerRouterAddrField); 
              //DHCP server DNS address
              dhcpServerDnsAddrPanel=new JPanel();
              dhcpServerDnsAddrPanel.add(new JLabel("DNS address:"));
              dhcpServerPanel.add(dhcpServerDnsAddrPanel);
              dhcpServerDnsAddrField=new IPAddressTextFieldCollection("dns",false);
              dhcpServerDnsAddrPanel.add(dhcpServerDnsAddrField);                 
          //-- Add stuff to MAIN panel
          JPanel buttonPanel = new JPanel();
          buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER,10,10));
          mainPanel.add(buttonPanel);                 
          //Default button
          JButton defaultButton = new JButton ("Restore Default");
          defaultButton.setPreferredSize(new Dimension(120,30));
          buttonPanel.add(defaultButton);          
          defaultButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                      messageToBeDisplayedRaw="This action will erase the current configuration. Continue?";
                      errorDialogTitle="Confirm resetting to default configuration";
                      int optionDialogResponse=JOptionPane.showConfirmDialog(basicSettingsDialog,
                                                                             messageToBeDisplayedRaw,errorDialogTitle,
                                                                             JOptionPane.YES_NO_OPTION);
                      // The reset runs first, then the refresh, so the widgets show the restored
                      // defaults. Answering No or closing the prompt leaves everything unchanged.
                      if (optionDialogResponse==JOptionPane.YES_OPTION) {                        
                        resetDefaultConfig();
                        refreshBasicSettingsDialog();  //To display updated resetted values
                      }
                }
              });
          // Apply, Ok and Cancel share this width. Advanced uses the same 75 as a literal, and
          // Restore Default is wider at 120.
          int horizButtonSize=75;           
          //Apply button
          JButton applyButton = new JButton ("Apply");
          applyButton.setPreferredSize(new Dimension(horizButtonSize,30));
          buttonPanel.add(applyButton);
          applyButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {                                                    
                  // MainFrame.aButtonIsAlreadyPressed is one static flag shared by Apply, Ok and
                  // Advanced. A click while any of them is running is dropped, not queued. The
                  // flag is cleared only in finished(), so if construct() never completes, all
                  // three buttons stay blocked.
                  if (MainFrame.aButtonIsAlreadyPressed==false) {
                    MainFrame.aButtonIsAlreadyPressed=true;
                    SwingWorker swingWorker = new SwingWorker() {
                        public Object construct() {
                            // Apply passes false and Ok passes true. This argument is the only
                            // difference between the two handlers.
                            settingsExecute(false);
                            return "";
                        }
                        public void finished() {
                            MainFrame.aButtonIsAlreadyPressed=false;
                        }
                    };
                    swingWorker.start();  
                  }                    
                }
              });            
          //Ok button
          JButton okButton = new JButton ("Ok");
          okButton.setPreferredSize(new Dimension(horizButtonSize,30));
          buttonPanel.add(okButton);
          okButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {                  
                  if (MainFrame.aButtonIsAlreadyPressed==false) {
                    MainFrame.aButtonIsAlreadyPressed=true;
                    SwingWorker swingWorker = new SwingWorker() {
                        public Object construct() {
                            settingsExecute(true);
                            return "";
                        }
                        public void finished() {
                            MainFrame.aButtonIsAlreadyPressed=false;
                        }
                    };
                    swingWorker.start();  
                  }                    
                }
              });
          //Advanced button
          JButton advanceButton = new JButton ("Advanced");
          advanceButton.setPreferredSize(new Dimension(75,30));
          buttonPanel.add(advanceButton);
          advanceButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {                                   
                  if (MainFrame.aButtonIsAlreadyPressed==false) {
                    MainFrame.aButtonIsAlreadyPressed=true;
                    SwingWorker swingWorker = new SwingWorker() {
                        public Object construct() {
                             // Node addresses are one-based and treeNodeArray is zero-based. For
                             // example, selected address 1 reads element 0. An address of 0 would
                             // give index -1 and throw ArrayIndexOutOfBoundsException. The
                             // advanced dialog is opened before this one is closed and disposed.
                             SetupTree.treeNodeArray[SetupTree.getAddressOfSelectedNode()-1].createAndShowSettingsDialog();
                             closeAndDisposeBasicSettingsDialog();
                            return "";
                        }
                        public void finished() {
                            MainFrame.aButtonIsAlreadyPressed=false;
                        }
                    };
                    swingWorker.start();  
                  }                                 
                }
              });              
          //Cancel button
          JButton cancelButton = new JButton ("Cancel");
          cancelButton.setPreferredSize(new Dimension(horizButtonSize,30));
          buttonPanel.add(cancelButton);
          cancelButton.addActionListener(
              new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                      // Cancel only hides the window. Unapplied edits stay in the widgets until
                      // the next open reloads the registers.
                      basicSettingsDialog.setVisible(false);
                }
              });
          //-- resize and center the dialog on the screen  
          basicSettingsDialog.pack();
          basicSettingsDialog.setResizable(true);
          Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
          // pack() must run before this so getWidth()/getHeight() return real sizes. For example,
          // a 1920x1080 screen and a 600x400 dialog give x=660, y=340. A dialog larger than the
          // screen gets a negative offset.
          int x = (int) ((d.getWidth() - basicSettingsDialog.getWidth()) / 2);
          int y = (int) ((d.getHeight() - basicSettingsDialog.getHeight()) / 2);
          basicSettingsDialog.setLocation(x, y);    
      }    
      
      //--- load all configuration register from the block
      getAllControlRegs();      
      
      //--- set visible the dialog
      refreshBasicSettingsDialog();
      // Registers are read from the block (getAllControlRegs above) before the widgets are
      // refreshed, so the fields show freshly read values on every open, including reuse. This
      // also overwrites edits left behind by Cancel.
      basicSettingsDialog.setVisible(true);
    }
}
