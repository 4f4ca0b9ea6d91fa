/*
 * Builds one RFID section per index, holding an eight-byte code sub-section captioned b0 to b7. No
 * value is set when it is built. setDefaults, called at the end of getSection, records a default
 * of eight 0xFF bytes, found by the sub-section's name.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;

public class RFIDFactory implements GeneralSectionFactory {

        public GeneralSection getSection(int index) {
            GeneralSection result;

                ByteArraySubSection ids = new ByteArraySubSection(8,1);
                ids.setName(Lares.SUB_RFID_CODE);
                ids.setByteCaptions(new String[]{"b0","b1","b2","b3","b4","b5","b6","b7"});
                ids.setDataType(3);

                // The caption counts from 1, so index 0 gives SEC_RFID followed by 1.
                result = new GeneralSection(0+index,
                        Lares.SEC_RFID + " " + String.valueOf(index+1),
                        49);

                result.setIndex(index);
                result.addSubSection(ids);
                
            setDefaults(result);
            return result;
        }

        public void setDefaults(GeneralSection s) {
            s.getSubSection(Lares.SUB_RFID_CODE).setDefaultValue(new int[]{0xFF,0xFF,0xFF,0xFF,0xFF,0xFF,0xFF,0xFF});
        }

        public int getParentDeviceId() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }
