/*
 * Builds the vocal options section: a message word, trials and repetitions bytes, and an eight-bit
 * options field, each named by a Lares constant. getSection first sets current values: trials 3,
 * repetitions 2 and bit 1 on. setDefaults then gives trials a default of 127, so for trials the
 * current value and the default differ.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class VocalOptionsFactory implements GeneralSectionFactory{

  
    @Override
    public GeneralSection getSection(int index) {

        WordSubSection messaggio_conferma = new WordSubSection(0, 1);
        ByteSubSection tentativi = new ByteSubSection(3, 2);
        ByteSubSection ripetizioni = new ByteSubSection(2, 3);

        Bit8SubSection opzioni_vocale = new Bit8SubSection(0, 4);

        messaggio_conferma.setName(Lares.SUB_VOCAL_OPTIONS_MESSAGE);
        tentativi.setName(Lares.SUB_VOCAL_OPTIONS_TRIALS);
        ripetizioni.setName(Lares.SUB_VOCAL_OPTIONS_REPETITIONS);
        opzioni_vocale.setName(Lares.SUB_VOCAL_OPTIONS_OPTIONS);

        // Eight captions, one per bit from the first onward. The last two are plain digits because
        // those bits have no named constant.
        opzioni_vocale.setBitCaptions(new String[]{
            Lares.SUB_VOCAL_OPTIONS_OPTIONS_B0,
            Lares.SUB_VOCAL_OPTIONS_OPTIONS_B1,
            Lares.SUB_VOCAL_OPTIONS_OPTIONS_B2,
            Lares.SUB_VOCAL_OPTIONS_OPTIONS_B3,
            Lares.SUB_VOCAL_OPTIONS_OPTIONS_B4,
            Lares.SUB_VOCAL_OPTIONS_OPTIONS_B5,
            "6",
            "7"
        });

        tentativi.setValue(3);
        ripetizioni.setValue(2);
        // These set current values, not defaults. They run before setDefaults, which touches only
        // trials.
        opzioni_vocale.setBit1(true);

        // The first argument is fixed at 0 whatever the index, while setIndex below still records
        // the passed index.
        GeneralSection vocalOpts = new GeneralSection(0, Lares.SEC_VOCAL_OPTIONS, 0x14);

        vocalOpts.setIndex(index);
        vocalOpts.addSubSection(messaggio_conferma)
                .addSubSection(tentativi)
                .addSubSection(ripetizioni)
                .addSubSection(opzioni_vocale);

        setDefaults(vocalOpts);
        return vocalOpts;
    }

    @Override
    public void setDefaults(GeneralSection s) {

       // Looked up by name, so it depends on setName having been called in getSection before this
       // runs.
       s.getSubSection(Lares.SUB_VOCAL_OPTIONS_TRIALS).setDefaultValue(127);
    }

    @Override
    public int getParentDeviceId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
