/*
 * Connects the print settings panel to the Options dialog. The dialog calls update to fill the
 * panel, isValid and isChanged to decide whether Apply is enabled, and applyChanges to store the
 * values. Every call goes through getPanel, which creates the panel on first use, so update or
 * isChanged may run before getComponent.
 */
package org.pelvabex.ksenia.print;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Tools > Options > Advanced > Print: the report's header lines and logo (PrintsettingsPanel).
 */
@OptionsPanelController.SubRegistration(location = "Advanced",
        displayName = "#AdvancedOption_DisplayName_Printsettings",
        keywords = "#AdvancedOption_Keywords_Printsettings",
        keywordsCategory = "Advanced/Printsettings")
public final class PrintsettingsOptionsPanelController extends OptionsPanelController {

    private PrintsettingsPanel panel;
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
     * Cancel does nothing here; the next update calls load on the same panel.
     */
    @Override
    public void cancel() {
    }

    @Override
    public boolean isValid() {
        return getPanel().valid();
    }

    @Override
    public boolean isChanged() {
        return getPanel().changed();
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
     * One panel is created lazily and shared by all methods; it receives this controller when
     * built.
     */
    private PrintsettingsPanel getPanel() {
        if (panel == null) {
            panel = new PrintsettingsPanel(this);
        }
        return panel;
    }
}
