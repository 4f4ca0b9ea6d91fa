package org.pelvabex.ksenia.devices.devicescanner;

import org.pelvabex.ksenia.section.general.ParentSubSection;

/**
 * Same subsection at one index in the current, backup and synch devices; the node for it shows all
 * three.
 */
public class CoupledSubSection {
    private ParentSubSection current;
    private ParentSubSection backup;
    private ParentSubSection synch;

    /**
     * @return the backup
     */
    public ParentSubSection getBackup() {
        return backup;
    }

    /**
     * @param backup the backup to set
     */
    public void setBackup(ParentSubSection backup) {
        this.backup = backup;
    }

    /**
     * @return the synch
     */
    public ParentSubSection getSynch() {
        return synch;
    }

    /**
     * @param synch the synch to set
     */
    public void setSynch(ParentSubSection synch) {
        this.synch = synch;
    }

    /**
     * @return the current
     */
    public ParentSubSection getCurrent() {
        return current;
    }

    /**
     * @param current the current to set
     */
    public void setCurrent(ParentSubSection current) {
        this.current = current;
    }
}
