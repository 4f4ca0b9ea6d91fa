/*
 * Keeps one 16-bit value in two synchronized forms: a packed int and an array of 16 Booleans. It
 * mirrors each bit into a BitParticularSection so that properties can edit bits one at a time.
 * Every change to either form goes through toggleBits (int to Booleans) or setInternalValue
 * (Booleans to int), and both end in manageParticularSections, which pushes the current state into
 * the 16 bit sections. The value is serialized either as two little-endian bytes or as 16 one-byte
 * flags, one per bit. Change events fire through fireChange, mostly only when the packed value
 * actually differs.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Section for a subindex which contains 16 bits.
 * We shall divide the bits and create childs for each bit in order to 
 * allow easier manage from properties.
 */
public class Bit16SubSection extends ParentSubSection {

     /**
      * Data type used by isDefault: FORCE_SAVE makes the section never report itself as default,
      * and BITFIELD falls back to comparing against _evaluateDefault.
      */
     public static final int DATA_TYPE_BITFIELD = 0;
    public static final int DATA_TYPE_FORCE_SAVE = 1;

    /**
     * Packed form of the 16 bits; bit i of this int corresponds to _boolValue[i].
     */
    private int _byteValue;
    private Boolean _boolValue[] = new Boolean[16];
    private BitParticularSection[] _particularSections = new BitParticularSection[16];
    private String[] _bitCaptions = new String[16];
    /**
     * Base subindex; bit section i gets subindex _rootSubIndex + i.
     */
    private int _rootSubIndex;
    
    private int dataType = DATA_TYPE_BITFIELD; 
    
    
    /**
     * creates/recreates particular sections
     */
    protected void manageParticularSections(){
        for (int i=0;i<16;i++){
        
            // Bit sections are created lazily on the first call and reused afterwards, so
            // references handed out by getBools stay valid across value changes.
            if (_particularSections[i]==null){
                _particularSections[i] = new BitParticularSection(i,true);
            }

            _particularSections[i].setValue(_boolValue[i]);
            _particularSections[i].setSubIndex(this._rootSubIndex + i); // set the subindex
            // The bit sections get this section's parent rather than this section, so they sit
            // beside it in the tree.
            _particularSections[i].setParent(getParent());
            // Captions reach the bit sections only here, so a caption changed through
            // setBitCaption shows up after the next value change or setParent call.
            _particularSections[i].setName(_bitCaptions[i]);
        }
    }
    
    @Override
    public void setParent(GeneralSection parent){
        super.setParent(parent);
        // The parent must be set by super first, because manageParticularSections reads it through
        // getParent.
        manageParticularSections(); // set also the parent for particular sections!
    }
    
    protected void toggleBits() {
        for (int i = 0; i < 16; i++) {
            // Unpacks bit i of the int. For example, 5 (binary 101) makes entries 0 and 2 true and
            // the rest false.
            _boolValue[i] = (_byteValue & (1 << i)) == 1 << i;
        }
        manageParticularSections();
    }

    protected void setInternalValue() {
        BitSet bs = new BitSet(16);
        for (byte i = 0; i < 16; i++) {
            // Unboxes each entry, so a null element in the array throws NullPointerException.
            if (_boolValue[i]) {
                bs.set(i);
            }
        }
        _byteValue = 0;
        // bs.length() is the highest set bit plus one, so the loop stops early. For example, if
        // only entries 0 and 3 are true, it runs 4 times and yields 9.
        for (int i = 0; i < bs.length(); i++) {
            if (bs.get(i)) {
                _byteValue |= (1 << i);

            }
        }
        manageParticularSections();
    }

    public Bit16SubSection(short value) {
        this._byteValue = value;
        toggleBits();
    }

    public Bit16SubSection(Boolean[] bools) {
        // Adopts the caller's array itself, so later changes to that array change this section; it
        // needs at least 16 elements.
        this._boolValue = bools;
        setInternalValue();
    }

    public Bit16SubSection(int value) {
        this._byteValue = value;
        toggleBits();
    }

    public Bit16SubSection(short value, int subIndex) {
        this._byteValue = value;
        toggleBits();
        this._rootSubIndex=subIndex;
    }

    public Bit16SubSection(Boolean[] bools, int subIndex) {
        this._boolValue = bools;
        setInternalValue();
        this._rootSubIndex=subIndex;
    }

