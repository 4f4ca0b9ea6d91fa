/*
 * Context action that is enabled when any selected node exposes DeviceCommunicationAble. Before it
 * programs anything, it shows a yes/no confirmation dialog. It calls ProgramDevice(false) only if
 * the user picks Yes. Because asynchronous returns false, the modal dialog and the programming
 * both run on the invoking thread. SendDeviceToFileAction calls ProgramDevice(true) and asks for
 * no confirmation.
 */
package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

public class SendDeviceDataAction extends CookieAction {
    public SendDeviceDataAction() {
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_SendDevice")); //NOI18N
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    protected Class<?>[] cookieClasses() {
        return new Class[] { DeviceCommunicationAble.class };
    }
 
    @Override
    protected void performAction(Node[] activatedNodes) {
        DeviceCommunicationAble com = null;
        for (int i = 0; com == null && i < activatedNodes.length; i++) {
            // Only the first node with DeviceCommunicationAble is handled, so at most one dialog
            // appears per invocation.
            com = activatedNodes[i].getLookup().lookup(DeviceCommunicationAble.class);
            if (com != null) {
                // The options are limited to Yes and No; the message and title come from this
                // class's bundle.
                NotifyDescriptor nf = 
                        new NotifyDescriptor(NbBundle.getMessage(SendDeviceDataAction.class, "MSG_CONFIRM_SEND"),  //NOI18N
                                NbBundle.getMessage(SendDeviceDataAction.class, "TTL_CONFIRM"), //NOI18N
                                NotifyDescriptor.YES_NO_OPTION, NotifyDescriptor.QUESTION_MESSAGE,
                                new Object[] {NotifyDescriptor.YES_OPTION, NotifyDescriptor.NO_OPTION}, ""); //NOI18N
                // Comparing with YES_OPTION means that No, or closing the dialog, skips
                // programming.
                if(DialogDisplayer.getDefault().notify(nf).equals(NotifyDescriptor.YES_OPTION)){
                    com.ProgramDevice(false);
                }
            }
        }
    }
    
   public String getName() {
        return NbBundle.getMessage(LoadDataAction.class, "ACT_DeviceSend"); //NOI18N
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("device_send.png"); //NOI18N
    }

    @Override
    protected boolean asynchronous() {
        // False keeps the confirmation dialog and ProgramDevice on the invoking thread.
        return false;
    }
}
