package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A fixed-size block of raw bytes, written and read exactly _maxLen bytes at a time.
 * T names the value type (byte[]) for callers that write RawDataSection&lt;byte[]&gt;.
 */
public class RawDataSection<T> extends ParentSubSection implements GeneralSubSection {

    private int _maxLen;
    /**
     * _maxLen is still 0 when this runs, so the buffer starts empty.
     */
    private byte[] _data = new byte[_maxLen];
    private GeneralSection _generalParent;

    public RawDataSection(int maxLen) {
        _maxLen = maxLen;
        // the field initializer runs before _maxLen is set, so size the buffer here
        if (maxLen > 0) {
            _data = new byte[maxLen];
        }
    }

    public byte[] getValue() {
        return _data;
    }

    public void setValue(Object value) {
        // The bytes are copied into a block of _maxLen bytes: a shorter array is padded with
        // zeros, a longer one is cut to the block.
        _data = Arrays.copyOf((byte[]) value, _maxLen);
    }

    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        try {
            for (int i = 0; i < _maxLen; i++) {
                OutBuffer.write(_data[i]);
            }

        } catch (IOException ex) {
            Logger.getLogger(StringSubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        try {
            byte[] b = new byte[_maxLen];
            // A single read can return fewer than _maxLen bytes, so reads repeat until b is full;
            // the stream ending first is an error.
            int off = 0;
            while (off < _maxLen) {
                int n = InBuffer.read(b, off, _maxLen - off);
                if (n < 0) {
                    throw new EOFException();
                }
                off += n;
            }
            System.arraycopy(b, 0, _data, 0, _maxLen);
        } catch (IOException ex) {
            Logger.getLogger(StringSubSection.class.getName()).log(Level.SEVERE, null, ex);
            throw new UncheckedIOException(ex);
        }
    }

    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        writeDataToBuffer(OutBuffer);
    }

    public void readSubDataFromBuffer(BufferedInputStream InBuffer) {
        readDataFromBuffer(InBuffer);
    }

    public int getDataLength() {
        return _maxLen;
    }

    public String toString() {

        String result = "Raw data buffer (" + Integer.toString(_maxLen) + " bytes) [";

        for (int i = 0; i < _maxLen; i++) {

            // Pads the hex to 8 digits and keeps the last two, so a negative byte such as -1
            // prints as ff and 5 prints as 05.
            result += String.copyValueOf(SectionUtilities.padLeft(Integer.toHexString(_data[i]), 8, '0').toCharArray(), 6, 2);

        }

        result += "]";
        return result;

    }

    public String getName() {
        // Needs a parent; with no parent set this throws NullPointerException.
        return "Raw data section " + this.getParent().getSectionNumber();
    }

    @Override
    public GeneralSection getParent() {
        return _generalParent;
    }

    @Override
    public void setParent(GeneralSection parent) {
        // The parent is kept in its own field here, not the base class field, so base-class
        // fireChange does not see it.
        _generalParent = parent;
    }

    public void clear() {
        throw new UnsupportedOperationException("Not supported yet. (Clear() in RawData Section)");
    }

    @Override
    public boolean isDefault() {
        if (_evaluateDefault == null) {
            return true;
        }
        byte[] defaultData = (byte[]) _evaluateDefault;

        if (defaultData.length != _data.length) {
            return false;
        }

        for (int i = 0; i < defaultData.length; i++) {
            if (defaultData[i] != _data[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        // A raw section equals only itself: the blocks of a firmware image are the keys of one node list,
        // where equal keys would be taken for duplicates.
        return obj == this;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 71 * hash + Arrays.hashCode(this._data);
        return hash;
    }

    public ParentSubSection copy() {
        RawDataSection result = new RawDataSection(getDataLength());
        // Copies the bytes so the copy does not share an array with the original.
        result._data = new byte[_data.length];
        System.arraycopy(_data, 0, result._data, 0, _data.length);
        result.setParent(getParent());
        result.setName(getName());
        result._evaluateDefault = _evaluateDefault;
        return result;
    }
}
