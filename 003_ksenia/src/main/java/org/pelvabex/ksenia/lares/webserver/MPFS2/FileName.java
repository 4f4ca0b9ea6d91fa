package org.pelvabex.ksenia.lares.webserver.MPFS2;

import org.openide.filesystems.FileObject;

class FileName {
    String name;
    
    public FileName (FileObject file, MPFS2File destination) {
        // The path under the web-server root, with forward slashes, as the image's names are built.
        name = MPFS2Utils.getFileName(file);
        // Over 63 characters is rejected, so the name plus its terminator fits in 64 bytes.
        if (name.length()>63) {
            name="";
            throw new IndexOutOfBoundsException("File path too long!!");
        }
    }
    
    public byte[] getName() {
        // One extra byte is kept for the zero terminator.
        byte[] result=new byte[name.length()+1];
        // Assumes single-byte characters; a multibyte path would make getBytes longer than
        // name.length() and cut it off.
        System.arraycopy(name.getBytes(), 0, result, 0, name.length());
        result[result.length-1]=(byte)0;
        return result;
    }
}
