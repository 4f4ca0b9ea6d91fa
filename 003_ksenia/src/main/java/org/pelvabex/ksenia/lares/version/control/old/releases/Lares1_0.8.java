package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.devices.general.SynchronizationAble;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

/**
 * Device provider for the Lares 1.0 release. It builds the default parameter sections: Ethernet,
 * extended Ethernet, peripheral map, language options and installer data.
 */
public class Lares1_0 implements GeneralDeviceProvider, ProgrammingWizardProvider,PropertyChangeListener, RealtimeProvider, SynchronizationAble,VersionControlSupport {
	public static final String SEC_ETHERNET=rb.getString("SEC_ETHERNET");
	public static final String SUB_ETHERNET_MAC_ADDRESS=rb.getString("SUB_ETHERNET_MAC_ADDRESS");
	public static final String SUB_ETHERNET_DHCP_ENABLE=rb.getString("SUB_ETHERNET_DHCP_ENABLE");
	public static final String SUB_ETHERNET_PING_ENABLE=rb.getString("SUB_ETHERNET_PING_ENABLE");
	public static final String SUB_ETHERNET_WEBSERVER_ENABLE=rb.getString("SUB_ETHERNET_WEBSERVER_ENABLE");
	public static final String SUB_ETHERNET_UDP_DISCOVERY_ENABLE=rb.getString("SUB_ETHERNET_UDP_DISCOVERY_ENABLE");
	public static final String SUB_ETHERNET_OPTIONS=rb.getString("SUB_ETHERNET_OPTIONS");
	public static final String SUB_ETHERNET_NETBIOS_ENABLE=rb.getString("SUB_ETHERNET_NETBIOS_ENABLE");
	public static final String SUB_ETHERNET_IP_ADDRESS=rb.getString("SUB_ETHERNET_IP_ADDRESS");
	public static final String SUB_ETHERNET_SUBNET_MASK=rb.getString("SUB_ETHERNET_SUBNET_MASK");
	public static final String SUB_ETHERNET_DEFAULT_GATEWAY=rb.getString("SUB_ETHERNET_DEFAULT_GATEWAY");
	public static final String SUB_ETHERNET_PRIMARY_DNS=rb.getString("SUB_ETHERNET_PRIMARY_DNS");
	public static final String SUB_ETHERNET_SECONDARY_DNS=rb.getString("SUB_ETHERNET_SECONDARY_DNS");
	public static final String SUB_ETHERNET_DEFAULT_IP=rb.getString("SUB_ETHERNET_DEFAULT_IP");
	public static final String SUB_ETHERNET_DEFAULT_SUBNET=rb.getString("SUB_ETHERNET_DEFAULT_SUBNET");
	public static final String SUB_ETHERNET_NETBIOS_NAME=rb.getString("SUB_ETHERNET_NETBIOS_NAME");
	
 	public static final String SEC_ETHERNET_EXT=rb.getString("SEC_ETHERNET_EXT");
	public static final String SUB_ETHERNET_EXT_OPTS=rb.getString("SUB_ETHERNET_EXT_OPTS");
	public static final String SUB_ETHERNET_EXT_OPTS_B0=rb.getString("SUB_ETHERNET_EXT_OPTS_B0");
 	public static final String SUB_ETHERNET_EXT_HTTP_PORT=rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
	public static final String SUB_ETHERNET_EXT_HTTPS_PORT=rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
	public static final String SUB_ETHERNET_EXT_EMAIL_FROM=rb.getString("SUB_ETHERNET_EXT_EMAIL_FROM");
	public static final String SUB_ETHERNET_EXT_DYN_SERVICE=rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE");
	public static final String SUB_ETHERNET_EXT_DYN_SERVICE_PORT=rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE_PORT");
 	public static final String SUB_ETHERNET_EXT_DYN_HOST=rb.getString("SUB_ETHERNET_EXT_DYN_HOST");
	public static final String SUB_ETHERNET_EXT_DYN_USER=rb.getString("SUB_ETHERNET_EXT_DYN_USER");
	public static final String SUB_ETHERNET_EXT_DYN_PASSWORD=rb.getString("SUB_ETHERNET_EXT_DYN_PASSWORD");
	public static final String SUB_ETHERNET_EXT_DYN_CHECK_IP=rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_IP");
	public static final String SUB_ETHERNET_EXT_DYN_CHECK_PORT=rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_PORT");
	public static final String SUB_ETHERNET_EXT_EXTERNAL_IP=rb.getString("SUB_ETHERNET_EXT_EXTERNAL_IP");

