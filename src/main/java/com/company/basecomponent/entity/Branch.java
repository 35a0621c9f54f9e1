/*
 * Maps one row of the BASECOMPONENT_BRANCH table to an entity that holds only text columns and no
 * relations of its own. StaffEmployee points at it through its many-to-one branch reference.
 * Identity, versioning and audit columns come from StandardEntity, so only the business columns
 * appear here. Each column is read and written through a matching getter and setter with no
 * checks.
 */
package com.company.basecomponent.entity;

import com.haulmont.cuba.core.entity.StandardEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Table(name = "BASECOMPONENT_BRANCH")
@Entity(name = "basecomponent$Branch")
public class Branch extends StandardEntity {
    private static final long serialVersionUID = -6661817853919528925L;

    /**
     * Every column here is nullable and unvalidated. A length such as 50 only sizes the column;
     * the setter accepts a longer value, and any problem appears only when the row is written.
     */
    @Column(name = "LNUNID", length = 50)
    protected String lnunid;

    @Column(name = "NAME", length = 100)
    protected String name;

    /**
     * MAINOFFICE and ORGNAME give no length, so their size is the JPA default for strings rather
     * than a value chosen here.
     */
    @Column(name = "MAINOFFICE")
    protected String mainoffice;

    @Column(name = "ORGNAME")
    protected String orgname;

    @Column(name = "CODE", length = 10)
    protected String code;

    @Column(name = "CITY")
    protected String city;

    @Column(name = "NUMB", length = 10)
    protected String numb;

    @Column(name = "BIK", length = 20)
    protected String bik;

    @Column(name = "COUNTRY", length = 30)
    protected String country;

    public void setLnunid(String lnunid) {
        this.lnunid = lnunid;
    }

    public String getLnunid() {
        return lnunid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMainoffice(String mainoffice) {
        this.mainoffice = mainoffice;
    }

    public String getMainoffice() {
        return mainoffice;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setNumb(String numb) {
        this.numb = numb;
    }

    public String getNumb() {
        return numb;
    }

    public void setBik(String bik) {
        this.bik = bik;
    }

    public String getBik() {
        return bik;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }


}
