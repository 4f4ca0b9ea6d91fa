package org.pelvabex.ksenia.lares;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import static org.junit.Assert.*;
import org.junit.Test;
import org.pelvabex.ksenia.xml.ZoneBalance;

/** Custom zone balances: a balance as saveToDisk writes it is read back by the list of custom balances. */
public class LaresZoneBalanceTest {

    @Test
    public void aBalanceNamedWithACommaIsReadBack() throws Exception {
        // The name, comma and space included, must come back whole, together with every number.
        ZoneBalance saved = new ZoneBalance("Door, front", 10, 20, 30, 40, 1, 2, 3, 4, 5);
        File f = File.createTempFile("balance", ".kzb");
        // Written as text in the platform's default charset.
        Files.write(f.toPath(), saved.getTextFormat().getBytes(Charset.defaultCharset()));
        ZoneBalance read = ZoneBalance.getFromFile(f);
        assertEquals("Door, front", read.getName());
        assertEquals(saved, read);
    }
}
