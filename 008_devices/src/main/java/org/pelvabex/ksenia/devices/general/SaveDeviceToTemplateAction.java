/*
 * Context action that is enabled when any selected node exposes DeviceTemplateAble. When run, it
 * calls CreateDeviceTemplate on the first such node, synchronously. It sets no ShortDescription,
 * and it reads its name from LoadDataAction's bundle.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SaveDeviceToTemplateAction extends CookieAction {

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    protected Class<?>[] cookieClasses() {
        return new Class[] { DeviceTemplateAble.class };
    }
 
    @Override
    protected void performAction(Node[] activatedNodes) {
        DeviceTemplateAble com = null;
        // Only the first node offering DeviceTemplateAble is used; an empty selection leaves com
        // null and nothing happens.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(DeviceTemplateAble.class);
            if (com != null) {
                com.CreateDeviceTemplate();
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(LoadDataAction.class, "ACT_DeviceSendToTemplate"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("wizard.png"); //NOI18N
    }

    @Override
    protected boolean asynchronous() {
        // False keeps template creation on the invoking thread.
        return false;
    }
}
