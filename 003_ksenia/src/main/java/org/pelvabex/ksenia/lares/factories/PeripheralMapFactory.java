/*
 * Builds one peripheral-map entry per Index, made of a description, a 32-bit serial number, an
 * address and five general words. The description caption comes from the Lares instance's events
 * manager. getSection first calls setDefaults, which registers 0xFFFFFFFF as the serial default
 * and clears that sub-section. After that, Index-specific blocks write fixed values. With the
 * wizard flag set, Index 0, 2, 64, 84 and 124 get serial 0xFFFFFFFE and an address. The ranges
 * that follow those entries get serial 0xFFFFFFFF whether or not the flag is set.
 * getParentDeviceId reads the device id from the same Lares instance.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class PeripheralMapFactory implements GeneralSectionFactory
{

    /**
     * The Lares instance supplies the default peripheral names and the parent device id, and it is
     * kept for the life of the factory.
     */
    private Lares local;

    public PeripheralMapFactory(Lares local)
    {
        this.local = local;
    }

    @Override
    public GeneralSection getSection(int Index)
    {

        StringSubSection descrizione = new StringSubSection(32, 1);
        Int32SubSection serial_number = new Int32SubSection(0L, 2);
        InvertedWordSubSection address = new InvertedWordSubSection(0, 3);
        WordSubSection p1 = new WordSubSection(0, 4);
        WordSubSection p2 = new WordSubSection(0, 5);
        WordSubSection p3 = new WordSubSection(0, 6);
        WordSubSection p4 = new WordSubSection(0, 7);
        WordSubSection p5 = new WordSubSection(0, 8);

        descrizione.setName(GlobalPeripheralParams.SUB_PERIPHERAL_DESCRIPTION);
        serial_number.setName(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER);
        address.setName(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS);
        p1.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1);
        p2.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2);
        p3.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3);
        p4.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4);
        p5.setName(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5);

        // The default name is looked up with the 0-based Index, while the section title below uses
        // Index + 1.
        descrizione.setDefaultCaption(local.getEventsManager().getPeripheralDefaultNameByIndex(Index));

        GeneralSection result = new GeneralSection(0 + Index, GlobalPeripheralParams.SEC_PERIPHERAL + " " + String.valueOf(Index + 1), 30);
        result.setIndex(Index);

        result.addSubSection(descrizione).addSubSection(serial_number).addSubSection(address).addSubSection(p1).addSubSection(p2).addSubSection(p3).addSubSection(p4).addSubSection(p5);

        // This is called before the Index-specific blocks, so the serial-number clear in
        // setDefaults happens before any serial value they write.
        setDefaults(result);

        // When the wizard flag is set, Index 0 gets serial 0xFFFFFFFE and address 1, and its five
        // words keep 0.
        if (NewDeviceWizardAction.shouldGenerateDefault && Index == 0)
        {
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFEL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(0X01);

        }

        // Index 2 with the flag set gets address 2 and words 1, 3, 4 and 5, while word 2 stays 0.
        // Index 1 matches no block, so only what setDefaults leaves applies to it.
        if (NewDeviceWizardAction.shouldGenerateDefault && Index == 2)
        {
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFEL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(0X02);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8005);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0101);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0091);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0x0001);
        }

        // Bounds are exclusive, so Index 3 to 21 (nineteen entries) get serial 0xFFFFFFFF and the
        // same words 3 to 5 as Index 2, but no address. This block does not check the wizard flag.
        if (Index > 2 && Index < 22)
        {

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFFL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0101);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0091);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_5).setValue(0x0001);
        }

        // Index 64 with the flag set gets address 5 and words 1 and 3. Indexes 22 to 63 match no
        // block.
        if (NewDeviceWizardAction.shouldGenerateDefault && Index == 64)
        {
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFEL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(0X05);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8003);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x8002);
        }

        // Index 65 to 83 get serial 0xFFFFFFFF and word 4 set to 0x0300, with or without the flag.
        if (Index > 64 && Index < 84)
        {
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFFL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0300);
        }

        // Index 84 with the flag set gets address 6 and words 1, 3 and 4.
        if (NewDeviceWizardAction.shouldGenerateDefault && Index == 84)
        {
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFEL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(0X06);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_1).setValue(0x8004);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0301);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x0002);
        }

        // Index 85 to 103 get serial 0xFFFFFFFF and the same word 3 as Index 84, but not its words
        // 1 and 4.
        if (Index > 84 && Index < 104)
        {
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFFL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x0301);
        }

        // Index 124 with the flag set gets address 8 and words 2 and 3.
        if (NewDeviceWizardAction.shouldGenerateDefault && Index == 124)
        {
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFEL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(0X08);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0xFF00);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x300A);
        }

        // Index 125 to 143 copy words 2 and 3 from Index 124. An Index of 144 or more matches no
        // block.
        if (Index > 124 && Index < 144)
        {
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFFL);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_2).setValue(0xFF00);

            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x300A);
        }

        //for other
        if (Index >= 104 && Index < 124)
        {
            // Here the lower bound is inclusive, so Index 104 to 123 get only the 0xFFFFFFFF
            // serial, and no wizard-only entry leads this group.
            result.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0XFFFFFFFFL);
        }

        return result;

    }

    @Override
    public void setDefaults(GeneralSection s)
    {
        // The default is registered before clear is called, and both calls act on the
        // serial-number sub-section only.
        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0XFFFFFFFFL);

        s.getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();

    }

    @Override
    public int getParentDeviceId()
    {
        // The id is read from the Lares data on each call, so it follows whatever data the
        // instance holds at that moment.
        return local.getData().getIdDevices();
    }

}
