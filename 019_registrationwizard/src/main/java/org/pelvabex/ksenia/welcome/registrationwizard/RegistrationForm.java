package org.pelvabex.ksenia.welcome.registrationwizard;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * The layout the registration visual panels share: one row per field, a label from the bundle on
 * the left and the field on the right. The panel name (the wizard step name) comes from the bundle.
 */
class RegistrationForm extends JPanel {

    /**
     * The next free grid row.
     */
    private int rows;

    RegistrationForm(String nameKey) {
        super(new GridBagLayout());
        setName(NbBundle.getMessage(RegistrationForm.class, nameKey));
    }

    /**
     * Adds a row holding the label with the bundle text of key (an empty label when key is null)
     * and the field, and returns the label.
     */
    JLabel row(String key, JComponent field) {
        JLabel label = new JLabel(key == null ? "" : NbBundle.getMessage(RegistrationForm.class, key));
        label.setLabelFor(field);
        GridBagConstraints c = new GridBagConstraints();
        // Each call takes the next row.
        c.gridy = rows++;
        c.anchor = GridBagConstraints.LINE_START;
        // Leaves 8 px between the label and the field.
        c.insets = new Insets(3, 3, 3, 8);
        add(label, c);
        // The field sits in column 1 and takes all extra width.
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        add(field, c);
        return label;
    }
}
