package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_0;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_1;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class Lares implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {

    // Events
    public static final String SUB_EVENTS_SET_OUTPUT = Lares.rb.getString("SUB_EVENTS_SET_OUTPUT");
    
    public static final String SUB_EVENTS_RESET_OUTPUT = Lares.rb.getString("SUB_EVENTS_RESET_OUTPUT");
    
    public static final String SUB_EVENTS_DESTINATIONS = Lares.rb.getString("SUB_EVENTS_DESTINATIONS");
    
    public static final String SUB_EVENTS_TIMER = Lares.rb.getString("SUB_EVENTS_TIMER");
    
    public static final String SUB_EVENTS_VOCAL_MESSAGE = Lares.rb.getString("SUB_EVENTS_VOCAL_MESSAGE");
    
    public static final String SUB_EVENTS_ARM_REQUEST = Lares.rb.getString("SUB_EVENTS_ARM_REQUEST");
    
    /**
     * Fills a 1.1 device from a 1.0 one. source must be a Lares1_0 and dest a Lares1_1, or the
     * casts throw ClassCastException.
     */
    private void Convert1_0to1_1(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        // Before copying, every dest event is reset to 0xff in each output, destination, timer and
        // arm-request byte, and to 0xffff in each vocal-message entry. Dest events with no source
        // counterpart keep these values.
        for (GeneralSection gs : ((Lares1_1) dest).getEvents().getSections()) {
            gs.getSubSection(Lares1_1.SUB_EVENTS_RESET_OUTPUT).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_SET_OUTPUT).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_DESTINATIONS).setValue(new int[]{0xff,0xff,0xff,0xff,0xff,0xff,0xff,0xff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_TIMER).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_VOCAL_MESSAGE).setValue(new int[]{0xffff, 0xffff, 0xffff, 0xffff});
            gs.getSubSection(Lares1_1.SUB_EVENTS_ARM_REQUEST).setValue(0xff);
        }
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            // Groups are matched by name. A source group with no dest group of the same name is
            // not carried over.
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                for (int i=0;i<sourceGSG.getSections().size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections().get(i);
                    try {
                        // Events are not copied by index. translateEventIndex maps each source
                        // event to its slot in the dest numbering. An IllegalArgumentException
                        // skips the event, which then keeps the defaults written above.
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            // BufferedOutputStream keeps bytes until flushed. Without this call,
                            // toByteArray could return fewer bytes than writeDataToBuffer wrote.
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            // setRawData only stores the bytes. This call rebuilds the sub-section
                            // values from them, so it must follow setRawData.
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections()) {
                    try {
                        // Other groups are copied section by section at the same index. A section
                        // that getSectionAtIndex rejects with IllegalArgumentException is left
                        // unchanged in dest.
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        // The dest message store must be at least as long as the source store, or arraycopy
        // throws. Any extra dest entries are left as they were.
        System.arraycopy(((Lares1_0) source).getMessageStore(), 0, ((Lares1_1) dest).getMessageStore(), 0, ((Lares1_0) source).getMessageStore().length);
    }
    
    // 1.1 -> 1.2
    private void ConvertOutputs1_1to1_2(GeneralDeviceProvider source, Lares destination) {
        // The cast below throws regardless of this assert, which is only checked when assertions
        // are enabled.
        assert source instanceof Lares1_1;
        
        Lares1_1 d = (Lares1_1) source;
        
        // controllo preliminare che verifica che non ci siano perdite di sincornizzazione dovuto al cambio versione
        // notifica l'utente e fornisce la lista delle sincronizzazioni impattate
        List<GeneralSection> dataLoss = new ArrayList<GeneralSection>();
        // An event is reported only if timer byte 2 or byte 3 holds something other than 0xff.
        // Both bytes are overwritten with packed output flags further down, so this check must run
        // before that loop.
        for (GeneralSection eve:d.getEvents().getSections()){
            ByteArraySubSection tmrs = (ByteArraySubSection) eve.getSubSection(Lares1_1.SUB_EVENTS_TIMER);
            
            if ((tmrs.getByte2()==0xff) && (tmrs.getByte3()==0xff))
                continue;
            
            dataLoss.add(eve);
        }
        
        // The dialog is only informational, and the conversion continues after it is closed.
        if (dataLoss.size()>0) {
            String message = destination.getData().getName() +" ["+destination.getData().getDeviceName()+"]";
            String message2 = "";
            
            for (GeneralSection g:dataLoss){
                // Each affected event is named by its index in the destination numbering, so the
                // list matches what the user will see after conversion.
                message2+=destination.getEventsManager().getEventDescription(translateEventIndex(source, destination, g))+"<br>";
            }
            
            message = NbBundle.getMessage(Lares.class, "MSG_DataLoss1_2",message,message2);
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(message));
        }
        // The list is not used after the warning.
        dataLoss = null;
        
        // This writes into the source events in place. The packed flags reach the destination only
        // because the generic copy in Convert1_1to1_2 runs after this method.
        for (GeneralSection eve:d.getEvents().getSections()){
            ByteArraySubSection tmrs = (ByteArraySubSection) eve.getSubSection(Lares1_1.SUB_EVENTS_TIMER);
            
            ByteArraySubSection outsOn = (ByteArraySubSection) eve.getSubSection(Lares1_1.SUB_EVENTS_SET_OUTPUT);
            ByteArraySubSection outsOff = (ByteArraySubSection) eve.getSubSection(Lares1_1.SUB_EVENTS_RESET_OUTPUT);
            
            // 0xff in an output byte means unused, so only bytes other than 0xff set a flag.
            int val = 0x00;
            if (outsOn.getByte0() != 0xff)
                val |= 0x01;
            if (outsOn.getByte1() != 0xff) {
                // Each mask clears only this output's two-bit field before its flag is set. Bits
                // already set for lower outputs are kept.
                val = val &  0xf3;
                val |= 0x04;
            }
            if (outsOn.getByte2() != 0xff) {
                val = val &  0xcf;
                val |= 0x10;
            }
            if (outsOn.getByte3() != 0xff) {
                val = val &  0x3f;
                val |= 0x40;
            }
            
            // Bits 0, 2, 4 and 6 of timer byte 2 record which of the four set-output bytes were in
            // use. Bits 0-1, 2-3, 4-5 and 6-7 each hold one output. For example, set-output bytes
            // {0x03, 0xff, 0x07, 0xff} give 0x01 | 0x10 = 0x11.
            tmrs.setByte2(val);
            
            val = 0x00;
            if (outsOff.getByte0() != 0xff)
                val |= 0x02;
            if (outsOff.getByte1() != 0xff) {
                val = val &  0xf3;
                val |= 0x08;
            }
            if (outsOff.getByte2() != 0xff) {
                val = val &  0xcf;
                val |= 0x20;
            }
            if (outsOff.getByte3() != 0xff) {
                val = val &  0x3f;
                val |= 0x80;
            }
            
            // Timer byte 3 uses the odd bits 1, 3, 5 and 7 for the reset-output bytes, so all four
            // reset outputs in use give 0xAA.
            tmrs.setByte3(val);
        }
    }
    
    /**
     * Converts 1.1 to 1.2. The steps run in a fixed order: reset the dest events, pack the outputs
     * into the source timers, copy the groups, then copy the message store. source must be a
     * Lares1_1 and dest a Lares.
     */
    private void Convert1_1to1_2(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        
        for (GeneralSection gs : ((Lares) dest).getEvents().getSections()) {
            gs.getSubSection(SUB_EVENTS_RESET_OUTPUT).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(SUB_EVENTS_SET_OUTPUT).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(SUB_EVENTS_DESTINATIONS).setValue(new int[]{0xff,0xff,0xff,0xff,0xff,0xff,0xff,0xff});
            gs.getSubSection(SUB_EVENTS_TIMER).setValue(new int[]{0xff,0xff,0xff,0xff});
            gs.getSubSection(SUB_EVENTS_VOCAL_MESSAGE).setValue(new int[]{0xffff, 0xffff, 0xffff, 0xffff});
            gs.getSubSection(SUB_EVENTS_ARM_REQUEST).setValue(0xff);
        }
        
        // Must run after the defaults are written to dest and before the raw copy below. The copy
        // takes the source event bytes as they stand, including the timer bytes this call
        // rewrites.
        this.ConvertOutputs1_1to1_2(source, (Lares) dest);
        
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                for (int i=0;i<sourceGSG.getSections().size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections().get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections()) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares1_1) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares1_1) source).getMessageStore().length);
    }
    
    // 1.2 -> 1-3
    private void Convert1_2to1_3(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                // Sections come from getSections(-1) here, while the 1.0 and 1.1 converters use
                // getSections().
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    
    // 1.3 -> 1-4
    private void Convert1_3to1_4(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    
    // 1.4 -> 1.5
    private void Convert1_4to1_5(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                // getIO with true asks for a fresh tab each time, and the streams are closed once
                // the events group is done.
                InputOutput io = IOProvider.getDefault().getIO("OUTPUT", true);
                io.getOut().println("STARTING CONVERSION 1.4 -> 1.5");
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));

                        // A null dest section is logged and skipped, so the loop continues with
                        // the next event.
                        if (destGS == null) {
                            io.getErr().println("SRC:"+sourceGS.getIndex()+" - DST: null");
                        } else {
                            try {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(baos);

                                sourceGS.writeDataToBuffer(bos);
                                bos.flush();
                                byte[] prova = baos.toByteArray();
                                destGS.setRawData(prova);
                                destGS.parseInternalRawData();
                                io.getOut().println("SRC:"+sourceGS.getIndex()+" - DST:"+destGS.getIndex());
                            } catch (IOException ex) {
                                io.getErr().println("IOException!");
                                Exceptions.printStackTrace(ex);
                            }
                            
                        }
                    } catch (IllegalArgumentException ex) {
                        io.getErr().println("IllegalArgument!");
                    }
                }
                io.getErr().close();
                io.getOut().close();
                
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
    
    // 1.5 -> 1.6
    private void Convert1_5to1_6(GeneralDeviceProvider source, GeneralDeviceProvider dest) {
        for (GeneralSectionGroup sourceGSG : source.getSectionGroups()) {
            GeneralSectionGroup destGSG = dest.getSectionGroupByName(sourceGSG.getGroupName());
            if (destGSG == null) {
                continue;
            }
            // The timer value and the timer name, which come from two source groups, are merged
            // into one section of the new timers group at the same position. The source names
            // group and dest new-timers group must each have at least as many sections as this
            // group. This is a separate if, so the timers group also goes through the generic copy
            // further down.
            if (sourceGSG.getGroupName().equals(this.getTimers().getGroupName())) {
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    GeneralSection timerName = ((Lares) source).getTimersNames().getSections(-1).get(i);
                    GeneralSection destTimer = ((Lares) dest).getNewTimers().getSections(-1).get(i);
                    // Sub-section 0 of the new timer takes the source timer value, and sub-section
                    // 1 takes the name.
                    destTimer.getSubSection(0).setValue(sourceGS.getSubSection(0).getValue());
                    destTimer.getSubSection(1).setValue(timerName.getSubSection(0).getValue());
                }
            }
            // Events needs to be handle in a different way from other group
            if (sourceGSG.getGroupName().equals(this.getEvents().getGroupName())) {
                InputOutput io = IOProvider.getDefault().getIO("OUTPUT", true);
                io.getOut().println("STARTING CONVERSION 1.5 -> 1.6");
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(translateEventIndex(source, dest, sourceGS));

                        if (destGS == null) {
                            io.getErr().println("SRC:"+sourceGS.getIndex()+" - DST: null");
                        } else {
                            try {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(baos);

                                sourceGS.writeDataToBuffer(bos);
                                bos.flush();
                                byte[] prova = baos.toByteArray();
                                destGS.setRawData(prova);
                                destGS.parseInternalRawData();
                                io.getOut().println("SRC:"+sourceGS.getIndex()+" - DST:"+destGS.getIndex());
                            } catch (IOException ex) {
                                io.getErr().println("IOException!");
                                Exceptions.printStackTrace(ex);
                            }
                            
                        }
                    } catch (IllegalArgumentException ex) {
                        io.getErr().println("IllegalArgument!");
                    }
                }
                io.getErr().close();
                io.getOut().close();
                
            } else if (sourceGSG.getGroupName().equals(this.getWlsTable().getGroupName())) {
                InputOutput io = IOProvider.getDefault().getIO("OUTPUT", true);
                for (int i=0;i<sourceGSG.getSections(-1).size();i++) {
                    GeneralSection sourceGS = sourceGSG.getSections(-1).get(i);
                    try {
                        // the last 20 entries are shifted by 5 positions in the new table
                        int j = i;
                        // For a source table of N entries, entries N-20 to N-1 move to N-15 to
                        // N+4. With N = 64, source 44 goes to 49 and source 63 goes to 68. All
                        // earlier entries keep their position.
                        if (i >= (sourceGSG.getSections(-1).size()-20)) {
                            j+=5;
                        }
                        GeneralSection destGS = destGSG.getSectionAtIndex(j);
                        
                        if (destGS == null) {
                            io.getErr().println("SRC:"+sourceGS.getIndex()+" - DST: null");
                        } else {
                            try {
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(baos);

                                sourceGS.writeDataToBuffer(bos);
                                bos.flush();
                                byte[] prova = baos.toByteArray();
                                destGS.setRawData(prova);
                                destGS.parseInternalRawData();
                                io.getOut().println("SRC:"+sourceGS.getIndex()+" - DST:"+destGS.getIndex());
                            } catch (IOException ex) {
                                io.getErr().println("IOException!");
                                Exceptions.printStackTrace(ex);
                            }
                        }
                    } catch (IllegalArgumentException ex) {
                        io.getErr().println("IllegalArgument!");
                    }
                }
            } else {
                for (GeneralSection sourceGS : sourceGSG.getSections(-1)) {
                    try {
                        GeneralSection destGS = destGSG.getSectionAtIndex(sourceGS.getIndex());
                        try {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            BufferedOutputStream bos = new BufferedOutputStream(baos);
                            sourceGS.writeDataToBuffer(bos);
                            bos.flush();
                            byte[] prova = baos.toByteArray();
                            destGS.setRawData(prova);
                            destGS.parseInternalRawData();
                        } catch (IOException ex) {
                            Exceptions.printStackTrace(ex);
                        }
                    } catch (IllegalArgumentException e) {
                        
                    }
                }
            }
        }
        System.arraycopy(((Lares) source).getMessageStore(), 0, ((Lares) dest).getMessageStore(), 0, ((Lares) source).getMessageStore().length);
    }
}
