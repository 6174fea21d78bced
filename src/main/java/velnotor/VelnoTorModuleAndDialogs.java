package velnotor;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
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
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * One node of the setup tree, for the module at one chain address, with the generic dialogs every
 * module gets: its control registers (Settings), its status registers, its personalities and
 * their flash programming, and its ComScope traces. Each dialog is built on first use, kept
 * hidden between openings and re-read from the module on every open. The node's user object is
 * the text the tree shows.
 */
public class VelnoTorModuleAndDialogs extends DefaultMutableTreeNode
{
	/** GMR/GMS/RMD return at most this many registers or bytes at a time. */
	private static final int MAX_REGS_PER_QUERY = 128;
	private static final Color[] TRACE_COLORS = {Color.BLUE, Color.RED, new Color(0, 128, 0), Color.MAGENTA, Color.ORANGE, Color.CYAN};

	private int address;
	private String addressString;
	private String text;
	private String idAndOption;
	private int noOfRegisters;
	private int noOfStatusRegisters;
	private int firstStatusRegisterNo;
	private int noOfSectors;
	private int sectorSize;
	private int[] comScopeTraceAddress;
	private int[] comScopeTraceLength;

	// Values last read from or written to the module
	private int[] creg;
	private int[] sreg;
	private int[][] traces;

	// GUI components
	private JDialog settingsDialog;
	private JTextField[] settingsFields;
	private JDialog monitoringDialog;
	private JLabel[] statusRegisterLabels;
	private JDialog personalitiesDialog;
	private JList<String> personalitiesList;
	private JDialog comScopeDialog;
	private JPanel tracePanel;

	public VelnoTorModuleAndDialogs(int address_in, String text_in, String idAndOption_in, int noOfRegisters_in,
			int noOfStatusRegisters_in, int firstStatusRegisterNo_in, boolean canUpdateFirmware_in, int noOfSectors_in,
			int sectorSize_in, int[] comScopeTraceAddress_in, int[] comScopeTraceLength_in)
	{
		super(text_in);
		address = address_in;
		addressString = MiscUsefulMethods.zeroPadNumber(address_in, 3);
		text = text_in;
		idAndOption = idAndOption_in;
		noOfRegisters = noOfRegisters_in;
		noOfStatusRegisters = noOfStatusRegisters_in;
		firstStatusRegisterNo = firstStatusRegisterNo_in;
		noOfSectors = noOfSectors_in;
		sectorSize = sectorSize_in;
		comScopeTraceAddress = comScopeTraceAddress_in;
		comScopeTraceLength = comScopeTraceLength_in;
		creg = new int[noOfRegisters];
		sreg = new int[noOfStatusRegisters];
	}

	public int getAddress() {return address;}
	public int getNoOfRegisters() {return noOfRegisters;}
	public int getNoOfStatusRegisters() {return noOfStatusRegisters;}
	public int getNoOfSectors() {return noOfSectors;}
	public int getNoOfComScopeTraces() {return comScopeTraceAddress == null ? 0 : comScopeTraceAddress.length;}
	/** The text the tree shows: model and option, then the descriptive name. */
	public String getVelnoTorDescriptiveName() {return text;}

	//--------------------------------------------------------------------------------------------
	// Settings: every control register as two hex digits
	//--------------------------------------------------------------------------------------------

