package org.pelvabex.ksenia.devices.devicescanner;

import org.pelvabex.ksenia.section.general.GeneralSection;

/**
 * Holds the same section taken from the current, backup and synch devices, so the three can be
 * compared or shown side by side.
 */
public class CoupledSection {
    private GeneralSection current;
    private GeneralSection backup;
    private GeneralSection synch;

    /**
     * @return the backup
     */
    public GeneralSection getBackup() {
        return backup;
    }

    /**
     * @param backup the backup to set
     */
    public void setBackup(GeneralSection backup) {
        this.backup = backup;
    }

    /**
     * @return the synch
     */
    public GeneralSection getSynch() {
        return synch;
    }

    /**
     * @param synch the synch to set
     */
    public void setSynch(GeneralSection synch) {
        this.synch = synch;
    }

    /**
     * @return the current
     */
    public GeneralSection getCurrent() {
        return current;
    }

    /**
     * @param current the current to set
     */
    public void setCurrent(GeneralSection current) {
        this.current = current;
    }
}
