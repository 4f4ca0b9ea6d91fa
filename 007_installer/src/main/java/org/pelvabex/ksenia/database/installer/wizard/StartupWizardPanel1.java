/*
 * First wizard step: asks for the folder that will hold the database and user data. It starts from
 * a default path and counts as valid while the field holds any non-blank text. Every edit fires a
 * change so the wizard asks isValid again, and storeSettings writes the trimmed path under
 * DataFolder.
 */
package org.pelvabex.ksenia.database.installer.wizard;

import java.io.File;

import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.WizardDescriptor;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * First step: the folder that holds the database and the user data ("DataFolder").
 */
public class StartupWizardPanel1 implements WizardDescriptor.Panel<WizardDescriptor>, DocumentListener {

    private StartupVisualPanel1 component;
    private final ChangeSupport cs = new ChangeSupport(this);

    /**
     * Built once, with no check box. The default folder is databases under netbeans.user, or under
     * user.home when that property is missing; for a user.home of /home/u it gives
     * /home/u/databases.
     */
    public StartupVisualPanel1 getComponent() {
        if (component == null) {
            component = new StartupVisualPanel1(NbBundle.getMessage(StartupVisualPanel1.class, "LBL_DataFolderStep"),
                    NbBundle.getMessage(StartupVisualPanel1.class, "MSG_DataFolder"), null,
                    System.getProperty("netbeans.user", System.getProperty("user.home")) + File.separator + "databases");
            // The listener is attached once, together with the component.
            component.txtPath.getDocument().addDocumentListener(this);
        }
        return component;
    }

    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Text made only of spaces counts as empty and blocks the step.
     */
    public boolean isValid() {
        return !getComponent().txtPath.getText().trim().isEmpty();
    }

    public void addChangeListener(ChangeListener l) {
        cs.addChangeListener(l);
    }

    public void removeChangeListener(ChangeListener l) {
        cs.removeChangeListener(l);
    }

    /**
     * Nothing is read back, so the field keeps its own text between visits.
     */
    public void readSettings(WizardDescriptor settings) {
    }

    public void storeSettings(WizardDescriptor settings) {
        // Trimmed, so surrounding spaces never reach the stored path.
        settings.putProperty("DataFolder", getComponent().txtPath.getText().trim());
    }

    /**
     * Each edit fires a change, so the Next button follows isValid as the user types.
     */
    public void insertUpdate(DocumentEvent e) {
        cs.fireChange();
    }

    public void removeUpdate(DocumentEvent e) {
        cs.fireChange();
    }

    public void changedUpdate(DocumentEvent e) {
        cs.fireChange();
    }
}
