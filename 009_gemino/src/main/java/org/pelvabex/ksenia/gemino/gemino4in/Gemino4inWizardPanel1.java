/*
 * The single creation-wizard page for a Gemino 4. It shows a GSMVisualPanel and tracks whether a
 * caption and a version have been entered. On leaving the page it builds a new Gemino4in and hands
 * it to the wizard. readSettings must run before any property change is handled, because
 * validation writes its error text into the stored WizardDescriptor. The wizard learns of validity
 * changes through the change listeners.
 */
package org.pelvabex.ksenia.gemino.gemino4in;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.gemino.GSMSections;
import org.pelvabex.ksenia.gemino.GSMVisualPanel;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class Gemino4inWizardPanel1  implements WizardDescriptor.Panel, PropertyChangeListener {

    private GSMVisualPanel component;
    private boolean isValid;
    private WizardDescriptor model = null;
    
    @Override
    //this creates the visual component
    public GSMVisualPanel getComponent() {
        // Created lazily on first use and then reused, so readSettings, storeSettings and the
        // checks all work on the same panel.
        if (component == null) {
            component = new GSMVisualPanel();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void readSettings(Object data) {
        // Each property change on the panel now triggers revalidation through propertyChange.
        getComponent().addPropertyChangeListener(this);
        this.model = (WizardDescriptor)data;
    }

    @Override
    public void storeSettings(Object data) {
        
        // The device is built on the scene stored under AssignedCustomScene. Its record starts
        // with id 0 and no customer. The caption and version come from the panel, and the result
        // is published under DeviceData.
        CustomScene customScene =(CustomScene) this.model.getProperty("AssignedCustomScene");
        Gemino4in dati = new Gemino4in(getComponent().getVersion(),customScene );
        Devices devices = new Devices(0);
        dati.setData(devices);
        dati.getData().setCustomersIDcustomers(null);
        dati.getData().setIdDevices(0);
        dati.getData().setName(getComponent().getDeviceCaption());
        dati.getData().setRevision(getComponent().getVersion());
        dati.getData().setDeviceName("Gemino 4");    
        model.putProperty("DeviceData", dati);
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    private final Set<ChangeListener> listeners = new HashSet<>(1);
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
            // The listener set is copied under the lock, and the copy is notified outside it. A
            // listener can therefore add or remove listeners during stateChanged without a
            // ConcurrentModificationException.
            it = new HashSet<>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        // Listeners are told only when validity flips. For example, it goes from false to true
        // once both the caption and the version are present.
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    private boolean checkValidity() {
        // The caption is checked before the version, so when both are missing only the name
        // message shows. Because of trim, a caption made only of spaces counts as empty. Reaching
        // the end passes null, which clears any earlier error.
        if(getComponent().getDeviceCaption().trim().isEmpty()) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(GSMSections.class, "MSG_NoDeviceName"));
            return(false);
        }
        if(getComponent().getVersion() == null) {
            setMessage("WizardPanel_errorMessage", NbBundle.getMessage(GSMSections.class, "MSG_NoDeviceVersion"));
            return(false);
        }

        setMessage("WizardPanel_errorMessage",null);
        return(true);
    }

    private void setMessage(String key, String message) {
        this.model.putProperty(key, message);
    }
    
}
