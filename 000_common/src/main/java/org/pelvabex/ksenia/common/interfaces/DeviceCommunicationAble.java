package org.pelvabex.ksenia.common.interfaces;

import org.openide.nodes.Node;

/**
 * Node cookie: the whole device can be programmed (to the device or to a file) and read back (enrolled).
 */
public interface DeviceCommunicationAble extends Node.Cookie {

    /**
     * toFile true writes the programming to a file instead of the device.
     */
    void ProgramDevice(boolean toFile);

    void EnrollDevice();
}
