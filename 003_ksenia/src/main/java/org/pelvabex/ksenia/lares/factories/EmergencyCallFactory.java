/*
 * Creates the emergency-call section of a device on request. getSection builds five subsections,
 * names them with Lares constants and sets starting values for the destinations and messages. It
 * then chains the subsections into one section and calls setDefaults, which finds each subsection
 * again by those names to record its default value. The names must therefore be set before
 * setDefaults runs. getParentDeviceId reads the device id from the owning panel's data.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

/**
 * Builds the single emergency-call section: eight phonebook destinations, four voice messages,
 * the SMS text, the three-digit Contact ID code and the two-letter SIA code (the fields
 * EmergencyCallDetail edits, in that order).
 */
public class EmergencyCallFactory implements GeneralSectionFactory {

    /**
     * Owning panel; getParentDeviceId reads the device id through it.
     */
    Lares parent;

    public EmergencyCallFactory(Lares parent) {
        this.parent = parent;
    }

    @Override
    public GeneralSection getSection(int index) {
        // The first arguments 8, 4, 3 and 2 match the number of captions given below. The second
        // arguments number the subsections 1 to 5 in the order they are added to the section.
        ByteArraySubSection destinations = new ByteArraySubSection(8, 1);
        WordArraySubSection messages = new WordArraySubSection(4, 2);
        StringSubSection testo = new StringSubSection(32, 3);
        ByteArraySubSection code = new ByteArraySubSection(3, 4);
        ByteArraySubSection sia = new ByteArraySubSection(2, 5);

        // These names are the keys setDefaults passes to getSubSection, so each subsection must be
        // named before setDefaults is called.
        destinations.setName(Lares.SUB_EMERGENCY_CALL_DESTINATIONS);
        messages.setName(Lares.SUB_EMERGENCY_CALL_MESSAGE);
        testo.setName(Lares.SUB_EMERGENCY_CALL_TESTO);
        code.setName(Lares.SUB_EMERGENCY_CALL_CODE);
        sia.setName(Lares.SUB_EMERGENCY_CALL_SIA);

        // Captions only number the entries; the text subsection gets none.
        destinations.setByteCaptions(new String[]{"1", "2", "3", "4", "5", "6", "7", "8"});
        messages.setByteCaptions(new String[]{"1", "2", "3", "4"});
        code.setByteCaptions(new String[]{"1", "2", "3"});
        sia.setByteCaptions(new String[]{"1", "2"});

        // no destination (255) and no message (0xFFFF) until one is chosen
        destinations.setValue(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF});
        messages.setValue(new int[]{0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF});

        // 0 + index makes the section's identifier equal to the index, so each index yields its
        // own section; the same index is also stored through setIndex.
        GeneralSection result = new GeneralSection(0 + index, Lares.SEC_EMERGENCY_CALL, 93);
        result.setIndex(index);
        result.addSubSection(destinations)
                .addSubSection(messages)
                .addSubSection(testo)
                .addSubSection(code)
                .addSubSection(sia);

        // For destinations and messages the defaults equal the starting values set above, so a new
        // section starts at its defaults there. The code and SIA subsections default to zeros.
        setDefaults(result);
        return result;
    }

    @Override
    public void setDefaults(GeneralSection s) {
        // Each subsection is looked up by name, so this works on any section whose subsections
        // carry these names.
        s.getSubSection(Lares.SUB_EMERGENCY_CALL_DESTINATIONS).setDefaultValue(new int[]{0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF});
        s.getSubSection(Lares.SUB_EMERGENCY_CALL_MESSAGE).setDefaultValue(new int[]{0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF});
        s.getSubSection(Lares.SUB_EMERGENCY_CALL_TESTO).setDefaultValue("");
        s.getSubSection(Lares.SUB_EMERGENCY_CALL_CODE).setDefaultValue(new int[]{0, 0, 0});
        s.getSubSection(Lares.SUB_EMERGENCY_CALL_SIA).setDefaultValue(new int[]{0, 0});
    }

    @Override
    public int getParentDeviceId() {
        // Reads through the parent's data on every call, so it follows the panel's current device
        // record.
        return parent.getData().getIdDevices();
    }
}
