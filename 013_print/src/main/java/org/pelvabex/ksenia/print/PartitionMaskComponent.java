/*
 * Lists, inside one partitionMask div, the name of every partition whose bit is set in field 12 of
 * the current record of the configured group.
 */
package org.pelvabex.ksenia.print;

public class PartitionMaskComponent extends Component {
    
    int group = -1;
    
    int section = -1;
    
    int value = -1;
    
    public void setB (int value) {
        this.value = value;
    }
    
    public void setG (int group) {
        this.group = group;        
    }
    
    public void setS (int section) {
        this.section = section;
    }
    
    public PartitionMaskComponent(XMLLoad xml) {
        super(xml);
    }
    
    @Override
    public void print() {        
        HtmlDocument.getFileHtm().append("<div id=\"partitionMask\">");
        getPartizioni();
        HtmlDocument.getFileHtm().append("</div>");
    }
    
    /**
     * Genera il testo in formato HTML relativo alle partizioni che possono
     * attivare i dispositivi
     */
    public void getPartizioni () {        
        
        try {
                        
            // Checks bits 0 to 19 of the record at the current HtmlDocument index, and for each
            // bit whose string is "true" prints the group 37 name of partition i.
            for (int i = 0; i<20; i++) {
                String bit = getXML().getBit(group,HtmlDocument.getIndex(), 12, i);
                if (bit.equals("true")) {
                    HtmlDocument.getFileHtm().append("<div id=\"partitionMaskItem\">" + getXML().getVal(37, i, 0) +"</div>");
                }
            }            
            
        } catch (Exception e) {
            // On any failure the loop stops and the error goes to standard output; items already
            // appended stay, and print still closes the div.
            System.out.println(getClass().getName()+" "+e);
        }
        
    }
    
}