    public Bit16SubSection(int value, int subIndex) {
        this._byteValue = value;
        toggleBits();
        this._rootSubIndex=subIndex;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setBit(int bitIndex, Boolean state) {
        // Snapshots the packed value before the update, so a change is reported only when the
        // resulting int differs.
        Object old = this._boolValue;
        Object old2 = this._byteValue;
        // Only the upper bound is checked here; a negative index fails at the array access
        // instead.
        if (bitIndex > 15) {
            throw new ArrayIndexOutOfBoundsException("Bit index out of bounds");
        }
        this._boolValue[bitIndex] = state;
        setInternalValue();

        if ((Integer) old2 != this._byteValue) {
            fireChange(old, this._boolValue);
        }
    }

    public void setBit(int bitIndex) {
        setBit(bitIndex, true);
    }

    public Boolean isBitSet(int bitIndex) {
        if (bitIndex > 15) {
            throw new ArrayIndexOutOfBoundsException("Bit index out of bounds");
        }
        return this._boolValue[bitIndex];
    }

    public Collection<BitParticularSection> getBools() {
        // Fixed-size list view over the backing array, in bit order 0 to 15.
        return Arrays.asList(_particularSections);
    }

    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        try {
            DataOutputStream dos = new DataOutputStream(OutBuffer);
            // Swapping the bytes before writeShort, which writes big-endian, puts the low byte
            // first. For example, 0x0102 is written as 0x02 then 0x01.
            int rev = Short.reverseBytes((short)_byteValue);
            dos.writeShort(rev);
            
        } catch (IOException ex) {
            Logger.getLogger(Bit32SubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }

    }

    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        byte[] b = new byte[2];
        try {
            InBuffer.read(b);
        } catch (IOException ex) {
            Logger.getLogger(Bit16SubSection.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Rebuilds the value little-endian, the inverse of writeDataToBuffer: b[0] is the low byte
        // and b[1] the high byte.
        this._byteValue = ((b[1] << 8) & 0x0000ff00) + ((b[0] & 0x000000ff));
        toggleBits();
    }

    @Override
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        int theBit;
        // Writes 16 bytes, one per bit from bit 0 upward, each 1 or 0.
        for (int i = 0; i < 16; i++) {
            if (this._boolValue[i]) {
                theBit = 1;
            } else {
                theBit = 0;
            }
            try {
                OutBuffer.write(theBit);
            } catch (IOException ex) {
                Logger.getLogger(Bit16SubSection.class.getName()).log(Level.SEVERE, null, ex);
                throw new UncheckedIOException(ex);
            }
        }
    }

    @Override
    public void readSubDataFromBuffer(BufferedInputStream InBuffer) {
        for (int i = 0; i < 16; i++) {
            byte[] b = new byte[1];
            try {
                InBuffer.read(b);
            } catch (IOException ex) {
                Logger.getLogger(Bit16SubSection.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Any byte other than 1 is read as false.
            this._boolValue[i] = b[0] == 1;
        }
        setInternalValue();
    }

    /**
     * Writes the single flag byte for one bit, in the same format as the 16-byte form.
     */
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer, int bitIndex) {
        int theBit;
        if (this._boolValue[bitIndex]) {
            theBit = 1;
        } else {
            theBit = 0;
        }
        try {
            OutBuffer.write(theBit);
        } catch (IOException ex) {
            Logger.getLogger(Bit16SubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public String toString() {
        String out = "bit value: ";
        // Bit 0 comes first, so the value 5 prints as "bit value: 1010000000000000".
        for (byte i = 0; i < 16; i++) {
            if (this._boolValue[i]) {
                out += "1";
            } else {
                out += "0";
            }
        }
        return out;
    }

    @Override
    public Object getValue() {
        return _byteValue;
    }

    @Override
    public boolean isDefault() {
        
         if (this.getDataType()==this.DATA_TYPE_FORCE_SAVE){
            return false;
        }
        
        if (null == this._evaluateDefault) {
            return true;
        }
        // An Integer default is compared with the packed value. Any other default is treated as a
        // Boolean array and compared bit by bit. A failed cast or a null element ends in the catch
        // and returns false.
        if (this._evaluateDefault instanceof Integer) {
         return this._evaluateDefault.equals(this._byteValue);
        } else {

            try {
                Boolean def[] = (Boolean[]) this._evaluateDefault;
                for (int i = 0; i < def.length; i++) {
                    if (!def[i].equals(this._boolValue[i])) {
                        return false;
                    }
                }
                return true;
            } catch (Exception e) {
                return false; // WE ARE RETURNING FALSE INSTEAD OF THE EXCEPTION STUFF!!! TODO!!!
            }

        }

    }

    @Override
    public void setValue(Object value) {
        // This Object overload fires a change even when the value is unchanged, unlike
        // setValue(Integer).
        Object old = this._byteValue;
        if (value instanceof Integer){
            this._byteValue = (Integer)value;
            toggleBits();
            fireChange(old, this._byteValue);
        } else {
            throw new IllegalArgumentException("Integer object required!");
        }
    }
    
    public void setValue(Integer value) {
        Object old = this._byteValue;
        this._byteValue = value;
        toggleBits();
        // The boxed old value is unboxed for the comparison, so equal numbers count as unchanged
        // and fire nothing.
        if ((Integer) old != this._byteValue) {
           fireChange(old, this._byteValue);
        }
    }

    @Override
    public int getDataLength() {
        // Two bytes, matching what writeDataToBuffer and readDataFromBuffer move.
        return 2;
    }

     public Boolean getBit0() {
        return this._boolValue[0];
    }  
     
       public Boolean getBit1() {
        return this._boolValue[1];
    }  
       
         public Boolean getBit2() {
        return this._boolValue[2];
    }
         
         public Boolean getBit3() {
        return this._boolValue[3];
    }
  
         public Boolean getBit4() {
        return this._boolValue[4];
    }  
       
         public Boolean getBit5() {
        return this._boolValue[5];
    }  
       
         public Boolean getBit6() {
        return this._boolValue[6];
    }
         
         public Boolean getBit7() {
        return this._boolValue[7];
    } 
         
         public Boolean getBit8() {
        return this._boolValue[8];
    }  
       
         public Boolean getBit9() {
        return this._boolValue[9];
    }  
       
         public Boolean getBit10() {
        return this._boolValue[10];
    }
         
         public Boolean getBit11() {
        return this._boolValue[11];
    } 
         
          public Boolean getBit12() {
        return this._boolValue[12];
    }  
       
         public Boolean getBit13() {
        return this._boolValue[13];
    }  
       
         public Boolean getBit14() {
        return this._boolValue[14];
    }
         
         public Boolean getBit15() {
        return this._boolValue[15];
    }
         
    // setters

     public void setBit0(Boolean value) {
        setBit(0,value);
    }  
     
       public void setBit1(Boolean value) {
        setBit(1,value);
    }  
       
         public void setBit2(Boolean value) {
        setBit(2,value);
    }
         
         public void setBit3(Boolean value) {
        setBit(3,value);
    }
  
         public void setBit4(Boolean value) {
        setBit(4,value);
    }  
       
         public void setBit5(Boolean value) {
        setBit(5,value);
    }  
       
         public void setBit6(Boolean value) {
        setBit(6,value);
    }
         
         public void setBit7(Boolean value) {
        setBit(7,value);
    } 
         
         public void setBit8(Boolean value) {
        setBit(8,value);
    }  
       
         public void setBit9(Boolean value) {
        setBit(9,value);
    }  
       
         public void setBit10(Boolean value) {
        setBit(10,value);
    }
         
         public void setBit11(Boolean value) {
        setBit(11,value);
    } 
         
          public void setBit12(Boolean value) {
        setBit(12,value);
    }  
       
         public void setBit13(Boolean value) {
        setBit(13,value);
    }  
       
         public void setBit14(Boolean value) {
        setBit(14,value);
    }
         
         public void setBit15(Boolean value) {
        setBit(15,value);
    }          
            
            
         
         public String getBitCaption(int index){
             return this._bitCaptions[index];
         }
         
         public String[] getBitCaptions(){
             return _bitCaptions;
         }
         
         public void setBitCaption(String value, int index){
             _bitCaptions[index]=value;
         }
         
        public void setBitCaptions(String[] values){
             // Stores the given array itself, so a caller or a copy holding the same array sees
             // later caption edits.
             this._bitCaptions=values;
         }

    @Override
    public void clear() {
        // The int literal resolves to setValue(Integer), so clearing an already-zero section fires
        // no change.
        setValue(0);
    }
    
    @Override
    public boolean equals(Object obj){
        if (obj instanceof Bit16SubSection){
            // Two sections are equal when their bit strings from toString match, meaning all 16
            // bits agree.
            return this.toString().equals(obj.toString());
        }
        return false;
    }

    @Override
    public int hashCode() {
      int hash = 3;
        // Derived from the packed value only. For example, a value of 5 gives 23 * 3 + 5 = 74.
        hash = 23 * hash + this._byteValue;
        return hash;
    }

    @Override
    public ParentSubSection copy() {
       // The copy is built from the packed value and this section's subindex, so its bits are
       // unpacked fresh rather than sharing the Boolean array.
       Bit16SubSection result = new Bit16SubSection(_byteValue,
               getSubIndex());

       // The caption array is shared with the original, not duplicated.
       result.setBitCaptions(this.getBitCaptions());
       result.setParent(getParent());
       result._evaluateDefault = this._evaluateDefault;
       result.setName(this.getName());
       return result;
    }
    
}
