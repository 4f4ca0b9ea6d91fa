/*
 * Holds the localized subsection names used to read peripheral sections, the shared registries of
 * combo boxes and their models, and the static routines that link a zone or output to a peripheral
 * terminal. Each routine first writes the link straight into the peripheral's word-array
 * subsection 0. Only if that write throws does it look up registered devices by ID and delegate to
 * the first one that matches.
 */
package org.pelvabex.ksenia.peripherals;

import java.util.Collection;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class GlobalPeripheralParams 
{

    /**
     * Every name below is read from this bundle when the class initializes, so a missing key makes
     * class initialization fail.
     */
    final static ResourceBundle rb = NbBundle.getBundle(GlobalPeripheralParams.class);

    public final static int SEC_PERIPHERAL_START = 0;

    private int SEC_PERIPHERAL_LEN = 3;
    
    public final static String SEC_PERIPHERAL = rb.getString("SEC_PERIPHERAL");
    public final static String SUB_PERIPHERAL_DESCRIPTION = rb.getString("SUB_PERIPHERAL_DESCRIPTION");
    public final static String SUB_PERIPHERAL_SERIAL_NUMBER = rb.getString("SUB_PERIPHERAL_SERIAL_NUMBER");             //INTERPSERIES PERIPHERAL SPECIFIC
    public final static String SUB_PERIPHERAL_ADDRESS = rb.getString("SUB_PERIPHERAL_ADDRESS");                         //Address
    public final static String SUB_PERIPHERAL_WORD_1 = rb.getString("SUB_PERIPHERAL_WORD_1");                       //INTERPSERIES PERIPHERAL SPECIFIC
    public final static String SUB_PERIPHERAL_WORD_2 = rb.getString("SUB_PERIPHERAL_WORD_2");                       //INTERPSERIES PERIPHERAL SPECIFIC
    public final static String SUB_PERIPHERAL_WORD_3 = rb.getString("SUB_PERIPHERAL_WORD_3");                       //INTERPSERIES PERIPHERAL SPECIFIC
    public final static String SUB_PERIPHERAL_WORD_4 = rb.getString("SUB_PERIPHERAL_WORD_4");                       //INTERPSERIES PERIPHERAL SPECIFIC
    public final static String SUB_PERIPHERAL_WORD_5 = rb.getString("SUB_PERIPHERAL_WORD_5");                       //INTERPSERIES PERIPHERAL SPECIFIC
    public final static String SUB_PERIPHERAL_SPARE_BYTE = rb.getString("SUB_PERIPHERAL_SPARE_BYTE");
    /**
     * Shared mutable state keyed by combo box; code touching it synchronizes on the map itself.
     */
    public final static HashMap<JComboBox, UnassignedZonesComboModel> combosAndModels = new HashMap<JComboBox, UnassignedZonesComboModel>(8, 0.75f);
    /**
     * Each UnassignedOutputsComboModel puts itself here under its combo in its constructor and
     * removes itself in finalize. itemStateChanged walks all values to rebuild every list.
     */
    public final static HashMap<JComboBox, UnassignedOutputsComboModel> combosAndOutputModels = new HashMap<JComboBox, UnassignedOutputsComboModel>(9, 0.75f);

    /**
     * A zone is stored as its index + 1 in the terminal's word, so index 4 becomes 5 and 0 means
     * no zone. Any exception from the direct write, such as subsection 0 not being a word array,
     * is swallowed and leads to delegation. The delegate's own result is ignored, and false means
     * no device ID matched.
     */
    public static boolean associateZoneToTerminal(GeneralSection zone, GeneralSection Peripheral, int Terminal)
    {
        //Removes old association
        try {
            WordArraySubSection onboardIOs = (WordArraySubSection) Peripheral.getSubSection(0);
            if (null == zone) {
                onboardIOs.setWord(Terminal, 0);
            } else {
                onboardIOs.setWord(Terminal, zone.getIndex() + 1);
            }
            return true;
        } catch (Exception e) {
        }Collection<? extends GenericPeripheralDevice> Peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (GenericPeripheralDevice gpd : Peripherals) {
            int PID = gpd.getPeripheralID();
            // Only the low byte of the address counts: address 261 gives 261 % 256 = 5.
            int Confronto = (Integer) Peripheral.getSubSection(SUB_PERIPHERAL_ADDRESS).getValue() % 256;
            if (PID == Confronto) {
                gpd.associateZoneToTerminal(zone, Peripheral, Terminal);
                return true;
            }
        }
        return false;
    }

    /**
     * An output is stored as its index + 32769, so index 0 becomes 32769 and a zone's word (index
     * + 1) stays below that. Readers treat a word above 32768 as an output.
     */
    public static boolean associateOutputToTerminal(GeneralSection output, GeneralSection Peripheral, int Terminal)
    {
        //Removes old association
        try {
            WordArraySubSection onboardIOs = (WordArraySubSection) Peripheral.getSubSection(0);
            if (null == output) {
                onboardIOs.setWord(Terminal, 0);
            } else {
                onboardIOs.setWord(Terminal, output.getIndex() + 32769);
            }
            return true;
        } catch (Exception e) {
        }
        Collection<? extends GenericPeripheralDevice> Peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);
        for (GenericPeripheralDevice gpd : Peripherals) {
            int PID = gpd.getPeripheralID();
            int Confronto;
            // When reading the address throws NullPointerException, the ID comes from bits 24..31
            // of the serial number instead: serial 0x0A123456 gives 0x0A = 10.
            try {
                Confronto = (Integer) Peripheral.getSubSection(SUB_PERIPHERAL_ADDRESS).getValue() % 256;
            } catch (NullPointerException ex) {
                Confronto = (int) (((Long) Peripheral.getSubSection(SUB_PERIPHERAL_SERIAL_NUMBER).getValue()) >> 24) & 0xFF;
            }
            if (PID == Confronto) {
                gpd.associateOutputToTerminal(output, Peripheral, Terminal);
                return true;
            }
        }
        // Wireless devices are tried after bus devices, with the serial-number byte tried first
        // and the address as the fallback.
        Peripherals = Lookups.forPath("KSBus/Wireless").lookupAll(GenericPeripheralDevice.class);
        for (GenericPeripheralDevice gpd : Peripherals) {
            int PID = gpd.getPeripheralID();
            int Confronto;
            try {
                Confronto = (int) (((Long) Peripheral.getSubSection(SUB_PERIPHERAL_SERIAL_NUMBER).getValue()) >> 24) & 0xFF;
            } catch (NullPointerException ex) {
                Confronto = (Integer) Peripheral.getSubSection(SUB_PERIPHERAL_ADDRESS).getValue() % 256;
            }
            if (PID == Confronto) {
                gpd.associateOutputToTerminal(output, Peripheral, Terminal);
                return true;
            }
        }

        // Neither the bus nor the wireless devices had a matching ID.
        return false;
    }
}
