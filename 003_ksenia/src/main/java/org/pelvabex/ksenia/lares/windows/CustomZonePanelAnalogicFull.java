package org.pelvabex.ksenia.lares.windows;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * Balance editor of an analogue zone: the same thresholds and five bands as
 * {@link CustomZonePanel}, where each band may also report one of the analogue levels F1 to F5.
 */
public class CustomZonePanelAnalogicFull extends CustomZonePanel {

    /**
     * The states a band can report, handed to CustomZonePanel: the five ordinary zone states
     * first, then the analogue levels F1 to F5.
     */
    private static final int[] ANALOGUE_STATES = {Lares.ZONA_RIPOSO, Lares.ZONA_CC, Lares.ZONA_SABOTAGGIO, Lares.ZONA_MASK, Lares.ZONA_ALLARME,
        Lares.ZONA_ANALOGICA_F1, Lares.ZONA_ANALOGICA_F2, Lares.ZONA_ANALOGICA_F3, Lares.ZONA_ANALOGICA_F4, Lares.ZONA_ANALOGICA_F5};

    public CustomZonePanelAnalogicFull(GeneralSection zone) {
        super(zone, ANALOGUE_STATES);
    }
}
