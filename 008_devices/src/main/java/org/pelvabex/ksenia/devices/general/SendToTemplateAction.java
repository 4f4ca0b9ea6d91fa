/*
 * Context action that is enabled when any selected node exposes CommunicationAble. When run, it
 * calls WriteToDevice(true) on the first such node. This is the same call SendToFileAction makes,
 * so the two differ only in their texts and icon.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SendToTemplateAction extends CookieAction {
    public SendToTemplateAction() {
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_SendToTemplate")); //NOI18N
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
        // The com == null guard limits the write to the first capable node in the selection.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(CommunicationAble.class);
            if (com != null) {
                // The same true flag as SendToFileAction, so both reach the same write path.
                com.WriteToDevice(true);
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(SendToTemplateAction.class, "ACT_SendToTemplate"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("wizard.png"); //NOI18N
    }
}
