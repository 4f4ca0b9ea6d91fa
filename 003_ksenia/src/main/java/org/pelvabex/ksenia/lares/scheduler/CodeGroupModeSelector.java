package org.pelvabex.ksenia.lares.scheduler;

import java.awt.BorderLayout;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.util.NbBundle;

/**
 * Asks which code group mode a scheduler timer switches to. The first item means none, stored as
 * 0xFF in the timer's code group byte; the others are the code group modes of the panel.
 */
public class CodeGroupModeSelector extends JPanel {

    private static final int NO_MODE = 0xFF;
    private final JComboBox cbModes;

    public CodeGroupModeSelector(Lares lares) {
        super(new BorderLayout(0, 6));
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The none item is a String, so getSelectedMode tells it from the modes by type, not by
        // position.
        model.addElement(NbBundle.getMessage(CodeGroupModeSelector.class, "CodeGroupModeSelector.none"));
        for (GeneralSection mode : lares.getPinGroupModes().getSections(-1)) {
            model.addElement(mode);
        }
        cbModes = new JComboBox(model);
        add(new JLabel(NbBundle.getMessage(CodeGroupModeSelector.class, "CodeGroupModeSelector.lblMode.text")), BorderLayout.NORTH);
        add(cbModes, BorderLayout.CENTER);
    }

    /**
     * The index of the chosen code group mode, or 0xFF for none.
     */
    public int getSelectedMode() {
        Object selected = cbModes.getSelectedItem();
        // This is the section's own index, not the combo row, which is one higher because of the
        // none item: the mode with index 0 sits in row 1.
        return selected instanceof GeneralSection ? ((GeneralSection) selected).getIndex() : NO_MODE;
    }
}
