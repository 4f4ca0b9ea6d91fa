/*
 * Keeps a group of sections sorted by their index and forwards each section's property events to
 * the group's own listeners with the group as source. When built with a factory and a creation
 * length, sections are made on demand. getSectionAtIndex returns an existing section with the
 * requested index or asks the factory for one and inserts it. Without a factory, lookups are by
 * list position.
 */
package org.pelvabex.ksenia.section.general;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.WeakListeners;

public class GeneralSectionGroup implements PropertyChangeListener {

    public static final String PROP_GROUP_DATA_CHANGED = "GroupDataChanged";
    /**
     * Synchronized list that is re-sorted by getIndex after every insertion, so list order follows
     * section index.
     */
    private List<GeneralSection> _contents = Collections.synchronizedList(new ArrayList<GeneralSection>());
    private int size = 0;
    private String name = new String();
    private GeneralSectionFactory factory=null;
    /**
     * Number of array slots given at construction, nulls included; it bounds getSectionAtIndex and
     * drives the fill in getSections(int).
     */
    private int creationLength=0;
    private Comparator SectionComparator;

    public int getSectionsCount() {
        return _contents.size();
    }

    public GeneralSectionGroup(String name) {
        // Orders sections by ascending getIndex; Collections.sort is stable, so sections with
        // equal indexes keep insertion order.
        SectionComparator=new Comparator<GeneralSection>(){
            @Override
            public int compare(GeneralSection o1, GeneralSection o2) {
                return o1.getIndex()-o2.getIndex();
            }
        };
        this.name = name;
    }

    public GeneralSectionGroup(String name, GeneralSection[] sections) {
        this(name);
        SectionComparator=new Comparator<GeneralSection>(){
            @Override
            public int compare(GeneralSection o1, GeneralSection o2) {
                return o1.getIndex()-o2.getIndex();
            }
        };
        creationLength = sections.length;
        this.addAllSections(sections);
    }

    /**
     * The factory is assigned after the initial sections are added, so those additions never
     * consult it.
     */
    public GeneralSectionGroup(String name, GeneralSection[] sections, GeneralSectionFactory factory) {
        this(name, sections);
        SectionComparator=new Comparator<GeneralSection>(){
            @Override
            public int compare(GeneralSection o1, GeneralSection o2) {
                return o1.getIndex()-o2.getIndex();
            }
        };
        this.factory = factory;
    }

    public GeneralSectionFactory getFactory() {
        return factory;
    }

    @Override
    public Object clone()         throws  CloneNotSupportedException {
        return super.clone();
    }

    public void addSection(GeneralSection section) {
        // The section holds only a weak listener, so it does not keep this group alive. Its events
        // come back through propertyChange and are re-fired with the group as source.
        section.addPropertyChangeListener(WeakListeners.propertyChange(this, section));
        section.setParent(this);
        synchronized (_contents) {
            _contents.add(section);
            Collections.sort(_contents,SectionComparator);
        }
    }

    /**
     * Null entries in the array are skipped but still counted in creationLength.
     */
    private void addAllSections(GeneralSection[] sections) {
        for (GeneralSection s : sections) {
            if(null!=s){
            s.addPropertyChangeListener(WeakListeners.propertyChange(this, s));
            s.setParent(this);
            synchronized (_contents) {
                this._contents.add(s);
                Collections.sort(_contents,SectionComparator);
            }
            }
        }
    }

    public String getGroupName() {
        return name;
    }

    /**
     * Returns the live synchronized list; callers iterating it should lock on it to avoid
     * concurrent modification.
     */
    public List<? extends GeneralSection> getSections() {
        return _contents;
    }

    /**
     * With a factory and fewer or more sections than creationLength, asks for every index from 0
     * to creationLength-1, which creates the missing ones. For example, with length 5 and sections
     * 0 and 3 present, the factory is asked for 1, 2 and 4.
     */
    public List<? extends GeneralSection> getSections(int autoGenerateQuantity) {
        if(null!=factory){
            if(_contents.size()!=creationLength){

                synchronized(_contents){
            for(int i=0;i<creationLength;i++){
                this.getSectionAtIndex(i);
            }
            Collections.sort(_contents,SectionComparator);
                
                }
            }
            return _contents;
        }
        else return _contents;
    }

    /**
     * Returns a new list of the sections whose modified flag equals the argument, in index order.
     */
    public List<? extends GeneralSection> getModifiedSections(boolean modified) {
        ArrayList result= new ArrayList<>();
        for(GeneralSection gs:_contents){
            if(gs.isModified()== modified){
                result.add(gs);
            }
        }
        return result;
    }
    
    /**
     * Negative indexes and indexes above creationLength give null. With a factory, this searches
     * sections by getIndex and otherwise adds whatever the factory returns; without one, it is a
     * plain list lookup.
     */
    public GeneralSection getSectionAtIndex(int index) {
        if(index<0){
            
            return null;
        }
        if(index>creationLength){
            
            return null;
        }
        if(null!=factory){
            for(GeneralSection g: _contents){
                if(g.getIndex() == index)
                    return g;
            }
            GeneralSection nuova=factory.getSection(index);
                this.addSection(nuova);
                Collections.sort(_contents,SectionComparator);
            return nuova;
        }
        else return _contents.get(index);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        firePropChange(evt.getPropertyName(), evt.getOldValue(), evt.getNewValue());
    }
    private final List listeners = Collections.synchronizedList(new LinkedList());

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        synchronized (listeners) {
            listeners.add(pcl);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        synchronized (listeners) {
            listeners.remove(pcl);
        }
    }

    /**
     * Snapshots the listeners, then calls each one while holding that listener's own lock.
     */
    public void firePropChange(String propertyName, Object old, Object nue) {
        PropertyChangeListener pcls[] =
                (PropertyChangeListener[]) this.listeners.toArray(new PropertyChangeListener[0]);
        for (PropertyChangeListener pcl : pcls) {
            synchronized (pcl) {
                pcl.propertyChange(new PropertyChangeEvent(this, propertyName, old, nue));
            }
        }
    }
}
