/*
 * Keeps one shared model, bound to an active device, that moves the device's sections between the
 * JPA database, object streams and in-memory GeneralSectionGroup maps keyed by section type.
 * Callers get the instance with getDefault and set the device first, because each insert, delete,
 * load, export and save method throws IllegalStateException while it is null. Loading, from the
 * database or from a stream, wraps each Sections row in a GeneralSection and files it under a
 * group. Saving and exporting do the reverse, serializing each section's data into bytes. Each
 * database call opens and closes its own EntityManagerFactory.
 */
package org.pelvabex.ksenia.section.datamodel;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.database.entities.Sections;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.Exceptions;
import org.openide.windows.IOProvider;
import org.openide.windows.InputOutput;

public class SectionDataModel {

    /**
     * Single instance shared by all callers; getDefault creates it on first use.
     */
    public static SectionDataModel _instance = null;
    /**
     * Device whose sections every operation reads or writes; replaced by setActiveDevice or
     * getDefault(Devices).
     */
    private Devices _active = null;
    /**
     * Devices whose save is in progress; saveSections adds the active device before its
     * transaction and removes it in finally.
     */
    private Set working_set = new HashSet();

    public static SectionDataModel getDefault() {
        if (_instance == null) {
            _instance = new SectionDataModel();
        }
        return _instance;
    }

    /**
     * Returns the shared instance after switching its active device, so every other holder of the
     * instance sees the new device too.
     */
    public static SectionDataModel getDefault(Devices active) {
        SectionDataModel result = getDefault();
        result._active = active;
        return result;
    }

    /**
     * Writes through the static instance rather than this, so the shared model is the one updated.
     */
    public void setActiveDevice(Devices d) {
        _instance._active = d;

    }

    public void insertSections(Sections[] s) {
        if (_active == null) {
            throw new IllegalStateException("Sections data model has a null active device!");
        }
        // Each call builds and closes its own factory for the DatabaseEntitiesPU unit, so no
        // entity manager outlives the call.
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
        EntityManager entities = factory.createEntityManager();
        try {
            // All given sections are persisted in one transaction and become visible together at
            // commit.
            entities.getTransaction().begin();
            for (int i = 0; i < s.length; i++) {
                entities.persist(s[i]); // insert the new sections
            }
            entities.getTransaction().commit();
        } finally {
            entities.close();
            factory.close();
        }
    }

    public void deleteSections(Sections[] s) {
        if (_active == null) {
            throw new IllegalStateException("Sections data model has a null active device!");
        }
        EntityManagerFactory factory = Persistence.createEntityManagerFactory("DatabaseEntitiesPU");
        EntityManager entities = factory.createEntityManager();
        try {
            entities.getTransaction().begin();
            for (int i = 0; i < s.length; i++) {
                // merge returns a managed copy of the possibly detached entity, which JPA requires
                // before remove.
                entities.remove(entities.merge(s[i])); // delete the specified sections
            }
            entities.getTransaction().commit();
        } finally {
            entities.close();
            factory.close();
        }
    }

    /**
     * Reads the format written by externalizeSections, an Integer count followed by that many
     * Sections objects, and groups them by section type as getSections() does.
     */
    public HashMap<Integer, GeneralSectionGroup> getSections(ObjectInput in) throws ClassNotFoundException, IOException {
        if (_active == null) {
            throw new IllegalStateException("Sections data model has a null active device!");
        }
        HashMap<Integer, GeneralSectionGroup> theMap = new HashMap<Integer, GeneralSectionGroup>();

        if (_active == null) {
            throw new IllegalStateException("Sections data model has a null active device!");
        }

        // The count is read outside the loop's try, so a failure here reaches the caller as a
        // declared exception.
        int SectionNum = (Integer) in.readObject();
        for (int i = 0; i < SectionNum; i++) {
            InputOutput IO = IOProvider.getDefault().getIO("Data Import", false);
            // A section that fails to read is reported in the Data Import output window and
            // skipped, and the loop moves on to the next index.
            try {
                Sections s = (Sections) in.readObject(); // get the section!
                Integer group = s.getSectionType();
                GeneralSectionGroup gsg;

                // here we define the types of GeneralSections that we have already seen, so we'll
                // hash them and use them again in the future.
                if (!theMap.containsKey(group)) {
                    // The group is named after the first section seen with this type, and later
                    // sections of the same type join it. For example, two sections of type 3 yield
                    // one group under key 3.
                    gsg = new GeneralSectionGroup(s.getSectionGroup());
                    theMap.put(group, gsg);
                } else {
                    gsg = theMap.get(group);
                }

                GeneralSection gs = new GeneralSection(s.getSectionNumber(), s.getName(), s.getSectionType());
                gs.setRawData(s.getSectionData());
                gsg.addSection(gs);
            } catch (ClassNotFoundException | IOException e) {
                IO.getErr().println("Error on section #" + String.valueOf(i));
            }
            IO.getErr().close();
        }
        return theMap;
    }

