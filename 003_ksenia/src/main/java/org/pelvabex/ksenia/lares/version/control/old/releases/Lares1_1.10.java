package org.pelvabex.ksenia.lares.version.control.old.releases;
import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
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
 * Builds the default section layouts for this panel release: network settings, a 144-entry
 * peripheral map, language options and installer data. Each generator returns fresh sub-section
 * objects on every call.
 */
public class Lares1_1 implements GeneralDeviceProvider, ProgrammingWizardProvider, PropertyChangeListener,RealtimeProvider, VersionControlSupport{

	/**
	 * All section and field names come from a resource bundle lookup, so changing a key here
	 * requires the same key to exist in the bundle. Otherwise the lookup fails when the class is
	 * initialised.
	 */
	public static final String SEC_I18N = rb.getString("SEC_I8N");
	
	public static final String SUB_I18N_LANGUAGE = rb.getString("SUB_I18N_LANGUAGE");
	public static final String SUB_I18N_DATE = rb.getString("SUB_I18N_DATE");
	
	public static final String SEC_ETHERNET = rb.getString("SEC_ETHERNET");
	public static final String SUB_ETHERNET_MAC_ADDRESS = rb.getString("SUB_ETHERNET_MAC_ADDRESS");
	public static final String SUB_ETHERNET_DHCP_ENABLE = rb.getString("SUB_ETHERNET_DHCP_ENABLE");
	public static final String SUB_ETHERNET_PING_ENABLE = rb.getString("SUB_ETHERNET_PING_ENABLE");
	public static final String SUB_ETHERNET_WEBSERVER_ENABLE = rb.getString("SUB_ETHERNET_WEBSERVER_ENABLE");
	public static final String SUB_ETHERNET_UDP_DISCOVERY_ENABLE = rb.getString("SUB_ETHERNET_UDP_DISCOVERY_ENABLE");
	public static final String SUB_ETHERNET_OPTIONS = rb.getString("SUB_ETHERNET_OPTIONS");		
	public static final String SUB_ETHERNET_NETBIOS_ENABLE = rb.getString("SUB_ETHERNET_NETBIOS_ENABLE");
	
	public static final String SUB_ETHERNET_IP_ADDRESS = rb.getString("SUB_ETHERNET_IP_ADDRESS");
	public static final String SUB_ETHERNET_SUBNET_MASK = rb.getString("SUB_ETHERNET_SUBNET_MASK");
	public static final String SUB_ETHERNET_DEFAULT_GATEWAY = rb.getString("SUB_ETHERNET_DEFAULT_GATEWAY");
	public static final String SUB_ETHERNET_PRIMARY_DNS = rb.getString("SUB_ETHERNET_PRIMARY_DNS");
	public static final String SUB_ETHERNET_SECONDARY_DNS = rb.getString("SUB_ETHERNET_SECONDARY_DNS");
	public static final String SUB_ETHERNET_DEFAULT_IP = rb.getString("SUB_ETHERNET_DEFAULT_IP");
	public static final String SUB_ETHERNET_DEFAULT_SUBNET = rb.getString("SUB_ETHERNET_DEFAULT_SUBNET");
	
	public static final String SUB_ETHERNET_NETBIOS_NAME = rb.getString("SUB_ETHERNET_NETBIOS_NAME");
	public static final String SUB_ETHERNET_DHCP_TIMEOUT = rb.getString("SUB_ETHERNET_DHCP_TIMEOUT");
	
	public static final String SUB_ETHERNET_UDP_SERVER_PORT = rb.getString("SUB_ETHERNET_UDP_SERVER_PORT");
	public static final String SUB_ETHERNET_UDP_SERVER_DETECT = rb.getString("SUB_ETHERNET_UDP_SERVER_DETECT");
	public static final String SUB_ETHERNET_UDP_CLIENT_PORT = rb.getString("SUB_ETHERNET_UDP_CLIENT_PORT");
	public static final String SUB_ETHERNET_UDP_REMOTE_SERVER_PORT = rb.getString("SUB_ETHERNET_UDP_REMOTE_SERVER_PORT");
	public static final String SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR = rb.getString("SUB_ETHERNET_UDP_REMOTE_SERVER_ADDR");		

