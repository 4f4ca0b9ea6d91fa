package org.pelvabex.ksenia.common.interfaces;

import org.openide.nodes.Node;

/**
 * Node cookie: the node reads its sections from the device and writes them to the device or to a file.
 */
public interface CommunicationAble extends Node.Cookie {

    void ReadFromDevice();

    /**
     * toFile true sends the sections to a file instead of the device.
     */
    void WriteToDevice(boolean toFile);
}
