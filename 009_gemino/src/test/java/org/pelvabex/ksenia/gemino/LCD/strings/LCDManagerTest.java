package org.pelvabex.ksenia.gemino.LCD.strings;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

/**
 * Languages: each offered keypad language builds a 16 KiB image whose last line carries
 * the five-character locale tag and the firmware marker that the language window reads back.
 */
public class LCDManagerTest {

    @Test
    public void everyOfferedLanguageBuildsAnImageTaggedWithItsLocale() throws Exception {
        for (Locale l : LCDManager.getAvailableLanguages()) {
            byte[] image = LCDManager.getStrings(l);
            assertEquals(16384, image.length);
            // The last 32-byte line starts at 16352: five tag bytes, then the 11-byte marker at
            // 16357 to 16367. The final 16 bytes are not checked.
            String tag = new String(Arrays.copyOfRange(image, 16352, 16357));
            assertEquals(" gemino m07", new String(Arrays.copyOfRange(image, 16357, 16368)));
            assertEquals(l.getLanguage(), tag.substring(0, 2));
            assertEquals('_', tag.charAt(2));
        }
    }
}
