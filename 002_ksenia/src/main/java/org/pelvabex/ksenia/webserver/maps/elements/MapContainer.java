/*
 * Bean for a map's name, index, background, position and size, plus the DOM node it came from.
 * Each setter stores the new value and then fires a change event under one of the PROP_MAP_* names
 * with the old and new values. Listeners live in a PropertyChangeSupport that callers can swap
 * out.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.w3c.dom.Node;

public class MapContainer {
    
    public final static String PROP_MAP_NAME = "Name";    
    public final static String PROP_MAP_INDEX = "Index";        
    public static final String PROP_MAP_BACKGROUND= "Background";
    public static final String PROP_MAP_POSX= "PosX";
    public static final String PROP_MAP_POSY= "PosY";    
    public static final String PROP_MAP_WIDTH= "Width";
    public static final String PROP_MAP_HEIGHT= "Height";        
    
    String name;
    int index;
    String background;
    int posx, posy;
    /**
     * Size defaults to 480 wide by 254 high until setW or setH runs; index and position start at
     * 0, and name and background start at null.
     */
    int w=480, h=254;
    
    Node linkedNode;
    
    /**
     * Every setter and listener method goes through getPropertyChangeSupport, so after
     * setPropertyChangeSupport the earlier listeners are no longer notified unless the new support
     * already holds them.
     */
    private PropertyChangeSupport propertyChangeSuppoort = new PropertyChangeSupport(this);
    
    public Node getLinkedNode() {
        return linkedNode;
    }

    public void setLinkedNode(Node linkedNode) {
        this.linkedNode = linkedNode;
    }    
    
    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSuppoort;
    }

    public void setPropertyChangeSupport(PropertyChangeSupport pcs) {
        this.propertyChangeSuppoort=pcs;
    }    
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue=this.name;
        this.name = name;
        // PropertyChangeSupport skips the event when old and new are equal and non-null, so
        // setting the same name twice notifies only once.
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_NAME, oldValue, name);
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        String old = this.background;
        this.background = background;
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_BACKGROUND, old, background);
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        int old=this.h;
        this.h = h;
        // The int overload fires only when the values differ, e.g. setH(254) on a fresh object
        // sends no event.
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_HEIGHT, old, h);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        int old=this.index;
        this.index = index;
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_INDEX, old, index);
    }

    public int getPosx() {
        return posx;
    }

    public void setPosx(int posx) {
        int old=this.posx;
        this.posx = posx;
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_POSX, old, posx);
    }

    public int getPosy() {
        return posy;
    }

    public void setPosy(int posy) {
        int old=this.posy;
        this.posy = posy;
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_POSY, old, posy);
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        int old=this.w;
        this.w = w;
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_WIDTH, old, w);
    }
    
    /**
     * The listener is added to whichever support is current at call time.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl)
    {
        getPropertyChangeSupport().addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl)
    {
        getPropertyChangeSupport().removePropertyChangeListener(pcl);
    }    
}
