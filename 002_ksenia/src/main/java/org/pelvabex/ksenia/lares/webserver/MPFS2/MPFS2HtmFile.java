/*
 * Handles markup-like files that may hold tilde-delimited variables. The constructor scans the
 * bytes once and collects a table of (offset, index) pairs. With no variables the entry behaves
 * like the plain one. With variables it adds two image entries: the file itself, flagged 2, and an
 * unnamed companion whose hash is 0xFFFF, whose name is a single zero byte and whose data is the
 * variable table written right after the content. Both counts and every write method branch on the
 * same vars.size()>0 test, which keeps entry counts and offsets consistent.
 */
package org.pelvabex.ksenia.lares.webserver.MPFS2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

public class MPFS2HtmFile implements MPFS2Interface {
    
    private FileObject htmFile;
    /**
     * One header per closed pair of tildes, in file order, filled only by compileFile.
     */
    private ArrayList<VariableHeader> vars = new ArrayList<VariableHeader>();
    
    /** Creates a new instance of MPFS2HtmFile */
    public MPFS2HtmFile(FileObject htmFile) throws IOException {
        this.htmFile = htmFile;
        this.compileFile();
    }

    public void toStream(DataOutputStream OutputStream) throws IOException {
        OutputStream.write(this.htmFile.asBytes());
        for(int i=0;i<vars.size();i++) {
            vars.get(i).toStream(OutputStream);
        }
    }
    
    /**
     * Toggles between open and closed on each '~'. An opening tilde records its offset, and the
     * closing one adds a header with that offset and the next index. For "ab~x~c~y~" the tildes
     * sit at 2, 4, 6 and 8, giving (2,0) and (6,1). A final unmatched tilde adds nothing, and "~~"
     * yields a header at the first tilde.
     */
    private void compileFile() throws IOException {
        // Offsets here are byte offsets into the raw file content, as written by toStream.
        byte[] raw = htmFile.asBytes();
        boolean flag=false;
        long supposedIndex=0;
        long varIndex=0;
        int evaluating=0;
        for(evaluating = 0;evaluating<raw.length;evaluating++) {
            if( raw[evaluating]!='~' )
                continue;
            if( !flag ) {
                flag = true;
                supposedIndex = evaluating;
            }
            else {
                flag = false;
                VariableHeader vh = new VariableHeader(supposedIndex,varIndex++);
                this.vars.add(vh);
            }
        }
        raw = null;
    }
    
    public int getFileNumber() {
        if( this.vars.size()>0 )
            return 2;
        else
            return 1;
    }
    
    public void writeNameHashes(DataOutputStream OutputStream) throws IOException {
        OutputStream.writeShort(Short.reverseBytes((short)MPFS2Utils.calcolateNameHash(MPFS2Utils.getFileName(this.htmFile))));
        if( this.vars.size()>0 ) {
            OutputStream.writeShort(Short.reverseBytes((short)0xFFFF));
        }
    }

    /**
     * With variables, the companion record follows the file's own record. Its string pointer lands
     * on the lone zero byte after the file name, and its data pointer on the table after the
     * content.
     */
    public void writeFileRecords(DataOutputStream OutputStream, MPFS2Pointers pointers) throws IOException {
        OutputStream.writeInt(Integer.reverseBytes(pointers.getStringPointer()));
        OutputStream.writeInt(Integer.reverseBytes(pointers.getDataPointer()));
        int len = (int)(this.htmFile.getSize() & 0xFFFFFFFFl);
        OutputStream.writeInt(Integer.reverseBytes(len));
        OutputStream.writeInt(Integer.reverseBytes((int)(this.htmFile.lastModified().getTime()/1000)));
        OutputStream.writeInt(0);
        if( this.vars.size()>0 ) {
            OutputStream.writeShort(Short.reverseBytes((short)0x0002));
            //Increment pointers
            pointers.setStringPointer(pointers.getStringPointer()+(MPFS2Utils.getFileName(this.htmFile).length()+1));
            pointers.setDataPointer((int)(pointers.getDataPointer()+this.htmFile.getSize()));
            //Write the File Record for the vars
            OutputStream.writeInt(Integer.reverseBytes(pointers.getStringPointer()));
            OutputStream.writeInt(Integer.reverseBytes(pointers.getDataPointer()));
            // Each header takes 8 bytes, so three variables give a 24-byte table.
            len = this.vars.size()*8;
            OutputStream.writeInt(Integer.reverseBytes(len));
            OutputStream.writeInt(Integer.reverseBytes((int)(this.htmFile.lastModified().getTime()/1000)));
            OutputStream.writeInt(0);
            OutputStream.writeShort(0);
            //incrementaded ancora i pointers
            pointers.setStringPointer(pointers.getStringPointer()+1);
            pointers.setDataPointer(pointers.getDataPointer()+len);
        }
        else {
            OutputStream.writeShort(0);
            //Increment pointers Only for HTML (ponter aggionati all'interno)
            pointers.setStringPointer(pointers.getStringPointer()+(MPFS2Utils.getFileName(this.htmFile).length()+1));
            pointers.setDataPointer((int)(pointers.getDataPointer()+this.htmFile.getSize()));
        }
    }
    
    public int getTotalNamesLen() {
        int totalLen = MPFS2Utils.getFileName(this.htmFile).length()+1;
        // Extra byte for the companion entry's empty, zero-only name.
        if( this.vars.size()>0 )
            totalLen++;
        return totalLen;
    }
    
    public void writeFileNames(DataOutputStream outputStream) throws IOException {
        String name = MPFS2Utils.getFileName(this.htmFile);
        byte[] data = new byte[name.length()+1];
        System.arraycopy(name.getBytes(),0,data,0,name.length());
        data[data.length-1]=0;
        outputStream.write(data);
        if( this.vars.size()>0 )
            outputStream.writeByte(0x00);
    }
    
    public String getFileName() {
        return MPFS2Utils.getFileName(this.htmFile);
    }
    
    public File getFile() {
        return FileUtil.toFile(this.htmFile);
    }
    
    private class VariableHeader {
        private long address;
        private long index;
        
        public VariableHeader(long address, long index) {
            this.address = address;
            this.index = index;
        }
        
        public long getAddress() {
            return address;
        }
        
        public long getIndex() {
            return index;
        }
        
        /**
         * Writes the offset, then the index, as little-endian ints, the 8 bytes per header counted
         * in writeFileRecords. Both longs are cast to int.
         */
        public void toStream(DataOutputStream Output) throws IOException {
            Output.writeInt(Integer.reverseBytes((int)this.address));
            Output.writeInt(Integer.reverseBytes((int)this.index));
        }
    }
    
}
