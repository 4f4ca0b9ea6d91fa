/*
 * Keeps, per device ID, a cached 128-entry array of ZoneDescriptor records holding each zone's
 * type and whether a wireless peripheral has claimed it, and turns that array into combo box
 * contents. updateVector refreshes the array from a panel's section groups, and getComboList then
 * filters a zone group against it. getAssignedVector is the shared entry point that creates the
 * array on first use. The cache is a static HashMap with no locking.
 */
package org.pelvabex.ksenia.peripherals;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Used to give an helper in general to zone assignment, on board, to siren, to wireless and to everything else that comes to the mind.
 *
 */
public class ZoneAssignmentHelper {

    /**
     * Keyed by device ID; once created, an array is reused and updated in place by updateVector.
     */
    private static final HashMap<Integer, ZoneDescriptor[]> assignedZones = new HashMap<Integer, ZoneDescriptor[]>(4);

    public static ZoneDescriptor[] getAssignedVector(int DeviceId) {
        if (assignedZones.containsKey(DeviceId)) {
            return assignedZones.get(DeviceId);
        } else {
            // Sized for zone indexes 0..127 and cached before it is returned, so later calls with
            // the same ID get the same instance.
            ZoneDescriptor[] z = new ZoneDescriptor[128];

            for (ZoneDescriptor zd : z) {
                zd = new ZoneDescriptor(0);
            }

            assignedZones.put(DeviceId, z);

            return z;
        }
    }

    public static void updateVector(int DevId, GeneralDeviceProvider panel) {

        // Only panels reporting one of these four version strings are processed; for others the
        // vector is left untouched.
        if (!panel.getVersion().equals("1.3.x") 
                && !panel.getVersion().equals("1.4.x")
                && !panel.getVersion().equals("1.5.x")
                && !panel.getVersion().equals("1.6.x") 
                ) {
            return;
        }

        ZoneDescriptor[] zd = getAssignedVector(DevId);

        // Zones come from section group 0; each descriptor's type is reset from subsection 15 and
        // its assigned flag cleared, creating descriptors for empty slots, so assignments from an
        // earlier call are dropped.
        for (GeneralSection z : panel.getSectionGroups().get(0).getSections(-1)) {
            if (null != zd[z.getIndex()]) {
                zd[z.getIndex()].setType(((Integer) z.getSubSection(15).getValue()).intValue());
                zd[z.getIndex()].setAssigned(false);
            } else {
                zd[z.getIndex()] = new ZoneDescriptor(((Integer) z.getSubSection(15).getValue()).intValue());
                zd[z.getIndex()].setAssigned(false);
            }
        }

        Collection<? extends GenericPeripheralDevice> wlsPeripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);

        // Peripherals from section group 57 are matched against wireless peripheral types on bits
        // 24..31 of their serial number, and each match marks the zones it reports as assigned.
        for (int i = 0; i < panel.getSectionGroups().get(57).getSections(-1).size(); i++) {
            GeneralSection peripheral = panel.getSectionGroups().get(57).getSectionAtIndex(i);

            for (GenericPeripheralDevice gpd : wlsPeripherals) {
                int PID = gpd.getPeripheralID();
                long Confronto = ((((Long) peripheral.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue()).longValue() >> 24) & 0x00FF);

                if (PID == Confronto) {
                    GeneralSection[] associated = gpd.getAssociatedZones(peripheral, panel.getSectionGroups().get(0));

                    for (GeneralSection gs : associated) {
                        zd[gs.getIndex()].setAssigned(true);
                    }
                }
            }
        }
    }

    public static Object[] getComboList(ZoneDescriptor[] vector, int type, GeneralSectionGroup zones, GeneralSection forced) {
        ArrayList<Object> result = new ArrayList<Object>();

        // The placeholder message always comes first, so the result is never empty.
        result.add(NbBundle.getMessage(UnassignedZonesComboModel.class, "NONUSATO"));

        for (GeneralSection z : zones.getSections()) {
            // The forced zone is listed regardless of its type or assignment.
            if (z.equals(forced)) {
                result.add(z);
                continue;
            }

            // Zones without a descriptor are skipped.
            if (vector[z.getIndex()] == null) {
                continue;
            }

            // Otherwise a zone is listed only when its descriptor type equals type and it is
            // unassigned; with type 2, a type-2 descriptor with assigned false is kept and one
            // with assigned true is dropped.
            if (vector[z.getIndex()].getType() == type && !vector[z.getIndex()].isAssigned()) {
                result.add(z);
            }
        }

        return result.toArray();
    }
}
