/*
 * A map element bean holding a name, index, background, position, size, id and the DOM node it
 * came from. Every setter except setLinkedNode fires a PropertyChangeEvent, named by a PROP_
 * constant, through a single PropertyChangeSupport whose source is this Map.
 * GlobalPropertyChangeListener reacts to the "Name" and "Background" events.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.w3c.dom.Node;

public class Map {

    /**
     * These values are the event property names. GlobalPropertyChangeListener compares against the
     * literal strings "Name" and "Background", so changing those two values would stop the widget
     * refresh.
     */
    public static final String PROP_MAP_NAME = "Name";
    public static final String PROP_MAP_INDEX = "Index";
    public static final String PROP_MAP_BACKGROUND = "Background";
    public static final String PROP_MAP_POSX = "PosX";
    public static final String PROP_MAP_POSY = "PosY";
    public static final String PROP_MAP_WIDTH = "Width";
    public static final String PROP_MAP_HEIGHT = "Height";
    public static final String PROP_MAP_ID = "Id";
    String name;
    int index;
    String background;
    int posx;
    int posy;
    /**
     * A new map defaults to 480 wide by 254 high with id 0. The index and position default to 0,
     * and the name and background default to null.
     */
    int w = 480;
    int h = 254;
    int id = 0;
    /**
     * Setting the linked node fires no event.
     */
    Node linkedNode;

    private PropertyChangeSupport propertyChangeSuppoort = new PropertyChangeSupport(this);

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSuppoort;
    }

    /**
     * Listeners belong to the support object, so replacing it drops every listener registered
     * through the old one.
     */
    public void setPropertyChangeSupport(PropertyChangeSupport pcs) {
        this.propertyChangeSuppoort = pcs;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        String oldValue = this.name;
        this.name = name;
        // PropertyChangeSupport skips the event when the old and new values are equal and
        // non-null, so calling setName("a") twice fires only once.
        propertyChangeSuppoort.firePropertyChange(PROP_MAP_NAME, oldValue, name);
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        String old = this.background;
        this.background = background;
        propertyChangeSuppoort.firePropertyChange(PROP_MAP_BACKGROUND, old, background);
    }

    public Node getLinkedNode() {
        return linkedNode;
    }

    public void setLinkedNode(Node linkedNode) {
        this.linkedNode = linkedNode;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        int old = this.h;
        this.h = h;
        // Ints are boxed for the event, so setH(254) on a new map fires nothing because 254 equals
        // the default.
        propertyChangeSuppoort.firePropertyChange(PROP_MAP_HEIGHT, old, h);
    }

    public int getIndex() {
        return index;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        int old = this.id;
        this.id = id;
        propertyChangeSuppoort.firePropertyChange(PROP_MAP_ID, old, id);
    }

    public void setIndex(int index) {
        int old = this.index;
        this.index = index;
        propertyChangeSuppoort.firePropertyChange(PROP_MAP_INDEX, old, index);
    }

    public int getPosx() {
        return posx;
    }

    public void setPosx(int posx) {
        int old = this.posx;
        this.posx = posx;
        propertyChangeSuppoort.firePropertyChange(PROP_MAP_POSX, old, posx);
    }

    public int getPosy() {
        return posy;
    }

    public void setPosy(int posy) {
        int old = this.posy;
        this.posy = posy;
        propertyChangeSuppoort.firePropertyChange(PROP_MAP_POSY, old, posy);
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        int old = this.w;
        this.w = w;
        propertyChangeSuppoort.firePropertyChange(PROP_MAP_WIDTH, old, w);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        propertyChangeSuppoort.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        propertyChangeSuppoort.removePropertyChangeListener(pcl);
    }

}
