/*
 * Connects the Options window to TranslationtoolPanel. update, applyChanges and isValid go to the
 * panel's load, store and valid, on one panel created on first use. isChanged answers without
 * asking the panel.
 */
package org.pelvabex.ksenia.localization.translator;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import javax.swing.JComponent;
import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Tools > Options > Advanced > Translation tool: downloads the test localisation.
 */
@OptionsPanelController.SubRegistration(location = "Advanced",
        displayName = "#AdvancedOption_DisplayName_Translationtool",
        keywords = "#AdvancedOption_Keywords_Translationtool",
        keywordsCategory = "Advanced/Translationtool")
public final class TranslationtoolOptionsPanelController extends OptionsPanelController {

    /**
     * Stays null until getPanel first runs; every later call returns the same panel.
     */
    private TranslationtoolPanel panel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    @Override
    public void update() {
        getPanel().load();
    }

    @Override
    public void applyChanges() {
        getPanel().store();
    }

    /**
     * Does nothing, so nothing is undone in the panel's fields; the next update runs load again.
     */
    @Override
    public void cancel() {
    }

    @Override
    public boolean isValid() {
        return getPanel().valid();
    }

    /**
     * Reports no pending change, whatever the panel holds, unlike validity, which the panel
     * decides.
     */
    @Override
    public boolean isChanged() {
        return false;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return null;
    }

    @Override
    public JComponent getComponent(Lookup masterLookup) {
        return getPanel();
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener l) {
        pcs.addPropertyChangeListener(l);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    /**
     * Builds the panel once and hands it this controller.
     */
    private TranslationtoolPanel getPanel() {
        if (panel == null) {
            panel = new TranslationtoolPanel(this);
        }
        return panel;
    }
}
