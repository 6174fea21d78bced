/*
 * Builds the shared context that the application's parts receive. It derives a per-user work
 * directory from the OS name, runs a self check, initializes LibUsb's default context, loads user
 * preferences, then creates the web site, FPGA programmer, main window and comms objects, each
 * given this instance. It also hands itself to the static env fields of two classes. Fields are
 * filled in this order, so any component built earlier sees later fields still null.
 */
package velnotor;

import org.usb4java.LibUsb;

public class Environment
{   
    public UserPreferences        userPreferences        =  null;
    public Comms                  comms                  =  null;
    public MainFrame              mainFrame              =  null;
    public SelfCheck              selfCheck              =  null;
    public WebSite                webSite                =  null;
    public ProgramFPGA            programFPGA            =  null;
    public String                 os;
    public String                 workDir;
    
    public Environment()
    {
        //get os information
        os = java.lang.System.getProperty("os.name").toLowerCase();
        
        //initialize work directory
        if (os.indexOf("windows xp") >= 0)
        {
            // Names with "windows xp", "windows 7" or any other "win" all resolve to the same
            // folder under APPDATA; other systems use the home directory.
            workDir = System.getenv("APPDATA") + java.io.File.separator + "VelnoTor Control Center";
        }
        else if (os.indexOf("windows 7") >= 0)
        {
            workDir = System.getenv("APPDATA") + java.io.File.separator + "VelnoTor Control Center";
        }
        else if (os.indexOf("win") >= 0)
        {
            workDir = System.getenv("APPDATA") + java.io.File.separator + "VelnoTor Control Center";
        }
        else
        {
            workDir = java.lang.System.getProperty("user.home") + java.io.File.separator + "VelnoTor Control Center";
        }
        
        //check if all necessary files are available
        selfCheck = new SelfCheck(this);
        selfCheck.check0();
        
        //initialize LibUsb with the default context
        int result = LibUsb.init(null);
        // A LibUsb init failure is only printed, and startup continues regardless.
        if (result != LibUsb.SUCCESS)
        {
            System.err.print("Error initializing LibUsb\n");
        }
        
        //initialize userPreferences
        userPreferences = new UserPreferences(this);
        userPreferences.loadUserpreferences();
        
        //initialize WebSite
        webSite = new WebSite(this);
        
        //initialize FPGA programmer
        programFPGA = new ProgramFPGA(this);
        
        //initialize MainFrame
        mainFrame = new MainFrame(this);
        
        //initialize ConfigurationFileLoadDialog
        ConfigurationFileLoadDialog.env = this;
        
        //initialize LiveUpdate
        LiveUpdate.env = this;
        
        //initialize Comms
        comms = new Comms(this);
    }

    /**
     * Starts the program.
     */
    public static void main(String[] args)
    {
        // All startup runs inside the constructor, and the returned reference is not kept.
        new Environment();
    }
}
