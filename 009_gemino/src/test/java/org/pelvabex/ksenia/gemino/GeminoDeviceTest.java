/*
 * Creates a customer with two devices in a temporary embedded database and checks that the device
 * names select the provider classes. It then edits the first phonebook entry of the Gemino, saves
 * all section groups and loads the device again to compare the values. The helpers customer and
 * device are shared with the other tests of the package, and each call makes a new active
 * customer.
 */
package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.pelvabex.ksenia.customers.CustomersDataModel;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.gemino.gemino4in.Gemino4in;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * A Gemino and a Gemino 4in of a customer come from the registered providers, and an
 * edited phonebook entry is saved and loaded back through the section data model.
 */
public class GeminoDeviceTest {

    @Test
    public void geminoDevicesAreCreatedSavedAndLoadedBack() throws Exception {
        // Two devices of one customer, told apart by their device names.
        Customers c = customer("Rossi", "C01");
        // The device name chooses the provider: "Gemino" gives GSMSections, while "Gemino 4" gives
        // Gemino4in.
        DevicesDataModel.getDefault().insertDevice(device(c, "Home", "Gemino"));
        DevicesDataModel.getDefault().insertDevice(device(c, "Shop", "Gemino 4"));

        List<? extends GeneralDeviceProvider> devices = DevicesDataModel.getDefault().getDevices();
        assertEquals(2, devices.size());
        // Relies on getDevices listing the devices in the order they were inserted.
        GSMSections gemino = (GSMSections) devices.get(0);
        assertEquals(GSMSections.class, gemino.getClass());
        assertEquals(Gemino4in.class, devices.get(1).getClass());

        GeneralSection entry = gemino.getRubrica().getSectionAtIndex(0);
        entry.getSubSection(GSMSections.SUB_RUBRICA_NAME).setValue("Mario");
        entry.getSubSection(GSMSections.SUB_RUBRICA_NUMERO).setValue("3331234567");
        // Writes every section group of the device to the database through the data model bound to
        // its Devices record.
        SectionDataModel.getDefault(gemino.getData()).saveSections(gemino.getSectionGroups(), true);

        // Fetched again from the data model and loaded, so the values below come from the
        // database, not from the edited object.
        GSMSections loaded = (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
        loaded.loadData();
        GeneralSection back = loaded.getRubrica().getSectionAtIndex(0);
        // Values are compared after trim, so any padding around the stored text doesn't matter.
        assertEquals("Mario", back.getSubSection(GSMSections.SUB_RUBRICA_NAME).getValue().toString().trim());
        assertEquals("3331234567", back.getSubSection(GSMSections.SUB_RUBRICA_NUMERO).getValue().toString().trim());
        assertTrue(loaded.isDataLoaded());
    }

    /** A new customer in the test database (made on first use), the active one. */
    static Customers customer(String name, String code) throws Exception {
        // The Derby home is set once per JVM to a fresh temporary directory, and later calls reuse
        // it.
        if (System.getProperty("derby.system.home") == null) {
            System.setProperty("derby.system.home", Files.createTempDirectory("gemino").toString());
        }
        // Called on every use, before any insert.
        Installer.initTables();
        Customers c = new Customers(0);
        c.setName(name);
        c.setCustomercode(code);
        CustomersDataModel.getDefault().insertCustomer(c);
        // Making the new customer active is what lets each test reach its own device with
        // getDevices().get(0), instead of a device of a customer from another test.
        DevicesDataModel.getDefault().setActiveCustomer(c);
        return c;
    }

    /**
     * The revision matches the "1.00" that the tests pass to GSMSections, and the device name
     * picks the provider class.
     */
    static Devices device(Customers c, String name, String type) {
        Devices d = new Devices(0);
        d.setName(name);
        d.setDeviceName(type);
        d.setRevision("1.00");
        d.setCustomersIDcustomers(c);
        return d;
    }
}
