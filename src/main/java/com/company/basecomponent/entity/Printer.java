/*
 * Maps a printer record whose model, state and eight text columns are required both by @NotNull
 * validation and by NOT NULL columns, while the responsible employee is optional. The state is
 * stored as the id string of a PrinterState and converted on every get and set, so callers only
 * see the PrinterState type. Vendor, print type and consumables are kept on the printer itself,
 * independent of the same-named PrinterModel columns.
 */
package com.company.basecomponent.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.cuba.core.entity.StandardEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * The caption joins office, invnumber and model into one labelled string, so model must be loaded
 * when the caption is built.
 */
@NamePattern("Офис:%s Инв.номер:%s Модель: %s|office,invnumber,model")
@Table(name = "BASECOMPONENT_PRINTER")
@Entity(name = "basecomponent$Printer")
public class Printer extends StandardEntity {
    private static final long serialVersionUID = 4250649528292109656L;

    @NotNull
    @OneToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "MODEL_ID")
    protected PrinterModel model;

    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "RESPONSIBLE_ID")
    protected StaffEmployee responsible;

    /**
     * Holds the PrinterState id rather than the enum; writing it only through setState keeps the
     * stored text an id taken from a PrinterState.
     */
    @NotNull
    @Column(name = "STATE", nullable = false)
    protected String state;

    @NotNull
    @Column(name = "INVNUMBER", nullable = false, length = 50)
    protected String invnumber;

    @NotNull
    @Column(name = "REGNUMBER", nullable = false, length = 50)
    protected String regnumber;

    @NotNull
    @Column(name = "VENDOR", nullable = false, length = 50)
    protected String vendor;

    @NotNull
    @Column(name = "PRINTTYPE", nullable = false, length = 50)
    protected String printtype;

    @NotNull
    @Column(name = "CONSUMABLES", nullable = false, length = 100)
    protected String consumables;

    @NotNull
    @Column(name = "OFFICE", nullable = false, length = 150)
    protected String office;

    @NotNull
    @Column(name = "DEPARTMENT", nullable = false, length = 150)
    protected String department;


    public void setResponsible(StaffEmployee responsible) {
        this.responsible = responsible;
    }

    public StaffEmployee getResponsible() {
        return responsible;
    }

    public void setModel(PrinterModel model) {
        this.model = model;
    }

    public PrinterModel getModel() {
        return model;
    }

    public void setState(PrinterState state) {
        this.state = state == null ? null : state.getId();
    }

    /**
     * Rebuilds the enum from the stored id on each call; the result for an unknown id is whatever
     * PrinterState.fromId returns.
     */
    public PrinterState getState() {
        return state == null ? null : PrinterState.fromId(state);
    }

    public void setInvnumber(String invnumber) {
        this.invnumber = invnumber;
    }

    public String getInvnumber() {
        return invnumber;
    }

    public void setRegnumber(String regnumber) {
        this.regnumber = regnumber;
    }

    public String getRegnumber() {
        return regnumber;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    public void setPrinttype(String printtype) {
        this.printtype = printtype;
    }

    public String getPrinttype() {
        return printtype;
    }

    public void setConsumables(String consumables) {
        this.consumables = consumables;
    }

    public String getConsumables() {
        return consumables;
    }

    public void setOffice(String office) {
        this.office = office;
    }

    public String getOffice() {
        return office;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDepartment() {
        return department;
    }


}
