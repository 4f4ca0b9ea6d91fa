package org.pelvabex.ksenia.devices.devicescanner;

import org.pelvabex.ksenia.section.general.GeneralSectionGroup;

/**
 * Same section group read from the current, backup and synch devices; the tree factories key and
 * sort on the current one.
 */
public class CoupledSectionGroup {
    private GeneralSectionGroup current;
    private GeneralSectionGroup backup;
    private GeneralSectionGroup synch;

    /**
     * @return the backup
     */
    public GeneralSectionGroup getBackup() {
        return backup;
    }

    /**
     * @param backup the backup to set
     */
    public void setBackup(GeneralSectionGroup backup) {
        this.backup = backup;
    }

    /**
     * @return the synch
     */
    public GeneralSectionGroup getSynch() {
        return synch;
    }

    /**
     * @param synch the synch to set
     */
    public void setSynch(GeneralSectionGroup synch) {
        this.synch = synch;
    }

    /**
     * @return the current
     */
    public GeneralSectionGroup getCurrent() {
        return current;
    }

    /**
     * @param current the current to set
     */
    public void setCurrent(GeneralSectionGroup current) {
        this.current = current;
    }
}
