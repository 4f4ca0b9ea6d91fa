/*
 * Context action that is enabled when any selected node exposes MultiCommunicationAble. When run,
 * it calls WriteAllToDevice(true) on the first node that has one. It differs from
 * SendAllDataAction only in this flag, its texts and the pen-drive icon.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SendAllToFileAction extends CookieAction {
    public SendAllToFileAction() {
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_SendAllToFile")); //NOI18N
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
        // Only the first MultiCommunicationAble found is written; the loop condition ends the
        // search there.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(MultiCommunicationAble.class);
            if (com != null) {
                // True is the flag that SendAllDataAction sets to false, and
                // SaveAllToTemplateAction passes it too.
                com.WriteAllToDevice(true);
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(SendAllToFileAction.class, "ACT_SendAllToFile"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("pen_drive.png"); //NOI18N
    }
}
