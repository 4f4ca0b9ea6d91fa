/*
 * Holds a map symbol's display kind and element index as strings and reports each change through a
 * PropertyChangeSupport that can be replaced.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.beans.PropertyChangeSupport;

/**
 * What a map symbol displays: its kind ("zone", "output", "partition" or "symbol") and the index
 * of that element, as text. Listeners go through getPropertyChangeSupport().
 */
public class MapDisplay {

    /**
     * Events carry this object as source; after setPropertyChangeSupport, events go only to
     * listeners of the new support.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public final static String PROP_MAP_DISPLAY_KIND = "kind";
    public final static String PROP_MAP_DISPLAY_INDEX = "index";

    String kind;
    String index;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        String oldValue = this.kind;
        this.kind = kind;
        // PropertyChangeSupport fires nothing when old and new values are equal and non-null, so
        // setting the same kind again is silent.
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_DISPLAY_KIND, oldValue, kind);
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        String oldValue = this.index;
        this.index = index;
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_DISPLAY_INDEX, oldValue, index);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }
}