	public static final String SUB_ETHERNET_SMTP_SERVER = rb.getString("SUB_ETHERNET_SMTP_SERVER");
	public static final String SUB_ETHERNET_SMTP_USER = rb.getString("SUB_ETHERNET_SMTP_USER");
	public static final String SUB_ETHERNET_SMTP_PASSWORD = rb.getString("SUB_ETHERNET_SMTP_PASSWORD");

	public static final String SUB_ETHERNET_HTTP_USER = rb.getString("SUB_ETHERNET_HTTP_USER");
	public static final String SUB_ETHERNET_HTTP_PASSWORD = rb.getString("SUB_ETHERNET_HTTP_PASSWORD");
	
	public static final String SUB_ETHERNET_PROTOCOL_VERSION = rb.getString("SUB_ETHERNET_PROTOCOL_VERSION");


	private Events1_1 events=null;

	
	/**
	 * Returns one section holding the network settings. The sub-section ids run from 1 to 27, with
	 * the options bitfield using id 8, the same id as the IP address.
	 */
	private GeneralSection[] generateEthernetParamsRel1(){
		GeneralSection[] result=new GeneralSection[1];
		
		Bit8SubSection options=new Bit8SubSection(0,8);
	
		ByteArraySubSection mac_address=new ByteArraySubSection(6,1);	
		ByteArraySubSection	ip_address=new ByteArraySubSection(4,8);
		ByteArraySubSection	subnet=new ByteArraySubSection(4,9);
		ByteArraySubSection	default_gateway=new ByteArraySubSection(4,10);
		ByteArraySubSection	primary_dns=new ByteArraySubSection(4,11);
		ByteArraySubSection	secondary_dns=new ByteArraySubSection(4,12);
		ByteArraySubSection	default_ip=new ByteArraySubSection(4,13);
		ByteArraySubSection	default_subnek=new ByteArraySubSection(4,14);
		
		StringSubSection	netbios_name=new StringSubSection(16,15);
		Int32SubSection 	    DHCPRequestTimeout=new Int32SubSection(0L,16);
		
		WordSubSection		udp_server_port=new WordSubSection(0,17);
		WordSubSection		udp_detect_port=new WordSubSection(0,18);
		WordSubSection		udp_client_port=new WordSubSection(0,19);
		ByteArraySubSection	default_remote_add=new ByteArraySubSection(4,20);
		WordSubSection		udp_remote_port=new WordSubSection(0,21);
		
		
		StringSubSection	smtp_server=new StringSubSection(40,22);
		StringSubSection	smtp_user=new StringSubSection(40,23);
		StringSubSection	smtp_password=new StringSubSection(16,24);
		
		StringSubSection	http_user=new StringSubSection(16,25);
		StringSubSection	http_pwd=new StringSubSection(16,26);
		ByteArraySubSection	protocol_version=new ByteArraySubSection(4,27);

	
		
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
	
		// Captions are listed from bit 0 to bit 7, so DHCP is bit 0, ping bit 1, NetBIOS bit 2,
		// web server bit 3 and UDP discovery bit 6. Bits 4, 5 and 7 get empty captions. This
		// order, not the order of the constants above, decides which flag each bit stands for.
		options.setBitCaptions(new String[] {SUB_ETHERNET_DHCP_ENABLE,SUB_ETHERNET_PING_ENABLE,SUB_ETHERNET_NETBIOS_ENABLE,SUB_ETHERNET_WEBSERVER_ENABLE,"","",SUB_ETHERNET_UDP_DISCOVERY_ENABLE,""});
		mac_address.setByteCaptions(new String[] {"MAC 1","MAC 2","MAC 3","MAC 4","MAC 5","MAC 6"});
		// One array instance is passed to every four-byte address field below.
		String[] IPs = {"IP1","IP2","IP3","IP4"};
		ip_address.setByteCaptions(IPs);
		subnet.setByteCaptions(IPs);
		default_gateway.setByteCaptions(IPs);
		primary_dns.setByteCaptions(IPs);
		secondary_dns.setByteCaptions(IPs);
		default_ip.setByteCaptions(IPs);
		default_subnek.setByteCaptions(IPs);
		default_remote_add.setByteCaptions(IPs);
		protocol_version.setByteCaptions(new String []{"Ver1","Ver2","Ver3","Ver4"});
	
		// All eight bits are switched on, including the three that have no caption.
		options.setBit0(true);
		options.setBit1(true);
		options.setBit2(true);
		options.setBit3(true);
		options.setBit4(true);
		options.setBit5(true);
		options.setBit6(true);
		options.setBit7(true);
		
		mac_address.setByte0(0x00);
		mac_address.setByte1(0x04);
		// -93 is given as a signed Java byte. In two's complement it has the bit pattern 0xA3, the
		// same as the unsigned value 163.
		mac_address.setByte2(-93);
		mac_address.setByte3(0x00);
		mac_address.setByte4(0x00);
		mac_address.setByte5(0x00);
		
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
		
		default_ip.setByte0(192);
		default_ip.setByte1(168);
		default_ip.setByte2(2);
		default_ip.setByte3(90);
		
		default_subnek.setByte0(255);
		default_subnek.setByte1(255);
		default_subnek.setByte2(0);
		default_subnek.setByte3(0);
		
		netbios_name.setValue("ALARM_BOARD");
		DHCPRequestTimeout.setValue(0);
		// 0x400 is 1024 and 0x401 is 1025, so the client port is one above the server port. The
		// detect port 0xf1ca is 61898.
		udp_server_port.setValue(0x400);	
		udp_detect_port.setValue(0xf1ca);
		udp_client_port.setValue(0x401);	
		
		default_remote_add.setByte0(0xC0);
		default_remote_add.setByte1(0xA8);
		default_remote_add.setByte2(2);
		default_remote_add.setByte3(0x68);

		// The remote server port uses the same value as the local UDP server port, 1024.
		udp_remote_port.setValue(0x400);
		
		// The SMTP fields start out empty, while the HTTP credentials below get non-empty
		// defaults.
		smtp_server.setValue("");
		smtp_user.setValue("");
		smtp_password.setValue("");
		
		http_user.setValue("admin");
		http_pwd.setValue("lares");

		// The sub-sections are chained in a fixed order, and that order does not follow the ids
		// passed to their constructors. The options field is created with id 8 but added first,
		// ahead of the MAC address with id 1.
		result[0]=new GeneralSection(0,SEC_ETHERNET,33);
		result[0].setIndex(0);
		
		result[0].addSubSection(options).
				addSubSection(mac_address).
				addSubSection(ip_address).
				addSubSection(subnet).
				addSubSection(default_gateway).
				addSubSection(primary_dns).
				addSubSection(secondary_dns).
				addSubSection(default_ip).
				addSubSection(default_subnek).
				addSubSection(netbios_name).
				addSubSection(DHCPRequestTimeout).
				addSubSection(udp_server_port).
				addSubSection(udp_detect_port).
				addSubSection(udp_client_port).
				addSubSection(default_remote_add).
				addSubSection(udp_remote_port).
				addSubSection(smtp_server).
				addSubSection(smtp_user).
				addSubSection(smtp_password).
				addSubSection(http_user).
				addSubSection(http_pwd).
				addSubSection(protocol_version);
		return result;
	}

	
	

	
		