 	/**
 	 * This field supplies the default peripheral names used when the peripheral map is built.
 	 */
 	private Events1_0 events = null;

 	private GeneralSection[] generateExtendedEthernetParamsRel1(){
 		GeneralSection[] result = new GeneralSection[1];
 		Bit16SubSection opts = new Bit16SubSection(0,1);
 		WordSubSection HttpWsDefaultPort = new WordSubSection(0,2);
 		WordSubSection HttpsWsDefaultPort = new WordSubSection(0,3);
 		StringSubSection EMailFrom = new StringSubSection(64,4);
 		StringSubSection DynService = new StringSubSection(48,5);
 		WordSubSection DynServicePort = new WordSubSection(0,6);
 		StringSubSection DynHostName = new StringSubSection(48,7);
 		StringSubSection DynUser = new StringSubSection(40,8);
 		StringSubSection DynPassword = new StringSubSection(24,9);
 		StringSubSection DynCheck = new StringSubSection(40,10);
 		WordSubSection DynCheckPort = new WordSubSection(0,11);
 		Int32SubSection ExtIP = new Int32SubSection(0L,12);
 		
 		opts.setName(SUB_ETHERNET_EXT_OPTS);
 		HttpWsDefaultPort.setName(SUB_ETHERNET_EXT_HTTP_PORT);
 		HttpsWsDefaultPort.setName(SUB_ETHERNET_EXT_HTTPS_PORT);
 		EMailFrom.setName(SUB_ETHERNET_EXT_EMAIL_FROM);
 		DynService.setName(SUB_ETHERNET_EXT_DYN_SERVICE);
 		DynServicePort.setName(SUB_ETHERNET_EXT_DYN_SERVICE_PORT);
 		DynHostName.setName(SUB_ETHERNET_EXT_DYN_HOST);
 		DynUser.setName(SUB_ETHERNET_EXT_DYN_USER);
 		DynPassword.setName(SUB_ETHERNET_EXT_DYN_PASSWORD);
 		DynCheck.setName(SUB_ETHERNET_EXT_DYN_CHECK_IP);
 		DynCheckPort.setName(SUB_ETHERNET_EXT_DYN_CHECK_PORT);
 		ExtIP.setName(SUB_ETHERNET_EXT_EXTERNAL_IP);
 		
 		// There is one caption per bit of the 16-bit field. Only bit 0 is named, and the other
 		// fifteen stay blank.
 		opts.setBitCaptions(new String[] {SUB_ETHERNET_EXT_OPTS_B0,"","","","","","","","","","","","","","",""});
  		// The HTTP and HTTPS defaults are the standard ports 80 and 443.
  		HttpWsDefaultPort.setValue(80);
 		HttpsWsDefaultPort.setValue(443);
 		DynCheckPort.setValue(80);
 		DynServicePort.setValue(80);
 		// The default check host uses 40 of the string's capacity at most, and its port below
 		// defaults to 80.
 		DynCheck.setValue("checkip.dyndns.com"); //$NON-NLS-1$
  		// This builds a single section, so its index is always 0.
  		result[0]=new GeneralSection(0, SEC_ETHERNET_EXT, 59);
 		result[0].setIndex(0);
 		// The chain order follows the sub-section numbers 1 to 12.
 		result[0].addSubSection(opts).addSubSection(HttpWsDefaultPort).addSubSection(HttpsWsDefaultPort)
 		.addSubSection(EMailFrom).addSubSection(DynService).addSubSection(DynServicePort)
 		.addSubSection(DynHostName).addSubSection(DynUser).addSubSection(DynPassword)
 		.addSubSection(DynCheck).addSubSection(DynCheckPort).addSubSection(ExtIP);

  		return result;
 	}
 	
