/*
 * Builds the Gemino 4 voice dialler window for a new device, opens the SIA N cell of the first
 * zone for editing and closes the editor without typing. The test checks that the stored code,
 * read before the window existed, is unchanged afterwards.
 */
package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import javax.swing.JTable;

import org.junit.Test;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.gemino.gemino4in.AvvisatoreVocaleGemino4;
import org.pelvabex.ksenia.gemino.gemino4in.Gemino4in;

/**
 * Gemino 4 voice dialler window: a SIA cell opened for editing shows the stored code, so closing
 * the editor without typing keeps it.
 */
public class GeminoVoiceDiallerTest {

    @Test
    public void aSiaCellEditedWithoutTypingKeepsItsCode() throws Exception {
        Customers c = GeminoDeviceTest.customer("Bianchi", "C06");
        DevicesDataModel.getDefault().insertDevice(GeminoDeviceTest.device(c, "Shop", "Gemino 4"));
        // A device named "Gemino 4" comes back as Gemino4in.
        Gemino4in gemino = (Gemino4in) DevicesDataModel.getDefault().getDevices().get(0);
        // Read before the window exists, so it is the value the device holds by default.
        String stored = gemino.getVoiceDialler().getSectionAtIndex(0).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_N).getValue().toString();
        EventQueue.invokeAndWait(() -> {
            gemino.assignScene(new CustomScene(c, gemino, null));
            // The events table is reached by its field name through the helper in
            // GeminoLanguagesTest.
            JTable table = (JTable) GeminoLanguagesTest.field(new AvvisatoreVocaleGemino4(c, gemino), "tabEvents");
            table.editCellAt(0, 10); // SIA N of the first zone
            // Stopping the edit commits whatever the editor holds, so an editor that opened empty
            // would overwrite the code.
            table.getCellEditor().stopCellEditing();
        });
        // The first zone starts with "BA", so the check below compares against a non-empty code.
        assertEquals("BA", stored);
        assertEquals(stored, gemino.getVoiceDialler().getSectionAtIndex(0).getSubSection(GSMSections.SUB_VOICE_DIALLER_SIA_N).getValue());
    }
}
