/*
 * Builds the child nodes for one peripheral category of a Lares tree. createKeys maps the category
 * to a fixed index range in either the peripheral map or the wireless table. It collects the
 * sections in that range, skipping any whose serial number is in a listed set, and wireless
 * categories also filter on the serial number's top byte. createNodeForKey then picks an icon from
 * the section's address, or from that same top byte when reading the address fails. When no code
 * matches, it falls back to a plain SectionNode.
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

public class PeripheralParticularNodes1_6 extends ChildFactory<GeneralSection>{

    /**
     * One of the PeripheralCategories1_6 constants; a value that matches none of the cases gives
     * an empty child list.
     */
    private int category;
    /**
     * Model owning the main peripheral, the peripheral map and the wireless table that the ranges
     * below index into.
     */
    private Lares _lares;

    public PeripheralParticularNodes1_6(Lares l, int category) {
        this.category = category;
        _lares = l;
    }

    @Override
    protected boolean createKeys(List<GeneralSection> toPopulate) {
        // Ranges are half-open, so (2, 22) reads indices 2 through 21, twenty sections. Wired
        // categories read the peripheral map and wireless ones the wireless table; the main node
        // takes only section 0 of the main peripheral, with no serial check.
        switch(category){
            case PeripheralCategories1_6.CAT_MAIN_NODE:
                toPopulate.add(_lares.getMainPeripheral().getSectionAtIndex(0));
                break;
            case PeripheralCategories1_6.CAT_GEMINO:
                addPeripheralsToList(toPopulate, 0, 2);
                break;
            case PeripheralCategories1_6.CAT_ERGO:
                addPeripheralsToList(toPopulate, 2, 22);
                break;
            case PeripheralCategories1_6.CAT_AUXI:
                addPeripheralsToList(toPopulate, 22, 62);
                break;
            case PeripheralCategories1_6.CAT_PONITS:
                addPeripheralsToList(toPopulate, 62, 64);
                break;
            case PeripheralCategories1_6.CAT_IMAGO:
                addPeripheralsToList(toPopulate, 64, 84);
                break;
            case PeripheralCategories1_6.CAT_RADIUS:
                addPeripheralsToList(toPopulate, 84, 104);
                break;
            case PeripheralCategories1_6.CAT_VOLO:
                addPeripheralsToList(toPopulate, 124, 144);
                break;
            case PeripheralCategories1_6.CAT_DIVIDE:
                addPeripheralsToList(toPopulate, 104, 114);
                break;
            case PeripheralCategories1_6.CAT_DUO:
                addPeripheralsToList(toPopulate, 144, 146);
                break;
            case PeripheralCategories1_6.CAT_DUO_REPEATER:
                // With all five flags false there is no top-byte filter, so every section at index
                // 0 or 1 that passes the serial check is listed.
                addWirelessPeripheralsToList(toPopulate, 0, 2, false, false, false, false, false);
                break;
            case PeripheralCategories1_6.CAT_POLI:
                // Poli, Unum and Nebula scan the same wireless range 2..65 and differ only in the
                // top byte they accept.
                addWirelessPeripheralsToList(toPopulate, 2, 66, false, true, false, false, false);
                break;
            case PeripheralCategories1_6.CAT_UNUM:
                addWirelessPeripheralsToList(toPopulate, 2, 66, true, false, false, false, false);
                break;
            case PeripheralCategories1_6.CAT_OPERA:
                addWirelessPeripheralsToList(toPopulate, 71, 135, false, false, false, false, false);
                break;
            case PeripheralCategories1_6.CAT_OPIS:
                addPeripheralsToList(toPopulate, 114, 124);
                break;
            case PeripheralCategories1_6.CAT_NEBULA:
                addWirelessPeripheralsToList(toPopulate, 2, 66, false, false, true, false, false);
                break;
            case PeripheralCategories1_6.CAT_IMAGO_WLS:
                addWirelessPeripheralsToList(toPopulate, 66, 71, false, false, false, true, false);
                break;
            case PeripheralCategories1_6.CAT_AUXI_WLS:
                addWirelessPeripheralsToList(toPopulate, 135, 199, false, false, false, false, true);
                break;
            default:
                ;
        }
        // Returning true tells the ChildFactory that the key list is complete.
        return true;
    }

    /**
     * Walks wireless-table indices from startIndex to stopIndex-1. Callers set at most one flag.
     * With a flag set, a section is kept only if its serial's top byte equals that flag's code;
     * with no flag set, every section not skipped is kept.
     */
    private void addWirelessPeripheralsToList(List<GeneralSection> toPopulate, int startIndex, int stopIndex, boolean isUnum, boolean isPoli, boolean isNebula, boolean isImago, boolean isAuxi) {
        for (int i = startIndex; i < stopIndex; i++) {
            GeneralSection g = _lares.getWlsTable().getSectionAtIndex(i);

            long sn = (long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            // Keeps only the low 32 bits as a non-negative long, so the listed constants above
            // Integer.MAX_VALUE compare directly.
            sn = sn & 0xFFFFFFFFL;

            if(sn == -1 || sn == 4294967295L || sn == 0
                    || sn == 2181038079L || sn == 2164260864L || sn == 2197815295L || sn == 2181038080L || sn == 2214592511L || sn == 2197815296L
                    || sn == 2231369727L || sn == 2214592512L || sn == 2248146943L || sn == 2231369728L || sn == 2264924159L || sn == 2248146944L
                    || sn == 2281701375L || sn == 2264924160L)
                continue;

            Long add = (long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            // Bits 24 to 31 of the serial; a serial whose top byte is 0x82 is kept only when
            // isPoli is set.
            add = (add >> 24) & 0xFF;

            if(isUnum && add == 0x83){
                toPopulate.add(g);
            }
            else if(isPoli && add == 0x82){
                toPopulate.add(g);
            }
            else if(isNebula && add == 0x85){
                toPopulate.add(g);
            }
            else if(isImago && add == 0x86){
                toPopulate.add(g);
            }
            else if(isAuxi && add == 0x87){
                toPopulate.add(g);
            }
            else if(!isUnum && !isPoli && !isNebula && !isImago && !isAuxi){
                toPopulate.add(g);
            }
        }

    }

    /**
     * The same walk over the peripheral map. It keeps each section whose serial is not zero, all
     * ones or a listed constant, with no top-byte filter.
     */
    private void addPeripheralsToList(List<GeneralSection> toPopulate, int startIndex, int stopIndex) {
        for (int i = startIndex; i < stopIndex; i++) {
            GeneralSection g = _lares.getPeripheralMap().getSectionAtIndex(i);

            long sn = (long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            sn = sn & 0xFFFFFFFFL;

            if(sn == -1 || sn == 4294967295L || sn == 0
                    || sn == 33554432L || sn == 50331648L || sn == 50331647L || sn == 67108863L || sn == 67108864L || sn == 83886080L || sn == 83886079L
                    || sn == 100663295L || sn == 16777216L || sn == 33554431L || sn == 100663296L || sn == 117440511L || sn == 117440512L || sn == 134217727L
                    || sn == 134217728L || sn == 150994943L || sn == 150994944L || sn == 167772159L || sn == 167772160L || sn == 184549375L)
                continue;

            toPopulate.add(g);
        }
    }

    @Override
    protected Node createNodeForKey(GeneralSection key) {

        // Any exception not handled inside, for example from the serial-number fallback, produces
        // an InternalOnboardNode instead of a type icon.
        try{
            long add;

            try{
                // Reads the address as an int and reduces it modulo 256, so an address of 258
                // selects the same icon as 2.
                add = (int) key.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue();
                add = add % 256;
            }
            catch(Exception e1){
                // If reading the address fails in any way, the code comes from bits 24 to 31 of
                // the serial number, the byte the wireless filter uses.
                add = (long)key.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
                add = add>>24;
                add = add & (0xff);
            }

            // Codes 1 to 10 pick wired icons and 129 to 135 wireless ones; 129, 134 and 135 reuse
            // wired images.
            if(add == 1){
                return new InternalPeripheralNode(key, "input_output.png");
            }
            else if(add == 2){
                return new InternalPeripheralNode(key, "bus_ergo16.png");
            }
            else if(add == 3){
                return new InternalPeripheralNode(key, "bus_auxi16.png");
            }
            else if(add == 5){
                return new InternalPeripheralNode(key, "bus_imago16.png");
            }
            else if(add == 6){
                return new InternalPeripheralNode(key, "bus_radius16.png");
            }
            else if(add == 4){
                return new InternalPeripheralNode(key, "bus_pontis16.png");
            }
            else if(add == 7){
                return new InternalPeripheralNode(key, "bus_divide16.png");
            }
            else if(add == 8){
                return new InternalPeripheralNode(key, "bus_volo16.png");
            }
            else if(add == 9){
                return new InternalPeripheralNode(key, "bus_duo16.png");
            }
            else if(add == 10){
                return new InternalPeripheralNode(key, "bus_opis16.png");
            }
            else if(add == 132){
                return new InternalPeripheralNode(key, "wireless_opera16.png");
            }
            else if(add == 129){
                return new InternalPeripheralNode(key, "bus_duo16.png");
            }
            else if(add == 130){
                return new InternalPeripheralNode(key, "wireless_poli16.png");
            }
            else if(add == 131){
                return new InternalPeripheralNode(key, "wireless_unum16.png");
            }
            else if(add == 133){
                return new InternalPeripheralNode(key, "wireless_nebula16.png");
            }
            else if(add == 134){
                return new InternalPeripheralNode(key, "bus_imago16.png");
            }
            else if(add == 135){
                return new InternalPeripheralNode(key, "bus_auxi16.png");

            }
        }
        catch(Exception e)
        {
            return new InternalOnboardNode(key, "input_output.png");
        }

        // Reached for a code that matches no branch, such as 0 or 11, giving a generic SectionNode
        // whose only lookup item is the section.
        return new SectionNode(key, Lookups.singleton(key));
    }

}
