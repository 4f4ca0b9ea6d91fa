package org.pelvabex.ksenia.lares;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

import static org.junit.Assert.*;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.modules.InstalledFileLocator;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.common.interfaces.Deletable;
import org.pelvabex.ksenia.common.interfaces.ReloadAble;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.lares.webserver.upload.WebserverUtils;
import org.pelvabex.ksenia.lares.windows.webserver.map.MapCreator;
import org.pelvabex.ksenia.webserver.maps.ui.KseniaMapHelper;
import stubs.panel.PanelStandIn;

/** Web-server jobs of a Lares 48 IP: camera window, image to and from the panel stand-in, size check. */
public class LaresWebserverTest {

    /** The files the modules ship under modules/lib, in their src/main/release folders (002 maps and web server, 013 print). */
    public static class Locator extends InstalledFileLocator {
        /** The image libraries are written to (a read restores their images): a copy of 002's. */
        static File library;

        /**
         * Requests under the maps library go to a writable copy, and other paths are looked up in
         * the release folders of 002 and then 013. The first file that exists is returned, and
         * null is returned when there is none.
         */
        @Override
        public synchronized File locate(String relativePath, String codeNameBase, boolean localized) {
            if (relativePath.startsWith("modules/lib/maps/library")) {
                try {
                    // The copy is made only on the first request, and the synchronized method
                    // keeps concurrent callers from copying twice.
                    if (library == null) {
                        library = Files.createTempDirectory("library").toFile();
                        for (String kind : new String[]{"images", "symbols"}) {
                            // The relative path assumes the working directory is this module's
                            // folder, next to 002_ksenia.
                            File from = new File("../002_ksenia/src/main/release/modules/lib/maps/library", kind);
                            new File(library, kind).mkdir();
                            for (File f : from.listFiles()) {
                                Files.copy(f.toPath(), new File(new File(library, kind), f.getName()).toPath());
                            }
                        }
                    }
                } catch (java.io.IOException ex) {
                    throw new IllegalStateException(ex);
                }
                // The prefix is stripped, so "modules/lib/maps/library/images/a.png" resolves to
                // images/a.png inside the copy.
                return new File(library, relativePath.substring("modules/lib/maps/library".length()));
            }
            for (String module : new String[]{"002_ksenia", "013_print"}) {
                // normalize folds the "../" into the path, so the exists check and the returned
                // file use the plain location.
                File f = new File("../" + module + "/src/main/release", relativePath).getAbsoluteFile().toPath().normalize().toFile();
                if (f.exists()) {
                    return f;
                }
            }
            return null;
        }
    }

    /**
     * This is a camera symbol whose %s becomes its name. It has an output action and an ipcam
     * action whose snapshot URLs point at the local address.
     */
    private static final String CAMERA = "<symbol caption=\"Show camera\" h=\"50\" img1=\"\" name=\"%s\" posx=\"100\" posy=\"100\" w=\"50\">"
            + "<action kind=\"output\" type=\"on\" value=\"255\"/><action auth=\"\" kind=\"ipcam\" localstreamport=\"0\" remotestreamport=\"0\""
            + " localvalue=\"http://127.0.0.1:8090/onvif/snapshot\" remotevalue=\"http://127.0.0.1:8090/onvif/snapshot\" manifacturer=\"\" type=\"\" value=\"1\"/></symbol>";

    private PanelStandIn panel;
    private Lares lares;
    private File map;

