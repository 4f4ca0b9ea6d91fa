/*
 * Exposes the shared ContactIDWizardAction through GlobalPropertyListenerProvider, returning it
 * without setting a configuration or index.
 */
package org.pelvabex.ksenia.gemino.windows.wizards.contactid;

import org.pelvabex.ksenia.common.GlobalPropertyListenerProvider;
import org.openide.util.actions.CallableSystemAction;

public class ContactIDWizardActionWrapper implements GlobalPropertyListenerProvider {

    public CallableSystemAction getInstance() {
        return ContactIDWizardAction.getDefault();
    }
}
