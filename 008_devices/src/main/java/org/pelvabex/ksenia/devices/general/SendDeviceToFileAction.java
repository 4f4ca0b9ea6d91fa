/*
 * Context action that is enabled when any selected node exposes DeviceCommunicationAble. When run,
 * it calls ProgramDevice(true) on the first such node, synchronously and without the confirmation
 * that SendDeviceDataAction asks for. It sets no ShortDescription.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SendDeviceToFileAction extends CookieAction {

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    protected Class<?>[] cookieClasses() {
        return new Class[] { DeviceCommunicationAble.class };
    }
 
    @Override
    protected void performAction(Node[] activatedNodes) {
        DeviceCommunicationAble com = null;
        // The loop stops after the first capable node, so only one device is written.
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            com = activatedNodes[i].getLookup().lookup(DeviceCommunicationAble.class);
            if (com != null) {
                com.ProgramDevice(true);
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(LoadDataAction.class, "ACT_DeviceSendToFile"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("pen_drive.png"); //NOI18N
    }

    @Override
    protected boolean asynchronous() {
        // False runs ProgramDevice on the invoking thread.
        return false;
    }
}
