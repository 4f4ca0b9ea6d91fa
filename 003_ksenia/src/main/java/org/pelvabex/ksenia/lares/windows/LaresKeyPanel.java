package org.pelvabex.ksenia.lares.windows;

import org.openide.util.NbBundle;
import org.pelvabex.ksenia.lares.Lares;

/**
 * Edits one entry of the panel's keys section. Keys have the layout of the codes (description,
 * partition mask, group, uses, flags), so this is the code panel working on the keys.
 */
public class LaresKeyPanel extends LaresCodePanel {

    public LaresKeyPanel(int keyIndex, Lares activeLares) {
        // This is the code panel pointed at the keys section instead of the codes; keyIndex picks
        // the entry edited.
        super(keyIndex, activeLares, activeLares.getKeys());
    }

    /** The step name of the add-key wizard (the code panel's would read "Code parameters"). */
    @Override
    public String getName() {
        return NbBundle.getMessage(LaresKeyPanel.class, "PARAMETRICHIAVE");
    }
}
