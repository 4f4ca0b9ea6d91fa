package org.pelvabex.ksenia.communication;

import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;

/**
 * A device that exists in several firmware releases: it builds a device of the release found on a
 * channel and converts data from one release to another.
 */
public interface VersionControlSupport extends SynchronizationAble {

    /**
     * Builds a device of the release found on the channel. The caller releases it with
     * disposeVersionControlDevice.
     */
    public GeneralDeviceProvider createVersionControlDevice(SerialPortWrapper channel);

    public void disposeVersionControlDevice(GeneralDeviceProvider device);

    /**
     * Copies data from the source's release into the dest's.
     */
    public void convert(GeneralDeviceProvider source, GeneralDeviceProvider dest);

    public int getDeviceType();

    public String getDefaultWebServerFileName();
}
