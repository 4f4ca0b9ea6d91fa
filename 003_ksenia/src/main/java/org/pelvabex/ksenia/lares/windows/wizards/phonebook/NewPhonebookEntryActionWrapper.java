/*
 * Exposes the shared phonebook wizard action through GlobalPropertyListenerProvider by returning
 * the NewPhonebookEntryWizardAction singleton.
 */
package org.pelvabex.ksenia.lares.windows.wizards.phonebook;

import org.pelvabex.ksenia.common.GlobalPropertyListenerProvider;
import org.openide.util.actions.CallableSystemAction;

public class NewPhonebookEntryActionWrapper implements GlobalPropertyListenerProvider{

    @Override
    public CallableSystemAction getInstance() 
    {
        return NewPhonebookEntryWizardAction.getDefault();
    }
    
}
