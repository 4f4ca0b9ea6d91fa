/*
 * Builds scheduler timer sections, each holding a word start time built with 0xFFFF and a one-byte
 * code group index built with 0xFF. Each is captioned SEC_SCHEDULER_TIMERS plus the index counted
 * from 1.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class SchedulerTimersFactory implements GeneralSectionFactory {

        public GeneralSection getSection(int index) {

                WordSubSection oraStart = new WordSubSection(0xFFFF,1);
                ByteSubSection armReq = new ByteSubSection(0xFF,2);
                oraStart.setName(Lares.SUB_SCHEDULER_TIMERS_TIME);
                armReq.setName(Lares.SUB_SCHEDULER_TIMERS_CODE_GROUP_INDEX);
                GeneralSection result = new GeneralSection(0+index,
                        Lares.SEC_SCHEDULER_TIMERS + " " + String.valueOf(index+1),
                        47);

                result.setIndex(index);
                result.addSubSection(oraStart).addSubSection(armReq);
            setDefaults(result);
            return result;
        }
        /**
         * Only the start time gets a default here; the code group index keeps just its constructor
         * value.
         */
        public void setDefaults(GeneralSection s) {
            s.getSubSection(Lares.SUB_SCHEDULER_TIMERS_TIME).setDefaultValue(0xFF);
        }

        public int getParentDeviceId() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }
