/*
 * Holds an int array by reference: the constructor and setter store the given array as is, and the
 * getter returns that same array.
 */
package org.pelvabex.ksenia.section.datamodel;

/**
 * Simple wrapper class around an int array.
 */
public class ByteArray {
   int[] internalValue;

    public ByteArray(int[] internalValue) {
        this.internalValue = internalValue;
    }

    public int[] getInternalValue() {
        return internalValue;
    }

    public void setInternalValue(int[] internalValue) {
        this.internalValue = internalValue;
    }
    
    
}
