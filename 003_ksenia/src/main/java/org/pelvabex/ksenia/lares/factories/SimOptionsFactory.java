/*
 * Builds the SIM option sections, one per index, each captioned SIM # followed by the index
 * counted from 1. Each holds twelve sub-sections of byte, string, 32-bit, word and byte-array
 * types. A few working values are set after construction. setDefaults, called last, then records a
 * default for soglia only.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class SimOptionsFactory implements GeneralSectionFactory {

        public GeneralSection getSection(int index) {            

                // The second arguments run from 1 to 10, then 12 and 13 for tel_numero and pin.
                ByteSubSection modalita_richiesta = new ByteSubSection(0,1);
                ByteSubSection periodo_credito = new ByteSubSection(30,2);
                StringSubSection credito_stringa = new StringSubSection(16,3);
                StringSubSection credito_numero = new StringSubSection(8,4);
                StringSubSection stringa_iniziale = new StringSubSection(32,5);
                // Int32 sub-sections take long values, hence 0L.
                Int32SubSection soglia = new Int32SubSection(0L,6);
                Int32SubSection scadenza_sim = new Int32SubSection(0L,7);
                WordSubSection periodo_scadenza = new WordSubSection(360,8);
                StringSubSection stringa_scadenza = new StringSubSection(64,9);
                ByteArraySubSection lista_destinatari_s = new ByteArraySubSection(2,10);
                StringSubSection tel_numero = new StringSubSection(20,12);
                StringSubSection pin = new StringSubSection(4,13);

                periodo_credito.setName(Lares.SUB_GSM_SIM_OPTIONS_PERIODO_CREDITO);
                stringa_iniziale.setName(Lares.SUB_GSM_SIM_OPTIONS_STRINGA_INIZIALE);
                soglia.setName(Lares.SUB_GSM_SIM_OPTIONS_SOGLIA);
                modalita_richiesta.setName(Lares.SUB_GSM_SIM_OPTIONS_MODALITA_RICHIESTA);
                credito_stringa.setName(Lares.SUB_GSM_SIM_OPTIONS_CREDITO_STRINGA);
                credito_numero.setName(Lares.SUB_GSM_SIM_OPTIONS_CREDITO_NUMERO);
                scadenza_sim.setName(Lares.SUB_GSM_SIM_OPTIONS_SCADENZA_SIM);
                scadenza_sim.setDataType(1);
                periodo_scadenza.setName(Lares.SUB_GSM_SIM_OPTIONS_PERIODO_SCADENZA);
                stringa_scadenza.setName(Lares.SUB_GSM_SIM_OPTIONS_STRINGA_SCADENZA);
                lista_destinatari_s.setName(Lares.SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S);
                tel_numero.setName(Lares.SUB_GSM_SIM_OPTIONS_TEL_NUMERO);
                tel_numero.setDataType(1);
                pin.setName(Lares.SUB_GSM_SIM_OPTIONS_PIN);
                pin.setDataType(3);

                // Two byte captions, one for each entry of the two-byte list.
                lista_destinatari_s.setByteCaptions(new String[]{
                    Lares.SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N1,Lares.SUB_GSM_SIM_OPTIONS_LISTA_DESTINATARI_S_N2
                });
                // These calls replace constructor values where they differ: periodo_credito is
                // built with 30 and then set to 5, and modalita_richiesta is built with 0 and then
                // set to 0xFF. periodo_scadenza is set to the same 360 it was built with.
                periodo_scadenza.setValue(360);
                periodo_credito.setValue(5);
                modalita_richiesta.setValue(0xFF);
                GeneralSection SIMOptions = new GeneralSection(0+index,
                        "SIM #" + String.valueOf(index+1),
                        4);
                SIMOptions.setIndex(index);

                // Sub-sections are added in the same order as their numbering, and all of them are
                // in place before setDefaults looks up soglia by name.
                SIMOptions.addSubSection(modalita_richiesta).addSubSection(periodo_credito)
                        .addSubSection(credito_stringa)
                        .addSubSection(credito_numero)
                        .addSubSection(stringa_iniziale).addSubSection(soglia).addSubSection(scadenza_sim)
                        .addSubSection(periodo_scadenza).addSubSection(stringa_scadenza).addSubSection(lista_destinatari_s).addSubSection(tel_numero)
                        .addSubSection(pin);
            setDefaults(SIMOptions);
            return SIMOptions;
        }

        /**
         * Only soglia receives a default; the other eleven sub-sections get none here.
         */
        public void setDefaults(GeneralSection s) {
            s.getSubSection(Lares.SUB_GSM_SIM_OPTIONS_SOGLIA).setDefaultValue(123123L);
        }

        public int getParentDeviceId() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

    }
