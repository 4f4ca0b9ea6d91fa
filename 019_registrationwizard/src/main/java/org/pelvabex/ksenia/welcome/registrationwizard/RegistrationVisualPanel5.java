/*
 * Holds one label that starts empty. The result step sets its text through getLblMessage, and the
 * form adds no other row.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import javax.swing.JLabel;

/**
 * Last step: the outcome message RegistrationWizardPanel5 sets.
 */
public class RegistrationVisualPanel5 extends RegistrationForm {

    private final JLabel lblMessage = new JLabel();

    public RegistrationVisualPanel5() {
        super("Step.Result");
        row(null, lblMessage);
    }

    public JLabel getLblMessage() {
        return lblMessage;
    }
}
