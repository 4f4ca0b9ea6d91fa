package org.pelvabex.ksenia.devices;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.persistence.EntityManager;
import javax.persistence.Persistence;

import org.junit.Test;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;

public class DevicesDataModelTest {

    @Test
    public void insertsDevicesOfTheActiveCustomerAndRenamesADuplicate() throws Exception {
        System.setProperty("derby.system.home", Files.createTempDirectory("tialarm").toString());
        // the two tables as database.installer.Installer creates them
        try (Connection conn = DriverManager.getConnection("jdbc:derby:tialarm_db;create=true", "tiadmin", "x");
                Statement stmt = conn.createStatement()) {
            stmt.execute("create table customers(ID_customers INT not null primary key generated always as identity,"
                    + "name LONG VARCHAR,address LONG VARCHAR,city LONG VARCHAR,telephone LONG VARCHAR,"
                    + "description LONG VARCHAR,customercode LONG VARCHAR,notes LONG VARCHAR)");
            stmt.execute("create table devices(idDevices INT not null primary key generated always as identity,"
                    + "customers_ID_customers INTEGER not null,name LONG VARCHAR,revision LONG VARCHAR,deviceName LONG VARCHAR)");
        }
        Customers c = new Customers(0);
        c.setName("Customer");
        EntityManager em = Persistence.createEntityManagerFactory("DatabaseEntitiesPU").createEntityManager();
        em.getTransaction().begin();
        em.persist(c);
        em.getTransaction().commit();

        DevicesDataModel model = new DevicesDataModel();
        try {
            model.insertDevice(device(c, "Panel"));
            fail("a device needs an active customer");
        } catch (UnassignedCustomerException expected) {
        }
        model.setActiveCustomer(c);
        model.insertDevice(device(c, "Panel"));
        Devices second = device(c, "Panel");
        model.insertDevice(second);

        assertEquals("Panel(2)", second.getName());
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
