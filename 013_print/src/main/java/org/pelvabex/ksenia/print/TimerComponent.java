/*
 * Renders one table cell from a space-separated record read through XMLLoad at (g, s, ss), taking
 * the token at 2 + indexT. The value 255 leaves the cell empty and makes isEmpty return true. Any
 * other value prints an LBL_Attiva or LBL_Disattiva label followed by a name from group 58.
 */
package org.pelvabex.ksenia.print;

public class TimerComponent extends ComponentEvt {

    int s = -1;
    int g = -1;
    int ss = -1;
    int indexT;

    public void setG(int g) {
        this.g = g;
    }

    public void setIndexT(int indexT) {
        this.indexT = indexT;
    }

    public void setS(int s) {
        this.s = s;
    }

    public void setSs(int ss) {
        this.ss = ss;
    }

    public TimerComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        try {
            String[] time = this.getXML().getVal(g, s, ss).split(" ");
            int value = Integer.parseInt(time[2 + indexT]);
            HtmlDocument.getFileHtm().append("<td>");
            if (value != 255) {
                // The low 7 bits index the name and bit 0x80 picks the label. For example, 131
                // (0x83) has the bit set and index 3, so it prints LBL_Attiva with getVal(58, 3,
                // 0).
                int timerIndex = value & 0x7F;
                if (((value & 0xFF & 0x80) == 128)) {
                    HtmlDocument.getFileHtm().append("<div id=\"timer\">" + HtmlDocument.getStringFromBundle("LBL_Attiva") + " " + getXML().getVal(58, timerIndex, 0) + "</div>");
                } else {
                    HtmlDocument.getFileHtm().append("<div id=\"timer\">" + HtmlDocument.getStringFromBundle("LBL_Disattiva") + " " + getXML().getVal(58, timerIndex, 0) + "</div>");
                }
            }
        } catch (Exception e) {
            System.out.println(this.getClass().getName() + " " + e);
        } finally {
            // Runs after both success and failure, so the closing tag is written in either case.
            HtmlDocument.getFileHtm().append("</td>");
        }
    }

    @Override
    public boolean isEmpty() {
        // There is no catch here, so a non-numeric token or a token array that is too short
        // reaches the caller.
        String[] time = this.getXML().getVal(g, s, ss).split(" ");
        int value = Integer.parseInt(time[2 + indexT]);
        if (value == 255) {
            return true;

        }
        return false;
    }
}
