/*
 * Module lifecycle hook that decides where the embedded Derby database lives, keeps one shared
 * JDBC connection to it, and makes sure its tables and template files exist. On start, restored()
 * reads the saved data path, runs the setup wizard when none is saved, points derby.system.home at
 * the path, then creates the additional-data folder, the tables and the copies of the language's
 * templates under it. getConnection lazily opens the static connection that initTables,
 * createCustomersTable and DatabasePanel share. closeConnection closes it and shuts the database
 * down, either when the module closes or before DatabasePanel copies the files.
 */
package org.pelvabex.ksenia.database.installer;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JComponent;

import org.apache.commons.io.FileUtils;
import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.database.installer.wizard.StartupVisualPanel1;
import org.pelvabex.ksenia.database.installer.wizard.StartupWizardPanel1;
import org.pelvabex.ksenia.database.installer.wizard.StartupWizardPanel3;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.DialogDisplayer;
import org.openide.LifecycleManager;
import org.openide.WizardDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.modules.InstalledFileLocator;
import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {

    /**
     * Preference key for the database folder, read and written through this module's NbPreferences
     * by this class and by DatabasePanel.
     */
    public static final String PROP_DATABASE_PATH = "DatabasePath";
    public static final String PROP_USER_PATH = "UserPath";
    /**
     * Preference key whose presence only triggers a console message at start; its value is not
     * used here.
     */
    public static final String PROP_ACCESS_PASSWORD = "UserPassword";
    /**
     * Single connection shared by all static methods; null until the first getConnection call, and
     * reopened there whenever it is found closed.
     */
    private static Connection conn = null;
    /**
     * Wizard pages, built once by getPanels and then reused.
     */
    private WizardDescriptor.Panel[] panels;
    
    @Override
    public void restored() {
        // Initializing NetBeans Features from here
        System.setProperty("plugin.manager.install.global", "false");
        // Together with the line above, these make the plugin manager check for updates on every
        // start and install plugins per user rather than globally.
        System.setProperty("plugin.manager.check.updates", "true");
        System.setProperty("plugin.manager.check.interval", "EVERY_STARTUP");
        String CypherPass = NbPreferences.forModule(Installer.class).get(PROP_ACCESS_PASSWORD, null);
        // When a password preference exists, only a console message is printed; no dialog is
        // opened here.
        if (CypherPass != null) {
            System.out.println("SHOW PASSWORD DIALOG");
        }
        String DataPath = NbPreferences.forModule(Installer.class).get(PROP_DATABASE_PATH, null);
        // A missing path means first run. The wizard chooses a folder, saves it and sets
        // derby.system.home itself, so the preference is read again afterwards and only the else
        // branch sets the property here.
        if (DataPath == null) {
            showConfigWizard();
            DataPath = NbPreferences.forModule(Installer.class).get(PROP_DATABASE_PATH, null);
        } else {
            System.setProperty("derby.system.home", DataPath);
        }
        // Creo la cartella dei dati aggiuntivi nella cartella dati, se non esiste
        File encodingsFolder=new File(DataPath+File.separator+"additional_data");
        // The additional_data folder is created under the data path before the tables; a failure
        // is only logged and start-up continues.
        if(!encodingsFolder.exists()){
            try {
                FileUtils.forceMkdir(encodingsFolder);
            } catch (IOException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        // Runs after derby.system.home is set, so the first connection opens the database inside
        // the chosen folder.
        initTables();
        // Only French gets its own templates; every other locale, English included, uses the
        // Italian set.
        String language=Locale.getDefault().getLanguage().equals("fr")?"fr":"it";
        // Copio nella cartella dati i file dei template (senza sovrascrivere quelli correnti)
        File dir=InstalledFileLocator.getDefault().locate("modules/lib/templates/"+language, "org.pelvabex.ksenia.lares.templates", false);
        // Reads the preference again instead of using DataPath, so it uses whatever path the
        // wizard or an earlier run stored.
        File dest = new File(NbPreferences.forModule(Installer.class).get(PROP_DATABASE_PATH, null)+File.separator+"templates"+File.separator+language);
        dest.mkdirs();
        if(dir!=null){
            for(File f:dir.listFiles()){
                try {
                    File destinationFile=new File(dest.getAbsolutePath()+File.separator+f.getName());
                    // Existing files are kept, so templates the user edited survive and only
                    // missing ones are copied; each failed copy is logged and the loop goes on.
                    if(!destinationFile.exists()) FileUtils.copyFile(f, destinationFile);
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            // Remove the obsolete templates
            ArrayList<String> toDelete=new ArrayList<String>();
            toDelete.add("Lobeco standaard 10 zones + aanwezig stand");
            toDelete.add("Lobeco standaard 10 zones 1 partitie");
            toDelete.add("lobeco standaard 10 zones");
            // Each obsolete name is looked up with the .ktm extension in the language folder and
            // deleted if present; a failed delete is ignored.
            for(String template:toDelete){
                File templateFile=new File(dest+File.separator+template+".ktm");
                if(templateFile.exists())templateFile.delete();
            }
        }
    }
    
    /**
     * Probes the customers table with a query. Any SQLException, whether from a missing table or a
     * failed connection, leads to createCustomersTable; on success the statement is closed and
     * nothing else happens.
     */
    public static void initTables() {
        // Creates the tables when the customers table cannot be queried
        try {
            Statement stmt = getConnection().createStatement();
            stmt.executeQuery("SELECT ID_customers FROM customers");
            stmt.close();
        } catch (SQLException e) {
            createCustomersTable();

        }
    }

    /**
     * Creates four tables in order through one statement; if one fails, the rest are skipped and
     * the error is only printed. Derby generates the identity keys, customerlog.date defaults to
     * the insert time, and sections.sectionData holds up to 1024 bytes.
     */
    private static void createCustomersTable() {
        try {
            Statement stmt = getConnection().createStatement();
            stmt.execute("create table customers(ID_customers INT not null primary key generated always as identity,"
                    + "name LONG VARCHAR,"
                    + "address LONG VARCHAR,"
                    + "city LONG VARCHAR,"
                    + "telephone LONG VARCHAR,"
                    + "description LONG VARCHAR,"
                    + "customercode LONG VARCHAR,"
                    + "notes LONG VARCHAR)");
            stmt.execute("create table customerlog(customerlogid INT not null primary key generated always as identity,"
                    + "customer INTEGER,"
                    + "date TIMESTAMP default CURRENT_TIMESTAMP,"
                    + "note LONG VARCHAR)");
            // devices.customers_ID_customers and sections.Devices_idDevices hold ids of parent
            // rows, but no foreign key constraint is declared, so the database does not enforce
            // them.
            stmt.execute("create table devices(idDevices INT not null primary key generated always as identity,"
                    + "customers_ID_customers INTEGER not null,"
                    + "name LONG VARCHAR,"
                    + "revision LONG VARCHAR,"
                    + "deviceName LONG VARCHAR)");
            stmt.execute("create table sections(idSections INT not null primary key generated always as identity,"
                    + "Devices_idDevices INTEGER not null,"
                    + "name LONG VARCHAR,"
                    + "sectionGroup LONG VARCHAR,"
                    + "sectionType INTEGER,"
                    + "sectionNumber INTEGER,"
                    + "sectionData VARCHAR(1024) FOR BIT DATA)");
            stmt.close();
            stmt= null;
        } catch (SQLException ex) {
            ex.printStackTrace();
        } 
    }

    /**
     * Inserts two customers and four devices, two for each customer; the device rows name customer
     * ids 1 and 2, which match only while the customers identity column still starts at 1, as it
     * does in a new table.
     */
    private void addDebugData(Statement s) throws SQLException {
        s.execute("INSERT INTO customers(name,customercode) VALUES "
                    + "('Cliente 1','00001'),"
                    + "('Cliente 2','00002')");

        s.execute("INSERT INTO devices VALUES"
                    + "(DEFAULT,1,'Primo Gemino','0.00','Gemino'),"
                    + "(DEFAULT,1,'Secondo Gemino','0.00','Gemino'),"
                    + "(DEFAULT,2,'Terzo Gemino','0.00','Gemino'),"
                    + "(DEFAULT,2,'Quarto Gemino','0.00','Gemino')");
    }

    /**
     * Opens a connection only when there is none or it was closed, so every caller shares it.
     * create=true makes Derby create the database on first use, and the relative name places it
     * under derby.system.home.
     */
    public static Connection getConnection() throws SQLException {

        if (conn == null || conn.isClosed()) {
            // Prints the class names of the registered JDBC drivers to the console each time a new
            // connection is opened.
            Enumeration en = java.sql.DriverManager.getDrivers();
            while (en.hasMoreElements()) {
                System.out.println(((Driver) en.nextElement()).getClass().getName());
            }
            String dbString = "jdbc:derby:tialarm_db;create=true";
            conn = DriverManager.getConnection(dbString, "tiadmin", "<DB_PASSWORD>");
        }
        return conn;

    }

    @Override
    public void close() {
        // Runs when the module closes, so the database is shut down along with the application.
        closeConnection();
    }

    /**
     * Closes the shared connection and then shuts the tialarm_db database down; Derby reports a
     * successful shutdown by throwing SQLException, which the empty catch absorbs.
     */
    public static void closeConnection() {
        try {
            conn.close();
            DriverManager.getConnection("jdbc:derby:tialarm_db;shutdown=true");
        } catch (SQLException ex) {
        }
    }

    /**
     * Shows the first-run wizard and stores the folder it returns. On Finish, the chosen
     * DataFolder becomes the data path, and if the wizard found an old database, the old folder is
     * copied into it. On Cancel, a default folder is stored and the application is marked for
     * restart and exits once the UI is ready.
     */
    private void showConfigWizard() {

        boolean cancelled;
        WizardDescriptor wizardDescriptor = new WizardDescriptor(getPanels());

        wizardDescriptor.setTitleFormat(new MessageFormat("{0}"));
        wizardDescriptor.setTitle(NbBundle.getMessage(StartupVisualPanel1.class, "TTL_StartupWizard"));

        Dialog dialog = DialogDisplayer.getDefault().createDialog(wizardDescriptor);

        dialog.setVisible(true);
        dialog.toFront();
        // Any outcome but Finish, including closing the window, counts as cancelled; this is read
        // after setVisible returns, which relies on the wizard dialog being modal.
        cancelled = wizardDescriptor.getValue() != WizardDescriptor.FINISH_OPTION;

        if (!cancelled) {
            System.setProperty("derby.system.home", (String) wizardDescriptor.getProperty("DataFolder"));
            NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, (String) wizardDescriptor.getProperty("DataFolder"));
            boolean oldFound=(Boolean)wizardDescriptor.getProperty("OldBasisDb");
            String oldFolder=(String)wizardDescriptor.getProperty("OldDbPath");
            // Copies only when the wizard reports an old database and gives a non-empty folder for
            // it.
            if(oldFound && !oldFolder.isEmpty()){
                // Copio la vecchia cartella oldFolder nella cartella del nuovo db
                File oldDir=new File(oldFolder);
                File newDir=new File((String) wizardDescriptor.getProperty("DataFolder"));
                try {
                    CommonLib.copyDirectory(oldDir, newDir);
                } catch (IOException ex) {
                    // If the copy fails, the preference and derby.system.home point at the old
                    // folder instead.
                    System.setProperty("derby.system.home", oldFolder);
                    NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, (String) wizardDescriptor.getProperty("OldDbPath"));
                }
            }
        } else {
            // Example: with netbeans.user set to /home/u/.app, the default becomes
            // /home/u/.app/databases; the suffix is added to whichever property supplies the base.
            System.setProperty("derby.system.home", System.getProperty("netbeans.user", System.getProperty("user.home"))+File.separator+"databases");
            NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, System.getProperty("netbeans.user", System.getProperty("user.home"))+File.separator+"databases");
            // The restart and exit are deferred until the main window is ready.
            WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
                @Override
                public void run() {
                    StatusDisplayer.getDefault().setStatusText("Restarting...");
                    LifecycleManager.getDefault().markForRestart();
                    LifecycleManager.getDefault().exit();
                }
            });
        }
    }

    /**
     * Builds the wizard pages once and sets NetBeans wizard client properties on each Swing
     * component. steps is one array shared by every page and filled as the loop runs, so each page
     * ends up with the full list of step names.
     */
    private WizardDescriptor.Panel[] getPanels() {
        if (panels == null) {
            panels = new WizardDescriptor.Panel[]{
                new StartupWizardPanel1(),
                new StartupWizardPanel3(),};
            String[] steps = new String[panels.length];
            // Loaded once and used both as the background and to size the left pane from its width
            // and height.
            Image img = KseniaGraphicProvider.getDefault().loadImage("wizard_background.png");
            for (int i = 0; i < panels.length; i++) {
                Component c = panels[i].getComponent();
                steps[i] = c.getName();
                // Components that are not JComponents still give their name to steps but get no
                // client properties.
                if (c instanceof JComponent) { // assume Swing components
                    JComponent jc = (JComponent) c;
                    // Sets step number of a component
                    jc.putClientProperty("WizardPanel_contentSelectedIndex", new Integer(i));
                    // Sets steps names for a panel
                    jc.putClientProperty("WizardPanel_contentData", steps);
                    // Turn on subtitle creation on each step
                    jc.putClientProperty("WizardPanel_autoWizardStyle", Boolean.TRUE);
                    // Show steps on the left side with the image on the background
                    jc.putClientProperty("WizardPanel_contentDisplayed", Boolean.TRUE);
                    // Turn on numbering of all steps                    
                    jc.putClientProperty("WizardPanel_contentNumbered", Boolean.TRUE);
                    // Static background image
                    jc.putClientProperty("WizardPanel_image", img);
                    // Dimensions for left side
                    jc.putClientProperty("WizardPanel_leftDimension", new Dimension(img.getWidth(null), img.getHeight(null)));
                }
            }
        }
        return panels;
    }

}
