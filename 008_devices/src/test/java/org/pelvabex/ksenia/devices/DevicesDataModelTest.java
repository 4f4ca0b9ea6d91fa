package org.pelvabex.ksenia.devices;

import static org.junit.Assert.*;

import java.nio.file.Files;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.Test;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.installer.Installer;

public class DevicesDataModelTest {

    @Test
    public void insertsDevicesOfTheActiveCustomerAndRenamesADuplicate() throws Exception {
        // A fresh Derby home is set before initTables, so the tables are created in an empty
        // folder.
        System.setProperty("derby.system.home", Files.createTempDirectory("tialarm").toString());
        Installer.initTables();
        Customers c = new Customers(0);
        c.setName("Customer");
        EntityManager em = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        em.getTransaction().begin();
        em.persist(c);
        em.getTransaction().commit();

        DevicesDataModel model = new DevicesDataModel();
        try {
            // An insert with no active customer must throw and store nothing.
            model.insertDevice(device(c, "Panel"));
            fail("a device needs an active customer");
        } catch (UnassignedCustomerException expected) {
        }
        model.setActiveCustomer(c);
        model.insertDevice(device(c, "Panel"));
        Devices second = device(c, "Panel");
        // A second device with the same name is renamed in place on the object passed in.
        model.insertDevice(second);

        assertEquals("Panel(2)", second.getName());
        // Two devices in all means the refused first insert was not stored.
        assertEquals(2, model.getDevicesCount(c));
    }

    private static Devices device(Customers c, String name) {
        Devices d = new Devices(0);
        d.setName(name);
        d.setDeviceName("Lares 16");
        d.setRevision("1.6");
        d.setCustomersIDcustomers(c);
        return d;
    }
}
