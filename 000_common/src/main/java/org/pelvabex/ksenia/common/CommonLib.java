package org.pelvabex.ksenia.common;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;

/**
 * Helpers shared by all modules: string padding, node array joining, byte handling, input
 * validators and file utilities.
 */
public class CommonLib {

    /**
     * One octet: 250-255, 200-249, 100-199, or 0-99 with no leading zero, so "01" fails.
     */
    private static final String OCTET = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";

    /**
     * Appends filler until the length reaches n, so padRight("ab", 4, '0') gives "ab00". A longer
     * text is returned unchanged.
     */
    public static String padRight(String s, int n, char filler) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < n) {
            sb.append(filler);
        }
        return sb.toString();
    }

    /**
     * Prepends filler until the length reaches n, so padLeft("7", 3, '0') gives "007". A longer
     * text is returned unchanged.
     */
    public static String padLeft(String s, int n, char filler) {
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < n; i++) {
            sb.append(filler);
        }
        return sb.append(s).toString();
    }

    /**
     * Joins the arrays in order into one new array.
     */
    public static Node[] concat(Node[]... arrays) {
        List<Node> result = new ArrayList<Node>();
        for (Node[] a : arrays) {
            result.addAll(Arrays.asList(a));
        }
        return result.toArray(new Node[result.size()]);
    }

    /**
     * Enables or disables the container and every component inside it, at any depth.
     */
    public static void setComponentState(Container container, boolean enabled) {
        container.setEnabled(enabled);
        for (Component c : container.getComponents()) {
            if (c instanceof Container) {
                setComponentState((Container) c, enabled);
            } else {
                c.setEnabled(enabled);
            }
        }
    }

    /** Returns bit number bit (0 = least significant) of value, as 0 or 1. */
    public static int getBit(int value, int bit) {
        return (value >> bit) & 1;
    }

    /** Builds the unsigned 16-bit value of a big-endian pair: high byte first. */
    public static int buildFromBytes(byte high, byte low) {
        // Masking with 0xFF stops sign extension. High 0x12 and low (byte)0x80 give 0x1280, not a
        // negative value.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /** Dotted IPv4 address, four decimal octets 0..255 without leading zeros. */
    public static boolean isValidIPAddress(String ip) {
        return ip != null && ip.matches(OCTET + "(\\." + OCTET + "){3}");
    }

    /** Six hex pairs separated by '-' or ':', e.g. "00-1A-2B-3C-4D-5E". */
    public static boolean isValidMACAddress(String mac) {
        return mac != null && mac.matches("[0-9A-Fa-f]{2}([-:][0-9A-Fa-f]{2}){5}");
    }

    /** An e-mail address; the empty text (no address) is accepted. */
    public static boolean isEmailValid(String email) {
        // The domain needs a final dot part of two or more letters, so "a.b@example" fails.
        return email != null && (email.isEmpty() || email.matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}"));
    }

    /**
     * A telephone number: an optional leading '+' and then digits and commas (pauses); the empty
     * text (no number) is accepted.
     */
    public static boolean isPhoneNumberValid(String number) {
        // The '+' may only come first. Commas may repeat anywhere after it.
        return number != null && number.matches("\\+?[0-9,]*");
    }

    /** A SIM PIN: four digits, or empty for no PIN. */
    public static boolean isPINValid(String pin) {
        // The optional group matches four digits or nothing, so three digits fail.
        return pin != null && pin.matches("(\\d{4})?");
    }

    /** An RFID key serial: 16 hex digits (8 bytes). */
    public static boolean isValidRFIDSerial(String serial) {
        return isCIDHexStringValid(serial, 16);
    }

    /** Exactly len hex digits. */
    public static boolean isCIDHexStringValid(String s, int len) {
        return s != null && s.matches("[0-9A-Fa-f]{" + len + "}");
    }

    /** A Contact-ID event: the qualifier 1 (new event), 3 (restore) or 6 (status) and a 3-digit hex code. */
    public static boolean isCIDEventValid(String event) {
        // The length is checked first so charAt(0) and substring(1) cannot throw. For example,
        // "1130" is qualifier 1 with code 130.
        return event != null && event.length() == 4 && "136".indexOf(event.charAt(0)) >= 0
                && isCIDHexStringValid(event.substring(1), 3);
    }

    /** A Contact-ID account (customer) code: 4 hex digits. */
    public static boolean isCIDCustomerCodeValid(String code) {
        return isCIDHexStringValid(code, 4);
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean deleteDir(File dir) {
        // listFiles gives null for a plain file, so it is deleted directly. Children go first
        // because a directory must be empty to be deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }

    /**
     * Copies the directory src with its whole content into dst, which is created if missing;
     * existing files are replaced. A plain file is copied to dst.
     */
    public static void copyDirectory(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            // mkdirs fails when dst exists as a plain file, and that raises the IOException.
            if (!dst.isDirectory() && !dst.mkdirs()) {
                throw new IOException("Cannot create " + dst);
            }
            for (String child : src.list()) {
                copyDirectory(new File(src, child), new File(dst, child));
            }
        } else {
            Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Unpacks every entry of the zip file into the folder destDir, keeping the entry paths. Errors
     * are reported and end the unpacking.
     */
    public static void unZipAll(File zip, String destDir) {
        try (ZipFile zf = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                // Both paths are canonical, so ".." and links are resolved before the comparison.
                // An entry that resolves outside destDir ends the whole unpacking.
                String dest = new File(destDir).getCanonicalPath();
                String path = out.getCanonicalPath();
                // The separator is appended so a sibling such as destDir + "2" does not pass as a
                // prefix. A root folder already ends in one.
                if (!path.equals(dest) && !path.startsWith(dest.endsWith(File.separator) ? dest : dest + File.separator)) {
                    throw new IOException("Entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are made here because an entry may come without its directory
                // entries.
                out.getParentFile().mkdirs();
                try (InputStream in = zf.getInputStream(entry)) {
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException ex) {
            // The error is only reported and the method returns normally. Entries unpacked before
            // it stay written.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Checks an Intel HEX firmware file before it is flashed. Returns 0 when it is valid, 1 when
     * the file does not exist and 2 when it is invalid: a record that is not ":" followed by hex
     * pairs, a wrong byte count or checksum, a record type the flasher does not read (only 0 data,
     * 1 end of file, 2 and 4 base address, 3 and 5 start address), no end-of-file record, or no data
     * record inside fwStart..fwEnd. Addresses are computed and compared as the flasher does (segment
     * times 16 for type 2, high word times 0x10000 for type 4, plus the record address, as int).
     */
    public static int validateHexFile(File file, int fwStart, int fwEnd) {
        if (file == null || !file.isFile()) {
            return 1;
        }
        boolean eof = false;
        boolean inRange = false;
        int high = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Trimming drops CR and blanks, so files with Windows line ends pass. Blank lines
                // are skipped.
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                // Any record after the end-of-file record is invalid. Eleven characters is the
                // shortest record: ':' plus count, address, type and checksum (5 bytes). An even
                // length cannot be ':' plus whole hex pairs.
                if (eof || line.charAt(0) != ':' || line.length() < 11 || line.length() % 2 == 0) {
                    return 2;
                }
                // rec holds the bytes: [0] count, [1..2] address, [3] type, then the data, and
                // last the checksum.
                int[] rec = new int[(line.length() - 1) / 2];
                int sum = 0;
                for (int i = 0; i < rec.length; i++) {
                    int hi = Character.digit(line.charAt(1 + 2 * i), 16);
                    int lo = Character.digit(line.charAt(2 + 2 * i), 16);
                    if (hi < 0 || lo < 0) {
                        return 2;
                    }
                    rec[i] = hi * 16 + lo;
                    sum += rec[i];
                }
                // A record is count plus 5 bytes, and all its bytes, checksum included, sum to 0
                // mod 256. For ":00000001FF", 0x01 + 0xFF = 0x100.
                if (rec.length != rec[0] + 5 || (sum & 0xFF) != 0) {
                    return 2;
                }
                switch (rec[3]) {
                    case 0:
                        // Only the record's first address is compared. After a type 4 word 0x1D00,
                        // a record at 0x0010 lies at 0x1D000010.
                        int address = high + rec[1] * 256 + rec[2];
                        if (address >= fwStart && address <= fwEnd) {
                            inRange = true;
                        }
                        break;
                    case 1:
                        eof = true;
                        break;
                    case 2:
                    case 4:
                        // Base records need two data bytes, rec[4] and rec[5]. With fewer, rec[5]
                        // would be the checksum or past the array.
                        if (rec[0] < 2) {
                            return 2;
                        }
                        // Segment 0x1000 (type 2) gives 0x10000, and word 0x1D00 (type 4) gives
                        // 0x1D000000. Words from 0x8000 up give a negative int, which is compared
                        // as such.
                        high = (rec[4] * 256 + rec[5]) * (rec[3] == 2 ? 16 : 0x10000);
                        break;
                    case 3:
                    case 5:
                        break;
                    default:
                        return 2;
                }
            }
        } catch (IOException ex) {
            // A read error counts as invalid (2), not as missing (1).
            return 2;
        }
        return eof && inRange ? 0 : 2;
    }
}
