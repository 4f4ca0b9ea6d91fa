/*
 * Lets the user pick the kind of phonebook entry with two grouped radio buttons, with contact
 * chosen by default. The wizard reads the choice through isPhonebookEntry and can lock it to
 * contact through setEnablement.
 */
package org.pelvabex.ksenia.lares.windows.wizards.phonebook;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * First step of the new phonebook entry wizard: a plain contact or an IP receiver.
 */
public class ContactTypeChoiceVisualPanel extends JPanel {

    /**
     * Keeps at most one button selected, and contact starts selected, so false from
     * isPhonebookEntry means the receiver is selected.
     */
    private ButtonGroup buttonGroup1;
    private JLabel jLabel1;
    private JRadioButton rbContact;
    private JRadioButton rbReceiver;

    public ContactTypeChoiceVisualPanel() {
        initComponents();
    }

    @Override
    public String getName() {
        // Returns a bundle text, not the component's name field, so setName has no effect on what
        // this returns.
        return NbBundle.getMessage(ContactTypeChoiceVisualPanel.class, "ContactTypeChoiceVisualPanel.name");
    }

    /**
     * True for a phonebook contact, false for an IP receiver.
     */
    public boolean isPhonebookEntry() {
        return rbContact.isSelected();
    }

    /**
     * Enables the receiver choice only while a receiver slot is free; without one the contact
     * choice is forced.
     */
    public void setEnablement(boolean canAddReceivers) {
        rbReceiver.setEnabled(canAddReceivers);
        // Selecting the contact makes the group deselect the receiver, so a receiver picked
        // earlier cannot stay chosen once it is disabled. With true, the current choice is left as
        // it is.
        if (!canAddReceivers) {
            rbContact.setSelected(true);
        }
    }

    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        jLabel1 = new JLabel();
        rbContact = new JRadioButton();
        rbReceiver = new JRadioButton();

        // Mnemonics takes the mnemonic from a marker in the bundle text and strips the marker from
        // the shown label.
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(ContactTypeChoiceVisualPanel.class, "ContactTypeChoiceVisualPanel.jLabel1.text")); // NOI18N

        buttonGroup1.add(rbContact);
        // Contact is preselected, so isPhonebookEntry returns true until the receiver is chosen.
        rbContact.setSelected(true);
        Mnemonics.setLocalizedText(rbContact, NbBundle.getMessage(ContactTypeChoiceVisualPanel.class, "ContactTypeChoiceVisualPanel.rbContact.text")); // NOI18N

        buttonGroup1.add(rbReceiver);
        Mnemonics.setLocalizedText(rbReceiver, NbBundle.getMessage(ContactTypeChoiceVisualPanel.class, "ContactTypeChoiceVisualPanel.rbReceiver.text")); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The radio buttons are indented 12 pixels under the label, and the trailing gap lets the
        // panel widen without stretching them.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(12)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(rbContact)
                            .addComponent(rbReceiver))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The label comes first, then an unrelated gap, then the two buttons one under the other.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(rbContact)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rbReceiver)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }
}
