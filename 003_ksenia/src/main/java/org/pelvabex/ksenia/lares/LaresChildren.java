package org.pelvabex.ksenia.lares;

import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class LaresChildren extends Children.Keys {
    private Lares _lares;
    
    /**
     * costruttore
     * @param lares 
     */
    public LaresChildren(Lares lares) {
        _lares= lares;
        // A single dummy key makes the framework call createNodes exactly once, so every section
        // node is built in one pass.
        setKeys(new Object[]{1});
    }
    
    /**
     * restituisce i nodi figli, uno per ogni gruppo di sezioni del dispositivo
     * @param key chiave (non utilizzata)
     * @return nodi delle sezioni
     */
    @Override
    protected Node[] createNodes(Object key) {

        // The array is sized from the group list at the moment of the call; an empty list yields
        // no child nodes.
        SectionNode[] result= new SectionNode[_lares.getSectionGroups().size()];
        
        for(int i=0; i<_lares.getSectionGroups().size(); i++){ 
            // Each element is cast to GeneralSectionGroup, so any other type in the list throws
            // ClassCastException here; the same group goes into the node lookup.
            result[i]= new SectionNode(_lares.getSectionGroups().get(i), Lookups.singleton(_lares.getSectionGroups().get(i)));
            result[i].setDisplayName(_lares.getSectionGroups().get(i).getGroupName());
        }
        
        return result;
    }
}
