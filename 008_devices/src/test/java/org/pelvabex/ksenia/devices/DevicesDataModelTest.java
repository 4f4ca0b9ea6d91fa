/*
 * Tests DevicesDataModel against a Derby database created in a new temporary directory for this
 * class. A device can be inserted only while a customer is active, and a second device with a name
 * already in use is renamed. Listing, fetching and deleting must leave no user transaction open.
 * The helpers build the entities, and customers are persisted directly through JPA before the
 * model uses them.
 */
package org.pelvabex.ksenia.devices;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.BeforeClass;
import org.junit.Test;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.installer.Installer;

public class DevicesDataModelTest {

    @BeforeClass
    public static void database() throws Exception {
        // derby.system.home is set before Installer.initTables creates the tables, so the database
        // files go to the new directory.
        System.setProperty("derby.system.home", Files.createTempDirectory("tialarm").toString());
        Installer.initTables();
    }

    @Test
    public void insertsDevicesOfTheActiveCustomerAndRenamesADuplicate() throws Exception {
        Customers c = customer("Customer");

        DevicesDataModel model = new DevicesDataModel();
        try {
            model.insertDevice(device(c, "Panel"));
            // Reached only if insertDevice accepts a device while no customer is active.
            fail("a device needs an active customer");
        } catch (UnassignedCustomerException expected) {
        }
        model.setActiveCustomer(c);
        model.insertDevice(device(c, "Panel"));
        Devices second = device(c, "Panel");
        model.insertDevice(second);

        // The rename is applied to the passed entity itself: "Panel" becomes "Panel(2)", and a
        // count of 2 shows that both rows were kept.
        assertEquals("Panel(2)", second.getName());
        assertEquals(2, model.getDevicesCount(c));
    }

    @Test
    public void listingDevicesLeavesNoConnectionOpen() throws Exception {
        Customers c = customer("Lister");
        DevicesDataModel model = new DevicesDataModel();
        model.setActiveCustomer(c);
        Devices d = device(c, "Panel");
        model.insertDevice(d);

        model.getDevices(c);
        model.getDevicesListOnly(c);
        model.getDevice(d);
        model.deleteDevice(d);
        // The count query opens a connection of its own, so a result of 1 means no model call left
        // a transaction open.
        assertEquals(1, openConnections()); // the one that counts them
    }

    /**
     * Counts rows of type UserTransaction in Derby's SYSCS_DIAG.TRANSACTION_TABLE, using a
     * connection from Installer that the try block closes.
     */
    private static int openConnections() throws SQLException {
        try (Statement s = Installer.getConnection().createStatement(); ResultSet r = s.executeQuery(
                "SELECT COUNT(*) FROM SYSCS_DIAG.TRANSACTION_TABLE WHERE TYPE = 'UserTransaction'")) {
            r.next();
            return r.getInt(1);
        }
    }

    private static Customers customer(String name) {
        Customers c = new Customers(0);
        c.setName(name);
        // Uses a separate factory for the DatabaseEntitiesPU unit and closes it after the commit,
        // so the customer is stored before the model sees it.
        EntityManager em = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        em.getTransaction().begin();
        em.persist(c);
        em.getTransaction().commit();
        em.getEntityManagerFactory().close();
        return c;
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
