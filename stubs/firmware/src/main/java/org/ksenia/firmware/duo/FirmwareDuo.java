/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.duo;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwareDuo.class)})
public class FirmwareDuo extends StandInFirmware {

    public FirmwareDuo() {
        super("Duo", 9, 9, 0, 0xBFFF, 1, 0, 300, "busdev.bti");
    }
}
