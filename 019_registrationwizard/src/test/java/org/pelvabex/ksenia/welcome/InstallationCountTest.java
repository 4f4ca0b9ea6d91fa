package org.pelvabex.ksenia.welcome;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.customers.CustomerChildFactory;
import org.pelvabex.ksenia.customers.CustomersDataModel;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.welcome.registrationwizard.ws.RegistrazioneUtente;

/** The customer list sends its count of customers to the user services for the stored user mail. */
public class InstallationCountTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        // If jdk.net.hosts.file is unset, the shared setup skips this whole class through Assume
        // instead of failing it.
        UserServicesTest.startStandIn();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        UserServicesTest.stopStandIn();
    }

    @Test
    public void customerListRefreshSendsTheCustomerCountForTheStoredMail() throws Exception {
        // A new empty Derby home, set before initTables, keeps the count at exactly the two
        // customers inserted below.
        System.setProperty("derby.system.home", Files.createTempDirectory("tialarm").toString());
        Installer.initTables();
        for (String code : new String[]{"00001", "00002"}) {
            Customers c = new Customers(0);
            c.setName("Customer " + code);
            c.setCustomercode(code);
            CustomersDataModel.getDefault().insertCustomer(c);
        }
        // nanoTime gives each run its own mail, so the expected output line cannot match a report
        // for another user.
        String email = "installer" + System.nanoTime() + "@example.com";
        assertEquals("OK", new RegistrazioneUtente().getRegistrazioneUtenteSoap12().registraUtente(email, "secret",
                "", "", 1, "", "", "", "", "", "", "", "", "", "", "", "", "", 0, 0, false));
        // The mail goes in before createKeys runs. The finally block removes it, so later tests in
        // the same JVM do not inherit it.
        NbPreferences.forModule(CustomerChildFactory.class).put("userMail", email);

        ArrayList<Customers> keys = new ArrayList<Customers>();
        try {
            // An anonymous subclass whose instance initialiser calls the protected createKeys
            // directly, filling keys without building any node tree.
            new CustomerChildFactory() {
                { createKeys(keys); }
            };
        } finally {
            NbPreferences.forModule(CustomerChildFactory.class).remove("userMail");
        }
        assertEquals(2, keys.size());
        String line;
        // Reads only while ready() reports buffered output, so it never blocks. It stops at the
        // matching line, or at null once the buffer is empty, which fails the assertion below.
        do {
            line = UserServicesTest.standInOutput.ready() ? UserServicesTest.standInOutput.readLine() : null;
        } while (line != null && !line.equals("installations " + email + " = 2"));
        assertNotNull("the stand-in received no installation count of 2 for " + email, line);
    }
}
