/*
 * Keeps a fixed number of 16-bit words as one section value and mirrors each word into its own
 * WordSubSection child, so single words can be reached as sub-sections. Setting by index, by whole
 * array, reading from a buffer or applying a default all end by calling manageParticularSections,
 * which pushes values, sub indices, parent and captions into the children. setWord and setValue
 * fire a change event only when the contents differ. Words are serialized as two little-endian
 * bytes each, so the data length is twice the word count. Defaults may be held as an int array or
 * a ByteArray and drive clear, isDefault and setToDefault.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.pelvabex.ksenia.section.datamodel.ByteArray;

public class WordArraySubSection extends ParentSubSection {
  
    /**
     * With DATA_TYPE_FORCE_SAVE, isDefault reports false whatever the values; DATA_TYPE_WORD_ARRAY
     * leaves the answer to the default comparison.
     */
    public static final int DATA_TYPE_WORD_ARRAY = 0;
    public static final int DATA_TYPE_FORCE_SAVE = 1;
  
    /**
     * One entry per word. setWord and buffer reads keep entries in 0..65535, but arrays passed to
     * the constructor or setValue are stored as given and not copied.
     */
    private int [] _intValues = null;
    /**
     * Child views, one per word, created on the first refresh and reused afterwards.
     */
    private WordSubSection[] _particularSections = null;
    private String[] _byteCaptions = null; 
 
    /**
     * Base sub index: word i's child gets _rootSubIndex + i, so a base of 10 gives the third word
     * sub index 12.
     */
    private int _rootSubIndex;
    
    /**
     * Word count fixed at construction. Loops, bounds checks and getDataLength use it rather than
     * the array length, so any array set later must hold at least this many entries.
     */
    private int _fieldLen;
    private int _dataType = DATA_TYPE_WORD_ARRAY;
    
    /**
     * Creates missing children, then copies into each child its word value, sub index, this
     * section's parent and the caption at the same index. The caption is null until set. The value
     * goes through the child's Integer setter, which masks it to 16 bits and may fire the child's
     * own change event.
     */
    protected void manageParticularSections(){
        for (int i=0; i<this._fieldLen; i++) {
            if (this._particularSections[i] == null) {
                // The 255 sub index given here is overwritten two lines below.
                this._particularSections[i] = new WordSubSection(i, 255);
            }
            this._particularSections[i].setValue(_intValues[i]);
            this._particularSections[i].setSubIndex(_rootSubIndex+i);
            this._particularSections[i].setParent(this.getParent());
            this._particularSections[i].setName(this._byteCaptions[i]);
        }
    }
    
    
    /**
     * Compares the current array with value entry by entry over the current length. A null or
     * shorter value raises an exception that is turned into false.
     */
    private boolean internalEquals(int[] value) {
        try {
            for (int i = 0; i<_intValues.length; i++) {
                if (_intValues[i] != value[i]) return(false);
            }
            return(true);
        } catch (Exception e) {
            return false;
        }
    }
    @Override
    public void setParent(GeneralSection parent) {
        // The parent is set first so the refresh below hands the new parent to every child.
        super.setParent(parent);
        this.manageParticularSections();
    }
    
    public WordArraySubSection(int rango, int subIndex) {
        this._intValues = new int[rango];
        this._particularSections = new WordSubSection[rango];
        this._byteCaptions = new String[rango];
        this._rootSubIndex = subIndex;
        this._fieldLen = rango;
        this.manageParticularSections();
    }
    
    
    /**
     * values becomes the live backing array and must hold at least rango entries, or the refresh
     * throws.
     */
    public WordArraySubSection (int[] values, int rango, int subIndex) {
        this._intValues = new int[rango];
        this._particularSections = new WordSubSection[rango];
        this._byteCaptions = new String[rango];
        this._intValues = values;
        this._rootSubIndex = subIndex;
        this._fieldLen = rango;
        this.manageParticularSections();
    }

    public int getDataType() {
        return _dataType;
    }

    public void setDataType(int _dataType) {
        this._dataType = _dataType;
    }

    
    
    
   
    
     
    /**
     * Only the upper bound is checked here; a negative index fails on the array access. The state
     * is masked, so 0x12345 is stored as 0x2345, and children are refreshed before listeners see
     * the change.
     */
    public void setWord(int wordIndex, int state){
        if (wordIndex > this._fieldLen - 1)
            throw new ArrayIndexOutOfBoundsException("Byte index out of bounds");
        int oldValue = this._intValues[wordIndex] & 0x0000FFFF;
        this._intValues[wordIndex] = state & 0x0000FFFF;
        this.manageParticularSections();
        if (this._intValues[wordIndex] != oldValue)
            this.fireChange(oldValue, this._intValues[wordIndex]);
    }
    public int getWordAt(int byteIndex){
        if (byteIndex > this._fieldLen - 1)
            throw new ArrayIndexOutOfBoundsException("Byte index out of bounds");
        return this._intValues[byteIndex]&0x0000FFFF;
    }
    
    
    /**
     * The list is backed by the child array and cannot change size.
     */
    public Collection<WordSubSection> getWords(){
        return Arrays.asList(this._particularSections);
    }
    
    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        DataOutputStream dos;
        try {
            dos = new DataOutputStream(OutBuffer);
            // words are written little-endian
            for (int i = 0; i<this._fieldLen; i++){
                // writeShort sends the high byte first, so reversing beforehand puts the low byte
                // first: 0x1234 goes out as 0x34, 0x12.
                dos.writeShort(Short.reverseBytes((short)this._intValues[i]));
            }
        } catch (IOException ex) {
            Logger.getLogger(WordArraySubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    
    
    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        DataInputStream dis;
        try {
            dis = new DataInputStream(InBuffer);
            for (int i = 0; i<this._fieldLen; i++){
                // This reverses the write: bytes 0x34, 0x12 read as 0x3412 and become 0x1234. The
                // mask keeps a set high bit from making the int negative.
                this._intValues[i] = (Short.reverseBytes(dis.readShort()))&0x0000FFFF;
            }
        } catch (IOException ex) {
            // On a read error the words read so far are kept and the rest keep their old values;
            // the error is only logged.
            Logger.getLogger(WordArraySubSection.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs after both success and failure, so the children match whatever was read.
        this.manageParticularSections();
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
     * byteIndex is not used; the whole array is written.
     */
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer, int byteIndex) {
        this.writeDataToBuffer(OutBuffer);
    }

    @Override
    public String toString() {
        String out = "word values: ";
        // Every word is listed, masked to its low 16 bits.
        for (int i=0; i<this._fieldLen; i++) {
           out += (this._intValues[i]&0x0000FFFF) + " ";
        }
        return out;
    }

    /**
     * Returns the live array, so edits made through it change the section without a change event
     * or a child refresh.
     */
    @Override
    public Object getValue() {
        return(this._intValues);
    }

    @Override
    public void setValue(Object value) {
        // The exact int[] class is required here; a null value throws a NullPointerException from
        // getClass.
        if (value.getClass() == int[].class) {
            Object old = this._intValues;
            this._intValues = (int[])value;
            this.manageParticularSections();
            // internalEquals compares the new array against the old one, which is also passed as
            // the event's old value.
            if (!this.internalEquals((int[])old))
                this.fireChange(old, this._intValues);
        } else if (value instanceof ByteArray) {
            Object old = this._intValues;
            this._intValues = ((ByteArray)value).getInternalValue();
            this.manageParticularSections();
            if (!this.internalEquals((int[])old))
                this.fireChange(old, this._intValues);
        } else {
            throw new IllegalArgumentException("Integer array object required!");
        }
    }
    
    public void setValue(int[] value) {
            Object old = this._intValues;
            this._intValues = value;
            this.manageParticularSections();
            if (!this.internalEquals((int[])old))
                this.fireChange(old, this._intValues);
    }
    

    @Override
    public int getDataLength() {
        // Two bytes per word, matching what writeDataToBuffer emits.
        return this._fieldLen*2;
    }

    public int getRango() {
        return _fieldLen;
    }
    
    
    
    /**
     * Unlike getWordAt, this returns the raw stored int, unmasked and without the explicit bound
     * check.
     */
    public int getByte(int index) {
        return(this._intValues[index]);
    }

    
    /**
     * The fixed-index getters and setters, up to index 10, need a word count greater than their
     * index.
     */
    public int getByte0() {
        return(this._intValues[0]);
    }

    
    public int getByte1() {
        return(this._intValues[1]);
    }

    
    public int getByte2() {
        return(this._intValues[2]);
    }

    
    public int getByte3() {
        return(this._intValues[3]);
    }

    
    public int getByte4() {
        return(this._intValues[4]);
    }

    
    public int getByte5() {
        return(this._intValues[5]);
    }

    
    public int getByte6() {
        return(this._intValues[6]);
    }

    
    public int getByte7() {
        return(this._intValues[7]);
    }
    public int getByte8() {
        return(this._intValues[8]);
    }
    public int getByte9() {
        return(this._intValues[9]);
    }
    public int getByte10() {
        return(this._intValues[10]);
    }
    
    /**
     * value is unboxed, so null throws a NullPointerException; the call goes through setWord's
     * masking and change event.
     */
    public void setByte0(Integer value) {
        this.setWord(0, value);
    }

    
    public void setByte1(Integer value) {
        this.setWord(1, value);
    }
    
    
    public void setByte2(Integer value) {
        this.setWord(2, value);
    }
    
    public void setByte3(Integer value) {
        this.setWord(3, value);
    }
    
    public void setByte4(Integer value) {
        this.setWord(4, value);
    }
    
    public void setByte5(Integer value) {
        this.setWord(5, value);
    }
    
    public void setByte6(Integer value) {
        this.setWord(6, value);
    }
    
    public void setByte7(Integer value) {
         this.setWord(7, value);
    }
    
    public void setByte8(Integer value) {
         this.setWord(8, value);
    }
    
    public void setByte9(Integer value) {
         this.setWord(9, value);
    }
    
    public void setByte10(Integer value) {
         this.setWord(10, value);
    }
    
    
    public String getByteCaption(int index) {
        return(this._byteCaptions[index]);
    }

    public String[] getByteCaptions() {
        return _byteCaptions;
    }
    
    /**
     * Children pick up the new caption only on the next refresh, for example from setWord or
     * setParent.
     */
    public void setByteCaption(String value, int index) {
        this._byteCaptions[index] = value;
    }

    public void setByteCaptions(String[] values) {
        this._byteCaptions = values;
    }
   
    
    @Override
    public void clear() {
        // Overwrites only as many words as the defaults hold and fires no change event of its own;
        // children are refreshed afterwards.
        if (this._evaluateDefault != null) {
           // Defaults must be a ByteArray or an int[]; any other type throws ClassCastException,
           // and a defaults array longer than the word array throws an index exception.
           int[] defaults = (this._evaluateDefault instanceof ByteArray) ? ((ByteArray)this._evaluateDefault).getInternalValue() : (int[])this._evaluateDefault;
           for (int i=0; i<defaults.length; i++) {
               this._intValues[i] = defaults[i];
           }
           this.manageParticularSections();
        }
    }
    
    @Override
    public boolean isDefault() {
        // Force-save sections always report non-default, whatever their values.
        if (this.getDataType() == DATA_TYPE_FORCE_SAVE)
            return false;
        if (this._evaluateDefault == null)
            return true;
        int[] defaults = null;
        if (this._evaluateDefault instanceof ByteArray) {
            defaults = ((ByteArray)this._evaluateDefault).getInternalValue();
        }else {
            defaults = (int[])this._evaluateDefault;
        }
        // Raw entries are compared without masking.
        if (defaults.length != this._intValues.length)
            return false;
        for (int i=0; i<defaults.length; i++) {
           if (defaults[i] != this._intValues[i])
               return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WordArraySubSection) 
        {
            // Equal text means the same masked word values over each section's word count;
            // children, captions and defaults are not compared.
            return this.toString().equals(obj.toString());
        }
        else
        {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // Built from the raw array entries, while equals works on the masked text.
        hash = 31 * hash + Arrays.hashCode(this._intValues);
        return hash;
    }

  
    @Override
    public ParentSubSection copy() {
        // The copy gets its own values array; captions and default objects are shared with this
        // section.
        WordArraySubSection result = new WordArraySubSection(this._intValues.clone(), this.getRango(), this.getSubIndex());
        result.setName(this.getName());
        // setParent also refreshes the copy's children with the copied values and the parent.
        result.setParent(this.getParent());
        result.setByteCaptions(this.getByteCaptions());
        result._evaluateDefault = this._evaluateDefault;
        return result;
    }

    @Override
    public void setToDefault() {
        if (this._evaluateDefault != null) {
            // A copy of the default is set, so the default itself is never edited.
            Object def = this._evaluateDefault;
            if (def instanceof int[]) {
                def = ((int[])def).clone();
            } else if (def instanceof ByteArray) {
                def = ((ByteArray)def).getInternalValue().clone();
            }
            // Goes through setValue(Object), so listeners are told when the words change; a
            // default of any other type throws IllegalArgumentException.
            this.setValue(def);
        }
    }
}
