/*
 * Integration tests for customer storage, the first customer-wizard panel, the customer-list
 * filter, export and import, and the exit question, run against a Derby database in a fresh
 * temporary directory. All tests share that database, CustomerManager._alreadyOpen, the list top
 * component and TestSupport.answers. Each test uses its own customer names and codes, so the
 * named() lookups find only that test's rows. Tests that touch the shared static state reset it in
 * finally blocks. Confirmation answers are queued in TestSupport.answers before each call that
 * asks. Editors come from unbuiltManager, because building a CustomerManager's view needs a
 * display.
 */
package org.pelvabex.ksenia.customers;

import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import org.junit.BeforeClass;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.NbBundle;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.customers.wizard.NewCustomerVisualPanel1;
import org.pelvabex.ksenia.customers.wizard.NewCustomerWizardPanel1;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import sun.misc.Unsafe;

public class CustomersTest {

    @BeforeClass
    public static void database() throws Exception {
        // derby.system.home is read when Derby boots, so it is set before initTables. Each run
        // therefore starts from an empty database directory.
        System.setProperty("derby.system.home", Files.createTempDirectory("customers").toString());
        Installer.initTables();
    }

    private static Customers insert(String name, String code) throws Exception {
        Customers c = new Customers(0);
        c.setName(name);
        c.setCustomercode(code);
        // Every customer gets the city Milano, and wizardEditingAnUnchangedCustomerCanFinish
        // repeats it as the unchanged city.
        c.setCity("Milano");
        CustomersDataModel.getDefault().insertCustomer(c);
        return c;
    }

    private static Devices addDevice(Customers c, String name) throws Exception {
        Devices d = new Devices(0);
        d.setName(name);
        d.setDeviceName("Test");
        d.setRevision("1");
        d.setCustomersIDcustomers(c);
        // The device's customer is made the active one before insertDevice is called.
        DevicesDataModel.getDefault().setActiveCustomer(c);
        DevicesDataModel.getDefault().insertDevice(d);
        return d;
    }

    /**
     * Returns every stored customer whose name equals name exactly, in the order getCustomers
     * gives, or an empty list when none does.
     */
    private static List<Customers> named(String name) {
        List<Customers> result = new ArrayList<Customers>();
        for (Customers c : CustomersDataModel.getDefault().getCustomers()) {
            if (name.equals(c.getName())) {
                result.add(c);
            }
        }
        return result;
    }

    @Test
    public void customerIsStoredEditedAndDeleted() throws Exception {
        insert("Alpha", "00101");
        // get(0) relies on Alpha being stored once, which holds because no other test uses that
        // name.
        Customers stored = named("Alpha").get(0);
        assertEquals("00101", stored.getCustomercode());

        stored.setCity("Torino");
        CustomersDataModel.getDefault().updateCustomer(stored);
        assertEquals("Torino", named("Alpha").get(0).getCity());

        CustomersDataModel.getDefault().deleteCustomer(stored);
        assertTrue(named("Alpha").isEmpty());
    }

    @Test
    public void usedCodeIsRefusedOrReplacedByTheNextFreeOne() throws Exception {
        insert("Beta", "00201");
        // NO is queued as the answer to the code-in-use question. The test expects 201 to be
        // refused as the used code 00201, so the insert must throw SQLException and store no
        // Gamma.
        TestSupport.answers.add(NotifyDescriptor.NO_OPTION);
        try {
            insert("Gamma", "201");
            fail("a used code must be refused");
        } catch (SQLException expected) {
        }
        assertTrue(named("Gamma").isEmpty());

        // Now YES is queued, so the same clash is resolved by taking the next free code instead of
        // failing.
        TestSupport.answers.add(NotifyDescriptor.YES_OPTION);
        // next is read before the insert and zero-padded to five digits, so a suggestion of 202
        // gives 00202. The stored Gamma must end up with this code.
        String next = String.format("%05d", CustomersDataModel.getDefault().suggestNextCustomerCode());
        insert("Gamma", "00201");
        assertEquals(next, named("Gamma").get(0).getCustomercode());
    }

    @Test
    public void wizardRefusesAUsedCodeAndWarnsOfAUsedName() throws Exception {
        insert("Delta", "00301");
        NewCustomerWizardPanel1 panel = new NewCustomerWizardPanel1();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{panel});
        wd.putProperty(NewCustomerVisualPanel1.PROP_EDITING_CUSTOMER, Boolean.FALSE);
        // readSettings runs with PROP_EDITING_CUSTOMER false, so the panel treats the entry as a
        // new customer and checks it against the stored ones.
        panel.readSettings(wd);

