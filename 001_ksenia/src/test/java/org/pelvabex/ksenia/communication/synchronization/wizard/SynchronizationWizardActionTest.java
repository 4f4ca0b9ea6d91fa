/*
 * Tests two parts of the synchronization wizard. In the first test, the device step runs with a
 * device that never reports a finished load, an empty serial wrapper row is selected, and validate
 * is called on an already interrupted thread. In the second test, three devices are built as JDK
 * dynamic proxies of GeneralDeviceProvider, each holding one "Options" section. The test then
 * checks what applyDeviceValues leaves in the local device.
 */
package org.pelvabex.ksenia.communication.synchronization.wizard;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;
import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;
import org.pelvabex.ksenia.communication.SerialPortWrapper;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

/**
 * The choice applied on Finish: the saved data (backup), the local data (current) and the
 * data read from the device (synch) are compared by 008's DeviceScanner.
 */
public class SynchronizationWizardActionTest {

    /** A device whose only section holds three byte subsections. */
    private static GeneralDeviceProvider device(int... values) {
        GeneralSection gs = new GeneralSection(0, "Options", 12);
        // values[i] ends up as subsection i, which is the index the Finish test reads back.
        for (int i = 0; i < values.length; i++) {
            gs.addSubSection(new ByteSubSection(values[i], i));
        }
        GeneralSectionGroup group = new GeneralSectionGroup("Options", new GeneralSection[] {gs});
        // The proxy answers getSectionGroups with a one-element list and every other call with the
        // same group, so getSectionGroupByName("Options") gets that group whatever name is passed.
        return (GeneralDeviceProvider) Proxy.newProxyInstance(GeneralDeviceProvider.class.getClassLoader(),
                new Class<?>[] {GeneralDeviceProvider.class},
                (proxy, method, args) -> method.getName().equals("getSectionGroups") ? Collections.singletonList(group) : group);
    }

    /** The wizard cancelled (its validation interrupted) while the device never ends the load: the step ends with an error. */
    @Test(timeout = 20000)
    public void interruptedWaitForTheLoadEndsWithAnError() throws Exception {
        // Every method of this device returns null.
        GeneralDeviceProvider quiet = (GeneralDeviceProvider) Proxy.newProxyInstance(GeneralDeviceProvider.class.getClassLoader(),
                new Class<?>[] {GeneralDeviceProvider.class}, (proxy, method, args) -> null);
        // Only getDevice gives an answer (the quiet device); every other call returns null.
        SynchronizationAble sa = (SynchronizationAble) Proxy.newProxyInstance(SynchronizationAble.class.getClassLoader(),
                new Class<?>[] {SynchronizationAble.class}, (proxy, method, args) -> method.getName().equals("getDevice") ? quiet : null);
        SynchronizationWizardPanel1 step = new SynchronizationWizardPanel1();
        WizardDescriptor wd = new WizardDescriptor(new WizardDescriptor.Panel[] {step});
        // readSettings takes the device from the "Device" property, so the property has to be put
        // before it.
        wd.putProperty("Device", sa);
        step.readSettings(wd);
        step.getComponent().getModel().getData().add(SerialPortWrapper.createEmptySerialPortWrapper(-1));
        // The table must learn of the new row before it is selected; otherwise
        // setRowSelectionInterval(0, 0) would throw IllegalArgumentException for a row outside the
        // row count.
        step.getComponent().getModel().fireTableDataChanged();
        ((JTable) ((JScrollPane) step.getComponent().getComponent(0)).getViewport().getView()).setRowSelectionInterval(0, 0);
        // With the flag set before validate, a wait inside it that honours interruption
        // (Object.wait, Thread.sleep) fails at once instead of blocking; the 20 second timeout
        // bounds the test if it blocks anyway.
        Thread.currentThread().interrupt();
        try {
            step.validate();
            fail("the load never ended");
        } catch (WizardValidationException ex) {
            // Thread.interrupted both reads and clears the flag, so the assertion shows the
            // interrupt survived validate, and later tests on this thread start uninterrupted.
            assertTrue(Thread.interrupted());
        }
    }

    @Test
    public void finishTakesTheDeviceValuesAndKeepsLocalChanges() {
        // subsection 0 changed in the device, 1 changed locally, 2 changed on both sides
        final GeneralDeviceProvider current = device(1, 5, 7);
        final GeneralDeviceProvider backup = device(1, 2, 8);
        final GeneralDeviceProvider synch = device(3, 2, 9);
        // getBackupDevice returns the same backup whatever device it is given, and both Load
        // methods do nothing, so the three devices stay as built.
        SynchronizationAble sa = new SynchronizationAble() {
            public boolean isSynchronizing() { return false; }
            public void setSynchronizing(boolean flag) { }
            public GeneralDeviceProvider getBackupDevice(GeneralDeviceProvider d) { return backup; }
            public GeneralDeviceProvider getDevice() { return current; }
            public GeneralDeviceProvider getSynchDevice() { return synch; }
            public void LoadInBackup(GeneralDeviceProvider d) { }
            public void LoadBackupInSynch(GeneralDeviceProvider d) { }
            public void performSynchronization() { }
        };

        // Per subsection (backup, current, device): 0 is (1, 1, 3), changed only in the device, so
        // it takes 3. 1 is (2, 5, 2), changed only locally, so it keeps 5. 2 is (8, 7, 9), changed
        // on both sides, so the device wins with 9.
        SynchronizationWizardAction.applyDeviceValues(sa);

        // The result is read from current, so the merge writes into the local device in place.
        GeneralSection result = current.getSectionGroupByName("Options").getSectionAtIndex(0);
        assertEquals(3, result.getSubSection(0).getValue());
        assertEquals(5, result.getSubSection(1).getValue());
        assertEquals(9, result.getSubSection(2).getValue());
    }
}
