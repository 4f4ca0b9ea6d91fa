/*
 * Reference-counted realtime polling of one Lares device. Windows call incStartRequests and
 * decStartRequests with a mode. While the count is positive, manageRequests posts run on a request
 * processor. run loops while internal_rt_running holds. Each pass first sends queued commands,
 * then polls one of eight node sets chosen by a rotating counter and the requested modes, and
 * reports the outcome to the open TopComponents as PROP_REALTIME_ERROR. The commands and
 * openedWindows are shared with callers under their own locks. lockList blocks changes to the
 * window set while stopRealtime empties it on the event dispatch thread.
 */
package org.pelvabex.ksenia.lares.realtime;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.InstallerCodePanel;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.util.lookup.Lookups;
import org.openide.windows.TopComponent;

/**
 * Classe centrale per la gestione delle realtime di Lares.
 *
 */
public class LaresRuntime implements Runnable {

    public static final String PROP_REALTIME_ERROR = "RTError";
    public static final String PROP_REALTIME_BROADCAST_UPDATE = "RTBroadcast";
    public static final int MAX_ERRORI_REALTIME = 1;

    /**
     * Each mode matches one step of run's rotating counter, in this order from 1 to 8.
     */
    public static enum REALTIME_MODE {

        ZONES_REALTIME, PARTITIONS_REALTIME, PERIPHERALS_REALTIME,
        OUTPUTS_REALTIME, PANEL_REALTIME, WIRELESS_REALTIME, ENROLL_REALTIME, LOGGER_REALTIME
    };
    /**
     * Taken lazily from the serial port wrapper in incStartRequests. It is set to null when the
     * count drops to zero and by stopRealtime. run reads it into a local on each pass and leaves
     * its loop once it is null.
     */
    protected ProtocolHelper helper = null;
    protected Lares localLares;
    /**
     * The condition of run's polling loop: set true each time a task is posted, and false when the
     * request count reaches zero.
     */
    protected boolean internal_rt_running = false;
    /**
     * Number of active requests; decStartRequests and stopRealtime keep it at zero or above.
     */
    protected int startRequests = 0;
    protected Thread internalThread = null;
    protected RequestProcessor.Task RTTask = null;
    protected RequestProcessor RP = new RequestProcessor(LaresRuntime.class);
    /**
     * A set, so one window that registers twice is stored once, while currentModes keeps one entry
     * per request.
     */
    protected final HashSet<PropertyChangeListener> openedWindows = new HashSet<PropertyChangeListener>();
    protected List<REALTIME_MODE> currentModes = new ArrayList<REALTIME_MODE>();
    /**
     * Commands waiting to be written. run sends them before its next poll, in insertion order.
     */
    protected final ArrayList<RealtimeCommand> commands = new ArrayList<RealtimeCommand>();
    /**
     * Set true at the start of run, so the first poll of each task reads peripheral versions, not
     * a mode's data.
     */
    protected boolean shouldRetrievePeripheralVersions = false;
    /**
     * True while stopRealtime's event-thread code clears openedWindows. Meanwhile inc and dec skip
     * the window bookkeeping and run fires no events.
     */
    protected volatile boolean lockList = false;
    /**
     * When true, run still polls but fires no PROP_REALTIME_ERROR changes.
     */
    protected volatile boolean stopEvents = false;
    protected long lastStatusRead;

    
    /**
     * Costruttore del realtime.
     * 
     * @param lares 
     */
    public LaresRuntime(Lares lares) {
        localLares = lares;

    }

    public int getStartRequests() {
        return startRequests;
    }

    /**
     * Locks the same list that run holds while sending, so this call waits until a sending pass
     * ends.
     */
    public void appendCommand(RealtimeCommand cmd) {
        synchronized (commands) {
            commands.add(cmd);
        }
    }

    public void manageConnectionLabel(JLabel label, boolean show) {

    }

