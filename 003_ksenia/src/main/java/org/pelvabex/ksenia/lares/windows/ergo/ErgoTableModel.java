/*
 * Shows the ten keys of one keypad's macro section as a Swing table and writes cell edits back
 * into that section and into the panel's event sections. Row r uses the subsection named "macro"
 * plus r: its label fills the description column and its flag bits fill the checkbox columns. The
 * arm request column is stored elsewhere, in an event section found from the events manager's
 * per-key offset plus the macro section's index. When that index is 0xFF, every method switches to
 * a four-column layout without the SENZA PIN column, so the name, count, class, get and set
 * methods must keep the same column mapping.
 */
package org.pelvabex.ksenia.lares.windows.ergo;

import java.util.logging.Logger;

import javax.swing.table.AbstractTableModel;

import org.pelvabex.ksenia.lares.Lares;
import org.pelvabex.ksenia.lares.windows.EventiLares;
import org.pelvabex.ksenia.section.general.Bit8SubSection;
import org.pelvabex.ksenia.section.general.GeneralSection;
import org.pelvabex.ksenia.section.general.LaresMacroSubSection;
import org.openide.util.NbBundle;

/**
 * No values are cached here; each getter and setter reads or writes the sections directly, so the
 * table always reflects their current contents.
 */
public class ErgoTableModel extends AbstractTableModel {
    // the virtual keypad has no "without PIN" column
    private static final int VIRTUAL_KEYPAD_INDEX=0xFF;

    /**
     * Header texts are looked up by bundle key in full-layout order: TASTO, DESCRIZIONE,
     * ABILITATA, SENZA PIN, ARM_REQEUST. The virtual keypad layout uses entries 0, 1, 2 and 4.
     */
    private String column[] = {        NbBundle.getMessage(ErgoTableModel.class, "TASTO"),        NbBundle.getMessage(ErgoTableModel.class, "DESCRIZIONE"),        NbBundle.getMessage(ErgoTableModel.class, "ABILITATA"),        NbBundle.getMessage(ErgoTableModel.class, "SENZA PIN"),
        NbBundle.getMessage(ErgoTableModel.class, "ARM_REQEUST")};
    /**
     * The getIndex value of this section chooses the layout and is added to the per-key offset for
     * the arm request lookup. It must be non-null, because every method except isCellEditable and
     * getRowCount dereferences it.
     */
    private GeneralSection theMacro = null;
    /**
     * Supplies the events manager, the event sections and the arm request sections used by the arm
     * request column.
     */
    private Lares panel;

