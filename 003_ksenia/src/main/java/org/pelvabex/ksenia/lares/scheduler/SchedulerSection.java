/*
 * Orders scheduler sections by a numeric weight, lowest first. calcolaPeso scores each start field
 * through pesoSingolo as one decimal digit and adds 5 when an end is set, and compareTo compares
 * the two weights.
 */
package org.pelvabex.ksenia.lares.scheduler;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

public class SchedulerSection extends GeneralSection implements Comparable {

    public SchedulerSection(int index, String name, int _S_PROG){
        super(index, name, _S_PROG);
    }

    /**
     * Scores the low byte of a field: 255 gives 9, 254 gives 2, and any other value gives 1.
     */
    private int pesoSingolo(int param){
        param = param & 0xff;
        if(param == 0xff){
            return 9;
        }
        if(param == 0xfe){
            return 2;
        }
        return 1;
    }

    private int calcolaPeso(){
        int YS = ((Integer)getSubSection(Lares.SUB_SCHEDULER_Y_START).getValue()).intValue();
        int MS = ((Integer)getSubSection(Lares.SUB_SCHEDULER_M_START).getValue()).intValue();
        int DS = ((Integer)getSubSection(Lares.SUB_SCHEDULER_D_START).getValue()).intValue();
        int DowS = ((Integer)getSubSection(Lares.SUB_SCHEDULER_DOW_START).getValue()).intValue();
        int YE = ((Integer)getSubSection(Lares.SUB_SCHEDULER_Y_STOP).getValue()).intValue();
        int ME = ((Integer)getSubSection(Lares.SUB_SCHEDULER_M_STOP).getValue()).intValue();
        int DE = ((Integer)getSubSection(Lares.SUB_SCHEDULER_D_STOP).getValue()).intValue();
        int DowE = ((Integer)getSubSection(Lares.SUB_SCHEDULER_DOW_STOP).getValue()).intValue();

        // A start year of 255 returns Integer.MAX_VALUE, which sorts after every other weight.
        if((YS & 0xff) == 0xff){
            // Anno di inizio 255: peso massimo
            return Integer.MAX_VALUE;
        }
        // Example: DowS=254, DS=5, MS=3 and YS=254 give 2 + 10 + 100 + 2000 = 2112, times 10 =
        // 21120, or 21125 when an end is set.
        int peso = pesoSingolo(DowS) +
                   pesoSingolo(DS) * 10 +
                   pesoSingolo(MS) * 100 +
                   pesoSingolo(YS) * 1000;

        peso = peso * 10;
        // Se c'e' una fine il peso aumenta di 5
        if(!((YE == 255) && (ME == 255) && (DE == 255) && (DowE == 255))){
            peso = peso + 5;
        }

        return peso;
    }
    /**
     * Orders scheduler sections by the weight computed from their
     * start and end fields.
     */
    public int compareTo(Object o){
        // Weights are recomputed on every call. The assert only runs when assertions are enabled;
        // otherwise another type fails at the cast with ClassCastException.
        assert(o instanceof SchedulerSection);
        if(calcolaPeso() > ((SchedulerSection)o).calcolaPeso()){
            return 1;
        }
        if(calcolaPeso() < ((SchedulerSection)o).calcolaPeso()){
            return -1;
        }
        return 0;
    }
}
