package org.pelvabex.ksenia.firmware.upgrade;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ksenia.firmware.duo.FirmwareDuo;
import org.ksenia.firmware.duo.FirmwareDuoOld;
import org.ksenia.firmware.StandInFirmware;
import org.ksenia.firmware.lares.FirmwareLares16;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.RawDataSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import stubs.panel.PanelStandIn;

/**
 * The second wizard step lists the registered firmware that suits the device, and flashes
 * the chosen image to the device (the panel stand-in) or writes it into a folder as the frames a
 * device would get (start, 128-byte blocks, finish).
 */
public class FirmwareUpgradeWizardTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void deviceUpgradeSendsTheChosenFirmwareToThePanel() throws Exception {
        PanelStandIn panel = new PanelStandIn();
        int port = panel.startUdp(0);
        try {
            SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), port);
            FirmwareUpgradeWizardPanel2 step = deviceStep(spw);
            StandInFirmware duo = (StandInFirmware) Lookup.getDefault().lookup(FirmwareDuo.class);
            step.getComponent().getListFirmwares().setSelectedValue(Lookup.getDefault().lookup(FirmwareDuoOld.class), false);
            assertFalse("a Duo build below 300 does not suit a release 6 panel", step.isValid());
            step.getComponent().getListFirmwares().setSelectedValue(duo, false);
            try {
                step.validate();
                fail("the step always stays open");
            } catch (WizardValidationException ex) {
                assertEquals("", ex.getMessage());
            }
            byte[] expected = new byte[duo.getFirmwareEnd() - duo.getFirmwareStart() + 1];
            Arrays.fill(expected, (byte) 0xFF);
            System.arraycopy(duo.getImage(), 0, expected, 0, duo.getImage().length);
            assertArrayEquals(expected, panel.image(0x11));
            assertEquals(Arrays.asList(9, 1), panel.commands().subList(0, 2));
            assertEquals(Integer.valueOf(10), panel.commands().get(panel.commands().size() - 1));
        } finally {
            panel.stop();
        }
    }

    /** The PIN question of a panel firmware closed (headless, every dialog answers Closed): nothing is flashed, the step stays open. */
    @Test
    public void closedPinQuestionFlashesNothing() throws Exception {
        PanelStandIn panel = new PanelStandIn();
        int port = panel.startUdp(0);
        try {
            SerialPortWrapper spw = new SerialPortWrapper(InetAddress.getLoopbackAddress(), port);
            FirmwareUpgradeWizardPanel2 step = deviceStep(spw);
            step.getComponent().getListFirmwares().setSelectedValue(Lookup.getDefault().lookup(FirmwareLares16.class), false);
            try {
                step.validate();
                fail("the step stays open");
            } catch (WizardValidationException ex) {
                assertEquals("", ex.getMessage());
            }
            assertTrue(panel.commands().isEmpty());
            assertSame(spw.getLocalNode(), spw.getProtocolHelper().getLookup().lookup(SectionNode.class));
        } finally {
            panel.stop();
        }
    }

    /** The second step on the device behind spw, a Lares 48IP of release 6, build 700. */
    private static FirmwareUpgradeWizardPanel2 deviceStep(SerialPortWrapper spw) {
        GeneralSection revision = spw.getLocalNode().getLookup().lookup(GeneralSectionGroup.class).getSectionAtIndex(0);
        revision.getSubSection("Device name").setValue("BT-4201 48IP");
        revision.getSubSection("Minor version").setValue(6);
        revision.getSubSection("Build").setValue(700);
        FirmwareUpgradeWizardPanel2 step = new FirmwareUpgradeWizardPanel2();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[] {step});
        wd.putProperty("Channel", true);
        wd.putProperty("SelectedCom", spw.getProtocolHelper());
        wd.putProperty("SelectedWrapper", spw);
        step.readSettings(wd);
        return step;
    }

    /** A HEX file with a segment base and a start address gives the image of its range, the CRC in its last bytes. */
    @Test(timeout = 20000) // a parse that fails is asked again and again
    public void segmentAddressedHexFileBecomesTheImageOfItsRange() throws Exception {
        File hex = tmp.newFile("segment.hex");
        Files.write(hex.toPath(), Arrays.asList(":020000021000EC", ":0400100001020304E2", ":0400000500010010E6", ":00000001FF"));
        Node[] blocks = Children.create(new HexFileChildFactory(hex, 0x10000, 0x11FFF, 4), false).getNodes();
        byte[] expected = new byte[0x2000];
        Arrays.fill(expected, (byte) 0xFF);
        System.arraycopy(new byte[] {1, 2, 3, 4}, 0, expected, 0x10, 4);
        ProtocolHelper.AddKseniaCRC(expected);
        ByteBuffer image = ByteBuffer.allocate(blocks.length * 128);
        for (Node block : blocks) {
            image.put(block.getLookup().lookup(RawDataSection.class).getValue());
        }
        assertArrayEquals(expected, image.array());
    }

    /** Back > Next enters the step again with a new list: Finish waits for a row of that list. */
    @Test
    public void stepEnteredAgainIsValidOnlyWithARowSelected() {
        FirmwareUpgradeWizardPanel2 step = new FirmwareUpgradeWizardPanel2();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[] {step});
        wd.putProperty("Channel", false);
        step.readSettings(wd);
        step.getComponent().getListFirmwares().setSelectedIndex(0);
        assertTrue(step.isValid());
        step.readSettings(wd);
        assertEquals(-1, step.getComponent().getListFirmwares().getSelectedIndex());
        assertFalse(step.isValid());
    }

    @Test
    public void folderUpgradeWritesTheChosenFirmwareAsBlocks() throws Exception {
        StandInFirmware duo = (StandInFirmware) Lookup.getDefault().lookup(FirmwareDuo.class);
        File dir = tmp.newFolder();
        FirmwareUpgradeWizardPanel2 step = new FirmwareUpgradeWizardPanel2();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[] {step});
        wd.putProperty("Channel", false);
        wd.putProperty("DestinationFolder", dir.getPath());
        step.readSettings(wd);
        assertFalse(step.isValid());
        step.getComponent().getListFirmwares().setSelectedValue(duo, false);
        assertTrue(step.isValid());
        try {
            step.validate();
            fail("the step always stays open");
        } catch (WizardValidationException ex) {
            assertEquals("", ex.getMessage());
        }

        ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(new File(dir, "busdev.bti").toPath()));
        int blocks = 0;
        int firstCommand = -1, lastCommand = -1;
        byte[] firstBlock = null;
        while (file.hasRemaining()) {
            int start = file.position();
            int len = file.getShort() & 0xFFFF;
            int cmd = file.getShort() & 0xFFFF;
            file.getShort();
            if (firstCommand < 0) {
                firstCommand = cmd;
                assertEquals("peripheral index", 9, file.get(start + 6));
            }
            lastCommand = cmd;
            if (cmd == 1) {
                for (int p = start + 6; p < start + len; p += 6 + 128, blocks++) {
                    assertEquals(0x11, file.getShort(p));
                    assertEquals(blocks, file.getShort(p + 2));
                    if (firstBlock == null) {
                        firstBlock = Arrays.copyOfRange(file.array(), p + 6, p + 6 + 128);
                    }
                }
            }
            file.position(start + len + 2);
        }
        assertEquals(9, firstCommand);
        assertEquals(10, lastCommand);
        assertEquals((duo.getFirmwareEnd() - duo.getFirmwareStart() + 1) / 128, blocks);
        assertArrayEquals(Arrays.copyOf(duo.getImage(), 128), firstBlock);
    }
}
