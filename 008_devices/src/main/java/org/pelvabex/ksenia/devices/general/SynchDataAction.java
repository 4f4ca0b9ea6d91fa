/*
 * Context action that is enabled when any selected node exposes SynchronizationAble. When run, it
 * calls performSynchronization on the first such node, synchronously. Its description and name
 * come from this package's bundle.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SynchDataAction extends CookieAction {
    public SynchDataAction() {
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_SynchAll")); //NOI18N
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    protected Class<?>[] cookieClasses() {
        return new Class[] { SynchronizationAble.class };
    }
 
    @Override
    protected void performAction(Node[] activatedNodes) {
        SynchronizationAble com = null;
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            // Only the first SynchronizationAble in the selection is synchronized, because the
            // loop stops once com is set.
            com = activatedNodes[i].getLookup().lookup(SynchronizationAble.class);
            if (com != null) {
                com.performSynchronization();
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(SynchDataAction.class, "ACT_SynchAll"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("synchronize.png"); //NOI18N
    }

    @Override
    protected boolean asynchronous() {
        // False means performSynchronization runs on the invoking thread.
        return false;
    }
}