    /**
     * Loads every Sections row of the active device from the database and groups the rows by
     * section type into GeneralSectionGroup objects.
     */
    public HashMap<Integer, GeneralSectionGroup> getSections() {
        if (_active == null) {
            throw new IllegalStateException("Sections data model has a null active device!");
        }
        HashMap<Integer, GeneralSectionGroup> theMap = new HashMap<Integer, GeneralSectionGroup>();

        // let's load the sections
        EntityManagerFactory factory = Persistence.createEntityManagerFactory(
                "DatabaseEntitiesPU");
        EntityManager entities = factory.createEntityManager();

        Query q = entities.createQuery("SELECT s FROM Sections s WHERE "
                + "s.devicesidDevices = :idDev");
        // Binds the device entity itself, matching the devicesidDevices relation in the query.
        q.setParameter("idDev", this._active);
        // The timing marks print the clock in milliseconds modulo 10000, so only the last four
        // digits appear; a time ending in 12345 prints 2345.
        System.out.println("START LOADING ---> " + (System.currentTimeMillis() % 10000));
        List<Sections> sections = q.getResultList();
        System.out.println("        SQL res--> " + (System.currentTimeMillis() % 10000));

        System.out.println("Loading " + _active.getName());

        for (Sections s : sections) {

            Integer group = s.getSectionType();
            GeneralSectionGroup gsg;

            // here we define the types of GeneralSections that we have already seen, so we'll
            // hash them and use them again in the future.
            if (!theMap.containsKey(group)) {
                gsg = new GeneralSectionGroup(s.getSectionGroup());
                theMap.put(group, gsg);
            } else {
                gsg = theMap.get(group);
            }

            GeneralSection gs = new GeneralSection(s.getSectionNumber(),
                    s.getName(), s.getSectionType());

            // The stored bytes are handed over unparsed; GeneralSection interprets them.
            gs.setRawData(s.getSectionData());
            gsg.addSection(gs);

        }
        // The query only reads, so no transaction is opened before closing.
        entities.close();
        factory.close();
        System.out.println("STOP LOADING  ---> " + (System.currentTimeMillis() % 10000));
        return theMap;
    }

    /**
     * Renders bytes for logging, with letters and digits shown as characters and every other byte
     * as its signed decimal value plus a space. For example, {65, 0, -1} gives "A0 -1 ", since 0
     * and the char from -1 are neither letters nor digits.
     */
    private String parseArray(byte[] arr) {
        String result = "";

        for (int i = 0; i < arr.length; i++) {
            Character c = (char) arr[i];

            if (Character.isLetterOrDigit(c)) {
                result += c;
            } else {
                result += String.valueOf(arr[i]) + " ";
            }
        }
        return result;
    }

