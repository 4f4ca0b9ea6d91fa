/*
 * Last wizard step: asks whether to copy the data of an earlier installation and from which
 * folder. The page shows the check box and starts with an empty path. Both the box and the path
 * field fire changes, since either one can change validity. storeSettings writes the choice and
 * the trimmed path under OldBasisDb and OldDbPath.
 */
package org.pelvabex.ksenia.database.installer.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.WizardDescriptor;
import org.openide.util.ChangeSupport;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Last step: optionally the data folder of a previous installation, copied into the new one
 * ("OldBasisDb", "OldDbPath").
 */
public class StartupWizardPanel3 implements WizardDescriptor.Panel<WizardDescriptor>, DocumentListener, ActionListener {

    private StartupVisualPanel1 component;
    private final ChangeSupport cs = new ChangeSupport(this);

    /**
     * A non-null check text makes the page show the box; the path field starts empty.
     */
    public StartupVisualPanel1 getComponent() {
        if (component == null) {
            component = new StartupVisualPanel1(NbBundle.getMessage(StartupVisualPanel1.class, "LBL_OldDataStep"),
                    NbBundle.getMessage(StartupVisualPanel1.class, "MSG_OldData"),
                    NbBundle.getMessage(StartupVisualPanel1.class, "CHK_OldData"), "");
            // Both listeners are attached once, when the component is built.
            component.txtPath.getDocument().addDocumentListener(this);
            component.chkUse.addActionListener(this);
        }
        return component;
    }

    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    /**
     * Without the check box any path is accepted; with it the folder must exist.
     */
    public boolean isValid() {
        // For example, with the box unchecked and any text the step is valid; with it checked and
        // the path of a regular file it is not.
        return !getComponent().chkUse.isSelected() || new File(getComponent().txtPath.getText().trim()).isDirectory();
    }

    public void addChangeListener(ChangeListener l) {
        cs.addChangeListener(l);
    }

    public void removeChangeListener(ChangeListener l) {
        cs.removeChangeListener(l);
    }

    /**
     * Nothing is read back, so the page keeps its own state.
     */
    public void readSettings(WizardDescriptor settings) {
    }

    public void storeSettings(WizardDescriptor settings) {
        // Stored as a Boolean; the path is stored as well even when the box is unchecked.
        settings.putProperty("OldBasisDb", getComponent().chkUse.isSelected());
        settings.putProperty("OldDbPath", getComponent().txtPath.getText().trim());
    }

    /**
     * Ticking or clearing the box can change validity, so the wizard is told to check again.
     */
    public void actionPerformed(ActionEvent e) {
        cs.fireChange();
    }

    /**
     * Path edits matter only while the box is checked, but they always fire a change.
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
