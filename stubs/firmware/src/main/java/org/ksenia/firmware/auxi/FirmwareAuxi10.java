/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.auxi;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwareAuxi10.class)})
public class FirmwareAuxi10 extends StandInFirmware {

    public FirmwareAuxi10() {
        super("Auxi 10", 131, 9, 0, 0x10FFF, 1, 0, 320, "busdev.bti");
    }
}
