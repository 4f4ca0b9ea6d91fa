package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;

import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.windows.TopComponent;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.realtime.RealtimePanel;
import org.pelvabex.ksenia.lares.realtime.RealtimeUscite;

/** Job 5, the realtime windows' own panels, second round: the output and panel-warning windows. */
public class LaresRealtimeWindows2Test {

    /** Each GlobalRefresh rebuilds the output panels and the warning cells; the old ones stop listening to the window. */
    @Test
    public void refreshesKeepOneListenerPerCell() throws Exception {
        Customers c = LaresTestSupport.customer("Refreshed outputs");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "Shop");
        lares.getOutputs().getSectionAtIndex(0).getSubSection(Lares.SUB_LARES_OUTPUTS_DESCRIZIONE).setValue("Siren");
        EventQueue.invokeAndWait(() -> {
            for (TopComponent window : new TopComponent[]{new RealtimeUscite(c, lares), new RealtimePanel(c, lares)}) {
                window.firePropertyChange("GlobalRefresh", 0, 1);
                int listeners = window.getPropertyChangeListeners().length;
                window.firePropertyChange("GlobalRefresh", 0, 1);
                window.firePropertyChange("GlobalRefresh", 0, 1);
                assertEquals(listeners, window.getPropertyChangeListeners().length);
            }
        });
    }
}
