package org.pelvabex.ksenia.lares;

import java.beans.PropertyChangeListener;
import org.pelvabex.ksenia.common.interfaces.DeviceTemplateAble;
import org.pelvabex.ksenia.communication.VersionControlSupport;
import org.pelvabex.ksenia.devices.general.Authenticable;
import org.pelvabex.ksenia.devices.general.GeneralDeviceProvider;
import org.pelvabex.ksenia.devices.general.RealtimeProvider;
import org.pelvabex.ksenia.lares.details.Events;
import org.pelvabex.ksenia.peripherals.GlobalPeripheralParams;
import org.pelvabex.ksenia.section.general.Bit16SubSection;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.ByteArraySubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.Int32SubSection;
import org.pelvabex.ksenia.section.general.InvertedWordSubSection;
import org.pelvabex.ksenia.section.general.StringSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;
import org.pelvabex.ksenia.wizards.ProgrammingWizardProvider;

/**
 * Device description for this panel model: builds the parameter sections for Ethernet, extended
 * Ethernet and the peripheral map, with their initial and default values.
 */
public class Lares implements GeneralDeviceProvider,  ProgrammingWizardProvider,PropertyChangeListener, RealtimeProvider, VersionControlSupport, Authenticable, DeviceTemplateAble {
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

    public static final String SEC_ETHERNET_EXT = rb.getString("SEC_ETHERNET_EXT");
    public static final String SUB_ETHERNET_EXT_OPTS = rb.getString("SUB_ETHERNET_EXT_OPTS");
    public static final String SUB_ETHERNET_EXT_OPTS_B0 = rb.getString("SUB_ETHERNET_EXT_OPTS_B0");
    public static final String SUB_ETHERNET_EXT_HTTP_PORT = rb.getString("SUB_ETHERNET_EXT_HTTP_PORT");
    public static final String SUB_ETHERNET_EXT_HTTPS_PORT = rb.getString("SUB_ETHERNET_EXT_HTTPS_PORT");
    public static final String SUB_ETHERNET_EXT_EMAIL_FROM = rb.getString("SUB_ETHERNET_EXT_EMAIL_FROM");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE = rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE");
    public static final String SUB_ETHERNET_EXT_DYN_SERVICE_PORT = rb.getString("SUB_ETHERNET_EXT_DYN_SERVICE_PORT");
    public static final String SUB_ETHERNET_EXT_DYN_HOST = rb.getString("SUB_ETHERNET_EXT_DYN_HOST");
    public static final String SUB_ETHERNET_EXT_DYN_USER = rb.getString("SUB_ETHERNET_EXT_DYN_USER");
    public static final String SUB_ETHERNET_EXT_DYN_PASSWORD = rb.getString("SUB_ETHERNET_EXT_DYN_PASSWORD");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_IP = rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_IP");
    public static final String SUB_ETHERNET_EXT_DYN_CHECK_PORT = rb.getString("SUB_ETHERNET_EXT_DYN_CHECK_PORT");
    public static final String SUB_ETHERNET_EXT_EXTERNAL_IP = rb.getString("SUB_ETHERNET_EXT_EXTERNAL_IP");
    
    /**
     * Must be set before generatePeripheralMapRel1 runs, since that method reads each peripheral's
     * default name from it and would throw a NullPointerException while this is still null.
     */
    private Events events = null;
      
