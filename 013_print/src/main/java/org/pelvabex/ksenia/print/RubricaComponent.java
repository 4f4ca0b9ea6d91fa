/*
 * Prints one phonebook contact: its description, number and e-mail from the row at the current
 * HtmlDocument index of the configured group, then the names of all events whose contact list
 * includes that row. Event data comes from the static CacheEvtPhonebook cache, which PrintRunner
 * fills before the phonebook section is laid out.
 */
package org.pelvabex.ksenia.print;

import java.util.ArrayList;

public class RubricaComponent extends Component {

    /**
     * Set through setG and -1 until then.
     */
    int group = -1;
    
    int section = -1;
        
    @Override
    public void print() {        
        try {
            
            HtmlDocument.getFileHtm().append("<div class=\"rubrica\">");
            
            String desc = getXML().getVal(group, HtmlDocument.getIndex(), 0);
            HtmlDocument.getFileHtm().append("<div id=\"mod\"><span id=\"bold\">" + desc +"</span></div><br>");

            String numero = getXML().getVal(group, HtmlDocument.getIndex(), 1);
            String  email= getXML().getVal(group, HtmlDocument.getIndex(), 2);

            // The number and e-mail lines are written only when non-blank after trimming; the
            // description line is always written.
            if (!numero.trim().isEmpty()) HtmlDocument.getFileHtm().append("<div id=\"mod\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Numero") +": </span>" + numero +"</div>");
            if (!email.trim().isEmpty()) HtmlDocument.getFileHtm().append("<div id=\"mod\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Mail") +": </span>" + email +"</div>");            
            HtmlDocument.getFileHtm().append("</div><br/>");
            
            ArrayList<String> chiamata = new ArrayList<>();
            // An event that lists the same contact more than once adds its name once per
            // occurrence, in cache order.
            for (CacheEvtPhonebook evt : CacheEvtPhonebook.getCache()) {
                int nEvt = evt.nEvt;
                for (int j=0; j<evt.getContactsNumber();j++) {
                    if (evt.getContactAtIndex(j)==HtmlDocument.getIndex()) {
                        // The event name comes from group 34, row nEvt.
                        chiamata.add(getXML().getName(34, nEvt)) ;
                    }
                }
            }
            HtmlDocument.getFileHtm().append("<div class=\"phonebook\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Chiama") +": <br></span>");
            
            for (String att: chiamata) {
                HtmlDocument.getFileHtm().append("<div id=\"stato\" class=\"contact_row\">" + att + "</div>");        
            }
            HtmlDocument.getFileHtm().append("</div>");
            
        } catch (Exception e) {
            // Any failure is printed to standard output and ends the entry; markup already
            // appended stays in the buffer.
            System.out.println(getClass().getName() +" " +e);
        }
    }
    
    public RubricaComponent(XMLLoad xml) {
        super(xml);
    }    
    
    public void setG (int group) {        
        this.group = group;
    }
    
}
