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
 * Asks which arm request a new scheduler timer performs. Every arm request of the panel is
 * offered (listed by its description); the first one is preselected.
 */
public class ArmRequestSelector extends JPanel {

    private final JComboBox cbRequests;

    public ArmRequestSelector(Lares lares) {
        super(new BorderLayout(0, 6));
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        // The combo holds the sections themselves, so their toString gives the text each row
        // shows.
        for (GeneralSection request : lares.getArmRequests().getSections(-1)) {
            model.addElement(request);
        }
        cbRequests = new JComboBox(model);
        add(new JLabel(NbBundle.getMessage(ArmRequestSelector.class, "ArmRequestSelector.lblRequest.text")), BorderLayout.NORTH);
        add(cbRequests, BorderLayout.CENTER);
    }

    /**
     * The index of the chosen arm request in the arm requests group.
     */
    public Integer getSelectedRequest() {
        GeneralSection selected = (GeneralSection) cbRequests.getSelectedItem();
        // With nothing selected, as when the panel has no arm requests, this returns 0.
        return selected == null ? 0 : selected.getIndex();
    }
}
