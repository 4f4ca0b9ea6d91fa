/*
 * Builds scheduler sections, each a SchedulerSection holding eight one-byte start and stop fields
 * followed by a byte array of timer slots. The array's length comes from the panel given to the
 * constructor. Every field starts as 0xFF. setDefaults then records 0xFF as the default for the
 * eight start and stop fields only, leaving the timer array without one. Sub-sections are named
 * and added before setDefaults looks them up by name.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.scheduler.SchedulerSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;

public class SchedulerFactory implements GeneralSectionFactory {
    /**
     * Read on every getSection call for the timer array length, so a panel with another
     * SEC_TIMERS_FOR_SCHEDULER_LEN yields arrays of that size.
     */
    private Lares l;

    public SchedulerFactory(Lares panel) {
        l=panel;
    }

        public GeneralSection getSection(int index) {

                ByteSubSection YStart = new ByteSubSection(0xFF,1);
                ByteSubSection MStart = new ByteSubSection(0xFF,2);
                ByteSubSection DStart = new ByteSubSection(0xFF,3);
                ByteSubSection DowStart = new ByteSubSection(0xFF,4);
                ByteSubSection YStop = new ByteSubSection(0xFF,5);
                ByteSubSection MStop = new ByteSubSection(0xFF,6);
                ByteSubSection DStop = new ByteSubSection(0xFF,7);
                ByteSubSection DowStop = new ByteSubSection(0xFF,8);
                // Second arguments 1 to 8 number the start and stop fields, and 9 numbers the
                // timer array.
                ByteArraySubSection timers = new ByteArraySubSection(l.SEC_TIMERS_FOR_SCHEDULER_LEN,9);

                YStart.setName(Lares.SUB_SCHEDULER_Y_START);
                MStart.setName(Lares.SUB_SCHEDULER_M_START);
                DStart.setName(Lares.SUB_SCHEDULER_D_START);
                DowStart.setName(Lares.SUB_SCHEDULER_DOW_START);
                YStop.setName(Lares.SUB_SCHEDULER_Y_STOP);
                MStop.setName(Lares.SUB_SCHEDULER_M_STOP);
                DStop.setName(Lares.SUB_SCHEDULER_D_STOP);
                DowStop.setName(Lares.SUB_SCHEDULER_DOW_STOP);
                timers.setName(Lares.SUB_SCHEDULER_TIMERS);

                // The caption array is sized from the same panel length as the sub-section and
                // then filled; with a length of 4, the captions are 1 to 4 and all four bytes
                // become 0xFF.
                timers.setByteCaptions(new String[l.SEC_TIMERS_FOR_SCHEDULER_LEN]);
                for(int j=0;j<l.SEC_TIMERS_FOR_SCHEDULER_LEN;j++)
                {
                    timers.setByteCaption(String.valueOf(j+1), j);
                    timers.setByte(j,0xFF);
                }
                // Returns the SchedulerSection subtype and not a plain GeneralSection, with a
                // caption counted from 1.
                SchedulerSection result = new SchedulerSection(0+index,
                        Lares.SEC_SCHEDULER + " " + String.valueOf(index+1),
                        46);

                result.setIndex(index);
                result.addSubSection(YStart).addSubSection(MStart).addSubSection(DStart).addSubSection(DowStart)
                        .addSubSection(YStop).addSubSection(MStop).addSubSection(DStop).addSubSection(DowStop)
                        .addSubSection(timers);

            setDefaults(result);
            return result;
        }
        public void setDefaults(GeneralSection s) {
            s.getSubSection(Lares.SUB_SCHEDULER_Y_START).setDefaultValue(0xFF);
            s.getSubSection(Lares.SUB_SCHEDULER_M_START).setDefaultValue(0xFF);
            s.getSubSection(Lares.SUB_SCHEDULER_D_START).setDefaultValue(0xFF);
            s.getSubSection(Lares.SUB_SCHEDULER_DOW_START).setDefaultValue(0xFF);
            s.getSubSection(Lares.SUB_SCHEDULER_Y_STOP).setDefaultValue(0xFF);
            s.getSubSection(Lares.SUB_SCHEDULER_M_STOP).setDefaultValue(0xFF);
            s.getSubSection(Lares.SUB_SCHEDULER_D_STOP).setDefaultValue(0xFF);
            s.getSubSection(Lares.SUB_SCHEDULER_DOW_STOP).setDefaultValue(0xFF);
        }

        public int getParentDeviceId() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }
