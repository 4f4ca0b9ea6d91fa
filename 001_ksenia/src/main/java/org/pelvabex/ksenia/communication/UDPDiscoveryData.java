package org.pelvabex.ksenia.communication;

import java.net.InetAddress;

/**
 * Data sent by card on UDP port.
 */
public class UDPDiscoveryData {

    private final InetAddress IP;
    private final byte [] protocolVersion;
    private int serverPort;
    private final boolean encrypted;
    private final String hardcodedDeviceName;

    public UDPDiscoveryData(InetAddress IP, byte [] protocolVersion, int serverPort, String hardcodedDeviceName) {
        this.IP=IP;
        this.protocolVersion = protocolVersion;
        this.serverPort=serverPort;
        // Encryption is derived from the version bytes: byte 1 at least 1 and byte 3 at least 7,
        // for example {0,1,0,7}. The array must hold at least 4 bytes, otherwise construction
        // throws.
        this.encrypted = (protocolVersion[1]>=1) && (protocolVersion[3]>=7);
        this.hardcodedDeviceName=hardcodedDeviceName;
    }

    public InetAddress getIP() {
        return IP;
    }

    /**
     * Bytes of the protocol version.
     *
     * @return the protocol version bytes
     */
    public byte [] getProtocolVersion() {
        // Returns the stored array itself, so changes to it are seen by this object; the encrypted
        // flag is not recomputed.
        return protocolVersion;
    }

    /**
     * TCP port to contact card.
     *
     * @return the server port
     */
    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getHardcodedDeviceName() {
        return hardcodedDeviceName;
    }


}
