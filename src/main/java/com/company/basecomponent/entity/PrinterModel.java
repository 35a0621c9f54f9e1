/*
 * Maps a printer model catalogue row with text columns for name, vendor, type, print type,
 * consumables and modellnunid, all optional and unchecked. Printer points at it through its
 * required model reference. Its instance name is the name column, which also becomes the model
 * part of a Printer caption.
 */
package com.company.basecomponent.entity;

import com.haulmont.chile.core.annotations.NamePattern;
import com.haulmont.cuba.core.entity.StandardEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@NamePattern("%s|name")
@Table(name = "BASECOMPONENT_PRINTER_MODEL")
@Entity(name = "basecomponent$PrinterModel")
public class PrinterModel extends StandardEntity {
    private static final long serialVersionUID = 18366150895037180L;

    @Column(name = "NAME", length = 100)
    protected String name;

    @Column(name = "VENDOR", length = 100)
    protected String vendor;

    /**
     * Mapped to the column TYPE_ rather than TYPE, and it holds at most 10 characters.
     */
    @Column(name = "TYPE_", length = 10)
    protected String type;

    /**
     * Limited to 15 characters, narrower than the 50 allowed for Printer.printtype, so a value
     * copied from a printer may not fit.
     */
    @Column(name = "PRINTTYPE", length = 15)
    protected String printtype;

    @Column(name = "CONSUMABLES", length = 100)
    protected String consumables;

    @Column(name = "MODELLNUNID", length = 50)
    protected String modellnunid;

    public void setModellnunid(String modellnunid) {
        this.modellnunid = modellnunid;
    }

    public String getModellnunid() {
        return modellnunid;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendor() {
        return vendor;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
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


}
