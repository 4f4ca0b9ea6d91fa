package org.pelvabex.ksenia.lares.windows;

import org.openide.util.NbBundle;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.lares.Lares;

/**
 * The options window of 1.5 panels: the same sections and form as the 1.6 one, but in the 1.5
 * warnings word (PanelOptionsFactory1_5) bits 8 and 9 are the power supply fault and the low
 * power supply instead of the two fuses.
 */
public final class OpzioniLares1_5 extends OpzioniLares1_6 {

    public OpzioniLares1_5(Customers c, Lares l) {
        super(c, l);
        // Only the captions of bits 8 and 9 change; the sections and the rest of the form are the
        // 1.6 ones built by super.
        org.openide.awt.Mnemonics.setLocalizedText(cbB8, NbBundle.getMessage(OpzioniLares1_5.class, "OpzioniLares1_5.cbB8.text"));
        org.openide.awt.Mnemonics.setLocalizedText(cbB9, NbBundle.getMessage(OpzioniLares1_5.class, "OpzioniLares1_5.cbB9.text"));
    }
}
