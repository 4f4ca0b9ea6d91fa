package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

/**
 * Builds one generic timer of the 1.6 panels per index: the reload word (sub-section 0) and the
 * timer name (sub-section 1, named "description"), which older releases keep in two separate
 * groups (timers and timer names).
 */
public class AdvancedTimerFactory implements GeneralSectionFactory {

    /**
     * Each call builds a fresh section for one index; its caption counts from 1, so index 0 is
     * shown as "Timer 1".
     */
    @Override
    public GeneralSection getSection(int index) {

        WordSubSection reload = new WordSubSection(30, 1);
        StringSubSection description = new StringSubSection(32, 2);

        reload.setName(Lares.SUB_TIMERS_RELOAD);
        description.setName("description");
        description.setDefaultCaption("Timer " + String.valueOf(index + 1));

        // A plain section: its text is the name (its first string sub-section), as timer lists show it.
        GeneralSection result = new GeneralSection(0 + index, Lares.SEC_TIMERS + " " + String.valueOf(index + 1), 99);
        result.setIndex(index);
        result.addSubSection(reload).addSubSection(description);
        // setDefaults looks the sub-sections up by name, so it must run after they are added, and
        // the names set above must match the ones it uses.
        this.setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
        s.getSubSection(Lares.SUB_TIMERS_RELOAD).setDefaultValue(0xffff);
        s.getSubSection("description").setDefaultValue("");
    }

    @Override
    public int getParentDeviceId() {
        // No parent device id is given for this group; calling this always throws.
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
