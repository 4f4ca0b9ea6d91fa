/*
 * Builds NetBeans child nodes from a DOM element. createKeys turns each direct "symbol" child
 * element into a MapSymbol. It copies the element's attributes and its nested "action" elements,
 * which become MapAction objects, and registers every object it creates with the shared
 * GlobalPropertyChangeListener. createNodeForKey then wraps each MapSymbol in a SymbolNode.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.util.List;

import org.pelvabex.ksenia.webserver.maps.GlobalPropertyChangeListener;
import org.pelvabex.ksenia.webserver.maps.nodes.SymbolNode;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CameraChildFactory extends ChildFactory<Object> {

    /**
     * This is a DOM node, because org.w3c.dom.Node is imported. The NetBeans Node type therefore
     * has to be written with its full name in createNodeForKey.
     */
    private Node node;
    private MapSymbol parentSymbol;

    public CameraChildFactory(Node node, MapSymbol parent) {
        this.node = node;
        this.parentSymbol = parent;

    }


    @Override
    protected boolean createKeys(List<Object> toPopulate) {
        // Only direct children are scanned. Symbols nested deeper in the tree are not found.
        NodeList children = node.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {

            Node currentNode = children.item(i);
            // Text, comment and other non-element children are skipped.
            if (currentNode.getNodeType() == Node.ELEMENT_NODE) {
                String symbolNodeType = currentNode.getNodeName();
                if (symbolNodeType.equals("symbol")) {
                    MapSymbol symbol = new MapSymbol(true);
                    // The listener is added before any setter runs, so every attribute assignment
                    // below fires an event through it.
                    symbol.addPropertyChangeListener(GlobalPropertyChangeListener.getDefault());
                    symbol.setLinkedNode(currentNode);
                    NamedNodeMap nameNodeMap = currentNode.getAttributes();
                    // Attributes are matched by exact name, and unknown names are ignored. Numeric
                    // attributes use Integer.parseInt, so a non-numeric value throws
                    // NumberFormatException out of createKeys.
                    for (int j = 0; j < nameNodeMap.getLength(); j++) {
                        Node attrNode = nameNodeMap.item(j);
                        String attrName = attrNode.getNodeName();
                        if (attrName.equals("name")) {
                            symbol.setName(attrNode.getNodeValue());
                        }
                        if (attrName.equals("caption")) {
                            symbol.setCaption(attrNode.getNodeValue());
                        }
                        if (attrName.equals("index")) {
                            symbol.setIndex(Integer.parseInt(attrNode.getNodeValue()));
                        }
                        if (attrName.equals("posx")) {
                            symbol.setPosx(Integer.parseInt(attrNode.getNodeValue()));
                        }
                        if (attrName.equals("posy")) {
                            symbol.setPosy(Integer.parseInt(attrNode.getNodeValue()));
                        }
                        if (attrName.equals("h")) {
                            symbol.setH(Integer.parseInt(attrNode.getNodeValue()));
                        }
                        if (attrName.equals("w")) {
                            symbol.setW(Integer.parseInt(attrNode.getNodeValue()));
                        }
                        // The attributes img1 to img7 map to states 0 to 6. For example, "img3"
                        // calls setImageAtState(2, value).
                        for (int k = 0; k < 7; k++) {
                            if (attrName.equals("img" + String.valueOf(k + 1))) {
                                symbol.setImageAtState(k, attrNode.getNodeValue());
                            }
                        }
                    }
                    //action
                    for (int j = 0; j < currentNode.getChildNodes().getLength(); j++) {

                        Node actionNode = currentNode.getChildNodes().item(j);

                        String actionNodeType = actionNode.getNodeName();

                        if (actionNodeType.equals("action")) {
                            MapAction action = new MapAction();
                            action.addPropertyChangeListener(GlobalPropertyChangeListener.getDefault());
                            NamedNodeMap attributeNameNodeMap = actionNode.getAttributes();
                            // Boolean attributes use Boolean.parseBoolean, so only "true" (in any
                            // letter case) gives true; any other value, such as "1", gives false.
                            for (int k = 0; k < attributeNameNodeMap.getLength(); k++) {

                                Node attrNode = attributeNameNodeMap.item(k);

                                String attrName = attrNode.getNodeName();

                                if (attrName.equals("type")) {
                                    action.setType(attrNode.getNodeValue());
                                }
                                if (attrName.equals("kind")) {
                                    action.setKind(attrNode.getNodeValue());
                                }
                                if (attrName.equals("value")) {
                                    action.setValue(attrNode.getNodeValue());
                                }
                                if (attrName.equals("localvalue")) {
                                    action.setLocalValue(attrNode.getNodeValue());
                                }
                                if (attrName.equals("remotevalue")) {
                                    action.setRemoteValue(attrNode.getNodeValue());
                                }
                                if (attrName.equals("nopin")) {
                                    action.setNoPin(Boolean.parseBoolean(attrNode.getNodeValue()));
                                }
                                if (attrName.equals("auth")) {
                                    action.setAuth(attrNode.getNodeValue());
                                }
                                if (attrName.equals("remotestreamport")) {
                                    action.setRemoteStreamPort(attrNode.getNodeValue());
                                }
                                if (attrName.equals("localstreamport")) {
                                    action.setLocalStreamPort(attrNode.getNodeValue());
                                }
                                if (attrName.equals("enablestream")) {
                                    action.setEnableMobileVideoStream(Boolean.parseBoolean(attrNode.getNodeValue()));
                                }
                                // The attribute name must be spelled "manifacturer" in the XML, or
                                // the value is not read.
                                if (attrName.equals("manifacturer")) {
                                    action.setManifacturer(attrNode.getNodeValue());
                                }
                            }
                            // Actions are appended in document order to the symbol's own list.
                            symbol.getActions().add(action);
                        }
                    }
                    // Each symbol becomes one key, in document order, and createNodeForKey turns
                    // it into a node.
                    toPopulate.add(symbol);
                }

            }
        }
        // Returning true tells ChildFactory that every key has been created in this single pass.
        return true;
    }

    @Override
    protected org.openide.nodes.Node createNodeForKey(Object key) {
        // Only MapSymbol keys are produced above. Any other key gets a null node.
        if (key instanceof MapSymbol) {
            return new SymbolNode((MapSymbol) key);
        }
        return null;
    }

    private class ActionNode extends AbstractNode {

        public ActionNode(MapAction action) {
            super(Children.LEAF, Lookups.singleton(action));
            setDisplayName("Action");
        }
    }

    private class DisplayNode extends AbstractNode {

        public DisplayNode(MapDisplay display) {
            super(Children.LEAF, Lookups.singleton(display));
            setDisplayName("Display");
        }
    }

    private class PartitionNode extends AbstractNode {

        public PartitionNode(MapPartition partition) {
            super(Children.LEAF, Lookups.singleton(partition));
            setDisplayName("Partition " + String.valueOf(partition.getValue()));
        }
    }
}
