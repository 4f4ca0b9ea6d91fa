/*
 * Holds one 16-bit word that is stored as two bytes, high byte first, and kept in memory as an
 * int. Reading and both setValue methods mask with 0xFFFF, so they store 0..65535, but the
 * constructors keep a short cast and can store negatives. A change through setValue goes to
 * fireChange, which, when a parent is set, marks this subsection and the parent modified and
 * notifies the parent.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InvertedWordSubSection extends ParentSubSection implements GeneralSubSection {

    public static final int DATA_TYPE_NUMBER = 0;
    public static final int DATA_TYPE_OUTPUT_NUMBER = 1;
    private int _value;
    private int dataType = DATA_TYPE_NUMBER;

    public InvertedWordSubSection(short value) {
        _value = value;
    }

    public InvertedWordSubSection(int value) {
        // The cast keeps only the low 16 bits, read as signed, so 40000 is stored as -25536 and
        // 65535 as -1.
        _value = (short) value;
    }

    public InvertedWordSubSection(int value, int subIndex) {
        _value = (short) value;
        setSubIndex(subIndex);
    }

    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        try {
            DataOutputStream dos = new DataOutputStream(OutBuffer);
            // Only the low 16 bits are written, so a stored 65535 and a stored -1 both give the
            // bytes FF FF.
            dos.writeShort((short) _value);
        } catch (IOException ex) {
            Logger.getLogger(InvertedWordSubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        try {
            DataInputStream dis = new DataInputStream(InBuffer);
            // The mask turns the signed short back into 0..65535, so the bytes FF FF read as
            // 65535, not -1; an IOException is logged and leaves the old value in place.
            _value = dis.readShort() & 0xFFFF;
        } catch (IOException ex) {
            Logger.getLogger(InvertedWordSubSection.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        writeDataToBuffer(OutBuffer);
    }

    public void readSubDataFromBuffer(BufferedInputStream InBuffer) {
        readDataFromBuffer(InBuffer);
    }

    public String toString() {
        return String.valueOf(_value);
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object value) {
        try {
            Object old = _value;
            // Bits above 16 are dropped, so 70000 becomes 4464; a value that is not an Integer, or
            // any other exception here, ends as IllegalArgumentException.
            _value = ((Integer) value) & 0xFFFF;
            // Both sides unbox to int, so listeners hear only of a real change in the stored
            // number.
            if (((Integer) old) != _value) {
                fireChange(old, _value);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Short object needed!");
        }
    }

    public void setValue(Integer value) {
        Object old = _value;
        _value = value & 0xFFFF;
        if (((Integer) old) != _value) {
            fireChange(old, _value);
        }
    }

    public int getDataLength() {
        return 2;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void clear() {
        setValue(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InvertedWordSubSection) {
            // Masking both sides makes a value kept as -1 by a constructor equal to one read from
            // a stream as 65535.
            int thisValue = ((int) getValue()) & 0xFFFF;
            int otherValue = ((int) ((InvertedWordSubSection) obj).getValue()) & 0xFFFF;
            return thisValue == otherValue;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 23 * hash + _value;
        return hash;
    }

    public ParentSubSection copy() {
        InvertedWordSubSection result = new InvertedWordSubSection(_value, getSubIndex());
        // The constructor's short cast would turn 40000 into -25536, so the exact stored value is
        // written over it.
        result._value = _value;
        result._evaluateDefault = _evaluateDefault;
        result.setDataType(getDataType());
        result.setParent(getParent());
        result.setName(getName());
        return result;
    }
}
