/*
 * Builds one micro-event section per index. It holds two input event ids, an output event id, an
 * operator byte, a timer byte and a timer value word. Every field starts all ones (0xFFFF for
 * words, 0xFF for bytes). setDefaults then records the same all-ones values as defaults, looking
 * each field up by name.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class MicroEventsFactory implements GeneralSectionFactory {

    @Override
    public GeneralSection getSection( int index) {

             // The second constructor arguments run 1 to 6 and follow the order the fields are
             // added in.
             WordSubSection IDEvento1=new WordSubSection(0xFFFF, 1);
             WordSubSection IDEvento2=new WordSubSection(0xFFFF, 2);
             WordSubSection IDEventoDest=new WordSubSection(0xFFFF, 3);
             ByteSubSection IDoperatore=new ByteSubSection(0xFF, 4);
             ByteSubSection IDtimer=new ByteSubSection(0xFF, 5);
             WordSubSection ValTimer=new WordSubSection(0xFFFF, 6);
             
             // These names are the keys setDefaults uses, so renaming one here without changing it
             // there would make its lookup fail.
             IDEvento1.setName("Input1");
             IDEvento2.setName("Input2");
             IDEventoDest.setName("Output1");
             IDoperatore.setName("Operatore");
             IDtimer.setName("Timer");
             ValTimer.setName("Valore");
            // The section id is the index itself, so index 0 is titled MicroEvent 1.
            GeneralSection result=new GeneralSection(index,"MicroEvent "+String.valueOf(index+1),98);
            result.setIndex(index);
            result.addSubSection(IDEvento1).addSubSection(IDEvento2).addSubSection(IDEventoDest).addSubSection(IDoperatore).addSubSection(IDtimer).addSubSection(ValTimer);
            setDefaults(result);
            return result;

    }

    @Override
    public void setDefaults(GeneralSection s) {
         // The defaults repeat the constructor values, so a section reset to defaults returns to
         // all ones.
         s.getSubSection("Input1").setDefaultValue(0xFFFF);
             s.getSubSection("Input2").setDefaultValue(0xFFFF);
             s.getSubSection("Output1").setDefaultValue(0xFFFF);
             s.getSubSection("Operatore").setDefaultValue(0xFF);
             s.getSubSection("Timer").setDefaultValue(0xFF);
             s.getSubSection("Valore").setDefaultValue(0xFFFF);
    }

    @Override
    public int getParentDeviceId() {
        // Always throws UnsupportedOperationException when asked for a parent device id.
        throw new UnsupportedOperationException("Not supported yet.");
    }
 
    
}
