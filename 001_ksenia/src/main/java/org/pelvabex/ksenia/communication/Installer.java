package org.pelvabex.ksenia.communication;

import java.util.HashSet;
import java.util.prefs.Preferences;
import org.openide.modules.ModuleInstall;
import org.openide.util.NbPreferences;
import org.openide.util.RequestProcessor;
import org.openide.windows.WindowManager;
import org.pelvabex.ksenia.localization.translator.LanguageUpdateRunnable;
import org.pelvabex.ksenia.serial.library.service.SerialPortServiceInterface;

/**
 * Starts the language update and the plug-and-play task, which looks for devices on the serial
 * ports and on the LAN and keeps ConnectedSerialDevices' maps filled.
 */
public class Installer extends ModuleInstall {

    /** Calls of ProtocolHelper.getAvailableEthernetDevices, which broadcasts on one call in six. */
    public static int counter = 0;
    public static int discoveryStruct = -1;
    /** Devices that answered the last LAN discovery. */
    public static HashSet<UDPDiscoveryData> globalIPSet = new HashSet<>();

    /**
     * Volatile because transfers set it while the plug-and-play task reads it on the
     * RequestProcessor thread.
     */
    private static volatile boolean communicating = false;
    private static final int PLUG_AND_PLAY_PERIOD = 2000;
    private static final RequestProcessor RP = new RequestProcessor(Installer.class);

    /**
     * Set while a transfer runs; the plug-and-play task leaves the ports alone meanwhile.
     */
    public static void setCommunicating(boolean flag) {
        communicating = flag;
    }

    @Override
    public void restored() {
        // a lock left by a realtime pass or transfer that the last exit cut short holds nothing now
        NbPreferences.forModule(ProtocolHelper.class).putBoolean(ProtocolHelper.PROP_MASTER_PLUGPLAY_LOCK, false);
        RP.post(new LanguageUpdateRunnable(false, null));
        final RequestProcessor.Task task = RP.create(new Runnable() {
            @Override
            public void run() {
                plugAndPlay();
                // Rescheduled after each pass rather than at a fixed rate, so passes never
                // overlap. Each starts 2 s after the last one ended.
                ProtocolHelper.getPlugAndPlayTask().schedule(PLUG_AND_PLAY_PERIOD);
            }
        });
        // Stored before the first schedule, since run reschedules through ProtocolHelper's copy of
        // the task.
        ProtocolHelper.setPlugAndPlayTask(task);
        // Not before the window system is up: the database's first-run wizard (another module's
        // ModuleInstall) sets the database folder that the device look-up reads.
        WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
            @Override
            public void run() {
                task.schedule(PLUG_AND_PLAY_PERIOD);
            }
        });
    }

    static void plugAndPlay() {
        Preferences pref = NbPreferences.forModule(ProtocolHelper.class);
        // Skipped during a transfer, when plug and play is off, or while the lock is held. The
        // maps stay as they are.
        if (communicating || !pref.getBoolean(ProtocolHelper.PROP_ENABLE_PLUGANDPLAY, true)
                || pref.getBoolean(ProtocolHelper.PROP_MASTER_PLUGPLAY_LOCK, false)) {
            return;
        }
        SerialPortServiceInterface spsi = ProtocolHelper.getInterface();
        if (spsi != null) {
            HashSet<String> present = new HashSet<>();
            for (Integer port : spsi.getAvailableSerialPorts()) {
                String key = "COM" + port;
                present.add(key);
                // Ports already in the map are not probed again.
                if (!ConnectedSerialDevices.getSerialMap().containsKey(key)) {
                    SerialPortWrapper spw = new SerialPortWrapper(port);
                    if (spw.findLinkedDevice() && !spw.isEmpty()) {
                        ConnectedSerialDevices.getSerialMap().put(key, spw);
                    }
                }
            }
            // Ports that are no longer present drop out of the map.
            ConnectedSerialDevices.getSerialMap().keySet().retainAll(present);
        }
        ProtocolHelper.getAvailableEthernetDevices();
        // A copy is iterated so the set can change during the loop without a
        // ConcurrentModificationException.
        for (UDPDiscoveryData d : new HashSet<>(globalIPSet)) {
            String key = d.getIP().toString();
            if (!ConnectedSerialDevices.getIPMap().containsKey(key)) {
                SerialPortWrapper spw = new SerialPortWrapper(d.getIP(), d.getServerPort());
                // Encryption is set before the probe, so the probe already talks the way the
                // device announced.
                spw.getProtocolHelper().setUseEncryption(d.isEncrypted());
                if (spw.findLinkedDevice() && !spw.isEmpty()) {
                    ConnectedSerialDevices.getIPMap().put(key, spw);
                }
            }
        }
    }
}
