package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.MultiCommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Context action enabled when any selected node's lookup offers a MultiCommunicationAble. Running
 * it calls ReadAllFromDevice on the first one found, in selection order. It sits next to
 * LoadDataAction, which calls ReadFromDevice on a CommunicationAble instead.
 */
public class LoadAllDataAction extends CookieAction {

    public LoadAllDataAction() {
        // The tooltip is read through LoadDataAction; both classes share this package and its
        // Bundle.
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_LoadAll"));
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    @Override
    protected Class<?>[] cookieClasses() {
        return new Class[]{MultiCommunicationAble.class};
    }

    protected void performAction(Node[] nodes) {

        // Trova il primo nodo che fornisce l'oggetto di tipo corretto
        MultiCommunicationAble d = null;
        // The scan ends at the first node that provides a MultiCommunicationAble, so one read is
        // started even when several devices are selected.
        for (int i = 0; d == null && i < nodes.length; i++) {
            d = nodes[i].getLookup().lookup(MultiCommunicationAble.class);
            if (d != null) {
                d.ReadAllFromDevice();
                break;
            }
        }
    }

    public String getName() {
        return NbBundle.getMessage(LoadAllDataAction.class, "ACT_LoadAll");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("multi_load.png");
    }

    /**
     * False runs performAction synchronously on the invoking thread. Any work done off that thread
     * depends on how ReadAllFromDevice is implemented.
     */
    protected boolean asynchronous() {
        return false;
    }
}
