/*
 * Holds one byte value as a nullable Integer, where null stands for zero. The constructors store
 * null for a zero argument, and toString, getValue, isDefault and copy read null as 0. Both
 * setters mask the new value to 0..255 and fire a change event when the masked value differs from
 * the masked old one. Serialization writes and reads one byte, and a read masks it to 0..255.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ByteSubSection extends ParentSubSection {

    /**
     * Null means zero. Values set through the constructors are not masked, so a byte -1 stays -1
     * here.
     */
    private Integer _value;

    
    public ByteSubSection(byte value) {
        if (value != 0) {
            this._value = (int)value;
        } else {
            this._value = null;
        }
    }
    public ByteSubSection(int value) {
        if (value != 0) {
            this._value = value;
        } else {
            this._value = null;
        }
    }

    public ByteSubSection(int value, int subIndex) {
        this(value);
        this.setSubIndex(subIndex);
    }
    
    public ByteSubSection(byte value, int subIndex) {
        this(value);
        this.setSubIndex(subIndex);
    }    

    /**
     * Compares only the low 8 bits of value and default, so a stored -1 and a default of 255
     * match. A null value counts as 0.
     */
    @Override
    public boolean isDefault() {
        try {
            if (null == this._evaluateDefault) {
                return true;
            } else {
                // A non-Integer default throws here and is reported as default.
                int val1 = (null == this._value ? 0 : this._value.intValue()) & 0xff;
                int val2 = ((Integer)this._evaluateDefault).intValue() & 0xff;
                return val1 == val2;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * A null value is replaced by 0 in the field before writing. byteValue keeps the low 8 bits;
     * for example, 300 is written as 44.
     */
    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        try {
            if (null == this._value) {
                this._value = 0;
            }
            byte[] bytes = new byte[1];
            bytes[0] = this._value.byteValue();
            OutBuffer.write(bytes);

        } catch (IOException ex) {
            Logger.getLogger(ByteSubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Masks the byte read to 0..255. At end of stream the array keeps its initial 0, so the value
     * becomes 0. After an IOException the value is left unchanged and the error is only logged.
     */
    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        try {
            byte[] bytes = new byte[1];
            InBuffer.read(bytes);
            this._value = bytes[0] & 0xff;
        } catch (IOException ex) {
            Logger.getLogger(ByteSubSection.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        this.writeDataToBuffer(OutBuffer);
    }

    @Override
    public void readSubDataFromBuffer(BufferedInputStream InBuffer) {
        this.readDataFromBuffer(InBuffer);
    }

    @Override
    public String toString() {
        if (null == this._value) {
            return "0";
        } else {
            return String.valueOf(this._value);
        }
    }

    @Override
    public Object getValue() {
        if (null == this._value) {
          return 0;
        } else {
            return this._value;
        }
    }

    /**
     * Parses the value's string form and masks it, so "300" becomes 44. Non-numeric text throws
     * NumberFormatException, and null throws on toString.
     */
    @Override
    public void setValue(Object value) {
        int old = 0;
        if (null != this._value) {
            old = this._value.intValue() & 0xff;
        }

        this._value = Integer.parseInt(value.toString())&0xff;
        if (old != this._value.intValue()) {
            this.fireChange(old, this._value);
        }
    }

    /**
     * Chosen over the Object overload whenever the argument's static type is Integer or a boxed
     * int, which includes the call in clear.
     */
    public void setValue(Integer newValue) {
        int old = 0;
        if (null != this._value) {
            old = this._value.intValue() & 0xff;
        }
        this._value = newValue.intValue()&0xff;
        if (old != this._value.intValue()) {
            this.fireChange(old, this._value);
        }
    }



    @Override
    public int getDataLength() {
        return 1;
    }
    /**
     * Goes through setValue(Integer), so it fires a change event when the old masked value was
     * nonzero, and it leaves 0 rather than null.
     */
    @Override
    public void clear() {
        this.setValue(0);
    }
    /**
     * Compares the low 8 bits of both values, with null read as 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ByteSubSection) {
            int thisValue = ((Integer)this.getValue()).intValue() & 0xff;
            int otherValue = ((Integer)((ByteSubSection)obj).getValue()).intValue() & 0xff;
            return thisValue == otherValue;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + (null == _value ? 0 : _value.intValue());
        return hash;
    }

    /**
     * A zero or null value goes through the constructor, which stores null. The default object is
     * shared with this section.
     */
    @Override
    public ByteSubSection copy() {
         ByteSubSection result;
         if (this._value == null) {
            result = new ByteSubSection(0,this.getSubIndex());
         } else {
            result = new ByteSubSection(this._value.intValue(),this.getSubIndex());
         }
         result._evaluateDefault = this._evaluateDefault;
         result.setParent(this.getParent());
         result.setName(this.getName());
         return result;
    }



}