        panel.getComponent().setCustomerName("Epsilon");
        panel.getComponent().setCustomerCode("00301");
        // A used code makes the panel invalid, with an error message that names the code.
        assertFalse(panel.isValid());
        assertEquals(NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_DuplicatedCustomerCode", "00301"),
                wd.getProperty(WizardDescriptor.PROP_ERROR_MESSAGE));

        panel.getComponent().setCustomerCode("00399");
        panel.getComponent().setCustomerName("Delta");
        // A free code with a used name stays valid, because a duplicate name only sets the warning
        // message.
        assertTrue(panel.isValid());
        assertEquals(NbBundle.getMessage(NewCustomerVisualPanel1.class, "MSG_DuplicatedName", "Delta"),
                wd.getProperty(WizardDescriptor.PROP_WARNING_MESSAGE));
    }

    @Test
    public void wizardEditingAnUnchangedCustomerCanFinish() throws Exception {
        insert("Theta", "00701");
        NewCustomerWizardPanel1 panel = new NewCustomerWizardPanel1();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{panel});
        // what NewCustomerWizardAction puts for the customer being edited
        wd.putProperty(NewCustomerVisualPanel1.PROP_EDITING_CUSTOMER, Boolean.TRUE);
        // Theta's stored code, name and city, with editing true, must not count as a clash with
        // Theta's own row.
        wd.putProperty(NewCustomerVisualPanel1.PROP_CUSTOMER_CODE, "00701");
        wd.putProperty(NewCustomerVisualPanel1.PROP_NAME, "Theta");
        wd.putProperty(NewCustomerVisualPanel1.PROP_CITY, "Milano");
        panel.readSettings(wd);
        assertTrue(panel.isValid());
    }

    @Test
    public void wizardRefusesACodeThatIsNotANumber() throws Exception {
        NewCustomerWizardPanel1 panel = new NewCustomerWizardPanel1();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{panel});
        wd.putProperty(NewCustomerVisualPanel1.PROP_EDITING_CUSTOMER, Boolean.FALSE);
        panel.readSettings(wd);
        panel.getComponent().setCustomerName("Iota");
        panel.getComponent().setCustomerCode(" 00801"); // pasted with a space
        // The leading space alone makes the code invalid. Only the presence of an error message is
        // checked, not its text.
        assertFalse(panel.isValid());
        assertNotNull(wd.getProperty(WizardDescriptor.PROP_ERROR_MESSAGE));
    }

    @Test
    public void filterKeepsCustomersWhoseNameOrDeviceMatches() throws Exception {
        insert("Filtro Uno", "00401");
        addDevice(insert("Zeta", "00402"), "Centrale FILTRO");
        addDevice(insert("Eta", "00403"), "Centrale");
        // Lower-case filtro must match Filtro Uno by its name and Zeta by its device Centrale
        // FILTRO, so matching ignores case. Eta's device Centrale does not match.
        CustomerListViewTopComponent.getDefault().getTxtFilter().setText("filtro");
        try {
            List<Customers> keys = new ArrayList<Customers>();
            new CustomerChildFactory().createKeys(keys);
            List<String> names = new ArrayList<String>();
            for (Customers c : keys) {
                names.add(c.getName());
            }
            // Customers from the other tests match neither by name nor by device, so only these
            // two are listed, in this order.
            assertEquals("[Filtro Uno, Zeta]", names.toString());
        } finally {
            // The list top component is shared, so the filter is emptied even when an assertion
            // fails.
            CustomerListViewTopComponent.getDefault().getTxtFilter().setText("");
        }
    }

    @Test
    public void exportedFileImportsAsACopyOfTheCustomer() throws Exception {
        final Customers c = insert("Export", "00501");
        // the device as stored (a device read back from the database carries lazy collections that
        // the entities cascade on insert, which an imported copy cannot load)
        final GeneralDeviceProvider device = TestSupport.device(addDevice(c, "Panel"));
        final CustomScene[] scene = new CustomScene[1];
        // The scene is built on the event thread, the test waits for it, and it has no parent
        // manager.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                scene[0] = new CustomScene(c, device, null);
            }
        });
        // what CustomerManager's Exportable writes (the view of a manager needs a display)
        File f = new File(Files.createTempDirectory("export").toFile(), "customer.bcd");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            // Only the CustomerData is serialized, and importData reads it back as a single
            // object.
            out.writeObject(scene[0].getCustomerData());
        }

        TestSupport.answers.add(NotifyDescriptor.YES_OPTION); // the code is used: take the next one
        TestSupport.answers.add(NotifyDescriptor.NO_OPTION);  // do not open the imported device
        // importData catches and prints every exception, so a failed import shows up below as a
        // single Export customer rather than as an exception here.
        ImportCustomerDataAction.importData(f); // what File > Import customer data... reads
        List<Customers> copies = named("Export");
        assertEquals(2, copies.size());
        // The row whose id differs from the original's is the imported copy.
        Customers copy = copies.get(0).getIDcustomers().equals(c.getIDcustomers()) ? copies.get(1) : copies.get(0);
        assertNotEquals("00501", copy.getCustomercode());
        assertEquals("Panel", DevicesDataModel.getDefault().getDevicesListOnly(copy).get(0).getName());
    }

    @Test
    public void aClosedEditorIsNotRebuiltOnARefresh() throws Exception {
        // an editor closed by ManageCustomer.openDevice, which its device's Partitions window still
        // refreshes when it is activated as the device's windows close (the view a manager builds
        // needs a display)
        final CustomerManager cm = unbuiltManager();
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                // The GlobalRefresh event is delivered on the event thread to a manager whose
                // scene is still null.
                cm.propertyChange(new PropertyChangeEvent(this, "GlobalRefresh", 0, 1));
            }
        });
        // not rebuilt around the loaded device, which is the next editor's, still loading
        assertNull(cm.getScene());
    }

    @Test
    public void exitAsksForUnsavedDataCancelKeepsTheProgramOpenYesSaves() throws Exception {
        final Customers c = insert("Exit", "00601");
        final GeneralDeviceProvider device = TestSupport.device(addDevice(c, "Panel"));
        // an open editor with its scene (the view a manager builds needs a display)
        final CustomerManager cm = unbuiltManager();
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                cm.setScene(new CustomScene(c, device, cm));
            }
        });
        // Registering the manager here is what makes Installer.closing find it and ask.
        CustomerManager._alreadyOpen.put(device.getData().getIdDevices(), cm);
        org.pelvabex.ksenia.customers.Installer exit = new org.pelvabex.ksenia.customers.Installer();
        try {
            cm.getScene().setModified(true); // as an edit in a device window does
            TestSupport.answers.add(NotifyDescriptor.CANCEL_OPTION);
            // CANCEL is neither YES nor NO, so closing returns false and the scene stays modified.
            assertFalse(exit.closing());
            assertTrue(cm.getScene().isModified());
            TestSupport.answers.add(NotifyDescriptor.YES_OPTION);
            // YES sets exitAfterSave and the CloseAfterSave preference, posts SaveData to the
            // event queue, and still returns false.
            assertFalse(exit.closing()); // the save exits once it ends
            // Running an empty task with invokeAndWait returns only after the SaveData posted
            // before it has run.
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            assertFalse(cm.getScene().isModified());
            // Exactly one exit is counted once the save has ended.
            assertEquals(1, TestSupport.Exit.count);
            assertTrue(exit.closing()); // the save's exit: no second question
            // A fresh Installer has exitAfterSave false and still returns true. The scene is no
            // longer modified, and the fire(false) in SaveData, run on the event thread, left
            // SaveAction disabled.
            assertTrue(new org.pelvabex.ksenia.customers.Installer().closing()); // nothing unsaved
        } finally {
            // _alreadyOpen and the queued answers are static, so they are cleared for the other
            // tests even on failure.
            CustomerManager._alreadyOpen.clear();
            TestSupport.answers.clear();
        }
    }

    /** A customer editor made without its constructor (the view a manager builds needs a display). */
    static CustomerManager unbuiltManager() throws Exception {
        // The Unsafe singleton is read reflectively from its private theUnsafe field.
        Field u = Unsafe.class.getDeclaredField("theUnsafe");
        u.setAccessible(true);
        // allocateInstance creates the object without running any constructor, so every field
        // keeps its default value. That includes the null scene that
        // aClosedEditorIsNotRebuiltOnARefresh checks for.
        return (CustomerManager) ((Unsafe) u.get(null)).allocateInstance(CustomerManager.class);
    }
}
