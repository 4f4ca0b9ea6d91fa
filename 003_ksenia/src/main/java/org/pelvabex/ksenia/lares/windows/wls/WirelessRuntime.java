/*
 * Polls a connected Lares for realtime data until told to stop. Each pass first sends any queued
 * commands, then, if the protocol helper is idle, reads one section chosen by a rotating counter.
 * The counter skips sections whose mode is not enabled. After each read, opened windows get an
 * RTError event reflecting the result. Commands, modes, windows and flags are inherited
 * LaresRuntime state shared with other threads and guarded by their own monitors. The
 * PlugAndPlayLock preference is held true during each pass and cleared afterwards.
 */
package org.pelvabex.ksenia.lares.windows.wls;

import java.beans.PropertyChangeListener;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.prefs.Preferences;

import org.pelvabex.ksenia.common.CommonLib;
import org.pelvabex.ksenia.communication.ConnectedSerialDevices;
import org.pelvabex.ksenia.communication.ProtocolHelper;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.realtime.LaresRuntime;
import org.pelvabex.ksenia.lares.realtime.RealtimeCommand;
import org.pelvabex.ksenia.section.nodes.SectionChildren;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.util.lookup.Lookups;
import org.openide.windows.TopComponent;

public class WirelessRuntime extends LaresRuntime {

    public WirelessRuntime(Lares l)
    {
        super(l);
    }
    
