/*
 * Prints the destinations of one event entry as a table cell. The value at group, section and slot
 * is a space-separated list whose tokens from index 2 on are one-based rows of group 2. Each token
 * not equal to 255 becomes a div holding that row's name, and isEmpty checks only the token chosen
 * by setIndex.
 */
package org.pelvabex.ksenia.print;

public class DestinationsComponent extends ComponentEvt {
    int group = -1;
    int slot = -1;
    int index   = -1;
    int section = -1;

    public void setS(int section){
            this.section = section;
    }

    public void setIndex(int index) {
            this.index = index;
    }

    public void setG(int group){
            this.group = group;
    }
    public void setSs(int slot){
        this.slot = slot;
    }


    public DestinationsComponent(XMLLoad xml) {
        super(xml);
    }

    @Override
    public void print() {
        try {
            String dest = getXML().getVal(group, section, slot);

            String[] parts = dest.split(" ");
            HtmlDocument.getFileHtm().append("<td>");
            // A token of 3, for example, prints the name in column 0 of row 2 of group 2.
            for (int i = 2; i < parts.length; i++) {
                int destValue = 0;
                if ((destValue = Integer.parseInt(parts[i])) != 255) {
                    int destIndex = destValue;
                    HtmlDocument.getFileHtm().append("<div id=\"destinations\">" + getXML().getVal(2, destIndex - 1, 0)+"</div>");
                }
            }
            HtmlDocument.getFileHtm().append("</td>");
        }catch(Exception e){
            System.out.println(this.getClass().getName()+ " " + e);
        }
    }

    @Override
    public boolean isEmpty() {
        String dest = getXML().getVal(group, section, slot);
        String[] parts = dest.split(" ");
        try{
            // Only token 2+index is checked, so index 1 tests parts[3]; a missing or non-numeric
            // token counts as empty.
            int destValue = Integer.parseInt(parts[2+this.index]);
            if (destValue!=255){
                return false;
            }
        }catch (Exception ex){
        }
        return true;
    }
}
