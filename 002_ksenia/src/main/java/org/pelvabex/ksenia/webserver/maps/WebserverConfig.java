/*
 * Holds webserver settings with their defaults: ask for a PIN, PIN index 2, PIN timeout 30, do not
 * start from maps, and an empty file name. The two flags are set as booleans but read back as 1 or
 * 0.
 */
package org.pelvabex.ksenia.webserver.maps;

public class WebserverConfig {

    private boolean askPin = true;
    private int pinIndex = 2;
    private int pinTimeout = 30;
    private boolean startFromMaps = false;
    private String wsFileName = "";

    /**
     * Returns 1 when a PIN is requested and 0 otherwise. Because the getter is int and the setter
     * is boolean, the pair does not form a single JavaBeans property.
     */
    public int getAskPin() {
        return askPin ? 1 : 0;
    }

    public void setAskPin(boolean askPin) {
        this.askPin = askPin;
    }

    public int getPinIndex() {
        return pinIndex;
    }

    public void setPinIndex(int pinIndex) {
        this.pinIndex = pinIndex;
    }

    public int getPinTimeout() {
        return pinTimeout;
    }

    public void setPinTimeout(int pinTimeout) {
        this.pinTimeout = pinTimeout;
    }

    public int getStartFromMaps() {
        return startFromMaps ? 1 : 0;
    }

    public void setStartFromMaps(boolean startFromMaps) {
        this.startFromMaps = startFromMaps;
    }

    public String getWsFileName() {
        return wsFileName;
    }

    public void setWsFileName(String wsFileName) {
        this.wsFileName = wsFileName;
    }

}
