/*
 * Context action that is enabled when any selected node exposes CommunicationAble. When run, it
 * calls WriteToDevice(true) on the first such node. It is the file counterpart of SendDataAction,
 * which passes false, and it shares its flag with SendToTemplateAction.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SendToFileAction extends CookieAction {
    public SendToFileAction() {
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_SendToFile")); //NOI18N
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
        // Only the first CommunicationAble found is written; an empty selection does nothing.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(CommunicationAble.class);
            if (com != null) {
                // True is the flag that separates this from SendDataAction.
                com.WriteToDevice(true);
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(SendToFileAction.class, "ACT_SendToFile"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("pen_drive.png"); //NOI18N
    }
}