	/**
	 * Returns 144 peripheral sections. Entry i gets section id i and index i, and its title uses
	 * the 1-based number, so i = 0 is shown as peripheral 1. Each entry holds a 32-character
	 * description, a serial number, an address stored as an inverted word, and five parameter
	 * words.
	 */
	private GeneralSection[] generatePeripheralMapRel1() {
		GeneralSection[] result=new GeneralSection[144];
		
		for (int i=0;i<144;i++){
			// New sub-section objects are created on every pass so that no two peripherals share
			// state.
			StringSubSection descrizione=new StringSubSection(32,1);
			Int32SubSection serial_number=new Int32SubSection(0L,2);
			InvertedWordSubSection address=new InvertedWordSubSection(0,3);
			WordSubSection p1=new WordSubSection(0,4);
			WordSubSection p2=new WordSubSection(0,5);
			WordSubSection p3=new WordSubSection(0,6);
			WordSubSection p4=new WordSubSection(0,7);
			WordSubSection p5=new WordSubSection(0,8);
			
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
			// The events field starts out null, so this call throws NullPointerException unless
			// events has been assigned before any peripheral map is generated.
			descrizione.setDefaultCaption(events.getPeripheralDefaultNameByIndex(i));
			
			// The titles are built by concatenating the section label, a space and i + 1. For
			// example, i = 143 gives the label followed by " 144".
			result[i]=new GeneralSection(0+i,GlobalPeripheralParams.SEC_PERIPHERAL + " "+String.valueOf(i+1),0x1e);
			result[i].setIndex(i);
			
			result[i].addSubSection(descrizione).
					addSubSection(serial_number).
					addSubSection(address).
					addSubSection(p1).
					addSubSection(p2).
					addSubSection(p3).
					addSubSection(p4).
					addSubSection(p5);
			
			// The serial-number default is set after the sub-section is added and before clear()
			// runs, so reordering these two calls changes what clear() works from.
			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xffffffffL);
			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
			
		}
		// Only slot 2, shown as peripheral 3, gets preset values. Every other slot keeps the
		// values left by clear() and the zero word defaults. This relies on the array holding at
		// least three entries, which the fixed size of 144 guarantees.
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xfffffffeL);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(2);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x1);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x11);

		return result;
	}
	
	
	/**
	 * Builds the same 144-entry peripheral map as generatePeripheralMapRel1, with the same preset
	 * values in slot 2.
	 */
	private GeneralSection[] generatePeripheralMapRel2() {
		GeneralSection[] result=new GeneralSection[144];
		
		for (int i=0;i<144;i++){
			StringSubSection descrizione=new StringSubSection(32,1);
			Int32SubSection serial_number=new Int32SubSection(0L,2);
			InvertedWordSubSection address=new InvertedWordSubSection(0,3);
			WordSubSection p1=new WordSubSection(0,4);
			WordSubSection p2=new WordSubSection(0,5);
			WordSubSection p3=new WordSubSection(0,6);
			WordSubSection p4=new WordSubSection(0,7);
			WordSubSection p5=new WordSubSection(0,8);
			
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
			// As in the first release's map, events must already be set when this line runs.
			descrizione.setDefaultCaption(events.getPeripheralDefaultNameByIndex(i));
			
			result[i]=new GeneralSection(0+i,GlobalPeripheralParams.SEC_PERIPHERAL + " "+String.valueOf(i+1),0x1e);
			result[i].setIndex(i);
			
			result[i].addSubSection(descrizione).
					addSubSection(serial_number).
					addSubSection(address).
					addSubSection(p1).
					addSubSection(p2).
					addSubSection(p3).
					addSubSection(p4).
					addSubSection(p5);
			
			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xffffffffL);
			result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
			
		}
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xfffffffeL);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(2);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(0x1);
		result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(0x11);

		return result;
	}
	
	
	
	
	
	
	/**
	 * Returns one section with three byte settings: the active language, the date format and the
	 * time format.
	 */
	private GeneralSection[] generateLanguageOptionsRel1(){
		GeneralSection[] LanguageOptions=new GeneralSection[1];
			
		// The active language starts at 255, and its default is given as (byte)0xff. In Java that
		// cast yields -1, which is the same bit pattern as 255 in an unsigned byte.
		ByteSubSection activeLanguage=new ByteSubSection(255,1);
		ByteSubSection dateFormat=new ByteSubSection(0,2);
		ByteSubSection timeFormat=new ByteSubSection(0,3);
		
		activeLanguage.setName(SUB_I18N_LANGUAGE);
		dateFormat.setName(SUB_I18N_DATE);
		timeFormat.setName(SUB_I18N_TIME);
		
		activeLanguage.setDefaultValue((byte)0xff);
		activeLanguage.setValue(0xff);
		dateFormat.setValue(1);
		// 0x10 is 16, and the date format starts at 1.
		timeFormat.setValue(0x10);
			
		LanguageOptions[0]=new GeneralSection(0,SEC_I18N,23);
		LanguageOptions[0].setIndex(0);
		LanguageOptions[0].addSubSection(activeLanguage).
					addSubSection(dateFormat).
					addSubSection(timeFormat);
		return LanguageOptions;
	}

	
	/**
	 * Returns one section holding two 32-character text fields for the installer's name and info.
	 * The default strings keep their leading and trailing spaces exactly as written.
	 */
	private GeneralSection[] generateInstallerDataRel1(){
		GeneralSection[] result=new GeneralSection[1];
		
		StringSubSection	name=new StringSubSection(32,1);
		StringSubSection    info=new StringSubSection(32,2);
	
		name.setName(SUB_INSTALLER_DATA_NAME);
		info.setName(SUB_INSTALLER_DATA_INFO);
		name.setValue("Acme Alarms ");
		info.setValue(" Lares Panel ");

		result[0]=new GeneralSection(0,SEC_INSTALLER_DATA,22);
		result[0].setIndex(0);
		
		result[0].addSubSection(name).
				addSubSection(info);

		return result;
	}

}
