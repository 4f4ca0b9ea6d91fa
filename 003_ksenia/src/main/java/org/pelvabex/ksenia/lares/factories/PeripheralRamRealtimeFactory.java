/*
 * Builds one real-time peripheral RAM section per Index, holding two 32-bit timers and four byte
 * fields named for state, flags, battery and mains. setDefaults is called after the sub-sections
 * are added and registers 0 as the default of the state field. getParentDeviceId returns -1.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;

public class PeripheralRamRealtimeFactory implements GeneralSectionFactory
{

    @Override
    public GeneralSection getSection(int Index)
    {
        Int32SubSection timer = new Int32SubSection(0L, 1);
        Int32SubSection timer_rit = new Int32SubSection(0L, 2);
        ByteSubSection state = new ByteSubSection(0, 3);
        ByteSubSection flags = new ByteSubSection(0, 4);
        ByteSubSection batt = new ByteSubSection(0, 5);
        ByteSubSection tens = new ByteSubSection(0, 6);

        timer.setName(Lares.SUB_REALTIME_PERIFERICHE_RAM_TIMER);
        timer_rit.setName(Lares.SUB_REALTIME_PERIFERICHE_RAM_TIMER_RIT);
        state.setName(Lares.SUB_REALTIME_PERIFERICHE_RAM_STATE);
        flags.setName(Lares.SUB_REALTIME_PERIFERICHE_RAM_FLAGS);
        batt.setName(Lares.SUB_REALTIME_PERIFERICHE_RAM_BATTERY);
        tens.setName(Lares.SUB_REALTIME_PERIFERICHE_RAM_MAINS);

        // The section id equals Index. Unlike the other numbered titles in these factories, the
        // title uses Index itself, so Index 0 gives a title ending in " 0".
        GeneralSection result = new GeneralSection(0 + Index, Lares.SEC_REALTIME_PERIFERICHE_RAM + " " + String.valueOf(Index), 77);
        result.setIndex(Index);

        // The six sub-sections are added in the order of their second constructor argument, 1
        // through 6.
        result.addSubSection(timer).addSubSection(timer_rit).addSubSection(state).addSubSection(flags).addSubSection(batt).addSubSection(tens);

        setDefaults(result);

        return result;

    }

    @Override
    public void setDefaults(GeneralSection s)
    {
        // Only the state sub-section gets a registered default; the timers and the other bytes
        // keep their construction value of 0.
        s.getSubSection(Lares.SUB_REALTIME_PERIFERICHE_RAM_STATE).setDefaultValue(0);

    }

    @Override
    public int getParentDeviceId()
    {
        // This factory reports -1 as the parent id, as the real-time and revision factories do.
        return -1;
    }

}
