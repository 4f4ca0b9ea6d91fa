/*
 * Turns the direct child elements of one DOM element into NetBeans explorer children. createKeys
 * reads each child element's attributes into map, symbol or partition objects, and those objects
 * become keys. Action and display elements are not keys: they are attached to the parent symbol
 * given to the constructor. createNodeForKey then wraps each key in a node class chosen by its
 * runtime type, using the leaf node classes defined at the end. printNodes is a separate debugging
 * dump of a DOM subtree to standard output.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.util.List;

import org.pelvabex.ksenia.webserver.maps.GlobalPropertyChangeListener;
import org.pelvabex.ksenia.webserver.maps.nodes.MapNode;
import org.pelvabex.ksenia.webserver.maps.nodes.SymbolNode;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapChildFactory extends ChildFactory<Object>{
    /**
     * The DOM element whose direct children are parsed; only this one level is read here and
     * nested elements are not visited by createKeys.
     */
    private Node node;
    /**
     * Receives the action and display elements found among the children, so it must be non-null
     * whenever such elements occur, since createKeys dereferences it for them.
     */
    private MapSymbol parentSymbol;
    
    public MapChildFactory(Node node, MapSymbol m)
    {
        this.node=node;
        this.parentSymbol=m;
    }

    /**
     * Prints the subtree under n recursively, adding five spaces of indent per level, e.g. level 2
     * gives ten spaces. Only element nodes print a banner, their name and one name=value line per
     * attribute; text and other nodes print nothing, but their children are still visited at
     * level+1.
     */
    private void printNodes(Node n, int level) {
        String pad="";
        for(int a=0;a<level;a++)
            pad+="     ";
        if(n.getNodeType()==Node.ELEMENT_NODE)
        {
            System.out.println(pad+"******************");
            System.out.println(pad+n.getNodeName());
            NamedNodeMap nameNodeMap = n.getAttributes();
            
            for (int j=0;j<nameNodeMap.getLength();j++){                                    
                Node attrNode = nameNodeMap.item(j);
                String attrName = attrNode.getNodeName();
                System.out.println(pad+"  "+attrName+"="+attrNode.getNodeValue());
            }
        }

        if(n.hasChildNodes()){
            NodeList MapElements = n.getChildNodes();
            for (int i = 0; i < MapElements.getLength(); i++) {
                Node mapNode = MapElements.item(i);
                printNodes(mapNode,level+1);
            }
        }
    }
    
    /**
     * Returning true tells the ChildFactory machinery the key list is complete. Only element
     * children count, matched by exact, case-sensitive tag name, and keys are added in document
     * order; an unknown tag just prints UNKNOWN. Numeric attributes go through Integer.parseInt or
     * Integer.valueOf, so a non-numeric value throws NumberFormatException out of this method and
     * stops the parse.
     */
    @Override
    protected boolean createKeys(List<Object> toPopulate) {
        //here we parse the first level of the map
        NodeList children=node.getChildNodes();
        for(int i=0; i<children.getLength();i++){
            Node currentNode=children.item(i);
            
            if(currentNode.getNodeType()==Node.ELEMENT_NODE)
            {
                String mapNodeType=currentNode.getNodeName();
                if(mapNodeType.equals("map"))
                {   
                    Map map=new Map();

                    // The listener is added before any setter runs, so values assigned from the
                    // attributes below can already reach it.
                    map.addPropertyChangeListener(GlobalPropertyChangeListener.getDefault());
                    // Keeps a reference to the DOM element this map was parsed from.
                    map.setLinkedNode(currentNode);
                    NamedNodeMap nameNodeMap = currentNode.getAttributes();

                    // Attributes are matched by name in any order; unknown names are ignored, and
                    // a missing attribute leaves the object's default in place.
                    for (int j=0;j<nameNodeMap.getLength();j++){                                    
                        Node attrNode = nameNodeMap.item(j);
                        String attrName = attrNode.getNodeName();
                        if(attrName.equals("name"))
                            map.setName(attrNode.getNodeValue());
                        if(attrName.equals("index"))
                            map.setIndex(Integer.parseInt(attrNode.getNodeValue()));                    
                        if(attrName.equals("posx"))
                            map.setPosx(Integer.parseInt(attrNode.getNodeValue()));
                        if(attrName.equals("posy"))
                            map.setPosy(Integer.parseInt(attrNode.getNodeValue()));  
                        if(attrName.equals("h"))
                            map.setH(Integer.parseInt(attrNode.getNodeValue()));                          
                        if(attrName.equals("w"))
                            map.setW(Integer.parseInt(attrNode.getNodeValue()));                                                
                        if(attrName.equals("background"))
                        {
                            map.setBackground(attrNode.getNodeValue());
                        }
                    }                
                    toPopulate.add(map);
                }
                else if(mapNodeType.equals("symbol"))
                {
                    // Every symbol parsed from the document is created resizable.
                    MapSymbol symbol=new MapSymbol(true);

                    // Registered before setLinkedNode and the attribute loop, so each setter below
                    // that changes a field already notifies the global listener.
                    symbol.addPropertyChangeListener(GlobalPropertyChangeListener.getDefault());
                    symbol.setLinkedNode(currentNode);

                    NamedNodeMap nameNodeMap = currentNode.getAttributes();

                    for (int j=0;j<nameNodeMap.getLength();j++){                                    
                        Node attrNode = nameNodeMap.item(j);
                        String attrName = attrNode.getNodeName();
                        if(attrName.equals("name"))
                            symbol.setName(attrNode.getNodeValue());
                        if (attrName.equals("caption"))
                            symbol.setCaption(attrNode.getNodeValue());
                        if (attrName.equals("index"))
                            symbol.setIndex(Integer.parseInt(attrNode.getNodeValue()));                    
                        if (attrName.equals("posx"))
                            symbol.setPosx(Integer.parseInt(attrNode.getNodeValue()));
                        if (attrName.equals("posy"))
                            symbol.setPosy(Integer.parseInt(attrNode.getNodeValue()));  
                        if (attrName.equals("h"))
                            symbol.setH(Integer.parseInt(attrNode.getNodeValue()));
                        if (attrName.equals("w"))
                            symbol.setW(Integer.parseInt(attrNode.getNodeValue()));

                        // Maps attributes img1 to img7 onto state slots 0 to MAX_STATES-1: "img3"
                        // matches when k is 2 and fills slot 2. A name such as img8 matches no k
                        // and is ignored.
                        for (int k = 0; k < MapSymbol.MAX_STATES; k++) {
                            if (attrName.equals("img" + String.valueOf(k + 1)))
                            {
                                symbol.setImageAtState(k, attrNode.getNodeValue());
                            }
                        }
                    }  
                    toPopulate.add(symbol);
                }
                else if(mapNodeType.equals("action"))
                {    
                    // An action never becomes a key here: it is appended to parentSymbol's live
                    // action list, so no child node is created for it by this factory.
                    MapAction action=new MapAction();
                    action.addPropertyChangeListener(GlobalPropertyChangeListener.getDefault());

                    NamedNodeMap nameNodeMap = currentNode.getAttributes();

                    for (int j=0;j<nameNodeMap.getLength();j++){                                    
                        Node attrNode = nameNodeMap.item(j);
                        String attrName = attrNode.getNodeName();
                        
                        if(attrName.equals("type"))
                            action.setType(attrNode.getNodeValue());
                        if (attrName.equals("kind"))
                            action.setKind(attrNode.getNodeValue());
                        if (attrName.equals("value"))
                            action.setValue(attrNode.getNodeValue());
                        if (attrName.equals("localvalue"))
                            action.setLocalValue(attrNode.getNodeValue());
                        if (attrName.equals("remotevalue"))
                            action.setRemoteValue(attrNode.getNodeValue());
                        
                        // Boolean.parseBoolean yields true only for "true" in any letter case; any
                        // other text, such as "1" or "yes", gives false. The same holds for
                        // enablestream below.
                        if (attrName.equals("nopin"))
                            action.setNoPin(Boolean.parseBoolean(attrNode.getNodeValue()));
                        
                        if (attrName.equals("auth"))
                            action.setAuth(attrNode.getNodeValue());
                                                
                        if (attrName.equals("remotestreamport"))
                            action.setRemoteStreamPort(attrNode.getNodeValue());
                        if (attrName.equals("localstreamport"))
                            action.setLocalStreamPort(attrNode.getNodeValue());                        
                        
                        if (attrName.equals("enablestream"))
                            action.setEnableMobileVideoStream(Boolean.parseBoolean(attrNode.getNodeValue()));                        
                        
                        if (attrName.equals("manifacturer"))
                            action.setManifacturer(attrNode.getNodeValue());            
                    }  
                    parentSymbol.getActions().add(action);
                }
                else if(mapNodeType.equals("display"))
                {    
                    // A display also becomes no key: it replaces whatever display parentSymbol
                    // had, so with several display elements the last one wins. No global listener
                    // is attached to it.
                    MapDisplay display=new MapDisplay();
                    
                    NamedNodeMap nameNodeMap = currentNode.getAttributes();

                    for (int j=0;j<nameNodeMap.getLength();j++){                                    
                        Node attrNode = nameNodeMap.item(j);
                        String attrName = attrNode.getNodeName();
                        
                        if (attrName.equals("kind"))
                            display.setKind(attrNode.getNodeValue());

                        if(attrName.equals("index"))
                            display.setIndex(attrNode.getNodeValue());
                    }  
                    parentSymbol.setDisplay(display);
                }           
                else if (mapNodeType.equals("partition"))
                {
                    // Partitions become keys and show as PartitionNode leaves; no listener is
                    // attached to them.
                    MapPartition partition = new MapPartition();

                    NamedNodeMap nameNodeMap = currentNode.getAttributes();

                    for (int j = 0; j < nameNodeMap.getLength(); j++) {
                        Node attrNode = nameNodeMap.item(j);
                        String attrName = attrNode.getNodeName();
                        if (attrName.equals("value")) {
                            // Integer.valueOf is unboxed into setValue(int); a non-numeric value
                            // throws here just as parseInt does.
                            partition.setValue(Integer.valueOf(attrNode.getNodeValue()));
                        }
                        
                    }
                    toPopulate.add(partition);

                }
            
                else{
                    System.out.println("UNKNOWN");
                }
                
            }

        }
            
        return true;
    }

    /**
     * Picks the node class from the key's runtime type: Map gives MapNode, MapSymbol gives
     * SymbolNode, and MapAction, MapPartition and MapDisplay get the leaf classes below; any other
     * key yields null.
     */
    @Override
    protected org.openide.nodes.Node createNodeForKey(Object key) {
        if(key instanceof Map){
            Map map = (Map) key;
            return new MapNode(map);
        }else if (key instanceof MapSymbol){
            MapSymbol symbol=(MapSymbol) key;
            
            return new SymbolNode(symbol);
        }
        else if (key instanceof MapAction)
        {
            MapAction action=(MapAction) key;
            return new ActionNode(action);
        }
        else if (key instanceof MapPartition)
        {
            MapPartition partition=(MapPartition) key;
            return new PartitionNode(partition); 
        }        
        else if (key instanceof MapDisplay)
        {
            MapDisplay display=(MapDisplay) key;
            return new DisplayNode(display); 
        }
        else
            return null;
    }
    /**
     * Leaf node whose lookup holds the partition, so code holding the node can get it back with
     * getLookup().lookup(MapPartition.class). Its label is "Partition " plus the value, e.g. value
     * 3 gives "Partition 3".
     */
    private class PartitionNode extends AbstractNode {

        public PartitionNode(MapPartition partition) {
            super(Children.LEAF, Lookups.singleton(partition));
            setDisplayName("Partition "+String.valueOf(partition.getValue()));
        }  
    }

    /**
     * Leaf node that carries the display in its lookup under the fixed label Display.
     */
    private class DisplayNode extends AbstractNode {

        public DisplayNode(MapDisplay display) {
            super(Children.LEAF, Lookups.singleton(display));
            setDisplayName("Display");
        }  
    }    
    
    /**
     * Leaf node that carries the action in its lookup under the fixed label Action.
     */
    private class ActionNode extends AbstractNode {

        public ActionNode(MapAction action) {
            super(Children.LEAF, Lookups.singleton(action));
            setDisplayName("Action");
        }  
    }
}
