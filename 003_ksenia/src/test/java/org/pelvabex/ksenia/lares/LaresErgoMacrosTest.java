/*
 * One test names arm request 1 and points the event of key 0 on keypad 0 at it. It then builds the
 * ErgoMacroPanel for keypad macro section 0 on the event thread and opens and stops the editor of
 * cell (0, 4) without a choice. The event must still hold arm request 1 afterwards.
 */
package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;

import javax.swing.JTable;

import static org.junit.Assert.*;
import org.junit.Test;
import org.pelvabex.ksenia.lares.windows.ergo.ErgoMacroPanel;

/** Keypad macros of an Ergo: the arm request of each key, chosen in the macro table. */
public class LaresErgoMacrosTest {

    @Test
    public void clickingIntoTheArmRequestCellKeepsTheRequest() throws Exception {
        Lares lares = LaresTestSupport.newLares(LaresTestSupport.customer("Ergo"), 2, 0, "Hall");
        lares.getArmRequests().getSectionAtIndex(1).getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).setValue("Night");
        int key = lares.getEventsManager().START_EV_KEYPAD_0; // key 0 of keypad 0
        lares.getEvents().getSectionAtIndex(key).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(1);

        EventQueue.invokeAndWait(() -> {
            ErgoMacroPanel macros = new ErgoMacroPanel(lares, lares.getKeypadMacros().getSectionAtIndex(0), 0);
            JTable table = table(macros);
            table.editCellAt(0, 4); // the user clicks into the cell, then elsewhere
            table.getCellEditor().stopCellEditing();
        });
        // The arm request is still 1 after the editor is stopped.
        assertEquals(1, lares.getEvents().getSectionAtIndex(key).getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue());
    }

    /**
     * Reads the panel's tabMacros table by reflection, rethrowing unchecked so it can be called
     * inside the lambda.
     */
    private static JTable table(ErgoMacroPanel macros) {
        try {
            return (JTable) LaresTestSupport.field(macros, "tabMacros");
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
