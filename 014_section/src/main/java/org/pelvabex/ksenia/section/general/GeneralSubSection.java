/*
 * Declares how a subsection writes and reads its bytes on buffered streams, in full or sub form,
 * and reports whether it holds its default.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

public interface GeneralSubSection
{
    public void writeDataToBuffer(BufferedOutputStream OutBuffer);
    public void readDataFromBuffer(BufferedInputStream InBuffer);
    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer);
    public void readSubDataFromBuffer(BufferedInputStream InBuffer);
    public boolean isDefault();
    
}
