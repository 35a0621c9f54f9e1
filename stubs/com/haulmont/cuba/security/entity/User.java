/*
 * Stand-in for the CUBA Platform's User on table SEC_USER, with only the name that the staff
 * employee's caption reads. Sign-in and security are the platform's and are not rebuilt.
 */
package com.haulmont.cuba.security.entity;

import com.haulmont.cuba.core.entity.StandardEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Table(name = "SEC_USER")
@Entity(name = "sec$User")
public class User extends StandardEntity {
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
