package org.pelvabex.ksenia.lares;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.modules.InstalledFileLocator;
import org.pelvabex.ksenia.lares.webserver.upload.WebserverUtils;

/** Web-server maps read from the panel: the compiled background names are turned back into the original ones. */
public class LaresWebserverUploadTest {

    @Test
    public void aBackgroundCompiledUnderItsOwnNameIsKept() throws Exception {
        // Background images are looked up in this images folder of the maps library.
        File images = InstalledFileLocator.getDefault().locate("modules/lib/maps/library/images", "org.ksenia.webserver.maps.images.library", false);
        File background = new File(images, "1.gif"); // a background named 1.gif, compiled as the first background of the map: img/map/1.gif
        Files.write(background.toPath(), new byte[]{1, 2, 3});
        File map = Files.createTempFile("map", ".xml").toFile();
        // The compiled name and the original name are the same, so the file already has its
        // original name.
        Files.write(map.toPath(), "<maps><map name=\"Ground floor\" background=\"img/map/1.gif\" originalBackground=\"img/map/1.gif\"/></maps>"
                .getBytes(StandardCharsets.UTF_8));

        try {
            new WebserverUtils().restoreBackgroundNames(map);
            // Restoring the names must not delete or rename away the file that already carries the
            // right name.
            assertTrue(background.exists());
        } finally {
            background.delete(); // the library is shared with the other web-server tests
            map.delete();
        }
    }
}
