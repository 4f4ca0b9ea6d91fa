package org.pelvabex.ksenia.localization.translator;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.openide.util.NbBundle;

/**
 * The language update asks the translation stand-in (stubs/translation, reached here as an
 * HTTP proxy instead of through a hosts file) and turns the strings it gets into a locale jar, in the
 * userdir's modules/locale (where a module's bundles are looked up), and empties the platform's cache
 * folder, so the next start finds the jar.
 */
public class LanguageUpdateRunnableTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Process server;
    private final Locale locale = Locale.getDefault();
    private final String tmpDir = System.getProperty("java.io.tmpdir");

    @After
    public void stop() {
        if (server != null) {
            server.destroy();
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("netbeans.user");
        System.setProperty("java.io.tmpdir", tmpDir);
        // Restores every property and the locale the test changed.
        Locale.setDefault(locale);
    }

    @Test
    public void testStringsFromTheServerEndInALocaleJar() throws Exception {
        int port;
        // Binding to port 0 and closing finds a free port for the server.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The relative paths need the module folder as working directory.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "../stubs/translation/TranslationServer.java", String.valueOf(port), "../stubs/translation/data")
                .redirectErrorStream(true).start();
        // The first line of output shows the server is up before any request is sent.
        assertTrue(new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().startsWith("Translation stand-in"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        File userDir = tmp.newFolder();
        System.setProperty("netbeans.user", userDir.getPath());
        System.setProperty("java.io.tmpdir", tmp.newFolder().getPath() + File.separator);
        Locale.setDefault(Locale.ENGLISH);
        // The branding gives the "_ksenia_en" suffix in the jar and bundle names checked below.
        NbBundle.setBranding("ksenia");
        File cache = new File(userDir, "var/cache/all-manifests.dat"); // the cache folder without --cachedir
        cache.getParentFile().mkdirs();
        // The file must exist so its removal can be checked.
        assertTrue(cache.createNewFile());

        CountDownLatch done = new CountDownLatch(1);
        // run() executes on this thread; the latch still waits for the stopping event, up to 60 s.
        new LanguageUpdateRunnable(true, evt -> {
            if (LanguageUpdateRunnable.PROP_L10N_STOPPING.equals(evt.getPropertyName())) {
                done.countDown();
            }
        }).run();
        assertTrue(done.await(60, TimeUnit.SECONDS));

        java.awt.EventQueue.invokeAndWait(() -> { }); // the caches are dropped on the event thread
        assertFalse(cache.exists());
        File jar = new File(userDir, "modules/locale/org-pelvabex-ksenia-communication_ksenia_en.jar");
        try (JarFile jf = new JarFile(jar)) {
            Properties bundle = new Properties();
            bundle.load(jf.getInputStream(jf.getEntry("org/pelvabex/ksenia/communication/Bundle_ksenia_en.properties")));
            assertEquals("Done (test translation)", bundle.getProperty("MSG_Done"));
            assertNotNull(jf.getEntry("org/pelvabex/ksenia/localization/translator/Bundle_ksenia_en.properties"));
        }
    }
}
