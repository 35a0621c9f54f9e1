/*
 * Stand-in for the CUBA Platform's FileDescriptor: a stored file's record on table SYS_FILE, with
 * only its name. The files themselves live in the platform's file storage, which is not rebuilt.
 */
package com.haulmont.cuba.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Table(name = "SYS_FILE")
@Entity(name = "sys$FileDescriptor")
public class FileDescriptor extends StandardEntity {
    private static final long serialVersionUID = 1L;

    @Column(name = "NAME")
    protected String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
