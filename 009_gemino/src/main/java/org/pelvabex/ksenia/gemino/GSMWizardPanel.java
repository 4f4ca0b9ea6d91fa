/*
 * Drives the single page of the create-device wizard. It builds the visual panel lazily, checks
 * the caption and version on every property change, and in storeSettings turns them into a new
 * GSMSections stored under DeviceData. readSettings must run first, because validation and
 * storeSettings both use the descriptor it saves.
 */
package org.pelvabex.ksenia.gemino;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class GSMWizardPanel implements WizardDescriptor.Panel, PropertyChangeListener {

    private GSMVisualPanel component;
    /**
     * Starts false, so the page stays invalid until the visual panel fires its first property
     * change.
     */
    private boolean isValid;

    private WizardDescriptor model = null;

    public GSMWizardPanel() {
    }

    public GSMVisualPanel getComponent() {
        if (component == null) {
            component = new GSMVisualPanel();
        }
        return component;
    }

  
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }


    public void readSettings(Object data) {
        getComponent().addPropertyChangeListener(this);
        model = ((WizardDescriptor)data);

    }

    public void storeSettings(Object data) {
        // The scene is read from the AssignedCustomScene descriptor property, and a missing value
        // gives null here.
        CustomScene cs=((CustomScene)model.getProperty("AssignedCustomScene"));

        GSMSections dati=new GSMSections(getComponent().getVersion(),cs);

        // The device record starts with id 0 and no customer. Its name and revision come from this
        // page, and its device name is always Gemino.
        Devices d=new Devices(0);

        dati.setData(d);
        dati.getData().setCustomersIDcustomers(null);
        dati.getData().setIdDevices(0);
        dati.getData().setName(getComponent().getDeviceCaption());
        dati.getData().setRevision(getComponent().getVersion());
        dati.getData().setDeviceName("Gemino");

        model.putProperty("DeviceData", dati);
    }
    
    public boolean isValid() {
        return isValid;
    }


    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

    public final void addChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public final void removeChangeListener(ChangeListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            // Listeners are copied under the lock and notified outside it, so a listener can add
            // or remove listeners during stateChanged without a ConcurrentModificationException.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Listeners are notified only when the state flips between valid and invalid.
        boolean oldState = isValid;
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    private boolean checkValidity() {
        // Each failed check writes its message and returns at once, so only the first problem is
        // shown; a blank caption, for example, hides a missing version.
        if (getComponent().getDeviceCaption().trim().isEmpty()) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(GSMWizardPanel.class,
                    "MSG_NoDeviceName"));
            return false;
        }
        if (getComponent().getVersion()==null) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(GSMWizardPanel.class,
                    "MSG_NoDeviceVersion"));
            return false;
        }
        // Passing null clears any earlier error once both checks pass.
        setMessage("WizardPanel_errorMessage", null);
        return true;
    }

    private void setMessage(String type, String message) {
        model.putProperty(type, message);
    }
}
