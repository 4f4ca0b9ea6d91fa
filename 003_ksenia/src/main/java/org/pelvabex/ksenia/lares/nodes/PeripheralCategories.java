/*
 * Builds the peripheral tree out of integer category codes, with one factory instance per tree
 * level and the root field choosing which codes createKeys emits. At the top (CAT_ROOT) it always
 * lists the mainboard, bus and wireless roots. Under the bus root it lists only categories whose
 * slot range in the Lares peripheral map holds at least one serial that passes the filter. Under
 * the wireless root it does the same over the wireless table, also splitting slots by the serial's
 * top byte. createNodesForKey turns the two root codes into CategoryNodes that nest a new factory
 * of this class, and every other category into a CategoryNode whose children come from
 * PeripheralParticularNodes.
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

/**
 * Keysfactory for the peripheral node
 */
public class PeripheralCategories extends ChildFactory<Integer> {
    /**
     * Top-level code, kept outside 0..17 so it never collides with a code that appears as a key.
     * createNodesForKey has no case of its own for it.
     */
    public static final int CAT_ROOT = 255;
    public static final int CAT_ROOT_PERI = 0;
    public static final int CAT_ROOT_WLS = 1;
    
    /**
     * The codes below are keys produced under the bus or wireless root, and each value also
     * selects an icon and a display name in CategoryNode.
     */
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
    
    /**
     * Lares whose peripheral map, wireless table and main peripheral feed the counts and the
     * nodes.
     */
    private Lares _lares;
    /**
     * Category code of the level this factory fills. Codes other than CAT_ROOT, CAT_ROOT_PERI and
     * CAT_ROOT_WLS fall to the default case and give an empty key list.
     */
    private int root;
    
    public PeripheralCategories(Lares lares, int root) {
        this._lares = lares;
        this.root = root;
    }
    
    @Override
    protected boolean createKeys(List<Integer> toPopulate) {
        switch (root) {
            case CAT_ROOT:
                toPopulate.add(CAT_MAIN_NODE);
                toPopulate.add(CAT_ROOT_PERI);
                toPopulate.add(CAT_ROOT_WLS);
                break;
                
            // Slot ranges include start and exclude end: gemino 0-1, ergo 2-21, auxi 22-61, pontis
            // 62-63, imago 64-83, radius 84-103, divide 104-113, opis 114-123, volo 124-143, duo
            // 144-145. The order of the checks, not of the slots, sets the order of the category
            // nodes, so volo is listed before divide.
            case CAT_ROOT_PERI:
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

            // Slots 0-1 and 66-85 of the wireless table count any peripheral. Slots 2-65 are
            // scanned three times, once per serial kind, so that range can yield the POLI, UNUM
            // and NEBULA categories together.
            case CAT_ROOT_WLS:
                if (countWirelessPeripherals(_lares, 0, 2, false, false, false) > 0)
                    toPopulate.add(CAT_DUO_REPEATER);
                if (countWirelessPeripherals(_lares, 2, 66, false, true, false) > 0)
                    toPopulate.add(CAT_POLI);
                if (countWirelessPeripherals(_lares, 2, 66, true, false, false) > 0)
                    toPopulate.add(CAT_UNUM);
                if (countWirelessPeripherals(_lares, 2, 66, false, false, true) > 0)
                    toPopulate.add(CAT_NEBULA);

                if (countWirelessPeripherals(_lares, 66, 86, false, false, false) > 0)
                    toPopulate.add(CAT_OPERA);
                break;

            default:
                break;
        }
        
      return true;        
    }
    
