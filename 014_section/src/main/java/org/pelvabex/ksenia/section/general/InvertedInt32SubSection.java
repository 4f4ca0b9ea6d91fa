package org.pelvabex.ksenia.section.general;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;

/**
 * A 4-byte value stored big-endian on the wire, the reverse of Int32SubSection.
 */
public class InvertedInt32SubSection extends ParentSubSection implements GeneralSubSection {

    public static final int DATA_TYPE_NUMBER = 0;
    public static final int DATA_TYPE_DATE = 1;
    public static final int DATA_TYPE_DATE_AND_TIME = 2;
    public static final int DATA_TYPE_TIME = 3;
    private long _value;
    private int dataType = 0;

    public InvertedInt32SubSection(long value) {
        _value = value;
    }

    public InvertedInt32SubSection(long value, int subIndex) {
        _value = value;
        this.setSubIndex(subIndex);
    }

    public void writeDataToBuffer(
            java.io.BufferedOutputStream OutBuffer) {
        try {
            java.io.DataOutputStream dos = new DataOutputStream(OutBuffer);
            // Only the low 32 bits are written, in DataOutputStream's big-endian order.
            dos.writeInt((int) this._value);
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(InvertedInt32SubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    public void readDataFromBuffer(
            java.io.BufferedInputStream InBuffer) {
        try {
            java.io.DataInputStream dis = new DataInputStream(InBuffer);
            _value = (dis.readInt() & 0xffffffff);
        } catch (IOException ex) {
            java.util.logging.Logger.getLogger(InvertedInt32SubSection.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * @return the dataType
     */
    public int getDataType() {
        return dataType;
    }

    /**
     * @param dataType the dataType to set
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void writeSubDataToBuffer(
            java.io.BufferedOutputStream OutBuffer) {
        this.writeDataToBuffer(OutBuffer);
    }

    public void readSubDataFromBuffer(
            java.io.BufferedInputStream InBuffer) {
        this.readDataFromBuffer(InBuffer);
    }

    @Override
    public String toString() {
        return String.valueOf(_value);
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object value) {
        if (value instanceof Long) {
            setValue((Long) value);
        } else {
            Object old = _value;
            _value = ((Integer) value) & 0xffffffff;
            if ((Long) old != _value) {
                fireChange(old, _value);
            }

        }
    }

    public void setValue(Long value) {
        Object old = _value;
        _value = value & 0xffffffff;
        if ((Long) old != _value) {
            fireChange(old, _value);
        }
    }
   

    @Override
    public boolean isDefault() {

        if (_evaluateDefault != null) {
            // Compares the full long value, so a default stored as an Integer makes this throw.
            return ((Long) _value).equals((Long) _evaluateDefault);
        } else {
            return true;
        }
    }

    @Override
    public int getDataLength() {
        return 4;
    }
    @Override
    public void clear(){
        // Always resets to zero, ignoring any default.
        setValue(0);
    }
    
    @Override
    public boolean equals(Object obj){
        if(obj instanceof InvertedInt32SubSection){
            long a=_value & 0xffffffff;
            long b=((Long)(((InvertedInt32SubSection)obj).getValue())) & 0xffffffff;
            return a==b;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + (int) (this._value ^ (this._value >>> 32));
        return hash;
    }

    @Override
    public ParentSubSection copy() {
        InvertedInt32SubSection result=new InvertedInt32SubSection(this._value, this.getSubIndex());
        result.setDataType(getDataType());
        result.setParent(getParent());
        result._evaluateDefault=this._evaluateDefault;
        result.setName(this.getName());
        return result;
    }
}
