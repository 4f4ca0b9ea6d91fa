package org.pelvabex.ksenia.webserver.maps.ui;

import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.webserver.maps.WebserverConfig;

import static org.junit.Assert.*;

public class KseniaMapHelperTest {

    /** The web-server image of a panel with one camera (symbol image from the installed library). */
    @Test
    public void webserverImageWithTheMapIsAnMPFS2ImageUnder2MiB() throws Exception {
        // A fresh temporary home for the database and user folder keeps each run apart from
        // earlier data.
        File home = Files.createTempDirectory("ws-test").toFile();
        System.setProperty("derby.system.home", home.getPath());
        System.setProperty("netbeans.user", home.getPath());
        Customers c = new Customers(255);
        Devices dev = new Devices(1);
        dev.setName("Panel");
        dev.setCustomersIDcustomers(c);
        KseniaMapHelper helper = KseniaMapHelper.getDefault(dev);
        File map = helper.getMapFile();
        String xml = new String(Files.readAllBytes(map.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml.contains("<map name=\"Principale\""));
        // Every self-closed element ending in posy="" is opened and given one camera symbol using
        // camera.png, then closed as the map.
        Files.write(map.toPath(), xml.replace("posy=\"\"/>", "posy=\"\"><symbol name=\"Cam\" caption=\"Show\" index=\"1\" posx=\"100\" posy=\"100\" h=\"50\" w=\"50\" img1=\"camera.png\"/></map>")
                .getBytes(StandardCharsets.UTF_8));

        WebserverConfig config = new WebserverConfig();
        config.setWsFileName("ws_1_6.zip");
        File image = helper.generateMapFile(config);
        try {
            assertTrue(image.isFile());
            // The image must be larger than 12 bytes and no more than 2 × 1024 × 1024 = 2,097,152
            // bytes.
            assertTrue(image.length() > 12 && image.length() <= 2 * 1024 * 1024);
            byte[] data = Files.readAllBytes(image.toPath());
            assertEquals("MPFS", new String(data, 0, 4, StandardCharsets.US_ASCII));
            assertEquals(2, data[4]);
            assertEquals(1, data[5]);
            // ISO-8859-1 maps every byte to one char, so names stored in the image can be found
            // with contains.
            String all = new String(data, StandardCharsets.ISO_8859_1);
            assertTrue(all.contains("img/map/camera.png"));
            assertTrue(all.contains("xml/map/map.ksm"));
            assertTrue(all.contains("xml/info/basisInfo.xml"));
            assertTrue(all.contains("language/languageString_en_US.xml"));
        } finally {
            image.delete();
        }
    }

    /** With a PNG background and a submap whose background is not in the library: the map names the copied background. */
    @Test
    public void pngBackgroundIsCopiedUnderTheNameTheMapGivesIt() throws Exception {
        File home = Files.createTempDirectory("ws-test").toFile();
        System.setProperty("derby.system.home", home.getPath());
        System.setProperty("netbeans.user", home.getPath());
        Devices dev = new Devices(2);
        dev.setName("Plan");
        dev.setCustomersIDcustomers(new Customers(255));
        KseniaMapHelper helper = KseniaMapHelper.getDefault(dev);
        File backgrounds = new File(home, "images");
        backgrounds.mkdir();
        ImageIO.write(new BufferedImage(480, 254, BufferedImage.TYPE_INT_RGB), "png", new File(backgrounds, "hall.png"));
        // Backgrounds are looked up under this folder, where hall.png was just written.
        helper.setIMAGE_PREFIX(backgrounds.getPath());
        File map = helper.getMapFile();
        String xml = new String(Files.readAllBytes(map.toPath()), StandardCharsets.UTF_8);
        // The main map gets hall.png as its background. The submap Cellar names cellar.gif, which
        // the folder does not hold.
        Files.write(map.toPath(), xml.replace("background=\"\"", "background=\"img/map/hall.png\"").replace("posy=\"\"/>",
                "posy=\"\"><map name=\"Cellar\" background=\"img/map/cellar.gif\" id=\"1\" h=\"50\" w=\"100\" posx=\"50\" posy=\"50\"/></map>")
                .getBytes(StandardCharsets.UTF_8));

        WebserverConfig config = new WebserverConfig();
        config.setWsFileName("ws_1_6.zip");
        File image = helper.generateMapFile(config);
        try {
            String all = new String(Files.readAllBytes(image.toPath()), StandardCharsets.ISO_8859_1);
            // The map names the copied background 1.gif. The image stores that name followed by a
            // NUL byte.
            assertTrue(all.contains("background=\"img/map/1.gif\""));
            assertTrue(all.contains("img/map/1.gif\0"));
        } finally {
            image.delete();
        }
    }
}