    /**
     * check how many wireless peripherals exist; when a kind is requested,
     * stops at the first peripheral of that kind
     * 
     * @param lares
     * @param start
     * @param end
     * @return 
     */
    private int countWirelessPeripherals(Lares lares, int start, int end, boolean checkUnum, boolean checkPoli, boolean checkNebula) {
        // A slot passes only if the low 32 bits of its serial are not 0, not 0xFFFFFFFF, and not a
        // top byte 0x81-0x85 with the lower 24 bits all zeros or all ones. With a kind flag set,
        // the result is 0 or 1: it returns 1 at the first passing slot whose top byte matches (130
        // for checkPoli, 131 for checkUnum, 133 for checkNebula). With all flags false it returns
        // the number of passing slots. createKeys never sets more than one flag per call.
        int count = 0;
        
        for (int index = start; index < end; index++) {
          GeneralSection g = lares.getWlsTable().getSectionAtIndex(index);
          long value = (long)g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
          
          // Masking keeps only the low 32 bits, so every constant below is compared as an unsigned
          // 32-bit value.
          value = value & 0xffffffffL;
          
          if (value != -1L &&
            value != 0xffffffffL &&
            value != 0x0 &&
            // pgm externals
            value != 0x81FFFFFFL &&
            value != 0x81000000L &&
            value != 0x82FFFFFFL &&
            value != 0x82000000L &&
            value != 0x83FFFFFFL &&
            value != 0x83000000L &&
            value != 0x84FFFFFFL &&
            value != 0x84000000L &&
            value != 0x85FFFFFFL &&
            value != 0x85000000L
              ) {
            value = (long)g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
            // Shifting right by 24 and masking with 0xFF yields bits 24-31. For example, a serial
            // of 0x83ABCDEF gives 0x83, which is 131 and matches checkUnum.
            value = (value >> 24) & 0xFF;
            
            if (checkUnum && value == 131L) {
                count++;
                
                return count;
            }
              
              
            if (checkPoli && value == 130L) {
                count++;
                
                return count;
            }
            
            if (checkNebula && value == 133L) {
                count++;
                
                return count;
            }
              
            // With no kind requested, every slot that passed the filter is counted; with a kind
            // requested, non-matching slots are skipped.
            if (!checkUnum && !checkPoli && !checkNebula)
                count++;
          }
        }
        
        return count;
    }
    
    /**
     * check how many bus peripherals exist
     * 
     * @param lares
     * @param start
     * @param end
     * @return 
     */
    private int countPeripherals(Lares lares, int start, int end) {
        // Counts bus map slots in [start, end) whose low 32-bit serial is not 0, not 0xFFFFFFFF,
        // and not a top byte 0x01-0x0A with the lower 24 bits all zeros or all ones. createKeys
        // only tests whether the result is above zero. For example, 0x0A123456 counts while
        // 0x0A000000 and 0x0AFFFFFF do not.
        int count = 0;
        
        for (int index = start; index < end; index++) {
          GeneralSection g = lares.getPeripheralMap().getSectionAtIndex(index);
          long value = (long)g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).getValue();
          
          value = value & 0xffffffffL;
          
          if (value != -1L &&
              value != 0xffffffffL &&
              value != 0x0 &&
              // pgm onboard
              value != 0x02000000 &&
              value != 0x03000000 &&
              value != 0x02FFFFFF &&
              value != 0x03FFFFFF &&
              value != 0x04000000 &&
              value != 0x05000000 &&
              value != 0x04FFFFFF &&
              value != 0x05FFFFFF &&
              value != 0x01000000 &&
              value != 0x01FFFFFF &&
              value != 0x06000000 &&
              value != 0x06FFFFFF &&
              value != 0x07000000 &&
              value != 0x07FFFFFF &&
              value != 0x08000000 &&
              value != 0x08FFFFFF &&
              value != 0x09000000 &&
              value != 0x09FFFFFF &&
              value != 0x0A000000 &&
              value != 0x0AFFFFFF
              ) {
              count++;
          }
        }
        
