/*
 * Stores one file gzip-compressed. The constructor compresses the whole content once only to learn
 * the compressed size, and toStream compresses it again into the image. Records and the shared
 * data pointer use the size from the first pass, so both passes must yield the same byte count for
 * the next entry's data offset to be right.
 */
package org.pelvabex.ksenia.lares.webserver.MPFS2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

public class MPFS2GZipFile implements MPFS2Interface {
    
    private FileObject theFile;
    /**
     * Compressed byte count from the constructor. It stays 0 if that compression throws, since the
     * exception is only printed.
     */
    private int GZippedLength;
    
    /** Creates a new instance of MPFS2GZipFile */
    public MPFS2GZipFile(FileObject theFile) {
        this.theFile = theFile;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzos = new GZIPOutputStream(baos);
            gzos.write(theFile.asBytes());
            gzos.close();
            this.GZippedLength = baos.toByteArray().length;
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    public void toStream(DataOutputStream OutputStream) throws IOException {
        GZIPOutputStream GZOs = new GZIPOutputStream(OutputStream);
        GZOs.write(this.theFile.asBytes());
        // finish rather than close writes the gzip trailer without closing the shared output
        // stream, which later entries still write to.
        GZOs.finish();
    }
    
    public int getFileNumber() {
        return 1;
    }

    public void writeNameHashes(DataOutputStream OutputStream) throws IOException {
        int hash = MPFS2Utils.calcolateNameHash(MPFS2Utils.getFileName(theFile));
        OutputStream.writeShort(Short.reverseBytes((short)hash));
    }

    public void writeFileRecords(DataOutputStream OutputStream, MPFS2Pointers pointers) throws IOException {
        OutputStream.writeInt(Integer.reverseBytes(pointers.getStringPointer()));
        OutputStream.writeInt(Integer.reverseBytes(pointers.getDataPointer()));
        int len = this.GZippedLength;
        OutputStream.writeInt(Integer.reverseBytes(len));
        OutputStream.writeInt(Integer.reverseBytes((int)(theFile.lastModified().getTime()/1000)));
        OutputStream.writeInt(0);
        // Same 22-byte layout as the plain entry, but the length field holds the compressed size
        // and the flag word is 1 instead of 0.
        OutputStream.writeShort(Short.reverseBytes((short)0x0001));
        //Increment pointers
        pointers.setStringPointer(pointers.getStringPointer()+(MPFS2Utils.getFileName(theFile).length()+1));
        // Advances by the compressed byte count, not the original file size, since that count is
        // what toStream writes.
        pointers.setDataPointer(pointers.getDataPointer() + this.GZippedLength);
    }
    
    public int getTotalNamesLen() {
        return (MPFS2Utils.getFileName(theFile).length()+1);
    }
    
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
