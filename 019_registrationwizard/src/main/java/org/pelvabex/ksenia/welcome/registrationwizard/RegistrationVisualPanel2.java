/*
 * Lays out the account step as four RegistrationForm rows: e-mail, confirmation, password and a
 * progress row hidden at start. Every field, the confirmation label and the progress label and bar
 * are exposed through getters.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextField;

/**
 * Second step: e-mail, its confirmation (hidden for login) and password.
 */
public class RegistrationVisualPanel2 extends RegistrationForm {

    private final JTextField txtEMail = new JTextField();
    private final JTextField txtConfermaEMail = new JTextField();
    /**
     * A password field returns its text as a char array through getPassword.
     */
    private final JPasswordField pswPassword = new JPasswordField();
    private final JProgressBar prgContactingSite = new JProgressBar();
    private final JLabel lblConfermaEMail;
    private final JLabel lblContactingSite;

    public RegistrationVisualPanel2() {
        super("Step.Account");
        row("Lbl.EMail", txtEMail);
        // The confirmation label is kept so it can be hidden along with its field.
        lblConfermaEMail = row("Lbl.ConfermaEMail", txtConfermaEMail);
        row("Lbl.Password", pswPassword);
        lblContactingSite = row("Lbl.ContactingSite", prgContactingSite);
        lblContactingSite.setVisible(false);
        prgContactingSite.setVisible(false);
    }

    public JTextField getTxtEMail() {
        return txtEMail;
    }

    public JTextField getTxtConfermaEMail() {
        return txtConfermaEMail;
    }

    public JLabel getLblConfermaEMail() {
        return lblConfermaEMail;
    }

    public JPasswordField getPswPassword() {
        return pswPassword;
    }

    public JLabel getLblContactingSite() {
        return lblContactingSite;
    }

    public JProgressBar getPrgContactingSite() {
        return prgContactingSite;
    }
}
