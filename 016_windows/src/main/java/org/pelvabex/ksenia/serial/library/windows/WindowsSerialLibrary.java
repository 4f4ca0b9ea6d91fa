package org.pelvabex.ksenia.serial.library.windows;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.HashSet;

import org.pelvabex.ksenia.serial.library.service.SerialPortServiceInterface;
import org.openide.util.NbBundle;
import org.openide.util.Utilities;

public class WindowsSerialLibrary implements SerialPortServiceInterface {

    private static final int MAX_SLEEP = 500;
    private HashMap<Integer, Socket> SocketMap = new HashMap<>();
    private HashSet<Integer> previousComs = new HashSet<>();

    /**
     * return the set of available serial ports on the current OS
     *
     * @return
     */
    @Override
    public HashSet<Integer> getAvailableSerialPorts() {
        try {
            HashSet<Integer> result = new HashSet<>();
            // Ask the bridge for info on the Com Ports
            byte[] data = new byte[]{2, 0, 0, 0};
            try {
                Installer.getOut().write(data);
            } catch (IOException ex) {
                Installer.invalidateSocket();
                // When the bridge cannot be reached, the last good list is returned so callers see
                // no change.
                return previousComs;
            }
            try {
                int CurrentSleep = 50;
                Thread.sleep(50);
                do {
                    Thread.sleep(50);
                    CurrentSleep += 50;
                } while (CurrentSleep <= MAX_SLEEP);

                // Waits 550 ms in total, an initial 50 ms plus ten 50 ms steps until CurrentSleep
                // passes MAX_SLEEP, then takes only the bytes already buffered; a reply that
                // arrives later is lost.
                byte[] input = new byte[Installer.getIn().available()];
                Installer.getIn().read(input);
                String serials = new String(input);
                StringBuilder sb = new StringBuilder(serials);

                // Each port is two hex characters, so "0305" gives ports 3 and 5; a trailing odd
                // character is ignored and pairs that do not parse are skipped.
                for (int i = 0; i < input.length / 2; i++) {
                    try {
                        Integer com = Integer.parseInt(sb.substring(i * 2, (i * 2) + 2), 16);
                        result.add(com);
                    } catch (Exception e) {
                    }
                }
            } catch (InterruptedException e) {
            } catch (IOException ex) {
                Installer.invalidateSocket();
                return previousComs;
            }
            // Only a complete exchange replaces the cached list, even when the result is empty.
            previousComs = result;
            return result;
        } catch (Exception exc) {
            return previousComs;
        }
    }

    /**
     * Open a communication channel
     *
     * @param ComID
     * @return
     */
    @Override
    public boolean openCom(int ComID) {
        byte[] data = new byte[]{3, 0, 0, 0};
        Socket s = SocketMap.get(ComID);

        if (null == s) {
            // Off Windows no bridge is started (see Installer.startMainSocket), so the port does
            // not open.
            if (!Utilities.isWindows()) {
                return false;
            }
            // Repeats until a connection succeeds or MAX_SLEEP has passed; if the bridge never
            // opens the port socket, the port does not open.
            int CurrentSleep = 0;
            while (s == null && CurrentSleep <= MAX_SLEEP) {
                CurrentSleep += 100;
                // The port id goes in the third byte and is cast to a byte, so ids above 255 wrap
                // around.
                data[2] = (byte) ComID;
                try {
                    Installer.getOut().write(data);
                } catch (Exception ex) {
                    Installer.invalidateSocket();
                }

                try {
                    Thread.sleep(100);
                    // The bridge serves each opened port on a socket at DEFAULT_PORT plus the port
                    // id, for example 3099 + 3 = 3102.
                    s = new Socket("localhost", Installer.DEFAULT_PORT + ComID);
                    SocketMap.put(ComID, s);
                } catch (Exception ex) {
                }
            }
        }
        return s != null;
    }

    /**
     * Close a communication channel
     *
     * @param ComID
     * @return
     */
    @Override
    public boolean closeCom(int ComID) {
        byte[] data = new byte[]{4, 0, 0, 0};
        // This uses the same frame layout as opening a port: command in the first byte and port id
        // in the third.
        data[2] = (byte) ComID;

        try {
            Installer.getOut().write(data);
            Socket s = SocketMap.get(ComID);
            if (null != s) {
                // The local socket is closed only after the close command has been written; if
                // that write fails, the socket stays in the map.
                s.close();
                SocketMap.remove(ComID);
            }
        } catch (IOException ex) {
            Installer.invalidateSocket();
        }

        return true;
    }

    /**
     * Write data to the serial port of the OS.
     *
     * @param ComID
     * @param data
     */
    @Override
    public void writeToCom(int ComID, byte[] data) throws IOException {
        Socket s = SocketMap.get(ComID);
        if (null != s) {
            s.getOutputStream().write(data);
        }
    }

    /**
     * Get the available data for the communication channel
     *
     * @param ComID
     * @return
     */
    @Override
    public byte[] readFromCom(int ComID) throws IOException {
        Socket s = SocketMap.get(ComID);
        if (null != s) {
            s.setSoTimeout(MAX_SLEEP);
            // Returns only the bytes already buffered, so it may be empty; the timeout keeps a
            // blocking read from waiting longer than MAX_SLEEP.
            byte[] input = new byte[s.getInputStream().available()];
            s.getInputStream().read(input);
            return input;
        }
        // A port that was never opened reads as empty rather than raising an error.
        return new byte[0];
    }

    /**
     * return the amount of data available on the serial port.
     *
     * @param ComID the id of cocm port to check
     * @return
     */
    @Override
    public int getAvailable(int ComID) throws IOException {
        Socket s = SocketMap.get(ComID);
        if (null != s) {
            return s.getInputStream().available();
        }
        return 0;
    }

    @Override
    public String getServiceName() {
        return NbBundle.getMessage(WindowsSerialLibrary.class, "WIN_LIB_NAME");
    }

    @Override
    public boolean isNative() {
        return true;
    }
}
