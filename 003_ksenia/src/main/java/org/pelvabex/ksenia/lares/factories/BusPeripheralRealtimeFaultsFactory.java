package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;

/**
 * Builds one realtime fault section per bus peripheral (type 0x5e): eight fault bits, laid out as
 * the wireless peripheral faults, read from the panel while the realtime windows run.
 */
public class BusPeripheralRealtimeFaultsFactory extends WlsPeripheralRealtimeFaultsFactory {

    /**
     * Same layout as the wireless peripheral faults; only the section caption, the bits name and
     * the type 0x5e differ.
     */
    public BusPeripheralRealtimeFaultsFactory() {
        super(Lares.SEC_RT_BUS_FAULTS, Lares.SUB_RT_BUS_FAULTS_BITS, 0x5e);
    }
}
