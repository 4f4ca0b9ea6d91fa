/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.auxi;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwareAuxi.class)})
public class FirmwareAuxi extends StandInFirmware {

    public FirmwareAuxi() {
        super("Auxi", 3, 9, 0x0C00, 0x31FF, 1, 0, 210, "busdev.bti");
    }
}