    /**
     * Builds the single extended Ethernet section: options, web server ports, mail sender, dynamic
     * DNS account and external IP.
     */
    private GeneralSection[] generateExtendedEthernetParamsRel1()
    {
        // Each subsection's value and default are set separately below, so the section starts at
        // its defaults and can later be reset to the same values.
        GeneralSection[] result;
        result = new GeneralSection[1];
        Bit16SubSection   						opts = new Bit16SubSection(0,1);
        WordSubSection   						HttpWsDefaultPort = new WordSubSection(0,2);
        WordSubSection   						HttpsWsDefaultPort = new WordSubSection(0,3);
        StringSubSection 						EMailFrom=new StringSubSection(64,4);
        StringSubSection 						DynService=new StringSubSection(48,5);
        WordSubSection 							DynServicePort=new WordSubSection(0,6);
        StringSubSection 						DynHostName=new StringSubSection(48,7);
        StringSubSection 						DynUser=new StringSubSection(40,8);
        StringSubSection 						DynPassword=new StringSubSection(24,9);
        StringSubSection 						DynCheck=new StringSubSection(40,10);
        WordSubSection   						DynCheckPort = new WordSubSection(0,11);
        Int32SubSection  						ExtIP = new Int32SubSection(0L,12);
         
        
        
        opts.setName(SUB_ETHERNET_EXT_OPTS);
        HttpWsDefaultPort.setName( SUB_ETHERNET_EXT_HTTP_PORT);
        HttpsWsDefaultPort.setName( SUB_ETHERNET_EXT_HTTPS_PORT);
        EMailFrom.setName( SUB_ETHERNET_EXT_EMAIL_FROM);
        DynService.setName( SUB_ETHERNET_EXT_DYN_SERVICE);
        DynServicePort.setName( SUB_ETHERNET_EXT_DYN_SERVICE_PORT);
        DynHostName.setName( SUB_ETHERNET_EXT_DYN_HOST);
        DynUser.setName( SUB_ETHERNET_EXT_DYN_USER);
        DynPassword.setName( SUB_ETHERNET_EXT_DYN_PASSWORD);
        DynCheck.setName( SUB_ETHERNET_EXT_DYN_CHECK_IP);
        DynCheckPort.setName( SUB_ETHERNET_EXT_DYN_CHECK_PORT);
        ExtIP.setName( SUB_ETHERNET_EXT_EXTERNAL_IP);
        
        // Sixteen captions, one per bit of the 16-bit options word; only bit 0 has a name and the
        // others stay blank.
        opts.setBitCaptions(new String[]{  SUB_ETHERNET_EXT_OPTS_B0,
                                           "","","",
                                           "","","",
                                           "","","",
                                           "","","",
                                           "","",""});
        // Current values are written first; the matching defaults follow and must be kept equal to
        // them.
        HttpWsDefaultPort.setValue(80);
        HttpsWsDefaultPort.setValue(443);
        DynCheckPort.setValue(80);
        DynServicePort.setValue(80);
        DynCheck.setValue("checkip.dyndns.com");
        DynService.setValue("members.dyndns.org");
        
        HttpWsDefaultPort.setDefaultValue(80);
        HttpsWsDefaultPort.setDefaultValue(443);
        DynCheckPort.setDefaultValue(80);
        DynServicePort.setDefaultValue(80);
        DynCheck.setDefaultValue("checkip.dyndns.com");
        DynService.setDefaultValue("members.dyndns.org");
        
        
        
        result[0] = new GeneralSection(0, SEC_ETHERNET_EXT,59);
        result[0].setIndex(0);
        // The chain order is the order in which the subsections are added to the section, so a
        // reorder changes their position in it.
        result[0].addSubSection(opts).addSubSection(HttpWsDefaultPort).addSubSection(HttpsWsDefaultPort).
                addSubSection(EMailFrom).addSubSection(DynService).addSubSection(DynServicePort).
                addSubSection(DynHostName).addSubSection(DynUser).addSubSection(DynPassword).
                addSubSection(DynCheck).addSubSection(DynCheckPort).addSubSection(ExtIP);
              
        
          return result;
    }
     
    private GeneralSection[] generateExtendedEthernetParamsRel2()
    {
        GeneralSection[] result;
        result = new GeneralSection[1];
        
          return result;
    }
    
