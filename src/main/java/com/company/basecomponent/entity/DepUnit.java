/*
 * Maps an organisational unit that can nest under another unit through parent, forming a tree
 * stored in a self-referencing PARENT_ID column. It links to StaffEmployee in two ways: staffs is
 * the inverse side of StaffEmployee.depunit, and staffEmployee is a single reference whose inverse
 * is StaffEmployee.orgunits. Its instance name is fullname.
 */
package com.company.basecomponent.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.cuba.core.entity.StandardEntity;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@NamePattern("%s|fullname")
@Table(name = "BASECOMPONENT_DEP_UNIT")
@Entity(name = "basecomponent$DepUnit")
public class DepUnit extends StandardEntity {
    private static final long serialVersionUID = 8255531835937826296L;

    @Column(name = "FULLNAME", length = 150)
    protected String fullname;

    /**
     * This list only mirrors StaffEmployee.depunit, because the foreign key lives on the employee.
     * Adding to this list without setting the employee's depunit persists nothing.
     */
    @OneToMany(mappedBy = "depunit")
    protected List<StaffEmployee> staffs;

    /**
     * Loaded lazily, so the parent must be in the view used to fetch the unit before getParent is
     * read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PARENT_ID")
    protected DepUnit parent;

    @Column(name = "SHORTNAME", length = 100)
    protected String shortname;

    @Column(name = "DOCUNID", length = 50)
    protected String docunid;

    /**
     * Owning side of the link to StaffEmployee.orgunits, holding the STAFF_EMPLOYEE_ID key, so
     * this field and not that list decides what is saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "STAFF_EMPLOYEE_ID")
    protected StaffEmployee staffEmployee;


    public void setStaffEmployee(StaffEmployee staffEmployee) {
        this.staffEmployee = staffEmployee;
    }

    public StaffEmployee getStaffEmployee() {
        return staffEmployee;
    }


    public void setStaffs(List<StaffEmployee> staffs) {
        this.staffs = staffs;
    }

    public List<StaffEmployee> getStaffs() {
        return staffs;
    }

    public void setParent(DepUnit parent) {
        this.parent = parent;
    }

    public DepUnit getParent() {
        return parent;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getFullname() {
        return fullname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getShortname() {
        return shortname;
    }

    public void setDocunid(String docunid) {
        this.docunid = docunid;
    }

    public String getDocunid() {
        return docunid;
    }


}
