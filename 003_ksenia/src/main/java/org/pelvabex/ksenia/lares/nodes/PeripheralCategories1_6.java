/*
 * Builds the category levels of the NetBeans node tree that shows the peripherals of a Lares
 * object. With root CAT_ROOT it yields the onboard main node plus one bus group node and one
 * wireless group node. Each group node wraps a new instance of this factory with that group as
 * root. That instance emits one key per family whose fixed slot range in the peripheral map or
 * wireless table holds at least one entry not skipped by serial number. createNodesForKey turns
 * each key into an InternalOnboardNode or a CategoryNode, and CategoryNode supplies the icon, the
 * label and the factory for the next level down.
 */
package org.pelvabex.ksenia.lares.nodes;

import java.awt.Image;
import java.util.List;

import org.pelvabex.ksenia.graphic.engine.KseniaGraphicProvider;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.ChildFactory;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.NbBundle;

public class PeripheralCategories1_6 extends ChildFactory<Integer> {
    
    /**
     * CAT_ROOT selects the top level. The other constants serve both as root values for nested
     * factories and as keys, and CategoryNode switches on them to pick its icon and label.
     */
    public static final int CAT_ROOT = 0xFF;
    public static final int CAT_ROOT_PERI = 0;
    public static final int CAT_ROOT_WLS = 1;
    public static final int CAT_MAIN_NODE = 2;
    public static final int CAT_GEMINO = 3;
    public static final int CAT_ERGO = 4;
    public static final int CAT_AUXI = 5;
    public static final int CAT_PONITS = 6;
    public static final int CAT_IMAGO = 7;
    public static final int CAT_RADIUS = 8;
    public static final int CAT_VOLO = 9;
    public static final int CAT_DIVIDE = 10;
    public static final int CAT_DUO = 11;
    public static final int CAT_DUO_REPEATER = 12;
    public static final int CAT_POLI = 13;
    public static final int CAT_UNUM = 14;
    public static final int CAT_OPERA = 15;
    public static final int CAT_OPIS = 16; 
    public static final int CAT_NEBULA = 17;  
    public static final int CAT_IMAGO_WLS = 18;
    public static final int CAT_AUXI_WLS = 19;
    
    private Lares _lares;
    /**
     * Decides which level createKeys builds; it is set once in the constructor and read nowhere
     * else.
     */
    private int root;
    
    public PeripheralCategories1_6(Lares lares, int root) {
        _lares = lares;
        this.root = root;
    }    
    
    @Override
    protected boolean createKeys(List<Integer> toPopulate) {
        // Keys appear in the tree in the order they are added. VOLO is checked before DIVIDE and
        // OPIS after DUO, so the displayed order is not slot order. A root with no case here adds
        // no keys.
        switch (root) {
            case CAT_ROOT_PERI: {
                // Each family owns a half-open slot range [start, end) of the peripheral map, for
                // example slots 2 to 21 for CAT_ERGO. A family gets a key only when its range has
                // at least one slot that is not skipped.
                if (countPeripherals(_lares, 0, 2) > 0)
                    toPopulate.add(CAT_GEMINO);
                if (countPeripherals(_lares, 2, 22) > 0)
                    toPopulate.add(CAT_ERGO);
                if (countPeripherals(_lares, 22, 62) > 0)
                    toPopulate.add(CAT_AUXI);
                if (countPeripherals(_lares, 62, 64) > 0)
                    toPopulate.add(CAT_PONITS);
                if (countPeripherals(_lares, 64, 84) > 0)
                    toPopulate.add(CAT_IMAGO);
                if (countPeripherals(_lares, 84, 104) > 0)
                    toPopulate.add(CAT_RADIUS);
                if (countPeripherals(_lares, 124, 144) > 0)
                    toPopulate.add(CAT_VOLO);
                if (countPeripherals(_lares, 104, 114) > 0)
                    toPopulate.add(CAT_DIVIDE);                
                if (countPeripherals(_lares, 144, 146) > 0)
                    toPopulate.add(CAT_DUO);
                if (countPeripherals(_lares, 114, 124) > 0)
                    toPopulate.add(CAT_OPIS);
                break;
            }
            case CAT_ROOT_WLS: {
                // The flags pick which top serial byte a slot must carry; with all flags false,
                // every non-skipped slot in the range counts. POLI, UNUM and NEBULA share slots 2
                // to 65 and are told apart only by that byte.
                if (countWirelessPeripherals(_lares, 0, 2, false, false, false, false, false) > 0)
                    toPopulate.add(CAT_DUO_REPEATER);
                if (countWirelessPeripherals(_lares, 2, 66, false, true, false, false, false) > 0)
                    toPopulate.add(CAT_POLI);
                if (countWirelessPeripherals(_lares, 2, 66, true, false, false, false, false) > 0)
                    toPopulate.add(CAT_UNUM);
                if (countWirelessPeripherals(_lares, 2, 66, false, false, true, false, false) > 0)
                    toPopulate.add(CAT_NEBULA);
                if (countWirelessPeripherals(_lares, 66, 71, false, false, false, true, false) > 0)
                    toPopulate.add(CAT_IMAGO_WLS);
                if (countWirelessPeripherals(_lares, 71, 135, false, false, false, false, false) > 0) {
                    toPopulate.add(CAT_OPERA);
                }
                if (countWirelessPeripherals(_lares, 135, 199, false, false, false, false, true) > 0) {
                    toPopulate.add(CAT_AUXI_WLS);
                }
                break;
            }
            case CAT_ROOT: {
                toPopulate.add(CAT_MAIN_NODE);
                toPopulate.add(CAT_ROOT_PERI);
                toPopulate.add(CAT_ROOT_WLS);
                break;
            }
        }
        
        // Returning true tells ChildFactory the key list is complete, so it does not call
        // createKeys again for more.
        return true;
    }
    
