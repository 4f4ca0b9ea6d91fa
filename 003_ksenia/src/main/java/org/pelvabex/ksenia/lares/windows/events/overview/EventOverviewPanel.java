package org.pelvabex.ksenia.lares.windows.events.overview;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * Overview of one event (the default action of an event node): the upper section of
 * UDEOverviewPanel, which shows only that section for a single event.
 */
public class EventOverviewPanel extends UDEOverviewPanel {

    /**
     * Adds nothing to UDEOverviewPanel; the events array is passed through as given.
     */
    public EventOverviewPanel(GeneralSection[] events, Lares panel) {
        super(events, panel);
    }
}
