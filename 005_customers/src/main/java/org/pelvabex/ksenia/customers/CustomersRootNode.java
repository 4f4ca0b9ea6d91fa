/*
 * Root node of the customer tree. It shows a localized label and the group icon, and offers the
 * actions registered under the layer folder Actions/ContextActions/RootCustomer.
 */
package org.pelvabex.ksenia.customers;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class CustomersRootNode extends AbstractNode {

    private List<Action> al = null;
    
    public CustomersRootNode(Children chldrn) {
        super(chldrn);
        setDisplayName(NbBundle.getMessage(CustomerListViewTopComponent.class, "lbl_ListaClienti"));
        setIconBaseWithExtension(KseniaGraphicProvider.getDefault().iconResource("group.png"));
    }
    
    @Override
    public Action[] getActions(boolean bln) {
        // The actions are looked up once per node and cached, so actions registered later are not
        // picked up. The boolean argument is ignored.
        if (al == null) {
            al = new ArrayList<Action>();
            
            Lookup lkp = Lookups.forPath("Actions/ContextActions/RootCustomer"); //NOI18N
            al.addAll(lkp.lookupAll(Action.class));
        }
        
        return al.toArray(new Action[al.size()]);
    }
    
    
    
}
