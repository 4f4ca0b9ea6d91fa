/*
 * Checks that IPCameraVisualPanel, given a symbol holding one onvif action, reports that action's
 * local and remote snapshot addresses unchanged after updateTexts and gives back the password from
 * the stored Base64 credentials.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import org.pelvabex.ksenia.webserver.maps.elements.MapSymbol;

import static org.junit.Assert.*;

public class IPCameraVisualPanelTest {

    /** The camera window's editor for a stored camera (as MapCreator edits it): an edit writes back its address and password unchanged. */
    @Test
    public void storedCameraIsWrittenBackUnchanged() {
        MapAction cam = new MapAction();
        cam.setKind("onvif");
        cam.setValue("1");
        cam.setLocalValue("192.168.1.20:8090/onvif/snapshot.jpg");
        cam.setRemoteValue("cam.example.org:8090/onvif/snapshot.jpg");
        // The credentials are stored as Base64 of "user:password" in US-ASCII, and this password
        // has a colon of its own, so the last assertion expects the split at the first colon only.
        cam.setAuth(Base64.getEncoder().encodeToString("admin:pa:ss".getBytes(StandardCharsets.US_ASCII)));
        MapSymbol symbol = new MapSymbol(false);
        symbol.setName("Gate");
        symbol.getActions().add(cam);

        IPCameraVisualPanel panel = new IPCameraVisualPanel(symbol);
        // Every assertion below runs after updateTexts, so it checks the panel's actions and
        // password field as that call leaves them.
        panel.updateTexts();
        assertEquals("192.168.1.20:8090/onvif/snapshot.jpg", panel.getMapActions().get(1).getLocalValue());
        assertEquals("cam.example.org:8090/onvif/snapshot.jpg", panel.getMapActions().get(1).getRemoteValue());
        assertEquals("pa:ss", panel.getTxtPassword());
    }
}
