package org.pelvabex.ksenia.welcome;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.prefs.Preferences;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.welcome.registrationwizard.*;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.Utente;

/**
 * Register and log in through the wizard panels against the user-service stand-in
 * (stubs/soap/UserServices.java), which the test starts; the run maps the services' host name to
 * 127.0.0.1 with jdk.net.hosts.file (set by the module's surefire configuration).
 */
public class UserServicesTest {

    /**
     * Static so InstallationCountTest can share the process and read its output.
     */
    private static Process standIn;
    static BufferedReader standInOutput;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Skips the class when the hosts file is not set, so no call reaches the real host.
        Assume.assumeNotNull(System.getProperty("jdk.net.hosts.file"));
        // Runs the source file with the same JDK. The relative path resolves against the working
        // directory. Errors are merged into the same stream, so they are read too and cannot fill
        // a pipe.
        standIn = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "../stubs/soap/UserServices.java").redirectErrorStream(true).start();
        standInOutput = new BufferedReader(new InputStreamReader(standIn.getInputStream()));
        // Blocks until the process prints its first line; that line is discarded.
        standInOutput.readLine();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        if (standIn != null) {
            standIn.destroy();
            standIn.waitFor(); // the port is free for the next test class
        }
    }

    /**
     * The stand-in records the registration but refuses every login, as a stand-in for an
     * activation server must: the last step reports wrong credentials, lets the user finish while
     * the trial runs, and the wizard opens again at the next start.
     */
    @Test
    public void registerThenLogInIsRefusedAndTheTrialGoesOn() throws Exception {
        Preferences prefs = NbPreferences.forModule(WelcomeTopComponent.class);
        prefs.clear();
        String email = "user" + System.nanoTime() + "@example.com";
        WizardDescriptor wiz = RegistrationWizardTest.wizard("register");
        Utente utente = new Utente();
        utente.setEmail(email);
        utente.setPassword("secret");
        wiz.putProperty("utente", utente);
        RegistrationWizardPanel4 profile = new RegistrationWizardPanel4();
        profile.getComponent();
        profile.readSettings(wiz);
        profile.getComponent().getTxtCellulare().setText("3331234567");
        assertTrue(profile.isValid());
        profile.prepareValidation();
        profile.validate();
        profile.finishValidation();
        // The profile step registers during validation and stores OK.
        assertEquals("OK", wiz.getProperty("result"));

        WizardDescriptor login = logIn(email, "secret");
        assertEquals("KO", login.getProperty("result"));
        RegistrationWizardPanel5 last = new RegistrationWizardPanel5();
        last.getComponent();
        last.readSettings(login);
        assertTrue(last.isValid());
        assertFalse(prefs.getBoolean("registered", false));
        // Not registered, so the wizard opens again at the next start.
        assertNotNull(WelcomeTopComponent.createWizard(prefs, new RegistrationWizardIterator()));
        // Cleared again so later classes start without a first start.
        prefs.clear();
    }

    /** Log in, Back, Register: the first step asks for the countries again and lists each once. */
    @Test
    public void countriesAreListedOnceAfterGoingBack() throws Exception {
        WizardDescriptor wiz = RegistrationWizardTest.wizard("login");
        RegistrationWizardPanel1 first = new RegistrationWizardPanel1(30);
        int[] sizes = new int[2];
        // The same panel runs twice, as after Back: first with login, then with register.
        for (int i = 0; i < 2; i++) {
            first.getComponent();
            first.readSettings(wiz);
            for (java.util.Enumeration<javax.swing.AbstractButton> b = first.getComponent().getBgrRegistrationAction().getElements(); b.hasMoreElements();) {
                javax.swing.AbstractButton button = b.nextElement();
                // setSelected selects one button without firing action listeners.
                button.setSelected(button.getActionCommand().equals(i == 0 ? "login" : "register"));
            }
            first.prepareValidation();
            first.validate();
            first.finishValidation();
            first.storeSettings(wiz);
            sizes[i] = ((java.util.List<?>) wiz.getProperty("CountriesModel")).size();
        }
        assertTrue(sizes[0] > 0);
        // Equal sizes show the second pass replaced the list instead of appending to it.
        assertEquals(sizes[0], sizes[1]);
    }

    /**
     * Runs the account step as the wizard does; the outcome is left in result.
     */
    private static WizardDescriptor logIn(String email, String password) throws Exception {
        WizardDescriptor wiz = RegistrationWizardTest.wizard("login");
        RegistrationWizardPanel2 account = new RegistrationWizardPanel2();
        account.getComponent();
        account.readSettings(wiz);
        account.getComponent().getTxtEMail().setText(email);
        account.getComponent().getPswPassword().setText(password);
        account.prepareValidation();
        account.validate();
        account.finishValidation();
        account.storeSettings(wiz);
        return wiz;
    }
}
