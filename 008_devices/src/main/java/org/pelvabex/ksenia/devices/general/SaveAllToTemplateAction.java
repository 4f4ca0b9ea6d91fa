/*
 * Context action that is enabled when any selected node exposes MultiCommunicationAble. When run,
 * it calls WriteAllToDevice(true) on the first node that has one. Its description text comes from
 * LoadDataAction's bundle and its name from this class's bundle.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SaveAllToTemplateAction extends CookieAction {
    public SaveAllToTemplateAction() {
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_SaveAllToTemplate")); //NOI18N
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
        // The com == null guard ends the scan after the first match, so later selected nodes are
        // skipped.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(MultiCommunicationAble.class);
            if (com != null) {
                // The true flag is the same one SendAllToFileAction passes, so both actions take
                // the same write path.
                com.WriteAllToDevice(true);
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(SaveAllToTemplateAction.class, "ACT_SaveAllToTemplate"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("wizard.png"); //NOI18N
    }
}
