/*
 * STAND-IN, not a real firmware: the maker's firmware modules cannot be had. Each class of this
 * module describes one firmware (product, peripheral index, update mode, address range, version)
 * and serves a small image it generates itself as an Intel HEX file: an extended linear address
 * record, 256 data bytes at the start of the range (a text naming the stand-in, then a counting
 * pattern) and the end record. The upgrade code fills the rest of the range with 0xFF.
 */
package org.ksenia.firmware;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

public abstract class StandInFirmware implements GenericFirmwareProvider {

    private final String product;
    private final int peripheralIndex, mode, start, end, major, minor, build;
    private final String filename;
    private File hexFile;

    protected StandInFirmware(String product, int peripheralIndex, int mode, int start, int end,
            int major, int minor, int build, String filename) {
        this.product = product;
        this.peripheralIndex = peripheralIndex;
        this.mode = mode;
        this.start = start;
        this.end = end;
        this.major = major;
        this.minor = minor;
        this.build = build;
        this.filename = filename;
    }

    /** The bytes the HEX file carries at the start of the range. */
    public byte[] getImage() {
        byte[] image = new byte[256];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i + build);
        }
        byte[] text = ("STAND-IN " + this).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(text, 0, image, 0, Math.min(text.length, 64));
        return image;
    }

    @Override
    public synchronized File getHexFile() {
        if (hexFile == null) {
            try {
                File f = File.createTempFile("fw-" + getClass().getSimpleName(), ".hex");
                f.deleteOnExit();
                try (PrintWriter out = new PrintWriter(f, "US-ASCII")) {
                    out.println(record(0, 4, new byte[] {(byte) (start >>> 24), (byte) (start >>> 16)}));
                    byte[] image = getImage();
                    for (int i = 0; i < image.length; i += 16) {
                        byte[] data = new byte[16];
                        System.arraycopy(image, i, data, 0, 16);
                        out.println(record((start + i) & 0xFFFF, 0, data));
                    }
                    out.println(record(0, 1, new byte[0]));
                }
                hexFile = f;
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
        return hexFile;
    }

    private static String record(int address, int type, byte[] data) {
        StringBuilder sb = new StringBuilder(":");
        int sum = data.length + (address >> 8) + (address & 0xFF) + type;
        sb.append(String.format("%02X%04X%02X", data.length, address, type));
        for (byte b : data) {
            sb.append(String.format("%02X", b & 0xFF));
            sum += b & 0xFF;
        }
        return sb.append(String.format("%02X", -sum & 0xFF)).toString();
    }

    @Override
    public String getVersion() {
        return major + "." + minor + "." + build;
    }

    @Override
    public String getProductName() {
        return product;
    }

    @Override
    public int getFirmwareStart() {
        return start;
    }

    @Override
    public int getFirmwareEnd() {
        return end;
    }

    @Override
    public int getFirmwareUpdateMode() {
        return mode;
    }

    @Override
    public int getMajorVersion() {
        return major;
    }

    @Override
    public int getMinorVersion() {
        return minor;
    }

    @Override
    public int getBuildVersion() {
        return build;
    }

    @Override
    public int getPeripheralIndex() {
        return peripheralIndex;
    }

    @Override
    public String getFirmwareFilename() {
        return filename;
    }

    @Override
    public String toString() {
        return product + " " + getVersion();
    }
}
