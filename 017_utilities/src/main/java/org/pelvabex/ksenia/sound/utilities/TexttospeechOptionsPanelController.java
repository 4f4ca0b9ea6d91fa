/*
 * Connects the options dialog to one lazily built TexttospeechPanel. update loads the panel and
 * applyChanges stores it. Validity and the Apply state come from the panel's own valid and changed
 * checks. getComponent hands out that same panel, so what the user edits is what gets loaded and
 * stored.
 */
package org.pelvabex.ksenia.sound.utilities;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Tools > Options page for the speech engine, voice and delay that SoundUtilities reads.
 */
@OptionsPanelController.SubRegistration(displayName = "#AdvancedOption_DisplayName_Texttospeech",
        keywords = "#AdvancedOption_Keywords_Texttospeech", keywordsCategory = "Advanced/Texttospeech")
public final class TexttospeechOptionsPanelController extends OptionsPanelController {

    /**
     * Created on first use by getPanel and reused afterwards, so every dialog call works on one
     * panel instance.
     */
    private TexttospeechPanel panel;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public void update() {
        getPanel().load();
    }

    public void applyChanges() {
        getPanel().store();
    }

    public void cancel() {
    }

    public boolean isValid() {
        return getPanel().valid();
    }

    public boolean isChanged() {
        return getPanel().changed();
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

    /**
     * Builds the panel with this controller on the first call from any method, so update,
     * isChanged or getComponent may come first in any order.
     */
    private TexttospeechPanel getPanel() {
        if (panel == null) {
            panel = new TexttospeechPanel(this);
        }
        return panel;
    }
}
