/*
 * A bean for one action attached to a map symbol. It holds kind, type, value, local and remote
 * values, a no-PIN flag, auth, local and remote stream ports, a mobile stream flag and a
 * manifacturer. Each setter stores the value and fires a PropertyChangeEvent named by a PROP_
 * constant. getCopy builds a new instance with the same values and its own, listener-free, change
 * support.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class MapAction {

    /**
     * These values are used as the event property names that listeners receive.
     */
    public static final String PROP_MAP_ACTION_KIND = "ActionKind";
    public static final String PROP_MAP_ACTION_VALUE = "ActionValue";
    public static final String PROP_MAP_ACTION_TYPE = "ActionType";
    public static final String PROP_MAP_ACTION_LOCAL_VALUE = "ActionLocalValue";
    public static final String PROP_MAP_ACTION_REMOTE_VALUE = "ActionRemoteValue";
    public static final String PROP_MAP_ACTION_NOPIN = "NoPin";
    public static final String PROP_MAP_ACTION_AUTH = "Auth";
    
    public static final String PROP_MAP_ACTION_LOCAL_STREAM_PORT = "LocalStreamPort";
    public static final String PROP_MAP_ACTION_REMOTE_STREAM_PORT = "RemoteStreamPort";
    public static final String PROP_MAP_ACTION_ENABLE_MOBILE_VIDEO_STREAM = "EnableMobileVideoStream";
    
    public static final String PROP_MAP_ACTION_MANIFACTURER = "Manifacturer";

    /**
     * Created in the constructor with this action as the source, so events can be fired from the
     * first setter call.
     */
    private PropertyChangeSupport propertyChangeSupport;

    String kind;
    String value;
    String type;
    String localValue;
    String remoteValue;
    /**
     * noPin is a Boolean that starts as false, but setNoPin accepts null and stores it unchanged.
     */
    Boolean noPin = false;
    String auth;
    
    /**
     * Stream ports are kept as strings and default to "0".
     */
    String localStreamPort = "0";
    String remoteStreamPort = "0";
    Boolean enableMobileVideoStream=false;
    String manifacturer;
    
    
    
    

    public MapAction() {
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        String old = this.kind;
        this.kind = kind;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_KIND, old, kind);
    }

    public String getLocalValue() {
        return localValue;
    }

    public void setLocalValue(String localValue) {
        String old = this.localValue;
        this.localValue = localValue;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_LOCAL_VALUE, old, localValue);
    }

    public PropertyChangeSupport getPropertyChangeSupport() {
        return propertyChangeSupport;
    }

    public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
        this.propertyChangeSupport = propertyChangeSupport;
    }

    public String getRemoteValue() {
        return remoteValue;
    }

    public void setRemoteValue(String remoteValue) {
        String old = this.remoteValue;
        this.remoteValue = remoteValue;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_REMOTE_VALUE, old, remoteValue);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        String old = this.type;
        this.type = type;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_TYPE, old, type);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        String old = this.value;
        this.value = value;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_VALUE, old, value);
    }

    public Boolean getNoPin() {
        return noPin;
    }

    public void setNoPin(Boolean noPin) {
        Boolean old = this.noPin;
        this.noPin = noPin;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_NOPIN, old, noPin);
    }

    public void setAuth(String auth) {
        String old = this.auth;
        this.auth = auth;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_AUTH, old, auth);
    }

    public String getAuth() {
        return auth;
    }
    
    public void setLocalStreamPort(String localStreamPort){
        String old = this.localStreamPort;
        this.localStreamPort = localStreamPort;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_LOCAL_STREAM_PORT, old, localStreamPort);        
    }
    
    public String getLocalStreamPort(){
        // A null or empty port reads back as "0". After setLocalStreamPort(""), the field holds ""
        // but the getter returns "0".
        return (localStreamPort == null || localStreamPort.isEmpty()) ? "0": localStreamPort;
    }
    
    public void setManifacturer(String manifacturer){
        String old = this.manifacturer;
        this.manifacturer = manifacturer;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_MANIFACTURER, old, manifacturer);        
    }
    
    
    public String getManifacturer(){
        return this.manifacturer;        
    }
    
    public void setRemoteStreamPort(String remoteStreamPort){
        String old = this.remoteStreamPort;
        this.remoteStreamPort = remoteStreamPort;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_REMOTE_STREAM_PORT, old, remoteStreamPort);        
    }
    
    public String getRemoteStreamPort(){
        // Same rule as the local port: a null or empty value is reported as "0".
        return (remoteStreamPort == null || remoteStreamPort.isEmpty()) ? "0": remoteStreamPort;
    }
    
    /**
     * Takes a primitive boolean, so the field can never become null and the unboxing on the next
     * line cannot fail.
     */
    public void setEnableMobileVideoStream(boolean enableMobileVideoStream){
        boolean old = this.enableMobileVideoStream;
        this.enableMobileVideoStream = enableMobileVideoStream;
        propertyChangeSupport.firePropertyChange(PROP_MAP_ACTION_ENABLE_MOBILE_VIDEO_STREAM, old, enableMobileVideoStream);        
    }
    
    public Boolean getEnableMobileVideoStream(){
        return enableMobileVideoStream;
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        propertyChangeSupport.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        propertyChangeSupport.removePropertyChangeListener(pcl);
    }

    /**
     * The copy gets a fresh PropertyChangeSupport, and listeners are not carried over. A caller
     * that needs events must register again on the copy.
     */
    public MapAction getCopy() {
        MapAction result = new MapAction();
        result.setKind(this.getKind());
        result.setLocalValue(this.getLocalValue());
        result.setRemoteValue(this.getRemoteValue());
        result.setType(this.getType());
        result.setValue(this.getValue());
        result.setNoPin(this.getNoPin());
        // When auth is null the copy's field simply stays at its null default.
        if (this.getAuth() != null) {
            result.setAuth(this.getAuth());           
        }
        // The getters never return null, so the "0" fallback is never used. An empty port still
        // becomes "0" in the copy, for example "" becomes "0".
        result.setLocalStreamPort(this.getLocalStreamPort() == null? "0": this.getLocalStreamPort());
        result.setRemoteStreamPort(this.getRemoteStreamPort() == null? "0":this.getRemoteStreamPort());
        result.setEnableMobileVideoStream(this.getEnableMobileVideoStream());
        result.setManifacturer(this.getManifacturer());
                
        return result;
    }
}
