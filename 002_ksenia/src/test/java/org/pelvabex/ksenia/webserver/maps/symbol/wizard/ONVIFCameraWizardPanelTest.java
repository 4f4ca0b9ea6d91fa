/*
 * Tests for the ONVIF step of the symbol wizard. The first test sends probe discovery to a local
 * OnvifCameraStandIn and clicks Search. It selects the first row found and checks which name and
 * onvif action storeSettings writes into the WizardDescriptor. The second test sends a stored
 * camera through readSettings and storeSettings with no row selected and checks that both snapshot
 * addresses survive. In both tests the assertions expect the camera action at index 1 of the
 * "MapActions" list that is written back.
 */
package org.pelvabex.ksenia.webserver.maps.symbol.wizard;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.onvif.ONVIFProbeDiscovery;
import org.pelvabex.ksenia.webserver.maps.elements.MapAction;
import stubs.onvif.OnvifCameraStandIn;

import static org.junit.Assert.*;

public class ONVIFCameraWizardPanelTest {

    /** The symbol wizard's ONVIF step, the camera found by Search (the camera stand-in) becomes the symbol's camera action. */
    @Test
    public void cameraFoundBySearchBecomesTheCameraAction() throws Exception {
        // The test takes both ports from cam later (udpPort, httpPort) rather than from the values
        // passed here.
        OnvifCameraStandIn cam = new OnvifCameraStandIn(0, 0);
        // The probe address and port go into the module's NbPreferences, so Search sends its probe
        // to the loopback host on cam's UDP port. The finally block removes both keys, because
        // preferences outlast this test.
        Preferences pref = NbPreferences.forModule(ONVIFProbeDiscovery.class);
        pref.put(ONVIFProbeDiscovery.PREF_PROBE_ADDRESS, "127.0.0.1");
        pref.putInt(ONVIFProbeDiscovery.PREF_PROBE_PORT, cam.udpPort());
        try {
            SymbolWizardPanel1 type = new SymbolWizardPanel1();
            ONVIFCameraWizardPanel onvif = new ONVIFCameraWizardPanel();
            WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{type, onvif});
            // The wizard type is chosen on the first panel and stored into wd before the ONVIF
            // panel reads its settings. The assertion checks that it is stored as an Integer under
            // PROP_WIZARD_TYPE.
            type.getComponent().setWizardType(SymbolWizardIterator.SYMBOL_WIZARD_ONVIF);
            type.storeSettings(wd);
            assertEquals(Integer.valueOf(SymbolWizardIterator.SYMBOL_WIZARD_ONVIF), wd.getProperty(SymbolWizardIterator.PROP_WIZARD_TYPE));

            onvif.readSettings(wd);
            JTable table = find(onvif.getComponent(), JTable.class, null);
            // The click runs on the event thread through invokeAndWait. The button is found by its
            // exact text "Search".
            SwingUtilities.invokeAndWait(() -> find(onvif.getComponent(), JButton.class, "Search").doClick());
            // The test polls at most 200 times 100 ms, about 20 seconds, for a row to appear. If
            // none does, setRowSelectionInterval(0, 0) below throws IllegalArgumentException and
            // the test fails there.
            for (int i = 0; i < 200 && table.getRowCount() == 0; i++) {
                Thread.sleep(100);
            }
            SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
            // The test expects the step to be valid once a row is selected, before storeSettings
            // copies the selection into wd.
            assertTrue(onvif.isValid());
            onvif.storeSettings(wd);

            assertEquals("Camera 1", wd.getProperty("SymbolName"));
            @SuppressWarnings("unchecked")
            ArrayList<MapAction> actions = (ArrayList<MapAction>) wd.getProperty("MapActions");
            assertEquals("onvif", actions.get(1).getKind());
            // The local value expected is host, colon, HTTP port and path, with no scheme in
            // front.
            assertEquals("127.0.0.1:" + cam.httpPort() + "/onvif/snapshot.jpg", actions.get(1).getLocalValue());
        } finally {
            pref.remove(ONVIFProbeDiscovery.PREF_PROBE_ADDRESS);
            pref.remove(ONVIFProbeDiscovery.PREF_PROBE_PORT);
            cam.stop();
        }
    }

    /** The ONVIF step opened again for a stored camera keeps its snapshot addresses when nothing is selected. */
    @Test
    public void storedCameraKeepsItsSnapshotAddresses() {
        // The stored camera is at index 0 of the list put into wd. After readSettings and
        // storeSettings the assertions expect it at index 1, with the same addresses.
        MapAction cam = new MapAction();
        cam.setKind("onvif");
        cam.setValue("1");
        cam.setLocalValue("192.168.1.20:8090/onvif/snapshot.jpg");
        cam.setRemoteValue("cam.example.org:8090/onvif/snapshot.jpg");
        ArrayList<MapAction> stored = new ArrayList<MapAction>();
        stored.add(cam);
        ONVIFCameraWizardPanel onvif = new ONVIFCameraWizardPanel();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{onvif});
        wd.putProperty("MapActions", stored);
        wd.putProperty("SymbolName", "Door");
        onvif.readSettings(wd);
        onvif.storeSettings(wd);

        @SuppressWarnings("unchecked")
        ArrayList<MapAction> actions = (ArrayList<MapAction>) wd.getProperty("MapActions");
        assertEquals("192.168.1.20:8090/onvif/snapshot.jpg", actions.get(1).getLocalValue());
        assertEquals("cam.example.org:8090/onvif/snapshot.jpg", actions.get(1).getRemoteValue());
    }

    /**
     * Searches depth first, in getComponents order, and returns the first component of the given
     * type, or null if none matches. A non-null text is compared against getText after a cast to
     * JButton, so it may only be passed when type is JButton.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