    /**
     * Called after every count change. A positive count posts another run; zero cancels the last
     * posted task, drops queued commands and the helper, and makes any running loop end.
     */
    private void manageRequests() {
        if (startRequests > 0) {
            internal_rt_running = true;
            // The processor is built from a class only, so it runs one task at a time; a task
            // posted during polling waits for the running one to finish.
            RTTask = RP.post(this);

        }
        if (startRequests <= 0) {
            if (RTTask != null) {
                RTTask.cancel();
            }
            // Cleared under the commands lock, like appendCommand and the run loop.
            synchronized (commands) {
                commands.clear();
            }
            internal_rt_running = false;
            helper = null;
        }
    }

    public boolean containsMode(REALTIME_MODE m) {
        return currentModes.contains(m);
    }

    /**
     * Does nothing, not even counting, when no serial port wrapper exists for this Lares (an empty
     * one, as after Cancel in the port chooser), so a matching decStartRequests call would otherwise
     * undercount; the clamp at zero absorbs this.
     */
    public void incStartRequests(PropertyChangeListener sender, REALTIME_MODE mode) {
        if (null == this.helper) {
            SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(localLares);
            // Gives up unless a wrapper exists and its helper reports the normal empty mode. Once
            // helper is set, later calls skip this lookup.
            if (spw == null || spw.getProtocolHelper().isEmpty() != ProtocolHelper.PROTOCOL_EMPTY_MODE_NORMAL) {
                return;
            }
            helper = spw.getProtocolHelper();
        }
        // The count rises even when lockList stops the window from being registered.
        startRequests++;
        synchronized (openedWindows) {
            if (!lockList) {
                openedWindows.add(sender);
                if (helper != null) {
                    helper.addPropertyChangeListener(sender);
                }
            }
        }
        // currentModes holds one entry per request, so a mode two windows asked for stays until
        // both have left.
        currentModes.add(mode);

        manageRequests();
    }

    /**
     * Undoes one incStartRequests. The window's listener is detached from the helper and its mode
     * entry is removed, then manageRequests decides whether polling goes on.
     */
    public void decStartRequests(PropertyChangeListener sender, REALTIME_MODE mode) {
        startRequests--;
        if (startRequests < 0) {
            startRequests = 0;
        }
        synchronized (openedWindows) {
            if (!lockList) {
                openedWindows.remove(sender);
                if (helper != null) {
                    helper.removePropertyChangeListener(sender);
                }
            }
        }
        // List.remove drops only the first matching entry. With two ZONES requests, [ZONES, ZONES]
        // becomes [ZONES]; a mode not in the list leaves it unchanged.
        currentModes.remove(mode);
        manageRequests();
    }

    public boolean isStopEvents() {
        return stopEvents;
    }

    public void setStopEvents(boolean stopEvents) {
        this.stopEvents = stopEvents;
    }

