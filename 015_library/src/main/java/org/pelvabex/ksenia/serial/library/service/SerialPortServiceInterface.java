package org.pelvabex.ksenia.serial.library.service;

import java.io.IOException;
import java.util.HashSet;

/**
 * Ports are named by an int index; callers pass the value returned by getAvailableSerialPorts to
 * the other methods, which each interpret it their own way.
 */
public interface SerialPortServiceInterface {

    /**
     * Detect and return all available serial ports installed on machine
     *
     * @return all available serial ports installed on machine
     */
    public HashSet<Integer> getAvailableSerialPorts();

    /**
     * Open serial port at specified index
     *
     * @param ComID
     * @return true if successful, false otherwise
     */
    public boolean openCom(int ComID);

    /**
     * Close port at specified index If specified index do not refer a valid
     * port return false
     *
     * @param ComID
     * @return true if successful, false otherwise
     */
    public boolean closeCom(int ComID);

    /**
     * Write data to port specified if port is not open, throws IOException
     *
     * @param ComID
     * @param data
     * @throws IOException
     */
    public void writeToCom(int ComID, byte[] data) throws IOException;

    /**
     * Read data from port specified if port is not open, throws IOException
     *
     * @param ComID
     * @throws IOException
     */
    public byte[] readFromCom(int ComID) throws IOException;

    /**
     * Get count of availables bytes to read of port specified if port is not
     * valid return -1
     *
     * @param ComID
     * @return -1 if port is not valid
     * @throws IOException
     */
    public int getAvailable(int ComID) throws IOException;

    /**
     * Display name of this serial port service
     *
     * @return service name
     */
    public String getServiceName();

    /**
     * Check if the service is withe requested native library installed or
     * already included in the package
     *
     * @return true if the service relies on a native library
     */
    public boolean isNative();
}
