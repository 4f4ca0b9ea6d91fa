/*
 * Writes a scene to a file as an XML document. serialize builds a KseniaMap root with version
 * attributes, empty Properties and AuxValues elements and a maptree holding one fixed main map.
 * Each child of the explorer root context then adds a symbol element under that map, with one
 * action element per action of its MapSymbol. The document is written as UTF-8, and failures are
 * printed through Exceptions rather than thrown. findMapForId finds a map widget among a widget's
 * children by the id of the Map in its node's lookup.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.pelvabex.ksenia.webserver.maps.ui.KseniaMapWidget;
import org.netbeans.api.visual.model.ObjectScene;
import org.netbeans.api.visual.widget.Widget;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.xml.XMLUtil;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class SceneSerializer {
/**
 * Tag name of the document root element.
 */
private static final String SCENE_ELEMENT = "KseniaMap";

    /**
     * Checks only the direct children of w, not deeper descendants, and returns the first
     * KseniaMapWidget whose scene object is a node carrying a Map with the given id, or null.
     * Widgets with no scene object are skipped, but an object found for a widget must be a Node,
     * otherwise the cast throws ClassCastException.
     */
    private static KseniaMapWidget findMapForId(ObjectScene s, Widget w, int id)
    {
        for(Widget child : w.getChildren())
        {
            if (child instanceof KseniaMapWidget)
            {
                Node n=(Node)s.findObject(child);
                if (null != n)
                {
                    Map m = n.getLookup().lookup(Map.class);
                    if (null != m && m.getId() == id)
                        return (KseniaMapWidget)child;
                }
            }
        }
        return null;
    }
    

    public static void serialize(ExplorerManager em, File file) 
    {
        Document xml = XMLUtil.createDocument(SCENE_ELEMENT, null, null, null);
        
        org.w3c.dom.Node root = xml.getFirstChild();
        setAttribute(xml, root, "version", "1.0");
        setAttribute(xml, root, "maxVersion", "1.0");
        Element ele = xml.createElement("Properties");
        root.appendChild(ele);
        ele = xml.createElement("AuxValues");
        root.appendChild(ele);
        
        Element mapTree = xml.createElement("maptree");
        root.appendChild(mapTree);
        // The main map always gets name Principale and id 0 with empty background and geometry
        // attributes; none of these values is read from the scene.
        Element mainMap = xml.createElement("map");
        mapTree.appendChild(mainMap);
        setAttribute(xml, mainMap, "name", "Principale");
        setAttribute(xml, mainMap, "background", "");
        setAttribute(xml, mainMap, "id", "0");
        setAttribute(xml, mainMap, "h", "");
        setAttribute(xml, mainMap, "w", "");
        setAttribute(xml, mainMap, "posx", "");
        setAttribute(xml, mainMap, "posy", "");

        // symbol section
        for(Node n  : em.getRootContext().getChildren().getNodes())
        {
            if (null!=n)
            {
                
                // Each non-null child node must carry a MapSymbol in its lookup, because the calls
                // below use it without a check.
                MapSymbol smbl = n.getLookup().lookup(MapSymbol.class);
                
                
                Element theSymbol = xml.createElement("symbol");
                setAttribute(xml, theSymbol, "name", smbl.getName());
                setAttribute(xml, theSymbol, "caption", smbl.getCaption());                
                setAttribute(xml, theSymbol, "id", String.valueOf(smbl.getId()));
                
                setAttribute(xml, theSymbol, "h", String.valueOf(smbl.getH()));
                setAttribute(xml, theSymbol, "w", String.valueOf(smbl.getW()));
                setAttribute(xml, theSymbol, "posx", String.valueOf(smbl.getPosx()));
                setAttribute(xml, theSymbol, "posy", String.valueOf(smbl.getPosy()));                

                // The seven image slots are written as img1 to img7, the attribute names the
                // parser maps back to states 0 to 6.
                setAttribute(xml, theSymbol, "img1", smbl.getImageAtState(0));                
                setAttribute(xml, theSymbol, "img2", smbl.getImageAtState(1));                
                setAttribute(xml, theSymbol, "img3", smbl.getImageAtState(2));                
                setAttribute(xml, theSymbol, "img4", smbl.getImageAtState(3));                
                setAttribute(xml, theSymbol, "img5", smbl.getImageAtState(4));                
                setAttribute(xml, theSymbol, "img6", smbl.getImageAtState(5));                
                setAttribute(xml, theSymbol, "img7", smbl.getImageAtState(6));
                mainMap.appendChild(theSymbol);

                //save action
                List<MapAction> actions = smbl.getActions();
                for(MapAction act: actions)
                {
                    Element action = xml.createElement("action");
                    setAttribute(xml, action, "kind", act.getKind());
                    setAttribute(xml, action, "type", act.getType());
                    setAttribute(xml, action, "value", act.getValue());
                    setAttribute(xml, action, "localvalue", act.getLocalValue());
                    setAttribute(xml, action, "remotevalue", act.getRemoteValue());
                    
                    // nopin, and enablestream below, are written through toString, so those
                    // getters must return non-null values.
                    setAttribute(xml, action, "nopin", act.getNoPin().toString());
                    
                    setAttribute(xml, action, "remotestreamport", act.getRemoteStreamPort());
                    setAttribute(xml,action,"localstreamport",act.getLocalStreamPort());
                    setAttribute(xml,action,"enablestream",act.getEnableMobileVideoStream().toString());
                    
                    // auth is the only action attribute left out when null; every other attribute
                    // is written whatever its value.
                    if (act.getAuth()!=null)
                        setAttribute(xml, action, "auth", act.getAuth());
                    

                    setAttribute(xml, action, "manifacturer", act.getManifacturer());
                    
                    theSymbol.appendChild(action);
                }

            }
        }

        // write the scene on the file
        FileOutputStream fos = null;
        // The stream is closed in finally even when writing fails, and an error from close is also
        // only printed.
        try {
            fos = new FileOutputStream(file);
            XMLUtil.write(xml, fos, "UTF-8");
        } catch (Exception e) {
            Exceptions.printStackTrace(e);
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (Exception e) {
                Exceptions.printStackTrace(e);
            }
        }
    }
    
    /**
     * setNamedItem replaces an existing attribute of the same name, so setting one name twice
     * keeps the last value.
     */
    private static void setAttribute(Document xml, org.w3c.dom.Node node, String name, String value) {
        NamedNodeMap map = node.getAttributes();
        Attr attribute = xml.createAttribute(name);
        attribute.setValue(value);
        map.setNamedItem(attribute);
    }
    
}
