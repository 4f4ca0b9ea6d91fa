/*
 * Context action that is enabled when any selected node exposes CommunicationAble. When run, it
 * calls WriteToDevice(false) on the first such node. It is the single-item counterpart of
 * SendAllDataAction, and it pairs with SendToFileAction, which passes true.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SendDataAction extends CookieAction {
    public SendDataAction() {
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_Send")); //NOI18N
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    protected Class<?>[] cookieClasses() {
        return new Class[] { CommunicationAble.class };
    }
 
    @Override
    protected void performAction(Node[] activatedNodes) {
        CommunicationAble com = null;
        // The search ends at the first node whose lookup yields CommunicationAble; the other
        // selected nodes are ignored.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(CommunicationAble.class);
            if (com != null) {
                // False picks the non-file write path; SendToFileAction and SendToTemplateAction
                // pass true.
                com.WriteToDevice(false);
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(SendDataAction.class, "ACT_Send"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("single_send.png"); //NOI18N
    }
}
