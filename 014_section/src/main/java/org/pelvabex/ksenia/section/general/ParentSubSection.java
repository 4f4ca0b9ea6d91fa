package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

import org.openide.util.NbPreferences;

/**
 * Base for one value inside a GeneralSection: it holds its name, parent and sub-index, tracks
 * modification, and a change reaches the parent only when a parent is set.
 */
public abstract class ParentSubSection implements GeneralSubSection, Cloneable {

    private String _name;
    private GeneralSection _parentSection = null;
    private int _subIndex;
    public Object _evaluateDefault = null;

    /**
     * Volatile so a modified flag set on one thread is seen by others polling isModified.
     */
    private volatile boolean modified = false;
    private boolean should_send = false;

    public void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setParent(GeneralSection parent) {
        _parentSection = parent;
    }

    public GeneralSection getParent() {
        return _parentSection;
    }

    public void setSubIndex(int index) {
        _subIndex = index;
    }

    public int getSubIndex() {
        return _subIndex;
    }

    protected void fireChange(Object oldVal, Object newVal) {
        // A global preference lets bulk updates skip all marking and notification.
        if (NbPreferences.forModule(GeneralSection.class).getBoolean("AVOID_PROPERTY_CHANGE", false) == true) {
            return;
        }

        if (_parentSection != null) {
            // Marks this value and its parent as modified only for a real change between values of
            // the same class; for example, an Integer changed to a Short does not mark it.
            if (((oldVal.equals(newVal)) == false) && (oldVal.getClass().equals(newVal.getClass()) == true)) {
                this.setModified(true);
                _parentSection.setModified(true);
            }
            // The parent event fires even when nothing is marked modified.
            _parentSection.firePropChange("SubSectionValue", oldVal, newVal);
        }
    }

    /**
     * Return the object
     *
     * @return object
     */
    public abstract Object getValue();

    /**
     * Set the value of object
     *
     * @param value - the value to set
     */
    public abstract void setValue(Object value);

    /**
     * Clear the object to some default state
     */
    public abstract void clear();

    /**
     * Write internal data to buffer for storing. This function have to be
     * implemented by child
     *
     * @param OutBuffer
     */
    @Override
    public abstract void writeDataToBuffer(BufferedOutputStream OutBuffer);

    /**
     * Read internal data from buffer.. This function have to be implemented by
     * child
     *
     * @param InBuffer
     */
    @Override
    public abstract void readDataFromBuffer(BufferedInputStream InBuffer);

    /**
     * Write data with sub data to buffer
     *
     * @param OutBuffer
     */
    @Override
    public abstract void writeSubDataToBuffer(BufferedOutputStream OutBuffer);

    /**
     * Read data with sub data from buffer
     *
     * @param InBuffer
     */
    @Override
    public abstract void readSubDataFromBuffer(BufferedInputStream InBuffer);

    /**
     * Return on How many bytes is data stored
     *
     * @return Number of bytes
     */
    public abstract int getDataLength();

    /**
     *
     * @return Return deep copy of this subsection
     */
    public abstract ParentSubSection copy();

    /**
     * Set default value
     *
     * @param defalut
     */
    public void setDefaultValue(Object defalut) {
        // This value is applied later by setToDefault and compared against in isDefault.
        _evaluateDefault = defalut;
    }

    /**
     * Set to default state/value
     */
    public void setToDefault() {
        if (_evaluateDefault != null) {
            this.setValue(_evaluateDefault);
        }
    }

    /**
     * Return true if is section in default state
     *
     * @return true when no default is set or the value equals the default
     */
    @Override
    public boolean isDefault() {
        if (_evaluateDefault != null) {
            // Uses equals of the current value, so arrays compare by reference; subclasses holding
            // arrays override this.
            return this.getValue().equals(_evaluateDefault);
        }
        return true;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
        // Setting the modified flag also sets the send flag to the same value, true or false.
        this.setShould_send(modified);
    }

    public boolean isShould_send() {
        return should_send;
    }

    public void setShould_send(boolean should_send) {
        this.should_send = should_send;
    }


    @Override
    public abstract String toString();

    public abstract boolean equals(Object obj);

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 29 * hash + (this._name != null ? this._name.hashCode() : 0);
        hash = 29 * hash + this._subIndex;
        return hash;
    }
}