 	private GeneralSection[] generateEthernetParamsRel1() {
 		GeneralSection[] result = new GeneralSection[1];
 		 		
 		Bit8SubSection options = new Bit8SubSection(0,8);
 		ByteArraySubSection mac_address=new ByteArraySubSection(6,1);
 		ByteArraySubSection ip_address=new ByteArraySubSection(4,8);
 		ByteArraySubSection subnet=new ByteArraySubSection(4,9);
 		ByteArraySubSection default_gateway=new ByteArraySubSection(4,10);
 		ByteArraySubSection primary_dns=new ByteArraySubSection(4,11);
 		ByteArraySubSection secondary_dns=new ByteArraySubSection(4,12);
 		ByteArraySubSection default_ip=new ByteArraySubSection(4,13);
 		ByteArraySubSection default_subnek=new ByteArraySubSection(4,14);
 		StringSubSection netbios_name=new StringSubSection(16,15);
 		Int32SubSection DHCPRequestTimeout=new Int32SubSection(0L,16);
 		WordSubSection udp_server_port=new WordSubSection(0,17);
 		WordSubSection udp_detect_port=new WordSubSection(0,18);
 		WordSubSection udp_client_port=new WordSubSection(0,19);
 		ByteArraySubSection default_remote_add=new ByteArraySubSection(4,20);
 		WordSubSection udp_remote_port=new WordSubSection(0,21);
 		StringSubSection smtp_server=new StringSubSection(40,22);
 		StringSubSection smtp_user=new StringSubSection(40,23);
 		StringSubSection smtp_password=new StringSubSection(16,24);
 		StringSubSection http_user=new StringSubSection(16,25);
 		StringSubSection http_pwd=new StringSubSection(16,26);
 		ByteArraySubSection protocol_version=new ByteArraySubSection(4,27);
 		
 		mac_address.setName(SUB_ETHERNET_MAC_ADDRESS);
 		options.setName(SUB_ETHERNET_OPTIONS);
 		ip_address.setName(SUB_ETHERNET_IP_ADDRESS);
 		subnet.setName(SUB_ETHERNET_SUBNET_MASK);
 		default_gateway.setName(SUB_ETHERNET_DEFAULT_GATEWAY);
 		primary_dns.setName(SUB_ETHERNET_PRIMARY_DNS);
 		secondary_dns.setName(SUB_ETHERNET_SECONDARY_DNS);
 		default_ip.setName(SUB_ETHERNET_DEFAULT_IP);
 		default_subnek.setName(SUB_ETHERNET_DEFAULT_SUBNET);
 		netbios_name.setName(SUB_ETHERNET_NETBIOS_NAME);
 		DHCPRequestTimeout.setName(SUB_ETHERNET_DHCP_TIMEOUT);
 		udp_server_port.setName(SUB_ETHERNET_UDP_SERVER_PORT);
 		udp_detect_port.setName(SUB_ETHERNET_UDP_SERVER_DETECT);
 		udp_client_port.setName(SUB_ETHERNET_UDP_CLIENT_PORT);
 		default_remote_add.setName(SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR);
 		udp_remote_port.setName(SUB_ETHERNET_UDP_REMOTE_SERVER_PORT);
 		smtp_server.setName(SUB_ETHERNET_SMTP_SERVER);
 		smtp_user.setName(SUB_ETHERNET_SMTP_USER);
 		smtp_password.setName(SUB_ETHERNET_SMTP_PASSWORD);
 		http_user.setName(SUB_ETHERNET_HTTP_USER);
 		http_pwd.setName(SUB_ETHERNET_HTTP_PASSWORD);
 		protocol_version.setName(SUB_ETHERNET_PROTOCOL_VERSION);
  		
 		// There are eight captions, one per bit in order from bit 0. Bits 4, 5 and 7 have no
 		// caption.
 		options.setBitCaptions(new String[] {SUB_ETHERNET_DHCP_ENABLE,SUB_ETHERNET_PING_ENABLE,
 				SUB_ETHERNET_NETBIOS_ENABLE,SUB_ETHERNET_WEBSERVER_ENABLE,
 				"","",SUB_ETHERNET_UDP_DISCOVERY_ENABLE,""}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
 		mac_address.setByteCaptions(new String[] {"MAC 1","MAC 2","MAC 3","MAC 4","MAC 5","MAC 6"}); //$NON-NLS-1$ //$NON-NLS-2$
 		// One caption array is shared by all the four-byte address fields.
 		String[] IPs = {"IP1","IP2","IP3","IP4"}; //$NON-NLS-1$
 		ip_address.setByteCaptions(IPs);
 		subnet.setByteCaptions(IPs);
 		default_gateway.setByteCaptions(IPs);
  		primary_dns.setByteCaptions(IPs);
 		secondary_dns.setByteCaptions(IPs);
 		default_ip.setByteCaptions(IPs);
 		default_subnek.setByteCaptions(IPs);
 		default_remote_add.setByteCaptions(IPs);
 		protocol_version.setByteCaptions(new String[] {"Ver1","Ver2","Ver3","Ver4"}); //$NON-NLS-1$ //$NON-NLS-2$
 

 		// By default every one of the eight option bits is switched on.
 		options.setBit0(true);
 		options.setBit1(true);
 		options.setBit2(true);
 		options.setBit3(true);
 		options.setBit4(true);
 		options.setBit5(true);
 		options.setBit6(true);
 		options.setBit7(true);
 	
 		// The MAC default fixes only the first three bytes. The last three are left at 0.
 		mac_address.setByte0(00);
 		mac_address.setByte1(04);
 		mac_address.setByte2(-93);
 		mac_address.setByte3(00);
 		mac_address.setByte4(00);
 		mac_address.setByte5(00);
 		
 		ip_address.setByte0(192);
 		ip_address.setByte1(168);
 		ip_address.setByte2(2);
 		ip_address.setByte3(90);
 		
 		subnet.setByte0(255);
 		subnet.setByte1(255);
 		subnet.setByte2(00);
 		subnet.setByte3(00);
 		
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
 		
 		// The default IP and subnet repeat the values given to the working IP address and subnet
 		// above.
 		default_ip.setByte0(192);
 		default_ip.setByte1(168);
 		default_ip.setByte2(2);
 		default_ip.setByte3(90);
 		
 		default_subnek.setByte0(255);
 		default_subnek.setByte1(255);
 		default_subnek.setByte2(00);
 		default_subnek.setByte3(00);
 		
 		// The default NetBIOS name has 11 characters, within the 16 given to this string
 		// sub-section.
 		netbios_name.setValue("ALARM_BOARD"); //$NON-NLS-1$
  		
		// The DHCP request timeout defaults to 0.
		DHCPRequestTimeout.setValue(0);
 		// The UDP server and client ports differ by one: 1024 for the server and 1025 for the
 		// client.
 		udp_server_port.setValue(1024);
 		udp_detect_port.setValue(61898);
 		udp_client_port.setValue(1025);
 		
 		default_remote_add.setByte0(192);
 		default_remote_add.setByte1(168);
 		default_remote_add.setByte2(2);
 		default_remote_add.setByte3(104);

 		udp_remote_port.setValue(1024);
 		
 		// The SMTP fields start empty, so nothing is configured for mail by default.
 		smtp_server.setValue(""); //$NON-NLS-1$
 		smtp_user.setValue(""); //$NON-NLS-1$
 		smtp_password.setValue(""); //$NON-NLS-1$
 		
 		// The default web login is set here. The user name and password each fit within 16
 		// characters.
 		http_user.setValue("admin"); //$NON-NLS-1$
 		http_pwd.setValue("lares"); //$NON-NLS-1$
   		result[0]=new GeneralSection(0, SEC_ETHERNET, 33);
 		result[0].setIndex(0);
 		// The order of the chain matches the order in which the sub-sections were created above.
 		result[0].addSubSection(options).addSubSection(mac_address).addSubSection(ip_address)
 		.addSubSection(subnet).addSubSection(default_gateway).addSubSection(primary_dns)
 		.addSubSection(secondary_dns).addSubSection(default_ip).addSubSection(default_subnek)
 		.addSubSection(netbios_name).addSubSection(DHCPRequestTimeout).addSubSection(udp_server_port)
 		.addSubSection(udp_detect_port).addSubSection(udp_client_port).addSubSection(default_remote_add)
 		.addSubSection(udp_remote_port).addSubSection(smtp_server).addSubSection(smtp_user)
 		.addSubSection(smtp_password).addSubSection(http_user).addSubSection(http_pwd).addSubSection(protocol_version);

  		return result;
 	}

 	
 	private GeneralSection[] generatePeripheralMapRel1() {
 		// There are 104 peripheral slots. Section ids and indexes run from 0 to 103, while the
 		// names run from 1 to 104.
 		int totalPeripherals = 104;
 		
 		GeneralSection[] result = new GeneralSection[totalPeripherals];
 		
 		for (int i=0; i<totalPeripherals; i++) {
 			// New sub-section objects are created on each pass, so no peripheral shares a value
 			// holder with another.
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

 			p1.setDefaultValue(0);
 			p2.setDefaultValue(0);
 			p3.setDefaultValue(0);
 			p4.setDefaultValue(0);
 			p5.setDefaultValue(0);
 			// The events field starts as null and nothing here assigns it, so it must be set
 			// before this method runs or this call throws a NullPointerException.
 			descrizione.setDefaultCaption(events.getPeripheralDefaultNameByIndex(i));
 			
 			// The id equals the loop index, but the visible name adds one. For example, i = 0
 			// gives id 0 and the name SEC_PERIPHERAL followed by " 1".
 			result[i] = new GeneralSection(0 + i, GlobalPeripheralParams.SEC_PERIPHERAL+" "+String.valueOf(i+1), 30);
 			result[i].setIndex(i);
 			// The sub-sections are added in the order of their numbers 1 to 8, so the chain order
 			// matches the numbering.
 			result[i].addSubSection(descrizione).addSubSection(serial_number).addSubSection(address)
 			.addSubSection(p1).addSubSection(p2).addSubSection(p3)
 			.addSubSection(p4).addSubSection(p5);

 			// Un periferico vuoto e' identificato dal seriale 0xFFFFFFFF
 			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xFFFFFFFFL);
 			// Keep this call after the setDefaultValue above. The serial sub-section was built
 			// with 0, and the default must already be the empty marker 0xFFFFFFFF when the
 			// sub-section is cleared.
 			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();

 		}
 
 		// Parametri di default per la terza periferica
 		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
 		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(0x02);
 		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(1);
 		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(17);
 		
 		
 		return result;
  	}
 	
