/*
 * Validates a name field for a NetBeans dialog. Each document change runs check, which sets the
 * descriptor's validity from whether the trimmed text is empty and then shows or clears an error
 * in the notification line. setDescriptor attaches the dialog; until then check does nothing, and
 * it runs once on attach so the initial empty field already disables OK.
 */
package org.pelvabex.ksenia.lares.windows;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.openide.DialogDescriptor;
import org.openide.util.NbBundle;

/**
 * Asks the name under which a zone's custom balance is saved; OK is enabled only while the name
 * is not blank.
 */
public class CustomBalancePanel extends javax.swing.JPanel implements DocumentListener {

    private final JTextField txtBalanceName = new JTextField(24);
    /**
     * Null until setDescriptor; check returns early while it is unset.
     */
    private DialogDescriptor descriptor;

    public CustomBalancePanel() {
        add(new JLabel(NbBundle.getMessage(CustomBalancePanel.class, "CustomBalancePanel.lblName.text")));
        add(txtBalanceName);
        txtBalanceName.getDocument().addDocumentListener(this);
    }

    public JTextField getTxtBalanceName() {
        return txtBalanceName;
    }

    public void setDescriptor(DialogDescriptor descriptor) {
        this.descriptor = descriptor;
        check();
    }

    private void check() {
        if (descriptor == null) {
            return;
        }
        // Whitespace-only text counts as blank: "   " trims to empty and keeps OK disabled.
        boolean valid = !txtBalanceName.getText().trim().isEmpty();
        descriptor.setValid(valid);
        // A descriptor has no notification line unless one was created for it, so messages are set
        // only when it exists.
        if (descriptor.getNotificationLineSupport() != null) {
            if (valid) {
                descriptor.getNotificationLineSupport().clearMessages();
            } else {
                descriptor.getNotificationLineSupport().setErrorMessage(NbBundle.getMessage(CustomBalancePanel.class, "CustomBalancePanel.noName"));
            }
        }
    }

    public void insertUpdate(DocumentEvent e) {
        check();
    }

    public void removeUpdate(DocumentEvent e) {
        check();
    }

    /**
     * Attribute changes do not alter the text, but check runs for every document event all the
     * same.
     */
    public void changedUpdate(DocumentEvent e) {
        check();
    }
}
