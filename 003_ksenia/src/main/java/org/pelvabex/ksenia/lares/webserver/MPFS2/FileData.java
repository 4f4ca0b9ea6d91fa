/*
 * Holds one web file's bytes for the image: read from the FileObject and appended to the
 * destination's data list, or taken as given when the file is null.
 */
package org.pelvabex.ksenia.lares.webserver.MPFS2;

import java.io.IOException;

import org.openide.filesystems.FileObject;

class FileData {
     byte[] data = null;
    
    public FileData (FileObject file, MPFS2File destination, byte[] data) throws IOException {
        if (file!=null) {
            this.data = file.asBytes();
            destination.getFile_data().add(this);
            if (file.hasExt("htm")) {
                file.asText();
            }
        } else {
            this.data=data;
        }
    }
}