 	private GeneralSection[] generateLanguageOptionsRel1()
 	{	
 		GeneralSection[] LanguageOptions = new GeneralSection[1];
 		 
 		// The constructor already gives 0xFF here. The default below, (byte)-1, has the same bit
 		// pattern 0xFF.
 		ByteSubSection activeLanguage = new ByteSubSection(0xFF,1);
 		ByteSubSection dateFormat = new ByteSubSection((byte)0x00,2);
 		ByteSubSection timeFormat = new ByteSubSection((byte)0x00,3);
 		
 		activeLanguage.setName(SUB_I18N_LANGUAGE);
 		dateFormat.setName(SUB_I18N_DATE);
 		timeFormat.setName(SUB_I18N_TIME);
 		
 		// The default is set as a signed byte, so 0xFF must be written as -1.
 		activeLanguage.setDefaultValue((byte)-1);
 		activeLanguage.setValue(0xFF);
 		// These values replace the 0x00 given to the date and time formats in their constructors.
 		dateFormat.setValue(0x01);
 		timeFormat.setValue(0x10);
 		
 		// The three sub-sections are added in the order of their numbers 1 to 3.
 		LanguageOptions[0] = new GeneralSection(0,SEC_I18N, 23);
 		LanguageOptions[0].setIndex(0);
 		LanguageOptions[0].addSubSection(activeLanguage).addSubSection(dateFormat).addSubSection(timeFormat);
 		return LanguageOptions;
 	}
 	
 	private GeneralSection[] generateInstallerDataRel1() {
 		GeneralSection[] result = new GeneralSection[1];
 		
 		StringSubSection name = new StringSubSection(32, 1);
 		StringSubSection info = new StringSubSection(32, 2);
 		
 		name.setName(SUB_INSTALLER_DATA_NAME);
 		info.setName(SUB_INSTALLER_DATA_INFO);
 		
 		// The leading and trailing spaces are part of the stored values. Both strings fit within
 		// the 32 characters of their sub-sections.
 		name.setValue("Example Alarms ");
 		info.setValue(" Lares Panel ");
 	
 		// This is a single section, so its index is 0.
 		result[0] = new GeneralSection(0,SEC_INSTALLER_DATA, 22);
 		result[0].setIndex(0);
 		result[0].addSubSection(name).addSubSection(info);
 		
 		return result;
 	}

}