    /**
     * Richiede lo stop del realtime. Questa funzione deve rimuovere tutti i listener attivi
     */
    public void stopRealtime() {

        // Captured now because manageRequests, called below with a zero count, sets helper to null
        // before this runnable runs on the event thread.
        final ProtocolHelper stopHelper = helper;
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // Any decStartRequests made while windows close here runs on this thread under the
                // same lock. It finds lockList set and leaves the set alone, so the loop's
                // iteration is not disturbed.
                lockList = true;
                synchronized (openedWindows) {
                    for (Object c : openedWindows) {
                        // Only TopComponent entries are closed and detached from the helper; the
                        // clear below then drops every entry.
                        if (c instanceof TopComponent) {
                            ((TopComponent) c).close();
                            if (stopHelper != null) {
                                stopHelper.removePropertyChangeListener((PropertyChangeListener) c);
                            }
                        }
                    }
                    openedWindows.clear();
                }
                helper = null;
                lockList = false;
            }
        });
        // These resets run at once, not on the event thread; with a zero count, manageRequests
        // cancels the task and ends polling.
        currentModes.clear();
        startRequests = 0;
        manageRequests();
    }

    public boolean isRealtimeRunning() {
        return startRequests > 0;
    }

    public boolean isInternalRealtimeRunning() {
        return RP.isShutdown();
    }

    /**
     * Qui bisogna gestire le trasmissioni.
     */
    @Override
    public void run() {
        // A task posted while another was polling starts only after that one ends; once realtime
        // is stopped (the device may be closed and its sections emptied) it has nothing to do.
        if (!internal_rt_running) {
            return;
        }
        try {
            // Every node set is built once per task, so sections added while it runs are not
            // polled until a new task starts.
            Node[] dataZones = new SectionChildren(localLares.getRealtimeZones()).getNodes();
            Node[] dataPartitions = new SectionChildren(localLares.getRealtimePartitions()).getNodes();

            Node[] dataPeripherals;
            // Release 7 and later also poll bus faults with the peripherals.
            if (localLares.parseRelease(localLares.getVersion())>=7)
            dataPeripherals = CommonLib.concat(new Node[][]{new SectionChildren(localLares.getRealtimePeripherals()).getNodes(), new SectionChildren(localLares.getPeripheralRamRealtime()).getNodes(), new SectionChildren(localLares.getPeripheralsVersion()).getNodes(),
            new SectionChildren(localLares.getBusRealtimeFaults()).getNodes()});
            else
                dataPeripherals = CommonLib.concat(new Node[][]{new SectionChildren(localLares.getRealtimePeripherals()).getNodes(), new SectionChildren(localLares.getPeripheralRamRealtime()).getNodes(), new SectionChildren(localLares.getPeripheralsVersion()).getNodes()});

            Node[] dataOutputs = new SectionChildren(localLares.getRealtimeOutputs()).getNodes();
            Node[] dataVersions = new SectionChildren(localLares.getPeripheralsVersion()).getNodes();
            Node[] dataPanelRealtime;
            // Release 6 adds the warnings memory to runtime, warnings and timestamp. Release 7 and
            // later add it plus bus faults. Any other release polls only the first three.
            if (localLares.parseRelease(localLares.getVersion()) == 6) {
                dataPanelRealtime = CommonLib.concat(new Node[][]{new SectionChildren(localLares.getLaresRuntime()).getNodes(), new SectionChildren(localLares.getLaresRuntimeWarnings()).getNodes()
                    , new SectionChildren(localLares.getTimestamp()).getNodes(), new SectionChildren(localLares.getLaresRuntimeWarningsMemory()).getNodes()});
            } else {
                if (localLares.parseRelease(localLares.getVersion())>=7)
                dataPanelRealtime = CommonLib.concat(new Node[][]{new SectionChildren(localLares.getLaresRuntime()).getNodes(), new SectionChildren(localLares.getLaresRuntimeWarnings()).getNodes(),
                new SectionChildren(localLares.getTimestamp()).getNodes(), new SectionChildren(localLares.getLaresRuntimeWarningsMemory()).getNodes(),new SectionChildren(localLares.getBusRealtimeFaults()).getNodes(),
                new SectionChildren(localLares.getBusRealtimeFaults()).getNodes()});
                else
                 dataPanelRealtime = CommonLib.concat(new Node[][]{new SectionChildren(localLares.getLaresRuntime()).getNodes(), new SectionChildren(localLares.getLaresRuntimeWarnings()).getNodes()
                    , new SectionChildren(localLares.getTimestamp()).getNodes()});

            }
            Node[] dataWirelessPeripherals = new Node[]{};
            Node[] dataEnroll = new Node[]{};
            // Wireless and enrollment data exist only for these four version strings; for any
            // other version both sets stay empty.
            if (localLares.getVersion().equals("1.3.x")
                    || localLares.getVersion().equals("1.4.x")
                    || localLares.getVersion().equals("1.5.x")
                    || localLares.getVersion().equals("1.6.x")) {
                dataWirelessPeripherals = CommonLib.concat(new Node[][]{new SectionChildren(localLares.getSystemTick()).getNodes(), new SectionChildren(localLares.getWirelessRealtime()).getNodes()});
                dataEnroll = CommonLib.concat(new Node[][]{new SectionChildren(localLares.getSystemTick()).getNodes(), new SectionChildren(localLares.getWirelessRealtime()).getNodes(), new SectionChildren(localLares.getLaresRuntime()).getNodes(), new SectionChildren(localLares.getRealtimePeripherals()).getNodes()});
            }

            Node[] dataLogger = CommonLib.concat(new Node[][]{new SectionChildren(localLares.getLogger()).getNodes()});

            // The indeterminate progress indicator lasts for the whole task and is finished on
            // abort or after the loop ends.
            ProgressHandle p = ProgressHandleFactory.createHandle(NbBundle.getMessage(LaresRuntime.class, "REALTIMERUNNING"));
            p.start();
            p.switchToIndeterminate();
            int loop = 0;


            shouldRetrievePeripheralVersions = true;
            try {
                boolean abort = false;
                // Asks for the installer code only when the link is encrypted, the helper has no
                // PIN yet, and the device model says a code is needed.
                if (helper != null && helper.isUseEncryption() && "".equals(helper.getPINCode()) && localLares.isInstallerCodeNeeded()) {
                    InstallerCodePanel pnl = new InstallerCodePanel(1);
                    pnl.setCodeValue(localLares.getInstallerCode());
                    final NotifyDescriptor nd = new NotifyDescriptor.Message(pnl, NotifyDescriptor.QUESTION_MESSAGE);

                    if (!DialogDisplayer.getDefault().notify(nd).equals(NotifyDescriptor.OK_OPTION)) {
                        abort = true;
                    } else {
                        String pwd = pnl.getCodeValue();

                        // An entry shorter than six characters after trimming aborts without
                        // reading the device.
                        if (pwd.trim().length() >= 6) {


                            //CONFERMIAMO CHE IL PIN SIA CORRETTO

                            GeneralSectionGroup pins = localLares.getSectionGroups().get(23);

                            // Picks the section whose index is 0 within group 23; if none matches,
                            // the first node is used.
                            int whichPin = 0;
                            for (int i = 0; i < pins.getSections(-1).size(); i++) {
                                if (pins.getSections(-1).get(i).getIndex() == 0) {
                                    whichPin = i;
                                    break;
                                }
                            }


                            Node[] pinNodes = new SectionChildren(pins).getNodes();

                            Node[] thePin = new Node[]{pinNodes[whichPin]};

                            Lookup data = Lookups.fixed((Object[]) thePin);


                            // The trimmed code is set on the helper before the read, which is
                            // passed that same helper.
                            helper.setInstallerPINCode(pwd.trim());

                            ConnectedSerialDevices.readDataSynch(localLares, data, true, true, helper);
                            ByteArraySubSection pinSub = (ByteArraySubSection) thePin[0].getLookup().lookup(GeneralSection.class).getSubSection(0);
                            // The six bytes read back from the device's PIN section.
                            int[] codeArr = new int[]{pinSub.getByte0(), pinSub.getByte1(), pinSub.getByte2(), pinSub.getByte3(), pinSub.getByte4(), pinSub.getByte5()};


                            boolean verificato = true;
                            // Compares the read-back bytes with the first six bytes of the entered
                            // text in the platform charset; any mismatch aborts and shows the
                            // read-error message.
                            for (int i = 0; i < 6; i++) {
                                if (codeArr[i] != pwd.getBytes()[i]) {
                                    verificato = false;
                                    break;
                                }
                            }

                            // On a match, the code is stored on the device model and the helper,
                            // and the device is marked authenticated.
                            if (verificato) {
                                localLares.setInstallerCode(pwd);
                                localLares.setAuthentication(true);
                                helper.setInstallerPINCode(pwd);
                                pnl.setCodeValue(pwd);
                            } else {
                                abort = true;
                                DialogDisplayer.getDefault().notifyLater(new NotifyDescriptor.Message(NbBundle.getMessage(ProtocolHelper.class, "ERRORE_IN_LETTURA")));
                            }

                        } else {
                            abort = true;
                        }
                    }
                }

                // Aborting stops realtime completely, resetting the count, modes and window set,
                // not just this task.
                if (abort) {
                    p.finish();
                    stopRealtime();
                    return;
                }
                while (internal_rt_running) {
                    // The PlugAndPlayLock preference is set true for each pass and reset to false
                    // in finally, so it is false between passes and after the loop.
                    try {
                        (NbPreferences.forModule(ProtocolHelper.class)).putBoolean("PlugAndPlayLock", true);
                        // Commands are written one by one under the list lock. Each is removed
                        // after it is written, with 200 ms between writes.
                        synchronized (commands) {
                            if (commands.size() > 0) {
                                Iterator<RealtimeCommand> it = commands.iterator();
                                it = commands.iterator();
                                while (it.hasNext()) {
                                    //The list may be concurrently modified
                                    try {
                                        RealtimeCommand rtc = it.next();


                                        Lookup toProtocol = Lookups.fixed(rtc.getCommandData());
                                        ConnectedSerialDevices.writeCommand(localLares, toProtocol, true, true, true, true, null);

                                        it.remove();
                                        Thread.sleep(200);
                                    } catch (ConcurrentModificationException ex) {
                                        System.out.println("Concurrent modification in realtime thread. 2 or more commands? MAH!");
                                    }
                                }
                            }
                        }

                        // A local copy guards against another thread setting the field to null
                        // during the pass; a null helper ends the loop.
                        ProtocolHelper helper = this.helper;
                        if (helper == null) {
                            break;
                        }
                        // While the helper is busy, no command is sent to the device; the loop
                        // waits 5 s and tries again.
                        if (!helper.isBusy()) {

                            Lookup toProtocol;
                            // The counter rises on every pass that is not busy, even the first
                            // one, which reads versions, so that pass uses step 1 and zones are
                            // first polled a cycle later.
                            loop++;
                            synchronized (helper) {
                                // Holding the helper's lock keeps the lookup, settings and read
                                // together as one unit for any other code that locks the helper.
                                if (shouldRetrievePeripheralVersions) {

                                    shouldRetrievePeripheralVersions = false;
                                    toProtocol = Lookups.fixed((Object[]) dataVersions);

                                } else {
                                    // A step whose mode is not requested skips straight to the
                                    // next pass without the 500 ms pause. With only ZONES and
                                    // OUTPUTS requested: step 1 polls zones and sleeps, steps 2
                                    // and 3 skip, step 4 polls outputs, steps 5 to 8 skip, and
                                    // step 9 resets the counter.
                                    switch (loop) {
                                        case 1:
                                            if (currentModes.contains(REALTIME_MODE.ZONES_REALTIME)) {
                                                toProtocol = Lookups.fixed((Object[]) dataZones);

                                            } else {
                                                continue;
                                            }
                                            break;
                                        case 2:
                                            if (currentModes.contains(REALTIME_MODE.PARTITIONS_REALTIME)) {
                                                toProtocol = Lookups.fixed((Object[]) dataPartitions);

                                            } else {
                                                continue;
                                            }

                                            break;
                                        case 3:
                                            if (currentModes.contains(REALTIME_MODE.PERIPHERALS_REALTIME)) {
                                                toProtocol = Lookups.fixed((Object[]) dataPeripherals);
                                            } else {
                                                continue;
                                            }
                                            break;
                                        case 4:
                                            if (currentModes.contains(REALTIME_MODE.OUTPUTS_REALTIME)) {
                                                toProtocol = Lookups.fixed((Object[]) dataOutputs);
                                            } else {
                                                continue;
                                            }

                                            break;
                                        case 5:
                                            if (currentModes.contains(REALTIME_MODE.PANEL_REALTIME)) {
                                                toProtocol = Lookups.fixed((Object[]) dataPanelRealtime);
                                            } else {
                                                continue;
                                            }
                                            break;
                                        case 6:
                                            if (currentModes.contains(REALTIME_MODE.WIRELESS_REALTIME)) {
                                                toProtocol = Lookups.fixed((Object[]) dataWirelessPeripherals);
                                            } else {
                                                continue;
                                            }

                                            break;
                                        case 7:
                                            if (currentModes.contains(REALTIME_MODE.ENROLL_REALTIME)) {
                                                toProtocol = Lookups.fixed((Object[]) dataEnroll);
                                            } else {

                                                continue;
                                            }

                                            break;
                                        case 8:
                                            if (currentModes.contains(REALTIME_MODE.LOGGER_REALTIME)) {
                                                toProtocol = Lookups.fixed((Object[]) dataLogger);
                                            } else {
                                                continue;
                                            }
                                            break;
                                        // A counter of 9 is set back to 0; the next pass
                                        // increments it to 1, restarting the cycle with zones.
                                        default:
                                            loop = 0;
                                            continue;
                                    }
                                }

                                int RealTimeResult;
                                // Every poll resets the helper to a silent, visible read of the
                                // chosen nodes.
                                helper.setFirmwareUpdate(-1, 0);
                                helper.setSilent(true);
                                helper.setHidden(false);
                                helper.setLookup(toProtocol);

                                // 1 = seriale, 4 = GPRS, altrimenti UDP
                                if (helper.getMODE() == 1) {
                                    RealTimeResult = helper.sinchronousReadFromCom();
                                } else if (helper.getMODE() == 4) {
                                    RealTimeResult = helper.sinchronousReadFromGPRS();
                                } else {
                                    RealTimeResult = helper.sinchronousReadFromUDP();
                                }


                                // A nonzero read result moves PROP_REALTIME_ERROR from false to
                                // true on each open TopComponent, and zero moves it back, so
                                // windows can follow the link state.
                                if (!stopEvents && !lockList) {
                                    synchronized (openedWindows) {
                                        if (RealTimeResult != 0) {
                                            Iterator it = openedWindows.iterator();
                                            while (it.hasNext()) {
                                                Object o = it.next();
                                                if (o instanceof TopComponent) {
                                                    ((TopComponent) o).firePropertyChange(LaresRuntime.PROP_REALTIME_ERROR, false, true);
                                                }
                                            }
                                        } else {
                                            Iterator it = openedWindows.iterator();
                                            while (it.hasNext()) {
                                                Object o = it.next();
                                                if (o instanceof TopComponent) {
                                                    ((TopComponent) o).firePropertyChange(LaresRuntime.PROP_REALTIME_ERROR, true, false);
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            // After each real poll, the loop pauses 500 ms before the next step.
                            Thread.sleep(500);

                        } else {

                            //Se c'è busy aspetto 5s prima di ritentare
                            Thread.sleep(5 * 1000);
                        }
                    } catch (InterruptedException ex) {

                        // An interrupt does not stop polling; the loop goes on while
                        // internal_rt_running holds.
                        System.out.println("");
                    } finally {
                        (NbPreferences.forModule(ProtocolHelper.class)).putBoolean("PlugAndPlayLock", false);
                    }
                }
            } catch (MissingResourceException mre) {
            }
            // Reached when the loop ends because realtime stopped or the helper became null.
            p.finish();
        } catch (MissingResourceException ex) {
            // A missing resource while the node sets are built ends the task before any polling
            // starts.
            System.out.println("Exception when closing a device. Bug #939");
        }
        (NbPreferences.forModule(ProtocolHelper.class)).putBoolean("PlugAndPlayLock", false);

    }
}
