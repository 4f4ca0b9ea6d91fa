package org.pelvabex.ksenia.communication.synchronization.wizard;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Test;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

/**
 * Job 6, the choice applied on Finish: the saved data (backup), the local data (current) and the
 * data read from the device (synch) are compared by 008's DeviceScanner.
 */
public class SynchronizationWizardActionTest {

    /** A device whose only section holds three byte subsections. */
    private static GeneralDeviceProvider device(int... values) {
        GeneralSection gs = new GeneralSection(0, "Options", 12);
        for (int i = 0; i < values.length; i++) {
            gs.addSubSection(new ByteSubSection(values[i], i));
        }
        GeneralSectionGroup group = new GeneralSectionGroup("Options", new GeneralSection[] {gs});
        return (GeneralDeviceProvider) Proxy.newProxyInstance(GeneralDeviceProvider.class.getClassLoader(),
                new Class<?>[] {GeneralDeviceProvider.class},
                (proxy, method, args) -> method.getName().equals("getSectionGroups") ? Collections.singletonList(group) : group);
    }

    @Test
    public void finishTakesTheDeviceValuesAndKeepsLocalChanges() {
        // subsection 0 changed in the device, 1 changed locally, 2 changed on both sides
        final GeneralDeviceProvider current = device(1, 5, 7);
        final GeneralDeviceProvider backup = device(1, 2, 8);
        final GeneralDeviceProvider synch = device(3, 2, 9);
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

        SynchronizationWizardAction.applyDeviceValues(sa);

        GeneralSection result = current.getSectionGroupByName("Options").getSectionAtIndex(0);
        assertEquals(3, result.getSubSection(0).getValue());
        assertEquals(5, result.getSubSection(1).getValue());
        assertEquals(9, result.getSubSection(2).getValue());
    }
}
