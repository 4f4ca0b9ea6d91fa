package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.Deletable;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Context action offered for nodes whose lookup holds a Deletable, enabled when any selected node
 * has one. Running it calls delete on the first Deletable found, scanning nodes in selection
 * order.
 */
public class DeleteAction extends CookieAction {

    public DeleteAction() {
        // The tooltip key is read through LoadDataAction, which shares this package and so the
        // same Bundle.
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_Delete"));
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    @Override
    protected Class<?>[] cookieClasses() {
        return new Class[]{Deletable.class};

    }

    protected void performAction(Node[] nodes) {

        // Trova il primo nodo che fornisce l'oggetto di tipo corretto
        Deletable d = null;
        // Only one delete runs per invocation: once a node provides a Deletable, the loop ends.
        // Other selected nodes are left untouched even if they are deletable as well.
        for (int i = 0; d == null && i < nodes.length; i++) {
            d = nodes[i].getLookup().lookup(Deletable.class);
            if (d != null) {
                d.delete();
                break;
            }
        }
    }

    public String getName() {
        return NbBundle.getMessage(DeleteAction.class, "ACT_Delete");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("recycle_bin.png");
    }

    /**
     * False keeps the delete on the calling thread rather than a background task.
     */
    protected boolean asynchronous() {
        return false;
    }
}
