/*
 * The state of a printer in the office inventory. Printer stores the state's id, not the enum,
 * and rebuilds the state from it with fromId.
 */
package com.company.basecomponent.entity;

public enum PrinterState {
    IN_USE("inUse"),
    IN_REPAIR("inRepair"),
    IN_STOCK("inStock"),
    WRITTEN_OFF("writtenOff");

    private final String id;

    PrinterState(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The state with this id, or null where no state has it.
     */
    public static PrinterState fromId(String id) {
        for (PrinterState state : values()) {
            if (state.id.equals(id))
                return state;
        }
        return null;
    }
}
