/*
 * Prints the terminal assignments of the main board in two blocks, read from one space-separated
 * record at the configured group and section. Tokens 2 to 7 are six zone terminals numbered 1 to
 * 6. Tokens 8 to 11 are four terminals that hold either a zone or an output. Zone names come from
 * group 35 field 11 and output names from group 39 field 5, both at row value minus one.
 */
package org.pelvabex.ksenia.print;

public class SchedaMadreComponent extends Component {
    
    int group = -1;
    
    int section = -1;
    
    public SchedaMadreComponent(XMLLoad xml) {
        super(xml);
    }
    
    @Override
    public void print() {
        try {
        
            // Tokens 0 and 1 are not used here; the record needs at least 12 tokens or the second
            // loop throws.
            String[] parts = getXML().getVal(group, section, 0).split(" ");
            
            HtmlDocument.getFileHtm().append("<div class=\"msi\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Zone") +": <br></span>");
            
            for (int i=2; i<=7; i++) {
                                
                int sez = Integer.parseInt(parts[i]);
                // The label number is pos - 1, so token 2 is terminal 1 and token 7 is terminal 6.
                int pos = i;
                
                // 0 marks an unused terminal; any other value v names zone row v - 1.
                if (sez==0) {
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">" +HtmlDocument.getStringFromBundle("LBL_morsettoi") +(pos-1) +":</span> "+ HtmlDocument.getStringFromBundle("LBL_nonusato")+"</div>");        
                } else {
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+HtmlDocument.getStringFromBundle("LBL_morsettoi")+ (pos-1) +":</span> "+ getXML().getVal(35, sez -1, 11) +"</div>");        
                }
            }
            
            HtmlDocument.getFileHtm().append("</div>");
            
            int morsettoIndex = 1;
            HtmlDocument.getFileHtm().append( "<div class=\"msi\"><span id=\"bold\">" +HtmlDocument.getStringFromBundle("LBL_Zoneuscite") +": <br></span>");
            for (int j=8; j<=11; j++) {
                
                int sez =  Integer.parseInt(parts[j]);
                
                // Masking keeps the low 16 bits, so a token of -1 becomes 0xFFFF and is reported
                // as unused, like 0.
                sez = (sez) & 0xFFFF;                
                
                if (sez==0 || sez==0xFFFF) {
                    HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+HtmlDocument.getStringFromBundle("LBL_morsettoM") + morsettoIndex +":</span> "+HtmlDocument.getStringFromBundle("LBL_nonusato")+"</div>");        
                } else {
                    // The high bit marks an output instead of a zone
                    if (sez<0x8000) {
                        HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+HtmlDocument.getStringFromBundle("LBL_morsettoM")  + morsettoIndex +":</span> "+getXML().getVal(35, sez -1, 11)+"</div>");        
                    } else {
                        // Example: 32771 (0x8003) minus 0x8000 is 3, which prints output row 2 of
                        // group 39.
                        sez -= 0x8000;
                        HtmlDocument.getFileHtm().append("<div id=\"ms\"><span id=\"bold\">"+HtmlDocument.getStringFromBundle("LBL_morsettoM") +  morsettoIndex +":</span> "+getXML().getVal(39, sez-1, 5)+"</div>");        
                    }
                }            
                
                // Terminal numbers for this block restart at 1, independent of the token index j.
                morsettoIndex++;
            }
            
            HtmlDocument.getFileHtm().append("</div>");
            
        } catch (Exception e) {
            // On error the message goes to standard output; blocks already started are left in the
            // buffer as written.
            System.out.println(getClass().getName() +" " +e);
        }
    }
    
    public void setG (int group) {
        this.group = group;
    }
    
    public void setS (int section) {
        this.section = section;
    }
    
    
}
