package org.pelvabex.ksenia.lares.webserver.MPFS2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/**
 * Builds an MPFS2 image from every file under a root folder. The layout is header, file count, one
 * 16-bit name hash per record, 22-byte file records, NUL-terminated names, then the file bodies.
 */
public class MPFS2BinaryFile {
    //MPFS2 signature and version
    private static final byte[] Header = { 0x4D, 0x50, 0x46, 0x53, 0x02, 0x01 };

    /**
     * Twelve bytes are six for the signature and version, two for the file count, and four more.
     */
    public static final int MPFS2_HEADER_LEN = 12;
    
    //Pointer to the root File
    private FileObject root = null;
    
    //Pointer to the final destination file
    private FileObject destination = null;
        
    //Structure with a list of the files contained in this MPFS2 File
    private ArrayList<MPFS2Interface> fileList = null;
    
    /** Creates a new instance of MPFS2BinaryFile */
    public MPFS2BinaryFile(FileObject root, FileObject outputFolder) {
        fileList = new ArrayList<MPFS2Interface>();
        this.root = root;
        this.destination = outputFolder;
        // Sets a static root, so another instance built afterwards changes the names this one
        // produces.
        MPFS2Utils.setWebServerRoot(FileUtil.toFile(root));
    }
    
    public ArrayList<MPFS2Interface> getFiles() {
        return this.fileList;
    }

    private void writeHeader(DataOutputStream Output) throws IOException {
        Output.write(Header);
    }
    
    private int getPathLevel(String filename) {
        int level=0;
        for(int i=0;i<filename.length();i++)
            if( filename.charAt(i)=='/' )
                level++;
        return level;
    }
    
    /**
     * This can run only once per instance because the list is set to null at the end; a second
     * call throws NullPointerException.
     */
    public FileObject compileMPFS2(String fileName) throws IOException {
        Enumeration<? extends FileObject> files = this.root.getChildren(true);
        while( files.hasMoreElements() ) {
            FileObject fo = files.nextElement();
            if( fo.isFolder() ) continue;
            if( fo.getExt().equals("htm") || fo.getExt().equals("html") || fo.getExt().equals("xml") || fo.getExt().equals("cgi") ) {
                this.fileList.add(new MPFS2HtmFile(fo));
            }
            else {
                if( fo.getExt().equals("jpg") || fo.getExt().equals("png") || fo.getExt().equals("js") || fo.getExt().equals("ico") || fo.getExt().equals("gif") || fo.getExt().equals("css") ) {
                    this.fileList.add(new MPFS2GZipFile(fo));
                }
                else {
                    this.fileList.add(new MPFS2File(fo));
                }
            }
        }
        
        // Shallower paths sort first, then names compare ignoring case. For example "index.htm"
        // (level 0) sorts before "img/a.png" (level 1).
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                MPFS2Interface	comp1 = ( MPFS2Interface ) o1;
                MPFS2Interface	comp2 = ( MPFS2Interface ) o2;
                int level1 = getPathLevel(comp1.getFileName());
                int level2 = getPathLevel(comp2.getFileName());
                if( level1!=level2 )
                    return level1-level2;
                return comp1.getFileName().compareToIgnoreCase(comp2.getFileName());
            }
        };
        Collections.sort(fileList,comp);

        //Write a new MPFS2 generated file structure
        FileObject result = FileUtil.createData(destination, fileName);
        // The stream is not closed if a write fails part way.
        DataOutputStream dos = new DataOutputStream(result.getOutputStream());
        writeHeader(dos);
        
        //Count the total number of files
        int fileNum = 0;
        // A template with variables counts as two records, so fileNum can be larger than the list
        // size.
        for( int i=0; i<fileList.size(); i++ ) {
            fileNum += fileList.get(i).getFileNumber();
        }
        //Write the total file number
        dos.writeShort(Short.reverseBytes((short)fileNum));
        //Write the name hash values
        for( int i=0; i<fileList.size(); i++ ) {
            fileList.get(i).writeNameHashes(dos);
        }
        
        //Write the file record(s)
        MPFS2Pointers fileRecordPointers = new MPFS2Pointers();
        //Write the pointers to the file names strings
        //Each file record is 22 bytes long
        int recordsOffset = dos.size(); //Calcolo del file header per nomi e vars
        // Names start right after all records. For example, 3 records written after an offset of
        // 20 bytes puts the names at 3*22+20=86.
        fileRecordPointers.setStringPointer(fileNum*22+recordsOffset);
        //Calculate the total names length
        int nameLen = 0;
        for( int i=0; i<fileList.size(); i++ ) {
            nameLen += fileList.get(i).getTotalNamesLen();
        }
        //We're counting also the last zero at end of string
        fileRecordPointers.setDataPointer(fileRecordPointers.getStringPointer()+nameLen);
        // Every pass must walk the list in the same sorted order, or the hashes, records, names
        // and bodies no longer line up.
        for( int i=0; i<fileList.size(); i++ ) {
            fileList.get(i).writeFileRecords(dos,fileRecordPointers);
        }
        
        //Write the File Names
        for( int i=0; i<fileList.size(); i++ ) {
            fileList.get(i).writeFileNames(dos);
        }
        
        //Write the files
        for( int i=0; i<fileList.size(); i++ ) {
            fileList.get(i).toStream(dos);
        }
        dos.close();
        //Deallocare oggetti
        this.fileList = null;
        return result;
    }
}
