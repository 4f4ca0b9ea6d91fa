/*
 * Builds the extended Ethernet section of a Lares device. getSection creates a 16-bit option mask,
 * HTTP and HTTPS port words, a sender address string, the Dyn* service, host, user, password and
 * check fields with their ports, and an ExtIP field. It names each one, sets starting values, adds
 * them in order and calls setDefaults, which finds the HTTP port by its name constant. The parent
 * given to the constructor is read only by getParentDeviceId.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class ExtendedEthernetFacroty implements GeneralSectionFactory{
	/**
	 * Package-private field, read only by getParentDeviceId.
	 */
	Lares parent;

	public ExtendedEthernetFacroty(Lares parent) {
		this.parent = parent;
	}

	public GeneralSection getSection(int index) {
		// The second constructor arguments run from 0x01 to 0x0c, in the same order the
		// subsections are added below.
		Bit16SubSection opts = new Bit16SubSection(0, 0x01);
		WordSubSection HttpWsDefaultPort = new WordSubSection(0, 0x02);
		WordSubSection HttpsWsDefaultPort = new WordSubSection(0, 0x03);
                
                StringSubSection EMailFrom = new StringSubSection(64, 0x04);
                
                StringSubSection DynService = new StringSubSection(48, 0x05);
                WordSubSection DynServicePort = new WordSubSection(0, 0x06);
                StringSubSection DynHostName = new StringSubSection(48, 0x07);
                StringSubSection DynUser = new StringSubSection(40, 0x08);
                StringSubSection DynPassword = new StringSubSection(24, 0x09);
                StringSubSection DynCheck = new StringSubSection(40, 0xa);
                WordSubSection DynCheckPort = new WordSubSection(0, 0x0b);
                Int32SubSection ExtIP = new Int32SubSection(0L, 0x0c);
                
                opts.setName(Lares.SUB_ETHERNET_EXT_OPTS);
                HttpWsDefaultPort.setName(Lares.SUB_ETHERNET_EXT_HTTP_PORT);
                HttpsWsDefaultPort.setName(Lares.SUB_ETHERNET_EXT_HTTPS_PORT);
                EMailFrom.setName(Lares.SUB_ETHERNET_EXT_EMAIL_FROM);
                DynService.setName(Lares.SUB_ETHERNET_EXT_DYN_SERVICE);
                DynServicePort.setName(Lares.SUB_ETHERNET_EXT_DYN_SERVICE_PORT);
                DynHostName.setName(Lares.SUB_ETHERNET_EXT_DYN_HOST);
                DynUser.setName(Lares.SUB_ETHERNET_EXT_DYN_USER);
                DynPassword.setName(Lares.SUB_ETHERNET_EXT_DYN_PASSWORD);
                DynCheck.setName(Lares.SUB_ETHERNET_EXT_DYN_CHECK_IP);
                DynCheckPort.setName(Lares.SUB_ETHERNET_EXT_DYN_CHECK_PORT);
                ExtIP.setName(Lares.SUB_ETHERNET_EXT_EXTERNAL_IP);
                
                
                // Sixteen captions, one per bit. Only bits 0 to 2 have names; the rest are blank.
                opts.setBitCaptions(new String[]{
                    Lares.SUB_ETHERNET_EXT_OPTS_B0,
                    Lares.SUB_ETHERNET_EXT_OPTS_B1,
                    Lares.SUB_ETHERNET_EXT_OPTS_B2,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                });
                
                // 0x50 is 80. The HTTP port value stays 80 while setDefaults sets its default to
                // 0. The other ports get values but no default here.
                HttpWsDefaultPort.setValue(0x50);
                HttpsWsDefaultPort.setValue(443);
                DynCheckPort.setValue(0x50);
                DynServicePort.setValue(0x50);
                DynCheck.setValue("checkip.dyndns.com");
                DynService.setValue("members.dyndns.org");

		// The constructor arguments are fixed, so only setIndex varies per call.
		GeneralSection result = new GeneralSection(0, Lares.SEC_ETHERNET_EXT, 59);

		result.setIndex(index);

		result.addSubSection(opts)
			.addSubSection(HttpWsDefaultPort)
			.addSubSection(HttpsWsDefaultPort)
                        .addSubSection(EMailFrom)
                        .addSubSection(DynService)
                        .addSubSection(DynServicePort)
                        .addSubSection(DynHostName)
                        .addSubSection(DynUser)
                        .addSubSection(DynPassword)
                        .addSubSection(DynCheck)
                        .addSubSection(DynCheckPort)
                        .addSubSection(ExtIP)
			;

		// This runs after addSubSection so that the name lookup in setDefaults can find the HTTP
		// port.
		setDefaults(result);

		return result;
	}

	public void setDefaults(GeneralSection s) {
		s.getSubSection(Lares.SUB_ETHERNET_EXT_HTTP_PORT).setDefaultValue(0);
	}

	/**
	 * Reads parent and its data on each call, so a null parent throws NullPointerException.
	 */
	public int getParentDeviceId() {
		return parent.getData().getIdDevices();
	}
}
