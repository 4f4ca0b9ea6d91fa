/*
 * Builds one key section per index from a description, a 32-bit partition mask, schedule and
 * remaining-uses bytes, and a 16-bit flag mask. Keys with index below 5 start with partition bits
 * 0 and 1 and flag bit 5 set; all other keys start with only partition bit 0. setDefaults then
 * sets the flag default to 0 and the description default to an empty string.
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

public class KeyFactory implements GeneralSectionFactory{
	public GeneralSection getSection(int index) {
                StringSubSection description = new StringSubSection(32, 0x01);
                Bit32SubSection pmask = new Bit32SubSection(0x0, 0x02);
                ByteSubSection schedule = new ByteSubSection(0x0, 0x03);
                ByteSubSection uses = new ByteSubSection(0x0, 0x04);
                Bit16SubSection flags = new Bit16SubSection(0x0, 0x05);

                description.setName(Lares.SUB_CODES_DESCRIPTION);
                pmask.setName(Lares.SUB_CODES_PARTITION_MASK);
                schedule.setName(Lares.SUB_CODES_SCHEDULE);
                uses.setName(Lares.SUB_CODES_REMAINING_USES);
                flags.setName(Lares.SUB_CODES_FLAGS);
                flags.setBitCaptions(new String[]{
                    Lares.SUB_CODES_FLAGS_B0,
                    Lares.SUB_CODES_FLAGS_B1,
                    Lares.SUB_CODES_FLAGS_B2,
                    Lares.SUB_CODES_FLAGS_B3,
                    Lares.SUB_CODES_FLAGS_B4,
                    Lares.SUB_CODES_FLAGS_B5,
                    Lares.SUB_CODES_FLAGS_B6,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                });
                // one caption per partition bit, numbered from 1
                pmask.setBitCaptions(new String[32]);
                // j runs from 0 to 31, so bit 0 gets the caption "1" and bit 31 gets "32".
                for(int j = 0; j < 32; j++)
                {
                    pmask.setBitCaption(String.valueOf(j+1), j);
                }

                // The caption is the text stored under key CHIAVE in the bundle beside Lares,
                // followed by the one-based number. Index 0 gives that text followed by "1".
                description.setDefaultCaption(NbBundle.getMessage(Lares.class, "CHIAVE") + String.valueOf(index + 1));
                pmask.setBit0(true);
                // Applies to indexes 0 through 4 only. Bit 0 is already set just above, so these
                // keys differ from the rest by partition bit 1 and flag bit 5.
                if (index < 5) {
                    pmask.setBit0(true);
                    pmask.setBit1(true);
                    flags.setBit5(true);
                }
                
		// The name is SEC_KEYS, a space and index+1, so index 2 gives the constant followed by "
		// 3".
		GeneralSection result = new GeneralSection(0 + index, Lares.SEC_KEYS + " " + String.valueOf(index+1), 50);

		result.setIndex(index);
		result.addSubSection(description)
			.addSubSection(pmask)
			.addSubSection(schedule)
			.addSubSection(uses)
			.addSubSection(flags)
			;

		// Must follow addSubSection, because setDefaults fetches the subsections by name.
		setDefaults(result);

		return result;
	}
	/**
	 * The flag default here is 0, even though getSection sets flag bit 5 for the first five keys.
	 */
	public void setDefaults(GeneralSection s) {
                s.getSubSection(Lares.SUB_CODES_FLAGS).setDefaultValue(0);
                s.getSubSection(Lares.SUB_CODES_DESCRIPTION).setDefaultValue("");
	}

	public int getParentDeviceId() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
