/*
 * Builds and runs the main Swing window of the control program: a split pane with a device tree on
 * the left and an optional terminal on the right, plus a menu bar, a toolbar and a status panel.
 * Most widgets are static fields, so the static helpers and sniff() can change their enable states
 * once the constructor has run. Most action handlers check and set the shared
 * aButtonIsAlreadyPressed flag so that one guarded action runs at a time. Detection runs in a
 * SwingWorker and updates the tree and item states on the event thread. exit() saves window state,
 * timing parameters and preferences before it closes connections.
 */
package velnotor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

import org.usb4java.LibUsb;

/**
 * Keeps the environment passed in at construction and builds the whole window from the
 * constructor. Because the frame and its widgets live in static fields, constructing a second
 * instance would replace the widgets that the static helpers act on.
 */
class MainFrame
{

  /**
   * Supplies workDir, selfCheck, webSite and userPreferences, which startup, the live update and
   * exit() all read.
   */
  public Environment env = null;

  /**
   * Created on the first Communication Setup request from either the menu or the toolbar, then
   * reused by both for every later request.
   */
  public CommunicationSetupDialog csd = null;

  /**
   * Bottom status bar; at startup its first label shows the default connection target taken from
   * the user preferences.
   */
  public StatusPanel statusPanel = null;

  // miscellaneous design components
  private static JMenuItem
    menuFileExportSettings,
    menuFileImportSettings,
    menuFilePreferences,
    menuOperationsCommunicationSetup,
    menuOperationsDetect,
    menuOperationsVelnoTorSettings,
    menuOperationsVelnoTorPersonalities,
    menuOperationsFlashProgramming,
    menuOperationsStatusRegister,
    menuResetTCPIP,
    menuSendFile,
    menuReceiveFile,
    menuHighlevelArbWaveformGen,
    menuHighlevelLogicAnalyzer,
    menuHelpViewSpecSheet;

  /**
   * The Settings, Personalities, Status Registers, ComScope and spec sheet buttons start disabled,
   * and only sniff() or the paired enable helpers below turn them on.
   */
  private static JButton
    buttonSetup,
    buttonDetect,
    buttonSettings,
    buttonStatusRegister,
    buttonPersonalities,
    showComScopeButton,
    viewSpecSheetButton;
  public static JButton
    viewHyperTerminalButton;               // View or hide HyperTerminal

  /**
   * sniff() clears and refills treePanel, and setTerminalWindowEnabled() adds hyperTerminalPanel
   * to the split pane or removes it.
   */
  private static JPanel
    treePanel,
    hyperTerminalPanel;
  public static JButton
    hyperTerminalConnectButton,            // Hyper Terminal connect button
    hyperTerminalDisconnectButton;         // Hyper Terminal disconnect button

  /**
   * sniff() sets these from SetupInformation, and the text None marks a module that was not found;
   * each value is passed to the matching dialog's createDialogWindow.
   */
  private static String
    pattGenAddresses,
    logicAnalyzerAddresses;

  /**
   * Each row is printed as module, option, revision and filename, so every row holds at least four
   * entries; the live-update worker assigns it while holding the MainFrame class lock.
   */
  public static String[][] latestFirmwareRevInfo = null; // Latest relevant firmware revisions from the VelnoTor web site

  /**
   * A handler runs only while this is false and sets it to true first. It clears it after its
   * work: inline, in a SwingWorker's finished(), or at the end of sniff()'s background work.
   */
  public static boolean aButtonIsAlreadyPressed = false;

  /**
   * The single top-level window, also used as the parent for error dialogs, the self-check and the
   * device dialogs.
   */
  public static JFrame mainJFrame;
                                           
  /**
   * The left side always holds treePanel, and the right side holds hyperTerminalPanel only while
   * the terminal preference is on.
   */
  private static JSplitPane jSplitPane;

  // SwingWorker for live update of firmware
  private static SwingWorker swingWorkerLiveUpdate = null;

  // HyperTerminal
  public static ExtendedTextArea hyperTerminalTextArea = new ExtendedTextArea();               // Holds all the text received from the ComBlocks
  /**
   * AWT field where the user types commands; Enter or the Send button sends its contents, and the
   * field is cleared only after a send that does not throw.
   */
  public static TextField hyperTerminalTextField;                                              // Allows you to enter text

  // Send and Receive File
  public static SendFileDialog sendFileDialog;
  /**
   * Both file dialogs are created on first use and then reused, and sniff() closes and disposes
   * them before each new detection.
   */
  public static ReceiveFileDialog receiveFileDialog;

  // Constants
  public static final String DEFAULT_KEYMAP = "default";                 // Name of default keymap

