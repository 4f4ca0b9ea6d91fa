/*
 * Builds the Ethernet configuration section of a Lares device as a GeneralSection. getSection
 * creates twenty-two typed subsections, names each with a Lares constant, sets captions and
 * starting values, adds them in a fixed order and then calls setDefaults. setDefaults finds
 * subsections by those same name constants, so it relies on each subsection being named before it
 * is added, as getSection does. The Lares passed to the constructor is read only by
 * getParentDeviceId.
 */
package org.pelvabex.ksenia.lares.factories;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.GeneralSectionFactory;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class EthernetFactory implements GeneralSectionFactory{

	/**
	 * Owning device. It is read only in getParentDeviceId, so a null parent makes that method
	 * throw NullPointerException.
	 */
	private Lares parent;

	public EthernetFactory(Lares parent) {
		this.parent = parent;
	}

	/**
	 * Builds a new section on each call and keeps no state between calls. The index is only stored
	 * through setIndex and does not change any subsection value.
	 */
	public GeneralSection getSection(int index) {
		Bit8SubSection options = new Bit8SubSection(0, 8);

		// The first argument matches the number of byte captions given later: 6 for the MAC and 4
		// for each address-style field.
		ByteArraySubSection mac_address = new ByteArraySubSection(6, 1);
                ByteArraySubSection ip_address = new ByteArraySubSection(4, 8);
                ByteArraySubSection subnet = new ByteArraySubSection(4, 9);
                ByteArraySubSection default_gateway = new ByteArraySubSection(4, 10);
                ByteArraySubSection primary_dns = new ByteArraySubSection(4, 11);
                ByteArraySubSection secondary_dns = new ByteArraySubSection(4, 12);
                ByteArraySubSection default_ip = new ByteArraySubSection(4, 13);
                ByteArraySubSection default_subnek = new ByteArraySubSection(4, 14);
                StringSubSection netbios_name = new StringSubSection(16, 15);
                Int32SubSection DHCPRequestTimeout = new Int32SubSection(0L, 16);
                WordSubSection udp_server_port = new WordSubSection(0, 17);
                WordSubSection udp_detect_port = new WordSubSection(0, 18);
                WordSubSection udp_client_port = new WordSubSection(0, 19);
                ByteArraySubSection default_remote_add = new ByteArraySubSection(4, 20);
                WordSubSection udp_remote_port = new WordSubSection(0, 21);
                StringSubSection smtp_server = new StringSubSection(40, 22);
                StringSubSection smtp_user = new StringSubSection(40, 23);
                StringSubSection smtp_password = new StringSubSection(16, 24);
                StringSubSection http_user = new StringSubSection(16, 25);
                StringSubSection http_pwd = new StringSubSection(16, 26);
                ByteArraySubSection protocol_version = new ByteArraySubSection(4, 27);


                // These names are the keys that setDefaults passes to getSubSection. Changing a
                // constant here without changing it there breaks that lookup.
                mac_address.setName(Lares.SUB_ETHERNET_MAC_ADDRESS);
                options.setName(Lares.SUB_ETHERNET_OPTIONS);
                ip_address.setName(Lares.SUB_ETHERNET_IP_ADDRESS);
                subnet.setName(Lares.SUB_ETHERNET_SUBNET_MASK);
                default_gateway.setName(Lares.SUB_ETHERNET_DEFAULT_GATEWAY);
                primary_dns.setName(Lares.SUB_ETHERNET_PRIMARY_DNS);
                secondary_dns.setName(Lares.SUB_ETHERNET_SECONDARY_DNS);
                default_ip.setName(Lares.SUB_ETHERNET_DEFAULT_IP);
                default_subnek.setName(Lares.SUB_ETHERNET_DEFAULT_SUBNET);
                netbios_name.setName(Lares.SUB_ETHERNET_NETBIOS_NAME);
                DHCPRequestTimeout.setName(Lares.SUB_ETHERNET_DHCP_TIMEOUT);
                udp_server_port.setName(Lares.SUB_ETHERNET_UDP_SERVER_PORT);
                udp_detect_port.setName(Lares.SUB_ETHERNET_UDP_SERVER_DETECT);
                udp_client_port.setName(Lares.SUB_ETHERNET_UDP_CLIENT_PORT);
                default_remote_add.setName(Lares.SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR);
                udp_remote_port.setName(Lares.SUB_ETHERNET_UDP_REMOTE_SERVER_PORT);
                smtp_server.setName(Lares.SUB_ETHERNET_SMTP_SERVER);
                smtp_user.setName(Lares.SUB_ETHERNET_SMTP_USER);
                smtp_password.setName(Lares.SUB_ETHERNET_SMTP_PASSWORD);
                http_user.setName(Lares.SUB_ETHERNET_HTTP_USER);
                http_pwd.setName(Lares.SUB_ETHERNET_HTTP_PASSWORD);
                protocol_version.setName(Lares.SUB_ETHERNET_PROTOCOL_VERSION);

                // One caption per bit, indexes 0 to 7. Bits 4 and 5 have empty captions, and
                // setDefaults clears both.
                options.setBitCaptions(new String[]{
                   Lares.SUB_ETHERNET_DHCP_ENABLE,
                   Lares.SUB_ETHERNET_PING_ENABLE,
                   Lares.SUB_ETHERNET_NETBIOS_ENABLE,
                   Lares.SUB_ETHERNET_WEBSERVER_ENABLE,
                   "",
                   "",
                   Lares.SUB_ETHERNET_UDP_DISCOVERY_ENABLE,
                   Lares.SUB_ETHERNET_IP_NUMBER_FILTERING_DISABLED
                });
                mac_address.setByteCaptions(new String[]{"MAC 1", "MAC 2", "MAC 3", "MAC 4", "MAC 5", "MAC 6",});
                // One caption array is reused for all eight four-byte address fields.
                String[] IPs= new String[]{"IP1", "IP2", "IP3", "IP4"};
                ip_address.setByteCaptions(IPs);
                subnet.setByteCaptions(IPs);
                default_gateway.setByteCaptions(IPs);
                primary_dns.setByteCaptions(IPs);
                secondary_dns.setByteCaptions(IPs);
                default_ip.setByteCaptions(IPs);
                default_subnek.setByteCaptions(IPs);
                default_remote_add.setByteCaptions(IPs);
                protocol_version.setByteCaptions(new String[] {"Ver1", "Ver2", "Ver3", "Ver4"});

                // All eight bits are set here first. The next block then rewrites bits 0-3, 6 and
                // 7, which turns bit 7 off while bits 4 and 5 stay on until setDefaults clears
                // them. On return, bits 0-3 and 6 are on and bits 4, 5 and 7 are off.
                options.setBit0(true);
                options.setBit1(true);
                options.setBit2(true);
                options.setBit3(true);
                options.setBit4(true);
                options.setBit5(true);
                options.setBit6(true);
                options.setBit7(true);

                options.setBit0(true);
                options.setBit1(true);
                options.setBit2(true);
                options.setBit3(true);
                options.setBit6(true);
                options.setBit7(false);

                mac_address.setByte0(0);
                mac_address.setByte1(4);
                mac_address.setByte2(-93);
                mac_address.setByte3(0);
                mac_address.setByte4(0);
                mac_address.setByte5(0);

                ip_address.setByte0(192);
                ip_address.setByte1(168);
                ip_address.setByte2(2);
                ip_address.setByte3(90);

                subnet.setByte0(255);
                subnet.setByte1(255);
                subnet.setByte2(0);
                subnet.setByte3(0);

                default_gateway.setByte0(192);
                default_gateway.setByte1(168);
                default_gateway.setByte2(2);
                default_gateway.setByte3(1);

                primary_dns.setByte0(151);
                primary_dns.setByte1(99);
                primary_dns.setByte2(125);
                primary_dns.setByte3(1);

                secondary_dns.setByte0(151);
                secondary_dns.setByte1(99);
                secondary_dns.setByte2(0);
                secondary_dns.setByte3(100);

                // default_ip gets the same four bytes as ip_address. default_subnek differs from
                // subnet only in the third byte, 255 instead of 0.
                default_ip.setByte0(192);
                default_ip.setByte1(168);
                default_ip.setByte2(2);
                default_ip.setByte3(90);

                default_subnek.setByte0(255);
                default_subnek.setByte1(255);
                default_subnek.setByte2(255);
                default_subnek.setByte3(0);

                netbios_name.setValue("ALARM_BOARD");

                DHCPRequestTimeout.setValue(0);

                // 0x400 is 1024 and 0xf1ca is 61898. The client and detect defaults below keep
                // these values. The server port default set below is replaced by 0 in setDefaults,
                // which runs later.
                udp_server_port.setValue(0x400);
                udp_detect_port.setValue(0xf1ca);
                udp_client_port.setValue(0x400);

                udp_client_port.setDefaultValue(0x400);
                udp_detect_port.setDefaultValue(0xf1ca);
                udp_server_port.setDefaultValue(0x400);

                default_remote_add.setByte0(192);
                default_remote_add.setByte1(168);
                default_remote_add.setByte2(2);
                default_remote_add.setByte3(104);

                // The remote port gets a value here but no default.
                udp_remote_port.setValue(0x400);

                smtp_server.setValue("");
                smtp_user.setValue("");
                smtp_password.setValue("");

                http_user.setValue("admin");
                http_pwd.setValue("admin");

		// The constructor arguments are the same on every call; only setIndex varies with the
		// caller's index.
		GeneralSection result = new GeneralSection(0, Lares.SEC_ETHERNET, 33);

		result.setIndex(index);

		// The chained calls add the subsections in this fixed order, starting with the option
		// bits.
		result.addSubSection(options)
			.addSubSection(mac_address)
			.addSubSection(ip_address)
			.addSubSection(subnet)
			.addSubSection(default_gateway)
			.addSubSection(primary_dns)
			.addSubSection(secondary_dns)
                        .addSubSection(default_ip)
			.addSubSection(default_subnek)
                        .addSubSection(netbios_name)
			.addSubSection(DHCPRequestTimeout)
			.addSubSection(udp_server_port)
                        .addSubSection(udp_detect_port)
			.addSubSection(udp_client_port)
			.addSubSection(default_remote_add)
			.addSubSection(udp_remote_port)
			.addSubSection(smtp_server)
			.addSubSection(smtp_user)
			.addSubSection(smtp_password)
			.addSubSection(http_user)
			.addSubSection(http_pwd)
			.addSubSection(protocol_version)
			;
		// This must run after the subsections are added, because setDefaults finds them by name
		// inside the section.
		setDefaults(result);

		return result;
	}

	/**
	 * Reapplies the option-bit pattern and sets the UDP server port default to 0. Each options
	 * lookup is cast to Bit8SubSection, so a section whose options entry has another type fails
	 * with ClassCastException.
	 */
	public void setDefaults(GeneralSection s) {
		((Bit8SubSection) s.getSubSection(Lares.SUB_ETHERNET_OPTIONS)).setBit0(true);
                ((Bit8SubSection) s.getSubSection(Lares.SUB_ETHERNET_OPTIONS)).setBit1(true);
                ((Bit8SubSection) s.getSubSection(Lares.SUB_ETHERNET_OPTIONS)).setBit2(true);
                ((Bit8SubSection) s.getSubSection(Lares.SUB_ETHERNET_OPTIONS)).setBit3(true);
                ((Bit8SubSection) s.getSubSection(Lares.SUB_ETHERNET_OPTIONS)).setBit4(false);
                ((Bit8SubSection) s.getSubSection(Lares.SUB_ETHERNET_OPTIONS)).setBit5(false);
                ((Bit8SubSection) s.getSubSection(Lares.SUB_ETHERNET_OPTIONS)).setBit6(true);
                ((Bit8SubSection) s.getSubSection(Lares.SUB_ETHERNET_OPTIONS)).setBit7(false);
                
                s.getSubSection(Lares.SUB_ETHERNET_UDP_SERVER_PORT).setDefaultValue(0);
	}
	/**
	 * Reads the id through the parent's data object on each call, so it reflects whatever data the
	 * parent holds at that moment.
	 */
	public int getParentDeviceId() {
		return parent.getData().getIdDevices();
	}
}
