/*
 * Collects the first wizard step's choice: a connected device, listed from the serial,
 * point-to-point and IP device maps, or a destination folder for writing firmware to disk.
 * readSettings stores the wizard descriptor, subscribes to the visual panel's property changes and
 * refills the device table. Each change reruns checkValidity, which posts or clears the error
 * message and fires a change event when validity flips. storeSettings unsubscribes and passes the
 * choice to later steps as descriptor properties.
 */
package org.pelvabex.ksenia.firmware.upgrade;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class FirmwareUpgradeWizardPanel1 implements WizardDescriptor.Panel, PropertyChangeListener {

    /**
     * The visual component that displays this panel. If you need to access the
     * component from this class, just use getComponent().
     */
    private FirmwareUpgradeVisualPanel1 component;
    /**
     * Assigned in readSettings; setMessage and storeSettings dereference it, so both depend on
     * readSettings having run first.
     */
    private WizardDescriptor descriptor;
    /**
     * Starts false and changes only in propertyChange, so the panel reports invalid until the
     * visual panel fires its first property change.
     */
    private boolean isValid;

    // Get the visual component for the panel. In this template, the component
    // is kept separate. This can be more efficient: if the wizard is created
    // but never displayed, or not all panels are displayed, it is better to
    // create only those which really need to be visible.
    @Override
    public FirmwareUpgradeVisualPanel1 getComponent() {
        if (component == null) {
            component = new FirmwareUpgradeVisualPanel1();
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

    protected final void fireChangeEvent() {
        Iterator<ChangeListener> it;
        synchronized (listeners) {
            // Iterates over a copy taken under the lock, so listeners run without the lock held
            // and may add or remove listeners while being notified.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    public void readSettings(Object settings) {
        descriptor = (WizardDescriptor) settings;
        // Paired with the removal in storeSettings, so each visit to the panel holds a single
        // registration.
        getComponent().addPropertyChangeListener(this);

        // Clearing first keeps a revisited panel from listing the same devices twice; rows follow
        // the order serial, point-to-point, IP.
        getComponent().getModel().getData().clear();
        getComponent().getModel().getData().addAll(ConnectedSerialDevices.getSerialMap().values());
        getComponent().getModel().getData().addAll(ConnectedSerialDevices.getPointToPointMap().values());
        getComponent().getModel().getData().addAll(ConnectedSerialDevices.getIPMap().values());
    }

    public void storeSettings(Object settings) {
        getComponent().removePropertyChangeListener(this);
        // The selected row is read only for a device update; checkValidity keeps the panel invalid
        // while no row is selected, so index -1 does not reach getRowData.
        if (getComponent().getLocalUpdate()) {
            descriptor.putProperty("SelectedCom", getComponent().getModel().getRowData(getComponent().getSelectedRowIndex()).getProtocolHelper());
            descriptor.putProperty("SelectedWrapper", getComponent().getModel().getRowData(getComponent().getSelectedRowIndex()));
        }
        descriptor.putProperty("DestinationFolder", getComponent().getDestinationFolder());
        // Channel records the choice: the next panel reads true as flashing the device and false
        // as writing a file into DestinationFolder.
        descriptor.putProperty("Channel", getComponent().getLocalUpdate());
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    private boolean checkValidity() {
        // Checks run in order and the first failure wins: a device update with no selected row,
        // then a folder update with an empty path, then a folder path that does not exist on disk.
        if (getComponent().getLocalUpdate() && getComponent().getSelectedRowIndex() == -1) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(FirmwareUpgradeWizardPanel1.class, "MSG_SelectSerialPort")); // NOI18N            
            return false;
        }
        if (!getComponent().getLocalUpdate() && getComponent().getDestinationFolder().isEmpty()) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(FirmwareUpgradeWizardPanel1.class, "MSG_SelectDestinationFolder"));
            return false;
        }
        if (!getComponent().getLocalUpdate()) {
            String dir = getComponent().getDestinationFolder();
            File check = new File(dir);
            if (!check.exists()) {
                setMessage("WizardPanel_errorMessage", NbBundle.getMessage(FirmwareUpgradeWizardPanel1.class, "MSG_DestinationFolderInvalid"));
                return false;
            }
        }
        setMessage("WizardPanel_errorMessage", null);
        return true;
    }

    private void setMessage(String type, String message) {
        descriptor.putProperty(type, message);
    }
}
