package velnotor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Descriptor and monitoring dialog for the COM1849. It holds 18 control and 28 status registers,
 * all read as two hex digits each.
 */
class COM_1849 extends VelnoTor_Module
{
	private String addressString = "";   // the selected address of the VelnoTor
	
	// Control register retrieved from VelnoTor. Not used for this VelnoTor now.
	private int creg[] = new int[18];
	
	// Temporary control register array
	private int cregt[] = new int[creg.length];
	
	// Status register retrieved from VelnoTor.
	private int sreg[] = new int[28];

	// GUI components
	private JPanel labelsPanel;
	private JLabel[] statusRegisterArray;

	//# COM1849 Constructor
	public COM_1849 (String revision_in, String option_in, int responseCameFromPort_in) {
		this.blockID 				= "COM1849";
		this.velnoTorDescriptiveName = "TCP to 64bit digital output";
		this.numberOfRegisters		= creg.length;
		this.numberOfStatusRegisters =  sreg.length;
		this.firstStatusRegisterNo 	= 0;
		this.canUpdateFirmware		= true;		
		// Four trace channels, each 512 long, placed back to back: each start is the previous
		// start plus 512.
		this.comScopeTraceAddress		= new int[]{0, 512, 1024, 1536};
		this.comScopeTraceLength		= new int[]{512, 512, 512, 512};
		this.velnoTorPlatform			= ImportantConstants.COM1800;
		this.hasComPort				= false;
		this.hasUSB					= true;
		this.hasLAN					= true;
		this.revision				= revision_in;
		this.fw_option				= option_in;
		this.responseCameFromPort		= responseCameFromPort_in;
		this.hasBasicSettings		=  false;
	}
	

	/**
	 * Creates the monitoring dialog showing all status registers.
	 */
	public void createAndShowMonitoringDialog() 
	{
		// Re-read on every open, even when the dialog already exists, so refreshes always query
		// the currently selected node.
		addressString = MiscUsefulMethods.zeroPadNumber(SetupTree.getAddressOfSelectedNode(), 3); 
		
		// The dialog is built only once and then reused. HIDE_ON_CLOSE keeps it alive between
		// openings.
		if (this.monitoringDialog == null) {
			this.monitoringDialog = new JDialog(MainFrame.mainJFrame, this.velnoTorDescriptiveName, false);
			monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			monitoringDialog.getContentPane().setLayout(new BorderLayout());
			
            JPanel mainPanel = new JPanel();
    		mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    		mainPanel.setLayout(new BorderLayout());
    		
            monitoringDialog.getContentPane().add(mainPanel,BorderLayout.CENTER);
    		
            labelsPanel = new JPanel();
            labelsPanel.setBorder(new TitledBorder(new EtchedBorder(), "Status Registers"));
    		mainPanel.add(labelsPanel, BorderLayout.CENTER);

    		// Create the LayoutManager stuff
    		GridBagLayout gridbag = new GridBagLayout();
    		labelsPanel.setLayout(gridbag);
    		GridBagConstraints c = new GridBagConstraints();
    		c.gridx 	= 0;
    		c.gridy 	= 0;
    		c.gridwidth	= 1;
    		c.gridheight= 1;
    		c.insets 	= new Insets(1,5,1,1);
    		c.anchor 	= GridBagConstraints.CENTER;
    		c.fill 		= GridBagConstraints.HORIZONTAL;    		
            
    		JPanel titlePanel = new JPanel();
    		titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 18, 0));

