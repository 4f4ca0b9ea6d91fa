package org.pelvabex.ksenia.wizards;

import org.openide.nodes.Node;

/**
 * Cookie for nodes that can activate the programming wizard.
 * 
 */
public interface ProgrammingWizardProvider extends Node.Cookie
{
    /**
     * ProgrammingWizardAction calls this on the first selected node offering it.
     */
    public void activateProgrammingWizard ();
}
