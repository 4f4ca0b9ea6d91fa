/*
 * Discovers serial ports through jSSC, gives each an integer id and manages the opened ports under
 * those ids. getAvailableSerialPorts probes each port name and fills the static
 * SERIAL_PORT_PREFIXES map. openCom turns an id back into a system port name, opens it and stores
 * the SerialPort in mappa under the id's string form. closeCom, writeToCom, readFromCom and
 * getAvailable all look the port up in mappa. The maps are static, so every instance shares them,
 * and discovery must run before openCom can resolve an id.
 */
package org.pelvabex.ksenia.serial.library.universal;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;

import org.pelvabex.ksenia.serial.library.service.SerialPortServiceInterface;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class UniversalSerialLibrary implements SerialPortServiceInterface {

    private static String SERIAL_PORT_PREFIX = "";
    private static int GLOBAL_SERIAL_INDEX = 0;
    private static HashMap<Integer, String> SERIAL_PORT_PREFIXES = new HashMap<>();

    private static HashMap<String, SerialPort> mappa = new HashMap<>();

    @Override
    public HashSet<Integer> getAvailableSerialPorts() {

        // A port counts as available only if it can be opened and closed here, so ports held by
        // another program are left out.
        HashSet<Integer> setToReturn = new HashSet<>();

        HashSet<String> result = new HashSet<>();
        String[] list = SerialPortList.getPortNames();
        for (String serialName : list) {
            try {
                SerialPort sp = new SerialPort(serialName);
                if (sp.openPort()) {
                    sp.closePort();
                    result.add(serialName);
                }
            } catch (SerialPortException ex) {
                System.err.println("Failed to open port " + serialName);
            }
        }

        StringBuilder sb = null;

        System.out.println("*** SERIAL PORTS LIST:");
        // tty numbering restarts at zero on each call, but entries from earlier calls stay in the
        // map unless the same key is written again.
        GLOBAL_SERIAL_INDEX = 0;
        // result is a HashSet, so tty ports are numbered in the set's iteration order, not the
        // order jSSC listed them.
        for (String portName : result) {

            System.out.println(portName);
            sb = new StringBuilder(portName);

            if ((sb.toString()).contains("tty")) {

                // tty ports are numbered in discovery order, starting at 1
                SERIAL_PORT_PREFIXES.put(GLOBAL_SERIAL_INDEX, sb.toString());
                // The map key is zero-based but the returned id is one-based: the first tty name
                // is stored under 0 and reported as 1, and openCom undoes this with ComID - 1.
                setToReturn.add((GLOBAL_SERIAL_INDEX + 1));
                GLOBAL_SERIAL_INDEX++;
            } else {
                // other ports keep the number following their 3-character prefix
                StringBuilder fullName = new StringBuilder(sb);
                // For example, COM3 loses its first three characters to give 3; key 3 then maps to
                // COM, and openCom on Windows joins them back into COM3.
                sb.delete(0, 3);
                int serialIndex = Integer.parseInt(sb.toString());
                SERIAL_PORT_PREFIXES.put(serialIndex, fullName.substring(0, 3));
                setToReturn.add(Integer.parseInt(sb.toString()));
            }
        }
        System.out.println("*** END");

        return setToReturn;
    }

    @Override
    public boolean openCom(int ComID) {
        // The counter starts at 3 and the loop runs only while it is below 4, so there is a single
        // attempt: a failure raises it to 4 and ends the loop.
        int Tentativi = 3;
        boolean result = false;
        while (!result && Tentativi < 4) {
            try {

                String pid = null;
                String os = System.getProperty("os.name").toLowerCase();
                if (os.contains("windows")) {

                    pid = SERIAL_PORT_PREFIXES.get(ComID) + String.valueOf(ComID);
                } else {
                    pid = SERIAL_PORT_PREFIXES.get(ComID - 1);
                }
                SerialPort cp = new SerialPort(pid);
                // result is set before the port is opened; if openPort or setParams throws, the
                // catch sets it back to false.
                result = true;

                if (cp instanceof SerialPort) {
                    SerialPort serialPort = cp;
                    serialPort.openPort();
                    // 115200 baud, 8 data bits, 1 stop bit and parity 0, which is no parity in
                    // jSSC.
                    serialPort.setParams(115200, 8, 1, 0);

                    mappa.put(String.valueOf(ComID), serialPort);
                }
            } catch (Exception ex) {
                System.out.println("PORT IN USE. TENTATIVO " + String.valueOf(Tentativi + 1));
                result = false;
                Tentativi++;

            }
        }

        return result;
    }

    @Override
    public boolean closeCom(int ComID) {

        SerialPort sp = mappa.get(String.valueOf(ComID));
        if (null != sp) {
            try {
                // The method returns true whenever a port is stored for the id, even if closePort
                // throws, and it leaves the entry in mappa.
                sp.closePort();
            } catch (SerialPortException e) {
            }
        } else {
            return false;
        }

        return true;

    }

    @Override
    public void writeToCom(int ComID, byte[] data) throws IOException {
        SerialPort sp = mappa.get(String.valueOf(ComID));

        if (null == sp) {
            throw new IOException("Serial port not open!");
        }

        try {
            // Write failures are only logged, so callers get an IOException only when no port is
            // stored for the id.
            sp.writeBytes(data);
        } catch (SerialPortException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    @Override
    public byte[] readFromCom(int ComID) throws IOException {

        SerialPort sp = mappa.get(String.valueOf(ComID));
        byte[] input;
        if (null == sp) {
            throw new IOException("Serial port not open!");
        }

        try {
            // An empty buffer gives null rather than an empty array, and a read failure also ends
            // in null.
            if ((sp.getInputBufferBytesCount() <= 0)) {

                return null;
            } else {
                input = sp.readBytes();

                return input;
            }
        } catch (SerialPortException ex) {
            Exceptions.printStackTrace(ex);
        }

        return null;
    }

    @Override
    public int getAvailable(int ComID) throws IOException {

        SerialPort sp = mappa.get(String.valueOf(ComID));
        int returnValue;

        if (null == sp) {
            // -1 covers both an id with no stored port and a failed byte-count query.
            return -1;
        }

        try {
            returnValue = sp.getInputBufferBytesCount();
        } catch (SerialPortException ex) {
            Exceptions.printStackTrace(ex);
            returnValue = -1;
        }

        return returnValue;
    }

    @Override
    public String getServiceName() {
        return NbBundle.getMessage(UniversalSerialLibrary.class, "LIB_NAME");
    }

    @Override
    public boolean isNative() {
        return false;
    }

}
