/*
 * Options entry that shows one DatabasePanel. Loading, storing and validation are left to the
 * panel, while this controller keeps a changed flag and reports it to the Options dialog through
 * property events. The panel is built on first use and calls changed() when the user edits it.
 */
package org.pelvabex.ksenia.database.installer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Tools > Options entry of the database folder (DatabasePanel).
 */
@OptionsPanelController.SubRegistration(displayName = "#AdvancedOption_DisplayName_Database",
        keywords = "#AdvancedOption_Keywords_Database", keywordsCategory = "Advanced/Database")
public final class DatabaseOptionsPanelController extends OptionsPanelController {

    /**
     * Built lazily by getPanel and reused by every method.
     */
    private DatabasePanel panel;
    /**
     * Fires the PROP_CHANGED and PROP_VALID events to the Options dialog.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Set by changed(), cleared again after update and applyChanges.
     */
    private boolean changed;

    /**
     * Reloads the panel from the stored settings, which discards any unapplied edits, so the flag
     * is cleared.
     */
    public void update() {
        getPanel().load();
        changed = false;
    }

    /**
     * The panel writes its settings; after that the dialog no longer counts as changed.
     */
    public void applyChanges() {
        getPanel().store();
        changed = false;
    }

    public void cancel() {
        // the folder is moved only in store()
    }

    /**
     * Validity is whatever the panel reports.
     */
    public boolean isValid() {
        return getPanel().valid();
    }

    public boolean isChanged() {
        return changed;
    }

    public HelpCtx getHelpCtx() {
        return null;
    }

    public JComponent getComponent(Lookup masterLookup) {
        return getPanel();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    private DatabasePanel getPanel() {
        if (panel == null) {
            panel = new DatabasePanel(this);
        }
        return panel;
    }

    /**
     * PROP_CHANGED fires only on the first edit after a load or apply, when the flag goes from
     * false to true. PROP_VALID fires on every call with null values, so the dialog asks isValid
     * again.
     */
    void changed() {
        if (!changed) {
            changed = true;
            pcs.firePropertyChange(OptionsPanelController.PROP_CHANGED, false, true);
        }
        pcs.firePropertyChange(OptionsPanelController.PROP_VALID, null, null);
    }
}
