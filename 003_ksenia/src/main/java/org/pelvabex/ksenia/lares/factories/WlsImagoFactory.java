/*
 * Builds one siren parameter section per index with two threshold words, a byte and an eight-bit
 * options field. Both thresholds get 0xffff defaults directly in getSection. setDefaults is empty,
 * so calling it on an existing section changes nothing.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class WlsImagoFactory implements GeneralSectionFactory{

    @Override
    public GeneralSection getSection(int index) {
        
        WordSubSection sogliaMin = new WordSubSection(0, 1);
        WordSubSection sogliaMax = new WordSubSection(0, 2);
        ByteSubSection tempoAllarme = new ByteSubSection(0, 3);
        Bit8SubSection opts = new Bit8SubSection(0, 4);
        
       sogliaMin.setName(Lares.SUB_SIREN_PARAMS_THR_MIN);
       sogliaMax.setName(Lares.SUB_SIREN_PARAMS_THR_MAX);
       // The byte's name is the options name with TMAX appended, which keeps it distinct from the
       // options field that uses the plain name.
       tempoAllarme.setName(Lares.SUB_SIREN_PARAMS_OPTS + "TMAX");
       opts.setName(Lares.SUB_SIREN_PARAMS_OPTS);
       
       // Only the first three bits have named captions; the other five captions are empty strings.
       opts.setBitCaptions(new String[]{
           Lares.SUB_SIREN_PARAMS_OPTS_B0,
           Lares.SUB_SIREN_PARAMS_OPTS_B1,
           Lares.SUB_SIREN_PARAMS_OPTS_B2,
           "",
           "",
           "",
           "",
           "",
       });
       
       sogliaMin.setDefaultValue(0xffff);
       sogliaMax.setDefaultValue(0xffff);
       
       
       // Index 2 gives a caption ending in " 3", with both the first argument and setIndex set to
       // 2.
       GeneralSection result = new GeneralSection(index, Lares.SEC_SIREN_PARAMS_IMAGO + " " + String.valueOf(index + 1), 0x60);
       result.setIndex(index);
       result.addSubSection(sogliaMin)
               .addSubSection(sogliaMax)
               .addSubSection(tempoAllarme)
               .addSubSection(opts);

        setDefaults(result);
        return result;
    }

    
    @Override
    public void setDefaults(GeneralSection s) {
    }

    @Override
    public int getParentDeviceId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
   
}
