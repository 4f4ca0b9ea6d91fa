/*
 * Tests the installer module. The first test drives the two wizard steps with their defaults and
 * checks what they store. The second creates the tables in a temporary Derby home and inserts a
 * customer. It then changes the folder through the options controller and checks that the
 * preference, the Derby home and the data all moved to the new folder.
 */
package org.pelvabex.ksenia.database.installer;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JLabel;

import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.database.installer.wizard.StartupWizardPanel1;
import org.pelvabex.ksenia.database.installer.wizard.StartupWizardPanel3;
import org.openide.WizardDescriptor;

public class InstallerTest {

    @Test
    public void wizardStoresTheDataFolderAndTheOldDataChoice() throws Exception {
        StartupWizardPanel1 folder = new StartupWizardPanel1();
        StartupWizardPanel3 old = new StartupWizardPanel3();
        // The descriptor only serves as the place the steps store their settings.
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{folder, old});
        // The default data folder is not blank, so the step is valid with no input.
        assertTrue(folder.isValid());
        folder.storeSettings(wd);
        assertEquals(System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "databases",
                wd.getProperty("DataFolder"));

        // The box starts unchecked, so an empty path is accepted.
        assertTrue(old.isValid());
        old.storeSettings(wd);
        assertEquals(Boolean.FALSE, wd.getProperty("OldBasisDb"));
    }

    @Test
    public void tablesAreCreatedAndTheFolderMovesFromTheOptions() throws Exception {
        File oldDir = Files.createTempDirectory("olddata").toFile();
        // The moved folder does not exist yet, so applying the options has to create it.
        File newDir = new File(Files.createTempDirectory("newdata").toFile(), "moved");
        // The Derby home and the stored path both point at oldDir before the tables are built.
        System.setProperty("derby.system.home", oldDir.getPath());
        NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, oldDir.getPath());
        Installer.initTables();
        try (Statement s = Installer.getConnection().createStatement()) {
            // This row is checked again after the move, to prove the data came along.
            s.execute("INSERT INTO customers(name,customercode) VALUES ('Rossi','00001')");
        }

        DatabaseOptionsPanelController controller = new DatabaseOptionsPanelController();
        // update loads the panel, so some label shows the old folder; the loop below finds that
        // label by its text.
        controller.update();
        JLabel folder = null;
        for (Component c : ((java.awt.Container) controller.getComponent(null)).getComponents()) {
            if (c instanceof JLabel && oldDir.getPath().equals(((JLabel) c).getText())) {
                folder = (JLabel) c;
            }
        }
        // The test edits the label directly, so applying is expected to take the new folder from
        // its text.
        folder.setText(newDir.getPath());
        controller.applyChanges();

        // After applying, the preference, the Derby home and a new connection all point at newDir.
        assertEquals(newDir.getPath(), NbPreferences.forModule(Installer.class).get(Installer.PROP_DATABASE_PATH, null));
        assertEquals(newDir.getPath(), System.getProperty("derby.system.home"));
        try (Statement s = Installer.getConnection().createStatement();
                ResultSet rs = s.executeQuery("SELECT name FROM customers")) {
            assertTrue(rs.next());
            assertEquals("Rossi", rs.getString(1));
        }
        // The database folder itself must now exist under newDir.
        assertTrue(new File(newDir, "tialarm_db").isDirectory());
        Installer.closeConnection();
    }
}
