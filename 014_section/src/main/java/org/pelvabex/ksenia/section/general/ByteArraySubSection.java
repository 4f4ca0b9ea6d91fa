/*
 * Keeps a fixed-length run of byte values in an int array and mirrors each position into a child
 * ByteSubSection. A child's sub-index is the root sub-index plus its position. Each path that
 * replaces or edits the values or the parent ends in manageParticularSections, so each child's
 * value, sub-index, parent and caption follow the array. Serialization writes and reads exactly
 * _fieldLen bytes, one per entry, and reads mask each byte to 0..255. Setters fire a change event
 * with old and new values only when the content differs. Defaults come from _evaluateDefault,
 * which may be an int[] or a ByteArray.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.pelvabex.ksenia.section.datamodel.ByteArray;

public class ByteArraySubSection extends ParentSubSection {

    public static final int DATA_TYPE_BYTE_ARRAY = 0;
    public static final int DATA_TYPE_IP_ADDRESS = 1;
    public static final int DATA_TYPE_ARM_REQUESTS = 2;
    public static final int DATA_TYPE_RFID_SERIAL = 3;

    /**
     * Current values, one int per position. After construction its length equals _fieldLen, but
     * setValue installs the caller's array as given.
     */
    private int[] _intValues=null;
    /**
     * Child sections, one per position, created lazily by manageParticularSections and reused
     * afterwards.
     */
    private ByteSubSection[] _particularSections=null;
    /**
     * Per-position captions, pushed into the children as their names on each refresh.
     */
    private String[] _byteCaptions=null;
    /**
     * Sub-index of position 0; position i gets _rootSubIndex + i.
     */
    private int _rootSubIndex;
    /**
     * Number of positions. The loops, reads, writes, bound checks and getDataLength all use it
     * rather than the array length.
     */
    private int _fieldLen;

    /**
     * isDefault is the one place in this class that reads it.
     */
    private int _dataType= DATA_TYPE_BYTE_ARRAY;

    
    
    /**
     * Pushes value, sub-index, parent and caption into every child, creating missing ones. For
     * example, with root sub-index 10, position 3 gets sub-index 13. Each child's setValue masks
     * to 0..255 and may fire its own change event. Any exception in the loop ends the refresh at
     * that position and is caught here.
     */
    protected void manageParticularSections() {
        try {
            for (int i = 0; i < this._fieldLen; i++) {
                // lo mas probable que sea nulo y haya que crearlo
                if (_particularSections[i] == null) {
                    // Both constructor arguments (value i and sub-index 0xff) are overwritten by
                    // the next two calls.
                    _particularSections[i] = new ByteSubSection(i,0xff);
                }
                _particularSections[i].setValue(this._intValues[i]);
                _particularSections[i].setSubIndex(this._rootSubIndex + i);
                _particularSections[i].setParent(this.getParent());
                _particularSections[i].setName(this._byteCaptions[i]);
            }
        } catch (Exception ex) {
            System.out.println("adasd");
        }

    }

    /**
     * Compares the current array with the given one over the current array's length. In the
     * setters it runs after the new array is installed, so it compares new against old. For
     * example, {1,2} against {1,2} is true and no event fires. A null or shorter argument raises
     * an exception, which yields false.
     */
    private boolean internalEquals(int[] value) {
        try {
            for (int i = 0; i < this._intValues.length; i++) {
                if (this._intValues[i] != value[i]) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Besides storing the parent, hands it down to every child.
     */
    @Override
    public void setParent(GeneralSection parent) {
        super.setParent(parent);

        // Reajustar las secciones particulares con el nuevo padre
        manageParticularSections();
    }

    /**
     * Creates rango zero-valued positions. The children are built at once with value 0, and a
     * child built with 0 stores null.
     */
    public ByteArraySubSection(int rango, int subIndex) {
        this._intValues=new int[rango];
        this._particularSections = new ByteSubSection[rango];
        this._byteCaptions=new String[rango];
        this._rootSubIndex = subIndex;
        this._fieldLen=rango;
        manageParticularSections();
    }
    
    /**
     * Copies the first rango entries of values into a new array, so later edits to the caller's
     * array do not reach this section. A values array shorter than rango makes arraycopy throw.
     */
    public ByteArraySubSection(int[] values,int rango, int subIndex) {
        this._intValues=new int[rango];
        this._particularSections = new ByteSubSection[rango];
        this._byteCaptions=new String[rango];
        System.arraycopy(values, 0, this._intValues, 0, this._intValues.length);
        this._rootSubIndex = subIndex;
        this._fieldLen=rango;
        manageParticularSections();
    }

    public int getDataType() {
        return _dataType;
    }

    public void setDataType(int _dataType) {
        this._dataType = _dataType;
    }
    
    
    

    /**
     * Stores state unmasked in the array, while the child keeps it masked to 0..255. Only the
     * upper bound is checked here; a negative index fails on the array access instead. The event
     * carries the old and new int of that single position.
     */
    public void setByte(int byteIndex, int state) {
        if (byteIndex > this._fieldLen-1) {
            throw new ArrayIndexOutOfBoundsException("Byte index out of bounds");
        }
        int old_state = this._intValues[byteIndex];
        this._intValues[byteIndex] = state;
        manageParticularSections();
        if (old_state != state) {
            this.fireChange(old_state, this._intValues[byteIndex]);
        }
    }

    public int getByteAt(int byteIndex) {
        if (byteIndex > this._fieldLen-1) {
            throw new ArrayIndexOutOfBoundsException("Byte index out of bounds");
        }
        return this._intValues[byteIndex];
    }

    /**
     * The list is backed by the child array, so it shows the same child objects this section
     * updates.
     */
    public Collection<ByteSubSection> getBytes() {
        return Arrays.asList(this._particularSections);
    }

    /**
     * Writes one byte per position from the low 8 bits of each int; for example, 300 is written as
     * 44. An IOException is logged and rethrown unchecked.
     */
    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        try {
            for (int i = 0; i < this._fieldLen; i++) {
                OutBuffer.write((byte) this._intValues[i]);
            }
        } catch (IOException ex) {
            Logger.getLogger(ByteArraySubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Reads up to _fieldLen bytes in one call, then masks each to 0..255; for example, byte -1
     * becomes 255. An IOException is logged and not rethrown. Positions not filled by the read
     * become 0. No change event is fired here, although children may fire their own during the
     * refresh.
     */
    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        byte[] b = new byte[this._fieldLen];
        try {
            InBuffer.read(b);
        } catch (IOException ex) {
            Logger.getLogger(ByteArraySubSection.class.getName()).log(Level.SEVERE, null, ex);
        }
        for (int i = 0; i < this._fieldLen; i++) {
            this._intValues[i] = b[i] & 0xFF;
        }
        manageParticularSections();

    }

    @Override
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        this.writeDataToBuffer(OutBuffer);
    }

    @Override
    public void readSubDataFromBuffer(BufferedInputStream InBuffer) {
        this.readDataFromBuffer(InBuffer);
    }

    /**
     * Writes just the entry at byteIndex as one byte (low 8 bits). Only the array's own bound
     * check applies.
     */
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer, int byteIndex) {
        int theByte = this._intValues[byteIndex];

        try {
            OutBuffer.write((byte) theByte);

        } catch (IOException ex) {
            Logger.getLogger(ByteArraySubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Produces "byte values: " followed by each value masked to 0..255 and a trailing space, e.g.
     * "byte values: 1 2 255 ". equals compares these strings.
     */
    @Override
    public String toString() {
        String out = "byte values: ";
        for (int i = 0; i < this._fieldLen; i++) {
            out += (this._intValues[i] & 0xFF) + " ";
        }
        return out;
    }

    /**
     * Returns the internal array itself. Writes through it skip change events and leave the
     * children stale until the next refresh.
     */
    @Override
    public Object getValue() {
        return this._intValues;
    }

    /**
     * Accepts exactly int[] or a ByteArray; anything else raises IllegalArgumentException, and
     * null fails on getClass. The previous array is kept so the change check and event can compare
     * and report it.
     */
    @Override
    public void setValue(Object value) {
        Object old = this._intValues;

        if (value.getClass() == int[].class) {
            this._intValues = (int[]) value;
            this.manageParticularSections();
        } else if (value instanceof ByteArray) {
            this._intValues = ((ByteArray) value).getInternalValue();
            this.manageParticularSections();
        } else {
            throw new IllegalArgumentException("Integer array object required!");
        }
        if (!this.internalEquals((int[]) old)) {
            this.fireChange(old, this._intValues);
        }
    }

    /**
     * Installs the given array reference as is, refreshes the children and fires a change event
     * unless the content matches the old array position by position.
     */
    public void setValue(int[] value) {
        Object old = this._intValues;
        this._intValues = value;
        this.manageParticularSections();
        if (!this.internalEquals((int[]) old)) {
            this.fireChange(old, this._intValues);
        }
    }

    @Override
    public int getDataLength() {
        return this._fieldLen;
    }

  
    
    
    
    
    /**
     * Same value as getDataLength.
     */
    public int getRango() {
        return _fieldLen;
    }

    
    /**
     * Fixed-position getters for positions 0 to 48. Each one throws when the current array is
     * shorter than the position it reads.
     */
    public int getByte0() {
        return this._intValues[0];
    }

    public int getByte1() {
        return this._intValues[1];
    }

    public int getByte2() {
        return this._intValues[2];
    }

    public int getByte3() {
        return this._intValues[3];
    }

    public int getByte4() {
        return this._intValues[4];
    }

    public int getByte5() {
        return this._intValues[5];
    }

    public int getByte6() {
        return this._intValues[6];
    }

    public int getByte7() {
        return this._intValues[7];
    }

    public int getByte8() {
        return this._intValues[8];
    }

    public int getByte9() {
        return this._intValues[9];
    }

    public int getByte10() {
        return this._intValues[10];
    }

    public int getByte11() {
        return this._intValues[11];
    }

    public int getByte12() {
        return this._intValues[12];
    }

    public int getByte13() {
        return this._intValues[13];
    }

    public int getByte14() {
        return this._intValues[14];
    }

    public int getByte15() {
        return this._intValues[15];
    }

    public int getByte16() {
        return this._intValues[16];
    }

    public int getByte17() {
        return this._intValues[17];
    }

    public int getByte18() {
        return this._intValues[18];
    }

    public int getByte19() {
        return this._intValues[19];
    }

    public int getByte20() {
        return this._intValues[20];
    }

    public int getByte21() {
        return this._intValues[21];
    }

    public int getByte22() {
        return this._intValues[22];
    }

    public int getByte23() {
        return this._intValues[23];
    }

    public int getByte24() {
        return this._intValues[24];
    }

    public int getByte25() {
        return this._intValues[25];
    }

    public int getByte26() {
        return this._intValues[26];
    }

    public int getByte27() {
        return this._intValues[27];
    }

    public int getByte28() {
        return this._intValues[28];
    }

    public int getByte29() {
        return this._intValues[29];
    }

    public int getByte30() {
        return this._intValues[30];
    }

    public int getByte31() {
        return this._intValues[31];
    }

    public int getByte32() {
        return this._intValues[32];
    }

    public int getByte33() {
        return this._intValues[33];
    }

    public int getByte34() {
        return this._intValues[34];
    }

    public int getByte35() {
        return this._intValues[35];
    }

    public int getByte36() {
        return this._intValues[36];
    }

    public int getByte37() {
        return this._intValues[37];
    }

    public int getByte38() {
        return this._intValues[38];
    }

    public int getByte39() {
        return this._intValues[39];
    }

    public int getByte40() {
        return this._intValues[40];
    }

    public int getByte41() {
        return this._intValues[41];
    }

    public int getByte42() {
        return this._intValues[42];
    }

    public int getByte43() {
        return this._intValues[43];
    }

    public int getByte44() {
        return this._intValues[44];
    }

    public int getByte45() {
        return this._intValues[45];
    }

    public int getByte46() {
        return this._intValues[46];
    }

    public int getByte47() {
        return this._intValues[47];
    }

    public int getByte48() {
        return this._intValues[48];
    }

    
    
    /**
     * Fixed-position setters for positions 0 to 48, routed through setByte. A null argument fails
     * on unboxing.
     */
    public void setByte0(Integer value) {
        setByte(0, value);
    }

    public void setByte1(Integer value) {
        setByte(1, value);
    }

    public void setByte2(Integer value) {
        setByte(2, value);
    }

    public void setByte3(Integer value) {
        setByte(3, value);
    }

    public void setByte4(Integer value) {
        setByte(4, value);
    }

    public void setByte5(Integer value) {
        setByte(5, value);
    }

    public void setByte6(Integer value) {
        setByte(6, value);
    }

    public void setByte7(Integer value) {
        setByte(7, value);
    }

    public void setByte8(Integer value) {
        setByte(8, value);
    }

    public void setByte9(Integer value) {
        setByte(9, value);
    }

    public void setByte10(Integer value) {
        setByte(10, value);
    }

    public void setByte11(Integer value) {
        setByte(11, value);
    }

    public void setByte12(Integer value) {
        setByte(12, value);
    }

    public void setByte13(Integer value) {
        setByte(13, value);
    }

    public void setByte14(Integer value) {
        setByte(14, value);
    }

    public void setByte15(Integer value) {
        setByte(15, value);
    }

    public void setByte16(Integer value) {
        setByte(16, value);
    }

    public void setByte17(Integer value) {
        setByte(17, value);
    }

    public void setByte18(Integer value) {
        setByte(18, value);
    }

    public void setByte19(Integer value) {
        setByte(19, value);
    }

    public void setByte20(Integer value) {
        setByte(20, value);
    }

    public void setByte21(Integer value) {
        setByte(21, value);
    }

    public void setByte22(Integer value) {
        setByte(22, value);
    }

    public void setByte23(Integer value) {
        setByte(23, value);
    }

    public void setByte24(Integer value) {
        setByte(24, value);
    }

    public void setByte25(Integer value) {
        setByte(25, value);
    }

    public void setByte26(Integer value) {
        setByte(26, value);
    }

    public void setByte27(Integer value) {
        setByte(27, value);
    }

    public void setByte28(Integer value) {
        setByte(28, value);
    }

    public void setByte29(Integer value) {
        setByte(29, value);
    }

    public void setByte30(Integer value) {
        setByte(30, value);
    }

    public void setByte31(Integer value) {
        setByte(31, value);
    }

    public void setByte32(Integer value) {
        setByte(32, value);
    }

    public void setByte33(Integer value) {
        setByte(33, value);
    }

    public void setByte34(Integer value) {
        setByte(34, value);
    }

    public void setByte35(Integer value) {
        setByte(35, value);
    }

    public void setByte36(Integer value) {
        setByte(36, value);
    }

    public void setByte37(Integer value) {
        setByte(37, value);
    }

    public void setByte38(Integer value) {
        setByte(38, value);
    }

    public void setByte39(Integer value) {
        setByte(39, value);
    }

    public void setByte40(Integer value) {
        setByte(40, value);
    }

    public void setByte41(Integer value) {
        setByte(41, value);
    }

    public void setByte42(Integer value) {
        setByte(42, value);
    }

    public void setByte43(Integer value) {
        setByte(43, value);
    }

    public void setByte44(Integer value) {
        setByte(44, value);
    }

    public void setByte45(Integer value) {
        setByte(45, value);
    }

    public void setByte46(Integer value) {
        setByte(46, value);
    }

    public void setByte47(Integer value) {
        setByte(47, value);
    }

    public void setByte48(Integer value) {
        setByte(48, value);
    }

    
    
    
    
    public String getByteCaption(int index) {
        return _byteCaptions[index];
    }

    public String[] getByteCaptions() {
        return _byteCaptions;
    }

    /**
     * Only stores the caption; children see it at the next manageParticularSections call.
     */
    public void setByteCaption(String value,int index) {
        this._byteCaptions[index] = value;
    }

    /**
     * Stores the given array reference. It must have at least _fieldLen entries for the refresh
     * loop to reach every child.
     */
    public void setByteCaptions(String[] values) {
        this._byteCaptions=values;
    }
    
    
    
    @Override
    public void clear() {
        // Only restores defaults when the default (int[] or ByteArray) has matching length; no
        // change event of its own is fired, and children are refreshed afterwards.
        if (this._evaluateDefault != null) {
            // A default of any other type fails this cast with ClassCastException.
            int[] defaults = (this._evaluateDefault instanceof ByteArray)
                    ? ((ByteArray) this._evaluateDefault).getInternalValue()
                    : (int[]) this._evaluateDefault;
            if (defaults.length == this._intValues.length) {
                for (int i = 0; i < defaults.length; i++) {
                    this._intValues[i] = defaults[i];
                }
                this.manageParticularSections();
            }
        }
    }

    /**
     * Sections with DATA_TYPE_ARM_REQUESTS are never reported as default. With no default set,
     * every other section counts as default. Otherwise the default must match in length and in
     * every position, compared as raw ints.
     */
    @Override
    public boolean isDefault() {
        if (this._dataType== DATA_TYPE_ARM_REQUESTS)
            return false;
        
        if (this._evaluateDefault == null) {
            return true;
        }

        int[] def_values = null;

        if (this._evaluateDefault instanceof ByteArray) {
            def_values = ((ByteArray) this._evaluateDefault).getInternalValue();
        } else {
                    def_values = (int[]) this._evaluateDefault;
        }

        if (def_values.length != this._intValues.length) {
            return false;
        }

        for (int i = 0; i < def_values.length; i++) {
            if (def_values[i] != this._intValues[i]) {
                return false;
            }
        }


        return true;

    }

    /**
     * Two sections are equal when their toString output matches, that is, when they have the same
     * count of positions and the same values masked to 0..255.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ByteArraySubSection) {
            return this.toString().equals(obj.toString());
        } else {
            return false;
        }
    }

    /**
     * Hashes the raw int array content, seeded with 3 and multiplier 97.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 97 * hash + Arrays.hashCode(this._intValues);
        return hash;
    }

    /**
     * The constructor gives the copy its own value array. The caption array and the default object
     * are shared with this section. setParent makes the copy refresh its children under the same
     * parent.
     */
    @Override
    public ParentSubSection copy() {
         ByteArraySubSection result = new ByteArraySubSection(this._intValues, this.getRango(), this.getSubIndex());
         result.setByteCaptions(this.getByteCaptions());
         result.setParent(this.getParent());
         result._evaluateDefault = this._evaluateDefault;
         result.setName(this.getName());
         return result;
    }

    @Override
    public void setToDefault() {
        if (this._evaluateDefault != null) {
            // Passing an Object routes through the overload that accepts both int[] and ByteArray
            // defaults; a copy is passed so the default itself is never edited.
            Object def = this._evaluateDefault;
            if (def instanceof int[]) {
                def = ((int[]) def).clone();
            } else if (def instanceof ByteArray) {
                def = ((ByteArray) def).getInternalValue().clone();
            }
            this.setValue(def);

        }
    }
}
