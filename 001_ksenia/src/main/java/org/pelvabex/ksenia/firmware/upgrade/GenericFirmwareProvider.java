/*
 * Describes one available firmware image: its hex file, address range, update mode, version parts,
 * target peripheral index and output file name, as listed and filtered by the upgrade wizard.
 */
package org.pelvabex.ksenia.firmware.upgrade;

import java.io.File;

public interface GenericFirmwareProvider {
    public File getHexFile();
    public String getVersion();
    public String getProductName();
    public int getFirmwareStart();
    public int getFirmwareEnd();
    public int getFirmwareUpdateMode();
    public int getMajorVersion();
    public int getMinorVersion();
    public int getBuildVersion();
    public int getPeripheralIndex();
    public String getFirmwareFilename();
    public String toString();
}
