/*
 * Context action that is enabled when any selected node has ReloadAble in its lookup. Running it
 * calls reload on the first such node found. It runs synchronously, because asynchronous returns
 * false.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class ReloadAction extends CookieAction {
    public ReloadAction() {
        // NbBundle resolves the text from LoadDataAction's package, which is this one, so it
        // shares this package's Bundle.
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_Reload")); //NOI18N
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    protected Class<?>[] cookieClasses() {
        return new Class[] { ReloadAble.class };
    }
 
    @Override
    protected void performAction(Node[] activatedNodes) {
        ReloadAble com = null;
        // The loop stops once a ReloadAble is found, so with several nodes selected only the first
        // capable one reloads; an empty selection does nothing.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(ReloadAble.class);
            if (com != null) {
                com.reload();
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(ReloadAction.class, "ACT_Reload"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("refresh.png"); //NOI18N
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes performAction run on the invoking thread and not on a background
        // one.
        return false;
    }
}
