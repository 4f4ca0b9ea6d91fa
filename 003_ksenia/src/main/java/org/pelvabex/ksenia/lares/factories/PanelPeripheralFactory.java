/*
 * Builds the panel-peripheral configuration section, which holds a single ten-word array
 * sub-section with one caption per word. getSection creates and names the sub-section and wraps it
 * in a section. It then calls setDefaults, which finds the sub-section by name and registers
 * 0xFFFF as the default of every word. When NewDeviceWizardAction.shouldGenerateDefault is set and
 * Index is 0, the ten words are then given the values 1 through 10.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.WordArraySubSection;

public class PanelPeripheralFactory implements GeneralSectionFactory
{

    @Override
    public GeneralSection getSection(int Index)
    {
        // The ten words line up with the ten captions set below and the ten entries of the default
        // array in setDefaults.
        WordArraySubSection ind_lares_io = new WordArraySubSection(10, 1);
        ind_lares_io.setName(Lares.SUB_LARES_PERIPHERAL);
        ind_lares_io.setDataType(1);
        ind_lares_io.setByteCaptions(new String[]
        {
            Lares.SUB_LARES_PERIPHERAL_W0,
            Lares.SUB_LARES_PERIPHERAL_W1,
            Lares.SUB_LARES_PERIPHERAL_W2,
            Lares.SUB_LARES_PERIPHERAL_W3,
            Lares.SUB_LARES_PERIPHERAL_W4,
            Lares.SUB_LARES_PERIPHERAL_W5,
            Lares.SUB_LARES_PERIPHERAL_W6,
            Lares.SUB_LARES_PERIPHERAL_W7,
            Lares.SUB_LARES_PERIPHERAL_W8,
            Lares.SUB_LARES_PERIPHERAL_W9,
        });

        // The section id and index are both 0 whatever Index is; Index only decides whether the
        // wizard values below are written.
        GeneralSection result = new GeneralSection(0, Lares.SEC_LARES_PERIPHERAL, 40);
        result.setIndex(0);

        result.addSubSection(ind_lares_io);

        // This comes after addSubSection because setDefaults looks the sub-section up by name in
        // the section, so the sub-section has to be added first.
        setDefaults(result);

        // For example, Index 0 with the wizard flag set gives words 1, 2, ..., 10 in positions 0
        // to 9. Any other Index, or a clear flag, leaves the words as they were before this block.
        if (NewDeviceWizardAction.shouldGenerateDefault && Index == 0)
        {
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte0(1);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte1(2);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte2(3);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte3(4);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte4(5);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte5(6);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte6(7);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte7(8);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte8(9);
            ((WordArraySubSection) result.getSubSection(Lares.SUB_LARES_PERIPHERAL)).setByte9(10);
        }

        return result;

    }

    @Override
    public void setDefaults(GeneralSection s)
    {
        // There is one 0xFFFF per word, so the ten entries match the ten-word array created in
        // getSection.
        s.getSubSection(Lares.SUB_LARES_PERIPHERAL).setDefaultValue(new int[]
        {
            0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF, 0xFFFF
        });

    }

    @Override
    public int getParentDeviceId()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
