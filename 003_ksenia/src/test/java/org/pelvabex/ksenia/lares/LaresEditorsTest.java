/*
 * Builds panels of the Lares editor windows directly on a fresh Lares and sets their private
 * widgets through LaresTestSupport.field. It then checks the section data either at once or after
 * saveAndReload, which saves the way the customer save does and reopens the device. Dialogs are
 * answered by lambdas queued in LaresTestSupport.answers before the click that shows them. Other
 * checks read the navigator's node names and the laid-out positions of a window's labels.
 * saveAndReload is shared with LaresEditorsBLabelsTest.
 */
package org.pelvabex.ksenia.lares;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.WizardDescriptor;
import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.lares.events.editor.CIDEditor;
import org.pelvabex.ksenia.lares.events.editor.EmergencyCallDetail;
import org.pelvabex.ksenia.lares.events.editor.TimersEditor;
import org.pelvabex.ksenia.lares.nodes.FilteredAndZones;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.windows.AndZonesGroupPanel;
import org.pelvabex.ksenia.lares.windows.BasisLocalData;
import org.pelvabex.ksenia.lares.windows.CustomZonePanel;
import org.pelvabex.ksenia.lares.windows.GenericTimedStatePanel;
import org.pelvabex.ksenia.lares.windows.LaresCodePanel;
import org.pelvabex.ksenia.lares.windows.LaresZonePanel;
import org.pelvabex.ksenia.lares.windows.PartitionPanel;
import org.pelvabex.ksenia.lares.windows.timers.GenericTimerPanel1_6;
import org.pelvabex.ksenia.lares.windows.wizards.phonebook.NewPhonebookEntryVisualPanel1;
import org.pelvabex.ksenia.lares.windows.wizards.voice.VocalMessageWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.voice.VoiceMessageWizardPanel2;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * Editor windows: the edits made in the windows' panels are kept after the device is
 * saved and loaded again, as File > Save customer data and Open device do.
 */
public class LaresEditorsTest {

    /** Saves sections and voice store as the customer save does, then loads the device again. */
    static Lares saveAndReload(Customers c, Lares lares) throws Exception {
        // Sections go to the database, then the custom data to the user directory, and the device
        // is closed before it is read back.
        SectionDataModel.getDefault(lares.getData()).saveSections(lares.getSectionGroups(), false);
        lares.saveCustomDataToUserDir();
        lares.close();
        // The reload takes the customer's first device, so callers use one Lares per customer.
        Lares again = (Lares) DevicesDataModel.getDefault().getDevices(c).get(0);
        again.loadData();
        return again;
    }

    /** Zones in AND (group editor of the window and its wizard) and a custom zone balance. */
    @Test
    public void andGroupAndCustomBalanceAreKept() throws Exception {
        Customers c = LaresTestSupport.customer("Zones");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "Z");
        // The editor is built for AND group 0, and its two zone combo boxes are both set to index
        // 1.
        AndZonesGroupPanel group = new AndZonesGroupPanel(lares, 0);
        ((JComboBox) LaresTestSupport.field(group, "cbZ1")).setSelectedIndex(1);
        ((JComboBox) LaresTestSupport.field(group, "cbZ2")).setSelectedIndex(1);
        // The first spinner of zone 0's custom balance is set to 60, which is expected back as
        // that zone's minimum threshold.
        CustomZonePanel balance = new CustomZonePanel(lares.getZones().getSectionAtIndex(0));
        ((JSpinner[]) LaresTestSupport.field(balance, "spinners"))[0].setValue(60);

