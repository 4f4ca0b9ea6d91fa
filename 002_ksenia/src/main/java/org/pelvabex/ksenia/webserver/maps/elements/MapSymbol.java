/*
 * Bean for a symbol placed on a map: name, caption, index, id, position, size and up to MAX_STATES
 * image paths, one per state, plus the actions and the single display attached to it. The scalar
 * setters and setImageAtState fire change events under the PROP_MAP_POINT_* names through a
 * PropertyChangeSupport created in the constructor. The display, action list, linked DOM node,
 * resizable flag and resize flag change without events. getCamAction scans the action list for the
 * first action whose kind is not output.
 */
package org.pelvabex.ksenia.webserver.maps.elements;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Node;

public class MapSymbol {
        private PropertyChangeSupport propertyChangeSupport;

        public final static String PROP_MAP_POINT_NAME = "Name";
        public final static String PROP_MAP_POINT_INDEX = "Index";
        public static final String PROP_MAP_POINT_POSX= "PosX";
        public static final String PROP_MAP_POINT_POSY= "PosY";    
        public static final String PROP_MAP_POINT_WIDTH= "Width";
        public static final String PROP_MAP_POINT_HEIGHT= "Height";        
        public static final String PROP_MAP_POINT_IMAGE= "Image";        
        public static final String PROP_MAP_POINT_ID= "Id";
        public static final String PROP_MAP_POINT_DISPLAY = "Display";
        public static final String PROP_MAP_POINT_CAPTION="Caption";
        
        /**
         * Number of image slots; valid state indexes run from 0 to 6.
         */
        public static final int MAX_STATES = 7;
               
        String name;
        String caption;
        int index;
        int posx, posy;
        int w, h;
        int id;
        
        private MapDisplay display; //TODO: support multiple displays?
        /**
         * getActions hands out this list itself, so callers add actions by changing it directly,
         * and no event is fired when they do.
         */
        private ArrayList<MapAction> actions=new ArrayList<>();
        
        /**
         * One-way flag: false after construction, set to true by setResized, and no method here
         * sets it back to false.
         */
        private boolean visualLibraryHack_hasBeenResized=false;
        boolean resizable=false;
    
        private Node linkedNode;
        
        /**
         * Each slot stays null until setImageAtState fills it.
         */
        String []imgs = new String[MAX_STATES];
        
        public MapSymbol(boolean resizable)
        {
            this.resizable=resizable;
            propertyChangeSupport=new PropertyChangeSupport(this);
            visualLibraryHack_hasBeenResized=false;
        }
        
        public boolean hasBeenResized()
        {
            return visualLibraryHack_hasBeenResized;
        }
        
        public void setResized()
        {
         visualLibraryHack_hasBeenResized=true;
        }

        public PropertyChangeSupport getPropertyChangeSupport() {
            return propertyChangeSupport;
        }

        public void setPropertyChangeSupport(PropertyChangeSupport propertyChangeSupport) {
            this.propertyChangeSupport = propertyChangeSupport;
        }
        
        public int getH() {
            return h;
        }

        public void setH(int h) {
            int old=this.h;
            this.h = h;
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_HEIGHT, old, h);
        }

        public MapDisplay getDisplay() {
            return display;
        }

        /**
         * Returns the list itself, not a copy, so changes made by callers are seen by this symbol.
         */
        public ArrayList<MapAction> getActions() {
            return actions;
        }

        /**
         * Prints the symbol's name, its toString and the display to standard output, then replaces
         * the display without firing a change event.
         */
        public void setDisplay(MapDisplay display) {
            System.out.println("SETTING MAP DISPLAY FOR "+this.getName() +"["+this.toString()+"] - "+display);
            this.display = display;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            int old=this.index;
            this.index = index;
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_INDEX, old, index);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            int old=this.id;
            this.id = id;
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_ID, old, id);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            String old=this.name;
            this.name = name;
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_NAME, old, name);
        }

        public String getCaption() {
            return caption;
        }

        public void setCaption(String caption) {
            String old=this.caption;
            this.caption = caption;
            // This fires under the "Caption" property, so listeners can tell a caption change from
            // a name change.
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_CAPTION, old, caption);
        }
        
        public Node getLinkedNode() {
            return linkedNode;
        }

        public void setLinkedNode(Node linkedNode) {
            this.linkedNode = linkedNode;
        }

        public int getPosx() {
            return posx;
        }

        public void setPosx(int posx) {
            int old=this.posx;
            this.posx = posx;
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_POSX, old, posx);
        }

        public int getPosy() {
            return posy;
        }

        public void setPosy(int posy) {
            int old=this.posy;
            this.posy = posy;
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_POSY, old, posy);
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            int old=this.w;
            this.w = w;
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_WIDTH, old, w);
        }
        
        public String getImageAtState(int state)
        {
            // state must be between 0 and MAX_STATES-1, otherwise the array access throws
            // ArrayIndexOutOfBoundsException.
            return imgs[state];
        }

        public void setImageAtState(int state, String img)
        {
            // The stored path has the platform separator replaced by "/": with File.separator "\"
            // the value "img\on.png" is stored as "img/on.png", while on a "/" platform it is
            // unchanged. img must be non-null because replace is called on it, and the event
            // carries the argument as it was passed.
            String old=imgs[state];
            imgs[state] = img.replace(File.separator,  "/");
            getPropertyChangeSupport().firePropertyChange(PROP_MAP_POINT_IMAGE, old, img);
        }        

        public boolean isResizable() {
            return resizable;
        }

        /**
         * Changing this flag fires no event.
         */
        public void setResizable(boolean resizable) {
            this.resizable = resizable;
        }
        
        public void addPropertyChangeListener(PropertyChangeListener pcl)
        {
            propertyChangeSupport.addPropertyChangeListener(pcl);
        }

        public void removePropertyChangeListener(PropertyChangeListener pcl)
        {
            propertyChangeSupport.removePropertyChangeListener(pcl);
        }        
        
        /**
         * Returns the first action in list order whose kind is anything but "output", or null when
         * the list is empty or every action is an output. Each action inspected must have a
         * non-null kind, since equals is called on it.
         */
        public MapAction getCamAction()
        {
            for(MapAction ma : this.getActions())
                if (!ma.getKind().equals("output"))
                    return ma;
            return null;
        }
}
