/*
 * Writes the events table into the shared HTML stream: a header row, then one row for each offset
 * whose event components hold data. For each offset it derives a position from HtmlDocument's
 * current index and asks a Layout to define the events there. It then reads and clears the static
 * event list on Container, so that list is shared state that must be empty again before the next
 * offset.
 */
package org.pelvabex.ksenia.print;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * class to print container events
 *
 */
public class EventContainer extends Component {

    /**
     * Offsets walked in order; each one gives one candidate row through calcola applied to the
     * current HtmlDocument index.
     */
    Offset[] offsetArray;

    /**
     * costructor with xml file and event map
     *
     * @param xml
     * @param offsetArray
     */
    EventContainer(XMLLoad xml, Offset[] offsetArray) {
        super(xml);
        this.offsetArray = offsetArray;
    }

    /**
     * print method
     *
     */
    @Override
    public void print() {
        try {
            Layout ev = new Layout(getXML());
        HtmlDocument.getFileHtm().append("<div id=\"containerEvent\" style=\"width: 98% \"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Event") + ":</span>"
                + "<table style=\"width: 100%\">"
                + "<tr><td >" + HtmlDocument.getStringFromBundle("LBL_Nome") + "</td><td></td>"
                + "<td>"
                + HtmlDocument.getStringFromBundle("LBL_Contatti") + "</td>"
                + "<td>" + HtmlDocument.getStringFromBundle("LBL_Uscite") + "</td>"
                + "<td>" + HtmlDocument.getStringFromBundle("LBL_Arm") + "</td>"
                + "<td>" + HtmlDocument.getStringFromBundle("LBL_CC") + "</td>"
                + "<td>" + HtmlDocument.getStringFromBundle("LBL_RA") + "</td>"
                + "<td>" + HtmlDocument.getStringFromBundle("LBL_RM") + "</td></tr>");
        // This flag is toggled only when a row is written, so skipped offsets don't break the
        // alternation: the first written row is gray, the second plain, the third gray.
        boolean doColorRow = true;
        for (Offset offset : offsetArray) {
            int s = offset.calcola(HtmlDocument.getIndex());
            ev.defineLayoutEventi(s);
            boolean flag = true;
             for (ComponentEvt com : Container.getArrevent()){
                try{ 
                    // The flag stays true only if every component reports empty. A component that
                    // throws counts as non-empty, and an empty list leaves the flag true.
                    flag = flag && com.isEmpty();
                }
                catch(Exception ex){
                    flag = false;
                } 
             }
             if(flag){
                 //if no event defined in Layout with this offset clear Container
                 Container.getArrevent().clear();
             }else{
                if(doColorRow){
                    HtmlDocument.getFileHtm().append("<tr style=\"background-color:lightgray\">");
                    doColorRow = false;
                }else{
                    HtmlDocument.getFileHtm().append("<tr>");
                    doColorRow = true;
                }
                HtmlDocument.getFileHtm().append("<td ><span id=\"bold\">" + getXML().getName(34, s) + ":</span><td>");
                for (ComponentEvt com : Container.getArrevent()){
                   com.print();      
                }
                HtmlDocument.getFileHtm().append("</tr>");
                // Clearing after printing keeps these components out of the next offset's row.
                Container.getArrevent().clear();
             } 
        }
        HtmlDocument.getFileHtm().append("</table></div>");
        } catch (IOException ex) {
            Logger.getLogger(EventContainer.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }
}
