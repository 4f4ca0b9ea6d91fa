/*
 * Maps the sections table: each row is one numbered, typed section with a name, a group name and a
 * binary data blob, belonging to exactly one device. The device link is a required many-to-one on
 * the Devices_idDevices column, so a section cannot be stored without a Devices reference. Named
 * queries select by key, type or number, and equality and hashing use only the generated key.
 */
package org.pelvabex.ksenia.database.entities;

import java.io.Serializable;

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

/**
 * Sections for specific devices
 * 
 */
@Entity
@Table(name = "sections")
@NamedQueries({
    // findBySectionType and findBySectionNumber return every matching section across all devices,
    // since neither query filters on the device.
    @NamedQuery(name = "Sections.findAll", query = "SELECT s FROM Sections s"),
    @NamedQuery(name = "Sections.findByIdSections", query = "SELECT s FROM Sections s WHERE s.idSections = :idSections"),
    @NamedQuery(name = "Sections.findBySectionType", query = "SELECT s FROM Sections s WHERE s.sectionType = :sectionType"),
    @NamedQuery(name = "Sections.findBySectionNumber", query = "SELECT s FROM Sections s WHERE s.sectionNumber = :sectionNumber")})
public class Sections implements Serializable {
    private static final long serialVersionUID = 1L;
    // Filled by the database identity column on insert; until then it is null.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Basic(optional = false)
    @Column(name = "idSections")
    private Integer idSections;
    // name of the section
    @Lob
    @Column(name = "name")
    private String name;
    // group of sections, its name is stored here
    @Lob
    @Column(name = "sectionGroup")
    private String sectionGroup;
    // type of the section
    @Column(name = "sectionType")
    private Integer sectionType;
    // number of the section
    @Column(name = "sectionNumber")
    private Integer sectionNumber;
    // section data blob
    @Lob
    @Column(name = "sectionData")
    private byte[] sectionData;
    
    // optional=false makes the provider require a device here, and the column references
    // Devices.idDevices; as the many-to-one side this field owns the link, so setting it is what
    // writes the foreign key.
    @JoinColumn(name = "Devices_idDevices", referencedColumnName = "idDevices")
    @ManyToOne(optional = false)
    private Devices devicesidDevices;

    // Required by the persistence provider for loading rows.
    public Sections() {
    }

    public Sections(Integer idSections) {
        this.idSections = idSections;
    }

    public Integer getIdSections() {
        return idSections;
    }

    public void setIdSections(Integer idSections) {
        this.idSections = idSections;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSectionGroup() {
        return sectionGroup;
    }

    public void setSectionGroup(String sectionGroup) {
        this.sectionGroup = sectionGroup;
    }

    public Integer getSectionType() {
        return sectionType;
    }

    public void setSectionType(Integer sectionType) {
        this.sectionType = sectionType;
    }

    public Integer getSectionNumber() {
        return sectionNumber;
    }

    public void setSectionNumber(Integer sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    // Returns the stored array itself, so changes the caller makes to its bytes alter this
    // entity's data.
    public byte[] getSectionData() {
        return sectionData;
    }

    // Keeps the given array without copying it; passing null leaves no data set.
    public void setSectionData(byte[] sectionData) {
        this.sectionData = sectionData;
    }

    public Devices getDevicesidDevices() {
        return devicesidDevices;
    }

    public void setDevicesidDevices(Devices devicesidDevices) {
        this.devicesidDevices = devicesidDevices;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key gives 0, so all unsaved sections share one bucket; key 5 hashes to 5.
        hash += (idSections != null ? idSections.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Sections)) {
            return false;
        }
        Sections other = (Sections) object;
        // Returns true when both keys are null or both are equal, for example two sections with
        // idSections 5.
        if ((this.idSections == null && other.idSections != null) || (this.idSections != null && !this.idSections.equals(other.idSections))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "org.pelvabex.ksenia.database.entities.Sections[idSections=" + idSections + "]";
    }
    
}
