/*
 * Hashes a file name by adding each byte, keeping 16 bits, then shifting left once; "a" (97) gives
 * 194.
 */
package org.pelvabex.ksenia.lares.webserver.MPFS2;

import org.openide.filesystems.FileObject;

class NameHash {
    int hash = 0;
    
    public NameHash (FileObject file) {
        String name = file.getName();
        byte data[] = name.getBytes();
        hash = 0;

        for (int i = 0; i < data.length; i++)
        {
            hash += data[i];
            hash = hash & 0x0000FFFF;
            hash = hash << 1;
        }
    }
    
    public int getHash() {
        // The last shift can set bit 16, so the hash is masked again.
        return hash&0x0000ffff;
    }
}
