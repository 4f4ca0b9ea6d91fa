package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;
import java.util.prefs.Preferences;

import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.lares.options.protocol.codes.CodeElement;
import org.pelvabex.ksenia.lares.windows.events.overview.Installer;

/** The module's installer writes the digital-protocol codes once, at the first start. */
public class LaresDigitalProtocolDefaultsTest {

    /**
     * The two empty tasks drain the event queue in order: the first lets a task queued by restored
     * run, the second lets any task that one queued in turn.
     */
    private static void start() throws Exception {
        Installer.findObject(Installer.class, true).restored();
        // it writes when the window system is ready: on the event thread
        EventQueue.invokeAndWait(() -> { });
        EventQueue.invokeAndWait(() -> { });
    }

    @Test
    public void codesAreWrittenOnceAtTheFirstStart() throws Exception {
        Preferences codes = NbPreferences.forModule(CodeElement.class);
        // Removing both the code and the flag makes the next start count as the first start.
        codes.remove("DigitalProtocol306");
        NbPreferences.forModule(Lares.class).remove("SET_DIGITAL_PROTOCOLS_DEFAULTS");
        start();
        CodeElement remote = new CodeElement(codes.getByteArray("DigitalProtocol306", null));
        assertEquals("306", remote.getCode());
        assertEquals(NbBundle.getBundle(CodeElement.class).getString("Remote_programming_begin"), remote.getDescription());
        assertEquals(CodeElement.protocolType.SIA, new CodeElement(codes.getByteArray("DigitalProtocolBA", null)).getType());

        // the installer's edit of a code stays: the next start writes nothing
        codes.putByteArray("DigitalProtocol306", new CodeElement("306", "Mine", CodeElement.protocolType.CONTACT_ID).toByteArray());
        // The flag is set now, so this start has to leave the edited code as it is.
        start();
        assertEquals("Mine", new CodeElement(codes.getByteArray("DigitalProtocol306", null)).getDescription());
    }
}
