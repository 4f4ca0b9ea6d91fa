/*
 * Collects the parts of an MPFS2 image as parallel lists: source files, name hashes, file records,
 * names and data. The getters return the live lists, so FileData adds itself through getFile_data,
 * and FileRecord works out its offsets from the sizes of getFiles and getFile_names.
 */
package org.pelvabex.ksenia.lares.webserver.MPFS2;

import java.util.ArrayList;

import org.openide.filesystems.FileObject;

public class MPFS2File {
    
    /**
     * The 6-byte signature and version plus the 2-byte file count.
     */
    public static final int MPFS2_HEADER_LEN=8;
    
    private FileObject root=null;
    private ArrayList<FileObject> files=new ArrayList<>();
    private ArrayList<NameHash> hashes=new ArrayList<>();
    private ArrayList<FileRecord> file_records=new ArrayList<>();
    private ArrayList<FileName> file_names=new ArrayList<>();
    private ArrayList<FileData> file_data=new ArrayList<>();

    public ArrayList<FileData> getFile_data() {
        return file_data;
    }

    public ArrayList<FileName> getFile_names() {
        return file_names;
    }

    public ArrayList<FileRecord> getFile_records() {
        return file_records;
    }

    public ArrayList<NameHash> getHashes() {
        return hashes;
    }

    public ArrayList<FileObject> getFiles() {
        return files;
    }

    public FileObject getRoot() {
        return root;
    }
    
    
    
    
}
