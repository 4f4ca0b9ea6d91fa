/*
 * Context action that is enabled when any selected node exposes MultiCommunicationAble. When run,
 * it calls WriteAllToDevice(false) on the first node that has one. The false flag is what sets it
 * apart from the to-file and template variants, which pass true.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SendAllDataAction extends CookieAction {
    public SendAllDataAction() {
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_SendAll")); //NOI18N
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    protected Class<?>[] cookieClasses() {
        return new Class[] { MultiCommunicationAble.class };
    }
 
    @Override
    protected void performAction(Node[] activatedNodes) {
        MultiCommunicationAble com = null;
        // The scan stops at the first match, so a multi-selection sends data for one node only.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(MultiCommunicationAble.class);
            if (com != null) {
                // False selects the write path that is not the file path used by
                // SendAllToFileAction.
                com.WriteAllToDevice(false);
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(SendAllDataAction.class, "ACT_SendAll"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("multi_send.png"); //NOI18N
    }
}
