/*
 * Checks the CommonLib validators and validateHexFile by asserting one accepted and one rejected
 * input per rule.
 */
package org.pelvabex.ksenia.common;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import static org.junit.Assert.*;

public class CommonLibTest {

    @Test
    public void validators() {
        assertTrue(CommonLib.isValidIPAddress("192.168.0.255"));
        assertFalse(CommonLib.isValidIPAddress("192.168.0.256"));
        assertFalse(CommonLib.isValidIPAddress("192.168.0"));
        assertTrue(CommonLib.isValidMACAddress("00-1A-2b-3C-4D-5E"));
        assertFalse(CommonLib.isValidMACAddress("00-1A-2B-3C-4D"));
        assertTrue(CommonLib.isEmailValid("") && CommonLib.isEmailValid("a.b@example.com"));
        assertFalse(CommonLib.isEmailValid("a.b@example"));
        // Commas count as dial pauses, and the empty number is allowed.
        assertTrue(CommonLib.isPhoneNumberValid("+3902,,123") && CommonLib.isPhoneNumberValid(""));
        assertFalse(CommonLib.isPhoneNumberValid("12a3"));
        assertTrue(CommonLib.isPINValid("1234") && CommonLib.isPINValid(""));
        assertFalse(CommonLib.isPINValid("123"));
        assertTrue(CommonLib.isValidRFIDSerial("0807060504030201"));
        assertFalse(CommonLib.isValidRFIDSerial("08070605040302"));
        // "6B0F" is accepted because qualifier 6 is followed by the hex code B0F. "2130" is
        // rejected only because of its qualifier 2.
        assertTrue(CommonLib.isCIDEventValid("1130") && CommonLib.isCIDEventValid("6B0F"));
        assertFalse(CommonLib.isCIDEventValid("2130"));
        assertTrue(CommonLib.isCIDHexStringValid("0aF", 3));
        assertFalse(CommonLib.isCIDCustomerCodeValid("12G4"));
    }

    @Test
    public void hexFileValidation() throws Exception {
        File hex = File.createTempFile("firmware", ".hex");
        hex.deleteOnExit();
        // A path that is not a file returns 1 before any line is parsed.
        assertEquals(1, CommonLib.validateHexFile(new File(hex.getPath() + ".missing"), 0, 0xFFFF));
        // The type-4 record sets the base to 0x1D00 × 0x10000 = 0x1D000000. The data record at
        // 0x0010 therefore lands at 0x1D000010. Each record's bytes sum to 0 mod 256, for example
        // 02+04+1D+DD = 0x100.
        Files.write(hex.toPath(), Arrays.asList(":020000041D00DD", ":0400100001020304E2", ":00000001FF"));
        assertEquals(0, CommonLib.validateHexFile(hex, 0x1D000000, 0x1D03FFFF));
        // The same data at 0x1D000010 falls outside 0..0xFFFF, so no record is in range and the
        // result is 2.
        assertEquals(2, CommonLib.validateHexFile(hex, 0, 0xFFFF));
        // The last checksum byte goes from E2 to E3, so the byte sum ends at 0x01 and the file is
        // rejected.
        Files.write(hex.toPath(), Arrays.asList(":020000041D00DD", ":0400100001020304E3", ":00000001FF"));
        assertEquals(2, CommonLib.validateHexFile(hex, 0x1D000000, 0x1D03FFFF));
        // a segment base (type 2) counts sixteen times its value; a start address (type 5) is read over
        Files.write(hex.toPath(), Arrays.asList(":020000021000EC", ":0400100001020304E2", ":0400000500010010E6", ":00000001FF"));
        // 0x1000 × 16 = 0x10000, plus the record address 0x0010, gives 0x10010, which is inside
        // 0x10000..0x1FFFF.
        assertEquals(0, CommonLib.validateHexFile(hex, 0x10000, 0x1FFFF));
    }
}
