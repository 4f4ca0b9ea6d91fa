package org.pelvabex.ksenia.section.nodes;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel of the Bit8PropertyEditor: one check box per bit, bit 0 first.
 */
public class Bit8PropertyEditorPanel extends JPanel {

    public Bit8PropertyEditorPanel() {
        // One row of eight columns; each check box is labelled with its bit number.
        super(new GridLayout(1, 8));
        for (int i = 0; i < 8; i++) {
            add(new JCheckBox(String.valueOf(i)));
        }
    }
}
