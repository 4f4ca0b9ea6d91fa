/*
 * Each call creates a fresh section with its subsections numbered 1 to 3, fills in the captions
 * and the unused-zone marks, and then applies setDefaults. getParentDeviceId reads the device id
 * from the data of the Lares passed to the constructor.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

/**
 * Builds one AND-zone group section per index: three zone words, a timer reload word and a 16-bit
 * attribute set, laid out as generateAndZonesRel1 builds them.
 */
public class AndZoneFactory implements GeneralSectionFactory {

    Lares parent;

    public AndZoneFactory(Lares parent) {
        this.parent = parent;
    }

    @Override
    public GeneralSection getSection(int index) {
        WordArraySubSection zones = new WordArraySubSection(3, 1);
        WordSubSection timer_reload = new WordSubSection(0, 2);
        Bit16SubSection attributi = new Bit16SubSection(0, 3);

        zones.setName(Lares.SUB_ZONES_IN_AND_ZONES);
        timer_reload.setName(Lares.SUB_ZONES_IN_AND_TIMER);
        attributi.setName(Lares.SUB_ZONES_IN_AND_ATTRIBUTI);
        // Only bits 0 and 1 get captions; the other fourteen entries are blank so the array keeps
        // all 16 positions.
        attributi.setBitCaptions(new String[]{Lares.SUB_ZONES_IN_AND_ATTRIBUTI_B0, Lares.SUB_ZONES_IN_AND_ATTRIBUTI_B1,
            "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
        zones.setByteCaptions(new String[3]);
        for (int j = 0; j < 3; j++) {
            // The zone captions are SEC_ZONES followed by 1 to 3; an unused slot holds 65535.
            zones.setByteCaption(Lares.SEC_ZONES + " " + String.valueOf(j + 1), j);
            // 65535 is written here as the current value and again as the default in setDefaults,
            // so a new group starts with all three zones unused.
            zones.setWord(j, 65535);
        }

        LaresDragableSection result = new LaresDragableSection(0 + index,
                Lares.SEC_ZONES_IN_AND + " " + String.valueOf(index + 1), 36, LaresDragableSection.SECTION_ID_AND_ZONE);
        result.setIndex(index);
        result.addSubSection(zones).addSubSection(timer_reload).addSubSection(attributi);

        setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
        // Only the zone words get a default; the timer reload and the attribute bits are given
        // none here.
        s.getSubSection(Lares.SUB_ZONES_IN_AND_ZONES).setDefaultValue(new int[]{65535, 65535, 65535});
    }

    @Override
    public int getParentDeviceId() {
        return parent.getData().getIdDevices();
    }
}
