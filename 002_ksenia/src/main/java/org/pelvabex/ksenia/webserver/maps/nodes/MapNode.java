/*
 * Wraps a Map in a NetBeans node whose children come from a MapChildFactory built on the map's
 * linked node. Its property sheet exposes the map's name and background as editable string
 * properties, bound by reflection to the map's getter and setter pairs. The Map is kept in the
 * node's lookup, and createSheet reads it back from there.
 */
package org.pelvabex.ksenia.webserver.maps.nodes;

import org.pelvabex.ksenia.webserver.maps.elements.Map;
import org.pelvabex.ksenia.webserver.maps.elements.MapChildFactory;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.lookup.Lookups;

public class MapNode extends AbstractNode {
    public MapNode(Map m){
        // Passing false builds the children synchronously. The map is placed in the lookup so
        // createSheet can retrieve it.
        super(Children.create(new MapChildFactory(m.getLinkedNode(), null), false), Lookups.singleton(m));
        setDisplayName(m.getName());
    }
    
    @Override
    protected Sheet createSheet(){
        Sheet sheet = Sheet.createDefault();
        Sheet.Set set = Sheet.createPropertiesSet();
        
        Map m = getLookup().lookup(Map.class);
        
        try {
            // Both properties are put only after both reflections succeed. If either getter or
            // setter is missing, the exception is swallowed and the sheet keeps an empty
            // properties set.
            Node.Property nameProp = new PropertySupport.Reflection(m, String.class, "getName", "setName");
            Node.Property backgroundProp = new PropertySupport.Reflection(m, String.class, "getBackground", "setBackground");
            
            // These are the programmatic property names, not the display labels.
            nameProp.setName("name");
            backgroundProp.setName("background");
            
            set.put(nameProp);
            set.put(backgroundProp);
            
        } catch (NoSuchMethodException ex){}
        
        sheet.put(set);
        return sheet;
    }
    
}