  // Default Key Bindings (for HyperTerminal)
  static final JTextComponent.KeyBinding[] defaultBindings =
  {
    new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), DefaultEditorKit.deletePrevCharAction),
    new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), DefaultEditorKit.deleteNextCharAction),
    new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0), DefaultEditorKit.forwardAction),
    new JTextComponent.KeyBinding(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0), DefaultEditorKit.backwardAction)
  };

  /**
   * The environment is stored before the build starts, because createAndShowMainFrame() reads
   * env.workDir, env.selfCheck and env.webSite.
   */
  public MainFrame(Environment env_in)
  {
    env = env_in;
    createAndShowMainFrame();
  }

  /**
   * Being static synchronized, it locks the MainFrame class object, the same lock the live-update
   * worker holds while it assigns the array. It returns null until a download has succeeded and
   * been parsed.
   */
  public static synchronized String[][] getLatestFirmwareRevInfo()
  {
    return(MainFrame.latestFirmwareRevInfo);
  }

  /**
   * Builds the components in order, shows the frame and then starts the optional firmware check.
   * The menus and toolbar are built before the status panel, because the status panel takes the
   * toolbar's background colour.
   */
  public void createAndShowMainFrame()
  {
    mainJFrame = new JFrame();
    try
    {
      // The look and feel is set before any component is added; if it cannot be loaded, the catch
      // only logs and the default look and feel stays.
      UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      SwingUtilities.updateComponentTreeUI(mainJFrame);
    }
    catch(Exception e)
    {
      System.err.println("Could not load LookAndFeel");
    }

    // Get any unusual time parameters from an external file
    ImportantConstants.loadTheTimeParameters(env.workDir + File.separator + "timeparameters.ini");

    // Create VelnoTor hardware platform definitions
    ImportantConstants.defineVelnoTorHardwarePlatforms();

    mainJFrame.setTitle("VelnoTor Control Center");
    mainJFrame.getContentPane().setLayout(new BorderLayout());
    // The icon and toolbar images use relative paths, so they are found against the process
    // working directory.
    mainJFrame.setIconImage(Toolkit.getDefaultToolkit().createImage("pic/comblockicon.gif"));
    mainJFrame.setBackground(SystemColor.control);

    // Panel for Left Side
    treePanel = new JPanel();
    treePanel.setBackground(new Color(255, 255, 255));
    treePanel.setBorder(BorderFactory.createEmptyBorder());
    treePanel.setLayout(new BorderLayout());

    // Panel for Right Side
    hyperTerminalPanel = new JPanel();
    // A zero minimum size lets the split-pane divider be dragged until the terminal panel is fully
    // hidden.
    hyperTerminalPanel.setMinimumSize(new Dimension(0,0));
    hyperTerminalPanel.setBackground(new Color(255, 255, 255));
    hyperTerminalPanel.setBorder(BorderFactory.createEmptyBorder());
    hyperTerminalPanel.setLayout(new BorderLayout());

    // HyperTerminal toolbar
    JToolBar hyperTerminalToolbar = new JToolBar();
    hyperTerminalToolbar.setBackground(SystemColor.control);
    hyperTerminalToolbar.setLayout(new FlowLayout(FlowLayout.LEFT));
    // Not floatable, so the toolbar stays fixed at the top of the terminal panel.
    hyperTerminalToolbar.setFloatable(false);
    hyperTerminalPanel.add(hyperTerminalToolbar, BorderLayout.NORTH);

    // HyperTerminal toolbar connect button
    hyperTerminalConnectButton = new JButton(new ImageIcon("pic/connect.gif"));
    hyperTerminalConnectButton.setFocusable(false);
    hyperTerminalConnectButton.setFocusPainted(false);
    hyperTerminalConnectButton.setMargin(new Insets(0,0,0,0));
    hyperTerminalConnectButton.setToolTipText("Connect");
    // Connect calls Comms.connect() and leaves exactly one of the two buttons enabled. A negative
    // result or any exception keeps Connect enabled; otherwise Disconnect is enabled.
    hyperTerminalConnectButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        try
        {
          int retval = Comms.connect();
          if(retval < 0)
          {
            // An error has occurred
            hyperTerminalConnectButton.setEnabled(true);
            hyperTerminalDisconnectButton.setEnabled(false);
          }
          else
          {
            hyperTerminalConnectButton.setEnabled(false);
            hyperTerminalDisconnectButton.setEnabled(true);
          }
        }
        catch(Exception exception)
        {
          hyperTerminalConnectButton.setEnabled(true);
          hyperTerminalDisconnectButton.setEnabled(false);
          MiscUsefulMethods.handleException(exception, mainJFrame);
        }
      }
    });
    hyperTerminalToolbar.add(hyperTerminalConnectButton);

    // HyperTerminal toolbar disconnect button
    hyperTerminalDisconnectButton = new JButton(new ImageIcon("pic/disconnect.gif"));
    hyperTerminalDisconnectButton.setFocusable(false);
    hyperTerminalDisconnectButton.setFocusPainted(false);
    hyperTerminalDisconnectButton.setMargin(new Insets(0,0,0,0));
    hyperTerminalDisconnectButton.setToolTipText("Disconnect");
    // Disconnect closes the connections without checking any result and always returns the buttons
    // to the disconnected state.
    hyperTerminalDisconnectButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Comms.closeConnections2();
        hyperTerminalConnectButton.setEnabled(true);
        hyperTerminalDisconnectButton.setEnabled(false);
      }
    });
    hyperTerminalToolbar.add(hyperTerminalDisconnectButton);

    // HyperTerminal toolbar clear button
    JButton hyperTerminalClearButton = new JButton(new ImageIcon("pic/clear.gif"));
    hyperTerminalClearButton.setFocusable(false);
    hyperTerminalClearButton.setFocusPainted(false);
    hyperTerminalClearButton.setMargin(new Insets(0,0,0,0));
    hyperTerminalClearButton.setToolTipText("Clear the terminal message area");
    hyperTerminalClearButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        hyperTerminalTextArea.setText("");
      }
    });
    hyperTerminalToolbar.add(hyperTerminalClearButton);

    // HyperTerminal text area
    hyperTerminalTextArea.setEditable(false);
    hyperTerminalTextArea.setBackground(new Color(255, 255, 255));
    hyperTerminalPanel.add(hyperTerminalTextArea, BorderLayout.CENTER);

    // HyperTerminal text field
    JPanel hyperTerminalTextFieldPanel = new JPanel(new BorderLayout());                       // Holds the text field and the "Send" button
    hyperTerminalTextField = new TextField();
    // Only the Enter key sends. A key press that reports the character '?' is skipped before its
    // key code is tested.
    hyperTerminalTextField.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if(e.getKeyChar() != '?')
        {
          if(e.getKeyCode() == KeyEvent.VK_ENTER ||
             e.getKeyCode() == 13)
          {
            try
            {
              // Unlike the Send button, Enter connects only when no connection is open. The
              // buttons then follow what connect() returned.
              int retval = 0;
              // When a connection is already open, retval stays 0, so the buttons are set to the
              // connected state without a reconnect.
              if(!Comms.isConnected())
              {
                retval = Comms.connect();
              }
              hyperTerminalConnectButton.setEnabled(retval < 0);
              hyperTerminalDisconnectButton.setEnabled(retval >= 0);
              // Positions 4 to 6 hold the three-letter command. For the text ABCDPNG, substring(4,
              // 7) is PNG, so the command goes out and a checksum-query reply is awaited; a G at
              // position 4 also selects this path. Text shorter than seven characters throws here
              // unless position 4 is G, and the exception goes to handleException.
              if(hyperTerminalTextField.getText().charAt(4) == 'G' ||                                                               // Three-letter mnemonic with G is device specific
                 hyperTerminalTextField.getText().substring(4, 7).matches("WFS") ||                                                 // Write File Sector
                 hyperTerminalTextField.getText().substring(4, 7).matches("PNG") ||                                                 // Ping
                 hyperTerminalTextField.getText().substring(4, 7).matches("EFS") ||                                                 // Erase File Sector
                 hyperTerminalTextField.getText().substring(4, 7).matches("MCP") ||
                 hyperTerminalTextField.getText().substring(4, 7).matches("RMD"))
              {
                // sendAndReceive waits for a reply of the CHECKSUM_QUERY kind, while the other
                // commands go out through sendData and no reply is read here.
                Comms.sendAndReceive(hyperTerminalTextField.getText(), Comms.CHECKSUM_QUERY);
              }
              else
              {
                // A reset closes the connection after sending
                if(hyperTerminalTextField.getText().substring(4, 7).matches("RST"))                 // Reset
                {
                  // The command is sent before the connection closes, so the reset travels over
                  // the open link. The one-second sleep runs on the event thread and blocks the
                  // window for that time.
                  Comms.sendData(hyperTerminalTextField.getText());
                  Comms.closeConnections2();
                  hyperTerminalConnectButton.setEnabled(true);
                  hyperTerminalDisconnectButton.setEnabled(false);
                  Thread.sleep(1000);
                }
                else
                {
                  Comms.sendData(hyperTerminalTextField.getText());
                }
              }
              // The field is cleared only after the send path completes, so a command that failed
              // stays in the field for editing.
              hyperTerminalTextField.setText("");
            }
            catch(Exception exception)
            {
              MiscUsefulMethods.handleException(exception, mainJFrame);
            }
          }
        }
      }
    });
    hyperTerminalTextFieldPanel.add(hyperTerminalTextField, BorderLayout.CENTER);
    hyperTerminalPanel.add(hyperTerminalTextFieldPanel, BorderLayout.SOUTH);

    // "Send" button in HyperTerminal
    JButton sendButton = new JButton("Send");
    sendButton.setFocusable(false);
    sendButton.setFocusPainted(false);
    // Unlike Enter, Send calls Comms.connect() every time, even while a connection is open. It
    // then dispatches the text through the same branches as the Enter handler.
    sendButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        try
        {
          int retval = Comms.connect();
          if(retval < 0)
          {
            // An error has occurred
            hyperTerminalConnectButton.setEnabled(true);
            hyperTerminalDisconnectButton.setEnabled(false);
          }
          else
          {
            hyperTerminalConnectButton.setEnabled(false);
            hyperTerminalDisconnectButton.setEnabled(true);
          }
          // The same list as the one used for the Enter key.
          if(hyperTerminalTextField.getText().charAt(4) == 'G' ||                                               // Three-letter mnemonic with G is device specific
             hyperTerminalTextField.getText().substring(4, 7).matches("WFS") ||                                 // Write File Sector
             hyperTerminalTextField.getText().substring(4, 7).matches("PNG") ||                                 // Ping
             hyperTerminalTextField.getText().substring(4, 7).matches("EFS") ||                                 // Erase File Sector
             hyperTerminalTextField.getText().substring(4, 7).matches("MCP") ||
             hyperTerminalTextField.getText().substring(4, 7).matches("RMD"))
          {
            Comms.sendAndReceive(hyperTerminalTextField.getText(), Comms.CHECKSUM_QUERY);
          }
          else
          {
            // A reset closes the connection after sending
            if(hyperTerminalTextField.getText().substring(4, 7).matches("RST"))                 // Reset
            {
              Comms.sendData(hyperTerminalTextField.getText());
              Comms.closeConnections2();
              hyperTerminalConnectButton.setEnabled(true);
              hyperTerminalDisconnectButton.setEnabled(false);
              Thread.sleep(1000);
            }
            else
            {
              Comms.sendData(hyperTerminalTextField.getText());
            }
          }
          hyperTerminalTextField.setText("");
        }
        catch(Exception exception)
        {
          MiscUsefulMethods.handleException(exception, mainJFrame);
        }
      }
    });
    hyperTerminalTextFieldPanel.add(sendButton, BorderLayout.EAST);


    // The JSplitPane constructor
    jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
    jSplitPane.setLeftComponent(treePanel);
    if(UserPreferences.getHyperTerminalOn())
    {
      jSplitPane.setRightComponent(hyperTerminalPanel);
      jSplitPane.setDividerLocation(UserPreferences.getHyperTerminalDividerLocation());
    }


    // Assemble Main Frame
    mainJFrame.getContentPane().add(jSplitPane, BorderLayout.CENTER);
    // createMenus() and createToolbar() assign the static menu and button fields, so the enable
    // helpers below work only after this point.
    mainJFrame.setJMenuBar(createMenus());
    JToolBar mainToolBar = createToolbar();
    mainJFrame.getContentPane().add(mainToolBar, BorderLayout.NORTH);

    statusPanel = new StatusPanel(mainToolBar.getBackground());
    mainJFrame.getContentPane().add(statusPanel, BorderLayout.SOUTH);

    // Set strings according to what the preferences are
    if(UserPreferences.getComPortIsSelectedByDefault())
    {
      // The preferences are tested in the order COM port, TCP/IP, USB, PritaNo, simulation, and
      // the first one that is set wins. If none is set, the label keeps whatever StatusPanel gave
      // it.
      statusPanel.setTextLabel1(UserPreferences.getComPort());
    }
    else if(UserPreferences.getTCPIPIsSelectedByDefault())
    {
      statusPanel.setTextLabel1(UserPreferences.getIPAddress());
    }
    else if(UserPreferences.getUSBIsSelectedByDefault())
    {
      statusPanel.setTextLabel1(UserPreferences.getUSB());
    }
    else if(UserPreferences.getPritaNoIsSelectedByDefault())
    {
      statusPanel.setTextLabel1(UserPreferences.getPritaNo());
    }
    else if(UserPreferences.getCommSimIsSelectedByDefault())
    {
      statusPanel.setTextLabel1(UserPreferences.getCommSim() + " simulation");
    }

    // Handle Closing
    mainJFrame.addWindowListener(new WindowAdapter()
    {
      // Closing the window goes through exit(), which saves state and then ends the process.
      public void windowClosing(WindowEvent e)
      {
        exit();
      }
    });

    // Location and size are applied before the frame is shown, so the window appears at its saved
    // bounds.
    mainJFrame.setLocation(UserPreferences.getMainFrameLocation());
    mainJFrame.setSize(UserPreferences.getMainFrameDimension());

    // The frame starts in the disconnected state, with Connect enabled and Disconnect disabled.
    hyperTerminalConnectButton.setEnabled(true);
    hyperTerminalDisconnectButton.setEnabled(false);

    mainJFrame.setVisible(true);

    if(UserPreferences.getFrameIsMaximized())
    {
      // The frame is maximized only after it is visible and after the saved normal size has been
      // set.
      mainJFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
    }

    // Position the cursor in the HyperTerminal text field
    hyperTerminalTextField.requestFocus();

    // The self-check runs after the frame is visible and gets the frame as its parent.
    env.selfCheck.check1(mainJFrame);

    // Live Update
    if(UserPreferences.getLiveFirmwareUpdateIsEnabled())
    {
      // The page is downloaded in a background worker. construct() returns the page as a char
      // array, and finished() either parses it or shows a download error.
      swingWorkerLiveUpdate = new SwingWorker()
      {
        public synchronized Object construct()
        {
          return(env.webSite.downloadAWebPage("https://www.devicevendor.example/download.html"));
        }

        public synchronized void finished()
        {
          // A null result from construct() means the download failed.
          if((char[])swingWorkerLiveUpdate.get() != null)
          {
            synchronized(MainFrame.class)
            {
              // Assigned under the MainFrame class lock, the same lock getLatestFirmwareRevInfo()
              // takes.
              MainFrame.latestFirmwareRevInfo = env.webSite.findPotentialMcsFiles((char[])swingWorkerLiveUpdate.get());
            }
            // Each parsed row is logged to standard output with its first four fields.
            for(int i = 0; i < latestFirmwareRevInfo.length; i++)
            {
              System.out.println("VelnoTor module: " + latestFirmwareRevInfo[i][0] + "  Option: " + latestFirmwareRevInfo[i][1] + "  Revision: " + latestFirmwareRevInfo[i][2] + "  Filename: " + latestFirmwareRevInfo[i][3]);
            }
          }
          else
          {
            LiveUpdate.createAndShowDownloadErrorDialog();                        // If error occurred during download
          }
        }
      };
      swingWorkerLiveUpdate.start();
    }
  }

  /**
   * Builds the File, Operations, Functions and Help menus. Items that depend on detected hardware
   * start disabled, and sniff() enables them later.
   */
  private JMenuBar createMenus()
  {
    JMenuBar menuBar = new JMenuBar();

    JMenu menuFile = new JMenu("File");
    menuFile.setMnemonic('F');
    menuBar.add(menuFile);

    JMenu menuOperations = new JMenu("Operations");
    menuOperations.setMnemonic('O');
    menuBar.add(menuOperations);

    JMenu menuHighlevelFunction = new JMenu("Functions");
    menuHighlevelFunction.setMnemonic('u');
    menuBar.add(menuHighlevelFunction);
    menuHighlevelFunction.setEnabled(true);

    JMenu menuHelp = new JMenu("Help");
    menuHelp.setMnemonic('H');
    menuBar.add(menuHelp);

    // Menu (File)

    // menuFileExit
    JMenuItem menuFileExit = new JMenuItem("Exit", 'x');
    menuFileExit.setToolTipText("Exit the program");
    menuFileExit.setHorizontalAlignment(SwingConstants.LEFT);
    menuFile.add(menuFileExit);                          // Add to menu
    // Exit shares exit() with the window-close handler, so both save the same state.
    menuFileExit.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        exit();
      }
    });

    // menuFileExport
    menuFileExportSettings = new JMenuItem("Export", KeyEvent.VK_E);
    menuFileExportSettings.setToolTipText("Export current register values to a file");
    menuFileExportSettings.setHorizontalAlignment(SwingConstants.LEFT);
    // Export and Import start disabled. sniff() enables them only when the VelnoTor chain has
    // read/write registers.
    menuFileExportSettings.setEnabled(false);
    menuFile.add(menuFileExportSettings);                          // Add to menu
    // Export runs in a SwingWorker so the event thread stays free, and the guard is cleared in
    // finished() only after the export has returned.
    menuFileExportSettings.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SwingWorker swingWorker = new SwingWorker()
          {
            public Object construct()
            {
              ImportAndExportSettingsToFile.exportSettingsToFile();
              return("");
            }

            public void finished()
            {
              aButtonIsAlreadyPressed = false;
            }
          };
          swingWorker.start();
        }
      }
    });

    // menuFileImport
    menuFileImportSettings = new JMenuItem("Import", KeyEvent.VK_I);
    menuFileImportSettings.setToolTipText("Import register values from a file");
    menuFileImportSettings.setHorizontalAlignment(SwingConstants.LEFT);
    menuFileImportSettings.setEnabled(false);
    menuFile.add(menuFileImportSettings);                          // Add to menu
    // Import follows the same pattern as Export: it runs in the background, and the guard is
    // released in finished().
    menuFileImportSettings.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SwingWorker swingWorker = new SwingWorker()
          {
            public Object construct()
            {
              ImportAndExportSettingsToFile.importSettingsFromFile();
              return("");
            }

            public void finished()
            {
              aButtonIsAlreadyPressed = false;
            }
          };
          swingWorker.start();
        }
      }
    });

    // menuFilePreferences
    menuFilePreferences = new JMenuItem("Preferences", KeyEvent.VK_P);
    menuFilePreferences.setToolTipText("View and change preferences");
    menuFilePreferences.setHorizontalAlignment(SwingConstants.LEFT);
    menuFile.add(menuFilePreferences);                          // Add to menu
    menuFilePreferences.addActionListener(new ActionListener()
    {
      // The guard is cleared only once createAndShowDialog() returns.
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          PreferencesDialog.createAndShowDialog();

          aButtonIsAlreadyPressed = false;
        }
      }
    });


    // Menu (Operations)

    // Menu item Communication Setup
    menuOperationsCommunicationSetup = new JMenuItem("Communication Setup", KeyEvent.VK_S);
    menuOperationsCommunicationSetup.setToolTipText("Communication parameters setup");
    menuOperationsCommunicationSetup.setHorizontalAlignment(SwingConstants.LEFT);
    // The Operations and Functions items get Ctrl accelerators: S, D, E, M and R here, and P and L
    // on the two function items.
    menuOperationsCommunicationSetup.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK, false));
    menuOperations.add(menuOperationsCommunicationSetup);
    menuOperationsCommunicationSetup.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          // The toolbar Setup button shares this dialog, so both open the same instance.
          if(csd == null)
          {
            csd = new CommunicationSetupDialog(env);
          }
          csd.showCommunicationSetupDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });

    // Menu item Detect
    menuOperationsDetect = new JMenuItem("Detect ComBlocks", KeyEvent.VK_D);
    menuOperationsDetect.setToolTipText("Detect ComBlocks and their setup");
    menuOperationsDetect.setHorizontalAlignment(SwingConstants.LEFT);
    menuOperationsDetect.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK, false));
    menuOperations.add(menuOperationsDetect);
    menuOperationsDetect.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          // The menu item and the toolbar button start the same detection, and neither clears the
          // guard itself.
          sniff();
        }
      }
    });

    // Menu item Settings
    menuOperationsVelnoTorSettings = new JMenuItem("Settings", KeyEvent.VK_E);
    // Settings, Personalities and Status Registers start disabled, and sniff() sets them from the
    // selected VelnoTor.
    menuOperationsVelnoTorSettings.setEnabled(false);
    menuOperationsVelnoTorSettings.setToolTipText("Settings for the selected VelnoTor");
    menuOperationsVelnoTorSettings.setHorizontalAlignment(SwingConstants.LEFT);
    menuOperationsVelnoTorSettings.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK, false));
    menuOperations.add(menuOperationsVelnoTorSettings);
    menuOperationsVelnoTorSettings.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SetupTree.createAndShowSettingsDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });

    // Menu item Personalities
    menuOperationsVelnoTorPersonalities = new JMenuItem("Personalities", KeyEvent.VK_M);
    menuOperationsVelnoTorPersonalities.setEnabled(false);
    menuOperationsVelnoTorPersonalities.setToolTipText("Personalities for the selected VelnoTor");
    menuOperationsVelnoTorPersonalities.setHorizontalAlignment(SwingConstants.LEFT);
    menuOperationsVelnoTorPersonalities.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK, false));
    menuOperations.add(menuOperationsVelnoTorPersonalities);
    menuOperationsVelnoTorPersonalities.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SetupTree.createAndShowPersonalitiesDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });

    // Menu item Status Registers
    menuOperationsStatusRegister = new JMenuItem("Status Registers", KeyEvent.VK_R);
    menuOperationsStatusRegister.setEnabled(false);
    menuOperationsStatusRegister.setToolTipText("Display status register contents for the selected velnotor");
    menuOperationsStatusRegister.setHorizontalAlignment(SwingConstants.LEFT);
    menuOperationsStatusRegister.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK, false));
    menuOperations.add(menuOperationsStatusRegister);
    menuOperationsStatusRegister.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SetupTree.createAndShowMonitoringDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });

///// TCP/IP Reset

    menuResetTCPIP = new JMenuItem("TCP/IP Reset", KeyEvent.VK_T);
    // TCP/IP Reset stays enabled whatever the detection finds.
    menuResetTCPIP.setEnabled(true);
    menuResetTCPIP.setToolTipText("Reset TCP/IP Connection.");
    menuResetTCPIP.setHorizontalAlignment(SwingConstants.LEFT);

    menuOperations.add(menuResetTCPIP);
    menuResetTCPIP.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          ResetTCPIPconnectionDialog.createAndShowDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });


    // Menu item Send File
    menuSendFile = new JMenuItem("Send File", KeyEvent.VK_S);
    // Send File and Receive File start disabled, and sniff() enables them only when detection
    // finds VelnoTors.
    menuSendFile.setEnabled(false);
    menuSendFile.setToolTipText("Send File through USB or LAN");
    menuSendFile.setHorizontalAlignment(SwingConstants.LEFT); // menu alignment
    menuHighlevelFunction.add(menuSendFile);
    menuSendFile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          // The dialog is created once and reused. sniff() disposes its window before each
          // detection, and the same object opens again on the next request.
          if(sendFileDialog == null)
          {
            sendFileDialog = new SendFileDialog();
          }
          sendFileDialog.createAndShowSendFileDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });


    // Menu item Receive File
    menuReceiveFile = new JMenuItem("Receive File", KeyEvent.VK_R);
    menuReceiveFile.setEnabled(false);
    menuReceiveFile.setToolTipText("Receive File through USB or LAN");
    menuReceiveFile.setHorizontalAlignment(SwingConstants.LEFT); // menu alignment
    menuHighlevelFunction.add(menuReceiveFile);
    menuReceiveFile.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          if(receiveFileDialog == null)
          {
            receiveFileDialog = new ReceiveFileDialog();
          }
          receiveFileDialog.createAndShowReceiveFileDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });


    // Menu item Arb./Waveform Generator
    menuHighlevelArbWaveformGen = new JMenuItem("Pattern Generator", KeyEvent.VK_P);     // Pattern generator
    menuHighlevelArbWaveformGen.setEnabled(false);
    menuHighlevelArbWaveformGen.setToolTipText("High-level commands for the pattern generator");
    menuHighlevelArbWaveformGen.setHorizontalAlignment(SwingConstants.LEFT); // menu alignment
    menuHighlevelArbWaveformGen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK, false));
    menuHighlevelFunction.add(menuHighlevelArbWaveformGen);
    menuHighlevelArbWaveformGen.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          // The dialog is built for the addresses from the last detection, then refreshed from the
          // device with mainJFrame as parent. It is shown only when the refresh returns zero or
          // more.
          PatternGenerator.createDialogWindow(pattGenAddresses);
          if(PatternGenerator.refreshWindow(mainJFrame) >= 0)                     // Refresh the values if no error occurred
          {
            PatternGenerator.showDialog();
          }
          aButtonIsAlreadyPressed = false;
        }
      }
    });

    // Menu item (Data Acquisition / Logic Analyzer)
    menuHighlevelLogicAnalyzer = new JMenuItem("Data Acquisition / Logic Analyzer", KeyEvent.VK_L);
    menuHighlevelLogicAnalyzer.setEnabled(false);
    menuHighlevelLogicAnalyzer.setToolTipText("High-level commands for the Data Acquisition / Logic Analyzer");
    menuHighlevelLogicAnalyzer.setHorizontalAlignment(SwingConstants.LEFT); // menu alignment
    menuHighlevelLogicAnalyzer.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK, false));
    menuHighlevelFunction.add(menuHighlevelLogicAnalyzer);
    menuHighlevelLogicAnalyzer.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          // Same order as the pattern generator: build for the detected addresses, refresh, and
          // show only after a non-negative refresh.
          LogicAnalyzer.createDialogWindow(logicAnalyzerAddresses);
          if(LogicAnalyzer.refreshWindow(mainJFrame) >= 0)                     // Refresh the values if no error occurred
          {
            LogicAnalyzer.showDialog();
          }

          aButtonIsAlreadyPressed = false;
        }
      }
    });


    // Menu Help

    // menuHelpViewSpecSheet
    menuHelpViewSpecSheet = new JMenuItem("Specifications", KeyEvent.VK_S);
    menuHelpViewSpecSheet.setHorizontalAlignment(SwingConstants.LEFT);
    menuHelpViewSpecSheet.setEnabled(false);              // Enabled once ComBlocks are detected
    menuHelpViewSpecSheet.setToolTipText("View specifications for the selected VelnoTor");
    menuHelp.add(menuHelpViewSpecSheet);                          // Add to menu
    // The spec sheet handlers skip the guard, so they can run while another action holds it.
    menuHelpViewSpecSheet.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        SpecSheetConvenience.showSpecSheet();
      }
    });

    // menuHelpHelp
    JMenuItem menuHelpHelp = new JMenuItem("Help", KeyEvent.VK_H);
    menuHelpHelp.setHorizontalAlignment(SwingConstants.LEFT);
    menuHelp.add(menuHelpHelp);                          // Add to menu
    menuHelpHelp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Looks for ccchelp.pdf in the process working directory. The path goes to rundll32 with
        // url.dll's FileProtocolHandler, so the default application for the file type opens it;
        // this command is found only on Windows.
        String userdir = System.getProperty("user.dir");
        String url = userdir + "\\ccchelp.pdf";
        System.out.println("url: " + url);
        // Open the help file with the Windows default handler
        String WIN_FLAG = "url.dll,FileProtocolHandler";
        String WIN_PATH = "rundll32";
        String cmd = WIN_PATH + " " + WIN_FLAG + " " + url;

        try
        {
          // A failure to launch is only printed to standard output.
          Runtime.getRuntime().exec(cmd);
        }
        catch(Exception x)
        {
          System.out.println("Could not invoke the desired application");
        }
      }
    });

    // menuHelpVelnoTorOnTheWeb

    JMenu menuHelpVelnoTorOnTheWeb = new JMenu("VelnoTor on the Web");
    menuHelpVelnoTorOnTheWeb.setHorizontalAlignment(SwingConstants.LEFT);
    menuHelp.add(menuHelpVelnoTorOnTheWeb);

    // menuhHelpVelnoTorOnTheWebWebsite
    JMenuItem menuItemWwwVelnoTorCom = new JMenuItem("www.devicevendor.example", 'w');
    menuItemWwwVelnoTorCom.setToolTipText("www.devicevendor.example");
    menuItemWwwVelnoTorCom.setHorizontalAlignment(SwingConstants.LEFT);
    menuHelpVelnoTorOnTheWeb.add(menuItemWwwVelnoTorCom);
    menuItemWwwVelnoTorCom.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Same rundll32 launch as Help, but for the address shown on the menu item.
        String url = "https://www.devicevendor.example";
        String WIN_FLAG = "url.dll,FileProtocolHandler";
        String WIN_PATH = "rundll32";
        String cmd = WIN_PATH + " " + WIN_FLAG + " " + url;

        try
        {
          Runtime.getRuntime().exec(cmd);
        }
        catch(Exception x)
        {
          System.out.println("Could not invoke the desired application");
        }
      }
    });

    JMenuItem menuItemSupportAndDownload = new JMenuItem("Support and Download", KeyEvent.VK_S);
    menuItemSupportAndDownload.setToolTipText("www.devicevendor.example/download.html");
    menuItemSupportAndDownload.setHorizontalAlignment(SwingConstants.LEFT);
    menuHelpVelnoTorOnTheWeb.add(menuItemSupportAndDownload);
    menuItemSupportAndDownload.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        Runtime cpu = Runtime.getRuntime();
        try
        {
          // Runs a fixed browser executable path with the download page, and any failure is
          // silently ignored.
          cpu.exec("c:\\program files\\internet explorer\\iexplore.exe www.devicevendor.example/download.html");
        }
        catch(Exception e1){}

      }
    });


    // menuHelpAbout
    JMenuItem menuHelpAbout = new JMenuItem("About", KeyEvent.VK_A);
    menuHelpAbout.setHorizontalAlignment(SwingConstants.LEFT);
    menuHelp.add(menuHelpAbout);
    menuHelpAbout.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          String messageToBeDisplayedRaw = "VelnoTor Control Center, Revision 4.04p. Copyright (C) ExampleCorp 2026, All rights reserved.";
          // The about text is broken into lines of about 40 characters, then shown in an
          // information dialog with a single Ok button.
          String messageToBeDisplayed = MiscUsefulMethods.putInLineBreaks(messageToBeDisplayedRaw, 40);
          MultiPurposeDialog.createMultiPurposeDialog(true, "About This Software", messageToBeDisplayed, true, new String[] {"Ok"}, true, MultiPurposeDialog.INFORMATION_ICON, false, 0, 0, mainJFrame);

          aButtonIsAlreadyPressed = false;
        }
      }
    });

    return(menuBar);
  }

  /**
   * Builds the main toolbar. Several buttons repeat Operations menu actions through the same calls
   * and the same guard.
   */
  private JToolBar createToolbar()
  {
    // Toolbar (Top)
    JToolBar mainToolBar = new JToolBar();
    mainToolBar.setBackground(SystemColor.control);
    mainToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
    mainToolBar.setFloatable(false);

    // Toolbar Communication Setup button
    buttonSetup = new JButton(new ImageIcon("pic/setup.gif"));
    buttonSetup.setFocusable(false);
    buttonSetup.setFocusPainted(false);
    buttonSetup.setMargin(new Insets(0,0,0,0));
    buttonSetup.setToolTipText("Communication parameters setup");
    mainToolBar.add(buttonSetup);
    // Mirrors the Communication Setup menu item, including the shared dialog instance.
    buttonSetup.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          if(csd == null)
          {
            csd = new CommunicationSetupDialog(env);
          }
          csd.showCommunicationSetupDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });

    // Detect button
    buttonDetect = new JButton(new ImageIcon("pic/detect.gif"));
    buttonDetect.setFocusable(false);
    buttonDetect.setFocusPainted(false);
    buttonDetect.setMargin(new Insets(0,0,0,0));
    buttonDetect.setToolTipText("Detect ComBlocks and their setup");
    mainToolBar.add(buttonDetect);
    buttonDetect.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          sniff();                // sniff() resets aButtonIsAlreadyPressed when done
        }
      }
    });

    // Settings button
    buttonSettings = new JButton(new ImageIcon("pic/settings.gif"));
    buttonSettings.setFocusable(false);
    buttonSettings.setFocusPainted(false);
    // Disabled until sniff() finds a selected VelnoTor that has settings registers.
    buttonSettings.setEnabled(false);
    buttonSettings.setMargin(new Insets(0,0,0,0));
    buttonSettings.setToolTipText("Settings for the selected VelnoTor");
    mainToolBar.add(buttonSettings);
    buttonSettings.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SetupTree.createAndShowSettingsDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });

    // Personalities button
    buttonPersonalities = new JButton(new ImageIcon("pic/Sknife20.gif"));
    buttonPersonalities.setFocusable(false);
    buttonPersonalities.setFocusPainted(false);
    buttonPersonalities.setEnabled(false);
    buttonPersonalities.setMargin(new Insets(0,0,0,0));
    buttonPersonalities.setToolTipText("Personalities for the selected VelnoTor");
    mainToolBar.add(buttonPersonalities);
    buttonPersonalities.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SetupTree.createAndShowPersonalitiesDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });

    // Status Registers button
    buttonStatusRegister = new JButton(new ImageIcon("pic/status.gif"));
    buttonStatusRegister.setFocusable(false);
    buttonStatusRegister.setFocusPainted(false);
    buttonStatusRegister.setEnabled(false);
    buttonStatusRegister.setMargin(new Insets(0,0,0,0));
    buttonStatusRegister.setToolTipText("Display status register contents for the selected velnotor");
    mainToolBar.add(buttonStatusRegister);
    buttonStatusRegister.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SetupTree.createAndShowMonitoringDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });

    // ComScope button
    showComScopeButton = new JButton(new ImageIcon("pic/ComScope.gif"));
    showComScopeButton.setFocusable(false);
    showComScopeButton.setFocusPainted(false);
    showComScopeButton.setEnabled(false);
    // The ComScope, spec sheet and terminal buttons get a fixed preferred size of 22 by 21.
    showComScopeButton.setPreferredSize(new Dimension(22, 21));
    showComScopeButton.setMargin(new Insets(0,0,0,0));
    showComScopeButton.setToolTipText("Show ComScope window for the selected VelnoTor");
    showComScopeButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(!aButtonIsAlreadyPressed)
        {
          aButtonIsAlreadyPressed = true;

          SetupTree.createAndShowComScopeDialog();
          aButtonIsAlreadyPressed = false;
        }
      }
    });
    mainToolBar.add(showComScopeButton);

    // View Specification Sheet button
    viewSpecSheetButton = new JButton(new ImageIcon("pic/specSheet.gif"));
    viewSpecSheetButton.setFocusable(false);
    viewSpecSheetButton.setFocusPainted(false);
    viewSpecSheetButton.setEnabled(false);
    viewSpecSheetButton.setPreferredSize(new Dimension(22, 21));
    viewSpecSheetButton.setMargin(new Insets(0,0,0,0));
    viewSpecSheetButton.setToolTipText("View specifications for the selected VelnoTor");
    viewSpecSheetButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        SpecSheetConvenience.showSpecSheet();
      }
    });
    mainToolBar.add(viewSpecSheetButton);

    // View HyperTerminal Button
    viewHyperTerminalButton = new JButton(new ImageIcon("pic/terminal.gif"));
    viewHyperTerminalButton.setFocusable(false);
    viewHyperTerminalButton.setFocusPainted(false);
    viewHyperTerminalButton.setEnabled(true);
    viewHyperTerminalButton.setPreferredSize(new Dimension(22, 21));
    viewHyperTerminalButton.setMargin(new Insets(0,0,0,0));
    viewHyperTerminalButton.setToolTipText("Toggle terminal window on and off");
    // The toggle reads the saved preference, which setTerminalWindowEnabled() keeps in step with
    // the split pane.
    viewHyperTerminalButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if(UserPreferences.getHyperTerminalOn())    // Terminal window is on
        {
          setTerminalWindowEnabled(false);
        }
        else                                        // Terminal window is off
        {
          setTerminalWindowEnabled(true);
        }
      }
    });
    mainToolBar.add(viewHyperTerminalButton);

    return(mainToolBar);
  }

  /**
   * Shows or hides the terminal and records the choice in the preferences. Because of the flag
   * check, calling twice with the same value does nothing more: showing twice does not re-add the
   * panel, and hiding twice does not overwrite the saved divider with the position of a pane that
   * has no right side.
   */
  public static void setTerminalWindowEnabled(boolean showTerminalWindow)
  {
    if(showTerminalWindow)     // Enabled
    {
      if(!UserPreferences.getHyperTerminalOn())
      {
        UserPreferences.setHyperTerminalOn(true);
        jSplitPane.setRightComponent(hyperTerminalPanel);
        jSplitPane.setDividerLocation(UserPreferences.getHyperTerminalDividerLocation());
      }
      hyperTerminalTextField.requestFocus();                  // Attention is directed here for fast data entry
    }
    else                        // Disabled
    {
      if(UserPreferences.getHyperTerminalOn())
      {
        UserPreferences.setHyperTerminalOn(false);
        // The divider is saved before the panel is removed, while it still marks the terminal's
        // width, so the next show restores it.
        UserPreferences.setHyperTerminalDividerLocation(jSplitPane.getDividerLocation());
        jSplitPane.remove(hyperTerminalPanel);
      }
    }
  }

  /**
   * Each of these helpers sets a menu item and its toolbar button together, so the two stay in
   * step.
   */
  public static void setupItemsSetEnabled(boolean newValue)
  {
    menuOperationsCommunicationSetup.setEnabled(newValue);
    buttonSetup.setEnabled(newValue);
  }

  public static void connectItemsSetEnabled(boolean newValue)
  {
    menuOperationsDetect.setEnabled(newValue);
    buttonDetect.setEnabled(newValue);
  }

  public static void settingsItemsSetEnabled(boolean newValue)
  {
    menuOperationsVelnoTorSettings.setEnabled(newValue);
    buttonSettings.setEnabled(newValue);
  }

  public static void personalitiesItemsSetEnabled(boolean newValue)
  {
    menuOperationsVelnoTorPersonalities.setEnabled(newValue);
    buttonPersonalities.setEnabled(newValue);
  }

  public static void statusRegisterItemsSetEnabled(boolean newValue)
  {
    menuOperationsStatusRegister.setEnabled(newValue);
    buttonStatusRegister.setEnabled(newValue);
  }

  /**
   * ComScope has only a toolbar button, so this helper sets just that one.
   */
  public static void scomScopeItemsSetEnabled(boolean newValue)
  {
    showComScopeButton.setEnabled(newValue);
  }

  // Exits the program
  private void exit()
  {
    // For a maximized frame only the flag is stored, and the last saved normal size and location
    // are kept. Otherwise the current size and location are stored.
    if(mainJFrame.getExtendedState() == JFrame.MAXIMIZED_BOTH)            // If frame is already maximized
    {
      UserPreferences.setFrameIsMaximized(true);
    }
    else
    {
      UserPreferences.setFrameIsMaximized(false);
      UserPreferences.setMainFrameDimension(mainJFrame.getSize());
      UserPreferences.setMainFrameLocation(mainJFrame.getLocation());
    }

    if(UserPreferences.getHyperTerminalOn())
    {
      // Saved only while the terminal shows; when it is hidden, setTerminalWindowEnabled(false)
      // has already stored the value.
      UserPreferences.setHyperTerminalDividerLocation(jSplitPane.getDividerLocation());
    }

    // Save "timeparameters.ini" file
    try
    {
      // Rewrites timeparameters.ini in workDir, the file that loadTheTimeParameters() read at
      // startup, with the current values. A row whose first cell starts with # is a note; every
      // other row pairs a constant name with its value, in groups for COM port, TCP/IP, USB and
      // PritaNo. A write error is ignored, so the preferences are still saved and the program
      // still exits.
      MiscUsefulMethods.saveTabDelimited(env.workDir + File.separator + "timeparameters.ini", new String[][] {{"# Only edit this file when the VelnoTor Control Center is NOT running!", ""},
                                            {"# All values are in milliseconds. Use only integers. Make sure data is tab delimited.", ""},
                                            {"# To restore default values, delete this file and run and close the VelnoTor Control Center.", ""},
                                            {"TIMEOUT_COM_PORT_CONNECT", Long.toString(ImportantConstants.TIMEOUT_COM_PORT_CONNECT)},
                                            {"TIMEOUT_AUTO_DETECT_COM_PORT", Long.toString(ImportantConstants.TIMEOUT_AUTO_DETECT_COM_PORT)},
                                            {"TIMEOUT_COM_PORT_SNIFF", Long.toString(ImportantConstants.TIMEOUT_COM_PORT_SNIFF)},
                                            {"TIMEOUT_COM_PORT_QUERY_REGS", Long.toString(ImportantConstants.TIMEOUT_COM_PORT_QUERY_REGS)},
                                            {"TIMEOUT_COM_PORT_MEMORY_PROG", Long.toString(ImportantConstants.TIMEOUT_COM_PORT_MEMORY_PROG)},
                                            {"TIMEOUT_COM_PORT_ERASE_FILE_SECTOR", Long.toString(ImportantConstants.TIMEOUT_COM_PORT_ERASE_FILE_SECTOR)},
                                            {"TIMEOUT_COM_PORT_CHECKSUM_QUERY", Long.toString(ImportantConstants.TIMEOUT_COM_PORT_CHECKSUM_QUERY)},
                                            {"TIMEOUT_COM_PORT_SERIAL_NUMBER_QUERY", Long.toString(ImportantConstants.TIMEOUT_COM_PORT_SERIAL_NUMBER_QUERY)},
                                            {"WAIT_AFTER_COM_PORT_CONNECTS", Long.toString(ImportantConstants.WAIT_AFTER_COM_PORT_CONNECTS)},
                                            {"WAIT_AFTER_COM_PORTS_SENDS", Long.toString(ImportantConstants.WAIT_AFTER_COM_PORTS_SENDS)},
                                            {"WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES", Long.toString(ImportantConstants.WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES)},
                                            {"# Note: WAIT_AFTER_COM_PORTS_SEND_AND_RECEIVES does not apply to memory programs (i.e. memory programs are always optimized).", ""},
                                            {"TIMEOUT_TCPIP_CONNECT", Integer.toString(ImportantConstants.TIMEOUT_TCPIP_CONNECT)},
                                            {"TIMEOUT_TCPIP_SNIFF", Integer.toString(ImportantConstants.TIMEOUT_TCPIP_SNIFF)},
                                            {"TIMEOUT_TCPIP_QUERY_REGS", Integer.toString(ImportantConstants.TIMEOUT_TCPIP_QUERY_REGS)},
                                            {"TIMEOUT_TCPIP_MEMORY_PROG", Integer.toString(ImportantConstants.TIMEOUT_TCPIP_MEMORY_PROG)},
                                            {"TIMEOUT_TCPIP_ERASE_FILE_SECTOR", Integer.toString(ImportantConstants.TIMEOUT_TCPIP_ERASE_FILE_SECTOR)},
                                            {"TIMEOUT_TCPIP_CHECKSUM_QUERY", Integer.toString(ImportantConstants.TIMEOUT_TCPIP_CHECKSUM_QUERY)},
                                            {"TIMEOUT_TCPIP_SERIAL_NUMBER_QUERY", Integer.toString(ImportantConstants.TIMEOUT_TCPIP_SERIAL_NUMBER_QUERY)},
                                            {"WAIT_AFTER_TCPIP_CONNECTS", Long.toString(ImportantConstants.WAIT_AFTER_TCPIP_CONNECTS)},
                                            {"WAIT_AFTER_TCPIP_SENDS", Long.toString(ImportantConstants.WAIT_AFTER_TCPIP_SENDS)},
                                            {"WAIT_AFTER_TCPIP_SEND_AND_RECEIVES", Long.toString(ImportantConstants.WAIT_AFTER_TCPIP_SEND_AND_RECEIVES)},
                                            {"# Note: WAIT_AFTER_TCPIP_SEND_AND_RECEIVES does not apply to memory programs (i.e. memory programs are always optimized).", ""},
                                            {"TIMEOUT_USB_CONNECT", Integer.toString(ImportantConstants.TIMEOUT_USB_CONNECT)},
                                            {"TIMEOUT_USB_SNIFF", Integer.toString(ImportantConstants.TIMEOUT_USB_SNIFF)},
                                            {"TIMEOUT_USB_QUERY_REGS", Integer.toString(ImportantConstants.TIMEOUT_USB_QUERY_REGS)},
                                            {"TIMEOUT_USB_MEMORY_PROG", Integer.toString(ImportantConstants.TIMEOUT_USB_MEMORY_PROG)},
                                            {"TIMEOUT_USB_ERASE_FILE_SECTOR", Integer.toString(ImportantConstants.TIMEOUT_USB_ERASE_FILE_SECTOR)},
                                            {"TIMEOUT_USB_CHECKSUM_QUERY", Integer.toString(ImportantConstants.TIMEOUT_USB_CHECKSUM_QUERY)},
                                            {"TIMEOUT_USB_SERIAL_NUMBER_QUERY", Integer.toString(ImportantConstants.TIMEOUT_USB_SERIAL_NUMBER_QUERY)},
                                            {"WAIT_AFTER_USB_CONNECTS", Long.toString(ImportantConstants.WAIT_AFTER_USB_CONNECTS)},
                                            {"WAIT_AFTER_USB_SENDS", Long.toString(ImportantConstants.WAIT_AFTER_USB_SENDS)},
                                            {"WAIT_AFTER_USB_SEND_AND_RECEIVES", Long.toString(ImportantConstants.WAIT_AFTER_USB_SEND_AND_RECEIVES)},
                                            {"# Note: WAIT_AFTER_USB_SEND_AND_RECEIVES does not apply to memory programs (i.e. memory programs are always optimized).", ""},
                                            {"TIMEOUT_PritaNo_CONNECT", Integer.toString(ImportantConstants.TIMEOUT_PritaNo_CONNECT)},
                                            {"TIMEOUT_PritaNo_SNIFF", Integer.toString(ImportantConstants.TIMEOUT_PritaNo_SNIFF)},
                                            {"TIMEOUT_PritaNo_QUERY_REGS", Integer.toString(ImportantConstants.TIMEOUT_PritaNo_QUERY_REGS)},
                                            {"TIMEOUT_PritaNo_MEMORY_PROG", Integer.toString(ImportantConstants.TIMEOUT_PritaNo_MEMORY_PROG)},
                                            {"TIMEOUT_PritaNo_ERASE_FILE_SECTOR", Integer.toString(ImportantConstants.TIMEOUT_PritaNo_ERASE_FILE_SECTOR)},
                                            {"TIMEOUT_PritaNo_CHECKSUM_QUERY", Integer.toString(ImportantConstants.TIMEOUT_PritaNo_CHECKSUM_QUERY)},
                                            {"TIMEOUT_PritaNo_SERIAL_NUMBER_QUERY", Integer.toString(ImportantConstants.TIMEOUT_PritaNo_SERIAL_NUMBER_QUERY)},
                                            {"WAIT_AFTER_PritaNo_CONNECTS", Long.toString(ImportantConstants.WAIT_AFTER_PritaNo_CONNECTS)},
                                            {"WAIT_AFTER_PritaNo_SENDS", Long.toString(ImportantConstants.WAIT_AFTER_PritaNo_SENDS)},
                                            {"WAIT_AFTER_PritaNo_SEND_AND_RECEIVES", Long.toString(ImportantConstants.WAIT_AFTER_PritaNo_SEND_AND_RECEIVES)},
                                            {"# Note: WAIT_AFTER_PritaNo_SEND_AND_RECEIVES does not apply to memory programs (i.e. memory programs are always optimized).", ""}});
    }
    catch(Exception e)
    {

    }

    // Save user preferences
    env.userPreferences.saveUserpreferences();

    // Connections are closed first. LibUsb.exit(null) then releases libusb's default context
    // before System.exit ends the JVM.
    Comms.closeConnections2();        // Close the port
    LibUsb.exit(null);
    System.exit(0);            // Exit quickly; 0 = no error
  }

  /**
   * Runs a new VelnoTor detection in the background and rebuilds the tree and all
   * selection-dependent menu and button states. Callers set aButtonIsAlreadyPressed first, and
   * this method clears it when the background work ends.
   */
  public static void sniff()
  {
    // Close any open send/receive file dialogs
    if(receiveFileDialog != null)
    {
      // The file dialogs are closed before detection starts, and the objects stay assigned for
      // later reuse.
      receiveFileDialog.closeAndDisposeReceiveFileDialog();
    }
    if(sendFileDialog != null)
    {
      sendFileDialog.closeAndDisposeSendFileDialog();
    }

    // construct() runs off the event thread. The tree, menus and buttons below are changed on
    // the event thread, which construct() waits for.
    SwingWorker swingWorker = new SwingWorker()                                    // Let it run in the background
    {
      // The work runs in three stages: clear the tree and close the setup dialogs on the event
      // thread, run Sniff.startSniff() here off that thread, then rebuild the tree and item states
      // on the event thread.
      public Object construct()
      {
        MultiPurposeDialog.runOnEventThread(new Runnable() { public void run() {
        treePanel.removeAll();
        repainttreePanel();

        // Close any open settings dialog boxes (since the new settings could be quite different)
        SetupTree.closeAndDisposeSettingsDialog();
        SetupTree.closeAndDisposePersonalitiesDialog();
        SetupTree.closeAndDisposeMonitoringDialog();
        SetupTree.closeAndDisposeComScopeDialog();
        }});

        // Sniffing
        final boolean found = Sniff.startSniff() > 0;
        // found is true only when startSniff() returns a positive value, so zero or a negative
        // value counts as nothing detected. The variable is final so the Runnable can read it.
        MultiPurposeDialog.runOnEventThread(new Runnable() { public void run() {
        if(found)
        {
          // A fresh tree from SetupTree replaces the one cleared in the first stage.
          treePanel.add(SetupTree.setupTree(), BorderLayout.CENTER);
          // Also get pattern generator and logic analyzer addresses to retrieve the settings without having to go through the setup tree
          pattGenAddresses = SetupInformation.findPatternGenerator();
          // Both lookups compare with None ignoring case. Only the pattern generator dialog is
          // destroyed when its module is present.
          if(pattGenAddresses.equalsIgnoreCase("None"))
          {
            menuHighlevelArbWaveformGen.setEnabled(false);
          }
          else
          {
            menuHighlevelArbWaveformGen.setEnabled(true);
            PatternGenerator.destroyDialogWindow();                                    // Forces the dialog to be rebuilt for the newly detected setup
          }
          logicAnalyzerAddresses = SetupInformation.findLogicAnalyzer();
          if(logicAnalyzerAddresses.equalsIgnoreCase("None"))
          {
            menuHighlevelLogicAnalyzer.setEnabled(false);
          }
          else
          {
            menuHighlevelLogicAnalyzer.setEnabled(true);
          }

          menuSendFile.setEnabled(true);
          menuReceiveFile.setEnabled(true);
        }
        else
        {
          menuHighlevelArbWaveformGen.setEnabled(false);
          menuHighlevelLogicAnalyzer.setEnabled(false);
          menuSendFile.setEnabled(false);
          menuReceiveFile.setEnabled(false);
        }

        // The spec sheet items depend on the number of blocks in the current setup rather than on
        // found.
        if(SetupInformation.getNoOfBlocksInCurrentSetup() > 0)
        {
          viewSpecSheetButton.setEnabled(true);
          menuHelpViewSpecSheet.setEnabled(true);
        }
        else
        {
          viewSpecSheetButton.setEnabled(false);
          menuHelpViewSpecSheet.setEnabled(false);
        }

        // These checks ask SetupTree about the VelnoTor selected in the new tree, and each result
        // sets a menu item and toolbar button pair through the helpers.
        if(SetupTree.selectedVelnoTorHasStatusRegs())
        {
          statusRegisterItemsSetEnabled(true);
        }
        else
        {
          statusRegisterItemsSetEnabled(false);
        }

        if(SetupTree.selectedVelnoTorHasSettingsRegs())
        {
          settingsItemsSetEnabled(true);
        }
        else
        {
          settingsItemsSetEnabled(false);
        }

        if(SetupTree.selectedVelnoTorHasPersonalities())
        {
          personalitiesItemsSetEnabled(true);
        }
        else
        {
          personalitiesItemsSetEnabled(false);
        }

        // Export and Import depend on the whole chain, not only on the selected VelnoTor.
        if(SetupTree.velnoTorChainHasReadWriteRegs())
        {
          menuFileExportSettings.setEnabled(true);
          menuFileImportSettings.setEnabled(true);
        }
        else
        {
          menuFileExportSettings.setEnabled(false);
          menuFileImportSettings.setEnabled(false);
        }

        if(SetupTree.selectedVelnoTorHasComScope())
        {
          showComScopeButton.setEnabled(true);
        }
        else
        {
          showComScopeButton.setEnabled(false);
        }

        // validate() lays the frame out again so the rebuilt tree panel takes its new content.
        mainJFrame.validate();
        }});

        // Check firmware
        if(UserPreferences.getLiveFirmwareUpdateIsEnabled() && !UserPreferences.getCommSimIsSelectedByDefault())          // Not in the simulation mode
        {
          // The firmware check runs in the worker thread after the tree is rebuilt, and it is
          // skipped when simulation is the default connection.
          LiveUpdate.investigateSetupAndUpdateFirmware();
        }

        // The guard is released last, after any firmware work, so no other guarded action can
        // start while detection or the update is running.
        aButtonIsAlreadyPressed = false;
        return("");
      }
    };
    swingWorker.start();
  }

  /**
   * Called in the first event-thread stage right after removeAll(), so the emptied panel is
   * redrawn before detection begins.
   */
  private static void repainttreePanel()
  {
      treePanel.repaint();
  }

}
