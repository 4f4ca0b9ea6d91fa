/*
 * Offers the programming wizard as a node action, enabled when some selected node's lookup
 * provides a ProgrammingWizardProvider. Invoking it opens only the first such node's wizard, with
 * text from the bundle and the icon from the graphic provider.
 */
package org.pelvabex.ksenia.wizards;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Action which activates the programming wizard of the selected nodes.
 *
 */
public class ProgrammingWizardAction extends CookieAction {

    public ProgrammingWizardAction() {
		putValue( SHORT_DESCRIPTION, NbBundle.getMessage (ProgrammingWizardAction.class, 
												   "DSC_Wizard"
												   ));
    }
	
    /**
     * MODE_ANY enables the action when at least one selected node carries the cookie.
     */
    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    protected Class<?>[] cookieClasses() {
        return new Class[] {ProgrammingWizardProvider.class};
    }

    protected void performAction(Node[] nodes) {
        try {
			ProgrammingWizardProvider cookie = null;
			// The loop ends at the first provider found.
			for (int i=0; cookie == null && i<nodes.length; i++) {
				cookie =  nodes[i].getLookup().lookup(ProgrammingWizardProvider.class);
				if (cookie != null) {
					cookie.activateProgrammingWizard();
					break;
				}
			}
		} catch (Exception exc) {
			// Failures are printed, not rethrown.
			System.out.println (exc);
		}
	}

    public String getName() {
        return NbBundle.getMessage(ProgrammingWizardAction.class, "ACT_Wizard");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
	}
	
	/**
	 * False runs performAction synchronously in the invoking thread.
	 */
	protected boolean asynchronous() {
		return false;
	}
	
	protected String iconResource() {
		return KseniaGraphicProvider.getDefault().iconResource("wizard.png");
	}
}