    /**
     * Builds the single base Ethernet section: option flags, MAC, IPv4 settings, NetBIOS name, UDP
     * ports, SMTP and HTTP credentials.
     */
    private GeneralSection[] generateEthernetParamsRel1()
    {
        GeneralSection[] result = new GeneralSection[1];
        // Eight option bits; the captions below map DHCP, ping, NetBIOS, web server and UDP
        // discovery to bits 0, 1, 2, 3 and 6.
        Bit8SubSection             options=new Bit8SubSection(0,8);
        ByteArraySubSection        mac_address=new ByteArraySubSection(6,1);
        ByteArraySubSection        ip_address=new ByteArraySubSection(4,8);
        ByteArraySubSection        subnet=new ByteArraySubSection(4,9);
        ByteArraySubSection        default_gateway=new ByteArraySubSection(4,10);
        ByteArraySubSection        primary_dns=new ByteArraySubSection(4,11);
        ByteArraySubSection        secondary_dns=new ByteArraySubSection(4,12);
        ByteArraySubSection        default_ip=new ByteArraySubSection(4,13);
        ByteArraySubSection        default_subnek=new ByteArraySubSection(4,14);
        StringSubSection           netbios_name=new StringSubSection(16,15);
        Int32SubSection            DHCPRequestTimeout=new Int32SubSection(0L,16);
        WordSubSection             udp_server_port=new WordSubSection(0,17);
        WordSubSection             udp_detect_port=new WordSubSection(0,18);
        WordSubSection             udp_client_port=new WordSubSection(0,19);
        ByteArraySubSection        default_remote_add=new ByteArraySubSection(4,20);
        WordSubSection             udp_remote_port=new WordSubSection(0,21);
        StringSubSection           smtp_server=new StringSubSection(40,22);
        StringSubSection           smtp_user=new StringSubSection(40,23);
        StringSubSection           smtp_password=new StringSubSection(16,24);
        StringSubSection           http_user=new StringSubSection(16,25);
        StringSubSection           http_pwd=new StringSubSection(16,26);
        ByteArraySubSection        protocol_version=new ByteArraySubSection(4,27);
        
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
        
        // Eight captions, one per bit; bits 4, 5 and 7 are left unnamed.
        options.setBitCaptions(new String[]{ SUB_ETHERNET_DHCP_ENABLE,
                                             SUB_ETHERNET_PING_ENABLE,
                                             SUB_ETHERNET_NETBIOS_ENABLE,
                                             SUB_ETHERNET_WEBSERVER_ENABLE,
                                             "","",SUB_ETHERNET_UDP_DISCOVERY_ENABLE,""});
        mac_address.setByteCaptions(new String[]{"MAC 1","MAC 2","MAC 3","MAC 4","MAC 5","MAC 6"});
        // One shared caption array serves every four-byte address field.
        String[] IPs = {"IP1","IP2","IP3","IP4"};
        ip_address.setByteCaptions(IPs);
        subnet.setByteCaptions(IPs);
        default_gateway.setByteCaptions(IPs);
        primary_dns.setByteCaptions(IPs);
        secondary_dns.setByteCaptions(IPs);
        default_ip.setByteCaptions(IPs);
        default_subnek.setByteCaptions(IPs);
        default_remote_add.setByteCaptions(IPs);    
        protocol_version.setByteCaptions(new String[]{"Ver1","Ver2","Ver3","Ver4"});    
        
        // All eight bits start set, including the unnamed ones, so the default options byte has
        // every bit on.
        options.setBit0(true);
        options.setBit1(true);
        options.setBit2(true);
        options.setBit3(true);
        options.setBit4(true);
        options.setBit5(true);
        options.setBit6(true);
        options.setBit7(true);
        // The default is taken from the current value, so it must come after all the bit setters
        // above; moving it earlier would record a different default.
        options.setDefaultValue(options.getValue());

        // MAC bytes are filled in order from byte 0 to byte 5; byte 2 needs a byte cast because
        // 0xA3 does not fit a signed byte.
        mac_address.setByte0(0x00); 
        mac_address.setByte1(0x04);
        mac_address.setByte2((byte) 0xA3);
        mac_address.setByte3(0x00);
        mac_address.setByte4(0x00);
        mac_address.setByte5(0x00);
        // As with the options, each address copies its current value into its default only after
        // all its bytes are set.
        mac_address.setDefaultValue(mac_address.getValue());

        // Four octets from byte 0 to byte 3, so byte 0 is the first number of the dotted address,
        // for example 192 in 192.168.2.90.
        ip_address.setByte0(192); 
        ip_address.setByte1(168);
        ip_address.setByte2(2);
        ip_address.setByte3(90);
        ip_address.setDefaultValue(ip_address.getValue());

        subnet.setByte0(255); 
        subnet.setByte1(255);
        subnet.setByte2(0);
        subnet.setByte3(0);
        subnet.setDefaultValue(subnet.getValue());

        default_gateway.setByte0(192); 
        default_gateway.setByte1(168);
        default_gateway.setByte2(2);
        default_gateway.setByte3(1);
        default_gateway.setDefaultValue(default_gateway.getValue());

        primary_dns.setByte0(151); 
        primary_dns.setByte1(99);
        primary_dns.setByte2(125);
        primary_dns.setByte3(1);
        primary_dns.setDefaultValue(primary_dns.getValue());

        secondary_dns.setByte0(151); 
        secondary_dns.setByte1(99);
        secondary_dns.setByte2(0);
        secondary_dns.setByte3(100);
        secondary_dns.setDefaultValue(secondary_dns.getValue());

        default_ip.setByte0(192); 
        default_ip.setByte1(168);
        default_ip.setByte2(2);
        default_ip.setByte3(90);
        default_ip.setDefaultValue(default_ip.getValue());

        default_subnek.setByte0(255); 
        default_subnek.setByte1(255);
        default_subnek.setByte2(0);
        default_subnek.setByte3(0);
        default_subnek.setDefaultValue(default_subnek.getValue());

        // NetBIOS field holds at most 16 characters, per its constructor size.
        netbios_name.setValue("ALARM_BOARD");
        netbios_name.setDefaultValue(netbios_name.getValue());

        DHCPRequestTimeout.setValue(0);
        DHCPRequestTimeout.setDefaultValue(0);

        // The three UDP ports get values first and defaults afterwards; the pairs must agree or a
        // reset changes the port.
        udp_server_port.setValue(1024);
        udp_detect_port.setValue(61898);
        udp_client_port.setValue(1025);
        udp_client_port.setDefaultValue(1025);
        udp_detect_port.setDefaultValue(61898);
        udp_server_port.setDefaultValue(1024);

        default_remote_add.setByte0(192); 
        default_remote_add.setByte1(168);
        default_remote_add.setByte2(2);
        default_remote_add.setByte3(104);
        default_remote_add.setDefaultValue(default_remote_add.getValue());
        
        // The remote port's default is set further down at 287, with the same 1024.
        udp_remote_port.setValue(1024);

        // Empty strings leave SMTP unconfigured both now and after a reset.
        smtp_server.setValue("");
        smtp_user.setValue("");
        smtp_password.setValue("");

        http_user.setValue( "admin");
        http_pwd.setValue("admin");

        udp_remote_port.setDefaultValue(1024);
        smtp_server.setDefaultValue("");
        smtp_user.setDefaultValue("");
        smtp_password.setDefaultValue("");

        http_user.setDefaultValue( "admin");
        http_pwd.setDefaultValue("admin");
        
        result[0]=new GeneralSection(0, SEC_ETHERNET,33);
        result[0].setIndex(0);
        
        // Subsections are added in the order listed here, which differs from the order they were
        // created and named above.
        result[0].addSubSection(options).addSubSection(mac_address).addSubSection(ip_address).
                addSubSection(subnet).addSubSection(default_gateway).
                addSubSection(primary_dns).addSubSection(secondary_dns).
                addSubSection(default_ip).addSubSection(default_subnek).addSubSection(netbios_name).
                addSubSection(DHCPRequestTimeout).addSubSection(udp_server_port).addSubSection(udp_detect_port).
                addSubSection(udp_client_port).addSubSection(default_remote_add).addSubSection(udp_remote_port).
                addSubSection(smtp_server).addSubSection(smtp_user).addSubSection(smtp_password).
                addSubSection(http_user).addSubSection(http_pwd).addSubSection(protocol_version);
        
         return result;
    }
    
