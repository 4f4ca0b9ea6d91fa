package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.DeviceCommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Context action for nodes offering a DeviceCommunicationAble. Before calling EnrollDevice, it
 * asks the user for confirmation in a Yes/No dialog. Only the first node in selection order that
 * provides the object is considered.
 */
public class LoadDeviceDataAction extends CookieAction {

    public LoadDeviceDataAction() {
        // Tooltip and action name keys are read through LoadDataAction, while the dialog texts are
        // read through SendDeviceDataAction. All three classes sit in this package, so every key
        // comes from the same Bundle.
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_LoadDevice"));
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    @Override
    protected Class<?>[] cookieClasses() {
        return new Class[]{DeviceCommunicationAble.class};
    }

    protected void performAction(Node[] nodes) {

        // Trova il primo nodo che fornisce l'oggetto di tipo corretto e chiede conferma
        DeviceCommunicationAble d = null;
        for (int i = 0; d == null && i < nodes.length; i++) {
            d = nodes[i].getLookup().lookup(DeviceCommunicationAble.class);

            if (d != null) {
                // The dialog offers exactly Yes and No; the last argument is its initial value.
                NotifyDescriptor nf = new NotifyDescriptor(NbBundle.getMessage(SendDeviceDataAction.class, "MSG_CONFIRM_LOAD"),
                        NbBundle.getMessage(SendDeviceDataAction.class, "TTL_CONFIRM"),
                        NotifyDescriptor.YES_NO_OPTION,
                        NotifyDescriptor.QUESTION_MESSAGE,
                        new Object[]{NotifyDescriptor.YES_OPTION, NotifyDescriptor.NO_OPTION}, "");

                // Only an explicit Yes enrolls the device. Answering No, or closing the dialog,
                // returns another option object, so nothing is sent.
                if (DialogDisplayer.getDefault().notify(nf).equals(NotifyDescriptor.YES_OPTION)) {
                    d.EnrollDevice();
                }

                // The break runs whatever the answer, so declining on the first matching node does
                // not move on to ask about the next selected node.
                break;
            }
        }
    }

    public String getName() {
        return NbBundle.getMessage(LoadDataAction.class, "ACT_DeviceLoad");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("device_load.png");
    }

    /**
     * False runs the dialog and EnrollDevice on the invoking thread, so the confirmation is modal
     * to that call.
     */
    protected boolean asynchronous() {
        return false;
    }
}
