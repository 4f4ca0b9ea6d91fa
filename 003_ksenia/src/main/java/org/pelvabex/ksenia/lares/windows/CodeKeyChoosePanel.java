package org.pelvabex.ksenia.lares.windows;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.openide.util.NbBundle;

/**
 * Asks whether the new entry of the codes and keys window is a code or a key.
 */
public class CodeKeyChoosePanel extends javax.swing.JPanel {

    private final JRadioButton rbCode;
    private final JRadioButton rbKey;

    public CodeKeyChoosePanel() {
        // The code button starts selected, so getChoice gives 0 unless the key is picked.
        rbCode = new JRadioButton(NbBundle.getMessage(CodeKeyChoosePanel.class, "CodeKeyChoosePanel.rbCode.text"), true);
        rbKey = new JRadioButton(NbBundle.getMessage(CodeKeyChoosePanel.class, "CodeKeyChoosePanel.rbKey.text"));
        // The button group keeps exactly one selected, so anything but the code means key.
        ButtonGroup group = new ButtonGroup();
        group.add(rbCode);
        group.add(rbKey);
        setLayout(new java.awt.GridLayout(2, 1));
        add(rbCode);
        add(rbKey);
    }

    /**
     * @return 0 for a code, 1 for a key
     */
    public int getChoice() {
        return rbCode.isSelected() ? 0 : 1;
    }
}
