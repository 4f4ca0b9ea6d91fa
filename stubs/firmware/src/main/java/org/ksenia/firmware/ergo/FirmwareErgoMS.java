/* STAND-IN, not a real firmware: see org.ksenia.firmware.StandInFirmware. */
package org.ksenia.firmware.ergo;

import org.ksenia.firmware.StandInFirmware;
import org.openide.util.lookup.ServiceProvider;
import org.openide.util.lookup.ServiceProviders;
import org.pelvabex.ksenia.firmware.upgrade.GenericFirmwareProvider;

@ServiceProviders({@ServiceProvider(service = GenericFirmwareProvider.class), @ServiceProvider(service = FirmwareErgoMS.class)})
public class FirmwareErgoMS extends StandInFirmware {

    public FirmwareErgoMS() {
        super("Ergo MS", 2, 9, 0, 0x1DFFF, 1, 0, 520, "busdev.bti");
    }
}
