/*
 * Builds the panel's phonebook sections on demand, one per index, and splits the index range in
 * two. Indexes below SEC_RUBRICA_LEN minus SEC_MAX_IP_RECEIVER_LEN become contact entries with a
 * label, a number, an e-mail and a 16-bit option field. The remaining top indexes become IP
 * receiver entries with flag, address, account, retry, key and option fields. Both kinds are
 * LaresDragableSection objects whose sub-sections are named with Lares constants. getSection fills
 * a section and then calls setDefaults, which chooses its branch again from the section's stored
 * index, so the two methods must use the same split.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.palette.LaresDragableSection;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.openide.util.NbBundle;

public class PhonebookFactory implements GeneralSectionFactory {

    /**
     * Panel whose SEC_RUBRICA_LEN is read on every call, so the split between contacts and IP
     * receivers follows the panel passed to the constructor.
     */
    Lares local;
    
        public PhonebookFactory(Lares local) {
            this.local=local;
        }

        public GeneralSection getSection(int index) {
            LaresDragableSection result;

            // Contacts take the low indexes and IP receivers the top SEC_MAX_IP_RECEIVER_LEN ones.
            // For example, with SEC_RUBRICA_LEN 36 and 4 receivers the threshold is 32, so index
            // 31 is a contact and index 33 is a receiver with realIndex 1.
            if (index<local.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN) {
                //RUBRICA
                StringSubSection etichetta = new StringSubSection(32,1);
                StringSubSection numero = new StringSubSection(20,2);
                StringSubSection email = new StringSubSection(64,3);
                Bit16SubSection opzionibit = new Bit16SubSection(0,4);

                
                // A Bit16SubSection gets one caption per bit: six named bits plus ten empty
                // strings make the 16 entries.
                opzionibit.setBitCaptions(new String[]{Lares.SUB_RUBRICA_OPZIONI_B0,Lares.SUB_RUBRICA_OPZIONI_B1,
                    Lares.SUB_RUBRICA_OPZIONI_B2,Lares.SUB_RUBRICA_OPZIONI_B3,Lares.SUB_RUBRICA_OPZIONI_B4,Lares.SUB_RUBRICA_OPZIONI_B5,
                    "","","","","","","","","",""
                });

                etichetta.setName(Lares.SUB_RUBRICA_NOME);
                numero.setName(Lares.SUB_RUBRICA_NUMERO);
                numero.setDataType(1);
                opzionibit.setName(Lares.SUB_RUBRICA_OPZIONI);
                email.setName(Lares.SUB_RUBRICA_EMAIL);
                email.setDataType(2);

                // Captions count from 1 while indexes count from 0, so index 0 gets a default
                // label ending in 1.
                etichetta.setDefaultCaption(NbBundle.getMessage(Lares.class,"DEF_Phonebook") + " " + String.valueOf(index+1));

                // The section id is the raw phonebook index, and the visible caption is the
                // localized Number text followed by index plus one.
                result = new LaresDragableSection(0+index,
                NbBundle.getMessage(Lares.class,"Number") + " " + String.valueOf(index+1),
                2, 5);
                // setDefaults reads this index back to choose its branch, so it must be set before
                // setDefaults runs.
                result.setIndex(index);

                // Sub-sections are added only after their names are set, because setDefaults looks
                // them up by name.
                result.addSubSection(etichetta).addSubSection(numero).addSubSection(email).addSubSection(opzionibit);

            } else {
                //IP RECEIVER
                int idx=1;
                // position among the IP receivers, used for captions only
                int realIndex=index-(local.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN);
                // idx numbers the sub-sections in declaration order, giving flags 1 and opzionibit
                // 21, so inserting a field in the middle renumbers every field after it.
                Bit16SubSection flags = new Bit16SubSection(0,idx++);
                ByteSubSection CsrBackupEntry = new ByteSubSection(0,idx++);
                ByteArraySubSection IpAddr = new ByteArraySubSection(4,idx++);
                WordSubSection port = new WordSubSection(0,idx++);
                StringSubSection AccountId = new StringSubSection(12, "",idx++);
                ByteSubSection  AccountIdLen= new ByteSubSection (0,idx++);
                StringSubSection ReceiverNumber= new StringSubSection(6, "",idx++);
                ByteSubSection ReceiverNumberLen= new ByteSubSection (0,idx++);
                Int32SubSection CsrBackupPeriod = new Int32SubSection(0L,idx++);
                ByteSubSection RetryBeforeSwitchCSR= new ByteSubSection (0,idx++);
                ByteSubSection RetryDuhResponce= new ByteSubSection (0,idx++);
                ByteSubSection RetryNoResponce= new ByteSubSection (0,idx++);
                ByteSubSection RetryNakResponce= new ByteSubSection (0,idx++);
                StringSubSection DescrizioneCrs= new StringSubSection(16, "",idx++);
                ByteArraySubSection EncriptionAESKeyCRS = new ByteArraySubSection(32,idx++);
                ByteSubSection ProtocolAppLevelType = new ByteSubSection(0,idx++);                
                StringSubSection AccountIdAppLevel = new StringSubSection(10, "",idx++);
                ByteSubSection AccountIdAppLevelLen = new ByteSubSection(0,idx++);
                ByteArraySubSection AESIV = new ByteArraySubSection(16,idx++);
                ByteArraySubSection padding = new ByteArraySubSection(3,idx++);
                Bit16SubSection opzionibit= new Bit16SubSection(0,idx++);

                opzionibit.setName(Lares.SUB_RUBRICA_OPZIONI);
                // Seven named option bits plus nine empty captions fill the 16 bits; this variant
                // captions bit 6, which the contact variant leaves blank.
                opzionibit.setBitCaptions(new String[]{Lares.SUB_RUBRICA_OPZIONI_B0,Lares.SUB_RUBRICA_OPZIONI_B1,
                    Lares.SUB_RUBRICA_OPZIONI_B2,Lares.SUB_RUBRICA_OPZIONI_B3,Lares.SUB_RUBRICA_OPZIONI_B4,
                    Lares.SUB_RUBRICA_OPZIONI_B5,Lares.SUB_RUBRICA_OPZIONI_B6,
                    "","","","","","","","",""
                });

                flags.setName(Lares.SUB_IP_REC_FLAGS);
                // Twelve named flag bits plus four empty captions give the 16 entries.
                flags.setBitCaptions(new String[]{
                    Lares.SUB_IP_REC_FLAGS_B0,Lares.SUB_IP_REC_FLAGS_B1,
                    Lares.SUB_IP_REC_FLAGS_B2,Lares.SUB_IP_REC_FLAGS_B3,
                    Lares.SUB_IP_REC_FLAGS_B4,Lares.SUB_IP_REC_FLAGS_B5,
                    Lares.SUB_IP_REC_FLAGS_B6,Lares.SUB_IP_REC_FLAGS_B7,
                    Lares.SUB_IP_REC_FLAGS_B8,Lares.SUB_IP_REC_FLAGS_B9,
                    Lares.SUB_IP_REC_FLAGS_B10,Lares.SUB_IP_REC_FLAGS_B11,
                    "","","",""
                });
                CsrBackupEntry.setName(Lares.SUB_IP_REC_CSR_BACKUP_ENTRY);
                IpAddr.setName(Lares.SUB_IP_REC_IP_ADDR);
                IpAddr.setDataType(1);
                IpAddr.setByteCaptions(new String[]{"1","2","3","4"});
                port.setName(Lares.SUB_IP_REC_PORT);
                AccountId.setName(Lares.SUB_IP_REC_ACCOUNT_ID);            
                AccountIdLen.setName(Lares.SUB_IP_REC_ACCOUNT_ID_LEN);            
                ReceiverNumber.setName(Lares.SUB_IP_REC_RECEIVER_NUMBER);            
                ReceiverNumberLen.setName(Lares.SUB_IP_REC_RECEIVER_NUMBER_LEN);            
                CsrBackupPeriod.setName(Lares.SUB_IP_REC_CSR_BACKUP_PERIOD);            
                RetryBeforeSwitchCSR.setName(Lares.SUB_IP_REC_RETRY_BEFORE_SWITCH);            
                RetryDuhResponce.setName(Lares.SUB_IP_REC_RETRY_DUH_RESPONCE);            
                RetryNoResponce.setName(Lares.SUB_IP_REC_RETRY_NO_RESPONCE);            
                RetryNakResponce.setName(Lares.SUB_IP_REC_RETRY_NAK_RESPONCE);            
                DescrizioneCrs.setName(Lares.SUB_IP_REC_DESCRIZIONE_CSR);            
                // The bundle message receives realIndex plus one as its argument, so the first
                // receiver's description is numbered 1 whatever its phonebook index.
                DescrizioneCrs.setDefaultCaption(NbBundle.getMessage(Lares.class,"CPT_IP_RECEIVER",realIndex+1));
                EncriptionAESKeyCRS.setName(Lares.SUB_IP_REC_ENCRIPTION_KEY);
                // The caption array is created at full size and then filled with 1 to 32; the loop
                // bound must match both the array length and the sub-section size.
                EncriptionAESKeyCRS.setByteCaptions(new String[32]);
                for(int j=0;j<32;j++)
                    EncriptionAESKeyCRS.setByteCaption(String.valueOf(j+1), j);
                ProtocolAppLevelType.setName(Lares.SUB_IP_REC_PROTOCOL_APP_LEVEL_TYPE);
                AccountIdAppLevel.setName(Lares.SUB_IP_REC_ACCOUNT_ID_APP_LEVEL);            
                AccountIdAppLevelLen.setName(Lares.SUB_IP_REC_ACCOUNT_ID_APP_LEVEL_LEN);            
                AESIV.setName(Lares.SUB_IP_REC_AESIV);
                AESIV.setByteCaptions(new String[16]);
                for(int j=0;j<16;j++)
                    AESIV.setByteCaption(String.valueOf(j+1), j);
                padding.setName(Lares.SUB_IP_REC_PADDING);
                padding.setByteCaptions(new String[3]);
                for(int j=0;j<3;j++)
                    padding.setByteCaption(String.valueOf(j+1), j);

                // A new receiver starts with flag bits 6, 7, 8 and 9 switched on; the other bits
                // keep what the constructor gave.
                flags.setBit6(true);
                flags.setBit7(true);
                flags.setBit8(true);
                flags.setBit9(true);
                CsrBackupPeriod.setValue(30);
                RetryBeforeSwitchCSR.setValue(1);
                RetryDuhResponce.setValue(3);
                RetryNakResponce.setValue(3);
                RetryNoResponce.setValue(3);

                // Unlike the contact branch, this caption is a fixed prefix and not a bundle
                // message, numbered by realIndex plus one, so index 33 in the example above shows
                // Ricevitore 2.
                result = new LaresDragableSection(0+index,
                        "Ricevitore " + String.valueOf(realIndex+1),
                        2, 11);
                result.setIndex(index);

                // The address set here is the same one setDefaults records as IpAddr's default, so
                // a new receiver starts at its default address.
                IpAddr.setValue(new int[]{192,168,1,1});
                port.setValue(1500);
                ProtocolAppLevelType.setValue(9);
                ReceiverNumber.setValue("1");
                
                // The chain order is not the idx order: AESIV (19) is added before
                // ProtocolAppLevelType (16), AccountIdAppLevel (17) and AccountIdAppLevelLen (18),
                // so check both orders before moving a field.
                result.addSubSection(flags).addSubSection(CsrBackupEntry).addSubSection(IpAddr).addSubSection(port).
                        addSubSection(AccountId).addSubSection(AccountIdLen).addSubSection(ReceiverNumber)
                        .addSubSection(ReceiverNumberLen).addSubSection(CsrBackupPeriod).addSubSection(RetryBeforeSwitchCSR)
                        .addSubSection(RetryDuhResponce).addSubSection(RetryNoResponce).addSubSection(RetryNakResponce)
                        .addSubSection(DescrizioneCrs).addSubSection(EncriptionAESKeyCRS).addSubSection(AESIV).addSubSection(ProtocolAppLevelType)
                        .addSubSection(AccountIdAppLevel).addSubSection(AccountIdAppLevelLen)
                        .addSubSection(padding)
                        .addSubSection(opzionibit);
            }
            // Runs last so that every sub-section setDefaults looks up by name has already been
            // added.
            setDefaults(result);
            return result;
        }

    /**
     * Records defaults on an already built section, choosing the branch from s.getIndex() with the
     * same threshold as getSection. A receiver section gets its address default and an empty
     * description; a contact section gets an empty number and an empty e-mail.
     */
    public void setDefaults(GeneralSection s) {
        if (s.getIndex()>=local.SEC_RUBRICA_LEN-Lares.SEC_MAX_IP_RECEIVER_LEN) {
            s.getSubSection(Lares.SUB_IP_REC_IP_ADDR).setDefaultValue(new int[]{192,168,1,1});
            s.getSubSection(Lares.SUB_IP_REC_DESCRIZIONE_CSR).setDefaultValue("");
        } else {
            s.getSubSection(Lares.SUB_RUBRICA_NUMERO).setDefaultValue("");
            s.getSubSection(Lares.SUB_RUBRICA_EMAIL).setDefaultValue("");
        }
    }

    public int getParentDeviceId() {
        throw new UnsupportedOperationException("Not supported yet.");
    }


    }
