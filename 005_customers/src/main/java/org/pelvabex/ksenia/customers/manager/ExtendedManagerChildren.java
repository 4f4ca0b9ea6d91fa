/*
 * Supplies the children shown in the node editor: one SectionNode for each GeneralSectionGroup,
 * holding its group in the node's lookup and showing the group's name.
 */
package org.pelvabex.ksenia.customers.manager;

import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

/**
 * Contains the children of the nodes in the node editor
 *
 */
public class ExtendedManagerChildren extends Children.Keys{
    
    GeneralSectionGroup[] data;
    
    public ExtendedManagerChildren(GeneralSectionGroup[] data) {
        this.data = data;
        // A single key makes createNodes run once, returning every node in array order; an empty
        // array gives no children.
        this.setKeys(new Object[]{1});
    }

    @Override
    protected Node[] createNodes(Object t) {
        SectionNode[] result = new SectionNode[data.length];
        
        for (int i = 0; i < data.length; i++) {
            result[i] = new SectionNode(data[i], Lookups.singleton(data[i]));
            result[i].setDisplayName(data[i].getGroupName());
        }
        
        return result;
    }    
    
}
