/*
 * Stores one 32-bit integer field in little-endian byte order. The value is held in a long, and
 * writes send its low 32 bits. The sub-form read and write behave exactly like the full forms.
 * Value changes fire a change notification only when the value actually differs, and copy
 * duplicates the value together with its settings.
 */
package org.pelvabex.ksenia.section.general;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Level;

public class Int32SubSection extends ParentSubSection implements GeneralSubSection{

    /**
     * Tags for how the value is shown; here they are only stored and copied, and serialization
     * ignores them.
     */
    public static final int DATA_TYPE_NUMBER = 0;
    public static final int DATA_TYPE_DATE = 1;
    public static final int DATA_TYPE_DATE_AND_TIME = 2;
    public static final int DATA_TYPE_TIME = 3;
    private long _value;
    private int dataType=0;

    public Int32SubSection(long value)
    {
        _value = value;
    }
    public Int32SubSection(long value, int subIndex)
    {
        _value = value;
        this.setSubIndex(subIndex);
    }
    public void writeDataToBuffer(
        java.io.BufferedOutputStream OutBuffer)
    {
        try
        {
            java.io.DataOutputStream dos = new DataOutputStream(OutBuffer);
            // The cast keeps the low 32 bits, and reversing them before the big-endian writeInt
            // puts the bytes on the stream low byte first: the value 1 is written as 01 00 00 00.
            dos.writeInt(Integer.reverseBytes((int) this._value));
        }
        catch(IOException ex)
        {
            java.util.logging.Logger.getLogger(Int32SubSection.class.getName()).log(Level.SEVERE, null, ex);
            // The failure is logged and rethrown unchecked, which stops the section's write loop
            // before later subsections.
            throw new java.io.UncheckedIOException(ex);
        }
    }
    public void readDataFromBuffer(
        java.io.BufferedInputStream InBuffer)
    {
        try
        {
            java.io.DataInputStream dis= new DataInputStream(InBuffer);
            int letto= dis.readInt();
            // readInt sees bytes 01 00 00 00 as 0x01000000, and reverseBytes turns that back into
            // 1.
            _value = (Integer.reverseBytes(letto) & 0xffffffff);
        }
        catch(IOException ex)
        {
            // A read failure such as end of stream is only logged: the value stays unchanged and
            // the next subsection still reads.
            java.util.logging.Logger.getLogger(Int32SubSection.class.getName()).log(Level.SEVERE, null, ex);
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
        java.io.BufferedOutputStream OutBuffer)
    {
        this.writeDataToBuffer(OutBuffer);
    }

    public void readSubDataFromBuffer(
        java.io.BufferedInputStream InBuffer)
    {
        this.readDataFromBuffer(InBuffer);
    }

    @Override
    public String toString()
    {
        return String.valueOf( _value  & 0xffffffff);
    }

    public Object getValue() {
        return  (_value & 0xffffffff);
    }
    
    /**
     * Anything that is not a Long must be an Integer, otherwise the cast throws
     * ClassCastException.
     */
    public void setValue(Object value) {
        if(value instanceof Long)
            setValue((Long)value);
        else {
            Object old= _value;
            _value= ((Integer) value) & 0xffffffff ;
        // The boxed old value is unboxed, so this is a numeric comparison and no event fires when
        // the value is unchanged.
        if ((Long) old != _value) {
            fireChange(old, _value);
        }
              
        }
    }
    
    /**
     * A null argument throws NullPointerException when it is unboxed; setting 7 over 7 fires
     * nothing.
     */
    public void setValue( Long value) {
        Object old= _value;
        _value= value & 0xffffffff ;
        if ((Long) old != _value) {
            fireChange(old, _value);
        }
    }

    @Override
    public boolean isDefault() {
        // No default counts as default. Both sides are compared on their low 32 bits with a long
        // mask, so -1 and 4294967295 match. A default that is not a Long throws inside the try and
        // gives false.
        try{
            if(_evaluateDefault==null)
                return true;
            long l1=_value & 0xffffffffL;
            long l2=(Long)_evaluateDefault & 0xffffffffL;
        return  l1 == l2;
        }
        catch(Exception e){
            return false;
        }
    }

    @Override
    public int getDataLength() {
        // Always four bytes, whatever the value, matching the single writeInt.
        return 4;
    }

    @Override
    public void clear() {
        // The literal 0 is boxed to Integer, so it takes the Object overload of setValue.
        if (_evaluateDefault != null) {
            setValue(_evaluateDefault);
        } else {
            setValue(0);
        }
    }
    
    @Override
    public boolean equals(Object obj){
        // Compares the values returned by getValue; anything that is not an Int32SubSection is
        // unequal.
        if(obj instanceof Int32SubSection){
            long a= (Long)getValue() & 0xffffffff;
            long b= (Long)(((Int32SubSection)obj).getValue()) & 0xffffffff;
            return a==b;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds both halves of the 64-bit value into the hash, so values equal under equals hash
        // alike.
        int hash = 5;
        hash = 59 * hash + (int) (this._value ^ (this._value >>> 32));
        return hash;
    }

    @Override
    public ParentSubSection copy() {
        // Copies value, sub-index, data type, parent, default and name; GeneralSection.copy later
        // replaces the parent with the new section.
        Int32SubSection result=new Int32SubSection(this._value, this.getSubIndex());
        result.setDataType(getDataType());
        result.setParent(getParent());
        result._evaluateDefault=this._evaluateDefault;
        result.setName(this.getName());
        return result;
    }
}
