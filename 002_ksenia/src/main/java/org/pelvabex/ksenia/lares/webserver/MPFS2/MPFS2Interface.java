/*
 * Contract each image entry meets. compileMPFS2 sums getFileNumber and getTotalNamesLen, then
 * makes one pass each for hashes, records that advance shared pointers, names and content, in that
 * order.
 */
package org.pelvabex.ksenia.lares.webserver.MPFS2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public interface MPFS2Interface {
    void toStream(DataOutputStream OutputStream) throws IOException;
    int getFileNumber();
    void writeNameHashes(DataOutputStream OutputStream) throws IOException;
    void writeFileRecords(DataOutputStream OutputStream, MPFS2Pointers pointers) throws IOException;
    public int getTotalNamesLen();
    public void writeFileNames(DataOutputStream outputStream) throws IOException;
    public String getFileName();
    public File getFile();
}
