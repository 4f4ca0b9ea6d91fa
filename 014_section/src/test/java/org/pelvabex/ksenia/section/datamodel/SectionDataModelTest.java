/*
 * Checks that a failed save leaves earlier sections stored. It creates an embedded Derby database
 * in a fresh temporary directory and builds three tables. It then persists a customer and a device
 * through the DatabaseEntitiesPU unit and saves one zone. Finally it saves a group whose section
 * throws while encoding, and expects exactly one stored section afterwards.
 */
package org.pelvabex.ksenia.section.datamodel;

import java.io.BufferedOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Collections;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import static org.junit.Assert.*;
import org.junit.Test;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.pelvabex.ksenia.section.general.StringSubSection;

public class SectionDataModelTest {

    @Test
    public void aSaveThatFailsKeepsTheSectionsSavedBefore() throws Exception {
        // A new temporary directory each run gives Derby an empty database, so the create table
        // statements cannot collide with tables left by an earlier run.
        System.setProperty("derby.system.home", Files.createTempDirectory("tialarm").toString());
        // tables as database.installer.Installer creates them
        try (Connection conn = DriverManager.getConnection("jdbc:derby:tialarm_db;create=true", "tiadmin", "x");
                Statement stmt = conn.createStatement()) {
            stmt.execute("create table customers(ID_customers INT not null primary key generated always as identity,"
                    + "name LONG VARCHAR,address LONG VARCHAR,city LONG VARCHAR,telephone LONG VARCHAR,"
                    + "description LONG VARCHAR,customercode LONG VARCHAR,notes LONG VARCHAR)");
            stmt.execute("create table devices(idDevices INT not null primary key generated always as identity,"
                    + "customers_ID_customers INTEGER not null,name LONG VARCHAR,revision LONG VARCHAR,deviceName LONG VARCHAR)");
            // sectionData holds a section's encoded bytes, up to 1024 of them.
            stmt.execute("create table sections(idSections INT not null primary key generated always as identity,"
                    + "Devices_idDevices INTEGER not null,name LONG VARCHAR,sectionGroup LONG VARCHAR,"
                    + "sectionType INTEGER,sectionNumber INTEGER,sectionData VARCHAR(1024) FOR BIT DATA)");
        }
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
        EntityManager em = emf.createEntityManager();
        Customers c = new Customers(0);
        c.setName("Customer");
        Devices d = new Devices(0);
        d.setName("Panel");
        d.setCustomersIDcustomers(c);
        // The customer and device are committed before the model is obtained for this device.
        em.getTransaction().begin();
        em.persist(c);
        em.persist(d);
        em.getTransaction().commit();
        SectionDataModel model = SectionDataModel.getDefault(d);
        GeneralSection zone = new GeneralSection(0, "Zone 1", 35).addSubSection(new StringSubSection(16, "Door", 1));
        // This first save succeeds and stores one section.
        model.saveSections(Collections.singletonList(new GeneralSectionGroup("Zones", new GeneralSection[]{zone})), true);

        // Anonymous subclass whose writeDataToBuffer always throws, so the second save fails while
        // encoding.
        GeneralSection broken = new GeneralSection(0, "Zone 1", 35) {
            @Override
            public BufferedOutputStream writeDataToBuffer(BufferedOutputStream OutBuffer) {
                throw new IllegalStateException("section cannot be encoded");
            }
        };
        // The exception must reach the caller; fail() runs only if saveSections returns normally.
        try {
            model.saveSections(Collections.singletonList(new GeneralSectionGroup("Zones", new GeneralSection[]{broken})), true);
            fail();
        } catch (IllegalStateException expected) {
        }
        // Exactly one section is still listed, so the failed save neither removed the first zone
        // nor added the broken one.
        assertEquals(1, model.getSections().size());
        em.close();
        emf.close();
    }
}
