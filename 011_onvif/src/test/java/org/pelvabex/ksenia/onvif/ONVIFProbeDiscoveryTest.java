/*
 * Runs a full discovery against an OnvifCameraStandIn on the loopback address. The listener
 * collects device results until "Work Terminated" arrives, and the single device found must carry
 * the expected identity, address, mask, profile and snapshot URI.
 */
package org.pelvabex.ksenia.onvif;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import org.junit.Test;
import org.openide.util.NbPreferences;
import stubs.onvif.OnvifCameraStandIn;

import static org.junit.Assert.*;

public class ONVIFProbeDiscoveryTest {

    /** The Scan button's probe, sent to the camera stand-in named by the probe settings. */
    @Test
    public void probeFindsTheStandInCamera() throws Exception {
        OnvifCameraStandIn cam = new OnvifCameraStandIn(0, 0);
        Preferences pref = NbPreferences.forModule(ONVIFProbeDiscovery.class);
        // These settings send the probe to one local UDP port instead of the multicast group; the
        // finally block removes them afterwards.
        pref.put(ONVIFProbeDiscovery.PREF_PROBE_ADDRESS, "127.0.0.1");
        pref.putInt(ONVIFProbeDiscovery.PREF_PROBE_PORT, cam.udpPort());
        List<ONVIFDeviceData> found = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        PropertyChangeListener l = evt -> {
            if ("Finished!".equals(evt.getPropertyName())) {
                for (ONVIFDeviceData d : (ONVIFDeviceData[]) evt.getNewValue()) {
                    found.add(d);
                }
            } else if ("Work Terminated".equals(evt.getPropertyName())) {
                done.countDown();
            }
        };
        try {
            ONVIFProbeDiscovery.getDefault().addPropertyChangeListener(l);
            ONVIFProbeDiscovery.getDefault().startProbe("admin", "secret", 80);
            assertTrue(done.await(20, TimeUnit.SECONDS));
        } finally {
            ONVIFProbeDiscovery.getDefault().removePropertyChangeListener(l);
            pref.remove(ONVIFProbeDiscovery.PREF_PROBE_ADDRESS);
            pref.remove(ONVIFProbeDiscovery.PREF_PROBE_PORT);
            cam.stop();
        }
        assertEquals(1, found.size());
        ONVIFDeviceData d = found.get(0);
        assertEquals("StandIn", d.getManufacturer());
        assertEquals("Camera 1", d.getModel());
        assertEquals("127.0.0.1", d.getIPAddress());
        // Only a prefix length of 8 converts to 255.0.0.0.
        assertEquals("255.0.0.0", d.getSubnetMask());
        assertEquals("profile_1", d.getProfile());
        // The snapshot URI is copied from the reply as it stands, so it keeps the camera's own
        // HTTP port rather than the 80 passed to startProbe.
        assertEquals("http://127.0.0.1:" + cam.httpPort() + "/onvif/snapshot.jpg", d.getSnapshotURI());
    }
}