            // Creates the button to refresh the values
            final JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));    		
    		refreshButton.setFocusPainted(false);
    		refreshButton.setMargin(new Insets(0,0,0,0));
    		refreshButton.setToolTipText("Refresh the status registers values");
    		
    		titlePanel.add(refreshButton);

    		// ActionListener
    		refreshButton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				// This shared flag blocks a second press while a refresh is running. It is
    				// cleared only after refreshMonitoringDialog returns.
    				if (!MainFrame.aButtonIsAlreadyPressed) {
						MainFrame.aButtonIsAlreadyPressed = true;
    					refreshMonitoringDialog();
						MainFrame.aButtonIsAlreadyPressed = false;
    				}
    			}
    		}	);		            

            // Hint that all values are shown in hex
    		titlePanel.add(new JLabel("All register values in HEX"));
    		mainPanel.add(titlePanel, BorderLayout.NORTH); 
    		
			// Panel for the close button
			JPanel closeButtonPanel = new JPanel();
    		mainPanel.add(closeButtonPanel, BorderLayout.SOUTH);
    		final JButton closeButton = new JButton("Close");
    		closeButton.setPreferredSize(new Dimension(100, 30));
    		closeButtonPanel.add(closeButton);
    
    		
            // ActionsListener for the closeButton
    		closeButton.addActionListener(new ActionListener() {
    			public void actionPerformed(ActionEvent e) {
    				monitoringDialog.hide();
    			}
    		}	);
            
            int noOfColoumnsWide = 2;

            // Initiate an array of JLabels
            statusRegisterArray = new JLabel[sreg.length];
			for( int i=0; i<sreg.length; i++) {
				String regNo = "";
				if (firstStatusRegisterNo+i<10) {
					regNo = " " + (firstStatusRegisterNo+i) + "  ";
				}
				else {
					regNo = " " + (firstStatusRegisterNo+i);
				}

				JLabel regLabel = new JLabel();
				regLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
				
				statusRegisterArray[i] = regLabel;
				
				// Two columns, filled top to bottom
				int temp = (int) Math.round(Math.ceil(sreg.length/2.0));
				// With 28 registers, temp is ceil(28/2) = 14. Registers 0..13 fill column 0 and
				// 14..27 fill column 1, each from top to bottom.
				c.gridx = (int) (Math.floor(i / temp));
				c.gridy = i % temp;
				labelsPanel.add(regLabel, c);

			}
            // Set the text for all status registers
    		for( int i=0; i<sreg.length; i++) {
				// These initial texts show the sreg contents before any read, which are zeros on
				// first creation.
				statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format( "%02X", sreg[i]));
    		}	

    		monitoringDialog.pack();
    		monitoringDialog.setResizable(false);
    		
    		// Place the monitoringDialog in the center of the screen
    		int x = (int) ((ImportantConstants.SCREEN_SIZE.getWidth() - monitoringDialog.getWidth()) / 2);
    		int y = (int) ((ImportantConstants.SCREEN_SIZE.getHeight() - monitoringDialog.getHeight()) / 2);
    		// Centred on the whole screen, not on the main frame.
    		monitoringDialog.setLocation(x, y);
			
		}


		// Read values from the VelnoTor
		if (this.refreshMonitoringDialog() > 0)
			monitoringDialog.setVisible(true);
			
			
		return;
	}
	

	/**
	 * This method is used to refresh the values in the monitoring dialog.
	 * @return always 1
	 */
 	private int refreshMonitoringDialog() {
		// Read values from the VelnoTor
		getAllStatusRegs(addressString);
		
		// Set the text for all status registers
		for (int i=0; i<sreg.length; i++) {
			// "%02X" pads to two hex digits. The tooltip shows the same value in decimal and
			// binary.
			statusRegisterArray[i].setText("Register " + String.format("%02d", i) + ": " + String.format( "%02X", sreg[i]));
			statusRegisterArray[i].setToolTipText("dec:"+Integer.toString(sreg[i], 10)+"    bin:"+Integer.toString(sreg[i] ,2));
		}			

		// Because this always returns 1, the dialog is always shown after a refresh.
		return 1;
	}


	/**
	 * Queries the VelnoTor selected and fetches the current status of all status register
	 */
	private void getAllStatusRegs(String addressString) {		
		// If the communication simulation is turned on, set some known status registers defined by this function
		if (UserPreferences.getCommSimIsSelectedByDefault()) {
			// Simulation sets only registers 16..19. The others keep whatever values they already
			// had.
			sreg[16] = 127;
			sreg[17] = 0;
			sreg[18] = 225;
			sreg[19] = 245;
			
			return;
		}
		// Attempt to get the status register from the VelnoTor selected
		String reg_hex = Comms.queryMultipleStatusRegister(addressString, sreg.length, 0);

		// Copy to sreg[i] array (test that nothing fails, like missing contact with VelnoTor)
		for(int i=0; i< reg_hex.length()/2 ;i++) {
			try { 
				// Register i is taken from hex characters 2i..2i+1. Example: "7F00E1" gives 127,
				// 0, 225. A bad pair or an index past sreg is caught, and that entry is left
				// unchanged.
				sreg[i] = Integer.parseInt(reg_hex.substring(2*i,2*(i+1)),16);
			} catch (Exception ex) {};
		}

		return;		
	} // of getAllStatusRegs
}
