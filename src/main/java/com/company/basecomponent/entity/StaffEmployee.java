/*
 * Maps an employee record that links a platform User, a Branch, a DepUnit and a stored photo,
 * together with personal and contact text columns. Its displayed name is not a column: the name
 * pattern calls getCaption, which formats the linked user's name with the cuba.user.namePattern
 * application property. The depunit field owns the link behind DepUnit.staffs, while orgunits only
 * reflects DepUnit.staffEmployee. Changes to either list persist only when the field on the other
 * side is set. All references are lazy and must be in the view used to load the employee.
 */
package com.company.basecomponent.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.cuba.core.entity.FileDescriptor;
import com.haulmont.cuba.core.entity.StandardEntity;
import com.haulmont.cuba.core.sys.AppContext;
import com.haulmont.cuba.security.entity.User;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.StringUtils;

/**
 * Uses getCaption for the instance name and lists user as the attribute it reads, so any view used
 * for display must load user.
 */
@NamePattern("#getCaption|user")
@Table(name = "BASECOMPONENT_STAFF_EMPLOYEE")
@Entity(name = "basecomponent$StaffEmployee")
public class StaffEmployee extends StandardEntity {
    private static final long serialVersionUID = 8906326157318470918L;

    @Column(name = "LNUNID", length = 50)
    protected String lnunid;

    @OneToMany(mappedBy = "staffEmployee")
    protected List<DepUnit> orgunits;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "STAFFPHOTO_ID")
    protected FileDescriptor staffphoto;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "USER_ID")
    protected User user;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "BRANCH_ID")
    protected Branch branch;

    @Column(name = "TABNUMBER", length = 50)
    protected String tabnumber;

    @Column(name = "EXTID", length = 50)
    protected String extid;

    @Column(name = "SEX", length = 15)
    protected String sex;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "DEPUNIT_ID")
    protected DepUnit depunit;

    /**
     * Only the date part is stored; any time of day in the Date is dropped on save.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "BIRTHDATE")
    protected Date birthdate;

    @Column(name = "OFFICE", length = 200)
    protected String office;

    @Column(name = "CITY", length = 200)
    protected String city;

    @Column(name = "PHONE", length = 50)
    protected String phone;


    public void setOrgunits(List<DepUnit> orgunits) {
        this.orgunits = orgunits;
    }

    public List<DepUnit> getOrgunits() {
        return orgunits;
    }


    public void setStaffphoto(FileDescriptor staffphoto) {
        this.staffphoto = staffphoto;
    }

    public FileDescriptor getStaffphoto() {
        return staffphoto;
    }

    public void setLnunid(String lnunid) {
        this.lnunid = lnunid;
    }

    public String getLnunid() {
        return lnunid;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setTabnumber(String tabnumber) {
        this.tabnumber = tabnumber;
    }

    public String getTabnumber() {
        return tabnumber;
    }

    public void setExtid(String extid) {
        this.extid = extid;
    }

    public String getExtid() {
        return extid;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public void setDepunit(DepUnit depunit) {
        this.depunit = depunit;
    }

    public DepUnit getDepunit() {
        return depunit;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public Date getBirthdate() {
        return birthdate;
    }


    public void setOffice(String office) {
        this.office = office;
    }

    public String getOffice() {
        return office;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * A pattern set in the property can only use {0}, the user's name. An index such as {1} has no
     * argument and is printed as the literal text {1}.
     */
    public String getCaption() {
        String pattern = AppContext.getProperty("cuba.user.namePattern");
        // A missing or whitespace-only property falls back to {0}, so the caption is just the
        // name. For a user named admin, the pattern {0} gives admin, and the pattern User: {0}
        // gives User: admin.
        if (StringUtils.isBlank(pattern)) pattern = "{0}";

        // The pattern is parsed on every call. An unbalanced brace in the property makes
        // MessageFormat throw IllegalArgumentException here.
        MessageFormat fmt = new MessageFormat(pattern);
        return fmt.format(new Object[]{ user == null ? "" : user.getName() });

    }
}