    public ErgoTableModel(Lares panel, GeneralSection keyMacros, int keypadIndex) {
        theMacro = keyMacros;
        this.panel = panel;
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        // In the virtual keypad layout, table column 3 gets the arm request header (entry 4), so
        // column 3 here means what column 4 means in the full layout. Any other index gets an
        // empty header.
        if (theMacro.getIndex()==VIRTUAL_KEYPAD_INDEX) {
            switch (columnIndex) {
                case 0: return column[0];
                case 1: return column[1];
                case 2: return column[2];
                case 3: return column[4];
            }
            return "";
        }
        // In the full layout the index goes straight into the array, so an index outside 0 to 4
        // throws ArrayIndexOutOfBoundsException.
        return column[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // In the virtual keypad layout, column 3 (the arm request) matches no case and falls
        // through to Object.class.
        if (theMacro.getIndex()==VIRTUAL_KEYPAD_INDEX) {
            switch (columnIndex) {
                case 0: case 1:
                    return String.class;
                case 2: return Boolean.class;
            }
        }
        else
        switch (columnIndex) {
            case 0:
            case 1:
                return String.class;
            // Boolean.class makes JTable render the enabled and without-PIN columns as checkboxes
            // and edit them as checkboxes.
            case 2:
            case 3:
                return Boolean.class;
        }
        // This is reached for the arm request column in both layouts and for out-of-range indexes.
        // Its cells hold either a text or a section object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Only column 0, the generated key label, is read-only. An edit to the arm request column
        // must hand setValueAt either a String, meaning none, or a GeneralSection.
        return (columnIndex > 0);
    }

    @Override
    public int getRowCount()
    {
        // The count is fixed at ten because the switches below map only rows 0 to 9 to a
        // START_EV_KEYPAD offset.
        return 10;
    }

    @Override
    public int getColumnCount()
    {
        // In the virtual keypad layout this gives 5 - 1 = 4 columns, which matches the four named
        // cases in getColumnName.
        if (theMacro.getIndex()==VIRTUAL_KEYPAD_INDEX) 
            return column.length-1;
               
        return  column.length;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex)
    {
        // Both branches write the label and the enabled bit the same way. They differ only in
        // whether column 3 is the without-PIN bit or the arm request.
        if (theMacro.getIndex()==VIRTUAL_KEYPAD_INDEX) {
        switch (columnIndex) {
            case 1:
                // Row r edits subsection "macro"+r; for example, row 7 edits "macro7". The cast
                // requires that the subsection is a LaresMacroSubSection.
                LaresMacroSubSection lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                lmss.getLabel().setValue(aValue);
                break;
            case 2:
                lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                Bit8SubSection flags = lmss.getFlags();
                // Enabled is bit 0 of the macro's flag byte. The cast fails if the editor passes
                // anything other than a Boolean.
                flags.setBit0((Boolean) aValue);
                break;
            case 3:
                try {
                    // If rowIndex is outside 0 to 9, k stays 0 and the lookup uses
                    // theMacro.getIndex() alone.
                    int k=0;
                    // The event section index is the row's offset plus the macro section's index.
                    // For example, row 2 uses START_EV_KEYPAD_2 + getIndex().
                    switch (rowIndex) {
                        case 0:
                            k = panel.getEventsManager().START_EV_KEYPAD_0;
                            break;
                        case 1:
                            k = panel.getEventsManager().START_EV_KEYPAD_1;
                            break;
                        case 2:
                            k = panel.getEventsManager().START_EV_KEYPAD_2;
                            break;
                        case 3:
                            k = panel.getEventsManager().START_EV_KEYPAD_3;
                            break;
                        case 4:
                            k = panel.getEventsManager().START_EV_KEYPAD_4;
                            break;
                        case 5:
                            k = panel.getEventsManager().START_EV_KEYPAD_5;
                            break;
                        case 6:
                            k = panel.getEventsManager().START_EV_KEYPAD_6;
                            break;
                        case 7:
                            k = panel.getEventsManager().START_EV_KEYPAD_7;
                            break;
                        case 8:
                            k = panel.getEventsManager().START_EV_KEYPAD_8;
                            break;
                        case 9:
                            k = panel.getEventsManager().START_EV_KEYPAD_9;
                            break;
                    }
                    GeneralSection event = panel.getEvents().getSectionAtIndex(k + theMacro.getIndex());
                    // Any String, such as the NESSUNA text shown by getValueAt, stores 0xFF, which
                    // getValueAt reads back as no arm request.
                    if (aValue instanceof String)
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0xFF);
                    else {
                        // The chosen arm request section is stored by its index, and getValueAt
                        // later resolves that index through panel.getArmRequests().
                        GeneralSection ar = (GeneralSection) aValue;
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(ar.getIndex());
                    }
                } catch (Exception e) {
                    // Any failure, such as a bad cast or a missing section, is only logged.
                    // Nothing is stored, and no exception reaches the table.
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
        }
    }
    else
        switch (columnIndex) {
            case 1:
                LaresMacroSubSection lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                lmss.getLabel().setValue(aValue);
                break;
            case 2:
                lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                Bit8SubSection flags = lmss.getFlags();
                flags.setBit0((Boolean) aValue);
                break;
            case 3:
                lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                flags = lmss.getFlags();
                // Without PIN is bit 1 of the same flag byte whose bit 0 holds enabled, so the two
                // checkboxes share one Bit8SubSection.
                flags.setBit1((Boolean) aValue);
                break;
            // This is the same arm request write as column 3 of the virtual keypad layout, moved
            // to column 4.
            case 4:
                try {
                    int k=0;
                    switch (rowIndex) {
                        case 0:
                            k = panel.getEventsManager().START_EV_KEYPAD_0;
                            break;
                        case 1:
                            k = panel.getEventsManager().START_EV_KEYPAD_1;
                            break;
                        case 2:
                            k = panel.getEventsManager().START_EV_KEYPAD_2;
                            break;
                        case 3:
                            k = panel.getEventsManager().START_EV_KEYPAD_3;
                            break;
                        case 4:
                            k = panel.getEventsManager().START_EV_KEYPAD_4;
                            break;
                        case 5:
                            k = panel.getEventsManager().START_EV_KEYPAD_5;
                            break;
                        case 6:
                            k = panel.getEventsManager().START_EV_KEYPAD_6;
                            break;
                        case 7:
                            k = panel.getEventsManager().START_EV_KEYPAD_7;
                            break;
                        case 8:
                            k = panel.getEventsManager().START_EV_KEYPAD_8;
                            break;
                        case 9:
                            k = panel.getEventsManager().START_EV_KEYPAD_9;
                            break;
                    }
                    GeneralSection event = panel.getEvents().getSectionAtIndex(k + theMacro.getIndex());
                    if (aValue instanceof String)
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(0xFF);
                    else {
                        GeneralSection ar = (GeneralSection) aValue;
                        event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).setValue(ar.getIndex());
                    }
                } catch (Exception e) {
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Reads mirror setValueAt column for column, so a change to either layout's mapping must
        // be made in both methods.
        if (theMacro.getIndex()==VIRTUAL_KEYPAD_INDEX) {
        switch (columnIndex) {
            case 0:
                // The row label is built here rather than stored: the TASTO text, a space, then
                // the row number. For example, row 4 ends in " 4".
                return NbBundle.getMessage(ErgoTableModel.class, "TASTO") + " " + String.valueOf(rowIndex);
            case 1:
                LaresMacroSubSection lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                return lmss.getLabel().getValue();
            case 2:
                lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                Bit8SubSection flags = lmss.getFlags();
                // The boxed bit is returned so that the Boolean column class shows it as a
                // checkbox.
                return flags.getBit0();
            case 3:
                try {
                    int k=0;
                    switch (rowIndex) {
                        case 0:
                            k = panel.getEventsManager().START_EV_KEYPAD_0;
                            break;
                        case 1:
                            k = panel.getEventsManager().START_EV_KEYPAD_1;
                            break;
                        case 2:
                            k = panel.getEventsManager().START_EV_KEYPAD_2;
                            break;
                        case 3:
                            k = panel.getEventsManager().START_EV_KEYPAD_3;
                            break;
                        case 4:
                            k = panel.getEventsManager().START_EV_KEYPAD_4;
                            break;
                        case 5:
                            k = panel.getEventsManager().START_EV_KEYPAD_5;
                            break;
                        case 6:
                            k = panel.getEventsManager().START_EV_KEYPAD_6;
                            break;
                        case 7:
                            k = panel.getEventsManager().START_EV_KEYPAD_7;
                            break;
                        case 8:
                            k = panel.getEventsManager().START_EV_KEYPAD_8;
                            break;
                        case 9:
                            k = panel.getEventsManager().START_EV_KEYPAD_9;
                            break;
                    }
                    GeneralSection event = panel.getEvents().getSectionAtIndex(k + theMacro.getIndex());
                    // The stored value is unboxed as an Integer. 0xFF means no arm request; any
                    // other value is an index into panel.getArmRequests().
                    int aValue = (Integer) event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
                    // The none case returns the NESSUNA text from the EventiLares bundle, a String
                    // that setValueAt turns back into 0xFF.
                    if (aValue == 0xFF)
                        return NbBundle.getMessage(EventiLares.class, "NESSUNA");
                    else {
                        return panel.getArmRequests().getSectionAtIndex(aValue);
                    }
                } catch (Exception e) {
                    // After a logged failure, control leaves the switch and the method ends at the
                    // "***" return.
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
        }
    }
        else
        switch (columnIndex) {
            case 0:
                return NbBundle.getMessage(ErgoTableModel.class, "TASTO") + " " + String.valueOf(rowIndex);
            case 1:
                LaresMacroSubSection lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                return lmss.getLabel().getValue();
            case 2:
                lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                Bit8SubSection flags = lmss.getFlags();
                return flags.getBit0();
            case 3:
                lmss = (LaresMacroSubSection) theMacro.getSubSection("macro" + String.valueOf(rowIndex));
                flags = lmss.getFlags();
                // The without-PIN bit is read only in the full layout.
                return flags.getBit1();
            case 4:
                try {
                    int k=0;
                    switch (rowIndex) {
                        case 0:
                            k = panel.getEventsManager().START_EV_KEYPAD_0;
                            break;
                        case 1:
                            k = panel.getEventsManager().START_EV_KEYPAD_1;
                            break;
                        case 2:
                            k = panel.getEventsManager().START_EV_KEYPAD_2;
                            break;
                        case 3:
                            k = panel.getEventsManager().START_EV_KEYPAD_3;
                            break;
                        case 4:
                            k = panel.getEventsManager().START_EV_KEYPAD_4;
                            break;
                        case 5:
                            k = panel.getEventsManager().START_EV_KEYPAD_5;
                            break;
                        case 6:
                            k = panel.getEventsManager().START_EV_KEYPAD_6;
                            break;
                        case 7:
                            k = panel.getEventsManager().START_EV_KEYPAD_7;
                            break;
                        case 8:
                            k = panel.getEventsManager().START_EV_KEYPAD_8;
                            break;
                        case 9:
                            k = panel.getEventsManager().START_EV_KEYPAD_9;
                            break;
                    }
                    GeneralSection event = panel.getEvents().getSectionAtIndex(k + theMacro.getIndex());
                    int aValue = (Integer) event.getSubSection(Lares.SUB_EVENTS_ARM_REQUEST).getValue();
                    if (aValue == 0xFF)
                        return NbBundle.getMessage(EventiLares.class, "NESSUNA");
                    else {
                        return panel.getArmRequests().getSectionAtIndex(aValue);
                    }
                } catch (Exception e) {
                    Logger.getLogger(Lares.class.getName()).warning("ERROR ON ARM REQUEST SETTING!");
                }
        }
        // This fallback is returned in both layouts for a failed arm request lookup and for any
        // column with no case.
        return "***";
    }
}
