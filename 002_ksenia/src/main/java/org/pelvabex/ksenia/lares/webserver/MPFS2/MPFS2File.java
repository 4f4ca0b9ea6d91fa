/*
 * Copies one file into the image unchanged. compileMPFS2 calls its methods in separate passes over
 * every entry, in this order: a 16-bit name hash, a 22-byte record, the zero-terminated name, then
 * the raw content. writeFileRecords moves the shared MPFS2Pointers forward by the same name length
 * plus one, and the same file size, that writeFileNames and toStream later emit. That way the next
 * entry's offsets land right after this one's.
 */
package org.pelvabex.ksenia.lares.webserver.MPFS2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

public class MPFS2File implements MPFS2Interface {
    
    private FileObject theFile;
    
    /** Creates a new instance of MPFS2File */
    public MPFS2File(FileObject theFile) {
        this.theFile = theFile;
    }
    
    public void toStream(DataOutputStream OutputStream) throws IOException {
        OutputStream.write(this.theFile.asBytes());
    }
    
    public int getFileNumber() {
        return 1;
    }
    
    public void writeNameHashes(DataOutputStream OutputStream) throws IOException {
        int hash = MPFS2Utils.calcolateNameHash(MPFS2Utils.getFileName(theFile));
        OutputStream.writeShort(Short.reverseBytes((short)hash));
    }
    
    /**
     * The record is five little-endian ints (name offset, data offset, length, modification time
     * in seconds, zero) plus a zero flag word. That is 4*5+2 = 22 bytes, the size compileMPFS2
     * assumes for each record.
     */
    public void writeFileRecords(DataOutputStream OutputStream, MPFS2Pointers pointers) throws IOException {
        OutputStream.writeInt(Integer.reverseBytes(pointers.getStringPointer()));
        OutputStream.writeInt(Integer.reverseBytes(pointers.getDataPointer()));
        int len = (int)(theFile.getSize() & 0xFFFFFFFFl);
        OutputStream.writeInt(Integer.reverseBytes(len));
        OutputStream.writeInt(Integer.reverseBytes((int)(theFile.lastModified().getTime()/1000) ));
        OutputStream.writeInt(0);
        OutputStream.writeShort(0);
        //Increment pointers
        pointers.setStringPointer(pointers.getStringPointer()+(MPFS2Utils.getFileName(theFile).length()+1));
        pointers.setDataPointer((int)(pointers.getDataPointer()+theFile.getSize()));
    }
    
    public int getTotalNamesLen() {
        return (MPFS2Utils.getFileName(theFile).length()+1);
    }
    
    /**
     * Writes the name plus a trailing zero byte, so "a.js" becomes five bytes, matching
     * getTotalNamesLen.
     */
    public void writeFileNames(DataOutputStream outputStream) throws IOException {
        String name = MPFS2Utils.getFileName(theFile);
        byte[] data = new byte[name.length()+1];
        System.arraycopy(name.getBytes(),0,data,0,name.length());
        data[data.length-1]=0;
        outputStream.write(data);
    }
    
    public String getFileName() {
        return MPFS2Utils.getFileName(theFile);
    }
    
    public File getFile() {
        return FileUtil.toFile(this.theFile);
    }
}