    @Before
    public void setUp() throws Exception {
        System.setProperty("netbeans.user", LaresTestSupport.database().getPath());
        // Adding nanoTime to the name gives each test its own device, and with it its own map
        // file.
        lares = LaresTestSupport.newLares(LaresTestSupport.customer("Web"), 2, 0, "Shop" + System.nanoTime());
        map = KseniaMapHelper.getDefault(lares.getData()).getMapFile();
        String xml = new String(Files.readAllBytes(map.toPath()), StandardCharsets.UTF_8);
        // The self-closing map element is opened up to hold the Gate and Garage symbols. Only the
        // first match is replaced, and a map that is already open is left as it is.
        Files.write(map.toPath(), xml.replaceFirst("<map ([^>]*)/>", "<map $1>" + String.format(CAMERA, "Gate") + String.format(CAMERA, "Garage") + "</map>")
                .getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() throws Exception {
        // The IP map is static, so it is cleared here to keep a connection from reaching later
        // tests.
        ConnectedSerialDevices.getIPMap().clear();
        if (panel != null) {
            panel.stop();
        }
    }

    /** The panel stand-in, on the connection list as plug-and-play lists it. */
    private void connect() throws Exception {
        panel = new PanelStandIn();
        SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), panel.startUdp(0));
        assertTrue(spw.findLinkedDevice());
        // The key is the local IP's string form, as plug-and-play lists connections.
        ConnectedSerialDevices.getIPMap().put(spw.getLocalIP().toString(), spw);
    }

    private String mapXml() throws Exception {
        return new String(Files.readAllBytes(map.toPath()), StandardCharsets.UTF_8);
    }

