/*
 * Lists the peripheral sections that belong to one category and turns each into a tree node.
 * createKeys maps the category to a fixed slot range of the peripheral map or the wireless table;
 * for wireless ranges it also filters by the top byte of the serial number. The main-node category
 * yields only section 0 of the main peripheral. createNodeForKey then derives a type code from the
 * section's address, or from its serial number when the address can't be read, and picks the node
 * class and icon from that code.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.util.List;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.nodes.SectionNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

public class PeripheralParticularNodes extends ChildFactory<GeneralSection> {
    
    /**
     * One of the CAT_ constants from PeripheralCategories1_6, fixed at construction.
     */
    private int category;
    
    private Lares _lares;
    
    public PeripheralParticularNodes(Lares lares, int category) {
        this.category = category;
        this._lares = lares;
    }
    
    @Override
    protected boolean createKeys(List<GeneralSection> toPopulate) {
        // A category without a case here, such as CAT_ROOT or CAT_IMAGO_WLS, adds no keys.
        switch(category) {
            case PeripheralCategories1_6.CAT_GEMINO: {
                addPeripheralsToList(toPopulate, 0, 2);
                break;
            }
            case PeripheralCategories1_6.CAT_ERGO: {
                addPeripheralsToList(toPopulate, 2, 22);
                break;
            }
            case PeripheralCategories1_6.CAT_AUXI: {
                addPeripheralsToList(toPopulate, 22, 62);
                break;
            }
            case PeripheralCategories1_6.CAT_PONITS: {
                addPeripheralsToList(toPopulate, 62, 64);
                break;
            }
            case PeripheralCategories1_6.CAT_IMAGO: {
                addPeripheralsToList(toPopulate, 64, 84);
                break;
            }
            case PeripheralCategories1_6.CAT_NEBULA: {
                // NEBULA, POLI and UNUM all read wireless slots 2 to 65; the flag decides which
                // top serial byte is kept.
                addWirelessPeripheralsToList(toPopulate, 2, 66, false, false, true);
                break;
            }
            case PeripheralCategories1_6.CAT_RADIUS: {
                addPeripheralsToList(toPopulate, 84, 104);
                break;
            }
            case PeripheralCategories1_6.CAT_VOLO: {
                addPeripheralsToList(toPopulate, 124, 144);
                break;
            }
            case PeripheralCategories1_6.CAT_DIVIDE: {
                addPeripheralsToList(toPopulate, 104, 114);
                break;
            }
            case PeripheralCategories1_6.CAT_OPIS: {
                addPeripheralsToList(toPopulate, 114, 124);
                break;
            }
            case PeripheralCategories1_6.CAT_DUO: {
                addPeripheralsToList(toPopulate, 144, 146);
                break;
            }
            case PeripheralCategories1_6.CAT_DUO_REPEATER: {
                // With all flags false, every non-skipped wireless slot in 0 and 1 is listed.
                addWirelessPeripheralsToList(toPopulate, 0, 2, false, false, false);
                break;
            }
            case PeripheralCategories1_6.CAT_POLI: {
                addWirelessPeripheralsToList(toPopulate, 2, 66, false, true, false);
                break;
            }
            case PeripheralCategories1_6.CAT_UNUM: {
                addWirelessPeripheralsToList(toPopulate, 2, 66, true, false, false);
                break;
            }
            case PeripheralCategories1_6.CAT_OPERA: {
                addWirelessPeripheralsToList(toPopulate, 66, 86, false, false, false);
                break;
            }
            case PeripheralCategories1_6.CAT_MAIN_NODE: {
                // The main node's single key is section 0, with no serial filtering.
                toPopulate.add(_lares.getMainPeripheral().getSectionAtIndex(0));
                break;
            }
        }
        
        // Returning true tells ChildFactory the key list is complete.
        return true;
    }

    /**
     * Adds each non-skipped wireless slot in [startIndex, stopIndex) whose top serial byte matches
     * the set flag, or every non-skipped slot when all flags are false. Unlike the counting in
     * PeripheralCategories1_6, it keeps scanning after a match.
     */
    private void addWirelessPeripheralsToList(List<GeneralSection> toPopulate, int startIndex, int stopIndex, boolean isUnum, boolean isPoli, boolean isNebula) {
        for (int i = startIndex; i < stopIndex; i++) {
            GeneralSection g = _lares.getWlsTable().getSectionAtIndex(i);
            long sn = (long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            sn &= 0xFFFFFFFFL;
            // Slots whose masked serial equals any listed value are treated as empty and skipped.
            if (sn == -1 || sn == 4294967295L || sn == 0 ||
                sn == 2181038079L || sn == 2164260864L ||
                sn == 2197815295L || sn == 2181038080L ||
                sn == 2214592511L || sn == 2197815296L ||
                sn == 2231369727L || sn == 2214592512L ||
                sn == 2248146943L || sn == 2231369728L)
                continue;
            // The boxed Long is unboxed for the shift and mask; for example, 0x82001234 gives
            // 0x82, which passes the isPoli test.
            Long add = (Long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            add = add >> 24;
            add &= 0xFF;
            // The else-if chain adds each section at most once.
            if (isUnum && add == 0x83)
                toPopulate.add(g);
            else if (isPoli && add == 0x82)
                toPopulate.add(g);
            else if (isNebula && add == 0x85)
                toPopulate.add(g);
            else if (!isUnum && !isPoli && !isNebula)
                toPopulate.add(g);
        }
    }

    /**
     * Adds every slot of the peripheral map in [startIndex, stopIndex) whose masked serial is not
     * on the skip list, with no type byte test.
     */
    private void addPeripheralsToList(List<GeneralSection> toPopulate, int startIndex, int stopIndex) {
        for (int i = startIndex; i < stopIndex; i++) {
            GeneralSection g = _lares.getPeripheralMap().getSectionAtIndex(i);
            long sn = (long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            sn &= 0xFFFFFFFFL;
            if (sn == -1 || sn == 4294967295L || sn == 0 ||
                sn == 33554432 || sn == 50331648 ||
                sn == 50331647 || sn == 67108863 ||
                sn == 67108864 || sn == 83886080L ||
                sn == 83886079 || sn == 100663295 ||
                sn == 16777216 || sn == 33554431 ||
                sn == 100663296 || sn == 117440511 ||
                sn == 117440512 || sn == 134217727 ||
                sn == 134217728 || sn == 150994943 ||
                sn == 150994944 || sn == 167772159 ||
                sn == 167772160 || sn == 184549375)
                continue;
            toPopulate.add(g);
        }
    }
    
    @Override
    protected Node createNodeForKey(GeneralSection key) {
        try {
            long add = 0;
            try {
                // The (int) cast on an Object value needs an Integer. If it gets anything else, or
                // the lookup throws, control passes to the serial fallback. The % 256 keeps the
                // low byte of a non-negative address: 258 gives 2, which picks bus_ergo16.png.
                add = (int) key.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue();
                add %= 256;
            } catch (Exception e) {
                // Fallback: takes bits 24 to 31 of the serial, the same type byte the wireless
                // filter uses.
                add = (long) key.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
                add >>= 24;
                add &= 0xFF;
            }
            // Codes 0x01 to 0x0A get bus_ icons and 0x82 to 0x85 get wireless_ icons. 0x81 reuses
            // the duo icon, as CAT_DUO_REPEATER does.
            if (add == 0x1)
                return new InternalPeripheralNode(key, "input_output.png");
            if (add == 0x2)
                return new InternalPeripheralNode(key, "bus_ergo16.png");
            else if (add == 0x03)
                return new InternalPeripheralNode(key, "bus_auxi16.png");
            else if (add == 0x05)
                return new InternalPeripheralNode(key, "bus_imago16.png");
            else if (add == 0x06)
                return new InternalPeripheralNode(key, "bus_radius16.png");
            else if (add == 0x04)
                return new InternalPeripheralNode(key, "bus_pontis16.png");
            else if (add == 0x7)
                return new InternalPeripheralNode(key, "bus_divide16.png");
            else if (add == 0x8)
                return new InternalPeripheralNode(key, "bus_volo16.png");
            else if (add == 0x9)
                return new InternalPeripheralNode(key, "bus_duo16.png");
            else if (add == 0xA)
                return new InternalPeripheralNode(key, "bus_opis16.png");
            else if (add == 0x84)
                return new InternalPeripheralNode(key, "wireless_opera16.png");
            else if (add == 0x81)
                return new InternalPeripheralNode(key, "bus_duo16.png");
            else if (add == 0x82)
                return new InternalPeripheralNode(key, "wireless_poli16.png");
            else if (add == 0x83)
                return new InternalPeripheralNode(key, "wireless_unum16.png");
            else if (add == 0x85)
                return new InternalPeripheralNode(key, "wireless_nebula16.png");
        } catch (Exception e) {
            // If the serial fallback also throws, the section is shown as an InternalOnboardNode
            // with the default icon.
            return new InternalOnboardNode(key, "input_output.png");
        }
        
        // Any other code, such as 0 or the negative remainder of a negative address, gets a plain
        // SectionNode with the section in its lookup.
        return new SectionNode(key, Lookups.singleton(key));
    }        
    
}