    public void run()
    {
        // Without a serial port wrapper for this Lares, run returns at once, before any progress
        // handle starts or the lock preference is touched.
        final SerialPortWrapper spw = ConnectedSerialDevices.getSerialPortWrapper(localLares);
        if (null == spw)
            return;
        helper = spw.getProtocolHelper();        
        // The Node arrays are built once, before the loop, and reused on every pass.
        // dataPeripherals also holds the peripheral version nodes, so versions are read again on
        // every peripherals pass.
        Node[] dataZones = new SectionChildren(localLares.getRealtimeZones()).getNodes();
        Node[] dataPartitions = new SectionChildren(localLares.getRealtimePartitions()).getNodes();
        Node[] dataPeripherals = CommonLib.concat(new Node[][] {new SectionChildren(localLares.getRealtimePeripherals()).getNodes(), new SectionChildren(localLares.getPeripheralRamRealtime()).getNodes(), new SectionChildren(localLares.getPeripheralsVersion()).getNodes()});
        Node[] dataOutputs = new SectionChildren(localLares.getRealtimeOutputs()).getNodes();
        Node[] dataVersions = new SectionChildren(localLares.getPeripheralsVersion()).getNodes();
        Node[] dataPanelRealtime = CommonLib.concat(new Node[][] {new SectionChildren(localLares.getLaresRuntime()).getNodes(), new SectionChildren(localLares.getLaresRuntimeWarnings()).getNodes(), new SectionChildren(localLares.getTimestamp()).getNodes()});
        Node[] dataWirelessRealtime = CommonLib.concat(new Node[][] {new SectionChildren(localLares.getWirelessRealtime()).getNodes()});
        ProgressHandle progress = ProgressHandleFactory.createHandle(NbBundle.getMessage(LaresRuntime.class, "REALTIMERUNNING"));
        progress.start();
        progress.switchToIndeterminate();
        int RealTimeResult = 0;
        // loop counts passes on which the helper was free. Values 1 to 6 pick a section, and 7
        // falls to default, which resets the counter so the next free pass is 1 again.
        int loop = 0;
        Lookup toProtocol = null;
        // The first free pass reads versions instead of the section loop points at. Traced: pass 1
        // reads versions, passes 2 to 6 read partitions through wireless, pass 7 resets, and zones
        // are first read on pass 8, if enabled.
        shouldRetrievePeripheralVersions = true;
        try {
            // The loop ends when internal_rt_running turns false, or when an interrupt during any
            // sleep reaches the outer catch.
            while (internal_rt_running) {
                try {
                    Preferences pref = NbPreferences.forModule(ProtocolHelper.class);
                    // The lock stays true for the whole pass. The finally block clears it even
                    // when a continue jumps to the next pass.
                    pref.putBoolean("PlugAndPlayLock", true);
                    System.out.println("LOOP SU TEMPO REALE");
                    // Pending commands go out before any polling, under the commands monitor. Each
                    // command is written, removed from the queue, and followed by a 200 ms pause.
                    synchronized (commands)
                    {
                        if (commands.size()  > 0)
                        {
                            Iterator it = commands.iterator();
                            it = commands.iterator();
                            while (it.hasNext()) {
                                try
                                {
                                    RealtimeCommand rtc = (RealtimeCommand)it.next();
                                    toProtocol = Lookups.fixed(rtc.getCommandData());
                                    ConnectedSerialDevices.writeCommand(localLares, toProtocol, true, true, true, true, null);
                                    it.remove();
                                    Thread.sleep(200);
                                }
                                catch (ConcurrentModificationException ex)
                                {
                                    System.out.println("Concurrent modification in realtime thread. 2 or more commands? MAH!");
                                }
                            }
                        }
                    }
                    // Polling happens only while the helper is idle. A busy helper makes the
                    // thread wait 5 s and leaves loop unchanged.
                    if (!helper.isBusy()) {
                        loop += 1;
                        synchronized (helper)
                        {
                            // The helper monitor is held through setup, the read and the event
                            // firing. Taking the version read clears the flag, so versions are
                            // fetched once per setting of the flag.
                            if (shouldRetrievePeripheralVersions)
                            {
                                shouldRetrievePeripheralVersions = false;
                                toProtocol = Lookups.fixed(dataVersions);
                            }
                            else
                            // cycle through the realtime sections, skipping those not enabled
                            switch (loop) {
                                // In the cases below, continue leaves the switch and starts the
                                // next while pass directly, skipping the read and the 500 ms
                                // pause. A disabled section therefore costs no wait.
                                case 1:
                                    if (!currentModes.contains(REALTIME_MODE.ZONES_REALTIME))
                                        continue;
                                    toProtocol = Lookups.fixed(dataZones);
                                    break;
                                case 2:
                                    if (!currentModes.contains(REALTIME_MODE.PARTITIONS_REALTIME))
                                        continue;
                                    toProtocol = Lookups.fixed(dataPartitions);
                                    break;
                                case 3:
                                    if (!currentModes.contains(REALTIME_MODE.PERIPHERALS_REALTIME))
                                        continue;
                                    toProtocol = Lookups.fixed(dataPeripherals);
                                    break;
                                case 4:
                                    if (!currentModes.contains(REALTIME_MODE.OUTPUTS_REALTIME))
                                        continue;
                                    toProtocol = Lookups.fixed(dataOutputs);
                                    break;
                                case 5:
                                    if (!currentModes.contains(REALTIME_MODE.PANEL_REALTIME))
                                        continue;
                                     toProtocol = Lookups.fixed(dataPanelRealtime);
                                    break;
                                case 6:
                                    if (!currentModes.contains(REALTIME_MODE.WIRELESS_REALTIME))
                                        continue;
                                    toProtocol = Lookups.fixed(dataWirelessRealtime);
                                    break;
                                // The counter has passed section 6, so it is reset to 0. Nothing
                                // is read on this pass, and the next free pass increments it back
                                // to 1.
                                default:
                                    loop = 0;
                                    continue;
                            }
                            // Before each read, the helper's firmware-update, silent and hidden
                            // settings are set again, and the helper is then given the Nodes to
                            // read.
                            helper.setFirmwareUpdate(-1, 0);
                            helper.setSilent(true);
                            helper.setHidden(false);
                            helper.setLookup(toProtocol);
                            // While lockList is false, every opened window is registered with the
                            // helper as a property change listener before the read.
                            if (!lockList)
                            {
                                synchronized (openedWindows) {
                                    Iterator it = openedWindows.iterator();
                                    while (it.hasNext()) {
                                        helper.addPropertyChangeListener((PropertyChangeListener) it.next());
                                    }
                                }
                            }
                            // The helper mode picks the transport: 1 calls sinchronousReadFromCom,
                            // 4 calls sinchronousReadFromGPRS, and any other value calls
                            // sinchronousReadFromUDP.
                            if (helper.getMODE() == 1)
                                RealTimeResult = helper.sinchronousReadFromCom();
                            else if (helper.getMODE() == 4)
                                RealTimeResult = helper.sinchronousReadFromGPRS();
                            else
                                RealTimeResult = helper.sinchronousReadFromUDP();
                            // Windows are told the outcome unless stopEvents or lockList is set. A
                            // nonzero result fires RTError from false to true, and zero fires it
                            // from true to false.
                            if (!stopEvents && !lockList)
                                synchronized (openedWindows) {
                                    if (RealTimeResult != 0) {
                                        Iterator it = openedWindows.iterator();
                                        while (it.hasNext()) {
                                           ((TopComponent) it.next()).firePropertyChange("RTError", false, true);
                                        }
                                    }
                                    else
                                    {
                                        Iterator it = openedWindows.iterator();
                                            while (it.hasNext()) {
                                               ((TopComponent) it.next()).firePropertyChange("RTError", true, false);
                                            }
                                    }
                                }
                        }
                        // Pause after a completed read, before the next pass.
                        Thread.sleep(500);
                    } else {
                        Thread.sleep(5000);
                    }
                }
                finally {
                    // Runs after every pass, including one ended by continue or an exception, so
                    // the lock never stays set between passes.
                    Preferences pref = NbPreferences.forModule(ProtocolHelper.class);
                    pref.putBoolean("PlugAndPlayLock", false);
                }
            }
        } catch (InterruptedException ex) {
        }
        // Reached when the loop ends or after an interrupt. The progress bar is closed and the
        // lock is cleared again, in case an interrupt came between passes.
        progress.finish();
        Preferences pref = NbPreferences.forModule(ProtocolHelper.class);
        pref.putBoolean("PlugAndPlayLock", false);
    }

}
