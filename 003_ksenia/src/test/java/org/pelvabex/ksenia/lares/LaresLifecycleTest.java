package org.pelvabex.ksenia.lares;

import java.awt.EventQueue;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import org.junit.Test;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;
import org.openide.nodes.Node;
import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.customers.widgets.CustomScene;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.database.entities.Devices;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.wizard.DeleteDeviceAction;
import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.lares.actions.LabelsOpenAction;
import org.pelvabex.ksenia.lares.windows.labels.editor.LabelsEditor;
import org.pelvabex.ksenia.lares.version.control.old.releases.Lares1_1;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;

public class LaresLifecycleTest {

    /**
     * Display names of the navigator's top nodes for the device.
     */
    static List<String> navigator(Lares lares, Customers c) {
        List<String> names = new ArrayList<String>();
        for (Node n : new LaresNavigatorChildren(lares, c).getNodes()) {
            names.add(n.getDisplayName());
        }
        return names;
    }

    /** The wizard step makes each model, classic and simple; the navigator follows. */
    @Test
    public void newDeviceWizardMakesEachModel() throws Exception {
        Customers c = LaresTestSupport.customer("Wizard");
        // Indexed by device type 0 to 4: model name and zone count.
        String[] names = {"Lares 16", "Lares 48", "Lares 48 IP", "Lares 128 IP", "Lares 16 IP"};
        int[] zones = {16, 48, 48, 128, 16};
        for (int type = 0; type < 5; type++) {
            for (int template = 0; template < 2; template++) {
                // Each of the ten devices gets its own name, "P" + type + template.
                Lares lares = LaresTestSupport.newLares(c, type, template, "P" + type + template);
                assertEquals(names[type], lares.getData().getDeviceName());
                assertEquals("1.6.x", lares.getData().getRevision());
                assertEquals(type, lares.getDeviceType());
                assertEquals(zones[type], lares.SEC_ZONES_LEN);
                assertEquals(template == 1, lares.isSimpleTemplate());
                List<String> nav = navigator(lares, c);
                // The zone node appears only with the classic template (0).
                assertEquals(template == 0, nav.contains(org.openide.util.NbBundle.getMessage(LaresNavigatorChildren.class, "ZONE")));
            }
        }
        // 5 types × 2 templates = 10 devices stored for the customer.
        assertEquals(10, DevicesDataModel.getDefault().getDevicesCount(c));
    }

    /** Saved sections come back when the device is loaded again from the database. */
    @Test
    public void savedSectionsComeBack() throws Exception {
        Customers c = LaresTestSupport.customer("Saved");
        Lares lares = LaresTestSupport.newLares(c, 1, 0, "Shop");
        lares.getZones().getSectionAtIndex(3).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).setValue("Back door");
        // what CustomerData.saveDeviceData does for a loaded device
        SectionDataModel.getDefault(lares.getData()).saveSections(lares.getSectionGroups(), false);
        // The device is closed before the lookup, so the sections come back from the database and
        // not from this instance.
        lares.close();

