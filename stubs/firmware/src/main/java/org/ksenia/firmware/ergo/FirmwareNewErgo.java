/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.ergo;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwareNewErgo.class)})
public class FirmwareNewErgo extends StandInFirmware {

    public FirmwareNewErgo() {
        super("Ergo", 130, 9, 0, 0x1DFFF, 1, 0, 410, "busdev.bti");
    }
}
