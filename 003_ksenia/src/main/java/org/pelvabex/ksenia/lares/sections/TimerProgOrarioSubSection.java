/*
 * Models one timer schedule entry as two child subsections: a word holding the time and a byte
 * holding the arm request, which are read and written together in that order. The entry also keeps
 * a scheduler timer index, a code group and a phantom flag, none of which are serialized here.
 * Setting the parent pushes the parent, the sub-indexes and the captions down into both children,
 * so captions given through setFieldCapions reach the children only if they are set before
 * setParent. Entries sort by time and are equal when their text forms match.
 */
package org.pelvabex.ksenia.lares.sections;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

import org.pelvabex.ksenia.section.general.ByteSubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.ParentSubSection;
import org.pelvabex.ksenia.section.general.WordSubSection;

public class TimerProgOrarioSubSection extends ParentSubSection implements Comparable {

    //ora dell'attivazione/disattivazione
    private WordSubSection local_ora;
    //tipo di attivazione
    private ByteSubSection local_gruppo_codice;
    //timer scheduler associato
    private int SchedulerTimerIndex;
    /**
     * Captions for the time child and the arm-request child, in that order; they are copied into
     * the children only when manageParticularSections runs.
     */
    private String[] names = new String[2];
    /**
     * Base sub-index under the parent: the time child uses it, and the arm-request child uses it
     * plus one.
     */
    private int _rootSubIndex = 0;
    /**
     * Flag kept only on this object through isPhantom and setPhantom; it is not part of the
     * serialized data.
     */
    private boolean Phantom;
    private int TempCodeGroup;

    /**
     * Binds both children to this entry's parent with adjacent sub-indexes and the stored
     * captions. Example: with _rootSubIndex 4 the time child gets 4 and the arm-request child gets
     * 5.
     */
    protected void manageParticularSections() {
        local_ora.setSubIndex(_rootSubIndex);
        local_ora.setParent(this.getParent());
        local_ora.setName(names[0]);
        local_gruppo_codice.setSubIndex(_rootSubIndex + 1);
        local_gruppo_codice.setParent(this.getParent());
        local_gruppo_codice.setName(names[1]);
    }

    /**
     * The subIndex argument is stored as _rootSubIndex, so the fields take sub-indexes subIndex and
     * subIndex plus one.
     */
    public TimerProgOrarioSubSection(int ora, int inserimento, int schedulerTimerIndex, int subIndex, int codeGroup) {
        local_ora = new WordSubSection(ora);
        local_gruppo_codice = new ByteSubSection(inserimento);
        SchedulerTimerIndex = schedulerTimerIndex;
        TempCodeGroup = codeGroup;
        _rootSubIndex = subIndex;
        Phantom = false;
    }

    /**
     * @return the SchedulerTimerIndex
     */
    public int getSchedulerTimerIndex() {
        return SchedulerTimerIndex;
    }

    /**
     * @param SchedulerTimerIndex the SchedulerTimerIndex to set
     */
    public void setSchedulerTimerIndex(int SchedulerTimerIndex) {
        this.SchedulerTimerIndex = SchedulerTimerIndex;
    }

    public boolean isPhantom() {
        return Phantom;
    }

    public void setPhantom(boolean Phantom) {
        this.Phantom = Phantom;
    }

    /**
     * The children are re-bound after every parent change because each holds its own parent
     * reference.
     */
    @Override
    public void setParent(GeneralSection parent) {
        super.setParent(parent);
        manageParticularSections();
    }

    public void setTime(int time) {
        local_ora.setValue(time);
    }

    public void setArmRequest(int armRequest) {
        local_gruppo_codice.setValue(armRequest);
    }

    public int getArmRequest() {
        return (int) local_gruppo_codice.getValue();
    }

    public int getTime() {
        return (int) local_ora.getValue();
    }

    /**
     * @return the TempCodeGroup
     */
    public int getTempCodeGroup() {
        return TempCodeGroup;
    }

    public void setTempCodeGroup(int TempCodeGroup) {
        this.TempCodeGroup = TempCodeGroup;
    }

    /**
     * Returns the text form rather than a number, since the entry holds two values.
     */
    @Override
    public Object getValue() {
        return toString();
    }

    @Override
    public void setValue(Object value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Nothing is reset; the children keep their values.
     */
    @Override
    public void clear() {
    }

    /**
     * Time is written before the arm request, and readDataFromBuffer reads them in the same order,
     * so the two methods must stay in step.
     */
    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        local_ora.writeDataToBuffer(OutBuffer);
        local_gruppo_codice.writeDataToBuffer(OutBuffer);
    }

    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        local_ora.readDataFromBuffer(InBuffer);
        local_gruppo_codice.readDataFromBuffer(InBuffer);
    }

    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        local_ora.writeSubDataToBuffer(OutBuffer);
        local_gruppo_codice.writeSubDataToBuffer(OutBuffer);
    }

    public void readSubDataFromBuffer(BufferedInputStream InBuffer) {
        local_ora.readSubDataFromBuffer(InBuffer);
        local_gruppo_codice.readSubDataFromBuffer(InBuffer);
    }

    /**
     * Total byte count of both children, matching what writeDataToBuffer emits.
     */
    public int getDataLength() {
        return local_ora.getDataLength() + local_gruppo_codice.getDataLength();
    }

    @Override
    public String toString() {
        return "time: " + local_ora.toString() + " - arm request: " + local_gruppo_codice.toString();
    }

    public void setFieldCapions(String timeCaption, String armCaption) {
        names[0] = timeCaption;
        names[1] = armCaption;
    }

    /**
     * Orders ascending by time alone and ignores the arm request. Example: times 30 and 90 give
     * -60, so the entry at 30 sorts first.
     */
    @Override
    public int compareTo(Object o) {
        assert o instanceof TimerProgOrarioSubSection;

        return ((int) local_ora.getValue() - (int) ((TimerProgOrarioSubSection) o).local_ora.getValue());
    }

    /**
     * Compares the texts built by toString, so both time and arm request count; the scheduler
     * index, the code group and the phantom flag play no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TimerProgOrarioSubSection) {
            return this.toString().equals(obj.toString());
        }
        return false;
    }

    /**
     * The copy is rebuilt from the current time, arm request, scheduler index, sub-index and code
     * group, and setParent then re-binds its children. Its phantom flag keeps the constructor's
     * false.
     */
    @Override
    public ParentSubSection copy() {
        TimerProgOrarioSubSection result = new TimerProgOrarioSubSection(getTime(), getArmRequest(), getSchedulerTimerIndex(), getSubIndex(), getTempCodeGroup());
        result.setName(getName());
        result.setParent(getParent());
        result._evaluateDefault = this._evaluateDefault;
        return result;
    }
}
