package org.pelvabex.ksenia.peripherals;

/**
 * One zone slot of ZoneAssignmentHelper's vector: the zone's type and whether a peripheral
 * terminal already uses it.
 */
public class ZoneDescriptor {

    private int type;
    /**
     * A new slot starts unassigned. The type can still be changed afterwards.
     */
    private boolean assigned;

    public ZoneDescriptor(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAssigned() {
        return assigned;
    }

    public void setAssigned(boolean assigned) {
        this.assigned = assigned;
    }
}
