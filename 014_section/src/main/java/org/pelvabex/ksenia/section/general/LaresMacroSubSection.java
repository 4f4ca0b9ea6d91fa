/*
 * Pairs a text label with a flag field of eight captioned bits and reads and writes them as one
 * record, label first and flags second, so every read must follow the same order as the write. The
 * two children are built in the constructor but reach this subsection's parent only through
 * setParent, which also gives them sub indices 0 and 1. The macro index and phantom mark live in
 * memory only; none of the buffer methods writes or reads them.
 */
package org.pelvabex.ksenia.section.general;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

public class LaresMacroSubSection extends ParentSubSection {

    private StringSubSection local_label;
    private Bit8SubSection local_flags;
    private int macroIndex;
    private String[] names = new String[2];
    private int _rootSubIndex = 0;
    private boolean Phantom;

    /**
     * Runs on each setParent call: the label takes _rootSubIndex and the flags the next index, so
     * with the default of 0 they get 0 and 1.
     */
    protected void manageParticularSections() {
        local_label.setSubIndex(_rootSubIndex);
        local_label.setParent(getParent());
        local_label.setName(names[0]);
        local_flags.setSubIndex(_rootSubIndex + 1);
        local_flags.setParent(getParent());
        local_flags.setName(names[1]);
    }

    public LaresMacroSubSection(String local_label, int local_flags, int macroIndex, boolean Phantom) {
        this.local_label = new StringSubSection(32, local_label, 1);
        this.local_flags = new Bit8SubSection(local_flags, 2);
        this.local_flags.setBitCaptions(new String[]{"1", "2", "3", "4", "5", "6", "7", "8"});
        this.macroIndex = macroIndex;
        this.Phantom = Phantom;
    }

    public boolean isPhantom() {
        return Phantom;
    }

    public void setPhantom(boolean Phantom) {
        this.Phantom = Phantom;
    }

    public int getMacroIndex() {
        return macroIndex;
    }

    public void setMacroIndex(int macroIndex) {
        this.macroIndex = macroIndex;
    }

    public Bit8SubSection getFlags() {
        return local_flags;
    }

    public StringSubSection getLabel() {
        return local_label;
    }

    @Override
    public void setParent(GeneralSection parent) {
        super.setParent(parent);
        // Must follow super.setParent, because the children read getParent(); the other order
        // would hand them the previous parent.
        manageParticularSections();
    }

    public void setDescription(String description) {
        local_label.setValue(description);
    }

    public void setFlags(int bits) {
        local_flags.setValue(bits);
    }

    public Object getValue() {
        return this.toString();
    }

    public void setValue(Object value) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void clear() {
    }

    public void writeDataToBuffer(BufferedOutputStream OutBuffer) {
        local_label.writeDataToBuffer(OutBuffer);
        local_flags.writeDataToBuffer(OutBuffer);
    }

    public void readDataFromBuffer(BufferedInputStream InBuffer) {
        local_label.readDataFromBuffer(InBuffer);
        local_flags.readDataFromBuffer(InBuffer);
    }

    public void writeSubDataToBuffer(BufferedOutputStream OutBuffer) {
        local_label.writeSubDataToBuffer(OutBuffer);
        local_flags.writeSubDataToBuffer(OutBuffer);
    }

    public void readSubDataFromBuffer(BufferedInputStream InBuffer) {
        local_label.readSubDataFromBuffer(InBuffer);
        local_flags.readSubDataFromBuffer(InBuffer);
    }

    public int getDataLength() {
        return local_label.getDataLength() + local_flags.getDataLength();
    }

    @Override
    public String toString() {
        return local_label.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LaresMacroSubSection) {
            // Only the label text is compared, so two macros with the same label but different
            // flags or macro index count as equal.
            return this.toString().equals(obj.toString());
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 89 * hash + (this.local_label != null ? this.local_label.hashCode() : 0);
        hash = 89 * hash + (this.local_flags != null ? this.local_flags.hashCode() : 0);
        return hash;
    }

    public ParentSubSection copy() {
        // New children are built from the current label and flag values, so the copy shares no
        // child object with this one; the setParent call afterwards wires the copy's children to
        // the same parent.
        LaresMacroSubSection result = new LaresMacroSubSection(getLabel().getValue(), (int) getFlags().getValue(), macroIndex, Phantom);
        result.setName(getName());
        result.setParent(getParent());
        return result;
    }
}