	/**
	 * Creates (once) and shows the control register dialog, after reading every control register.
	 */
	public void createAndShowSettingsDialog()
	{
		if (settingsDialog == null)
		{
			settingsDialog = new JDialog(MainFrame.mainJFrame, text + " Settings", false);
			settingsDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

			JPanel mainPanel = new JPanel(new BorderLayout());
			mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			settingsDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);
			mainPanel.add(new JLabel("All register values in HEX"), BorderLayout.NORTH);

			settingsFields = new JTextField[noOfRegisters];
			for (int i = 0; i < noOfRegisters; i++)
				settingsFields[i] = new JTextField(2);
			mainPanel.add(registerGrid("Control Registers", 0, settingsFields), BorderLayout.CENTER);

			JPanel buttonPanel = new JPanel();
			mainPanel.add(buttonPanel, BorderLayout.SOUTH);
			JButton applyButton = new JButton("Apply");
			JButton okButton = new JButton("Ok");
			JButton cancelButton = new JButton("Cancel");
			for (JButton button : new JButton[] {applyButton, okButton, cancelButton}) {
				button.setPreferredSize(new Dimension(90, 30));
				buttonPanel.add(button);
			}

			applyButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					storeSettingsInBackground(false);
				}
			});
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					storeSettingsInBackground(true);
				}
			});
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Nothing is sent; the fields are read again from the module on the next open.
					settingsDialog.setVisible(false);
				}
			});

			settingsDialog.pack();
			settingsDialog.setLocationRelativeTo(MainFrame.mainJFrame);
		}

		int[] values = readRegisters(false, noOfRegisters);
		if (values == null)
		{
			showReadError("control registers");
			return;
		}
		creg = values;
		for (int i = 0; i < noOfRegisters; i++)
			settingsFields[i].setText(String.format("%02X", creg[i]));
		settingsDialog.setVisible(true);
	}

	/**
	 * Apply and Ok: writes the changed registers on a worker thread; Ok also closes the dialog
	 * when every field was accepted.
	 */
	private void storeSettingsInBackground(final boolean okWasPressed)
	{
		if (!MainFrame.aButtonIsAlreadyPressed)
		{
			MainFrame.aButtonIsAlreadyPressed = true;
			SwingWorker swingWorker = new SwingWorker() {
				@Override
				public Object construct() {
					if (storeSettingsInVelnoTor() > 0 && okWasPressed)
						settingsDialog.setVisible(false);
					return "";
				}

				@Override
				public void finished() {
					MainFrame.aButtonIsAlreadyPressed = false;
				}
			};
			swingWorker.start();
		}
	}

	/**
	 * Checks every field first, then writes only the registers whose value differs from the one
	 * last read or written. A field that is not one or two hex digits stops it before anything is
	 * written: the user is told which register, and 0 is returned.
	 */
	private int storeSettingsInVelnoTor()
	{
		int[] newValues = new int[noOfRegisters];
		for (int i = 0; i < noOfRegisters; i++)
		{
			String value = settingsFields[i].getText().trim();
			if (!value.matches("[0-9A-Fa-f]{1,2}"))
			{
				MultiPurposeDialog.createMultiPurposeDialog(true, "Invalid Register Value",
						MiscUsefulMethods.putInLineBreaks("Register " + i + ": \"" + value + "\" is not a hex value from 00 to FF. Nothing was written.", 40),
						true, new String[] {"Ok"}, true, MultiPurposeDialog.ERROR_ICON, false, 0, 0, settingsDialog);
				settingsFields[i].requestFocus();
				return 0;
			}
			newValues[i] = Integer.parseInt(value, 16);
		}
		for (int i = 0; i < noOfRegisters; i++)
		{
			if (newValues[i] != creg[i])
			{
				String regString = i < 100 ? String.format("%02d", i) : String.format("%03d", i);
				Comms.setRegister(addressString, regString, String.format("%02X", newValues[i]));
				creg[i] = newValues[i];
			}
			settingsFields[i].setText(String.format("%02X", creg[i]));
		}
		return 1;
	}

	/** Hides the settings dialog and drops it. Safe when it was never built. */
	public void closeAndDisposeSettingsDialog()
	{
		if (settingsDialog != null)
			settingsDialog.dispose();
		settingsDialog = null;
	}

	//--------------------------------------------------------------------------------------------
	// Status registers
	//--------------------------------------------------------------------------------------------

	/**
	 * Creates (once) and shows the status register dialog, after reading every status register.
	 */
	public void createAndShowMonitoringDialog()
	{
		if (monitoringDialog == null)
		{
			monitoringDialog = new JDialog(MainFrame.mainJFrame, text, false);
			monitoringDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

			JPanel mainPanel = new JPanel(new BorderLayout());
			mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			monitoringDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

			JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 18, 0));
			titlePanel.add(refreshButton("Refresh the status registers values", new Runnable() {
				public void run() {
					int[] values = readRegisters(true, noOfStatusRegisters);
					if (values == null) showReadError("status registers");
					else sreg = values;
				}
			}, new Runnable() {
				public void run() {
					showStatusRegisters();
				}
			}));
			titlePanel.add(new JLabel("All register values in HEX"));
			mainPanel.add(titlePanel, BorderLayout.NORTH);

			statusRegisterLabels = new JLabel[noOfStatusRegisters];
			for (int i = 0; i < noOfStatusRegisters; i++)
			{
				statusRegisterLabels[i] = new JLabel();
				statusRegisterLabels[i].setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
			}
			mainPanel.add(registerGrid("Status Registers", firstStatusRegisterNo, statusRegisterLabels), BorderLayout.CENTER);
			showStatusRegisters();

			mainPanel.add(closeButtonPanel(monitoringDialog), BorderLayout.SOUTH);
			monitoringDialog.pack();
			monitoringDialog.setResizable(false);
			monitoringDialog.setLocationRelativeTo(MainFrame.mainJFrame);
		}

		int[] values = readRegisters(true, noOfStatusRegisters);
		if (values == null)
		{
			showReadError("status registers");
			return;
		}
		sreg = values;
		showStatusRegisters();
		monitoringDialog.setVisible(true);
	}

	/** Puts the last read status register values into the labels, row i as register firstStatusRegisterNo + i. */
	private void showStatusRegisters()
	{
		for (int i = 0; i < noOfStatusRegisters; i++)
		{
			statusRegisterLabels[i].setText("Register " + String.format("%02d", firstStatusRegisterNo + i) + ": " + String.format("%02X", sreg[i]));
			statusRegisterLabels[i].setToolTipText("dec:" + Integer.toString(sreg[i], 10) + "    bin:" + Integer.toString(sreg[i], 2));
		}
	}

	/** Hides the status register dialog and drops it. Safe when it was never built. */
	public void closeAndDisposeMonitoringDialog()
	{
		if (monitoringDialog != null)
			monitoringDialog.dispose();
		monitoringDialog = null;
	}

	//--------------------------------------------------------------------------------------------
	// Personalities and flash programming
	//--------------------------------------------------------------------------------------------

	/**
	 * Creates (once) and shows the list of the module's personalities; Program opens the flash
	 * programming dialog for the chosen one.
	 */
	public void createAndShowPersonalitiesDialog()
	{
		if (personalitiesDialog == null)
		{
			personalitiesDialog = new JDialog(MainFrame.mainJFrame, text + " Personalities", false);
			personalitiesDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

			JPanel mainPanel = new JPanel(new BorderLayout());
			mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			personalitiesDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

			int noOfPersonalities = getNoOfPersonalities();
			String[] rows = new String[noOfPersonalities];
			for (int k = 0; k < noOfPersonalities; k++)
				rows[k] = "Personality " + k + ": flash sectors " + (k * noOfSectors) + " - " + ((k + 1) * noOfSectors - 1);
			personalitiesList = new JList<String>(rows);
			personalitiesList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			JPanel listPanel = new JPanel(new BorderLayout());
			listPanel.setBorder(new TitledBorder(new EtchedBorder(), "Personalities"));
			listPanel.add(personalitiesList, BorderLayout.CENTER);
			mainPanel.add(listPanel, BorderLayout.CENTER);

			JPanel buttonPanel = new JPanel();
			JButton programButton = new JButton("Program...");
			programButton.setPreferredSize(new Dimension(120, 30));
			programButton.setToolTipText("Write a configuration file into the chosen personality");
			buttonPanel.add(programButton);
			programButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showFlashProgrammingDialog(Math.max(personalitiesList.getSelectedIndex(), 0));
				}
			});
			JButton closeButton = new JButton("Close");
			closeButton.setPreferredSize(new Dimension(100, 30));
			buttonPanel.add(closeButton);
			closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					personalitiesDialog.setVisible(false);
				}
			});
			mainPanel.add(buttonPanel, BorderLayout.SOUTH);

			personalitiesDialog.pack();
			personalitiesDialog.setLocationRelativeTo(MainFrame.mainJFrame);
		}
		personalitiesList.setSelectedIndex(0);
		personalitiesDialog.setVisible(true);
	}

	/** Opens the flash programming dialog with the first personality chosen. */
	public void createAndShowFlashProgrammingDialog()
	{
		showFlashProgrammingDialog(0);
	}

	private void showFlashProgrammingDialog(int personality)
	{
		ConfigurationFileLoadDialog.createAndShowDialog(addressString, text, getNoOfPersonalities(), personality, noOfSectors, sectorSize);
	}

	/** The platform's number of personalities, at least one. */
	private int getNoOfPersonalities()
	{
		VelnoTorPlatform platform = null;
		if (idAndOption != null)
			platform = ImportantConstants.getVelnoTorParameters(idAndOption).velnoTorPlatform;
		if (platform == null || platform.noOfPersonalities < 1)
			return 1;
		return (int) platform.noOfPersonalities;
	}

	/**
	 * Hides the personalities dialog and drops it, and hides the flash programming dialog, which
	 * may have been opened for this module. Safe when never built.
	 */
	public void closeAndDisposePersonalitiesDialog()
	{
		if (personalitiesDialog != null)
			personalitiesDialog.dispose();
		personalitiesDialog = null;
		ConfigurationFileLoadDialog.closeDialog();
	}

	//--------------------------------------------------------------------------------------------
	// ComScope
	//--------------------------------------------------------------------------------------------

	/**
	 * Creates (once) and shows the ComScope dialog, after reading every trace: one line per trace,
	 * one unsigned byte a sample.
	 */
	public void createAndShowComScopeDialog()
	{
		if (comScopeDialog == null)
		{
			comScopeDialog = new JDialog(MainFrame.mainJFrame, text + " ComScope", false);
			comScopeDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

			JPanel mainPanel = new JPanel(new BorderLayout());
			mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			comScopeDialog.getContentPane().add(mainPanel, BorderLayout.CENTER);

			JPanel titlePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 18, 0));
			titlePanel.add(refreshButton("Read the traces again", new Runnable() {
				public void run() {
					int[][] values = readTracesOrTell();
					if (values != null) traces = values;
				}
			}, new Runnable() {
				public void run() {
					tracePanel.repaint();
				}
			}));
			for (int k = 0; k < getNoOfComScopeTraces(); k++)
			{
				JLabel legend = new JLabel("Trace " + k);
				legend.setForeground(TRACE_COLORS[k % TRACE_COLORS.length]);
				titlePanel.add(legend);
			}
			mainPanel.add(titlePanel, BorderLayout.NORTH);

			tracePanel = new JPanel() {
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					paintTraces((Graphics2D) g, getWidth(), getHeight());
				}
			};
			tracePanel.setBackground(Color.WHITE);
			tracePanel.setBorder(new EtchedBorder());
			tracePanel.setPreferredSize(new Dimension(600, 300));
			mainPanel.add(tracePanel, BorderLayout.CENTER);

			mainPanel.add(closeButtonPanel(comScopeDialog), BorderLayout.SOUTH);
			comScopeDialog.pack();
			comScopeDialog.setLocationRelativeTo(MainFrame.mainJFrame);
		}

		int[][] values = readTracesOrTell();
		if (values == null) return;
		traces = values;
		tracePanel.repaint();
		comScopeDialog.setVisible(true);
	}

	/** Draws each trace across the whole width, sample value 0 at the bottom and 255 at the top. */
	private void paintTraces(Graphics2D g, int width, int height)
	{
		if (traces == null) return;
		g.setStroke(new BasicStroke(1.5f));
		for (int k = 0; k < traces.length; k++)
		{
			int[] trace = traces[k];
			if (trace.length < 2) continue;
			int[] xs = new int[trace.length];
			int[] ys = new int[trace.length];
			for (int i = 0; i < trace.length; i++)
			{
				xs[i] = (int) ((long) i * (width - 1) / (trace.length - 1));
				ys[i] = (height - 1) - trace[i] * (height - 1) / 255;
			}
			g.setColor(TRACE_COLORS[k % TRACE_COLORS.length]);
			g.drawPolyline(xs, ys, trace.length);
		}
	}

	/**
	 * Reads every trace with RMD in chunks of at most 128 bytes. Returns null, after telling the
	 * user, when the module did not give every byte or Comms failed.
	 */
	private int[][] readTracesOrTell()
	{
		int[][] values = new int[getNoOfComScopeTraces()][];
		try
		{
			for (int k = 0; k < values.length; k++)
			{
				values[k] = new int[comScopeTraceLength[k]];
				for (int start = 0; start < values[k].length; start += MAX_REGS_PER_QUERY)
				{
					int n = Math.min(MAX_REGS_PER_QUERY, values[k].length - start);
					String reply = Comms.sendAndReceive(String.format("@%sRMD%08X%03d", addressString, comScopeTraceAddress[k] + start, n), Comms.REGISTER_QUERY);
					if (!reply.startsWith("999RMD") || !parseHexPairs(reply.substring(6), values[k], start, n))
					{
						showReadError("ComScope traces");
						return null;
					}
				}
			}
		}
		catch (Exception e)
		{
			MiscUsefulMethods.handleException(e, MainFrame.mainJFrame);
			return null;
		}
		return values;
	}

	/** Hides the ComScope dialog and drops it. Safe when it was never built. */
	public void closeAndDisposeComScopeDialog()
	{
		if (comScopeDialog != null)
			comScopeDialog.dispose();
		comScopeDialog = null;
	}

	//--------------------------------------------------------------------------------------------
	// Shared pieces
	//--------------------------------------------------------------------------------------------

	/**
	 * Reads count control registers (GMR) or status registers (GMS) from register 0 on, in chunks
	 * of at most 128. Returns null when the module did not give every one.
	 */
	private int[] readRegisters(boolean statusRegisters, int count)
	{
		int[] values = new int[count];
		for (int start = 0; start < count; start += MAX_REGS_PER_QUERY)
		{
			int n = Math.min(MAX_REGS_PER_QUERY, count - start);
			String hex = statusRegisters ? Comms.queryMultipleStatusRegister(addressString, n, start)
					: Comms.queryMultipleRegister(addressString, n, start);
			if (!parseHexPairs(hex, values, start, n))
				return null;
		}
		return values;
	}

	/** Puts n two-digit hex values from hex into values[start...]; false when hex holds fewer or bad digits. */
	private static boolean parseHexPairs(String hex, int[] values, int start, int n)
	{
		if (hex.length() < 2 * n) return false;
		try
		{
			for (int i = 0; i < n; i++)
				values[start + i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		catch (NumberFormatException e)
		{
			return false;
		}
		return true;
	}

	/** Tells the user the module did not answer; the dialog is then not shown. */
	private void showReadError(String what)
	{
		MultiPurposeDialog.createMultiPurposeDialog(true, "No Answer",
				MiscUsefulMethods.putInLineBreaks("The " + what + " of " + text + " at address " + addressString + " could not be read.", 40),
				true, new String[] {"Ok"}, true, MultiPurposeDialog.ERROR_ICON, false, 0, 0, MainFrame.mainJFrame);
	}

	/**
	 * Lays out labelled components in columns of up to 16 rows (more rows for very many), each
	 * labelled with its register number, firstNo for the first.
	 */
	private static JPanel registerGrid(String title, int firstNo, Component[] components)
	{
		JPanel panel = new JPanel(new GridBagLayout());
		panel.setBorder(new TitledBorder(new EtchedBorder(), title));
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(1, 5, 1, 1);
		c.fill = GridBagConstraints.HORIZONTAL;
		int n = components.length;
		int rows = Math.max(1, Math.max(Math.min((n + 1) / 2, 16), (n + 7) / 8));
		for (int i = 0; i < n; i++)
		{
			c.gridy = i % rows;
			if (components[i] instanceof JTextField)
			{
				// A field gets its number in a label beside it; a status label shows its own number.
				c.gridx = 2 * (i / rows);
				panel.add(new JLabel("Reg " + String.format("%02d", firstNo + i)), c);
				c.gridx++;
			}
			else
				c.gridx = i / rows;
			panel.add(components[i], c);
		}
		return panel;
	}

	/**
	 * The Refresh button (the refresh icon): guarded by MainFrame.aButtonIsAlreadyPressed, it runs
	 * read on a worker thread and then show on the event thread.
	 */
	private static JButton refreshButton(String toolTip, final Runnable read, final Runnable show)
	{
		JButton refreshButton = new JButton(new ImageIcon("pic/refresh.gif"));
		refreshButton.setFocusPainted(false);
		refreshButton.setMargin(new Insets(0, 0, 0, 0));
		refreshButton.setToolTipText(toolTip);
		refreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!MainFrame.aButtonIsAlreadyPressed) {
					MainFrame.aButtonIsAlreadyPressed = true;
					SwingWorker swingWorker = new SwingWorker() {
						@Override
						public Object construct() {
							read.run();
							return "";
						}

						@Override
						public void finished() {
							show.run();
							MainFrame.aButtonIsAlreadyPressed = false;
						}
					};
					swingWorker.start();
				}
			}
		});
		return refreshButton;
	}

	/** A panel with a Close button that hides the dialog. */
	private static JPanel closeButtonPanel(final JDialog dialog)
	{
		JPanel panel = new JPanel();
		JButton closeButton = new JButton("Close");
		closeButton.setPreferredSize(new Dimension(100, 30));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.setVisible(false);
			}
		});
		panel.add(closeButton);
		return panel;
	}
}
