/*
 * Builds the first wizard step from RegistrationForm rows: a days-left or expired message, three
 * radio buttons in one group, and a progress row hidden at start. Each button carries its action
 * command, so the group's selected model yields register, login or skip.
 */
package org.pelvabex.ksenia.welcome.registrationwizard;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;

import org.openide.util.NbBundle;

/**
 * First step: the days left of the trial period and the choice among register, login and skip
 * (the action commands RegistrationWizardPanel1 stores as "action").
 */
public class RegistrationVisualPanel1 extends RegistrationForm {

    private final ButtonGroup bgrRegistrationAction = new ButtonGroup();
    private final JLabel lblContactingSite;
    private final JProgressBar prgContactingSite = new JProgressBar();

    public RegistrationVisualPanel1(int remainingDays) {
        super("Step.Action");
        // Any negative count shows the expired text; zero still shows the remaining-days message
        // with 0.
        row(null, new JLabel(remainingDays < 0 ? NbBundle.getMessage(RegistrationVisualPanel1.class, "Lbl.Expired")
                : NbBundle.getMessage(RegistrationVisualPanel1.class, "Lbl.RemainingDays", remainingDays)));
        // Each bundle key is "Action." plus the command, e.g. Action.login.
        for (String action : new String[] {"register", "login", "skip"}) { //$NON-NLS-1$
            JRadioButton button = new JRadioButton(NbBundle.getMessage(RegistrationVisualPanel1.class, "Action." + action));
            button.setActionCommand(action);
            bgrRegistrationAction.add(button);
            row(null, button);
        }
        // row returns the label, kept so it can be hidden and shown together with its bar.
        lblContactingSite = row("Lbl.ContactingSite", prgContactingSite);
        lblContactingSite.setVisible(false);
        prgContactingSite.setVisible(false);
    }

    public ButtonGroup getBgrRegistrationAction() {
        return bgrRegistrationAction;
    }

    public JLabel getLblContactingSite() {
        return lblContactingSite;
    }

    public JProgressBar getPrgContactingSite() {
        return prgContactingSite;
    }
}
