/*
 * Maps a record whose instance name is lndocid, with an optional link to a stored file in photoid
 * through the PHOTOID_ID column. Both fields are plain accessors without checks.
 */
package com.company.basecomponent.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.cuba.core.entity.FileDescriptor;
import com.haulmont.cuba.core.entity.StandardEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@NamePattern("%s|lndocid")
@Table(name = "BASECOMPONENT_EMPL")
@Entity(name = "basecomponent$Empl")
public class Empl extends StandardEntity {
    private static final long serialVersionUID = 8599056246239540974L;

    @Column(name = "LNDOCID", length = 40)
    protected String lndocid;

    /**
     * Loaded lazily, so the file descriptor must be in the loading view before getPhotoid is used.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "PHOTOID_ID")
    protected FileDescriptor photoid;

    public void setLndocid(String lndocid) {
        this.lndocid = lndocid;
    }

    public String getLndocid() {
        return lndocid;
    }

    public void setPhotoid(FileDescriptor photoid) {
        this.photoid = photoid;
    }

    public FileDescriptor getPhotoid() {
        return photoid;
    }


}
