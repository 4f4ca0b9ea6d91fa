package org.pelvabex.ksenia.lares;

import java.awt.Dialog;
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.util.NbPreferences;
import org.pelvabex.ksenia.customers.CustomersDataModel;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.installer.Installer;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;

/**
 * Shared fixtures of the 003 tests: a fresh data folder with the database tables (as the first
 * start makes them), a customer, a Lares made by the new-device wizard step as the program does,
 * and a dialog displayer (registered in META-INF/services) that answers from a queue; a queued
 * {@link Answer} sees the descriptor first (to set the dialog's fields) and gives the answer.
 * The module's layer.xml is read from target/classes (its manifest names it).
 */
public class LaresTestSupport extends DialogDisplayer {

    /** Answers for the next notify calls, in order; CLOSED_OPTION when empty. */
    public static final LinkedList<Object> answers = new LinkedList<Object>();

    /** A queued answer that looks at the descriptor (its message is the dialog's panel) first. */
    public interface Answer {
        Object answer(NotifyDescriptor d);
    }

    /**
     * Set once by database() and kept for the rest of the JVM.
     */
    private static File dataFolder;

    /**
     * The data folder (DatabasePath, derby.system.home) with the tables; made once per test JVM,
     * before any class reads the DatabasePath setting.
     */
    public static synchronized File database() throws Exception {
        // Synchronized with a null check, so only the first call makes the folder. Later calls
        // return the same folder.
        if (dataFolder == null) {
            dataFolder = Files.createTempDirectory("lares").toFile();
            // The path is stored before any class reads the DatabasePath setting, as the doc above
            // requires.
            NbPreferences.forModule(Installer.class).put(Installer.PROP_DATABASE_PATH, dataFolder.getPath());
            System.setProperty("derby.system.home", dataFolder.getPath());
            // The templates folder of the current language exists before any template is saved or
            // listed.
            new File(dataFolder, "templates" + File.separator + LanguageManager.getCurrentLanguage()).mkdirs();
            Installer.initTables();
        }
        return dataFolder;
    }

    /** A stored customer, also the active one of the devices model. */
    public static Customers customer(String name) throws Exception {
        database();
        Customers c = new Customers(0);
        c.setName(name);
        // The suggested code is zero-padded to five digits: 42 becomes "00042".
        c.setCustomercode(String.format("%05d", CustomersDataModel.getDefault().suggestNextCustomerCode()));
        CustomersDataModel.getDefault().insertCustomer(c);
        // Also made the active customer, so the devices model works on it.
        DevicesDataModel.getDefault().setActiveCustomer(c);
        return c;
    }

    /**
     * The new-device wizard's Lares step (type 0..4, template 0 classic / 1 simple, the XML
     * templates of the data folder picked in its list by name): the panel it stores under "DeviceData", stored as
     * NewDeviceWizardAction stores it.
     */
    public static Lares newLares(Customers c, int type, int template, String name, String... templateNames) throws Exception {
        LaresWizardPanel step = new LaresWizardPanel(type);
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{step});
        wd.putProperty("AssignedCustomer", c);
        step.readSettings(wd);
        step.getComponent().setDeviceCaption(name);
        step.getComponent().setTemplate(template);
        if (templateNames.length > 0) {
            ((javax.swing.JCheckBox) field(step.getComponent(), "cbTemplate")).doClick();
            javax.swing.JList list = (javax.swing.JList) field(step.getComponent(), "lbTemplates");
            java.util.List<Integer> picked = new java.util.ArrayList<Integer>();
            // Matched on each element's toString. Unknown names select nothing, and repeated list
            // entries are all selected.
            for (int i = 0; i < list.getModel().getSize(); i++) {
                if (java.util.Arrays.asList(templateNames).contains(list.getModel().getElementAt(i).toString())) {
                    picked.add(i);
                }
            }
            int[] indices = new int[picked.size()];
            for (int i = 0; i < indices.length; i++) {
                indices[i] = picked.get(i);
            }
            list.setSelectedIndices(indices);
        }
        // A static flag, true only around storeSettings. It is reset in finally even if storing
        // throws.
        NewDeviceWizardAction.shouldGenerateDefault = true; // as while the wizard runs
        try {
            step.storeSettings(wd);
        } finally {
            NewDeviceWizardAction.shouldGenerateDefault = false;
        }
        Lares lares = (Lares) wd.getProperty("DeviceData");
        lares.getData().setCustomersIDcustomers(c);
        DevicesDataModel.getDefault().setActiveCustomer(c);
        DevicesDataModel.getDefault().insertDevice(lares.getData());
        return lares;
    }

    static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields of the object's own class, not inherited ones.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Override
    public Object notify(NotifyDescriptor d) {
        Object a;
        // A lock on the queue, since notify may run on a thread other than the test's.
        synchronized (answers) {
            // An empty queue answers CLOSED_OPTION.
            a = answers.isEmpty() ? NotifyDescriptor.CLOSED_OPTION : answers.removeFirst();
        }
        if (a instanceof Answer) {
            // An Answer sees the descriptor and gives the value that is returned.
            a = ((Answer) a).answer(d);
        }
        // The descriptor's value is set too, for callers that read d.getValue() rather than the
        // return.
        d.setValue(a);
        return a;
    }

    /**
     * A dialog that, when shown, takes the next queued answer as notify does (a wizard: an
     * {@link Answer} runs its steps and gives FINISH_OPTION); made without its constructor, which
     * needs a display.
     */
    @Override
    public Dialog createDialog(DialogDescriptor d) {
        // Only the descriptor is set. Dialog's own state stays uninitialised, so the overrides
        // below must not call into it.
        Shown dialog = unbuilt(Shown.class);
        dialog.descriptor = d;
        return dialog;
    }

    /** An object made without its constructor (a window's needs a display). */
    static <T> T unbuilt(Class<T> type) {
        try {
            // allocateInstance makes the object without running any constructor, so its fields are
            // null or zero.
            java.lang.reflect.Field u = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            u.setAccessible(true);
            return type.cast(((sun.misc.Unsafe) u.get(null)).allocateInstance(type));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    static class Shown extends Dialog {

        NotifyDescriptor descriptor;

        /**
         * Never run by unbuilt. It is there because Dialog has no no-arg constructor.
         */
        Shown() {
            super((java.awt.Frame) null);
        }

        @Override
        public void setVisible(boolean b) {
            // Showing hands the descriptor to the default displayer, which takes the next queued
            // answer. Hiding does nothing.
            if (b) {
                DialogDisplayer.getDefault().notify(descriptor);
            }
        }

        @Override
        public void toFront() {
        }
    }
}
