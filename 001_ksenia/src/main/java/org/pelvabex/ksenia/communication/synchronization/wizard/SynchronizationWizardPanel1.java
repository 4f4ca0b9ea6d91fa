/*
 * Wizard step where the user picks a connected channel and then synchronizes the wizard's "Device"
 * over it, or loads the device's local backup instead. readSettings must run first, because it
 * stores the descriptor that every later call reads and fills the table with the serial,
 * point-to-point and IP entries of ConnectedSerialDevices. validate starts the load and polls the
 * volatile isCommunicatig flag, which propertyChange clears when a protocol event arrives, and
 * loadFailed tells validate whether that event was an error. storeSettings passes the chosen row
 * and the update mode on as "SelectedChannel" and "UpdateMode".
 */
package org.pelvabex.ksenia.communication.synchronization.wizard;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class SynchronizationWizardPanel1 implements WizardDescriptor.AsynchronousValidatingPanel, PropertyChangeListener {
    private SynchronizationVisualPanel1 component;
    private boolean isValid=false;
    private WizardDescriptor descriptor;
    /**
     * Volatile so the polling loop in validate sees the false written by propertyChange.
     */
    private volatile boolean isCommunicatig=false;
    /**
     * True after a "ProtocolError" event or an interrupted wait, and reassigned by each later
     * protocol event; validate throws when it is set.
     */
    private volatile boolean loadFailed=false;
    @Override
    public SynchronizationVisualPanel1 getComponent() {
        if (component == null) {
            component=new SynchronizationVisualPanel1();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    private final Set<ChangeListener> listeners=new HashSet<ChangeListener>(1);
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
            // The set is copied under the lock and the listeners are called outside it, so a
            // listener that adds or removes listeners does not change the set being iterated.
            it=new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev=new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    @Override
    public void readSettings(Object settings) {
        descriptor = (WizardDescriptor) settings;
        // Registers this panel for the visual panel's property changes, which drive both the
        // validity check and the end-of-load signal.
        getComponent().addPropertyChangeListener(this);
        // The list is rebuilt on every entry in the order serial, point-to-point, IP, so a row
        // index maps to a position in this concatenation.
        getComponent().getModel().getData().clear();
        getComponent().getModel().getData().addAll(ConnectedSerialDevices.getSerialMap().values());
        getComponent().getModel().getData().addAll(ConnectedSerialDevices.getPointToPointMap().values());
        getComponent().getModel().getData().addAll(ConnectedSerialDevices.getIPMap().values());
    }

    @Override
    public void storeSettings(Object settings) {
        // Relies on a selected row; checkValidity reports the panel invalid while the index is -1,
        // which keeps the wizard from moving past this step.
        descriptor.putProperty("SelectedChannel", getComponent().getModel().getRowData(getComponent().getSelectedRowIndex()));
        descriptor.putProperty("UpdateMode", getComponent().getLocalUpdate());
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // A "ProtocolAction" or "ProtocolError" event marks the end of the load started in
        // validate() and releases its wait loop. Any other property change re-checks the row
        // selection.
        if ("ProtocolAction".equals(evt.getPropertyName()) || "ProtocolError".equals(evt.getPropertyName())) {
            loadFailed = "ProtocolError".equals(evt.getPropertyName());
            isCommunicatig=false;
        } else {
            boolean oldState = isValid;
            isValid = checkValidity();
            if (oldState != isValid) {
                // Change in the validity, fire an event.
                fireChangeEvent();
            }
        }
    }

    /**
     * Check whether the panel is finished and without error.
     * @return <code>true</code> if the user has entered valid data
     */
    private boolean checkValidity() {
        // -1 means no row is selected: the panel sets an error message and reports itself invalid.
        if (getComponent().getSelectedRowIndex() == -1 ) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE,
                    org.openide.util.NbBundle.getMessage(SynchronizationWizardPanel1.class, "MSG_SelectSerialPort"));
            return false;
        }
        setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        return true;
    }


    /**
     * Simple convenience method to set which kind of property is being checked.
     *
     * @param type type of property (same as key)
     * @param message the message to set (or <code>null</code> to clear it)
     */
    private void setMessage(final String type, String message) {
        descriptor.putProperty(type, message);
    }

    @Override
    public void prepareValidation() {
    }

    @Override
    public void validate() throws WizardValidationException {
        // AsynchronousValidatingPanel runs validate off the event thread, so blocking in the wait
        // loop below does not freeze the dialog.
        getComponent().resetProgress();
        SynchronizationAble dev=(SynchronizationAble) descriptor.getProperty("Device");
        getComponent().getProgress().start();
        getComponent().getProgress().switchToIndeterminate();
        // A local update loads the backup in a single call and does not wait for protocol events.
        if (getComponent().getLocalUpdate()){
            dev.LoadBackupInSynch(dev.getDevice());
        } else {

            try {
                dev.setSynchronizing(true);
                // Set before the load starts, so a protocol event that arrives during
                // performLoadAllAction is not overwritten and the loop can still end.
                isCommunicatig=true;
                SerialPortWrapper sp = getComponent().getModel().getData().get(getComponent().getSelectedRowIndex());
                // A local port wins over an IP address; for example port 3 is assigned as "COM3".
                if (sp.getLocalPort() != null) {
                    dev.getDevice().setAssignedComPort("COM" + String.valueOf(sp.getLocalPort()));
                } else if (sp.getLocalIP() != null) {
                    dev.getDevice().setAssignedInetAddress(sp.getLocalIP());
                    dev.getDevice().setAssignedUDPPort(sp.getLocalIPPort());
                }
                sp.setLocalDevice(dev.getDevice());
                dev.getDevice().performLoadAllAction(this, true);
            } catch (Exception ex) {
                // The synchronizing flag is cleared on this path too, because the clearing after
                // the wait loop is not reached when an exception is thrown.
                dev.setSynchronizing(false);
                throw new WizardValidationException(getComponent(), "messaggio", "messaggio localizzato");
            }
            // wait until the "ProtocolAction" or "ProtocolError" property change ends the communication
            while ( isCommunicatig) {
                try {
                    // One-second polling: a load that ends after 2.5 seconds is noticed on the
                    // third check, about 3 seconds in.
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    // The interrupt flag is restored and the load counts as failed, so validate
                    // still throws.
                    Thread.currentThread().interrupt();
                    loadFailed = true;
                    break;
                }                
            }
            dev.setSynchronizing(false);
            if (loadFailed) {
                // The progress bar is finished before throwing, so it stops even though the step
                // does not advance.
                getComponent().getProgress().finish();
                throw new WizardValidationException(getComponent(), "ProtocolError", NbBundle.getMessage(SynchronizationWizardPanel1.class, "MSG_LoadFailed"));
            }
        }
        getComponent().getProgress().finish();
    }

}
