package org.pelvabex.ksenia.lares.windows;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * One line of an output's event lists: the event and the way it drives the output
 * (0 down, 1 active, 2 inactive, 3 toggle), shown in the colour of that way.
 */
public class OutColorLine {

    public GeneralSection event;
    private int type;
    private Lares localLares;

    public OutColorLine(GeneralSection event, int type, Lares localLares) {
        this.event = event;
        this.type = type;
        this.localLares = localLares;
    }

    /**
     * The description is fetched on each call, so a row shows the event's current text
     * whenever the list repaints.
     */
    @Override
    public String toString() {
        String description = localLares.getEventsManager().getAdvancedDescription(event.getIndex());
        // Type 1 is red, 2 dark green and 3 blue; 0 and any other value get no colour.
        switch (type) {
            case 1:
                // The description goes into the HTML as it is, so markup in its text is rendered
                // as markup.
                return "<html><font color=\"ff0000\">" + description + "</font></html>";
            case 2:
                return "<html><font color=\"005500\">" + description + "</font></html>";
            case 3:
                return "<html><font color=\"0000ff\">" + description + "</font></html>";
            default:
                return "<html>" + description + "</html>";
        }
    }
}
