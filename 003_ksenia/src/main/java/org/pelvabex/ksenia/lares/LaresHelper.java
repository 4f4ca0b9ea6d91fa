/*
 * Static helpers that edit a Lares panel's in-memory configuration and open NetBeans dialogs,
 * wizards and worker threads around it. Zone and output association queries share one search
 * order: first the main board's word array, then wired peripheral sections matched by address
 * modulo 256, then, for some version strings, wireless sections matched by the top byte of the
 * serial number. The add* methods find the first free slot in a table and open its wizard or
 * dialog. Two methods start worker threads with progress handles, one for a webserver image and
 * one for text-to-speech messages, and both return true before that work ends. parseRelease values
 * pick event managers, index ranges and event families.
 */
package org.pelvabex.ksenia.lares;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JProgressBar;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.lares.actions.MessaggiOpenAction;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.lares.nodes.RangedEventsChildren;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.lares.webserver.upload.WebserverChildFactory;
import org.pelvabex.ksenia.lares.windows.FileChooser;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_5;
import org.pelvabex.ksenia.lares.windows.IMQ.Events1_6;
import org.pelvabex.ksenia.lares.windows.IMQ.IMQEvents;
import org.pelvabex.ksenia.lares.windows.OpzioniGemino;
import org.pelvabex.ksenia.lares.windows.VocalMessagesGenerationPanel;
import org.pelvabex.ksenia.lares.windows.ergo.ErgoMacroPanel;
import org.pelvabex.ksenia.lares.windows.ergo.VoloMacroPanel;
import org.pelvabex.ksenia.lares.windows.opera.OperaMacroPanel;
import org.pelvabex.ksenia.lares.windows.pontis.PontisPanel;
import org.pelvabex.ksenia.lares.windows.wizards.andzone.AndZoneWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.code.CodeWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.key.KeyWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.output.OutputWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.phonebook.NewPhonebookEntryWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.scheduler.SchedulerWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.voice.VocalMessageWizardAction;
import org.pelvabex.ksenia.lares.windows.wizards.zone.ZoneWizardAction;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.peripherals.ZoneAssignmentHelper;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.webserver.maps.ui.KseniaMapHelper;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;

/**
 * Holds no state and every member is static. Callers pass the Lares panel (named panel, l, lares
 * or destination) on each call, and every change lands in that panel's sections or in the
 * linked-section collections it returns. Several methods here open modal dialogs or run wizard
 * actions, so they expect to be called where NetBeans dialogs may be shown. The two generator
 * methods are the exception: they move their work onto a new Thread and return before it finishes.
 */
