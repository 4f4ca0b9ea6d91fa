/*
 * Drives the registration wizard's panels directly, with no dialog, calling getComponent,
 * readSettings, the three validation steps and storeSettings in sequence. The tests share state in
 * two places: the WelcomeTopComponent module preferences ("firstStart", "registered"), cleared
 * before each test, and the descriptor properties "action", "expirationDate", "result", "utente"
 * and "CountriesModel". The wizard helper, also used by UserServicesTest, builds a descriptor
 * whose trial still has ten days to run.
 */
package org.pelvabex.ksenia.welcome;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.regex.Pattern;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.welcome.registrationwizard.*;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.Nazione;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.Utente;

public class RegistrationWizardTest {

    /**
     * The same preferences node createWizard reads and writes, as the firstStart assertion below
     * shows.
     */
    private final Preferences prefs = NbPreferences.forModule(WelcomeTopComponent.class);

    @Before
    public void clearPreferences() throws Exception {
        // Clearing matters because the first test relies on no stored firstStart, and "registered"
        // would make createWizard return null.
        prefs.clear();
    }

    @Test
    public void firstStartOpensWizardWithDaysLeftAndSkipFinishes() throws Exception {
        RegistrationWizardIterator iterator = new RegistrationWizardIterator();
        // With no firstStart stored, createWizard records today's date and still returns a wizard.
        WizardDescriptor wiz = WelcomeTopComponent.createWizard(prefs, iterator);
        assertEquals(new LocalDate().toString(), prefs.get("firstStart", null));
        RegistrationWizardPanel1 first = (RegistrationWizardPanel1) iterator.current();
        first.readSettings(wiz);
        // Looks for the button whose action command is "skip". doClick selects it in its group as
        // a user click would.
        Enumeration<AbstractButton> buttons = first.getComponent().getBgrRegistrationAction().getElements();
        while (buttons.hasMoreElements()) {
            AbstractButton b = buttons.nextElement();
            if (b.getActionCommand().equals("skip")) {
                b.doClick();
            }
        }
        assertTrue(first.isValid());
        first.prepareValidation();
        first.validate();
        first.finishValidation();
        first.storeSettings(wiz);
        // After skip, the next step must be the result step; otherwise the cast throws
        // ClassCastException.
        iterator.nextPanel();
        RegistrationWizardPanel5 last = (RegistrationWizardPanel5) iterator.current();
        last.readSettings(wiz);
        assertTrue(last.isValid());
        assertTrue(last.getComponent().getLblMessage().getText().contains(String.valueOf(WelcomeTopComponent.TRIAL_DAYS)));
    }

    @Test
    public void trialCountsFromTheStoredFirstStartAndAnAcceptedLoginOpensNothing() {
        // A first start TRIAL_DAYS + 1 days back must give an expiry date already before today, as
        // the next assertion demands.
        prefs.put("firstStart", new LocalDate().minusDays(WelcomeTopComponent.TRIAL_DAYS + 1).toString());
        WizardDescriptor wiz = WelcomeTopComponent.createWizard(prefs, new RegistrationWizardIterator());
        assertTrue(new LocalDate().isAfter((LocalDate) wiz.getProperty("expirationDate")));
        // a login the service accepted (the user-service stand-in accepts none): the last step keeps "registered"
        WizardDescriptor login = wizard("login");
        login.putProperty("result", "OK");
        RegistrationWizardPanel5 last = new RegistrationWizardPanel5();
        // getComponent builds the form before readSettings fills it; each test here calls it
        // first.
        last.getComponent();
        last.readSettings(login);
        assertTrue(last.isValid());
        // Reading an accepted login stores "registered" = true, after which createWizard opens
        // nothing and returns null.
        assertTrue(prefs.getBoolean("registered", false));
        assertNull(WelcomeTopComponent.createWizard(prefs, new RegistrationWizardIterator()));
    }

    @Test
    public void accountFormRefusesEmptyMalformedAndDifferentEmails() {
        WizardDescriptor wiz = wizard("register");
        RegistrationWizardPanel2 panel = new RegistrationWizardPanel2();
        panel.getComponent();
        panel.readSettings(wiz);
        panel.getComponent().getTxtEMail().setText("user@example.com");
        // Only the mail is filled; the empty password and confirmation keep the form invalid.
        assertFalse(panel.isValid());
        panel.getComponent().getPswPassword().setText("secret");
        // "user@example" lacks a dotted domain and also differs from the mail.
        panel.getComponent().getTxtConfermaEMail().setText("user@example");
        assertFalse(panel.isValid());
        panel.getComponent().getTxtConfermaEMail().setText("other@example.com");
        assertFalse(panel.isValid());
        panel.getComponent().getTxtConfermaEMail().setText("user@example.com");
        assertTrue(panel.isValid());
        // isValid rechecks the current text on each call, so editing the first mail after a valid
        // state makes the form invalid again.
        panel.getComponent().getTxtEMail().setText("user at example.com");
        assertFalse(panel.isValid());
    }

    @Test
    public void dataFormChecksThePostalCodeOfTheCountry() {
        WizardDescriptor wiz = wizard("register");
        ArrayList<Nazione> countries = new ArrayList<Nazione>();
        // The constructor arguments are id, name, three lengths, then patterns for postal code,
        // VAT number and province, matching the CAP, PartitaIVA and Provincia inputs below. Index
        // 0, Italy, is the selection the checks start from.
        countries.add(new Nazione(1, "Italia", 5, 11, 2, Pattern.compile("\\d{5}"), Pattern.compile("\\d{11}"), Pattern.compile("[A-Z]{2}")));
        countries.add(new Nazione(2, "Svizzera", 4, 11, 2, Pattern.compile("\\d{4}"), Pattern.compile("\\d{11}"), Pattern.compile("[A-Z]{2}")));
        wiz.putProperty("CountriesModel", countries);
        wiz.putProperty("utente", new Utente());
        RegistrationWizardPanel3 panel = new RegistrationWizardPanel3();
        RegistrationVisualPanel3 c = panel.getComponent();
        panel.readSettings(wiz);
        // Every other text field gets "x", so only the postal code decides validity.
        for (javax.swing.JTextField f : new javax.swing.JTextField[] {c.getTxtNome(), c.getTxtCognome(), c.getTxtRagioneSociale(),
                c.getTxtComune(), c.getTxtIndirizzo(), c.getTxtNumeroCivico(), c.getTxtTelefono()}) {
            f.setText("x");
        }
        c.getTxtPartitaIVA().setText("12345678901");
        c.getTxtProvincia().setText("MI");
        // "2010" fails Italy's \d{5} and "20100" passes. Switching to index 1, Switzerland,
        // applies \d{4}, so the same 20100 fails.
        c.getTxtCAP().setText("2010");
        assertFalse(panel.isValid());
        c.getTxtCAP().setText("20100");
        assertTrue(panel.isValid());
        c.getCmbNazione().setSelectedIndex(1);
        assertFalse(panel.isValid());
    }

    @Test
    public void failedLoginFinishesOnlyWhileThePeriodRuns() throws Exception {
        WizardDescriptor wiz = wizard("login");
        RegistrationWizardPanel2 account = new RegistrationWizardPanel2();
        account.getComponent();
        account.readSettings(wiz);
        account.getComponent().getTxtEMail().setText("nobody" + System.nanoTime() + "@example.com");
        account.getComponent().getPswPassword().setText("wrong");
        account.storeSettings(wiz); // Back: the login service is not called
        assertNull(wiz.getProperty("result"));
        // Going forward this time runs the login, and an unknown mail with a wrong password ends
        // in result "KO".
        account.readSettings(wiz);
        account.prepareValidation();
        account.validate();
        account.finishValidation();
        account.storeSettings(wiz);
        assertEquals("KO", wiz.getProperty("result"));
        RegistrationWizardPanel5 last = new RegistrationWizardPanel5();
        last.getComponent();
        last.readSettings(wiz);
        // With "KO" the last step still lets the user finish while the expiry lies ahead (ten
        // days, from wizard). After moving it to yesterday and re-reading, it does not.
        assertTrue(last.isValid());
        wiz.putProperty("expirationDate", new LocalDate().minusDays(1));
        last.readSettings(wiz);
        assertFalse(last.isValid());
        assertFalse(prefs.getBoolean("registered", false));
    }

    /**
     * Sets an expiry ten days ahead, so any test using this starts inside a running trial.
     */
    static WizardDescriptor wizard(String action) {
        WizardDescriptor wiz = new WizardDescriptor(new RegistrationWizardIterator());
        wiz.putProperty("action", action);
        wiz.putProperty("expirationDate", new LocalDate().plusDays(10));
        return wiz;
    }
}
