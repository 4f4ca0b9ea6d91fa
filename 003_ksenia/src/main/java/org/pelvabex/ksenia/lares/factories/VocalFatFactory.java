/*
 * Builds one draggable section per vocal message, holding a description string and two 32-bit
 * values named by the start and end constants. The description's caption joins a localized label
 * from the Lares resource bundle with a three-digit, one-based counter in brackets. setDefaults
 * then gives the end value a default of 0L.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.SectionUtilities;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.util.NbBundle;

public class VocalFatFactory implements GeneralSectionFactory{

    

    @Override
    public GeneralSection getSection(int index) {
        StringSubSection FAT_Desctiption = new StringSubSection(16, 1);
        Int32SubSection FAT_StartAddress = new Int32SubSection(0L, 2);
        Int32SubSection FAT_EndAddress = new Int32SubSection(0L, 3);

        FAT_Desctiption.setName(Lares.SUB_VOCAL_FAT_DESCRIPTION);
        FAT_StartAddress.setName(Lares.SUB_VOCAL_FAT_START);
        FAT_EndAddress.setName(Lares.SUB_VOCAL_FAT_END);
        
        
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Pads the one-based number to three digits with leading zeros: index 6 gives [007].
        sb.append(SectionUtilities.padLeft(String.valueOf(index+1), 3, '0'));
        sb.append("]");
         String appo = NbBundle.getMessage(Lares.class, "CPT_VocalMessage");
         appo = appo.trim();
         // The label is trimmed and passed to padRight with width 11 and a space; the bracketed
         // counter is appended after the result.
         appo = SectionUtilities.padRight(appo, 11, ' ');
         appo = appo + sb.substring(0);
        
         FAT_Desctiption.setDefaultCaption(appo);

        LaresDragableSection vocalFAT;
        // No space separates the vocal caption from the number here, unlike the other factories.
        vocalFAT = new LaresDragableSection(0 + index, Lares.SEC_VOCAL_FAT + String.valueOf(index + 1), 0x13, 6);
        vocalFAT.setIndex(index);
        vocalFAT.addSubSection(FAT_Desctiption)
                .addSubSection(FAT_StartAddress)
                .addSubSection(FAT_EndAddress);

        setDefaults(vocalFAT);
        return vocalFAT;
    }

    @Override
    public void setDefaults(GeneralSection s) {

       // Only the end value gets a default here, looked up by name. The description and start
       // value keep what their constructors and getSection gave them.
       s.getSubSection(Lares.SUB_VOCAL_FAT_END).setDefaultValue(0L);
    }

    @Override
    public int getParentDeviceId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
