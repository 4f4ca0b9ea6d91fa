/*
 * Builds one section per index holding seven 32-character description strings, named Key1 to Key7.
 * Each starts with an empty default and a default caption taken from the OperaTableModel resource
 * bundle. setDefaults reaches the fields by position, not by name, so it depends on the order in
 * which getSection adds them.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.windows.opera.OperaTableModel;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.util.NbBundle;

public class OperaKeyDescriptionsFactory implements GeneralSectionFactory {

    @Override
    public GeneralSection getSection(int index) {
        // All seven strings share a length of 32 and the same second argument of 0, so only their
        // names and captions tell them apart.
        StringSubSection d1=new StringSubSection(32,0);
       StringSubSection d2=new StringSubSection(32,0);
       StringSubSection d3=new StringSubSection(32,0);
       StringSubSection d4=new StringSubSection(32,0);
       StringSubSection d5=new StringSubSection(32,0);
       StringSubSection d6=new StringSubSection(32,0);
       StringSubSection d7=new StringSubSection(32,0);
       
       d1.setName("Key1");
       d2.setName("Key2");
       d3.setName("Key3");
       d4.setName("Key4");
       d5.setName("Key5");
       d6.setName("Key6");
       d7.setName("Key7");
       
         // The title shows index+1, so index 0 is Remote Key Description 1.
         GeneralSection result=new GeneralSection(index,"Remote Key Description "+String.valueOf(index+1),87);
        result.setIndex(index);
        result.addSubSection(d1).addSubSection(d2).addSubSection(d3).addSubSection(d4).addSubSection(d5).addSubSection(d6).addSubSection(d7);
        setDefaults(result);
        return result;
        
    }

    @Override
    public void setDefaults(GeneralSection s) {
        // Positions 0 to 6 match the add order d1 to d7, so Key1 sits at position 0.
        s.getSubSection(0).setDefaultValue("");
        s.getSubSection(1).setDefaultValue("");
        s.getSubSection(2).setDefaultValue("");
        s.getSubSection(3).setDefaultValue("");
        s.getSubSection(4).setDefaultValue("");
        s.getSubSection(5).setDefaultValue("");
        s.getSubSection(6).setDefaultValue("");
        
        ((StringSubSection) s.getSubSection(0)).setDefaultCaption(NbBundle.getMessage(OperaTableModel.class, "OperaKey1"));
        ((StringSubSection) s.getSubSection(1)).setDefaultCaption(NbBundle.getMessage(OperaTableModel.class, "OperaKey2"));
        ((StringSubSection) s.getSubSection(2)).setDefaultCaption(NbBundle.getMessage(OperaTableModel.class, "OperaKey3"));
        ((StringSubSection) s.getSubSection(3)).setDefaultCaption(NbBundle.getMessage(OperaTableModel.class, "OperaKey4"));
        ((StringSubSection) s.getSubSection(4)).setDefaultCaption(NbBundle.getMessage(OperaTableModel.class, "OperaKey5"));
        ((StringSubSection) s.getSubSection(5)).setDefaultCaption(NbBundle.getMessage(OperaTableModel.class, "OperaKey6"));
        ((StringSubSection) s.getSubSection(6)).setDefaultCaption(NbBundle.getMessage(OperaTableModel.class, "OperaKey7"));
    }

    @Override
    public int getParentDeviceId() {
        // Returns -1 instead of throwing, unlike most factories here.
        return -1; 
    }
    
}
