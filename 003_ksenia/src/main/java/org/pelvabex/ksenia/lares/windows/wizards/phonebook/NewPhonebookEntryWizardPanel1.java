/*
 * Backs the contact step of the phonebook wizard: it offers the free contact slots, checks the
 * entered data and copies it into the wizard descriptor. readSettings reads the Lares from
 * "GlobalData", lists the free slots and registers for property changes on the visual panel. Each
 * such change reruns checkValidity, and change listeners are notified only when validity flips.
 * storeSettings writes every field under the PROP_RUBRICA keys, which performAction reads on
 * finish, and then unregisters the property listener.
 */
package org.pelvabex.ksenia.lares.windows.wizards.phonebook;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class NewPhonebookEntryWizardPanel1 implements WizardDescriptor.FinishablePanel, PropertyChangeListener
{

    public static final String PROP_RUBRICA_NOME = "NomeRubrica";
    public static final String PROP_RUBRICA_NUMERO = "NumeroRubrica";
    public static final String PROP_RUBRICA_EMAIL = "MailRubrica";
    public static final String PROP_RUBRICA_SMS = "SMS";
    public static final String PROP_RUBRICA_VOCAL = "Vocal";
    public static final String PROP_RUBRICA_CID = "CID";
    public static final String PROP_RUBRICA_SIA = "SIA";
    public static final String PROP_RUBRICA_PRIORITY = "Priority";
    public static final String PROP_RUBRICA_CALLER_ID = "CallerID";
    /**
     * Shares its key with the "Index" property set by the wizard action, so storing a slot here
     * replaces that value.
     */
    public static final String PROP_RUBRICA_INDEX = "Index";
    private NewPhonebookEntryVisualPanel1 component;
    private WizardDescriptor model;
    private Lares _active;
    /**
     * Free slot numbers offered to the user, counted from 1.
     */
    private Vector<Integer> numbers = null;
    /**
     * Starts false, so the step stays invalid until a property change on the panel has run
     * checkValidity.
     */
    private boolean isValid;

    @Override
    public NewPhonebookEntryVisualPanel1 getComponent()
    {
        if (component == null)
        {
            component = new NewPhonebookEntryVisualPanel1();
        }
        return component;
    }

    @Override
    public HelpCtx getHelp()
    {
        return HelpCtx.DEFAULT_HELP;
    }

    private Vector<Integer> getIndexes()
    {
        Vector<Integer> result = new Vector<>() ;

        // Only slots before the receiver area are scanned; the last SEC_MAX_IP_RECEIVER_LEN slots
        // are left to receivers.
        for (int i = 0; i < _active.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN; i++)
        {
            LaresDragableSection r = (LaresDragableSection) _active.getPhonebook().getSectionAtIndex(i);
            if (r.isDefault())
            {
                // Numbers are shown counted from 1, and storeSettings subtracts one; a free
                // section at index 3 appears as 4 and is stored back as 3.
                result.add(r.getIndex() + 1);
            }
        }
        return result;
    }

    public boolean isValid()
    {
        return isValid;
    }
    private final Set<ChangeListener> listeners = new HashSet<ChangeListener>(1);

    public final void addChangeListener(ChangeListener l)
    {
        synchronized (listeners)
        {
            listeners.add(l);
        }
    }

    public final void removeChangeListener(ChangeListener l)
    {
        synchronized (listeners)
        {
            listeners.remove(l);
        }
    }

    protected final void fireChangeEvent()
    {
        Iterator<ChangeListener> it;
        synchronized (listeners)
        {
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners while it is being notified.
            it = new HashSet<ChangeListener>(listeners).iterator();
        }
        ChangeEvent ev = new ChangeEvent(this);
        while (it.hasNext())
        {
            it.next().stateChanged(ev);
        }
    }

    public void readSettings(Object settings)
    {
        model = (WizardDescriptor) settings;
        // Paired with the removal at the end of storeSettings.
        getComponent().addPropertyChangeListener(this);
        _active = (Lares) model.getProperty("GlobalData");
        numbers = getIndexes();
        getComponent().setIndexes(numbers);
    }

    public void storeSettings(Object settings)
    {
        model.putProperty(PROP_RUBRICA_INDEX, getComponent().getIndex()-1);
        model.putProperty(PROP_RUBRICA_NOME, getComponent().getPhonebookName());
        model.putProperty(PROP_RUBRICA_NUMERO, getComponent().getNumber());
        model.putProperty(PROP_RUBRICA_EMAIL, getComponent().getEmail());
        model.putProperty(PROP_RUBRICA_SMS, getComponent().getSMS());
        model.putProperty(PROP_RUBRICA_VOCAL, getComponent().getVocal());
        model.putProperty(PROP_RUBRICA_CID, getComponent().getCID());
        model.putProperty(PROP_RUBRICA_SIA, getComponent().getSIA());
        model.putProperty(PROP_RUBRICA_PRIORITY, getComponent().getPriority());
        model.putProperty(PROP_RUBRICA_CALLER_ID, getComponent().getCallerID());
        getComponent().removePropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
        boolean oldState = isValid;
        isValid = checkValidity();
        // Listeners hear only about a change of validity, not about every property change.
        if (oldState != isValid)
        {
            fireChangeEvent();
        }
    }
    /**
     * When true, setMessage skips writing, so a message set by one check is not replaced by the
     * next one.
     */
    private boolean msgSelected = false;
    private boolean checkValidity()
    {
        boolean numberValid = false;
        boolean emailValid = false;

        // An empty name blocks the panel here; the message checks below only set a message.
        if(getComponent().getPhonebookName().trim().isEmpty())
        {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_NoPhonebookName"));
            return false;
        }
        else if(getComponent().getNumber().trim().isEmpty()&&getComponent().getEmail().trim().isEmpty())
        {
            // An error message is shown here, but validity is decided later from numberValid and
            // emailValid.
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_NoPhonebookNumber_Or_Email"));
            msgSelected = true;
        }
        else if(getComponent().getNumber().startsWith("+"))
        {
            // A leading + only gives a warning; the number still counts as present.
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_InternationalPrefix"));
            msgSelected = true;
        }
        else msgSelected = false;

        if(!getComponent().getEmail().trim().isEmpty() && !CommonLib.isEmailValid(getComponent().getEmail()))
        {
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_InvalidPhonebookEmail"));
            msgSelected = true;
        }
        else msgSelected = false;

        if(!CommonLib.isPhoneNumberValid(getComponent().getNumber()))
        {
            setMessage(WizardDescriptor.PROP_WARNING_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_InvalidPhonebookNumber"));
            msgSelected = true;
        }
        else msgSelected = false;

        // A blank e-mail only adds an information message.
        if(getComponent().getEmail().trim().isEmpty())
        {
            setMessage(WizardDescriptor.PROP_INFO_MESSAGE, NbBundle.getMessage(NewPhonebookEntryWizardPanel1.class, "MSG_NoPhonebookEmail"));
        }
        // Cleared here so that the error reset below is always written.
        msgSelected = false;

        // emailValid needs a non-blank address that CommonLib accepts. For a name "A", a blank
        // number and an accepted e-mail, the method returns true but keeps any earlier error
        // message, which is cleared only when both are valid.
        emailValid = CommonLib.isEmailValid(getComponent().getEmail().trim())&&!getComponent().getEmail().trim().isEmpty();
        // The panel is valid only when a number or a valid e-mail is present.
        numberValid = !getComponent().getNumber().trim().isEmpty();

        // Returns false when the number is blank and the e-mail is blank or rejected.
        if (!(numberValid || emailValid))
        {
            return false;
        } else if (numberValid&&emailValid)
        {
            setMessage(WizardDescriptor.PROP_ERROR_MESSAGE, null); // NOI18N
            return true;
        }
        return true;
    }

    /**
     * Writes the message into the descriptor under the given type only while msgSelected is false.
     */
    private void setMessage(String type, String message)
    {
        if(!msgSelected)
            model.putProperty(type, message); // NOI18N
    }

    public boolean isFinishPanel()
    {
        // Finish is offered on this step as soon as it is valid.
        return true;
    }
}