    /**
     * Counts non-skipped slots of the wireless table in [start, end). With a flag set, it returns
     * 1 at the first slot whose top serial byte matches, so the result is only 0 or 1, which is
     * enough because createKeys only tests for more than zero. With no flag set it returns the
     * full count.
     */
    private int countWirelessPeripherals(Lares lares, int start, int end, boolean isUnum, boolean isPoli, boolean isNebula, boolean isImago, boolean isAuxi) {
        int count = 0;
        
        for (int i = start; i < end; i++) {
            GeneralSection g = lares.getWlsTable().getSectionAtIndex(i);
            // The (long) cast on getValue's Object result needs a boxed Long; any other type
            // throws ClassCastException out of createKeys.
            long sn = (long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            // Masking to the low 32 bits lets the comparisons use unsigned constants such as
            // 4294967295L.
            sn &= 0xFFFFFFFFL;
            // Slots whose serial equals any listed value are treated as empty and are never
            // counted.
            if (sn == -1 || sn == 4294967295L || sn == 0 ||
                sn == 2181038079L || sn == 2164260864L ||
                sn == 2197815295L || sn == 2181038080L ||
                sn == 2214592511L || sn == 2197815296L ||
                sn == 2231369727L || sn == 2214592512L ||
                sn == 2248146943L || sn == 2231369728L ||
                sn == 2264924159L || sn == 2248146944L ||
                sn == 2281701375L || sn == 2264924160L)
                continue;
            // Reads the serial again; shifting right by 24 and keeping 8 bits gives bits 24 to 31.
            // For example, 0x83000010 yields 0x83, the value paired with isUnum.
            long add = (long) g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            add = add >> 24;
            add &= 0xFF;
            if (isUnum && add == 0x83) {
                count++;
                return count;
            }
            if (isPoli && add == 0x82) {
                count++;
                return count;
            }
            if (isNebula && add == 0x85) {
                count++;
                return count;
            }
            if (isImago && add == 0x86) {
                count++;
                return count;
            }
            if (isAuxi && add == 0x87) {
                count++;
                return count;
            }
            // Only with every flag false does each remaining slot count; when a flag is set, slots
            // with a non-matching byte add nothing.
            if (!isUnum && !isPoli && !isNebula && !isImago && !isAuxi) {
                count++;
            }
        }
        
        return count;
    }
        
    /**
     * Counts slots of the peripheral map in [start, end) whose masked serial is not on the skip
     * list. There is no type byte test, because the slot range alone picks the family.
     */
    private int countPeripherals(Lares lares, int start, int end) {
        int count = 0;
        
        for (int i = start; i < end; i++) {
            GeneralSection g = lares.getPeripheralMap().getSectionAtIndex(i);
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
            count++;
        }
        
        return count;
    }
        
    @Override
    protected Node[] createNodesForKey(Integer key) {
        Node result = null;
        
        // CAT_MAIN_NODE wraps section 0 of the main peripheral directly. The two root groups get a
        // nesting CategoryNode, and every other key gets a leaf CategoryNode.
        switch (key) {
            case CAT_MAIN_NODE: {
                result = new InternalOnboardNode(_lares.getMainPeripheral().getSectionAtIndex(0), "input_output.png");
                break;
            }
            case CAT_ROOT_PERI: {
                result = new PeripheralCategories1_6.CategoryNode(_lares, CAT_ROOT_PERI, true);
                break;
            }
            case CAT_ROOT_WLS: {
                result = new PeripheralCategories1_6.CategoryNode(_lares, CAT_ROOT_WLS, true);
                break;                
            }
            default: {
                result = new PeripheralCategories1_6.CategoryNode(_lares, key);
                break;
            }
        }
        
        // Each key maps to exactly one node.
        return new Node[] {result};
    }        
    
    
    /**
     * Tree node for one category; the category value drives its icon, its label and which factory
     * fills its children.
     */
    private class CategoryNode extends AbstractNode {
        private int category;
        
        public CategoryNode(Lares lares, int category, boolean isCategory) {
            // Nests another level: a new PeripheralCategories1_6 with this category as its root.
            // Passing true to Children.create builds the children asynchronously. The isCategory
            // argument only selects this overload.
            super(Children.create(new PeripheralCategories1_6(lares, category), true));
            this.category = category;
        }        
        
        public CategoryNode(Lares lares, int category) {
            // Leaf category: its children come from a PeripheralParticularNodes1_6 factory for the
            // same category.
            super(Children.create(new PeripheralParticularNodes1_6(lares, category), true));
            this.category = category;
        }
        
        @Override
        public Image getOpenedIcon(int type) {
            // Uses the same image whether the node is expanded or collapsed.
            return getIcon(type);	
        }

        @Override
        public Image getIcon(int type) {
            // Wireless AUXI and IMAGO reuse the bus images, and DUO_REPEATER reuses DUO's image;
            // any category without a case falls back to input_output.png.
            switch (category) {
                case CAT_GEMINO:
                    return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
                case CAT_ERGO:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_ergo16.png");
                case CAT_AUXI_WLS:                    
                case CAT_AUXI:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_auxi16.png");
                case CAT_PONITS:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_pontis16.png");
                case CAT_IMAGO_WLS:
                case CAT_IMAGO:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_imago16.png");
                case CAT_RADIUS: 
                    return KseniaGraphicProvider.getDefault().loadImage("bus_radius16.png");
                case CAT_VOLO: 
                    return KseniaGraphicProvider.getDefault().loadImage("bus_volo16.png");
                case CAT_DIVIDE:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_divide16.png");
                case CAT_DUO:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_duo16.png");
                case CAT_DUO_REPEATER:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_duo16.png");
                case CAT_OPIS:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_opis16.png");
                case CAT_NEBULA:
                    return KseniaGraphicProvider.getDefault().loadImage("wireless_nebula16.png");
                case CAT_OPERA: 
                    return KseniaGraphicProvider.getDefault().loadImage("wireless_opera16.png");
                case CAT_POLI: 
                    return KseniaGraphicProvider.getDefault().loadImage("wireless_poli16.png");
                case CAT_UNUM: 
                    return KseniaGraphicProvider.getDefault().loadImage("wireless_unum16.png");
                case CAT_ROOT_PERI:
                    return KseniaGraphicProvider.getDefault().loadImage("tab_bus16.png");
                case CAT_ROOT_WLS:
                    return KseniaGraphicProvider.getDefault().loadImage("tab_wireless16.png");
                default:
                    return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
            }
        }
        
        @Override
        public String getHtmlDisplayName() {
            // Family labels are localized text wrapped in bold; the two root groups return plain
            // text, and NEBULA and AUXI_WLS return an empty string. this.getClass() and
            // PeripheralCategories1_6.class share a package, so NbBundle reads both keys from the
            // same bundle.
            switch (category) {
                case CAT_GEMINO:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.gemino"));
                case CAT_NEBULA:
                    return "";
                case CAT_IMAGO_WLS:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.imagoWireless"));
                case CAT_AUXI_WLS:
                    return "";
                case CAT_ERGO:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.ergo"));
                case CAT_AUXI:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.auxi"));
                case CAT_IMAGO:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.imago"));
                case CAT_PONITS:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.pontis"));
                case CAT_RADIUS: 
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.radius"));
                case CAT_VOLO: 
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.volo"));
                case CAT_DIVIDE:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.divide"));
                case CAT_DUO:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.duo"));
                case CAT_DUO_REPEATER:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.duoRepeater"));
                case CAT_OPIS:
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.opis"));
                case CAT_OPERA: 
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.opera"));
                case CAT_POLI: 
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.poli"));
                case CAT_UNUM: 
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.unum"));
                case CAT_MAIN_NODE: 
                    return String.format("<b>%s</b>", NbBundle.getMessage(this.getClass(), "PeripheralTree.lares"));
                case CAT_ROOT_PERI: 
                    return NbBundle.getMessage(PeripheralCategories1_6.class, "PeripheralsTree.BusCategory");
                case CAT_ROOT_WLS: 
                    return NbBundle.getMessage(PeripheralCategories1_6.class, "PeripheralsTree.WirelessCategory");
                default:
                    return "<b>category</b>";
            }
        }
    }     
    
}