    /**
     * Writes the stream that getSections(ObjectInput) reads: first the total section count over
     * all groups, then one Sections object per section, tagged with the active device.
     */
    public void externalizeSections(List<GeneralSectionGroup> items, ObjectOutput out) throws IOException {
        if (_active == null) {
            throw new IllegalStateException("Sections data model has a null active device!");
        }
        int SectionNum = 0;

        for (GeneralSectionGroup gsg : items) { // count all the sections
            // Counts with the same getSections(-1) call that the writing loop uses.
            List appo = gsg.getSections(-1);
            SectionNum += appo.size();
        }

        out.writeObject(SectionNum);

        Iterator it = items.iterator();
        while (it.hasNext()) { // now we save all the sections
            GeneralSectionGroup gsg = (GeneralSectionGroup) it.next();
            List sectionList = gsg.getSections(-1);

            Iterator it2 = sectionList.iterator();
            while (it2.hasNext()) {
                try {
                    GeneralSection gs = (GeneralSection) it2.next();

                    // Builds a detached Sections entity from the section and its group, including
                    // the group name that loading uses to rebuild the group.
                    Sections s = new Sections(0);
                    s.setDevicesidDevices(this._active);
                    s.setName(gs.getSectionName());
                    s.setSectionGroup(gsg.getGroupName());
                    s.setSectionType(gs.getSectionType());
                    s.setSectionNumber((int) gs.getSectionNumber());

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    java.io.BufferedOutputStream bos = new java.io.BufferedOutputStream(baos);

                    gs.writeDataToBuffer(bos);
                    // The flush moves buffered bytes into baos before toByteArray; without it,
                    // data still in the buffer would be missing.
                    bos.flush();

                    s.setSectionData(baos.toByteArray());
                    out.writeObject(s); // write to the external file
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }    // done

    }

    /**
     * Replaces all stored sections of the active device with those in items, in one transaction,
     * and copies the device's name fields to its stored Devices row. Sections reporting isDefault
     * are skipped unless force is true.
     */
    public void saveSections(List<GeneralSectionGroup> items, boolean force) {
        if (_active == null) {
            throw new IllegalStateException("Sections data model has a null active device!");
        }
        // If a save for this device is already running, this call returns without writing
        // anything.
        if (working_set.contains(_active)) {
            System.out.println("ALREADY SAVING CUSTOMER");
            return;
        }
        EntityManagerFactory factory = Persistence.createEntityManagerFactory(
                "DatabaseEntitiesPU");
        EntityManager entities = factory.createEntityManager();

        Query q = entities.createQuery("DELETE FROM Sections s WHERE "
                + "s.devicesidDevices = :idDev");
        q.setParameter("idDev", this._active);

        final InputOutput IO = IOProvider.getDefault().getIO("Database", false);
        try {
            working_set.add(_active);
            entities.getTransaction().begin();
            // The bulk delete runs in the same transaction as the inserts, so a rollback restores
            // the old rows.
            q.executeUpdate(); // delete the sections from the db

            System.out.println("Saving " + _active.getName());

            for (GeneralSectionGroup gsg : items) {
                if (gsg.getGroupName().toLowerCase().contains("timernames")) {
                    System.out.println("asdasdasd");
                }
                List<? extends GeneralSection> sectionList = gsg.getSections(-1);
                for (GeneralSection gs : sectionList) {
                    try {
                        if (gs.isDefault() && (!force)) {
                            continue;
                        }
                        Sections s = new Sections(0);
                        s.setDevicesidDevices(this._active);
                        s.setName(gs.getSectionName());
                        s.setSectionGroup(gsg.getGroupName());
                        s.setSectionType(gs.getSectionType());
                        s.setSectionNumber((int) gs.getSectionNumber());

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        java.io.BufferedOutputStream bos = new java.io.BufferedOutputStream(baos);

                        gs.writeDataToBuffer(bos);
                        bos.flush();
                        byte[] sectionData = baos.toByteArray();

                        // Each saved section's name goes to the error pane of the Database window,
                        // and its bytes, rendered by parseArray, go to its output pane.
                        IO.getErr().println(gs.getSectionName());
                        IO.getOut().println(parseArray(sectionData));
                        s.setSectionData(sectionData);
                        entities.persist(s); // insert the new sections

                    } catch (ClassCastException e) {
                        IO.getErr().println("************CLASS CAST EXCEPTION**************");
                        IO.getErr().println(gs.getSectionName());
                        IO.getErr().println("**********************************************");
                    } catch (IOException e) {
                        System.out.println("ECCEZIONE!!!");
                        System.out.println(e);
                    }
                }
            }
            // find returns the managed row, so the fields set here are written to the database at
            // commit.
            Devices dispositivo = entities.find(Devices.class, _active.getIdDevices());
            dispositivo.setDeviceName(_active.getDeviceName());
            dispositivo.setName(_active.getName());
            dispositivo.setRevision(_active.getRevision());

            entities.getTransaction().commit(); // done
        } finally {
            // The transaction is still active here only when something threw before commit;
            // rolling back undoes both the delete and the inserts.
            if (entities.getTransaction().isActive()) {
                entities.getTransaction().rollback();
            }

            // The device is removed from the working set even after a failure, so later saves for
            // it can proceed.
            working_set.remove(_active);
            IO.getErr().close();
            IO.getOut().close();
            entities.close();
            factory.close();
        }
    }

}
