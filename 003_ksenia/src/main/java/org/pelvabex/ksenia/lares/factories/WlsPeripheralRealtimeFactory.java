/*
 * Builds one realtime section per index with twelve sub-sections: two timer values, several status
 * and supervision bytes, a serial number, RSSI and transceiver bytes, a sixteen-bit flags field
 * and two union bytes. A running counter assigns positions 0 to 11 in creation order, and the
 * addSubSection chain follows the same order. setDefaults then gives the serial number a default
 * of 0, and getParentDeviceId reports -1.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class WlsPeripheralRealtimeFactory implements GeneralSectionFactory {

    @Override
    public GeneralSection getSection(int index) {

        // prog++ hands out 0, 1, 2 and so on in creation order, so inserting a sub-section in the
        // middle shifts the position of each later one. Unlike most factories here, which start at
        // 1, this counter starts at 0.
        int prog = 0;
        Int32SubSection timer_supervisione = new Int32SubSection(0L, prog++);

        WordSubSection timer_generale = new WordSubSection(0, prog++);

        ByteSubSection stato = new ByteSubSection(0, prog++);
        ByteSubSection non_utilizza = new ByteSubSection(0, prog++);
        // The serial number takes position 4, after the two timers and two bytes.
        Int32SubSection serial_number = new Int32SubSection(0L, prog++);
        ByteSubSection ultimo_progressivo = new ByteSubSection(0, prog++);
        ByteSubSection intervallo_supervisione = new ByteSubSection(0, prog++);
        ByteSubSection transceiver_add = new ByteSubSection(0, prog++);
        ByteSubSection valore_RSSI = new ByteSubSection(0, prog++);
        Bit16SubSection common_flags = new Bit16SubSection(0, prog++);
        ByteSubSection union_1 = new ByteSubSection(0, prog++);
        ByteSubSection union_2 = new ByteSubSection(0, prog++);

        timer_supervisione.setName(Lares.SUB_WLS_REALTIME_TIMER_SUPERVISIONE);
        timer_generale.setName(Lares.SUB_WLS_REALTIME_TIMER_GENERALE);
        stato.setName(Lares.SUB_WLS_REALTIME_STATO);
        non_utilizza.setName(Lares.SUB_WLS_REALTIME_NON_UTILIZZATA);
        serial_number.setName(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER);
        ultimo_progressivo.setName(Lares.SUB_WLS_REALTIME_ULTIMO_PROGRESSIVO);
        intervallo_supervisione.setName(Lares.SUB_WLS_REALTIME_INTERVALLO_SUPERVISIONE);
        transceiver_add.setName(Lares.SUB_WLS_REALTIME_TRANSCEIVER_ADD);
        valore_RSSI.setName(Lares.SUB_WLS_REALTIME_VALORE_RSSI);
        common_flags.setName(Lares.SUB_WLS_REALTIME_COMMON_FLAGS);
        union_1.setName(Lares.SUB_WLS_REALTIME_UNION_1);
        union_2.setName(Lares.SUB_WLS_REALTIME_UNION_2);

        String[] capts = new String[16];
        // Fills sixteen generic captions numbered from 1: capts[0] is Opt 1 and capts[15] is Opt
        // 16.
        for (int i = 0; i < 16; i++) {
            capts[i] = "Opt " + String.valueOf(i + 1);
        }

        common_flags.setBitCaptions(capts);

        GeneralSection result = new GeneralSection(index, "WlsPerRt " + String.valueOf(index + 1), 0x58);
        result.setIndex(index);
        // Added in the same order as the counter values, so the list order and the positions
        // agree.
        result.addSubSection(timer_supervisione)
                .addSubSection(timer_generale)
                .addSubSection(stato)
                .addSubSection(non_utilizza)
                .addSubSection(serial_number)
                .addSubSection(ultimo_progressivo)
                .addSubSection(intervallo_supervisione)
                .addSubSection(transceiver_add)
                .addSubSection(valore_RSSI)
                .addSubSection(common_flags)
                .addSubSection(union_1)
                .addSubSection(union_2);

        setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {

        // Looked up by name; the default is the int 0, while the constructor was given 0L.
        s.getSubSection(Lares.SUB_WLS_REALTIME_SERIAL_NUMBER).setDefaultValue(0);
    }

    @Override
    public int getParentDeviceId() {
        // Returns -1 for every section, as SystemTickFactory and the faults factory do.
        return -1;
    }

}
