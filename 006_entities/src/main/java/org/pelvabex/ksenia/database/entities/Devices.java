/*
 * JPA entity for the devices table: a database-generated key, a user-given name, a revision and
 * the device type name, tied to exactly one customer and owning its sections. The customer link is
 * the owning side of the relation, so it is what writes the customers_ID_customers column.
 * Removing a managed device also removes its sections. As in Customers, equality and hash use only
 * the key.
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
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Devices of a customer
 */
@Entity
@Table(name = "devices")
public class Devices implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Key assigned by the identity column when the row is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idDevices")
    private Integer idDevices;
    // name given by the user
    @Lob
    @Column(name = "name")
    private String name;
    /**
     * Free-text revision, stored as a LOB like the other text columns.
     */
    @Lob
    @Column(name = "revision")
    private String revision;
    // device type name, matched against the device providers
    @Lob
    @Column(name = "deviceName")
    private String deviceName;
    /**
     * Owning side of the customer relation; optional = false means a device must have a customer
     * before it is persisted.
     */
    @JoinColumn(name = "customers_ID_customers", referencedColumnName = "ID_customers")
    @ManyToOne(optional = false)
    private Customers customersIDcustomers;
    // sections of the device: deleting the device deletes them
    @OneToMany(cascade = CascadeType.REMOVE, mappedBy = "devicesidDevices")
    private Collection<Sections> sectionsCollection;

    /**
     * Needed by the persistence provider to build loaded devices.
     */
    public Devices() {
    }

    /**
     * Sets only the key; the customer still has to be set before persisting.
     */
    public Devices(Integer idDevices) {
        this.idDevices = idDevices;
    }

    public Integer getIdDevices() {
        return idDevices;
    }

    public void setIdDevices(Integer idDevices) {
        this.idDevices = idDevices;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Returns the owning customer; the odd name mirrors the join column.
     */
    public Customers getCustomersIDcustomers() {
        return customersIDcustomers;
    }

    /**
     * This is the only place the device-to-customer link is made; Customers has no setter for its
     * collection.
     */
    public void setCustomersIDcustomers(Customers customersIDcustomers) {
        this.customersIDcustomers = customersIDcustomers;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Hash of the key only, so all unsaved devices hash to 0.
        hash += (idDevices != null ? idDevices.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Devices)) {
            return false;
        }
        Devices other = (Devices) object;
        // Equal when both keys are null or the keys match, for example Devices(5) and Devices(5)
        // regardless of name or customer.
        if ((this.idDevices == null && other.idDevices != null) || (this.idDevices != null && !this.idDevices.equals(other.idDevices))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "org.pelvabex.ksenia.database.entities.Devices[idDevices=" + idDevices + "]";
    }

}
