package org.pelvabex.ksenia.lares.windows.wizards.phonebook;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.lares.Lares;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

/**
 * The {@link WizardDescriptor.Panel} used to define a new receiver.
 */
public class NewReceiverWizardPanel implements WizardDescriptor.FinishablePanel, PropertyChangeListener {

    /**
     * The name of the property which wrap the receiver index
     */
    public static final String PROP_RECEIVER_INDEX = "PropReceiverIndex";
    /**
     * The name of the property associated to the receiver description
     */
    public static final String PROP_REC_DESCRIPTION = "RecDesc";
    /**
     * The name of the property associated to the receiver ID
     */
    public static final String PROP_REC_ID = "RecID";
    /**
     * The name of the property associated to the receiver Account
     */
    public static final String PROP_REC_ACCOUNT = "RecAccount";
    /**
     * The name of the property associated to the receiver IP
     */
    public static final String PROP_REC_IP = "RecIP";
    /**
     * The name of the property associated to the receiver port
     */
    public static final String PROP_REC_PORT = "RecPort";
    /**
     * The name of the property associated to the receiver protocol account
     */
    public static final String PROP_REC_PROTOCOL_ACCOUNT = "RecProtocolAccount";
    /**
     * The name of the property associated to the receiver main setting
     */
    public static final String PROP_REC_MAIN = "RecMain";
    /**
     * The name of the property associated to the receiver autobackup setting
     */
    public static final String PROP_REC_AUTOBACKUP = "RecAutoBackup";
    /**
     * The name of the property associated to the receiver GPRS setting
     */
    public static final String PROP_REC_GPRS = "RecGprs";
    /**
     * The name of the property associated to the receiver timestamp setting
     */
    public static final String PROP_REC_TIMESTAMP = "RecTimestamp";
    /**
     * The name of the property associated to the receiver base64 setting
     */
    public static final String PROP_REC_BASE64 = "RecBase64";
    /**
     * The name of the property associated to the receiver tcp setting
     */
    public static final String PROP_REC_TCP = "RecTCP";
    /**
     * The name of the property associated to the receiver backup index
     */
    public static final String PROP_REC_BACKUP_INDEX = "RecBackupIndex";
    /**
     * The name of the property associated to the receiver backup period
     */
    public static final String PROP_REC_BACKUP_PERIOD = "RecBackupPeriod";
    /**
     * The name of the property associated to the attempts of the receiver
     */
    public static final String PROP_REC_TENTATIVI = "Tentativi";
    /**
     * The name of the property associated to the DUH attempts of the receiver 
     */
    public static final String PROP_REC_DUH = "TentativiDuh";
    /**
     * The name of the property associated to the NAK attempts of the receiver 
     */
    public static final String PROP_REC_NAK = "TentativiNak";
    /**
     * The name of the property associated to the NO attempts of the receiver 
     */
    public static final String PROP_REC_NO = "TentativiNo";
    /**
     * The name of the property associated to the app level type
     */
    public static final String PROP_APP_LEVEL_TYPE = "AppLevelType";

    /**
     * Created lazily by getComponent(); every access in this class goes through that method, so
     * the field itself may still be null.
     */
    private NewReceiverVisualPanel component;
    /**
     * Starts false, so Next and Finish stay disabled until the first property change from the
     * visual panel runs checkValidity().
     */
    private boolean isValid = false;
    private WizardDescriptor model;

    /**
     * Always false: this panel never offers Finish, so the values are stored only when the wizard
     * moves on through Next.
     */
    @Override
    public boolean isFinishPanel() {
        return false;
    }

