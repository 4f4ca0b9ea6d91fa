package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.CommunicationAble;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Context action for nodes whose lookup offers a CommunicationAble; running it calls
 * ReadFromDevice on the first such object, scanning in selection order. This class's bundle also
 * supplies the tooltip keys for the sibling actions.
 */
public class LoadDataAction extends CookieAction {

    public LoadDataAction() {
        // The load, load-all, add, delete and device-load tooltips are all read through this
        // class, so those keys must exist in this package's Bundle.
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_Load"));
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    @Override
    protected Class<?>[] cookieClasses() {
        return new Class[]{CommunicationAble.class};
    }

    protected void performAction(Node[] nodes) {

        // Trova il primo nodo che fornisce l'oggetto di tipo corretto
        CommunicationAble d = null;
        // Stops at the first node that provides a CommunicationAble; later selected nodes are not
        // read.
        for (int i = 0; d == null && i < nodes.length; i++) {
            d = nodes[i].getLookup().lookup(CommunicationAble.class);
            if (d != null) {
                d.ReadFromDevice();
                break;
            }
        }
    }

    public String getName() {
        return NbBundle.getMessage(LoadDataAction.class, "ACT_Load");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("single_load.png");
    }

    /**
     * False keeps ReadFromDevice on the calling thread instead of a background task.
     */
    protected boolean asynchronous() {
        return false;
    }
}
