package stubs.panel;

import java.net.InetAddress;
import org.junit.Test;
import static org.junit.Assert.*;
import org.openide.util.lookup.Lookups;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;

public class PanelStandInTest {

    @Test
    public void encryptedReadThroughProtocolHelperGetsTheSectionThePanelHolds() throws Exception {
        PanelStandIn panel = new PanelStandIn();
        panel.setProtocolVersion(0, 1, 0, 7);
        panel.setPin("123456");
        panel.put(0x30, 5, 0xFF, new byte[]{0x34, 0x12});
        int port = panel.startUdp(0);
        try {
            GeneralSection gs = new GeneralSection(5, "Test", 0x30);
            gs.addSubSection(new WordSubSection(0, 0));
            ProtocolHelper ph = new ProtocolHelper(InetAddress.getLoopbackAddress(), port);
            ph.setUseEncryption(true);
            ph.setInstallerPINCode("123456");
            ph.setFirmwareUpdate(-1, 0);
            ph.setHidden(true);
            ph.setLookup(Lookups.fixed(new SectionNode(gs, Lookups.singleton(gs))));
            assertEquals(0, ph.sinchronousReadFromUDP());
            assertEquals(0x1234, gs.getSubSection(0).getValue());
        } finally {
            panel.stop();
        }
    }
}
