/*
 * Models one section as a numbered, named and typed container for an ordered list of subsections.
 * It reads and writes its bytes by calling each subsection in list order, so the list order is the
 * byte layout. A section can also hold its own raw byte array and parse it through the same read
 * path. The modified flag is cleared after full reads and writes and after the sub-form read, but
 * not after the sub-form write. Property changes go to registered listeners, such as a group added
 * through addSection, and a module preference can switch them all off.
 */
package org.pelvabex.ksenia.section.general;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.openide.util.NbPreferences;

public class GeneralSection {

    public static final String PROP_VALUE = "SectionValue", PROP_SUB_VALUE = "SubSectionValue";
    private short _sectionNumber;
    private int _index;
    private String _sectionName;
    private int _sectionType;
    private final ArrayList<ParentSubSection> _subSections = new ArrayList<>();
    private byte[] _rawData;
    /**
     * Created on the first putProperty, so getProperty returns null for every key until something
     * has been stored.
     */
    private Map props = null;
    /**
     * Cleared by writeDataToBuffer, readDataFromBuffer, readSubDataFromBuffer and
     * parseInternalRawData; readers in other threads see updates because the field is volatile.
     */
    private volatile boolean modified = false;
    private GeneralSectionGroup _parent = null;
    private boolean should_send = false;

    /**
     * The int number is narrowed to short, so values outside the short range wrap: 40000 becomes
     * -25536.
     */
    public GeneralSection(int number, String name, int type) {
        _sectionName = name;
        _sectionNumber = (short) number;
        _sectionType = type;
    }

    public GeneralSection(short number) {
        _sectionNumber = number;
        _sectionName = "";
        _sectionType = 0;
    }

    public GeneralSection(int number) {
        _sectionNumber = (short) number;
        _sectionName = "";
        _sectionType = 0;
    }

    public GeneralSection(int number, String name) {
        _sectionName = name;
        _sectionNumber = (short) number;
        _sectionType = 0;
    }

    public GeneralSection(short number, String name) {
        _sectionName = name;
        _sectionNumber = number;
        _sectionType = 0;
    }

    public GeneralSection() {
        _sectionNumber = 0;
        _sectionName = "";
        _sectionType = 0;
    }

    public GeneralSectionGroup getParent() {
        return _parent;
    }

