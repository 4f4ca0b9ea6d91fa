/*
 * Maps one row of the customerlog table to a JPA entity holding a timestamped free-text note tied
 * to a customer. The database assigns the key on insert, and equality and hashing rest on that key
 * alone, so two instances compare equal when they stand for the same row. Three named queries
 * fetch all entries, one entry by key, or those at one exact timestamp.
 */
package org.pelvabex.ksenia.database.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Customer log 
 * 
 */
@Entity
@Table(name = "customerlog")
@NamedQueries({
    // Parameters are bound by name; findByDate compares the full timestamp, so a date with a
    // different time of day matches no row.
    @NamedQuery(name = "Customerlog.findAll", query = "SELECT c FROM Customerlog c"),
    @NamedQuery(name = "Customerlog.findByCustomerlogid", query = "SELECT c FROM Customerlog c WHERE c.customerlogid = :customerlogid"),
    @NamedQuery(name = "Customerlog.findByDate", query = "SELECT c FROM Customerlog c WHERE c.date = :date")})
public class Customerlog implements Serializable {
    private static final long serialVersionUID = 1L;
    // PK log id
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "customerlogid")
    private Integer customerlogid;
    // Log date
    @Column(name = "date")
    @Temporal(TemporalType.TIMESTAMP)
    private Date date;
    // Log comment
    @Lob
    @Column(name = "note")
    private String note;
    // Customer as FK
    @JoinColumn(name = "customer", referencedColumnName = "ID_customers")
    @ManyToOne
    private Customers customer;

    // Needed by the persistence provider, which builds the entity empty and then fills its fields
    // from the row.
    public Customerlog() {
    }

    public Customerlog(Integer customerlogid) {
        this.customerlogid = customerlogid;
    }

    public Integer getCustomerlogid() {
        return customerlogid;
    }

    public void setCustomerlogid(Integer customerlogid) {
        this.customerlogid = customerlogid;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Customers getCustomer() {
        return customer;
    }

    // The customer column stores the referenced customer's ID_customers value; the relation is not
    // marked optional=false, so a null customer is allowed.
    public void setCustomer(Customers customer) {
        this.customer = customer;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0; otherwise the Integer hash equals the key, so key 42 gives 42.
        int hash = 0;
        hash += (customerlogid != null ? customerlogid.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Customerlog)) {
            return false;
        }
        Customerlog other = (Customerlog) object;
        // Two entries whose keys are both null pass this test and count as equal, as do two with
        // the same key value; a null or non-Customerlog argument has already returned false above.
        if ((this.customerlogid == null && other.customerlogid != null) || (this.customerlogid != null && !this.customerlogid.equals(other.customerlogid))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "org.pelvabex.ksenia.database.entities.Customerlog[customerlogid=" + customerlogid + "]";
    }
    
}
