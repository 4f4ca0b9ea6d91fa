/*
 * Keeps a 32-bit integer and a 32-entry Boolean array in step. toggleBits spreads the integer into
 * the array, and setInternalValue rebuilds the integer from it. Both then call
 * manageParticularSections, so one BitParticularSection per bit mirrors that bit's value,
 * sub-index, parent and caption. The setters work through either the array or the integer and fire
 * a change event when the integer changes. There are two wire forms: readDataFromBuffer and
 * writeDataToBuffer move the whole value as 4 little-endian bytes, while the sub-data methods move
 * one 0/1 byte per bit, bit 0 first.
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

public class Bit32SubSection extends ParentSubSection{
    
    /**
     * Values for dataType. DATA_TYPE_FORCE_SAVE makes isDefault return false whatever the value
     * is.
     */
    public static final int DATA_TYPE_BITFIELD = 0;
    public static final int DATA_TYPE_FORCE_SAVE = 1;
    
    /**
     * The packed value; after each toggleBits or setInternalValue, bit i of it matches
     * _boolValue[i].
     */
    private int _byteValue;
    private Boolean[] _boolValue = new Boolean[32];
    /**
     * One child section per bit. Each is created on the first refresh and then reused on later
     * refreshes rather than replaced.
     */
    private BitParticularSection[] _particularSections = new BitParticularSection[32];
    private String[] _bitCaptions = new String[32];
    /**
     * Offset added to each bit index to give the child sub-indexes; for example, root 10 gives
     * bits 0..31 the sub-indexes 10..41.
     */
    private int _rootSubIndex;
    private int dataType = DATA_TYPE_BITFIELD;
    
    /**
     * Runs on construction and after every change of bits or parent. It pushes each bit's state,
     * sub-index, parent and caption into its child, creating the child on the first call. Every
     * entry of _boolValue must be non-null, because the child stores it in a primitive boolean.
     */
    protected void manageParticularSections(){
        for (int i =0;i<32;i++){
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
        // The parent is stored before the refresh so that the children receive the new parent.
        super.setParent(parent);
        manageParticularSections();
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
    
    /**
     * Bit i is true when the masked value equals 1<<i. For i=31 the mask is the sign bit, which
     * still compares correctly. For example, value 5 sets entries 0 and 2, and value -1 sets all
     * 32.
     */
    protected void toggleBits(){
        for (int i =0;i<32;i++){
            _boolValue[i] = (((_byteValue & (1 << i)) == (1 << i)));
        }
        manageParticularSections();
    }
    
    protected void setInternalValue(){
        // Rebuilds _byteValue through a BitSet. bs.length() is one past the highest set bit, so
        // the second loop stops there; for example, entries 0 and 2 give length 3 and value 5.
        // Entry 31 makes the value negative.
        BitSet bs = new BitSet(32);
        for (byte i = 0;i<32;i++){
            if (_boolValue[i]){
                bs.set(i);
            }
        }
        _byteValue = 0;
        for (int i =0;i<bs.length();i++){
            if (bs.get(i)){
                _byteValue = _byteValue | (1 << i);
            }
        }
        manageParticularSections();
    }
    
    /**
     * The short is sign-extended, so (short)0x8000 sets bits 15 through 31.
     */
    public Bit32SubSection(short value){
        _byteValue = value;
        toggleBits();
    }
    
    /**
     * The array is stored as given, so later edits by the caller change these bits without
     * updating _byteValue. It needs at least 32 non-null entries.
     */
    public Bit32SubSection(Boolean[] bools){
        _boolValue = bools;
        setInternalValue();
    }
    
    public Bit32SubSection(int value){
        _byteValue = value;
        toggleBits();
    }
    
    /**
     * _rootSubIndex is assigned after toggleBits, so the children refreshed in that call carry
     * sub-indexes 0..31 until the next refresh, such as setParent.
     */
    public Bit32SubSection(short value,int subIndex){
        _byteValue = value;
        toggleBits();
        _rootSubIndex = subIndex;
    }
    
    public Bit32SubSection(Boolean[] bools, int subIndex){
        _boolValue = bools;
        setInternalValue();
        _rootSubIndex = subIndex;
    }
    
    public Bit32SubSection(int value, int subIndex){
        _byteValue = value;
        toggleBits();
        _rootSubIndex = subIndex;
    }
    
    /**
     * Only the upper bound is checked; a negative index fails in the array access instead. The
     * event fires only when the rebuilt integer differs numerically, so setting a bit to its
     * current state is silent. A null state throws NullPointerException when setInternalValue
     * unboxes it.
     */
    public void setBit(int bitIndex, Boolean state){
        Object oldValue = _byteValue;
        if (bitIndex > 31){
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
        if (bitIndex > 31){
            throw new ArrayIndexOutOfBoundsException("Bit index out of bounds");
        }
        return _boolValue[bitIndex];
    }
    
    /**
     * Returns a fixed-size list view backed by the child array. All 32 entries exist because every
     * constructor runs a refresh.
     */
    public Collection<BitParticularSection> getBools(){
        return Arrays.asList(_particularSections);
    }
    
    @Override
    public boolean isDefault(){
        // A forced-save section never counts as default; otherwise the inherited rule decides.
        if (getDataType() == DATA_TYPE_FORCE_SAVE){
            return false;
        }
        else{
            return super.isDefault();
        }
    }
    
    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        try {
            DataOutputStream dos = new DataOutputStream(OutBuffer);
            // Reversing the bytes before the big-endian writeInt puts the low byte first; for
            // example, 0x00000102 goes out as 02 01 00 00, which matches getDataLength's 4.
            int rev = Integer.reverseBytes(_byteValue);
            dos.writeInt(rev);
        } catch (IOException ex) {
            Logger.getLogger(Bit32SubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }
    
    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        byte[] b = new byte[4];
        try {
            InBuffer.read(b);
        } catch (IOException ex) {
            Logger.getLogger(Bit32SubSection.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Assembles the bytes little-endian with b[0] lowest. Each mask drops the sign extension
        // of its shifted byte, so bytes 02 01 00 00 give 0x102, the inverse of writeDataToBuffer.
        _byteValue = (b[3] << 24 & 0xff000000) + (b[2] << 16 & 0x00ff0000) +
                (b[1] << 8 & 0x0000ff00) + (b[0] & 0x000000ff);
        toggleBits();
    }

    @Override
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer){
        // Writes 32 bytes, one per bit starting at bit 0, each 1 or 0.
        for (int i =0;i<32;i++){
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
                Logger.getLogger(Bit32SubSection.class.getName()).log(Level.SEVERE, null, ex);
                throw new UncheckedIOException(ex);
            }
        };
    }

    @Override
    public void readSubDataFromBuffer(BufferedInputStream InBuffer){
        for (int i =0;i<32;i++){
            byte[] b = new byte[1];
            try {
                InBuffer.read(b);
            } catch (IOException ex) {
                Logger.getLogger(Bit32SubSection.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Only a byte equal to 1 counts as set, and any other value reads as false. After the
            // loop the integer is rebuilt, and no change event fires.
            _boolValue[i] = b[0] == 1;
        };
        setInternalValue();
    }
    
    /**
     * Writes a single bit as one 0/1 byte. An index outside 0..31 throws from the array access.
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
                Logger.getLogger(Bit32SubSection.class.getName()).log(Level.SEVERE, null, ex);
                throw new UncheckedIOException(ex);
            }
    }
    
    @Override
    public String toString(){
        // Lists bits from bit 0 leftward; for example, value 6 gives "0110" followed by 28 zeros.
        String out = "bit value: ";
        for (byte i =0;i<32;i++){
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
        Object oldValue = _byteValue;
        // Only an Integer is accepted; anything else throws IllegalArgumentException. Unlike the
        // Integer overload, this fires a change event even when the value is unchanged.
        if (value.getClass() == int.class || value.getClass() == Integer.class){
            _byteValue = (int)value;
            toggleBits();
            fireChange(oldValue, _byteValue);
        }
        else{
            throw new IllegalArgumentException("Integer object required!");
        }
    }
    
    /**
     * Chosen for Integer arguments, including clear's setValue(0). It fires only when the numeric
     * value changes, and a null argument throws NullPointerException on unboxing.
     */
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
        return 4;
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
    
    public Boolean getBit8(){
        return _boolValue[8];
    }
    
    public Boolean getBit9(){
        return _boolValue[9];
    }
    
    public Boolean getBit10(){
        return _boolValue[10];
    }
    
    public Boolean getBit11(){
        return _boolValue[11];
    }
    
    public Boolean getBit12(){
        return _boolValue[12];
    }
    
    public Boolean getBit13(){
        return _boolValue[13];
    }
    
    public Boolean getBit14(){
        return _boolValue[14];
    }
    
    public Boolean getBit15(){
        return _boolValue[15];
    }
    
    public Boolean getBit16(){
        return _boolValue[16];
    }
    
    public Boolean getBit17(){
        return _boolValue[17];
    }
    
    public Boolean getBit18(){
        return _boolValue[18];
    }
    
    public Boolean getBit19(){
        return _boolValue[19];
    }
    
    public Boolean getBit20(){
        return _boolValue[20];
    }
    
    public Boolean getBit21(){
        return _boolValue[21];
    }
    
    public Boolean getBit22(){
        return _boolValue[22];
    }
    
    public Boolean getBit23(){
        return _boolValue[23];
    }
    
    public Boolean getBit24(){
        return _boolValue[24];
    }
    
    public Boolean getBit25(){
        return _boolValue[25];
    }
    
    public Boolean getBit26(){
        return _boolValue[26];
    }
    
    public Boolean getBit27(){
        return _boolValue[27];
    }
    
    public Boolean getBit28(){
        return _boolValue[28];
    }
    
    public Boolean getBit29(){
        return _boolValue[29];
    }
    
    public Boolean getBit30(){
        return _boolValue[30];
    }
    
    public Boolean getBit31(){
        return _boolValue[31];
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
    
    public void setBit8(Boolean value){
        setBit(8, value);
    }
    
    public void setBit9(Boolean value){
        setBit(9, value);
    }
    
    public void setBit10(Boolean value){
        setBit(10, value);
    }
    
    public void setBit11(Boolean value){
        setBit(11, value);
    }
    
    public void setBit12(Boolean value){
        setBit(12, value);
    }
    
    public void setBit13(Boolean value){
        setBit(13, value);
    }
    
    public void setBit14(Boolean value){
        setBit(14, value);
    }
    
    public void setBit15(Boolean value){
        setBit(15, value);
    }
    
    public void setBit16(Boolean value){
        setBit(16, value);
    }
    
    public void setBit17(Boolean value){
        setBit(17, value);
    }
    
    public void setBit18(Boolean value){
        setBit(18, value);
    }
    
    public void setBit19(Boolean value){
        setBit(19, value);
    }
    
    public void setBit20(Boolean value){
        setBit(20, value);
    }
    
    public void setBit21(Boolean value){
        setBit(21, value);
    }
    
    public void setBit22(Boolean value){
        setBit(22, value);
    }
    
    public void setBit23(Boolean value){
        setBit(23, value);
    }
    
    public void setBit24(Boolean value){
        setBit(24, value);
    }
    
    public void setBit25(Boolean value){
        setBit(25, value);
    }
    
    public void setBit26(Boolean value){
        setBit(26, value);
    }
    
    public void setBit27(Boolean value){
        setBit(27, value);
    }
    
    public void setBit28(Boolean value){
        setBit(28, value);
    }
    
    public void setBit29(Boolean value){
        setBit(29, value);
    }
    
    public void setBit30(Boolean value){
        setBit(30, value);
    }
    
    public void setBit31(Boolean value){
        setBit(31, value);
    }
    
    public String getBitCaption(int index){
        return _bitCaptions[index];
    }
    
    public String[] getBitCaptions(){
        // Returns the internal array itself. Edits through it reach the children at the next
        // refresh.
        return _bitCaptions;
    }
    
    public void setBitCaption(String value,int index){
        // Reaches the child section only at the next refresh, such as setBit, setValue or
        // setParent.
        _bitCaptions[index] = value;
    }
    
    public void setBitCaptions(String[] values){
        // Stored by reference, so it must hold at least 32 entries, because each refresh indexes
        // 0..31.
        _bitCaptions = values;
    }
    
    @Override
    public void clear(){
        // Resolves to setValue(Integer), so clearing a section that is already zero fires no
        // event.
        setValue(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Bit32SubSection){
            // Compares the bit pattern produced by toString and ignores captions, parent and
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
        // For example, value 5 gives 79*7+5 = 558.
        hash = 79 * hash + this._byteValue;
        return hash;
    }

    @Override
    public ParentSubSection copy() {
        // The copy's root sub-index comes from getSubIndex(). The copy shares this section's
        // caption array rather than a duplicate, so caption edits on either one show in both.
        Bit32SubSection result = new Bit32SubSection(this._byteValue, this.getSubIndex());
        result.setBitCaptions(this.getBitCaptions());
        result.setParent(this.getParent());
        result._evaluateDefault = this._evaluateDefault;
        result.setName(this.getName());
        return result;
    }
}