    public void setParent(GeneralSectionGroup _parent) {
        this._parent = _parent;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isShould_send() {
        return should_send;
    }

    public void setShould_send(boolean should_send) {
        this.should_send = should_send;
    }

    public byte[] getRawData() {
        return _rawData;
    }

    public void putProperty(String aKey, Object aValue) {
        if (props == null) {
            // The map is built lazily with room for a few entries; puts also lock on it, so
            // concurrent first puts share one map only if this line is not raced.
            props = Collections.synchronizedMap(new HashMap(4, 0.75F));
        }
        synchronized (props) {
            props.put(aKey, aValue);
        }
    }

    public Object getProperty(String aKey) {
        if (props == null) {
            return null;
        }
        return props.get(aKey);
    }

    public void setRawData(byte[] _rawData) {
        this._rawData = _rawData;
    }

    public short getSectionNumber() {
        return _sectionNumber;
    }

    public void setSectionNumber(short value) {
        this._sectionNumber = value;
    }

    public void setSectionNumber(int value) {
        this._sectionNumber = (short) value;
    }

    public void setSectionName(String name) {
        _sectionName = name;
    }

    public String getSectionName() {
        return _sectionName;
    }

    public void setSectionType(int Type) {
        _sectionType = Type;
    }

    public int getSectionType() {
        return _sectionType;
    }

    public int getIndex() {
        return _index;
    }

    public void setIndex(int idx) {
        this._index = idx;
    }

    /**
     * Appends at the end, which also fixes the subsection's position in the byte layout, and
     * points the subsection back at this section. Duplicates are not rejected; the method returns
     * this for chaining.
     */
    public GeneralSection addSubSection(ParentSubSection sect) {
        _subSections.add(sect);
        sect.setParent(this);
        return this;
    }

    /**
     * Matches by identity (==), not equals, and removes only the first match; absent subsections
     * are ignored and the removed one keeps its parent reference.
     */
    public GeneralSection removeSubSection(ParentSubSection sect) {
        for (int i = 0; i < _subSections.size(); i++) {
            if (_subSections.get(i) == sect) {
                _subSections.remove(i);
                break;
            }
        }

        return this;
    }

    public ParentSubSection getSubSection(int index) {
        // Positional access; an index outside 0..size-1 throws IndexOutOfBoundsException.
        return _subSections.get(index);
    }

    /**
     * Returns the live list, so callers that add or remove through it change the section's layout
     * directly.
     */
    public Collection<ParentSubSection> getSubSections() {
        return _subSections;
    }

    /**
     * Returns the first subsection whose name equals the argument, or null when none does.
     */
    public ParentSubSection getSubSection(String name) {
        for (ParentSubSection child : _subSections) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Identity search that returns the list position, or -1 when the subsection is not in this
     * section.
     */
    public int getSubSectionIndex(ParentSubSection subSection) {
        for (int i = 0; i < _subSections.size(); i++) {
            if (_subSections.get(i) == subSection) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search by name equality; the first match wins.
     */
    public int getSubSectionIndex(String subSection) {
        for (int i = 0; i < _subSections.size(); i++) {
            if (_subSections.get(i).getName().equals(subSection)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each subsection appends its bytes in list order; the section is marked unmodified afterwards.
     * A subsection whose write fails throws UncheckedIOException, which leaves the section modified.
     */
    public BufferedOutputStream writeDataToBuffer(BufferedOutputStream OutBuffer) {
        Iterator<ParentSubSection> si = _subSections.iterator();

        while (si.hasNext()) {
            si.next().writeDataToBuffer(OutBuffer);
        }

        setModified(false);
        return OutBuffer;
    }

    /**
     * _rawData must be set first, since ByteArrayInputStream rejects a null array. Subsections
     * consume bytes from the start of the array, and any bytes left over are ignored.
     */
    public void parseInternalRawData() {
        ByteArrayInputStream bais = new ByteArrayInputStream(_rawData);
        BufferedInputStream bis = new BufferedInputStream(bais);
        this.readDataFromBuffer(bis);
        bis = null;
        bais = null;
        setModified(false);
    }

    /**
     * Each subsection reads straight after the previous one, so the stream must be positioned at
     * this section's first byte.
     */
    public BufferedInputStream readDataFromBuffer(BufferedInputStream InBuffer) {
        Iterator<ParentSubSection> si = _subSections.iterator();

        while (si.hasNext()) {
            si.next().readDataFromBuffer(InBuffer);
        }
        setModified(false);
        return InBuffer;
    }

    /**
     * Unlike writeDataToBuffer, this sub-form write leaves the modified flag as it was.
     */
    public BufferedOutputStream writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        Iterator<ParentSubSection> si = _subSections.iterator();
        while (si.hasNext()) {
            si.next().writeSubDataToBuffer(OutBuffer);
        }
        return OutBuffer;
    }

    public BufferedInputStream readSubDataFromBuffer(BufferedInputStream InBuffer) {
        Iterator<ParentSubSection> si = _subSections.iterator();
        while (si.hasNext()) {
            si.next().readSubDataFromBuffer(InBuffer);
        }
        setModified(false);
        return InBuffer;
    }

    /**
     * Sums the lengths the subsections report, for example three Int32SubSections give 12 bytes.
     */
    public int getSectionDataLength() {
        int len = 0;
        Iterator<ParentSubSection> si = _subSections.iterator();
        while (si.hasNext()) {
            len += si.next().getDataLength();
        }
        return len;
    }

    public void setToDefault() {
        for (ParentSubSection s : this.getSubSections()) {
            s.setToDefault();
        }
    }

    /**
     * Ands every subsection's answer without stopping early, so each isDefault is still called; a
     * section with no subsections counts as default.
     */
    public boolean isDefault() {
        boolean result = true;
        for (ParentSubSection s : this.getSubSections()) {
            boolean appo = s.isDefault();
            result &= appo;
        }
        return result;
    }

    @Override
    public String toString() {
        for (ParentSubSection pss : this.getSubSections()) {
            if (pss instanceof StringSubSection) {
                String result = pss.getValue().toString();
                if (result.isEmpty()) {
                    result = this.getSectionName();
                }
                return result;
            }
        }
        return "GeneralSection{" + "_sectionNumber=" + _sectionNumber + "_sectionName=" + _sectionName + "_sectionType=" + _sectionType + '}';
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

    public void firePropChange(String propertyName, Object old, Object nue) {
        // A true AVOID_PROPERTY_CHANGE preference for this module suppresses every event from
        // every section.
        if (NbPreferences.forModule(GeneralSection.class).getBoolean("AVOID_PROPERTY_CHANGE", false)) {
            return;
        }
        // Listeners are copied to an array first, so one can add or remove listeners while the
        // loop runs; each gets its own event object.
        PropertyChangeListener pcls[] = (PropertyChangeListener[]) listeners.toArray(new PropertyChangeListener[0]);
        for (PropertyChangeListener pcl : pcls) {
            pcl.propertyChange(new PropertyChangeEvent(this, propertyName, old, nue));
        }
    }
    /**
     * Builds a section with the same number, name, type and index, and copies each subsection in
     * order. Adding each copy resets its parent to the new section. Raw data, properties,
     * listeners, flags and the owning group are not carried over.
     */
    public GeneralSection copy() {
        GeneralSection result = new GeneralSection(getSectionNumber(),getSectionName(),getSectionType());
        ParentSubSection[] subs = new ParentSubSection[getSubSections().size()];
        for (int i=0;i< subs.length;i++){
            subs[i]=getSubSection(i).copy();
            result.addSubSection(subs[i]);
        }
        result.setIndex(getIndex());
        return result;
    }
}
