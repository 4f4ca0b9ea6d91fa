/*
 * Holds the properties gathered for one ONVIF device behind plain getters and setters: its service
 * and media URIs, identity strings, network settings and snapshot URI. Equality compares ten of
 * the string fields, and the hash is built from three of them, so two records for the same device
 * match only when those strings agree.
 */
package org.pelvabex.ksenia.onvif;

/**
 * 
 * This object stores DATA for an ONVIF device
 */
public class ONVIFDeviceData {
    
    
    private String                              ONVIF_service_URI;
    private String                              ONVIF_media_URI;
    private String                              Profile;
    private String                              manufacturer;
    private String                              model;
    private String                              firmware;
    private String                              serial;
    private String                              hardwareID;
    private String                              networkName;
    private String                              mac_address;
    private String                              IPAddress;
    private String                              SubnetMask;
    /**
     * This flag is only stored and returned here. The table model reads From_DHCP instead to
     * choose its DHCP or static label.
     */
    private boolean                             DHCP_enabled;
    /**
     * ONVIFDataModel reads this flag to label the device's address as DHCP or static.
     */
    private boolean                             From_DHCP;
    /**
     * ONVIFDataModel trims this value, so it must be set, even if only to an empty string, before
     * the device is shown. A blank value shows the device's row in red.
     */
    private String                              snapshotURI;

    public boolean isDHCP_enabled() {
        return DHCP_enabled;
    }

    public void setDHCP_enabled(boolean DHCP_enabled) {
        this.DHCP_enabled = DHCP_enabled;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getONVIF_service_URI() {
        return ONVIF_service_URI;
    }

    public void setONVIF_service_URI(String ONVIF_URI) {
        this.ONVIF_service_URI = ONVIF_URI;
    }

    public String getONVIF_media_URI() {
        return ONVIF_media_URI;
    }

    public void setONVIF_media_URI(String ONVIF_media_URI) {
        this.ONVIF_media_URI = ONVIF_media_URI;
    }

    public String getSubnetMask() {
        return SubnetMask;
    }

    public void setSubnetMask(String SubnetMask) {
        this.SubnetMask = SubnetMask;
    }

    public String getFirmware() {
        return firmware;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public String getHardwareID() {
        return hardwareID;
    }

    public void setHardwareID(String hardwareID) {
        this.hardwareID = hardwareID;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getSnapshotURI() {
        return snapshotURI;
    }

    public void setSnapshotURI(String snapshotURI) {
        this.snapshotURI = snapshotURI;
    }

    public boolean isFrom_DHCP() {
        return From_DHCP;
    }

    public void setFrom_DHCP(boolean From_DHCP) {
        this.From_DHCP = From_DHCP;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String Profile) {
        this.Profile = Profile;
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not an ONVIFDeviceData, including null, is unequal.
        if ( !(obj instanceof ONVIFDeviceData)){
            return false;
        }
        ONVIFDeviceData odd=(ONVIFDeviceData)obj;
        // Compares firmware, hardware ID, IP address, MAC address, manufacturer, model, profile,
        // serial, snapshot URI and subnet mask. Network name, the two ONVIF URIs and both DHCP
        // flags are left out. Each getter on this object must return non-null, since equals is
        // called on its values, while a null on the other object simply compares unequal.
        return(
                this.getFirmware().equals(odd.getFirmware()) &&
                this.getHardwareID().equals(odd.getHardwareID()) &&
                this.getIPAddress().equals(odd.getIPAddress()) &&
                this.getMac_address().equals(odd.getMac_address()) &&
                this.getManufacturer().equals(odd.getManufacturer()) &&
                this.getModel().equals(odd.getModel()) &&
                this.getProfile().equals(odd.getProfile()) && 
                this.getSerial().equals(odd.getSerial()) &&
                this.getSnapshotURI().equals(odd.getSnapshotURI()) &&
                this.getSubnetMask().equals(odd.getSubnetMask()) 
        );
    }

    @Override
    public int hashCode() {
        // Mixes only serial, hardware ID and IP address, all of which equals also compares, so
        // equal objects share a hash. Nulls count as 0. For example, a record with all three
        // fields null goes from 5 to 395, then 31205, and ends at 2465195.
        int hash = 5;
        hash = 79 * hash + (this.serial != null ? this.serial.hashCode() : 0);
        hash = 79 * hash + (this.hardwareID != null ? this.hardwareID.hashCode() : 0);
        hash = 79 * hash + (this.IPAddress != null ? this.IPAddress.hashCode() : 0);
        return hash;
    }

    
}
