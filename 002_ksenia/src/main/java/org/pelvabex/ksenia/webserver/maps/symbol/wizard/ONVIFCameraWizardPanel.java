/*
 * Wizard step for an ONVIF camera symbol. readSettings fills the visual panel from the
 * descriptor's MapActions and SymbolName, listens to the panel and computes validity. Each
 * "GenericProperty" change recomputes validity, and the wizard gets a change event only when the
 * result flips. storeSettings writes the actions and name back and stops listening. Error text
 * goes into the descriptor's WizardPanel_errorMessage property, so readSettings has to run before
 * any validity check can reach the model.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * Wizard step that adds an ONVIF camera, found by discovery or typed in; it is valid when a camera
 * is selected or both addresses are filled in, and a camera name is given.
 */
public class ONVIFCameraWizardPanel implements WizardDescriptor.FinishablePanel, PropertyChangeListener {

    private ONVIFCameraVisualPanel component;
    private WizardDescriptor model;
    /**
     * Cached result of checkValidity; isValid returns it without recomputing.
     */
    private boolean isValid;
    public static final String PROP_MAP_ACTIONS = "MapActions";

    @Override
    public ONVIFCameraVisualPanel getComponent() {
        if (component == null) {
            component = new ONVIFCameraVisualPanel();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        try {
            String[] paths = new String[1];
            getComponent().setSymbolStatePaths(paths);

            @SuppressWarnings("unchecked")
            ArrayList<MapAction> actions = (ArrayList<MapAction>) model.getProperty(PROP_MAP_ACTIONS);
            if (actions != null && !actions.isEmpty()) {
                // As in IPCameraWizardPanel: a single action is the camera, otherwise the second
                MapAction lnk = actions.get(actions.size() == 1 ? 0 : 1);
                getComponent().setAddresses(lnk.getLocalValue(), lnk.getRemoteValue());
                // The refresh interval is stored as the action's text value.
                getComponent().setRefreshInterval(Integer.parseInt(lnk.getValue()));
            }
            getComponent().setCamName((String) model.getProperty("SymbolName"));
        } catch (NumberFormatException nfe) {
        }
        // The row tooltip shows the snapshot and stays up while this step is open
        getComponent().setTipDelay();
        // Paired with the removal in storeSettings, so the panel's changes reach this step only
        // while it is shown.
        getComponent().addPropertyChangeListener(this);
        // Must follow the assignment of model, because checkValidity writes its message there.
        isValid = checkValidity();
    }

    @Override
    public void storeSettings(Object settings) {
        model.putProperty(PROP_MAP_ACTIONS, getComponent().getMapActions());
        model.putProperty("SymbolName", getComponent().getCamName());
        // Undoes setTipDelay from readSettings.
        getComponent().resetTipDelay();
        getComponent().removePropertyChangeListener(this);
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

    @Override
    public final void addChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    @Override
    public final void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            // A copy is taken under the lock and iterated outside it, so a listener may add or
            // remove listeners while being notified without a ConcurrentModificationException.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Other property names from the panel do not affect validity.
        if (!"GenericProperty".equals(evt.getPropertyName())) {
            return;
        }
        boolean oldState = isValid;
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    private boolean checkValidity() {
        // No camera chosen (-1) with a local address typed but a remote one of only spaces: the
        // trimmed remote is empty, so the step is invalid with Empty_Addresses.
        if (getComponent().getSelectedCamera() == -1
                && (getComponent().getLocalAddress().trim().isEmpty() || getComponent().getRemoteAddress().trim().isEmpty())) {
            // The messages come from IPCameraVisualPanel's bundle, shared with that step.
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(IPCameraVisualPanel.class, "Empty_Addresses"));
            return false;
        }
        if (getComponent().getCamName().trim().isEmpty()) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(IPCameraVisualPanel.class, "Empty_CamName"));
            return false;
        }
        // A null message clears the error shown by the wizard.
        setMessage("WizardPanel_errorMessage", null);
        return true;
    }

    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }

    @Override
    public boolean isFinishPanel() {
        // Finish can be pressed from this step whenever it is valid.
        return true;
    }
}