    @Override
    public NewReceiverVisualPanel getComponent() {
        if (component == null) {
            component = new NewReceiverVisualPanel();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void readSettings(Object settings) {
        // The descriptor is cached because later validation writes error messages into it;
        // checkValidity() would hit a null model if a property change arrived before
        // readSettings().
        model = (WizardDescriptor) settings;
        Lares l = (Lares) model.getProperty("GlobalData");
        // Unboxing throws NullPointerException if the caller never put PROP_RECEIVER_INDEX on the
        // descriptor.
        int idx = (Integer) model.getProperty(PROP_RECEIVER_INDEX);
        getComponent().setBackupFields(idx, l);
        // Registered on every read and removed on every store, so moving back and forth between
        // steps keeps a single registration.
        getComponent().addPropertyChangeListener(this);
    }

    @Override
    public void storeSettings(Object settings) {
        // Every field is copied into the descriptor whether or not it is valid; the caller reads
        // these keys once the wizard has finished.
        model.putProperty(PROP_REC_DESCRIPTION, getComponent().getReceiverName());
        model.putProperty(PROP_REC_ID, getComponent().getReceiverID());
        model.putProperty(PROP_REC_ACCOUNT, getComponent().getAccountID());
        model.putProperty(PROP_REC_IP, getComponent().getReceiverIP());
        model.putProperty(PROP_REC_PORT, getComponent().getPort());
        model.putProperty(PROP_REC_PROTOCOL_ACCOUNT, getComponent().getProtocolID());
        model.putProperty(PROP_REC_MAIN, getComponent().isMain());
        model.putProperty(PROP_REC_AUTOBACKUP, getComponent().isAutoBackup());
        model.putProperty(PROP_REC_GPRS, getComponent().isGPRS());
        model.putProperty(PROP_REC_TIMESTAMP, getComponent().isTimestamp());
        model.putProperty(PROP_REC_BASE64, getComponent().isBase64());
        model.putProperty(PROP_REC_TCP, getComponent().isTCP());
        model.putProperty(PROP_REC_BACKUP_INDEX, getComponent().getBackupIndex());
        model.putProperty(PROP_REC_BACKUP_PERIOD, getComponent().getBackupPeriod());
        model.putProperty(PROP_REC_TENTATIVI, getComponent().getTentativi());
        model.putProperty(PROP_REC_DUH, getComponent().getDUH());
        model.putProperty(PROP_REC_NAK, getComponent().getNAK());
        model.putProperty(PROP_REC_NO, getComponent().getNO());
        model.putProperty(PROP_APP_LEVEL_TYPE, getComponent().getAppLevelType());

        // Pairs with the registration in readSettings(); without it, a second pass through this
        // step would register the panel twice.
        getComponent().removePropertyChangeListener(this);
    }

    @Override
    public boolean isValid() {
        return isValid;
    }
    /*
     * Code to fire changes on the panel validation
     */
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
            // Iterates over a copy taken under the lock, so a listener may add or remove listeners
            // inside stateChanged without a ConcurrentModificationException.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext()) {
            it.next().stateChanged(ev);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        boolean oldState = isValid;
        // Listeners are notified only when validity actually flips, not on every keystroke.
        isValid = checkValidity();
        if (oldState != isValid) {
            fireChangeEvent();
        }
    }

    /**
     * Check the validity of the panel's data.
     * 
     * @return true if the data is valid
     */
    private boolean checkValidity() {
        // Checks run in order and stop at the first failure, so only one error message is shown at
        // a time.
        if (getComponent().getReceiverName().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewReceiverWizardPanel.class, "InvalidReceiverName"));
            return false;
        }

        if (getComponent().getReceiverID().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewReceiverWizardPanel.class, "InvalidReceiverID"));
            return false;
        }

        // Either the account or the protocol ID is enough; the error appears only when both are
        // blank.
        if (getComponent().getAccountID().trim().isEmpty() && getComponent().getProtocolID().trim().isEmpty()) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewReceiverWizardPanel.class, "InvalidReceiverAccount"));
            return false;
        }

        // The IP is trimmed before the format check, so surrounding spaces do not make an address
        // invalid.
        if (getComponent().getReceiverIP().trim().isEmpty() || !CommonLib.isValidIPAddress(getComponent().getReceiverIP().trim())) {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewReceiverWizardPanel.class, "InvalidReceiverIP"));
            return false;
        }

        // A null message clears the error left by an earlier failed check.
        setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null);
        return true;
    }

    /**
     * Never set to true in this class, so setMessage() always writes to the descriptor.
     */
    private boolean msgSelected = false;

    /**
     * Set a message in the Wizard.
     * @param type the message property
     * @param message the message text
     */
    private void setMessage(String type, String message) {
        if (!msgSelected) {
            model.putProperty(type, message);
        }
    }
}
