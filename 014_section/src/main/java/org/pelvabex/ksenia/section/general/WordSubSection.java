/*
 * Holds one 16-bit word in an int, reads and writes it as two little-endian bytes, and fires a
 * change event when a setter alters it. The setters and the buffer read mask the value into
 * 0..65535, while the constructors keep it as a signed short. For this reason equals, hashCode and
 * isDefault compare masked values. WordArraySubSection creates instances of this class as its
 * per-word children.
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

public class WordSubSection extends ParentSubSection implements GeneralSubSection
{
	
	public static final int DATA_TYPE_NUMBER = 0;
	public static final int DATA_TYPE_OUTPUT_NUMBER = 1;
	
	
    private int _value;
    
    private int dataType = DATA_TYPE_NUMBER;
    
    public WordSubSection(short value)
    {
	_value = value;
    }
    
    public WordSubSection(int value)
    {
	// The cast keeps the low 16 bits as a signed value: 65535 becomes -1 and 70000 becomes 4464.
	_value = (short)value;
    }
    
    public WordSubSection(int value, int subIndex)
    {
        _value = (short)value;
        this.setSubIndex(subIndex);
    }

    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) 
    {
        DataOutputStream dos;
        try {
            // The cast to short keeps the low 16 bits, so -1 and 65535 both go out as 0xFF 0xFF.
            dos = new DataOutputStream(OutBuffer);
            if ((_value > 32768) && (_value != 65535)) {
                Short.reverseBytes((short)_value);
                Short.reverseBytes((short)_value);
            }
            // the word is written little-endian
            dos.writeShort(Short.reverseBytes((short)_value));
        } catch (IOException ex) {
            Logger.getLogger(WordSubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        } 
    }

    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) 
    {
        DataInputStream dis;
        try {
            dis = new DataInputStream(InBuffer);
            // Masking turns bytes 0xFF 0xFF into 65535 rather than -1. On a read error the old
            // value stays and the error is only logged.
            _value=Short.reverseBytes(dis.readShort())&0x0000FFFF;
        } catch (IOException ex) {
            Logger.getLogger(WordSubSection.class.getName()).log(Level.SEVERE, null, ex);
        } 
        
    }

    @Override
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) 
    {
        this.writeDataToBuffer(OutBuffer);
    }

    @Override
    public void readSubDataFromBuffer(BufferedInputStream InBuffer) 
    {
        this.readDataFromBuffer(InBuffer);
    }

    
    

    @Override
    public String toString() 
    {
        return String.valueOf(this._value);
    }

    @Override
    public Object getValue() 
    {
        return _value;
    }

    @Override
    public void setValue(Object value) 
    {
        // Any exception in this block is rethrown as IllegalArgumentException, whether it comes
        // from a non-Integer or null argument or from firing the change.
        try
        {
            Object old = _value;
            _value = ((Integer) value).intValue()&0x0000FFFF;
            // old is unboxed for a numeric comparison, so an event fires only when the stored
            // number changes.
            if (((Integer)old) != this._value)
                this.fireChange(old, _value);
        }
        catch(Exception e)
        {
            throw new IllegalArgumentException("Short object needed!");
        }
    }
    
    /**
     * A null argument throws a NullPointerException on unboxing.
     */
    public void setValue(Integer s) 
    {
            Object old = _value;
            _value = s.intValue()&0x0000FFFF;
            if (((Integer)old) != this._value)
                this.fireChange(old, _value);
    }

    @Override
    public int getDataLength() 
    {
        return(2);
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
    
    @Override
    public void clear() {
        // The int literal selects the Integer overload, so listeners are told if the value was not
        // already 0.
        setValue(0);
    }
    
    @Override
    public boolean isDefault() {
        if (this._evaluateDefault != null) {
            // The default must be an Integer. Both sides are masked, so a default of -1 matches a
            // stored 65535.
            return ((Integer)_value&0x0000FFFF) == ((Integer)this._evaluateDefault&0x0000FFFF);
        }else {
            return true;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WordSubSection)
        {
            int thisValue = (Integer)this.getValue()&0x0000FFFF;
            int otherValue = (Integer)((WordSubSection)obj).getValue()&0x0000FFFF;
            return(thisValue == otherValue);
        } else {
            return(false);
        }
    }

    @Override
    public int hashCode() {
        int hash = 7;
        // Masks the value as equals does, so -1 and 65535 hash the same.
        hash = 73 * hash + (this._value & 0x0000FFFF);
        return hash;
    }

    @Override
    public ParentSubSection copy() {
        WordSubSection result = new WordSubSection(this._value, this.getSubIndex());
        // The constructor recasts to a signed short, so the exact int is copied back; a stored
        // 65535 would otherwise become -1.
        result._value = this._value;
        result._evaluateDefault = this._evaluateDefault;
        result.setDataType(this.getDataType());
        result.setParent(this.getParent());
        result.setName(this.getName());
        return result;
    }
    
}
