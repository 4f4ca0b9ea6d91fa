package org.pelvabex.ksenia.lares.webserver.MPFS2;

import javax.tools.FileObject;

class FileRecord {
    int StringPointer=0;
    int DataPtr = 0;
    int Len=0;
    int Timestamp=0;
    int Microtime=0;
    int flags=0;
    
    
    public FileRecord(FileObject file, MPFS2File destination) {
        int index=MPFS2File.MPFS2_HEADER_LEN;
        // Each file takes 24 bytes after the 8-byte header (a 2-byte name hash and a 22-byte
        // record), e.g. 3 files give an index of 8 + 72 = 80.
        index+=(destination.getFiles().size()*24); //Calculate NameHash position size
        int name_index=index;
        // String pointer = end of the entries plus the lengths of all names already added, each
        // counted with its terminator.
        for (FileName f : destination.getFile_names()) {
            name_index+=f.getName().length;
        }
        StringPointer = name_index;
        
    }
}