    private GeneralSection[] generateEthernetParamsRel2()
    {
    GeneralSection[] result;
        result = new GeneralSection[1];
        
        
          return result;
    }
      
    /**
     * Builds 144 peripheral sections, one per slot, each with description, serial number, address
     * and five parameter words.
     */
    private GeneralSection[] generatePeripheralMapRel1()
    {
        GeneralSection[] result;
        result = new GeneralSection[144];
        
        // Slot count is fixed at 144 here and must match the array size on the line above.
        for (int i = 0; i < 144; i++)
        {
            // New subsection objects are created for each slot so no two sections share state.
            StringSubSection descrizione = new StringSubSection(32, 1);
            Int32SubSection serial_number = new Int32SubSection(0L,2);
            // The address uses the inverted word type, unlike the five parameter words.
            InvertedWordSubSection  address = new InvertedWordSubSection(0,3);
            WordSubSection           p1 = new WordSubSection(0,4);
            WordSubSection           p2 = new WordSubSection(0,5);
            WordSubSection           p3 = new WordSubSection(0,6);
            WordSubSection           p4 = new WordSubSection(0,7);
            WordSubSection           p5 = new WordSubSection(0,8);
           
            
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
            
            
            // The default description comes from the events object by slot index, which requires
            // events to be set first.
            descrizione.setDefaultCaption(this.events.getPeripheralDefaultNameByIndex(i));
            // Section names are numbered from 1, so slot 0 is shown as peripheral 1 and slot 143
            // as peripheral 144.
            result[i] = new GeneralSection(0+i, GlobalPeripheralParams.SEC_PERIPHERAL  +" "+String.valueOf(i+1),30);
            result[i].setIndex(i);
            result[i].addSubSection(descrizione).addSubSection(serial_number).addSubSection(address).
                    addSubSection(p1).addSubSection(p2).addSubSection(p3).
                    addSubSection(p4).addSubSection(p5);
            // Serial number is looked up by name after the subsections are added; its default is
            // all ones, 0xFFFFFFFF.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setDefaultValue(0xFFFFFFFFL);
            // Clear runs after the default is set, so the serial number starts from the default
            // just assigned.
            result[i].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).clear();
        }
        // Slot 2, the third section, is the only one given non-default contents: serial
        // 0xFFFFFFFE, address 2, word 3 set to 1 and word 4 set to 17.
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_SERIAL_NUMBER).setValue(0xFFFFFFFEL);
        // These values are set only as current values; the defaults of slot 2 stay as in the loop,
        // so a reset clears them.
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_ADDRESS).setValue(2);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_3).setValue(1);
        result[2].getSubSection(GlobalPeripheralParams.SUB_PERIPHERAL_WORD_4).setValue(17);
        return result;
    }
     
    /**
     * Returns a 146-slot array with no sections created, so every element is null.
     */
    private GeneralSection[] generatePeripheralMapRel3()
    {
        GeneralSection[] result;
        result = new GeneralSection[146];
        return result;
    }
      
    /**
     * Returns an 86-slot array with no sections created, so every element is null.
     */
    private GeneralSection[] generateWlsMapRel1()
    {
        GeneralSection[] result;
        result = new GeneralSection[86];
        return result;
    }
    
   /**
    * Returns a 199-slot array with no sections created, so every element is null.
    */
   private GeneralSection[] generateWlsMapRel2()
    {
        GeneralSection[] result;
        result = new GeneralSection[199];
        return result;
    }

}
