/*
 * Builds one partition configuration section per Index as a PartitionSection of nine sub-sections:
 * a description, two word timers, four byte timers, a maximum exit level and an eight-bit
 * attribute field. Each sub-section is named and given its starting value before being added. The
 * description gets a localized caption numbered from 1, and when the new-device wizard flag is set
 * the first two partitions also get localized names. setDefaults runs last, after the sub-sections
 * exist, and registers an empty string as the description's default.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.devices.wizard.NewDeviceWizardAction;
import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.sections.PartitionSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.openide.util.NbBundle;

public class PartitionFactory implements GeneralSectionFactory
{

    @Override
    public GeneralSection getSection(int Index)
    {

        StringSubSection description = new StringSubSection(32, 1);
        WordSubSection reload_t_preallarme = new WordSubSection(0, 2);
        WordSubSection reload_t_exit = new WordSubSection(0, 3);
        ByteSubSection reload_t_preavviso = new ByteSubSection(0, 4);
        ByteSubSection reload_t_patrol = new ByteSubSection(0, 5);
        ByteSubSection reload_t_negligenza = new ByteSubSection(0, 6);
        ByteSubSection reload_t_ciclo = new ByteSubSection(0, 7);
        ByteSubSection max_exit_level = new ByteSubSection(0, 8);
        Bit8SubSection attributi = new Bit8SubSection(0, 9);

        description.setName(Lares.SUB_PARTITIONS_DESCRIPTION);
        reload_t_preallarme.setName(Lares.SUB_PARTITIONS_RELOAD_T_PREALLARME);
        reload_t_exit.setName(Lares.SUB_PARTITIONS_RELOAD_T_EXIT);
        reload_t_negligenza.setName(Lares.SUB_PARTITIONS_RELOAD_T_NEGLIGENZA);
        reload_t_patrol.setName(Lares.SUB_PARTITIONS_RELOAD_T_PATROL);
        reload_t_preavviso.setName(Lares.SUB_PARTITIONS_RELOAD_T_PREAVVISO);
        max_exit_level.setName(Lares.SUB_PARTITIONS_MAX_EXIT_LEVEL);
        attributi.setName(Lares.SUB_PARTITIONS_ATTRIBUTI);
        reload_t_ciclo.setName(Lares.SUB_PARTITIONS_RELOAD_T_CICLO);

        // Only bits 0 to 2 have captions; the five empty strings keep the array at eight entries,
        // one per bit.
        attributi.setBitCaptions(new String[]
        {
            Lares.SUB_PARTITIONS_ATTRIBUTI_B0,
            Lares.SUB_PARTITIONS_ATTRIBUTI_B1,
            Lares.SUB_PARTITIONS_ATTRIBUTI_B2, "", "", "", "", ""
        });

        // Captions are 1-based while Index is 0-based. For example, Index 0 gives the bundle's
        // trimmed "PARTIZIONE" text followed by " 1".
        description.setDefaultCaption(NbBundle.getMessage(Lares.class, "PARTIZIONE").trim() + " " + String.valueOf(Index + 1));

        // These starting values apply to every partition, whether or not the wizard flag is set.
        max_exit_level.setValue(0x7F);
        reload_t_exit.setValue(30);
        reload_t_negligenza.setValue(0xFF);
        reload_t_patrol.setValue(30);
        reload_t_preallarme.setValue(30);
        reload_t_preavviso.setValue(0);
        reload_t_ciclo.setValue(3);

        // Attributes start with bits 0 and 2 set and bit 1 clear.
        attributi.setBit0(true);
        attributi.setBit2(true);

        // With the wizard flag set, only Index 0 and Index 1 get a localized description value;
        // the other partitions rely on the numbered default caption.
        if (NewDeviceWizardAction.shouldGenerateDefault)
        {
            if (Index == 0)
            {
                description.setValue(NbBundle.getMessage(Lares.class, "PERIMETRALI"));
            }
            if (Index == 1)
            {
                description.setValue(NbBundle.getMessage(Lares.class, "VOLUMETRICI"));
            }
        }

        // The section id equals Index, and the title uses the same 1-based number as the caption,
        // so Index 2 gives a title ending in " 3".
        PartitionSection result = new PartitionSection(0 + Index, Lares.SEC_PARTITIONS + " " + String.valueOf(Index + 1), 37);
        result.setIndex(Index);

        // The sub-sections are added in the order of their second constructor argument, 1 through
        // 9. The chain works because each addSubSection call returns the section.
        result.addSubSection(description).addSubSection(reload_t_preallarme).addSubSection(reload_t_exit).addSubSection(reload_t_preavviso).addSubSection(reload_t_patrol).addSubSection(reload_t_negligenza).addSubSection(reload_t_ciclo).addSubSection(max_exit_level).addSubSection(attributi);

        // This runs after the additions because setDefaults finds the description by name.
        setDefaults(result);

        return result;

    }

    @Override
    public void setDefaults(GeneralSection s)
    {
        s.getSubSection(Lares.SUB_PARTITIONS_DESCRIPTION).setDefaultValue("");

    }

    @Override
    public int getParentDeviceId()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
