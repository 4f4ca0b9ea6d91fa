/*
 * Builds one GPRS SIM section per index from nine subsections: APN, username and password strings,
 * a four-byte DNS field, SMTP server, user and password strings, and mail-from and mail-to
 * strings. getSection names them, adds them in order, and then setDefaults gives every one an
 * empty default. The class holds no state, so each call is independent.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.StringSubSection;

public class GPRSFactory implements GeneralSectionFactory{

	public GeneralSection getSection(int index) {
                // The second arguments jump from 0x04 to 0x08. DNS is the only subsection that is
                // not a string.
                StringSubSection APN1 = new StringSubSection(32, 0x01);
                StringSubSection UN1 = new StringSubSection(32, 0x02);
                StringSubSection PWD1 = new StringSubSection(32, 0x03);
                ByteArraySubSection DNS = new ByteArraySubSection(4, 0x04);
                StringSubSection SMTP = new StringSubSection(32, 0x08);
                StringSubSection UN2 = new StringSubSection(32, 0x09);
                StringSubSection PWD2 = new StringSubSection(32, 0x0a);
                StringSubSection emailFrom = new StringSubSection(32, 0x0b);
                StringSubSection emailField = new StringSubSection(32, 0x0c);



                APN1.setName(Lares.SUB_GPRS_APN);
                UN1.setName(Lares.SUB_GPRS_USERNAME);
                PWD1.setName(Lares.SUB_GPRS_PASSWORD);
                SMTP.setName(Lares.SUB_GPRS_SMTP);
                UN2.setName(Lares.SUB_GPRS_SMTPUser);
                PWD2.setName(Lares.SUB_GPRS_SMTPPassword);
                DNS.setName(Lares.SUB_GPRS_DNS);
                // Four captions, one per DNS byte, matching the first constructor argument of 4.
                DNS.setByteCaptions(new String[]{
                            Lares.SUB_GPRS_DNS_BYTE0,
                            Lares.SUB_GPRS_DNS_BYTE1,
                            Lares.SUB_GPRS_DNS_BYTE2,
                            Lares.SUB_GPRS_DNS_BYTE3
                        });
                DNS.setDataType(1);
                emailFrom.setName(Lares.SUB_GPRS_MailFrom);
                emailField.setName(Lares.SUB_GPRS_MailTo);


		// The first argument and the name both follow the index. Index 0 gives 0 and "GPRS SIM
		// #1"; index 1 gives 1 and "GPRS SIM #2".
		GeneralSection GPRS = new GeneralSection(0 + index, "GPRS SIM #"+ String.valueOf(index+1), 3);

		GPRS.setIndex(index);

		GPRS.addSubSection(APN1)
			.addSubSection(UN1)
			.addSubSection(PWD1)
                        .addSubSection(DNS)
			.addSubSection(SMTP)
			.addSubSection(UN2)
			.addSubSection(PWD2)
			.addSubSection(emailFrom)
			.addSubSection(emailField)
			;

		// Needs the subsections already added, because setDefaults fetches each one by name.
		setDefaults(GPRS);

		return GPRS;
	}

	/**
	 * Each of the nine subsections gets an empty default. The text fields get empty strings and
	 * the DNS field gets four zeros.
	 */
	public void setDefaults(GeneralSection s) {
		s.getSubSection(Lares.SUB_GPRS_APN).setDefaultValue("");
                s.getSubSection(Lares.SUB_GPRS_DNS).setDefaultValue(new int[]{0, 0, 0, 0});
                s.getSubSection(Lares.SUB_GPRS_MailFrom).setDefaultValue("");
                s.getSubSection(Lares.SUB_GPRS_MailTo).setDefaultValue("");
                s.getSubSection(Lares.SUB_GPRS_PASSWORD).setDefaultValue("");
                s.getSubSection(Lares.SUB_GPRS_SMTP).setDefaultValue("");
                s.getSubSection(Lares.SUB_GPRS_SMTPPassword).setDefaultValue("");
                s.getSubSection(Lares.SUB_GPRS_SMTPUser).setDefaultValue("");
                s.getSubSection(Lares.SUB_GPRS_USERNAME).setDefaultValue("");
	}

	public int getParentDeviceId() {
		throw new UnsupportedOperationException("Not supported yet.");
	}


}
