/*
 * Builds the keypad-macro section for one keypad index. It has ten macro slots, then a 32-bit
 * mask, then a 32-bit value, each added as a named subsection in that order. Macro captions come
 * from the Lares resource bundle. The only choice that depends on the index is slot 9, and that
 * choice also reads the Lares instance passed to the constructor.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit32SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.openide.util.NbBundle;

public class KeypadMacroFactory implements GeneralSectionFactory {
    /**
     * Read only in getSection, to get SEC_VIRTUAL_KEYPADS_LEN for the slot 9 choice.
     */
    private Lares local;
    public KeypadMacroFactory(Lares local) {
        this.local=local;
    }
    
    @Override
    public GeneralSection getSection(int index) {
        
        // The array length of 10 sets how many macro subsections are added further down.
        LaresMacroSubSection macros[]= new LaresMacroSubSection[10];
        
        Bit32SubSection mask=new Bit32SubSection(0, 10+1);
        Int32SubSection unused=new Int32SubSection(0L, 11+1);
        //setting default
        for (int j=0;j<10;j++) {
            // Slots 0 to 2 get fixed captions with flag bit 0 set on the flags object of each new
            // macro.
            if (j==0) {
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "DISINSERIMENTO"), 0, j,false);
                macros[j].getFlags().setBit0(true);
            } else if (j==1) {
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "INS_TOTALE"), 0, j,false);
                macros[j].getFlags().setBit0(true);
            } else if (j==2) {
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "INS_PARZIALE"), 0, j,false);
                macros[j].getFlags().setBit0(true);
            }  else if (j==9) {
               // Slot 9 gets the lights-on macro only when index is below 20 + SEC_VIRTUAL_KEYPADS_LEN.
               // Otherwise it gets a numbered scenario, like slots 3 to 8.
               if (index<20+local.SEC_VIRTUAL_KEYPADS_LEN) {
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "LUCI_ON"), 0, j,false);
                macros[j].getFlags().setBit0(false);
                macros[j].getFlags().setBit1(true);
               } else {
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "SCENARIO ").trim()+" "+String.valueOf(j), 0, j,false);
               }
            } else {
                // Slots 3 to 8 use the bundle text trimmed of surrounding spaces, followed by a
                // space and the slot number, so slot 4 ends in " 4".
                macros[j]=new LaresMacroSubSection(NbBundle.getMessage(Lares.class, "SCENARIO ").trim()+" "+String.valueOf(j), 0, j,false);
            }
            // Each slot gets the lookup name macro0 to macro9, whatever its caption.
            macros[j].setName("macro"+String.valueOf(j));
        }
        
        mask.setName("mask");
        mask.setBitCaptions(new String[32]);
        for (int j=0;j<32;j++) {
            mask.setBitCaption(String.valueOf(j+1),j);
        }
        // Clearing the mask to 0 before setting bits 0 and 1 leaves exactly those two bits on.
        mask.setValue(0);
        mask.setBit(0, true);
        mask.setBit(1, true);
        unused.setName("UNUSED_LONG");
        // The title uses index+1, so index 0 gets the suffix 1.
        GeneralSection result=new GeneralSection(index,NbBundle.getMessage(Lares.class, "KEYPAD MACRO")+String.valueOf(index+1),52);
        result.setIndex(index);
        for (int j=0;j<macros.length;j++) {
            result.addSubSection(macros[j]);
        }
        result.addSubSection(mask).addSubSection(unused);
            setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
       
        // Only UNUSED_LONG gets a recorded default, found by the name set in getSection.
        s.getSubSection("UNUSED_LONG").setDefaultValue(123221);
    }

    @Override
    public int getParentDeviceId() {
        // Always throws, so callers must not ask this factory for a parent device id.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
}
