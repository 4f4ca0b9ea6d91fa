/*
 * Provides the first wizard step, where the user chooses between a phonebook contact and an IP
 * receiver. readSettings looks for a free receiver slot and records its index under
 * "PropReceiverIndex". It enables the receiver choice only if such a slot was found. storeSettings
 * records the chosen type under PROP_ENTRY_TYPE, which the wizard action reads to pick the next
 * panel and to decide what to write on finish.
 */
package org.pelvabex.ksenia.lares.windows.wizards.phonebook;

import javax.swing.event.ChangeListener;

import org.pelvabex.ksenia.lares.Lares;
import org.openide.WizardDescriptor;
import org.openide.util.HelpCtx;

public class ContactTypeChoiceWizardPanel implements WizardDescriptor.Panel 
{

    /**
     * Holds a Boolean: true when a phonebook contact was chosen, false for a receiver.
     */
    public static final String PROP_ENTRY_TYPE = "EntryType";
    private ContactTypeChoiceVisualPanel component;
    private WizardDescriptor model;

    @Override
    public ContactTypeChoiceVisualPanel getComponent()
    {
        if(component==null)
        {
            component = new ContactTypeChoiceVisualPanel ();
        }
        return component;
    }

    public HelpCtx getHelp()
    {
        return HelpCtx.DEFAULT_HELP;
    }

    public void readSettings(Object settings)
    {
        this.model = (WizardDescriptor) settings;
        Lares l =  ((Lares)model.getProperty("GlobalData"));
        // Stays false when every receiver slot is taken, so the receiver choice is disabled and no
        // index is stored.
        boolean canAddReceivers = false;

        // receivers occupy the last slots of the phonebook; pick the first free one
        for (int i = l.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN; i < l.SEC_RUBRICA_LEN; i++) 
        {
            if(l.getPhonebook().getSectionAtIndex(i).isDefault())
            {
                canAddReceivers = true; 
                // performAction later reads this index to find the section to fill in for a
                // receiver.
                model.putProperty("PropReceiverIndex", i);
                break;
            }
        }


        getComponent().setEnablement(canAddReceivers);
    }

    public void storeSettings(Object settings)
    {
        WizardDescriptor d = (WizardDescriptor) settings;
        d.putProperty(PROP_ENTRY_TYPE, getComponent().isPhonebookEntry());
    }

    public boolean isValid()
    {
        // The step is always valid, so the listener methods below keep nothing.
        return true;
    }

    public void addChangeListener(ChangeListener l)
    {
    }

    public void removeChangeListener(ChangeListener l)
    {
    }
}