    /** The camera window lists the cameras of map.xml; Delete and Reload (the global actions' cookies) rewrite and reread it. */
    @Test
    public void cameraWindowDeletesAndReloads() throws Exception {
        // the scene and the window are made and used on the event thread, as the program does
        java.awt.EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(lares.getData().getCustomersIDcustomers(), lares, null)));
        MapCreator[] window = new MapCreator[1];
        java.awt.EventQueue.invokeAndWait(() -> window[0] = new MapCreator(lares));
        Node root = window[0].getExplorerManager().getRootContext();
        // The two nodes are the Gate and Garage cameras inserted by setUp.
        assertEquals(2, root.getChildren().getNodes(true).length);
        // The cookie node is the one in the window's lookup that offers Deletable. The same node
        // also offers ReloadAble.
        Node cookies = window[0].getLookup().lookupAll(Node.class).stream().filter(n -> n.getLookup().lookup(Deletable.class) != null).findFirst().get();
        java.awt.EventQueue.invokeAndWait(() -> {
            try {
                // Gate, the first node, is selected so that delete acts on it.
                window[0].getExplorerManager().setSelectedNodes(new Node[]{root.getChildren().getNodes()[0]});
            } catch (java.beans.PropertyVetoException ex) {
                throw new IllegalStateException(ex);
            }
            cookies.getLookup().lookup(Deletable.class).delete();
        });
        assertFalse(mapXml().contains("\"Gate\""));
        assertTrue(mapXml().contains("\"Garage\""));

        // Door is added straight to the file, so only the reload can bring it into the window,
        // after Garage.
        Files.write(map.toPath(), mapXml().replace("</map>", String.format(CAMERA, "Door") + "</map>").getBytes(StandardCharsets.UTF_8));
        java.awt.EventQueue.invokeAndWait(() -> cookies.getLookup().lookup(ReloadAble.class).reload());
        Node[] nodes = window[0].getExplorerManager().getRootContext().getChildren().getNodes(true);
        assertEquals(Arrays.asList("Garage", "Door"), Arrays.asList(nodes[0].getDisplayName(), nodes[1].getDisplayName()));
        // The window starts the size check. Waiting for it keeps it from overlapping the next
        // test.
        lares.getWebserverSizeCheckerTask().waitFinished(); // the window's size check, before the next test
    }

    /** The web-server image with the maps goes to the panel as type-42 blocks, after the installer PIN. */
    @Test
    public void webserverImageIsSentToThePanel() throws Exception {
        connect();
        // The queued answer fills the installer PIN panel with 123456, then confirms the dialog.
        LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
            if (d.getMessage() instanceof InstallerCodePanel) {
                ((InstallerCodePanel) d.getMessage()).setCodeValue("123456");
            }
            return NotifyDescriptor.OK_OPTION;
        });
        LaresHelper.generateCompactWebserverWithMaps(null, lares, false);
        for (int i = 0; i < 300 && !panel.commands().contains(18); i++) {
            Thread.sleep(100);
        }
        assertTrue(panel.commands().contains(17));
        // The payload of command 17 begins with the six PIN characters.
        assertEquals("123456", new String(panel.payload(17), 0, 6, StandardCharsets.ISO_8859_1));
        // The blocks of type 42, joined, must form an image that starts with "MPFS" and is at most
        // 2 MiB.
        byte[] image = panel.image(42);
        assertEquals("MPFS", new String(image, 0, 4, StandardCharsets.US_ASCII));
        assertTrue(image.length <= 2 * 1024 * 1024);
        String all = new String(image, StandardCharsets.ISO_8859_1);
        assertTrue(all.contains("xml/map/map.ksm") && all.contains("\"Garage\""));
        LaresTestSupport.answers.clear();
    }

    /** The web server read back from the panel restores map.xml and the symbol image. */
    @Test
    public void webserverReadFromThePanelRestoresTheMap() throws Exception {
        connect();
        // img1 names camera.png, so the generated image includes that symbol file.
        Files.write(map.toPath(), mapXml().replaceFirst("img1=\"\"", "img1=\"camera.png\"").getBytes(StandardCharsets.UTF_8));
        File image = KseniaMapHelper.getDefault(lares.getData()).generateMapFile(lares.getWebserverConfigObject());
        File symbol = new File(KseniaMapHelper.getDefault(lares.getData()).getSYMBOL_PREFIX(), "camera.png");
        byte[] png = Files.readAllBytes(symbol.toPath());
        // The symbol and the image file are deleted, so they can only come back from the panel.
        symbol.delete();
        byte[] bytes = Files.readAllBytes(image.toPath());
        image.delete();
        for (int i = 0; i * 128 < bytes.length; i++) {
            panel.put(42, i, 0xFF, Arrays.copyOf(Arrays.copyOfRange(bytes, i * 128, Math.min(bytes.length, i * 128 + 128)), 128));
        }
        // Renaming Gate to Lost lets the test see whether the read rewrote map.xml.
        Files.write(map.toPath(), mapXml().replace("\"Gate\"", "\"Lost\"").getBytes(StandardCharsets.UTF_8));

        WebserverUtils wsu = new WebserverUtils();
        wsu.readWebserverFromPanel(lares);
        // The file is looked up as map.xml first, then as map.ksm.
        File restored = wsu.getFileByName("xml/map/map.xml", map, KseniaMapHelper.getDefault(lares.getData()));
        if (restored == null) {
            restored = wsu.getFileByName("xml/map/map.ksm", map, KseniaMapHelper.getDefault(lares.getData()));
        }
        assertEquals(map, restored);
        assertTrue(mapXml().contains("\"Gate\"") && !mapXml().contains("\"Lost\""));
        assertArrayEquals(png, Files.readAllBytes(symbol.toPath()));
    }

    /** The size check builds the image, shows its size on the bar (full and not red under 2 MiB) and deletes it. */
    @Test
    public void sizeCheckShowsTheImageSize() throws Exception {
        java.io.FileFilter bin = f -> f.getName().endsWith(".bin");
        // The .bin files are counted before the check, so the test can confirm that the check
        // deletes the image it builds.
        int images = new File(System.getProperty("netbeans.user")).listFiles(bin).length;
        JProgressBar bar = new JProgressBar();
        assertTrue(LaresHelper.checkWebserverSize(lares, bar));
        // The bar is filled in later, so the test waits up to 10 s for its maximum to change.
        for (int i = 0; i < 100 && bar.getMaximum() != 20971; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        assertEquals(9000, bar.getMinimum());
        assertEquals(20971, bar.getValue());
        // An EmptyBorder shows that the bar was not marked for an oversized image.
        assertTrue(bar.getBorder() instanceof EmptyBorder);
        assertEquals(images, new File(System.getProperty("netbeans.user")).listFiles(bin).length);
    }
}
