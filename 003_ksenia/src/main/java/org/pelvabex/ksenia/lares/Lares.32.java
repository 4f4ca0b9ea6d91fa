package org.pelvabex.ksenia.lares;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_0;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_1;
import org.pelvabex.ksenia.lares.windows.EventiLares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {
    
    public static final String SUB_ARM_REQUESTS_DESCRIPTION = rb.getString("SUB_ARM_REQUESTS_DESCRIPTION");
    /**
     * These lengths start at 0, so the matching combo lists include only event-referenced items
     * until they are set.
     */
    public int SEC_VOCAL_FAT_LEN = 0;
    public static final String SUB_EVENTS_SET_OUTPUT = rb.getString("SUB_EVENTS_SET_OUTPUT");
    public static final String SUB_EVENTS_RESET_OUTPUT = rb.getString("SUB_EVENTS_RESET_OUTPUT");
    public static final String SUB_EVENTS_DESTINATIONS = rb.getString("SUB_EVENTS_DESTINATIONS");
    public static final String SUB_EVENTS_TIMER = rb.getString("SUB_EVENTS_TIMER");
    public static final String SUB_EVENTS_VOCAL_MESSAGE = rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
    public static final String SUB_EVENTS_ARM_REQUEST = rb.getString("SUB_EVENTS_ARM_REQUEST");
    public CustomScene _assignedScene;
    public int SEC_OUTPUTS_LEN = 0;
    public int SEC_ARM_REQUESTS_LEN = 0;
    public int SEC_RUBRICA_LEN = 0;
    public int SEC_TIMERS_LEN = 0;
    
    /**
     * Copies every section of each source group into the group with the same name in the
     * destination. Groups the destination lacks are skipped. Both arguments must be Lares
     * instances, or the message store copy at the end throws ClassCastException.
     */
    private void ConvertSame(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for(GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG != null) {
                for(GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            // The flush is needed here: without it, bytes still held in the
                            // buffered stream would be missing from toByteArray.
                            bos.flush();
                            byte [] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            // The destination re-reads its fields from the raw bytes just set, so
                            // its parsed view matches the copied data.
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException iae) {
                        // section missing in the destination: skipped
                    }
                }
            }
        }
        // Copies the whole source message store. The destination store must be at least as long,
        // or arraycopy throws.
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    /**
     * Each known release pair is chained through fresh intermediate devices, one hop per release,
     * so every step converter only ever sees adjacent layouts. The pairs are distinct, so at most
     * one branch runs; an unlisted pair copies nothing, but the revision is still stamped below.
     */
    public void convert(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        int fromVer = this.parseRelease(source.getVersion());
        int toVer = this.parseRelease(dest.getVersion());
        if ((fromVer == 2) && (toVer == 3))
            Convert1_0to1_1(source, dest);
        if ((fromVer == 3) && (toVer == 4))
            Convert1_1to1_2(source, dest);
        if ((fromVer == 2) && (toVer == 4)) {
            // This intermediate must be a Lares1_1, because Convert1_0to1_1 fills an older layout
            // that the later hop then reads as its source.
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Convert1_1to1_2(appoggio, dest);
        }
        if ((fromVer == 4) && (toVer == 5))
            Convert1_2to1_3(source, dest);
        if ((fromVer == 3) && (toVer == 5)) {
            Lares appoggio = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(source, appoggio);
            Convert1_2to1_3(appoggio, dest);
        }
        if ((fromVer == 2) && (toVer == 5)) {
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(appoggio, appoggio2);
            Convert1_2to1_3(appoggio2, dest);
        }
        if ((fromVer == 2) && (toVer == 6)) {
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(appoggio, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, dest);
        }
        if ((fromVer == 2) && (toVer == 7)) {
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(appoggio, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, dest);
        }
        if ((fromVer == 3) && (toVer == 6)) {
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(source, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, dest);
        }
        if ((fromVer == 3) && (toVer == 7)) {
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(source, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, dest);
        }
        if ((fromVer == 4) && (toVer == 6)) {
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Convert1_2to1_3(source, appoggio3);
            Convert1_3to1_4(appoggio3, dest);
        }
        if ((fromVer == 4) && (toVer == 7)) {
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Convert1_2to1_3(source, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, dest);
        }
        if ((fromVer == 5) && (toVer == 6))
            Convert1_3to1_4(source, dest);
        if ((fromVer == 5) && (toVer == 7)) {
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Convert1_3to1_4(source, appoggio4);
            Convert1_4to1_5(appoggio4, dest);
        }
        if ((fromVer == 6) && (toVer == 7))
            Convert1_4to1_5(source, dest);
        if ((fromVer == 2) && (toVer == 8)) {
            Lares1_1 appoggio = new Lares1_1("1.1", this._assignedScene, this.getDeviceType());
            Convert1_0to1_1(source, appoggio);
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(appoggio, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 3) && (toVer == 8)) {
            Lares appoggio2 = new Lares("1.2", this._assignedScene, this.getDeviceType());
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_1to1_2(source, appoggio2);
            Convert1_2to1_3(appoggio2, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 4) && (toVer == 8)) {
            Lares appoggio3 = new Lares("1.3", this._assignedScene, this.getDeviceType());
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_2to1_3(source, appoggio3);
            Convert1_3to1_4(appoggio3, appoggio4);
            Convert1_4to1_5(appoggio4, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 5) && (toVer == 8)) {
            Lares appoggio4 = new Lares("1.4", this._assignedScene, this.getDeviceType());
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_3to1_4(source, appoggio4);
            Convert1_4to1_5(appoggio4, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 6) && (toVer == 8)) {
            Lares appoggio5 = new Lares("1.5", this._assignedScene, this.getDeviceType());
            Convert1_4to1_5(source, appoggio5);
            Convert1_5to1_6(appoggio5, dest);
        }
        if ((fromVer == 7) && (toVer == 8))
            Convert1_5to1_6(source, dest);
        // When both sides share a release, a section-by-section raw copy is used instead of a step
        // converter.
        if (fromVer == toVer)
            ConvertSame(source, dest);
        // The revision is stamped last so that it reflects the destination version even after an
        // intermediate chain. Any failure here is ignored and leaves the data's revision
        // unchanged.
        try {
            dest.getData().setRevision(dest.getVersion());
        } catch (Exception e) {}
    }
    
    /**
     * Picks the device class from the firmware version read on the channel. Major and minor are
     * masked to 0..255. For example, 1.0 gives Lares1_0 and 1.1 gives Lares1_1, while 1.2, or any
     * major other than 1 such as 2.0, gives Lares. The version string is rebuilt as "major.minor".
     */
    public GeneralDeviceProvider createVersionControlDevice(SerialPortWrapper channel) {
        int major = ((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Major version").getValue()).intValue() & 0xFF;
        int minor = ((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Minor version").getValue()).intValue() & 0xFF;
        int build = ((Integer)channel.getDeviceFirm().getSectionAtIndex(0).getSubSection("Build").getValue()).intValue() & 0xFFFF;
        if ((major == 1) && (minor < 1))
            return new Lares1_0(String.valueOf(major) + "." + String.valueOf(minor), _assignedScene, this.getDeviceType());
        if ((major == 1) && (minor < 2))
            return new Lares1_1(String.valueOf(major) + "." + String.valueOf(minor), _assignedScene, this.getDeviceType());
        return new Lares(String.valueOf(major) + "." + String.valueOf(minor), _assignedScene, this.getDeviceType());
    }
    
    public void disposeVersionControlDevice(GeneralDeviceProvider device) {
        device = null;
    }
    
    /**
     * Builds the choices for one combo box. The first entry is always the localized "none" string,
     * followed by the sections that are either programmed (non-default) or referenced by an event.
     * A HashSet removes sections found both ways, and the sort below fixes the order that the set
     * leaves arbitrary. Unknown kinds return only an empty array.
     */
    public Object[] generateComboElements(int itemKind) {
        java.util.List ele = new ArrayList();
        switch (itemKind){
            case 0:
                /**
                * Shows a combo-box list of programmed OUTPUTS and an empty
                * element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNA"));
                java.util.HashSet<GeneralSection> outs = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_OUTPUTS_LEN; i++) {
                    GeneralSection out = getOutputs().getSectionAtIndex(i);
                    if (!out.isDefault())
                        outs.add(out);
                }
                for (GeneralSection gs : getEvents().getSections()) {
                    ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_SET_OUTPUT);
                    // 255 in a slot means no output. Any other value is a 0-based output index, so
                    // 4 selects output section 4.
                    if (bass.getByte0() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte0()));
                    if (bass.getByte1() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte1()));
                    if (bass.getByte2() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte2()));
                    if (bass.getByte3() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte3()));
                    bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_RESET_OUTPUT);
                    if (bass.getByte0() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte0()));
                    if (bass.getByte1() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte1()));
                    if (bass.getByte2() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte2()));
                    if (bass.getByte3() != 255)
                        outs.add(getOutputs().getSectionAtIndex(bass.getByte3()));
                }
                for (GeneralSection out : outs) {
                    ele.add(out);
                }
                break;
            case 1:
                /**
                * Shows a combo-box list of programmed CONTACTS PHONE BOOK and
                * an empty element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                java.util.HashSet<GeneralSection> contacts = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_RUBRICA_LEN; i++) {
                    GeneralSection contact = getPhonebook().getSectionAtIndex(i);
                    if (!contact.isDefault())
                        contacts.add(contact);
                }
                // An error stops the scan of the remaining events, but contacts collected before
                // it stay in the list.
                try {
                for (GeneralSection gs : getEvents().getSections()) {
                    ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_DESTINATIONS);
                    // Each of the 7 destination bytes is a 1-based phonebook slot; 0x00, 0xFF and
                    // 0xFE mean no contact. For example, byte 3 maps to phonebook section 2.
                    for(int i=0; i < 7; i++)
                        if ((bass.getByteAt(i) & 0xFF) != 0x00 && (bass.getByteAt(i) & 0xFF) != 0xFF && (bass.getByteAt(i) & 0xFF) != 0xFE)
                            contacts.add(getPhonebook().getSectionAtIndex(bass.getByteAt(i) - 1));
                }
                } catch (Exception ex) {
                    System.out.println("EXCEPTION ON DESTINATION LIST GENERATION");
                }
                for (GeneralSection contact : contacts) {
                    ele.add(contact);
                }
                break;
            case 2:
                /**
                * Shows a combo-box list of programmed TIMERS and an empty
                * element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                java.util.HashSet<GeneralSection> objects = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_TIMERS_LEN; i++) {
                    GeneralSection object;
                    // From release 8 onward, timers live in their own sections. Before that, a
                    // timer is listed by its name section, but only when the matching timer
                    // section is programmed.
                    if (parseRelease(getVersion()) >= 8) {
                        GeneralSection timer = getNewTimers().getSectionAtIndex(i);
                        if (!timer.isDefault())
                            objects.add(timer);
                    } else {
                        object = getTimersNames().getSectionAtIndex(i);
                        GeneralSection confronto = getTimers().getSectionAtIndex(i);
                        if (!confronto.isDefault())
                            objects.add(object);
                    }
                }

                for (GeneralSection gs : getEvents().getSections()) {
                    ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_TIMER);
                    for (int i = 0; i < 2; i++) {
                        if (bass.getByteAt(i) != 255) {
                            try {
                                // The top bit is masked off before indexing, so 0x85 selects timer
                                // 5.
                                int tmr = bass.getByteAt(i) & 127;
                                if (parseRelease(getVersion()) >= 8)
                                    objects.add(getNewTimers().getSectionAtIndex(tmr));
                                else
                                    objects.add(getTimersNames().getSectionAtIndex(tmr));
                            } catch (Exception e) {
                                // timer not available: skipped
                            }
                        }
                    }
                }
                for (GeneralSection object : objects) {
                    ele.add(object);
                }
                break;
            case 3:
                /**
                * Shows a combo-box list of programmed VOCAL MESSAGES and an
                * empty element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                objects = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_VOCAL_FAT_LEN; i++) {
                    GeneralSection object = getVocalFAT().getSectionAtIndex(i);
                    if (!object.isDefault())
                        objects.add(object);
                }
                for (GeneralSection gs : getEvents().getSections()) {
                    WordArraySubSection bass = (WordArraySubSection) gs.getSubSection(SUB_EVENTS_VOCAL_MESSAGE);
                    for (int i = 0; i < 4; i++) {
                        // Each of the 4 words is a 1-based vocal FAT slot; 0 and 0xFFFF mean no
                        // message. For example, 2 maps to FAT section 1.
                        if (bass.getByte(i) != 0 && bass.getByte(i) != (int) 0xFFFF)
                            objects.add(getVocalFAT().getSectionAtIndex(bass.getByte(i) - 1));
                    }
                }
                for (GeneralSection object : objects) {
                    ele.add(object);
                }
                break;
            case 4:
                /**
                * Shows a combo-box list of programmed ARM REQUESTS and an empty
                * element
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNA"));
                objects = new HashSet<GeneralSection>();
                for (int i = 0; i < SEC_ARM_REQUESTS_LEN; i++) {
                    GeneralSection object = getArmRequests().getSectionAtIndex(i);
                    // An arm request counts as programmed when its description differs from the
                    // default, regardless of its other fields.
                    if (!object.getSubSection(SUB_ARM_REQUESTS_DESCRIPTION).isDefault())
                        objects.add(object);
                }
                for (GeneralSection gs : getEvents().getSections()) {
                    ByteSubSection bss = (ByteSubSection) gs.getSubSection(SUB_EVENTS_ARM_REQUEST);
                    // The arm request byte is 0-based, and 0xFF means none. For example, 3 selects
                    // arm request section 3.
                    int appo = ((Integer) bss.getValue()).intValue() & 0xFF;
                    if (appo != (int) 0xFF)
                        objects.add(getArmRequests().getSectionAtIndex(appo));
                }
                for (GeneralSection object : objects) {
                    ele.add(object);
                }
                break;
            case 5:
                /**
                * Shows a combo-box list of existing pin modes
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                java.util.HashSet<GeneralSection> modi = new HashSet<GeneralSection>();
                // All 16 pin modes are listed, including default ones.
                for (int i = 0; i < 16; i++) {
                    GeneralSection out = getPinGroupModes().getSectionAtIndex(i);
                    modi.add(out);
                }
                for (GeneralSection out : modi) {
                    ele.add(out);
                }
                break;
            case 6:
                /**
                * List of groups NAME in which to enclose pins
                */
                ele.add(NbBundle.getMessage(EventiLares.class, "NESSUNO"));
                java.util.HashSet<GeneralSection> gruppi = new HashSet<GeneralSection>();
                for (int i = 0; i < 32; i++) {
                    GeneralSection out = getPinGroupNames().getSectionAtIndex(i);
                    if (!out.isDefault())
                        gruppi.add(out);
                }
                for (GeneralSection gs : getEvents().getSections()) {
                    // Only events in the programmed time-schedule range are scanned here. Their
                    // timer bytes, with the top bit masked off, index pin group names.
                    if (gs.getIndex() >= getEventsManager().START_EV_TIMER_PROG_ORARIO && gs.getIndex() < getEventsManager().END_EV_TIMER_PROG_ORARIO) {
                        ByteArraySubSection bass = (ByteArraySubSection) gs.getSubSection(SUB_EVENTS_TIMER);
                        for (int i = 0; i < 2; i++) {
                            if (bass.getByteAt(i) != 255) {
                                try {
                                    int tmr = bass.getByteAt(i) & 127;
                                    gruppi.add(getPinGroupNames().getSectionAtIndex(tmr));
                                } catch (Exception e) {
                                    // group not available: skipped
                                }
                            }
                        }
                    }
                }
                for (GeneralSection out : gruppi) {
                    ele.add(out);
                }
                break;
            default:
                break;
        }
        try {
        // The placeholder string is kept ahead of the sections, and the sections are ordered by
        // their text. If sorting fails, the list is returned in set order with the placeholder
        // still first.
        Collections.sort(ele, new Comparator() {
                public int compare(Object o1, Object o2) {
                    //controlla se ci sono stringhe
                    if (o1 instanceof String) {
                        return -1;
                    }
                    if (o2 instanceof String) {
                        return 1;
                    }
                    return ((GeneralSection) o1).toString().compareTo(((GeneralSection) o2).toString());
                }
            });
        } catch (Exception e) {}
        return ele.toArray();
    }
}
