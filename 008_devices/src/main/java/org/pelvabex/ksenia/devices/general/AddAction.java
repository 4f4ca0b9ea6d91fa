package org.pelvabex.ksenia.devices.general;

import org.pelvabex.ksenia.common.interfaces.Addable;
import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CookieAction;

/**
 * Context action offered for nodes whose lookup holds an Addable. MODE_ANY enables it when at
 * least one selected node provides one. Running it calls add on the first provider found in
 * selection order.
 */
public class AddAction extends CookieAction {

    public AddAction() {
        // The tooltip key is read through LoadDataAction; that class is in the same package, so
        // NbBundle reads the same Bundle as for this class.
        putValue("ShortDescription", NbBundle.getMessage(LoadDataAction.class, "DSC_Add"));
    }

    protected int mode() {
        return CookieAction.MODE_ANY;
    }

    @Override
    protected Class<?>[] cookieClasses() {
        return new Class[]{Addable.class};
    }

    protected void performAction(Node[] nodes) {

        // Trova il primo nodo che fornisce l'oggetto di tipo corretto
        Addable d = null;
        // The loop stops at the first node that yields an Addable, both through the d == null test
        // and the break. With several nodes selected, only one add happens, and nodes without an
        // Addable are skipped.
        for (int i = 0; d == null && i < nodes.length; i++) {
            d = nodes[i].getLookup().lookup(Addable.class);
            if (d != null) {
                d.add();
                break;
            }
        }
    }

    public String getName() {
        return NbBundle.getMessage(AddAction.class, "ACT_Add");
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected String iconResource() {
        return KseniaGraphicProvider.getDefault().iconResource("generic_add.png");
    }

    /**
     * False runs performAction on the invoking thread instead of a background task, so add
     * executes before the action returns.
     */
    protected boolean asynchronous() {
        return false;
    }
}
