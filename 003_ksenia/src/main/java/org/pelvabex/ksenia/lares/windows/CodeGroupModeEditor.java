package org.pelvabex.ksenia.lares.windows;

import java.awt.Color;

/**
 * Editor that advances a code-group mode cell 0, 1, 2 and back to 0 on each edit, shows the
 * matching colour and stores the new value in the model at once.
 */
public class CodeGroupModeEditor extends ArmRequestEditor {

    @Override
    protected int maxValue() {
        // With 2 as the top value a cell cycles 0, 1, 2, 0.
        return 2;
    }

    @Override
    protected Color colorOf(int value) {
        return CodeGroupColorRenderer.modeColor(value);
    }
}
