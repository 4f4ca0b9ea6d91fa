/*
 * Holds one partition number and reports changes to it as a "value" property event. There is no
 * add-listener method, so listeners are registered through getPropertyChangeSupport.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.beans.PropertyChangeSupport;

public class MapPartition {
    
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public final static String PROP_MAP_PARTITION_VALUE = "value";
    
    int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        int oldValue=this.value;
        this.value = value;
        // Fires only when the number actually changes, e.g. setValue(0) on a fresh object sends
        // nothing.
        getPropertyChangeSupport().firePropertyChange(PROP_MAP_PARTITION_VALUE, oldValue, value);
    
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }
}
