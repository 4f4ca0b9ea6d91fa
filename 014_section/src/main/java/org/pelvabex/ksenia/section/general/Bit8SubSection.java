/*
 * The 8-bit counterpart of the 32-bit bitfield. An int holding one byte and an 8-entry Boolean
 * array are kept in step by toggleBits and setInternalValue. Each refresh pushes a bit's state,
 * sub-index, parent and caption into one BitParticularSection per bit. The whole value travels as
 * a single byte, while the sub-data form uses eight 0/1 bytes, bit 0 first. isDefault is computed
 * here from the stored reference value instead of being inherited.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Bit8SubSection extends ParentSubSection{
    
    /**
     * The only named dataType value. dataType starts at 0, and setting it to 1 makes isDefault
     * return false.
     */
    public static final int DATA_TYPE_FORCE_SAVE = 1;
    
    /**
     * Only the low 8 bits feed the array, so this can hold values outside 0..255. For example,
     * -128 from a byte argument is stored while the bits show 0x80.
     */
    private int _byteValue;
    private Boolean[] _boolValue = new Boolean[8];
    private BitParticularSection[] _particularSections = new BitParticularSection[8];
    private String[] _bitCaptions = new String[8];
    private int _rootSubIndex;
    private int dataType = 0;
    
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
    
    /**
     * Updates each of the 8 children, creating each one on the first call and reusing it after
     * that. Entries of _boolValue must be non-null, since the child stores a primitive boolean.
     */
    protected void manageParticularSections(){
        for (int i =0;i<8;i++){
            if (_particularSections[i] == null){
                _particularSections[i] = new BitParticularSection(i, true);
            }
            _particularSections[i].setValue(_boolValue[i]);
            _particularSections[i].setSubIndex(_rootSubIndex + i);
            _particularSections[i].setParent(getParent());
            _particularSections[i].setName(_bitCaptions[i]);
        }
        
    }
    
    @Override
    public void setParent(GeneralSection parent){
        super.setParent(parent);
        manageParticularSections();
    }
    
    /**
     * Bits above 7 are ignored; for example, 0x105 sets only entries 0 and 2.
     */
    protected void toggleBits(){
        for (int i =0;i<8;i++){
            _boolValue[i] = (((_byteValue & (1 << i)) == (1 << i)));
        }
        manageParticularSections();
    }
    
    protected void setInternalValue(){
        BitSet bs = new BitSet(8);
        for (byte i = 0;i<8;i++){
            if (_boolValue[i]){
                bs.set(i);
            }
        }
        // Math.pow(2, i % 8) equals 1<<i here, because bs.length() is at most 8. For example,
        // entries 1 and 7 give 2|128 = 130, so the result is always in 0..255.
        _byteValue = (byte)0;
        for (int i =0;i<bs.length();i++){
            if (bs.get(i)){
                _byteValue = _byteValue | (int)Math.pow(2, i % 8);
            }
        }
        manageParticularSections();
    }
    
    /**
     * The byte is sign-extended, so (byte)0x80 is stored as -128, while rebuilding from the same
     * bits would give 128.
     */
    public Bit8SubSection(byte value){
        _byteValue = value;
        toggleBits();
    }
    
    public Bit8SubSection(Boolean[] bools){
        _boolValue = bools;
        setInternalValue();
    }
    
    public Bit8SubSection(int value){
        _byteValue = value;
        toggleBits();
    }
    
    /**
     * _rootSubIndex is assigned after toggleBits, so the children refreshed in that call carry
     * sub-indexes 0..7 until the next refresh.
     */
    public Bit8SubSection(byte value,int subIndex){
        _byteValue = value;
        toggleBits();
        _rootSubIndex = subIndex;
    }
    
    public Bit8SubSection(Boolean[] bools, int subIndex){
        _boolValue = bools;
        setInternalValue();
        _rootSubIndex = subIndex;
    }
    
    public Bit8SubSection(int value, int subIndex){
        _byteValue = value;
        toggleBits();
        _rootSubIndex = subIndex;
    }
    
    /**
     * Only indexes above 7 are rejected here; a negative index fails in the array access. The
     * event fires only on a numeric change, and a null state throws NullPointerException in
     * setInternalValue.
     */
    public void setBit(int bitIndex, Boolean state){
        Object oldValue = _byteValue;
        if (bitIndex > 7){
            throw new ArrayIndexOutOfBoundsException("Bit index out of bounds");
        }
        _boolValue[bitIndex] = state;
        setInternalValue();
        if (((Integer)oldValue) != _byteValue){
            fireChange(oldValue, _byteValue);
        }
    }
    
    public void setBit(int bitIndex){
        setBit(bitIndex, true);
    }
    
    public Boolean isBitSet(int bitIndex){
        if (bitIndex > 7){
            throw new ArrayIndexOutOfBoundsException("Bit index out of bounds");
        }
        return _boolValue[bitIndex];
    }
    
    public Collection<BitParticularSection> getBools(){
        return Arrays.asList(_particularSections);
    }
    
    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        try {
            // write keeps only the low 8 bits, so both -128 and 128 go out as 0x80.
            OutBuffer.write(_byteValue);
        } catch (IOException ex) {
            Logger.getLogger(Bit8SubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }
    
    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        byte[] b = new byte[1];
        try {
            InBuffer.read(b);
        } catch (IOException ex) {
            Logger.getLogger(Bit8SubSection.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The byte is read as unsigned, so a value of 0x80 or above is stored as a positive int
        // that matches the value rebuilt from the bits.
        _byteValue = b[0] & 0xFF;
        toggleBits();
    }

    @Override
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer){
        // Writes eight bytes, one per bit starting at bit 0.
        for (int i =0;i<8;i++){
            int theBit;
            if (_boolValue[i]){
                theBit = 1;
            }
            else{
                theBit = 0;
            }
            try {
                OutBuffer.write(theBit);
            } catch (IOException ex) {
                Logger.getLogger(Bit8SubSection.class.getName()).log(Level.SEVERE, null, ex);
                throw new UncheckedIOException(ex);
            }
        };
    }

    @Override
    public void readSubDataFromBuffer(BufferedInputStream InBuffer){
        for (int i =0;i<8;i++){
            byte[] b = new byte[1];
            try {
                InBuffer.read(b);
            } catch (IOException ex) {
                Logger.getLogger(Bit8SubSection.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Only 1 counts as set. The integer is rebuilt after the loop, and no change event
            // fires.
            _boolValue[i] = b[0] == 1;
        };
        setInternalValue();
    }
    
    /**
     * Writes one bit as a single 0/1 byte. The index must be 0..7, or the array access throws.
     */
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer, int bitIndex){
        int theBit;
            if (_boolValue[bitIndex]){
                theBit = 1;
            }
            else{
                theBit = 0;
            }
            try {
                OutBuffer.write(theBit);
            } catch (IOException ex) {
                Logger.getLogger(Bit8SubSection.class.getName()).log(Level.SEVERE, null, ex);
                throw new UncheckedIOException(ex);
            }
    }
    
    @Override
    public String toString(){
        // Bit 0 comes first; for example, value 3 gives "bit value: 11000000".
        String out = "bit value: ";
        for (byte i =0;i<8;i++){
            if (_boolValue[i]){
                out += "1";
            }
            else{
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
    public void setValue(Object value) {
        // The cast unboxes an Integer. A null, a non-Integer, or any exception thrown inside the
        // block is rethrown as IllegalArgumentException. The event fires only on a numeric change.
        Object oldValue = _byteValue;
        try{
            _byteValue = (int)value;
            toggleBits();
            if (((Integer)oldValue) != _byteValue){
                fireChange(oldValue, _byteValue);
            }
        }
        catch(Exception e){
            throw new IllegalArgumentException("Integer object required!");
        }
    }
    
    public void setValue(Integer value){
        Object oldValue = _byteValue;
        _byteValue = (int)value;
            toggleBits();
            if (((Integer)oldValue) != _byteValue){
                fireChange(oldValue, _byteValue);
            }
    }

    @Override
    public int getDataLength() {
        return 1;
    }
    
    public Boolean getBit0(){
        return _boolValue[0];
    }
    
    public Boolean getBit1(){
        return _boolValue[1];
    }
    
    public Boolean getBit2(){
        return _boolValue[2];
    }
    
    public Boolean getBit3(){
        return _boolValue[3];
    }
    
    public Boolean getBit4(){
        return _boolValue[4];
    }
    
    public Boolean getBit5(){
        return _boolValue[5];
    }
    
    public Boolean getBit6(){
        return _boolValue[6];
    }
    
    public Boolean getBit7(){
        return _boolValue[7];
    }   
    
    public void setBit0(Boolean value){
        setBit(0, value);
    }
    
    public void setBit1(Boolean value){
        setBit(1, value);
    }
    
    public void setBit2(Boolean value){
        setBit(2, value);
    }
    
    public void setBit3(Boolean value){
        setBit(3, value);
    }
    
    public void setBit4(Boolean value){
        setBit(4, value);
    }
    
    public void setBit5(Boolean value){
        setBit(5, value);
    }
    
    public void setBit6(Boolean value){
        setBit(6, value);
    }
    
    public void setBit7(Boolean value){
        setBit(7, value);
    }
    
    public String getBitCaption(int index){
        return _bitCaptions[index];
    }
    
    public String[] getBitCaptions(){
        return _bitCaptions;
    }
    
    public void setBitCaption(String value,int index){
        _bitCaptions[index] = value;
    }
    
    public void setBitCaptions(String[] values){
        _bitCaptions = values;
    }
    
    @Override
    public void clear(){
        // Resolves to setValue(Integer), so no event fires when the value is already zero.
        setValue(0);
    }
    
    @Override
    public boolean isDefault(){
        if (getDataType() == DATA_TYPE_FORCE_SAVE){
            return false;
        }
        else{
            // When a reference value is stored, the section is default only if that value equals
            // the current integer. Without one, the section always counts as default.
            if (_evaluateDefault != null){
                return _evaluateDefault.equals(_byteValue);
            }
            return true;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Bit8SubSection){
            // Compares the 8-bit pattern from toString and ignores captions, parent and
            // sub-indexes.
            return this.toString().equals(obj.toString());
        }
        else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + this._byteValue;
        return hash;
    }

    @Override
    public ParentSubSection copy() {
        // The copy's root sub-index comes from getSubIndex(), and it shares the caption array, so
        // caption edits show in both.
        Bit8SubSection result = new Bit8SubSection(this._byteValue, this.getSubIndex());
        result.setBitCaptions(this.getBitCaptions());
        result.setParent(this.getParent());
        result._evaluateDefault = this._evaluateDefault;
        result.setName(this.getName());
        return result;
    }
}