        List<? extends GeneralDeviceProvider> devices = DevicesDataModel.getDefault().getDevices(c);
        assertEquals(1, devices.size());
        Lares again = (Lares) devices.get(0);
        assertEquals("Lares 48", again.getData().getDeviceName());
        // The fetched device's sections are read only after loadData.
        again.loadData();
        assertEquals("Back door", again.getZones().getSectionAtIndex(3).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).getValue().toString().trim());
    }

    /**
     * Customer > New device > Lares 48 "Box", classic, Finish: the customer tab the device opens in
     * stores its generated sections without an edit, so the device comes back with them.
     */
    @Test
    public void newDeviceIsStoredWithItsGeneratedSections() throws Exception {
        Customers c = LaresTestSupport.customer("New device");
        CustomerManager[] tab = new CustomerManager[1];
        // When the wizard fires OpenDevice, the tab is built with the new device and recorded.
        PropertyChangeListener openDevice = evt -> {
            if (evt.getPropertyName().equals("OpenDevice")) {
                // what ManageCustomer.openDevice builds (the view of a manager needs a display)
                tab[0] = LaresTestSupport.unbuilt(CustomerManager.class);
                tab[0].setScene(new CustomScene(c, (GeneralDeviceProvider) evt.getNewValue(), tab[0]));
                // Like an open tab, it now hears the wizard's later events.
                NewDeviceWizardAction.getDefault().addPropertyChangeListener(tab[0]); // as its componentOpened does
            }
        };
        // The queued answer plays the wizard dialog: the Lares 48 step is read, filled and stored
        // in that order, then Finish.
        LaresTestSupport.answers.add((LaresTestSupport.Answer) d -> {
            // the wizard's Lares 48 step
            LaresWizardPanel step = new LaresWizardPanel(1);
            step.readSettings(d);
            step.getComponent().setDeviceCaption("Box");
            step.getComponent().setTemplate(0);
            step.storeSettings(d);
            return WizardDescriptor.FINISH_OPTION;
        });
        NewDeviceWizardAction.getDefault().addPropertyChangeListener(openDevice);
        try {
            EventQueue.invokeAndWait(() -> NewDeviceWizardAction.getDefault(c, null).performAction());
        } finally {
            NewDeviceWizardAction.getDefault().removePropertyChangeListener(openDevice);
            NewDeviceWizardAction.getDefault().removePropertyChangeListener(tab[0]);
            LaresTestSupport.answers.clear();
        }
        // Closing without an edit must still store the generated sections.
        EventQueue.invokeAndWait(() -> tab[0].getScene().closeCustomer()); // File > Exit, no edit

        Lares again = (Lares) DevicesDataModel.getDefault().getDevices(c).get(0);
        again.loadData();
        assertEquals("Box", again.getData().getName());
        // A generated default of zone 0, read back after the reload.
        assertEquals(32, again.getZones().getSectionAtIndex(0).getSubSection(Lares.SUB_ZONES_MODO).getValue());
        assertEquals(org.openide.util.NbBundle.getMessage(Lares.class, "PERIMETRALI"),
                again.getPartitions().getSectionAtIndex(0).getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).getValue().toString().trim());
    }

    /** Delete device (device popup, Yes): the deleted device is closed as a closed one is, its windows too. */
    @Test
    public void deletedDeviceIsClosed() throws Exception {
        Customers c = LaresTestSupport.customer("Deleted");
        Lares lares = LaresTestSupport.newLares(c, 0, 1, "Storeroom");
        EventQueue.invokeAndWait(() -> lares.assignScene(new CustomScene(c, lares, null)));
        // Registering the labels editor as open means the delete must also remove this entry.
        EventQueue.invokeAndWait(() -> LabelsOpenAction._alreadyOpen.put(lares.getData().getIdDevices(), new LabelsEditor(lares))); // as the open action does
        // The queued YES answers the delete confirmation.
        LaresTestSupport.answers.add(NotifyDescriptor.YES_OPTION);
        DeleteDeviceAction.getDefault(lares.getData()).performAction();
        EventQueue.invokeAndWait(() -> { }); // the close's teardown on the event thread
        assertEquals(0, DevicesDataModel.getDefault().getDevicesCount(c));
        assertFalse(LabelsOpenAction._alreadyOpen.containsKey(lares.getData().getIdDevices()));
        assertFalse(lares.isDataLoaded());
    }

    /**
     * A stored 1.1 device opens in the 1.2 layout (loadData converts it) and the device
     * data wizard's step converts it on to the current release, keeping its sections.
     */
    @Test
    public void oldReleaseIsConvertedToTheCurrentLayout() throws Exception {
        Customers c = LaresTestSupport.customer("Old");
        // Type 1, the Lares 48 named in the device row below.
        Lares1_1 old = new Lares1_1("1.1.x", null, 1);
        old.getZones().getSectionAtIndex(2).getSubSection(Lares1_1.SUB_ZONES_DESCRIZIONE).setValue("Garage");
        Devices d = new Devices(0);
        d.setName("Old panel");
        d.setDeviceName("Lares 48");
        d.setRevision("1.1.x");
        d.setCustomersIDcustomers(c);
        DevicesDataModel.getDefault().insertDevice(d);
        // The sections are stored in the 1.1 layout under the inserted device row.
        SectionDataModel.getDefault(d).saveSections(old.getSectionGroups(), true);

        Lares opened = (Lares) DevicesDataModel.getDefault().getDevices(c).get(0);
        opened.loadData();
        // loadData converts only as far as 1.2; the wizard step below takes it on to 1.6.
        assertEquals("1.2.x", opened.getVersion());
        assertEquals("Garage", zone2(opened));

        // DeviceDataWizardAction: its wizard step makes the target panel, then convert(old, new)
        Lares converted = deviceDataStep(opened);
        // The converted panel copies the sections from the opened one into itself.
        converted.convert(opened, converted);
        assertEquals("1.6.x", converted.getVersion());
        assertEquals("Old panel", converted.getData().getName());
        assertEquals("Garage", zone2(converted));
    }

    /** Device data of a panel made with the simple template: the wizard step keeps the template simple. */
    @Test
    public void deviceDataStepKeepsTheSimpleTemplate() throws Exception {
        Lares opened = LaresTestSupport.newLares(LaresTestSupport.customer("Simple"), 1, 1, "Simple panel");
        assertTrue(deviceDataStep(opened).isSimpleTemplate());
    }

    /** DeviceDataWizardAction's wizard step, read and stored for the opened panel: the panel it makes. */
    private static Lares deviceDataStep(Lares opened) {
        // The step keeps the opened device's type and template.
        LaresWizardPanel step = new LaresWizardPanel(opened.getDeviceType(), false, opened.isSimpleTemplate());
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[]{step});
        wd.putProperty("DeviceProvider", opened);
        wd.putProperty("DeviceData", opened.getData());
        // storeSettings replaces the "DeviceData" property with the new Lares, which is then
        // returned.
        step.readSettings(wd);
        step.storeSettings(wd);
        return (Lares) wd.getProperty("DeviceData");
    }

    private static String zone2(Lares lares) {
        return lares.getZones().getSectionAtIndex(2).getSubSection(Lares.SUB_ZONES_DESCRIZIONE).getValue().toString().trim();
    }
}
