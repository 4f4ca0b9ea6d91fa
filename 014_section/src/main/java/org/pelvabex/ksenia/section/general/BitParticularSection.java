/*
 * Wraps one boolean as a section; this is the per-bit child that the 8- and 32-bit bitfields
 * refresh, with _index recording which bit it stands for. Change events fire only when the boolean
 * actually flips. The value is stored and read as one byte, 1 for set and 0 for clear, and any
 * other byte reads as clear. The sub-data methods delegate to the plain data methods, so the two
 * forms are identical.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BitParticularSection extends ParentSubSection{
    
    private boolean _boolValue = false;
    private int _index = 0;
    
    public BitParticularSection(int index, boolean value){
        _boolValue = value;
        _index = index;
    }
    
    public BitParticularSection(int index, boolean value, int subIndex){
        _boolValue = value;
        _index = index;
        setSubIndex(subIndex);
    }

    @Override
    public Object getValue() {
        return _boolValue;
    }
    
    @Override
    public void setValue(Object value) {
        // A non-Boolean argument throws ClassCastException. The event fires only when the old and
        // new values differ.
        Object old = _boolValue;
        _boolValue = (Boolean)value;
        if (((Boolean)old) != _boolValue){
            fireChange(old, _boolValue);
        }
    }
    
    public void setValue(Boolean value) {
        Object old = _boolValue;
        // A null argument throws NullPointerException when it is unboxed into the boolean field.
        _boolValue = value;
        if (((Boolean)old) != _boolValue){
            fireChange(old, _boolValue);
        }
    }

    public int getIndex() {
        return _index;
    }

    public void setIndex(int value) {
        _index = value;
    }

    @Override
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        try {
            byte[] b = new byte[1];
            if (_boolValue){
                b[0] = 1; 
            }
            else{
                b[0] = 0;
            }
            OutBuffer.write(b);
        } catch (IOException ex) {
            Logger.getLogger(BitParticularSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }
    
    @Override
    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        try {
            byte[] b = new byte[1];
            InBuffer.read(b);
            // Sets the value directly, without firing a change event.
            _boolValue = b[0] == 1;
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
    public int getDataLength() {
        return 1;
    }
    
    @Override
    public String toString(){
        if (_boolValue){
            return "SET";
        }
        else{
            return "NOT SET";
        }
    }
    
    @Override
    public void clear(){
        this.setValue(false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BitParticularSection){
            // Equality depends only on the boolean; index, name and sub-index are ignored.
            boolean a = (boolean)this.getValue();
            boolean b = (boolean)((BitParticularSection)obj).getValue();
            return a == b;
        }
        else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 11 * hash + (this._boolValue ? 1 : 0);
        return hash;
    }

    @Override
    public ParentSubSection copy() {
        // The copy keeps the index, value, sub-index, name, parent and reference default value.
        BitParticularSection result = new BitParticularSection(this.getIndex(), this._boolValue, this.getSubIndex());
        result.setName(this.getName());
        result.setParent(this.getParent());
        result._evaluateDefault = this._evaluateDefault;
        return result;
    }
}
