/*
 * Provides the first wizard step, which lists the device types registered under the lookup path
 * "Devices/details" and lets the user pick one. readSettings fills the visual panel from those
 * providers and restores any earlier choice from the descriptor. storeSettings writes the choice
 * back under PROP_SELECTED_DEVICE. Validity is recomputed on each property change from the visual
 * panel, and change listeners are notified only when validity flips.
 */
package org.pelvabex.ksenia.devices.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.devices.general.DeviceDetailsProvider;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class NewDeviceWizardPanel1 implements WizardDescriptor.Panel, PropertyChangeListener {
    private NewDeviceVisualPanel1 component;
    /**
     * Starts false, so the step reports itself invalid until the first property change from the
     * visual panel sets a value.
     */
    private boolean isValid;
    private WizardDescriptor model = null;

    @Override
    public NewDeviceVisualPanel1 getComponent() {
        if (component == null) {
            component = new NewDeviceVisualPanel1();
        }
        return component;
    }

    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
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

    /**
     * Copies the set under the lock, so listeners can add or remove themselves during notification
     * without disturbing the iteration.
     */
    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    public void readSettings(Object settings) {
        model = (WizardDescriptor) settings;
        getComponent().addPropertyChangeListener(this);
        Collection<? extends DeviceDetailsProvider> devices = Lookups.forPath("Devices/details").lookupAll(DeviceDetailsProvider.class);
        // The arrays are sized to the provider count and filled at the same index in lookup order,
        // which keeps names, descriptions and images parallel.
        String[] n = new String[devices.size()];
        String[] d = new String[devices.size()];
        String[] i = new String[devices.size()];
        int idx = 0;
        for (DeviceDetailsProvider singleProvider : devices) {
            n[idx] = singleProvider.getDeviceName();
            d[idx] = singleProvider.getDeviceDescription();
            i[idx++] = singleProvider.getDeviceImageName();
        }
        getComponent().setDevices(n, d, i);
        // setDevices cleared the selection, so the stored name is reselected. That fires
        // valueChanged, which sets off the validity check.
        String stored = (String) model.getProperty(NewDeviceVisualPanel1.PROP_SELECTED_DEVICE);
        if (stored != null) {
            getComponent().setSelectedDevice(stored);
        }
    }

    public void storeSettings(Object settings) {
        // Stores null when nothing is selected.
        model.putProperty(NewDeviceVisualPanel1.PROP_SELECTED_DEVICE, getComponent().getSelectedDevice());
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Fires only on a flip, for example from false to true when the first device is picked.
        boolean oldState = isValid;
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    private boolean checkValidity() {
        String res = getComponent().getSelectedDevice();
        // An empty name is treated the same as no selection.
        if (res == null || res.isEmpty()) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewDeviceVisualPanel1.class, "MSG_NoDeviceSelected"));
            return false;
        } else {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null);
            return true;
        }
    }

    private void setMessage(String type, String message) {
        // model is set in readSettings before this panel registers as a listener, so every check
        // has a descriptor to write to.
        model.putProperty(type, message);
    }
}
