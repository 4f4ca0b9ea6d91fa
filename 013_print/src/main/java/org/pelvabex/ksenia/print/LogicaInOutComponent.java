/*
 * Prints a zone's entry-delay and exit-delay logic as two nested divs, reading subsections 18 and
 * 17 of group g for the entry selected by HtmlDocument.getIndex().
 */
package org.pelvabex.ksenia.print;

public class LogicaInOutComponent extends Component {

    int g = -1;
    int s = -1;

    public void setG(int g) {
        this.g = g;
    }

    public void setS(int s) {
        this.s = s;
    }

    public LogicaInOutComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        // Both texts are computed before anything is appended, so a parse failure writes nothing
        // and is only logged to standard output.
        try {
            String logicIn = getLogicIn();
            String logicOut = getLogicOut();
            HtmlDocument.getFileHtm().append("<div id=\"logic\">");
            HtmlDocument.getFileHtm().append("<div id=\"logicIn\">" + logicIn + "</div>");
            HtmlDocument.getFileHtm().append("<div id=\"logicOut\">" + logicOut + "</div>");
            HtmlDocument.getFileHtm().append("</div>");
        } catch (Exception e) {
            System.out.println(this.getClass().getName() + " " + e);
        }
    }

    /**
     * Any value other than 255 gives the delayed-entry label, and 255 gives an empty string;
     * non-numeric text makes parseInt throw.
     */
    public String getLogicIn() {
        int logIn = Integer.parseInt(getXML().getVal(g, HtmlDocument.getIndex(), 18));
        if (logIn != 255) {
            return HtmlDocument.getStringFromBundle("LBL_Ritardatainingresso");
        }
        return "";
    }

    /**
     * 0 and 1 map to their labels; every other value, 255 included, yields an empty string.
     */
    public String getLogicOut() {
        int logOut = Integer.parseInt(getXML().getVal(g, HtmlDocument.getIndex(), 17));
        switch (logOut) {
            case 0:
                return HtmlDocument.getStringFromBundle("LBL_Ritardatainuscita");
            case 1:
                return HtmlDocument.getStringFromBundle("LBL_Nonritardatainuscitaeultimauscita");
            default:
                return "";
        }
    }
}
