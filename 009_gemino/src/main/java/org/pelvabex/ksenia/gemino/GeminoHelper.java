/*
 * Static helpers that add an entry to one of a GSM device's section tables. Each one picks the
 * first section flagged default and opens the matching wizard or dialog for that section's index.
 * The peripheral helper first counts how many peripherals are already mapped at the requested
 * address before it fills a slot and shows an editor.
 */
package org.pelvabex.ksenia.gemino;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import org.pelvabex.ksenia.customers.manager.CustomerManager;
import org.pelvabex.ksenia.gemino.sections.ContactIDDestinationSection;
import org.pelvabex.ksenia.gemino.sections.RubricaSection;
import org.pelvabex.ksenia.gemino.sections.VocalMessageSection;
import org.pelvabex.ksenia.gemino.windows.PerifericheGeminoOpenAction;
import org.pelvabex.ksenia.gemino.windows.wizards.NewPhonebookEntryWizardAction;
import org.pelvabex.ksenia.gemino.windows.wizards.contactid.ContactIDWizardAction;
import org.pelvabex.ksenia.gemino.windows.wizards.voice.VocalMessageWizardAction;
import org.pelvabex.ksenia.peripherals.GenericPeripheralDevice;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class GeminoHelper {

    public static boolean addPhonebookEntry(RubricaSection element, GSMSections destination) {
        for (GeneralSection g:destination.getRubrica().getSections()) {
            if (g.isDefault()) {
                // The wizard is started with a null event. The method returns true once a wizard
                // is launched, and false when no section is flagged default; the two helpers below
                // work the same way.
                NewPhonebookEntryWizardAction.getDefault(destination,g.getIndex()).actionPerformed(null);
                return true;
            }
        }
        return false;
    }

    public static boolean addContactIDEntry(ContactIDDestinationSection element, GSMSections destination) {
        for (GeneralSection g:destination.getDestinatariCID().getSections()) {
            if (g.isDefault()) {
                ContactIDWizardAction.getDefault(destination,g.getIndex()).actionPerformed(null);
                return true;
            }
        }
        return false;
    }

    public static boolean addVocalMessageEntry(VocalMessageSection element, GSMSections destination) {
        for (GeneralSection g:destination.getVocalFAT().getSections()) {
            if (g.isDefault()) {
                VocalMessageWizardAction.getDefault(destination,g.getIndex()).actionPerformed(null);
                return true;
            }
        }
        return false;
    }

    public static boolean addPeripheralEntry(GeneralSection element, GSMSections destination, int PeripheralType) {

        int AuxiCount=0;
        int ErgoCount=0;
        for (GeneralSection g:destination.getPeripheralMap().getSections()) {
            if (!g.isDefault()) {
                // The value must be an Integer or the cast throws, and only its low byte counts,
                // so 259 is treated as 3.
                int add=(Integer)g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).getValue();
                add=add%256;
                if (add==3)
                    AuxiCount++;
                if (add==2)
                    ErgoCount++;
            }
        }

        // Type 2 passes only while no mapped section has low address 2, and type 3 only while
        // fewer than two have low address 3. Types 1 and 4 to 10 are always refused.
        if ( (PeripheralType == 2 && ErgoCount>=1) || (PeripheralType==3 && AuxiCount>=2) || PeripheralType==4 || PeripheralType==5 || PeripheralType==6 || PeripheralType==7 || PeripheralType==8 || PeripheralType==1 || PeripheralType==9 || PeripheralType == 10)
            return false;

        for (GeneralSection g:destination.getPeripheralMap().getSections()) {
            if (g.isDefault()) {
                // If no implementation's ID equals the type, the loop moves on to the next default
                // section, and false is returned at the end.
                Collection<? extends GenericPeripheralDevice> peripherals = Lookups.forPath("KSBus/Peripherals").lookupAll(GenericPeripheralDevice.class);

                for (GenericPeripheralDevice gpd:peripherals) {
                    int PID=gpd.getPeripheralID();
                    if (PID == PeripheralType) {

                        // The address is set to the type number itself, which is why the counts
                        // above compare addresses with types.
                        g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(PeripheralType);
                        g.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(-2);

                        DialogDescriptor dd = new DialogDescriptor(gpd.getPeripheralPanel(destination.getZones(), null, g, destination.getPeripheralMap(), null, null), NbBundle.getMessage(GeminoHelper.class, "CTP_Peripheral"));


                        dd.setButtonListener(new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {

                                // Pressing any dialog button sends GlobalRefresh to the peripheral
                                // window registered for the loaded device's id.
                                PerifericheGeminoOpenAction._alreadyOpen.get(CustomerManager.getLoadedDevice().getData().getIdDevices()).firePropertyChange("GlobalRefresh", 0, 1);

                            }
                        });

                        // notifyLater shows the dialog asynchronously, so true is returned before
                        // the user acts. The address and serial are already written even if the
                        // dialog is cancelled.
                        DialogDisplayer.getDefault().notifyLater(dd);
                        return true;

                    }
                }
            }
        }
        return false;

    }

}