        return count;
    }

    @Override
    protected Node[] createNodesForKey(Integer key) {
        Node result;

        // The mainboard key takes section 0 of the main peripheral table as an onboard node. The
        // two roots get CategoryNodes that nest another PeripheralCategories level. Every other
        // code gets the constructor whose children list that category's peripherals. Each key
        // yields exactly one node.
        switch (key) {
            case CAT_MAIN_NODE:
                result = new InternalOnboardNode(_lares.getMainPeripheral().getSectionAtIndex(0), "input_output.png");
                break;
                
            case CAT_ROOT_PERI:
                result = new CategoryNode(_lares, CAT_ROOT_PERI, true);
                break;
                
            case CAT_ROOT_WLS:
                result =  new CategoryNode(_lares, CAT_ROOT_WLS, true);
                break;
                
            default:
                result =  new CategoryNode(_lares, key);
                
        }
        
        return new Node[] { result };
    }
    
    /**
     * Node for a peripheral category
     */
    private class CategoryNode extends AbstractNode {
        /**
         * Category code that selects the icon and display name.
         */
        private int category;
        
        /**
         * Used for the bus and wireless roots: the children are another PeripheralCategories level
         * keyed by this category, and passing true to Children.create builds them asynchronously.
         */
        public CategoryNode(Lares lares, int category, boolean doChilds) {
            super(Children.create(new PeripheralCategories(lares, category), true));
            this.category = category;
        }
        
        public CategoryNode(Lares lares, int category) {
            // Used for concrete categories: the children come from PeripheralParticularNodes built
            // for the same Lares and category.
            super(Children.create(new PeripheralParticularNodes(lares, category), true));
            this.category = category;
        }
        
        @Override
        public Image getOpenedIcon(int type) {
            // The icon is the same whether the node is expanded or collapsed.
            return getIcon(type);
        }


        @Override
        public Image getIcon(int type) {
            // The type argument is ignored, so icons depend only on the category. CAT_DUO and
            // CAT_DUO_REPEATER share one image, while CAT_GEMINO and CAT_MAIN_NODE fall through to
            // the default image.
            switch (category) {
                case CAT_ROOT_PERI:
                    return KseniaGraphicProvider.getDefault().loadImage("tab_bus16.png");
                
                case CAT_ROOT_WLS:
                    return KseniaGraphicProvider.getDefault().loadImage("tab_wireless16.png");
                
                case CAT_ERGO:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_ergo16.png");
                
                case CAT_AUXI:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_auxi16.png");
                
                case CAT_PONITS:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_pontis16.png");
                
                case CAT_IMAGO:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_imago16.png");
                
                case CAT_RADIUS:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_radius16.png");
                
                case CAT_VOLO:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_volo16.png");
                
                case CAT_DIVIDE:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_divide16.png");
                
                case CAT_DUO:
                case CAT_DUO_REPEATER:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_duo16.png");
                
                case CAT_OPERA:
                    return KseniaGraphicProvider.getDefault().loadImage("wireless_opera16.png");
                
                case CAT_OPIS:
                    return KseniaGraphicProvider.getDefault().loadImage("bus_opis16.png");
                
                case CAT_POLI:
                    return KseniaGraphicProvider.getDefault().loadImage("wireless_poli16.png");
                
                case CAT_UNUM:
                    return KseniaGraphicProvider.getDefault().loadImage("wireless_unum16.png");
                
                case CAT_NEBULA:
                    return KseniaGraphicProvider.getDefault().loadImage("wireless_nebula16.png");
                
                default:
                    return KseniaGraphicProvider.getDefault().loadImage("input_output.png");
            }
        }

        @Override
        public String getHtmlDisplayName() {
            // The two roots take localized text from resource bundle keys. The other codes return
            // fixed HTML names in bold, except the mainboard, which is plain. An unknown code
            // falls out of the switch and yields a bold generic label.
            switch (category) {
                case CAT_ROOT_PERI:
                    return NbBundle.getMessage(PeripheralCategories1_6.class, "PeripheralsTree.BusCategory");

                case CAT_ROOT_WLS:
                    return NbBundle.getMessage(PeripheralCategories1_6.class, "PeripheralsTree.WirelessCategory");
                
                case CAT_GEMINO:
                    return "<b>gemino</b>";
                    
                case CAT_MAIN_NODE:
                    return "mainboard";

                case CAT_ERGO:
                    return "<b>ergo</b>";

                case CAT_AUXI:
                    return "<b>auxi/auxi rele</b>";

                case CAT_PONITS:
                    return "<b>pontis</b>";

                case CAT_IMAGO:
                    return "<b>imago</b>";

                case CAT_RADIUS:
                    return "<b>radius</b>";

                case CAT_VOLO:
                    return "<b>volo/volo-in</b>";

                case CAT_DIVIDE:
                    return "<b>divide</b>";

                case CAT_DUO:
                    return "<b>duo/duo16</b>";

                case CAT_DUO_REPEATER:
                    return "<b>duo</b>";

                case CAT_OPERA:
                    return "<b>opera</b>";

                case CAT_OPIS:
                    return "<b>opis</b>";

                case CAT_POLI:
                    return "<b>poli/nanus poli</b>";

                case CAT_UNUM:
                    return "<b>unum</b>";

                case CAT_NEBULA:
                    return "<b>nebula</b>";
            }
        
            return "<b>category</b>";
        }
    }



}
