package org.pelvabex.ksenia.lares.webserver.MPFS2;

/**
 * Running offsets shared across writeFileRecords calls, with each record advancing them by what it
 * adds.
 */
public class MPFS2Pointers {
    private int stringPointer;
    
    /**
     * Absolute byte offset in the image where the next body starts.
     */
    private int dataPointer;
    
    /**
     * Not read or written by any of the shown record writers.
     */
    private int dataLen;
    
    //This field is the MPFS Flags
    private int flags;

    /**
     * Get the value of dataPointer
     *
     * @return the value of dataPointer
     */
    public int getDataPointer() {
        return dataPointer;
    }

    /**
     * Set the value of dataPointer
     *
     * @param dataPointer new value of dataPointer
     */
    public void setDataPointer(int dataPointer) {
        this.dataPointer = dataPointer;
    }

    /**
     * Get the value of stringPointer
     *
     * @return the value of stringPointer
     */
    public int getStringPointer() {
        return stringPointer;
    }

    /**
     * Set the value of stringPointer
     *
     * @param stringPointer new value of stringPointer
     */
    public void setStringPointer(int stringPointer) {
        this.stringPointer = stringPointer;
    }

    /**
     * Get the value of dataLen
     *
     * @return the value of dataLen
     */
    public int getDataLen() {
        return dataLen;
    }

    /**
     * Set the value of dataLen
     *
     * @param dataLen new value of dataLen
     */
    public void setDataLen(int dataLen) {
        this.dataLen = dataLen;
    }

    /**
     * Get the value of flags
     *
     * @return the value of flags
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Set the value of flags
     *
     * @param flags new value of flags
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

}
