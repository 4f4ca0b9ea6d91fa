package org.pelvabex.ksenia.common.interfaces;

import org.openide.nodes.Node;

/**
 * Node cookie: the node reads all the sections of its window from the device and writes them to the device or to a file.
 */
public interface MultiCommunicationAble extends Node.Cookie {

    void ReadAllFromDevice();

    /**
     * toFile true writes the sections to a file instead of the device.
     */
    void WriteAllToDevice(boolean toFile);
}
