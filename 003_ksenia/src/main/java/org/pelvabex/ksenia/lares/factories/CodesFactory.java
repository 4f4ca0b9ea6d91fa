/*
 * Each call builds the five subsections numbered 1 to 5, captions the 32 partition bits 1 to 32,
 * and presets codes by index. It finishes with setDefaults, which defaults only the flags, to 0,
 * and the description, to an empty string.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.util.NbBundle;

/**
 * Builds one user-code section per index, with the same layout as the keys: a description, a
 * 32-bit partition mask, a schedule, a remaining-uses count and a 16-bit flag set. Code 0 is the
 * installer and code 1 the main user, both on every partition, as in generateCodesRel1.
 */
public class CodesFactory implements GeneralSectionFactory {

    Lares parent;

    public CodesFactory(Lares parent) {
        this.parent = parent;
    }

    @Override
    public GeneralSection getSection(int index) {
        StringSubSection description = new StringSubSection(32, 1);
        Bit32SubSection mask = new Bit32SubSection(0, 2);
        ByteSubSection schedule = new ByteSubSection(0, 3);
        ByteSubSection uses = new ByteSubSection(0, 4);
        Bit16SubSection options = new Bit16SubSection(0, 5);

        description.setName(Lares.SUB_CODES_DESCRIPTION);
        mask.setName(Lares.SUB_CODES_PARTITION_MASK);
        schedule.setName(Lares.SUB_CODES_SCHEDULE);
        uses.setName(Lares.SUB_CODES_REMAINING_USES);
        options.setName(Lares.SUB_CODES_FLAGS);
        options.setBitCaptions(new String[]{Lares.SUB_CODES_FLAGS_B0, Lares.SUB_CODES_FLAGS_B1, Lares.SUB_CODES_FLAGS_B2,
            Lares.SUB_CODES_FLAGS_B3, Lares.SUB_CODES_FLAGS_B4, Lares.SUB_CODES_FLAGS_B5, Lares.SUB_CODES_FLAGS_B6,
            "", "", "", "", "", "", "", "", ""});

        // No space goes between the localized text and the number, unlike the section name below:
        // index 2 yields the text followed directly by 3.
        description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CODICE") + String.valueOf(index + 1));

        mask.setBitCaptions(new String[32]);
        for (int j = 0; j < 32; j++) {
            mask.setBitCaption(String.valueOf(j + 1), j);
        }

        if (index == 0) {
            description.setValue(NbBundle.getMessage(Lares.class, "INSTALLATORE"));
            // 0xFFFFFFFF sets all 32 partition bits; as an Integer it holds -1.
            mask.setValue(Integer.valueOf(0xFFFFFFFF));
            // Codes 0 and 1 share flag bits 1 and 5; code 0 adds bit 4, and code 1 adds bit 0.
            options.setBit1(true);
            options.setBit4(true);
            options.setBit5(true);
        } else if (index == 1) {
            description.setValue(NbBundle.getMessage(Lares.class, "UTENTE"));
            mask.setValue(Integer.valueOf(0xFFFFFFFF));
            options.setBit0(true);
            options.setBit1(true);
            options.setBit5(true);
        } else if (index < 6) {
            // the first codes reach the first two partitions
            mask.setBit0(true);
            mask.setBit1(true);
            // Codes 2 to 5 also get flag bit 5, as codes 0 and 1 do; codes from 6 on get no mask
            // bits or flags here.
            options.setBit5(true);
        }

        GeneralSection result = new GeneralSection(0 + index, Lares.SEC_CODES + " " + String.valueOf(index + 1), 53);
        result.setIndex(index);
        result.addSubSection(description)
                .addSubSection(mask)
                .addSubSection(schedule)
                .addSubSection(uses)
                .addSubSection(options);

        setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
        // A default of 0 means a code's flags default to all clear, although codes 0 to 5 are
        // created with bits set above.
        s.getSubSection(Lares.SUB_CODES_FLAGS).setDefaultValue(0);
        s.getSubSection(Lares.SUB_CODES_DESCRIPTION).setDefaultValue("");
    }

    @Override
    public int getParentDeviceId() {
        return parent.getData().getIdDevices();
    }
}