        Lares again = saveAndReload(c, lares);
        WordArraySubSection zones = (WordArraySubSection) again.getZonesInAnd().getSectionAtIndex(0).getSubSection(Lares.SUB_ZONES_IN_AND_ZONES);
        // Both combo boxes at index 1 give 1 in the first slot and 2 in the second. The third slot
        // must stay 0xFFFF, read masked to 16 bits.
        assertEquals(1, zones.getByte0());
        assertEquals(2, zones.getByte1());
        assertEquals(0xFFFF, zones.getByte2() & 0xFFFF);
        // Exactly one AND-group node is expected among the filtered children.
        assertEquals(1, Children.create(new FilteredAndZones(again), false).getNodes(true).length);
        assertEquals(60, again.getZones().getSectionAtIndex(0).getSubSection(Lares.SUB_ZONES_THR_MIN).getValue());
    }

    /** Zones of type 4 and 5 (the wireless zone pickers' types, as a panel read gives them): their zone panel opens and keeps the type. */
    @Test
    public void zonesOfTypesFourAndFiveOpen() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("ZoneTypes"), 1, 0, "W");
        // Zone indexes 4 and 5 get types 4 and 5. Building the panel must leave each type as it
        // was set.
        for (int type = 4; type <= 5; type++) {
            lares.getZones().getSectionAtIndex(type).getSubSection(Lares.SUB_ZONES_TIPO_ZONA).setValue(type);
            new LaresZonePanel(type, lares);
            assertEquals(type, lares.getZones().getSectionAtIndex(type).getSubSection(Lares.SUB_ZONES_TIPO_ZONA).getValue());
        }
    }

    /** Voice messages: the new-message wizard's wave-file step stores a generic message. */
    @Test
    public void waveFileMessageIsKept() throws Exception {
        Customers c = LaresTestSupport.customer("Voice");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "V");
        byte[] pcm = new byte[16000]; // one second of 8 kHz 16-bit mono
        for (int i = 0; i < pcm.length; i += 2) {
            // A 440 Hz sine of amplitude 8000. Sample n sits at bytes 2n and 2n+1, low byte first.
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 2 / 8000));
            pcm[i] = (byte) s;
            pcm[i + 1] = (byte) (s >> 8);
        }
        File wav = File.createTempFile("tone", ".wav");
        // Signed 16-bit mono at 8000 Hz. The final false means little-endian, which matches the
        // byte order written above.
        AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
        // The frame count is the byte count halved: 8000 frames of two bytes.
        AudioSystem.write(new AudioInputStream(new java.io.ByteArrayInputStream(pcm), format, pcm.length / 2), AudioFileFormat.Type.WAVE, wav);

        VoiceMessageWizardPanel2 step = new VoiceMessageWizardPanel2(lares);
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{step});
        // Message type 3, index 0 and the description are put before readSettings, which reads
        // them.
        wd.putProperty(VocalMessageWizardAction.PROP_MESSAGE_TYPE, 3);
        wd.putProperty(VocalMessageWizardAction.PROP_MESSAGE_INDEX, 0);
        wd.putProperty(VocalMessageWizardAction.PROP_MESSAGE_DESCRIPTION, "Beep");
        step.readSettings(wd);
        ((JTextField) LaresTestSupport.field(step.getComponent(), "tfFile")).setText(wav.getPath());
        assertTrue(step.isValid());
        // validate stores the message, so the file field must already hold the wave file's path.
        step.validate();

        Lares again = saveAndReload(c, lares);
        GeneralSection beep = null;
        // Every voice FAT section is scanned by its description. If several match, the last one
        // wins.
        for (Object o : again.getVocalFAT().getSections(-1)) {
            GeneralSection s = (GeneralSection) o;
            if ("Beep".equals(s.getSubSection(Lares.SUB_VOCAL_FAT_DESCRIPTION).getValue().toString().trim())) {
                beep = s;
            }
        }
        assertNotNull(beep);
        int start = ((Number) beep.getSubSection(Lares.SUB_VOCAL_FAT_START).getValue()).intValue();
        int end = ((Number) beep.getSubSection(Lares.SUB_VOCAL_FAT_END).getValue()).intValue();
        // The stored message must span 16000 / 4 = 4000 between its start and end values.
        assertEquals(pcm.length / 4, end - start);
        // The first store byte at the message's start must differ from 0xFF, so data was written
        // there.
        assertNotEquals((byte) 0xFF, again.getMessageStore()[start]);
    }

    /** Partitions, codes, generic timers, timed states (1.6) and a phonebook contact: their window panels' edits. */
    @Test
    public void logicalEditorsKeepNames() throws Exception {
        Customers c = LaresTestSupport.customer("Names");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "N");
        PartitionPanel partition = new PartitionPanel(new GeneralSection[]{lares.getPartitions().getSectionAtIndex(0)}, new ExplorerManager(), lares);
        ((JTextField) LaresTestSupport.field(partition, "eDescription")).setText("Outer");
        ((JTextField) LaresTestSupport.field(new LaresCodePanel(1, lares), "eLabel")).setText("Alice");
        // The timer panel edits new timer 0. Its spinner value of 45 is expected back as the
        // timer's reload value.
        GenericTimerPanel1_6 timer = new GenericTimerPanel1_6(lares.getNewTimers().getSectionAtIndex(0));
        ((JTextField) LaresTestSupport.field(timer, "tfName")).setText("Porch");
        ((JSpinner) LaresTestSupport.field(timer, "sTimer")).setValue(45);
        // The same section is passed for both constructor arguments.
        GenericTimedStatePanel state = new GenericTimedStatePanel(lares.getPinGroupNames().getSectionAtIndex(0), lares.getPinGroupNames().getSectionAtIndex(0));
        ((JTextField) LaresTestSupport.field(state, "tfName")).setText("Night");
        NewPhonebookEntryVisualPanel1 contact = new NewPhonebookEntryVisualPanel1((LaresDragableSection) lares.getPhonebook().getSectionAtIndex(0));
        ((JTextField) LaresTestSupport.field(contact, "eName")).setText("Erin");
        ((JTextField) LaresTestSupport.field(contact, "eNumber")).setText("0123456789");

        Lares again = saveAndReload(c, lares);
        assertEquals("Outer", again.getPartitions().getSectionAtIndex(0).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).getValue().toString().trim());
        assertEquals("Alice", again.getCodes().getSectionAtIndex(1).getSubSection(Lares.SUB_CODES_DESCRIPTION).getValue().toString().trim());
        // This sub-section is looked up by the name "description", not by a constant.
        assertEquals("Porch", again.getNewTimers().getSectionAtIndex(0).getSubSection("description").toString().trim());
        assertEquals(45, ((Number) again.getNewTimers().getSectionAtIndex(0).getSubSection(Lares.SUB_TIMERS_RELOAD).getValue()).intValue());
        assertEquals("Night", again.getPinGroupNames().getSectionAtIndex(0).getSubSection(0).toString().trim());
        assertEquals("Erin", again.getPhonebook().getSectionAtIndex(0).getSubSection(Lares.SUB_RUBRICA_NOME).toString().trim());
        assertEquals("0123456789", again.getPhonebook().getSectionAtIndex(0).getSubSection(Lares.SUB_RUBRICA_NUMERO).toString().trim());
    }

    /** Codes, "New PIN...": a PIN shorter than six digits fills the PIN's six places (0xFF where none was typed), so it is saved. */
    @Test
    public void aShortNewPinIsSaved() throws Exception {
        Customers c = LaresTestSupport.customer("Pin");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "P");
        // The answer types two digits, then fires the dialog's button listener with OK as the
        // source, because returning OK alone does not run that listener.
        LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
            ((InstallerCodePanel) d.getMessage()).setCodeValue("12");
            ((DialogDescriptor) d).getButtonListener().actionPerformed(new ActionEvent(DialogDescriptor.OK_OPTION, 0, null));
            return DialogDescriptor.OK_OPTION;
        });
        ((JButton) LaresTestSupport.field(new LaresCodePanel(1, lares), "btnSendNewCode")).doClick();
        EventQueue.invokeAndWait(() -> { }); // the PIN dialog
        EventQueue.invokeAndWait(() -> { }); // its confirmation

        Lares again = saveAndReload(c, lares);
        // "12" fills the first two places with '1' and '2', and the four untyped places hold 0xFF.
        assertArrayEquals(new int[]{'1', '2', 0xFF, 0xFF, 0xFF, 0xFF}, (int[]) again.getPins().getSectionAtIndex(1).getSubSection(Lares.SUB_PINS_PIN).getValue());
    }

    /** Code groups (release < 1.6) or timed states (1.6): the navigator offers the window of the panel's release. */
    @Test
    public void codeGroupsBefore16TimedStatesFrom16() throws Exception {
        Customers c = LaresTestSupport.customer("Releases");
        // Both node names come from the navigator's bundle, so the check follows its localized
        // text.
        String groups = NbBundle.getMessage(LaresNavigatorChildren.class, "GRUPPI_CODICI");
        String states = NbBundle.getMessage(LaresNavigatorChildren.class, "EVENTI_TEMPO");
        // The old device is built directly with release "1.5.x"; the current one comes from
        // LaresTestSupport.newLares.
        Lares old = new Lares("1.5.x", null, 1, 0, "Old", c);
        Lares current = LaresTestSupport.newLares(c, 1, 0, "Current");
        assertTrue(navigator(old, c).contains(groups));
        assertFalse(navigator(old, c).contains(states));
        assertTrue(navigator(current, c).contains(states));
        assertFalse(navigator(current, c).contains(groups));
    }

    /** Remote assistance: the label that stands before each firmware version spinner names that spinner. */
    @Test
    public void remoteAssistanceVersionLabelsNameTheirSpinners() throws Exception {
        Customers c = LaresTestSupport.customer("Remote");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "R");
        BasisLocalData[] window = new BasisLocalData[1];
        // The scene and the window are both created on the event thread.
        EventQueue.invokeAndWait(() -> {
            lares.assignScene(new CustomScene(c, lares, null));
            window[0] = new BasisLocalData(c, lares);
        });
        JPanel panel = (JPanel) LaresTestSupport.field(window[0], "pnlRemote");
        // The panel is sized and laid out so its components get real bounds; before layout all of
        // them sit at zero.
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        String[][] spinners = {{"sMax", "Major:"}, {"sMin", "Minor:"}, {"sBuild", "Build:"}};
        for (String[] s : spinners) {
            Component spinner = (Component) LaresTestSupport.field(window[0], s[0]);
            JLabel before = null;
            for (Component k : panel.getComponents()) {
                // Two components share a row when their vertical ranges overlap.
                boolean sameRow = k.getY() < spinner.getY() + spinner.getHeight() && spinner.getY() < k.getY() + k.getHeight();
                // Among labels lying wholly to the left of the spinner, the one furthest right is
                // kept, as the nearest label before it.
                if (k instanceof JLabel && sameRow && k.getX() + k.getWidth() <= spinner.getX() && (before == null || k.getX() > before.getX())) {
                    before = (JLabel) k;
                }
            }
            // The spinner's field name is the message, so a failure names the spinner with the
            // wrong label.
            assertEquals(s[0], s[1], before.getText());
        }
    }

    /** Events, Contact ID code of an event: after a pasted letter is refused, the code typed next is kept. */
    @Test
    public void contactIdCodeIsKeptAfterAPastedLetter() throws Exception {
        Customers c = LaresTestSupport.customer("Contact ID");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "C");
        GeneralSection event = lares.getEvents().getSectionAtIndex(0);
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        JTextField code = (JTextField) LaresTestSupport.field(new CIDEditor(new GeneralSection[]{event}, lares), "tfCode");
        try {
            // The refused letter may surface as NumberFormatException from the text change. It is
            // swallowed so the next input can be checked.
            code.setText("1a");
        } catch (NumberFormatException refused) {
        }
        code.setText("130");
        // The property-change suppression flag must be back to false after the refusal; otherwise
        // later edits would not reach the section.
        assertFalse(NbPreferences.forModule(GeneralSection.class).getBoolean("AVOID_PROPERTY_CHANGE", false));
        ByteArraySubSection bytes = (ByteArraySubSection) event.getSubSection(Lares.SUB_EVENTS_EVENT_CODE);
        // "130" is stored one digit per byte: 1, 3 and 0.
        assertArrayEquals(new int[]{1, 3, 0}, new int[]{bytes.getByte0(), bytes.getByte1(), bytes.getByte2()});
    }

    /** Options, emergency call: after a typed letter is refused, the call code typed next is kept. */
    @Test
    public void emergencyCallCodeIsKeptAfterATypedLetter() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Emergency"), 1, 0, "E");
        JTextField code = (JTextField) LaresTestSupport.field(new EmergencyCallDetail(lares), "tfCID");
        try {
            // As in the Contact ID case, the refused input may throw; only the code typed next
            // matters.
            code.setText("7x");
        } catch (NumberFormatException refused) {
        }
        code.setText("123");
        ByteArraySubSection bytes = (ByteArraySubSection) lares.getEmergencyCall().getSectionAtIndex(0).getSubSection(Lares.SUB_EMERGENCY_CALL_CODE);
        // "123" becomes the three bytes 1, 2 and 3.
        assertArrayEquals(new int[]{1, 2, 3}, new int[]{bytes.getByte0(), bytes.getByte1(), bytes.getByte2()});
    }

    /** Events, timers of two events at once, one without a timer: the timer state button leaves that one without a timer. */
    @Test
    public void timerStateOfSeveralEventsKeepsNoTimer() throws Exception {
        Customers c = LaresTestSupport.customer("Timers");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "T");
        // Event 0 has timer 5 and event 1 has 255, which stands for no timer here, so the editor
        // works on a mixed selection.
        GeneralSection[] events = {lares.getEvents().getSectionAtIndex(0), lares.getEvents().getSectionAtIndex(1)};
        ((ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_TIMER)).setByte0(5);
        ((ByteArraySubSection) events[1].getSubSection(Lares.SUB_EVENTS_TIMER)).setByte0(255);
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        JButton state = (JButton) LaresTestSupport.field(new TimersEditor(events, lares), "btnT1");
        // Two clicks cycle the state button, and afterwards each event must still have its own
        // timer byte.
        state.doClick();
        state.doClick();
        assertEquals(5, ((ByteArraySubSection) events[0].getSubSection(Lares.SUB_EVENTS_TIMER)).getByte0());
        assertEquals(255, ((ByteArraySubSection) events[1].getSubSection(Lares.SUB_EVENTS_TIMER)).getByte0());
    }

    /**
     * Collects the display names of the navigator's nodes for this device, so the tests can check
     * which windows it offers.
     */
    private static java.util.List<String> navigator(Lares lares, Customers c) {
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (Node n : new LaresNavigatorChildren(lares, c).getNodes()) {
            names.add(n.getDisplayName());
        }
        return names;
    }
}
