/*
 * Runs the non-native serial library against a real pseudo-terminal pair made by socat. It needs
 * socat and stty installed and write access to /dev. The test waits for both links, finds the
 * listed id whose path is the test port, opens it and checks the line settings with stty. It then
 * passes one byte each way, and closes the port and stops socat even if an assertion fails.
 */
package org.pelvabex.ksenia.serial.library.universal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.openide.util.Lookup;
import org.pelvabex.ksenia.serial.library.service.SerialPortServiceInterface;

import static org.junit.Assert.*;

/**
 * A socat pseudo-terminal pair, one end linked to /dev/ttyUSB90 (a name jssc lists), the
 * other outside /dev. The library lists the port, opens it at 115200 8N1 and moves a byte each
 * way.
 */
public class UniversalSerialLibraryTest {

    @Test
    public void listsOpensWritesAndReadsAPseudoTerminal() throws Exception {
        File port = new File("/dev/ttyUSB98");
        File other = File.createTempFile("ksenia-pty", "");
        // createTempFile only reserves a unique name; the file is deleted so socat can create its
        // link there.
        other.delete();
        Process socat = new ProcessBuilder("socat", "pty,link=" + port + ",raw,echo=0",
                "pty,link=" + other + ",raw,echo=0").start();
        try {
            // Polls up to 50 times, 100 ms apart (about 5 seconds), until socat has created both
            // links.
            for (int i = 0; i < 50 && !(port.exists() && other.exists()); i++) {
                Thread.sleep(100);
            }
            // The library under test is the first service whose isNative is false.
            SerialPortServiceInterface lib = Lookup.getDefault().lookupAll(SerialPortServiceInterface.class)
                    .stream().filter(s -> !s.isNative()).findFirst().get();
            assertTrue(lib instanceof UniversalSerialLibrary);
            // only the test's own port is opened: the other listed ports may be in use (start.sh)
            Field names = UniversalSerialLibrary.class.getDeclaredField("SERIAL_PORT_PREFIXES");
            names.setAccessible(true);
            Integer id = null;
            for (Integer listed : lib.getAvailableSerialPorts()) {
                // The private map is keyed by the listed id minus one, so listed id 3 is looked up
                // under key 2. The field is read by reflection, so renaming it breaks this test.
                if (port.getPath().equals(((Map<?, ?>) names.get(null)).get(listed - 1))) {
                    id = listed;
                }
            }
            assertNotNull(port + " not listed", id);
            assertTrue(lib.openCom(id));
            // stty reports the port's settings from the operating system, confirming that openCom
            // set 115200 baud, 8 data bits, one stop bit and no parity.
            Process stty = new ProcessBuilder("stty", "-a", "-F", port.getPath()).start();
            String settings = new String(stty.getInputStream().readAllBytes());
            assertTrue(settings, settings.contains("speed 115200 baud")
                    && Arrays.asList(settings.split("\\s+")).containsAll(Arrays.asList("cs8", "-cstopb", "-parenb")));
            try (FileOutputStream out = new FileOutputStream(other);
                 FileInputStream in = new FileInputStream(other)) {
                out.write(0x5A);
                // Waits up to about 2.5 seconds for the byte to arrive before reading it.
                for (int i = 0; i < 50 && lib.getAvailable(id) == 0; i++) {
                    Thread.sleep(50);
                }
                assertArrayEquals(new byte[]{0x5A}, lib.readFromCom(id));
                lib.writeToCom(id, new byte[]{0x33});
                assertEquals(0x33, in.read());
                // Once the single byte has been read nothing is left, and readFromCom returns null
                // rather than an empty array.
                assertNull(lib.readFromCom(id));
            } finally {
                lib.closeCom(id);
            }
        } finally {
            socat.destroy();
            // waitFor holds the test until socat has exited.
            socat.waitFor();
        }
    }
}
