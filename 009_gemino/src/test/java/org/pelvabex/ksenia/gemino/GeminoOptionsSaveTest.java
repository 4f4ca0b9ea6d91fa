/*
 * Edits the second GPRS section, the second SIM options section and one bit of the GSM option
 * bitmask on a new device, then saves all section groups and loads the device again. The first
 * GPRS section is checked to stay empty, which proves the APN edit reached only the section at
 * index 1.
 */
package org.pelvabex.ksenia.gemino;

import static org.junit.Assert.*;


import org.junit.Test;
import org.pelvabex.ksenia.database.entities.Customers;
import org.pelvabex.ksenia.devices.DevicesDataModel;
import org.pelvabex.ksenia.section.datamodel.SectionDataModel;
import org.pelvabex.ksenia.section.general.Bit16SubSection;

/**
 * Edits of the GPRS window (APN of SIM 2) and of the options window (carrier credit check
 * of SIM 2, a GSM option bit) are kept after the device is saved and loaded again.
 */
public class GeminoOptionsSaveTest {

    @Test
    public void gprsAndOptionEditsAreKeptAfterSave() throws Exception {
        // A new active customer, so the device listed first is the one inserted just below.
        Customers c = GeminoDeviceTest.customer("Verdi", "C03");
        DevicesDataModel.getDefault().insertDevice(GeminoDeviceTest.device(c, "Office", "Gemino"));

        GSMSections gemino = (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
        // Section index 1 is the second SIM, both here and in the SIM options below.
        gemino.getGPRS().getSectionAtIndex(1).getSubSection(GSMSections.SUB_GPRS_APN).setValue("ibox.tim.it");
        gemino.getOpzioniSIM().getSectionAtIndex(1).getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO).setValue("40916");
        gemino.getOpzioniSIM().getSectionAtIndex(1).getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA).setValue(2);
        ((Bit16SubSection) gemino.getOpzioni().getSectionAtIndex(0).getSubSection(GSMSections.SUB_GSM_OPTIONS_BITMASK)).setBit(7, true);
        // Saves every group in one call, so the GPRS, SIM option and bitmask edits all go through
        // the same path.
        SectionDataModel.getDefault(gemino.getData()).saveSections(gemino.getSectionGroups(), true);

        GSMSections loaded = (GSMSections) DevicesDataModel.getDefault().getDevices().get(0);
        loaded.loadData();
        assertEquals("ibox.tim.it", loaded.getGPRS().getSectionAtIndex(1).getSubSection(GSMSections.SUB_GPRS_APN).getValue().toString().trim());
        // The untouched first SIM keeps an empty APN after the reload.
        assertEquals("", loaded.getGPRS().getSectionAtIndex(0).getSubSection(GSMSections.SUB_GPRS_APN).getValue().toString().trim());
        assertEquals("40916", loaded.getOpzioniSIM().getSectionAtIndex(1).getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO).getValue().toString().trim());
        // Compared through Number.intValue, so the check holds whatever numeric type the loaded
        // value has.
        assertEquals(2, ((Number) loaded.getOpzioniSIM().getSectionAtIndex(1).getSubSection(GSMSections.SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA).getValue()).intValue());
        // The same bitmask bit must read back as set after the reload.
        assertTrue(((Bit16SubSection) loaded.getOpzioni().getSectionAtIndex(0).getSubSection(GSMSections.SUB_GSM_OPTIONS_BITMASK)).isBitSet(7));
    }
}