public class LaresHelper {
    
    
    /**
     * Overwrites two fields of the first extended-Ethernet section. The dynamic password comes
     * from the preferences node of the module that holds ProtocolHelper, under the key
     * DefaultDNSPassword, and a built-in default is used when that key is unset. The check-IP
     * field always gets the same fixed host name. Both values replace whatever the user had
     * entered, without asking, and nothing else in the section changes.
     */
    public static void forceKseniaDnsParams(Lares panel) {
        panel.getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_DYN_PASSWORD).setValue(NbPreferences.forModule(ProtocolHelper.class).get("DefaultDNSPassword", "123456"));
        panel.getEthernetExt().getSectionAtIndex(0).getSubSection(Lares.SUB_ETHERNET_EXT_DYN_CHECK_IP).setValue("checkip.bticinodns.com");
        
    }
    
    /**
     * Adds phonebook entry idx (0-based) as a destination of a fixed set of event families chosen
     * per release. Release 6 uses the IMQEvents constants with inclusive end bounds, and releases
     * 7 and 8 use Events1_5 and Events1_6 with exclusive end bounds. Below release 6 it returns
     * false without changes, and above release 8 no branch runs, so it returns true without
     * changes. The result is the AND of every addPhonebookToEvent call: one full event, or one
     * whose associated section is default, makes it false, while every other event is still
     * updated.
     */
    public static boolean addPhonebookContactsToEvents(Lares panel, int idx) {
        if (panel.parseRelease(panel.getVersion()) < 6) {
            return false;
        }
        boolean result = true;
        if (panel.parseRelease(panel.getVersion()) == 6) {
            // The events manager is cast to the class that declares this release's range
            // constants. A manager of any other class throws ClassCastException here, before any
            // event is touched.
            IMQEvents evts = (IMQEvents)panel.getEventsManager();
            // Each event section goes through the chain in order and gets at most one
            // addPhonebookToEvent call, even when two ranges overlap. Events that fall in none of
            // the ranges are left unchanged and do not affect the result.
            for (GeneralSection g : panel.getEvents().getSections()) {
                // Both ends are inclusive in this release, unlike the < tests of releases 7 and 8
                // below. For a range 10..12, indexes 10, 11 and 12 all qualify here, while the
                // same constants under release 7 rules would take only 10 and 11.
                if (g.getIndex() >= evts.START_EV_ALLARME_ZONA && g.getIndex() <= evts.END_EV_ALLARME_ZONA) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_TAMPER_ZONA && g.getIndex() <= evts.END_EV_TAMPER_ZONA) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_ARM_CHANGE && g.getIndex() <= evts.END_EV_ARM_CHANGE) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PERIF_TAMPER && g.getIndex() <= evts.END_EV_PERIF_TAMPER) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_MAINS && g.getIndex() <= evts.END_EV_NO_MAINS) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_TAMPER_USCITA_CONT && g.getIndex() <= evts.END_EV_TAMPER_USCITA_CONT) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PERIF_WLS_TAMPER && g.getIndex() <= evts.END_EV_PERIF_WLS_TAMPER) {
                    result &= addPhonebookToEvent(g, idx);
                }else if (g.getIndex() >= evts.START_EV_ALLARME_PART && g.getIndex() <= evts.END_EV_ALLARME_PART) {
                    result &= addPhonebookToEvent(g, idx);
                }else if (g.getIndex() >= evts.START_EV_TAMPER_PART && g.getIndex() <= evts.END_EV_TAMPER_PART) {
                    result &= addPhonebookToEvent(g, idx);
                }else if (g.getIndex() >= evts.START_EV_LOW_BATTERY && g.getIndex() <= evts.END_EV_LOW_BATTERY) {
                    result &= addPhonebookToEvent(g, idx);
                }else if (g.getIndex() >= evts.START_EV_BAD_BATTERY&& g.getIndex() <= evts.END_EV_BAD_BATTERY) {
                    result &= addPhonebookToEvent(g, idx);
                }                
            }
        }
        if (panel.parseRelease(panel.getVersion()) == 7) {
            // Release 7 drops the partition alarm and tamper families and the controlled-output
            // tamper family that release 6 covers. It adds panel tamper, missing GSM, PSTN and
            // Ethernet, and periodic check.
            Events1_5 evts = (Events1_5)panel.getEventsManager();
            for (GeneralSection g : panel.getEvents().getSections()) {
                // In release 7 the zone-alarm family takes only even absolute indexes, so of 40,
                // 41 and 42 only 40 and 42 get the contact. All other families in this release
                // take every index in their range.
                if (g.getIndex() >= evts.START_EV_ALLARME_ZONA && g.getIndex() < evts.END_EV_ALLARME_ZONA && g.getIndex() % 2 == 0) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PANEL_TAMPER && g.getIndex() < evts.END_EV_PANEL_TAMPER) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PERIF_TAMPER && g.getIndex() < evts.END_EV_PERIF_TAMPER) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PERIF_WLS_TAMPER && g.getIndex() < evts.END_EV_PERIF_WLS_TAMPER) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_MAINS && g.getIndex() < evts.END_EV_NO_MAINS) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_GSM && g.getIndex() < evts.END_EV_NO_GSM) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_PSTN && g.getIndex() < evts.END_EV_NO_PSTN) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_ETHERNET && g.getIndex() < evts.END_EV_NO_ETHERNET) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_BAD_BATTERY && g.getIndex() < evts.END_EV_BAD_BATTERY) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_LOW_BATTERY && g.getIndex() < evts.END_EV_LOW_BATTERY) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_ARM_CHANGE && g.getIndex() < evts.END_EV_ARM_CHANGE) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PERIODIC_CHECK && g.getIndex() < evts.END_EV_PERIODIC_CHECK) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_TAMPER_ZONA && g.getIndex() < evts.END_EV_TAMPER_ZONA) {
                    result &= addPhonebookToEvent(g, idx);
                }
            }
        }
        if (panel.parseRelease(panel.getVersion()) == 8) {
            // Release 8 keeps the release 7 families, takes every zone-alarm index without the
            // parity filter, and adds zone exclusion and system maintenance. The release 6
            // partition families are still absent.
            Events1_6 evts = (Events1_6)panel.getEventsManager();
            for (GeneralSection g : panel.getEvents().getSections()) {
                if (g.getIndex() >= evts.START_EV_ALLARME_ZONA && g.getIndex() < evts.END_EV_ALLARME_ZONA) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_ESCL_ZONA && g.getIndex() < evts.END_EV_ESCL_ZONA) {
                    result &= addPhonebookToEvent(g, idx);
                }  else if (g.getIndex() >= evts.START_EV_PANEL_TAMPER && g.getIndex() < evts.END_EV_PANEL_TAMPER) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PERIF_TAMPER && g.getIndex() < evts.END_EV_PERIF_TAMPER) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PERIF_WLS_TAMPER && g.getIndex() < evts.END_EV_PERIF_WLS_TAMPER) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_MAINS && g.getIndex() < evts.END_EV_NO_MAINS) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_GSM && g.getIndex() < evts.END_EV_NO_GSM) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_MANUTENZIONE_SYS && g.getIndex() < evts.END_EV_MANUTENZIONE_SYS) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_PSTN && g.getIndex() < evts.END_EV_NO_PSTN) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_NO_ETHERNET && g.getIndex() < evts.END_EV_NO_ETHERNET) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_BAD_BATTERY && g.getIndex() < evts.END_EV_BAD_BATTERY) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_LOW_BATTERY && g.getIndex() < evts.END_EV_LOW_BATTERY) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_ARM_CHANGE && g.getIndex() < evts.END_EV_ARM_CHANGE) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_PERIODIC_CHECK && g.getIndex() < evts.END_EV_PERIODIC_CHECK) {
                    result &= addPhonebookToEvent(g, idx);
                } else if (g.getIndex() >= evts.START_EV_TAMPER_ZONA && g.getIndex() < evts.END_EV_TAMPER_ZONA) {
                    result &= addPhonebookToEvent(g, idx);
                }
            }
        }
        // Reaching here with no matching event at all leaves result true, so true means "nothing
        // failed", not "something was added".
        return result;
    }
    
    /**
     * Writes idx + 1 into the first of the first eight destination bytes that holds 255 or 0, so
     * both values count as empty and phonebook entry 0 is stored as 1. Example: bytes 3, 7, 255
     * with idx 4 become 3, 7, 5. It returns false when all eight bytes are taken, or when the
     * event's AssociatedSection property is a section still at its default. It does not check
     * whether idx + 1 is already present, so a second call with the same idx fills another free
     * byte.
     */
    private static boolean addPhonebookToEvent(GeneralSection eve, int idx) {
        // The property can be absent. A null associated section skips the default check, and the
        // event is updated normally.
        GeneralSection associated = (GeneralSection)eve.getProperty("AssociatedSection");
        if (null != associated && associated.isDefault()) {
            return false;
        }
        // The destinations subsection must be a ByteArraySubSection with at least eight bytes,
        // since the loop reads indexes 0 to 7 without checking the length.
        ByteArraySubSection dests = (ByteArraySubSection)eve.getSubSection(Lares.SUB_EVENTS_DESTINATIONS);
        for (int i = 0; i < 8; i++) {
            if (dests.getByteAt(i) == 255 || dests.getByteAt(i) == 0) {
                dests.setByte(i, (idx + 1));
                return true;
            }
        }
        return false;
    }

    /**
     * Points the panel's size checker at this panel and at the given progress bar, then schedules
     * the checker task with a delay of 500. The two setters must come first so the task sees this
     * device and bar when it runs. The method always returns true, before the check has run, so
     * its result says nothing about the webserver size.
     */
    public static boolean checkWebserverSize(Lares panel, JProgressBar UIElement) {
        panel.getWsSizeChecker().setDevice(panel);
        panel.getWsSizeChecker().setUIElement(UIElement);       
        panel.getWebserverSizeCheckerTask().schedule(500);
        return true;
    }

    /**
     * Starts a worker thread and returns true at once. The thread builds a map file from the
     * panel's webserver configuration and refuses it above 2 * 1024 * 1024 = 2,097,152 bytes.
     * Otherwise it wraps the file in nodes inside a Lookup and hands that to the device's
     * ProtocolHelper. The helper either writes it to a user-chosen file (writeToFile true) or
     * streams it to the panel with the routine that matches its MODE. The generated file is
     * deleted on every path once it exists.
     */
    public static boolean generateCompactWebserverWithMaps(KseniaMapHelper kmh, final Lares panel, final boolean writeToFile) {
        (new Thread(new Runnable(){
            public void run() {
                // The handle is created before any work so that the outer finally can always call
                // finish on it. It is started only on the upload path, just before the transfer.
                ProgressHandle ph = ProgressHandleFactory.createHandle("Generazione webserver in corso");
                try{
                    // The map helper used is the one KseniaMapHelper.getDefault returns for the
                    // panel's data, fed with the panel's webserver configuration object.
                    File newWs = KseniaMapHelper.getDefault(panel.getData()).generateMapFile(panel.getWebserverConfigObject());
                    // A null file ends the thread quietly: the user sees no message, and the outer
                    // finally still finishes the handle.
                    if (null == newWs) {
                        return;
                    }
                    // An oversize file gets the MSG_WebserverOversize warning and is deleted right
                    // here. This check sits before the inner try, whose finally would otherwise do
                    // the deleting, so the delete must be explicit.
                    if (newWs.length() > (2 * 1024 * 1024)) {
                        NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(LaresHelper.class, "MSG_WebserverOversize"), NotifyDescriptor.WARNING_MESSAGE);
                        DialogDisplayer.getDefault().notify(nd);
                        newWs.delete();
                        return;
                    }
                    try {
                        // Children.create with false builds the nodes synchronously, so getNodes
                        // returns all of them at once. Lookups.fixed then freezes them into the
                        // Lookup that carries the payload to ProtocolHelper through setLookup.
                        Node[] all = Children.create(new WebserverChildFactory(newWs), false).getNodes();
                        Lookup lkp = org.openide.util.lookup.Lookups.fixed(all);
                        // The helper is the one attached to the serial port wrapper that
                        // ConnectedSerialDevices keeps for this panel. Its lookup, silent, hidden,
                        // firmware-update and PIN settings are all overwritten below.
                        SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(panel);
                        ProtocolHelper theHelper = spw.getProtocolHelper();
                        // Saving to a file sets the firmware-update pair to (30, 0) and writes to
                        // the name FileChooser.getFileName returns. An IOException is only
                        // printed, and the finally then deletes the generated file. This branch
                        // neither takes the helper's monitor nor starts the progress handle.
                        if (writeToFile) {
                            try {
                                theHelper.setLookup(lkp);
                                theHelper.setSilent(false);
                                theHelper.setHidden(false);
                                theHelper.setFirmwareUpdate(30, 0);
                                theHelper.writeToFile(FileChooser.getFileName());
                            } catch (IOException ex) {
                                Exceptions.printStackTrace(ex);
                            }
                        } else {
                            // pwd stays empty unless the panel needs an installer code, and the
                            // empty string is then what setPINCode receives in the block below.
                            String pwd = "";
                            // The code dialog is prefilled with the stored installer code.
                            // Cancelling, or entering a code whose trimmed length is under six
                            // (for example "  12345 ", which trims to 5), ends the thread without
                            // a transfer. The finally blocks still delete the file and finish the
                            // handle. An accepted code is stored back on the panel untrimmed and
                            // set on the helper as the installer PIN.
                            if (panel.isInstallerCodeNeeded()) { 
                                InstallerCodePanel pnl = new InstallerCodePanel(1);
                                pnl.setCodeValue(panel.getInstallerCode());
                                
                                NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);
                                if (!DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {
                                    return;
                                }
                                pwd = pnl.getCodeValue();
                                if  (pwd.trim().length() < 6)
                                    return;
                                panel.setInstallerCode(pwd);
                                theHelper.setInstallerPINCode(pwd);
                            }
                            // Holding the helper's monitor keeps the setters and the transfer
                            // together. Another thread that also synchronizes on this helper
                            // cannot change the lookup, PIN or firmware-update settings between
                            // setFirmwareUpdate and the block writes.
                            synchronized(theHelper) {
                                theHelper.setLookup(lkp);
                                theHelper.setSilent(false);
                                theHelper.setHidden(false);
                                theHelper.setPINCode(pwd);
                                // The upload path uses the pair (17, 0), unlike the (30, 0) used
                                // when saving to a file, so the helper is told which kind of job
                                // the lookup carries.
                                theHelper.setFirmwareUpdate(17, 0);
                                // Started here, as the firmware wizard starts its handle; the
                                // transfer switches it to determinate.
                                ph.start();
                                // MODE picks the transfer routine: 1 uses writeFirmwareBlocks, 4
                                // uses writeFirmwareBlocksToGPRS, and every other value uses
                                // writeFirmwareBlocksToUDP. All three receive the same handle so
                                // that they can report progress on it.
                                if (theHelper.getMODE() == 1) {
                                    theHelper.writeFirmwareBlocks(ph);
                                } else if (theHelper.getMODE() == 4) {
                                    theHelper.writeFirmwareBlocksToGPRS(ph);
                                } else {
                                    theHelper.writeFirmwareBlocksToUDP(ph);
                                }
                            }
                        } 
                    } finally {
                        // Runs after any outcome past the size check, including a cancelled code
                        // dialog, a code that is too short, and an exception from the transfer, so
                        // no generated file is left on disk.
                        if (newWs.exists()) {
                            newWs.delete();
                        }
                    } 
                } finally {
                    // An exception thrown by finish is caught and printed to standard output
                    // instead of escaping the worker thread.
                    try {
                        ph.finish();
                    } catch (Exception e) {
                        System.out.println("che succede?");
                    }
                }
            }
        })).start();
        return true;
    }

    /**
     * Shows the generation options dialog. On OK it asks whether to associate the new messages
     * with events, then starts a worker thread and returns true. True is also returned when the
     * options dialog is cancelled, so the result does not tell whether anything ran. The worker
     * first counts the progress steps the chosen groups need, switches the handle to that size,
     * and then adds text-to-speech entries to the vocal FAT in this order: zones, partitions,
     * macros, guide prompts, confirmation text, header text, events.
     */
    public static boolean generateVocalMessages(final Lares l) {
        // vocalGuide and vocalGuideDesc are parallel arrays: entry i of the first is the spoken
        // text and entry i of the second is its FAT description. Both must keep 13 entries in the
        // same order, because the guide loop indexes the second array up to the first array's
        // length.
        final String[] vocalGuide = {
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_1"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_2"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_3"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_4"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_5"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_6"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_7"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_8"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_9"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_10"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_11"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_12"),
            NbBundle.getMessage(LaresHelper.class, "GUIDA_VOCALE_13"),
        };
        final String[] vocalGuideDesc = {
            NbBundle.getMessage(LaresHelper.class, "BENVENUTO"),
            NbBundle.getMessage(LaresHelper.class, "MENU"),
            NbBundle.getMessage(LaresHelper.class, "CODICE_NON_VALIDO"),
            NbBundle.getMessage(LaresHelper.class, "ASCOLTO_AMBIENTALE"),
            NbBundle.getMessage(LaresHelper.class, "ZONE"),
            NbBundle.getMessage(LaresHelper.class, "NUMERO_ZONA"),
            NbBundle.getMessage(LaresHelper.class, "ESCLUSIONE"),
            NbBundle.getMessage(LaresHelper.class, "ZONE_OK"),
            NbBundle.getMessage(LaresHelper.class, "NESSUNA_AREA"),
            NbBundle.getMessage(LaresHelper.class, "SCENARIO"),
            NbBundle.getMessage(LaresHelper.class, "CONFERMA"),
            NbBundle.getMessage(LaresHelper.class, "ESEGUITO"),
            NbBundle.getMessage(LaresHelper.class, "ERRORE"),
        };
        // p is final so that the worker thread can read the options the user chose after the
        // dialog has closed.
        final VocalMessagesGenerationPanel p = new VocalMessagesGenerationPanel(l);
        DialogDescriptor dd = new DialogDescriptor(p, NbBundle.getMessage(LaresHelper.class, "OPZIONI_DI_GENERAZIONE"));
        if (DialogDisplayer.getDefault().notify(dd) == DialogDescriptor.OK_OPTION) {
            boolean generate = false;
            NotifyDescriptor.Confirmation conf = new NotifyDescriptor.Confirmation(NbBundle.getMessage(LaresHelper.class, "MESSAGE_ASSOCIATION"));
            // Only a YES answer sets the flag. The value is copied into the final finalGenerate
            // because the anonymous Runnable can capture only final locals. It decides whether
            // associateVocalMessages runs at the end.
            if (DialogDisplayer.getDefault().notify(conf) == DialogDescriptor.YES_OPTION) {
                generate = true;
            }
            final boolean finalGenerate = generate;
            (new Thread(new Runnable() {
                public void run() {
                    boolean emptyVoiceMessage=false;
                    // The handle starts indeterminate while the totals are counted, because the
                    // step count is not known until the first pass ends.
                    ProgressHandle progress = ProgressHandleFactory.createHandle(NbBundle.getMessage(LaresHelper.class, "WORKING"));
                    progress.start();
                    progress.switchToIndeterminate();
                    try {
                        // First pass: totalProgress counts the steps the second pass will report.
                        // Zones and partitions count only non-default sections, events add
                        // Events._MAX_EVT_PROGAMMABILI - 6, the guide adds 13 and macros add 10.
                        // Example: with 3 configured zones and the guide and macros chosen, 3 + 13
                        // + 10 = 26 steps. The confirmation and header messages add entries but no
                        // steps.
                        int totalProgress = 0;
                        if (p.generateZones()) {
                            for (int i = 0; i < l.SEC_ZONES_LEN; i++) {
                                GeneralSection z = l.getZones().getSectionAtIndex(i);
                                if (! z.isDefault()) {
                                    totalProgress++;
                                }
                            }                                                                       
                        }
                        if (p.generateEvents()) {
                            totalProgress += Events._MAX_EVT_PROGAMMABILI - 6;
                        }
                        if (p.generateGuide()) {
                            totalProgress += vocalGuide.length;
                        }
                        if (p.generateMacros()) {
                            totalProgress += 10;
                        }
                        if (p.generatePartitions()) {
                            for (int i = 0; i < l.SEC_PARTITIONS_LEN; i++) {
                                GeneralSection z = l.getPartitions().getSectionAtIndex(i);
                                if (! z.isDefault()) {
                                    totalProgress++;
                                }
                            }                                                                       
                        }
                        progress.switchToDeterminate(totalProgress);
                        boolean emptyMessage = false;
                        // totalProgress is reset to zero and reused as the running step number
                        // passed to progress().
                        totalProgress = 0;
                        if (p.generateZones()) {
                            for (int i = 0; i < l.SEC_ZONES_LEN; i++) {
                                GeneralSection z = l.getZones().getSectionAtIndex(i);
                                if (! z.isDefault()) {
                                    // The FAT description is the zone description padded to 12
                                    // with spaces, a dot, and the 1-based zone number padded to 3
                                    // digits with zeros. Zone index 4 therefore ends in ".005", 16
                                    // characters in all when the description fits in 12. The raw
                                    // description is what gets spoken, added with category 1 and
                                    // the loop index i.
                                    String desc = CommonLib.padRight(z.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString(), 12, ' ');
                                    desc += ".";
                                    String num = CommonLib.padLeft(String.valueOf(z.getIndex() + 1), 3, '0');
                                    desc += num;
                                    Lares.addTTSMessageToFAT(z.getSubSection(Lares.SUB_ZONES_DESCRIZIONE).toString(), desc, l, 1, i);
                                    totalProgress++;
                                    progress.progress(totalProgress);
                                }
                            }                                                                       
                        }
                        if (p.generatePartitions()) {
                            for (int i = 0; i < l.SEC_PARTITIONS_LEN; i++) {
                                GeneralSection z = l.getPartitions().getSectionAtIndex(i);
                                if (! z.isDefault()) {                                    
                                    // Partitions use a 13-wide description and a 2-digit number
                                    // instead, so partition index 0 ends in ".01". The total is
                                    // again 16 characters when the text fits. These entries use
                                    // category 2.
                                    String desc = CommonLib.padRight(z.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString(), 13, ' ');
                                    desc += ".";
                                    String num = CommonLib.padLeft(String.valueOf(z.getIndex() + 1), 2, '0');
                                    desc += num;
                                    Lares.addTTSMessageToFAT(z.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString(), desc, l, 2, i);
                                    totalProgress++;
                                    progress.progress(totalProgress);
                                }
                            }                                                                       
                        }
                        if (p.generateMacros()) {
                            for (int i = 0; i < 10; i++) {
                                // Macro labels are read from subsections macro0 to macro9 of
                                // keypad-macro section 20. Each label is spoken, and its
                                // description is the localized MACRO text followed by the digit.
                                // They are added with category 4 and index i.
                                LaresMacroSubSection lms = (LaresMacroSubSection)l.getKeypadMacros().getSectionAtIndex(20).getSubSection("macro" + String.valueOf(i));
                                Lares.addTTSMessageToFAT(lms.getLabel().toString(), NbBundle.getMessage(LaresHelper.class, "MACRO") + String.valueOf(i), l, 4, i);
                                totalProgress++;
                                progress.progress(totalProgress);                                                                
                            }
                        }
                        if (p.generateGuide()) {
                            for (int i = 0; i < vocalGuide.length; i++) {
                                // Guide prompts use category 5 and their array position as the
                                // index. Their spoken text and description both come from the
                                // localized bundle.
                                Lares.addTTSMessageToFAT(vocalGuide[i], vocalGuideDesc[i], l, 5,  i);
                                totalProgress++;
                                progress.progress(totalProgress);
                            }
                        }
                        // A confirmation text that is not blank is stored on the panel and added
                        // as a category 3 entry with index -1. Its FAT index plus 1 is then
                        // written to the first voice-options section, so that field holds a
                        // 1-based reference: FAT index 7 is stored as 8.
                        if (!p.getConfirmation().trim().isEmpty()) {
                            l.setConfirmationMessage(p.getConfirmation());
                            LaresDragableSection msg = Lares.addTTSMessageToFAT(p.getConfirmation(), NbBundle.getMessage(Lares.class, "DSC_CONFIRMATION_MESSAGE"), l, 3,  -1);
                            l.getVoiceOptions().getSectionAtIndex(0).getSubSection(Lares.SUB_VOCAL_OPTIONS_MESSAGE).setValue(msg.getIndex() + 1);
                        }
                        if (!p.getHeader().trim().isEmpty()) {
                            l.setCommonHeaderMessage(p.getHeader());
                            // Unlike the confirmation message, the header's FAT index is stored as
                            // it is (0-based) through setHeaderIndex.
                            LaresDragableSection msg = Lares.addTTSMessageToFAT(p.getHeader(), NbBundle.getMessage(Lares.class, "DSC_HEADER_MESSAGE"), l, 3,  -1);
                            l.setHeaderIndex(msg.getIndex());
                        }
                        // Events pass: i runs over event type ids below getMaxEvProgrammabili, and
                        // every block whose constant equals i adds its entries. count numbers the
                        // entries from 1, and each FAT index is stored in
                        // getEventsMessagesIndexes()[count - 1]. Slots are therefore assigned in
                        // ascending order of the _EV_ constants, not in the order of the blocks.
                        // Block order matters only if two constants share a value, and adding or
                        // removing any block shifts every later slot.
                        if (p.generateEvents()) {
                            LaresDragableSection lds = null;
                            int count = 0;
                            for (int i = 0; i < l.getEventsManager().getMaxEvProgrammabili(); i++) {
                                // Paired blocks add two entries, the event text and its _R text,
                                // which take two slots but only one progress step. Descriptions
                                // are "E." plus the text padded to 12, plus the running count. If
                                // this is the first block to fire, count goes to 1 and then 2, so
                                // the descriptions end in "1" and "2" and fill slots 0 and 1.
                                if (i == Events._EV_ALLARME_ZONA) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    // The slot is written right after each entry is added, because
                                    // lds is reused for the second entry and the first FAT index
                                    // would otherwise be lost.
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_ALLARME_ZONA_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_MASK_ZONA) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex(); 
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_MASK_ZONA_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_TAMPER_ZONA) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TAMPER_ZONA_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_RT_ALL_ZONA) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_RT_ALL_ZONA_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_ESCL_ZONA) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_ESCL_ZONA_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_TIMER_GENERICO) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TIMER_GENERICO_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_ARM_CHANGE) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_ARM_CHANGE_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_LOST_PERIF) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LOST_PERIF_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_PANEL_TAMPER) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_PANEL_TAMPER_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_PERIF_TAMPER) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_PERIF_TAMPER_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_NO_MAINS) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_NO_MAINS", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_NO_MAINS", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_NO_MAINS_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_LOW_BATTERY) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LOW_BATTERY_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_NO_ETHERNET) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_NO_ETHERNET_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_NO_PSTN) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_NO_PSTN", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_NO_PSTN", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_NO_PSTN_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_NO_GSM) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_NO_GSM", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_NO_GSM", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_NO_GSM_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_MANUTENZIONE_SYS) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_SYS_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                // Release 8 skips this pair, so every message for a larger i sits
                                // two slots lower than on earlier releases. The same happens below
                                // with the PSTN remote-assistance pair, and with one slot each for
                                // the mask-partition and PIN blocks.
                                if (l.parseRelease(l.getVersion()) < 8 && i == Events._EV_MANUTENZIONE_AREA) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_MANUTENZIONE_AREA_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                // The bundle keys do not always spell the constant's name: this
                                // block reads END_EV_TAMPER_USCITA_CONT for
                                // _EV_TAMPER_USCITA_CONTROLLATA. A renamed key has to be changed
                                // in the bundle and here together.
                                if (i == Events._EV_TAMPER_USCITA_CONTROLLATA) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TAMPER_USCITA_CONT_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_WARN_FUSE) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_WARN_FUSE_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_REMOTE_ASSISTANCE_GPRS_USER) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_GPRS_USER_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (l.parseRelease(l.getVersion()) < 8 && i == Events._EV_REMOTE_ASSISTANCE_PSTN_USER) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_REMOTE_ASSISTANCE_PSTN_USER_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_SIAIP_CSR_SUPERVISION_FAIL) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    String message1 = NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", "");
                                    StringBuilder builder1 = new StringBuilder();
                                    builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_SIAIP_CSR_SUPERVISION_FAIL_R", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                // The events in this group use Events1_6 constants and exist only
                                // from release 8 on. On earlier releases they add no slots, even
                                // if their ids fall inside the loop range.
                                if (l.parseRelease(l.getVersion()) >= 8) {
                                    if (i == Events1_6._EV_DISTURBO_RADIO_868) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                        String message1 = NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R", "");
                                        StringBuilder builder1 = new StringBuilder();
                                        builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_DISTURBO_RADIO_868_R", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }                                                            
                                    if (i == Events1_6._EV_CARICABATTERIE_GUASTO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                        String message1 = NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO_R", "");
                                        StringBuilder builder1 = new StringBuilder();
                                        builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_CARICABATTERIE_GUASTO_R", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    } 
                                    if (i == Events1_6._EV_TENSIONE_USCITA_BASSA) {
                                        // The key order here differs from the constant's name:
                                        // END_EV_TENSIONE_BASSA_USCITA is read for
                                        // _EV_TENSIONE_USCITA_BASSA.
                                        String message = NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                        String message1 = NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA_R", "");
                                        StringBuilder builder1 = new StringBuilder();
                                        builder1.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TENSIONE_BASSA_USCITA_R", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message1, builder1.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }
                                    if (i == Events1_6._EV_USER_DEFINED) {
                                        
                                    }

                                } 
                                if (i == Events._EV_TIMER_PREALLARME) {}
                                if (i == Events._EV_TIMER_EXIT) {}
                                if (i == Events._EV_TIMER_PREAVVISO) {}
                                if (i == Events._EV_TIMER_CHIME) {}
                                if (i == Events._EV_TIMER_PATROL) {}
                                if (i == Events._EV_START_COMM) {}
                                // From here on every block adds a single entry with no _R text:
                                // one slot and one progress step each.
                                if (i == Events._EV_TIMER_NEGLIGENZA) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TIMER_NEGLIGENZA", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                // Partition families add one entry for the whole family, not one
                                // per partition; category 3 with index -1 as for all event
                                // messages.
                                if (i == Events._EV_ALLARME_PART) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_ALLARME_PART", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_TAMPER_PART) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TAMPER_PART", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                // Before release 8 this single block takes one slot. On release 8
                                // it is skipped, and every later message moves up one slot.
                                if (l.parseRelease(l.getVersion()) < 8 && i == Events._EV_MASK_PART) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_MASK_PART", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_MASK_PART", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_0) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_0", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l,3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_1) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_1", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_2) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_2", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_3) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_3", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_4) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_4", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_5) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_5", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_6) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_6", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_7) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_7", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_8) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_8", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_KEYPAD_9) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_KEYPAD_9", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_BAD_BATTERY) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_BAD_BATTERY", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_PERIODIC_CHECK) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_PERIODIC_CHECK", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_BAD_COMM) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_BAD_COMM", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_BAD_COMM", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_SHUTDOWN) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_SHUTDOWN", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_SYSTEM_RESET) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_SYSTEM_RESET", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_TIMER_PROG_ORARIO) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TIMER_PROG_ORARIO", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l,3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                // Both recognition events use keys that spell the word out
                                // (RICONOSCIUTO) while the constants abbreviate it (RICON).
                                if (i == Events._EV_RICON_CODICE) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CODICE", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_RICON_CHIAMANTE) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_RICONOSCIUTO_CHIAMANTE", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_BAD_CODE) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_BAD_CODE", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_BAD_CODE", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (l.parseRelease(l.getVersion()) < 8 && i == Events._EV_PIN_VIOLATO) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_PIN_VIOLATO", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                // The five reader blocks are independent single entries. Their
                                // slots follow the numeric order of their constants.
                                if (i == Events._EV_LETTORE_VERDE) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LETTORE_VERDE", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_LETTORE_ROSSO) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LETTORE_ROSSO", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_LETTORE_BIANCO) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LETTORE_BIANCO", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_LETTORE_BLU) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LETTORE_BLU", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l,  3,-1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                if (i == Events._EV_LETTORE_GIALLO) {
                                    String message = NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO", "");
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_LETTORE_GIALLO", ""), 12, ' '));
                                    count++;
                                    lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                    totalProgress++;                        
                                    progress.progress(totalProgress);
                                    l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                }
                                // This group runs only when the release is exactly 8, so a release
                                // above 8 gets none of these messages, unlike the >= 8 group
                                // above.
                                if (l.parseRelease(l.getVersion()) == 8) {
                                    if (i == Events1_6._EV_TLC_INS_TOT_CORTO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_CORTO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;                        
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }
                                    if (i == Events1_6._EV_TLC_DIS_CORTO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_CORTO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;                        
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }
                                    if (i == Events1_6._EV_TLC_INS_PARZ_CORTO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_CORTO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;                        
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }
                                    if (i == Events1_6._EV_TLC_INFO_LUNGO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TLC_INFO_LUNGO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;                        
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }
                                    if (i == Events1_6._EV_TLC_INS_TOT_LUNGO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TLC_INS_TOT_LUNGO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;                        
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }
                                    if (i == Events1_6._EV_TLC_DIS_LUNGO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TLC_DIS_LUNGO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;                        
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }
                                    if (i == Events1_6._EV_TLC_INS_PARZ_LUNGO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_TLC_INS_PARZ_LUNGO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;                        
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }
                                    if (i == Events1_6._EV_MANCATO_INSERIMENTO) {
                                        String message = NbBundle.getMessage(Events.class, "END_EV_MANCATO_INSERIMENTO", "");
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("E.").append(CommonLib.padRight(NbBundle.getMessage(Events.class, "END_EV_MANCATO_INSERIMENTO", ""), 12, ' '));
                                        count++;
                                        lds = Lares.addTTSMessageToFAT(message, builder.append(String.valueOf(count)).toString(), l, 3,  -1);
                                        totalProgress++;                        
                                        progress.progress(totalProgress);
                                        l.getEventsMessagesIndexes()[count - 1] = lds.getIndex();
                                    }                                    
                                }
                            }
                        }
                    } catch (Lares.EmptyVoiceMessageException evmex) {
                        emptyVoiceMessage = true;
                    } finally {
                        // Runs on success and on any exception. It finishes the handle, runs
                        // associateVocalMessages if the user agreed, and fires a GlobalRefresh
                        // change (0 to 1) on the messages window stored in
                        // MessaggiOpenAction._alreadyOpen under this device's id.
                        progress.finish();
                        if (finalGenerate)
                            l.getEventsManager().associateVocalMessages();
                        MessaggiOpenAction._alreadyOpen.get(l.getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);
                        
                        if (emptyVoiceMessage) {
                            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(NbBundle.getMessage(LaresHelper.class, "EmptyVoiceMessageCreated"), NotifyDescriptor.WARNING_MESSAGE));
                        }
                    }

                }
            })).start();
            
        }        
        return true;
    }
    
    /**
     * Returns the description of the wireless section that getAssociatedPeripheralWls finds for
     * the 0-based zone. When there is none it returns the localized NOT_ASSIGNED text, so the
     * result is never null.
     */
    public static String matchZoneOnPeripheralWls(Lares lares, int ZoneIndex) {
        GeneralSection peri = getAssociatedPeripheralWls(lares, ZoneIndex);
        if (peri != null) {
            return peri.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
        }
        return NbBundle.getMessage(LaresHelper.class, "NOT_ASSIGNED");
    }
    
    /**
     * Tries every wireless-table section against every device registered in the KSBus/Wireless
     * lookup folder. A section belongs to a device when bits 24 to 31 of its serial number equal
     * the device's ID: serial 0x82FFFFFE gives 0x82 = 130. That device lists the zones the section
     * drives, and the first section holding ZoneIndex is returned, otherwise null. Unset sections
     * are not skipped; they match only when their top byte equals some registered ID.
     */
    public static GeneralSection getAssociatedPeripheralWls(Lares lares, int ZoneIndex) {
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getWlsTable().getSections().size(); i++) {
            GeneralSection peripheral = lares.getWlsTable().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();
                long appo = (Long)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
                if (PID == ((appo >> 24) & 0xFF)) {
                    GeneralSection[] Zones = gpd.getAssociatedZones(peripheral, lares.getZones());
                    for (GeneralSection theZone : Zones) {
                        if (theZone.getIndex() == ZoneIndex)
                            return peripheral;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns the peripheral section driving the 0-based zone, or null. The main board's word
     * array stores a wired zone as ZoneIndex + 1 (zone 0 is 1), and a match there returns null,
     * the same value as "not found". Wired sections are then matched by address modulo 256, so
     * address 0x0103 gives 3. Only the version strings 1.3.x, 1.4.x and 1.5.x go on to the
     * wireless search; every other version returns null at that point.
     */
    public static GeneralSection getAssociatedPeripheralForZone(Lares lares, int ZoneIndex) {
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            // The 0xFFFF mask reads each word as unsigned 16-bit. Output entries stored at 0x8001
            // and above then compare as positive values and never equal a zone's ZoneIndex + 1.
            if ((wass.getByte(i) & 0xFFFF) == ZoneIndex + 1) {
                return null;
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    GeneralSection[] Zones = gpd.getAssociatedZones(peripheral, lares.getZones());
                    for (GeneralSection theZone : Zones) {
                        if (theZone.getIndex() == ZoneIndex)
                            return peripheral;
                    }
                }
            }
        }
        if (! (lares.getVersion().equals("1.3.x") || lares.getVersion().equals("1.4.x") || lares.getVersion().equals("1.5.x")))
            return null;
        return getAssociatedPeripheralWls(lares, ZoneIndex);
    }
    
    /**
     * Output 0 always returns null. On the main board an output is stored as OutIndex + 32769
     * (0x8001), so output 3 is 0x8004, and a match there also returns null. Otherwise each wired
     * device is asked for its outputs. There is no wireless search in this method, so an output on
     * a wireless section yields null.
     */
    public static GeneralSection getAssociatedPeripheralForOutput(Lares lares, int OutIndex) {
        if(OutIndex == 0)
            return null;
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            if ((wass.getByte(i) & 0xFFFF) == OutIndex + 32769) {
                return null;
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    GeneralSection[] Outputs = gpd.getAssociatedOutputs(peripheral, lares.getOutputs());
                    for (GeneralSection theOut : Outputs) {
                        if (theOut.getIndex() == OutIndex)
                            return peripheral;
                    }
                }
            }
        }
        return null;
    }
    /**
     * Label lookup for a 0-based zone. A main-board match returns the localized SCHEDA_MADRE text,
     * and a wired match returns that section's description. For version strings 1.3.x to 1.6.x the
     * wireless fallback runs, which returns NOT_ASSIGNED text when nothing matches. For every
     * other version it returns null, so callers must handle both null and the NOT_ASSIGNED text.
     * Unlike getAssociatedPeripheralForZone, this list includes 1.6.x.
     */
    public static String matchZoneOnPeripheral(Lares lares, int ZoneIndex) {
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            if ((wass.getByte(i) & 0xFFFF) == ZoneIndex + 1) {
                return NbBundle.getMessage(LaresHelper.class, "SCHEDA_MADRE");
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    GeneralSection[] Zones = gpd.getAssociatedZones(peripheral, lares.getZones());
                    for (GeneralSection theZone : Zones) {
                        if (theZone.getIndex() == ZoneIndex)
                            return peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    }
                }
            }
        }
        if (! (lares.getVersion().equals("1.3.x") || lares.getVersion().equals("1.4.x") || lares.getVersion().equals("1.5.x") || lares.getVersion().equals("1.6.x")))
            return null;
        return matchZoneOnPeripheralWls(lares, ZoneIndex);
    }

    /**
     * Classifies the zone's carrier: 0 for the main board, 2 for a wired device with ID 2, 1 for
     * one with ID 3, and -1 otherwise. A zone found on a device with any other ID does not return
     * there; the scan goes on, and without a later match of ID 2 or 3 the result is -1. Wireless
     * sections are never consulted, so a wireless zone also reads as -1.
     */
    public static int matchZoneOnPeripheralID(Lares lares, int ZoneIndex) {
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            if ((wass.getByte(i) & 0xFFFF) == ZoneIndex + 1) {
                return 0;
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    GeneralSection[] Zones = gpd.getAssociatedZones(peripheral, lares.getZones());
                    for (GeneralSection theZone : Zones) {
                        if (theZone.getIndex() == ZoneIndex) {
                            if (PID == 2)
                                return 2;
                            if (PID == 3)
                                return 1;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Turns a position in the main board's word array into a terminal label: positions 0 to 5 are
     * i1 to i6 and 6 to 9 are M1 to M4. Any other value, including positions past 9 when the array
     * is longer, gives an empty string.
     */
    public static String getOnboardTerminalName(int terminalIndex) {
        switch (terminalIndex) {
            case 0: return "i1";
            case 1: return "i2";
            case 2: return "i3";
            case 3: return "i4";
            case 4: return "i5";
            case 5: return "i6";
            case 6: return "M1";
            case 7: return "M2";
            case 8: return "M3";
            case 9: return "M4";
            default: return "";
        }
    }
    
    /**
     * Returns the terminal label where the 0-based zone or output is wired, or "" when nothing is
     * found; output 0 returns "" at once. The main board is checked with its encoding (index + 1
     * for zones, index + 0x8001 for outputs) and gives the label for the matching position. Wired
     * devices then answer through getTerminal, and the first non-empty answer wins. Only version
     * strings 1.3.x to 1.6.x also ask the wireless sections in the same way.
     */
    public static String getTerminal(Lares lares, boolean output, int index) {
        if (output && index == 0)
            return "";
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            if (output) {
                if ((wass.getByte(i) & 0xFFFF) == index + 0x8001) {
                    return getOnboardTerminalName(i);
                }
            } else {
                if ((wass.getByte(i) & 0xFFFF) == index + 1) {
                    return getOnboardTerminalName(i);
                }
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        String terminal = "";
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    terminal = gpd.getTerminal(peripheral, output, index);
                    if (!terminal.isEmpty())
                        return terminal;
                }
            }
        }

        if (lares.getVersion().equals("1.3.x") || lares.getVersion().equals("1.4.x") || lares.getVersion().equals("1.5.x") || lares.getVersion().equals("1.6.x")) {
            peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
            terminal = "";
            for (int i = 0; i < lares.getWlsTable().getSections().size(); i++) {
                GeneralSection peripheral = lares.getWlsTable().getSectionAtIndex(i);
                for (GenericPeripheralDevice gpd : peripherals) {
                    int PID = gpd.getPeripheralID();
                    long appo = (Long)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
                    if (PID == ((appo >> 24) & 0xFF)) {
                        terminal = gpd.getTerminal(peripheral, output, index);
                        if (!terminal.isEmpty())
                            return terminal;
                    }
                }
            }
        }
        return "";
    }
    
    
    /**
     * Detaches the 0-based output from every wired carrier. Every main-board word equal to
     * OutIndex + 0x8001 is zeroed, without stopping at the first, and after each one the main
     * section is added to the outputs-linked collection. Each wired section whose device reports a
     * change from clearTerminal is added too. Wireless sections are not visited here, unlike in
     * removeZoneAssociation.
     */
    public static void removeOutputAssociation(Lares lares, int OutIndex) {
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            if ((wass.getByte(i) & 0xFFFF) == OutIndex + 0x8001) {
                wass.setWord(i, 0);
                lares.getOutputsLinkedSections().add(lares.getMainPeripheral().getSectionAtIndex(0));
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    if (gpd.clearTerminal(peripheral, true, OutIndex))
                        lares.getOutputsLinkedSections().add(peripheral);
                }
            }
        }
    }
    
    /**
     * Clears at most one reference to the output in each event. The first of the first four
     * set-output bytes equal to OutIndex becomes 0xFF; only if none matched are the first four
     * reset-output bytes searched the same way. A second copy of OutIndex in the same event is
     * left in place. Changed events go into the outputs-linked collection. The Runnable is called
     * directly with run(), so all of this happens on the caller's thread before the method
     * returns.
     */
    public static void removeOutputFromEvents(final Lares lares, final int OutIndex) {
        Runnable r = new Runnable() {
            public void run() {
                for (GeneralSection eve : lares.getEvents().getSections()) {
                    boolean add = false;
                    for (int i = 0; i < 4; i++)
                        if (((ByteArraySubSection)(eve.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).getByteAt(i) == OutIndex) {
                            ((ByteArraySubSection)(eve.getSubSection(Lares.SUB_EVENTS_SET_OUTPUT))).setByte(i, 0xFF);
                            add = true;
                            break;
                        }
                    if (!add)
                        for (int i = 0; i < 4; i++)
                            if (((ByteArraySubSection)(eve.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT))).getByteAt(i) == OutIndex) {
                                ((ByteArraySubSection)(eve.getSubSection(Lares.SUB_EVENTS_RESET_OUTPUT))).setByte(i, 0xFF);
                                add = true;
                                break;
                            }
                    if (add)
                        lares.getOutputsLinkedSections().add(eve);
                }
            }
        };
        r.run();
    }
    /**
     * Detaches the 0-based zone: main-board words equal to ZoneIndex + 1 are zeroed, then wired
     * sections are cleared through clearTerminal, and each changed section is recorded in the
     * zones-linked collection. For version strings 1.3.x to 1.5.x wireless sections are cleared as
     * well. After each wireless clear, ZoneAssignmentHelper.updateVector is called with the device
     * id and the panel before that section is recorded.
     */
    public static void removeZoneAssociation(Lares lares, int ZoneIndex) {
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            if ((wass.getByte(i) & 0xFFFF) == ZoneIndex + 1) {
                wass.setWord(i, 0);
                lares.getZonesLinkedSections().add(lares.getMainPeripheral().getSectionAtIndex(0));
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    if (gpd.clearTerminal(peripheral, false, ZoneIndex))
                        lares.getZonesLinkedSections().add(peripheral);
                }
            }
        }
        if (lares.getVersion().equals("1.3.x") || lares.getVersion().equals("1.4.x") || lares.getVersion().equals("1.5.x")) {
            Collection<? extends GenericPeripheralDevice> wlsPeripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
            for (int i = 0; i < lares.getWlsTable().getSections().size(); i++) {
                GeneralSection peripheral = lares.getWlsTable().getSectionAtIndex(i);
                for (GenericPeripheralDevice gpd : wlsPeripherals) {
                    int PID = gpd.getPeripheralID();
                    // Confronto is the serial number's top byte, the wireless type id. Because &&
                    // short-circuits, clearTerminal runs only on sections whose type matches the
                    // device being tried.
                    long Confronto = ((Long)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue())) >> 24;
                    Confronto = Confronto & 0xFF;
                    if (PID == Confronto && gpd.clearTerminal(peripheral, false, ZoneIndex)) {
                        ZoneAssignmentHelper.updateVector(lares.getData().getIdDevices(), lares);
                        lares.getZonesLinkedSections().add(peripheral);
                    }
                }
            }
        }
    }

    public static boolean canSwitchToFast(Lares lares, int ZoneIndex) {
        // matchZoneOnPeripheralID gives 0 for the main board, 1 for ID 3 carriers and -1 for
        // unassigned zones; all of these lead to true here.
        int PerID = matchZoneOnPeripheralID(lares, ZoneIndex);
        return PerID != 2; //tutto ok in ogni caso tranne su ergo
    }   
    /**
     * @param ZoneIndex 0 based
     */
    public static boolean canSwitchToAnalog(Lares lares, boolean output, int ZoneIndex) {
        if (output) { //uscite
            int PerID = matchOutputOnPeripheralID(lares, ZoneIndex);
            if (PerID != 1) {
                if (PerID == -1)
                    return true; //non assegnata
                else 
                    return false;
            } else {
                if (getTerminal(lares, output, ZoneIndex).equals("M5"))
                    return true;
            } 
        } else { //zone
            int PerID = matchZoneOnPeripheralID(lares, ZoneIndex);
            if (PerID != 1) {
                if (PerID == -1)
                    return true; //non assegnata
                else 
                    return false;
            } else {
                if (getTerminal(lares, output, ZoneIndex).equals("M1"))
                    return true;
            }            
        }
        return false;
    }

    
    /**
     * Label lookup for a 0-based output. Output 0 and any output stored on the main board
     * (OutIndex + 0x8001) give the SCHEDA_MADRE text. Wired sections, then wireless sections on
     * every version, give the carrier's description. When nothing matches the NOT_ASSIGNED text is
     * returned, so the result is never null.
     */
    public static String matchOutputOnPeripheral(Lares lares, int OutIndex) {
        if(OutIndex == 0)
            return NbBundle.getMessage(LaresHelper.class, "SCHEDA_MADRE");
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            if ((wass.getByte(i) & 0xFFFF) == OutIndex + 0x8001) {
                return NbBundle.getMessage(LaresHelper.class, "SCHEDA_MADRE");
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    GeneralSection[] Outputs = gpd.getAssociatedOutputs(peripheral, lares.getOutputs());
                    for (GeneralSection theOut : Outputs) {
                        if (theOut.getIndex() == OutIndex)
                            return peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    }
                }
            }
        }
        peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getWlsTable().getSections().size(); i++) {
            GeneralSection peripheral = lares.getWlsTable().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();
                long appo = (Long)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
                if (PID == ((appo >> 24) & 0xFF)) {
                    GeneralSection[] Outputs = gpd.getAssociatedOutputs(peripheral, lares.getOutputs());
                    for (GeneralSection theOut : Outputs) {
                        if (theOut.getIndex() == OutIndex)
                            return peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION).toString();
                    }
                }
            }
        }
        return NbBundle.getMessage(LaresHelper.class, "NOT_ASSIGNED");
    }
    
    /**
     * Returns 0 for output 0 or a main-board output, 1 when the first wired carrier found has ID
     * 3, 255 for a carrier with any other ID, and -1 when no wired carrier holds the output.
     * Unlike the zone variant it returns on the first carrier found, whatever its ID. Wireless
     * sections are not searched, so a wireless output reads as -1.
     */
    public static int matchOutputOnPeripheralID(Lares lares, int OutIndex) {
        if(OutIndex == 0)
            return 0;
        WordArraySubSection wass = (WordArraySubSection) lares.getMainPeripheral().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_PERIPHERAL);
        for (int i = 0; i < wass.getRango(); i++) {
            if ((wass.getByte(i) & 0xFFFF) == OutIndex + 0x8001) {
                return 0; //IL PER ID E' EQUIVALENTE
            }
        }
        Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (int i = 0; i < lares.getPeripheralMap().getSections().size(); i++) {
            GeneralSection peripheral = lares.getPeripheralMap().getSectionAtIndex(i);
            for (GenericPeripheralDevice gpd : peripherals) {
                int PID = gpd.getPeripheralID();                    
                if (PID == ((Integer)(peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue())) % 256) {
                    GeneralSection[] Outputs = gpd.getAssociatedOutputs(peripheral, lares.getOutputs());
                    for (GeneralSection theOut : Outputs) {
                        if (theOut.getIndex() == OutIndex) {
                            if (PID == 3) {
                                return 1;
                            }
                            return 255;
                        }
                    }
                }
            }
        }
        return -1;
    }
    
    /**
     * Runs the new-entry wizard on the first default slot among the first SEC_RUBRICA_LEN
     * phonebook sections and then returns true. True only means the wizard action was invoked, not
     * that an entry was saved. When every slot is in use it returns false.
     */
    public static boolean addPhonebookEntry(LaresDragableSection element, Lares destination) {
        for (int i = 0; i < destination.SEC_RUBRICA_LEN; i++) {
            GeneralSection g = destination.getPhonebook().getSectionAtIndex(i);
            if (g.isDefault()) {
                NewPhonebookEntryWizardAction.getDefault(destination, g.getIndex()).actionPerformed(null);
                return true;
            }
        }
        return false;
    }
    
    /**
     * With a section given, the scheduler wizard opens on that section directly. Without one, it
     * opens on the first default section. The method always returns true, including when every
     * section is in use and no wizard opens.
     */
    public static boolean addSchedulerModel(GeneralSection element, Lares destination) {
        if (null != element) {
            SchedulerWizardAction.getDefault(destination, element).performAction();
            return true;
        }
        for (int i = 0; i < destination.getScheduler().getSections(-1).size(); i++) {
            if (destination.getScheduler().getSectionAtIndex(i).isDefault()) {
                SchedulerWizardAction.getDefault(destination, destination.getScheduler().getSectionAtIndex(i)).performAction();
                break;
            }
        }
        return true;
    }

    /**
     * Slot ranges per peripheral type, with the upper bound exclusive. Wired types use the
     * peripheral map's index space and 129 and above the pre-release-8 wireless table. The fixed
     * ranges are: type 3 22 to 61, 4 62 to 63, 5 64 to 83, 6 84 to 103, 7 104 to 113, 10 114 to
     * 123, 8 124 to 143, 9 144 to 145. Types 1, 2, 129, 132 and 130/131/133 take their size from
     * panel limits: a limit N for type 2 gives 2 to N+1. Unknown types are never valid.
     */
    private static boolean isPeripheralIndexValid(Lares panel, int peripheralType, int proposedIndex) {
        switch(peripheralType) {
            case 1:
                return (proposedIndex >= 0 && proposedIndex < panel.PER_MAX_GEMINO);
            case 2:
                return (proposedIndex >= 2 && proposedIndex < 2 + panel.PER_MAX_ERGO);
            case 3:
                return (proposedIndex >= 22 && proposedIndex < 62);
            case 4:
                return (proposedIndex >= 62 && proposedIndex < 64);
            case 5:
                return (proposedIndex >= 64 && proposedIndex < 84);
            case 6:
                return (proposedIndex >= 84 && proposedIndex < 104);
            case 7:
                return (proposedIndex >= 104 && proposedIndex < 114);
            case 8:
                return (proposedIndex >= 124 && proposedIndex < 144);
            case 9:
                return (proposedIndex >= 144 && proposedIndex < 146);
            case 10:
                return (proposedIndex >= 114 && proposedIndex < 124);
            case 129:
                return (proposedIndex >= 0 && proposedIndex < panel.WLS_MAX_REPEATERS);
            case 132:
                return (proposedIndex >= 66 && proposedIndex < 66 + panel.WLS_MAX_OPERA);
            case 130:
            case 131:
            case 133:
                return (proposedIndex >= 2 && proposedIndex < 2 + panel.WLS_MAX_DETECTORS);
            default:
                return false;
        }
    }
        
    /**
     * The wired ranges are the same as above. The release 8 wireless ranges are fixed instead of
     * coming from panel limits: 129 0 to 1, 130/131/133 2 to 65, 134 66 to 70, 132 71 to 134, 135
     * 135 to 198. The last one ends at 198, which is exactly what the 199-section scan in
     * addWirelessPeripheralEntry1_6 can reach.
     */
    private static boolean isPeripheralIndexValid1_6(Lares panel, int peripheralType, int proposedIndex) {
        switch(peripheralType) {
            case 1:
                return (proposedIndex >= 0 && proposedIndex < panel.PER_MAX_GEMINO);
            case 2:
                return (proposedIndex >= 2 && proposedIndex < 2 + panel.PER_MAX_ERGO);
            case 3:
                return (proposedIndex >= 22 && proposedIndex < 62);
            case 4:
                return (proposedIndex >= 62 && proposedIndex < 64);
            case 5:
                return (proposedIndex >= 64 && proposedIndex < 84);
            case 6:
                return (proposedIndex >= 84 && proposedIndex < 104);
            case 7:
                return (proposedIndex >= 104 && proposedIndex < 114);
            case 8:
                return (proposedIndex >= 124 && proposedIndex < 144);
            case 9:
                return (proposedIndex >= 144 && proposedIndex < 146);
            case 10:
                return (proposedIndex >= 114 && proposedIndex < 124);
            case 129: //Duo
                return (proposedIndex >= 0 && proposedIndex < 2);
            case 130:  //PoliG
            case 131: //Unum
            case 133: //Nebula
                return (proposedIndex >= 2 && proposedIndex < 66);
            case 134: //Imago
                return (proposedIndex >= 66 && proposedIndex < 71);
            case 135: //AUXI
                return (proposedIndex >= 135 && proposedIndex < 199);
            case 132:
                return (proposedIndex >= 71 && proposedIndex < 135);
            default:
                return false;
        }
    }
    
    /**
     * The loop starts at section 1, so this method never offers code slot 0. It always returns
     * true, including when every later slot is taken and no wizard opens.
     */
    public static boolean addLaresCode(GeneralSection element, Lares destination) {
        for (int i = 1; i < destination.SEC_CODES_LEN; i++) {
            if (destination.getCodes().getSectionAtIndex(i).isDefault()) {
                CodeWizardAction.getDefault(destination, i).performAction();
                break;
            }
        }        
        return true;
    }
    
    /**
     * A zones-in-AND section counts as free when its three words are all 0xFFFF or all 0. && binds
     * tighter than ||, so a mix of 0xFFFF and 0 is not free. The method always returns true, found
     * or not.
     */
    public static boolean addAndZone(GeneralSection element, Lares destination) {
        for (int i = 0; i < destination.SEC_AND_ZONES_LEN; i++) {
            WordArraySubSection zones = (WordArraySubSection) destination.getZonesInAnd().getSectionAtIndex(i).getSubSection(Lares.SUB_ZONES_IN_AND_ZONES);
            if ((((zones.getByte0() & 0xFFFF) == 0xFFFF) && ((zones.getByte1() & 0xFFFF) == 0xFFFF) && ((zones.getByte2() & 0xFFFF) == 0xFFFF)) ||
                    (zones.getByte0() == 0) && (zones.getByte1() == 0) && (zones.getByte2() == 0)) {
                AndZoneWizardAction.getDefault(destination, i).performAction();
                break;
            }
        }
        return true;
    }
    
    /**
     * Opens the key wizard on the first default key slot and always returns true, even when every
     * slot is in use.
     */
    public static boolean addLaresKey(GeneralSection element, Lares destination) {
        for (int i = 0; i < destination.SEC_KEYS_LEN; i++) {
            if (destination.getKeys().getSectionAtIndex(i).isDefault()) {
                KeyWizardAction.getDefault(destination, i).performAction();
                break;
            }
        } 
        return true;
    }
    
    /**
     * Opens the zone wizard on the first default zone. updateVector then runs for this device even
     * when no zone was free. It runs after the wizard action returns, so it sees whatever the
     * wizard has already stored.
     */
    public static boolean addLaresZone(GeneralSection element, Lares destination) {
        for (int i = 0; i < destination.SEC_ZONES_LEN; i++) {
            if (destination.getZones().getSectionAtIndex(i).isDefault()) {
                ZoneWizardAction.getDefault(destination, i).performAction();
                break;
            }
        }  
        ZoneAssignmentHelper.updateVector(destination.getData().getIdDevices(), destination);
        return true;
    }
    
    /**
     * Each zone owns two consecutive entries in every zone event family. For each of alarm,
     * tamper, mask, real-time alarm and exclusion the bounds are START + 2z and START + 2z + 2.
     * Zone 3 therefore uses START + 6 to START + 8. The nodes are concatenated in that family
     * order.
     */
    public static Node[] getZoneEvents(Lares l, int zoneIndex) {
        Node[] result = new Node[0];
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_ALLARME_ZONA + zoneIndex * 2, l.getEventsManager().START_EV_ALLARME_ZONA + zoneIndex *2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_TAMPER_ZONA + zoneIndex * 2, l.getEventsManager().START_EV_TAMPER_ZONA + zoneIndex *2 + 1 + 1)).getNodes());
                
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_MASK_ZONA + zoneIndex * 2, l.getEventsManager().START_EV_MASK_ZONA + zoneIndex *2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_RT_ALL_ZONA + zoneIndex * 2, l.getEventsManager().START_EV_RT_ALL_ZONA + zoneIndex *2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_ESCL_ZONA + zoneIndex * 2, l.getEventsManager().START_EV_ESCL_ZONA + zoneIndex *2 + 1 + 1)).getNodes());
        return result;
    }
    
    /**
     * Alarm, tamper, mask, negligence timer and failed-arming events have one entry per partition
     * (START + p to START + p + 1). Arm change and the five timer families have two (START + 2p to
     * START + 2p + 2); partition 2 of arm change uses START + 4 to START + 6. Mask nodes appear
     * only up to release 6. Failed arming is read from the release's own manager class, so a
     * release outside 6 to 8 gets no failed-arming nodes.
     */
    public static Node[] getPartitionEvents(Lares l, int partIndex) {
        Node[] result = new Node[0];
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_ALLARME_PART + partIndex, l.getEventsManager().START_EV_ALLARME_PART +partIndex + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_TAMPER_PART + partIndex, l.getEventsManager().START_EV_TAMPER_PART +partIndex + 1)).getNodes());
        if (l.parseRelease(l.getVersion()) <= 6)
            result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_MASK_PART + partIndex, l.getEventsManager().START_EV_MASK_PART +partIndex + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_ARM_CHANGE + partIndex*2, l.getEventsManager().START_EV_ARM_CHANGE +partIndex*2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_TIMER_PREALLARME + partIndex*2, l.getEventsManager().START_EV_TIMER_PREALLARME +partIndex*2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_TIMER_EXIT + partIndex*2, l.getEventsManager().START_EV_TIMER_EXIT +partIndex*2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_TIMER_PREAVVISO + partIndex*2, l.getEventsManager().START_EV_TIMER_PREAVVISO +partIndex*2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_TIMER_CHIME + partIndex*2, l.getEventsManager().START_EV_TIMER_CHIME +partIndex*2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_TIMER_PATROL + partIndex*2, l.getEventsManager().START_EV_TIMER_PATROL +partIndex*2 + 1 + 1)).getNodes());
        result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), l.getEventsManager().START_EV_TIMER_NEGLIGENZA + partIndex, l.getEventsManager().START_EV_TIMER_NEGLIGENZA +partIndex + 1)).getNodes());
        if (l.parseRelease(l.getVersion()) == 6) 
            result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), ((IMQEvents)l.getEventsManager()).START_EV_MANCATO_INSERIMENTO + partIndex, ((IMQEvents)l.getEventsManager()).START_EV_MANCATO_INSERIMENTO +partIndex + 1)).getNodes());
        if (l.parseRelease(l.getVersion()) == 7) 
            result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), ((Events1_5)l.getEventsManager()).START_EV_MANCATO_INSERIMENTO + partIndex, ((Events1_5)l.getEventsManager()).START_EV_MANCATO_INSERIMENTO +partIndex + 1)).getNodes());
        if (l.parseRelease(l.getVersion()) == 8) 
            result = CommonLib.concat(result, (new RangedEventsChildren(l.getEvents(), ((Events1_6)l.getEventsManager()).START_EV_MANCATO_INSERIMENTO + partIndex, ((Events1_6)l.getEventsManager()).START_EV_MANCATO_INSERIMENTO +partIndex + 1)).getNodes());
        return result;
    }    
    
    /**
     * Asks for a description for the first default partition. The dialog passes an empty string
     * and the current description as its two text arguments. OK stores the typed text, even an
     * empty one, and returns true. Cancel returns false with nothing changed, and false is also
     * returned when no partition is free.
     */
    public static boolean addLaresPartition(GeneralSection element, Lares destination) {
        for (int i = 0; i < destination.SEC_PARTITIONS_LEN; i++) {
            if (destination.getPartitions().getSectionAtIndex(i).isDefault()) {
                NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine("", destination.getPartitions().getSectionAtIndex(i).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).toString(), 2, 3);
                if (DialogDisplayer.getDefault().notify(il) == DialogDescriptor.OK_OPTION) {
                    destination.getPartitions().getSectionAtIndex(i).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setValue(il.getInputText());
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
    
    public static boolean addLaresArmRequest(Lares destination) {
        for (int i = 0; i < destination.SEC_ARM_REQUESTS_LEN; i++) {
            // Only the description subsection is tested for its default state, not the whole
            // arm-request section. A request with other fields set but a default description
            // therefore still counts as free.
            if (destination.getArmRequests().getSectionAtIndex(i).getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).isDefault()) {
                NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine("", destination.getArmRequests().getSectionAtIndex(i).getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).toString(), 2, 3);
                if (DialogDisplayer.getDefault().notify(il) == DialogDescriptor.OK_OPTION) {
                    destination.getArmRequests().getSectionAtIndex(i).getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).setValue(il.getInputText());
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * Adds a wireless peripheral of the given type for releases before 8. The first pass counts
     * used wireless sections by the serial's top byte; a serial of 0 or 0xFFFFFFFF marks a section
     * as unused. The request is refused (false) at a type's cap, and types 130, 131 and 133 share
     * WLS_MAX_DETECTORS. Otherwise the first free, valid section gets a placeholder serial and
     * defaults, and the device's panel opens in a dialog.
     */
    public static boolean addWirelessPeripheralEntry(GeneralSection element, Lares destination, int PeripheralType) {
        int DuoRepeaterCount = 0;
        int UnumCount = 0;
        int PoliCount = 0;
        int OperaCount = 0;
        int NebulaCount = 0;
        Iterator it = destination.getWlsTable().getSections().iterator();
        while (it.hasNext()) {
            GeneralSection g = (GeneralSection)it.next();
            Long sn = (Long)(g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
            // The mask keeps the low 32 bits, so a value stored as -1 becomes 0xFFFFFFFF and
            // counts as unused, like 0.
            sn = sn & 0xFFFFFFFFL;
            if (sn == 0 || sn == 0xFFFFFFFFL)
                continue;
            // Bits 24 to 31 of the serial hold the type id, so 0x83000001 counts towards type 131.
            long add = (Long)g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue() >> 24;
            add = add & 0xFF;
            switch ((int)add) {
                case 129:
                    DuoRepeaterCount++;
                    break;
                case 130:
                    PoliCount++;
                    break;
                case 131:
                    UnumCount++;
                    break;
                case 132:
                    OperaCount++;
                    break;
                case 133:
                    NebulaCount++;
                    break;
            }                             
        }        
        if ((PeripheralType == 129 && DuoRepeaterCount >= destination.WLS_MAX_REPEATERS)|| 
           (PeripheralType == 130 && (UnumCount + PoliCount + NebulaCount >= destination.WLS_MAX_DETECTORS)) ||
           (PeripheralType == 131 && (UnumCount + PoliCount + NebulaCount >= destination.WLS_MAX_DETECTORS)) ||
           (PeripheralType == 133 && (UnumCount + PoliCount + NebulaCount >= destination.WLS_MAX_DETECTORS)) ||
           (PeripheralType == 132 && OperaCount >= destination.WLS_MAX_OPERA)) {
            return false;
        }
        // Sections 0 to 85 are tried in order, so the lowest free index inside the type's range is
        // taken. A range that reaches past 85 is never used beyond that point.
        for(int i=0;i<86;i++) {  //! version, controllare quanti toccarne
            GeneralSection g = destination.getWlsTable().getSectionAtIndex(i);
            if (!isPeripheralIndexValid(destination, PeripheralType, g.getIndex()))
                continue;
            Long sn = (Long) (g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
            sn = sn & 0xFFFFFFFFL;
            if (sn == 0 || sn == 0xFFFFFFFFL) {
                Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
                for (GenericPeripheralDevice gpd : peripherals) {
                    int PID = gpd.getPeripheralID();                    
                    if (PID == PeripheralType) {
                        // The placeholder serial is 0xFFFFFE plus the type in the top byte; for
                        // type 130 that is 0x82FFFFFE. After masking it is neither 0 nor
                        // 0xFFFFFFFF, so the counting pass treats the section as a used section of
                        // that type.
                        g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFE + ((PeripheralType & 0xFF) << 24));
                        // Type-specific defaults: 130 gets 5 in the spare byte, and 131 and 133
                        // get 5 in word 2. Other types keep what the section already holds.
                        switch (PID) {
                            //settaggio parametri legati al tipo di periferica
                            case 130: //PoliG
                                g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SPARE_BYTE).setValue(5);
                                break;
                            case 131: //Unum
                                g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(5);
                                break;
                            case 133: //Nebula
                                g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(5);
                                break;
                        }
                        GenericPeripheralDevice peri = gpd;
                        DialogDescriptor dd;
                        // Type 132 gets an OperaMacroPanel 450 pixels wide as the extra panel,
                        // built from the panel and this section. Every other type gets no extra
                        // panel. Both dialogs receive the wireless table as the peripheral table.
                        if (PID == 132) {
                            OperaMacroPanel emp = new OperaMacroPanel(destination, g);
                            emp.setPreferredSize(new Dimension(450, emp.getPreferredSize().height));
                            dd = new DialogDescriptor(gpd.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getWlsTable(), destination.getMainPeripheral(), emp), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));
                        } else {
                            dd = new DialogDescriptor(peri.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getWlsTable(), destination.getMainPeripheral(), null), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));                        
                        }
                        // The dialog's result is not checked, and this method undoes nothing
                        // itself after it closes. The placeholder serial and defaults stay unless
                        // the device panel reverts them.
                        DialogDisplayer.getDefault().notify(dd);
                        return true;
                    }
                }
            }
        }
        // Reaching here means no free valid section held a device with a matching ID. The method
        // still returns true, the same value as after a dialog was shown.
        return true;
    }
    
    /**
     * Release 8 variant. Types 134 and 135 have their own caps (WLS_MAX_IMAGO, WLS_MAX_AUXI),
     * ranges come from isPeripheralIndexValid1_6, and sections 0 to 198 are scanned. The defaults
     * are 0x0F instead of 5, and type 134 also gets the spare byte. Dialogs other than type 132's
     * receive the peripheral map instead of the wireless table. Types 134 and 135 get an Object
     * array of the panel, null and the wireless table, and the rest get the panel itself.
     */
    public static boolean addWirelessPeripheralEntry1_6(GeneralSection element, Lares destination, int PeripheralType) {
        int DuoRepeaterCount = 0;
        int UnumCount = 0;
        int PoliCount = 0;
        int OperaCount = 0;
        int NebulaCount = 0;
        int ImagoCount = 0;
        int AuxiCount = 0;
        Iterator it = destination.getWlsTable().getSections().iterator();
        while (it.hasNext()) {
            GeneralSection g = (GeneralSection)it.next();
            Long sn = (Long)(g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
            sn = sn & 0xFFFFFFFFL;
            if (sn == 0 || sn == 0xFFFFFFFFL)
                continue;
            long add = (Long)g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue() >> 24;
            add = add & 0xFF;
            switch ((int)add) {
                case 129:
                    DuoRepeaterCount++;
                    break;
                case 130:
                    PoliCount++;
                    break;
                case 131:
                    UnumCount++;
                    break;
                case 132:
                    OperaCount++;
                    break;
                case 133:
                    NebulaCount++;
                    break;
                case 134:
                    ImagoCount++;
                    break;
                case 135:
                    AuxiCount++;
                    break;
                    
            }                             
        }        
        if ((PeripheralType == 129 && DuoRepeaterCount >= destination.WLS_MAX_REPEATERS)|| 
           (PeripheralType == 130 && (UnumCount + PoliCount + NebulaCount >= destination.WLS_MAX_DETECTORS)) ||
           (PeripheralType == 131 && (UnumCount + PoliCount + NebulaCount >= destination.WLS_MAX_DETECTORS)) ||
           (PeripheralType == 133 && (UnumCount + PoliCount + NebulaCount >= destination.WLS_MAX_DETECTORS)) ||
           (PeripheralType == 132 && OperaCount >= destination.WLS_MAX_OPERA) ||
           (PeripheralType == 134 && ImagoCount >= destination.WLS_MAX_IMAGO) ||
           (PeripheralType == 135 && AuxiCount >= destination.WLS_MAX_AUXI)) {
            return false;
        }
        for(int i=0;i<199;i++) {  //! version, controllare quanti toccarne
            GeneralSection g = destination.getWlsTable().getSectionAtIndex(i);
            if (!isPeripheralIndexValid1_6(destination, PeripheralType, g.getIndex()))
                continue;
            Long sn = (Long) (g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
            sn = sn & 0xFFFFFFFFL;
            if (sn == 0 || sn == 0xFFFFFFFFL) {
                Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
                for (GenericPeripheralDevice gpd : peripherals) {
                    int PID = gpd.getPeripheralID();                    
                    if (PID == PeripheralType) {
                        g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFE + ((PeripheralType & 0xFF) << 24));
                        // The switch falls through from 130 to 134, so both set the spare byte to
                        // 0x0F.
                        switch (PID) {
                            //settaggio parametri legati al tipo di periferica
                            case 130: //PoliG
                            case 134: //Imago
                                g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SPARE_BYTE).setValue(0x0F);
                                break;
                            case 131: //Unum
                                g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0x0F);
                                break;
                            case 133: //Nebula             
                                g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0x0F);
                                break;
                        }
                        GenericPeripheralDevice peri = gpd;
                        DialogDescriptor dd;
                        if (PID == 132) {
                            OperaMacroPanel emp = new OperaMacroPanel(destination, g);
                            emp.setPreferredSize(new Dimension(450, emp.getPreferredSize().height));
                            dd = new DialogDescriptor(gpd.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getWlsTable(), destination.getMainPeripheral(), emp), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));
                        } else if (PID == 134 || PID == 135){                                                
                            dd = new DialogDescriptor(gpd.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getPeripheralMap(), destination.getMainPeripheral(), new Object[]{destination, null, destination.getWlsTable()}), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));
                        } else {
                            dd = new DialogDescriptor(peri.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getPeripheralMap(), destination.getMainPeripheral(), destination), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));                        
                        }
                        DialogDisplayer.getDefault().notify(dd);
                        return true;
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Wireless types go to the release's wireless method: before 8 to addWirelessPeripheralEntry,
     * at exactly 8 to the 1_6 variant. For a release above 8 neither branch matches, and those
     * types continue into the wired path below. The wired path counts the map by address modulo
     * 256, applies the firmware gates and caps, puts a placeholder in the first free valid slot
     * and opens the device's dialog. It returns false when gated, capped or out of slots.
     */
    public static boolean addPeripheralEntry(GeneralSection element, Lares destination, int PeripheralType) {
        if (destination.parseRelease(destination.getVersion()) < 8 && (PeripheralType == 129 || PeripheralType == 130 || PeripheralType == 131 || PeripheralType == 132 || PeripheralType == 133))
            return addWirelessPeripheralEntry(element, destination, PeripheralType);
        
        if (destination.parseRelease(destination.getVersion()) == 8 && (PeripheralType == 129 || PeripheralType == 130 || PeripheralType == 131 || PeripheralType == 132 || PeripheralType == 133|| PeripheralType == 134 || PeripheralType == 135))
            return addWirelessPeripheralEntry1_6(element, destination, PeripheralType);
        
        element.copy();
        int GeminoCount = 0;
        int AuxiCount = 0;
        int ErgoCount = 0;
        int ImagoCount = 0;
        int PontisCount = 0;
        int RadiusCount = 0;
        int DivideCount = 0;
        int VoloCount = 0;
        int DuoCount = 0;
        int OpisCount = 0;
        Iterator it = destination.getPeripheralMap().getSections().iterator();
        while (it.hasNext()) {
            GeneralSection g = (GeneralSection)it.next();
            Long sn = (Long)(g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
            sn = sn & 0xFFFFFFFFL;
            if (sn == 0 || sn == 0xFFFFFFFFL)
                continue;
            // Address modulo 256 is the type id, so address 0x0102 counts as type 2. The
            // placeholder below stores the bare type, so a newly added section is counted the same
            // way next time.
            int add = (Integer)g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue();
            add = add % 256;
            switch (add) {
                case 1:
                    GeminoCount++;
                    break;
                case 2:
                    ErgoCount++;
                    break;
                case 3: //Auxi
                    AuxiCount++;
                    break;
                case 4:
                    PontisCount++;
                    break;
                case 5:
                    ImagoCount++;
                    break;
                case 6:
                    RadiusCount++;
                    break;
                case 7:
                    DivideCount++;
                    break;
                case 8:
                    VoloCount++;
                    break;
                case 9:
                    DuoCount++;
                    break;
                case 10:
                    OpisCount++;
                    break;
            }                             
        }
        // Types 9 and 10 require release 5 or later, and type 10 also requires release 7. Below
        // those releases the request is refused before any section is touched.
        if (destination.parseRelease(destination.getVersion()) < 5 && (PeripheralType == 9 || PeripheralType == 10))
            return false; //FW < 5
        if (destination.parseRelease(destination.getVersion()) < 7 && PeripheralType == 10)
            return false; //FW < 7
        // The block runs only while the requested type is below its cap. Types 1 and 4 allow a
        // single section, type 9 two, and the others use panel limits. A type with no clause here,
        // such as a wireless type reaching this path, has no cap.
        if (!((PeripheralType == 2 && ErgoCount >= destination.PER_MAX_ERGO) ||
           (PeripheralType == 3 && AuxiCount >= destination.PER_MAX_AUXI) ||
           (PeripheralType == 5 && ImagoCount >= destination.PER_MAX_IMAGO) ||
           (PeripheralType == 6 && RadiusCount >= destination.PER_MAX_RADIUS) ||
           (PeripheralType == 7 && DivideCount >= destination.PER_MAX_DIVIDE) ||
           (PeripheralType == 8 && VoloCount >= destination.PER_MAX_VOLO) ||
           (PeripheralType == 4 && PontisCount >= 1) ||
           (PeripheralType == 1 && GeminoCount >= 1) ||
           (PeripheralType == 9 && DuoCount >= 2) ||
           (PeripheralType == 10 && OpisCount >= destination.PER_MAX_OPIS))) {
            // Below release 5 only sections 0 to 143 are scanned, which leaves out type 9's range
            // of 144 to 145. The gate above already refuses type 9 there.
            int MaxPeriferiche = (destination.parseRelease(destination.getVersion()) < 5 ? 144 : 146);
            for(int i=0;i<MaxPeriferiche;i++) {
                GeneralSection g = destination.getPeripheralMap().getSectionAtIndex(i);
                if (!isPeripheralIndexValid(destination, PeripheralType, g.getIndex()))
                    continue;
                Long sn = (Long) (g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue());
                sn = sn & 0xFFFFFFFFL;
                if (sn == 0 || sn == 0xFFFFFFFFL) {
                    Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
                    for (GenericPeripheralDevice gpd : peripherals) {
                        int PID = gpd.getPeripheralID();                    
                        if (PID == PeripheralType) {
                            // Address set to the bare type and serial 0xFFFFFFFE mark the slot as
                            // used for the counting pass, since 0xFFFFFFFE is neither 0 nor
                            // 0xFFFFFFFF.
                            g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(PeripheralType);
                            g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
                            GenericPeripheralDevice peri = gpd;
                            DialogDescriptor dd;
                            if (PID == 2) {
                                // Type 2 slots start at index 2, so keyIndex runs from 0. Section
                                // 5 edits keypad-macro section 3.
                                int keyIndex = g.getIndex() - 2;
                                ErgoMacroPanel pnl = new ErgoMacroPanel(destination, destination.getKeypadMacros().getSectionAtIndex(keyIndex), keyIndex);
                                dd = new DialogDescriptor(peri.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getPeripheralMap(), destination.getMainPeripheral(), new Object[]{pnl}), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));
                            } else if (PID == 8) { //Volo
                                // The subtracted terms add up to 2 + 20 + 40 + 2 + 20 + 20 + 10 +
                                // 10 = 124, the first index of type 8's range. Section 124
                                // therefore maps to 0 and section 143 to 19. Word 2 is set to
                                // 0xFF00 before the panel opens.
                                int voloIndex = g.getIndex() - 2 - 5*4 - 10*4 - 2 - 5*4 - 5*4 - 10 - 10;
                                g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0xFF00);
                                VoloMacroPanel pnl = new VoloMacroPanel(destination, destination.getVoloParams().getSectionAtIndex(voloIndex), voloIndex);
                                dd = new DialogDescriptor(peri.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getPeripheralMap(), destination.getMainPeripheral(), pnl), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));
                            } else if (PID == 1) { //Gemino
                                int geminoIndex = 1;
                                OpzioniGemino pnl = new OpzioniGemino(destination);
                                dd = new DialogDescriptor(peri.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getPeripheralMap(), destination.getMainPeripheral(), pnl), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));
                            } else if (PID == 4) { //Pontis
                                // Type 4 is capped at one section, so its options panel always
                                // edits Pontis parameter section 0.
                                PontisPanel pnl = new PontisPanel(destination.getPontisParams().getSectionAtIndex(0));
                                dd = new DialogDescriptor(peri.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getPeripheralMap(), destination.getMainPeripheral(), pnl), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));
                            } else if (PID == 6 || PID == 5) { //Radius e Imago
                                // Types 5 and 6 receive the whole panel as the extra argument
                                // instead of a dedicated options panel.
                                dd = new DialogDescriptor(peri.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getPeripheralMap(), destination.getMainPeripheral(), destination), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));
                            } else {
                                dd = new DialogDescriptor(peri.getPeripheralPanel(destination.getZones(), destination.getOutputs(), g, destination.getPeripheralMap(), destination.getMainPeripheral(), null), NbBundle.getMessage(LaresHelper.class, "CTP_Peripheral"));                        
                            }
                            DialogDisplayer.getDefault().notify(dd);
                            return true;
                        }
                    }
                }
            }
        }
        // Reached when the type is gated or at its cap, or when no free valid slot had a
        // registered device with a matching ID.
        return false;
    }
    
    /**
     * The free output's mode is set to 0x24 before the wizard opens, so the wizard starts from
     * that mode. The method always returns true, even when no output was free.
     */
    public static boolean addLaresOutput(GeneralSection element, Lares destination) {
        for (int i = 0; i < destination.SEC_OUTPUTS_LEN; i++) {
            if (destination.getOutputs().getSectionAtIndex(i).isDefault()) {
                destination.getOutputs().getSectionAtIndex(i).getSubSection(Lares.SUB_LARES_OUTPUTS_MODE).setValue(0x24);
                OutputWizardAction.getDefault(destination, i).performAction();
                break;
            }
        }                           
        return true;
    }
    
    /**
     * The wizard receives the FAT entry's own index, not the position in the iteration. False
     * means no default entry was found.
     */
    public static boolean addVocalMessageEntry(GeneralSection newEntry, Lares destination) {
        Iterator it = destination.getVocalFAT().getSections(-1).iterator();
        while (it.hasNext()) {
            GeneralSection g = (GeneralSection)it.next();
            if (g.isDefault()) {
                VocalMessageWizardAction.getDefault(destination, g.getIndex()).actionPerformed(null);
                return true;
            }
        }
        return false;
    }
    
    /**
     * Names live in subsection 0 of each section, and SEC_MAX_UDE is static, so the slot count
     * does not depend on the panel. OK stores the typed text and returns true. Cancel returns
     * false, and false is also returned when no slot is free.
     */
    public static boolean addLaresUDE(GeneralSection element, Lares destination) {
        for (int i = 0; i < Lares.SEC_MAX_UDE; i++) {
            if (destination.getUDENames().getSectionAtIndex(i).isDefault()) {
                NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine("", destination.getUDENames().getSectionAtIndex(i).getSubSection(0).toString(), 2, 3);
                if (DialogDisplayer.getDefault().notify(il) == DialogDescriptor.OK_OPTION) {
                    destination.getUDENames().getSectionAtIndex(i).getSubSection(0).setValue(il.getInputText());
                } else {
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
