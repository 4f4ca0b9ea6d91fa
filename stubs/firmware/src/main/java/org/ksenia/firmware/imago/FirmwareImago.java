/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.imago;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwareImago.class)})
public class FirmwareImago extends StandInFirmware {

    public FirmwareImago() {
        super("Imago", 5, 9, 0x0C00, 0x31FF, 1, 0, 150, "busdev.bti");
    }
}
