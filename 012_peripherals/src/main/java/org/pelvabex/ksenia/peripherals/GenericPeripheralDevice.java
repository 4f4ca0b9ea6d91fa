/*
 * Defines the operations each peripheral device type provides, so shared code can pick a device by
 * its numeric ID and hand it the work. The work is naming the device, building its editing panel,
 * and reading, setting or clearing the zones and outputs linked to its terminals.
 * GlobalPeripheralParams and UnassignedOutputsComboModel look implementations up under the paths
 * "KSBus/Peripherals" or "KSBus/Wireless". They then use the one whose getPeripheralID equals a
 * byte taken from the peripheral section.
 */
package org.pelvabex.ksenia.peripherals;

import javax.swing.JPanel;

import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

public interface GenericPeripheralDevice
{

    public String getPeripheralName();

    /**
     * Callers compare this with the section's address modulo 256, or with bits 24..31 of its
     * serial number, to choose the implementation for that section.
     */
    public int getPeripheralID();

    public GeneralSection getPeripheral();

    public JPanel getPeripheralPanel(GeneralSectionGroup Zonegroup, GeneralSectionGroup Outputgroup, GeneralSection peripheral, GeneralSectionGroup IOs, GeneralSectionGroup WirelessIOs, Object o);

    public void AssociateSections(GeneralSectionGroup Zonegroup, GeneralSectionGroup Outputgroup, GeneralSection peripheral, GeneralSectionGroup IOs);

    /**
     * Callers in GlobalPeripheralParams discard the returned flag.
     */
    boolean associateZoneToTerminal(GeneralSection zone, GeneralSection Peripheral, int Terminal);

    GeneralSection[] getAssociatedZones(GeneralSection Peripheral, GeneralSectionGroup zones);

    public boolean associateOutputToTerminal(GeneralSection output, GeneralSection Peripheral, int Terminal);

    /**
     * Gets associated Outputs
     *
     * @param Peripheral Peripheral input section
     * @param outputs outputs group the associated outputs are taken from
     * @return generalsection array of outputs
     */
    GeneralSection[] getAssociatedOutputs(GeneralSection Peripheral, GeneralSectionGroup outputs);

    public String getTerminal(GeneralSection Peripheral, boolean tipo, int diBit);

    public boolean clearTerminal(GeneralSection Peripheral, boolean tipo, int diBit);

    public void removeListeners();

}
