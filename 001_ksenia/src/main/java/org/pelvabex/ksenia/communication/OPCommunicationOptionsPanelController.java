/*
 * Connects the Options window to OPCommunicationPanel by passing each lifecycle call to one panel
 * created on first use. update runs the panel's load and applyChanges runs its store. The panel
 * alone decides isValid and isChanged. Every path goes through getPanel, so the window and these
 * calls work on the same fields.
 */
package org.pelvabex.ksenia.communication;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import javax.swing.JComponent;
import org.netbeans.spi.options.OptionsPanelController;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;

/**
 * Tools > Options > Advanced > Communication: retries, timeouts, ports of OPCommunicationPanel.
 */
@OptionsPanelController.SubRegistration(location = "Advanced",
        displayName = "#AdvancedOption_DisplayName_OPCommunication",
        keywords = "#AdvancedOption_Keywords_OPCommunication",
        keywordsCategory = "Advanced/OPCommunication")
public final class OPCommunicationOptionsPanelController extends OptionsPanelController {

    /**
     * Stays null until the first getPanel call, so a lifecycle method called before getComponent
     * still finds a panel.
     */
    private OPCommunicationPanel panel;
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
     * Does nothing: edits stay in the panel's fields and reach store only through applyChanges,
     * and the next update reloads them through load.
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
     * Builds the panel once and hands it this controller; later calls reuse it.
     */
    private OPCommunicationPanel getPanel() {
        if (panel == null) {
            panel = new OPCommunicationPanel(this);
        }
        return panel;
    }
}
