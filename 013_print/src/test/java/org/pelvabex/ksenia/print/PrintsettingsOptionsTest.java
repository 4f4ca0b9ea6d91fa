/*
 * Drives the controller the way the Options dialog does. A stored LINE1 preference must appear in
 * the first text field after update. Editing that field marks the page changed, and applyChanges
 * writes the value back and clears the changed state.
 */
package org.pelvabex.ksenia.print;

import java.awt.Container;
import java.util.prefs.Preferences;

import javax.swing.JTextField;

import org.junit.Test;
import org.openide.util.Lookup;
import org.openide.util.NbPreferences;

import static org.junit.Assert.*;

public class PrintsettingsOptionsTest {

    /** Tools > Options > Print: a header line typed in enables Apply; Apply stores it. */
    @Test
    public void aChangedHeaderLineEnablesApply() {
        Preferences prefs = NbPreferences.forModule(PrintsettingsPanel.class);
        prefs.put("LINE1", "Alarm Installer Ltd");
        PrintsettingsOptionsPanelController c = new PrintsettingsOptionsPanelController();
        Container page = c.getComponent(Lookup.EMPTY);
        c.update();
        assertFalse(c.isChanged());
        // The first field sits inside the page's first child container, so a change to the panel's
        // layout breaks these casts.
        JTextField line1 = (JTextField) ((Container) page.getComponent(0)).getComponent(0);
        assertEquals("Alarm Installer Ltd", line1.getText());
        line1.setText("Rossi Impianti");
        assertTrue(c.isChanged());
        c.applyChanges();
        assertFalse(c.isChanged());
        assertEquals("Rossi Impianti", prefs.get("LINE1", null));
    }
}
