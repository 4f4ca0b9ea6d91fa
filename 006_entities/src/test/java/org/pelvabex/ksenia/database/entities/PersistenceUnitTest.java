/*
 * Checks the entity mapping against a real embedded Derby database. It builds the four tables in a
 * fresh folder with SQL, then stores a customer, a device and a section. It reads them back
 * through a new EntityManager and finally removes the detached customer, expecting the remove to
 * cascade down to the device and its section. Each stage uses its own EntityManager, so later
 * reads come from the database rather than from an earlier context.
 */
package org.pelvabex.ksenia.database.entities;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import static org.junit.Assert.*;
import org.junit.Test;

public class PersistenceUnitTest {

    @Test
    public void storesFindsAndCascadesDeleteOfCustomer() throws Exception {
        // A new temporary Derby home on each run makes tialarm_db a fresh database, so the create
        // table statements do not clash and the counts at the end start from empty tables.
        System.setProperty("derby.system.home", Files.createTempDirectory("tialarm").toString());
        // tables as database.installer.Installer creates them
        try (Connection conn = DriverManager.getConnection("jdbc:derby:tialarm_db;create=true", "tiadmin", "x");
                Statement stmt = conn.createStatement()) {
            // Column names here must match the entities' @Column and @JoinColumn names, for
            // example customers_ID_customers for Devices.customersIDcustomers.
            stmt.execute("create table customers(ID_customers INT not null primary key generated always as identity,"
                    + "name LONG VARCHAR,address LONG VARCHAR,city LONG VARCHAR,telephone LONG VARCHAR,"
                    + "description LONG VARCHAR,customercode LONG VARCHAR,notes LONG VARCHAR)");
            stmt.execute("create table customerlog(customerlogid INT not null primary key generated always as identity,"
                    + "customer INTEGER,date TIMESTAMP default CURRENT_TIMESTAMP,note LONG VARCHAR)");
            stmt.execute("create table devices(idDevices INT not null primary key generated always as identity,"
                    + "customers_ID_customers INTEGER not null,name LONG VARCHAR,revision LONG VARCHAR,deviceName LONG VARCHAR)");
            stmt.execute("create table sections(idSections INT not null primary key generated always as identity,"
                    + "Devices_idDevices INTEGER not null,name LONG VARCHAR,sectionGroup LONG VARCHAR,"
                    + "sectionType INTEGER,sectionNumber INTEGER,sectionData VARCHAR(1024) FOR BIT DATA)");
        }
        // Opens the persistence unit named DatabaseEntitiesPU over the database just created.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
        EntityManager em = emf.createEntityManager();
        // The key 0 is only a placeholder; the identity column supplies the real key on insert.
        Customers c = new Customers(0);
        c.setName("Customer");
        c.setCustomercode("00001");
        Devices d = new Devices(0);
        d.setName("Panel");
        d.setDeviceName("Lares");
        d.setCustomersIDcustomers(c);
        // The customer is persisted before the device in the same transaction, because the
        // device's customer link is not optional.
        em.getTransaction().begin();
        em.persist(c);
        em.persist(d);
        em.getTransaction().commit();
        // The section goes in a second transaction, after the device has been committed with its
        // key.
        Sections s = new Sections(0);
        s.setDevicesidDevices(d);
        s.setSectionData(new byte[]{1, 2, 3});
        em.getTransaction().begin();
        em.persist(s);
        em.getTransaction().commit();
        em.close();

        // a new EntityManager, as the data models use
        em = emf.createEntityManager();
        // Ordering by key descending and taking the first row picks the customer with the highest
        // key, the one just inserted in this fresh database.
        Customers found = (Customers) em.createQuery("SELECT c FROM Customers c ORDER BY c.iDcustomers DESC").getResultList().get(0);
        assertEquals("00001", found.getCustomercode());
        // Relations are compared against entity parameters, so the query finds the one device
        // whose customer is found.
        Devices dev = (Devices) em.createQuery("SELECT d FROM Devices d WHERE d.customersIDcustomers = :idCust")
                .setParameter("idCust", found).getSingleResult();
        assertEquals("Panel", dev.getName());
        Sections sec = (Sections) em.createQuery("SELECT s FROM Sections s WHERE s.devicesidDevices = :idDev")
                .setParameter("idDev", dev).getSingleResult();
        assertArrayEquals(new byte[]{1, 2, 3}, sec.getSectionData());
        em.close();

        // delete as CustomersDataModel.deleteCustomer does, with a detached customer
        em = emf.createEntityManager();
        em.getTransaction().begin();
        // found is detached once its EntityManager is closed, and remove needs a managed entity,
        // so merge first yields a managed copy. Removing that copy cascades to the device and then
        // to its section.
        em.remove(em.merge(found));
        em.getTransaction().commit();
        // A JPQL count returns a Long, hence the 0L.
        assertEquals(0L, em.createQuery("SELECT count(d) FROM Devices d").getSingleResult());
        assertEquals(0L, em.createQuery("SELECT count(s) FROM Sections s").getSingleResult());
        em.close();
        emf.close();
    }
}
