/*
 * Maps the devicedata table: a device name that several Devices rows can point to. The Devices
 * side owns the link through its deviceDataidDeviceData field, and every entity operation on a
 * Devicedata cascades to the devices in its collection. Equality and hashing use only the
 * generated key, as in the other entities here.
 */
package org.pelvabex.ksenia.database.entities;

import java.io.Serializable;
import java.util.Collection;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Device data shared by devices
 */
@Entity
@Table(name = "devicedata")
@NamedQueries({
    // findByIdDeviceData binds the idDeviceData parameter by name; findAll loads every row.
    @NamedQuery(name = "Devicedata.findAll", query = "SELECT d FROM Devicedata d"),
    @NamedQuery(name = "Devicedata.findByIdDeviceData", query = "SELECT d FROM Devicedata d WHERE d.idDeviceData = :idDeviceData")})
public class Devicedata implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idDeviceData")
    private Integer idDeviceData;
    // device name
    @Lob
    @Column(name = "name")
    private String devicename;
    // devices referencing this device data
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "deviceDataidDeviceData")
    private Collection<Devices> devicesCollection;

    // Used by the persistence provider to build an empty instance before loading a row.
    public Devicedata() {
    }

    public Devicedata(Integer idDeviceData) {
        this.idDeviceData = idDeviceData;
    }

    public Integer getIdDeviceData() {
        return idDeviceData;
    }

    public void setIdDeviceData(Integer idDeviceData) {
        this.idDeviceData = idDeviceData;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public Collection<Devices> getDevicesCollection() {
        return devicesCollection;
    }

    // Because the mapping is mappedBy, the foreign key is written from each Devices object's own
    // reference, so adding a device here without setting that reference does not link it in the
    // database; removing a Devicedata also removes its devices through the cascade.
    public void setDevicesCollection(Collection<Devices> devicesCollection) {
        this.devicesCollection = devicesCollection;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Key 7 gives hash 7; an unsaved instance with a null key gives 0.
        hash += (idDeviceData != null ? idDeviceData.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Devicedata)) {
            return false;
        }
        Devicedata other = (Devicedata) object;
        if ((this.idDeviceData == null && other.idDeviceData != null) || (this.idDeviceData != null && !this.idDeviceData.equals(other.idDeviceData))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "org.pelvabex.ksenia.database.entities.Devicedata[idDeviceData=" + idDeviceData + "]";
    }
    
}
