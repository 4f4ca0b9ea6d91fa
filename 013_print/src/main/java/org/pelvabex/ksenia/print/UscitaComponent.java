/*
 * Prints the settings of one output, the record at HtmlDocument.getIndex() in group g, and then
 * the events that drive it. Fields 5, 2, 3, 0 and 1 supply its description, timing mode and
 * polarity line, written inside an uscite div. Every cached event from CacheEvt is then scanned
 * for outputs numbered like the current index. The names of matching events, taken from group 34,
 * are sorted by output state into four lists, each printed as an eventass block. A single try
 * wraps the whole method, so any failure is logged and output stops at that point.
 */
package org.pelvabex.ksenia.print;

import java.util.ArrayList;

public class UscitaComponent extends Component {

    int g = -1;
    int s = -1;

    @Override
    public void print() {

        try {
            HtmlDocument.getFileHtm().append("<div class=\"uscite\">");
            String desc = getXML().getVal(g, HtmlDocument.getIndex(), 5);
            HtmlDocument.getFileHtm().append("<div id=\"mod\"><span id=\"bold\">" + desc + "</span></div><br>");
            String tOn = getXML().getVal(g, HtmlDocument.getIndex(), 2);
            String tOff = getXML().getVal(g, HtmlDocument.getIndex(), 3);
            // A value of 65535 in field 2 selects the bistabile branch. Any other value prints the
            // on time and cycle time in tenths, so "25" shows as 2.5.
            if (Integer.parseInt(tOn) != 65535) {
                double tOnn = Double.parseDouble(tOn)/10;
                HtmlDocument.getFileHtm().append("<div id=\"mod\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Modo") + ": </span>"+"monostabile"+"</div>");
                HtmlDocument.getFileHtm().append("<div id=\"tmp\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Tempodion") + ": </span>" + tOnn + "</div>");
                double tC = Double.parseDouble(tOff)/10;
                HtmlDocument.getFileHtm().append("<div id=\"tmp\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Tempodiciclo") + ": </span>" + tC +  "</div>");
            } else {
                HtmlDocument.getFileHtm().append("<div id=\"mod\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Modo") + ": </span>" + HtmlDocument.getStringFromBundle("LBL_bistabile") + "</div>");
            }
            // When field 0 equals 37, an LBL_analogica line under LBL_Modo replaces the polarity
            // line. Otherwise, field 1 being 0 prints LBL_Normalmenteaperta and any other value
            // prints LBL_Normalmentechiusa.
            if (Integer.parseInt(this.getXML().getVal(g, HtmlDocument.getIndex(), 0)) == 37) {
                HtmlDocument.getFileHtm().append("<div id=\"pol\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Modo") + ": </span>" + HtmlDocument.getStringFromBundle("LBL_analogica") + "</div>");
            } else {
                if (Integer.parseInt(this.getXML().getVal(g, HtmlDocument.getIndex(), 1)) == 0) {
                    HtmlDocument.getFileHtm().append("<div id=\"pol\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Polarita") + ": </span>" + HtmlDocument.getStringFromBundle("LBL_Normalmenteaperta") + "</div>");
                } else {
                    HtmlDocument.getFileHtm().append("<div id=\"pol\"><span id=\"bold\">" + HtmlDocument.getStringFromBundle("LBL_Polarita") + ": </span>" + HtmlDocument.getStringFromBundle("LBL_Normalmentechiusa") + "</div>");
                }

            }
            HtmlDocument.getFileHtm().append("</div>");
            
            // The lists keep cache order, and an event is added once per matching output slot, so
            // an event that names this output twice is listed twice.
            ArrayList<String> attiva = new ArrayList<>();
            ArrayList<String> disattiva = new ArrayList<>();
            ArrayList<String> commuta = new ArrayList<>();
            ArrayList<String> decrementa = new ArrayList<>();
            // nEvt is the event's own number and is used to look up its name in group 34.
            for (CacheEvt evt : CacheEvt.getCache()) {
                int nEvt = evt.nEvt;
                for(int j = 0; j<evt.getOutputsNumber(); j++){
                    // Output numbers are compared directly with the current index, so both must
                    // use the same numbering.
                    if(evt.getOutNumberAtIndex(j)==HtmlDocument.getIndex()){
                        int state = evt.getOutputStateAtIndex(j);
                        // State 1 goes to attiva, 2 to disattiva and 3 to commuta; every other
                        // state, including 0, goes to decrementa.
                        if(state == 1){
                            attiva.add(getXML().getName(34, nEvt));                            
                        } else if (state == 2){
                            disattiva.add(getXML().getName(34, nEvt));
                        } else if (state == 3){
                            commuta.add(getXML().getName(34, nEvt));
                        } else {
                            decrementa.add(getXML().getName(34, nEvt));
                        }
                    }
                }
            }
            // Each of the four blocks is written even when its list is empty, which gives a
            // heading with no entries.
            HtmlDocument.getFileHtm().append("<div class=\"eventass\"><span id=\"bold\">"+HtmlDocument.getStringFromBundle("LBL_AttivataIncrementatada")+": <br></span>");
            for(String att : attiva){
                HtmlDocument.getFileHtm().append("<div id=\"stato\">"+att+"</div>");
            }
            HtmlDocument.getFileHtm().append("</div>");
            HtmlDocument.getFileHtm().append("<div class=\"eventass\"><span id=\"bold\">"+HtmlDocument.getStringFromBundle("LBL_Disattivatada")+": <br></span>");
            for(String dis : disattiva){
                HtmlDocument.getFileHtm().append("<div id=\"stato\">"+dis+"</div>");
            }
            HtmlDocument.getFileHtm().append("</div>");
            HtmlDocument.getFileHtm().append("<div class=\"eventass\"><span id=\"bold\">"+HtmlDocument.getStringFromBundle("LBL_Commutatada")+": <br></span>");
            for(String com : commuta){
                HtmlDocument.getFileHtm().append("<div id=\"stato\">"+com+"</div>");
            }
            HtmlDocument.getFileHtm().append("</div>");
            HtmlDocument.getFileHtm().append("<div class=\"eventass\"><span id=\"bold\">"+HtmlDocument.getStringFromBundle("LBL_Decrementatada")+": <br></span>");
            for(String dec : decrementa){
                HtmlDocument.getFileHtm().append("<div id=\"stato\">"+dec+"</div>");
            }
            HtmlDocument.getFileHtm().append("</div>");

        } catch (Exception e) {
            System.out.println(this.getClass().getName() + " " + e);
        }
    }

    /**
     * Only stores the loader; setG must still be called before print, because g starts at -1.
     */
    public UscitaComponent(XMLLoad xml) {
        super(xml);
    }

    public void setG(int g) {
        this.g = g;
    }
}
