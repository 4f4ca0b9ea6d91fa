/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.gemino;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwareGemino.class)})
public class FirmwareGemino extends StandInFirmware {

    public FirmwareGemino() {
        super("Gemino", 0, 4, 0x1D000000, 0x1D03FFFF, 1, 2, 300, "gsm_module.bti");
    }
}
