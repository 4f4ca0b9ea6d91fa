package org.pelvabex.ksenia.welcome;

import java.awt.Dialog;
import java.text.MessageFormat;
import java.util.prefs.Preferences;

import org.joda.time.LocalDate;
import org.openide.DialogDisplayer;
import org.openide.LifecycleManager;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.OnShowing;
import org.pelvabex.ksenia.welcome.registrationwizard.RegistrationWizardIterator;

/**
 * Runs when the main window shows: while the "registered" preference of this module is not true it
 * opens the registration wizard, handing it the end of the trial period as "expirationDate". The
 * trial starts on the date of the first start, kept in the same preferences. When the wizard
 * closes with the period expired and the product still not registered, the program exits.
 */
@OnShowing
public final class WelcomeTopComponent implements Runnable {

    /** Length of the trial period in days, counted from the first start. */
    static final int TRIAL_DAYS = 30;

    @Override
    public void run() {
        // The same preferences createWizard reads and writes.
        Preferences prefs = NbPreferences.forModule(WelcomeTopComponent.class);
        WizardDescriptor wiz = createWizard(prefs, new RegistrationWizardIterator());
        // null means the product is registered, so nothing is shown.
        if (wiz == null) {
            return;
        }
        Dialog dialog = DialogDisplayer.getDefault().createDialog(wiz);
        dialog.setVisible(true);
        dialog.toFront();
        // registered is read again after the wizard closes. isAfter lets the program run through
        // the expiration day itself: with the first start on day 0, it exits from day 31 on.
        if (!prefs.getBoolean("registered", false) && new LocalDate().isAfter((LocalDate) wiz.getProperty("expirationDate"))) {
            LifecycleManager.getDefault().exit();
        }
    }

    /**
     * The registration wizard over iterator, or null when the product is registered. The trial
     * ends TRIAL_DAYS after the first start, whose date is stored on the first call.
     */
    static WizardDescriptor createWizard(Preferences prefs, RegistrationWizardIterator iterator) {
        if (prefs.getBoolean("registered", false)) {
            return null;
        }
        // Stored as LocalDate.toString() and read back with LocalDate.parse.
        String firstStart = prefs.get("firstStart", null);
        if (firstStart == null) {
            // Written only when missing, so the trial start never moves.
            firstStart = new LocalDate().toString();
            prefs.put("firstStart", firstStart);
        }
        WizardDescriptor wiz = new WizardDescriptor(iterator);
        // Set before initialize so the wizard's panels can read it.
        wiz.putProperty("expirationDate", LocalDate.parse(firstStart).plusDays(TRIAL_DAYS));
        iterator.initialize(wiz);
        wiz.setTitleFormat(new MessageFormat("{0}"));
        wiz.setTitle(NbBundle.getMessage(RegistrationWizardIterator.class, "CTL_RegistrationWizard"));
        return wiz;
    }
}
