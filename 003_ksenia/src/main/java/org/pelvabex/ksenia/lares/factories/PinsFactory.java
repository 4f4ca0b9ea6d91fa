/*
 * Builds one PIN section per index, each holding a single six-byte sub-section whose value and
 * default are both six 0xFF bytes; getSection adds the sub-section before setDefaults finds it by
 * name.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;

public class PinsFactory implements GeneralSectionFactory {

        public GeneralSection getSection(int index) {
            GeneralSection result;

                ByteArraySubSection pin = new ByteArraySubSection(6,1);
                pin.setName(Lares.SUB_PINS_PIN);
                pin.setValue(new int[]{0xFF,0xFF,0xFF,0xFF,0xFF,0xFF});

                // The caption counts from 1, so index 0 gives SEC_PINS followed by 1.
                result = new GeneralSection(0+index,
                        Lares.SEC_PINS + " " + String.valueOf(index+1),
                        54);

                result.setIndex(index);
                result.addSubSection(pin);
                
            setDefaults(result);
            return result;
        }

        public void setDefaults(GeneralSection s) {
            s.getSubSection(Lares.SUB_PINS_PIN).setDefaultValue(new int[]{0xFF,0xFF,0xFF,0xFF,0xFF,0xFF});
        }

        public int getParentDeviceId() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }
