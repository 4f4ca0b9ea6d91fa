/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.lares;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwareLares16.class)})
public class FirmwareLares16 extends StandInFirmware {

    public FirmwareLares16() {
        super("lares panel", 0, 4, 0x1D000000, 0x1D07FFFF, 1, 6, 900, "firmware.bti");
    }
}
