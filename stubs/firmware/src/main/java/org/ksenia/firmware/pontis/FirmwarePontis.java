/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.pontis;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwarePontis.class)})
public class FirmwarePontis extends StandInFirmware {

    public FirmwarePontis() {
        super("Pontis", 4, 9, 0x1000, 0x157FF, 1, 0, 150, "busdev.bti");
    }
}
