/*
 * Each call builds the three subsections, captions the 20 partition bytes 1 to 20, and presets the
 * first three requests by index. It ends with setDefaults, which sets only the description
 * default.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.openide.util.NbBundle;

/**
 * Builds one arm-request section per index: a description, 16 option bits and one arm-mode byte
 * per partition (20). Requests 0, 1 and 2 come preset (disarm, total arm, partial arm), as in
 * generateArmRequestsRel1.
 */
public class ArmRequestFactory implements GeneralSectionFactory {

    Lares parent;

    public ArmRequestFactory(Lares parent) {
        this.parent = parent;
    }

    @Override
    public GeneralSection getSection(int index) {
        StringSubSection descrizione = new StringSubSection(32, 1);
        Bit16SubSection opzioni = new Bit16SubSection(0, 2);
        ByteArraySubSection arm_modes = new ByteArraySubSection(20, 3);

        descrizione.setName(Lares.SUB_ARM_REQUESTS_DESCRIPTION);
        opzioni.setName(Lares.SUB_ARM_REQUESTS_OPTIONS);
        arm_modes.setName(Lares.SUB_ARM_REQUESTS_ARM_MODE);
        // arm modes are always kept (saved and sent), never taken as default
        arm_modes.setDataType(ByteArraySubSection.DATA_TYPE_ARM_REQUESTS);

        // The localized text is trimmed before the number is appended, so index 4 gives the text,
        // one space and 5.
        descrizione.setDefaultCaption(NbBundle.getMessage(Lares.class, "DEF_Arm_Request").trim() + " " + String.valueOf(index + 1));
        // All sixteen option bits are left without a caption.
        opzioni.setBitCaptions(new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});

        arm_modes.setByteCaptions(new String[20]);
        for (int j = 0; j < 20; j++) {
            arm_modes.setByteCaption(String.valueOf(j + 1), j);
        }

        // Requests 0 and 1 set only the first two partition bytes, to 3 and to 1; the other 18
        // keep whatever the new subsection starts with.
        if (index == 0) {
            for (int j = 0; j < 2; j++) {
                arm_modes.setByte(j, 3); // disinserito
            }
            descrizione.setValue(NbBundle.getMessage(Lares.class, "DISINSERITO"));
        }
        if (index == 1) {
            for (int j = 0; j < 2; j++) {
                arm_modes.setByte(j, 1); // inserimento totale
            }
            descrizione.setValue(NbBundle.getMessage(Lares.class, "TOTALE"));
        }
        if (index == 2) {
            // Request 2 mixes modes: partition 1 gets 2 and partition 2 gets 3.
            arm_modes.setByte(0, 2);
            arm_modes.setByte(1, 3); // seconda partizione disinserimento
            descrizione.setValue(NbBundle.getMessage(Lares.class, "PARZIALE"));
        }

        GeneralSection result = new GeneralSection(0 + index, Lares.SEC_ARM_REQUESTS + " " + String.valueOf(index + 1), 38);
        result.setIndex(index);
        result.addSubSection(descrizione).addSubSection(opzioni).addSubSection(arm_modes);

        setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
        // Only the description gets a default; the preset arm modes and descriptions above are
        // values, not defaults.
        s.getSubSection(Lares.SUB_ARM_REQUESTS_DESCRIPTION).setDefaultValue("");
    }

    @Override
    public int getParentDeviceId() {
        return parent.getData().getIdDevices();
    }
}
