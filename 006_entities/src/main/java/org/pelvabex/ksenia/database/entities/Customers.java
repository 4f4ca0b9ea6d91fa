/*
 * JPA entity for the customers table: a database-generated integer key, seven free-text columns
 * and the customer's devices. Entity identity rests on the key alone, since equals and hashCode
 * read nothing else. Removing a managed customer through an EntityManager also removes its
 * devices, and through the cascade on Devices their sections too. The device collection is the
 * inverse side of the Devices.customersIDcustomers link, so the link is set on each device and
 * this side only reads it.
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
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Customers owning devices
 */
@Entity
@Table(name = "customers")
public class Customers implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The key comes from the table's identity column on insert (GenerationType.IDENTITY), so
     * callers normally leave it null or pass a placeholder such as 0.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "ID_customers")
    private Integer iDcustomers;
    @Lob
    @Column(name = "name")
    private String name;
    @Lob
    @Column(name = "address")
    private String address;
    @Lob
    @Column(name = "city")
    private String city;
    @Lob
    @Column(name = "telephone")
    private String telephone;
    @Lob
    @Column(name = "description")
    private String description;
    @Lob
    @Column(name = "customercode")
    private String customercode;
    @Lob
    @Column(name = "notes")
    private String notes;
    // devices of the customer: deleting the customer deletes them (and their sections)
    @OneToMany(cascade = CascadeType.REMOVE, mappedBy = "customersIDcustomers")
    private Collection<Devices> devicesCollection;

    /**
     * No-argument constructor used by the persistence provider when it loads rows.
     */
    public Customers() {
    }

    /**
     * Sets only the key; every other field stays null until set.
     */
    public Customers(Integer iDcustomers) {
        this.iDcustomers = iDcustomers;
    }

    public Integer getIDcustomers() {
        return iDcustomers;
    }

    public void setIDcustomers(Integer iDcustomers) {
        this.iDcustomers = iDcustomers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCustomercode() {
        return customercode;
    }

    public void setCustomercode(String customercode) {
        this.customercode = customercode;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * There is no setter: the relation is owned by Devices (mappedBy), so a device is attached by
     * setting its customer. On a Customers built with new, this stays null until it is loaded by
     * the provider.
     */
    public Collection<Devices> getDevicesCollection() {
        return devicesCollection;
    }

    @Override
    public int hashCode() {
        // Hash of the key only; every customer without a key hashes to 0.
        int hash = 0;
        hash += (iDcustomers != null ? iDcustomers.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Customers)) {
            return false;
        }
        Customers other = (Customers) object;
        // Two customers are equal when both keys are null or the keys are equal. For example, new
        // Customers(1) equals another new Customers(1) with a different name, while Customers(1)
        // and Customers(2) differ.
        if ((this.iDcustomers == null && other.iDcustomers != null) || (this.iDcustomers != null && !this.iDcustomers.equals(other.iDcustomers))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the key is shown, so unsaved customers print as iDcustomers=null.
        return "org.pelvabex.ksenia.database.entities.Customers[iDcustomers=" + iDcustomers + "]";
    }

}
